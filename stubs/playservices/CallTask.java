package playservices;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): a task with a result or an exception. The calls of
 * this stand-in finish before their task is handed out.
 */
public final class CallTask {

	public final ListenerQueue listeners = new ListenerQueue();

	Object result;
	Exception exception;
	private boolean complete;

	public void setResult(final Object result) {

		this.result = result;
		complete = true;
	}

	public void setException(final Exception exception) {

		this.exception = exception;
		complete = true;
	}

	/**
	 * Runs the queued listeners once the result is there.
	 */
	public void notifyListeners() {

		if (complete) listeners.runAll(this);
	}

	/**
	 * A task with the continuation's answer to this one, worked out on the executor.
	 */
	public CallTask continueWith(final Executor executor, final IgnoreResult continuation) {

		final CallTask next = new CallTask();
		// Runs at once, whether this task is done or not; a Play services task runs it only after
		// completion.
		executor.execute(() -> next.setResult(continuation.then(this)));
		return next;
	}
}

package K1;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): a task with a result or an exception. The calls of
 * this stand-in finish before their task is handed out.
 */
public final class w_2 {

	public final t_2 b = new t_2();

	Object result;
	Exception exception;
	private boolean complete;

	public void a(final Object result) {

		this.result = result;
		complete = true;
	}

	public void c(final Exception exception) {

		this.exception = exception;
		complete = true;
	}

	/**
	 * Runs the queued listeners once the result is there.
	 */
	public void r() {

		if (complete) b.a(this);
	}

	/**
	 * A task with the continuation's answer to this one, worked out on the executor.
	 */
	public w_2 k(final Executor executor, final i0.w_2 continuation) {

		final w_2 next = new w_2();
		executor.execute(() -> next.a(continuation.a(this)));
		return next;
	}
}

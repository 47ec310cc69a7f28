package K1;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): a success or failure listener registered on a
 * task, run on its executor unless it was cancelled.
 */
public final class r {

	private final Executor executor;
	private final g_2 success;
	private final f_2 failure;
	private volatile boolean cancelled;

	public r(final Executor executor, final g_2 success) {

		this.executor = executor;
		this.success = success;
		this.failure = null;
	}

	public r(final Executor executor, final f_2 failure) {

		this.executor = executor;
		this.success = null;
		this.failure = failure;
	}

	void a(final w_2 task) {

		executor.execute(() -> {
			if (cancelled) return;
			if (task.exception == null) {
				if (success != null) success.c(task.result);
			} else if (failure != null) {
				failure.d(task.exception);
			}
		});
	}

	void cancel() {

		cancelled = true;
	}
}

package K1;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): a success or failure listener registered on a
 * task, run on its executor unless it was cancelled.
 */
public final class r {

	private final Executor executor;
	private final OnSuccessListener<Object> success;
	private final OnFailureListener failure;
	private volatile boolean cancelled;

	public r(final Executor executor, final OnSuccessListener<Object> success) {

		this.executor = executor;
		this.success = success;
		this.failure = null;
	}

	public r(final Executor executor, final OnFailureListener failure) {

		this.executor = executor;
		this.success = null;
		this.failure = failure;
	}

	void a(final w_2 task) {

		executor.execute(() -> {
			if (cancelled) return;
			if (task.exception == null) {
				if (success != null) success.onSuccess(task.result);
			} else if (failure != null) {
				failure.onFailure(task.exception);
			}
		});
	}

	void cancel() {

		cancelled = true;
	}
}

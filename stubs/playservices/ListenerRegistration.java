package playservices;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): a success or failure listener registered on a
 * task, run on its executor unless it was cancelled.
 */
public final class ListenerRegistration {

	private final Executor executor;
	private final OnSuccessListener<Object> success;
	private final OnFailureListener failure;
	private volatile boolean cancelled;

	public ListenerRegistration(final Executor executor, final OnSuccessListener<Object> success) {

		this.executor = executor;
		this.success = success;
		this.failure = null;
	}

	public ListenerRegistration(final Executor executor, final OnFailureListener failure) {

		this.executor = executor;
		this.success = null;
		this.failure = failure;
	}

	void run(final CallTask task) {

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

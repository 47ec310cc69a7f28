package playservices;

import android.content.Context;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Stand-in for Google Play services (absent here): a client that runs calls as tasks.
 */
public abstract class ApiClient {

	public final Context context;

	protected ApiClient(final Context context) {

		this.context = context;
	}

	public final CallTask doCall(final int kind, final ApiCall call) {

		final CallTask task = new CallTask();
		// Runs at once on this thread, ignoring kind; Play services queues the call.
		call.work.run(this, task);
		return task;
	}

	/**
	 * Removes the listener of the key; the task answers whether there was one.
	 */
	public abstract CallTask unregisterListener(ListenerHolder.ListenerKey<?> key, int methodKey);
}

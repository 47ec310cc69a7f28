package i1;

import android.content.Context;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Stand-in for Google Play services (absent here): a client that runs calls as tasks.
 */
public abstract class g_2 {

	public final Context a;

	protected g_2(final Context context) {

		this.a = context;
	}

	public final K1.w_2 c(final int kind, final T1.f_2 call) {

		final K1.w_2 task = new K1.w_2();
		call.d.a(this, task);
		return task;
	}

	/**
	 * Removes the listener of the key; the task answers whether there was one.
	 */
	public abstract K1.w_2 b(ListenerHolder.ListenerKey<?> key, int methodKey);
}

package K1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): the executor that runs listeners on the main
 * thread.
 */
public final class m_2 implements Executor {

	public static final m_2 a = new m_2();

	@Override
	public void execute(final Runnable command) {

		new Handler(Looper.getMainLooper()).post(command);
	}
}

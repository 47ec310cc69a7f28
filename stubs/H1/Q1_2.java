package H1;

import android.util.Log;

/**
 * Stand-in for the crash reporting service (a remote service): it records the exception in the log.
 */
public final class Q1_2 {

	private static final Q1_2 instance = new Q1_2();

	public static Q1_2 c() {

		return instance;
	}

	public void f(final Throwable throwable) {

		Log.e("CrashReport", "recorded", throwable);
	}
}

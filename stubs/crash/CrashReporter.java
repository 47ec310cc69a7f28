package crash;

import android.util.Log;

/**
 * Stand-in for the crash reporting service (a remote service): it records the exception in the log.
 */
public final class CrashReporter {

	private static final CrashReporter instance = new CrashReporter();

	public static CrashReporter getInstance() {

		return instance;
	}

	public void recordException(final Throwable throwable) {

		Log.e("CrashReport", "recorded", throwable);
	}
}

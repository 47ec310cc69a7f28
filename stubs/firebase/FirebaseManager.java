package firebase;

import android.content.Context;

/**
 * Stand-in for Firebase analytics (a remote service): it only keeps whether collection is enabled.
 */
public final class FirebaseManager {

	public static FirebaseManager instance;

	public boolean analyticsEnabled;

	public static void initInstance(final Context context) {

		if (instance == null) instance = new FirebaseManager();
	}

	public void setAnalyticsEnabled(final boolean enabled) {

		analyticsEnabled = enabled;
	}
}

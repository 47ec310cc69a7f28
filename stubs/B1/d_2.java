package B1;

import com.google.android.gms.location.LocationResult;

/**
 * Stand-in for Google Play services (absent here): the location callback, and the check of a request
 * priority.
 */
public abstract class d_2 {

	public static void b(final int priority) {

		if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
			throw new IllegalArgumentException("priority " + priority + " is not valid");
		}
	}

	public abstract void a(LocationResult result);
}

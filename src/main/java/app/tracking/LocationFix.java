/*
 * Couples an Android Location with the PostalAddress resolved for it. The class can convert the
 * position to a maps LatLng and decide whether a new fix should replace an older one.
 */
package app.tracking;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public final class LocationFix {

	public static final int NONE = 0;

	public final Location location;
	public PostalAddress address;

	public LocationFix(final Location location, final PostalAddress address) {

		this.location = location;
		this.address = address;
	}

	public final LatLng toLatLng() {

		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	/**
	 * A null argument always counts as worse. Otherwise the result is false only when this fix is
	 * at most 5 minutes newer (times in ms), is not more than 10 m more accurate, and meets at
	 * least one further condition. The conditions are: its truncated accuracy differs from the
	 * other's while it lacks an accuracy under 20 m, or it is at most 1 s newer, or it lies under
	 * 10 m away. Example: a fix 2 minutes later with accuracy 15 vs 18, 50 m away, fails all
	 * three, so it is better.
	 */
	public final boolean isBetterThan(final LocationFix fix) {

		boolean better = true;
		if (fix != null) {
			final int MAX_TIME_DELTA = 5 * 60 * 1000;
			final int MIN_ACCURACY_DELTA = 10;
			final int MAX_ACCURACY = 20;

			// not much newer and not clearly more accurate
			if ((location.getTime() <= fix.location.getTime() + MAX_TIME_DELTA) &&
			    !(location.getAccuracy() + MIN_ACCURACY_DELTA < fix.location.getAccuracy()) &&
			    ((((int)location.getAccuracy() != (int)fix.location.getAccuracy()) &&
			      !(location.hasAccuracy() && location.getAccuracy() < MAX_ACCURACY)) ||
			     location.getTime() <= fix.location.getTime() + 1000 ||
			     location.distanceTo(fix.location) < MIN_ACCURACY_DELTA)) {

				better = false;
			}
		}
		return better;
	}
}

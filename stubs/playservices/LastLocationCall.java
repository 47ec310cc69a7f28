package playservices;

import android.location.LocationManager;

/**
 * Stand-in for Google Play services (absent here): the call that answers the last known GPS location.
 */
public final class LastLocationCall implements ApiCall.Work {

	public static final LastLocationCall INSTANCE = new LastLocationCall();

	@Override
	public void run(final ApiClient client, final CallTask task) {

		task.setResult(((FusedLocationClient) client).locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
	}
}

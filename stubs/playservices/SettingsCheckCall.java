package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Stand-in for Google Play services (absent here): the location settings check. It succeeds when the
 * GPS provider is enabled, else it fails with an exception whose resolution opens the location
 * settings.
 */
public final class SettingsCheckCall implements ApiCall.Work {

	private final LocationSettingsRequest request;

	public SettingsCheckCall(final LocationSettingsRequest request, final int kind) {

		this.request = request;
	}

	@Override
	public void run(final ApiClient client, final CallTask task) {

		// Only GPS is checked, whatever the request asks for.
		if (((LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// The result is the request itself; Play services answers a LocationSettingsResponse.
			task.setResult(request);
		} else {
			final PendingIntent settings = PendingIntent.getActivity(client.context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
			task.setException(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "GPS is off", settings)));
		}
	}
}

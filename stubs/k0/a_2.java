package k0;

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
public final class a_2 implements T1.f_2.Call {

	private final LocationSettingsRequest request;

	public a_2(final LocationSettingsRequest request, final int kind) {

		this.request = request;
	}

	@Override
	public void a(final i1.g_2 client, final K1.w_2 task) {

		if (((LocationManager) client.a.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			task.a(request);
		} else {
			final PendingIntent settings = PendingIntent.getActivity(client.a, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
			task.c(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "GPS is off", settings)));
		}
	}
}

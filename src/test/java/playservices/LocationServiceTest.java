/*
 * Robolectric tests of AppMainActivity's location calls against the shadowed LocationManager that
 * FusedLocationClient, LastLocationCall and SettingsCheckCall read. They cover three cases: a
 * seeded last known fix together with the life of the update listener, a disabled GPS that starts
 * the settings resolution, and a missing location permission whose SecurityException reaches the
 * crash log.
 */
package playservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.preference.PreferenceManager;

import de.alratia.osmlocator.AppTest;
import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import tracking.TrackingManager;

/**
 * AppMainActivity's location calls through the Play services stand-in.
 */
public class LocationServiceTest extends AppTest {

	private LocationManager locationManager() {

		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Test
	public void theLastKnownLocationIsTrackedAndUpdatesStopWithTheActivity() {

		final Location last = new Location(LocationManager.GPS_PROVIDER);
		last.setLatitude(48.1);
		last.setTime(System.currentTimeMillis());
		// LastLocationCall asks only the GPS provider, so the fix must be seeded under
		// GPS_PROVIDER before start.
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
		start(true);
		assertEquals(48.1, TrackingManager.getInstance().getData().currentFix.location.getLatitude(), 0);
		assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
		controller.pause().stop();
		// FusedLocationClient drops a listener only by removeUpdates, so an empty list shows the
		// callback was unregistered by the time of stop.
		assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
		assertEquals("86400000", PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_key_update_interval), null));
	}

	@Test
	public void aDisabledGpsStartsTheSettingsResolution() {

		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		final AppMainActivity activity = start(true);
		// The failed settings check's ResolvableApiException starts its resolution through
		// startIntentSenderForResult, which the shadow records with its request code.
		assertEquals(7774, shadowOf(activity).getLastIntentSenderRequest().requestCode);
	}

	@Test
	public void aMissingPermissionIsLoggedAsSecurityException() {

		final AppMainActivity activity = start(false);
		activity.onRequestPermissionsResult(7775, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new int[] { PackageManager.PERMISSION_GRANTED });
		ShadowLooper.idleMainLooper();
		// CrashReporter logs under the CrashReport tag; get(0) throws if nothing was logged there.
		assertTrue(ShadowLog.getLogsForTag("CrashReport").get(0).throwable instanceof SecurityException);
	}
}

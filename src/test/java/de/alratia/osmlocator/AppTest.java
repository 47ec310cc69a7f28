/*
 * Base class for the screen tests. Before each test it resets the TrackingManager and
 * SearchProvider singletons, which outlive a single test, to a first start: mode 1, no fix, no
 * track and no listeners. It also makes AsyncTasks run on the calling thread. Subclasses set any
 * other mode before calling start, then feed geocoder answers with answerLookups and positions
 * with moveTo.
 */
package de.alratia.osmlocator;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import search.SearchProvider;

import tracking.TrackingManager;

/**
 * Starts AppMainActivity through the app's own classes, with the singletons as at a first start
 * and background work run at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final Context context = RuntimeEnvironment.getApplication();
	protected ActivityController<AppMainActivity> controller;
	/**
	 * Wall-clock time of the last simulated fix; each moveTo adds 10 s to it.
	 */
	private long time = System.currentTimeMillis();

	@Before
	public void resetApp() {

		final TrackingManager trackingManager = TrackingManager.getInstance();
		// Without this, listeners left by the previous test's activity would still be called.
		trackingManager.listeners.clear();
		trackingManager.getData().currentFix = null;
		trackingManager.getData().trackPoints.clear();
		trackingManager.getData().serverState = 0;
		trackingManager.getData().lastServerState = 0;
		trackingManager.settings.mode = 1;
		trackingManager.locationDenied = false;
		SearchProvider.getInstance().listeners.clear();
		// With a direct executor, a background task has finished before the call that starts it
		// returns, so tests need not wait for it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	protected AppMainActivity start(final boolean permission) {

		// Only fine location is granted, which hasLocationPermission accepts on its own.
		if (permission) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		controller = Robolectric.buildActivity(AppMainActivity.class).setup();
		// Runs what the activity posted while starting, so dialogs and views are in place when
		// this returns.
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	protected void answerLookups(final Address... addresses) {

		// SearchProvider's shadow geocoder answers later lookups with these addresses.
		shadowOf(SearchProvider.getInstance().geocoder).setFromLocation(Arrays.asList(addresses));
	}

	protected static Address address(final String street, final String city, final double latitude, final double longitude) {

		final Address address = new Address(Locale.GERMANY);
		address.setThoroughfare(street);
		address.setPostalCode("10117");
		address.setLocality(city);
		address.setCountryCode("DE");
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		return address;
	}

	protected void moveTo(final double latitude, final double longitude, final float accuracy) {

		// The system clock moves along with the fix time, so each fix is 10 s newer on both
		// clocks.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		final Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);
		location.setTime(time += 10_000L);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// Delivers the fix to the listeners registered with the shadow LocationManager.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Listener work posted to the main looper runs before this returns.
		ShadowLooper.idleMainLooper();
	}
}

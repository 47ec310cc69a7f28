/*
 * Robolectric tests of how AppMainActivity reacts to location fixes, address lookups and the
 * location permission. Each test reads the outcome from TrackingManager's shared data, the action
 * bar, dialogs and views. Fixes and geocoder answers come from AppTest helpers, and each address
 * answer is set ahead of the move it serves.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ViewFlipper;

import com.google.android.material.navigation.NavigationView;

import de.alratia.osmlocator.AppTest;
import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import search.SearchProvider;

public class TrackingTest extends AppTest {

	@Test
	public void twoLocationsGiveTheAddressAsSubtitleAndTwoTrackPoints() {

		final AppMainActivity activity = start(true);
		answerLookups(address("Unter den Linden", "Berlin", 52.517, 13.389));
		moveTo(52.517, 13.389, 5f);
		answerLookups(address("Friedrichstraße", "Berlin", 52.520, 13.388));
		moveTo(52.520, 13.388, 5f);
		assertEquals("My position", activity.getSupportActionBar().getTitle());
		// The subtitle joins street and city from the second answer with a comma and a space.
		assertEquals("Friedrichstraße, Berlin", activity.getSupportActionBar().getSubtitle());
		assertEquals(2, TrackingManager.getInstance().getData().trackPoints.size());
		// 0.00001 degrees of latitude is about 1.1 m from the last point; this fix, with 40 rather
		// than 5 as its last argument, must add no track point.
		moveTo(52.52001, 13.388, 40f);
		assertEquals(2, TrackingManager.getInstance().getData().trackPoints.size());
	}

	@Test
	public void aFailedLookupOpensItsDialogAndHidesSupport() {

		final AppMainActivity activity = start(true);
		// With an error message set, ShadowGeocoder's getFromLocation throws an IOException
		// carrying it, so the lookup triggered by the next move fails.
		shadowOf(SearchProvider.getInstance().geocoder).setErrorMessage("offline");
		moveTo(52.517, 13.389, 5f);
		assertEquals(3, TrackingManager.getInstance().getData().serverState);
		assertEquals(activity.getString(R.string.server_unavailable_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		final NavigationView drawer = activity.findViewById(R.id.activity_main_navigation_view);
		assertFalse(drawer.getMenu().findItem(R.id.action_support).isVisible());
	}

	@Test
	public void decliningThePermissionShowsTheDeniedViewWhoseClickAsksAgain() {

		shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
		final AppMainActivity activity = start(false);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog passes button clicks to its listener through a handler message, so the main
		// looper is idled before the outcome is read.
		ShadowLooper.idleMainLooper();
		assertTrue(TrackingManager.getInstance().locationDenied);
		final ViewFlipper flipper = activity.findViewById(R.id.views);
		assertEquals(2, flipper.getDisplayedChild());
		flipper.performClick();
		// This is the same request code that LocationServiceTest passes to
		// onRequestPermissionsResult.
		assertEquals(7775, shadowOf(activity).getLastRequestedPermission().requestCode);
	}
}

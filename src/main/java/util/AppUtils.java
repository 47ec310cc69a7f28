/*
 * Static helpers for the main screen that hold no state of their own: they read the
 * TrackingManager singleton or the default preferences on each call. The indicator, title and
 * drawer texts branch on settings.mode, where mode 1 shows the device's own fix with its accuracy
 * and mode 2 shows a searched place's street and city. The points of interest choice is kept as a
 * string of '0' and '1' characters under KEY_POI_SELECTION. PoiSelectionListener writes that
 * string and getPoiSelection reads it back. Permission checks accept either fine or coarse
 * location, but the rationale check asks only about fine location.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.tracking.LocationFix;

import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import firebase.FirebaseManager;

import H1.L0_2;

import java.util.Date;

import tracking.TrackingManager;

/**
 * Helpers of the main screen: texts, dialogs, permissions and stored choices.
 */
public final class AppUtils {

	/**
	 * Both location permissions together; hasLocationPermission is satisfied as soon as either one
	 * is granted.
	 */
	public static final String[] LOCATION_PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Package-private so that PoiSelectionListener, in the same package, writes under exactly the
	 * key getPoiSelection reads.
	 */
	static final String KEY_POI_SELECTION = "poi_selection";
	public static final String KEY_HIDE_RATIONALE = "hide_permission_rationale";

	/**
	 * Length of the array getPoiSelection returns, one entry per point of interest; a stored
	 * string shorter than this leaves the remaining entries selected.
	 */
	private static final int POI_COUNT = 15;

	/**
	 * Shows what the flipper "views" must: 0 waiting for a position, 1 the position, 2 access denied.
	 */
	public static void refreshIndicators(final AppMainActivity activity) {

		final TrackingManager trackingManager = TrackingManager.getInstance();
		// Denial wins only in mode 1, which needs the device's fix; in any other mode a denied
		// permission still gives 0 or 1. Example: mode 2, denied and tracking gives child 1.
		final int child = (trackingManager.settings.mode == 1 && trackingManager.locationDenied) ? 2 : trackingManager.isTracking() ? 1 : 0;
		((ViewFlipper) activity.findViewById(R.id.views)).setDisplayedChild(child);
	}

	/**
	 * The licence agreement: accepting stores the flag and allows analytics, declining closes the app.
	 */
	public static void showEula(final Activity activity) {

		// Not cancelable, so back or an outside tap cannot dismiss it and the user must pick one
		// of the two buttons.
		new AlertDialog.Builder(activity).setTitle(R.string.eula_title).setMessage(R.string.eula_text).setCancelable(false).setPositiveButton(R.string.eula_accept, (dialog, which) -> {
			// Writes the accepted flag under the pref_key_eula_accepted key before analytics is
			// switched on; apply stores it asynchronously.
			L0_2.a(activity).edit().putBoolean(activity.getString(R.string.pref_key_eula_accepted), true).apply();
			FirebaseManager.instance.setAnalyticsEnabled(true);
		}).setNegativeButton(R.string.eula_decline, (dialog, which) -> activity.finish()).show();
	}

	public static void showMessageDialog(final Activity activity, final int title, final int message) {

		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * The external mode's title, with the searched place while that mode shows one.
	 */
	public static String formatModeTitle(final Context context, final String title) {

		final TrackingManager trackingManager = TrackingManager.getInstance();
		// The place is appended only in mode 2 while tracking, giving "title: street, city"; in
		// every other case the title comes back unchanged.
		return (trackingManager.settings.mode == 2 && trackingManager.isTracking()) ? title + ": " + trackingManager.getData().currentFix.address.getStreetCity() : title;
	}

	/**
	 * The accuracy of the device's fix, the searched place, or that there is no position yet.
	 */
	public static String getDrawerHeaderText(final Context context) {

		final TrackingManager trackingManager = TrackingManager.getInstance();
		final LocationFix fix = trackingManager.getData().currentFix;
		// Before any fix, in every mode, the no_position text is shown.
		if (fix == null) return context.getString(R.string.no_position);
		// Mode 1 shows the rounded accuracy of the device's location; every other mode shows the
		// fix's street and city instead.
		return (trackingManager.settings.mode == 1) ? formatAccuracy(context, fix.location.getAccuracy()) : fix.address.getStreetCity();
	}

	public static String formatAccuracy(final Context context, final float accuracy) {

		// Math.round of a float gives an int, so 4.6 becomes 5 and 4.4 becomes 4 before it is put
		// into the accuracy string.
		return context.getString(R.string.accuracy, Math.round(accuracy));
	}

	public static String formatTimestamp(final Context context, final double timestamp) {

		// The timestamp is read as milliseconds since the epoch, and the cast drops any fraction.
		final Date date = new Date((long) timestamp);
		// Date and time follow the device's locale and its 12 or 24 hour setting, and are joined
		// by one space.
		return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
	}

	public static void startActivitySafely(final Context context, final Intent intent) {

		// When no installed app handles the intent, a long toast takes the place of the exception,
		// so callers need no check of their own.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.no_app, Toast.LENGTH_LONG).show();
		}
	}

	public static String getPoiName(final Context context, final String name) {

		// Looks up the string resource whose entry name is the given text, in this app's package,
		// so the name must match a string resource exactly.
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}

	/**
	 * Which of the points of interest are chosen; all are at first.
	 */
	public static boolean[] getPoiSelection(final Context context) {

		// A missing preference reads as the empty string, which the loop below turns into
		// everything selected.
		final String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_POI_SELECTION, "");
		final boolean[] selection = new boolean[POI_COUNT];
		for (int i = 0; i < POI_COUNT; ++i) {
			// Position i is chosen when its character is '1' or when the string ends before it.
			// Example: "010" selects 1 and 3 to 14 and leaves 0 and 2 unselected.
			selection[i] = (i >= stored.length()) || (stored.charAt(i) == '1');
		}
		return selection;
	}

	/**
	 * The text with its white space trimmed and folded; null gives "".
	 */
	public static String normalize(final String text) {

		// Example: "  a \t b  " becomes "a b".
		return (text == null) ? "" : text.trim().replaceAll("\\s+", " ");
	}

	public static boolean isOnline(final Context context) {

		final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null, which counts as offline; a network that is not yet
		// connected also counts as offline.
		return network != null && network.isConnected();
	}

	/**
	 * The rationale dialog shows while the permission is missing, Android advises a rationale, and the
	 * user did not choose "don't show again".
	 */
	public static boolean needsPermissionRationale(final Activity activity) {

		// The && order means the preference is read only when the permission is missing and
		// Android advises a rationale.
		return !hasLocationPermission(activity) && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
			&& !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(KEY_HIDE_RATIONALE, false);
	}

	public static String getPermissionText(final Context context) {

		return context.getString(R.string.permission_text);
	}

	public static boolean hasLocationPermission(final Context context) {

		// Coarse alone is enough, so callers may end up with an approximate position only.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
			|| ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}
}

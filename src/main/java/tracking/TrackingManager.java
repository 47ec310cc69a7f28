/*
 * A process-wide singleton whose public listener list, Data and locationDenied flag are shared
 * with the UI classes. Fixes arrive through onLocation, filtered by mode and quality, or directly
 * through addFix. Each added fix becomes current, joins the sorted track and fires state and
 * update events. It also starts an address lookup whose result later fires update 0 again. setMode
 * clears the current fix but keeps the track.
 */
package tracking;

import android.location.Location;

import app.tracking.LocationFix;
import app.tracking.PostalAddress;
import app.tracking.TrackPoint;
import app.tracking.TrackingState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import search.SearchProvider;
import settings.Settings;
import status.StatusMessage;

/**
 * Keeps the current fix and the track, and tells its listeners of every change. Mode 1 tracks the
 * device's location, mode 2 a searched place.
 */
public final class TrackingManager {

	private static final TrackingManager instance = new TrackingManager();

	public final Settings settings = Settings.getInstance();
	public final ArrayList<TrackingListener> listeners = new ArrayList<TrackingListener>();
	public boolean locationDenied;

	private final Data data = new Data();

	/**
	 * What was tracked, and the states of the last two address lookups.
	 */
	public static final class Data {

		public LocationFix currentFix;
		public final ArrayList<TrackPoint> trackPoints = new ArrayList<TrackPoint>();
		public int serverState;
		public int lastServerState;
	}

	public static TrackingManager getInstance() {

		return instance;
	}

	public Data getData() {

		return data;
	}

	public boolean isTracking() {

		// True only while a current fix exists, so it turns false after each mode switch even
		// though the track remains.
		return data.currentFix != null;
	}

	public boolean hasFixes() {

		return !data.trackPoints.isEmpty();
	}

	public void notifyChange(final int event) {

		for (final TrackingListener listener : new ArrayList<TrackingListener>(listeners)) {
			listener.onTrackingUpdated(event);
		}
	}

	public void notifyError(final int errorState) {

		for (final TrackingListener listener : new ArrayList<TrackingListener>(listeners)) {
			listener.onErrorStateChanged(errorState);
		}
	}

	/**
	 * A device location: in mode 1 it becomes the current fix when it is better than that one.
	 */
	public void onLocation(final Location location) {

		// Each device location starts with an empty address, which the later lookup fills in.
		final LocationFix fix = new LocationFix(location, new PostalAddress());
		if (settings.mode == 1 && fix.isBetterThan(data.currentFix)) {
			addFix(fix);
		}
	}

	/**
	 * Makes the fix current, adds it to the track and looks its address up.
	 */
	public void addFix(final LocationFix fix) {

		final LocationFix previous = data.currentFix;
		data.currentFix = fix;
		final Location location = fix.location;
		final String coordinates = String.format(Locale.US, "%.5f / %.5f", location.getLatitude(), location.getLongitude());
		// Point ids count from 1, so the third added point gets "3", following insertion order
		// even if the sort below reorders points.
		data.trackPoints.add(new TrackPoint(String.valueOf(data.trackPoints.size() + 1), fix, location.getTime(), location.getAccuracy(), "", coordinates, location.getProvider(), settings.mode, null, new StatusMessage(0, "", "", null), new ArrayList<>(), new ArrayList<>()));
		Collections.sort(data.trackPoints);
		// Order matters: the state event first, then update 0, then the lookup, whose result later
		// sends update 0 once more.
		setState(previous == null ? TrackingState.eStarted : TrackingState.eRunning);
		notifyChange(0);
		SearchProvider.getInstance().lookup(fix, (previous != null) ? previous.address : null, settings.mode);
	}

	public void setMode(final int mode) {

		if (settings.mode == mode) return;
		settings.mode = mode;
		// Clearing the fix makes the next addFix report eStarted and pass no previous address to
		// the lookup.
		data.currentFix = null;
		setState(TrackingState.eSwitchedServer);
		notifyChange(2);
	}

	private void setState(final TrackingState state) {

		for (final TrackingListener listener : new ArrayList<TrackingListener>(listeners)) {
			listener.onTrackingStateChanged(state);
		}
	}
}

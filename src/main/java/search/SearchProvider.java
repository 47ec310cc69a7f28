/*
 * Owns one shared Geocoder, set from outside before use, and one blocking search, find.
 * GeocodingTask calls find with names and lookup calls it with positions. lookup runs find in an
 * AsyncTask, then on the main thread stores the outcome in the TrackingManager's data and replaces
 * the fix's address on success. It notifies tracking listeners before its own listeners. state
 * reflects only the last lookup.
 */
package search;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;

import app.tracking.LocationFix;
import app.tracking.PostalAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import tracking.TrackingManager;

/**
 * Looks the addresses of fixes up with the device's Geocoder, off the main thread. Server states: 1
 * an address was found, 3 the address service failed, 4 no address is known for the position.
 */
public final class SearchProvider {

	private static final SearchProvider instance = new SearchProvider();
	/**
	 * FAILED is a marker compared by identity, so a Geocoder error is told apart from an empty
	 * list meaning no match.
	 */
	private static final List<Address> FAILED = new ArrayList<Address>();

	/**
	 * Listeners are called over a copy, so one may remove itself while being told.
	 */
	public final ArrayList<SearchResultListener> listeners = new ArrayList<SearchResultListener>();
	public Geocoder geocoder;

	private int state;

	public static SearchProvider getInstance() {

		return instance;
	}

	/**
	 * 2 while the address service can't be reached, else 0.
	 */
	public int getState() {

		return state;
	}

	/**
	 * Looks an incomplete current address up again.
	 */
	public void refresh() {

		final TrackingManager trackingManager = TrackingManager.getInstance();
		final LocationFix fix = trackingManager.getData().currentFix;
		if (fix != null && fix.address.isIncomplete()) {
			// No previous address is passed, so missing parts are not merged from anywhere.
			lookup(fix, null, trackingManager.settings.mode);
		}
	}

	/**
	 * Up to one place of the name, or of the location where the name is null; null when the address
	 * service fails.
	 */
	public List<Address> find(final String name, final Location location) {

		try {
			if (!Geocoder.isPresent()) return null;
			// Before API 33 the blocking calls run on the caller's thread, which in the shown
			// callers is always a background thread.
			if (Build.VERSION.SDK_INT < 33) {
				return (name != null) ? geocoder.getFromLocationName(name, 1) : geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			}
			// from API 33 on, the answer comes to a listener
			final LinkedBlockingQueue<List<Address>> answer = new LinkedBlockingQueue<List<Address>>();
			final Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(final List<Address> found) {
					answer.add(found);
				}

				@Override
				public void onError(final String message) {
					answer.add(FAILED);
				}
			};
			if (name != null) {
				geocoder.getFromLocationName(name, 1, listener);
			} else {
				geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, listener);
			}
			// take blocks the worker until a callback adds an answer; an interrupt ends in null.
			final List<Address> found = answer.take();
			return (found == FAILED) ? null : found;
		} catch (IOException | InterruptedException e) {
			return null;
		}
	}

	/**
	 * Fills the fix's address, completed from the previous address where it lacks parts, and tells the
	 * listeners the mode of the lookup.
	 */
	public void lookup(final LocationFix fix, final PostalAddress previous, final int mode) {

		new AsyncTask<Void, Void, List<Address>>() {

			@Override
			protected List<Address> doInBackground(final Void... params) {
				return find(null, fix.location);
			}

			@Override
			protected void onPostExecute(final List<Address> addresses) {
				final TrackingManager.Data data = TrackingManager.getInstance().getData();
				data.lastServerState = data.serverState;
				// Example: a failed lookup after a found address leaves lastServerState 1,
				// serverState 3 and state 2.
				state = (addresses == null) ? 2 : 0;
				if (addresses == null) {
					data.serverState = 3;
				} else if (addresses.isEmpty()) {
					data.serverState = 4;
				} else {
					data.serverState = 1;
					final PostalAddress address = new PostalAddress(addresses.get(0));
					// Only an incomplete address is merged, and only when an earlier address
					// exists; a null or empty result leaves the fix's old address in place.
					if (address.isIncomplete() && previous != null) {
						address.mergeFrom(previous);
					}
					fix.address = address;
				}
				TrackingManager.getInstance().notifyChange(0);
				for (final SearchResultListener listener : new ArrayList<SearchResultListener>(listeners)) {
					listener.onServerStateChanged(mode);
				}
			}
		}.execute();
	}
}

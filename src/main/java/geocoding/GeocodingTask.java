/*
 * Runs a name search off the main thread through SearchProvider.find and reports progress 0 and
 * 100 to the listener. Back on the main thread it dismisses the activity's progress dialog and
 * then does one of two things. It shows a not-found toast, or it switches to mode 2 and adds the
 * first match as a fix. A successful search text is also saved as a suggestion.
 */
package geocoding;

import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import app.tracking.LocationFix;
import app.tracking.PostalAddress;

import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import java.util.List;

import main.SearchSuggestionAdapter;

import search.SearchProvider;
import search.SearchResultListener;

import tracking.TrackingManager;

/**
 * Finds the place of an address text and makes it the current fix of mode 2.
 */
public final class GeocodingTask extends AsyncTask<Void, Float, List<Address>> {

	public final String address;

	private final AppMainActivity activity;
	private final SearchResultListener listener;

	public GeocodingTask(final AppMainActivity activity, final String address, final SearchResultListener listener) {

		this.activity = activity;
		this.address = address;
		this.listener = listener;
	}

	@Override
	protected List<Address> doInBackground(final Void... params) {

		publishProgress(0f);
		try {
			return SearchProvider.getInstance().find(address, null);
		} finally {
			publishProgress(100f);
		}
	}

	@Override
	protected void onProgressUpdate(final Float... percentComplete) {

		listener.onProgressChanged(percentComplete[0]);
	}

	@Override
	protected void onPostExecute(final List<Address> places) {

		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// find gives null when no Geocoder is present or the service fails, and an empty list when
		// nothing matches; both end in the same toast naming the search text.
		if (places == null || places.isEmpty()) {
			Toast.makeText(activity, activity.getString(R.string.search_nothing_found, address), Toast.LENGTH_LONG).show();
			return;
		}
		final Address place = places.get(0);
		final Location location = new Location("geocoder");
		location.setLatitude(place.getLatitude());
		location.setLongitude(place.getLongitude());
		location.setTime(System.currentTimeMillis());
		// When the mode was not yet 2, setMode clears the current fix, so addFix reports eStarted
		// and passes no previous address. When already in mode 2, the earlier search result stays
		// as previous and the state is eRunning.
		TrackingManager.getInstance().setMode(2);
		TrackingManager.getInstance().addFix(new LocationFix(location, new PostalAddress(place)));
		if (activity.searchMenuItem != null) {
			// The suggestion is saved only while the search menu item exists, and the cast expects
			// the field's adapter to be a SearchSuggestionAdapter.
			final AutoCompleteTextView field = (AutoCompleteTextView) activity.searchMenuItem.getActionView().findViewById(R.id.menu_modern_search_auto);
			((SearchSuggestionAdapter) field.getAdapter()).remember(address);
		}
	}
}

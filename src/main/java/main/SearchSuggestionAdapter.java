/*
 * Stores the history as one preference string with newline-separated entries. It is read once to
 * seed the adapter's list and again on each remember call to skip duplicates. A new entry goes
 * both into the live adapter and onto the end of the stored string.
 */
package main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Suggests the earlier successful searches, which it keeps in the preferences.
 */
public final class SearchSuggestionAdapter extends ArrayAdapter<String> {

	private static final String KEY_HISTORY = "search_history";

	private final SharedPreferences preferences;

	public SearchSuggestionAdapter(final Activity activity, final Context context) {

		// A copy is needed because Arrays.asList gives a fixed-size list, on which
		// ArrayAdapter.add would throw UnsupportedOperationException.
		super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(history(PreferenceManager.getDefaultSharedPreferences(activity))));
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	private static List<String> history(final SharedPreferences preferences) {

		final String history = preferences.getString(KEY_HISTORY, "");
		// Example: a stored "Berlin\nParis" splits into two entries, Berlin and Paris.
		return history.isEmpty() ? new ArrayList<String>() : Arrays.asList(history.split("\n"));
	}

	public void remember(final String address) {

		if (history(preferences).contains(address)) return;
		add(address);
		final String history = preferences.getString(KEY_HISTORY, "");
		preferences.edit().putString(KEY_HISTORY, history.isEmpty() ? address : history + "\n" + address).apply();
	}
}

/*
 * Accepts the go and search IME actions and a hardware Enter key event; anything else returns
 * false so the field handles it as usual.
 */
package main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.alratia.osmlocator.base.activities.AppMainActivity;

/**
 * The keyboard's go or search action looks a non-empty search field up.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {

	private final AppMainActivity activity;

	public SearchActionListener(final AppMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(final TextView field, final int actionId, final KeyEvent event) {

		if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH
			&& (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
			return false;
		}
		final String address = field.getText().toString().trim();
		if (!address.isEmpty()) {
			activity.geocodeAddress(address);
		}
		// Returns true even for blank text, consuming the action without starting a search.
		return true;
	}
}

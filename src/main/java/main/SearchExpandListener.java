/*
 * Both callbacks return true, so the action view is always allowed to expand and collapse. The
 * keyboard service is fetched once, at construction, from the activity.
 */
package main;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Focuses the search field and shows the keyboard when the search opens; clears the field when it
 * closes.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {

	private final InputMethodManager keyboard;
	private final ImageView button;
	private final TextView field;
	private final boolean isSpeechAvailable;

	public SearchExpandListener(final Activity activity, final ImageView button, final TextView field, final boolean isSpeechAvailable) {

		this.keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.button = button;
		this.field = field;
		this.isSpeechAvailable = isSpeechAvailable;
	}

	@Override
	public boolean onMenuItemActionExpand(final MenuItem item) {

		// Focus has to come first, because showSoftInput opens the keyboard only for the focused
		// view; SHOW_IMPLICIT lets the system decline.
		field.requestFocus();
		// Brings the button in line with the field's text at once, without waiting for an edit.
		SearchTextWatcher.update(button, field, isSpeechAvailable);
		keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(final MenuItem item) {

		// Clearing here makes the next expand start empty and, through the text watcher, resets
		// the button.
		field.setText("");
		keyboard.hideSoftInputFromWindow(field.getWindowToken(), 0);
		return true;
	}
}

/*
 * The static update holds the whole rule and is shared with SearchExpandListener. The watcher only
 * reruns it after each edit, reading the field rather than the edited text.
 */
package main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Turns the button beside the search field into a clear button while it holds text, else into the
 * speech button, which is hidden when there is no speech input.
 */
public final class SearchTextWatcher implements TextWatcher {

	private final ImageView button;
	private final TextView field;
	private final boolean isSpeechAvailable;

	public SearchTextWatcher(final ImageView button, final TextView field, final boolean isSpeechAvailable) {

		this.button = button;
		this.field = field;
		this.isSpeechAvailable = isSpeechAvailable;
	}

	static void update(final ImageView button, final TextView field, final boolean isSpeechAvailable) {

		// Example: an empty field without speech input hides the button; an empty field with
		// speech input shows the speak icon; any text shows the clear icon whatever the flag.
		final boolean empty = field.getText().length() == 0;
		button.setImageResource(empty ? android.R.drawable.ic_btn_speak_now : android.R.drawable.ic_menu_close_clear_cancel);
		button.setVisibility((empty && !isSpeechAvailable) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Only the final text matters, so the other two callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
	}

	@Override
	public void afterTextChanged(final Editable text) {

		update(button, field, isSpeechAvailable);
	}
}

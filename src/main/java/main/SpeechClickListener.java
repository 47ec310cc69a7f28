/*
 * Follows the same rule as SearchTextWatcher's icon: text present means clear, an empty field
 * means speech. With an empty field and no speech input a click does nothing, matching the hidden
 * button. Recognized text comes back through the activity's result for request code 7771.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

/**
 * Clears the search field while it holds text, else starts speech input (request 7771).
 */
public final class SpeechClickListener implements View.OnClickListener {

	private final Activity activity;
	private final TextView field;
	private final boolean isSpeechAvailable;

	public SpeechClickListener(final Activity activity, final TextView field, final boolean isSpeechAvailable) {

		this.activity = activity;
		this.field = field;
		this.isSpeechAvailable = isSpeechAvailable;
	}

	@Override
	public void onClick(final View view) {

		if (field.length() > 0) {
			field.setText("");
		} else if (isSpeechAvailable) {
			final Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			activity.startActivityForResult(speech, 7771);
		}
	}
}

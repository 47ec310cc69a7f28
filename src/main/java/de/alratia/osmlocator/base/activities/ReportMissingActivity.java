/*
 * Single-screen form. The send button reads the text field and rejects blank input with a toast,
 * leaving the screen open. Otherwise it offers the report to other apps through a chooser and
 * closes at once.
 */
package de.alratia.osmlocator.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import de.alratia.osmlocator.R;

import util.AppUtils;

/**
 * Reports a missing place: the text is handed to a share intent and the screen ends with RESULT_OK.
 */
public class ReportMissingActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_missing);
		findViewById(R.id.report_missing_send).setOnClickListener(view -> send());
	}

	private void send() {

		// Trimming first means text made only of whitespace counts as empty.
		final String report = ((EditText) findViewById(R.id.report_missing_text)).getText().toString().trim();
		if (report.isEmpty()) {
			Toast.makeText(this, R.string.report_empty, Toast.LENGTH_LONG).show();
			return;
		}
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": " + getString(R.string.report_title));
		share.putExtra(Intent.EXTRA_TEXT, report);
		// The chooser has no title, and the screen finishes right after launching it, so RESULT_OK
		// only means the chooser was offered, not that anything was sent.
		AppUtils.startActivitySafely(this, Intent.createChooser(share, null));
		setResult(RESULT_OK);
		finish();
	}
}

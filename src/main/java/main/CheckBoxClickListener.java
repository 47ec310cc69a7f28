/*
 * Each click stores the box's current checked state under AppUtils.KEY_HIDE_RATIONALE in the
 * default preferences of the dialog's context. Unticking it again therefore stores false. apply
 * writes to disk in the background.
 */
package main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.preference.PreferenceManager;

import util.AppUtils;

/**
 * Stores the "don't show again" box of the location permission dialog.
 */
public final class CheckBoxClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private final CheckBox checkBox;

	public CheckBoxClickListener(final int kind, final AlertDialog dialog, final CheckBox checkBox) {

		this.dialog = dialog;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(final View view) {

		PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).edit().putBoolean(AppUtils.KEY_HIDE_RATIONALE, checkBox.isChecked()).apply();
	}
}

/*
 * The focus is requested in onShow because getButton returns null until the dialog has been shown,
 * so this cannot run any earlier.
 */
package main;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Gives the positive button the focus once the dialog shows, so keys and watch bezels reach it.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

	private final AlertDialog dialog;

	public DialogShowListener(final AlertDialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void onShow(final DialogInterface shown) {

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
	}
}

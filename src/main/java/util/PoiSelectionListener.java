/*
 * When the dialog is confirmed, copies the per-row choices into the selection array. It also
 * stores them as a '0' and '1' string that AppUtils.getPoiSelection reads back.
 */
package util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

/**
 * Stores the points of interest dialog's choices, less the "all" entry, for AppUtils.getPoiSelection.
 */
public final class PoiSelectionListener implements DialogInterface.OnClickListener {

	private final boolean[] checked;
	private final boolean[] selection;
	private final Context context;

	public PoiSelectionListener(final boolean[] checked, final boolean[] selection, final Context context) {

		this.checked = checked;
		this.selection = selection;
		this.context = context;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		final StringBuilder stored = new StringBuilder();
		for (int i = 0; i < selection.length; ++i) {
			// checked has one more entry than selection because its entry 0 is the "all" row, so
			// selection[i] takes checked[i + 1]. Example: only row 3 checked gives "001" followed
			// by zeros.
			selection[i] = checked[i + 1];
			stored.append(selection[i] ? '1' : '0');
		}
		// apply writes in the background, while the selection array is already updated for the
		// caller.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AppUtils.KEY_POI_SELECTION, stored.toString()).apply();
	}
}

/*
 * Keeps a boolean array and the dialog's ListView in step as rows are tapped, with row 0 standing
 * for all the others.
 */
package util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Keeps the points of interest dialog's choices: entry 0 selects or clears all, and is checked
 * while all others are.
 */
public final class PoiMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	/**
	 * Held by reference, not copied, so the caller's array sees every change; entry i matches list
	 * row i.
	 */
	private final boolean[] checked;

	public PoiMultiChoiceListener(final boolean[] checked) {

		this.checked = checked;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {

		final ListView list = ((AlertDialog) dialog).getListView();
		checked[which] = isChecked;
		if (which == 0) {
			// Checking or clearing row 0 is copied to every other row, both in the array and on
			// screen.
			for (int i = 1; i < checked.length; ++i) {
				checked[i] = isChecked;
				list.setItemChecked(i, isChecked);
			}
		} else {
			boolean all = true;
			// Example: with rows 1 to 3, clearing row 2 leaves all false, so row 0 is unchecked as
			// well.
			for (int i = 1; i < checked.length; ++i) {
				all &= checked[i];
			}
			checked[0] = all;
			list.setItemChecked(0, all);
		}
	}
}

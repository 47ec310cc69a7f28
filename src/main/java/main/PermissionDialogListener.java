/*
 * One instance serves one button, picked by the choice value at construction; the which argument
 * from the dialog plays no part.
 */
package main;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import tracking.TrackingManager;

import util.AppUtils;

/**
 * The buttons of the location permission dialog: 0 asks for the permission (request 7775), 1
 * declines it, which marks the location as denied.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {

	private final AppMainActivity activity;
	private final int choice;

	public PermissionDialogListener(final AppMainActivity activity, final int choice) {

		this.activity = activity;
		this.choice = choice;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		if (choice == 0) {
			// Uses the same request code, 7775, as the flipper's retry click.
			ActivityCompat.requestPermissions(activity, AppUtils.LOCATION_PERMISSIONS, 7775);
		} else {
			final TrackingManager trackingManager = TrackingManager.getInstance();
			// Listeners get event 1 only when the flag actually flips, so declining twice sends a
			// single notification.
			final boolean changed = !trackingManager.locationDenied;
			trackingManager.locationDenied = true;
			if (changed) {
				trackingManager.notifyChange(1);
			}
		}
	}
}

/*
 * Accepts a task result of any type and forwards it only when it is a Location, so a null or other
 * result is dropped; in mode 2 the manager drops it too.
 */
package callbacks;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import tracking.TrackingManager;

/**
 * Hands the last known device location, where there is one, to the tracking manager.
 */
public final class SettingsSuccessListener implements OnSuccessListener<Object> {

	public SettingsSuccessListener(final int kind) {
	}

	@Override
	public void onSuccess(final Object result) {

		if (result instanceof Location) {
			TrackingManager.getInstance().onLocation((Location) result);
		}
	}
}

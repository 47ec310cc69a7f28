package callbacks;

import android.location.Location;

import tracking.TrackingManager;

/**
 * Hands the last known device location, where there is one, to the tracking manager.
 */
public final class SettingsSuccessListener implements K1.g_2 {

	public SettingsSuccessListener(final int kind) {
	}

	@Override
	public void c(final Object result) {

		if (result instanceof Location) {
			TrackingManager.getInstance().onLocation((Location) result);
		}
	}
}

/*
 * One result may batch several locations; each goes to onLocation in delivery order, and the
 * manager keeps one only in mode 1 and when it beats the current fix.
 */
package main;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import tracking.TrackingManager;

/**
 * Hands each device location to the tracking manager.
 */
public final class MainLocationCallback extends LocationCallback {

	@Override
	public void onLocationResult(final LocationResult result) {

		for (final Location location : result.getLocations()) {
			TrackingManager.getInstance().onLocation(location);
		}
	}
}

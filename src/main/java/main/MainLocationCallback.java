package main;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import tracking.TrackingManager;

/**
 * Hands each device location to the tracking manager.
 */
public final class MainLocationCallback extends B1.d_2 {

	@Override
	public void a(final LocationResult result) {

		for (final Location location : result.getLocations()) {
			TrackingManager.getInstance().onLocation(location);
		}
	}
}

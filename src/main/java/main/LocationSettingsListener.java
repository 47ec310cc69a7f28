/*
 * Serves as both the success and the failure callback of one settings check. A success calls back
 * into the activity to request updates. A failure that offers a resolution launches it and stops
 * here, leaving the outcome to the activity's result for request code 7774.
 */
package main;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import tracking.TrackingManager;

/**
 * Answers the location settings check: good settings start the updates, bad ones are resolved by the
 * user (request 7774) or, where they can't be, become error state 2.
 */
public final class LocationSettingsListener implements OnSuccessListener<Object>, OnFailureListener {

	private final AppMainActivity activity;

	public LocationSettingsListener(final AppMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(final Object result) {

		activity.requestLocationUpdates();
	}

	@Override
	public void onFailure(final Exception exception) {

		if (exception instanceof ResolvableApiException) {
			try {
				((ResolvableApiException) exception).startResolutionForResult(activity, 7774);
				return;
			} catch (IntentSender.SendIntentException e) {
				// no way to resolve it
			}
		}
		// Reached for failures with no resolution and for resolutions that could not be launched.
		TrackingManager.getInstance().notifyError(2);
	}
}

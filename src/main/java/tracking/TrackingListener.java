/*
 * TrackingManager calls each method over a copy of its listener list, so a listener may unregister
 * during a call.
 */
package tracking;

import app.tracking.TrackingState;

/**
 * Told of the tracking manager's events.
 */
public interface TrackingListener {

	void onTrackingStateChanged(TrackingState trackingState);

	void onTrackingUpdated(int trackingEvent);

	void onErrorStateChanged(int errorState);
}

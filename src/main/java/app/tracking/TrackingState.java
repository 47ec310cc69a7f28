/*
 * Enumerates three tracking phases: started, running and switched server.
 */
package app.tracking;

public enum TrackingState {

	eStarted,
	eRunning,
	eSwitchedServer
}

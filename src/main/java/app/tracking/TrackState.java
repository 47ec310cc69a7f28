/*
 * Mutable per-id tracking record holding the last and last accepted fixes, untyped lists of
 * locations and pending fixes, and two counters.
 */
package app.tracking;

import java.util.ArrayList;

public final class TrackState {

	public final int id;
	public LocationFix lastLocation;
	public ArrayList locations;
	public LocationFix lastAcceptedFix;
	public ArrayList pendingFixes;
	public int fixCount;
	public int version;

	public TrackState(final int id) {

		this.id = id;
		this.lastLocation = null;
		this.locations = new ArrayList<>();
		this.lastAcceptedFix = null;
		this.pendingFixes = new ArrayList<>();
		// Both counters start at 1, not 0.
		this.fixCount = 1;
		this.version = 1;
	}
}

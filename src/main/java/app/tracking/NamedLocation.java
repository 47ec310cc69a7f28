/*
 * Pairs a display name with an Android Location.
 */
package app.tracking;

import android.location.Location;

public final class NamedLocation {

	public final String name;
	public final Location location;

	public NamedLocation(final String name, final Location location) {

		this.name = name;
		this.location = location;
	}
}

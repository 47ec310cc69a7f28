/*
 * Flattens a list of locations into a Bundle and back, so the list can be put into saved state or
 * intents. toBundle writes each NamedLocation as a nested Bundle holding its name and location,
 * and writes any other item as a Parcelable Location. fromBundle must be given the element type
 * the list held so that it reads the items back in order.
 */
package util;

import android.location.Location;
import android.os.Bundle;

import app.tracking.NamedLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of Location or NamedLocation in a Bundle: the count under KEY_COUNT and item i
 * under KEY_ITEM + i.
 */
public final class BundleLists {

	public static final String KEY_COUNT = "count";
	public static final String KEY_ITEM = "item";

	private static final String KEY_NAME = "name";
	private static final String KEY_LOCATION = "location";

	/**
	 * Any item that is not a NamedLocation is cast to Location, so the list may hold only these
	 * two types.
	 */
	public static Bundle toBundle(final List<?> list) {

		final Bundle bundle = new Bundle();
		bundle.putInt(KEY_COUNT, list.size());
		for (int i = 0; i < list.size(); ++i) {
			final Object item = list.get(i);
			if (item instanceof NamedLocation) {
				final Bundle named = new Bundle();
				named.putString(KEY_NAME, ((NamedLocation) item).name);
				named.putParcelable(KEY_LOCATION, ((NamedLocation) item).location);
				bundle.putBundle(KEY_ITEM + i, named);
			} else {
				bundle.putParcelable(KEY_ITEM + i, (Location) item);
			}
		}
		return bundle;
	}

	public static <T> ArrayList<T> fromBundle(final Bundle bundle, final Class<T> type) {

		final ArrayList<T> list = new ArrayList<T>();
		// A bundle without a count reads as 0 and gives an empty list.
		final int count = bundle.getInt(KEY_COUNT);
		for (int i = 0; i < count; ++i) {
			// The branch follows the requested type, not what was stored, so a list of plain
			// Locations must be read with Location.class and a list of named ones with
			// NamedLocation.class.
			if (type == NamedLocation.class) {
				final Bundle named = bundle.getBundle(KEY_ITEM + i);
				list.add(type.cast(new NamedLocation(named.getString(KEY_NAME), (Location) named.getParcelable(KEY_LOCATION))));
			} else {
				list.add(type.cast(bundle.getParcelable(KEY_ITEM + i)));
			}
		}
		return list;
	}
}

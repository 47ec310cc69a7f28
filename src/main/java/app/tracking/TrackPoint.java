/*
 * Represents one tracked point: an id, a location fix with address, a timestamp and accuracy,
 * notes, labels, extras, a status, named locations and trails. The text methods build display
 * lines from these fields and the current Settings. The class orders points by time and then id.
 * fromBundle and toBundle are mirror images that store each field under a numbered key. Nested
 * bundles hold the fix, the address, the status and each trail, so the two methods must keep the
 * same keys and layout.
 */
package app.tracking;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import enums.IntEnums;
import settings.Settings;
import status.StatusMessage;
import util.BundleLists;
import util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class TrackPoint implements Comparable<TrackPoint> {

	public String id;
	public LocationFix fix;
	public double timestamp;
	public float accuracy;
	public String notes;
	public String primaryLabel;
	public String secondaryLabel;
	public Bundle extras;
	public final StatusMessage status;
	public int sourceType;
	public final ArrayList<NamedLocation> namedLocations;
	/**
	 * Each inner list is one trail of locations.
	 */
	public final ArrayList<ArrayList<Location>> trails;

	public TrackPoint(
		final String id,
		final LocationFix fix,
		final double timestamp,
		final float accuracy,
		final String notes,
		final String primaryLabel,
		final String secondaryLabel,
		final int sourceType,
		final Bundle extras,
		final StatusMessage status,
		final ArrayList<NamedLocation> namedLocations,
		final ArrayList<ArrayList<Location>> trails
	) {
		this.id = id;
		this.fix = fix;
		this.timestamp = timestamp;
		this.accuracy = accuracy;
		this.notes = notes;
		this.primaryLabel = primaryLabel;
		this.secondaryLabel = secondaryLabel;
		this.sourceType = sourceType;
		this.extras = extras;
		this.status = status;
		this.namedLocations = namedLocations;
		this.trails = trails;
	}

	@Override
	public final String toString() {

		// Joins the id and the display lines for row 1 with newlines.
		return TextUtil.join("\n", getLines(1)).toString();
	}

	/**
	 * Entries are separated by " / ". For example, "a" then "b" gives "a / b". Notes must be
	 * non-null, and an empty note list gets no separator.
	 */
	public final void appendNote(final String note) {

		notes += (notes.isEmpty() ? "" : " / ") + note;
	}

	public final ArrayList<CharSequence> getLines(final int row) {

		final ArrayList<CharSequence> result = new ArrayList<CharSequence>(Collections.singletonList(id));
		result.addAll(getDisplayLines(row));
		return result;
	}

	/**
	 * Always returns five entries, with hidden labels as "". Requires fix and fix.address to be
	 * non-null, since the address text comes first.
	 */
	public final ArrayList<CharSequence> getDisplayLines(final int row) {

		return new ArrayList<CharSequence>(Arrays.asList(new CharSequence[] {
			fix.address.toString(),
			Settings.getInstance().showPrimaryLabel ? primaryLabel : "",
			Settings.getInstance().showSecondaryLabel ? secondaryLabel : "",
			TextUtil.formatExtras(row, extras),
			notes
		}));
	}

	/**
	 * Orders by timestamp and breaks ties with the id, so only points with equal ids and equal
	 * timestamps compare as 0.
	 */
	@Override
	public final int compareTo(@NonNull final TrackPoint other) {

		return (timestamp < other.timestamp) ? -1 :
			(timestamp > other.timestamp) ? 1 :
			this.id.compareTo(other.id);
	}

	/**
	 * Rebuilds a point from the layout that toBundle writes. A missing fix or address bundle
	 * becomes null. The status and trails bundles are read without a null check, so they must be
	 * present.
	 */
	@Nullable
	public static TrackPoint fromBundle(@Nullable final Bundle bundle) {

		if (bundle == null) return null;

		final String id = bundle.getString("j4.j" + 1);
		final LocationFix fix;
		{
			final Bundle lfBundle = bundle.getBundle("j4.j" + 2);
			if (lfBundle == null) {
				fix = null;
			} else {
				final Location location = (Location) lfBundle.getParcelable("j4.b" + 1);
				final PostalAddress address;
				{
					final Bundle addrBundle = lfBundle.getBundle("j4.b" + 2);
					if (addrBundle == null) {
						address = null;
					} else {
						// The address is rebuilt through the five-part constructor, so flagged is
						// always false after a round trip.
						address = new PostalAddress(
							addrBundle.getString("j4.a" + 1),
							addrBundle.getString("j4.a" + 2),
							addrBundle.getString("j4.a" + 3),
							addrBundle.getString("j4.a" + 4),
							addrBundle.getString("j4.a" + 5)
						);
					}
				}
				fix = new LocationFix(location, address);
			}
		}
		final double timestamp = bundle.getDouble("j4.j" + 3);
		final float accuracy = bundle.getFloat("j4.j" + 4);
		final String notes = bundle.getString("j4.j" + 5);
		final String primaryLabel = bundle.getString("j4.j" + 6);
		final String secondaryLabel = bundle.getString("j4.j" + 7);
		// enum values are stored by ordinal
		final int sourceType = IntEnums.values(4)[bundle.getInt("j4.j" + 8)];
		final Bundle extras = bundle.getBundle("j4.j" + 9);
		final StatusMessage status;
		{
			final Bundle statusBundle = bundle.getBundle("j4.j" + 10);

			status = new StatusMessage(
				IntEnums.values(5)[statusBundle.getInt("O0.o" + 1)],
				statusBundle.getString("O0.o" + 2),
				statusBundle.getString("O0.o" + 3),
				statusBundle.getBundle("O0.o" + 4)
			);
		}
		final ArrayList<NamedLocation> namedLocations;
		{
			namedLocations = BundleLists.fromBundle(bundle.getBundle("j4.j" + 11), NamedLocation.class);
		}
		final ArrayList<ArrayList<Location>> trails;
		{
			final Bundle trailsBundle = bundle.getBundle("j4.j" + 12);

			trails = new ArrayList<ArrayList<Location>>();
			// The trails are read as a count under KEY_COUNT and one list bundle per index under
			// KEY_ITEM followed by that index.
			final int numTrails = trailsBundle.getInt(BundleLists.KEY_COUNT);

			for (int i = 0; i < numTrails; ++i) {
				final ArrayList<Location> trail =
					BundleLists.fromBundle(trailsBundle.getBundle(BundleLists.KEY_ITEM + i), Location.class);
				trails.add(trail);
			}
		}
		return new TrackPoint(
			id,
			fix,
			timestamp,
			accuracy,
			notes,
			primaryLabel,
			secondaryLabel,
			sourceType,
			extras,
			status,
			namedLocations,
			trails
		);
	}

	@Nullable
	public static Bundle toBundle(@Nullable final TrackPoint point) {

		// A null point maps to a null bundle, matching fromBundle.
		if (point == null) return null;

		final Bundle bundle = new Bundle();

		bundle.putString("j4.j" + 1, point.id);
		final Bundle lfBundle;
		{
			if (point.fix == null) {
				// A missing fix is stored as a null bundle, which fromBundle turns back into a
				// null fix. A missing address is handled the same way.
				lfBundle = null;
			} else {
				lfBundle = new Bundle();
				lfBundle.putParcelable("j4.b" + 1, point.fix.location);
				final Bundle addrBundle;
				{
					if (point.fix.address == null) {
						addrBundle = null;
					} else {
						addrBundle = new Bundle();
						addrBundle.putString("j4.a" + 1, point.fix.address.street);
						addrBundle.putString("j4.a" + 2, point.fix.address.houseNumber);
						addrBundle.putString("j4.a" + 3, point.fix.address.postalCode);
						addrBundle.putString("j4.a" + 4, point.fix.address.city);
						addrBundle.putString("j4.a" + 5, point.fix.address.countryCode);
					}
				}
				lfBundle.putBundle("j4.b" + 2, addrBundle);
			}
		}
		bundle.putBundle("j4.j" + 2, lfBundle);
		bundle.putDouble("j4.j" + 3, point.timestamp);
		bundle.putFloat("j4.j" + 4, point.accuracy);
		bundle.putString("j4.j" + 5, point.notes);
		bundle.putString("j4.j" + 6, point.primaryLabel);
		bundle.putString("j4.j" + 7, point.secondaryLabel);
		// The source type is stored as its ordinal, which fromBundle maps back through
		// IntEnums.values.
		bundle.putInt("j4.j" + 8, IntEnums.ordinal(point.sourceType));
		bundle.putBundle("j4.j" + 9, point.extras);
		{
			final Bundle statusBundle = new Bundle();
			statusBundle.putInt("O0.o" + 1, IntEnums.ordinal(point.status.type));
			// The casts require the status title and message to be Strings and its extras to be a
			// Bundle, or null.
			statusBundle.putString("O0.o" + 2, (String) point.status.title);
			statusBundle.putString("O0.o" + 3, (String) point.status.message);
			statusBundle.putBundle("O0.o" + 4, (Bundle) point.status.extras);
			bundle.putBundle("j4.j" + 10, statusBundle);
		}
		{
			bundle.putBundle("j4.j" + 11, BundleLists.toBundle(point.namedLocations));
		}
		{
			// The count is written first, then each trail under its index, which is the layout
			// fromBundle reads.
			final Bundle trailsBundle = new Bundle();
			final int size = point.trails.size();
			trailsBundle.putInt(BundleLists.KEY_COUNT, size);

			for (int i = 0; i < point.trails.size(); ++i) {
				trailsBundle.putBundle(BundleLists.KEY_ITEM + i, BundleLists.toBundle(point.trails.get(i)));
			}
			bundle.putBundle("j4.j" + 12, trailsBundle);
		}
		return bundle;
	}
}

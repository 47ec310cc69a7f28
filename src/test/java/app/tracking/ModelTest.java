/*
 * Robolectric unit tests of the tracking model. They cover colour themes and their validation, the
 * formatting and merging of postal addresses, grid point hashing, and which of two location fixes
 * wins. They also cover a full track point's round trip through Bundles and the order of track
 * points. The location helper builds a gps Location from a latitude, a time in milliseconds and an
 * accuracy in metres, and leaves the longitude at 0.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;

import errors.ValidationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import status.StatusMessage;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	private static Location location(final double latitude, final long time, final float accuracy) {

		final Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setTime(time);
		location.setAccuracy(accuracy);
		return location;
	}

	@Test
	public void colorThemesAreBuiltOrRejected() throws ValidationException {

		// A valid theme: the province comes from the second argument and the secondary factor is
		// parsed from text.
		final ColorTheme theme = ColorTheme.create("DE", "BE", "B", "Berlin", null, "#ff0000", "#00ff00", "0.25");
		assertEquals("BE", theme.identifier.province);
		assertEquals(Color.WHITE, theme.style.accentColor);
		assertEquals(Color.GREEN, theme.style.secondaryColor);
		assertEquals(0.25f, theme.style.secondaryFactor, 0f);
		// Each pair is a colour and a factor: 1.5 must be rejected alongside a valid colour, and a
		// colour that is not a hex code must be rejected alongside a valid factor.
		for (final String[] bad : new String[][] { { "#ff0000", "1.5" }, { "red-ish", "0.5" } }) {
			try {
				ColorTheme.create("DE", "BE", "B", "Berlin", null, bad[0], "#00ff00", bad[1]);
				fail();
			} catch (ValidationException expected) {
			}
		}
	}

	@Test
	public void postalAddressesFormatAndMerge() {

		final Address android = new Address(Locale.GERMANY);
		android.setThoroughfare("Hauptstraße");
		android.setSubThoroughfare("12");
		android.setSubLocality("Mitte");
		final PostalAddress address = new PostalAddress(android);
		// Before the merge, only the street line and the sub-locality show, and the address counts
		// as incomplete.
		assertEquals("Hauptstraße 12\nMitte", address.toString());
		assertTrue(address.isIncomplete());
		// The merge takes the postal code from the other address but keeps the street and
		// sub-locality already set, as the asserts below show.
		address.mergeFrom(new PostalAddress("Ring", "1", "10117", "Berlin", "DE"));
		assertEquals("10117 Mitte", address.getPostalCity());
		assertEquals("Hauptstraße 12, Mitte", address.getStreetCity());
		assertFalse(address.isIncomplete());
	}

	@Test
	public void equalGridPointsAreOneHashKey() {

		// Two GridPoints with the same coordinates must be equal and hash alike, or this set
		// lookup would miss.
		assertTrue(new HashSet<>(Collections.singleton(new GridPoint(3, 4))).contains(new GridPoint(3, 4)));
	}

	@Test
	public void onlyClearlyNewerOrMoreAccurateFixesAreBetter() {

		final LocationFix old = new LocationFix(location(52.5, 0, 30), null);
		// Any fix beats having none.
		assertTrue(old.isBetterThan(null));
		// Being 500 ms newer with the same accuracy is not enough, even at another latitude.
		assertFalse(new LocationFix(location(52.6, 500, 30), null).isBetterThan(old));
		// The same 500 ms gap wins when the accuracy improves from 30 m to 5 m.
		assertTrue(new LocationFix(location(52.5, 500, 5), null).isBetterThan(old));
		// Being 400 s newer wins at equal accuracy.
		assertTrue(new LocationFix(location(52.5, 400_000, 30), null).isBetterThan(old));
	}

	@Test
	public void trackPointsRoundTripThroughBundlesAndOrderByTime() {

		final Bundle extras = new Bundle();
		extras.putString("speed", "3");
		final TrackPoint point = new TrackPoint("b", new LocationFix(location(52.5, 2, 4), new PostalAddress("Ring", "1", "10117", "Berlin", "DE")),
			2, 4, "", "first", "second", 3, extras, new StatusMessage(4, "t", "m", new Bundle()),
			new ArrayList<>(Collections.singletonList(new NamedLocation("home", location(52.4, 1, 1)))),
			new ArrayList<>(Collections.singletonList(new ArrayList<>(Arrays.asList(location(1, 1, 1), location(2, 2, 2))))));
		// toString must survive the round trip, so every field it prints has to be written to the
		// Bundle and read back from it.
		final TrackPoint copy = TrackPoint.fromBundle(TrackPoint.toBundle(point));
		assertEquals(point.toString(), copy.toString());
		// The lines are the name, the street line, the postal code and city, the two texts and the
		// extras as "key: value", each ended by a newline.
		assertEquals("b\nRing 1\n10117 Berlin\nfirst\nsecond\nspeed: 3\n", copy.toString());
		assertEquals(3, copy.sourceType);
		assertEquals(4, copy.status.type);
		assertEquals("home", copy.namedLocations.get(0).name);
		assertEquals(2.0, copy.trails.get(0).get(1).getLatitude(), 0);
		// A second copy set to timestamp 1 must sort ahead of the original, so TrackPoint orders
		// by time.
		final TrackPoint earlier = TrackPoint.fromBundle(TrackPoint.toBundle(point));
		earlier.timestamp = 1;
		final ArrayList<TrackPoint> track = new ArrayList<>(Arrays.asList(point, earlier));
		Collections.sort(track);
		assertEquals(earlier, track.get(0));
	}
}

/*
 * Builds display text for a track point's extras: it sorts the keys, groups the "key: value"
 * entries into rows and joins everything with TextUtils.
 */
package util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Text helpers for the display lines of track points.
 */
public final class TextUtil {

	public static CharSequence join(final CharSequence delimiter, final Iterable<? extends CharSequence> parts) {

		return TextUtils.join(delimiter, parts);
	}

	/**
	 * The extras as "key: value", sorted by key, with entriesPerRow entries on each line.
	 */
	public static CharSequence formatExtras(final int entriesPerRow, final Bundle extras) {

		// No extras gives an empty text rather than an error.
		if (extras == null) return "";

		final ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
		final ArrayList<CharSequence> row = new ArrayList<CharSequence>();
		// Sorting the keys makes the text the same however the Bundle happens to order them.
		for (final String key : new TreeSet<String>(extras.keySet())) {
			row.add(key + ": " + extras.get(key));
			if (row.size() == entriesPerRow) {
				rows.add(join(", ", row));
				row.clear();
			}
		}
		// A last, partial row is kept. Example: five entries with two per row give rows of 2, 2
		// and 1.
		if (!row.isEmpty()) rows.add(join(", ", row));
		return join("\n", rows);
	}
}

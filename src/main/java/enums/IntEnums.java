/*
 * Both helpers are identity maps: values(3) returns {0, 1, 2}, and ordinal(5) returns 5 with no
 * range check.
 */
package enums;

/**
 * Enums that are kept as plain ints: the n values of such an enum are 0 .. n-1, and a value is its
 * own ordinal.
 */
public final class IntEnums {

	public static int[] values(final int count) {

		final int[] values = new int[count];
		for (int i = 0; i < count; ++i) {
			values[i] = i;
		}
		return values;
	}

	public static int ordinal(final int value) {

		return value;
	}
}

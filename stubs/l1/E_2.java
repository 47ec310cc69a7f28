package l1;

/**
 * Stand-in for Google Play services (absent here): argument checks.
 */
public final class E_2 {

	public static Object k(final Object value, final String message) {

		if (value == null) throw new NullPointerException(message);
		return value;
	}

	public static String g(final String value, final String message) {

		if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
		return value;
	}
}

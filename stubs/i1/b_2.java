package i1;

/**
 * Stand-in for Google Play services (absent here): an API without options.
 */
public final class b_2 {

	public static final b_2 a = new b_2();
}

package B1;

/**
 * Stand-in for Google Play services (absent here): the location services' API id.
 */
public final class f_2 {

	public static final int a = 1;
}

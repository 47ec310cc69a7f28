package h1;

/**
 * Stand-in for Google Play services (absent here): the lowest version that the app asks for.
 */
public final class f_2 {

	public static final int a = 12451000;
}

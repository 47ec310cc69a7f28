package h1;

/**
 * Stand-in for Google Play services (absent here): the version of the services.
 */
public final class h_2 {

	public static final int e = 12451000;
}

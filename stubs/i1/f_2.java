package i1;

/**
 * Stand-in for Google Play services (absent here): the default client settings.
 */
public final class f_2 {

	public static final f_2 c = new f_2();
}

package j1;

/**
 * Stand-in for Google Play services (absent here): the key of a registered listener.
 */
public final class j_2 {

	public final Object a;

	public j_2(final Object listener, final String type) {

		this.a = listener;
	}
}

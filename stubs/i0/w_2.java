package i0;

/**
 * Stand-in for Google Play services (absent here): the continuation that turns a finished task into
 * no value.
 */
public final class w_2 {

	public static final w_2 m = new w_2();

	public Object a(final K1.w_2 task) {

		return null;
	}
}

package playservices;

/**
 * Stand-in for Google Play services (absent here): the continuation that turns a finished task into
 * no value.
 */
public final class IgnoreResult {

	public static final IgnoreResult INSTANCE = new IgnoreResult();

	public Object then(final CallTask task) {

		return null;
	}
}

package K1;

/**
 * Stand-in for Google Play services (absent here): a task's failure listener.
 */
public interface f_2 {

	void d(Exception exception);
}

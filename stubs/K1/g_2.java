package K1;

/**
 * Stand-in for Google Play services (absent here): a task's success listener.
 */
public interface g_2 {

	void c(Object result);
}

package K1;

import java.util.ArrayDeque;

/**
 * Stand-in for Google Play services (absent here): the queue of listeners of a task; each runs once.
 */
public final class t_2 {

	private final ArrayDeque<r> queue = new ArrayDeque<r>();

	public synchronized void b(final r registration) {

		queue.add(registration);
	}

	synchronized void a(final w_2 task) {

		r registration;
		while ((registration = queue.poll()) != null) {
			registration.a(task);
		}
	}
}

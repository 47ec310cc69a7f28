package playservices;

import java.util.ArrayDeque;

/**
 * Stand-in for Google Play services (absent here): the queue of listeners of a task; each runs once.
 */
public final class ListenerQueue {

	private final ArrayDeque<ListenerRegistration> queue = new ArrayDeque<ListenerRegistration>();

	public synchronized void add(final ListenerRegistration registration) {

		queue.add(registration);
	}

	synchronized void runAll(final CallTask task) {

		ListenerRegistration registration;
		while ((registration = queue.poll()) != null) {
			registration.run(task);
		}
	}
}

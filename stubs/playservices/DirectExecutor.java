package playservices;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): the executor that runs work on the calling thread.
 */
public final class DirectExecutor implements Executor {

	public static final DirectExecutor INSTANCE = new DirectExecutor();

	@Override
	public void execute(final Runnable command) {

		command.run();
	}
}

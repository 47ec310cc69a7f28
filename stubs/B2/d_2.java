package B2;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services (absent here): the executor that runs work on the calling thread.
 */
public final class d_2 implements Executor {

	public static final d_2 m = new d_2();

	@Override
	public void execute(final Runnable command) {

		command.run();
	}
}

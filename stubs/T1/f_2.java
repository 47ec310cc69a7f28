package T1;

/**
 * Stand-in for Google Play services (absent here): builds a client call from a method key and the
 * work that answers it.
 */
public final class f_2 {

	/** The work of a call: it completes the task. */
	public interface Call {

		void a(i1.g_2 client, K1.w_2 task);
	}

	public int c;
	public Call d;

	public static f_2 b() {

		return new f_2();
	}

	public f_2 a() {

		return this;
	}
}

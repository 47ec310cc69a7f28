package playservices;

/**
 * Stand-in for Google Play services (absent here): builds a client call from a method key and the
 * work that answers it.
 */
public final class ApiCall {

	/** The work of a call: it completes the task. */
	public interface Work {

		void run(ApiClient client, CallTask task);
	}

	public int methodKey;
	public Work work;

	public static ApiCall builder() {

		return new ApiCall();
	}

	public ApiCall build() {

		return this;
	}
}

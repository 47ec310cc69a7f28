/*
 * The event passed to onServerStateChanged is the mode given to lookup, not a server state.
 */
package search;

/**
 * Told of address lookups: the mode whose lookup ended, and the progress of a search.
 */
public interface SearchResultListener {

	void onServerStateChanged(int serverEvent);

	void onProgressChanged(float percentComplete);
}

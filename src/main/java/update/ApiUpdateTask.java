/*
 * The server URL and the update-time key are read in the constructor, on the calling thread. The
 * download runs in the background, and the result is stored on the main thread. Any IO failure is
 * logged and leaves the stored policy and time untouched.
 */
package update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.preference.PreferenceManager;

import de.alratia.osmlocator.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import policy.PolicyInfo;

/**
 * Fetches the API information, the latest policy text, from the API server of the settings, and
 * stores it with the time of the update.
 */
public final class ApiUpdateTask extends AsyncTask<Void, Void, String> {

	public static ApiUpdateTask current;

	private final SharedPreferences preferences;
	private final String server;
	private final String updateTimeKey;

	public ApiUpdateTask(final Context context, final int kind, final Runnable done) {

		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.server = preferences.getString(context.getString(R.string.pref_key_api_server), context.getString(R.string.default_api_server));
		this.updateTimeKey = context.getString(R.string.pref_key_api_update_time);
	}

	@Override
	protected String doInBackground(final Void... params) {

		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
			// Five-second limits on connecting and on each read stop an unresponsive server from
			// holding the worker thread indefinitely.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			final StringBuilder text = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				// Lines are rejoined with plain newlines, so any line-ending style comes out the
				// same, and the trim removes the trailing one.
				for (String line; (line = reader.readLine()) != null; ) {
					text.append(line).append('\n');
				}
			} finally {
				// Disconnect runs after the reader closes, also when reading fails.
				connection.disconnect();
			}
			return text.toString().trim();
		} catch (IOException e) {
			Log.w("ApiUpdateTask", "no API information from " + server, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(final String policy) {

		// A reachable server with an empty body still stores an empty policy and a new update
		// time.
		if (policy != null) {
			preferences.edit().putString(PolicyInfo.KEY_LATEST_POLICY, policy).putLong(updateTimeKey, System.currentTimeMillis()).apply();
		}
	}
}

/*
 * Both texts are read from the default preferences once, at construction, so an existing instance
 * never sees later updates. createView marks as accepted the latestPolicy snapshot taken then. A
 * caller can compare latestPolicy with acceptedPolicy before showing the view. acceptedPolicy
 * keeps its old value after createView.
 */
package policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

/**
 * The latest policy text, stored by the API update, and the one that the user last saw.
 */
public final class PolicyInfo {

	public static final String KEY_LATEST_POLICY = "latest_policy";
	private static final String KEY_ACCEPTED_POLICY = "accepted_policy";

	public final String latestPolicy;
	public final String acceptedPolicy;

	private final Context context;
	private final SharedPreferences preferences;

	public PolicyInfo(final Context context) {

		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.latestPolicy = preferences.getString(KEY_LATEST_POLICY, "");
		this.acceptedPolicy = preferences.getString(KEY_ACCEPTED_POLICY, "");
	}

	/**
	 * A view of the latest policy; making it records that policy as accepted.
	 */
	public View createView() {

		preferences.edit().putString(KEY_ACCEPTED_POLICY, latestPolicy).apply();
		final TextView view = new TextView(context);
		view.setPadding(48, 24, 48, 0);
		view.setText(latestPolicy);
		return view;
	}
}

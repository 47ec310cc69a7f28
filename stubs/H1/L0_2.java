package H1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import de.alratia.osmlocator.R;

/**
 * Stand-in for the preference manager under the name that the app calls; it hands on to
 * androidx.preference.
 */
public final class L0_2 {

	public String d;
	public SharedPreferences e;

	public L0_2(final Context context) {
	}

	/**
	 * The name of the default preferences file.
	 */
	public static String b(final Context context) {

		return context.getPackageName() + "_preferences";
	}

	public static SharedPreferences a(final Context context) {

		return context.getSharedPreferences(b(context), Context.MODE_PRIVATE);
	}

	/**
	 * Writes the defaults of the app's preferences xml into the file d, keeping values that are set.
	 */
	public void f(final Context context, final PreferenceScreen root) {

		PreferenceManager.setDefaultValues(context, d, Context.MODE_PRIVATE, R.xml.preferences, true);
	}
}

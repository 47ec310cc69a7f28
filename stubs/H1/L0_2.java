package H1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the preference manager under the name that the licence agreement's check calls.
 */
public final class L0_2 {

	/**
	 * The name of the default preferences file.
	 */
	public static String b(final Context context) {

		return context.getPackageName() + "_preferences";
	}

	public static SharedPreferences a(final Context context) {

		return context.getSharedPreferences(b(context), Context.MODE_PRIVATE);
	}
}

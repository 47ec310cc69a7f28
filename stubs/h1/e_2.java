package h1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for Google Play services' availability check (absent here): the stand-ins of this
 * folder are always there, so it answers 0, available.
 */
public final class e_2 {

	public static final e_2 d = new e_2();

	public int b(final Context context, final int minVersion) {

		return 0;
	}

	public Dialog c(final Activity activity, final int errorCode, final int requestCode, final DialogInterface.OnCancelListener cancelListener) {

		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).setOnCancelListener(cancelListener).create();
	}
}

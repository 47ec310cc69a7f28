package playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' availability check (absent here): the stand-ins of this
 * package are always there, so it answers ConnectionResult.SUCCESS.
 */
public final class PlayServicesAvailability {

	public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

	public int isGooglePlayServicesAvailable(final Context context, final int minVersion) {

		return ConnectionResult.SUCCESS;
	}

	public Dialog getErrorDialog(final Activity activity, final int errorCode, final int requestCode, final DialogInterface.OnCancelListener cancelListener) {

		// Ignores requestCode and offers no resolve button, unlike Play services' dialog, which
		// starts the resolution.
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).setOnCancelListener(cancelListener).create();
	}
}

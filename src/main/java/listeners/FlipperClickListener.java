/*
 * Works only on a ViewFlipper, which the cast requires. Each click compares the child shown now
 * with the index given at construction, so the request fires only on that page and clicks on other
 * pages do nothing.
 */
package listeners;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import util.AppUtils;

/**
 * A click on the flipper while it shows the access-denied child asks for the location permission
 * again (request 7775).
 */
public final class FlipperClickListener implements View.OnClickListener {

	private final AppMainActivity activity;
	private final int deniedChild;

	public FlipperClickListener(final AppMainActivity activity, final int deniedChild) {

		this.activity = activity;
		this.deniedChild = deniedChild;
	}

	@Override
	public void onClick(final View view) {

		if (((ViewFlipper) view).getDisplayedChild() == deniedChild) {
			ActivityCompat.requestPermissions(activity, AppUtils.LOCATION_PERMISSIONS, 7775);
		}
	}
}

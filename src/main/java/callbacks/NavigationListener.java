/*
 * Routes drawer selections: the two mode entries go through the shared TrackingManager, whose
 * setMode does nothing when that mode is already set. The support entry builds a market URI from
 * the app's own package name. Any other item id changes nothing, but the drawer still closes.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import tracking.TrackingManager;

import util.AppUtils;

/**
 * The drawer's entries: switch to mode 1 or 2, or open the app's page in the store. The drawer closes
 * after each choice.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

	private final AppMainActivity activity;
	private final NavigationView navigator;

	public NavigationListener(final int entries, final AppMainActivity activity, final NavigationView navigator) {

		this.activity = activity;
		this.navigator = navigator;
	}

	@Override
	public boolean onNavigationItemSelected(final MenuItem item) {

		if (item.getItemId() == R.id.action_internal_mode) {
			TrackingManager.getInstance().setMode(1);
		} else if (item.getItemId() == R.id.action_external_mode) {
			TrackingManager.getInstance().setMode(2);
		} else if (item.getItemId() == R.id.action_support) {
			AppUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		}
		((DrawerLayout) navigator.getParent()).closeDrawer(navigator);
		// Returning true shows the item as selected in the NavigationView, even for an unknown id.
		return true;
	}
}

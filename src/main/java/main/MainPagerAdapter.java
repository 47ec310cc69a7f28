/*
 * Feeds a fixed two-page pager. Each page is a PageFragment that learns its index from its
 * arguments bundle, and the same class renders either page. A page registers with the
 * TrackingManager singleton on resume and unregisters on pause. On every tracking update it
 * rebuilds its whole text from the manager's shared data.
 */
package main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.tracking.LocationFix;
import app.tracking.TrackPoint;
import app.tracking.TrackingState;

import de.alratia.osmlocator.R;

import tracking.TrackingListener;
import tracking.TrackingManager;

import util.AppUtils;

/**
 * The tabs of the main screen: the current fix, and the track.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {

	private final Context context;

	public MainPagerAdapter(final Context context, final FragmentManager fragmentManager, final int behavior) {

		super(fragmentManager, behavior);
		this.context = context;
	}

	@Override
	public int getCount() {

		return 2;
	}

	@Override
	public Fragment getItem(final int position) {

		// Pages are built from the index alone, and the index survives in the arguments when the
		// system recreates the fragment.
		final PageFragment page = new PageFragment();
		final Bundle arguments = new Bundle();
		arguments.putInt("page", position);
		page.setArguments(arguments);
		return page;
	}

	@Override
	public CharSequence getPageTitle(final int position) {

		return context.getString((position == 0) ? R.string.tab_position : R.string.tab_track);
	}

	/**
	 * One tab's text, kept current while the tab is shown.
	 */
	public static final class PageFragment extends Fragment implements TrackingListener {

		private TextView text;

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

			text = new TextView(inflater.getContext());
			text.setPadding(32, 32, 32, 32);
			return text;
		}

		@Override
		public void onResume() {

			super.onResume();
			TrackingManager.getInstance().listeners.add(this);
			// Draws at once on resume, since updates sent while paused never reached this page.
			onTrackingUpdated(0);
		}

		@Override
		public void onPause() {

			super.onPause();
			// Unregistering here stops the manager from calling a paused page and from holding it
			// after it is gone.
			TrackingManager.getInstance().listeners.remove(this);
		}

		/**
		 * State and error changes need no redraw; only onTrackingUpdated rebuilds the text.
		 */
		@Override
		public void onTrackingStateChanged(final TrackingState trackingState) {
		}

		@Override
		public void onErrorStateChanged(final int errorState) {
		}

		@Override
		public void onTrackingUpdated(final int trackingEvent) {

			// requireContext throws when the fragment is detached, so registration is kept to the
			// span between onResume and onPause.
			final Context context = requireContext();
			final TrackingManager.Data data = TrackingManager.getInstance().getData();
			final StringBuilder builder = new StringBuilder();
			if (getArguments().getInt("page") == 0) {
				final LocationFix fix = data.currentFix;
				// With no current fix, as right after a mode switch, page 0 shows nothing.
				if (fix != null) {
					builder.append(fix.address.toString()).append("\n\n");
					builder.append(context.getString(R.string.coordinates)).append(": ");
					builder.append(fix.location.getLatitude()).append(" / ").append(fix.location.getLongitude()).append("\n");
					builder.append(AppUtils.formatAccuracy(context, fix.location.getAccuracy()));
				}
			} else {
				// Lists every track point in the list's sorted order, each followed by its
				// timestamp; the final trim drops the trailing blank lines.
				for (final TrackPoint trackPoint : data.trackPoints) {
					builder.append(trackPoint.toString().trim()).append("\n");
					builder.append(AppUtils.formatTimestamp(context, trackPoint.timestamp)).append("\n\n");
				}
			}
			text.setText(builder.toString().trim());
		}
	}
}

/*
 * Main screen tests with location granted. They cover switching the mode from the drawer, and the
 * position and track tabs and shared text after one simulated fix. They also check that the points
 * of interest dialog keeps its choice across a reopen.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import de.alratia.osmlocator.AppTest;
import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class ScreenTest extends AppTest {

	@Test
	public void theDrawerSwitchesTheModeAndCloses() {

		final AppMainActivity activity = start(true);
		final DrawerLayout drawerLayout = activity.findViewById(R.id.activity_main_drawer_layout);
		// Opened without animation, so the drawer is fully open before the listener starts
		// recording.
		drawerLayout.openDrawer(activity.findViewById(R.id.activity_main_navigation_view), false);
		ShadowLooper.idleMainLooper();
		// An array so the anonymous listener can write to it; it holds the latest drawer state.
		final int[] drawerState = { 0 };
		drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerStateChanged(final int newState) {
				drawerState[0] = newState;
			}
		});
		((NavigationView) activity.findViewById(R.id.activity_main_navigation_view)).getMenu().performIdentifierAction(R.id.action_external_mode, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("Searched place", activity.getSupportActionBar().getTitle());
		assertEquals("Mode switched", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
		// the drawer slides closed (Robolectric draws no frames to finish the slide)
		assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
	}

	@Test
	public void theTabsAndTheSharedTextShowTheFixAndTheTrack() {

		final AppMainActivity activity = start(true);
		answerLookups(address("Unter den Linden", "Berlin", 52.517, 13.389));
		// One fix, 5 m accurate, at the looked-up place; the geocoder's answer supplies the
		// address the tabs show.
		moveTo(52.517, 13.389, 5f);
		final ViewPager pager = activity.findViewById(R.id.tab_view_pager);
		// The first tab shows the street, postal line, a blank line and the coordinates at 3
		// decimals.
		assertTrue(((TextView) activity.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString().startsWith("Unter den Linden\n10117 Berlin\n\nCoordinates: 52.517 / 13.389"));
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		// The track tab lists the point by its number, address, coordinates at 5 decimals and
		// provider.
		assertTrue(((TextView) activity.getSupportFragmentManager().getFragments().get(1).getView()).getText().toString().startsWith("1\nUnter den Linden\n10117 Berlin\n52.51700 / 13.38900\ngps"));
		shadowOf(activity).clickMenuItem(R.id.action_send_tracking_data);
		// The send item starts a chooser, so the shared text sits in the intent wrapped under
		// EXTRA_INTENT.
		final String shared = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		// The 5 m accuracy given to moveTo appears in the heading line.
		assertTrue(shared, shared.startsWith("My position (accuracy ± 5 m):\nUnter den Linden\n10117 Berlin\nCoordinates:\n52.517 / 13.389\n\n1\nUnter den Linden"));
		assertTrue(shared, shared.contains("Time: "));
	}

	@Test
	public void thePoiDialogKeepsItsSelection() {

		final AppMainActivity activity = start(true);
		shadowOf(activity).clickMenuItem(R.id.action_preferences_dialog);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Nothing is stored yet, so every row, "all" included, starts checked.
		assertTrue(dialog.getListView().isItemChecked(0));
		// Tapping "all" clears every row; checking row 3 alone then leaves "all" unchecked.
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(3);
		// OK stores the choice: with "all" at row 0, row 3 is point 2, stored as '1' at index 2 of
		// the string.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		shadowOf(activity).clickMenuItem(R.id.action_preferences_dialog);
		ShadowLooper.idleMainLooper();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Reopened, the dialog shows the stored choice rather than the all-selected default.
		assertFalse(dialog.getListView().isItemChecked(0));
		assertFalse(dialog.getListView().isItemChecked(1));
		assertTrue(dialog.getListView().isItemChecked(3));
	}
}

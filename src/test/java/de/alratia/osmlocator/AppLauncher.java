/*
 * Starts whichever activity the launcher intent names, as the launcher would. It then prints the
 * toolbar's title and subtitle, the drawer header text, each tab title, what the view flipper
 * shows and every toolbar menu item. It asserts nothing, so it fails only when a lookup or the
 * start throws; its output is meant for reading.
 */
package de.alratia.osmlocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android does, from the launcher intent, and prints what its
 * main screen shows. Not a test: run it with mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {

		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is looked up by the name given in the launch intent, so renaming or replacing
		// the launcher activity needs no change here.
		final Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume and makes the window visible, as a real start would.
		final Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Work posted to the main looper during the start runs now, so the printed views already
		// show its result.
		ShadowLooper.idleMainLooper();

		System.out.println(activity.getApplication().getClass().getName() + " started " + main.getName());
		final Toolbar toolbar = activity.findViewById(R.id.activity_main_toolbar);
		System.out.println("title:    " + toolbar.getTitle() + "\nsubtitle: " + toolbar.getSubtitle());
		final NavigationView drawer = activity.findViewById(R.id.activity_main_navigation_view);
		System.out.println("drawer:   " + ((TextView) drawer.getHeaderView(0).findViewById(R.id.drawer_accuracy)).getText());
		final ViewPager pager = activity.findViewById(R.id.tab_view_pager);
		for (int i = 0; i < pager.getAdapter().getCount(); ++i) {
			System.out.println("tab:      " + pager.getAdapter().getPageTitle(i));
		}
		final ViewFlipper flipper = activity.findViewById(R.id.views);
		// A TextView child has its text printed; any other child is reported as the tabs.
		System.out.println("shows:    " + ((flipper.getCurrentView() instanceof TextView) ? ((TextView) flipper.getCurrentView()).getText() : "the tabs"));
		final Menu menu = toolbar.getMenu();
		for (int i = 0; i < menu.size(); ++i) {
			// Hidden items are still listed, marked as hidden.
			System.out.println("menu:     " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
		}
	}
}

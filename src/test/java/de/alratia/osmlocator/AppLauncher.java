package de.alratia.osmlocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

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
		final Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		final AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(main, launch).setup().get();
		ShadowLooper.idleMainLooper();

		System.out.println("application: " + activity.getApplication().getClass().getName());
		System.out.println("activity:    " + activity.getClass().getName());
		final Toolbar toolbar = activity.findViewById(R.id.activity_main_toolbar);
		System.out.println("title:       " + toolbar.getTitle());
		System.out.println("subtitle:    " + toolbar.getSubtitle());
		final NavigationView drawer = activity.findViewById(R.id.activity_main_navigation_view);
		System.out.println("drawer:      " + ((TextView) drawer.getHeaderView(0).findViewById(R.id.drawer_accuracy)).getText());
		for (int i = 0; i < drawer.getMenu().size(); ++i) {
			System.out.println("  entry:     " + drawer.getMenu().getItem(i).getTitle());
		}
		final TabLayout tabs = activity.findViewById(R.id.tab_layout);
		for (int i = 0; i < tabs.getTabCount(); ++i) {
			System.out.println("tab:         " + tabs.getTabAt(i).getText());
		}
		final ViewFlipper flipper = activity.findViewById(R.id.views);
		System.out.println("shows:       " + describe(flipper.getCurrentView()));
		final Menu menu = toolbar.getMenu();
		for (int i = 0; i < menu.size(); ++i) {
			System.out.println("menu:        " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
		}
	}

	private static String describe(final android.view.View view) {

		if (view instanceof TextView) return ((TextView) view).getText().toString();
		if (view instanceof androidx.viewpager.widget.ViewPager) {
			final android.view.View page = ((androidx.viewpager.widget.ViewPager) view).getChildAt(0);
			return "pager: " + ((page instanceof TextView) ? ((TextView) page).getText() : "");
		}
		return view.getClass().getSimpleName();
	}
}

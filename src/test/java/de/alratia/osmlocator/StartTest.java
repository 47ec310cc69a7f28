/*
 * Startup tests. The launcher intent must open the main screen with its application class, title
 * and drawer text. The licence dialog keeps an accept and closes the app on decline. A policy
 * served by a local API server shows on a later resume, and only once. The missing-place report
 * screen refuses an empty report, and its OK result makes the main screen thank the user.
 */
package de.alratia.osmlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import de.alratia.osmlocator.base.MainApplication;
import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.osmlocator.base.activities.ReportMissingActivity;

import firebase.FirebaseManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class StartTest extends AppTest {

	/**
	 * Gives each test a fresh folder for the policy file, deleted after the test.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theLauncherIntentOpensTheMainScreen() {

		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Activity activity = Robolectric.buildActivity(AppMainActivity.class, launch).setup().get();
		assertTrue(activity.getApplication() instanceof MainApplication);
		assertEquals("My position", ((Toolbar) activity.findViewById(R.id.activity_main_toolbar)).getTitle());
		final NavigationView drawer = activity.findViewById(R.id.activity_main_navigation_view);
		// resetApp left no fix, so the drawer header shows the no-position text.
		assertEquals("No position yet", ((TextView) drawer.getHeaderView(0).findViewById(R.id.drawer_accuracy)).getText());
		assertTrue(((Toolbar) activity.findViewById(R.id.activity_main_toolbar)).getMenu().findItem(R.id.action_send_tracking_data).isVisible());
		assertEquals("All", context.getString(2131951654));
	}

	@Test
	public void theEulaShowsAfterItsDelayAndKeepsTheAccept() {

		// The accepted flag is removed and the first start is set to 1 ms after the epoch, so any
		// delay since the first start has long passed.
		PreferenceManager.getDefaultSharedPreferences(context).edit().remove(context.getString(R.string.pref_key_eula_accepted)).putLong(context.getString(R.string.pref_key_first_start), 1L).apply();
		start(false);
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.eula_title), shadowOf(eula).getTitle());
		// Accepting must store the flag and turn analytics on.
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_key_eula_accepted), false));
		assertTrue(FirebaseManager.instance.analyticsEnabled);

		// With the flag removed again, the next start shows the dialog once more, and this time it
		// is declined.
		PreferenceManager.getDefaultSharedPreferences(context).edit().remove(context.getString(R.string.pref_key_eula_accepted)).apply();
		final AppMainActivity activity = start(false);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Declining finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aNewPolicyFromTheApiServerShowsOnce() throws Exception {

		final File policy = folder.newFile();
		Files.write(policy.toPath(), "Policy 2".getBytes("UTF-8"));
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		final HttpServer server = ApiServer.start(0, policy.toPath());
		try {
			// The preference points the app at this local server before the activity starts.
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.pref_key_api_server), "http://localhost:" + server.getAddress().getPort() + "/").apply();
			start(false);
			// The first start shows no notice; it appears only after the following pause and
			// resume.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			controller.pause().resume();
			ShadowLooper.idleMainLooper();
			final AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(context.getString(R.string.policy_title), shadowOf(notice).getTitle());
			// Clears the recorded dialogs, so the null below means that no new notice was created.
			ShadowAlertDialog.reset();
			controller.pause().resume();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// Stopped with no delay even when an assert fails, so the port is freed.
			server.stop(0);
		}
	}

	@Test
	public void theReportScreenRefusesAnEmptyReportAndThanksForOne() {

		final AppMainActivity activity = start(false);
		shadowOf(activity).clickMenuItem(R.id.action_missing_dialog);
		// The report screen is opened for a result, and its intent is taken so that the screen can
		// be built here directly.
		final Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
		final ReportMissingActivity report = Robolectric.buildActivity(ReportMissingActivity.class, open).setup().get();
		// Sending with no text shows a toast and leaves the screen open.
		report.findViewById(R.id.report_missing_send).performClick();
		assertEquals(context.getString(R.string.report_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		((EditText) report.findViewById(R.id.report_missing_text)).setText("A bakery at the corner");
		report.findViewById(R.id.report_missing_send).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
		// The result is handed to the main screen by hand, as the two activities are built
		// separately.
		shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		// The main screen answers an OK result with a thank-you snackbar.
		assertEquals("Thank you for your report!", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
	}
}

/*
 * Search tests in mode 2. A found place becomes the toolbar subtitle and a new track point, and
 * earlier queries come back as suggestions. A blank query adds nothing, and an unknown place
 * leaves the fix empty and says so in a toast.
 */
package geocoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import de.alratia.osmlocator.AppTest;
import de.alratia.osmlocator.R;
import de.alratia.osmlocator.base.activities.AppMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tracking.TrackingManager;

public class SearchTest extends AppTest {

	private AutoCompleteTextView search(final AppMainActivity activity, final String text) {

		// Expands the search action, types the text, sends the keyboard's search action and runs
		// the posted work; the field is returned so a test can keep typing in it.
		activity.searchMenuItem.expandActionView();
		final AutoCompleteTextView field = activity.searchMenuItem.getActionView().findViewById(R.id.menu_modern_search_auto);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShadowLooper.idleMainLooper();
		return field;
	}

	@Test
	public void searchedPlacesBecomeTheSubtitleAndTheTrack() {

		TrackingManager.getInstance().settings.mode = 2;
		final AppMainActivity activity = start(false);
		// Each search is answered with the address set just before it.
		answerLookups(address("Pariser Platz", "Berlin", 52.516, 13.378));
		search(activity, "Brandenburger Tor");
		assertEquals("Pariser Platz, Berlin", activity.getSupportActionBar().getSubtitle());
		answerLookups(address("Marienplatz", "München", 48.137, 11.575));
		final AutoCompleteTextView field = search(activity, "Marienplatz");
		assertEquals("Marienplatz, München", activity.getSupportActionBar().getSubtitle());
		// Each found place adds exactly one track point.
		assertEquals(2, TrackingManager.getInstance().getData().trackPoints.size());
		field.setText("Bra");
		// Typing a prefix refreshes the suggestions once the looper has run.
		ShadowLooper.idleMainLooper();
		assertEquals("Brandenburger Tor", field.getAdapter().getItem(0));
		// A blank query leaves the track unchanged.
		search(activity, " ");
		assertEquals(2, TrackingManager.getInstance().getData().trackPoints.size());
	}

	@Test
	public void aPlaceThatIsNotFoundLeavesTheFixAndSaysSo() {

		TrackingManager.getInstance().settings.mode = 2;
		final AppMainActivity activity = start(false);
		search(activity, "Atlantis");
		// An unknown place must leave the fix null and name the query in the toast.
		assertNull(TrackingManager.getInstance().getData().currentFix);
		assertEquals(activity.getString(R.string.search_nothing_found, "Atlantis"), ShadowToast.getTextOfLatestToast());
	}
}

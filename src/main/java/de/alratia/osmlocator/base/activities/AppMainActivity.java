/*
 * Runs the app's main screen: it sets up tabs, a navigation drawer and an action-bar search field,
 * and keeps them in step with the shared TrackingManager and SearchProvider singletons through
 * listener callbacks. The lifecycle overrides pass through helper methods that make the matching
 * super calls: initialize for onCreate, checkPlayServices for onResume, checkLocationPermissions
 * for onStart, removeLocationUpdates for onStop and handleActivityResult for onActivityResult. On
 * start, location permission is checked, then the location settings, and once the settings dialog
 * returns OK, fused location updates are requested with one shared request and callback that
 * onStop removes again. Address lookups run as a GeocodingTask behind a cancelable progress dialog
 * and are restarted after recreation through the saved instance state.
 */
package de.alratia.osmlocator.base.activities;

import H1.L0_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import callbacks.NavigationListener;
import callbacks.SettingsSuccessListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import crash.CrashReporter;

import de.alratia.osmlocator.R;

import firebase.FirebaseManager;

import geocoding.GeocodingTask;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import listeners.FlipperClickListener;

import main.CheckBoxClickListener;
import main.DialogShowListener;
import main.LocationSettingsListener;
import main.MainLocationCallback;
import main.MainPagerAdapter;
import main.PermissionDialogListener;
import main.SearchActionListener;
import main.SearchExpandListener;
import main.SearchSuggestionAdapter;
import main.SearchTextWatcher;
import main.SpeechClickListener;

import playservices.ActivityLifecycle;
import playservices.ApiCall;
import playservices.ApiClient;
import playservices.CallTask;
import playservices.DirectExecutor;
import playservices.FusedLocationClient;
import playservices.IgnoreResult;
import playservices.LastLocationCall;
import playservices.ListenerQueue;
import playservices.ListenerRegistration;
import playservices.PlayServicesAvailability;
import playservices.SettingsCheckCall;

import policy.PolicyInfo;

import search.SearchProvider;
import search.SearchResultListener;

import app.tracking.LocationFix;
import app.tracking.TrackPoint;
import app.tracking.TrackingState;

import tracking.TrackingListener;
import tracking.TrackingManager;

import update.ApiUpdateTask;

import util.AppUtils;
import util.PoiMultiChoiceListener;
import util.PoiSelectionListener;

public class AppMainActivity extends AppCompatActivity implements TrackingListener, SearchResultListener {

	public static final int MODE_NONE = 0;

	/**
	 * Created in initialize and used both for the last-location call in checkLocationSettings and
	 * for requesting and removing updates.
	 */
	public FusedLocationClient locationClient;
	/**
	 * The same instance must be passed to requestLocationUpdates and to removeLocationUpdates,
	 * because removal is keyed on this object; replacing it between the two calls would leave the
	 * old registration active.
	 */
	public MainLocationCallback locationCallback;

	/**
	 * Built once in initialize; checkLocationSettings adds it to the settings check only when it
	 * is non-null.
	 */
	public LocationRequest locationRequest;

	/**
	 * Set by geocodeAddress and cleared to null when the lookup is cancelled; onSaveInstanceState
	 * reads it to decide whether the lookup must be restarted.
	 */
	public GeocodingTask geocodingTask;
	public ProgressDialog progressDialog;
	public DrawerLayout drawerLayout;
	/**
	 * Stays null until onCreateOptionsMenu runs, so every user checks it or runs only after the
	 * menu exists.
	 */
	public MenuItem searchMenuItem;
	public MenuItem loadingMenuItem;

	@Override
	public final void onTrackingStateChanged(TrackingState trackingState) {
		if (loadingMenuItem != null) {
			loadingMenuItem.setVisible(true);
		}
		if (trackingState == TrackingState.eSwitchedServer) {
			// Shown for 5000 ms instead of a standard Snackbar length.
			Snackbar.make(findViewById(R.id.activity_main_tabs), 2131952131, 5000).show();
		}
	}

	@Override
	public final void onTrackingUpdated(int trackingEvent) {
		updateActionBar();
		((NavigationView) findViewById(R.id.activity_main_navigation_view)).setCheckedItem((TrackingManager.getInstance().settings.mode == 1) ? R.id.action_internal_mode : R.id.action_external_mode);
		updateSearchMenuItem();
		updateNavigationMenu();
		AppUtils.refreshIndicators(this);
	}

	@Override
	public final void onServerStateChanged(int serverEvent) {
		if (loadingMenuItem != null) {
			loadingMenuItem.setVisible(false);
		}

		if (TrackingManager.getInstance().settings.mode == serverEvent) {

			// show EULA if needed
			if (!getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).contains(getResources().getString(2131951783))) {
				AppUtils.showEula(this);
			}

			// show the API update notice once, a day after it was noted
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(2131952124), true) && ((System.currentTimeMillis() - (PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(2131951852), -1L))) > 86_400_000L)) {
				Snackbar.make(findViewById(R.id.activity_main_tabs), 2131951871, Snackbar.LENGTH_LONG).show();
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
				editor.putBoolean(getString(2131952124), false);
				editor.apply();
			}

			// show an error message if the server state changed
			if (TrackingManager.getInstance().getData().serverState != TrackingManager.getInstance().getData().lastServerState) {
				if (TrackingManager.getInstance().getData().serverState == 3) {
					AppUtils.showMessageDialog(this, 2131951870, 2131951808);
				} else if (TrackingManager.getInstance().getData().serverState == 4) {
					AppUtils.showMessageDialog(this, 2131951828, 2131951848);
				}
			}
		}
	}

	@Override
	public final void onErrorStateChanged(int errorState) {
		if (errorState == 2) {
			AppUtils.showMessageDialog(this, 2131952140, 2131952139);
		}
		updateNavigationMenu();
		AppUtils.refreshIndicators(this);
	}

	@Override
	public final void onProgressChanged(float percentComplete) {
		// Intentionally empty
	}

	/**
	 * Starts two Play services calls and reports their results through listeners: a last-location
	 * call on locationClient and a location settings check on a separate client. A
	 * SecurityException from either call is recorded and does not stop the activity.
	 */
	public final void checkLocationSettings() {
		// reset the denied flag and inform the listeners if it was set
		TrackingManager trackingManager = TrackingManager.getInstance();
		// The old value is read before clearing so that listeners are notified only on a change
		// from denied to not denied, not on every call.
		boolean locationDenied = trackingManager.locationDenied;
		trackingManager.locationDenied = false;
		if (locationDenied) {
			trackingManager.notifyChange(1);
		}

		try {
			Executor executor = TaskExecutors.MAIN_THREAD;
			ApiCall builder = ApiCall.builder();
			builder.work = LastLocationCall.INSTANCE;
			builder.methodKey = 2414;
			// The method key 2414 travels with the call built from LastLocationCall.
			CallTask deviceLocationStatus = locationClient.doCall(0, builder.build());
			// The listener is registered on the result and also with ActivityLifecycle.of(this), and
			// each registration is followed by notifyListeners().
			ListenerRegistration successRegistration = new ListenerRegistration(executor, new SettingsSuccessListener(25));
			deviceLocationStatus.listeners.add(successRegistration);
			ActivityLifecycle.of(this).cancelOnStop(successRegistration);
			deviceLocationStatus.notifyListeners();

			// create the location request to start receiving updates
			ArrayList<LocationRequest> locationRequests = new ArrayList<>();
			if (locationRequest != null) {
				locationRequests.add(locationRequest);
			}

			// check if the right settings are configured in the device
			ApiClient settingsClient = new FusedLocationClient(this, this, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
			// setAlwaysShow(false) and setNeedBle(false) leave these two options of the settings
			// request off.
			LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(false).setNeedBle(false).build();
			ApiCall settingsBuilder = ApiCall.builder();
			settingsBuilder.work = new SettingsCheckCall(locationSettingsRequest, 14);
			settingsBuilder.methodKey = 2426;
			CallTask settingsStatus = settingsClient.doCall(0, settingsBuilder.build());
			ListenerQueue listenerQueue = settingsStatus.listeners;

			// success listener bound to this activity
			ListenerRegistration settingsSuccessRegistration = new ListenerRegistration(executor, (OnSuccessListener<Object>) new LocationSettingsListener(this));
			listenerQueue.add(settingsSuccessRegistration);
			ActivityLifecycle.of(this).cancelOnStop(settingsSuccessRegistration);
			settingsStatus.notifyListeners();

			// this listener checks the settings and starts a dialog in case of bad
			// settings
			ListenerRegistration settingsFailureRegistration = new ListenerRegistration(executor, (OnFailureListener) new LocationSettingsListener(this));
			listenerQueue.add(settingsFailureRegistration);
			ActivityLifecycle.of(this).cancelOnStop(settingsFailureRegistration);
			settingsStatus.notifyListeners();
		} catch (SecurityException e) {
			CrashReporter.getInstance().recordException(e);
		}
	}

	/**
	 * The support entry is hidden only while the search provider state is 2. The header text is
	 * rebuilt from AppUtils each time, so callers run this after any tracking or error change.
	 */
	public final void updateNavigationMenu() {

		// update navigation items
		NavigationView navigationView = (NavigationView) findViewById(R.id.activity_main_navigation_view);
		Menu navMenu = navigationView.getMenu();

		navMenu.findItem(R.id.action_support).setVisible(SearchProvider.getInstance().getState() != 2);
		navMenu.findItem(R.id.action_external_mode).setTitle(AppUtils.formatModeTitle(this, getString(2131951665)));

		// update text value
		TextView accuracyLabelUp = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_accuracy);
		accuracyLabelUp.setText(AppUtils.getDrawerHeaderText(this));
	}

	/**
	 * Starts the lookup first and then shows an indeterminate, cancelable progress dialog whose
	 * message is formatted with the address. Calling this again replaces geocodingTask and
	 * progressDialog without cancelling the earlier ones.
	 */
	public final void geocodeAddress(String address) {
		geocodingTask = (GeocodingTask) new GeocodingTask(this, address, this).execute();

		progressDialog = ProgressDialog.show(this, "", String.format(getString(2131952105), address), true, true);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(dialog -> {
			// stop the lookup when the dialog is cancelled
			if (geocodingTask != null) {
				geocodingTask.cancel(true);
				geocodingTask = null;
			}
		});
	}

	/**
	 * Makes the framework super call for onActivityResult and handles request 7774, the location
	 * settings resolution.
	 */
	public final void handleActivityResult(int requestCode, int resultCode, Intent returnIntent) {
		super.onActivityResult(requestCode, resultCode, returnIntent);

		// result of the location settings dialog
		if (requestCode == 7774) {
			if (resultCode == RESULT_OK) {
				// Location updates are only requested here after the user accepts the settings
				// dialog; a decline leaves updates off and shows a toast.
				requestLocationUpdates();
			} else {
				// User did not accept.
				Toast.makeText(this, 2131951834, Toast.LENGTH_LONG).show();
			}
		}
	}

	// set the default settings
	public final void initialize(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// define location request
		locationClient = new FusedLocationClient(this, this, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
		locationCallback = new MainLocationCallback();

		// The request asks for high accuracy every 5000 ms, with 2000 ms as the shortest gap.
		locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).setMinUpdateIntervalMillis(2000L).setMaxUpdateDelayMillis(5000L).setDurationMillis(Long.MAX_VALUE).setMaxUpdates(Integer.MAX_VALUE).setMinUpdateDistanceMeters(0.0f).setWaitForAccurateLocation(true).setMaxUpdateAgeMillis(5000L).setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL).build();

		// Writes the defaults of the preferences xml, keeping values that are set, and marks that
		// this was done.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, true);

		// mark first time
		if (PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(2131951852), -1L) == -1L) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putLong(getString(2131951852), System.currentTimeMillis());
			editor.apply();
		}

		// A second first-start timestamp in the store named by L0_2.b; onResume measures the
		// one-minute EULA delay from this one.
		if (getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).getLong(getString(2131951780), -1L) == -1L) {
			SharedPreferences.Editor editor = getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).edit();
			editor.putLong(getString(2131951780), System.currentTimeMillis());
			editor.apply();
		}

		// migrate the old setting to the new flag
		if (getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).getString(getString(2131952071), "").startsWith("1111111111")) {
			SharedPreferences.Editor editor = L0_2.a(this).edit();
			editor.putBoolean(getResources().getString(2131951783), true);
			editor.apply();
		}

		// delete the old setting
		getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).edit().remove(getString(2131952071)).apply();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
		this.handleActivityResult(requestCode, resultCode, returnIntent);

		if (requestCode == 7771) {
			// Check which request we're responding to
			if (resultCode == RESULT_OK) {
				// get the speech input
				final ArrayList<String> matches = returnIntent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (!matches.isEmpty()) {
					// fill the address
					AutoCompleteTextView addressField = (AutoCompleteTextView) searchMenuItem.getActionView().findViewById(R.id.menu_modern_search_auto);
					// Only the best match at index 0 is used, and it is appended to the text
					// already in the field instead of replacing it.
					addressField.append(matches.get(0));
					// Posted to the view so that the cursor is moved after the appended text has
					// been applied; pos is the full text length, which puts the cursor at the end.
					addressField.post(() -> {
						// set cursor to end
						int pos = addressField.getText().length();
						addressField.setSelection(pos);
					});
				}
			}
		} else if (requestCode == 7777) {
			if (resultCode == RESULT_OK) {
				Snackbar.make(findViewById(R.id.activity_main_tabs), 2131952097, Snackbar.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// init activity and all properties
		initialize(savedInstanceState);

		// load analytics if allowed
		FirebaseManager firebaseManager = FirebaseManager.instance;
		// FirebaseManager.instance must be set up before this activity is created; otherwise
		// creation fails with this exception.
		if (firebaseManager == null) {
			throw new IllegalArgumentException("FirebaseManager.initInstance() must be called before FirebaseManager.getInstance()");
		}
		// Analytics stays off unless the preference is stored as true, because the default passed
		// in is false.
		firebaseManager.setAnalyticsEnabled(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(2131951783), false));

		setContentView(2131558453);
		Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
		setSupportActionBar(toolbar);

		final ViewFlipper allowedModeContainer = (ViewFlipper) findViewById(R.id.views);
		// The flipper handles its own clicks through a FlipperClickListener built with this
		// activity and the value 2.
		allowedModeContainer.setOnClickListener(new FlipperClickListener(this, 2));

		ViewPager viewPager = (ViewPager) findViewById(R.id.tab_view_pager);
		// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab fragment is resumed,
		// while the others are held at the started state.
		MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		viewPager.setAdapter(adapter);

		// hide tabs in landscape
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

		drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer_layout);

		// show selected elements in navigator
		final NavigationView navigator = (NavigationView) findViewById(R.id.activity_main_navigation_view);
		// Mode 1 checks the internal-mode entry; any other mode checks the external-mode entry,
		// the same rule onTrackingUpdated applies later.
		navigator.setCheckedItem((TrackingManager.getInstance().settings.mode == 1) ? R.id.action_internal_mode : R.id.action_external_mode);

		// react on elements in navigator
		navigator.setNavigationItemSelectedListener(new NavigationListener(3, this, navigator));

		// restart the lookup if the activity was recreated during one
		if (savedInstanceState != null && savedInstanceState.getBoolean("geoCodingActive")) {
			geocodeAddress(savedInstanceState.getString("geoCodingAddress"));
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131689473, menu);

		searchMenuItem = menu.findItem(R.id.menu_modern_search);

		// attach text field to action bar
		searchMenuItem.setActionView(2131558471);

		// Search visibility is set as soon as the item exists, because tracking callbacks may have
		// arrived before the menu was built.
		updateSearchMenuItem();

		loadingMenuItem = menu.findItem(R.id.action_loading_indicator);

		// attach progress bar view in action bar
		loadingMenuItem.setActionView(2131558466);

		// initially hide the progress wheel
		if (loadingMenuItem != null) {
			loadingMenuItem.setVisible(false);
		}

		// check speech capability
		final Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Speech input counts as available only when some activity can handle
		// ACTION_RECOGNIZE_SPEECH; the listeners below receive this flag.
		boolean isSpeechAvailable = !(getPackageManager().queryIntentActivities(speechIntent, 0).isEmpty());

		// set up the search view here
		View actionView = searchMenuItem.getActionView();
		AutoCompleteTextView addressField = (AutoCompleteTextView) actionView.findViewById(R.id.menu_modern_search_auto);

		// speech feature
		final ImageView speechButton = (ImageView) actionView.findViewById(R.id.menu_modern_speech_button);
		speechButton.setOnClickListener(new SpeechClickListener(this, addressField, isSpeechAvailable));

		// make "go" work
		addressField.setOnEditorActionListener(new SearchActionListener(this));

		// fill the autocomplete list - getSupportActionBar() may give null
		ActionBar ab = getSupportActionBar();
		// Suggestions use the action bar's themed context when the action bar exists, so the
		// drop-down matches the toolbar style; otherwise the activity context is used.
		addressField.setAdapter(new SearchSuggestionAdapter(this, (ab != null) ? ab.getThemedContext() : this));

		addressField.addTextChangedListener(new SearchTextWatcher(speechButton, addressField, isSpeechAvailable));

		searchMenuItem.setOnActionExpandListener(new SearchExpandListener(this, speechButton, addressField, isSpeechAvailable));

		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// destroy async task (search)
		if ((geocodingTask != null) && (geocodingTask.getStatus() == AsyncTask.Status.RUNNING)) {
			geocodingTask.cancel(true);
			geocodingTask = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// open navigator
			drawerLayout.openDrawer(GravityCompat.START);
			return true;
		} else if (item.getItemId() == R.id.action_send_tracking_data) {

			StringBuilder builder = new StringBuilder();

			// Without any fixes the shared text stays empty and only the subject is sent.
			if (TrackingManager.getInstance().hasFixes()) {

				// we have valid fixes
				LocationFix cf = TrackingManager.getInstance().getData().currentFix;
				ArrayList<TrackPoint> track = TrackingManager.getInstance().getData().trackPoints;

				if (TrackingManager.getInstance().settings.mode == 1) {
					// In mode 1 the first line is formatted with the fix accuracy; in other modes
					// it is a fixed string.
					builder.append(String.format(getString(2131952183), AppUtils.formatAccuracy(this, cf.location.getAccuracy())));
				} else {
					builder.append(getString(2131952099));
				}

				builder.append("\n");

				// add place
				builder.append(cf.address.toString());
				// A line break follows the address only when the address text is non-empty, so an
				// empty address adds no blank line.
				builder.append((cf.address.toString().length() > 0) ? "\n" : "");

				builder.append(getString(2131951790));
				builder.append(":\n");

				// add coordinate
				builder.append(cf.location.getLatitude());
				builder.append(" / ");
				builder.append(cf.location.getLongitude());

				builder.append("\n\n");

				// Each track point adds its own text, a labelled timestamp and a blank line.
				for (TrackPoint trackPoint : track) {
					builder.append(trackPoint.toString());
					builder.append("\n");
					builder.append(getString(2131951804));
					builder.append(": ");
					builder.append(AppUtils.formatTimestamp(this, trackPoint.timestamp));
					builder.append("\n\n");
				}

				builder.append(String.format(getString(2131952114), getString(2131951659)));
				builder.append("\n");
			}

			// share the gathered information
			Intent intentSendInfo = new Intent(Intent.ACTION_SEND);
			intentSendInfo.setType("text/plain");

			intentSendInfo.putExtra(Intent.EXTRA_SUBJECT, getString(2131951659) + ": " + getString(2131951885));
			intentSendInfo.putExtra(Intent.EXTRA_TEXT, builder.toString());

			// The chooser has no title; AppUtils.startActivitySafely starts it.
			AppUtils.startActivitySafely(this, Intent.createChooser(intentSendInfo, null));

		} else if (item.getItemId() == R.id.action_missing_dialog) {

			// open the new missing module view
			Intent missing = new Intent(this, ReportMissingActivity.class);
			// Started for result 7777 so that onActivityResult can confirm a successful report
			// with a snackbar.
			startActivityForResult(missing, 7777);
			return true;

		} else if (item.getItemId() == R.id.action_preferences_dialog) {
			// show preferences in a multichoice dialog
			CharSequence poiNames[] = new CharSequence[]{ AppUtils.getPoiName(this, "poi_name_atm"), AppUtils.getPoiName(this, "poi_name_attraction"), AppUtils.getPoiName(this, "poi_name_bakery"), AppUtils.getPoiName(this, "poi_name_camping"), AppUtils.getPoiName(this, "poi_name_church"), AppUtils.getPoiName(this, "poi_name_ff"), AppUtils.getPoiName(this, "poi_name_fuel"), AppUtils.getPoiName(this, "poi_name_history"), AppUtils.getPoiName(this, "poi_name_hotel"), AppUtils.getPoiName(this, "poi_name_parking"), AppUtils.getPoiName(this, "poi_name_pharmacy"), AppUtils.getPoiName(this, "poi_name_playground"), AppUtils.getPoiName(this, "poi_name_restaurant"), AppUtils.getPoiName(this, "poi_name_shop"), AppUtils.getPoiName(this, "poi_name_toilet") };

			boolean[] poiEnabled = AppUtils.getPoiSelection(this);
			// The "select all" entry starts checked only when every flag is true; an empty
			// selection array also leaves it true.
			boolean allItemsAreDefined = true;
			for (boolean flag : poiEnabled) {
				allItemsAreDefined &= flag;
			}

			// first entry selects all items
			CharSequence poiNamesComplete[] = new CharSequence[16];
			boolean poiEnabledComplete[] = new boolean[poiEnabled.length + 1];
			poiNamesComplete[0] = getString(2131951654);
			poiEnabledComplete[0] = allItemsAreDefined;
			System.arraycopy(poiNames, 0, poiNamesComplete, 1, 15);
			System.arraycopy(poiEnabled, 0, poiEnabledComplete, 1, poiEnabled.length);

			// Both listeners receive the same poiEnabledComplete array, which the dialog updates
			// in place as items are toggled, so the positive button handler sees the final
			// choices.
			AlertDialog poiDialog = new AlertDialog.Builder(this).setMultiChoiceItems(poiNamesComplete, poiEnabledComplete, new PoiMultiChoiceListener(poiEnabledComplete)).setPositiveButton(2131952015, new PoiSelectionListener(poiEnabledComplete, poiEnabled, this)).setNegativeButton(2131951680, (dialog, which) -> {
				// just close the dialog and do nothing
			}).setTitle(2131952108).show();

			// display correctly on wearable
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
				ListView v = poiDialog.getListView();
				v.setBackgroundColor(Color.BLACK);
				v.requestFocus();
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Pairs with the registration in onResume, so tracking callbacks reach this activity only
		// while it is in the foreground.
		TrackingManager.getInstance().listeners.remove(this);

		if (loadingMenuItem != null) {
			loadingMenuItem.setVisible(false);
		}
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// The POI preferences entry is shown only when the package name contains "aroundme".
		menu.findItem(R.id.action_preferences_dialog).setVisible(getPackageName().contains("aroundme"));

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Handles only request 7775, which checkLocationPermissions sends.
		if (requestCode == 7775) {
			// Check if a location permission has been granted
			boolean isPassed = false;
			// A grant of either fine or coarse location is enough. For example, fine denied and
			// coarse granted still passes and leads on to the settings check.
			for (int i = 0; i < permissions.length; i++) {
				if (permissions[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION) || permissions[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						isPassed = true;
						break;
					}
				}
			}

			if (isPassed) {
				// supported because of the permission
				checkLocationSettings();
			} else {
				// mark the location as denied and inform the listeners if this changed
				TrackingManager trackingManager = TrackingManager.getInstance();
				// Listeners are notified only when the flag changes from not denied to denied, not
				// on repeated denials.
				boolean changed = !trackingManager.locationDenied;
				trackingManager.locationDenied = true;
				if (changed) {
					trackingManager.notifyChange(1);
				}
			}
		}

	}

	// update GPS indicator after returning to activity
	@Override
	public final void onResume() {
		// Must stay first: checkPlayServices makes the super onResume call, which Android requires
		// from every onResume.
		checkPlayServices();

		PolicyInfo policyInfo = new PolicyInfo(this);

		// show the policy notice if it changed and the setting allows it
		String latestPolicy = policyInfo.latestPolicy;
		// The notice appears only when the normalized latest and accepted policies differ, the
		// latest policy is non-empty, and the preference is not stored as false.
		if (!AppUtils.normalize(latestPolicy).equals(AppUtils.normalize(policyInfo.acceptedPolicy)) && !latestPolicy.isEmpty() && (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(2131952120), true))) {

			AlertDialog.Builder build = new AlertDialog.Builder(this);
			// setCancelable(false) means the dialog can only be closed with its button.
			build.setTitle(getString(2131951704)).setView(policyInfo.createView()).setCancelable(false).setPositiveButton(getString(2131952015), (dialog, id) -> {
				// just close the dialog
			});
			AlertDialog confirm = build.create();
			confirm.show();
		}

		// register handlers to get informed about GPS/tracking status
		TrackingManager.getInstance().listeners.add(this);

		SearchProvider.getInstance().refresh();

		updateActionBar();

		// update navigator
		updateNavigationMenu();

		updateSearchMenuItem();
		AppUtils.refreshIndicators(this);

		// show the EULA a minute after the first start if the setting is not set
		if (((System.currentTimeMillis() - (getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).getLong(getString(2131951780), -1L))) > 60_000L) && (!getSharedPreferences(L0_2.b(this), Context.MODE_PRIVATE).contains(getResources().getString(2131951783)))) {
			AppUtils.showEula(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {

		// save to bundle, so we can reload this at rotation
		super.onSaveInstanceState(bundle);

		// store the running lookup to restart it
		if ((geocodingTask != null) && (geocodingTask.getStatus() != AsyncTask.Status.FINISHED)) {
			bundle.putBoolean("geoCodingActive", true);
			bundle.putString("geoCodingAddress", geocodingTask.address);
		}
	}

	@Override
	public final void onStart() {
		checkLocationPermissions();

		// register to get informed about search results
		SearchProvider.getInstance().listeners.add(this);
	}

	@Override
	public final void onStop() {
		// stop location updates
		removeLocationUpdates();

		// unregister from search results
		SearchProvider.getInstance().listeners.remove(this);
	}

	// checks the dependency on Google APIs, like map services.
	public final void checkPlayServices() {
		super.onResume();
		PlayServicesAvailability checkPlaysAPIAvailability = PlayServicesAvailability.INSTANCE;
		int apiAvailabilty = checkPlaysAPIAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
		if (apiAvailabilty != ConnectionResult.SUCCESS) {
			// only resolvable errors get a dialog
			if (apiAvailabilty == ConnectionResult.SERVICE_MISSING || apiAvailabilty == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || apiAvailabilty == ConnectionResult.SERVICE_DISABLED || apiAvailabilty == ConnectionResult.SERVICE_INVALID) {
				// The dialog is started with request code 7773 and may be null, in which case
				// nothing is shown.
				Dialog dialog = checkPlaysAPIAvailability.getErrorDialog(this, apiAvailabilty, 7773, null);
				if (dialog != null) {
					dialog.show();
				}
			}
		}

		// refresh the API information when the update interval has passed
		if (AppUtils.isOnline(this)) {
			// A missing last-update time reads as -1, which makes the elapsed time larger than any
			// interval, so a refresh runs.
			long lastUpdateTime = PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(2131951793), -1L);
			// The interval is stored as a string and parsed, so a value that is not a number makes
			// Long.parseLong throw NumberFormatException.
			long msUpdateInterval = Long.parseLong(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(2131951794), getString(2131952172)));
			// An interval of -1 turns refreshes off. Example: an interval of 3,600,000 ms with the
			// last update 7,200,000 ms ago passes, because 7,200,000 > 3,600,000.
			if ((msUpdateInterval != -1L) && ((System.currentTimeMillis() - lastUpdateTime) > msUpdateInterval)) {
				// Only one refresh runs at a time: a task still held in ApiUpdateTask.current is
				// cancelled before the new one replaces it.
				AsyncTask fetchApiInformationTask = ApiUpdateTask.current;
				if (fetchApiInformationTask != null) {
					fetchApiInformationTask.cancel(true);
				}
				ApiUpdateTask.current = new ApiUpdateTask(this, 1, null);
				ApiUpdateTask.current.execute();
			}
		}
	}

	// ask for the location permission if needed
	public final void checkLocationPermissions() {
		super.onStart();

		if (AppUtils.needsPermissionRationale(this)) {

			// The inflated view carries the explanation text and a "don't show again" checkbox
			// that a CheckBoxClickListener handles with the dialog.
			View dontShowAgainView = getLayoutInflater().inflate(2131558460, null);
			final AlertDialog dialog = new AlertDialog.Builder(this).setView(dontShowAgainView).setTitle(2131951803).setPositiveButton(2131952015, new PermissionDialogListener(this, 0)).setNegativeButton(2131952073, new PermissionDialogListener(this, 1)).setCancelable(false).create();

			((TextView) dontShowAgainView.findViewById(R.id.dialog_location_permission_text)).setText(AppUtils.getPermissionText(this));
			final CheckBox cb = (CheckBox) dontShowAgainView.findViewById(R.id.dialog_location_permission_hide);
			cb.setOnClickListener(new CheckBoxClickListener(2, dialog, cb));

			dialog.setOnShowListener(new DialogShowListener(dialog));

			dialog.show();

			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
				dialog.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
			}

		} else if (AppUtils.hasLocationPermission(this)) {
			checkLocationSettings();
		} else if (TrackingManager.getInstance().settings.mode == 1) {
			androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION }, 7775);
		}
	}

	/**
	 * Makes the super onStop call and removes the location updates requested by
	 * requestLocationUpdates.
	 */
	public final void removeLocationUpdates() {
		super.onStop();

		// remove the location updates
		// Updates are removed by the same callback that requestLocationUpdates registered, keyed
		// by the simple class name of LocationCallback.
		locationClient.unregisterListener(ListenerHolders.createListenerKey(locationCallback, LocationCallback.class.getSimpleName()), 2418).continueWith(DirectExecutor.INSTANCE, IgnoreResult.INSTANCE);
	}

	// just add listener for location update calls.
	public final void requestLocationUpdates() {
		try {
			// Callbacks are delivered on the main looper, so MainLocationCallback runs on the UI
			// thread; a missing permission raises SecurityException, which is recorded.
			locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
		} catch (SecurityException e) {
			CrashReporter.getInstance().recordException(e);
		}
	}

	public final void updateActionBar() {
		// create title
		String title;
		// Mode 1 uses its own title with an optional accuracy suffix; every other mode uses the
		// external-mode title.
		if (TrackingManager.getInstance().settings.mode == 1) {
			title = getString(2131952012);

			// for internal mode show accuracy if tracking location
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(2131952117), false) && TrackingManager.getInstance().isTracking()) {
				LocationFix cf = TrackingManager.getInstance().getData().currentFix;

				// only for fixes of the last five minutes
				if (System.currentTimeMillis() <= cf.location.getTime() + 300_000L) {
					StringBuilder accuracyLabel = new StringBuilder(title);
					accuracyLabel.append(" (");
					accuracyLabel.append(AppUtils.formatAccuracy(this, TrackingManager.getInstance().getData().currentFix.location.getAccuracy()));
					accuracyLabel.append(")");
					title = accuracyLabel.toString();
				}
			}
		} else {
			title = getString(2131951665);
		}

		ActionBar actionBar = getSupportActionBar();
		// may be null with the right scenary - so null pointer check is necessary
		if (actionBar != null) {

			actionBar.setTitle(title);

			// create subtitle for toolbar from the current fix
			if (TrackingManager.getInstance().isTracking()) {
				LocationFix cf = TrackingManager.getInstance().getData().currentFix;
				// In mode 2 the subtitle is shown whatever the age of the fix; in other modes only
				// for a fresh fix.
				if ((System.currentTimeMillis() <= cf.location.getTime() + 300_000L) || (TrackingManager.getInstance().settings.mode == 2)) {
					String generateAddressFromLocation = TrackingManager.getInstance().getData().currentFix.address.getStreetCity();
					// An empty street and city text clears the subtitle instead of showing an
					// empty line, and the early return keeps the final clearing step from running.
					actionBar.setSubtitle(generateAddressFromLocation.isEmpty() ? null : generateAddressFromLocation);
					return;
				}
			}

			actionBar.setSubtitle(null);
		}
	}

	public final void updateSearchMenuItem() {
		// check state for initially creation cycle of main activity
		if (searchMenuItem != null) {
			// The search field is shown only in mode 2.
			searchMenuItem.setVisible(TrackingManager.getInstance().settings.mode == 2);
		}
	}
}

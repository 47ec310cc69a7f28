package playservices;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;

/**
 * Stand-in for Google Play services' fused location client (absent here). It hands on to
 * android.location.LocationManager and its GPS provider, and like the real service it needs a
 * location permission.
 */
public final class FusedLocationClient extends ApiClient {

	private final HashMap<ListenerHolder.ListenerKey<?>, LocationListener> listeners = new HashMap<ListenerHolder.ListenerKey<?>, LocationListener>();

	public FusedLocationClient(final Context context, final Activity activity, final Api<?> api, final Api.ApiOptions options, final GoogleApi.Settings settings) {

		super(context);
	}

	/**
	 * The location manager, once the app holds a location permission.
	 */
	public LocationManager locationManager() {

		if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
			&& context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
		}
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Hands each GPS location to the callback on the looper until unregisterListener removes it.
	 */
	public void requestLocationUpdates(final LocationRequest request, final LocationCallback callback, final Looper looper) {

		final LocationManager manager = locationManager();
		// Each location comes as its own one-item result, where the fused provider may batch
		// several.
		final LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
		// Only the request's interval and minimum distance reach the GPS provider; unlike the
		// fused provider, its priority is ignored.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
		// a callback that is registered again replaces its earlier registration
		final LocationListener earlier = listeners.put(ListenerHolders.createListenerKey(callback, LocationCallback.class.getSimpleName()), listener);
		if (earlier != null) manager.removeUpdates(earlier);
	}

	@Override
	public CallTask unregisterListener(final ListenerHolder.ListenerKey<?> key, final int methodKey) {

		final LocationListener listener = listeners.remove(key);
		if (listener != null) {
			((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
		}
		final CallTask task = new CallTask();
		task.setResult(listener != null);
		return task;
	}
}

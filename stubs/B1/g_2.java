package B1;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

/**
 * Stand-in for Google Play services (absent here): the location settings request.
 */
public final class g_2 {

	public final ArrayList<LocationRequest> a;

	public g_2(final ArrayList<LocationRequest> requests, final boolean alwaysShow, final boolean needBle) {

		this.a = requests;
	}
}

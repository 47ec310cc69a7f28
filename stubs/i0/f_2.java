package i0;

import android.location.LocationManager;

/**
 * Stand-in for Google Play services (absent here): the call that answers the last known GPS location.
 */
public final class f_2 implements T1.f_2.Call {

	public static final f_2 l = new f_2();

	@Override
	public void a(final i1.g_2 client, final K1.w_2 task) {

		task.a(((x1.a_2) client).e().getLastKnownLocation(LocationManager.GPS_PROVIDER));
	}
}

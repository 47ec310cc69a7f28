package K1;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for Google Play services (absent here): drops a listener registration when its activity
 * stops.
 */
public final class v_2 {

	private final LifecycleOwner owner;

	private v_2(final LifecycleOwner owner) {

		this.owner = owner;
	}

	public static v_2 i(final LifecycleOwner owner) {

		return new v_2(owner);
	}

	public void j(final r registration) {

		owner.getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_STOP) {
					registration.cancel();
					source.getLifecycle().removeObserver(this);
				}
			}
		});
	}
}

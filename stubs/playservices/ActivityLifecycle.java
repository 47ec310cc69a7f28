package playservices;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for Google Play services (absent here): drops a listener registration when its activity
 * stops.
 */
public final class ActivityLifecycle {

	private final LifecycleOwner owner;

	private ActivityLifecycle(final LifecycleOwner owner) {

		this.owner = owner;
	}

	public static ActivityLifecycle of(final LifecycleOwner owner) {

		return new ActivityLifecycle(owner);
	}

	public void cancelOnStop(final ListenerRegistration registration) {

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

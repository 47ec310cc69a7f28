/*
 * A holder of final references; TrackingManager gives each new track point one with type 0, empty
 * texts and no extras.
 */
package status;

import android.os.Parcelable;

/**
 * A status of a track point: its type, a title, a message and optional extras.
 */
public final class StatusMessage {

	public final int type;
	public final CharSequence title;
	public final CharSequence message;
	public final Parcelable extras;

	public StatusMessage(final int type, final CharSequence title, final CharSequence message, final Parcelable extras) {

		this.type = type;
		this.title = title;
		this.message = message;
		this.extras = extras;
	}
}

/*
 * Bundles the images for a map marker. It holds an optional drawable and bitmaps for the normal,
 * pressed, selected and disabled states, each paired with an IconStyle field.
 */
package app.tracking;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import icons.IconStyle;

public final class MarkerIcons {

	@Nullable
	public Drawable drawable;
	@Nullable
	public Bitmap normalBitmap;
	public IconStyle normalStyle;
	@Nullable
	public Bitmap pressedBitmap;
	public IconStyle pressedStyle;
	@Nullable
	public Bitmap selectedBitmap;
	public IconStyle selectedStyle;
	@Nullable
	public Bitmap disabledBitmap;
	public IconStyle disabledStyle;

	/**
	 * Any of the images may be null. Every IconStyle starts as null, so styles must be assigned
	 * after construction before they are read.
	 */
	public MarkerIcons(
		@Nullable final Drawable drawable,
		@Nullable final Bitmap normalBitmap,
		@Nullable final Bitmap pressedBitmap,
		@Nullable final Bitmap selectedBitmap,
		@Nullable final Bitmap disabledBitmap
	) {
		this.drawable = drawable;
		this.normalBitmap = normalBitmap;
		this.pressedBitmap = pressedBitmap;
		this.selectedBitmap = selectedBitmap;
		this.disabledBitmap = disabledBitmap;
		normalStyle = null;
		pressedStyle = null;
		selectedStyle = null;
		disabledStyle = null;
	}
}

/*
 * Immutable holder for one theme's display values: a narrow and a wide text, a primary, an accent
 * and a secondary color, and a factor paired with the secondary color.
 */
package app.tracking;

public final class ColorStyle {

	public final String narrowText;
	public final String wideText;
	public final int primaryColor;
	public final int secondaryColor;
	public final float secondaryFactor;
	public final int accentColor;

	/**
	 * The parameters take the accent color before the secondary color, which is not the field
	 * order, so positional callers must pass accent fourth and secondary fifth.
	 */
	public ColorStyle(
		final String narrowText,
		final String wideText,
		final int primaryColor,
		final int accentColor,
		final int secondaryColor,
		final float secondaryFactor
	) {
		this.narrowText =narrowText;
		this.wideText = wideText;
		this.primaryColor = primaryColor;
		this.accentColor = accentColor;
		this.secondaryColor = secondaryColor;
		this.secondaryFactor = secondaryFactor;
	}
}

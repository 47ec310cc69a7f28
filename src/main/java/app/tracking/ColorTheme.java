/*
 * Builds a ColorTheme from raw strings. Create requires the four text arguments to be non-null and
 * turns the color strings into ints with Color.parseColor. It reads the factor only when a
 * secondary color is given, and falls back to defaults for the optional colors. It then pairs a
 * ThemeKey made from country and province with the resulting ColorStyle.
 */
package app.tracking;

import android.graphics.Color;

import errors.ValidationException;
import theme.ThemeKey;

public final class ColorTheme {

	public final ThemeKey identifier;
	public final ColorStyle style;

	public ColorTheme(ThemeKey identifier, ColorStyle style) {

		this.identifier = identifier;
		this.style = style;
	}

	/**
	 * Any exception from Color.parseColor or Float.parseFloat is rethrown as a ValidationException
	 * that keeps only the message.
	 */
	public static ColorTheme create(
		final String country,
		final String province,
		final String shortDesc,
		final String longDesc,
		final String colorAccentDesc,
		final String colorPrimaryDesc,
		final String colorSecondaryDesc,
		final String colorSecondaryFactorDesc
	) throws ValidationException {

		if (country == null) throw new ValidationException("country must not be null");
		if (province == null) throw new ValidationException("name must not be null");
		if (shortDesc == null) throw new ValidationException("narrowText must not be null");
		if (longDesc == null) throw new ValidationException("wideText must not be null");

		// The factor stays at 0.5 when no secondary color or no factor string is given.
		float colorSecondaryFactor = 0.5f;
		int colorAccent;
		int colorPrimary;
		int colorStatusBar;
		try {
			colorPrimary = Color.parseColor(colorPrimaryDesc);
			if (colorSecondaryDesc != null) {
				colorStatusBar = Color.parseColor(colorSecondaryDesc);
				// the factor is only read together with a secondary color
				if (colorSecondaryFactorDesc != null) {
					colorSecondaryFactor = Float.parseFloat(colorSecondaryFactorDesc);
					// Both bounds are inclusive, so "0" and "1" pass and "1.5" is rejected. The
					// ValidationException thrown here is caught below and rethrown with the same
					// message.
					if (colorSecondaryFactor < 0 || colorSecondaryFactor > 1) {
						throw new ValidationException("colorSecondaryFactory must be >= 0.0 and <= 1.0");
					}
				}
			} else {
				// With no secondary color, 0 is stored as the color and the factor keeps its
				// default.
				colorStatusBar = 0;
			}
			// The accent color defaults to Color.WHITE when absent.
			colorAccent = (colorAccentDesc != null) ? Color.parseColor(colorAccentDesc) : Color.WHITE;	
		} catch (Exception e) {
			throw new ValidationException(e.getMessage());
		}
		final ColorStyle colorStyle = new ColorStyle(
			shortDesc,
			longDesc,
			colorPrimary,
			colorAccent,
			colorStatusBar,
			colorSecondaryFactor
		);
		return new ColorTheme(new ThemeKey(country, province), colorStyle);
	}
}

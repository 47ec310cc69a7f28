/*
 * A plain value pair; the constructor checks nothing, so either part may be null.
 */
package theme;

/**
 * Identifies a color theme by country and province.
 */
public final class ThemeKey {

	public final String country;
	public final String province;

	public ThemeKey(final String country, final String province) {

		this.country = country;
		this.province = province;
	}
}

package icons;

/**
 * Style of a marker icon in one state.
 */
public final class IconStyle {
}

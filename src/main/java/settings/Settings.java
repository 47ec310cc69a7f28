/*
 * One process-wide instance with public mutable fields; TrackingManager holds it and changes mode
 * through setMode.
 */
package settings;

/**
 * Display and tracking settings of the app. mode 1 tracks the device's location, mode 2 a searched
 * place.
 */
public final class Settings {

	private static final Settings instance = new Settings();

	public boolean showPrimaryLabel = true;
	public boolean showSecondaryLabel = true;
	public int mode = 1;

	public static Settings getInstance() {

		return instance;
	}
}

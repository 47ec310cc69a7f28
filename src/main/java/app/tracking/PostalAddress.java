/*
 * Holds a street address as plain strings, plus a flag. It can be built empty, from given parts,
 * or from an android.location.Address with missing parts turned into "". It formats one- and
 * two-line text and fills gaps from another address. The helpers call length() and equals() on the
 * string fields, so those fields must not be null when the helpers run.
 */
package app.tracking;

public final class PostalAddress {

	public static final int NONE = 0;

	public String street;
	public String houseNumber;
	public String postalCode;
	public String city;
	public String countryCode;
	public boolean flagged;

	/**
	 * Every field starts as "", so the text helpers and isIncomplete work on an empty address.
	 */
	public PostalAddress() {

		street = "";
		houseNumber = "";
		postalCode = "";
		city = "";
		countryCode = "";
		flagged = false;
	}

	/**
	 * Values are stored as given and flagged is reset. Null arguments would make the text helpers
	 * throw.
	 */
	public PostalAddress(String street, String houseNumber, String postalCode, String city, String countryCode) {

		this.street = street;
		this.houseNumber = houseNumber;
		this.postalCode = postalCode;
		this.city = city;
		this.countryCode = countryCode;
		this.flagged = false;
	}

	public PostalAddress(android.location.Address address) {

		// Each missing part becomes "". For the city, the locality is preferred and the
		// sub-locality is used only when the locality is absent.
		this.street = (address.getThoroughfare() != null) ? address.getThoroughfare() : "";
		this.houseNumber = (address.getSubThoroughfare() != null) ? address.getSubThoroughfare() : "";
		this.postalCode = (address.getPostalCode() != null) ? address.getPostalCode() : "";
		if (address.getLocality() != null) {
			this.city = address.getLocality();
		} else if (address.getSubLocality() != null) {
			this.city = address.getSubLocality();
		} else {
			this.city = "";
		}
		this.countryCode = (address.getCountryCode() != null) ? address.getCountryCode() : "";
		flagged = false;
	}

	// leaves all fields unset
	public PostalAddress(int ignored) {
	}

	/**
	 * The house number appears only after a non-empty street. "Main St" with "5" gives "Main St
	 * 5", while an empty street gives "" even when a number is set.
	 */
	public final String getStreetLine() {
		// street HNr
		return street + ((street.length() > 0 && houseNumber.length() > 0) ? " " + houseNumber : "");
	}

	/**
	 * The space is added only when both parts are non-empty. With only a postal code, the result
	 * is that code alone.
	 */
	public final String getPostalCity() {
		// PLZ City
		return postalCode + ((postalCode.length() > 0 && city.length() > 0) ? " " : "") + city;
	}

	/**
	 * The comma depends on the street and city being non-empty, not on the formatted street line.
	 */
	public final String getStreetCity() {
		// street HNr, City
		return getStreetLine() + ((street.length() > 0 && city.length() > 0) ? ", " : "") + city;
	}

	/**
	 * The house number is not checked, so an address without one can still count as complete.
	 */
	public final boolean isIncomplete() {

		return (postalCode.equals("") || city.equals("") || street.equals("") || countryCode.equals(""));
	}

	/**
	 * Only empty fields are filled. Street and house number are copied together, so a set house
	 * number is overwritten whenever this street is empty.
	 */
	public final void mergeFrom(final PostalAddress postalAddress) {

		if (city.equals("")) city = postalAddress.city;
		if (postalCode.equals("")) postalCode = postalAddress.postalCode;
		if (street.equals("")) {
			street = postalAddress.street;
			houseNumber = postalAddress.houseNumber;
		}
		if (countryCode.equals("")) countryCode = postalAddress.countryCode;
	}

	@Override
	public final String toString() {

		// Gives the street line, a newline only if that line is non-empty, then the postal code
		// and city.
		return getStreetLine() + (getStreetLine().length() > 0 ? "\n" : "") + getPostalCity();
	}
}

/*
 * Mutable column/row pair with value equality, usable as a hash key only while its fields are left
 * unchanged.
 */
package app.tracking;

public final class GridPoint {

	public static final int NONE = 0;

	public int column;
	public int row;

	public GridPoint(final int column, final int row) {

		this.column = column;
		this.row = row;
	}

	@Override
	public final boolean equals(final Object o) {

		if (!(o instanceof GridPoint)) return false;

		final GridPoint gp = (GridPoint)o;
		return (row == gp.row && column == gp.column);
	}

	@Override
	public final int hashCode() {

		// Mixes both fields so that equal points hash alike. For example, (1,2) gives 33.
		// Different points can collide, such as (0,31) and (1,0), both giving 31, and equals still
		// tells them apart.
		return 31 * column + row;
	}

	/**
	 * Copy constructor, so the copy's later changes do not affect the source.
	 */
	public GridPoint(final GridPoint gp) {

		this.column = gp.column;
		this.row = gp.row;
	}
}

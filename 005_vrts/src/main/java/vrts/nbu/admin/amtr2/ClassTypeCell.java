/*
 * A table cell for a class type code that displays and sorts by that code's collatable string,
 * with a negative code giving an empty cell.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.ClassTypeStrings;
import vrts.shared.utilities.CollatableString;

/**
 * Sortable table cell holding the collatable display string of a class type code.
 */
public class ClassTypeCell
	implements Comparable<ClassTypeCell>, ActivityMonitorConstants {
	private int classValue = -1;
	private CollatableString collatableString = null;

	public ClassTypeCell(int code) {
		// A negative code leaves collatableString null, so toString returns an empty string.
		classValue = code;
		if (classValue >= 0)
			collatableString = ClassTypeStrings.getClassTypeCollatableString(classValue);
	}

	public CollatableString getCollatableString() {
		return collatableString;
	}

	public String toString() {
		return collatableString == null ? "" : collatableString.toString();
	}

	public int compareTo(ClassTypeCell classTypeCell) {
		CollatableString other = classTypeCell.getCollatableString();
		// Empty cells compare equal to each other and sort before any cell that has a string.
		if (collatableString == null)
			return other == null ? 0 : -1;
		return collatableString.compareTo(other);
	}
}

/*
 * Wraps a backup type code with a localized label that is built once in the constructor, and
 * orders cells by that label rather than by the numeric code.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

public class BackupTypeCell implements Comparable, ActivityMonitorConstants {

	private int backupTypeValue = -1;
	private CollatableString collatableString = null;

	public BackupTypeCell(int type) {
		backupTypeValue = type;
		// Runs while collatableString is still null, so toString takes the localizing branch;
		// later calls return the cached text.
		collatableString = new CollatableString(toString());
	}

	public int getValue() {
		return backupTypeValue;
	}

	public CollatableString getCollatableString() {
		return collatableString;
	}

	// Search uses localized strings
	public String toString() {
		if (collatableString == null) {
			String text = StringLocalizer.localizeJobSubtypeText(backupTypeValue);
			return text == null ? "" : text;
		} else {
			return collatableString.toString();
		}
	}

	public int compareTo(BackupTypeCell backupTypeCell) {
		return collatableString.compareTo(backupTypeCell.getCollatableString());
	}

	public int compareTo(Object o) {
		return compareTo((BackupTypeCell) o);
	}
} // of BackupTypeCell class

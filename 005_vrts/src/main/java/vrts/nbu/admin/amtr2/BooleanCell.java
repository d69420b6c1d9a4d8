/*
 * Shows an int flag as localized yes or no text, caches that text at construction and sorts cells
 * by it.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

public class BooleanCell implements Comparable<BooleanCell> {

	// show yes or no based on boolean value
	private int m_iValue = -1;
	private CollatableString m_collatableString = null;

	public BooleanCell(int value) {
		m_iValue = value;
		m_collatableString = new CollatableString(toString());
	}

	public CollatableString getCollatableString() {
		return m_collatableString;
	}

	public boolean getBooleanValue() {
		// Only positive values are true, so 0 and negatives both return false.
		if (m_iValue > 0) {
			return true;
		} else {
			return false;
		}
	}

	// Search uses toString(), so return localized strings
	public String toString() {
		if (m_collatableString == null) {
			String text = null;
			// Only exactly 0 shows the no text; any other value, negatives included, shows yes.
			if (m_iValue == 0) {
				text = StringLocalizer.localizeMiscellaneousText("text-no");
			} else {
				text = StringLocalizer.localizeMiscellaneousText("text-yes");
			}
			return text;
		} else {
			return m_collatableString.toString();
		}
	}

	public int compareTo(BooleanCell booleanCell) {
		return m_collatableString.compareTo(booleanCell.getCollatableString());
	}

} // of BooleanCell class

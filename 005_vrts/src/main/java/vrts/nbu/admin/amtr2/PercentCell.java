package vrts.nbu.admin.amtr2;

import java.io.Serializable;
import java.text.MessageFormat;

public final class PercentCell
		implements Comparable<PercentCell>, Serializable {
	private static final long serialVersionUID = 6883374721315876112L;

	/** Initialize the message format. */
	protected final static MessageFormat percentCompleteFormat =
		new MessageFormat(StringLocalizer.localizeJobInfoString("job-percent-complete-label", null));

	final int percentValue;

	final String displayValue;

	public PercentCell(int n) {
		// Percent value.
		percentValue = n;
		// Build the update object.
		Object[] params = new Object[1];
		params[0] = new Integer(percentValue);
		displayValue = percentCompleteFormat.format(params);
	}

	public PercentCell(String n) {

		int value = 0;

		// Percent value may be a String like `75%' or a raw integer.
		try {
			// An input such as " 75 " parses directly to 75.
			value = Integer.parseInt(n.trim());
		}
		catch (NumberFormatException ex) {
			try {
				// As a fallback, the last character is dropped, so "75%" gives 75 and "75 %" gives
				// 75, while "abc" gives 0.
				value = Integer.parseInt(n.substring(0, Math.max(0, n.length() - 1)).trim());
			}
			catch (NumberFormatException ex2) {
				// If parse fails, use 0 value.
				value = 0;
			}                      // end catch (NumberFormatException)
		}                                  // end catch (NumberFormatException)

		// Percent value.
		percentValue = value;
		// Build the update object.
		Object[] params = new Object[1];
		params[0] = new Integer(percentValue);
		displayValue = percentCompleteFormat.format(params);
	}

	public int getValue() {
		return percentValue;
	}

	@Override
	public String toString() {
		return displayValue;
	}

	public int compareTo(PercentCell c) {
		// Both cells are ordered by their percent values, including -1.
		return Integer.compare(percentValue, c.getValue());
	}


	/**
	 * Overriding Object.equals()
	 * Returns true if the given object has the same class and percent value
	 * as this object, otherwise returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		else if (this.getClass() != o.getClass()) {
			return false;
		}
		return ((PercentCell) o).getValue() == this.percentValue;
	}

	@Override
	public int hashCode() {
		// The hash uses the same single field as equals, so equal cells always hash alike.
		return percentValue;
	}
}

/*
 * Formats numbers with the default locale, shows LB_Unlimited for the Long value
 * Integer.MAX_VALUE, and shows empty text for null.
 */
package vrts.nbu.admin.sumgmt2;

import java.text.NumberFormat;

import vrts.common.swing.table.DefaultVTableNumberRenderer;

public class MaxFragSizeCellRenderer extends DefaultVTableNumberRenderer implements LocalizedConstants {
	protected void setValue(Object value) {

		NumberFormat formatter = NumberFormat.getInstance();
		if (value instanceof Long) {
			// Only Long values are compared here; an Integer with the same value is formatted as a
			// plain number.
			if (((Long) value).doubleValue() == 2147483647D) {
				setText(LB_Unlimited);
			} else {
				setText(formatter.format(value));
			}
		} else if (value == null) {
			setText("");
		} else {
			setText(formatter.format(value));
		}
	}

}

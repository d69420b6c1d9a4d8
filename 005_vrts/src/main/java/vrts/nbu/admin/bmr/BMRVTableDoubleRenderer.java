package vrts.nbu.admin.bmr;

import java.text.NumberFormat;

import vrts.common.swing.table.DefaultVTableDoubleRenderer;

/**
 * Table renderer for numeric values. It shows every value with exactly
 * four fraction digits and without grouping separators.
 */
public class BMRVTableDoubleRenderer extends DefaultVTableDoubleRenderer	{
	/**
	 * NumberFormat
	 */
	private NumberFormat formatter;
	
	/**
	 * Set value overwrite this method so that we can do something
	 * on the data that we get during rendering.
	 * @param value to set 
	 */
	protected void setValue(Object value) {
		// The formatter is built once on first use and follows the default locale. In an English
		// locale, 1234.5 shows as "1234.5000". A null value shows as empty text.
		if (formatter == null) {
			formatter = NumberFormat.getInstance();
			formatter.setGroupingUsed(false);
			formatter.setMaximumFractionDigits(4);
			formatter.setMinimumFractionDigits(4);
		}
		setText((value == null) ? "" : formatter.format(value));
	}
}

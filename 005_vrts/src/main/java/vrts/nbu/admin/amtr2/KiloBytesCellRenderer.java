package vrts.nbu.admin.amtr2;

import java.text.NumberFormat;

import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.shared.LocalizedConstants;

/**
 * Renderer for cells that display kilobytes.
 */
public class KiloBytesCellRenderer
	extends DefaultVTableCellRenderer
	implements ActivityMonitorConstants
{
	/**
	 * Sets the value of the renderer as a formatted, right-aligned number.
	 * The maximum int value is shown as unlimited.
	 * @param value value of renderer
	 */
	protected void setValue(Object value)
	{
		NumberFormat formatter = NumberFormat.getInstance();

		if(value instanceof Long)
		{
			// Only a Long equal to Integer.MAX_VALUE shows as unlimited; an Integer holding the
			// same value is formatted as a number.
			if (((Long) value).doubleValue() == 2147483647.0)
				setText(LocalizedConstants.LB_Unlimited);
			else
				setText(formatter.format(value));
		}
		else if(value == null)
			setText("");
		else
			setText(formatter.format(value));

		setHorizontalAlignment(RIGHT);

	}


}

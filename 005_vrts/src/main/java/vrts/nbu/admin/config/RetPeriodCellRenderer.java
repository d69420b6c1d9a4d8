/*
 * Shows a RetPeriodCell in a table cell using its toString text, and shows an empty cell when the
 * value is null.
 */
package vrts.nbu.admin.config;

import vrts.common.swing.table.DefaultVTableCellRenderer;

public class RetPeriodCellRenderer extends DefaultVTableCellRenderer implements HPConstants
{   
   protected void setValue(Object value)
   {
        if(value != null)
        {
            RetPeriodCell cell = (RetPeriodCell) value;

            setText(cell.toString());
        }
        else
        {
            setText("");
        }
   }
}

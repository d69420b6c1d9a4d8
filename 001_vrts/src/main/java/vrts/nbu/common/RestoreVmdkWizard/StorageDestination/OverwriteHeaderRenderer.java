/*
 * Renders a JTable header cell as a label with the header's font and border, greyed out while
 * disableColumn(true) is in effect.
 */
package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class OverwriteHeaderRenderer extends DefaultTableCellRenderer
{

	private boolean disableColumn = false;

	public OverwriteHeaderRenderer() 
	{
		this.setBorder(UIManager.getBorder("TableHeader.cellBorder"));		
	}
	
	public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) 
	{
		JTableHeader head = (table != null)
				? table.getTableHeader() : null;
		
		if (value instanceof String)
		{
			this.setText((String) value);
			if (head != null)
			{
				this.setFont(head.getFont());
			}
		}
		// One renderer instance serves every header cell, so the enabled state is reset on each
		// call before the flag is applied.
		this.setEnabled(true);
		//If the column is disabled, render the header disabled.
		if(disableColumn )
		{
			this.setEnabled(false);
		}
		return this;

	}
	public void disableColumn(boolean bvalue)
	{
		disableColumn = bvalue;
		// Passing false only clears the flag; the label becomes enabled again on the next render
		// call.
		if(disableColumn)
		{
			this.setEnabled(false);
		}
	}
}

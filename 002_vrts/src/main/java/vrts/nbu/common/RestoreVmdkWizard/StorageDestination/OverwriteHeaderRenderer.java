/*
 * Header renderer that draws column titles with the table header's font and cell border, and can
 * show its column greyed out through disableColumn.
 */
package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class OverwriteHeaderRenderer extends DefaultTableCellRenderer {
	private boolean disableColumn = false;
	
	public OverwriteHeaderRenderer(){
		this.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}
	
	public Component getTableCellRendererComponent(JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,
                                                  int column){
		// A null table or header skips the text and font update and leaves the previous text in
		// place.
		JTableHeader head = table != null ? table.getTableHeader() : null;
		if (value instanceof String && head != null){
			setText((String)value);
			setFont(head.getFont());
		}
		// The enabled state is reset on every call and then reapplied from the flag, so clearing
		// the flag takes effect on the next repaint.
		setEnabled(true);
		if (disableColumn){
			setEnabled(false);
		}
		return this;
	}
	 
	/**
	 * Disabling applies at once; re-enabling waits for the next getTableCellRendererComponent
	 * call.
	 */
	public void disableColumn(boolean bvalue){
		disableColumn = bvalue;
		if (disableColumn){
			setEnabled(false);
		}
	}
}

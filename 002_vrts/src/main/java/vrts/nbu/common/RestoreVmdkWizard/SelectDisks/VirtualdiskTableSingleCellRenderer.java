/*
 * Renders each virtual-disk table cell on one shared opaque label. Text cells get the string as
 * both text and tooltip, and in column 0 a disk name missing from the validForRestore list gets
 * the invalid-file-system icon from VirtualdiskTableCellRenderer. Colors are fixed to black on
 * white whether or not the cell is selected.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class VirtualdiskTableSingleCellRenderer implements TableCellRenderer {
	// Column Positions
	public static final int COLUMN_VIRTUALDISKNAME = 0;

	private JLabel label = null;
	// Properties
	Vector<String> validForRestore = new Vector<>();
	/**
	 * Stays -1 until the first render call sets a row height; after that, later calls skip
	 * setRowHeight.
	 */
	private int rowHeight = -1;
	
	public static final int ROW_HEIGHT = 30;

	public VirtualdiskTableSingleCellRenderer() {
		label = new JLabel("");
		label.setOpaque(true);
	}
	
	/**
	 * Replaces the list by reference; names are matched with Vector.contains, that is by equals.
	 */
	public void setvalidForRestore(Vector<String> validforrestore) {
		this.validForRestore = validforrestore;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		JComponent comp = label;

		if (value instanceof String) {
			label.setText((String) value);
			
			if ( column == COLUMN_VIRTUALDISKNAME ) {
				// Get the virtual disk name
				String vmdkname = (String) value;
				// The icon is cleared first because the one label is reused for every cell, so a
				// valid disk does not inherit the previous cell's icon.
				label.setIcon(null);
				
				// Update label Icon
				if ( !validForRestore.contains(vmdkname) ) {
					label.setIcon(VirtualdiskTableCellRenderer.INVALIDFS_IMAGE);
					label.setHorizontalAlignment(SwingConstants.LEFT);
				}
			}
			//Set the ToolTip
			label.setToolTipText((String) value);
		}

		comp.setBackground(Color.WHITE);
		comp.setForeground(Color.BLACK);
		if ( rowHeight == -1 ) {
			table.setRowHeight(row, VirtualdiskTableSingleCellRenderer.ROW_HEIGHT);
			rowHeight = VirtualdiskTableSingleCellRenderer.ROW_HEIGHT;
		}

		
		return comp;
	}
}

/*
 * Renders a one-column table of virtual-disk names with one shared label. A name gets the shared
 * warning icon unless it appears in the validForRestore list that the caller provides through its
 * setter. Backgrounds are always white, the selection flag is not applied, and the first call sets
 * a 30-pixel row height.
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

public class VirtualdiskTableSingleCellRenderer implements TableCellRenderer
{
	
	public static final int COLUMN_VIRTUALDISKNAME = 0;
	private JLabel label = null;

	Vector<String> vmdkswithNoFS = new Vector<String>();
	/**
	 * Starts empty, so before setvalidForRestore is called every name is drawn with the warning
	 * icon.
	 */
	Vector<String> validForRestore = new Vector<String>();
	public void setNoFS(Vector<String> vmdksnofs) {
		vmdkswithNoFS = vmdksnofs;
	}
	/**
	 * Replaces the list reference rather than copying it, so later changes to the caller's Vector
	 * affect rendering.
	 */
	public void setvalidForRestore(Vector<String> validforrestore) {
		validForRestore = validforrestore;
	}

	private int rowHeight = -1;
	public static final int ROW_HEIGHT = 30;						

	public VirtualdiskTableSingleCellRenderer()
	{
		label = new JLabel("");
		label.setOpaque(true);
		
	  }

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)

	{
		JComponent comp = label;
		if (value instanceof String) {
			label.setText((String)value);
			if (column == COLUMN_VIRTUALDISKNAME) {
				String vmdkname = (String)value;
				label.setIcon(null);
				// Vector.contains uses equals, so the cell text must match an entry exactly;
				// "disk1" is not matched by "Disk1" and gets the warning.
				if (!validForRestore.contains(vmdkname)) {
					label.setIcon(VirtualdiskTableCellRenderer.INVALIDFS_IMAGE);
					label.setHorizontalAlignment(SwingConstants.LEFT);
				}
			}
			label.setToolTipText((String)value);
		}
		
		comp.setBackground(Color.WHITE);
		comp.setForeground(Color.BLACK);
		
		// Same once-only sentinel as the other renderers: -1 until the first call, then 30.
		if(rowHeight == -1){
			table.setRowHeight(row, ROW_HEIGHT);
			rowHeight= ROW_HEIGHT;
		}
		return comp;
	}
}

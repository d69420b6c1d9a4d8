package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//A generic renderer class that renders JCheckBox, JLabel 
public class OverwriteTableCellRenderer implements TableCellRenderer 
{
	public static final int ROW_HEIGHT = 30;
	
	private JLabel label = null;	
	private JCheckBox checkbox = null;
	
	/* Selection color */
	private static final Color selectioncolor = new Color(229, 239, 251);

	private boolean disableCheck = false;
	
	public OverwriteTableCellRenderer() 
	{
		label = new JLabel("");
		checkbox = new JCheckBox("");
		checkbox.setHorizontalAlignment(JCheckBox.CENTER);
		checkbox.setBorderPaintedFlat(false);		
		checkbox.setFocusPainted(true);
		checkbox.setRequestFocusEnabled(true);
	}
	
	/**
	 * Label Content is center aligned.
	 */
	public void setLabelCenterAligned()
	{
		label.setHorizontalAlignment(JLabel.CENTER);
	}
	
	/**
	 * This method is used for decoring a column data based on the Class type.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) 
	{
		// Any value that is neither Boolean nor String, null included, falls back to the label and
		// leaves its previous text unchanged.
		JComponent comp = label;
		
		if ( value instanceof Boolean ) {
            comp = checkbox;
            checkbox.setSelected(((Boolean)value).booleanValue());
            if(hasFocus)
            	checkbox.requestFocus();
            // This flag is separate from the model's disableCheckbox flag. Set both together, or a
            // greyed checkbox could still be edited, or the reverse.
            checkbox.setEnabled(!disableCheck);
        } else if ( value instanceof String ) {
            label.setText((String)value);
            label.setToolTipText((String)value);
            label.setOpaque(true);
            comp = label;
        } 
        if (comp != null) 
        {
        	// Set the cell background color depending on the selection
        	comp.setBackground(Color.WHITE);
        	comp.setForeground(Color.BLACK);
        	// if this row is selected
        	if(isSelected)
        	{        	
        		comp.setBackground(selectioncolor);        		
        	}  
        	/* To increase the rowheigh of the JTable cells*/
        	table.setRowHeight(row, ROW_HEIGHT);
        }
		
		return comp;
	}
	
	public void disableCheckbox(boolean bvalue)
	{
		disableCheck = bvalue;
	}
}

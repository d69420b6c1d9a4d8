/*
 * Renders the cells of a storage service table from the row's StorageServiceInfo. Suspended
 * services are drawn in gray with the gray icon in column 0, and active ones in black with the
 * normal icon. Column 3 shows localized Suspended or Active text in place of its cell value, and
 * all other columns show the value's toString.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

class StorageServiceTableCellRenderer extends DefaultVTableCellRenderer
{
    
    ImageIcon m_IconNormal;
    ImageIcon m_IconGray;
    
    public StorageServiceTableCellRenderer(ImageIcon iconGray, ImageIcon iconNormal)
    {
        m_IconGray = iconGray;
        m_IconNormal = iconNormal;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
    	boolean isSelected, boolean hasFocus, int row, int column) 
    {
		
		// A null value returns the renderer as-is without calling super, so it keeps whatever
		// text, icon and colours the previous cell left on it.
		if( value == null)
		{
			return this;
		}
    	Component c = super.getTableCellRendererComponent(table,value,isSelected, hasFocus, row, column);
    	JVTable jvtable = (JVTable)table; 
    	VTableEnhancedModel model = (VTableEnhancedModel)jvtable.getDataModel(); 
    	// The view row is converted to a model row because the table's display order can differ
    	// from the model's order. A result of -1 skips all the status styling.
    	int modelrow = jvtable.convertRowIndexToTableModel(row);
    	setForeground(table.getForeground());
    	setOpaque(true);
    	/*
    	 * A suspended storage service is shown in gray,
    	 * otherwise in black
    	 */
    	if( modelrow != -1 )
    	{
    		// The cast requires every model row object to be a StorageServiceInfo.
    		StorageServiceInfo obj =(StorageServiceInfo)model.getRowObject(modelrow); 		
    		boolean isSuspended = obj.isSuspended();
    		if( isSuspended )
    		{
    			setForeground(Color.gray);
    			if(column ==0)
    			{
    				setIcon(m_IconGray);
    			}
    		}
    		else
    		{
    			setForeground(Color.black);
    			if(column == 0)
    			{
    				setIcon(m_IconNormal);
    			}
    		}
    		// The column 3 text is chosen from the suspended flag rather than from the cell value.
    		if(column == 3)
    		{
    			setText(isSuspended? vrts.nbu.admin.config.LocalizedConstants.LB_Suspended
    					: vrts.nbu.admin.config.LocalizedConstants.LB_Active);
    		}
    		else
    		{
    			setText(value.toString());
    		}
    		
    	}
    	return c;
    } 
}

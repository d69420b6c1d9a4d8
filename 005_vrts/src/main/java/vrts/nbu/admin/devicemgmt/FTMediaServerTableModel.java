package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTTargetDeviceInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Table of FTTargetDeviceInfo rows showing only the server HBA port and server LUN ID.
 */
public class FTMediaServerTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants {
	/**
	 * columnIDs and columnHeaders must stay the same length and order, and getValueAt cases 0 and
	 * 1 must follow that order.
	 */
	private String[] columnIDs = new String[]{"CH_ServerHBA", "CH_ServerLUN"};
	private String[] columnHeaders = new String[]{LocalizedConstants.CH_ServerHBA, LocalizedConstants.CH_ServerLUN};	
	private ArrayList m_FTTargetDeviceInfo = null;
	
	public FTMediaServerTableModel() {
		m_FTTargetDeviceInfo = new ArrayList();
    }
    
    public FTMediaServerTableModel( ArrayList ftTargetDeviceInfo ) {
		// A null list is accepted: getRowCount reports 0.
		setData(ftTargetDeviceInfo) ;		
    }

    public void setData( ArrayList ftTargetDeviceInfo ) {
    	// The list is kept by reference, so later changes to it need another setData or a table
    	// event to be shown.
    	m_FTTargetDeviceInfo = ftTargetDeviceInfo;	
        fireTableDataChanged();
    }
    
    public static final ImageIcon m_ImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_FT_Target_Devices)));
    
	public Icon getSmallIcon(int rowIndex) {
        return m_ImageIcon;
    }

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

    public Object getRowKey(int row) {
    	// Every element must be an FTTargetDeviceInfo, or the cast throws ClassCastException.
    	return ((FTTargetDeviceInfo)m_FTTargetDeviceInfo.get(row)).getKey();
    }

    public Object getRowObject(int row) {
        return m_FTTargetDeviceInfo.get(row);
    }

    /**
     * should return a unique string describing the type of objects represented by 
     * the model. The ObjectView uses this string to remember the state of the 
     * table (order of columns, size...) 
     */
    public String getModelIdentifier() {
        return "FTTargetDeviceTableModel";
    }

    public String getColumnIdentifier(int columnIndex) {
        return columnIDs[columnIndex];
    }

    /**
     * Returns the most specific superclass for all the cell values
     * in the column.
     *
     * @param  column  the index of column
     * @return the common ancestor class of the object values in the model.
     */
    public Class getColumnClass(int column) {
        return CollatableString.class;
    }

    public int getRowCount() {
        int rowCount = 0;
        if (m_FTTargetDeviceInfo != null) {
    		rowCount = m_FTTargetDeviceInfo.size();
    	}
    	return rowCount;
    }
    
    public int getColumnCount() {
        // Column count comes from columnIDs, so columnHeaders needs at least as many entries.
        return columnIDs.length;
    }
    
    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
    	
    	String strValue = null;
    	
    	switch(columnIndex) {			
			case 0 : strValue = String.valueOf( ((FTTargetDeviceInfo)m_FTTargetDeviceInfo.get(rowIndex)).getServerHBAPortNumber());
					 break;
			case 1 : strValue = String.valueOf( ((FTTargetDeviceInfo)m_FTTargetDeviceInfo.get(rowIndex)).getServerLUNID());
					 break;
			// An out-of-range column gets a plain empty String rather than a CollatableString.
			default: return "";
    	}
		return new CollatableString(strValue);
	}

}

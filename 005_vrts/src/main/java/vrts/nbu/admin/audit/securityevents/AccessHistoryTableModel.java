/*
 * Adapts a list of access history records to an eight-column table. Each column ID equals its
 * position, so a column index picks one getter of AccessHistoryDetails directly. The panel
 * replaces or clears the list through setData and clearTableData, and each of these fires a full
 * data change. A small icon on each row reflects that record's status ID.
 */
package vrts.nbu.admin.audit.securityevents;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryDetails;

public class AccessHistoryTableModel extends BaseInfoTableModel implements
	LocalizedConstants {
    
    private static final long serialVersionUID = 1L;
	/**
	 * Status IDs matched in getSmallIcon; any other value shows the unknown icon.
	 */
	private static final int FAILED = 0;
    private static final int SUCCESS = 1;
    private ImageIcon loginSuccessIcon;
    private ImageIcon loginFailedIcon;
    private ImageIcon loginUnknownIcon;
    private ArrayList<AccessHistoryDetails> loginHistory = null;

    private static final int COL_ID_date = 0;
    private static final int COL_ID_Status = 1;
    private static final int COL_ID_attemptBy = 2;
    private static final int COL_ID_LoggedFromHost = 3;
    private static final int COL_ID_loggedToHost = 4;
    private static final int COL_ID_HostType = 5;
	private static final int COL_ID_AccessedFrom = 6;
    private static final int COL_ID_desc = 7;

    /**
     * Used only to size columnClasses; the column count comes from columnIDs, so slot 8 here stays
     * unset.
     */
    private static final int NUM_COLUMNS = 9;
    /**
     * Each ID equals its position, and columnHeaders and columnClasses follow the same order;
     * adding or moving a column means changing the IDs, both arrays and the getValueAt switch
     * together.
     */
    private int[] columnIDs = { COL_ID_date, COL_ID_Status, COL_ID_attemptBy,
	    COL_ID_LoggedFromHost, COL_ID_loggedToHost, COL_ID_HostType,
	    COL_ID_AccessedFrom, COL_ID_desc };

    private String[] columnHeaders = { COL_Date, CH_Status, COL_Attempted_By,
	    CH_LoggedFromHost, CH_loggedToHost, CH_Host_Type, CH_AccessedFrom,
	    COL_DESCRIPTION };

    private static Class[] columnClasses = new Class[NUM_COLUMNS];
    static {
        columnClasses[COL_ID_desc] = String.class;
        columnClasses[COL_ID_attemptBy] = String.class;
	columnClasses[COL_ID_LoggedFromHost] = String.class;
	columnClasses[COL_ID_loggedToHost] = String.class;
	columnClasses[COL_ID_HostType] = String.class;
        columnClasses[COL_ID_Status] = String.class;
        columnClasses[COL_ID_date] = Date.class;
		columnClasses[COL_ID_AccessedFrom] = String.class;
    }

    public AccessHistoryTableModel() {
	loginHistory = new ArrayList<AccessHistoryDetails>();
	loginSuccessIcon = new ImageIcon(URL_PNG_Access_History_Success);
	loginFailedIcon = new ImageIcon(URL_PNG_Access_History_Failed);
	loginUnknownIcon = new ImageIcon(URL_PNG_Access_History_Unknown);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list reach the table;
     * the previous list is emptied first. A null list reads as zero rows in getRowCount.
     */
    public void setData(ArrayList<AccessHistoryDetails> p_data) {
	loginHistory.clear();
	loginHistory = p_data;
	fireTableDataChanged();
    }

    public void clearTableData() {
	loginHistory.clear();
	fireTableDataChanged();
    }

	public Object getRowKey(int row) {
	return loginHistory.size();
    }

    @Override
	public Object getRowObject(int p_row) {
	return loginHistory.get(p_row);
    }

	public String getModelIdentifier() {
	return AccessHistoryTableModel.class.getName();
    }

	public String getColumnIdentifier(int columnIndex) {
	return String.valueOf(columnIDs[columnIndex]);
    }

    @Override
	public int getColumnCount() {
	return columnIDs.length;
    }

    @Override
	public int getRowCount() {
	return (loginHistory != null) ? loginHistory.size() : 0;
    }

    @Override
	public Class<?> getColumnClass(int column) {
	return columnClasses[column];
    }

    /**
     * Returns null for every cell while the list is empty; otherwise the column index is matched
     * against the IDs, which works because each ID equals its position.
     */
    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
	if (loginHistory.isEmpty())
	    return null;
	AccessHistoryDetails rowObj = loginHistory.get(rowIndex);
	switch (columnIndex) {
	case COL_ID_date:
	    return rowObj.getDate();
	case COL_ID_Status:
	    return rowObj.getStatus();
	case COL_ID_attemptBy:
	    return rowObj.getAttemptedBy();
	case COL_ID_LoggedFromHost:
	    return rowObj.getOriginFromHost();
	case COL_ID_loggedToHost:
	    return rowObj.getLoggedInToHost();
	case COL_ID_HostType:
	    return rowObj.getHostType();
	case COL_ID_AccessedFrom:
		return rowObj.getAccessFrom();
	case COL_ID_desc:
	    return rowObj.getDescription();
	default:
	    return null;
	}
    }

    @Override
	public String getColumnName(int column) {
	return columnHeaders[column];
    }

	/**
	 * Status ID 1 maps to the success icon and 0 to the failed icon; any other ID, such as 2, gets
	 * the unknown icon.
	 */
	public Icon getSmallIcon(int rowIndex) {
	AccessHistoryDetails accHistory = loginHistory.get(rowIndex);
	if (accHistory.getStatusId() == SUCCESS)
	    return loginSuccessIcon;
	else if (accHistory.getStatusId() == FAILED)
	    return loginFailedIcon;
	else
	    return loginUnknownIcon;
    }

	public Icon getLargeIcon(int rowIndex) {
	return null;
    }
}

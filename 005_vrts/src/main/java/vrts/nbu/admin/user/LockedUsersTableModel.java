package vrts.nbu.admin.user;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.user.constants.Constants;
import vrts.nbu.admin.icache.user.constants.LocalizedConstants;
import vrts.nbu.admin.icache.user.dto.UserInfo;

/**
 * Table model for displaying locked users list to the user
 *
 *
 */
public class LockedUsersTableModel extends AbstractTableModel implements
        LocalizedConstants,
        VMultiViewIconModel, VMultiViewModel, Constants{

    /**
     * To support serialization of class
     */
    private static final long serialVersionUID = 1L;
    private ArrayList<UserInfo> userDetailList = new ArrayList<UserInfo>();
    /**
     * Indices are filled out of order: 2 is status and 3 is locked-since. Both arrays and the
     * getValueAt switch must agree on these positions.
     */
    static String[] columns = new String[5];
    private static Class[] columnClasses = new Class[5];
    static {
        columns[0] = CH_UserName;
        columns[1] = CH_DomainName;
        columns[3] = CH_LockedSince;
        columns[2] = CH_Status;
        columns[4] = CH_Remark;
        columnClasses[0] = String.class;
        columnClasses[1] = String.class;
        columnClasses[2] = String.class;
        columnClasses[4] = String.class;
        // Declaring Date lets the table render this column as a date rather than as text.
        columnClasses[3] = Date.class;
    }

    /**
     * Updates the list for updated details.
     * 
     * @param data
     */
    public void updateTableData(ArrayList<UserInfo> data) {
        userDetailList.clear();
        // The caller's list is kept by reference, not copied. Later clearTableData and
        // updateUserRecord calls change that same list.
        userDetailList = data;
        fireTableDataChanged();
    }

    /**
     * Clears the users list.
     */
    public void clearTableData() {
        userDetailList.clear();
        fireTableDataChanged();
    }

    /**
     * Updates user record details.
     * 
     * @param user
     *            , with updated details
     */
    public void updateUserRecord(UserInfo user) {
        // The record replaces the entry equal to it in place. The user must already be present,
        // because an index of -1 makes set throw.
        userDetailList.set(getIndex(user), user);
        fireTableDataChanged();
    }

    /**
     * Returns the user record index
     * 
     * @param user
     * @return the index of the user in the list, or -1 if absent
     */
    public int getIndex(UserInfo user) {
        // Matching uses UserInfo.equals, and the result is -1 when no entry matches.
        return userDetailList.indexOf(user);
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    @Override
    public int getRowCount() {
        return userDetailList.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // With no rows every cell is null, guarding against calls after the list was cleared.
        if (userDetailList.isEmpty())
            return null;
        UserInfo rowObj = userDetailList.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return rowObj.getUserName();
        case 1:
            // A domain of "NOT_APPLICABLE" in any letter case is shown as dashes. getDomainName
            // must not return null here.
            return rowObj.getDomainName().equalsIgnoreCase(
                    "NOT_APPLICABLE") ? "-----" : rowObj.getDomainName();
        case 2:
            return rowObj.isUserLocked() ? STATUS_LOCKED : STATUS_ACTIVE;
        case 3:
            return rowObj.getLockedTime();
        case 4:
            return rowObj.getRemark();
        default:
            return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    /***************************************************************************
     * Overrides VMultiViewModel methods
     **************************************************************************/

    /**
     * Description copied from interface: VMultiViewModel
     * 
     * @see vrts.common.swing.VMultiViewModel#getRowObject(int)
     */
    @Override
    public Object getRowObject(int row) {
        return userDetailList.get(row);
    }

    /**
     * Description copied from interface: VMultiViewModel
     * 
     * @see vrts.common.swing.VMultiViewModel#getRowKey(int)
     */
    public Object getRowKey(int row) {
        // The UserInfo itself serves as the row key, so row identity follows UserInfo equality.
        return userDetailList.get(row);
    }

    /**
     * Description copied from interface: VMultiViewModel
     * 
     * @see vrts.common.swing.VMultiViewModel#getModelIdentifier()
     */
    public String getModelIdentifier() {
        return "LockedUsersTableModel";
    }

    /**
     * Description copied from interface: VMultiViewModel
     * 
     * @see vrts.common.swing.VMultiViewModel#getColumnIdentifier(int)
     */
    public String getColumnIdentifier(int columnIndex) {
        return columns[columnIndex];
    }

    /***************************************************************************
     * Overrides VMultiViewIconModel methods
     **************************************************************************/

    /**
     * Description copied from interface: VMultiViewIconModel
     * 
     * @see vrts.common.swing.VMultiViewIconModel#getSmallIcon(int)
     */
    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    /**
     * Description copied from interface: VMultiViewIconModel
     * 
     * @see vrts.common.swing.VMultiViewIconModel#getLargeIcon(int)
     */
    public Icon getLargeIcon(int rowIndex) {
        return null;
    }

}// end of LockedUsersTableModel

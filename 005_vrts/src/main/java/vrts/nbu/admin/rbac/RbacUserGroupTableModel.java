package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

/**
 * Table model listing users and groups, one row per RbacUserOrGroupInfo, with name and domain
 * columns.
 */
public class RbacUserGroupTableModel
extends BaseInfoTableModel
implements LocalizedConstants {

    private ArrayList<RbacUserOrGroupInfo> m_UserinfoList = new ArrayList<RbacUserOrGroupInfo>();
    private ImageIcon  userTypeUserIcon_ = new ImageIcon(vrts.nbu.admin.icache.LocalizedConstants.URL_User_Type_User);

    /**
     * Model column order is the enum declaration order: column index col maps to columns[col], so
     * reordering the constants reorders the columns.
     */
    private enum COLS {

             /**
              * id is the column identifier returned by getColumnIdentifier, and hdr is the header
              * text shown.
              */
             USER_GROUP_NAME   ("UserGroup", LocalizedConstants.CH_RbacUSRGRP, String.class),
             DOMAIN            ("Domain", LocalizedConstants.CH_RbacDomain, String.class);

         final String id;
         final String hdr;
         final Class<?> cl;


         COLS(String _id, String _hdr, Class<?> _cl) {
             id = _id;
             hdr = _hdr;
             cl = _cl;
         }
    };

    /**
     * Cached because values() builds a new array on every call.
     */
    private static final COLS columns[] = RbacUserGroupTableModel.COLS.values();
    /**
     * Identifies this model for column-order customization.
     */
    private static final String TABLE_IDENTIFIER = "RBACUSERGROUP";

    /**
     * For use with VTableModel, identifies this model used for column
     * order customization.
     *
     * @return String identifier
     */
    public String getModelIdentifier() {
        return RbacUserGroupTableModel.TABLE_IDENTIFIER;
    }

    /**
     * Returns the number of columns in the model.
     *
     * @return columns int size of columns
     */
    public int getColumnCount() {
        return RbacUserGroupTableModel.columns.length;
    }

    /**
     * Returns the incoming column index's name.
     *
     * @param col De column Number
     * @return String Name of given column index
     */
    public String getColumnName(int col) {
        return RbacUserGroupTableModel.columns[col].hdr;
    }

    /**
     * @param col De column Number
     * @return Class Value of given column
     */
    public Class<?> getColumnClass(int col) {
        return RbacUserGroupTableModel.columns[col].cl;
    }

    /**
     * Returns an unique identifier for a column.
     *
     * @param col De column Number
     * @return string Identifier for a column
     * If column was found then a non-null identifier is expected
     */
    public String getColumnIdentifier(int col) {
        return RbacUserGroupTableModel.columns[col].id;
    }

    /**
     * @return int Number of rows
     */
    public int getRowCount() {
        // A null list counts as zero rows, since setTableData stores whatever it is given.
        return m_UserinfoList == null ? 0 : m_UserinfoList.size();
    }

    /**
     * @param userinfo user or group information
     */
    public void setTableData(ArrayList<RbacUserOrGroupInfo> userinfo) {

        // The list is stored, not copied, so later changes to it by the caller are seen by this
        // model without any event being fired.
        m_UserinfoList = userinfo;
        fireTableDataChanged();
    }

    /**
     * <p>
     * getRowKey
     * </p>.
     *
     * @param row De row number
     * @return Object the object
     */
    public Object getRowKey(int row) {
        // Rows are keyed by the user or group's own key, not by position.
        return m_UserinfoList.get(row).getKey();
    }

    /**
     * @param row De row number
     * @return RbacUserOrGroupInfo UserOrGroup Information
     */
    public RbacUserOrGroupInfo getRowObject(int row) {
        return (RbacUserOrGroupInfo ) m_UserinfoList.get(row);
    }

    /**
     * Get value at  given row/column.
     * @param row Row in table
     * @param colIdx Column in table
     * @return column Object - The value of this row/column
     */
    public Object getValueAt(int row, int colIdx) {
    	RbacUserOrGroupInfo info = m_UserinfoList.get(row);
        switch (columns[colIdx])
        {
           case USER_GROUP_NAME:
                return info.getName();
           case DOMAIN:
                return info.getDomain();
           default:
                // Unreachable while every COLS constant has its own case.
                return "";
        }

    }

    /**
     *
     * @param rowIndex Row index
     * @return small icon
     */
    public Icon getSmallIcon(int rowIndex) {
        // Every row shows the user icon, including rows for groups.
        return userTypeUserIcon_;
    }

    /**
     *
     * @param rowIndex Row index
     * @return large icon
     */
    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

}

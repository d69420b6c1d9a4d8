package vrts.nbu.admin.rbac;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

/**
 * RbacRolesTableModel
 * This class defines the table model for roles panel
 * 
 *
 *
 */

public class RbacRolesTableModel extends BaseInfoTableModel implements LocalizedConstants {
    /**
     * ArrayList to keep list of roles displayed on the panel 
     */
	ArrayList<RbacRoleInfo> roleList = new ArrayList<RbacRoleInfo>();
	
	/**
	 * Roles table model with two columns: the role name, and whether the role is system-defined or
	 * custom.
	 */
	private LinkedList<RbacRoleInfo> rbacPredefinedRoleList_ = new LinkedList<RbacRoleInfo>();
	
	
	private enum COLS {
    	ROLES_NAME("Roles", CH_RbacRoles, String.class),
    	ROLES_TYPE("Type", CH_RbacUSRGRPType, String.class);

    	final String id;
    	final String hdr;
    	final Class<?> cl;

    	COLS(String _id, String _hdr, Class<?> _cl) {
    		id = _id;
    		hdr = _hdr;
    		cl = _cl;
    	}
    }
    
    /**
     * The column order follows the enum's declaration order.
     */
    private static final COLS columns[] = COLS.values();
    private static final String TABLE_IDENTIFIER = "RBACROLES";
    
    /**
     * This method returns a TABLE_IDENTIFIER for this model.
     */
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }
    
    /**
     * This method returns a total count of columns.
     */
    public int getColumnCount() {
        return columns.length;
    }
    
    /**
     * This method returns a column name for a column number.
     */
    public String getColumnName(int col) {
    	return columns[col].hdr;
    }
    
    /**
     * This method returns a Class for a column number. This is used for renderer.
     */
    public Class<?> getColumnClass(int col) {
        return columns[col].cl;
    }

    /**
     * This method returns an Identifier for a column number.
     */
    public String getColumnIdentifier(int col) {
        return (columns[col].id);
    }
    
    /**
     * This method returns a total count of rows.
     */
    public int getRowCount() {
        // Only the row count tolerates a null list. The other row methods read roleList directly.
        return roleList == null ? 0 : roleList.size();
    }
    
    /**
     * setTableData
     *@param roleinfo a <code>ArrayList<RbacRoleInfo> </code> value
     */
    public void setTableData(ArrayList<RbacRoleInfo> roleinfo) {
    	// Stores the caller's list, not a copy. removeRow and removeRows therefore change the
    	// caller's list too.
    	this.roleList = roleinfo;
        fireTableDataChanged();
    }
        
    /**
     * getRowKey
     *
     * @param row an <code>int</code> value
     * @return an <code>Object</code> value
     */
    public Object getRowKey(int row) {
        return roleList.get(row).getKey();
    }

    
    /**
     * getRowObject
     *
     * @param row an <code>int</code> value
     * @return an <code>RbacRoleInfo</code> value
     */
    public RbacRoleInfo getRowObject(int row) {
        return roleList.get(row);
    }
    
  
       /**
     * getValueAt
     *
     * @param row an <code>int</code> value
     * @param colIdx an <code>int</code> value
     * @return an <code>Object</code> value
     */
    
    public Object getValueAt(int row, int colIdx) {
    	RbacRoleInfo info = roleList.get(row);
	    Set<RbacPermissionInfo> permissionlist = info.getPermissions();
		permissionlist.toString().replaceAll("^\\[|\\]$", "");
    	switch(columns[colIdx]) {
    	case ROLES_NAME:
    		return info.getName();
    	case ROLES_TYPE:
    		// The Type column depends only on getSystemDefined(): true shows CH_RbacRolestype,
    		// anything else shows CH_RbacRolesCustomtype.
    		if(info.getSystemDefined()){
    			return CH_RbacRolestype;
    		}
    		return CH_RbacRolesCustomtype;
		default:
			return "";
    	}
    }
    
    /**
     * Removal is by equals(), and only the first match of each entry goes. One change event fires
     * after all removals, and none fires for an empty argument.
     */
    public void removeRows(ArrayList<RbacRoleInfo> arr) {
    	if(!arr.isEmpty()) {
	    	for(int i=0; i<arr.size(); i++) {
	    		this.roleList.remove(arr.get(i));
	    	}
	    	fireTableDataChanged();
    	}
    }
    
    /**
     * A null argument is ignored and fires no change event.
     */
    public void removeRow(RbacRoleInfo obj) {
    	if(obj != null) {
	    	this.roleList.remove(obj);
	    	fireTableDataChanged();
    	}
    }
    static class RoleViewHelper 
    {
        /**
         * A single shared lock icon, loaded once, for rows whose role is system-defined.
         */
        private static final ImageIcon lockicon = new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_LockScreen);
        public static Icon getIcon(RbacRoleInfo info) 
        {
            if (info.getSystemDefined() == true)
                return RoleViewHelper.lockicon;
            else
                return null;
        }
    }
    public Icon getSmallIcon(int rowIndex) {
        return RoleViewHelper.getIcon(roleList.get(rowIndex));
    }

    /**
     * The card view reuses the small icon.
     */
    public Icon getLargeIcon (int rowIndex) {
        return getSmallIcon(rowIndex);
    }
}

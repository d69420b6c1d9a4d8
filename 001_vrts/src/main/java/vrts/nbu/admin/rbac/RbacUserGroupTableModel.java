/*
 * Table model listing users or groups with a name column and a domain column. The COLS enum holds
 * each column's identifier, header and class, in display order. Rows come from a list that
 * setTableData swaps in whole, firing a data-changed event. Every row shows the same user icon.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.utilities.SharedUtil;

public class RbacUserGroupTableModel extends BaseInfoTableModel  implements LocalizedConstants, vrts.nbe.LocalizedConstants   {



    // array of instance of each column
    private static enum COLS {
    	/**
    	 * Declaration order fixes column order: column index col reads columns[col].
    	 */
    	USER_GROUP_NAME		("UserGroup",LocalizedConstants.CH_RbacUSRGRP, String.class),
    	DOMAIN	        	("Domain",LocalizedConstants.CH_RbacDomain, String.class);
     
    	final String id, hdr;
    	final Class<?> cl;
        COLS(final String _id, final String _hdr, final Class<?> _cl) { id=_id; hdr=_hdr; cl=_cl; }
    };
    
    // static reference to the array created above
    private static final COLS[] columns = COLS.values();
    /**
     * Backing rows; row i of the table is element i.
     */
    private ArrayList<RbacUserOrGroupInfo> m_UserinfoList = new  ArrayList<RbacUserOrGroupInfo>();
    private static final String TABLE_IDENTIFIER = "RBACUSERGROUP";
    
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }
    
    public int getColumnCount() {
        return columns.length;
    }
    
    public String getColumnName(int col) {
        return columns[col].hdr;
    }
    
    public Class<?> getColumnClass(int col) {
        return columns[col].cl;
    }
    
    public String getColumnIdentifier(int col) {
        return columns[col].id;
    }
    
    public int getRowCount() {
        // A null list counts as zero rows.
        return (m_UserinfoList==null)?0: m_UserinfoList.size();
    }
    
    public void setTableData(ArrayList <RbacUserOrGroupInfo> userinfo) {
        // Keeps the caller's list reference rather than a copy.
        m_UserinfoList = userinfo;
        fireTableDataChanged();
    }
    
    public Object getRowKey(int row) {
        // Uses the info's own key as the row key.
        return m_UserinfoList.get(row).getKey();
    }
    
    public RbacUserOrGroupInfo getRowObject(int row) {
        return m_UserinfoList.get(row);
    }
    
    public Object getValueAt(int row, int colIdx) {
        
    	RbacUserOrGroupInfo info = m_UserinfoList.get(row);
        
        switch (columns[colIdx]) {

                
            case USER_GROUP_NAME:
                return info.getName();
                
            case DOMAIN:
                return info.getDomain();
                
                
            // Reached only if COLS gains a constant that has no case here.
            default:
                return "";
        }
        
    }
    
    /**
     * Loaded once per model instance and shared by all rows.
     */
    private ImageIcon userTypeUserIcon_ = new ImageIcon(SharedUtil.getURL(PNG_RbacUser));
  
    public Icon getSmallIcon(int rowIndex) {
    	return userTypeUserIcon_;
    }
    
    public Icon getLargeIcon(int rowIndex) {
        // Large and small views use the same icon.
        return getSmallIcon(rowIndex);
    }
}

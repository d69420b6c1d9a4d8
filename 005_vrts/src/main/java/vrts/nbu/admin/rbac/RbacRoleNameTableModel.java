/*
 * Single-column table model listing RBAC role names, one row per RbacRoleInfo, with a lock icon on
 * rows for system-defined roles. setTableData replaces the rows and setRowObject appends one. Both
 * fire a data-changed event so views refresh.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

public class RbacRoleNameTableModel extends BaseInfoTableModel implements LocalizedConstants {

	private ArrayList<RbacRoleInfo> m_roleList = new ArrayList<RbacRoleInfo>();
	
	private enum COLS {
    	/**
    	 * The only column; its index is 0 because COLS.values() returns constants in declaration
    	 * order.
    	 */
    	Role_NAME("Name", CH_RbacRoles, String.class),;

    	final String id;
    	final String hdr;
    	final Class<?> cl;

    	COLS(String _id, String _hdr, Class<?> _cl) {
    		id = _id;
    		hdr = _hdr;
    		cl = _cl;
    	}
    }
    
    private static final COLS columns[] = COLS.values();
    private static final String TABLE_IDENTIFIER ="RBACCOLLECTIONMEMBERS";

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
        return (columns[col].id);
    }
 
	public void setTableData(ArrayList<RbacRoleInfo> roleinfo)
	{
		// Keeps the caller's list itself rather than a copy; a null list gives zero rows.
		this.m_roleList = roleinfo;	
        fireTableDataChanged();
	}
	 /**
     * getRowCount
     *
     * @return an <code>int</code> value
     */
	public int getRowCount() {
		return m_roleList == null ? 0 : m_roleList.size(); 
	}

	 /**
     * getRowKey
     *
     * @return an <code>Object</code> value
     */
	public Object getRowKey(int row) {
        return m_roleList.get(row).getKey();
    }
	
	@Override 
	 /**
     * getRowObject
     *
     * @return an <code>RbacRoleInfo</code> value
     */
	public RbacRoleInfo getRowObject(int row) {
        return m_roleList.get(row);
    }
	
	/**
	 * Appends rather than replaces, so calling it twice with the same role shows two rows.
	 */
	public void setRowObject(RbacRoleInfo info)
    {
        m_roleList.add(info);
        fireTableDataChanged();
    }
	
	@Override
	 /**
     * getValueAt
     *
     * @returns the value of the string 
     */
	public Object getValueAt(int row, int colIdx) {
		RbacRoleInfo info = m_roleList.get(row);
		switch (columns[colIdx]) {
        case Role_NAME:
            return info.getName();
        default:
            return "";
        }
	}

	/**
	 * System-defined roles get the shared lock icon, which is built once when this class is first
	 * used; other roles get no icon.
	 */
	static class RoleViewHelper {
		  private static final ImageIcon lockicon = new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_LockScreen);

		  public static Icon getIcon(RbacRoleInfo info) {
			  if (info.getSystemDefined() == true)
		      return RoleViewHelper.lockicon;
			  else
			  return null;
		  }
		}
    public Icon getSmallIcon(int rowIndex) {
        return RoleViewHelper.getIcon(m_roleList.get(rowIndex));
    }

    /**
     * Both view sizes show the same icon.
     */
    public Icon getLargeIcon (int rowIndex) {
        return getSmallIcon(rowIndex);
    }
}

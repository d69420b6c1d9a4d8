/*
 * Swing table model that lists the members of an RBAC collection, one row per member. The name
 * column shows the member's identifier and the type column its type. Column metadata lives in the
 * COLS enum, and a column index is used directly as a position in that enum. setTableData swaps in
 * a whole list and setRowObject appends one member; both fire a full data-changed event.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;

public class RbacCollectionMembersTableModel extends BaseInfoTableModel implements LocalizedConstants
{
	private List<RbacCollectionMemberInfo> m_CollectionMembersList = new ArrayList<RbacCollectionMemberInfo>();
	
	/**
	 * Declaration order fixes the column order. id is the column identifier and hdr the localized
	 * header.
	 */
	private enum COLS
	{
		OBJECT_NAME("Name", LocalizedConstants.CH_RbacUSRGRP, String.class),
		OBJECT_TYPE("Type", LocalizedConstants.CH_RbacUSRGRPType, String.class);
			
		final String id;
		final String hdr;
		final Class<?> cl;
			
		private COLS(String _id, String _hdr, Class<?> _cl)
		{
			id = _id;
			hdr = _hdr;
			cl = _cl;
		}
	}    
	
	private static final COLS columns[] = COLS.values();
	private static final String TABLE_IDENTIFIER = "RBACCOLLECTIONMEMBERS";
	
    public String getModelIdentifier() 
    {
        return TABLE_IDENTIFIER;
    }
    
	public int getColumnCount() 
	{
		return columns.length;
	}
	
	public String getColumnName(int col)
	{
		return columns[col].hdr;
	}
	
	public Class<?> getColumnClass(int col)
	{
		return columns[col].cl;
	}
	
	public String getColumnIdentifier(int col)
	{
		return columns[col].id;
	}
	
	public void setTableData(List <RbacCollectionMemberInfo> objectinfo)
	{
		// The list is kept as given. A null list gives zero rows in getRowCount, but the row
		// accessors need a real list.
		m_CollectionMembersList =  objectinfo;
		fireTableDataChanged();
	}
	
	public int getRowCount() 
	{
		return m_CollectionMembersList == null? 0 : m_CollectionMembersList.size();
	}
	
	public Object getRowKey(int row) 
	{
		return m_CollectionMembersList.get(row).getKey();
	}
	
	public RbacCollectionMemberInfo getRowObject(int row) 
	{
		return m_CollectionMembersList.get(row);
	}
	
	public void setRowObject(RbacCollectionMemberInfo info)
	{
		// Appends to the current list, so a list must already be set.
		m_CollectionMembersList.add(info);
		fireTableDataChanged();
	}

	public Object getValueAt(int row, int colIdx)
	{
		RbacCollectionMemberInfo info = m_CollectionMembersList.get(row);
		
		switch (columns[colIdx])
		{
			case OBJECT_NAME:
		        return info.getIdentifier();
		    case OBJECT_TYPE:
		    	return info.getType();
		    default:
		    	return "";
		}
	}
	
	public Icon getSmallIcon(int rowIndex) 
	{
        // No icons are supplied, so rows show text only.
        return null;
    }

    public Icon getLargeIcon(int rowIndex) 
    {
        return null;
    }
}

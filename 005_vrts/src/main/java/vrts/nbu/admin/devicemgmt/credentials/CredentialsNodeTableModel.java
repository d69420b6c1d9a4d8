package vrts.nbu.admin.devicemgmt.credentials;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

/**
 * Single-column table listing UIObject children by display name, with the child's icon.
 */
public class CredentialsNodeTableModel extends AbstractTableModel 
												implements vrts.nbu.admin.devicemgmt.LocalizedConstants, 
													DeviceMgmtConstants,
													VMultiViewModel,
													VMultiViewIconModel
{
	private  UIObject			m_children [];

	/**
	 * Headers, COLUMN_IDS and COLUMN_COUNT must stay in step; column indexes other than 0 run past
	 * these arrays.
	 */
	private static String CH_Credential_HEADERS[] = {CH_Credentials  };
	
	private static String COLUMN_IDS[] = { "CH_Credentials"};
	
	private static int COLUMN_COUNT = 1;
	private static int COLUMN_CREDENTIALS = 0;

	
	/**
	 * Get number of columns.
	 */
	public int getColumnCount() 
	{
		return COLUMN_COUNT;
	}

	
	/**
	 * Get column name.
	 */
	public String getColumnName (int col) 
	{
		return CH_Credential_HEADERS[col];
	}
	
	
	/**
	 * Get column type.  Implemented to always return string.
	 */
	public Class getColumnClass (int col) 
	{
		return String.class;
	}
	
	
	/**
	 * Set object data.
	 */
	public void setData (UIObject children[]) 
	{
		// Keeps the caller's array itself; null yields zero rows.
		m_children = children;
		fireTableDataChanged();
	}
	
	
	/**
	 * Get number of rows. Implemented to get number of objects.
	 */
	public int getRowCount() 
	{
		if(m_children == null)
		{
			return 0;
		}
		else
		{
			return m_children.length;
		}
	}
	
	
	/**
	 * Get value of cell as an object.
	 */
	public Object getValueAt (int row, int col) 
	{
		// Any column other than the credentials column returns an empty string.
		if (col == COLUMN_CREDENTIALS)
			return m_children[row].getDisplayName ();
		else
			return "";
	}
	
	/**
	 * Get identifier for row that does not change with sorting.  Usually, the
	 * data object or just the row number.
	 */
	public Object getRowKey(int row) 
	{
		// The child object itself is the key, so the key stays with the row under sorting.
		return m_children[row];
	}
	
	/**
	 * Get object for specified row.
	 */
	public Object getRowObject(int row) 
	{
		return m_children[row];
	}
	
	/**
	 * Get identifier unique to view for column description (e.g.,
	 * for storing column configuration info).
	 */
	public String getColumnIdentifier (int columnIndex) 
	{
		return COLUMN_IDS[columnIndex];
	}
	
	/**
	 * Get identifier unique to model for multi-view panel configuration.
	 */
	
	public String getModelIdentifier() 
	{
		return "CredentialsNodeTableModel";
	}
	
	/**
	 * Large icon image for object.
	*/
    public Icon getLargeIcon ( int rowIndex )
	{
		// Both icon sizes use the child's small icon.
		return m_children[rowIndex].getSmallIcon();
    }
	
	
	/**
	 * Small icon image for object.
	 */
	public Icon getSmallIcon(int rowIndex) 
	{
		return m_children[rowIndex].getSmallIcon();
	}
	
	
}

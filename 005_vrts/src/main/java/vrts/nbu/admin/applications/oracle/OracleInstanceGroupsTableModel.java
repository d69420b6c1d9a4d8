package vrts.nbu.admin.applications.oracle;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

/**
 * Implements a table model for Oracle instance groups.
 *
 */
public class OracleInstanceGroupsTableModel extends AbstractTableModel implements LocalizedConstants, VMultiViewModel {

	private ArrayList<OracleInstanceGroupsInfo> arrInstances = new ArrayList<OracleInstanceGroupsInfo>();

	private static final int COL_GROUP_NAME = 0;
	private static final int COL_POLICIES = 1;
	/**
	 * NUM_COLUMNS must match the number of COL_ constants, because it sizes both the ID array and
	 * the header array.
	 */
	private static int NUM_COLUMNS = 2;
	private static String[] columnIDs = new String[NUM_COLUMNS];
	static {
		columnIDs[COL_GROUP_NAME] = "CH_Group_Name";
		columnIDs[COL_POLICIES] = "CH_Policies";
	}
	private static String[] columnHeaders = new String[NUM_COLUMNS];
	static {
		columnHeaders[COL_GROUP_NAME] = CH_Group_Name;
		columnHeaders[COL_POLICIES] = CH_Policies;
	}
	
	/**
	 * Sets the data for this table model.
	 * @param arrInstance
	 */
	public void setData(ArrayList<OracleInstanceGroupsInfo> arrInstance) {
		// Keeps the caller's list as it is. Null is accepted here, and getRowCount then reports 0
		// rows.
		this.arrInstances = arrInstance;
		this.fireTableDataChanged();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		if (arrInstances == null) {
			return 0;
		}
		return arrInstances.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// The column count comes from columnIDs, so columnHeaders must be the same length.
		return columnIDs.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case COL_GROUP_NAME :
				return arrInstances.get(rowIndex).getGroupName();
			case COL_POLICIES :
				return arrInstances.get(rowIndex).getPolicies();
		}
		return null;
	} 

	/* (non-Javadoc)
	 * @see vrts.common.swing.VMultiViewModel#getRowKey(int)
	 */
	public Object getRowKey(int row) {
		// Rows are keyed by group name, so two groups with the same name produce the same key.
		return arrInstances.get(row).getGroupName();
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.VMultiViewModel#getRowObject(int)
	 */
	public OracleInstanceGroupsInfo getRowObject(int row) {
		return arrInstances.get(row);
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.VMultiViewModel#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return getClass().getName();
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.VMultiViewModel#getColumnIdentifier(int)
	 */
	public String getColumnIdentifier(int columnIndex) {
		// Returns the localized header, not the entry in columnIDs.
		return columnHeaders[columnIndex];
	}
	
	/**
	 * Returns the name of the column.
	 * @param columnIndex
	 * @return the column header
	 */
	public String getColumnName(int columnIndex) {
		return columnHeaders[columnIndex];
	}

}

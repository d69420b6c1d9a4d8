/*
 * Backs a Swing table of SQL Server instance records. A column enum gives each column its header
 * text, value class and identifier, and getValueAt maps a row's SqlInstanceInfo onto the column at
 * that index. Rows live in one list that the add, remove and update methods change in place, each
 * firing a whole-table data-changed event so views repaint. setTableData instead makes the
 * caller's list the backing list.
 */
package vrts.nbu.admin.applications.sql;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public class SqlInstanceTableModel extends BaseInfoTableModel implements LocalizedConstants {
	
	/**
	 * The order of these constants is the column order on screen, because columns is COLS.values()
	 * indexed by column number, so reordering them reorders the table.
	 */
	private enum COLS {
		INST_NAME("InstanceName", CH_Sql_Instance_Name, String.class),
		STATE("State", CH_Sql_State, String.class),
		HOST("Host", CH_Sql_Host, String.class),
		CLUSTER_TYPE("ClusterType", CH_Cluster_Type, String.class),
		VERSION("Version", CH_Sql_Version, String.class),
		RELEASE("Release", CH_Sql_Release, String.class),
		SP("SP", CH_Sql_SP, String.class),
		EDITION("Edition", CH_Sql_Edition, String.class),
		OS("OS", CH_Sql_OS, String.class),
		INST_GRP("Group", CH_Sql_Instance_Group, String.class),
		REGISTERED("Registered", CH_Sql_Registered, Date.class),
		POLICIES("Policies", CH_Sql_Policies, String.class);
		
		final String id;
		final String hdr;
		final Class<?> cl;
		
		COLS(String _id, String _hdr, Class<?> _cl) {
			id = _id;
			hdr = _hdr;
			cl = _cl;
		}
	}

	private static final COLS[] columns = COLS.values();
	private static final String TABLE_IDENTIFIER = "MSSQLINST"; //$NON-NLS-1$
	private ArrayList<SqlInstanceInfo> m_instancesList;
	
	public SqlInstanceTableModel() {
		m_instancesList = new ArrayList<>();
	}
	
	public String getModelIdentifier() {
		return TABLE_IDENTIFIER;
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String getColumnName(int col) {
		return columns[col].hdr;
	}
	
	@Override
	public Class<?> getColumnClass(int col) {
		return columns[col].cl;
	}
	
	public String getColumnIdentifier(int col) {
		return columns[col].id;
	}

	@Override
	public int getRowCount() {
		// setTableData can install a null list, and this then reports zero rows.
		return m_instancesList == null ? 0 : m_instancesList.size();
	}
	
	public void setTableData(ArrayList<SqlInstanceInfo> arrInstance) {
		// The caller's list is kept by reference, not copied, so later changes made through either
		// reference show in the table.
		m_instancesList = arrInstance;
		fireTableDataChanged();
	}
	
	public Object getRowKey(int row) {
		return m_instancesList.get(row).getID();
	}

	@Override
	public SqlInstanceInfo getRowObject(int row) {
		return m_instancesList.get(row);
	}

	@Override
	public Object getValueAt(int row, int colIdx) {
		SqlInstanceInfo inst= m_instancesList.get(row);
		switch(columns[colIdx]) {
		case HOST: 	return inst.getClient();
		case INST_NAME: return inst.getName();
		case CLUSTER_TYPE: return inst.getClusterType();
		case VERSION: return inst.getVersion();
		case RELEASE:  	return inst.getRelease();
		case SP: return inst.getSP();
		case EDITION: return inst.getEdition();
		case OS:  return inst.getOS();
		case POLICIES:  return inst.getPolicies();
		case INST_GRP: 	return inst.getGroup();
		case STATE:	 // For now, ACTIVE and INACTIVE is shown only. 
			switch(inst.getState()) {
				case ACTIVE: 	return LB_Active;
				case INACTIVE: 	return LB_InActive;
			default: return LB_Empty;
			}
		case REGISTERED:
			// The value is treated as epoch milliseconds for Date, and zero or a negative value
			// gives null so the cell shows nothing.
			long lgValue = inst.getRegistered();
			return lgValue <= 0 ? null : new Date(lgValue);
		}
		// Every current constant returns inside the switch, so this is reached only by a constant
		// that has no case.
		return ""; //$NON-NLS-1$
	}
	
	public void addRows(SqlInstanceInfo[] obj) {
		if(obj == null)
			return;
		// Null entries are skipped, and the change event still fires even when nothing was added.
		for(int i = 0; i<obj.length; i++) {
			if(obj[i] != null)
				m_instancesList.add(obj[i]);
		}
		fireTableDataChanged();
	}

	public void addRow(SqlInstanceInfo obj) {
		if(obj == null)
			return;
		m_instancesList.add(obj);
		fireTableDataChanged();
	}

	public void addRows (ArrayList<SqlInstanceInfo> arr) {
		// An empty list returns early without firing an event.
		if(arr.isEmpty()) return;
		for(int i=0; i<arr.size(); i++) {
			m_instancesList.add(arr.get(i));
		}
		fireTableDataChanged();
	}
	
	public void removeRows (ArrayList<SqlInstanceInfo> arr) {
		if(arr.isEmpty()) return;
		for(int i=0; i<arr.size(); i++) {
			// remove(Object) drops only the first element equal to each given instance, and ones
			// not present are ignored.
			m_instancesList.remove(arr.get(i));
		}
		fireTableDataChanged();
	}
	
	public void removeRow(SqlInstanceInfo obj) {
		if(obj == null)
			return;
		m_instancesList.remove(obj);
		fireTableDataChanged();
	}

	public void removeRow(int row) {
		// An out-of-range index is ignored rather than thrown.
		if(row < 0 || row >= m_instancesList.size())
			return;
		m_instancesList.remove(row);
		fireTableDataChanged();
	}
	
	public void removeAllRows() {
		// The size is checked before clearing so that clearing an already-empty table fires no
		// event.
		boolean needUpdate = (m_instancesList.size() > 0);
		m_instancesList.clear();
		if(needUpdate) {
			fireTableDataChanged();
		}
	}

	public void updateModel(SqlInstanceInfo[] objs) {
		// addRows fires its own event for any non-null array, so with 3 rows and an empty array
		// both addRows and this block fire.
		boolean needUpdate = (objs.length == 0) && (m_instancesList.size() > 0);
		m_instancesList.clear();
		addRows(objs);
		if(needUpdate) {
			fireTableDataChanged();
		}
	}
	
	public void updateModel(List<SqlInstanceInfo> objs) {
		boolean needUpdate = (objs.isEmpty()) && (m_instancesList.size() > 0);
		m_instancesList.clear();
		// Converting to an array routes the rows through the array addRows, which skips null
		// entries.
		addRows(objs.toArray(new SqlInstanceInfo[objs.size()]));
		if(needUpdate) {
			fireTableDataChanged();
		}
	}

	/**
	 * No icons are provided, and both getters return null for every row.
	 */
	public Icon getSmallIcon(int rowIndex) {
		return null;
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}
	
}

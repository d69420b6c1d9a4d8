package vrts.nbu.admin.applications.sql;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

/**
 * Table model listing availability group replicas, one SqlInstanceInfo per row. Its columns follow
 * the COLS declaration order.
 */
public class SqlAvailabilityGrpReplicaTableModel extends BaseInfoTableModel implements LocalizedConstants {
	private static enum COLS {
		INST_NAME("InstanceName", CH_Sql_Instance_Name, String.class),
		STATE("State", CH_Sql_State, String.class),
		HOST("Host", CH_Sql_Host, String.class),
		VERSION("Version", CH_Sql_Version, String.class),
		RELEASE("Release", CH_Sql_Release, String.class),
		SP("SP", CH_Sql_SP, String.class),
		EDITION("Edition", CH_Sql_Edition, String.class),
		OS("OS", CH_Sql_OS, String.class),
		CLUSTER("Cluster", CH_Sql_Cluster, String.class),
		INST_GRP("Group", CH_Sql_Instance_Group, String.class),
		REGISTERED("Registered", CH_Sql_Registered, java.util.Date.class),
		POLICIES("Policies", CH_Sql_Policies, String.class);
		
		final String id;
		final String hdr;
		final Class<?> cl;
		
		private COLS(String _id, String _hdr, Class<?> _cl) {
			this.id = _id;
			this.hdr = _hdr;
			this.cl = _cl;
		}
	}
	
	/**
	 * Columns map to the enum ordinals. Moving a constant moves both its header and its getValueAt
	 * case.
	 */
	private static final COLS columns[] = COLS.values();
	
	/** the string identifier this model will use to store GUI properties for swing components belonging to the table */
    private static final String TABLE_IDENTIFIER = "MSSQLAGREPL";
    
	private ArrayList<SqlInstanceInfo> m_instancesList = new ArrayList<>(); 
	
	
    /**
     * @return the string to be used as an identifier when storing GUI properties for swing components belonging to
     *         the table
     */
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
        // Guards against a null list installed through setTableData.
        return m_instancesList == null ? 0 : m_instancesList.size();
	}
    
	public void setTableData(ArrayList<SqlInstanceInfo>arrInstance){
		// Stores the caller's list itself, not a copy, so later mutations here show up in the
		// caller's list. Null breaks the add and remove methods.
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
        // Throws IndexOutOfBoundsException for a row outside the list.
        final SqlInstanceInfo inst = m_instancesList.get(row);
        switch (columns[colIdx]) {
	        case INST_NAME:
	           return inst.getName();
	        // The Host column shows the client value.
	        case HOST:
	            return inst.getClient();
	        case VERSION:
	             return inst.getVersion();
	        case RELEASE:
	            return inst.getRelease();
	        case SP:
	            return inst.getSP();
	        case EDITION:
	            return inst.getEdition();
	        case OS:
	              return inst.getOS();
	        case CLUSTER:
	              return inst.getCluster();
	        case POLICIES:
	               return inst.getPolicies();
	        case INST_GRP:
                 return inst.getGroup();
	        case STATE:
                // States other than ACTIVE and INACTIVE show as blank.
                switch (inst.getState()) {
                	case ACTIVE: return LB_Active;
                	case INACTIVE:return LB_InActive;
                	default: return LB_Empty;
                }
	        case REGISTERED:
	            // Zero or negative means not registered and gives an empty cell. Otherwise the
	            // value is epoch milliseconds.
	            return (inst.getRegistered() <= 0) ? null : new java.util.Date(inst.getRegistered());  		            		        	
	        default: return "";
        }
	}
	
	/**
	 * Add an array of rows to the model.
	 * @param obj the instances to add
	 */
	public void addRows(SqlInstanceInfo[] obj) {
		// Null input is a no-op and null entries are dropped. The event fires even when every
		// entry was null.
		if (obj == null)
			return;
        for (int i = 0; i < obj.length; i++) {
            if (obj[i] != null)
            	m_instancesList.add(obj[i]);
        }
        // Update the JTable and other necessary swing components
        fireTableDataChanged();
	}
	
	/**
	 * Add a single row to the model.
	 * @param obj the instance to add
	 */
	public void addRow(SqlInstanceInfo obj) {		
		if (obj == null)
			return;
		m_instancesList.add(obj);
		
		// Update the JTable and other necessary swing components
        fireTableDataChanged();
	}
	
	
	/**
	 * Add a list of rows to the model.
	 * @param arr the list of instances to add
	 */
	public void addRows(ArrayList<SqlInstanceInfo> arr) {
		
		// Nulls are added as-is, and a null list throws. No event fires for an empty list.
		if(!arr.isEmpty()){
			int i;
			for (i = 0; i < arr.size(); i++) {				
            	m_instancesList.add(arr.get(i));
        	}
			// Update the JTable and other necessary swing components
        	fireTableDataChanged();
		}
	}
	
	/**
	 * Remove a list of rows from the model.
	 * @param arr the list of instances to remove
	 */
	public void removeRows(ArrayList<SqlInstanceInfo> arr){
		if(!arr.isEmpty()){
			int i;
			for (i = 0; i < arr.size(); i++) {				
				// Each entry removes at most one equal element, found through equals.
				m_instancesList.remove(arr.get(i));
        	}
			// Update the JTable and other necessary swing components
        	fireTableDataChanged();
		}
	}
	
	/**
	 * Remove a single row from the model.
	 * @param obj the instance to remove
	 */
	public void removeRow(SqlInstanceInfo obj) {		
		if (obj == null)
			return;
		m_instancesList.remove(obj);
		
		// Update the JTable and other necessary swing components
        fireTableDataChanged();
	}
		
	/**
     * Removes a row from the model.
     * @param row the 0-based index of the row to remove
     */
    public void removeRow(int row) {
        // Indexes outside the list are silently ignored.
        if (row < 0 || row >= m_instancesList.size())
            return;
        m_instancesList.remove(row);
        // Update the JTable and other necessary swing components
        fireTableDataChanged();
    }
	
	/**
     * Removes all rows from the model.
     */
    public void removeAllRows() {
        // An event fires only if rows were actually removed.
        boolean needUpdate = m_instancesList.size() > 0;
        m_instancesList.clear();
        // Update the JTable and other necessary swing components
        if (needUpdate)
            fireTableDataChanged();
    }
    
	/**
     * Updates the model. This method replaces all the instances in the model with the newly provided instances.
     * @param objs the instances with which to update the model
     */
    public void updateModel(SqlInstanceInfo[] objs) {
        // Throws on a null array before anything is cleared.
        boolean needUpdate = (objs.length == 0 && m_instancesList.size() > 0);
        m_instancesList.clear();
        addRows(objs);
        // Update the JTable and other necessary swing components
        if (needUpdate)
            fireTableDataChanged();
    }
    
	/**
     * Updates the model. This method replaces all the instances in the model with the newly provided instances.
     * @param objs the instances with which to update the model
     */
    public void updateModel(List<SqlInstanceInfo> objs) {
        boolean needUpdate = (objs.isEmpty() && m_instancesList.size() > 0);
        m_instancesList.clear();
        // The list is turned into an array so that null entries are filtered.
        addRows(objs.toArray(new SqlInstanceInfo[objs.size()]));
        // Update the JTable and other necessary swing components
        if (needUpdate)
            fireTableDataChanged();
    }    
	
    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    public Icon getLargeIcon(int rowIndex) {
        // Not used at this time.
        return null;
    }	
}

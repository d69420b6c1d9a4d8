package vrts.nbu.admin.applications.sql;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;

/**
 * Table model listing availability groups. Its columns are the COLS constants in declaration
 * order.
 */
public class SqlAvailabilityGroupTableModel extends BaseInfoTableModel implements LocalizedConstants {
	private static enum COLS {
		AG_NAME("AvailabilityGroupName", CH_Sql_AvailabilityGroup_Name, String.class),
		CLUSTER("Cluster", CH_Sql_Cluster, String.class),
		STATE("State", CH_Sql_State, String.class),
		REGISTERED("Date Registered", CH_Sql_Registered, java.util.Date.class);
		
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
	 * Column indexes are the enum ordinals. Reordering the constants reorders the table columns
	 * and the getValueAt mapping together.
	 */
	private static final COLS columns[] = COLS.values();
	
	/** the string identifier this model will use to store GUI properties for swing components belonging to the table */
    private static final String TABLE_IDENTIFIER = "MSSQLAG";
    
	private ArrayList<SqlAvailabilityGroupInfo> m_availabilityGroupsList = new ArrayList<>(); 
	
	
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
        // The null check exists because setTableData can install a null list.
        return m_availabilityGroupsList == null ? 0 : m_availabilityGroupsList.size();
	}
    
	public void setTableData(ArrayList<SqlAvailabilityGroupInfo>arrInstance){
		// The caller's list is kept by reference, so later add and remove calls change it. Passing
		// null makes the add and remove methods throw.
		m_availabilityGroupsList = arrInstance;
		fireTableDataChanged();
	}
	
	public Object getRowKey(int row) {
        return m_availabilityGroupsList.get(row).getID();
    }

    @Override
    public SqlAvailabilityGroupInfo getRowObject(int row) {
        return m_availabilityGroupsList.get(row);
    }    
	
	@Override
	public Object getValueAt(int row, int colIdx) {
        // A row outside 0..size-1 throws IndexOutOfBoundsException.
        final SqlAvailabilityGroupInfo ag = m_availabilityGroupsList.get(row);
        switch (columns[colIdx]) {
	        case AG_NAME:
	           return ag.getName();
	        case CLUSTER:
	           return ag.getCluster();
	        case STATE:
                // Only ACTIVE and INACTIVE get a label. Any other state shows a blank cell.
                switch (ag.getState()) {
                	case ACTIVE: return LB_Active;
                	case INACTIVE:return LB_InActive;
                	default: return LB_Empty;
                }
	        case REGISTERED:
	           // A non-positive time is shown as an empty cell. Positive values are epoch
	           // milliseconds.
	           return (ag.getRegistered() <= 0) ? null : new java.util.Date(ag.getRegistered());  		            		        	
	        default: return "";
        }
	}
	
	/**
	 * Add an array of rows to the model.
	 * @param obj the instances to add
	 */
	public void addRows(SqlAvailabilityGroupInfo[] obj) {
		// A null array is ignored and null elements are skipped. A change event fires even if
		// nothing was added.
		if (obj == null)
			return;
        for (int i = 0; i < obj.length; i++) {
            if (obj[i] != null)
            	m_availabilityGroupsList.add(obj[i]);
        }
        // Update the JTable and other necessary swing components
        fireTableDataChanged();
	}
	
	/**
	 * Add a single row to the model.
	 * @param obj the instance to add
	 */
	public void addRow(SqlAvailabilityGroupInfo obj) {		
		if (obj == null)
			return;
		m_availabilityGroupsList.add(obj);
		
		// Update the JTable and other necessary swing components
        fireTableDataChanged();
	}
	
	
	/**
	 * Add a list of rows to the model.
	 * @param arr the list of instances to add
	 */
	public void addRows(ArrayList<SqlAvailabilityGroupInfo> arr) {
		
		// Unlike the array form, this adds nulls and throws on a null list. It fires only when the
		// list is non-empty.
		if(!arr.isEmpty()){
			int i;
			for (i = 0; i < arr.size(); i++) {				
            	m_availabilityGroupsList.add(arr.get(i));
        	}
			// Update the JTable and other necessary swing components
        	fireTableDataChanged();
		}
	}
	
	/**
	 * Remove a list of rows from the model.
	 * @param arr the list of instances to remove
	 */
	public void removeRows(ArrayList<SqlAvailabilityGroupInfo> arr){
		if(!arr.isEmpty()){
			int i;
			for (i = 0; i < arr.size(); i++) {				
				// Matching uses equals, and only the first equal entry is removed.
				m_availabilityGroupsList.remove(arr.get(i));
        	}
			// Update the JTable and other necessary swing components
        	fireTableDataChanged();
		}
	}
	
	/**
	 * Remove a single row from the model.
	 * @param obj the instance to remove
	 */
	public void removeRow(SqlAvailabilityGroupInfo obj) {		
		if (obj == null)
			return;
		m_availabilityGroupsList.remove(obj);
		
		// Update the JTable and other necessary swing components
        fireTableDataChanged();
	}
		
	/**
     * Removes a row from the model.
     * @param row the 0-based index of the row to remove
     */
    public void removeRow(int row) {
        // An out-of-range index is ignored without raising an error.
        if (row < 0 || row >= m_availabilityGroupsList.size())
            return;
        m_availabilityGroupsList.remove(row);
        // Update the JTable and other necessary swing components
        fireTableDataChanged();
    }
	
	/**
     * Removes all rows from the model.
     */
    public void removeAllRows() {
        // Clearing an already empty model fires no event.
        boolean needUpdate = m_availabilityGroupsList.size() > 0;
        m_availabilityGroupsList.clear();
        // Update the JTable and other necessary swing components
        if (needUpdate)
            fireTableDataChanged();
    }
    
	/**
     * Updates the model. This method replaces all the instances in the model with the newly provided instances.
     * @param objs the instances with which to update the model
     */
    public void updateModel(SqlAvailabilityGroupInfo[] objs) {
        // A null array throws here, before the list is cleared.
        boolean needUpdate = (objs.length == 0 && m_availabilityGroupsList.size() > 0);
        m_availabilityGroupsList.clear();
        addRows(objs);
        // Update the JTable and other necessary swing components
        if (needUpdate)
            fireTableDataChanged();
    }
    
	/**
     * Updates the model. This method replaces all the instances in the model with the newly provided instances.
     * @param objs the instances with which to update the model
     */
    public void updateModel(List<SqlAvailabilityGroupInfo> objs) {
        boolean needUpdate = (objs.isEmpty() && m_availabilityGroupsList.size() > 0);
        m_availabilityGroupsList.clear();
        // Goes through the array form so that null elements are skipped.
        addRows(objs.toArray(new SqlAvailabilityGroupInfo[objs.size()]));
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

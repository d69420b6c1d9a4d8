/*
 * Backs a table of Oracle instances, one row per OracleInstanceInfo held in a single list. Rows
 * can be replaced wholesale through setData or updateModel, appended, or removed, and the mutating
 * methods fire a whole-table data-changed event rather than row-level events. The column constants
 * index the header array and also drive getValueAt and getColumnClass, so all three must stay in
 * step when a column is added or moved. The multi-view framework identifies rows by instance name.
 */
package vrts.nbu.admin.applications.oracle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

public class OracleInstanceTableModel extends BaseInfoTableModel implements LocalizedConstants, VMultiViewModel {

	private final static int COL_INSTANCE_NAME 		= 0;
	private final static int COL_STATE          	= 1;
	private final static int COL_HOST           	= 2;
	private final static int COL_OS_TYPE        	= 3;
	private final static int COL_ORACLE_HOME    	= 4;
	private final static int COL_ORACLE_TNSADMHOME  = 5;
	private final static int COL_INSTANCE_GROUP 	= 6;
	private final static int COL_REGISTERED     	= 7;
	private final static int COL_POLICIES  			= 8;
	/**
	 * Sizes both arrays below, so a new column needs a higher count plus a new index constant and
	 * entries in each array.
	 */
	private static int NUM_COLUMNS = 9;
	private static String[] columnIDs = new String[NUM_COLUMNS];
	static {
		columnIDs[COL_INSTANCE_NAME] 	= "CH_Instance_Name";
		columnIDs[COL_STATE]         	= "CH_State";
		columnIDs[COL_HOST]          	= "CH_Host";
		columnIDs[COL_OS_TYPE]       	= "CH_OS_Type";
		columnIDs[COL_ORACLE_HOME]   	= "CH_Oracle_Home";
		columnIDs[COL_ORACLE_TNSADMHOME]= "CH_Oracle_TNSAdminHome";
		columnIDs[COL_INSTANCE_GROUP]	= "CH_Instance_Group";
		columnIDs[COL_REGISTERED]    	= "CH_Registered";
		columnIDs[COL_POLICIES] 		= "CH_Policies";
	}
	private static String[] columnHeaders = new String[NUM_COLUMNS];
	static {
		columnHeaders[COL_INSTANCE_NAME] 	= CH_Instance_Name;
		columnHeaders[COL_STATE]         	= CH_State;
		columnHeaders[COL_HOST]          	= CH_Host;
		columnHeaders[COL_OS_TYPE]       	= CH_OS_Type;
		columnHeaders[COL_ORACLE_HOME]   	= CH_Oracle_Home;
		columnHeaders[COL_ORACLE_TNSADMHOME] = CH_Oracle_TNSAdminHome;
		columnHeaders[COL_INSTANCE_GROUP]	= CH_Instance_Group;
		columnHeaders[COL_REGISTERED]    	= CH_Registered;
		columnHeaders[COL_POLICIES] 		= CH_Policies;
	}

	/**
	 * setData stores the caller's list itself rather than a copy, so later add and remove calls
	 * here also change that caller's list.
	 */
	private ArrayList<OracleInstanceInfo> m_instancesList = new ArrayList<OracleInstanceInfo>();

	public OracleInstanceTableModel( ){
		super();
	}

	/**
	 * This method sets the data for this table model
	 * @param arrInstances
	 */
	public void setData(ArrayList<OracleInstanceInfo> arrInstances) {
		this.m_instancesList = arrInstances;
		this.fireTableDataChanged();
	}

    /**
     * The row key is the instance name, so two rows with the same name yield equal keys.
     */
    public Object getRowKey(int row) {
        return m_instancesList.get(row).getInstanceName();
    }

    public OracleInstanceInfo getRowObject(int row) {
        return m_instancesList.get(row);
    }

	public String getModelIdentifier() {
		return getClass().getName();
	}

	/**
	 * Returns the localized header, the same text as getColumnName.
	 */
	public String getColumnIdentifier(int columnIndex) {
		return columnHeaders[columnIndex];
	}

	public int getRowCount() {
		if (m_instancesList == null) {
			return 0;
		}
		return m_instancesList.size();
	}

	/**
	 * Equals NUM_COLUMNS, because the header array is sized by it.
	 */
	public int getColumnCount() {
		return columnHeaders.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		OracleInstanceInfo instanceRow = m_instancesList.get(rowIndex);
		switch (columnIndex) {
		case COL_INSTANCE_NAME:
			return instanceRow.getInstanceName();
		case COL_HOST:
			return instanceRow.getHost();
		case COL_OS_TYPE:
			return instanceRow.getOSTypeValue();
		case COL_ORACLE_HOME:
			return instanceRow.getOracleHome();
		case COL_ORACLE_TNSADMHOME:
			return instanceRow.getTNSADMIN();
		case COL_INSTANCE_GROUP:
			return instanceRow.getInstanceGroup();
		case COL_REGISTERED: {
			// The registration time is a long in epoch milliseconds; zero or a negative value maps
			// to null so the cell shows empty, while a positive value is wrapped in a Date.
			long lgValue = instanceRow.getRegistered();
			return lgValue <= 0 ? null : new Date(lgValue);
		}
		case COL_STATE:
			return instanceRow.getStateValue();
		case COL_POLICIES:
			return instanceRow.getPolicies();
		default:
			return null;
		}
	}

	public String getColumnName(int columnIndex) {
		return columnHeaders[columnIndex];
	}

	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
	        case COL_INSTANCE_NAME:
	        case COL_HOST:
	        case COL_OS_TYPE:
	        case COL_ORACLE_HOME:
	        case COL_ORACLE_TNSADMHOME:
		    case COL_INSTANCE_GROUP:
	        case COL_STATE:
		    case COL_POLICIES:
	            // Every column except the registration time defers to the base model's class
	            // choice.
	            return super.getColumnClass(columnIndex);
            case COL_REGISTERED:
                // Reporting Date lets the table pick its date renderer and compare cells as dates.
                return Date.class;
	        default:
	            return null;
	    }
    }
	
	/**
	 * Adds an array of rows to the model
	 * @param obj
	 */
	public void addRows(OracleInstanceInfo[] obj) {
		// A null array is ignored, and null elements are skipped, so an array of three with one
		// null adds two rows.
		if (obj == null) {
			return;
		}
		for (int i = 0; i < obj.length; i++) {
			if (obj[i] != null) {
				m_instancesList.add(obj[i]);
			}
		}
		this.fireTableDataChanged();
	}
	
	public void addRow(OracleInstanceInfo obj) {
		if (obj == null) {
			return;
		}
		m_instancesList.add(obj);
		this.fireTableDataChanged();
	}
	
	/**
	 * Adds an arraylist of OracleInstanceInfo objects to the model
	 * @param arr
	 */
	public void addRows(ArrayList<OracleInstanceInfo> arr) {
		// Needs a non-null list; an empty one adds nothing and fires no event, and its elements
		// are added without a null check.
		if (!arr.isEmpty()) {
			for (int i = 0; i < arr.size(); i++) {
				m_instancesList.add(arr.get(i));
			}
			this.fireTableDataChanged();
		}
	}
	
	/**
	 * Remove an array list of Oracle instances from the table model
	 * @param arr
	 */
	public void removeRows(ArrayList<OracleInstanceInfo> arr) {
		if (!arr.isEmpty()) {
			for (int i = 0; i < arr.size(); i++) {
				// List.remove(Object) matches by equals and removes only the first match for each
				// element given.
				m_instancesList.remove(arr.get(i));
			}
			this.fireTableDataChanged();
		}
	}
	
	/**
	 * Remove a single oracle instance from the table model
	 * @param obj
	 */
	public void removeRow(OracleInstanceInfo obj) {
		if (obj != null) {
			m_instancesList.remove(obj);
			this.fireTableDataChanged();
		}
	}
	
	/**
	 * Removes a single row from the table model
	 * @param row
	 */
	public void removeRow(int row) {
		// An index outside the current rows is ignored without an event.
		if (row >= 0 && row < m_instancesList.size()) {
			m_instancesList.remove(row);
			this.fireTableDataChanged();
		}
	}
	
	/**
	 * Removes all rows from the table model
	 */
	public void removeAllRows() {
		int size = m_instancesList.size();
		m_instancesList.clear();
		// The event is fired only when rows actually existed before clearing.
		if (size > 0) {
			this.fireTableDataChanged();
		}
	}
	
	
	/**
	 * Updates the model with a new array of Oracle instances.
	 * @param objs
	 */
	public void updateModel(OracleInstanceInfo[] objs) {
		// Clearing first makes this a replacement; addRows then fires the single event, but a null
		// array leaves the list emptied with no event fired.
		m_instancesList.clear();
		addRows(objs);
	}
	
	/**
	 * Updates the model with the new list of Oracle Instances.
	 * @param objs
	 */
	public void updateModel(List<OracleInstanceInfo> objs) {
		m_instancesList.clear();
		// Converting to an array routes the list through the array addRows, so null elements are
		// skipped here.
		addRows(objs.toArray(new OracleInstanceInfo[0]));
	}


    /**
     * Rows carry no small or large icon.
     */
    public Icon getSmallIcon(int row) { return null; }
    public Icon getLargeIcon(int row) { return null; }
}

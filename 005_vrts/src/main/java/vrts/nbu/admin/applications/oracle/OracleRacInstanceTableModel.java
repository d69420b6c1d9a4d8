/*
 * Turns a list of OracleRacInstanceInfo records into a ten-column Swing table model. A static
 * block fills two arrays indexed by the COL_ constants, and the header array drives getColumnName,
 * getColumnIdentifier and getColumnCount. Rows live in one list. setData replaces that list, while
 * the add, remove and updateModel methods edit it in place and then call fireTableDataChanged,
 * apart from the cases where they had nothing to do. getValueAt turns the two long timestamps into
 * Date objects and shows zero or negative values as empty cells.
 */
package vrts.nbu.admin.applications.oracle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInstanceInfo;

public class OracleRacInstanceTableModel extends BaseInfoTableModel implements LocalizedConstants, VMultiViewModel {

    /**
     * Column indexes. Their order sets the display order, and it must agree with both static
     * arrays and with the switches in getValueAt and getColumnClass.
     */
    private static final int COL_INSTANCE_NAME = 0;
    private static final int COL_HOST = 1;
    private static final int COL_VIP_NAME = 2;
    private static final int COL_SERVICE_NAME = 3;
    private static final int COL_PORT = 4;
    private static final int COL_CONNECT_DESCR = 5;
    private static final int COL_ORACLE_HOME = 6;
    private static final int COL_TNS_ADMIN = 7;
    private static final int COL_REGISTERED = 8;
    private static final int COL_LAST_DISC = 9;
    
    
	/**
	 * Sizes both column arrays, so it must exceed the highest COL_ index or the static block fails
	 * while filling them.
	 */
	private static int NUM_COLUMNS = 10;
    private static String columnIDs[] = new String[NUM_COLUMNS];
    
    /**
     * Starts empty. After setData it holds the caller's list object, so every later add or remove
     * also changes the caller's list.
     */
    private ArrayList<OracleRacInstanceInfo> m_instancesList = new ArrayList<OracleRacInstanceInfo>();

    private static String columnHeaders[];
    static {

        columnIDs[COL_INSTANCE_NAME] = "CH_Instance_Name";
        columnIDs[COL_HOST] = "CH_Host_Name";
        columnIDs[COL_VIP_NAME] = "CH_VIP_Name";
        columnIDs[COL_SERVICE_NAME] = "CH_Service_Name";
        columnIDs[COL_PORT] = "CH_Port";
        columnIDs[COL_CONNECT_DESCR] = "CH_Connect_Desc";
        columnIDs[COL_ORACLE_HOME] = "CH_Oracle_Home";
        columnIDs[COL_TNS_ADMIN] = "CH_Oracle_TNSAdminHome";
        columnIDs[COL_REGISTERED] = "CH_Registered";
        columnIDs[COL_LAST_DISC] = "CH_Last_Disc";
        
        // Built with the same length as the COL_ indexes, so getColumnCount (its length) matches
        // the cases the switches handle.
        columnHeaders = new String[NUM_COLUMNS];

        columnHeaders[COL_INSTANCE_NAME] = CH_Instance_Name;
        columnHeaders[COL_HOST] = CH_Host_Name;
        columnHeaders[COL_VIP_NAME] = CH_VIP_Name;
        columnHeaders[COL_SERVICE_NAME] = CH_Service_Name;
        columnHeaders[COL_PORT] = CH_Port;
        columnHeaders[COL_CONNECT_DESCR] = CH_Connect_Desc;
        columnHeaders[COL_ORACLE_HOME] = CH_Oracle_Home;
        columnHeaders[COL_TNS_ADMIN] = CH_Oracle_TNSAdminHome;
        columnHeaders[COL_REGISTERED] = CH_Registered;
        columnHeaders[COL_LAST_DISC] = CH_Last_Disc;
    }

    /**
     * Stores the given reference and does not copy it. Changes the caller makes to that list later
     * reach the table only when another data-changed event fires.
     */
    public void setData(ArrayList<OracleRacInstanceInfo> arrInstance)
    {
        m_instancesList = arrInstance;

        fireTableDataChanged();
    }

    /**
     * The row key is the instance name taken from the row at that index.
     */
    public Object getRowKey(int row) {
        return ((OracleRacInstanceInfo)m_instancesList.get(row)).getInstanceName();
    }

    public OracleRacInstanceInfo getRowObject(int row) {
        return m_instancesList.get(row);
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }

     /**
      * Returns the localized header, the same value getColumnName gives, and not the identifier
      * string.
      */
     public String getColumnIdentifier(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    public int getRowCount() {
        // A null list, which setData can install, counts as zero rows rather than throwing.
        if (m_instancesList == null)
            return 0;
        else
            return m_instancesList.size();
    }

    public int getColumnCount() {
        return columnHeaders.length;
    }

    /**
     * The row is fetched before the column is checked, so a row index out of range throws from
     * ArrayList even for an unknown column. A valid row with an unknown column gives null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        long lgValue = 0;
        OracleRacInstanceInfo instanceRow = m_instancesList.get(rowIndex);
        
        switch (columnIndex) {
          case COL_INSTANCE_NAME:
            return instanceRow.getInstanceName();
            
          case COL_HOST: 
            return instanceRow.getHost();
            
          case COL_VIP_NAME:
            return instanceRow.getVIPName();
            
          case COL_SERVICE_NAME:
            return instanceRow.getServiceName();
            
          case COL_PORT:
            return instanceRow.getPort();
            
          case COL_CONNECT_DESCR:
            return instanceRow.getConnectDecriptor();             
            
          case COL_ORACLE_HOME:
            return instanceRow.getOracleHome(); 
            
          case COL_TNS_ADMIN:
            return instanceRow.getTNSADMIN();
            
          case COL_REGISTERED:
            lgValue = instanceRow.getRegistered();
            // The stored long is taken as milliseconds for Date. For example, 0 or -5 gives null
            // (a blank cell), and 1000 gives a Date one second after the epoch.
            return lgValue <= 0 ? null : new Date(lgValue);
          
          case COL_LAST_DISC:
            lgValue = instanceRow.getLastDiscovered();
            return lgValue <= 0 ? null : new Date(lgValue);
            
          default:
            return null;
        }
    }

    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    /**
     * Text columns take the base class's answer. Port reports Integer and the two time columns
     * report Date, matching the objects getValueAt returns for them. Unknown indexes give null.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
          case COL_INSTANCE_NAME:
          case COL_HOST:
          case COL_VIP_NAME:
          case COL_SERVICE_NAME:
          case COL_CONNECT_DESCR:
          case COL_ORACLE_HOME:
          case COL_TNS_ADMIN:
            return super.getColumnClass(columnIndex);

          case COL_PORT:
            return Integer.class;
            
          case COL_REGISTERED :
          case COL_LAST_DISC :
              return Date.class;

          default:
            return null;
        }
    }

    /**
     * Null entries are skipped, but the event still fires once even when every entry was null. A
     * null array returns at once with no event.
     */
    public void addRows(OracleRacInstanceInfo[] obj) {
        if (obj == null) {
            return;
        }
        for (int i = 0 ; i < obj.length ; i++) {
            if (obj[i] != null) {
                m_instancesList.add(obj[i]);
            }
        }
        fireTableDataChanged();
    }
    
    public void addRow(OracleRacInstanceInfo obj) {
        if (obj == null) {
            return;
        }
        
        m_instancesList.add(obj);
        fireTableDataChanged();
    }
    
    /**
     * Unlike the array overload, this copies null entries too, and it fires only when arr is not
     * empty. arr itself must not be null.
     */
    public void addRows(ArrayList<OracleRacInstanceInfo> arr) {
        if (!arr.isEmpty()) {
            for (int i = 0 ; i < arr.size() ; i++) {
                m_instancesList.add(arr.get(i));
            }
            fireTableDataChanged();
        }
    }
    
    /**
     * Each remove drops the first element equal to the given one. The event fires whenever arr is
     * not empty, even if nothing matched.
     */
    public void removeRows(ArrayList<OracleRacInstanceInfo> arr) {
        if (!arr.isEmpty()) {
            for (int i = 0 ; i < arr.size() ; i++) {
                m_instancesList.remove(arr.get(i));
            }
            fireTableDataChanged();
        }
    }    
    
    public void removeRow(OracleRacInstanceInfo obj) {
        if (obj != null) {
            m_instancesList.remove(obj);
            
            fireTableDataChanged();
        }
    }    
    
    /**
     * An index out of range is ignored and no event fires.
     */
    public void removeRow(int row) {
        if (row >= 0 && row < m_instancesList.size()) {
            m_instancesList.remove(row);
            
            fireTableDataChanged();
        }
    }    
    
    public void removeAllRows() {
        // The size is read before clearing so that the event fires only when rows really existed.
        int size = m_instancesList.size();
        m_instancesList.clear();
        
        if (size > 0) {
            fireTableDataChanged();
        }
    }
    
    /**
     * Clears first and lets addRows fire the event. With a null array the list is emptied but no
     * event fires, because addRows returns early.
     */
    public void updateModel(OracleRacInstanceInfo[] objs) {
        m_instancesList.clear();
        addRows(objs);
    }    
    
    /**
     * Goes through an array so that nulls are dropped exactly as in the array overload. objs must
     * not be null.
     */
    public void updateModel(List<OracleRacInstanceInfo> objs) {
        m_instancesList.clear();
        addRows(objs.toArray(new OracleRacInstanceInfo[objs.size()]));
    }


    /**
     * Rows carry no icon, and getLargeIcon reuses this result.
     */
    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }
}

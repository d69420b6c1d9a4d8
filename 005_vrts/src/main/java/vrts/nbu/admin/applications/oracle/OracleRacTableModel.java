/*
 * Turns a list of OracleRacInfo records into an eight-column Swing table model. It has the same
 * structure as the instance model: the COL_ indexes, parallel identifier and header arrays filled
 * in a static block, one row list, and mutators that fire fireTableDataChanged. Type, state and OS
 * type are shown through their getXValue accessors. Only the registration time becomes a Date, and
 * the policies column is passed through as stored.
 */
package vrts.nbu.admin.applications.oracle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;

public class OracleRacTableModel extends BaseInfoTableModel implements LocalizedConstants, VMultiViewModel {

    /**
     * Column order for display. It must match the static arrays and both switch statements.
     */
    private static final int COL_RAC_NAME = 0;
    private static final int COL_DATABASE_NAME = 1;
    private static final int COL_TYPE = 2;
    private static final int COL_STATE = 3;
    private static final int COL_OS_TYPE = 4;
    private static final int COL_ORACLE_TNSADMHOME = 5;
    private static final int COL_REGISTERED = 6;
    private static final int COL_POLICIES = 7;
    
    /**
     * Sizes both arrays and must exceed the highest COL_ index (here 7).
     */
    private static int NUM_COLUMNS = 8;
    private static String columnIDs[] = new String[NUM_COLUMNS];
    
    /**
     * Starts empty. setData can swap in the caller's own list, after which mutations edit that
     * list.
     */
    private ArrayList<OracleRacInfo> m_racList = new ArrayList<OracleRacInfo>();
    private static String columnHeaders[];

    static {
        columnIDs[COL_RAC_NAME] = "CH_RAC_Name";
        columnIDs[COL_DATABASE_NAME] = "CH_Database_Name";
        columnIDs[COL_TYPE] = "CH_RAC_Type";
        columnIDs[COL_STATE] = "CH_State";
        columnIDs[COL_OS_TYPE] = "CH_OS_Type";
        columnIDs[COL_ORACLE_TNSADMHOME] = "CH_Oracle_TNSAdminHome";
        columnIDs[COL_REGISTERED] = "CH_Registered";
        columnIDs[COL_POLICIES] = "CH_Policies";

        columnHeaders = new String[NUM_COLUMNS];

        columnHeaders[COL_RAC_NAME] = CH_RAC_Name;
        columnHeaders[COL_DATABASE_NAME] = CH_Database_Name;
        columnHeaders[COL_TYPE] = CH_RAC_Type;
        columnHeaders[COL_STATE] = CH_State;
        columnHeaders[COL_OS_TYPE] = CH_OS_Type;
        columnHeaders[COL_ORACLE_TNSADMHOME] = CH_Oracle_TNSAdminHome;
        columnHeaders[COL_REGISTERED] = CH_Registered;
        columnHeaders[COL_POLICIES] = CH_Policies;
    }

    /**
     * Keeps the caller's list reference without copying it and notifies listeners once.
     */
    public void setData(ArrayList<OracleRacInfo> arrInstance)
    {
        m_racList = arrInstance;

        fireTableDataChanged();
    }

    /**
     * The RAC name of the row at that index serves as the row key.
     */
    public Object getRowKey(int row) {
        return ((OracleRacInfo)m_racList.get(row)).getRacName();
    }

    public OracleRacInfo getRowObject(int row) {
        return m_racList.get(row);
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }

     public String getColumnIdentifier(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    /**
     * A null list from setData gives zero rows.
     */
    public int getRowCount() {
        if (m_racList == null)
            return 0;
        else
            return m_racList.size();
    }

    public int getColumnCount() {
        return columnHeaders.length;
    }

    /**
     * The row lookup comes first, so a bad row index throws before the column switch runs. Unknown
     * columns return null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        long lgValue = 0;
        OracleRacInfo instanceRow = m_racList.get(rowIndex);
        
        switch (columnIndex) {
          case COL_RAC_NAME:
            return instanceRow.getRacName();
            
          case COL_DATABASE_NAME: 
            return instanceRow.getDatabaseName();
            
          case COL_TYPE:
            return instanceRow.getRacTypeValue();
            
          case COL_STATE:
            return instanceRow.getStateValue();
            
          case COL_OS_TYPE:
            return instanceRow.getOSTypeValue();
            
          case COL_ORACLE_TNSADMHOME:
              return instanceRow.getTNSADMIN();
            
          case COL_REGISTERED:
            lgValue = instanceRow.getRegistered();
            // A value of zero or less means no registration and shows as a blank cell. A positive
            // value is read as milliseconds, for example 60000 becomes one minute past the epoch.
            return lgValue <= 0 ? null : new Date(lgValue);
          
          case COL_POLICIES:
            return instanceRow.getPolicies();
            
          default:
            return null;
        }
    }

    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    /**
     * Every column except the registration date defers to the base class. Date is reported for
     * that column to match the value getValueAt returns there.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
          case COL_RAC_NAME:
          case COL_DATABASE_NAME:
          case COL_TYPE:
          case COL_STATE :
          case COL_OS_TYPE :
          case COL_ORACLE_TNSADMHOME :
          case COL_POLICIES :
            return super.getColumnClass(columnIndex);

          case COL_REGISTERED :
              return Date.class;

          default:
            return null;
        }
    }

    /**
     * Skips null elements but fires even when none were added. A null array is ignored with no
     * event.
     */
    public void addRows(OracleRacInfo[] obj) {
        if (obj == null) {
            return;
        }
        for (int i = 0 ; i < obj.length ; i++) {
            if (obj[i] != null) {
                m_racList.add(obj[i]);
            }
        }
        fireTableDataChanged();
    }
    
    public void addRow(OracleRacInfo obj) {
        if (obj == null) {
            return;
        }
        
        m_racList.add(obj);
        fireTableDataChanged();
    }
    
    /**
     * Adds nulls as they come and fires only for a non-empty list. arr must not be null.
     */
    public void addRows(ArrayList<OracleRacInfo> arr) {
        if (!arr.isEmpty()) {
            for (int i = 0 ; i < arr.size() ; i++) {
                m_racList.add(arr.get(i));
            }
            fireTableDataChanged();
        }
    }
    
    /**
     * Removes the first equal element for each entry. It fires for any non-empty arr, whether or
     * not anything matched.
     */
    public void removeRows(ArrayList<OracleRacInfo> arr) {
        if (!arr.isEmpty()) {
            for (int i = 0 ; i < arr.size() ; i++) {
                m_racList.remove(arr.get(i));
            }
            fireTableDataChanged();
        }
    }    
    
    public void removeRow(OracleRacInfo obj) {
        if (obj != null) {
            m_racList.remove(obj);
            
            fireTableDataChanged();
        }
    }    
    
    /**
     * An index outside the list leaves it unchanged and fires nothing.
     */
    public void removeRow(int row) {
        if (row >= 0 && row < m_racList.size()) {
            m_racList.remove(row);
            
            fireTableDataChanged();
        }
    }    
    
    /**
     * Fires only if the list held rows before the clear.
     */
    public void removeAllRows() {
        int size = m_racList.size();
        m_racList.clear();
        
        if (size > 0) {
            fireTableDataChanged();
        }
    }
    
    /**
     * Relies on addRows for the event. A null array clears the rows without notifying listeners.
     */
    public void updateModel(OracleRacInfo[] objs) {
        m_racList.clear();
        addRows(objs);
    }    
    
    /**
     * Converting to an array reuses the null-skipping path. objs must be non-null.
     */
    public void updateModel(List<OracleRacInfo> objs) {
        m_racList.clear();
        addRows(objs.toArray(new OracleRacInfo[objs.size()]));
    }


    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }
}

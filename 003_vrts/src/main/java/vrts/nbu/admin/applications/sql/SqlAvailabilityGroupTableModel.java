package vrts.nbu.admin.applications.sql;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;

public class SqlAvailabilityGroupTableModel extends BaseInfoTableModel implements LocalizedConstants
{

    // enumeration defining columns in the SQL Availability Group table
    // ensures constants stay tied together
    private enum COLS
    {
        /**
         * Each constant ties a stored identifier, a header text and a column class together. The
         * identifier may be saved in preferences, so renaming it affects settings already saved
         * under the old name.
         */
        AG_NAME( "AvailabilityGroupName", 	CH_Sql_AvailabilityGroup_Name,	String.class),
        AG_ID(	 "AvailabilityGroupId", 	CH_Sql_AvailabilityGroup_ID,	String.class),
        CLUSTER( "Cluster",					CH_Sql_Cluster, 				String.class),
        POLICIES("Policies",				CH_Sql_Policies, 				String.class);
        
        final String id, hdr;
        final Class<?> cl;
        
        COLS(String _id, String _hdr, Class<?> _cl)
        {
            id=_id; hdr=_hdr; cl=_cl;
        }
    }
    
    private static final COLS[] columns = COLS.values();
    /**
     * Returned by getModelIdentifier to name this table model.
     */
    private static final String TABLE_IDENTIFIER = "MSSQLAG";
    private ArrayList<SqlAvailabilityGroupInfo> m_availabilityGroupsList = new ArrayList<SqlAvailabilityGroupInfo>();

    public String getModelIdentifier()
    {
        return TABLE_IDENTIFIER;
    }
    
    /**
     * Returns the total number of columns in the model.
     */
    @Override
    public int getColumnCount()
    {
        return columns.length;
    }
    
    /**
     * Returns the header title of the column specified
     * by the index.
     */
    @Override
    public String getColumnName(int col)
    {
        return columns[col].hdr;
    }
    
    /**
     * Returns the class of the data in the column specified
     * by the given index.
     */
    @Override
    public Class<?> getColumnClass(int col)
    {
        return columns[col].cl;
    }
    
    /**
     * Returns the identifying string which can be saved in preferences.
     * 
     *  @param int - column index
     *  @return String - column identifier
     */
    public String getColumnIdentifier(int col)
    {
        return columns[col].id;
    }

    /**
     * Return the current row count of the table
     * first check if the ArrayList is initialized.
     * if it is not, return 0
     * otherwise return the number of entries in the list
     */
    @Override
    public int getRowCount()
    {
        // setTableData accepts any list reference, so a null list reports zero rows here.
        return (m_availabilityGroupsList == null) ?  0 : m_availabilityGroupsList.size();
    }

    /**
     * 
     * @param arrInstance - list of SqlAvailabilityGroupInfo, the data to set into the model
     */
    public void setTableData(ArrayList<SqlAvailabilityGroupInfo> arrInstance)
    {
        // The caller's list is kept as-is, not copied, so later changes the caller makes to it
        // show up in the table.
        m_availabilityGroupsList = arrInstance;
        this.fireTableDataChanged();
    }

    /**
     * 
     * @param row - the index of the row which holds the requested object
     * @return Object
     * Using that index, return the ID of the object at that row
     */
    public Object getRowKey( int row )
    {
        // The key is getID(), which is separate from the AG_ID column value getAgId().
        return m_availabilityGroupsList.get( row ).getID();
    }

    /**
     * 
     * @param row - int
     * @return SqlAvailabilityGroupInfo
     * Using the parameter as an index into the internal array list, get the
     * AvailabilityGroup object at that index
     */
    @Override
    public SqlAvailabilityGroupInfo getRowObject( int row )
    {
        return m_availabilityGroupsList.get( row );
    }

    /**
     * 
     * @param row - int
     * @param colIdx - int
     * Return a value for a specific cell
     */
    
    @Override
    public Object getValueAt(int row, int colIdx)
    {
        SqlAvailabilityGroupInfo ag = m_availabilityGroupsList.get( row );
        // Every constant has a case, so the trailing return only satisfies the compiler.
        switch (columns[colIdx])
        {
        case AG_NAME:	return ag.getName();
        case AG_ID: return ag.getAgId();
        case CLUSTER:  return ag.getCluster();
        case POLICIES:  return ag.getPolicies();
        }
        return "";
    }

    /**
     * 
     * @param obj - an array of Objects of type SqlAvailabilityGroupInfo
     * Add the array to the end of the data structure
     */
    public void addRows(SqlAvailabilityGroupInfo[] obj)
    {
        // A null array is ignored with no event; null elements inside it are skipped, and a change
        // event fires even when nothing was added.
        if (obj == null)
            return;
    
        for (int i = 0; i < obj.length; i++)
        {
            if (obj[i] != null)
                m_availabilityGroupsList.add(obj[i]);
        }
        fireTableDataChanged();
    }
    
    /**
     * 
     * @param obj - an Object of type SqlAvailabilityGroupInfo
     * Add the object to the end of the data structure
     */
    public void addRow(SqlAvailabilityGroupInfo obj)
    {
        if (obj == null)
            return;
        
        m_availabilityGroupsList.add(obj);
        fireTableDataChanged();
    }

    /**
     * 
     * @param arr - ArrayList of objects of type SqlAvailabilityGroupInfo
     * Append the list of AvailabilityGroups to the end of the data structure
     */
    public void addRows(ArrayList<SqlAvailabilityGroupInfo> arr)
    {
        if (!arr.isEmpty())
        {
            for (int i = 0; i < arr.size(); i++)
                m_availabilityGroupsList.add(arr.get(i));
            fireTableDataChanged();
        }
    }

    /**
     * 
     * @param arr - ArrayList of objects of type SqlAvailabilityGroupInfo
     * Remove the list of AvailabilityGroups from the data structure
     */
    public void removeRows(ArrayList<SqlAvailabilityGroupInfo> arr)
    {
        // remove(Object) matches by equals and drops only the first match per entry, so a group
        // stored twice keeps one copy.
        if (!arr.isEmpty())
        {
            for (int i = 0; i < arr.size(); i++)
                m_availabilityGroupsList.remove(arr.get(i));
            fireTableDataChanged();
        }
    }

    public void removeRow(SqlAvailabilityGroupInfo obj)
    {
        if (obj != null)
        {
            m_availabilityGroupsList.remove(obj);
            fireTableDataChanged();
        }
    }

    public void removeRow(int row)
    {
        // Out-of-range indexes are ignored silently instead of throwing.
        if (row < 0 || row >= m_availabilityGroupsList.size())
            return;
        m_availabilityGroupsList.remove(row);
        fireTableDataChanged();
    }
        
    public void removeAllRows()
    {
        // The size is checked before clearing so that clearing an already empty model fires no
        // event.
        boolean needUpdate = (m_availabilityGroupsList.size() > 0);
        
        m_availabilityGroupsList.clear();
        if (needUpdate)
            fireTableDataChanged();
    }

    public void updateModel(SqlAvailabilityGroupInfo[] objs)
    {
        // Replaces the whole contents. An empty input that empties a non-empty table is flagged
        // here, and an event is fired for it at the end.
        boolean needUpdate = (objs.length == 0 && m_availabilityGroupsList.size() > 0);
        
        m_availabilityGroupsList.clear();
        addRows(objs);
        if (needUpdate)
            fireTableDataChanged();
    }

    public void updateModel(List<SqlAvailabilityGroupInfo> objs)
    {
        boolean needUpdate = (objs.isEmpty() && m_availabilityGroupsList.size() > 0);
        
        m_availabilityGroupsList.clear();
        // The list is turned into an array so the null-skipping array overload is reused.
        addRows(objs.toArray(new SqlAvailabilityGroupInfo[objs.size()]));
        if (needUpdate)
            fireTableDataChanged();
    }
    
    public Icon getSmallIcon(int rowIndex)
    {
        return null;
    }
    
    public Icon getLargeIcon(int rowIndex)
    {
        return null;
    }
}

package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

/*
 * Defines the table model used to display the policy and schedule names.
 *
 */
public class SchListTableModel
    extends AbstractTableModel
    implements VTableModel, VTableEnhancedModel, LocalizedConstants, HPConstants
{

    /**
     * Column 0 is the policy (class) name, column 1 the schedule name; both are CollatableString.
     */
    private static String[] columnNames = { CH_ClassName, CH_SchedName };

    private JVTable table = null;

    private Vector dataVector;

    public SchListTableModel()
    {
         dataVector = new Vector();
    }

    public void reset()
    {
        dataVector.clear();
    }

    /**
     * An index at or past the end gives null, but a negative index makes Vector throw.
     */
    public Object getRowObject(int rowIndex)
    {
        //@param int for row index
        //@return Object, the object sitting in the row
        if(rowIndex < getRowCount())
            return dataVector.elementAt(rowIndex);
        else
            return null;
    }

    /**
     * The key is the row index, so keys shift after removeRow.
     */
    public Object getRowKey(int row)
    {
        //@param int for row index
        //@return Object key for the row
        return new Integer(row);
    }

    /**
     * @return int number of rows currently in table
     */
    public int getRowCount()
    {
        if(dataVector == null)
            return 0;
        else
            return dataVector.size();
    }

    /**
     * Returns the object for the cell designated by the row,col pair
     */
    public Object getValueAt(int row, int col)
    {
        switch(col)
        {
        case 0:
            // Rows must be SchedData, or the cast throws ClassCastException.
            return ((SchedData)dataVector.elementAt(row)).getClassName();

        case 1:
            return ((SchedData)dataVector.elementAt(row)).getSchedName();
        }
        return null;
    }

    /**
     * @return int number of columns in table
     */
    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * @return the string column name for column index
     */

    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    /**
     * @return the class type object of class stored in the columns
     */
    public Class getColumnClass()
    {
        return CollatableString.class;
    }

    /**
     * @return true if the cell is editable
     *         we always want this to return false
     */
    public boolean isCellEditable(int r, int c)
    {
        return false;
    }

    /*--------------------------------------------------------------------------
     * Our own model functions
     *--------------------------------------------------------------------------
     */

    /**
     * Adds a schedule row to the list
     */
    public void  addRow(SchedData dataObj)
    {
        // Fires no table event; the view updates only once a caller notifies listeners.
        dataVector.addElement(dataObj);
    }

    /**
     * Removes the schedule row at the given index from the list
     */
    public void  removeRow(int row)
    {
        // Fires no table event; later rows move up one index.
        dataVector.removeElementAt(row);
    }

    public String getModelIdentifier()
    {
        return "ScheduleListTable";
    }

    public String  getColumnIdentifier(int columnIndex)
    {
        // Any index other than 0 or 1 gives null.
        switch(columnIndex)
        {
        case 0:
            return "ClassNameColumn";

        case 1:
            return " ScheduleNameColumn";

        default:
            return null;
        }
    }
}

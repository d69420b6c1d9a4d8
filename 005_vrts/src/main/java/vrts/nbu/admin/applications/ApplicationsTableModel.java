package vrts.nbu.admin.applications;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;

/**
 * Table model to display application types.
 */
public class ApplicationsTableModel extends BaseInfoTableModel
                           implements LocalizedConstants, VMultiViewModel
{
    // CONSTANTS
	// Column Index
	private static final int COL_APPLICATION_TYPE = 0;

	/* Keep the raw data objects to be displayed */
	private UIObject[] objects_;

	/**
	 * Number of columns in a table model to show.
	 */
	private static int NUM_COLUMNS = 1;

	/**
	 * Column identifiers for the JVTable model.
	 */
	private static String [] columnIDs = new String[NUM_COLUMNS];
	static {
		columnIDs[0] = "CH_Application_Type";
	};

	/**
	 * Text to use for columns.
	 */
	private static String [] columnHeaders = new String[NUM_COLUMNS];
	static {
		columnHeaders[0] = CH_Application_Type;
	};

	// Implement abstract methods
	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// The column count follows the header array, so it is currently 1.
		return columnHeaders.length;
	}

	/**
     * Interface implementation to return the data value for each cell in the table.
     * @param i contains the index of the row to return data from
     * @param j contains the index of the column to return data from
     * @return the data at row i and column j
     */
    public Object getValueAt(int i,int j)
    {
		switch (j)
		{
	        case COL_APPLICATION_TYPE:
				// objects_ must hold at least i + 1 entries, or this throws.
				return getCollatableString(objects_[i].getDisplayName());
			}
		// Any column other than the application type gives null.
		return null;
	}

    /**
     * Returns a unique identifier for the type of data contained in this TableModel
     * @return a unique identifier for the type of data contained in this TableModel
     */
    public String getModelIdentifier(){

        // Uses the runtime class name, so each subclass gets its own identifier.
        return getClass().getName();
    }

    /**
     * Returns the identifier for the column at columnIndex.
     * @param columnIndex the column to return the identifier for
     * @return the unique identifier for the column data
     */
    public String getColumnIdentifier(int columnIndex){

        return columnHeaders[columnIndex];
    }

    /**
     * Returns the name of the column at columnIndex.
     * @param columnIndex the column to return the name for
     * @return the name of the column data
     */
    public String getColumnName(int columnIndex){

        return columnHeaders[columnIndex];
    }

    /**
     * Returns the large icon for the row, which is the same as the small icon.
     */
    public Icon getLargeIcon(int i)
    {
		// Both icon sizes return the same image.
		return getSmallIcon(i);
	}

	/**
	 * Set data for the table.  This is redundant (would let you override getData) in the case of
	 * this class, but we want to give the subclass a chance to keep the data objects rather than
	 * just process it, so we'll leave this here.
	 * @param uiObjects holds the objects for the table
	 */
	public void setData(UIObject[] uiObjects)
	{
		// The array is kept as given, not copied. It may be null, which getRowCount treats as no
		// rows.
		objects_ = uiObjects;
		// Tells listeners that all rows changed, so the table reads everything again.
		fireTableDataChanged();
	}

	/**
     * Return unique key associated with this row, must never be null
     * @param row contains the index of the row to be operated upon
     * @return an identifier that is Unique across all rows in this model.
     */
    public Object getRowKey(int row)
    {
		// The row object itself is the key. Keys are unique and non-null only if the caller's
		// array has no duplicates or null entries.
		return objects_[row];
	}

	public Object getRowObject(int row)
	{
		return objects_[row];
	}

    /**
     * Return the number of rows in the Data Model.
     * @return the number of rows in this Model.
     */
    public int getRowCount()
    {
        // Null data shows an empty table, so the row accessors are not called.
        if (objects_ == null)
		{
            return 0;
        }
        else
        {
            return objects_.length;
        }
    }

    /**
     * Returns the small icon to be used for the table at the row specified
	 * @param i contains the index of the row to return the icon from
     * @return the SmallIcon at row i
     */
    public Icon getSmallIcon(int i)
    {
		return objects_[i].getIcon();
	}

}

/*
 * Table model that shows a disk pool summary in two columns, property name and value, with one row
 * per DiskPoolSummaryInfo in a list that setData replaces as a whole.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class DiskPoolSummaryTableModel
extends AbstractTableModel
{
    private static final int
	COLUMN_COUNT = 2,
	COL_DP_PROPERTY_NAME = 0,
	COL_DP_PROPERTY_VALUE = 1;
    ArrayList<DiskPoolSummaryInfo> m_data = new ArrayList<DiskPoolSummaryInfo>();

    public DiskPoolSummaryTableModel()
    {
    }
    
    /***********************************************************
     * Sets the data.
     ***********************************************************/
    public void setData(ArrayList<DiskPoolSummaryInfo> data)
    {
	// The caller's list is held by reference and not copied, so tables learn of later changes to
	// it only through another fireTableDataChanged.
	m_data = data;

	/* Tell listeners we changed. */
	fireTableDataChanged();
    }

    public int getColumnCount()
    {
	return COLUMN_COUNT;
    }
    
    public int getRowCount()
    {
	return m_data.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
	DiskPoolSummaryInfo rowObj = m_data.get(rowIndex);

	switch (columnIndex)
	{
	case COL_DP_PROPERTY_NAME:
	    return rowObj.getName();

	case COL_DP_PROPERTY_VALUE:
	    return rowObj.getValue();

	// Any column index other than 0 or 1 yields null.
	default:
	    return null;
	}
    }
}

/*
 * Read-only Swing table model that shows one row per FreeSpaceOnMountPoint with mount point, free
 * space and total capacity as string columns. setData swaps in the list and notifies listeners so
 * the table redraws. The extra identifier and row-key methods come from the VTableModel and
 * VTableEnhancedModel interfaces.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPoint;

public class CheckFreeSpaceTableModel extends AbstractTableModel implements
		LocalizedConstants, VTableModel, VTableEnhancedModel
{

	private static final int COLUMN_COUNT = 3;
	private static final int COL_MOUNT_POINT = 0;
	private static final int COL_FREE_SPACE = 1;
	private static final int COL_TOTAL_CAPACITY = 2;
		
	private static final String COLUMN_NAMES[] =
	{ CH_Mount_Point, CH_FREE_SPACE, CH_Total_Capacity };

	private static final String MODEL_IDENTIFIER = "CheckFreeSpaceTableModel";

	/**
	 * Identifiers are fixed and not localized, unlike the column headers above, and are indexed by
	 * the same column numbers.
	 */
	private static final String[] COLUMN_IDENTIFIERS =
	{ "MountPoint", "FreeSpace", "TotalCapacity" };
	

	private List<FreeSpaceOnMountPoint> m_infoList;

	/**
	 * Set the data for this model
	 * 
	 * @param infoList
	 *            the data for this model
	 */
	public void setData(List<FreeSpaceOnMountPoint> infoList)
	{
		m_infoList = infoList;
		// Notifies attached tables that every row may have changed, so they re-query counts and
		// values.
		fireTableDataChanged();
	}

	/**
	* @see javax.swing.table.TableModel#getColumnCount()
	*/
	public int getColumnCount()
	{
		return COLUMN_COUNT;
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount()
	{
		// A null list is treated as empty, so a model created without setData still shows zero
		// rows.
		if (m_infoList == null)
			return 0;

		return m_infoList.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col)
	{
		// Assumes a list is set; the table only asks for rows below getRowCount, which is zero
		// when the list is null.
		FreeSpaceOnMountPoint obj = (FreeSpaceOnMountPoint) m_infoList.get(row);
		if (obj != null)
		{
			switch (col)
			{
				case COL_MOUNT_POINT:
					return obj.getMountPoint();
				case COL_FREE_SPACE:
					return obj.getFreeSpace();
				case COL_TOTAL_CAPACITY:
					return obj.getTotalSpace();
				default:
					return null;
			}
		} else
			return "";
	}

	public String getColumnName(int col)
	{
		// Valid only for 0 to 2; a larger index throws ArrayIndexOutOfBoundsException.
		return COLUMN_NAMES[col];
	}

	public Class getColumnClass(int col)
	{
		return String.class;
	}

	public String getColumnIdentifier(int columnIndex)
	{
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public String getModelIdentifier()
	{
		return MODEL_IDENTIFIER;
	}

	/**
	* @see vrts.common.swing.table.VTableEnhancedModel#getRowKey(int)
	*/
	public Object getRowKey(int row)
	{
		// Rows are keyed by mount point, column 0.
		return getValueAt(row, 0);
	}

	/**
	* @see vrts.common.swing.table.VTableEnhancedModel#getRowObject(int)
	*/
	public Object getRowObject(int row)
	{
		return m_infoList.get(row);
	}

}

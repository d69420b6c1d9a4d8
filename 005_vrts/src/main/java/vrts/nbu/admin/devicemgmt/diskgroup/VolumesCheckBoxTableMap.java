/*
 * Locks the check-box cell of every row whose DiskVolumeInfo is in a held volume list. For all
 * other cells, and for every cell while no list is set, the base class decides whether the cell
 * can be edited.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import vrts.common.swing.table.CheckBoxTableMap;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

class VolumesCheckBoxTableMap extends CheckBoxTableMap
{
	private List<DiskVolumeInfo> m_volumeList;

	public VolumesCheckBoxTableMap(TableModel model)
	{
		super(model);
	}

	public boolean isCellEditable(int row, int column)
	{
		// Assumes the wrapped model is a DiskVolumesTableModel. The cast runs before the column
		// test, so it happens on every call, not only for the check-box column.
		DiskVolumeInfo rowObject = (DiskVolumeInfo)((DiskVolumesTableModel)getModel())
				.getRowObject(row);
		if(column == this.checkBoxColumn_ && m_volumeList != null)
		{
			if(m_volumeList.contains(rowObject))
			{
				return false;
			}
		}
		return super.isCellEditable(row, column);
	}

	public List<DiskVolumeInfo> getVolumeList()
	{
		// Creates an empty list on first use, so callers can add volumes to the returned list
		// directly. After setVolumeList(null), the next call starts a new empty list.
		if(m_volumeList == null)
			m_volumeList = new ArrayList<DiskVolumeInfo>();
		return m_volumeList;
	}

	public void setVolumeList(List<DiskVolumeInfo> list)
	{
		m_volumeList = list;
	}
}

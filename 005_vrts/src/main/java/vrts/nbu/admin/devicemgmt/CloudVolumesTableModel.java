/*
 * Holds a list of cloud volumes as DiskVolumeInfo objects and shows them as table rows with name,
 * capacity and, optionally, region columns. Rows come either from a text capacity plus a unit,
 * which is converted to bytes, or from region rows that carry no size. Each add, remove or setData
 * call fires a data-changed event. The region flag decides whether the third column exists and
 * whether stored regions are shown.
 */
package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

public class CloudVolumesTableModel extends AbstractTableModel
		implements vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants, VTableModel, VTableEnhancedModel,
		VTableRtAlignColumnsModel {

	private static final int COLUMN_COUNT = 3;
	private static final int COL_VOLUME_NAME = 0;
	private static final int COL_CAPACITY = 1;
	/**
	 * Region stays last, so getColumnCount can hide it by reporting one column fewer.
	 */
	public static final int COL_REGION = 2;
	private static final int DECIMAL_DIGITS = 2;
	public static final String DEFAULT_REGION = "Default";

	private static final String[] COLUMN_NAMES = {
			vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CloudVolumeName,
			vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Capacity,
			vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Region };
	private static final String MODEL_IDENTIFIER = "SelectVolumes";
	private static final String[] COLUMN_IDENTIFIERS = { "CloudVolumeName", "Capacity", "Region" };

	/**
	 * Data element
	 */
	private ArrayList<DiskVolumeInfo> m_volumeList = null;
	/**
	 * Changed only through setRegionSupported, which fires no model event; the new column count is
	 * seen on the next getColumnCount call.
	 */
	private boolean isRegionSupported = false;

	/**
	 * Create Table Model
	 */
	public CloudVolumesTableModel() {
		super();
		m_volumeList = new ArrayList<>();
	}

	/*
	 * Adds a volume whose capacity is given in the given unit (MB, GB or TB).
	 */
	public void addRow(String volume, String capactiy, String capacityUnit) throws NumberFormatException {

		// After setData(null) this add does nothing, while addRow(DiskVolumeInfo) would not check.
		if (m_volumeList != null) {
			long usableSize = 0L;

			// "---" or a value of zero or less leaves the size at 0, which getValueAt shows as
			// "---"; text that is not a number throws NumberFormatException.
			if (!capactiy.equalsIgnoreCase("---") && Long.parseLong(capactiy) > 0L) {
				usableSize = Long.parseLong(capactiy);
				// Converts to bytes, e.g. "2" with "GB" gives 2 * 1073741824 = 2147483648; an
				// unknown unit leaves the number unchanged.
				if (capacityUnit.equalsIgnoreCase("MB"))
					usableSize *= (1024 * 1024);
				else if (capacityUnit.equalsIgnoreCase("GB"))
					usableSize *= (1024 * 1024 * 1024);
				else if (capacityUnit.equalsIgnoreCase("TB"))
					usableSize *= (1024L * 1024 * 1024) * 1024;
			}

			// A product that overflowed long and turned negative is stored as 0.
			if (usableSize < 0)
				usableSize = 0L;

			// The volume gets an empty second argument and -1; only the name and usable size are
			// set.
			DiskVolumeInfo newDiskVolumeInfo = new DiskVolumeInfo(volume, "", -1);
			newDiskVolumeInfo.setUsableSize(usableSize);

			addRow(newDiskVolumeInfo);
			this.fireTableDataChanged();

		} // end of if
	}

	public void addRow(DiskVolumeInfo newRow) {
		m_volumeList.add(newRow);
		this.fireTableDataChanged();
	}

	/**
	 * remove the given row from the volume table
	 */
	public void removeRow(DiskVolumeInfo newRow) {
		// Removes the first element equal to the argument, so what counts as a match depends on
		// DiskVolumeInfo.equals.
		m_volumeList.remove(newRow);
		this.fireTableDataChanged();
	}

	/**
	 * remove selected rows from the volume table
	 */
	public void removeRows(ArrayList<DiskVolumeInfo> removeRows) {
		for (int i = 0; i < removeRows.size(); i++) {
			m_volumeList.remove(removeRows.get(i));
		}
		this.fireTableDataChanged();
	}

	/**
	 * method to set the volume list
	 */
	public void setData(ArrayList<DiskVolumeInfo> volumeList) {
		// Keeps the caller's list itself, so later adds and removes change that same list.
		m_volumeList = volumeList;
		this.fireTableDataChanged();
	}

	/**
	 * get column count
	 */
	public int getColumnCount() {
		if (isRegionSupported)
			return COLUMN_COUNT;
		else
			return COLUMN_COUNT - 1;
	}

	/**
	 * get row count
	 */
	public int getRowCount() {
		if (m_volumeList == null)
			return 0;
		else
			return m_volumeList.size();
	}

	/**
	 * get value at certain row & column
	 */
	public Object getValueAt(int row, int col) {
		DiskVolumeInfo diskVolumeInfo = m_volumeList.get(row);

		switch (col) {
		case COL_VOLUME_NAME:
			return (diskVolumeInfo.getName());
		case COL_CAPACITY:
			if (diskVolumeInfo.getUsableSize() <= 0)
				return "---";
			else
				return (new SizeInUnits(diskVolumeInfo.getUsableSize(), DECIMAL_DIGITS));
		case COL_REGION:
			if (isRegionSupported) {
				// An empty region string is shown as "Default"; with regions off, every row shows
				// "Default".
				return (("".equals(diskVolumeInfo.getRegion())) ? DEFAULT_REGION : diskVolumeInfo.getRegion());
			} else {
				return DEFAULT_REGION;
			}
		default:
			return null;
		}
	}

	/**
	 * Returns false when the name equals a name already in column 0; the comparison is
	 * case-sensitive and goes through getRowKey.
	 */
	public boolean isValidName(String volumeName) {
		
		for(int i = 0; i < m_volumeList.size(); i++) {
			
			if(((String)getRowKey(i)).equals(volumeName)) {
				return false;
			}
			
		}
		
		return true;
		
	}

	/**
	 * get column class
	 */
	public Class getColumnClass(int col) {
		// The capacity column is typed SizeInUnits; all other columns are reported as String.
		switch (col) {
		case COL_CAPACITY:
			return SizeInUnits.class;
		default:
			return String.class;
		}
	}

	/**
	 * get column identifier
	 */
	public String getColumnIdentifier(int columnIndex) {
		return (COLUMN_IDENTIFIERS[columnIndex]);
	}

	/**
	 * get model identifier
	 */
	public String getModelIdentifier() {
		return (MODEL_IDENTIFIER);
	}

	/**
	 * get row key
	 */
	public Object getRowKey(int row) {
		return getValueAt(row, 0 /* COL_VOLUME_NAME */);
	}

	public Object getRowObject(int row) {
		// A row index past the end, or no list, gives null instead of an exception.
		if (m_volumeList != null && m_volumeList.size() > row)
			return m_volumeList.get(row);
		else
			return null;
	}

	public String getColumnName(int col) {
		return COLUMN_NAMES[col];
	}

	public int[] getColumnIndexesForRightAlignment() {
		return new int[] { COL_CAPACITY };
	}

	public boolean isRegionSupported() {
		return isRegionSupported;
	}

	public void setRegionSupported(boolean isRegionSupported) {
		this.isRegionSupported = isRegionSupported;
	}

	public void addRegionRow(String volume, String regionUrl, String region) {
		if (m_volumeList != null) {
			DiskVolumeInfo newDiskVolumeInfo = new DiskVolumeInfo(volume, "", -1);
			// A size of 0 makes the capacity column show "---" for region rows.
			newDiskVolumeInfo.setUsableSize(0L);
			newDiskVolumeInfo.setRegionUrl(regionUrl);
			newDiskVolumeInfo.setRegion(region);
			addRow(newDiskVolumeInfo);
			this.fireTableDataChanged();
		}
	}
}// end of CloudVolumesTableModel

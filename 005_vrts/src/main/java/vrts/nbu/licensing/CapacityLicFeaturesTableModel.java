/*
 * Table model that shows one row per capacity license feature, with its name, licensed capacity,
 * used capacity and compliance. Each getValueAt call computes its cell from the LicenseFeature
 * array set by setData. Capacities are shown as sizes or as plain numbers depending on the unit.
 * isUsedCapacityValid picks the feature IDs for which used capacity and compliance are shown as
 * not available.
 */
package vrts.nbu.licensing;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.shared.utilities.SharedUtil;

class CapacityLicFeaturesTableModel extends AbstractTableModel implements LocalizedConstants {
	private static final int COL_ID_CH_DESCR = 0;
	private static final int COL_ID_CH_LICENSED_CAPACITY = 1;
	private static final int COL_ID_CH_USED_CAPACITY = 2;
	private static final int COL_ID_CH_IN_COMPLIANCE = 3;

	private int[] columnIDs = { COL_ID_CH_DESCR, COL_ID_CH_LICENSED_CAPACITY, COL_ID_CH_USED_CAPACITY,
			COL_ID_CH_IN_COMPLIANCE };

	private String[] columnHeaders = { CH_Description, CH_Licensed_Capacity, CH_Used_Capacity, CH_In_Compliance };

	private LicenseFeature[] m_capLicenseInfo = null;

	CapacityLicFeaturesTableModel() {
		super();
	}

	CapacityLicFeaturesTableModel(LicenseFeature[] capLicenseInfo) {
		super();
		setData(capLicenseInfo);
	}

	public void setData(LicenseFeature[] capLicenseInfo) {
		m_capLicenseInfo = capLicenseInfo;
		fireTableDataChanged();
	}

	@Override
	public Class getColumnClass(int column) {
		// All four columns return formatted strings, so every column is typed as String.
		return String.class;
	}

	@Override
	public int getRowCount() {
		int rowCount = 0;
		// A null array, as before setData is called, gives an empty table.
		if (m_capLicenseInfo != null) {
			rowCount = m_capLicenseInfo.length;
		}
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return columnIDs.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case COL_ID_CH_DESCR:
				return m_capLicenseInfo[rowIndex].getFeatureName();
			case COL_ID_CH_LICENSED_CAPACITY:
				return getLicensedCapacityString(m_capLicenseInfo[rowIndex]);
			case COL_ID_CH_USED_CAPACITY:
				return getUsedCapacityString(m_capLicenseInfo[rowIndex]);
			case COL_ID_CH_IN_COMPLIANCE:
				return getInComplianceString(m_capLicenseInfo[rowIndex]);
			default:
				return null;
		}
	}

	private String getLicensedCapacityString(LicenseFeature licFeatureInfo) {
		// capacity unit 2 is a byte size
		if (licFeatureInfo.getCapacityUnit() == 2) {
			return SharedUtil.sizeToString(licFeatureInfo.getLicensedCapacity());
		} else {
			// Any other unit prints the raw number, so 40 shows as 40.
			return String.valueOf(licFeatureInfo.getLicensedCapacity());
		}
	}

	private String getUsedCapacityString(LicenseFeature licFeatureInfo) {

		// For the listed feature IDs, a used capacity of zero shows as not available, but a
		// nonzero value is still printed. For example, feature 81 with 0 gives
		// ST_Info_Not_Available, and with 500 it gives the number.
		if (!isUsedCapacityValid(licFeatureInfo.getFeatureID()) && (licFeatureInfo.getUsedCapacity() == 0)) {
			return ST_Info_Not_Available;
		}
		if (licFeatureInfo.getCapacityUnit() == 2) {
			return SharedUtil.sizeToString(licFeatureInfo.getUsedCapacity());
		} else {
			return String.valueOf(licFeatureInfo.getUsedCapacity());
		}
	}

	private String getInComplianceString(LicenseFeature licFeatureInfo) {

		// Unlike used capacity, compliance for the listed IDs is never shown, whatever the used
		// value.
		if (!isUsedCapacityValid(licFeatureInfo.getFeatureID())) {
			return ST_Info_Not_Available;
		}

		return licFeatureInfo.isInCompliance() ? LB_Yes : LB_No;
	}

	// Returns true if UsedCapacity field is valid for the specified
	// feature id.
	private boolean isUsedCapacityValid(int featureId) {
		final int PURCHASED_SECONDARY_BACKUPS = 81;
		final int PURCHASED_PRIMARY_BACKUPS = 78;
		// These four feature IDs return false; every other ID counts as valid.
		if ((featureId == 76) || (featureId == PURCHASED_SECONDARY_BACKUPS)
				|| (featureId == 85) || (featureId == PURCHASED_PRIMARY_BACKUPS)) {
			return false;
		}
		return true;
	}
}

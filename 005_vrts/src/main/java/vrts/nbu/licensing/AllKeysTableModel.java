/*
 * Table model that lists license keys with one row per feature of each key, showing the key
 * string, the date it was added and the feature name, plus an icon for key validity. setData
 * flattens the key array into LicKeyRowObj rows and notifies listeners, and the accessors read
 * those rows by index.
 */
package vrts.nbu.licensing;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableIconModel;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.shared.utilities.SharedUtil;

public class AllKeysTableModel extends AbstractTableModel implements VTableIconModel, LocalizedConstants {

	private static final int COL_ID_CH_KEY = 0;
	private static final int COL_ID_CH_DATE = 1;
	private static final int COL_ID_CH_FEATURES = 2;

	/**
	 * The column count comes from this array, and columnHeaders must stay in the same order
	 * because both are indexed by the same column number.
	 */
	private int[] columnIDs = { COL_ID_CH_KEY, COL_ID_CH_DATE, COL_ID_CH_FEATURES };

	private String[] columnHeaders = { CH_License_Key, CH_Date, CH_Features };

	private LicKeyRowObj m_rowObjects[] = null;

	private static final ImageIcon ACTIVE_ICON = new ImageIcon(URL_GF_LicenseKeyActive);

	private static final ImageIcon INACTIVE_ICON = new ImageIcon(URL_GF_LicenseKeyInactive);

	AllKeysTableModel() {
		super();
	}

	AllKeysTableModel(LicenseKey[] keyInfo) {
		super();
		setData(keyInfo);
	}

	public void setData(LicenseKey[] keyInfo) {
		m_rowObjects = getRowObjects(keyInfo);
		fireTableDataChanged();
	}

	/**
	 * Keys with 3 and 1 features give 4 rows, and a key with no features gives none; each row
	 * carries a copy of its key's fields.
	 */
	private LicKeyRowObj[] getRowObjects(LicenseKey[] keyInfo) {
		ArrayList rowObjs = new ArrayList();

		for (int i = 0; i < keyInfo.length; i++) {
			LicenseKey currKey = keyInfo[i];
			LicenseFeature[] features = keyInfo[i].getFeatures();
			for (int j = 0; j < features.length; j++) {
				rowObjs.add(new LicKeyRowObj(currKey.getLicKey(), currKey.getHostName(), currKey.getTimeAdded(),
						features[j].getFeatureName(), currKey.isValid()));
			}
		}
		return (LicKeyRowObj[]) ((LicKeyRowObj[]) rowObjs.toArray(new LicKeyRowObj[0]));
	}

	@Override
	public Class getColumnClass(int column) {
		// Reporting Date here matches the Date objects that getValueAt builds, so the table can
		// render and sort this column as dates.
		if (column == COL_ID_CH_DATE)
			return Date.class;
		return String.class;
	}

	@Override
	public int getRowCount() {
		// Before any data is set, the model reports zero rows.
		if (m_rowObjects != null)
			return m_rowObjects.length;
		return 0;
	}

	public LicKeyRowObj getRowObject(int row) {
		return m_rowObjects[row];
	}

	/** The row object at the given model row (same as getRowObject). */
	public LicKeyRowObj getRowObject_2(int row) {
		return m_rowObjects[row];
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
			case COL_ID_CH_KEY:
				return m_rowObjects[rowIndex].getLicKeyStr();
			case COL_ID_CH_DATE:
				// The stored add time is converted from CORBA time to milliseconds before it is
				// wrapped in a Date.
				return new Date(SharedUtil.getMilliSecsFromCORBATime(m_rowObjects[rowIndex].getTimeAdded()));
			case COL_ID_CH_FEATURES:
				return m_rowObjects[rowIndex].getFeatureName();
			default:
				return null;
		}
	}

	@Override
	public Icon getIcon(int rowIndex) {
		// The icon follows the key's validity, so all feature rows of one key show the same icon.
		if (m_rowObjects[rowIndex].isValid()) {
			return ACTIVE_ICON;
		} else {
			return INACTIVE_ICON;
		}
	}
}

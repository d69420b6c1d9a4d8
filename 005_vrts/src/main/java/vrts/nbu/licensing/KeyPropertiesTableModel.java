package vrts.nbu.licensing;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class extends the behavior of the Abstract Table model to fit the
 * requirements of the license Key Properties Dialog.
 */
public class KeyPropertiesTableModel extends AbstractTableModel implements LocalizedConstants {
	/**
	 * The Vector for the label name
	 */
	private Vector<String> vec_labels;

	/**
	 * The Vector for the labels values
	 */
	private Vector<String> vec_values;

	/**
	 * When set, each key lists only the matching feature instead of all its features.
	 */
	private LicKeyRowObj selectedFeature = null;

	/**
	 * Initial capacity used for the vectors.
	 */
	final int length = 8;

	/**
	 * Column for the title names.
	 */
	final int COL_LABEL = 0;

	/**
	 * Column for the corresponding values.
	 */
	final int COL_VALUE = 1;

	/**
	 * Capacity increment used when the vectors grow.
	 */
	final int MAX_INCR = 100;

	LicenseKey[] keyData;

	/**
	 * The column names for the Table
	 */
	private final String[] columnNames = { "", "" };

	/**
	 * Main constructor for this class
	 *
	 * @param data
	 * @param selectedFeatureObject
	 */
	public KeyPropertiesTableModel(LicenseKey[] data, LicKeyRowObj selectedFeatureObject) {
		vec_labels = new Vector<String>(length, MAX_INCR);
		vec_values = new Vector<String>(length, MAX_INCR);

		selectedFeature = selectedFeatureObject;

		// The array is kept by reference, and its keys are read each time getData runs.
		keyData = data;

	}

	/**
	 * Empty the containers.
	 */
	private void clear() {
		vec_labels.clear();
		vec_values.clear();
	}

	/**
	 * Retrieve all the properties data for this table.
	 */
	public void getData() {
		// Clearing first stops repeated calls from appending duplicate rows.
		clear();

		fillKeyData(keyData);

		fireTableDataChanged();

	}

	/**
	 * Return the number of rows of this table model.
	 *
	 * @return the row count
	 */
	public int getRowCount() {
		// Row count comes from the labels. Every fill step appends to both vectors, which keeps
		// them the same length for getValueAt.
		return vec_labels.size();
	}

	/**
	 * Return the value of a cell at (row,col).
	 *
	 * @param row the row value
	 * @param col the column value
	 * @return the value of the cell
	 */
	public Object getValueAt(int row, int col) {
		switch (col) {
			case COL_LABEL:
				return (vec_labels.elementAt(row));
			case COL_VALUE:
				return (vec_values.elementAt(row));
		}
		return null;
	}

	/**
	 * Return the number of Columns for this table model. Always return two
	 * elements.
	 *
	 * @return the number of columns
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Method needed by the Abstraction, to set the column names.
	 */
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	// populate the keys data
	public void fillKeyData(LicenseKey[] keydata) {
		// Each key contributes, in order: key, host, date added, product, feature row(s), valid
		// and expiration.
		for (LicenseKey key : keydata) {
			vec_labels.addElement(LBc_License_Key);
			vec_values.addElement(key.getLicKey());

			vec_labels.addElement(LBc_Host);
			vec_values.addElement(key.getHostName());

			vec_labels.addElement(LBc_Date_Added);
			vec_values
					.addElement(ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getTimeAdded()))));

			vec_labels.addElement(LBc_Product);
			vec_values.addElement(key.getProductName());

			LicenseFeature[] features = key.getFeatures();
			String sKey = key.getLicKey();

			if (selectedFeature != null) {
				for (LicenseFeature feature : features) {
					// The feature name is matched ignoring case and the key string exactly. At
					// most one feature row is added per key, and none if nothing matches.
					if (selectedFeature.getFeatureName().equalsIgnoreCase(feature.getFeatureName()) && selectedFeature.getLicKeyStr().equals(sKey)) {
						vec_labels.addElement(LBc_Feature);
						vec_values.addElement(SharedUtil.format(FMT_FeatureWithState, new String[] {
								selectedFeature.getFeatureName(), (feature.isInCompliance()) ? ST_Active : ST_Inactive }));
						break;
					}
				}
			} else {
				for (int j = 0; j < features.length; j++) {
					vec_labels.addElement(LBc_Feature);
					vec_values.addElement(SharedUtil.format(FMT_FeatureWithState, new String[] { features[j].getFeatureName(),
							(features[j].isInCompliance()) ? ST_Active : ST_Inactive }));
				}
			}

			vec_labels.addElement(LBc_Valid);
			vec_values.addElement((key.isValid()) ? LB_Yes : LB_No);

			vec_labels.addElement(LBc_Expiration);
			long expTime = SharedUtil.getMilliSecsFromCORBATime(key.getExpirationTime());
			// Type 1 shows the no-expiration text regardless of the stored expiration time.
			if (key.getType() == 1) { // NO EXPIRATION
				vec_values.addElement(ST_No_Expiration_Date);
			} else {
				vec_values.addElement(ResourceTranslator.formatDateTime(new Date(expTime)));
			}
		}
	} // fillKeyData
}

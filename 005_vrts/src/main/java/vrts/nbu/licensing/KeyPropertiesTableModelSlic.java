/*
 * Presents the properties of an array of license keys as a two-column Swing table of label and
 * value rows. getData clears the model, calls fillKeyData to flatten every key into rows, then
 * fires a table change so views reload. Rows live in two parallel lists, where index i of the
 * label list pairs with index i of the value list, so both must grow together. Each key adds ten
 * fixed rows followed by one row per feature, so keys with 3 and 0 features give 13 + 10 = 23
 * rows.
 */
package vrts.nbu.licensing;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public class KeyPropertiesTableModelSlic extends AbstractTableModel implements LocalizedConstants {

	/**
	 * Row labels, kept the same length as vec_values so that a row index is valid for both.
	 */
	private ArrayList<String> vec_labels ;
	private ArrayList<String> vec_values ;

	
    private final static int COL_LABEL = 0;
    private final static int COL_VALUE = 1;
    
	private transient SlicLicenseKey[] keyData = null;
	/**
	 * Both headers are empty strings, so the table shows blank column titles, and the array length
	 * sets the column count to two.
	 */
	private final String columnNames[]  = new String[]{"",""};
	

	public KeyPropertiesTableModelSlic(SlicLicenseKey[] data, LicKeyRowObj selectedFeatureObject) {
		vec_labels = new ArrayList<String>();
		vec_values = new ArrayList<String>();
		// The array is only stored here, and no rows exist until getData runs.
		this.keyData = data;	
	}
	/**
	 * clear the data model and allow to repopulate with <code>getData()</code>
	 */
	private void clear() {
		this.vec_labels.clear();
		this.vec_values.clear();
	}	

	/**
	 * Populate the table data model with the license key data
	 * 
	 * @see #clear
	 */
	public void getData() {
		// first clear out any existing rows
		clear();
		// Without the preceding clear, a second call would append a full second copy of every
		// key's rows.
		fillKeyData(this.keyData);
		fireTableDataChanged();
	}

	// table methods
	@Override
	public int getRowCount() {
		return this.vec_labels.size();
	}

	@Override
	public Object getValueAt(int row, int col){
		// Column 0 gives the label and column 1 the value. Any other column yields null, while a
		// row outside the lists makes ArrayList.get throw.
		switch(col) {
			case COL_LABEL:
		        return vec_labels.get(row);
			   case COL_VALUE:
				return vec_values.get(row);
			   default:
			   return null;
		}
	}

	@Override
	public int getColumnCount() { 
		return columnNames.length;
	}

	@Override
	public String getColumnName(int columnIndex){ 
		return (columnNames[columnIndex]);
	}
	
	/**
	 * Appends rows without clearing or firing an event, so direct callers must clear the lists and
	 * notify views themselves.
	 */
	public void fillKeyData(SlicLicenseKey[] keydata){
		int j;

		for(SlicLicenseKey key : keydata) {
			// Serial
			this.vec_labels.add(LB_License_Serial);
			this.vec_values.add(key.getUnregisteredKey());

			// Product
			this.vec_labels.add(LB_Product);
			this.vec_values.add(key.getProductName());
			
			// Type
			this.vec_labels.add(LB_License_Type);
			this.vec_values.add(LicensingUtil.getLicenseType(key.getType()));
			
			// State
			this.vec_labels.add(LB_License_State);
			this.vec_values.add( LicensingUtil.getLifecycleState(key.getLifecycleState()));
				
			// Start/Sign Date
			this.vec_labels.add(LB_Date_Added);
			// Keys of type 1 show their sign date in the added-date row, and every other type
			// shows its start date.
			if( key.getType() != 1 ) {
				this.vec_values.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getStartDate()))));
			} else {
				this.vec_values.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getSignDate()))));
			}
			
			// End Date
			this.vec_labels.add(LB_Date_End);
			long expTime = SharedUtil.getMilliSecsFromCORBATime(key.getHardEndDate());
			// A converted end time of zero is shown as the no-expiration text instead of a
			// formatted date.
			if(expTime == 0) {
				this.vec_values.add(ST_No_Expiration_Date);
			} else {
				this.vec_values
						.add(ResourceTranslator.formatDate(new Date(expTime)));
			}
			
			// Service Type
			this.vec_labels.add(LB_License_Svc);
			this.vec_values.add( LicensingUtil.getLicenseType(key.getServiceType()));
			
			// Service State
			this.vec_labels.add(LB_Service_State);
			this.vec_values.add( LicensingUtil.getLifecycleState(key.getServiceLifecycleState()));
			
			// Service Start Date
			this.vec_labels.add(LB_License_Start);
			this.vec_values.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getServiceStartDate()))));
			
			// Service End Date			
			this.vec_labels.add(LB_License_End);
			expTime = SharedUtil.getMilliSecsFromCORBATime(key.getServiceEndDate());
			if(expTime == 0) {
				this.vec_values.add(ST_No_Expiration_Date);
			} else {
				this.vec_values
						.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getServiceEndDate()))));
			}
			
			// Features
			LicenseFeature[] features = key.getFeatures();
			for(j=0; j < features.length; j++)	{
				this.vec_labels.add(LB_Feature);
				this.vec_values.add(SharedUtil.format(FMT_FeatureWithState,
						new String[] { features[j].getFeatureName(),
								features[j].isInCompliance() ? ST_Active : ST_Inactive }));
			}
		}
	}
}

/*
 * Builds the label/value string pairs describing one SlicLicenseKey, which the property-list
 * transferable methods read by index. The constructor fills both lists only when the key's host
 * name is non-empty, so a key without one yields zero entries. A filled key gives ten fixed
 * entries (serial, product, type, state, added date, end date, service type, service state,
 * service start, service end), then one entry per feature with its compliance state.
 */
package vrts.nbu.licensing;

import java.util.ArrayList;
import java.util.Date;

import vrts.common.utilities.framework.AbstractPropertyListTransferable;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public class LKeyTransferableSlic extends AbstractPropertyListTransferable implements LocalizedConstants{
	/**
	 * Created at declaration so that both lists exist, empty, even when the constructor skips
	 * filling them.
	 */
	ArrayList<String> vec_labels = new ArrayList<String>();
	ArrayList<String> vec_values = new ArrayList<String>();
	
    LKeyTransferableSlic(SlicLicenseKey keyData) {
	if (keyData.getHostName()!=null && !keyData.getHostName().equals("")) {
		vec_labels.add(LB_License_Serial);
	    vec_values.add(keyData.getUnregisteredKey());
	    
	    // Product
		this.vec_labels.add(LB_Product);
		this.vec_values.add(keyData.getProductName());
		
		// Type
		this.vec_labels.add(LB_License_Type);
		this.vec_values.add(LicensingUtil.getLicenseType(keyData.getType()));
		
		// State
		this.vec_labels.add(LB_License_State);
		this.vec_values.add( LicensingUtil.getLifecycleState(keyData.getLifecycleState()));
			
		// Start/Sign Date
		this.vec_labels.add(LB_Date_Added_License);
		// Type 1 keys report the sign date as the added date, and other types report the start
		// date.
		if( keyData.getType() != 1 ) {
			this.vec_values.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(keyData.getStartDate()))));
		} else {
			this.vec_values.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(keyData.getSignDate()))));
		}
		
		// End Date
		this.vec_labels.add(LB_Date_End);
		long expTime = SharedUtil.getMilliSecsFromCORBATime(keyData.getHardEndDate());
		// A zero hard end time gives the no-expiration text; otherwise the end date is converted
		// again and formatted.
		if(expTime == 0) {
			this.vec_values.add(ST_No_Expiration_Date);
		} else {
			this.vec_values
					.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(keyData.getHardEndDate()))));
		}
		
		// Service Type
		this.vec_labels.add(LB_License_Svc);
		this.vec_values.add( LicensingUtil.getLicenseType(keyData.getServiceType()));
		
		// Service State
		this.vec_labels.add(LB_Service_State);
		this.vec_values.add( LicensingUtil.getLifecycleState(keyData.getServiceLifecycleState()));
		
		// Service Start Date
		this.vec_labels.add(LB_License_Start);
		this.vec_values.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(keyData.getServiceStartDate()))));
		
		// Service End Date			
		this.vec_labels.add(LB_License_End);
		expTime = SharedUtil.getMilliSecsFromCORBATime(keyData.getServiceEndDate());
		if(expTime == 0) {
			this.vec_values.add(ST_No_Expiration_Date);
		} else {
			this.vec_values
					.add(ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(keyData.getServiceEndDate()))));
		}
		
	    LicenseFeature[] features = keyData.getFeatures();
	    for(int j=0; j < features.length; j++) {
		vec_labels.add(LB_Feature);
		// Each feature entry fills FMT_FeatureWithState with the feature name and the active or
		// inactive text chosen by isInCompliance.
		vec_values.add(SharedUtil.format(FMT_FeatureWithState, new String[] {features[j].getFeatureName(), features[j].isInCompliance()?ST_Active:ST_Inactive}));
	    }
	}
    }
    public String getTitle(){
	return null;
    }
    public int getSize(){
	return vec_labels.size();
    }
    public String getStringElementAt(int index){
	return vec_values.get(index);
    }
    public String getStringKeyAt(int index){
	return vec_labels.get(index);
    }
}

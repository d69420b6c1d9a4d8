/*
 * Builds a list of label/value string pairs describing one license key for the property-list
 * transferable base class, which reads them by index through getSize, getStringKeyAt and
 * getStringElementAt. Entries are filled once in the constructor, and only when the key has a
 * non-empty host name; otherwise the list stays empty. A filled key gives six fixed entries plus
 * one per feature, in the order key, host, date added, product, features, validity, expiration.
 */
package vrts.nbu.licensing;

import java.util.Date;
import java.util.Vector;

import vrts.common.utilities.framework.AbstractPropertyListTransferable;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public class LKeyTransferable extends AbstractPropertyListTransferable implements LocalizedConstants{
    Vector vec_labels;
    Vector vec_values;
    LKeyTransferable(LicenseKey keyData){
	// Sets only the starting capacity of both vectors, which grow as entries are added.
	int size = 8;
	vec_labels = new Vector(size);
	vec_values = new Vector(size);
	if (keyData.getHostName()!=null && !keyData.getHostName().equals("")) {
	    vec_labels.addElement(LB_License_Key);
	    vec_values.addElement(keyData.getLicKey());
	    

	    vec_labels.addElement(LB_Host);
	    vec_values.addElement(keyData.getHostName());
	    
	    vec_labels.addElement(LB_Date_Added);
	    vec_values.addElement(
		ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(
		    keyData.getTimeAdded()))));
	    
	    vec_labels.addElement(LB_Product);
	    vec_values.addElement(keyData.getProductName());
	    
	    LicenseFeature[] features = keyData.getFeatures();
	    for(int j=0; j < features.length; j++) {
		vec_labels.addElement(LB_Feature);
		vec_values.addElement(SharedUtil.format(FMT_FeatureWithState, new String[] {features[j].getFeatureName(), features[j].isInCompliance()?ST_Active:ST_Inactive}));
	    }
	    
	    vec_labels.addElement(LB_Valid);
	    vec_values.addElement(keyData.isValid()?LB_Yes:LB_No );
	    
	    vec_labels.addElement(LB_Expiration);
	    long expTime = SharedUtil.getMilliSecsFromCORBATime(keyData.getExpirationTime());
	    // Type 1 keys always show the no-expiration text, and other types show the formatted
	    // converted expiration time.
	    if(keyData.getType() == 1) {
		vec_values.addElement(ST_No_Expiration_Date);
	    }else{
		vec_values.addElement(ResourceTranslator.formatDateTime(new Date(expTime)));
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
	// Date values are formatted as dates, and anything else is cast to String.
	if(vec_values.elementAt(index) instanceof Date)
	    return ResourceTranslator.formatDate((Date)vec_values.elementAt(index));
	else
	    return (String)vec_values.elementAt(index);
    }
    public String getStringKeyAt(int index){
	return (String)vec_labels.elementAt(index);
    }
}

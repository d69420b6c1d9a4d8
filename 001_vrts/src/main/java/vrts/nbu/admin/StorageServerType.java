/*
 * Wraps a storage server type string with a device type code and a localized name. toString
 * returns the type unchanged, except that device type 6 types other than AdvancedDisk, PureDisk or
 * Cloud Storage are formatted together with a localized OpenStorage label.
 */
package vrts.nbu.admin;

import vrts.shared.utilities.SharedUtil;

public class StorageServerType implements LocalizedConstants{
	
	String localizedName;
	int deviceType;
	String storageServerType;
	
	public StorageServerType (String name, int dtype, String stype){
		localizedName = name;
		deviceType = dtype;
		storageServerType = stype;
	}
	
	public String toString (){
		if (isThirdPartyOSTPlugin()) {
			String parameters[]= new String[2];
			parameters[0] = LB_OpenStorage_Type;
			parameters[1] = storageServerType;
			return SharedUtil.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type, parameters);
		}
		return storageServerType;
	}
	
	private boolean isThirdPartyOSTPlugin() {
		if(deviceType == 6){   //OST disk type
			if (!(storageServerType.equals("AdvancedDisk"))){        //OST AdvancedDisk 
				if (!(storageServerType.startsWith("PureDisk"))){        //OST PDDE
					if (!(storageServerType.startsWith("Cloud Storage ("))){  //OST Cloud
						return true;
					}				
				}		
			}
		}
		return false;
	}
	
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	public String getStorageServerType() {
		// For a type like "Cloud Storage (X)" this returns "X": the prefix is cut off and the last
		// character is dropped.
		if (storageServerType.startsWith("Cloud Storage (")) 
			return storageServerType.substring("Cloud Storage (".length(), storageServerType.length() -1);
		
		return storageServerType;
	}
	
	public void setStorageServerType(String storageServerType) {
		this.storageServerType = storageServerType;
	}
}

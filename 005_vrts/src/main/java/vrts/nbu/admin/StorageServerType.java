/*
 * Pairs a storage server type name with its device type and a localized name, and builds the name
 * shown to users. toString wraps third-party open storage names in a localized format.
 * getStorageServerType removes the "Cloud Storage (...)" wrapper from cloud names.
 */
package vrts.nbu.admin;

import vrts.shared.utilities.SharedUtil;

public class StorageServerType implements LocalizedConstants

{
	String localizedName;
	int deviceType;
	String storageServerType; //storage server type e.g. BasicDisk, AdvancedDisk, ..
	
	public StorageServerType(String name, int dtype, String stype) {
 		localizedName = name;
		deviceType = dtype;
		storageServerType = stype;
	}
	
	public String toString() {
		// localizedName plays no part in the display string.
		if (isThirdPartyOSTPlugin()) {
			String[] args = {LB_OpenStorage_Type, storageServerType};
			return SharedUtil.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type, args);
		}
		else {
			return storageServerType;
		}
	}
	
	// open storage types other than AdvancedDisk, PureDisk and cloud storage
	private boolean isThirdPartyOSTPlugin()
	{
		// Only device type 6 names qualify, and never AdvancedDisk, PureDisk or a cloud name.
		if ((deviceType == 6) &&
			(!storageServerType.equals("AdvancedDisk")) &&
			(!storageServerType.equals("PureDisk")) && 
			!storageServerType.startsWith("Cloud Storage (") ) {
			return true;
		} else
			return false;
	}

	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public String getStorageServerType() {
		// cloud storage types are returned without the surrounding "Cloud Storage (" and ")"
		if ( storageServerType.startsWith("Cloud Storage (" ) )
		{
			// The prefix is 15 characters, so "Cloud Storage (abc)" (length 19) becomes
			// substring(15, 18), which is "abc".
			return storageServerType.substring( "Cloud Storage (".length(), storageServerType.length() - 1 );
		} 		
		else
		{
			return storageServerType;
		}
	}
	public void setStorageServerType(String storageServerType) {
		this.storageServerType = storageServerType;
	}
			
}

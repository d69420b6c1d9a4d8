package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.parser;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;

import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * A parser class to parse the information returned from the Master Server
 * into various data objects. 
 * 
 */
public class DiskArrayHostConverter {

	/**
	 * Method to convert from DiskArrayCredentialInfo[] tp DiskArrayHostInfo[]
	 * 
	 * @param dahInfo_
	 * @return DiskArrayHostInfo[]
	 */
	public static DiskArrayHostInfo[] convertToDiskArrayHostInfo(
			DiskArrayCredentialInfo[] dahInfo_) {
		DiskArrayHostInfo[] dahInfo = new DiskArrayHostInfo[dahInfo_.length];
		for (int i = 0; i < dahInfo_.length; i++) {
			dahInfo[i] = new DiskArrayHostInfo();
			dahInfo[i].setDiskArrayType(dahInfo_[i].subTypeName);
			dahInfo[i].setHostName(dahInfo_[i].appServerName);
			dahInfo[i].setUserName(dahInfo_[i].userName);
			dahInfo[i].setPortNumber(dahInfo_[i].port);
			dahInfo[i].setDiskArray(new DiskArrayInfo(dahInfo_[i].subTypeName,
					dahInfo_[i].displayName));
		}
		return dahInfo;
	}

	/**
	 * Method to convert from StorageServerMcInfo[] to
	 * ArrayDiskStorageServerInfo[]
	 * 
	 * @param storageServers
	 * @return ArrayDiskStorageServerInfo[]
	 */
	public static ArrayDiskStorageServerInfo[] convertToArrayDiskStorageServerInfo(
			StorageServerMcInfo[] storageServers) {
		ArrayDiskStorageServerInfo[] aDskStsObjs = null;
		if (storageServers != null && storageServers.length > 0) {
			aDskStsObjs = new ArrayDiskStorageServerInfo[storageServers.length];

			for (int i = 0; i < storageServers.length; i++) {
				aDskStsObjs[i] = new ArrayDiskStorageServerInfo(
						storageServers[i].ssName, storageServers[i].stsOS);
			}
		}
		return aDskStsObjs;
	}
}

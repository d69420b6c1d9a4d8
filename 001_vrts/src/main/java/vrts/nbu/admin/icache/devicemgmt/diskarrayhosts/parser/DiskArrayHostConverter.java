/*
 * Turns disk-array records from the service layer into this program's DTOs: credential records
 * become DiskArrayHostInfo, and storage-server records become ArrayDiskStorageServerInfo. Each
 * method walks its input once, index for index, so output position i always comes from input
 * position i.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.parser;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;

import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

public class DiskArrayHostConverter {
    
    /**
     * The input must be non-null because its length is read at once; an empty array gives an empty
     * result. The subtype name fills both the array type and the nested DiskArrayInfo, where it is
     * paired with the display name.
     */
    public static DiskArrayHostInfo[] convertToDiskArrayHostInfo(DiskArrayCredentialInfo[] credentialInfos){
        
        DiskArrayHostInfo[] dahInfo = new DiskArrayHostInfo[credentialInfos.length];
        for (int i=0; i < credentialInfos.length; i++ ) {
            dahInfo[i] = new DiskArrayHostInfo();
            dahInfo[i].setDiskArrayType(credentialInfos[i].subTypeName);
            dahInfo[i].setHostName(credentialInfos[i].appServerName);
            dahInfo[i].setUserName(credentialInfos[i].userName);
            dahInfo[i].setPortNumber(credentialInfos[i].port_);
            dahInfo[i].setDiskArray(new DiskArrayInfo(credentialInfos[i].subTypeName, credentialInfos[i].displayName));
           
        }
        
        return dahInfo;
    }
    
    /**
     * Unlike the method above, null or empty input returns null rather than an array, so callers
     * need to check for null; each element keeps only the server name and its OS.
     */
    public static ArrayDiskStorageServerInfo[] convertToArrayDiskStorageServerInfo(StorageServerMcInfo[] storageServers){
        
        ArrayDiskStorageServerInfo[] aDskStsObjs = null;
        if(storageServers != null && storageServers.length > 0) {
            aDskStsObjs = new ArrayDiskStorageServerInfo[storageServers.length];
            for (int i=0; i < storageServers.length; i++) {
                aDskStsObjs[i] = new ArrayDiskStorageServerInfo(storageServers[i].ssName,storageServers[i].stsOS);
            }
        }
        
        return aDskStsObjs;
    }
    
}

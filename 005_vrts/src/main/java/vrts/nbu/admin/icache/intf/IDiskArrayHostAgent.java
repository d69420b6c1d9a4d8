/*
 * Declares server calls for disk array hosts and their credentials; every method except reconnect
 * may throw PortalException.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * The disk array host credential operations that are run on the server.
 */
public interface IDiskArrayHostAgent {

    public DiskArrayInfo[] getSupportedDiskArrayList() throws PortalException;
    public DiskArrayHostInfo[] getDiskArrayHostList() throws PortalException;
    public void addDiskArrayHost(DiskArrayHostInfo diskArrHostInfo) throws PortalException;
    public void changeDiskArrayHost(DiskArrayHostInfo diskArrHostInfo) throws PortalException;
    /**
     * Takes an array, so several hosts go in one call, while add and change each take a single
     * DiskArrayHostInfo.
     */
    public void deleteDiskArrayHosts(DiskArrayHostInfo[] diskArrayHosts) throws PortalException;
    public void reconnect();
    public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException;
    /**
     * These two return types come from the DiskServiceMgmt package rather than this program's dto
     * packages, and neither call appears in IDiskArrayHostPortal.
     */
    public DiskArrayTypeInfo[] getAllDiskArrayTypes() throws PortalException;
    public DiskArrayCredentialInfo[] getAllDiskArrayCredentials() throws PortalException;

} // IDiskArrayHostAgent

/*
 * Declares the IDiskArrayHostAgent calls other than reconnect and the two DiskServiceMgmt lookups,
 * and adds refreshDiskArrayHostList beside getDiskArrayHostList.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * The disk array host credential operations that the credential screens call.
 */
public interface IDiskArrayHostPortal {

    public DiskArrayInfo[] getSupportedDiskArrayList() throws PortalException;
    /**
     * Unlike refreshDiskArrayHostList it declares no PortalException, so an implementation cannot
     * report a server failure from it as a checked exception.
     */
    public DiskArrayHostInfo[] getDiskArrayHostList();
    public DiskArrayHostInfo[] refreshDiskArrayHostList() throws PortalException;
    public void addDiskArrayHost(DiskArrayHostInfo diskArrHostInfo) throws PortalException;
    public void changeDiskArrayHost(DiskArrayHostInfo diskArrHostInfo) throws PortalException;
    public void deleteDiskArrayHosts(DiskArrayHostInfo[] diskArrayHostsInfo) throws PortalException;
    public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException;

} // IDiskArrayHostPortal

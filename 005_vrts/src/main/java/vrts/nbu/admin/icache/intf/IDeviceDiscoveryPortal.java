/*
 * Declares the five IDeviceDiscoveryAgent signatures unchanged, plus populateGlobalInfoArray and
 * reconnect, which declare no checked exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;

/**
 * The device discovery operations that the device configuration wizard calls.
 */
public interface IDeviceDiscoveryPortal {

    public int addNDMPServer(String deviceHost, String filerName, String user, String password, String randNum) throws PortalException;
    public int deleteNDMPServer(String deviceHost, String filerName) throws PortalException;
    public String[] fetchNDMPAttrs(String deviceHost) throws PortalException;
    public int performSyncGDBHost(String devHost, String gdbHost) throws PortalException;
    public int updateNDMPServer(String deviceHost, String filerName, String user, String password, String randNum) throws PortalException;
    /**
     * Takes a GlobalInfo array and returns one of the same type; the signature leaves open whether
     * the given array is filled or another is built.
     */
    public GlobalInfo[] populateGlobalInfoArray(GlobalInfo[] globalInfo);
    public void reconnect();

} // IDeviceDiscoveryPortal

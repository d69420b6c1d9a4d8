/*
 * Declares five server calls, each of which may throw PortalException. Four return an int, and
 * fetchNDMPAttrs returns a String array for a device host.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

/**
 * The device discovery operations that are run on the server.
 */
public interface IDeviceDiscoveryAgent {

    public int performSyncGDBHost(String devHost, String gdbHost) throws PortalException;
    public String[] fetchNDMPAttrs(String deviceHost) throws PortalException;
    /**
     * Takes the same five strings, in the same order, as addNDMPServer.
     */
    public int updateNDMPServer(String deviceHost, String filerName, String user, String password, String randNum) throws PortalException;
    public int addNDMPServer(String deviceHost, String filerName, String user, String password, String randNum) throws PortalException;
    public int deleteNDMPServer(String deviceHost, String filerName) throws PortalException;

} // IDeviceDiscoveryAgent

/*
 * Declares host-level operations. They cover reading and setting the global database host, host
 * and media manager information, host types and NDMP host deletion, DA host and drive data, and
 * client checks such as ping and hardware/OS. getGlobalInfo(String), isGlobalDBHostCached,
 * isHostActive and addOrDeleteHostInfo declare no checked exception, and every other method
 * declares PortalException. Several methods return a raw ServerPacket instead of a typed result.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;

public interface IHostPortal {
    public String getGlobalDBHost(String hostName, boolean isBaseHost) throws PortalException;

    public ServerPacket setGlobalDBHost(String hostName, String dbHost) throws PortalException;

    /**
     * getGlobalInfo is overloaded: this form takes a host name and returns a GlobalInfo without a
     * checked exception, while the boolean form further down returns a ServerPacket and declares
     * PortalException.
     */
    public GlobalInfo getGlobalInfo(String hostName);

    public boolean isGlobalDBHostCached(String hostName);

    public ServerPacket getHostInfo(String hostName, boolean fromCache) throws PortalException;

    public void synchronizeGlobalDatabase(HostInfo hostInfo, boolean fFull, boolean fType) throws PortalException;

    public ServerPacket setHostInfo(String hostName, boolean fFull) throws PortalException;

    public void addOrDeleteGlobalHostInfo(String hostName, String appName, boolean isAdd) throws PortalException;

    public MediaManagerInfo getMediaManagerInfo(String hostName, boolean fromCache) throws PortalException;

    public boolean isHostActive(String hostName);

    public void deleteNDMPHost(String hostName) throws PortalException;

    public ServerPacket setHostType(HostInfo hostInfo) throws PortalException;

    public ServerPacket addOrDeleteHostInfo(String hostName, String appName, String hostType);

    public String getEMMServerName() throws PortalException;

    public ServerPacket getGlobalInfo(boolean cached) throws PortalException;

    public String getDAHost(DriveStatusInfo driveInfo, boolean cached) throws PortalException;

    public Hashtable getDAHostInfo(String daHost, boolean cached) throws PortalException;

    public Vector getDADriveInfo(String daHost, Hashtable extInfo) throws PortalException;

    public FileDetail[] getAllFilesInfoInDir(String daHost, String path) throws PortalException;

    /**
     * The return type is void, so the access point can reach the caller only through the
     * StringBuilder passed in.
     */
    public void findDagAccessPoint(String hostName, StringBuilder accessPoint) throws PortalException;

    public boolean isDAG(String dagSubClient) throws PortalException;

    /**
     * Returns void, so hardware and OS text come back only through the two builders passed in.
     */
    public void getClientHWOS(String clientName, StringBuilder hardware, StringBuilder os) throws PortalException;

    public boolean isClientPingable(String clientName) throws PortalException;

    public boolean isClientNdmpCdot(String clientName) throws PortalException;
}

/*
 * Declares host operations: reading and setting the global DB host, media manager and device host
 * info, NDMP and EMM host commands, file listing, and checks on clients such as ping, DAG and
 * hardware or OS queries. findDagAccessPoint and getClientHWOS return results by filling
 * StringBuilder arguments, so callers read those builders after the call. updateGlobalDBHost,
 * performAutoconfigSync, setHostInfoDevices and addOrDeleteHostInfo declare no checked exception
 * and report through a boolean or ServerPacket instead.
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
import vrts.shared.server.ServerRequestPacket;

public interface IHostAgent {

    public String fetchGlobalDBHost(final String hostName) throws PortalException;

    public ServerPacket setGlobalDBHost(final GlobalInfo gvinfo, final String media, final String newGlobal) throws
                                                                                             PortalException;

    public MediaManagerInfo fetchMediaManagerInfo(final String node) throws PortalException;

    public boolean updateGlobalDBHost(final String master_server, final String newHostName);

    public boolean performAutoconfigSync(final HostInfo hostInfo, final String sp);

    public ServerPacket setHostInfoDevices(final String old_host, final String[] devices, final HostInfo newnbhi,
                                           final GlobalInfo oldvginfo, boolean update);

    /**
     * Returns a raw Hashtable of the same type getDADriveInfo takes as dainfo.
     */
    public Hashtable getDAHostInfo(final String server, final boolean includeMediaServers) throws PortalException;

    public String getDAHost(final DriveStatusInfo diinfo, final boolean server) throws PortalException;

    public GlobalInfo getGlobalInfo( final String master, final GlobalInfo callerinfo ) throws PortalException;

    /**
     * The operation and the target table are both chosen by plain String values.
     */
    public ServerPacket addOrDeleteHostInfo( final String server, final String add_or_delete, final String table );

    public void deleteNDMPHost(final String host) throws PortalException;

    public ServerRequestPacket executeEMMServerDevHostCommand(final String master_server, final HostInfo nbuhi, final int option) throws PortalException;

    /**
     * Returns a raw Vector, so callers must cast its elements.
     */
    public Vector getDADriveInfo(final String host,final Hashtable dainfo) throws PortalException;

    public void executeVmGlobDeleteDevHostCmd(final String server) throws PortalException;

    public void executeDeleteHostCommand(final String host) throws PortalException;

    public FileDetail[] getAllFilesInfoInDir(final String destinationClient, final String directoryPath) throws PortalException;

    /**
     * host is an output argument, filled in place.
     */
    public void findDagAccessPoint(final String hypervisor, StringBuilder host) throws PortalException;

    public boolean isDAG(final String host) throws PortalException;

    public boolean isClientPingable(final String host) throws PortalException;

    public boolean isClientNdmpCdot(final String host) throws PortalException;

    /**
     * hw and os are output arguments, filled in place.
     */
    public void getClientHWOS(final String host, StringBuilder hw, StringBuilder os) throws PortalException;

    public boolean isHostBelongsToHostList(String clientName, String[] hostList) throws PortalException;

}

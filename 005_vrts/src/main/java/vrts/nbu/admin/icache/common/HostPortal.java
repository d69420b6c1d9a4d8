package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IHostAgent;
import vrts.nbu.admin.icache.intf.IHostPortal;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * HostPortal provides the methods required to get and update information
 * regarding device hosts, media managers and the global device database of a
 * master server. Most calls are delegated to an {@link IHostAgent}; results
 * are cached in {@link ICache} where applicable.
 */
public class HostPortal implements IHostPortal, AgentIntf {
    /**
     * Shared by every HostPortal in the process and keyed by master server name, so all portals
     * for one server see a single GlobalInfo. Entries are only added, in the constructor, and
     * never removed here.
     */
    private static Hashtable globalInfoTable_ = new Hashtable();
    /**
     * Holds one lock object per master server name. Code that changes the shared GlobalInfo
     * synchronizes on it so that two portals for the same master never update it at once.
     */
    private static Hashtable lockTable_ = new Hashtable();
    private DeviceDiscoveryPortal deviceDiscoveryPortal;

    /**
     * The agent that performs the host related server calls.
     */
    public IHostAgent hostAgent;

    /*
     * Subject used for this login session
     */
    private Subject subject;
    /**
     * Key into both static tables. A null name makes the constructor throw NullPointerException,
     * because Hashtable rejects null keys.
     */
    public String serverName_;

    /**
     * Creates a HostPortal for the given server and registers a global info
     * object and a lock object for that server if none exist yet.
     */
    public HostPortal(Subject subject, String serverName) {

        hostAgent = new HostAgent(subject, serverName);
        this.subject = subject;
        serverName_ = serverName;
        deviceDiscoveryPortal = new DeviceDiscoveryPortal(subject, serverName);

        // Both tables are filled under the one monitor on globalInfoTable_, so two constructors
        // racing on a new name can't each create a GlobalInfo or lock. An existing entry is kept,
        // so later portals share the state of earlier ones.
        synchronized (globalInfoTable_) {
            if (globalInfoTable_.get(serverName_) == null) {
                globalInfoTable_.put(serverName_, new GlobalInfo());
            }

            if (lockTable_.get(serverName_) == null) {
                lockTable_.put(serverName_, new Object());
            }
        }
    }

    /**
     * Retrieves the global device database host for a specified device host.
     * The cached value is returned unless <code>refresh</code> is set.
     * 
     * @param hostname
     *            The <code>hostname</code> of the device host
     * @param refresh
     *            if set to TRUE - the cache will be refreshed
     * @return the global device database host, or <code>null</code> if
     *         <code>hostname</code> is blank.
     * @exception PortalException
     *                thrown if the host could not be fetched.
     */
    @Override
    public String getGlobalDBHost(String hostname, boolean refresh)
            throws PortalException {
        String globalDBHost = null;

        // Blank input returns null without touching the cache or the server.
        if (SharedUtil.isBlank(hostname)) {
            Debug.println(16,
                    "getGlobalDBHost(): ERROR - null/blank hostname arg");

            return null;
        }

        String h = "";

        h = "getGlobalDBHost(" + hostname + "," + refresh + "): ";

        // Cache slot 17 is keyed by device host and holds a packet whose first object is the
        // global DB host string.
        ServerPacket packet = ICache.getCachedData(17, hostname);

        // Cached data is served unless refresh is set. A miss or a refresh goes to the agent.
        if ((packet != null) && !refresh) {
            // return from cache, so do not have to fetch

            Debug.println(16, h + "returning cached data; packet: " + packet);

            globalDBHost = (String) packet.getObjects()[0];

            return globalDBHost;
        }

        globalDBHost = hostAgent.fetchGlobalDBHost(hostname);

        // Wrapped the same way as cached data so it can be stored under slot 17. A null from the
        // agent is stored too and is returned from cache until the next refresh.
        packet = new ServerPacket(0, null, null, new String[] { globalDBHost }); // NOI18N

        if (packet.getStatusCode() == 0) {
            ICache.updateCache(17, hostname, packet);
        }

        return globalDBHost;
    }

    /**
     * Sets the global device database host for the specified server to
     * <code>gdbhost</code>.
     * 
     * @param hostname
     *            the name of the server whose global device database host
     *            will be changed.
     * 
     * @param gdbhost
     *            The new global device database host.
     * @return a serverpacket instance with the status of this method execution.
     * @exception PortalException
     *                thrown if the host could not be set.
     */
    @Override
    public ServerPacket setGlobalDBHost(String hostname, String gdbhost)
            throws PortalException {
        // Looked up by hostname, not serverName_, so the GlobalInfo handed to the agent is null
        // unless a portal was created for that name.
        GlobalInfo globalInfo = getGlobalInfo(hostname);

        return hostAgent.setGlobalDBHost(globalInfo, hostname, gdbhost);
    }

    /**
     * Retrieves the GlobalInfo object registered for the given server.
     * 
     * @return the server's <code>GlobalInfo</code> object, or
     *         <code>null</code> if none is registered.
     */
    @Override
    public GlobalInfo getGlobalInfo(String hostname) {
        // Returns null for a name no constructor has registered. A null name throws
        // NullPointerException from Hashtable.
        return (GlobalInfo) globalInfoTable_.get(hostname);
    }

    /**
     * Returns <code>true</code> if the global device database host is cached
     * for the specified host. False otherwise.
     * 
     * @param hostname
     *            name of the host.
     * @return <code>true</code> if cached, <code>false</code> if not.
     */
    @Override
    public boolean isGlobalDBHostCached(String hostname) {
        // Only inspects slot 17 and never fetches, so a false result leaves the cache unchanged.
        if (SharedUtil.isBlank(hostname)) {
            Debug.println(16,
                    "isGlobalDBHostCached(): ERROR - null/blank hostname arg");

            return false;
        }

        ServerPacket packet = ICache.getCachedData(17, hostname);

        if (packet != null) {
            Debug.println(8, "isGlobalDBHostCached(" + hostname
                    + "): data is cached; packet: " + packet);

            return true;
        }

        return false;
    }

    /**
     * Retrieves the device information for the given device host.
     * 
     * @param deviceHostname
     *            The name of the device host.
     * 
     * @param refresh
     *            not used; the information is always fetched.
     * 
     * @return a server packet holding the populated <code>HostInfo</code>.
     * @exception PortalException
     *                thrown if the information could not be retrieved.
     */
    @Override
    public ServerPacket getHostInfo(String deviceHostname, boolean refresh)
            throws PortalException {
        HostInfo hostInfo = new HostInfo(deviceHostname);
        int returnDataType = 5;
        // The server command runs before the lock is taken, so the lock is held only while the
        // result is merged.
        ServerRequestPacket packet = hostAgent.executeEMMServerDevHostCommand(
                deviceHostname, hostInfo, returnDataType);

        // Populate the HostInfo objects.
        // Locking avoids updating the same global info object
        // concurrently for a master.
        ServerPacket serverPacket = null;

        synchronized (lockTable_.get(serverName_)) {
            serverPacket = hostAgent.setHostInfoDevices(deviceHostname,
                    packet.dataFromServer,
                    hostInfo, getGlobalInfo(deviceHostname), false); // do not
                                                                     // update
                                                                     // cache
        }

        if (serverPacket == null) {
            throw new PortalException(136,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
        }

        // Status, exception and messages come from the agent's packet. Only the objects are
        // replaced, by the single HostInfo built here.
        return new ServerPacket(serverPacket.getStatusCode(),
                serverPacket.getException(), serverPacket.getMessages(),
                new HostInfo[] { hostInfo });
    }

    /**
     * Synchronizes the devices of the given host with the global device
     * database of the master server.
     * 
     * @param hostInfo
     *            The host to synchronize.
     * @param addNewDeviceHost
     *            whether the host is being newly added.
     * @param updateGlobalDBHostIfDifferent
     *            whether to update the host's global device database host if
     *            it differs from the master's.
     * @exception PortalException
     *                Thrown if the synchronization fails.
     */
    @Override
    public void synchronizeGlobalDatabase(HostInfo hostInfo,
            boolean addNewDeviceHost, boolean updateGlobalDBHostIfDifferent)
            throws PortalException {
        ServerPacket serverPacket = null;
        boolean syncGlobalDB = false;
        GlobalInfo globalInfo = getGlobalInfo(serverName_);

        // Locking avoids updating the same global info object
        // concurrently for a master.
        synchronized (lockTable_.get(serverName_)) {
            boolean hasDevices = false;
            Object syncMessages[] = null;

            String hostname = hostInfo.getHostname();
            String deviceHost = hostname;

            // A new host has its devices read first, and any objects the server returned are kept
            // as sync messages. Status 70 from that read aborts at once.
            if (addNewDeviceHost) {
                serverPacket = setHostInfo(deviceHost, false);

                if (serverPacket.getStatusCode() == 70) {
                    throw new PortalException(serverPacket.getStatusCode(),
                            serverPacket.getMessages());
                }

                syncMessages = serverPacket.getObjects();
            }

            // Checked even when nothing was fetched here, so a host already recorded with status
            // 70 is rejected before the version and device checks.
            if (hostInfo.getStatus() == 70) {
                throw new PortalException(70,
                        HostUtil.localizeStatusErrorMsg(hostInfo.getStatus(),
                                deviceHost));
            }

            // Hosts reporting a release number below 450000 are rejected with status 146.
            if (hostInfo.getMMReleaseVersionNumber() < 450000) {
                throw new PortalException(
                        146,
                        SharedUtil
                                .format(vrts.nbu.admin.icache.LocalizedConstants.FMT_The_version_of_CyviRa,
                                        deviceHost));
            }

            // A new host with no robots, no drives and no sync messages is rejected with status 4.
            // Existing hosts skip this check.
            if (addNewDeviceHost) {
                hasDevices = false;

                if ((hostInfo.getRobotInfo().length > 0)
                        || (hostInfo.getAllDriveInfo().length > 0)) {
                    hasDevices = true;
                }
            }

            if (addNewDeviceHost && (syncMessages == null) && !hasDevices) {
                throw new PortalException(
                        4,
                        SharedUtil
                                .format(vrts.nbu.admin.icache.LocalizedConstants.FMT_There_are_no_devices_defined,
                                        deviceHost));
            }

            // There are three outcomes. If the host matches the master's global DB host, the sync
            // runs. If it differs and updating is not allowed, status 153 is thrown. If it differs
            // and updating is allowed, the agent changes it, and the sync runs only if that call
            // succeeds.
            String globalDatabaseHost = globalInfo.getGlobalDatabaseHost();

            if (HostnameValidator.isSameHost(hostInfo.getGlobalDatabaseHost(),
                    globalDatabaseHost)) {
                syncGlobalDB = true; // no need to set global device database
                                     // host
            }
            // Errored out as Global Device DB host name is different
            else if (!updateGlobalDBHostIfDifferent) {
                syncGlobalDB = false;

                String msg = SharedUtil
                        .format(vrts.nbu.admin.icache.LocalizedConstants.FMT_The_Global_Device_Database_for,
                                hostInfo.getHostname());
                throw new PortalException(153, msg);
            } else {
                syncGlobalDB = hostAgent.updateGlobalDBHost(hostname,
                        globalDatabaseHost);

                if (syncGlobalDB) {
                    // The local HostInfo changes only after the agent reports success, so on
                    // failure it still shows the host's old value.
                    hostInfo.setGlobalDatabaseHost(globalDatabaseHost);
                }
            }

            // Sync its configuration
            if (syncGlobalDB) {
                // A failed autoconfig sync marks the host's info incomplete instead of throwing.
                if (!hostAgent.performAutoconfigSync(hostInfo, deviceHost)) {
                    hostInfo.setInfoComplete(false);
                }
            }
        } // synchronized

        if (!syncGlobalDB) {
            throw new PortalException(-1,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }
    }

    /**
     * Fetches the device information for the given device host and stores it
     * in the global info of the current master server, updating the cache.
     * 
     * @param deviceHostname
     *            The name of the device host.
     * @exception PortalException
     *                Thrown if the information could not be retrieved.
     */
    @Override
    public ServerPacket setHostInfo(String deviceHostname,
            boolean refresh) throws PortalException {
        ServerPacket serverPacket = null;
        // refresh is not used. The agent is always called.
        int returnDataType = 5;
        ServerRequestPacket packet = hostAgent.executeEMMServerDevHostCommand(
                deviceHostname, null, returnDataType);

        // Locking avoids updating the same global info object
        // concurrently for a master.
        synchronized (lockTable_.get(serverName_)) {
            // Results go into the master's GlobalInfo, not one looked up by device host name.
            serverPacket = hostAgent
                    .setHostInfoDevices(
                            deviceHostname,
                            packet.dataFromServer,
                            null, getGlobalInfo(serverName_), true); // update
                                                                     // cache
        }

        // A null packet from the agent becomes a generic error with status -1.
        if (serverPacket == null) {
            Debug.println(8, "setHostInfo(): null serverPacket");

            throw new PortalException(-1,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        return serverPacket;
    }

    /**
     * Adds or Deletes a device host from the global device database of the
     * master server.
     * 
     * @param devHost
     *            device host that is to be added or deleted
     * @param action
     *            the operation; " -add_host " adds, anything else deletes.
     * @param updateGlobalDBHostIfDifferent
     *            If TRUE, the global database host of an added host is
     *            updated when it differs from the master's.
     * @exception PortalException
     *                if the operation fails.
     */
    @Override
    public void addOrDeleteGlobalHostInfo(String devHost, String action,
            boolean updateGlobalDBHostIfDifferent) throws PortalException {
        HostInfo hostInfo = null;
        GlobalInfo globalInfo = getGlobalInfo(serverName_);

        // action must equal " -add_host " exactly, spaces included. Any other value deletes, and a
        // null action throws NullPointerException.
        if (action.equals(" -add_host ")) {
            // The host is added to the shared GlobalInfo before the sync and is not removed if the
            // sync throws.
            globalInfo.addHostInfo(new HostInfo(devHost));
            hostInfo = globalInfo.getHostInfo(devHost);
            synchronizeGlobalDatabase(hostInfo, true,
                    updateGlobalDBHostIfDifferent);
        } else {
            hostInfo = globalInfo.getHostInfo(devHost);
            // The global DB delete runs first. If it throws, the host delete is not attempted.
            hostAgent.executeVmGlobDeleteDevHostCmd(devHost);
            hostAgent.executeDeleteHostCommand(devHost);
        }
    }

    /**
     * Retrieves the media manager information for the <code>mediaManagerHost
     * </code> with the value of <code>refresh</code> determining if the
     * local cache should be updated.
     * 
     * @param refresh
     *            Determines if the local cache should be updated from the
     *            server.
     * @param mediaManagerHost
     *            The host that contains the media manager.
     * @return MediaManagerInfo representing the mediamanager information for the
     *         <code>mediaManagerHost</code>.
     * @exception PortalException
     *                if the host is blank or the information could not be
     *                retrieved.
     */
    @Override
    public MediaManagerInfo getMediaManagerInfo(String mediaManagerHost,
            boolean refresh) throws PortalException {
        MediaManagerInfo mediaManagerInfo = null;

        // Unlike getGlobalDBHost, a blank host throws status 136 rather than returning null.
        if (SharedUtil.isBlank(mediaManagerHost)) {
            Debug.println(8,
                    "getMediaManagerInfo(): ERROR - null/empty argument.");

            throw new PortalException(136,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
        }

        // Slot 7 is keyed by media manager host and holds a packet whose first object is the
        // MediaManagerInfo.
        ServerPacket serverPacket = ICache.getCachedData(7, mediaManagerHost);

        if ((serverPacket != null) && !refresh) {
            // return from cache, so do not have to fetch
            mediaManagerInfo = (MediaManagerInfo) serverPacket.getObjects()[0];

            return mediaManagerInfo;
        }

        mediaManagerInfo = hostAgent.fetchMediaManagerInfo(mediaManagerHost);
        // The cache holds server packets, so wrap the value object in one.
        serverPacket = new ServerPacket(0, null, null,
                new MediaManagerInfo[] { mediaManagerInfo });

        if (serverPacket == null) {
            throw new PortalException(-1,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        // The fetched value is always written back, so a refresh also replaces the cached entry.
        ICache.updateCache(7, mediaManagerHost, serverPacket);

        return mediaManagerInfo;
    }

    /**
     * Checks whether the given host is active. The master server itself and
     * the EMM server are always considered active; other hosts are looked up
     * in the global info.
     * 
     * @param hostName
     * @return host active or not
     */
    @Override
    public boolean isHostActive(String hostName) {
        boolean hostActive = false;

        // The master itself counts as active without any lookup.
        if (HostnameValidator.isSameHost(serverName_, hostName)) {
            hostActive = true;
        } else {
            GlobalInfo globalInfo = (GlobalInfo) globalInfoTable_
                    .get(serverName_);
            // A host present in GlobalInfo uses its own active flag, even if it is also the EMM
            // server. The EMM name is checked only for hosts missing from GlobalInfo, and any
            // other unknown host is inactive.
            HostInfo hostInfo = globalInfo.getHostInfo(hostName);

            if (hostInfo != null) {
                hostActive = hostInfo.isActive();
            } else if (HostnameValidator.isSameHost(hostName,
                    globalInfo.getEmmServerName())) {
                hostActive = true;
            }
        }

        return hostActive;
    }

    /**
     * Deletes a NDMP host from its master server.
     * 
     * @param ndmpHostName
     *            the NDMP host to delete from the master server.
     * @exception PortalException
     *                thrown if the NDMP host could not be removed
     */
    @Override
    public void deleteNDMPHost(String ndmpHostName) throws PortalException {
        hostAgent.deleteNDMPHost(ndmpHostName);
    }

    /**
     * Sets the host type of a media server.
     * 
     * @param hostInfo
     *            HostInfo contains attribute for setting host properties.
     * @exception PortalException
     *                if the host type could not be set.
     */
    @Override
    public ServerPacket setHostType(HostInfo hostInfo) throws PortalException {
        ServerPacket serverPacket = null;
        int returnDataType = 5;
        ServerRequestPacket packet = null;

        // No device host name is passed, so the agent works from hostInfo alone. The result is
        // merged into the master's GlobalInfo with the cache updated.
        packet = hostAgent.executeEMMServerDevHostCommand(null, hostInfo,
                returnDataType);

        synchronized (lockTable_.get(serverName_)) {
            serverPacket = hostAgent
                    .setHostInfoDevices(
                            null,
                            packet.dataFromServer,
                            hostInfo, getGlobalInfo(serverName_), true); // update
                                                                         // cache
        }

        if (serverPacket == null) {
            Debug.println(16, "setHostType(): null serverPacket");

            throw new PortalException(-1,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        return serverPacket;
    }

    /**
     * Adds/deletes host information on a media manager host.
     * 
     * @param mmHost
     *            media manager host
     * @param hostInfo
     *            host information to be added or deleted
     * @param action
     *            add/delete
     * @return a server packet with the result of the operation.
     */
    @Override
    public ServerPacket addOrDeleteHostInfo(String mmHost, String hostInfo,
            String action) {

        return hostAgent.addOrDeleteHostInfo(mmHost, hostInfo, action);
    }

    /**
     * Returns the EMM server name, fetching the global info first if the name
     * is not known yet.
     * 
     * @exception PortalException
     *                thrown if the global info could not be fetched.
     */
    @Override
    public String getEMMServerName() throws PortalException {
        // An empty name triggers a forced refresh, and then the name is read again. If it is still
        // empty, the empty string is returned. A null name throws NullPointerException here.
        if (getGlobalInfo(serverName_).getEmmServerName().equals("")) {
            getGlobalInfo(true);
        }

        return getGlobalInfo(serverName_).getEmmServerName();
    }

    /**
     * Get GlobalInfo for the master server, from the cache unless
     * <code>refresh</code> is set.
     * 
     * @exception PortalException
     *                thrown if the global info could not be fetched.
     */
    @Override
    public ServerPacket getGlobalInfo(boolean refresh) throws PortalException {
        // Slot 10 is keyed by master name and holds the packet with the populated GlobalInfo.
        ServerPacket serverPacket = ICache.getCachedData(10, serverName_);
        GlobalInfo globalInfo = null;

        if ((serverPacket != null) && !refresh) {
            return serverPacket;
        }

        globalInfo = getGlobalInfo(serverName_);

        // The agent receives the shared GlobalInfo and returns the object to cache. Holding the
        // lock keeps concurrent refreshes for one master from interleaving.
        synchronized (lockTable_.get(serverName_)) {
            globalInfo.getHostInfo();
            globalInfo = hostAgent.getGlobalInfo(serverName_, globalInfo);

            // Only cache a successfully fetched global info
            if (globalInfo != null) {
                // The array goes through the discovery portal before caching, and the packet holds
                // what that call returns.
                serverPacket = new ServerPacket(
                        0,
                        null,
                        null,
                        deviceDiscoveryPortal
                                .populateGlobalInfoArray(new GlobalInfo[] { globalInfo }));
                ICache.updateCache(10, serverName_, serverPacket);
                return serverPacket;
            }
        }

        // Reached only when the agent returned null. Nothing is cached, and status -1 is thrown.
        if (serverPacket == null) {
            Debug.println(
                    16,
                    "DeviceDelegate.getDeviceHostInfo(String): GlobalInfo object could not be initialized.");

            throw new PortalException(-1,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        return serverPacket;
    }

    @Override
    public String getDAHost(DriveStatusInfo drive, boolean refresh)
            throws PortalException {

        return hostAgent.getDAHost(drive, refresh);
    }

    /**
     * Requires hostAgent to be a HostAgent, as the constructor sets it. Any other IHostAgent
     * assigned to the public field makes this throw ClassCastException.
     */
    @Override
    public void reconnect() {
        ((HostAgent) hostAgent).reconnect();
    }

    @Override
    public Hashtable getDAHostInfo(String dahost, boolean refresh)
            throws PortalException {
        return hostAgent.getDAHostInfo(dahost, refresh);
    }

    @Override
    public Vector getDADriveInfo(String dahost, Hashtable hashDAHostInfo)
            throws PortalException {
        return hostAgent.getDADriveInfo(dahost, hashDAHostInfo);
    }

    @Override
    public FileDetail[] getAllFilesInfoInDir(String hostName, String filePath)
            throws PortalException {
        return hostAgent.getAllFilesInfoInDir(hostName, filePath);
    }

    /**
     * Finds the access point of a DAG client.
     * 
     * @param clientName
     * @param node
     *            receives the node found
     */
    @Override
    public void findDagAccessPoint(String clientName, StringBuilder node)
            throws PortalException {

        hostAgent.findDagAccessPoint(clientName, node);
    }

    /**
     * To find out whether clientName is DAG or not.
     * 
     * @param clientName
     */
    @Override
    public boolean isDAG(String clientName) throws PortalException {
        return hostAgent.isDAG(clientName);
    }

    /**
     * To get the hardware and OS of a client.
     * 
     * @param clientName
     * @param hardware
     *            receives the hardware
     * @param os
     *            receives the OS
     */
    @Override
    public void getClientHWOS(String clientName, StringBuilder hardware,
            StringBuilder os) throws PortalException {
        hostAgent.getClientHWOS(clientName, hardware, os);
    }

    /**
     * Ping a client to check connectivity.
     * 
     * @param clientName
     * @return success or not
     */
    @Override
    public boolean isClientPingable(String clientName) throws PortalException {
        return hostAgent.isClientPingable(clientName);
    }

    /**
     * Check whether the OS of NDMP client is CDOT on ONTAP
     * 
     * @param clientName
     *            name
     * @return is CDOT or is pre CDOT
     */
    @Override
    public boolean isClientNdmpCdot(String clientName) throws PortalException {
        return hostAgent.isClientNdmpCdot(clientName);
    }
}// end HostPortal class

/*
 * Exposes host-level administration operations by forwarding most calls to an IHostPortal built in
 * the constructor from the same subject and server name. These cover the global database host,
 * host info, media manager and global info, DA host and drive details, directory listings and
 * client checks. Methods with no host argument fill in getServerName(). Only a few methods add
 * logic of their own: setGlobalDBHost turns a PortalException into a null result, and
 * isClientWindows interprets the OS text returned for a client.
 */
package vrts.nbu.admin.icache.common.adapter;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.intf.IHostPortal;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.ApplicationConstants;

public final class HostDelegate extends PortalImpl implements LocalizedConstants, AgentIntf, ApplicationConstants, VMConstants {

    /**
     * Declared as the interface type, but the constructor always assigns a HostPortal, and
     * reconnect relies on that by casting it back.
     */
    private IHostPortal hostPortal = null;

    public HostDelegate(
            Subject subject,
            String serverName) {
        super(subject, serverName);

        // The portal receives the same subject and server name that were passed to the superclass
        // constructor.
        hostPortal = new HostPortal(subject, serverName);
    }

    public String getGlobalDBHost(String hostname, boolean refresh) throws PortalException {
        return hostPortal.getGlobalDBHost(hostname, refresh);
    }

    /**
     * A PortalException here is caught, its stack trace printed and null returned, so callers see
     * failure as a null ServerPacket rather than as a thrown exception.
     */
    public ServerPacket setGlobalDBHost(String hostname, String gdbhost) {
        try {
            return hostPortal.setGlobalDBHost(hostname, gdbhost);
        } catch (PortalException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isGlobalDBHostCached(String hostname) {
        return hostPortal.isGlobalDBHostCached(hostname);
    }

    public ServerPacket setHostInfo(String deviceHostname, boolean refresh)
            throws PortalException {
        return hostPortal.setHostInfo(deviceHostname, refresh);
    }

    public ServerPacket getHostInfo(String deviceHostname, boolean refresh)
            throws PortalException {
        return hostPortal.getHostInfo(deviceHostname, refresh);
    }

    public ServerPacket setHostType(HostInfo hostInfo) throws PortalException {
        return hostPortal.setHostType(hostInfo);
    }

    public void addOrDeleteGlobalHostInfo(String mmHost, String devHost, String action,
            boolean updateGlobalDBHostIfDifferent)
            throws PortalException {
        hostPortal.addOrDeleteGlobalHostInfo(devHost, action, updateGlobalDBHostIfDifferent);

    }

    public ServerPacket addOrDeleteHostInfo(String mmHost, String hostInfo, String action) {
        return hostPortal.addOrDeleteHostInfo(mmHost, hostInfo, action);
    }

    public MediaManagerInfo getMediaManagerInfo(boolean refresh) throws PortalException {
        // Uses getServerName() as the media manager host, so this gives the same result as calling
        // the two-argument overload with that name.
        return hostPortal.getMediaManagerInfo(getServerName(), refresh);

    }

    public MediaManagerInfo getMediaManagerInfo(String mediaManagerHost, boolean refresh)
            throws PortalException {
        return hostPortal.getMediaManagerInfo(mediaManagerHost, refresh);
    }

    public ServerPacket getGlobalInfo(boolean refresh)
            throws PortalException {
        return hostPortal.getGlobalInfo(refresh);
    }

    public String getDAHost(DriveStatusInfo drive, boolean refresh)
            throws PortalException {
        return hostPortal.getDAHost(drive, refresh);
    }

    public String getEMMServerName() throws PortalException {
        return hostPortal.getEMMServerName();
    }

    public void synchronizeGlobalDatabase(
            HostInfo hostInfo,
            boolean updateGlobalDBHostIfDifferent) throws PortalException {
        // The portal's middle argument is always passed as false; only the update flag comes from
        // the caller.
        hostPortal.synchronizeGlobalDatabase(hostInfo, false, updateGlobalDBHostIfDifferent);
    }

    public GlobalInfo getGlobalInfo() {
        // This overload resolves the host from getServerName(); the boolean getGlobalInfo overload
        // returns a ServerPacket instead of a GlobalInfo.
        return hostPortal.getGlobalInfo(getServerName());
    }

    public GlobalInfo getGlobalInfo(String hostname) {
        return hostPortal.getGlobalInfo(hostname);
    }

    public boolean isHostActive(String host) {
        return hostPortal.isHostActive(host);
    }

    /**
     * Casts to HostPortal because reconnect is called on the concrete class; this holds only while
     * the constructor keeps creating a HostPortal.
     */
    @Override
    public void reconnect() {

        ((HostPortal) hostPortal).reconnect();

    }

    public String getMasterServerName() {
        return getServerName();
    }

    public Hashtable getDAHostInfo(String daHost, boolean refresh) throws PortalException {

        return hostPortal.getDAHostInfo(daHost, refresh);

    }

    public Vector getDADriveInfo(String daHostName, Hashtable driveConfigs)
            throws PortalException {

        return hostPortal.getDADriveInfo(daHostName, driveConfigs);

    }

    public FileDetail[] getAllFilesInfoInDir(String mediaServerName, String Dir)
            throws PortalException {
        return hostPortal.getAllFilesInfoInDir(mediaServerName, Dir);
    }

    /**
     * Fetches hardware and OS into fresh builders, then checks the lower-cased OS text for the
     * substring "windows". An OS of "Windows Server" gives true, while "Linux" or an empty builder
     * gives false. Any PortalException from the lookup propagates to the caller.
     */
    public boolean isClientWindows(String clientName) throws PortalException {

        StringBuilder hardware = new StringBuilder();

        StringBuilder OS = new StringBuilder();

        getClientHWOS(clientName, hardware, OS);

        if (OS.toString().toLowerCase().contains("windows"))
            return true;

        return false;
    }

    public void findDagAccessPoint(String clientName, StringBuilder childClientName)
            throws PortalException {

        hostPortal.findDagAccessPoint(clientName, childClientName);
    }

    public boolean isDAG(String clientName)
            throws PortalException {

        return hostPortal.isDAG(clientName);
    }

    public void getClientHWOS(String clientName, StringBuilder hardware, StringBuilder OS) throws PortalException {

        // isClientWindows depends on this call writing the client's OS into the OS builder; the
        // hardware builder is passed too, but isClientWindows never reads it.
        hostPortal.getClientHWOS(clientName, hardware, OS);

    }

    public boolean isClientNdmpCdot(String clientName)
            throws PortalException {
        
        return hostPortal.isClientNdmpCdot(clientName);
    }

    public boolean isClientPingable(String clientName)
            throws PortalException {
        
        return hostPortal.isClientPingable(clientName);
    }


}

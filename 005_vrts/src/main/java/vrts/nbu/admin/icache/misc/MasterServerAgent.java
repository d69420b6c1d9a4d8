package vrts.nbu.admin.icache.misc;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostPortal;
import vrts.nbu.admin.icache.intf.IMasterServerAgent;
import vrts.nbu.admin.icache.intf.MSDataAgentI;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.misc.dto.NBConfigurationInfo;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.StorageUnitTypeAgent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * This class provides info about the master server.
 *
 */
public final class MasterServerAgent extends Agent implements
        LocalizedConstants,
        FrameworkConstants,
        AgentIntf,
        IMasterServerAgent {

    /** The agent ID */
    public static final int ID = 1;

    // data type IDs
    /** Gender designation for hosts */
    public static final int HOST_GENDER = 0;
    /** Global attributes for the media server */
    public static final int GLOBALS = 1;
    /** CyviRa configuration settings */
    public static final int NB_CONFIG = 2;
    /** Valid storage unit types */
    public static final int SU_TYPES = 3;

    /** The number of data types */
    public static final int NUM_DATA_TYPES = SU_TYPES + 1;

    /** Default debug level */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

    /** Debugging header **/
    private static final String DEBUG_HEADER = "ICACHE.MasterServerAgent-> ";

    /** number of instances */
    private static int instanceCount = 0;

    /**
     * Data agents, indexed by data type ID.
     *
     * @see #getDataTypeString(int)
     */
    private MSDataAgentI agents_[] = new MSDataAgentI[NUM_DATA_TYPES];

    /** the portal that retrieves the device host info */
    private IHostPortal hostPortal = null;

    /** the filter used to extract media servers from the storage units */
    private StorageUnitListFilter suFilter_ = null;

    /**
     * Creates a new instance.
     *
     * @param subject The authenticated Subject associated with the client.
     * @param serverName The name of the master server.
     */
    public MasterServerAgent(Subject subject, String serverName) {

        // Each construction bumps the static instanceCount, which is only reported in debug
        // output.
        super(subject, serverName);
        instanceCount++;

        debugPrint("<init>: instance count = " + instanceCount);
    }

    /**
     * Creates a packet containing a MasterServerInfo
     *
     * @param refresh If <b>true</b>, refresh the contents of the
     *                MasterServerInfo from the server. If <b>false</b>,
     *                returned cached data if it is cached.
     * @param dataTypes A bit set, with the bits corresponding to the various
     *                  types of data. If a bit is set, the corresponding
     *                  data type is retrieved. If it is not set, the
     *                  corresponding data type is ignored. If the parameter
     *                  is <b>null</b>, all data types are retrieved.
     *                  The definitions of the types are:
     *                  <dl>
     *                  <dt><b>{@link #HOST_GENDER}</b>
     *                  <dd>Gender designation for hosts
     *                  <dt><b>{@link #GLOBALS}</b>
     *                  <dd>Global attributes for the media server
     *                  <dt><b>{@link #NB_CONFIG}</b>
     *                  <dd>CyviRa configuration settings
     *                  <dt><b>{@link #SU_TYPES}</b>
     *                  <dd>Valid storage unit types
     *                  </dl>
     *
     * @return A packet with the MasterServerInfo. The parameters of the
     *         packet are:
     *         <dl>
     *         <dt><b>statusCode:</b></dt>
     *               <dd>Always 0.</dd>
     *         <dt><b>exception:</b></dt>
     *               <dd>Always <b>null</b>.</dd>
     *         <dt><b>messages:</b></dt>
     *               <dd>The error messages, one element per data type;
     *                   an element is <b>null</b> if no error occurred for
     *                   that data type.</dd>
     *         <dt><b>objects:</b></dt>
     *               <dd>The MasterServerInfo that was created.</dd>
     *         </dl>
     */
    private ServerPacket getMasterServerInfoPacket(boolean refresh,
            BitSet dataTypes) {

        // The debug check is read once so every trace line in this call follows the same decision.
        // The returned packet always has status 0 and a null exception; failures show up only as
        // non-blank entries in the messages array, indexed by data type.
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        MasterServerInfo masterServerInfo = null;
        String allErrMsgs[] = null;
        String debugPrefix = "";

        if (doDebug) {
            debugPrefix = "getMasterServerInfoPacket(" + refresh + "): ";
        }

        // try to grab the master server info from the cache
        ServerPacket serverPacket = ICache.getCachedData(ID, serverName_);

        // Cached content is reused only when refresh is false; on refresh a new MasterServerInfo
        // and a new message array are built.
        if ((serverPacket != null) && !refresh) {

            if (doDebug) {
                debugPrint(debugPrefix +
                           "retrieved cached MS info for server " + serverName_);
            }

            masterServerInfo = (MasterServerInfo)serverPacket.getObjects()[0];

            allErrMsgs = serverPacket.getMessages();
        }

        if (masterServerInfo == null) {
            masterServerInfo = new MasterServerInfo(serverName_);
        }

        if (allErrMsgs == null) {
            allErrMsgs = new String[NUM_DATA_TYPES];
        }

        // Each data type ID is both an index into allErrMsgs and a bit position in dataTypes, so
        // IDs must stay 0..NUM_DATA_TYPES-1.
        for (int dataType = 0; dataType < NUM_DATA_TYPES; dataType++) {

            // The status code and messages_ are reset per type so that a failure from the previous
            // type cannot be read as a failure of this one.
            setStatusCode(0);

            this.messages_ = null;
            // The message is cleared even for types that are skipped below, so an error recorded
            // for a type in an earlier call does not survive this call.
            allErrMsgs[dataType] = null;

            try {

                // A type is fetched only if it was requested (a null set means all types), and
                // only if refresh is set or the info does not already hold it.
                if (((dataTypes == null) ||
                     dataTypes.get(dataType)) &&
                    (refresh || !isDataSet(dataType, masterServerInfo))) {

                    String dataTypeName = "";

                    if (doDebug) {

                        dataTypeName = getDataTypeString(dataType);

                        debugPrint(debugPrefix + "getting " +
                                   dataTypeName + " data from server");
                    }

                    Object dataObjects[] = getServerData(dataType, refresh,
                                                         allErrMsgs, doDebug);

                    // getServerData sets a non-zero status code on failure. Data is stored only
                    // when the status is still 0.
                    if (getStatusCode() == 0) {

                        setData(dataType, masterServerInfo, dataObjects);

                        // A successful call that left the data unset, for example an empty result
                        // array, is still reported with the default error message.
                        if (!isDataSet(dataType, masterServerInfo)) {

                            allErrMsgs[dataType] = ERRORMSG_DEFAULT;
                        }
                    }

                    if (doDebug) {
                        debugPrint(debugPrefix + "allErrMsgs[" + dataTypeName +
                                   "] = " + allErrMsgs[dataType]);
                    }
                }
            } catch (Exception e) {

                // Any exception, including a ClassCastException from setData, is recorded for this
                // type only, and the loop goes on to the other types.
                handleException(e, dataType, allErrMsgs);
            }
        }

        // The packet is cached even when some types failed, so a later non-refresh call re-fetches
        // only the types that are still unset.
        serverPacket = new ServerPacket(0, // status code
                                        (Exception)null, // exception
                                        allErrMsgs,   // messages
                                        new MasterServerInfo[]
                                        {masterServerInfo}); // objects

        // save the master server info object in the cache
        ICache.updateCache(ID, serverName_, serverPacket);

        return serverPacket;
    }

    /**
     * Retrieves the list of media servers.
     *
     * @param refresh If <b>true</b>, refresh the data from the server.
     *
     * @return An array with the media server names, sorted in increasing
     *         order.
     *
     * @exception PortalException If an error occurred in retrieving the
     *                            list of servers.
     */
    @Override
    public String[] getMediaServerList(boolean refresh)
        throws PortalException {

        ServerPacket packet = getMediaServerList(refresh, getDeviceHostAgent());

        // An exception maps to status -1 with its message. Otherwise a non-zero status code is
        // passed through together with the first message.
        if (packet.getException() != null) {

            throw new PortalException(-1, packet.getException().getMessage());
        } else if (packet.getStatusCode() != 0) {

            throw new PortalException(packet.getStatusCode(),
                                      packet.getMessages()[0]);
        }

        return (String[]) (String[]) packet.getObjects();
    }

    /**
     * Retrieves the list of media servers.
     *
     * @param refresh If <b>true</b>, refresh the data from the server.
     * @param hostPortal The host portal to use.
     *
     * @return A packet containing the sorted list of media servers.
     *         The parameters of the packet are:
     *         <dl>
     *         <dt><b>statusCode:</b></dt>
     *               <dd>One of the codes in {@link FrameworkConstants}.</dd>
     *         <dt><b>exception:</b></dt>
     *               <dd>The exception, if one occurred, or <b>null</b> if not.
     *                   </dd>
     *         <dt><b>messages:</b></dt>
     *               <dd>The localized messages, if an error occurred. If no
     *                   error occurred, this is <b>null</b>.</dd>
     *         <dt><b>objects:</b></dt>
     *               <dd>An array with the media server names, sorted in
     *                   increasing order. If <i>statusCode</i> indicates an
     *                   error, this is <b>null</b>.</dd>
     *         </dl>
     */
    private ServerPacket getMediaServerList(boolean refresh,
                                            IHostPortal hostPortal) {

        // This public path never asks for the MEDIA_SERVER entries, so only device hosts and
        // storage unit media servers are combined.
        return getMediaServerList(refresh, hostPortal, false);
    }

    /**
     * Retrieves the list of media servers.
     *
     * @param refresh If <b>true</b>, refresh the data from the server.
     * @param hostPortal The host portal to use.
     * @param getMediaServerEntries If <b>true</b>, retrieve the MEDIA_SERVER
     *                              entries; otherwise, don't.
     *
     * @return A packet containing the sorted list of media servers.
     *         The parameters of the packet are:
     *         <dl>
     *         <dt><b>statusCode:</b></dt>
     *               <dd>One of the codes in {@link FrameworkConstants}.</dd>
     *         <dt><b>exception:</b></dt>
     *               <dd>The exception, if one occurred, or <b>null</b> if not.
     *                   </dd>
     *         <dt><b>messages:</b></dt>
     *               <dd>The localized messages, if an error occurred. If no
     *                   error occurred, this is <b>null</b>.</dd>
     *         <dt><b>objects:</b></dt>
     *               <dd>An array with the media server names, sorted in
     *                   increasing order. If <i>statusCode</i> indicates an
     *                   error, this is <b>null</b>.</dd>
     *         </dl>
     */
    private ServerPacket getMediaServerList(boolean refresh,
                                            IHostPortal hostPortal,
                                            boolean getMediaServerEntries) {

        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        Vector<String> bpConfServers = null;
        boolean bpConfServersExist = false;

        // get the devices
        ServerPacket packet = getDeviceHostnames(refresh, hostPortal);

        if (packet == null) {

            return new ServerPacket(-1, // statusCode
                                    (Exception)null, // exception
                                    new String[] { ERRORMSG_DEFAULT },
                                    (String[])null); // objects
        }

        // A failure to get the device hosts ends the call, and that failure packet is returned as
        // is.
        if ((packet.getException() != null) ||
            (packet.getStatusCode() != 0)) {

            return packet;
        }

        String devHosts[] = (String[])(String[])packet.getObjects();
        boolean devHostsExist = (devHosts != null) && (devHosts.length > 0);

        if (doDebug) {

            debugPrint("getMediaServerList(): #device hosts = " +
                       (devHostsExist ? ""+devHosts.length : "0"));

            if (devHostsExist && Debug.doDebug(16)) {

                debugPrint("getMediaServerList(): device hosts:");

                for (int i = 0; i < devHosts.length; i++) {
                    debugPrint("\t" + devHosts[i]);
                }
            }
        }

        if (getMediaServerEntries) {

            // get the MEDIA_SERVER entries
            packet = getMediaServerEntries(refresh);

            if ((packet.getException() != null) ||
                (packet.getStatusCode() != 0)) {

                return packet;
            }

            // getMediaServerEntries has already turned a non-blank NB_CONFIG message into a -1
            // packet, so here the first object is the MasterServerInfo.
            MasterServerInfo mInfo = (MasterServerInfo)packet.getObjects()[0];

            bpConfServers =
                mInfo.getNBConfigurationDataOptionValues("MEDIA_SERVER");

            bpConfServersExist = (bpConfServers.size() != 0);

            if (doDebug) {

                debugPrint("getMediaServerList(): #bp.conf servers = " +
                           (bpConfServersExist ? ""+bpConfServers.size()
                                               : "0"));

                if (bpConfServersExist && Debug.doDebug(16)) {

                    debugPrint("getMediaServerList(): bp.conf servers:");

                    for (int i = 0; i < bpConfServers.size(); i++) {

                        debugPrint("\t" + bpConfServers.get(i));
                    }
                }
            }
        }

        // get the storage units
        packet = getStorageUnitList(refresh);

        // If the storage unit list cannot be read, its -1 packet is returned as is, and the device
        // hosts gathered above are dropped.
        if ((packet.getException() == null) &&
            (packet.getStatusCode() == 0)) {

            StorageUnitInfo units[] = (StorageUnitInfo[])(StorageUnitInfo[])
                                       packet.getObjects();

            if (units == null) {
                units = new StorageUnitInfo[0];
            }

            boolean stoUnitsExist = (units.length > 0);

            // The filter is created once and reused. Each call replaces its storage units.
            if (suFilter_ == null) {
                suFilter_ = new StorageUnitListFilter();
            }

            suFilter_.setStorageUnits(units);

            if (doDebug) {

                debugPrint("getMediaServerList(): #storage units = " +
                           (stoUnitsExist ? ""+units.length
                                          : "0"));

                if (stoUnitsExist && Debug.doDebug(16)) {

                    debugPrint("getMediaServerList(): sto. unit media servers:");

                    for (int i = 0; i < units.length; i++) {

                        if (units[i] != null) {
                            debugPrint("\t" + units[i].getMediaServerName());
                        }
                    }
                }
            }

            Vector<String> sortedV = null;

            if (devHostsExist || stoUnitsExist || bpConfServersExist) {

                // devices or sto. units or bp.conf servers exist

                if (devHostsExist || bpConfServersExist) {

                    // devices or bp.conf servers exist ==> sort devices,
                    // sto. units, and bp.conf servers
                    Vector<String> suServers = suFilter_.getMediaServerList();
                    sortedV = combineAndSortHostnames(devHosts, suServers, bpConfServers);
                } else {

                    // devices and bp.conf servers do not exist ==> sort
                    // sto. units
                    sortedV = suFilter_.getMediaServerList();
                }
            } else {
                // With no hosts from any source, the result is an empty array, not null.
                sortedV = new Vector<String>(0);
            }

            // The array is sized exactly, so toArray fills it and returns that same array.
            String servers[] = new String[sortedV.size()];

            packet = new ServerPacket(0,  // statusCode
                                      (Exception)null, // exception
                                      (String[])null, // messages
                                      sortedV.toArray(servers)); // objects

            if (doDebug) {

                debugPrint("getMediaServerList(): packet: " + packet);

                if (Debug.doDebug(16)) {

                    Object objects[] = packet.getObjects();
                    boolean none = (objects == null) || (objects.length == 0);

                    debugPrint("getMediaServerList(): media servers:" +
                               (none ? "none" : ""));

                    if (!none) {

                        for (int i = 0; i < objects.length; i++) {
                            debugPrint("\t" + objects[i]);
                        }
                    }
                }
            }
        }

        return packet;
    }

    // public methods implementing the abstract methods in the abstract
    // superclass

    /**
     * Determines if any master server info is cached.
     *
     * @return <b>true</b> if master server info is cached; <b>false</b> if not.
     */
    public boolean isCached() {

        // A null set means every data type must be present.
        return isCached((BitSet)null);
    }

    /**
     * Determines if the master server info of the specified types is cached.
     *
     * @param dataTypes The types of data to check for. If the specified type
     *                  is one of the data types for the MasterServerInfo
     *                  and it is set, <b>true</b> is returned. For example,
     *                  if {@link #SU_TYPES} is specified and storage unit
     *                  types have been retrieved, <b>true</b> is returned.
     *                  The IDs for the data types are:
     *                  <dl>
     *                  <dt><b>{@link #HOST_GENDER}</b>
     *                  <dd>Gender designation for hosts
     *                  <dt><b>{@link #GLOBALS}</b>
     *                  <dd>Global attributes for the media server
     *                  <dt><b>{@link #NB_CONFIG}</b>
     *                  <dd>CyviRa configuration settings
     *                  <dt><b>{@link #SU_TYPES}</b>
     *                  <dd>Valid storage unit types
     *                  </dl>
     *
     * @return <b>true</b> if MasterServerInfo data is cached; <b>false</b> if not.
     */
    @Override
    public boolean isCached(BitSet dataTypes) {

        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        MasterServerInfo masterServerInfo = null;

        // try to grab the master server info from the cache
        ServerPacket serverPacket = ICache.getCachedData(ID, serverName_);

        // No cached packet, or a packet whose first object is null, counts as nothing cached.
        if (serverPacket == null) {

            if (doDebug) {
                debugPrint("isCached(): MasterServerInfo is not cached");
            }

            return false;
        }

        if (doDebug) {
            debugPrint("isCached(): retrieved cached MS info");
        }

        masterServerInfo = (MasterServerInfo)serverPacket.getObjects()[0];
        if (masterServerInfo == null) {

            if (doDebug) {
                debugPrint("isCached(): serverPacket.getObjects()[0] is null");
            }

            return false;
        }

        for (int dataType = 0; dataType < NUM_DATA_TYPES; dataType++) {

            // True only if every requested type is set. An empty BitSet therefore yields true as
            // soon as any MasterServerInfo is cached.
            if (((dataTypes == null) ||
                 dataTypes.get(dataType)) &&
                !isDataSet(dataType, masterServerInfo)) {

                if (doDebug) {

                    String dataTypeName = getDataTypeString(dataType);

                    debugPrint("isCached(): " + dataTypeName +
                               " is not cached");
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Reconnects the data agents, the host portal and the storage unit
     * agent to the server.
     */
    @Override
    public synchronized void reconnect () {

        // Only agents already created lazily by getAgent are reconnected. Slots never used stay
        // null.
        for (int i = 0; i < agents_.length; i++) {

            if (agents_[i] != null) {
                agents_[i].reconnect();
            }
        }

        // The cast holds because getDeviceHostAgent is the only code that assigns this field, and
        // it always assigns a HostPortal.
        if (hostPortal != null) {
            ((HostPortal)hostPortal).reconnect();
        }

        // The storage unit agent is looked up from the server delegate each time rather than kept
        // in a field.
        getStorageUnitAgent().reconnect();
    }

    // protected methods
    /**
     * Converts an data type to a string.
     *
     * @param dataTypeID The ID of the data type. See {@link #HOST_GENDER} for
     *                   more information.
     *
     * @return The data type as a string, or "!!UNKNOWN!!" if
     *         <i>dataTypeID</i> is not a valid data type ID.
     */
    protected static String getDataTypeString(int dataTypeID) {

        switch (dataTypeID) {

        case HOST_GENDER:
            return "HOST_GENDER";

        case GLOBALS:
            return "GLOBALS";

        case NB_CONFIG:
            return "NB_CONFIG";

        case SU_TYPES:
            return "SU_TYPES";

        default:
            return "!!UNKNOWN!!";
        }
    }

    // public methods implementing the abstract methods in the abstract
    // superclass
    @Override
    public MasterServerInfo getMasterServerInfoObject(boolean refresh,
            BitSet dataTypes) throws PortalException {
        // The packet's status is always 0 here, so the thrown PortalException carries 0 and the
        // whole per-type message array.
        ServerPacket packet = getMasterServerInfoPacket(refresh, dataTypes);
        boolean error = false;

        // Check if an error occurred for any of the data types that was
        // actually retrieved. Since the data was successfully retrieved
        // if there is no error for any of these data types, indicate success.
        String[] errMsgs = packet.getMessages();

        // check all messages
        for (int dataType = 0; dataType < errMsgs.length; dataType++) {

            // Only requested types count. A stale or default message for a type that was not asked
            // for does not fail the call.
            if (((dataTypes == null) ||
                 dataTypes.get(dataType)) &&
                !SharedUtil.isBlank(errMsgs[dataType])) {

                error = true;
            }
        }

        if (!error) {
            return (MasterServerInfo)packet.getObjects()[0];
        } else {
            throw new PortalException(packet.getStatusCode(),
                                      packet.getMessages());
        }
    }

    // private methods
    /**
     * Combines and sorts a set of hostnames.
     *
     * @param hostArray An array with hostnames.
     * @param hostVector1 A vector with hostnames.
     * @param hostVector2 A vector with hostnames.
     *
     * This method may also be called with a <b>null</b> param.
     *
     * @return A new vector with all the hostnames in sorted order. No
     *         duplicates are allowed.
     */
    private Vector<String> combineAndSortHostnames(String hostArray[],
                                       Vector<String> hostVector1,
                                       Vector<String> hostVector2) {

        // The capacity is an upper bound: 3 device hosts, 2 storage unit servers and a null vector
        // give 5, even if blanks or duplicates are later skipped.
        int size = (hostArray == null) ? 0 : hostArray.length;
        size += (hostVector1 == null) ? 0 : hostVector1.size();
        size += (hostVector2 == null) ? 0 : hostVector2.size();

        Vector<String> allHostnamesV = new Vector<String>(size);

        if (hostArray != null) {

            for (int i = 0; i < hostArray.length; i++) {

                String hostname = hostArray[i];

                if (!SharedUtil.isBlank(hostname)) {

                    // Blank names are dropped. The other names are inserted in sorted position
                    // with case ignored and duplicates not added, so the three sources may overlap
                    // freely.
                    VectorSorter.addSortedElement(allHostnamesV,
                                                  hostname,
                                                  true,   // ignoreCase
                                                  false); // duplicates
                }
            }
        }

        if (hostVector1 != null) {

            Enumeration<String> hostnameEnum = hostVector1.elements();

            while (hostnameEnum.hasMoreElements()) {

                String hostname = hostnameEnum.nextElement();

                if (!SharedUtil.isBlank(hostname)) {

                    VectorSorter.addSortedElement(allHostnamesV,
                                                  hostname,
                                                  true,   // ignoreCase
                                                  false); // duplicates
                }
            }
        }

        if (hostVector2 != null) {

            Enumeration<String> hostnameEnum = hostVector2.elements();

            while (hostnameEnum.hasMoreElements()) {

                String hostname = hostnameEnum.nextElement();

                if (!SharedUtil.isBlank(hostname)) {

                    VectorSorter.addSortedElement(allHostnamesV,
                                                  hostname,
                                                  true,   // ignoreCase
                                                  false); // duplicates
                }
            }
        }

        if (Debug.doDebug(16)) {

            debugPrint("combineAndSortHostnames(): #sorted hostnames = " +
                       allHostnamesV.size());

            if (allHostnamesV.size() > 0) {

                debugPrint("combineAndSortHostnames(): sorted hostnames:");

                Enumeration<String> hostnameEnum = allHostnamesV.elements();

                while (hostnameEnum.hasMoreElements()) {
                    debugPrint("\t" + hostnameEnum.nextElement());
                }
            }
        }

        return allHostnamesV;
    }

    /**
     * Retrieves the <code>IHostPortal</code> for this class. It creates the portal if
     * necessary.
     *
     * @return An <code>IHostPortal</code> for this class.
     */
    private IHostPortal getDeviceHostAgent() {

        // create the agent only when it is needed
        if (hostPortal == null) {
            // The portal is created on first use and kept for later calls and for reconnect.
            hostPortal = new HostPortal(getSubject(), getServerName());
        }

        return hostPortal;
    }

    /**
     * Retrieves the list of devices hostnames.
     *
     * @param refresh If <b>true</b>, refresh the data from the server.
     * @param hostPortal The host portal to use.
     *
     * @return A packet with the hostnames, or <b>null</b> if the global
     *         info retrieved from the server is invalid.
     *         The parameters of the packet are:
     *         <dl>
     *         <dt><b>statusCode:</b></dt>
     *               <dd>0 on success, -1 on error.</dd>
     *         <dt><b>exception:</b></dt>
     *               <dd>The exception, if one occurred, or <b>null</b> if not.
     *                   </dd>
     *         <dt><b>messages:</b></dt>
     *               <dd>The localized messages, if an error occurred. If no
     *                   error occurred, this is <b>null</b>.</dd>
     *         <dt><b>objects:</b></dt>
     *               <dd>An array with the hostnames. If <i>statusCode</i>
     *                   indicates an error, this is <b>null</b>.</dd>
     *         </dl>
     */
    private ServerPacket getDeviceHostnames(boolean refresh,
                                            IHostPortal hostPortal) {

        // The parameter shadows the field. A null argument falls back to this agent's own lazily
        // created portal.
        if (hostPortal == null) {
            hostPortal = getDeviceHostAgent();
        }

        ServerPacket packet = null;

        try {

            // get the global info packet
            packet =  hostPortal.getGlobalInfo(refresh);

            // ServerPacket.objects contains an array with just
            // 1 GlobalInfo. So untangle it here and convert it into
            // an array of String objects.
            Object objects[] = packet.getObjects();
            // The portal returns a single GlobalInfo. It is unwrapped here so that callers receive
            // the hostname array as the packet's objects.
            boolean isValid = (objects != null) && (objects.length != 0)
                                && (objects[0] != null);
            if (isValid) {

                GlobalInfo globalInfo = (GlobalInfo)packet.getObjects()[0];

                packet = new ServerPacket(0,   // statusCode
                                        (Exception)null,       // exception
                                        (String[])null,       // messages
                                        globalInfo.getHostnames()); // objects
            }
            else {
                errorPrint("getDeviceHostnames(): ERROR -- getObjects() is " +
                           "invalid: "+Arrays.toString(objects));
                // For an empty or null result, this method returns null instead of an error
                // packet.
                packet = null;
            }
        } catch (PortalException e) {

            String formattedMsg = e.getLocalizedMessage();

            // A PortalException becomes status -1, keeping the exception and its localized
            // message.
            packet = new ServerPacket(-1,  // statusCode
                                      e,        // exception
                                      new String[] { formattedMsg },
                                      (String[])null); // objects
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getDeviceHostnames(): packet: " + packet);
        }

        return packet;
    }

    /**
     * Retrieves the MEDIA_SERVER entries.
     *
     * @param refresh If <b>true</b>, refresh the data from the server.
     *
     * @return A packet containing a vector with the MEDIA_SERVER entries.
     *         The parameters of the packet are:
     *         <dl>
     *         <dt><b>statusCode:</b></dt>
     *               <dd>One of the codes in {@link FrameworkConstants}.</dd>
     *         <dt><b>exception:</b></dt>
     *               <dd>The exception, if one occurred, or <b>null</b> if not.
     *                   </dd>
     *         <dt><b>messages:</b></dt>
     *               <dd>The localized message, if an error occurred. If no
     *                   error occurred, this is <b>null</b>.</dd>
     *         <dt><b>objects:</b></dt>
     *               <dd>A MasterServerInfo containing the MEDIA_SERVER entries,
     *                   if no errors occurred, or <b>null</b> if an error
     *                   occurred.</dd>
     *         </dl>
     */
    private ServerPacket getMediaServerEntries(boolean refresh) {

        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // Only NB_CONFIG is requested, so the other types are neither fetched nor have their
        // cached state checked.
        BitSet bitset = new BitSet(NUM_DATA_TYPES);
        bitset.set(NB_CONFIG);

        ServerPacket packet = getMasterServerInfoPacket(refresh, bitset);

        if (doDebug) {
            debugPrint("getMediaServerEntries(): packet: " + packet);
        }

        if ((packet.getException() != null) ||
            (packet.getStatusCode() != 0)) {

            return packet;
        }

        // The combined packet always has status 0, so an NB_CONFIG failure is visible only in its
        // slot of the message array. It is turned into a -1 packet with that single message.
        String errorMsg = (packet.getMessages())[NB_CONFIG];

        if (!SharedUtil.isBlank(errorMsg)) {

            packet = new ServerPacket(-1, // statusCode
                                      (Exception)null, // exception
                                      new String[] { errorMsg },
                                      (Object[])null); // objects
        }

        return packet;
    }

    /**
     * Retrieves the storage unit agent.
     * @return The storage unit agent.
     */
    private StorageUnitAgent getStorageUnitAgent() {

        return DelegateControl.getServerDelegate(
            getSubject(),
            getServerName()).getStorageUnitAgent();
    }

    /**
     * Retrieves the list of storage units.
     *
     * @param refresh If <b>true</b>, refresh the data from the server.
     *
     * @return A packet with the storage units.
     *         The parameters of the packet are:
     *         <dl>
     *         <dt><b>statusCode:</b></dt>
     *               <dd>0 on success, -1 on error.</dd>
     *         <dt><b>exception:</b></dt>
     *               <dd>Always <b>null</b>.</dd>
     *         <dt><b>messages:</b></dt>
     *               <dd>The localized messages, if an error occurred.</dd>
     *         <dt><b>objects:</b></dt>
     *               <dd>An array with the storage units. If <i>statusCode</i>
     *                   indicates an error, this is <b>null</b>.</dd>
     *         </dl>
     */
    private ServerPacket getStorageUnitList(boolean refresh) {
        ServerPacket packet = null;

        try {

            StorageUnitInfo suData[] = (StorageUnitInfo[])
                                        getStorageUnitAgent().getStorageUnitList(refresh);

            // On success, whatever messages_ currently holds is passed along as the packet
            // messages.
            packet = new ServerPacket(0,   // statusCode
                                      (Exception)null, // exception
                                      messages_,  // messages
                                      suData); // objects
        } catch (PortalException portalException) {

            String formattedMsg = portalException.getMessage();

            // On failure, the exception is not kept; only its message goes into the packet, with
            // status -1.
            packet = new ServerPacket(-1, // statusCode
                                      (Exception)null,       // exception
                                      new String[] { formattedMsg },
                                      (StorageUnitInfo[])null); // objects
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getStorageUnitList(): packet: " + packet);
        }

        return packet;
    }

    /**
     * Handles an exception
     *
     * @param e The exception.
     * @param dataTypeID The data type of the master server info
     *                   associated with the exception.
     * @param allErrMsgs An array for all the data type. The message for
     *                   the exception is stored in this array in the element
     *                   associated with the argument <i>dataTypeID</i>.
     */
    private void handleException(Exception e, int dataTypeID,
                                 String allErrMsgs[]) {

        String errMsg = "";

        // The stack trace always goes to the debug stream, whether or not a message is found.
        e.printStackTrace(Debug.out);

        // messages_ is reset at the start of each type in getMasterServerInfoPacket, so a message
        // here comes from the type that failed. Otherwise the exception's own message is used.
        if ((messages_ != null) && (messages_.length > 0)) {

            errMsg = SharedUtil.nullToEmptyString(messages_[0]);
        }

        if (SharedUtil.isBlank(errMsg)) {
            errMsg = e.getMessage();
        }

        allErrMsgs[dataTypeID] = errMsg;
    }

    /**
     * Checks is the specified data is set in the specified MasterServerInfo.
     *
     * @param dataTypeID The data type. See {@link #HOST_GENDER} for more
     *                   information.
     * @param masterServerInfo The MasterServerInfo to check.
     *
     * @return <b>true</b> if the data is set, <b>false</b> if not.
     *
     * @exception IllegalArgumentException if the argument <i>dataTypeID</i>
     *                                     is not a valid data type ID.
     */
    private boolean isDataSet(int dataTypeID,
                              MasterServerInfo masterServerInfo) {

        // Storage unit types are checked through their own flag on MasterServerInfo, not through a
        // null test.
        if(dataTypeID == SU_TYPES){
            return masterServerInfo.isSUTypeDataSet();
        }

        Object data = null;

        switch (dataTypeID) {

        case HOST_GENDER:
            data = masterServerInfo.getHostGenderInfo();
            break;

        case GLOBALS:
            data = masterServerInfo.getGlobalAttributes();
            break;

        case NB_CONFIG:
            // getAgent may create the NB_CONFIG agent here as a side effect.
            NBConfigurationAgent agent = (NBConfigurationAgent)getAgent(
                                             NB_CONFIG);
            // NB_CONFIG data counts as set only while that agent reports itself cached. If that
            // cache is empty, the info's copy is treated as absent and gets re-fetched.
            if(agent.isCached()){
                  data = masterServerInfo.getNBConfigurationData();
            }
            break;

        default:
            throw new IllegalArgumentException("invalid id: " + dataTypeID);
        }

        boolean dataSet = (data != null);

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {

            debugPrint("isDataSet(): data type = " +
                       getDataTypeString(dataTypeID) + ", set = " + dataSet);
        }

        return dataSet;
    }

    /**
     * Retrieves the MS data agent associated with an ID. If the
     * agent has not yet been created, this method creates it.
     *
     * @param dataTypeID The ID of the data type. See {@link #HOST_GENDER} for
     *                   more information.
     * @return The MS data agent.
     */
    private synchronized MSDataAgentI getAgent(int dataTypeID) {

        // if the agent has already been create, return it
        if (agents_[dataTypeID] != null) {
            // Indexing comes before the switch, so an ID outside 0..NUM_DATA_TYPES-1 throws
            // ArrayIndexOutOfBoundsException, not IllegalArgumentException.
            return agents_[dataTypeID];
        }

        // GLOBALS has no data agent and falls into the default branch. getServerData reads it
        // through the GlobalAttrPortal instead.
        switch (dataTypeID) {

        case HOST_GENDER:
            agents_[dataTypeID] = new HostGenderPortal(getSubject(), getServerName());
            break;

        case NB_CONFIG:
            agents_[dataTypeID] = new NBConfigurationAgent(getSubject(), getServerName());
            break;

        case SU_TYPES:
            agents_[dataTypeID] = new StorageUnitTypeAgent(getSubject(), getServerName());
            break;

        default:
            throw new IllegalArgumentException("invalid id: " + dataTypeID);
        }

        return agents_[dataTypeID];
    }

    /**
     * Retrieves the data object from an array of objects. If the array
     * contain an object, it is returned.
     *
     * @param objects An array of objects.
     *
     * @return The data object. If the array contains an object, it is
     *         returned; if the array does not contain an object, <b>null</b>
     *         is returned.
     */
    private Object getDataObject(Object objects[]) {
        // Only the first element is used. Any further elements are ignored.
        return ((objects == null)  || (objects.length == 0)) ? null : objects[0];
    }

    /**
     * Retrieves data from the server if it was not cached.
     *
     * @param dataType The data type. See {@link #HOST_GENDER} for more
     *                 information.
     * @param refresh If <b>true</b>, refresh the data from the server.
     * @param allErrMsgs An array for all the data type. If an error occurs
     *                   for this data type, the message for the error is
     *                   stored in this array in the element associated with
     *                   the argument <i>dataType</i>.
     * @param doDebug If <b>true</b>, debugging output is generated. If
     *                <b>false</b>, it is not.
     *
     * @return If the data is retrieved successfully, the data is returned.
     *         If the data is not retrieved successfully, <b>null</b> is
     *         returned.
     */
    private Object[] getServerData(int dataType, boolean refresh,
                                   String allErrMsgs[],
                                   boolean doDebug) {

        ServerPacket packet;
        String dataTypeName = getDataTypeString(dataType);

        if (doDebug) {

            debugPrint("getServerData(): data type = " + dataTypeName +
                       ", refresh = " + refresh);
        }

        GlobalAttrInfo globalAttrInfo = null;

        // Globals come from the server delegate's GlobalAttrPortal and are wrapped in a
        // one-element array, so that setData can read them like the other types.
        if (dataType == GLOBALS) {

            ServerDelegate serverPortal = DelegateControl.getServerDelegate(
                this.getSubject(),
                this.getServerName());

            GlobalAttrPortal portal = serverPortal.getGlobalAttrPortal();

            try {
                globalAttrInfo = portal.getGlobalAttributes(
                    getServerName());
                return new Object[]{globalAttrInfo};
            } catch (PortalException e) {
                // On failure this sets status -1, records the message in this type's slot, and
                // returns null.
                setStatusCode(-1);
                allErrMsgs[dataType] = e.getMessage();
                return null;
            }
        } else {

            MSDataAgentI agent = getAgent(dataType);

            try {
                packet = agent.getMSDataObjects(refresh);
            } catch (PortalException e) {
                // An agent's PortalException keeps its own status code instead of -1.
                statusCode_ = e.getStatusCode();
                allErrMsgs[dataType] = e.getLocalizedMessage();
                return null;
            }
        }

        if (doDebug) {
            debugPrint("getServerData(" + dataTypeName + "): packet: " + packet);
        }

        // Objects are returned only when the packet has neither an exception nor a non-zero
        // status.
        if ((packet.getException() == null) &&
            (packet.getStatusCode() == 0)) {

            return packet.getObjects();
        }

        setStatusCode(-1);

        // For a failed packet, the message stored is the localized NBU error message, and the
        // status is -1.
        allErrMsgs[dataType] = packet.getLocalizedNBUErrorMessage();

        return null;
    }

    /**
     * Sets data in a specified MasterServerInfo.
     *
     * @param dataTypeID The data type. See {@link #HOST_GENDER} for more
     *                   information.
     * @param masterServerInfo The MasterServerInfo to set.
     * @param dataObjects The data to set in the MasterServerInfo.
     *
     * @exception IllegalArgumentException if the argument <i>dataTypeID</i>
     *                                     is not a valid data type ID.
     */
    private void setData(int dataTypeID,
                         MasterServerInfo masterServerInfo,
                         Object dataObjects[]) {

        if (dataTypeID == SU_TYPES) {
            // The whole array is stored for storage unit types. Its runtime type must be
            // StorageUnitType[], or the cast throws ClassCastException.
            masterServerInfo.setValidSUTypes((StorageUnitType[])
                                             (StorageUnitType[])dataObjects);
            return;
        }

        // The other types take only the first element, and null if the array is null or empty,
        // which leaves the data unset.
        Object data = getDataObject(dataObjects);

        switch (dataTypeID) {

        case HOST_GENDER:
            masterServerInfo.setHostGenderInfo((HostGenderInfo)data);
            break;

        case GLOBALS:
            masterServerInfo.setGlobalAttributes((GlobalAttrInfo)data);
            break;

        case NB_CONFIG:
            masterServerInfo.setNBConfigurationData((NBConfigurationInfo)data);
            break;

        default:
            throw new IllegalArgumentException("invalid id: " + dataTypeID);
         }
    }
}

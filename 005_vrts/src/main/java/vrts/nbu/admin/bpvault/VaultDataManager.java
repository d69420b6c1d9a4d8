package vrts.nbu.admin.bpvault;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalAdapter;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.vault.adapter.ConfigDelegate;
import vrts.nbu.admin.icache.vault.adapter.VaultDelegate;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.admin.VaultConstants;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * This manager class is used to fetch and cache data from the server.
 * 
 */

public class VaultDataManager implements LocalizedConstants, VaultConstants, FrameworkConstants {

    /** the argument supplier of the UI */
    private UIArgumentSupplier uiArgSup;
    /** The server portal, for accessing server data */
    private ServerPortal serverPortal_;

    /** The last server packet received for the global info */
    private ServerPacket sp;
    /** The vault delegate, for accessing server data */
    VaultDelegate vaultDelegate = null;

    /**
     * Data IDs used as whatData and as the first column of cacheData rows. Each value must stay
     * unique, since fetchData switches on it.
     */
    public static final int MEDIA_SERVERS = 0;
    public static final int CATALOG_MEDIA_SERVERS = 1;
    public static final int STORAGE_UNITS = 2;
    public static final int CONDENSED_ROBOT_INFO = 3;
    public static final int ROBOT_NAMES = 4;
    public static final int POLICIES = 5;
    public static final int SCHEDULES = 6;
    public static final int CLIENTS = 7;
    public static final int VOLUME_GROUPS = 8;
    public static final int VOLUME_POOLS = 9;
    public static final int VM_POOLS_FROM_SU = 10;
    public static final int RET_LEVEL_LIST = 11;
    public static final int MAX_COPIES = 12;
    public static final int CATALOG_PATHS = 13;
    public static final int GENDER_INFO = 14;
    public static final int ROBOT_MAPS = 15;
    public static final int VAULT_XML = 16;
    public static final int ACS_ROBOT_MAPS = 17;
    public static final int CATALOG_POLICIES = 18;
    public static final int VAULT_SCHEDULES = 19;
    public static final int BASIC_DISKS = 20;

    /** returned by hasMAPs() to indicate MAPs */
    public static final int MAPS_PRESENT = 0;
    /** returned by hasMAPs() to indicate no MAPs */
    public static final int MAPS_ABSENT = 1;
    /** returned by hasMAPs() to indicate an error occurred (invalid robot ID?) */
    public static final int ERROR_OCCURRED = -1;

    /** media servers to display in lists */
    private String[] mediaServers;
    /** catalog capable MAs to display in lists */
    private String[] catalogMediaServers;
    /** all AMU (MM type) storage units available to use*/
    private String[] storageUnits;
    /** all disk storage units available to use*/
    private String[] diskStorageUnits;
    /** all disk staging storage units available to use*/
    private String[] diskStageStorageUnits;
    /** policy names fetched */
    private String[] policies;
    /** schedule names fetched */
    private String[] schedules;
    /** clients fetched */
    private String[] clients;

    /** catalog paths fetched */
    private String[] paths;

    /** catalog backup policies fetched */
    private String[] catpolicies;

    /** vault schedules fetched */
    private String[] vaultschedules;
    /** Storage Unit List of Basic Disk Type Storage Units*/
    private String[] m_BasicDiskStorageUnits;
    /** Storage Unit List of open storage disk type Storage Units,
     *  in composite format i.e. disk group name followed by its storage units
     */
    private String[] m_ArrayDiskTypeSTU;
    /** Storage Unit List of disk Staging Storage Units*/
    private String[] m_StagingDiskStorageUnits;
    /**
     * The schedule types offered by getBackupTypes, in display order.
     */
    private static String[] m_BackupTypes = { ScheduleTypeStrings.FULL_BACKUP, ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP,
            ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP, ScheduleTypeStrings.USER_BACKUP, ScheduleTypeStrings.USER_ARCHIVE,
            ScheduleTypeStrings.DB_APPLICATION_BACKUP, ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP,
            ScheduleTypeStrings.DB_TRANSACTION_LOG_BACKUP };

    /** maxCopies fetched (or cached) */
    private Integer maxCopies;
    /** RetentionLevelList fetched (or cached) */
    private RetentionLevelList rlList;

    /**
     * Set by obtainGlobalInfo on each global info fetch.
     */
    private HostDelegate hostDelegate;
    /** Global info from the VAULT master server */
    private GlobalInfo globalInfo;
    /** The AMU storage unit infos */
    private StorageUnitInfo[] storageUnitInfos;
    /** Robot infos from the VAULT master server */
    private RobotInfo[] condensedRobotInfos;
    /** Host gender infos from the VAULT master server */
    private HostGenderInfo hostGenderInfo;
    /** Retrieved volume pools based on STU (key is the STU name) */
    private Hashtable hashSUVMPool = new Hashtable();
    /** Whether a robot has MAPs and hence valid value for the number of MAPs. Key is the robot, entry is the number of MAPs (>= 0),
     * or -1 if robot doesn't have MAPs. */
    private Hashtable hashMAPs = new Hashtable();
    /** Whether a robot has MAPs. Key is the robot, entry is 0 if the robot has at least one MAP, 1 otherwise */
    private Hashtable hashHasMAPs = new Hashtable();
    /**
     * Key is the robot number, and the value is the MAP names returned for an ACS robot or an
     * empty array for any other type.
     */
    private Hashtable hashACSMAPs = new Hashtable();
    private MediaManagerInfo mediaManagerInfo = null;
    /** the data we're supposed to load */
    private int whatData;
    /** the error code for the last error returned by the server */
    private int errorCode;
    /** the last exception thrown by the server */
    private Exception exception;
    /** whether to force the re-fetching of the requested data even if it is cached */
    private boolean forceRefresh;
    /** a 2D array of what data to cache: each row is an Integer ID of what data to retrieve and an extra parameter, if any */
    private Object[][] whatToCache;
    /** whether the common data was already cached */
    private boolean alreadyCached;
    /** was our loading request cancelled because user hung up a busy dialog */
    private boolean loadInterrupted;
    /**
     * A single worker is reused for every load, and the request it runs is described by whatData
     * and whatToCache.
     */
    private VaultLoadIPWorker loadWorker;

    private String nbBinPath = null;
    private String nbAdmincmdPath = null;
    private String volmgrBinPath = null;

    /**
     * Holds the policy name for a vault schedule fetch between fetchVaultSchedules and
     * fetchPolicyData.
     */
    private String temppolicy = null;

    /** the default debug logging level for trace messages from this class */
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    /** header to put at the start of all debug messages printed by this manager */
    private static String debugHeader_ = "bpvault.VaultDataManager-> ";
    /** an object to lock on when waiting for a server object policies request to complete */
    private Object lockObjPolicies = new Object();
    /** to listen to policy-related changes */
    private PolicyChangeListener policyChangeListener_ = null;
    /** An object to lock when waiting for server objects request to complete */
    private Object m_LockObjServerObjects = new Object();

    /**
     * Supplies the selected management object whose busy worker runs every load.
     */
    private VaultMgmtInfo vaultInfoAgent;
    /**
     * An object to lock on when waiting for a long operation to complete
     */
    private Object lockObj = new Object();

    /**
     * constructor for the class
     * 
     * @param argSup
     *            the argument supplier in context
     */
    public VaultDataManager(UIArgumentSupplier argSup, VaultMgmtInfo vltInfoAgent) {
        super();
        uiArgSup = argSup;
        serverPortal_ = PortalControl.getServerPortal(uiArgSup);

        vaultDelegate = serverPortal_.getVaultPortal();

        ServerRequestPool.getInstance();

        loadWorker = new VaultLoadIPWorker();

        vaultInfoAgent = vltInfoAgent;
    }

    /**
     * stop the application
     */

    public void stopApp() {
        // stop the ap
        Frame frm = uiArgSup.getFrame();
        // Sending WINDOW_CLOSING runs the frame's normal close handling, including its window
        // listeners, rather than disposing the frame directly.
        WindowEvent we = new WindowEvent(frm, WindowEvent.WINDOW_CLOSING);
        frm.dispatchEvent(we);

    }

    /**
     * closeDown clean up at application shutdown (closing the UI)
     */
    public void closeDown() {
        debugPrint("--closing the PoliciesModel");
        removePolicyChangeListener();
    }

    /**
     * Insure the policy change listener is added. This listens for policy, client and schedule changes.
     */
    private void ensurePolicyChangeListener() {
        // Registers only once. The three listener kinds cover policy, client and schedule edits,
        // each of which clears the cached lists.
        if (policyChangeListener_ == null) {
            policyChangeListener_ = new PolicyChangeListener();
            IPolicyDelegate policyDelegate = serverPortal_.getPolicyDelegate();
            policyDelegate.addPolicyModelListener(policyChangeListener_);
            policyDelegate.addPolicyModelClientListener(policyChangeListener_);
            policyDelegate.addPolicyModelScheduleListener(policyChangeListener_);
        }

    }

    /**
     * The field is left set after removal, so a later fetch does not register the listener again.
     */
    private synchronized void removePolicyChangeListener() {
        if (policyChangeListener_ != null) {
            IPolicyDelegate policyDelegate = serverPortal_.getPolicyDelegate();
            policyDelegate.removePolicyModelListener(policyChangeListener_);
            policyDelegate.removePolicyModelClientListener(policyChangeListener_);
            policyDelegate.removePolicyModelScheduleListener(policyChangeListener_);
        }
    }

    /**
     * print a debug message when troubleshooting
     * 
     * @param msg
     *            the message to print
     */
    protected static void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    /**
     * print a debug message when troubleshooting
     * 
     * @param debugLevel
     *            the debug level at which to print the message
     * @param msg
     *            the message to print
     */
    protected static void debugPrint(int debugLevel, String msg) {
        Debug.println(debugLevel, debugHeader_ + msg, true);
    }

    /**
     * return media servers as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] media server names
     */
    public synchronized String[] getMediaServers(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && mediaServers != null) {
            debugPrint("returning mediaServers from cache");
        } else { // need to load as necessary
            getData(MEDIA_SERVERS, forceLoad, null);
        }
        return mediaServers;
    }

    /**
     * return all AMU storage units as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[][] storage unit names for a server
     */
    public synchronized String[][] getAllStorageUnits(boolean forceLoad) {
        String[][] allStorageUnits = new String[3][0];
        loadInterrupted = false;

        if (!forceLoad && storageUnits != null) {
            debugPrint("returning allStorageUnits from cache");
        } else { // need to load as necessary
            getData(STORAGE_UNITS, forceLoad, null);
        }
        // Row 0 holds the units that are neither disk nor staging, row 1 the disk units, and row 2
        // the disk staging units. Any row is null when the last load was cancelled or found no
        // units.
        allStorageUnits[0] = storageUnits;
        allStorageUnits[1] = diskStorageUnits;
        allStorageUnits[2] = diskStageStorageUnits;

        return allStorageUnits;
    }

    public String getSUMediaServer(boolean forceLoad, String suName) {
        loadInterrupted = false;

        if (!forceLoad && storageUnitInfos != null) {
            debugPrint("returning SU Media Server from cache");
        } else { // need to load as necessary
            getData(STORAGE_UNITS, forceLoad, null);
        }

        if (storageUnitInfos != null) {
            for (int idx = 0; idx < storageUnitInfos.length; idx++) {
                // Matching is by label, and suName must not be null. The first storage unit with
                // that label wins.
                if (suName.equals(storageUnitInfos[idx].getLabel())) {
                    String server = storageUnitInfos[idx].getMediaServerName();
                    // Falls back to the master server name when the storage unit names no media
                    // server. Returns null below if no label matches or the infos are absent.
                    if (server == null) {
                        server = storageUnitInfos[idx].getMasterServerName();
                    }
                    return server;
                }
            }
        }
        return null;
    }

    public String[] getBasicDiskSTU(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && m_BasicDiskStorageUnits != null) {
            debugPrint("returning getBasicDiskSTU from cache");
        } else { // need to load as necessary
            getData(STORAGE_UNITS, forceLoad, null);
        }

        // Basic disk entries come first, then the staging entries. For example, 2 basic and 1
        // staging give length 3 with the staging entry at index 2.
        if (m_BasicDiskStorageUnits == null || m_StagingDiskStorageUnits == null) {
            return null;
        }
        String[] diskAndStageStorageUnits = new String[m_BasicDiskStorageUnits.length + m_StagingDiskStorageUnits.length];

        // Add all elements of the basic disk STU to diskAndStageStorageUnits
        System.arraycopy(m_BasicDiskStorageUnits, 0, diskAndStageStorageUnits, 0, m_BasicDiskStorageUnits.length);
        // Add all elements of the staging disk STU to diskAndStageStorageUnits 
        System.arraycopy(m_StagingDiskStorageUnits, 0, diskAndStageStorageUnits, m_BasicDiskStorageUnits.length,
                m_StagingDiskStorageUnits.length);

        return diskAndStageStorageUnits;
    }

    public String[] getArrayDiskSTU(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && m_ArrayDiskTypeSTU != null) {
            debugPrint("returning getArrayDiskSTU from cache");
        } else { // need to load as necessary
            getData(STORAGE_UNITS, forceLoad, null);
        }
        return m_ArrayDiskTypeSTU;
    }

    /**
     * return schedules as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] schedule types
     */
    public synchronized String[] getSchedules(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && schedules != null) {
            debugPrint("returning schedules from cache");
        } else { // need to load as necessary
            debugPrint("---getSchedules(): obtaining unique schedule list");
            getData(SCHEDULES, forceLoad, null);
        }
        return schedules;
    }

    /**
     * return client names as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] client names (unique across all policies)
     */
    public synchronized String[] getClients(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && clients != null) {
            debugPrint("returning clients from cache");
        } else { // need to load as necessary
            debugPrint("---getClients(): obtaining unique client list");
            getData(CLIENTS, forceLoad, null);
        }
        return clients;
    }

    /**
     * return policies as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] policy names
     */
    public synchronized String[] getPolicies(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && policies != null) {
            debugPrint("returning policies from cache");
        } else { // need to load as necessary
            debugPrint("--getPolicies(): obtaining policies list");
            getData(POLICIES, forceLoad, null);
        }
        return policies;
    }

    public String[] getBackupTypes() {
        // The shared static array is returned without copying, so a change by one caller is seen
        // everywhere.
        return m_BackupTypes;
    }

    /**
     * return catalog backup policies as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] policy names
     */
    public synchronized String[] getCatalogPolicies(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && catpolicies != null) {
            debugPrint("returning policies from cache");
        } else { // need to load as necessary
            debugPrint("--getCatalogPolicies(): obtaining catalog backup policies list");
            getData(CATALOG_POLICIES, forceLoad, null);
        }
        return catpolicies;
    }

    public synchronized String[] getVaultSchedules(String policyName, boolean forceLoad) {
        loadInterrupted = false;
        // Cleared before the cache test, so every call loads the list from the policy data for the
        // given policy.
        vaultschedules = null;
        if (!forceLoad && vaultschedules != null) {
            debugPrint("returning vault schedules from cache");
        } else { // need to load as necessary
            debugPrint("---getVaultSchedules(): obtaining vault schedule list for policy : " + policyName);
            getData(VAULT_SCHEDULES, forceLoad, policyName);
        }
        return vaultschedules;
    }

    /**
     * return a condensed form of robot information as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return RobotInfo[] a condensed form of robot info
     */
    public RobotInfo[] getCondensedRobotInfo(boolean forceLoad) {
        loadInterrupted = false;

        if (!forceLoad && condensedRobotInfos != null) {
            debugPrint("returning condensed RobotInfos from cache");
        } else { // need to load as necessary
            getData(CONDENSED_ROBOT_INFO, forceLoad, null);
        }
        return condensedRobotInfos;
    }

    /**
     * return whether the specified robot has MAPs as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @param robotNumString
     *            The robot number of the robot whose MAPs need to be checked.
     * @return int One of 3 possible values:<br>
     *         MAPS_PRESENT if robot has MAPs,<br>
     *         MAPS_ABSENT if not,<br>
     *         ERROR_OCCURRED if an error occurred (invalid robot number?) when trying to find MAPs.
     */
    public int hasMAPs(boolean forceLoad, String robotNumString) {
        loadInterrupted = false;
        // A robot number that is not a decimal integer throws NumberFormatException here, before
        // any load.
        Integer robotNumber = new Integer(robotNumString);
        if (!forceLoad && hashHasMAPs.containsKey(robotNumber)) {
            debugPrint("returning MAPsExist from cache");
        } else { // need to load as necessary
            getData(ROBOT_MAPS, forceLoad, robotNumber);
        }
        // A robot number missing from the robot list gets no entry. The result is then
        // ERROR_OCCURRED, and every call for it loads again.
        Integer maps = (Integer) hashHasMAPs.get(robotNumber);
        // if loading the information about MAPs failed, report an error
        if (maps == null) {
            return ERROR_OCCURRED;
        }
        return maps.intValue();
    }

    /**
     * return number of MAPs for the robot ID number as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @param robotNumString
     *            The robot number whose MAPs need to be fetched.
     * @return int Number of MAPs (>= 0) for a robot, or -1 if robot has no MAPs or an error occurred
     *         (invalid robot number?) when trying to find MAPs.
     */
    public int getMAPsForRobot(boolean forceLoad, String robotNumString) {
        loadInterrupted = false;
        Integer robotNumber = new Integer(robotNumString);
        if (!forceLoad && hashMAPs.containsKey(robotNumber)) {
            debugPrint("returning MAPs from cache");
        } else { // need to load as necessary
            getData(ROBOT_MAPS, forceLoad, robotNumber);
        }
        Integer maps = (Integer) hashMAPs.get(robotNumber);
        // if loading an object failed, return "no MAPs" (rationale: no specific reason was given why we couldn't load the specific
        // information about MAPs)
        if (maps == null) {
            return -1;
        }
        return maps.intValue();
    }

    public String[] getACSRobotMAPs(boolean forceLoad, String robotNumString) {
        loadInterrupted = false;
        Integer robotNumber = new Integer(robotNumString);
        if (!forceLoad && hashACSMAPs.containsKey(robotNumber)) {
            debugPrint("returning MAPs from cache");
        } else { // need to load as necessary
            getData(ACS_ROBOT_MAPS, forceLoad, robotNumber);
        }
        String[] maps = (String[]) hashACSMAPs.get(robotNumber);
        return maps;
    }

    /**
     * find the MediaManagerInfo
     * 
     * @return return the MediaManagerInfo
     */
    private MediaManagerInfo findMMInfo() {
        MediaManagerInfo mmInfo = null;
        mmInfo = mediaManagerInfo;
        return mmInfo;
    }

    /**
     * return volume groups as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] volume group names for a server
     */
    public synchronized String[] getVolumeGroups(boolean forceLoad) {
        loadInterrupted = false;
        // Volume groups and volume pools share the one MediaManagerInfo cache, so loading either
        // fills both.
        if (!forceLoad && mediaManagerInfo != null) {
            debugPrint("returning volume groups from cache");
        } else { // need to load as necessary
            getData(VOLUME_GROUPS, forceLoad, null);
        }
        if (loadInterrupted) {
            return null;
        }

        MediaManagerInfo mediaManagerInfo = findMMInfo();

        if (mediaManagerInfo == null) {
            debugPrint("getVolumeGroups: mediaManagerInfo was found null");
            return null;
        }

        VolumeGroupInfo[] volumeGroupInfos = mediaManagerInfo.getVolumeGroups();
        if (volumeGroupInfos == null || volumeGroupInfos.length == 0) {
            return null;
        }
        String[] volumeGroups = new String[volumeGroupInfos.length];
        for (int idx = 0; idx < volumeGroupInfos.length; idx++) {
            volumeGroups[idx] = volumeGroupInfos[idx].getVolumeGroupName();
        }
        return volumeGroups;
    }

    /**
     * Fetches and returns the volume groups for a robot as requested.
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @param robotNumString
     *            the robot number whose volume groups to return
     * @return String[] volume group names for a server
     */
    public synchronized String[] getFilteredVolumeGroups(boolean forceLoad, String robotNumString) {
        loadInterrupted = false;
        if (!forceLoad && mediaManagerInfo != null) {
            debugPrint("returning filtered volume groups from cache");
        } else { // need to load as necessary
            getData(VOLUME_GROUPS, forceLoad, null);
        }
        if (loadInterrupted) {
            return null;
        }

        MediaManagerInfo mediaManagerInfo = findMMInfo();

        if (mediaManagerInfo == null) {
            debugPrint("getFilteredVolumeGroups: mediaManagerInfo was found null");
            return null;
        }

        VolumeGroupInfo[] volumeGroupInfos = mediaManagerInfo.getVolumeGroups();
        if (volumeGroupInfos == null || volumeGroupInfos.length == 0) {
            return null;
        }

        // we'll add the matching volume groups to the vector
        Vector v = new Vector(volumeGroupInfos.length);

        for (int idx = 0; idx < volumeGroupInfos.length; idx++) {
            // Robot numbers are compared as strings, so "1" does not match "01".
            if (robotNumString.equals(volumeGroupInfos[idx].getRobotNumber())) {
                v.add(volumeGroupInfos[idx].getVolumeGroupName());
            }
        }

        String[] filteredVolumeGroups = null;
        // Returns null rather than an empty array when no group belongs to the robot.
        if (v.size() > 0) {
            filteredVolumeGroups = new String[v.size()];
            v.toArray(filteredVolumeGroups);
        }
        return filteredVolumeGroups;
    }

    /**
     * return volume pools as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return String[] volume pool names for a server
     */
    public synchronized String[] getVolumePools(boolean forceLoad) {
        loadInterrupted = false;

        if (!forceLoad && mediaManagerInfo != null) {
            debugPrint("returning volume pools from cache");
        } else { // need to load as necessary
            getData(VOLUME_POOLS, forceLoad, null);
        }
        if (loadInterrupted) {
            return null;
        }

        MediaManagerInfo mediaManagerInfo = findMMInfo();

        if (mediaManagerInfo == null) {
            debugPrint("getVolumePools: mediaManagerInfo was found null");
            return null;
        }

        VolumePoolInfo[] volumePoolInfos = mediaManagerInfo.getVolumePools();
        if (volumePoolInfos == null || volumePoolInfos.length == 0) {
            return null;
        }
        // have to filter out the None pool
        String[] volumePools = new String[volumePoolInfos.length - 1];
        // The result is one slot shorter than the pool list, which requires exactly one pool
        // numbered 0. For example, 4 pools including the None pool give 3 names.
        int dIdx = 0;
        for (int idx = 0; idx < volumePoolInfos.length; idx++) {
            if (volumePoolInfos[idx].getPoolNumber() != 0) {
                volumePools[dIdx++] = volumePoolInfos[idx].getVolumePoolName();
            }
        }
        return volumePools;
    }

    /**
     * get the VM pools for the specified STU as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @param suName
     *            the name of the STU whose VM pool to get
     * @return String[] volume pool names for the STU
     */
    public synchronized String[] getVMPoolsFromSU(boolean forceLoad, String suName) {
        loadInterrupted = false;
        // The cache is keyed by STU name, while the request below does not use the name. Each new
        // name therefore triggers a fetch of the same server-wide filtered pool list.
        if (!forceLoad && hashSUVMPool.containsKey(suName)) {
            debugPrint("returning VM pools for SU " + suName + " from cache");
        } else { // need to load as necessary
            getData(VM_POOLS_FROM_SU, forceLoad, suName);
        }

        return (String[]) hashSUVMPool.get(suName);
    }

    /**
     * return MaxCopies as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return Integer the maximum number of backup copies
     */
    public Integer getMaxCopies(boolean forceLoad) {
        loadInterrupted = false;
        if (!forceLoad && maxCopies != null) {
            debugPrint("returning maxCopies from cache");
        } else { // need to load as necessary
            getData(MAX_COPIES, forceLoad, null);
        }
        return maxCopies;
    }

    /**
     * return retention level list as requested
     * 
     * @param forceLoad
     *            whether to force a load from the server rather than using cached value (if any)
     * @return RetentionLevelList the retention levels
     */
    public synchronized RetentionLevelList getRetentionLevelList(boolean forceLoad) {

        loadInterrupted = false;
        if (!forceLoad && rlList != null) {
            debugPrint("returning maxCopies from cache");
        } else { // need to load as necessary
            getData(RET_LEVEL_LIST, forceLoad, null);
        }

        return rlList;
    }

    public static String getNBBinPath() {
        // A fixed Unix-style path that does not depend on the connected server. The instance
        // overload asks the server instead.
        return "/usr/openv/cyvira/bin/";
    }

    public String getNBBinPath(boolean forceLoad) {
        if (!forceLoad && nbBinPath != null) {
            debugPrint("returning getNBBinPath from cache");
        } else {
            fetchPaths();
        }

        return nbBinPath;
    }

    public boolean isBusinessServer() {
        boolean isBS = false;
        try {
            IHostAttrPortal hostAttrDelegate = serverPortal_.getHostAttrDelegate();
            isBS = hostAttrDelegate.isBS(uiArgSup.getServerName());
        } catch (PortalException pe) {
            pe.printStackTrace();
        } // end catch

        // Returns false when the host attribute query fails.
        return isBS;
    } // end isBusinessServer

    public int getReleaseNumber(String hostName) {
        int relnum = 0;

        try {
            IHostAttrPortal hostAttrDelegate = serverPortal_.getHostAttrDelegate();
            relnum = hostAttrDelegate.getReleaseNumber(hostName);
            // Returns 0 when the release number cannot be obtained.
            return relnum;
        } catch (PortalException pe) {
            pe.printStackTrace();
        } // end catch

        return relnum;
    } // end GetReleaseNumber

    public static String getNBAdmincmdPath() {
        return "/usr/openv/cyvira/bin/admincmd/";
    }

    public String getNBAdmincmdPath(boolean forceLoad) {
        if (!forceLoad && nbAdmincmdPath != null) {
            debugPrint("returning getNBAdmincmdPath from cache");
        } else {
            fetchPaths();
        }

        return nbAdmincmdPath;
    }

    /**
     * cache data in a synchronous (i.e. blocking) call -- this returns ONLY once the data has been loaded
     * 
     * @param dataToCache
     *            a 2D array containing the data that needs to be cached. Each row contains an Integer ID of the data to get and
     *            something else, if needed for the specific kind of data.
     * @return whether the load attempt was interrupted
     */
    public boolean cacheData(Object[][] dataToCache) {

        loadInterrupted = false;
        forceRefresh = false; // no need to force a refresh: our caller tells us nicely which data she hasn't yet cached
        exception = null;
        errorCode = 0;
        // whatToCache, forceRefresh and the cleared error fields are the only channel to the
        // worker, so they must be set before the worker is started.
        whatToCache = dataToCache;
        synchronized (lockObj) {
            debugPrint("---entered cacheData's sync block:" + Thread.currentThread() + (SwingUtilities.isEventDispatchThread()
                    ? " EVD thread" : " worker thread"));
            BaseMgmt baseMgmt = vaultInfoAgent.getSelectedMgmtObject();
            // The manager itself is the marker that makes startWork run fetchCacheData over
            // whatToCache instead of a single fetchData.
            baseMgmt.startBusyWorker(loadWorker, this);

            debugPrint("---entering wait");
            try {
                // A single wait with no condition loop. An InterruptedException is logged and the
                // method returns as if the load had completed.
                lockObj.wait();
            } catch (InterruptedException ie) {
                debugPrint("---interrupted, ignored.");
            }
            debugPrint("---came out of wait");
        }
        return loadInterrupted;
    }

    /**
     * cache common data that is used by most commands; not catalog-related data (which requires catalog to exist on system) can be
     * called more than once
     * 
     * @return whether the load attempt was interrupted
     */
    public boolean cacheCommonData() {
        if (!alreadyCached) {
            // Marked before loading, so a cancelled or failed common load is never retried through
            // this method. The individual getters still load on demand.
            alreadyCached = true; // ensure that we never cache this data again
            Object[][] commonData = { { new Integer(MEDIA_SERVERS), null }, { new Integer(STORAGE_UNITS), null },
                    { new Integer(POLICIES), null }, { new Integer(SCHEDULES), null }, { new Integer(CLIENTS), null },
                    { new Integer(MAX_COPIES), null }, { new Integer(RET_LEVEL_LIST), null },
                    { new Integer(CATALOG_PATHS), null }, { new Integer(VOLUME_GROUPS), null },
                    { new Integer(VOLUME_POOLS), null }, { new Integer(GENDER_INFO), null } };
            debugPrint("Caching common data...");
            return cacheData(commonData);
        } else {
            return false;
        }
    }

    /**
     * get the specified data -- this returns ONLY once the data has been loaded
     * 
     * @param what
     *            the data to load -- this should be one of the public class-level datatype constants
     * @param forceLoad
     *            whether to force a load
     * @param data
     *            any associated data we need to fetch stuff (for example: the STU name for which we need to load VM pools)
     */
    private void getData(int what, boolean forceLoad, Object data) {

        // notify the worker of the data we're supposed to load
        whatData = what;
        // whatData and forceRefresh are read by the worker thread, so they must be assigned before
        // startBusyWorker. The synchronized public getters keep two loads from overwriting each
        // other's request.
        forceRefresh = forceLoad;
        exception = null;
        errorCode = 0;
        // The caller holds lockObj from here until wait() releases it. fetchData needs the same
        // lock before it can call notifyAll, so the worker's notify can never come before this
        // wait and be lost.
        synchronized (lockObj) {
            debugPrint("---entered getData's sync block:" + Thread.currentThread() + (SwingUtilities.isEventDispatchThread()
                    ? " EVD thread" : " worker thread"));
            BaseMgmt baseMgmt = vaultInfoAgent.getSelectedMgmtObject();
            baseMgmt.startBusyWorker(loadWorker, data);

            debugPrint("---entering wait");
            try {
                lockObj.wait();
            } catch (InterruptedException ie) {
                debugPrint("---interrupted, ignored.");
            }
            debugPrint("---came out of wait");
        }
    }

    private void fetchCacheData() {
        for (int idx = 0; idx < whatToCache.length; idx++) {
            // whatData is overwritten for each row, so after a cache run it holds the ID of the
            // last row attempted.
            whatData = ((Integer) whatToCache[idx][0]).intValue();
            // get this data and go on to the next, unless we get interrupted
            fetchData(whatToCache[idx][1]);
            // A cancel during any row stops the remaining rows. Rows already fetched keep their
            // results, and later rows stay uncached for the getters to load on demand.
            if (loadInterrupted) {
                break;
            }
        }
    }

    /**
     * were we interrupted in our data fetch request?
     * 
     * @return <CODE>true</CODE> if the user cancelled the load, <CODE>false</CODE> otherwise
     */
    public boolean getLoadInterrupted() {
        return loadInterrupted;
    }

    /**
     * fetch the data we're supposed to fetch
     */
    private void fetchData(Object data) {

        // Holding lockObj for the whole fetch keeps the waiting caller blocked until the chosen
        // branch has stored its result. The notifyAll at the end then wakes the caller of getData
        // or cacheData.
        synchronized (lockObj) {
            switch (whatData) {
            case MEDIA_SERVERS:
                fetchMediaServers();
                break;
            case CATALOG_MEDIA_SERVERS:
                fetchCatalogMediaServers();
                break;
            case STORAGE_UNITS:
                fetchStorageUnits();
                break;
            case CONDENSED_ROBOT_INFO:
                fetchCondensedRootInfo();
                break;
            case POLICIES:
                fetchPolicies();
                break;
            case SCHEDULES:
                fetchSchedules();
                break;
            case CLIENTS:
                fetchClients();
                break;
            case VM_POOLS_FROM_SU:
                fetchVMPoolsFromSU((String) data);
                break;
            case VOLUME_GROUPS:
                fetchVolumeGroups();
                break;
            case VOLUME_POOLS:
                fetchVolumePools();
                break;
            case ROBOT_MAPS:
                fetchMAPsForRobot((Integer) data);
                break;
            case ACS_ROBOT_MAPS:
                fetchMAPsForACSRobot((Integer) data);
                break;
            case MAX_COPIES:
                fetchMaxCopies();
                break;
            case RET_LEVEL_LIST:
                fetchRetentionLevelList();
                break;
            case CATALOG_PATHS:
                fetchCatalogPaths();
                break;
            case GENDER_INFO:
                fetchGenderInfo();
                break;
            // These IDs are accepted but load nothing, and the caller is still notified below.
            case ROBOT_NAMES:
            case VAULT_XML:
                break;
            case CATALOG_POLICIES:
                fetchCatalogPolicies();
                break;
            case VAULT_SCHEDULES:
                fetchVaultSchedules((String) data);
                break;
            // An unknown ID is logged at level 16, and the caller is still released by the
            // notifyAll that follows.
            default:
                debugPrint(16, "Unsupported data requested from VaultDataManager: " + whatData);
            }
            lockObj.notifyAll();
        }// sync
    }

    /**
     * obtain MediaServerNames
     */
    private void fetchMediaServers() { // obtainMediaServers
        debugPrint("fetching media servers");
        IServerObjectDelegate serverObjectDelegate = serverPortal_.getServerObjectDelegate();
        ServerObjectAdapter listener = new ServerObjectAdapter();

        // The request is sent while holding m_LockObjServerObjects. ServerObjectAdapter must take
        // the same lock to notify, so the reply cannot arrive before this thread is waiting.
        synchronized (m_LockObjServerObjects) {
            debugPrint("---entered m_LockObjServerObjects's sync block:" + Thread.currentThread() + (SwingUtilities
                    .isEventDispatchThread() ? " EVD thread" : " worker thread"));
            serverObjectDelegate.getServerObjects(listener);
            try {
                debugPrint("--m_LockObjServerObjects: entering wait");
                m_LockObjServerObjects.wait();
                debugPrint("--m_LockObjServerObjects: came out of wait");
            } catch (InterruptedException ie) {
                debugPrint("---m_LockObjServerObjects: interrupted, ignored.");
            }
        } // sync

        debugPrint("--came out of m_LockObjServerObjects synch block");
        debugPrint("--fetchMediaServers(): obtaining media server list");

        // On a portalException the adapter wakes this thread without setting its server object
        // array.
        mediaServers = listener.getMediaServers();

        // add the app clusters to media servers list
        String[] appClusters = null;

        try {
            appClusters = serverPortal_.getDevicePortal().fetchAppClusterInfo(serverPortal_.getServerName());
        } catch (PortalException e) { // nothing to be displayed in case of exception
        }

        String[] tempMediaNames = null;
        // App clusters are appended after the media servers. If the lookup failed or returned
        // nothing, the list is left as fetched; for example, 2 servers and 1 cluster give 3 names
        // with the cluster at index 2.
        if (appClusters != null && appClusters.length > 0) {
            if (mediaServers != null) {
                // both MS and AC exist, append AC to MS
                tempMediaNames = new String[mediaServers.length + appClusters.length];
                System.arraycopy(mediaServers, 0, tempMediaNames, 0, mediaServers.length);
                System.arraycopy(appClusters, 0, tempMediaNames, mediaServers.length, appClusters.length);

                mediaServers = tempMediaNames;
            } else {
                //Only AC exists and no MS
                tempMediaNames = new String[appClusters.length];
                System.arraycopy(appClusters, 0, tempMediaNames, 0, appClusters.length);

                mediaServers = tempMediaNames;
            }
        }

        // A cancelled load leaves mediaServers null, so the next getMediaServers call fetches
        // again.
        if (loadInterrupted) {
            mediaServers = null;
        }

        //end AC append
        debugPrint("fetching media servers done:");
        debugPrintArray(mediaServers);
    }

    /**
     * obtain Catalog-related MediaServerNames
     */
    private void fetchCatalogMediaServers() {
        debugPrint("fetching catalog media servers");
        obtainStorageUnitInfos();

        if (loadInterrupted) {
            catalogMediaServers = null;
            debugPrint("fetching catalog media servers interrupted!!");
            return;
        }

        debugPrint("fetching catalog media servers done:");
        debugPrintArray(catalogMediaServers);
    }

    /**
     * obtain the storage unit label, we do not need complete data about the storage unit get this once and forget this.
     */
    private void fetchStorageUnits() {

        debugPrint("fetching storage units");
        obtainStorageUnitInfos();

        if (loadInterrupted) {
            storageUnits = null;
            diskStorageUnits = null;
            diskStageStorageUnits = null;
            m_BasicDiskStorageUnits = null;
            m_StagingDiskStorageUnits = null;
            m_ArrayDiskTypeSTU = null;
            debugPrint("fetching storage units interrupted!!");
            return;
        }

        // sort the storage units into MM, disk and disk staging types
        if (storageUnitInfos == null || storageUnitInfos.length == 0) {
            // No storage units at all leaves every list null. One or more infos give empty arrays
            // for the kinds that are missing.
            storageUnits = null;
            diskStorageUnits = null;
            diskStageStorageUnits = null;
            m_BasicDiskStorageUnits = null;
            m_StagingDiskStorageUnits = null;
            m_ArrayDiskTypeSTU = null;
        } else {
            Vector v = new Vector(storageUnitInfos.length);
            Vector vDisk = new Vector(storageUnitInfos.length);
            Vector vDiskStage = new Vector(storageUnitInfos.length);

            List basicDiskSTU = new ArrayList();
            List stagingDiskSTU = new ArrayList();
            HashMap arrayDiskSTU = new HashMap();
            for (int idx = 0; idx < storageUnitInfos.length; idx++) {
                // Null entries are skipped and appear in none of the lists.
                if (storageUnitInfos[idx] != null) {
                    if (storageUnitInfos[idx].isDiskStaging()) {
                        // This Call 'isDiskStaging()' need to appear first 
                        // as this call is inclusive of 'isDiskType()' call
                        vDiskStage.add(storageUnitInfos[idx].getLabel());
                        // Preparing Staging Disk STU 
                        StringBuffer sb = new StringBuffer();
                        // Staging and basic disk entries share the form mediaServer:path(label);
                        // for example, "ms1:/stage(stu1)".
                        sb.append(storageUnitInfos[idx].getMediaServerName());
                        sb.append(":");
                        sb.append(storageUnitInfos[idx].getPathName());
                        sb.append("(");
                        sb.append(storageUnitInfos[idx].getLabel());
                        sb.append(")");
                        stagingDiskSTU.add(sb.toString());

                    } else if (storageUnitInfos[idx].isDiskType()) {
                        vDisk.add(storageUnitInfos[idx].getLabel());
                        if (storageUnitInfos[idx].isBasicDiskType()) {
                            // Preparing Basic Disk STU 
                            StringBuffer sb = new StringBuffer();
                            sb.append(storageUnitInfos[idx].getMediaServerName());
                            sb.append(":");
                            sb.append(storageUnitInfos[idx].getPathName());
                            sb.append("(");
                            sb.append(storageUnitInfos[idx].getLabel());
                            sb.append(")");
                            basicDiskSTU.add(sb.toString());
                        }

                        if (storageUnitInfos[idx].isOpenStorageDiskType()) {
                            if (arrayDiskSTU.containsKey(storageUnitInfos[idx].getDiskGroupName())) {
                                ((List) arrayDiskSTU.get(storageUnitInfos[idx].getDiskGroupName())).add(storageUnitInfos[idx]
                                        .getLabel());
                            } else {
                                List list = new ArrayList();
                                list.add(storageUnitInfos[idx].getLabel());
                                arrayDiskSTU.put(storageUnitInfos[idx].getDiskGroupName(), list);
                            }
                        }
                    } else
                        v.add(storageUnitInfos[idx].getLabel());
                }
                // These arrays are rebuilt on every pass of the loop, so they end up holding the
                // state after the last storage unit.
                m_BasicDiskStorageUnits = (String[]) basicDiskSTU.toArray(new String[0]);
                m_StagingDiskStorageUnits = (String[]) stagingDiskSTU.toArray(new String[0]);
                Iterator iterator = arrayDiskSTU.keySet().iterator();
                List diskGroupNames = new ArrayList();
                while (iterator.hasNext()) {
                    String diskGroupName = iterator.next().toString();
                    // ArrayList.toString gives "[a, b]", and the first and last characters are
                    // replaced to give "(a, b)". So disk group "dg1" with units a and b becomes
                    // "dg1(a, b)". Groups come out in HashMap order.
                    StringBuffer diskGroupSTU = new StringBuffer(arrayDiskSTU.get(diskGroupName).toString());
                    int len = diskGroupSTU.length();
                    diskGroupSTU.setCharAt(0, '(');
                    diskGroupSTU.setCharAt(len - 1, ')');
                    diskGroupNames.add(diskGroupName + diskGroupSTU.toString());
                }
                m_ArrayDiskTypeSTU = (String[]) diskGroupNames.toArray(new String[0]);
                if (v.size() > 0) {
                    storageUnits = new String[v.size()];
                    v.toArray(storageUnits);
                } else
                    // else use an empty array
                    storageUnits = new String[0];

                if (vDisk.size() > 0) {
                    diskStorageUnits = new String[vDisk.size()];
                    vDisk.toArray(diskStorageUnits);
                } else
                    // else use an empty array
                    diskStorageUnits = new String[0];

                if (vDiskStage.size() > 0) {
                    diskStageStorageUnits = new String[vDiskStage.size()];
                    vDiskStage.toArray(diskStageStorageUnits);
                } else
                    // else use an empty array
                    diskStageStorageUnits = new String[0];
            } // for end
        }

        debugPrint("fetching storage units done.\n" + "MM:");
        debugPrintArray(storageUnits);
        debugPrint("disk:");
        debugPrintArray(diskStorageUnits);
        debugPrint("disk stage:");
        debugPrintArray(diskStageStorageUnits);
    }

    /**
     * get schedule data from management objects
     */
    private void fetchSchedules() {
        fetchPolicyData(SCHEDULES);
    }

    /**
     * get client data from management objects
     */
    private void fetchClients() {
        fetchPolicyData(CLIENTS);
    }

    /**
     * get policy data from management objects
     */
    private void fetchPolicies() {
        fetchPolicyData(POLICIES);
    }

    private void fetchCatalogPolicies() {
        fetchPolicyData(CATALOG_POLICIES);
    }

    private void fetchVaultSchedules(String data) {
        // The policy name reaches fetchPolicyData through this field, because the policy type
        // switch takes only the data ID.
        temppolicy = data;
        fetchPolicyData(VAULT_SCHEDULES);
    }

    /**
     * get policy-related data from management objects
     * 
     * @param type
     *            one of SCHEDULES, CLIENTS, POLICIES, CATALOG_POLICIES, VAULT_SCHEDULES
     */
    private void fetchPolicyData(int type) {
        debugPrint("fetching policy data");
        IPolicyDelegate policyDelegate = serverPortal_.getPolicyDelegate();
        PolicyGetDataAdapter listener = new PolicyGetDataAdapter();
        // The listener is registered before the request is sent so the model event carrying the
        // policies is not missed. It is removed again after the wait.
        policyDelegate.addPolicyModelListener(listener);
        // Adds the cache-clearing listener once, on the first policy fetch, so later policy,
        // client or schedule edits drop the cached name lists.
        ensurePolicyChangeListener();
        // if we're going to forceRefresh, call PolicyDelegate.refreshPolicies()
        // (else we could be getting the data from what the model may or may not know) else we can get policies
        // cached in the PolicyModel
        synchronized (lockObjPolicies) {
            debugPrint("---entered lockObjPolicies's sync block:" + Thread.currentThread() + (SwingUtilities
                    .isEventDispatchThread() ? " EVD thread" : " worker thread"));
            // The request is issued inside lockObjPolicies for the same reason as the server
            // object request: the adapter's notify needs this lock, so it cannot run before the
            // wait. forceRefresh chooses a server refresh over the model's current policies.
            if (forceRefresh) {
                policyDelegate.refreshPolicies(listener);
            } else {
                policyDelegate.getPolicies(listener);
            }
            try {
                debugPrint("--lockObjPolicies: entering wait");
                lockObjPolicies.wait();
                debugPrint("--lockObjPolicies: came out of wait");
            } catch (InterruptedException ie) {
                debugPrint("---lockObjPolicies: interrupted, ignored.");
            }
        } // sync
        debugPrint("--came out of lockObjPolicies synch block");
        debugPrint("--fetchPolicyData(): obtaining policy list");
        policyDelegate.removePolicyModelListener(listener);

        switch (type) {
        case POLICIES:
            policies = PolicyUtilities.getPolicyNames(listener.getData());
            debugPrint("fetching policy data done:");
            debugPrintArray(policies);
            break;
        case SCHEDULES:
            schedules = PolicyUtilities.getUniqueScheduleNames(listener.getData());
            debugPrint("fetching schedule data done:");
            debugPrintArray(schedules);
            break;
        case CLIENTS:
            clients = PolicyUtilities.getUniqueClientNames(listener.getData());
            debugPrint("fetching client data done:");
            debugPrintArray(clients);
            break;
        case CATALOG_POLICIES:
            // 35 is the catalog backup policy type
            catpolicies = PolicyUtilities.getPolicyNames(PolicyUtilities.getPoliciesOfType(listener.getData(), 35));
            debugPrint("fetching catlog policies data done:");
            debugPrintArray(catpolicies);
            break;
        case VAULT_SCHEDULES:
            PolicyInfo[] pinfo = listener.getData();
            for (int i = 0; pinfo != null && i < pinfo.length; i++) {
                // If no policy has this name, vaultschedules keeps the value it had before the
                // fetch. If several match, the last one wins.
                if (temppolicy.equals(pinfo[i].getPolicyName())) {
                    ScheduleInfo[] sinfo = pinfo[i].getSchedules();
                    Vector v = new Vector(sinfo.length);
                    for (int j = 0; j < sinfo.length; j++) {
                        // Only schedules whose type is 2 are listed. A matching policy with none
                        // of them yields an empty array, not null.
                        if (sinfo[j].getScheduleType() == 2) {
                            v.add(sinfo[j].getScheduleName());
                        }
                    } // for end
                    if (v.size() > 0) {
                        vaultschedules = new String[v.size()];
                        v.toArray(vaultschedules);
                    } else {
                        // else use an empty array
                        vaultschedules = new String[0];
                    }
                }
            }
            debugPrint("fetching vault schedules data done:");
            debugPrintArray(vaultschedules);
            break;
        }
    }

    private void fetchCondensedRootInfo() {
        debugPrint("fetching condensed robot info");
        // we need the global info to fill this
        obtainGlobalInfo();
        if (loadInterrupted) {
            condensedRobotInfos = null;
            return;
        }

        // Without global info, the robot list is left null and no error is reported here.
        if (globalInfo == null) {
            condensedRobotInfos = null;
            debugPrint("fetchCondensedRootInfo(): globalInfo was found null");
            return;
        }
        condensedRobotInfos = globalInfo.getCondensedRobotInfo();

        // note that we don't do a display...that is the client's task
        debugPrint("fetching condensed robot info done!");
    }

    private void fetchVolumeGroups() {
        debugPrint("fetching volume groups");
        // need the GlobalInfo for calls
        obtainGlobalInfo();
        if (loadInterrupted) {
            // A cancelled load discards the global info so the next request fetches it again.
            globalInfo = null;
            return;
        }
        if (globalInfo == null) {
            debugPrint("fetchVolumeGroups(): globalInfo was found null");
            return;
        }
        obtainMediaManagerInfos();
        if (loadInterrupted) {
            mediaManagerInfo = null;
            return;
        }

        // note that we don't display...that is the client's task
        debugPrint("fetching volume groups done:");
    }

    private void fetchVolumePools() {
        debugPrint("fetching volume pools");
        // need the GlobalInfo for calls
        obtainGlobalInfo();
        if (loadInterrupted) {
            globalInfo = null;
            return;
        }
        if (globalInfo == null) {
            debugPrint("fetchVolumePools(): globalInfo was found null");
            return;
        }
        obtainMediaManagerInfos();
        if (loadInterrupted) {
            mediaManagerInfo = null;
            return;
        }

        // note that we don't display...that is the client's task
        debugPrint("fetching volume pools done");
    }

    private void fetchMAPsForRobot(Integer robotNumber) {
        debugPrint("fetching Robot Maps");
        // need the globalInfo for calls
        obtainGlobalInfo();
        if (loadInterrupted) {
            globalInfo = null;
            return;
        }
        if (globalInfo == null) {
            debugPrint("fetchMAPsForRobot(): globalInfo was found null");
            return;
        }
        obtainRobotMAPs(robotNumber);
        if (loadInterrupted) {
            // Clears every robot's entry, not just this one, so all robots are loaded again on
            // their next request.
            hashMAPs.clear();
            hashHasMAPs.clear();
            return;
        }

        // note that we don't display...that is the client's task
        debugPrint("fetching Robot Maps done:");
    }

    private void fetchMAPsForACSRobot(Integer robotNumber) {
        debugPrint("fetching Robot Maps for ACS Robots");
        // need the globalInfo for calls
        obtainGlobalInfo();
        if (loadInterrupted) {
            globalInfo = null;
            return;
        }
        if (globalInfo == null) {
            debugPrint("fetchMAPsForACSRobot(): globalInfo was found null");
            return;
        }
        obtainACSRobotMAPs(robotNumber);
        if (loadInterrupted) {
            hashACSMAPs.clear();
            return;
        }

        // note that we don't display...that is the client's task
        debugPrint("fetching Robot Maps for ACS Robots done:");
    }

    private void fetchVMPoolsFromSU(String suName) {
        debugPrint("fetching VM pools from SU: " + suName);

        VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(30);
        VolumePoolListFactory factory = VolumePoolListFactory.getInstance();
        String[] poolArr = factory.createVolumePoolList(uiArgSup.getSubject(), uiArgSup.getServerName(), filter, true);

        if (loadInterrupted) {
            hashSUVMPool.remove(suName);
            return;
        }
        if (poolArr == null) {
            debugPrint("fetchVMPoolsFromSU(): pool array was found null");
            // no pools could be fetched: put an empty array in there
            hashSUVMPool.put(suName, new String[0]);
        } else {
            hashSUVMPool.put(suName, poolArr);
        }

        // note that we don't do a display...that is the client's task
        debugPrint("fetching VM pools from SU: " + suName + " done:");
        debugPrintArray((String[]) hashSUVMPool.get(suName));
    }

    private void fetchMaxCopies() {
        debugPrint("fetching maxCopies");

        ConfigDelegate configDelegate = serverPortal_.getConfigPortal();
        ConfigInfo configInfo = null;
        try {
            configInfo = configDelegate.fetchConfigList(true);
            // The value is stored first and then dropped if the load was cancelled meanwhile.
            maxCopies = new Integer(configInfo.getMaxBackupCopies());

            if (loadInterrupted) {
                maxCopies = null;
                debugPrint("fetching maxCopies interrupted!!");
                return;
            }

        } catch (PortalException e) {
            // show a standard error message to the user, decorated with optional description we got from the server
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, e);
            maxCopies = null;
        }

        debugPrint("fetching maxCopies done:" + maxCopies);

    }

    private void fetchRetentionLevelList() {
        debugPrint("fetching RetentionLevelList");
        try {
            // The previous list is passed in, and the result replaces it.
            rlList = RetentionLevelList.getUnsortedRetentionLevelList(rlList, uiArgSup.getServerName());
        } catch (PortalException pe) {
            // No error dialog after a cancel, only the cleared list.
            if (!loadInterrupted) {
                VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, pe);
            }
            rlList = null;
            return;
        }

        if (loadInterrupted) {
            rlList = null;
        }

        // note that we don't do a display...that is the client's task
        debugPrint("fetching RetentionLevelList done:" + rlList);
    }

    private void fetchCatalogPaths() {
        debugPrint("fetching catalog paths");
        try {
            paths = vaultDelegate.fetchCatalogPaths();
        } catch (PortalException e) {
            // show a standard error message to the user, decorated with optional description we got from the server
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, e);
            paths = null;
            return;
        }

        if (loadInterrupted) {
            paths = null;
            return;
        }
        // note that we don't do a display...that is the client's task
        debugPrint("fetching catalog paths done:");
        debugPrintArray(paths);
    }

    private void fetchGenderInfo() {
        debugPrint("fetching Gender information");

        HostGenderDelegate hostGenderDelegate = serverPortal_.getHostGenderPortal();
        try {
            hostGenderInfo = hostGenderDelegate.getHostGenderInfo(false);
        } catch (PortalException e) {
            // show a standard error message to the user, decorated with optional description we got from the server
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, e);
            hostGenderInfo = null;
            return;
        }

        if (loadInterrupted) {
            hostGenderInfo = null;
            return;
        }

        debugPrint("fetching Gender information done:" + hostGenderInfo);
    }

    /*********************** from here only obtain... methods ******************/

    private void obtainStorageUnitInfos() {
        // Without forceRefresh, cached infos are reused, so fetchStorageUnits only re-sorts the
        // lists from them.
        if (forceRefresh || (storageUnitInfos == null)) {
            try {
                storageUnitInfos = (StorageUnitInfo[]) serverPortal_.getStorageUnitAdapter().getStorageUnitInfo(forceRefresh);
                if (loadInterrupted) {
                    storageUnitInfos = null;
                }
            } catch (PortalException pe) {

                VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, pe.getStatusCode(), pe.getLocalizedMessage());
                storageUnitInfos = null;
            }
        }// end if (forceRefresh
    }

    /**
     * find the Global info
     */
    private void obtainGlobalInfo() {
        if (forceRefresh || (globalInfo == null)) {
            hostDelegate = serverPortal_.getHostDelegate();
            try {
                sp = hostDelegate.getGlobalInfo(true);
                // The global info is taken as the first object of the packet. On a
                // PortalException, globalInfo keeps whatever it held before.
                globalInfo = (GlobalInfo) sp.getObjects()[0];

            } catch (PortalException e) {
                // show an MM error message to the user, decorated with optional description we got from the server
                VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, e);
            }
            if (loadInterrupted) {
                globalInfo = null;
            }
        }
    }

    /**
     * Find this computer's MediaManagerInfo.
     */
    private void obtainMediaManagerInfos() {
        // The media manager info is fetched for the EMM server named in the global info, so global
        // info must be loaded first.
        if (forceRefresh || (mediaManagerInfo == null)) {
            // do this only if required, i.e. if forceRefresh specified, or if there are no cached MediaManagerInfos yet
            if (globalInfo == null) {
                debugPrint("obtainMediaManagerInfos(): globalInfo was found null");
                mediaManagerInfo = null;
                return;
            }
            RobotInfo[] robotInfos = globalInfo.getRobotInfo();
            // A missing robot list also blocks the media manager lookup, even though only the EMM
            // server name is sent.
            if (robotInfos == null) {
                debugPrint("obtainMediaManagerInfos(): robotInfo was found null");
                mediaManagerInfo = null;
                return;
            }

            String emmServerName = globalInfo.getEmmServerName();
            try {
                IVolumeDelegate volumeDelegate = serverPortal_.getVolumePortal();
                MediaManagerInfo mediaManagerInfo = volumeDelegate.getMediaManagerInfo(emmServerName, true);

                if (loadInterrupted) {
                    this.mediaManagerInfo = null;
                } else {
                    this.mediaManagerInfo = mediaManagerInfo;
                }
            } catch (PortalException pe) {
                // show an MM error message to the user, decorated with optional description we got from the server
                SwingUtilities.invokeLater(new Runnable() {
                    // The error dialog is posted to the Swing event thread because this method
                    // runs inside the load worker and may be off that thread.
                    public void run() {
                        CommonBaseDialog.displayMMErrorMessage(uiArgSup.getFrame(), uiArgSup.getFrame().getTitle(),
                                pe.getStatusCode(), pe.getMessages());
                    } // end run
                });
            }
        }
    }

    /**
     * Obtain the MAPs for the specified robot, retrieving the current inventory if necessary. If forceRefresh is specified, always
     * obtain and update MAP info for this robot.
     * 
     * Note that the key to the hashMAPs is the robot number, not robotIndex.
     * 
     * @param robotNumber
     */
    private void obtainRobotMAPs(Integer robotNumber) {

        // do this only if no cached robot info, or if we're told to force a refresh
        if (forceRefresh || !hashMAPs.containsKey(robotNumber)) {

            // Without global info, no robot can be matched, so cached MAP data for every robot is
            // discarded.
            if (globalInfo == null) {
                debugPrint("obtainRobotMAPs(): globalInfo was found null");

                // must make sure that there aren't any valid values still in the hashes
                // if there are, they'll cause problems if we get some inventory info
                hashMAPs.clear();
                hashHasMAPs.clear();
                return;
            }
            RobotInfo[] robotInfos = globalInfo.getRobotInfo();
            if (robotInfos == null) {
                debugPrint("obtainRobotMAPs(): robotInfo was found null");

                // must make sure that there aren't any valid values still in the hashes
                // if there are, they'll cause problems if we get some inventory info
                hashMAPs.clear();
                hashHasMAPs.clear();
                return;
            }
            int robNum = robotNumber.intValue();
            for (int idx = 0; idx < robotInfos.length; idx++) {
                RobotInfo robotInfo = robotInfos[idx];
                int rn = robotInfo.getRobotNumber();
                if (rn != robNum) {
                    continue;
                }
                // Lower-cased so the robot type tests below match whatever case the display name
                // uses.
                String rt = robotInfo.getRobotTypeDisplayName().toLowerCase();

                // if TLD or TL8 robot, retrieve the MAPs along with robot info
                if (rt.equals("tld") || rt.equals("tl8")) {
                    Integer numMAPs = null;
                    String robotHost = robotInfo.getRobotControlHost();
                    try {
                        numMAPs = vaultDelegate.fetchTLDTL8RobotInfo(rn, rt, robotHost);
                    } catch (PortalException pe) {
                        if (!loadInterrupted) {
                            VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, pe);
                        }
                        // must make sure that there aren't any valid values still in the hashes
                        // if there are, they'll cause problems if we get some inventory info
                        hashMAPs.clear();
                        hashHasMAPs.clear();
                        return;
                    }

                    if (loadInterrupted) {
                        // since we failed to load numMAPs,
                        // we must make sure that there aren't any valid values still in the hashes
                        // if there are, they'll cause problems if we get some inventory info
                        hashMAPs.clear();
                        hashHasMAPs.clear();
                        debugPrint("fetching MAPs interrupted!!");
                        return;
                    }

                    // don't cache anything if there is no records returned from server.
                    if (numMAPs != null) {
                        hashMAPs.put(new Integer(rn), numMAPs);
                        // The count is kept in hashMAPs and the flag in hashHasMAPs, using the
                        // MAPS_PRESENT and MAPS_ABSENT values. For example, 3 MAPs store 3 and 0,
                        // and 0 MAPs store 0 and 1.
                        hashHasMAPs.put(new Integer(rn), numMAPs.intValue() > 0 ? new Integer(0) : new Integer(1));
                    }

                } else if (rt.equals("acs") || rt.equals("tlh") || rt.equals("tlm")) {
                    // no MAP count for these, but they are reported as having MAPs
                    hashMAPs.put(new Integer(rn), new Integer(-1));
                    hashHasMAPs.put(new Integer(rn), new Integer(0));
                } else {
                    // any other robot type has no MAPs
                    hashMAPs.put(new Integer(rn), new Integer(-1));
                    hashHasMAPs.put(new Integer(rn), new Integer(1));
                }
                // if we managed to get here, we've found our robot and did the necessary processing:
                // we can exit the for loop
                break;
            } // for
        } // if (forceRefresh
    }

    /**
     * Obtain the MAPs for the specified ACS robot, retrieving them if necessary. If forceRefresh is specified, always
     * obtain and update MAP info for this robot.
     * 
     * Note that the key to the hashACSMAPs is the robot number, not robotIndex.
     * 
     * @param robotNumber
     */
    private void obtainACSRobotMAPs(Integer robotNumber) {

        // do this only if no cached robot info, or if we're told to force a refresh
        if (forceRefresh || !hashACSMAPs.containsKey(robotNumber)) {

            if (globalInfo == null) {
                debugPrint("obtainACSRobotMAPs(): globalInfo was found null");

                // must make sure that there aren't any valid values still in the hashes
                // if there are, they'll cause problems if we get some inventory info
                hashACSMAPs.clear();
                return;
            }
            RobotInfo[] robotInfos = globalInfo.getRobotInfo();
            if (robotInfos == null) {
                debugPrint("obtainACSRobotMAPs(): robotInfo was found null");

                // must make sure that there aren't any valid values still in the hashes
                // if there are, they'll cause problems if we get some inventory info
                hashACSMAPs.clear();
                return;
            }
            int robNum = robotNumber.intValue();
            for (int idx = 0; idx < robotInfos.length; idx++) {
                RobotInfo robotInfo = robotInfos[idx];
                int rn = robotInfo.getRobotNumber();
                if (rn != robNum) {
                    continue;
                }
                String rt = robotInfo.getRobotTypeDisplayName().toLowerCase();
                String rh = robotInfo.getInventoryHost();

                if (rt.equals("acs")) {
                    String[] mapStrings = null;
                    try {
                        mapStrings = vaultDelegate.fetchACSRobotNames(rn, rt, rh, uiArgSup.getServerName());

                        // don't cache anything if there is no records returned from server.
                        if (mapStrings != null) {
                            // A null reply is not cached, so getACSRobotMAPs returns null and the
                            // next call asks the server again.
                            hashACSMAPs.put(new Integer(rn), mapStrings);
                        }
                    } catch (PortalException pe) {
                        if (!loadInterrupted) {
                            VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, pe);
                        }
                        // must make sure that there aren't any valid values still in the hashes
                        // if there are, they'll cause problems if we get some inventory info
                        hashACSMAPs.clear();
                        return;
                    }

                    if (loadInterrupted) {
                        // since we were interrupted while loading the MAPs,
                        // we must make sure that there aren't any valid values still in the hashes
                        // if there are, they'll cause problems if we get some inventory info
                        hashACSMAPs.clear();
                        debugPrint("fetching MAPs interrupted!!");
                        return;
                    }
                } else {
                    // Non-ACS robots get an empty array, so the lookup is cached and the getter
                    // returns a non-null value for them.
                    hashACSMAPs.put(new Integer(rn), new String[0]);
                }
                // if we managed to get here, we've found our robot and did the necessary processing:
                // we can exit the for loop
                break;
            } // for
        } // if (forceRefresh
    }

    /**
     * This method is used to obtain the standard BP file paths, such as nb_BinPath.
     */
    private void fetchPaths() {

        HostGenderDelegate agent = serverPortal_.getHostGenderPortal();

        HostGenderInfo hostGenderInfo;
        try {
            hostGenderInfo = agent.getHostGenderInfo(false);
            nbBinPath = hostGenderInfo.getNB_BinPath();
            volmgrBinPath = hostGenderInfo.getInstallPath();
        } catch (PortalException e) {
            // On failure, nbBinPath falls back to the command builder's path, while volmgrBinPath
            // and nbAdmincmdPath are left unchanged.
            nbBinPath = AbstractCommandBuilder.getNbBinPath();
            return;
        }

        // The server paths are taken to lack a trailing separator. For example, "/opt/nb/bin"
        // becomes "/opt/nb/bin/", and an install path "X:\inst\" becomes "X:\inst\Volmgr\bin\".
        if (hostGenderInfo.isWindows()) {
            nbBinPath += "\\";
            volmgrBinPath += "Volmgr\\bin\\"; // InstallPath does not have "Volmgr\\bin" at the end
        } else {
            nbBinPath += "/";
            volmgrBinPath += "volmgr/bin/";
        }

        nbAdmincmdPath = AbstractCommandBuilder.getNbAdminCmdPath();
    }

    // general error reporting
    public void displayErrorMessage(String errMessage) {
        // The frame title is used as the dialog title.
        AttentionDialog.showMessageDialog(uiArgSup.getFrame(), errMessage, uiArgSup.getFrame().getTitle(), 0);
    }

    /**
     * inner class to deal with worker thread tasks, extremely important part of loading server data in the background
     */
    class VaultLoadIPWorker implements BusyWorker {
        /**
         * fetch the data we've been asked to fetch
         */
        public Object startWork(Object data) {
            // Cleared at the start of every run, so a cancel from a previous load never aborts
            // this one.
            loadInterrupted = false;
            // cacheData passes the manager itself as the worker argument, and getData passes the
            // caller's extra data. So getData must never be handed this manager as its data, or it
            // would be treated as a whole-list cache request.
            if (data == VaultDataManager.this) { // magic value that means "load all the data we need to cache"
                fetchCacheData();
            } else {
                fetchData(data);
            }
            return null;
        }

        /**
         * the work got interrupted -- allow it to be re-fetched next time
         */
        public void workInterrupted() {
            debugPrint(16, "Interrupted!");
            // The fetch methods test this flag after each server call and drop what they got,
            // leaving the cache empty so the next getter loads again.
            loadInterrupted = true;
            vaultDelegate.terminateVaultOperation();
        }

        /**
         * work on data has finished
         */
        public void workFinished(Object obj) {

        }
    } // end inner class VaultLoadIPWorker

    /**
     * Prints a debug message for each element in an array
     * 
     * @param arr
     *            the array whose element to print
     */
    public static void debugPrintArray(Object[] arr) {
        StringBuffer sb = new StringBuffer();
        if (arr == null) {
            sb.append("null array\n");
        } else if (arr.length == 0) {
            sb.append("zero-length array\n");
        } else {
            for (int idx = 0; idx < arr.length; idx++) {
                sb.append("[" + idx + "]:" + arr[idx]).append("\n");
            }
        }
        if (sb.length() > 0) {
            debugPrint(sb.toString());
        }
    }

    /**
     * The policy adapter to allow us to synchronously get policies from the PoliciesModel
     */
    class PolicyGetDataAdapter extends PolicyModelAdapter {

        /**
         * Stays null when the request ends in portalException, so getData then returns null.
         */
        private PolicyInfo[] policies_;

        /** called if an exception occurs */
        public void portalException(PortalExceptionEvent event) {
            synchronized (lockObjPolicies) {
                // Wakes the fetch with no data, so the policy lists derived from it come out empty
                // or null.
                lockObjPolicies.notifyAll(); // failure
                debugPrint("--notified lockObjPolicies: failure");
            }
        }

        /** called if the model has changed */
        public void modelChanged(PolicyModelEvent event) {
            // Only events with one of the 0x18 type bits carry the list waited for. Other policy
            // model events are ignored here and do not wake the fetch.
            if ((event.getEventType() & 0x18) != 0) {
                policies_ = event.getAllPolicies();
                synchronized (lockObjPolicies) {
                    lockObjPolicies.notifyAll(); // success
                    debugPrint("--notified lockObjPolicies: success");
                }
            }
        }

        public PolicyInfo[] getData() {
            return policies_;
        }
    } // end inner class PolicyGetDataAdapter

    /**
     * Listen and act upon policy-related changes.
     */
    class PolicyChangeListener extends PolicyPortalAdapter {
        /**
         * Called when the model has changed.
         */
        public void modelChanged(PolicyModelEvent event) {
            // if there is a policy-related change, reset the
            // cached policy, schedule and client lists
            if (((event.getEventType() & 0x18) == 0)) {
                // Events without the 0x18 bits are the ones PolicyGetDataAdapter ignores. So a
                // policy list arriving for a fetch does not wipe the lists, but any other policy
                // change does.
                reset();
            }
        }

        /**
         * Called when the client model has changed.
         */
        public void modelChanged(PolicyModelClientEvent event) {
            reset();
        }

        /**
         * Called when the schedule model has changed.
         */
        public void modelChanged(PolicyModelScheduleEvent event) {
            reset();
        }

        /**
         * reset the cached list of values
         */
        public void reset() {
            // Nulling these makes the next getter see no cache and load again. Storage unit, robot
            // and volume data are not affected by policy changes.
            policies = null;
            clients = null;
            schedules = null;
            catpolicies = null;
            vaultschedules = null;
        }
    } // end inner class PolicyChangeListener

    class ServerObjectAdapter extends ServerObjectModelAdapter {
        /**
         * Null until a refresh event arrives.
         */
        private ServerObjectInfo[] m_ServerObjectInfos = null;

        public ServerObjectAdapter() {
        }

        public void portalException(PortalExceptionEvent event) {
            synchronized (m_LockObjServerObjects) {
                // Wakes the media server fetch without setting the server object array.
                m_LockObjServerObjects.notifyAll(); // failure
                debugPrint("--notified m_LockObjServerObjects: failure");
            }
        }

        public void serverObjectRefreshed(ServerObjectModelEvent event) {
            Debug.println("Inside  serverObjectRefreshed event " + event);
            // Stored before notifying so the waiting fetch thread reads the infos once it wakes.
            m_ServerObjectInfos = event.getCompleteServerObjectInfo();
            Debug.println("Inside  serverObjectRefreshed serverObjectInfos " + m_ServerObjectInfos);
            synchronized (m_LockObjServerObjects) {
                m_LockObjServerObjects.notifyAll();
                debugPrint("--notified m_LockObjServerObjects: failure");
            }
        }

        /**
         * Get MediaServers from the ServerObjectInfo cache
         */
        public String[] getMediaServers() {
            String[] names = ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);

            ArrayList mediaServerList = new ArrayList();
            // Only the media server names are kept, sorted by name; other server types are left out.
            for (int i = 0; i < names.length; i++)
                mediaServerList.add(names[i]);
            return (String[]) mediaServerList.toArray(new String[0]);
        }
    } // ServerObjectAdapter
} // end class VaultDataManager

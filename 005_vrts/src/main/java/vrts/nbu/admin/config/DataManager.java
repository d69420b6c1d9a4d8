/*
 * Reads and writes per-host configuration for the host properties dialog. Each read or write goes
 * through the server portal's host properties delegate. getHostsConfig walks the property
 * manager's hosts, and getHostConfig fills one shared table through getHostData, which issues
 * fetches from the highest command type down. The results are copied under "host." prefixes.
 * setHostsConfig splits a combined prefixed table per host, and setHostData sends each part in
 * ascending command order. The per-call state (action type, host, type, release, tables) lives in
 * fields that each call overwrites. The retention-level fetch blocks on lockObjPolicies until
 * PolicyGetDataAdapter appends policy schedule names and notifies.
 */
package vrts.nbu.admin.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.JobPriorityChangeNotifier;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NBUConstants;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Implements the constant interfaces so that status and format keys such as SS_Getting_BASIC and
 * FMT_RL_Copies can be used unqualified.
 */
public class DataManager implements HPConstants, LocalizedConstants, NBUConstants, FrameworkConstants {



    /**
     * Supplies the subject and server name used for portal lookups and for the 6.5.2 version
     * checks in the BP_CLIENT branches.
     */
    private UIArgumentSupplier m_ArgSup;
    /**
     * Owning dialog; it provides the property manager, the abort flag checked between fetch steps,
     * and the status text line.
     */
    private HPD hpdInstance;
    /**
     * Holds the host list and the dialog-side properties keyed "host.KEY"; the set paths read the
     * EMM server and port, the retention level count and the proxy servers from it.
     */
    private PropertyManager propertyManager_;
    /**
     * Fetch results for the current host; initialize clears this same object instead of replacing
     * it, so a table returned by getHostConfig is emptied by the next getHostConfig call.
     */
    private Hashtable m_ConfigTable_;
    /**
     * Values to write for the current set call; setHostData and setSingle remove keys from it, so
     * the caller's own table is changed.
     */
    private Hashtable m_ConfigDialogTable_;
    /**
     * Host targeted by the current request; it is replaced by the host's access point when the
     * property manager has one.
     */
    private String m_HostName_;
    RoleBasedSecurityAgent m_rbsAgent = null; 

    // ACTION TYPES
    // NEVER REMOVE AN ACTION TYPE, ALWAYS APPEND
    public static int EMM_SETTINGS_FETCH = 0;
    public static int GLOBAL_ATTRIBUTES = 1;
    public static int RETENTION_LEVEL = 2;
    public static int BP_CLIENT = 3;
    public static int RETENTION_LEVEL_TMP = 4;
    public static int BASE_COMMAND = 5;
    /**
     * Upper bound for both command loops: getHostData runs 5 down to 0 and setHostData runs 0 up
     * to 5, and both skip RETENTION_LEVEL_TMP.
     */
    public static int NUM_COMMANDS = 6;

    /**
     * Values of m_ActionType chosen by execSerReq; they share 0 and 1 with the command-type
     * constants but are only compared against m_ActionType.
     */
    public static int GET_DATA = 0;
    public static int SET_DATA = 1;
    /**
     * Starts as GET_DATA; setHostConfig puts it back to GET_DATA after writing, so a later
     * getConfigData fetches.
     */
    private int m_ActionType = GET_DATA;

    private static final int numColumns = 5;

    // Host Type
    private int m_HostType; // m_HostType values 1=master, 2=media, 3=client
    // Host Release Number
    private int m_HostReleaseNumber;

    // defined for the Debug output
    private static String debugHeader_ = "Config.DataManager-> ";
    /**
     * Level used by the one-argument debugPrint.
     */
    static final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * Monitor shared by refreshPoliciesRL, which waits on it, and PolicyGetDataAdapter, which
     * notifies it on success or failure.
     */
    private Object lockObjPolicies = new Object(); //policies threads
	/**
	 * Entry names handed to fetchHostConfig with each basic fetch; the list is reused across
	 * hosts, and ignoreAdditionalBPCONFvalues adjusts MEDIA_ID_PREFIX before every basic fetch.
	 */
	private Vector emmSettings = new Vector();
    /**
     * Progress counts shown as "(current/total)" in the BP_CLIENT status text; only the
     * five-argument getHostConfig sets them, and they persist for later calls.
     */
    private int totalClientCount = 0;
    private int currentClientCount = 0;
    /**
     * All fetch and set operations below go through this delegate.
     */
    HostPropertiesDelegate hostPropertiesDelegate = null;
    
    /**
     * Constructor of the <code>DataManager</code> class.
     * 
     * @param hpd
     *            - the host properties dialog instance
     */
    public DataManager(HPD hpd) {
        // The supplier comes from HPDManager and is then used to look up the server portal whose
        // delegate is stored below.
        m_ArgSup = HPDManager.getUIArgumentSupplier();
        hpdInstance = hpd;
        propertyManager_ = hpdInstance.getPropertyManager();
        hostPropertiesDelegate = PortalControl.getServerPortal(m_ArgSup).getHostPropertiesDelegate();
        // The base EMM name list must exist before the first basic fetch.
        initialiseEMMFields();
    }

    /**
     * Fills the list with eleven fixed names in insertion order; MEDIA_ID_PREFIX is not among them
     * and is managed separately per host release.
     */
    private void initialiseEMMFields() {
		emmSettings.add("MUST_USE_LOCAL_DRIVE");
		emmSettings.add("MEDIA_REQUEST_DELAY");
		emmSettings.add("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
		emmSettings.add("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
		emmSettings.add("DISABLE_BACKUPS_SPANNING_DISK");
		emmSettings.add("SCSI_PROTECTION");
		emmSettings.add("UNRESTRICTED_SHARING");
		emmSettings.add("SHAREDDISK_MOUNT_POINT");
		emmSettings.add("NBUFS_DESTINATION_DSU");
		emmSettings.add("NBUFS_DUP_TSU_TO_DSU");
		emmSettings.add("NBUFS_RETENTION_LEVEL");
	}

    /**
     * Get all the host entries in the config file and get the datatable for
     * every host.
     * 
     * @return The hashTable with the information of each Host
     */
    public Hashtable getHostsConfig(int type, int releaseNumber) throws ServerException, PortalException {
        
        // Every host in the property manager is fetched with the same type and release number.
        Enumeration eHost = propertyManager_.getHostNamesEnum();
        Hashtable hTable = new Hashtable();
        String hostName;

        while (eHost.hasMoreElements()) {

            hostName = (String) eHost.nextElement();
            // Each host's entries are copied before the next getHostConfig clears the shared
            // table; for example host "alpha" with key "EMMPORT" yields "alpha.EMMPORT".
            hTable = mergeHTable(hTable, getHostConfig(hostName, type, releaseNumber), hostName);
        }
        return hTable;
    }

    /**
     * merge newT into finalT, prefixing each key with the host name
     * 
     * @param finalT
     * @param newT
     * @param hostName
     */
    public Hashtable mergeHTable(Hashtable finalT, Hashtable newT, String hostName) {

        // Adds to finalT in place and returns it; a key already present under the same prefixed
        // name is overwritten, and any non-String value would fail the cast.
        String key;
        Enumeration eKey = newT.keys();
        while (eKey.hasMoreElements()) {
            key = (String) eKey.nextElement();
            finalT.put(hostName + "." + key, (String) newT.get(key));
        }
        return finalT;
    }

    /**
     * Get the HPD values of the host
     * 
     * @param hostName
     *            The Name of the Host
     * @param type
     *            The type of the Host
     * @param releaseNumber
     *            The release which the host is running
     * @return Hashtable
     * @throws ServerException
     */
    public Hashtable getHostConfig(String hostName, int type, int releaseNumber) throws ServerException, PortalException {

        // Selects the fetch branch in execSerReq.
        m_ActionType = GET_DATA;
        m_HostName_ = hostName;
        // Looks up the host's supplier so that requests can go to its access point instead of the
        // plain name.
        ConfigArgsSupplier cas = propertyManager_.getHost(m_HostName_);
        if (cas != null && cas.hasAccessPoint()) {
            m_HostName_ = cas.getAccessPoint();
        }
        m_HostType = type;
        m_HostReleaseNumber = releaseNumber;
        // Creates the table on first use, otherwise clears the previous host's results.
        initialize();
        getConfigData();
        // Returns the shared field itself, not a copy.
        return m_ConfigTable_;

    }

    /**
     * Get the HPD values of the host
     * 
     * @param hostName
     *            The Name of the Host
     * @param type
     *            The type of the Host
     * @param releaseNumber
     *            The release which the host is running
     * @return Hashtable
     * @throws ServerException
     */
    public Hashtable getHostConfig(String hostName, int type, int releaseNumber, int totalCount, int currentCount) throws ServerException, PortalException {
        // Stored before delegating so getHostData can show the progress for this host.
        totalClientCount = totalCount;
        currentClientCount = currentCount;
        return getHostConfig(hostName, type, releaseNumber);
    }

    /**
     * call setHostConfig for each host Defining the actionType as SET
     * 
     * @param dTable -
     *            Hashtable with entries of all hosts, keyed hostname.key
     * @param type
     *            type of the hosts
     * @param releaseNumber
     *            release number of the hosts
     * @throws ServerException
     */
    public void setHostsConfig(Hashtable dTable, int type, int releaseNumber) throws ServerException, PortalException {

        String hostName;
        Hashtable currentTable = null;
        // Every host is written, even one with no matching entries, in which case it receives an
        // empty table.
        Enumeration eHost = propertyManager_.getHostNamesEnum();

        while (eHost.hasMoreElements()) {

            hostName = (String) eHost.nextElement();
            // Strips the "host." prefix so the set code sees plain keys.
            currentTable = filterHostProps(dTable, hostName);
            setHostConfig(hostName, currentTable, type, releaseNumber);
        }

    }
    
    /**
     * Returns true only when every configured host's release string is compatible with 6.5.2; with
     * no hosts it returns true.
     */
    public boolean isApplicableFor652(){
        ConfigArgsSupplier[] cArgs = propertyManager_.getHosts();
        int count = cArgs.length;
        for (int j = 0; j < count; j++ ) {
            if(!HostGenderInfoProvider.isReleaseVersionCompatible(cArgs[j].getReleaseString(), "6.5.2")) {
                return false;
            }
        }
        return true;
    }

    /**
     * set the datTable for the particular hostName to the host's hpd file
     * 
     * @param hostName
     * @param dialogData
     * @param type
     * @param releaseNumber
     * @throws ServerException
     */
    public void setHostConfig(String hostName, Hashtable dialogData, int type, int releaseNumber) throws ServerException, PortalException {

        // Selects the write branch in execSerReq; the host name is resolved to an access point the
        // same way as in getHostConfig.
        m_ActionType = SET_DATA;
        m_HostName_ = hostName;
        ConfigArgsSupplier cas = propertyManager_.getHost(m_HostName_);
        if (cas != null && cas.hasAccessPoint()) {
            m_HostName_ = cas.getAccessPoint();
        }
        m_HostType = type;
        m_HostReleaseNumber = releaseNumber;
        m_ConfigDialogTable_ = null;
        // The caller's table is used directly, so removals during the write show up in it.
        m_ConfigDialogTable_ = dialogData;

        // Runs setHostData, then restores GET_DATA so the next execSerReq fetches.
        execSerReq();
        m_ActionType = GET_DATA;
    }

    /**
     * initialize m_ConfigTable_
     */
    private void initialize() {
        // first time we need to create the table
        if (m_ConfigTable_ == null) {
            // Lazily created on the first fetch.
            m_ConfigTable_ = new Hashtable();

        }
        // any other time we just clear it out
        else {
            // Later fetches reuse the object, which also empties any table reference handed out
            // earlier.
            m_ConfigTable_.clear();
        }
    }

    /**
     * return filtered Hashtable according to the <ip or hostname> returns only
     * entries like hostname.XY
     * 
     * @param fullT -
     *            hashtable with all entries
     * @param hostName -
     *            the filter pattern
     * @return new hashtable with only matching entries without the
     *         hostname<dot> prefix
     */
    public Hashtable filterHostProps(Hashtable fullT, String hostName) {

        // Builds a fresh table, so fullT is left unchanged.
        Hashtable newT = new Hashtable();

        // The trailing dot keeps "alphabeta.X" from matching host "alpha", while "alpha.X" becomes
        // "X".
        String beginPattern = hostName.trim() + ".", key, entry;
        // Keys and values are enumerated separately and paired by position, which relies on both
        // enumerations walking the table in the same order.
        Enumeration eVal = fullT.elements();
        Enumeration eKey = fullT.keys();

        while (eKey.hasMoreElements()) {
            // retrieve entry and key
            entry = ((String) eVal.nextElement()).trim();
            key = ((String) eKey.nextElement()).trim();
            // Keys and values are trimmed before matching and storing.
            if ( key.startsWith(beginPattern) ) {
                // filter result
                newT.put(key.substring(beginPattern.length()), entry);
            }

        }
        return newT;

    }

    /**
     * get the configuration data of the host
     * 
     * @throws ServerException
     */
    private void getConfigData() throws ServerException, PortalException {
      
        // Assumes m_ActionType is GET_DATA, as set by getHostConfig.
        execSerReq();

    }

    /**
     * depending on actionType <fetch> or <set> configuration information
     * 
     * @throws ServerException
     */
    private void execSerReq() throws ServerException, PortalException {
       // Anything other than GET_DATA or SET_DATA only produces a debug line.
       if (m_ActionType == GET_DATA) {
            getHostData();
        } else if (m_ActionType == SET_DATA) {
            setHostData();
        } else {
            debugPrint("ActionType not Defined");
        }
    }

    private void getHostData() throws ServerException, PortalException {
        String currentState;
   
        // Descending order runs BASE_COMMAND first, then BP_CLIENT, RETENTION_LEVEL,
        // GLOBAL_ATTRIBUTES and EMM_SETTINGS_FETCH; the loop stops, and each later check returns,
        // once the dialog's abort flag is set, leaving the table partly filled.
        for (int commandType = NUM_COMMANDS - 1; commandType >= 0 && !hpdInstance.getAbortConnect(); commandType--) {
            if (commandType == RETENTION_LEVEL_TMP) {
                // skip
                continue;
            }
            if (hpdInstance.getAbortConnect()) {
                return;
            }

            if (commandType == BASE_COMMAND) {
                // "MEDIA_ID_PREFIX" is only included for release 6.0 or newer
                ignoreAdditionalBPCONFvalues(m_HostReleaseNumber >= 600000);
                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_BASIC, m_HostName_));
                hostPropertiesDelegate.fetchHostConfig(m_HostReleaseNumber, m_HostName_, m_ConfigTable_, emmSettings);
            }

            if (hpdInstance.getAbortConnect()) {
                return;
            }

            // Global attributes are fetched only for host type 1 (master).
            if (commandType == GLOBAL_ATTRIBUTES && m_HostType == 1) {               
                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_GA, m_HostName_));
                hostPropertiesDelegate.fetchGlobalAttributes(m_HostName_, m_ConfigTable_);
            }

            if (hpdInstance.getAbortConnect()) {
                return;
            }

            // EMM settings are fetched for masters, and for media servers only when the release
            // number is at least 600000.
            if (commandType == EMM_SETTINGS_FETCH
                    && (m_HostType == 1 || (m_HostType == 2 && m_HostReleaseNumber >= 600000))) {                
                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_BASIC, m_HostName_));
                hostPropertiesDelegate.fetchEmmSetting(m_HostName_, m_ConfigTable_);
            }

            if (hpdInstance.getAbortConnect()) {
                return;
            }

            if (commandType == RETENTION_LEVEL && m_HostType == 1) {                
                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_RL, m_HostName_));
                hostPropertiesDelegate.fetchRetentionLevelDetails(m_HostName_, m_ConfigTable_);

                // Blocks until the policy listener has appended schedule names to the retention
                // level entries or reported a failure; the listener parses CLI_RL_MAX_SUPPORTED
                // from the table, so that entry must be present by then.
                refreshPoliciesRL();
            }
          
            if (hpdInstance.getAbortConnect()) {
                return;
            }

            if (commandType == BP_CLIENT) {

                // Masters always fetch client info; clients do so only when the connected server
                // is 6.5.2-compatible and every configured host passes isApplicableFor652.
                if ((m_HostType == 1 ||
                     (m_HostType  == 3 && HostGenderInfoProvider.isHostVersionCompatible(m_ArgSup.getSubject(), m_ArgSup.getServerName(), "6.5.2") && isApplicableFor652()))) {
                    String HostName = m_HostName_;
                    // With currentCount 2 and totalCount 5 the status shows "host (2/5)"; with the
                    // default 0 and 0 the condition still holds and "(0/0)" is shown.
                    if(totalClientCount >= currentClientCount) {
                        currentState = "(" + String.valueOf(currentClientCount) + "/" + String.valueOf(totalClientCount)  + ")" ;
                        HostName = HostName + " " + currentState;
                    }
                    hpdInstance.setStatusText(SharedUtil.format(SS_Getting_BPCL, HostName));
                    getBpClient();
                }

                else if (commandType == BP_CLIENT) {
                    m_ConfigTable_.put("EXCHANGE_GRANULAR_PROXY_SERVER", "");
                }
            }
            if (hpdInstance.getAbortConnect()) {
                return;
            }
        } // for
    }

    /**
     * Repeats the host-type checks from getHostData; for media servers (type 2) it fetches
     * nothing.
     */
    private void getBpClient() throws ServerException, DMServerException, PortalException {

        if (m_HostType == 1) {
            hostPropertiesDelegate.fetchBpclientMasterInfo(m_HostName_, m_ConfigTable_);
        }
        else if ((m_HostType == 3) && HostGenderInfoProvider.isHostVersionCompatible(m_ArgSup.getSubject(), m_ArgSup.getServerName(), "6.5.2") && isApplicableFor652()) {
            hostPropertiesDelegate.fetchBpclientClientInfo(m_HostName_, m_ConfigTable_); 
        }      

    }
    
    /**
     * Registers the listener and then requests policies while holding lockObjPolicies, so a
     * callback on another thread cannot notify before wait() releases the lock. An interrupt ends
     * the wait and processing continues. The listener is removed once the wait ends, on success,
     * failure or interrupt.
     */
    private void refreshPoliciesRL() {
        ServerPortal serverPortal = PortalControl.getServerPortal(m_ArgSup.getSubject(),
                m_ArgSup.getServerName());
        IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();

        PolicyGetDataAdapter listener = new PolicyGetDataAdapter();

        policyDelegate.addPolicyModelListener(listener);
        synchronized (lockObjPolicies) {
            debugPrint("---entered lockObjPolicies's sync block:"
                    + Thread.currentThread()
                    + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                            : " worker thread"));        
            policyDelegate.getPolicies(listener);
            try {
                lockObjPolicies.wait();
            } catch (InterruptedException ie) {
                debugPrint("---lockObjPolicies: interrupted, ignored.");
            }
        }
        debugPrint("--came out of  lockObjPolicies sych block");
        policyDelegate.removePolicyModelListener(listener);
    }

    /**
     * Ascending order writes EMM settings first and the basic host config last; each step uses the
     * fields set by setHostConfig.
     */
    private void setHostData() throws PortalException {
        for (int commandType = 0; commandType < NUM_COMMANDS; commandType++) {

            if (commandType == RETENTION_LEVEL_TMP) {
                // skip
                continue;
            }

            if (commandType == BASE_COMMAND) {
                // An empty dialog table skips only the basic write; the other command types are
                // still processed.
                String[] data = hT2Array(m_ConfigDialogTable_);
                if (data == null || data.length == 0) {
                    continue;
                }
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC, m_HostName_));
                hostPropertiesDelegate.setHostConfig(m_HostName_, data);
                // Load listeners are told after every basic host config write.
                JobPriorityChangeNotifier.notifyLoadListeners();
            }

            if (commandType == GLOBAL_ATTRIBUTES && m_HostType == 1) {               
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_GA, m_HostName_));
                hostPropertiesDelegate.setGlobalAttributes(m_HostName_, m_ConfigDialogTable_);
            }

            if (commandType == EMM_SETTINGS_FETCH
                    && (m_HostType == 1 || (m_HostType == 2 && m_HostReleaseNumber >= 600000))) {                
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC, m_HostName_));
                // Server and port come from the property manager under the current target name,
                // which may be the access point rather than the dialog's host name.
                String emmServer = propertyManager_.getProperty(m_HostName_ + "." + "EMMSERVER");
                String emmPort = propertyManager_.getProperty(m_HostName_ + "." + "EMMPORT");
                hostPropertiesDelegate.setEMMSettings(m_HostName_, emmServer, emmPort, m_ConfigDialogTable_);
            }

            if ((commandType == RETENTION_LEVEL || commandType == RETENTION_LEVEL_TMP) && (m_HostType == 1)) {
                // Without a maximum level count, the retention-level write is skipped for this
                // host.
                String str = propertyManager_.getProperty(m_HostName_ + "." + "CLI_RL_MAX_SUPPORTED");
                if (str == null || str.length() == 0) {
                    continue;
                }
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_RL, m_HostName_));
                // A non-numeric count throws NumberFormatException and ends the whole write.
                int levels = Integer.parseInt(str);
                // These two entries are dropped from the dialog table before the table is sent.
                m_ConfigDialogTable_.remove("CLI_RL_RL9");
                m_ConfigDialogTable_.remove("CLI_RL_RL25");
                if (commandType == RETENTION_LEVEL) {
                    hostPropertiesDelegate.setRetentionLevel(m_ConfigDialogTable_, m_HostName_, levels);
                } else if (commandType == RETENTION_LEVEL_TMP) {
                    hostPropertiesDelegate.setRetentionLevelTmp(m_ConfigDialogTable_, m_HostName_, levels);
                }
            }

            if (commandType == BP_CLIENT) {
                if (m_HostType == 1) {
                    hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BPCL, m_HostName_));
                    // The current target name is passed both as the host and as the last argument.
                    hostPropertiesDelegate.setBpclientMasterInfo(m_HostName_, m_ConfigDialogTable_, m_HostName_);
                } else if ((m_HostType  == 3) && HostGenderInfoProvider.isHostVersionCompatible(m_ArgSup.getSubject(), m_ArgSup.getServerName(), "6.5.2") && isApplicableFor652()) {
                    // The proxy entry is removed from the dialog table; the value actually sent is
                    // read from the property manager.
                    m_ConfigDialogTable_.remove("EXCHANGE_GRANULAR_PROXY_SERVER");
                    String newProxyServer = propertyManager_.getProperty(m_HostName_ + "." + "EXCHANGE_GRANULAR_PROXY_SERVER");
                    hostPropertiesDelegate.setBpclientClientInfo(newProxyServer, m_ArgSup.getServerName(), m_HostName_);

                    // The SharePoint proxy is sent through the same call, but only when it is
                    // non-empty.
                    String newSPProxyServer = propertyManager_.getProperty(m_HostName_ + "." + "SHAREPOINT_GRANULAR_PROXY_SERVER");
                    if(newSPProxyServer != null && newSPProxyServer.length() > 0)
                    {
                        m_ConfigDialogTable_.remove("SHAREPOINT_GRANULAR_PROXY_SERVER");
                        hostPropertiesDelegate.setBpclientClientInfo(newSPProxyServer, m_ArgSup.getServerName(), m_HostName_);
                    }
                }
            }
        }
    }

	/**
	 * Always ignore "MEDIA_ID_PREFIX", except for systems 6.0 or newer
	 * @param bInclude 
	 */
	private void ignoreAdditionalBPCONFvalues(boolean bInclude) {
		// The contains check keeps MEDIA_ID_PREFIX from being added twice, since the list is
		// shared across hosts; false removes it if present.
		if (bInclude) {
			if (!emmSettings.contains("MEDIA_ID_PREFIX")) {
				emmSettings.add("MEDIA_ID_PREFIX");
			}
		} else {
			emmSettings.remove("MEDIA_ID_PREFIX");
		}
	}

	/*
     * Transfer a dialogData Table to a (String[]) of key=value entries.
     * Values containing tabs yield one entry per tab separated token.
     * @param hT a dialogData Table @returns a (String[]) with all the
     * hashTable values
     */
    public String[] hT2Array(Hashtable hT) {

        // Builds "key=value" strings in Hashtable enumeration order.
        ArrayList data = new ArrayList();
        int i = 0;
        String s = null;
        Enumeration e = hT.keys();

        while (e.hasMoreElements()) {
            s = (String) e.nextElement();
            // {"A":"x\ty"} yields "A=x" and "A=y"; a value of "\t" yields no entry, because the
            // tokenizer returns no tokens; a value "" yields "A=".
            if ( ((String) hT.get(s)).indexOf("\t") != -1) {
                StringTokenizer st = new StringTokenizer((String) hT.get(s), "\t");
                while (st.hasMoreTokens()) {
                    data.add(s + "=" + st.nextToken());
                }
            } else {
                data.add(s + "=" + (String) hT.get(s));
            }
            i++;
        }
        return (String[]) data.toArray(new String[data.size()]);
    }

    /*
     * dialogData Table --> server : send the values of the dialog hashTable
     * for a single command type to the given host.
     * 
     * @param hostName - host to which data should be propagated
     * @param hostType - type of the host
     * @param cType - command type
     * @param dataTable - hashTable with entries in <key/value> representation
     */
    public void setSingle(String hostName, int hostType, int cType, Hashtable dataTable) throws PortalException {

        // Works on the given table directly, so removals below change the caller's table.
        m_ConfigDialogTable_ = dataTable;

        // HOST table
        if (cType == BASE_COMMAND) {
            String[] data = hT2Array(m_ConfigDialogTable_);
            if (data == null || data.length == 0) {
                // An empty table ends the call; since cType selects only one branch, nothing else
                // would have run.
                return;
            }
            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC, hostName));
            hostPropertiesDelegate.setHostConfig(hostName, data);
            JobPriorityChangeNotifier.notifyLoadListeners();
        }

        if (cType == GLOBAL_ATTRIBUTES && hostType == 1) {           
            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_GA, hostName));
            hostPropertiesDelegate.setGlobalAttributes(hostName, m_ConfigDialogTable_);
        }

        // The release check uses m_HostReleaseNumber left by the last getHostConfig or
        // setHostConfig, not a parameter.
        if (cType == EMM_SETTINGS_FETCH && (hostType == 1 || (hostType == 2 && m_HostReleaseNumber >= 600000))) {
            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC, hostName));
            String emmServer = propertyManager_.getProperty(hostName + "." + "EMMSERVER");
            String emmPort = propertyManager_.getProperty(hostName + "." + "EMMPORT");
            hostPropertiesDelegate.setEMMSettings(hostName, emmServer, emmPort, m_ConfigDialogTable_);
        }

        if ((cType == RETENTION_LEVEL || cType == RETENTION_LEVEL_TMP) && (hostType == 1)) {
            String str = propertyManager_.getProperty(hostName + "." + "CLI_RL_MAX_SUPPORTED");
            if (str == null || str.length() == 0) {
                // Without a maximum level count, nothing is written.
                return;
            }
            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_RL, hostName));
            int levels = Integer.parseInt(str);
            m_ConfigDialogTable_.remove("CLI_RL_RL9");
            m_ConfigDialogTable_.remove("CLI_RL_RL25");
            if (cType == RETENTION_LEVEL) {
                hostPropertiesDelegate.setRetentionLevel(m_ConfigDialogTable_, hostName, levels);
            } else if (cType == RETENTION_LEVEL_TMP) {
                hostPropertiesDelegate.setRetentionLevelTmp(m_ConfigDialogTable_, hostName, levels);
            }
        }

        if (cType == BP_CLIENT) {
            if (hostType == 1) {
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BPCL, hostName));
                // The last argument is the field m_HostName_ from the previous request, not the
                // hostName parameter.
                hostPropertiesDelegate.setBpclientMasterInfo(hostName, m_ConfigDialogTable_, m_HostName_);
            } else if (hostType == 3 && HostGenderInfoProvider.isHostVersionCompatible(m_ArgSup.getSubject(), m_ArgSup.getServerName(), "6.5.2") && isApplicableFor652()) {
                // Same proxy handling as setHostData: the value sent is read from the property
                // manager, and the SharePoint value only when non-empty.
                m_ConfigDialogTable_.remove("EXCHANGE_GRANULAR_PROXY_SERVER");
                String newProxyServer = propertyManager_.getProperty(hostName + "." + "EXCHANGE_GRANULAR_PROXY_SERVER");
                hostPropertiesDelegate.setBpclientClientInfo(newProxyServer, m_ArgSup.getServerName(), hostName);

                String newSPProxyServer = propertyManager_.getProperty(hostName + "." + "SHAREPOINT_GRANULAR_PROXY_SERVER");
                if(newSPProxyServer != null && newSPProxyServer.length() > 0)
                {
                    m_ConfigDialogTable_.remove("SHAREPOINT_GRANULAR_PROXY_SERVER");
                    hostPropertiesDelegate.setBpclientClientInfo(newSPProxyServer, m_ArgSup.getServerName(), hostName);
                }
            }
        }
    }

    /*
     * return form data for a single command type.
     * 
     * @param serverName of the server @param cType command type
     * @param dataTable Hashtable with (key/value) representing dialog values
     * @returns the given dataTable
     */
    public Hashtable getSingle(String serverName, int cType, Hashtable dataTable) {

        // Returns the given table unchanged; serverName and cType are not consulted.
        Hashtable m_dataTable = dataTable;

        return m_dataTable;
    }

    /**
     * Always returns a one-element array holding an empty string.
     */
    public String[] getSingle(String serverName, int cType) {

        String[] result = new String[1];
        result[0] = "";

        return result;

    }

    /**
     * Inner class, so instances need an enclosing DataManager.
     */
    public class DMServerException extends ServerException {

        private String errorMsg = null;
        private int statusCode = 0;

        /**
         * Keeps the description as the message and the status as the error code.
         */
        public DMServerException(String des, int status) {

            super(des);
            errorMsg = des;
            statusCode = status;
        }

        /**
         * Joins the non-empty lines, except the "###EnD" marker, with newlines, then wraps them in
         * a localized format unless the status is -1. For {"no media", "###EnD"} with status 512,
         * FMT_ErrStat is applied to "no media\n" and 512.
         */
        public DMServerException(String[] data, int status) {

            String line = null;
            String formatString;

            errorMsg = "";
            statusCode = status;

            for (int i = 0; i < data.length; i++) {
                line = data[i];
                if (line != null && 0 < line.length() && !line.equals("###EnD")) {
                    errorMsg += line + "\n";
                }
            }

            if (statusCode != -1) {
                // Statuses 500 to 599 use FMT_ErrStat; every other status except -1 uses
                // FMT_MMErrStat.
                if ((statusCode >= 500) && (statusCode < 600)) {
                    formatString = vrts.nbu.LocalizedConstants.FMT_ErrStat;
                } else {
                    formatString = vrts.nbu.LocalizedConstants.FMT_MMErrStat;
                }

                // A blank collected message is replaced by the generic server-access error before
                // formatting.
                if (SharedUtil.isBlank(errorMsg)) {
                    DataManager.debugPrint("ServerRequest returned null");
                    errorMsg = LocalizedConstants.ERROR_Error_accessing_server_0;
                }
                Object[] args = new Object[2];
                args[0] = errorMsg;
                args[1] = new Integer(statusCode);
                errorMsg = MessageFormat.format(formatString, args);
            }
        }

        @Override
        public int getErrorCode() {

            return statusCode;
        }

        @Override
        public String getErrorMsg() {

            return errorMsg;
        }

        @Override
        public String getErrorMsg(boolean english) {

            return errorMsg;
        }
    }

    /**
     * Every debug line gets the class header prefix.
     */
    private static void debugPrint(String msg) {

        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    private static void debugPrint(int level, String msg) {

        Debug.println(level, debugHeader_ + msg, true);

    }

     /**
      * Listener used by refreshPoliciesRL; both of its callbacks notify lockObjPolicies so the
      * waiting fetch thread resumes.
      */
     class PolicyGetDataAdapter extends PolicyModelAdapter {

        /**
         * This notification is fired when the policy model changes.
         * 
         */
        @Override
        public void modelChanged(PolicyModelEvent event) {
            // notify the getConfigData thread when the refresh or the policies
            // is done (event type bits 0x18).
            if ( (event.getEventType() & 0x18) != 0) {
                PolicyInfo[] policies = event.getAllPolicies();
                debugPrint("--operationSucceeded: entering sync block");
                synchronized (lockObjPolicies) {
                    try {
                        debugPrint("--operationSucceeded: obtained lock");
                        Map[] data;
                        int numRecords;

                        // Reads the level count from the fetched table; a missing or non-numeric
                        // value throws, but the finally block still notifies the waiting thread.
                        numRecords = Integer.parseInt((String) m_ConfigTable_.get("CLI_RL_MAX_SUPPORTED"));
                        // Yields one map per retention level, from policy/schedule name to an
                        // Integer count.
                        data = PolicyUtilities.getScheduleNamesByRetentionLevel(policies, numRecords);
                       
                        for (int rl = 0; rl < data.length; rl++) {
                            StringBuilder sb = new StringBuilder();
                            int retCount;
                            String policyScheduleStr;

                            String[] keys = new String[data[rl].size()];
                            data[rl].keySet().toArray(keys);
                            // Names are sorted alphanumerically so the appended text has a stable
                            // order.
                            Arrays.sort(keys, AlphaNumericComparator.INSTANCE);

                            for (int i = 0; i < keys.length; ++i) {
                                policyScheduleStr = keys[i];
                                retCount = (Integer)data[rl].get(policyScheduleStr);
                                sb.append(policyScheduleStr);

                                // Counts above 1 add the localized copies note; a count of 1 shows
                                // the name alone.
                                if (retCount > 1) {
                                    sb.append(SharedUtil.format(LocalizedConstants.FMT_RL_Copies, "" + (retCount)));
                                }

                                // Each name, including the last, is followed by a tab.
                                sb.append("\t"); // tab

                            }

                            String s = (String) m_ConfigTable_.get("CLI_RL_RL" + rl);
                            // Appends directly to the fetched value with no separator, e.g. "X"
                            // plus "p1 s1\t" gives "Xp1 s1\t".
                            m_ConfigTable_.put("CLI_RL_RL" + rl, s + sb.toString());
                            debugPrint("--operationSucceeded: processing done for RL " + rl +":"+sb.toString());
                        }
                    } finally {
                        // Runs even if parsing fails, so refreshPoliciesRL is never left waiting
                        // after this callback.
                        lockObjPolicies.notifyAll();
                        debugPrint("--notified lockObjPolicies: success");
                    }
                }

            }
        }

        /**
         * This notification is fired when a policy model operation has failed.
         * 
         * @param event
         *                an event describing the operation that
         *                failed
         */
        @Override
        public void portalException(PortalExceptionEvent event) {
            // On failure the waiting thread is released, and the retention entries keep their
            // fetched values without schedule names.
            synchronized (lockObjPolicies) {               
                lockObjPolicies.notifyAll();
                debugPrint("--notified lockObjPolicies: failure");
            }
        }

    }

}

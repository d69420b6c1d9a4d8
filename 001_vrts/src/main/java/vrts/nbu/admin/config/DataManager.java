/*
 * Reads and writes host property settings for the hosts known to a PropertyManager, handing each
 * category of setting (base settings, global attributes, EMM settings, retention levels, client
 * settings) to a HostPropertiesDelegate. A read walks the categories from BASE_COMMAND down to
 * EMM_SETTINGS_FETCH and fills one shared config table. A write walks them upward from a
 * caller-supplied dialog table. Both paths keep per-call state in fields (addressed host,
 * access-point name, host type, release number, action type), so each call overwrites what the
 * previous one left. The multi-host variants prefix keys with "hostName." on the way out and strip
 * that prefix on the way in. A retention-level read blocks the calling thread until a policy
 * listener has added, to each level, the schedules that use it.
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
 * Implements the constant interfaces so the status-text formats and other constants used below can
 * be named without qualification.
 */
public class DataManager
    implements HPConstants, LocalizedConstants, NBUConstants, FrameworkConstants
{
    /**
     * Taken from HPDManager in the constructor; supplies the server portal lookup, the subject and
     * the server name used for policies and client settings.
     */
    private UIArgumentSupplier m_ArgSup;

    private HPD hpdInstance;
    /**
     * Supplies the host list, the ConfigArgsSupplier for each host and the property values that
     * writes read instead of the dialog table.
     */
    private PropertyManager propertyManager_;
    /**
     * Result of every read; the same instance is returned each time and cleared by initialize, so
     * a table returned earlier is emptied by the next read.
     */
    private Hashtable m_ConfigTable_;
    /**
     * Table being written; entries are removed from it during a write, so the caller's own table
     * is changed.
     */
    private Hashtable m_ConfigDialogTable_;
    /**
     * The host actually addressed; when the host has an access point this holds the access point
     * and m_DagName_ holds the name that was passed in.
     */
    private String m_HostName_;
    private String m_DagName_;
    private boolean m_hasAccessPoint = false;
    RoleBasedSecurityAgent m_rbsAgent = null;
    /**
     * Command indices; reads visit them from NUM_COMMANDS-1 down to 0 and writes from 0 up, and
     * both skip RETENTION_LEVEL_TMP.
     */
    public static int EMM_SETTINGS_FETCH  = 0;
    public static int GLOBAL_ATTRIBUTES   = 1;
    public static int RETENTION_LEVEL     = 2;
    public static int BP_CLIENT           = 3;
    public static int RETENTION_LEVEL_TMP = 4;
    public static int BASE_COMMAND        = 5;
    public static int NUM_COMMANDS        = 6;

    /**
     * Selects the branch taken in execSerReq; setHostConfig puts it back to GET_DATA when it
     * finishes.
     */
    public static int GET_DATA            = 0;
    public static int SET_DATA            = 1;
    private int m_ActionType              = GET_DATA;
    private static final int numColumns   = 5;

    /**
     * Compared against 1, 2 and 3 to choose which categories apply; 1 is the master server per the
     * comment in getBpClient.
     */
    private int m_HostType;
    /**
     * Compared against 600000 to enable EMM settings for type 2 hosts and the extra base-settings
     * entry.
     */
    private int m_HostReleaseNumber;

    private static String debugHeader_ = "Config.DataManager-> ";
    static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * Monitor shared with PolicyGetDataAdapter so a retention read can wait for the policy
     * callback.
     */
    private Object lockObjPolicies = new Object();

    /**
     * Names passed to fetchHostConfig on every base-settings read; MEDIA_ID_PREFIX is added or
     * removed before each call.
     */
    private Vector emmSettings = new Vector();

    /**
     * Used only to build the BP_CLIENT status text; set by the five-argument getHostConfig and
     * kept for later calls.
     */
    private int totalClientCount = 0;
    private int currentClientCount = 0;

    HostPropertiesDelegate hostPropertiesDelegate = null;

    /**
     * The argument supplier must be fetched first because the delegate is looked up through the
     * server portal it identifies.
     */
    public DataManager(HPD hpd)
    {
        m_ArgSup = HPDManager.getUIArgumentSupplier();
        hpdInstance = hpd;
        propertyManager_ = hpdInstance.getPropertyManager();

        hostPropertiesDelegate = PortalControl.getServerPortal(m_ArgSup).getHostPropertiesDelegate();
        initialiseEMMFields();
    }

    private void initialiseEMMFields()
    {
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
     * Reads every host and flattens the results into one table. The entries are copied out before
     * the next host is read, which matters because getHostConfig returns the same table each time
     * and clears it on the next call. For example, host "a" with key "X" becomes "a.X".
     */
    public Hashtable getHostsConfig(int type, int releaseNumber)
        throws ServerException, PortalException
    {
        Enumeration eHost = propertyManager_.getHostNamesEnum();
        Hashtable hTable = new Hashtable();
        while (eHost.hasMoreElements())
        {
           String hostName = (String) eHost.nextElement();
           hTable = mergeHTable(hTable, getHostConfig(hostName, type, releaseNumber), hostName);
        }
        return hTable;
    }

    /**
     * Adds each entry of newT to finalT under "hostName.key" and returns finalT itself. Existing
     * keys are overwritten, and a non-String value fails the cast.
     */
    public Hashtable mergeHTable(Hashtable finalT, Hashtable newT, String hostName)
    {
        String key;
        Enumeration eKey = newT.keys();
        while (eKey.hasMoreElements())
        {
            key = (String) eKey.nextElement();
            finalT.put(hostName + "." + key, (String) newT.get(key));
        }
        return finalT;
    }

    /**
     * Loads the shared state for one host and then reads into m_ConfigTable_. The cas check leaves
     * the access-point fields untouched when the host is unknown.
     */
    public Hashtable getHostConfig(String hostName, int type, int releaseNumber)
        throws ServerException, PortalException
    {
        m_ActionType = GET_DATA;
        m_HostName_ = hostName;

        ConfigArgsSupplier cas = propertyManager_.getHost(m_HostName_);
        if(cas != null){
            m_hasAccessPoint = cas.hasAccessPoint();
            if(m_hasAccessPoint){
                m_DagName_ = m_HostName_;
                m_HostName_ = cas.getAccessPoint();
            }
        }
        m_HostType = type;
        m_HostReleaseNumber = releaseNumber;
        // Must come before getConfigData because the fetch methods put their results into
        // m_ConfigTable_.
        initialize();
        getConfigData();
        return m_ConfigTable_;
    }

    /**
     * Stores the progress counters shown in the BP_CLIENT status text, then reads as usual.
     */
    public Hashtable getHostConfig(String hostName, int type, int releaseNumber,
        int totalCount, int currentCount)
        throws ServerException, PortalException
    {
        this.totalClientCount = totalCount;
        this.currentClientCount = currentCount;
        return getHostConfig(hostName, type, releaseNumber);
    }

    /**
     * Writes each host with only its own entries. A host with no matching keys still goes through
     * every category; only the base settings are skipped, because the line array is empty.
     */
    public void setHostsConfig(Hashtable dTable, int type, int releaseNumber)
        throws ServerException, PortalException
    {
        Enumeration eHost = propertyManager_.getHostNamesEnum();
        while (eHost.hasMoreElements())
        {
            String hostName =(String)eHost.nextElement();
            setHostConfig(hostName, filterHostProps(dTable, hostName), type, releaseNumber);
        }
    }

    /**
     * True only when every host's release string is compatible with "6.5.2"; an empty host list
     * gives true.
     */
    public boolean isApplicableFor652()
    {
        ConfigArgsSupplier[] cArgs = propertyManager_.getHosts();
        for(int count = cArgs.length, j = 0; j < count; j++){
            if(!HostGenderInfoProvider.isReleaseVersionCompatible(cArgs[j].getReleaseString(), "6.5.2")){
                return false;
            }
        }

        return true;
    }

    /**
     * Same host and access-point resolution as getHostConfig, then a write of dialogData, which is
     * used as is rather than copied.
     */
    public void setHostConfig(String hostName, Hashtable dialogData, int type, int releaseNumber)
        throws ServerException, PortalException
    {
        m_ActionType = SET_DATA;

        m_HostName_ = hostName;

        ConfigArgsSupplier cas = propertyManager_.getHost(m_HostName_);
        if(cas != null){
            m_hasAccessPoint = cas.hasAccessPoint();
            if(m_hasAccessPoint){
                m_DagName_ = m_HostName_;
                m_HostName_ = cas.getAccessPoint();
            }
        }

        m_HostType = type;
        m_HostReleaseNumber = releaseNumber;
        //Clearing the ConfigDialogTable before freshly inserting the data to this
        //Table object

        m_ConfigDialogTable_ = null;
        m_ConfigDialogTable_ = dialogData;
        execSerReq();
        m_ActionType = GET_DATA;
    }

    private void initialize()
    {
        if(m_ConfigTable_== null)
        {
            m_ConfigTable_ = new Hashtable();
        }
        else
            m_ConfigTable_.clear();

    }

    /**
     * Keeps the entries whose trimmed key starts with "hostName.", strips that prefix, and trims
     * the values. The dot stops host "a" from matching "ab.X", while "a.X" becomes "X". Keys and
     * values come from two enumerations advanced together, so this relies on both visiting the
     * table in the same order.
     */
    public Hashtable filterHostProps(Hashtable fullT, String hostName)
    {
        String entry, key;
        Hashtable newT = new Hashtable();
        String beginPattern = hostName.trim()+ ".";
        Enumeration eVal = fullT.elements();
        Enumeration eKey = fullT.keys();
        while (eKey.hasMoreElements())
        {
            entry = ((String)eVal.nextElement()).trim();
            key = ((String)eKey.nextElement()).trim();
            if (key.startsWith(beginPattern))
                newT.put(key.substring(beginPattern.length()), entry);
        }
        return newT;
    }

    private void getConfigData()
        throws ServerException, PortalException
    {
        execSerReq();
    }

    /**
     * Dispatches on m_ActionType, which the public get and set methods set just before calling.
     */
    private void execSerReq()
        throws ServerException,PortalException
    {
        if(m_ActionType == GET_DATA)
            getHostData();
        else if(m_ActionType == SET_DATA)
            setHostData();
        else
            debugPrint("ActionType not Defined");
    }

    /**
     * Reads in the order BASE_COMMAND, BP_CLIENT, RETENTION_LEVEL, GLOBAL_ATTRIBUTES,
     * EMM_SETTINGS_FETCH. The abort flag is checked between steps, so an abort returns early and
     * leaves a partly filled table.
     */
    private void getHostData()
        throws ServerException, PortalException
    {
        for(int commandType=NUM_COMMANDS-1; commandType >= 0 && !hpdInstance.getAbortConnect(); commandType--) {

            // this command is skipped
            if(commandType == RETENTION_LEVEL_TMP) continue;

            if(hpdInstance.getAbortConnect()) {
                return;
            }

            // Runs for every host type; the release number decides whether MEDIA_ID_PREFIX is in
            // the list handed to fetchHostConfig.
            if(commandType == BASE_COMMAND) {
                // for release 6.0 or later ignore extra values inside bp.conf
                ignoreAdditionalBPCONFvalues(m_HostReleaseNumber >= 600000);

                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_BASIC,m_HostName_));
                hostPropertiesDelegate.fetchHostConfig(m_HostReleaseNumber, m_HostName_, m_ConfigTable_, emmSettings);
            }

            if(hpdInstance.getAbortConnect()) {
                return;
            }

            if(commandType == GLOBAL_ATTRIBUTES && m_HostType == 1) {
                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_GA,m_HostName_));
                hostPropertiesDelegate.fetchGlobalAttributes(m_HostName_, m_ConfigTable_);
            }

            if(hpdInstance.getAbortConnect()) {
                return;
            }

            if(commandType == EMM_SETTINGS_FETCH) {
                // EMM settings are read for type 1 hosts, and for type 2 hosts with a release
                // number of at least 600000.
                if(m_HostType == 1 || (m_HostType == 2 && m_HostReleaseNumber >= 600000)) {
                    hpdInstance.setStatusText(SharedUtil.format(SS_Getting_BASIC,m_HostName_));
                    hostPropertiesDelegate.fetchEmmSetting(m_HostName_, m_ConfigTable_);
                }
            }

            if(hpdInstance.getAbortConnect()) {
                return;
            }

            // The policy refresh must follow the fetch because the listener reads
            // CLI_RL_MAX_SUPPORTED and the CLI_RL_RLn values that this fetch puts in the table.
            if(commandType == RETENTION_LEVEL && m_HostType == 1) {
                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_RL,m_HostName_));
                hostPropertiesDelegate.fetchRetentionLevelDetails(m_HostName_, m_ConfigTable_);
                refreshPoliciesRL();
            }

            if(hpdInstance.getAbortConnect()) {
                return;
            }

            if(commandType == RETENTION_LEVEL_TMP) {
                // nothing to do
            }

            if(hpdInstance.getAbortConnect()) {
                return;
            }

            if(commandType == BP_CLIENT) {
                String HostName = m_HostName_;

                // modify status text by adding counter
                if(totalClientCount >= currentClientCount)
                {
                    String currentState = "(" + String.valueOf(currentClientCount) + "/" + String.valueOf(totalClientCount) + ")";
                    HostName = HostName + " " + currentState;
                }

                hpdInstance.setStatusText(SharedUtil.format(SS_Getting_BPCL, HostName));
                getBpClient();
            }

            if(hpdInstance.getAbortConnect()) {
                return;
            }
        }
    }

    /**
     * Type 1 reads the master client settings and type 3 reads client settings under the name
     * passed in, not the access point; other types read nothing.
     */
    private void getBpClient()
        throws ServerException, DMServerException, PortalException
    {
        if(m_HostType == 1 ) /* Master Server */
            hostPropertiesDelegate.fetchBpclientMasterInfo(m_HostName_, m_ConfigTable_);

        else if(m_HostType == 3)
        {
            String HostName = m_HostName_;

            if(m_hasAccessPoint)
            {
                HostName = m_DagName_;
            }

            hostPropertiesDelegate.fetchBpclientClientInfo(HostName, m_ConfigTable_);
        }
    }

    /**
     * Registers the listener before requesting policies and removes it after the wait, so it is
     * attached for the whole request.
     */
    private void refreshPoliciesRL() {

        ServerPortal serverPortal = PortalControl.getServerPortal(m_ArgSup.getSubject(), m_ArgSup.getServerName());
        IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
        PolicyGetDataAdapter listener = new PolicyGetDataAdapter();

        // we register listener
        policyDelegate.addPolicyModelListener(listener);

        // block until the listener reports that the policies were read or failed
        synchronized(lockObjPolicies) {
            debugPrint("---entered lockObjPolicies's sync block:"
                       + Thread.currentThread()
                       + (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread")
                       );

            // The request is made while holding the lock, and the listener needs the same lock to
            // notify, so a callback on another thread cannot notify before wait has released it.
            policyDelegate.getPolicies(listener);
            try {
                // Returns after either listener callback calls notifyAll; an interrupt also ends
                // the wait and is only logged.
                lockObjPolicies.wait();
            } catch(InterruptedException ie) {
                debugPrint("---lockObjPolicies: interrupted, ignored.");
            }
        }

        debugPrint("--came out of  lockObjPolicies sych block");

        // now we can unregister listener
        policyDelegate.removePolicyModelListener(listener);
    }

    /**
     * Writes in the order EMM_SETTINGS_FETCH, GLOBAL_ATTRIBUTES, RETENTION_LEVEL, BP_CLIENT,
     * BASE_COMMAND. Base settings run last, so the keys removed by the earlier steps are left out
     * of the lines it sends.
     */
    private void setHostData()
        throws PortalException
    {
        String[] data = null;
        for(int commandType=0;commandType < NUM_COMMANDS;commandType++)
        {
            // this command is skipped
            if(commandType == RETENTION_LEVEL_TMP) continue;

            if(commandType == BASE_COMMAND)
            {
                // Converts the dialog table to "key=value" lines; an empty table skips only this
                // step, and job-priority listeners are notified only after a base-settings write.
                data = hT2Array(m_ConfigDialogTable_);
                if(data == null || data.length == 0) continue;
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC,m_HostName_));
                hostPropertiesDelegate.setHostConfig(m_HostName_, data);
                JobPriorityChangeNotifier.notifyLoadListeners();
            }
            if(commandType == GLOBAL_ATTRIBUTES && m_HostType == 1)
            {
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_GA,m_HostName_));
                hostPropertiesDelegate.setGlobalAttributes(m_HostName_, m_ConfigDialogTable_);
            }

            if(commandType == EMM_SETTINGS_FETCH) {
                if(m_HostType == 1 || (m_HostType == 2 && m_HostReleaseNumber >= 600000)) {
                    hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC,m_HostName_));
                    // The EMM server and port come from the property manager under the addressed
                    // host's prefix, not from the dialog table.
                    String emmServer = propertyManager_.getProperty(m_HostName_ + "." + "EMMSERVER");
                    String emmPort = propertyManager_.getProperty(m_HostName_ + "." + "EMMPORT");
                    hostPropertiesDelegate.setEMMSettings(m_HostName_, emmServer, emmPort, m_ConfigDialogTable_);
                }
            }

            // Applies only to type 1 hosts that have a CLI_RL_MAX_SUPPORTED property; a
            // non-numeric value makes parseInt throw NumberFormatException. CLI_RL_RL9 and
            // CLI_RL_RL25 are removed from the dialog table before it is sent.
            if(commandType == RETENTION_LEVEL || commandType == RETENTION_LEVEL_TMP )
            {
                if(m_HostType != 1)
                    continue;
                String str = propertyManager_.getProperty(m_HostName_ + "."+"CLI_RL_MAX_SUPPORTED");
                if(str == null || str.length() == 0)
                    continue;

                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_RL,m_HostName_));
                int levels = Integer.parseInt(str);
                m_ConfigDialogTable_.remove("CLI_RL_RL9");
                m_ConfigDialogTable_.remove("CLI_RL_RL25");
                if(commandType == RETENTION_LEVEL)
                    hostPropertiesDelegate.setRetentionLevel(m_ConfigDialogTable_, m_HostName_,levels);
                else if( commandType == RETENTION_LEVEL_TMP )
                    hostPropertiesDelegate.setRetentionLevelTmp(m_ConfigDialogTable_, m_HostName_,levels);
            }

            // Type 1 sends the master client settings. Type 3 removes the Exchange key, then sends
            // the proxy read under the name passed in, and sends the SharePoint proxy, read under
            // the addressed host, only when there is no access point and the value is non-empty.
            if(commandType == BP_CLIENT) {
                if( m_HostType == 1) {
                    hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BPCL,m_HostName_));
                    hostPropertiesDelegate.setBpclientMasterInfo(m_HostName_, m_ConfigDialogTable_, m_HostName_);
                } else if(m_HostType == 3) {
                    m_ConfigDialogTable_.remove("EXCHANGE_GRANULAR_PROXY_SERVER");

                    String HostName = m_HostName_;
                    if(m_hasAccessPoint)
                        HostName = m_DagName_;

                    /* Set Proxy Server for Granular Exchange backups */
                    String newProxyServer = propertyManager_.getProperty(HostName + ".EXCHANGE_GRANULAR_PROXY_SERVER");
                    hostPropertiesDelegate.setBpclientClientInfo(newProxyServer, m_ArgSup.getServerName(), HostName);

                    String newSPProxyServer = propertyManager_.getProperty(m_HostName_ + ".SHAREPOINT_GRANULAR_PROXY_SERVER");
                    if(m_hasAccessPoint){
                        //No OP
                    }else if(newSPProxyServer != null && newSPProxyServer.length() > 0){
                        m_ConfigDialogTable_.remove("SHAREPOINT_GRANULAR_PROXY_SERVER");
                        hostPropertiesDelegate.setBpclientClientInfo(newSPProxyServer, m_ArgSup.getServerName(), HostName);
                    }
                }
            }
        }
    }

    /**
     * True adds MEDIA_ID_PREFIX to the names passed to fetchHostConfig; false removes one
     * occurrence of it.
     */
    private void ignoreAdditionalBPCONFvalues(boolean bInclude) {
        if(bInclude) {
            emmSettings.add("MEDIA_ID_PREFIX");
        } else {
            emmSettings.remove("MEDIA_ID_PREFIX");
        }
    }

    /**
     * Turns each entry into "key=value" lines, in the table's enumeration order. A tab-separated
     * value yields one line per non-empty token, so {"K":"a\tb"} gives "K=a" and "K=b", while
     * {"L":"v"} gives "L=v". A value made only of tabs yields no line, and an empty value yields
     * "L=".
     */
    public String[] hT2Array(Hashtable hT)
    {
        ArrayList data = new ArrayList();
        int i = 0;
        String s = null;
        for (Enumeration e = hT.keys() ; (e.hasMoreElements()) ; i++)
        {

            s = (String) e.nextElement();
            if (((String)hT.get(s)).indexOf("\t") != -1 ) {   // each tab separated value becomes its own entry
                String fString = (String)hT.get(s);
                StringTokenizer st = new StringTokenizer(fString, "\t");
                while(st.hasMoreTokens())
                {
                    fString = st.nextToken();
                    data.add(s+"="+fString);
            }
        }
        else {
        data.add(s + "=" + (String)hT.get(s));
    }
        }
    return((String[]) (String[]) data.toArray(new String[data.size()]));
}

    /**
     * Writes one category for the given host and type. The EMM check still uses
     * m_HostReleaseNumber, and the type 3 branch uses m_HostName_, m_hasAccessPoint and m_DagName_
     * from the last getHostConfig or setHostConfig, not hostName.
     */
    public void setSingle(String hostName,int hostType, int cType, Hashtable dataTable )
        throws PortalException
    {
        m_ConfigDialogTable_ = dataTable;

            if(cType == BASE_COMMAND)
        {
                String[] data = hT2Array(m_ConfigDialogTable_);
                // Returns without any other step when the table is empty, because only one
                // category is written per call.
                if(data == null || data.length == 0) return;
            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC,hostName));
            hostPropertiesDelegate.setHostConfig(hostName, data);
            JobPriorityChangeNotifier.notifyLoadListeners();
        }

        if(cType == GLOBAL_ATTRIBUTES && hostType == 1)
        {
            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_GA,hostName));
            hostPropertiesDelegate.setGlobalAttributes(hostName, m_ConfigDialogTable_);
        }

        if(cType == EMM_SETTINGS_FETCH) {
            if(hostType == 1 || (hostType == 2 && m_HostReleaseNumber >= 600000)) {
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BASIC,hostName));
                String emmServer = propertyManager_.getProperty(hostName + "." + "EMMSERVER");
                String emmPort = propertyManager_.getProperty(hostName + "." + "EMMPORT");
                hostPropertiesDelegate.setEMMSettings(hostName, emmServer, emmPort, m_ConfigDialogTable_);
            }
        }

        if(cType == RETENTION_LEVEL || cType == RETENTION_LEVEL_TMP )
        {
            if(hostType != 1)
                return;
            String str = propertyManager_.getProperty(hostName + "."+"CLI_RL_MAX_SUPPORTED");
            if(str == null || str.length() == 0)
                return;

            hpdInstance.setStatusText(SharedUtil.format(SS_Setting_RL,hostName));
            int levels = Integer.parseInt(str);
            m_ConfigDialogTable_.remove("CLI_RL_RL9");
            m_ConfigDialogTable_.remove("CLI_RL_RL25");
            if(cType == RETENTION_LEVEL)
                hostPropertiesDelegate.setRetentionLevel(m_ConfigDialogTable_, hostName, levels);
            else if( cType == RETENTION_LEVEL_TMP )
                hostPropertiesDelegate.setRetentionLevelTmp(m_ConfigDialogTable_, hostName, levels);
        }

        if(cType == BP_CLIENT) {
            if( hostType == 1) {
                hpdInstance.setStatusText(SharedUtil.format(SS_Setting_BPCL,hostName));
                hostPropertiesDelegate.setBpclientMasterInfo(hostName, m_ConfigDialogTable_, m_HostName_);
            } else if(hostType == 3) {
                m_ConfigDialogTable_.remove("EXCHANGE_GRANULAR_PROXY_SERVER");

                String HostName = m_HostName_;
                if(m_hasAccessPoint)
                    HostName = m_DagName_;

                /* Set Proxy Server for Granular Exchange backups */
                String newProxyServer = propertyManager_.getProperty(HostName + ".EXCHANGE_GRANULAR_PROXY_SERVER");
                hostPropertiesDelegate.setBpclientClientInfo(newProxyServer, m_ArgSup.getServerName(), HostName);

                String newSPProxyServer = propertyManager_.getProperty(m_HostName_ + ".SHAREPOINT_GRANULAR_PROXY_SERVER");
                if(m_hasAccessPoint){
                    //No OP
                }else if(newSPProxyServer != null && newSPProxyServer.length() > 0){
                    m_ConfigDialogTable_.remove("SHAREPOINT_GRANULAR_PROXY_SERVER");
                    hostPropertiesDelegate.setBpclientClientInfo(newSPProxyServer, m_ArgSup.getServerName(), HostName);
                }
            }
        }
    }

    /**
     * Returns dataTable unchanged; serverName and cType are not used.
     */
    public Hashtable getSingle(String serverName, int cType, Hashtable dataTable)
    {

        Hashtable m_dataTable  = dataTable;
        return m_dataTable;
    }

    /**
     * Returns a one-element array holding "" whatever the arguments.
     */
    public String[] getSingle(String serverName, int cType)
    {

        String [] result = new String[1];
        result[0] = "";
       return result;
    }

    /**
     * This class extends ServerException so that a more detailed error
     * message can be generated.
     */
    public class DMServerException extends ServerException
    {
        /**
         * Final message returned by both getErrorMsg overloads; after the array constructor it may
         * be wrapped in a localized format.
         */
        private String errorMsg = null;
        private int statusCode = 0;

        public DMServerException(String des, int status)
        {
            super(des);

            errorMsg= des;
            statusCode = status;
        }

        /**
         * Joins the non-empty lines with a newline each and skips lines equal to "###EnD". A
         * status of -1 keeps the joined text. Codes 500 to 599 use FMT_ErrStat and others use
         * FMT_MMErrStat, with a fallback message when the text is blank. For example,
         * {"bad","###EnD"} with 510 formats "bad\n" and 510 with FMT_ErrStat.
         */
        public DMServerException(String[] data, int status)
        {
            String line = null;
            errorMsg = "";
            statusCode = status;
            for(int i=0;i<data.length;i++)
            {
                line = data[i];
                if(line != null && 0 < line.length())
                {
                    if(!(line.equals("###EnD")))
                    {
                        errorMsg += line +"\n";
                    }
                }
            }
            if(statusCode != -1)
            {
                String formatString;
                if (statusCode >= 500 && statusCode < 600)
                {
                    formatString = vrts.nbu.LocalizedConstants.FMT_ErrStat;
                }
                else
                {
                    formatString = vrts.nbu.LocalizedConstants.FMT_MMErrStat;
                }

                if (SharedUtil.isBlank(errorMsg))
                {
                    debugPrint("ServerRequest returned null");
                    errorMsg = LocalizedConstants.ERROR_Error_accessing_server_0;
                }

                Object[] args = new Object[2];
                args[0] = errorMsg;
                args[1] = new Integer(statusCode);
                errorMsg = MessageFormat.format(formatString, args);
            }
        }

        @Override
        public int getErrorCode()
        {
            return statusCode;
        }

        @Override
        public String getErrorMsg()
        {
            return errorMsg;
        }

        /**
         * The english flag does not change the result.
         */
        @Override
        public String getErrorMsg(boolean english)
        {
            return errorMsg;
        }
    }

    /**
     * Logs at DEFAULT_DEBUG_LEVEL with the class prefix.
     */
    private static void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    private static void debugPrint(int level, String msg)
    {
        Debug.println(level, debugHeader_ + msg, true);
    }

    /**
     * Releases refreshPoliciesRL on both success and failure by calling notifyAll on the shared
     * lock.
     */
    class PolicyGetDataAdapter extends PolicyModelAdapter
    {
        @Override
        public void portalException(PortalExceptionEvent event)
        {
            synchronized(lockObjPolicies)
            {
                lockObjPolicies.notifyAll();
                debugPrint("--notified lockObjPolicies: failure");
            }
        }

        @Override
        public void modelChanged(PolicyModelEvent event)
        {
            // Only events whose type has a bit in common with 0x18 are handled; other events leave
            // the waiting thread blocked.
            if (0 != (event.getEventType() & 0x18))
            {
                PolicyInfo[] policies = event.getAllPolicies();

                debugPrint("--operationSucceeded: entering sync block");

                synchronized(lockObjPolicies)
                {
                    try {
                        debugPrint("--operationSucceeded: obtained lock");
                        // A missing or non-numeric CLI_RL_MAX_SUPPORTED throws here, but the
                        // finally block still notifies, so the waiting read is released.
                        int maxRetentions = Integer.parseInt((String)m_ConfigTable_.get("CLI_RL_MAX_SUPPORTED"));
                        Map[] data = PolicyUtilities.getScheduleNamesByRetentionLevel(policies, maxRetentions);

                        // For each level, the policy-schedule keys are sorted and joined, each
                        // followed by a tab, with a copies note when the count is above 1. For
                        // keys "a" (count 1) and "b" (count 3) this gives "a\t" + "b" + the
                        // formatted copies + "\t", appended to the existing CLI_RL_RLn value.
                        for (int rl = 0; rl < data.length; rl++) {
                            StringBuilder sb = new StringBuilder();

                            String[] keys = new String[data[rl].size()];
                            data[rl].keySet().toArray(keys);
                            Arrays.sort(keys, AlphaNumericComparator.INSTANCE);

                            for (int i = 0; i < keys.length; i++) {
                                String policyScheduleStr = keys[i];
                                int retCount = ((Integer) data[rl].get(policyScheduleStr)).intValue();

                                sb.append(policyScheduleStr);
                                if (retCount > 1)
                                    sb.append(SharedUtil.format(LocalizedConstants.FMT_RL_Copies, retCount + ""));

                                sb.append("\t");
                            }

                            String s = (String)m_ConfigTable_.get("CLI_RL_RL" + rl);
                            m_ConfigTable_.put("CLI_RL_RL" + rl, s + sb.toString());
                            debugPrint("--operationSucceeded: processing done for RL " + rl + ":" + sb.toString());
                        }
                    }
                    finally
                    {
                        lockObjPolicies.notifyAll();
                        debugPrint("--notified lockObjPolicies: success");
                    }
                }
            }
        }

    }

}

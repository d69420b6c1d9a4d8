package vrts.nbu.admin.config;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This is a wrapper class for the Host Properties Dialog (HPD)
 * that can allow multiple HPDs to be opened at the same time.  To get
 * an HPD, the caller should call the createHPD() method, which will
 * return a HPD object associated with the passed in hosts.
 * Once the user hits the cancel or ok button on the dialog, the caller
 * should call the dialogExits() method on HPDManager.  <P>
 * This class maintains a static Vector to keep HPD objects in.
 * When createHPD() is called, a check is made to see if an HPD
 * for one of the requested hosts already exists.  If so, the caller
 * is returned a reference to that object and no new HPD is created.
 */
public class HPDManager implements HPConstants {
	/** HPD are stored in this Vector */
	public static Vector dialogPointers_ = null;
	/** This object keeps pointer to the UIArgumentSupplier object */
	public static UIArgumentSupplier uiArgSup_ = null;
	/** This object keeps a pointer to the last selected node of
	 * the policy tree.
	 */
	public static DefaultMutableTreeNode lastSelectedNode_ = null;

	private static ServerPortal serverPortal_;
	private static HPDHelper helper;
        /**
         * Null until fillDefaultHashProps runs.
         */
        private static Hashtable defaultProps_;

	/** Constructor
	 * @param arg Handler to the parent frame and its handler interfaces
	 */
	public HPDManager(UIArgumentSupplier arg) {
		// All state here is static, so each new HPDManager replaces the argument supplier, portal
		// and helper seen by every caller.
		uiArgSup_ = arg;
		serverPortal_ = PortalControl.getServerPortal(arg);
		helper =  new HPDHelper();
	}

	/**
	 * Get the UIArgumentSupplier
	 * @return the uiArgSup_ object whose frame is used as the parent of new HPDs.
	 */
	public static UIArgumentSupplier getUIArgumentSupplier() {
		return uiArgSup_;
	}

	/**
	 * This creates an instance of HPD for the given hosts.
	 * If an HPD already exists for any of these hosts,
	 * a new HPD is not created, and a reference to the previously
	 * created HPD is returned.
	 * @param uicomp The component to return focus to once this dialog disappears
	 * @param cArgs Configuration arguments supplier
	 * @param hPanel HostsPanel object that needs to be refreshed most of the times
	 * @return A reference to the HPD for the given hosts.
	 */
	static public HPD createHPD(UIComponent uicomp, ConfigArgsSupplier[] cArgs, HostsPanel hPanel) {
		// Created lazily here because the lookup below iterates the Vector.
		if (dialogPointers_ == null) {
			dialogPointers_ = new Vector();
		}
		// A reused dialog is not moved to the end of the Vector, so getCurrentDialog keeps
		// returning the most recently created dialog, not the one returned here.
		HPD hpd = getInstanceIfAlreadyPresent(cArgs);
		if (hpd == null) {
			// uiArgSup_ is set only by the constructor, so an HPDManager must have been built
			// before the first call. The new dialog is appended last, which is the element
			// getCurrentDialog reads.
			hpd = new HPD(uiArgSup_.getFrame(), uicomp, hPanel);
			dialogPointers_.add(hpd);
		}
		return hpd;
	}
	
	/**
	 * This creates an instance of HPD for the given host names.
	 * If an HPD already exists for any of these hosts,
	 * a new HPD is not created, and a reference to the previously
	 * created HPD is returned.
	 * @param uicomp The component to return focus to once this dialog disappears
	 * @param hosts Names of the hosts
	 * @param hPanel HostsPanel object that needs to be refreshed most of the times
	 * @return A reference to the HPD for the given hosts.
	 */
	static public HPD createHPD(UIComponent uicomp, String[] hosts, HostsPanel hPanel) {
		// A null hosts array throws NullPointerException on the next line.
		if (dialogPointers_ == null) {
			dialogPointers_ = new Vector();
		}
		// These suppliers carry only the host name and serve just the lookup; the HPD built below
		// is not given them.
		ConfigArgsSupplier[] cas = new ConfigArgsSupplier[hosts.length];
		for (int idx=0;idx<hosts.length;idx++)
			cas[idx]=new ConfigArgsSupplier(hosts[idx], null, null);
		
		HPD hpd = getInstanceIfAlreadyPresent(cas);
		if (hpd == null) {
			hpd = new HPD(uiArgSup_.getFrame(), uicomp, hPanel);
			dialogPointers_.add(hpd);
		}
		return hpd;
	}

	/**
	 * This method gets the reference to an open HPD that already handles
	 * one of the given hosts, and marks it as already open.
	 * @param cArgs Configuration arguments of the requested hosts
	 * @return reference to HPD, or null if none is open for these hosts
	 */
	private static HPD getInstanceIfAlreadyPresent(ConfigArgsSupplier[] cArgs) {
		
		// The first stored HPD that shares any host with the request wins, searched in creation
		// order. Hosts are compared with ConfigArgsSupplier.equals. Callers must have created
		// dialogPointers_ first, and an empty request matches nothing.
		for (int i=0; i < dialogPointers_.size(); i++) {
			HPD hpdObj = (HPD)dialogPointers_.get(i);
			ConfigArgsSupplier[] cas = hpdObj.getHosts();
			for (int j=0; j < cas.length; j++) {
				for (int k=0; k < cArgs.length; k++) {
					if (cas[j].equals(cArgs[k])) {
						// Mode 2 only when both sides hold a single host of the same type
						if ((cas[j].getHostType() == cArgs[k].getHostType()) &&
							(cArgs.length <= 1) && (cas.length <= 1)) {
							hpdObj.setAlreadyOpen(2);

						}
						else {
							// Any other overlap, such as one host shared between multi-host
							// selections, gets mode 1. The existing dialog is still reused rather
							// than a second one being opened for that host.
							hpdObj.setAlreadyOpen(1);
						}
						// The mode is written onto the shared instance before returning, so it
						// overwrites whatever an earlier lookup stored there.
						return hpdObj;
					}
				}
			}
		}
		return null;

	}

	/**
	 * When a user hits ok or cancel on the HPD, call this method,
	 * which will ensure that the instance is released. If this method is not called after
	 * the method createHPD() is called on this instance,
	 * a new instance of HPD will NOT be created and the reference to the
	 * previously created HPD instance will be returned.
	 * @param hpd the HPD that is closing
	 */
	public static void dialogExits(HPD hpd) {
		// dialogExits needs createHPD to have run at least once, or dialogPointers_ is null. Once
		// the dialog is removed, the next createHPD for these hosts builds a fresh dialog instead
		// of returning this one.
		hpd.dispose();
		if (dialogPointers_.contains(hpd)) {
			dialogPointers_.removeElement(hpd);
		}
	}
	
	/**
	 * Returns the HPD that was last added by createHPD
	 * @return instance of the HPD that was last created, or null if there is none.
	 */
	public static HPD getCurrentDialog() {
		HPD dialog = null;
		// Returns null when no dialog was ever created. An emptied Vector makes lastElement throw,
		// which also yields null.
		if (dialogPointers_ != null) {
			try {
				dialog = (HPD)dialogPointers_.lastElement();
			} catch(NoSuchElementException ex){
			return null;
			}
		} 
		return dialog;
		
	}

	/**
	 * This method sets the last selected node on the policy tree when HPD
	 * was opened.
	 */
	public static void setLastSelectedNode(DefaultMutableTreeNode node) {
		lastSelectedNode_ = node;
	}

	/**
	 * This method returns the last selected policy node on the policy tree.
	 * @return The last selected node
	 */
	public static DefaultMutableTreeNode getLastSelectedNode() {
		return lastSelectedNode_;
	}

	/**
	 * Utility routine for separating the options
	 * @param keyVal The key-value pair to split at '='
	 * @return two-element array holding key and value
	 */
	private static String[] parseData(String keyVal) {
		// Both slots start null, and a null input returns them both null, which
		// fillDefaultHashProps drops.
		String[] keyValue = new String[2];
		if (keyVal != null && keyVal != "") {
			// Only '=' splits, so spaces and tabs stay inside the parts. StringTokenizer also
			// skips empty tokens, so "CLI_GA_EMAIL_ADDR=" yields one token, just like the bare
			// "USEMAIL".
			StringTokenizer st = new StringTokenizer(keyVal, "=");
			int i=0;
			while (st.hasMoreTokens()) {
				// Every entry must split into at most two non-empty parts around '='; a third
				// part, as in "A=B=C", would index past the two-slot array and throw
				// ArrayIndexOutOfBoundsException.
				keyValue[i]=st.nextToken();
				i++;
			}
			// No tokens at all happens only when the string is made of '=' signs alone; the key
			// becomes "" while the value stays null, so fillDefaultHashProps skips the pair.
			if (keyValue[0] == null) {
				keyValue[0] = "";
			}
			else if (keyValue[1] == null) {
				keyValue[1] = "";
			}
		}
		return keyValue;
	}

	/**
	* This method fills the table of default property values
	* from the built-in list of key-value pairs.
	*/
	public static void fillDefaultHashProps() {
		String[]defaultPropsArray = getDefaultProperties();
		// The capacity is the entry count, although duplicate keys leave the table holding fewer
		// entries. Each call replaces the whole table.
		defaultProps_ = new Hashtable(defaultPropsArray.length);
		for (int i=0; i< defaultPropsArray.length; i++) {
			// Both parts are trimmed before storing, so " JOB_PRIORITY =0 0 ..." is keyed as
			// "JOB_PRIORITY", and "CLI_RL_RL0 = 0\t1\t2\t" is stored as "0\t1\t2" with the
			// trailing tab removed.
			String[] parseData = parseData(defaultPropsArray[i]);
			if (parseData[0] != null && parseData[1] != null) {
				// A key listed twice keeps the later value. BPRD_VERBOSE, BPDBM_VERBOSE,
				// BPBRM_VERBOSE, BPTM_VERBOSE, BPDM_VERBOSE, BPJOBD_VERBOSE and VAULT_VERBOSE each
				// appear twice, both times as 0.
				defaultProps_.put(parseData[0].trim(), parseData[1].trim());
			}
		}
	}

   /**
    *  Function to get the default value of a property
    * @param key The property name
    * @return The default value, or an empty string if there is none
    */
    static String getDefaultProperty(String key) {
       // fillDefaultHashProps must have run first. Until then defaultProps_ is null and this
       // throws NullPointerException, as it also does for a null key.
       String value = (String)defaultProps_.get(key.trim());
        // Unknown keys and keys listed without a value both come back as "", so callers cannot
        // tell the two apart.
        return value == null ? "" : value.trim();
   }
   
   /**
	 * This method gets all the default properties of the host.
	 * @return String[] all the default properties for the host.
	 */
	private static String[] getDefaultProperties() {
		// Each entry is "KEY = value" or a bare "KEY" that defaults to "". Spaces around '=' are
		// trimmed later, and values may hold spaces or tabs but no further '='. A new array is
		// built on every call.
		String[] defaultPropsArray = {
			//VxMSCS_GENL_BEGIN, VxMSCS
			"USEMAIL",
			//VxMSCS_GENL_END, VxMSCS
  			"BPBACKUP_POLICY = any",
      	    "BPBACKUP_SCHED = any",
  			"BPARCHIVE_POLICY = any",
  			"BPARCHIVE_SCHED = any",
  			//VxMSCS_GENL_BEGIN, VxMSCS
  			"CLIENT_NAME",
  			"REQUIRED_INTERFACE",
  			"COMPRESS_SUFFIX",
  			"BELIEVE_MOUNTS = NO",
  			"VERBOSE = 0",
  			"BPDBM_VERBOSE = 0",
  			"BPRD_VERBOSE = 0",
  			"BPBRM_VERBOSE = 0",
  			"BPTM_VERBOSE = 0",
  			"BPDM_VERBOSE = 0",
  			"BPJOBD_VERBOSE = 0",
  			"VAULT_VERBOSE = 0",
						//VxMSCS_GENL_END, VxMSCS
  			//NBU_PROP_TLAB_BEGIN, General Server
  			"MEGABYTES_OF_MEMORY = 0",
  			"DEFAULT_SNAPSHOT_CACHE",
  			"RESTORE_RETRIES = 0",
  			"MUST_USE_LOCAL_DRIVE = NO",
  			"WAIT_IN_QUEUE = NO",
  			"QUEUE_ON_ERROR = NO",
  			"TIMEOUT_IN_QUEUE = 36000",
  			"RE_READ_INTERVAL = 300",
  			"LOCKED_FILE_ACTION = WAIT",
  			"SLAVE_CONNECT_TIMEOUT = 30",
  			"CLIENT_CONNECT_TIMEOUT = 300",
  			"CLIENT_READ_TIMEOUT = 300",
  			"BPTM_QUERY_TIMEOUT = 480",
  			"BPSTART_TIMEOUT = 300",
  			"BPEND_TIMEOUT = 300",
  			"LIST_FILES_TIMEOUT = -1",
  			//VxMSCS_SERVER_BEGIN, VxMSCS
  			"ALLOW_MEDIA_OVERWRITE",
			//VxMSCS_SERVER_END, VxMSCS
  			//NBU_PROP_TLAB_END, General Server
  			//NBU_PROP_TLAB_BEGIN, Database Agent
  			"KEEP_DATABASE_COMM_FILE = NO",
  			"ORACLE_HOME",
  			"INFORMIX_HOME",
  			"SYBASE_HOME",
  			"EXCHANGE_HOME",
  			"SQL_SERVER_HOME",
  			"SAP_HOME",
  			"DB2_HOME",
  			"NDMP_HOME",
  			//NBU_PROP_TLAB_END, Database Agent
  			//NBU_PROP_TLAB_BEGIN, Media
  			"MEDIA_ID_PREFIX=A",
  			"DISABLE_STANDALONE_DRIVE_EXTENSIONS = NO",
  			"ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA = NO",
  			"DISALLOW_BACKUPS_SPANNING_MEDIA = NO",
  			"DISABLE_BACKUPS_SPANNING_DISK = NO",
  			"SCSI_PROTECTION = SR",
  			"MEDIA_REQUEST_DELAY = 0",
  			"MEDIA_UNMOUNT_DELAY = 180",
  			"MPX_RESTORE_DELAY = 30",
  			//NBU_PROP_TLAB_END, Media
  			//NBU_PROP_TLAB_BEGIN, Backup
  			"DISABLE_JOB_LOGGING = NO",
  			"DISALLOW_SERVER_FILE_WRITES = NO",
  			"DO_NOT_RESET_FILE_ACCESS_TIME = NO",
  			//VxMSCS_CLIENT_BEGIN, VxMSCS
  			"USE_CTIME_FOR_INCREMENTALS = NO",
	        //VxMSCS_CLIENT_END, VxMSCS
  			//NBU_PROP_TLAB_END, Backup
  			//NBU_PROP_TLAB_BEGIN, Busy Files
  			"BUSY_FILE_PROCESSING = NO",
  			"BUSY_FILE_DIRECTORY",
  			"BUSY_FILE_NOTIFY_USER = root",
  			"BUSY_FILE_ACTION",
  			//NBU_PROP_TLAB_END, Busy Files
  			//NBU_PROP_TLAB_BEGIN, Client Settings
  			"LIMIT_BANDWIDTH",
  			"THROTTLE_BANDWIDTH",
  			"INITIAL_BROWSE_SEARCH_LIMIT = 0",
	        //VxMSCS_CLIENT_BEGIN, VxMSCS
  			"ALLOW_NON_RESERVED_PORTS = YES",
	        //VxMSCS_CLIENT_END, VxMSCS
  			//NBU_PROP_TLAB_END, Client Settings
  			//NBU_PROP_TLAB_BEGIN, Encryption
  			"CRYPT_KEYFILE",
  			"CRYPT_LIBPATH",
  			"CRYPT_OPTION = ALLOWED",
  			"CRYPT_STRENGTH = DES_40",
  			"CRYPT_CIPHER = AES-128-CFB",
  			"CRYPT_KIND = NONE",
  			//NBU_PROP_TLAB_END, Encryption
  			//NBU_PROP_TLAB_BEGIN, Universal Settings
  			"DISALLOW_CLIENT_LIST_RESTORE = NO",
  			"DISALLOW_CLIENT_RESTORE = NO",
  			"INCOMPLETE_JOB_CLEAN_INTERVAL = 7",
  			"INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL = 3",
			"ALLOW_BLOCK_INCREMENTALS = NO",
  			"FORCE_RESTORE_MEDIA_SERVER",
  			"FAILOVER_RESTORE_MEDIA_SERVERS",
  			//NBU_PROP_TLAB_END, Universal Settings
  			//VxMSCS_CLIENT_BEGIN, VxMSCS
  			//NBU_PROP_TLAB_BEGIN, NDMP
  			"ALLOW_NDMP = NO",
  			"NDMP_DAR_ENABLED = YES",
  			//NBU_PROP_TLAB_END, NDMP
	        //VxMSCS_CLIENT_END, VxMSCS
  			//NBU_PROP_TLAB_BEGIN, Clean up Settings
  			//VxMSCS_CLIENT_BEGIN, VxMSCS
  			"ALLOW_ENCRYPTION = NO",
  			"ALLOW_FLASHBACKUP = NO",
  			"NFS_ACCESS_TIMEOUT = 5",
  			"USE_CTIME_FOR_DIRECTORY_INCRS = NO",
  			"AUTO_CORRECT_POLICY = YES",
	        //VxMSCS_CLIENT_END, VxMSCS
  			//NBU_PROP_TLAB_END, Clean up Settings
  			//NBU_PROP_TLAB_BEGIN, Debug
  			"SERVER_SENDS_MAIL = NO",
  			"Debug_Database = 0",
  			"ALLOW_SPLIT_MIRROR = NO",
  			"ALLOW_DISASTER_RECOVERY = NO",
  			"KEEP_LOGS_DAYS = 3",
  			"KEEP_LOGS_SIZE_GB = 0",
  			"ENABLE_CRITICAL_PROCESS_LOGGING = NO",
  			"PREFERRED_GROUP",
  			"AUTHORIZE_SERVER",
  			"RANDOM_PORTS = YES",
  			"LOTUS_NOTES_PATH",
  			"LOTUS_NOTES_INI",
  			"LOTUS_NOTES_EXECDIR",
  			"LOTUS_NOTES_USERID",
  			"LOTUS_NOTES_LOGCACHEPATH",
  			"LOTUS_NOTES_LOGCACHESIZE=0",
  			//VxMSCS_GENL_BEGIN, VxMSCS
  			"CLIENT_RESERVED_PORT_WINDOW = 512 1023",
  			"SERVER_RESERVED_PORT_WINDOW = 512 1023",
	        //VxMSCS_CLIENT_BEGIN, VxMSCS
  			"CLIENT_PORT_WINDOW = 0 0",
  			"SERVER_PORT_WINDOW = 1025 5000",
	        //VxMSCS_CLIENT_END, VxMSCS
       		"ALLOW_TPC = NO",
			//VxMSCS_GENL_END, VxMSCS
  			//NBU_PROP_TLAB_END, Debug
  			//SERVER only begin
  			//NBU_PROP_TLAB_BEGIN, General Server Settings
  			"REQUEST_DELIVERY_TIMEOUT = 300",
  			//VxMSCS_SERVER_BEGIN, VxMSCS
  			"MEDIA_SERVER",
  			"DISABLE_SCSI_RESERVE = NO",
  			"ENABLE_PERFORMANCE_DATA_COLLECTION = YES",
	        //VxMSCS_SERVER_END, VxMSCS
  			//NBU_PROP_TLAB_END, General Server Settings
  			//CCOM server only
  			//NBU_PROP_TLAB_BEGIN, Virus Blocking
  			"Virus_Backup_Scan = NO",
  			"Virus_Backup_Clean = NO",
  			"Virus_Backup_Infected = NO",
  			"Virus_Restore_Scan = NO",
  			"Virus_Restore_Clean = NO",
  			"Virus_Update_Date",
  			//NBU_PROP_TLAB_END, Virus Blocking
  			//CCOM server only end
  			"Time_Overlap = 60",
  			//CCOM client only
  			//NBU_PROP_TLAB_BEGIN, Windows tab
  			"Buffer_Size = 0",
  			"Use_Archive_Bit = YES",
  			//NBU_PROP_TLAB_END, Windows tab
  			//CCOM client only
  			//NBU_PROP_TLAB_BEGIN, MS-Windows
  			"ChangeJournalUse = NO",
  			"Perform_Default_Search = YES",
  			"Accumulate_Files = NO",
  			"User_Directed_Timeout = 60",
  			"SectorsPerBuffer = 32",
  			"Announce_DHCP_Interval = 0",
  			"Clear_Archive_Bit_Incr_Wait = 300",
  			"Exclude",
  			"Include",
  			"Browser",
  			"Clients",
  			//NBU_PROP_TLAB_END, MS-Windows
  			//CCOM client only End
  			//NBU_PROP_TLAB_BEGIN, Debug Levels tab
  			"Port_BPCD = 13782",
  			"Port_BPRD = 13720",
  			"Debug_Flush = 0",
  			"Debug_Heap = 0",
  			"Debug_Level = 0",
  			"Debug_TCP = 0",
  			//NBU_PROP_TLAB_END, Debug Levels tab
  			//CCOM client only begin
  			"OTM_Cache_Control = 0",
  			"OTM_Cache_File",
  			"OTM_Cache_Size_Init = 10",
  			"OTM_Cache_Size_Max = 50",
  			"OTM_Error_Control = 0",
  			"OTM_Logging = 0",
  			"OTM_Quiescent_Wait = 5",
  			"OTM_Quiescent_Timeout = 60",
  			"OTM_Current = NO",
  			"OTM_Exclude = 0",
  			"OTM_Sync_Timeout = 60",
  			"OTM_Use = YES",
  			"VSP_CacheVols",
  			"VSP_Exclude",
  			"VSP_Cache_Size_Init = 30",
  			"VSP_Cache_Size_Max = 30000",
  			"VSP_Error_Control = 0",
  			"VSP_Logging = 0",
  			"VSP_Quiescent_Wait = 5",
  			"VSP_Quiescent_Timeout = 300",
  			"VSP_Current = NO",
  			"VSP_Sync_Timeout = 60",
  			"VSP_Use = YES",
  			"VSP_Cache_Percentage =YES",
  			"VSP_Auto_Size=YES",
  			"Error_Messages_Max = 10",
  			"Policy_Type = 0",
  			"Client_Version = 31",
  			"Case_Sensitive_Exclude_List = NO",
  			//CCOM client only end
			 "Compress_Use = 0",
  			 // Global Compression Settings
			 "Compress_Buffer_Size = 62",
			 "Compress_Minimum_Size = 512",
			 //NBU_PROP_TLAB_BEGIN, MICROSOFT EXCHANGE TAB
			 "EXCHANGE_MAILBOX",
			 "EXCHANGE_ENABLE_SIS = NO",
			 "EXCHANGE_ESEUTIL_THROTTLE = 0",
			 "EXCHANGE_VSS_BACKUP_ALL_LOGFILES = YES",
			 "EXCHANGE_TRUNCATELOGS_IR=NO",
			 "EXCHANGE_PERFORM_CONSISTENCY_CHECK=YES",
			 "EXCHANGE_IGNORE_CC=YES",
			 "EXCHANGE_USERID",
			 "EXCHANGE_PASSWORD",
			 "EXCHANGE_PASSWORD_KEY",
			 "EXCHANGE_BACKUP_REPLICA = 0",
			 "EXCHANGE_GRANULAR_PROXY_SERVER",
			 //NBU_PROP_TLAB_END, MICROSOFT EXCHANGE TAB
			 //NBU_PROP_TLAB_BEGIN,Restore
			 "Cluster_Database_Force_Restore = NO",
			 //NBU_PROP_TLAB_END,Restore
			 //VxMSCS_GENL_BEGIN, VxMSCS
			 "Port_BPCD_NCB = 13784",
			 //VxMSCS_GENL_END, VxMSCS
			 //VxMSCS_SERVER_BEGIN, VxMSCS
			 //NBU_PROP_TLAB_BEGIN, Vault
			 "CLI_GA_RETRY_DELAY=10",
			 "CLI_GA_MAX_JOBS=1",
			 "CLI_GA_SCH_BU_ATTEMPTS=2",
			 "CLI_GA_SCH_BU_ATTEMPTS_PER=12",
			 "CLI_GA_MAX_BU_COPY=10",
			 "CLI_GA_RET_LOGS_DURATION=28",
			 "CLI_GA_STATUS_REP_INT=24",
			 "CLI_GA_KEEP_TIR_INFO=1",
			 "CLI_GA_COMP_CATALOG_TIME=0",
			 "CLI_GA_EMAIL_ADDR=",
			 "CLI_GA_MEDIA_MNT_TIMEOUT=0",
			 "CLI_GA_POLICY_UPDATE_INTERVAL=10",
			 "KEEP_VAULT_SESSIONS_DAYS = 30",
			 //NBU_PROP_TLAB_END, Vault
			 //NBU_PROP_TLAB_BEGIN, Services
			 "CLI_CA_NO_CALLBACK=2",
			 "CLI_CA_CONNECT_NON_RES_PORT=2",
			 "CLI_CA_DAEMON_PORT = 3",
			 "CLI_CA_FREE_BROWSE=0",
			 "CLI_CA_LIST_RESTORE=0",
			 //VxMSCS_CLIENT_BEGIN, VxMSCS
			 "CLI_CA_MAX_DATA_STREAMS=0",
	     	 //VxMSCS_CLIENT_END, VxMSCS
			 "CLI_CA_CLIENT_DIRECT=0",
			 "CLI_CA_WOFB_ENABLED=1",
			 "CLI_CA_WOFB_FIM=0",
			 "CLI_CA_WOFB_USAGE=0",
			 "CLI_CA_WOFB_ERROR=0",
			 "CLI_CA_OST_PROXY_FLAG=0",
			 "CLI_CA_OST_PROXY_SERVER=*NULL*",
			 //NBU_PROP_TLAB_END, Services
	     	 //NBU_PROP_TLAB_BEGIN, Network
	     	 "CLI_EFF_OPTION=0",
	     	 "CLI_EFF_TIME=0",
	     	 "CLI_EFFRES_OPTION=0",
	     	 "CLI_EFFRES_TIME=0",
	     	 //NBU_PROP_TLAB_END, Network
	     	 //NBU_PROP_TLAB_BEGIN, Firewall
	     	 "CONNECT_OPTIONS=2 2 3",
	     	 //NBU_PROP_TLAB_END, Firewall
	         //Verbose Levels section
	         "BPRD_VERBOSE=0",
	         "BPDBM_VERBOSE=0",
	         "BPSCHED_VERBOSE=0",
	         "BPBRM_VERBOSE=0",
	         "BPTM_VERBOSE=0",
	         "BPDM_VERBOSE=0",
	         "BPJOBD_VERBOSE=0",
	         "VAULT_VERBOSE=0",
	         "PEM_VERBOSE = -1",
	         "JM_VERBOSE = -1",
	         "RB_VERBOSE = -1",
	         "CLI_RL_RL0 = 0\t1\t2\t", //tab separated values
	         "CLI_RL_RL1 = 1\t2\t2\t",
	         "CLI_RL_RL2 = 2\t3\t2\t",
	         "CLI_RL_RL3 = 3\t1\t3\t",
	         "CLI_RL_RL4 = 4\t2\t3\t",
	         "CLI_RL_RL5 = 5\t3\t3\t",
	         "CLI_RL_RL6 = 6\t6\t3\t",
	         "CLI_RL_RL7 = 7\t9\t3\t",
	         "CLI_RL_RL8 = 8\t1\t4\t",
	         "CLI_RL_RL9 = 9\t-1\t-1\t",
	         "CLI_RL_RL10 = 10\t-1\t-1\t",
	         "CLI_RL_RL11 = 11\t-1\t-1\t",
	         "CLI_RL_RL12 = 12\t-1\t-1\t",
	         "CLI_RL_RL13 = 13\t-1\t-1\t",
	         "CLI_RL_RL14 = 14\t-1\t-1\t",
	         "CLI_RL_RL15 = 15\t-1\t-1\t",
	         "CLI_RL_RL16 = 16\t-1\t-1\t",
	         "CLI_RL_RL17 = 17\t-1\t-1\t",
	         "CLI_RL_RL18 = 18\t-1\t-1\t",
	         "CLI_RL_RL19 = 19\t-1\t-1\t",
	         "CLI_RL_RL20 = 20\t-1\t-1\t",
	         "CLI_RL_RL21 = 21\t-1\t-1\t",
	         "CLI_RL_RL22 = 22\t-1\t-1\t",
	         "CLI_RL_RL23 = 23\t-1\t-1\t",
	         "CLI_RL_RL24 = 24\t-1\t-1\t",
	         "CLI_RL_RL25 = 25\t0\t1\t",
	         "CLI_RL_RL26 = 26\t-1\t-1\t",
	         "CLI_RL_RL27 = 27\t-1\t-1\t",
	         "CLI_RL_RL28 = 28\t-1\t-1\t",
	         "CLI_RL_RL29 = 29\t-1\t-1\t",
	         "CLI_RL_RL30 = 30\t-1\t-1\t",
	         "CLI_RL_RL31 = 31\t-1\t-1\t",
	         "CLI_RL_RL32 = 32\t-1\t-1\t",
	         "CLI_RL_RL33 = 33\t-1\t-1\t",
	         "CLI_RL_RL34 = 34\t-1\t-1\t",
	         "CLI_RL_RL35 = 35\t-1\t-1\t",
	         "CLI_RL_RL36 = 36\t-1\t-1\t",
	         "CLI_RL_RL37 = 37\t-1\t-1\t",
	         "CLI_RL_RL38 = 38\t-1\t-1\t",
	         "CLI_RL_RL39 = 39\t-1\t-1\t",
	         "CLI_RL_RL40 = 40\t-1\t-1\t",
	         "CLI_RL_RL41 = 41\t-1\t-1\t",
	         "CLI_RL_RL42 = 42\t-1\t-1\t",
	         "CLI_RL_RL43 = 43\t-1\t-1\t",
	         "CLI_RL_RL44 = 44\t-1\t-1\t",
	         "CLI_RL_RL45 = 45\t-1\t-1\t",
	         "CLI_RL_RL46 = 46\t-1\t-1\t",
	         "CLI_RL_RL47 = 47\t-1\t-1\t",
	         "CLI_RL_RL48 = 48\t-1\t-1\t",
	         "CLI_RL_RL49 = 49\t-1\t-1\t",
	         "CLI_RL_RL50 = 50\t-1\t-1\t",
	         "CLI_RL_RL51 = 51\t-1\t-1\t",
	         "CLI_RL_RL52 = 52\t-1\t-1\t",
	         "CLI_RL_RL53 = 53\t-1\t-1\t",
	         "CLI_RL_RL54 = 54\t-1\t-1\t",
	         "CLI_RL_RL55 = 55\t-1\t-1\t",
	         "CLI_RL_RL56 = 56\t-1\t-1\t",
	         "CLI_RL_RL57 = 57\t-1\t-1\t",
	         "CLI_RL_RL58 = 58\t-1\t-1\t",
	         "CLI_RL_RL59 = 59\t-1\t-1\t",
	         "CLI_RL_RL60 = 60\t-1\t-1\t",
	         "CLI_RL_RL61 = 61\t-1\t-1\t",
	         "CLI_RL_RL62 = 62\t-1\t-1\t",
	         "CLI_RL_RL63 = 63\t-1\t-1\t",
	         "CLI_RL_RL64 = 64\t-1\t-1\t",
	         "CLI_RL_RL65 = 65\t-1\t-1\t",
	         "CLI_RL_RL66 = 66\t-1\t-1\t",
	         "CLI_RL_RL67 = 67\t-1\t-1\t",
	         "CLI_RL_RL68 = 68\t-1\t-1\t",
	         "CLI_RL_RL69 = 69\t-1\t-1\t",
	         "CLI_RL_RL70 = 70\t-1\t-1\t",
	         "CLI_RL_RL71 = 71\t-1\t-1\t",
	         "CLI_RL_RL72 = 72\t-1\t-1\t",
	         "CLI_RL_RL73 = 73\t-1\t-1\t",
	         "CLI_RL_RL74 = 74\t-1\t-1\t",
	         "CLI_RL_RL75 = 75\t-1\t-1\t",
	         "CLI_RL_RL76 = 76\t-1\t-1\t",
	         "CLI_RL_RL77 = 77\t-1\t-1\t",
	         "CLI_RL_RL78 = 78\t-1\t-1\t",
	         "CLI_RL_RL79 = 79\t-1\t-1\t",
	         "CLI_RL_RL80 = 80\t-1\t-1\t",
	         "CLI_RL_RL81 = 81\t-1\t-1\t",
	         "CLI_RL_RL82 = 82\t-1\t-1\t",
	         "CLI_RL_RL83 = 83\t-1\t-1\t",
	         "CLI_RL_RL84 = 84\t-1\t-1\t",
	         "CLI_RL_RL85 = 85\t-1\t-1\t",
	         "CLI_RL_RL86 = 86\t-1\t-1\t",
	         "CLI_RL_RL87 = 87\t-1\t-1\t",
	         "CLI_RL_RL88 = 88\t-1\t-1\t",
	         "CLI_RL_RL89 = 89\t-1\t-1\t",
	         "CLI_RL_RL90 = 90\t-1\t-1\t",
	         "CLI_RL_RL91 = 91\t-1\t-1\t",
	         "CLI_RL_RL92 = 92\t-1\t-1\t",
	         "CLI_RL_RL93 = 93\t-1\t-1\t",
	         "CLI_RL_RL94 = 94\t-1\t-1\t",
	         "CLI_RL_RL95 = 95\t-1\t-1\t",
	         "CLI_RL_RL96 = 96\t-1\t-1\t",
	         "CLI_RL_RL97 = 97\t-1\t-1\t",
	         "CLI_RL_RL98 = 98\t-1\t-1\t",
	         "CLI_RL_RL99 = 99\t-1\t-1\t",
	         "CLI_RL_RL100 = 100\t-1\t-1\t",
	         "CLI_RL_RL101 = 101\t-1\t-1\t",
	         //SERVER only end
        	 //CCOM only
        	 "USE_VXSS=PROHIBITED",
        	 "USE_FILE_CHG_LOG = NO",
                 "ENABLE_ROBUST_LOGGING= NO",
        	 "MAX_VAULT_JOBS=50",
        	 "RESTORE_PRIORITY=99999",
             //VxMSCS_GENL_BEGIN, VxMSCS
        	 "SHAREPOINTV2_USERID",
        	 "SHAREPOINTV2_PASSWORD",
        	 "SHAREPOINTV2_PASSWORD_KEY",
             "SHAREPOINTV2_DBCC_CHK_PREBKUP= 0",
             "SHAREPOINTV2_DBCC_CONT_ONERR = 1",
			 "SHAREPOINTV2_DBCC_CHK_POSTBKUP = 0",
			 "SHAREPOINT_GRANULAR_PROXY_SERVER",
         	 //VxMSCS_GENL_END, VxMSCS
        	 //Advanced Client
             "DEFAULT_CONNECT_OPTIONS= 0 0 0",
             //NBU_PROP_TLAB_BEGIN, Shared Storage
        	 "UNRESTRICTED_SHARING = NO",
        	 "SHAREDDISK_MOUNT_POINT = /nbushareddisk",
        	 //NBU_PROP_TLAB_END, Shared Storage
        	 //NBU_PROP_TLAB_BEGIN, Storage Server Configuration Wizard settings
        	 "NBUFS_DESTINATION_DSU=None",
        	 "NBUFS_RETENTION_LEVEL=0",
        	 "NBUFS_DUP_TSU_TO_DSU=NO",
        	 //NBU_PROP_TLAB_END, Storage Server Configuration Wizard settings
        	 //NBU_PROP_TLAB_BEGIN, FlashBackup
        	 "FATPIPE_USAGE_PREFERENCE=Preferred",
        	 "FATPIPE_WAIT_PERIOD=15",
        	 "FATPIPE_RESTORE_WAIT_PERIOD=5",
        	 //NBU_PROP_TLAB_END, FlashBackup
        	 //NBU_PROP_TLAB_BEGIN, Clean up Settings
        	 "CLEANUP_INTERVAL=12",
        	 //NBU_PROP_TLAB_END, Clean up Settings
        	 //NBU_PROP_TLAB_BEGIN, Catalog
        	 "CATALOG_CLEANUP_WAIT=60",
        	 //NBU_PROP_TLAB_END, Catalog
        	 //NBU_PROP_TLAB_BEGIN, IP Network
        	 "REVERSE_NAME_LOOKUP=ALLOWED",
        	 "IP_ADDRESS_FAMILY=AF_INET",
		 //NBU_PROP_TLAB_END, IP Network
		// NBU_PROP_TLAB_BEGIN, SLP
		"SLP.MIN_SIZE_PER_DUPLICATION_JOB=8 GB",
		"SLP.MAX_SIZE_PER_DUPLICATION_JOB=100 GB",
		"SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB=100 GB",
		"SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB=50",
		"SLP.MIN_IMAGES_PER_IMPORT_JOB=1",
		"SLP.MAX_IMAGES_PER_IMPORT_JOB=250",
		"SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB=30 minutes",
		"SLP.JOB_SUBMISSION_INTERVAL=5 minutes",
		"SLP.IMAGE_PROCESSING_INTERVAL=5 minutes",
		"SLP.CLEANUP_SESSION_INTERVAL=24 hours",
		"SLP.IMAGE_EXTENDED_RETRY_PERIOD=2 hours",
		"SLP.VERSION_CLEANUP_DELAY=14 days",
		"SLP.TAPE_RESOURCE_MULTIPLIER=2",
		"SLP.DISK_RESOURCE_MULTIPLIER=2",
		"SLP.DUPLICATION_GROUP_CRITERIA=1",
		"SLP.WINDOW_CLOSE_BUFFER_TIME=15 minutes",
		"SLP.DEFERRED_DUPLICATION_OFFSET_TIME=4 hours",
		"SLP.AUTO_CREATE_IMPORT_SLP=1",
		"SLP.REPLICA_METADATA_CLEANUP_TIMER=0 hours",
		"SLP.PENDING_IMPORT_THRESHOLD=24 hours",
		"SLP.NOTIFICATIONS_ADDRESS",
		// NBU_PROP_TLAB_END, SLP
		"ENTERPRISE_VAULT_DBCC_CONT_ONERR=1", 
        // NBU_PROP_TLAB_BEGIN, Authentication
        "GUI_IDLE_TIMEOUT=0",
        "GUI_MAX_LOGIN_ATTEMPTS=0",
        "GUI_ACCOUNT_LOCKOUT_DURATION=0",
        // NBU_PROP_TLAB_END, Authentication
        //NBU_PROP_TLAB_BEGIN, Resource Limit
 		" JOB_PRIORITY =0 0 90000 90000 90000 90000 85000 85000 80000 80000 80000 80000 75000 75000 70000 70000 50000 50000 45000"	
		  //NBU_PROP_TLAB_END, Resource Limit
      };
    	return defaultPropsArray;
  	}
	
	/**
	 * Holds the portal taken in the most recent constructor call, or null before any HPDManager
	 * exists.
	 */
	public static ServerPortal getServerPortal(){
		return serverPortal_;
	}
}

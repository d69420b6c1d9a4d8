/*
 * Builds and holds the session configuration for a backup, archive and restore client view, owned
 * by a JBP parent that supplies platform, paths, user and connection details. The constructor gets
 * a BARDelegate from the server portal, then my_init works out home and install paths, reads the
 * user's rights from the server, and reads system-level and user-level bp.conf (plus bp.ini on
 * Windows) through the delegate into layered Properties. From those it fills the server, client
 * and policy-type lists. Callers then read and change the selected server, source and destination
 * clients, policy and workload types, and the cached real home and current directory. Policy and
 * workload changes each notify at most one registered listener.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AppsPermission;
import vrts.nbu.LoginBannerDialogInvoker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NBUConstants;
import vrts.shared.server.Constants;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

/**
 Class that gets configuration info for JBP
 */

public class JBPConfig implements Constants, NBUConstants, LocalizedConstants, ClientConstants {
	/**
	 * Static, so each JBPConfig built overwrites it in my_init, and getFileSeparator() returns the
	 * value set by the latest instance to every caller.
	 */
	private static String m_strFileSeparator = "";
	private static String m_strUnixFileSeparator = "/";
	private String client_ = "";
	private String m_connectedToHost = "";
	private boolean m_blFastLoad = false;
	private int m_intDebugLevel = 0;
	private boolean m_bNonRootAdmin = false;
	private int m_intUserLevel = 0;
	/**
	 * Set through setInfoPanel; getRestoreTo reads the destination from it, so it must be set
	 * before that call.
	 */
	private OVInfoPanel m_infoPanel = null;
	private JBP m_ovParent;
	private boolean m_blRootUser = false;
	/**
	 * Becomes true as soon as readConfFile receives at least one line from any configuration file,
	 * whatever that line holds; it is passed on to BplistCommandParams.
	 */
	private boolean m_blConfigurationOk = false;
	/**
	 * User switch read by getResolveLinks; even when true, links resolve only if the client
	 * matches the connected host.
	 */
	private boolean m_bResolveLinks = true;

	/**
	 * PC user names treated as root, compared after any domain prefix up to a backslash is
	 * removed; only these two exact spellings match.
	 */
	private static final String ROOT_PC_1 = "administrator";
	private static final String ROOT_PC_2 = "Administrator";
	private static final String WINDOWS_CYVIRA = "CyviRa";
	private static final String UNIX_CYVIRA = "cyvira";
	private static final String WINDOWS_LOGS = "Logs";
	private static final String UNIX_LOGS = "logs";
	private static final String ROOT_UNIX = "root";

	/**
	 * File names appended to the system directory (m_strOpenV) or the user home (m_strHomeDef) by
	 * getConfigurationFile and getIniFile.
	 */
	private String m_strConfigFile = "bp.conf";
	private String m_strIniFile = "bp.ini";

	/**
	 * Install directory with a trailing separator. my_init replaces it with the parent's base path
	 * plus the platform's directory name, and it prefixes the config, bin and log paths.
	 */
	private String m_strOpenV = "/usr/openv/cyvira/";

	private boolean m_blPC = true;
	private boolean m_blWindows = false;
	private int m_intServerPort = -1;

	private String m_strHome = "";
	private String m_strRestoreHome = "";
	private String m_strCurrentDirectory = "";
	private String m_strTmp = "/tmp/";

	private String m_strHomeDef = "/";
	/**
	 * Caches of server-resolved directories, filled on the first call to getRestoreHome and
	 * getCurrentDirectory; null means not resolved yet.
	 */
	private String realDir_ = null;
	private String realCurrentDir_ = null;

	private boolean m_blAllowArchive = false;
	private boolean m_blAllowBackup = false;
	private boolean m_blAllowRestore = false;
	private boolean m_blRawPartitions = false;
	/**
	 * Browse limit in days from INITIAL_BROWSE_SEARCH_LIMIT, and the date that many days before
	 * the configuration was read; zero means no limit.
	 */
	private long m_longBrowseSearchLimit = 0;
	private Date m_dtBrowseSearchLimit = null;

	private String m_strNBVM_Dir_Pre = "/usr/openv/";
	private int m_backupType = 1;
	private boolean m_blAllowDFS = false;
	private boolean m_blAllowLotusNotes = true;
	/**
	 * Property keys shared by the file readers and readConfiguration. Numbered entries are stored
	 * as label plus index, such as SERVER0 or CLIENT1, and the matching COUNT key holds how many
	 * there are.
	 */
	private static String SERVER_LABEL = "SERVER";
	private static String CLIENT_LABEL = "CLIENT";
	private static String CLIENT_NAME_LABEL = "CLIENTNAME";
	private static String MASTER_LABEL = "MASTER";
	private static String BROWSER_LABEL = "BROWSER";
	private static String CLIENT_COUNT_LABEL = "CLIENT_COUNT";
	private static String SERVER_COUNT_LABEL = "SERVER_COUNT";
	private static String INITIAL_BROWSE_SEARCH_LIMIT_LABEL = "INITIAL_BROWSE_SEARCH_LIMIT";
	String m_strServerSnapshot = "";
	int m_intServersSnapshot = 0;
	String m_strClientSnapshot = "";
	int m_intClientsSnapshot = 0;
	String m_strRestoreToSnapshot = "";
	int m_intClientsRestoreSnapshot = 0;
	int m_intTypeOfClientSnapshot = 0;
	boolean m_blRefreshRequired = false;
	/**
	 * Quote character for the platform: a double quote on PC and a single quote otherwise, chosen
	 * after my_init has read the PC flag.
	 */
	private String quoteString_ = null;
	/**
	 * servers_ holds the master first when one is configured, so resetServer selects it; the
	 * source and destination lists share the same Client objects added by the readers.
	 */
	private Vector<Client> servers_ = new Vector<>(14);
	private Vector<Client> sourceClients_ = new Vector<>(14);
	private Vector<Client> destinationClients_ = new Vector<>(14);
	/**
	 * Allowed values for setPolicyType and setWorkloadType; those setters ignore a value that is
	 * not in these lists.
	 */
	private Vector<String> policyTypes_ = new Vector<>(15);
	private Vector<String> workloadTypes_ = new Vector<>(6);

	String serverName_ = null;
	String sourceClient_ = null;
	String destinationClient_ = null;
	String policyType_ = null;
	String workloadType_ = null;
	/**
	 * Policy type selected at the end of my_init. It changes to CTST_MS_Windows_NT on PC, or to
	 * CTST_OS_2 when SystemStrings.getOS() returns 3.
	 */
	String defaultClient_ = CTST_Standard;
	/**
	 * Client lists cached per server name, filled by getClientList and getClientListFromCore;
	 * callers receive the cached Vector itself, so changes they make show up in later calls.
	 */
	private HashMap<String,Vector<Client>> clientHash = new HashMap<>();
        public BARDelegate barDelegate;
	/**
	 * One listener slot each; adding a listener replaces the previous one.
	 */
	private ActionListener policyTypeListener = null;
	private ActionListener workloadTypeListener = null;

	/**
	 * Construct an instance.
	 * 
	 * @param name The application name.
	 * @param server_port Server Port.
	 * @exception GUIInitializationException Error during initialization.
	 */
	public JBPConfig(String name, JBP xbp, int screensize, int server_port) throws GUIInitializationException {

		// Set first because getUIArgumentSupplier and my_init both read from the parent.
		m_ovParent = xbp;

		m_intServerPort = server_port;
                // The delegate is created before my_init because readAuthorizations and the
                // configuration readers call the server through it.
                barDelegate = PortalControl.getServerPortal( getUIArgumentSupplier()) .getBARDelegate();
		my_init(screensize);

		// Runs after my_init, which sets m_blPC from the parent.
		if (m_blPC) {
			quoteString_ = "\"";
		} else {
			quoteString_ = "'";
		}

		// The debug level is copied only after my_init, so during construction the debug printing
		// in my_init and the file readers tests the initial value 0.
		m_intDebugLevel = m_ovParent.getDebugLevel();

		// Passes the bin directory under m_strOpenV and the Windows flag to the login banner
		// helper.
		LoginBannerDialogInvoker.setNBBinPath(getCyviraBinPath());
		LoginBannerDialogInvoker.setIsOSWindows(m_blWindows);
	}

	/**
	 * Order matters here. Paths come first because readConfiguration builds file names from
	 * m_strOpenV and m_strHomeDef. Rights come before the policy list because isRootUser depends
	 * on readAuthorizations. The login-host fallback for the client comes last, after any
	 * configured CLIENTNAME has been applied.
	 */
	private void my_init(int screensize) throws GUIInitializationException {

		SystemStrings sstr = new SystemStrings(false);
		int osName = sstr.getOS();

		m_blPC = m_ovParent.getPC();
		m_strFileSeparator = m_ovParent.getFileSeparator();
		// m_blWindows follows the PC flag; nothing else in this class sets it.
		if (m_blPC) {
			m_blWindows = true;
		}

		m_strNBVM_Dir_Pre = m_ovParent.getBasePath();

		// The parent's base path is used as given; this step adds no separator between it and the
		// directory name.
		if (!m_blWindows) {
			m_strOpenV = m_strNBVM_Dir_Pre + UNIX_CYVIRA + m_strFileSeparator;
		} else {
			m_strOpenV = m_strNBVM_Dir_Pre + WINDOWS_CYVIRA + m_strFileSeparator;
		}

		// The non-PC home comes from the parent and always ends with the separator; an empty home
		// becomes just the separator, which is the root.
		if (!m_blPC) {
			m_strHomeDef = m_ovParent.getUserHome();
			if (m_strHomeDef.length() > 0) {
				if (!m_strHomeDef.endsWith(m_strFileSeparator)) {
					m_strHomeDef = m_strHomeDef + m_strFileSeparator;
				}
			} else {

				m_strHomeDef = m_strHomeDef + m_strFileSeparator;
			}

			// An empty current directory is left as is, so getCurrentDirectory later falls back to
			// the home.
			m_strCurrentDirectory = sstr.getCurrentDirectory();
			if (m_strCurrentDirectory.length() > 0) {
				if (!m_strCurrentDirectory.endsWith(m_strFileSeparator)) {
					m_strCurrentDirectory = m_strCurrentDirectory + m_strFileSeparator;
				}
			}
		} else {
			// On PC the default home is the UNIX-style root "/".
			if (m_blWindows) {
				m_strHomeDef = m_strUnixFileSeparator;
			}
		}

		//
		// need to make sure there is a trailing separator on the homes
		//
		if (m_strHomeDef.length() > 0 && !m_blWindows) {
			if (!m_strHomeDef.endsWith(m_strFileSeparator)) {
				m_strHomeDef = m_strHomeDef + m_strFileSeparator;
			}
		}

		// The login user comes from the subject. On PC the name is cut after the first backslash,
		// so DOM\Administrator counts as root while ADMINISTRATOR does not.
		String theUser = AuthenticationUtil.getUserName(getUIArgumentSupplier().getSubject());
		if (m_ovParent.getPC()) {
			// on PC
			String userName = theUser;
			int bsIndex = theUser.indexOf("\\");
			if (bsIndex >= 0) {
				userName = theUser.substring(bsIndex + 1);
			}
			m_blRootUser = (userName.equals(ROOT_PC_1) || userName.equals(ROOT_PC_2)) ? true : false;
		} else {
			// on UNIX
			m_blRootUser = ((theUser.equals(ROOT_UNIX))) ? true : false;
		}

		m_ovParent.showStatus(LAB_READING8);
		// Must run before the policy list is built, because the AFS and DFS entries depend on
		// isRootUser(), which reads the flags set here.
		readAuthorizations();

		String basePath = m_ovParent.getBasePath();
		if (!basePath.endsWith(m_strFileSeparator)) {
			basePath = basePath + m_strFileSeparator;
		}

		if (m_intDebugLevel > 0) {
			System.out.println("System: " + sstr.getSystemDetails());
			System.out.println("        " + sstr.getVendorDetails());
			System.out.println("        " + sstr.getJavaSetup());
			System.out.println("        " + sstr.getUserSetup());
			System.out.println("HOME From Server=" + m_strHomeDef);
		}

		m_ovParent.showStatus(LAB_READING9);
		// Reads the system files and then the user files, and fills servers_, both client lists,
		// client_ and the browse limit.
		readConfiguration();

		// Option bit 1 selects the user's logs directory under user_ops as the temporary
		// directory.
		m_strTmp = getLogDirectory(1);

		// Entries are added in display order. Some appear only for root or administrator users,
		// only when a matching extension reports itself installed, or only when feature toggle 1
		// is on for the configured client.
		if (isRootUser()) {
			policyTypes_.addElement(CTST_AFS);
		}
		policyTypes_.addElement(CTST_Apollo_wbak);
		policyTypes_.addElement(CTST_Auspex_FastBackup);
		policyTypes_.addElement(CTST_NBU_CATALOG);
		if (DB2Delegate.isInstalled()) {
			policyTypes_.addElement(CTST_DB2);
		}

		// Add DFS
		if (isRootUser() && m_blAllowDFS) {
			policyTypes_.addElement(CTST_DFS);
		}

		policyTypes_.addElement(CTST_FlashBackup);
		policyTypes_.addElement(CTST_FBU_WINDOWS);
		policyTypes_.addElement(CTST_DataStore);
        policyTypes_.addElement(CTST_EV_POLICY);
		// Add Lotus Notes
		if (m_blAllowLotusNotes) {
			policyTypes_.addElement(CTST_Lotus_Notes);
		}

		policyTypes_.addElement(CTST_MS_Exchange);
		policyTypes_.addElement(CTST_HyperV);
		policyTypes_.addElement(CTST_MS_SharePoint);
		policyTypes_.addElement(CTST_MS_Windows_NT);
		policyTypes_.addElement(CTST_NDMP);
		policyTypes_.addElement(CTST_NetWare);
		
		// Add Oracle
		if (OraclePortal.isInstalled()) {
			policyTypes_.addElement(CTST_Oracle);
		}

		policyTypes_.addElement(CTST_OS_2);
		policyTypes_.addElement(CTST_PureDisk_Export);
		policyTypes_.addElement(CTST_SplitMirror);
		policyTypes_.addElement(CTST_Standard);
		policyTypes_.addElement(CTST_VMWare);
		policyTypes_.addElement(CTST_BigData);
        policyTypes_.addElement(CTST_Hypervisor);
        workloadTypes_.addElement(CTST_Nutanix);
        // At this point client_ holds only a configured CLIENTNAME, which may be empty; the
        // fallback to the login host happens below.
        if(FeatureToggle.isFeatureEnabled(1, getActualClient())){   
            policyTypes_.addElement(CTST_UniversalShare);
        }
       if(FeatureToggle.isFeatureEnabled(1, getActualClient())){   
            policyTypes_.addElement(CTST_NAS_Data_Protection);
        }

		// setPolicyType takes effect here because all three candidate defaults are always added to
		// policyTypes_ above.
		if (m_blPC) {
			defaultClient_ = CTST_MS_Windows_NT;
		} else if (osName == 3) {
			defaultClient_ = CTST_OS_2;
		}
		setPolicyType(defaultClient_);

		// Without a configured CLIENTNAME, the login host becomes the client. It is appended to
		// both client lists as one shared Client and selected as both source and destination.
		m_connectedToHost = AuthenticationUtil.getLoginHostName(getUIArgumentSupplier().getSubject());
		if (client_.length() == 0) {
			client_ = m_connectedToHost;
			Client entry = new Client(client_);

			sourceClients_.addElement(entry);
			destinationClients_.addElement(entry);
			setSourceClient(client_);
			setDestinationClient(client_);
		}
		// Selects the first server, which is the master when one was configured; with no servers
		// the server name stays null.
		resetServer();

	} // my_init


	public int getDebugLevel() {
		return (m_intDebugLevel);
	}

	public void setDebugLevel(int level) {
		m_intDebugLevel = level;
	}

	public int getUserLevel() {
		return (m_intUserLevel);
	}

	public boolean getRawPartitions() {
		return (m_blRawPartitions);
	}

	public String getNBVM_Dir_Pre() {
		return (m_strNBVM_Dir_Pre);
	}

	public boolean getFastLoad() {
		return (m_blFastLoad);
	}

	public boolean getPC() {
		return (m_blPC);
	}

	/**
	 Get the effective user's home directory.
	 
	 @return The home directory.
	 */
	public String getHome() {
		String home = m_strHome;
		if (m_strHome.length() == 0) {
			home = m_strHomeDef;
		}

		return home;
	}

	//
	// If no specific default restore home specified use getHome().
	// If not PC, the real directory is resolved from the server.
	//
	public String getRestoreHome() {
		// Falls back to getHome(). On non-PC the server-resolved form replaces it, and a trailing
		// separator is always ensured.
		String home = m_strRestoreHome;
		if (m_strRestoreHome.length() == 0) {
			home = getHome();
		}
		// realDir_ is resolved on the server by the first call, and later calls return that
		// cached value.
		if (!m_blPC) {
			if (realDir_ == null) {
				realDir_ = getRealDir(0, home);
			}
			home = realDir_;
		}

		if (!(home.endsWith(m_strFileSeparator))) {
			home = home + m_strFileSeparator;
		}

		return home;
	}


	/**
	 * A remote server, or an empty local current directory, falls back to getHome(). On non-PC the
	 * first result is resolved on the server and cached, so later calls ignore changes to the
	 * home; the trailing separator is added only on non-PC.
	 */
	public String getCurrentDirectory() {
		String currentDir = m_strCurrentDirectory;
		if (m_ovParent.isRemoteServer()) {
			currentDir = getHome();
		} else if (m_strCurrentDirectory.length() == 0) {
                    currentDir = getHome();
		}
		if (!m_blPC) {
			if (realCurrentDir_ == null) {
				realCurrentDir_ = getRealDir(0, currentDir);
			}
			currentDir = realCurrentDir_;
		}
		if (!(currentDir.endsWith(m_strFileSeparator)) && !m_blPC) {
			currentDir = currentDir + m_strFileSeparator;
		}
		return currentDir;
	}

	/**
	 * Get the path to the logs/jobs directory.
	 * 
	 * @return The "logs" or "jobs" directory, is defined in terms of the
	 * effective user name.
	 */
	public String getLogDirectory(int opt) {

		// Bit 1 of opt selects logs; otherwise the result is jobs. On non-Windows, user DOM\bob
		// gives m_strOpenV + "logs/user_ops/DOM/bob/logs/" with opt 1, and the same path ending in
		// "jobs/" with opt 0 or 2.
		String m_userName = m_ovParent.getUser();
		String m_logs = "";

		// Only a backslash after the first character triggers the swap, and only on non-Windows.
		if ((m_userName.indexOf("\\") > 0) && (!m_blWindows)) {
			// replaceAll takes a regex, so the four-backslash literal is a pattern that matches
			// one backslash.
			m_userName = m_userName.replaceAll("\\\\", m_strUnixFileSeparator);
		}

		if (m_blWindows) {
			m_logs = WINDOWS_LOGS;
		} else {
			m_logs = UNIX_LOGS;
		}

		if ((opt & 1) == 1) {
			return (m_strOpenV +
						  m_logs +
						  m_strFileSeparator +
						  "user_ops" +
						  m_strFileSeparator +
						  m_userName +
						  m_strFileSeparator +
						  "logs" +
						  m_strFileSeparator);
		} else {
			return (m_strOpenV +
						  m_logs +
						  m_strFileSeparator +
						  "user_ops" +
						  m_strFileSeparator +
						  m_userName +
						  m_strFileSeparator +
						  "jobs" +
						  m_strFileSeparator);

		}
	}

	/**
	 Get a temporary directory.
	 
	 @return The directory where temporary files can be created.
	 */
	public String getTmp() {
		return m_strTmp;
	}

	/**
	 Return the ability to perform full archives.
	 
	 @return true if archives can be done.
	 */
	public boolean allowArchive() {
		return m_blAllowArchive;
	}

	/**
	 Return the ability to perform date-based (Incremental or Full) Backups.
	 
	 @return true if date-based backups can be done.
	 */
	public boolean allowBackup() {
		// Archive rights imply backup rights.
		return (m_blAllowBackup || m_blAllowArchive);
	}

	/**
	 Return the ability to perform Restores.
	 
	 @return true if Restores can be performed.
	 */
	public boolean allowRestore() {
		return m_blAllowRestore;
	}

	/**
	 Return all available options for Microsoft's DFS.
	 
	 @return true if all DFS options can be enabled.
	 */
	public boolean allowDFS() {
		return m_blAllowDFS;
	}

	/**
	 Return all available options for Lotus Notes.
	 
	 @return true if all Lotus Notes options can be enabled.
	 */
	public boolean allowLotusNotes() {
		return m_blAllowLotusNotes;
	}

	/**
	 * Returns the base path to AFS backups.
	 * 
	 * @return The base path to AFS backups.
	 */
	public String getAFSBasePath() {
		// Uses the current source client, so client hostA gives "/AFS/hostA".
		StringBuffer strBuf = new StringBuffer(20);

		strBuf.append(m_strUnixFileSeparator);
		strBuf.append("AFS");
		strBuf.append(m_strUnixFileSeparator);
		strBuf.append(getClient());

		return strBuf.toString();
	}

	/**
	 * Returns the root directory. If the directory passed in is empty,
	 * "/" is used as the root directory.
	 * 
	 * @param str The dir to be used as the root.
	 * 
	 * @return str if it is not empty, else "/" (unix file separator)
	 */
	public String getRootDirectory(String str) {
		if (str.length() == 0) {
			str = m_strUnixFileSeparator;
		}
		return (str);
	}
	
	/**
	 Returns the user's home directory as reported by the parent.
	 
	 @return The user's home directory.
	 */
	public String getUserHome() {
		String str = m_ovParent.getUserHome();
		return (str);
	}

	/**
	 * Returns def when str is not a number in the given radix; for example, "7d" with def 0 gives
	 * 0.
	 */
	private long parseLong(String str, int radix, long def) {
		long res = 0;

		try {
			res = Long.parseLong(str, radix);
		} catch (NumberFormatException e) {
			res = def;
		}

		return res;
	}

	// Returns the "real" directory name as resolved by the server,
	// or the given name if the server call fails.
	public String getRealDir(int opt, String filename) {
            String realDir = filename;
            try {
                realDir=barDelegate.fetchRealDirName(filename);
            } catch (PortalException e) {
                Debug.println("JBPConfig: Caught PortalException in getRealDir()");                
            }
            return realDir;            
	} // getRealDir()

	/**
	 * Per-type rights come from the server first, and an administrator check may then grant all
	 * four. Without an argument supplier, every right stays false.
	 */
	private void readAuthorizations() {
		UIArgumentSupplier argSup = getUIArgumentSupplier();

		if (argSup != null) {
			RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(argSup.getSubject(), argSup.getServerName());
			ServerPacket packet = rbsAgent.getVxssInfo();
			// Assume Non Root Administrator is false by default
			boolean adminAllowed = false;
			m_bNonRootAdmin = adminAllowed;
			m_blAllowBackup = getAuthorization("BU");
			m_blAllowArchive = getAuthorization("ARC");
			m_blAllowRestore = getAuthorization("ENDUSER");
			m_blRawPartitions = getAuthorization("RAWPART");

			// A null packet or a non-zero status skips the administrator check and leaves the
			// per-type rights in place.
			if (packet != null
					&& packet.getStatusCode() == 0) {
				// Packet returned from queries is valid.
				boolean enhAuthConfigured = false;
				// AppsPermission is consulted in every case except when isNbacConfigured holds:
				// when enhanced auth is not configured, when it denies admin privileges, and also
				// when it grants them, in which case AppsPermission's answer replaces that grant.
				if (rbsAgent.isNbacConfigured(packet)) {
					// NBAC configured: admin is allowed
                            adminAllowed = true;                    
				} else if (rbsAgent.isEnhAuthConfigured(packet)) {
					adminAllowed = rbsAgent.hasEnhAuthAdminPrivileges(packet);
					enhAuthConfigured = adminAllowed;
				}

				if (!adminAllowed || enhAuthConfigured) {
					AppsPermission appsPerm = new AppsPermission(argSup);
					adminAllowed = appsPerm.hasAdminPrivileges();
				}
			}

			if (adminAllowed) {
				// Administrator - grant all permissions
				m_bNonRootAdmin = adminAllowed && !m_blRootUser;
				m_blAllowBackup = adminAllowed;
				m_blAllowArchive = adminAllowed;
				m_blAllowRestore = adminAllowed;
				m_blRawPartitions = adminAllowed;
			}
		}
	}

	/**
	 * Any PortalException is logged and counted as not authorized.
	 */
	private boolean getAuthorization(String authType) {
         boolean isAuthorized=false;  
         try {
             isAuthorized=barDelegate.isAuthorized(authType);
         } catch (PortalException e) {
             Debug.println("JBPConfig: Caught PortalException in getAuthorization");
         }
        return isAuthorized;
	}
        
	/**
	 * A PortalException becomes a GUIInitializationException, which propagates out of the
	 * constructor; the readers treat a null result as no lines.
	 */
	private String[] getConfigurationFromServer(String file_name, boolean isPC) throws GUIInitializationException {
            String[] confFromServer=null;
            try {                
                confFromServer=barDelegate.fetchConfigurationFromServer(file_name);
                return confFromServer;
            } catch (PortalException e) {
                System.out.println("JBPConfig:getConfigurationFromServer: " + e);
                System.out.println("JBPConfig:getConfigurationFromServer: " + file_name);
                throw new GUIInitializationException(e.getLocalizedMessage());
            }
	} // getConfigurationFromServer

	/**
	 * Files are read in this order: system conf, system ini, user conf, user ini. Each reader
	 * wraps the previous Properties as defaults, so a key set by a later file shadows the same key
	 * from an earlier one, and unset keys fall through. On non-Windows getIniFile returns null and
	 * the ini steps are skipped.
	 */
	private void readConfiguration() throws GUIInitializationException {
		// Read the system level configuration
		String conf_file = getConfigurationFile(0);
		String ini_file = getIniFile(0);
		Properties p = readConfiguration(conf_file, ini_file, null, true);

		// Read the user level configuration
		conf_file = getConfigurationFile(1);
		ini_file = getIniFile(1);
		p = readConfiguration(conf_file, ini_file, p, false);

		//
		// get server information
		//

		String value = p.getProperty(MASTER_LABEL);
		if ((value != null) && (value.length() > 0)) {
			servers_.addElement(new Client(value));
		}

		value = p.getProperty(BROWSER_LABEL);
		if ((value != null) && (value.length() > 0)) {
			// One Client object is shared by both lists.
			Client entry = new Client(value);

			sourceClients_.addElement(entry);
			destinationClients_.addElement(entry);
		}

		// get current client information
		value = p.getProperty(CLIENT_NAME_LABEL);
		if ((value != null) && (value.length() > 0)) {
			client_ = value;
			setSourceClient(value);
			setDestinationClient(value);
		}

		value = p.getProperty(INITIAL_BROWSE_SEARCH_LIMIT_LABEL);
		if (value != null && value.length() > 0) {
			// Counts days back from now; for example, "7" gives now minus 7 × 86,400,000 =
			// 604,800,000 ms. The product is computed as a long. A non-numeric value parses to 0,
			// which getInitialBrowseSearchLimit treats as no limit.
			m_longBrowseSearchLimit = parseLong(value, 10, 0);
			Date tmp_date = new Date();
			long tmp_time = tmp_date.getTime();
			tmp_time -= m_longBrowseSearchLimit * 24 * 60 * 60 * 1000;
			m_dtBrowseSearchLimit = new Date(tmp_time);
		}

		value = p.getProperty(SERVER_COUNT_LABEL);
		if ((value != null) && (value.length() > 0)) {
			int countServers = Integer.parseInt(value);

			// Indices run from 0 to the count minus 1, matching the SERVERn keys written by the
			// readers.
			for (int i = 0; i < countServers; i++) {
				servers_.addElement(new Client(p.getProperty(SERVER_LABEL + i)));
			}
		}

		value = p.getProperty(CLIENT_COUNT_LABEL);
		if ((value != null) && (value.length() > 0)) {
			int countClients = Integer.parseInt(value);

			// Each numbered client is appended to both lists as one shared object.
			for (int i = 0; i < countClients; i++) {
				Client entry = new Client(p.getProperty(CLIENT_LABEL + i));

				sourceClients_.addElement(entry);
				destinationClients_.addElement(entry);
			}
		}

	} // readConfiguration

	private Properties readConfiguration(String conf_file, String ini_file, Properties p, boolean system_config)
			throws GUIInitializationException {
		// Bit 4 of the debug level prints each layer as it is read.
		p = readConfFile(conf_file, p, system_config);
		if ((m_intDebugLevel & 4) == 4) {
			System.out.println("conf properties = " + p);
		}
		if (ini_file != null) {
			p = readIniFile(ini_file, p, system_config);
			if ((m_intDebugLevel & 4) == 4) {
				System.out.println("ini properties = " + p);
			}
		}
		return (p);
	}

	/**
	 * Always returns a new layer over p. Lines are trimmed; blank lines and lines starting with
	 * ";" are skipped, and "[name]" starts a section. Only the system file stores anything here:
	 * for the user file every put is skipped, which leaves an empty layer.
	 */
	private Properties readIniFile(String ini_file, Properties p, boolean system_config) throws GUIInitializationException {
		String current_section = "";
		int loop = 0;
		int countServers = 0;
		int countClients = 0;

		if (p == null) {
			p = new Properties();
		} else {
			p = new Properties(p);
		}

		String[] fromServer = getConfigurationFromServer(ini_file, m_blPC);
		if (fromServer != null) {
			while (loop < fromServer.length) {
				String read_line = fromServer[loop].trim();

				if ((m_intDebugLevel & 4) == 4) {
					System.out.println(ini_file + " NBIni:" + loop + ": " + read_line);
				}

				if ((read_line.length() > 0) && (!read_line.startsWith(";"))) {
					if (read_line.startsWith("[") && read_line.endsWith("]")) {
						current_section = read_line;
						if ((m_intDebugLevel & 4) == 4) {
							System.out.println(ini_file + " NBIni: starting new section " + current_section);
						}
					} else {
						int index = read_line.indexOf("=");
						// A key=value line needs a non-empty name and a non-empty value; for
						// example, "server=" is ignored.
						if (index > 0 && (index + 1) < read_line.length()) {
							String name = read_line.substring(0, index).trim();
							String value = read_line.substring(index + 1).trim();

							if ((m_intDebugLevel & 4) == 4) {
								System.out.println("name = " + name + ", value = " + value);
							}

							// Sections are matched ignoring case. [bp] gives CLIENTNAME, [servers]
							// gives MASTER and numbered SERVERn, and [clients] gives BROWSER and
							// numbered CLIENTn; other sections and keys are ignored. For example,
							// two server lines under [servers] become SERVER0 and SERVER1 with a
							// count of 2.
							if (current_section.equalsIgnoreCase("[bp]")) {
								if (name.equalsIgnoreCase(CLIENT_NAME_LABEL)) {
									if (system_config) {
										p.put(CLIENT_NAME_LABEL, value);
									}
								}
							} else if (current_section.equalsIgnoreCase("[servers]")) {
								if (system_config) {
									if (name.equalsIgnoreCase(MASTER_LABEL)) {
										p.put(MASTER_LABEL, value);
									} else if (name.equalsIgnoreCase(SERVER_LABEL)) {
										p.put(SERVER_LABEL + (countServers++), value);
									}
								}
							} else if (current_section.equalsIgnoreCase("[clients]")) {
								if (system_config) {
									if (name.equalsIgnoreCase(BROWSER_LABEL)) {
										p.put(BROWSER_LABEL, value);
									} else if (name.equalsIgnoreCase(CLIENT_LABEL)) {
										p.put(CLIENT_LABEL + (countClients++), value);
									}
								}
							}
						}
					}
				}
				loop++;
			}
		}

		// For the system file both counts are written even when they are zero.
		if (system_config) {
			p.put(SERVER_COUNT_LABEL, String.valueOf(countServers));
		}

		if (system_config) {
			p.put(CLIENT_COUNT_LABEL, String.valueOf(countClients));
		}

		return (p);
	} // readIniFile

	/**
	 * Each line is split at "=" into StringPlus tokens 0 and 1. In the system file the first
	 * SERVER line becomes MASTER and later ones become SERVER0, SERVER1 and so on. CLIENT_NAME
	 * lines are taken from both system and user files, and INITIAL_BROWSE_SEARCH_LIMIT only from
	 * the system file.
	 */
	private Properties readConfFile(String conf_file, Properties p, boolean system_config) throws GUIInitializationException {
		boolean got_m_tfServer = false;
		int loop = 0;
		int countServers = 0;
		int countClients = 0;

		String read_line = new String();
		String[] fromServer = getConfigurationFromServer(conf_file, m_blPC);

		if (p == null) {
			p = new Properties();
		} else {
			p = new Properties(p);
		}

		if (fromServer != null) {
			while (loop < fromServer.length) {
				if ((m_intDebugLevel & 4) == 4) {
					System.out.println(conf_file + " NBConf:" + loop + ": " + fromServer[loop]);
				}

				read_line = fromServer[loop];
				// Set for every line received, including blank ones.
				m_blConfigurationOk = true;

				StringPlus tmp_str = new StringPlus(read_line);
				if (tmp_str.length() > 0) {
					String key_word = tmp_str.getToken(0, "=");
					String value = tmp_str.getToken(1, "=");
					if (key_word.equals("SERVER") && system_config) {
						if (!got_m_tfServer) {
							got_m_tfServer = true;
							p.put(MASTER_LABEL, value);
						} else {
							p.put(SERVER_LABEL + (countServers++), value);
						}
					} else if (key_word.equals("CLIENT_NAME")) {
						p.put(CLIENT_LABEL + (countClients++), value);
					} else if (key_word.equals("INITIAL_BROWSE_SEARCH_LIMIT")) {
						if (system_config) {
							p.put(INITIAL_BROWSE_SEARCH_LIMIT_LABEL, value);
						}
					}
				}
				loop++;
			}
		}

		// Written only when non-zero, so otherwise a lower layer's count stays visible.
		if (countServers > 0) {
			p.put(SERVER_COUNT_LABEL, String.valueOf(countServers));
		}

		// The last CLIENT_NAME line becomes both BROWSER and CLIENTNAME and is dropped from the
		// numbered list. For example, lines a, b and c give CLIENT0=a, CLIENT1=b, BROWSER=c,
		// CLIENTNAME=c and CLIENT_COUNT=2.
		if (countClients > 0) {
			countClients--;
			String value = (String) p.remove(CLIENT_LABEL + countClients);
			p.put(BROWSER_LABEL, value);
			p.put(CLIENT_NAME_LABEL, value);
			p.put(CLIENT_COUNT_LABEL, String.valueOf(countClients));
		}

		return (p);
	} // readConfFile

	/**
	 Get the "current" client: the configured client name, or else the
	 host connected to.
	 
	 @return The current client name.
	 */
	public String getActualClient() {
		return client_;
	}

	public int getServerPort() {
		return m_intServerPort;
	}

	/**
	 Return the list of known servers.
	 
	 @return Vector of available servers
	 */
	public Vector<Client> getServers() {
		return servers_;
	}

	public void setServers(Vector<Client> servers) {
		servers_ = servers;
	}

	/**
	 Return the list of source clients.
	 
	 @return Vector of available source clients
	 */
	public Vector<Client> getSourceClients() {
		return sourceClients_;
	}

	public void setSourceClients(Vector<Client> sourceClients) {
		sourceClients_ = sourceClients;
	}

	/**
	 Return the list of destination clients.
	 
	 @return Vector of available destination clients
	 */
	public Vector<Client> getDestinationClients() {
		return destinationClients_;
	}

	public void setDestinationClients(Vector<Client> destinationClients) {
		destinationClients_ = destinationClients;
	}

	public String getRestoreTo() {
		// Needs setInfoPanel to have been called first.
		return m_infoPanel.getDestinationClient();
	}

	public boolean isRootUser() {
            // Administrators flagged by readAuthorizations count as root too.
            return (m_blRootUser || m_bNonRootAdmin);
	}

	public boolean isRootOnMasterServer() {
		return isRootUser() && isAServer();
	}

	// test if the connected host is one of the known servers
	public boolean isAServer() {

		// Matches the connected host against each known server: the names are equal ignoring case,
		// or one is the other plus a suffix that starts at its first dot. For example, connected
		// alpha.lab matches known alpha because the dot sits at index 5, the length of "alpha",
		// while alphabet.lab does not. The prefix tests are case-sensitive.
		boolean m_bIsAServer = false;

		for (int loop = 0; loop < servers_.size(); ++loop) {
			String knownServer = (servers_.elementAt(loop)).getName();
			if (m_connectedToHost.equalsIgnoreCase(knownServer)) {
				m_bIsAServer = true;
			} else if (m_connectedToHost.startsWith(knownServer)) {
				m_bIsAServer = (m_connectedToHost.indexOf('.') == knownServer.length());
			} else if (knownServer.startsWith(m_connectedToHost)) {
				m_bIsAServer = (knownServer.indexOf('.') == m_connectedToHost.length());
			}

			if (m_bIsAServer == true) {
				break;
			}
		}
		// Fallback: take the connected host's name before the first dot, pick the first known
		// server that starts with it, and compare the two hosts' resolved IP addresses. A lookup
		// failure prints the stack trace and leaves the result false. An empty connected host
		// yields no token, so nothing is compared.
		if (!m_bIsAServer) {
			String shortServerName = "";
			StringTokenizer multiTokenizer = new StringTokenizer(m_connectedToHost, ".");

			if (multiTokenizer.hasMoreTokens()) {
				shortServerName = multiTokenizer.nextToken();
			}

			String serverName = "";

			for (int loop = 0; loop < servers_.size() && !shortServerName.isEmpty(); ++loop) {
				String knownServer = (servers_.elementAt(loop)).getName();

				if (knownServer.startsWith(shortServerName)) {
					serverName = knownServer;
					break;
				}
			}

			if (!serverName.isEmpty()) {
				try {
					InetAddress connectedToAddress = InetAddress.getByName(m_connectedToHost);
					InetAddress knownServerAddress = InetAddress.getByName(serverName);

					if (connectedToAddress != null && knownServerAddress != null) {
						if (connectedToAddress.getHostAddress().equalsIgnoreCase(knownServerAddress.getHostAddress())) {
							Debug.println(connectedToAddress + " and " + knownServerAddress + " resolve to same IP address.");
							m_bIsAServer = true;
						}

					}

				} catch (UnknownHostException e) {
					e.printStackTrace();
				}

			}

		}

		return m_bIsAServer;
	}

	/**
	 Return the current policy type converted to an integer.
	 
	 @return Policy type converted to an integer
	 */
	public int getTypeOfClient() {
		// Standard, and any type not listed below, gives 0. UniversalShare gives 48 only while
		// feature toggle 1 is on for the configured client; otherwise it also ends at 0.
		int type = 0;

		String which = getPolicyType();

		if (!which.equals(CTST_Standard)) {
			if (which.equals(CTST_MS_Windows_NT)) {
				type = 13;
			} else if (which.equals(CTST_OS_2)) {
				type = 14;
			} else if (which.equals(CTST_Apollo_wbak)) {
				type = 3;
			} else if (which.equals(CTST_Auspex_FastBackup)) {
				type = 12;
			} else if (which.equals(CTST_MS_Exchange)) {
				type = 16;
			} else if (which.equals(CTST_FlashBackup)) {
				type = 20;
			} else if (which.equals(CTST_FBU_WINDOWS)) {
				type = 29;
			} else if (which.equals(CTST_NDMP)) {
				type = 19;
			} else if (which.equals(CTST_NetWare)) {
				type = 10;
			} else if (which.equals(CTST_AFS)) {
				type = 22;
			} else if (which.equals(CTST_SplitMirror)) {
				type = 21;
			} else if (which.equals(CTST_DFS)) {
				type = 23;
			} else if (which.equals(CTST_Lotus_Notes)) {
				type = 25;
			} else if (which.equals(CTST_Oracle)) {
				type = 4;
			} else if (which.equals(CTST_MS_SharePoint)) {
				type = 8;
			} else if (which.equals(CTST_EV_POLICY)) {
				type = 39;
			} else if (which.equals(CTST_DataStore)) {
				type = 24;
			} else if (which.equals(CTST_DB2)) {
				type = 18;
			} else if (which.equals(CTST_NBU_CATALOG)) {
				type = 35;
			} else if (which.equals(CTST_PureDisk_Export)) {
				type = 38;
			} else if (which.equals(CTST_VMWare)) {
				type = 40;
			} else if (which.equals(CTST_HyperV)) {
				type = 41;
			}else if (which.equals(CTST_BigData)) {
                type = 44;
			} else if(which.equals(CTST_Hypervisor)) {
                type = 47;
                        } else if (which.equals(CTST_UniversalShare) && FeatureToggle.isFeatureEnabled(1, getActualClient())) {
                 type = 48;
			} else if (which.equals(CTST_NAS_Data_Protection)) {
				 type = 49;
			}
		}
		return type;
	}

	/**
	 return the current workload type converted to an int
	 
	 @return the workload type converted to int
	 */
	public int getTypeOfWorkload() {
		// Returns -1 for a null selection or any value other than CTST_Nutanix, which maps to 6.
		int workloadType = -1;

		String which = getWorkloadType();

		if ((which != null) && which.equals(CTST_Nutanix)) {
			workloadType = 6;
		}
		return workloadType;
	}

	/**
	 * Return a BplistCommandParams object.
	 * 
	 * @param dir The directory to list.
	 * @param depth The depth for listing.
	 * @param start_date The start (From) date.
	 * @param end_date The end (To) date.
	 * @param pathIndependent The path independent setting.
	 * @param archive The archive flag.
	 * @param edi_only The EDI only flag.
	 * @param keyword The keyword filter.
	 * @param backupType The type of backup.
	 * 
	 * @return the constructed BplistCommandParams object
	 */
	public BplistCommandParams getRestoreListCommandParams(String dir, int depth, Date start_date, Date end_date, int pathIndependent, boolean archive,
			boolean edi_only, String keyword, int backupType) {
		// Fills the remaining fields from the current selections: the source client, server name,
		// numeric policy type, destination client, whether the client release is compatible with
		// "6.5.2", and the configuration flag.
		return (new BplistCommandParams(dir, depth, start_date, end_date, pathIndependent, archive, edi_only, keyword, backupType, true, getClient(), getServerName(), getTypeOfClient(), getDestinationClient(), HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.2"), getConfigurationOK()));
	}

	/**
	 Get the client list from the given server, clearing the cached lists.
	 
	 @return The list of clients available from the NB server.
	 
	 */
	public Vector<Client> getClientListFromCore(String server)   {
		// Clears the cached lists for every server, not just this one. On PortalException it
		// returns an empty list and caches nothing.
		clientHash.clear();
                Vector<Client> clientList=new Vector<>();                
                try {
                    clientList=barDelegate.fetchClientList(server);
                    clientHash.put(server, clientList);
                } catch (PortalException e) {
                    System.out.println("JBPConfig: Caught PortalException in getClientList()");                    
                    System.out.println(e.getMessage());
                }
		return clientList;
	}
	
	public Vector<Client> getClientList(String server)   {
		Vector<Client> clientList=new Vector<>();
		// A failed fetch returns an empty list without caching it, so the next call retries. A
		// successful result is reused until getClientListFromCore clears the map.
		if(clientHash.get(server) == null) {
                    try {
                        clientList=barDelegate.fetchClientList(server);
                        clientHash.put(server, clientList);
                    } catch (PortalException e) {
                        System.out.println("JBPConfig: Caught PortalException in getClientList()");                    
                        System.out.println(e.getMessage());
                    }                    
		} else {
			clientList = clientHash.get(server);
		}				
		return clientList;
	}
	public boolean getConfigurationOK() {
		return (m_blConfigurationOk);
	}

	/**
	 Return the name of the configuration file to read.
	 
	 @param which Which configuration file to return the name chosen from: 0 =
	 system (at $NBU/cyvira) or 1 = user (at $HOME)
	 
	 @return The configuration file name.
	 */
	public String getConfigurationFile(int which) {
		// Any value other than 0 selects the user home.
		if (which == 0) {
			return (m_strOpenV + m_strConfigFile);
		} else {
			return (m_strHomeDef + m_strConfigFile);
		}
	}

	/**
	 Return the name of the initialization file to read.
	 
	 @param which Which initialization file to return the name chosen from: 0 =
	 system (at $NBU/cyvira) or 1 = user (at $HOME)
	 
	 @return The name of the initialization file.
	 */
	public String getIniFile(int which) {
		// Returns null on non-Windows, which makes readConfiguration skip the ini step.
		String iniFile = null;
		if (m_blWindows) {
			if (which == 0) {
				iniFile = m_strOpenV + m_strIniFile;
			} else {
				iniFile = m_strHomeDef + m_strIniFile;
			}
		}
		return iniFile;
	}

	/**
	 Save the OVInfoPanel.
	 
	 @param info The OVInfoPanel to be saved.
	 */
	public void setInfoPanel(OVInfoPanel info) {
		m_infoPanel = info;
	}

	/**
	 Return the saved OVInfoPanel.
	 
	 @return The saved OVInfoPanel.
	 */
	public OVInfoPanel getInfoPanel() {
		return m_infoPanel;
	}

	public static String getFileSeparator() {
		return m_strFileSeparator;
	}

	public static String getUnixFileSeparator() {
		return m_strUnixFileSeparator;
	}

	public void setResolveLinks(boolean tf) {
		m_bResolveLinks = tf;
	}

	public boolean getResolveLinks() {
		// True only when the switch is on and the source client is the connected host according to
		// HostnameValidator.isSameHost, or one name is the other plus a suffix starting at its
		// first dot, as in isAServer.
		boolean retVal = false;
		if (m_bResolveLinks) {
			String clientName = getClient();
                        if(HostnameValidator.isSameHost(m_connectedToHost, clientName)) {
                            retVal = true;
                        } else if (m_connectedToHost.startsWith(clientName)) {
                            retVal = (m_connectedToHost.indexOf('.') == clientName.length());
                        } else if (clientName.startsWith(m_connectedToHost)) {
                            retVal = (clientName.indexOf('.') == m_connectedToHost.length());
                        }
		}
                    return retVal;		
	}

	public Date getInitialBrowseSearchLimit() {
		Date browseDate = null;
		// Null when no limit was configured or when it parsed to 0.
		if (m_longBrowseSearchLimit != 0) {
			browseDate = m_dtBrowseSearchLimit;
		}
		return browseDate;
	}


	public void setDefaultButton(JVButton button) {
		m_ovParent.setDefaultButton(button);
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_ovParent.getUIArgumentSupplier();
	}

	public void setMarkDisplayedEnabled(boolean tf) {
		m_ovParent.setMarkDisplayedEnabled(tf);
	}


	public void setBackupType(int bt) {
		m_backupType = bt;
	}

	public int getBackupType() {
		return m_backupType;
	}

	public String getQuoteString() {
		return quoteString_;
	}

	public AbstractVAction getRefreshAction() {
		return m_ovParent.getRefreshAction();
	}

	public void setMostRecent(boolean b) {
		m_ovParent.setMostRecent(b);
	}

	public void setShowMostRecentMISelected(boolean b) {
		m_ovParent.showMostRecentMI.setSelected(b);
	}

	public String getWorkloadType() {
		return workloadType_;
	}

	public void setWorkloadType(String wt) {
		// Matches exactly. On a match it stores the list's own element and calls the listener with
		// a null event; an unknown value changes nothing and notifies no one.
		for (int loop = 0; loop < workloadTypes_.size(); ++loop) {
			String workloadType = workloadTypes_.elementAt(loop);
			if (workloadType.equals(wt)) {
				workloadType_ = workloadType;
				ActionEvent a = null;
				if (workloadTypeListener != null) {
					workloadTypeListener.actionPerformed(a);
				}

				break;
			}
		}
	}

	public String getPolicyType() {
		return policyType_;
	}

	public void setPolicyType(String pt) {
		// Works like setWorkloadType, except that the listener is not called when the new type is
		// CTST_Hypervisor.
		for (int loop = 0; loop < policyTypes_.size(); ++loop) {
			String policyType = policyTypes_.elementAt(loop);
			if (policyType.equals(pt)) {
				policyType_ = policyType;
				ActionEvent a = null;
				if ((!policyType_.equals(CTST_Hypervisor)) && policyTypeListener != null) {
					policyTypeListener.actionPerformed(a);
				}

				break;
			}
		}
	}

	public Vector<String> getPolicyTypes() {
		return policyTypes_;
	}

	/**
	 * @return the workloadTypes_
	 */
	public Vector<String> getWorkloadTypes() {
		return workloadTypes_;
	}

	/**
	 * @param workloadTypes_ the workloadTypes_ to set
	 */
	public void setWorkloadTypes(Vector<String> workloadTypes_) {
		this.workloadTypes_ = workloadTypes_;
	}

	public void setSourceClient(String client) {
		sourceClient_ = client;
	}

	public String getSourceClient() {
		return sourceClient_;
	}

	public String getClient() {
		// The current client is always the source client.
		return getSourceClient();
	}

	public void setDestinationClient(String client) {
		destinationClient_ = client;
	}

	public String getDestinationClient() {
		return destinationClient_;
	}

	public void setServerName(String serverName) {
		serverName_ = serverName;
	}

	public String getServerName() {
		return serverName_;
	}

	public void resetServer() {
		// Picks the first server, which is the master when one was configured; an empty or null
		// list leaves the name unchanged.
		if ((servers_ != null) && (servers_.size() > 0)) {
			setServerName((servers_.elementAt(0)).getName());
		}
	}

	public void addServer(String serverName) {

		// Duplicates are not checked, so the same name can be added twice.
		Client entry = new Client(serverName);

		servers_.addElement(entry);

		// Set the cached server name to the first server added to the
		// list.
		if (servers_.size() == 1) {
			setServerName(serverName);
		}
	}

	public String getCyviraBinPath() {
		String path = m_strOpenV + "bin" + m_strFileSeparator;
		return path;
	}

	public void addPolicyTypeListener(ActionListener listener) {

		policyTypeListener = listener;
	}

	public void addWorkloadTypeListener(ActionListener listener) {

		workloadTypeListener = listener;
	}

	public static boolean isVmImageLevelRestore(final int restoreType) {
        // True only for restore types 8 and 10.
        if (8 != restoreType && 10 != restoreType) {
            return false;
        }
        return true;
	}

	/**
	 * Determines whether the destination client supports Nutanix VM
	 * Recovery: release 8.2 or later on Linux.
	 * 
	 * @return boolean true if supported else false.
	 */
	public boolean compatibleReleaseVersion() {
		// A PortalException counts as supported. Otherwise the destination host must pass
		// HostGenderInfoProvider.isReleaseVersionCompatible against "8.2" and report a hardware
		// type starting with "Linux". Null info without an exception gives false.
		boolean isNutanixVMRecoveryGUISupported = false;
		HostGenderDelegate hostGenderDelegate = null;
		ServerPortal serverPortal = PortalControl.getServerPortal(getUIArgumentSupplier().getSubject(), getUIArgumentSupplier().getServerName());
		hostGenderDelegate = serverPortal.getHostGenderPortal();

		HostGenderInfo hostGenderInfo = null;
		try {
			hostGenderInfo = hostGenderDelegate.getHostGenderInfo(getDestinationClient(), true);
		} catch (PortalException e) {
			Debug.println("JBPConfig: Caught PortalException in isNutanixVMRecoveryGUISupported()");
			Debug.println(e.getMessage());
			Debug.println("Info: Considering Nutanix VM Recovery is supported.");
			isNutanixVMRecoveryGUISupported = true;
		}
		if (null != hostGenderInfo) {
			String releaseStr = hostGenderInfo.getReleaseString();
			isNutanixVMRecoveryGUISupported = HostGenderInfoProvider.isReleaseVersionCompatible(releaseStr, "8.2") && hostGenderInfo.getHWType().trim().startsWith("Linux");
		}
		return isNutanixVMRecoveryGUISupported;
	}
}

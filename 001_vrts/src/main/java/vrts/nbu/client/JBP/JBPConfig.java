/*
 * Holds the settings of one backup, archive and restore session: platform paths, what the
 * logged-in user may do, the servers and clients read from configuration files on the server, and
 * the current policy type, server, source client and destination client. The constructor gets the
 * BAR delegate, then my_init. my_init works out the paths, checks whether the user counts as root,
 * reads the authorizations, and merges the system configuration with the user configuration so
 * that user values win. It then builds the policy type list, picks a default type, and selects the
 * first server. After that the rest of the UI reads and changes the selections through getters and
 * setters. Resolved directories and per-server client lists are cached after the first lookup.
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
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.Client;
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
 * This class is for storing client configuration information
 * and for doing miscellaneous utility functions.
 */
public class JBPConfig implements Constants, NBUConstants, LocalizedConstants, ClientConstants {

    /**
     * Static, so every instance shares it; my_init overwrites it with the parent's separator, and
     * the static getFileSeparator returns an empty string until a JBPConfig has been constructed.
     */
    private static String m_strFileSeparator="";
    private static String m_strUnixFileSeparator="/";
    /**
     * Client name taken from the CLIENT_NAME property; if configuration leaves it empty, my_init
     * replaces it with the login host name.
     */
    private String client_ = "";

    /**
     * Host name taken from the login subject; isAServer compares it with the server list and
     * getResolveLinks compares it with the current client.
     */
    private String m_connectedToHost = "";

    private int m_intServerPort =-1;
    private boolean m_blFastLoad=false;

    /**
     * Tested in two ways: a value above zero prints system details, and bit value 4 traces each
     * configuration line and property set while parsing.
     */
    private int m_intDebugLevel=0;
    /**
     * True only when the role-based checks grant admin rights to a user whose name did not match a
     * root name; isRootUser counts these users as root.
     */
    private boolean m_bNonRootAdmin = false;
    private int m_intUserLevel=0;
    /**
     * Null until setInfoPanel is called, and getRestoreTo dereferences it, so the panel must be
     * set before that call.
     */
    private OVInfoPanel m_infoPanel=null;
    private JBP m_ovParent;
    private boolean m_blRootUser =false;
    /**
     * Becomes true as soon as any line of a conf file comes back from the server; it is passed on
     * in every BplistCommandParams.
     */
    private boolean m_blConfigurationOk=false;

    private boolean m_bResolveLinks = true;

    /**
     * The root name checks use case-sensitive equals, which is why both spellings of the Windows
     * name are listed; the Windows name is compared after any domain prefix is stripped.
     */
    private static final String ROOT_PC_1 = "administrator";
    private static final String ROOT_PC_2 = "Administrator";
    private static final String ROOT_UNIX = "root";

    /**
     * File names that getConfigurationFile and getIniFile join onto either m_strOpenV (system
     * copy) or m_strHomeDef (user copy).
     */
    private String m_strConfigFile="bp.conf";
    private String m_strIniFile="bp.ini";
    private String m_strOpenV="/usr/openv/cyvira/";
    private boolean m_blPC=true;
    private boolean m_blWindows=false;
    /**
     * While these stay empty, getHome falls back to m_strHomeDef and getRestoreHome falls back to
     * getHome.
     */
    private String m_strHome="";
    private String m_strRestoreHome="";
    private String m_strCurrentDirectory="";
    private String m_strTmp="/tmp/";
    /**
     * Default home: on Unix, the parent's user home with a trailing separator; on Windows, "/".
     */
    private String m_strHomeDef="/";

    /**
     * Unix-only caches for getRestoreHome and getCurrentDirectory; null means the directory has
     * not yet been resolved through the server.
     */
    private String realDir_ = null;
    private String realCurrentDir_ = null;

    /**
     * All four start false and are set only by readAuthorizations.
     */
    private boolean m_blAllowArchive=false;
    private boolean m_blAllowBackup=false;
    private boolean m_blAllowRestore=false;
    private boolean m_blRawPartitions=false;

    /**
     * Number of days to look back, from INITIAL_BROWSE_SEARCH_LIMIT; m_dtBrowseSearchLimit is the
     * cutoff date computed from it when configuration is read.
     */
    private long  m_longBrowseSearchLimit=0;
    private Date m_dtBrowseSearchLimit=null;

    private String m_strNBVM_Dir_Pre="/usr/openv/";
    private int m_backupType=1;
    private boolean m_blAllowDFS = false;
    private boolean m_blAllowLotusNotes = true;

    /**
     * Property keys for the Properties built from the configuration files; SERVER and CLIENT get a
     * numeric suffix, so entries appear as SERVER0, SERVER1, CLIENT0 and so on.
     */
    private static String SERVER =                "SERVER";
    private static String CLIENT =                "CLIENT";
    private static String CLIENT_NAME =           "CLIENTNAME";
    private static String MASTER 	=             "MASTER";
    private static String BROWSER =               "BROWSER";
    private static String CLIENT_COUNT =          "CLIENT_COUNT";
    private static String SERVER_COUNT =          "SERVER_COUNT";
    private static String INITIAL_BROWSE_SEARCH_LIMIT = "INITIAL_BROWSE_SEARCH_LIMIT";

    String m_strServerSnapshot="";
    int m_intServersSnapshot=0;
    String m_strClientSnapshot="";
    int m_intClientsSnapshot=0;
    String m_strRestoreToSnapshot="";
    int m_intClientsRestoreSnapshot=0;
    int m_intTypeOfClientSnapshot=0;
    boolean m_blRefreshRequired=false;

    /**
     * Double quote on PC and single quote otherwise, chosen in the constructor after my_init has
     * set m_blPC.
     */
    private String quoteString_ = null;

    /**
     * Filled by readConfiguration: the MASTER entry first if present, then SERVERn entries in
     * order; resetServer selects element 0.
     */
    private Vector<Client> servers_ = new Vector<Client>(14);
    // Separate source and destination client lists
    private Vector<Client> sourceClients_ = new Vector<Client>(14);
    /**
     * readConfiguration and my_init add each configured client to both this list and
     * sourceClients_ as the same Client object, so both lists share their entries until a setter
     * replaces a list.
     */
    private Vector<Client> destinationClients_ = new Vector<Client>(14);
    /**
     * Built in my_init in display order; setPolicyType accepts only names in this list, and
     * getPolicyTypes adds or removes the big data entry on every call.
     */
    private Vector<String> policyTypes_ = new Vector<String>(14);
    /**
     * Current selections; each is null until its setter runs, and my_init sets all of them during
     * construction.
     */
    String serverName_ = null;
    String sourceClient_ = null;
    String destinationClient_ = null;
    String policyType_ = null;

    /**
     * Standard unless my_init picks another default by platform.
     */
    String defaultClient_ = CTST_Standard;

    /**
     * Cache of client lists keyed by server name; getClientList fills it on a miss, while
     * getClientListFromCore clears it and keeps only the server it just fetched.
     */
    private HashMap<String,Vector<Client>> clientHash = new HashMap<String,Vector<Client>>();

    public BARDelegate barDelegate;
	/**
	 * Only one listener is kept; addPolicyTypeListener replaces any earlier one.
	 */
	private ActionListener policyTypeListener = null;

    /**
     * Constructor.
     */
    public JBPConfig(String name,JBP xbp,int screensize,int server_port) throws GUIInitializationException {

        // The parent is stored first because getUIArgumentSupplier, which the next step uses,
        // delegates to it.
        m_ovParent=xbp;
        m_intServerPort =server_port;


        // The delegate must exist before my_init reads the configuration
        barDelegate = PortalControl.getServerPortal(getUIArgumentSupplier()).getBARDelegate();

        my_init(screensize);

        // m_blPC is known only after my_init, so the quote choice has to come after it.
        if (m_blPC) {
            quoteString_ = "\"";
        } else {
            quoteString_ = "'";
        }

        m_intDebugLevel=m_ovParent.getDebugLevel();

        // Set the path for NB\bin used by the login banner dialog.
        LoginBannerDialogInvoker.setNBBinPath(getCyviraBinPath());
        // Like the bin path on the line before it, the Windows flag is only valid after my_init
        // has run.
        LoginBannerDialogInvoker.setIsOSWindows(m_blWindows);

    }

    /**
     * Initializer - reads files and initializes method variables.
     *
     */
    private void my_init(int screensize)throws GUIInitializationException {

        // Supplies the OS code used below to choose the default policy type, the local current
        // directory, and the debug details.
        SystemStrings sstr = new SystemStrings(false);
        int osName = sstr.getOS();

        // The platform flag and separator must come from the parent before any path below is built
        // from them.
        m_blPC=m_ovParent.getPC();
        m_strFileSeparator=m_ovParent.getFileSeparator();

        if (m_blPC) {
            m_blWindows=true;
        }

        m_strNBVM_Dir_Pre=m_ovParent.getBasePath();
        // With base path "/usr/openv/" and separator "/", m_strOpenV becomes "/usr/openv/cyvira/";
        // the log, bin and system configuration paths are all built on it.
        m_strOpenV=m_strNBVM_Dir_Pre+"cyvira"+m_strFileSeparator;

        // On Unix the home always ends with a separator; an empty user home becomes just the
        // separator, that is, the root directory.
        if (!m_blPC) {
            m_strHomeDef=m_ovParent.getUserHome();
            if (m_strHomeDef.length()>0) {
                if (!m_strHomeDef.endsWith(m_strFileSeparator)) {
                    m_strHomeDef=m_strHomeDef+m_strFileSeparator;
                }
            } else {
                m_strHomeDef=m_strHomeDef+m_strFileSeparator;
            }
            m_strCurrentDirectory=sstr.getCurrentDirectory();
            // A separator is appended only when a current directory was reported; an empty value
            // stays empty, and getCurrentDirectory then falls back to the home directory.
            if ( (m_strCurrentDirectory.length()>0) &&
                (!m_strCurrentDirectory.endsWith(m_strFileSeparator)) ){
                m_strCurrentDirectory=m_strCurrentDirectory+m_strFileSeparator;
            }
        } // if unix or mac
        else if (m_blWindows) {
            m_strHomeDef=m_strUnixFileSeparator;
        }

        if ( (m_strHomeDef.length()>0) &&
             (!m_blWindows) &&
             (!m_strHomeDef.endsWith(m_strFileSeparator)) ) {
            m_strHomeDef=m_strHomeDef+m_strFileSeparator;
        }

        // Determine whether the user is an administrator.
        String theUser = AuthenticationUtil.getUserName( getUIArgumentSupplier().getSubject() );
        // On PC any "DOMAIN\" prefix is dropped, so "DOMAIN\Administrator" counts as root; the
        // comparison is case-sensitive, so "ADMINISTRATOR" does not.
        if (m_ovParent.getPC()) {
            String userName = theUser;
            // remove domain from user name
            int bsIndex = theUser.indexOf("\\");
            if (bsIndex >= 0) {
                userName = theUser.substring(bsIndex + 1);
            }
            m_blRootUser = userName.equals(ROOT_PC_1) || userName.equals(ROOT_PC_2);
        } else { // unix
            // On Unix only the exact name "root" counts.
            m_blRootUser = theUser.equals(ROOT_UNIX);
        }

        // Read system authorizations
        m_ovParent.showStatus(LAB_READING8);

        // Must follow the root check, because readAuthorizations sets m_bNonRootAdmin from
        // m_blRootUser.
        readAuthorizations();

        String basePath=m_ovParent.getBasePath();

        if (!basePath.endsWith(m_strFileSeparator)) {
            basePath=basePath+m_strFileSeparator;
        }

        if (m_intDebugLevel>0) {
            System.out.println("System: "+sstr.getSystemDetails());
            System.out.println("        "+sstr.getVendorDetails());
            System.out.println("        "+sstr.getJavaSetup());
            System.out.println("        "+sstr.getUserSetup());
            System.out.println("HOME From Server="+m_strHomeDef);
        }

        m_ovParent.showStatus(LAB_READING9);

        // Fills servers_, the client lists and client_, which the client and server selection
        // below depend on.
        readConfiguration();

        // The temporary directory is the user's logs directory from getLogDirectory with option 1.
        m_strTmp = getLogDirectory(1);

        //----------------------------------------------------
        // Add the policy types----------------
        //----------------------------------------------------
        if (isRootUser()) {
            // isRootUser already reflects readAuthorizations, so non-root admins also get the AFS
            // type.
            policyTypes_.addElement(CTST_AFS);
        }

        policyTypes_.addElement(CTST_Apollo_wbak);
        policyTypes_.addElement(CTST_Auspex_FastBackup);
        policyTypes_.addElement(CTST_NBU_CATALOG);
        // add DB2 only if installed
        if(DB2Delegate.isInstalled())
        {
        	policyTypes_.addElement(CTST_DB2);
        }
        // m_blAllowDFS starts false and nothing in this class sets it, so the DFS entry is added
        // only if it is changed elsewhere.
        if (isRootUser() && m_blAllowDFS) {
            policyTypes_.addElement(CTST_DFS);
        }
        policyTypes_.addElement(CTST_FlashBackup);
        policyTypes_.addElement(CTST_FBU_WINDOWS);
        policyTypes_.addElement(CTST_DataStore);
        policyTypes_.addElement(CTST_EV_POLICY);
        if (m_blAllowLotusNotes) {
            policyTypes_.addElement(CTST_Lotus_Notes);
        }
        policyTypes_.addElement(CTST_MS_Exchange);
		policyTypes_.addElement(CTST_HyperV);
        policyTypes_.addElement(CTST_MS_SharePoint);
        policyTypes_.addElement(CTST_MS_Windows_NT);
        policyTypes_.addElement(CTST_NDMP);
        policyTypes_.addElement(CTST_NetWare);
        // add Oracle only if installed
        if(OraclePortal.isInstalled())
        	policyTypes_.addElement(CTST_Oracle);
        policyTypes_.addElement(CTST_OS_2);
        policyTypes_.addElement(CTST_PureDisk_Export);
        policyTypes_.addElement(CTST_SplitMirror);
        policyTypes_.addElement(CTST_Standard);
		policyTypes_.addElement(CTST_VMWare);
        // Always added here; getPolicyTypes removes it again if the big data feature toggle is off
        // for the server.
        policyTypes_.addElement(CTST_BigData);

        //----------------------------------------------------
        // Set the default policy type----------------------
        //----------------------------------------------------
        if (m_blPC) {
            defaultClient_ = CTST_MS_Windows_NT;
        }
        else if (osName == 3) {
            defaultClient_ = CTST_OS_2;
        }


        // setPolicyType stores the default only if it is in policyTypes_; Standard, Windows NT and
        // OS/2 are always added above. No listener can be registered yet, so none is notified.
        setPolicyType(defaultClient_);

        //----------------------------------------------------
        // Load in the Client Names-----------------------
        //----------------------------------------------------
        m_connectedToHost = AuthenticationUtil.getLoginHostName( getUIArgumentSupplier().getSubject() );
        // If configuration supplied no client name, the login host becomes the client and is added
        // to both lists after any configured clients.
        if (client_.length()==0) {
            client_ = m_connectedToHost;
            Client entry = new Client(client_);
            sourceClients_.addElement(entry);
            destinationClients_.addElement(entry);
            setSourceClient(client_);
            setDestinationClient(client_);
        }

        // Selects the first server, which is the MASTER entry whenever configuration had one.
        resetServer();
    }

    //----------------------------------------------------
    //---- My GETS and SETS for this and JBP-------------
    //----------------------------------------------------

    public int getDebugLevel() {
        return m_intDebugLevel;
    }

    public void setDebugLevel(int level) {
        m_intDebugLevel = level;
    }

    public int getUserLevel() {
        return m_intUserLevel;
    }

    public boolean getRawPartitions() {
        return m_blRawPartitions;
    }

    public String getNBVM_Dir_Pre() {
        return m_strNBVM_Dir_Pre;
    }

    public boolean getFastLoad() {
        return m_blFastLoad;
    }

    public boolean getPC() {
        return m_blPC;
    }

    /**
     * Returns the explicit home if set, otherwise the default home.
     */
    public String getHome() {
        String home = m_strHome;

        if (m_strHome.length()==0) {
            home=m_strHomeDef;
        }

        return home;
    }

    /**
     * Falls back from the restore home to getHome. On Unix it then uses the cached server-resolved
     * directory, and on every platform it makes sure the result ends with the separator.
     */
    public String getRestoreHome() {
        String home = m_strRestoreHome;

        if (m_strRestoreHome.length()==0) {
            home=getHome();
        }

        if (!m_blPC) { // Unix only
            // realDir_ is resolved only once. The first call fixes the value, and later calls
            // return it whatever home is then.
            if (realDir_ == null) {
                realDir_ = getRealDir(0,home);
            }
            home = realDir_;
        }
        if (!home.endsWith(m_strFileSeparator)) {
            home=home+m_strFileSeparator;
        }
        return home;
    }

    /**
     * When the parent reports a remote server, the local current directory is ignored and the home
     * directory is used. On Unix the result is resolved once and cached, and only there is a
     * trailing separator added.
     */
    public String getCurrentDirectory() {

        String cd = m_strCurrentDirectory;

        if( m_ovParent.isRemoteServer()) {
            cd = getHome();
        } else if (m_strCurrentDirectory.length()==0) {
            cd=getHome();
        }

        if (!m_blPC) {
            if (realCurrentDir_ == null) {
                realCurrentDir_ = getRealDir(0,cd);
            }
            cd = realCurrentDir_;
        }
        if ( (!cd.endsWith(m_strFileSeparator)) &&
             (!m_blPC) ) {
            cd=cd+m_strFileSeparator;
        }

        return cd;
    }

    public String getLogDirectory(int opt) {
        String m_userName = m_ovParent.getUser();
        if(m_userName.indexOf("\\")>0  &&  !m_blWindows)
        	{
        	m_userName = m_userName.replaceAll("\\\\", m_strUnixFileSeparator);
        	}
        // Bit 0 of opt picks logs over jobs. With "/" as separator, m_strOpenV
        // "/usr/openv/cyvira/" and user "user1", opt 1 gives
        // "/usr/openv/cyvira/logs/user_ops/user1/logs/".
        if ( (opt&1)==1 ) {
            return m_strOpenV+
                "logs"+m_strFileSeparator+
                "user_ops"+m_strFileSeparator+
                m_userName+m_strFileSeparator+
                "logs"+m_strFileSeparator;
        } else {
            // Any even opt, including 0, gives the jobs directory instead of the logs directory.
            return m_strOpenV+
                "logs"+m_strFileSeparator+
                "user_ops"+m_strFileSeparator+
                m_userName+m_strFileSeparator+
                "jobs"+m_strFileSeparator;

        }
    }

    public String getTmp() {
        return m_strTmp;
    }

    public boolean allowArchive() {
        return m_blAllowArchive;
    }

    /**
     * Archive permission also allows backup.
     */
    public boolean allowBackup() {
        return (m_blAllowBackup || m_blAllowArchive);
    }

    public boolean allowRestore() {
        return m_blAllowRestore;
    }

    public boolean allowDFS() {
        return m_blAllowDFS;
    }

    public boolean allowLotusNotes() {
        return m_blAllowLotusNotes;
    }

    /**
     * For client "hostA" the result is "/AFS/hostA"; it always uses "/" whatever the platform
     * separator is.
     */
    public String getAFSBasePath() {
        StringBuffer strBuf = new StringBuffer( 20 );
        strBuf.append( "/" );
        strBuf.append( "AFS" );
        strBuf.append( "/" );
        strBuf.append( getClient() );
        return strBuf.toString();
    }

    /**
     * Maps an empty string to "/" and returns any other value unchanged.
     */
    public String getRootDirectory(String str) {
        if (str.length() == 0) {
            str = m_strUnixFileSeparator;
        }
        return(str);
    }

    public String getUserHome() {
        String str=m_ovParent.getUserHome();
        return str;
    }

    /**
     * Returns def for any text Long.parseLong rejects, including null; for example,
     * parseLong("abc",10,0) gives 0.
     */
    private long parseLong(String str,int radix,long def) {

        long res=0;
        try {
            res=Long.parseLong(str,radix);
        } catch (NumberFormatException e) {
           res=def;
        }
        return res;
    }

    /**
     * Returns the real name of the directory that this explicit
     * directory might resolve to. For example, the user might
     * enter the "/home" directory that might really be
     * "/sun/home/USERS".
     *
     * @param opt Unused option flags.
     * @param filename The name of the dir to check.
     *
     * @return The real dir name, or the given name if it cannot be resolved.
     */
    public String getRealDir(int opt,String filename) {

        String realDir=filename;
        try {
            realDir=barDelegate.fetchRealDirName(filename);
        } catch (PortalException e) {
            Debug.println("JBPConfig: Caught PortalException in getRealDir()");
        }
        return realDir;
    }

    /**
     * If there is no argument supplier, the four permission flags stay false. Otherwise the
     * per-type checks through the delegate set them first, and granted admin rights then turn all
     * four on.
     */
    private void readAuthorizations() {

    	UIArgumentSupplier argSup = getUIArgumentSupplier();

    	if ( argSup != null ) {

    		RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent( argSup.getSubject(), argSup.getServerName() );
    		ServerPacket packet = rbsAgent.getVxssInfo();

    		// Disable all admin privileges by default.
    		boolean adminAllowed = false;
    		m_bNonRootAdmin = adminAllowed;

    		////////////////////////////////////////////////////////////
        	// First check the user specific access
        	////////////////////////////////////////////////////////////
            m_blAllowBackup = getAuthorization("BU");
            m_blAllowArchive = getAuthorization("ARC");
            m_blAllowRestore = getAuthorization("ENDUSER");
            m_blRawPartitions = getAuthorization("RAWPART");

        	// The security info is used only when it came back with status 0; with any other
        	// status or no packet, adminAllowed stays false.
        	if ( packet != null && packet.getStatusCode() == 0 ) {
				boolean enhAuthConfigured = false;
	        	if ( rbsAgent.isNbacConfigured(packet) ) {

	        		adminAllowed = true;

		        } else if ( rbsAgent.isEnhAuthConfigured(packet) ){

		        	adminAllowed = rbsAgent.hasEnhAuthAdminPrivileges(packet);
					enhAuthConfigured = adminAllowed;

	        	}

		        // NBAC grants admin with no further check. Enhanced authentication with admin
		        // rights still goes through the application permission check, which can turn it
		        // off, and any case without admin rights also falls back to that check.
		        if ( !adminAllowed || enhAuthConfigured ) {

		        	// Fall back to the application permissions check.

		        	AppsPermission appsPerm = new AppsPermission( argSup );

		        	adminAllowed = appsPerm.hasAdminPrivileges();
		        }

        	}

	        if ( adminAllowed ) {	// We have admin privileges.

	        	// Set only for a user who is not already root, so isRootUser can tell admins from
	        	// root names.
	        	m_bNonRootAdmin = adminAllowed && !m_blRootUser;

	        	m_blAllowBackup = adminAllowed;
	        	m_blAllowArchive = adminAllowed;
	        	m_blAllowRestore = adminAllowed;
	        	m_blRawPartitions = adminAllowed;

	        }
    	}
    }

    /**
     * A PortalException leaves the result false, so a failed query denies that permission.
     */
    private boolean getAuthorization(String authType) {
        boolean isAuthorized = false;

        try
        {
            isAuthorized =barDelegate.isAuthorized(authType);
        }
        catch (PortalException e)
        {
            Debug.println("JBPConfig: Caught PortalException in getAuthorization");
        }

        return isAuthorized;
    }

    /**
     * A failed fetch becomes a GUIInitializationException that leaves the constructor; a null
     * result is passed back, and both readers treat it as a file with no lines.
     */
    private String[] getConfigurationFromServer(String file_name,boolean isPC) throws GUIInitializationException  {
        String[] confFromServer=null;
        try
        {
            confFromServer = barDelegate.fetchConfigurationFromServer(file_name);
            return confFromServer;
        }
        catch (PortalException e)
        {
            System.out.println("JBPConfig:getConfigurationFromServer: "+e);
            System.out.println("JBPConfig:getConfigurationFromServer: "+file_name);
            throw new GUIInitializationException(e.getLocalizedMessage());
            // exception needs to propagate up to main app and bring down the GUI
        }
    }

    private void readConfiguration() throws GUIInitializationException {

        // first read in the system configuration (bp.conf/BPINI)
        String conf_file=getConfigurationFile(0);
        String ini_file=getIniFile(0);

        Properties p;

        p= readConfiguration(conf_file,ini_file,null,true);

        // next read in user configuration
        conf_file=getConfigurationFile(1);
        ini_file=getIniFile(1);

        // readConfiguration calls fill in a Properties object with name/value pairs
        // each call may add name/value pairs, but it will just replace names already
        // read in, so we are leveraging that we are reading the system configuration
        // first and then the user configuration second - that way the user configuration
        // will override parameters in the system configuration.
        p= readConfiguration(conf_file,ini_file,p,false);

        // The master goes into servers_ before the counted SERVERn entries, so resetServer selects
        // it.
        String value = p.getProperty(MASTER);
        if (value!=null && value.length()>0) {
            servers_.addElement(new Client(value));
        }

        value = p.getProperty(BROWSER);
        if (value!=null && value.length()>0) {
            Client entry = new Client(value);
            sourceClients_.addElement(entry);
            destinationClients_.addElement(entry);
        }

        // Comes after BROWSER on purpose of order: the named client becomes client_ and both
        // current selections.
        value = p.getProperty(CLIENT_NAME);
        if (value!=null && value.length()>0) {
            client_ = value;
            setSourceClient(value);
            setDestinationClient(value);
        }

        // A limit of "7" days sets the cutoff 7 × 86,400,000 = 604,800,000 ms before now. Text
        // that cannot be parsed gives 0 days, and getInitialBrowseSearchLimit then returns null.
        value = p.getProperty(INITIAL_BROWSE_SEARCH_LIMIT);
        if (value!=null && value.length()>0) {

            m_longBrowseSearchLimit=parseLong(value,10,0);

            Date tmp_date = new Date();
            long tmp_time=tmp_date.getTime();
            tmp_time -= (m_longBrowseSearchLimit * 24 * 60 * 60 * 1000);
            m_dtBrowseSearchLimit=new Date(tmp_time);
        }

        value = p.getProperty(SERVER_COUNT);
        if (value!=null && value.length()>0) {
            // Integer.parseInt throws NumberFormatException on a non-numeric count, and nothing
            // here catches it.
            int countServers = Integer.parseInt(value);
            for (int i=0; i<countServers; i++) {
                servers_.addElement(new Client(p.getProperty(SERVER+i)));
            }
        }

        value = p.getProperty(CLIENT_COUNT);
        if (value!=null && value.length()>0) {
            int countClients = Integer.parseInt(value);
            for (int i=0; i<countClients; i++) {
                Client entry = new Client(p.getProperty(CLIENT+i));
                sourceClients_.addElement(entry);
                destinationClients_.addElement(entry);
            }
        }
    }

    // Note the readConfiguration calls fill in a Properties object with name/value pairs
    // each call may add name/value pairs, but it will just replace names already
    // read in, so we are leveraging that we are reading the system configuration
    // first and then the user configuration second - that way the user configuration
    // will override parameters in the system configuration.
    private Properties readConfiguration (String conf_file,
                                      String ini_file,
                                      Properties p,
                                      boolean system_config)
        throws GUIInitializationException {

        // The conf file is read first and the ini file is layered on top; getIniFile returns null
        // off Windows, so there only the conf file is read.
        p = readConfFile(conf_file,p,system_config);

        if ((m_intDebugLevel&4)==4) {
            System.out.println("conf properties = " + p);
        }

        if (ini_file!=null) {
            p = readIniFile(ini_file,p,system_config);

            if ((m_intDebugLevel&4)==4) {
                System.out.println("ini properties = " + p);
            }
        }

        return p;
    }

    /**
     * Reads lines of the form "name=value" under bracketed section headers and skips blank lines
     * and lines starting with ";". Every key it writes needs system_config, so a user ini adds an
     * empty layer and nothing else.
     */
    private Properties readIniFile(String ini_file, Properties p, boolean system_config)
        throws GUIInitializationException {


        String current_section = "";
        String read_line;
        int countServers = 0, countClients = 0;


        // A new Properties with the old one as defaults layers the data: lookups see this file's
        // keys first and then the earlier ones, while put and remove touch only this layer.
        if (p == null) {
            p = new Properties();
        } else {
            p = new Properties(p);
        }

        String[] fromServer=getConfigurationFromServer(ini_file,m_blPC);

        for (int loop=0;fromServer!=null && loop<fromServer.length;loop++) {

            read_line=( fromServer[loop] ).trim();

            if ((m_intDebugLevel&4)==4) {
                System.out.println(ini_file+" NBIni:"+loop+": "+read_line);
            }

            if ( (read_line.length()<=0) || read_line.startsWith(";") ) {
                continue;
            }

            // The header is kept with its brackets and compared case-insensitively, so "[Servers]"
            // matches "[servers]".
            if ( read_line.startsWith("[") &&
                 read_line.endsWith("]") ) {
                current_section=read_line;

                if ((m_intDebugLevel&4)==4) {
                    System.out.println(ini_file+" NBIni: "+"starting new section "+current_section);
                }
            } else {
                int index=read_line.indexOf("=");
                // Skips lines with no "=" or an empty name (index ≤ 0) and lines where "=" is the
                // last character, meaning an empty value.
                if ( (index<=0) ||
                     ((index+1)>=read_line.length()) ) {
                    continue;
                }
                String name=read_line.substring(0,index).trim();
                String value=read_line.substring(index+1).trim();

                if ((m_intDebugLevel&4)==4) {
                   System.out.println("name = " + name+", value = " + value);
                }

                // section and parameter names are matched case insensitively
                if ( current_section.equalsIgnoreCase("[bp]") ) {

                    // In the ini file this key is matched as "CLIENTNAME" with no underscore,
                    // while the conf file uses "CLIENT_NAME".
                    if (name.equalsIgnoreCase(CLIENT_NAME) &&
                        system_config) {
						p.put(CLIENT_NAME,value);
                    }
                } else if ( current_section.equalsIgnoreCase("[servers]") &&
                            system_config ) {

                    if (name.equalsIgnoreCase(MASTER)) {
                        p.put(MASTER,value);
                    } else if (name.equalsIgnoreCase(SERVER)) {
                        // For example, "SERVER=hostB" then "SERVER=hostC" under [servers] give
                        // SERVER0=hostB and SERVER1=hostC.
                        p.put(SERVER+countServers++,value);
                    }

                } else if ( current_section.equalsIgnoreCase("[clients]") &&
                            system_config ) {

                    if (name.equalsIgnoreCase(BROWSER)) {

                        p.put(BROWSER,value);

                    } else if (name.equalsIgnoreCase(CLIENT)) {

                        p.put(CLIENT+countClients++,value);

                    }
                }

            }

        }

        // With system_config, both counts are written even when zero, so they hide any counts from
        // the conf layer beneath.
        if (system_config) {
            p.put(SERVER_COUNT,String.valueOf(countServers));
        }
        if (system_config) {
            p.put(CLIENT_COUNT,String.valueOf(countClients));
        }

        return p;
    }

    /**
    * Reads a conf file from the server into a Properties object.
    * The first SERVER entry is the master, the last CLIENT_NAME
    * entry is the browser client.
    */
    private Properties readConfFile(String conf_file, Properties p, boolean system_config)
        throws GUIInitializationException {


        // Marks that the first SERVER line has been taken as the master.
        boolean got_m_tfServer=false;
        int countServers = 0,countClients = 0;
        String read_line=new String();

        String[] fromServer=getConfigurationFromServer(conf_file,m_blPC);

        if (p == null) {
            p = new Properties();
        } else {
            p = new Properties(p);
        }

        // The new layer is returned even when no file came back, so callers always get a usable
        // Properties.
        if (fromServer==null) {
            return p;
        }

        for (int loop=0;loop<fromServer.length;loop++) {
            if ((m_intDebugLevel&4)==4) {
                System.out.println(conf_file+" NBConf:"+loop+": "+fromServer[loop]);
            }

            read_line=fromServer[loop];
            // Set for any returned line, even an empty one.
            m_blConfigurationOk=true;

            StringPlus tmp_str = new StringPlus(read_line);

            // make sure we don't go past the effective part.
            if ( tmp_str.length() > 0 ) {
                String key_word = tmp_str.getToken(0, "=");
                String value = tmp_str.getToken(1, "=");

                // SERVER lines count only in the system file. "SERVER=a", "SERVER=b", "SERVER=c"
                // give MASTER=a, SERVER0=b, SERVER1=c, and a SERVER_COUNT of 2.
                if(key_word.equals("SERVER") && system_config){

                    if (!got_m_tfServer) {
                        got_m_tfServer = true;
                        p.put(MASTER,value);
                        continue;
                    }

                    p.put(SERVER+countServers++,value);

                } else if (key_word.equals("CLIENT_NAME")) {

                    // Counted in both the system and the user file, so a user file's CLIENTn keys
                    // hide the system file's keys with the same index.
                    p.put(CLIENT+countClients++,value);

                } else if(key_word.equals("INITIAL_BROWSE_SEARCH_LIMIT") && system_config) {
                    p.put(INITIAL_BROWSE_SEARCH_LIMIT,value);
                  }
            }

        }   // for

        // Written only when non-zero, so a file with no extra servers leaves the count from
        // earlier layers visible.
        if (countServers > 0) {
            p.put(SERVER_COUNT,String.valueOf(countServers));
        }

        // The last CLIENT_NAME is taken out of the numbered list and becomes both BROWSER and
        // CLIENT_NAME. Lines x and y give CLIENT0=x, BROWSER=y, CLIENT_NAME=y and a CLIENT_COUNT
        // of 1.
        if (countClients > 0) {
            countClients--;
            // This key was put into this call's layer above, so remove finds it here and returns
            // its value.
            String value = (String)p.remove(CLIENT+countClients);
            p.put(BROWSER,value);
            p.put(CLIENT_NAME,value);
            p.put(CLIENT_COUNT,String.valueOf(countClients));
        }


        return p;
    }

    public String getActualClient() {
        return client_;
    }

    public int getServerPort() {
        return m_intServerPort;
    }

    public Vector<Client> getServers() {
        return this.servers_;
    }

    public void setServers(Vector<Client> servers) {
        this.servers_ = servers;
    }

    public Vector<Client> getSourceClients() {
        return this.sourceClients_;
    }

    public void setSourceClients(Vector<Client> sourceClients) {
        this.sourceClients_ = sourceClients;
    }

    public Vector<Client> getDestinationClients() {
        return this.destinationClients_;
    }

    public void setDestinationClients(Vector<Client> destinationClients) {
        this.destinationClients_ = destinationClients;
    }

    /**
     * Reads the destination from the info panel, not from destinationClient_, so setInfoPanel must
     * have been called first.
     */
    public String getRestoreTo() {
        return (m_infoPanel.getDestinationClient());
    }

    /**
    * This is used for checking if the user is a root user.
    */
    public boolean isRootUser() {
        return (m_blRootUser ||  m_bNonRootAdmin);
    }

    /**
     * True when the user counts as root and the login host matches an entry in servers_.
     */
    public boolean isRootOnMasterServer() {
        return isRootUser() && isAServer();
    }

    /**
     * The first pass accepts a known server equal to the login host, ignoring case, or one that
     * differs only by a domain suffix. The second pass takes the login host's short name, finds
     * the first known server starting with it, and compares resolved IP addresses.
     */
    public boolean isAServer() {
        boolean m_bIsAServer = false;

        for ( int loop = 0; loop < servers_.size(); loop++ ) {

            String knownServer = ((Client)servers_.elementAt(loop)).getName();

            if ( m_connectedToHost.equalsIgnoreCase( knownServer ) ) {
                m_bIsAServer = true;
            } else if ( m_connectedToHost.startsWith( knownServer ) ) {
                // "host1.dept" against "host1" matches because the first '.' is at index 5.
                // "host10" against "host1" does not match, and the loop continues.
                m_bIsAServer = ( m_connectedToHost.indexOf('.') == ( knownServer.length() ) );
            } else if ( knownServer.startsWith( m_connectedToHost ) ) {
                m_bIsAServer = ( knownServer.indexOf('.') == ( m_connectedToHost.length() ) );
            }

            if ( m_bIsAServer ) {

                break;
            }

        }

        // For example, login host "host1.dept" gives the short name "host1", and the first known
        // server starting with "host1" is resolved and compared by address.
        if(!m_bIsAServer) {
            String shortServerName = "";
            StringTokenizer multiTokenizer = new StringTokenizer(m_connectedToHost,".");

            if (multiTokenizer.hasMoreTokens()) {
                shortServerName = multiTokenizer.nextToken();
            }

            String serverName = "";
            for(int loop = 0; loop < servers_.size() && !shortServerName.isEmpty(); loop++) {

                String knownServer = ((Client)servers_.elementAt(loop)).getName();

                if ( knownServer.startsWith( shortServerName ) ) {

                    serverName = knownServer;
                    break;
                }
            }

            if(!serverName.isEmpty()) {

                // Compare resolved addresses of the connected host and the known server
                try {
                    InetAddress connectedToAddress = InetAddress.getByName( m_connectedToHost );

                    InetAddress knownServerAddress = InetAddress.getByName( serverName );

                    if(connectedToAddress != null && knownServerAddress != null) {
                        String connIP = connectedToAddress.getHostAddress();
                        String servIP = knownServerAddress.getHostAddress();

                        if( connIP.equalsIgnoreCase(servIP) ) {
                            Debug.println(connectedToAddress + " and " + knownServerAddress
                                + " resolve to same IP address.");
                            m_bIsAServer = true;
                        }
                    }
                } catch(UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }

        return m_bIsAServer;
    }

    /**
     * Returns the type of client object.
     *
     * @return The client type
     */
    public int getTypeOfClient() {
        // Maps the current policy type name to the numeric type code passed in browse parameters;
        // a name not listed here gets 0, the same code as Standard.
        int type=0;
        String which = getPolicyType();
        if (which.equals(CTST_Standard)) {
            type=0;
        } else if (which.equals(CTST_MS_Windows_NT)) {
            type=13;
        } else if (which.equals(CTST_OS_2)) {
            type=14;
        }  else if (which.equals(CTST_Apollo_wbak)) {
            type=3;
        } else if (which.equals(CTST_Auspex_FastBackup)) {
            type=12;
        } else if (which.equals(CTST_MS_Exchange)) {
            type=16;
        } else if (which.equals(CTST_FlashBackup)) {
            type=20;
        } else if (which.equals(CTST_FBU_WINDOWS)) {
            type=29;
        } else if (which.equals(CTST_NDMP)) {
            type=19;
        } else if (which.equals(CTST_NetWare)) {
            type=10;
        } else if (which.equals(CTST_AFS)) {
            type=22;
        } else if (which.equals(CTST_SplitMirror)) {
            type=21;
        } else if (which.equals(CTST_DFS)) {
            type=23;
        } else if (which.equals(CTST_Lotus_Notes)) {
            type=25;
        } else if (which.equals(CTST_Oracle)) {
            type=4;
        } else if (which.equals(CTST_MS_SharePoint)) {
            type=8;
        } else if (which.equals(CTST_EV_POLICY)) {
            type=39;
        } else if (which.equals(CTST_DataStore)) {
            type=24;
        } else if(which.equals(CTST_DB2)) {
            type = 18;
        } else if(which.equals(CTST_NBU_CATALOG)) {
            type = 35;
        } else if(which.equals(CTST_PureDisk_Export)) {
            type = 38;
        } else if(which.equals(CTST_VMWare)) {
            type = 40;
        } else if(which.equals(CTST_HyperV)) {
            type = 41;
        } else if( which.equals(CTST_BigData) ) {
            type = 44;
        }

        return type;
    }


    /**
     * Bundles the caller's browse arguments with the current source client, server, type code and
     * destination client, a client release compatibility check, and the configuration flag.
     */
    public BplistCommandParams getRestoreListCommandParams(String  dir, int depth,
    Date start_date, Date end_date, int pathIndependent, boolean archive, boolean edi_only, String keyword,int backupType)
    {
        return new BplistCommandParams(dir, depth, start_date, end_date, pathIndependent, archive,edi_only, keyword,
    		backupType,true, getClient(), getServerName(), getTypeOfClient(),
            getDestinationClient(), HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.2"),getConfigurationOK() );
    }

    /**
     * Always fetches from the server and first clears the whole cache, so afterwards only this
     * server is cached. On a PortalException it returns an empty list and caches nothing for this
     * server.
     */
    public Vector<Client> getClientListFromCore(String server){
    	clientHash.clear();
    	Vector<Client> clientList =new Vector<Client>();

        try {
        	clientList=barDelegate.fetchClientList(server);
        	clientHash.put(server, clientList);
        }
        catch (PortalException e) {
            System.out.println(
                "JBPConfig: Caught PortalException in getClientList()");
            System.out.println(e.getMessage());

        }
        return clientList;
    }


    /**
     * A cache hit returns the same Vector object each time, so changes a caller makes show up in
     * later calls. A failed fetch is not cached, so the next call tries again.
     */
    public Vector<Client> getClientList(String server)
    {
    	Vector<Client> clientList =new Vector<Client>();
    	if(clientHash.get(server)==null)
    	{
    		try {
            	clientList=barDelegate.fetchClientList(server);
            	clientHash.put(server, clientList);
            }
            catch (PortalException e)
            {
                System.out.println("JBPConfig: Caught PortalException in getClientList()");
                System.out.println(e.getMessage());
            }
    	}
    	else
    	{
    		clientList=clientHash.get(server);
    	}
    	return clientList;
    }
    public boolean getConfigurationOK() {
        return m_blConfigurationOk;
    }

    public String getConfigurationFile(int which) {
        // 0 selects the system file under the CyviRa directory, and any other value selects the
        // user's home copy.
        if (which == 0) {
        	return m_strOpenV+m_strConfigFile;
        }
        else {
        	return m_strHomeDef+m_strConfigFile;
        }
    }

    /**
     * Returns null off Windows, which makes readConfiguration skip the ini step.
     */
    public String getIniFile(int which) {
        String iniFile = null;
        if(m_blWindows)
        {
            if (which == 0) {
            	iniFile = m_strOpenV+m_strIniFile;
            }
            else {
            	iniFile = m_strHomeDef+m_strIniFile;
            }
        }
        return iniFile;
    }



    public void setInfoPanel(OVInfoPanel info){
        m_infoPanel=info;
    }


    public OVInfoPanel getInfoPanel(){
        return m_infoPanel;
    }

    public static String getFileSeparator(){
        return m_strFileSeparator;
    }

    public static String getUnixFileSeparator(){
        return m_strUnixFileSeparator;
    }


    public void setResolveLinks(boolean tf) {
        m_bResolveLinks=tf;
    }

    /**
     * True only when link resolution is enabled and the current client is the login host: either
     * HostnameValidator says so, or one name is the other plus a domain suffix, as in isAServer.
     * For example, client "host1" with login host "host1.dept" gives true.
     */
    public boolean getResolveLinks() {

        boolean retVal = false;

        if (m_bResolveLinks) {

            String clientName = getClient();

            if( HostnameValidator.isSameHost(m_connectedToHost,clientName) ) {

                retVal = true;

            } else if ( m_connectedToHost.startsWith( clientName ) ) {

                retVal = ( m_connectedToHost.indexOf('.') == ( clientName.length() ) );

            } else if ( clientName.startsWith( m_connectedToHost ) ) {

                retVal = ( clientName.indexOf('.') == ( m_connectedToHost.length() ) );
            }
        }

        return retVal;

        }

    // return Null if no limit to search for in backup catalog
    public Date getInitialBrowseSearchLimit() {
        // The cutoff is fixed when configuration is read, not each time this is called.
        Date browseDate=null;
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
       m_backupType=bt;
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

    /**
     * Reaches straight into the parent's menu item field.
     */
    public void setShowMostRecentMISelected(boolean b) {
        m_ovParent.showMostRecentMI.setSelected(b);
    }


    //---------------------------------------------------------------------------------
    // Policy types
    //---------------------------------------------------------------------------------

     public String getPolicyType() { return this.policyType_; }

     /**
      * A linear search for a name in policyTypes_. A name not in the list is ignored: the previous
      * type stays and the listener is not called.
      */
     public void setPolicyType(String pt)
     {
         int loop=0;

         while( loop<policyTypes_.size()) {

            String policyType = (String)policyTypes_.elementAt(loop);

            if( !policyType.equals( pt ) ) {
                loop++;
                continue;
            }

            policyType_ = policyType;
            ActionEvent a = null;

            // Once policy type has been stored than we call action performed.
            if (policyTypeListener != null) {
                // The listener always gets a null event and must read the new type through
                // getPolicyType.
                policyTypeListener.actionPerformed(a);
            }

            break;
        }
    }

     /**
      * Checks feature toggle 1 against the current server on every call. When it is on, the big
      * data entry is added at the end if missing; when it is off, the entry is removed. The shared
      * list is changed and returned.
      */
     public Vector<String> getPolicyTypes() {

    	 UIArgumentSupplier argSup = getUIArgumentSupplier();
    	 boolean featureEnabledBigDataFramework = FeatureToggle.isFeatureEnabled(1, argSup.getServerName());

    	 if( featureEnabledBigDataFramework && !(policyTypes_.contains(CTST_BigData)) ) {
    		 policyTypes_.addElement(CTST_BigData);
    	 } else if( !featureEnabledBigDataFramework && policyTypes_.contains(CTST_BigData) ) {
    		 policyTypes_.removeElement(CTST_BigData);
    	 }

    	 return policyTypes_;
    }

    public void setSourceClient(String client) {
      this.sourceClient_ = client;
    }

    public String getSourceClient() {
      return this.sourceClient_;
    }

    /**
     * The client used for browsing is the source client.
     */
    public String getClient() {
      return getSourceClient();
    }

    public void setDestinationClient(String client) {
      this.destinationClient_ = client;
    }

    public String getDestinationClient() {
      return this.destinationClient_;
    }

    public void setServerName(String serverName) {
      this.serverName_ = serverName;
    }

    public String getServerName() {
      return this.serverName_;
    }

    /**
     * With an empty server list the current server is kept.
     */
    public void resetServer() {
      if (servers_ != null && servers_.size() > 0) {
          setServerName((servers_.elementAt(0)).getName());
      }
    }

    /**
     * The selection changes only when this is the first server in the list; later additions leave
     * the current server alone.
     */
    public void addServer(String serverName) {
      Client entry = new Client(serverName);
      servers_.addElement(entry);
      if (servers_.size() == 1) {
          setServerName(serverName);
      }
    }


    /**
     * With m_strOpenV "/usr/openv/cyvira/" and separator "/", this gives "/usr/openv/cyvira/bin/".
     */
    public String getCyviraBinPath(){

        String path=m_strOpenV+"bin"+m_strFileSeparator;

        return path;
    }

    public void addPolicyTypeListener( ActionListener listener ){
        policyTypeListener = listener;
    }

	// Restore types 8 and 10 are VM image level restores
	public static boolean isVmImageLevelRestore( int restoreType) {

		if( 8 == restoreType ||
			10 == restoreType ) {

			return true;
		}

		return false;
	}
}

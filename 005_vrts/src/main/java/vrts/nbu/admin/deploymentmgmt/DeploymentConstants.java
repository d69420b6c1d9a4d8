/*
 * Gathers the fixed values shared by the deployment management screens: image paths turned into
 * URLs and icons, component names, button commands, schedule colours, time and limit values,
 * package-type and operating-system keys, and certificate-panel hints. The URL and icon fields are
 * built once, when the interface is first initialized, from the path strings declared before them.
 * The package-type sets group the package keys so callers can test membership instead of comparing
 * strings one by one. The nested Schedule enum ties each schedule kind to a number, a colour
 * swatch made from the schedule colours, and a localized label, and can be looked up by either the
 * number or the label.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.Color;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.ColorIcon;
import vrts.shared.utilities.SharedUtil;

public interface DeploymentConstants {
	
	/**
	 * Classpath-relative image paths, resolved through SharedUtil.getURL below; the host and
	 * host-warning paths get no URL or icon field here, so code that shows them must resolve them
	 * itself.
	 */
	public static final String PNG_DEPLOYMENT_MGMT = "vrts/nbu/images/VxManagement.png";
	public static final String PNG_DEPLOYMENT_POLICIES = "vrts/nbu/images/VxManagementPolicies.png";
	public static final String PNG_DEPLOYMENT_POLICYNODE = "vrts/nbu/images/VxPolicyNode.png";
	public static final String PNG_DEPLOYMENT_HOST = "vrts/nbu/images/Host_16_v2.png";
	public static final String PNG_DEPLOYMENT_HOST_WARNING = "vrts/nbu/images/Host_Warning_16.png";
	public static final String PNG_NEW_DEPLOYMENT_CONTEXT_MENU = "vrts/nbu/images/NewVxPolicy.png";
	public static final String GF_Job_State_Failed = "vrts/nbu/images/failed_16.gif";
	public static final String PNG_DEPLOYMENT_POLICYNODE_DISABLED = "vrts/nbu/images/VxPolicyNode_disabled.png";	
	public static final String PNG_DEPLOYMENT_POLICYNODE_COPY_TO_NEW = "vrts/nbu/images/VxPolicyNode-copytonew.png";
	

	/**
	 * Interface fields are implicitly static and final, so these are resolved once when the
	 * interface is initialized; the path strings are compile-time constants, so they are already
	 * set when these initializers run.
	 */
	public final static URL URL_PNG_DEPLOYMENT_MGMT = SharedUtil.getURL(PNG_DEPLOYMENT_MGMT);
	public final static URL URL_PNG_DEPLOYMENT_POLICIES = SharedUtil.getURL(PNG_DEPLOYMENT_POLICIES);
	public final static URL URL_PNG_DEPLOYMENT_POLICY_NODE = SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE);
	public final static URL URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU = SharedUtil.getURL(PNG_NEW_DEPLOYMENT_CONTEXT_MENU);
	public final static URL URL_GF_Job_State_Failed = SharedUtil.getURL(GF_Job_State_Failed);
	public final static URL URL_PNG_DEPLOYMENT_POLICY_NODE_DISABLED = SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE_DISABLED);
	public final static URL URL_PNG_DEPLOYMENT_POLICY_NODE_COPY_TO_NEW = SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE_COPY_TO_NEW);

    /**
     * ImageIcon loads its image when constructed, so these four loads happen on first use of the
     * interface; the failed, disabled and copy-to-new URLs are not wrapped here and are left for
     * callers to turn into icons.
     */
    public final static ImageIcon ICON_DEPLOYMENT_MGMT = new ImageIcon(URL_PNG_DEPLOYMENT_MGMT);
    public final static ImageIcon ICON_DEPLOYMENT_POLICIES = new ImageIcon(URL_PNG_DEPLOYMENT_POLICIES);
    public final static ImageIcon ICON_DEPLOYMENT_POLICY_NODE = new ImageIcon(URL_PNG_DEPLOYMENT_POLICY_NODE);
    public final static ImageIcon NEW_POLICYS_ICON = new ImageIcon(URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU);
	
	// Component Names
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PANEL = "Deployment Attributes Panel";
	/**
	 * These are plain literals rather than entries from LocalizedConstants, so they stay the same
	 * in every locale and anything that matches on them breaks if one is renamed.
	 */
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_NAME_LABEL = "Deployment Attributes Package Name Label";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_COMBOBOX = "Deployment Attributes Package Combo Box";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_LABEL = "Deployment Attributes Media Server Label";
	
	/**
	 * Unlike the spaced names around them, these four are short lowercase tokens, the same style
	 * as the attribute keys further down.
	 */
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_DEPLOYMENT_OPTION = "javagui_jre";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_MATCH_LABEL = "match";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_INCLUDE_LABEL = "include";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_EXCLUDE_LABEL = "exclude";
    
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_COMBOBOX = "Deployment Attributes Media Server Combo Box";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_LIMIT_UPGRADE_CHECKBOX = "Deployment Attributes Limit Upgrade Check Box";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_TIMES_SPINNER = "Deployment Attributes Times Spinner";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_TIMES_NAME_LABEL = "Deployment Attributes Times Name Label";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_SELECT_HOSTS_NAME_LABEL = "Deployment Attributes Select Hosts Name Label";       
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_SEPARATOR = "Deployment Attributes Separator";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_ADD_BUTTON = "Deployment Attributes Add Button";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_ADD_ALL_BUTTON = "Deployment Attributes Add All Button";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_REMOVE_BUTTON = "Deployment Attributes Remove Button";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_REMOVE_ALL_BUTTON = "Deployment Attributes Remove All Button";
	public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESCRIPTION_LABEL = "Deployment Attributes Media Server Description Label";
	public static final String NONLOCALIZED_DEPLOYMENT_SECURITY_USE_EXISTING_CERTS_CHECKBOX = "Use ExistingCertsCheckbox";
	public static final String NONLOCALIZED_DEPLOYMENT_SECURITY_PANEL = "Deployment Security Panel";

	// Component Colors
	public static final Color PRECHECK_SCHEDULE_COLOR = Color.decode("#e2bde8");
	/**
	 * Each colour feeds one Schedule swatch below: the precheck colour goes to PRECHECK,
	 * download-only to STAGE, and install-and-upgrade to INSTALL, so a colour changed here changes
	 * that icon too.
	 */
	public static final Color DOWNLOAD_ONLY_SCHEDULE_COLOR = Color.decode("#fff698");
	public static final Color INSTALL_AND_UPGRADE_SCHEDULE_COLOR = Color.decode("#b0ebf3");
	
	// Calendar Constants
	public static final int DAY = 24*60*60*1000; // day in ms
	/**
	 * DAY is 24*60*60*1000 = 86,400,000 ms and fits in an int, but multiplying it by 25 or more in
	 * int arithmetic overflows (25 × 86.4 million is past about 2.147 billion), so widen to long
	 * before scaling by days.
	 */
	public static final int ONE_SECOND = 1000;
	public static final int ONE_DAY_HOURS = 24;
	public static final int NUMBER_OF_MONTHS = 3;
	/**
	 * SCHEDULE_WINDOW counts days; with ONE_DAY_SECONDS it gives the seconds value two lines
	 * below.
	 */
	public static final int SCHEDULE_WINDOW = 99;
	/**
	 * ONE_DAY_MINUTES is 24 × 60, and ONE_DAY_SECONDS is 1440 × 60 = 86400; they are typed
	 * separately (int and long), so keep them consistent by hand.
	 */
	public static final int ONE_DAY_MINUTES = 1440;
	public static final long ONE_DAY_SECONDS = 86400;
	/**
	 * 8553600 equals SCHEDULE_WINDOW × ONE_DAY_SECONDS (99 × 86400), but it is written as a
	 * literal, so changing the window in days also requires changing this value.
	 */
	public static final long SCHEDULE_WINDOW_SECONDS = 8553600;
	public static final int DAYS_IN_WEEK = 7;
	public static final int ONE_MIN_SECONDS = 60;

	// Deployment Schedules
    public static final int SCHEDULE_MODE_NEW = 0;
    /**
     * SCHEDULE_MODE_NEW and SCHEDULE_MODE_CHANGE are distinct ints used as a two-way mode flag.
     */
    public static final int SCHEDULE_MODE_CHANGE = 1;
    
	// Common Button Names
	public static final String CANCEL_BUTTON = "Cancel Button";
	public static final String HELP_BUTTON = "Help Button";
	public static final String OK_BUTTON = "Ok Button";
	public static final String ADD_BUTTON = "Add Button";
	

	// Dialog 
	public final static String END_DATE_LABEL = "End Date Label";
	public final static String END_DATE = "End Date"; 
	public final static String START_DATE_LABEL = "Start Date Label"; 
	public final static String START_DATE = "Start Date"; 
	public final static String SCHEDULE = "Schedule";
	// Duration
	public final static String DURATION_LABEL = "Duration Label"; 
	public final static String DURATION_DAYS = "Duration Days"; 
	public final static String DURATION_HOURS = "Duration Hours"; 
	// Button Commands
	public final static String OK_CMD = "OK";
	/**
	 * The *_CMD strings are action commands, separate from the *_BUTTON component names above; a
	 * button's name and its command differ ("Ok Button" against "OK").
	 */
	public final static String CANCEL_CMD = "Cancel";
	public final static String HELP_CMD = "Help";
	public final static String ADD_CMD = "Add";
	// Schedule Types
	public final static String PRECHECK_SCHEDULE = "Precheck";
	public static final String DOWNLOAD_ONLY_SCHEDULE = "Download Only";
	public static final String INSTALL_AND_UPGRADE_SCHEDULE = "Install and Upgrade";
	public final static String LABEL = "label";
	public final static String ICON = "icon";
	public static final String SCHEDULE_TYPE_COMBO_BOX = "Schedule Types";
	// Name/Notes
	public final static String NAME_LABEL = "Name label"; 
	public final static String SCHEDULE_NAME = "Schedule Name"; 
	public final static String NOTES_LABEL = "Notes label";
	
	// Installation type
	public static final int NBCA_ONLY	   = 0;
	/**
	 * The three installation choices take the values 0, 1 and 2 in the order NBCA only, NBCA with
	 * ECA, ECA only.
	 */
	public static final int NBCA_ECA     = 1;
	public static final int ECA_ONLY     = 2;  
    
	// Table header names
	public final static String NAME = "name";
    /**
     * Table header keys are lowercase single words; CLASS holds "policy", not "class".
     */
    public final static String TYPE = "type";
    public final static String CLASS = "policy";
    public final static String START_DATE_HEADER = "startdate";
    public final static String END_DATE_HEADER = "enddate";
    

    // Host attributes in AT_COMMAND
    public final static String HARDWARE = "hardware";
    /**
     * Host attribute keys, lowercase like the table headers; LIMIT is the key, while the numeric
     * bounds for it are the LIMIT_SIMULTANEOUS values below.
     */
    public final static String OS = "os";
    public final static String PACKAGE = "package";
    public final static String MEDIASERVER = "mediaserver";
    public final static String LIMIT = "limit";
    
    
    // nbpcmd options
    public final static String JAVAGUI_JRE ="java gui and jre";
    
    // Package Types
    public final static String PACKAGE_TYPE_NBEEB ="nbeeb";
    /**
     * The dotted keys extend a base key: "nbeeb.server" and "nbeeb.client" extend "nbeeb", and the
     * "maint." keys extend "nb", "nbclient" and "nbserver".
     */
    public final static String PACKAGE_TYPE_NBEEB_SERVER ="nbeeb.server";
    public final static String PACKAGE_TYPE_NBEEB_CLIENT ="nbeeb.client";
    public final static String PACKAGE_TYPE_NBCLIENT ="nbclient";
    public final static String PACKAGE_TYPE_NBCLIENT_SERVER ="nb";
    public final static String PACKAGE_TYPE_NBSERVER ="nbserver";
    public final static String PACKAGE_TYPE_MAINTCLIENT_SERVER ="maint.nb";
    public final static String PACKAGE_TYPE_MAINTCLIENT ="maint.nbclient";
    public final static String PACKAGE_TYPE_MAINTSERVER ="maint.nbserver";
    // Package display prefixes
    public final static String MAINT_DISPLAY_PREFIX ="CyviRa Maintenance";
    /**
     * Display prefixes are separate words for building package names shown to users, kept apart
     * from the lowercase keys above.
     */
    public final static String NB_DISPLAY_PREFIX ="CyviRa";
    public final static String EEB_DISPLAY_PREFIX ="EEB";
    public final static String SERVER_DISPLAY_PREFIX ="Server";
    public final static String CLIENT_DISPLAY_PREFIX ="Client";

    /**
     * Limits run from 1 to 999 with a default of 3 inside that range; UNLIMITED_SIMULTANEOUS_JOBS
     * is 0, below the minimum, so it cannot be mistaken for any limited value.
     */
    public static final int LIMIT_SIMULTANEOUS_MIN_VALUE = 1;
    public static final int LIMIT_SIMULTANEOUS_MAX_VALUE = 999;
    public static final int DEFAULT_LIMIT_SIMULTANEOUS_VALUE = 3;
    public static final int UNLIMITED_SIMULTANEOUS_JOBS = 0;
    
    public static final int NBINSTALLCMD_MAX_HOSTS = 50;
    
    //Operating systems
    
    public static final String DEPLOYMENT_WINDOWS_OS = "windows_x64";
    
    /**
     * Deployment OS keys pair a family with an architecture, joined by an underscore; Windows,
     * AIX, Debian and HP-UX each have one key, Red Hat and SUSE three, Solaris two.
     */
    public static final String DEPLOYMENT_REDHAT_OS_X64 = "redhat_x64";
    public static final String DEPLOYMENT_REDHAT_OS_PPC64LE = "redhat_ppc64le";
    public static final String DEPLOYMENT_REDHAT_OS_ZSERIES = "redhat_zseries";
    
    public static final String DEPLOYMENT_SUSE_OS_X64 = "suse_x64";
    public static final String DEPLOYMENT_SUSE_OS_PPC64LE = "suse_ppc64le";
    public static final String DEPLOYMENT_SUSE_OS_ZSERIES = "suse_zseries"; 
    
    public static final String DEPLOYMENT_AIX_OS = "aix_rs6000";
    
    public static final String DEPLOYMENT_SUNOS_SPARC = "solaris_sparc";
    public static final String DEPLOYMENT_SUNOS_X64 = "solaris_x64";
        
    public static final String DEPLOYMENT_DEBIAN_OS = "debian_x64";
    
    public static final String DEPLOYMENT_HPUX_OS = "hpux_ia64";
        
    /**
     * Lowercase OS family names, a separate vocabulary from the underscored deployment keys; note
     * "sunos" and "hp-ux" rather than "solaris" and "hpux".
     */
    public static final String OS_WINDOWS = "windows";
    public static final String OS_UNIX = "unix";
    public static final String OS_REDHAT = "redhat";
    public static final String OS_SUSE = "suse";
    public static final String OS_SUN = "sunos";
    public static final String OS_AIX = "aix";
    public static final String OS_HPUX = "hp-ux";
    public static final String OS_DEBIAN = "debian";
    
    /**
     * IBM p-series and z-series variants get their own family strings, separate from the plain
     * redhat and suse names.
     */
    public static final String OS_REDHATPSERIES = "ibmpseriesredhat";
    public static final String OS_REDHATZSERIES = "ibmzseriesredhat";
    public static final String OS_SUSEPSERIES = "ibmpseriessuse";
    public static final String OS_SUSEZSERIES = "ibmzseriessuse";
    public static final String OS_SOLARIS_X86                 = "solaris_x86";
	public static final String OS_SOLARIS_SPARC               = "solaris10";

    
    public static final String OS_LINUX = "linux";
        
    /**
     * CPU tokens pair with the deployment keys: x86_64 with the _x64 keys, s390x with the _zseries
     * keys, ppc64le with the _ppc64le keys.
     */
    public static final String CPU_X86X64 = "x86_64";
    public static final String CPU_ZSERIES = "s390x";
    public static final String CPU_PPC64LE = "ppc64le";

    public static final String CPU_I386 = "i386";
    public static final String CPU_SPARC = "sparc";
   
       
    public static final String NBU_DEFAULT_VERSION = "8.1.2";
    public static final String ECA_NBU_RELEASE_VERSION = "8.1.2.1";
    public static final String JAVAJRE_NBU_RELEASE_VERSION = "8.2.1";
    
    
    public static final int NB_ERR_POLICY_ALREADY_EXISTS = 226;
    /**
     * A count of dots in a version string; ECA_NBU_RELEASE_VERSION has three dots and
     * NBU_DEFAULT_VERSION has two.
     */
    public static final int MAINT_VERSION_NUM_DOTS = 3;

    // ECA Certificate Panel
    public  static final String unixCertPathHint 			= "/usr/home/cert.pem";
    /**
     * Sample paths offered as hints in the certificate panel, one Unix set and one Windows set
     * with the same five entries (cert, trust store, private key, passphrase file, CRL directory).
     */
    public  static final String unixTrustStorePathHint 		= "/usr/home/cacert.pem";
    public  static final String unixPrivateKeyPathHint 		= "/usr/home/private_key.pem";
    public  static final String unixPassphraseFileHint 		= "/usr/home/passphrase_file";
    public  static final String unixCRLPathHint 	        = "/usr/home/crl_dir";
    public  static final String windowsCertPathHint	 		= "C:\\cert.pem";
    public  static final String windowsTrustStorePathHint 	= "C:\\cacert.pem";
    public  static final String windowsPrivateKeyPathHint 	= "C:\\private_key.pem";
    public  static final String windowsPassphraseFileHint 	= "C:\\passphrase_file";
    public  static final String windowsCRLPathHint 			= "C:\\crl_dir";
    public  static final String unixCertsPanelTitle 		= "Unix/Linux";
    public  static final String windowsCertsPanelTitle 		= "Windows";
    /**
     * The hint has three parts, matching WINDOWS_STORE_LOCN_ELEMENTS_COUNT.
     */
    public  static final String WINDOWS_CERTIFICATE_LOCATION_HINT  = "<Store Name>\\<Issuer Name>\\<Subject Name>";
    
    /**
     * In source "\\\\" is two backslash characters, which as a regular expression matches one
     * backslash; splitting "<Store Name>\<Issuer Name>\<Subject Name>" with it yields 3 elements,
     * equal to the count below.
     */
    public  static final String WINDOWS_STORE_LOCN_DELIMITER = "\\\\";
    public  static final int    WINDOWS_STORE_LOCN_ELEMENTS_COUNT = 3;
    
    /**
     * Three CRL levels exist both as option strings and as ints: disabled is 0, use_cdp is 1,
     * use_path is 2; the strings are listed in a different order from the ints, so map them by
     * name, not position.
     */
    public  static final int    COUNT_CRL_CHECK_LEVELS = 3;   
    public	static final String CRL_CHECK_LEVEL_OPT_USE_CDP  = "use_cdp";
    public	static final String CRL_CHECK_LEVEL_OPT_USE_PATH = "use_path";
    public	static final String CRL_CHECK_LEVEL_OPT_DISABLED = "disabled";
    
    /**
     * Two Windows certificate sources, cert_store and file, each with a radio button name further
     * down.
     */
    public  static final int    COUNT_WIN_CERT_SOURCES	   		 = 2;
    public	static final String CERT_SOURCE_OPT_CERT_STORE       = "cert_store";
    public	static final String CERT_SOURCE_OPT_FILE             = "file";

    public	static final String EMPTY_STRING                 	 = "";

    public  static final String RADIO_BTN_CERT_STORE_NAME        = "CertStoreRadioBtn";
    public	static final String RADIO_BTN_FILE_CERT_NAME         = "CertFileRadioBtn";
    
    public  static final int    CRL_CHECK_LEVEL_DISABLE = 0;
    public  static final int    CRL_CHECK_LEVEL_USECDP  = 1; 
    public  static final int    CRL_CHECK_LEVEL_USEPATH = 2;
    
    public  static final String VXU_OPERATIONAL_NOTES_URL = "https://docs.example/support/en_US/article.100044300";
    /**
     * Holds the same address as VXU_OPERATIONAL_NOTES_URL inside an HTML anchor so a Swing text
     * component can render it as a link; both literals must change together.
     */
    public  static final String VXU_OPERATIONAL_NOTES 	  = "<html><body><a href='https://docs.example/support/en_US/article.100044300'>https://docs.example/support/en_US/article.100044300</a></body></html>";
    
    /**
     * nbeeb belongs to both the client and the server set; "nb" and "maint.nb" belong to neither,
     * and SUPPORTED_PACKAGES holds all nine package keys.
     */
    public static final Set < String > CLIENT_PACKAGE_TYPES = new HashSet<String>(Arrays.asList(PACKAGE_TYPE_MAINTCLIENT, PACKAGE_TYPE_NBCLIENT, PACKAGE_TYPE_NBEEB_CLIENT, PACKAGE_TYPE_NBEEB));
    public static final Set < String > SERVER_PACKAGE_TYPES = new HashSet<String>(Arrays.asList(PACKAGE_TYPE_MAINTSERVER, PACKAGE_TYPE_NBSERVER, PACKAGE_TYPE_NBEEB_SERVER, PACKAGE_TYPE_NBEEB));
    public static final Set < String > EEB_PACKAGE_TYPES = new HashSet<String>(Arrays.asList(PACKAGE_TYPE_NBEEB, PACKAGE_TYPE_NBEEB_CLIENT, PACKAGE_TYPE_NBEEB_SERVER));
    public static final Set < String > MAINT_PACKAGE_TYPES = new HashSet<String>(Arrays.asList(PACKAGE_TYPE_MAINTCLIENT_SERVER, PACKAGE_TYPE_MAINTCLIENT, PACKAGE_TYPE_MAINTSERVER));
    public static final Set < String > SUPPORTED_PACKAGES = new HashSet<String>(Arrays.asList(PACKAGE_TYPE_MAINTCLIENT, PACKAGE_TYPE_MAINTCLIENT_SERVER, PACKAGE_TYPE_MAINTSERVER, PACKAGE_TYPE_NBCLIENT, PACKAGE_TYPE_NBCLIENT_SERVER, PACKAGE_TYPE_NBEEB, PACKAGE_TYPE_NBEEB_CLIENT, PACKAGE_TYPE_NBEEB_SERVER, PACKAGE_TYPE_NBSERVER));
    // Schedule types with their value, icon and label
    enum Schedule {
    	/**
    	 * Each constant holds a schedule number (6, 7, 8), a ColorIcon swatch in its schedule
    	 * colour, and a label from LocalizedConstants.
    	 */
    	PRECHECK(6, new ColorIcon(PRECHECK_SCHEDULE_COLOR, 18, 10),LocalizedConstants.PRECHECK),
    	STAGE(7, new ColorIcon(DOWNLOAD_ONLY_SCHEDULE_COLOR, 18, 10),LocalizedConstants.STAGE_PACKAGE),
        INSTALL(8, new ColorIcon(INSTALL_AND_UPGRADE_SCHEDULE_COLOR, 18, 10),LocalizedConstants.INSTALL_PACKAGE);
        

        /**
         * Set only in the constructor and exposed through the getters below.
         */
        private int value;
        private Icon icon;
        private String label;

        private Schedule(int value, Icon icon, String label) {
        	this.value = value;
        	this.icon = icon;
        	this.label = label;
        	
        }

        public String getScheduleLabel(){
            return label;
        }
        public int getScheduleValue(){
            return value;
        }
        public Icon getScheduleIcon(){
            return icon;
        }
        
        /**
         * Scans the three constants in declaration order and returns the first whose number
         * matches; for example getSchedule(7) returns STAGE, while getSchedule(5) matches nothing
         * and returns null, so callers must handle null.
         */
        public static Schedule getSchedule(int scheduleType) {
        	for (Schedule v : values()) {
                if (v.getScheduleValue() == scheduleType) {
                    return v;
                }
            }
            return null;        	
        }
        
        
        /**
         * Same scan, matching the localized label with case-sensitive equals; a string outside the
         * three labels, including one that differs only in case, returns null.
         */
        public static Schedule getSchedule(String scheduleType) {
        	for (Schedule v : values()) {
                if (v.getScheduleLabel().equals(scheduleType)) {
                    return v;
                }
            }
            return null;        	
        }
    }; 
    
    /**
     * A two-way host kind, client or server, matching the split of CLIENT_PACKAGE_TYPES and
     * SERVER_PACKAGE_TYPES.
     */
    enum HostTypes {
    	CLIENT,
    	SERVER
    };
    
    /**
     * A two-way OS split, Windows or Unix, matching the two certificate panel titles above.
     */
    enum OSType {
    	WINDOWS,
    	UNIX
    };

}

/*
 * Holds shared constants for deployment management in one interface, which classes implement or
 * reference. The image paths are resolved to URLs, and some of them to icons, when the interface
 * is first initialized. Besides these, it defines non-localized component names, schedule colors
 * and time units, and label and command keys. It also has package-type codes grouped into sets, OS
 * and CPU codes, and certificate and CRL option values. The nested `Schedule` enum ties each
 * numeric schedule code to a colored icon and a localized label, and looks an entry up by either
 * one.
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

    final public static String PNG_DEPLOYMENT_MGMT= "vrts/nbu/images/VxManagement.png";
    final public static String PNG_DEPLOYMENT_POLICIES= "vrts/nbu/images/VxManagementPolicies.png";
    final public static String PNG_DEPLOYMENT_POLICYNODE= "vrts/nbu/images/VxPolicyNode.png";
    final public static String PNG_DEPLOYMENT_HOST= "vrts/nbu/images/Host_16_v2.png";
    final public static String PNG_DEPLOYMENT_HOST_WARNING= "vrts/nbu/images/Host_Warning_16.png";
    final public static String PNG_NEW_DEPLOYMENT_CONTEXT_MENU="vrts/nbu/images/NewVxPolicy.png";
    final public static String GF_Job_State_Failed = "vrts/nbu/images/failed_16.gif";
    final public static String PNG_DEPLOYMENT_POLICYNODE_DISABLED= "vrts/nbu/images/VxPolicyNode_disabled.png";
    final public static String PNG_DEPLOYMENT_POLICYNODE_COPY_TO_NEW= "vrts/nbu/images/VxPolicyNode-copytonew.png";

    
    /**
     * Each URL is resolved from its path above when the interface is initialized. Only four of
     * them are turned into `ImageIcon`s below; the others stay as paths or URLs.
     */
    public static URL URL_PNG_DEPLOYMENT_MGMT= SharedUtil.getURL(PNG_DEPLOYMENT_MGMT);
    public static URL URL_PNG_DEPLOYMENT_POLICIES= SharedUtil.getURL(PNG_DEPLOYMENT_POLICIES);
    public static URL URL_PNG_DEPLOYMENT_POLICY_NODE= SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE);
    public static URL URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU=SharedUtil.getURL(PNG_NEW_DEPLOYMENT_CONTEXT_MENU);
    public static URL URL_GF_Job_State_Failed = SharedUtil.getURL(GF_Job_State_Failed);
    public static URL URL_PNG_DEPLOYMENT_POLICY_NODE_DISABLED=SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE_DISABLED);
    public static URL URL_PNG_DEPLOYMENT_POLICY_NODE_COPY_TO_NEW=SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE_COPY_TO_NEW);


    /**
     * The icons are built from the URLs above when the interface is initialized, so they are
     * shared by every user of these constants.
     */
    public static ImageIcon ICON_DEPLOYMENT_MGMT =
        new ImageIcon(URL_PNG_DEPLOYMENT_MGMT);
    public static ImageIcon ICON_DEPLOYMENT_POLICIES =
            new ImageIcon(URL_PNG_DEPLOYMENT_POLICIES);
    public static ImageIcon ICON_DEPLOYMENT_POLICY_NODE =
            new ImageIcon(URL_PNG_DEPLOYMENT_POLICY_NODE);
    public static ImageIcon NEW_POLICYS_ICON =
            new ImageIcon(URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU);

    // ACSSEL Keys
    public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PANEL =
        "Deployment Attributes Panel";
    /**
     * These are fixed component names that are not translated, so they stay the same whatever the
     * display language.
     */
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_NAME_LABEL =
            "Deployment Attributes Package Name Label";
    
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_COMBOBOX =
            "Deployment Attributes Package Combo Box";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_LABEL =
            "Deployment Attributes Media Server Label";
    
    /**
     * Unlike the spaced names around them, these are short lowercase tokens for the Java GUI and
     * JRE deployment option and its match, include and exclude choices.
     */
    public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_DEPLOYMENT_OPTION ="javagui_jre"; 
    public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_MATCH_LABEL ="match"; 
    public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_INCLUDE_LABEL ="include"; 
    public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_JAVA_EXCLUDE_LABEL ="exclude"; 
    
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_COMBOBOX =
            "Deployment Attributes Media Server Combo Box";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_LIMIT_UPGRADE_CHECKBOX =
            "Deployment Attributes Limit Upgrade Check Box";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_TIMES_SPINNER =
            "Deployment Attributes Times Spinner";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_TIMES_NAME_LABEL =
            "Deployment Attributes Times Name Label";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_SELECT_HOSTS_NAME_LABEL =
            "Deployment Attributes Select Hosts Name Label";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_SEPARATOR =
            "Deployment Attributes Separator";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_ADD_BUTTON =
            "Deployment Attributes Add Button";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_ADD_ALL_BUTTON =
            "Deployment Attributes Add All Button";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_REMOVE_BUTTON =
            "Deployment Attributes Remove Button";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_REMOVE_ALL_BUTTON =
            "Deployment Attributes Remove All Button";
    public static final String
        NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESCRIPTION_LABEL =
            "Deployment Attributes Media Server Description Label";
    
    /**
     * This fixed name for the existing-certificates check box and the security panel name follow
     * the same non-localized naming as the keys above.
     */
    public static final String NONLOCALIZED_DEPLOYMENT_SECURITY_USE_EXISTING_CERTS_CHECKBOX =
    		"Use ExistingCertsCheckbox";
    public static final String NONLOCALIZED_DEPLOYMENT_SECURITY_PANEL = "Deployment Security Panel";
    
    // Colors
    public static final Color PRECHECK_SCHEDULE_COLOR = 
    Color.decode("#e2bde8");
    /**
     * Each schedule color is decoded from a hex string and used by the matching `Schedule` entry
     * below as the fill of its 18 by 10 icon.
     */
    public static final Color DOWNLOAD_ONLY_SCHEDULE_COLOR = 
    Color.decode("#fff698");
    public static final Color INSTALL_AND_UPGRADE_SCHEDULE_COLOR = 
    Color.decode("#b0ebf3");
    // ~ Static variables/initializers
    // ---------------------------------------------------------

    /** One day in milliseconds */
    public static final int DAY = 1000 * 60 * 60 * 24;
    /**
     * `DAY` is 1000*60*60*24 = 86,400,000 milliseconds, which fits in an int. Multiplying it by 25
     * or more in int arithmetic would go past the int maximum of about 2.147 billion.
     */
    public static final int ONE_SECOND = 1000;
    public static final int ONE_DAY_HOURS = 24;

    /** Number of months */
    public static final int NUMBER_OF_MONTHS = 3;

    /** Default schedule window in days */
    public static final int SCHEDULE_WINDOW = 99; 

    // ~ Static variables/initializers
    // ---------------------------------------------------------

    /** One day in minutes */
    public static final int ONE_DAY_MINUTES = 60 * 24;

    /** One day in seconds */
    public static final long ONE_DAY_SECONDS = 60 * 60 * 24;

    /** Schedule window in seconds */
    public static final long SCHEDULE_WINDOW_SECONDS =
        SCHEDULE_WINDOW * 24 * 60 * 60;

    public static final int DAYS_IN_WEEK = 7; // days

    public static final int ONE_MIN_SECONDS = 60; // Seconds

    /**
     * These values tell a schedule dialog whether it is creating a new schedule (0) or changing an
     * existing one (1).
     */
    public static final int SCHEDULE_MODE_NEW = 0;

    public static final int SCHEDULE_MODE_CHANGE = 1;   
    
    // ~ Label Keys
    // ------------------------------------------------------------
    public static final String        CANCEL_BUTTON                     = "Cancel Button";
    public static final String        HELP_BUTTON                       = "Help Button";
    public static final String        OK_BUTTON                         = "Ok Button";
    public static final String        ADD_BUTTON                        = "Add Button";

    public static final String        END_DATE_LABEL                    = "End Date Label";
    public static final String        END_DATE                          = "End Date";

    public static final String        START_DATE_LABEL                  = "Start Date Label";
    public static final String        START_DATE                        = "Start Date";

    public static final String        SCHEDULE                          = "Schedule";

    public static final String        DURATION_LABEL                    = "Duration Label";
    public static final String        DURATION_DAYS                     = "Duration Days";
    public static final String        DURATION_HOURS                    = "Duration Hours";

    
    // ~ Command Keywords
    // -------------------------------------------------------------------------

    public static final String        OK_CMD                            = "OK";
    public static final String        CANCEL_CMD                        = "Cancel";
    public static final String        HELP_CMD                          = "Help";
    public static final String        ADD_CMD                           = "Add";
    
    
    /**
     * These are the display names of the three schedule types. Their order matches the three
     * schedule colors above.
     */
    public static final String        PRECHECK_SCHEDULE                 = "Precheck";
    public static final String        DOWNLOAD_ONLY_SCHEDULE            = "Download Only";
    public static final String        INSTALL_AND_UPGRADE_SCHEDULE      = "Install and Upgrade";

    /**
     * `label` and `icon` are key names, and the entries after them name the schedule-type combo
     * box and the name and notes components.
     */
    public static final String        LABEL                             = "label";
    public static final String        ICON                              = "icon";

    public static final String        SCHEDULE_TYPE_COMBO_BOX           = "Schedule Types";

    public static final String        NAME_LABEL                        = "Name label";

    public static final String        SCHEDULE_NAME                     = "Schedule Name";

    public static final String        NOTES_LABEL                       = "Notes label";

    /**
     * These three values, 0 to 2, select which certificate authority setup is used, as their names
     * indicate.
     */
    public static final int           NBCA_ONLY  = 0;
    public static final int           NBCA_ECA   = 1;
    public static final int           ECA_ONLY     = 2;

    /**
     * These lowercase keys name the deployment policy attributes, such as name, type, dates,
     * hardware, OS, package, media server and limit.
     */
    public static final String        NAME = "name";
    public static final String        TYPE = "type";
    public static final String        CLASS = "policy";
    public static final String        START_DATE_HEADER = "startdate";
    public static final String        END_DATE_HEADER = "enddate";
    public static final String        HARDWARE = "hardware";
    public static final String        OS = "os";
    public static final String        PACKAGE = "package";
    public static final String        MEDIASERVER = "mediaserver";
    public static final String        LIMIT = "limit";
    public static final String        JAVAGUI_JRE = "java gui and jre";
    /**
     * Package-type codes, grouped into sets below. Dotted codes such as `nbeeb.client` narrow a
     * base code to one host type, and the `maint.` codes mark maintenance packages.
     */
    public static final String        PACKAGE_TYPE_NBEEB ="nbeeb";
    public static final String        PACKAGE_TYPE_NBEEB_SERVER ="nbeeb.server";
    public static final String        PACKAGE_TYPE_NBEEB_CLIENT ="nbeeb.client"; 
    public static final String        PACKAGE_TYPE_NBCLIENT = "nbclient";
    public static final String        PACKAGE_TYPE_NBCLIENT_SERVER = "nb";
    public static final String        PACKAGE_TYPE_NBSERVER = "nbserver";        
    public static final String        PACKAGE_TYPE_MAINTCLIENT_SERVER = "maint.nb";
    public static final String        PACKAGE_TYPE_MAINTCLIENT = "maint.nbclient";
    public static final String        PACKAGE_TYPE_MAINTSERVER = "maint.nbserver";    
    /**
     * Display-name prefixes that are combined, as their names suggest, when a package is shown to
     * the user.
     */
    public static final String        MAINT_DISPLAY_PREFIX = "CyviRa Maintenance";
    public static final String        NB_DISPLAY_PREFIX = "CyviRa";    
    public static final String        EEB_DISPLAY_PREFIX = "EEB";    
    public static final String        SERVER_DISPLAY_PREFIX = "Server";
    public static final String        CLIENT_DISPLAY_PREFIX ="Client";    
    
    /**
     * The limit on simultaneous jobs runs from 1 to 999 with a default of 3. The value 0 means
     * unlimited and lies outside that range, so it must be checked separately from the min/max
     * bounds.
     */
    public static final int LIMIT_SIMULTANEOUS_MIN_VALUE = 1;
    public static final int LIMIT_SIMULTANEOUS_MAX_VALUE = 999;    
    public static final int DEFAULT_LIMIT_SIMULTANEOUS_VALUE = 3;    
    public static final int UNLIMITED_SIMULTANEOUS_JOBS = 0;
    
    /**
     * This caps how many hosts one install command may target, as the name states.
     */
    public static final int NBINSTALLCMD_MAX_HOSTS = 50;
    
    /**
     * Enums nested in an interface are implicitly public and static, so these can be used as
     * `DeploymentConstants.OSType` without an instance.
     */
    enum OSType{
        WINDOWS,
        UNIX
    };
    enum HostTypes{
        CLIENT,SERVER
    };

    /**
     * Deployment platform codes follow an os_architecture pattern, for example `redhat_ppc64le`
     * joins the Red Hat OS with the ppc64le CPU.
     */
    public static final String DEPLOYMENT_WINDOWS_OS = "windows_x64"; 
    public static final String DEPLOYMENT_REDHAT_OS_X64 = "redhat_x64";
    public static final String DEPLOYMENT_REDHAT_OS_PPC64LE = "redhat_ppc64le";
    public static final String DEPLOYMENT_REDHAT_OS_ZSERIES = "redhat_zseries";
    public static final String DEPLOYMENT_SUSE_OS_X64 = "suse_x64";
    public static final String DEPLOYMENT_SUSE_OS_PPC64LE = "suse_ppc64le";
    public static final String DEPLOYMENT_SUSE_OS_ZSERIES = "suse_zseries";
    public static final String DEPLOYMENT_AIX_OS = "aix_rs6000";
    public static final String DEPLOYMENT_SUNOS_SPARC =  "solaris_sparc";
    public static final String DEPLOYMENT_SUNOS_X64 =  "solaris_x64";
    public static final String DEPLOYMENT_DEBIAN_OS = "debian_x64";
    public static final String DEPLOYMENT_HPUX_OS = "hpux_ia64";
    
    /**
     * These are OS family names, including separate names for Red Hat and SUSE on IBM p-series and
     * z-series hardware.
     */
    public static final String OS_WINDOWS = "windows";
    public static final String OS_UNIX = "unix";
    public static final String OS_REDHAT = "redhat";
    public static final String OS_SUSE = "suse";
    public static final String OS_SUN = "sunos";
    public static final String OS_AIX = "aix";
    public static final String OS_HPUX = "hp-ux";
    public static final String OS_DEBIAN = "debian";
    public static final String OS_REDHATPSERIES = "ibmpseriesredhat";
    public static final String OS_REDHATZSERIES = "ibmzseriesredhat";
    public static final String OS_SUSEPSERIES = "ibmpseriessuse";
    public static final String OS_SUSEZSERIES = "ibmzseriessuse";
    public static final String OS_SOLARIS_X86 = "solaris_x86";
    public static final String OS_SOLARIS_SPARC = "solaris10";
    public static final String OS_LINUX = "linux";
    
    /**
     * These are CPU architecture names, matching the architecture suffixes used in some deployment
     * platform codes above.
     */
    public static final String CPU_X86X64 = "x86_64"; 
    public static final String CPU_ZSERIES = "s390x";
    public static final String CPU_PPC64LE = "ppc64le";
    public static final String CPU_I386 = "i386"; 
    public static final String CPU_SPARC = "sparc"; 
    
    // Release versions
    public static final String NBU_DEFAULT_VERSION = "8.1.2";
    public static final String ECA_NBU_RELEASE_VERSION = "8.1.2.1";
    public static final String JAVAJRE_NBU_RELEASE_VERSION = "8.2.1";
    
    // Error constants
    public static final int NB_ERR_POLICY_ALREADY_EXISTS = 226;
    
    // Certificate paths
    public static final String unixCertPathHint = "/usr/home/cert.pem";
    /**
     * Sample certificate, trust store, key, passphrase and CRL locations shown as hints for Unix
     * hosts. The Windows hints below use doubled backslashes in source, each standing for one
     * backslash.
     */
    public static final String unixTrustStorePathHint = "/usr/home/cacert.pem";
    public static final String unixPrivateKeyPathHint = "/usr/home/private_key.pem";
    public static final String unixPassphraseFileHint = "/usr/home/passphrase_file";
    public static final String unixCRLPathHint = "/usr/home/crl_dir";
    public static final String windowsCertPathHint = "C:\\cert.pem";
    public static final String windowsTrustStorePathHint = "C:\\cacert.pem";
    public static final String windowsPrivateKeyPathHint = "C:\\private_key.pem";
    public static final String windowsPassphraseFileHint = "C:\\passphrase_file";
    public static final String windowsCRLPathHint = "C:\\crl_dir";
    
    // Security additional security panel titles
    public static final String unixCertsPanelTitle = "Unix/Linux";
    /**
     * Titles of the two certificate panels, one for Unix/Linux hosts and one for Windows hosts.
     */
    public static final String windowsCertsPanelTitle = "Windows";
    
    // Windows certificate location hint
    public static final String WINDOWS_CERTIFICATE_LOCATION_HINT = "<Store Name>\\<Issuer Name>\\<Subject Name>";
    /**
     * The source literal is two backslashes, which as a regex matches one backslash. So "A\B\C"
     * split on it gives ["A", "B", "C"], 3 parts, matching the count and the three parts of the
     * hint above.
     */
    public static final String WINDOWS_STORE_LOCN_DELIMITER = "\\\\";
    public static final int WINDOWS_STORE_LOCN_ELEMENTS_COUNT = 3;
    
    // Windows CRL check level options
    public static final int COUNT_CRL_CHECK_LEVELS = 3;
    /**
     * The CRL check count of 3 equals the number of option strings here.
     */
    public static final String CRL_CHECK_LEVEL_OPT_USE_CDP = "use_cdp";
    public static final String CRL_CHECK_LEVEL_OPT_USE_PATH = "use_path";
    public static final String CRL_CHECK_LEVEL_OPT_DISABLED = "disabled";
    
    // Windows certificate source options
    public static final int COUNT_WIN_CERT_SOURCES = 2;
    /**
     * The certificate source count of 2 equals the two option strings here, followed by the names
     * of the two radio buttons that choose between them.
     */
    public static final String CERT_SOURCE_OPT_CERT_STORE = "cert_store";
    public static final String CERT_SOURCE_OPT_FILE = "file";
    public static final String EMPTY_STRING = "";
    public static final String RADIO_BTN_CERT_STORE_NAME = "CertStoreRadioBtn";
    public static final String RADIO_BTN_FILE_CERT_NAME = "CertFileRadioBtn";
    
    // CRL check level values
    public static final int CRL_CHECK_LEVEL_DISABLE = 0;
    /**
     * These numeric CRL levels map 0 to disabled, 1 to CDP and 2 to path. That order differs from
     * the order the option strings are listed in above.
     */
    public static final int CRL_CHECK_LEVEL_USECDP = 1;
    public static final int CRL_CHECK_LEVEL_USEPATH = 2;
    // Link to the VxU operational notes
    public static final String VXU_OPERATIONAL_NOTES_URL = "https://support.example/en_US/article.100044300";
    /**
     * Wraps the notes link in HTML as an anchor whose visible text is the link itself, for display
     * in a component that renders HTML.
     */
    public static final String VXU_OPERATIONAL_NOTES =  "<html><body><a href='"+VXU_OPERATIONAL_NOTES_URL+"'>"+VXU_OPERATIONAL_NOTES_URL+"</a></body></html>";
    
    // package types
    public static final Set<String> CLIENT_PACKAGE_TYPES  = new HashSet<String> (Arrays.asList(PACKAGE_TYPE_MAINTCLIENT,PACKAGE_TYPE_NBCLIENT ,PACKAGE_TYPE_NBEEB_CLIENT,PACKAGE_TYPE_NBEEB)) ;
    /**
     * `nbeeb` is in both the client and the server set, so either check accepts it. The combined
     * `nb` and `maint.nb` codes are in neither. `SUPPORTED_PACKAGES` holds all nine package codes.
     */
    public static final Set<String> SERVER_PACKAGE_TYPES  = new HashSet<String> (Arrays.asList(PACKAGE_TYPE_MAINTSERVER,PACKAGE_TYPE_NBSERVER ,PACKAGE_TYPE_NBEEB_SERVER,PACKAGE_TYPE_NBEEB)) ;
    public static final Set<String> EEB_PACKAGE_TYPES  = new HashSet<String> (Arrays.asList(PACKAGE_TYPE_NBEEB,PACKAGE_TYPE_NBEEB_CLIENT,PACKAGE_TYPE_NBEEB_SERVER)) ;
    public static final Set<String> MAINT_PACKAGE_TYPES  = new HashSet<String> (Arrays.asList(PACKAGE_TYPE_MAINTCLIENT_SERVER,PACKAGE_TYPE_MAINTCLIENT ,PACKAGE_TYPE_MAINTSERVER)) ;
    public static final Set<String> SUPPORTED_PACKAGES  = new HashSet<String>(Arrays.asList(PACKAGE_TYPE_MAINTCLIENT,PACKAGE_TYPE_MAINTCLIENT_SERVER,PACKAGE_TYPE_MAINTSERVER,PACKAGE_TYPE_NBCLIENT,PACKAGE_TYPE_NBCLIENT_SERVER,PACKAGE_TYPE_NBEEB,PACKAGE_TYPE_NBEEB_CLIENT,PACKAGE_TYPE_NBEEB_SERVER,PACKAGE_TYPE_NBSERVER)); 

    //Enum for schedule
    public enum Schedule{
        /**
         * Each schedule pairs the code stored for it (6, 7 or 8) with an 18 by 10 color swatch and
         * a label from `LocalizedConstants`.
         */
        PRECHECK(6,new ColorIcon(PRECHECK_SCHEDULE_COLOR, 18, 10),LocalizedConstants.PRECHECK),
        STAGE(7,new ColorIcon(DOWNLOAD_ONLY_SCHEDULE_COLOR, 18, 10),LocalizedConstants.STAGE_PACKAGE),
        INSTALL(8,new ColorIcon(INSTALL_AND_UPGRADE_SCHEDULE_COLOR, 18, 10),LocalizedConstants.INSTALL_PACKAGE);
        private int value;
        private Icon icon;
        private String label;
        private Schedule(int value, Icon icon, String label){
            this.value = value;
            this.icon = icon;
            this.label = label;
        }
        public String getScheduleLabel(){
            return this.label;
        }
        public int getScheduleValue(){
            return this.value;
        }
        public Icon getScheduleIcon(){
            return this.icon;
        }
        /**
         * A linear search by numeric code. For example, 7 returns `STAGE`, while 5 matches no
         * entry and returns null.
         */
        public static Schedule getSchedule(int scheduleType){
            for(Schedule v : values()){
                if( v.getScheduleValue() == scheduleType){
                    return v;
                }
            }
            return null;
        }
        /**
         * A case-sensitive match against the localized label. A null or unknown string returns
         * null, because `equals` with null is false.
         */
        public static Schedule getSchedule(String scheduleType){
            for(Schedule v : values()){
                if( v.getScheduleLabel().equals(scheduleType)){
                    return v;
                }
            }
            return null;
        }

    };

}

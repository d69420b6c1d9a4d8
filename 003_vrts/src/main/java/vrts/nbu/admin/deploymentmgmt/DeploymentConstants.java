/*
 * Gathers the fixed values shared by the deployment management screens: image paths with the URLs
 * and icons built from them, component names, schedule colours, the Schedule enum, time units,
 * package, OS and CPU identifiers, certificate form hints and option codes, and sets that group
 * package types. Values flow one way inside the type. Path literals become URLs through
 * SharedUtil.getURL, and those URLs become ImageIcon objects. The colours become ColorIcon objects
 * inside Schedule, and the package-type strings fill the sets.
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

/**
 * Every field in an interface is implicitly public, static and final. The String and int fields
 * with literal values are compile-time constants that the compiler copies into each class using
 * them, so changing one needs those classes recompiled. Reading such a constant does not
 * initialize the interface; reading a URL, ImageIcon, Color or Set field does, and that runs all
 * the resource loading below in textual order.
 */
public interface DeploymentConstants {
   /**
    * These path literals are repeated verbatim in the URL initializers below rather than
    * referenced, so renaming an image means editing both places. The host and host-warning paths
    * get no URL or icon in this type.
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
    * getURL runs only once, when the interface is initialized, and every user of these fields gets
    * the same URL objects.
    */
   public static final URL URL_PNG_DEPLOYMENT_MGMT = SharedUtil.getURL("vrts/nbu/images/VxManagement.png");
   public static final URL URL_PNG_DEPLOYMENT_POLICIES = SharedUtil.getURL("vrts/nbu/images/VxManagementPolicies.png");
   public static final URL URL_PNG_DEPLOYMENT_POLICY_NODE = SharedUtil.getURL("vrts/nbu/images/VxPolicyNode.png");
   public static final URL URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU = SharedUtil.getURL("vrts/nbu/images/NewVxPolicy.png");
   public static final URL URL_GF_Job_State_Failed = SharedUtil.getURL("vrts/nbu/images/failed_16.gif");
   public static final URL URL_PNG_DEPLOYMENT_POLICY_NODE_DISABLED = SharedUtil.getURL("vrts/nbu/images/VxPolicyNode_disabled.png");
   public static final URL URL_PNG_DEPLOYMENT_POLICY_NODE_COPY_TO_NEW = SharedUtil.getURL("vrts/nbu/images/VxPolicyNode-copytonew.png");
   /**
    * These initializers read the URL fields by simple name, so they must stay below them, because
    * the compiler rejects such a forward reference. Only four of the seven URLs get an ImageIcon
    * here.
    */
   public static final ImageIcon ICON_DEPLOYMENT_MGMT = new ImageIcon(URL_PNG_DEPLOYMENT_MGMT);
   public static final ImageIcon ICON_DEPLOYMENT_POLICIES = new ImageIcon(URL_PNG_DEPLOYMENT_POLICIES);
   public static final ImageIcon ICON_DEPLOYMENT_POLICY_NODE = new ImageIcon(URL_PNG_DEPLOYMENT_POLICY_NODE);
   public static final ImageIcon NEW_POLICYS_ICON = new ImageIcon(URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU);
   
   /**
    * These are plain English literals, not taken from LocalizedConstants, so they read the same in
    * every locale.
    */
   public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PANEL = "Deployment Attributes Panel";
   public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_NAME_LABEL = "Deployment Attributes Package Name Label";
   public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_COMBOBOX = "Deployment Attributes Package Combo Box";
   public static final String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_LABEL = "Deployment Attributes Media Server Label";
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
   
   /**
    * Color.decode parses the hex text as a 24-bit RGB value and returns an opaque Color. A
    * malformed string would throw NumberFormatException while the interface initializes. The three
    * colours feed the Schedule icons below.
    */
   public static final Color PRECHECK_SCHEDULE_COLOR = Color.decode("#e2bde8");
   public static final Color DOWNLOAD_ONLY_SCHEDULE_COLOR = Color.decode("#fff698");
   public static final Color INSTALL_AND_UPGRADE_SCHEDULE_COLOR = Color.decode("#b0ebf3");
   /**
    * Ties each schedule type to an integer code, a colour swatch icon and a display label. The two
    * getSchedule overloads map a code or a label back to its constant.
    */
   public enum Schedule {

      /**
       * All three constants pass the same 18 and 10 to ColorIcon and differ only in colour, code
       * and label. The codes 6, 7 and 8 are distinct, so a lookup by code finds at most one match.
       */
      PRECHECK(6, new ColorIcon(DeploymentConstants.PRECHECK_SCHEDULE_COLOR, 18, 10), LocalizedConstants.PRECHECK),
      STAGE(7, new ColorIcon(DeploymentConstants.DOWNLOAD_ONLY_SCHEDULE_COLOR, 18, 10),  LocalizedConstants.STAGE_PACKAGE),
      INSTALL(8, new ColorIcon(DeploymentConstants.INSTALL_AND_UPGRADE_SCHEDULE_COLOR, 18, 10), LocalizedConstants.INSTALL_PACKAGE);

      /**
       * Set only by the constructor; the fields are private and have no setters, so they never
       * change after construction.
       */
      private int value;
      private Icon icon;
      private String label;

      private Schedule(int value, Icon icon, String label) {
         this.value = value;
         this.icon = icon;
         this.label = label;
      }
      public String getScheduleLabel() {
         return label;
      }
      public int getScheduleValue() {
          return value;
      }
      public Icon getScheduleIcon() {
          return icon;
      }
      /**
       * Scans values() linearly in declaration order; for example, 7 matches STAGE on the second
       * iteration.
       */
      public static Schedule getSchedule(int scheduleType) {
          for (Schedule v : values()) {
              if (v.getScheduleValue() == scheduleType) {
                  return v;
              }
          }
          // Any code other than 6, 7 or 8 ends here, so callers must handle a null result.
          return null;
      }
      /**
       * Matches against the label each constant got from LocalizedConstants, so the argument must
       * be that displayed text, not the enum name.
       */
      public static Schedule getSchedule(String scheduleType) {
          for (Schedule v : values()) {
              // equals is called on the stored label, not on the argument, so a null argument
              // matches nothing and the method returns null.
              if (v.getScheduleLabel().equals(scheduleType)) {
                  return v;
              }
          }
          return null;
      }
  }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int. Multiplying it by 25 or more in int
     * arithmetic exceeds Integer.MAX_VALUE (2,147,483,647) and wraps around.
     */
    public static final int DAY = 86400000; // A day in milli seconds
    public static final int ONE_SECOND = 1000; // A second in milli seconds
    public static final int ONE_DAY_HOURS = 24;
    public static final int NUMBER_OF_MONTHS = 3;
    /**
     * Counted in days; SCHEDULE_WINDOW_SECONDS below is worked out from it by hand, not computed.
     */
    public static final int SCHEDULE_WINDOW = 99;
    /**
     * 24 × 60 = 1,440.
     */
    public static final int ONE_DAY_MINUTES = 1440;
    /**
     * 24 × 60 × 60 = 86,400. Because it is declared long, a product such as an int day count times
     * this value is computed in long.
     */
    public static final long ONE_DAY_SECONDS = 86400;
    /**
     * Equals SCHEDULE_WINDOW days in seconds: 99 × 86,400 = 8,553,600, so the two must be changed
     * together.
     */
    public static final long SCHEDULE_WINDOW_SECONDS = 8553600L;
    public static final int DAYS_IN_WEEK = 7 ;
    public static final int ONE_MIN_SECONDS = 60;
    public static final int SCHEDULE_MODE_NEW = 0;
    public static final int SCHEDULE_MODE_CHANGE = 1;
    public static final String CANCEL_BUTTON = "Cancel Button";
    public static final String HELP_BUTTON = "Help Button";
    public static final String OK_BUTTON = "Ok Button";
    public static final String ADD_BUTTON = "Add Button";
    public static final String END_DATE_LABEL = "End Date Label";
    public static final String END_DATE = "End Date";
    public static final String START_DATE_LABEL = "Start Date Label";
    public static final String START_DATE = "Start Date";
    public static final String SCHEDULE = "Schedule";
    public static final String DURATION_LABEL = "Duration Label";
    public static final String DURATION_DAYS = "Duration Days";
    public static final String DURATION_HOURS = "Duration Hours";
    public static final String OK_CMD = "OK";
    public static final String CANCEL_CMD = "Cancel";
    public static final String HELP_CMD = "Help";
    public static final String ADD_CMD = "Add";
    /**
     * These schedule names are plain English and are not the labels stored in Schedule, which come
     * from LocalizedConstants. Passing one to getSchedule(String) finds a match only if it equals
     * that localized label.
     */
    public static final String PRECHECK_SCHEDULE = "Precheck";
    public static final String DOWNLOAD_ONLY_SCHEDULE = "Download Only";
    public static final String INSTALL_AND_UPGRADE_SCHEDULE = "Install and Upgrade";
    public static final String LABEL = "label";
    public static final String ICON = "icon";
    public static final String SCHEDULE_TYPE_COMBO_BOX = "Schedule Types";
    public static final String NAME_LABEL="Name label";
    public static final String SCHEDULE_NAME="Schedule Name";
    public static final String NOTES_LABEL = "Notes label";
    public static final int NBCA_ONLY = 0;
    public static final int NBCA_ECA = 1;
    public static final int ECA_ONLY = 2;
    public static final String NAME = "name";
    public static final String TYPE ="type";
    public static final String CLASS="policy";
    public static final String START_DATE_HEADER="startdate";
    public static final String END_DATE_HEADER="enddate";
    public static final String HARDWARE = "hardware";
    public static final String OS = "os";
    public static final String PACKAGE = "package";
    public static final String MEDIASERVER = "mediaserver";
    public static final String LIMIT = "limit";
    public static final String PACKAGE_TYPE_NBEEB= "nbeeb";
    public static final String PACKAGE_TYPE_NBEEB_SERVER = "nbeeb.server";
    public static final String PACKAGE_TYPE_NBEEB_CLIENT = "nbeeb.client";
    public static final String PACKAGE_TYPE_NBCLIENT = "nbclient";
    /**
     * Despite the constant's name, its value is "nb". It belongs only to SUPPORTED_PACKAGES below,
     * not to the client or server sets.
     */
    public static final String PACKAGE_TYPE_NBCLIENT_SERVER = "nb";
    public static final String PACKAGE_TYPE_NBSERVER = "nbserver";
    public static final String NB_DISPLAY_PREFIX = "CyviRa";
    public static final String EEB_DISPLAY_PREFIX = "EEB";
    public static final String SERVER_DISPLAY_PREFIX = "Server";
    public static final String CLIENT_DISPLAY_PREFIX = "Client";
    /**
     * The limit ranges from 1 to 999, and the default of 3 lies inside it.
     * UNLIMITED_SIMULTANEOUS_JOBS is 0, below the minimum, so it can never collide with a limit
     * the range allows.
     */
    public static final int LIMIT_SIMULTANEOUS_MIN_VALUE = 1;
    public static final int LIMIT_SIMULTANEOUS_MAX_VALUE = 999;
    public static final int DEFAULT_LIMIT_SIMULTANEOUS_VALUE = 3;
    public static final int UNLIMITED_SIMULTANEOUS_JOBS = 0;
    /**
     * Each value joins an OS name and an architecture with an underscore. The OS_ and CPU_
     * constants below do not combine into these strings: for example, CPU_X86X64 is "x86_64" while
     * these values end in "_x64".
     */
    public static final String DEPLOYMENT_WINDOWS_OS = "windows_x64";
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
    public enum OSType {
        WINDOWS,
        UNIX    
    }
    public enum HostTypes {
        CLIENT,
        SERVER
    }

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

    /**
     * These Solaris identifiers differ from DEPLOYMENT_SUNOS_SPARC and DEPLOYMENT_SUNOS_X64 above
     * ("solaris10" versus "solaris_sparc"), so the two groups are not interchangeable.
     */
    public static final String OS_SOLARIS_X86 = "solaris_x86";
    public static final String OS_SOLARIS_SPARC = "solaris10";

    public static final String CPU_X86X64 = "x86_64";
    public static final String CPU_ZSERIES = "s390x";
    public static final String CPU_PPC64LE = "ppc64le";
    public static final String CPU_I386 = "i386";
    public static final String CPU_SPARC = "sparc";
    public static final String NBU_DEFAULT_VERSION = "8.1.2";
    public static final String ECA_NBU_RELEASE_VERSION = "8.1.2.1";
    public static final int  NB_ERR_POLICY_ALREADY_EXISTS = 226;

    /*
     * Various certificate path hints for command or file based certificate deployment.
     */

    public static final String unixCertPathHint               = "/usr/home/cert.pem";
    /**
     * These are example text only; nothing in this type reads or checks these paths.
     */
    public static final String unixTrustStorePathHint         = "/usr/home/cacert.pem";
    public static final String unixPrivateKeyPathHint         = "/usr/home/private_key.pem";
    public static final String unixPassphraseFileHint         = "/usr/home/passphrase_file";
    public static final String unixCRLPathHint                = "/usr/home/crl_dir";
    /**
     * The doubled backslash is a Java escape, so each string holds a single backslash at runtime.
     */
    public static final String windowsCertPathHint            = "C:\\cert.pem";
    public static final String windowsTrustStorePathHint      = "C:\\cacert.pem";
    public static final String windowsPrivateKeyPathHint      = "C:\\private_key.pem";
    public static final String windowsPassphraseFileHint      = "C:\\passphrase_file";
    public static final String windowsCRLPathHint             = "C:\\crl_dir";
    public static final String unixCertsPanelTitle            = "Unix/Linux";
    public static final String windowsCertsPanelTitle         = "Windows";
    /**
     * At runtime the hint has single backslashes and three backslash-separated parts, matching
     * WINDOWS_STORE_LOCN_ELEMENTS_COUNT.
     */
    public static final String WINDOWS_CERTIFICATE_LOCATION_HINT = "<Store Name>\\<Issuer Name>\\<Subject Name>";

    /**
     * The literal holds two backslash characters. Read as a regular expression, as String.split
     * does, that pattern matches one backslash, so splitting text of the hint's form yields its
     * three parts.
     */
    public static final String WINDOWS_STORE_LOCN_DELIMITER =  "\\\\";
    public static final int WINDOWS_STORE_LOCN_ELEMENTS_COUNT = 3;

    /**
     * The count matches the three option strings and the three int levels below. The int codes
     * order them as disabled 0, use CDP 1, use path 2, which differs from the order of the
     * strings.
     */
    public static final int COUNT_CRL_CHECK_LEVELS             = 3;
    public static final String CRL_CHECK_LEVEL_OPT_USE_CDP     = "use_cdp";
    public static final String CRL_CHECK_LEVEL_OPT_USE_PATH    = "use_path";
    public static final String CRL_CHECK_LEVEL_OPT_DISABLED    = "disabled";

    /**
     * Matches the two certificate source options that follow.
     */
    public static final int COUNT_WIN_CERT_SOURCES             = 2;
    public static final String CERT_SOURCE_OPT_CERT_STORE      = "cert_store";
    public static final String CERT_SOURCE_OPT_FILE            = "file";
    public static final String EMPTY_STRING                    = "";

    public static final String RADIO_BTN_CERT_STORE_NAME       = "CertStoreRadioBtn";
    public static final String RADIO_BTN_FILE_CERT_NAME        = "CertFileRadioBtn";

    public static final int CRL_CHECK_LEVEL_DISABLE            = 0;
    public static final int CRL_CHECK_LEVEL_USECDP             = 1;
    public static final int CRL_CHECK_LEVEL_USEPATH            = 2;
    /**
     * VXU_OPERATIONAL_NOTES repeats this same text inside its HTML anchor rather than being built
     * from it, so both literals must change together.
     */
    public static final String VXU_OPERATIONAL_NOTES_URL       = "https://www.vendor.example/support/en_US/article.100044300";
    public static final String VXU_OPERATIONAL_NOTES           = "<html><body><a href='https://www.vendor.example/support/en_US/article.100044300'>https://www.vendor.example/support/en_US/article.100044300</a></body></html>";
    /**
     * The sets are built once from the constants above. "nbeeb" sits in the client, server and EEB
     * sets at once, so a package of that type passes a membership test against any of them.
     */
    public static final Set<String> CLIENT_PACKAGE_TYPES = new HashSet<>(Arrays.asList(PACKAGE_TYPE_NBCLIENT,PACKAGE_TYPE_NBEEB_CLIENT,PACKAGE_TYPE_NBEEB));
    public static final Set<String> SERVER_PACKAGE_TYPES = new HashSet<>(Arrays.asList(PACKAGE_TYPE_NBSERVER,PACKAGE_TYPE_NBEEB_SERVER,PACKAGE_TYPE_NBEEB));
    public static final Set<String> EEB_PACKAGE_TYPES = new HashSet<>(Arrays.asList(PACKAGE_TYPE_NBEEB,PACKAGE_TYPE_NBEEB_CLIENT,PACKAGE_TYPE_NBEEB_SERVER));
    /**
     * Holds six entries, one per package-type constant, including "nb", which appears in none of
     * the three narrower sets.
     */
    public static final Set<String> SUPPORTED_PACKAGES = new HashSet<>(Arrays.asList(PACKAGE_TYPE_NBCLIENT,PACKAGE_TYPE_NBCLIENT_SERVER,PACKAGE_TYPE_NBEEB,
							PACKAGE_TYPE_NBEEB_CLIENT,PACKAGE_TYPE_NBEEB_SERVER,PACKAGE_TYPE_NBSERVER));

}

/*
 * Gathers the shared values for the deployment-management screens in one interface, so any class
 * that implements or names it gets them as implicitly public static final fields. Image resource
 * paths are turned into URLs through SharedUtil.getURL when the interface is first initialized,
 * and some of those URLs are then turned into ImageIcon objects. The Schedule enum ties each
 * schedule kind to a numeric code, a ColorIcon and a localized label, and looks a kind up by
 * either code or label. The remaining strings, colors and numbers fix component names, map keys,
 * field names, package and OS identifiers, time spans and job limits.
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
 * DeploymentConstants contains javax.swing.ImageIcon & java.net.URL constants
 * for IMAGES, along with other deployment management constants
 *
 */
public interface DeploymentConstants {

    // ****************************************************************
    // PNG CONSTANTS
    // ****************************************************************
    /**
     * This is the image for the deployment folder
     */
    public final static String PNG_DEPLOYMENT_MGMT =
            "vrts/nbu/images/VxManagement.png";

    /**
     * This is the "policies"/"schedules" node for the deployment folder
     */
    public final static String PNG_DEPLOYMENT_POLICIES =
            "vrts/nbu/images/VxManagementPolicies.png";

    /**
     * This is the image for the "policy"/"schedule" node for the deployment
     * node
     */
    public final static String PNG_DEPLOYMENT_POLICYNODE =
            "vrts/nbu/images/VxPolicyNode.png";

    /**
     * This is the image for the Host node
     */
    public final static String PNG_DEPLOYMENT_HOST =
            "vrts/nbu/images/Host_16_v2.png";

    /**
     * This is the warning image for the Host node
     */
    public final static String PNG_DEPLOYMENT_HOST_WARNING =
            "vrts/nbu/images/Host_Warning_16.png";

    /**
     * This is the image contained in the "New Policy" pop up menu
     */
    public final static String PNG_NEW_DEPLOYMENT_CONTEXT_MENU =
            "vrts/nbu/images/NewVxPolicy.png";

    /**
     * This is the image for the failed job state
     */
    public final static String GF_Job_State_Failed =
            "vrts/nbu/images/failed_16.gif";

    /**
     * The String paths are compile-time constants, so code that reads only them gets the value
     * inlined. That read does not initialize the interface, and initialization is the step that
     * resolves the URLs and builds the images below.
     */
    public final static String PNG_DEPLOYMENT_POLICYNODE_DISABLED =
            "vrts/nbu/images/VxPolicyNode_disabled.png";

      public final static String PNG_DEPLOYMENT_POLICYNODE_COPY_TO_NEW =
      "vrts/nbu/images/VxPolicyNode-copytonew.png";

    // ****************************************************************
    // URL CONSTANTS
    // ****************************************************************

    public static final URL URL_PNG_DEPLOYMENT_MGMT =
            SharedUtil.getURL(PNG_DEPLOYMENT_MGMT);

    /**
     * Each URL is resolved once from its matching path constant when the interface is initialized,
     * not on each read. The host and host-warning paths above have no URL counterpart in this
     * interface.
     */
    public final static URL URL_PNG_DEPLOYMENT_POLICIES =
            SharedUtil.getURL(PNG_DEPLOYMENT_POLICIES);

    public final static URL URL_PNG_DEPLOYMENT_POLICY_NODE =
            SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE);

    public final static URL URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU =
            SharedUtil.getURL(PNG_NEW_DEPLOYMENT_CONTEXT_MENU);

    public static final URL URL_GF_Job_State_Failed =
            SharedUtil.getURL(GF_Job_State_Failed);

    public static final URL URL_PNG_DEPLOYMENT_POLICY_NODE_DISABLED =
            SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE_DISABLED);

    public static final URL URL_PNG_DEPLOYMENT_POLICY_NODE_COPY_TO_NEW =
    SharedUtil.getURL(PNG_DEPLOYMENT_POLICYNODE_COPY_TO_NEW);

    // ****************************************************************
    // ImageIcon CONSTANTS
    // ****************************************************************
    public final static ImageIcon ICON_DEPLOYMENT_MGMT =
            new ImageIcon(URL_PNG_DEPLOYMENT_MGMT);

    /**
     * The icons are built from the URL fields above. Java rejects a field initializer that names a
     * later field by its simple name, so a new icon must be declared after the URL it uses. Only
     * four icons are built here; the disabled, copy-to-new and failed-job URLs stay as URLs.
     */
    public final static ImageIcon ICON_DEPLOYMENT_POLICIES =
            new ImageIcon(URL_PNG_DEPLOYMENT_POLICIES);

    public final static ImageIcon ICON_DEPLOYMENT_POLICY_NODE =
            new ImageIcon(URL_PNG_DEPLOYMENT_POLICY_NODE);

    public final static ImageIcon NEW_POLICYS_ICON =
            new ImageIcon(URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU);

    // ****************************************************************
    // NONLOCALIZED STRINGS
    // ****************************************************************
    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PANEL = 
            "Deployment Attributes Panel";

    /**
     * These NONLOCALIZED strings are fixed English text that does not pass through
     * LocalizedConstants, unlike the Schedule labels, so they stay the same in every locale.
     */
    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_NAME_LABEL =
            "Deployment Attributes Package Name Label";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_PACKAGE_COMBOBOX =
            "Deployment Attributes Package Combo Box";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_LABEL =
            "Deployment Attributes Media Server Label";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_COMBOBOX =
            "Deployment Attributes Media Server Combo Box";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_LIMIT_UPGRADE_CHECKBOX =
            "Deployment Attributes Limit Upgrade Check Box";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_TIMES_SPINNER =
            "Deployment Attributes Times Spinner";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_TIMES_NAME_LABEL =
            "Deployment Attributes Times Name Label";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_SELECT_HOSTS_NAME_LABEL =
            "Deployment Attributes Select Hosts Name Label";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_SEPARATOR =
            "Deployment Attributes Separator";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_ADD_BUTTON =
            "Deployment Attributes Add Button";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_ADD_ALL_BUTTON =
            "Deployment Attributes Add All Button";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_REMOVE_BUTTON =
            "Deployment Attributes Remove Button";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_REMOVE_ALL_BUTTON =
            "Deployment Attributes Remove All Button";

    public final static String NONLOCALIZED_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESCRIPTION_LABEL =
            "Deployment Attributes Media Server Description Label";

    /**
     * Color.decode parses each hex string during initialization. Each of the three colors feeds
     * the ColorIcon of one Schedule kind, so changing a value here changes the swatch shown for
     * that kind.
     */
    public final static Color PRECHECK_SCHEDULE_COLOR = Color.decode("#e2bde8");

    public final static Color DOWNLOAD_ONLY_SCHEDULE_COLOR = Color.decode("#fff698");

    public final static Color INSTALL_AND_UPGRADE_SCHEDULE_COLOR = Color.decode("#b0ebf3");

    /**
     * DAY counts milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int. However, 24
     * × DAY = 2,073,600,000 is the last whole-day multiple below the int limit of 2,147,483,647,
     * so a span of 25 days or more must be computed in long.
     */
    public final static int DAY = 24*60*60*1000;

    public final static int ONE_SECOND = 1000;

    public final static int ONE_DAY_HOURS = 24;

    public final static int NUMBER_OF_MONTHS = 3;

    /**
     * SCHEDULE_WINDOW counts days, and SCHEDULE_WINDOW_SECONDS below equals 99 × 86,400 =
     * 8,553,600, so the two have to be changed together.
     */
    public final static int SCHEDULE_WINDOW = 99;
    
    /**
     * ONE_DAY_MINUTES is 24 × 60, and ONE_DAY_SECONDS is 1440 × 60. The second-based spans are
     * long, so sums and products built from them use long arithmetic.
     */
    public final static int ONE_DAY_MINUTES = 1440;
    
    public final static long ONE_DAY_SECONDS = 86400L;
    
    public final static long SCHEDULE_WINDOW_SECONDS = 8553600L;
    
    public final static int DAYS_IN_WEEK = 7;
    
    public final static int ONE_MIN_SECONDS = 60;

    /**
     * Each constant carries a code, an icon and a display label, and the two getSchedule methods
     * map a code or a label back to its constant.
     */
    public enum Schedule {
        /**
         * Each ColorIcon is created once when the enum is loaded, and every caller of
         * getScheduleIcon receives that same instance.
         */
        PRECHECK(6, new ColorIcon(PRECHECK_SCHEDULE_COLOR, 18, 10), LocalizedConstants.PRECHECK),
        STAGE(7, new ColorIcon(DOWNLOAD_ONLY_SCHEDULE_COLOR, 18, 10), LocalizedConstants.STAGE_PACKAGE),
        INSTALL(8, new ColorIcon(INSTALL_AND_UPGRADE_SCHEDULE_COLOR,18, 10), LocalizedConstants.INSTALL_PACKAGE);

        private int value;
        private Icon icon;
        private String label;

        Schedule(int value, Icon icon, String label) {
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
         * Scans values() in declaration order and returns the first constant whose code equals
         * scheduleType, so 7 gives STAGE. Any code other than 6, 7 or 8 gives null, which callers
         * must check before use.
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
         * Matches with exact, case-sensitive String.equals against the label as LocalizedConstants
         * holds it, and returns null when nothing matches. The fixed English strings such as
         * PRECHECK_SCHEDULE further down form a separate set and are never compared here.
         */
        public static Schedule getSchedule(String scheduleType) {
            for (Schedule v : values()) {
                if (v.getScheduleLabel().equals(scheduleType)) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * SCHEDULE_MODE_NEW and SCHEDULE_MODE_CHANGE are plain int flags, 0 and 1, with no enum behind
     * them, so the type does not reject any other int.
     */
    public final static int SCHEDULE_MODE_NEW = 0;

    public final static int SCHEDULE_MODE_CHANGE = 1;

    //Date Window Buttons
    public final static String CANCEL_BUTTON = "Cancel Button";

    public final static String HELP_BUTTON = "Help Button";

    public final static String OK_BUTTON = "Ok Button";

    public final static String ADD_BUTTON = "Add Button";


    //Schedule Date Panel

    public final static String END_DATE_LABEL = "End Date Label";

    public final static String END_DATE = "End Date";

    public final static String START_DATE_LABEL = "Start Date Label";

    public final static String START_DATE = "Start Date";

    public final static String SCHEDULE = "Schedule";

    public final static String DURATION_LABEL = "Duration Label";

    public final static String DURATION_DAYS = "Duration Days";

    public final static String DURATION_HOURS = "Duration Hours";

    //Commands
    public final static String OK_CMD = "OK";

    public final static String CANCEL_CMD = "Cancel";

    public final static String HELP_CMD = "Help";

    public final static String ADD_CMD = "Add";
    // Types of Schedules
    public final static String PRECHECK_SCHEDULE = "Precheck";

    public final static String DOWNLOAD_ONLY_SCHEDULE = "Download Only";

    public final static String INSTALL_AND_UPGRADE_SCHEDULE = "Install and Upgrade";

    // Hash Map Keys

    public final static String LABEL = "label";

    public final static String ICON = "icon";

    public final static String SCHEDULE_TYPE_COMBO_BOX = "Schedule Types";

    public final static String NAME_LABEL = "Name label";

    public final static String SCHEDULE_NAME = "Schedule Name";

    public final static String NOTES_LABEL = "Notes label";
    
    // Schedule details field info

    public static final String NAME = "name";

    public static final String TYPE = "type";

    /**
     * The constant named CLASS holds the text policy, so match detail fields by the value rather
     * than by the constant's name.
     */
    public static final String CLASS = "policy";

    public static final String START_DATE_HEADER = "startdate";

    public static final String END_DATE_HEADER = "enddate";

    public static final String HARDWARE = "hardware";

    public static final String OS = "os";

    public static final String PACKAGE = "package";

    public static final String MEDIASERVER = "mediaserver";

    public static final String LIMIT = "limit";

    // package delivery types
    public static final String PACKAGE_TYPE_NBEEB = "nbeeb";

    /**
     * The dotted server and client forms extend the plain nbeeb type but are distinct strings, so
     * exact comparisons treat all three as separate types.
     */
    public static final String PACKAGE_TYPE_NBEEB_SERVER = "nbeeb.server";

    public static final String PACKAGE_TYPE_NBEEB_CLIENT = "nbeeb.client";

    public static final String PACKAGE_TYPE_NBCLIENT = "nbclient";

    public static final String PACKAGE_TYPE_NBSERVER = "nbserver";

    /**
     * The display prefixes are plain strings, and nothing in this interface ties a prefix to a
     * particular package type.
     */
    public static final String NB_DISPLAY_PREFIX = "CyviRa";

    public static final String EEB_DISPLAY_PREFIX = "EEB";

    public static final String SERVER_DISPLAY_PREFIX = "Server";

    public static final String CLIENT_DISPLAY_PREFIX = "Client";

    // Limit simultaneous jobs details
    public static final int LIMIT_SIMULTANEOUS_MIN_VALUE = 1;
    /**
     * Valid limits run from 1 to 999, with 3 as the default. UNLIMITED_SIMULTANEOUS_JOBS is 0,
     * which lies outside that range, so it can mark no limit without clashing with any valid
     * count.
     */
    public static final int LIMIT_SIMULTANEOUS_MAX_VALUE = 999;
    public static final int DEFAULT_LIMIT_SIMULTANEOUS_VALUE = 3;
    public static final int UNLIMITED_SIMULTANEOUS_JOBS = 0;

    /**
     * The DEPLOYMENT_ OS strings pair an OS family with a CPU, as in windows_x64. The OS_ and CPU_
     * groups below hold the parts separately in other spellings, such as sunos or s390x, and
     * nothing here converts one form into the other.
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

    public static final String CPU_X86X64 = "x86_64";

    public static final String CPU_ZSERIES = "s390x";

    public static final String CPU_PPC64LE = "ppc64le";

    public static final String CPU_I386 = "i386";

    public static final String CPU_SPARC = "sparc";

    public static final String NBU_DEFAULT_VERSION = "8.1.2";

    public static final int NB_ERR_POLICY_ALREADY_EXISTS = 226;

    /**
     * Holds the same three values as PACKAGE_TYPE_NBCLIENT, PACKAGE_TYPE_NBEEB and
     * PACKAGE_TYPE_NBSERVER. As a result, contains() is true for those three but false for
     * nbeeb.server and nbeeb.client. The set is built once, when the interface is initialized.
     */
    public static final Set<String> SUPPORTED_PACKAGES = new HashSet<>(Arrays.asList(new String[]{"nbclient", "nbeeb", "nbserver"}));
}

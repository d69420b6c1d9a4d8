/*
 * Holds the user-visible text of the deployment policy screens as interface fields, each set once
 * by a lookup call that takes a bundle key and an English text. The initializers are method calls,
 * so the fields are not compile-time constants and are not inlined into other classes. The first
 * read of a field here initializes the interface, which runs every lookup in declaration order;
 * the results then stay fixed because interface fields are final. Four values go through
 * BackupPolicyObject.translate and all others through ResourceTranslator.translateDefaultBundle.
 * Many values use java.text.MessageFormat pattern syntax, with numbered {n} slots, doubled
 * apostrophes for literal quotes and, in one case, choice subformats.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Bundle keys are built from a common prefix, a type and a number.
 * Types in use:
 * LB = Label UI Component
 * BT = Button UI Component
 * CH = Table Column Header
 * TT = Tooltip
 * TL = Title String
 * TR = Tree Node
 * ERR = Error
 * MN = Menu Item
 * RB = Radio Button
 * CMBO = Combobox
 * LBL = Label
 */

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    /**
     * A lone colon kept as its own lookup, so the separator can differ per language instead of
     * being hard-coded beside the labels it follows.
     */
    String MISCELLANEOUS_CHAR_COLON =
            ResourceTranslator.translateDefaultBundle("JnBvxuMC0001", ":");

    /**
     * The label text, the bar and the letter P are all one string value. Nothing in this
     * declaration splits them, so any reader of the field receives the whole text including the
     * suffix.
     */
    String DEPLOYMENT_ATTRIBUTES_PACKAGE_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0001", "Package:|P");

    String DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_ATTR_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0002", "Media server:|M");

    String DEPLOYMENT_ATTRIBUTES_TIMES_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0003", "jobs|J");

    /**
     * A full sentence with no {n} slots, so it needs no formatting step before display.
     */
    String DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0004", "Select the server to transfer packages to the target host. Deployment jobs may temporarily affect performance on that server while deployment jobs are active.");

    String DEPLOYMENT_ATTRIBUTES_SELECT_HOST_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0005", "Select hosts");

    /**
     * The job count this label introduces is also described in two other texts here:
     * ERR_DEPLOYMENT_ATTRIBUTES_INVALID_SIMULTANEOUS_JOB states the range 1 to 999, and
     * UNLIMITED_SIMULTANEOUS_JOBS_STR gives the text for no limit.
     */
    String DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_CHECKBOX =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0006", "Limit simultaneous jobs:|L");

    String DEPLOYMENT_ATTRIBUTES_AVAILABLE_HOSTS_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0007", "Available hosts");

    String DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0008", "Selected hosts");

    /**
     * Starts, Ends, Duration and Type are four separate lookups with different letters (S, E, D,
     * Y), so each label can be translated or reordered independently of the others.
     */
    String SCHEDULE_STARTS =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0009", "Starts:|S");

    String SCHEDULE_ENDS =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0010", "Ends:|E");

    String DURATION =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0011", "Duration:|D");

    String SCHEDULE_TYPE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0012", "Type:|Y");

    /**
     * The 99-day maximum is written into this text. ERR_DURATION_MAX_INTERVAL_MSG repeats the same
     * figure, so a change to the limit means editing both strings.
     */
    String SCHEDULE_NOTE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0013", "Maximum duration for the deployment schedule is 99 days.");

    String DURATION_DAYS =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0014", "days");

    /**
     * Names the hours:minutes layout for the part of a duration below one day, next to
     * DURATION_DAYS for the day part. For example, 2 days and 90 minutes reads as 2 under days and
     * 01:30 under this label.
     */
    String DURATION_HOURS =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0015", "hours:minutes");

    /**
     * Precheck, Stage and Install are the words later messages use for schedule types, as in
     * ERR_DEPLOYMENT_EEB_PRECHECK and SECURITY_CERTIFICATE_WARNING. Renaming one here should be
     * matched in those texts.
     */
    String PRECHECK =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0016", "Precheck");

    String STAGE_PACKAGE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0017", "Stage");

    String INSTALL_PACKAGE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0018", "Install");

    String CLASS_FOR_MANUAL_DEPLOYMENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0019", "Start manual deployment of policy:");

    /**
     * The \n escape starts the second sentence on a new line. That sentence refers to a No answer
     * by name, so its wording must match the button text shown with it.
     */
    String MULTIPLE_MANUAL_DEPLOYMENT_QUESTION =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0020", "Do you want to begin deployment for all hosts in the selected policies?\nSelecting No will allow host and schedule selections for each policy.");

    String DAILY_WINDOWS_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0021", "Start Windows:");

    /**
     * Interface fields are implicitly public, static and final. The public here and the public
     * static final on later fields therefore change nothing, and every field in this interface
     * behaves the same whatever modifiers are written.
     */
    public String PASTE_OPTIONS_DIALOG_COPY_REPLACE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0022", "Copy and Replace");

    public String PASTE_OPTIONS_DIALOG_DONT_COPY =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0023", "Don't copy");

    /**
     * {0} is the item kind as a single noun. With schedule the header reads: A schedule with the
     * same name already exists in this policy. Select the option you want to keep.
     */
    public String PASTE_OPTIONS_DIALOG_HEADER =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0024", "A {0} with the same name already exists in this policy. Select the option you want to keep.");

    /**
     * {0} appears twice, and MessageFormat fills both places from the same argument. With host the
     * text becomes: Replace the existing host in the policy with the host you are copying.
     */
    public String PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0025", "Replace the existing {0} in the policy with the {0} you are copying.");

    /**
     * Uses the same single argument twice. With schedule it reads: No schedule will be changed.
     * Leave this schedule in the destination policy.
     */
    public String PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0026", "No {0} will be changed. Leave this {0} in the destination policy.");

    /**
     * The plural is made by writing s after {0}, so host gives Copy, but keep both hosts. Only
     * nouns whose plural just adds s come out right in this form.
     */
    public String PASTE_OPTIONS_DIALOG_KEEP_BOTH =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0027", "Copy, but keep both {0}s");

    /**
     * {1} is the new name, shown inside the escaped double quotes. With schedule and Daily_copy it
     * reads: The schedule you are copying will be renamed "Daily_copy".
     */
    public String PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0028", "The {0} you are copying will be renamed \"{1}\".");

    public String PASTE_OPTIONS_DIALOG_FOOTER =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0029", "Do this for all conflicts");

    public String CHANGE_CLIENT_ERRORS_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0030", "Change host error(s)");

    public String UPDATING_CLIENTS_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0031", "Updating host(s), please wait...");

    public String WARNING_ERROR_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0032", "Warning/Error");

    /**
     * Lowercase singular and plural words, host and hosts, are kept as separate lookups. A caller
     * can pass the matching form into patterns such as CHANGE_MULTIPLE_TITLE or
     * MANUAL_DEPLOYMENT_NO_CLIENTS_IN_CLASS_MSG.
     */
    public String CLIENT_LOWERCASE_STRING =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0033", "host");

    public String CLIENTS_ST =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0034", "hosts");

    public String NONE_DEFINED_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0035", "(none defined)");

    /**
     * Three progress texts, one per kind of data being updated: attributes, hosts and schedules.
     * Each ends with an ellipsis and takes no arguments.
     */
    public String POLICY_ATTRIBUTE_PROCESSING =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0036", "Updating policy attributes information...");

    public String POLICY_CLIENT_PROCESSING =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0037", "Updating host information...");

    public String POLICY_SCHEDULE_PROCESSING =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0038", "Updating schedule information...");

    public String SCHEDULE_LOWERCASE_STRING =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0039", "schedule");

    /**
     * {4}, {5} and {6} are the day, hour and minute counts. Each is printed as a number and then
     * given a word by a choice subformat with limits 0, 1 and 2: 1 picks the singular, and 0 or
     * any value of 2 or more picks the plural. Hours and minutes pad to two digits. With 2, 3 and
     * 1 the bracket reads (2 days, 03 hours, 01 minute). Arguments 4 to 6 must be Numbers, because
     * MessageFormat throws IllegalArgumentException for a non-number in a number slot.
     */
    public String SCHEDULE_WINDOW_START_TO_END_FMT =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0040", "{0} {1}  to  {2} {3}  ({4,number} {4,choice,0#days,|1#day, |2#days,} {5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} {6,number,00} {6,choice,0#minutes|1#minute|2#minutes})");

    public String SCHEDULE_NAME =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0041", "Name:|N");

    /**
     * Short form of the no-packages case. ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES is the longer form
     * that also says how to add packages.
     */
    public String INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0042", "No packages available");

    public String TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0043", "Unknown");

    public String FMT_FETCHING_POLICIES =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0044", "Loading deployment policies...");

    /**
     * One of the four values resolved through BackupPolicyObject.translate. That class is loaded
     * and its method runs while this interface initializes. If it throws an unchecked exception,
     * the first access fails with ExceptionInInitializerError and later accesses fail with
     * NoClassDefFoundError.
     */
    public String POLICY_SELECTED_FOR_DEPLOYMENT =
            BackupPolicyObject.translate("JnBvxuLB0045", "Start upgrade using policy:");

    /**
     * Ends in a colon that introduces the host list. The wording says that selecting no hosts
     * upgrades all of them, so an empty selection is presented as a valid choice.
     */
    public String MANUAL_DEPLOYMENT_INSTRUCTIONS_MSG =
            BackupPolicyObject.translate("JnBvxuLB0046", "Select one or more hosts you want to upgrade. If you select no hosts, all hosts are upgraded:");

    /**
     * The \n escapes split the text into three lines. The last line ends in at: with nothing after
     * it, so the text reads as a lead-in to whatever is shown right after it.
     */
    public String NBCA_CONFIGURED =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0047", "This Master Server is configured to use CyviRa certificates. \nMaster Servers using the VERY HIGH security level require token delivery out of band. \nFor more information, see the VxUpdate operational notes at:");

    /**
     * The three certificate texts cover one certificate kind, external certificates, and both.
     * Each has a matching _SECURITY_DIALOG variant further down that ends in a colon and drops the
     * extra lines.
     */
    public String ECA_CONFIGURED =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0048", "This Master Server is configured to use external certificates.");

    public String ECA_NBCA_CONFIGURED =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0049", "This Master Server is configured to use both external certificates and CyviRa certificates.");

    public String ECA_CERT_NOTE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0050", "Specify the external certificate locations for Unix/Linux and Windows hosts.");

    /**
     * Goes with TOOLTIP_USE_EXISTING_CERTS_CHECKBOX, which explains that clearing this option lets
     * the user enter certificate locations for UNIX and Linux and for Windows.
     */
    public String USE_EXISTING_CERTS =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0051", "Use existing certificates when possible.|X");

    public String SECURITY_CERTIFICATE_WARNING =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0052", "Precheck and Install schedules fail for the hosts that do not have security certificates.");

    /**
     * The Unix fields use the letters L, T, V and P, and the Windows fields below use E, R, Y and
     * A. Labels with the same words therefore differ only in that letter.
     */
    public String UNIX_CERTIFICATE_FILE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0053", "Certificate file:|L");

    public String UNIX_TRUST_STORE_PATH =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0054", "Trust store location:|T");

    public String UNIX_PRIVATE_KEY_PATH =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0055", "Private key file:|V");

    /**
     * Only the two passphrase labels say optional. The empty-field errors further down cover the
     * certificate, trust store, private key and CRL paths, but not the passphrase.
     */
    public String UNIX_PASSPHRASE_FILE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0056", "Passphrase file (optional):|P");

    public String WINDOWS_CERTIFICATE_FILE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0057", "Certificate file:|E");

    public String WINDOWS_TRUST_STORE_PATH =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0058", "Trust store location:|R");

    public String WINDOWS_PRIVATE_KEY_PATH =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0059", "Private key file:|Y");

    public String WINDOWS_PASSPHRASE_FILE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0060", "Passphrase file (optional):|A");

    /**
     * Goes with RB_WINDOWS_STORE_BASED_CERTIFICATE. The store-based tooltip says the certificate
     * is searched by store, issuer and subject names, given in the comma-separated form described
     * in TOOLTIP_ECA_INFORMATIONAL_NOTE.
     */
    public String WINDOWS_CERTIFICATE_LOCATION =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0061", "Certificate location(s):|E");

    public String NBCA_CONFIGURED_SECURITY_DIALOG =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0062", "This Master Server is configured to use CyviRa certificates:");

    public String ECA_CONFIGURED_SECURITY_DIALOG =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0063", "This Master Server is configured to use external certificates:");

    public String ECA_NBCA_CONFIGURED_SECURITY_DIALOG =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0064", "This Master Server is configured to use both external certificates and CyviRa certificates:");

    public String JAVA_MATCH_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0065", "Match|T");

    public String JAVA_INCLUDE_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0066", "Include|I");

    public String JAVA_EXCLUDE_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0067", "Exclude|X");

    /**
     * Match differs from Include only in its second sentence, which says the components are
     * excluded for all other hosts. Include's text stops after the update sentence.
     */
    public String JAVA_OPTIONS_TEXT_MATCH =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0068", "Hosts that already have the Java GUI and JRE components will be updated with the latest versions.  The components will be excluded for all other hosts.");

    public String JAVA_OPTIONS_TEXT_INCLUDE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0069", "Hosts that already have the Java GUI and JRE components will be updated with the latest versions.");

    /**
     * Two spaces follow the first full stop, as in the Match text. Any replacement text should
     * keep whatever spacing the other two choices use.
     */
    public String JAVA_OPTIONS_TEXT_EXCLUDE =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0070", "Do not include the Java GUI and JRE Components as part of the installation.  Any existing CyviRa Java GUI or JRE components will be removed.");

    public String JAVA_OPTIONS_LABEL =
            ResourceTranslator.translateDefaultBundle("JnBvxuLB0071", "Java GUI and JRE");

    public String TREE_HEADER_CLIENTS =
            ResourceTranslator.translateDefaultBundle("JnBvxuTR0001", "Hosts");

    public String TREE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTR0002", "Deployment Policies");

    public String SERVER_CLASSES_NODE_NAME =
            ResourceTranslator.translateDefaultBundle("JnBvxuTR0003", "Summary of Policies");

    public String ST_DEPLOYMENT_POLICY_MANAGEMENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0001", "Deployment Policy Management");

    public String MANUAL_DEPLOYMENT_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0002", "Manual Deployment");

    public String DEPLOYMENT_POLICY_ATTRIBUTES =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0003", "Deployment Policy Attributes");

    /**
     * Two-slot title joined by a colon. Hosts and weekly_upgrade give Hosts: weekly_upgrade.
     */
    public static final String TABLE_TITLE_FMT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0004", "{0}: {1}");

    /**
     * Takes the same item kind as the paste dialog texts above, so schedule gives Copy schedule.
     */
    public static final String PASTE_OPTIONS_DIALOG_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0005", "Copy {0}");

    /**
     * The titles from here to CHANGE_SCHEDULE_TITLE put the policy name in {0}. For a policy named
     * weekly_upgrade this title reads Add Host - Policy weekly_upgrade.
     */
    public static final String ADD_CLIENT_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0006", "Add Host - Policy {0}");

    public static final String ADD_SCHEDULE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0007", "Add Deployment Schedule - Policy {0}");

    public static final String CHANGE_CLASS_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0008", "Change Deployment Policy - {0}");

    /**
     * The count comes first, then the noun: 3 and hosts give Change 3 selected hosts. If the count
     * is passed as a Number, MessageFormat applies locale grouping, so 1200 becomes 1,200 in an
     * English locale.
     */
    public static final String CHANGE_MULTIPLE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0009", "Change {0} selected {1}");

    public static final String CHANGE_SCHEDULE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0010", "Change Deployment Schedule - Policy {0}");

    /**
     * {0} is the total and {1} the selected count: 12 and 2 give 12 Policies (2 selected).
     */
    public static final String CLASSES_TABLE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0011", "{0} Policies ({1} selected)");

    /**
     * The slots are not in reading order, because {1} prints first. Arguments 5, weekly_upgrade
     * and 2 give weekly_upgrade: 5 Hosts (2 selected). Swapping the first two arguments puts the
     * count before the colon instead.
     */
    public static final String CLIENTS_TABLE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0012", "{1}: {0} Hosts ({2} selected)");

    public static final String COPY_CLASS_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0013", "Copy a Deployment Policy");

    public static final String COPY_SCHEDULE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0014", "Copy Deployment Schedule - {0}");

    /**
     * Uses the same slot order as CLIENTS_TABLE_TITLE, with {1} before {0}. Arguments 4,
     * weekly_upgrade and 1 give weekly_upgrade: 4 Schedules (1 selected).
     */
    public static final String SCHEDULES_TABLE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0015", "{1}: {0} Schedules ({2} selected)");

    public static final String SCHEDULE_HEADER =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0016", "Schedule");

    /**
     * Three counts: total, selected and unique hosts, so 10, 0 and 7 give 10 Hosts (0 selected) (7
     * Unique Hosts). MessageFormat prints a slot with no matching argument literally, so passing
     * only two arguments leaves {2} in the title.
     */
    public static final String SERVER_CLIENTS_TABLE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0017", "{0} Hosts ({1} selected) ({2} Unique Hosts)");

    public static final String SERVER_SCHEDULES_TABLE_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0018", "{0} Schedules ({1} selected)");

    /**
     * Another BackupPolicyObject.translate value. POLICY_SELECTED_FOR_DEPLOYMENT explains what
     * that means for initialization.
     */
    public String ADD_CLASS_TITLE =
            BackupPolicyObject.translate("JnBvxuTL0019", "Add a New Deployment Policy");

    /**
     * server01 gives server01 (Master Server).
     */
    public String MASTER_SERVER_NAME_FMT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0020", "{0} (Master Server)");

    public String DEPLOYMENT_UPGRADE_CYVIRA_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0021", "Upgrade Host");

    public String INFORMATION_DIALOG_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0022", "Deployment Policy - Security");

    public String DG_DEPLOYMENT_MANAGEMENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0023", "Deployment Management");

    public String DEPLOYMENT_SECURITY_ERROR_DIALOG_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0024", "Certificate field errors");

    public String DEPLOYMENT_UPGRADE_CYVIRA_SECURITY_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTL0025", "Manage Security Certificates");

    /**
     * The >> and << are literal characters in the captions. Swing shows them as typed because the
     * text does not start with <html>.
     */
    public String DEPLOYMENT_ATTRIBUTES_ADD_ATTR_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuBT0001", "Add >>|A");

    public String DEPLOYMENT_ATTRIBUTES_ADD_ALL_ATTR_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuBT0002", "Add All >>|D");

    public String DEPLOYMENT_ATTRIBUTES_REMOVE_ATTR_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuBT0003", "<< Remove|R");

    public String DEPLOYMENT_ATTRIBUTES_REMOVE_ALL_ATTR_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuBT0004", "<< Remove All|E");

    public String DEPLOYMENT_SECURITY_CONFIGURE_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuBT0005", "Configure...");

    /**
     * The CH key numbers are not in field order: CH0009 comes before CH0004, and CH0007 before
     * CH0006. A new key number must be checked against every existing CH key, not only the one
     * just above.
     */
    public String DEPLOYMENT_ATTRIBUTES_PACKAGE_COL =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0001", "Package");

    public String DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_COL =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0002", "Media Server");

    public String DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_COL =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0003", "Limit Simultaneous Jobs");

    public String DEPLOYMENT_ATTRIBUTES_JAVAGUI_JRE_COL =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0009", "Java GUI and JRE ");

    public String START_DATE_COL =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0004", "Start Date");

    public String END_DATE_COL =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0005", "End Date");

    public String HEADER_CLASS =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0007", "Policy Name");

    public String HEADER_CLIENT_NAME =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0006", "Host Name");

    public String HEADER_NAME =
            ResourceTranslator.translateDefaultBundle("JnBvxuCH0008", "Schedule Name");

    public String TT_DEPLOYMENT_ATTRIBUTES_HOSTS_TABLE_COL_VERSION =
            ResourceTranslator.translateDefaultBundle("JnBvxuTR0032", "Version");

    public String MENU_MANUAL_DEPLOYMENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0001", "Manual Deployment...|M");

    public String NEW_POLICY_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0002", "New Deployment Policy...");

    /**
     * Holds three bar-separated parts: the menu text, the letter N and control N. The last part is
     * in the form accepted by javax.swing.KeyStroke.getKeyStroke(String), where it means Ctrl
     * together with N.
     */
    public String MENU_NEW_POLICY =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0003", "Deployment Policy...|N|control N");

    public String MENU_COPYTO =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0004", "Copy To New...|Y");

    public String MENU_NEW_CLIENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0005", "Host...|H");

    public String MENU_NEW_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0006", "Schedule...|S");

    public String NEW_SCHEDULE_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0007", "New Deployment Schedule...");

    public String NEW_CLIENT_BUTTON =
            ResourceTranslator.translateDefaultBundle("JnBvxuMN0008", "New Host...");

    /**
     * The tooltips from here to TOOLTIP_REFRESH take no arguments and contain no HTML, unlike the
     * three HTML tooltips that follow.
     */
    public String TOOLTIP_NEW_CLASS =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0001", "Add new deployment policy");

    public String TOOLTIP_CHANGE_ATTRIBUTES =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0002", "Change policy attributes");

    public String TOOLTIP_DELETE_CLASS =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0003", "Delete policy");

    public String TOOLTIP_CHANGE_CLASS =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0004", "Change this policy");

    public String TOOLTIP_COPY_CLASS =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0005", "Copy policy");

    public String TOOLTIP_NEW_CLIENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0006", "Add new hosts to policy");

    public String TOOLTIP_DELETE_CLIENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0007", "Delete host from policy");

    public String TOOLTIP_CHANGE_CLIENT =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0008", "Change host");

    public String TOOLTIP_NEW_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0009", "Add new schedules to policy");

    public String TOOLTIP_DELETE_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0010", "Delete schedule from policy");

    public String TOOLTIP_CHANGE_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0011", "Change schedule");

    public String TOOLTIP_COPY_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0012", "Copy schedule");

    public String TOOLTIP_REFRESH =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0013", "Reload all policy data and refresh display");

    /**
     * The <html> wrapper and <br> tags mean this text is meant for HTML rendering, so literal
     * angle brackets are written as &lt; and &gt;. The Java escape \\ yields one backslash, so
     * item 6 shows as <Store name>\<Issuer Name>\<Subject Name>. The $hostname in the text is
     * shown to the user as written; it is not an argument of this string.
     */
    public String TOOLTIP_ECA_INFORMATIONAL_NOTE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0014", "<html>The CyviRa host can be configured to use external certificates<br>(certificates signed by CA other than the CyviRa CA). Provide the following details:<br>1. Certificate Path - Specifies the path to the external certificate of the host.<br>2. Trust Store Path - Specifies the path to the certificate of the Certificate Authority<br>that has issued the external certificate to the host.<br>3. Private Key Path - Specifies the path to the private key for the external certificate of the host.<br>4. Passphrase Path -  Specifies the path to the text file where the<br>passphrase for the external certificate's private key is stored.<br>5. CRL check level - Specifies the revocation check level for the external certificate.<br>It also lets you disable the revocation check for the external certificates.<br>Based on the check level, status of the certificate is validated against the Certificate Revocation List (CRL)<br>during host communication. You can choose to use the CRLs from the directory<br>specified in the CyviRa configuration file or the CRL Distribution Point (CDP).<br>6. Certificate Location (Only for windows) - Specifies the location of the<br>external certificate in the form of comma-separated strings.<br>Each string is of the form &lt;Store name&gt;\\&lt;Issuer Name&gt;\\&lt;Subject Name&gt;.<br>The string is used as a query to search for the certificate.<br>$hostname is a keyword that is replaced with the actual hostname of the host.</html>");

    /**
     * Wrapped in <html> with <br> breaks, so Swing renders it as HTML over several lines. Without
     * the wrapper the tags would show as plain text.
     */
    public String TOOLTIP_USE_EXISTING_CERTS_CHECKBOX =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0015", "<html>This option instructs CyviRa to use the existing CyviRa CA or external CA certificates, if available.<br>Deselecting this option lets you specify the location for external<br>certificate authority information for both UNIX and Linux systems<br>and Windows systems.<br>Note: If there are no certificates present, the Precheck and Install schedules will fail.</html>");

    public String TOOLTIP_WINDOWS_STORE_BASED_CERTIFICATE =
            ResourceTranslator.translateDefaultBundle("JnBvxuTT0016", "<html>The certificate from the Windows certificate store is used.<br>The certificate is searched using the following details<br>that are provided for the Certificate Location option:<br>Store name, Issuer name, Subject name.</html>");

    /**
     * {0} takes a plural noun because the verb is are, so hosts gives No hosts are defined for the
     * policy. The schedules case has its own fixed text further down.
     */
    public String MANUAL_DEPLOYMENT_NO_CLIENTS_IN_CLASS_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR001", "No {0} are defined for the policy.");

    /**
     * In MessageFormat a doubled apostrophe prints one literal apostrophe, so the policy name
     * appears in single quotes. weekly_upgrade and No hosts selected give: Unable to perform a
     * manual deployment with policy 'weekly_upgrade'.  No hosts selected.
     */
    public String MANUAL_DEPLOYMENT_UNABLE_TO_DO_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR002", "Unable to perform a manual deployment with policy ''{0}''.  {1}");

    /**
     * {1} is a status and {2} the detail on a new line. A status passed as an Integer gets locale
     * grouping, so 2000 prints as 2,000 in an English locale; a String prints unchanged.
     */
    public String MANUAL_DEPLOYMENT_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR003", "An error occurred while starting manual deployment for policy ''{0}'', status: {1}\n{2}");

    /**
     * \n\n leaves a blank line between the sentence naming the policy and the server error text in
     * {1}.
     */
    public String MANUAL_DEPLOYMENT_SERVER_EXCEPTION_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR004", "A server error occurred while starting manual deployment for policy ''{0}'':\n\n{1}");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR005", "No packages available. Use the nbrepo command line to add packages to the repository.");

    public String ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_FETCH_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR006", "Unable to fetch packages");

    public String ERR_DEPLOYMENT_ATTRIBUTES_FETCH_TIMEOUT_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuAR0007", "Timed out while fetching information");

    /**
     * The angle brackets are plain characters, not HTML. Swing treats text as HTML only when it
     * starts with <html>, so this entry shows the brackets as typed.
     */
    public String INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE =
            ResourceTranslator.translateDefaultBundle("JnBvxuCMBO0001", "<Select a package>");

    public String INFO_DEPLOYMENT_ATTRIBUTES_SELECT_MEDIA_SERVER =
            ResourceTranslator.translateDefaultBundle("JnBvxuCMBO0002", "<Select a media server>");

    public String ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR007", "Unable to fetch media servers");

    /**
     * Follows the same three-slot form as the other policy failures: the quoted name, the status,
     * and then the detail after a newline.
     */
    public String DELETE_CLASS_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR008", "The policy ''{0}'' could not be deleted, status: {1}\n{2}");

    public String WAR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_JOB_FAIL_WARNING =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR009", "Deployment jobs fail if packages are not added in the repository.\nUse the nbrepo command line to add packages to the repository.");

    /**
     * The range 1 to 999 is written into this text and enforces nothing by itself. A change to the
     * allowed range needs a matching change to this message.
     */
    public String ERR_DEPLOYMENT_ATTRIBUTES_INVALID_SIMULTANEOUS_JOB =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR010", "Invalid input.\nSpecify the value within the recommended range - 1 to 999.");

    /**
     * {0} can hold several characters, as the (s) allows: #! gives The character(s) "#!" cannot be
     * used in a host name.
     */
    public String INVALID_CHAR_IN_CLIENT_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR011", "The character(s) \"{0}\" cannot be used in a host name.");

    public String ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_DELETED =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR012", "The saved package not found");

    public String ACTIVATE_CLASS_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR013", "The policy ''{0}'' could not be activated, status: {1}\n{2}");

    public String ADD_CLASS_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR014", "The policy ''{0}'' could not be added, status: {1}\n{2}");

    /**
     * The add-host and add-schedule failures have no policy slot. Their status is {0} and their
     * detail {1}, one number lower than in the policy messages around them.
     */
    public String ADD_CLIENT_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR015", "The host could not be added to the host list, status: {0}\n{1}");

    public String ADD_SCHEDULE_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR016", "The schedule could not be added, status: {0}\n{1}");

    public String BLANK_CLASS_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR017", "A policy name must be specified.");

    public String BLANK_SCHEDULE_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR018", "You must specify a schedule name.");

    public String CANNOT_CONNECT_ON_SOCKET_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR019", "cannot connect on socket");

    /**
     * Two slots in different places: {0} after the colon, and {1} at the end inside doubled
     * apostrophes. The \n\n puts a blank line between them.
     */
    public String CANT_GET_CLASS_ATT_DEFS_INFO_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR020", "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change CyviRa policy attributes for server ''{1}''.");

    public String CANT_PARSE_CLASS_ATT_DEFS_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR021", "Unable to parse Class_att_defs");

    public String CHANGE_ATTRIBUTES_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR022", "Change Attributes - {0}");

    public String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR023", "An error occurred while changing policy ''{0}'', status: {1}\n{2}");

    public String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR024", "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");

    /**
     * weekly_upgrade gives The policy 'weekly_upgrade' already exists. Please choose another name.
     */
    public String CLASS_ALREADY_EXISTS_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR025", "The policy ''{0}'' already exists. Please choose another name.");

    /**
     * The 128 is written out in the text, not taken from a variable, so changing the allowed
     * length means editing this string.
     */
    public String CLASS_NAME_MAX_LIMIT =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR026", "Policy name is greater than the maximum allowed 128 characters. Please choose another name.");

    public String CLASS_NOT_FOUND_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR027", "The policy ''{0}'' could not be found.");

    public String COPY_CLASS_SERVER_EXCEPTION_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR028", "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");

    public String DEACTIVATE_CLASS_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR029", "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");

    /**
     * Unlike the other policy messages, {0} has no quotes around it. weekly_upgrade, 1 and the
     * detail give: The host(s) for policy weekly_upgrade could not be deleted from the host list,
     * status: 1, then the detail on the next line.
     */
    public String DELETE_CLIENT_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR030", "The host(s) for policy {0} could not be deleted from the host list, status: {1}\n{2}");

    public String DELETE_NAMED_SCHEDULE_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR031", "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");

    public String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR032", "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");

    public String DUPLICATE_SCHEDULE_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR033", "This schedule name exists in the schedule list.");

    public String EXCEPTION_OCCURRED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR034", "An exception occurred: {0}");

    /**
     * The policy name sits in {0} between commas, and the instruction to refresh and reopen starts
     * on a second line after \n.
     */
    public String INCONSISTENT_POLCIY_ERROR_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR035", "The policy, {0}, has been modified by another process.\nRefresh policies and reopen the dialog.");

    /**
     * The six character rules share one form, with the character inside escaped double quotes.
     * They cover beginning, ending and anywhere, each for policy and for schedule names. For a
     * dash at the start of a policy name, INVALID_CHAR_STARTING_CLASS_NAME_MSG gives The "-"
     * character can not be used to begin a policy name.
     */
    public String INVALID_CHAR_ENDING_CLASS_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR036", "The \"{0}\" character can not be used to end a policy name.");

    public String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR037", "The \"{0}\" character can not be used to end a schedule name.");

    public String INVALID_CHAR_IN_CLASS_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR038", "The \"{0}\" character can not be used in a policy name.");

    public String INVALID_CHAR_IN_SCHEDULE_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR039", "The \"{0}\" character can not be used in a schedule name.");

    public String INVALID_CHAR_STARTING_CLASS_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR040", "The \"{0}\" character can not be used to begin a policy name.");

    public String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR041", "The \"{0}\" character can not be used to begin a schedule name.");

    public String MANUAL_BACKUP_AM_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR042", "A manual backup will be started for each selected policy. \nUse the Activity Monitor to view the progress of the backups.");

    /**
     * Four slots: kind, name, status and detail. Arguments schedule, Daily, 1 and the detail print
     * An error occurred while pasting schedule Daily; and then Status: 1 and the detail, each on
     * its own line.
     */
    public String PASTE_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR043", "An error occurred while pasting {0} {1};\nStatus: {2}\n{3}");

    public String POLICY_PASTE_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR044", "Pasting attributes across different policy types is not allowed.");

    /**
     * {1} and {2} are a status and its text joined by a colon after a blank line, so 2 and not
     * found give Error status 2: not found.
     */
    public String READ_CLASS_CONFIG_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR045", "An error occurred while reading configuration information for policy ''{0}''.\n\nError status {1}: {2}");

    public String READ_CLASS_SERVER_ERROR_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR046", "A server error occurred while reading configuration information for policy ''{0}'':\n\n{1}");

    public String SPACES_IN_CLASS_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR047", "Please enter a valid policy name: no spaces allowed.");

    public String UNKNOWN_CLASS_NAME_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR048", "The name of an existing policy must be specified.");

    public String WARNING_CORRECTION_POLICY =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR049", "Do you want to close dialog without saving changes into Policy?");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR050", "Failed to obtain hostdb clients");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR051", "Failed to obtain policy clients");

    public String ERR_MESSAGE_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR052", "Error");

    public String ERR_MESSAGE_LIST_STATUS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR053", "Status");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_SELECTED =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR054", "Select a package");

    public String ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DELETED =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR055", "The saved media server not found");

    public String ERR_DEPLOYMENT_ATTRIBUTES_POLICY_FETCH_ERRROR =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR056", "Error occurred while loading the policy");

    public String INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR057", "No media server available");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NO_MEDIASERVER_SELECTED =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR058", "Media Server is necessary to save the policy");

    /**
     * The host-validation texts from here to DEPLOYMENT_UPGRADE_VERSION_VALID_HOSTS take no
     * arguments. They read the same whichever hosts are affected.
     */
    public String DEPLOYMENT_UPGRADE_VERSION_MISMATCH =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR059", "The selected hosts are either at the same version as the selected package version or at a higher version.");

    public String DEPLOYMENT_UPGRADE_VERSION_NEED_CERTIFICATE =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR060", "The selected hosts have CyviRa 8.0 or earlier version. To upgrade hosts to 8.1 and later version, you must have security certificates installed if the security level is set to 'High' or 'Very High'. Install the security certificates manually. For more information, refer  Deploying host ID-based certificates section within  CyviRa Security and Encryption Guide. https://support.example/article");

    public String DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR061", "Package for the selected host's  operating system is missing.  Add the required missing packages to the repository using the nbrepo command line.");

    public String ERR_DEPLOYMENT_UPGRADE_ATTRIBUTES_NO_MEDIASERVER_SELECTED =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR062", "Select a media server.");

    public String DEPLOYMENT_HOST_VALIDATION =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR063", "Host Validation");

    public String DEPLOYMENT_UPGRADE_VERSION_VALID_HOSTS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR064", "Following hosts have been selected for the selected operation for the selected package.");

    /**
     * Fixed-text counterpart of MANUAL_DEPLOYMENT_NO_CLIENTS_IN_CLASS_MSG. It is resolved through
     * BackupPolicyObject.translate, like the other values noted at POLICY_SELECTED_FOR_DEPLOYMENT.
     */
    public String MANUAL_DEPLYOMENT_NO_SCHEDULES_IN_CLASS_MSG =
            BackupPolicyObject.translate("JnBvxuERR065", "No schedules are defined for the policy.");

    public String ERR_CHANGE_SCHEDULE_FAILED_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR066", "An error occurred while changing schedule, status: {0}\\n{1}");

    /**
     * Together with the next message, bounds the time from start to end at 5 minutes minimum and
     * 99 days maximum. Start 10:00 with end 10:04 falls below the minimum, and 100 days exceeds
     * the maximum. The 99 matches SCHEDULE_NOTE.
     */
    public String ERR_DURATION_MIN_INTERVAL_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR067", "Duration between start and end time should be minimum 5 minutes");

    public String ERR_DURATION_MAX_INTERVAL_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR068", "Duration between start and end time should not exceed 99 days");

    public String ERR_DURATION_UNKNOWN_MSG =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR069", "Unknown duration exception!");

    /**
     * The EEB texts need the host version to match the package exactly and allow no Precheck
     * schedule with such a package. ERR071 and ERR072 state that rule from two sides: before the
     * package is chosen, and when the schedule already exists.
     */
    public String DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR070", "The selected hosts are either at lower or higher version than the selected package version. The version should match.");

    public String ERR_DEPLOYMENT_PACKAGE_WRONG_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR071", "Before selecting an EEB package, you must remove all the Precheck type schedules.");

    public String ERR_DEPLOYMENT_EEB_PRECHECK =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR072", "Precheck schedule type cannot exist for an EEB package.");

    /**
     * The quoted name is followed by the detail after a newline. ERR_DEPLOYMENT_SCHEDULE_PASTE
     * adds a leading kind slot, so its name is {1} and its detail {2}.
     */
    public String ERR_DEPLOYMENT_ATTRIBUTE_PASTE =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR073", "An error occurred while changing policy attributes for ''{0}''.\n{1}");

    public String ERR_DEPLOYMENT_SCHEDULE_PASTE =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR074", "An error occurred while pasting {0} ''{1}''.\n{2}");

    public String WARN_DEPLOYMENT_ECA_SETTING =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR075", "Need to put the message here stating that the external certificates are supported in this release. Kindly set the certificate locations accordingly.");

    /**
     * Windows and Unix each have a message for CRL enabled with empty fields (ERR076, ERR084).
     * There are also per-field empty messages for the certificate, trust store, private key and
     * CRL path.
     */
    public String ERR_DEPLOYMENT_SECURITY_WIN_CERT_INVALID_SELECTION =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR076", "CRL check is enabled but certificate fields required for Windows are empty.");

    /**
     * Ends in Format should be: and a trailing space with nothing after it. The \n puts that
     * phrase on a second line, and the text reads complete only with more text placed after it.
     */
    public String ERR_DEPLOYMENT_SECURITY_WIN_CERT_STORE_INVALID_STORE_LOCN =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR077", "Windows certificate store location format is wrong.\nFormat should be: ");

    public String ERR_DEPLOYMENT_SECURITY_CERTIFICATE_PATH_EMPTY =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR078", "Certificate file is empty.");

    public String ERR_DEPLOYMENT_SECURITY_TRUST_STORE_PATH_EMPTY =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR079", "Trust store location is empty.");

    public String ERR_DEPLOYMENT_SECURITY_PRIVATE_KEY_PATH_EMPTY =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR080", "Private key file is empty.");

    public String ERR_DEPLOYMENT_SECURITY_CRL_PATH_EMPTY =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR081", "CRL file path is empty.");

    /**
     * Ends in \n, so any text placed after it starts on its own line.
     */
    public String ERR_DEPLOYMENT_SECURITY_WIN_CERT_FIELDS_EMPTY =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR082", "Following certificate fields are empty for Windows:\n");

    public String ERR_DEPLOYMENT_SECURITY_UNIX_CERT_INVALID_SELECTION =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR084", "CRL check is enabled but certificate fields required for Unix are empty.");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NOT_ABLE_TO_FETCH_SECURITY_SETTINGS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR085", "Failed to fetch security settings.");

    /**
     * The \n splits the requirement from the two ways to meet it: the existing-certificates check
     * box, or entering the certificate details.
     */
    public String ERR_DEPLOYMENT_SECURITY_EMPTY_FIELDS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR086", "You must specify the security certificates in the Security tab to run a deployment job successfully.\nSelect the check box to use the existing certificates or enter the certificate details.");

    public String ERR_DEPLOYMENT_ATTRIBUTES_NO_EMM_SERVERS =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR087", "Failed to obtain the server list from EMM.");

    /**
     * Takes no arguments, so the affected media servers are not named in the text itself.
     */
    public String DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR088", "Unable to determine hardware type and operating system for the selected media servers. To upgrade these hosts, add them to a backup policy. For more information, refer to the Deployment policy management section in the CyviRa Upgrade Guide.");

    public String DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL =
            ResourceTranslator.translateDefaultBundle("JnBvxuERR089", "The selected hosts are not at the correct version to deploy the selected maintenance release package.");

    public String RB_WINDOWS_STORE_BASED_CERTIFICATE =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0001", "From Windows certificate store|S");

    public String RB_WINDOWS_FILE_BASED_CERTIFICATE =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0002", "From certificate file path (for file-based certificate)|F");

    public String RB_WINDOWS_NO_CRL =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0003", "Do not use a CRL|U");

    public String RB_WINDOWS_CRL_FROM_CERTIFICATE =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0004", "Use the CRL defined in the certificate|D");

    public String RB_WINDOWS_CRL_FROM_FILE =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0005", "Use the CRL at the following path:|W");

    public String RB_UNIX_NO_CRL =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0006", "Do not use a CRL|N");

    public String RB_UNIX_CRL_FROM_CERTIFICATE =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0007", "Use the CRL defined in the certificate|I");

    public String RB_UNIX_CRL_FROM_FILE =
            ResourceTranslator.translateDefaultBundle("JnBvxuRB0008", "Use the CRL at the following path:|G");

    /**
     * No Limit is the counterpart of the 1 to 999 range stated in
     * ERR_DEPLOYMENT_ATTRIBUTES_INVALID_SIMULTANEOUS_JOB for the simultaneous-jobs setting.
     */
    public String UNLIMITED_SIMULTANEOUS_JOBS_STR =
            ResourceTranslator.translateDefaultBundle("JnBvxuLBL075", "No Limit");

}

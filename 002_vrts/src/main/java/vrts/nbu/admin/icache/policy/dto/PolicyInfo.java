/*
 * Holds one backup policy: its name, attributes, schedules, backup and exclude selections,
 * clients, Oracle, SQL and NAS entries, and catalog disaster recovery data. An instance can be
 * created empty, from a name, or from bpplinfo command output. Parsing is handed to
 * BpplinfoParser, and the fields it fills are copied into the new instance. Most array setters
 * sort their input before storing it. Ordering and equality depend only on the policy name, and
 * clone copies the attributes and the four core arrays element by element. The icons are held in
 * static fields, so every instance shares them.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.lang.reflect.Array;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.shared.admin.ClassCommand;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * The raw Comparable lets instances be compared either with another PolicyInfo or with a plain
 * policy name String.
 */
public class PolicyInfo extends BaseInfo implements Comparable {
    private String policyName_;

    /**
     * These public fields start as empty arrays rather than null. The setters store whatever they
     * are given, though, so null is possible later.
     */
    public PolicyAttrInfo attributes_ = new PolicyAttrInfo();
    public ScheduleInfo[] schedules_ = new ScheduleInfo[0];
    public BackupSelectionInfo[] backupSelections_ = new BackupSelectionInfo[0];
    public ExcludeSelectionInfo[] excludeSelections_ = new ExcludeSelectionInfo[0];
    public ClientInfo[] clients_ = new ClientInfo[0];
    public DisasterRecoveryInfo catalogDRInfo_ = null;

    /**
     * Both icons stay null until the first getSmallIcon or getLargeIcon call. After that one
     * cached image is reused by all instances.
     */
    private static ImageIcon smallIcon_ = null;
    private static ImageIcon largeIcon_ = null;

    /**
     * Arrays are joined element by element with single spaces, and any other object uses its
     * toString. For example, an int array holding 1, 2 and 3 gives "1 2 3", an empty array gives
     * "", and null gives null.
     */
    public static String stringify(Object o) {
        String str;

        if (o == null) {
            str = null;
        } else if (o.getClass().isArray()) {
            StringBuilder buf = new StringBuilder();

            int len = Array.getLength(o);

            for (int i = 0; i < len; i++) {
                buf.append(Array.get(o, i));

                if (i < len - 1) {
                    buf.append(" ");
                }
            }

            str = buf.toString();
        } else {
            str = o.toString();
        }

        return str;
    }

    /**
     * Stays 0 until setLastUpdateTime is called, and nothing else in this class reads or changes
     * it.
     */
    private long lastUpdateTime;

    /**
     * Most of these tokens end with a space, but NAMES, APPLICATIONDEFINED, HYPERVSERVER,
     * EXCHANGESERVER, SCHEDCALENDAR, RETRIES, SCHEDCALEDAYOWEEK, SCHEDCALEDAYOMONTH and DR_ do
     * not. Take care to keep that spacing when editing them.
     */
    public static final String POLICY_PREFIX = "CLASS ";
    public static final String POLICY_NAMES_PREFIX = "NAMES";
    public static final String POLICY_ATTR_INFO_PREFIX = "INFO ";
    public static final String POLICY_ATTR_KEY_PREFIX = "KEY ";
    public static final String POLICY_ATTR_BCMD_PREFIX = "BCMD ";
    public static final String POLICY_ATTR_RCMD_PREFIX = "RCMD ";
    public static final String POLICY_ATTR_RES_PREFIX = "RES ";
    public static final String POLICY_ATTR_POOL_PREFIX = "POOL ";
    public static final String POLICY_ATTR_FOE_PREFIX = "FOE ";
    public static final String POLICY_ATTR_DATACLASS_PREFIX = "DATACLASSIFICATION ";
    public static final String POLICY_ATTR_APPLICATION_DEFINED = "APPLICATIONDEFINED";
    public static final String POLICY_ATTR_SHAREGROUP_PREFIX = "SHAREGROUP ";
    public static final String POLICY_ATTR_ACN_PREFIX = "ACN ";
    public static final String POLICY_HYPERV_MACHINE_NAME = "HYPERVSERVER";
    public static final String POLICY_ATTR_SSM_PREFIX = "SSM ";
    public static final String POLICY_ATTR_SSMARGCOUNT_PREFIX = "SSMARGCOUNT ";
    public static final String POLICY_ATTR_SSMARG_PREFIX = "SSMARG ";
    public static final String POLICY_ATTR_EXCHANGE_PREFERRED_SERVER_PREFIX = "EXCHANGESERVER";
    public static final String CLIENT_PREFIX = "CLIENT ";
    public static final String BACKUP_SELECTION_PREFIX = "INCLUDE ";
    public static final String SCHEDULE_INFO_PREFIX = "SCHED ";
    public static final String SCHEDULE_CAL_PREFIX = "SCHEDCALENDAR";
    public static final String SCHEDULE_CAL_RETRIES_SUFFIX = "RETRIES";
    public static final String SCHEDULE_CAL_INCLUDE_PREFIX = "SCHEDCALIDATES ";
    public static final String SCHEDULE_CAL_DAYOFWEEK_PREFIX = "SCHEDCALDAYOWEEK ";
    public static final String SCHEDULE_CAL_DAYOFMONTH_PREFIX = "SCHEDCALDAYOMONTH ";
    public static final String SCHEDULE_CAL_EXCLUDE_DAYOFWEEK_PREFIX = "SCHEDCALEDAYOWEEK";
    public static final String SCHEDULE_CAL_EXCLUDE_DAYOFMONTH_PREFIX = "SCHEDCALEDAYOMONTH";
    public static final String SCHEDULE_CAL_EXCLUDE_PREFIX = "SCHEDCALEDATES ";
    public static final String SCHEDULE_WIN_PREFIX = "SCHEDWIN ";
    public static final String SCHEDULE_RES_PREFIX = "SCHEDRES ";
    public static final String SCHEDULE_DSG_PREFIX = "SCHEDSG ";
    public static final String SCHEDULE_POOL_PREFIX = "SCHEDPOOL ";
    public static final String SCHEDULE_RL_PREFIX = "SCHEDRL ";
    public static final String SCHEDULE_FOE_PREFIX = "SCHEDFOE ";
    public static final String DR_PREFIX = "DR_";
    public static final String DR_EMAIL_PREFIX = "DR_EMAIL ";
    public static final String DR_PATH_PREFIX = "DR_PATH ";
    public static final String DR_MEDIA_ID_PREFIX = "DR_MEDIA_ID ";
    public static final String DR_DENSITY_PREFIX = "DR_DENSITY ";
    public static final String DR_USER_NAME_PREFIX = "DR_USER_NAME ";
    public static final String DR_PASSWORD_PREFIX = "DR_PASSWORD ";
    public static final String DR_CRITICAL_POLICY_PREFIX = "DR_CRITICAL_POLICY ";
    public static final String NULLPTR_STR = "*NULL*";

    /**
     * The name stays null until setPolicyName or parsePolicyHeader sets it, so getKey returns null
     * until then.
     */
    public PolicyInfo() {
        debugHeader_ = "ICACHE.PolicyInfo-> ";
    }

    public PolicyInfo(String policyName) {
        debugHeader_ = "ICACHE.PolicyInfo-> ";
        policyName_ = policyName;
    }

    public PolicyInfo(String[] cmdlineOutput) throws NBUCommandOutputException {
        this(cmdlineOutput, null);
    }

    /**
     * Only the name, attributes, clients, backup selections, schedules and DR data are copied from
     * the parsed object. Exclude selections, the application and NAS arrays, and lastUpdateTime
     * keep their defaults. The fields are assigned directly, so the setters' sorting does not
     * happen here. The one-argument constructor passes null for startIdx.
     */
    public PolicyInfo(String[] cmdlineOutput, ParsePosition startIdx) throws NBUCommandOutputException {
        debugHeader_ = "ICACHE.PolicyInfo-> ";
        PolicyInfo parsed = BpplinfoParser.parseBpplinfo(cmdlineOutput, startIdx);
        policyName_ = parsed.policyName_;
        attributes_ = parsed.attributes_;
        clients_ = parsed.clients_;
        backupSelections_ = parsed.backupSelections_;
        schedules_ = parsed.schedules_;
        catalogDRInfo_ = parsed.catalogDRInfo_;
    }

    public static PolicyInfo createPolicyInfo(String[] cmdOutput) throws NBUCommandOutputException {
        return new PolicyInfo(cmdOutput);
    }

    public String getPolicyName() {
        return policyName_;
    }

    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setPolicyName(String policyName) {
        policyName_ = policyName;
    }

    public PolicyAttrInfo getAttributes() {
        return attributes_;
    }

    public void setAttributes(PolicyAttrInfo attributes) {
        attributes_ = attributes;
    }

    public ScheduleInfo[] getSchedules() {
        return schedules_;
    }

    /**
     * Arrays.sort reorders the caller's own array in place, and that same array is then stored.
     * The elements must be mutually comparable, or sorting throws ClassCastException. A null
     * argument is stored as null without sorting.
     */
    public void setSchedules(ScheduleInfo[] schedules) {
        if (schedules != null) {
            Arrays.sort(schedules);
        }

        schedules_ = schedules;
    }

    public BackupSelectionInfo[] getBackupSelections() {
        return backupSelections_;
    }

    /**
     * Unlike the schedule and client setters, this one stores the array in the order given.
     */
    public void setBackupSelections(BackupSelectionInfo[] backupSelections) {
        backupSelections_ = backupSelections;
    }

    public ExcludeSelectionInfo[] getExcludeSelections() {
        return excludeSelections_;
    }

    public void setExcludeSelections(ExcludeSelectionInfo[] excludeSelections) {
        excludeSelections_ = excludeSelections;
    }

    public ClientInfo[] getClients() {
        return clients_;
    }

    public void setClients(ClientInfo[] clients) {
        if (clients != null)
            Arrays.sort(clients);

        clients_ = clients;
    }

    /**
     * These application and NAS arrays are public and start empty. The parsing constructor and
     * clone leave them alone.
     */
    public OracleInstanceInfo[] OracleInstances_ = new OracleInstanceInfo[0];

    public OracleInstanceGroupsInfo[] OracleInstanceGroups_ = new OracleInstanceGroupsInfo[0];

    public SqlInstanceInfo[] SqlInstances_ = new SqlInstanceInfo[0];

    public SqlInstgrpInfo[] SqlInstanceGroups_ = new SqlInstgrpInfo[0];

    public SqlAvailabilityGroupInfo[] SqlAvailabilityGroups_ = new SqlAvailabilityGroupInfo[0];

    public NASStorageInfo[] NASArrays_ = new NASStorageInfo[0];

    /**
     * Returns an array of Oracle Instance's.
     * 
     * @return an array of Oracle Instance.
     */
    public OracleInstanceInfo[] getOracleInstances() {
        return OracleInstances_;
    }

    /**
     * Returns an array of Oracle Instance Groups.
     * 
     * @return an array of Oracle Instance Groups.
     */
    public OracleInstanceGroupsInfo[] getOracleInstanceGroups() {
        return OracleInstanceGroups_;
    }

    /**
     * Returns an array of SQL Instance's.
     * 
     * @return an array of SQL Instance.
     */
    public SqlInstanceInfo[] getSqlInstances() {
        return SqlInstances_;
    }

    /**
     * Returns an array of SQL Instance Groups.
     * 
     * @return an array of SQL Instance Groups.
     */
    public SqlInstgrpInfo[] getSqlInstanceGroups() {
        return SqlInstanceGroups_;
    }

    /**
     * Returns an array of SQL Availability Groups.
     * 
     * @return an array of SQL Availability Groups.
     */
    public SqlAvailabilityGroupInfo[] getSqlAvailabilityGroups() {
        return SqlAvailabilityGroups_;
    }

    public NASStorageInfo[] getNASArrays() {

        return NASArrays_;
    }

    /**
     * Set the array of Oracle Instance, sorted.
     * 
     * @param instances
     *            The array of Oracle Instances.
     */
    public void setOracleInstances(OracleInstanceInfo[] instances) {
        if (instances != null) {
            Arrays.sort(instances);
        }

        OracleInstances_ = instances;
    }

    /**
     * Set the array of Oracle Instance Groups, sorted.
     * 
     * @param instGroups
     *            The array of Oracle Instance Groups.
     */
    public void setOracleInstanceGroups(OracleInstanceGroupsInfo[] instGroups) {
        if (instGroups != null) {
            Arrays.sort(instGroups);
        }

        OracleInstanceGroups_ = instGroups;
    }

    /**
     * Set the array of SQL Instance's, sorted.
     * 
     * @param instances
     *            The array of SQL Instances.
     */
    public void setSqlInstances(SqlInstanceInfo[] instances) {
        if (instances != null) {
            Arrays.sort(instances);
        }

        SqlInstances_ = instances;
    }

    /**
     * Set the array of SQL Instance Groups, sorted.
     * 
     * @param instGroups
     *            The array of SQL Instance Groups.
     */
    public void setSqlInstanceGroups(SqlInstgrpInfo[] instGroups) {
        if (instGroups != null) {
            Arrays.sort(instGroups);
        }

        SqlInstanceGroups_ = instGroups;
    }

    /**
     * Set the array of SQL Availability Groups, sorted.
     * 
     * @param availabilityGroups
     *            The array of SQL Availability Groups.
     */
    public void setSqlAvailabilityGroups(SqlAvailabilityGroupInfo[] availabilityGroups) {
        if (availabilityGroups != null) {
            Arrays.sort(availabilityGroups);
        }

        SqlAvailabilityGroups_ = availabilityGroups;
    }

    public void setNASArrays(NASStorageInfo[] nasArrays) {
        if (nasArrays != null) {
            Arrays.sort(nasArrays);
        }

        NASArrays_ = nasArrays;
    }

    public DisasterRecoveryInfo getCatalogDRInfo() {
        return catalogDRInfo_;
    }

    public void setCatalogDRInfo(DisasterRecoveryInfo catalogDRInfo) {
        catalogDRInfo_ = catalogDRInfo;
    }

    /**
     * The image is loaded on the first call and kept in the static field. Later calls from any
     * instance return that same icon.
     */
    public Icon getSmallIcon() {
        if (smallIcon_ == null) {
            Image i = SharedUtil.getImage(LocalizedConstants.URL_Gs_Class);
            smallIcon_ = new ImageIcon(i);
        }

        return smallIcon_;
    }

    public Icon getLargeIcon() {
        if (largeIcon_ == null) {
            Image i = SharedUtil.getImage(LocalizedConstants.URL_Gl_Class);
            largeIcon_ = new ImageIcon(i);
        }

        return largeIcon_;
    }

    /**
     * The attributes, backup selections, exclude selections, clients and schedules each get a
     * fresh array whose elements are cloned one by one, so the copy shares no element objects with
     * the original in these fields. A null array stays null, but a null element inside an array
     * throws NullPointerException. The catalog DR info and the application and NAS arrays are not
     * handled here.
     */
    public Object clone() {
        PolicyInfo newObj = (PolicyInfo) super.clone();

        newObj.attributes_ = (attributes_ != null)
                ? (PolicyAttrInfo) attributes_.clone()
                : null;

        if (backupSelections_ != null) {
            newObj.backupSelections_ = (BackupSelectionInfo[]) backupSelections_
                    .clone();

            for (int i = 0; i < backupSelections_.length; i++)
                newObj.backupSelections_[i] = (BackupSelectionInfo) backupSelections_[i]
                        .clone();
        } else {
            newObj.backupSelections_ = null;
        }

        if (excludeSelections_ != null) {
            newObj.excludeSelections_ = (ExcludeSelectionInfo[]) excludeSelections_
                    .clone();

            for (int i = 0; i < excludeSelections_.length; i++)
                newObj.excludeSelections_[i] = (ExcludeSelectionInfo) excludeSelections_[i]
                        .clone();
        } else {
            newObj.excludeSelections_ = null;
        }

        if (clients_ != null) {
            newObj.clients_ = (ClientInfo[]) clients_.clone();

            for (int i = 0; i < clients_.length; i++)
                newObj.clients_[i] = (ClientInfo) clients_[i].clone();
        } else {
            newObj.clients_ = null;
        }

        if (schedules_ != null) {
            newObj.schedules_ = (ScheduleInfo[]) schedules_.clone();

            for (int i = 0; i < schedules_.length; i++)
                newObj.schedules_[i] = (ScheduleInfo) schedules_[i].clone();
        } else {
            newObj.schedules_ = null;
        }

        return newObj;
    }

    /**
     * Each field is printed on its own line using the system line separator. A null attributes_
     * throws NullPointerException here, while null or empty arrays print as NONE.
     */
    public String toString() {
        String newLine = System.getProperty("line.separator");

        String attrStr = attributes_.toString();
        String schedStr = getArrayDataString(schedules_);
        String selStr = getArrayDataString(backupSelections_);
        String exclStr = getArrayDataString(excludeSelections_);
        String clStr = getArrayDataString(clients_);

        return getClass().getName() + "[" + "policyName=" + policyName_ + ","
                + newLine + "attributes=" + attrStr + "," + newLine
                + "schedules=" + schedStr + "," + newLine
                + "backupSelections=" + selStr + "," + newLine
                + "excludeSelections=" + exclStr + "," + newLine + "clients="
                + clStr + "]";
    }

    /**
     * Compares this object with the specified object for order.
     * 
     * @param o
     *            an object to compare to
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object o) {
        // A String argument is compared as a policy name, and anything else is cast to PolicyInfo.
        // Passing any other type throws ClassCastException.
        return (o instanceof String) ? this.compareTo((String) o)
                : this.compareTo((PolicyInfo) o);
    }

    /**
     * Compares this object with the specified object for order.
     * 
     * @param that
     *            a <code>PolicyInfo</code> object to compare to
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(PolicyInfo that) {
        // The order depends only on policy names, through the shared AlphaNumericComparator
        // instance.
        return AlphaNumericComparator.INSTANCE.compare(this.getPolicyName(),
                that.getPolicyName());
    }

    public int compareTo(String policyName) {
        return AlphaNumericComparator.INSTANCE.compare(this.getPolicyName(),
                policyName);
    }

    // Returns the resulting string from each of the BaseInfo stored
    // inside the given array.
    private String getArrayDataString(BaseInfo[] info) {
        // With two elements A and B the result is "A", then a line separator, then a tab and "B".
        // Every element after the first is indented by one tab, and there is no trailing
        // separator.
        StringBuilder str = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        if (info == null || info.length <= 0) {
            str.append("NONE");
        } else {
            for (int i = 0; i < info.length; i++) {
                if (i > 0) {
                    str.append('\t');
                }

                str.append(info[i]);

                if (i < info.length - 1) {
                    str.append(newLine);
                }
            }
        }

        return str.toString();
    }

    /**
     * Returns true if the passed in object is equal to this one; otherwise
     * returns false.
     * 
     * @param info
     *            object to compare to
     * @return true if equal
     */
    public boolean equals(BaseInfo info) {
        // Two PolicyInfo objects are equal when their policy names are equal. If the other
        // object's name is null, calling equals on it throws NullPointerException.
        return info != null && info instanceof PolicyInfo
                && info.getKey().equals(getKey());
    }

    /**
     * Returns the key for this <code>BaseInfo</code> object.
     * 
     * @return the key
     */
    public String getKey() {
        // The policy name serves as the key, so it is null until a name has been set.
        return policyName_;
    }

    /*
     * Parses a header line of the form: CLASS policyname
     */
    public void parsePolicyHeader(String policyOutput) {
        // The first whitespace-separated token is thrown away, and the second becomes the name.
        // For example, "CLASS daily_fs 0" sets the name to daily_fs. A name containing spaces is
        // cut at the first space, and a line with fewer than two tokens throws
        // NoSuchElementException.
        StringTokenizer policyHeaderParser = new StringTokenizer(policyOutput);
        policyHeaderParser.nextToken(); // Skip CLASS
        policyName_ = policyHeaderParser.nextToken(); // Policy name
    }

    /**
     * The name is written into the given ClassCommand, not into this object, and a null command
     * throws NullPointerException.
     */
    public void setClassName(String className, ClassCommand classCommand) {
        classCommand.className = className;
    }
}

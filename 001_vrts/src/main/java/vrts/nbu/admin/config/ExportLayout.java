/*
 * Turns one host's configuration properties into an indented plain-text report. The constructor
 * builds, once, an ordered list of entries for a view type of 0, 1 or 2. An entry with no property
 * key is a section heading; every other entry pairs a key with a label and an optional unit.
 * update fills each keyed entry for a host from the property manager, using keys of the form
 * "host.KEY", and expands list properties into sub-rows. It then hands the caller's builder to
 * exportContents, which appends the text. Values are written into the shared entries, so
 * exportContents depends on a prior update, and a later update starts from that state.
 */
package vrts.nbu.admin.config;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.SharedUtil;

/*
 * This is a container class used to construct the export data.
 * It contains the concrete set of fields to export along with
 * appropriate mapping of keys for the current host in context.
 */
public class ExportLayout implements HPConstants, LocalizedConstants {
    /**
     * Entries in the exact order they are printed. build creates them once and each update mutates
     * them. Position matters beyond output order, because update finds one entry by its index
     * relative to another, so rows inserted between dependent entries change results. Headings,
     * scalar properties and list properties all share this one vector.
     */
    private Vector<LayoutEntry> layoutEntries;
    /**
     * Held so build can reach the UI argument supplier for the host version check that adds the
     * login banner and agent sections; all property data comes through pm instead.
     */
    private HPD hpdInstance;
    /**
     * Source of every exported value. Scalar lookups use the host key prefix built in update. List
     * branches also call typed accessors such as the data classification, resource limit, FT usage
     * and cloud property getters, several of which return records for many hosts that update then
     * filters by host name.
     */
    private PropertyManager pm;
    /**
     * Written into the cloud instance table in place of a null or empty service endpoint, so every
     * line keeps its four tab-separated columns.
     */
    public static String NOT_AVAIL = "--";

    /**
     * Assigns pm before calling build, which depends on it: build asks pm for the lowest release
     * number across hosts, the SPR setting and the SAN client license to decide which rows exist.
     * The set and order of entries are fixed here; update changes their contents but never adds or
     * removes entries.
     */
    public ExportLayout(HPD hpd, int viewType) {
        hpdInstance = hpd;
        pm = hpdInstance.getPropertyManager();
        layoutEntries = new Vector<LayoutEntry>();
        build(viewType);
    }

    /**
     * The only overload that can turn bShow off. With bShow false, exportContents prints an
     * entry's value without its label, or nothing at all when the value is null. That is how list
     * entries whose rows carry all their own text avoid printing an extra label line.
     */
    private void addEntry(String property, String propertyName,
            String propertyUnit, boolean isList, boolean bShow) {
        LayoutEntry layoutEntry = new LayoutEntry(property, propertyName,
                propertyUnit);
        layoutEntry.list = isList;
        layoutEntry.bShow = bShow;
        layoutEntries.addElement(layoutEntry);
    }

    /**
     * Leaves bShow at the true set by the LayoutEntry constructor, so the label still prints on
     * the parent line when update clears a list entry's value.
     */
    private void addEntry(String property, String propertyName,
            String propertyUnit, boolean isList) {
        LayoutEntry layoutEntry = new LayoutEntry(property, propertyName,
                propertyUnit);
        layoutEntry.list = isList;
        layoutEntries.addElement(layoutEntry);
    }

    /**
     * Adds a plain scalar row, or a section heading when property is null; update skips headings
     * and exportContents prints them on their own lines.
     */
    private void addEntry(String property, String propertyName,
            String propertyUnit) {
        LayoutEntry layoutEntry = new LayoutEntry(property, propertyName,
                propertyUnit);
        layoutEntry.list = false;
        layoutEntries.addElement(layoutEntry);
    }

    /*
     * 
     * @param header The header string
     * 
     * @param hostName The hostname for which the configuration is to be
     * exported.
     */
    public StringBuilder update(StringBuilder header, String hostName) {

        LayoutEntry lentry;
        LayoutEntry newentry;
        // Prefix for every pm.getProperty key; host " hostA " gives "hostA.KEY". Only this prefix
        // uses the trimmed name. The login banner, cloud property, FT usage and FT server branches
        // compare record host names with hostName exactly as passed.
        String hNameDot = hostName.trim() + ".";
        // Walks entries in build order. VSP_Cache_Size_Init relies on this order, because it reads
        // an earlier entry that has already been processed in this same pass.
        for (int idx = 0; idx < layoutEntries.size(); idx++) {
            lentry = (LayoutEntry) layoutEntries.elementAt(idx);
            // Headings have no property key and pass through untouched; every other entry is
            // resolved below.
            if (lentry.property != null) {
                // List properties collect sub-rows into a fresh vector. Each row is a LayoutEntry
                // whose whole text sits in its label, because exportContents prints a row as
                // label, a space and value. Most branches also null the parent's own value, which
                // skips the generic lookup further down and leaves only the label, or nothing, on
                // the parent line. A list key with no matching branch ends up with an empty row
                // vector.
                if (lentry.list) {
                    Vector<LayoutEntry> listEntries = new Vector<LayoutEntry>();
                    // special case for retention period
                    if (lentry.property.equals("CLI_RL_MAX_SUPPORTED")) {
                        lentry.propertyValue = null;
                        // The stored count of retention levels drives the loop. Integer.parseInt
                        // throws NumberFormatException if the value is null or not a number, and a
                        // count of zero or less yields no rows.
                        int val = Integer.parseInt(pm.getProperty(hNameDot
                                + lentry.property));
                        for (int i = 0; i < val; i++) {
                            String parameter[] = new String[3];
                            String entry = pm.getProperty(hNameDot
                                    + "CLI_RL_RL" + i);
                            // A null or empty level falls back to "i -1 -1", which still has the
                            // three tokens read below. Its unit code matches none of the listed
                            // codes, so it prints as infinite with a blank value. A stored level
                            // with fewer than three tokens throws NoSuchElementException.
                            if (entry == null || entry.length() == 0)
                                entry = i + " -1 -1";
                            StringTokenizer st = new StringTokenizer(entry);
                            parameter[0] = st.nextToken();
                            parameter[1] = st.nextToken();
                            String tmpStr;
                            tmpStr = st.nextToken();
                            // Maps the third token, the unit code, to a label: 7 hours, 1 days, 2
                            // weeks, 3 months, 4 years; any other code gives the infinite label
                            // and also blanks the value. Example: "5 2 2" gives parameters 5, 2
                            // and the weeks label, while "6 1 9" gives 6, an empty value and the
                            // infinite label.
                            if (tmpStr.equals("7"))
                                tmpStr = LB_Hours; // special value for hours
                            else if (tmpStr.equals("1"))
                                tmpStr = LB_CDays;
                            else if (tmpStr.equals("2"))
                                tmpStr = LB_Weeks;
                            else if (tmpStr.equals("3"))
                                tmpStr = LB_Months;
                            else if (tmpStr.equals("4"))
                                tmpStr = LB_Years;
                            else {// infinite
                                tmpStr = LB_Infinite;
                                parameter[1] = "";
                            }
                            // A value of 0 overrides the unit: "4 0 1" becomes 4, the
                            // expire-immediately label and an empty unit. The check runs after the
                            // unit mapping, so an infinite level, whose value is already blank,
                            // never matches it.
                            if (parameter[1].trim().equals("0")) {
                                parameter[1] = LB_ExpireImmd;
                                parameter[2] = "";
                            } else
                                parameter[2] = tmpStr;

                            // The row text is the entry's own label used as a format pattern with
                            // the three parameters; the LayoutEntry constructor then cuts that
                            // text at its first '|'.
                            newentry = new LayoutEntry(null, SharedUtil.format(
                                    lentry.propertyName, parameter), null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("SERVER")) {
                        // Additional-servers list. The stored value holds tab-separated server
                        // names whose first token is the primary server, which the scalar SERVER
                        // entry shows instead, so it is skipped here. A single-name value gives no
                        // rows, and a null or empty value makes the tokenizer or the first
                        // nextToken throw. This branch does not clear the parent's value, so the
                        // parent keeps whatever value it held before.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "SERVER"), "\t");
                        st.nextToken();// this is the primary server
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("MEDIA_SERVER")) {
                        // One row per tab-separated media server name, in stored order. Unlike
                        // SERVER, no token is skipped, and an empty value yields no rows.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "MEDIA_SERVER"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("DATA_CLASSIFICATION")) {
                        lentry.propertyValue = null;
                        // Rows come from pm's iterator rather than from a host-prefixed key; each
                        // row fills the label pattern with name, rank and GUID. A null iterator
                        // leaves the list empty.
                        DataClassificationIterator it = pm
                                .getDataClassification();
                        if (it != null) {
                            while (it.hasNext()) {
                                DataClassificationInfo info = it
                                        .nextDataClassificationInfo();
                                String[] parameter = { info.getName(),
                                        String.valueOf(info.getRank()),
                                        info.getGUID() };
                                newentry = new LayoutEntry(null, SharedUtil
                                        .format(lentry.propertyName, parameter),
                                        null);
                                newentry.list = false;
                                listEntries.addElement(newentry);

                            }
                        }
                    } else if (lentry.property.equals("RESOURCE_LIMIT")) {
                        lentry.propertyValue = null;
                        // Each resource produces a row with its name and limit, followed by one
                        // row for each item in its named-resource array, using the same pattern.
                        // Nested rows therefore look exactly like top-level rows. Only the array
                        // directly under each resource is expanded.
                        NamedResourceIterator it = pm.getResourceLimit();
                        if (it != null) {
                            while (it.hasNext()) {
                                NamedResourceInfo info = it
                                        .nextResourceLimitInfo();
                                String[] parameter = {
                                        info.getResourceName(),
                                        String.valueOf(info.getResourceLimit()) };
                                newentry = new LayoutEntry(null, SharedUtil
                                        .format(lentry.propertyName, parameter),
                                        null);
                                newentry.list = false;
                                listEntries.addElement(newentry);

                                if (info.getNamedResourceInfo() != null) {
                                    for (int i = 0; i < info
                                            .getNamedResourceInfo().length; i++) {
                                        String[] parameter1 = {
                                                info.getNamedResourceInfo()[i].getResourceName(),
                                                String.valueOf(info
                                                        .getNamedResourceInfo()[i]
                                                        .getResourceLimit()) };
                                        newentry = new LayoutEntry(null,
                                                SharedUtil.format(
                                                        lentry.propertyName,
                                                        parameter1), null);
                                        newentry.list = false;
                                        listEntries.addElement(newentry);
                                    }
                                }

                            }
                        }

                    } else if (lentry.property.equals("Login Banner Configuration")) {
                        lentry.propertyValue = null;
                        // The map holds banner settings keyed by host name, and only the key equal
                        // to hostName, matched case-sensitively, contributes a row. The row uses
                        // the LBc_Login_Banner pattern with heading, text and the legal-buttons
                        // flag, because this entry was added with a null label that the
                        // constructor turned into "". The cast requires pm to return a HashMap.
                        HashMap<String, LoginBannerInfo> mapLoginConfig = (HashMap<String, LoginBannerInfo>) pm
                                .getLoginBannerConfiguration();
                        if (null != mapLoginConfig) {
                            for (Map.Entry<String, LoginBannerInfo> entry : mapLoginConfig
                                    .entrySet()) {
                                String strHostName = entry.getKey();
                                if (strHostName.equals(hostName)) {
                                    LoginBannerInfo hostLoginBannerConfig = entry
                                            .getValue();
                                    String[] parameter = {
                                            hostLoginBannerConfig
                                                    .getLoginBannerHeading(),
                                            hostLoginBannerConfig
                                                    .getLoginBannerText(),
                                            String.valueOf(hostLoginBannerConfig
                                                    .shouldLegalBtnsBeDisplayed()) };
                                    newentry = new LayoutEntry(null, SharedUtil
                                            .format(LBc_Login_Banner,
                                                    parameter), null);
                                    newentry.list = false;
                                    listEntries.addElement(newentry);
                                }
                            }
                        }

                    } else if (lentry.property.equals("Scalable Storage")) {
                        int MULTIPLIER = 1024;
                        lentry.propertyValue = null;
                        lentry.propertyValue = null;
                        // Cloud properties arrive for all hosts in one map; the entry for hostName
                        // supplies an array of name/value pairs. No map, no matching host or an
                        // empty array all produce no rows.
                        HashMap<String, ConfigProperty[]> mapcloudGlobalConfig = (HashMap<String, ConfigProperty[]>) pm
                                .getCloudGlobalProperties();
                        if (null != mapcloudGlobalConfig) {
                            for (Map.Entry<String, ConfigProperty[]> entry : mapcloudGlobalConfig
                                    .entrySet()) {
                                String strHostName = entry.getKey();
                                if (strHostName.equals(hostName)) {
                                    ConfigProperty[] cloudGlobalProperties = entry
                                            .getValue();
                                    if (null != cloudGlobalProperties
                                            && cloudGlobalProperties.length > 0) {
                                        // fixed slots, one per exported cloud property
                                        ArrayList<LayoutEntry> cloudGlobalList = new ArrayList<LayoutEntry>(
                                                18);
                                        // Fills every slot with a blank LayoutEntry so the set
                                        // calls below can address positions 0 to 17 directly. Rows
                                        // then print in slot order, not in the order properties
                                        // arrive. A slot with no matching property still prints,
                                        // as a line holding only a space.
                                        for (int i = 0; i < 18; i++) {
                                            cloudGlobalList.add(new LayoutEntry(
                                                    null, null, null));
                                        }
                                        newentry = null;
                                        int cntProps = cloudGlobalProperties.length;
                                        // Names are matched case-insensitively, each to one slot:
                                        // KMS server 0, metering interval 1, sample interval 2,
                                        // default max connections 3, available bandwidth 4, read
                                        // and write bandwidth percent 5 and 6. Work-time start,
                                        // end and percent take 7 to 9, off-time 10 to 12, weekend
                                        // 13 to 15, and the two DEDUP settings 16 and 17. Unknown
                                        // names are ignored, and a repeated name overwrites its
                                        // slot, so the last one wins.
                                        for (int cnt = 0; cnt < cntProps; cnt++) {
                                            ConfigProperty prop = cloudGlobalProperties[cnt];
                                            if (prop.name
                                                    .equalsIgnoreCase("METER:INTERVAL")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringInterval,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringUnit);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(1,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ReadBandwidth,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(5,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_WriteBandwidth,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(6,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MaximumConnections,
                                                        null);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(3,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:AVAIL_BANDWIDTH")) {
                                                // The value must parse as a long, or
                                                // NumberFormatException ends the export. Integer
                                                // division by MULTIPLIER truncates: 2097152 becomes
                                                // 2048, and anything below 1024 becomes 0.
                                                long totalAvailableBandwidth = Long
                                                        .parseLong(prop.value
                                                                .toString());
                                                // scale down by 1024 for display
                                                totalAvailableBandwidth /= MULTIPLIER;
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_TotalAvailableBandwidth,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_TotalAvailableBandwidthUnit);
                                                newentry.propertyValue = String
                                                        .valueOf(totalAvailableBandwidth);
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(4,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:SAMPLE_INTERVAL")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_SamplingInterval,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringUnit);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(2,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WORK_TIME_START")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_WorkTimeStart,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Hrs);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(7,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WORK_TIME_END")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_WorkTimeEnd,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Hrs);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(8,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_WorkTimeBW,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(9,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:OFF_TIME_START")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_OffTimeStart,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Hrs);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(10,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:OFF_TIME_END")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_OffTimeEnd,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Hrs);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(11,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_OffTimeBW,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(12,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WEEKEND_START")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_WeekendStart,
                                                        null);
                                                // The stored day is reduced modulo 7 to index
                                                // DAY_STRINGS, so 8 becomes 1 and 6 stays 6. Java's
                                                // % keeps the sign of the dividend, so the index
                                                // falls in 0 to 6 for non-negative values.
                                                int day = Integer
                                                        .parseInt(prop.value
                                                                .toString());
                                                day = day % 7;
                                                newentry.propertyValue = vrts.shared.LocalizedConstants.DAY_STRINGS[day];
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(13,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WEEKEND_END")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_WeekendEnd,
                                                        null);
                                                // Same day mapping as the weekend start; 7 gives
                                                // index 0 and 13 gives 6.
                                                int day = Integer
                                                        .parseInt(prop.value
                                                                .toString());
                                                day = day % 7;
                                                newentry.propertyValue = vrts.shared.LocalizedConstants.DAY_STRINGS[day];
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(14,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_WeekendBW,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(15,
                                                                newentry);
                                            } else if (prop.name
                                                    .equalsIgnoreCase("CRYPT:KMS_SERVER")) {
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_KMSServerName_Summary,
                                                        null);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(0,
                                                                newentry);
                                            } else if (null != pm
                                                    .getHost(strHostName)
                                                    .getApplianceGroupName()
                                                    && (prop.name
                                                            .equalsIgnoreCase("DEDUP:CONTAINER_AGE"))) {
                                                // Reached only after every earlier name has failed
                                                // to match. The two DEDUP settings are exported only
                                                // when pm.getHost reports an appliance group name
                                                // for this host. That condition is evaluated before
                                                // the name test, so pm.getHost must return a host
                                                // for strHostName whenever a property falls through
                                                // to here.
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Export_ContainerAge,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Days);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(16,
                                                                newentry);
                                            } else if (null != pm
                                                    .getHost(strHostName)
                                                    .getApplianceGroupName()
                                                    && (prop.name
                                                            .equalsIgnoreCase("DEDUP:RETRY_TIMEOUT"))) {
                                                // Shares the appliance condition with the container
                                                // age above. Its unit label is minutes, while the
                                                // container age uses days.
                                                newentry = new LayoutEntry(
                                                        prop.name.toString(),
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Export_ConnectionRetryTimeout,
                                                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Minutes);
                                                newentry.propertyValue = prop.value
                                                        .toString();
                                                newentry.list = false;
                                                cloudGlobalList
                                                        .set(17,
                                                                newentry);
                                            }
                                        }
                                        // All 18 slots are appended together, in index order,
                                        // after any rows already in the list. This happens only
                                        // inside the host match and the non-empty array test.
                                        listEntries.addAll(cloudGlobalList);
                                    }
                                }
                            }
                        }
                    } else if (lentry.property.equals("FATPIPE_USAGE_PREFERENCE")) {
                        FTUsageInfo info;
                        lentry.propertyValue = null;
                        // Scans FT usage records for all hosts and keeps those whose host name
                        // equals hostName. Each row holds the usage preference text, backup wait
                        // and restore wait separated by double tabs, and ends with a line
                        // separator. reset runs first, so the scan begins at the iterator's reset
                        // position rather than where an earlier pass stopped.
                        FTUsageInfoIterator it = pm
                                .getFTUsagePrefListIterator();
                        if (it != null) {
                            it.reset();
                            while (it.hasNext()) {
                                info = (FTUsageInfo) it.next();
                                StringBuilder sb = new StringBuilder();
                                if (hostName.equals(info.getHostName())) {
                                    sb.append(info.getFTUsagePreference()
                                            .getUsagePreferenceString());
                                    sb.append("\t\t");
                                    sb.append(String.valueOf(info
                                            .getBackupWaitPeriod()));
                                    sb.append("\t\t");
                                    sb.append(String.valueOf(info
                                            .getRestoreWaitPeriod()));
                                    sb.append("\t\t");
                                    sb.append(System.lineSeparator());
                                    newentry = new LayoutEntry(null, sb
                                            .toString(), null);
                                    newentry.list = false;
                                    listEntries.addElement(newentry);
                                }
                            }
                        }
                    } else if (lentry.property.equals("MAX_FT_CONNECTIONS")) {
                        FTServerConfigurationInfo info;
                        lentry.propertyValue = null;
                        // One row per FT server record named hostName, holding just its number of
                        // pipes; the label appears once, on the parent line.
                        FTServerConfigurationIterator it = pm
                                .getFTServerInfoIterator();
                        if (it != null) {
                            it.reset();
                            while (it.hasNext()) {
                                info = (FTServerConfigurationInfo) it.next();
                                if (hostName.equals(info.getServerName())) {
                                    String parameter = String.valueOf(info
                                            .getNumberOfPipes());
                                    newentry = new LayoutEntry(null, parameter,
                                            null);
                                    newentry.list = false;
                                    listEntries.addElement(newentry);
                                }
                            }
                        }
                    }

                    else if (lentry.property.equals("LIMIT_BANDWIDTH")) {
                        lentry.propertyValue = null;
                        // Each tab-separated record is split on spaces, and its first three tokens
                        // fill the label pattern; extra tokens are ignored and fewer than three
                        // throw NoSuchElementException. Example: record "a b 40" formats the
                        // pattern with a, b and 40.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "LIMIT_BANDWIDTH"),
                                "\t");
                        while (st.hasMoreTokens()) {
                            StringTokenizer st1 = new StringTokenizer(st
                                    .nextToken(), " ");
                            String parameter[] = { st1.nextToken(),
                                    st1.nextToken(), st1.nextToken() };
                            newentry = new LayoutEntry(null, SharedUtil
                                    .format(lentry.propertyName, parameter),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("THROTTLE_BANDWIDTH")) {
                        lentry.propertyValue = null;
                        // Same record layout as LIMIT_BANDWIDTH but with two tokens per record; a
                        // record with only one token throws NoSuchElementException.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "THROTTLE_BANDWIDTH"),
                                "\t");
                        while (st.hasMoreTokens()) {
                            StringTokenizer st1 = new StringTokenizer(st
                                    .nextToken(), " ");
                            String parameter[] = { st1.nextToken(),
                                    st1.nextToken() };
                            newentry = new LayoutEntry(null, SharedUtil
                                    .format(lentry.propertyName, parameter),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    } else if (lentry.property.equals("PREFERRED_NETWORK")) {
                        lentry.propertyValue = null;
                        // Unlike the bandwidth lists, missing fields are tolerated here: each of
                        // the three space-separated tokens defaults to "" when absent, so record
                        // "x y" formats as x, y and an empty third field.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "PREFERRED_NETWORK"),
                                "\t");
                        while (st.hasMoreTokens()) {
                            StringTokenizer st1 = new StringTokenizer(st
                                    .nextToken(), " ");
                            String net = "";
                            String mask = "";
                            String pref = "";
                            if (st1.hasMoreTokens()) {
                                net = st1.nextToken();
                            }
                            if (st1.hasMoreTokens()) {
                                mask = st1.nextToken();
                            }
                            if (st1.hasMoreTokens()) {
                                pref = st1.nextToken();
                            }
                            String parameter[] = { net, mask, pref };
                            newentry = new LayoutEntry(null, SharedUtil
                                    .format(lentry.propertyName, parameter),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("RESILIENT_NETWORK")) {
                        lentry.propertyValue = null;
                        // Each tab-separated record must hold at least two space-separated tokens;
                        // only the first two are used and the rest are ignored.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "RESILIENT_NETWORK"),
                                "\t");
                        while (st.hasMoreTokens()) {
                            StringTokenizer st1 = new StringTokenizer(st
                                    .nextToken(), " ");
                            String parameter[] = { st1.nextToken(),
                                    st1.nextToken() };
                            newentry = new LayoutEntry(null, SharedUtil
                                    .format(lentry.propertyName, parameter),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }

                    }

                    else if (lentry.property
                            .equals("FAILOVER_RESTORE_MEDIA_SERVERS")) {
                        lentry.propertyValue = null;
                        // Each tab-separated record is split on whitespace, and records with fewer
                        // than two tokens are skipped. The first token becomes the first parameter
                        // and the remaining tokens are re-joined with single spaces. Example: "s1
                        // s2   s3" gives s1 and "s2 s3".
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot
                                        + "FAILOVER_RESTORE_MEDIA_SERVERS"),
                                "\t");
                        while (st.hasMoreTokens()) {
                            StringTokenizer st1 = new StringTokenizer(st
                                    .nextToken());
                            if (st1.countTokens() < 2)
                                continue;
                            String parameter[] = new String[2];
                            StringBuilder sb = new StringBuilder();
                            parameter[0] = st1.nextToken();
                            while (st1.hasMoreTokens()) {
                                sb.append(st1.nextToken()).append(" ");
                            }
                            // Drops the trailing space added after the last token. The count check
                            // guarantees at least one appended token, so the builder is never
                            // empty here.
                            sb.setLength(sb.length() - 1);
                            parameter[1] = sb.toString();
                            newentry = new LayoutEntry(null, SharedUtil
                                    .format(lentry.propertyName, parameter),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }

                    }

                    else if (lentry.property.equals("CONNECT_OPTIONS")) {
                        lentry.propertyValue = null;

                        // Space and tab are both delimiters, so the value is read as one flat
                        // stream of four-token groups: host, two flags where "1" means yes, and a
                        // connection mode. A token count that is not a multiple of four throws
                        // NoSuchElementException on the last group.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "CONNECT_OPTIONS"),
                                " \t");
                        while (st.hasMoreTokens()) {
                            String parameter[] = new String[4];
                            parameter[0] = st.nextToken();
                            parameter[1] = (st.nextToken().equals("1")) ? BT_Yes
                                    : BT_No;
                            parameter[2] = (st.nextToken().equals("1")) ? BT_Yes
                                    : BT_No;
                            String tempStr = st.nextToken();
                            // Mode "0" maps to BT_Automatic, "1" to BT_Vnetd_Only, and any other
                            // token to BT_Daemon_Port_Only.
                            if (tempStr.equals("0"))
                                parameter[3] = BT_Automatic;
                            else if (tempStr.equals("1"))
                                parameter[3] = BT_Vnetd_Only;
                            else
                                parameter[3] = BT_Daemon_Port_Only;

                            // Cuts the mode label at its first '|', so only the text before the
                            // mnemonic marker reaches the format.
                            parameter[3] = stripMnemonicsFromLabel(parameter[3]);

                            newentry = new LayoutEntry(null, SharedUtil
                                    .format(lentry.propertyName, parameter),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("DSM::ATTR::SCSI_PR_ENABLED")) {
                        // Formats the label with pm.getSPRSetting as the argument. This branch
                        // leaves the parent's value in place, so the generic lookup below still
                        // fills it from the host property.
                        newentry = new LayoutEntry(null, SharedUtil.format(
                                lentry.propertyName, pm.getSPRSetting()), null);
                        newentry.list = false;
                        listEntries.addElement(newentry);
                    }

                    else if (lentry.property
                            .equals("CLI_CA_CLIENT_ATTRIBUTES")) {
                        lentry.propertyValue = null;
                        // Both '|' and ',' split the value, so client records and their fields
                        // form one flat token stream with no record boundary. Parsing stays
                        // aligned only if every client supplies the full sequence of fields read
                        // below. One missing field shifts every later field onto the next field's
                        // meaning or ends in NoSuchElementException.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot
                                        + "CLI_CA_CLIENT_ATTRIBUTES"), "|,");
                        while (st.hasMoreTokens()) {
                            String parameter[] = new String[16];
                            parameter[0] = st.nextToken();
                            // The field after the client name: "0" gives LB_Random_Port, "1" gives
                            // LB_VNETD_Port, and anything else gives LB_Use_Default_Options.
                            String tempStr = st.nextToken();
                            if (tempStr.equals("0"))
                                parameter[1] = LB_Random_Port;
                            else if (tempStr.equals("1"))
                                parameter[1] = LB_VNETD_Port;
                            else
                                parameter[1] = LB_Use_Default_Options;

                            // This field is read and discarded, so the next read lands on the
                            // browse and restore setting.
                            tempStr = st.nextToken(); // skipped field
                            tempStr = st.nextToken();
                            // Browse and restore: 0 selects use-server-settings, 1 allow both, 2
                            // allow list only, and anything else deny both.
                            if (tempStr.equals("0"))
                                parameter[2] = BT_Use_server_settings;
                            else if (tempStr.equals("1"))
                                parameter[2] = BT_Allow_both;
                            else if (tempStr.equals("2"))
                                parameter[2] = BT_Allow_list_only;
                            else
                                parameter[2] = BT_Denyboth;

                            parameter[2] = stripMnemonicsFromLabel(parameter[2]);

                            tempStr = st.nextToken();
                            // Access: 0 selects permit, 1 deny, and anything else use client
                            // settings. The next field, parameter 4, is copied as stored.
                            if (tempStr.equals("0"))
                                parameter[3] = BT_Permitaccess;
                            else if (tempStr.equals("1"))
                                parameter[3] = BT_Denyaccess;
                            else
                                parameter[3] = BT_Use_clientsettings;

                            parameter[3] = stripMnemonicsFromLabel(parameter[3]);

                            parameter[4] = st.nextToken();
                            tempStr = st.nextToken();
                            // Reserved ports: 0 selects reserved, 1 non-reserved, and anything
                            // else default options. The field after it is a yes/no flag where only
                            // "1" means yes.
                            if (tempStr.equals("0"))
                                parameter[5] = LB_Use_ReservePorts;
                            else if (tempStr.equals("1"))
                                parameter[5] = LB_Use_NonReservePorts;
                            else
                                parameter[5] = LB_Use_Default_Options;

                            parameter[6] = (st.nextToken().equals("1")) ? BT_Yes
                                    : BT_No;
                            parameter[6] = stripMnemonicsFromLabel(parameter[6]);

                            tempStr = st.nextToken();
                            // 0 selects BT_UseVSP and 1 selects BT_UseVSS. Any other token leaves
                            // parameter 7 null, and stripMnemonicsFromLabel hands null back
                            // unchanged.
                            if (tempStr.equals("0"))
                                parameter[7] = BT_UseVSP;
                            else if (tempStr.equals("1"))
                                parameter[7] = BT_UseVSS;
                            parameter[7] = stripMnemonicsFromLabel(parameter[7]);
                            tempStr = st.nextToken();
                            // The next two fields are snapshot scope, where 0 is individual and
                            // anything else global, and on-error behaviour, where 0 aborts backups
                            // and anything else disables the snapshot.
                            if (tempStr.equals("0"))
                                parameter[8] = BT_Ind_Snapshot;
                            else
                                parameter[8] = BT_Global_Snapshot;
                            parameter[8] = stripMnemonicsFromLabel(parameter[8]);

                            tempStr = st.nextToken();
                            if (tempStr.equals("0"))
                                parameter[9] = BT_AbortBkups;
                            else
                                parameter[9] = BT_DisableSnapshot;
                            parameter[9] = stripMnemonicsFromLabel(parameter[9]);

                            tempStr = st.nextToken();
                            // Connection mode: 0 automatic, 1 vnetd only, 2 daemon port only,
                            // anything else default options. In the client-direct field that
                            // follows, 0 and any unknown token both mean never, 1 prefer and 2
                            // always.
                            if (tempStr.equals("0"))
                                parameter[10] = LB_Automatic;
                            else if (tempStr.equals("1"))
                                parameter[10] = LB_Vnetd_Only;

                            else if (tempStr.equals("2"))
                                parameter[10] = LB_Daemon_Port_Only;
                            else
                                parameter[10] = LB_Use_Default_Options;

                            tempStr = st.nextToken();
                            if (tempStr.equals("0"))
                                parameter[11] = LB_Client_direct_never;
                            else if (tempStr.equals("1"))
                                parameter[11] = LB_Client_direct_prefer;
                            else if (tempStr.equals("2"))
                                parameter[11] = LB_Client_direct_always;
                            else
                                parameter[11] = LB_Client_direct_never;

                            // Two more fields are consumed without being exported.
                            st.nextToken();
                            st.nextToken();

                            // A row is added only when tokens remain for the date group: a
                            // flag/value pair for an effective-until time, then another pair for a
                            // restore effective-until time. When the stream ends at this point,
                            // the client's fields are consumed but no row is added.
                            if (st.hasMoreTokens()) {
                                tempStr = st.nextToken();
                                long date = 0, date1 = 0;
                                if (tempStr.equals("1")) {
                                    // With flag "1", the value is parsed as seconds and multiplied
                                    // by 1000 for Date, so 90 becomes 90000 ms. With any other
                                    // flag the value token is read and ignored, but it must still
                                    // be present.
                                    date = Long.parseLong(st.nextToken()) * 1000;

                                } else {
                                    st.nextToken();
                                }
                                String tempStr1 = st.nextToken();
                                if (tempStr1.equals("1"))
                                    date1 = Long.parseLong(st.nextToken()) * 1000;
                                else {
                                    st.nextToken();
                                }

                                // The four flag combinations choose the labels and date columns.
                                // Flags other than "0" and "1" match none of them, which leaves
                                // parameters 12 to 15 null when formatted. Dates use
                                // Date.toLocaleString, so the text depends on the JVM's default
                                // locale and time zone.
                                if (tempStr.equals("0") && tempStr1.equals("0")) {
                                    parameter[12] = stripMnemonicsFromLabel(LB_Online_untill);
                                    parameter[13] = "";
                                    parameter[14] = "";
                                    parameter[15] = "";
                                } else if (tempStr.equals("1")
                                        && tempStr1.equals("0")) {
                                    parameter[12] = stripMnemonicsFromLabel(LB_Effective_untill);
                                    parameter[13] = new Date(date)
                                            .toLocaleString();
                                    parameter[14] = "";
                                    parameter[15] = "";
                                } else if (tempStr.equals("0")
                                        && tempStr1.equals("1")) {
                                    parameter[12] = stripMnemonicsFromLabel(LB_Effective_Res_untill);
                                    parameter[13] = new Date(date1)
                                            .toLocaleString();
                                    parameter[14] = "";
                                    parameter[15] = "";
                                } else if (tempStr.equals("1")
                                        && tempStr1.equals("1")) {
                                    parameter[12] = stripMnemonicsFromLabel(LB_Effective_untill);
                                    parameter[13] = new Date(date)
                                            .toLocaleString();
                                    parameter[14] = stripMnemonicsFromLabel(LB_Effective_Res_untill);
                                    parameter[15] = new Date(date1)
                                            .toLocaleString();
                                }

                                newentry = new LayoutEntry(null, SharedUtil
                                        .format(lentry.propertyName, parameter),
                                        null);
                                newentry.list = false;
                                listEntries.addElement(newentry);
                            }

                        }
                    }

                    else if (lentry.property.equals("ALLOW_MEDIA_OVERWRITE")) {
                        // Tab-separated media format names are mapped to localized labels, and an
                        // unrecognized name passes through as stored. The result is then cut at
                        // its first '|', so a label's mnemonic marker is removed before it becomes
                        // a row.
                        StringTokenizer st = new StringTokenizer(pm.getProperty(hNameDot
                                + "ALLOW_MEDIA_OVERWRITE"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            String s = st.nextToken();
                            if (s.equals("ANSI"))
                                s = SS_ANSI;
                            else if (s.equals("CPIO"))
                                s = SS_CPIO;
                            else if (s.equals("TAR"))
                                s = SS_TAR;
                            else if (s.equals("AOS/VS"))
                                s = SS_AOSVS;
                            else if (s.equals("DBR"))
                                s = SS_DBR;
                            else if (s.equals("MTF1"))
                                s = SS_MTF;
                            else if (s.equals("BE-MTF1"))
                                s = SS_BEMTF1;
                            else if (s.equals("RS-MTF1"))
                                s = SS_RSMTF1;

                            s = stripMnemonicsFromLabel(s);
                            newentry = new LayoutEntry(null, s, null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("Exclude")) {
                        // Each tab-separated exclude pattern becomes one row, as stored apart from
                        // the constructor cutting it at any '|'. A null value makes the tokenizer
                        // throw, and an empty one yields no rows.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "Exclude"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("Include")) {
                        // Same handling as Exclude, applied to the exceptions to the exclude list.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "Include"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    }

                    else if (lentry.property.equals("VXSS_NETWORK")) {
                        // This branch and the next several, through JOB_PRIORITY, follow the
                        // Exclude pattern: one row per tab-separated token, with the parent value
                        // cleared.
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "VXSS_NETWORK"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    } else if (lentry.property.equals("AUTHENTICATION_DOMAIN")) {
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "AUTHENTICATION_DOMAIN"),
                                "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    } else if (lentry.property.equals("DISK_CLIENT")) {
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "DISK_CLIENT"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    } else if (lentry.property.equals("NDMP_CLIENT")) {
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "NDMP_CLIENT"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    } else if (lentry.property.equals("JOB_PRIORITY")) {
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "JOB_PRIORITY"), "\t");
                        lentry.propertyValue = null;
                        while (st.hasMoreTokens()) {
                            newentry = new LayoutEntry(null, st.nextToken(),
                                    null);
                            newentry.list = false;
                            listEntries.addElement(newentry);
                        }
                    } else if (lentry.property.equals("SLP_PARAMETERS")) {
                        lentry.propertyValue = null;
                        // Each element of the untyped list is cast to SLPParameterInfo and gives
                        // an id/value row. A null or empty list adds nothing.
                        ArrayList list = pm.getSLPParameters();
                        if (null != list && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SLPParameterInfo info = (SLPParameterInfo) list
                                        .get(i);
                                String parameter[] = { info.getId(),
                                        info.getValue() };
                                newentry = new LayoutEntry(null, SharedUtil
                                        .format(lentry.propertyName, parameter),
                                        null);
                                newentry.list = false;
                                listEntries.addElement(newentry);
                            }
                        }

                    } else if (lentry.property.equals("CLOUD_INSTANCE_MANAGEMNT")) {
                        lentry.propertyValue = null;
                        // All instances go into one row. It starts with a header line of four
                        // column titles, then holds each instance's service host, endpoint,
                        // provider identifier and name on its own line, separated by double tabs.
                        // A null or empty list adds no row, so not even the header prints.
                        ArrayList list = pm.getCldStParameters();
                        if (null != list && list.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(SS_CIMServiceHostName).append("\t\t")
                                    .append(SS_CIMSEndPoint).append("\t\t")
                                    .append(SS_CIMServiceProvider).append("\t\t")
                                    .append(SS_CIMStorageServerName);
                            for (int i = 0; i < list.size(); i++) {
                                CloudInstanceData instance = (CloudInstanceData) list
                                        .get(i);
                                sb.append(System.lineSeparator());
                                sb.append(
                                        instance.getCloudInstance()
                                                .getServiceEndpoint()
                                                .getServiceHost()).append("\t\t");
                                String endpoint = instance.getCloudInstance()
                                        .getServiceEndpoint().getEndpoint();
                                // Keeps the endpoint column present for instances whose endpoint
                                // is null or empty.
                                if ((endpoint == null) || (endpoint.isEmpty()))
                                    sb.append(NOT_AVAIL);
                                else
                                    sb.append(endpoint);
                                sb.append("\t\t")
                                        .append(
                                                instance.getCloudInstance()
                                                        .getProviderIdentifier())
                                        .append("\t\t").append(
                                                instance.getCloudInstance()
                                                        .getName()).append(
                                                System.lineSeparator());
                            }
                            // The whole table becomes one row's label, so it also passes through
                            // the '|' cut in the LayoutEntry constructor.
                            newentry = new LayoutEntry(null, sb.toString(), null);
                            listEntries.addElement(newentry);
                        }

                    }
                    // Replaces the previous call's rows, so repeated updates never accumulate
                    // rows.
                    lentry.listEntries = listEntries;
                }

                // The scalar SERVER entry takes the first tab-separated token, the primary server.
                // The list SERVER entry is skipped here because its rows were built above. This
                // check comes before the generic lookup, so the primary is not replaced by the
                // whole tab-joined value.
                if (lentry.property.equals("SERVER")) {
                    if (!lentry.list) {
                        StringTokenizer st = new StringTokenizer(pm
                                .getProperty(hNameDot + "SERVER"), "\t");
                        lentry.propertyValue = st.nextToken();
                    }
                } else if (lentry.propertyValue != null) {
                    // Generic lookup for scalar entries, which runs only while the value is
                    // non-null. The constructor's "" satisfies that test, and list branches opt
                    // out by setting null. If pm returns null, the entry prints its label alone
                    // and this lookup skips it on later calls.
                    lentry.propertyValue = pm.getProperty(hNameDot
                            + lentry.property);

                    if (lentry.property.equals("CLI_GA_COMP_CATALOG_TIME")) {
                        // The stored value is in seconds and is shown in days by integer division
                        // by 86400. 1209600 gives 14, and 100000 gives 1 because the remainder is
                        // dropped. A non-numeric value throws NumberFormatException.
                        int intVal = (Integer.parseInt(lentry.propertyValue) / 86400);
                        lentry.propertyValue = (new Integer(intVal)).toString();
                    }

                    if (lentry.property.equals("CLI_GA_MEDIA_MNT_TIMEOUT")) {
                        // Parsing and reprinting normalizes the number, so "0120" becomes "120"; a
                        // non-numeric value throws NumberFormatException.
                        int intVal = Integer.parseInt(lentry.propertyValue);
                        lentry.propertyValue = (new Integer(intVal)).toString();
                    }
                    // vsp fixes
                    if (lentry.property.equals("VSP_Auto_Size")) {
                        // special case for auto-size, the client bottom up
                        // showes negative flag
                        String tmpStr = lentry.propertyValue;
                        // Only the exact string "YES" maps to "NO". Every other value, including
                        // "yes", "NO" and "", becomes "YES".
                        lentry.propertyValue = tmpStr.equals("YES") ? "NO"
                                : "YES";
                    }
                    if (lentry.property.equals("VSP_Cache_Size_Init")) {
                        // This reads the entry two before it, so build() must add "VSP_Auto_Size"
                        // two entries before "VSP_Cache_Size_Init". Entries are processed in list
                        // order, so that entry's value has already been flipped. The "YES"
                        // tested here is therefore the inverted export value, not the raw
                        // property.
                        LayoutEntry obj = (LayoutEntry) layoutEntries
                                .elementAt(idx - 2);
                        // This throws a NullPointerException if that entry's value is
                        // null. That happens only if its lookup returned null, so the value of
                        // "VSP_Auto_Size" must be present whenever this entry is exported.
                        if (obj.propertyValue.equals("YES"))
                            lentry.units = LB_UOM1;
                        else
                            lentry.units = LB_Megabyte_Unit;
                    }
                    // Reassigns the megabyte unit that build already set, so this entry's unit
                    // does not depend on what build passed.
                    if (lentry.property.equals("VSP_Cache_Size_Max"))
                        lentry.units = LB_Megabyte_Unit;

                }

                // This entry was added with bShow false, so its printed line is just this
                // formatted text. The text fills the label pattern with the attempt count and the
                // per-period value read from a second property. It replaces whatever the generic
                // lookup stored, and it runs even when the value had been nulled.
                if (lentry.property.equals("CLI_GA_SCH_BU_ATTEMPTS")) {
                    String[] parameter = new String[2];
                    parameter[0] = pm.getProperty(hNameDot
                            + "CLI_GA_SCH_BU_ATTEMPTS");
                    parameter[1] = pm.getProperty(hNameDot
                            + "CLI_GA_SCH_BU_ATTEMPTS_PER");
                    lentry.propertyValue = SharedUtil.format(
                            lentry.propertyName, parameter);
                }
                // The user name comes from pm's global credential, not from a host property. With
                // no credential the value becomes "", and the label still prints.
                if (lentry.property.equals("CLI_NDMP_USERID")) {
                    // get login credentials from server;
                    CredentialInfo globalCredential = pm.getGlobalCredential();
                    if (globalCredential != null)
                        lentry.propertyValue = globalCredential.getUserID();
                    else
                        lentry.propertyValue = "";
                }

                // The EXCHANGE_, SHAREPOINT_ and GRANULAR_DUP_RECURSION entries repeat the generic
                // lookup but sit outside its non-null guard. They are therefore re-read on every
                // call, even after an earlier lookup returned null.
                if (lentry.property.equals("EXCHANGE_BACKUP_REPLICA")) {
                    lentry.propertyValue = pm.getProperty(hNameDot
                            + "EXCHANGE_BACKUP_REPLICA");
                }

                if (lentry.property
                        .equals("EXCHANGE_GRANULAR_PROXY_SERVER")) {
                    lentry.propertyValue = pm
                            .getProperty(hNameDot
                                    + "EXCHANGE_GRANULAR_PROXY_SERVER");
                }

                if (lentry.property.equals("GRANULAR_DUP_RECURSION")) {
                    lentry.propertyValue = pm.getProperty(hNameDot
                            + "GRANULAR_DUP_RECURSION");
                }

                if (lentry.property
                        .equals("EXCHANGE_PERFORM_CONSISTENCY_CHECK")) {
                    lentry.propertyValue = pm
                            .getProperty(hNameDot
                                    + "EXCHANGE_PERFORM_CONSISTENCY_CHECK");
                }

                if (lentry.property.equals("EXCHANGE_IGNORE_CC")) {
                    lentry.propertyValue = pm.getProperty(hNameDot
                            + "EXCHANGE_IGNORE_CC");
                }

                if (lentry.property.equals("EXCHANGE_TRUNCATELOGS_IR")) {
                    lentry.propertyValue = pm.getProperty(hNameDot
                            + "EXCHANGE_TRUNCATELOGS_IR");
                }

                if (lentry.property
                        .equals("SHAREPOINT_GRANULAR_PROXY_SERVER")) {
                    lentry.propertyValue = pm
                            .getProperty(hNameDot
                                    + "SHAREPOINT_GRANULAR_PROXY_SERVER");
                }
                layoutEntries.setElementAt(lentry, idx);
            }
        }
        // Appends to the caller's builder and returns that same builder, so the header text comes
        // first in the output.
        return exportContents(header);
    }

    /*
     * Strips the mnemonic part of a label, everything from the first '|' on.
     */
    String stripMnemonicsFromLabel(String label) {
        // Returns the label up to, but not including, the first '|', so "Yes|Y" gives "Yes" and
        // "|x" gives "". A label without '|' and a null label are returned unchanged.
        int to = -1;
        String newlabel = label;
        if (label != null) {
            to = label.indexOf("|");
            if (to >= 0 && to < label.length())
                newlabel = label.substring(0, to);
        }
        return newlabel;
    }

    // invoked after update.
    public StringBuilder exportContents(StringBuilder sb) {
        LayoutEntry entry = null;
        LayoutEntry newentry = null;
        // Each entry becomes one or more lines. A keyed entry prints a tab, then label, value and
        // optional unit when bShow is true, or the value alone when bShow is false. When the value
        // is null it prints only the label, or nothing if bShow is false. Example: label L, value
        // 30 and unit seconds give "\tL 30 seconds".
        for (int i = 0; i < layoutEntries.size(); i++) {
            entry = (LayoutEntry) layoutEntries.elementAt(i);
            if (entry.property != null) {// normal
                sb.append("\t");
                if (entry.propertyValue != null) {
                    if (!entry.bShow) {
                        sb.append(entry.propertyValue);
                    } else {
                        sb.append(entry.propertyName + " "
                                + entry.propertyValue);
                        if (entry.units != null)
                            sb.append(" ").append(entry.units);
                    }
                } else {
                    if (entry.bShow) {
                        sb.append(entry.propertyName);
                    }
                }
                // List rows follow the parent line, each on a new line indented by two tabs as
                // label, a space and value, so a row keeping the constructor's "" value ends in a
                // space. listEntries is assigned only by update, so a list entry reached without a
                // prior update throws NullPointerException.
                if (entry.list) {
                    for (int j = 0; j < entry.listEntries.size(); j++) {
                        sb.append(System.lineSeparator());
                        sb.append("\t\t");
                        newentry = (LayoutEntry) entry.listEntries.elementAt(j);
                        sb.append(newentry.propertyName + " "
                                + newentry.propertyValue);
                        if (newentry.units != null)
                            sb.append(" ").append(newentry.units);
                    }
                }
            } else {// heading
                // A heading starts on a fresh line, and the line end added after every entry
                // leaves a blank line beneath it.
                sb.append(System.lineSeparator());
                sb.append(entry.propertyName);
                sb.append(System.lineSeparator());
            }
            sb.append(System.lineSeparator());
        }
        return sb;
    }

    /*
     * Builds the data property, name and units collection.
     */
    private void build(int viewType) {
        // Compares the lowest release number over all hosts with the threshold 770000. At or above
        // it, the logging section drops the robust-logging row and gains the log-size and
        // critical-process rows; below it, the reverse.
        boolean bShowFor77 = (pm.getMinReleaseNumberOfAllHosts() >= 770000);
        /*
         * if viewType is 0, builds global view if viewType is 1, builds server view if
         * viewType is 2, builds client view.
         */
        // GLOBAL VIEW
        if (viewType == 0) {
            // global attributes
            addEntry(null, SS_GlobalAttributes, null);
            // Global-only section. Entries print in the order they are added here, so this
            // sequence is the report layout. A key may be added more than once, as
            // SERVER_SENDS_MAIL is here and again in the universal section, and each copy is
            // looked up separately.
            addEntry("CLI_GA_RETRY_DELAY", LBc_Job_Retry_Delay, LB_minutes,
                    false);
            addEntry("CLI_GA_MAX_JOBS", LB_MaximumJobsPerClient, null, false);
            // Added with bShow false because update replaces its value with fully formatted text
            // that already contains the label.
            addEntry("CLI_GA_SCH_BU_ATTEMPTS", LB_GASchBkupAttempts, null,
                    false, false);
            addEntry("CLI_GA_POLICY_UPDATE_INTERVAL", LBc_IntervalForPolicy,
                    LB_hours, false);
            // update converts this value from seconds to whole days, to match the days unit.
            addEntry("CLI_GA_COMP_CATALOG_TIME", LB_CompressCatalog, LB_days,
                    false);

            addEntry("SERVER_SENDS_MAIL", BT_ServerSendsMail, null, false);
            addEntry("MAX_VAULT_JOBS", LBc_MaxVaultJobs, null, false);
            addEntry("RESTORE_PRIORITY", LBc_PriorityRestoreJobs, null, false);

            addEntry(null, LB_Array_Disk_Type, null);
            addEntry("SHAREDDISK_MOUNT_POINT", LB_SSO_Default_Mount_Point, null);
            // The storage access row appears only when pm reports an SPR setting. "1" puts the SPR
            // option label in the unit position, and any other value puts the dynamic LUN label
            // there; both are cut at '|'.
            if (pm.getSPRSetting() != null) {
                if (pm.getSPRSetting().equals("1")) {
                    addEntry("DSM::ATTR::SCSI_PR_ENABLED",
                            LB_Shared_Storage_Access, stripMnemonicsFromLabel(
                                    BT_SSO_SPR_Option));
                } else {
                    addEntry("DSM::ATTR::SCSI_PR_ENABLED",
                            LB_Shared_Storage_Access, stripMnemonicsFromLabel(
                                    BT_SSO_Dynamic_LUN));
                }
            }

            addEntry(null, SS_CredentialAccess, null);
            addEntry("NDMP_CLIENT", LB_NDMP_Clients, null);
            addEntry("DISK_CLIENT", LB_Disk_Clients, null);
            addEntry(null, SS_JobPriorities, null);
            addEntry("JOB_PRIORITY", SS_JobPriorities, null);
        }

        // UNIVERSAL SETTINGS
        addEntry(null, SS_UniversalSettings, null);
        addEntry("RESTORE_RETRIES", LB_RestoreRetries, null);
        addEntry("INITIAL_BROWSE_SEARCH_LIMIT", LB_Browse_TimeFrame, LB_days);
        addEntry("REQUIRED_INTERFACE", LB_RequiredNetwork_Interface, null);
        addEntry("DISALLOW_SERVER_FILE_WRITES", BT_AllowServer_FileWrites, null);
        addEntry("ALLOW_NON_RESERVED_PORTS", BT_AllowNon_Reserved_Ports, null);
        addEntry("SERVER_SENDS_MAIL", BT_ServerSendsMail, null);
        addEntry("USEMAIL", BT_ClientSendsMail, null);
        // FT rows require the SAN client license. Global and client views list usage preferences
        // under an empty, hidden label, while the server view lists maximum connections.
        if (pm.isSANClientLicensed()) {
            // FT Devices
            if ((viewType == 0 || viewType == 2)) {
                addEntry(null, SS_FATDevice, null);
                addEntry("FATPIPE_USAGE_PREFERENCE", "", null, true, false);
            }
            if ((viewType == 1)) {
                addEntry(null, SS_FATDevice, null);
                addEntry("MAX_FT_CONNECTIONS", LBc_FTMaxConnectionText, null,
                        true);
            }
        }

        // RETENTION PERIOD
        if (viewType == 0) {

            addEntry(null, SS_Retention_Periods, null);
            addEntry(null, LB_ExpRPSettings, null);
            // Hidden-label list entry; update reads the level count from this key and expands each
            // retention level into a row.
            addEntry("CLI_RL_MAX_SUPPORTED", LB_ExpRPOptions, null, true, false);
        }

        // SERVERS
        addEntry(null, SS_Servers, null);
        // SERVER is added twice: the scalar entry prints the primary server, and the list entry
        // prints the remaining servers as rows.
        addEntry("SERVER", LBc_Master_server, null, false);
        addEntry("SERVER", LB_AdditionalServers, null, true);
        addEntry("MEDIA_SERVER", LB_MediaServers, null, true);

        // BANDWIDTH INFORMATION
        if (viewType == 0) {
            addEntry(null, SS_Bandwidth, null);
            addEntry(null, LB_ExpBWSettings, null);
            addEntry("LIMIT_BANDWIDTH", LB_ExpBWOptions, null, true, false);
        }

        // RESTORE FAIL OVER
        if (viewType == 0) {
            addEntry(null, SS_Restore_Failover, null);
            addEntry(null, LB_ExpRFSSettings, null);
            addEntry("FAILOVER_RESTORE_MEDIA_SERVERS", LB_ExpRFSOptions, null,
                    true, false);
        }

        // GENERAL SERVER
        addEntry(null, SS_General_Server, null);
        addEntry("MPX_RESTORE_DELAY", LB_Delay_on_Multiplexed_Restores,
                LB_seconds);
        addEntry("RE_READ_INTERVAL", LB_Reread_Interval, LB_seconds);
        addEntry("MUST_USE_LOCAL_DRIVE", BT_Must_use_localdrive, null);
        addEntry("NDMP_DAR_ENABLED", BT_Use_DAR_NDMP, null);
        addEntry("ALLOW_BLOCK_INCREMENTALS", BT_Allow_Block_Incrementals, null);
        addEntry("FORCE_RESTORE_MEDIA_SERVER", BT_UseMediaHost, null);
        if (viewType == 0) {
            // Global view only. update re-reads this key on every call, outside the generic lookup
            // guard.
            addEntry("GRANULAR_DUP_RECURSION", LB_CATALOG_DEPTH_WHEN_DUPLICATING_TO_TAPE, null);
        }

        // CLIENT NAME
        if (viewType == 2) {
            addEntry(null, SS_Client_Name, null);
            addEntry("CLIENT_NAME", LB_ClientName, null);
        }

        // PORT RANGES
        addEntry(null, SS_PortRanges, null);
        addEntry("RANDOM_PORTS", BT_Use_random_port_assignments, null);
        addEntry("SERVER_PORT_WINDOW", LB_Server_Port_Window, null);
        addEntry("SERVER_RESERVED_PORT_WINDOW",
                LB_Server_Reserved_Port_Window, null);
        addEntry("CLIENT_PORT_WINDOW", LB_Client_Port_Window, null);
        addEntry("CLIENT_RESERVED_PORT_WINDOW",
                LB_Client_Reserved_Port_Window, null);

        // MEDIA
        addEntry(null, SS_Media, null);
        addEntry(null, SS_Allowmedia_overwrite, null);
        addEntry("ALLOW_MEDIA_OVERWRITE", SS_Allowmedia_overwrite, null, true);

        addEntry("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA",
                BT_Allow_multiple_retentions_permedia, null);
        addEntry("DISALLOW_BACKUPS_SPANNING_MEDIA",
                BT_Allow_backups_spanning_media, null); // reversed
        addEntry("DISABLE_BACKUPS_SPANNING_DISK",
                BT_Allow_backups_spanning_disk_media, null);
        addEntry("DISABLE_SCSI_RESERVE", BT_Enable_SCSI_Reserve_Release, null); // reversed
        addEntry("DISABLE_STANDALONE_DRIVE_EXTENSIONS",
                BT_Enable_standalone_drive_extension, null); // reversed
        addEntry("DISABLE_JOB_LOGGING", BT_Enable_job_logging, null); // reversed
        addEntry("MEDIA_ID_PREFIX", LB_MediaIDprefix, null);
        addEntry("MEDIA_REQUEST_DELAY", LB_Mediarequest_delay, LB_seconds);
        addEntry("MEDIA_UNMOUNT_DELAY", LB_Mediaunmount_delay, LB_seconds);
        addEntry("SCSI_PROTECTION", BT_Enable_SCSI_Reserve, null);
        addEntry("UNRESTRICTED_SHARING", BT_Unrestricted_Media_Sharing, null);

        // TIMEOUTS
        addEntry(null, SS_Timeouts, null);
        addEntry("CLIENT_CONNECT_TIMEOUT", LB_Clientconnecttimeout, LB_seconds);
        addEntry("CLIENT_READ_TIMEOUT", LB_Clientreadtimeout, LB_seconds);
        addEntry("BPSTART_TIMEOUT", LB_Backupstartnotify_timeout, LB_seconds);
        addEntry("BPEND_TIMEOUT", LB_Backupendnotify_timeout, LB_seconds);
        addEntry("LIST_FILES_TIMEOUT", LB_Filebrowse_timeout, LB_seconds);
        addEntry("SERVER_CONNECT_TIMEOUT", LB_Mediaserverconnect_timeout,
                LB_seconds);
        if (viewType == 0) {
            // Global view only; update parses and reprints this value as an integer.
            addEntry("CLI_GA_MEDIA_MNT_TIMEOUT", LB_Enforcemediamounttimeoutafter,
                    LB_seconds);
        }

        // CLIENT ATTRIBUTES
        if (viewType == 0) {
            addEntry(null, SS_Client_Attributes, null, false);
            addEntry("DISALLOW_CLIENT_RESTORE", BT_Allow_client_restore, null,
                    false);// Reversed
            // logic
            addEntry("DISALLOW_CLIENT_LIST_RESTORE",
                    BT_Allow_client_browse_and_restore, null, false);// Reversed
            // logic
            addEntry("CLI_CA_CLIENT_ATTRIBUTES", LB_ExpCAOptions, null, true,
                    false);

        }

        // FIREWALL
        addEntry(null, SS_Firewall, null);
        addEntry(null, LB_ExpFWSettings, null);
        // Firewall rows appear in every view; update parses the stored value in fixed groups of
        // four tokens.
        addEntry("CONNECT_OPTIONS", LB_ExpFWOptions, null, true, false);

        // ENCRYPTION
        if (viewType == 2) {
            addEntry(null, LB_Encryption, null);
            addEntry("CRYPT_LIBPATH", LB_EncLibs, null);
            addEntry("CRYPT_KEYFILE", LB_EncKey, null);
            addEntry("CRYPT_OPTION", SS_EncPer, null);
            addEntry("CRYPT_STRENGTH", SS_EncStr, null);
        }
        // LOGGING
        addEntry(null, LB_Logging, null);
        if (!bShowFor77) {
            addEntry("ENABLE_ROBUST_LOGGING", BT_EnableRobustLogging, null);
        }
        addEntry("VERBOSE", LB_VerboseLogging_Level, null);
        addEntry("BPBRM_VERBOSE", LB_BPBRM, null);
        addEntry("BPTM_VERBOSE", LB_BPTM, null);
        addEntry("BPDM_VERBOSE", LB_BPDM, null);
        addEntry("BPJOBD_VERBOSE", LB_BPJOBD, null);
        addEntry("BPRD_VERBOSE", LB_BPRDLL, null);
        addEntry("BPDBM_VERBOSE", LB_BPDBM, null);
        addEntry("VAULT_VERBOSE", LB_BPVAULT, null);
        addEntry("PEM_VERBOSE", LBc_PEMLogState, null);

        addEntry("JM_VERBOSE", LBc_JMLogState, null);
        addEntry("RB_VERBOSE", LBc_RBLogState, null);
        addEntry("Debug_Database", LB_DATABASE, null);

        if (bShowFor77) {
            addEntry("KEEP_LOGS_SIZE_GB", LB_KeepLogsUpto, LB_size, false);
            addEntry("ENABLE_CRITICAL_PROCESS_LOGGING", LBc_CritialProcessOnly,
                    null);
        }

        if (viewType == 0) {

            addEntry("CLI_GA_RET_LOGS_DURATION", LB_KeepLogs, LB_days, false);
            addEntry("KEEP_VAULT_SESSIONS_DAYS", LBc_KeepVaultLogs, LB_days,
                    false);

        }

        if (viewType == 0) {
            addEntry(null, SS_Cleanups, null);
            addEntry("CLI_GA_KEEP_TIR_INFO", LB_DeleteTIRInformation, LB_days,
                    false);
            addEntry("INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL",
                    LB_MoveBackupJobToDoneState, LB_days, false);
            addEntry("INCOMPLETE_JOB_CLEAN_INTERVAL",
                    LB_MoveRestoreJobToDoneState, LB_days, false);
            addEntry("CLEANUP_INTERVAL", LBc_CleanUpInterval, LB_hours, false);
            addEntry("CATALOG_CLEANUP_WAIT", LBc_CatalogCleanupWait, LB_minutes,
                    false);
        }
        // ACCESS CTRL.
        addEntry(null, ST_AccessCtrl, null);
        addEntry("USE_VXSS", SS_SymantecAtAz, null);
        addEntry(null, SS_ExpVxSSNtwks, null);
        // A list entry with a null label, which the constructor stores as "". With bShow false,
        // only its rows print, beneath the preceding heading.
        addEntry("VXSS_NETWORK", null, null, true, false);
        addEntry(null, SS_ExpAuthDomains, null);
        addEntry("AUTHENTICATION_DOMAIN", null, null, true, false);
        if (viewType != 2) {
            addEntry("AUTHORIZATION_SERVICE", ST_AuthService, null);
        }
        // UNIX SRVR
        if (viewType == 0) {
            addEntry(null, SS_UnixServer, null);
            addEntry("NFS_ACCESS_TIMEOUT", LB_NFS_access_timeout, LB_seconds);
        }

        // NETWORK SETTINGS
        addEntry(null, SS_NetworkSettings, null);
        addEntry("REVERSE_NAME_LOOKUP", SS_Reverse_hostname_lookup, null);
        addEntry("IP_ADDRESS_FAMILY", SS_IP_Address_Family_Support, null);

        // CLIENT SETS
        addEntry(null, SS_Client_Sets, null);
        addEntry("LOCKED_FILE_ACTION", SS_Lockedfile_action, null);
        addEntry("MEGABYTES_OF_MEMORY", LB_Megabytes_of_memory, null);
        addEntry("USE_FILE_CHG_LOG", BT_VxFSChgJournal, null);
        addEntry("DEFAULT_SNAPSHOT_CACHE", LB_CacheDevicePath, null);
        addEntry("DO_NOT_RESET_FILE_ACCESS_TIME",
                BT_Do_not_reset_file_access_time, null);
        addEntry("COMPRESS_SUFFIX", LB_Do_not_compress, null);

        // INCLUDE/EXCLUDE FOR NBU client sets
        addEntry(null, SS_IncEx, null);
        addEntry("Case_Sensitive_Exclude_List", SS_Use_Case, null);
        // These sub-headings get a leading tab so they print indented beneath the include/exclude
        // heading.
        addEntry(null, "\t" + LB_Exclude, null);
        addEntry("Exclude", LB_Exclude, null, true, false);
        addEntry(null, "\t" + LB_ExceptionsToExclude, null);
        addEntry("Include", LB_ExceptionsToExclude, null, true, false);

        // BUSY FILE SETTINGS
        addEntry(null, SS_Busy_File_Settings, null);
        addEntry("BUSY_FILE_DIRECTORY", LB_Working_Directory1, null);
        addEntry("BUSY_FILE_NOTIFY_USER", LB_Operator_email_Address1, null);
        addEntry("BUSY_FILE_PROCESSING", BT_Process_busy_files, null);
        addEntry("BUSY_FILE_ACTION", SS_Action_taken_on_busy_file, null);

        // NB CLIENT SATTRIBUTES
        addEntry(null, SS_Client_Sets, null);
        addEntry("Debug_Level", LB_Gen_Level, null);
        addEntry("Debug_TCP", LB_Tcp_Level, null);
        addEntry("Clear_Archive_Bit_Incr_Wait", LB_Wait_Time, LB_seconds);
        addEntry("Use_Archive_Bit", LB_PerfIncrementals, null);
        addEntry("ChangeJournalUse", BT_ChangeJournal, null);
        addEntry("Time_Overlap", LB_Time_Overlap, LB_minutes);
        addEntry("Buffer_Size", LB_Comm_Buffer_Size, LB_KB);
        addEntry("Error_Messages_Max", LB_Max_Err, LB_Messages);
        addEntry("KEEP_LOGS_DAYS", LB_ExpCSKeepLogDays, LB_days);
        addEntry("Perform_Default_Search", BT_Perform_Def_Search, null);
        addEntry("User_Directed_Timeout", LB_UserDir_Timeouts, LB_minutes);

        // VSP
        addEntry(null, SS_VSP, null);
        addEntry("VSP_Use", BT_Enable_VSP, null);
        addEntry("VSP_CacheVols", LB_Cache_File_Volume_List, null);
        addEntry("VSP_Exclude", LB_VSP_Volume_Exclude_List, null);
        // Must stay two entries before "VSP_Cache_Size_Init", whose units are chosen by reading
        // this entry's exported value.
        addEntry("VSP_Auto_Size", LB_CustomCacheSize, null);
        addEntry("VSP_Cache_Percentage", LB_CacheSizePercent, null);
        addEntry("VSP_Cache_Size_Init", LB_Ini_Size, LB_Megabyte_Unit);
        addEntry("VSP_Cache_Size_Max", LB_Max_Size, LB_Megabyte_Unit);
        addEntry("VSP_Error_Control", SS_Err_Control, null);
        addEntry("VSP_Current", SS_Snapshot, null);
        addEntry("VSP_Quiescent_Wait", LB_File_Wait, LB_seconds);
        addEntry("VSP_Quiescent_Timeout", LB_File_Timeout, LB_seconds);
        addEntry("VSP_Sync_Timeout", LB_Sync_Timeout, LB_seconds);
        addEntry("VSP_Logging", LB_Log_Level, null);

        // OTM
        addEntry(null, SS_OTM, null);
        addEntry("OTM_Use", BT_Enable_OTM, null);
        addEntry("OTM_Cache_Control", LB_Cache_Files, null);
        addEntry("OTM_Cache_Size_Init", LB_Ini_Size, LB_Megabyte_Unit);
        addEntry("OTM_Cache_Size_Max", LB_Max_Size, LB_Megabyte_Unit);
        addEntry("OTM_Cache_File", LB_File, null);
        addEntry("OTM_Error_Control", SS_Err_Control, null);
        addEntry("OTM_Quiescent_Wait", LB_File_Wait, LB_seconds);
        addEntry("OTM_Quiescent_Timeout", LB_File_Timeout, LB_seconds);
        addEntry("OTM_Sync_Timeout", LB_Sync_Timeout, LB_seconds);
        addEntry("OTM_Logging", LB_Log_Level, null);

        // NETWORK SETTINGS
        addEntry(null, SS_Network, null);
        addEntry("Port_BPCD", LB_BPCD, null);
        addEntry("Port_BPRD", LB_BPRD, null);
        addEntry("Announce_DHCP_Interval", LB_Announce_DHCP, null);

        // LOTUS NOTES
        addEntry(null, SS_Lotus_Notes, null);
        addEntry("LOTUS_NOTES_PATH", LB_Path, null);
        addEntry("LOTUS_NOTES_INI", LB_INIPath, null);
        addEntry("LOTUS_NOTES_LOGCACHEPATH", LB_LogCachePath, null);
        addEntry("LOTUS_NOTES_LOGCACHESIZE", LB_LogRestore, null);

        // EXCHANGE
        addEntry(null, SS_Exchange, null);
        addEntry("EXCHANGE_MAILBOX", LB_Mailbox, null);
        addEntry("EXCHANGE_ENABLE_SIS", BT_Enable_SIS, null);
        if (viewType == 2) {
            addEntry("EXCHANGE_BACKUP_REPLICA", LB_Exchange2007LCRCCR, null);
            addEntry("EXCHANGE_GRANULAR_PROXY_SERVER",
                    LB_ExchangeGranularProxyServer, null);
            addEntry("SHAREPOINT_GRANULAR_PROXY_SERVER",
                    LB_SharePointGranularProxyServer, null);
        }

        // NETWARE
        addEntry(null, SS_Client_Sets, null);
        addEntry("NW_Migrated_Files", BT_Backupmigratedfiles, null);
        addEntry("NW_Uncompress", BT_Uncompressfilesbeforebackingup, null);
        // KEEP_LOGS_DAYS is also added in the earlier client section, so it prints twice in every
        // view.
        addEntry("KEEP_LOGS_DAYS", LB_ExpCSKeepLogDays, LB_days);

        if (viewType == 0) {
            // DATA CLASSIFICATION
            addEntry(null, LBc_data_classification, null);
            addEntry(null, LB_ExpDCList, null);
            addEntry("DATA_CLASSIFICATION", LB_ExpDCOptions, null, true, false);
        }

        // RESOURCE LIMIT
        if (viewType == 0) {
            addEntry(null, SS_ResourceLimit, null);
            addEntry(null, LB_ExpRLList, null);
            addEntry("RESOURCE_LIMIT", LB_ExpRLOptions, null, true, false);
        }

        // NDMP
        if (viewType == 0) {
            addEntry(null, SS_NDMP, null);
            addEntry("CLI_NDMP_USERID", LBc_Login_User_name, null);
        }
        // The login banner, buffer size, SS_ActiveDirectory and agent sections are added only when
        // the version check passes for the server named by the UI argument supplier. The literal
        // "Login Banner Configuration" serves both as heading text and as the key that update
        // matches.
        if (HostGenderInfoProvider.isHostVersionCompatible(hpdInstance
                .getUIArgumentSupplier().getSubject(), hpdInstance
                .getUIArgumentSupplier().getServerName(),
                "6.5.4")) {
            addEntry(null, "Login Banner Configuration", null);
            // Added with a null label and bShow true. update fills its rows from the banner map
            // using the LBc_Login_Banner pattern, since this entry's own label is empty.
            addEntry("Login Banner Configuration", null, null, true);
            addEntry(null, "SectorsPerBuffer", null);
            addEntry("SectorsPerBuffer", LB_Raw_partition_read_buffer_size, LB_KB);
            addEntry(null, SS_ActiveDirectory, null);
            addEntry("PERFORM_CONSISTENCY_CHECK", CB_ConsistencyCheck, null);
            addEntry("CONTINUE_BACKUP_ON_FAILURE", CB_ContinueBackup, null);
            addEntry(null, CTST_EV_Agent, null);
            addEntry("ENTERPRISE_VAULT_USERID", LBc_Login_User_name, null);
            addEntry("ENTERPRISE_VAULT_PASSWORD", LBc_Login_Password, null);
            addEntry("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP", LBc_ConsistencyCheckBefore, null);
            addEntry("ENTERPRISE_VAULT_DBCC_CONT_ONERR", BT_ContinueBkup, null);
        }

        addEntry(null, CTST_MS_SharePoint, null);
        addEntry("SHAREPOINTV2_USERID", LBc_Login_User_name, null);
        addEntry("SHAREPOINTV2_PASSWORD", LBc_Login_Password, null);
        addEntry("SHAREPOINTV2_DBCC_CHK_PREBKUP", LBc_ConsistencyCheckBefore, null);
        addEntry("SHAREPOINTV2_DBCC_CONT_ONERR", BT_ContinueBkup, null);

        if (viewType == 2) {
            // Client view only. update re-reads these keys on every call, outside the generic
            // lookup guard.
            addEntry("EXCHANGE_PERFORM_CONSISTENCY_CHECK", CB_Exchange_ConsistencyCheck, null);
            addEntry("EXCHANGE_IGNORE_CC", CB_Exchange_ContinueBackup, null);
            addEntry("EXCHANGE_TRUNCATELOGS_IR", CB_Truncate_log_after_sucessful_IR_Backup, null);
        }

        // Throttle bw
        if (viewType == 0) {
            addEntry(null, SS_ThrottleBandwidth, null);
            addEntry(null, LB_ExpBWSettings, null);
            // update parses each tab-separated record of this value as two space-separated tokens.
            addEntry("THROTTLE_BANDWIDTH", LB_ExpTBOptions, null, true, false);
        }
        // preferred network
        addEntry(null, SS_PreferredNetwork, null);
        addEntry(null, LB_ExpPreferredNetwork, null);
        addEntry("PREFERRED_NETWORK", LB_ExpPNOptions, null, true, false);
        // resilient network
        addEntry(null, SS_ResilientNetwork, null);
        addEntry(null, LB_ExpResilientNetwork, null);
        addEntry("RESILIENT_NETWORK", LB_ExpRNOptions, null, true, false);
        if (viewType == 1) {
            addEntry(null, "Scalable Storage", null);
            // Server view only. The key "Scalable Storage" selects the cloud property slot
            // expansion in update, and the hidden label means only the 18 slot rows print.
            addEntry("Scalable Storage", "Scalable Storage", null, true, false);
        }

        // SLP PARAMETERS
        if (viewType == 0) {
            addEntry(null, LB_ExpSLPParameters, null);
            addEntry("SLP_PARAMETERS", LB_ExpSLPParames, null, true, false);
        }

        // CLOUD STORAGE
        if (viewType == 0) {
            addEntry(null, SS_PrivateCloudStorage, null);
            // Global view only. update prints one combined table row for all cloud instances, or
            // nothing when there are none.
            addEntry("CLOUD_INSTANCE_MANAGEMNT", null, null, true, false);
        }
    }

    // to hold entry info
    class LayoutEntry {
        /**
         * Key suffix looked up under the host prefix. Null marks a heading, and the rows that
         * update creates also have null here.
         */
        String property;// property name in hprops
        /**
         * Label with its mnemonic cut off at '|', or "" when given null. For list rows it holds
         * the full row text, and list branches also use it as the SharedUtil.format pattern.
         */
        String propertyName;// gui label name

        /**
         * Starts as "", which tells update to look the value up. Null means no lookup and, in
         * exportContents, no value after the label.
         */
        String propertyValue;// gui value
        /**
         * Printed after the value, separated by a space. A parent entry prints it only when bShow
         * is true and the value is non-null; a list row prints it whenever it is non-null.
         */
        String units;// for attributes in integer types

        /**
         * When false, exportContents prints the value alone, or nothing when the value is null.
         */
        boolean bShow;// whether the label is shown with the value
        /**
         * Untyped vector of LayoutEntry rows. update assigns a new vector to each list entry on
         * every call, and it stays null for other entries.
         */
        Vector listEntries;// this is only for list properties
        /**
         * Marks entries that update expands into rows and that exportContents prints beneath the
         * parent line.
         */
        boolean list;// list property?

        /**
         * Every label passes through stripMnemonicsFromLabel, including row text built by update
         * from stored data, so anything after the first '|' is lost from the export. bShow starts
         * true, and list keeps Java's default of false.
         */
        public LayoutEntry(String property, String name, String unit) {
            this.property = property;
            this.propertyName = (name != null) ? stripMnemonicsFromLabel(name)
                    : "";
            this.propertyValue = "";
            this.units = unit;
            this.bShow = true;
        }
    }
}

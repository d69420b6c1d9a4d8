package vrts.nbu.admin.policymgmt.util;

import java.awt.EventQueue;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Utilities for the Backup Policy package.
 *
 */
public class BackupPoliciesUtil implements LocalizedString {
    /**
     * Collator is by default thread safe. It does not have any state.
     */
    private static final Collator collator;

    static {
        // Collator.getInstance() uses the default locale when the class loads. Later locale
        // changes do not affect this shared instance.
        collator = Collator.getInstance();
    }

    /**
     * Returns a Date object for a Unix time String.
     *
     * @param unixTime Unix time in seconds.
     * @return A Date object.
     */
    public static Date getDateFromUnixTimeString(String unixTime) {
        // Seconds are scaled to milliseconds: "86400" gives 86,400,000 ms, one day after the
        // epoch. A null or non-numeric string throws NumberFormatException.
        return new Date(Long.parseLong(unixTime) * 1000L);
    }

    /**
     * Converts a Date object to a Unix time which represents the difference, measured in seconds, between the Date sent
     * in and January 1, 1970 GMT.
     *
     * @param date The date to convert.
     * @return long
     */
    public static long getUnixTimeFromDate(Date date) {
        // Integer division truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1, not -2.
        return date.getTime() / 1000;
    }

    /**
     * Returns the Unix time String representation of a Date object.
     *
     * @param date The date.
     * @return The Unix time String.
     */
    public static String getUnixTimeStringFromDate(Date date) {
        return String.valueOf(getUnixTimeFromDate(date));
    }

    /**
     * Determines whether the storage units in both the original storage units and the current ones are the same or not.
     *
     * @return true if different; otherwise, false.
     */
    public static boolean areStorageUnitsDifferent(String[] allStorageUnits, String[] srars) {
        // No two-argument String[] overload exists, so this resolves to equals(Object[],
        // Object[]): storage unit names must match exactly, while volume pools and share groups
        // are compared after trimming.
        return !equals(allStorageUnits, srars);
    }

    public static boolean areVolumePoolsDifferent(String[] volumePools, String[] srars) {

        // Elements are trimmed before comparing, so " pool" equals "pool". null elements match
        // only null.
        return !equals(volumePools, srars, true);
    }

    public static boolean areShareGroupsDifferent(String[] storageUnits, String[] srars) {

        return !equals(storageUnits, srars, true);
    }

    /**
     * Arrays must match in length and order. Two null arrays count as equal.
     */
    public static boolean areRetentionLevelsDifferent(int[] retentions, int[] srars) {

        return !equals(retentions, srars);
    }

    /**
     * Arrays must match in length and order. Two null arrays count as equal.
     */
    public static boolean isFailOnErrorDifferent(boolean[] failOnError, boolean[] srars) {

        return !equals(failOnError, srars);
    }

    /**
     * Both null gives true; exactly one null or differing lengths gives false.
     */
    public static boolean equals(int[] array1, int[] array2) {
        boolean result = false;

        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;

                if (len == array2.length) {
                    result = true;

                    for (int i = 0; i < len; i++) {
                        // Boxed Integers compare by value, so this behaves like ==.
                        Integer obj1 = array1[i];
                        Integer obj2 = array2[i];
                        if (!obj1.equals(obj2)) {
                            result = false;

                            break;
                        }
                    }
                }
            }
        } else {
            result = array2 == null;
        }

        return result;
    }

    public static boolean equals(final boolean[] array1, final boolean[] array2) {
        boolean result = false;

        if (array1 != null) {
            if (array2 != null) {
                final int len = array1.length;

                if (len == array2.length) {
                    result = true;

                    for (int i = 0; i < len; i++) {
                        boolean obj1 = array1[i];
                        boolean obj2 = array2[i];
                        if (!(obj1 == obj2)) {
                            result = false;

                            break;
                        }
                    }
                }
            }
        } else {
            result = array2 == null;
        }

        return result;
    }

    public static boolean equals(Object[] array1, Object[] array2) {
        boolean result = false;

        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;

                if (len == array2.length) {
                    result = true;

                    for (int i = 0; i < len; i++) {
                        Object obj1 = array1[i];
                        Object obj2 = array2[i];
                        // A null element equals only a null element at the same index.
                        if (obj1 != null && obj2 != null) {
                            if (!obj1.equals(obj2)) {
                                result = false;

                                break;
                            }
                        } else {
                            if (obj1 != obj2) {
                                result = false;

                                break;
                            }
                        }
                    }
                }
            }
        } else {
            result = array2 == null;
        }

        return result;
    }

    public static boolean equals(String[] array1, String[] array2, boolean trim) {
        boolean result = false;

        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;

                if (len == array2.length) {
                    result = true;

                    for (int i = 0; i < len; i++) {
                        String str1 = array1[i];
                        String str2 = array2[i];
                        // The reference check handles two nulls or the same instance. Trimming
                        // applies only when both are non-null, so null and "" differ even with
                        // trim.
                        if (str1 != str2) {
                            if (str1 != null && str2 != null) {
                                if (trim) {
                                    str1 = str1.trim();
                                    str2 = str2.trim();
                                }

                                if (!str1.equals(str2)) {
                                    result = false;

                                    break;
                                }
                            } else {
                                result = false;

                                break;
                            }
                        }
                    }
                }
            }
        } else {
            result = array2 == null;
        }

        return result;
    }

    /**
     * Every caller gets the same instance, so changing its strength or decomposition affects all
     * sorting that uses it.
     */
    public static Collator getCollator() {
        return collator;
    }

    /**
     * Notifies every registered AttributeChangeListener, most recently added first. Entries
     * registered under other listener classes are skipped.
     */
    public static void fireAttributeChanged(EventListenerList eventListenerList) {
        // Guaranteed to return a non-null array
        Object[] listeners = eventListenerList.getListenerList();
        // Process the listeners last to first
        // There are two elements per listener
        // listeners[i] is the class of the listener
        // listeners[i+1] is the listener
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == AttributeChangeListener.class)
                ((AttributeChangeListener) listeners[i + 1]).attributeChanged();
        }
    }

    /**
     * @param array
     * @return cloned String array
     */
    public static String[] cloneArray(String[] array) {
        // A shallow copy: null gives null, and an empty array gives a new empty array.
        String[] result = null;

        if (array != null) {
            int len = array.length;
            result = new String[len];

            if (len > 0) {
                System.arraycopy(array, 0, result, 0, len);
            }
        }

        return result;
    }

    /**
     * @param array
     * @return cloned int array
     */
    public static int[] cloneArray(int[] array) {
        int[] result = null;

        if (array != null) {
            int len = array.length;
            result = new int[len];

            if (len > 0) {
                System.arraycopy(array, 0, result, 0, len);
            }
        }

        return result;
    }

    /**
     * @param array
     * @return cloned boolean array
     */
    public static boolean[] cloneArray(final boolean[] array) {
        boolean[] result = null;

        if (array != null) {
            int len = array.length;
            result = new boolean[len];

            if (len > 0) {
                System.arraycopy(array, 0, result, 0, len);
            }
        }

        return result;
    }

    /**
     * This method inverts values inside a boolean array
     *
     * @param arr
     * @return inverted boolean array
     */
    public static boolean[] invertArray(boolean[] arr) {
        boolean[] result = null;

        // A null array makes arr.length throw, and that exception is swallowed so null is
        // returned. Example: {true,false} gives {false,true}.
        try {
            int len = arr.length;
            result = new boolean[len];
            for (int i = 0; i < len; i++) {
                result[i] = !arr[i];
            }
        } catch (NullPointerException npe) {
            //catch null pointer exception and return null
        }

        return result;
    }

    /**
     * Returns a list display string for a given array of strings.
     *
     * @param strings
     * @param nullValueString
     * @return a list display string
     */
    public static String getListDisplayString(String[] strings, String nullValueString) {
        // strings must be non-null. Slot 0 carries the count and items shift up by one. Example:
        // {"a", null} with nullValueString "-" gives [2, "a", "-"].
        int length = strings.length;
        Object[] arguments = new Object[length + 1];
        arguments[0] = new Integer(length);

        for (int i = 0; i < length; i++) {
            if (strings[i] == null)
                arguments[i + 1] = nullValueString;
            else
                arguments[i + 1] = strings[i];
        }

        return SharedUtil.format(FOUR_ITEM_LIST_FMT, arguments);
    }

    /**
     * The "*ANY*" and "*NONE*" markers, matched case-sensitively, become their localized words;
     * null elements become empty strings. strings must be non-null.
     */
    public static String getSharegroupListDisplayString(String[] strings) {
        int length = strings.length;
        Object[] arguments = new Object[length + 1];
        arguments[0] = new Integer(length);

        for (int i = 0; i < length; i++) {
            if (strings[i] == null)
                arguments[i + 1] = "";
            else if (strings[i].equals("*ANY*"))
                arguments[i + 1] = LocalizedConstants.ANY_STRING;
            else if (strings[i].equals("*NONE*"))
                arguments[i + 1] = LocalizedConstants.NONE_STRING;
            else
                arguments[i + 1] = strings[i];
        }

        return SharedUtil.format(FOUR_ITEM_LIST_FMT, arguments);
    }

    /**
     * Logging must happen on the event dispatch thread. From any other thread the call re-posts
     * itself and returns at once, so the message appears later, after whatever the caller does
     * next.
     */
    public static void logPortalExceptionMessage(final BackupPoliciesMessageLogger logger,
            final PortalException ex) {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    logPortalExceptionMessage(logger, ex);
                }
            });
        } else {
            // The format receives the exception message first and the status code second.
            Object[] arguments = { ex.getMessage(), new Integer(ex.getStatusCode()) };
            logger.logMessage(0, SharedUtil.format(FMT_ErrStat, arguments));
        }
    }

    /**
     * This method determines if snapshot methods are different or not
     *
     * @param methodA
     * @param methodB
     * @return true if different; otherwise, false.
     */
    public static boolean areSnapshotMethodsDifferent(String methodA, String methodB) {
        boolean bRet = false;
        if (methodA != null) {
            // A non-null first method differs from any unequal second one. A null first method is
            // treated as equal to a null or empty second one.
            bRet = !methodA.equals(methodB);
        } else {
            bRet = (methodB != null) && (!methodB.equals(""));
        }

        return bRet;
    }

    /**
     * This method return true if the arguments passed are different
     *
     * @param argsA
     * @param argsB
     * @return true if different; otherwise, false.
     */
    public static boolean areSnapshotMethodArgsDifferent(Properties argsA, Properties argsB) {
        boolean bRet = false;
        if (argsA != null) {
            // Properties compare by their entries. null equals only null, so an empty Properties
            // and null count as different.
            bRet = !argsA.equals(argsB);
        } else {
            bRet = (argsB != null);
        }

        return bRet;
    }

    /**
     * Compares two table row objects, using the renderer's ordering when it is a PolicyTableCellRenderer and the
     * string forms otherwise.
     */
    public static int compareTableRowObjects(JTable tbl, TableCellRenderer renderer, Object objA, Object objB) {
        int returnValue = -1;

        if ((renderer != null) && (renderer instanceof PolicyTableCellRenderer)) {
            PolicyTableCellRenderer derivedRenderer = (PolicyTableCellRenderer) renderer;
            returnValue = derivedRenderer.compare(objA, objB);
        } else {
            // Without a PolicyTableCellRenderer, rows sort by plain case-sensitive
            // String.compareTo, not by the shared collator. Both objects must be non-null.
            returnValue = objA.toString().compareTo(objB.toString());
        }

        return returnValue;
    }

    /**
     * This method converts an array of Date to an array of long with the time in seconds
     *
     * @param dates
     * @return the times in seconds, or null if dates is null
     */
    public static long[] convertDateToLong(Date[] dates) {
        long[] longDate = null;
        if (dates != null) {
            longDate = new long[dates.length];

            for (int i = 0; i < dates.length; i++) {
                // Truncates to whole seconds, so 1500 ms becomes 1. Every element must be
                // non-null.
                longDate[i] = (dates[i].getTime() / 1000);
            }
        }
        return longDate;

    }

    /**
     * This method converts an array of short to an array of DayOfWeek.
     *
     * @param days
     * @return the converted array, or null if days is null
     */
    public static ScheduleInfo.DayOfWeek[] convertShortToDayOfWeek(short[] days) {
        ScheduleInfo.DayOfWeek[] dayOfWeeks = null;
        if (days != null) {
            dayOfWeeks = new ScheduleInfo.DayOfWeek[days.length];

            for (int i = 0; i < days.length; i++) {
                dayOfWeeks[i] = new ScheduleInfo.DayOfWeek(days[i]);
            }
        }
        return dayOfWeeks;

    }

    /**
     * This converts an array of DayOfWeek to an array of short
     *
     * @param dayOfWeeks
     * @return the converted array, or null if dayOfWeeks is null
     */
    public static short[] convertDayOfWeekToShort(ScheduleInfo.DayOfWeek[] dayOfWeeks) {
        short[] days = null;
        if (dayOfWeeks != null) {
            days = new short[dayOfWeeks.length];

            for (int i = 0; i < dayOfWeeks.length; i++) {
                days[i] = dayOfWeeks[i].getDayWeek();
            }
        }
        return days;
    }

    /**
     * This method converts an array of millisecond dates to returning an array of dates.
     *
     * @param datesInlong
     * @return the dates, or an empty array if datesInlong is null
     */
    public static Date[] longToDate(long[] datesInlong) {
        long[] datesMilliSecs = datesInlong;
        Date[] dates = null;

        // Unlike the other converters here, null input gives an empty array, not null. Values are
        // taken as milliseconds, not seconds: 1000 becomes one second after the epoch.
        if (datesMilliSecs == null) {

            dates = new Date[0];
        } else {

            dates = new Date[datesMilliSecs.length];

            for (int j = 0; j < datesMilliSecs.length; j++) {

                dates[j] = new Date(datesMilliSecs[j]);
            }
        }
        return dates;
    }

    /**
     * Checks if the impact creation was successful or not
     *
     * @param impactReportInfos
     * @return false if any report carries a non-zero error code; otherwise, true.
     */
    public static boolean isImpactValid(ImpactReportInfo[] impactReportInfos) {
        // Null or empty input counts as valid. Each report's error code array must be non-null.
        // Example: reports with {0,0} and {0} are valid, but any report holding {0,7} is not.
        if (impactReportInfos != null && impactReportInfos.length > 0) {
            for (int x = 0; x < impactReportInfos.length; x++) {
                int[] errorCodes = impactReportInfos[x].getErrorcodes();

                for (int y = 0; y < errorCodes.length; y++) {
                    if (errorCodes[y] != 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Populate PolicyInfo
     *
     * @param node AttributesNode which has to be populated in PolicyInfo.
     * @param e AttributesEditor contains information of populated AttributesNode.
     * @param classType the policy type to set.
     * @return PolicyInfo
     */
    public static PolicyInfo populatePolicyInfo(AttributesNode node, AttributesEditor e, int classType) {

        // The node model must be an AttributesNodeInfoModel and the class node model a
        // ClassNodeInfoModel, or these casts throw ClassCastException.
        PolicyAttrInfo attributes = ((AttributesNodeInfoModel) node.getModel()).getInfo();
        // The PolicyInfo returned is the object obtained from the class node model; its name and
        // attributes are overwritten below.
        PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
        // A fresh PolicyAttrInfo is filled, so any attribute not set below keeps the
        // PolicyAttrInfo default instead of the stored value. Recovery-till, class id and (for
        // non-40 types) discovery are the only values carried over from the stored attributes.
        PolicyAttrInfo policyAttrInfo = new PolicyAttrInfo();

        String keywordPhrase = e.getKeywordPhrase();
        if (keywordPhrase != null) {

            // The keyword phrase is trimmed; null stays null.
            keywordPhrase = keywordPhrase.trim();
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

        policyInfo.setPolicyName(node.getClassName());

        policyAttrInfo.setPolicyType(classType);

        policyAttrInfo.setStorageUnits(e.getStorageUnits());

        policyAttrInfo.setShareGroups(e.getShareGroups());

        policyAttrInfo.setVolumePools(e.getVolumePools());

        policyAttrInfo.setCheckpointEnabled(e.getCheckpointRestart());

        policyAttrInfo.setCheckpointInterval(e.getCheckpointRestartInterval());

        policyAttrInfo.setPriority(e.getPriority());

        policyAttrInfo.setMaxPolicyJobs(e.getMaxJobsPerClass());

        policyAttrInfo.setKeywordPhrase(keywordPhrase);

        policyAttrInfo.setDataClassification(e.getDataClassification());

        policyAttrInfo.setResidenceIsSS(e.isResidenceSS());

        policyAttrInfo.setActive(e.getActive());

        policyAttrInfo.setCompressionEnabled(e.getCompression());

        policyAttrInfo.setFollowNFSEnabled(e.getFollowNFS());

        policyAttrInfo.setAutoManagedType(node.getAutoManagedType());

        policyAttrInfo.setAutoManagedLabel(node.getAutoManagedLabel());

        policyAttrInfo.setIgnoreClientDirectEnabled(e.getIgnoreClientDirect());

        policyAttrInfo.setCrossMountPointsEnabled(e.getCrossMountPoints());

        // The two TIR check boxes are folded into one option value; see getTIROption.
        policyAttrInfo.setTrueImageRecovery(getTIROption(e.getTrueImageRecovery(), e.getTIRMoveDetection()));

        policyAttrInfo.setIndividualFileRestoreFromRawEnabled(e.getIFRFR());

        policyAttrInfo.setEncryption(e.getEncryption());

        policyAttrInfo.setBareMetalRestoreEnabled(e.getBareMetalRestore());

        policyAttrInfo.setGranularRestore(e.isGranularRestore());

        policyAttrInfo.setEnableAccelerator(e.isEnableAccelerator());
        policyAttrInfo.setAllowOptimizedBackup(e.isOptimizedBackup());
        policyAttrInfo.setDynamicMultiStreaming(e.isDynamicMultiStreaming());
        policyAttrInfo.setMaximumStreamsPerVolume(e.getMaximumStreamsPerVolume());
        policyAttrInfo.setMaximumFilesInBatch(e.getMaximumFilesInBatch());

        policyAttrInfo.setBlockLevelIncrementalsEnabled(e.getBlockLevelIncr());

        policyAttrInfo.setMultipleDataStreamsEnabled(e.getConcurrentDataStreams());

        policyAttrInfo.setSnapshotBackupEnabled(e.getFrozenImage());

        // getEffectiveDate() must be non-null; the value is stored in milliseconds, not seconds.
        policyAttrInfo.setEffectiveDate(e.getEffectiveDate().getTime());

        policyAttrInfo.setOffhostBackupEnabled(e.getOffhostBackup());

        policyAttrInfo.setRetainSnapshotsEnabled(e.getRetainSnapshots());

        policyAttrInfo.setUseAlternateClientEnabled(e.getUseAlternateClient());

        policyAttrInfo.setAlternateClientName(e.getAlternateClient());

        policyAttrInfo.setUseDataMoverEnabled(e.getUseDataMover());

        policyAttrInfo.setDataMoverType(e.getDataMoverType());

        policyAttrInfo.setUseVirtualMachine(e.isUseVirtualMachine());

        policyAttrInfo.setIsUseHyperV(e.isUseHyperVMachine());

        policyAttrInfo.setHyperVMachineName(e.getHyperVMachineName());

        policyAttrInfo.setVMProxyServerName(e.getVMProxyServerName());

        policyAttrInfo.setSnapshotMethod(e.getSnapshotMethod());

        policyAttrInfo.setSnapshotMethodArgs(e.getSnapshotMethodArgs());

        policyAttrInfo.setSecondarySnapshotMethods(removeAppConsistantFimParam(e));

        policyAttrInfo.setApplicationConsistent(e.getApplicationConsistent());

        policyAttrInfo.setExchangeDbBackupSource(e.getExchangeDatabaseBackupSrc());

        // getExchangePreferredServers() must be non-null, because Arrays.asList throws on a null
        // array. The list is copied into a new Vector.
        policyAttrInfo.setPreferredExchangeServers(new Vector<String>(Arrays.asList(e.getExchangePreferredServers())));

        // setPolicyType above must run first, since this reads the type back. Only for policy type
        // 40 does discovery come from the editor; for every other type the stored value is kept.
        if (policyAttrInfo.getPolicyType() == 40) {
            policyAttrInfo.setDiscoverySupported(e.getApplicationDiscovery());
        } else {
            policyAttrInfo.setDiscoverySupported(attributes.isDiscoverySupported());
        }
        policyAttrInfo.setRecoveryTill(attributes.getRecoveryTill());

        policyAttrInfo.setGeneration(node.getGeneration());
        policyAttrInfo.setClassId(attributes.getClassId());

        policyAttrInfo.setApplicationProtectionAttrs(e.getApplicationProtectionAttrs());

        policyAttrInfo.setClientListType(node.getClientListType());

        policyAttrInfo.setSelectionListType(node.getBackupSelectionListType());
        policyAttrInfo.setOraBkupArchFileNameFmt(e.getOraBkupArchFileNameFmt());
        policyAttrInfo.setOraBkupArchLogArgs(e.getOraBkupArchLogArgs());
        policyAttrInfo.setDbBkupShareArgs(e.getDbBkupShareArgs());
        policyAttrInfo.setOraBkupCtrlFileNameFmt(e.getOraBkupCtrlFileNameFmt());
        policyAttrInfo.setOraBkupDataFileNameFmt(e.getOraBkupDataFileNameFmt());
        policyAttrInfo.setOraBkupDataFileArgs(e.getOraBkupDataFileArgs());
        policyAttrInfo.setOraBkupSetId(e.getOraBkupSetId());
        policyAttrInfo.setOraBkupFraFileNameFmt(e.getOraBkupFraFileNameFmt());
        policyAttrInfo.setApplicationDefined(e.getApplicationDefined());

        policyAttrInfo.setUseBackupHostPoolEnabled(e.getUseBackupHostPool());

        policyAttrInfo.setBackupHostPool(e.getBackupHostPool());

        policyAttrInfo.setUseVendorChangeTracking(e.isUseVctEnabled());

        policyInfo.setAttributes(policyAttrInfo);

        return policyInfo;
    }

    /**
     * Remove Application Consistant "FIM" Parameter from Secondary snapshot method.
     * 
     * @param e
     * @return the adjusted methods, or null if there are none or no virtual machine is used
     */
    private static List<SecondarySnapshotMethod> removeAppConsistantFimParam(AttributesEditor e) {
        List<SecondarySnapshotMethod> ssmMethods = e.getSecondarySnapshotMethods();
        List<SecondarySnapshotMethod> retList = null;

        // Returns null when the editor has no secondary methods or no virtual machine is used, so
        // in those cases the policy carries no secondary snapshot methods at all.
        if (ssmMethods != null && ssmMethods.size() > 0) {
            if (e.isUseVirtualMachine()) {
                retList = new ArrayList<SecondarySnapshotMethod>(ssmMethods.size());
                int index = 0;
                SecondarySnapshotMethod ssmObj = null;
                SecondarySnapshotMethod tempObj = null;
                Properties tempProps = null;
                while (index < ssmMethods.size()) {
                    ssmObj = ssmMethods.get(index++);
                    tempObj = null;
                    // Only OST_FIM and VSO entries, matched ignoring case, are rebuilt without the
                    // application-consistent key; every other entry is added as the same instance
                    // the editor returned, in the original order.
                    if ("OST_FIM".equalsIgnoreCase(ssmObj.getMethodName())
                            || "VSO".equalsIgnoreCase(ssmObj.getMethodName())) {
                        tempObj = new SecondarySnapshotMethod();
                        tempObj.setMethodName(ssmObj.getMethodName());
                        tempProps = new Properties();
                        if (ssmObj.getMethodArgs() != null) {
                            // Copying the args into a new Properties before removing the key
                            // leaves the editor's own SecondarySnapshotMethod entries untouched; a
                            // null args map yields an empty Properties.
                            tempProps.putAll(new HashMap(ssmObj.getMethodArgs()));
                        }
                        tempObj.setMethodArgs(tempProps);
                        tempProps.remove(FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
                    }
                    if (tempObj != null) {
                        retList.add(tempObj);
                    } else {
                        retList.add(ssmObj);
                    }
                }
            }
        }
        return (retList);
    }

    /**
     * Get TIR option
     *
     * @param tir
     * @param moveDistion
     * @return 0 when TIR is off, 1 for TIR, 2 for TIR with move detection
     */
    private static int getTIROption(boolean tir, boolean moveDistion) {
        // Examples: tir=false gives 0 whatever moveDistion is; tir=true with moveDistion=false
        // gives 1; both true gives 2.
        int option = 0;

        if (tir) {
            if (moveDistion) {
                // Move Detection option was selected.
                option = 2;
            } else {
                option = 1;
            }
        }

        return option;
    }

    /**
     * Method used to walk the schedule parameters to determine if anything has changed from the original. Any change
     * should result in the a new schedule being added or an old schedule being updated. If nothing has changed making
     * the same changes over again will cause two schedules with the exact same parameters to be added. This is especially
     * true if the schedule being edited is a schedule that is part of a calender based frequency.
     *
     * @param node The schedule node we are editing
     * @param e The schedule editor UI.
     * @return boolean indicating whether or not anything has changed.
     */
    public static boolean haveScheduleParametersChanged(ScheduleNode node, ScheduleEditor e) {
        String newName = e.getScheduleName();
        if (newName != null)
            newName = newName.trim();

        // SS_Multiple as the name means several schedules are being edited, so the name is not
        // compared. Otherwise the trimmed editor name is compared with node.toString(),
        // case-sensitively.
        if (!SS_Multiple.equals(newName) && node.toString().equals(newName) == false) {
            Debug.println(8, "hasScheduleChanged(): new schedule name");
            return true;
        }

        // In multiple-change mode, any key below that matches a listed case means a change,
        // whatever its Boolean value. Keys not listed are skipped and the loop goes on. Every key
        // must parse as an int, or NumberFormatException is thrown. HashMap order decides which
        // debug message is logged first.
        if (e.isMultipleChange()) {
            HashMap<String, Boolean> map = e.getTriStateValues();
            Set keyset = map.entrySet();
            Iterator i = keyset.iterator();
            int option = 1;      // set to a value not used
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                // get the value of the changed item
                option = Integer.parseInt((String) me.getKey());
                // Several keys share one category, as the grouped cases and their debug messages
                // show; adding a key means adding it to the matching group.
                switch (option) {
                case 2:
                    Debug.println(8, "hasScheduleChanged(): new schedule type");
                    return true;
                case 3:
                    Debug.println(8, "hasScheduleChanged(): new synthetic backup selection");
                    return true;
                case 4:
                    Debug.println(8, "hasScheduleChanged(): new Checksum Validation selection");
                    return true;
                case 6:
                    Debug.println(8, "hasScheduleChanged(): new Calendar/Frequency selection");
                    return true;
                case 7:
                    Debug.println(8, "hasScheduleChanged(): new retry after runday selection");
                    return true;
                case 8:
                case 9:
                case 10:
                    Debug.println(8, "hasScheduleChanged(): new frequency");
                    return true;
                case 11:
                    Debug.println(8, "hasScheduleChanged(): new After backupSession selection");
                    return true;
                case 12:
                    Debug.println(8, "hasScheduleChanged(): new copy count");
                    return true;
                case 13:
                case 20:
                case 200:
                case 201:
                case 202:
                case 203:
                    Debug.println(8, "hasScheduleChanged(): new storage unit");
                    return true;
                case 14:
                case 21:
                case 210:
                case 211:
                case 212:
                case 213:
                    Debug.println(8, "hasScheduleChanged(): new volume pool");
                    return true;
                case 15:
                case 22:
                case 220:
                case 221:
                case 222:
                case 223:
                    Debug.println(8, "hasScheduleChanged(): new share groups");
                    return true;
                case 16:
                    Debug.println(8, "hasScheduleChanged(): new MPX");
                    return true;
                case 17:
                case 170:
                case 171:
                case 172:
                case 173:
                    Debug.println(8, "hasScheduleChanged(): new retention level");
                    return true;
                case 18:
                case 19:
                    Debug.println(8, "hasScheduleChanged(): new disk only backup selection");
                    return true;
                case 240:
                case 241:
                case 242:
                case 243:
                    Debug.println(8, "hasScheduleChanged(): new fail on error");
                    return true;
                }
            }
        } else {
            // Single-schedule mode: the first differing field returns true, so the order of these
            // checks only decides which debug message is logged.
            if (node.getScheduleType() != e.getScheduleType()) {
                Debug.println(8, "hasScheduleChanged(): new schedule type");
                return true;
            }

            if (node.isSyntheticBackup() != e.isSyntheticBackup()) {
                Debug.println(8, "hasScheduleChanged(): new synthetic backup selection");
                return true;
            }

            if (node.isChecksumValidation() != e.isChecksumValidation()) {
                Debug.println(8, "hasScheduleChanged(): new Checksum Validation selection");
                return true;
            }

            if (node.isDiskOnlyBackup() != e.isDiskOnlyBackup()) {
                Debug.println(8, "hasScheduleChanged(): new disk only backup selection");
                return true;
            }

            int copyCount = e.getCopyCount();
            if (copyCount != node.getCopyCount()) {
                Debug.println(8, "hasScheduleChanged(): new copy count");
                return true;
            }

            // Check for changed retention levels.
            int[] oldRetentionLevels = node.getRetentions();
            int[] newRetentionLevels = e.getRetentionLevels();
            if (BackupPoliciesUtil.areRetentionLevelsDifferent(oldRetentionLevels, newRetentionLevels)) {
                Debug.println(8, "hasScheduleChanged(): new retention level");
                return true;
            }

            if (node.getFrequency() != e.getFrequency()) {
                Debug.println(8, "hasScheduleChanged(): new frequency");
                return true;
            }

            if (BackupPoliciesUtil.areStorageUnitsDifferent(node.getStorageUnits(), e.getStorageUnits())) {
                Debug.println(8, "hasScheduleChanged(): new storage unit");
                return true;
            }

            // A residence change returns true without logging a message.
            if (node.isResidenceSS() != e.isResidenceSS())
                return true;

            if (BackupPoliciesUtil.areVolumePoolsDifferent(node.getVolumePools(), e.getVolumePools())) {
                Debug.println(8, "hasScheduleChanged(): new volume pool");
                return true;
            }

            if (BackupPoliciesUtil.areShareGroupsDifferent(node.getShareGroups(), e.getShareGroups())) {
                Debug.println(8, "hasScheduleChanged(): new share groups");
                return true;
            }

            // Check for changed fail on error values.
            if (copyCount > 1) {
                // Fail-on-error flags are compared only when more than one copy is configured;
                // with a single copy, differences in them are ignored.
                boolean[] oldFailOnError = node.getFailOnError();
                boolean[] newFailOnError = e.getFailOnError();
                if (BackupPoliciesUtil.isFailOnErrorDifferent(oldFailOnError, newFailOnError)) {
                    Debug.println(8, "hasScheduleChanged(): new fail on error");
                    return true;
                }
            }

            if (node.getMaxMPX() != e.getMPX()) {
                Debug.println(8, "hasScheduleChanged(): new MPX");
                return true;
            }

            if (node.isAfterEachBackupSessionSelected() != e.isAfterEachBackupSessionSelected()) {
                Debug.println(8, "hasScheduleChanged(): new After backupSession selection");
                return true;
            }

            if (node.isCalendarSelected() != e.isCalendarSelected()) {
                Debug.println(8, "hasScheduleChanged(): new Calendar/Frequency selection");
                return true;
            }

            if (node.isRetryAfterRundayAllowed() != e.isRetryAfterRundayAllowed()) {
                Debug.println(8, "hasScheduleChanged(): new retry after runday selection");
                return true;
            }
        }

        // The date and day checks run in both single and multiple mode, after the mode-specific
        // checks found nothing.
        if (e.haveExcludeDatesChanged()) {
            Debug.println(8, "hasScheduleChanged(): new Exclude Dates");
            return true;
        }

        if (e.haveIncludeDatesChanged()) {
            Debug.println(8, "hasScheduleChanged(): new Include Dates");
            return true;
        }

        // Both argument 1 and argument 2 are checked, and a change reported for either counts.
        if (e.haveDaysOfWeekChanged((short) 1)) {
            Debug.println(8, "hasScheduleChanged(): new days of week");
            return true;
        }

        if (e.haveDaysOfWeekChanged((short) 2)) {
            Debug.println(8, "hasScheduleChanged(): new days of week");
            return true;
        }

        if (e.haveDaysOfMonthChanged((short) 1)) {
            Debug.println(8, "hasScheduleChanged(): new days of month");
            return true;
        }

        if (e.haveDaysOfMonthChanged((short) 2)) {
            Debug.println(8, "hasScheduleChanged(): new days of month");
            return true;
        }

        return false;
    }

    /**
     * Method used to walk the schedule windows to determine if anything has changed from the original.
     *
     * @param node The schedule node we are editing
     * @param e The schedule editor UI.
     * @return boolean indicating whether or not anything has changed.
     */
    public static boolean haveScheduleWindowsChanged(ScheduleNode node, ScheduleEditor e) {

        if (e.isMultipleChange()) {
            HashMap<String, Boolean> triStateValues = e.getTriStateValues();

            // Only the presence of key "25" matters here; its Boolean value is ignored.
            if (triStateValues.get("25") != null) {
                return true;
            }
        } else {
            long[] newStartTimes = e.getScheduleStartTimes();
            long[] oldStartTimes = node.getStartTimes();
            long[] newDurations = e.getScheduleDurations();
            long[] oldDurations = node.getDurations();

            // The loop length comes from the new start times, so the old start times and both
            // duration arrays must be at least that long. Any window whose start or duration
            // differs exactly counts as a change.
            for (int i = 0; i < newStartTimes.length; i++) {
                if (newStartTimes[i] != oldStartTimes[i] || newDurations[i] != oldDurations[i]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Determines whether two application protection attribute lists differ, ignoring case.
     *
     * @param attrA
     * @param attrB
     * @return true if different; otherwise, false.
     */
    public static boolean areApplicationProtectionAttrsDiff(String[] attrA, String[] attrB) {
        boolean retValue = false;

        // Exact comparison first. Only when it finds a difference and both arrays are non-null are
        // lowercased copies compared. Example: {"SQL"} vs {"sql"} is not different, but {"a","b"}
        // vs {"b","a"} is, because order counts. null vs an empty array is different.
        retValue = !java.util.Arrays.equals(attrA, attrB);

        if (retValue && attrA != null && attrB != null) {
            String temp_attrA[] = new String[attrA.length];
            String temp_attrB[] = new String[attrB.length];
            copyLowercaseValues(temp_attrA, attrA);
            copyLowercaseValues(temp_attrB, attrB);
            retValue = !java.util.Arrays.equals(temp_attrA, temp_attrB);
        }

        return retValue;
    }

    /**
     * dest must be at least as long as src; null elements stay null. toLowerCase uses the default
     * locale.
     */
    private static void copyLowercaseValues(String[] dest, String[] src) {
        if (src != null) {
            String tValue = null;
            for (int i = 0; i < src.length; i++) {
                tValue = src[i];
                if (tValue != null) {
                    tValue = tValue.toLowerCase();
                }
                dest[i] = tValue;
            }
        }
    }

    /**
     * This method will return storage server types and storage server names of supported storage types clubbed, in a
     * readable format. This string can be used to display in dialog boxes.
     *
     * @param isPolicy This flag specifies if the request came from policy or schedule
     * @param supportedStorageTypes supported storage types to be displayed
     * @param e PortalException from where the errorCodes are being read.
     * @param excpErrMessage Message which exception threw.
     *
     * @return Formatted, localized string with supported storage servers.
     */
    public static String composeFastBackupInvalidSTUMessage(boolean isPolicy,
            HashMap<String, ArrayList<String>> supportedStorageTypes, PortalException e, String excpErrMessage) {
        String storageTypes = "";
        String errorMessage = "";

        if (supportedStorageTypes != null) {
            storageTypes += ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE;

            Set<String> stsTypes = supportedStorageTypes.keySet();

            // HashMap key order is unspecified, so the order of storage types in the message can
            // vary.
            for (String stsType : stsTypes) {
                storageTypes += stsType;
                storageTypes += LAB_ON;
                ArrayList<String> stsNames = supportedStorageTypes.get(stsType);
                for (String stsName : stsNames) {
                    storageTypes += stsName;
                    storageTypes += " , ";
                }
                // Drops the last two characters of the trailing " , ", so "s1 , s2 , " becomes "s1
                // , s2 " before the next type is appended. Each map value must be non-null.
                storageTypes = storageTypes.substring(0, storageTypes.length() - 2);
            }
        } else {
            // With no supported-types map, the exception's message is shown on a new line instead.
            storageTypes = "\n" + excpErrMessage;
        }

        if (storageTypes.isEmpty())
            storageTypes = "<NONE>";

        // Only status codes 5300, 5301 and 5302 get the composed storage text; 5301 picks its
        // prefix from isPolicy. Any other code returns the exception's localized message, and
        // storageTypes goes unused. e must be non-null.
        if (e.getStatusCode() == 5300) {
            errorMessage = ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + storageTypes
                    + ERR_SUPPORTED_STORAGE_GROUP_MSG;
        } else if (e.getStatusCode() == 5301) {
            if (isPolicy) {
                errorMessage = ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY
                        + ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + storageTypes
                        + ERR_SUPPORTED_STORAGE_GROUP_MSG;
            } else {
                errorMessage = ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE
                        + ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + storageTypes
                        + ERR_SUPPORTED_STORAGE_GROUP_MSG;
            }
        } else if (e.getStatusCode() == 5302) {
            errorMessage = ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY + ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR
                    + storageTypes + ERR_SUPPORTED_STORAGE_GROUP_MSG;
        } else {
            // This is for remaining all exception errorcodes
            errorMessage = e.getLocalizedMessage();
        }

        return errorMessage;
    }

    // Places each import result at the index of its object in the exported data, so a panel's
    // paste results line up with the nodes it exported; objects left out of the import stay false.
    public static boolean[] mapImportResults(TransferObject[] originalData, TransferObject[] importedData, boolean[] results) {
        if (results == null || originalData == importedData) {
            return results;
        }
        boolean[] mapped = new boolean[originalData.length];
        for (int j = 0; j < importedData.length && j < results.length; j++) {
            for (int i = 0; i < originalData.length; i++) {
                if (originalData[i] == importedData[j]) {
                    mapped[i] = results[j];
                    break;
                }
            }
        }
        return mapped;
    }
}

/*
 * Converts policies between the policy DTO family and the deployment DTO family, with paired
 * methods for each direction at the policy, attribute, schedule, start-window and array levels. A
 * whole-policy converter creates a new object, sets name and clients directly, and calls the
 * attribute and schedule converters. The schedule converters in turn call the start-window
 * converters. Each convert method except convertStartWindowArray returns null for null input. The
 * two directions are not exact inverses: schedules going to the deployment form get start windows
 * rebuilt from include dates, and schedules coming back get fixed calendar and multiplexing
 * values.
 */
package vrts.nbu.admin.icache.deploymentmgmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

/**
 * Helper methods to convert policy information between the policy DTOs
 * and the deployment policy DTOs, in both directions.
 */
public class DeploymentPolicyDelegatePortalHelper {

    /**
     * Schedules go through convertScheduleInfoArray, so any null schedule element becomes a null
     * entry in the resulting list.
     */
    public static DeploymentPolicyInfo convertPolicyInfo(PolicyInfo policyInfo) {
        if(policyInfo != null) {
            DeploymentPolicyInfo newPolicyInfo = new DeploymentPolicyInfo();
            newPolicyInfo.setPolicyName(policyInfo.getPolicyName());
            newPolicyInfo.setAttributes(convertPolicyAttrInfo(policyInfo.getAttributes()));
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that can
            // grow. Null source schedules give an empty list, as the callers (addAllPolicies,
            // removeAllSchedules) read the list without a null check.
            newPolicyInfo.setSchedules(policyInfo.getSchedules() != null ? new ArrayList<ScheduleInfo>(Arrays.asList(convertScheduleInfoArray(policyInfo.getSchedules()))) : new ArrayList<ScheduleInfo>());
            newPolicyInfo.setClients(policyInfo.getClients());
            return newPolicyInfo;
        }
        else
            return null;
    }

    /**
     * Unlike convertPolicyInfo, null schedules stay null here rather than becoming an empty array.
     */
    public static PolicyInfo convertDeploymentPolicyInfo(DeploymentPolicyInfo policyInfo) {
        if(policyInfo != null) {
            PolicyInfo newPolicyInfo = new PolicyInfo();
            newPolicyInfo.setPolicyName(policyInfo.getPolicyName());
            newPolicyInfo.setAttributes(convertDeploymentPolicyAttrInfo(policyInfo.getAttributes()));
            newPolicyInfo.setClients(policyInfo.getClients());
            // Passing a zero-length ScheduleInfo array makes toArray return a new array of that
            // type sized to the list, which is the type the array converter takes.
            newPolicyInfo.setSchedules(policyInfo.getSchedules() != null ? convertDeploymentScheduleInfoArray(policyInfo.getSchedules().toArray(new ScheduleInfo[0])) : null);
            return newPolicyInfo;
        }
        else
            return null;
    }

    /**
     * Adds a null guard and a fresh target object around copyPolicyAttrInfo.
     */
    public static PolicyAttrInfo convertPolicyAttrInfo(vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo policyAttrInfo) {
        if(policyAttrInfo != null) {
            PolicyAttrInfo newPolicyAttrInfo = new PolicyAttrInfo();
            copyPolicyAttrInfo(policyAttrInfo, newPolicyAttrInfo);
            return newPolicyAttrInfo;
        }
        else
            return null;
    }

    /**
     * Sets the fields of newPolicyAttrInfo from policyAttrInfo, which must be non-null. Fields are
     * copied one by one. A field added to either attribute DTO must be added here and in
     * convertDeploymentPolicyAttrInfo, or it is dropped on a round trip.
     */
    public static void copyPolicyAttrInfo(vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo policyAttrInfo,
            PolicyAttrInfo newPolicyAttrInfo) {
        newPolicyAttrInfo.setActive(policyAttrInfo.isActive());
        newPolicyAttrInfo.setClassId(policyAttrInfo.getClassId());
        newPolicyAttrInfo.setGeneration(policyAttrInfo.getGeneration());
        newPolicyAttrInfo.setPolicyType(policyAttrInfo.getPolicyType());
        newPolicyAttrInfo.setPackageName(policyAttrInfo.getPackageName());
        newPolicyAttrInfo.setMediaServer(policyAttrInfo.getMediaServer());
        newPolicyAttrInfo.setLimitNumberOfUpgrades(policyAttrInfo.getLimitNumberOfUpgrades());
        newPolicyAttrInfo.setDeploymentOptions(policyAttrInfo.getDeploymentOptions());
        newPolicyAttrInfo.setDeploymentMasterServer(policyAttrInfo.getDeploymentMasterServer());
        newPolicyAttrInfo.setUnixEcaCertPath(policyAttrInfo.getUnixEcaCertPath());
        newPolicyAttrInfo.setUnixEcaCrlPath(policyAttrInfo.getUnixEcaCrlPath());
        newPolicyAttrInfo.setUnixEcaKeyPassphrasefile(policyAttrInfo.getUnixEcaKeyPassphrasefile());
        newPolicyAttrInfo.setUnixEcaPrivateKeyPath(policyAttrInfo.getUnixEcaPrivateKeyPath());
        newPolicyAttrInfo.setUnixEcaTrustStorePath(policyAttrInfo.getUnixEcaTrustStorePath());
        newPolicyAttrInfo.setUnixEcaCrlCheckLevel(policyAttrInfo.getUnixEcaCrlCheckLevel());
        newPolicyAttrInfo.setWinEcaCertPath(policyAttrInfo.getWinEcaCertPath());
        newPolicyAttrInfo.setWinEcaCrlPath(policyAttrInfo.getWinEcaCrlPath());
        newPolicyAttrInfo.setWinEcaKeyPassphrasefile(policyAttrInfo.getWinEcaKeyPassphrasefile());
        newPolicyAttrInfo.setWinEcaPrivateKeyPath(policyAttrInfo.getWinEcaPrivateKeyPath());
        newPolicyAttrInfo.setWinEcaTrustStorePath(policyAttrInfo.getWinEcaTrustStorePath());
        newPolicyAttrInfo.setDeploymentUseExistingCerts(policyAttrInfo.isDeploymentUseExistingCerts());
        newPolicyAttrInfo.setDeploymentCertSource(policyAttrInfo.getDeploymentCertSource());
        newPolicyAttrInfo.setWinEcaCrlCheckLevel(policyAttrInfo.getWinEcaCrlCheckLevel());
        newPolicyAttrInfo.setWinEcaCertStore(policyAttrInfo.getWinEcaCertStore());
    }

    /**
     * Sets the same 24 fields as copyPolicyAttrInfo, in another order and written out inline
     * rather than shared, so an edit to one list does not reach the other.
     */
    public static vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo convertDeploymentPolicyAttrInfo(PolicyAttrInfo policyAttrInfo) {
        if(policyAttrInfo != null) {
            vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo newPolicyAttrInfo = new vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo();
            newPolicyAttrInfo.setActive(policyAttrInfo.isActive());
            newPolicyAttrInfo.setClassId(policyAttrInfo.getClassId());
            newPolicyAttrInfo.setGeneration(policyAttrInfo.getGeneration());
            newPolicyAttrInfo.setPolicyType(policyAttrInfo.getPolicyType());
            newPolicyAttrInfo.setPackageName(policyAttrInfo.getPackageName());
            newPolicyAttrInfo.setMediaServer(policyAttrInfo.getMediaServer());
            newPolicyAttrInfo.setLimitNumberOfUpgrades(policyAttrInfo.getLimitNumberOfUpgrades());
            newPolicyAttrInfo.setDeploymentOptions(policyAttrInfo.getDeploymentOptions());
            newPolicyAttrInfo.setDeploymentMasterServer(policyAttrInfo.getDeploymentMasterServer());
            newPolicyAttrInfo.setDeploymentUseExistingCerts(policyAttrInfo.isDeploymentUseExistingCerts());
            newPolicyAttrInfo.setDeploymentCertSource(policyAttrInfo.getDeploymentCertSource());
            newPolicyAttrInfo.setUnixEcaCertPath(policyAttrInfo.getUnixEcaCertPath());
            newPolicyAttrInfo.setUnixEcaTrustStorePath(policyAttrInfo.getUnixEcaTrustStorePath());
            newPolicyAttrInfo.setUnixEcaPrivateKeyPath(policyAttrInfo.getUnixEcaPrivateKeyPath());
            newPolicyAttrInfo.setUnixEcaKeyPassphrasefile(policyAttrInfo.getUnixEcaKeyPassphrasefile());
            newPolicyAttrInfo.setUnixEcaCrlCheckLevel(policyAttrInfo.getUnixEcaCrlCheckLevel());
            newPolicyAttrInfo.setUnixEcaCrlPath(policyAttrInfo.getUnixEcaCrlPath());
            newPolicyAttrInfo.setWinEcaCertPath(policyAttrInfo.getWinEcaCertPath());
            newPolicyAttrInfo.setWinEcaTrustStorePath(policyAttrInfo.getWinEcaTrustStorePath());
            newPolicyAttrInfo.setWinEcaPrivateKeyPath(policyAttrInfo.getWinEcaPrivateKeyPath());
            newPolicyAttrInfo.setWinEcaKeyPassphrasefile(policyAttrInfo.getWinEcaKeyPassphrasefile());
            newPolicyAttrInfo.setWinEcaCrlCheckLevel(policyAttrInfo.getWinEcaCrlCheckLevel());
            newPolicyAttrInfo.setWinEcaCrlPath(policyAttrInfo.getWinEcaCrlPath());
            newPolicyAttrInfo.setWinEcaCertStore(policyAttrInfo.getWinEcaCertStore());
            return newPolicyAttrInfo;
        }
        else
            return null;
    }

    /**
     * Only name and type are copied directly. Include dates come from
     * DeploymentPoliciesUtil.updateIncludeDates, given the source's include dates and start
     * windows, and the start windows are rebuilt rather than copied.
     */
    public static ScheduleInfo convertScheduleInfo(vrts.nbu.admin.icache.policy.dto.ScheduleInfo scheduleInfo) {
        if(scheduleInfo != null) {
            ScheduleInfo newScheduleInfo = new ScheduleInfo();
            newScheduleInfo.setScheduleName(scheduleInfo.getScheduleName());
            newScheduleInfo.setScheduleType(scheduleInfo.getScheduleType());
            newScheduleInfo.setStartNEndDate(DeploymentPoliciesUtil.updateIncludeDates(scheduleInfo.getIncludeDates(),scheduleInfo.getStartWindows()));
            // Reads include dates from newScheduleInfo, which the line above has just filled, not
            // from the source schedule, so this call must stay after that one.
            newScheduleInfo.setStartWindows(convertStartWindowArray(newScheduleInfo.getIncludeDates()));
            return newScheduleInfo;
        }
        else
            return null;
    }

    /**
     * Include dates are read in Date form and turned into longs by
     * BackupPoliciesUtil.convertDateToLong. Start windows are copied one to one.
     */
    public static vrts.nbu.admin.icache.policy.dto.ScheduleInfo convertDeploymentScheduleInfo(ScheduleInfo scheduleInfo) {
        if(scheduleInfo != null) {
            vrts.nbu.admin.icache.policy.dto.ScheduleInfo newScheduleInfo = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo();
            newScheduleInfo.setScheduleName(scheduleInfo.getScheduleName());
            newScheduleInfo.setScheduleType(scheduleInfo.getScheduleType());
            // Calendar and maxMediaMultiplexing_ are fixed at 1 for every schedule, whatever the
            // source holds.
            newScheduleInfo.setCalendar(1);
            newScheduleInfo.maxMediaMultiplexing_ = 1;
            ArrayList<Date> includeDates = scheduleInfo.getIncludeDatesInDateFormat();
            // When the source has no include dates, or no start windows, the setter is skipped and
            // the new object keeps what its constructor set.
            if(includeDates != null)
                newScheduleInfo.setIncludeDates(BackupPoliciesUtil.convertDateToLong(includeDates.toArray(new Date[0])));
            newScheduleInfo.setRule(scheduleInfo.getRule());
            if(scheduleInfo.getStartWindows() != null)
                newScheduleInfo.setStartWindows(convertDeploymentStartWindowArray(scheduleInfo.getStartWindows()));
            return newScheduleInfo;
        }
        else
            return null;
    }

    /**
     * Builds one start window per day of the week; only the day of the first
     * include date gets a window, spanning from the first to the last include date.
     */
    public static ScheduleInfo.StartWindow[] convertStartWindowArray(ArrayList<Long> includeDates) {
        // Both arrays start as zeros, so every slot except the first include date's day gets start
        // 0 and duration 0. A null or empty list gives DAYS_IN_WEEK such zero windows.
        long[] startTimes = new long[vrts.nbu.admin.icache.policy.dto.ScheduleInfo.DAYS_IN_WEEK];
        long[] durations = new long[vrts.nbu.admin.icache.policy.dto.ScheduleInfo.DAYS_IN_WEEK];

        if(includeDates != null && includeDates.size() > 0) {
            // Calendar.getInstance uses the JVM's default time zone, so the chosen day and the
            // time of day depend on that zone.
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(includeDates.get(0));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index is 0 to 6 and
            // DAYS_IN_WEEK must be at least 7. The start time is seconds after local midnight: a
            // first date on a Tuesday at 02:30:15 goes to index 2 with 2*3600 + 30*60 + 15 = 9015.
            // Milliseconds are dropped.
            startTimes[startCal.get(Calendar.DAY_OF_WEEK) - 1] = (startCal.get(Calendar.HOUR_OF_DAY) * 3600L) + startCal.get(Calendar.MINUTE) * 60L + startCal.get(Calendar.SECOND);
            // The duration is in seconds from the first to the last list element, truncated by
            // integer division: a last date 90,500 ms after the first gives 90. The last element
            // is used, not the largest, so the list must be in ascending order or the duration
            // comes out negative.
            durations[startCal.get(Calendar.DAY_OF_WEEK) - 1] = (includeDates.get(includeDates.size() - 1) - startCal.getTimeInMillis()) / 1000;
        }

        // Every slot is filled, so the returned array never holds null entries.
        ScheduleInfo.StartWindow[] newStartWindows = new ScheduleInfo.StartWindow[vrts.nbu.admin.icache.policy.dto.ScheduleInfo.DAYS_IN_WEEK];
        for(int i=0; i < newStartWindows.length; i++) {
            newStartWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
        }
        return newStartWindows;
    }

    /**
     * Keeps length and order. No element is checked for null, so a null window in the input throws
     * NullPointerException.
     */
    public static vrts.nbu.admin.icache.policy.dto.ScheduleInfo.StartWindow[] convertDeploymentStartWindowArray(ScheduleInfo.StartWindow[] startWindows) {
        if(startWindows != null) {
            vrts.nbu.admin.icache.policy.dto.ScheduleInfo.StartWindow[] newStartWindows = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo.StartWindow[startWindows.length];
            for(int i=0; i < startWindows.length; i++) {
                newStartWindows[i] = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo.StartWindow(startWindows[i].getStartTime(), startWindows[i].getDuration());
            }
            return newStartWindows;
        }
        else
            return null;
    }

    /**
     * Converts element by element through convertPolicyInfo. The result has the input's length,
     * with a null entry wherever the input had one.
     */
    public static DeploymentPolicyInfo[] convertPolicyInfoArray(PolicyInfo[] policyInfoList) {
        if(policyInfoList != null) {
            DeploymentPolicyInfo[] newPolicyInfoList = new DeploymentPolicyInfo[policyInfoList.length];
            for(int i=0; i < policyInfoList.length; i++) {
                newPolicyInfoList[i] = convertPolicyInfo(policyInfoList[i]);
            }
            return newPolicyInfoList;
        }
        else
            return null;
    }

    /**
     * Same element-wise pattern as convertPolicyInfoArray, in the other direction, through
     * convertDeploymentPolicyInfo.
     */
    public static PolicyInfo[] convertDeploymentPolicyInfoArray(DeploymentPolicyInfo[] policyInfoList) {
        if(policyInfoList != null) {
            PolicyInfo[] newPolicyInfoList = new PolicyInfo[policyInfoList.length];
            for(int i=0; i < policyInfoList.length; i++) {
                newPolicyInfoList[i] = convertDeploymentPolicyInfo(policyInfoList[i]);
            }
            return newPolicyInfoList;
        }
        else
            return null;
    }

    /**
     * Each schedule goes through convertScheduleInfo, so each converted schedule gets start
     * windows rebuilt from its include dates. Null elements stay null.
     */
    public static ScheduleInfo[] convertScheduleInfoArray(vrts.nbu.admin.icache.policy.dto.ScheduleInfo[] scheduleInfoList) {
        if(scheduleInfoList != null) {
            ScheduleInfo[] newscheduleInfoList = new ScheduleInfo[scheduleInfoList.length];
            for(int i=0; i < scheduleInfoList.length; i++) {
                newscheduleInfoList[i] = convertScheduleInfo(scheduleInfoList[i]);
            }
            return newscheduleInfoList;
        }
        else
            return null;
    }

    /**
     * Each schedule goes through convertDeploymentScheduleInfo, and null elements stay null.
     */
    public static vrts.nbu.admin.icache.policy.dto.ScheduleInfo[] convertDeploymentScheduleInfoArray(ScheduleInfo[] scheduleInfoList) {
        if(scheduleInfoList != null) {
            vrts.nbu.admin.icache.policy.dto.ScheduleInfo[] newScheduleInfoList = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo[scheduleInfoList.length];
            for(int i=0; i < scheduleInfoList.length; i++) {
                newScheduleInfoList[i] = convertDeploymentScheduleInfo(scheduleInfoList[i]);
            }
            return newScheduleInfoList;
        }
        else
            return null;
    }

    /**
     * Copies into a primitive array of the same size and order. An empty list gives an empty
     * array, and a null list gives null.
     */
    public static long[] convertIncludeDatesArrayList(ArrayList<Long> includeDates) {
        if(includeDates != null) {
            long[] newIncludeDates = new long[includeDates.size()];
            for(int i=0; i < includeDates.size(); i++) {
                // Auto-unboxing throws NullPointerException if the list holds a null element.
                newIncludeDates[i] = includeDates.get(i);
            }
            return newIncludeDates;
        }
        else
            return null;
    }
}

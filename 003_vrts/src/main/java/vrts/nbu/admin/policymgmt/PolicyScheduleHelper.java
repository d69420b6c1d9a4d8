/*
 * Moves schedule settings between schedule tree nodes, the schedule editor and server command
 * objects. A single node is copied into the editor field by field. For a multi-selection, the
 * editor gets only the fields on which all nodes agree, tested through isPropertySame and two
 * instance fields that its copy-count check leaves behind. On save, initScheduleNode writes editor
 * values back to a node: either every value, or in multiple-change mode only the option codes
 * listed in the editor's tri-state map. The other methods build ScheduleInfo objects, run DSSU
 * commands and show a dialog of per-schedule errors.
 */
package vrts.nbu.admin.policymgmt;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.policy.PolicyScheduleUpdateError;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;

/**
 * Helper class for policy schedules.
 *
 */
public enum PolicyScheduleHelper {
    /**
     * The single enum constant through which every method is reached, so nodeIndexForCopy and
     * minCopyCount are shared by all callers.
     */
    INSTANCE;

    // initialization for add new schedule
    void resetScheduleEditor(ScheduleEditor scheduleEditor, ScheduleCollection parentNode) {
        // Zero copies with null destination, pool, retention, share-group and fail-on-error arrays
        // clears any copy settings left in the editor from an earlier use.
        scheduleEditor.setCopyDestinationOptions(0, null, null, null, null, null);
        scheduleEditor.setScheduleName("");
        scheduleEditor.requestScheduleNameFocus();
        scheduleEditor.initializeScheduleTimes();
        scheduleEditor.setExcludeDates(null);
        scheduleEditor.setIncludeDates(null);
        // Both day-of-week keys, 1 and 2, and both day-of-month keys are cleared with null; these
        // are the same two keys that initScheduleEditorCommon and createScheduleNode fill.
        scheduleEditor.setDaysOfWeek((short) 1, null);
        scheduleEditor.setDaysOfWeek((short) 2, null);
        scheduleEditor.setDaysOfMonth((short) 1, null);
        scheduleEditor.setDaysOfMonth((short) 2, null);
    }

    /**
     * Copies the frequency, calendar flag, retry flag, include and exclude dates, both day keys,
     * start times and durations from the node; the edit initializer and the single-node
     * initializer both finish by calling it.
     */
    private void initScheduleEditorCommon(ScheduleEditor scheduleEditor, ScheduleNode node) {
        scheduleEditor.setFrequency(node.getFrequency());
        scheduleEditor.setCalendarSelected(node.isCalendarSelected());
        scheduleEditor.setRetryAfterRundayAllowed(node.isRetryAfterRundayAllowed());
        scheduleEditor.setExcludeDates(node.getExcludeDates());
        scheduleEditor.setIncludeDates(node.getIncludeDates());
        scheduleEditor.setDaysOfMonth((short) 1, node.getDaysOfMonth((short) 1));
        scheduleEditor.setDaysOfMonth((short) 2, node.getDaysOfMonth((short) 2));
        scheduleEditor.setDaysOfWeek((short) 1, node.getDaysOfWeek((short) 1));
        scheduleEditor.setDaysOfWeek((short) 2, node.getDaysOfWeek((short) 2));
        scheduleEditor.setScheduleTimes(node.getStartTimes(), node.getDurations());
    }

    // initialization for edit schedule
    void initScheduleEditor(ScheduleEditor scheduleEditor, ScheduleNode node) {
        // Retentions are passed as null here, whereas the single-node initializer passes the
        // node's retention array.
        scheduleEditor.setCopyDestinationOptions(node.getCopyCount(), node.getStorageUnits(), node.getVolumePools(),
                null, node.getShareGroups(), node.getFailOnError());
        scheduleEditor.setDuplicationPriority(node.getDuplicationPriority());
        // The alternate-read-server box is ticked exactly when the node has a server, and that
        // server, possibly null, is then selected.
        scheduleEditor.setUseAlternateReadServer(node.getAlternateReadServer() != null);
        scheduleEditor.setSelectedAlternateReadServer(node.getAlternateReadServer());
        initScheduleEditorCommon(scheduleEditor, node);
    }

    /**
     * Fills the editor from one node with multiple-change mode off, so a later initScheduleNode
     * call takes its branch that copies every value.
     */
    void initializeScheduleEditor(ScheduleEditor scheduleEditor, ScheduleNode node) {
        scheduleEditor.setMultipleChange(false);
        scheduleEditor.setScheduleType(node.getScheduleType());
        scheduleEditor.setSyntheticBackup(node.isSyntheticBackup());
        scheduleEditor.setChecksumValidation(node.isChecksumValidation());
        scheduleEditor.setDiskOnlyBackup(node.isDiskOnlyBackup());
        scheduleEditor.setIsResidenceSS(node.isResidenceSS());
        scheduleEditor.setCopyDestinationOptions(node.getCopyCount(), node.getStorageUnits(), node.getVolumePools(), node.getRetentions(),
                node.getShareGroups(), node.getFailOnError());
        // The node's toString result is the schedule name, the same value that isPropertySame code
        // 1 compares.
        scheduleEditor.setScheduleName(node.toString());
        scheduleEditor.requestScheduleNameFocus();
        scheduleEditor.setMPX(node.getMaxMPX());
        scheduleEditor.setAfterEachBackupSessionSelected(node.isAfterEachBackupSessionSelected());
        // Frequency mode is selected only when neither calendar nor after-each-session is set.
        // With both false the value is true; if either is true it is false.
        scheduleEditor.setFrequencySelected(!node.isCalendarSelected() && !node.isAfterEachBackupSessionSelected());
        initScheduleEditorCommon(scheduleEditor, node);
    }

    /**
     * Written only by isPropertySame code 12: the index of the first node that has the smallest
     * copy count. It keeps the last computed value between calls.
     */
    int nodeIndexForCopy = 0;
    /**
     * Smallest copy count among the nodes given to the last isPropertySame code 12 call; the
     * multi-select initializer reads it only after making that call.
     */
    int minCopyCount = 0;

    /**
     * Fills the editor for a multi-selection with multiple-change mode on, so initScheduleNode
     * later takes its tri-state branch. A field is set only where every node agrees; otherwise it
     * keeps the editor's earlier value or gets a marker such as the multiple-values name, type -3,
     * or a null or -3 copy slot. A null array or a single node only turns the mode on: nothing
     * else runs, and no listeners are registered.
     */
    void initializeScheduleEditor(ScheduleEditor scheduleEditor, ScheduleNode nodes[]) {
        scheduleEditor.setMultipleChange(true);
        boolean isClassTypeSame = true;
        if (nodes != null && nodes.length > 1) {
            // Compares each node's class type with the first node's; the first mismatch ends the
            // scan.
            for (int i = 1; i < nodes.length; i++) {
                if (nodes[0].getClassType() != nodes[i].getClassType()) {
                    isClassTypeSame = false;
                    break;
                }
            }
            // Common
            scheduleEditor.setScheduleName(isPropertySame(nodes, 1) ? nodes[0].toString()
                    : LocalizedConstants.SS_Multiple);
            // The name is set even when class types differ, but every other attribute is filled
            // only when all nodes share a class type.
            if (isClassTypeSame) {
                // -3 marks mixed schedule types; initScheduleNode leaves each node's type
                // unchanged while the editor still holds -3.
                scheduleEditor.setScheduleType(isPropertySame(nodes, 2) ? nodes[0].getScheduleType()
                        : -3);
                if (isPropertySame(nodes, 3)) {
                    scheduleEditor.setSyntheticBackup(nodes[0].isSyntheticBackup());
                }
                if (isPropertySame(nodes, 4)) {
                    scheduleEditor.setChecksumValidation(nodes[0].isChecksumValidation());
                }
                // Calendar flag, frequency and retry flag are copied together, and only when codes
                // 6, 7 and 8 all agree; any difference leaves all three as the editor had them.
                if (isPropertySame(nodes, 6) && isPropertySame(nodes, 7)
                        && isPropertySame(nodes, 8)) {
                    scheduleEditor.setCalendarSelected(nodes[0].isCalendarSelected());
                    scheduleEditor.setFrequency(nodes[0].getFrequency());
                    scheduleEditor.setRetryAfterRundayAllowed(nodes[0].isRetryAfterRundayAllowed());
                }
                if (isPropertySame(nodes, 11)) {
                    scheduleEditor.setAfterEachBackupSessionSelected(nodes[0].isAfterEachBackupSessionSelected());
                }
                if (isPropertySame(nodes, 18)) {
                    scheduleEditor.setDiskOnlyBackup(nodes[0].isDiskOnlyBackup());
                } else {
                    // Mixed disk-only settings show as unchecked instead of keeping the editor's
                    // previous value.
                    scheduleEditor.setDiskOnlyBackup(false);
                }
                // Besides testing, this call sets minCopyCount and nodeIndexForCopy, which both
                // branches below read, so it must run first.
                if (isPropertySame(nodes, 12)) {
                    // With equal counts, a zero minimum means no node has copies. Each destination
                    // array is then passed only if it is identical on all nodes, else null, and
                    // fail-on-error is always null.
                    if (minCopyCount == 0) {
                        scheduleEditor.setCopyCount(0);
                        scheduleEditor.setCopyDestinationOptions(
                                0,
                                isPropertySame(nodes, 20) ? nodes[0].getStorageUnits() : null,
                                isPropertySame(nodes, 21) ? nodes[0].getVolumePools() : null,
                                isPropertySame(nodes, 17) ? nodes[0].getRetentions() : null,
                                isPropertySame(nodes, 22) ? nodes[0].getShareGroups() : null,
                                null);
                    } else {
                        // Equal nonzero counts: the editor starts from the first node's full copy
                        // settings, then each slot in which any other node differs is blanked.
                        scheduleEditor.setCopyCount(nodes[0].getCopyCount());
                        scheduleEditor.setCopyDestinationOptions(nodes[0].getCopyCount(), nodes[0].getStorageUnits(), nodes[0].getVolumePools(),
                                nodes[0].getRetentions(), nodes[0].getShareGroups(), nodes[0].getFailOnError());
                        // Each other node is compared slot by slot up to the first node's count,
                        // which every node shares in this branch.
                        for (int i = 1; i < nodes.length; i++) {
                            for (int j = 0; j < nodes[0].getCopyCount(); j++) {
                                // A null storage unit in the first node skips the comparison, so
                                // that slot keeps the first node's null.
                                if (nodes[0].getStorageUnits()[j] != null && !nodes[0].getStorageUnits()[j].equals(nodes[i].getStorageUnits()[j])) {
                                    scheduleEditor.getStorageUnits()[j] = null;
                                }
                                if (!nodes[0].getVolumePools()[j].equals(nodes[i].getVolumePools()[j])) {
                                    scheduleEditor.getVolumePools()[j] = null;
                                }
                                if (nodes[0].getRetentions()[j] != nodes[i].getRetentions()[j]) {
                                    // A -3 retention slot is what initScheduleNode's retention
                                    // cases skip, so each node keeps its own level there.
                                    scheduleEditor.getRetentionLevels()[j] = -3;
                                }
                                if (!nodes[0].getShareGroups()[j].equals(nodes[i].getShareGroups()[j])) {
                                    scheduleEditor.getShareGroups()[j] = null;
                                }
                                // cannot determine failOnError options for selected schedules
                                if (nodes[0].getFailOnError()[j] != nodes[i].getFailOnError()[j]) {
                                    scheduleEditor.getFailOnError()[j] = false;
                                }
                            }
                        }
                    }
                } else {
                    // Counts differ and at least one node has zero copies: only the retention
                    // array is offered, when it is identical everywhere, and every other
                    // destination is null.
                    if (minCopyCount == 0) {
                        scheduleEditor.setCopyDestinationOptions(
                                0,
                                null,
                                null,
                                isPropertySame(nodes, 17) ? nodes[0].getRetentions() : null,
                                null,
                                null);
                    } else {
                        // Counts differ and all are nonzero: the editor is seeded with
                        // minCopyCount copies from the node with the fewest. Example: counts 2, 1,
                        // 2 give minCopyCount 1 and nodeIndexForCopy 1, so the second node's
                        // arrays are used.
                        scheduleEditor.setCopyDestinationOptions(
                                minCopyCount,
                                nodes[nodeIndexForCopy].getStorageUnits(),
                                nodes[nodeIndexForCopy].getVolumePools(),
                                nodes[nodeIndexForCopy].getRetentions(),
                                nodes[nodeIndexForCopy].getShareGroups(),
                                nodes[nodeIndexForCopy].getFailOnError());
                        // Only the first minCopyCount slots, which every node has by its count,
                        // are compared. Each is checked against the first node rather than the
                        // seeding node, and a differing slot is blanked as in the equal-count
                        // branch.
                        for (int i = 1; i < nodes.length; i++) {
                            for (int j = 0; j < minCopyCount; j++) {
                                if (nodes[0].getStorageUnits()[j] != null && !nodes[0].getStorageUnits()[j].equals(nodes[i].getStorageUnits()[j])) {
                                    scheduleEditor.getStorageUnits()[j] = null;
                                }
                                if (!nodes[0].getVolumePools()[j].equals(nodes[i].getVolumePools()[j])) {
                                    scheduleEditor.getVolumePools()[j] = null;
                                }
                                if (nodes[0].getRetentions()[j] != nodes[i].getRetentions()[j]) {
                                    scheduleEditor.getRetentionLevels()[j] = -3;
                                }
                                if (!nodes[0].getShareGroups()[j].equals(nodes[i].getShareGroups()[j])) {
                                    scheduleEditor.getShareGroups()[j] = null;
                                }
                                // cannot determine failOnError options for selected schedules
                                if (nodes[0].getFailOnError()[j] != nodes[i].getFailOnError()[j]) {
                                    scheduleEditor.getFailOnError()[j] = false;
                                }
                            }
                        }
                    }
                }
                if (isPropertySame(nodes, 16)) {
                    scheduleEditor.setMPX(nodes[0].getMaxMPX());
                }
                // Runs after the MPX value whether or not the nodes agreed on it.
                scheduleEditor.setEnabledMPX();
                if (isPropertySame(nodes, 25)) {
                    // Start times and durations are copied as a pair; code 25 needs both arrays to
                    // match on every node.
                    scheduleEditor.setScheduleTimes(nodes[0].getStartTimes(), nodes[0].getDurations());
                }
                if (isPropertySame(nodes, 26)) {
                    scheduleEditor.setDaysOfWeek((short) 2, nodes[0].getDaysOfWeek((short) 2));
                }
                if (isPropertySame(nodes, 27)) {
                    scheduleEditor.setDaysOfMonth((short) 2, nodes[0].getDaysOfMonth((short) 2));
                }
                if (isPropertySame(nodes, 28)) {
                    scheduleEditor.setExcludeDates(nodes[0].getExcludeDates());
                }
                // Day key 1 and the include dates are filled only in calendar mode, read from the
                // editor's current flag. That flag was set above only if the nodes agreed on codes
                // 6 to 8; otherwise the editor's earlier state decides.
                if (scheduleEditor.isCalendarSelected()) {
                    if (isPropertySame(nodes, 29)) {
                        scheduleEditor.setDaysOfWeek((short) 1, nodes[0].getDaysOfWeek((short) 1));
                    }
                    if (isPropertySame(nodes, 30)) {
                        scheduleEditor.setDaysOfMonth((short) 1, nodes[0].getDaysOfMonth((short) 1));
                    }
                    if (isPropertySame(nodes, 31)) {
                        scheduleEditor.setIncludeDates(nodes[0].getIncludeDates());
                    }
                }
            } else {
                // isClassTypeSame is always false here, so the attribute panel is disabled and
                // only the name has been filled.
                scheduleEditor.setAttributesPanelEnabled(isClassTypeSame);
            }
            // Listeners are registered after all values are in place, on both the same-type and
            // mixed-type paths.
            scheduleEditor.registerListeners();
        }
    }

    /**
     * Returns true when every node matches nodes[0] on the attribute chosen by the code. Scalars
     * are compared with != and arrays with Arrays.equals, where two nulls count as equal but null
     * and non-null do not. Codes 8 to 10, 13 and 20, 14 and 21, 15 and 22, and 18 and 19 share a
     * test. A code with no case returns true, and so does a one-node array for every code.
     */
    private boolean isPropertySame(ScheduleNode nodes[], int propertyName) {
        switch (propertyName) {
            case 1:
                for (int i = 1; i < nodes.length; i++) {
                    // Names are compared through toString, the same value the editor shows as the
                    // schedule name.
                    if (!nodes[0].toString().equals(nodes[i].toString())) {
                        return false;
                    }
                }
                break;
            case 2:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].getScheduleType() != nodes[i].getScheduleType()) {
                        return false;
                    }
                }
                break;
            case 3:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].isSyntheticBackup() != nodes[i].isSyntheticBackup()) {
                        return false;
                    }
                }
                break;
            case 4:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].isChecksumValidation() != nodes[i].isChecksumValidation()) {
                        return false;
                    }
                }
                break;
            case 6:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].isCalendarSelected() != nodes[i].isCalendarSelected()) {
                        return false;
                    }
                }
                break;
            case 7:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].isRetryAfterRundayAllowed() != nodes[i].isRetryAfterRundayAllowed()) {
                        return false;
                    }
                }
                break;
            case 8:
            case 9:
            case 10:
                // Codes 8, 9 and 10 all reduce to this one frequency comparison.
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].getFrequency() != nodes[i].getFrequency()) {
                        return false;
                    }
                }
                break;
            case 11:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].isAfterEachBackupSessionSelected() != nodes[i].isAfterEachBackupSessionSelected()) {
                        return false;
                    }
                }
                break;
            case 12:
                // Unlike the other codes, this one scans every node and records side results for
                // the caller instead of returning at the first mismatch. Example: counts 3, 1, 2
                // start minCopyCount at 3, lower it to 1 at index 1, and leave it there since 2 is
                // not smaller; the result is false with minCopyCount 1 and nodeIndexForCopy 1.
                minCopyCount = nodes[0].getCopyCount();
                nodeIndexForCopy = 0;
                boolean flag = true;
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].getCopyCount() != nodes[i].getCopyCount()) {
                        // Only counts that differ from the first node's can lower the minimum;
                        // since the minimum starts at the first node's count, this still yields
                        // the smallest count overall.
                        if (minCopyCount > nodes[i].getCopyCount()) {
                            minCopyCount = nodes[i].getCopyCount();
                            nodeIndexForCopy = i;
                        }
                        flag = false;
                    }
                }
                return flag;
            case 13:
            case 20:
                for (int i = 1; i < nodes.length; i++) {
                    // Whole arrays are compared, so the same units in a different order, or arrays
                    // of different lengths, count as different.
                    if (!Arrays.equals(nodes[0].getStorageUnits(), nodes[i].getStorageUnits())) {
                        return false;
                    }
                }
                break;
            case 14:
            case 21:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getVolumePools(), nodes[i].getVolumePools())) {
                        return false;
                    }
                }
                break;
            case 15:
            case 22:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getShareGroups(), nodes[i].getShareGroups())) {
                        return false;
                    }
                }
                break;
            case 16:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].getMaxMPX() != nodes[i].getMaxMPX()) {
                        return false;
                    }
                }
                break;
            case 17:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getRetentions(), nodes[i].getRetentions())) {
                        return false;
                    }
                }
                break;
            case 18:
            case 19:
                for (int i = 1; i < nodes.length; i++) {
                    if (nodes[0].isDiskOnlyBackup() != nodes[i].isDiskOnlyBackup()) {
                        return false;
                    }
                }
                break;
            case 25:
                for (int i = 1; i < nodes.length; i++) {
                    // A difference in either the start times or the durations fails the node.
                    if (!Arrays.equals(nodes[0].getStartTimes(), nodes[i].getStartTimes())
                            || !Arrays.equals(nodes[0].getDurations(), nodes[i].getDurations())) {
                        return false;
                    }
                }
                break;
            case 26:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getDaysOfWeek((short) 2), nodes[i].getDaysOfWeek((short) 2))) {
                        return false;
                    }
                }
                break;
            case 27:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getDaysOfMonth((short) 2), nodes[i].getDaysOfMonth((short) 2))) {
                        return false;
                    }
                }
                break;
            case 28:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getExcludeDates(), nodes[i].getExcludeDates())) {
                        return false;
                    }
                }
                break;
            case 29:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getDaysOfWeek((short) 1), nodes[i].getDaysOfWeek((short) 1))) {
                        return false;
                    }
                }
                break;
            case 30:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getDaysOfMonth((short) 1), nodes[i].getDaysOfMonth((short) 1))) {
                        return false;
                    }
                }
                break;
            case 31:
                for (int i = 1; i < nodes.length; i++) {
                    if (!Arrays.equals(nodes[0].getIncludeDates(), nodes[i].getIncludeDates())) {
                        return false;
                    }
                }
                break;
        }
        // Reached by any code without a case and by every loop that found no mismatch.
        return true;
    }

    /**
     * Prepares the editor for one policy before a schedule is shown. In order, it sets the rules,
     * resets the editor, then sets the share-group provider, the class variables, the storage-unit
     * provider and the retention-level list.
     */
    void initializeScheduleEditor(
            ScheduleEditor scheduleEditor,
            ClassNode classNode,
            StorageUnitDataProvider listStorageUnits,
            BackupPoliciesView activeView,
            IShareGroupListProvider shareGroupListProvider) {
        // The cast throws ClassCastException if the node's resources are of any other type.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)classNode.getPolicyResources();
        scheduleEditor.setRules(policyResources.getPolicyAttributes());
        scheduleEditor.reset();
        scheduleEditor.setShareGroupListProvider(shareGroupListProvider);
        scheduleEditor.setClassVariables(classNode);
        // A null provider leaves whatever storage-unit provider the editor already had.
        if (listStorageUnits != null) {
            scheduleEditor.setStorageUnitProvider(listStorageUnits);
        }
        // The retention list is fetched for this policy's server name, using the active view's
        // argument supplier and message logger.
        scheduleEditor.setRetentionLevelList(BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(policyResources.getServerName(),
                activeView.getUIArgumentSupplier(), activeView.getMessageLogger(), true));
    }

    /**
     * Maps a ScheduleObject into a new ScheduleInfo that is always marked non-internal. Dates
     * become longs and day-of-week shorts become day-of-week values through BackupPoliciesUtil,
     * while day-of-month arrays pass through unchanged.
     */
    ScheduleInfo createScheduleInfo(ScheduleObject parameterObject) {
        ScheduleInfo scheduleInfo = new ScheduleInfo();
        scheduleInfo.setScheduleName(parameterObject.getScheduleName());
        scheduleInfo.setInternal(false);
        scheduleInfo.setScheduleType(parameterObject.getScheduleType());
        scheduleInfo.setSyntheticBackupEnabled(parameterObject.isSyntheticBackup());
        scheduleInfo.setChecksumValidationEnabled(parameterObject.isChecksumValidation());
        scheduleInfo.setDiskOnlyBackupEnabled(parameterObject.isDiskOnlyBackup());
        scheduleInfo.setRetentionLevels(parameterObject.getRetentionLevels());
        scheduleInfo.setFrequency(parameterObject.getFrequency());
        scheduleInfo.setStorageUnits(parameterObject.getStorageUnits());
        scheduleInfo.setShareGroups(parameterObject.getShareGroups());
        scheduleInfo.setVolumePools(parameterObject.getVolumePools());
        scheduleInfo.setCopyCount(parameterObject.getCopyCount());
        scheduleInfo.setFailOnError(parameterObject.getFailOnError());
        scheduleInfo.setMaxMediaMultiplexing(parameterObject.getMpx());
        scheduleInfo.setRule(parameterObject.getRule());
        // calendar information
        scheduleInfo.setCalendarSelected(parameterObject.isCalendarSelected());
        // Include and exclude dates go through the same converter, which
        // execAddOrChangeDSSUSchedule also uses.
        scheduleInfo.setExcludeDates(BackupPoliciesUtil.convertDateToLong(parameterObject.getExcludeDates()));
        scheduleInfo.setIncludeDates(BackupPoliciesUtil.convertDateToLong(parameterObject.getIncludeDates()));
        scheduleInfo.setDaysOfMonth((short) 1, parameterObject.getDaysOfMonth((short) 1));
        scheduleInfo.setDaysOfMonth((short) 2, parameterObject.getDaysOfMonth((short) 2));
        scheduleInfo.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertShortToDayOfWeek(parameterObject.getDaysOfWeek((short) 1)));
        scheduleInfo.setDaysOfWeek((short) 2,
                BackupPoliciesUtil.convertShortToDayOfWeek(parameterObject.getDaysOfWeek((short) 2)));
        scheduleInfo.setRetryAfterRundayAllowed(parameterObject.isRetryAfterRundayAllowed());
        scheduleInfo.setAfterEachBackupSession(parameterObject.isAfterEachBackupSession());
        scheduleInfo.setIsResidenceSS(parameterObject.isResSS());
        return scheduleInfo;
    }

    // save schedule for edit schedule
    void initScheduleNode(ScheduleEditor scheduleEditor, ScheduleNode scheduleNode) {
        // Multiple-change mode, set by the array overload of initializeScheduleEditor, writes back
        // only the options listed in the editor's tri-state map; the other branch copies every
        // editor value to the node.
        if (scheduleEditor.isMultipleChange()) {
            // Locals start from this node's own values, so options missing from the map keep the
            // node's settings. All of them are written back together after the loop.
            boolean isResidenceSS = scheduleNode.isResidenceSS();
            int copyCount = scheduleNode.getCopyCount();
            String storageUnits[] = scheduleNode.getStorageUnits();
            String volumePools[] = scheduleNode.getVolumePools();
            String shareGroups[] = scheduleNode.getShareGroups();
            int retentionLevels[] = scheduleNode.getRetentions();
            boolean failOnError[] = scheduleNode.getFailOnError();
            // If the editor has more copies than this node, the arrays grow to the editor's count
            // and the node's entries are copied in. New slots stay null, 0 or false, and the
            // residence flag is cleared. Example: node count 1 and editor count 3 give arrays of
            // length 3 with slot 0 taken from the node.
            if (copyCount < scheduleEditor.getCopyCount()) {
                copyCount = scheduleEditor.getCopyCount();
                storageUnits = new String[copyCount];
                volumePools = new String[copyCount];
                shareGroups = new String[copyCount];
                retentionLevels = new int[copyCount];
                failOnError = new boolean[copyCount];
                isResidenceSS = false;
                for (int j = 0; j < scheduleNode.getCopyCount(); j++) {
                    storageUnits[j] = scheduleNode.getStorageUnits()[j];
                    volumePools[j] = scheduleNode.getVolumePools()[j];
                    shareGroups[j] = scheduleNode.getShareGroups()[j];
                    retentionLevels[j] = scheduleNode.getRetentions()[j];
                    failOnError[j] = scheduleNode.getFailOnError()[j];
                }
            }
            // Each key is an option code in decimal text, and Integer.parseInt throws
            // NumberFormatException on any other key. The Boolean values are never read here.
            HashMap<String, Boolean> map = scheduleEditor.getTriStateValues();
            Set<Map.Entry<String, Boolean>> keyset = map.entrySet();
            Iterator<Map.Entry<String, Boolean>> i = keyset.iterator();
            int option = 1;
            while (i.hasNext()) {
                Map.Entry<String, Boolean> me = i.next();
                option = Integer.parseInt(me.getKey());
                // Codes 2 to 19 match those of isPropertySame. Codes 170 to 173, 200 to 203, 210
                // to 213, 220 to 223 and 240 to 243 each set one copy slot, named by the last
                // digit, and only when the editor's array is long enough. Codes with no case are
                // ignored.
                switch (option) {
                    case 2:
                        // A -3 type, left by a mixed selection, is not written, so each node keeps
                        // its own type.
                        if (scheduleEditor.getScheduleType() != -3) {
                            scheduleNode.setScheduleType(scheduleEditor.getScheduleType());
                        }
                        break;
                    case 3:
                        scheduleNode.setSyntheticBackup(scheduleEditor.isSyntheticBackup());
                        break;
                    case 4:
                        scheduleNode.setChecksumValidation(scheduleEditor.isChecksumValidation());
                        break;
                    case 6:
                        scheduleNode.setCalendarSelected(scheduleEditor.isCalendarSelected());
                        // The calendar, retry and frequency cases all write the frequency too, so
                        // it is updated if any one of them is reported.
                        scheduleNode.setFrequency(scheduleEditor.getFrequency());
                        break;
                    case 7:
                        scheduleNode.setRetryAfterRundayAllowed(scheduleEditor.isRetryAfterRundayAllowed());
                        scheduleNode.setFrequency(scheduleEditor.getFrequency());
                        break;
                    case 8:
                    case 9:
                    case 10:
                        scheduleNode.setFrequency(scheduleEditor.getFrequency());
                        scheduleNode.setCalendarSelected(scheduleEditor.isCalendarSelected());
                        scheduleNode.setRetryAfterRundayAllowed(scheduleEditor.isRetryAfterRundayAllowed());
                        break;
                    case 11:
                        scheduleNode.setAfterEachBackupSessionSelected(scheduleEditor.isAfterEachBackupSessionSelected());
                        break;
                    case 12:
                        // Replaces the local count and all five arrays with the editor's. Per-slot
                        // cases run after this one in the map's iteration order write into these
                        // arrays, and writes made before it are replaced; HashMap sets no
                        // iteration order.
                        copyCount = scheduleEditor.getCopyCount();
                        storageUnits = scheduleEditor.getStorageUnits();
                        volumePools = scheduleEditor.getVolumePools();
                        shareGroups = scheduleEditor.getShareGroups();
                        retentionLevels = scheduleEditor.getRetentionLevels();
                        failOnError = scheduleEditor.getFailOnError();
                        break;
                    case 13:
                    case 20:
                        // Codes 13 and 20 set only the first storage unit, and they also take the
                        // editor's residence flag.
                        storageUnits[0] = scheduleEditor.getStorageUnits()[0];
                        isResidenceSS = scheduleEditor.isResidenceSS();
                        break;
                    case 14:
                    case 21:
                        volumePools[0] = scheduleEditor.getVolumePools()[0];
                        break;
                    case 15:
                    case 22:
                        shareGroups[0] = scheduleEditor.getShareGroups()[0];
                        break;
                    case 16:
                        scheduleNode.setMaxMPX(scheduleEditor.getMPX());
                        break;
                    case 17:
                        // Code 17 applies a retention only when the editor holds exactly one level
                        // and that level is not -3.
                        if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length == 1) {
                            if (scheduleEditor.getRetentionLevels()[0] != -3) {
                                retentionLevels[0] = scheduleEditor.getRetentionLevels()[0];
                            }
                        }
                        break;
                    case 18:
                    case 19:
                        scheduleNode.setDiskOnlyBackup(scheduleEditor.isDiskOnlyBackup());
                        break;
                    case 200:
                        // Slot 0 of the storage units; the length check skips the write when the
                        // editor has no entry at that index.
                        if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 1) {
                            storageUnits[0] = scheduleEditor.getStorageUnits()[0];
                        }
                        break;
                    case 201:
                        if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 2) {
                            storageUnits[1] = scheduleEditor.getStorageUnits()[1];
                        }
                        break;
                    case 202:
                        if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 3) {
                            storageUnits[2] = scheduleEditor.getStorageUnits()[2];
                        }
                        break;
                    case 203:
                        if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 4) {
                            storageUnits[3] = scheduleEditor.getStorageUnits()[3];
                        }
                        break;
                    case 210:
                        if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 1) {
                            volumePools[0] = scheduleEditor.getVolumePools()[0];
                        }
                        break;
                    case 211:
                        if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 2) {
                            volumePools[1] = scheduleEditor.getVolumePools()[1];
                        }
                        break;
                    case 212:
                        if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 3) {
                            volumePools[2] = scheduleEditor.getVolumePools()[2];
                        }
                        break;
                    case 213:
                        if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 4) {
                            volumePools[3] = scheduleEditor.getVolumePools()[3];
                        }
                        break;
                    case 220:
                        if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 1) {
                            shareGroups[0] = scheduleEditor.getShareGroups()[0];
                        }
                        break;
                    case 221:
                        if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 2) {
                            shareGroups[1] = scheduleEditor.getShareGroups()[1];
                        }
                        break;
                    case 222:
                        if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 3) {
                            shareGroups[2] = scheduleEditor.getShareGroups()[2];
                        }
                        break;
                    case 223:
                        if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 4) {
                            shareGroups[3] = scheduleEditor.getShareGroups()[3];
                        }
                        break;
                    case 170:
                        if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 1) {
                            // As with code 17, -3 is never copied, so a mixed retention slot keeps
                            // each node's own level.
                            if (scheduleEditor.getRetentionLevels()[0] != -3) {
                                retentionLevels[0] = scheduleEditor.getRetentionLevels()[0];
                            }
                        }
                        break;
                    case 171:
                        if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 2) {
                            if (scheduleEditor.getRetentionLevels()[1] != -3) {
                                retentionLevels[1] = scheduleEditor.getRetentionLevels()[1];
                            }
                        }
                        break;
                    case 172:
                        if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 3) {
                            if (scheduleEditor.getRetentionLevels()[2] != -3) {
                                retentionLevels[2] = scheduleEditor.getRetentionLevels()[2];
                            }
                        }
                        break;
                    case 173:
                        if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 4) {
                            if (scheduleEditor.getRetentionLevels()[3] != -3) {
                                retentionLevels[3] = scheduleEditor.getRetentionLevels()[3];
                            }
                        }
                        break;
                    case 240:
                        if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 1) {
                            failOnError[0] = scheduleEditor.getFailOnError()[0];
                        }
                        break;
                    case 241:
                        if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 2) {
                            failOnError[1] = scheduleEditor.getFailOnError()[1];
                        }
                        break;
                    case 242:
                        if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 3) {
                            failOnError[2] = scheduleEditor.getFailOnError()[2];
                        }
                        break;
                    case 243:
                        if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 4) {
                            failOnError[3] = scheduleEditor.getFailOnError()[3];
                        }
                        break;
                }
            }
            // These writes run after the loop and store the local copy count and arrays, including
            // any that case 12 took from the editor inside the loop.
            scheduleNode.setCopyCount(copyCount);
            scheduleNode.setStorageUnits(storageUnits);
            scheduleNode.setIsResidenceSS(isResidenceSS);
            scheduleNode.setVolumePools(volumePools);
            scheduleNode.setShareGroups(shareGroups);
            scheduleNode.setRetentions(retentionLevels);
            scheduleNode.setFailOnError(failOnError);
            // Each date and day list is written only when the editor reports a change to it, so
            // unchanged lists keep each node's own values.
            if (scheduleEditor.haveExcludeDatesChanged()) {
                scheduleNode.setExcludeDates(scheduleEditor.getExcludeDates());
            }
            if (scheduleEditor.haveIncludeDatesChanged()) {
                scheduleNode.setIncludeDates(scheduleEditor.getIncludeDates());
            }
            if (scheduleEditor.haveDaysOfMonthChanged((short) 1)) {
                scheduleNode.setDaysOfMonth((short) 1, scheduleEditor.getDaysOfMonth((short) 1));
            }
            if (scheduleEditor.haveDaysOfMonthChanged((short) 2)) {
                scheduleNode.setDaysOfMonth((short) 2, scheduleEditor.getDaysOfMonth((short) 2));
            }
            if (scheduleEditor.haveDaysOfWeekChanged((short) 1)) {
                scheduleNode.setDaysOfWeek((short) 1, scheduleEditor.getDaysOfWeek((short) 1));
            }
            if (scheduleEditor.haveDaysOfWeekChanged((short) 2)) {
                scheduleNode.setDaysOfWeek((short) 2, scheduleEditor.getDaysOfWeek((short) 2));
            }
        } else {
            // Single-node branch: an editor type of -3 keeps the node's current type, and any
            // other value replaces it.
            if (scheduleEditor.getScheduleType() != -3) {
                scheduleNode.setScheduleType(scheduleEditor.getScheduleType());
            } else {
                scheduleNode.setScheduleType(scheduleNode.getScheduleType());
            }
            scheduleNode.setRetentions(scheduleEditor.getRetentionLevels());
            scheduleNode.setFrequency(scheduleEditor.getFrequency());
            scheduleNode.setFailOnError(scheduleEditor.getFailOnError());
            scheduleNode.setIsResidenceSS(scheduleEditor.isResidenceSS());
            scheduleNode.setStorageUnits(scheduleEditor.getStorageUnits());
            scheduleNode.setShareGroups(scheduleEditor.getShareGroups());
            scheduleNode.setVolumePools(scheduleEditor.getVolumePools());
            scheduleNode.setMaxMPX(scheduleEditor.getMPX());
            scheduleNode.setAfterEachBackupSessionSelected(scheduleEditor.isAfterEachBackupSessionSelected());
            scheduleNode.setCalendarSelected(scheduleEditor.isCalendarSelected());
            scheduleNode.setRetryAfterRundayAllowed(scheduleEditor.isRetryAfterRundayAllowed());
            // The shared private overload then writes the synthetic, checksum, disk-only, copy
            // count, date and day fields.
            createScheduleNode(scheduleNode, scheduleEditor);
        }
    }

    // save schedule for add new schedule
    ScheduleNode createScheduleNode(String scheduleName, ScheduleEditor scheduleEditor) {
        // Builds a fresh node for the add flow; the editor's schedule type is written as it
        // stands.
        ScheduleNode scheduleNode = new ScheduleNode(scheduleName);
        scheduleNode.setScheduleType(scheduleEditor.getScheduleType());
        scheduleNode.setRetentions(scheduleEditor.getRetentionLevels());
        scheduleNode.setFrequency(scheduleEditor.getFrequency());
        scheduleNode.setIsResidenceSS(scheduleEditor.isResidenceSS());
        scheduleNode.setStorageUnits(scheduleEditor.getStorageUnits());
        scheduleNode.setShareGroups(scheduleEditor.getShareGroups());
        scheduleNode.setVolumePools(scheduleEditor.getVolumePools());
        scheduleNode.setFailOnError(scheduleEditor.getFailOnError());
        scheduleNode.setMaxMPX(scheduleEditor.getMPX());
        scheduleNode.setCalendarSelected(scheduleEditor.isCalendarSelected());
        scheduleNode.setAfterEachBackupSessionSelected(scheduleEditor.isAfterEachBackupSessionSelected());
        scheduleNode.setRetryAfterRundayAllowed(scheduleEditor.isRetryAfterRundayAllowed());
        createScheduleNode(scheduleNode, scheduleEditor);
        return scheduleNode;
    }

    // copies the attributes shared by add and edit from the editor to the node
    private void createScheduleNode(ScheduleNode scheduleNode, ScheduleEditor scheduleEditor) {
        // Every value is taken from the editor as it stands, so a null array from the editor is
        // stored as null.
        scheduleNode.setSyntheticBackup(scheduleEditor.isSyntheticBackup());
        scheduleNode.setChecksumValidation(scheduleEditor.isChecksumValidation());
        scheduleNode.setDiskOnlyBackup(scheduleEditor.isDiskOnlyBackup());
        scheduleNode.setCopyCount(scheduleEditor.getCopyCount());
        scheduleNode.setExcludeDates(scheduleEditor.getExcludeDates());
        scheduleNode.setIncludeDates(scheduleEditor.getIncludeDates());
        scheduleNode.setDaysOfMonth((short) 1, scheduleEditor.getDaysOfMonth((short) 1));
        scheduleNode.setDaysOfWeek((short) 1, scheduleEditor.getDaysOfWeek((short) 1));
        scheduleNode.setDaysOfMonth((short) 2, scheduleEditor.getDaysOfMonth((short) 2));
        scheduleNode.setDaysOfWeek((short) 2, scheduleEditor.getDaysOfWeek((short) 2));
    }

    /**
     * Applies schedule attribute changes to a DSSU schedule node.
     */
    void applyDSSUScheduleAttributeChanges(
            ScheduleNode scheduleNode,
            long frequency,
            String storageUnits[],
            String volumePools[],
            int copyCount,
            boolean failOnError[],
            int duplicationPriority,
            String alternateReadServer,
            boolean calendarSelected,
            Date excludeDates[],
            Date includeDates[],
            int daysOfMonth[],
            int xdaysOfMonth[],
            short daysOfWeek[],
            short xdaysOfWeek[],
            boolean retryAfterRundayAllowed,
            String shareGroups[]) {
        // Writes each argument straight into the node with no checks; the node's schedule type and
        // MPX are not set here.
        scheduleNode.setFrequency(frequency);
        scheduleNode.setStorageUnits(storageUnits);
        scheduleNode.setVolumePools(volumePools);
        scheduleNode.setShareGroups(shareGroups);
        scheduleNode.setCopyCount(copyCount);
        scheduleNode.setFailOnError(failOnError);
        scheduleNode.setDuplicationPriority(duplicationPriority);
        scheduleNode.setAlternateReadServer(alternateReadServer);
        scheduleNode.setCalendarSelected(calendarSelected);
        scheduleNode.setExcludeDates(excludeDates);
        scheduleNode.setIncludeDates(includeDates);
        scheduleNode.setDaysOfMonth((short) 1, daysOfMonth);
        scheduleNode.setDaysOfMonth((short) 2, xdaysOfMonth);
        scheduleNode.setDaysOfWeek((short) 1, daysOfWeek);
        scheduleNode.setDaysOfWeek((short) 2, xdaysOfWeek);
        scheduleNode.setRetryAfterRundayAllowed(retryAfterRundayAllowed);
    }

    void execAddOrChangeDSSUSchedule(
            EditDSSUScheduleCommandI command,
            ScheduleNode changedNode,
            String serverName,
            String scheduleName,
            Subject subject,
            long frequency,
            String storageUnits[],
            String volumePools[],
            int copyCount,
            boolean failOnError[],
            int duplicationPriority,
            String alternateReadServer,
            ClassAttributeRule rule,
            boolean calendarSelected,
            Date excludeDates[],
            Date includeDates[],
            int daysOfMonth[],
            int xdaysOfMonth[],
            short daysOfWeek[],
            short xdaysOfWeek[],
            boolean retryAfterRundayAllowed,
            Command.ResultCallback commandCallback,
            String shareGroups[])
            throws ServerException {
        // Builds a ScheduleInfo from the arguments, hands it to the command and runs the command
        // as the given subject, with results going to the callback; a ServerException from the run
        // reaches the caller.
        command.setServerName(serverName);
        ScheduleInfo info = new ScheduleInfo();
        info.setScheduleName(scheduleName);
        info.setFrequency(frequency);
        info.setStorageUnits(storageUnits);
        info.setShareGroups(shareGroups);
        info.setVolumePools(volumePools);
        info.setCopyCount(copyCount);
        info.setFailOnError(failOnError);
        info.setDuplicationPriority(duplicationPriority);
        info.setAlternateReadServer(alternateReadServer);
        info.setRule(rule);
        // calendar information
        info.setCalendarSelected(calendarSelected);
        info.setExcludeDates(BackupPoliciesUtil.convertDateToLong(excludeDates));
        info.setIncludeDates(BackupPoliciesUtil.convertDateToLong(includeDates));
        info.setDaysOfMonth((short) 1, daysOfMonth);
        info.setDaysOfMonth((short) 2, xdaysOfMonth);
        info.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertShortToDayOfWeek(daysOfWeek));
        info.setDaysOfWeek((short) 2, BackupPoliciesUtil.convertShortToDayOfWeek(xdaysOfWeek));
        info.setRetryAfterRundayAllowed(retryAfterRundayAllowed);
        command.setScheduleInfo(info);
        command.execCommand(subject, commandCallback);
    }

    void execChangeDSSUScheduleWindow(
            ChangeDSSUScheduleWindowCommand command,
            String serverName,
            String scheduleName,
            Subject subject,
            long startTimes[],
            long durations[],
            Command.ResultCallback commandCallback)
            throws ServerException {
        // The window is set through the command's public fields before execution, and the start
        // times and durations are passed as given.
        command.serverName = serverName;
        command.scheduleName = scheduleName;
        command.startTimes = startTimes;
        command.durations = durations;
        command.execCommand(subject, commandCallback);
    }

    /**
     * Displays a dialog listing the given validation and exception messages, if there are any.
     */
    public void displayChangeScheduleErrorMessages(String[] validationMessages, String[] exceptionMessages, BackupPoliciesView activeView) {
        // Validation messages are wrapped with code 1 and exception messages with code 2,
        // validation first; either array may be null.
        Vector<Object> errors = new Vector<>();
        if (validationMessages != null) {
            for (String err : validationMessages) {
                errors.add(new PolicyScheduleUpdateError(1, err));
            }
        }
        if (exceptionMessages != null) {
            for (String err : exceptionMessages) {
                errors.add(new PolicyScheduleUpdateError(2, err));
            }
        }
        // No dialog appears when both arrays are null or empty.
        if (errors.size() > 0) {
            String title = LocalizedConstants.LBc_Change_Schedules_Error;
            String[] columnNameList = {LocalizedConstants.LBc_Schedule_name, LocalizedConstants.LBc_Warning_Error};
            Class[] columnClassList = {String.class, String.class};
            // The dialog is owned by the active view's frame and has two String columns, schedule
            // name and warning or error.
            new ErrorMessageListDialog(title, columnNameList, columnClassList, errors, activeView.getFrame()).display();
        }
    }
}

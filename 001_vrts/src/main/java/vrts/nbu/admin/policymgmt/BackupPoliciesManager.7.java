package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.Debug;

/**
 * Handles adding and changing backup policy schedules for the policy views. The schedule paths
 * stage changes in the policy resource's new, update and delete lists. They write those lists to
 * the server unless the active view is an EditClassDialog.
 */
public class BackupPoliciesManager extends BackupPolicyObject
						    implements BackupPolicyDialogConstants,
							       NBUConstants,
							       LocalizedString,
							       VolumePoolListProvider,
                    						       AttributesEditorAgent,
                    						       UniqueClientListProvider,
							       EventListener,
                                                               NBUHelpConstants,
							       PolicySnapshotMethodProvider,
                                                               OperationDelegate,
							       WizardCommandProxy {

	/**
	 * Command objects whose fields carry state between steps. The add command receives the server
	 * name, policy name and any error message and return code. The window command's start times
	 * and durations are read back after a window change succeeds.
	 */
	private AddScheduleCommand addSchedule = null;
	private ChangeScheduleWindowCommand changeScheduleWindow = null;


	/**
	 * One shared wait cursor, set on the schedule editor while a schedule is being built and
	 * saved.
	 */
	static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * Creates a new Schedule.
	 *
	 * @param scheduleName	the name of the new schedule.
	 * @param parentNode	the model node that the schedule is being added to.
	 * @param scheduleEditor	the GUI containing all of the details about the new schedule.
	 * @param activeView		the view that activated the add schedule action.
	 * @return	true if successful.
	 */
	private boolean addSchedule(String scheduleName, ScheduleCollection parentNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
		throws PortalException {
		boolean success = false;
		if (Debug.doDebug(16)) {
			debugPrintln(16, "addSchedule(): " + scheduleName + " to " + parentNode);
		}
		DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
		String serverName = policyResources.getServerName();
		String className = parentNode.getClassName();
		ClassNode classNode = parentNode.getClassNode();
		ClassAttributeRule rule = classNode.getRule();
		AttributesNode attributesNode = classNode.getAttributes();
		// Create the node.
		ScheduleNode node = PolicyScheduleHelper.INSTANCE.createScheduleNode(scheduleName, scheduleEditor);
		// Adding a schedule has up to three steps: add it, set its start windows, and if setting
		// the windows fails, delete it again. The result is true only when the schedule ends up
		// complete.
		if (execAddOrChangeSchedule(addSchedule, node,
			serverName, className, scheduleName,
			scheduleEditor, rule, activeView, attributesNode, policyResources, true, false)) {
			// When the policy's rule forbids window changes for this schedule type, the add alone
			// counts as success. A null rule never blocks the window step.
			if (rule != null && !rule.isChangeScheduleWindowAllowed(node.getScheduleType())) {
				addSchedule.doCleanup();
				success = true;
			} else if (execChangeScheduleWindow(serverName, className,
                                      scheduleName,scheduleEditor, activeView,
                                      attributesNode)) {
				// The windows the command actually applied are copied onto the node, so the cache
				// entry built below carries them.
				node.setStartWindows(changeScheduleWindow.startTimes,
						     changeScheduleWindow.durations);
				changeScheduleWindow.doCleanup();
				success = true;
			} else {
				// Setting the windows failed, so remove the schedule again
				try {
					// This is a compensating delete. A failure here is only logged, so the window
					// error reported next is still the one the user sees.
					execDeleteSchedule(serverName, className,
                                                           scheduleName, activeView, attributesNode);
				} catch (PortalException ex) {
					logThrowable(activeView, ex);
				}
				// The error comes from the window command, because that step failed, not the add.
				addScheduleError(changeScheduleWindow, scheduleEditor);
			}
            if (success) {
            // ...and cache.
            PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
            // The cache is touched only on full success, so a schedule rolled back above never
            // appears in it.
            updateScheduelCache(policy,node,policyResources);
        }
		} else {
			// The add command holds the message and return code set when the add failed.
			addScheduleError(addSchedule, scheduleEditor);
		}
		return success;
	}

    /**
     * Puts the node's schedule info into the policy portal's cache for the given policy.
     */
    private void updateScheduelCache(PolicyInfo policy,ScheduleNode node,DefaultPolicyResources policyResources) {
        // Update the policy cache...
        ScheduleInfo schedule = ((ScheduleNodeInfoModel)node.getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addScheduleToCache(policy,schedule);
    }


    /**
     * Creates a new Schedule info object and adds the schedule name (or old
     * schedule name) and new schedule info object to list of schedules to add
     * (or list of schedules to update).
     *
     * @param command The command object which calls this method.
     * @param changedNode The node being added or changed.
     * @param serverName The name of the server
     * @param className  The name of the class/policy
     * @param scheduleName  The new schedule name
     * @param scheduleEditor ScheduleEditor which is an GUI to get all the
     *                       information about the schedule.
     * @param rule ClassAttributeRule  which can be null.
     * @param activeView The view that activated the command.
     * @param attributesNode AttributesNode of the class/policy.
     * @param policyResource DefaultPolicyResources of the server.
     * @param isAdd Whether it's adding a new schedule or changing an schedule.
     * @param isNameChanged Whether schedule name is changing.
     * @return Whether the new schedule (or modified schedule) has been added.
     */
    private boolean execAddOrChangeSchedule(AddScheduleCommand command,
					     ScheduleNode changedNode,
					     String serverName,
					     String className,
					     String scheduleName,
					     ScheduleEditor scheduleEditor,
					     ClassAttributeRule rule,
					     BackupPoliciesView activeView,
					     AttributesNode attributesNode,
					     DefaultPolicyResources policyResource,
					     boolean isAdd,
                         boolean isNameChanged) {
        // Both the view cursor and the editor cursor are saved here and restored once the schedule
        // has been handled.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();
	    scheduleEditor.setCursor(WAIT_CURSOR);
        ScheduleObject scheduleObject = null;
        // In a multiple change, each value starts from the node's current schedule. Only the
        // fields the editor reports as changed are overwritten, so untouched fields keep their
        // values.
        if (scheduleEditor.isMultipleChange()) {
                        int scheduleType = changedNode.getScheduleType();
			            boolean isChecksumValidation = changedNode.isChecksumValidation();
                        boolean isSyntheticBackup = changedNode.isSyntheticBackup();
                	    boolean isCalendarSelected = changedNode.isCalendarSelected();
                        boolean isRetryAfterRundayAllowed = changedNode.isRetryAfterRundayAllowed();
                        long frequency = changedNode.getFrequency();
                	    boolean isAfterEachBackupSessionSelected = changedNode.isAfterEachBackupSessionSelected();
                        int copyCount = changedNode.getCopyCount();
                        String[] storageUnits = changedNode.getStorageUnits();
       		            String[] volumePools = changedNode.getVolumePools();
                        String[] shareGroups = changedNode.getShareGroups();
                        int mpx = changedNode.getMaxMPX();
                        int[] retentionLevels = changedNode.getRetentions();
                        boolean isDiskOnlyBackup = changedNode.isDiskOnlyBackup();
                        boolean isResidenceSS = changedNode.isResidenceSS();
		        boolean[] failOnError = changedNode.getFailOnError();
                        // When the editor asks for more copies than the node has, the per-copy
                        // arrays grow to the editor's count. Existing entries are copied over. For
                        // example, if the node has 2 copies and the editor has 4, indexes 0 and 1
                        // come from the node, and indexes 2 and 3 stay null, 0 or false until a
                        // keyed case fills them. The residence flag is reset to false in this
                        // case.
                        if (copyCount < scheduleEditor.getCopyCount()) {
                            copyCount = scheduleEditor.getCopyCount();
                            storageUnits = new String[copyCount];
                            volumePools = new String [copyCount];
                            shareGroups = new String [copyCount];
                            retentionLevels = new int[copyCount];
                        	failOnError = new boolean[copyCount];
                            isResidenceSS = false;
                            for (int j = 0; j < changedNode.getCopyCount(); j++) {
                                storageUnits[j] = changedNode.getStorageUnits()[j];
                                volumePools[j] = changedNode.getVolumePools()[j];
                                shareGroups[j] = changedNode.getShareGroups()[j];
                                retentionLevels[j] = changedNode.getRetentions()[j];
                                failOnError[j] = changedNode.getFailOnError()[j];
                            }
                        }
                        // Determine the multiplechangeable values
			            Date [] excludeDates = scheduleEditor.haveExcludeDatesChanged()?
							scheduleEditor.getExcludeDates() : changedNode.getExcludeDates();
			            Date [] includeDates = scheduleEditor.haveIncludeDatesChanged()?
							scheduleEditor.getIncludeDates() : changedNode.getIncludeDates();
			            // The short argument picks one of two day-of-month sets. Both sets are
			            // resolved the same way.
			            int [] daysOfMonth = scheduleEditor.haveDaysOfMonthChanged((short) 1)?
							scheduleEditor.getDaysOfMonth((short) 1) :
							changedNode.getDaysOfMonth((short) 1);
			            int [] xDaysOfMonth = scheduleEditor.haveDaysOfMonthChanged((short) 2)?
							scheduleEditor.getDaysOfMonth((short) 2) :
							changedNode.getDaysOfMonth((short) 2);
			            // Same rule for the two day-of-week sets.
			            short [] daysOfWeek = scheduleEditor.haveDaysOfWeekChanged((short) 1)?
							scheduleEditor.getDaysOfWeek((short) 1) :
							changedNode.getDaysOfWeek((short) 1);
			            short [] xDaysOfWeek = scheduleEditor.haveDaysOfWeekChanged((short) 2)?
							scheduleEditor.getDaysOfWeek((short) 2) :
							changedNode.getDaysOfWeek((short) 2);
                        // Iterate over tristatevalues map to determine the multiplechangeable values
                        HashMap<String, Boolean> map = scheduleEditor.getTriStateValues();
                        // Only the map keys are used, and the Boolean values are ignored. Every
                        // key must be a decimal number string, or parseInt throws
                        // NumberFormatException. HashMap gives no iteration order, so a case must
                        // give the same result whichever keys come before it.
                        Set         keyset    = map.entrySet();
                        Iterator    i         = keyset.iterator();
                    	int      	option = 1;
                        while (i.hasNext()) {
                            Map.Entry me = (Map.Entry)i.next();
                            option = Integer.parseInt((String)me.getKey());
                            // Keys in the hundreds address one copy each. 170–173 are the
                            // retention of copies 0–3, 200–203 storage units, 210–213 volume
                            // pools, 220–223 share groups and 240–243 fail-on-error. Each one
                            // writes a single index, and only if the editor's array reaches that
                            // index. Unknown keys fall through to default and change nothing.
                            switch(option){
                                case 2:
                                    // A schedule type of -3 from the editor is never applied, and
                                    // the node's type is kept.
                                    if (scheduleEditor.getScheduleType() != -3) {
                                        scheduleType = scheduleEditor.getScheduleType();
                                    }
                                    break;
                                // This key replaces the copy count and all per-copy arrays at once
                                // with the editor's values, rather than merging index by index.
                                case 12:
                                    copyCount = scheduleEditor.getCopyCount();
                                    storageUnits = scheduleEditor.getStorageUnits();
                                    volumePools = scheduleEditor.getVolumePools();
                                    shareGroups = scheduleEditor.getShareGroups();
                                    retentionLevels = scheduleEditor.getRetentionLevels();
        			        		failOnError = scheduleEditor.getFailOnError();
                                    break;
                                case 16:
                                    mpx = scheduleEditor.getMPX();
                                    break;
                                // This differs from key 170: it applies only when the editor holds
                                // exactly one retention level. Both skip a value of -3.
                                case 17:
                                    if (scheduleEditor.getRetentionLevels() != null &&
                        	   	        scheduleEditor.getRetentionLevels().length == 1 &&
                            		    scheduleEditor.getRetentionLevels()[0] != -3) {
                                        retentionLevels[0] = scheduleEditor.getRetentionLevels()[0];
                                    }
                                    break;
                                case 170:
                                    if (scheduleEditor.getRetentionLevels() != null &&
                        	   	        scheduleEditor.getRetentionLevels().length >= 1 &&
                            		    scheduleEditor.getRetentionLevels()[0] != -3) {
                                        retentionLevels[0] = scheduleEditor.getRetentionLevels()[0];
                                    }
                                    break;
                                case 171:
                                    if (scheduleEditor.getRetentionLevels() != null &&
                        	   	        scheduleEditor.getRetentionLevels().length >= 2 &&
                            		    scheduleEditor.getRetentionLevels()[1] != -3) {
                                        retentionLevels[1] = scheduleEditor.getRetentionLevels()[1];
                                    }
                                    break;
                                case 172:
                                    if (scheduleEditor.getRetentionLevels() != null && (scheduleEditor.getRetentionLevels().length >= 3)
                                        && scheduleEditor.getRetentionLevels()[2] != -3) {
                                        retentionLevels[2] = scheduleEditor
                                                .getRetentionLevels()[2];
                                    }
                                    break;
                                case 173:
                                    if (scheduleEditor.getRetentionLevels() != null && (scheduleEditor.getRetentionLevels().length >= 4)
                                        && scheduleEditor.getRetentionLevels()[3] != -3) {
                                        retentionLevels[3] = scheduleEditor
                                                .getRetentionLevels()[3];
                                    }
                                    break;
                                // Keys 18 and 19 both set the same disk-only flag.
                                case 18:
                                case 19:
                                    isDiskOnlyBackup = scheduleEditor.isDiskOnlyBackup();
                                    break;
                                case 4:
		                            isChecksumValidation = scheduleEditor.isChecksumValidation();
                                    break;
                                case 3:
                                    isSyntheticBackup = scheduleEditor.isSyntheticBackup();
                                    break;
                                case 6:
                                    isCalendarSelected = scheduleEditor.isCalendarSelected();
                                    frequency = scheduleEditor.getFrequency();
                                    break;
                                // Frequency is taken again alongside the calendar and retry flags,
                                // so they always come from the same editor state.
                                case 7:
                                    isRetryAfterRundayAllowed = scheduleEditor.isRetryAfterRundayAllowed();
                                    frequency = scheduleEditor.getFrequency();
                                    break;
                                case 8:
                                case 9:
                                case 10:
                                    frequency = scheduleEditor.getFrequency();
                                    isCalendarSelected = scheduleEditor.isCalendarSelected();
                                    isRetryAfterRundayAllowed = scheduleEditor.isRetryAfterRundayAllowed();
                                    break;
                                case 11:
                                    isAfterEachBackupSessionSelected = scheduleEditor.isAfterEachBackupSessionSelected();
                                    break;
                                case 13:
                                case 20:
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
                                case 240:
            		                    if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 1)) {
                                        failOnError[0] = scheduleEditor.getFailOnError()[0];
            		                    }
                                    break;
                                case 241:
            		                if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 2)) {
                                        failOnError[1] = scheduleEditor.getFailOnError()[1];
            		                }
                                    break;
                                case 242:
            		                if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 3)) {
                                        failOnError[2] = scheduleEditor.getFailOnError()[2];
            		                }
                                    break;
                                case 243:
            		                if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 4)) {
                                        failOnError[3] = scheduleEditor.getFailOnError()[3];
            		                }
                                    break;
                                case 200:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 1)) {
                                        storageUnits[0] = scheduleEditor.getStorageUnits()[0];
                                    }
                                    break;
                                case 201:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 2)) {
                                        storageUnits[1] = scheduleEditor.getStorageUnits()[1];
                                    }
                                    break;
                                case 202:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 3)) {
                                        storageUnits[2] = scheduleEditor.getStorageUnits()[2];
                                    }
                                    break;
                                case 203:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 4)) {
                                        storageUnits[3] = scheduleEditor.getStorageUnits()[3];
                                    }
                                    break;
                                case 210:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 1)) {
                                        volumePools[0] = scheduleEditor.getVolumePools()[0];
                                    }
                                    break;
                                case 211:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 2)) {
                                        volumePools[1] = scheduleEditor.getVolumePools()[1];
                                    }
                                    break;
                                case 212:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 3)) {
                                        volumePools[2] = scheduleEditor.getVolumePools()[2];
                                    }
                                    break;
                                case 213:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 4)) {
                                        volumePools[3] = scheduleEditor.getVolumePools()[3];
                                    }
                                    break;
                                case 220:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 1)) {
                                        shareGroups[0] = scheduleEditor.getShareGroups()[0];
                                    }
                                    break;
                                case 221:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 2)) {
                                        shareGroups[1] = scheduleEditor.getShareGroups()[1];
                                    }
                                    break;
                                case 222:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 3)) {
                                        shareGroups[2] = scheduleEditor.getShareGroups()[2];
                                    }
                                    break;
                        		case 223:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 4)) {
                                        shareGroups[3] = scheduleEditor.getShareGroups()[3];
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The object is built from the merged values, so fields not marked as
                        // changed keep the node's settings.
                        scheduleObject = new ScheduleObject(command, changedNode,serverName,
                                className,scheduleName,
                                scheduleType, isSyntheticBackup, isChecksumValidation, isDiskOnlyBackup,
                                retentionLevels,frequency,
                        		storageUnits,volumePools,copyCount,failOnError,
         		                mpx, rule,isCalendarSelected,excludeDates,
                                includeDates, daysOfMonth, xDaysOfMonth,
                                daysOfWeek, xDaysOfWeek, isRetryAfterRundayAllowed, isAfterEachBackupSessionSelected,
                                isResidenceSS, shareGroups, activeView, attributesNode);
        } else {
            // In a single change, every value comes straight from the editor.
            scheduleObject = new ScheduleObject(command, changedNode, serverName,
                    className, scheduleName, scheduleEditor.getScheduleType(), scheduleEditor.isSyntheticBackup(),
                    scheduleEditor.isChecksumValidation(), scheduleEditor.isDiskOnlyBackup(),
                    scheduleEditor.getRetentionLevels(), scheduleEditor.getFrequency(),
                            scheduleEditor.getStorageUnits(), scheduleEditor.getVolumePools(),
                            scheduleEditor.getCopyCount(),scheduleEditor.getFailOnError(),
                            scheduleEditor.getMPX(), rule, scheduleEditor.isCalendarSelected(),
                    scheduleEditor.getExcludeDates(),scheduleEditor.getIncludeDates(),
                    scheduleEditor.getDaysOfMonth((short) 1),
                    scheduleEditor.getDaysOfMonth((short) 2),
                    scheduleEditor.getDaysOfWeek((short) 1),
                    scheduleEditor.getDaysOfWeek((short) 2),
                    scheduleEditor.isRetryAfterRundayAllowed(), scheduleEditor.isAfterEachBackupSessionSelected(),
                    scheduleEditor.isResidenceSS(), scheduleEditor.getShareGroups(), activeView, attributesNode);

        }
        // The overload below stages the change, and may also write it to the server.
        boolean success = execAddOrChangeSchedule(scheduleObject,policyResource, isAdd, isNameChanged);
	    scheduleEditor.setCursor(saveDialogCursor);
	    setCursor(activeView, saveCursor);
        return success;
    }

    /**
     * Creates a new Schedule info object and adds the schedule name (or old
     * schedule name) and new schedule info object to list of schedules to add
     * (or list of schedules to update).
     *
     * @param parameterObject parameter object
     * @return Whether the new schedule (or modified schedule) has been added.
     */
    public boolean execAddOrChangeSchedule (ScheduleObject parameterObject,
                                            DefaultPolicyResources policyResource,
                                            boolean isAdd,
                                            boolean isNameChanged) {
        // Stays true unless a server write throws. The command returned by getCommand must be an
        // AddScheduleCommand, or the cast throws ClassCastException.
        boolean success = true;
        ((AddScheduleCommand)
                parameterObject.getCommand()).serverName = parameterObject.getServerName();
        parameterObject.getCommand().className = parameterObject.getPolicyName();
        // Create the schedule info.
        ScheduleInfo newScheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(parameterObject);
        AttributesNode attributesNode = parameterObject.getAttributesNode();
        PolicyInfo policyInfo =
                ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
        // On a rename, the old schedule info is cloned from the node before anything is staged.
        // The delete list therefore holds the schedule under its old name, separate from the new
        // info.
        if (isNameChanged) {
            ScheduleInfo oldScheduleInfo =(ScheduleInfo)
                    ((ScheduleNodeInfoModel) parameterObject.getChangedNode().getModel()).getInfo().clone();
            BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResource,policyInfo, oldScheduleInfo);
        }
        // New schedules go to the new list and edits go to the update list. A renamed schedule
        // appears in both the delete list and one of these.
        if (isAdd) {
            BackupPolicyManagerHelper.INSTANCE.addScheduleToNewList(policyResource,policyInfo, newScheduleInfo);
        } else {
            BackupPolicyManagerHelper.INSTANCE.addScheduleToUpdateList(policyResource,policyInfo, newScheduleInfo);
        }
	    // With an EditClassDialog as the active view, the change is only staged and true is
	    // returned. No server write happens here.
	    if (parameterObject.getActiveView() instanceof EditClassDialog) {
	        return success;
	    }

        // On a rename, the new or updated schedule is written before the old one is deleted. A
        // failure between the two steps leaves the old one in place rather than losing both.
        try {
            if (isAdd) {
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDB(policyResource, attributesNode);
            } else {
                BackupPolicyManagerHelper.INSTANCE.updateScheduleToDB(policyResource, attributesNode);
            }
            // If the name was changed, go ahead and finish the edit
            if (isNameChanged) {
                BackupPolicyManagerHelper.INSTANCE.deleteScheduleToDB(policyResource, attributesNode);
            }
            // Update this generation
            if (success) {
                // The node takes the policy's current generation after the write, so the next
                // change starts from the generation the server now has.
                attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
            }
        } catch (PortalException ex) {
            if (parameterObject.getCommand() != null) {
                parameterObject.getCommand().commandErrorMessage = ex.getLocalizedMessage();
                parameterObject.getCommand().returnCode = ex.getStatusCode();
            }
            success = false;
        }
        return success;
    }

    
    /**
     * Adds new schedule to an existing policy.
     *
     * @param parameterObject schedule object
     * @param policyResource the policy resource to working with.
     * @param policy the actual policy instance to work with.
     * @return <code>true</code> if adding schedule was successful,
     *         <code>false</code> otherwise.
     */
    @Override
    public boolean execAddOrChangeSchedule(ScheduleObject parameterObject, DefaultPolicyResources policyResource,
					    PolicyInfo policy) {
	    // Creates the schedule directly through the policy portal, with no staging lists. The
	    // attributes node may be null. Generation handling is skipped when it is.
	    boolean success = true;
	    ((AddScheduleCommand)
                parameterObject.getCommand()).serverName = parameterObject.getServerName();
	    if (parameterObject.getAttributesNode() != null) {
	        // The command carries the node's generation from before the create.
	        parameterObject.getCommand().setGeneration(parameterObject.getAttributesNode().getGeneration());
	    }
	    parameterObject.getCommand().className = parameterObject.getPolicyName();
	    // Create the schedule info.
	    ScheduleInfo scheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(parameterObject);

        try {
            // Success is set to false only if this call throws.
            getPolicyPortal(policyResource).createSchedule(policy, scheduleInfo);
        } catch (PortalException e) {
            success = false;
            parameterObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
            parameterObject.getCommand().returnCode = e.getStatusCode();
		}

        if (success && parameterObject.getAttributesNode() != null) {
            // After a successful create, the node takes the policy's new generation, so later
            // edits go out with the current one.
            parameterObject.getAttributesNode().setGeneration(policy.getAttributes().getGeneration());
        }

        // The schedule event is fired only after the server create succeeds, so listeners never
        // see a schedule that failed to save.
        if (success) {
            // Fire the policy event
            PolicyDelegate portal = (PolicyDelegate)PortalControl.getServerPortal(
                    policyResource.getSubject(), policyResource.getServerName())
                                                        .getPolicyDelegate();

            // The delegate's addSchedule returns the policies that are passed on to the event.
            PolicyInfo[] policies =
                    portal.addSchedule(policy, scheduleInfo);
            portal.fireScheduleEvent (
                    new PolicyModelScheduleEvent(this, policies, policy,
                            scheduleInfo, 1, false));
		}

        return success;
	}
}

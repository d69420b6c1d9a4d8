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
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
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
 * Applies schedule edits from the dialogs to policy data. Edits are either queued in the portal
 * resources or written to the server through the portal.
 */
public class BackupPoliciesManager extends BackupPolicyObject
			implements BackupPolicyDialogConstants, NBUConstants,
			LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, 
				EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Builds a ScheduleObject from the editor and runs the add or change with the wait cursor
     * shown. In multiple-change mode only properties named in the editor's tri-state map take the
     * dialog value. All other properties keep the value of changedNode.
     */
    private boolean execAddOrChangeSchedule(final AddScheduleCommand command,
		                                    final ScheduleNode changedNode, final String serverName, final String className,
					final String scheduleName, final ScheduleEditor scheduleEditor, final ClassAttributeRule rule,
					final BackupPoliciesView activeView, final AttributesNode parentNode, final DefaultPolicyResources portalData,
					boolean add, boolean isNameChanged) {
        // show beach ball
        Cursor saveCursor = setWaitCursor(activeView);
        // Both the view and the dialog cursors are saved here. Both are restored after the call
        // returns.
        Cursor saveDialogCursor = scheduleEditor.getCursor();
        scheduleEditor.setCursor(WAIT_CURSOR);

	ScheduleObject so = null;
	// Start from every value of the existing node. The switch below overwrites only the properties
	// the dialog marks as set.
	if(scheduleEditor.isMultipleChange()) {
		// Preserve values not covered by the Schedule Dialog
		int scheduleType = changedNode.getScheduleType();
		boolean isChecksumValidation = changedNode.isChecksumValidation();
		boolean isSyntheticBackup = changedNode.isSyntheticBackup();
		boolean isCalendarSelected = changedNode.isCalendarSelected();
		boolean isRetryAfterRundayAllowed = changedNode.isRetryAfterRundayAllowed();
		long   freq = changedNode.getFrequency();
		boolean isAfterEachBackupSessionSelected = changedNode.isAfterEachBackupSessionSelected();
		int    copyCount = changedNode.getCopyCount();
		String storageUnits[] = changedNode.getStorageUnits();
		String volumePools[] = changedNode.getVolumePools();
		String shareGroups[] = changedNode.getShareGroups();
		int    maxMPX = changedNode.getMaxMPX();
		int retentionLevels[] = changedNode.getRetentions();
		boolean isDiskOnlyBackup = changedNode.isDiskOnlyBackup();
		boolean isResidenceSS = changedNode.isResidenceSS();
        	boolean failOnError[] = changedNode.getFailOnError();

		// If the dialog asks for more copies, the per-copy arrays are grown to the new count.
		// Existing copies are kept and the added slots start as null, 0 or false. For example,
		// going from 2 to 3 copies keeps indexes 0 and 1 and leaves index 2 empty. Residence is
		// reset to false when the arrays grow.
		if(copyCount < scheduleEditor.getCopyCount() ) {		// shared property --> if the dialog's copy count is greater than the original copy count
			copyCount = scheduleEditor.getCopyCount();
			storageUnits = new String[copyCount];
			volumePools = new String[copyCount];
			shareGroups = new String[copyCount];
			retentionLevels = new int[copyCount];
			failOnError = new boolean [copyCount];
			isResidenceSS = false;
			for(int i=0;i< changedNode.getCopyCount();i++) {
				storageUnits[i] = changedNode.getStorageUnits()[i];
				volumePools[i] = changedNode.getVolumePools()[i];
				shareGroups[i] = changedNode.getShareGroups()[i];
				retentionLevels[i] = changedNode.getRetentions()[i];
                failOnError[i] = changedNode.getFailOnError()[i];
            }			
		}

		// Each date and day list comes from the editor only if the editor reports it changed.
		// Otherwise the node's list is kept.
		Date excludeDates[] = scheduleEditor.haveExcludeDatesChanged() ? scheduleEditor.getExcludeDates() : changedNode.getExcludeDates();
		Date includeDates[] = scheduleEditor.haveIncludeDatesChanged() ? scheduleEditor.getIncludeDates() : changedNode.getIncludeDates();
		// Selector 1 fills dom and dow, and selector 2 fills xdom and xwdow.
		int dom[]=scheduleEditor.haveDaysOfMonthChanged((short)1)?scheduleEditor.getDaysOfMonth((short)1):changedNode.getDaysOfMonth((short)1);
		int xdom[]=scheduleEditor.haveDaysOfMonthChanged((short)2)?scheduleEditor.getDaysOfMonth((short)2):changedNode.getDaysOfMonth((short)2);
		short dow[] = scheduleEditor.haveDaysOfWeekChanged((short)1) ? scheduleEditor.getDaysOfWeek((short)1) : changedNode.getDaysOfWeek((short)1);
		short xwdow[] = scheduleEditor.haveDaysOfWeekChanged((short)2) ? scheduleEditor.getDaysOfWeek((short)2) : changedNode.getDaysOfWeek((short)2);

		HashMap<String, Boolean> triStatevalues = scheduleEditor.getTriStateValues();
		// The map is a HashMap, so entries arrive in no fixed key order. Case 12 replaces whole
		// arrays, so any per-index entry applied before it is overwritten.
		Set keyset = triStatevalues.entrySet();
		Iterator i = keyset.iterator();

		int key = 1;
		while(i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			// Keys must be decimal integer strings. Any other key throws NumberFormatException.
			key = Integer.parseInt( (String) me.getKey());

			// if no Third State then set value of Schedule property to Schedule Dialog value
			switch(key) {	
			// An editor schedule type of -3 is never copied, so the node's type stays.
			case 2: if (scheduleEditor.getScheduleType() != -3) { scheduleType = scheduleEditor.getScheduleType(); } continue;
			case 3: isSyntheticBackup = scheduleEditor.isSyntheticBackup( );continue;    
			case 4: isChecksumValidation = scheduleEditor.isChecksumValidation(); continue;  
			// Cases 6 through 10 also take the editor's frequency, so frequency and calendar
			// settings are applied together.
			case 6: isCalendarSelected = scheduleEditor.isCalendarSelected(); freq=scheduleEditor.getFrequency();continue;  
			case 7: isRetryAfterRundayAllowed = scheduleEditor.isRetryAfterRundayAllowed();freq=scheduleEditor.getFrequency();continue;  
			case 8:case 9:case 10:freq=scheduleEditor.getFrequency();isCalendarSelected = scheduleEditor.isCalendarSelected();isRetryAfterRundayAllowed= scheduleEditor.isRetryAfterRundayAllowed();continue;  
			case 11:isAfterEachBackupSessionSelected = scheduleEditor.isAfterEachBackupSessionSelected();  continue;
			// Case 12 takes the copy count and all per-copy arrays from the editor as one unit.
			// This keeps their lengths consistent with copyCount.
			case 12: copyCount = scheduleEditor.getCopyCount(); 
			storageUnits = scheduleEditor.getStorageUnits(); 
			volumePools = scheduleEditor.getVolumePools(); 
			shareGroups = scheduleEditor.getShareGroups();
			retentionLevels=scheduleEditor.getRetentionLevels(); 
            failOnError = scheduleEditor.getFailOnError();
			continue; 
			// Only copy 0 is changed here. Residence travels with the storage unit.
			case 13:case 20:storageUnits[0]=scheduleEditor.getStorageUnits()[0];isResidenceSS = scheduleEditor.isResidenceSS();continue; 
			case 14:case 21:volumePools[0]=scheduleEditor.getVolumePools()[0];continue;      
			case 15:case 22:shareGroups[0]=scheduleEditor.getShareGroups()[0];continue;       
			case 16:maxMPX=scheduleEditor.getMPX();continue;           
			// Unlike case 170, this case applies only when the editor holds exactly one retention
			// level, and never when that level is -3.
			case 17:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length == 1 && scheduleEditor.getRetentionLevels()[0] != -3) { retentionLevels[0] = scheduleEditor.getRetentionLevels()[0]; } continue;      
			case 18:case 19:isDiskOnlyBackup = scheduleEditor.isDiskOnlyBackup();continue; 

			// retentionLevels[] - 170 to 173
			case 170:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 1 && scheduleEditor.getRetentionLevels()[0] != -3) { retentionLevels[0] = scheduleEditor.getRetentionLevels()[0]; } continue;
			case 171:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 2 && scheduleEditor.getRetentionLevels()[1] != -3) { retentionLevels[1] = scheduleEditor.getRetentionLevels()[1]; } continue;
			case 172:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 3 && scheduleEditor.getRetentionLevels()[2] != -3) { retentionLevels[2] = scheduleEditor.getRetentionLevels()[2]; } continue;
			case 173:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 4 && scheduleEditor.getRetentionLevels()[3] != -3) { retentionLevels[3] = scheduleEditor.getRetentionLevels()[3]; } continue;

			// storageUnits[] - 200 to 203
			case 200:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 1) { storageUnits[0] = scheduleEditor.getStorageUnits()[0]; } continue;
			case 201:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 2) { storageUnits[1] = scheduleEditor.getStorageUnits()[1]; } continue;
			case 202:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 3) { storageUnits[2] = scheduleEditor.getStorageUnits()[2]; } continue;
			case 203:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 4) { storageUnits[3] = scheduleEditor.getStorageUnits()[3]; } continue;

			// volumePools[] - 210 to 213
			case 210:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 1) { volumePools[0] = scheduleEditor.getVolumePools()[0]; } continue;
			case 211:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 2) { volumePools[1] = scheduleEditor.getVolumePools()[1]; } continue;
			case 212:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 3) { volumePools[2] = scheduleEditor.getVolumePools()[2]; } continue;
			case 213:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 4) { volumePools[3] = scheduleEditor.getVolumePools()[3]; } continue;

			// shareGroups[] - 220 to 223
			case 220:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 1) { shareGroups[0] = scheduleEditor.getShareGroups()[0]; } continue;
			case 221:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 2) { shareGroups[1] = scheduleEditor.getShareGroups()[1]; } continue;
			case 222:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 3) { shareGroups[2] = scheduleEditor.getShareGroups()[2]; } continue;
			case 223:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 4) { shareGroups[3] = scheduleEditor.getShareGroups()[3]; } continue;

            // failOnError[] - 240 to 243
			case 240:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 1) { failOnError[0] = scheduleEditor.getFailOnError()[0]; } continue;
			case 241:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 2) { failOnError[1] = scheduleEditor.getFailOnError()[1]; } continue;
			case 242:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 3) { failOnError[2] = scheduleEditor.getFailOnError()[2]; } continue;
			case 243:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 4) { failOnError[3] = scheduleEditor.getFailOnError()[3]; } continue;
			// Unknown keys are ignored.
			default: continue;
		}
		}

		so = new ScheduleObject(command, changedNode, serverName,
						className, scheduleName, scheduleType,
						isSyntheticBackup, isChecksumValidation, isDiskOnlyBackup,
						retentionLevels, freq, storageUnits,
						volumePools, copyCount, failOnError, maxMPX,
						rule, isCalendarSelected, excludeDates, includeDates, 
						dom, xdom, dow, xwdow, isRetryAfterRundayAllowed,
						isAfterEachBackupSessionSelected, isResidenceSS, shareGroups,
						activeView, parentNode);
	}
	else {
            // For a single schedule, every property is taken from the editor as is.
            so = new ScheduleObject(command, changedNode, serverName,
                                        className, scheduleName, scheduleEditor.getScheduleType(),
                                        scheduleEditor.isSyntheticBackup(),
				      scheduleEditor.isChecksumValidation(), scheduleEditor.isDiskOnlyBackup(),
				      scheduleEditor.getRetentionLevels(), scheduleEditor.getFrequency(), 
				      scheduleEditor.getStorageUnits(),
				      scheduleEditor.getVolumePools(), scheduleEditor.getCopyCount(), 
				      scheduleEditor.getFailOnError(), scheduleEditor.getMPX(), rule,
				      scheduleEditor.isCalendarSelected(), scheduleEditor.getExcludeDates(),
				      scheduleEditor.getIncludeDates(), scheduleEditor.getDaysOfMonth((short)1),
				      scheduleEditor.getDaysOfMonth((short)2), scheduleEditor.getDaysOfWeek((short)1),
				      scheduleEditor.getDaysOfWeek((short)2), scheduleEditor.isRetryAfterRundayAllowed(),
				      scheduleEditor.isAfterEachBackupSessionSelected(),
				      scheduleEditor.isResidenceSS(), scheduleEditor.getShareGroups(),
				      activeView, parentNode);
	}

        // The cursors are restored only after this returns normally.
        boolean rc = execAddOrChangeSchedule(so, portalData, add, isNameChanged);

        // restore cursors
        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return rc;
    }
   
    /**
     * Queues the add or update in portalData and, for a rename, queues a delete of the old
     * schedule. Unless the view is an EditClassDialog, the queued changes are then written to the
     * DB. The command must be an AddScheduleCommand.
     */
    public boolean execAddOrChangeSchedule(final ScheduleObject scheduleObject, final  DefaultPolicyResources portalData, boolean add, boolean isNameChanged) {
        boolean         rc = true;

        ((AddScheduleCommand) scheduleObject.getCommand()).serverName = scheduleObject.getServerName();
        scheduleObject.getCommand().className   = scheduleObject.getPolicyName();

        // Create ScheduleInfo object from schedule object
        ScheduleInfo scheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(scheduleObject);

        AttributesNode attributesNode = scheduleObject.getAttributesNode();
        PolicyInfo     policyInfo = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
        
        /*if the schedule name has been modified, add the old schedule to the delete list*/
        if (isNameChanged) {        
	        // The old info is cloned before anything else changes. This way the delete entry keeps
	        // the old schedule name.
	        ScheduleNodeInfoModel model = (ScheduleNodeInfoModel) scheduleObject.getChangedNode().getModel();
	        ScheduleInfo oldScheduleInfo = (ScheduleInfo)model.getInfo().clone();
			BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(portalData, policyInfo, oldScheduleInfo);            	        
        }
        
        if (add) {
			BackupPolicyManagerHelper.INSTANCE.addScheduleToNewList(portalData, policyInfo, scheduleInfo);            	        
        } else {
			BackupPolicyManagerHelper.INSTANCE.addScheduleToUpdateList(portalData, policyInfo, scheduleInfo);            	        
        }
        
        /*changes made from the edit policy dialog are only recorded here, not yet saved to the DB*/
        if (scheduleObject.getActiveView() instanceof EditClassDialog) {        	
        	return rc;
        }
        
        try {         
            if (add) {
            	// The new or updated schedule is written before the old name is deleted. If the
            	// delete fails, both schedules can exist on the server.
            	BackupPolicyManagerHelper.INSTANCE.addScheduleToDB(portalData, attributesNode);
        	} else {
    			BackupPolicyManagerHelper.INSTANCE.updateScheduleToDB(portalData, attributesNode);
        	}
            if (isNameChanged) {
            	BackupPolicyManagerHelper.INSTANCE.deleteScheduleToDB(portalData, attributesNode);
            }

            // rc is still true here, so after the writes succeed the node always takes the
            // policy's generation.
            if (rc) {
                                // update the generation
                 attributesNode.setGeneration(policyInfo.getAttributes()
							.getGeneration());
            }
        } catch (PortalException e) {
            if (scheduleObject.getCommand() != null) {
                scheduleObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
                scheduleObject.getCommand().returnCode          = e.getStatusCode();
            }

            rc = false;
        }

        return rc;
    }
    
    /**
     * Creates one schedule directly through the policy portal, with no queueing in portalData.
     */
    @Override
    public boolean execAddOrChangeSchedule(ScheduleObject scheduleObject, DefaultPolicyResources portalData, PolicyInfo policyInfo) {
    	boolean rc = true;
    	((AddScheduleCommand)scheduleObject.getCommand()).serverName =
                scheduleObject.getServerName();
            
	// The node's generation is sent with the command when a node is present.
	if (scheduleObject.getAttributesNode() != null) {
            scheduleObject.getCommand()
			.setGeneration(scheduleObject.getAttributesNode().getGeneration());
            }
        
        scheduleObject.getCommand().className   = scheduleObject.getPolicyName();
        

    	// Create ScheduleInfo object from schedule object
        ScheduleInfo scheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(scheduleObject);
         
    	try {    		
    		getPolicyPortal(portalData).createSchedule(policyInfo, scheduleInfo);
    	} catch (PortalException e) 
    	{
    		// On failure the command is dereferenced without a null check. It must therefore be
    		// non-null.
    		rc = false;
            scheduleObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
            scheduleObject.getCommand().returnCode          = e.getStatusCode();
    	}
    	
    	
        if (rc && scheduleObject.getAttributesNode() != null) {
            // update the generation
            scheduleObject.getAttributesNode().setGeneration(
		policyInfo.getAttributes().getGeneration());
        }

        // The delegate's schedule list is updated and listeners are notified only after a
        // successful create.
        if (rc) {        	        	        	
        	PolicyDelegate pd = (PolicyDelegate)PortalControl.getServerPortal(portalData.getSubject(),portalData.getServerName()).getPolicyDelegate();
        	PolicyInfo[] list = pd.addSchedule(policyInfo, scheduleInfo);
        	pd.fireScheduleEvent(new PolicyModelScheduleEvent(this, list, policyInfo, scheduleInfo, 1, false));
        }
    	return rc;
    }    

    /**
     * Changes the schedule window according to the given <code>ScheduleEditor</code>.
     *
     *
     * @param serverName name of master server
     * @param className name of backup class
     * @param scheduleName name of backup schedule
     * @param scheduleEditor object containing the schedule window data
     * @param activeView the view we care about
     * @param parentNode attributes node of the schedule's class
     *
     * @return true if successful
     *
     * @throws PortalException in case of error
     */
    private boolean execChangeScheduleWindow(final String serverName, final String className,
                                             final String scheduleName,
                                             final ScheduleEditor scheduleEditor,
                                             final BackupPoliciesView activeView,
                                             final AttributesNode parentNode) 
    		throws PortalException 
    {
        // show beach ball
        Cursor saveCursor       = setWaitCursor(activeView);
        // Both the view and the dialog cursors are saved here and restored after the window
        // change.
        Cursor saveDialogCursor = scheduleEditor.getCursor();

        scheduleEditor.setCursor(WAIT_CURSOR);

        // execute
        boolean rc = execChangeScheduleWindow(serverName, className, scheduleName,
                                              scheduleEditor.getScheduleStartTimes(),
                                              scheduleEditor.getScheduleDurations(), activeView,
                                              parentNode);

        // The level check avoids building the debug string when level 8 debugging is off.
        if ( Debug.doDebug( 8 ) ) {
            debugPrintln( 8, "execChangeScheduleWindow() returning " + rc );
        }

        // restore cursors
        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return rc;
    }

    /**
     * Changes the schedule window to the new start times and durations.
     *
     *
     * @param serverName name of master server
     * @param className name of backup class
     * @param scheduleName name of backup schedule
     * @param startTimes array containing the new start times
     * @param durations array containing the new durations
     * @param activeView the view we care about
     * @param parentNode attributes node of the schedule's class
     *
     * @return true if successful
     *
     * @throws PortalException in case of error
     */
    private boolean execChangeScheduleWindow(final String serverName, final String className,
                                             final String scheduleName, final long[] startTimes,
                                             final long[] durations, final BackupPoliciesView activeView,
                                             final AttributesNode parentNode) 
    		throws PortalException 
    {
        // Start times and durations are passed as given. Index i of startTimes pairs with index i
        // of durations.
        boolean rc = execChangeScheduleWindow(new ScheduleWindowInfo(serverName, className,
                                                                     scheduleName, startTimes,
                                                                     durations, false),parentNode, activeView);

        return rc;
    }
}

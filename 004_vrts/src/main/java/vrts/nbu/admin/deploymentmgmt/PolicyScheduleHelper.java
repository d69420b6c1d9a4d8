package vrts.nbu.admin.deploymentmgmt;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeModel;
import vrts.nbu.admin.deploymentmgmt.shared.ScheduleObject;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.PolicyScheduleUpdateError;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.utils.ErrorMessageListDialog;

public enum PolicyScheduleHelper {
	INSTANCE;

	int nodeIndexForCopy = 0;

	int minCopyCount = 0;

	/**
	 * Initializes the schedule editor values to default values.
	 * 
	 * @param scheduleEditor - the value editor to set initial values.
	 */
	static void resetScheduleEditor(ScheduleEditor scheduleEditor, ScheduleCollection parentNode) {
		scheduleEditor.setScheduleName("");
		scheduleEditor.requestScheduleNameFocus();
		scheduleEditor.setIncludeDates(null);
	}
	

	/**
	 * When the node has a schedule, its start time replaces the first include date and, if there
	 * are two or more dates, its end time replaces the last. A single date gets only the start
	 * time.
	 */
	private static void initScheduleEditorCommon(ScheduleEditor scheduleEditor, ScheduleNode node) {
		ScheduleInfo sched = node.getScheduleInfo();
		Date[] includeDates = node.getIncludeDates();
		if (includeDates != null && includeDates.length > 0) {
			if (sched != null)
				includeDates[0] = sched.getStartTime();
			if (includeDates.length > 1 && sched != null)
				includeDates[includeDates.length - 1] = sched.getEndTime();
		}
		scheduleEditor.setIncludeDates(includeDates);

		// Start times and durations are left as they are when the node has no schedule info.
		if (sched != null)
			scheduleEditor.setScheduleTimes(sched.getStartTimes(), sched.getDurations());
	}

	
	/**
	 * Initializes the schedule editor with common values.
	 * 
	 * @param scheduleEditor - the value editor to set initial values.
	 * @param node - the set of values to populate the editor with.
	 */
	static void initScheduleEditor(ScheduleEditor scheduleEditor, ScheduleNode node) {
		// Initialize common schedule values.
		initScheduleEditorCommon(scheduleEditor, node);

	}
	

	/**
	 * Initializes the schedule editor with common values plus name, sched type.
	 * 
	 * @param scheduleEditor - the value editor to set initial values.
	 * @param node - the set of values to populate the editor with.
	 */
	static void initializeScheduleEditor(ScheduleEditor scheduleEditor, ScheduleNode node) {
		scheduleEditor.setScheduleName(node.toString());
		scheduleEditor.requestScheduleNameFocus();

		// Initialize common schedule values.
		initScheduleEditorCommon(scheduleEditor, node);

		scheduleEditor.setScheduleType(node.getScheduleType());
	}
	

	/**
	 * Initializes the schedule editor from several nodes; only values shared
	 * by all nodes are set, a differing name is shown as multiple.
	 * 
	 * @param scheduleEditor - the scheduleEditor to set the values into.
	 * @param nodes - the set used to set the scheduleEditor.
	 */
	static void initializeScheduleEditor(ScheduleEditor scheduleEditor, ScheduleNode[] nodes) {
		if (nodes != null) {
			if (nodes.length > 1) {
				int classType = nodes[0].getClassType();
				int i;
				for (i = 1; i < nodes.length && classType == nodes[i].getClassType(); i++);

				scheduleEditor.setScheduleName(isPropertySame(nodes, 1) ? nodes[0]
						.toString()
						: vrts.shared.LocalizedConstants.SS_Multiple);

				scheduleEditor.setScheduleType(isPropertySame(nodes, 2) ? nodes[0]
						.getScheduleType()
						: -3);

				if (isPropertySame(nodes, 25)) {
					scheduleEditor.setScheduleTimes(nodes[0].getStartTimes(), nodes[0].getDurations());
				}

				if (isPropertySame(nodes, 31)) {
					scheduleEditor.setIncludeDates(nodes[0].getIncludeDates());
				}
			}
		}
	}
	

	/**
	 * Given list of nodes find out if property is same for all.
	 * 
	 * @param nodes
	 * @param propertyName
	 * @return boolean Value
	 */
	private static boolean isPropertySame(ScheduleNode[] nodes, int propertyName) {
		switch (propertyName) {
		case 1:
			for (int i = 1; i < nodes.length; i++) {
				if (!nodes[0].toString().equals(nodes[i].toString()))
					return false;
			}
			break;
		case 2:
			for (int i = 1; i < nodes.length; i++) {
				if (nodes[0].getScheduleType() != nodes[i].getScheduleType())
					return false;
			}
			break;
		case 25:
			for (int i = 1; i < nodes.length; i++) {
				if (!Arrays.equals(nodes[0].getStartTimes(), nodes[i].getStartTimes())
						|| !Arrays.equals(nodes[0].getDurations(), nodes[i].getDurations())) {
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
		return true;
	}
	

	/**
	 * Sets the schedule editor with the currently active class.
	 * 
	 * @param scheduleEditor - the value editor to set initial values.
	 * @param classNode - the set of values to populate the editor with.
	 */
	static void initializeScheduleEditor(ScheduleEditor scheduleEditor, ClassNode classNode) {
		// Reset first so values from a previously edited schedule do not carry over to the new
		// one.
		scheduleEditor.reset();

		// Set the policy type for the new schedule.
		scheduleEditor.setClassVariables(classNode);
		
		// Disable schedule type 6 for EEB packages
		if( classNode != null) {	
			AttributesNode attributesNode = classNode.getAttributes();
			if( attributesNode != null) {
				AttributesNodeModel attributesNodeModel = attributesNode.getModel();
				if (attributesNodeModel != null){
					String packageName = attributesNodeModel.getPackageName();
					// A null package name skips the type 6 restriction.
					if (packageName != null && DeploymentPoliciesUtil.isPackageEEBType(packageName)) {
						scheduleEditor.disableSchedule(6);
					}
				}
			}
		}
	}

	
	/**
	 * Gets the schedule info to use.
	 * 
	 * @param parameterObject - populated with values to set into the schedule info object. 
	 * @return the a new ScheduleInfo object populated with values from the parameterObject.
	 */
	static ScheduleInfo createScheduleInfo(ScheduleObject parameterObject) {
		ScheduleInfo scheduleInfo = new ScheduleInfo();
		scheduleInfo.setScheduleName(parameterObject.getScheduleName());
		scheduleInfo.setScheduleType(parameterObject.getScheduleType());
		scheduleInfo.setStartNEndDate(parameterObject.getIncludeDates());
		scheduleInfo.setRule(parameterObject.getRule());
		return scheduleInfo;
	}
	

	/**
	 * Initialize the values of the new schedule from the editor.
	 * 
	 * @param scheduleEditor - editor to pull the values from.
	 * @param scheduleNode - node to set the values into.
	 */
	static void initScheduleNode(ScheduleEditor scheduleEditor, ScheduleNode scheduleNode) {
		if (scheduleEditor.getScheduleType() != -3) {
			scheduleNode.setScheduleType(scheduleEditor.getScheduleType());
		} else {
			scheduleNode.setScheduleType(scheduleNode.getScheduleType());
		}
		createScheduleNode(scheduleNode, scheduleEditor);
	}

	/**
	 * Initialize the values of the new schedule from the editor.
	 * 
	 * @param scheduleName - name of the schedule to set.
	 * @param scheduleEditor - editor to pull the values from.
	 * @return the new node containing the values added in the scheduleEditor
	 */
	static ScheduleNode createScheduleNode(String scheduleName, ScheduleEditor scheduleEditor) {
		ScheduleNode scheduleNode = new ScheduleNode(scheduleName);
		scheduleNode.setScheduleType(scheduleEditor.getScheduleType());
		createScheduleNode(scheduleNode, scheduleEditor);
		return scheduleNode;
	}
	

	/**
	 * Display any errors that occurred during the change in window schedules
	 * operation.
	 * 
	 * @param sValidationErrors
	 * @param sExceptionErrors
	 * @param activeView the parent view.
	 */
	public static void displayChangeScheduleErrorMessages(String[] sValidationErrors, String[] sExceptionErrors, BackupPoliciesView activeView) {
		Vector<Object> vecErrors = new Vector<Object>();
		// Create the vector to store error data to be displayed.
		if (sValidationErrors != null) {
			for (String sErr : sValidationErrors) {
				vecErrors.add(new PolicyScheduleUpdateError(1, sErr));
			}
		}

		if (sExceptionErrors != null) {
			for (String sErr : sExceptionErrors) {
				vecErrors.add(new PolicyScheduleUpdateError(2, sErr));
			}
		}

		// Display the error messages.
		if (vecErrors.size() > 0) {
			String sTitle = vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants.LBc_Change_Schedules_Error;
			String[] colNames = { vrts.nbu.LocalizedConstants.LBc_Schedule_name, vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants.LBc_Warning_Error };
			Class[] colClasses = { String.class, String.class };

			ErrorMessageListDialog errDialog = new ErrorMessageListDialog(sTitle, colNames, colClasses, vecErrors, activeView.getFrame());
			errDialog.display();
		}
	}

	
	/**
	 * Initialize the values of the new schedule from the editor.
	 */
	private static void createScheduleNode(ScheduleNode scheduleNode, ScheduleEditor scheduleEditor) {
		scheduleNode.setIncludeDates(scheduleEditor.getIncludeDates());
	}
	
}

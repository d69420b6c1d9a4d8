/*
 * Checks a schedule that is being added or edited in EditScheduleDialog against its policy by
 * calling the server's policy delegate, which returns impact reports. The constructor that takes a
 * node is for editing and the one that takes a ScheduleCollection is for adding, so execute picks
 * the mode by whether node is null. Each result carries the impact report array as its return
 * object. onFail uses that array to show the report, or shows the result's PortalException when
 * there is no array.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;

public class ScheduleSLPValidator extends AbstractValidator {

	/**
	 * Stays null when the validator is built for a new schedule, and execute relies on that to
	 * choose add validation.
	 */
	private ScheduleNode node = null;
	private EditScheduleDialog dialog = null;
	private PolicyDelegate policyDelegate = null;
	private PolicyInfo policyInfo;

	/**
	 * Constructor
	 */
	public ScheduleSLPValidator(EditScheduleDialog dialog, ScheduleNode node,
			PolicyInfo policyInfo) {
		this.node = node;
		this.dialog = dialog;
		this.policyInfo = policyInfo;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) node
				.getPolicyResources();
		// The delegate comes from the server portal for the subject and server name of the node's
		// policy resources. A bad cast or a missing portal fails here, in the constructor.
		policyDelegate = (PolicyDelegate) PortalControl
				.getServerPortal(policyResources.getSubject(),
						policyResources.getServerName()).getPolicyDelegate();
	}

	/**
	 * Constructor
	 */
	public ScheduleSLPValidator(EditScheduleDialog dialog,
			ScheduleCollection parentNode) {
		this.dialog = dialog;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
				.getPolicyResources();
		policyDelegate = (PolicyDelegate) PortalControl
				.getServerPortal(policyResources.getSubject(),
						policyResources.getServerName()).getPolicyDelegate();
		// For a new schedule, the policy info is read from the model of the collection's owning
		// class node rather than passed in.
		policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel())
				.getInfo();
	}

	/**
	 * Get schedule node
	 */
	public ScheduleNode getNode() {
		return this.node;
	}

	/**
	 * Execute the validation
	 */
	public AdvanceValidationResult execute() throws PortalException {
		if (node != null) {
			return changeScheduleValidation();
		} else {
			return addScheduleValidation();
		}
	}

	/**
	 * Verify the configuration for change
	 * 
	 * @throws PortalException
	 */
	private AdvanceValidationResult changeScheduleValidation()
			throws PortalException {

		boolean parametersChanged = BackupPoliciesUtil
				.haveScheduleParametersChanged(node, dialog);
		boolean windowsChanged = BackupPoliciesUtil
				.haveScheduleWindowsChanged(node, dialog);

		AdvanceValidationResult result = new AdvanceValidationResult();
		// If neither the schedule parameters nor its windows differ from the node, the method
		// succeeds without calling the server. The result then has no return object.
		if (!parametersChanged && !windowsChanged) {
			result.setSuccess(true);
			return result;
		} else {
			ScheduleInfo scheduleInfo = null;
			// The schedule's existing name, taken from the node's toString, is sent along with the
			// edited schedule from the dialog, so the check can relate the change to the schedule
			// already in the policy.
			String oldSchduleName = node.toString();
			scheduleInfo = dialog.getScheduleObject();
			ImpactReportInfo[] impactReportInfos = policyDelegate
					.checkConsistencyWithOnePolicy(policyInfo, oldSchduleName,
							scheduleInfo);
			result.setReturnObject(impactReportInfos);

			// Success depends only on BackupPoliciesUtil.isImpactValid. The report array is
			// attached whether or not the check passes.
			if (BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
				result.setSuccess(true);
			} else {
				result.setSuccess(false);
			}
			return result;
		}
	}

	/**
	 * Verify the configuration for add
	 * 
	 * @throws PortalException
	 */
	private AdvanceValidationResult addScheduleValidation()
			throws PortalException {
		AdvanceValidationResult result = new AdvanceValidationResult();
		ScheduleInfo scheduleInfo = dialog.getScheduleObject();
		ImpactReportInfo[] impactReportInfos = policyDelegate
				.checkConsistencyWithOnePolicy(policyInfo, null, scheduleInfo);
		result.setReturnObject(impactReportInfos);
		if (BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
			result.setSuccess(true);
		} else {
			result.setSuccess(false);
		}
		return result;
	}

	/**
	 * Success callback method
	 */
	public void onSuccess(AdvanceValidationResult result) {

	}

	/**
	 * Fail callback method
	 */
	public void onFail(AdvanceValidationResult result) {
		Object returnValue = result.getReturnObject();
		// Input in the dialog is re-enabled before any report or error is shown, so the user can
		// correct the schedule.
		dialog.allowInput();
		// A report array takes precedence over a stored PortalException. If neither is present,
		// nothing is shown.
		if (returnValue != null && returnValue instanceof ImpactReportInfo[]) {
			String title = LocalizedConstants.LB_Impact_Report_Title;
			String textMsg = LocalizedConstants.LB_Impact_Report_Note;
			ImpactReportInfo ImpactReportInfos[] = (ImpactReportInfo[]) returnValue;
			ImpactReportDialog impactDialog = new ImpactReportDialog(dialog,
					title, textMsg, ImpactReportInfos);
			impactDialog.show();
		} else if (result.getPortalException() != null) {

			String title = LocalizedConstants.LB_Impact_Report_Title;
			PortalException pe = result.getPortalException();
			ErrorDisplayUtil.showErrorMessage(dialog, pe.getLocalizedMessage(),
					title);
		}
	}

}

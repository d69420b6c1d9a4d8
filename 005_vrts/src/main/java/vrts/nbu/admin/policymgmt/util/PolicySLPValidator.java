/*
 * Builds a PolicyInfo from the attributes node and editor dialog, has the server's PolicyDelegate
 * check it for consistency, and returns the impact reports with success set by
 * BackupPoliciesUtil.isImpactValid. onFail then shows the reports in an ImpactReportDialog, or,
 * when no report array came back, the message of any recorded PortalException; onSuccess does
 * nothing.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;

/**
 * Checks the edited policy for consistency with the SLPs it uses and shows
 * the impact report when the check fails.
 */
public class PolicySLPValidator extends AbstractValidator
{
	private AttributesNode node;
	private AbstractAttributesEditorDialog d;
	
	public PolicySLPValidator(AbstractAttributesEditorDialog d, 
	                                                                               AttributesNode node)
	{ 
	    this.node = node;
	    this.d = d;
	}
	
	/**
	 * The server lookup and the consistency check can throw PortalException, which leaves execute
	 * without a result.
	 */
	public AdvanceValidationResult execute() throws PortalException
	{
	    // The node's resources must be a DefaultPolicyResources, since its subject and server name
	    // select the server portal.
	    DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
	    PolicyDelegate policyDelegate =
             (PolicyDelegate)PortalControl.getServerPortal(policyResources.getSubject(), 
                                                     policyResources.getServerName()).getPolicyDelegate();
         
         PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, d, d.getClassType()) ;
            ImpactReportInfo [] impactReportInfos = 
                        policyDelegate.checkConsistencyWithOnePolicy(policyInfo , null, null);

            AdvanceValidationResult result = new AdvanceValidationResult();
            // The reports are stored in the result on success and on failure alike, so callers can
            // read them either way.
            result.setReturnObject(impactReportInfos);
            if(BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
                result.setSuccess(true);
            } else {
                result.setSuccess(false);
            }
            return result; 

	}
	
	public void onSuccess(AdvanceValidationResult result)
	{
	}
	
	public void onFail(AdvanceValidationResult result)
	{
	    Object returnValue = result.getReturnObject();
        // Only a report array opens the impact dialog, which takes its title and note from
        // localized text.
        if(returnValue != null && returnValue instanceof ImpactReportInfo[]) 
        {       
            String title = LocalizedConstants.LB_Impact_Report_Title;
            String textMsg = LocalizedConstants.LB_Impact_Report_Note;   
                ImpactReportInfo[] ImpactReportInfos = 
                   (ImpactReportInfo[]) (ImpactReportInfo[])returnValue;
                ImpactReportDialog impactDialog = 
                new ImpactReportDialog(d, title, textMsg, ImpactReportInfos); 
                impactDialog.show();
        } else {
            // Without reports, an error is shown only when a PortalException was recorded;
            // otherwise onFail shows nothing.
            if(result.getPortalException() != null) {
                String title = LocalizedConstants.LB_Impact_Report_Title;
                PortalException pe = result.getPortalException();
                 ErrorDisplayUtil.showErrorMessage(
                    d, 
                    pe.getLocalizedMessage(),
                    title);
            }
        }
	}
}

package vrts.nbu.admin.policymgmt.wizard.policywiz;

import javax.swing.SwingUtilities;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

/**
 * State that finishes the wizard gracefully.
 *
 */
public class FinishedState implements WizardHelperState
{
    private PolicyInfo policy_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;


    /**
     * Constructor.
     *
     * @param policy The PolicyInfo that the user requested be created.
     * @param wizardHelper The WizardHelper to use.
     * @param view The view used for the restart confirmation.
     */
    public FinishedState(PolicyInfo policy, WizardHelper wizardHelper, BackupPoliciesView view)
    {
        policy_ = policy;
        wizardHelper_ = wizardHelper;
        view_ = view;

    }


    /**
     * Start processing this state by selecting the saved policy and then
     * either restarting or dismissing the wizard.
     *
     * @param wizard The wizard to drive.
     * @param policyResources The DefaultPolicyResources to use.
     */
    public void beginState(final BackupPoliciesWizard wizard, DefaultPolicyResources policyResources)
    {
        // Queued on the Swing event thread rather than set directly. The rest of this method does
        // not wait for it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_POLICY_SAVED);
            }
        });

        // Select the newly created policy node
        BackupPoliciesModel model = policyResources.getPolicyModel();
        // With no model, or no node of this name, nothing is selected. The restart or dismiss step
        // below still runs.
        if (model != null)
        {
            ClassCollection classCollection = model.getRootNode();
            ClassNode classNode = classCollection.findClass(policy_.getPolicyName());
            // The node's info is replaced with policy_ before the node is selected and expanded.
            if (classNode != null)
            {
                ((ClassNodeInfoModel)classNode.getModel()).setInfo(policy_);
                wizard.selectNode(classNode);
                wizard.expandNode(classNode);
            }
        }

        WizardCommandProxy cmdProxy = wizardHelper_.getCmdProxy();
        // The confirmation is shown only when restart is allowed. Otherwise the wizard is
        // dismissed without asking.
        if (wizard.getAllowRestart() &&
            cmdProxy.confirmOperation(view_,
                                             LocalizedString.ASK_IF_WIZARD_RESTART_MSG,
                                             LocalizedString.BPM_WIZARD_TITLE))
        {
            // Re-enabled before restart, mirroring the dismiss path, which leaves the wizard
            // closed.
            wizardHelper_.reenableWizard();

            wizard.restart("");
        }
        else
        {
            wizardHelper_.dismissWizard();
        }
    }
}

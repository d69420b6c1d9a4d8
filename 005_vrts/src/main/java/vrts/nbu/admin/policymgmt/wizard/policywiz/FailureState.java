package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * State that ends wizard processing in case of failure.
 *
 */
public class FailureState implements WizardHelperState
{
    /**
     * Holds no policy. This state only returns control to the user.
     */
    private WizardHelper wizardHelper_;


    /**
     * Constructor.
     *
     * @param wizardHelper The WizardHelper to use.
     */
    public FailureState(WizardHelper wizardHelper)
    {
        wizardHelper_ = wizardHelper;
    }


    /**
     * Start processing this state by making sure the wizard is still
     * enabled.
     *
     * @param wizard The wizard to drive.  Ignored.
     * @param policyResources The DefaultPolicyResources to use.
     */
    public void beginState(BackupPoliciesWizard wizard, DefaultPolicyResources policyResources)
    {
        // No next state is scheduled, so processing stops here and the wizard is usable again.
        wizardHelper_.reenableWizard();
    }
}

package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * Interface to define wizard state.
 */
public interface WizardHelperState
{
    /**
     * Begin execution of the state.
     * @param wizard the wizard.
     * @param policyResources policy resources used to talk with service.
     */
    void 
    beginState(BackupPoliciesWizard wizard,
                                    DefaultPolicyResources policyResources);
}

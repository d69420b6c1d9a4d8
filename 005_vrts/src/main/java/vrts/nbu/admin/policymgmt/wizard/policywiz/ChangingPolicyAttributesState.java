/*
 * Sets a new policy's attributes as one asynchronous step of the wizard's finishing sequence.
 * beginState clones the policy's current attributes and applies the wizard's policy type.
 * setDependenciesForAttributes then adjusts the values that depend on that type's rules and on the
 * helper's list types. The clone is sent through the delegate. The inner listener reacts to the
 * result. A change event for this policy queues AddingClientsState. A portal exception shows an
 * error and queues FailureState. In both cases the listener first removes itself from the
 * delegate.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.util.Properties;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelListener;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;

/**
 * State that takes care of changing the policy attributes.  Assumes the
 * policy already has all of its schedules.
 *
 */
public class ChangingPolicyAttributesState implements WizardHelperState
{
    private PolicyInfo policy_;
    private IPolicyDelegate policyPortal_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;

    /**
     * The snapshot method name and the argument key used when the Oracle share case turns on
     * snapshot backup.
     */
    private static final String ORACLE_SHARE_SNAPSHOT_METHOD = "remote_vxfs";
    private static final String ORACLE_SHARE_MAX_SNAPSHOTS = "max_snapshots";

    /**
     * Constructor.
     *
     * @param policy The PolicyInfo for this policy
     * @param policyDelegate The IPolicyDelegate to use.
     * @param wizardHelper The WizardHelper to use.
     * @param view The view used to display errors.
     */
    public ChangingPolicyAttributesState(PolicyInfo policy,
                                         IPolicyDelegate policyDelegate,
                                         WizardHelper wizardHelper,
                                         BackupPoliciesView view)
    {
        policy_ = policy;
        policyPortal_ = policyDelegate;
        wizardHelper_ = wizardHelper;
        view_ = view;
    }

    /**
     * Start this state.
     *
     * @param wizard The wizard to drive.
     * @param policyResources The DefaultPolicyResources to use.
     */
    public void beginState(BackupPoliciesWizard wizard, DefaultPolicyResources policyResources)
    {
        wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_SETTING_POLICY_ATTRIBUTES);

        // The edits below go to this clone, which is passed with policy_ to the change call.
        PolicyAttrInfo attributes =
            (PolicyAttrInfo)policy_.getAttributes().clone();
        int policyType = wizard.getPolicyType();
        attributes.setPolicyType(policyType);

        // setDependenciesForAttributes later overwrites this with the helper's client list type,
        // so the helper's value is what gets sent.
        attributes.setClientListType(wizard.getClientListType());

        // Runs after the policy type is set, because the rule lookup and the type checks inside
        // read it from attributes.
        setDependenciesForAttributes(attributes, policyResources);

        AttributesChangedListener listener = new AttributesChangedListener();
        // The listener is registered before the request is made, so an event raised during the
        // request is still received.
        policyPortal_.addPolicyModelListener(listener);
        policyPortal_.changePolicyAttributes(policy_, attributes, listener);
    }


    private class AttributesChangedListener implements PolicyModelListener
    {
        public void policyRefresh(PolicyModelEvent e) {}

        public void policyDeleted(PolicyModelEvent e) {} // swallow deletions

        public void policyAdded(PolicyModelEvent e) {} // swallow additions

        public void policyChanged(PolicyModelEvent e)
        {
            // Only the first affected policy is checked, which assumes the event carries at least
            // one.
            PolicyInfo policy = e.getAffectedPolicies()[0];
            // events for other policies are ignored
            if (policy.getPolicyName().equals(policy_.getPolicyName()))
            {
                wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_POLICY_ATTRIBUTES_SET);
                // The next state gets the policy from the event rather than policy_, so it works
                // with the values the portal reported.
                AddingClientsState nextState =
                    new AddingClientsState(policy, policyPortal_, wizardHelper_, view_);
                finish(nextState);
            }
        }

        public void portalException(PortalExceptionEvent e)
        {
            PortalException portalException = e.getPortalException();

            // The arguments for the failure message are, in order, the policy name, the numeric
            // status code and the exception text.
            String[] args = { policy_.getPolicyName(),
                              String.valueOf(portalException.getStatusCode()),
                              portalException.getMessage() };
            ErrorDisplayUtil.showErrorMessage(view_,
                                              LocalizedString.ADD_CLASS_FAILED_MSG,
                                              args,
                                              LocalizedString.BPM_WIZARD_TITLE);

            FailureState failureState = new FailureState(wizardHelper_);
            finish(failureState);
        }

        /**
         * This is the single exit for both outcomes. Both the success and the failure path must
         * pass through here so that the listener is detached.
         */
        private void finish(WizardHelperState state)
        {
            // Removing the listener before queuing the next state stops later events for this
            // policy from starting another transition.
            policyPortal_.removePolicyModelListener(this);
            wizardHelper_.runStateLater(state);
        }
    }


    private void setDependenciesForAttributes(PolicyAttrInfo attributes,
                                              DefaultPolicyResources policyResources)
    {
        // The rule is looked up by the policy type already set on attributes, so beginState must
        // set that type before calling this method.
        ClassAttributeRules policyAttrRules = policyResources.getPolicyAttributes();

        // If certain restore options aren't editable and aren't default,
        // turn them off AND adjust any dependent values.
        ClassAttributeRule policyAttrRule = policyAttrRules.getRule(attributes.getPolicyType());

        // blank out the storage units
        attributes.setStorageUnits(new String[] { "" });

        // Bare metal restore is forced off only when the rule neither lets the user edit it nor
        // enables it by default. For example, editable=false and default=false disables it, while
        // editable=true leaves it unchanged. True image recovery is cleared along with it.
        if (!policyAttrRule.bareMetalRestoreEditable &&
            !policyAttrRule.bareMetalRestoreDefault)
        {
            attributes.setBareMetalRestoreEnabled(false);
            attributes.setTrueImageRecovery(0);
        }

        if (attributes.getPolicyType() == 35) {
            String[] volumePools = {"CatalogBackup"};
            // This replaces any volume pools that came from the cloned attributes.
            attributes.setVolumePools(volumePools);
        }
        attributes.setClientListType(wizardHelper_.getClientListType());
        attributes.setSelectionListType(wizardHelper_.getSelectionListType());

        // Enable Oracle share with snapshot and accelerator for the matching
        // policy type, client list type and selection list type.
        if (attributes.getPolicyType() == 4
            && wizardHelper_.getClientListType() != 0
            && wizardHelper_.getSelectionListType() == 6)
        {
            // These settings apply only when the policy type is 4, the client list type is nonzero
            // and the selection list type is 6. The method arguments repeat the method name under
            // "method" and add a limit of 2 retained snapshots.
            attributes.setSnapshotBackupEnabled(true);
            attributes.setEnableAccelerator(true);
            attributes.setSnapshotMethod(ORACLE_SHARE_SNAPSHOT_METHOD);
            Properties props = new Properties();
            props.put(ORACLE_SHARE_MAX_SNAPSHOTS, "2");
            props.put("method", ORACLE_SHARE_SNAPSHOT_METHOD);
            attributes.setSnapshotMethodArgs(props);
        }

    }
}

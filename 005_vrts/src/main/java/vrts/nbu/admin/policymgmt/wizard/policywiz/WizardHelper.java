package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

/**
 * Wizard helper containing helper methods for BackupPoliciesWizard.
 */
public final class WizardHelper
{
    WizardHelper(
            BackupPoliciesWizard wizard,
            BackupPoliciesView view,
            DefaultPolicyResources policyResources,
            WizardCommandProxy cmdProxy)
    {
        this.wizard_ = wizard;
        this.view_ = view;
        this.policyResources_ = policyResources;
        this.cmdProxy_ = cmdProxy;
    }

    /**
     * Process the wizard results and start the process to create a new
     * policy.  If the result is anything other than save, then dismiss the
     * wizard.
     */
    void processWizardResults()
    {
        int result = wizard_.getResult();

        // Only a result of 0 starts the save; every other result dismisses the wizard.
        if (result == 0)
        {
            // Set the wait cursor and stop the inputs while the policy is
            // saved.
            oldCursor_ = wizard_.getCursor();
            // The cursor is saved before the wait cursor replaces it, so reenableWizard can put it
            // back after the save.
            wizard_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            wizard_.blockInput(true);
            wizard_.startProgressStatus(null);

            // Create the new policy on the server.
            createWizardPolicy();
        }
        else // dismiss
        {
            // User canceled out of the wizard.
            dismissWizard();
        }
    }

    /**
     * Restore the cursor, stop the progress status and allow input.
     */
    void reenableWizard()
    {
        // Expects the save path of processWizardResults to have stored oldCursor_ first; a second
        // call without a new save passes null to setCursor.
        wizard_.setCursor(oldCursor_);
        // Cleared so the helper holds no cursor between saves.
        oldCursor_ = null;
        wizard_.stopProgressStatus();
        wizard_.allowInput();
    }

    /**
     * Dismiss the wizard.
     */
    void dismissWizard()
    {
        // Stop the state machine.
        wizard_.stop();

        // Reset the view.
        wizard_.setView(null);
    }

    /**
     * Allow the state machine to begin it's flow.
     * @param state the wizard state.
     */
    void runStateLater(final WizardHelperState state)
    {
        // beginState is queued on the event dispatch thread instead of run here, so the current
        // event finishes first and the wait cursor and blocked input are already in place.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                state.beginState(wizard_, policyResources_);
            }
        });
    }

    /**
     * Returns the wizard command proxy to be used in this wizard context.
     * @return the wizard command proxy.
     */
    WizardCommandProxy getCmdProxy()
    {
        return cmdProxy_;
    }

    /**
     * Add the policy to the server and report the status to the wizard.
     */
    private void createWizardPolicy()
    {
        // Get a handle to the service.
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                policyResources_.getSubject(),
                policyResources_.getServerName()).getPolicyDelegate();

        // Get the first state.
        WizardHelperState firstState =
                new AddingPolicyState(policyDelegate, this, view_);

        // Only execute the first state.
        runStateLater(firstState);
    }

    /**
     * Sets and displays status text using the status line.
     * @param        msg The status message to display.
     */
    public void setStatus(String msg)
    {
        wizard_.setStatus(msg);
    }

    /**
     * Return the type of list that is used for the Clients page.
     * @return constant for kind of list.
     */
    public int getClientListType()
    {
        return wizard_.getClientListType();
    }

    /**
     * Return the type of list that is used for the Selections page.
     * @return constant for kind of list.
     */
    public int getSelectionListType()
    {
        return wizard_.getSelectionListType();
    }

    /** The wizard for this helper context. */
    private BackupPoliciesWizard wizard_;

    /** The view for this helper context. */
    private BackupPoliciesView view_;

    /** Resources used to talk with the service. */
    private DefaultPolicyResources policyResources_;

    /** The command proxy to save the policy. */
    private WizardCommandProxy cmdProxy_;

    /** The cursor in use before the policy save started. */
    private Cursor oldCursor_;

}

/*
 * Loads the server's policies the first time this panel is shown and hands them to the backup test
 * panel in the footer. While the load runs, a busy overlay is shown and wizard input is disabled.
 * initialize installs a one-shot component listener that starts the load. setUpPolicyListener
 * registers a model listener that unregisters itself on the first load event or portal exception,
 * so policyListener is non-null only while a load is pending. On Next, a backup test runs on the
 * selected policies if the test panel allows it, input stays disabled until it completes or fails,
 * and then the next panel is shown.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyActionListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
    Wizard panel that loads the policies and runs a backup test on the selected ones.
 */
public class PanelInstallTest extends GettingStartedWizardPanel implements GettingStartedWizardConstants,
        vrts.nbu.admin.LocalizedConstants {

    protected HelpTopicInfo helpTopicInfo = null;
    ComponentListener policyInfoLoader = null;
    ComponentListener errorMessageComponentListener = null;
    private BackupTestPanel testPanel;

    private BusyAnimation busyAnimation = null;
    private PolicyModelListener policyListener = null;

    public PanelInstallTest(GettingStartedWizard wiz) {
        super(6, wiz, LB_PanelInstallTest_Title, null, "", 7);
        // The footer is built once here and creates testPanel, which nextButton_clicked and
        // cleanup use without a null check.
        setFooterComponent(getFooterPanel());
    }

    private JPanel getFooterPanel() {
        JPanel footerPanel = new JPanel(new BorderLayout(0, 10));

        testPanel = new BackupTestPanel();
        footerPanel.add(BorderLayout.CENTER, testPanel);

        CommonLabel nextButtonInstructionsLabel = new CommonLabel(LB_To_continue_click_Next);
        footerPanel.add(BorderLayout.SOUTH, nextButtonInstructionsLabel);

        return footerPanel;
    }

    public int getPreviousPanel() {
        return 4;
    }

    @Override
    protected void panelShown()
    {
         setEnabled(8101, true);
    }

    /**
     * Created on first request and cached in the field, so later calls return the same instance.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "INSTALL_TEST");
        }

        return ( helpTopicInfo );
    }

    /**
     * The loader is only installed when none is pending. Once it has fired it clears the field, so
     * a later initialize call arms a new load for the next time the panel is shown.
     */
    public void initialize(Object initobj) {
        cancelButton.setText(LocalizedConstants.BT_Close);

        if (policyInfoLoader == null) {
            addComponentListener(policyInfoLoader = new ComponentAdapter() {
                public void componentShown(ComponentEvent e) {
                    // The listener removes itself on its first run, so the policies are fetched
                    // once per arming rather than on every show.
                    removeComponentListener(policyInfoLoader);
                    policyInfoLoader = null;
                    // Input stays disabled until one of the policy listener's callbacks re-enables
                    // it.
                    wizardUtility.setInputEnabled(false);
                    showBusyAnimation(true);
                    IPolicyDelegate policyDelegate = setUpPolicyListener();
                    policyDelegate.getPolicies(policyListener);
                }
            });
        }
    }

    /**
     * Showing does nothing when an overlay already exists, so repeated calls never stack overlays.
     * Hiding clears the field so the next show creates a fresh overlay.
     */
    private void showBusyAnimation(boolean visible) {
        if (visible) {
            if (busyAnimation == null) {
                busyAnimation = new BusyAnimation();
                busyAnimation.setText(LocalizedConstants.LB_PanelInstallTest_Loading);
                busyAnimation.showPane(this);
            }
        } else {
            if (busyAnimation != null) {
                busyAnimation.hidePane();
                busyAnimation = null;
            }
        }
    }

    /**
     * Registers a new model listener on the portal's policy delegate and returns that delegate. It
     * returns null without registering anything when a listener is already pending.
     */
    private IPolicyDelegate setUpPolicyListener() {
        // Nothing to set up if a listener is already in place.
        if (policyListener != null) {
            return null;
        }

        // Using a ServerPortal for the Wizard.
        ServerPortal portal = PortalControl.getServerPortal(wizardUtility.getUIArgumentSupplier());
        final IPolicyDelegate policyDelegate = portal.getPolicyDelegate();

        policyListener = new PolicyModelAdapter() {

            public void modelChanged(PolicyModelEvent event) {
                // Events whose type has neither of the bits in 0x18 set are ignored, and the
                // listener stays registered for the next event.
                if ((event.getEventType() & 0x18) == 0) {
                    // If the message does not properly advertise the load happened, we are not interested.
                    return;
                }
                // The listener is unregistered before the policies are handled, so later model
                // events cannot reinitialize the test panel.
                policyDelegate.removePolicyModelListener(policyListener);
                policyListener = null;

                showBusyAnimation(false);

                PolicyInfo[] policies = event.getAllPolicies();
                // The model is built from every loaded policy plus the current server. A test
                // policy count of zero means there is nothing to test, and an error is shown
                // instead.
                BackupTestModel model = new BackupTestModel(policies, wizardUtility.getCurrentServer());
                if (model.getTestPolicyCount() == 0) {
                    Runnable showError = new Runnable() {
                        public void run() {
                            wizardUtility.showAttentionDialog(LocalizedConstants.LB_PanelInstallTest_No_Policy_Error,
                                    LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
                            wizardUtility.setInputEnabled(true);
                        }
                    };
                    // The dialog is posted to the Swing event queue, and input is re-enabled in
                    // the same task after the dialog call returns.
                    SwingUtilities.invokeLater(showError);
                } else {
                    // On success the test panel gets the model directly in the callback, and input
                    // is re-enabled at once.
                    testPanel.initialize(model);
                    wizardUtility.setInputEnabled(true);
                }
            }

            /**
             * Reports that the policies could not be loaded.
             */
            public void portalException(PortalExceptionEvent ev) {
                // Unregistering here too keeps policyListener null after a failure, so a later
                // load can set up a new listener.
                policyDelegate.removePolicyModelListener(policyListener);
                policyListener = null;

                Runnable showError = new Runnable() {

                    public void run() {
                        // Unlike the success path, the busy overlay is hidden inside the queued
                        // task rather than in the callback.
                        showBusyAnimation(false);
                        wizardUtility.showAttentionDialog(LocalizedConstants.LB_PanelInstallTest_Policy_Load_Error,
                                LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
                        wizardUtility.setInputEnabled(true);
                    }
                };
                SwingUtilities.invokeLater(showError);
            }
        };

        policyDelegate.addPolicyModelListener(policyListener);
        return policyDelegate;
    }

    /**
     * Runs the selected backup test, if enabled, and then shows the next panel.
     */
    public void nextButton_clicked() {
        // There are three outcomes. If testing is disabled, the wizard just advances. If no policy
        // is selected, a dialog is shown and the wizard stays on this panel. Otherwise the test
        // runs and the wizard advances when it ends.
        if (testPanel.isStartBackupTestEnabled()) {
            if (!testPanel.arePoliciesSelected()) {
                // Input was never disabled on this path, so returning after the dialog leaves the
                // wizard usable.
                AttentionDialog dlg = new AttentionDialog(wizardUtility.getParentDialog(),
                        LB_PanelInstallTest_No_Policy_Selected_Error, LB_PanelInstallTest_Title);
                AttentionDialog.resizeDialog(dlg);
                dlg.setVisible(true);
                return;
            }

            // Disable interaction with the wizard while the backup is in progress.
            wizardUtility.setInputEnabled(false);
            // A delegate is fetched from the portal on every click rather than reusing the one
            // from the policy load.
            ServerPortal portal = PortalControl.getServerPortal(wizardUtility.getUIArgumentSupplier());
            final IPolicyDelegate policyDelegate = portal.getPolicyDelegate();

            // Both callbacks re-enable input and advance to the next panel, so a failed test still
            // moves the wizard on after its exception message is shown.
            PolicyActionListener actionListener = new PolicyActionListener() {

                @Override
                public void portalException(PortalExceptionEvent ev) {
                    wizardUtility.showAttentionDialog(ev.getPortalException().getMessage(),
                            LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
                    wizardUtility.setInputEnabled(true);
                    wizardUtility.showNextPanel();
                }

                public void actionCompleted() {
                    wizardUtility.setInputEnabled(true);
                    wizardUtility.showNextPanel();
                }
            };

            testPanel.runSelectedBackupTest(policyDelegate, actionListener);
        }
        else {
            wizardUtility.showNextPanel();
        }
    }

    public void cleanup() {
        // Passing null to initialize clears the test panel's model.
        testPanel.initialize(null);
        // The error listener is only detached if one was set, and the field is then cleared.
        if (errorMessageComponentListener != null) {
            removeComponentListener(errorMessageComponentListener);
            errorMessageComponentListener = null;
        }
    }
}

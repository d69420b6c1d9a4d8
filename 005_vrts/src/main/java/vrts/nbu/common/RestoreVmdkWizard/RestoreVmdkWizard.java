package vrts.nbu.common.RestoreVmdkWizard;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.StringsImagePanel;
import vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination.RecoveryDestinationPage;
import vrts.nbu.common.RestoreVmdkWizard.TransportMode.TransportModePage;
import vrts.nbu.common.vmutil.VMwareRestoreSpecs;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * <p>Title: RestoreVmdkWizard </p>
 * Description: This is main wizard launched from Restore action for recovery of
 *              VM disks.
 *
 * 
 */
public class RestoreVmdkWizard extends FormattedWizard
        implements LocalizedConstants {

    private static final int NUM_PANELS = 7; //nuber of panels for the steps
    private static final int WIZARD_HEIGHT = 650;
    private static final int WIZARD_WIDTH = 750;

    // panel IDs for each of the pages
    private final static int SELECT_VIRTUAL_PANEL = 1;
    private final static int RECOVERY_DESTINATION_PANEL = 2;
    private final static int TRANSPORT_MODE_PANEL = 3;
    private final static int VIRTUAL_DESTINATION_PANEL = 4;
    private final static int STORAGE_DESTINATION_PANEL = 5;
    private final static int RECOVERY_SUMMARY_PANEL = 6;

    private boolean isbusy = false; //busy or not

    RestoreVmdkWizardInfo m_wizardInfo = null;

    //provide direct access to few panels
    RecoveryDestinationPage recoverydestination = null;
    TransportModePage transmodepage = null;

    /**
     * Default constructor.
     *
     * @param restoreWizardInfo
     * @param stritems the strings for the step indicator, includes the wizard
     * title so as to have a constant name for added wizard title
     */
    public RestoreVmdkWizard(RestoreVmdkWizardInfo restoreWizardInfo, String[] stritems) {
        // stritems supplies the step indicator labels. Indicator index = panel ID - 1.
        super(restoreWizardInfo.getUIargs().getFrame(), true,
                SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_GSwizard)),
                NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true, null,
                true, stritems);

        // Any failure while building panels is logged to Debug.out and not rethrown, so the caller
        // still gets a wizard object.
        try {
            // Must be set before addPanels(), which reads restore specs and server lists from it.
            m_wizardInfo = restoreWizardInfo;
            addPanels();

            // Packing before centering lets the location use the final size.
            pack();
            setLocationRelativeTo(getParent());
            setResizable(false);
            super.setTitle(VmdkRestore_wizardTitle);
        } catch (Exception exp) {
            exp.printStackTrace(Debug.out);
            Debug.println(1, "RestoreVmdkWizard: addPanels failed with message:" + exp.getMessage());
        }
    }

    /**
     * Called when the wizard is starting up. Just sets the visible state of the
     * wizard to true, and launches the first panel.
     *
     */
    public void startChildOperation() {
        setVisible(true);
        showWizardPanel(SELECT_VIRTUAL_PANEL, null /* initObject */);
    }

    /**
     * Whether this wizard is currently busy
     *
     * @return <code>true</code> if this wizard is busy, <code>false</code>
     * otherwise.
     *
     */
    public boolean isBusy() {
        return isbusy;
    }

    /**
     * Handles what to do when the back button is clicked.
     *
     */
    @Override
    public void backButton_clicked() {
        // Always steps back exactly one ID, clamped at 1, rather than following any recorded
        // previous panel. Example: from panel 3 it shows panel 2 and re-enables indicator index 1.
        LightWizardPanel panel = getCurrentPanel();
        int nextID = panel.getID();
        // get the strings image panel to check the current and check steps
        StringsImagePanel lpanel = getStringsImagePanel();
        nextID--;
        if (nextID < 1) {
            nextID = 1;
        }

        if (lpanel != null && nextID >= 1) {
            lpanel.enableIndex(nextID - 1, true);
        }
        showWizardPanel(nextID, null);
    }

    /**
     * Handles what to do when the cancel button is clicked.
     *
     */
    @Override
    public void cancelButton_clicked() {
        if (!AttentionDialog.showYesNoDialog(this,
                LB_Wizard_ConfirmCancelMsg,
                VmdkRestore_wizardTitle,
                0,
                1)) {
            return;
        }
        // Hides without calling cleanup(), unlike finish.
        setVisible(false);
    }

    /**
     * Handles what to do when the help button is clicked.
     *
     */
    public void helpButton_clicked() {
        AttentionDialog.showMessageDialog(this, "Help button invoked", VmdkRestore_wizardTitle);
    }

    /**
     * Handles what to do when the finish button is clicked.
     *
     */
    @Override
    public void finishButton_clicked() {
        setVisible(false);
        cleanup();
    }

    /**
     * Handles what to do when the next button is clicked.
     *
     */
    @Override
    public void nextButton_clicked() {
        LightWizardPanel panel = getCurrentPanel();
        int nextID = panel.getID();
        // get the strings image panel to check the current and check steps
        StringsImagePanel lpanel = getStringsImagePanel();
        LightWizardPanel nextPanel = null;

        // Only the transport mode page is validated. Other pages advance without a check.
        if (nextID == TRANSPORT_MODE_PANEL) {
            if (!(transmodepage.validatePage())) {
                return;
            }
        }

        // Turns off the indicator entry of the page being left (ID 3 → index 2), then turns on the
        // entry of the page shown below.
        if (lpanel != null && nextID >= 1) {
            lpanel.enableIndex(nextID - 1, false);
        }
        nextID++;
        // getPanel may give null past the last page. The back link is set only for an existing
        // panel.
        nextPanel = getPanel(nextID);
        if (nextPanel != null) {
            nextPanel.setPreviousPanel(panel.getID());
        }
        showWizardPanel(nextID, null);

        // ID 6 is the summary page, where the Next button becomes the restore action.
        if (nextID == 6) {
            //change next button label text to the restore label
            nextPanel.updateNextButton(Vsphere_RestoreButtonLabel, true);
        }

        if (lpanel != null) {
            lpanel.enableIndex(nextID - 1, true);
        }
    }

    /**
     * Show a wizard panel
     *
     * @param id the ID of the panel to show
     * @param initObject an <code>Object</code> for the panel
     */
    @Override
    public void showWizardPanel(int id, Object initObject) {
        super.showWizardPanel(id, initObject);
    }

    /**
     * Performs the cleanup work for this wizard.
     *
     */
    @Override
    protected void cleanup() {
        super.cleanup();
    }

    /**
     * Fills the transport page from m_wizardInfo right after the page is added. Needs m_wizardInfo
     * and its restore specs to be present.
     */
    private void updateTransportModePage() {
        VMwareRestoreSpecs restSpecs = m_wizardInfo.getRestoreSpecs();
        transmodepage.setTransportMode(restSpecs.getTransportMode());
        transmodepage.setRecoveryHost(m_wizardInfo.getProxyServers());
        transmodepage.setMediaServers(m_wizardInfo.getMediaServers());
    }

    /**
     * Add all the panels to the wizard.
     *
     */
    private void addPanels() {
        // Panels are created and added in ID order and receive this wizard.
        SelectDrivePage selectvirtual = new SelectDrivePage(SELECT_VIRTUAL_PANEL, this);
        addWizardPanel(selectvirtual);

        recoverydestination = new RecoveryDestinationPage(RECOVERY_DESTINATION_PANEL, this);
        addWizardPanel(recoverydestination);

        transmodepage = new TransportModePage(TRANSPORT_MODE_PANEL, this);
        addWizardPanel(transmodepage);
        updateTransportModePage();

        VirtualDiskDestinationPage virtdisk = new VirtualDiskDestinationPage(VIRTUAL_DESTINATION_PANEL, this);
        addWizardPanel(virtdisk);

        StorageDestinationPage stdest = new StorageDestinationPage(STORAGE_DESTINATION_PANEL, this);
        addWizardPanel(stdest);

        SummaryPage summary = new SummaryPage(RECOVERY_SUMMARY_PANEL, this);
        addWizardPanel(summary);

    }

}

/*
 * Runs a four-page modal wizard for picking a virtual machine. One VmMachinesWizardInfo object is
 * shared by the wizard and every panel. The wizard registers itself in that object as the panel
 * argument supplier before building the panels, and the panels record their choices there. Next
 * and Back relabel the current panel's Next button, and Cancel asks for confirmation and then
 * clears the selected VM.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Dimension;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.shared.utilities.SharedUtil;

public class VmMachinesWizard
        extends FormattedWizard
        implements LocalizedConstants, VmMachinesWizardConstants {
    private boolean isBusy = false;

    private VmMachinesWizardInfo m_VmMachinesWizardInfo = null;

    public VmMachinesWizard(VmMachinesWizardInfo vmMachinesWizardInfo) {
        super(vmMachinesWizardInfo.getUIargs().getFrame(), true,
                SharedUtil
                        .getImage(
                                SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_GSwizard)),
                NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true, VmMachines_WizardTitle);
        m_VmMachinesWizardInfo = vmMachinesWizardInfo;
        // Must come before addPanels. Each panel's constructor reads this supplier from the info
        // object and passes it to its base class, so building panels first would hand them
        // whatever was stored before, which is null for a new info object.
        m_VmMachinesWizardInfo.setDefaultWizardArgSupplier(this);
        addPanels();
        setLocationRelativeTo(this.getParent());
        setResizable(false);
        showWizardPanel(VmMachinesWizardPage0, vmMachinesWizardInfo);
        this.setPreferredSize(new Dimension(770, 550));
    }

    private void addPanels() {
        // Panels are added in this order and all get the same info object, so a choice stored by
        // one page can be read by the later ones.
        addWizardPanel(new VMSelectionMethodPanel(m_VmMachinesWizardInfo));
        addWizardPanel(new VMSearchPanel(m_VmMachinesWizardInfo));
        addWizardPanel(new VMSearchResultPanel(m_VmMachinesWizardInfo));
        addWizardPanel(new VMBrowsePanel(m_VmMachinesWizardInfo));
    }

    public void startChildOperation(Object object, int callerID) {
        // Both overloads ignore their arguments and call the base class's two-argument setVisible
        // with page 0, so the wizard always restarts at the first page.
        setVisible(VmMachinesWizardPage0, m_VmMachinesWizardInfo);
    }

    public void startChildOperation() {
        setVisible(VmMachinesWizardPage0, m_VmMachinesWizardInfo);
    }

    /**
     * Showing clears the busy flag; hiding runs cleanup before the base class hides the dialog.
     */
    public void setVisible(boolean tf) {
        if (tf)
            isBusy = false;
        else {
            cleanup();
        }
        super.setVisible(tf);
    }

    public boolean isBusy() {
        return isBusy;
    }

    public void nextButton_clicked() {
        VmMachinesWizardPanel panel = (VmMachinesWizardPanel) getCurrentPanel();
        // A page that fails its own check keeps the wizard where it is, and the base class is
        // never asked to advance.
        if (!panel.validatePage()) {
            return;
        }
        // The label is changed before advancing. For example, on page 0 with page 1 next, the
        // button reads the search label; with page 3 next, it reads Next.
        if (panel.getNextPanel() == VmMachinesWizardPage1) {
            panel.getNextButton().setText(VmMachine_searchLabel);
        } else if (panel.getNextPanel() == VmMachinesWizardPage2) {
            panel.getNextButton().setText(VmMachine_searchLabel);
        } else {
            panel.getNextButton().setText(BTw_Next);
        }
        super.nextButton_clicked();

    }

    public void backButton_clicked() {
        VmMachinesWizardPanel panel = (VmMachinesWizardPanel) getCurrentPanel();
        if (panel.getPreviousPanel() == VmMachinesWizardPage1) {
            panel.getNextButton().setText(VmMachine_searchLabel);
        } else if (panel.getPreviousPanel() == VmMachinesWizardPage2) {
            panel.getNextButton().setText(VmMachine_searchLabel);
        } else {
            panel.getNextButton().setText(BTw_Next);
        }
        // Returning to the first page also calls resetPage on the page being left, which does
        // nothing unless that panel overrides it.
        if (panel.getPreviousPanel() == VmMachinesWizardPage0) {
            panel.resetPage();
        }
        super.backButton_clicked();
    }

    public void cancelButton_clicked() {
        // Answering no returns at once, leaving the wizard open with its selection untouched.
        if (!AttentionDialog.showYesNoDialog(this,
                LB_Wizard_ConfirmCancelMsg,
                Vsphere_popupDialogTitle,
                0,
                1)) {
            return;
        }
        // Cleared before the base cancel runs, so a later read of the info object finds an empty
        // selection instead of one a page stored.
        m_VmMachinesWizardInfo.setSelectedVM("");
        super.cancelButton_clicked();
    }

    public void finishButton_clicked() {
        setVisible(false);
        cleanup();

    }

    public VmMachinesWizardInfo getVmMachinesWizardInfo() {
        return m_VmMachinesWizardInfo;
    }
}

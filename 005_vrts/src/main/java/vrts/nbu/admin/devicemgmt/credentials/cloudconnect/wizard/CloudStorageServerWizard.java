package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Wizard of 17 panels. All panels share one CloudStorageServerWizardInfo created with this wizard.
 */
public class CloudStorageServerWizard extends FormattedWizard
        implements LocalizedConstants {
    
    private static final long serialVersionUID = -3328360042116848996L;
    /**
     * @return the m_serverPortal
     */
    public ServerPortal getServerPortal() {
        return m_serverPortal;
    }
    
    public UIArgumentSupplier getUIArgumentSupplier() {
        return s_uiArgumentSupplier;
    }
    
    private UIArgumentSupplier s_uiArgumentSupplier;
    
    /* The number of panels that will be added. */
    private static final int NUM_PANELS = 17;
    
    /* The dimensions of the wizard. */
    private static final int WIZARD_HEIGHT = 800;
    private static final int WIZARD_WIDTH = 600;
    
    /* Returned to the caller. */
    private boolean m_isBusy = false;
    
    private final ServerPortal m_serverPortal;
    private final CloudStorageServerWizardInfo storageServerWizardInfo;
    
    public CloudStorageServerWizard(UIArgumentSupplier uiargs) {
        super(uiargs.getFrame(),
                true,
                (Image) null,
                NUM_PANELS,
                WIZARD_WIDTH,
                WIZARD_HEIGHT,
                true,
                DG_CloudStorageServer_wizard);

        s_uiArgumentSupplier = uiargs;

        /* Cache the server portal. */
        m_serverPortal = PortalControl.getServerPortal(uiargs);
        
        // Needs the portal cached above. It is linked back to this wizard before addPanels(), so
        // panels built there get an info object that already knows its wizard.
        storageServerWizardInfo = new CloudStorageServerWizardInfo(uiargs, m_serverPortal);

        storageServerWizardInfo.setWizard(this);

        /* Add the panels to the wizard. */
        addPanels();

        /* Size the wizard. */
        pack();

        // Placed after pack() so the final size is used when centering over the parent.
        setLocationRelativeTo(getParent());

        setResizable(false);

        // Opens on panel 0.
        showWizardPanel(CloudStorageServerWizardConstants.PANEL_WELCOME_PAGE, null);
    }

    public void backButton_clicked() {
        super.backButton_clicked();
    }

    /**
     * If the user does not confirm, the wizard stays open on the current panel.
     */
    public void cancelButton_clicked() {
        // Displays wizard panel cancel confirmation popup
        if (!AttentionDialog.showYesNoDialog(this,
                LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning,
                0, 1)) {
            return;
        }

        super.cancelButton_clicked();
        dispose();
    }
    
    public void finishButton_clicked() {

        // setVisible(false) already calls cleanup(), so finishing runs cleanup() twice. cleanup()
        // has to tolerate repeated calls.
        this.setVisible(false);
        dispose();

        cleanup();
    }

    public boolean isBusy() {
        return this.m_isBusy;
    }

    public void nextButton_clicked() {

        // Assumes every panel added in addPanels() is a CloudStorageServerWizardPanel. Any other
        // panel type would throw ClassCastException here.
        CloudStorageServerWizardPanel panel
                = (CloudStorageServerWizardPanel) (getCurrentPanel());

        // validatePage notifies the current panel to validate its input
        if (!panel.validatePage()) {
            // Validation Failed
            return;
        }

        // populateInformation is provided by the CloudStorageServerWizardPanel
        // subclasses
        panel.populateInformation();

        /* 
         * Give panel a chance to execute an operation.
         * Only specified panels will implement IExecuteWizardPanel and other
         * panels will be ignored here.
         */
        if (panel instanceof IExecuteWizardPanel) {
            // Runs after populateInformation(), so the operation sees this page's input. Returning
            // false keeps the wizard on the current panel.
            IExecuteWizardPanel ep = (IExecuteWizardPanel) panel;
            if (!ep.nextClicked()) {
                // Panel reported error. Stop moving to next panel.
                return;
            }
        }

        // call next button click
        super.nextButton_clicked();
    }

    /**
     * Showing the wizard clears the busy flag. Hiding it, whether by finish or cancel, runs
     * cleanup() before the frame is hidden.
     */
    public void setVisible(
            boolean tf) {
        if (tf) {

            // The wizard is being shown, so it is not busy.
            m_isBusy = false;
        } else {
            // Wizard is either cancelled or finished
            cleanup();
        }
        super.setVisible(tf);
    }

    /**
     * Functional goal: Show the wizard starting at the first panel.
     */
    public void startChildOperation() {
        this.setVisible(0, null);
    }

    /**
     * Both arguments are ignored. This always starts at the first panel.
     */
    @Override
    public void startChildOperation(
            Object object,
            int callerID) {
        this.startChildOperation();
    }

    /**
     * Functional goal: Switch to the given wizard panel.
     *
     * @param panelIndex WizardPanel ID used by subclass when calling
     * showWizardPanel()
     * @param initDataObject An object passed to the panel when it is
     * initialized.
     *
     */
    @Override
    public void showWizardPanel(
            int panelIndex,
            Object initDataObject) {

        super.showWizardPanel(panelIndex, initDataObject);
    }

    /**
     * Functional goal: Cleanup information held from parent classes.
     */
    @Override
    protected void cleanup() {
        super.cleanup();
    }

    /**
     * Functional goal: Adds the panels to the wizard CloudStorageServerWizard.
     * These will then be controlled by this CloudStorageServerWizard.
     *
     */
    private void addPanels() {
        // The order must follow the panel IDs in CloudStorageServerWizardConstants, from welcome =
        // 0 to SelectStorageRegionPanel = 16. Inserting or moving a panel means renumbering there
        // and updating NUM_PANELS.
        addWizardPanel(new CSWelcomePanel(this, storageServerWizardInfo));
        addWizardPanel(new SelectDeviceTypePanel(this, storageServerWizardInfo));
        addWizardPanel(new SelectCloudProviderPanel(this, storageServerWizardInfo));
        addWizardPanel(new CloudServerConfigPanel(this, storageServerWizardInfo));
        addWizardPanel(new DeduplicationPanel(this, storageServerWizardInfo));
        addWizardPanel(new EncryptionPanel(this, storageServerWizardInfo));
        addWizardPanel(new CSSummaryPanel(this, storageServerWizardInfo));  
        addWizardPanel(new CSProgressReporterPanel(this, storageServerWizardInfo));
        addWizardPanel(new CSCreationStatusPanel(this, storageServerWizardInfo));
        addWizardPanel(new TargetDeviceConfigPanel(this, storageServerWizardInfo));
        addWizardPanel(new CloudPlatformConfigPanel(this, storageServerWizardInfo));
        addWizardPanel(new CloudServerS3ProvidersConfigPanel(this, storageServerWizardInfo));
        addWizardPanel(new CloudServerS3CredentialsPanel(this, storageServerWizardInfo));
        addWizardPanel(new SwiftAuthenticationPanel(this, storageServerWizardInfo));
        addWizardPanel(new SwiftProvidersConfigPanel(this, storageServerWizardInfo));
        addWizardPanel(new StorageTierPanel(this, storageServerWizardInfo));
        addWizardPanel(new SelectStorageRegionPanel(this, storageServerWizardInfo));      
    }

    /**
     * Functional goal: Gets the wizard info created with this object.
     *
     * @return Reference to the wizard info.
     *
     */
    public CloudStorageServerWizardInfo getStorageServerWizardInfo() {
        return this.storageServerWizardInfo;
    }
} //-- CloudStorageServerWizard

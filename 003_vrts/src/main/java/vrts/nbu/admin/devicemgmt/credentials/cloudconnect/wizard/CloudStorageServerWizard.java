/*
 * Runs a modal, fixed-size wizard dialog that creates a cloud storage server. All of its panels
 * share one CloudStorageServerWizardInfo that collects the user's choices. The constructor gets
 * the server portal first, then builds the shared info and points it back at this wizard. After
 * that it adds the panels, sizes and centers the dialog, and opens panel 0. On Next, the current
 * panel must validate and copy its input into the shared info, and an executing panel may still
 * stop the move, before the superclass advances. Hiding the dialog runs cleanup, and showing it
 * clears the busy flag.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This is main controller class for Cloud Credentials wizard panels. 
 */
public class CloudStorageServerWizard extends FormattedWizard implements
		LocalizedConstants {

	private static final long serialVersionUID = -3328360042116848996L;
	
	private UIArgumentSupplier s_uiArgumentSupplier;

	/**
	 * Equals the 17 addWizardPanel calls in addPanels and is passed to the superclass constructor,
	 * so keep the two in step when panels are added or removed.
	 */
	private static final int NUM_PANELS = 17; // one per panel added in addPanels()

    /**
     * The superclass receives width before height; pack() in the constructor may still change the
     * final size, after which resizing is turned off.
     */
    private static final int WIZARD_HEIGHT = 800; //initial height of the wizard
    private static final int WIZARD_WIDTH = 600;  //initial width of the wizard
	
	/**
	 * Returned by isBusy(); setVisible(true) sets it back to false each time the dialog is shown.
	 */
	private boolean m_isBusy = false;

	private final ServerPortal m_serverPortal;
	
	private final CloudStorageServerWizardInfo storageServerWizardInfo;

	public ServerPortal getServerPortal() {
		return m_serverPortal;
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	public CloudStorageServerWizard(UIArgumentSupplier uiargs) 
	{
		super(uiargs.getFrame(), true, (Image)null, NUM_PANELS,
                WIZARD_WIDTH, WIZARD_HEIGHT, true,
				DG_CloudStorageServer_wizard);

        s_uiArgumentSupplier = uiargs;
        // Must run before the info object is built, because that constructor reads the storage
        // server adapter from this portal.
        m_serverPortal = PortalControl.getServerPortal(uiargs);
        
        storageServerWizardInfo = new CloudStorageServerWizardInfo(uiargs, m_serverPortal);
        // The back-reference is set before addPanels so that every panel constructed there can
        // reach the wizard through the shared info.
        storageServerWizardInfo.setWizard( this );
		addPanels();
		pack();
        setLocationRelativeTo( getParent() );
		setResizable( false );
		// Runs only after addPanels, so index 0 is the first panel added there.
		showWizardPanel( 0, null );
	}
	
    public void backButton_clicked() {
		super.backButton_clicked();
	}
    
    public void cancelButton_clicked() {
		// If the user declines, the method returns and the wizard stays open with its state
		// intact; only a Yes reaches the superclass cancel and dispose.
		boolean confirm = AttentionDialog.showYesNoDialog(this,
                LB_Wizard_ConfirmCancelMsg,
                LocalizedConstants.DG_Warning,
				0,
				1);
		if (confirm == false) {
			return;
		}
        super.cancelButton_clicked();
        dispose();
	}
    
	public void finishButton_clicked() {
		// The overridden setVisible(false) already calls cleanup, so cleanup runs a second time
		// after dispose.
		setVisible(false);
		dispose();
        cleanup();
    }

	public boolean isBusy() {
		return m_isBusy;
	}

	/**
	 * Control the operation Next click.
	 */
    public void nextButton_clicked() {
		// The cast assumes every registered panel extends CloudStorageServerWizardPanel, which
		// holds for all panels added in addPanels.
		CloudStorageServerWizardPanel panel = (CloudStorageServerWizardPanel) getCurrentPanel();
		if (!panel.validatePage()) {
			return;
		}
		// Input reaches the shared info only after validatePage succeeds, so a page that fails
		// validation never writes into it.
		panel.populateInformation();
		// Executing panels get a last chance to stop the move; if nextClicked returns false, the
		// wizard stays on this panel even though its data was already copied into the shared info.
		if (panel instanceof IExecuteWizardPanel) {
			IExecuteWizardPanel ep = (IExecuteWizardPanel) panel;
			if (ep.nextClicked() == false) {
				return;
			}
		}
        super.nextButton_clicked();
	}

	public void setVisible(boolean tf) {
		if (tf) {
			this.m_isBusy = false;
		} else {
			cleanup();
		}
		super.setVisible(tf);
	}

	public void startChildOperation() {
		// Calls the inherited two-argument setVisible with 0 and null; the overload below ignores
		// both of its own arguments and does the same thing.
		setVisible(0, null);
	}

	public void startChildOperation(Object object, int callerID) {
		startChildOperation();
	}

	public void showWizardPanel(int id, Object initObject) {
		super.showWizardPanel(id, initObject);
	}

    protected void cleanup() {
		super.cleanup();
	}

	private void addPanels() {
		// The server name is set statically before any panel is constructed, so every panel can
		// read it during construction.
		CloudStorageServerWizardPanel.setServerName(getServerPortal()
				.getServerName());
		
		// The order of these calls sets each panel's index, starting at 0 for this welcome panel.
		addWizardPanel(new CSWelcomePanel(this, storageServerWizardInfo)); //Panel 01
		addWizardPanel(new SelectDeviceTypePanel(this, storageServerWizardInfo)); //Panel 02
		addWizardPanel(new SelectCloudProviderPanel(this, storageServerWizardInfo)); //Panel 03
		addWizardPanel(new CloudServerConfigPanel(this, storageServerWizardInfo)); //Panel 04
		addWizardPanel(new DeduplicationPanel(this, storageServerWizardInfo)); //Panel 05
		addWizardPanel(new EncryptionPanel(this, storageServerWizardInfo)); //Panel 06
		addWizardPanel(new CSSummaryPanel(this, storageServerWizardInfo)); //Panel 07
		addWizardPanel(new CSProgressReporterPanel(this, storageServerWizardInfo)); //Panel 08
		addWizardPanel(new CSCreationStatusPanel(this, storageServerWizardInfo)); //Panel 09
		addWizardPanel(new TargetDeviceConfigPanel(this, storageServerWizardInfo)); //Panel 10
		addWizardPanel(new CloudPlatformConfigPanel(this, storageServerWizardInfo)); //Panel 11
		addWizardPanel(new CloudServerS3ProvidersConfigPanel(this, storageServerWizardInfo)); //Panel 12
		addWizardPanel(new CloudServerS3CredentialsPanel(this, storageServerWizardInfo)); //Panel 13
		addWizardPanel(new SwiftAuthenticationPanel(this, storageServerWizardInfo)); //Panel 14
		addWizardPanel(new SwiftProvidersConfigPanel(this, storageServerWizardInfo)); //Panel 15
		addWizardPanel(new StorageTierPanel(this, storageServerWizardInfo));// Panel 16
		addWizardPanel(new SelectStorageRegionPanel(this, storageServerWizardInfo));// Panel 17
	}

	public CloudStorageServerWizardInfo getStorageServerWizardInfo() {
		return storageServerWizardInfo;
	}
	
}

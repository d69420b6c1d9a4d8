package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Three-panel wizard for uploading evidence for one case. The wizard and every panel share a
 * single UploadEvidenceWizardInfo, and the constructor registers the wizard back into it.
 */
public class UploadEvidenceWizard extends FormattedWizard implements
		LocalizedConstants {

	private static final long serialVersionUID = -5547864285573436670L;

	private UIArgumentSupplier s_uiArgumentSupplier;
	private static final int NUM_PANELS = 3;
	private static final int WIZARD_HEIGHT = 600;
	private static final int WIZARD_WIDTH = 400;

	private boolean m_isBusy = false;

	private final ServerPortal serverPortal;

	private SupportValetDelegate supportValetDelegate;

	private final UploadEvidenceWizardInfo uploadEvidenceWizardInfo;

	private static String debugHeader_ = "UploadEvidenceWizard ";

	public static final int DEBUG_LEVEL_MEDIUM = 7;

	static final int DEFAULT_DEBUG_LEVEL = 7;

	/**
	 * Gets the UIArgumentSupplier.
	 * 
	 * @return the UIArgumentSupplier.
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	public UploadEvidenceWizard(
			UploadEvidenceWizardInfo uploadEvidenceWizardInfo) {

		// The super call reads the frame and the case id from the info before any field is set, so
		// the info must already hold its UIArgumentSupplier.
		super(uploadEvidenceWizardInfo.getUIArgumentSupplier().getFrame(),
				true, (Image) null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT,
				true, SharedUtil.format(LocalizedConstants.DG_UploadEvidence_Wizard, uploadEvidenceWizardInfo.getCaseId()));

		this.serverPortal = PortalControl.getServerPortal(uploadEvidenceWizardInfo
				.getUIArgumentSupplier());
		this.uploadEvidenceWizardInfo = uploadEvidenceWizardInfo;
		this.s_uiArgumentSupplier = uploadEvidenceWizardInfo.getUIArgumentSupplier();
		// The info points back at this wizard before addPanels runs, so panels built there can
		// reach the wizard through the info.
		uploadEvidenceWizardInfo.setWizard(this);
		addPanels();
		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		// Panel 0 is the welcome page (PANEL_WELCOME_PAGE).
		showWizardPanel(0, null);

	}

	/**
	 * Called when the backButton button is clicked
	 */
	@Override
	public void backButton_clicked() {
		super.backButton_clicked();
	}

	/**
	 * Called when the cancelButton button is clicked
	 */
	@Override
	public void cancelButton_clicked() {
		// Only a Yes answer closes the wizard. No leaves it open with every panel's state kept.
		if (!AttentionDialog.showYesNoDialog(this,
				LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning, 0, 1)) {
			return;
		}
		super.cancelButton_clicked();
		dispose();
	}

	/**
	 * Called when the finishButton button is clicked
	 */
	@Override
	public void finishButton_clicked() {
		UploadEvidenceWizardPanel panel = null;
		panel = (UploadEvidenceWizardPanel) getCurrentPanel();

		// Call the panel to validate itself
		if (!panel.validatePage()) {
			return;
		}

		// Call the panel to populate the Finish information into the Info file
		panel.populateInformation();
		// The setVisible override already runs cleanup on hide, so Finish runs cleanup twice.
		// cleanup must tolerate repeated calls.
		setVisible(false);
		// Dispose the Wizard
		dispose();
		cleanup();
	}

	/**
	 * Returns whether there's currently an update in progress
	 */
	public boolean isBusy() {
		return m_isBusy;
	}

	/**
	 * Called when the nextButton button is clicked
	 */
	@Override
	public void nextButton_clicked() {

		UploadEvidenceWizardPanel panel = null;
		panel = (UploadEvidenceWizardPanel) getCurrentPanel();

		// Call the panel to validate itself
		if (!panel.validatePage()) {
			return;
		}

		// Call the panel to populate the Finish information into the Info file
		panel.populateInformation();

		// The info is populated before advancing, so the next panel sees these values when it is
		// shown.
		super.nextButton_clicked();

	}

	/**
	 * Sets Wizard visibility
	 */
	@Override
	public void setVisible(boolean tf) {
		// Showing the wizard again clears the busy flag. Hiding it always runs cleanup.
		if (tf) {
			// reset Busy flag if we're being shown again
			m_isBusy = false;
		} else {
			// Perform cleanup
			cleanup();
		}
		super.setVisible(tf);

	}

	/**
	 * Starts the child operation - in this case the Wizard.
	 */
	public void startChildOperation() {
		setVisible(0, null);
	}

	/**
	 * Starts the child operation - in this case the Wizard.
	 */
	@Override
	public void startChildOperation(Object object, int callerID) {
		startChildOperation();
	}

	/**
	 * Displays the appropriate wizard panel.
	 * 
	 * @param id
	 *            - the ID of the panel.
	 */
	@Override
	public void showWizardPanel(int id, Object initObject) {
		super.showWizardPanel(id, initObject);
	}

	/**
	 * Clean up
	 */
	@Override
	protected void cleanup() {

		super.cleanup();
	}

	/**
	 * Adds all the panels in the wizard. Each panel must be added in proper
	 * order, and must correspond to the panel constants.
	 */
	private void addPanels() {
		// The order here sets each panel's index and must match PANEL_WELCOME_PAGE,
		// PANEL_UPLOAD_LOGS and PANEL_RESULT (0, 1, 2).
		addWizardPanel(new UploadEvidenceWelcomePanel(this,
				uploadEvidenceWizardInfo));
		addWizardPanel(new UploadEvidencePanel(this, uploadEvidenceWizardInfo));
		addWizardPanel(new UploadEvidenceResultPanel(this,
				uploadEvidenceWizardInfo));
	}

	public UploadEvidenceWizardInfo getUploadEvidenceWizardInfo() {
		return uploadEvidenceWizardInfo;
	}

	public SupportValetDelegate getSupportValetDelegate() {
		// The delegate is fetched from the server portal on first use and reused afterwards.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;

	}
	/**************
	 * Debug code
	 *************/

	/**
	 * Print out debug information to STDOUT or file depending on logging method
	 * selected.
	 * 
	 * @param msg
	 *            The message to log
	 */
	static void debugPrint(String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
	}

	/**
	 * Print out debug information to STDOUT or file depending on logging method
	 * selected.
	 * 
	 * @param level
	 *            The debug level associated with this message
	 * @param msg
	 *            The message to log
	 */
	private static void debugPrint(int level, String msg) {
		Debug.println(level, debugHeader_ + msg, true);
	}

	protected static void debugPrint(String msg, Exception e) {
		System.out.println(msg);
		e.printStackTrace();
	}

}

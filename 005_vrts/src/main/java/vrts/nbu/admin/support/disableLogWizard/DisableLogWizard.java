package vrts.nbu.admin.support.disableLogWizard;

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
 * <p>
 * This wizard disables the debug logging that was enabled for a Logging
 * Assistant record.
 * <p>
 * The wizard is based on FormattedWizard and shows the selected hosts and
 * processes before disabling their debug logging, followed by the results.
 * 
 */
public class DisableLogWizard extends FormattedWizard implements
		LocalizedConstants {

	private static final long serialVersionUID = -5547864285573436670L;

	private UIArgumentSupplier s_uiArgumentSupplier;

	/**
	 * This count is passed to FormattedWizard along with the size.
	 */
	private static final int NUM_PANELS = 5;

	private static final int WIZARD_HEIGHT = 600;

	private static final int WIZARD_WIDTH = 400;

	private boolean m_isBusy = false;

	private final ServerPortal serverPortal;

	private SupportValetDelegate supportValetDelegate;

	private final DisableLogWizardInfo disableLogWizardInfo;

	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	/**
	 * Create a new wizard
	 */
	public DisableLogWizard(DisableLogWizardInfo resetLogWIzInfo) {

		// The title fills {0} with the record id. resetLogWIzInfo and its UI argument supplier
		// must be non-null.
		super(resetLogWIzInfo.getUIArgumentSupplier().getFrame(), true,
				(Image) null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true,
				SharedUtil.format(DG_Disable_Log_Wizard,
						resetLogWIzInfo.getCaseId()));

		serverPortal = PortalControl.getServerPortal(resetLogWIzInfo
				.getUIArgumentSupplier());

		disableLogWizardInfo = resetLogWIzInfo;
		s_uiArgumentSupplier = resetLogWIzInfo.getUIArgumentSupplier();

		// The info is linked to this wizard before addPanels, because every panel is built with
		// the same info object.
		disableLogWizardInfo.setWizard(this);

		// Panels must be added before pack() sizes the dialog and before the welcome panel is
		// shown.
		addPanels();

		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		showWizardPanel(DisableLogWizardConstants.PANEL_WELCOME_PAGE, null);

	}

	public void backButton_clicked() {
		super.backButton_clicked();
	}

	public void cancelButton_clicked() {
		// The wizard closes only if the user confirms with Yes.
		if (!AttentionDialog.showYesNoDialog(this,
				LB_Wizard_ConfirmCancelMsg, DG_Warning, 0, 1)) {
			return;
		}
		super.cancelButton_clicked();
		dispose();
	}

	/**
	 * Validate the current page, let it finish its work and close the wizard.
	 */
	public void finishButton_clicked() {
		// Finish follows the same rule as Next: the panel must validate and then finish its work
		// before the wizard hides.
		DisableLogWizardPanel panel = (DisableLogWizardPanel) getCurrentPanel();

		// Let the panel validate data
		if (panel.validatePage() == false) {
			return;
		}

		// Allow the panel to finish its work before closing
		panel.populateInformation();
		setVisible(false);
		dispose();
		cleanup();
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean isBusy() {
		return m_isBusy;
	}

	public void nextButton_clicked() {
		DisableLogWizardPanel panel = (DisableLogWizardPanel) getCurrentPanel();

		// Let the panel validate data
		if (panel.validatePage() == false) {
			return;
		}

		// Allow the panel to finish its work before moving on
		panel.populateInformation();

		super.nextButton_clicked();
	}

	/**
	 * Show or hide this wizard; hiding it cleans up.
	 */
	public void setVisible(boolean tf) {
		// Showing the wizard clears the busy flag. Hiding it runs cleanup before the dialog
		// disappears.
		if (tf) {
			m_isBusy = false;
		} else {
			cleanup();
		}
		super.setVisible(tf);
	}

	public void startChildOperation() {
		setVisible(DisableLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	public void startChildOperation(Object object, int callerID) {
		// callerID not used yet.
		startChildOperation();
	}

	public void showWizardPanel(int id, Object initObject) {
		super.showWizardPanel(id, initObject);
	}

	protected void cleanup() {
		super.cleanup();
	}

	private void addPanels() {
		addWizardPanel(new DisableLogWelcomePanel(this, disableLogWizardInfo));
		addWizardPanel(new DisableLogHostPanel(this, disableLogWizardInfo));
		addWizardPanel(new ResultPanel(this, disableLogWizardInfo));
	}

	public DisableLogWizardInfo getEnableLogWizardInfo() {
		return disableLogWizardInfo;
	}

	public SupportValetDelegate getSupportValetDelegate() {
		// The delegate is fetched from the server portal on first use and then cached.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	}

	private static String debugHeader_ = "DisableLogWizard ";

	public static final int DEBUG_LEVEL_MEDIUM = 7;

	static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	/**
	 * Prints a debug message prefixed with this wizard's header.
	 */
	private static void debugPrint(String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
	}

	private static void debugPrint(int level, String msg) {
		Debug.println(level, debugHeader_ + msg, true);
	}

	/**
	 * Unlike the other debugPrint methods, this one writes to standard output whatever the debug
	 * level.
	 */
	protected static void debugPrint(String msg, Exception e) {
		System.out.println(msg);
		e.printStackTrace();
	}
}

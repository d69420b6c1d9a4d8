/*
 * Wizard dialog that sets up all eight pages of the log-enabling flow around one shared
 * EnableLogWizardInfo, then opens on page 0. The title shows the case id. Next is gated per page:
 * the current panel must pass validatePage and then copies its input into the shared info through
 * populateInformation before the base class advances. Cancel asks for confirmation first, and
 * finish hides, disposes and cleans up. The support delegate is fetched from the server portal
 * only when first requested.
 */
package vrts.nbu.admin.support.wizard;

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
 * 
 * Wizard to enable logging for selected job.
 */

public class EnableLogWizard extends FormattedWizard implements LocalizedConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * This holds the same supplier as the info object; the constructor assigns it.
	 */
	private UIArgumentSupplier s_uiArgumentSupplier = null;

	/*
	 * 8 Panels
	 */
	private static final int NUM_PANELS = 8;

	/**
	 * It is only ever reset to false, when the wizard is shown.
	 */
	private boolean m_isBusy = false;

	private static final int WIZARD_HEIGHT = 500;
	private static final int WIZARD_WIDTH = 400;

	private final ServerPortal serverPortal;
	private SupportValetDelegate supportValetDelegate;

	private final EnableLogWizardInfo enableLogWizardInfo;
	private static String debugHeader_ = "EnableLogWizard ";

	public static final int DEBUG_LEVEL_MEDIUM = 7;

	/**
	 * This is the level the one-argument debugPrint uses.
	 */
	static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	public EnableLogWizard(EnableLogWizardInfo enaLogWIzInfo) {
		// The dialog title is DG_Enable_Log_Wizard formatted with the case id.
		super(enaLogWIzInfo.getUIArgumentSupplier().getFrame(), true, (Image) null, NUM_PANELS, WIZARD_WIDTH,
				WIZARD_HEIGHT, true, SharedUtil.format(DG_Enable_Log_Wizard, enaLogWIzInfo.getCaseId()));

		serverPortal = PortalControl.getServerPortal(enaLogWIzInfo.getUIArgumentSupplier());
		enableLogWizardInfo = enaLogWIzInfo;
		s_uiArgumentSupplier = enaLogWIzInfo.getUIArgumentSupplier();
		// The wizard registers itself in the shared info before any panel exists, so panels built
		// in addPanels can reach it through the info.
		enableLogWizardInfo.setWizard(this);

		// The panels must come after enableLogWizardInfo is assigned, because each panel's
		// constructor reads the summary info from it.
		addPanels();
		pack();
		setLocationRelativeTo(getParent());

		setResizable(false);
		// The wizard opens on the welcome page.
		showWizardPanel(0, null);
	}

	/**
	 * @see FormattedWizard
	 */
	public void backButton_clicked() {
		super.backButton_clicked();
	}

	/**
	 * @see FormattedWizard
	 */
	public void cancelButton_clicked() {

		// If the user answers No, the wizard stays open and the base cancel handling is skipped.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning,
				0, 1)) {
			return;
		}

		super.cancelButton_clicked();
		dispose();
	}

	/**
	 * @see FormattedWizard
	 */
	public void finishButton_clicked() {
		// setVisible(false) already runs cleanup, and cleanup runs once more after dispose.
		setVisible(false);
		dispose();
		cleanup();
	}

	/**
	 * Whether the application is busy or not.
	 * 
	 * @return boolean a true on busy, a false if not.
	 */
	public boolean isBusy() {
		return m_isBusy;
	}

	/**
	 * @see FormattedWizard
	 */
	public void nextButton_clicked() {

		// The cast requires the current panel to be an EnableLogWizardPanel.
		EnableLogWizardPanel panel = (EnableLogWizardPanel) getCurrentPanel();
		// When a page fails validation, the wizard stays on it and none of its input is copied
		// into the shared info.
		if (!panel.validatePage()) {
			return;
		}

		// The page's input is copied into the shared info before advancing, so the next page can
		// see it.
		panel.populateInformation();
		super.nextButton_clicked();
	}

	/**
	 * Specifies whether or not this <code>Window</code> is visible.
	 * 
	 * @param tf
	 *            A boolean value; true if this <code>Window</code> is to be made visible, false if it is to be made
	 *            invisible.
	 */
	public void setVisible(boolean tf) {
		// Showing the wizard clears the busy flag, while hiding it runs cleanup before the window
		// is hidden.
		if (tf)
			m_isBusy = false;
		else
			cleanup();

		super.setVisible(tf);
	}

	public void startChildOperation() {
		setVisible(0, null);
	}

	public void startChildOperation(Object object, int callerID) {
		startChildOperation();
	}

	/**
	 * Displays the wizard panel with the given index.
	 */
	public void showWizardPanel(int panelIndex, Object _panelData) {
		super.showWizardPanel(panelIndex, _panelData);
	}

	protected void cleanup() {
		super.cleanup();
	}

	/**
	 * Pages are added in the order of the PANEL_ constants, from welcome (0) to result (7).
	 */
	private void addPanels() {
		addWizardPanel(new EnableLogWelcomePanel(this, enableLogWizardInfo));
		addWizardPanel(new JobSelectionPanel(this, enableLogWizardInfo));
		addWizardPanel(new HostsSelectionPanel(this, enableLogWizardInfo));
		addWizardPanel(new MasterLogsPanel(this, enableLogWizardInfo));
		addWizardPanel(new MediaLogsPanel(this, enableLogWizardInfo));
		addWizardPanel(new ClientLogsPanel(this, enableLogWizardInfo));
		addWizardPanel(new SummaryPanel(this, enableLogWizardInfo));
		addWizardPanel(new ResultPanel(this, enableLogWizardInfo));

	}

	public EnableLogWizardInfo getEnableLogWizardInfo() {
		return enableLogWizardInfo;
	}

	public SupportValetDelegate getSupportValetDelegate() {
		// The delegate is fetched from the server portal on the first call and reused afterwards.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	}

	/**
	 * Debugging method for printing general data
	 * 
	 * @param msg
	 *            The string to print
	 */
	private static void debugPrint(String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);

	}

	private static void debugPrint(int level, String msg) {
		Debug.println(level, debugHeader_ + msg, true);
	}

	/**
	 * Unlike the other debugPrint methods, this one skips Debug, printing the message to standard
	 * output and the stack trace to standard error.
	 */
	protected static void debugPrint(String msg, Exception e) {
		System.out.println(msg);
		e.printStackTrace();
	}

}

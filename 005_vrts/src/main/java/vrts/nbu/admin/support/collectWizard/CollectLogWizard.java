package vrts.nbu.admin.support.collectWizard;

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
 * CollectLogWizard guides the user through collecting debug logs for a
 * Logging Assistant record.
 */

public class CollectLogWizard extends FormattedWizard implements
		LocalizedConstants
{
	/**
	 * Only assigned in the constructor, from the info object's UI argument supplier.
	 */
	private static final long serialVersionUID = -5547864285573436670L;
	private UIArgumentSupplier s_uiArgumentSupplier;

	public UIArgumentSupplier getUIArgumentSupplier()
	{
		return s_uiArgumentSupplier;
	}

	/** The default number of panels in the wizard. */
	static private final int 	NUM_PANELS 			= 5;
	/** The default height of the wizard. */
	static private final int 	WIZARD_HEIGHT 	= 600;
	/** The default width of the wizard. */
	static private final int 	WIZARD_WIDTH 		= 400;

	/** State variable; sees if the wizard is busy or not */
	private boolean 	m_isBusy 									= false;
	/** Reference to the server portal */
	private final ServerPortal serverPortal;

	/** The SupportValetDelegate is the entity used to interact with server. */
	private SupportValetDelegate supportValetDelegate;

	/**
	 * 'CollectLogWizardInfo' will hold all the variables needed for the flow &
	 * response. It also has FormattedWizard reference
	 */
	private final CollectLogWizardInfo collectLogWizardInfo;

	/**
	 * debug console output for screen log
	 */
	private static String debugHeader_ = "UploadEvidenceWizard ";
	public static final int DEBUG_LEVEL_MEDIUM = 7;
	/**
	 * debugPrint(String) logs at this level, so debugPrint("x") writes "UploadEvidenceWizard x" at
	 * level 7.
	 */
	final static int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	/**
	 * CollectLogWizard Constructor
	 * 
	 * This Wizard will call 5 different panels to guide the user
	 * through the collect logs.
	 * 
	 * @param collectLogWIzInfo
	 */
	public CollectLogWizard(CollectLogWizardInfo collectLogWIzInfo)
	{

		// Make a new wizard and set it in <ul>modal</ul> format
		super(collectLogWIzInfo.getUIArgumentSupplier().getFrame(), true,
				(Image) null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true,
				SharedUtil.format(LocalizedConstants.DG_Collect_Log_Wizard, 
						collectLogWIzInfo.getCaseId()));
		// The supplier, server portal and title all come from the same info object, so it must
		// carry a non-null UI argument supplier before the wizard is built.
		s_uiArgumentSupplier = collectLogWIzInfo.getUIArgumentSupplier();
		serverPortal = PortalControl.getServerPortal(collectLogWIzInfo
				.getUIArgumentSupplier());
		this.collectLogWizardInfo = collectLogWIzInfo;
		// Links the info back to this wizard before any panel is built, so every panel created in
		// addPanels() gets an info that already references it.
		collectLogWizardInfo.setWizard(this);
		// Panels must be added in the order of their IDs in CollectLogWizardConstants, because an
		// ID is the panel's index; the welcome page shown below is index 0.
		addPanels();
		// Pack first so the window has its final size when it is centred on the parent.
		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		showWizardPanel(CollectLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	/**
	 * The back button has been clicked. Go to the previous wizard panel.
	 */
	@Override
	public void backButton_clicked()
	{
		super.backButton_clicked();
	}

	/**
	 * The cancel button has been clicked. After the user confirms, cancel the
	 * wizard and dispose it.
	 */
	@Override
	public void cancelButton_clicked()
	{

		// Answering no leaves the wizard open and unchanged.
		if (!AttentionDialog.showYesNoDialog(this,
				LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning,
				0, 1))
			return;
		super.cancelButton_clicked();
		dispose();
	}

	/**
	 * The finish button has been clicked. First ask the current wizard panel if
	 * it wants to validate the page and populate data. If all goes well, hide
	 * and dispose the wizard and cleanup any resources.
	 */
	@Override
	public void finishButton_clicked()
	{
		// Every panel added in addPanels() must extend CollectLogWizardPanel, otherwise this cast
		// fails.
		CollectLogWizardPanel panel = (CollectLogWizardPanel) getCurrentPanel();
		// Data is copied into the shared info only after the page validates; an invalid page keeps
		// the wizard open with nothing written.
		if (!panel.validatePage())
			return;
		panel.populateInformation();
		// Hiding already runs cleanup(), and cleanup() runs again after dispose(), so cleanup must
		// tolerate being called twice.
		setVisible(false);
		dispose();
		cleanup();
	}

	/**
	 * Check to see if the wizard is busy.
	 * 
	 * @return true if the wizard is busy
	 */
	public boolean isBusy()
	{
		return m_isBusy;
	}

	/**
	 * The next button has been clicked. First ask the current wizard panel if
	 * it wants to validate the page and populate data. If all goes well, switch
	 * to the next wizard panel.
	 */
	@Override
	public void nextButton_clicked()
	{

		CollectLogWizardPanel panel = (CollectLogWizardPanel) getCurrentPanel();
		if (!panel.validatePage())
			return;

		// Populate before moving on so the next panel finds this page's data in the shared info.
		panel.populateInformation();

		super.nextButton_clicked();
	}

	/**
	 * Set the wizard visible or hide it. If the wizard is initially being
	 * shown, make sure the state (e.g., isBusy) is reinitialized. If the wizard
	 * is hiding, make sure we cleanup all used resources.
	 * 
	 * @param tf
	 *            make the wizard visible or hide it
	 * 
	 */
	@Override
	public void setVisible(boolean tf)
	{
		// Showing resets the busy flag; hiding releases resources before the window goes away.
		if (tf)
		{
			m_isBusy = false;
		} else
			cleanup();
		super.setVisible(tf);
	}

	/**
	 * This starts a child wizard operation
	 */
	public void startChildOperation()
	{
		// Delegates to the inherited two-argument setVisible.
		setVisible(0, null);
	}

	@Override
	public void startChildOperation(Object object, int callerID)
	{
		// Both arguments are ignored.
		startChildOperation();
	}

	/**
	 * Show the wizard panel with the given id.
	 */
	@Override
	public void showWizardPanel(int id, Object initObject)
	{
		super.showWizardPanel(id, initObject);
	}

	/**
	 * cleanup the wizard before exit
	 */
	@Override
	protected void cleanup()
	{
		super.cleanup();
	}

	/**
	 * Code that creates & adds the panels for this wizard
	 */
	private void addPanels()
	{
		addWizardPanel(new CollectLogWelcomePanel(this, collectLogWizardInfo));
		addWizardPanel(new CollectLogHostPanel(this, collectLogWizardInfo));
		addWizardPanel(new CollectLogTimePeriod(this, collectLogWizardInfo));
		addWizardPanel(new UploadEvidencePanel(this, collectLogWizardInfo));
		addWizardPanel(new CollectLogResultPanel(this, collectLogWizardInfo));
	}

	public CollectLogWizardInfo getEnableLogWizardInfo()
	{
		return collectLogWizardInfo;
	}

	/**
	 * @return the SupportValetDelegate, fetched from the server portal on first use
	 */
	public SupportValetDelegate getSupportValetDelegate()
	{
		// Fetched once and cached; a null result is fetched again on the next call.
		if (supportValetDelegate == null)
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		return supportValetDelegate;
	}

	/**
	 * Provide the debug output
	 * 
	 * @param inText
	 *            text to output to log
	 */
	protected static void debugPrint(String inText)
	{
		Debug.println(DEFAULT_DEBUG_LEVEL, (debugHeader_ + inText), true);
	}

	private static void debugPrint(int level, String inText)
	{
		Debug.println(level, (debugHeader_ + inText), true);
	}

	/**
	 * This prints out what exception occurred
	 */
	protected static void debugPrint(String inText, Exception e)
	{
		// Unlike the other overloads, this skips Debug and the header, writing the text to
		// standard output and the stack trace to standard error; e must not be null.
		System.out.println(inText);
		e.printStackTrace();
	}

}

package vrts.nbu.admin.support.resetLogWizard;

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
 * Three-page flow: welcome (0), host/process (1), result (2). The reset request is sent when Next
 * is pressed on page 1.
 */
public class ResetLogWizard extends FormattedWizard implements LocalizedConstants {

	private static final long serialVersionUID = -5547864285573436670L;
	private UIArgumentSupplier s_uiArgumentSupplier;


	// Number of panels in Log wizard
	private static final int NUM_PANELS = 5;
	
	private static final int WIZARD_HEIGHT = 600;
	
	private static final int WIZARD_WIDTH = 400;
	
	private boolean   m_isBusy = false;
	

	/**
	 * The server portal to the master server.
	 */
	private final ServerPortal serverPortal;

	
	/**
	 * SupportValetDelegate object
	 */
	private SupportValetDelegate supportValetDelegate;
	
	/**
	 * ResetLogWizardInfo object
	 */
	private final ResetLogWizardInfo resetLogWizardInfo;
	
	private static String debugHeader_ = "ResetLogWizard ";
	
    // Use this level or lower for more important debugging statements.
	public static final int DEBUG_LEVEL_MEDIUM   = 7;
    
    static final int DEFAULT_DEBUG_LEVEL = 7;
    
	
	/**
	 * @return the UIArgumentSupplier of this wizard
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	/**
	 * Creates a new ResetLogWizard.
	 * 
	 * @param resetLogWIzInfo -
	 *            ResetLogWizardInfo
	 * 
	 */
	
	public ResetLogWizard(ResetLogWizardInfo resetLogWIzInfo) {
		// The owner frame and the title come from the info, so its UIArgumentSupplier must not be
		// null. Example title: case id 12345 gives "...Logging Assistant Record: 12345".
		super(resetLogWIzInfo.getUIArgumentSupplier().getFrame(), true, (Image) null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true,
				SharedUtil.format(DG_Reset_Log_Wizard, resetLogWIzInfo.getCaseId()));
		this.serverPortal = PortalControl.getServerPortal(resetLogWIzInfo.getUIArgumentSupplier());
		this.resetLogWizardInfo = resetLogWIzInfo;
		this.s_uiArgumentSupplier = resetLogWIzInfo.getUIArgumentSupplier();
		
		// Registered before addPanels(), so panel constructors can already reach the wizard
		// through the info.
		resetLogWizardInfo.setWizard(this);

		// Each panel passes its own id to its constructor, and those ids must match
		// ResetLogWizardConstants.
		addPanels();
		
		// Packed before centering, so the final size is used when placing the dialog relative to
		// the parent.
		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		showWizardPanel(ResetLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	/**
	 * backButton clicked
	 */
	public void backButton_clicked() {
		super.backButton_clicked();
	}
	
	/**
	 * cancelButton clicked
	 */
	public void cancelButton_clicked() {

		// Choosing No returns without touching the wizard. Only Yes cancels and disposes.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg,
                DG_Warning, 0,
                1)) {
			return;
		}
		
		
		super.cancelButton_clicked();
		dispose();

	}

	/**
	 * finishButton clicked
	 */
	public void finishButton_clicked() {
	      ResetLogWizardPanel panel = (ResetLogWizardPanel)getCurrentPanel();
	      
	      // validate the current page
	      if (panel.validatePage() == false) {
	          return;
	      }

	      
	      // Runs the last page's work before the window is hidden and disposed.
	      panel.populateInformation();
		  setVisible (false);
	      dispose();
	      cleanup();
	}
	
	/**
	 * isBusy function to return busy status
	 */
    public boolean isBusy(){
        return m_isBusy;
    }
    
	/**
	 * nextButton clicked.
	 */
	public void nextButton_clicked() {
		// make sure current panel is valid.
		ResetLogWizardPanel panel = (ResetLogWizardPanel)getCurrentPanel();
	      
	      // validate the current page
	      if (!panel.validatePage()) {
	         return;
	      }

	      // Populate runs before the page changes, so the host panel's reset completes before the
	      // result page is initialized.
	      panel.populateInformation();


		super.nextButton_clicked();

	}

	/**
	 * show the ResetLogWizard and make it active
	 */
	public void setVisible (boolean tf)
	{
		// Showing clears the busy flag, and hiding always runs cleanup().
		if( tf ){
			m_isBusy = false;
		}
		else {
			cleanup();
		}
		super.setVisible(tf);
	}

	/**
	 * Start an operation for a panel. The panel calls this method when it is
	 * ready to execute a child dialog or do some other operation that might
	 * take time to complete.
	 */
	public void startChildOperation() {
		setVisible(0, null);
	}


	/**
	 * Start the operation for a panel.
	 */
	public void startChildOperation(Object object, int operation) {
		startChildOperation();
	}

	

	public void showWizardPanel(int id, Object obj) { 
		super.showWizardPanel(id, obj); 
		
	}
	

	/**
	 * cleanup
	 */
	protected void cleanup() {
		super.cleanup();
	}

	
	/**
	 * Add the panels of this wizard.
	 */
	private void addPanels() {

		addWizardPanel(new ResetLogWelcomePanel(this, resetLogWizardInfo));
		addWizardPanel(new ResetLogHostPanel(this, resetLogWizardInfo));
		addWizardPanel(new ResultPanel(this, resetLogWizardInfo));
	
	}
	
	/**
	 * Get resetLogWizardInfo
	 * 
	 * @return ResetLogWizardInfo
	 */
	public ResetLogWizardInfo getEnableLogWizardInfo() {
		return resetLogWizardInfo;
	}

	/**
	 * Get SupportValetDelegate
	 * 
	 * @return SupportValetDelegate
	 */
	public SupportValetDelegate getSupportValetDelegate() {
		if (supportValetDelegate == null) {
	    	// Fetched from the portal on first use and cached for later calls.
	    	supportValetDelegate =
	            serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	}
	
	  /**
	   * Log debug message at medium level
	   * @param msg debug message
	   */
	  private static void debugPrint(String msg) {
	    Debug.println(DEBUG_LEVEL_MEDIUM, debugHeader_ + msg, true);
	  }
	  
	  /**
	   * Log debug message at the specified level
	   * @param level debug level
	   * @param msg debug message
	   */
	  private static void debugPrint(int level, String msg) {
	    Debug.println(level, debugHeader_ + msg, true);
	  }

	  
	  /** Prints the message and the stack trace of the exception.
	   * @param msg java.lang.String
	   * @param e java.lang.Exception
	   */
	  protected static void debugPrint(String msg, Exception e) {
	    // Unlike the other debugPrint overloads, this writes to stdout and is not filtered by
	    // debug level.
	    System.out.println(msg);
	    e.printStackTrace();
	  }

}

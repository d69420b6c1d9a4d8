/*
 * Wizard dialog that hosts four pages in the order welcome, host selection, upload and result. The
 * constructor registers the pages, packs and centres the dialog, then shows page 0. Next and
 * Finish ask the current page to validatePage and stop if it fails. Otherwise they call
 * populateInformation, so a page's side effects happen before the wizard moves on or closes.
 * Cancel first asks for a yes/no confirmation. The support delegate is fetched from the server
 * portal once and cached.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class NbsuWizard extends FormattedWizard implements LocalizedConstants
{
    private UIArgumentSupplier s_uiArgumentSupplier;
    /**
     * Must match the four addWizardPanel calls, whose order matches the page ids in
     * NbsuWizardConstants.
     */
    private static final int NUM_PANELS = 4;
    private static final int WIZARD_HEIGHT = 600;
	private static final int WIZARD_WIDTH = 400;
    private boolean m_isBusy = false;
    private final ServerPortal serverPortal;
	private SupportValetDelegate supportValetDelegate;
	private final NbsuWizardInfo nbsuWizardInfo;
	private static String debugHeader_ = "NbsuWizard ";
	public static final int DEBUG_LEVEL_MEDIUM = 7;
    static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

    public UIArgumentSupplier getUIArgumentSupplier() {
        return s_uiArgumentSupplier;
    }

    public NbsuWizard(NbsuWizardInfo nbsuWIzInfo)
    {
    	super(
    			nbsuWIzInfo.getUIArgumentSupplier().getFrame(),
    			true,
    			(Image)null,
    			NUM_PANELS,
    			WIZARD_WIDTH,
    			WIZARD_HEIGHT,
    			true, 
    			SharedUtil.format(DG_Nbsu_Wizard,
    					nbsuWIzInfo.getCaseId()));

        serverPortal = PortalControl.getServerPortal(nbsuWIzInfo.getUIArgumentSupplier());
        nbsuWizardInfo = nbsuWIzInfo;
        s_uiArgumentSupplier = nbsuWIzInfo.getUIArgumentSupplier();
        // The info must be stored before addPanels, because each page constructor reads its
        // summary info through it.
        nbsuWizardInfo.setWizard(this);
        addPanels();
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);
		showWizardPanel(0, null);
    }

    public void backButton_clicked()
    {
        super.backButton_clicked();
    }

    public void cancelButton_clicked()
    {
        // Answering No returns here, so the wizard stays open and nothing is cleaned up.
        if(!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, DG_Warning, 0, 1))
            return;
        super.cancelButton_clicked();
        dispose();
    }

    public void finishButton_clicked()
    {
    	NbsuWizardPanel panel = (NbsuWizardPanel)getCurrentPanel();
        if(!panel.validatePage())
            return;
        panel.populateInformation();
        // setVisible(false) already runs cleanup through the override below, so cleanup runs a
        // second time after dispose and must tolerate repeated calls.
        setVisible(false);
        dispose();
        cleanup();
    }

    public boolean isBusy()
    {
        return m_isBusy;
    }

    public void nextButton_clicked()
    {
        NbsuWizardPanel panel = (NbsuWizardPanel)getCurrentPanel();
        if(!panel.validatePage())
            return;
        panel.populateInformation();
        super.nextButton_clicked();
    }

    public void setVisible(boolean tf)
    {
        // Showing clears the busy flag, while hiding triggers cleanup before the framework hides
        // the dialog.
        if(tf)
            m_isBusy = false;
        else
            cleanup();
        super.setVisible(tf);
    }

    
    public void startChildOperation()
    {
    	setVisible(0, null);
    }
  	
    public void startChildOperation(Object object, int callerID)
    {
    	startChildOperation();
    }

    public void showWizardPanel(int id, Object initObject)
    {
        super.showWizardPanel(id, initObject);
    }

    protected void cleanup()
    {
        super.cleanup();
    }

    private void addPanels()
    {
    	addWizardPanel(new NbsuWelcomePanel(this, nbsuWizardInfo));
        addWizardPanel(new NbsuHostsSelectionPanel(this, nbsuWizardInfo));
        addWizardPanel(new NbsuUploadPanel(this, nbsuWizardInfo));
    	addWizardPanel(new NbsuResultPanel(this,nbsuWizardInfo));
    }

	public NbsuWizardInfo getEnableLogWizardInfo() {
		return nbsuWizardInfo;
	}
	
	public SupportValetDelegate getSupportValetDelegate() {
		// Fetched lazily on first upload and reused for every later call.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	}

	static void debugPrint(String msg) {
		// Logs at level 7 with the wizard prefix through the shared Debug facility.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
	}

	private static  void debugPrint(int level, String msg) {
		Debug.println(level, debugHeader_ + msg, true);
	}
	
    protected static void debugPrint(String msg, Exception e) {
		// Writes straight to standard output and prints the stack trace, bypassing Debug levels.
		System.out.println(msg);
		e.printStackTrace();
    }
}

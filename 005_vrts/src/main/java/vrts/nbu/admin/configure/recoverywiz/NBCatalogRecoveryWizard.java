/*
 * Builds the catalog recovery dialog and drives its page flow. The constructor looks up the
 * server's delegates, registers itself with the page base class as both argument supplier and
 * parent wizard, then creates the pages and adds them in a fixed order. The pages, the supplier,
 * the server name and the image data sit in static fields, so every wizard built in the JVM
 * replaces the state that earlier ones and all pages see. Showing the dialog resets each page and
 * returns to the first one. Next asks the current page first, and Cancel and Finish let the
 * recover page clean up before the dialog is disposed.
 */
package vrts.nbu.admin.configure.recoverywiz;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogRecoveryDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

public class NBCatalogRecoveryWizard extends FormattedWizard implements LocalizedStrings, NBCatalogRecoveryWizardConstants, NBCatRecoveryArgSupplier{

    /**
     * Debug level that getInstance checks before printing its tracing.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * Passed to the FormattedWizard constructor as its width and height arguments.
     */
    static final int MAX_WIDTH = 550;
    static final int MIN_HEIGHT = 450;

    /**
     * Compared by identity in getInstance to decide whether the cached wizard can be reused. It is
     * also handed to the panels in startChildOperation and returned by getUIArgumentSupplier.
     */
    private static UIArgumentSupplier argSupplier_;
    /**
     * Server of the most recently built wizard. getInstance compares it with the requested host,
     * and startChildOperation passes it to the superclass.
     */
    private static String currentServer = "";
    private static boolean running = false;

    /**
     * True when the host compatibility check against "6.5.2" passed for the server of the last
     * wizard constructed.
     */
    private static boolean bNbuVersion652AndAbove = false;

    /**
     * The constructor fills these four from the server portal, and the getters below expose them
     * to the pages.
     */
    ServerPortal serverPortal_ = null;
    StorageUnitDelegate storageUnitDelegate = null;
    IHostAttrPortal hostAttrDelegate_ = null;
    CatalogRecoveryDelegate catalogRecoveryDelegate = null;

    /**
     * Static lock, so the check-and-create in getInstance is atomic across every wizard instance.
     */
    private static Object catWizardLock_ = new Object();

    /*
     * Wizard returned by getInstance(); it is reused while the same
     * argument supplier and server are requested.
     */
    private NBCatalogRecoveryWizard configRecoveryWizard = null;

    /**
     * Static and replaced with a new instance on each construction, so all pages share the data of
     * the current wizard.
     */
    static RecoveryImageData imageData;
    /**
     * Ordered page list, built by createWizardPages and walked by resetPages.
     */
    private static Vector wizardPages;
    private static IntroPage introPage = null;
    private static CatDRDataPage catDRDataPage = null;

    private static CatRecTypePage catRecTypePage = null;

    private static MediaReqPage mediaReqPage = null;

    private static RecoverCatalogPage catalogPage = null;

    private static FinalPage finalPage = null;
    static {
        // Fills the shared text arrays at class load. The NBCatalogRecoveryWizPanel constructor
        // reads them by page ID, and class initialization runs before any constructor, so the text
        // is in place before any page exists. An exception is only printed, which leaves any later
        // entries null.
        try {
            PAGE_HEADERS[WIZPAGE_INTRO] = LB_Recovery_Intro_Title;
            PAGE_HEADERS[WIZPAGE_END] = null;

            PAGE_HEADERS[WIZPAGE_DRDATA] = LB_Recovery_DRData_Title;
            PAGE_HEADERS[WIZPAGE_DEVICE] = LB_Recovery_Device_Config_Title;
            PAGE_HEADERS[WIZPAGE_MEDIARQ] = LB_Media_Req_Title;
            PAGE_HEADERS[WIZPAGE_RECTYPE] = LB_Recovery_Type_Title;
            PAGE_HEADERS[WIZPAGE_RECOVER] = LB_Recover_Catalog_Title;

            PAGE_SUB_HEADERS[WIZPAGE_INTRO] = null; // no 'sub headers' for intro
            PAGE_SUB_HEADERS[WIZPAGE_END] = null;
            PAGE_SUB_HEADERS[WIZPAGE_DRDATA] = LB_Recovery_DRData_SubTitle;
             PAGE_SUB_HEADERS[WIZPAGE_DEVICE] = LB_Recovery_Device_Config_SubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_MEDIARQ] = LB_Recovery_Media_Req_SubTitle;
             PAGE_SUB_HEADERS[WIZPAGE_RECTYPE] = LB_Recovery_Type_SubTitle;
             PAGE_SUB_HEADERS[WIZPAGE_RECOVER] = LB_Recover_Catalog_SubTitle;


            PAGE_TEXT_STRINGS[WIZPAGE_INTRO] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_DRDATA] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_MEDIARQ] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_RECTYPE] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_RECOVER] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_END] = null;



            PAGE_FOOTERS[WIZPAGE_INTRO] = LB_To_begin_click_Next;
            PAGE_FOOTERS[WIZPAGE_DRDATA] = LB_DRData_Panel_Footer;
            PAGE_FOOTERS[WIZPAGE_MEDIARQ] = LB_To_continue_click_Next;
            PAGE_FOOTERS[WIZPAGE_RECTYPE] = LB_RecoveryFooterNote;
            PAGE_FOOTERS[WIZPAGE_RECOVER] = LB_To_continue_click_Next;
            PAGE_FOOTERS[WIZPAGE_END] = LB_To_exit_click_Finish;
        } catch (Exception e) {e.printStackTrace(Debug.out);}
    }

	/**
	 * Always false, so cancelButton_clicked always asks the general confirmation question when the
	 * recover page is not busy.
	 */
	public boolean isBusy() {
        return false;
    }

    /**
     * Construct the NBCatalogRecoveryWizard.
     * @param argSupp The argument supplier for the server being recovered.
     */
    public NBCatalogRecoveryWizard(UIArgumentSupplier argSupp) {
        // The parent frame comes from the supplier, and the dialog is sized for NUMBER_OF_PANELS
        // panels.
        super(argSupp.getFrame(), false, null, NUMBER_OF_PANELS, MAX_WIDTH, MIN_HEIGHT, true, CONFIG_CAT_RECOVERY_WIZARD_TITLE, displayHelpButton);
        argSupplier_ = argSupp;
        currentServer = argSupplier_.getServerName();
        serverPortal_ = PortalControl.getServerPortal(argSupp);
        storageUnitDelegate = serverPortal_.getStorageUnitAdapter();
        hostAttrDelegate_ = serverPortal_.getHostAttrDelegate();
        catalogRecoveryDelegate = serverPortal_.getCatalogRecoveryDelegate();
        // Must come before the pages are built, because each page's constructor passes the static
        // supplier to its superclass. Pages built earlier would get the previous supplier, or
        // null.
        NBCatalogRecoveryWizPanel.setArgSupplier(this);

        NBCatalogRecoveryWizPanel.setParentWizard(this);
        // The flag is static and is set again for each wizard created in the same JVM.
        bNbuVersion652AndAbove = HostGenderInfoProvider.isHostVersionCompatible(argSupp.getSubject(),argSupp.getServerName(),"6.5.2");
        // Set up the wizard pages.
        imageData = new RecoveryImageData();
        introPage = new IntroPage();
        catDRDataPage = new CatDRDataPage(getParentDialog());
        catRecTypePage = new CatRecTypePage();
        mediaReqPage = new MediaReqPage();
        catalogPage = new RecoverCatalogPage();
        finalPage = new FinalPage();
        wizardPages = createWizardPages();
        // Panels are added in the vector's order: intro, DR data, media, recovery type, recover,
        // final.
        for (int page = 0; page < wizardPages.size(); page++){
            addWizardPanel((LightWizardPanel)wizardPages.elementAt(page));
        }
        // Centers the supplier's frame, using the rule in centerWindow.
        centerWindow(argSupplier_.getFrame());
        this.setResizable(false);
        this.setModal(true);
    }

    /**
     * Clamps the window size to the screen, then centers it. Example: on a 1920x1080 screen an
     * 800x600 window moves to (560, 240). A 1200-high window is treated as 1080 high and gets y =
     * 0.
     */
    private void centerWindow(Window w) {
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension windowSize = w.getSize();

				if(windowSize.height > screenSize.height)
					windowSize.height = screenSize.height;
				
				if(windowSize.width > screenSize.width)
					windowSize.width = screenSize.width;
			
				w.setLocation((screenSize.width - windowSize.width)/2,
											(screenSize.height - windowSize.height)/2);
    }

    /*
     * Returns the cached recovery wizard, creating a new one when the
     * argument supplier or the server has changed.
     */
    public NBCatalogRecoveryWizard getInstance(UIArgumentSupplier argSupp) {
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

		// Rejects a null supplier before taking the lock.
		if (argSupp == null)
        		throw new IllegalArgumentException("null argSupplier not allowed");

        synchronized (catWizardLock_) {
            boolean createWizard = false;

            if (doDebug)
                Debug.println(
                        "getInstance(): argSupplier_.getServerName() = "
                                + ((argSupplier_ == null)
                                ? "null"
                                : argSupplier_.getServerName())
                                + ", argSupplier.getServerName() = "
                                + ((argSupp == null)
                                ? "null"
                                : argSupp.getServerName())
                                + ", configCatalogWizard == null = "
                                + (configRecoveryWizard == null)
                                + ", argSupplier_ == argSupplier = "
                                + (argSupplier_ == argSupp));
            // A different supplier object always forces a rebuild, even when it names the same
            // server.
            if (configRecoveryWizard == null
                    || argSupplier_ != argSupp) {
                createWizard = true;
            } else {
                // With the same supplier, the wizard is reused only when HostnameValidator treats
                // the old and new names as the same host. A null old name forces a rebuild.
                String oldServerName = currentServer;
                String newServerName = argSupp.getServerName();

                if (doDebug)
                    Debug.println(
                            "getInstance(): old name = "
                                    + oldServerName
                                    + ", new name = "
                                    + newServerName);

                if (oldServerName == null
                    || !HostnameValidator.isSameHost(oldServerName, newServerName))
                    createWizard = true;
            }

            if (createWizard) {
                if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
                    Debug.println("getInstance(): creating new wizard");

                // Set before construction so the identity test on the next call matches this
                // supplier.
                argSupplier_ = argSupp;
                // Cached on the instance that getInstance was called on. The new wizard's own
                // cache field starts null.
                configRecoveryWizard = new NBCatalogRecoveryWizard(argSupp);
            }
        }

        if (configRecoveryWizard == null)
            Debug.println("getInstance(): ERROR - Returning null");

        return configRecoveryWizard;
    }

    /**
     * Assigns the static list and returns it. Its order sets both the order in which panels are
     * added and the walk in resetPages.
     */
    private static Vector createWizardPages(){
        // Create the wizard pages.
        wizardPages = new Vector(NUMBER_OF_PANELS);
        wizardPages.add(introPage);
        wizardPages.add(catDRDataPage);
        wizardPages.add(mediaReqPage);
        wizardPages.add(catRecTypePage);
        wizardPages.add(catalogPage);
        wizardPages.add(finalPage);

        return wizardPages;
    }


    /***********************************************************************
     * The user clicked the Cancel button.
     */
    @Override
    public void cancelButton_clicked() {
        // Starts true so the generic confirmation is shown unless the recover page is busy and
        // asks its own question.
        boolean showNormalMsg = true;

        NBCatalogRecoveryWizPanel panel =  (NBCatalogRecoveryWizPanel)getCurrentPanel();
        if (panel != null){
            if (panel.getID() == WIZPAGE_RECOVER) {
                if (catalogPage != null && catalogPage.isBusy()){
                    showNormalMsg = false;
                    // While the recover page is busy, a specific warning replaces the generic one.
                    // Answering No leaves the wizard open.
                    boolean cancel = AttentionDialog.showYesNoDialog(this, LB_Recover_CancelMsg, DG_Warning, JOptionPane.YES_OPTION, JOptionPane.NO_OPTION);
                    if (cancel == false)//no cancel
                        return;
                }
                else
                    showNormalMsg = true;
            }

            if(showNormalMsg){
                if (!isBusy()){
                    boolean cancel = AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, DG_Warning, JOptionPane.YES_OPTION, JOptionPane.NO_OPTION);
                    if (cancel == false)//no cancel
                        return;
                }
            }
            // The current page cleans up before the dialog closes.
            panel.doBeforeExitorCancel();
        }
        if (catalogPage != null){
            catalogPage.doBeforeExitorCancel();
            // Nulled so a later cancel or finish does not clean it up again. The next constructor
            // recreates it.
            catalogPage = null;
        }
        super.cancelButton_clicked();

        dispose();

    }

    @Override
	public void backButton_clicked() {
        // The superclass switches pages first, so panelShown runs on the page now shown and makes
        // Next its default button again.
        super.backButton_clicked();
        NBCatalogRecoveryWizPanel panel =  (NBCatalogRecoveryWizPanel)getCurrentPanel();
        if (panel != null)
            panel.panelShown();
    }

    /***********************************************************************
     * The user clicked the Finish button.
     */
    @Override
	public void finishButton_clicked() {
        // Hidden before the recover page cleans up and the dialog is disposed.
        setVisible(false);
        if (catalogPage != null){
            catalogPage.doBeforeExitorCancel();
            catalogPage = null;
        }
        dispose();
        super.finishButton_clicked();
    }


    /*
     *  The Help button was pressed.
     */
    public void helpButton_clicked() {
        NBCatalogRecoveryWizPanel panel = (NBCatalogRecoveryWizPanel)getCurrentPanel();
        // The base class returns null, so no help is shown unless a page overrides getHelpTopic.
        String topicID = panel.getHelpTopic();

        if (topicID != null)
            Util.showHelpTopic("Main", topicID,Util.getWindow(this));
    }

    @Override
	public void nextButton_clicked() {
        NBCatalogRecoveryWizPanel panel =  (NBCatalogRecoveryWizPanel)getCurrentPanel();
        // Lets the current page veto moving forward. The base class always allows it.
        if(panel != null && panel.canShowNext() == false){
            return;
        }
        super.nextButton_clicked();
    }
    /**
     * Calls resetPage on each page; the base version restores the Cancel label.
     */
    public void resetPages() {
        NBCatalogRecoveryWizPanel panel;
        for(int i = 0 ; i < wizardPages.size(); i++){
            panel = (NBCatalogRecoveryWizPanel)wizardPages.get(i);
            if(panel != null)
                panel.resetPage();
        }
    }

    @Override
    public UIArgumentSupplier getUIArgumentSupplier(){
        return argSupplier_;
    }

	public boolean isNbuVersion652AndAbove() {
		return bNbuVersion652AndAbove;
	}

	public static CatDRDataPage getCatDRDataPage() {
		return catDRDataPage;
	}

    public IHostAttrPortal getHostAttrDelegate_() {
        return hostAttrDelegate_;
    }
    public CatalogRecoveryDelegate getCatalogRecoveryDelegate() {
        return catalogRecoveryDelegate;
    }
    public ServerPortal getServerPortal_() {
        return serverPortal_;
    }

	public StorageUnitDelegate getStorageUnitAdapter_() {
		return storageUnitDelegate;
	}

	/**
	 * Initializes the panels with the argument supplier and starts the
	 * child operation for the current server. The given arguments are ignored.
	 */
	@Override
	public void startChildOperation(Object data, int next) {
        // Both arguments are replaced: the panels receive the stored supplier, and the superclass
        // receives the current server and 0.
        NBCatalogRecoveryWizPanel.initialize(argSupplier_);
        super.startChildOperation(currentServer, 0);
	}

	/* (non-Javadoc)
	 * @see java.awt.Window#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean b) {
              
		// Each time the dialog is shown, every page is reset and the first panel is displayed, so
		// reopening starts from the intro page.
		if (b) {
			resetPages();
			showWizardPanel(0,null);
		}
		super.setVisible(b);
	}


	/**
	 * Show an error message in a dialog relative to this wizard.
	 * @param errorMessage The error message.
	 */
	void showErrorMessage(String errorMessage) {
		// Uses this wizard as the parent and the wizard title as the dialog title.
		showErrorMessage(this, errorMessage, CONFIG_CAT_RECOVERY_WIZARD_TITLE);
	}

	void showErrorMessage(Dialog parentDialog, String errorMessage, String dialogTitle) {
		showMessage(parentDialog, errorMessage, dialogTitle,
			JOptionPane.ERROR_MESSAGE);
	}

	void showMessage(Dialog parentDialog, String message,
					String dialogTitle,
					int messageType) {
 		// An OutOfMemoryError while building the dialog is caught and printed to standard output,
 		// and an error during that printing is also swallowed, so a failed message never reaches
 		// the caller.
 		try {
 			AttentionDialog.showMessageDialog(parentDialog,
 									message,
 									dialogTitle,
 									messageType);
 		} catch (java.lang.OutOfMemoryError e) {
 			try {
 				System.out.println(e);
 				e.printStackTrace(System.out);
 			} catch (java.lang.OutOfMemoryError er) {}
 		}
	}

}

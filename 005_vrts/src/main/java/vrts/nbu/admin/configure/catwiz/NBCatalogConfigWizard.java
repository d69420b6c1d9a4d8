package vrts.nbu.admin.configure.catwiz;

import java.awt.Frame;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultWizardConstants;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.DataDownloadException;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * The CyviRa catalog backup configuration wizard. A single instance is shared; obtain it through
 * getInstance().
 */
public class NBCatalogConfigWizard extends FormattedWizard implements NBCatalogConfigWizardConstants, NBConfMenuConstants,
        NBCatalogConfigStrings, NBCatWizPanelArgSupplier {

    /**
     * The debug level for messages printed by this class.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * Width of the wizard.
     */
    static final int MAX_WIDTH = 550;

    /**
     * Height of the wizard.
     */
    static final int MIN_HEIGHT = 450;

    /**
     * Supplies the frame and the server name for the wizard.
     */
    private static UIArgumentSupplier argSupplier_;

    /**
     * Lock for backup wizard.
     */
    private static Object catWizardLock_ = new Object();

    /**
     * The only instance of this class.
     */
    private static NBCatalogConfigWizard configCatalogWizard = null;

    // The name of the server the wizard was launched for.
    private static String currentServer = "";

    /**
     * True from startChildOperation() until a successful finish, a confirmed cancel or a failed
     * reload. getCurrentServer() reports a server only while this is set.
     */
    private static boolean running = false;

    private static PanelNewVolume newVolumePanel;

    private static PanelNewStoUnit newStoUnitPanel;

    private static PanelAlternate panelAlternate;

    private static PanelFiles panelFiles;

    private static PanelMediaServer panelMediaServer;

    private static CatBkupSelectionPanel backupMethodSelectionPanel;

    private static CatBackupPolicyPanel policyPanel;

    private NBCatalogWizardHelper helper;

    private NBUApplicationLauncher launch;

    private boolean mReload = false;

    private Frame mMyFrame = null;

    static {
        // Fills the shared page-text arrays declared in NBCatalogConfigWizardConstants. Every
        // index used must be below NUMBER_OF_PANELS (15). An exception is only printed, so the
        // class still loads and later entries stay null.
        try {
            // ====================================================================
            // Wizard headers
            //
            PAGE_HEADERS[WIZPAGE_INTRO] = LB_NewCatWiz_Title;
            PAGE_HEADERS[WIZPAGE_END] = "";
            PAGE_HEADERS[WIZPAGE_BACKUP_METHOD] = LB_NewCatWiz_BackupMethodTitle;
            PAGE_HEADERS[WIZPAGE_POLICY_PANEL] = LB_NewCatWiz_PolicyPanelTitle;
            PAGE_HEADERS[WIZPAGE_MEDIA_SERVER] = LB_Panel_media_server_title;
            PAGE_HEADERS[WIZPAGE_FILES] = LB_Panel_Files_title;
            PAGE_HEADERS[WIZPAGE_MEDIA_TYPE_1] = LB_Panel_media_type_title;
            PAGE_HEADERS[WIZPAGE_MEDIA_TYPE_2] = LB_Panel_alternate_media_type_title;
            PAGE_HEADERS[WIZPAGE_ALTERNATE] = LB_Panel_alternate_title;
            PAGE_HEADERS[WIZPAGE_SCHEDULE] = LB_Panel_schedules_title;
            PAGE_HEADERS[WIZPAGE_NEW_VOLUME_INTRO] = LB_Panel_No_Media_title;
            PAGE_HEADERS[WIZPAGE_NEW_VOLUME] = LB_Panel_New_Volume_title;
            PAGE_HEADERS[WIZPAGE_NEW_STORAGE_UNIT] = LB_Panel_New_Storage_Unit_title;
            PAGE_HEADERS[WIZPAGE_CONFIG_MEDIA] = null;

            // ====================================================================
            // Wizard subheaders

            PAGE_SUB_HEADERS[WIZPAGE_INTRO] = null;
            PAGE_SUB_HEADERS[WIZPAGE_END] = null;
            PAGE_SUB_HEADERS[WIZPAGE_BACKUP_METHOD] = LB_NewCatWiz_BackupMethodSubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_POLICY_PANEL] = LB_NewCatWiz_PolicyPanelSubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_MEDIA_SERVER] = LB_Panel_media_server_SubHeader;
            PAGE_SUB_HEADERS[WIZPAGE_FILES] = LB_Panel_Files_SubHeader;
            // Both media type pages share one subheader.
            PAGE_SUB_HEADERS[WIZPAGE_MEDIA_TYPE_1] = PAGE_SUB_HEADERS[WIZPAGE_MEDIA_TYPE_2] = LB_Panel_media_type_SubHeader;
            PAGE_SUB_HEADERS[WIZPAGE_ALTERNATE] = LB_Panel_alternate_SubHeader;
            PAGE_SUB_HEADERS[WIZPAGE_SCHEDULE] = LB_Panel_schedules_SubHeader;
            PAGE_SUB_HEADERS[WIZPAGE_NEW_STORAGE_UNIT] = null;
            PAGE_SUB_HEADERS[WIZPAGE_NEW_VOLUME] = null;
            PAGE_SUB_HEADERS[WIZPAGE_NEW_VOLUME_INTRO] = null;
            PAGE_SUB_HEADERS[WIZPAGE_CONFIG_MEDIA] = null;

            // ====================================================================
            // Wizard text strings
            //
            PAGE_TEXT_STRINGS[WIZPAGE_INTRO] = LB_PanelIntro_text;
            PAGE_TEXT_STRINGS[WIZPAGE_MEDIA_SERVER] = LB_Panel_media_server_text;
            PAGE_TEXT_STRINGS[WIZPAGE_FILES] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_ALTERNATE] = LB_Panel_alternate_text;
            PAGE_TEXT_STRINGS[WIZPAGE_SCHEDULE] = LB_Panel_schedules_text;
            PAGE_TEXT_STRINGS[WIZPAGE_NEW_STORAGE_UNIT] = LB_Still_No_Media + LB_Add_New_Storage_Unit_Instr;
            PAGE_TEXT_STRINGS[WIZPAGE_END] = LB_NewCatWiz_FinishPanelText;
            PAGE_TEXT_STRINGS[WIZPAGE_NEW_VOLUME_INTRO] = LB_Still_No_Media
                    + SharedUtil.format(LB_Add_New_Volume_No_Media, "dummy.server.com");
            PAGE_TEXT_STRINGS[WIZPAGE_NEW_VOLUME] = "";
            PAGE_TEXT_STRINGS[WIZPAGE_CONFIG_MEDIA] = PAGE_TEXT_STRINGS[WIZPAGE_MEDIA_TYPE_1] = PAGE_TEXT_STRINGS[WIZPAGE_MEDIA_TYPE_2] = null;

            // ====================================================================
            // Wizard footers
            //
            PAGE_FOOTERS[WIZPAGE_INTRO] = LB_To_begin_click_Next;
            PAGE_FOOTERS[WIZPAGE_NEW_STORAGE_UNIT] = LB_Add_New_Storage_Unit_Click_Next;
            PAGE_FOOTERS[WIZPAGE_END] = LB_Panel_end_footer;
            PAGE_FOOTERS[WIZPAGE_NEW_VOLUME_INTRO] = LB_Add_New_Volume_No_Media_Clicknext;
            PAGE_FOOTERS[WIZPAGE_NEW_VOLUME] = LB_Add_New_Volume_Click_Next;
            PAGE_FOOTERS[WIZPAGE_MEDIA_SERVER] = null;
            PAGE_FOOTERS[WIZPAGE_FILES] = null;
            PAGE_FOOTERS[WIZPAGE_ALTERNATE] = null;
            PAGE_FOOTERS[WIZPAGE_SCHEDULE] = null;
            PAGE_FOOTERS[WIZPAGE_CONFIG_MEDIA] = null;
            PAGE_FOOTERS[WIZPAGE_MEDIA_TYPE_1] = PAGE_FOOTERS[WIZPAGE_MEDIA_TYPE_2] = null;

        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

    }

    /**
     * Instantiate NBCatalogConfigWizard. <b>NOT TO BE CALLED EXCEPT FROM getInstance()</b>.
     */
    private NBCatalogConfigWizard() {
        // argSupplier_ must already hold the new supplier; getInstance() assigns it just before
        // calling this.
        super(argSupplier_.getFrame(), false, null, 15,
                MAX_WIDTH, MIN_HEIGHT, SHOW_HELP_BUTTON, CONFIG_CAT_BACK_WIZARD_TITLE, true);

        currentServer = argSupplier_.getServerName();

        int prefPageWidth = determinePreferredPageWidth(argSupplier_.getFrame());
        helper = new NBCatalogWizardHelper(argSupplier_, getTitle(), argSupplier_.getFrame(), prefPageWidth, this);

        // The supplier must also be an NBUApplicationLauncher, or this cast throws
        // ClassCastException and no wizard is created.
        launch = (NBUApplicationLauncher) argSupplier_;

        // The panels share this wizard as their parent.
        NBCatalogConfigWizPanel.setParentWizard(this);

        // These setters are static, so every panel class refers to the most recently constructed
        // wizard.
        NBCatalogConfigWizPanel.setArgSupplier(this); // implements NBCatWizPanelArgSupplier

        // The panel fields set here are static and are replaced each time a wizard is built.
        Vector wizardPages = createWizardPages(helper);

        // Add panels to wizard.
        for (int i = 0; i < wizardPages.size(); i++) {
            addWizardPanel((LightWizardPanel) wizardPages.get(i));
        }

        // the wizard has a fixed size
        setResizable(false);

    } // NBCatalogConfigWizard() constructor

    /**
     * Returns the shared wizard and rebuilds it when there is none, the supplier object differs,
     * or the supplier names a different host. A null argSupplier is rejected with
     * IllegalArgumentException.
     */
    public static NBCatalogConfigWizard getInstance(UIArgumentSupplier argSupplier) {

        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        if (argSupplier == null) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }

        // Creation happens under the lock, so concurrent callers never build two wizards at once.
        synchronized (catWizardLock_) {

            boolean createWizard = false;

            if (doDebug) {
                sDebugPrintln("getInstance(): " + "argSupplier_.getServerName() = "
                        + (argSupplier_ == null ? "null" : argSupplier_.getServerName()) + ", "
                        + "argSupplier.getServerName() = "
                        + (argSupplier == null ? "null" : argSupplier.getServerName()) + ", "
                        + "configCatalogWizard == null = " + (configCatalogWizard == null) + ", "
                        + "argSupplier_ == argSupplier = " + (argSupplier_ == argSupplier));
            }

            if (configCatalogWizard == null) {
                createWizard = true;
            } else if (argSupplier_ != argSupplier) {
                createWizard = true;
            } else {
                String oldServerName = currentServer;
                String newServerName = argSupplier.getServerName();

                if (doDebug) {
                    sDebugPrintln(
                            "getInstance(): " + "old name = " + oldServerName + ", new name = " + newServerName);
                }

                // currentServer starts as "" but takes whatever getServerName() returned, which
                // may be null; a null name always forces a rebuild.
                if (null == oldServerName) {
                    createWizard = true;
                } else if (!HostnameValidator.isSameHost(oldServerName, newServerName)) {
                    createWizard = true;
                }
            }

            /*
             * The existing wizard is reused when it was created by the same supplier for the same server.
             */
            if (createWizard) {
                if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                    sDebugPrintln("getInstance(): creating new wizard");
                }
                // Must come before the constructor, which reads argSupplier_ rather than a
                // parameter.
                argSupplier_ = argSupplier;
                configCatalogWizard = new NBCatalogConfigWizard();
            }
        } // synchronized this class's lock

        if (configCatalogWizard == null) {
            sErrorPrintln("getInstance(): ERROR - Returning null");
        }

        return configCatalogWizard;
    }

    /**
     * Builds the pages and records the ones that other methods reach through the static fields.
     */
    private static Vector createWizardPages(NBCatalogWizardHelper helper) {

        // Capacity is NUMBER_OF_PANELS (15); fourteen pages are added.
        Vector wizardPages = new Vector(NUMBER_OF_PANELS);
        wizardPages.add(new PanelIntro());
        wizardPages.add(backupMethodSelectionPanel = new CatBkupSelectionPanel());

        wizardPages.add(policyPanel = new CatBackupPolicyPanel());

        wizardPages.add(panelMediaServer = new PanelMediaServer());

        wizardPages.add(panelFiles = new PanelFiles());
        // Media number 0 is the primary destination and 1 the alternate. The helper's media-type
        // and deleteMediaConfiguration calls use the same numbering.
        wizardPages.add(new PanelMediaType(0));
        wizardPages.add(new PanelMediaType(1));
        wizardPages.add(new PanelNewVolumeIntro());
        wizardPages.add(newVolumePanel = new PanelNewVolume());
        wizardPages.add(newStoUnitPanel = new PanelNewStoUnit());
        wizardPages.add(new PanelConfigMedia());
        wizardPages.add(panelAlternate = new PanelAlternate());

        wizardPages.add(new PanelSchedule());

        wizardPages.add(new PanelEnd());

        return wizardPages;
    }

    /**
     * Determines the width available for page content: the preferred panel width minus the default panel margins.
     * <p>
     * In the constructor, this value is passed to the NBCatalogWizardHelper.
     */
    private int determinePreferredPageWidth(Frame frame) {

        // For example, a preferred panel width of 500 with left and right margins of 10 gives 480.
        return getPreferredPanelWidth()
                - (DefaultWizardConstants.DEFAULT_PANEL_MARGIN.left + DefaultWizardConstants.DEFAULT_PANEL_MARGIN.right);

    } // determinePreferredPageWidth(Frame) method

    /**
     * Returns false when the helper reports the load was interrupted; DataDownloadException
     * propagates to setVisible().
     */
    private boolean reloadData() throws DataDownloadException {

        // reload only once per start
        mReload = false;

        debugPrintln(DEFAULT_DEBUG_LEVEL, "reloadData(): " + "calling helper.reloadData()");

        // mReload is cleared before this call, so a failed or interrupted load is not retried
        // until startChildOperation() runs again.
        helper.reloadData(currentServer);

        if (helper.getLoadInterrupted())
            return false;

        // reset the panels that depend on the reloaded data
        newVolumePanel.reset();
        // Reset after the reload because these pages hold values taken from the previous download.
        newStoUnitPanel.reset();

        return true;

    } // reloadData() method

    /**
     * Override addNotify() to set the frame for the wizard helper.
     *
     */
    public void addNotify() {
        super.addNotify();
        // The helper gets the frame only once the component has a native peer and sits inside its
        // window.
        helper.setFrame(getFrame());

    } // addNotify()

    /** Returns the frame containing this wizard, looked up once and cached. */
    public Frame getFrame() {
        // A null lookup result is not cached, so the lookup is retried on the next call.
        if (null == mMyFrame) {
            mMyFrame = Util.getFrame(this);
        }

        return mMyFrame;
    }

    // method from NBCatWizPanelArgSupplier
    public NBCatalogWizardHelper getWizardHelper() {
        return helper;
    }

    // method from NBCatWizPanelArgSupplier
    public NBUApplicationLauncher getNBUApplicationLauncher() {
        return launch;
    }

    // method from NBCatWizPanelArgSupplier
    public ServerInfo getServerInfo() {
        return helper.getServerInfo();
    }

    /**
     * initObject and operationID are ignored; the base class always gets the current server and 0.
     */
    public void startChildOperation(Object initObject, int operationID) {

        // this must be true to reload data.
        mReload = true;

        // mark the wizard as running
        running = true;

        // Panels are initialized with the supplier before the base class starts the operation and
        // shows the wizard.
        NBCatalogConfigWizPanel.initialize(argSupplier_);

        super.startChildOperation(currentServer, 0);
    } // startChildOperation(Object)

    public void helpButton_clicked() {

        // Assumes every page is an NBCatalogConfigWizPanel. A null topic shows no help.
        NBCatalogConfigWizPanel panel = (NBCatalogConfigWizPanel) getCurrentPanel();

        String topicID = panel.getHelpTopic();

        if (topicID != null)
            Util.showHelpTopic("Main", topicID, Util.getWindow(this));

    } // helpButton_clicked()

    public void backButton_clicked() {
        try {

            // the panel being left
            NBCatalogConfigWizPanel panel = (NBCatalogConfigWizPanel) getCurrentPanel();

            // leaving the alternate panel backwards returns to the first media type
            if (panel.getID() == WIZPAGE_ALTERNATE) {
                // Resets the media number so the pages before the alternate page work on the
                // primary media again.
                NBCatalogConfigWizPanel.setCurrentMediaNumber(0);

            }

            // The previous page is initialized before the base class moves back, so it shows
            // current data when it appears.
            NBCatalogConfigWizPanel previousPanel = (NBCatalogConfigWizPanel) getPanel(panel.getPreviousPanel());

            // cause the panel to set-up any data needed for the user
            previousPanel.initialize(null, true);

            super.backButton_clicked();

        } catch (Exception e) {
            // Exceptions are only printed, and the move back is abandoned.
            e.printStackTrace(Debug.out);
        }

    } // backButton_clicked()

    public void nextButton_clicked() {
        try {

            boolean showNext = true;

            NBCatalogConfigWizPanel panel = (NBCatalogConfigWizPanel) getCurrentPanel();

            // validate any necessary data
            if (panel != null) {

                if (panel instanceof DownloadAvailableIDsPanel) {
                    // -1 keeps the user on the current page.
                    int index = ((DownloadAvailableIDsPanel) panel).determineNextPanel();

                    if (-1 == index) {
                        // stay on the current panel
                        showNext = false;
                    }

                }
                // Media type panels determine the next panel from the selection made.
                else if (panel instanceof ChooseMediaTypeWizPanel) {
                    ((ChooseMediaTypeWizPanel) panel).determineNextPanel();

                    // Leaving the alternate page settles alternate media 1 before moving on.
                    if (panel instanceof PanelAlternate) {

                        // no alternate: clear its media type
                        if (!panelAlternate.doAlternate()) {
                            // Media type 0 marks the alternate as unused.
                            helper.setMediaType(1, 0, false);
                        }
                        // else - restore the original type in case the checkbox was toggled
                        else if (helper.getMediaType(1) == 0) {
                            // Restores the downloaded type only when it was cleared, so a type the
                            // user chose is kept.
                            helper.setMediaType(1, helper.getOriginalMediaType(1), false);
                        }

                    }

                } else if (panel instanceof PanelConfigMedia) {

                    // validate the media data entered
                    WizardDestinationMediaData mediaData = ((PanelConfigMedia) panel).getMediaData();

                    // Type 2 is checked by media ID and type 1 by pathname; any other type passes
                    // without a check.
                    if (2 == mediaData.getMediaType()) {

                        if (!helper.validateMedia(mediaData.getMediaID())) {
                            showNext = false;
                        }
                    } else if (1 == mediaData.getMediaType()) {
                        if (!helper.validatePathname(mediaData.getMediaPathnameText())) {
                            showNext = false;
                        }
                    }

                }

            }

            // -----------------------------------------------------
            // we're ready to move to the next panel.
            if (showNext) {

                // Reached only if no validation above failed.
                super.nextButton_clicked();

            }

        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

    } // nextButton_clicked()

    /**
     * Display the panel with ID as determined by the constants in NBCatalogConfigWizardConstants.
     *
     * @param id  The ID of the panel to display
     */
    public void showWizardPanel(int id, Object initObj) {

        // PanelSchedule needs the default schedule loaded first.
        if (id == WIZPAGE_SCHEDULE) {
            // Must run before the base class shows the page so PanelSchedule finds the default
            // schedule.
            helper.setDefaultSchedule();
        }

        super.showWizardPanel(id, initObj);

        ((NBCatalogConfigWizPanel) getCurrentPanel()).panelShown();

    } // showWizardPanel(int, Object)

    public void finishButton_clicked() {

        // delete the alternate media configuration if the user did not choose it.
        if (!panelAlternate.doAlternate()) {
            // Removing the unused alternate configuration must happen before the save.
            helper.deleteMediaConfiguration(1);
        }

        NBCatalogConfigWizPanel panel = (NBCatalogConfigWizPanel) getCurrentPanel();
        // Input stays disabled during the save and is re-enabled either way. On a save error the
        // wizard stays open so the user can correct it.
        if (null != panel)
            panel.setInputEnabled(false);

        helper.saveConfiguration();

        // if no error occurred, quit
        if (!helper.errorSavingData()) {
            setVisible(false);
            running = false;
        }

        if (null != panel)
            panel.setInputEnabled(true);

    } // finishButton_clicked() method

    /**
     * Asks for confirmation, then cancels and disposes of the wizard.
     *
     */
    public void cancelButton_clicked() {

        // Declining the confirmation returns and leaves the wizard running.
        if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, DG_Warning, 0,
                1)) {

            return;
        }

        super.cancelButton_clicked();
        running = false;

        dispose();
    }

    /**
     * Always reports not busy.
     */
    public boolean isBusy() {
        boolean busy = false;

        return busy;
    }

    /*
     * Static access to the running state of the wizard.
     */
    public static boolean isRunning() {
        return running;
    }

    /*
     * Static access to the server of the running wizard; null when the wizard is not running.
     */
    public static String getCurrentServer() {
        // Returns null when the wizard is not running, even if a server name is stored.
        if (!running)
            return null;

        return currentServer;
    }

    public void setVisible(boolean tf) {

        boolean cancelled = false;

        debugPrintln(DEFAULT_DEBUG_LEVEL, "setVisible(" + tf + "): m_bReload = " + mReload);

        // Reload data when shown after a start.
        if (tf) {
            try {

                // Data reloads only on the first show after startChildOperation(), because
                // reloadData() clears mReload.
                if (mReload) {
                    debugPrintln(DEFAULT_DEBUG_LEVEL, "setVisible(" + tf + "): reloading data");

                    // returns true if reload is successful
                    cancelled = (!reloadData());
                }
            } catch (DataDownloadException e) {
                cancelled = true;
            }

        } // if just become visible

        // A failed or interrupted load never shows the wizard. Listeners are still notified so the
        // caller sees the operation end.
        if (!cancelled) {
            super.setVisible(tf);
        } else {
            // Loading failed or was interrupted.
            running = false;
            cleanup();

            notifyChildOperationListeners();
        }

    } // setVisible(boolean)

    /**
     * Returns the page of the most recently created wizard, or null before any wizard exists.
     */
    public static CatBkupSelectionPanel getBackupMethodSelectionPanel() {
        return backupMethodSelectionPanel;
    }

    public static CatBackupPolicyPanel getPolicyPanel() {
        return policyPanel;
    }

    /**
     * Returns 0 when the helper's check returns 0 or at least one catalog backup policy exists,
     * and 1 otherwise.
     */
    protected int getOperationOutcome() {
        int operationOutcome = 1;

        if (0 == helper.isCatalogBackupConfigured()) {
            operationOutcome = 0;

        }
        // otherwise check for catalog backup policies
        else {
            if (policyPanel != null && policyPanel.getCatalogBackupPolicyCount() > 0) {
                operationOutcome = 0;

            }

        }

        return operationOutcome;

    } // getOperationOutcome()

    // ================================================================
    //
    // Debug and ERROR METHODS
    //
    // ================================================================

    private static void sDebugPrintln(String string) {
        Debug.println(DEFAULT_DEBUG_LEVEL, "CATWIZ." + "NBCatalogConfigWizard" + "-> " + string, true);

    } // sDebugPrintln()

    private static void sErrorPrintln(String string) {
        // Level -1 prints errors regardless of the debug level that gates sDebugPrintln() (8).
        Debug.println(-1, "CATWIZ." + "NBCatalogConfigWizard" + "-> " + string, true);

    } // sErrorPrintln()

} // NBCatalogConfigWizard class

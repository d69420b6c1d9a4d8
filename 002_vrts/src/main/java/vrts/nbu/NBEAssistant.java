/*
 * Builds a panel holding a single column of ten image buttons. Each button opens a wizard or
 * dialog, chosen by its index, and that index is the same id in wizardData_, buttons, wizards,
 * createChildOperation and recordTelemetry. Every button starts disabled, so setConnectionData
 * must run after construction to enable the ones the user is authorized and licensed for. A click
 * passes through ButtonListener and startChildOperation. For buttons 0 and 6, when a feature
 * toggle is on, an asynchronous password check comes first. performChildOperation then freezes the
 * buttons, fetches or builds the wizard and starts it, and the wizard's finish event comes back
 * through childOperationFinished to release input.
 */
package vrts.nbu;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.configure.recoverywiz.NBCatalogRecoveryWizard;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizard;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerLicenseVerifier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerWizard;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Registered as the ChildOperationListener of each wizard it starts. isBusy and the buttons'
 * frozen flags are the shared state that stops a second wizard from starting while one runs.
 */
public class NBEAssistant extends JPanel implements NBEAssistantConstants, AppsPermissionConstants, ChildOperationListener {

    private static final Color BORDER_HIGHLIGHT_COLOR = new Color(220, 220, 220);
    private static final Color BORDER_SHADOW_COLOR    = new Color(112, 112, 112);

    private final Insets BUTTON_PANEL_MARGIN = new Insets(18, 35, 0, 40);

    // Each button spans PREF_WIDTH minus the left and right margins
    // of the button panel.
    private static final int PREF_WIDTH = 435; 
    private static final int PREF_HEIGHT = 550;

    /**
     * Worked: 435 - (35 + 40) = 360 pixels for every button. It must stay below
     * BUTTON_PANEL_MARGIN, whose insets it reads during instance initialization.
     */
    private final int BUTTON_WIDTH = PREF_WIDTH
                                     - (BUTTON_PANEL_MARGIN.left + BUTTON_PANEL_MARGIN.right);

    private static final int PADDING = 5;
    private static final int IMAGE_SPACING = 8;

    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Indexed by button id. The static block fills the slots out of order, but the slot index, not
     * the position in the block, decides where a button sits in the column and which wizard it
     * opens.
     */
    private static final WizardData[] wizardData_ = new WizardData[10];

    static {
        // If any image load throws, that slot and every slot assigned after it in this block stay
        // null, and the trace goes to the debug stream instead of stopping class loading.
        try {
            wizardData_[0] = new WizardData(SharedUtil.getImage(URL_GF_Asst_GS_Wizard),
                                                   BT_Getting_Started,
                                                   LB_Getting_Started,
                                                   GETTING_STARTED_WIZARD_TITLE);
                                                   
            wizardData_[1] = new WizardData(SharedUtil.getImage(URL_GF_Asst_ConfDevicesWizard),
                                                   BT_Configure_Devices,
                                                   LB_Configure_Devices,
                                                   LocalizedConstants.DG_Device_Configuration_Wizard);

            wizardData_[5] = new WizardData(SharedUtil.getImage(URL_GF_Asst_ConfVolumeWizard),
                                                   BT_Configure_Volumes,
                                                   LB_Configure_Volumes,
                                                   LocalizedConstants.DG_Volume_Configuration_Wizard);
                                                   
            wizardData_[6] = new WizardData(SharedUtil.getImage(URL_GF_Asst_CatalogBackupWizard),
                                                   BT_Configure_CyviRa_Catalog_Backup,
                                                   LB_Configure_CyviRa_Catalog_Backup,
                                                   LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE);

            wizardData_[7] = new WizardData(SharedUtil.getImage(URL_GF_Asst_BackupPolicyWizard),
                                                   BT_Create_a_Backup_Policy,
                                                   LB_Create_a_Backup_Policy,
                                                    LocalizedString.BPM_WIZARD_TITLE);

            wizardData_[8] = new WizardData(SharedUtil.getImage(URL_GF_Asst_CatRecoveryWizard),
                                                   BT_Configure_CyviRa_Catalog_Recovery,
                                                   LB_Configure_CyviRa_Catalog_Restore,
                                                   LocalizedStrings.CONFIG_CAT_RECOVERY_WIZARD_TITLE);
                                                   
            wizardData_[4] = new WizardData(SharedUtil.getImage(URL_GF_Asst_NBDGWizard),
                                                   BT_Configure_Disk_Group,
                                                   LB_Configure_Disk_Group,
                                                   LocalizedConstants.DG_DiskGroup_Configuration_Wizard);

            wizardData_[2] = new WizardData(SharedUtil.getImage(URL_GF_Asst_StorageServerWizard),
                                                   BT_Configure_Storage_Server,
                                                   LB_Configure_Storage_Servers,
                                                   LocalizedConstants.DG_StorageServer_Configuration_Wizard);

            wizardData_[3] = new WizardData(SharedUtil.getImage(URL_GF_Asst_CloudStorageServerWizard),
                                                   BT_Configure_Cloud_Storage_Server,
                                                   LB_Configure_Cloud_Storage_Servers,
                                                   LocalizedConstants.DG_CloudStorageServer_Configuration_Wizard);


            // Slot 9 has no case in createChildOperation, because startChildOperation opens its
            // dialog directly.
            wizardData_[9] = new WizardData(SharedUtil.getImage(URL_GF_Telemetry_Smart_Meter_Wizard),
                                                   BT_Telemetry_Smart_Meter,
                                                   LB_Telemetry_Smart_Meter,
                                                   BT_Telemetry_Smart_Meter_Title);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    private UIArgumentSupplier argSupplier_;
    /**
     * Per-button authorization flags computed by setConnectionData. The licence checks for buttons
     * 2, 3 and 4 are applied only at enable time and are not stored here.
     */
    private boolean[]          buttonAuths;

    /**
     * Filled by addButton while the constructor runs. Every loop over this array assumes all ten
     * entries are non-null.
     */
    private NBEAssistantButton[]       buttons = new NBEAssistantButton[10];
    /**
     * True from the moment a wizard is requested until it finishes or fails to load. While it is
     * set, ButtonListener beeps instead of starting anything.
     */
    private boolean                    isBusy = false;
    /**
     * Resolved lazily by getFrame on the first click, so setWaitCursor does nothing before then.
     */
    private CommonFrame                myFrame = null;
    /**
     * Holds wizards only for ids that getChildOperation caches; the other slots are never written.
     */
    private ChildOperation[]           wizards = new ChildOperation[10];

    public NBEAssistant(UIArgumentSupplier argSupplier) {
        argSupplier_ = argSupplier;

        // All ten flags stay false until setConnectionData runs.
        buttonAuths = new boolean[10];

        for (int i = 0; i < 10; i++)
            buttonAuths[i] = false;

        setLayout(new BorderLayout(0, 0));
        setBorder(new BevelBorder(BevelBorder.LOWERED, BORDER_HIGHLIGHT_COLOR, BORDER_SHADOW_COLOR));

        // The WEST position keeps the button column at its own width instead of stretching it
        // across the parent.
        add(createMainPanel(), BorderLayout.WEST);
    }

    public void childOperationFinished(ChildOperationEvent e) {
        // Clears the running message that performChildOperation put in the status line.
        argSupplier_.showStatus("");
        ((ChildOperation)e.getSource()).removeChildOperationListener(this);
        // The only release path for a started wizard: it clears isBusy, restores the cursor and
        // unfreezes all buttons.
        setInputEnabled(true);
    }

    /**
     * Relies on createMainPanel having created all ten buttons.
     */
    public void disableAllWizards() {
        for (int i = 0; i < 10; i++)
            buttons[i].setEnabled(false);
    }

    /**
       Get the minimum size for the NBEAssistant component
       @return Dimension
    */
    public Dimension getMinimumSize() {
        // Same size as getMyPreferredSize. That method does not override getPreferredSize, so
        // layout managers see it only where it is called by name.
        return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }                     

    /**
       Get preferred size for the NBEAssistant component
       @return Dimension
    */
    public Dimension getMyPreferredSize() {
        return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }                      

    /**
       Get title for assistant
       @return String
    */
    public String getTitle() {
        return LB_ASST_TITLE;
    }

    /**
       setConnectionData sets button sensitivity based on the user's authorization
       @param type connection mode; 1 disables the device wizards, 2 disables the catalog and policy wizards
       @return void
    */
    public void setConnectionData(int type) {
        // When type is 1, the buttons for ids 1, 5, 4, 2 and 3 drop out. When type is 2, ids 6, 7
        // and 8 drop out. Either way the isAppAuthorized results must also hold.
        buttonAuths[1] = (argSupplier_.isAppAuthorized(0) &&
                                 argSupplier_.isAppAuthorized(1) &&
                                 type != 1);

        buttonAuths[5] = (argSupplier_.isAppAuthorized(0) &&
                                 type != 1);

        buttonAuths[6] = (argSupplier_.isAppAuthorized(2) &&
                                 type != 2);

        buttonAuths[7] = (argSupplier_.isAppAuthorized(2) &&
                                 type != 2);

        // Derived from two earlier flags, so it must come after ids 1 and 6 are computed. Worked:
        // type 1 makes buttonAuths[1] false, and type 2 makes buttonAuths[6] false, so both modes
        // turn id 0 off.
        buttonAuths[0] = (buttonAuths[1] &&
                                 buttonAuths[6]);

        buttonAuths[8] = (argSupplier_.isAppAuthorized(2) &&
                                 type != 2);

        buttonAuths[4] = (argSupplier_.isAppAuthorized(0) &&
                                 type != 1);

        buttonAuths[2] = (argSupplier_.isAppAuthorized(0) &&
                                 type != 1);

        buttonAuths[3] = (argSupplier_.isAppAuthorized(0) &&
                                 type != 1);

        // The telemetry button is shown only for server type 0.
        buttonAuths[9] = (argSupplier_.getServerType() == 0);

        // Resets every button first, so a button whose flag turned false since the last call does
        // not stay enabled.
        disableAllWizards();

        buttons[0].setEnabled(buttonAuths[0]);
        buttons[1].setEnabled(buttonAuths[1]);
        buttons[5].setEnabled(buttonAuths[5]);
        buttons[6].setEnabled(buttonAuths[6]);
        buttons[7].setEnabled(buttonAuths[7]);
        buttons[8].setEnabled(buttonAuths[8]);
        buttons[9].setEnabled(buttonAuths[9]);
        // When its flag is false, button 9 is hidden as well as disabled.
        buttons[9].setVisible(buttonAuths[9]);
        // we need to check if we are licensed for disk pools prior to enabling the
        // disk pool button.
        buttons[4].setEnabled(buttonAuths[4] 
            && DiskPoolsLicenseVerifier.isLicensedForDiskPools(argSupplier_));

        // we need to check if we are licensed for a storage server
        // prior to enabling the storage server button.
        boolean isLicensedForStorageServer = StorageServerLicenseVerifier.isLicensedForAdvancedSS(argSupplier_.getSubject(), argSupplier_.getServerName()) ||
                                             StorageServerLicenseVerifier.isLicensedForOpenStorageSS(argSupplier_.getSubject(), argSupplier_.getServerName()) ||
                                             StorageServerLicenseVerifier.isLicensedForPureDiskSS(argSupplier_.getSubject(), argSupplier_.getServerName());

        // The three licence checks short-circuit with ||, so later ones run only when earlier ones
        // return false. One result gates both button 2 and button 3.
        buttons[2].setEnabled(buttonAuths[2] && isLicensedForStorageServer);
        
        // A storage server license is required to enable the "Configure Cloud Storage Server" button.
        buttons[3].setEnabled(buttonAuths[3] && isLicensedForStorageServer);
    }

    /**
       Sets button sensitivity based on the server type
       @return void
    */
    public void setConnectionData() {
        // Server type 0 maps to mode 0, which removes nothing beyond authorization, and server
        // type 1 maps to mode 2. Any other server type leaves every button in its previous state.
        if (argSupplier_.getServerType() == 0)
            setConnectionData(0);
        else if (argSupplier_.getServerType() == 1)
            setConnectionData(2);        
    }

    /**
     * Set input enabled.
     * @param newState the new state to set
     */
    public void setInputEnabled(boolean newState) {
        // Used to release input. A null selected button is harmless because unfreeze ignores it.
        setInputEnabled(newState, true, null);
    }

    /**
     * Set input enabled.
     * @param newState the new state to set
     * @param selectedButton the selected button
     */
    public void setInputEnabled(boolean newState, NBEAssistantButton selectedButton) {
        setInputEnabled(newState, true, selectedButton);
    }

    /**
     * Set input enabled.
     * @param newState the new state to set
     * @param changeCursor if the cursor should be changed (i.e. for a wait cursor)
     * @param selectedButton the selected button
     */
    public void setInputEnabled(boolean newState, boolean changeCursor, NBEAssistantButton selectedButton) {
        if (Debug.doDebug(16))
            debugPrintln(16, "setInputEnabled(" + newState + "): selectedButton = " + selectedButton);

        // ButtonListener refuses clicks by checking this flag. Freezing changes only borders and
        // does not disable a button.
        isBusy = !newState;

        if (changeCursor)
            setWaitCursor(!newState);

        setButtonsFrozen(!newState, selectedButton);
    }

    /**
     Set the mouse cursor for the frame to be a wait cursor
     @param tf  whether to set the cursor to a wait cursor or not
     @return void
    */
    public void setWaitCursor(boolean tf) {
        // Quietly skipped while the panel is hidden or before getFrame has found the frame, so
        // callers need not check either condition.
        if (false == isVisible() || null == myFrame)
            return;

        debugPrintln(32, "setWaitCursor(): tf = " + tf);

        if (tf) {
            myFrame.setCursor(WAIT_CURSOR);
            setCursor(WAIT_CURSOR);
        }
        else {
            myFrame.setCursor(DEFAULT_CURSOR);
            setCursor(DEFAULT_CURSOR);
        }
    }

    /**
     * Get the child operation
     * @param childOperationID the child operation ID
     * @return the child operation
     */
    protected ChildOperation getChildOperation(int childOperationID) {
        // Passes false, unlike performChildOperation, so no loading message is shown in the status
        // line.
        return getChildOperation(childOperationID, false);
    }

    private static void beep() {
        try {
            // Any failure to beep is swallowed so it never breaks click handling.
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception | AWTError e) {
        }
    }                      // private static void beep()

    private static void debugPrintln(int debugLevel, String msg) {
        Debug.println(debugLevel, "NBEAssistant-> " + msg, true);
    }                      // private static void debugPrintln (int debugLevel, String msg)

    private void addButton(int buttonId, JPanel buttonPanel, ButtonListener myButtonListener) {
        // Requires wizardData_ to have this slot filled.
        WizardData wd = wizardData_[buttonId];
        NBEAssistantButton buttonObject = new NBEAssistantButton(buttonId, wd.buttonImage,
                                                                           wd.buttonText,
                                                                           wd.buttonDescription);

        buttonObject.setPreferredWidth(BUTTON_WIDTH);

        // Stored by id, so buttons[i].getID() equals i. setButtonsFrozen and setConnectionData
        // rely on this.
        buttons[buttonId] = buttonObject;

        buttonObject.setInternalPadding(new Insets(PADDING, PADDING, PADDING, PADDING));

        // One listener instance is shared by all ten buttons; it tells them apart by event source.
        buttonObject.addActionListener(myButtonListener);
        buttonPanel.add(buttonObject);
    }					// private void addButton (...)

    private ChildOperation createChildOperation(int childOperationID) {
        Component op = null;

        // The array access doubles as a bounds check. Any id outside 0 to 9 throws here and
        // returns null before any wizard is built.
        try {
            if (Debug.doDebug(32))
                debugPrintln(32, "createChildOperation(): creating " + wizardData_[childOperationID].wizardTitle);
        } catch (ArrayIndexOutOfBoundsException ex) {
            errorPrint("createChildOperation(): invalid childOperationID: " + childOperationID);
            return null;
        }

        try {
            // Ids 0, 2, 3 and 8 are built with new; the rest go through static factory methods. Id
            // 9 falls to default and yields null.
            switch (childOperationID) {
                case 0: op = new GettingStartedWizard(argSupplier_, this); break;
                case 1: op = DeviceConfigWizard.getInstance(argSupplier_); break;
                case 2: op = new StorageServerWizard(argSupplier_); break;
                case 3: op = new CloudStorageServerWizard(argSupplier_); break;
                case 4: op = NBDGWizard.getNBDGWizard(argSupplier_); break;
                case 5: op = VolumeConfigWizard.getInstance(argSupplier_); break;
                case 6: op = NBCatalogConfigWizard.getInstance(argSupplier_); break;
                case 7: op = PolicyWizardFactory.getPolicyWizard(argSupplier_); break;
                case 8: op = new NBCatalogRecoveryWizard(argSupplier_); break;
                default: break;
            }

            debugPrintln(32, "createChildOperation(): done creating operation = " + op);
        } catch (Exception ex) {
            // A failed construction leaves op null, which performChildOperation treats as nothing
            // to start.
            ex.printStackTrace(Debug.out);
        }

        return (ChildOperation)op;
    }

    private JPanel createMainPanel() {
        JPanel p = new JPanel(new BorderLayout(0, 0));

        // Zero rows with one column lets the row count grow with the buttons, giving one column of
        // equal-height cells.
        GridLayout buttonPanelLayout = new GridLayout(0, 1, 0, 0);
        JPanel buttonPanel = new JPanel(buttonPanelLayout);

        // Set up the button panel with a border so that it does not abutt the edges of its surroundings
        EmptyBorder bpBorder = new EmptyBorder(BUTTON_PANEL_MARGIN);
        buttonPanel.setBorder(bpBorder);

        ButtonListener myButtonListener = new ButtonListener();

        for (int i = 0; i < 10; i++) {
            addButton(i, buttonPanel, myButtonListener);
        }

        // Must come after the loop because it touches all ten buttons. They stay disabled until
        // setConnectionData runs.
        disableAllWizards();

        // NORTH keeps the column at its natural height instead of stretching the cells down the
        // panel.
        p.add(buttonPanel, BorderLayout.NORTH);

        return p;
    }					// private JPanel createMainPanel()

    private void errorPrint(String errText) {
        Debug.println(-1, "NBEAssistant->" + errText);
    }                      // private void errorPrint (String errText)

    /**
     * Synchronized so two callers cannot both build and store a cached wizard for the same id.
     */
    private synchronized ChildOperation getChildOperation(int childOperationID,
                                                          boolean showMessage) {
        ChildOperation op = null;

        // Recorded on every request, whether the wizard is cached or new and whether creation
        // succeeds.
        recordTelemetry(childOperationID);

        // Wizards 1, 5, 6, 7 and 8 are created anew each time; the others are cached.
        if (childOperationID != 5 && childOperationID != 1 && childOperationID != 6 && childOperationID != 7 && childOperationID != 8)
            op = wizards[childOperationID];

        if (null == op) {
            // The loading message appears only when a wizard is actually built, not when a cached
            // one is reused.
            if (showMessage)
                argSupplier_.showStatus(wizardData_[childOperationID].loadingMsg);

            debugPrintln(32, "getChildOperation(): creating child op #" + childOperationID);
            op = createChildOperation(childOperationID);
        }

        // Worked: the first click on id 2 builds a StorageServerWizard and stores it, and the
        // second click reuses it. If creation fails, null is stored, so the next request tries to
        // build it again.
        if (childOperationID != 5 && childOperationID != 1 && childOperationID != 6 && childOperationID != 7 && childOperationID != 8)
            wizards[childOperationID] = op;

        return op;
    }					// private ChildOperation getChildOperation (...)

    public void recordTelemetry(int childOperationID) {
        // Ids 7 and 9 have no case and record nothing here. Id 9 is recorded in
        // startChildOperation.
        switch (childOperationID) {
            case 0: {
                Telemetry.recordClick("Getting_started_wizard");
                break;
            }
            case 1: {
                Telemetry.recordClick("Storage_devices_wizard");
                break;
            }
            case 2: {
                Telemetry.recordClick("Disk_storage_server_wizard");
                break;
            }
            case 3: {
                Telemetry.recordClick("Cloud_storage_server_wizard");
                break;
            }
            case 4: {
                Telemetry.recordClick("Configure_diskpool_wizard");
                break;
            }
            case 5: {
                Telemetry.recordClick("Configure_volumes_wizard");
                break;
            }
            case 6: {
                Telemetry.recordClick("Catalog_backup_wizard");
                break;
            }

            case 8: {
                Telemetry.recordClick("Recover_catalog_wizard");
                break;
            }
        }

    }

    private void getFrame() {
        if (null == myFrame) {
            // Looked up once and kept. setWaitCursor and setChildOperationLocation both depend on
            // it being non-null.
            myFrame = (CommonFrame)Util.getFrame(this);
        }
    }

    /**
     * Set buttons frozen.
     * @param isFrozen true if it is frozen
     * @param selectedButton the selected button
     */
    private void setButtonsFrozen(boolean isFrozen, NBEAssistantButton selectedButton) {
        if (isFrozen) {
            // The clicked button keeps a different border visibility from the other frozen
            // buttons.
            for (int i = 0; i < buttons.length; i++)
                buttons[i].freeze((buttons[i] == selectedButton));
        } else {
            // freeze and unfreeze check the frozen flag first, so repeated calls in the same
            // direction change nothing.
            for (int i = 0; i < buttons.length; i++)
                buttons[i].unfreeze();
        }
    }					// private void setButtonsFrozen (boolean isFrozen, NBEAssistantButton selectedButton)

    /**
     * Set child operation location.
     * @param op the child operation
     */
    private void setChildOperationLocation(ChildOperation op) {
        final int windowOffset = 180;
        final int windowBorder = 60;

        // Ensures myFrame is set before its location is read below.
        getFrame();

        Point myLocation = myFrame.getLocation();

        // Place the dialog at an offset from the frame, keeping it at
        // least windowBorder pixels away from the screen edges.
        Point panelLoc = new Point(Math.max(myLocation.x + windowOffset, windowBorder), Math.max(myLocation.y + windowOffset, windowBorder));

        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        // Reads the wizard's current size, so this must run after the wizard has been created.
        Dimension dialogSize = op.getSize();

        // Worked: frame at (100, 50) gives (280, 230). On a 1920x1080 screen with an 800x600
        // dialog, the limits are 1060 and 420, so the point stays (280, 230). These limits are
        // applied after the 60-pixel minimum, so a dialog nearly as large as the screen can still
        // end up closer to the edge.
        panelLoc.x = Math.min(panelLoc.x, screensize.width - dialogSize.width - windowBorder);
        panelLoc.y = Math.min(panelLoc.y, screensize.height - dialogSize.height - windowBorder);
        op.setLocation(panelLoc);
    }					// private void setChildOperationLocation (ChildOperation op)

    private void startChildOperation(NBEAssistantButton clickedButton) {
        // Button 9 skips performChildOperation. It neither sets isBusy nor freezes the buttons,
        // and it is never cached.
        if (clickedButton.getID() == 9) {
            Telemetry.recordClick("Veritas_Smart_Meter_Wizard");
            new SmartMeterDialog(argSupplier_);
        } else if ((clickedButton.getID() == 6 || clickedButton.getID() == 0) &&
            FeatureToggle.isFeatureEnabled(1, argSupplier_.getServerName())){
            // The check is asynchronous. The wizard starts later, from
            // DisasterRecoverySettingsAdapter, and only if the password is set.
            ISecuritySettingsDelegate securitySettingsDelegate = PortalControl.getServerPortal(argSupplier_).getSecuritySettingsDelegate();
            securitySettingsDelegate.isDRPasswordSet(new DisasterRecoverySettingsAdapter(clickedButton));
        } else
            performChildOperation(clickedButton);
    }

    /**
     * Carries the clicked button across the asynchronous password check so the right wizard can be
     * started from the callback.
     */
    private class DisasterRecoverySettingsAdapter implements ISecuritySettingsModelListener {
        private NBEAssistantButton clickedButton = null;

        DisasterRecoverySettingsAdapter(NBEAssistantButton button) {
            clickedButton = button;
        }

        public void portalException(PortalExceptionEvent event) {
            Debug.println("DisasterRecoverySettingsAdapter::portalException in accessing settings : " + event);
            // Both dialogs use the catalog backup wizard title whichever button, 0 or 6, was
            // clicked.
            setWaitCursor(false);

            // 57 is the code for the portal service being down.
            if (event.getPortalException().getStatusCode() == 57) // HEIDD_NBWMC_IS_DOWN
                AttentionDialog.showOkHelpDialog(argSupplier_.getFrame(), event.getPortalException().getMessage(), LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, 2, 0,
                                                 "HEIDD_NBWMC_IS_DOWN");
            else
                AttentionDialog.showMessageDialog(argSupplier_.getFrame(), event.getPortalException().getMessage(), LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, 2);                                     
        }

        public void notifySecuritySettingsFetched(SecuritySettingsEvent event) {
            setWaitCursor(false);
            // Only this path goes on to start the wizard. Otherwise the user sees an error and
            // nothing is frozen.
            if (event.isDRPasswordSet()) {
                performChildOperation(clickedButton);
            } else {
                AttentionDialog.showMessageDialog(argSupplier_.getFrame(), LocalizedStrings.CAT_POLICY_ERROR_MESSAGE, LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, 2);                  
            }
        }

        /**
         * Only the fetch result matters for this check; update events are ignored.
         */
        public void notifySecuritySettingsUpdated(SecuritySettingsEvent event) {
           // do nothing
        }

        public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent event) {
           //do nothing
        }
    }

    /**
     * Input is disabled before the wizard is fetched, so further clicks beep instead of starting a
     * second wizard. isBusy and the frozen buttons are cleared through childOperationFinished,
     * which fires only for an operation that got the listener added below, or here when no
     * operation could be obtained.
     */
    void performChildOperation(NBEAssistantButton clickedButton) {
        ChildOperation op = null;
        // Called first so the wait cursor set by setInputEnabled just below can reach the frame.
        getFrame();

        int childOperationID = clickedButton.getID();
        // Freezes input before the wizard is fetched, because building it may take a while and
        // clicks arriving meanwhile must be refused.
        setInputEnabled(false, clickedButton);
        op = getChildOperation(childOperationID, true);

        if (op != null) {
            debugPrintln(32, "startChildOperation(): starting child operation");
            argSupplier_.showStatus(wizardData_[childOperationID].runningMsg);
            // Added before start so the finish event reaches childOperationFinished. That method
            // removes the listener again so a cached wizard does not build up registrations.
            op.addChildOperationListener(this);
            // Positioned after creation because setChildOperationLocation reads the wizard's size.
            setChildOperationLocation(op);
            op.startChildOperation(argSupplier_.getServerName(), 100);
        } else {
            argSupplier_.showStatus("");
            // With no wizard to finish later, input is released here at once.
            setInputEnabled(true);
        }

        // For a started operation only the cursor is restored here; the buttons stay frozen and
        // isBusy stays true until the operation finishes.
        setWaitCursor(false);
    }

    class ButtonListener extends CommonButtonAdapter {
        public void buttonClicked(ActionEvent ae) {
            try {
                if (Debug.doDebug(32)) {
                    debugPrintln(32, "buttonClicked(): isBusy = " + isBusy + ", event = " + ae);
                    debugPrintln(32, "buttonClicked(): source = " + ae.getSource());
                }

                // While a wizard is running, every click beeps and returns.
                if (isBusy) {
                    beep();
                    return;
                }

                // Only commands equal to "StartOp", which every NBEAssistantButton sets, start
                // anything.
                if (ae.getActionCommand().equals("StartOp"))
                    startChildOperation((NBEAssistantButton)ae.getSource());
            } catch (Exception e) {
                // Exceptions are printed to the debug stream so they never propagate out of the
                // click handler.
                e.printStackTrace(Debug.out);
            }
        }                      // public void buttonClicked (ActionEvent ae)
    }                      // class ButtonListener extends CommonButtonAdapter

    /**
     * Button that carries its wizard id and a frozen flag. Freezing changes only its border look,
     * not whether it is enabled.
     */
    class NBEAssistantButton extends MultilineImageButton implements LocalizedConstants, NBEAssistantConstants {
        private static final int DEBUG_DEFAULT = 16;
        private boolean          frozen = false;
        private int              ID;

        public NBEAssistantButton(int id, Image image, String text, String info) {
            super(image, text, info, 8, 0);
            // ButtonListener matches this command before starting a wizard.
            setActionCommand("StartOp");

            ID = id;

            setBorderStyle(2);
        }				// public NBEAssistantButton (int id, Image image, String text, String info)

        public int getID() {
            return ID;
        }

        public boolean isFrozen() {
            return frozen;
        }

        /**
         * isSelectedButton gives the clicked button a different border visibility from the rest
         * while frozen.
         */
        protected void freeze(boolean isSelectedButton) {
            if (!frozen) {
                debugPrintln("freeze(): keepBorder = " + isSelectedButton);
                frozen = true;

                if (isSelectedButton)
                    setBorderVisibility(1);
                else
                    setBorderVisibility(2);
            }
        }					// protected void freeze(boolean isSelectedButton)

        /**
         * Restores the border visibility used when not frozen, and only if the button is currently
         * frozen.
         */
        protected void unfreeze() {
            if (frozen) {
                debugPrintln("unfreeze():");
                frozen = false;
                setBorderVisibility(0);
            }
        }					// protected void NBEAssistantButton.unfreeze()

        private void debugPrintln(String msg) {
            Debug.println(this, DEBUG_DEFAULT, msg);
        }                      // private void debugPrintln (String msg)
    }                      // class NBEAssistantButton extends MultilineImageButton

}

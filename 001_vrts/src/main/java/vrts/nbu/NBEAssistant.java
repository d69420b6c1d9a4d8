/*
 * Builds a one-column panel of nine image buttons, each of which opens a configuration wizard. A
 * single index from 0 to 8 ties together the static wizard table, the button array, the wizard
 * cache and the creation switch. Every button starts disabled, and setConnectionData must be
 * called to enable them from application authorization, connection mode and licenses. A click goes
 * through ButtonListener to startChildOperation, which for wizard 6 may first ask asynchronously
 * whether a disaster recovery password is set; performChildOperation then freezes the buttons,
 * gets or reuses the wizard, positions it and starts it. The panel stays busy until the wizard
 * calls childOperationFinished, which removes the listener and re-enables input.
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
 * Registers itself as the listener on each wizard it starts, which is why it implements
 * ChildOperationListener; the unqualified button, label, title and image constants come from the
 * implemented interfaces.
 */
public class NBEAssistant extends JPanel implements NBEAssistantConstants, AppsPermissionConstants ,ChildOperationListener{

    private static final Color BORDER_HIGHLIGHT_COLOR = new Color(220, 220, 220);

    private static final Color BORDER_SHADOW_COLOR = new Color(112, 112, 112);

    /**
     * Margins around the button column; together with PREF_WIDTH they fix BUTTON_WIDTH.
     */
    private final Insets BUTTON_PANEL_MARGIN = new Insets(18, 35, 0, 40);

    private static final int PREF_WIDTH = 435;

    private static final int PREF_HEIGHT = 550;

    /**
     * 435 - (35 + 40) = 360 pixels, so each button fills the preferred width minus the left and
     * right margins.
     */
    private final int BUTTON_WIDTH = PREF_WIDTH - (BUTTON_PANEL_MARGIN.left + BUTTON_PANEL_MARGIN.right);

    private static final int PADDING = 5;

    private static final int IMAGE_SPACING = 8;

    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Display data for each wizard, shared by all instances and indexed by the same IDs as the
     * buttons and the cases in createChildOperation.
     */
    private static final WizardData[] wizardData_ = new WizardData[9];

    private UIArgumentSupplier argSupplier_;

    /**
     * Authorization result for each button index, recomputed on every setConnectionData call; all
     * entries are false until then.
     */
    private boolean[] buttonAuths;

    private NBEAssistantButton[] buttons = new NBEAssistantButton[9];

    /**
     * True while input is disabled; ButtonListener beeps and ignores clicks while it is set.
     */
    private boolean isBusy = false;

    /**
     * Enclosing frame, looked up lazily by getFrame; while it is null, setWaitCursor does nothing.
     */
    private CommonFrame myFrame = null;

    /**
     * Cache of created wizards; getChildOperation only ever fills slots 0, 2, 3 and 4, and the
     * other IDs are rebuilt on each use.
     */
    private ChildOperation[] wizards = new ChildOperation[9];

	static {
        try {
            
			// Slots are filled out of index order. If an image load or constructor throws, the
			// remaining assignments are skipped, the exception is only printed, and those slots
			// stay null.
			wizardData_[0] = new WizardData(SharedUtil.getImage(URL_GF_Asst_GS_Wizard), BT_Getting_Started,
                    LB_Getting_Started, GETTING_STARTED_WIZARD_TITLE);
            wizardData_[1] = new WizardData(SharedUtil.getImage(URL_GF_Asst_ConfDevicesWizard),
                    BT_Configure_Devices, LB_Configure_Devices, LocalizedConstants.DG_Device_Configuration_Wizard);
            wizardData_[5] = new WizardData(SharedUtil.getImage(URL_GF_Asst_ConfVolumeWizard),
                    BT_Configure_Volumes, LB_Configure_Volumes, LocalizedConstants.DG_Volume_Configuration_Wizard);
            wizardData_[6] = new WizardData(SharedUtil.getImage(URL_GF_Asst_CatalogBackupWizard),
                    BT_Configure_CyviRa_Catalog_Backup, LB_Configure_CyviRa_Catalog_Backup, LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE);
            wizardData_[7] = new WizardData(SharedUtil.getImage(URL_GF_Asst_BackupPolicyWizard),
                    BT_Create_a_Backup_Policy, LB_Create_a_Backup_Policy, LocalizedString.BPM_WIZARD_TITLE);
			wizardData_[8] = new WizardData(SharedUtil.getImage(URL_GF_Asst_CatRecoveryWizard),
                    BT_Configure_CyviRa_Catalog_Recovery, LB_Configure_CyviRa_Catalog_Restore, LocalizedStrings.CONFIG_CAT_RECOVERY_WIZARD_TITLE);              
			wizardData_[4] = new WizardData(SharedUtil.getImage(URL_GF_Asst_NBDGWizard),
                    BT_Configure_Disk_Group, LB_Configure_Disk_Group, LocalizedConstants.DG_DiskGroup_Configuration_Wizard);
            wizardData_[2] = new WizardData(SharedUtil.getImage(URL_GF_Asst_StorageServerWizard),
                    BT_Configure_Storage_Server, LB_Configure_Storage_Servers, LocalizedConstants.DG_StorageServer_Configuration_Wizard);
            wizardData_[3] = new WizardData(SharedUtil.getImage(URL_GF_Asst_CloudStorageServerWizard),
                    BT_Configure_Cloud_Storage_Server, LB_Configure_Cloud_Storage_Servers, LocalizedConstants.DG_CloudStorageServer_Configuration_Wizard);

        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

    }
    
    /**
     * Builds all nine buttons disabled; nothing becomes clickable until setConnectionData runs.
     */
    public NBEAssistant(UIArgumentSupplier argSupplier)
    {
		

    	argSupplier_ = argSupplier;
    	

        buttonAuths = new boolean[9];
        for(int i=0;i<9;i++)
        {
        	buttonAuths[i] = false;
        }
        setLayout(new BorderLayout(0, 0));
        setBorder(new BevelBorder(BevelBorder.LOWERED, BORDER_HIGHLIGHT_COLOR, BORDER_SHADOW_COLOR));
        // Placing the main panel at WEST keeps the button column at its preferred width instead of
        // stretching it across the panel.
        add(createMainPanel(), BorderLayout.WEST);
        

    }

    /**
     * Called by a started wizard when it ends. Removing the listener matters because cached
     * wizards (IDs 0, 2, 3, 4) are reused, and performChildOperation adds the listener again on
     * every start.
     */
    public void childOperationFinished(ChildOperationEvent event) {
        argSupplier_.showStatus("");
        ((ChildOperation)(event.getSource())).removeChildOperationListener(this);
        setInputEnabled(true);
    }
    
    /**
     * Relies on the buttons array being filled, which createMainPanel does during construction.
     */
    public void disableAllWizards()
    {
    	for(int i=0;i<9;i++)
		  {
			  buttons[i].setEnabled(false);
		  }   	
    }

    /**
     * Minimum and preferred size are the same fixed 435 by 550 box.
     */
    public Dimension getMinimumSize() {
        return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    public Dimension getMyPreferredSize() {
        return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    public String getTitle() {
        return LB_ASST_TITLE;
    }

    /**
     * Mode 1 denies wizards 1 through 5 and mode 2 denies wizards 6 through 8. For example, mode 2
     * with applications 0, 1 and 2 authorized gives true for entries 1 to 5 and false for 6, 7 and
     * 8, so entry 0 is false as well.
     */
    public void setConnectionData(int mode)
    {
    	
    	buttonAuths[1] = argSupplier_.isAppAuthorized(0) && argSupplier_.isAppAuthorized(1) && (mode != 1);
    	buttonAuths[5] = argSupplier_.isAppAuthorized(0) && (mode != 1);
    	buttonAuths[6] = argSupplier_.isAppAuthorized(2) && (mode != 2);
    	buttonAuths[7] = argSupplier_.isAppAuthorized(2) && (mode != 2);
    	// Wizard 0 is allowed only when both wizards 1 and 6 are, so this line depends on entries
    	// 1 and 6 having been computed above it.
    	buttonAuths[0] = buttonAuths[1] && buttonAuths[6];
    	buttonAuths[8] = argSupplier_.isAppAuthorized(2) && (mode != 2);
		buttonAuths[4] = argSupplier_.isAppAuthorized(0) && (mode != 1);
		buttonAuths[2] = argSupplier_.isAppAuthorized(0) && (mode != 1);
		buttonAuths[3] = argSupplier_.isAppAuthorized(0) && (mode != 1);
    	  
    	// Clears every button first, so rights lost since an earlier call leave nothing enabled
    	// from that call.
    	disableAllWizards();
        
        buttons[0].setEnabled(buttonAuths[0]);
    	buttons[1].setEnabled(buttonAuths[1]);    	
    	buttons[5].setEnabled(buttonAuths[5]);
		buttons[6].setEnabled(buttonAuths[6]);
        buttons[7].setEnabled(buttonAuths[7]);
		buttons[8].setEnabled(buttonAuths[8]);
        // disabling for DiskPools, if not licensed
        buttons[4].setEnabled(buttonAuths[4] && DiskPoolsLicenseVerifier.isLicensedForDiskPools(argSupplier_));
        // One license check serves both storage server buttons: any of the three verifier calls
        // returning true is enough, and once one returns true the later calls are skipped.
        boolean isLicensedForStorageServer = StorageServerLicenseVerifier.isLicensedForAdvancedSS(argSupplier_.getSubject(), argSupplier_.getServerName())
                || StorageServerLicenseVerifier.isLicensedForOpenStorageSS(argSupplier_.getSubject(), argSupplier_.getServerName())
                || StorageServerLicenseVerifier.isLicensedForPureDiskSS(argSupplier_.getSubject(), argSupplier_.getServerName());
        // enabling for Storage Server, if authorized and licensed
        buttons[2].setEnabled(buttonAuths[2] && isLicensedForStorageServer);
        // enabling for Cloud Storage Server, if authorized and licensed
        buttons[3].setEnabled(buttonAuths[3] && isLicensedForStorageServer);
    }

    /**
	  * Update the authorization and enabled status of all of the buttons
	  */
	public void setConnectionData()
	{
      // server type 0 uses mode 0, server type 1 uses mode 2
      if (argSupplier_.getServerType() == 0)
      {
        setConnectionData(0);
      }
      else if (argSupplier_.getServerType() == 1)
      {
        // No branch handles any other server type; in that case the buttons keep whatever state
        // they already had.
        setConnectionData(2);
      }
	}
			
	/**
	  * Enable or disable all components in this panel
	  *
	  * @param tf   If true, enable all components in this panel.  If false, disable all components
	  */
    public void setInputEnabled(boolean tf) {
        // Passing null as the selected button means no button keeps its border while the buttons
        // are frozen.
        setInputEnabled(tf, true, (NBEAssistantButton)null);
    }	
    
	public void setInputEnabled(boolean enable, NBEAssistantButton selectedButton)
	{
	    setInputEnabled(enable, true, selectedButton);
	}

	
	public void setInputEnabled(boolean enable, boolean showWaitCursor, NBEAssistantButton selectedButton)
	{
	    if (Debug.doDebug(16)) {
	        debugPrintln(16, "setInputEnabled("+enable+"): selectedButton = " + selectedButton);
	    }
        // The busy flag is set before the buttons are frozen, so clicks handled from here on are
        // already rejected by ButtonListener.
        isBusy = !enable;
        if (showWaitCursor) {
            // The cursor follows the busy state only when the caller asks for it; the buttons are
            // frozen or unfrozen either way.
            setWaitCursor(!enable);
        }
        setButtonsFrozen(!enable, selectedButton);
	}
			
    /**
     * Shows or hides the wait cursor on this panel and its frame
     *
     * @param tf	<code>true</code> to show the wait cursor;
     *			<code>false</code> to show the default cursor
     */
    public void setWaitCursor(boolean tf)
	{
	    // Skip if not visible or the frame is not known yet
	    if (false == isVisible() || null == myFrame) {
	    	// The early return also covers calls made before performChildOperation or
	    	// setChildOperationLocation has looked up the frame.
	    	return;
	    }                                                                                 
	    debugPrintln(32, "setWaitCursor(): tf = " + tf);
	    // The cursor is set on both the frame and this panel so that both show the same cursor.
	    if (tf) {
	    	myFrame.setCursor(WAIT_CURSOR);
	        setCursor(WAIT_CURSOR);
	    } else {
	    	myFrame.setCursor(DEFAULT_CURSOR);
	        setCursor(DEFAULT_CURSOR);
	    }
	}
    
    /**
     * Lookup that never shows a loading status; caching and telemetry happen in the two-argument
     * version.
     */
    protected ChildOperation getChildOperation(int childOperationID)
	  {
	     return getChildOperation(childOperationID,false);
	  }
	
	
    /**
     * Any failure to reach the toolkit, including an AWTError, is swallowed, so rejecting a click
     * never throws out of the listener.
     */
    private static void beep() {
        try {
            Toolkit kit = Toolkit.getDefaultToolkit();
            kit.beep();
        } catch (Exception e) {
        } catch (AWTError e) {
        }
    }
    
    private static void debugPrintln(int debugLevel, String msg) {
        Debug.println(debugLevel, ("NBEAssistant-> " + msg), true);
    }

    private void addButton(int index, JPanel panel, ButtonListener buttonListener) {

        WizardData data = wizardData_[index];
        // The array index becomes the button ID, which performChildOperation later uses to pick
        // the wizard.
        NBEAssistantButton button = new NBEAssistantButton(index, data.buttonImage, data.buttonText, data.buttonDescription);
        button.setPreferredWidth(BUTTON_WIDTH);
        buttons[index] = button;
        button.setInternalPadding(new Insets(PADDING, PADDING, PADDING, PADDING));
        button.addActionListener(buttonListener);
        panel.add(button);
    }

    /**
     * Returns null for an unknown ID or when construction throws (the exception is printed to the
     * debug stream); callers treat null as nothing to start.
     */
    private ChildOperation createChildOperation(int childOperationID) {

        Component component = null;
        try {
            // When debug level 32 is active, the title lookup also acts as a range check: an
            // out-of-range ID throws here, is logged, and gives null.
            if (Debug.doDebug(32)) {
                debugPrintln(32, "createChildOperation(): creating " + wizardData_[childOperationID].wizardTitle);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            errorPrint("createChildOperation(): invalid childOperationID: " + childOperationID);
            return null;
        }
        try {
			// IDs 1, 4, 5, 6 and 7 come from static getters of their wizard classes, while 0, 2, 3
			// and 8 are constructed here; only the wizard for ID 0 receives this panel as a second
			// argument.
			switch(childOperationID){
				case 0:
					component = new GettingStartedWizard(argSupplier_,this);
					break;
				case 1:
					component = DeviceConfigWizard.getInstance(argSupplier_);
					break;
				case 2:
					component = new StorageServerWizard(argSupplier_);
					break;
				case 3:
					component = new CloudStorageServerWizard(argSupplier_);
					break;
				case 4:
					component = NBDGWizard.getNBDGWizard(argSupplier_);
					break;
				case 5:
					component = VolumeConfigWizard.getInstance(argSupplier_);
					break;
				case 6:
					component = NBCatalogConfigWizard.getInstance(argSupplier_);
					break;
				case 7:
					component = PolicyWizardFactory.getPolicyWizard(argSupplier_);
					break;
                case 8:
                    component = new NBCatalogRecoveryWizard(argSupplier_);
                    break;
				default:
					break;
			}
			
            debugPrintln(32, "createChildOperation(): done creating operation = " + component);
            
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

        // The cast requires every wizard built above to implement ChildOperation; a null component
        // stays null.
        return (ChildOperation) component;
    }

    private JPanel createMainPanel() {

        JPanel panel =  new JPanel(new BorderLayout(0, 0));
        // Zero rows and one column means the grid adds a row for each button, giving a vertical
        // stack of equal-height buttons.
        GridLayout grid = new GridLayout(0, 1, 0, 0);
        JPanel buttonPanel = new JPanel(grid);
        buttonPanel.setBorder(new EmptyBorder(BUTTON_PANEL_MARGIN));
        ButtonListener buttonListener = new ButtonListener();
        for (int i = 0; i < 9; i++) {
            addButton(i, buttonPanel, buttonListener);
        }
        
        // Buttons start disabled; setConnectionData decides which ones to enable.
        disableAllWizards();
        
        panel.add(buttonPanel, BorderLayout.NORTH);
        return panel;

    }

    private void errorPrint(String s) {
        Debug.println(-1, ("NBEAssistant->" + s));
    }
    
    /**
     * Synchronized so that two lookups for the same cached ID cannot both miss the cache and
     * create two wizards.
     */
    private synchronized ChildOperation getChildOperation(int childOperationID,boolean showStatus)
	{
	    ChildOperation operation = null;

        // Telemetry is recorded on every request, whether the wizard comes from the cache or is
        // newly built.
        recordTelemetry(childOperationID);

        // wizards 1, 5, 6, 7 and 8 are created anew each time; the others are cached
        if (childOperationID != 5 && childOperationID != 1 && childOperationID != 6
                && childOperationID != 7 && childOperationID != 8) {
        	operation = wizards[childOperationID];
        }
        
	    if (null==operation)
	    {
	  	  // The loading message appears only on a cache miss and only when the caller asks for it,
	  	  // as performChildOperation does.
	  	  if(showStatus)
	    	  argSupplier_.showStatus(wizardData_[childOperationID].loadingMsg);
	      
	      debugPrintln(32,"getChildOperation(): creating child op #"+childOperationID);
	      operation = createChildOperation(childOperationID);
	    }
	    if (childOperationID != 5 && childOperationID != 1 && childOperationID != 6
	            && childOperationID != 7 && childOperationID != 8){
	    	// A null result from createChildOperation is stored as well, so the next request for
	    	// that ID tries to create the wizard again.
	    	wizards[childOperationID] = operation;
	    }
	    return operation;
	}

    /**
     * ID 7 and any unlisted ID fall to the default case and record nothing.
     */
    public void recordTelemetry(int childOperationID) {
         switch(childOperationID) {
             case 0:
               Telemetry.recordClick("Getting_started_wizard");
               break;
            case 1:
               Telemetry.recordClick("Storage_devices_wizard");
               break;
            case 2:
               Telemetry.recordClick("Disk_storage_server_wizard");
               break;
			case 3:
               Telemetry.recordClick("Cloud_storage_server_wizard");
               break;
            case 4:
               Telemetry.recordClick("Configure_diskpool_wizard");
               break;
            case 5:
               Telemetry.recordClick("Configure_volumes_wizard");
               break;
            case 6:
               Telemetry.recordClick("Catalog_backup_wizard");
               break;
            case 8:
               Telemetry.recordClick("Recover_catalog_wizard");
               break;
            default:
               break;
        }
    }
    
    /**
     * The result of Util.getFrame must be a CommonFrame for the cast; a null result leaves the
     * field null, so the next call looks again.
     */
    private  void getFrame()
    {
      if (null == myFrame) {
        myFrame = (CommonFrame)Util.getFrame(this);
      }
    }
    
    /**
     * The clicked button is frozen with its border kept, and all others are frozen without it;
     * freeze and unfreeze ignore repeated calls, so a second freeze leaves borders unchanged.
     */
    private void setButtonsFrozen(boolean freeze, NBEAssistantButton selectedButton)
    {
        if (freeze) {
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].freeze(buttons[i] == selectedButton);
            }
        } else {
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].unfreeze();
            }
        }
    }
    
    private void setChildOperationLocation(ChildOperation operation)
    {
    	// For example, a frame at (100, 50) on a 1920 by 1080 screen with an 800 by 600 wizard
    	// gives max(280, 60) = 280 and max(230, 60) = 230, then min(280, 1060) and min(230, 420),
    	// so the wizard opens at (280, 230). A frame near the bottom right is pulled back so the
    	// wizard stays 60 pixels inside the screen edges, and these right and bottom limits win
    	// over the top-left minimum.
    	int windowOffset = 180;
    	int windowBorder = 60; 	
    	// getFrame must run first because myFrame supplies the anchor point.
    	getFrame();
    	Point myLocation = myFrame.getLocation();
        Point p = new Point(Math.max(myLocation.x + windowOffset, windowBorder),
                                            Math.max(myLocation.y + windowOffset, windowBorder));
        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = operation.getSize();
        p.x = Math.min(p.x, screensize.width - dialogSize.width - windowBorder);
        p.y = Math.min(p.y, screensize.height - dialogSize.height - windowBorder);
        operation.setLocation(p);
    }

    private void startChildOperation(final NBEAssistantButton clickedButton)
    {
    	
           // For wizard 6, when feature 1 is enabled on the connected server, the start is
           // deferred: the portal's security settings delegate is queried, and the adapter starts
           // the wizard only if the reply says a disaster recovery password is set.
           if(clickedButton.getID()==6 && FeatureToggle.isFeatureEnabled(1, argSupplier_.getServerName())){
            ISecuritySettingsDelegate securitySettingsDelegate = (PortalControl.getServerPortal(argSupplier_)).getSecuritySettingsDelegate();
            securitySettingsDelegate.isDRPasswordSet(new DisasterRecoverySettingsAdapter(clickedButton));
        }else{
    	    performChildOperation(clickedButton);
        }
    }
    

	 /**
	  * Receives the asynchronous reply to the disaster recovery password query for one clicked
	  * button; only the exception and fetch callbacks do anything.
	  */
	 private class DisasterRecoverySettingsAdapter implements ISecuritySettingsModelListener{
        private NBEAssistantButton clickedButton =null;

    
    	DisasterRecoverySettingsAdapter(NBEAssistantButton button){
            clickedButton = button;
        
        }
               
		 @Override
        public void portalException(PortalExceptionEvent e) {
            Debug.println("DisasterRecoverySettingsAdapter::portalException in accessing settings : "+e);
            setWaitCursor(false);
            // Status code 57 gets an OK dialog with a help button tied to the given help ID; any
            // other code gets a plain message dialog. Both are titled with the catalog backup
            // wizard title.
            if( (e.getPortalException()).getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argSupplier_.getFrame(),
                        (e.getPortalException()).getMessage(),  LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, 2, 0, "HEIDD_NBWMC_IS_DOWN" );
            } else {
                AttentionDialog.showMessageDialog(argSupplier_.getFrame(),
                        (e.getPortalException()).getMessage(),  LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, 2);
            }
        }

        public void notifySecuritySettingsUpdated(SecuritySettingsEvent securitySettings) {

    	}

        @Override
        public void notifySecuritySettingsFetched(SecuritySettingsEvent securitySettings) {
            setWaitCursor(false);
            // Only a set password lets the wizard start; otherwise an error message is shown and
            // nothing starts.
            if(securitySettings.isDRPasswordSet()) {
                performChildOperation(clickedButton);
            } else {
                AttentionDialog.showMessageDialog( argSupplier_.getFrame(),
                        LocalizedStrings.CAT_POLICY_ERROR_MESSAGE, LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, 2);
            }
        }

        @Override
        public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent fetchSecuritySettingsEvent) {
        }
    }

    void performChildOperation(NBEAssistantButton clickedButton){

        // Looks up the frame first, so that setWaitCursor and setChildOperationLocation have an
        // anchor.
        getFrame();
        final int childOperationID = clickedButton.getID();
        // Freezes input before the lookup, keeping the clicked button's border and blocking
        // further clicks while the wizard is obtained.
        setInputEnabled(false, clickedButton);
        ChildOperation operation = getChildOperation(childOperationID, true);
        // With nothing to start, the loading status is cleared and input is re-enabled, because no
        // childOperationFinished call will come.
        if (operation == null) {
            argSupplier_.showStatus("");
            setInputEnabled(true);
            return;
        }
        debugPrintln(32,"startChildOperation(): starting child operation");
        argSupplier_.showStatus(wizardData_[childOperationID].runningMsg);
        // Registering this panel is what later triggers childOperationFinished and ends the busy
        // state.
        operation.addChildOperationListener(this);
        setChildOperationLocation(operation);
        operation.startChildOperation(argSupplier_.getServerName(), 100);
        // The wait cursor is dropped once the wizard is started, but isBusy and the frozen buttons
        // remain until childOperationFinished.
        setWaitCursor(false);
    }

    class ButtonListener extends CommonButtonAdapter {

        public void buttonClicked(ActionEvent ae) {
            try {
                if (Debug.doDebug(32)) {
                    debugPrintln(32, "buttonClicked(): isBusy = " + isBusy + ", event = "+ae);
                    debugPrintln(32, "buttonClicked(): source = " + ae.getSource());
                }
                if (isBusy) { beep(); return; }
                // Only the "StartOp" command starts a wizard; every NBEAssistantButton sets that
                // command in its constructor.
                if (ae.getActionCommand().equals("StartOp")) {
                    startChildOperation(((NBEAssistantButton)ae.getSource()));
                }
            } catch (Exception e) {
                // Exceptions from starting a wizard are printed to the debug stream and not
                // rethrown.
                e.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Multiline image button that carries its wizard ID; the frozen flag guards border changes so
     * repeated freeze or unfreeze calls have no effect.
     */
    class NBEAssistantButton extends MultilineImageButton implements LocalizedConstants, NBEAssistantConstants {

        private static final int DEBUG_DEFAULT = 16;

        private boolean frozen = false;

        private int ID;

        public NBEAssistantButton(int childOperationID, Image buttonImage, String buttonText, String buttonDescription) {

            super(buttonImage, buttonText, buttonDescription, IMAGE_SPACING, 0);
            setActionCommand("StartOp");
            ID = childOperationID;
            setBorderStyle(2);

        }

        public int getID() {
            return ID;
        }

        public boolean isFrozen() {
            return frozen;
        }

        /**
         * Repeated freezes are ignored; keepBorder chooses border visibility 1 for the clicked
         * button and 2 for the others.
         */
        protected void freeze(boolean keepBorder) {
            if (!frozen) {
                debugPrintln("freeze(): keepBorder = " + keepBorder);
                frozen = true;
                if (keepBorder) {
                    setBorderVisibility(1);
                } else {
                    setBorderVisibility(2);
                }
            }
        }

        /**
         * Restores border visibility 0, but only if the button is currently frozen.
         */
        protected void unfreeze() {
            if (frozen) {
                debugPrintln("unfreeze():");
                frozen = false;
                setBorderVisibility(0);
            }
        }

        private void debugPrintln(String msg) {
            Debug.println(this, DEBUG_DEFAULT, msg);
        }
    }
}

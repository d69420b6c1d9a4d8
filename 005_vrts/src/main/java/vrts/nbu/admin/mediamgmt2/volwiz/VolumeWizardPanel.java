package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.common.AdvancedRobotInvDialog;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.BaseInfoLoader;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.RobotInventoryAction;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotInventoryDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

abstract class VolumeWizardPanel extends FormattedWizardPanel

	implements VolumeConfigWizardConstants, vrts.nbu.admin.common.AgentProvider {

    protected static final String LB_ROBOT_INVENTORY =
		LocalizedConstants.DG_ROBOT_INVENTORY;
				
    /**
     * Data type keys passed to the loaders. The two VolWiz keys are handled by DataLoader.
     */
    private static final String MEDIA_MANAGER_INFO = "mminfo";

    private static final String BARCODE_RULES = "rules";
	private static final String ROBOTIC_VOLUMES = "VolWiz.roboticVolumes";
	private static final String STANDALONE_VOLUMES = "VolWiz.SAVolumes";



	/** For display of debugging information when true. */
    protected static boolean doDebug_ = false;

    /**
     * Shared by every panel. It is created on first use by userWantsToContinue(String).
     */
    private static AttentionDialog continueDlg_ = null;

    private static BaseInfo currentDevice_ = null;

    // Used to set the location of added components.
	private static GridBagConstraints gbc_ = new GridBagConstraints();

    /** All physical and virtual devices in the system. */
    private static GlobalInfo globalInfo_ = null;

    private static boolean simulateData_ = false;

    private static String simulateFilename_ = null;

    // The first panel to be created initializes static data.
    private static boolean staticInit_ = false;

    /** Data retriever; constructed the first time it is needed */
    private static HostDelegate hostDelegate = null;

	/** Access to the server. Constructed first time it is needed. */
	private static VolumeDelegate volumePortal_ = null;

	/** Does the inventory of one robot. */
	private static RobotInventoryAction robotInventoryAction_;

	/** Advanced Options dialog. */
	private static AdvancedRobotInvDialog advOptionsDialog_;

	private static boolean allowLibrarySharing_;
	private static boolean allowRemoteMediaServers_;

	private static DefaultWizardPanelArgSupplier wizard_ = null;
	private static boolean isDC_;
	
	/**
	 * Set from the supplier's server name, or directly by getPageDisplayer().
	 */
	private static String mmHost_ = "";	//name of mediaserver where Wiz will be running
    
    // See getGlobalInfo().
    private static boolean refreshGlobalInfo_ = true;

	private static UIArgumentSupplier uiArgumentSupplier_;

    /** For display of debugging information. */
    protected String debugHeader_ = "VOLWIZ.VolumeWizardPanel-> ";

	/** Loads server data packets. */
	private ServerDataLoader dataLoaderDialog_ = null;
    
    /** Provides access to server data. */
    private DataLoader infoLoaderDialog_ = null;
    
    /** Was the most recent data load interrupted? */
    private boolean loadInterrupted_ = false;
	
	/** Was a problem encountered while getting info from the server? */
	private boolean loadError_ = false;

	/** The next panel to go to. */
	private int nextPanelId_;

	/** Required to retrieve some data from the server. */
	private Dialog parentDialog_ = null;
    
    /** Server results from most recent getBaseInfo request. */
    private ServerPacket serverPacket_ = null;
	
	/**
	 * Set by setUIArgSupplier(). Every delegate getter depends on it.
	 */
	private static ServerPortal serverPortal_ = null;
    
    
    
    /** Construct the Panel */
    public VolumeWizardPanel(
		int panelId,
		String mainHeader,
		String subHeader,
		String mainText,
		int nextPanelId,
		Component centerComponent,
		boolean useImage) {
			
		// wizard_ is passed at construction time. setWizardPanelArgSupplier() must run before any
		// panel is built, and a later change does not reach panels that already exist.
		super(
			panelId,
			(useImage ? WIZARD_IMAGE : null),
			wizard_,
			mainHeader,
			subHeader,
			mainText);
			
		// doDebug_ is static. Every new panel resets it, and that also affects the static helpers.
		doDebug_ = Debug.doDebug(4);

		this.nextPanelId_ = nextPanelId;
		setBody(centerComponent);

		// Keep the Cancel and Help buttons from becoming the default button.

		if (!staticInit_ && null != cancelButton) {

            // Done only once, for the first panel that has a Cancel button. staticInit_ is never
            // set back to false, so later panels skip this step.
            cancelButton.setDefaultCapable(false);

            if (null != helpButton) {
                helpButton.setDefaultCapable(false);
            }

			staticInit_ = true;
		}

	}



	/**
	 * Construct the panel with footerText.
	 */
	public VolumeWizardPanel(
		int panelId,
		String mainHeader,
		String subHeader,
		String mainText,
		int nextPanelId,
		Component centerComponent,
		String footerText,
		boolean useImage) {
			
		this(
			panelId,
			mainHeader,
			subHeader,
			mainText,
			nextPanelId,
			centerComponent,
			useImage);

		setFooterText(footerText);
	}



	/**
	 * Construct the panel with footerComponent.
	 */
	public VolumeWizardPanel(
		int panelId,
		String mainHeader,
		String subHeader,
		String mainText,
		int nextPanelId,
		Component centerComponent,
		Container footerComponent,
		boolean useImage) {
			
		this(
			panelId,
			mainHeader,
			subHeader,
			mainText,
			nextPanelId,
			centerComponent,
			useImage);

		setFooterComponent(footerComponent);
	}

        
        
    /** Clears the static references. */
    public static final void staticCleanup() {
        // Set references to null to avoid memory leaks.
        globalInfo_ = null;
        // Only these two references are cleared. The delegates, dialogs and wizard supplier remain
        // set.
        currentDevice_ = null;
    }



	// Panels implement this method to perform any reference cleanup.

	// Forgetting to set a class loader static reference to null can cause
	// a huge memory leak.

	/** Called when this panel goes away. Sets references to null. */
	public abstract void cleanup();



	/** Called by a panels' Cancel button. */
	public void clickCancelButton() {
		// Requires setWizardPanelArgSupplier() to have been called.
		wizard_.clickCancelButton();
	}



	/**
	 * IDs 1, 2 and 3 select the host, robot inventory and volume delegates. Any other ID returns
	 * null. DataLoader asks for 3 for volume data.
	 */
	public AgentIntf getAgent(int agentID) {
		switch (agentID) {
			case 1:
				return getHostDelegate();
			case 2:
				return getRobotInventoryPortal();
			case 3:
				return getVolumePortal();
		}
		return null;
	}	



	/**
     * Returns the ID of next Panel, or -1 to indicate no more Panels
     */
    public int getNextPanel() {
		if (doDebug_) {
			debugPrintln("getNextPanel(): next panel is "
				+ (nextPanelId_ == -1 ? "-1" : getPanelIDString(nextPanelId_)));
		}

        // -1 means there are no more panels.
        return nextPanelId_;
    }



	/** Return false to have the Help button disabled, true to enable it. */
	public boolean helpPageAvailableHere() {
		return false;
    }
    
    
    
	public boolean isBusy() {
		return false;
	}
    
    
    
    public String getMMHost(){
    	return mmHost_;
    }
    

	/**
	 * Calls setEnabled(buttonID, boolean, true).
	 *
	 * @see #setEnabled(int, boolean, boolean)
	 */
    public void setEnabled(int buttonID, boolean enable) {

		setEnabled(buttonID, enable, true);
    }



	/**
	 * "Shadows" FormattedWizardPanel.setEnabled(buttonID, boolean) to set
	 * the Next button to the default button when it is newly enabled.
	 *
	 * @param buttonID		the ID of the button
	 * @param enable		whether the button is to be enabled or disabled
	 * @param requestFocus	if the Next button is newly enabled, request the focus
	 */
    public void setEnabled(int buttonID, boolean enable, boolean requestFocus) {
		// This must be computed before super.setEnabled() changes the state. It is true only when
		// button 8102, which this code pairs with nextButton, goes from disabled to enabled.
		boolean setDefault =
			buttonID == 8102 && enable && !nextButton.isEnabled();

        super.setEnabled(buttonID, enable);

		if (setDefault) {

			if (requestFocus) {
				nextButton.requestFocus();
			}

			getRootPane().setDefaultButton(nextButton);

		}
    }    
    

	/** Displays a modal error message dialog with default parameters. */
	protected void displayErrorMessage(ServerPacket packet) {

		// A null packet is logged and no dialog is shown.
		if (packet == null) {
			errorPrintln("displayErrorMessage(): ERROR - packet is null");
			return;
		}

		// A packet exception takes precedence over the status code and messages.
		if (packet.getException() != null) {

			// Not sure if this ever occurs here, so the wording is
			// a little vague.
			String msg = packet.getException().getMessage();

			AttentionDialog.showMessageDialog(this, msg, DG_Volume_Configuration_Wizard,
				JOptionPane.ERROR_MESSAGE);

		} else {
			
			CommonBaseDialog.displayMMErrorMessage(this, DG_Volume_Configuration_Wizard,
				packet.getStatusCode(), packet.getMessages());
		}

	}



	/** Displays a modal error message dialog with default parameters. */
	protected void displayErrorMessage(String msg) {
		displayErrorMessage(msg, this);
	}

	
	
	/** Displays a modal informational message dialog with default parameters. */
	protected void displayInfoMessage(String msg) {
		displayInfoMessage(msg, this);
	}


    // For a breakpoint when the local barcode rules are retrieved.
	protected BarcodeRuleInfo[] getBarcodeRuleInfo(String volDBHost, boolean showErrMsg) {
        	// refresh is false, so rules already held by the loader may be returned.
        	return (BarcodeRuleInfo[])(BarcodeRuleInfo[])getBaseInfoObjects(BARCODE_RULES, volDBHost, false, showErrMsg, true);
	}


	/** Retrieves information from the server. Safe to call repeatedly. */
	protected DataLoader getBaseInfoLoader() {
		// Created once per panel and reused. Load callers read the loader's interrupt, error and
		// packet state right after each request.
		if (infoLoaderDialog_ == null) {
			infoLoaderDialog_ = new DataLoader(getParentDialog(), this);
		}
		return infoLoaderDialog_;
	}
	


	protected boolean getDataLoadInterrupted() {
		return loadInterrupted_;
	}



    /** Returns the complete info for the given device host. */
    protected HostInfo getDeviceHostInfo(String deviceHost) {

        // The flags are cleared before each load so the getters reflect only this request.
        loadError_ = false;
        loadInterrupted_ = false;

		BaseInfoLoader loader = getBaseInfoLoader();
		HostInfo info = loader.getCompleteDeviceHostInfo(
			deviceHost,
			false,
			true,	// display error
			true	// show dialog if it takes a while
			);
		loadInterrupted_ = loader.isLoadInterrupted();
		loadError_ = loader.getErrorOccurred();
		serverPacket_ = loader.getServerPacket();

		if (doDebug_) {
			debugPrintln("getDeviceHostInfo(): host = " + deviceHost
				+ ", interrupted = " + loadInterrupted_ + ", loadError_ = " + loadError_
				+ ", packet: " + serverPacket_);
		}

        return info;
    }



	/** Was there an error during the most recent data load? */
	protected boolean getErrorDuringDataLoad() {
		return loadError_;
	}



	/**
	 * Returns the global info. Retrieves the info if it has not already been
	 * retrieved.
	 *
	 * @return null if an error occurs or the user cancels the operation
	 */
	protected GlobalInfo getGlobalInfo() {

		loadError_ = false;
		loadInterrupted_ = false;
        
		debugPrintln("getGlobalInfo(): globalInfo_ = " + globalInfo_);
        
		// The result is cached statically for every panel until setUIArgSupplier() or
		// staticCleanup() clears it. A failed or cancelled load leaves it null, so the next call
		// tries again.
		if (globalInfo_ == null) {
			
			BaseInfoLoader loader = getBaseInfoLoader();
			globalInfo_ = loader.getGlobalInfo(
                refreshGlobalInfo_,
				true, // display error
				true // show dialog if it takes a while
				);        

			// Only the first load after setUIArgSupplier() asks the server to refresh. Reloads
			// after staticCleanup() pass false.
			refreshGlobalInfo_ = false;
			loadInterrupted_ = loader.isLoadInterrupted();
			loadError_ = loader.getErrorOccurred();
			serverPacket_ = loader.getServerPacket();
		}

		return globalInfo_;
	}



	/** Returns the server command portal to use. */
	protected HostDelegate getHostDelegate() {
	    	// The delegate is cached until setUIArgSupplier() clears it, so a new server portal
	    	// gets a new delegate.
	    	if (hostDelegate == null) {
	      		hostDelegate = serverPortal_.getHostDelegate();
	    	}
	    	return hostDelegate;
	}



    /** Returns the media manager info for the given host. */
    protected MediaManagerInfo getMediaManagerInfo(String hostname) {
        return (MediaManagerInfo)getBaseInfoObject(MEDIA_MANAGER_INFO, hostname, false, true, true);
    }
    
	/**
	 * Returns a list of the robotic volumes newly added to a database.
	 *
	 * @param	oldVolumeList a list of the volumes when the list was last retrieved
	 * @param	allVolumes a list of the volumes in the database now
	 * @return	a list of the volumes that were added
	 */ 
	protected VolumeInfo[] getNewRoboticVolumes(
		RobotInfo robot,
		VolumeInfo[] oldVolumeList,
		VolumeInfo[] allVolumes) {
			
		// A null robot yields an empty array, never null.
		if (robot == null) {
			errorPrintln("getNewRoboticVolumes(): ERROR - robot arg is null");
			return new VolumeInfo[0];
		}

		VolumeInfo[] newVolumes = null;
		
		if (doDebug_) {
			debugPrintln("getNewRoboticVolumes(): robot = " + robot.getDisplayName()
				+ ", #old volumes = "
				+ (oldVolumeList == null ? "0" : ("" + oldVolumeList.length))
				+ ", #current volumes = "
				+ (allVolumes == null ? "0" : ("" + allVolumes.length))
				);
		}

		if (allVolumes == null) {
			
			if (doDebug_) {
				debugPrintln("getNewRoboticVolumes(): allVolumes is null");
			}
			
			allVolumes = new VolumeInfo[0];
		}

		if (null == oldVolumeList || 0 == oldVolumeList.length) {

			debugPrintln("getNewRoboticVolumes(): all volumes are new");

			// With no previous list, the caller gets the allVolumes array itself, or an empty
			// array if allVolumes was null.
			newVolumes = allVolumes;
			return newVolumes;
		}

		// Store previous volumes.

		VolumeInfo tempInfo = null;
		// Entries are keyed by media ID. If a media ID repeats in the old list, the last one wins.
		// Null entries are skipped in both lists.
		Hashtable oldVolumeTable = new Hashtable(oldVolumeList.length);

		for (int i = 0; i < oldVolumeList.length; i++) {

			tempInfo = oldVolumeList[i];

			if (null != tempInfo) {
				oldVolumeTable.put(tempInfo.getMediaID(), tempInfo);
			}
		}

		// Add volumes from the current list that were
		// not in previous list --> added volumes.

		Vector newVolumesV = new Vector(Math.max(allVolumes.length
			- oldVolumeList.length, 10) * 2);

		for (int i = 0; i < allVolumes.length; i++) {

			tempInfo = allVolumes[i];

			if (null != tempInfo) {

				String mediaID = tempInfo.getMediaID();

				// Volumes are compared by media ID only. A volume whose other attributes changed
				// but whose ID stayed the same is not reported. Volumes that disappeared since the
				// old list are ignored.
				if (!oldVolumeTable.containsKey(mediaID)) {
					newVolumesV.addElement(tempInfo);
				}
				else {
					// Matched IDs are removed from the table. If a media ID appears twice in
					// allVolumes, the second copy counts as new. Example: old = {A}, all = {A, A,
					// B} gives new = {A, B}.
					oldVolumeTable.remove(mediaID);
				}
			}
		}

		newVolumes = new VolumeInfo[newVolumesV.size()];
		newVolumes = (VolumeInfo[])newVolumesV.toArray(newVolumes);

		if (doDebug_ && newVolumes.length > 0) {

			StringBuffer s = new StringBuffer("getNewRoboticVolumes(): 1st 10"
				+" new volumes:");

			for (int i = 0; i < newVolumes.length && i < 10; i++) {
				s.append(" " + newVolumes[i].getMediaID());
			}

			debugPrintln(s.toString());
		}

		oldVolumeTable.clear();
		return newVolumes;
	}



	/** Returns the dialog to which data loader dialogs are centered. */
	protected Dialog getParentDialog() {

		// The lookup is cached only once it returns a non-null dialog. Until then it is retried on
		// each call.
		if (parentDialog_ == null) {
			parentDialog_ = Util.getDialog(this);
		}
		return parentDialog_;
	}



	/** Returns the server command portal to use. */
	protected RobotInventoryDelegate getRobotInventoryPortal() {

		// This delegate is fetched from the portal on every call instead of being cached.
		return serverPortal_.getRobotInventoryPortal();
	}



	/** Waits for the UI and the server. Safe to call repeatedly. */
	protected ServerDataLoader getServerDataLoader() {
		// Built once per panel with the supplier that was current at that time.
		if (dataLoaderDialog_ == null) {
			dataLoaderDialog_ = new ServerDataLoader(uiArgumentSupplier_, getParentDialog(),
				(ServerDataLoaderListener)null, this, DG_Volume_Configuration_Wizard);
		}
		return dataLoaderDialog_;
	}



    /** Returns null if an error occurs or if the operation is cancelled. */
    protected ServerPacket getServerDataPacket(String type, String hostname, boolean refresh,
		boolean showErrMsg, boolean showInterrupt) {

        // This path does not update serverPacket_, so getServerPacket() keeps the packet from the
        // most recent BaseInfoLoader call.
        loadError_ = false;
        loadInterrupted_ = false;

		ServerDataLoader loader = getServerDataLoader();
        ServerPacket packet = loader.getServerDataPacket(type, hostname, refresh, showErrMsg,
			showInterrupt);

        loadInterrupted_ = loader.isLoadInterrupted();
        loadError_ = loader.getErrorOccurred();
        
		if (doDebug_) {
            debugPrintln("getServerDataPacket(): type = " + type + ", hostname = " + hostname +
                ", loadInterrupted_ = " + loadInterrupted_ + ", loadError_ = " + loadError_);
		}
        
		return packet;
    }
    
    
    
    protected ServerPacket getServerPacket(){
    	return serverPacket_;
    }
    
    

    /** Returns the server command portal to use. */
    protected IHostAttrPortal getHostAttrDelegate() {
        return serverPortal_.getHostAttrDelegate();
    }

	/**
	 * Returns the server command portal to use.
	 *
	 * @return	the delegate required to process server commands
	 */
	protected VolumeDelegate getVolumePortal() {
		if (volumePortal_ == null) {
			volumePortal_ = (VolumeDelegate)serverPortal_.getVolumePortal();
		}
		return volumePortal_;
	}

	/**
	 * Gets robotic volumes in the specified robot database.
	 *
	 * @param	robot the robot whose database is being accessed
	 * @return	the list of volumes, or null if an error occurs or
	 *			the user cancels retrieval
	 */ 
	protected VolumeInfo[] getRoboticVolumes(RobotInfo robot) {

		// The status fields are overwritten from the loader after the call. robot must not be
		// null.
		DataLoader loader = getBaseInfoLoader();
		VolumeInfo[] volumes = loader.getRoboticVolumes(robot);

		loadInterrupted_ = loader.isLoadInterrupted();
		loadError_ = loader.getErrorOccurred();
		serverPacket_ = loader.getServerPacket();

		if (doDebug_) {
			debugPrintln("getRoboticVolumes(): robot = " + robot.getDisplayName() 
                + ", #volumes = "
				+ (volumes == null ? "null" : ("" + volumes.length))
				+ ", interrupted = " + loadInterrupted_
				+ ", error = " + loadError_
				+ ", packet = " + serverPacket_);
		}

		return volumes;
	}



	/* For a breakpoint when the local volume list is retrieved. */
	protected VolumeInfo[] getStandaloneVolumes(String volDBHost, boolean showErrorMessage) {

        DataLoader loader = getBaseInfoLoader();
		VolumeInfo[] volumes = loader.getStandaloneVolumes(volDBHost, showErrorMessage);

		loadInterrupted_ = loader.isLoadInterrupted();
		loadError_ = loader.getErrorOccurred();
		serverPacket_ = loader.getServerPacket();

		if (doDebug_) {
			debugPrintln("getStandaloneVolumes(): volDBHost = " + volDBHost 
                + ", #volumes = "
				+ (volumes == null ? "null" : ("" + volumes.length))
				+ ", interrupted = " + loadInterrupted_
				+ ", error = " + loadError_
				+ ", packet = " + serverPacket_);
		}

		return volumes;
	}



	/* For a breakpoint when the local volume list is retrieved. */
	protected VolumeInfo[] getVolumeInfo(String volDBHost, 
        boolean refresh, boolean showErrorMessage) {
        // Loaded through the generic path as type "volumes", not through the DataLoader volume
        // override.
        return (VolumeInfo[])(VolumeInfo[])getBaseInfoObjects("volumes", 
            volDBHost, refresh, showErrorMessage, true);
	}



    /** Loads the complete device host info for the robot's device host. */
    protected void setCompleteDeviceHostInfo(RobotInfo robot) {

        loadError_ = false;
        loadInterrupted_ = false;

		BaseInfoLoader loader = getBaseInfoLoader();
		// robot must not be null. The status fields reflect only this load.
		loader.setCompleteDeviceHostInfo(
			robot.getDeviceHostname(),
			false,
			true,	// display error
			true	// show dialog if it takes a while
		);

		loadInterrupted_ = loader.isLoadInterrupted();
		loadError_ = loader.getErrorOccurred();
		serverPacket_ = loader.getServerPacket();
	}



	/** If this button is not the default, make it so. */
	protected void setDefaultButton(CommonImageButton button) {

		// Focus and the default button change only when the button is not already the default, so
		// repeated calls do not move the focus again.
		if (getRootPane().getDefaultButton() != button) {
			button.requestFocus();
			getRootPane().setDefaultButton(button);
		}
	}
	
	

	/** 
	 * Returns true if the user indicates that he wants to continue with
	 * the actions associated with continuing the calling operation.
	 *
	 * An alert dialog is shown with two buttons: Continue and Cancel.
	 */
	protected boolean userWantsToContinue(String msg) {

		String[] buttonLabels = new String[] { BT_Continue, BT_Cancel };

		// The dialog is static and built once, centred on the first parent dialog and sized for
		// the first message. Later calls only replace the text.
		if (continueDlg_ == null) {

			continueDlg_ = new AttentionDialog(getParentDialog(),
				msg, buttonLabels, DG_Volume_Configuration_Wizard);

            AttentionDialog.resizeDialog(continueDlg_);
            continueDlg_.pack();
			continueDlg_.setSize(continueDlg_.getPreferredSize());
		}
		else {
			continueDlg_.setText(msg);
		}

		// Wait until the user discards the dialog.
		continueDlg_.setVisible(true);

		int selectedButtonIndex = continueDlg_.getSelectedButtonIndex();

		// Index 0 is Continue. Any other index returns false.
		return (selectedButtonIndex == 0 ? true : false);
	}



	/** 
	 * Returns true if the user indicates that he wants to continue with
	 * the actions associated with continuing the calling operation.
	 *
	 * An alert dialog is shown with two buttons: Continue and a
	 * button with the given label.
	 */
	protected boolean userWantsToContinue(String msg, String secondButtonLabel) {

		String[] buttonLabels = new String[] { BT_Continue, secondButtonLabel };
		// A new dialog is built on every call, with Continue as the default button.
		AttentionDialog dialog = new AttentionDialog(getParentDialog(),
				msg, buttonLabels, DG_Volume_Configuration_Wizard);

        AttentionDialog.resizeDialog(dialog);
        dialog.pack();
        dialog.setSize(dialog.getPreferredSize());
        dialog.setDefaultButtonIndex(0); // Continue

		// Wait until the user discards the dialog.
		dialog.setVisible(true);

		int selectedButtonIndex = dialog.getSelectedButtonIndex();

		return (selectedButtonIndex == 0 ? true : false);
	}
	
	
	
	
	/** Calls constrain() with ipadx = 0 and ipady = 0. */
	protected static void constrain(
		Component widget,
		Container container,
		int anchor,
		int fill,
		Insets insets,
		double weightx,
		double weighty,
		int gridwidth,
		int gridheight) {

		// One static constraints object is reused for every component. This works because
		// GridBagLayout.setConstraints() stores a copy. gridx and gridy are never set here, so
		// components are placed relative to each other in the order they are added. The container
		// must use a GridBagLayout, or the cast fails.
		gbc_.anchor = anchor;
		gbc_.fill = fill;
		gbc_.insets = insets;
		gbc_.weightx = weightx;
		gbc_.weighty = weighty;
		gbc_.gridwidth = gridwidth;
		gbc_.gridheight = gridheight;
		gbc_.ipadx = 0;
		gbc_.ipady = 0;

		GridBagLayout gridbag = (GridBagLayout)container.getLayout();
		gridbag.setConstraints(widget, gbc_);
		container.add(widget);
	}



	protected static void constrain(
		Component widget,
		Container container,
		int anchor,
		int fill,
		Insets insets,
		double weightx,
		double weighty,
		int gridwidth,
		int gridheight,
		int ipadx,
		int ipady) {

		// Same as the overload above, but with explicit internal padding.
		gbc_.anchor = anchor;
		gbc_.fill = fill;
		gbc_.insets = insets;
		gbc_.weightx = weightx;
		gbc_.weighty = weighty;
		gbc_.gridwidth = gridwidth;
		gbc_.gridheight = gridheight;
		gbc_.ipadx = ipadx;
		gbc_.ipady = ipady;

		GridBagLayout gridbag = (GridBagLayout)container.getLayout();
		gridbag.setConstraints(widget, gbc_);
		container.add(widget);
	}



	/** Displays a modal error message dialog with default parameters. */
	protected static void displayErrorMessage(String msg, Component parent) {
		AttentionDialog.showMessageDialog(parent, msg,
			DG_Volume_Configuration_Wizard, JOptionPane.ERROR_MESSAGE);
	}
	
	
	
	/** Displays a modal informational message dialog with default parameters. */
	protected static void displayInfoMessage(String msg, Component parent) {
		AttentionDialog.showMessageDialog(parent, msg,
			DG_Volume_Configuration_Wizard, JOptionPane.INFORMATION_MESSAGE);
	}



	/** Works like SharedUtil.format(fmt, args) but handles null arguments. */
	protected static String format(String fmt, String[] args) {

		// A null args array becomes a single empty argument, and each null element becomes "". If
		// formatting throws, the unformatted fmt is returned.
		String[] nonNullArgs = null;

		if (args != null) {

			nonNullArgs = new String[args.length];

			for (int i = 0; i < args.length; i++) {
				nonNullArgs[i] = SharedUtil.nullToEmptyString(args[i]);
			}
		}
		else {
			nonNullArgs = new String[] { "" };
		}

		try {
			return SharedUtil.format(fmt, nonNullArgs);
		}
		catch (Exception e) {
			return fmt;
		}
	}
        
    

	/** Works like SharedUtil.format(fmt, args) but handles null arguments. */
	protected static String format(String fmt, String arg) {
		String[] args = new String[] { arg };

		return format(fmt, args);
	}

    
    
    /** Returns a reference to the device currently being configured. */
    protected static BaseInfo getCurrentDevice() {
        return currentDevice_;
    }



	/** Useful in identifying the panel in debug messages. */
	protected static String getPanelIDString(int panelID) {

		switch (panelID) {
			case 0: return "VOL_WIZ_PANEL_INTRO";
			case 1: return "VOL_WIZ_PANEL_DEVICES";
			case 2: return "VOL_WIZ_PANEL_ROBOT_INV";
			case 3: return "VOL_WIZ_PANEL_ROBOT_INV_RESULTS";
			case 4: return "VOL_WIZ_PANEL_CLEANING";
			case 5: return "VOL_WIZ_PANEL_STANDALONE";
			case 6: return "VOL_WIZ_PANEL_END";
			default: return "!! INVALID ID !!";
		}
	}



	/**
	 * Returns the server's status code and message from the VolumeResultsInfo object.
	 */
	protected static String getFormattedServerMsg(VolumeResultsInfo volumeResultsInfo,
		boolean MMcommand) {

		int statusCode = volumeResultsInfo.getStatusCode();
		String[] messages = volumeResultsInfo.getMessages();

		return getFormattedServerMsg(MMcommand, statusCode, messages);
	}
	
	
	
	/**
	 * Returns the server's status code and message from the server packet.
	 */
	protected static String getFormattedServerMsg(ServerPacket packet,
		boolean MMcommand) {

		int statusCode = packet.getStatusCode();
		String[] messages = packet.getMessages();

		return getFormattedServerMsg(MMcommand, statusCode, messages);
	}
    
    
    
    /**
     * Formats the first server message together with the status code.
     */
    private static String getFormattedServerMsg(boolean 	    MMcommand,
                                                int             statusCode,
                                                String[]        messages) {
                                                
		String message = "";

		if (messages != null && messages.length > 0) {

			message = SharedUtil.nullToEmptyString(messages[0]);
		}

		// Only the first message is shown. If it is missing or blank, the default message is
		// returned and the status code is dropped.
		if (SharedUtil.isBlank(message)) {
			return ERRORMSG_DEFAULT;
		}

		// A -1 status code means there is no status code, so don't format.
		if (statusCode != -1) {

			String formatString;

			// For media manager commands, status codes outside 500 to 599 use the MM format. Codes
			// 500 to 599, and all non-MM commands, use the general format. Example: MMcommand true
			// with status 42 uses FMT_MMErrStat, and with status 550 uses FMT_ErrStat.
			if (MMcommand
				&& (statusCode < 500
				|| statusCode >= 600)) {

				formatString = vrts.nbu.LocalizedConstants.FMT_MMErrStat;

			} else {

				formatString = vrts.nbu.LocalizedConstants.FMT_ErrStat;
			}

			Object[] args = new Object[2];
			args[0] = message;
			args[1] = new Integer(statusCode);

			message = SharedUtil.format(formatString, args);
		}

		return message;
    }

	/** Returns true if remote media servers may be configured. */
	protected static boolean isAllowedRemoteMediaServers() {
		return allowRemoteMediaServers_;
	}



    /** Returns true if the wizard is talking to a datacenter, as set by setIsDC(). */
	protected static boolean isDC() {
    	return isDC_;
    }
	
	
    
    /** 
	 * Returns true if the drive type is supported. Unsupported drive types
	 * are optical drives and drives with a blank drive type ID.
     */
    protected static boolean isDriveTypeSupported(SADriveTypeInfo saDriveType) {
        
        if (saDriveType == null) {
            return false;
        }

        String driveTypeID = saDriveType.getDriveTypeID();
        
        // Blank and optical drive type IDs are unsupported, and so is a null argument.
        return (!SharedUtil.isBlank(driveTypeID) && !DriveTypeProvider.isOptical(driveTypeID));
    }



	protected static boolean isEmpty(Object[] array) {
		return (null == array || array.length == 0);
	}


	
	protected static boolean isEmpty(boolean[] array) {
		return (null == array || array.length == 0);
	}



	protected static boolean isEmpty(int[] array) {
		return (null == array || array.length == 0);
	}



	/** Returns true if the robot simultaneously supports multiple media types. */
	protected static boolean isMultiMedia(RobotInfo robot) {

		DriveInfo[] drives = null;
		String h = "isMultiMedia(RobotInfo): ";

		if (null == robot) {

			if (doDebug_) {
				sDebugPrintln(h + "robot is null");
			}

			return false;
		}
		else if (doDebug_) {
			sDebugPrintln(h + "robot = " + robot);
		}

		String robotTypeID = robot.getRobotTypeIdentifier();

		// hasLibrarySharing() compares case-sensitively, but supportsMultiMedia() ignores case. An
		// upper-case type ID can therefore reach the multimedia check only in a datacenter
		// environment.
		if (hasLibrarySharing(robotTypeID)) {
			return hasDifferentDriveTypes(robot.getDriveInfo());
		}
        
		if (supportsMultiMedia(robotTypeID)) {
			// Only in datacenter environments (see supportsMultiMedia()).
			return hasDifferentDriveTypes(robot.getDriveInfo());
		}
		
        if (doDebug_) {
            sDebugPrintln("isMultiMedia(): robot is single-host, non-multimedia");
        }
		
		return false;
	}



	/** Returns false if the button should be disabled. */
	protected static boolean isRobotTypeSupported(String robotTypeID) {

		// Blank IDs, "odl" in any letter case, and API robots all return false.
		return (!SharedUtil.isBlank(robotTypeID)
            // ODL robots aren't configured here.
			&& !robotTypeID.equalsIgnoreCase("odl")
			&& !RobotTypeProvider.isAPIRobot(robotTypeID));
	}



	/** Sets whether library sharing is allowed. */
	protected static void setAllowLibrarySharing(boolean allow) {
		allowLibrarySharing_ = allow;
	}



	/**
	 * Enables the user to discover and configure media servers in other SAN media server
	 * group or other libraries shared over SAN.
	 */
	protected static void setAllowRemoteMediaServers(boolean allow) {
		allowRemoteMediaServers_ = allow;
	}



    /** For persistent storage of the device currently being configured. */
    protected static void setCurrentDevice(BaseInfo device) {
        currentDevice_ = device;
    }



    /** To specify if we're talking to a DC. */
    protected static void setIsDC(boolean isDataCenter) {
        isDC_ = isDataCenter;
    }


	/**
	 * Sets the data simulation flag and the simulation file name.
	 */
	protected static void setSimulateData(boolean tf, String filename) {

		simulateData_ = tf;

		if (tf) {
			if (SharedUtil.isBlank(filename)) {
				System.out.println("TEST: setSimulateData(): ERROR - blank filename");
				// Turning on simulation with a blank filename ends the JVM with status 1. Turning
				// simulation off keeps the previous filename.
				System.exit(1);
			}

			simulateFilename_ = filename;
		}
	}


	/** Enables data the wizard can use to query the server. */
	protected static void setUIArgSupplier(UIArgumentSupplier uiArgSupplier) {

		uiArgumentSupplier_ = uiArgSupplier;

		// Replacing the argument supplier drops the cached global info, host and volume delegates,
		// and forces a server refresh on the next getGlobalInfo(). uiArgSupplier must not be null.
		serverPortal_ = PortalControl.getServerPortal(uiArgSupplier);
		globalInfo_ = null;
        refreshGlobalInfo_ = true;

		hostDelegate = null;
		volumePortal_ = null;
		// The media server name comes from the supplier and overwrites any value set directly, for
		// example by getPageDisplayer().
		mmHost_ = uiArgumentSupplier_.getServerName();
		
		if (doDebug_) {
			sDebugPrintln("setUIArgSupplier(): mmHost_ = " + mmHost_);
		}
	}


    /** Visual library support. */
    protected static void setWizardPanelArgSupplier(
            DefaultWizardPanelArgSupplier panelArgSupplier) {
        wizard_ = panelArgSupplier;
    }



	/**
     * The TLD and TL8 robots support multiple media types in datacenter environments.
	 */				 
	protected static boolean supportsMultiMedia(String robotTypeID) {

		// Outside a datacenter environment, no robot type qualifies. Inside one, the comparison
		// ignores case.
		if (!isDC()) {
			return false;
		}
		return (robotTypeID.equalsIgnoreCase("tld")
            || robotTypeID.equalsIgnoreCase("tl8")
			);
	}



	protected void debugPrintln(String s) {
		Debug.println(4, debugHeader_ + s);
	}



    protected static void sDebugPrintln(String s) {
        Debug.println(4, "VOLWIZ.VolumeWizardPanel-> " + s, true);
    }



	protected static void sErrorPrintln(String s) {
		Debug.println(-1, "VOLWIZ.VolumeWizardPanel-> " + s, true);
	}



	/** 
	 * Returns true if the non-null drives don't all have the same drive
	 * type ID. Uses 'h' in debug messages.
	 */
	private static boolean hasDifferentDriveTypes(DriveInfo[] drives) {

		if (isEmpty(drives)) {

			if (doDebug_) {
				sDebugPrintln("hasDifferentDriveTypes(DriveInfo[]): multimedia = false, no drives");
			}

			return false;
		}

		String driveTypeID = null;
		String h = "hasDifferentDriveTypes(DriveInfo[]): ";

		int numberDrives = drives.length;

		if (doDebug_) {
			sDebugPrintln(h + "number drives = " + numberDrives);
		}

		int firstDriveIndex = 0;

		// Find the first non-null drive; its type ID is the reference that the remaining drives
		// are compared to.
		while (firstDriveIndex < numberDrives) {

			DriveInfo firstDrive = drives[firstDriveIndex];

			if (null == firstDrive) {

				sDebugPrintln(h + "WARNING - drive " + firstDriveIndex + " is null.");
				firstDriveIndex++;
				continue;
			}

			driveTypeID = firstDrive.getDriveTypeIdentifier();

			if (doDebug_) {
				sDebugPrintln(h + "drive type " + firstDriveIndex + " = " + driveTypeID);
			}

			break;
		}

		// Leading null drives were skipped above. If every drive is null, this loop does not run
		// and the result is false. The comparison ignores case, so drive types "a" and "A" count
		// as the same, while "a" and "b" return true.
		for (int i = firstDriveIndex + 1; i < numberDrives; i++) {

			DriveInfo tempDrive = drives[i];

			if (null == tempDrive) {

				sDebugPrintln(h + "WARNING - drive " + i + " is null.");

			} else {

				String tempDriveTypeID = tempDrive.getDriveTypeIdentifier();

				if (doDebug_) {
					sDebugPrintln(h + "drive type " + i + " = " + tempDriveTypeID);
				}

				if (!driveTypeID.equalsIgnoreCase(tempDriveTypeID)) {

					if (doDebug_) {
						sDebugPrintln(h + "multimedia = true: " + driveTypeID
							+ " != " + tempDriveTypeID);
					}

					return true;
				}
			}
		}

		if (doDebug_) {
			sDebugPrintln(h + "multimedia = false, all drives same type");
		}

		return false;
	}
	
	
	
	/** 
	 * Determines if the given robot supports library sharing. Only TL8 and
	 * TLD robots do, and only when library sharing is allowed.
	 */
	private static boolean hasLibrarySharing(String robotTypeID) {
        
		// Library sharing also requires allowLibrarySharing_, which defaults to false until
		// setAllowLibrarySharing() is called.
		if (!allowLibrarySharing_) {
			return false;
		}

		return (robotTypeID.equals("tld") 
            || robotTypeID.equals("tl8"));
	}



	/** Calls getBaseInfoObjects(). Not used for specialized types that need extra processing. */
	private BaseInfo getBaseInfoObject(String type, String host, boolean refresh,
		boolean showErrorMessage, boolean showInterruptButton) {

		BaseInfo[] baseInfoObjects = getBaseInfoObjects(type, host, refresh,
			showErrorMessage, showInterruptButton);

		// Null and empty results both give null. Otherwise only the first object is returned.
		if (isEmpty(baseInfoObjects)) {
			return null;
		}
		return baseInfoObjects[0];
	}



    /** 
     * Returns the objects of the requested type for the given host, or null
     * if an error is encountered.
     */
    private BaseInfo[] getBaseInfoObjects(String type, String hostname,
		boolean refresh, boolean showErrMsg, boolean showInterrupt) {

        loadError_ = false;
        loadInterrupted_ = false;

		BaseInfoLoader loader = getBaseInfoLoader();
        BaseInfo[] info = loader.getBaseInfoObjects(type, hostname, refresh, showErrMsg,
			showInterrupt);
		loadInterrupted_ = loader.isLoadInterrupted();
		loadError_ = loader.getErrorOccurred();
		serverPacket_ = loader.getServerPacket();

		if (doDebug_) {
			debugPrintln("getBaseInfoObjects(): type = " + type + ", hostname = " + hostname + 
            ", loadInterrupted_ = " + loadInterrupted_ + ", loadError_ = " + loadError_);
		}

        return info;
    }

    //--------------------------------------------------------------------------------
    // Inner class
    //--------------------------------------------------------------------------------

	/** To get data only needed by the wizard. Not intended to be reused. */
	class DataLoader extends BaseInfoLoader {

		/** Holds the robot that volume objects are requested for. */
		private RobotInfo robot__ = null;

        public DataLoader(Dialog parentDialog, AgentProvider agentProvider) {
            super(
				uiArgumentSupplier_,
				parentDialog,
				(ServerDataLoaderListener)null,
				agentProvider,
				DG_Volume_Configuration_Wizard);
        }



		/**
		 * Overridden to provide access to the volume portal for
		 * server requests.
		 *
		 * @param dataType the type of data that the server is to retrieve
		 * @return the server command portal to use
		 */
		protected vrts.nbu.admin.icache.AgentIntf getAgent(String dataType) {

			// Both volume data types are served by agent 3, the volume portal. All other types use
			// the base loader's agent.
			if (dataType.equals(ROBOTIC_VOLUMES)
				|| dataType.equals(STANDALONE_VOLUMES)) {

				return VolumeWizardPanel.this.getAgent(3);
			}
			else {
				return super.getAgent(dataType);
			}
		}



		/** Method for application-specific error messages. */
		protected String getErrorMessage(String hostname, ServerPacket packet) {

			String type = getType();

			// The two device info types get specific wording, and their status is formatted as a
			// media manager command.
			if (type.equals("global_device_info") || type.equals("device_host_info")) {

                Object[] args = new Object[] {hostname,
					VolumeWizardPanel.getFormattedServerMsg(packet, true)};

				String formatStr;

				if (type.equals("global_device_info")) {

					formatStr =
						vrts.nbu.admin.mediamgmt2.LocalizedConstants.FMT_Unable_to_retrieve_global_device_info;

				} else {

					formatStr =
						vrts.nbu.admin.mediamgmt2.LocalizedConstants.FMT_Unable_to_retrieve_local_device_info;
				}

				return SharedUtil.format(formatStr, args);
			}

			return super.getErrorMessage(hostname, packet);
		}



		/**
		 * Retrieves the volumes in the given robot's volume database.
		 *
		 * @param robot the robot whose volumes are requested
		 * @return the volumes, or null if an error occurs or the
		 *		operation was cancelled.
		 */
		public VolumeInfo[] getRoboticVolumes(RobotInfo robot) {

			// Store the robot before the fetch, because loadServerPacket() reads robot__ rather
			// than a parameter. One loader serves each panel, so the robot from the most recent
			// call is the one used.
			robot__ = robot;

			// Robotic volumes are read from the robot's volume database host, always with refresh,
			// error display and interrupt enabled. robot must not be null.
			BaseInfo[] volumes = super.getBaseInfoObjects(ROBOTIC_VOLUMES,
				robot.getVolumeDatabaseHost(), true, true, true);

			if (Debug.doDebug(4)) {

				debugPrint("getRoboticVolumes(): robot__ = "
					+ robot__ + ", #volumes = "
					+ (volumes == null ? "null" : ("" + volumes.length)));
			}

			return (VolumeInfo[])volumes;
		}



		/**
		 * Retrieves the standalone volumes in the given volume database.
		 *
		 * @param volDBHost the volume database host
		 * @param showErrorMessage whether an error message is displayed
		 * @return the volumes, or null if an error occurs or the
		 *		operation was cancelled.
		 */
		public VolumeInfo[] getStandaloneVolumes(String volDBHost, boolean showErrorMessage) {

			BaseInfo[] volumes = super.getBaseInfoObjects(STANDALONE_VOLUMES,
				volDBHost, true, showErrorMessage, true);

			if (Debug.doDebug(4)) {

				debugPrint("getStandaloneVolumes(): volDBHost = " + volDBHost
					+ ", #volumes = "
					+ (volumes == null ? "null" : ("" + volumes.length)));
			}

			return (VolumeInfo[])volumes;
		}



		/**
		 * The volume lists count as media manager data, in addition to whatever the superclass
		 * accepts.
		 */
		protected boolean isMMType(String dataType) {
			
			if (!SharedUtil.isBlank(dataType)
				&& (dataType.equals(ROBOTIC_VOLUMES)
				|| dataType.equals(STANDALONE_VOLUMES))) {

				return true;

			}

			return super.isMMType(dataType);
		}
		
		/**
		 * Overridden to call the superclass when the data type isn't applicable.
		 *
		 * @param agent the server command portal to use
		 * @param hostname the host the operation targets; can be null or blank
		 * @param refresh whether the data is to be refreshed
		 * @return the server packet from the agent
		 */
		protected ServerPacket loadServerPacket(AgentIntf agent, String hostname, 
			boolean refresh) {
			
			ServerPacket packet = null;
			
			// Types other than the two volume lists are loaded by the superclass.
			if (!getType().equals(ROBOTIC_VOLUMES)
				&& !getType().equals(STANDALONE_VOLUMES)) {
				
				return super.loadServerPacket(agent, hostname, refresh);
				
			}
			
			VolumeDelegate volumeAgent = (VolumeDelegate)agent;
			
			if (getType().equals(ROBOTIC_VOLUMES)) {

				// Without a robot no request is sent: the error flag is set and null is returned.
				if (robot__ == null) {

					setErrorOccurred(true);
					errorPrint("loadServerPacket(): ERROR - robot__ is null");

				} else {

					packet = volumeAgent.fetchVolumeList(robot__);
				}

			} else {

				// A blank hostname is treated the same way as a missing robot.
				if (SharedUtil.isBlank(hostname)) {

					setErrorOccurred(true);
					errorPrint("loadServerPacket(): ERROR - blank hostname");

				} else {

					packet = volumeAgent.fetchStandaloneVolumeList(hostname);
				}
			}
			
			// The packet is dereferenced only when no error was flagged. A null robot or a blank
			// hostname sets the error flag and leaves the packet null, and that flag is what keeps
			// the code away from getObjects() here.
			if (!getErrorOccurred() && !isLoadInterrupted()) {
			
				try {
					
					setBaseInfoObjects((BaseInfo[])(BaseInfo[])packet.getObjects());
					
				} catch (ClassCastException e) {
					
					errorPrint("loadServerPacket(): ERROR - server data is not in the"
						+ " form of a BaseInfo array; packet.getObjects() returned: "
						+ packet.getObjects());
					
					setErrorOccurred(true);
				}
			}
			
			return packet;
		}

	}
	
	/**
	 * Builds a hidden dialog of 600 by 500 for showing panels outside the wizard. It also sets the
	 * global debug level to 9. Cancel only hides the dialog.
	 */
	protected static CommonDialog getPageDisplayer(String title, String hostname,
		boolean remoteAllowed) throws Exception {
		CommonUIFactory.setUIDefaults();
		Debug.debugLevel = 9;
		
		// A do-nothing dialog to display the wizard panels.
		final CommonDialog pageDisplayer = new CommonDialog(new Frame(),
			title, false);
		
		// Hard-coded DefaultWizardPanelArgSupplier.
		DefaultWizardPanelArgSupplier wizArgSupplier = new DefaultWizardPanelArgSupplier()	{
			public int getPreferredPanelWidth()	{
				return 580;
			}
			
			public boolean isWizardUsingCommonImage() {
				return false;
			}
			
			public void clickCancelButton()	{
				pageDisplayer.setVisible(false);
			}

			public JDialog getParentDialog() {
				return null;
			}
		};
		
		VolumeWizardPanel.setWizardPanelArgSupplier(wizArgSupplier);
		mmHost_ = hostname;
		// remoteAllowed controls both the datacenter flag and whether remote media servers are
		// allowed.
		setIsDC(remoteAllowed);
		setAllowRemoteMediaServers(remoteAllowed);

		pageDisplayer.setSize(600, 500);
		pageDisplayer.setLayout(new BorderLayout());
		pageDisplayer.setLocation(200, 200);
		pageDisplayer.setDefaultCloseOperation(javax.swing.JDialog.HIDE_ON_CLOSE);

		return pageDisplayer;
	}


	protected static UIArgumentSupplier setUIArgumentSupplier(final ServerRequest sr,
											final Frame frame, final String hostname) {
		
	// This supplier authorizes every application ID and reports server type 0. Passing it to
	// setUIArgSupplier() also resets the static portal state.
	UIArgumentSupplier uiArgSupplier = new UIArgumentSupplierAdapter()	{
			public ServerRequest getServerRequest()                     { return sr; }
			public Frame         getFrame()                             { return frame; }
			public void          showStatus(String msg)                 { }
			public boolean       isAppAuthorized(int id)                { return true; }
			public String        getServerName()                        { return hostname; }
			public int           getServerType()                        {return 0;}
		};
		
		setUIArgSupplier(uiArgSupplier);
		return uiArgSupplier;
	}


	protected void advOptionsButton_clicked(VolumeConfigWizard wizard) {
		// Do nothing if the dialog is already on screen.
		if (advOptionsDialog_ != null && advOptionsDialog_.isShowing()) {
			return;
		}

		debugPrintln("advOptionsButton_clicked():  Showing 'Advanced Options' dialog...");
		createAdvancedOptionsDialog(wizard);		
		advOptionsDialog_.setVisible(true);
	}

	MediaManagerInfo mediaManager_ = null;
	private void createAdvancedOptionsDialog(VolumeConfigWizard wizard) {
		// The dialog is static and built only once. resetAdvOptionsDialog() forces it to be
		// rebuilt. hostDelegate is read directly, not through getHostDelegate(), so it must
		// already exist before this point.
		if (advOptionsDialog_ == null) {
			setWaitCursor(true);
						
			ServerDelegate serverDelegate = DelegateControl.getServerDelegate(
									serverPortal_.getSubject(), 
									serverPortal_.getServerName());
							
			robotInventoryAction_  = new RobotInventoryAction(
											null,
											null,
											serverDelegate);

			advOptionsDialog_ = new AdvancedRobotInvDialog(null,
										wizard,
										serverDelegate,
										robotInventoryAction_);
			
			robotInventoryAction_.setAdvancedRobotInvDialog(advOptionsDialog_);
			ServerPacket serverPacket = null;
		
			try {
				mediaManager_ = hostDelegate.getMediaManagerInfo(true);
			} catch (PortalException e1) {
				e1.printStackTrace();
			}

			BarcodeRuleInfo[] barcodeRuleInfo = null;
			String[][] barcodeChars = (String[][])null;
			RobotInventoryDelegate robotInventoryDelegate = getRobotInventoryPortal();
			
			try {
				// If fetching the barcode rules fails, nothing is shown and the dialog starts
				// without rules.
				barcodeRuleInfo = robotInventoryDelegate.fetchBarcodeRules();
			} catch (PortalException e) {
				// Ignored; the dialog is initialized without barcode rules.
			}
			
			try {
				// If fetching the media generation rules fails, an error is shown, but the dialog
				// is still initialized with null rules.
				barcodeChars = robotInventoryDelegate.fetchMediaGenRuleList();
			} catch (PortalException e) {
				displayErrorMessage(e.getMessage());
			}
					
			advOptionsDialog_.initialize(
				mediaManager_,
				null,
				barcodeRuleInfo,
				barcodeChars,
				robotInventoryDelegate);			

			setWaitCursor(false);
		}

        // The current robot is applied every time the dialog is opened, including when the dialog
        // is reused.
        BaseInfo device = getCurrentDevice();

		if (device instanceof RobotInfo) {
			advOptionsDialog_.initialize(mediaManager_, (RobotInfo)(device));
		}
	}

	/**
	 * Returns the advanced options dialog.
	 *
	 * @return the dialog, or null if it hasn't been created
	 */
    protected AdvancedRobotInvDialog getAdvOptionsDialog() {
        return advOptionsDialog_;
    }
    
	/** Discards the Advanced Options dialog so that it is created again. */
	protected void resetAdvOptionsDialog() {
		advOptionsDialog_ = null;
	}
	
	/**
	 * Returns the media type for the current robot's first drive.
	 * 
	 * @param cleaningMediaMode
	 *            true if the cleaning mode partner is to be returned; otherwise
	 *            the default data media type is returned.
	 * @return the cleaning partner or default data media type for the currently
	 *         selected drive, or null if the drive type or media type couldn't
	 *         be retrieved
	 */
	protected MediaType getMediaType(boolean cleaningMediaMode) {

		MediaType mediaType = null;

		try {

			mediaType = getDefaultMediaTypeForDrive();

			// A null media type, or a request for data media, returns the default type as is.
			if (null == mediaType || !cleaningMediaMode) {
				return mediaType;
			}

			MediaTypeProvider mediaProvider = new MediaTypeProvider(
				serverPortal_.getHostAttrDelegate());

			return mediaProvider.getCleaningPartner(mediaType);

		} catch (Exception e) {

			e.printStackTrace(Debug.out);
			return null;
		}
	}
	
	/**
	 * Returns the default media type for the first drive of the current robot.
	 * 
	 * @return the type, or null if it couldn't be retrieved
	 */
	private MediaType getDefaultMediaTypeForDrive() {

		DriveInfo[] drives = null;
		RobotInfo currentRobot;

		try {

			// If the current device is not a RobotInfo, the cast fails and the method returns
			// null.
			currentRobot = (RobotInfo)getCurrentDevice();

		} catch (Exception e) {

			errorPrintln("getDefaultMediaTypeForDrive():"
				+ " ERROR - currentRobot was not set properly");

			return null;
		}

		drives = currentRobot.getDriveInfo();

		if (null == drives || 0 == drives.length) {

			errorPrintln("getDefaultMediaTypeForDrive():"
				+ " ERROR - currentRobot.getDriveInfo() null or 0-length");
			return null;
		}

		DriveType driveType = null;

		try {
			
			// Only the first drive is consulted. Its type is looked up by active host, device host
			// and drive type ordinal.
			driveType = serverPortal_.getHostAttrDelegate().getDriveType(
				  drives[0].getActiveHost(),
				  drives[0].getDeviceHostname(),
				  drives[0].getDriveTypeOrdinal());
			
		} catch (PortalException e) {

			errorPrintln("getDefaultMediaTypeForDrive():"
				  + " ERROR - drives[0].getDriveType() is null");

			displayErrorMessage(SharedUtil.format(
				  ERRORMSG_WIZARD_CAN_NOT_GET_DRIVE_TYPES,
				  currentRobot.getViewDisplayName()));

			return null;
		}

		DriveTypeProvider provider = new DriveTypeProvider(
			  serverPortal_.getHostAttrDelegate()
			  );

		// A missing drive type and a drive type with no default media type show the same error.
		if (null == driveType || (provider.getDefaultMediaType(driveType) == null)) {

			errorPrintln("getDefaultMediaTypeForDrive():"
				  + " ERROR - drives[0].getDriveType() is null");

			displayErrorMessage(SharedUtil.format(
				  ERRORMSG_WIZARD_CAN_NOT_GET_DRIVE_TYPES,
				  currentRobot.getViewDisplayName()));

			return null;
		}

		return provider.getDefaultMediaType(driveType);
	}

}

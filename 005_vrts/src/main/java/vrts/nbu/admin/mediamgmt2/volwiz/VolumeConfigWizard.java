package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EmptyStackException;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.utilities.Debug;

/**
* The wizard used to configure volumes residing in robots (verification/inventory)
* as well as for standalone volumes (import).
* The wizard consists of a collection of panels, each of which perform one step
* in the process of configuring volumes:
* <OL>
*    <LI>VOL_WIZ_PANEL_INTRO</LI>
*    <LI>VOL_WIZ_PANEL_DEVICES</LI>
*    <LI>VOL_WIZ_PANEL_ROBOT_INV</LI>
*    <LI>VOL_WIZ_PANEL_ROBOT_INV_RESULTS</LI>
*    <LI>VOL_WIZ_PANEL_CLEANING</LI>
*    <LI>VOL_WIZ_PANEL_STANDALONE</LI>
*    <LI>VOL_WIZ_PANEL_END</LI>
* </OL>
*/

public final class VolumeConfigWizard extends FormattedWizard
    implements VolumeConfigWizardConstants,
               PortalExceptionListener
{

   

   private static boolean doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);
   private static String mmHost_ = null;
    private static UIArgumentSupplier uiArgumentSupplier_;


    private static Object volWizardLock_ = new Object();
    private static VolumeConfigWizard volumeWizard_ = null;
    // Portal of the server the wizard was started for
    private static ServerPortal serverPortal_;
    private PanelDevices devicesPanel_;

    /**
     * Returns the shared wizard. It is rebuilt when none exists yet, when a different supplier
     * object is passed (compared by identity), or when the server name differs from the one the
     * wizard was built for, ignoring case.
     */
    public static VolumeConfigWizard getInstance(UIArgumentSupplier argSupplier) {
        if (argSupplier == null) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }
        // Reassigned on every call, even when the existing wizard is reused. The constructor reads
        // it, so it must be set before a new wizard is built.
        serverPortal_ = PortalControl.getServerPortal(argSupplier);
        // Need to be sure only one thread
        // at a time can change the reference to the singleton
        synchronized (volWizardLock_) {
            boolean createWizard = false;
            if (doDebug_) {
                sDebugPrintln("getInstance(): uiArgumentSupplier_.getServerName() = " + ((uiArgumentSupplier_ == null) ? "null" : uiArgumentSupplier_.getServerName()) +
                                  ", argSupplier.getServerName() = " + ((argSupplier == null) ? "null" : argSupplier.getServerName()) +
                                  ", volumeWizard_ == null = " + (volumeWizard_ == null) +
                                  ", uiArgumentSupplier_ == argSupplier = " + (uiArgumentSupplier_ == argSupplier)
                                  );
            }
            // A supplier that is equal but a different object still forces a new wizard.
            if (volumeWizard_ == null || uiArgumentSupplier_ != argSupplier) {
                createWizard = true;
            } else {
                String oldServerName = mmHost_;
                String newServerName = argSupplier.getServerName();
                if (doDebug_) {
                    sDebugPrintln("getInstance(): old name = " + oldServerName +
                                  ", new name = " + newServerName);
                }
                // Same supplier, but its server name may have changed since construction. "HostA"
                // and "hosta" count as the same server.
                if (!(oldServerName.equalsIgnoreCase(newServerName))) {
                    createWizard = true;
                }
            }
            if (createWizard) {
            	if (Debug.doDebug(DEBUG_VOLUME_WIZARD)) {
            		sDebugPrintln("getInstance(): creating new wizard");
            	}
                // Must be assigned before the constructor runs, because the constructor reads
                // uiArgumentSupplier_ for the frame, server name and panel arguments.
                uiArgumentSupplier_  = argSupplier;
                volumeWizard_ = new VolumeConfigWizard();
            }
        }
        if (volumeWizard_ == null) {
            sErrorPrintln("getInstance(): ERROR - Returning null");
        }
        return volumeWizard_;
    }

    /**
     * Private constructor.
     */
    private VolumeConfigWizard() {

        // Private; only getInstance builds it, after setting uiArgumentSupplier_ and
        // serverPortal_.
        super(uiArgumentSupplier_.getFrame(),
              true,                     // Display navigation bar
              null,                     // Graphic icon - null provides default
              NUM_VOL_WIZ_PANELS,      // Number of panels in this wizard
              WIZARD_WIDTH,               // Width
              WIZARD_HEIGHT,              // Height
              true,                     // Title bar labels are strings
              DG_Volume_Configuration_Wizard   // Dialog title
              );

        doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);
        setResizable(false);

        // Kept so getInstance can compare later server names against the one this wizard was built
        // for.
        mmHost_ = uiArgumentSupplier_.getServerName();

        // Set the wizard arguments supplier for the wizard panels:
        VolumeWizardPanel.setUIArgSupplier(uiArgumentSupplier_);

        // On PortalException this falls back to ExternalAttributes.getDefaults(), so the wizard
        // still opens.
        ExternalAttributes exAttributes = getExternalAttributes(mmHost_);
        setAllowRemoteMediaServers(exAttributes);
        setIsDC(exAttributes);

        // Set default wizard panel argument supplier
        VolumeWizardPanel.setWizardPanelArgSupplier(this);

        // Panels are added in the same order as the VOL_WIZ_PANEL_* IDs, 0 through 6.
        addWizardPanel(new PanelIntro());

        addWizardPanel(devicesPanel_ = new PanelDevices(serverPortal_.getHostAttrDelegate()));
        addWizardPanel(new PanelRobotInv(this));
        addWizardPanel(new PanelRobotInvResults());
        addWizardPanel(new PanelCleaning());
        addWizardPanel(new PanelStandalone(serverPortal_.getHostAttrDelegate()));
        // Restart from the end panel: devices records the end panel as its previous one, so Back
        // from devices is handled by the end-panel branch in backButton_clicked.
        addWizardPanel(new PanelEnd(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
            	   devicesPanel_.setPreviousPanel(VOL_WIZ_PANEL_END);
                   showWizardPanel(VOL_WIZ_PANEL_DEVICES, null);
               }
            }
            ));

        showWizardPanel(VOL_WIZ_PANEL_INTRO, null);
    }

    /**
     * Method to be called by wizard frame when the back button is clicked.
     */
    public void backButton_clicked() {

        FormattedWizardPanel currentPanel = (FormattedWizardPanel) getCurrentPanel();
        if (currentPanel == null) {
            return;
        }

        int previousPanelID = currentPanel.getPreviousPanel();

        if (doDebug_) {
            debugPrintln("backButton_clicked(): current panel is " +
                     (!(currentPanel instanceof LoopingWizardPanel)? " NOT ": "") + "an instance of " +
                     "LoopingWizardPanel, currentPanel.getID() = " + currentPanel.getID() +
                     ", previousPanelID = " + previousPanelID
                     );
        }
        // A looping panel that names itself as previous steps back one argument and redraws itself
        // instead of leaving.
        if (currentPanel instanceof LoopingWizardPanel &&
            currentPanel.getID() == previousPanelID) {
            ((LoopingWizardPanel)currentPanel).retreatArgument();
            showWizardPanel(currentPanel.getID(), null);

        } else {
        	/* Remember where we are so the we come back to the correct panel.*/
        	if (currentPanel.getPreviousPanel() == VOL_WIZ_PANEL_DEVICES){
        		// Going back to devices resets its previous panel to intro. A second Back then
        		// reaches intro rather than the end panel set by a restart.
        		devicesPanel_.setPreviousPanel(VOL_WIZ_PANEL_INTRO);
        	}
        	// Returning to the end panel uses the base class's backButton_clicked(true) overload.
        	if (currentPanel.getPreviousPanel() == VOL_WIZ_PANEL_END){
                super.backButton_clicked(true);
            } else{
        		super.backButton_clicked();
        	}
        }
    }

    public void cleanup() {
        super.cleanup();
        VolumeWizardPanel.staticCleanup();
    }

    // Display an alert box when the cancel button is clicked:
    public void cancelButton_clicked() {

        // Cancel goes ahead only if the user answers Yes; otherwise the wizard stays as it is.
        if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg,
                                             DG_Warning, 0, 1)) {
            return;
        }

        super.cancelButton_clicked();

    }

    /**
     * Method to be called by wizard frame when the finish button is clicked.
     */
    public void finishButton_clicked() {

        // Finish refreshes volume and media manager info through the volume portal, then hides the
        // wizard and releases shared panel state.
        VolumeWizardPanel panel = (VolumeWizardPanel)getCurrentPanel();

        if (panel == null) {
            errorPrintln("finishButton_clicked(): ERROR - null current stage's panel.");
            return;
        }

        setWaitCursor(true);
        debugPrintln("finishButton_clicked():  " );

            IVolumeDelegate volumeDelegate= serverPortal_.getVolumePortal();
            volumeDelegate.refreshVolumeInfo(this);
            volumeDelegate.refreshMediaManagerInfo(this);


        setVisible(false);
        cleanup();
    }

    // Portal exception listener method:

    public void portalException(PortalExceptionEvent e) {
    }

     /**
         * Is this wizard busy? Currently never.
         * @return true if busy, false otherwise
         */
    public boolean isBusy()
    {
        return false;
    }

    public void nextButton_clicked() {
        debugPrintln("nextButton_clicked()" );

        VolumeWizardPanel panel = (VolumeWizardPanel)getCurrentPanel();

        // An ExecuteWizardPanel can veto the move by returning false. If nextClicked throws, the
        // exception is only logged and the wizard moves on.
        if (panel instanceof ExecuteWizardPanel) {
            setWaitCursor(true);
            try {
                ExecuteWizardPanel ep = (ExecuteWizardPanel) panel;
                if (!ep.nextClicked()) {
                    // Exit without changing panel.
                    debugPrintln("nextButton_clicked():  Blocking next.");
                    setWaitCursor(false);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
            setWaitCursor(false);
        }
        // A looping panel that names itself as next advances its argument and redraws itself. If
        // the arguments are exhausted, EmptyStackException is ignored and the same panel is shown
        // again.
        if (panel instanceof LoopingWizardPanel && panel.getID() == panel.getNextPanel()) {
              try {
                 ((LoopingWizardPanel)panel).advanceArgument();
              } catch (EmptyStackException e) {
                 // Nothing to do at this point
              }
              showWizardPanel(panel.getID(), null);
        } else {
        super.nextButton_clicked();
    }
    }

    /**
     * Display/show the wizards panel specified by the ID.
     * If the panel is an ExecuteWizardPanel, invoke its startExecution() method.
     * If startExecution() fails, show the end panel when coming from the
     * cleaning panel, otherwise return to the devices panel.
     * <br>
     */

     public void showWizardPanel(int id, Object initObject) {
        // Every panel shown, including through Next and Back, runs startExecution if it is an
        // ExecuteWizardPanel. On failure, the cleaning panel goes to the end panel and other
        // panels return to devices. A failure on devices itself stays put; redisplaying devices
        // would run its execution again and recurse.
        super.showWizardPanel(id, initObject);

        VolumeWizardPanel panel = (VolumeWizardPanel)getCurrentPanel();
        if (panel != null && panel instanceof ExecuteWizardPanel) {
             try {
                 ExecuteWizardPanel ep = (ExecuteWizardPanel) panel;
                 if (!ep.startExecution()) {
                     if (id == VOL_WIZ_PANEL_CLEANING) {
                         showWizardPanel(VOL_WIZ_PANEL_END, null);
                     } else if (id != VOL_WIZ_PANEL_DEVICES) {
                         showWizardPanel(VOL_WIZ_PANEL_DEVICES, null);
                     }
                 }
             } catch (Exception e) {
                 // A startExecution exception is only logged; the failed panel stays on screen.
                 e.printStackTrace(Debug.out);
             }
         }
        }
    /**
     * Starts a child operation with no init object and no caller.
     */
    public void startChildOperation() {
        startChildOperation(null, -1);
    }
    public void startChildOperation(Object initObj, int callerID) {
    	// The debug flag is re-read so a change in debug settings applies to each child operation.
    	doDebug_ = Debug.doDebug(DEBUG_VOLUME_WIZARD);
        super.startChildOperation(initObj, callerID);
    }

    /**
     * Never throws PortalException; a failed lookup is logged and replaced with defaults.
     */
    private ExternalAttributes getExternalAttributes(String mmHost) {
        ExternalAttributes exAttributes = null;
        try {
            exAttributes = serverPortal_.getHostAttrDelegate().
                getExternalAttributes(mmHost);
        } catch (PortalException e) {
            debugPrintln("getExternalAttributes(): " +
                         "ExternalAttributes for " + mmHost + " failed - " +
                         e.getMessage());
            exAttributes = ExternalAttributes.getDefaults();
        }
        return exAttributes;
    }

    private static void sErrorPrintln(String s) {
        Debug.println(-1,
                      "VOLWIZ." + "VolumeConfigWizard->" +
                      " " + s);
    }

    private void setAllowRemoteMediaServers(ExternalAttributes exAttributes) {
        if (doDebug_) {
            debugPrintln("setAllowRemoteMediaServers(): allow = " + exAttributes.allowRemoteHosts);
        }
        VolumeWizardPanel.setAllowRemoteMediaServers(exAttributes.allowRemoteHosts);
    }

    private void setIsDC(ExternalAttributes exAttributes) {
     if (doDebug_) {
         debugPrintln("setIsDC(): isDC = " + exAttributes.isDC);
     }
     VolumeWizardPanel.setIsDC(exAttributes.isDC);
     }


    private static void sDebugPrintln(String s) {
        Debug.println(DEBUG_VOLUME_WIZARD,
                      "VOLWIZ." + "VolumeConfigWizard->" +
                      " " + s);
    }

    private void debugPrintln(String s) {
        debugPrintln(DEBUG_VOLUME_WIZARD, s);
    }
}

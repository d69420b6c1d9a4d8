/*
 * Runs the multi-page device configuration wizard against one media server and keeps a single
 * shared instance. getInstance builds the wizard or reuses it under a lock, then re-binds its
 * shared DeviceWizardInfo to the caller's server portal on every call. Every page gets that same
 * DeviceWizardInfo, so state set on one page is visible to the others. Navigation overrides let
 * execute-style pages and the panel with ID 8 refuse to advance, and start an execute page's work
 * when it is shown. Cancel asks for confirmation, reports undo, flushes the drive cache and then
 * closes.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard for configuring devices managed by media servers.
 *
 */
public final class DeviceConfigWizard extends FormattedWizard
                                        implements DeviceMgmtConstants,
                                                   LocalizedConstants,
                                                   AgentProvider {

    /**
     * When true, each invocation creates a new server portal through
     * PortalControl.createServerPortal instead of getting the usual one for the supplier.
     */
    protected static boolean          completeSimulation_ = false;
    /**
     * When true, cancelling the wizard flushes the drive portal cache before the wizard closes.
     */
    protected static boolean flushCache_ = true;

    /**
     * The single shared wizard, guarded by devWizardLock_; it is replaced whenever getInstance
     * decides a new one is needed.
     */
    private static DeviceConfigWizard deviceWizard_   = null;

    /**
     * The default wizard width.
     */
    protected static final int      WIZARD_WIDTH      = 575;

    /**
     * The default wizard height.
     */
    protected static final int      WIZARD_HEIGHT     = 450;

    /**
     * A lock to synchronize operations on the wizard.
     */
    private static Object       devWizardLock_    = new Object();

    /**
     * Indicator to prevent the same wizard to be
     * run over and over.
     */
    private boolean                 isBusy_           = false;

    /**
     * State shared with every page: it is built once per wizard instance and re-bound by
     * initializeDeviceWizardInfo on each getInstance call.
     */
    private DeviceWizardInfo                                    deviceWizardInfo_ = null;


    /**
     * Returns the shared wizard after re-binding it to argSupplier; the wizard is rebuilt unless
     * the existing one holds this same supplier object and reports the same server name, ignoring
     * case. Throws for a null supplier.
     */
    public static DeviceConfigWizard getInstance(UIArgumentSupplier argSupplier)
        throws Exception {

        if(argSupplier == null) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }

        synchronized(devWizardLock_) {
            boolean createWizard = false;

            // The reuse test compares the supplier by reference, so an equal but distinct supplier
            // always causes a new wizard and a new set of pages.
            if(deviceWizard_ != null && deviceWizard_.getDeviceWizardInfo().getUiArgumentSupplier() == argSupplier) {
                String oldServerName = deviceWizard_.getDeviceWizardInfo().getUiArgumentSupplier().getServerName();
                String newServerName = argSupplier.getServerName();
                if(!oldServerName.equalsIgnoreCase(newServerName)) {
                    createWizard = true;
                }
            } else {
                createWizard =  true;
            }


            // Building a new wizard discards the old instance, so callers that held it keep a
            // wizard that getInstance no longer returns.
            if(createWizard) {
                deviceWizard_ = new DeviceConfigWizard(argSupplier);
            }

            try {
                // Runs on reused and new wizards alike, so each invocation gets a fresh portal
                // binding, agent array and host name.
                deviceWizard_.initializeDeviceWizardInfo(argSupplier);
            }
            catch(Exception e) {
                throw e;
            }
        }

        return deviceWizard_;
    }

    /**
     * Constructor
     */
    private DeviceConfigWizard(UIArgumentSupplier argSupplier) {
        // Owned by the supplier's frame; WIZARD_WIDTH and WIZARD_HEIGHT set the size, and the
        // constructor fixes it with setResizable(false).
        super(argSupplier.getFrame(),
              true,
              (Image)null,
              14,
              WIZARD_WIDTH, WIZARD_HEIGHT,
              true,
              DG_Device_Configuration_Wizard);

        setResizable(false);

        deviceWizardInfo_ = new DeviceWizardInfo();

        deviceWizardInfo_.setUiArgumentSupplier(argSupplier);

        //Set the reference to the wizard in deviceWizardInfo_
        deviceWizardInfo_.setWizard(this);
        deviceWizardInfo_.setDeviceConfigWizard(this);



        // Create the wizard panels
        IntroPage introPage = new IntroPage(deviceWizardInfo_);
        // Pages are added in the order the wizard presents them, each built on the same
        // deviceWizardInfo_.
        addWizardPanel(introPage);

        addWizardPanel(new DeviceHostsPage(deviceWizardInfo_));

        addWizardPanel(new NDMPServerPage(deviceWizardInfo_));
        addWizardPanel(new ACSHostPage(deviceWizardInfo_));
        addWizardPanel(new TLMHostPage(deviceWizardInfo_));

        addWizardPanel(new ScanPage(deviceWizardInfo_));

        //Add SanClient  page , only if the sanclient option is licensed.
        if(SANClientLicenseVerifier.isSANClientLicensed(deviceWizardInfo_.getUiArgumentSupplier())) {
            // Added only when the SAN client option is licensed for this supplier, so the pages
            // after this point can sit at different positions from one install to another.
            addWizardPanel(new SANClientDiscoveryPage(deviceWizardInfo_,
                                                      this));
        }

        addWizardPanel(new ReviewPage(deviceWizardInfo_));
        addWizardPanel(new TreePage(deviceWizardInfo_));
        addWizardPanel(new ProgressPage(deviceWizardInfo_));
        addWizardPanel(new DiskStunitPage(deviceWizardInfo_));
        addWizardPanel(new StunitPage(deviceWizardInfo_));

        addWizardPanel(new GDBHostPage(deviceWizardInfo_));

        addWizardPanel(new FinishPage(deviceWizardInfo_));
    } // DeviceConfigWizard


    /**
     * Initialize for each invocation
     */
    private void initializeDeviceWizardInfo(UIArgumentSupplier argSupplier) {
        // Setup for each invocation: it rebinds the portal, delegate, agents, loader dialog and
        // host name on the existing info object, without building new pages.
        DeviceWizardInfo wizardInfo = getDeviceWizardInfo();

        wizardInfo.setUiArgumentSupplier(argSupplier);

        ServerPortal serverPortal = null;

        if(completeSimulation_) {
            serverPortal = PortalControl.createServerPortal(argSupplier,
                                                            argSupplier.getSubject(),
                                                            argSupplier.getServerName());
        } else {
            serverPortal = PortalControl.getServerPortal(argSupplier);
        }


        // The wizard delegate comes from the portal just selected, so in simulation mode it
        // belongs to the newly created portal.
        wizardInfo.setServerPortal(serverPortal);
        wizardInfo.setWizardDelegate(serverPortal.getDeviceWizardDelegate());

        // Agents array
        AgentIntf[] agentArray = new AgentIntf[12];
        // A new empty agents array on each invocation drops any agents left from an earlier run.
        wizardInfo.setAgents(agentArray);

        // No data loader dialog yet
        wizardInfo.setDataLoaderDialog(null);

        // Initialize host name to the server name
        wizardInfo.setHostname(wizardInfo.getUiArgumentSupplier().getServerName());
    }

    /**
     * Is this wizard busy (running)?
     */
    public boolean isBusy() {
        return isBusy_;
    }


    /**
     * Only agent ID 1 is served, as the portal's host delegate; every other ID yields null.
     */
    public AgentIntf getAgent(int agentID) {
        switch(agentID) {
            case 1:
                return deviceWizardInfo_.getServerPortal().getHostDelegate();
            default:
                return null;
        }
    }

    /**
     * Make the wizard visible or invisible.  When the wizard is hidden,
     * some cleanup is performed.
     */
    public void setVisible(boolean tf) {
        // Showing the wizard clears the busy flag, and hiding it runs cleanup before the
        // superclass changes visibility.
        if (tf) {
            isBusy_ = false;
        }
        else {
            cleanup();
        }

        super.setVisible(tf);
    } // setVisible(boolean)


    /**
     * Cleanup the wizard, free buffers, etc.
     */
    protected void cleanup() {
        // Releases the superclass resources first, then the state held in the shared wizard info.
        super.cleanup();
        deviceWizardInfo_.cleanup();
    }


    /**
     * Cancel button clicked.  Perform any post cancel actions.
     */
    public void cancelButton_clicked() {
        // ask for confirmation
        if (!AttentionDialog.showYesNoDialog(
                this, LB_Wizard_ConfirmCancelMsg, DG_Warning,
                0, 1)) {
            // Declining the confirmation leaves the wizard open and unchanged.
            return;
        }

        // Asked for permission, now undo changes
        if(deviceWizardInfo_.canUndoChanges()) {
            undoChanges();
        }

        // A flush failure does not stop the cancel, because super.cancelButton_clicked runs after
        // the catch whether or not the flush worked.
        try {
            //Trigger flush cache if required
            if(flushCache_) {
                getDeviceWizardInfo().getServerPortal().getDrivePortal().flushCache();
            }


        } catch (final PortalException e) {
           // The error dialog is queued with invokeLater, so it appears after the cancel has been
           // processed; a null or empty exception message is replaced by the generic unknown-error
           // text.
           if ((e.getMessage() == null) || (e.getMessage().length() == 0)) {
                CommonUtil.invokeLater(new Runnable() {
                 public void run() {
                     displayErrorMessage(vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard,
                                         vrts.nbu.admin.LocalizedConstants.ERRORMSG_UNKNOWN);
                     }
                 });
            } else {
                  CommonUtil.invokeLater(new Runnable() {
                 public void run() {
                      displayErrorMessage(vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard,
                                          e.getMessage());
                   }
                   });
              } // if-else
        }

        super.cancelButton_clicked();
    }


    /**
     * Finish button clicked, perform any post finish actions.
     */
    public void finishButton_clicked() {
        // hide the dialog
        setVisible(false);
        cleanup();
    }

    /**
     * Shows a long message in a scrollable dialog with the given title and summary line, then
     * disposes the dialog once setVisible returns.
     */
    protected void displayLongErrorMessage(String title, String short_summary_msg, String msg) {
        ScrolledMessageDialog dialog =
                        new ScrolledMessageDialog(Util.getFrame(this), short_summary_msg);
        dialog.setTitle(title);
        dialog.appendText(msg);
        dialog.setVisible(true);
        dialog.dispose();
        dialog = null;
    }

    protected void displayErrorMessage(String title, String msg) {
        // Messages longer than 1000 characters go to the scrolled dialog with a blank summary; for
        // example, a 1200-character portal error is shown in full there instead of in a small
        // attention box.
        if(!SharedUtil.isBlank(msg) && 1000 < msg.length()) {
            // Display a long error message
            displayLongErrorMessage(title, "   ", msg);
            return;
        }
        // A blank message is replaced with the default error text so the dialog is never empty.
        String dialog_msg = SharedUtil.isBlank(msg) ?
                            vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT :
                            msg;
        AttentionDialog dialog =
                        new AttentionDialog(Util.getFrame(this), dialog_msg,
                            title);
        AttentionDialog.resizeDialog(dialog);
        // Hides the attention dialog as soon as it loses focus, so clicking another window
        // dismisses it.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowDeactivated(WindowEvent event) {
                Window window = event.getWindow();

                if (window == null) {
                    return;
                }

                window.setVisible(false);
            } // windowDeactivated(WindowEvent)
        });
        dialog.setVisible(true);
        dialog.dispose();
        dialog = null;
    } // displayErrorMessage(String)


    /**
     * Determines whether the host is a business server, then either
     * cancels the wizard if loading was interrupted or shows the first panel.
     */
    public void startChildOperation() {
        // determine whether the host is a business server

        IHostAttrPortal hostAttrDelegate;

        // The query asks whether the current wizard host name is a business server.
        hostAttrDelegate = deviceWizardInfo_.getServerPortal().getHostAttrDelegate();

        try {
            deviceWizardInfo_.setBusinesServer(hostAttrDelegate.isBS(deviceWizardInfo_.getHostname()));
        }
        catch (PortalException e) {
            // Any portal failure is treated as not a business server rather than stopping the
            // start.
            deviceWizardInfo_.setBusinesServer(false);
        }

        // When data loading was interrupted, the wizard cancels itself instead of showing its
        // first panel.
        if(deviceWizardInfo_.isLoadInterrupted()) {
            clickCancelButton();
            return;
        }

        setVisible(0, null);
    }


    /**
     * Delegates to startChildOperation().
     */
    public void startChildOperation(Object object, int callerID) {
       startChildOperation();
    }

    /**
     * Once the superclass shows the panel, an execute-style panel starts its work, but only while
     * the wizard is visible.
     */
    public void showWizardPanel(int id, Object initObject) {
        super.showWizardPanel(id, initObject);


        DeviceWizardPanel panel =
                (DeviceWizardPanel) getPanel(id);

        if (isVisible() && (panel instanceof ExecuteWizardPanel)) {
            ExecuteWizardPanel ep = (ExecuteWizardPanel) panel;
            ep.startExecution();
        }
    }

    /**
     * Before going back, resets the panel with ID 8 by calling initialize(null) when the current
     * panel's previous panel is 8, which clears its earlier selections.
     */
    public void backButton_clicked() {
        DeviceWizardPanel panel =
                (DeviceWizardPanel) getCurrentPanel();

        //If the previous panel is the tree panel, reinitialize it
        if (panel.getPreviousPanel() == 8) {
            DeviceWizardPanel treePanel =
                (DeviceWizardPanel) getPanel(8);
            //clear all the information selected for tree operation
            treePanel.initialize(null);
        }

        super.backButton_clicked();
    }

    /**
     * Forwards Next only when the current panel allows it: an execute panel may refuse through
     * nextClicked, and the panel with ID 8 may refuse through continueToNextPanel.
     */
    public void nextButton_clicked() {
        DeviceWizardPanel panel =
                (DeviceWizardPanel) getCurrentPanel();

        if (panel instanceof ExecuteWizardPanel) {
            ExecuteWizardPanel ep = (ExecuteWizardPanel) panel;

            if (!ep.nextClicked()) {
                return;
            }
        }

        if ((panel.getID() == 8) &&
                (!panel.continueToNextPanel())) {
            return;
        }

        super.nextButton_clicked();
    }

    /**
     * Undo the changes
     */
    private void undoChanges() {
        undoChanges(this);
    }


    /**
     * Undo the changes
     */
    private void undoChanges(Window dlgParent) {
        // Does nothing unless the wizard info reports undoable changes; otherwise it shows the
        // original-device-configuration message with a null title, parented to the dialog that
        // holds dlgParent.
        if(!deviceWizardInfo_.canUndoChanges()) {
            return;
        }


        Dialog parent = Util.getDialog(dlgParent);
        AttentionDialog attention =
                new AttentionDialog(
                    parent,
                    LB_The_original_device_configuration, (String)null);

        attention.setVisible(true);
        attention.dispose();
        attention = null;
    }


    /**
     * Set the Global DB host for the host specified
     * @return boolean; TRUE if successful
     */
    protected boolean setGlobalDBHost(String devHost,
                                      String newGDBHost,
                                      boolean recordChange) {



        // Error dialogs are parented to the wizard while it is showing and to the application
        // frame otherwise, as getVisibleWindow decides.
        return setGlobalDBHost(getVisibleWindow(),
                               devHost,
                               newGDBHost,
                               recordChange);
    }


    /**
     * Asks the host delegate to point devHost at newGDBHost; on error it shows a message built
     * from both host names and the formatted media-manager error, then returns false.
     */
    protected boolean setGlobalDBHost(Component dlgParent,
                                      String devHost,
                                      String newGDBHost,
                                      boolean recordChange) {


        ServerPacket packet = deviceWizardInfo_.getServerPortal().getHostDelegate().setGlobalDBHost(devHost, newGDBHost);

        if(DeviceWizardPanel.isError(packet)) {
            Object[] args = {devHost, newGDBHost, DeviceWizardPanel.getFormattedMMErrMsg(packet)};
            String msg = SharedUtil.format(FMT_Unable_to_change_gdbhost, args);
            DeviceWizardPanel.displayErrorMessage(dlgParent, msg);
            return false;
        }

        // Only successful changes are recorded, and only when recordChange is true, so that the
        // wizard info can track which hosts were changed.
        if(recordChange) {
            deviceWizardInfo_.addChangedGlobalDBHost(devHost);
        }

        return true;
    }

    /**
     * Returns the wizard's dialog window, or the supplier's frame when that dialog is not visible.
     */
    protected Window getVisibleWindow() {
        Window window = deviceWizardInfo_.getDialog(this);

        if(!window.isVisible()) {
            window = deviceWizardInfo_.getUiArgumentSupplier().getFrame();
        }

        return window;
    }

    /**
     * Get the wizardinfo object
     */
    public DeviceWizardInfo getDeviceWizardInfo() {
        return deviceWizardInfo_;
    }
} // DeviceConfigWizard

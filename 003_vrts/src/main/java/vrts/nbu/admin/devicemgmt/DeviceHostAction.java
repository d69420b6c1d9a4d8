package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.InputTextValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Adds or removes a device host, chosen by the action code string: only "add-device-host" and
 * "delete-device-host" do anything, and any other value is logged and ignored.
 */
public final class
DeviceHostAction extends DeviceMgmtAction {
    /**
     *  An InputTextDialog for entering a device host name.
     */
    private InputTextDialog enterDialog_ = null;
    /**
     *  The action code to be executed by doAction().
     */
    private String actionCode_;

    /**
     *  The HostDelegate
     */
    private HostDelegate hostDelegate = null;

    /**
     *  A DeviceDelegate
     */
    private DeviceDelegate devicePortal_ = null;

    /**
     * A IHostAttrPortal
     */
    private IHostAttrPortal hostAttrDelegate_ = null;

    /**
     *  The listener on the device/media server host.
     */
    private DeviceModelListener deviceModelListener_ = null;

    /**
     * These two codes are the only actions execute() accepts; any other value makes it return 1
     * without contacting the server.
     */
    private static final int ADD_HOST = 1; // action code for add host op
    private static final int DELETE_HOST = 2; // action code for delete host op

    /**
     *  The constructor for this class.
     *  @param  deviceMgmtInf
     *          -  a reference to the DeviceMgmtInf object (the base GUI for
     *             all the Device Mgmt actions).
     *  @param  listener
     *          -  a reference to the listener on the media server
     *             host whose hosts we are manipulating.
     *  @param  serverPortal
     *          -  a reference to the ServerPortal on the media server host
     *             whose hosts we are manipulating.
     *  @param  action_code
     *          -  the action code for the operation we will perform.
     */
    public
    DeviceHostAction(DeviceMgmtInf deviceMgmtInf, DeviceModelListener listener,
        ServerPortal serverPortal, String action_code) {
        super(deviceMgmtInf, serverPortal);

        this.actionCode_ = action_code;
        // The delegates are fetched once here, so serverPortal must not be null and later changes
        // to the portal's delegates are not seen.
        hostDelegate = serverPortal.getHostDelegate();
        devicePortal_ = serverPortal.getDevicePortal();
        hostAttrDelegate_ = serverPortal.getHostAttrDelegate();
        this.deviceModelListener_ = listener;
    }

    /**
     *  Execute the action indicated by actionCode_.
     */
    public void doAction(final ActionEvent e) {
        // Delegates to actionPerformed so a menu action and a direct call behave the same.
        actionPerformed(e);
    }

    public void actionPerformed(final ActionEvent e) {
        if (SharedUtil.isBlank(actionCode_)) {
            debugPrint("doAction(): ERROR - null/blank action_code." +
                " Check your usage of this class. The action code would be" +
                " blank/null if you used the constructor that did not specify" +
                " the gui argument, in which case you should NOT have attached" +
                " this action to a menu item or toolbar button.");
            return;
        }

        // Stays empty when no global info is available, and is then passed as the global database
        // host to every server call below.
        String globalInfoHost = "";
        final GlobalInfo globalInfo =
            deviceMgmtInf_.getGlobalInfo(false);
        if (globalInfo != null) {
            globalInfoHost = globalInfo.getGlobalDatabaseHost();
        }

        if (actionCode_.equals("add-device-host")) {
            deviceMgmtInf_.setWaitCursor(true);

            debugPrint("doAction(): ADD_DEVICE_HOST");
            String deviceHostname = showEnterDeviceHostnameDialog(null);
            if (deviceHostname == null) {
                deviceMgmtInf_.setWaitCursor(false);
                return;
            }
            JComponent repaintComponent =
                (JComponent) ((JFrame) deviceMgmtInf_.getFrame()).
                getContentPane();
            // Repaints the frame at once so the area under the closed input dialog is redrawn
            // before the server calls below run on this thread.
            repaintComponent.paintImmediately(repaintComponent.getBounds());
            // If the indicated device host is >= 6.0, do not allow
            // the operation to be performed.
            try {
                int relNumber = hostAttrDelegate_.getReleaseNumber(deviceHostname);
                // The release comes back as one integer, so the 6.0 boundary is written as 600000.
                if (relNumber >= 600000) { // if >= 6.0 ...
                    AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(),
                        SharedUtil.format(FMT_Host_Post_Arapaho, deviceHostname));
                    return;
                }
            } catch (final PortalException pe) {
                deviceModelListener_.portalException(
                    new PortalExceptionEvent(pe));
                return;
            } // end catch
            int globdbStatus = 0;
            // First add this device host as a host in the
            // Global Device Database.
            boolean globdb_not_unique = false;
            try {
                // The final false asks for a plain add; a status 153 leads to a second call with
                // true, made only after the user agrees.
                hostDelegate.addOrDeleteGlobalHostInfo(globalInfoHost,
                    deviceHostname, " -add_host ", false);
            } catch (final PortalException e1) {
                // Status 153 means the host is not unique in the global
                // device database; otherwise display the error message.
                globdbStatus = e1.getStatusCode();
                if (e1.getStatusCode() == 153) {
                    globdb_not_unique = true;
                }
                else if (e1.getStatusCode() != 0) {
                    displayMMErrorMessage(DG_Global_Device_Database,
                        e1.getStatusCode(), e1.getMessages());
                }
            } // end catch

            // The wait cursor is cleared before the yes/no question so the user is not shown a
            // busy cursor while being asked.
            deviceMgmtInf_.setWaitCursor(false);
            if (globdb_not_unique) {
                String msg = SharedUtil.format(FMT_The_Global_Device_Database_for,
                    deviceHostname);
                boolean proceed = BaseDialog.displayYesNoMessage(
                    deviceMgmtInf_.getFrame(), DG_Global_Device_Database, msg);
                if (proceed == true) {
                    try {
                        hostDelegate.addOrDeleteGlobalHostInfo(globalInfoHost,
                            deviceHostname, " -add_host ", true);
                        globdbStatus = 0;
                    } catch (final PortalException e1) {
                        globdbStatus = e1.getStatusCode();
                        displayMMErrorMessage(DG_Global_Device_Database,
                            e1.getStatusCode(), e1.getMessages());
                    } // end catch
                }
            } // end if
            int rc = 0;
            // Add this device host as a device host for
            // this media manager only if the preceding step succeeded.
            if (globdbStatus == 0) {
                try {
                    rc = addDeviceHost(globalInfoHost, deviceHostname);
                } catch (final NBUCommandExecutionException ex) {
                    displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT,
                        ex.statusCode, ex.errorMessage);
                    rc = ex.statusCode;
                }
            }
            if ((rc == 0 || globdbStatus == 0) &&
                deviceModelListener_ != null) {
                devicePortal_.refreshGlobalInfo(deviceModelListener_);
            }
        }
        else if (actionCode_.equals("delete-device-host")) {
            deviceMgmtInf_.setWaitCursor(true);

            HostInfo hostInfo = null;
            final Object o = deviceMgmtInf_.getSelectedObject();
            // A selection that is not a HostInfo is treated the same as no selection.
            if (o instanceof HostInfo) {
                hostInfo = (HostInfo) o;
            }
            if (hostInfo == null) {
                debugPrint("doAction(): ERROR - delete operation called when" +
                    " no device host selected.");
                deviceMgmtInf_.setWaitCursor(false);
                return;
            }
            debugPrint("doAction(): DELETE_DEVICE_HOST");

            // Ask the user if really want to delete the indicated device host.
            String[] args = new String[2];
            // The order must match the format placeholders: the device host first, then the global
            // database host.
            args[0] = hostInfo.getHostname();
            args[1] = globalInfoHost;
            String msg = SharedUtil.format(FMTq_Remove_device_host_hostArg_from_global_device_database_on_hostarg, args);
            boolean proceed = displayYesNoMessage(msg);
            if (proceed == false) {
                deviceMgmtInf_.setWaitCursor(false);
                return;
            }
            int rc;
            try {
                // A failed delete is shown and its status kept in rc, but the global database
                // delete below still runs, because rc is not checked before it.
                rc = deleteDeviceHost(globalInfoHost, hostInfo.getHostname());
            } catch (final NBUCommandExecutionException ex) {
                displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, ex.statusCode,
                    ex.errorMessage);
                rc = ex.statusCode;
            } // end catch

            // Delete the device host from the global device db.
            try {
                hostDelegate.addOrDeleteGlobalHostInfo(globalInfoHost,
                    hostInfo.getHostname(), " -delete_host ", false);
                deviceMgmtInf_.setWaitCursor(false);
                if (deviceModelListener_ != null) {
                    devicePortal_.refreshGlobalInfo(deviceModelListener_);
                }
            } catch (final PortalException e1) {
                deviceMgmtInf_.setWaitCursor(false);
                int statusCode = e1.getStatusCode();
                // An exception carrying status 0 is treated as success and no message is shown.
                if (statusCode != 0) {
                    displayNBUErrorMessage(DG_Global_Device_Database,
                        e1.getStatusCode(), e1.getMessages());
                }
            } // end catch
            // rc is zero only when the per-host delete returned 0.
            if (rc == 0 && deviceModelListener_ != null) {
                devicePortal_.refreshGlobalInfo(deviceModelListener_);
            }
        }
        else {
            debugPrint("doAction(): ERROR invalid actionCode_=" + actionCode_);
        }
    }

    /**
     * Returns the entered host name, or null when the user cancels. A null media_mgr selects the
     * plain add title; otherwise the title names that media manager.
     */
    public String showEnterDeviceHostnameDialog(final String media_mgr) {
        String title;
        if (media_mgr == null) {
            title = DG_ADD_DEVICE_HOST;
        }
        else {
            title = SharedUtil.format(FMT_Media_Manager_arg, media_mgr);
        }
        // The dialog is built once and reused, so the validators are added only once and do not
        // pile up on later calls.
        if (enterDialog_ == null) {
            /**
             *  If this is the first time this method has been called,
             *  create the dialog, set up a validator on it,
             *  and use the new dialog to get input from the user.
             */
            enterDialog_ = new InputTextDialog(deviceMgmtInf_.getFrame(),
                title, LBc_Include_device_host);
            // Set up a validator that ensures that the characters
            // in the host name that is entered are valid.
            enterDialog_.addValidator(new InputTextValidator() {
                public boolean isValid(final String hostname) {
                    // Rejects null, empty and syntactically invalid host names as a whole.
                    return (hostname != null && 0 <
                        hostname.length() && HostnameValidator.isValidHost(
                        hostname));
                }
                // Accepting every keystroke means typing is never blocked; the check is made on
                // the whole name instead.
                public boolean isValid(final char ch) {
                    // Do not reject any character.
                    return true;
                } // end of isValid(char)
            }, ERRORMSG_INVALID_HOST);

            // Set up a validator that ensures that the value for host
            // that ends up being entered is valid.
            HostnameValidator validator = new HostnameValidator();
            enterDialog_.addValidator(validator, ERRORMSG_INVALID_HOSTNAME);

            // This is necessary for catching the user who
            // enters invalid hostname.
            CommonTextField textfield = enterDialog_.getTextField();
            if (textfield != null) {
                // Attaching the validator to the field as well checks the text the user typed, not
                // only the value the dialog returns.
                textfield.addValidator(validator);
            }
        }
        // The title is set on every call because a reused dialog keeps the title from its previous
        // use.
        enterDialog_.setTitle(title);
        // Instead of resetting all the fields
        // in the dialog (that may have been set
        // by a previous use of the dialog),
        // set just the fields we care about.
        enterDialog_.setInputText("");
        System.out.println("using patch jar file\n");
        enterDialog_.setSize(450, 150);
        enterDialog_.setVisible(true);
        enterDialog_.requestInputFocus();
        // Only result 0 counts as OK; any other value is treated as cancel.
        final int result = enterDialog_.getResult();
        // We come here when the user either hits the Cancel button,
        // or enters a device host and clicks OK (which is allowable
        // only when all fields have valid values).
        if (result != 0) {
            debugPrint("User cancelled Add Device Host operation.");
            return null;
        }
        return enterDialog_.getInputText();
    } // end showEnterDeviceHostnameDialog()

    /**
     * Unlike the String overload, this one shows any command error itself and returns its status,
     * so callers never see the exception.
     */
    protected int addDeviceHost(final MediaManagerInfo mediaManager,
        final String hostInfo) {

        return execute(mediaManager, hostInfo, ADD_HOST);
    } // end addDeviceHost()

    protected int addDeviceHost(final String mmhost,
        final String hostInfo) throws NBUCommandExecutionException {

        return execute(mmhost, hostInfo, ADD_HOST);
    } // end addDeviceHost()

    protected int deleteDeviceHost(final String mmhost,
        final String hostInfo) throws NBUCommandExecutionException {

        return execute(mmhost, hostInfo, DELETE_HOST);
    } // end deleteDeviceHost()

    private int execute(final MediaManagerInfo mediaManager,
        final String hostname, final int action) {

        // A null manager or one with a blank host name gives 1 without a server call.
        if (mediaManager == null || SharedUtil.isBlank(mediaManager.getHostname())) {
            debugPrint("execute(): ERROR - null/empty MediaManager argument");
            return 1;
        }
        try {
            final int rc = execute(mediaManager.getHostname(), hostname, action);
            return rc;
        } catch (final NBUCommandExecutionException e) {
            displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, e.statusCode,
                e.errorMessage);
            return e.statusCode;
        }        // end catch
    } // end execute()

    /**
     * Returns 0 on success and 1 for blank arguments, an unknown action or a null reply. A
     * non-zero server status is thrown instead, carrying only the first message.
     */
    private int execute(final String mmhost, final String hostname,
        final int action) throws NBUCommandExecutionException {
        if (SharedUtil.isBlank(mmhost)) {
            debugPrint("execute(): ERROR - Invalid argument: null/empty device host name");
            return 1;
        }
        if (SharedUtil.isBlank(hostname)) {
            debugPrint("execute(): ERROR - Invalid argument: null/empty device host name");
            return 1;
        }
        if (action != ADD_HOST && action != DELETE_HOST) {
            debugPrint("execute(): ERROR - Invalid action arg: " + action);
            return 1;
        }
        ServerPacket packet = null;
        if (action == ADD_HOST) {
            packet = hostDelegate.addOrDeleteHostInfo(mmhost, hostname,
                " -add_host ");
        }
        else if (action == DELETE_HOST) {
            packet = hostDelegate.addOrDeleteHostInfo(mmhost, hostname,
                " -delete_host ");
        }
        else {
            return 1;
        }
        debugPrint("RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            return 1;
        }
        // The server status goes into the exception rather than the return value, so callers must
        // catch it to learn why a command failed.
        if (packet.getStatusCode() != 0) {
            throw new NBUCommandExecutionException(packet.getStatusCode(),
                packet.getMessages()[0]);
        }
        return 0;
    } // end execute()
}

/*
 * Carries out the new, change and delete commands for disk array hosts, from action events or from
 * the manager's do methods. New asks for a valid host name and then opens an add/change dialog.
 * Change reuses or registers one dialog per host in ChangeDAHDialogManager. Delete opens a
 * confirmation table whose "OK" event returns to this same action, which then sends the current
 * selection to the delegate and shows a wait cursor until the delegate answers. Each instance also
 * registers a console state listener that vetoes, as optional, a state change while any registered
 * change dialog is visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.InputTextValidator;

/**
 * This action handles the new, change and delete commands for Disk Array Hosts.
 * 
 */
public class DiskArrayHostsAction extends CommonAbstractAction implements LocalizedConstants {

    /**
     * Supplies the frame, the current selection and the wait cursor.
     */
    private DiskArrayHostCredentialsManager m_manager = null;

    private UIArgumentSupplier m_uiArgSup;

    private ServerPortal m_serverPortal;

    /** Confirm dialog for deletion of the disk array host */
    private TableDialog m_confirmDialog;

    public DiskArrayHostsAction(DiskArrayHostCredentialsManager manager, UIArgumentSupplier uiArg, ServerPortal serverPortal) {
        m_manager = manager;
        m_uiArgSup = uiArg;
        m_serverPortal = serverPortal;
        // Each instance registers its own listener with the global console state handler.
        ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent event) {
        Debug.println(16, "DiskArrayHostAction : event.getActionCommand(): " + event.getActionCommand());
        if (event.getActionCommand().equals(DiskArrayHostCredentialsManager.NEW_DISK_ARRAY_HOST)) {
            showNewDialog();
        } else if (event.getActionCommand().equals(DiskArrayHostCredentialsManager.CHANGE_DISK_ARRAY_HOST)) {
            doChangeAction();
        } else if (event.getActionCommand().equals(DiskArrayHostCredentialsManager.DELETE_DISK_ARRAY_HOST)) {
            showConfirmDialog(m_manager.getSelectedObjects());
        } else if (event.getActionCommand().equals("OK")) {
            m_confirmDialog.setVisible(false);
            m_confirmDialog.dispose();
            // Cleared so the next delete builds a new dialog.
            m_confirmDialog = null;
            m_manager.setWaitCursor(true);
            // The selection is read again here, when the user confirms, and not taken from when
            // the dialog opened.
            deleteDiskArrayHosts(m_manager.getSelectedObjects());
        }
    }

    private void showNewDialog() {

        InputTextDialog hostNameDialog = null;
        AddChgDiskArrHostsDlg diskArrayHostDlg = null;
        if (m_manager != null) {
            /** Gets the disk array host name from the user */
            hostNameDialog = new InputTextDialog(m_manager.getFrame(), DG_Media_and_Device_Management_CyviRa, LocalizedConstants.LBc_Disk_Array_Host_Name);
            hostNameDialog.addValidator(new InputTextValidator() {

                // Accepts every character as it is typed. Only the whole text is checked.
                public boolean isValid(char c) {
                    return true;
                }

                @Override
                public boolean isValid(String txt) {
                    // The text must be non-null, non-empty and a valid host name. Otherwise the
                    // dialog shows ERRORMSG_INVALID_DISK_ARRAY_HOST.
                    return (txt != null && 0 < txt.length() && HostnameValidator.isValidHost(txt));
                }
            }, ERRORMSG_INVALID_DISK_ARRAY_HOST);

            hostNameDialog.setSize(new Dimension(350, 150));
            hostNameDialog.setVisible(true);

            // 0 is the OK result of the dialog
            if (hostNameDialog.getResult() == 0) {
                // A new-host dialog gets only the typed name, gets no setData call and is not
                // registered with ChangeDAHDialogManager.
                diskArrayHostDlg = new AddChgDiskArrHostsDlg(m_manager.getFrame(), hostNameDialog.getTextField().getText(),
                        m_serverPortal);
                diskArrayHostDlg.setVisible(true);
            }
        }
    }

    /**
     * This method invoked whenever the <Change> button is pressed. We'll call the Display method with the selected disk array
     * host to the UI.
     */

    public void doChangeAction() {
        Object obj = m_manager.getSelectedObject();

        // Does nothing when no host is selected, since getSelectedObject then returns null.
        if (obj instanceof DiskArrayHostInfo) {
            showChangeDialog((DiskArrayHostInfo) obj);
        }
    }

    /**
     * This method invoked whenever the <Delete> button is pressed.
     */
    public void doDeleteAction() {
        showConfirmDialog(m_manager.getSelectedObjects());
    }

    /**
     * This method invoked whenever the <New> button is pressed in toolbar.
     */
    public void doNewAction() {
        showNewDialog();
    }

    /**
     * This method displays a UI with the given disk array host options that can be changed.
     * 
     * @param daHostInfo The disk array host data
     */
    private void showChangeDialog(DiskArrayHostInfo daHostInfo) {
        AddChgDiskArrHostsDlg diskArrayHostDlg = null;

        // Reuses an existing dialog for the same host, matched by DiskArrayHostInfo equality, so
        // one host never gets two change dialogs.
        diskArrayHostDlg = ChangeDAHDialogManager.getChangeDialog(daHostInfo);
        if (diskArrayHostDlg != null) {
            diskArrayHostDlg.show();
        } else {
            if (m_manager != null) {
                diskArrayHostDlg = new AddChgDiskArrHostsDlg(m_manager.getFrame(), daHostInfo.getHostName(), m_serverPortal);
            }

            // The new dialog is registered before it is shown, so a later change request or the
            // console state check can find it.
            ChangeDAHDialogManager.addChangeDialog(daHostInfo, diskArrayHostDlg);
            diskArrayHostDlg.setData(daHostInfo);
            diskArrayHostDlg.show();
        }
    }

    /**
     * This method is to display the confirmation dialog for disk array hosts delete.
     * 
     * @param dahInfos- Disk array host info
     */
    private void showConfirmDialog(Object[] dahInfos) {

        // The confirmation table has one column that lists the host names.
        String[] headers = new String[1];

        headers[0] = LocalizedConstants.CH_Disk_Array_Host;

        m_confirmDialog = new TableDialog(m_manager.getFrame(), LocalizedConstants.DG_DELETE_DISK_ARRAY_HOST,
                TableDialog.DEFAULT_IMAGE, LocalizedConstants.ST_Deleting_following_disk_array_hosts, headers, false, this,
                true, LocalizedConstants.ST_sure_to_delete_disk_array_hosts, false);
        m_confirmDialog.removeRows();
        // dahInfos must be non-null, and each element is cast to DiskArrayHostInfo.
        for (int i = 0; i < dahInfos.length; i++) {
            m_confirmDialog.addRow(((DiskArrayHostInfo) dahInfos[i]).getHostName());
        }
        m_confirmDialog.setVisible(true);

    }

    /**
     * Wrapper for delete disk array hosts.
     * 
     * @param objs - Disk array host info
     */
    private void deleteDiskArrayHosts(Object[] objs) {
        // Copies the Object array into a typed array for the delegate.
        DiskArrayHostInfo[] dahInfoObjs = new DiskArrayHostInfo[objs.length];

        for (int index = 0; index < objs.length; index++) {
            dahInfoObjs[index] = (DiskArrayHostInfo) objs[index];
        }
        // A new listener is created for each delete request. It clears the wait cursor when the
        // request finishes.
        m_serverPortal.getDiskArrayHostDelegate().deleteDiskArrayHosts(dahInfoObjs, new DiskArrayHostListener());
    }

    /**
     * Implementation of DiskArrayHostListener.
     * 
     */
    class DiskArrayHostListener extends DiskArrayHostModelAdapter {
        public void diskArrayHostsDeleted(DiskArrayHostEvent event) {
            // Undoes the wait cursor set in actionPerformed when the delete succeeds.
            m_manager.setWaitCursor(false);
        }

        public void portalException(PortalExceptionEvent event) {
            Debug.println(4, event.getPortalException().getMessage(), true);
            CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(), MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, event
                    .getPortalException().getStatusCode(), event.getPortalException().getMessages());
            // The wait cursor is also cleared on failure, after the error dialog is shown.
            m_manager.setWaitCursor(false);
        }
    }

    /** This Class handles Console State. */
    class HandleConsoleState implements ConsoleStateListener {

        public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException,
                ConsoleStateOptionalVetoException {
            Debug.println("consoleStateChangeRequested.....");
            // Null until any change dialog has been registered, and then nothing is vetoed.
            Collection allChangeDialogs = ChangeDAHDialogManager.getAllChangeDialogs();
            if (allChangeDialogs != null) {
                Iterator iterDialogs = allChangeDialogs.iterator();
                while (iterDialogs.hasNext()) {
                    AddChgDiskArrHostsDlg dialog = (AddChgDiskArrHostsDlg) iterDialogs.next();
                    if (dialog.isVisible()) {
                        // Stops at the first visible dialog. The veto is optional, so the console
                        // state handler decides whether it can be overridden.
                        throw new ConsoleStateOptionalVetoException(LocalizedConstants.ERROR_Change_DAH_dialog_open);
                    }
                }
            }
        }

        public void consoleStateChangeWillOccur(ConsoleStateEvent e) {
            Debug.println("consoleStateChangeWillOccur.....");
        }

        public void consoleStateChangeCancelled(ConsoleStateEvent e) {
            Debug.println("consoleStateChangeCancelled.....");
        }
    }

}

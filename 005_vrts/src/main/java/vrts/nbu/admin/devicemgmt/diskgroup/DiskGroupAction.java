/*
 * Routes disk group menu commands to their handlers: the creation wizard, the change dialog,
 * deletion after a confirmation table, the inventory presenter and the disk volume update dialog.
 * The disk group and host delegates are fetched once from the server portal and passed to every
 * dialog and presenter. Change dialogs are tracked by disk group name in ChangeDGDialogManager,
 * and one inventory presenter is kept in a field until its window closes. A console state listener
 * registered in the constructor vetoes console state changes while any of those dialogs is
 * visible.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DeviceMgmtAction;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.Debug;

/**
 * This handles the menu level actions on the DiskGroup.
 * 
 */
public class DiskGroupAction extends DeviceMgmtAction implements PortalConstants {

    // portals
    private HostGenderDelegate m_hostGenderPortal = null;
    private IDiskGroupDelegate m_diskGroupDelegate = null;

    private UIArgumentSupplier m_uiArgSup = null;

    /**
     * At most one inventory presenter is held; it is reset to null when its view closes and is
     * also read by the console state veto check.
     */
    private InventoryDiskGroupPresenter m_inventoryDGPresenter = null;

    public DiskGroupAction(DeviceMgmtInf argumentSupplier, UIArgumentSupplier uiArgSup, ServerPortal serverPortal) {
        // Each construction adds another HandleConsoleState to the static ConsoleStateHandler; no
        // removal happens here.
        super(argumentSupplier, serverPortal);
        m_uiArgSup = uiArgSup;
        m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
        m_hostGenderPortal = serverPortal.getHostGenderPortal();

        // add console state handler
        ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
    }

    public void actionPerformed(ActionEvent event) {

        Debug.println(16, "DiskGroupAction : event.getActionCommand(): "
                + event.getActionCommand());
        // The long and short command names map to the same handler; any other command falls
        // through and does nothing.
        if (event.getActionCommand().equals("new-disk-group") || event.getActionCommand().equals("new")) {
            showNewNBDGWizard();
        } else if (event.getActionCommand().equals("change-disk-group") || event.getActionCommand().equals("change")) {
            doChangeAction();
        } else if (event.getActionCommand().equals("delete-disk-group") || event.getActionCommand().equals("delete")) {
            // The cast to NBDiskGroupInfo[] succeeds only if the selection array's runtime type is
            // NBDiskGroupInfo[], not merely an Object[] that holds disk groups.
            Object[] obj = deviceMgmtInf_.getSelectedObjects();
            ConfirmDeletionHelper confirm = new ConfirmDeletionHelper((NBDiskGroupInfo[]) obj);
            confirm.showConfirmDialog();

        } else if (event.getActionCommand().equals("inventory-disk-group")) {
            NBDiskGroupInfo obj = (NBDiskGroupInfo) deviceMgmtInf_.getSelectedObject();
            // The first inventory command builds and initialises the presenter; later commands
            // reinitialise the same presenter for the new selection and raise its view.
            if (m_inventoryDGPresenter == null) {
                m_inventoryDGPresenter = new InventoryDiskGroupPresenter(deviceMgmtInf_, m_diskGroupDelegate);
                m_inventoryDGPresenter.init(obj);
            } else {
                m_inventoryDGPresenter.reinit(obj);
                m_inventoryDGPresenter.getView().show();
                m_inventoryDGPresenter.getView().toFront();
            }
            ((DeviceMgmt) deviceMgmtInf_).setWaitCursor(false);
            // A listener is added on every inventory command, so a reused view collects several;
            // each one only clears the field, which makes the next command build a fresh presenter
            // instead of reinitialising a closed view.
            m_inventoryDGPresenter.getView().addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent event) {
                    m_inventoryDGPresenter = null;
                }
            });
        } else if (event.getActionCommand().equals("update-disk-volume")) {

            NBDiskGroupInfo obj = (NBDiskGroupInfo) deviceMgmtInf_.getSelectedObject();
            // The dialog is created without keeping a reference, so nothing here tracks it or
            // stops a second one for the same disk group.
            new UpdateDiskVolumeDialog(deviceMgmtInf_.getFrame(), m_uiArgSup, obj,
                    m_diskGroupDelegate);
        }
    }

    /**
     * Handles the Change action for the Advanced Disk Group.
     */
    public void doChangeAction() {
        NBDiskGroupInfo dgInfo = (NBDiskGroupInfo) deviceMgmtInf_.getSelectedObject();

        // The lookup is by disk group name; ChangeOpenStorageDGDlg.dispose removes its entry under
        // that name, so a null or hidden result leads to a new dialog.
        ChangeOpenStorageDGDlg changeDlg = ChangeDGDialogManager.getChangeOpenStorageDGDlg(dgInfo.getName());
        if (changeDlg != null && changeDlg.isVisible()) {
            changeDlg.toFront();
            ((DeviceMgmt) deviceMgmtInf_).setWaitCursor(false);
        } else {

            // The dialog chooses its advanced or open storage panel from
            // dgInfo.isThirdPartyOSType(), so the same action serves both kinds of disk group.
            changeDlg = new ChangeOpenStorageDGDlg(m_uiArgSup, deviceMgmtInf_, m_hostGenderPortal, m_diskGroupDelegate,
                    dgInfo);
            // Registering by name lets later change commands and the console veto check find this
            // dialog while it is open.
            ChangeDGDialogManager.addChangeOpenStorageDGDialog(dgInfo.getName(), changeDlg);
            changeDlg.show();
        }
    } //doChangeAction

    /**
     * Launches a new wizard which handles creation of a new Advanced Disk Group
     */
    private void showNewNBDGWizard() {
        // The wait cursor covers the wizard lookup and startup and is cleared once
        // startChildOperation returns.
        deviceMgmtInf_.setWaitCursor(true);
        NBDGWizard wizard = NBDGWizard.getNBDGWizard(m_uiArgSup);
        wizard.setLocationRelativeTo(m_uiArgSup.getFrame());
        wizard.startChildOperation();
        deviceMgmtInf_.setWaitCursor(false);
    }

    /*
    * ================================================================================
    * 
    * Innerclass 1: to help user confirm deletion
    */
    class ConfirmDeletionHelper extends NBDGModelAdapter implements ActionListener {
        // confirmation dialog
        private TableDialog m_confirmDialog = null;
        // Disk group to be deleted        
        private NBDiskGroupInfo m_diskGroupInfo[] = null;

        /**
         * The caller's selection array is stored as given and read again when the user confirms.
         */
        ConfirmDeletionHelper(NBDiskGroupInfo[] diskGroupInfo) {
            m_diskGroupInfo = diskGroupInfo;
        }

        /**
         * This is the call back method for the buttons clicked
         * on the confirmation window.
         * @param ae
         */
        public void actionPerformed(ActionEvent ae) {
            // Names are gathered in selection order, so selecting groups "a" and "b" sends ["a",
            // "b"] to deleteNBDG; this helper is the listener, so diskGroupsDeleted or
            // portalException reports the outcome.
            String diskGroupNames[] = new String[m_diskGroupInfo.length];
            deviceMgmtInf_.setWaitCursor(false);
            for (int i = 0; i < m_diskGroupInfo.length; i++) {
                diskGroupNames[i] = m_diskGroupInfo[i].getName();
            }

            m_diskGroupDelegate.deleteNBDG(diskGroupNames, this);
            // The confirmation dialog is hidden as soon as the request is sent, without waiting
            // for the server result.
            m_confirmDialog.setVisible(false);
        }

        /**
         * This is the model listener method, notified once
         * the disk groups have been deleted.
         * @param event NBDGModelEvent
         */
        public void diskGroupsDeleted(NBDGModelEvent event) {
            // Only the wait cursor is reset on success; the table is not refreshed here.
            deviceMgmtInf_.setWaitCursor(false);
        } //diskGroupsDeleted

        /**
         * This is the model listeners method.
         * Exception handling.
         * @param event PortalExceptionEvent
         */
        public void portalException(PortalExceptionEvent event) {
            // The exception is logged at debug level 4 before the error dialog is shown, and the
            // wait cursor is cleared after the user sees the message.
            Debug.println(4, event.getPortalException().getMessage(), true);
            deviceMgmtInf_.displayMMErrorMessage(MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                    event.getPortalException().getStatusCode(), event.getPortalException().getMessages());
            deviceMgmtInf_.setWaitCursor(false);
        } //portalException

        public void showConfirmDialog() {
            String headers[] = { vrts.nbu.admin.LocalizedConstants.ST_Disk_Group };
            // The helper is passed as the dialog's action listener, so its buttons call
            // actionPerformed; m_confirmDialog is assigned here, which actionPerformed relies on
            // when it hides the dialog.
            m_confirmDialog = new TableDialog(deviceMgmtInf_.getFrame(), LocalizedConstants.DG_DELETE_DISK_GROUP,
                    TableDialog.DEFAULT_IMAGE, LocalizedConstants.ST_Deleting_following_disk_groups, headers, false,
                    this, true, LocalizedConstants.ST_Are_you_sure_to_delete_following_disk_groups, false);
            // Existing rows are cleared before one row per disk group name is added.
            m_confirmDialog.removeRows();

            for (int i = 0; i < m_diskGroupInfo.length; i++) {
                m_confirmDialog.addRow(m_diskGroupInfo[i].getName());
            }
            m_confirmDialog.setVisible(true);
        } //showConfirmDialog

    } //ConfirmDeletionHelper

    /**
     * The checks run in order: change disk group presenters, then open storage change dialogs,
     * then the inventory view; the first visible one throws an optional veto and ends the check.
     */
    class HandleConsoleState implements ConsoleStateListener {
        public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException,
                ConsoleStateOptionalVetoException {
            String errStr = null;

            Debug.println("consoleStateChangeRequested.....");

            // check all change disk group dlgs
            Collection allChangeDGPresenters = ChangeDGDialogManager.getAllPresenters();
            if (allChangeDGPresenters != null) {
                Iterator iterPresenters = allChangeDGPresenters.iterator();
                while (iterPresenters.hasNext()) {
                    ChangeDiskGroupPresenter presenter = (ChangeDiskGroupPresenter) iterPresenters.next();
                    // Presenters without a view are skipped rather than treated as open.
                    if (presenter.getView() != null && (presenter.getView()).isVisible()) {
                        errStr = LocalizedConstants.ERROR_Change_DG_dialog_open;
                        throw new ConsoleStateOptionalVetoException(errStr);
                    }
                }
            }

            // check all change open storage disk group dlgs
            Collection allChangeOpenStorageDlgs = ChangeDGDialogManager.getAllChangeOpenStorageDialogs();
            if (allChangeOpenStorageDlgs != null) {
                Iterator iterDlgs = allChangeOpenStorageDlgs.iterator();
                while (iterDlgs.hasNext()) {
                    ChangeOpenStorageDGDlg dlg = (ChangeOpenStorageDGDlg) iterDlgs.next();
                    if (dlg.isVisible()) {
                        errStr = LocalizedConstants.ERROR_Change_DG_dialog_open;
                        throw new ConsoleStateOptionalVetoException(errStr);
                    }
                }
            }

            // check inventory disk group dlg
            if ((m_inventoryDGPresenter != null) && m_inventoryDGPresenter.getView() != null
                    && (m_inventoryDGPresenter.getView()).isVisible()) {
                errStr = LocalizedConstants.ERROR_Inventory_DG_dialog_open;
                throw new ConsoleStateOptionalVetoException(errStr);
            }
        }

        /**
         * No state is cleared when the change goes ahead; this only logs.
         */
        public void consoleStateChangeWillOccur(ConsoleStateEvent e) {

            Debug.println("consoleStateChangeWillOccur.....");
        }

        /**
         * A cancelled change needs no cleanup here; it is only logged.
         */
        public void consoleStateChangeCancelled(ConsoleStateEvent e) {
            Debug.println("consoleStateChangeCancelled.....");
        }

    }
}

/*
 * Turns storage server menu and button commands into wizards, a delete confirmation dialog and
 * asynchronous portal requests. actionPerformed dispatches on the action command string. A delete
 * first builds a TableDialog that is given this object as a listener, and an "OK" command is
 * handled by closing that dialog and asking the portal to remove the manager's current selection.
 * Sync and removal requests are sent with an inner listener, which hides the busy animation that
 * the request started and shows any portal error messages.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizard;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerWizard;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

/*******************************************************************************
 * This class is responsible for co-ordinating actions performed by the user
 * within the server admin
 ******************************************************************************/
public class StorageServerActions extends CommonAbstractAction implements
        LocalizedConstants {
    /** Parent Manager */
    private final OpenStorageServersManager m_manager;

    /** ServerPortal */
    private ServerPortal serverPortal_ = null;

    /** To hold UIArgumentSuppller */
    private final UIArgumentSupplier m_uiargs;

    /** To hold TableDialog */
    private TableDialog m_confirmDialog = null;

    /**
     * Constructor
     */
    public StorageServerActions(OpenStorageServersManager manager,
            ServerPortal serverPortal, UIArgumentSupplier uiargs) {
        super();
        m_manager = manager;
        serverPortal_ = serverPortal;
        m_uiargs = uiargs;
    }

    /***************************************************************************
     * Handle the button events & menu item events for New server and Delete
     * server buttons
     **************************************************************************/
    public void actionPerformed(ActionEvent event) {
        String aCommand = event.getActionCommand();

        // Commands are compared with the manager's constant strings in order; the first match
        // wins, and a command that matches none does nothing.
        if (aCommand.equals(m_manager.NEW_STORAGE_SERVER)) {
            showAddSSWizard();
        } else if (aCommand.equals(m_manager.NEW_CLOUD_STORAGE_SERVER)) {
        	showAddCSWizard();
        } else if (event.getActionCommand().equals(
                m_manager.DELETE_STORAGE_SERVER)) {
            showConfirmDialog(m_manager.getSelectedRowObjectList());
        } else if (event.getActionCommand().equals(
                m_manager.UPDATE_STORAGE_SERVER)) {
            syncEMMWithStorageServer();
        } else if (event.getActionCommand().equals("OK")) {
            // The dialog is hidden, disposed and cleared before the removal starts, so a later
            // delete builds a fresh dialog. The list removed is read again from the manager's
            // selection here, not taken from the rows shown in the dialog.
            m_confirmDialog.setVisible(false);
            m_confirmDialog.dispose();
            m_confirmDialog = null;
            m_manager.showBusyAnimation();
            removeStorageServers(m_manager.getSelectedRowObjectList());
        }
    }

    /**
     * Sends only the single selected object to the portal for synchronising with the EMM database.
     * The busy animation shown afterwards is hidden by the listener when the portal reports an
     * update or an exception.
     */
    public void syncEMMWithStorageServer() {
        serverPortal_.getStorageServerPortalAdapter()
                .synchStorageServerWithEMMDB(
                        (StorageServerInfo) m_manager.getSelectedObject(),
                        new StorageServerListenerImpl());
        m_manager.showBusyAnimation();
    }

    public void removeStorageServers(ArrayList arrStorageServers) {
        // The whole list goes to the portal in one request, and one listener handles its result.
        serverPortal_.getStorageServerPortalAdapter().removeStorageServer(
                arrStorageServers, new StorageServerListenerImpl());
        m_manager.showBusyAnimation();
    }

    public void doDeleteAction() {
        showConfirmDialog(m_manager.getSelectedRowObjectList());
    }

    /**
     * Builds a new confirmation dialog on every call, with one row per server name. An empty list
     * still shows the dialog, just with no rows.
     */
    public void showConfirmDialog(ArrayList ssInfos) {
        String[] headers = { CH_SServer };
        m_confirmDialog = new TableDialog(m_manager.getFrame(),
                LB_SS_Delete, TableDialog.DEFAULT_IMAGE,
                ST_Deleting_storageservers, headers, false,
                this, true, ST_sure_to_delete_storageservers, false);

        m_confirmDialog.removeRows();
        for (int i = 0; i < ssInfos.size(); i++) {
            m_confirmDialog
                    .addRow(((StorageServerInfo) ssInfos.get(i)).getName());

        }
        m_confirmDialog.setVisible(true);
    }

    /***************************************************************************
     * Handles a new storage server action
     **************************************************************************/
    public void doNewAction() {
        showAddSSWizard();
    }
    
    public void doNewCloudAction() {
    	showAddCSWizard();
    }

    /***************************************************************************
     * Shows the add Storage Server wizard
     **************************************************************************/
    public void showAddSSWizard() {
        // Each call creates a new wizard positioned relative to the frame from the UI argument
        // supplier, and startChildOperation runs it.
        StorageServerWizard wizard = new StorageServerWizard(m_uiargs);
        wizard.setLocationRelativeTo(m_uiargs.getFrame());
        wizard.startChildOperation();
    }
    
    /***************************************************************************
     * Shows the add Cloud Storage Server wizard
     **************************************************************************/
    public void showAddCSWizard() {
        // Built and positioned the same way as the OpenStorage wizard, but using the cloud wizard
        // class.
        CloudStorageServerWizard wizard = new CloudStorageServerWizard(m_uiargs);
        wizard.setLocationRelativeTo(m_uiargs.getFrame());
        wizard.startChildOperation();    	
    }

    /**
     * Receives portal results for sync and removal. The added and refresh callbacks are empty, so
     * only an exception, a deletion or an update ends the busy state.
     */
    class StorageServerListenerImpl implements IStorageServerListener {

        public void portalException(PortalExceptionEvent event) {
            // The first message is logged at debug level 4 before the full message list is shown
            // in an error dialog.
            Debug.println(4, event.getPortalException().getMessage(),
                    true);

            m_manager.getMessageDisplayer().showMessage(
                    event.getPortalException().getMessages(),
                    vrts.nbu.LocalizedConstants.ST_ERROR, JOptionPane.ERROR_MESSAGE);
            m_manager.hideBusyAnimation();
        }

        public void storageServerAdded(StorageServerInfo ssInfo) {
        }

        public void storageServerDeleted() {
            m_manager.hideBusyAnimation();
        }

        public void storageServerUpdated() {
            m_manager.hideBusyAnimation();
        }

        public void refreshDataModel(StorageServerEvent storageServerEvent) {
        }
    }
}

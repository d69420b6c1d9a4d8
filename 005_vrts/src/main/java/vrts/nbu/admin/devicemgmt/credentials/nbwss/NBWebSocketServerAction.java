/*
 * Handles the toolbar and menu commands of the WebSocket server credentials view and turns each
 * into a dialog or a server portal request. A new command opens a modal entry dialog. A delete
 * command opens a confirmation table dialog that has this action among its arguments; its "OK"
 * command disposes the dialog and deletes the rows selected in the manager. Activate and
 * deactivate send an update for the selected server. Each request that goes through the portal
 * shows a wait cursor first and gets a fresh NBWebSocketServerHostListener, whose callbacks clear
 * that cursor on success or error.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSHostEvent;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSHostModalAdapter;
import vrts.shared.utilities.Debug;

public class NBWebSocketServerAction extends CommonAbstractAction implements LocalizedConstants {
    private NBWebSocketServerCredentialsManager m_manager;
    private UIArgumentSupplier m_uiArgSup;
    private ServerPortal m_serverPortal;
    /**
     * Set by showConfirmDialog and reset to null once "OK" is handled, so it points to a dialog
     * only while a confirmation is open.
     */
    private TableDialog m_confirmDialog;

    public NBWebSocketServerAction(NBWebSocketServerCredentialsManager manager, UIArgumentSupplier uiArgSup, ServerPortal serverPortal) {
        m_manager = manager;
        m_uiArgSup = uiArgSup;
        m_serverPortal = serverPortal;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Commands that match no case are ignored. The "OK" case serves the confirmation dialog
        // rather than a toolbar button.
        switch (actionEvent.getActionCommand()) {
            case "new-nbwss-endpoint":
                showNewDialog();
                break;
            case "delete-nbwss-endpoint":
                showConfirmDialog(m_manager.getSelectedRowObjectList());
                break;
            case "activate-nbwss-endpoint":
                // The cursor is turned on before the request and turned off only by one of the
                // listener callbacks.
                m_manager.setWaitCursor(true);
                changeStateNBWebSocketServer(m_manager.getSelectedObject(), State.ACTIVATED);
                break;
            case "deactivate-nbwss-endpoint":
                m_manager.setWaitCursor(true);
                changeStateNBWebSocketServer(m_manager.getSelectedObject(), State.DEACTIVATED);
                break;
            case "OK":
                m_confirmDialog.setVisible(false);
                m_confirmDialog.dispose();
                m_confirmDialog = null;
                m_manager.setWaitCursor(true);
                // The selection is read again here at confirmation time; it is not taken from the
                // rows shown in the dialog.
                deleteNBWebSocketServers(m_manager.getSelectedRowObjectList());
                break;
        }
    }

    /**
     * Sends a new info object that carries only the host name and the target state. The selected
     * object must be an NBWebSocketServerInfo, or the cast throws ClassCastException.
     */
    private void changeStateNBWebSocketServer(Object nbWebSocketServerInfo, State state) {
        NBWebSocketServerInfo serverInfo = new NBWebSocketServerInfo();
        serverInfo.setState(state);
        serverInfo.setHostName(((NBWebSocketServerInfo) nbWebSocketServerInfo).getHostName());
        m_serverPortal.getNBWebSocketServerDelegate().updateNBWebSocketServer(serverInfo, new NBWebSocketServerHostListener());
    }

    private void showConfirmDialog(final ArrayList<NBWebSocketServerInfo> nbWebSocketServerInfos) {
        String[] headers = {LBc_Web_Socket_Server};
        m_confirmDialog = new TableDialog(m_manager.getFrame(),
                LBc_Delete_Host,
                TableDialog.DEFAULT_IMAGE,
                ST_Deleting_Servers,
                headers,
                false,
                this,
                true,
                ST_Sure_To_Delete_Servers,
                false);

        // Clears any existing rows and then adds one row per server, showing its host name, so
        // selecting two servers gives two rows.
        m_confirmDialog.removeRows();
        for (int i = 0; i < nbWebSocketServerInfos.size(); i++) {
            m_confirmDialog.addRow(nbWebSocketServerInfos.get(i).getHostName());
        }
        m_confirmDialog.setVisible(true);
    }

    public void doChangeAction() {
    }

    public void doDeleteAction() {
        showConfirmDialog(m_manager.getSelectedRowObjectList());
    }

    /**
     * Does nothing when no manager is set. Since the dialog is modal, setVisible blocks until the
     * dialog closes.
     */
    private void showNewDialog() {
        NBWebSocketServerInfoDialog nbWebSocketServerInfoDialog = null;
        if (m_manager != null) {
            nbWebSocketServerInfoDialog = new NBWebSocketServerInfoDialog(m_manager.getFrame(), m_serverPortal, m_uiArgSup);
            nbWebSocketServerInfoDialog.setModal(true);
            nbWebSocketServerInfoDialog.setVisible(true);
        }
    }

    private void deleteNBWebSocketServers(final ArrayList<NBWebSocketServerInfo> nbWebSocketServerInfos) {
        m_serverPortal.getNBWebSocketServerDelegate().deleteNBWebSocketServers(nbWebSocketServerInfos, new NBWebSocketServerHostListener());
    }

    public void doNewAction() {
        showNewDialog();
    }

    // private class extending the modal adapter for the delete and update callback handling
    private class NBWebSocketServerHostListener extends NBWSSHostModalAdapter {

        @Override
        public void nbWebSocketServerDeleted(NBWSSHostEvent event) {
            // A delete or update that succeeds ends here and restores the normal cursor.
            m_manager.setWaitCursor(false);
        }

        @Override
        public void nbWebSocketServerUpdated(NBWSSHostEvent event) {
            m_manager.setWaitCursor(false);
        }

        @Override
        public void portalException(PortalExceptionEvent event) {
            // Logs the failure at debug level 4 and then shows the status code and messages to the
            // user in the manager's frame.
            Debug.println(4, event.getPortalException().getMessage(), true);
            // display error message using dialog
            CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(),
                    LBc_Delete_Host,
                    event.getPortalException().getStatusCode(),
                    event.getPortalException().getMessages());
            // The cursor is reset after the error dialog call, so a failed request does not leave
            // the view showing the wait state.
            m_manager.setWaitCursor(false);
        }
    }
}

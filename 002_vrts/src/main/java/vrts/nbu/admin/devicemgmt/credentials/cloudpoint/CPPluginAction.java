/*
 * Routes the plugin commands for one host. New opens a fresh add dialog, Change opens a
 * configuration dialog for the selected CPPluginInfo, and Delete shows a confirmation table of the
 * selected plugin IDs. That table is built with this action as its listener, so its OK button
 * comes back into actionPerformed. OK then closes the table, starts the busy animation and hands
 * the manager's selected objects to the portal's plugin delegate for deletion. A CPPluginListener
 * gets the result and clears the wait cursor, after showing any portal error first. Every command
 * uses the host name given at construction.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.common.utilities.CommonAbstractAction;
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
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.Debug;

/**
 * Implements LocalizedConstants so that dialog titles, headers and messages can be used without
 * qualification.
 */
public class CPPluginAction extends CommonAbstractAction implements LocalizedConstants {
    private NBEPluginMgmtManager m_manager;
    private UIArgumentSupplier m_uiArgSup;
    /**
     * Non-null only while the delete confirmation exists; the OK branch disposes it and sets it
     * back to null.
     */
    private TableDialog m_confirmDialog;
    private ServerPortal m_serverPortal;
    private String hostName;
    /**
     * At most one add dialog and one change dialog are kept; opening another disposes the previous
     * one first.
     */
    private AddArrayHostsDig m_dialog;
    private AddConfigParams m_config;

    public CPPluginAction(NBEPluginMgmtManager manager, UIArgumentSupplier uiArgSup, ServerPortal serverPortal, String hostName) {
        m_manager = manager;
        m_uiArgSup = uiArgSup;
        m_serverPortal = serverPortal;
        // Each new action registers its own console-state listener, and that listener only writes
        // debug lines.
        ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
        this.hostName = hostName;
    }

    public void actionPerformed(ActionEvent event) {
        Debug.println(16, "CPPluginAction : event.getActionCommand(): " + event.getActionCommand());
        // Commands are matched by string equality; a command that matches no branch does nothing.
        if (event.getActionCommand().equals(NBEPluginMgmtManager.NEW_CP_PLUGIN)) {
            doNewAction();
        } else if (event.getActionCommand().equals(NBEPluginMgmtManager.CHANGE_CP_PLUGIN)) {
            doChangeAction();
        } else if (event.getActionCommand().equals(NBEPluginMgmtManager.DELETE_CP_PLUGIN)) {
            doDeleteAction(hostName);
        } else if (event.getActionCommand().equals("OK")) {
            m_confirmDialog.setVisible(false);
            m_confirmDialog.dispose();
            m_confirmDialog = null;
            m_manager.showBusyAnimation();
            // The objects deleted are read from the manager's selection at the moment OK is
            // pressed.
            deleteServers(hostName, m_manager.getSelectedObjects());
        }
    }

    public void doChangeAction() {
        Object obj = m_manager.getSelectedObject();
        // A null selection or any non-CPPluginInfo object fails this check, so no dialog opens.
        if (obj instanceof CPPluginInfo) {
            if (m_config != null) {
                m_config.dispose();
            }
            m_config = new AddConfigParams(hostName, (CPPluginInfo) obj, this.m_serverPortal, this.m_uiArgSup);
        }
    }

    public void doDeleteAction(String hostName) {
        // A null list shows nothing; an empty list still opens the confirmation, with no rows.
        if (m_manager.getSelectedRowObjectList() != null) {
            showConfirmDialog(hostName, m_manager.getSelectedRowObjectList());
        }
    }

    public void doNewAction() {
        showNewDialog(hostName);
    }

    private void showNewDialog(String hostName) {
        if (m_dialog != null) {
            m_dialog.dispose();
        }
        m_dialog = new AddArrayHostsDig(hostName, m_serverPortal, m_uiArgSup);
        m_dialog.show();
    }

    private void deleteServers(String hostName, Object[] objs) {
        ArrayList<CPPluginInfo> cpInfoObjs = new ArrayList<CPPluginInfo>();
        for (int index = 0; index < objs.length; index++) {
            // Each selected object must be a CPPluginInfo, or this cast throws ClassCastException
            // before any delete request is sent.
            cpInfoObjs.add((CPPluginInfo) objs[index]);
        }
        // The delete result is delivered to a new CPPluginListener rather than returned here.
        m_serverPortal.getCPPluginDelegate().deleteCPPluginHosts(hostName, cpInfoObjs,
                new CPPluginListener());
    }

    private static class HandleConsoleState implements ConsoleStateListener {
        public void consoleStateChangeRequested(ConsoleStateEvent eConsoleStateEvent)
                throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
            Debug.println("consoleStateChangeRequested.....");
        }

        public void consoleStateChangeWillOccur(ConsoleStateEvent eConsoleStateEvent) {
            Debug.println("consoleStateChangeWillOccur.....");
        }

        public void consoleStateChangeCancelled(ConsoleStateEvent eventConsoleStateEvent) {
            Debug.println("consoleStateChangeCancelled.....");
        }
    }

    private void showConfirmDialog(String hostName, ArrayList<CPPluginInfo> cpPluignInfos) {
        String[] headers = new String[]{CH_CP_Plugin};

        m_confirmDialog = new TableDialog(m_manager.getFrame(),
                LB_CP_Delete_Plugin,
                TableDialog.DEFAULT_IMAGE,
                ST_Deleting_cp_plugins,
                headers,
                false,
                this,
                true,
                ST_sure_to_delete_cp_plugins, false);
        // Rows are cleared and then filled with one row per plugin, showing its plugin ID; for
        // example, three selected plugins give three rows under the single Plugin Name column.
        m_confirmDialog.removeRows();
        for (int i = 0; i < cpPluignInfos.size(); i++) {
            m_confirmDialog.addRow(
                    cpPluignInfos.get(i).getPluginId());
        }

        m_confirmDialog.setVisible(true);
    }

    /**
     * Declared non-static so that it can reach m_manager, both to reset the cursor and to use the
     * frame as the parent of the error dialog.
     */
    class CPPluginListener extends CPServerHostModelAdapter {

        @Override
        public void cpServerHostsDeleted(CPServerHostEvent cpServerEvent) {
            m_manager.setWaitCursor(false);
        }

        // Show errors reported through the server portal
        public void portalException(PortalExceptionEvent pee) {
            Debug.println(4,
                    pee.getPortalException().getMessage(), true);

            // The error dialog shows the status code and message list carried by the portal
            // exception, under the general media and device management title.
            CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(),
                    MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                    pee.getPortalException().getStatusCode(),
                    pee.getPortalException().getMessages());
            m_manager.setWaitCursor(false);
        }
    }

}

/*
 * Handles the install-software command from the backup policy view by registering cached clients
 * through the policy manager helper and then opening a host deployment dialog. The dialog is given
 * one ConfigArgsSupplier per host. processCommand acts only when the consumer's view is a
 * UIComponent. It stores that view's parent window in a field so it can show a wait cursor while
 * the suppliers are built. Individually selected clients fill an array aligned with the selection,
 * while a client collection selected first is expanded into its own array, and that dialog also
 * depends on a feature toggle.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.config.ConfigArgsSupplier;
import vrts.nbu.admin.deploymentmgmt.HostDeploymentDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This class is used for adding selected clients and starting upgrade deployment activity for them from Backup Policy.
 * 
 */
public class InstallHostUpgradeAdapter extends OperationAdapter implements LocalizedString {
    /**
     * Set again on every processCommand call and used only to switch between the wait and default
     * cursors.
     */
    Window parentWindow = null;
    ServerPortal serverPortal;

    public InstallHostUpgradeAdapter(OperationConsumer consumer) {
        // The same INSTALL_SOFTWARE key is used again in processCommand to ask the consumer for
        // the nodes this command applies to.
        super(INSTALL_SOFTWARE_BUTTON, INSTALL_SOFTWARE, consumer);
    }

    @Override
    public void processCommand(ActionEvent e) {
        if (consumer.getView() instanceof UIComponent) {
            parentWindow = consumer.getView().getParentWindow();
            // A null result means there is nothing to act on, so the command does nothing.
            BackupPolicyNode[] nodes = consumer.getOperationNodes(e, INSTALL_SOFTWARE);
            
            if (nodes != null) {
                int selectedClients = nodes.length;
                // The array is indexed by selection position, so slot i stays null when node i is
                // not a ClientNode; selecting client, policy, client gives [supplier, null,
                // supplier].
                Object[] cfg_obj = new Object[selectedClients];
                
                for (int i = 0; i < selectedClients; i++) {
                    
                    if (nodes[i] instanceof ClientNode){
                        // Only clients the helper reports as cached for this node's class name are
                        // passed to addClientToEmm, along with the node's attributes.
                        if (BackupPolicyManagerHelper.INSTANCE.isClientCached(nodes[i].getClassName(),
                                (((ClientNodeInfoModel) ((ClientNode)nodes[i]).getModel()).getInfo()))) {
                            try {
                                BackupPolicyManagerHelper.INSTANCE.addClientToEmm(nodes[i].getAttributes());
                            } catch (PortalException ex) {
                                // On a PortalException the message is shown and the whole command
                                // returns, so no dialog opens, even for clients already handled
                                // earlier in the loop.
                                ErrorDisplayUtil.showErrorMessage(consumer.getView(), ex.getLocalizedMessage());
                                ex.printStackTrace();
                                return;
                            }
                        }
                    }
                    
                    if (nodes[i] instanceof ClientNode) {
                        // The wait cursor is set for each client node and reset once after the
                        // loop.
                        parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // The name, hardware, OS and CyviRa version are copied from the client
                        // info. These are all the dialog receives for each host.
                        ClientInfo clinfo = (((ClientNodeInfoModel) ((ClientNode)nodes[i]).getModel()).
                                getInfo());
                        ConfigArgsSupplier cag = new ConfigArgsSupplier(clinfo.getClientName(), clinfo.getHardware(), clinfo.getOS());
                        cag.setOS(clinfo.getOS());
                        cag.setNBVersion(clinfo.getNBUVersion());
                        cfg_obj[i] = cag;
                    }
                }
                parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The first dialog opens for any non-null selection unless the first selected
                // node is a collection, which gets its own dialog below.
                if (!(nodes[0] instanceof ClientCollection)) {
                    // The dialog receives the full selection-aligned array, including any null
                    // slots.
                    new HostDeploymentDialog(consumer.getView().getUIArgumentSupplier(), cfg_obj);
                } else {
                    parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Only the first selected node is expanded in this branch, and any other
                    // selected nodes are not used.
                    ClientCollection ccol = (ClientCollection) nodes[0];
                    Vector<ClientNode> clients = ccol.getChildVector();
                    Object[] cfgobj = new Object[clients.size()];
              
                    for (int i = 0; i < clients.size(); i++) { 
                        ClientNode cnode = clients.elementAt(i);
                        // Every child is treated as a ClientNode with a ClientNodeInfoModel, as
                        // the Vector<ClientNode> type implies.
                        ClientInfo clinfo = (((ClientNodeInfoModel) cnode.getModel()).getInfo());
                        ConfigArgsSupplier cag = new ConfigArgsSupplier(clinfo.getClientName(), clinfo.getHardware(), clinfo.getOS());
                        cag.setOS(clinfo.getOS());
                        cag.setNBVersion(clinfo.getNBUVersion());
                        cfgobj[i] = cag;
                    }
                    parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    // If the toggle is off for this server name, the collection branch ends
                    // without opening a dialog.
                    if(FeatureToggle.isFeatureEnabled(1, consumer.getView().getUIArgumentSupplier().getServerName())) {
                        new HostDeploymentDialog(consumer.getView().getUIArgumentSupplier(), cfgobj);
                    }
                }
            }
        }
    }

}

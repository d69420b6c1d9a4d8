/*
 * Opens the host properties dialog for the client nodes picked in a policy view. processCommand
 * asks the consumer for the selected nodes, acts only when the first one is a ClientNode, and
 * collects their distinct names in selection order. If the view is a UIComponent, it sets a wait
 * cursor on the parent window and defers building the dialog to the Swing event queue. There an
 * HPDManager creates the dialog for those hosts, and the cursor is restored after show returns.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.config.HPD;
import vrts.nbu.admin.config.HPDManager;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;

/**
 * This class specifies what to do when the user selects the menu item
 * to open up a dialog containing a host's properties.
 */
public class HostPropertiesAdapter extends OperationAdapter implements LocalizedString {

    /**
     * Written by processCommand and read later by the deferred Runnable, so a second command
     * issued before that Runnable runs replaces the hosts and window it uses.
     */
    String[] selectedHosts = null;
	Window parentWindow = null;

    public HostPropertiesAdapter(OperationConsumer consumer) {
        super(MENU_HOST_PROPERTIES, HOST_PROPERTIES, consumer);
    }

    /**
     * Invokes the operation specified by whatever is using this adapter.
     */
    public void processCommand(ActionEvent e) {
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) {
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL,
                          "processCommand: " + e);
        }

        BackupPolicyNode[] nodes = consumer.getOperationNodes(e,
                                                              HOST_PROPERTIES);

        //since all the selected nodes are of same type, we consider only one
        if (nodes != null && nodes.length > 0) {
            // Only the first node's type is checked; the remaining nodes are taken to be clients
            // as well.
            if (nodes[0] instanceof ClientNode) {
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < nodes.length; i++) {
                    // Duplicate names are dropped with a linear contains check, keeping first-seen
                    // order.
                    if (!list.contains((nodes[i]).getNodeString())) {
                        list.add(((nodes[i]).getNodeString()));
                    }
                }
				selectedHosts = list.toArray(new String[0]);

				if(consumer.getView() instanceof UIComponent) {
					parentWindow = consumer.getView().getParentWindow();
					parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	                // Deferring to the event queue lets the wait cursor show before the dialog is
	                // built; the cursor is reset only if createHPD and show complete without
	                // throwing.
	                SwingUtilities.invokeLater(new Runnable() {
	                    public void run() {
	                        HPDManager hpdmgr = new HPDManager(consumer.getView().getUIArgumentSupplier());
	                        HPD hpd = hpdmgr.createHPD((UIComponent) consumer.getView(),
	                                                   selectedHosts, null);
	                        hpd.show(consumer.getView().getUIArgumentSupplier(),
	                                 selectedHosts, 3);
	                        parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	                    }
	                });
                }
            }
        }
    }
}

/*
 * Opens the host properties dialog for the distinct names of the selected client nodes. The work
 * is split in two. Selection and deduplication happen while the event is handled, and the dialog
 * is built later on the Swing event thread. A wait cursor shows on the parent window in the
 * meantime.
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
 * Opens the host properties dialog for the selected client nodes.
 */
public class HostPropertiesAdapter extends OperationAdapter
        implements LocalizedString {
    /**
     * These are fields rather than locals so the deferred Runnable can read them after
     * processCommand returns.
     */
    String[] selectedHosts = null;
    Window parentWindow = null;

    public HostPropertiesAdapter(OperationConsumer consumer) {
        super(MENU_HOST_PROPERTIES, HOST_PROPERTIES, consumer);
    }

    public void processCommand(ActionEvent e) {

        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + e);

        BackupPolicyNode[] nodes = consumer.getOperationNodes(e, HOST_PROPERTIES);

        // Only the first node's type is checked before every node's name is used.
        if ((nodes != null) && (nodes.length > 0) && nodes[0] instanceof ClientNode) {
            ArrayList<String> list = new ArrayList<String>();
            // Keeps first-seen order while dropping repeats, so nodes named A, B, A give [A, B].
            for (int i = 0; i < nodes.length; i++) {
                if (!list.contains(nodes[i].getNodeString())) {
                    list.add(nodes[i].getNodeString());
                }
            }
            selectedHosts = list.toArray(new String[0]);

            if (consumer.getView() instanceof UIComponent) {
                parentWindow = consumer.getView().getParentWindow();
                parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Deferring lets the wait cursor appear before the dialog is built; the cursor is
                // reset after show returns.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        new HPDManager(consumer.getView().getUIArgumentSupplier());
                        HPD hpd = HPDManager.createHPD((UIComponent) consumer.getView(), selectedHosts);
                        hpd.show(consumer.getView().getUIArgumentSupplier(), selectedHosts, 3);
                        parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                });               
            }
        }
    }
}

/*
 * Insert operation: logs the event when adapter debugging is on, then lets the first selected node
 * insert on behalf of the whole selection, using the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class InsertAdapter extends OperationAdapter 
    implements Icons {        

    public InsertAdapter(OperationConsumer consumer) {                
        super(INSERT_ELLIPSE_BUTTON, INSERTS_ICON, INSERT, consumer);
    }
    
    public void processCommand(ActionEvent e) {

        // Checking the level first avoids building the log string when debugging is off.
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);
        
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, INSERT);
        if (nodes != null && nodes.length > 0)
            nodes[0].insert(consumer.getOperationDelegate(), nodes, 
                            consumer.getView());
    }    
    
}

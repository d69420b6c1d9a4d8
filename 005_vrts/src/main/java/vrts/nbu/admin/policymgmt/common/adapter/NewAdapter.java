/*
 * New operation: the consumer picks the target nodes, and the first of them adds a new child,
 * receiving the full selection, the operation delegate and the view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewAdapter extends OperationAdapter 
    implements Icons {        

    public NewAdapter(OperationConsumer consumer) {                
        super(NEW_ELLIPSE_BUTTON, NEWS_ICON, NEW, consumer);
    }
    
    public void processCommand(ActionEvent e) {

        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);
        
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, NEW);
        // Nothing happens when the consumer returns null or an empty array; only the first element
        // decides how the child is added.
        if (nodes != null && nodes.length > 0)
            nodes[0].addNewChild(consumer.getOperationDelegate(), nodes, 
                                 consumer.getView());
    }    
    
}

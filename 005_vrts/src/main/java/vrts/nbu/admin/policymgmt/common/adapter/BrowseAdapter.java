/*
 * Toolbar operation that asks the consumer for the nodes targeted by browse-and-add, then lets the
 * first node add a new child using the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class BrowseAdapter extends OperationAdapter 
    implements Icons {    

    public BrowseAdapter(OperationConsumer consumer) {        
        super(BROWSE_N_ADD_BUTTON, NEWS_ICON, BROWSE_N_ADD, consumer);
    }

    
    public void processCommand(ActionEvent e)   {
         if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);        
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, BROWSE_N_ADD);        
        // Only the first node acts, and the selection array itself is not passed on.
        if (nodes != null && nodes.length > 0)
            nodes[0].browseNAddNewChild(consumer.getOperationDelegate(), 
                                 consumer.getView());
    }   
    
}

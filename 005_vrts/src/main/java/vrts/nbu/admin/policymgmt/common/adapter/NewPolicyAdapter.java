/*
 * Adds a new policy by taking the class collection reachable from the first selected node and
 * letting it add a child with the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewPolicyAdapter extends OperationAdapter 
    implements Icons {        

    public NewPolicyAdapter(OperationConsumer consumer) {        
        super(NEW_POLICY_BUTTON, NEW_POLICYS_ICON, 
              NEW_POLICY, consumer);
    }
    
    public void processCommand(ActionEvent e) {

        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);
        
        // Stays null for a null or empty selection or when the first node reports no class
        // collection, and then nothing is added.
        ClassCollection classCollection = null;
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, 
                                                               NEW_POLICY);
        if (nodes != null && nodes.length > 0) 
            classCollection = nodes[0].getClassCollection();
        
        if (classCollection != null) {                        
            // Unlike the per-node adapters, this one does not pass the selection array to
            // addNewChild.
            classCollection.addNewChild(consumer.getOperationDelegate(),
                                        consumer.getView());
        }
    }    
    
}

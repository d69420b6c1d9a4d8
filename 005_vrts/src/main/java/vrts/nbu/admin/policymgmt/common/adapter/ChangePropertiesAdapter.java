/*
 * Change-properties operation that hands the consumer's selected nodes to the first node's
 * changeProperties, together with the operation delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;

public class ChangePropertiesAdapter extends OperationAdapter 
    implements LocalizedString {
	
	
    public ChangePropertiesAdapter(OperationConsumer consumer) {
        // Uses the superclass constructor that takes no icon.
        super(FROZEN_IMAGE_BUTTON, CHANGE_PROPERTIES, consumer);                
    }
	
    public void processCommand(ActionEvent e) {
		
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
			Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);
		
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, CHANGE_PROPERTIES);        
        // A null or empty selection does nothing; otherwise the full array goes to the first node.
        if (nodes != null && nodes.length > 0)
			nodes[0].changeProperties(consumer.getOperationDelegate(), nodes, 
							consumer.getView());
    }    
}

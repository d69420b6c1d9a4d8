/*
 * Delete operation: the first selected node receives the whole selection, with the consumer's
 * delegate and view, and carries out the delete; a null or empty selection is ignored.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class DeleteAdapter extends OperationAdapter 
    implements Icons {        

    public DeleteAdapter(OperationConsumer consumer) {        
        super(DELETE_BUTTON, DELETES_ICON, DELETE, consumer);
    }

    public void processCommand(ActionEvent e) {        
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, DELETE);        
        if (nodes != null && nodes.length > 0)
            nodes[0].delete(consumer.getOperationDelegate(), nodes, 
                            consumer.getView());
    }    
}

/*
 * Change operation: the consumer supplies the selected nodes, and the first one runs the change
 * for the whole selection.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class ChangeAdapter extends OperationAdapter 
    implements Icons {        

    public ChangeAdapter(OperationConsumer consumer) {
        this(CHANGE_ELLIPSE_BUTTON, consumer);        
    }

    /**
     * Package-private so a variant can reuse the change logic with a different button label.
     */
    ChangeAdapter(String buttonText, OperationConsumer consumer) {
        super(buttonText, CHANGES_ICON, CHANGE, consumer);                
    }

    public void processCommand(ActionEvent e) {        
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, CHANGE);        
        if (nodes != null && nodes.length > 0)
            nodes[0].change(consumer.getOperationDelegate(), nodes, 
                            consumer.getView());
    }    
}

/*
 * Adds a new client: the first selected node leads to its ClassNode, whose client collection then
 * adds a child through the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewClientAdapter extends OperationAdapter 
    implements Icons {        

    public NewClientAdapter(OperationConsumer consumer) {        
        super(NEW_CLIENT_BUTTON, NEW_CLIENTS_ICON, 
              NEW_CLIENT, consumer);
    }
    
    public void processCommand(ActionEvent e) {

        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);

        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, 
                                                               NEW_CLIENT);
        // Stays null for a null or empty selection, or when getClassNode returns null; in either
        // case the command does nothing.
        ClassNode classNode = null;
        if (nodes != null && nodes.length > 0) 
            classNode = nodes[0].getClassNode();
        
        if (classNode != null) { 
            // Going through the ClassNode lets the command start from any selected node that can
            // report one.
            ClientCollection clientCollection = classNode.getClients();
            clientCollection.addNewChild(consumer.getOperationDelegate(),
                                          consumer.getView());
        }
    }
    
}

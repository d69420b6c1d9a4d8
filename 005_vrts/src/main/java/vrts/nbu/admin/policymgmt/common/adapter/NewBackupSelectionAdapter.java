/*
 * Adds a new backup selection by going from the first selected node to its ClassNode and asking
 * that node's file collection to add a child.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewBackupSelectionAdapter extends OperationAdapter 
    implements Icons {        

    public NewBackupSelectionAdapter(OperationConsumer consumer) {        
        super(NEW_BACKUP_SELECTION_BUTTON, NEW_BACKUP_SELECTIONS_ICON, 
              NEW_BACKUP_SELECTION, consumer);
    }

    public void processCommand(ActionEvent e) {

        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);

        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, 
                                                               NEW_BACKUP_SELECTION);
        // Stays null when nothing is selected or when the first node has no ClassNode, and then no
        // selection is added.
        ClassNode classNode = null;

        if (nodes != null && nodes.length > 0)  
            classNode = nodes[0].getClassNode();

        if (classNode != null) {
            FileCollection fileCollection = classNode.getFiles();
            // Works from any selected node that can report its ClassNode, not only from the file
            // collection itself.
            fileCollection.addNewChild(consumer.getOperationDelegate(),
                                       consumer.getView());
        }
    }
    
}

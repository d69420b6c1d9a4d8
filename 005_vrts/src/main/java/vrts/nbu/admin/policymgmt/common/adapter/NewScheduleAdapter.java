/*
 * Adds a new schedule: the first selected node leads to its ClassNode, and that node's schedule
 * collection adds a child through the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewScheduleAdapter extends OperationAdapter 
    implements Icons {        

    public NewScheduleAdapter(OperationConsumer consumer) {        
        super(NEW_SCHEDULE_BUTTON, NEW_SCHEDULES_ICON, 
              NEW_SCHEDULE, consumer);
    }

    public void processCommand(ActionEvent e) {

        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);

        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, 
                                                               NEW_SCHEDULE);
        // Null when the selection is null or empty, or when the first node has no ClassNode; the
        // command then does nothing.
        ClassNode classNode = null;
        if (nodes != null && nodes.length > 0) 
            classNode = nodes[0].getClassNode();
        
        if (classNode != null) { 
            // Only the first node decides which ClassNode receives the schedule, even when several
            // nodes are selected.
            ScheduleCollection scheduleCollection = classNode.getSchedules();
            scheduleCollection.addNewChild(consumer.getOperationDelegate(),
                                           consumer.getView());
        }
    }
    
}

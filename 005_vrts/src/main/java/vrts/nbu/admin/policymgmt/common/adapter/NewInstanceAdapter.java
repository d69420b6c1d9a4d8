/*
 * Adds a new database instance to the ClassNode of the first selected node, choosing the instance
 * collection by the ClassNode's type code.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewInstanceAdapter extends OperationAdapter implements Icons {

  public NewInstanceAdapter(OperationConsumer consumer) {
	// Reuses the new-client button text, icon and operation, so the consumer resolves nodes the
	// same way it does for a new client.
	super(NEW_CLIENT_BUTTON, NEW_CLIENTS_ICON, NEW_CLIENT, consumer);
  }
  
  public void processCommand(ActionEvent e) {

    if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
	  Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL,
						"processCommand: " + e);

	BackupPolicyNode [] nodes = consumer.getOperationNodes(e,
			NEW_CLIENT);
    ClassNode classNode = null;
    // With no selection, classNode stays null and both branches are skipped.
    if (nodes != null && nodes.length > 0)
      classNode = nodes[0].getClassNode();
	if (classNode != null) {
	  // Type 15 goes to the SQL instance collection and type 4 to the Oracle one; any other type
	  // does nothing.
	  if (classNode.getClassType() == 15) {
	    SqlInstanceCollection sqlInstanceCollection = classNode.getSqlInstances();
    	sqlInstanceCollection.addNewChild(consumer.getOperationDelegate(),
				consumer.getView());
	  }
      else if (classNode.getClassType() == 4) {
        OracleInstanceCollection oracleInstanceCollection = classNode.getOracleInstances();
	    oracleInstanceCollection.addNewChild(consumer.getOperationDelegate(),
				consumer.getView());
      }
	}
  }
}

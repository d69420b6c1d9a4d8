/*
 * Handles the new-client command by finding the policy that owns the first selected node.
 * Depending on the policy type, it then adds a new entry to that policy's NAS array list or to its
 * client list.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

public class NewClientAdapter extends OperationAdapter implements Icons {

	/**
	 * Constructor
	 * 
	 * @param consumer the consumer to which this action adapter belongs
	 */
	public NewClientAdapter( OperationConsumer consumer ) {
		super( NEW_CLIENT_BUTTON, NEW_CLIENTS_ICON, NEW_CLIENT, consumer );
	}

	/**
	 * Process a command.
	 * 
	 * @param e the event to process
	 */

	public void processCommand( ActionEvent e ) {
		if ( Debug.doDebug( OPERATION_ADAPTER_DEBUG_LEVEL ) ) {
			Debug.println( this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + e );
		}

		BackupPolicyNode nodes[] = consumer.getOperationNodes( e, NEW_CLIENT );

		ClassNode classNode = null;

		// A null or empty selection does nothing.
		if ( nodes != null && nodes.length > 0 ) {
			classNode = nodes[0].getClassNode();

			// getClassNode walks up the parent chain, so a node outside any policy yields null and
			// the command is ignored.
			if ( classNode != null ) {
				// policy type 49 keeps its clients as NAS arrays
				if ( classNode.getClassType() == 49 ) {
					// With existing NAS arrays a new one is added; with none, the four-argument
					// change on the NAS array collection runs for the selected nodes with the flag
					// set to true.
					if ( classNode.getNASArrays().hasChildren() ) {
						classNode.getNASArrays().addNewChild( consumer.getOperationDelegate(), consumer.getView() );
					} else {
						classNode.getNASArrays().change( consumer.getOperationDelegate(), nodes, consumer.getView(),
								true );
					}
				} else {
					ClientCollection clientCollection = classNode.getClients();
					clientCollection.addNewChild( consumer.getOperationDelegate(), consumer.getView() );
				}
			}
		}
	}

}

/*
 * Starts a remote software install for the selected nodes after the user confirms. A cached single
 * client is added to EMM first. Then the first node's installSoftware is given the whole selection
 * along with the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;

/**
 * This adapter is responsible for initiating an installation remotely on
 * another client.
 * @see vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter
 */
public class InstallSoftwareAdapter extends OperationAdapter 
	implements LocalizedString {

	public InstallSoftwareAdapter(OperationConsumer consumer) {
		super(INSTALL_SOFTWARE_BUTTON, INSTALL_SOFTWARE, consumer);
	}

	@Override
	public void processCommand(ActionEvent e) {
		
		
		boolean cont = 
			AttentionDialog.showYesNoDialog(consumer.getView().getParentWindow(),
				SOFTWARE_INSTALL_INFORMATION_STRING,
				INFORMATION_TITLE,
				1,
				0);
		// Answering no ends the command before any node is fetched or EMM is changed.
		if ( cont == false ) {
			return;
		}
		if( Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL) ) {	
			Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
				"processCommand: " + e);
		}
                                
		BackupPolicyNode[] nodes = 
			consumer.getOperationNodes(e, INSTALL_SOFTWARE);
		
		if (nodes != null && nodes.length > 0 ) {
			// Only a cached ClientNode needs EMM registration; a failure shows the error and
			// cancels the install.
			if(nodes[0] instanceof ClientNode && 
					BackupPolicyManagerHelper.INSTANCE.isClientCached
					(nodes[0].getClassName(),
							((ClientNodeInfoModel)((ClientNode)nodes[0]).
									getModel()).getInfo())){
				try {
					BackupPolicyManagerHelper.INSTANCE.addClientToEmm
						(nodes[0].getAttributes());
				} catch (PortalException ex) {
					ErrorDisplayUtil.showErrorMessage(consumer.getView(),
							ex.getLocalizedMessage());
					ex.printStackTrace();
					return;
				}
			}
			// The install is driven by the first node, but that node receives every selected node.
			nodes[0].installSoftware(consumer.getOperationDelegate(), 
				nodes, consumer.getView());
		}
	}
}

/*
 * Installs software on the selected nodes after the user confirms an information prompt. If the
 * first node is a client that the policy manager helper reports as cached, that client is first
 * added to EMM from the node's attributes. If adding it fails, the error is shown and the install
 * is skipped.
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

public class InstallSoftwareAdapter extends OperationAdapter 
    implements LocalizedString {
    
    public InstallSoftwareAdapter(OperationConsumer consumer) {
        super(INSTALL_SOFTWARE_BUTTON, INSTALL_SOFTWARE, consumer);                
    }
    
    public void processCommand(ActionEvent e) {
        
        // Declining the prompt returns before the selection is even fetched or logged.
        if (!AttentionDialog.showYesNoDialog(consumer.getView().getParentWindow(), 
                SOFTWARE_INSTALL_INFORMATION_STRING, INFORMATION_TITLE, 1, 0)) {
            return;
        }
                
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) 
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, 
                          "processCommand: " + e);
        
        BackupPolicyNode [] nodes = consumer.getOperationNodes(e, INSTALL_SOFTWARE);        
        if (nodes != null && nodes.length > 0) {
            // Register a cached client with EMM before installing
            if (nodes[0] instanceof ClientNode
                    && BackupPolicyManagerHelper.INSTANCE.isClientCached(nodes[0].getClassName(),
                            ((ClientNodeInfoModel)((ClientNode) nodes[0]).getModel()).getInfo())) {
                try {
                        BackupPolicyManagerHelper.INSTANCE.addClientToEmm(nodes[0].getAttributes());
                } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(consumer.getView(),ex.getLocalizedMessage());
                ex.printStackTrace();
                return;
                }
            }
            // The first node performs the install for the whole array.
            nodes[0].installSoftware(consumer.getOperationDelegate(), nodes, 
                            consumer.getView());
        }
    }    
}

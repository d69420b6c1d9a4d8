package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.shared.utilities.Debug;

/**
 * Provides the implementation for the ActionListener for the preview instances operation.
 */
public class PreviewInstancesAdapter extends OperationAdapter {

    /**
     * Creates the PreviewInstancesAdapter using the inConsumer.
     * 
     * @param inConsumer
     */
    public PreviewInstancesAdapter(OperationConsumer inConsumer) {
        // The private constructor below fixes the key, so callers cannot bind this adapter to
        // another operation.
        this(OperationKey.PREVIEW_INSTANCES, inConsumer);
    }

    /**
     * Creates the PreviewInstancesAdapter with the inKey OperationKey and inConsumer.
     * 
     * @param inKey
     * @param inConsumer
     */
    private PreviewInstancesAdapter(OperationKey inKey, OperationConsumer inConsumer) {
        super(LocalizedString.PREVIEW_INSTANCES_BUTTON, inKey, inConsumer);
    }

    /**
     * Processes the ActionEvent inE and previews the instances of the first backup policy node
     * for the operation.
     * 
     * {@link OperationAdapter#processCommand}
     */
    protected void processCommand(ActionEvent inE) {
        // The guard skips building the message string when this debug level is off.
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + inE);
        BackupPolicyNode[] nodes = consumer.getOperationNodes(inE, PREVIEW_INSTANCE);
        // A null or empty result means no nodes apply, and the command does nothing. Only the
        // first node is previewed; any others are ignored.
        if ((nodes != null) && (nodes.length > 0)) {
            nodes[0].previewInstance(consumer.getOperationDelegate(), consumer.getView());
        }
    }

}

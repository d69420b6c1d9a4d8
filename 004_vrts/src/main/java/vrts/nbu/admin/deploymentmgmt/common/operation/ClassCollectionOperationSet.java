package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * Class used by the 'Deployment Policies' Node
 * When adding or removing actions that you wish to restrict by certain
 * conditions please make sure you do NOT make them generic and that they are
 * unique or make sure you create a specific OperationSet.
 */
public class ClassCollectionOperationSet extends OperationSet {
    /**
     * Creates this OperationSet.
     */
    public ClassCollectionOperationSet() {
        // These are shared operation instances from SharedOperations, so the same enablement rules
        // apply wherever these keys appear.
        setOperation(OperationKey.NEW_POLICY, SharedOperations.getSharedClassCollectionOperation());
        setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedClassNodeManualDeploymentOperation());
        setOperation(OperationKey.REFRESH, SharedOperations.getSharedClassCollectionRefreshOperation());
        
        // The tooltip is registered under NEW, while the policy operation above is registered
        // under NEW_POLICY.
        setTooltip(OperationKey.NEW, LocalizedConstants.TOOLTIP_NEW_CLASS);
    }
}

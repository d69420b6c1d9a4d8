package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Manual deployment needs at least one active policy in the selection, on top of the base check.
 */
public class ClassNodeManualDeploymentOperation extends DefaultOperation {
	/**
     * Creates this ClassNodeManualDeploymentOperation.
     */	
	public ClassNodeManualDeploymentOperation() {
		super(true,true);
	}

	/**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
    @Override
	public boolean isEnabled(OperationContext context) {
    	// A selection made up only of inactive policies disables this operation.
    	return super.isEnabled(context) && context.selectionContainsActivePolicy();
    }
}

package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * Generic set without any operations.
 */
public class GenericOperationSet extends OperationSet {
}

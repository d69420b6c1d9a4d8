/*
 * Adds nothing to OperationSet, so it carries only the base class's setup.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class GenericOperationSet extends OperationSet {
}

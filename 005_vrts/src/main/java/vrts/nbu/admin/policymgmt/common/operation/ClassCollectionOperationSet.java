package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * The set of operations which are permitted upon the Class collection.
 */
public class ClassCollectionOperationSet extends OperationSet {

    /**
     * Initialize the operation set with the set of operations which are
     * permitted for the node.
     */
    public ClassCollectionOperationSet() {
    	// NEW_POLICY and MANUAL_BACKUP take the same getSharedClassCollectionOperation entry, so
    	// they are enabled and disabled together.
    	setOperation(OperationKey.NEW_POLICY,
    			SharedOperations.getSharedClassCollectionOperation());
        setOperation(OperationKey.MANUAL_BACKUP,
                     SharedOperations.getSharedClassCollectionOperation());
        setOperation(OperationKey.REFRESH,
                     SharedOperations.getSharedClassCollectionRefreshOperation());	
        setOperation(OperationKey.INSTALL_SOFTWARE,
        		SharedOperations.getSharedClassCollectionInstallOperation());

        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLASS);
    }
}

/*
 * Base set for end nodes that maps manual backup to the multi-select policy. Both shown subclasses
 * map that key again in their own constructors, which run after this one.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public abstract class EndNodeOperationSet extends OperationSet {
    public EndNodeOperationSet() {
        setOperation(OperationKey.MANUAL_BACKUP, MULTI_SELECT_IFENABLED);
    }
}

/* ===================================================
 *                   end class EndNodeOperationSet
 * =================================================== */

/*
 * Abstract parent node whose subclasses decide which nodes they accept; getDoubleClickOperation
 * returns null, so double-clicking triggers no operation.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

public abstract class CompositeNode extends BackupPolicyParentNode {

    public CompositeNode(String name){
        super(name);
    }

    public abstract boolean canAddNode(BackupPolicyNode node);


    public OperationKey getDoubleClickOperation(){
        return null;
    }

}

/*
 * Looks up an OperationSet by node class, comparing Class objects by identity. A class mapped to
 * null counts as present for containsNodeClass but not for containsOperationSetForNodeClass, and
 * get returns null in both cases.
 */
package vrts.nbu.admin.policymgmt.util.operation;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Maps the class of node (ViewTreeLeafNode or ViewTreeNode) to the OperationSet for that
 * node.
 */
public class OperationSetMap {
    private Map operationSets_ = new IdentityHashMap();
    
    public OperationSet get(Class nodeClass) {
        return (OperationSet) operationSets_.get(nodeClass);
    }
    
    public void put(Class nodeClass, OperationSet opSet) {
        operationSets_.put(nodeClass, opSet);
    }
    
    public boolean containsOperationSetForNodeClass(Class nodeClass) {
        Object o = operationSets_.get(nodeClass);
        return (o != null);
    }

    public boolean containsNodeClass(Class nodeClass) {
        return operationSets_.containsKey(nodeClass);
    }

    public boolean containsOperationSet(OperationSet opSet) {
        return operationSets_.containsValue(opSet);
    }
}

/*
 * Keeps a table of Operation rules and tooltips, indexed by each OperationKey's integer code, and
 * answers whether a key is enabled for a given selection context. The constructor marks the
 * creation-style keys as needing their parent's approval. It starts most keys as unsupported and
 * enables REFRESH and NEW_POLICY for any selection. Subclasses then replace entries through the
 * protected setters. operationEnabled checks the key's own rule first and, only for keys in the
 * parent-required set, also the rule the context returns for the parent.
 */
package vrts.nbu.admin.policymgmt.util.operation;

import java.util.HashSet;
import java.util.Set;

public abstract class OperationSet{

    /**
     * Sized by MAX_OPERATIONS, so a key code at or beyond it throws on lookup. Keys never set
     * here, such as HELP, stay null and are reported as disabled.
     */
    private Operation operations_[] = new Operation[OperationKey.MAX_OPERATIONS];
    private String tooltips_[] = new String[OperationKey.MAX_OPERATIONS];
    private Set operationsRequiringParentEnabled_ = new HashSet();

    /**
     * Shared rule instances. The IFENABLED variants leave the allow-if-disabled flag false, and
     * the others set it true.
     */
    protected static Operation NOT_SUPPORTED = new DefaultOperation(false);
    protected static Operation SINGLE_SELECT = new DefaultOperation(true, false, true);
    protected static Operation SINGLE_SELECT_IFENABLED = new DefaultOperation(true);
    protected static Operation MULTI_SELECT = new DefaultOperation(true, true, true);
    protected static Operation MULTI_SELECT_IFENABLED = new DefaultOperation(true, true);
    
    public OperationSet() {
        addOperationRequiringParentEnabled(OperationKey.NEW);
        addOperationRequiringParentEnabled(OperationKey.INSERT);
        addOperationRequiringParentEnabled(OperationKey.NEW_SCHEDULE);
        addOperationRequiringParentEnabled(OperationKey.NEW_CLIENT);
        addOperationRequiringParentEnabled(OperationKey.NEW_INSTANCE);
        addOperationRequiringParentEnabled(OperationKey.NEW_INSTANCE_GROUP);
        addOperationRequiringParentEnabled(OperationKey.NEW_BACKUP_SELECTION);
        
        setOperation(OperationKey.NEW, NOT_SUPPORTED);
        setOperation(OperationKey.INSERT, NOT_SUPPORTED);
        setOperation(OperationKey.DELETE, NOT_SUPPORTED);       
        setOperation(OperationKey.CHANGE, NOT_SUPPORTED);
        setOperation(OperationKey.COPYTO, NOT_SUPPORTED);
        setOperation(OperationKey.FIND, NOT_SUPPORTED);
        
        setOperation(OperationKey.MANUAL_BACKUP, NOT_SUPPORTED);
        setOperation(OperationKey.ACTIVATE, NOT_SUPPORTED);
        setOperation(OperationKey.DEACTIVATE, NOT_SUPPORTED);
        setOperation(OperationKey.INSTALL_SOFTWARE, NOT_SUPPORTED);
        setOperation(OperationKey.HOST_PROPERTIES, NOT_SUPPORTED);
        setOperation(OperationKey.CHANGE_PROPERTIES, NOT_SUPPORTED);

        setOperation(OperationKey.NEW_SCHEDULE, NOT_SUPPORTED);
        setOperation(OperationKey.NEW_CLIENT, NOT_SUPPORTED);
        setOperation(OperationKey.NEW_BACKUP_SELECTION, NOT_SUPPORTED);
        
        
        setOperation(OperationKey.REFRESH, MULTI_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_POLICY, MULTI_SELECT_IFENABLED);
    }
    
    /**
     * Example: take a key whose rule is SINGLE_SELECT and that is in the parent set, with one item
     * selected. It passes its own check and is then enabled only if the parent rule from the
     * context also passes. A null parent rule disables it.
     */
    public boolean operationEnabled(OperationKey operation, OperationContext context) {
        boolean enabled = false;
        Operation op = getOperation(operation);
        if (op != null) {
            enabled = op.isEnabled(context); 
        }
        if (enabled && operationRequiresParentEnabled(operation)) {
            Operation parentOp = context.getParentOperation(operation);
            if (parentOp != null) {
                enabled = parentOp.isEnabled(context);
            } else {
                enabled = false;
            }
        }
        return enabled;
    }        
    
    public Operation getOperation(OperationKey operation) {
        return operations_[operation.getIntKey()];
    }
    
    protected void setOperation(OperationKey operation, Operation operationInstance) {
        operations_[operation.getIntKey()] = operationInstance;   
    }
    
    public String getTooltip(OperationKey operation) {
        String tooltip = tooltips_[operation.getIntKey()];
        return tooltip;
    }
    
    protected void setTooltip(OperationKey operation, String tooltip) {
        tooltips_[operation.getIntKey()] = tooltip;   
    }
    
    protected void addOperationRequiringParentEnabled(OperationKey operaton){ 
        operationsRequiringParentEnabled_.add(operaton);
    }

    protected void removeOperationRequiringParentEnabled(OperationKey operaton){    
        operationsRequiringParentEnabled_.remove(operaton);
    }
    
    /**
     * A null set is ignored and the current set is kept. A non-null set replaces the current one
     * by reference, so later add or remove calls also change the caller's set.
     */
    protected void setOperationRequiringParentEnabled(Set aSet) {
        if (aSet != null) {
            operationsRequiringParentEnabled_ = aSet;
        }
    }

    protected boolean operationRequiresParentEnabled(OperationKey operation){
        return operationsRequiringParentEnabled_.contains(operation);
    }
}

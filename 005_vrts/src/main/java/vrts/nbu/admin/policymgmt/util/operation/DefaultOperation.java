/*
 * Holds three flags fixed at construction and decides enablement from the first two. An operation
 * is enabled when it is supported and either allows multiple selection or the context reports no
 * multiple selection. The shorter constructors set the remaining flags to false.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public class DefaultOperation implements Operation {
    private boolean supported_;
    private boolean multipleSelectionAllowed_;
    private boolean allowIfDisabled_;
    
    public DefaultOperation(boolean supported) {
        this(supported, false);
    }
    
    public DefaultOperation(boolean supported, boolean multipleSelectionAllowed) {
        this(supported, multipleSelectionAllowed, false);
    }
    
    public DefaultOperation(boolean supported, boolean multipleSelectionAllowed,
            boolean allowIfDisabled) { 
        supported_ = supported;
        multipleSelectionAllowed_ = multipleSelectionAllowed;
        allowIfDisabled_ = allowIfDisabled;
    }
    
    protected boolean isSupported() {
        return supported_;
    }
    
    protected boolean isMultipleSelectionAllowed() {
        return multipleSelectionAllowed_;
    }
    
    protected boolean isAllowIfDisabled() {
        return allowIfDisabled_;
    }
    
    /**
     * Example: an instance built with (true, false) gives false when two items are selected and
     * true when one is.
     */
    public boolean isEnabled(OperationContext context) {
        return (supported_ && (multipleSelectionAllowed_ || !context.isMultipleSelection()));
    }
}

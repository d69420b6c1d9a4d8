/*
 * Decides whether an operation is enabled for a given selection context.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public interface Operation {
    public boolean isEnabled(OperationContext context);
}

/*
 * Receives the single result object of an IRbacDelegate operation.
 */
package vrts.nbu.admin.icache.rbac.adapter;

public interface RbacDelegateCallback {
    public void operationComplete(RbacDelegateCallbackResult operationResult);
}

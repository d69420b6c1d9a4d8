/*
 * Callback pair told whether a policy save succeeded or failed.
 */
package vrts.nbu.admin.policymgmt.util;

public interface SavePolicyDataListener {
    public void saveSucceeded();
    public void saveFailed();
}

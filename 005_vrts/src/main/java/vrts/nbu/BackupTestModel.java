package vrts.nbu;

import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is the model of the policies available for test backups.
 */
public class BackupTestModel {
    /**
     * Null is treated as no test policies by every accessor.
     */
    private PolicyInfo[] testPolicies_ = null;

    /**
     * Constructor.
     * @param allPolicies All of the policies on the server.<br>
     *                    The test policies will be extracted from these.
     */
    public BackupTestModel (PolicyInfo[] allPolicies, String serverName) {
        // Indexes used by the other methods refer to this filtered list, not to allPolicies.
        testPolicies_ = PolicyUtilities.getManualBackupPolicies (allPolicies, serverName);
    }

    /**
     * For test backup, retrieve the test policy at the specified index.
     * @param policyIndex The index of the test policy to retrieve.
     * @return The test policy.
     */
    public PolicyInfo getTestPolicy (int policyIndex) {
        PolicyInfo policy = null;

        // An out-of-range index yields null instead of an exception.
        if ((testPolicies_ != null) &&
            (policyIndex >= 0) &&
            (policyIndex < testPolicies_.length)) {
            policy = testPolicies_[policyIndex];
        }

        return policy;
    }

    /**
     * For test backup, get the names of the policies that can be tested.
     * @return The test policies.
     */
    public Object[] getTestPolicies () {
        Object[] array;

        if (testPolicies_ == null) {
            array = new Object[0];
        } else {
            // Names keep the policy order, so a selected name's index can be passed to
            // getTestPolicy.
            array = new Object[testPolicies_.length];

            for (int i = 0; i < testPolicies_.length; i++) {
                array[i] = testPolicies_[i].getPolicyName ();
            }
        }

        return array;
    }

    /**
     * For test backup, get the number of test policies.
     * @return The number of test policies.
     */
    public int getTestPolicyCount () {
        return (testPolicies_ != null) ? testPolicies_.length : 0;
    }

    /**
     * For test backup, get the names of the backup selections for a policy.
     * @param policyIndex The index of the policy in the test policies.
     * @return The names of the backup selections.
     */
    public Object[] getBackupSelectionNames (int policyIndex) {
        Object[] names;

        // An invalid index yields an empty array.
        if ((testPolicies_ != null) &&
            (policyIndex >= 0) &&
            (policyIndex < testPolicies_.length)) {
            BackupSelectionInfo[] sels = testPolicies_[policyIndex].getBackupSelections();
            names = new Object[sels.length];

            for (int i = 0; i < sels.length; i++) {
                names[i] = sels[i].getSelectionName();
            }
        } else {
            names = new Object[0];
        }

        return names;
    }
}

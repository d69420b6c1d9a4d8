/*
 * Exposes, by index, the display names of an array of policy nodes through ObjectNameProvider.
 */
package vrts.nbu.admin.policymgmt;

import vrts.common.utilities.ObjectNameProvider;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;

class DeleteObjectNameProvider implements ObjectNameProvider {

    private int count = 0;
    private BackupPolicyNode[] nodeArray = null;

    public DeleteObjectNameProvider(BackupPolicyNode[] nodes) {
        nodeArray = nodes;
        if (nodeArray != null) {
            count = nodeArray.length;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * A null array gives a count of 0, so every index returns null here, just as any out-of-range
     * index does.
     */
    @Override
    public String getNameAt(int index) {
        String name = null;
        if (index >= 0 && index < count) {
            name = nodeArray[index].getNodeString();
        }
        return name;
    }

}

/*
 * Supplies the snapshot method names available for a policy, given its attributes node, editor and
 * active view.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface PolicySnapshotMethodProvider {
    public String[] getPolicySnapshotMethods(AttributesNode node, AttributesEditor editor, BackupPoliciesView activeView);
}

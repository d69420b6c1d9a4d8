/*
 * Shows the maximum jobs per policy of an AttributesNode as right-aligned text, and sorts nodes by
 * that integer value.
 */
package vrts.nbu.admin.policymgmt.common.node;

import javax.swing.JLabel;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Renders and sorts the maximum jobs per policy attribute of an AttributesNode.
 */
public class AttributesMaxPolicyJobsRenderer extends PolicyTableCellRenderer {
    public AttributesMaxPolicyJobsRenderer() {
        setHorizontalAlignment(JLabel.RIGHT);
    }

    public String getStringValue(Object value) {
        AttributesNode attrNode = (AttributesNode) value;
        return attrNode.getMaxJobsPerClassDisplayString();
    }

    /**
     * Orders by the raw integer counts instead of the display strings, so 9 sorts before 10; an
     * argument that is null or not an AttributesNode throws.
     */
    public int compare(Object obj1, Object obj2) {
        int maxJobs1 = ((AttributesNode) obj1).getMaxJobsPerClass();
        int maxJobs2 = ((AttributesNode) obj2).getMaxJobsPerClass();

        if (maxJobs1 < maxJobs2) {
            return -1;
        }
        if (maxJobs1 > maxJobs2) {
            return 1;
        }
        return 0;
    }
}

/*
 * Wraps a JobData as a node of the job hierarchy tree table. It shows an icon for the job's state
 * and status, and it sorts its own children with JobDataSortingUtil. It also orders itself against
 * other nodes by their jobs, and it can copy itself together with just the children marked for
 * copying.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.common.swing.table.treetable.IconProvider;
import vrts.common.swing.table.treetable.SortableNode;
import vrts.nbu.admin.amtr2.CellVendor;
import vrts.nbu.admin.amtr2.JobData;

@SuppressWarnings("serial")
public class JobDataMutablTreeTableNode extends DefaultMutablTreeTableNode
        implements SortableNode, IconProvider, Comparable<JobDataMutablTreeTableNode> {
    /**
     * Copy mark read by copyNode(): an unmarked child is left out of the copy along with its whole
     * subtree, even if nodes below it are marked.
     */
    private boolean copyNode = false;

    public JobDataMutablTreeTableNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    public boolean isCopyNode() {
        return copyNode;
    }

    public void setCopyNode(boolean copyNode) {
        this.copyNode = copyNode;
    }

    @Override
    public Icon getSmallIcon(Object node, int row, boolean isLeaf) {

        // The icon is taken from the node passed in, not from this node, so the same provider can
        // serve any row of the table.
        DefaultMutablTreeTableNode jobdatanode = (DefaultMutablTreeTableNode) node;
        JobData jobdata = (JobData) jobdatanode.getUserObject();
        if (jobdata != null) {
            return CellVendor.vendJobStateIcon(jobdata.getJobState(), jobdata.getStatus(), isLeaf);
        }
        return null;
    }

    @Override
    public Icon getLargeIcon(Object node, int row, boolean isLeaf) {

        return null;
    }

    @Override
    public void sortNode(ArrayList<Integer> columnIdx, ArrayList<Boolean> sortOrder,
            boolean showTransportColOption) {
        // Sorts the shared children vector in place: columns are compared in list order, and each
        // level's flag flips the sign of its result.
        JobDataSortingUtil.getSortedChildren(this.children, columnIdx, sortOrder, showTransportColOption);
    }

    /**
     * Does nothing; the sorted order of the children is kept.
     */
    @Override
    public void unSortNode() {
    }

    /**
     * Copies this node together with the children marked for copying, recursively,
     * and clears the copy marks.
     */
    public JobDataMutablTreeTableNode copyNode() {

        // The new node takes the same user object reference.
        JobDataMutablTreeTableNode newNode = new JobDataMutablTreeTableNode(userObject, allowsChildren);

        if (children != null) {
            JobDataMutablTreeTableNode node;
            for (int i = 0; i < children.size(); ++i) {
                node = (JobDataMutablTreeTableNode) children.elementAt(i);

                if (node.copyNode) {
                    newNode.add(node.copyNode());
                    // Clears the child's mark after copying so a later copy starts from unmarked
                    // nodes.
                    node.copyNode = false;
                }
            }
        }

        // This node's own mark is cleared whether or not it was set.
        this.copyNode = false;
        return newNode;
    }

    @Override
    public int compareTo(JobDataMutablTreeTableNode o) {
        JobData otherJob = (JobData) o.getUserObject();
        JobData job = (JobData) this.getUserObject();
        // A node without a job sorts before one with a job, and two such nodes are equal.
        if (null == job) {
            if (null != otherJob)
                return -1;
            else
                return 0;
        }
        if ((null != job) && (null == otherJob)) {
            return 1;
        }

        return job.compareTo(otherJob);
    }

}

package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import vrts.common.swing.table.TimeCell;
import vrts.common.swing.table.treetable.ColumnIdentifier;
import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.common.swing.table.treetable.DefaultTreeTableModel;
import vrts.common.swing.table.treetable.TreeTableModel;
import vrts.nbu.admin.amtr2.ActivityMonitorConstants;
import vrts.nbu.admin.amtr2.ElapsedTimeCell;
import vrts.nbu.admin.amtr2.FloatPercentCell;
import vrts.nbu.admin.amtr2.JobConstants;
import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.amtr2.MutableTimeCell;
import vrts.nbu.admin.amtr2.PercentCell;

/**
 * 
 * Table Model for JobHierarchy table.
 * 
 * 
 * 
 */
@SuppressWarnings("serial")
public class JobDataTreeTableModel extends DefaultTreeTableModel
        implements ColumnIdentifier, JobConstants, ActivityMonitorConstants {

    /**
     * The column names
     */
    private List<String> columnNames;

    /**
     * The column identifiers
     */
    private List<String> columnIdentifier;

    /**
     * Fixed at construction; decides whether view columns from 36 up are shifted by one when read.
     */
    private boolean showTransportCol;

    public JobDataTreeTableModel(TreeNode root, List<String> columnNames, boolean showTransportCol) {
        super(root);
        this.showTransportCol = showTransportCol;
        initializeColumns(columnNames);
    }

    /**
     * Copies the column names and builds the column identifiers, dropping the
     * transport column when it is hidden.
     * 
     * @param columnNames
     */
    private void initializeColumns(List<String> columnNames) {
        // Removes index 36 from the caller's own list, so the list needs at least 37 names and
        // must not be passed in twice.
        if (!showTransportCol) {
            columnNames.remove(36);
        }
        this.columnIdentifier = new ArrayList<String>(columnNames.size());
        for (int idx = 0; idx < columnNames.size(); idx++) {
            // Identifiers are positions "0" to "n-1" after any removal, so they follow view
            // columns, not data columns.
            columnIdentifier.add(new Integer(idx).toString());
        }
        this.columnNames = new ArrayList<String>(columnNames.size());
        for (int idx = 0; idx < columnNames.size(); idx++) {
            this.columnNames.add(columnNames.get(idx));
        }
        // Tells listeners that the column set has changed.
        this.fireTreeStructureChanged(this, null, null, null);
    }

    /**
     * Returns the number of columns.
     */
    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    /**
     * Returns the name of the column at <code>columnIndex</code>.
     */
    @Override
    public String getColumnName(int column) {
        return columnNames.get(column);
    }

    /**
     * Returns the type of the column.
     * 
     * @param column
     *               the column whose datatype is required
     * @return the class type of the column
     */
    @Override
    public Class<?> getColumnClass(int column) {
        // Cases are by data column index. As in getValueAt, view columns from 36 up are shifted
        // by one when the transport column is hidden.
        if (column >= 36 && !showTransportCol) {
            column = column + 1;
        }
        switch (column) {
            case 0: // tree column
                return TreeTableModel.class;
            case 4:
            case 13:
            case 16:
            case 19:
            case 21:
            case 22:
            case 29:
            case 30:
            case 34:
                return Integer.class;
            case 15:
            case 23:
                return Long.class;
            case 9: // Time
            case 11: // Time
                return TimeCell.class;
            case 10:
            case 25:
                return ElapsedTimeCell.class;
            case 24:
                return MutableTimeCell.class;
            case 18:
            case 37:
                return PercentCell.class;
            case 35:
                return FloatPercentCell.class;
        }
        return Object.class;
    }

    /**
     * Returns the value for the node column cell
     * 
     * @param node
     *               node in a tree whose value is required
     * @param column
     *               the column whose value is required
     * @return the value Object at column.
     */
    @Override
    public Object getValueAt(Object node, int column) {
        DefaultMutablTreeTableNode defaultMutablTreeTableNode = (DefaultMutablTreeTableNode) node;
        JobData jobData = (JobData) defaultMutablTreeTableNode.getUserObject();
        int colToRead = column;
        // skip the hidden transport column
        if (column >= 36 && !showTransportCol) {
            // The same shift as JobDataSortingUtil.getValueAt; keep the two in step. For example,
            // view column 36 reads data column 37 when the transport column is hidden.
            colToRead = colToRead + 1;
        }
        // Every node must hold a JobData; a null user object throws NullPointerException here.
        // Display uses getColumnValue, while sorting uses getColumnCell.
        return jobData.getColumnValue(colToRead);
    }

    /**
     * Removes <code>node</code> from its parent and notifies listeners of the
     * removal.
     */
    @Override
    public void removeNodeFromParent(MutableTreeNode node) {
        // The root, or any detached node, has no parent and is rejected.
        MutableTreeNode parent = (MutableTreeNode) node.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("node does not have a parent.");
        }

        TreeNode childNodeList[] = null;
        int[] childIndex = new int[1];
        Object[] removedArray = new Object[1];
        // The index is read before the removal, so listeners get the position the node had.
        childIndex[0] = parent.getIndex(node);
        parent.remove(childIndex[0]);
        removedArray[0] = node;
        nodesWereRemoved(parent, childIndex, removedArray);

    }

    /**
     * Returns an index as to where to insert a parentless node (that is, if node's
     * parent has been deleted).
     */
    private int getInsertIndexOfParentlessNode(MutableTreeNode parent) {
        // Walks up from parent until an ancestor is a direct child of the root and returns the
        // slot after it. If no ancestor is, including when the root itself is passed in, the
        // result is count + 1. A null parent throws NullPointerException.
        MutableTreeNode root = (MutableTreeNode) getRoot();
        int count = root.getChildCount();
        boolean found = false;
        int insertIndex = count + 1;

        while (!found) {
            for (int idx = 0; idx < count; idx++) {
                TreeNode childNode = root.getChildAt(idx);
                if (parent == childNode) {
                    insertIndex = idx + 1;
                    found = true;
                    break;
                }
            }

            // Moving up after a match is harmless: found is already true, so the loop ends.
            parent = (MutableTreeNode) parent.getParent();
            if (parent == null) {
                found = true;
            }
        }

        return insertIndex;
    }

    @Override
    public String getModelIdentifier() {
        return "Activity Monitor Jobs Hierarchy Table";
    }

    @Override
    public String getColumnIdentifier(int columnIndex) {
        return columnIdentifier.get(columnIndex);
    }

    /**
     * @return the showTransportCol
     */
    public boolean isShowTransportCol() {
        return showTransportCol;
    }
}

package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.treetable.AbstractTreeTableModel;
import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.common.swing.table.treetable.DefaultTreeTableModel;
import vrts.common.swing.table.treetable.FilterTreeTable;
import vrts.common.swing.table.treetable.JVTreeTable;
import vrts.nbu.admin.amtr2.JobData;

/**
 * The tree table for the job data hierarchy    
 */
public class JobDataHierarchyTreeTable extends JVTreeTable
                                       implements FilterTreeTable {
    /**
     * Maps job id to its node in the original tree. The map is the caller's own instance;
     * insertJob and removeJob keep it in step with the tree.
     */
    private HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap;
    private AbstractTreeTableModel treeTableModel;
    private int rootJobId;
    
    private boolean isFiltered;
    
    /**
     * Captured at construction so that clearFilter can restore it after a filter has replaced the
     * model root.
     */
    private JobDataMutablTreeTableNode rootNode = null;

    // Saved Row Selections of the current selected job row in hierarchy form.
    private int[] selectedRows = null;
    private HashMap selectedRowsHash = null;
    
     // For filter, save the changed nodes path.
    private ArrayList<TreePath> newPaths = new ArrayList<TreePath>();
    /**
     * Snapshot taken by clearFilter and replayed by setisFiltered(false). An Enumeration can be
     * walked only once, so a second replay without a new snapshot expands nothing.
     */
    private Enumeration<TreePath> expandedTreepath = null;
    
    public JobDataHierarchyTreeTable(AbstractTreeTableModel treeTableModel, 
                                     HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap,
                                     int rootJobId) {        
        super(treeTableModel); 
        this.treeTableModel = treeTableModel;
        // The model must be a JobDataTreeTableModel, or this cast throws.
        rootNode = (JobDataMutablTreeTableNode)
                ((JobDataTreeTableModel)treeTableModel).getRoot();
        this.jobNodeMap = jobNodeMap;
        this.rootJobId = rootJobId;
        // Job hierarchy needs the option for right click selection.
        setEnabledRightClickSelection(true);        
    }

    /**
     * Set selected row in the tree table per specified job id.
     * @param jobId The specified job id.
     */
    public void setSelectedDataModelRows(int jobId)
    {
        // Expand the search job node array to make the job visible.
        expandJob(jobId);
        // An unknown id does nothing beyond the expandJob call above.
        DefaultMutablTreeTableNode searchNode = jobNodeMap.get(jobId);
        if (searchNode != null) {
            TreeNode[] pathNode = searchNode.getPath();        
            TreePath path = new TreePath(pathNode);         
            getTree().expandPath(path);

            // Select the search node.
            int row = getRowForJob(jobId);
            getTree().expandRow(row);
            setSelectedDataModelRows(new int[]{row});          
        }
    }
    
    /**
     * Get the table row number for the search job id.
     * @param jobId The search job id.
     */
    public int getRowForJob(int jobId)
    {
        // Returns -1 for an unknown id, and also when getRowForPath finds the path not viewable
        // because an ancestor is collapsed.
        DefaultMutablTreeTableNode node = jobNodeMap.get(jobId);
        
        if (node == null) {
            return -1;
        }
        
        TreeNode[] pathNode = node.getPath();
        TreePath path = new TreePath(pathNode);         
        return getTree().getRowForPath(path);     
    }
    
    public int getRowForNode(DefaultMutablTreeTableNode node)
    {
        TreeNode[] pathNode = node.getPath();
        TreePath path = new TreePath(pathNode);         
        return getTree().getRowForPath(path);     
    }

    public void expandNode(DefaultMutablTreeTableNode node) {
        TreeNode[] pathNode = node.getPath();
        TreePath path = new TreePath(pathNode);         
        getTree().expandPath(path);
    }
    /**
     * Make the node for the specified job id be expanded in the tree.
     * @param jobId The specified job id.
     */
    public void expandJob(int jobId)
    {
        DefaultMutablTreeTableNode searchNode = jobNodeMap.get(jobId);
        if (searchNode != null) {
            TreeNode[] pathNode = searchNode.getPath();        
            TreePath path = new TreePath(pathNode);           
            getTree().expandPath(path);    
        }
    }
        
    public boolean isFiltered() {
        return isFiltered;
    }

    /**
     * Mark the filter option on/off. As the filter status changed to off, the
     * table will be refreshed and recover the tree structure expand option.
     * @param isFiltered on: true, off: false.
     */
    public void setisFiltered(boolean isFiltered) {
        // When switching off, nodeStructureChanged on the root makes JTree drop its expansion
        // state. The saved paths and then the parents that gained children during filtering are
        // re-expanded.
        this.isFiltered = isFiltered; 
                
        // Refresh Tree UI on the normal status
        if (!this.isFiltered) {
            ((DefaultTreeTableModel)getTree().getModel()).
            nodeStructureChanged((TreeNode)getTree().getModel().getRoot());
            
            // Expand the saved tree status.
            if (expandedTreepath != null) {
                Enumeration<TreePath> der = expandedTreepath;
                while (der.hasMoreElements()) {
                    getTree().expandPath(der.nextElement());                        
                }                
            } 
            
            // Expand all new added paths that are not expanded yet.
            if (newPaths.size() > 0) {
                for (TreePath path : newPaths) {                    
                    if (!getTree().isExpanded(path)) {
                        getTree().expandPath(path);
                    }
                }
                newPaths.clear();
            }
        }
    }

    /**
     * Clear the current filter, recover the original table model root node,
     * and save the expanded status of all the nodes. 
     * 
     */
    public void clearFilter()
    {
        // If not in filter, save the paths.
        if (!this.isFiltered) {
            // Save the current expand status for the tree paths.
            TreePath parentPath = new TreePath(getTree().getModel().getRoot());
            expandedTreepath = getTree().getExpandedDescendants(parentPath);
        }
        
        treeTableModel.setRoot(rootNode);
    }

    /**
     * With a known parent, the job becomes its child. With an unknown parent and isNotExistedAdd,
     * it goes under the root. Otherwise nothing is added and the map is unchanged.
     */
    public void insertJob(JobData job, Integer parentJobId, boolean isNotExistedAdd) {
        Integer jobId = job.getJobIdInt();
        
        JobDataMutablTreeTableNode parentNode = jobNodeMap.get(parentJobId);
        JobDataMutablTreeTableNode newch = null;
        
        if (null != parentNode) {                        
            // Adding a new client/job to the model
            newch = new JobDataMutablTreeTableNode(job, true);
            parentNode.add(newch);
            jobNodeMap.put(jobId, newch);
        } else if(isNotExistedAdd) {
            // parent node not exist, going to add to the root
            newch = new JobDataMutablTreeTableNode(job, true);
            rootNode.add(newch);
            jobNodeMap.put(jobId, newch);
        }
        
        // Insert node event and expanding only made while not filtered.
        if (null != newch) {            
            TreePath upPath = new TreePath(((DefaultMutableTreeNode) newch.getParent()).getPath());
            
            // While filtered, the displayed tree holds copies, so expanding is deferred: the
            // parent path is kept in newPaths until the filter turns off.
            if (isFiltered) {
                // Save the new added path for processing.
               newPaths.add(upPath);
            } else {
                // Save the current row selections.
                saveRowSelections();
                
                // Tell the tree of the new child, as removeJob does for a removed one.
                ((DefaultTreeTableModel)treeTableModel).
                        nodesWereInserted(newch.getParent(), new int[] {newch.getParent().getIndex(newch)});
                
                // Expand the parent path if it is not expanded yet.
                if (!getTree().isExpanded(upPath)) {
                    getTree().expandPath(upPath);
                }
                
                // Restore the row selections.
                restoreRowSelections();
            }            
        }
    }
    
    public void updateJob(JobData job) {
        // if the filter is not on go ahead.
        JobDataMutablTreeTableNode node = jobNodeMap.get(job.getJobIdInt());        
        
        if (null != node) {            
            // A repaint is fired only when not filtered and the node's path is visible, so the row
            // from getRowForNode is valid.
            if (!isFiltered && getTree().isVisible(new TreePath(node.getPath()))) {
                int nodeRow = getRowForNode(node);
                fireTableRowsUpdated(nodeRow, nodeRow, TableModelEvent.UPDATE);
            }
        }
    }
    
    public void deleteJobs(JobData[] jobs) {
        if (jobs == null) {
            return;
        }
        
        // The selection is saved once around the whole batch, not once per removed job.
        if (!isFiltered) {
             // Save the selection before changing the table.
            saveRowSelections();
        }
        
        for (JobData data: jobs) {
            Integer jobId = data.getJobIdInt();
            removeJob(jobId);
        }
        if (!isFiltered) {
                // Restore the selection after changing the table.
            restoreRowSelections();
        }
    }
    
    public void deleteJobs(Integer[] jobIds) {
        if (jobIds == null) {
            return;
        }
        
        if (!isFiltered) {
             // Save the selection before changing the table.
            saveRowSelections();
        }
        
        for (Integer jobId: jobIds) {
            removeJob(jobId);
        }
        
        if (!isFiltered) {
                // Restore the selection after changing the table.
            restoreRowSelections();
        }
    }
    
    private void removeJob(Integer jobId) {
        // An unknown id is ignored. A mapped node with no parent makes this throw
        // IllegalArgumentException.
        MutableTreeNode toBeRemovedNode = jobNodeMap.get(jobId);
        if(toBeRemovedNode != null) {
            MutableTreeNode parent = 
                (MutableTreeNode) toBeRemovedNode.getParent();
            if (parent == null) {
                throw new IllegalArgumentException("node does not have a parent.");
            }

            // nodesWereRemoved takes parallel arrays of child indices and children. The index must
            // be read before the removal, because afterwards the parent no longer has the child.
            int[] childIndex = new int[1];
            Object[] removedArray = new Object[1];
            childIndex[0] = parent.getIndex(toBeRemovedNode);
            parent.remove(childIndex[0]);
            removedArray[0] = toBeRemovedNode;
            jobNodeMap.remove(jobId);
            // While filtered the model root is the copied tree, so no removal event is fired for
            // original nodes.
            if(!isFiltered) {
                ((DefaultTreeTableModel)treeTableModel).
                        nodesWereRemoved(parent, childIndex, removedArray);
            }
        }
    }
    
    public boolean isJobTableEmplty() {
        // The table counts as empty once the root job id is no longer in the map.
        return !jobNodeMap.containsKey(rootJobId);
    }
    
    public JobData getJobDataAt(int row) {
        DefaultMutablTreeTableNode dmttNode = 
            (DefaultMutablTreeTableNode) getNodeForRow(row);
        // The row's node must be a DefaultMutablTreeTableNode; the filter's new root carries a
        // null user object.
        return ((JobData)dmttNode.getUserObject());
    }

    public void editingStopped(ChangeEvent e) {
        // Overrides JTable's handler: the editor is removed without the edited value being written
        // back to the model.
        removeEditor();
    }
    
     /**
     * Save the selected rows before update a row, because the update may change
     * the table structor and destroy the current row selections.
     */
    private void saveRowSelections() {
        // Get the selected rows
        selectedRows = getSelectedRows();
        
        // Save the selected row objects.
        if (selectedRows != null && selectedRows.length > 0) {
            // Rows are saved as objects because row indices shift after structure changes.
            selectedRowsHash = getSelectedRowObjectHash();
        } else {
            selectedRowsHash = null;
        }
    }
    
     /**
     * If there is some row selectd before update, recover it.
     */
    private void restoreRowSelections() {
        // Restore the row selections.
        if (selectedRowsHash != null) {
            // The cache is cleared after use so that a later restore cannot reapply an old
            // selection.
            setSelectedRowsFromHash(selectedRowsHash);
            
            // Clear the cached selected row objects.
            selectedRowsHash = null;
        }
    }
    
    /**
     * Notify all listeners that rows in the range
     * <code>[firstRow, lastRow]</code>, inclusive, have been updated.
     * The cells in these rows should each be presumed to have changed.
     * <p>
     * This method will cause <code>JTable</code> to redraw the specified rows.
     */
    public void fireTableRowsUpdated(int firstRow, int lastRow, int updateType) {  
        // Negative rows are ignored.
        if (firstRow < 0 || lastRow < 0) {
            // Negative rows, such as -1 from getRowForNode for a node that is not viewable, are
            // ignored.
            return;
        }
        
        // Save the selection before changing the table.
        saveRowSelections();
        
        // Column -1 is TableModelEvent.ALL_COLUMNS, so every cell in the range is redrawn.
        this.tableChanged(new TableModelEvent(this.getDataModel(), 
            firstRow, lastRow, -1, updateType));
        
        // Restore the selection after changing the table.
        restoreRowSelections();
    }    
}

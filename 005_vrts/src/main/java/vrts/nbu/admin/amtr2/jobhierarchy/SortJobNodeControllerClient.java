/*
 * Sorts a job tree table by the controller's current sorting columns and orders while keeping the
 * user's view intact. sortData saves the selected rows, sorts from the root down, then re-expands
 * the paths that were open and restores the selection. The transport-column flag passed to each
 * node's sort comes from the model only when it is a JobDataTreeTableModel.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.treetable.DefaultTreeTableModel;
import vrts.common.swing.table.treetable.JVTreeTable;
import vrts.common.swing.table.treetable.SortNodeControllerClient;
import vrts.common.swing.table.treetable.SortableNode;
import vrts.common.swing.table.treetable.TreeTableModel;
import vrts.common.swing.table.treetable.TreeTableModelAdapter;

/**
 * Special actions for sort and size job treetable.  Sort controller for 
 * tree table model and overwrite the method of sort data for JobTreeTable. 
 */
public class SortJobNodeControllerClient  extends SortNodeControllerClient
{
    private int[] selectedRows = null;
    /**
     * Holds the selection from saveRowSelections until restoreRowSelections applies it, and is
     * null when no row was selected.
     */
    private HashMap selectedRowsHash = null;

	public SortJobNodeControllerClient(JVTreeTable treeTable){
		super(treeTable);
	}
	
	public void sortData(boolean expandAll) {

        saveRowSelections();

		Object obj = treeTable.getTree().getModel().getRoot();
        boolean showTransportCol = false;
        TreeTableModel model = ((TreeTableModelAdapter)treeTable.getDataModel()).getTreeTableModel();
        if (model instanceof JobDataTreeTableModel) {
            showTransportCol = ((JobDataTreeTableModel)model).isShowTransportCol();
        }
        
		// A root that is not a SortableNode is left unsorted, so only the selection save and
		// restore take effect.
		if (obj instanceof SortableNode) {
			sorDataUnder((SortableNode)obj, getSortingColumns(), getSortingOrders(), showTransportCol, expandAll);
			if (expandAll) {
				TreePath rootpath = new TreePath(treeTable.getTree().getModel().getRoot());
		        // The expanded paths are read before the structure-change notification so they can
		        // be expanded again afterwards.
		        Enumeration<TreePath> expandedTreepath = treeTable.getTree().getExpandedDescendants(rootpath);
		    	((DefaultTreeTableModel)treeTable.getTree().getModel()).nodeStructureChanged(
		    			(TreeNode)treeTable.getTree().getModel().getRoot());
		    	if (expandedTreepath != null) {
		    		while (expandedTreepath.hasMoreElements()) {
		    			treeTable.getTree().expandPath((TreePath)expandedTreepath.nextElement());
		    		}
		    	}
			}
		}

        restoreRowSelections();
	}
	
	/**
	 * With recusive false only the root's direct children are reordered; with true the call
	 * descends through every level of the subtree.
	 */
	void sorDataUnder( 
					  SortableNode root, 
                      ArrayList<Integer> columnsToSort, 
                      ArrayList<Boolean> sortOrders, 
                      boolean colOption, boolean recusive) {
		root.sortNode(columnsToSort, sortOrders, colOption);
		if (recusive) {
			Enumeration<SortableNode> e = root.children();
			while (e.hasMoreElements()) {
				SortableNode child = e.nextElement();
				child.sortNode(columnsToSort, sortOrders, colOption);
				sorDataUnder(child, columnsToSort, sortOrders, colOption, recusive);
			}
		}
	}
	
    private void saveRowSelections() {
        selectedRows = treeTable.getSelectedRows();
        // The hash is taken only when at least one row is selected, so an empty selection makes
        // the restore a no-op.
        if (selectedRows != null && selectedRows.length > 0)
            selectedRowsHash = treeTable.getSelectedRowObjectHash();
        else
            selectedRowsHash = null;
    }

    private void restoreRowSelections() {
        if (selectedRowsHash == null) return;

        treeTable.setSelectedRowsFromHash(selectedRowsHash);
        // Cleared so a later restore cannot reapply an old selection.
        selectedRowsHash = null;
    }

}

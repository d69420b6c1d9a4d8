/*
 * Runs the base filter search with the enclosing NBEFrame's busy animation around it, and shows a
 * filter result by rebuilding the tree model. showFilteredRows marks each matching node and its
 * ancestors that have a row as copy nodes. It then gathers the distinct top-level job nodes above
 * the matches, adds a copyNode of each under a fresh root, and installs that root in the model
 * before expanding the tree.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.TableSearchOptions;
import vrts.common.swing.table.treetable.FilterSearchClient;
import vrts.common.swing.table.treetable.JVTreeTable;
import vrts.nbe.NBEFrame;

public class FilterJobDataSearchClient extends FilterSearchClient {
    public FilterJobDataSearchClient(JVTreeTable table) {
        super(table);
    }
    
    public void search(TableSearchOptions options, boolean isFilter) {
        // The animation is started and stopped only when the table's window is an NBEFrame; in any
        // other window the search runs with no indicator.
        Window window = SwingUtilities.getWindowAncestor(getTable());
        if (window instanceof NBEFrame) {
            ((NBEFrame)window).startAnimation(true);
        }
        super.search(options, isFilter);
        if (window instanceof NBEFrame) {
            ((NBEFrame)window).stopAnimation();
        }
    }
    
    /**
     * Every entry in selectedRows must be a JobDataMutablTreeTableNode, or the cast below throws
     * ClassCastException.
     */
    protected void showFilteredRows(ArrayList<DefaultMutableTreeNode> selectedRows) {                
        // Collect the top level Job node.        
        HashMap<Integer, TreeNode> jobNodeMap = new HashMap<Integer, TreeNode>();
        for (int row = 0; row < selectedRows.size(); row++) {
            // Mark the filtered nodes to copy mode for display, and set the 
            // tree expansion state.
            JobDataMutablTreeTableNode matchNode = 
                 (JobDataMutablTreeTableNode)selectedRows.get(row);
            matchNode.setCopyNode(true);            
            TreeNode[] pathNode = matchNode.getPath();
            
            // put the top level job node to the map.
            if ((pathNode != null) &&
                (pathNode.length > 1) &&                                
                (!jobNodeMap.containsKey(new Integer(pathNode[1].hashCode())))) {
                jobNodeMap.put(new Integer(pathNode[1].hashCode()), pathNode[1]);                
            }
                        
            // make the parent tree path.
            TreePath parentpath =  new TreePath(pathNode);        
            boolean toDone = false;
            // Climbs one parent path at a time, marking each ancestor that has a row; the loop
            // ends above the root or at the first ancestor with no row, where getRowForPath
            // returns -1.
            while (!toDone) {
                parentpath = parentpath.getParentPath();
                if (parentpath != null) {
                    int row1 = getTable().getTree().getRowForPath(parentpath);                      
                    if (row1 >= 0) {
                        JobDataMutablTreeTableNode parentNode = 
                            (JobDataMutablTreeTableNode)getTable().getNodeForRow(row1);
                        parentNode.setCopyNode(true);
                        
                    } else {
                        toDone = true;
                    }                                    
                } else {
                    toDone = true;
                }
            }
        }
        
        // create a root node to overwrite the root node in the tree model.
        JobDataMutablTreeTableNode newRootNode = 
            new JobDataMutablTreeTableNode(null, true);
        
        // With no matches the new root gets no children, so the table shows an empty tree.
        if (!jobNodeMap.isEmpty()) {
            for (Map.Entry<Integer, TreeNode> entry : jobNodeMap.entrySet()) {
                JobDataMutablTreeTableNode topNode =
                    (JobDataMutablTreeTableNode)entry.getValue();
                JobDataMutablTreeTableNode copyNode = topNode.copyNode();
                newRootNode.add(copyNode);                
            }
        }
                
        // This replaces the model's root; the hierarchy table's clearFilter puts its saved root
        // back.
        getTable().getTreeTableModel().setRoot(newRootNode);
        
        // expand all new nodes.
        expandTree();
    }

    /**
     * Hands back the base class value unchanged.
     */
    public TableSearchOptions getNotNullSearchOptions() {
        return super.getNotNullSearchOptions();
    }
}

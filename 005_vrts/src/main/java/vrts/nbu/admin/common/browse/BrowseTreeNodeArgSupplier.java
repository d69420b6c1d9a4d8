package vrts.nbu.admin.common.browse;

import vrts.common.utilities.SwingTree;
import vrts.nbu.client.JBP.BaseTable;

/**
 * Supplies the objects that browse tree nodes need.
 */
public interface BrowseTreeNodeArgSupplier {
    /**
     * BrowseTree implements this by returning its own fields, and itself for getTreePanel.
     */
    public BrowseConfig getBrowseConfig ();

    public SwingTree getTree ();

    public BaseTable getTable ();

    public BrowseTree getTreePanel ();
    
    public BrowsePanel getPanel ();

}

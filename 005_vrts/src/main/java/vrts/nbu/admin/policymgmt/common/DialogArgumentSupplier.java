package vrts.nbu.admin.policymgmt.common;

import vrts.common.utilities.SwingTree;

/**
 * This interface enables a model class to get the necessary classes support Open, Delete, View, etc.
 *
 */
public interface DialogArgumentSupplier {

    /**
     * Each getter gives a model class one of the UI pieces its actions work on.
     */
    public SwingTree getTree();

    public RowsHeaderSelectableTable getTable();

    public SelectableTreePanel getTreePanel();

    public TreeTableSelectableBaseDialog getParentDialog();

}

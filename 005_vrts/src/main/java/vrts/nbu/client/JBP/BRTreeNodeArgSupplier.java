package vrts.nbu.client.JBP;

import vrts.common.utilities.SwingTree;

/**
 * What the nodes of a backup or restore selection tree need from the tree
 * that holds them: the client's configuration, the tree and its panel, the
 * table that lists a node's contents, the main panel (for the wait cursor
 * and actions), and whether the client is a PC with which fixed drives.
 */
public interface BRTreeNodeArgSupplier
{
    public JBPConfig getJBPConfig();

    public SwingTree getTree();

    public BaseTree getTreePanel();

    public BaseTable getTable();

    public BaseJBPPanel getPanel();

    public boolean isPC();

    public String[] getFixedDrives();
}

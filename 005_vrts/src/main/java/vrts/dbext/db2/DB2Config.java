package vrts.dbext.db2;

import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BackupTableModel;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * Settings of the DB2 part of the backup, archive and restore client: the
 * table model that lists the contents of a DB2 node (the node's children are
 * listed like the directories of the file system).
 */
public final class DB2Config
{
    private static BackupTableModel tableModel = null;

    private DB2Config()
    {
    }

    /** The model of the table that shows the contents of the given DB2Node. */
    public static synchronized BaseTableModel getTableModelForNode(BRTreeNode node)
    {
        if (tableModel == null)
        {
            tableModel = new BackupTableModel();
        }
        return tableModel;
    }
}

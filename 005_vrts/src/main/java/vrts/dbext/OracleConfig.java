package vrts.dbext;

import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BackupTableModel;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * Settings of the Oracle part of the backup, archive and restore client: the
 * table model that lists the contents of an Oracle node (the node's children are
 * listed like the directories of the file system).
 */
public final class OracleConfig
{
    private static BackupTableModel tableModel = null;

    private OracleConfig()
    {
    }

    /** The model of the table that shows the contents of the given BROracleNode. */
    public static synchronized BaseTableModel getTableModelForNode(BRTreeNode node)
    {
        if (tableModel == null)
        {
            tableModel = new BackupTableModel();
        }
        return tableModel;
    }
}

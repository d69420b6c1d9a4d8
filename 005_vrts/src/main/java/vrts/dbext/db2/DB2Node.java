package vrts.dbext.db2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.BackupDirectoryObject;
import vrts.shared.server.ServerRequestPacket;

/**
 * A node of the DB2 part of the backup or restore selection tree (an instance of the client, or a database or object in it). The node's children are read from the
 * client through the database agent, by the node's path in the tree: each
 * line of the answer is one child, named by its first word. The nodes can
 * be browsed but not selected: database backups and restores are run from
 * templates.
 */
public class DB2Node extends BRTreeNode
{
    public DB2Node(String name, int nodeType, BRTreeNodeArgSupplier supplier)
    {
        super(name, nodeType, supplier);
        // browse only: the database backups and restores are run from templates
        setSelectable(false);
    }

    protected ServerRequestPacket loadData(String serverPath, Object extra)
    {
        UIArgumentSupplier args = argSupplier.getJBPConfig().getUIArgumentSupplier();
        DB2Delegate delegate = new DB2Delegate(args.getSubject(), args.getServerName());
        return delegate.fetchInstancesSRP(getPath());
    }

    protected int createNodeSTOArray(Object[] data)
    {
        if (data != null)
        {
            String path = getPath();
            List<BackupDirectoryObject> children = new ArrayList<BackupDirectoryObject>(data.length);
            for (Object line : data)
            {
                StringTokenizer words = new StringTokenizer(String.valueOf(line));
                if (words.hasMoreTokens())
                {
                    children.add(new BackupDirectoryObject(path, words.nextToken()));
                }
            }
            Collections.sort(children);
            stoArray = children.toArray(new SelectableTableObject[children.size()]);
        }
        return stoArray == null ? 0 : stoArray.length;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        return new DB2Node(sto.getDisplayName(), -1, argSupplier);
    }
}

package vrts.dbext.db2;

import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

/**
 * The "DB2" root of the backup or restore selection tree. Its path is the root
 * ("/"), so its children are the top level the agent lists.
 */
public class DB2RootNode extends DB2Node
{
    public DB2RootNode(String name, int nodeType, BRTreeNodeArgSupplier supplier)
    {
        super(name, nodeType, supplier);
    }

    public String getPath()
    {
        return "/";
    }
}

package vrts.dbext;

import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

/**
 * The "Oracle" root of the backup or restore selection tree. Its path is the root
 * ("/"), so its children are the top level the agent lists.
 */
public class BROracleRootNode extends BROracleNode
{
    public BROracleRootNode(String name, int nodeType, BRTreeNodeArgSupplier supplier)
    {
        super(name, nodeType, supplier);
    }

    public String getPath()
    {
        return "/";
    }
}

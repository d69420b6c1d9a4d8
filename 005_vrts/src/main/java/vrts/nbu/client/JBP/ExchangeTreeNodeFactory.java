package vrts.nbu.client.JBP;

/*
 * This class initializes the Tree Nodes which create the Restore Tree in the
 * Exchange Restore method.
 */
public class ExchangeTreeNodeFactory implements ClientConstants {

    /*
     * Initialize the correct Tree Node type given the input parameters. This is
     * following the factory pattern.
     */
    public static RestoreTreeNode getRestoreTreeNode(String displayName,
            String path, RestoreTreeNodeArgSupplier argSupplier) {
        RestoreTreeNode treeNode = null;

        // Returns null when no name or path matches, so callers must handle a null node. The name
        // test runs first, so the container itself never becomes an ExchangeDAGNode.
        if (displayName.equals("Microsoft Exchange Database Availability Groups")) {
            treeNode = new ExchangeDatabaseAvailabilityGroupNode(displayName,
                    argSupplier);
        } else if (path
                .equals("/Microsoft Exchange Database Availability Groups/")) {
            treeNode = new ExchangeDAGNode(displayName, argSupplier);
        } else if (displayName.equals("Microsoft Information Store")) {
            treeNode = new RestoreExch2000ServerNode(displayName, argSupplier);
        }

        return treeNode;
    }
}

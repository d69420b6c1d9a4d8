/*
 * Tree node for an Oracle instance: it adds an integer instance id to the group node it extends
 * and draws itself with the Oracle instance icon.
 */
package vrts.nbu.admin.policymgmt.common;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.shared.server.ServerRequestPacket;

public class OracleInstancesSelectableTreeNode extends GroupSelectableTreeNode {
    
    private int instanceId;

    /**
     * The two constructors differ only in passing either extra info text or a node type to the
     * base node.
     */
    public OracleInstancesSelectableTreeNode(String nodeName, String extraInfo, 
            int insId, DialogArgumentSupplier arSup) {
        super(nodeName, extraInfo, arSup);
        instanceId = insId;
    }

    public OracleInstancesSelectableTreeNode(String nodeName, int insId,
            int nodeType, DialogArgumentSupplier arSup) {
        super(nodeName, nodeType, arSup);
        instanceId = insId;
    }
    
    protected ServerRequestPacket loadData(Object object) {
        ServerRequestPacket srp = null;

        return srp;
    }

    public int getInstanceId() {
        return instanceId;
    }
    
    /**
     * Creates a new ImageIcon from the icon URL on every call rather than caching it.
     */
    @Override
    public ImageIcon getImage() {
        return new ImageIcon(LocalizedConstants.URL_Oracle_Instance);
    }
}

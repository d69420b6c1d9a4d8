/*
 * Top registry node holding all HKEY_ hives of a PC client; it is never selectable and its node
 * name and type depend on the oldRoot flag given at construction. loadData keeps only the server
 * entries whose second path token starts with HKEY_, and every child becomes a
 * RestoreRegistryKeyNode.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.shared.server.ServerRequestPacket;

public class RestorePCRegistryRootNode extends RestoreTreeNode {

    protected static ImageIcon image=null;
    /**
     * Set only by the constructor; when false the node reports name "/" plus its text and type 4,
     * when true an empty name and type 5.
     */
    private boolean oldRoot = false;

    static {
	try {
	    image=new ImageIcon (URL_TR_DIR_REGISTRY);
	} catch (Exception ex) {
	}
    }

    public RestorePCRegistryRootNode (String nodeName,
				      int nodeType,
				      RestoreTreeNodeArgSupplier argSupplier,
				      boolean tf) {
	super(nodeName, nodeType, argSupplier);
	this.setSelectable(false);
	oldRoot = tf;
    }

    /**
     * Returns false regardless of setSelectable, so the node is never selectable.
     */
    public boolean getSelectable() {
	return false;
    }

    public boolean getIsARegistryKey() {
	return true;
    }

    public ImageIcon getImage() {
	return image;
    }

    /**
     * E.g. with text "Registry" and oldRoot false this gives "/Registry"; with oldRoot true it
     * gives "".
     */
    public String getNodeName() {
	String retVal = "";
	if (!oldRoot)
	    retVal = "/"+this.getText();
	return retVal;
    }
    public int getNodeType() {
	int nt = 5;
	if (!oldRoot)
	    nt=4;

	return nt;
    }
    public String getPath() { return "/"; }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String nodeName) {

	RestoreTreeNode node=null;

	node = new RestoreRegistryKeyNode (nodeName, argSupplier);
	return node;
    }

    /**
     * E.g. "/a/HKEY_LOCAL_MACHINE" is kept and "/a/C" dropped; an entry with no second token is
     * tested as "/" and dropped.
     */
    protected ServerRequestPacket loadData(String serverName, Object object) {

	super.loadData(serverName, object);
	ServerRequestPacket returnSRP;

	if (filesSRP != null) {
	    try {
                    returnSRP = null;
		    Vector registryVector = new Vector();
		    for (int i = 0; i < filesSRP.dataFromServer.length; i++) {
			StringTokenizer st = new StringTokenizer (filesSRP.dataFromServer[i], "/");
			st.nextToken();
			String data;
			try {
			    data = st.nextToken();
			} catch (Exception nse) {
			    data = "/";
			}
			if (data.startsWith("HKEY_"))
			    registryVector.addElement (filesSRP.dataFromServer[i]);
		    }

		    String registryArray[] = new String[registryVector.size()];
		    registryVector.copyInto (registryArray);

                    ServerRequestPacket tempSRP = new ServerRequestPacket();
		    tempSRP.dataFromServer = registryArray;
		    returnSRP = tempSRP;

	    } catch (Exception e) {

		    returnSRP = null;

	    }
	    return returnSRP;
	}
	return null;
    }

} // end RestorePCRegistryRootNode

/*
 * Tree node grouping network (UNC-style) paths of a PC client; it is never selectable and presents
 * itself as name "/", type 2 and path "/". Its loadData keeps only the server entries that
 * RestorePCClientRootNode's loadData drops for starting with two backslashes.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.shared.server.ServerRequestPacket;

public class RestorePCNetworkRootNode extends RestoreTreeNode {

    private static ImageIcon image =null;

    static {
	try {
	    image=new ImageIcon (URL_TR_DIR_NETWORK);
	} catch (Exception ex) {
	}
    }

    public RestorePCNetworkRootNode (String nodeName,
				     int nodeType,
				     RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
	this.argSupplier=argSupplier;
	// getSelectable is also overridden to return false, so the node stays unselectable even if
	// setSelectable(true) is called later.
	this.setSelectable(false);
    }

    public boolean getSelectable() {
	return false;
    }

    public boolean getIsARegistryKey() {
	return false;
    }

    public ImageIcon getImage() {
	return image;
    }

    /**
     * Name, type and path are constants, independent of the name given to the constructor.
     */
    public String getNodeName() { return "/"; }
    public int getNodeType() { return 2; }
    public String getPath() { return "/"; }

    /**
     * Keeps entries whose second "/"-separated token starts with two backslashes; e.g.
     * "/a/\\host\share" is kept, "/a/C" dropped, and an entry with one token is tested as "/" and
     * dropped.
     */
    protected ServerRequestPacket loadData(String serverName, Object object) {

	super.loadData(serverName, object);
	ServerRequestPacket returnSRP;

	if (filesSRP != null) {
	    try {

                    returnSRP = null;
		    Vector networkVector = new Vector();
		    for (int i = 0; i < filesSRP.dataFromServer.length; i++) {
			StringTokenizer st = new StringTokenizer (filesSRP.dataFromServer[i], "/");
			st.nextToken();
			String data;
			try {
			    data = st.nextToken();
			} catch (Exception nse) {
			    data = "/";
			}

			if (data.startsWith("\\\\"))
			    networkVector.addElement (filesSRP.dataFromServer[i]);
		    }

		    String networkArray[] = new String[networkVector.size()];
		    networkVector.copyInto (networkArray);

                    ServerRequestPacket tempSRP = new ServerRequestPacket();
		    tempSRP.dataFromServer = networkArray;
		    returnSRP = tempSRP;
	    } catch (Exception e) {
		    returnSRP = null;
	    }
	    return returnSRP;
	}
	return null;
    }

} // end RestorePCNetworkRootNode

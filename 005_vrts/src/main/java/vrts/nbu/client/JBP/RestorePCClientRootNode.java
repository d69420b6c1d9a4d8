/*
 * Root node of the restore tree for one PC-style client: it reports the path "/" and decides, from
 * the client type in JBPConfig and each child's name, which node class builds each child (Lotus,
 * Exchange, SharePoint, registry, network, system state, shadow copy or plain drive). loadData
 * first lets the base class fill filesSRP, then hands back only the entries that belong under
 * ordinary drives, leaving registry and network entries to RestorePCRegistryRootNode and
 * RestorePCNetworkRootNode. getSelectedObjects either emits a single restore object for the whole
 * client or walks the version chain of the first table entry.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.shared.server.ServerRequestPacket;

public class RestorePCClientRootNode extends RestoreTreeNode {

/**
 * Drive type given to RestorePCRootNode for ordinary children; that constructor maps 3 to the
 * fixed-drive icon.
 */
private static final int FIXED_DRIVE= 3;

    /**
     * Shared by all instances; stays null if the icon cannot be built, because the static block
     * swallows the exception.
     */
    protected static ImageIcon image=null;

    static {
	try {
	    image=new ImageIcon (URL_TR_DIR_COMPUTER);
	} catch (Exception ex) {
	}
    }

    public RestorePCClientRootNode (
	String nodeName,
	int    nodeType,
	boolean selectable,
	RestoreTreeNodeArgSupplier argSupplier) {

	super (nodeName, nodeType, argSupplier);

	this.setSelectable(selectable);
    }

    /**
     * The client root always stands for the top of the path, so children build their paths below
     * "/".
     */
    public String getPath() {
	return "/";
    }

    public ImageIcon getImage() {
	return image;
    }

    /**
     * Only the display name matters for choosing the child class.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    /**
     * The client type is checked in a fixed order (25, 16, 8, then all others); within each branch
     * a name that matches no known name falls back to a RestorePCRootNode with FIXED_DRIVE, except
     * type 25, which ignores the name.
     */
    protected SelectableTreeNode createChildNode(String nodeName) {

        RestoreTreeNode node = null;
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        int clientType = jbpConfig.getTypeOfClient();

	boolean isPC = clientType == 13 ||
                       clientType == 16 ||
                       clientType == 10 ||
                       clientType == 14 ||
                       (clientType == 25 &&
                        jbpConfig.getPC());

        // For type 25 every child, whatever its name, becomes a RestoreLotusRootNode.
        if (clientType == 25) {
	    /*
	         a special nodeType that will contain the Lotus tree data.
	    */
            node = new RestoreLotusRootNode(nodeName, -1, argSupplier);

        } else if (clientType == 16) {
                // Names are compared exactly and case-sensitively, so a server name differing only
                // in case falls through to the drive node.
                if (nodeName.equals("Microsoft Exchange Server")) {
                        node = new RestoreExchangeServerNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft Information Store")) {
                        node = new RestoreExch2000ServerNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft Exchange Mailboxes")) {
                        node = new RestoreExchangeMailboxNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft Exchange Public Folders")) {
                        node = new RestoreExchangePublicFolderNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft Key Management Service")) {
                        node = new RestoreExchangeKMSNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft Site Replication Service")) {
                        node = new RestoreExchangeSRSNode(nodeName, argSupplier);
                }
                else {
                        node = new RestorePCRootNode(nodeName, FIXED_DRIVE, -1, argSupplier);
                }

        } else if (clientType == 8) {
                if (nodeName.equals("Microsoft SharePoint Portal Server")) {
                        node = new RestoreSharePointServerNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft SharePoint Portal Workspaces")) {
                        node = new RestoreSharePointWorkspacesNode(nodeName, argSupplier);
                }
                else if (nodeName.equals("Microsoft SharePoint Resources")) {
                        // The resources child cannot be selected itself, and setV2Type(true) here
                        // is applied to this root node, not to the new child.
                        node = new RestoreSharePointResourcesNode(nodeName, argSupplier);
                        node.setSelectable(false);
                        setV2Type(true);
                }
                else {
                        node = new RestorePCRootNode(nodeName, FIXED_DRIVE, -1, argSupplier);
                }
        } 
	
	else {

	    // Every child whose name starts with HKEY_ is shown as one node named "Registry"; passing
	    // false gives it node name "/Registry" and node type 4 in RestorePCRegistryRootNode.
	    if (nodeName.startsWith("HKEY_")) {

		node = new RestorePCRegistryRootNode ("Registry", -1, argSupplier, false);

		// stoArray may still be null here; when present, its HKEY_ entries are renamed so the
		// table rows match the single Registry node.
		if (stoArray != null) {

		    for (int i = 0; i < stoArray.length; i++)  {
			if (stoArray[i].getDisplayName().startsWith("HKEY_"))
			    stoArray[i].setDisplayName("Registry");
		    }
		}

	    } else if (nodeName.equals("Network")) {

		node = new RestorePCNetworkRootNode (nodeName, -1, argSupplier);

	    } else if (nodeName.equals("System_State")) {

		node = new RestorePCSystemStateRootNode (nodeName, -1, argSupplier);

	    } else if (nodeName.equals("Shadow Copy Components")) {

		node = new RestorePCShadowCopyNode (nodeName, -1, argSupplier);

	    } else {
		node = new RestorePCRootNode (nodeName, FIXED_DRIVE, -1, argSupplier);
	    }
	}
	return node;
    }

    /**
     * Keeps an entry when the second "/"-separated token starts with neither HKEY_ nor two
     * backslashes; e.g. "/a/HKEY_USERS" is dropped, "/a/b" kept, and "/a", which has no second
     * token, is tested as "/" and kept.
     */
    protected ServerRequestPacket loadData(String serverName, Object object) {

	super.loadData(serverName, object);
	ServerRequestPacket returnSRP;

	// When the base load produced nothing, null is returned and no filtering takes place.
	if (filesSRP != null) {
	    try {

                    returnSRP = null;
		    Vector regularVector = new Vector();
		    for (int i = 0; i < filesSRP.dataFromServer.length; i++) {
			// StringTokenizer skips empty tokens, so a leading "/" does not create an empty first
			// token.
			StringTokenizer st = new StringTokenizer (filesSRP.dataFromServer[i], "/");
			st.nextToken();
			String data;
			try {
			    data = st.nextToken();
			} catch (Exception nse) {
			    data = "/";
			}

			if (!data.startsWith("HKEY_")  &&  !data.startsWith("\\\\"))
			    regularVector.addElement (filesSRP.dataFromServer[i]);
		    }

		    String regularArray[] = new String[regularVector.size()];
		    regularVector.copyInto (regularArray);

                    // Only dataFromServer is carried over; no other field of filesSRP is copied
                    // into the returned packet.
                    ServerRequestPacket tempSRP = new ServerRequestPacket();
		    tempSRP.dataFromServer = regularArray;
		    returnSRP = tempSRP;

	    } catch (Exception e) {
		    returnSRP = null;
	    }
	    return returnSRP;
	}
	return null;

    }

    /**
     * Requires stoArray to be non-null with at least one element, since element 0 is read before
     * any check.
     */
    public void getSelectedObjects (Vector vector) {

	DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];

	if (ddo == null)
	    return;

	// With selectionState 2 the whole client is added as one directory object instead of listing
	// individual versions.
	if (selectionState == 2) {

	    RestoreInfoObject myRIO = (RestoreInfoObject) ddo;
	    RestoreDirectoryObject nodeRIO = RestoreDirectoryObject.makeRestoreObject (myRIO);

	    // File number, block number, in-image flag and file name are zeroed or emptied so the
	    // object names the directory itself, not a file in an image.
	    nodeRIO.m_fileNumField = "0";
	    nodeRIO.m_blkNumField = "0";
	    nodeRIO.m_inImageField = "0";
	    nodeRIO.m_fileName = "";

	    // We have to change the field in case the user wanted a rollback restore

	    if (((RestorePanel)argSupplier.getPanel()).isRollback())
		    nodeRIO.m_pathLength = "1";

	    RestorePanel rPanel = (RestorePanel)argSupplier.getPanel();
	    // The panel's time values are divided by 1000 with truncation, so 1,234,567 becomes 1,234.
	    nodeRIO.m_startDate = rPanel.getStartDate().getTime() / 1000;
	    nodeRIO.m_endDate = rPanel.getEndDate().getTime() / 1000;


	    vector.addElement (nodeRIO);

	    return;

	}

	// Otherwise each version is visited from getFirst() through the m_olderVersion links until
	// null, delegating each to the two-argument overload.
	ddo = (DirectoryDateObject) ddo.getFirst();

	while (ddo != null) {
	    getSelectedObjects (vector, ddo);
	    ddo = (DirectoryDateObject) ddo.m_olderVersion;
	}
    }

} // end RestorePCClientRootNode

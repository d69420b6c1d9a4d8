/*
 * Backs a lazily loaded, tri-state checkbox tree for browsing a client's files, with each node
 * standing for a client root, a Windows drive or a folder. Loading a node runs a SwingWorker: its
 * construct step fetches FileDetail entries for the node's query path from the host delegate, and
 * its finished step turns them into sorted table objects (stoArray) and child nodes, then fills
 * the table. Selection states 0, 1 and 2 travel down through setNodeSelection and
 * propagateSelectionsDownward, and back up through updateNode, which rebuilds a parent's state
 * from its children. getSelectedObjects then reads those states back as path strings. All nodes
 * share the static fileSeparator and m_selectedFromTree fields, so folder paths depend on a client
 * root's getPath having run first.
 */
package vrts.nbu.admin.common.browse;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.client.JBP.ClientConstants;
import vrts.nbu.client.JBP.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Each node keeps two views of the data: stoArray holds the table objects for its own children,
 * and sto is the entry that stands for this node in its parent's stoArray. nodeType picks between
 * the client-root branches and the folder branches in getPath and getImage.
 */
class BrowseTreeNode extends SelectableTreeNode implements LocalizedConstants, ClientConstants {

    /**
     * Computed once in the constructor from nodeName, using the shared collator for the default
     * locale.
     */
    protected CollationKey key;
    private static final Collator m_collator = Collator.getInstance();
    /**
     * FOLDER is the only negative type; getClient climbs past negative and WINDOWS_DRIVE nodes to
     * reach the client node above them.
     */
    private static final int FOLDER = -1;
    public static final int CLIENT = 0;
    public static final int WINDOWS_CLIENT = 1;
    private static final int WINDOWS_DRIVE = 2;
    protected int nodeType = FOLDER;
    protected final String nodeName;
    /**
     * Set by loadInTable. updateNode and propagateSelectionsDownward refresh table images only
     * when this flag and m_selectedFromTree are both true.
     */
    protected boolean inTable = false;
    protected final BrowseTreeNodeArgSupplier argSupplier;
    /**
     * Becomes true after a load or update that leaves a non-null stoArray. Until then, updateNode
     * lowers a computed full selection to partial.
     */
    protected boolean loaded = false;
    /**
     * Children sorted by createNodeSTOArray; null until the first successful load.
     * getCumulativeState and getSelectedObjects read its length without a null check.
     */
    protected SelectableTableObject[] stoArray = null;
    /**
     * Set by the parent in loadChildren or doUpdateNBSL; the constructor leaves it null. getImage
     * on a folder and updateNode on a non-root node both need it set.
     */
    protected SelectableTableObject sto = null;
    /**
     * When true, the load worker's finished step builds the children but does not load them into
     * the table.
     */
    protected boolean m_expansionLoad = false;
    /**
     * Reset to false before each load. When finished sees it true, it builds no children and
     * restores the previous tree selection.
     */
    private boolean loadInterrupted = false;
    /**
     * True from the start of loadNodeNBSL until finished or the post-processing walk clears it.
     */
    private boolean beingLoaded = false;
    /**
     * Set by getFileDetailsForNode when a Windows client is queried at its root. The children
     * built from that result become WINDOWS_DRIVE nodes, and BrowseDirectoryObject receives the
     * flag.
     */
    private boolean driveNode = false;
    /**
     * Static and shared by all nodes; true only while selectNodeFromTree runs.
     */
    protected static boolean m_selectedFromTree = false;
    /**
     * Static. It is written only by getPath on a client root: "/" for CLIENT and "\\" for
     * WINDOWS_CLIENT. Every later folder path and the post-processing split use whichever value
     * was written last.
     */
    private static String fileSeparator;
    protected static final ImageIcon clientImage = new ImageIcon(URL_TR_DIR_COMPUTER);
    protected static final ImageIcon winClientImage = new ImageIcon(URL_TR_DIR_WIN_COMPUTER);
    /**
     * Fetched lazily from the server portal by loadDataNBSL or findDagAccessPoint, then reused.
     */
    private HostDelegate hostDelegate;
    /**
     * Cache for getClient; an empty string means the name has not been computed yet.
     */
    private String clientName = "";

    /**
     * Client roots pass CLIENT or WINDOWS_CLIENT, and createChildNode passes FOLDER. The collation
     * key is fixed here because nodeName is final.
     */
    public BrowseTreeNode(final String nodeName, final int clientType, BrowseTreeNodeArgSupplier argSupplier) {
        super(nodeName);
        this.nodeName = nodeName;
        nodeType = clientType;
        this.argSupplier = argSupplier;
        key = m_collator.getCollationKey(nodeName);
    }

    /**
     * @return Returns the node name.
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * @return Returns the node type.
     */
    public int getNodeType() {
        return nodeType;
    }

    /**
     * @return the collation key for this node
     */
    public CollationKey getKey() {
        return key;
    }

    /**
     * Method to set this node visibility status in the table.
     * 
     * @param isInTable
     *            represents the status of this node in table.
     */
    public void setInTable(boolean isInTable) {
        inTable = isInTable;
    }

    /**
     * Method to get this node visibility status in the table.
     * 
     * @return true if this node is displayed in the table, else false.
     */
    public boolean getInTable() {
        return inTable;
    }

    /**
     * @return Returns the file separator
     */
    protected String getFileSeparator() {
        return fileSeparator;
    }

    /**
     * Method to create the path of this node.
     * 
     * @return This node's path.
     */
    public String getPath() {
        // Client roots end the recursion. A Unix root's path is "/", and a Windows root's path is
        // "" so that its drive letters start the path.
        if (getNodeType() == CLIENT) {
            fileSeparator = "/";
            return (fileSeparator);
        } else if (getNodeType() == WINDOWS_CLIENT) {
            fileSeparator = "\\";
            return "";
        }

        // The path is built recursively: parent path, then separator, then this node's text, then
        // separator. Example on Unix: root "/", then "usr" gives "/usr/", then "bin" gives
        // "/usr/bin/". On Windows: root "", then "C:" gives "C:\\", then "Users" gives
        // "C:\\Users\\".
        StringBuilder buffer = new StringBuilder();
        BrowseTreeNode parentNode = (BrowseTreeNode) getParent();
        if (parentNode != null) {
            buffer.append(parentNode.getPath());
        }
        String s = buffer.toString();
        // Adds a separator only when the parent path lacks one and is not empty. This keeps "/"
        // from becoming "//" and keeps a Windows drive from getting a leading "\\".
        if (!s.endsWith(fileSeparator) && buffer.length() > 0) {
            buffer.append(fileSeparator);
        }

        buffer.append(getText());

        s = buffer.toString();
        // The trailing separator lets getSelectedObjects and the post-processing walk append child
        // names directly.
        if (!s.endsWith(fileSeparator) && buffer.length() > 0) {
            buffer.append(fileSeparator);
        }

        return (buffer.toString());
    }

    /**
     * For class types 16 and 8, wraps the file path in a "ubs:" prefix naming the client; any
     * other type uses getPath unchanged. Example for type 16 with client "h" and path
     * "C:\\Users\\": colons are dropped and backslashes become slashes, giving
     * "ubs:ex::client=h::/C/Users" once the trailing "/" is cut. Type 8 keeps colons. An empty
     * file path leaves the prefix ending in "/".
     */
    private String getQueryPath() {
        String tmp = getPath();
        String path;
        if (argSupplier.getBrowseConfig().getClassType() == 16) {
            path = "ubs:ex::client=" + getClient() + "::/";
            if (tmp.length() > 0) {
                tmp = tmp.replace(":", "");
                tmp = tmp.replace("\\", "/");
                path = path + tmp;
                if (path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
            }
        } else if (argSupplier.getBrowseConfig().getClassType() == 8) {
            path = "ubs:sp::client=" + getClient() + "::/";
            if (tmp.length() > 0) {
                tmp = tmp.replace("\\", "/");
                path = path + tmp;
                if (path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
            }
        } else {
            path = tmp;
        }
        return (path);
    }

    /**
     * Resolved once per node, then cached. The walk assumes a CLIENT or WINDOWS_CLIENT ancestor,
     * because it follows getParent until it finds one.
     */
    private String getClient() {
        if (!clientName.isEmpty()) {
            return clientName;
        }

        BrowseTreeNode parentNode = this;
        while ((parentNode.getNodeType() < 0) || (parentNode.getNodeType() == WINDOWS_DRIVE)) {
            parentNode = (BrowseTreeNode) parentNode.getParent();
        }
        clientName = parentNode.getNodeName();
        // For class type 16 the name is replaced by the findDagAccessPoint result. A blank result,
        // including one left blank after a PortalException, keeps the node name.
        if (argSupplier.getBrowseConfig().getClassType() == 16) {
            String node;
            node = findDagAccessPoint(parentNode.getNodeName());
            if(!node.trim().equals("")) {
                clientName = node;
            }
        }

        return clientName;
    }

    /**
     * Method to set flag indicating this is the first load due to expanding the node.
     * 
     * @param value
     *            If true, then this load is due to a node having been expanded.
     * 
     */
    void setExpansionLoad(boolean value) {
        m_expansionLoad = value;
    }

    /**
     * Method to load this node's children.
     */
    void loadNode() {
        loadNodeNBSL(false);
    }

    /**
     * Continues a walk toward the configured current directory, one level per call, through
     * asynchronous child loads. Example: directory "/usr/bin/ls" at node "/usr/" leaves "bin/ls"
     * and the child "bin". If "bin" is a directory child, it loads with post-processing on; at
     * "/usr/bin/" the rest, "ls", matches no folder, so the matching table row is selected.
     */
    private void performPostProcessing() {
        
        SelectableTableObject[] stoArray1 = null;
        boolean found = false;
        String dirPath = argSupplier.getBrowseConfig().getCurrentDirectory().trim();
        // The walk runs only when a current directory is configured and exactly one client is
        // being browsed.
        if (dirPath.isEmpty()
                || argSupplier.getBrowseConfig().getClientList() == null
                || (argSupplier.getBrowseConfig().getClientList() != null 
                        && argSupplier.getBrowseConfig().getClientList().length != 1)
           ) {
            return;
        }
        // Removes the first literal occurrence of this node's path. Pattern.quote keeps separators
        // and dots from acting as regex symbols.
        String childPath = dirPath.replaceFirst(Pattern.quote(getPath()), "");
        String child = "";
        int endIdx = childPath.indexOf(fileSeparator);
        if (endIdx >= 0 || !childPath.isEmpty()) {
            if (endIdx >= 0) {
                child = childPath.substring(0, endIdx);
            } else {
                child = childPath;
            }
            if (!child.isEmpty()) {
                // Only a child whose table object is a BrowseDirectoryObject carries the walk on.
                // Its own loadNodeNBSL(true) resumes this method one level deeper.
                for (Enumeration<BrowseTreeNode> e = getChildren(); e.hasMoreElements();) {
                    BrowseTreeNode childNode = e.nextElement();
                    if (childNode.getText().equals(child)) {
                        if (childNode.sto instanceof BrowseDirectoryObject) {
                            childNode.loadNodeNBSL(true);
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        // No folder matched, so the rest is treated as a single entry of this node. The match is
        // on the whole remainder, so a remainder that still holds a separator matches nothing
        // here.
        if (!found) {
            if (!childPath.isEmpty()) {
                argSupplier.getTree().expandNode(this);
                stoArray1 = getNodeSTOArray();
                if (null != stoArray1) {
                    for (int i = 0; i < stoArray1.length; i++) {
                        if (stoArray1[i].getDisplayName().equals(childPath)) {
                            // Uses the entry's index in stoArray as the table's data-model row, so
                            // both must be in the same order.
                            argSupplier.getTable().table_.setSelectedDataModelRows(new int[] { i });
                            if (argSupplier.getBrowseConfig().isMultipleSelectionAllowed()) {
                                argSupplier.getTable().setMarked(1 << 1);
                            }
                            found = true;
                            argSupplier.getPanel().setWaitCursor(false);
                            argSupplier.getPanel().enableActions(true);
                            setBeingLoaded(false);
                            break;
                        }
                    }
                }
            }
            // Fallback when nothing matched: this node is selected in the tree, and the cursor and
            // actions are restored.
            if (!found) {
                argSupplier.getTree().selectNode(this);
                argSupplier.getPanel().setWaitCursor(false);
                argSupplier.getPanel().enableActions(true);
                setBeingLoaded(false);
            }
        }
    }
    
    /**
     * Called from a worker's construct step. It sets the wait cursor and disables actions before
     * querying, and the finished step re-enables them. It returns null when the client is not
     * pingable or the query failed, so finished builds nothing.
     */
    private static FileDetail[] getFileDetailsForNode(BrowseTreeNode node, BrowseTreeNodeArgSupplier argSupplier) {
        FileDetail[] fileDetails = null;
        argSupplier.getPanel().setWaitCursor(true);
        argSupplier.getPanel().enableActions(false);
        String path;
        String client = node.getClient();
        if(isClientPingable(client, argSupplier)){
            boolean isWindows = argSupplier.getBrowseConfig().isWindows(client);
            // Switching to WINDOWS_CLIENT before getQueryPath makes getPath return "" and set the
            // separator to "\\".
            if (isWindows && node.getNodeType() == CLIENT) {
                node.setNodeType(WINDOWS_CLIENT);
            }
            // An empty query path means a Windows root, so the query uses the separator just set
            // by getPath, "\\". Marking driveNode makes the returned entries become drive nodes.
            if (((path = node.getQueryPath()) == null) || path.isEmpty()) {
                path = node.getFileSeparator();
                if (isWindows) {
                    node.setDriveNode(true);
                }
            }

            fileDetails = node.loadDataNBSL(path, client);
        }
        return fileDetails;
    }
    
    /**
     * Resets the flags before starting the worker, because getFileDetailsForNode may set driveNode
     * during construct and finished reads it afterwards. With postProcessing true, finished
     * continues the walk toward the configured current directory instead of only restoring the
     * cursor.
     */
    void loadNodeNBSL(final boolean postProcessing) {
        
        setBeingLoaded(true);
        loadInterrupted = false;
        driveNode = false;
        
        class NodeLoadWorker extends SwingWorker {
            
               FileDetail [] fileDetails = null;
               BrowseTreeNode node;
               boolean postProcessing;
                
            NodeLoadWorker(BrowseTreeNode node, boolean postProcessing) {
                this.node = node;
                this.postProcessing = postProcessing;
            }

            /**
             * The construct step only fetches data and returns it; all tree and table changes
             * happen in finished.
             */
            public Object construct() {
                loadInterrupted = false;
                fileDetails = BrowseTreeNode.getFileDetailsForNode(node, argSupplier);
                return fileDetails;
            }

            /**
             * On success, finished builds stoArray and the child nodes, attaches each child to the
             * tree with its own loader, marks this node loaded and fills the table unless this is
             * an expansion load. On interruption, it restores the previous tree selection and
             * re-registers this node's loader so it can be expanded again.
             */
            public void finished() {
                if (!loadInterrupted && fileDetails != null) {
                    node.createNodeSTOArray(fileDetails);
                    BrowseTreeNode[] childrenArray = (BrowseTreeNode[]) (BrowseTreeNode[]) node.loadChildren();
                    SwingTree tree = argSupplier.getTree();
                    for (BrowseTreeNode btn : childrenArray) {
                        // Children of a Windows root become WINDOWS_DRIVE, so getClient skips them
                        // and getQueryPath keeps their drive letters.
                        if (driveNode) {
                            btn.setNodeType(WINDOWS_DRIVE);
                        }
                        tree.add(node, btn);
                        btn.registerChildNodeLoader(argSupplier.getTreePanel(), tree, false);
                    }
                    if (null != stoArray) {
                        loaded = true;
                    }
                    if (!m_expansionLoad) {
                        loadInTable();
                    }
                } else if (loadInterrupted) {
                    argSupplier.getTreePanel().setFocusToPreviousSelection();
                    registerChildNodeLoader(argSupplier.getTreePanel(), argSupplier.getTree(), false);
                }
                
                if (postProcessing == true) {
                    
                    // Continue towards the configured current directory when a
                    // single client is being browsed.
                    setBeingLoaded(false);
                    performPostProcessing();
                } else {
                    argSupplier.getPanel().setWaitCursor(false);
                    argSupplier.getPanel().enableActions(true);
                    setBeingLoaded(false);
                }
            } // public void finished()
        }// class NodeLoadWorker
        
        NodeLoadWorker loadWorker  = new NodeLoadWorker(this, postProcessing);
        loadWorker.start();
    }
    
    private void setNodeType(int type) {
        nodeType = type;
    }

    /**
     * Flag marking the children of this node as Windows drives.
     * 
     * @param isDriveNode
     *            true if the children of this node are drives
     */
    public void setDriveNode(boolean isDriveNode) {
        driveNode = isDriveNode;
    }

    /**
     * Rebuilds the child tree nodes from the container entries in stoArray; file entries get no
     * node. Old children and this node's loader are removed first. Returns an empty array when
     * stoArray is null.
     */
    private SelectableTreeNode[] loadChildren() {
        if (stoArray == null) {
            return new BrowseTreeNode[0];
        }
        boolean reuseNode = false;
        BrowseTreeNode existingNode = null;
        String nodeName = "";
        int existingSelState = 0;

        BrowseTreeNode[] childrenArray = null;
        ArrayList<BrowseTreeNode> childrenArrayList = new ArrayList<BrowseTreeNode>(stoArray.length);

        unregisterChildNodeLoader();
        removeChildren();

        // Before the first load, if the first entry already has a tree node, that node object and
        // its selection state are kept for the entry with the same name, and only once.
        if (((stoArray != null) && (stoArray.length > 0)) && (!loaded)) {
            if (stoArray[0].isContainer()) {
                existingNode = (BrowseTreeNode) stoArray[0].getTreeNode();
            }
            if (existingNode != null) {
                reuseNode = true;
                nodeName = existingNode.getText();
                existingSelState = stoArray[0].getSelectionState();
            }
        }

        // selection states: 0 = unselected, 1 = partially selected, 2 = all selected
        if (stoArray != null) {
            for (SelectableTableObject sto : stoArray) {
                // Entries inherit a full selection only when they are selectable; a partially
                // selected or unselected parent resets every entry to 0.
                if ((selectionState == 2) && sto.isSelectable()) {
                    sto.setSelectionState(2);
                } else {
                    sto.setSelectionState(0);
                }
                if (sto.isContainer()) {
                    boolean useExistingNode = false;
                    if (reuseNode) {
                        useExistingNode = nodeName.equals(sto.getDisplayName());
                    }
                    BrowseTreeNode treeNode = null;
                    SwingTree tree = argSupplier.getTree();
                    if (!useExistingNode) {
                        treeNode = (BrowseTreeNode) createChildNode(sto);
                        if ((selectionState == 2) && treeNode.isSelectable()) {
                            treeNode.setSelectionState(2);
                        } else {
                            treeNode.setSelectionState(0);
                        }
                        if (sto.getImage() == null) {
                            sto.setImage(treeNode.getImage());
                        }
                        treeNode.sto = sto;

                    } else {
                        treeNode = existingNode;
                        sto.setSelectionState(existingSelState);
                        reuseNode = false;
                    }
                    // A partial parent does not set the child's image here. In the other cases the
                    // child takes the parent's state through setNodeImage, even when it is a
                    // reused node.
                    if (((selectionState != 1) && treeNode.isSelectable())) {
                        treeNode.setNodeImage(selectionState);
                    }
                    treeNode.registerChildNodeLoader(argSupplier.getTreePanel(), tree, false);
                    tree.notifyNodeChanged(this);
                    sto.setTreeNode(treeNode);
                    childrenArrayList.add(treeNode);
                }
            }
            childrenArrayList.trimToSize();
            childrenArray = new BrowseTreeNode[childrenArrayList.size()];
            childrenArrayList.toArray(childrenArray);
        }
        return (SelectableTreeNode[]) childrenArray;
    }

    /**
     * Method to create a child node with the <code>SelectableTableObject</code> passed in.
     * 
     * @param sto
     *            <code>SelectableTableObject</code> object passed in.
     * @return the created node.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return new BrowseTreeNode(sto.getDisplayName(), FOLDER, argSupplier);
    }

    /**
     * Working state for doUpdateNBSL, shared with its worker. It is recreated on each call and
     * nulled after a successful update.
     */
    Set<String> selectedFiles;
    Map<String, SelectableTableObject> existingNodes;
    boolean returnVal;

    /**
     * Refreshes an already loaded node and keeps what the user did. Folder nodes found again keep
     * their tree node and selection, and files selected before stay selected. stoArray must be
     * non-null, because the snapshot loop reads it directly.
     */
    boolean doUpdateNBSL() {

        selectedFiles = new HashSet<String>();
        existingNodes = new HashMap<String, SelectableTableObject>();
        returnVal = false;
        driveNode = false;

        // just in case there are some new directories or managed files in the
        // backup image we want to display.
        // store all current folder names and selected file names in data
        // structures for quick lookups.
        for (SelectableTableObject sto : stoArray) {
            if (sto.isContainer()) {
                existingNodes.put(sto.getDisplayName(), sto);
            } else if (sto.getSelectionState() == 2) {
                selectedFiles.add(sto.getDisplayName());
            }
        }

        class NodeUpdateWorker extends SwingWorker {
            BrowseTreeNode nodeToUpdate;
            boolean loadInterrupted = false;
            FileDetail[] fileDetails = null;

            NodeUpdateWorker(BrowseTreeNode node) {
                nodeToUpdate = node;
            }

            public Object construct() {
                loadInterrupted = false;
                fileDetails = BrowseTreeNode.getFileDetailsForNode(nodeToUpdate, argSupplier);
                return fileDetails;
            }

            public void finished() {
                if (!loadInterrupted && fileDetails != null) {
                    nodeToUpdate.createNodeSTOArray(fileDetails);
                    SelectableTableObject array[] = nodeToUpdate.getNodeSTOArray();
                    CommonTreeNode lastNode = nodeToUpdate.getFirstChild();
                    boolean firstTime = true;
                    SwingTree tree = argSupplier.getTree();
                    // Merges the new sorted entries into the existing child nodes. Example with
                    // children "b","d" and new entries "a","b","c","d": "a" is inserted before
                    // "b", "b" is reused, "c" goes after "b" and "d" is reused, giving
                    // "a","b","c","d".
                    for (SelectableTableObject sto : array) {
                        // code must be written with assumption that
                        // managed files always lexicographically come after all
                        // directories
                        if (sto.isContainer()) {
                            // the sub-dir could exist or not.
                            SelectableTableObject tempSTO = existingNodes.get(sto.getDisplayName());
                            if (tempSTO == null) {
                                BrowseTreeNode treeNode = (BrowseTreeNode) createChildNode(sto);
                                if (selectionState == 2) {
                                    treeNode.setSelectionState(2);
                                }
                                if(driveNode) {
                                    treeNode.setNodeType(WINDOWS_DRIVE);
                                }
                                treeNode.sto = sto;
                                sto.setTreeNode(treeNode);
                                // found a new sub-directory. add it to the tree.
                                if (lastNode != null) {
                                    // 1 inserts after lastNode, 3 before it
                                    int insertWhere = 1;
                                    // A new name that sorts before the current first child,
                                    // compared with String.compareTo, is inserted before it (3);
                                    // otherwise it goes after the last node placed (1).
                                    if (firstTime == true && sto.getDisplayName().compareTo(lastNode.getText()) < 0) {
                                        insertWhere = 3;
                                    }
                                    tree.insert(treeNode, lastNode, insertWhere);
                                } else {
                                    tree.add(nodeToUpdate, treeNode);
                                }
                                treeNode.registerChildNodeLoader(argSupplier.getTreePanel(), argSupplier.getTree(),
                                        false);
                                lastNode = treeNode;
                            } else {
                                // sub-dir is already part of tree. remove sto
                                // from hash.
                                SelectableTreeNode stn = tempSTO.getTreeNode();
                                sto.setTreeNode(stn);
                                lastNode = stn;
                                BrowseTreeNode node = (BrowseTreeNode) stn;
                                node.sto = sto;
                                // The fresh entry replaces the old one on the reused node but
                                // keeps the old selection state. Removing the name from the map
                                // marks the folder as still present.
                                sto.setSelectionState(tempSTO.getSelectionState());

                                existingNodes.remove(sto.getDisplayName());
                            }

                        } else {
                            // restore the selection of previously selected files.
                            if (selectedFiles.contains(sto.getDisplayName())) {
                                sto.setSelectionState(2);
                            }
                        }
                    }// for( SelectableTableObject sto : array )

                    // left over entries in the hash map represent removed
                    // directories.
                    // Delete corresponding tree nodes and the sto's still
                    // referred to by the hash map.
                    Collection<SelectableTableObject> c = existingNodes.values();
                    Iterator<SelectableTableObject> nodesLeft = c.iterator();
                    while (nodesLeft.hasNext()) {
                        SelectableTableObject tempSTO = nodesLeft.next();
                        BrowseTreeNode node = (BrowseTreeNode) tempSTO.getTreeNode();
                        node.cleanup();
                        tree.remove(node);
                    }

                    argSupplier.getTable().loadTable(BrowseTreeNode.this);

                    existingNodes = null;
                    selectedFiles = null;
                    loaded = true;
                    returnVal = true;
                } // if( !loadInterrupted && fileDetails != null)
                argSupplier.getPanel().setWaitCursor(false);
                argSupplier.getPanel().enableActions(true);
            } // public void finished()
        }// class NodeUpdateWorker extends SwingWorker

        NodeUpdateWorker worker = new NodeUpdateWorker(BrowseTreeNode.this);
        worker.start();

        return returnVal;
    }

    /**
     * Method to clean up this node's tableObject reference. This call will be invoked if the nodes are deleted from
     * tree and we dont wish to hold any references to stale nodes.
     * 
     */
    void cleanup() {
        // A node that never loaded has nothing to release.
        if (null == stoArray) {
            return;
        }
        for (SelectableTableObject sto : stoArray) {
            if (sto.isContainer()) {
                sto.setTreeNode(null);
            }
        }// for
    }

    /**
     * Method called to update the selection state of this node.
     */
    void updateNode() {
        int cumulativeState = getCumulativeState();
        if (!loaded && (cumulativeState == 2)) {
            cumulativeState = 1;
        }
        if (cumulativeState != selectionState) {
            setNodeImage(cumulativeState);
            BrowseTreeNode parent = (BrowseTreeNode) getParent();
            if (parent != null) {
                sto.setSelectionState(cumulativeState);
                parent.updateNode();
            }
        }
        // The table images are refreshed only when a tree click caused the change and this node's
        // children are shown in the table.
        if (inTable && m_selectedFromTree) {
            argSupplier.getTable().updateImages();
        }
    }

    /**
     * Method to compute the cumulative selection value based on the underlying files and folders.
     * 
     * @return the cumulative state.
     */
    int getCumulativeState() {
        // Reduces the entry states to one value: all 2 gives 2, all 0 gives 0, anything mixed or
        // any 1 gives 1. Example: [2, 0] clears both flags and stops early with 1. With no
        // entries, the node keeps its own state. stoArray must not be null.
        int state = 0;
        if (stoArray.length > 0) {
            boolean allSelected = true;
            boolean noneSelected = true;

            for (SelectableTableObject sto : stoArray) {
                int selectionState = sto.getSelectionState();
                if (selectionState == 2) {
                    noneSelected = false;
                } else if (selectionState == 0) {
                    allSelected = false;
                } else if (selectionState == 1) {
                    noneSelected = false;
                    allSelected = false;
                }
                if ((!allSelected) && (!noneSelected)) {
                    break;
                }
            }
            if (allSelected) {
                state = 2;
            } else if (noneSelected) {
                state = 0;
            } else {
                state = 1;
            }
        } else {
            state = getSelectionState();
        }
        return state;
    }

    /**
     * Method to set nodes inside the table that are representing the folders in the tree.
     * 
     * @param state
     *            The new selection state.
     */
    void setNodeSelection(int state) {
        // Setting the same state again does nothing: no propagation and no table refresh.
        if (getSelectionState() == state) {
            return;
        }
        // Order: set this node first, then push down to its descendants, then let ancestors
        // recompute, then repaint the whole table model.
        setNodeImage(state);
        propagateSelectionsDownward();
        propagateSelectionsUpward();
        argSupplier.getTable().getTableModel().fireTableDataChanged();
        return;
    }

    /**
     * Method to set nodes inside the table that are representing the folders in the tree.
     * 
     * @param node
     *            The parent node.
     * @param state
     *            The new selection state.
     */
    void setNodeSelection(BrowseTreeNode node, int state) {
        node.setNodeSelection(state);
    }

    /**
     * 
     * Method called by tree display to update images/selection of each node.
     */
    void propagateSelectionsDownward() {
        // Only the states 0 and 2 are pushed to every entry and, recursively, to child tree nodes;
        // a partial state (1) leaves the children as they are. An unloaded node has no entries, so
        // nothing below it changes.
        if (null != stoArray) {
            for (SelectableTableObject sto : stoArray) {
                if (selectionState != 1) {
                    sto.setSelectionState(selectionState);
                }
                BrowseTreeNode node = (BrowseTreeNode) sto.getTreeNode();
                if (node != null && selectionState != 1) {
                    node.setNodeImage(selectionState);
                    node.propagateSelectionsDownward();
                }
            }
        }
        if (inTable && m_selectedFromTree) {
            argSupplier.getTable().updateImages();
        }
    }

    /**
     * Method called by tree display to update images/selection of each node.
     */
    void propagateSelectionsUpward() {
        // The root has no parent, so nothing happens there and its sto, which may be null, is not
        // touched.
        BrowseTreeNode parent = (BrowseTreeNode) getParent();
        if (parent != null) {
            sto.setSelectionState(selectionState);
            parent.updateNode();
        }
    }

    /**
     * Toggles the node selection state when invoked after selecting from the tree display.
     */
    void selectNodeFromTree() {
        int newState;
        // Both 0 and 1 toggle to 2; only 2 toggles to 0.
        if (getSelectionState() != 2) {
            newState = 2;
        } else {
            newState = 0;
        }
        selectNodeFromTree(newState);
    }

    /**
     * Sets the node selection state when invoked after selecting from the tree display.
     * 
     * @param newState
     *            The selection state to be used.
     */
    void selectNodeFromTree(int newState) {
        // The shared flag is raised only for this one call, so the table images refresh only for
        // changes that start from the tree.
        m_selectedFromTree = true;
        setNodeSelection(newState);
        m_selectedFromTree = false;
    }

    /**
     * Method to load the table with the children of this current node.
     */
    void loadInTable() {
        // The table shows this node's children; inTable lets later selection changes here refresh
        // its images.
        argSupplier.getTable().loadTable(this);
        setInTable(true);
        SwingTree tree = argSupplier.getTree();
        tree.notifyNodeChanged(this);
    }

    /**
     * @return Returns this node's children.
     */
    SelectableTableObject[] getNodeSTOArray() {
        return stoArray;
    }

    /**
     * @return True if this node's children have been loaded; false otherwise.
     */
    boolean isLoaded() {
        return loaded;
    }

    /**
     * Method to get the selections. This method is recursively called.
     * 
     * @param pathList
     *            The list to be filled.
     */
    void getSelectedObjects(List<String> pathList) {
        // A fully selected node adds its own path, except that a fully selected Windows client
        // adds the paths of its drive children. A partly selected node adds parent path + name for
        // each fully selected entry and descends into folder entries. Example: "/usr/" at 1 with
        // "a.txt" at 2 adds "/usr/a.txt".
        if (selectionState == 2) {
            if (getNodeType() == WINDOWS_CLIENT) {
                // the drive letter itself cannot be restored, so add its children
                Enumeration<BrowseTreeNode> e = getChildren();
                while (e.hasMoreElements()) {
                    BrowseTreeNode childNode = e.nextElement();
                    pathList.add(childNode.getPath());
                }
            } else {
                pathList.add(getPath());
            }
        } else if (selectionState == 1) {
            for (SelectableTableObject sto : stoArray) {
                if (sto.getSelectionState() == 2) {
                    String path = getPath();
                    StringBuilder buffer = new StringBuilder(path);
                    buffer.append(sto.getDisplayName());
                    pathList.add(buffer.toString());
                } else if (sto.isContainer()) {
                    // A folder entry that is not fully selected is descended into, so it must have
                    // a tree node. One at 0 adds nothing.
                    BrowseTreeNode node = (BrowseTreeNode) sto.getTreeNode();
                    node.getSelectedObjects(pathList);
                }
            }
        }
    }

    /**
     * Method to get this node's icon.
     * 
     * @return The <code>ImageIcon</code> associated with this node.
     */
    @Override
    protected ImageIcon getImage() {
        // Client roots use the shared static icons; folders and drives show their sto's image.
        if (nodeType == CLIENT) {
            return clientImage;
        } else if (nodeType == WINDOWS_CLIENT) {
            return winClientImage;
        } else {
            return sto.getImage();
        }
    }

    /**
     * Method to remove all children of this node.
     */
    protected void removeChildren() {
        // The next sibling is read before each removal, since the removed node no longer links to
        // its siblings.
        CommonTreeNode node = getFirstChild();
        while (node != null) {
            CommonTreeNode nextNode = node.getNextSibling();
            argSupplier.getTree().remove(node);
            node = nextNode;
        }
    }

    /**
     * Method to set the image and update the selection state this node and its associated <code>SelectableTableObject
     * </code>.
     * 
     * @param selState
     *            the new state.
     */
    protected void setNodeImage(int selState) {
        // Sets the state on the node and its sto and repaints it; it does not propagate to parent
        // or children.
        setSelectionState(selState);
        if (sto != null) {
            sto.setSelectionState(selState);
        }
        argSupplier.getTree().notifyNodeChanged(this);
    }

    /**
     * Sets the node image; the backup date is ignored.
     * 
     * @param selState
     *            the new state
     * @param backupDate
     *            the date
     */
    protected void setNodeImage(int selState, Long backupDate) {
        setNodeImage(selState);
    }

    /**
     * Skips "." and "..", converts the rest and drops the entries the converter rejects. It then
     * sorts them with their natural ordering and replaces stoArray. Each element must be the
     * NBU_7_7_0 FileDetail subtype, or the cast throws ClassCastException. Null data keeps the
     * previous stoArray. Returns the entry count, or 0 when still null.
     */
    protected int createNodeSTOArray(Object data[]) {
        String fullPath = getPath();
        if (data != null) {
            ArrayList<BrowseFileObject> bfoList = new ArrayList<BrowseFileObject>(data.length);
            for (Object obj : data) {
                BrowseFileObject bfo;
                if (!".".equals(((FileDetail) obj).name) && !"..".equals(((FileDetail) obj).name)) {
                    bfo = getBackupFileObject((Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetail) obj,
                            fullPath);
                    if (bfo != null) {
                        bfoList.add(bfo);
                    }
                }
            }
            bfoList.trimToSize();
            Collections.sort(bfoList);
            stoArray = new SelectableTableObject[bfoList.size()];
            bfoList.toArray(stoArray);
        }
        int retVal;
        if (stoArray == null) {
            retVal = 0;
        } else {
            retVal = stoArray.length;
        }
        return retVal;
    }

    protected BrowseFileObject getBackupFileObject(Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetail fd, String fullPath) {
        // The file time is converted to milliseconds here; every entry gets the same parent path.
        FileDetailInfo fileDetailInfo = new FileDetailInfo(fd.name, fd.fileSize,
                SharedUtil.getMilliSecsFromCORBATime(fd.ftime), fullPath, fd.user, fd.group, fd.permissions, fd.attrib,
                fd.ubsType);

        // For class type 8 with granular restore, entries that are not isSPSGranular are dropped.
        if (argSupplier.getBrowseConfig().getClassType() == 8
                && argSupplier.getBrowseConfig().isGranularRestore()
                && !fileDetailInfo.isSPSGranular()) {
            return null;
        }

        BrowseFileObject bfo = null;
        // New entries start with this node's selection state. Files are left out, returning null,
        // when only directories are wanted.
        if (fileDetailInfo.isFolder()) {
            bfo = new BrowseDirectoryObject(fileDetailInfo, selectionState, driveNode);
        } else if (!argSupplier.getBrowseConfig().loadDirectoriesOnly()) {
            bfo = new BrowseFileObject(fileDetailInfo, selectionState);
        }

        return bfo;
    }

    /**
     * A PortalException shows a dialog, clears the table and returns null, so the worker skips
     * building children.
     */
    private FileDetail[] loadDataNBSL(String path, String serverName) {
        if (hostDelegate == null) {
            hostDelegate = PortalControl.getServerPortal(argSupplier.getBrowseConfig().getUIArgumentSupplier())
                    .getHostDelegate();
        }
        FileDetail [] fileDetail = null;
        try {
            fileDetail = hostDelegate.getAllFilesInfoInDir(serverName, path);
        } catch (PortalException e) {
            AttentionDialog.showMessageDialog(argSupplier.getPanel(), e.getMessage(), vrts.nbu.admin.LocalizedConstants.ST_Browse,
                    0);
            argSupplier.getTable().clearTable();
        }
        return fileDetail;
    }

    /**
     * The host delegate writes its answer into the builder. The result is the builder's text, and
     * it stays empty when nothing was written.
     */
    private String findDagAccessPoint(String clientName){
        if (hostDelegate == null) {
            hostDelegate = PortalControl.getServerPortal(argSupplier.getBrowseConfig().getUIArgumentSupplier())
                    .getHostDelegate();
        }
        StringBuilder nodeBuilder = new StringBuilder();
        try {
            hostDelegate.findDagAccessPoint(clientName, nodeBuilder);
        } catch (PortalException e) {
            AttentionDialog.showMessageDialog(argSupplier.getPanel(), e.getMessage(), vrts.nbu.admin.LocalizedConstants.ST_Browse,
                    0);
            argSupplier.getTable().clearTable();
        }
        return nodeBuilder.toString();
    }
    
    /**
     * A PortalException is reported in a dialog and counts as not pingable, so no data is fetched.
     */
    private static boolean isClientPingable(String client, BrowseTreeNodeArgSupplier argSupplier){
        boolean pingable = false;
        try {
            pingable = argSupplier.getBrowseConfig().isPingable(client);
        } catch (PortalException e) {
            AttentionDialog.showMessageDialog(argSupplier.getPanel(), e.getMessage(), vrts.nbu.admin.LocalizedConstants.ST_Browse,
                    0);
            argSupplier.getTable().clearTable();
        }
        return pingable;
    }
    
    protected void setBeingLoaded(boolean val) {
        beingLoaded = val;
    }
    
    boolean isBeingLoaded() {
        return beingLoaded;
    }
}

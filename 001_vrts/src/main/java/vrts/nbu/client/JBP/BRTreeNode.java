package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.parser.FileListParser;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * Base class for tree nodes in the backup/restore tree.
 * Selection states: 0 deselected, 1 intermediate, 2 selected.
 */
public class BRTreeNode extends SelectableTreeNode implements LocalizedConstants, ClientConstants
{
    /**Node type.*/                                 protected int nodeType = -1;

    /**Full node name.*/                            protected String nodeName = null;
            protected CollationKey key;
    /**
     * The one collator is shared by all nodes and uses the default locale, so keys from different
     * nodes compare consistently.
     */
    static private final Collator m_collator = Collator.getInstance();

    /**Reflects whether node is also displayed in table.*/protected boolean inTable = false;

    /**Commonly used args collection.*/             protected BRTreeNodeArgSupplier argSupplier = null;

    /**True if data retrieval from server has already happened.*/
                                                    protected boolean loaded = false;

    /**True if node should be updated as selected in tree.*/
                                                    protected boolean selectNode = false;
    /**Child node data array.*/                     protected SelectableTableObject[] stoArray = null;

    /**Parent node data.*/                          protected SelectableTableObject sto = null;

    /**True if doing rlist on C_RLIST level for node expansion.*/
                                                    protected boolean m_expansionLoad = false;

    /**True if a load is interrupted by root most abort.*/
                                                    private boolean loadInterrupted = false;
    /**True if currently being worked on in a thread.*/
                                                    private boolean beingLoaded = false;

    /**Flag to determine whether loadTable comes from tables or from tree.*/
                                                    protected static boolean m_selectedFromTree = false;
    /**Open folder icon.*/                          protected static ImageIcon openFolder = null;
    /**Closed folder icon.*/                        protected static ImageIcon closedFolder = null;
    protected boolean isRSG;

    static
    {
        // If either icon fails to load, it stays null, and getImage then returns null for that
        // state.
        try {
            openFolder = new javax.swing.ImageIcon(URL_TR_DIR_OPEN);
            closedFolder = new javax.swing.ImageIcon(URL_TR_DIR_CLOSED);
        }
        catch (Exception e) {
        // ignore, leaving icons to be null
        }
    }

    public void setRSG(boolean isRSG) {
		this.isRSG = isRSG;
	}

	public boolean isRSGApplicable() {
		return isRSG;
	}

	/**Constructor
    * @param name node name - may be just the base name or may be the full name
    * @param nodeType integer identifying the node type - this should be one of the
    * tree node types already defined in <BaseJBPPanel>
    */
    public BRTreeNode(String name, int nodeType, BRTreeNodeArgSupplier supplier)
    {
        super(name);
        nodeName = name;
        this.nodeType = nodeType;
        argSupplier = supplier;
        // The key is built from the name as passed in, which may be a base name or a full path.
        setKey(m_collator.getCollationKey(name));
    } //BRTreeNode

    /**Returns base node name.
    * @return String containing base node name.
    */
    public String getNodeName() { return(nodeName); }

    /**Returns node type - as identified by integer constants in BaseJBPPanel.
    * @return int giving node type
    */
    public int getNodeType() { return(nodeType); }

    /**Returns the CollationKey for this node
    */
    public CollationKey getKey() {return (key);}

    /**Set the CollationKey for this node
    */
    public void setKey(CollationKey key) {this.key = key;}

    /**Set flag as to whether this node also appears in table.
    * @param b boolean flag to set as to when node occurs in table
    */
    public void setInTable(boolean b) { inTable = b; }

    /**Returns flag as to whether node also appears in table.
    * @return boolean True if node occurs in table
    */
    public boolean getInTable() { return(inTable); }

    /**Returns file separator.
    * @return String containing file separator to be used in building the path
    */
    protected String getFileSeparator() {
      return JBPConfig.getFileSeparator ();
    } //getFileSeparator

    /**Returns full path of node, including concatenated parent path(s).
    * @return String containing full path of node
    */
    public String getPath()
    {
        String fileSeparator = getFileSeparator();
        StringBuffer nodePathBuf = new StringBuffer();
        BRTreeNode parent = (BRTreeNode) getParent();
        if (parent != null) nodePathBuf.append(parent.getPath());
        String nodePath = nodePathBuf.toString ();
        // A separator is added only between a non-empty parent path and this node's text, so the
        // root never gains a leading separator. For example, with "/" as separator, root "/" gives
        // "/", its child "usr" gives "/usr/" and a grandchild "bin" gives "/usr/bin/".
        if (!nodePath.endsWith(fileSeparator) && nodePathBuf.length() > 0)
            nodePathBuf.append(fileSeparator);
        nodePathBuf.append(getText());
        nodePath = nodePathBuf.toString (); 
        // Every non-empty path ends in a separator, so callers that append a child name can only
        // add one when it is missing.
        if (!nodePath.endsWith(fileSeparator) && nodePathBuf.length() > 0) 
            nodePathBuf.append(fileSeparator);
        return(nodePathBuf.toString ());
    } //getPath

    /**Set m_expansionLoad flag.
    * @param b true if doing load of C_RLIST level for node expansion
    */
    public void setExpansionLoad (boolean b) { m_expansionLoad = b; }

    /**Get m_expansionLoad flag.
    * @return boolean containing flag indicating whether load is at C_RLIST level
    */   
    public boolean getExpansionLoad () { return (m_expansionLoad); }

    /**Loads node by updating children and/or table.*/
    public void loadNode () 
    {
        loadNode(false);
    }

    /**
     * Perform any post processing necesary after a node load
     */
    protected void performPostProcessing() {}

    /**Loads node by updating children and/or table.
     * @param postProcessing boolean representing whether postProcessing should be
     * done after the load or not.
     */
    public void loadNode (boolean postProcessing)
    {
        // beingLoaded stays true until finished runs. Subclasses can check isBeingLoaded to skip
        // their own updates during this window.
        setBeingLoaded(true);
        loadInterrupted = false;
        class NodeLoadWorker extends SwingWorker   
        {     
            ServerRequestPacket srp;
            BRTreeNode node;
            boolean m_postProcessing;

            public NodeLoadWorker (BRTreeNode node, boolean postProcessing)
            {
                this.node = node;
                m_postProcessing = postProcessing;
            }

            public Object construct()   
            { 
                loadInterrupted = false;
                srp = node.loadData(node.getPath(),  null);
                return srp;  
            }   

            public void finished()  
            {
                if (!loadInterrupted && srp != null) {
                    if (srp.statusCode != 0) {
                         BaseTree tree = argSupplier.getTreePanel();
                         // Status 227 gets the no-files dialog instead of the generic error
                         // dialog.
                         if (srp.statusCode == 227)
                            tree.showNoFilesDialog();
                        else {
                            tree.showErrorDlg(tree.getErrorMessage(srp));
                            // If the node never loaded, focus goes back to the previous selection
                            // and the child loader is re-registered, so the node can be expanded
                            // and fetched again.
                            if (!loaded) {
                                argSupplier.getTreePanel().setFocusToPreviousSelection ();
                                registerChildNodeLoader 
                                    (argSupplier.getTreePanel(),argSupplier.getTree(), false);
                            }
                        }
                    }
                    else {
                        // create node sto from the given data
                        node.createNodeSTOArray(srp.dataFromServer);
                        
                        // create all the children
                        BRTreeNode nodes[] = (BRTreeNode[]) node.loadChildren(); 
                        
                        // add all the children
                        SwingTree tree = argSupplier.getTree();
                        for (int i = 0; i < nodes.length; i++) {
                            tree.add(node, nodes[i]);
                            nodes[i].registerChildNodeLoader 
                                (argSupplier.getTreePanel(), tree, false);
                        }
                        // The node counts as loaded only when the server data produced a child
                        // array. Otherwise a later expansion fetches again.
                        if (stoArray != null) loaded = true;
                        // An expansion-only load fills the tree but leaves the table as it is.
                        if (!m_expansionLoad) loadInTable();
                    }
                }
                else if (loadInterrupted) {
                    argSupplier.getTreePanel().setFocusToPreviousSelection ();
                    registerChildNodeLoader 
                        (argSupplier.getTreePanel(),argSupplier.getTree(), false);
                }
                if (m_postProcessing){
                	performPostProcessing();
                }
                // The cursor and actions are restored on every path, including failure,
                // interruption and a null packet, which loadData returns when the portal call
                // throws.
                argSupplier.getPanel().setWaitCursor (false);
                argSupplier.getPanel().enableActions(true);
                setBeingLoaded(false);
            }
        }
        NodeLoadWorker worker = new NodeLoadWorker(this, postProcessing);
        // The wait cursor is set and actions are disabled before the worker starts, and finished
        // undoes both, so the user cannot start a second load on the same panel meanwhile.
        argSupplier.getPanel().setWaitCursor (true);
        argSupplier.getPanel().enableActions(false);
        worker.start();
    } //loadNode

    /**Retrieves node children to fill children array then puts them in tree.
    * @return SelectableTreeNode[] array of nodes
    */
    public SelectableTreeNode[] loadChildren()
    {
        if (stoArray == null) return(new BRTreeNode[0]);

        boolean fSaveNode = false;
        BRTreeNode savedNode = null;
        String savedNodeName = "";
        int savedSelState = 0;
        BRTreeNode[] childNodeArray = null;
        Vector vNodes = new Vector(stoArray.length);
        
        // unregister node while children are being loaded
        unregisterChildNodeLoader();
        
        // if we're expanding the parent node and there are existing
        // nodes, preserve them, in case we need to reuse them
        removeChildren();
        
        // Only before the first successful load, the first child's existing tree node is kept for
        // reuse. An empty stoArray throws on index 0 here and is caught, so nothing is saved.
        if (stoArray != null && !loaded) {
            try {
                // save the existing node for later use
                if (stoArray[0].isContainer())
                    savedNode = (BRTreeNode) stoArray[0].getTreeNode();
                    
                	// mark to see if we needed it if it existed
                if (savedNode != null) {
                    fSaveNode = true;
                    savedNodeName = savedNode.getText();
                    savedSelState = stoArray[0].getSelectionState();
                }
            }
            catch (Exception e) {
                //ignore
            }
        }

        try {
            // make a new array to hold the nodes
            for (int i = 0; i < stoArray.length; i++) {
                // set the state depending on the parents state
                if (selectionState == 2 && stoArray[i].isSelectable()) 
                    stoArray[i].setSelectionState(2);
                else stoArray[i].setSelectionState(0);

                // skip if this is a lower level object:leaf
                if (!stoArray[i].isContainer()) continue;

                // A failure while building one child skips only that child. The rest are still
                // added.
                try {
                    boolean bReuseNode = false;
                    
                    // if this was a directory, and we previously had just created a
                    // node and now we are coming back to re-display the list 
                    // of objects in that node - keep that node
             		if (fSaveNode) bReuseNode = savedNodeName.equals(stoArray[i].getDisplayName());

                    // create the node if doesn't exist
                    BRTreeNode curNode = null;
                    SwingTree tree = argSupplier.getTree();
                    if (!bReuseNode) {
                        curNode = (BRTreeNode) createChildNode(stoArray[i]);
                        
                        // set the selection state accordingly
                        if (selectionState == 2 && curNode.isSelectable())
                            curNode.setSelectionState(2);
                        else curNode.setSelectionState(0);
                    
                   		stoArray[i].setImage(curNode.getImage());
                    	curNode.sto = stoArray[i];
                    	
                    } 
                    else {
                        curNode = savedNode;
                        stoArray[i].setSelectionState (savedSelState);
                        fSaveNode = false;
                    }
                    
                    if (selectionState != 1 && 
                        curNode.isSelectable()) curNode.setNodeImage(selectionState);
                        
                    // add in the sub child nodes
                    curNode.registerChildNodeLoader 
                        (argSupplier.getTreePanel(), tree, false);
                    tree.notifyNodeChanged(this);
                        
                    // set the node on the sto
                    stoArray[i].setTreeNode(curNode);
                    
                    // add to children array
                    vNodes.add(curNode);
                }
                catch (Exception e) {
                }
            }
            vNodes.trimToSize();
            childNodeArray = new BRTreeNode[vNodes.size()];
            vNodes.copyInto(childNodeArray);
        }
        catch (Exception e) {
        // ignore as we're going to fall back and return
        // current partial set of nodes found
        }
        return (childNodeArray);
    } //loadChildren

    /**Creates new child node, using sto-stored data for constructer arguments.
    * @param sto SelectableTableObject containing info needed to create node
    * @return SelectableTreeNode containing newly created node
    */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) 
    { 
        return (new BRTreeNode(sto.getDisplayName(), -1, argSupplier)); 
    } //createChildNode

    /**Performs an update on a node loaded from the tree.
    * @return boolean initially false signalling update failure - only set to true after 
    * successful completion of node update
    */
    public boolean doUpdate ()
    {
        // The selected file names and the existing container stos are captured before the new
        // listing replaces stoArray, so the worker can carry them over by display name.
        selectedFiles = new Hashtable ();
        existingNodes = new Hashtable ();
        returnVal = false;
        try {
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].isContainer())
                    existingNodes.put (stoArray[i].getDisplayName(), stoArray[i]);
                else if (stoArray[i].getSelectionState() == 2)
                    selectedFiles.put (stoArray[i].getDisplayName(), stoArray[i].getDisplayName());
            }
        }
        catch (Exception e) {
        }
    
        class NodeUpdateWorker extends SwingWorker   
        {     
            ServerRequestPacket srp;
            JBPConfig jbpConfig_;
            Object [] data;
            String m_directory;
            BRTreeNode nodeToUpdate;
            boolean successful = false;
            boolean loadInterrupted = false;
            boolean bLotusRootNode = false;

            public NodeUpdateWorker (JBPConfig jbpConfig, String directory)
            {
                this.jbpConfig_ = jbpConfig;
                this.m_directory = directory;
            }

            public Object construct()   
            { 
                srp = nodeToUpdate.loadData(nodeToUpdate.getPath(), null);
                return srp;  
            }   

            public void finished()  
            {
                if (!loadInterrupted && srp != null) {
                    if (srp.statusCode != 0) {
                        BaseTree treePanel = argSupplier.getTreePanel();
                        if  (srp.statusCode == 227)
                            treePanel.showNoFilesDialog();
                        else { 
                            // show the error in a modal dlg
                            treePanel.showErrorDlg(treePanel.getErrorMessage(srp));
                            // the node is gone from the server, so let the panel
                            // decide how to recover
                            if (srp.statusCode == 2) {
                                treePanel.updateNodeGoneAwol (nodeToUpdate);
                            }
                        }
                    }
                    else {
                        // this updated parent node
                        successful = true;

                        // create an array from the server data
                        nodeToUpdate.createNodeSTOArray(srp.dataFromServer);
                        
                        // retrieve a local ref
                        SelectableTableObject[] stoArray = nodeToUpdate.getNodeSTOArray();

                        // get the first child of this node
                        CommonTreeNode childNode = (CommonTreeNode) nodeToUpdate.getFirstChild();

                        // try and match up the separate objects
                        boolean firstTime = true;
                        BRTreeNode newNode = null;
                        SwingTree tree = argSupplier.getTree();
                        // go through each object in the array and either create a new
                        // node on the tree OR match it up with an existing node
                        for (int i = 0; i < stoArray.length; i++) {
                            // only worry about directories or folders for now
                            if (!stoArray[i].isContainer()) {
                                // Files are matched by display name only, so a file that is
                                // renamed on the server loses its selection.
                                if (selectedFiles.containsKey(stoArray[i].getDisplayName()))
                                    stoArray[i].setSelectionState(2);
                                continue;
                            }

                            // keep track of existing ones that haven't been deleted yet
                            SelectableTableObject tempSTO = (SelectableTableObject)
                                existingNodes.get (stoArray[i].getDisplayName());

                            if (tempSTO == null) {
                                // no tree node exists, so create it
                                try {
                                    newNode = (BRTreeNode) createChildNode(stoArray[i]);                                
        
                                    // reflect selection state
                                    if (selectionState == 2) 
                                        newNode.setSelectionState(2);                                    
                                    newNode.sto = stoArray[i]; 
                                    stoArray[i].setTreeNode(newNode);
                                    if (childNode != null) {
                                        // determine insert order: after the previous node,
                                        // or first if it sorts before it
                                        int where = 1;
                                        if (firstTime && (stoArray[i].getDisplayName().compareTo(childNode.getText()) < 0))
                                            where = 3;
                                        tree.insert(newNode, childNode, where);
                                    }
                                    else tree.add(nodeToUpdate, newNode);
                                    newNode.registerChildNodeLoader 
                                        (argSupplier.getTreePanel(), argSupplier.getTree(), false);
                                    // childNode moves to the node just placed, so each new
                                    // directory is inserted after the previous one and the tree
                                    // keeps the sorted order of stoArray.
                                    childNode = newNode;
                                }
                                catch (Exception e) {
                                }
                            }                    
                            else {
                                // the tree node already exists, so get the tree node and new sto together
                                SelectableTreeNode stn = tempSTO.getTreeNode();
                                // An existing directory keeps its tree node and its old selection
                                // state but takes the new sto. Removing it from existingNodes
                                // leaves only the directories the server no longer lists.
                                stoArray[i].setTreeNode (stn); 
                                childNode = newNode = (BRTreeNode) stn;
                                newNode.sto = stoArray[i];
                                stoArray[i].setSelectionState (tempSTO.getSelectionState());
                                existingNodes.remove (stoArray[i].getDisplayName());
                            }
                        }

                        // remove the existing nodes that weren't matched in server data
                        Enumeration nodesLeft = existingNodes.elements();
                        while (nodesLeft.hasMoreElements()) {
                            SelectableTableObject tempSTO = (SelectableTableObject) nodesLeft.nextElement();
                            BRTreeNode tempNode = (BRTreeNode) tempSTO.getTreeNode();
                            // Tree-node references are cleared before the node is removed from the
                            // tree.
                            tempNode.cleanup();
                            tree.remove (tempNode);
                        }
                        
                        // now update the table
                        argSupplier.getTable().loadTable (nodeToUpdate);
                        existingNodes = null;
                        selectedFiles = null;

                        loaded = true;
                        returnVal = true;
                    }
                }
                argSupplier.getPanel().setWaitCursor (false);
                argSupplier.getPanel().enableActions(true);
            }
        }
        // Note: this currently only works at the browse panel level, hence false
        // parameter here should be passed in if we do need to make this function
        // general for all members of a mixed tree.
        NodeUpdateWorker worker = new NodeUpdateWorker(argSupplier.getJBPConfig(), this.getPath ());
        worker.nodeToUpdate = this;
        worker.bLotusRootNode = false;
        argSupplier.getPanel().setWaitCursor (true);
        argSupplier.getPanel().enableActions(false);
        worker.start();
        return (returnVal);
    }

    boolean returnVal;
    Hashtable selectedFiles, existingNodes;

    /**Renull sto-node references so they will be garbage collected.
    */
    public void cleanup ()
    {
        try {
            // Only container entries hold tree nodes to release. A null stoArray throws here and
            // the exception is ignored.
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].isContainer())
                    stoArray[i].setTreeNode(null);
            }
        }
        catch (Exception np) {
            // ignore
        }
    } //cleanup

    /**Resets node selection image upon selection or deselection of node children.
    */
    public void updateNode()
    {
        int newState = 0;

        try {
            newState =  getCumulativeState ();
            // A node whose children were never fetched cannot be shown fully selected, so a
            // computed 2 is lowered to 1 (intermediate) until a load fills stoArray.
            if (!loaded && newState == 2) newState = 1;

            // if state has changed, recurse up to top
            if (newState != selectionState) {
                setNodeImage(newState);
                BRTreeNode parent = (BRTreeNode) getParent();
                if (parent != null) {
                    sto.setSelectionState(newState);
                    parent.updateNode();
                }
            }
        }
        catch (Exception np) {
            // ignore
        }
        if (inTable && m_selectedFromTree) argSupplier.getTable().updateImages();
    } //updateNode

    public int getCumulativeState () 
    {
        boolean allselected, noneselected;
        int newState = 0;

        // Examples of the result: children {2,2} give 2, {0,0} give 0, {2,0} or any child at 1
        // give 1. The loop stops early once both flags are false. With no children the node keeps
        // its own state.
        if (stoArray.length > 0) {
            allselected = noneselected = true;
            

            // check to see if all nodes are either selected or not selected
            for (int i = 0; i < stoArray.length; i++) {
                int stState = stoArray[i].getSelectionState();
                if (stState == 2)
                    noneselected = false;
                else if (stState == 0)
                    allselected = false;
                else if (stState == 1) allselected = noneselected = false;
                if (!allselected && ! noneselected)  break;
            }
            if (allselected) newState = 2;
            else if (noneselected) newState = 0;
            else newState = 1;
        }
        else newState = getSelectionState ();
        return (newState);
    } // getCumulativeState

    public void setNodeSelection (int selstate)
    {
        try {
            // Order matters here. The clicked node's state is set first, because
            // propagateSelectionsUpward copies this node's selectionState into its sto before
            // asking the parent to recompute.
            if (getSelectionState() == selstate) return; // avoid unneeded work
            setNodeImage(selstate);                 // set image of node that was clicked on
            propagateSelectionsDownward();          // set images of all children below this
            propagateSelectionsUpward();            // set/clear images of all parents up the tree
            argSupplier.getTable().getTableModel().fireTableDataChanged();
        }
        catch (Exception np) {
            // ignore
        }
    } // setNodeSelection

    public void setNodeSelection (BRTreeNode node, int selstate)
    {
        node.setNodeSelection (selstate);
    }

    public void propagateSelectionsDownward ()
    {
        if (stoArray != null) {
            // if this one is set, do all below too
            // child STO objects
            for (int i = 0; i < stoArray.length; i++) {

                // set the sto selection (Note: this assumes selection of a leaf node)
                // and will not work for directory nodes - if there is a locked dir(non selectable)
                // we must not overwrite the image since it must always appear disabled
                if (selectionState != 1) {
                    stoArray[i].setSelectionState(selectionState);
                }
                // go through any child nodes (unloaded child nodes will recurse when loaded)
                BRTreeNode curNode = (BRTreeNode) stoArray[i].getTreeNode();
                // Children without a tree node are not loaded yet. They pick up the parent state
                // in loadChildren when they are expanded.
                if (curNode != null && selectionState != 1) {
                    curNode.setNodeImage(selectionState);
                    curNode.propagateSelectionsDownward();
                }
            }
        }
        // update table if needed
        if (inTable && m_selectedFromTree) 
            argSupplier.getTable().updateImages();
    } //propagateSelectionsDownward

    public void propagateSelectionsUpward ()
    {
        BRTreeNode parent = (BRTreeNode) getParent();
        if (parent != null) {
            sto.setSelectionState(selectionState);
            parent.updateNode();
        }
    } //propagateSelectionsUpward

    public void selectNodeFromTree()
    {
        int newstate;
        // Any state other than fully selected, including intermediate, toggles to 2. Only 2
        // toggles to 0.
        if (getSelectionState () != 2) newstate = 2;
        else newstate = 0;
        selectNodeFromTree(newstate);
    }

    public void selectNodeFromTree(int newstate)
    {
        // This static flag is shared by all nodes and makes updateNode and
        // propagateSelectionsDownward refresh table images only for changes that start in the
        // tree. It must be cleared afterwards or table-driven changes would also trigger those
        // refreshes.
        m_selectedFromTree = true;
        setNodeSelection (newstate);
        m_selectedFromTree = false;
    }

    public void loadInTable () 
    {
        try {
                // load the actual nodes into the table
                argSupplier.getTable().loadTable (this);
                setInTable(true);
                SwingTree tree = argSupplier.getTree();
                tree.notifyNodeChanged(this);
        }
        catch (Exception np) {
            np.printStackTrace();
        }
    } //loadInTable 

    /**Routine to set the sto array
    */
    public void setNodeSTOArray (SelectableTableObject [] stoarray) { this.stoArray = stoarray; }

    /**Routine to get the sto array
    */
    public SelectableTableObject [] getNodeSTOArray () { return (this.stoArray); }

                /**Routine to get loaded  
                */
                public boolean isLoaded () { return this.loaded; }

                /**Routine to set loaded  
                */
                public void setLoaded (boolean b) { this.loaded = b; }

    /**Get recursively all selected objects, selecting from full ones and going
    * into subnodes when marked with an intermediate state.
    * @param selectedObjectsVector Vector to which the paths of all completely selected
    * objects under current node are added
    */
    public void getSelectedObjects (Vector selectedObjectsVector)
    {
        // A fully selected node contributes only its own path, which ends in a separator, and its
        // contents are not listed. A node in state 0 contributes nothing.
        if (selectionState == 2) selectedObjectsVector.addElement(getPath());
        else if (selectionState == 1) {
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].getSelectionState() == 2) {
                    JBPConfig jbpConfig = argSupplier.getJBPConfig();
                    String fileSeparator = jbpConfig.getFileSeparator();
                    String nodePath = getPath();
                    StringBuffer nodePathBuf = new StringBuffer (nodePath);
                    // getPath normally ends in a separator already. The check keeps the child name
                    // from getting a doubled separator.
                    if (!nodePath.endsWith(fileSeparator)) nodePathBuf.append(fileSeparator);
                    nodePathBuf.append(stoArray[i].getDisplayName());
                    selectedObjectsVector.addElement(nodePathBuf.toString());
                }
                else if (stoArray[i].isContainer()) {
                    BRTreeNode node = (BRTreeNode) stoArray[i].getTreeNode(); 
                    node.getSelectedObjects (selectedObjectsVector);
                }
            }
        }
    } //getSelectedObjects

    /**
    * return true if it's a restore vm backup
    */
    private boolean isRestoreVMBackup() {
        BaseJBPPanel panel = argSupplier.getPanel();
        if (panel != null && 
            panel instanceof RestorePanel) {
            RestorePanel rPanel = (RestorePanel) panel;
            int backupType = rPanel.getBackupType();
            return JBPConfig.isVmImageLevelRestore(backupType);
        }
        return false;
    } 
 
    @Override
    public ImageIcon getImage() {
    	// For VM image-level restores the superclass icon is used. Otherwise folder icons show
    	// whether the node is also listed in the table.
    	if (isRestoreVMBackup()) return super.getImage();
		if (inTable) return(openFolder);
		return(closedFolder); 
    } //getImage

    /*
     * Private and Protected Methods
     */
    /**Removes any currently-loaded children.
    */
    protected void removeChildren ()
    {
        CommonTreeNode child = getFirstChild ();
        CommonTreeNode temp;
        while (child != null) {
            // The next sibling is read before removal, because removing the child detaches it from
            // its siblings.
            temp = child.getNextSibling();
            argSupplier.getTree().remove(child);
            child = temp;
        }
    } //removeChildren

    /**Sets node image based on passed data.
    * @param newstate state to reflect at this node
    */
    protected void setNodeImage(int newstate)
    {
        // set the node image
        setSelectionState(newstate);

        // set the state of the sto
        if (sto != null) sto.setSelectionState(newstate);

        // The tree is told about the change so the new selection image is repainted.
        argSupplier.getTree().notifyNodeChanged (this);
    } //setNodeImage

    /**This node image setter is needed because we need to pass back
    * a backup date to the filenode class.  This method is a wrapper
    * for the other setNodeImage method.
    * @param newstate state to reflect at this node
    * @param backupDate Long containing date of selected backup
    */
    protected void setNodeImage(int newstate, Long backupDate)
    {
        setNodeImage(newstate);
    } //setNodeImage

    /**Creates the children node stoArray from passed data
    * @param data Object[] containing data from server
    * @return int containing size of node children vector
    */
    protected int createNodeSTOArray(Object data[])
    {
        int retval;
        String files[] = (String[]) data;
        String fullPath = getPath();

        // A null listing leaves the previous stoArray in place, and its length is returned.
        if (files != null) {
            List lst = new ArrayList(files.length);
            for (int i = 0; i < files.length; i++) {
                        BackupFileObject bfo = getBackupFileObject(files[i], fullPath);
                // Lines the parser rejects, or marks invalid, are dropped, so the array can be
                // shorter than the listing.
                if (bfo != null && bfo.m_valid) {         
                   lst.add(bfo);
                }
            }
            // Collections.sort requires the objects to be mutually comparable, and the sorted
            // order is what loadChildren and doUpdate rely on when they place child nodes.
            Collections.sort(lst);
            // create the stoArray with the number of elements found
            stoArray = new SelectableTableObject[lst.size()];
            lst.toArray(stoArray);
        }
        if (stoArray == null) {
           retval = 0;
        } else {     
           retval = stoArray.length;
        }   
        return retval;
    } //createNodeSTOArray

    protected BackupFileObject getBackupFileObject (String outputLine, String fullPath)
    {
        BackupFileObject bfo= null;
        BackupFileInfo fileInfo = FileListParser.parseBackupFileData(outputLine,
                                                                     fullPath);
        // New entries start with this node's selection state, so a fully selected directory lists
        // its contents as selected.
        if (fileInfo != null) {
           if (fileInfo.isDirectory()){
              bfo = new BackupDirectoryObject (fileInfo, selectionState);
           }
           else{
              bfo = new BackupFileObject (fileInfo, selectionState);
           }
        }
        return bfo;
    } //getBackupFileObject

    /**Routine to set the sto
    */
    public void setSTO (SelectableTableObject sto) { this.sto = sto; }

    /**Retrieves the directory listing of this node's path from the server.
    * @param serverPath String giving path to seek
    * @return ServerRequestPacket with data retrieved from server
    */
    protected ServerRequestPacket loadData (String serverPath, Object extra) 
    {
        // The delegate is looked up once per node and cached for later loads.
        if (barDelegate == null) {
            barDelegate =
                PortalControl.getServerPortal(  argSupplier.getJBPConfig().getUIArgumentSupplier() ).getBARDelegate();
        }

        ServerRequestPacket srp = null;
        try
        {
            srp = barDelegate.fetchDirectoryListSRP(getPath());
        }
        catch (PortalException pe)
        {
            pe.printStackTrace();
        }

        return srp;
    } 
                private BARDelegate barDelegate;

                /**Sets particular sto in array at index.  This avoids creating an entirely
                * new table when only a few entries have changed, such as the case for 
                * no_backup objects.
                * @param sto SelectableTableObject to set at index in array
                * @param index int giving index of new sto in sto array
                * @return int containing 0 for success or -1 for failure
                */
                public int setSTOByIndex (SelectableTableObject sto, int index)
                {
                    int retval = 0;
                    try {
                        // An index out of range, or a null array, makes this return -1 and leaves
                        // the array unchanged.
                        stoArray[index] = sto;
                    }
                    catch (Exception e){
                        retval = -1;
                    }            
                    return retval;
                } 

    /**Sets flag indicating whether this node is currently being loaded.
    * Note: this does not apply only when in load routine, but also set during update
    * so that the updateNode routine in the file node will not be done when a node
    * is being updated.
     * @param b boolean.
     */
    protected void setBeingLoaded (boolean b) { beingLoaded = b; }

    /**Returns flag indicating whether this node issued as part of a load thread
    * Note: this does not apply only when in load routine, but also set during update
    * so that the updateNode routine in the file node will not be done when a node
    * is being updated.
     * @return boolean.
     */
                public boolean isBeingLoaded () { return (beingLoaded); }
    private RestoreVmdkWizardInfo restoreWizardInfo;

	public RestoreVmdkWizardInfo getRestoreWizardInfo() {
		return restoreWizardInfo;
	}

	public void setRestoreWizardInfo(
			RestoreVmdkWizardInfo restoreWizardInfo) {
		this.restoreWizardInfo = restoreWizardInfo;
	}

}

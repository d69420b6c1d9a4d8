/*
 * Shows the browse clients as root nodes of a SwingTree and keeps a companion browse table and the
 * config's enabled state in step with the tree. initTree builds one root per client, loads and
 * selects the first root, and only then attaches this object as item listener. From then on,
 * itemStateChanged loads each newly selected or expanded node and moves loaded contents into the
 * table given to setTable. currentNode and previousNode track what the table shows, and two flags
 * shut off loading during setup and teardown. Marks made with the mouse or the keypad reach nodes
 * through selectNodeFromTree, after which updateButtons re-checks the root selection states.
 */
package vrts.nbu.admin.common.browse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.nbu.client.JBP.BaseTable;
import vrts.nbu.client.JBP.ClientConstants;
import vrts.nbu.client.JBP.JBPTreeUI;
import vrts.nbu.client.JBP.LocalizedConstants;
import vrts.nbu.client.JBP.TreeListener;

public class BrowseTree extends JPanel
    implements LocalizedConstants, ClientConstants, 
		vrts.dbext.LocalizedConstants, BrowseTreeNodeArgSupplier,
		CommonTreeNodeLoader, ItemListener {
    

    /**
     * The node whose contents the table shows; it is null after clearTree. previousNode keeps the
     * node shown before it, for setFocusToPreviousSelection.
     */
    private BrowseTreeNode currentNode = null;
    private BrowseTreeNode previousNode = null;
    /**
     * Blocks table loading in itemStateChanged while initTree builds the roots.
     */
    private boolean m_disableTableLoad = false;
    /**
     * Makes itemStateChanged return at once while clearTree removes nodes.
     */
    private boolean m_bIgnoreLoad = false;
    /**
     * Stays null until setTable is called; getTable, clearAllSelections and single-selection
     * getSelectedObjects all read it.
     */
    private BrowseTable backupTable = null;
    // set in constructor
    private String[] clientList = null;
    
    
    public SwingTree tree = null;
    protected TreeListener treeListener = null;
    protected BrowseConfig browseConfig_ = null;
    protected BrowsePanel panel_ = null;
    
    /**
     * Bound to keypad keys in the constructor; the bindings act only while the inner tree has
     * focus.
     */
    private MarkSelectedListener markSelectedListener =
	new MarkSelectedListener ();
    private UnmarkSelectedListener unmarkSelectedListener =
	new UnmarkSelectedListener ();
    
    public BrowseTree (BrowseConfig browseConfig) {
	super ();
	setBackground (Color.white);
	setLayout (new BorderLayout(0, 0));

	this.browseConfig_ = browseConfig;
	
	SelectableTreeNodeRenderer treeRenderer = 
	    new SelectableTreeNodeRenderer (
			browseConfig_.isMultipleSelectionAllowed ());
	
	tree = new SwingTree (treeRenderer);
	    
         
	tree.setUI (new JBPTreeUI());
	
	tree.setBackground (Color.white);
	tree.addTreeTitleBar (LAB_DIRSTR);
	// Keypad minus unmarks the selected node and keypad plus marks it, through setNodeSelection
	// with 0 or 2.
	tree.getRealTree ().registerKeyboardAction (
	    unmarkSelectedListener, KeyStroke.getKeyStroke (
		KeyEvent.VK_SUBTRACT, 0), JComponent.WHEN_FOCUSED);
	
	tree.getRealTree ().registerKeyboardAction (
	    markSelectedListener, KeyStroke.getKeyStroke (
		KeyEvent.VK_ADD, 0), JComponent.WHEN_FOCUSED);
	    
	    
	add ("Center", tree);

	// Read once here; initTree makes one root node per entry.
	clientList = browseConfig.getClientList ();
	
	// Raw presses go to MyMouseAdapter, which marks a node only when the press lands in a small
	// area near the node's left edge.
	tree.addRawMouseListener (new MyMouseAdapter ());
    }
    
    
    public BaseTable getTable () {
	return backupTable;
    }
    
    public void initTree () {
	m_disableTableLoad = true;
	BrowseTreeNode trNode;
	for (int i = 0; i < clientList.length; i++) {
	    trNode = (BrowseTreeNode)new BrowseTreeNode (
			clientList[i], 0, this);
	    tree.add (trNode); 
	} // end for
   
	// The first root becomes current. With exactly one client and a current directory that is not
	// blank, it is loaded through loadNodeNBSL(true); otherwise it is loaded through loadNode.
	currentNode = (BrowseTreeNode)tree.getRoot ();
	if (clientList.length == 1 &&
	    (!browseConfig_.getCurrentDirectory ().trim ().isEmpty ())) {
	    //Call nbsl stub to get list of files to be backed up
	    currentNode.loadNodeNBSL (true);
	} else {
	    currentNode.loadNode ();
	}
	tree.selectNode (currentNode);
	m_disableTableLoad = false;
	// The listener is attached last, so building and selecting the roots does not run
	// itemStateChanged.
	tree.addItemListener (this);
    } 
    
    public void setTable (BrowseTable bt) {
	backupTable = bt;
    } 
    
    
    public void itemStateChanged (ItemEvent ie) {
	boolean isExpansionEvent = false;
	boolean nodeExpanding = false;
	BrowseTreeNode trNode = (BrowseTreeNode)ie.getItem ();

	// Events that arrive during clearTree, or for a node that is already loading, are dropped, so
	// a node does not start a second load.
	if (m_bIgnoreLoad || trNode.isBeingLoaded ()) {
	    return;
	}

	if (ie instanceof CommonTreeItemEvent) {
	    // event id of tree expansion events
	    if (ie.getID () == 703) {
		isExpansionEvent = true;
		nodeExpanding = (ie.getStateChange () == ItemEvent.SELECTED);
	    }
	}
	// A SELECTED expansion event loads the node but leaves currentNode and the table as they were.
	// A plain selection first saves currentNode as previousNode, takes the old node out of the
	// table, and makes the new node current.
	if (ie.getStateChange () == ItemEvent.SELECTED) {
            if (!m_disableTableLoad) {
                if (!nodeExpanding) {
                    previousNode = currentNode;
                    currentNode.setInTable (false);
                    currentNode = trNode;
                }
                
                // An unloaded node with no STO array is loaded from scratch. An unloaded node that
                // has an array is shown only when doUpdateNBSL returns true. A node that is
                // already loaded is just moved into the table, and only for a plain selection.
                if (!trNode.isLoaded ()) {
                    trNode.setExpansionLoad (isExpansionEvent);
                    if (trNode.getNodeSTOArray () == null) {
			trNode.loadNode ();
                    } else {
                        if (trNode.doUpdateNBSL ()) {
                            trNode.loadInTable ();
                            updateButtons ();
                        }
                    }
                } else {
                    if (!isExpansionEvent) {
                        trNode.loadInTable ();
                        updateButtons ();
                    }
                }
            }
	} else if (ie.getStateChange () == ItemEvent.DESELECTED) {
	    // A deselection loads nothing but still refreshes the enabled state.
	    updateButtons ();
	}
    }
    
    
    public void addTreeListener (TreeListener tl) {
	treeListener = tl;
    } 
    
    
    public void doUpdate () {
	// Refreshes only when there is a current node and doUpdateNBSL returns true. The node is
	// updated before it is copied into the table.
	if (currentNode != null && currentNode.doUpdateNBSL ()) {
	    currentNode.updateNode ();
	    currentNode.loadInTable ();
	    updateButtons ();
        }
    }
    
    
    public void clearTree () {
		// Loading is suspended and the listener removed so the removals below trigger no loads.
		// The flag is reset at the end, but the listener stays off until initTree adds it again.
		m_bIgnoreLoad = true;
		tree.removeItemListener(this);
	
		//tree is dissolved here
		CommonTreeNode node = null;
		CommonTreeNode currentRoots = tree.getRoot();
		while (null != currentRoots) {
			node = currentRoots;
	     	// The next sibling is read before the node is removed, so the walk does not rely on
	     	// the removed node's links.
	     	currentRoots = currentRoots.getNextSibling();
			removeAllChildren(node);
			tree.remove(node);
		}
		currentNode = null;
		m_bIgnoreLoad = false;
    }
    private void removeAllChildren(CommonTreeNode parentNode) {

		// A null node ends the recursion. The walk is depth first: each child's sibling is saved,
		// then cleanup runs on the child, its own subtree is emptied, and the child is removed.
		if(null == parentNode) return;
	
		BrowseTreeNode node = (BrowseTreeNode)parentNode.getFirstChild();
		BrowseTreeNode nextNode;
	
		while (null != node) {
			nextNode = (BrowseTreeNode)node.getNextSibling();
			node.cleanup();
			removeAllChildren(node);
			tree.remove(node);
			node = nextNode;
		}
    }
   
    
    public void clearAllSelections () {
	CommonTreeNode tree_roots = tree.getRoot();
	while (tree_roots != null) {
	    // Each root is set to selection state 0 through the current node, then the table images
	    // are redrawn.
	    currentNode.setNodeSelection ((BrowseTreeNode)tree_roots, 0);
	    tree_roots = tree_roots.getNextSibling();
	}
	backupTable.updateImages ();
    } 
    
    
    private void enableBackupButton (boolean tf) {
        browseConfig_.setEnabled (tf);
    }

    
    public void updateButtons () {
        // The config is enabled only while some root has a nonzero selection state; nodes below
        // the roots are not examined here.
        enableBackupButton (anySelected ());
    }
    
    
    public boolean anySelected () {
	CommonTreeNode tree_roots = tree.getRoot ();
	boolean bRetVal = false;

	while (tree_roots != null) {
		BrowseTreeNode node = (BrowseTreeNode)tree_roots;
	    if (node.getSelectionState () != 0) {
		bRetVal = true;
		break;
	    }
	    tree_roots = tree_roots.getNextSibling ();
	}
	return bRetVal;
    } // end anySelected
    
    
    public void selectNode (BrowseTreeNode node) {
	selectNode (node, false);
    }
	
    
    /**
     * Does nothing for null or for the node that is already current. When the call comes from the
     * table, currentNode is not changed here. Otherwise it is set after the tree selection, so the
     * selection handler still sees the old node and keeps it as previousNode.
     */
    public void selectNode (BrowseTreeNode node, boolean fromTable) {
	if (node != null && currentNode != node) {
	    tree.selectNode (node);
	    if (!fromTable) {
		currentNode = node;
	    }
	}
    } 
    
    
    /**
     * Returns true when a selected root follows an earlier selected root and its class differs
     * from that of the root just before it, which need not be selected. Example: roots A, B and C
     * have classes X, Y and X, with A and C selected. At C, an earlier root was selected and C's
     * class X differs from B's class Y, so the result is true.
     */
    public boolean multipleTypesSelected () {
	boolean bOneSelected = false;

	CommonTreeNode treeRoots = tree.getRoot ();
	CommonTreeNode lastNode = null;

	while (treeRoots != null) {
	    BrowseTreeNode brNode = (BrowseTreeNode)treeRoots;
	    if ((lastNode != null) && bOneSelected &&
		(brNode.getSelectionState () != 0)) {
		if (!treeRoots.getClass ().equals (lastNode.getClass ())) {
		    return true;
		}
	    }

	    if (brNode.getSelectionState () != 0) {
		bOneSelected = true;
	    }
	    lastNode = treeRoots;
	    treeRoots = treeRoots.getNextSibling ();
	}
	return false;
    }
    
    
    public Vector<String> getSelectedObjects () {
    Vector<String> brNodeList = new Vector<String> ();

    
    // With multiple selection, objects are collected from every selected root whose class matches
    // the first selected root. At the first selected root of another class, the list gathered so
    // far is returned.
    if (browseConfig_.isMultipleSelectionAllowed ()) {
        CommonTreeNode rootNode = tree.getRoot ();
        CommonTreeNode lastNode = null;
        
        while (rootNode != null) {
        BrowseTreeNode brNode = (BrowseTreeNode)rootNode;
        
        if (brNode.getSelectionState () != 0) {
            if (lastNode != null) {
            if (!lastNode.getClass ().equals (rootNode.getClass ())) {
                return brNodeList;
            }
            } else {
            lastNode = rootNode;
            }
            
            brNode.getSelectedObjects (brNodeList);
        }
        
        rootNode = rootNode.getNextSibling ();
        }
    } else {
        // With single selection, table rows are used. A BrowseFileObject gives its path followed
        // by its display name, so "/home/" and "a.txt" give "/home/a.txt". Other rows give the
        // path of their tree node. With no rows selected, the path of the selected tree node is
        // used.
        Object[] selectedNodes = getTable ().table_.getSelectedRowObjects();
        if ((selectedNodes != null) && (selectedNodes.length > 0)) {
        for (Object node : selectedNodes) {
            if (node instanceof BrowseFileObject) {
            String path = ((BrowseFileObject)node).getPath ();
            StringBuilder buffer = new StringBuilder (path); 

            buffer.append (((BrowseFileObject)node).getDisplayName ());
            brNodeList.add (buffer.toString());
            } else {
            BrowseTreeNode brNode = (BrowseTreeNode)((SelectableTableObject)node).getTreeNode ();
            if (null != brNode) {
                brNodeList.add (brNode.getPath ());
            }
            }
        }
        } else {
        BrowseTreeNode brNode =
            (BrowseTreeNode)tree.getSelectedNode ();

        if (null != brNode) {
            brNodeList.add (brNode.getPath ());
        }
        }
    }
    
    return brNodeList;
    }
    
    
    public CommonTreeNode getSelectedNode () {
        return tree.getSelectedNode ();
    }
    
    
    public void setFocusToPreviousSelection () {
	// Does nothing when no earlier node was recorded.
	if (previousNode != null) {
	    selectNode (previousNode);
	}
    }
    
    
    public void updateNodeGoneAwol (BrowseTreeNode node) {
		// Clears the node's own mark and passes the change up to its ancestors before the parent
		// is selected and refreshed. A root has no parent, so for a root only the buttons are
		// updated.
		node.setSelectionState (0);
		node.propagateSelectionsUpward();
		
		BrowseTreeNode parent = (BrowseTreeNode)node.getParent ();
		if (parent != null) {
		    selectNode (parent);
		    parent.doUpdateNBSL ();
		}
		updateButtons ();
    }
    
    
    public BrowseConfig getBrowseConfig () {
	return browseConfig_;
    }

    
    /**
     * Reports true without loading anything.
     */
    public boolean loadChildren(CommonTree commonTree, CommonTreeNode parentNode){
	return true;
    }
    
    public SwingTree getTree() { return tree;}
    
    
    protected class MyMouseAdapter extends MouseAdapter {

        public void mousePressed (MouseEvent me) {
        int mouseX = me.getX ();
        int mouseY = me.getY ();
            
        BrowseTreeNode mouseNode =
            (BrowseTreeNode)tree.getNodeAtPoint (mouseX, mouseY);
            
        int yPos;
            
        Rectangle rect = tree.getBoundsForLocation (me);
        
        if ((rect != null) && (mouseNode != null)) {
            // Presses on nodes that are not selectable are ignored, wherever they land.
            if (!mouseNode.isSelectable ()) {
            return;
            }
            
            // A press counts as a mark only from 3 to 13 pixels right of the node's left edge and
            // within 4 pixels above or below its vertical middle. Example: bounds with x 100, y 40
            // and height 20 give a middle of 50. A press at (108, 53) gives deltas of 8 and 3 and
            // marks the node, while one at (115, 50) gives deltaX 15 and is ignored.
            yPos = rect.y + rect.height / 2;
            int deltaX = mouseX - rect.x;
            int deltaY = mouseY - yPos;
            if ((deltaX > 2) && (deltaX < 14) &&
            (deltaY >= -4) && deltaY <= 4) {
            mouseNode.selectNodeFromTree ();
            updateButtons ();
            }
        }
        }
    }    
    
    private class MarkSelectedListener implements ActionListener {
        public void actionPerformed (ActionEvent event) {
        setNodeSelection (2);
        }
    } 


    private class UnmarkSelectedListener implements ActionListener {
        public void actionPerformed (ActionEvent event) {
        setNodeSelection (0);
        }
    }


    /**
     * Applies the state to the tree's selected node, if there is one and it is selectable: 2 comes
     * from keypad plus and 0 from keypad minus.
     */
    private void setNodeSelection (int selState) {
        BrowseTreeNode mouseNode =
        (BrowseTreeNode)tree.getSelectedNode ();
        
        if ((mouseNode != null) && mouseNode.isSelectable ()) {
          mouseNode.selectNodeFromTree (selState);
          updateButtons ();
        }
    }
    
    public void setPanel(BrowsePanel myself) {
        this.panel_ = myself;
    }

    public BrowsePanel getPanel() {
        return this.panel_; 
    }
    
    public BrowseTree getTreePanel() {
        return this; 
    }
  
}  // end class BrowseTree

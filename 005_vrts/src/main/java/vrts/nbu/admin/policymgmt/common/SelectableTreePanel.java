/*
 * Provides a scrollable tree of GroupSelectableTreeNode items whose nodes can be marked or
 * unmarked, and forwards the tree's highlighted node to a table. The constructor builds the tree,
 * binds keypad plus and minus to mark and unmark the highlighted node, adds a mouse listener that
 * toggles a node only when the click lands in a small area left of its label, and registers this
 * panel for item events. When an item event arrives, itemStateChanged loads the highlighted node
 * into the DialogArgumentSupplier's table, so setArgSupplier must be called before the user can
 * pick a node. Subclasses supply building, loading and the lists of selected and deleted objects.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.nbu.client.JBP.JBPTreeUI;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * class of selectable tree
 */
public abstract class SelectableTreePanel extends JPanel implements
	CommonTreeNodeLoader, ItemListener {
    public abstract void makeTree();

    public abstract void initTree();

    protected abstract void loadData(boolean silent);

    protected abstract ArrayList<? extends BaseInfo> getSelectedObjects();

    protected abstract ArrayList<? extends BaseInfo> getDeletedObjects();

    protected abstract void setSelectedObjects(
	    ArrayList<? extends BaseInfo> selArray);

    protected static Cursor WAIT_CURSOR = Cursor
	    .getPredefinedCursor(Cursor.WAIT_CURSOR);

    protected SwingTree tree = null;

    private DialogArgumentSupplier argSupplier = null;

    private MarkSelectedListener markSelectedListener = new MarkSelectedListener();

    private UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();

    /**
     * Only set and read through the accessors below; nothing in this class consults this flag or
     * loadInterrupted.
     */
    private boolean isTreeLoaded = false;

    private boolean loadInterrupted = false;

    public SelectableTreePanel(String treeTitle) {
	initComponents(treeTitle);
    }

    public SwingTree getTreeObject() {
	return tree;
    }

    private void initComponents(String treeTitle) {
	this.setBackground(Color.WHITE);
	this.setLayout(new BorderLayout(0, 0));
	// Any exception is printed and the remaining steps are skipped, so the panel may end up
	// without the tree added.
	try {
	    SelectableTreeNodeRenderer treeRenderer = new SelectableTreeNodeRenderer();
	    // The tree must exist before the key actions, mouse listener and item listener below can
	    // be attached to its inner tree.
	    tree = new SwingTree(treeRenderer);
	    tree.setUI(new JBPTreeUI());
	    tree.setBackground(Color.WHITE);
	    if (treeTitle != null && !treeTitle.isEmpty()) {
		tree.addTreeTitleBar(treeTitle);
	    }

	    // "+" marks and "-" unmarks the selected node
	    tree.getRealTree().registerKeyboardAction(unmarkSelectedListener,
		    KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_SUBTRACT,
			    0), JComponent.WHEN_FOCUSED);
	    tree.getRealTree().registerKeyboardAction(markSelectedListener,
		    KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ADD, 0),
		    JComponent.WHEN_FOCUSED);

	    tree.addRawMouseListener(new MyMouseAdapter());
	    // add listener for the nodes.
	    tree.addItemListener(this);
	    this.add(tree, BorderLayout.CENTER);
	} catch (Exception e) {
	    // should never happen
	    e.printStackTrace();
	}
    }

    private class MyMouseAdapter extends MouseAdapter {

	public void mousePressed(MouseEvent me) {
	    int mouseX = me.getX();
	    int mouseY = me.getY();

	    // The cast expects every node in this tree to be a GroupSelectableTreeNode; any other node
	    // type throws ClassCastException here.
	    GroupSelectableTreeNode mouseNode = (GroupSelectableTreeNode) tree
		    .getNodeAtPoint(mouseX, mouseY);

	    Rectangle rect = tree.getBoundsForLocation(me);

	    if (rect == null || mouseNode == null) {
		return;
	    }

	    // before we do any thing check if the node is selectable. If
	    // yes then only proceed further else just return.
	    if (!mouseNode.isSelectable())
		return;

	    // Example: with rect.y=100 and rect.height=20, yPos=110; a click at rect.x+8, y=107 gives
	    // xShift 8 and yShift -3 and toggles the node, while a click at rect.x+20 falls outside
	    // the 3..13 range and does nothing.
	    int yPos = rect.y + (rect.height / 2);
	    int xShift = mouseX - rect.x;
	    int yShift = mouseY - yPos;

	    // only a click on the node's check box toggles its selection
	    if (xShift > 2 && xShift < 14 && yShift >= -4 && yShift <= 4) {
		mouseNode.selectNodeFromTree();
	    }
	}
    }

    private class MarkSelectedListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
	    // selected
	    setNodeSelection(2);
	}
    }

    private class UnmarkSelectedListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
	    // unselected
	    setNodeSelection(0);
	}
    }

    /**
     * Acts on the tree's highlighted node rather than a mouse position, so the keys affect
     * whatever node has the selection; no node or an unselectable node is ignored.
     */
    private void setNodeSelection(int selState) {
	GroupSelectableTreeNode mouseNode = (GroupSelectableTreeNode) tree
		.getSelectedNode();
	if (mouseNode != null) {
	    // before we do any thing check if the node is selectable. If
	    // yes then only proceed further else just return.
	    if (!mouseNode.isSelectable())
		return;
	    mouseNode.selectNodeFromTree(selState);
	}
    }

    /**
     * Reports success without adding any children, so the tree's contents come from the subclass's
     * makeTree/initTree.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode parentNode) {
	return true;
    }

    /**
     * Called whenever the item's selected state changes.
     */
    public void itemStateChanged(ItemEvent e) {
	GroupSelectableTreeNode treeNode;

	CommonTreeNode tempnode = null;

	// Only events whose source is a SwingTree are handled; for any other source tempnode stays
	// null and nothing happens.
	if (e.getSource() instanceof SwingTree)
	    tempnode = ((SwingTree) e.getSource()).getSelectedNode();

	if (tempnode != null && tempnode instanceof GroupSelectableTreeNode) {
	    treeNode = (GroupSelectableTreeNode) tempnode;
	    // Shows the newly highlighted node's rows in the table provided by the argument supplier.
	    argSupplier.getTable().loadTable((GroupSelectableTreeNode) tempnode);
	} // end if
    } // itemStateChanged()

    public DialogArgumentSupplier getArgSupplier() {
	return argSupplier;
    }

    public void setArgSupplier(DialogArgumentSupplier argSupplier) {
	this.argSupplier = argSupplier;
    }

    public void setTreeLoaded(boolean value) {
	this.isTreeLoaded = value;
    }

    public boolean isTreeLoaded() {
	return isTreeLoaded;
    }

    public boolean isLoadInterrupted() {
	return loadInterrupted;
    }

    public void setLoadInterrupted(boolean loadInterrupted) {
	this.loadInterrupted = loadInterrupted;
    }

    /**
     * Reloads only when the changed node is the one currently highlighted; other nodes get fresh
     * rows when they are next highlighted through itemStateChanged.
     */
    public void nodeTableDataChanged(GroupSelectableTreeNode node) {
	// reload if this node is selected
	if (tree.getSelectedNode() == node)
	    getArgSupplier().getTable().reloadTable(node);
    }

    /**
     * Pulls the status code and message out of the packet and delegates to the two-argument
     * overload, so a subclass overriding that overload covers both forms.
     */
    public String getErrorMessage(ServerRequestPacket srp) {
	int statusCode = srp.statusCode;
	String errorMessage = srp.errorMessage;
	return getErrorMessage(statusCode, errorMessage);
    }

    public String getErrorMessage(int statusCode, String errorMessage) {
	String strErrMsg = null;
	return strErrMsg;

    }

    public void showErrorDlg(String errMsg) {
	if (argSupplier != null) {
	}
    }
}

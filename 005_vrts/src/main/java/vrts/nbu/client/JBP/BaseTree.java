/*
 * Panel around a SwingTree of BRTreeNode nodes, with a title bar, a custom UI and keyboard
 * bindings that mark or unmark the selected node. Mark requests can come from the keys or from
 * clicks on a node's image through MyMouseAdapter. Both change the node through selectNodeFromTree
 * and then call the subclass's updateButtons. Error and no-files reports go to the BaseJBPPanel
 * given through setPanel. With no panel set, they are logged or answered with a fixed notice. Node
 * selection and updates are left to subclasses, and loadChildren here reports success without
 * loading anything.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public abstract class BaseTree extends JPanel implements LocalizedConstants, ClientConstants, vrts.dbext.LocalizedConstants, BRTreeNodeArgSupplier,
        CommonTreeNodeLoader {
    /** The JTree instance.* */
    protected SwingTree tree = null;

    /** The JTree listener.* */
    protected TreeListener treeListener = null;

    protected String m_fileSeparator;

    protected JBPConfig jbpConfig_ = null;

    protected String PC_LOTUS_LIB = "NbLotusNotes.dll";
    /**
     * Empty unless a subclass fills it; getFixedDrives returns this same array.
     */
    protected String[] fixedDrives = new String[0];

    protected BaseJBPPanel panel_ = null;

    private static final String NO_PARENT_PANEL = "Cannot process error because of missing parent panel.";

    /**
     * Action listener for marking items from the keyboard...
     */
    MarkSelectedListener markSelectedListener = new MarkSelectedListener();
    /**
     * Action listener for unmarking items from the keyboard...
     */
    UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();

    /**
     * Sets up the tree and its keyboard mark/unmark bindings.
     */
    public BaseTree(JBPConfig jbpConfig) {
        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));
        jbpConfig_ = jbpConfig;
        m_fileSeparator = JBPConfig.getFileSeparator();

        try {
            SelectableTreeNodeRenderer treeRenderer = new SelectableTreeNodeRenderer();
            tree = new SwingTree(treeRenderer);
            tree.setUI(new JBPTreeUI());
            tree.setBackground(Color.white);
            tree.addTreeTitleBar(LAB_DIRSTR);

            // Numeric keypad minus unmarks the selected node and plus marks it, but only while the
            // inner tree has focus.
            tree.getRealTree().registerKeyboardAction(unmarkSelectedListener,
                    KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0),
                    JComponent.WHEN_FOCUSED);
            tree.getRealTree().registerKeyboardAction(markSelectedListener,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0),
                    JComponent.WHEN_FOCUSED);

            add("Center", tree);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean loadChildren(CommonTree theTree, CommonTreeNode parentNode) {
        // Returns true for any node without loading children.
        return true;
    }

    public JBPConfig getJBPConfig() {
        return jbpConfig_;
    }

    public java.awt.Frame getGuiFrame() {
        return Util.getFrame(this);
    }

    public java.lang.String getCommandString() {
        // Returns the same fixed text on every call.
        return "commandString";
    }

    public SwingTree getTree() {
        return tree;
    }

    public BaseTable getTable() {
        // This base has no table and returns null; subclasses that own one override this.
        return null;
    }

    public boolean isPC() {
        return jbpConfig_.getPC();
    }

    public String[] getFixedDrives() {
        return fixedDrives;
    }

    public BaseTree getTreePanel() {
        return this;
    }

    public void setFocusToPreviousSelection() {
    }

    public void showNoFilesDialog() {
        // Without a panel from setPanel, the request is only written to the debug log.
        if (getPanel() != null) {
            getPanel().showNoFilesDialog();
        } else {
            Debug.println(-1, NO_PARENT_PANEL);
        }
    }

    public void showErrorDlg(String errMsg) {
        if (getPanel() != null) {
            getPanel().showError(errMsg);
        } else {
            Debug.println(-1, NO_PARENT_PANEL);
        }
    }

    public String getErrorMessage(ServerRequestPacket srp) {
        return getErrorMessage(srp.statusCode, srp.errorMessage);
    }

    public String getErrorMessage(int statusCode, String errorMessage) {
        if (getPanel() != null) {
            return getPanel().getErrorMessage(statusCode, errorMessage);
        }
        // Without a panel, the caller gets the NO_PARENT_PANEL text instead of a formatted error.
        return NO_PARENT_PANEL;
    }

    public abstract void updateButtons();

    public abstract void selectNode(BRTreeNode node);

    public abstract void selectNode(BRTreeNode node, boolean status);

    public abstract void updateNodeGoneAwol(BRTreeNode stn);

    public void setPanel(BaseJBPPanel p) {
        panel_ = p;
    }

    public BaseJBPPanel getPanel() {
        return panel_;
    }

    /**
     * Mouse listener class for the tree. Used to select or deselect a node if the User clicks on
     * the image of an expanded or collapsed node.
     * 
     */
    protected class MyMouseAdapter extends MouseAdapter {

        public void mousePressed(MouseEvent me) {
            int mouseX = me.getX();
            int mouseY = me.getY();
            BRTreeNode mouseNode = (BRTreeNode) tree.getNodeAtPoint(mouseX, mouseY);
            Rectangle rect = tree.getBoundsForLocation(me);
            if (rect != null && mouseNode != null) {
                // Clicks on nodes that cannot be selected are ignored.
                if (!mouseNode.isSelectable()) {
                    return;
                }

                // If the user clicks on the image, toggle the selection state
                // of the node.

                int yPos = rect.y + rect.height / 2;
                int deltaX = mouseX - rect.x;
                int deltaY = mouseY - yPos;
                // If the user clicked near the center of the image, this is
                // a hit.
                if (deltaX > 2 && deltaX < 14 && deltaY >= -4 && deltaY <= 4) {
                    mouseNode.selectNodeFromTree();
                    updateButtons();
                }
            }
        }
    }

    private void setNodeSelection(int selState) {
        // Acts on the tree's selected node, not on a node under the mouse. Nothing happens when
        // there is no selection or the node cannot be selected.
        BRTreeNode mouseNode = (BRTreeNode) tree.getSelectedNode();
        if (mouseNode != null && mouseNode.isSelectable()) {

            mouseNode.selectNodeFromTree(selState);

            updateButtons();
        }
    }

    /**
     * The listener that listens for commands to mark selected items.
     * 
     */
    private class MarkSelectedListener implements ActionListener {

        /**
         * Marks only the selected item.
         */
        public void actionPerformed(ActionEvent event) {
            setNodeSelection(2);
        }
    }

    /**
     * The listener that listens for commands to unmark selected items.
     */
    private class UnmarkSelectedListener implements ActionListener {

        /**
         * Unmarks only the selected item.
         */
        public void actionPerformed(ActionEvent event) {
            setNodeSelection(0);
        }
    }

}

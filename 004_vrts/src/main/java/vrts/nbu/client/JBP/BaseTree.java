/*
 * Abstract panel that shows a SwingTree of BRTreeNodes with checkbox-style marking; subclasses
 * supply child loading, node selection and button updates. Nodes are marked by clicking the
 * checkbox area, through MyMouseAdapter once a subclass registers it, or by the keypad + and -
 * keys. Both paths call selectNodeFromTree and then updateButtons. Notices and error text are
 * forwarded to the BaseJBPPanel given through setPanel; before that, notices only reach the debug
 * log, and error lookups return a fixed message.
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

public abstract class BaseTree extends JPanel implements LocalizedConstants, ClientConstants,
        vrts.dbext.LocalizedConstants, BRTreeNodeArgSupplier, CommonTreeNodeLoader
{
    /**
     * The SwingTree does the majority of work to display the
     * hierarchy of backup objects in the tree view.
     */
    protected SwingTree          tree         = null;
    protected TreeListener       treeListener = null;

    /**
     * Read once at construction; later changes in JBPConfig are not picked up.
     */
    protected String             m_fileSeparator;

    protected JBPConfig          jbpConfig_   = null;
    protected String             PC_LOTUS_LIB = "NbLotusNotes.dll";

    /**
     * Fixed drives of the client.
     */
    protected String[]           fixedDrives  = new String[0];

    /**
     * The panel container.
     */
    protected BaseJBPPanel       panel_       = null;

    /**
     * Logged in place of a notice when no panel is set, and returned as the error text by
     * getErrorMessage.
     */
    private static final String NO_PARENT_PANEL = "Cannot process error because of missing parent panel.";

    /**
     * Field initializers run before the constructor body, so both listeners exist when the key
     * bindings are registered.
     */
    MarkSelectedListener   markSelectedListener   = new MarkSelectedListener();
    UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();

    public BaseTree(JBPConfig jbpConfig)
    {
        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));
        jbpConfig_ = jbpConfig;
        m_fileSeparator = JBPConfig.getFileSeparator();
        // If building the tree fails, the trace is printed and the panel stays empty, with tree
        // possibly null.
        try
        {
            final SelectableTreeNodeRenderer treeRenderer = new SelectableTreeNodeRenderer();

            //SwingTree subclasses JTree to add the model, renderer.
            tree = new SwingTree(treeRenderer);
            // The tree gets JBPTreeUI in place of its default UI.
            tree.setUI(new JBPTreeUI());
            tree.setBackground(Color.white);

            tree.addTreeTitleBar(LAB_DIRSTR);

            // '-' and '+' on the keypad unmark / mark the selected node
            tree.getRealTree().registerKeyboardAction(unmarkSelectedListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0),
                JComponent.WHEN_FOCUSED);
            // Both keys act only while the inner tree has focus, and apply to the selected node,
            // not the one under the mouse.
            tree.getRealTree().registerKeyboardAction(markSelectedListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0),
                JComponent.WHEN_FOCUSED);

            add("Center", tree);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Derived classes override this to load the child nodes.
     */
    public boolean loadChildren(CommonTree theTree, CommonTreeNode parentNode)
    {
        // Default reports success without adding children; subclasses that load lazily override
        // it.
        return true;
    }

    public JBPConfig getJBPConfig()
    {
        return jbpConfig_;
    }

    public Frame getGuiFrame()
    {
        return Util.getFrame(this);
    }

    /**
     *  get a command string for logging messages
     *  @return command string
     */

    public String getCommandString()
    {
        // Fixed placeholder text unless a subclass overrides it.
        return "commandString";
    }

    public SwingTree getTree()
    {
        return tree;
    }

    public BaseTable getTable()
    {
        // No table here, so callers must handle null.
        return null;
    }

    public boolean isPC()
    {
        return (jbpConfig_.getPC());
    }

    public String[] getFixedDrives()
    {
        return (fixedDrives);
    }

    public BaseTree getTreePanel()
    {
        return this;
    }

    public void setFocusToPreviousSelection()
    {
    }

    public void showNoFilesDialog()
    {
        if (getPanel() != null) getPanel().showNoFilesDialog();
        else Debug.println(-1, NO_PARENT_PANEL);
    }

    public void showBigDataRestoreWRN()
    {
        if (getPanel() != null) getPanel().showBigDataRestoreWRN();
        else Debug.println(-1, NO_PARENT_PANEL);
    }

    public void showErrorDlg(String errMsg)
    {
        if (getPanel() != null) getPanel().showError(errMsg);
        else Debug.println(-1, NO_PARENT_PANEL);
    }

    public String getErrorMessage(ServerRequestPacket srp)
    {
        // Unpacks the packet's status code and error text into the overload below.
        return getErrorMessage(srp.statusCode, srp.errorMessage);
    }

    public String getErrorMessage(int statusCode, String errorMessage)
    {
        if (getPanel() != null) return getPanel().getErrorMessage(statusCode, errorMessage);
        // Without a panel, the fixed missing-panel text is returned as the error message.
        return NO_PARENT_PANEL;
    }

    public abstract void updateButtons();

    public abstract void selectNode(BRTreeNode node);

    public abstract void selectNode(BRTreeNode node, boolean select);

    public abstract void updateNodeGoneAwol(BRTreeNode node);

    public void setPanel(BaseJBPPanel p)
    {
        panel_ = p;
    }

    public BaseJBPPanel getPanel()
    {
        return panel_;
    }

    protected class MyMouseAdapter extends MouseAdapter
    {
        public void mousePressed(MouseEvent me)
        {
            int           mouseX    = me.getX();
            int           mouseY    = me.getY();
            // The cast assumes every node in the tree is a BRTreeNode.
            BRTreeNode    mouseNode = (BRTreeNode) tree.getNodeAtPoint(mouseX, mouseY);

            // Get the bounding rectangle of the node.
            Rectangle     rect;
            rect = tree.getBoundsForLocation(me);

            if (rect != null && mouseNode != null)
            {
                // If this is not a node where you can put a checkbox, do nothing.
                if (!mouseNode.isSelectable()) return;

                // Hit test for the checkbox. With rect x=40, y=100, height=20, yPos is 110. A
                // click at (47,113) gives deltaX 7 and deltaY 3, which is inside 3..13 by -4..4,
                // so the node toggles. A click at (60,110) gives deltaX 20 and is ignored.
                int yPos = rect.y + rect.height / 2; // Only the yPos is relevant.
                int deltaX = mouseX - rect.x; // Relative position to the node.
                int deltaY = mouseY - yPos; // Relative position to node.

                // Is the checkbox clicked?
                if (deltaX > 2 && deltaX < 14 && deltaY >= -4 && deltaY <= 4)
                {
                    mouseNode.selectNodeFromTree();
                    updateButtons();
                }
            }
        }
    }


    // mark/unmark the selected node from the +/- keys
    private void setNodeSelection(int selectState)
    {
        // Uses the tree's current selection; nothing happens when there is none or it is not
        // selectable.
        BRTreeNode mouseNode = (BRTreeNode) tree.getSelectedNode();

        if (mouseNode == null || !mouseNode.isSelectable()) return;
        mouseNode.selectNodeFromTree(selectState);
        updateButtons();
    }

    private class MarkSelectedListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // The + key passes state 2 to selectNodeFromTree.
            setNodeSelection(2);
        }
    }

    private class UnmarkSelectedListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // The - key passes state 0.
            setNodeSelection(0);
        }
    }
}

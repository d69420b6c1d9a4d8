/*
 * Leaf node in the admin tree that hands most of its work to the AbstractChildNodeManager given at
 * construction, and takes its menu bar, toolbar and popup menu from its parent node. Selecting it,
 * through doAction(1) or getDisplayComponent, marks the node selected in the manager. doAction
 * also asks the parent to refresh its widgets, and getDisplayComponent first clears the parent's
 * selection. Export data, print data, activation and deactivation all come from the same manager.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractChildNodeManager;

public abstract class AbstractChildNode extends NBEObject
        implements Exportable, PrintCapable, Troubleshooter.NotSupported {
    /**
     * Set only by the constructor; the delegating methods below call it without a null check.
     */
    AbstractChildNodeManager m_manager;

    public AbstractChildNode(UIArgumentSupplier argsupplier,
            AbstractChildNodeManager manager) {
        super(argsupplier);
        m_manager = manager;
    }

    public boolean isPrintCapable() {
        return true;
    }

    public boolean isExportable() {
        return true;
    }

    public void doAction(int n) {
        if (n == 1) {
            m_manager.setNodeSelected();
            // Action 2 is the parent's refresh-only case: in AbstractParentNode it resets the menu
            // and toolbar widgets without changing the parent's selection.
            parent_.doAction(2);
        }
    }

    public JMenuBar getAppMenuBar() {
        return (parent_.getAppMenuBar());
    }

    public JToolBar getAppToolBar() {
        return (parent_.getAppToolBar());
    }

    public CommonPopupMenu getPopupMenu() {
        return (parent_.getPopupMenu());
    }

    public Component getDisplayComponent() {
        // Only an AbstractParentNode parent has its selection cleared; any other parent type skips
        // this step and the child is still selected.
        if (parent_ instanceof AbstractParentNode) {
            ((AbstractParentNode) parent_).clearNodeSelection();
        }
        m_manager.setNodeSelected();
        return (m_manager.getDisplayComponent());
    }

    public Transferable getTransferable() {
        return m_manager.getTransferable();
    }

    public DocFlavor getDocFlavor() {
        return m_manager.getDocFlavor();
    }

    public Object getPrintData(PageFormat format) {
        return m_manager.getPrintData(format);
    }

    public AbstractChildNodeManager getChildNodeManager() {
        return m_manager;
    }

    public void activate(boolean componentChanged) {
        m_manager.activated(componentChanged);
    }

    public void deactivate(boolean componentChanged) {
        m_manager.deactivated(componentChanged);
    }
}

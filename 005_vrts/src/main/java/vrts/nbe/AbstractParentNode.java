/*
 * Branch node in the admin tree whose children, menus, display component and activation are driven
 * by an AbstractParentNodeManager. Children are built lazily and only once: getChildren asks the
 * subclass for getChildNodes, registers a non-empty result with the manager and caches it in
 * children_. getDisplayComponent triggers that build and adds the children to the tree before
 * returning the manager's component. doAction(1) selects this node and refreshes widgets, while
 * doAction(2), sent by child nodes, only refreshes them.
 */
package vrts.nbe;

import java.awt.Component;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.shared.utilities.SharedUtil;

public abstract class AbstractParentNode extends NBEAbstractParentNode
        implements WindowTitleProvider, WindowIconProvider, Troubleshooter.NotSupported {

    protected AbstractParentNodeManager m_manager;

    public AbstractParentNode(UIArgumentSupplier argsupplier,
            AbstractParentNodeManager manager) {
        super(argsupplier);
        m_manager = manager;
    }

    public void doAction(int n) {
        if (n == 1) {
            m_manager.setNodeSelected();
            m_manager.resetMenuAndToolbarWidgets(true);
        }
        if (n == 2) {
            m_manager.resetMenuAndToolbarWidgets(true);
        }
    }

    public void clearNodeSelection() {
        m_manager.clearNodeSelection();
    }

    public JMenuBar getAppMenuBar() {
        if (m_manager != null) {
            return m_manager.getMenuBar();
        }
        return null;
    }

    public JToolBar getAppToolBar() {
        if (m_manager != null) {
            return m_manager.getToolBar();
        }
        return null;
    }

    public CommonPopupMenu getPopupMenu() {
        if (m_manager != null) {
            return m_manager.getPopupMenu();
        }
        return null;
    }

    /**
     * Gets the Component for the display area.
     *
     * @return java.awt.Component. The java component for display area. null is
     *         returned if there is no display available.
     *
     */
    public Component getDisplayComponent() {
        // A null children_ means the children were never built. getChildren must run first so
        // addChildrenToTree sees the populated array, and later calls skip both steps.
        if (children_ == null) {
            getChildren();
            argumentSupplier_.getUIContext().addChildrenToTree(this);
        }
        if (m_manager != null) {
            m_manager.clearNodeSelection();
            m_manager.setNodeSelected();
            return m_manager.getDisplayComponent();
        }
        return null;
    }

    public void activate(boolean componentChanged) {
        m_manager.activated(componentChanged);
    }

    public void deactivate(boolean componentChanged) {
        m_manager.deactivated(componentChanged);
    }

    private String windowTitle;

    public String getWindowTitle() {
        // The title is formatted on the first call and the cached string is returned after that.
        if (windowTitle == null) {
            // Requires argumentSupplier_ to be an NBEMain, or the cast throws ClassCastException;
            // the three arguments are the display name, server name and application title.
            String[] args = new String[] { getDisplayName(),
                    argumentSupplier_.getServerName(),
                    ((NBEMain) argumentSupplier_).getApplicationTitle() };
            windowTitle = SharedUtil.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }

    public abstract AbstractChildNode[] getChildNodes();

    public final UIObject[] getChildren() {
        if (children_ == null) {
            AbstractChildNode[] nodes = getChildNodes();

            // A null or empty result caches an empty array, so getChildNodes is not called again
            // and the manager is given no children.
            if ((nodes == null) || (nodes.length == 0)) {
                // have no children
                children_ = new UIObject[0];
            } else {
                // The nodes are registered with the manager before they are cached, so an override
                // of addChildrenToManager runs before getChildren can return them.
                addChildrenToManager(nodes);
                children_ = nodes;
            }
        }
        return children_;
    }

    protected void addChildrenToManager(AbstractChildNode[] nodes) {
        m_manager.setChildNodes(nodes);
    }

    public boolean allowServerChange() {
        return true;
    }

    public boolean allowNewWindow() {
        return true;
    }
}

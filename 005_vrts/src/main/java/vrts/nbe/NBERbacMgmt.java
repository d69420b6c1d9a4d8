package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.rbac.RbacManagement;
import vrts.nbu.admin.rbac.RbacManagementPanel;
import vrts.shared.NbjConfig;

/**
 * RBAC Management node.
 */
public class NBERbacMgmt extends NBEAbstractParentNode
        implements LocalizedConstants,
        Exportable, PrintCapable {

    // Manager
    private RbacManagement m_rbacManager = null;

    // Application Panel
    private RbacManagementPanel m_rbacAppPanel = null;

    // Window Title for showing in the MRU items
    private String m_windowTitle = null;

    /**
     * Creates a new {@code NBERbacMgmt} instance.
     */
    public NBERbacMgmt(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * Creates the single RbacManagement on first use. Every child node and every delegating method
     * here share this instance, so it must not be replaced once children exist.
     */
    private void _init_manager() {
        if (m_rbacManager == null) {
            m_rbacManager = new RbacManagement(argumentSupplier_, this);
        }
    }

    /**
     * Builds the child nodes only once, and all of them share the manager. When NbjConfig reports
     * RBAC disabled, children_ stays null and the next call checks again.
     */
    private void _init_children() {
        if (children_ == null) {
            // The manager must exist before the children are built, because each child is given
            // it.
            _init_manager();
            NbjConfig config = NbjConfig.getInstance();
            if (config.enableRBAC()) {
                // The array order sets the tree order: roles, then object collections, then
                // configuration.
                children_ = new UIObject[3];
                children_[0] = new NBERbacRolesObject(argumentSupplier_,
                        m_rbacManager,
                        this);
                children_[1] = new NBERbacObjectCollections(argumentSupplier_,
                        m_rbacManager,
                        this);
                children_[2] = new NBERbacConfigurationObject(argumentSupplier_,
                        m_rbacManager,
                        this);
            }
        }
    }

    /**
     * Builds the panel once. If no children exist yet, they are built and added to the tree first.
     * If getChildren already built them, addChildrenToTree is not called from here.
     */
    private void _init_appPanel() {
        if (m_rbacAppPanel == null) {
            _init_manager();
            if (children_ == null) {
                _init_children();
                argumentSupplier_.getUIContext().addChildrenToTree(this);
            }
            // children_ can still be null here when RBAC is disabled.
            m_rbacAppPanel = new RbacManagementPanel(argumentSupplier_, children_);
        }
    }

    @Override
    public Component getDisplayComponent() {
        _init_appPanel();
        return m_rbacAppPanel;
    }

    @Override
    public UIObject[] getChildren() {
        _init_children();
        return children_;
    }

    @Override
    public boolean hasChildren() {
        // Always true, even when RBAC is disabled and getChildren returns null.
        return true;
    }

    @Override
    public Icon getIcon() {
        // A failed icon load returns null and leaves icon_ unset, so the next call tries the load
        // again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_Access_Mgmt);
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    @Override
    public String getDisplayName() {
        return TR_Rbac;
    }

    @Override
    public UIObject makeCopy(UIArgumentSupplier nbesupplier) {
        return new NBERbacMgmt(nbesupplier);
    }

    @Override
    public void close() {
        // does nothing;
    }

    @Override
    public JToolBar getAppToolBar() {
        // Toolbar and menu bar come from the shared manager. Child nodes ask the parent for them,
        // so every RBAC node shows the same bars.
        _init_manager();
        return m_rbacManager.getToolBar();

    }

    @Override
    public JMenuBar getAppMenuBar() {
        _init_manager();
        return m_rbacManager.getMenuBar();
    }

    /* (non-Javadoc)
     * @see  vrts.common.utilities.framework.UIObject::doAction(int)
     */
    @Override
    public void doAction(int nAction) {
        // Only action 1 is handled, and it puts the manager into RBAC selection mode. Any other
        // code is ignored.
        switch (nAction) {
            case 1:
                _init_manager();
                m_rbacManager.setModeSelected(RbacManagement.selMode.RBAC);
                break;
        }
        return;
    }

    @Override
    public void showHelpTopic(String helpSet,
            Window topLevel) {
        //nothing
    }
    /*
     * This method sets window title to be displayed in the MRU items
     */

    public String getWindowTitle() {
        // The title is built on the first call and cached. Later changes to the server name or
        // application title are not picked up.
        if (m_windowTitle == null) {
            m_windowTitle = Util.format(
                    TR_Rbac,
                    new String[]{
                        getDisplayName(),
                        argumentSupplier_.getServerName(),
                        ((NBEMain) argumentSupplier_).getApplicationTitle()});
        }
        return m_windowTitle;
    }
    /** Methods implementing PrintCapable. */
    /**
     * This closure will return if the
     * object that implements this interface is registered
     * with the framework "main" as a print capable (see infrastructure docs)
     * object.
     *
     * @return True if this component can and wants to do printing.
     */
    @Override
    public boolean isPrintCapable() {
        return true;
    }

    /**
     * Returns a trim down version of the complete DocFlavor. Use
     * DocFlavor.createSpec(). On UNIX we do not use the Print Specification;
     * it is used only on Windows so we can specify things like monochrome or
     * two-sided.
     *
     * @return  DocFlavor.
     */
    @Override
    public DocFlavor getDocFlavor() {

        // delegate call to m_rbacManager
        _init_manager();
        return m_rbacManager.getDocFlavor();
    }

    /**
     * Returns the data that describes the document being printed. For simple
     * models, this can be a String or a byte array. This method gives the
     * application the option to use the ComponentModelObject to help with
     * printing.
     * <P>
     * In the simplest implementation for text or html: getPrintData() would
     * return a String; getDocFlavor() would return DocFlavor.<type>; colorCapable
     * on Print Specification would be false; numberOfCopies on Print Specification
     * could be whatever the user specifies; and the mediaSize Print Specification
     * could optionally be something other than Letter or A4. The default is for
     * the application to take these values from the system defaults for the locale.
     *
     * @return  print data
     */
    @Override
    public Object getPrintData(PageFormat userPageFormat) {
        // delegate call to m_rbacManager
        _init_manager();
        return m_rbacManager.getPrintData(userPageFormat);
    }

    // end of methods implementing PrintCapable
    @Override
    public boolean isAuthorized() {
        // The argument supplier decides authorization for the fixed code 16.
        return argumentSupplier_.isAppAuthorized(16);
    }

    @Override
    public boolean supportsHostType(int hostType) {
        // Only host type 0 is supported; every other value returns false.
        return (0 == hostType);
    }

    /**
     * Determine whether this component supports the export function
     * implemented in this class.
     *
     * @return True if this component can and wants to export its data.
     */
    @Override
    public boolean isExportable() {
        return true;
    }

    /**
     * This is called by the frame's activateComponent method prior
     * to the first call to getDisplayComponent().
     * It allows implementers to perform delayed initialization.
     *
     * If the data is non-local (located anywhere other than inside
     * this product's code), a wait cursor should be shown.
     *
     * If a long time is required to build the panel or model, they should be
     * built in a background thread that doesn't call done() when it's done.
     * Meanwhile, getDisplayComponent() should detect that the build is not
     * complete and start a do-it-yourself animated wait cursor. Whoever
     * builds the model or panel should restore the cursor to the state
     * it had prior to the start of the build when done.
     * @see vrts.common.utilities.framework.ProductToolbar
     */
    @Override
    public void activate(boolean firstTime) {
        // Unlike the child nodes, this reinitializes the view on every activation, not just the
        // first.
        _init_manager();
        m_rbacManager.initializeView();
    }

    /**
     * Get the transferable data from the current table.
     */
    @Override
    public Transferable getTransferable() {
        _init_manager();
        Transferable xferable = m_rbacManager.getTransferable();
        return xferable;
    }

}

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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.rbac.RbacManagement;

/**
 * Tree node for RBAC object collections. It keeps no data of its own and drives the RbacManagement
 * shared with its parent and sibling nodes.
 */
public class NBERbacObjectCollections extends NBEObject
        implements Exportable,
        PrintCapable,
        Troubleshooter.NotSupported,
        LocalizedConstants,
        vrts.nbu.LocalizedConstants {

    private UIObject m_parent = null;
    private RbacManagement m_rbacAppMgmt = null;

    public NBERbacObjectCollections(UIArgumentSupplier argSup, RbacManagement appMgmt, UIObject parent) {
        super(argSup);
        this.m_rbacAppMgmt = appMgmt;
        this.m_parent = parent;
        // m_parent is kept so that makeCopy can hand the same parent to the copy.
        setParent(parent);
    }

    /**
     * Gets the display component of the object.
     * @return The display Component.
     */
    @Override
    public Component getDisplayComponent() {
        // Showing this node switches the shared manager's current view to the object collections
        // table. The component returned is whatever the manager gives back for that view.
        return m_rbacAppMgmt.setCurrentView(RbacManagement.dispmode.TABLE_OBJECT_COLLECTIONS);
    }

    /**
     * Gets the icon associated with the object.
     * @return The Icon.
     */
    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_Applications_Node);
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    /**
     * Gets the name to be displayed for the object.
     * @return The name.
     */
    @Override
    public java.lang.String getDisplayName() {
        return ST_RbacObjectCollection;
    }

    /**
     * Make a copy of the current object.
     * @return A copy of the current object.
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy shares this node's manager and parent; it does not get new ones.
        return new NBERbacObjectCollections(argSup, m_rbacAppMgmt, m_parent);
    }

    /**
     * Gets the application toolbar of the object.
     * @return The application toolbar.
     */
    @Override
    public JToolBar getAppToolBar() {
        // Toolbar and menu bar are taken from the parent node, so they match the other RBAC nodes.
        return parent_.getAppToolBar();
    }

    /**
     * Gets the application menu of the object.
     * @return The application menu.
     */
    @Override
    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }

    @Override
    public CommonPopupMenu getPopupMenu() {
        // The string is the key the manager uses to choose this node's tree popup menu.
        return m_rbacAppMgmt.getTreePopupMenu("rbac-object-collection-display");
    }

    /* (non-Javadoc)
     * @see  vrts.common.utilities.framework.UIObject::doAction(int)
     */
    @Override
    public void doAction(int nAction) {
        switch (nAction) {
            case 1:
                // Only action 1 is handled, selecting object collection tree mode. Other codes are
                // ignored.
                m_rbacAppMgmt.setModeSelected(RbacManagement.selMode.OBJCOLLECTIONTREE);
                break;
        }
        return;
    }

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
    public DocFlavor getDocFlavor() {
        return m_rbacAppMgmt.getDocFlavor();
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
    public Object getPrintData(PageFormat userPageFormat) {
        // delegate call to m_rbacAppMgmt
        return m_rbacAppMgmt.getPrintData(userPageFormat);
    }

    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        // Export and print data come from the shared manager, so they reflect whichever view it is
        // currently showing.
        return m_rbacAppMgmt.getTransferable();
    }

    @Override
    public void activate(boolean firstTime) {
        // The view is initialized only on the first activation, unlike the parent, which does it
        // on every activation.
        if (firstTime) {
            m_rbacAppMgmt.initializeView();
        }
    }

    @Override
    public void showHelpTopic(String helpSet, Window topLevel) {
        //nothing
    }
}

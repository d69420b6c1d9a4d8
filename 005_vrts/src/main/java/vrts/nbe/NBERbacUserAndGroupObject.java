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

import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.rbac.RbacManagement;

/**
 * Tree node for RBAC users and groups. It keeps no data itself and drives the RbacManagement it is
 * given.
 */
public class NBERbacUserAndGroupObject extends NBEObject
        implements Exportable,
        PrintCapable,
        Troubleshooter.NotSupported,
        LocalizedConstants,
        vrts.shared.LocalizedConstants {

    private RbacManagement m_rbacAppMgmt = null;
    private UIObject m_parent = null;

    public NBERbacUserAndGroupObject(UIArgumentSupplier argSup, RbacManagement appMgmt, UIObject parent) {
        super(argSup);
        this.m_rbacAppMgmt = appMgmt;
        this.m_parent = parent;
        // m_parent is kept so that makeCopy can pass the same parent on.
        setParent(parent);
    }

    /**
     * Gets the display component of the object.
     * @return The display Component.
     */
    @Override
    public Component getDisplayComponent() {
        // Showing this node switches the shared manager to the user and group table view.
        return m_rbacAppMgmt.setCurrentView(RbacManagement.dispmode.TABLE_USER_GROUPS);
    }

    /**
     * Gets the icon associated with the object.
     * @return The Icon.
     */
    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_Group_Node);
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
        return ST_RbacUserGroup;
    }

    /**
     * Make a copy of the current object.
     * @return A copy of the current object.
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy shares the same manager and parent; neither is recreated.
        return new NBERbacUserAndGroupObject(argSup, m_rbacAppMgmt, m_parent);
    }

    /**
     * Gets the application toolbar of the object.
     * @return The application toolbar.
     */
    @Override
    public JToolBar getAppToolBar() {
        // Toolbar and menu bar are taken from the parent node, matching the other RBAC nodes.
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

    /* (non-Javadoc)
     * @see  vrts.common.utilities.framework.UIObject::doAction(int)
     */
    @Override
    public void doAction(int nAction) {
        switch (nAction) {
            case 1:
                // Only action 1 is handled, selecting user and group tree mode; other codes are
                // ignored.
                m_rbacAppMgmt.setModeSelected(RbacManagement.selMode.USERGRPTREE);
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
        // Export data comes from the shared manager and reflects its current view.
        return m_rbacAppMgmt.getTransferable();
    }

    @Override
    public void activate(boolean firstTime) {
        // The view is initialized only on the first activation.
        if (firstTime) {
            m_rbacAppMgmt.initializeView();
        }
    }

    @Override
    public void showHelpTopic(String helpSet, Window topLevel) {
        //nothing
    }
}

package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.util.ArrayList;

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
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.rbac.RbacManagement;

/**
 * Tree node for RBAC roles. It shares the parent's RbacManagement and also subscribes to role
 * updates from the server portal.
 */
public class NBERbacRolesObject extends NBEObject
        implements Exportable,
        PrintCapable,
        Troubleshooter.NotSupported,
        LocalizedConstants {

    private RbacManagement m_rbacAppMgmt = null;
    private UIObject m_parent = null;

    public NBERbacRolesObject(UIArgumentSupplier argSup, RbacManagement appMgmt, UIObject parent) {
        super(argSup);
        this.m_rbacAppMgmt = appMgmt;
        this.m_parent = parent;
        setParent(parent);
        // Every construction registers another role listener, and that includes each copy made by
        // makeCopy.
        _fetchRbacRolesFromDelegates();
    }

    /**
     * Gets the display component of the object.
     * @return The display Component.
     */
    @Override
    public Component getDisplayComponent() {
        // Showing this node switches the shared manager to the roles table view.
        return m_rbacAppMgmt.setCurrentView(RbacManagement.dispmode.TABLE_ROLES);
    }

    /**
     * Gets the icon associated with the object.
     * @return The Icon.
     */
    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_AllLogTMenuIcon);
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
        return NBERbacRolesObject.ST_RbacRoles;
    }

    /**
     * Make a copy of the current object.
     * @return A copy of the current object.
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy shares the same manager and parent, and its constructor adds one more role
        // listener.
        return new NBERbacRolesObject(argSup, m_rbacAppMgmt, m_parent);
    }

    /**
     * Gets the application toolbar of the object.
     * @return The application toolbar.
     */
    @Override
    public JToolBar getAppToolBar() {
        // Toolbar and menu bar come from the parent, so all RBAC nodes share them.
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
        // The string is the key the manager uses to choose the roles tree popup menu.
        return m_rbacAppMgmt.getTreePopupMenu("rbac-roles-display");
    }

    /* (non-Javadoc)
     * @see  vrts.common.utilities.framework.UIObject::doAction(int)
     */
    @Override
    public void doAction(int nAction) {
        switch (nAction) {
            case 1:
                // Only action 1 is handled, selecting roles tree mode; any other code is ignored.
                m_rbacAppMgmt.setModeSelected(RbacManagement.selMode.ROLESTREE);
                break;
        }
        return;
    }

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
    @Override
    public Object getPrintData(PageFormat userPageFormat) {
        // delegate call to m_rbacAppMgmt
        return m_rbacAppMgmt.getPrintData(userPageFormat);
    }

    @Override
    public boolean isExportable() {
        return true;
    }

    @Override
    public Transferable getTransferable() {
        return m_rbacAppMgmt.getTransferable();
    }

    @Override
    public void activate(boolean firstTime) {
        if (firstTime) {
            // The view is initialized only on the first activation.
            m_rbacAppMgmt.initializeView();
        }
    }

    @Override
    public void showHelpTopic(String helpSet, Window topLevel) {
        //nothing
    }

    /* 
     * Called when role information arrives from the server
     * 
     */
    private void updateRbacRoles(ArrayList<RbacRoleInfo> infolist) {
    }

    /**
     * Gets the RbacDelegate from the server portal for this node's argument supplier and registers
     * for role updates.
     */
    private void _fetchRbacRolesFromDelegates() {
        RbacDelegate delegate = PortalControl.getServerPortal(argumentSupplier_).getRbacDelegate();

        // The anonymous callback holds a reference to this node, so the node stays reachable for
        // as long as the delegate keeps the listener.
        delegate.addRoleListener(new RbacDelegateCallback() {
            @Override
            public void operationComplete(RbacDelegateCallbackResult cb) {
                // Runs when the delegate reports role data and passes the role list to
                // updateRbacRoles.
                updateRbacRoles(cb.getRoleInfoList());
            }
        });
    }
}

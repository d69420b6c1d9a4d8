/*
 * Shows a certificate management node whose content depends on the logged-in user's rights. If the
 * current host connection belongs to an admin, auth alias or auth admin-all user, it lazily builds
 * one CertificateMgmtManager and shows that manager's component. Otherwise it shows a panel with
 * an access-denied label. Its one child is a token management node. The print and export methods
 * answer false or null until the manager exists, and the toolbar and menu bar are requested from
 * the manager on each call.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.securitymgmt.certificatemgmt.CertificateMgmtManager;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

public class NBECertificateManagementObject extends NBEAbstractParentNode
      implements Exportable, PrintCapable {
    private CertificateMgmtManager certManager;
    /**
     * Holds the constructor's supplier. The manager is built from this field, while the child node
     * is built from the inherited argumentSupplier_.
     */
    private UIArgumentSupplier argumentSupplier;

    public NBECertificateManagementObject(UIArgumentSupplier uiAS) {
        super(uiAS);
        argumentSupplier = uiAS;
    }

    public String getDisplayName() {
        return TR_CERTIFICATE_MANAGEMENT;
    }

    public Component getDisplayComponent() {
        // Rights are checked on every call, so the view follows the current logged-in connection.
        // The manager is created once and then reused.
        if (hasAccessAuthority()) {
            if (certManager == null) {
                certManager = new CertificateMgmtManager(argumentSupplier);
            }
            return certManager.getDisplayComponent();
        } else {
            return getNoAccessMsgPanel();
        }
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                // The icon is cached after the first load. On failure, null is returned and no
                // icon is cached, so later calls retry.
                icon_ = new ImageIcon(SharedUtil.getURL(PNG_CertificateMgmt_Node));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        if (children_ == null) {
            children_ = new UIObject[1];
            // There is one fixed child, with this node set as its parent.
            children_[0] = new NBETokenManagementObject(argumentSupplier_);
            children_[0].setParent(this);
        }
        return children_;
    }

    public void showHelpTopic(String cshHelpContext, Window window) {
        // Unlike the BMR nodes, this passes the caller's context through and only fixes the topic
        // id.
        Util.showHelpTopic(cshHelpContext,
                "HZIIDD_CERTIFICATE_MANAGEMENT_VIEW", window);
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#allowNewWindow()
     */
    public boolean allowNewWindow() {
        return true;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
     */
    public UIObject makeCopy(UIArgumentSupplier uiAS) {
        return new NBECertificateManagementObject(uiAS);
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#isAuthorized()
     */
    public boolean isAuthorized() {
        // Authorization is delegated to the supplier with the fixed application code 17.
        return argumentSupplier_.isAppAuthorized(17);
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#getAppToolBar()
     */
    public JToolBar getAppToolBar() {
        if (hasAccessAuthority()) {
            // Expects certManager to exist already, which getDisplayComponent ensures for a user
            // with access. Users without access get no toolbar.
            return certManager.createToolBar();
        } else
            return null;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#getAppMenuBar()
     */
    public JMenuBar getAppMenuBar() {
        if (hasAccessAuthority()) {
            // The same rights check and the same reliance on an existing manager apply to the menu
            // bar.
            return certManager.createMenuBar();
        } else
            return null;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#allowServerChange()
     */
    public boolean allowServerChange() {
        // Server change is allowed, unlike the BMR resources node.
        return true;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#doAction(int)
     */
    public void doAction(int action) {
    }

    private boolean hasAccessAuthority() {
        // True if any one of the three role checks passes. The logged-in connection is fetched
        // again for each check, and evaluation stops at the first true result.
        return HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser()
              || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser()
              || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser();
    }

    private javax.swing.JPanel getNoAccessMsgPanel() {
        // A new panel is built on every call. Adding without constraints uses GridBagLayout
        // defaults, which center the single label.
        JPanel msgPanel_ = new JPanel(new GridBagLayout());
        MultilineLabel mll = new MultilineLabel(vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.LB_Access_Denied, 3, 30);
        msgPanel_.add(mll);
        return msgPanel_;
    }

    //--------- PRINT-EXPORT
    /**
     * Determine whether this object supports printing operations.
     */
    public boolean isPrintCapable() {
        // Before the manager exists, whether because the node was never shown or the user has no
        // access, printing is reported as unsupported.
        return (certManager == null) ? false : certManager.isPrintCapable();
    }

    /**
     * Get the descriptor for Doc Flavor to be printed.
     */
    public DocFlavor getDocFlavor() {
        // Null until the manager has been created.
        return (certManager == null) ? null : certManager.getDocFlavor();
    }

    /**
     * Get the print data contained.
     */
    public Object getPrintData(PageFormat userPageFormat) {
        // The page format is forwarded only once a manager exists; before that the result is null.
        return (certManager == null) ? null : certManager.getPrintData(userPageFormat);
    }

    /**
     * Determine whether this object is exportable.
     */
    public boolean isExportable() {
        // Export is unavailable until getDisplayComponent has built the manager.
        return (certManager == null) ? false : certManager.isExportable();
    }

    /**
     * Return a transferable object containing the data.
     */
    public Transferable getTransferable() {
        // No transferable is returned while certManager is null.
        return (certManager == null) ? null : certManager.getTransferable();
    }
}

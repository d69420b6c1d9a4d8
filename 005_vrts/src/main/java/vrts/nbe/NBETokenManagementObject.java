/*
 * Shows token management as a leaf node that can also open in its own window, gated by the
 * logged-in user's rights. Each call to the display, toolbar or menu bar methods checks access
 * again. With access, they use one lazily built TokenManagementPanel. Without it, the display is a
 * new denial message and the bars are null. Print and export go to that panel and return false or
 * null until it exists.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Image;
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
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.tokenmgmt.TokenManagementPanel;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

public class NBETokenManagementObject extends NBEAbstractParentNode implements
        WindowIconProvider, WindowTitleProvider, vrts.nbu.admin.tokenmgmt.LocalizedConstants, Exportable, PrintCapable {

    /**
     * Created only through getTokenManagementPanel, which is reached only after hasAccessAuthority
     * returns true.
     */
    private TokenManagementPanel tokenManagementPanel = null;

    private Image windowIcon = null;

    public NBETokenManagementObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    private TokenManagementPanel getTokenManagementPanel() {
        if (tokenManagementPanel == null) {
            tokenManagementPanel = new TokenManagementPanel(argumentSupplier_);
        }
        return tokenManagementPanel;
    }

    /**
     * Rights are checked on every call, so a change in the logged-in connection is seen the next
     * time the node is displayed.
     */
    public Component getDisplayComponent() {
        if (hasAccessAuthority()) {
            return (Component) getTokenManagementPanel().getDisplayPane();
        } else {
            return (Component) getNoAccessMsgPanel();
        }
    }

    /**
     * On failure it returns null without caching, so a later call retries the load.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.tokenmgmt.LocalizedConstants.URL_GF_Token_Management);
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return vrts.nbu.admin.tokenmgmt.LocalizedConstants.ST_TOKEN_MANAGEMENT;
    }

    public boolean hasChildren() {
        return false;
    }

    public UIObject[] getChildren() {
        return null;
    }

    public boolean allowNewWindow() {
        return true;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBETokenManagementObject nbeTokenManagementObject = new NBETokenManagementObject(argSup);
        return nbeTokenManagementObject;
    }

    /**
     * Null when the user lacks access, so no panel is built just to get a toolbar.
     */
    public JToolBar getAppToolBar() {
        if (hasAccessAuthority()) {
            return getTokenManagementPanel().getToolBar();
        } else {
            return null;
        }
    }

    public JMenuBar getAppMenuBar() {
        if (hasAccessAuthority()) {
            return getTokenManagementPanel().getMenuBar();
        } else {
            return null;
        }
    }

    public boolean allowServerChange() {
        return true;
    }

    public void doAction(int actionType) {

    }

    public void activate(boolean displayComponentChanged) {

    }

    public void deactivate(boolean displayComponentChanged) {

    }

    /**
     * Closes the panel only if it was built; nodes never shown with access have nothing to
     * release.
     */
    public void close() {
        if (tokenManagementPanel != null) {
            tokenManagementPanel.close();
        }
    }

    public void showHelpTopic(String helpSet, Window parent) {
        Util.showHelpTopic(helpSet, "HEIDD_TOKEN_MANAGEMENT", parent);
    }

    /**
     * True only for host type 0.
     */
    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }

    /**
     * A failed load leaves the cache null, so the load is retried on each later call.
     */
    public Image getWindowIcon() {
        if (windowIcon == null) {
            try {
                ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gl_IconCONFIGURE);
                windowIcon = icon.getImage();
            } catch (Exception e) {
                windowIcon = null;
            }
        }
        return windowIcon;
    }

    /**
     * Cached after the first call, so the server name in it does not change afterwards.
     */
    private String windowTitle = null;

    /**
     * args[0] is the display name, args[1] the server name and args[2] the application title;
     * argumentSupplier_ must be an NBEMain for the cast.
     */
    public String getWindowTitle() {
        if (windowTitle == null) {
            String[] args = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
            windowTitle = SharedUtil.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }

    /**
     * This method is used for print capabilities on the GUI
     */
    public boolean isPrintCapable() {
        // False until the panel exists. A user without access never builds one, so printing stays
        // off for them.
        return tokenManagementPanel == null ? false : tokenManagementPanel.isPrintCapable();
    }

    /**
     * This method is used for print capabilities on the GUI
     */
    public DocFlavor getDocFlavor() {
        return tokenManagementPanel == null ? null : tokenManagementPanel.getDocFlavor();
    }

    /**
     * This method is used for print capabilities on the GUI
     */
    public Object getPrintData(PageFormat userPageFormat) {
        return tokenManagementPanel == null ? null : tokenManagementPanel.getPrintData(userPageFormat);
    }

    /**
     * This method is used for export capabilities on the GUI
     */
    public boolean isExportable() {
        // Like isPrintCapable, export stays off until the panel has been built.
        return tokenManagementPanel == null ? false : tokenManagementPanel.isExportable();
    }

    /**
     * This method is used for export capabilities on the GUI
     */
    public Transferable getTransferable() {
        return tokenManagementPanel == null ? null : tokenManagementPanel.getTransferable();
    }

    /**
     * this will check for admin/token alias/auth user rights
     */
    private boolean hasAccessAuthority() {
        // Any one of the three roles on the logged-in host connection is enough.
        return HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser()
                || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser()
                || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser();
    }

    /**
     * A new panel is built on each call rather than cached.
     */
    private JPanel getNoAccessMsgPanel() {
        JPanel msgPanel_ = new JPanel(new GridBagLayout());
        MultilineLabel mll = new MultilineLabel(vrts.nbu.admin.tokenmgmt.LocalizedConstants.TOKEN_MANAGEMENT_Access_Denied, 3, 30);
        msgPanel_.add(mll);

        return msgPanel_;
    }
}

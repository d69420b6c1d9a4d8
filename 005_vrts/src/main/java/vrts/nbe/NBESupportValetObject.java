/*
 * Shows support cases as a leaf node in the console tree that can also open in its own window. One
 * SupportCasesPanel is created on first use and supplies the display pane, toolbar and menu bar.
 * close releases it if it exists. The window icon and title are computed once and then cached.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.support.SupportCasesPanel;
import vrts.shared.utilities.SharedUtil;

public class NBESupportValetObject extends NBEAbstractParentNode implements WindowIconProvider, WindowTitleProvider {

    /**
     * Created by getSupportCasesPanel on first use; close checks for null so it never builds a
     * panel just to close it.
     */
    private SupportCasesPanel supportCasesPanel = null;
    private Image windowIcon = null;

    public NBESupportValetObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * Lazy creation ensures the display, toolbar and menu bar all come from one panel instance.
     */
    public SupportCasesPanel getSupportCasesPanel() {
        if (supportCasesPanel == null) {
            supportCasesPanel = new SupportCasesPanel(argumentSupplier_);
        }
        return supportCasesPanel;
    }

    public Component getDisplayComponent() {
        return (Component) getSupportCasesPanel().getDisplayPane();
    }

    /**
     * Uses the inherited icon_ cache; if loading fails it returns null and leaves the cache empty,
     * so a later call retries.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.support.LocalizedConstants.URL_GF_SupportValet);
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_SUPPORT_VALET;
    }

    /**
     * A leaf node with no child objects; getChildren returns null to match.
     */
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
        NBESupportValetObject nbeSupportValetObject = new NBESupportValetObject(argSup);
        return nbeSupportValetObject;
    }

    public JToolBar getAppToolBar() {
        return getSupportCasesPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getSupportCasesPanel().getMenuBar();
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

    public void close() {
        if (supportCasesPanel != null) {
            supportCasesPanel.close();
        }
    }

    /**
     * No permission check; the node is always shown.
     */
    public boolean isAuthorized() {
        return true;
    }

    public void showHelpTopic(String helpSet, Window parent) {
        Util.showHelpTopic(helpSet, "HZNIDD_SNAPIN_SUPPORTVALET_BASE", parent);
    }

    /**
     * True only for host type 0.
     */
    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }

    /**
     * If loading fails the cache is left null, so each later call tries again.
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
     * Filled on the first getWindowTitle call, so the server name in it is the one current at that
     * moment.
     */
    private String windowTitle = null;

    /**
     * Fills the format with the display name, the server name and the application title;
     * argumentSupplier_ must be an NBEMain for the cast to succeed.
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

}

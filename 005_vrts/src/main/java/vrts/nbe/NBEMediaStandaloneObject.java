/*
 * Leaf tree node for standalone media that shows the volume view of a MediaManagerMgmt supplied
 * through setMediaMgmt. It has no children, refuses server changes and forwards actions,
 * deactivation and help requests to its parent node. Display, activation, export and print go to
 * the media manager.
 */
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
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.shared.utilities.SharedUtil;

public class NBEMediaStandaloneObject extends NBEObject
        implements Exportable, PrintCapable, Troubleshooter.NotSupported {

    /**
     * Null until setMediaMgmt is called; getDisplayComponent, activate and the export and print
     * methods dereference it without a check, while the toolbar, menu and popup getters return
     * null in that state.
     */
    protected MediaManagerMgmt mediaMgmt_ = null;

    public NBEMediaStandaloneObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    @Override
    public Component getDisplayComponent() {
        // The view is set on every call, so the returned panel shows volumes even if another view
        // was selected on the same manager before.
        mediaMgmt_.setCurrentView("volume-display");
        return (mediaMgmt_.getPanel());
    }

    @Override
    public void activate(boolean displayComponentChanged) {
        // Calls initializeView with an explicit null argument, not the no-argument form used by
        // the pools node.
        mediaMgmt_.initializeView(null);
    }

    @Override
    public boolean hasChildren() {
        return (false);
    }

    @Override
    public UIObject[] getChildren() {
        // Returns null rather than an empty array, which matches hasChildren reporting false.
        return (null);
    }

    @Override
    public Icon getIcon() {
        // Loaded lazily; if loading throws, null is returned and icon_ stays null, so the next
        // call retries.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL("vrts/nbu/images/mediamgmtnonrobotics.gif"));
            } catch (Exception e) {
                return null;
            }
        }

        return (icon_);
    }

    @Override
    public String getDisplayName() {
        return (TR_Standalone);
    }

    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy has no media manager until setMediaMgmt is called on it.
        return (new NBEMediaStandaloneObject(argSup));
    }

    @Override
    public JToolBar getAppToolBar() {
        JToolBar toolBar = null;

        if (mediaMgmt_ != null) {
            toolBar = mediaMgmt_.getToolBar();
        }

        return (toolBar);
    }

    @Override
    public JMenuBar getAppMenuBar() {
        JMenuBar menuBar = null;

        if (mediaMgmt_ != null) {
            menuBar = mediaMgmt_.getMenuBar();
        }

        return (menuBar);
    }

    @Override
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;

        if (mediaMgmt_ != null) {
            popupMenu = mediaMgmt_.getPopupMenu();
        }

        return (popupMenu);
    }

    @Override
    public boolean allowServerChange() {
        return (false);
    }

    @Override
    public void doAction(int action) {
        parent_.doAction(action);
    }

    @Override
    public void deactivate(boolean displayComponentChanged) {
        parent_.deactivate(displayComponentChanged);
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        parent_.showHelpTopic(helpSet, window);
    }

    protected void setMediaMgmt(MediaManagerMgmt mediaMgmt) {
        mediaMgmt_ = mediaMgmt;
    }

    // Export related functions.
    public boolean isExportable() {
        return (true);
    }

    public Transferable getTransferable() {
        return (mediaMgmt_.getTransferable());
    }

    public boolean isPrintCapable() {
        return (true);
    }

    public DocFlavor getDocFlavor() {
        return (mediaMgmt_.getDocFlavor());
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return (mediaMgmt_.getPrintData(userPageFormat));
    }
}

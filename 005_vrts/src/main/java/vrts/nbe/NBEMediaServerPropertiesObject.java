/*
 * Shows media server properties as one pane of the parent host properties node. Display,
 * activation, deactivation and troubleshooting go to pane 2 of the parent's hosts panel, while
 * toolbars, menus and copying come from the parent itself. The parent must be an
 * NBEHostPropertiesObject. The print and export methods return false or null when a null parent or
 * panel raises a NullPointerException, but the other delegating methods let that exception
 * propagate.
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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;

public class NBEMediaServerPropertiesObject extends NBEObject
        implements LocalizedConstants, Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported {
    public NBEMediaServerPropertiesObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    @Override
    public Component getDisplayComponent() {
        // The same pane index 2 is passed to activate and deactivate, so all three address one
        // pane of the hosts panel.
        return ((NBEHostPropertiesObject) getParent())
                .getHostsPanel()
                .getDisplayPane(2);
    }

    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_Medias);
            } catch (Exception e1) {
                return null;
            }
        }

        return (icon_);
    }

    @Override
    public String getDisplayName() {
        return (TR_MediaServers);
    }

    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // Copying this node yields a copy of the parent, not a new media server properties node.
        return (getParent().makeCopy(argSup));
    }

    @Override
    public JToolBar getAppToolBar() {
        return (getParent().getAppToolBar());
    }

    @Override
    public JMenuBar getAppMenuBar() {
        return (getParent().getAppMenuBar());
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        // The help topic id is fixed here instead of being taken from the parent, as the toolbar
        // and menus are.
        Util.showHelpTopic(helpSet, "HostMediaMainHelp", window);
    }

    /**
     * Actions are ignored by this node.
     */
    @Override
    public void doAction(int action) {
    }

    @Override
    public void activate(boolean b) {
        ((NBEHostPropertiesObject) getParent())
                .getHostsPanel()
                .activate(2, b);
    }

    @Override
    public void deactivate(boolean b) {
        ((NBEHostPropertiesObject) getParent())
                .getHostsPanel()
                .deactivate(2, b);
    }

    public boolean isPrintCapable() {
        // Only a NullPointerException is caught, so a parent of another type still fails here with
        // a ClassCastException.
        try {
            return (
                    (NBEHostPropertiesObject)getParent()
                    ).getHostsPanel()
                    .isPrintCapable();
        } catch (NullPointerException ex) {
            return (false);
        }
    }

    public DocFlavor getDocFlavor() {
        try {
            return (
                    (NBEHostPropertiesObject)getParent()
                    ).getHostsPanel()
                    .getDocFlavor();
        } catch (NullPointerException ex) {
            return (null);
        }
    }

    public Object getPrintData(PageFormat userPageFormat) {
        try {
            return (
                    (NBEHostPropertiesObject)getParent()
                    ).getHostsPanel()
                    .getPrintData(userPageFormat);
        } catch (NullPointerException ex) {
            return (null);
        }
    }

    public boolean isExportable() {
        try {
            return (
                    (NBEHostPropertiesObject)getParent()
                    ).getHostsPanel()
                    .isExportable();
        } catch (NullPointerException ex) {
            return (false);
        }
    }

    public Transferable getTransferable() {
        try {
            return (
                    (NBEHostPropertiesObject)getParent()
                    ).getHostsPanel()
                    .getTransferable();
        } catch (NullPointerException ex) {
            return (null);
        }
    }

    @Override
    public void showTroubleshooter() {
        ((NBEHostPropertiesObject) getParent())
                .getHostsPanel()
                .showTroubleshooter();
    }
}

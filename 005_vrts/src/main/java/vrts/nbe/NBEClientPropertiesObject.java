/*
 * Shows the client pane of the host properties view by forwarding display, activation, printing,
 * export and troubleshooting calls to the hosts panel of its parent, which the casts require to be
 * an NBEHostPropertiesObject. Every pane-specific call uses pane index 3, so showing, activating
 * and deactivating all act on the same pane. The toolbar, menu bar and copies come from the parent
 * rather than from this node. The print and export queries catch NullPointerException and answer
 * false or null, so they can be asked before a parent or panel exists. getDisplayComponent,
 * activate, deactivate and showTroubleshooter have no such guard.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;

public class NBEClientPropertiesObject extends NBEObject implements
        LocalizedConstants, Exportable, PrintCapable,
        Troubleshooter.ContextSensitiveSupported {

    public NBEClientPropertiesObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {
        // pane index 3 is the client pane of the host properties panel
        return
            ((NBEHostPropertiesObject) getParent()).getHostsPanel().
            getDisplayPane(3);
    }

    public javax.swing.Icon getIcon() {
        // The icon is built once and cached; if loading throws, null is returned and icon_ stays
        // null, so the next call tries again.
        if (null == icon_) {
            try {
                icon_ = new javax.swing.ImageIcon(
                        vrts.nbu.LocalizedConstants.URL_Gs_Clients);
            } catch (Exception e) {
                return null;
	    }
	}

        return icon_;
    }

    public String getDisplayName() {
        return TR_Clients;
    }

    /**
     * The copy is made by the parent, so a copied view starts at the host properties node, not at
     * this client pane.
     */
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return getParent().makeCopy(argSup);
    }

    public JToolBar getAppToolBar() {
        return getParent().getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getParent().getAppMenuBar();
    }

    public void showHelpTopic(String helpSet, Window window) {
        vrts.common.utilities.Util.showHelpTopic(helpSet,
                "HostClientMainHelp", window);
    }

    /**
     * Every action code is ignored here.
     */
    public void doAction(int action) {
        // not implemented ...
    }

    /**
     * Index 3 matches the pane that getDisplayComponent returns, so the panel activates the pane
     * actually on screen.
     */
    public void activate(boolean displayComponentChanged) {
        ((NBEHostPropertiesObject) getParent()).getHostsPanel().
                activate(3,
                         displayComponentChanged);
    }

    public void deactivate(boolean displayComponentChanged) {
        ((NBEHostPropertiesObject) getParent()).getHostsPanel().
                deactivate(3,
                           displayComponentChanged);
    }

    public boolean isPrintCapable() {
        // A NullPointerException arises when getParent() is null or the parent has no hosts panel
        // yet; the answer is then "not printable". A parent of another type still throws
        // ClassCastException.
        try {
            return ((NBEHostPropertiesObject) getParent()).getHostsPanel()
                    .isPrintCapable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    public DocFlavor getDocFlavor() {
        // Without a parent or panel there is no flavor, so null is returned.
        try {
            return ((NBEHostPropertiesObject) getParent()).getHostsPanel()
                    .getDocFlavor();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public Object getPrintData(PageFormat userPageFormat) {
        // The caller's page format is passed through unchanged; null is returned when the parent
        // or panel is missing.
        try {
            return ((NBEHostPropertiesObject) getParent()).getHostsPanel()
                    .getPrintData(userPageFormat);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public boolean isExportable() {
        // As with printing, a missing parent or panel means "not exportable" instead of an
        // exception.
        try {
            return ((NBEHostPropertiesObject) getParent()).getHostsPanel()
                    .isExportable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    public Transferable getTransferable() {
        // Null when the parent or panel is missing.
        try {
            return ((NBEHostPropertiesObject) getParent()).getHostsPanel()
                    .getTransferable();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * Method from Troubleshooter.ContextSensitiveSupported
     */
    public void showTroubleshooter() {
        ((NBEHostPropertiesObject) getParent()).getHostsPanel().showTroubleshooter();
    }// end showTroubleshooter

}

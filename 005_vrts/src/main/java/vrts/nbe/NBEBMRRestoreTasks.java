/*
 * Shows a leaf node for BMR restore tasks. All of its display, toolbar and menu bar come from one
 * lazily created panel. The print and export methods forward to that panel and turn any
 * NullPointerException into false or null. Copying is handed to the parent, so a new window gets a
 * copy of the parent node and not of this leaf.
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
import vrts.nbu.admin.bmr.BMRRestoreTasksPanel;

public class NBEBMRRestoreTasks extends NBEObject
        implements LocalizedConstants, Exportable,
                PrintCapable {

    private BMRRestoreTasksPanel bmrRestoreTasksPanel;

    public NBEBMRRestoreTasks (UIArgumentSupplier uiAS) {
        super(uiAS);
    }

    public Component getDisplayComponent() {
        return getBMRRestoreTasksPanel().getDisplayPane();
    }

    public BMRRestoreTasksPanel getBMRRestoreTasksPanel() {
        // Created on first use and cached. It receives whatever getParent() returns at that
        // moment, so a parent set later does not reach the panel.
        if (bmrRestoreTasksPanel == null)
            bmrRestoreTasksPanel = new BMRRestoreTasksPanel(
                    argumentSupplier_, getParent());
        return bmrRestoreTasksPanel;
    }

    public Icon getIcon() {
        if ( icon_ == null ) {
            try {
                // The icon is cached in icon_ after the first successful load. If loading throws,
                // the method returns null without caching, so a later call retries.
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_RestoreTasks);
            }
            catch ( Exception e ) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_Tasks;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
     */
    public UIObject makeCopy(UIArgumentSupplier uiAS) {
        // The copy is made by the parent, so a new window opens on the parent node with its own
        // children.
        return getParent().makeCopy(uiAS);
    }
    /**
     * Gets the toolBar associated with this application
     */
    public JToolBar getAppToolBar() {
        return getBMRRestoreTasksPanel().getToolBar();
    }

    /**
     * Gets the menuBar associated with this application
     */
    public JMenuBar getAppMenuBar() {
        return getBMRRestoreTasksPanel().getMenuBar();
    }

    public void showHelpTopic(String cshHelpContext, Window window) {
        // The caller's context is ignored in favour of the fixed Bmr context and the restore tasks
        // topic.
        Util.showHelpTopic(
              "Bmr",
              "BMRHelpForRestoreTasksNode",
              window);
    }

    /**
     * Every action code is ignored.
     */
    public void doAction(int action) {
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#activate(boolean)
     */
    public void activate(boolean b) {
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#deactivate(boolean)
     */
    public void deactivate(boolean b){
    }

    /**
     * 	Determine whether this object supports printing operations.
    */
    public boolean isPrintCapable() {
        try {
            // A NullPointerException, whether raised while building the panel or inside its check,
            // is reported as not print capable instead of propagating.
            return getBMRRestoreTasksPanel().isPrintCapable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * Get the descriptor for Doc Flavor to be printed.
     */
    public DocFlavor getDocFlavor() {
        try {
            // Same pattern: a NullPointerException gives null, so callers must handle a null
            // flavor.
            return getBMRRestoreTasksPanel().getDocFlavor();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * Get the print data contained.
     */
    public Object getPrintData(PageFormat userPageFormat) {
        try {
            // Returns null on a NullPointerException; any other exception still propagates.
            return getBMRRestoreTasksPanel().getPrintData(userPageFormat);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * 	Determine whether this object is exportable.
     */
    public boolean isExportable() {
        try {
            // A NullPointerException here reports the node as not exportable.
            return getBMRRestoreTasksPanel().isExportable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * Return a transferable object containing the data.
     */
    public Transferable getTransferable() {
        try {
            // Null is returned when the panel call raises a NullPointerException.
            return getBMRRestoreTasksPanel().getTransferable();
        } catch (NullPointerException ex) {
            return null;
        }
    }
}

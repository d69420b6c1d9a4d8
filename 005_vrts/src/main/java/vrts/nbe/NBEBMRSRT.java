/*
 * Shows a leaf node for SRT data and is the first child that NBEBMRResources creates. A single
 * panel, built on first use with the parent node, supplies the display pane, toolbar and menu bar.
 * Printing and export queries are forwarded to the panel, with a NullPointerException mapped to
 * false or null. Copy requests go to the parent.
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
import vrts.nbu.admin.bmr.BMRSRTPanel;

public class NBEBMRSRT extends NBEObject
        implements LocalizedConstants, Exportable,
                PrintCapable {

    private BMRSRTPanel bmrSRTPanel;

    public NBEBMRSRT (UIArgumentSupplier uiAS) {
        super(uiAS);
    }

    public Component getDisplayComponent() {
        return getBMRSRTPanel().getDisplayPane();
    }

    public BMRSRTPanel getBMRSRTPanel() {
        if (bmrSRTPanel == null) {
            // Built once. getParent() is read at creation time, so the parent must already be set;
            // NBEBMRResources does this right after constructing the node.
            bmrSRTPanel = new BMRSRTPanel(argumentSupplier_, getParent());
        }

        return bmrSRTPanel;
    }

    public Icon getIcon() {
        if ( icon_ == null ) {
            try {
                // On failure, the method returns null and leaves icon_ unset, so the next call
                // tries the load again.
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_SRT);
            }
            catch ( Exception e ) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_SRT;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
     */
    public UIObject makeCopy(UIArgumentSupplier uiAS) {
        // A copy for a new window is a new parent resources node, which rebuilds its own SRT
        // child.
        return getParent().makeCopy(uiAS);
    }
    /**
     * Gets the toolBar associated with this application
     */
    public JToolBar getAppToolBar() {
        return getBMRSRTPanel().getToolBar();
    }

    /**
     * Gets the menuBar associated with this application
     */
    public JMenuBar getAppMenuBar() {
        return getBMRSRTPanel().getMenuBar();
    }

    public void showHelpTopic(String cshHelpContext, Window window) {
        // The context argument is not used; the Bmr context and the SRT topic are fixed.
        Util.showHelpTopic(
                "Bmr",
                "BMRHelpForSrtNodes",
                window);
    }

    /**
     * No action codes are handled.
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
            // A NullPointerException from creating the panel or from the query becomes false.
            return getBMRSRTPanel().isPrintCapable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * Get the descriptor for Doc Flavor to be printed.
     */
    public DocFlavor getDocFlavor() {
        try {
            // Null stands for no flavor when a NullPointerException occurs.
            return getBMRSRTPanel().getDocFlavor();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * Get the print data contained.
     */
    public Object getPrintData(PageFormat userPageFormat) {
        try {
            // The page format is passed through unchanged; a NullPointerException yields null.
            return getBMRSRTPanel().getPrintData(userPageFormat);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * 	Determine whether this object is exportable.
     */
    public boolean isExportable() {
        try {
            // Reports the node as not exportable when the panel call throws a
            // NullPointerException.
            return getBMRSRTPanel().isExportable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * Return a transferable object containing the data.
     */
    public Transferable getTransferable() {
        try {
            // Null is returned if the panel lookup or call throws a NullPointerException.
            return getBMRSRTPanel().getTransferable();
        } catch (NullPointerException ex) {
            return null;
        }
    }
}

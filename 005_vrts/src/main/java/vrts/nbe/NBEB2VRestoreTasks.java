/*
 * Backs a tree node for B2V restore tasks by building a single B2VRestoreTaskPanel lazily and
 * forwarding display, toolbar, menu bar, print and export calls to it. The panel is given the
 * argument supplier and the parent returned by getParent() when it is first built, so the node
 * must already have its parent by then. Copying the node copies its parent instead.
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
import vrts.nbu.admin.bmr.B2VRestoreTaskPanel;

/**
 * Implementation for BMR - B2V Restore Tasks node
 *
 */

public class NBEB2VRestoreTasks extends NBEObject
                                       implements LocalizedConstants, 
                                                  Exportable, PrintCapable {
    private B2VRestoreTaskPanel b2vRestoreTasksPanel;

    public NBEB2VRestoreTasks(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }
    
    public Component getDisplayComponent()  {
        return getB2VRestoreTasksPanel().getDisplayPane();
    }
    
    public B2VRestoreTaskPanel getB2VRestoreTasksPanel()  {
        // Built on the first call only; every later call returns the same panel, so the display
        // pane, toolbar and menu bar stay consistent.
        if (b2vRestoreTasksPanel == null) {
	        b2vRestoreTasksPanel = new B2VRestoreTaskPanel(
				    argumentSupplier_, getParent());
	    }
	    return b2vRestoreTasksPanel;
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                // A failed load returns null without caching anything, so each later call retries
                // it.
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_B2VRestoreTasks);
            } catch (Exception e) {
                return null;
            }
        }
	    return icon_;
	}
	
    public String getDisplayName() {
		return TR_B2V_Tasks;
	}
	
	public UIObject makeCopy(UIArgumentSupplier argSup) {
	    // Returns the parent's copy, so copying this node reproduces the parent node, not this
	    // one.
	    return getParent().makeCopy(argSup);
	}

    public JToolBar getAppToolBar() {
        return getB2VRestoreTasksPanel().getToolBar();
    }
	
    public JMenuBar getAppMenuBar() {
        return getB2VRestoreTasksPanel().getMenuBar();
    }

	/**
	 * Activation and deactivation do nothing, because the panel is built on demand by the getters.
	 */
	public void activate(boolean b) {}

	public void deactivate(boolean b) {}
	
    public void showHelpTopic(String helpSet, Window window) { 
        // Ignores the helpSet argument and always opens the fixed topic for this node.
        Util.showHelpTopic("Bmr",
                           "HelpForVMConversionTasksNode", window);
    }

    public void doAction(int action) {
    }
	
	public boolean isPrintCapable() {
        // If getting or querying the panel throws NullPointerException, the node reports itself as
        // not printable; getDocFlavor, getPrintData, isExportable and getTransferable fall back to
        // null or false the same way.
        try {
            return getB2VRestoreTasksPanel().isPrintCapable();
        } catch (NullPointerException ex){
            return false;
        }
	}
	
	public DocFlavor getDocFlavor() {
        try {
            return getB2VRestoreTasksPanel().getDocFlavor();
        } catch (NullPointerException ex){
            return null;
        }
    }
    
    public Object getPrintData(PageFormat userPageFormat) {
        try {
            return getB2VRestoreTasksPanel().getPrintData(userPageFormat);
        } catch (NullPointerException ex){
            return null;
        }
    }

    public boolean isExportable() {
        try {
            return getB2VRestoreTasksPanel().isExportable();
        } catch (NullPointerException ex){
            return false;
        }
    }

	public Transferable getTransferable() {
        try {
            return getB2VRestoreTasksPanel().getTransferable();
        } catch (NullPointerException ex){
            return null;
        }
    }        
}

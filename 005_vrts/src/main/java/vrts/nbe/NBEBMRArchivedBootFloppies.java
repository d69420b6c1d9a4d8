/*
 * Backs the tree node for archived boot floppies by creating one BMRArchBootFloppiesPanel the
 * first time any panel-backed method runs and forwarding display, toolbar, menu bar, print and
 * export calls to it. The panel receives the argument supplier and the value of getParent() at
 * creation, so setting the parent after that first call does not reach the panel through this
 * class. Copying the node returns a copy of the parent.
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
import vrts.nbu.admin.bmr.BMRArchBootFloppiesPanel;

/**
 * Implementation for Bare Metal Restore -ArchivedBootFloppies node
 *
 */

public class NBEBMRArchivedBootFloppies extends NBEObject
                                  implements LocalizedConstants,
                                             Exportable, PrintCapable {
    private BMRArchBootFloppiesPanel bmrABFPanel;

    public NBEBMRArchivedBootFloppies(UIArgumentSupplier argumentSupplier) {
        super (argumentSupplier);
    }
    
    public Component getDisplayComponent() {
        return getBMRArchBootFloppiesPanel().getDisplayPane();
    }
    
    public BMRArchBootFloppiesPanel getBMRArchBootFloppiesPanel() {
        // Lazy creation: the panel is built once and every getter below shares it.
        if (bmrABFPanel == null) {
	        bmrABFPanel = new BMRArchBootFloppiesPanel(argumentSupplier_,
	                                                        getParent());
	    }
	    return bmrABFPanel;
    }

    public Icon getIcon() {
    	if (icon_ == null) {
    		try {
    			// The icon is cached in icon_ only on success; on an exception null is returned
    			// and the next call tries again.
    			icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_ArchivedBootFloppies);
    		}
    		catch (Exception e) {
    			return null;
    		}
    	}
		return icon_;
	}
	
    public String getDisplayName() {
		return TR_BMR_ArchivedBootFloppies;
	}
	
	public UIObject makeCopy(UIArgumentSupplier argSup) {
	    // The copy comes from the parent, so a new window opened from here holds the parent node,
	    // not this one.
	    return getParent().makeCopy(argSup);
	}

    public JToolBar getAppToolBar() {
        return getBMRArchBootFloppiesPanel().getToolBar();
    }
	
    public JMenuBar getAppMenuBar() {
        return getBMRArchBootFloppiesPanel().getMenuBar();
    }

	/**
	 * Nothing to set up or tear down on activation; the panel is created lazily by its getter.
	 */
	public void activate(boolean b) {}

	public void deactivate(boolean b) {}
	
    public void showHelpTopic(String helpSet, Window window) { 
        // The passed helpSet is ignored in favour of a fixed help set and topic.
        Util.showHelpTopic("Bmr",
                           "BMRHelpForBootFloppiesNode", window);
    }
    /**
     * No actions are handled by this node.
     */
    public void doAction(int action) {
    }
	
	public boolean isPrintCapable() {
        // A NullPointerException from creating or asking the panel means not printable; the
        // following print and export methods return null or false for the same case.
        try {
            return getBMRArchBootFloppiesPanel().isPrintCapable();
        } catch (NullPointerException ex){
            return false;
        }
	}
	
	public DocFlavor getDocFlavor() {
        try {
            return getBMRArchBootFloppiesPanel().getDocFlavor();
        } catch (NullPointerException ex){
            return null;
        }
    }

    public Object getPrintData(PageFormat userPageFormat) {
        try {
            return getBMRArchBootFloppiesPanel().getPrintData(userPageFormat);
        } catch (NullPointerException ex){
            return null;
        }
    }

    public boolean isExportable() {
        try {
            return getBMRArchBootFloppiesPanel().isExportable();
        } catch (NullPointerException ex){
            return false;
        }
    }

	public Transferable getTransferable() {
        try {
            return getBMRArchBootFloppiesPanel().getTransferable();
        } catch (NullPointerException ex){
            return null;
        }
    }
}

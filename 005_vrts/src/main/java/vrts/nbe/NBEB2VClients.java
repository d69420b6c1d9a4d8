/*
 * Backs a tree node for B2V clients by building one B2VClientsPanel on first use and sending
 * display, toolbar, menu bar, print and export requests to it. The panel gets the node's argument
 * supplier and whatever getParent() returns at that moment, so the parent should be set before the
 * first panel-backed call. Copying the node yields the parent's copy rather than a new node of
 * this class.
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
import vrts.nbu.admin.bmr.B2VClientsPanel;

/**
 * Implementation for BMR - B2V Clients node
 *
 */

public class NBEB2VClients extends NBEObject
                                  implements LocalizedConstants,
                                             Exportable, PrintCapable {
    private B2VClientsPanel b2vClientsPanel;

    public NBEB2VClients(UIArgumentSupplier argumentSupplier) {
        super (argumentSupplier);
    }
    
    public Component getDisplayComponent()  {
        return getB2VClientsPanel().getDisplayPane();
    }
    
    public B2VClientsPanel getB2VClientsPanel()  {
        // The panel is created only once and then reused, so the display pane, toolbar and menu
        // bar all come from the same instance.
        if (b2vClientsPanel == null) {
	        b2vClientsPanel = new B2VClientsPanel(argumentSupplier_,
	                                                     getParent());
        }
	    return b2vClientsPanel;
    }

    public Icon getIcon() {
    	if (icon_ == null) {
    		// If loading fails, icon_ stays null and null is returned, so the next call tries the
    		// load again.
    		try {
    			icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_B2VClients);
    		}
    		catch (Exception e) {
    			return null;
    		}
    	}
		return icon_;
	}
	
    public String getDisplayName() {
		return TR_B2V_Clients;
	}
	
	public UIObject makeCopy(UIArgumentSupplier argSup) {
	    // Delegates to the parent, so the result is a copy of the parent node, not a new
	    // NBEB2VClients.
	    return getParent().makeCopy(argSup);
	}

    public JToolBar getAppToolBar() {
        return getB2VClientsPanel().getToolBar();
    }
	
    public JMenuBar getAppMenuBar() {
        return getB2VClientsPanel().getMenuBar();
    }

	public void activate(boolean b) {}

	public void deactivate(boolean b) {}
	
    public void showHelpTopic(String helpSet, Window window) {
        // The helpSet argument is not used; the help set and topic are fixed for this node.
        Util.showHelpTopic("Bmr",
                           "BMRHelpForTheB2vClients", window);
    }
    public void doAction(int action) {
    }
	
	public boolean isPrintCapable() {
        // A NullPointerException raised while getting or asking the panel is reported as not
        // printable; the print and export methods below map it to false or null the same way.
        try {
            return getB2VClientsPanel().isPrintCapable();
        } catch (NullPointerException ex){
            return false;
        }
	}
	
	public DocFlavor getDocFlavor() {
        try {
            return getB2VClientsPanel().getDocFlavor();
        } catch (NullPointerException ex){
            return null;
        }
    }

    public Object getPrintData(PageFormat userPageFormat) {
        try {
            return getB2VClientsPanel().getPrintData(userPageFormat);
        } catch (NullPointerException ex){
            return null;
        }
    }

    public boolean isExportable() {
        try {
            return getB2VClientsPanel().isExportable();
        } catch (NullPointerException ex){
            return false;
        }
    }

	public Transferable getTransferable() {
        try {
            return getB2VClientsPanel().getTransferable();
        } catch (NullPointerException ex){
            return null;
        }
    }
}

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
import vrts.nbu.admin.reports2.RepVltRecovery;
import vrts.nbu.admin.reports2.ReportsManager;

/*
 * This is the wrapper for the Vault Recovery report that makes it behave as a
 * NodeObject within the CyviRaExplorer framework.
 */
public class NBERepVltRecovery extends NBEAbstractParentNode implements Exportable, PrintCapable
{

	private ReportsManager reportsManager;
	private RepVltRecovery rep;
	/**
	 * The constructor.
	 * @param rm the reports manager the report is created with
	 * @param argumentSupplier Object for talking to the UI framework (usually the parent tree)
	 */
	public NBERepVltRecovery(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
		super (argumentSupplier);
	    reportsManager = rm;
	}

	/**
	 * Return the children.(Does not have children)
	 */
	public boolean hasChildren() {
		return (false);
	}

	/**
	 * Return the children.
	 */
	public UIObject[] getChildren() {
		return null;
	}

	/**
	 * Return the display component to be put on top of the menus in 
	 * the tree panel. The report is created on first use.
	 */
	public Component getDisplayComponent(){
	    // The report is created on first display and kept. The toolbar, menu, action, activation
	    // and export methods all read rep, so they need this method to have run first.
	    if (rep == null)
	    {
		    rep = new RepVltRecovery(reportsManager);	    
		    // The cross reference is registered once per report, only when the report is created.
		    reportsManager.addCrossRef(this, rep);
	    }
		return (rep.getDisplayPane());
	}

	/**
	 * Return the icon.
	 */
	public Icon getIcon(){
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(URL_GF_VltRecoveryTMenuIcon);
			} catch (Exception e) {
				// On failure icon_ stays null, so the next call tries the load again.
				return(null);
			}
		}
		return (icon_);
	}

	/**
	 * Return the display name.
	 */
	public String getDisplayName(){
		return vrts.nbu.admin.reports2.LocalizedConstants.LB_Recovery;
	}

	/**
	 * Make a copy of this object. 
	 * @param argSup the argumentSuppler for the new NodeObject.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy shares the reports manager but gets its own report, built on its own first
		// display.
		NBERepVltRecovery nbeReportObject = new NBERepVltRecovery(reportsManager, argSup);
		return (nbeReportObject);
	}

	/**
	 * Return the toolbar associated with this node.
	 * @return the toolbar.
	 */
	public JToolBar getAppToolBar() {
		return rep.getToolBar();
	}

	/**
	 * Return the menu bar associated with this node.
	 * @return the menu bar.
	 */
	public JMenuBar getAppMenuBar() {
		return rep.getMenuBar();
	}

	public boolean allowNewWindow(){
		return (false);
	}


	/**
	 *Do the action.
	 */
	public void doAction(int actionType) {
		switch (actionType) {
		// Only action 501 is handled. Any other action type is ignored.
		case 501:
			rep.refreshModels();
			break;
		}
	}

	/**
	 * Called when explorer tells us that we're being activated.
	 */
	public void activate(boolean displayComponentChanged) {
		rep.activate(displayComponentChanged);
	}

	
	/**
	 * Called when explorer tells us that we're being deactivated.
	 */
	public void deactivate(boolean isDisplayComponentChanged){
		rep.deactivate(isDisplayComponentChanged);
		// Clears the status text the report may have left when the node is left.
		argumentSupplier_.showStatus("");

	}	

	// Nothing to release on close.
	public void close() {
	}
	
  /** Show help for the panel.
   */
  public void showHelpTopic(String helpSet, Window window) {
    // The helpSet argument is not used. This node always opens its topic from the "Vault" help
    // set.
    String vhelpSet = "Vault";
    Util.showHelpTopic(vhelpSet, "VaultReportRecoveryHelp", window);
    
  }
	
    // implementation of the Exportable interface...
    public boolean isExportable()
    {
        return rep.isExportable();
    }

    public java.awt.datatransfer.Transferable getTransferable()
    {
        return rep.getTransferable();
    }

    // implementation of the PrintCapable interface...
    public boolean isPrintCapable()
    {
        return rep.isPrintCapable();
    }

    public javax.print.DocFlavor getDocFlavor()
    {
        return rep.getDocFlavor();
    }

    public Object getPrintData(java.awt.print.PageFormat userPageFormat)
    {
        return rep.getPrintData(userPageFormat);
    }
}

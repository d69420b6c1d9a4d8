package vrts.nbu.admin.applications.oracle;

import java.awt.Component;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

/**
 * Tree node for a single instance group. The panel, toolbar, menus, export and print all come from
 * the shared OracleApplicationMgmt.
 */
public class InstanceGroupTreeNodeWrapper extends BaseWrapper
implements LocalizedConstants, Exportable, PrintCapable
{
	private OracleInstanceGroupsInfo instanceGroup;
	private OracleApplicationMgmt oracleAppMgmt;


	public InstanceGroupTreeNodeWrapper (OracleInstanceGroupsInfo instGroup, 
			OracleApplicationMgmt instMgmt)
	{
		instanceGroup = null;
		oracleAppMgmt = null;
		instanceGroup = instGroup;
		oracleAppMgmt = instMgmt;
	}

	/**
	 * oracleAppMgmt must be non-null here, unlike in the toolbar, menu and popup getters, which
	 * return null instead.
	 */
	public Component getDisplayComponent()
	{
		// set the current view to display the instances in the
		// group

		oracleAppMgmt.setCurrentView ("oracle-instances-display");
		return oracleAppMgmt.getPanel ();
	}

	/**
	 * displayComponentChanged is ignored. The shared view is re-initialised for this group on
	 * every activation.
	 */
	public void activate (boolean displayComponentChanged)
	{
		// initialize the view for this instance group
		oracleAppMgmt.initializeView (instanceGroup);
	}

	public String getDisplayName()
	{
		return instanceGroup.getGroupName();
	}

	public Icon getIcon()
	{
		// A new icon object is created on each call.
		return new ImageIcon (vrts.nbu.LocalizedConstants.URL_Oracle_Group);
	}

	/**
	 * Used by the UI Framework.
	 * The toolbar is the one provided by the
	 * oracle app. mgmt.
	 */
	public JToolBar getAppToolBar ()
	{
		JToolBar toolBar = null;
		if(oracleAppMgmt != null)
		{
			toolBar = oracleAppMgmt.getToolBar ();
		}
		return toolBar;
	}

	/**
	 * Used by the UI framework.
	 * the menu bar will be the one for the 
	 * Oracle Application management.
	 */
	public JMenuBar getAppMenuBar ()
	{
		JMenuBar menuBar = null;
		if(oracleAppMgmt != null)
		{
			menuBar = oracleAppMgmt.getMenuBar();
		}
		return menuBar;
	}

	/**
	 * Used by the UI framework.
	 * The popup menu is the tree popup menu of the
	 * Oracle application management.
	 */
	public CommonPopupMenu getPopupMenu()
	{
		CommonPopupMenu popupMenu = null;
		if(oracleAppMgmt != null)
		{
			popupMenu = oracleAppMgmt.getTreePopupMenu ();
		}
		return popupMenu;
	}

	public OracleInstanceGroupsInfo getInstanceGroup () {
		return instanceGroup;
	}

	@Override
	public void doAction(int action)
	{
		// The parent handles the action before the listener is notified.
		parent_.doAction(action);
		// action 1: node activated
		if (action == 1 && baseInfoListener_ != null)
		{
			baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent
					(this, instanceGroup));
		}
	}

	@Override
	public void setBaseInfoListener(BaseInfoSelectionListener l)
	{
		baseInfoListener_ = l;
	}

	public void setOracleApplicationMgmt(OracleApplicationMgmt oracleMgmt)
	{
		oracleAppMgmt = oracleMgmt;
	}

	/**
	 * Replaces the group. Later activate() and doAction(1) calls use the new one.
	 */
	public void setOracleInstanceGroup(OracleInstanceGroupsInfo group)
	{
		instanceGroup = group;
	}

	// START EXPORTABLE methods
    /**
     * Implements Exportable interface.
     * return true if export possible
     */
    @Override
    public boolean isExportable () { return true; }

    /**
     * Implements Exportable interface.
     * Get a transferable object from the
     * Oracle application management.
     *
     * @return a tranferable containing the data
     */
    @Override
    public java.awt.datatransfer.Transferable getTransferable ()
    {
        // No null check here, so an OracleApplicationMgmt must have been set before export.
        return oracleAppMgmt.getTransferable ();
    }

    // END EXPORTABLE methods


    // Start PrintCapable methods

    /**
     * Returns the print data of the
     * Oracle application management.
     *
     * @return the print data
     */
    @Override
    public Object getPrintData (PageFormat pageFormat)
    {
        return oracleAppMgmt.getPrintData (pageFormat);
    }

    /**
     * Implements Printcapable interface.
     * Returns true if the print data can be 
     * queried from this object
     */
    @Override
    public boolean isPrintCapable () { return true; }

    @Override
    public DocFlavor getDocFlavor() {
        return oracleAppMgmt.getDocFlavor();
    }

    // End PrintCapable methods

}

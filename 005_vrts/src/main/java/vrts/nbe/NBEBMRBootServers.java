/*
 * Shows one leaf of the admin tree through a BMRBSPanel that is built on first use and then kept.
 * The display pane, toolbar, menu bar and every print or export query go to that one panel, so
 * whichever is asked first creates it. Copy requests go to the parent node, and help always opens
 * one fixed topic.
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
import vrts.nbu.admin.bmr.BMRBSPanel;

public class NBEBMRBootServers extends NBEObject implements LocalizedConstants,
	Exportable, PrintCapable
{

	public NBEBMRBootServers( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier );
	}
	
	private	BMRBSPanel	bmrBSPanel;

	public	Component	getDisplayComponent()
	{
		return( getBMRBSPanel().getDisplayPane());
	}
	
	public BMRBSPanel getBMRBSPanel()
	{
		// Built once and cached. The panel gets whatever getParent returns at that moment, so the
		// parent must already be set; NBEBMRHosts.getChildren calls setParent right after
		// construction.
		if( bmrBSPanel == null )
		{
			bmrBSPanel = new BMRBSPanel( argumentSupplier_, getParent());
		}
		return( bmrBSPanel );
	}
	
	public Icon	getIcon()
	{
		if( icon_ == null )
		{
			// If building the icon throws, null is returned and icon_ stays null, so the next call
			// tries again rather than keeping the failure.
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BootServers );
			}
			catch( Exception e )
			{
				return( null );
			}
		}
		return( icon_ );
	}

	public String getDisplayName()
	{
		return( TR_BMR_Boot_Servers );
	}

	/**
	 * Copying goes to the parent. Under NBEBMRHosts this yields a fresh NBEBMRHosts rather than a
	 * second boot server node.
	 */
	public UIObject	makeCopy( UIArgumentSupplier argSup )
	{
		// Don't create a new one.
		return( getParent().makeCopy( argSup ));
	}

	public JToolBar getAppToolBar()
	{
		return(getBMRBSPanel().getToolBar());
	}

	public JMenuBar getAppMenuBar()
	{
		return(getBMRBSPanel().getMenuBar());
	}


	public void showHelpTopic( String help_id, Window frame )
	{
		// The help_id argument is not used.
		Util.showHelpTopic( "Bmr","BMRHelpForTheBootServerNode", frame );
	}

	public void doAction( int actionType_ )
	{
	}

	/**
	 * Nothing to start or stop here; the panel is created lazily by the getters instead.
	 */
	public void activate( boolean viaBuddyTabClick_ )
	{
	}

	public void deactivate( boolean viaBuddyTabClick_ )
	{
	}
	
    public	boolean	isPrintCapable()
    {
    	// A NullPointerException while building or querying the panel is reported as not printable
    	// rather than thrown to the caller; the other print and export methods below return null
    	// or false the same way.
    	try
    	{
    		return(getBMRBSPanel().isPrintCapable());
    	}
    	catch( NullPointerException ex )
    	{
    		return(false);
    	}
    }

	public	DocFlavor	getDocFlavor()
	{
		try
		{
			return(getBMRBSPanel().getDocFlavor());
		}
		catch( NullPointerException ex )
		{
			return(null);
		}
	}

	public	Object		getPrintData( PageFormat pf )
	{
		try
		{
			return(getBMRBSPanel().getPrintData(pf));
		}
		catch( NullPointerException ex )
		{
			return(null);
		}
	}

	public	boolean	isExportable()
	{
		try
		{
			return(getBMRBSPanel().isExportable());
		}
		catch( NullPointerException ex )
		{
			return(false);
		}
	}

	public	Transferable	getTransferable()
	{
		try
		{
			return(getBMRBSPanel().getTransferable());
		}
		catch( NullPointerException ex )
		{
			return(null);
		}
	}

}

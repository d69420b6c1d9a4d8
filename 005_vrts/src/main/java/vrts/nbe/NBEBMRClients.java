/*
 * Shows the BMR clients leaf of the admin tree through a BMRClientsPanel created on demand and
 * reused afterwards. Display, toolbar, menu bar, printing and export all delegate to that panel,
 * so the first of these calls builds it with the node's current parent. Copy requests are passed
 * to the parent, and a fixed help topic is shown whatever id is asked for.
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
import vrts.nbu.admin.bmr.BMRClientsPanel;

public class NBEBMRClients extends NBEObject implements LocalizedConstants,
	Exportable, PrintCapable
{

	public NBEBMRClients( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier );
	}
	
	private	BMRClientsPanel	bmrClientsPanel;

	public	Component	getDisplayComponent()
	{
		return( getBMRClientsPanel().getDisplayPane());
	}
	
	public BMRClientsPanel getBMRClientsPanel()
	{
		// Lazy creation: getParent is read only on this first call, so a parent set later never
		// reaches the panel.
		if( bmrClientsPanel == null )
		{
			bmrClientsPanel = new BMRClientsPanel( argumentSupplier_, getParent());
		}
		return( bmrClientsPanel );
	}
	
	public Icon	getIcon()
	{
		// A failed icon load returns null without storing anything, so each later call retries the
		// load.
		if( icon_ == null )
		{
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_AllClients );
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
		return( TR_BMR_Clients );
	}

	/**
	 * The copy comes from the parent node. When the parent is NBEBMRHosts, that is a new
	 * NBEBMRHosts built on argSup.
	 */
	public UIObject	makeCopy( UIArgumentSupplier argSup )
	{
		// Don't create a new one.
		return( getParent().makeCopy( argSup ));
	}

	public JToolBar getAppToolBar()
	{
		return( getBMRClientsPanel().getToolBar() );
	}

	public JMenuBar getAppMenuBar()
	{
		return( getBMRClientsPanel().getMenuBar() );
	}


	public void showHelpTopic( String help_id, Window frame )
	{
		// Always the same topic; help_id is ignored.
		Util.showHelpTopic( "Bmr","BMRHelpForTheBmrClients", frame );
	}

	public void doAction( int actionType_ )
	{
	}

	/**
	 * Empty because the panel needs no activation work from this node.
	 */
	public void activate( boolean viaBuddyTabClick_ )
	{
	}

	public void deactivate( boolean viaBuddyTabClick_ )
	{
	}
	
    public	boolean	isPrintCapable()
    {
    	// Any NullPointerException from creating or asking the panel becomes false here. The
    	// matching methods below turn it into null or false.
    	try
    	{
    		return(getBMRClientsPanel().isPrintCapable());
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
			return(getBMRClientsPanel().getDocFlavor());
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
			return(getBMRClientsPanel().getPrintData(pf));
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
			return(getBMRClientsPanel().isExportable());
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
			return(getBMRClientsPanel().getTransferable());
		}
		catch( NullPointerException ex )
		{
			return(null);
		}
	}

}

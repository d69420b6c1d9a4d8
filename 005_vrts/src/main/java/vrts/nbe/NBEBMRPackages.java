/*
 * Shows the packages leaf of the admin tree through a BMRPackagePanel that is built lazily and
 * kept. Its display pane, toolbar, menu bar and every print or export query come from that panel,
 * so the first of these calls creates it with the node's current parent. Copy requests go to the
 * parent node, and help always opens one fixed topic.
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
import vrts.nbu.admin.bmr.BMRPackagePanel;

public class NBEBMRPackages extends NBEObject implements LocalizedConstants, Exportable, PrintCapable
{

	public NBEBMRPackages( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier );
	}
	
	private	BMRPackagePanel	bmrPackagePanel;

	public	Component	getDisplayComponent()
	{
		return( getBMRPackagePanel().getDisplayPane());
	}
	
	public BMRPackagePanel getBMRPackagePanel()
	{
		// Created once. It takes the parent from getParent at that point, so the parent must be
		// set before any accessor runs.
		if( bmrPackagePanel == null )
		{
			bmrPackagePanel = new BMRPackagePanel( argumentSupplier_, getParent());
		}

		return( bmrPackagePanel );
	}
	
	public Icon	getIcon()
	{
		// If loading throws, null goes back and icon_ stays null, so the next call tries again.
		if( icon_ == null )
		{
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_Packages );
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
		return( TR_BMR_Packages );
	}

	/**
	 * Delegated to the parent, so a new window for this node is really a copy of its parent.
	 */
	public UIObject	makeCopy( UIArgumentSupplier argSup )
	{
		// Don't create a new one.
		return( getParent().makeCopy( argSup ));
	}

	public JToolBar getAppToolBar()
	{
		return( getBMRPackagePanel().getToolBar() );
	}

	public JMenuBar getAppMenuBar()
	{
		return( getBMRPackagePanel().getMenuBar() );
	}


	public void showHelpTopic( String help_id, Window frame )
	{
		// The requested help_id is ignored.
		Util.showHelpTopic( "Bmr","BMRHelpForPackagesNodes", frame );
	}

	
	public void doAction( int actionType_ )
	{
	}

	/**
	 * Activation and deactivation do nothing; the getters build the panel when it is first needed.
	 */
	public void activate( boolean viaBuddyTabClick_ )
	{
	}

	public void deactivate( boolean viaBuddyTabClick_ )
	{
	}

    public	boolean	isPrintCapable()
    {
    	// If building or asking the panel throws a NullPointerException, printing is reported as
    	// unavailable. The methods below return null or false the same way.
    	try
    	{
    		return(getBMRPackagePanel().isPrintCapable());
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
			return(getBMRPackagePanel().getDocFlavor());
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
			return(getBMRPackagePanel().getPrintData(pf));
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
			return(getBMRPackagePanel().isExportable());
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
			return(getBMRPackagePanel().getTransferable());
		}
		catch( NullPointerException ex )
		{
			return(null);
		}
	}

}

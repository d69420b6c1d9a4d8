/*
 * Shows a leaf node through a BMRDiscoveredConfigsPanel that is built the first time any accessor
 * needs it and is reused from then on. Display pane, toolbar, menu bar and the print and export
 * answers all come from that single panel. Copying is done by the parent node rather than by this
 * class, and the help request opens one fixed topic in the Bmr help set.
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
import vrts.nbu.admin.bmr.BMRDiscoveredConfigsPanel;

public class NBEBMRDiscoveredHardware extends NBEObject
	implements LocalizedConstants, Exportable, PrintCapable
{
	public NBEBMRDiscoveredHardware( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier );
	}
	
	private	BMRDiscoveredConfigsPanel		bmrDiscConfigsPanel;

	public	Component	getDisplayComponent()
	{
		return( getBMRDiscoveredConfigsPanel().getDisplayPane());
	}
	
	public BMRDiscoveredConfigsPanel getBMRDiscoveredConfigsPanel()
	{
		// Created once, with the parent known at the time of the first call; later calls return
		// the same instance.
		if( bmrDiscConfigsPanel == null )
		{
			bmrDiscConfigsPanel = new BMRDiscoveredConfigsPanel( argumentSupplier_, getParent());
		}

		return( bmrDiscConfigsPanel );
	}
	
	public Icon	getIcon()
	{
		// On an exception the method returns null and leaves icon_ unset, so a later call can
		// still succeed.
		if( icon_ == null )
		{
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_DiscoveredConfigurations );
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
		return( TR_BMR_Discovered_Configurations );
	}

	/**
	 * Delegated upward, so opening this node in a new window copies its parent instead.
	 */
	public UIObject	makeCopy( UIArgumentSupplier argSup )
	{
		// Don't create a new one.
		return( getParent().makeCopy( argSup ));
	}

	public JToolBar getAppToolBar()
	{
		return( getBMRDiscoveredConfigsPanel().getToolBar() );
	}

	public JMenuBar getAppMenuBar()
	{
		return( getBMRDiscoveredConfigsPanel().getMenuBar() );
	}


	public void showHelpTopic( String help_id, Window frame )
	{
		// help_id plays no part; the topic is fixed.
		Util.showHelpTopic( "Bmr","BMRHelpForDiscoveredConfigsNode", frame );
	}

	public void doAction( int actionType_ )
	{
	}

	/**
	 * No work on activation or deactivation; the panel is made on demand by the getters.
	 */
	public void activate( boolean viaBuddyTabClick_ )
	{
	}

	public void deactivate( boolean viaBuddyTabClick_ )
	{
	}
	

    public	boolean	isPrintCapable()
    {
    	// A NullPointerException thrown while the panel is built or queried is turned into false
    	// instead of escaping.
    	try
    	{
    		return(getBMRDiscoveredConfigsPanel().isPrintCapable());
    	}
    	catch( NullPointerException ex )
    	{
    		return(false);
    	}
    }

	public	DocFlavor	getDocFlavor()
	{
		// Same pattern for the print flavor: a NullPointerException yields null.
		try
		{
			return(getBMRDiscoveredConfigsPanel().getDocFlavor());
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
			return(getBMRDiscoveredConfigsPanel().getPrintData(pf));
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
			return(getBMRDiscoveredConfigsPanel().isExportable());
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
			return(getBMRDiscoveredConfigsPanel().getTransferable());
		}
		catch( NullPointerException ex )
		{
			return(null);
		}
	}

}

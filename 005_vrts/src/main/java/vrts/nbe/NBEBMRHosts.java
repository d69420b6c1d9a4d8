/*
 * Serves as a parent node in the admin tree: it owns a BMRHostsPanel and a fixed set of three
 * child nodes. Both are built lazily, and building the panel also builds the children and hands
 * them to it. Activation, deactivation and the toolbar and menu bar go through the panel getter,
 * so any of them can trigger construction. close releases the panel only if it already exists.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.BMRHostsPanel;

public class NBEBMRHosts extends NBEAbstractParentNode implements LocalizedConstants
{
	public NBEBMRHosts( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier );
	}


	private		BMRHostsPanel		bmrHostsPanel = null;
	private		Image				windowIcon = null;

	public BMRHostsPanel	getBMRHostsPanel()
	{
		if( bmrHostsPanel == null ) {
			bmrHostsPanel = new BMRHostsPanel( argumentSupplier_, this );
			// Checked before getChildren runs. The tree is told about the children only when this
			// call created them, so children built by an earlier getChildren call are not added a
			// second time.
			boolean addChildrenToTree = (null == children_);

			bmrHostsPanel.setChild( getChildren());

			if( addChildrenToTree ) {
				argumentSupplier_.addChildrenToTree( this );
			}
		}

		return( bmrHostsPanel );
	}

	public	Component	getDisplayComponent()
	{
		return( getBMRHostsPanel().getDisplayPane());
	}

	public Icon	getIcon()
	{
		if( icon_ == null )
		{
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRHosts );
			}
			catch( Exception e )
			{
				return( null );
			}
		}
		return( icon_ );
	}

	public String	getDisplayName()
	{
		return( TR_BMR_Hosts );
	}

	public boolean hasChildren()
	{
		return( true );
	}

	public UIObject[]	getChildren()
	{
		if( children_ == null )
		{
			// Built once. Each child gets this node as parent right away, because the child panels
			// read getParent when they are created and the children's makeCopy passes copying up
			// to it.
			children_ = new UIObject[3];
			children_[0] = new NBEBMRBootServers( argumentSupplier_ );
			children_[0].setParent( this );
			children_[1] = new NBEBMRClients( argumentSupplier_ );
			children_[1].setParent( this );
			children_[2] = new NBEB2VClients( argumentSupplier_ );
			children_[2].setParent( this );
		}

		return( children_ );
	}

	public boolean	allowNewWindow()
	{
		return( true );
	}


	/**
	 * Gives a fresh node on the new supplier with its own panel and children; nothing is shared
	 * with this instance.
	 */
	public UIObject makeCopy( UIArgumentSupplier argSup )
	{
		NBEBMRHosts nodeObj = new NBEBMRHosts( argSup );
		return( nodeObj );
	}

	public JToolBar getAppToolBar()
	{
		return( getBMRHostsPanel().getToolBar() );
	}

	public JMenuBar getAppMenuBar()
	{
		return( getBMRHostsPanel().getMenuBar() );
	}

	/**
	 * Server changes are refused here, while NBEBMRMgmt allows them.
	 */
	public boolean	allowServerChange()
	{
		return( false );
	}

	public void doAction( int actionType_ )
	{
	}


	public void activate( boolean viaBuddyTabClick_ )
	{
		getBMRHostsPanel().activate( viaBuddyTabClick_ );
	}

	public void deactivate( boolean viaBuddyTabClick_ )
	{
		getBMRHostsPanel().deactivate( viaBuddyTabClick_ );
	}

	public void		close()
	{
		// Does not create the panel just to close it; if it was never built, there is nothing to
		// do.
		if( bmrHostsPanel != null )
		{
			bmrHostsPanel.close();
		}
	}


	public void showHelpTopic( String help_id, Window frame )
	{
		Util.showHelpTopic( "Bmr","BMRHelpForTheHostsNode", frame );
	}

	/**
	 * Only host type 0 is supported.
	 */
	public boolean	supportsHostType(int	hostType)
	{
	    return( 0 == hostType);
	}

}

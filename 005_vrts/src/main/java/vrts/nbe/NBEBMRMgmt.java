/*
 * Serves as the root of the BMR part of the admin tree: a parent node with four children and a
 * BMRMgmtPanel, both created lazily. Building the panel builds the children and hands them to it.
 * Access depends on two checks in order: the application authorization flag, then a license
 * attribute read from the server through a GlobalAttrPortal that is fetched once and cached. It
 * also supplies a window icon and a window title for new windows, and caches both.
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
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.BMRMgmtPanel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.utilities.SharedUtil;

public class NBEBMRMgmt extends NBEAbstractParentNode implements LocalizedConstants, WindowIconProvider, WindowTitleProvider
{

	public NBEBMRMgmt( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier );
	}

	private		BMRMgmtPanel	bmrMgmtPanel = null;
	private		Image				windowIcon = null;
	private			GlobalAttrPortal	m_globalAttrPortal = null;

	public BMRMgmtPanel	getBMRMgmtPanel()
	{
		if( bmrMgmtPanel == null ) {
			bmrMgmtPanel = new BMRMgmtPanel( argumentSupplier_, this );
			// Recorded before getChildren creates the children, so they are added to the tree only
			// when this call created them and never a second time.
			boolean addChildrenToTree = (null == children_);

			bmrMgmtPanel.setChild( getChildren());

			if( addChildrenToTree ) {
				argumentSupplier_.addChildrenToTree( this );
			}
		}
		return( bmrMgmtPanel );
	}

	public	Component	getDisplayComponent()
	{
		return( getBMRMgmtPanel().getDisplayPane());
	}

	public Icon	getIcon()
	{
		if( icon_ == null )
		{
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRMgmt );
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
		return( TR_BMR_MGMT );
	}

	public boolean hasChildren()
	{
		return( true );
	}

	public UIObject[]	getChildren()
	{
		if( children_ == null )
		{
			// The four children are fixed. Each gets this node as parent immediately, so the child
			// panels see it when they are built.
			children_ = new UIObject[4];
			children_[0] = new NBEBMRHosts( argumentSupplier_ );
			children_[0].setParent( this );
			children_[1] = new NBEBMRResources( argumentSupplier_ );
			children_[1].setParent( this );
			children_[2] = new NBEBMRRestoreTasks( argumentSupplier_ );
			children_[2].setParent( this );
			children_[3] = new NBEB2VRestoreTasks( argumentSupplier_ );
			children_[3].setParent( this );
		}
		return( children_ );
	}

	public boolean	allowNewWindow()
	{
		return( true );
	}

	public UIObject makeCopy( UIArgumentSupplier argSup )
	{
		NBEBMRMgmt nodeObj = new NBEBMRMgmt( argSup );
		return( nodeObj );
	}

	/**
	 * This node has no toolbar and no menu bar of its own; both getters return null.
	 */
	public JToolBar getAppToolBar()
	{
		return( null );
	}

	public JMenuBar getAppMenuBar()
	{
		return( null );
	}

	/**
	 * Unlike NBEBMRHosts, this node allows the server to be changed.
	 */
	public boolean	allowServerChange()
	{
		return( true );
	}

	public void doAction( int actionType_ )
	{
	}

	public void activate( boolean viaBuddyTabClick_ )
	{
		getBMRMgmtPanel().activate( viaBuddyTabClick_ );
	}

	public void deactivate( boolean viaBuddyTabClick_ )
	{
		getBMRMgmtPanel().deactivate( viaBuddyTabClick_ );
	}

	public void		close()
	{
		if( bmrMgmtPanel != null )
		{
			bmrMgmtPanel.close();
		}
	}

	public	boolean		isAuthorized()
	{
		boolean					retVal = false;
		boolean					isLicensed = false;

		retVal = (( argumentSupplier_.isAppAuthorized( 12 )));

		// The license query runs only when the application check passed. If isAppAuthorized(12) is
		// false, the server is never contacted and the result is false.
		if( retVal )
		{
			String			serverName = argumentSupplier_.getServerName();
			isLicensed = isLicensed( serverName );

			retVal = retVal && isLicensed;
		}
		return( retVal );
	}

	public	boolean	isLicensed(String serverName )
	{
		boolean		isLicensed	= false;

		// The portal is fetched once, through a delegate for the supplier's subject and current
		// server, and then reused. Later calls with another serverName still go through this first
		// portal and only pass the new name to getGlobalAttributes.
		if( m_globalAttrPortal == null )
		{
			ServerDelegate serverDelegate = DelegateControl.getServerDelegate( argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
			m_globalAttrPortal = serverDelegate.getGlobalAttrPortal();
		}
		// A PortalException is printed to standard output and the node counts as unlicensed, since
		// isLicensed keeps its initial false.
		try{
			GlobalAttrInfo globalAttrInfo = m_globalAttrPortal.getGlobalAttributes( serverName );
			isLicensed = globalAttrInfo.allowBMR;
		} catch (PortalException e)
		{
			System.out.println( e );
		}
		return isLicensed;
	}

	public void showHelpTopic( String help_id, Window frame )
	{
		Util.showHelpTopic( "Bmr","BMRDocumentRootId", frame );
	}
	
	public boolean	supportsHostType(int	hostType)
	{
	    return( 0 == hostType);
	}


//*****************************************************************************
// Implementation of the WindowIconProvider interface
//*****************************************************************************

	public Image getWindowIcon()
	{
		// If loading the image throws, the exception is dropped and null is returned. windowIcon
		// stays null, so the next call tries again.
		if( windowIcon == null )
		{
			try
			{
				ImageIcon icon = new ImageIcon( vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRMgmt );
				windowIcon = icon.getImage();
			}
			catch( Exception e )
			{
			}
		}
		return( windowIcon );
	}



//*****************************************************************************
// Implementation of the WindowTitleProvider interface
//*****************************************************************************

	private String windowTitle = null;

	/**
	 * Formats FMT_Application_Title with three arguments: the display name, the current server
	 * name and the application title. The result is cached, so a later server change does not
	 * alter it. The cast requires argumentSupplier_ to be an NBEMain; any other supplier causes a
	 * ClassCastException.
	 */
	public String getWindowTitle() {
		if (windowTitle == null) {
			String[] args = new String[3];
			args[0] = getDisplayName();
			args[1] = argumentSupplier_.getServerName();
			args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
			windowTitle = SharedUtil.format(FMT_Application_Title, args);
		}
		return windowTitle;
	}

}

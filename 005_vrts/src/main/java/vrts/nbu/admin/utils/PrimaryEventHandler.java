/*
 * Sets the primary copy of the catalog images selected in the UI when an action event fires.
 * actionPerformed validates the fields, records the current master server and hands the selected
 * ImageMetadataInfo array to a PrimaryCopyOperationWorker started through the UI component. The
 * worker's startWork calls doSetPrimary, which asks the catalog delegate of the server portal to
 * set the primary copy. When the work finishes, the search table is refreshed.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.shared.server.ServerRequestPacket;

class PrimaryEventHandler extends ImagesEventHandler implements
		ImagesConstants, ActionListener
{
	ServerRequestPacket srp = null;
	String currentMaster;
	UIComponent uiComp;
	boolean interrupted = false;
	PrimaryCopyOperationWorker worker;

	private SearchImages searchImages = null;

	public PrimaryEventHandler( CommandArgumentSupplier src )
	{
		super( src );
	}

	void setSearchImages( SearchImages si )
	{
		searchImages = si;
	}

	public void actionPerformed( ActionEvent ae )
	{
		if ( argSource == null )
		{
			debugPrint( "WARNING: CommandArgumentSupplier is null" );
			return;
		}
		if ( argSource.validateFields( ) )
		{
			// currentMaster is set here on the event thread before the worker starts; doSetPrimary
			// later passes it as the master to setPrimaryCopy.
			currentMaster = argSource.getCurrentServer( );

			ImageMetadataInfo[] selectedImageInfos = argSource
					.getSelectedImageInfos( );

			if ( null == selectedImageInfos )
			{
				return;
			}

			worker = new PrimaryCopyOperationWorker( );

			// The UI component is fetched on the first click and reused for later clicks.
			if ( uiComp == null )
			{
				uiComp = argSource.getUIComponent( );
			}
			// The selected array becomes the data argument of startWork.
			uiComp.startBusyWorker( worker, selectedImageInfos );
		}
	}

	private void doSetPrimary( ImageMetadataInfo[] selectedImageInfos )
	{
		if ( null == selectedImageInfos )
		{
			return;
		}
		CatalogDelegate catalogDelegate;
		try
		{
			UIArgumentSupplier uiArg = argSource
					.getUIArgumentSupplier( );
			ServerPortal serverPortal = PortalControl
					.getServerPortal( uiArg.getSubject( ),
							uiArg.getServerName( ) );
			catalogDelegate = serverPortal.getCatalogDelegate( );

			catalogDelegate.setPrimaryCopy( selectedImageInfos, currentMaster );
		}
		catch ( CatalogPortalException e )
		{

			// A CatalogPortalException whose message is null is ignored without any status being
			// shown.
			if ( e.getMessage( ) != null )
			{
				showCommandStatus( false, e.getMessage( ) );
			}
		}
		catch ( PortalException portalException )
		{
			errHandler.showMessage( portalException.getMessage( ) );
		}
	}

	class PrimaryCopyOperationWorker implements BusyWorker
	{

		public void workFinished( Object obj )
		{
			// The table is refreshed with null after each run, whether or not setPrimaryCopy
			// succeeded.
			if ( searchImages != null )
				searchImages.updateSearchTable( null );
		}

		public void workInterrupted( )
		{
			interrupted = true;
		}

		public Object startWork( Object data )
		{
			// interrupted is cleared at the start of each run, so an interruption from an earlier
			// run does not carry over.
			interrupted = false;
			if ( null != data )
			{
				doSetPrimary( (ImageMetadataInfo[]) data );
			}

			return null;
		}
	}
}

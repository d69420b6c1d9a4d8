/*
 * Runs a catalog image search on a background worker when the search action fires. actionPerformed
 * first forwards the event to a JVMessageDisplayPane, then validates the fields and starts a
 * DataSearchWorker with the argument supplier as its data. startWork clears the NBData error flags
 * and calls doSearch, which asks the server portal's catalog delegate for matching images. It also
 * gathers informational lines from a status 190 result. workFinished runs after the search,
 * displays the result and shows those lines in a dialog if any were found. It then re-enables the
 * search, primary and expire controls. showSkippingDlg and displayString carry state from doSearch
 * to workFinished.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVMessageDisplayPane;
import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.Debug;

public class SearchEventHandler implements ImagesConstants, ActionListener,
		LocalizedStrings
{
	CommandArgumentSupplier argSource;
	ErrorHandler errHandler;
	private String[] displayString;
	private boolean showSkippingDlg;
	private boolean loadInterrupted;
	private NBData nbData;
	private String currentServer;

	CatalogDelegate catalogDelegate = null;

	private SearchImages searchImages = null;
	private ImagesMain imagesMain = null;
	MessageDisplayer messageDisplayer;

	UIComponent uiComp;

	DataSearchWorker loadWorker;

	static final int DEFAULT_DEBUG_LEVEL = -1;

	public SearchEventHandler( CommandArgumentSupplier src )
	{

		argSource = src;
		uiComp = argSource.getUIComponent( );
		// The server is captured once here; doSearch names it in error messages, while the search
		// itself goes to the server from the supplied UI arguments.
		currentServer = argSource.getCurrentServer( );
		nbData = argSource.getNBData( );
		errHandler = new ErrorHandler( src );
		messageDisplayer = uiComp.getMessageDisplayer( );
		if ( argSource == null )
			debugPrint( "WARNING: CommandArgumentSupplier is null" );
	}

	void setSearchImagesAndImagesMain( SearchImages si, ImagesMain im )
	{
		searchImages = si;
		imagesMain = im;
	}

	public void actionPerformed( ActionEvent ae )
	{
		// The message pane receives the event even when argSource is null.
		if ( messageDisplayer instanceof JVMessageDisplayPane )
		{
			( (JVMessageDisplayPane) messageDisplayer )
					.actionPerformed( ae );
		}
		if ( argSource == null )
		{
			debugPrint( "WARNING: CommandArgumentSupplier is null" );
			return;
		}

		onSearchButtonClicked( );
	};

	private void onSearchButtonClicked( )
	{
		if ( argSource.validateFields( ) )
		{
			loadWorker = new DataSearchWorker( );
			// argSource itself is the worker data, and doSearch casts it to CommandArguments, so
			// the supplier must also be a CommandArguments or a ClassCastException is thrown.
			uiComp.startBusyWorker( loadWorker, argSource );
		}
		else
		{
			// No worker runs on failed validation, so workFinished will not re-enable the button;
			// it is re-enabled here instead.
			if ( searchImages != null )
				searchImages.setSearchButtonEnabled( true );
		}
	}

	/**
	 * Synchronized on this handler, so overlapping workers search one at a time over the shared
	 * dialog fields.
	 */
	private synchronized ImageMetadataInfo[] doSearch( Object data )
	{
		ImageMetadataInfo[] images = null;
		boolean anyFound = false;
		Vector dlgString = new Vector( );

		String localCurrentServer = currentServer;
		UIArgumentSupplier uiArg = ( (CommandArgumentSupplier) data )
				.getUIArgumentSupplier( );

		ServerPortal serverPortal = PortalControl.getServerPortal(
				uiArg.getSubject( ), uiArg.getServerName( ) );

		catalogDelegate = serverPortal.getCatalogDelegate( );

		try
		{
			images = catalogDelegate
					.searchImages( (CommandArguments) data );
		}
		catch ( SearchImagePortalException searchImagePortalException )
		{
			// Statuses 0 and 190 are not treated as errors; any other status goes to NBData, which
			// ignores 227 and posts at most one message until bExecCommandError is cleared.
			if ( searchImagePortalException.getStatusCode( ) != 190
					&& searchImagePortalException.getStatusCode( ) != 0 )
			{
				nbData
						.handleExecCommandError(
								searchImagePortalException
										.getStatusCode( ),
								searchImagePortalException
										.getMessage( ),
								localCurrentServer );
				return null;
			}

			if ( searchImagePortalException.getStatusCode( ) == 190 )
			{
				// For status 190, only lines beginning with "INF - " are kept for the dialog;
				// images stays null, so an empty array is returned.
				String[] dataFromServer = searchImagePortalException
						.getDataFromServer( );

				for ( int i = 0; i < dataFromServer.length; ++i )
				{
					if ( dataFromServer[ i ] != null
							&& dataFromServer[ i ]
									.startsWith( "INF - " ) )
					{
						dlgString
								.addElement( dataFromServer[ i ] );
					}
				}
			}
		}
		catch ( PortalException se )
		{
			errHandler.showMessage( se.getMessage( ) );
			Debug.println( "Exception" );
			return null;
		}
		finally
		{
			// Runs on every path, but its result is only used when no catch branch has returned.
			if ( images != null && images.length > 0 )
			{
				anyFound = true;
			}
		}

		// while searching, user clicked stop button
		if ( loadInterrupted )
		{
			// After a stop, null is returned and no dialog fields are updated.
			return null;
		}

		if ( dlgString.size( ) > 0 )
		{
			// These fields are written on the worker thread and read by workFinished.
			showSkippingDlg = true;
			displayString = new String[ dlgString.size( ) ];
			dlgString.copyInto( displayString );
		}
		else
		{
			showSkippingDlg = false;
			dlgString = null;
		}
		if ( !anyFound )
		{
			// No matches yields an empty array; null is returned only on error or interruption.
			images = new ImageMetadataInfo[ 0 ];
		}

		return images;
	}

	private void debugPrint( String msg )
	{
		Debug.println( "SearchEventHandler: " + msg );
	}

	/**
	 * Inner class to load Client requested imagelist infomation in worker
	 * thread.
	 *
	 */
	private class DataSearchWorker implements BusyWorker
	{
		public void workFinished( Object obj )
		{
			// obj is null after an error or interruption and is passed on as is.
			argSource
					.display( (ImageMetadataInfo[]) obj );
			if ( showSkippingDlg )
			{
				messageDisplayer.showMessage(
						displayString,
						LocalizedStrings.LB_Catalog_Search_Information );
			}
			// Cleared so a later search does not show the same dialog again.
			showSkippingDlg = false;
			if ( searchImages != null )
			{
				searchImages.setSearchButtonEnabled( true );
			}
			if ( imagesMain != null )
			{
				imagesMain
						.setPrimaryAndExpireEventHandlersEnabled( true );
			}
		}

		public void workInterrupted( )
		{
			// Setting both NBData flags makes its error handlers post nothing further for this
			// search.
			loadInterrupted = true;
			nbData.bServerException = true; // So as to avoid
													// additional
													// error
													// messages
			nbData.bExecCommandError = true; // So as to avoid
													// additional
													// error
													// messages
			nbData.setLastStatus( LocalizedConstants.ST_ConnInt );
		}

		public Object startWork( Object data )
		{
			// Clearing the flags lets the new search report errors again.
			loadInterrupted = false;
			nbData.bServerException = false;
			nbData.bExecCommandError = false;
			return doSearch( data );
		}
	}
};

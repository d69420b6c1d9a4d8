package vrts.nbu.admin.utils;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.AdmincmdConstants;
import vrts.nbu.admin.NBAttributes;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.nbu.admin.policymgmt.command.IndexedString;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * Holds per-master-server data for the images utilities: lazily fetched attribute rules and a
 * per-media-server cache of storage unit pathnames. The two public error flags make sure only the
 * first error after a reset reaches the ErrorHandler.
 */
public class NBData implements ImagesConstants, AdmincmdConstants,
		LocalizedStrings
{

	/**
	 * Once true, further server exceptions are not reported until a caller clears it;
	 * SearchEventHandler clears it before each search and sets it on interrupt.
	 */
	public boolean bServerException;
	public boolean bExecCommandError;
	public boolean bShowErrDlg = false;

	private static final int STU_DISKTYPE = 14;
	private static final int HOST_NAME = 2;
	private static final int MEDIA_PATHNAME_INDEX = 8;

	private Vector mediaPathnameList = new Vector();
	private ErrorHandler errHandler;
	private String lastErrorMessage;
	private String lastStatusMessage;
	private String serverName_;
	private String srServerName_;
	private Hashtable pathnameHashtable = null;
	private final int READ_MEDSERVER = 4;
	private NBAttributes nbAttr;

	private ClassAttributeRules rules;

	private Subject subject;

	/**
	 * Main constructor.
	 *
	 * @param subject_
	 *                The authenticated subject.
	 * @param serverName
	 *                The name of the selected Master Server.
	 * @param eh
	 *                ErrorHandler.
	 */
	private NBData( Subject subject_, String serverName,
			ErrorHandler eh )
	{
		// Initial capacity only; the Hashtable grows as media servers are added.
		int tableSize = 1;

		serverName_ = serverName;
		srServerName_ = AuthenticationUtil
				.getLoginHostName( subject_ );
		// If the attributes lookup fails, the message is shown and nbAttr stays null, so getRules
		// returns null rather than throwing.
		try
		{
			nbAttr = NBAttributes.getInstance( subject_, serverName );
		}
		catch ( ServerException e )
		{
			// Uses eh directly because errHandler is not assigned until after this block.
			eh.showMessage( e.getErrorMsg( ) );
		}
		catch ( NBUCommandExecutionException e )
		{
			eh.showMessage( e.errorMessage );
		}
		catch ( NBUCommandOutputException e )
		{
			eh.showMessage( e.getMessage( ) );
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace( );
		}

		errHandler = eh;
		bServerException = false;
		bExecCommandError = false;

		// To add new object, use put /!\
		pathnameHashtable = new Hashtable( tableSize );

		this.subject = subject_;
	}

	/**
	 * Convenience constructor. Used to turn CommandArgumentSupplier into
	 * ErrorHandler
	 */
	public NBData( Subject subject_, String serverName,
			CommandArgumentSupplier src )
	{
		this( subject_, serverName, new ErrorHandler( src ) );
	}

	/**
	 * Routine to get the attribute Rules from the server or cache depending
	 * on the state of the cache
	 */
	public ClassAttributeRules getRules( )
	{
		// Fetched once and kept; a null result is fetched again on the next call.
		if ( ( rules == null ) && ( nbAttr != null ) )
			rules = nbAttr.getRules( );
		return rules;
	}

	/**
	 * This getter method is to return the mediapathname on the host, and the
	 * value is from cache hashtable pathnameHashtable.
	 *
	 * @param mediaServer
	 *                name of media server.
	 * @param diskType
	 *                disk type of the storage units, 0 for all.
	 * @return The list of backup media image file locations.
	 */
	public String[] getMediaPathnameList( String mediaServer,
			int diskType )
	{
		return getMediaPathnameList( serverName_, mediaServer, diskType );
	}

	/**
	 * Reads the server only when the media server has no cache entry; if the read stores nothing
	 * for it, an empty array is returned and the next call reads again.
	 */
	private String[] getMediaPathnameList( String serverName,
			String mediaServer, int diskType )
	{
		String[] temp = null;

		if ( !pathnameHashtable.containsKey( mediaServer ) )
		{
			readMediaPathnameList( serverName, mediaServer,
					diskType );
		}
		Object object = pathnameHashtable.get( mediaServer );
		if ( object != null )
		{
			temp = (String[]) object;
		}
		else
		{
			temp = new String[ 0 ];
		}

		return temp;
	}

	/**
	 * This is the central client routine to collect all pathnames for a
	 * given media server.
	 *
	 * @param serverName
	 *                name of the server to query.
	 * @param mediaServer_
	 *                name of media server.
	 * @param diskType
	 *                disk type of the storage units, 0 for all.
	 * @return The request status code.
	 */
	private int readMediaPathnameList( String serverName,
			String mediaServer_, int diskType )
	{
		int iRet = 0;

		// The STU list is filled only while empty, so the diskType of the first fill also governs
		// later calls that pass a different diskType.
		if ( mediaPathnameList.isEmpty( ) )
			iRet = buildSTULists( serverName, diskType );

		if ( !mediaPathnameList.isEmpty( ) )
		{
			// Groups the sorted paths of all entries that share a media server, e.g.
			// (a,/p2),(a,/p1),(b,/q) gives a to [/p1,/p2] and b to [/q]; a repeated server re-puts
			// the same result.
			for ( int i = 0; i < mediaPathnameList.size( ); i++ )
			{
				Vector vector = new Vector( );
				PathData token = (PathData) mediaPathnameList.elementAt( i );
				for ( int k = 0; k < mediaPathnameList.size( ); k++ )
				{
					PathData nextToken = (PathData) mediaPathnameList
							.elementAt( k );
					if ( token.getMediaServer( ).equals(
							nextToken.getMediaServer( ) ) )
					{
						// Quoted *NULL* paths are skipped, so a server with only such rows maps to
						// an empty array.
						if ( !nextToken.getPath( ).equals( "\"*NULL*\"" ) )
							VectorSorter.addSortedElement( vector, nextToken
									.getPath( ), true, false );
					}
				}
				String[] temp = new String[ vector.size( ) ];
				for ( int j = 0; j < temp.length; j++ )
				{
					temp[ j ] = (String) vector.elementAt( j );
				}
				pathnameHashtable.put( token.getMediaServer( ), temp );
			}
		}
		else
		{
			// A successful command with no matching rows caches an empty array under serverName,
			// not under the requested media server.
			if ( iRet == 0 )
			{
				String[] temp = new String[ 0 ];
				pathnameHashtable.put( serverName, temp );
			}
		}

		return iRet;
	}

	/**
	 * Private method to call bpstulist to update the mediaPathnameList
	 * vector, keeping only storage units of the given disk type.
	 */
	private int buildSTULists( String serverName, int diskType )
	{

		ServerRequestPool pool = ServerRequestPool.getInstance( );
		ServerRequest sr = null;
		ServerRequestPacket srp = null;
		// Stays -1 when no reply packet was obtained.
		int iRet = -1;

		// bpstulist -l -M <serverName>
		String cmdline = new StringBuilder( ).append( "\"" )
				.append( ServerRequestPool.getNbAdminCmdPath( ) ).append(
						"bpstulist\" -l" ).append( " -M " ).append(
						serverName ).toString( );

		try
		{
			sr = pool.popServerRequest( subject );

			srp = sr.execCommand( cmdline, true );
			pool.pushServerRequest( sr );
		}
		catch ( ServerException se )
		{
			handleServerException( se );
			Debug.println( "Exception" );
		}

		// Reached after a ServerException; the -1 tells the caller nothing was read.
		if ( srp == null )
		{
			return iRet;
		}

		if ( srp.statusCode == 0 )
		{
			// Fields 2, 8 and 14 of each row are host, path and disk type. A row is kept when its
			// type matches or diskType is 0, and its host is not *NULL*.
			for ( int i = 0; i < srp.dataFromServer.length; i++ )
			{
				if ( srp.dataFromServer[ i ] != null )
				{
					IndexedString indexedStr = new IndexedString(
							srp.dataFromServer[ i ] );
					String temp = indexedStr.getStringAtIndex( HOST_NAME );
					String tempPath = indexedStr
							.getStringAtIndex( MEDIA_PATHNAME_INDEX );
					String type = indexedStr
							.getStringAtIndex( STU_DISKTYPE );
					if ( ( type.equals( String.valueOf( diskType ) )
							|| ( diskType == 0 /* DISKTYPE_ALL */) )
							&& ( !temp.equals( "\"*NULL*\"" ) ) )
					{
						PathData info = new PathData( temp, tempPath );
						mediaPathnameList.addElement( info );
					}
				}
			}
		}
		else
		{
			handleExecCommandError( srp, serverName,
					READ_MEDSERVER );
		}

		// handleExecCommandError may rewrite 227 to 0, so that case returns 0.
		iRet = srp.statusCode;
		return iRet;
	}

	/**
	 * Return the lastStatusMessage.
	 *
	 * @return java.lang.String
	 */
	public String getLastStatus( )
	{
		return lastStatusMessage;
	}

	/**
	 * Set the lastStatusMessage.
	 *
	 * @param msg
	 *                java.lang.String
	 */
	public void setLastStatus( String msg )
	{
		lastStatusMessage = msg;
	}

	/**
	 * handleServerException.
	 *
	 * @param se
	 *                vrts.shared.server.ServerException
	 */
	void handleServerException( ServerException se )
	{
		// Only the first server exception after a reset is shown and recorded.
		if ( !bServerException )
		{ // keep from posting multiple error messages
			bServerException = true;
			errHandler.serverException( se );
			lastErrorMessage = se.getErrorMsg( );
			lastStatusMessage = lastErrorMessage;
		}
	} // end handleServerException

	/**
	 * handleExecCommandError.
	 *
	 * @param status
	 *                int
	 * @param errorMsg
	 *                java.lang.String
	 * @param serverName
	 *                java.lang.String
	 */
	void handleExecCommandError( int status, String errorMsg,
			String serverName )
	{
		int statusCode = status;
		String errorMessage = errorMsg;
		// 227 is ignored completely: nothing is recorded or shown and the flag is not set.
		if ( statusCode == 227 )
		{
			return;
		}
		if ( !bExecCommandError )
		{
			// keep from posting multiple error messages
			bExecCommandError = true;
			boolean statusSet = false;
			// For 37, 46 and 59 the error text names both the target server and the login host,
			// and the status line gets a separate message.
			if ( ( statusCode == 37 ) || ( statusCode == 46 )
					|| ( statusCode == 59 ) )
			{
				String[] args = new String[ 2 ];
				args[ 0 ] = serverName;
				args[ 1 ] = this.srServerName_;
				errorMessage = SharedUtil.format(
						FMT_SERVER_UNREACHABLE, args );
				lastStatusMessage = SharedUtil
						.format(
								FMT_ConnectionNotPermittedFormat,
								serverName );
				statusSet = true;
			}
			else if ( statusCode == 507 )
			{
				errorMessage = ST_ConnInt;
			}

			lastErrorMessage = new String( errorMessage );
			if ( !statusSet )
				lastStatusMessage = lastErrorMessage;

			// -105 is recorded as the last error but not shown.
			if ( statusCode != -105 )
				errHandler.execCommandError( statusCode,
						errorMessage );

		}
	} // end handleExecCommandError

	void handleExecCommandError( ServerRequestPacket packet,
			String serverName, int taskType )
	{

		StringBuffer errorMessage = new StringBuffer( );
		String[] temp = new String[ 0 ];

		// Runs before the status checks, so even a 227 leaves an empty cache entry and a
		// placeholder row. The placeholder's empty path keeps mediaPathnameList non-empty.
		switch ( taskType )
		{
		case READ_MEDSERVER:
			pathnameHashtable.put( serverName, temp );
			mediaPathnameList.addElement( new PathData( serverName, "" ) );
			break;
		}

		if ( packet.statusCode == 227 )
		{
			// Rewriting to 0 makes the caller treat 227 as success.
			packet.statusCode = 0;
			return;
		}
		if ( !bExecCommandError )
		{
			// keep from posting multiple error messages
			boolean statusSet = false;
			if ( ( packet.statusCode == 37 )
					|| ( packet.statusCode == 46 )
					|| ( packet.statusCode == 59 ) )
			{
				String[] args = new String[ 2 ];
				args[ 0 ] = serverName;
				args[ 1 ] = this.srServerName_;
				packet.errorMessage = SharedUtil.format(
						FMT_SERVER_UNREACHABLE, args );
				lastStatusMessage = SharedUtil
						.format(
								FMT_ConnectionNotPermittedFormat,
								serverName );
				statusSet = true;
			}
			else if ( packet.statusCode == 507 )
			{
				packet.errorMessage = ST_ConnInt;
			}

			lastErrorMessage = new String( packet.errorMessage );
			if ( !statusSet )
				lastStatusMessage = lastErrorMessage;

			if ( packet.statusCode != -105 )
			{
				switch ( taskType )
				{
				case READ_MEDSERVER:
					// Prefixes the dialog with a heading for the task that failed.
					errorMessage
							.append( ERROR_WhileCollectingMS );
					errorMessage.append( "\n" );
					break;
				}
				errHandler.execCommandError(
						errorMessage.toString( ),
						packet.statusCode, packet.errorMessage );
			}
		}
	}

	/** Inner class to store the mediaServer and Path Info */
	class PathData
	{
		private String m_MediaServer;
		private String m_path;

		/** Constructor */
		public PathData( String mediaServer, String path )
		{
			m_path = path;
			m_MediaServer = mediaServer;
		}

		public String toString( )
		{
			return "" + m_MediaServer + ", path=" + m_path;
		}

		public String getMediaServer( )
		{
			return m_MediaServer;
		}

		public String getPath( )
		{
			return m_path;
		}

	}
}

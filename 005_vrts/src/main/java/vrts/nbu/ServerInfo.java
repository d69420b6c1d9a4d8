package vrts.nbu;

import vrts.shared.server.ServerRequest;

// This class contains basic server information
class ServerInfo
{
	public static String ADMINCMD_PATH = "/usr/openv/cyvira/bin/admincmd/";

	// Used to do store the server we are working with currently.
	public String currentServer = "";

	// Used to store the original server.
	public String originalServer = "";

	private String userName = null;
	private String password = null;
	private String hostName = null;
	private int hostPort = -1;
	private boolean isPC = false;	// true = is a PC else false - UNIX

	private boolean testMode = false;

	public ServerInfo( ServerRequest sr )
	{
		this( sr, false );
	}

	private ServerInfo( ServerRequest sr, boolean testOnly )
	{
		testMode = testOnly;

		// With a null request every field keeps its default: empty server names, null credentials
		// and port -1. The error message is not printed in test mode.
		if ( null == sr )
		{
			if ( false == testMode )
				System.out.println( "ServerInfo->constructor(): ERROR -- sr is null" );
			return;
		}

		userName = sr.getUser();
		password = sr.getPassword();
		hostName = sr.getHost();
		hostPort = sr.getMSPort();
		isPC     = sr.getPC();			
		// Both fields start as the request's host, so originalServer keeps the host this object
		// was built with.
		originalServer = currentServer = sr.getHost();
	}

} // end of ServerInfo class

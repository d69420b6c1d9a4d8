package vrts.nbu.admin.configure;

import java.util.Vector;

import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

/**
 *
 * This class contains one or more image catalog paths, parses them, and 
 * keeps track of information derived from them.
 * <br>
 * After parsing the paths, this class creates a list of unique host names
 * that are referred to by a paths.
 */
public final class CatalogPathsList
	implements NBConfMenuConstants
{
	/**
	 * all of the paths, as provided to the contstructor
	 */
	private String[] paths;

	/**
	 * the master server
	 */
	private String masterServer;

	/**
	 * the parsed image catalog paths
	 */
	private CatalogPathInfo[] parsedPaths;

	/**
	 * list of all host names specified through the list of paths;
	 * doesn't include the master server
	 */
	private Vector serverPrefixes = null;

	/**
	 * Constructor
	 */
	public CatalogPathsList(
		String[] catalogPaths, 
		String masterServer)
	{
		// A null list becomes empty. A non-null array is stored as given, not copied.
		paths = (null == catalogPaths) ? new String[0] : catalogPaths;
		
		this.masterServer = 
			(null == masterServer) ? "" : masterServer.toLowerCase();

		int nPaths = paths.length;
		parsedPaths = new CatalogPathInfo[nPaths];

		for (int i = 0; i < nPaths; i++)
		{
			// A path that throws while parsing leaves a null entry, which getServerPrefixes skips.
			try 
			{
				parsedPaths[i] = 
					new CatalogPathInfo(nullToEmptyString(paths[i]));
			}
			catch (Exception e)
			{
				e.printStackTrace(Debug.out);

				// this path couldn't be parsed, ignore it
				parsedPaths[i] = null;
			}
		}
	}

	/**
	 * returns the parsed image catalog paths
	 */
	public CatalogPathInfo[] getCatalogPaths()
	{
		if (null == parsedPaths)
		{
			return new CatalogPathInfo[0];
		}
		
		return parsedPaths;
	}

	/**
	 * returns all the server prefixes from all of the paths in this
	 * object; duplicate names are omitted
	 */
	public Vector getServerPrefixes(
		boolean includeMasterServer, 
		boolean shortenServerName)
	{
		// Built on the first call and cached. Later calls return the same Vector and ignore both
		// arguments.
		if (null == serverPrefixes)
		{
			int nPaths = (null == parsedPaths) ? 0 : parsedPaths.length;

			serverPrefixes = new Vector(nPaths);
			
			for (int i = 0; i < nPaths; i++)
			{
				if ( (null == parsedPaths[i])
					|| (! parsedPaths[i].hasServerPrefix()) )
				{
					continue;
				}

				String serverPrefix = parsedPaths[i].getServerPrefix();

				// Shortening runs before the duplicate check, so "a.x" and "a.y" both collapse to
				// "a".
				if (shortenServerName)
					serverPrefix = shortenHostname(serverPrefix);

				if (! serverPrefixes.contains(serverPrefix) ) 
					serverPrefixes.addElement(serverPrefix);
			}
		}

		/*
		 * NOTE: the master server is not added
		 */

		return serverPrefixes;
	}

	//
	// PRIVATE METHODS
	//

	/**
	 * prints through the Debugging system
	 */
	private void errorPrintln(String msg)
	{
		Debug.println(this, -1, msg);
	}

	private static boolean isEmpty(String s)
	{
		return (null == s) || (0 == s.trim().length());
	}

	/**
	 * simple method that replaces null's with emtpy strings
	 */
	private String nullToEmptyString(String s)
	{
		if (null == s)
		{
			return "";
		}

		return s;
	}

	/**
	 * returns just the first part of the hostname up to a ".",
	 * e.g. returns "www" from "www.example"
	 */
	private String shortenHostname(String hostname)
	{
		if (null != hostname)
		{
			/*
			 * gets rid of the domain suffix, e.g. ".example"
			 */
			int periodAt = hostname.indexOf(".");

			// Requires periodAt > 0, so a name starting with '.' is returned unchanged.
			if (periodAt > 0)
			{
				return hostname.substring(0, periodAt);
			}
		}

		return hostname;
	}	

} // end class CatalogPathsList

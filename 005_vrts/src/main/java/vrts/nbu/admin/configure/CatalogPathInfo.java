package vrts.nbu.admin.configure;

import java.util.StringTokenizer;

import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

/**
 * Parses an image catalog path.  Images may contain up to three parts:
 *
 * <ul>
 *	<li> server prefix, such as "server.example:"</li>
 *	<li> volume identifier, such as "C:"</li>
 *	<li> path, such as "\databases\catalog"</li>
 * </ul>
 *
 * The following paths are the same; in both cases the servername is "server":
 *<br>
 * "server:C:\databases\catalog"
 *<br>
 *"C:\databases\catalog", server="server"
 *<br>
 * This class parses decomposes image catalog paths into pieces where they
 * become convenient.
 */
final class CatalogPathInfo
	implements NBConfMenuConstants
{
	private static final char UNIX_FILE_SEPARATOR 		= '/';

	private static final char WINDOWS_FILE_SEPARATOR 	= '\\';

	/**
	 * the complete image catalog path, as originally provided to the
	 * constructor
	 */
	private String completePath;

	/**
	 * image catalog path without a server name prefix, if there is one
	 */
	private String pathOnly;

	/**
	 * the server name prefix, or an empty string
	 */
	private String serverPrefix;

	/**
	 * is true if the class encounteres an error trying to parse a path;
	 * a false value indicates the parse was successful
	 */	
	private boolean unparsable = false;

	/**
	 * for validating host names
	 */
	private static HostnameValidator hostnameValidator = 
		new HostnameValidator();

	/**
	 * whether or not debugging output is enabled
	 */
	private boolean		doDebug						= Debug.doDebug(8);

	/**
	 * Constructor
	 */
	public CatalogPathInfo(String originalPath)
	{
		// Trimmed, so the stored "complete" path has no leading or trailing whitespace.
		completePath = nullToEmptyString(originalPath);
		pathOnly = completePath;
		serverPrefix = "";

		if (doDebug)
			debugPrintln("<init>: processing: " + completePath);

		// An empty path keeps serverPrefix and pathOnly empty.
		if (isEmpty(completePath))
		{
			if (doDebug)
				debugPrintln("<init>: WARNING - path is empty");

			unparsable = true;
		}

		// first try to parse as if it might be a UNIX path
		else if (completePath.indexOf(UNIX_FILE_SEPARATOR) != -1)
		{
			if (doDebug)
				debugPrintln("<init>: looks as if it is a UNIX path");

			// Any '/' selects UNIX parsing, so a path holding both '/' and '\\' is never parsed as
			// Windows.
			parseUnixCatalogPath();
		}

		else
		// ... probably a Windows path
		{
			if (doDebug)
				debugPrintln("<init>: looks as if it is a Windows path");

  			parseWindowsCatalogPath();
		}

		if (doDebug)
		{
			debugPrintln("<init>: completePath = <" + completePath 
				+ ">, serverPrefix = <" + serverPrefix 
				+ ">, pathOnly = <" + pathOnly 
				+ ">, unparsable = " + unparsable);
		}

		if (unparsable)
		{
			// Logged at level 1 whether or not doDebug is set.
			debugPrintln(1, 
				"<init>: WARNING - unable to parse path: <"
					+ completePath + ">");
		}
	}

	/**
	 * returns the complete original path
	 */
	public String getCompletePath()
	{
		return completePath;
	}

	/**
	 * returns path without the server prefix, if any
	 */
	public String getPathOnly()
	{
		return pathOnly;
	}
	
	/**
	 * returns the server prefix, or an empty string if this path does
	 * not have a server prefix
	 */
	public String getServerPrefix()
	{
		return serverPrefix;
	}

	/**
	 * returns true if this image catalog path contains a server prefix
	 */
	public boolean hasServerPrefix()
	{
		return ! isEmpty(serverPrefix);
	}

	/**
	 * returns true if this catalog path could not be parsed
	 */
	public boolean isUnparsable()
	{
		return unparsable;
	}
	
	//
	// PRIVATE METHODS
	//

	/**
	 * returns true if the given String is <code>null</code> or
	 * if the String contains no non-blank (!= ' ') characters
	 */
	private static boolean isEmpty(String s)
	{
		// trim() removes every character up to ' ', so control characters count as blank too.
		return (null == s) || (0 == s.trim().length());
	}

	/**
	 * simple method that replaces null's with emtpy strings
	 */
	private String nullToEmptyString(String s)
	{
		return (null == s) ? "" : s.trim();
	}

	/**
	 * parsed the completePath in the assupumption that it is a valid
	 * UNIX image catalog path; may or may not contain a server name
	 * prefix
	 */
	private void parseUnixCatalogPath()
	{
		/*
		 * completePath is an ordinary UNIX path ... nothing to do
		 */
		if (completePath.charAt(0) == UNIX_FILE_SEPARATOR)
		{
			// A leading '/' means there is no prefix, and pathOnly stays the whole path.
			return;
		}

		/*
		 * completePath may have a server prefix ...
		 */
		if (doDebug)
			debugPrintln("parseUnixCatalogPath(): looks as if it has a prefix");

		int completePathLength = completePath.length();

		// The first colon splits server from path. The path part may contain further colons.
		int indexOfColon = completePath.indexOf(':');

		/*
		 * bogus path? looks like:
		 *
		 * "server:" OR
		 * ":".      OR
		 * "xy" OR 
		 * "zyx" OR
		 * "awlksdjfl" etc.
		 *
		 * ALSO, the punctuation has to be in a sensible place
		 */
		if ( (completePathLength < 3)				// too short
			|| ( indexOfColon < 1 )					// bad colon placement
			|| ( indexOfColon == completePathLength - 1) // bad colon placement
	)
		{
			if (doDebug)
			{
				if (completePathLength < 3)
				{
					debugPrintln("parseUnixCatalogPath()"
						+ ": unparsable -- server or path missing");
				}
				else if (-1 == indexOfColon)
				{
					debugPrintln("parseUnixCatalogPath()"
						+ ": unparsable -- does not contain ':'");
				}
				else if (0 == indexOfColon)
				{
					debugPrintln("parseUnixCatalogPath()"
						+ ": unparsable -- starts with ':'");
				}
				else if (indexOfColon == completePathLength - 1)
				{
					debugPrintln("parseUnixCatalogPath()"
						+ ": unparsable -- ends with ':'");
				}
			}

			unparsable = true;

			return;
		}
		
		else
		// ... looks reasonable, yank out pieces
		{
			// For example, "host:/db" gives server "host" and path "/db". Path is non-empty
			// because the colon is not last.
			String server = completePath.substring(0, indexOfColon);
			String path = completePath.substring(indexOfColon + 1);

			debugPrintln("parseUnixCatalogPath(): trying server = <" 
				+ server + ">, path = <" + path + ">");

			/*
			 * check for validity ...
			 */
			if (path.charAt(0) != UNIX_FILE_SEPARATOR)
			{
				if (doDebug)
				{
					debugPrintln("parseUnixCatalogPath()"
						+ ": unparsable -- " + path
						+ " does not start with "
						+ UNIX_FILE_SEPARATOR);
				}

				unparsable = true;
			}

			else if (! hostnameValidator.isValid(server) ) 
			{
				if (doDebug)
				{
					debugPrintln("parseWindowsCatalogPath()"
						+ ": unparsable -- invalid servername");
				}

				unparsable = true;
			}
		
			else
			{
				// Only the server is lowercased. The path keeps its case.
				serverPrefix = server.toLowerCase();
				pathOnly = path;
			}
		}	
	}

	/**
	 * parsed the completePath in the assupumption that it is a valid
	 * Windows image catalog path
	 */
	private void parseWindowsCatalogPath()
	{
		/*
		 * bogus path? looks like:
		 *
		 * "server:" OR
		 */
		if (completePath.charAt(completePath.length() - 1) == ':')
		{
			if (doDebug)
			{
				debugPrintln("parseWindowsCatalogPath()"
					+ ": unparsable -- ends with ':'");
			}

			unparsable = true;

			return;
		}

		/*
		 * The path can look like any of these:
		 *
		 * A. server:C:\path   ( 5 tokens)
		 * B. C:\path          ( 3 tokens)
		 *
		 * NOTE: "path" could either be a drive letter followed by ':'
		 * or a file name.
		 */
		StringTokenizer tokenizedString = 
			new StringTokenizer(completePath, ":", true);
		int tokenCount = tokenizedString.countTokens();
		// Cannot fail: the path is non-empty here.
		String firstToken = tokenizedString.nextToken();
		
		if (doDebug)
			debugPrintln("parseWindowsCatalogPath()"
				+ ": token count = " + tokenCount);

		/*
		 * punctuation problems
		 */
		if (firstToken.equals(":")) 
		{
			if (doDebug)
			{
				debugPrintln("parseWindowsCatalogPath()"
					+ ": unparsable -- starts with ':'");
			}

			unparsable = true;

			return;			
		}
		
		switch(tokenCount)
		{
			/*
			 * "xy" OR 
			 * "zyx" OR
			 * "awlksdjfl" etc.
			 */
			case 1:
				if (doDebug)
				{
					debugPrintln("parseWindowsCatalogPath()"
						 + ": unparsable -- no ':'");
				}

				unparsable = true;
				break;

			/*
			 * B. C:\path
			 */				
			case 3:
			{
				// For example, "C:\db" gives drive "C" and path "\db". On success pathOnly stays
				// the whole path and there is no prefix.
				String drive = firstToken;
				String delimiter = tokenizedString.nextToken();
				String path = tokenizedString.nextToken();

				if (! parseWindowsDrive(drive, doDebug))
				{
					unparsable = true;
					break;
				}

				/*
				 * check for validities
				 */
				if (path.charAt(0) != WINDOWS_FILE_SEPARATOR)
				{
					if (doDebug)
					{
						debugPrintln("parseWindowsCatalogPath()"
							+ ": unparsable -- " + path
							+ " does not start with "
							+ WINDOWS_FILE_SEPARATOR);
					}

					unparsable = true;
				}
			}
			break;

			/*
			 * two consecutive ':', e.g. a::b
			 */
			case 4:

				if (doDebug)
				{
					debugPrintln("parseWindowsCatalogPath()"
						+ ": unparsable -- two consecutive ':'");
				}

				unparsable = true;
				break;

			/*
			 * A. server:C:\path
			 */
			case 5:

			{
				String server = firstToken;
				String delimiter1 = tokenizedString.nextToken();
				String drive = tokenizedString.nextToken();
				String delimiter2 = tokenizedString.nextToken();
				String path = tokenizedString.nextToken();

				if (doDebug)
				{
					debugPrintln("parseWindowsCatalogPath()"
						+ ": looks as if it has a prefix"
						+ ", trying server = <" + server + ">"
						+ ", drive = <" + drive + ">"
						+ ", path = <" + path + ">"
					);
				}

				/*
				 * the path must start with a separator, the third token
				 * must be a valid drive and the first a valid host name
				 */
				if (path.charAt(0) != WINDOWS_FILE_SEPARATOR)
				{
					if (doDebug)
					{
						debugPrintln("parseWindowsCatalogPath()"
							+ ": unparsable -- " + path
							+ " does not start with "
							+ WINDOWS_FILE_SEPARATOR);
					}

					unparsable = true;
				}

				else if (! parseWindowsDrive(drive, doDebug))
				{
					unparsable = true;
				}

				else if (! hostnameValidator.isValid(server) ) 
				{
					if (doDebug)
					{
						debugPrintln("parseWindowsCatalogPath()"
							+ ": unparsable -- invalid servername");
					}

					unparsable = true;
				}

				else
				{
					serverPrefix = server.toLowerCase();
					// The drive colon is put back. For example, "SRV:C:\db" gives prefix "srv" and
					// pathOnly "C:\db".
					pathOnly = drive + ":" + path;
				}
			}
			break;

			/*
			 * uh oh ... too many ':', e.g.
			 *
			 * C:stuff:X:stuff
			 */
			default:
				// Also reached with 2 tokens, although a trailing ':' is already rejected above.
				if (doDebug)
				{
					debugPrintln("parseWindowsCatalogPath()"
						+ ": unparsable -- too many ':' characters");
				}

				unparsable = true;
		}
	}

	/**
	 * returns true if the drive is a single character other than ':'
	 */
	private boolean parseWindowsDrive(String drive, boolean doDebug)
	{
		if (isEmpty(drive))
		{
			if (doDebug)
			{
				debugPrintln("parseWindowsDrive()"
					+ ": unparsable -- empty drive");
			}

			return false;
		}
		else
		{
			if (doDebug)
			{
				if (drive.length() != 1)
				{
					debugPrintln("parseWindowsDrive()"
						+ ": unparsable -- drive designation too long");
				}
				else if (drive.equals(":"))
				{
					debugPrintln("parseWindowsDrive()"
						+ ": unparsable -- invalid char in drive: ':'");
				}
			}

			return ( (drive.length() == 1)
				&& (! drive.equals(":")) );
		}
	}
		
	/**
	 * Messages at level 8 match the doDebug level tested in this class.
	 */
	private void debugPrintln(String msg)
	{
		Debug.println(this, 8, msg);
	}

	/**
	 * prints through the Debugging system
	 */
	private void errorPrintln(String msg)
	{
		Debug.println(this, -1, msg);
	}

	private void debugPrintln(int level, String msg)
	{
		Debug.println(this, level, msg);
	}

} // end class CatalogPathInfo

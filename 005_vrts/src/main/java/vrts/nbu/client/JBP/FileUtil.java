package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
  * Util for file
  * 
  */

public class FileUtil implements ClientConstants, LocalizedConstants
{
	/**
	 * Indexed by file type code; the order of the assignments below fixes which icon each code
	 * gets, so new icons must be appended at the end.
	 */
	protected static ImageIcon[] filesIcons = new ImageIcon[24];

	static
	{
		filesIcons[0] = new ImageIcon(URL_TR_FILE_DEFAULT);
		filesIcons[1] = new ImageIcon(URL_TR_DOC);
		filesIcons[2] = new ImageIcon(URL_TR_DOC_HTML);
		filesIcons[3] = new ImageIcon(URL_TR_PICT);
		filesIcons[4] = new ImageIcon(URL_TR_DOC_PROG);
		filesIcons[5] = new ImageIcon(URL_TR_NO_READ);
		filesIcons[6] = new ImageIcon(URL_TR_LINK);
		filesIcons[7] = new ImageIcon(URL_TR_DIR_CLOSED);
		filesIcons[8] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_MESSAGE);
		filesIcons[9] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
		filesIcons[10] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXSTORE);
		filesIcons[11] =
			new ImageIcon(URL_TR_DIR_SHARE_POINT_SERVER);
		filesIcons[12] = new ImageIcon(URL_TR_MIGRATED);
		filesIcons[13] = new ImageIcon(URL_TR_DIR_DRIVE);
		filesIcons[14] =
			new ImageIcon(URL_TR_LINK_DIRECTORY);
		filesIcons[15] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_DAG);
		filesIcons[16] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
		filesIcons[17] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
		filesIcons[18] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXES);
		filesIcons[19] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_SERVER);
		filesIcons[20] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_PUBLIC_FOLDER);
		filesIcons[21] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
		filesIcons[22] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_INFO);
		filesIcons[23] =
			new ImageIcon(URL_TR_DIR_EXCHANGE_2K_DB);
	}

	private FileUtil()
	{

	}

	/**
	 * fileType must be 0..23; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static ImageIcon getImageForFileType(int fileType)
	{
		return filesIcons[fileType];
	}

	/**
	 * For pc clients only.
	 * Convert unix path to PC path.
	 *   Rules:
	 *     Ex)  /C/txt/abc
	 *             ==> C:\txt\abc
	 *     Ex)  /\\server/share/dept/paper
	 *             ==> \\server\share\dept\paper
	 *     Ex)  /\\.\A:\Vol1\dept\paper
	 *             ==> \\.\A:\Vol1\dept\paper
	 *     Ex)  /C/txt/quote//xxx
	 *             ==> C:\txt\quote\\xxx
	 *
	 * @param unixPath as a String of path, ex: /C/txt/abc
	 * @return pcPath as a String of pc path, or null if unixPath
	 *         does not start with '/'.
	 */
	static synchronized String getPCPath(String unixPath)
	{
		String pcPath = null;
		// A path not starting with '/' gives null, so callers must handle a null result.
		if (unixPath.startsWith("/"))
		{
			StringBuilder strBuf = new StringBuilder(256);

			StringTokenizer st = new StringTokenizer(unixPath, "/\\", true);
			st.nextToken();

			// A device path such as /\\.\A:\x only loses its leading '/'; its slashes are left as
			// they are.
			if (unixPath.startsWith("/\\\\.\\"))
				strBuf.append(unixPath.substring(1));
			else if (unixPath.startsWith("/\\\\"))
			{
				// Copies the two backslash tokens of the UNC prefix unchanged, then swaps '/' and
				// '\' in the rest.
				strBuf.append(st.nextToken());
				strBuf.append(st.nextToken());
				while (st.hasMoreTokens())
				{
					String token = st.nextToken();

					if (token.equals("/"))
					{
						strBuf.append("\\");
					}
					else if (token.equals("\\"))
					{
						strBuf.append("/");
					}

					else
						strBuf.append(token);
				}
			}
			else
			{
				// The first '/' after the drive letter gets a ':' in front of it, e.g. /C/txt:
				// tokens C,/,txt give C:\txt. A bare /C gives C with no colon.
				boolean firstSlash = true;
				while (st.hasMoreTokens())
				{
					String token = st.nextToken();

					if (token.equals("/"))
					{
						if (firstSlash)
						{
							firstSlash = false;
							strBuf.append(":");
						}
						strBuf.append("\\");
					}
					else if (token.equals("\\"))
					{
						strBuf.append("/");
					}
					else
						strBuf.append(token);
				}
			}

			pcPath = strBuf.toString();
		}

		return pcPath;
	}

	/**
	 * For pc clients only.
	 * Convert dos path to Unix path.
	 *   Rules:
	 *     1. A path with a drive colon gets a leading '/', the colon
	 *        is dropped, '\' becomes '/' and '/' becomes '\'.
	 *        e.g.   C:\txt\abc  --> /C/txt/abc
	 *     2. A path starting with \\.\ only gets a leading '/'.
	 *        e.g.   \\.\f:\dir  --> /\\.\f:\dir
	 *     3. A path starting with \\ gets the prefix /\\ and the
	 *        slashes of the rest are swapped.
	 *        e.g.   \\server\share\dir  --> /\\server/share/dir
	 *     4. Return null for errors (more than one colon) and for
	 *        any other path.
	 *
	 * @param PCPath as a String of dos path, ex: C:\txt\abc
	 * @return unixPath as a String of unix path, ex: /C/txt/abc
	 */
	static synchronized String getUnixPath(String PCPath)
	{
		String dosPath = null;
		// The path must contain ":\" after at least one character, so ":\x" and "C:" without a
		// backslash fall through to the other cases.
		if (PCPath.indexOf(":\\") > 0)
		{
			boolean colonFound = false;
			StringBuilder strBuf = new StringBuilder(256);
			StringTokenizer st = new StringTokenizer(PCPath, ":\\/", true);
			strBuf.append("/");
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (token.equals(":"))
				{
					// The colon is never copied; a second colon aborts with null, e.g. C:\a:b.
					if (colonFound)
						return null;
					colonFound = true;
				}

				else if (token.equals("/"))
				{
					strBuf.append("\\");
				}
				else if (token.equals("\\"))
				{
					strBuf.append("/");
				}
				else
					strBuf.append(token);

			}

			dosPath = strBuf.toString();
		}
		else if (PCPath.startsWith("\\\\.\\"))
		{
			StringBuilder strBuf = new StringBuilder(256);
			strBuf.append("/");
			strBuf.append(PCPath);
			return strBuf.toString();
		}
		else if (PCPath.startsWith("\\\\"))
		{
			StringBuilder strBuf = new StringBuilder(256);
			strBuf.append("/\\\\");

			// The two leading backslashes are already written as part of the /\\ prefix, so they
			// are skipped here.
			String s = PCPath.substring(2);
			StringTokenizer st = new StringTokenizer(s, "/\\", true);
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (token.equals("/"))
				{
					strBuf.append("\\");
				}
				else if (token.equals("\\"))
				{
					strBuf.append("/");
				}

				else
					strBuf.append(token);

			}
			return strBuf.toString();
		}

		// Null for any path that matches none of the three forms, e.g. a relative path.
		return dosPath;
	}
	// getUnixPath

	/**
	 * For pc clients only.
	 * Convert dos path to Unix path.
	 *   Rules:
	 *     1. A path with a drive colon gets a leading '/', '\' becomes
	 *        '/' and '/' becomes '\'. The colon is dropped, unless
	 *        bIgnorecolons is true, in which case all colons are kept.
	 *        e.g.   C:\txt\abc  --> /C/txt/abc
	 *     2. A path starting with \\.\ only gets a leading '/'.
	 *        e.g.   \\.\f:\dir  --> /\\.\f:\dir
	 *     3. A path starting with \\ gets the prefix /\\ and the
	 *        slashes of the rest are swapped.
	 *        e.g.   \\server\share\dir  --> /\\server/share/dir
	 *     4. Return null for errors (more than one colon when colons
	 *        are not ignored) and for any other path.
	 *
	 * @param PCPath as a String of dos path, ex: C:\txt\abc
	 * @param bIgnorecolons if true, colons are kept in the result
	 * @return unixPath as a String of unix path, ex: /C/txt/abc
	 */
	static synchronized String getUnixPath(String PCPath, boolean bIgnorecolons)
	{
		String dosPath = null;
		if (PCPath.indexOf(":\\") > 0)
		{
			boolean colonFound = false;
			StringBuilder strBuf = new StringBuilder(256);
			StringTokenizer st = new StringTokenizer(PCPath, ":\\/", true);
			strBuf.append("/");
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				// With bIgnorecolons true a colon falls through to the final else and is copied,
				// e.g. C:\a becomes /C:/a; a second colon is then no error.
				if ((token.equals(":")) && (bIgnorecolons != true))
				{
					if (colonFound)
						return null;
					colonFound = true;
				}

				else if (token.equals("/"))
				{
					strBuf.append("\\");
				}
				else if (token.equals("\\"))
				{
					strBuf.append("/");
				}
				else
					strBuf.append(token);

			}

			dosPath = strBuf.toString();
		}
		else if (PCPath.startsWith("\\\\.\\"))
		{
			StringBuilder strBuf = new StringBuilder(256);
			strBuf.append("/");
			strBuf.append(PCPath);
			return strBuf.toString();
		}
		else if (PCPath.startsWith("\\\\"))
		{
			StringBuilder strBuf = new StringBuilder(256);
			strBuf.append("/\\\\");

			String s = PCPath.substring(2);
			StringTokenizer st = new StringTokenizer(s, "/\\", true);
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (token.equals("/"))
				{
					strBuf.append("\\");
				}
				else if (token.equals("\\"))
				{
					strBuf.append("/");
				}

				else
					strBuf.append(token);

			}
			return strBuf.toString();
		}

		return dosPath;
	}
	// getUnixPath

	/**
	* Convert Exchange file name to Unix name.
	*   Rules:
	*     1. Convert "~1" to '/'
	*     2. Convert "~2" to '\'
	*     3. Convert "~0" to "~"
	*
	*
	* @param s as a String of Exchange name,
	*                  ex: P~1N~1S~1MM~1Folder
	*/
	static synchronized String ExchangeToUnixName(String s)
	{
		int start = 0;
		int index = 0;
		int strLen = s.length();
		StringBuilder retStr = new StringBuilder(strLen);

		while (index >= 0)
		{
			index = s.indexOf("~", start);
			if (index >= 0)
			{
				retStr.append(s.substring(start, index));
				// index now points at the character after '~', and start moves past it, so each
				// escape uses exactly two characters.
				index++;
				start = index + 1;
				String nextChar = s.substring(index, start);
				// Any character other than 0, 1 or 2 after '~' is dropped along with the '~'.
				if (nextChar.equals("0"))
				{
					retStr.append("~");
				}
				else if (nextChar.equals("1"))
				{
					retStr.append("/");
				}
				else if (nextChar.equals("2"))
				{
					retStr.append("\\");
				}
			}
		}
		// Copies the text after the last escape, e.g. P~1N~1S gives P/N/S.
		if (start < strLen)
			retStr.append(s.substring(start));

		return retStr.toString();
	}

	/**
	* Convert Unix name to Exchange file name.
	*   Rules:
	*     1. Convert '/' to "~1"
	*     2. Convert '\' to "~2"
	*     3. Convert "~" to "~0"
	*
	*
	* @param s as a String of Unix name,
	*                  ex: P/N/S/MM/Folder
	*/
	static synchronized String UnixToExchangeName(String s)
	{

		StringBuilder retStr = new StringBuilder(s.length());

		// '~' is escaped as well, so the encoding can be reversed: a~/b becomes a~0~1b and
		// ExchangeToUnixName turns it back into a~/b.
		StringTokenizer st =
			new StringTokenizer(s, "~/\\", true);

		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			if (token.equals("~"))
			{
				retStr.append("~0");
			}
			else if (token.equals("/"))
			{
				retStr.append("~1");
			}
			else if (token.equals("\\"))
			{
				retStr.append("~2");
			}
			else
				retStr.append(token);
		}
		return retStr.toString();
	}
}

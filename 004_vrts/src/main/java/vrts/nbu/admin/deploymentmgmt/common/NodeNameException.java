package vrts.nbu.admin.deploymentmgmt.common;

/**
 * @see	vrts.nbu.admin.deploymentmgmt.common.NodeNameValidator#createException
 */
public class NodeNameException extends Exception
{
	/**
	 * Serial version UID
	 */
	private static final long	serialVersionUID	= 1L;
	/**
	 * A value of -1 in both fields means no character range is known, as with the message-only
	 * constructor.
	 */
	private int					invalidCharStart_	= -1;
	private int					invalidCharEnd_		= -1;

	public NodeNameException(String message)
	{
		super(message);
	}

	/**
	 * @param	message
	 * @param	invalidStartChar
	 * @param	invalidCharEnd
	 */
	public NodeNameException(final String message, final int invalidStartChar,
		final int invalidCharEnd)
	{
		super(message);
		// The end index is exclusive. A single bad character at 3 gives start 3 and end 4.
		invalidCharStart_ = invalidStartChar;
		invalidCharEnd_ = invalidCharEnd;
	}

	/**
	 * @return	The position within the node name where is the invalid character start
	 */
	public int getInvalidCharStart()
	{
		return invalidCharStart_;
	}

	/**
	 * @return	The position within the node name where is the invalid character end
	 * (one character long plus one is the start)
	 */
	public int getInvalidCharEnd()
	{
		return invalidCharEnd_;
	}

}

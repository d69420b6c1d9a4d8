/*
 * Builds a duration error whose message is chosen once, at construction, from the localized text
 * for the MIN_INTERVAL or MAX_INTERVAL code passed in, and getMessage returns that stored text.
 */
package vrts.nbu.admin.deploymentmgmt.common;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;

public class DurationException
         extends Exception
{
	/**
	 * Serial version UID
	 */
	private static final long	serialVersionUID	= 1L;
	public static final int		MIN_INTERVAL		= 0;
	public static final int		MAX_INTERVAL		= 1;
	private String				message;

	/**
	 * @param	minOrMax
	 *				either the constant min_interval or max_interval
	 */
	public DurationException(final int minOrMax)
	{
		if (minOrMax == MIN_INTERVAL)
		{
			message = LocalizedConstants.ERR_DURATION_MIN_INTERVAL_MSG;
		}
		else if (minOrMax == MAX_INTERVAL)
		{
			message = LocalizedConstants.ERR_DURATION_MAX_INTERVAL_MSG;
		}
		else
		{
			// Any code other than 0 or 1, for example 2 or -1, gets the unknown-duration text.
			message = LocalizedConstants.ERR_DURATION_UNKNOWN_MSG;
		}
	}

	/**
	 * @see	java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage()
	{
		return message;
	}
}

package vrts.nbu.admin.utils;

import java.io.Serializable;
import java.util.Date;

import vrts.shared.utilities.CollatableString;

/**
 *
 * Class to hold list items - not intended as a general info-renderer
 *
 *
 */
class ResultsInfo implements Serializable
{
	/**
	 * The command that produced the results
	 */
	String operation;

	/**
	 * The time the operation was requested
	 */
	Date timeRequested;

	/**
	 * The time the job information was last updated
	 */

	Date lastUpdated;

	/**
	 * Return the operation as a CollatableString
	 *
	 * @return The operation information
	 */
	public CollatableString getOperation( )
	{
		// Returns a new CollatableString on each call.
		return new CollatableString( operation );
	}

	/**
	 * Return the Time Requested
	 *
	 * @return The Time Requested
	 */
	public Date getTimeRequested( )
	{
		return timeRequested;
	}

	/**
	 * Return the Last Updated
	 *
	 * @return The Last Updated
	 */
	public Date getLastUpdated( )
	{
		return lastUpdated;
	}

	/**
	 * Construct a ResultsInfo
	 */
	public ResultsInfo( )
	{
		init( );
	}

	/**
	 * Construct a ResultsInfo from raw data
	 */
	public ResultsInfo( String op, Date createTime, Date lastUpdate )
	{
		// Defaults are applied first, but a null op still leaves operation null.
		init( );

		operation = op;
		timeRequested = createTime;
		lastUpdated = lastUpdate;
	}

	/**
	 * Initialize to default values
	 */
	private void init( )
	{
		operation = "";
		timeRequested = null;
		lastUpdated = null;
	}

}

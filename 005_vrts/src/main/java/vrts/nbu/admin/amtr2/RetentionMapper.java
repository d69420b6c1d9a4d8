package vrts.nbu.admin.amtr2;

import vrts.nbu.NBUTimeUtil;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
Maps the retention level of a job to a localized display string. The
job data hold the retention level as an Integer; this mapper holds the
table of {time units, time period} pairs for each level.
**/

public class RetentionMapper implements JobConstants
{
	/**
	 * The index is the time period minus 1: 1 day, 2 week, 3 month, 4 year, 5 second, 6 minute, 7
	 * hour. This order must match the period codes in the map.
	 */
	private static String [] RETENTION_MAPPING_FORMAT =
	{
		NBUTimeUtil.DAY_FORMAT,
		NBUTimeUtil.WEEK_FORMAT,
		NBUTimeUtil.MONTH_FORMAT,
		NBUTimeUtil.YEAR_FORMAT,
		NBUTimeUtil.SECOND_FORMAT,
		NBUTimeUtil.MINUTE_FORMAT,
		NBUTimeUtil.HOUR_FORMAT
	};

	/**
	 * Indexed by retention level. Each row is {time units, time period}.
	 */
	private int[][] periodUnitMap = null;

	/**
	Builds the mapper from the retention level table.
	**/
	public RetentionMapper(int[][] map)
	{
		this.periodUnitMap = map;
	}

	/**
	Look at the retention field in the job object.
	Use the period/unit values and the locale unit strings to generate a localized
	display string.
	**/
	public String getDisplayString(JobData job)
	{
		String returnValue = "";

		// null value check
		if (job != null)
		{
			// Field 28 must hold an Integer; any other type throws ClassCastException.
			Integer retentionPeriod = (Integer)job.getFieldCell(28);

			// null value check
			if ((retentionPeriod != null) && (retentionPeriod.intValue() < periodUnitMap.length))
			{
				int timeUnits = periodUnitMap[retentionPeriod.intValue()][0];
				int timePeriod = periodUnitMap[retentionPeriod.intValue()][1];

				// unpack the retention period.
				// Note if the string mapping for time units
				// changes again, the order of strings in the array has to change, also.

				// Handle infinity
				if (timePeriod == -1)
				{
					// A period of -1 means infinite retention.
					returnValue = LocalizedConstants.ST_infinity;
				}
				else
				{
					int mapIndex = timePeriod-1;
					if (mapIndex >= 0 && mapIndex < RETENTION_MAPPING_FORMAT.length)
					{
						if (timeUnits > 0)
						{
							// The units are passed twice to fill both format arguments. Example:
							// {2, 2} gives the week format with 2.
							Long[] arguments = { new Long (timeUnits), new Long(timeUnits) };
							returnValue = SharedUtil.format (RETENTION_MAPPING_FORMAT[mapIndex],
																	arguments);
						}
						else
						{
							// Zero or negative units mean the image expires immediately.
							returnValue = LocalizedConstants.ST_expires_immediately;
						}
					}
				}
			}
		}

		// Empty when the job is null, or the level or period is out of range.
		return returnValue;
	}
}

package vrts.nbu.admin.amtr2;

/**
* Serves as a compatible object for the Activity Monitor JobTable.
* This class handles the JOB_STATE column.
*/
public class JobStateCell
    implements Comparable<JobStateCell>
{

    int jobStateValue = -1;

    /**
	 * Constructor.
	 *
	 * @param	code	Job state value
	 */
	public JobStateCell(int code)
	{
        jobStateValue = code;
    }


    /**
	 * Constructor.
	 *
	 * @param	code	Job state value
	 */
	public JobStateCell(Integer code)
	{
        // Unboxing means a null code throws NullPointerException here.
        jobStateValue = code.intValue();
    }


    /**
	 * Returns the job state value.
	 *
	 * @return	The job state value
	 */
	public int getValue()
	{
        return jobStateValue;
    }


    /**
	 * Generates a localized display string for the table.
	 *
	 * @return	Localized display string
	 */
	public String toString()
	{
		String s = null;

		try
		{
			// Any value outside the bounds of JOB_STATE_STRING, including the default -1, lands in
			// the catch and displays as an empty string.
			s = JobConstants.JOB_STATE_STRING[jobStateValue];
		}

		catch (Exception e)
		{
			s = "";
		}

		return s;
	}


    /**
	 * Implements the Comparable interface.
	 *
	 * @param	jobStateCell	The job state to compare to
	 * @return	An integer indicating whether this object is less than,
	 *		equal to, or greater than the parameter
	 */
	public int compareTo(JobStateCell jobStateCell)
	{
		boolean greater = false;
		int other = jobStateCell.getValue();

		// Easy comparison
		if (other == jobStateValue)
			return 0;

		// Sort order of the job state values
		switch (jobStateValue)
		{
			// Ascending order is 0, 2, 1, 4, 5, 3; each case lists the states it sorts after. A
			// value outside 0 to 5 returns -1 unless equal.
			case 0:
				greater = false;
				break;

			case 1:
				greater = other == 0 || other == 2;
				break;

			case 2:
				greater = other == 0;
				break;

			case 3:
				greater = true;
				break;

			case 4:
				greater = other == 0 || other == 2
					|| other == 1;
				break;

			case 5:
				greater = other == 0 || other == 2
					|| other == 1 || other == 4;
				break;
		}

		if (greater)
			return 1;

		return -1;
	}
}

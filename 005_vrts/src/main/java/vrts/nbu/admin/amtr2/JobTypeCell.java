package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

/**
* Serves as a compatible object for the Activity Monitor JobTable.
* This class handles the TYPE_OF_BACKUP column.
*/
public class JobTypeCell
    implements Comparable<JobTypeCell>, ActivityMonitorConstants
{
	private int jobTypeValue = -1;
	private CollatableString collatableString = null;


    /**
	 * Constructor.
	 *
	 * @param	jobType	Job type value
	 */
	public JobTypeCell(int jobType)
	{
		// toString() runs here while collatableString is still null, so the text comes from the
		// localizer; later calls return the stored string.
		jobTypeValue = jobType;

        // CollatableString will handle the invalid string
        collatableString = new CollatableString(this.toString());
	}




    /**
	 * Returns the job type value.
	 *
	 * @return	The job type
	 */
	public int getValue()
	{   return jobTypeValue;
    }


	/**
	* Returns the collatable localized display string.
	*/
	public CollatableString getCollatableString()
	{
		return collatableString;
	}


    // Returns an empty string instead of null when the job type has no localized text
    public String toString()
    {
        // Only null during construction, since the constructor is the only place the field is
        // assigned.
        if ( collatableString == null )
        {
            String returnString = null;
            returnString = StringLocalizer.localizeJobTypeText(jobTypeValue);

            if ( returnString == null )
            {   returnString = "";
            }
            return returnString;
        }
        else
        {   return collatableString.toString();
        }
    }


    /**
	 * Implements the Comparable interface.
	 *
	 * @param	jobTypeCell	The job type to compare to
	 * @return	An integer indicating whether this object is less than,
	 *		equal to, or greater than the parameter
	 */
	public int compareTo(JobTypeCell jobTypeCell)
    {
		// Orders by localized display text under collation, not by the numeric job type value.
		return collatableString.compareTo(jobTypeCell.getCollatableString());
    }
}

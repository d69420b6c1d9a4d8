/*
 * Validates schedule names: the inherited checks run first, then a length limit is applied. The
 * overridden message methods give the base class schedule-specific text for blank names, a leading
 * dash or period, a trailing period and invalid characters.
 */
package vrts.nbu.admin.policymgmt.common;

public class ScheduleNameValidator
    extends NodeNameValidator
    implements NodeNameValidator.StartingPeriodValidator,
    NodeNameValidator.EndingPeriodValidator
{
    private static int SCHEDULE_NAME_MAX_LIMIT_VALUE = 128;
  
    public void validate(String scheduleName) throws NodeNameException
    {
        super.validate(scheduleName);
        String trimmedscheduleName = scheduleName.trim();
        // Length is measured after trimming, so "  daily  " counts as 5; the exception still
        // reports the name as given.
        if(trimmedscheduleName.length() > SCHEDULE_NAME_MAX_LIMIT_VALUE)
        {
            throw(createException(scheduleName,
                                  SCHEDULE_NAME_MAX_LIMIT));
        }
    }

    protected String getBlankNameMsg()
    { 
        return BLANK_SCHEDULE_NAME_MSG;
    }    

    protected String getInvalidDashInNameMsg()
    {
        return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, "-");
    }
    
  
    /**
     * The message names only the offending character, not the schedule.
     */
    protected String getInvalidCharInNameMsg(String invalidChar, String nodeName)
    {
        return format(INVALID_CHAR_IN_SCHEDULE_NAME_MSG, invalidChar);
    }
    
    /**
     * Comes from the period-validator interfaces.
     */
    public String getInvalidStartingPeriodMsg()
    {
         return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, ".");
    }
    
    public String getInvalidEndingPeriodMsg()
    {
        return format(INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG, ".");
    }    
    
 }

package vrts.nbu.admin.deploymentmgmt.common;

/**
 * Implementation of a NodeNameValidator that validates schedule names.
 * Schedule names may not start with a dash or a period, nor end with a period.
 */
public class ScheduleNameValidator extends NodeNameValidator
         implements NodeNameValidator.StartingPeriodValidator,
                    NodeNameValidator.EndingPeriodValidator
{
    public ScheduleNameValidator()
    {
    }

    public void validate(String scheduleName)
    throws NodeNameException
    {
        super.validate(scheduleName);
    }

    protected String getBlankNameMsg()
    {
        return BLANK_SCHEDULE_NAME_MSG;
    }

    /**
     * A leading dash is reported through the same "invalid starting character" message as a
     * leading period.
     */
    protected String getInvalidDashInNameMsg()
    {
        return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG,"-");
    }

    protected String getInvalidCharInNameMsg(
        String invalidChar,
        String nodeName)
    {
        return format(INVALID_CHAR_IN_SCHEDULE_NAME_MSG,invalidChar);
    }

    public String getInvalidStartingPeriodMsg()
    {
        return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG,".");
    }

    public String getInvalidEndingPeriodMsg()
    {
        return format(INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG,".");
    }

}

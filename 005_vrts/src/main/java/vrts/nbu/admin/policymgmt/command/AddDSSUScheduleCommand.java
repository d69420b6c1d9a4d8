package vrts.nbu.admin.policymgmt.command;

/**
 * Command to add DSSU schedule
 */
public class AddDSSUScheduleCommand extends AddScheduleCommand implements EditDSSUScheduleCommandI
{
    /** Command name */
    public static final String COMMAND = "bpschedule";
    
    /**
     * Constructor
     */
    public AddDSSUScheduleCommand()
    {
        // Reuses all of AddScheduleCommand's option building under the bpschedule command name.
        super(COMMAND);
    }
    
    /**
     * Override this method to return an empty string, since for DSSU schedule,
     * class name option is not required
     * @return empty string
     */
    String getClassNameOption()
    {
        // With no class name, the command is followed directly by the options, each of which
        // starts with its own space.
        return "";
    }
    
    /**
     * Override this method to empty, since for DSSU schedule, type option is not
     * required
     * @param buffer
     */
    void appendScheduleTypeOption(StringBuffer buffer)
    {
        
    }
    
    /**
     * Override this method to empty, since for DSSU schedule, synthetic backup 
     * option is not required
     * @param buffer
     */
    void appendSyntheticBackupOption(StringBuffer buffer)
    {
       
    }
    
    /**
     * Override this method to empty, since for DSSU schedule, retention level 
     * option is not required
     * @param buffer
     */
    void appendRetentionLevelOption(StringBuffer buffer)
    {
      
    }
    
    /**
     * Override this method to empty, since for DSSU schedule, MPX option is not
     * required
     * @param buffer
     */
    void appendMPXOption(StringBuffer buffer)
    {
        
    }
    
    /**
     * Method to get stage priority option for setting/adding in DSSU schedule
     * @param buffer
     */
    protected void appendStagePriorityOption(StringBuffer buffer)
    {
        // The stage priority value is the schedule's duplication priority.
        buffer.append(" -stage_priority ");
        buffer.append(getDuplicationPriority());
    }
    
    /**
     * Method to get alternate read server option to be added in DSSU Schedule 
     * @param buffer
     */
    protected void appendAlternateReadServerOption(StringBuffer buffer)
    {
        // Only a null server omits -altreadhost. Any other string, even an empty one, emits the
        // flag.
        if (getAlternateReadServer() != null)
        {
            buffer.append(" -altreadhost ");
            buffer.append(getAlternateReadServer());
        }
    }
    
}

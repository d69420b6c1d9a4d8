package vrts.nbu.admin.policymgmt.command;

import vrts.shared.server.ServerRequest;

/**
 * This class provides functionality to delete one or more schedules
 * of a policy.
 *
 *
 */
public class DeleteScheduleCommand extends ListSchedulesCommand 
{
    /**
     * Null until a setter runs; a null or empty array adds no schedule names to the command.
     */
    private String[] scheduleNames;    
    // used to identfy the Version(old/New) of command to be used
    private boolean is652AndAbove = false ;
    
    /**
     * Default constructor for this class.
     *
     */
    public DeleteScheduleCommand()
    {
        super();
    }
    
    /**
     * Constructor for this class that any extending classes can use.
     *
     * @param command The command to overwrite the default command with.
     */
    public DeleteScheduleCommand(String command)
    {
        super(command);
    }

    /**
     * Builds the full delete command including its arguments.
     *
     * @return a string representing the command.
     */    
    @Override
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest)
    {       
        // Argument order is class name, then -generation only for the newer command version, then
        // -delete and the schedule names. Example: class P, generation 3 and names a and b give
        // "<command>  P -generation 3  -delete a b".
        StringBuffer options = new StringBuffer();
        options.append(" " + getClassNameOption());
	if (isIs652AndAbove())
	{
	    // Left out while the flag is false, which is its default.
	    options.append(" -generation " + getGeneration() + " ");		
	}
        options.append(" -delete");
        options.append(getScheduleNamesOption());
        
        return getFullyQualifiedCommand(serverRequest) + options.toString();
    }

    /**
     * Returns the class name argument for the parent command.
     *
     * @return a String representing the command option.
     */
    String getClassNameOption()
    {
        return " " + getClassName(); 
    }
    
    /**
     * Returns the schedule name argument for the parent command.
     *
     * @return a String representing the command option.
     */
    String getScheduleNamesOption()
    {
        StringBuffer scheduleNameBuffer = new StringBuffer(); 
        if(scheduleNames != null) 
        {
            for(int i = 0; i < scheduleNames.length; i++) 
            {
                // Each name is appended as it is, separated by single spaces and not quoted.
                scheduleNameBuffer.append(" ");
                scheduleNameBuffer.append(scheduleNames[i]);
            }    
        }
        
        return scheduleNameBuffer.toString();
    }


    /**
     * Set the schedule name that is to be operated on. 
     * Converts an input string into an array to be able to use 
     * multiple schedule methods. 
     *
     * @param scheduleName the schedule name
    */
    public void setScheduleName(String scheduleName)
    {
        String[] scheduleNames = {scheduleName};
        setScheduleNames(scheduleNames);   
    }

    /**
     * Set the schedule names that are to be operated on.
     *
     * @param scheduleNames the schedule names
     */
    public void setScheduleNames(String[] scheduleNames)
    {
        // Keeps the caller's array itself, so later changes to it alter the next built command.
        this.scheduleNames = scheduleNames;
    }

    /**
     * Returns whether the -generation option is to be used.
     *
     * @return true for the newer command version.
     */
    public synchronized boolean isIs652AndAbove()
    {
	return is652AndAbove;
    }
  
    /**
     * Sets whether the -generation option is to be used.
     *
     * @param is652AndAbove true for the newer command version.
     */
    public synchronized void setIs652AndAbove(boolean is652AndAbove)
    {
	this.is652AndAbove = is652AndAbove;
    }  


    
}

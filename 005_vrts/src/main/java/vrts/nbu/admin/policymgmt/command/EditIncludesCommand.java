package vrts.nbu.admin.policymgmt.command;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the parent class for AddIncludes and DeleteIncludes.
 *
 *
 */
public abstract class EditIncludesCommand extends ListIncludesCommand 
{
    /**
     * The option used to pass the add/delete file.
     */
    private String fileOption = "-f";

    /**
     * The filename used in the add/delete file option.
     */
    private String fileOptionFilename = null;
     
	// used to identfy the Version(old/New) of command to be used
	private boolean is652AndAbove = false ;
    
    /**
     * Default Constructor for this class.
     */
    EditIncludesCommand()
    {
    }

    /**
     * Returns the activate/deactivate argument for the parent command.
     *
     * @return a string representing the  activate/deactivate argument.
     */
    @Override
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest)
    {
        // Always builds the form without the MoM option.
        return getCommand(false,serverRequest);
    }

    /**
     * Returns a string which represents the add/delete command.
     *
     * @param isMoM enables the MoM (master of master) option
     * @return a string representing the command to add/delete client file lists
     */
    protected String getCommand(boolean isMoM, ServerRequest serverRequest)
    {       
        // Argument order is command, class name, MoM option, optional -generation, the subclass's
        // -add or -delete, then -f and the quoted file name. The file name is set only by a
        // successful createFileOptionFile, so that must run first.
        StringBuffer command = new StringBuffer();

        command.append(getFullyQualifiedCommand(serverRequest));
        command.append(" " + getClassName());
	    command.append(getMoMOption(isMoM) + " ");
	    
	    if (isIs652AndAbove())
	    {
		command.append(" -generation " + getGeneration() + " ");		
	    }
	    
        command.append(getOperation() + " ");
        command.append(fileOption + " ");
        // Quote the filename to protect against spaces in the path
        // Pass the ServerRequest so it can determine 
        // if we are running locally.
        command.append(SharedUtil.getShellSafeString(
            fileOptionFilename,serverRequest.getPC()));
        return command.toString();
    }


    /**
     * This method creates and populates the files (-f) that are needed
     * for any add/delete operations for client file lists.
     *
     * @param paths contents of the file to be added/deleted 
     */    
    public void createFileOptionFile(ServerRequest serverRequest, String[] paths)
    { 
        ServerRequestPacket srp = null;
        try
        { 
            // writeFile returns the name of the file it wrote as the first data item.
            srp = serverRequest.writeFile(paths);
            returnCode = srp.statusCode;
            // On a nonzero status the file name keeps its previous value, and only the status and
            // message tell the caller; nothing is thrown.
            if(srp.statusCode != 0)
            {
                commandErrorMessage = srp.errorMessage;
            }
            else 
            {
                fileOptionFilename = srp.dataFromServer[0];
            }    
        }
        catch (ServerException se)
        {                                            
            // A ServerException is likewise turned into a return code and message instead of
            // propagating.
            commandErrorMessage = se.getErrorMsg(); 
            returnCode =  se.getErrorCode();
        }
    }


    /**
     * Abstract method to be implemented by child classes.
     *
     * @return the -add or -delete option
     */
    public abstract String 
        getOperation();


    /**
     * Accessor method for the generation option
     *
     * @return true if the -generation option is used
     */
    public synchronized boolean isIs652AndAbove()
    {
	return is652AndAbove;
    }
  
    /**
     * Mutator method for the generation option
     *
     * @param is652AndAbove true if the -generation option is used
     */
    public synchronized void setIs652AndAbove(boolean is652AndAbove)
    {
	this.is652AndAbove = is652AndAbove;
    }   	
}

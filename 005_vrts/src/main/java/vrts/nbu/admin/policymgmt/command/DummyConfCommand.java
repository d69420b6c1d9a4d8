package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.NBConfigurationAgent;
import vrts.nbu.admin.icache.misc.dto.NBConfigurationInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerRequest;

/**
 * This command retrieves the CyviRa configuration of the
 * specified server through the configuration agent.
 *
  */
public class DummyConfCommand extends Command
{
    /**
     * The configuration information returned by the agent.
     */
    private NBConfigurationInfo conf = null;
    

    /**
     * Contructor for this class.
     * @param serverName the server name for this command
     */
    public DummyConfCommand(String serverName)
    {
        // This is the server whose configuration is requested; the connection itself goes to the
        // server named by the argument supplier.
        setServerName(serverName);
    }

    
    /**
     * Return the activate/deacivate string for this command.
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest)
    {
        // No shell command is built here or in getCommandDirectory; execCommand talks to the
        // configuration agent directly.
        return("");
    }

    
    /**
     * Return the command directory for this command.
     */
    public String getCommandDirectory(ServerRequest serverRequest)
    {
        return(""); 
    }

    
    /**
     * Retrieve the configuration information of the server.
     *
     * @param argSupplier supplies the Subject and the server to connect to
     * @exception PortalException when the agent returns an error status
     * @exception java.lang.InterruptedException when the calling 
     * thread is interrupted when trying to connect with the server
     * @exception java.lang.Exception when the agent reports an exception
     */
    public void execCommand(UIArgumentSupplier argSupplier) 
        throws PortalException, InterruptedException, Exception
    {
        // Connect to server and retrieve the serverPortal.
        ServerDelegate serverPortal = 
            DelegateControl.getServerDelegate(
	    argSupplier.getSubject(), 
	    argSupplier.getServerName());
        NBConfigurationAgent agent = serverPortal.getNBConfigurationAgent();
       	ServerPacket packet = agent.getNBConfiguration(
	    getServerName(),false);
        // Return code and message are set before the throw so the caller can still read them
        // afterwards.
        if( Thread.currentThread().isInterrupted())
        {
            returnCode = -1;
            commandErrorMessage = 
		LocalizedString.CONNECTION_INTERRUPTED_STRING;
            throw new InterruptedException();        
        }
          
        returnCode = packet.getStatusCode();
        // An exception carried in the packet wins over the status code, though returnCode already
        // holds the status by then.
        java.lang.Exception ex = packet.getException();
        if (ex != null) 
        {
            throw ex;
        } 
        if (returnCode != 0) 
        {
            commandErrorMessage = packet.getCompressedMessages();
            throw new PortalException(returnCode,commandErrorMessage);
        } 
        // Success clears any earlier message. The configuration is the first packet object, so a
        // successful packet must carry at least one.
        commandErrorMessage = "";        
        conf = (NBConfigurationInfo) packet.getObjects()[0];
        return;
     }   


     /**
      * Return the configuration information.
      */
     public NBConfigurationInfo getConfigurationInfo()
     {
       return(conf);
     }
}

/*
 * Fetches host information for one named server through the server portal's host-gender delegate
 * and keeps it for getInfo. It builds no command line: getCommand and getCommandDirectory return
 * empty strings, and buildactivateDeactivateBuilder returns null. execCommand must run first. On
 * failure it sets returnCode and commandErrorMessage and rethrows.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerRequest;

public class DummyServerInfoCommand extends Command implements LocalizedString
{
/**
 * Null until execCommand assigns it; getInfo returns it as is.
 */
HostGenderInfo info = null;
    public DummyServerInfoCommand(String serverName)
    {
        this.serverName = serverName;
    }

    public String getCommand(ServerRequest serverRequest)
    {
        return ("");
    }

    public String getCommandDirectory(ServerRequest serverRequest)
    {
        return("");

     }


    public HostGenderInfo getInfo()
    {
        return info;
    }


    public void execCommand(ServerPortal serverPortal)
        throws PortalException, Exception
    {
        try
        {
            HostGenderDelegate hostGenderDelegate =
                serverPortal.getHostGenderPortal();
            try
            {
                info = hostGenderDelegate.getHostGenderInfo(serverName,false);
                // Checked only after the call returns, so an interrupt during the fetch still
                // leaves info assigned before InterruptedException is raised.
                if( Thread.currentThread().isInterrupted())
                {
                    returnCode = -1;
                    commandErrorMessage = CONNECTION_INTERRUPTED_STRING;
                    throw new InterruptedException();
                }
            }
            catch(PortalException pe)
            {
                // Report status 59 as status 37.
                returnCode = pe.getStatusCode();
                commandErrorMessage = pe.getMessage();
                // The remapped code travels in the new PortalException's status code.
                if( returnCode == 59)
                {
                    returnCode = 37;
                }
                throw new PortalException(returnCode,commandErrorMessage);
            }
        }
        catch( Exception e)
        {
            // Every exception from the block ends here, including the ones thrown above.
            // returnCode becomes -1 and the message becomes the unconnected string, then the same
            // exception propagates.
            returnCode = -1;
            commandErrorMessage = UNCONNECTED_JAVA_EXCEPTION_STRING;
            System.out.println(
                "Exception occurred while getting server information: ");
            e.printStackTrace();
            throw e;
        }
    }

    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
	return null;
    }    

}

/*
 * Sends a host-information request for the named host through a request borrowed from the agent's
 * pool and parses a zero-status reply into a HostGenderInfo. An empty reply, an unreachable-host
 * status or any other nonzero status becomes a PortalException. The borrowed request goes back to
 * the pool on every path. isHostUnreachable picks which status codes get a message naming both the
 * host and the server the request went through.
 */
package vrts.nbu.admin.icache.common;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.common.parser.BpcdNBHostInfoParser;
import vrts.nbu.admin.icache.intf.IHostGenderAgent;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Agent in charge of communication exceptions etc
 */
public class HostGenderAgent extends Agent implements IHostGenderAgent
{
  public final static String debugHeader = "HostGenderAgent -> ";

    public HostGenderAgent(Subject subject, String serverName) {
        super( subject, serverName);
    }

  public HostGenderInfo fetchHostGenderInfo( String hostName)
        throws PortalException
    {

        String             errorMessage = null;
        ServerRequest      serverRequest = null;
        HostGenderInfo info = null;

        // If getServerRequest itself throws, serverRequest stays null, which is why the finally
        // block checks for null before pushing it back.
        try
        {
        serverRequest = getServerRequest();

        // Sending the request to the server
        ServerRequestPacket SRP = serverRequest.bpcdGetNBHostInfo( hostName);

        // The request's host is used only to fill the unreachable-host message below.
        String masterServer = serverRequest.getHost();
        errorMessage = null;
        int statusCode_ = SRP.statusCode;

        // An empty data array is reported as status 232 with a protocol error, whatever
        // SRP.statusCode held.
        if ( SRP.dataFromServer.length == 0)
        {
        // Empty Packet from the server
        statusCode_ = 232;
        errorMessage = vrts.nbu.LocalizedConstants.ER_ProtocolError;
        throw new PortalException(statusCode_, errorMessage);
        }
        else
        {

        if (statusCode_ == 0)
            {
                info = BpcdNBHostInfoParser.parseBpcdGetNBHostInfo(hostName, SRP);
            }
            else
            {
                // For example, status 46 throws at once with the formatted host and server
                // message, while any other nonzero code keeps the server's own error text for the
                // check below.
                if (isHostUnreachable(statusCode_))
                {
                    String[] args = {hostName, masterServer};
                    errorMessage = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_SERVER_UNREACHABLE, args);
                    throw new PortalException(statusCode_, errorMessage);
                }
                else
                {
                    errorMessage = SRP.errorMessage ;
                }

            }

        if (statusCode_ != 0)
            {
                Debug.println( "fetchHostGenderInfo(" + hostName + "): error getting data; status code = " + statusCode_ + ", error message = " + errorMessage);
                throw new PortalException(statusCode_, errorMessage);
            }
        }

        Debug.println( "fetchHostGenderInfo(" + hostName + "): data successfully loaded");
        }
        catch (ServerException e)
        {
        Debug.println( "fetchHostGenderInfo(" + hostName + "): exception thrown while getting data; " + e);
        // Only ServerException is caught and rewrapped with status -1; the PortalExceptions thrown
        // above pass through unchanged.
        throw new PortalException(-1, e.getLocalizedMessage());
        }
        finally  // we need to make sure the server request object is always put back
                 // into the serverRequest pool
        {
            // checking for null in case we didn't get a serverRequest object
            if (serverRequest != null)
            {
            pushServerRequest( serverRequest);
        }
        }

        Debug.println( "fetchHostGenderInfo(" + hostName + "): info: " + info);
       return info;
    }


/**
     * Returns true if the status code indicates that the host could not be contacted.
     */
    public static boolean isHostUnreachable( int statusCode) {
        // Only these three codes count as unreachable; every other nonzero code falls back to the
        // server's error message.
        return ( statusCode == 37) ||
           ( statusCode == 46) ||
               ( statusCode == 59);
    }
}

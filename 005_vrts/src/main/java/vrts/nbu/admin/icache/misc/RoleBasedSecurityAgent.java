package vrts.nbu.admin.icache.misc;

import java.util.StringTokenizer;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class RoleBasedSecurityAgent
    extends Agent
    implements AppsPermissionConstants
{

// Data Members

    /**
     * Command type for retrieving the VxSS information.
     */
    private static final int GET_VXSS_INFO_COMMAND = 3;

// Public Constructors
    public RoleBasedSecurityAgent(Subject subject, String serverName) {
        super (subject, serverName);
    }

    /**
     *  Test to see if NBAC is configured on the current server.
     */
    public boolean isNbacConfigured (ServerPacket packet) {
        boolean isNbacConfigured = false;
        Object[] rbsFlags = packet.getObjects();
        if (rbsFlags[6].
                                                equals(Boolean.TRUE)) {
                isNbacConfigured = true;
        }
        return isNbacConfigured;
    }

    /**
     *  test to see if Enhanced Authorization is configured on the
     *  current Master Server.
     * 
     */

    public boolean isEnhAuthConfigured (ServerPacket packet) {
        // Assume that Enhanced Authorization is not turned on.
        boolean isEnhAuthConfigured = false;

        Object[] rbsFlags = packet.getObjects();
        if (rbsFlags[4].
                                                equals(Boolean.TRUE)) {
                isEnhAuthConfigured = true;
        }
        return isEnhAuthConfigured;
    }

    /**
     *  test to see if the current user is an Enhanced Authorization
     *  administrator.
     */
    public boolean hasEnhAuthAdminPrivileges (ServerPacket packet) {
        // Assume that the current user does not have Enhanced
        // Authorization administrator privileges.
        boolean hasEnhAuthAdminP = false;

        Object[] rbsFlags = packet.getObjects();
        if (isEnhAuthConfigured(packet) &&
            rbsFlags[2].equals(Boolean.TRUE)) {
                hasEnhAuthAdminP = true;
        }
        return hasEnhAuthAdminP;
    }

    public ServerPacket getVxssInfo() {
        return getVxssInfo (getServerName(), false);
    }

    public ServerPacket  getVxssInfo(String server, boolean refresh) {
        ServerPacket packet = null;

        // First look in the hashtables to see if we already
        // have info about this server.

        if (!refresh) {
            packet = ICache.getCachedData (20, server);
        }

        if (packet != null && !refresh) {
            return packet;
        }

        // We are really getting current data.
        Object[] bVals = null;
        setStatusCode (0);

        String cmdline =
            getRoleBasedSecurityCommand (GET_VXSS_INFO_COMMAND, server);
        ServerRequestPacket srp = sendToServer (cmdline, false);

        if (srp == null) {
            setStatusCode (-1);
            if (Debug.doDebug (4)) {
                errorPrint ("bpauthorize: " +
                            "ERROR - Null ServerRequestPacket");
            }
        } else if (srp.statusCode != 0) {
            setStatusCode (srp.statusCode);
            messages_ = new String[1];
            messages_[0] = srp.errorMessage;
        } else {
            // Parse through this and put the values in an object array.
            bVals = parseRBSVxssFlags (srp.dataFromServer[0]);
        }
        packet = new ServerPacket (getStatusCode(),
                                   exception_, messages_, bVals);

        // Cache this object only if the status code is success.
        if (getStatusCode() == 0) {
            ICache.updateCache (20, server, packet);
        }
        return packet;
    }


    /**
     *   Parses the VxSS info that is retrieved from the server and returns
     *   an array of values for the instance variables in the object
     */

    private Object[] parseRBSVxssFlags(String s) {
        StringTokenizer tokenizer = new StringTokenizer (s, " ");
        Object[] rbsFlags = new Object [8];
        int tokenIndex = 0;

        for (int boolNum = 7;
             tokenizer.hasMoreTokens() && tokenIndex < boolNum;
             tokenIndex++) {

            // The leading values are boolean flags; a trailing
            // value, if present, is an integer.
            rbsFlags[tokenIndex] =
            	new Boolean (Integer.parseInt (tokenizer.nextToken()) == 1);}
            if (tokenizer.hasMoreTokens()) {
            	rbsFlags[tokenIndex] = new Integer(tokenizer.nextToken());
            }
            return rbsFlags;
     }

    /**
     * Constructs the RoleBased Security command string specific to the 
     * type.
     *
     */
    private String getRoleBasedSecurityCommand (int type, String server) {
        StringBuffer command = new StringBuffer("");
        command.append ("\"" + getNbAdminCmdPath() + "bpauthorize" + "\"");
        // Append "-M <masterservername>" (For RBS commands.)

       if (server == null) {
            command.append (" -M ").append (serverName_);
        } else {
            command.append (" -M ").append (server);
        }

        //   Append the command specific argument
        switch (type) {
        case GET_VXSS_INFO_COMMAND:
                command.append (" -get_vxss_info");
                break;
        default:
           
            break;
        }

        return command.toString();
    }

    /**
     *  An exception for null filenames.
     */
    class NullFileNameException extends Exception {
            public NullFileNameException() {}

            public NullFileNameException(String message) { super(message); }
    }

}

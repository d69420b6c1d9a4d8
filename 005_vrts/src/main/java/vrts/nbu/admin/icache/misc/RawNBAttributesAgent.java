package vrts.nbu.admin.icache.misc;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.RawNBAttributesCommand;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.utilities.Debug;

/**
 * An agent for executing the bpplvalid command to get raw NB attribute data 
 * for a given server.
 *
 */
public class RawNBAttributesAgent
    extends Agent
    implements LocalizedConstants
{
// Data Members

    /**
     * The command string (specific to this agent).
     */
    private RawNBAttributesCommand command_ = new RawNBAttributesCommand();

// Constructors

    protected RawNBAttributesAgent (Subject subject, String serverName) {
        super (subject, serverName);
        debugHeader_ = "ICACHE.RawNBAttributesAgent-> ";
    }

// Methods

    protected ServerPacket getRawNBAttributes (String serverName) {
        
        boolean doDebug = Debug.doDebug (8);
        
        //  Execute the bpplvalid command on the given server.
        if (doDebug) {
            debugPrint ("getRawNBAttributes(): " + 
                        "Executing bpplvalid for server " + serverName);
            }
		
        ServerPacket serverPacket = sendToServer (command_, serverName, true);
        return serverPacket;
    }

    /**
     *  Overrides base implementation to send debug messages to the debug
     *  file.
     */
    @Override
    public synchronized void reconnect (){
        if (Debug.doDebug (4)) {
            debugPrint (4, "reconnect(): " + "reconnecting to the " +
                        "server");
        }
        super.reconnect();
    }
}

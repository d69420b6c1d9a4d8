package vrts.nbu.admin.icache;

import org.omg.CORBA.NO_PERMISSION;

import vrts.shared.utilities.SharedUtil;

/**
 * This exception is thrown when the remote object service rejects
 * the client machine with a NO_PERMISSION error. The machine host
 * name must be listed as a SERVER entry in bp.conf on the remote
 * machine.
 */
public class NoServerEntryInBpConfException
    extends PortalException {
        
    /**
     * Takes the client machine host name and caught exception and 
     * generates the detailed string translated description
     * of what the fatal error is and what the remote machine's
     * administrator must do to fix it.
     */
    public NoServerEntryInBpConfException(String server, NO_PERMISSION e) {
        // The caught NO_PERMISSION is handed to PortalException.
        super(e);
        
        // The host name fills both arguments of the message.
        String msg 
            = SharedUtil.format(LocalizedConstants.ERRMSG_OBJSVC_NO_SRV_IN_BPCONF,
                new String[] { server, server });
        
        // Replaces any messages with this single formatted one.
        messages_ = new String[] { msg };
    }
    
}

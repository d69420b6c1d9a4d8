/*
 * Builds the command line that adds one client to a class: the inherited command and class name,
 * the MoM option, an optional generation, then -add with host name, hardware and OS read from the
 * public clientInfo, which must be set before building.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.SharedUtil;

public class AddClientCommand extends ListClientsCommand {

    private boolean is652AndAbove;

    public ClientInfo clientInfo = null;

    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
        return getCommand(false, serverRequest);
    }

    protected String getCommand(boolean isMoM, ServerRequest serverRequest) {
        StringBuffer options = new StringBuffer();
        options.append(getFullyQualifiedCommand(serverRequest) + " "
                + getClassName());
        options.append(getMoMOption(isMoM) + " ");
        
        // The generation option is added only after setIs652AndAbove(true); the flag defaults to
        // false.
        if (isIs652AndAbove()) {
			options.append(" -generation " + getGeneration() + " ");
		} 
        
        options.append("-add ");
        // Only the host name is shell-escaped, using the request's PC flag; hardware and OS are
        // appended as given.
        options.append(SharedUtil.getShellSafeString(getHostName(),
                serverRequest.getPC()));
        options.append(" " + getHardware() + " " + getOs());

        return options.toString();
    }

    /**
     * @return the is652AndAbove
     */
    public synchronized boolean isIs652AndAbove() {
        return is652AndAbove;
    }

    /**
     * @param is652AndAbove
     *            the is652AndAbove to set
     */
    public synchronized void setIs652AndAbove(boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }
    
    public String getHostName() {
        return clientInfo.clientName_;
    }
    
    public String getHardware() {
        return clientInfo.hardware_;
    }
    
    public String getOs() {
        return clientInfo.os_;
    }
}

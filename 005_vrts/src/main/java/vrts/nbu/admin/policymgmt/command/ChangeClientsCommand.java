/*
 * Builds the command line that changes the hardware and operating system recorded for one or more
 * clients of a policy. The command name and class name come first, followed by an optional MoM
 * option and a -generation option when is652AndAbove is set. After these comes one modify group
 * for each host.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.SharedUtil;

public class ChangeClientsCommand extends ListClientsCommand {

    public String[] hostNames = null;
    public String hardware =  "";
    public String os= "";
    private boolean is652AndAbove;


    @Override
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
        return getCommand(false, serverRequest);
    }

    /**
     * Every host gets the same hardware and os values. The trailing space after the last group is
     * removed by trim, and a null hostNames array yields no modify groups.
     */
    protected String getCommand(boolean isMoM, ServerRequest serverRequest) {
        StringBuffer hostName = new StringBuffer();
        final boolean isPC = serverRequest.getPC();
        if (hostNames != null) {
            for (int i = 0; i < hostNames.length; i++) {
                hostName.append("-modify " + SharedUtil.getShellSafeString(hostNames[i], isPC) + " -hardware " +
                    SharedUtil.getShellSafeString(hardware, isPC) + " -os " +
                    SharedUtil.getShellSafeString(os, isPC) + " ");
            }
        }
        
        StringBuffer option = new StringBuffer(20);
        option.append(getFullyQualifiedCommand(serverRequest) + " "  +
            getClassName());
        option.append(getMoMOption(isMoM) + " ");
        // -generation is included only when is652AndAbove has been set true.
        if(isIs652AndAbove()) {
        	option.append(" -generation " + getGeneration() + " ");
        }
        option.append(hostName.toString().trim());
        return(option.toString());
    }

    public synchronized boolean isIs652AndAbove() {
        return this.is652AndAbove;
    }

    public synchronized void setIs652AndAbove(boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }

}

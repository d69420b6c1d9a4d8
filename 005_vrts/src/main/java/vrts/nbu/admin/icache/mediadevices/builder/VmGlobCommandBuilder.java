package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds commands for Vmglob
 *
 * @see AbstractCommandBuilder
 * 
 * 
 */

public class VmGlobCommandBuilder extends AbstractCommandBuilder {

    /**
     * Returns the command for getting the GDBHost.
     *
     * @return 
     *          The command to get the gdbhost.
     * 
     */
    public static StringBuffer buildVmGlobGetGdbHostCommand(String hostname) {

        // The buffer itself is returned so callers can append to it. It already ends with a space
        // after -get_gdbhost.
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmglob\" -h ");
        cmdline.append(SharedUtil.getShellSafeString(hostname, isPC()));
        cmdline.append(" -get_gdbhost ");

        return cmdline;
    }

        
    /**
     * Returns the command for setting the GDBHost.
     *
     * @param hostname
     *          The hostname  to answer the question about the gdbhost
     * @param gdbhost
     *          The gdbhost  name
     * @return 
     *          The command to set the gdbhost.
     *          
     * 
     */
    
    public static StringBuffer buildVmGlobSetGdbHostCommand(String hostname, String gdbhost) {

        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmglob\" -h ");
        cmdline.append(SharedUtil.getShellSafeString(hostname, isPC()));
        cmdline.append(" -set_gdbhost ");
        // The target host and the new gdbhost value are escaped separately, each as a single
        // argument.
        cmdline.append(SharedUtil.getShellSafeString(gdbhost, isPC()));
        
        return cmdline;
    }
    
    /**
     * Builds the command for deleting devhost.
     * 
     * @param devHost
     *          The name of the devhost to be deleted
     * @param serverName
     *          The name of the host 
     * @return
     *          the command to delete the devhost.
     *          
     */
    
    public static StringBuffer buildVmGlobDeleteDevHostCmd(String devHost, String serverName) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmglob\" -h ");
        cmdline.append(SharedUtil.getShellSafeString(serverName, isPC()));
        // serverName goes after -h and devHost after -devhost. This is the reverse of the method's
        // parameter order, so swapping the arguments targets the wrong host.
        cmdline.append(" -delete -devhost ");
        cmdline.append(SharedUtil.getShellSafeString(devHost, isPC()));
        return cmdline;
    }
}

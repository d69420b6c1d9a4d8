package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Builds commands for Vminitlists
 *
 * @see AbstractCommandBuilder
 * 
 */


public class VmInitListsCommandBuilder extends AbstractCommandBuilder implements FrameworkConstants {

    // TODO: fix the title for the following function.
    /**
     * Builds the command for vminitlists
     * 
     * @param mediaManagerHost
     *          hostname of the media server for which the command needs to be run
     * @param deviceHostname
     *          hostname for which the drive configuration needs to be retrieved
     * @param returnDataType
     *          kind of data to return; other values yield null
     * @param hostInfo
     *          HostInfo object for which driver configuration needs to be retrieved
     * @return
     *          The command for getting the device configuration.
     *          
     * 
     */
    public static StringBuffer buildEMMServerDevHostCommand(String mediaManagerHost,
                                             String deviceHostname,
                                             int returnDataType,
                                             HostInfo hostInfo) {
        // The capacity is only an initial size. The buffer grows as the host names and flags are
        // appended.
        StringBuffer cmdline = new StringBuffer(30);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vminitlists\" -h ");
        cmdline.append(SharedUtil.getShellSafeString(mediaManagerHost, isPC()));
        cmdline.append(" -javalist ");

        // Only values 7 and 5 produce a command. Any other value is logged at debug level 4 and
        // returns null, so callers must check for null.
        if(returnDataType == 7) {
                cmdline.append(" -verbose ");
                cmdline.append(" -b ");
        } else if(returnDataType == 5) {
                cmdline.append(" -devhost ");
                // A non-null hostInfo takes precedence. deviceHostname is used only when hostInfo
                // is null.
                if ( hostInfo == null )
                    cmdline.append( SharedUtil.getShellSafeString( deviceHostname, isPC() ) );
                else
                    cmdline.append( SharedUtil.getShellSafeString( hostInfo.getHostname(), isPC() ) );
        } else {
                if (Debug.doDebug(4)) {
                    Debug.println(4, "executeVminitlistsCommand(): " +
                                  "Unknown data type.", true);
                }
                cmdline = null;
        }

        return cmdline;
    }
    
    /**
     * Returns the configuration commands for java user interface
     * 
     * @param device_host
     *          devhost for which the configuration needs to be done
     * @return
     *          StringBuffer
     * 
     */
   public static StringBuffer buildJavaListDevHostCommand(String device_host)
   {
       StringBuffer cmdline = new StringBuffer(200);
    // This is the same -javalist -devhost form as data type 5, but without -h, so no media server
    // is named.
    cmdline.append("\"" + getNbVmAdminCmdPath());
    cmdline.append("vminitlists\" -javalist -devhost ");
    cmdline.append(SharedUtil.getShellSafeString(device_host, isPC()));
    return cmdline;
   }

}

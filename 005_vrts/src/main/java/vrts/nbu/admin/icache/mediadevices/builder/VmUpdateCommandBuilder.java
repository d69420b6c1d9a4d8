package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This class is responsible for constructing commands related to vmupdate.
 */
public class VmUpdateCommandBuilder extends AbstractCommandBuilder {	

    /**
     * Builds the vmupdate command that performs an inventory update.
     * Retry options are only added if both retries and retry_delay are positive.
     */
    public static String buildVmUpdatePerformUpdateCommand(String mediaMappingsOptions,
            int retries, int retry_delay, String robotArgs, String updateArgs, 
            String mmHost) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmupdate\" ");
        cmdline.append(robotArgs);
        cmdline.append(" -vh ");
        cmdline.append(mmHost);
        cmdline.append(" -nostderr ");
        cmdline.append(updateArgs);
        cmdline.append(" ");
        cmdline.append(mediaMappingsOptions);
        if ((0 < retries) && (0 < retry_delay)) {
            cmdline.append(" -retries ");
            cmdline.append(retries);
            cmdline.append(" -retry_delay ");
            cmdline.append(retry_delay);
        }
        return cmdline.toString();
    }

    /**
     * Builds the vmupdate command that previews an inventory update (-recommend).
     */
    public static String buildVmUpdatePreviewUpdateCommand(String mediaMappingsOptions,
            String robotArgs, String updateArgs, 
            String mmHost) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmupdate\" ");
        cmdline.append(robotArgs);
        cmdline.append(" -vh ");
        cmdline.append(mmHost);
        cmdline.append(" -recommend -nostderr ");
        cmdline.append(updateArgs);
        cmdline.append(" ");
        cmdline.append(mediaMappingsOptions);
        return cmdline.toString();
    }
    
}

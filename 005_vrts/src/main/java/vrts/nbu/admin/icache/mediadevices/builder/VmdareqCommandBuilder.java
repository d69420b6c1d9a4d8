package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This class is responsible for constructing commands related to vmdareq.
 */
public class VmdareqCommandBuilder extends AbstractCommandBuilder {	

	/**
	 * Builds the vmdareq command that requests host information for all hosts
	 * from the given device allocation host.
	 */
    public static StringBuffer buildDeviceAllocationHostInfoCommand(String daHost) {
		StringBuffer cmdline = new StringBuffer(200);
		cmdline.append("\"" + getNbVmAdminCmdPath());
		cmdline.append("vmdareq\" -java -h ");
		cmdline.append(daHost);
		cmdline.append(" -hostinfo -a ");
		return cmdline;
    }
    
	/**
	 * Builds the base vmdareq command for the given device allocation host;
	 * callers append the remaining options.
	 */
    public static StringBuffer buildVmDaReqJavaCommand(String daHost) {
		StringBuffer cmdline = new StringBuffer(200);
		cmdline.append("\"" + getNbVmAdminCmdPath());
		cmdline.append("vmdareq\" -java -h ");
		cmdline.append(daHost);
		return cmdline;
    }
}

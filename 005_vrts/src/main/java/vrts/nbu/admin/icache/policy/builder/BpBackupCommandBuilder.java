package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is responsible for creating the command lines for
 * executing the following command 
 * <P>
 * <ul>
 * <li>bpbackup</li>
 * </ul>
 */
public class BpBackupCommandBuilder extends AbstractCommandBuilder {

	/* Command bpbackup */
	private static final String COMMAND_BPBACKUP = "bpbackup";

	/**
	 * We use this method to create command line for a manual backup (-i option)
	 * @param policy Specifies the policy name
	 * @param schedName Specifies an existing schedule name
	 * @param serverName Specifies the server host name
	 */
	public static String buildManualBackupCommand(PolicyInfo policy,
						String schedName,
						String serverName) {

		StringBuffer cmdline = new StringBuffer(100);
		cmdline.append("\"").append(getNbBinPath()).append(COMMAND_BPBACKUP).append("\"");
		cmdline.append(" -i");
		cmdline.append(" -p ").append(policy.getPolicyName());
		cmdline.append(" -h ").append(serverName);
		cmdline.append(" -s ").append(schedName);
		cmdline.append(" -S ").append(serverName);

		return cmdline.toString();
	}

}

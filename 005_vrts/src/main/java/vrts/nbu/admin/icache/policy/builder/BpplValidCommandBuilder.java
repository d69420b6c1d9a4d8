/*
 * Builds the bpplvalid command line: the quoted command path, a fixed revision flag (-r 3) from
 * REVISION, and the target server after -M.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BpplValidCommandBuilder extends AbstractCommandBuilder {
    private static int REVISION = 3;
    public static String COMMAND = "bpplvalid";	
	
	public static String buildBpplValidCommand(String serverName){

		StringBuffer command = new StringBuffer();	
		command.append("\"" +getNbAdminCmdPath());
		command.append(COMMAND + "\"");
		command.append(" -r " + REVISION);	
		command.append(" -M " +serverName);		
		return command.toString();
	}
}

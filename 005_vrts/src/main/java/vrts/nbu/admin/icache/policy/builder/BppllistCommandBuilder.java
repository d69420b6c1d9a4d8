package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.common.utilities.AdjustTimeZone;

public class BppllistCommandBuilder extends AbstractCommandBuilder{

    private static final String COMMAND_BPPLLIST = "bppllist";    
    /**
     * build the bppllist command for a given policy
     * @param serverName
     * @param policyName
     * @param isInternal
     * @param adjustTimeZone
     * @return the corresponding bppllist command for the policyName and serverName
     */
    public static String buildBpplistCommand(String serverName, 
                                             String policyName,
                                             boolean isInternal,
                                             AdjustTimeZone adjustTimeZone){
        // The " -l " ends with a space, which is why the following "-tzo " has no leading space.
        StringBuffer cmdline = new StringBuffer(100);
        
        cmdline.append("\"").append(getNbAdminCmdPath())
        .append(COMMAND_BPPLLIST).append("\"")
        .append(getOption(" ", true, policyName, null)).append(" -l ");
        
        cmdline.append("-tzo ").append(adjustTimeZone.getOffset())
        .append(" -M ").append(serverName);

        // -internal is appended after the server name, at the end of the command.
        if (isInternal){
            cmdline.append(" -internal ");
        }
        
        return cmdline.toString();
    }
	
    /**
     * Build the command string to be executed to fetch the list of policies.
     */
    public static String buildFetchPolicyListCommand(boolean isInternal,
                                                     AdjustTimeZone adjustTimeZone,
                                                     String serverName) {                        
        StringBuffer cmdline = new StringBuffer(100);
        
        // Lists all policies instead of one. The option order matches buildBpplistCommand,
        // including -internal coming last.
        cmdline.append("\"").append(getNbAdminCmdPath())
            .append(COMMAND_BPPLLIST).append("\" ")
            .append(" -allpolicies");
        
        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset())
            .append(" -M ").append(serverName);
        
        if (isInternal){
            cmdline.append(" -internal ");
        }
        
        return cmdline.toString();
    }

}

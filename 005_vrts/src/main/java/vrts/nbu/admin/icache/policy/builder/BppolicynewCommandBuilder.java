package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BppolicynewCommandBuilder extends AbstractCommandBuilder {
    private static final String COMMAND_BPPOLICYNEW = "bppolicynew";
    /**
     * Returns the bppolicynew command to create a new policy.
     * @param policyName
     * @param isInternal
     * @param serverName
     * @return the bppolicynew command string for creating the policy
     */
    public static String buildBpplnewCommand(String policyName,
                                             boolean isInternal,
                                             String serverName){
        // The policy name goes through getOption with shellSafeify set. -internal comes after the
        // server name.
        StringBuffer cmdline = new StringBuffer(100);
        
        cmdline.append("\"").append(getNbAdminCmdPath())
                .append(COMMAND_BPPOLICYNEW).append("\"")
                .append(getOption(" ", true, policyName, null)).append(" -M ")
                .append(serverName);
        if (isInternal){
            cmdline.append(" -internal ");
        }
        return cmdline.toString();
    }
    
    /**
     * Returns the bppolicynew command to copy an existing policy to a new policy
     * @param srcPolicy
     * @param newPolicy
     * @param serverName
     * @return the bppolicynew command string for copying the policy
     */
    public static String buildCopyPolicyCommand(String srcPolicy,
                                             String newPolicy,
                                             String serverName){
        StringBuffer cmdline = new StringBuffer(100);
        
        // The new policy name is the positional argument, and the existing policy follows -sameas.
        // Swapping the two arguments reverses which policy is copied.
        cmdline.append("\"").append(getNbAdminCmdPath())
       				.append(COMMAND_BPPOLICYNEW).append("\"")
       				.append(getOption(" ", true, newPolicy, null))
       				.append(getOption(" -sameas ", true, srcPolicy, null))
       				.append(" -M ").append(serverName);
        return cmdline.toString();
    }



}

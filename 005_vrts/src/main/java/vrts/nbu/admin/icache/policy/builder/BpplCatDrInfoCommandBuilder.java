package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is responsible for creating the command lines for
 * executing the following command 
 * <P>
 * <ul>
 * <li>bpplcatdrinfo</li>
 * </ul>
 * 
 */
public class BpplCatDrInfoCommandBuilder extends AbstractCommandBuilder {

    /** Command bpplcatdrinfo */
    private static final String COMMAND_BPPLCATDRINFO = "bpplcatdrinfo";

    /**
     * This method creates a command line for -l option
     * @param policy Specifies the policy name
     * @param serverName Specifies the host name
     */
    public static String buildDisasterRecoveryCommand(PolicyInfo policy,
            String serverName) {

        StringBuffer cmdline = new StringBuffer(100);
        
        //define the command
        cmdline.append("\"").append(getNbAdminCmdPath()).append(
        		COMMAND_BPPLCATDRINFO).append("\" ");
        
        cmdline.append(" " + policy.getPolicyName());
        
        //define the additional options
        cmdline.append(" -l");    
        
        cmdline.append(" -M ").append(serverName);

        return cmdline.toString();
    }
    
    /**
     * This method creates a command line for -modify option.
     * 
     * @param policy
     *            Specifies the policy name
     * @param drInfo
     *            Specifies the DisasterRecoveryInfo
     * @param serverName
     *            Specifies the host name
     */
    public static String buildChangeDisasterRecoveryCommand(PolicyInfo policy,
            DisasterRecoveryInfo drInfo, String serverName) {

        StringBuffer cmdline = new StringBuffer(150);

        // define the command
        cmdline.append("\"").append(getNbAdminCmdPath()).append(
                COMMAND_BPPLCATDRINFO).append("\" ");

        cmdline.append(policy.getPolicyName());
        
        cmdline.append(" -M ").append(serverName);
        
        if (isNBUVersion652OrHigher()) {
        	cmdline.append(" -generation ");
        	cmdline.append(policy.getAttributes().getGeneration());
        }

        // define the additional options
        cmdline.append(" -modify ");

        // add the email address
        cmdline.append(getOption(" -e ", drInfo.getEmailAddress()));

        /*
         * if the alternate location is set append the logon and password
         * details as well
         */
        cmdline.append(getOption(" -p ", drInfo.getAlternateLocation()));
        if (drInfo.isAlternateLocationSet()) {
            // add the logon info
            cmdline.append(getOption(" -u ", drInfo.getLogon()));

            if (drInfo.isPasswordModified()) {
                // Pass the encrypted password.
                cmdline.append(getOption(" -pwd ", drInfo
                        .getEncryptedPassword()));

                /*
                 * If user has entered a password then pass the encryption Key
                 * else if password length is zero and password is Modified then
                 * user has removed the password.
                 */
                if (drInfo.isPasswordSet()) {
                    cmdline.append(" -rkey ").append(drInfo.getEncryptionKey());
                }
            }
        }

        /*
         * If Media information is added then add -m option followed by Media
         * name, and -d option followed by DensityType.
         */
        cmdline.append(getOption(" -m ", drInfo.getMediaId()));
        if (drInfo.isMediaIdSet()) {
            String density = (new DensityType()).getCommandIdentifier();
            cmdline.append(getOption(" -d ", density));
        }

        // Append the -f option to specify force write configuration
        cmdline.append(getOption(" -f ",1));

        // Append the critical policies to the end of the command
        cmdline.append(getListOption(" -cp ", " ", drInfo.getCriticalPolicies(),
                null));

        return cmdline.toString();
    }

	/**
	 * This method creates a command line to validate the disaster Recovery info 
	 * for a policy. 
	 * 
	 * @param policy
	 * 				Specifies the policy name
	 * @param drInfo 
	 * 				Specifies the DisasterRecoveryInfo
	 * @param serverName
	 * 				Specifies the host name
	 */
	public static String buildValidateCDRCommand(PolicyInfo policy,
			DisasterRecoveryInfo drInfo, String serverName) {
		
		StringBuffer cmdline = new StringBuffer(100);

        // define the command
        cmdline.append("\"").append(getNbAdminCmdPath()).append(
                COMMAND_BPPLCATDRINFO).append("\" ");

        cmdline.append(policy.getPolicyName());
        
        cmdline.append(" -M ").append(serverName);
        
        // define the additional options
        cmdline.append(" -validate ");

        cmdline.append(getOption(" -p ", drInfo.getAlternateLocation()));
        
        cmdline.append(getOption(" -u ", drInfo.getLogon()));
        
        cmdline.append(getOption(" -pwd ", drInfo.getEncryptedPassword()));
        
        // If user has entered a password then pass the encryption Key.
        if (drInfo.isPasswordSet()) {
            cmdline.append(" -rkey ").append(drInfo.getEncryptionKey());
        }

        //pass the -f option to perform the validate operation
        cmdline.append(getOption(" -f ",1));
        
        return cmdline.toString();
	}
	
}

package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is responsible for creating the command lines for
 * executing the following command 
 * <P>
 * <ul>
 * <li>bpplclients</li>
 * </ul>
 */
public class BpplClientsCommandBuilder extends AbstractCommandBuilder {

	/* Command bpplclients */
	private static final String COMMAND_BPPLCLIENTS = "bpplclients";


	/**
	 * This method creates a command line for -add option
	 * @param policy Specifies the policy name
	 * @param client Specifies the client to add
	 * @param serverName Specifies the host name
	 */
	public static String buildCreateClientCommand(PolicyInfo policy,
						ClientInfo client,
						boolean isInternal,
						String serverName	) {

		StringBuffer cmdline = new StringBuffer(100);
		
		//define the command
		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLCLIENTS).append("\" ");
		
		cmdline.append(policy.getPolicyName());
		
		cmdline.append(" -M ").append(serverName);
		
		if (isNBUVersion652OrHigher())
		{
		    cmdline.append(" -generation ");
		    cmdline.append(policy.getAttributes().getGeneration());
		}
		
		if (isInternal) {
			cmdline.append(" -internal ");
		}
		
		//define the additional options
		cmdline.append(" -add ");
		
		//add the information about client
		cmdline.append(getOption(client.getClientName())).append(" ");
		cmdline.append(getOption(client.getHardware())).append(" ");
		cmdline.append(getOption(client.getOS()));

		return cmdline.toString();
	}

	/**
     * This method creates a command line for -rename option
     * @param policy Specifies the policy name
     * @param serverName Specifies the host name
     */
    public static String buildRenameClientCommand(PolicyInfo policy,
             ClientInfo oldClient,
             ClientInfo newClient,
             boolean isInternal,
             String serverName ) {

        StringBuffer cmdline = new StringBuffer(100);
        
        //define the command
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLCLIENTS).append("\" ");
        
        cmdline.append(policy.getPolicyName());
        
        cmdline.append(" -M ").append(serverName);
        
        if (isInternal) {
            cmdline.append(" -internal ");
        }
        
        //define the additional options
        cmdline.append(" -rename ");
        
        //add the old name
        cmdline.append( getOption(oldClient.getClientName())).append(" ");
        
        //add the new name
        cmdline.append(getOption(newClient.getClientName()));
        
        //add the new Hardware
        cmdline.append(" -hardware ").append(getOption(newClient.getHardware()));
        
        //add the new OS
        cmdline.append(" -os ").append( getOption(newClient.getOS()));
        
        return cmdline.toString();
    }
    
	/**
	 * This method creates a command line for -modify option
	 * @param policy Specifies the policy name
	 * @param clients Array of clients
	 * @param serverName Specifies the host name
	 */
	public static String buildChangeClientListCommand(PolicyInfo policy,
							ClientInfo[] clients,
							boolean isInternal,
							String serverName			) {

		StringBuffer cmdline = new StringBuffer();

		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLCLIENTS).append("\" ");

		cmdline.append(policy.getPolicyName());

		cmdline.append(" -M ").append(serverName);
		
        cmdline.append(" -generation ");
        cmdline.append(policy.getAttributes().getGeneration());
  	
		if (isInternal) {
			cmdline.append(" -internal ");
		}
				
		//Next, build the options
				
		for(int i = 0; i < clients.length; i++) {
			
			cmdline.append(" -modify ").append(getOption(clients[i].getClientName()));
			cmdline.append(" -hardware ").append(getOption(clients[i].getHardware()));
			cmdline.append(" -os ").append(getOption(clients[i].getOS()));
        }
		
        return cmdline.toString();
	}

	/**
	 * This method creates a command line for -delete option
	 * @param policy Specifies the policy name
	 * @param clients Array of clients to delete
	 * @param serverName Specifies the host name
	 */
	public static String buildDeleteClientListCommand(PolicyInfo policy,
							ClientInfo[] clients,
							boolean isInternal,
							String serverName			) {

		StringBuffer cmdline = new StringBuffer(100);
		
		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLCLIENTS).append("\" ");

		cmdline.append(policy.getPolicyName());

		if (isInternal) {
			cmdline.append(" -internal ");
		}

		cmdline.append(" -M ").append(serverName);

        cmdline.append(" -generation ");
        cmdline.append(policy.getAttributes().getGeneration());
        
        cmdline.append(" -delete");
        
		for(int i = 0; i < clients.length; i++){
			cmdline.append(" ").append(getOption(clients[i].getClientName()));
		}

		return cmdline.toString();
	}

	/**
	 * We use this method to create a command line for -l option.
	 * @param policy Specifies the policy name
	 * @param serverName Specifies the host name
	 */
	public static String buildFetchClientListCommand(PolicyInfo policy,
							boolean isInternal,
							String serverName			) {

		StringBuffer cmdline = new StringBuffer(100);

		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLCLIENTS).append("\" ");

		cmdline.append(policy.getPolicyName());

		cmdline.append(" -l");
		
		cmdline.append(" -M ").append(serverName);
		
		
		if (isInternal) {
			cmdline.append(" -internal ");
		}

		return cmdline.toString();
	}

	/**
	 * We use this method to create a command line for -expand_groups option.
	 * @param policyName Specifies the policy name
	 * @param serverName Specifies the host name (not added to the command line)
	 */
	public static String buildExpandInstanceGroupCommand(String policyName,
							String serverName) {

		StringBuilder cmdLine = new StringBuilder();

		cmdLine.append("\"").append(getNbAdminCmdPath()).append(
		COMMAND_BPPLCLIENTS).append("\" ");

		cmdLine.append(policyName);

		cmdLine.append(" -expand_groups");

		cmdLine.append(" -l");

		return cmdLine.toString();
	}

}

package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is responsible for creating the command lines for
 * executing the following command 
 * <P>
 * <ul>
 * <li>bpplinclude</li>
 * </ul>
 */
public class BpplIncludeCommandBuilder extends AbstractCommandBuilder {

	/* Command bpplinclude */
	private static final String COMMAND_BPPLINCLUDE = "bpplinclude";

	/**
	 * We use this method for creating command line for -add option
	 * @param policy Specifies the policy name
	 * @param fileName Specifies either the full file path name or 
	 *						the file name that contains list of the files 
	 *						that will go into backup.
	 * @param serverName Specifies the host name
	 */
	public static String buildBpplincludeCommand(PolicyInfo policy,
							String fileName,
							String serverName) {

		StringBuffer cmdline = new StringBuffer(100);

		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ");
		
		cmdline.append(policy.getPolicyName());
		
		cmdline.append(" -M ").append(serverName);
		
        if (isNBUVersion652OrHigher())
        {
        	cmdline.append(" -generation ");
        	cmdline.append(policy.getAttributes().getGeneration());
        }
		
		cmdline.append(" -add ");
		
		cmdline.append(" -f ");
		
		cmdline.append(getOption(fileName));
		
		return cmdline.toString();
	}

	/**
	 * This method creates a command line for -delete option
	 * @param policy Specifies the policy name
	 * @param fileName Specifies either the full file path name or 
	 *						the file name that contains list of the files 
	 *						that will go into backup.
	 * @param serverName Specifies the host name
	 */
	public static String buildDeleteBackupSelectionCommand(PolicyInfo policy,
							String fileName,
							String serverName) {

		StringBuffer cmdline = new StringBuffer(100);
		
		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ");
		
		cmdline.append(policy.getPolicyName());
		
		cmdline.append(" -delete ");
		
		cmdline.append(" -f ");
		
		cmdline.append(getOption(fileName));
		
		cmdline.append(" -M ").append(serverName);
		
		return cmdline.toString();
	}

	/**
	 * This method creates a command line for -l option
	 * @param policy Specifies the policy name
	 * @param serverName Specifies the host name
	 */
	public static String buildFetchIncludeListCommand(PolicyInfo policy,
							String serverName) {

		StringBuffer cmdline = new StringBuffer(100);
		
		cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ");
		
		cmdline.append(policy.getPolicyName());
		
		cmdline.append(" -l ");
		
		cmdline.append(" -M ").append(serverName);
		
		return cmdline.toString();
	}
    
    public static String buildBpplLiveUpdateincludeCommand(PolicyInfo policy, 
    		boolean useLiveUpdateServer, String serverProtocol) {
         
        
		String modifiedSelection;
		if (! useLiveUpdateServer) {
			modifiedSelection = "liveupdateServerProtocol=" + serverProtocol ;
		} else {
			modifiedSelection = "liveupdateServerProtocolOverride=" + serverProtocol ;
		}
		modifiedSelection = SharedUtil.getShellSafeString(modifiedSelection, isPC());
        
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ");
        
        cmdline.append(policy.getPolicyName());
        
        // pass the policy generation
        cmdline.append(" -generation ");
        cmdline.append(policy.getAttributes().getGeneration());
        
        //-L option indicates that this is a live update command
        //-internal option marks the selection as internal
        cmdline.append(" -L -internal -add ");        
        
        cmdline.append(modifiedSelection);
        
        return cmdline.toString();
    }

    public static String buildBpplLiveUpdateDeleteCommand (PolicyInfo policy,
    		BackupSelectionInfo[] selections) {

    	String selectionList = "";
    	for (int i=0; i<selections.length; i++)
    	{
    		selectionList +=
    			SharedUtil.getShellSafeString(selections[i].selectionName_, isPC()) + " ";
    	}

        StringBuffer cmdline = new StringBuffer(100);
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ");
        
        cmdline.append(policy.getPolicyName());
        
        //-L option indicates that this is a live update command
        //-internal option marks the selection as internal

        cmdline.append(" -L -internal ").append("-delete ");
        cmdline.append(selectionList);

        // pass the policy generation
        cmdline.append(" -generation ");
        cmdline.append(policy.getAttributes().getGeneration());
        
        return cmdline.toString();
    }

}

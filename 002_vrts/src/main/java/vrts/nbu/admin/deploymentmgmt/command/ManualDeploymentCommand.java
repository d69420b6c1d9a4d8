package vrts.nbu.admin.deploymentmgmt.command;

import vrts.shared.server.ServerRequest;

/**
 * This class will get the command string for manual deployment command
 */
public class ManualDeploymentCommand extends ClassCommand {
	
	
	public String scheduleName;
	public  String[] hostNamesList;
	public ManualDeploymentCommand() {
		super(DeploymentCommandConstants.NBINSTALLCMD);
	}

	public String getCommandDirectory(ServerRequest serverRequest) {
		return serverRequest.getNBBinPath();
	}
	
	//Builds the command line for the policy, schedule and optional host list
	public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
		StringBuilder options = new StringBuilder(getFullyQualifiedCommand(serverRequest));
		options.append(DeploymentCommandConstants.POLICY);
		options.append(getClassName());
		options.append(DeploymentCommandConstants.SCHEDULE);
		options.append(scheduleName);
		if(hostNamesList!=null && hostNamesList.length!=0) {
			int numEntries = 0;
			options.append(DeploymentCommandConstants.HOSTS);
			for (int i = 0; i < hostNamesList.length; i++) {
				if (hostNamesList[i] != null) {
					if (numEntries > 0) {
						options.append(DeploymentCommandConstants.COMMA);
					}
					options.append(hostNamesList[i]);
					numEntries++;
				}

			}
		}
		return options.toString();
	}

	/**
	 * will only add the -master_server option if bMoMServer is true else
	 * it will return an empty string
	 * @param bMoMServer
	 * @return String containing -master_server serverName to append
	 * to the command
	 */
	@Override
	protected String getMoMOption(boolean bMoMServer) {
		StringBuffer option = new StringBuffer();
		if (bMoMServer) {
			option.append(DeploymentCommandConstants.MASTER_SREVER);
			option.append(serverName);
		}

		return option.toString();
	}


}

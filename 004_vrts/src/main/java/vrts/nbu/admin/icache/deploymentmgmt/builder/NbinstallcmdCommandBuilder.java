/*
 * Builds the command line that runs nbinstallcmd for an ad hoc upgrade. The static builder reads
 * each field of a DeploymentCommandInfo and appends it after its flag, passing every value except
 * the operation type through quoteArgument.
 */
package vrts.nbu.admin.icache.deploymentmgmt.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;

public class NbinstallcmdCommandBuilder extends AbstractCommandBuilder {
	public static final String COMMAND_NBINSTALL = "nbinstallcmd";

	/**
	 * Result for operation type upgrade, package p, media server m, limit 5, master server s and
	 * host h: "<binpath>nbinstallcmd" -operation_type upgrade -package "p" -media_server "m"
	 * -limit_jobs "5" -master_server "s" -host_filelist "h". The executable path is quoted so that
	 * spaces in the bin path survive.
	 */
	public static String buildNbinstallcmdCommandForAdHocUpgrade(DeploymentCommandInfo commandInfo) {
		StringBuffer sb = new StringBuffer();
		sb.append("\"" + getNbBinPath() + COMMAND_NBINSTALL + "\" " + "-operation_type " + commandInfo.getOperationType());
		sb.append(" -package ");
		sb.append(quoteArgument(commandInfo.getInstallPackage()));
		sb.append(" -media_server ");
		sb.append(quoteArgument(commandInfo.getMediaServer()));
		sb.append(" -limit_jobs ");
		sb.append(quoteArgument(commandInfo.getLimitJobs()));
		sb.append(" -master_server ");
		sb.append(quoteArgument(commandInfo.getMasterServer()));
		sb.append(" -host_filelist ");
		sb.append(quoteArgument(commandInfo.getHostName()));
		return sb.toString();
	}

	/**
	 * String.valueOf turns a null value into the text null, so an unset field becomes "null"
	 * rather than failing. A value that holds a double quote, CR or LF is rejected with
	 * IllegalArgumentException, so each value stays a single quoted token on one line.
	 */
	private static String quoteArgument(String value) {
		String text = String.valueOf(value);
		if (text.indexOf('"') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
			throw new IllegalArgumentException("Invalid argument value: " + text);
		}
		return "\"" + text + "\"";
	}

}

package vrts.nbu.admin.icache.common.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This class builds the commands to invoke bpsyncinfo.
 * @see vrts.nbu.admin.icache.AbstractCommandBuilder
 */
public class BpsyncinfoCommandBuilder extends AbstractCommandBuilder {

	public BpsyncinfoCommandBuilder() {

	}

	/*
	 * Builds the offline catalog backup command bpsyncinfo -doBackup [-M <server_name>]
	 */

	public static String buildOfflineCatalogBackupCommand(
			final String serverChoice) {

		// The executable path is quoted so an install path with spaces stays one argument. The -M
		// option is added only when a server is given.
		String BPSYNC_CMD = "\"" + getNbAdminCmdPath() + "bpsyncinfo" + "\""
				+ " -doBackup";
		if (serverChoice != null) {
			BPSYNC_CMD += " -M " + serverChoice;
		}

		return BPSYNC_CMD;
	}

	/*
	 * builds the command for catalog backup path
	 */
	public static String BPSYNCINFO = "\"" + getNbAdminCmdPath() + "bpsyncinfo\"";

	public static String buildCatalogPathCLI(final String serverName) {
		StringBuffer cmdLine = new StringBuffer();
		// Lists the catalog backup path on the named server.
		cmdLine.append(BPSYNCINFO).append(" -l").append(" -M ").append(
				serverName);

		return cmdLine.toString();
	}

}

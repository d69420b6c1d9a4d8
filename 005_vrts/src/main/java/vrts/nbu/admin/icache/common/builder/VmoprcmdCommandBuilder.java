package vrts.nbu.admin.icache.common.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {

	public VmoprcmdCommandBuilder() {
		super();
	}

	/**
	 * Builds the vmoprcmd command line for the given action:
	 * 1 starts ltid, 2 stops ltid, 4 queries the host type.
	 */
	public static StringBuffer buildStartStopLTIDCommand(
			final int action, final String hostname, final boolean verbose) {
		// This opening quote is closed after "vmoprcmd" in the next append, so the full executable
		// path stays one argument.
		StringBuffer cmdline = new StringBuffer('\"' + getNbVmAdminCmdPath());
		cmdline.append("vmoprcmd\" -h " + hostname);

		// Action values match DaemonConstants START, STOP and PING. Any other value, including
		// RESTART, leaves only the -h option.
		if (action == 1) {
			cmdline.append(" -startltid ");
			if (verbose) {
				cmdline.append("\"-v\"");
			}
		} else if (action == 2) {
			cmdline.append(" -stopltid ");
		} else if (action == 4) {
			cmdline.append(" -hosttype ");
		}

		return cmdline;
	}

}

package vrts.nbu.admin.icache.accessmgmt.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds the command lines for bpnbat.
 */
public class BpnbatCommandBuilder extends AbstractCommandBuilder {

    /**
     * Command which shows the identity the user is logged in with.
     */
    public static String buildWhoAmICommand()
    {
	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbBinPath());
	commandline.append("bpnbat\" -WhoAmI");

	return commandline.toString();
    }
}

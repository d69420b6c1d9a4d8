/*
 * Builds a bpclntcmd command line that asks for the PBX port of a host, quoting the binary path
 * and shell-escaping the host name, which is given twice: after -hn and after -get_pbx_port.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class BpclntCommandBuilder extends AbstractCommandBuilder {

    static public StringBuffer buildGetPBXPortCommand(String hostname) {
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"");
        cmdline.append(getNbBinPath());
        cmdline.append("bpclntcmd\" ");
        cmdline.append(" -hn ");
        cmdline.append(shellArg(hostname));
        cmdline.append(" -get_pbx_port ");
        cmdline.append(shellArg(hostname));

        return cmdline;
    }

    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, isPC());
    }

}

/*
 * Builds an mmcrawl command line that targets either a list of hosts with -s or, when none are
 * given, the subject's login host with -h, plus an optional -d drive name.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

// Builds mmcrawl command lines.
public class MMCrawlCommandBuilder  extends AbstractCommandBuilder {

    static public StringBuffer buildMMCrawlCommand(String[] hosts,  String driveName, Subject subject) {
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("mmcrawl\" ");

        // A null array counts as zero hosts and falls through to the login-host branch.
        int nhosts = (hosts == null ? 0 : hosts.length);
        if (nhosts > 0) {
            // Non-blank hosts are joined by commas and escaped as one argument, so {"a", "", "b"}
            // becomes a,b; if every entry is blank, -s is still added with an empty list.
            String hostListArg = "";
            for (int i = 0; i < nhosts; i++) {
                if (!SharedUtil.isBlank(hosts[i])) {
                    if (!SharedUtil.isBlank(hostListArg)) {
                        hostListArg += ",";
                    }
                    hostListArg += hosts[i];
                }
            }
            cmdline.append(" -s ");
            cmdline.append(shellArg(hostListArg));
        } else {
            String host = AuthenticationUtil.getLoginHostName(subject);

            // A blank login host is only logged; the -h option is still appended.
            if (SharedUtil.isBlank(host)) {
                Debug.println("Host from server request is blank");
            }

            cmdline.append(" -h ");
            cmdline.append(shellArg(host));
        }

        if (!SharedUtil.isBlank(driveName)) {
            cmdline.append(" -d ");
            cmdline.append(shellArg(driveName));
        }

        return cmdline;
    }

    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, isPC());
    }
}

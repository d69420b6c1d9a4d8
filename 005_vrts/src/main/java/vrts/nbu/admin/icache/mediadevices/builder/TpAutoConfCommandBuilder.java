/*
 * Builds command-line strings that run the tpautoconf utility from the admin command directory,
 * for listing field names, listing drive rules, changing drive rules and listing SnapVault
 * volumes. Each method starts from the quoted executable path and appends options. The rule
 * methods choose between a global scope and a per-host scope. Host, rule and filer values go
 * through SharedUtil.getShellSafeString before they are appended.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class TpAutoConfCommandBuilder extends AbstractCommandBuilder {

   

    /**
     * Returns the StringBuffer itself rather than a String, as does buildDriveRulesCommand, so
     * these two callers get a mutable buffer.
     */
    public static StringBuffer buildGetFieldNamesCommand() {
        StringBuffer cmdline = new StringBuffer(50);
        // This quote and the one after "tpautoconf" enclose the whole executable path, so a path
        // with spaces stays one shell token.
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath()).append("tpautoconf\" -get_field_names");
        return cmdline;
    }
    
    public static StringBuffer buildDriveRulesCommand() {
        StringBuffer cmdline = new StringBuffer(50);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath()).append("tpautoconf\" -all -list_rule").append(" -java");
        return cmdline;
    }
    
    /**
     * Only an exact, case-sensitive "GLOBAL" selects -global; anything else becomes "-h <escaped
     * host>". A null host throws NullPointerException at equals.
     */
    public static String buildDeleteDriveRuleCommand(String host) {
        StringBuffer cmdline = new StringBuffer(50);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath()).append("tpautoconf\"");
        if (host.equals("GLOBAL")) {
            cmdline.append(" -global");
        } else {
            cmdline.append(" -h ");
            cmdline.append(SharedUtil.getShellSafeString(host, isPC()));
        }
        cmdline.append(" -delete_rule");
        return cmdline.toString();
    }
    
    public static String buildAddDriveRuleCommand(String host, String rule) {
        StringBuffer cmdline = new StringBuffer(50);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath()).append("tpautoconf\"");
        if (host.equals("GLOBAL")) {
            cmdline.append(" -global");
        } else {
            cmdline.append(" -h ");
            cmdline.append(SharedUtil.getShellSafeString(host, isPC()));
        }
        // Unlike the host, the rule is escaped with the extra characters "$`" passed in, e.g.
        // "...tpautoconf\" -global -add_rule <escaped rule>".
        cmdline.append(" -add_rule ").append(SharedUtil.getShellSafeString(rule, "$`", isPC()));
        return cmdline.toString();
    }
    
    public static String buildUpdateDriveRuleCommand(String host, String rule) {
        StringBuffer cmdline = new StringBuffer(50);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath()).append("tpautoconf\"");
        if (host.equals("GLOBAL")) {
            cmdline.append(" -global");
        } else {
            cmdline.append(" -h ");
            cmdline.append(SharedUtil.getShellSafeString(host, isPC()));
        }
        // Same layout as the add command, with -update_rule.
        cmdline.append(" -update_rule ").append(SharedUtil.getShellSafeString(rule, "$`", isPC()));
        return cmdline.toString();
    }
    
    public static String buildSnapVaultVolumeListCommand(String filer) {
        // 90 is only the starting capacity; the buffer grows for longer filer names.
        StringBuffer cmdline = new StringBuffer(90);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath()).append("tpautoconf\" -list_snapvault_volumes ").append(SharedUtil.getShellSafeString(filer, isPC()));
        return cmdline.toString();
    }
}

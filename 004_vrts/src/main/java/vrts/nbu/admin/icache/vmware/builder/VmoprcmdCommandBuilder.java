package vrts.nbu.admin.icache.vmware.builder;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * VmoprcmdCommandBuilder builds command line strings for the NetBackup vmoprcmd.
 */
public class VmoprcmdCommandBuilder
    extends AbstractCommandBuilder
{
    /**
     * Build the command string to use vm resource listing
     * @param uss the user-supplied server name
     * @return the command string
     */
    public static String buildListVirtualMachinesCommand(final String uss)
    {
        // use standard list
        StringBuffer cmd = new StringBuffer();
        // The prefix leaves a double quote open after -devconfig; each builder must close it, here
        // right away.
        cmd.append(getCmdPrefix(uss));
        // The result looks like "<path>vmoprcmd" -utf8 -h uss  -devconfig " -noverbose
        // -dvirtualmachines ".
        cmd.append(" -noverbose -dvirtualmachines \"");
        return cmd.toString();
    }
    
    /**
     * Build the command string to use vm delete command
     * @param host VMServerHost
     * @param isWindows is windows
     * @return the command string
     */
    public static String buildDeleteVirtualMachinesCommand(
        final VMServerHostInfo host,
        final String uss,
        boolean isWindows)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append(getCmdPrefix(uss));
        cmd.append(" -delete ");
        cmd.append(" -virtual_machine ");
        cmd.append(getShellArgument(host.getHostName(), isWindows));
        cmd.append(" -vm_user_id ");
        cmd.append(getShellArgument(host.getUserName(), isWindows));
        
        cmd.append(" -vm_type ").append(host.getVMServerType().getId());
        // Closes the -devconfig quote opened by getCmdPrefix.
        cmd.append("\"");
        return cmd.toString();
    }
    
    /**
     * Build the command string to use vm update command
     * @param host VMServerHost
     * @param isWindows is windows
     * @return the command string
     */
    public static String buildChangeVirtualMachinesCommand(
        final VMServerHostInfo host,
        final String uss,
        boolean isWindows)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append(getCmdPrefix(uss));
        cmd.append(" -update ");
        cmd.append(VmoprcmdCommandBuilder.getVirtualMachinePropCmdLine(host, isWindows));
        return cmd.toString();
    }
    
    /**
     * Build the command string to use vm add command
     * @param host VMServerHost
     * @param isWindows is windows
     * @return the command string
     */
    public static String buildAddVirtualMachinesCommand(
        final VMServerHostInfo host,
        final String uss,
        boolean isWindows)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append(getCmdPrefix(uss));
        cmd.append(" -add ");
        cmd.append(VmoprcmdCommandBuilder.getVirtualMachinePropCmdLine(host, isWindows));
        return cmd.toString();
    }
    
    /**
     * common command prefix
     * @return cmd prefix
     */
    private static String getCmdPrefix(final String uss)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append("\"");
    	// "vmoprcmd" is concatenated directly, so the path must already end with a separator.
    	cmd.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        cmd.append("vmoprcmd");
        cmd.append("\" -utf8 -h ");
        cmd.append(uss);
        cmd.append("  -devconfig \"");
        return cmd.toString();
    }
    
    private static String getVirtualMachinePropCmdLine(
        final VMServerHostInfo host,
        boolean isWindows)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append(" -virtual_machine ").append(getShellArgument(host.getHostName(), isWindows));
        cmd.append(" -vm_user_id ");
        cmd.append(getShellArgument(host.getUserName(), isWindows));
        cmd.append(" -vm_type ").append(host.getVMServerType().getId());
        cmd.append(" -requiredport ").append(host.getPortNumber());
        cmd.append(" -password ");
        // A new random key is made for every command, and it is passed after -key next to the
        // mangled password.
        String key = SharedUtil.generateRandomNumInHex();
        SecureString pswd = host.getPassWord();
        StringBuilder sb = new StringBuilder(pswd);
        cmd.append(getEncryptedPassword(sb, key));
        cmd.append(" -key ").append(key);
        // Closes the -devconfig quote opened by getCmdPrefix.
        cmd.append("\"");
        return cmd.toString();
    }
    
    /**
     * Mangles the password so that it is not passed in clear text
     * to the CLI.
     * @param pswd
     * @param rNum
     * @return mangled password.
     */
    private static String getEncryptedPassword(StringBuilder pswd, String rNum)
    {
        return VMangle.mangle("PLACEHOLDER_MANGLE_KEY", rNum, pswd.toString());
    }
    
    /**
     * isWindows describes the target host, while isPC() is checked separately inside. Non-Windows
     * targets also pass "$" to getShellSafeString.
     */
    private static String getShellArgument(String value, boolean isWindows)
    {
        if (isWindows)
        {
            return escapeQuoteCharacter(SharedUtil.getShellSafeString(value, isPC()));
        }
        return escapeQuoteCharacter(SharedUtil.getShellSafeString(value, "$", isPC()));
    }

    private static String escapeQuoteCharacter(String str)
    {
        String s = str;
        // Values sit inside the double-quoted -devconfig string, so when not on a PC embedded
        // quotes are backslash-escaped, e.g. ab"c becomes ab\"c.
        if (!isPC())
        {
            s = str.replace("\"", "\\\"");
        }
        return s;
    }  

    
}

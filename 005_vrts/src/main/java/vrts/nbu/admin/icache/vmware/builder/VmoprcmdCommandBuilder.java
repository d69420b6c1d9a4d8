package vrts.nbu.admin.icache.vmware.builder;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds the command lines of vmoprcmd
 */

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder
{
    /**************************************************************************
     * Builds list command 
     * @param masterServerName the name of master
     * 
     * @return  the cmd
     *************************************************************************/
    public static String buildListVirtualMachinesCommand(
                                                    String masterServerName)
    {
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        // The trailing quote closes the one opened by getCmdPrefix.
        command.append(" -noverbose -dvirtualmachines \"");
        return command.toString();
    }

   
    /**************************************************************************
     * builds cmd line to delete a vm server
     * @param vmServerHostInfo the vm server to be deleted.
     * @param masterServerName the name of master
     * 
     * @return  the cmd
     *************************************************************************/   
    public static String buildDeleteVirtualMachinesCommand(
                    VMServerHostInfo vmServerHostInfo,
                    String masterServerName)
    {       
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(" -delete ");
        command.append(" -virtual_machine ");
        // These values sit inside the quoted -devconfig argument. Each is made shell safe first
        // and then has its double quotes escaped. Delete sends no port or password.
        command.append(escapeQuoteCharacter(
                        SharedUtil.getShellSafeString(
                                        vmServerHostInfo.getHostName(),
                                        isPC())));
        command.append(" -vm_user_id ");
        command.append(escapeQuoteCharacter(
                        SharedUtil.getShellSafeString(
                                        vmServerHostInfo.getUserName(),
                                        isPC())));
        // The type is sent as its numeric id from IVMServerType and is not escaped. A null server
        // type fails here.
        command.append(" -vm_type ").append(
                        vmServerHostInfo.getVMServerType().getId());        
        // Closes the -devconfig quote opened by getCmdPrefix.
        command.append("\"");
        return command.toString();
    }
    
    /**************************************************************************
     * builds cmd line to update vmm vmware virtual machine credentials
     * @param vmServerHostInfo the vm info given by user
     * @param masterServerName the name of master
     * 
     * @return  the cmd
     *************************************************************************/
    public static String buildChangeVirtualMachinesCommand(
                    VMServerHostInfo vmServerHostInfo,
                    String masterServerName)
    {
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(" -update ");
        // The properties string already ends with the closing -devconfig quote, so nothing may be
        // appended after it.
        command.append(getVirtualMachinePropCmdLine(vmServerHostInfo));        
        return command.toString();
    }   
        
    /**************************************************************************
     * builds cmd line to add vmware virtual machine server
     * @param vmServerHostInfo the vm info given by user
     * @param masterServerName the name of master
     * 
     * @return  the cmd
     *************************************************************************/
    public static String buildAddVirtualMachinesCommand(
                    VMServerHostInfo vmServerHostInfo,
                    String masterServerName)
    {
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(" -add ");
        command.append(getVirtualMachinePropCmdLine(vmServerHostInfo));        
        return command.toString();
    }   
/**************************************************************************
 * create the prefix of the command 
 * @param masterServerName the name of master
 * 
 * @return the cmd prefix including vmoprcmd -h 
 *************************************************************************/
       
    private static String getCmdPrefix(String masterServerName) {
        // The prefix ends inside an open double quote after -devconfig, for example
        // "<path>vmoprcmd" -h master  -devconfig ". Every caller must append the closing quote so
        // that the sub-options reach vmoprcmd as one argument.
        StringBuffer command = new StringBuffer();
        command.append("\"").append(getNbVmAdminCmdPath());
        command.append("vmoprcmd");
        command.append("\" -h ").append(masterServerName);
        command.append("  -devconfig \"");
        return command.toString();
    }
    
    /**************************************************************************
     * generates the vm properties string that can passed as command line option to 
     * vmoprcmd. this is used in add and change commands.
     * @param vmServerHostInfo the vm info given by user
     * 
     * @return  the cmd line properties string with quotes
     *************************************************************************/
    private static String getVirtualMachinePropCmdLine(
                    VMServerHostInfo vmServerHostInfo) {
        
        StringBuffer command = new StringBuffer();        
        // append virtual machine
        command.append(" -virtual_machine ");
        command.append(escapeQuoteCharacter(
                        SharedUtil.getShellSafeString(
                                        vmServerHostInfo.getHostName(),
                                        isPC())));
        //set virtual machine user
        command.append(" -vm_user_id ");
        command.append(escapeQuoteCharacter(
                        SharedUtil.getShellSafeString(
                                        vmServerHostInfo.getUserName(), 
                                        isPC())));
        //set vm type
        command.append(" -vm_type ").append(
                        vmServerHostInfo.getVMServerType().getId());                 
        
        //set vm port
        command.append(" -requiredport ").append(vmServerHostInfo.getPortNumber());        
        
        // append the password, mangled with a random hex key
        String rNum = SharedUtil.generateRandomNumInHex();
        // A fresh key is generated on each call. The same value must go to both -password and
        // -key, so the key travels with the mangled password on one command line.
        command.append(" -password ").append(getEncryptedPassword(
                        vmServerHostInfo.getPassWord(), rNum));
        // append key
        command.append(" -key ").append(rNum);
        
        // Closes the quote opened by getCmdPrefix; add and change both rely on this.
        command.append("\"");
        return command.toString();
    }
    
    
    /**************************************************************************
     * function to encode vm password to pass to vmoprcmd 
     * @param pswd the password to be encoded
     * @param rNum the random number in the hex form used as the mangling key
     * 
     * @return encoded pswd string
     *************************************************************************/
    private static String getEncryptedPassword(String pswd, String rNum) {
        // The first argument is fixed and rNum varies per call. The caller sends rNum separately
        // after -key.
        return VMangle.mangle("ENCRYPTION_KEY_PLACEHOLDER", rNum, pswd);
    }
    
    /**************************************************************************
     * function to escape double quote character in the string
     * @param str the string to be escaped
     * 
     * @return escaped string
     *************************************************************************/
    private static String escapeQuoteCharacter(String str) {
        String escapedString = str;
        // Only non-PC hosts get backslash-escaped quotes, so ab"c becomes ab\"c; on PC the
        // shell-safe string is used as is. A null string throws here on non-PC.
        if (!isPC()) {
            escapedString = escapedString.replace("\"", "\\\"");
        }
        return escapedString;
    }
}

/*
 * Static helpers each build one command line for the bpstsinfo tool as a plain string. Each line
 * is the base class's admin command path, the tool name, and an operation flag (-lsuinfo,
 * -servercap or -plugininfo). Most commands add a server prefix such as STSBasicDisk:, ntap: or
 * PureDisk:, and every caller-supplied name goes through SharedUtil.getShellSafeFilePath using the
 * isPC() platform flag. No state is kept, so the methods can be called in any order, and every
 * command ends with -isremotecall.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class BpstsInfoCommandBuilder extends AbstractCommandBuilder
{
  public static String buildBasicVolumeListCommand()
  {
    // Capacity 90 is only a starting size; the StringBuffer grows if the command turns out longer.
    StringBuffer cmdline = new StringBuffer(90) ;

    // The path prefix is placed directly before the tool name, and no separator is added here.
    cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
    cmdline.append("bpstsinfo") ;
    cmdline.append(" -lsuinfo -serverprefix ");
    cmdline.append("STSBasicDisk:") ;
    cmdline.append(" -noverbose -isremotecall") ;

    return cmdline.toString() ;
  }

  public static String buildBasicDiskVolumePropertiesCommand( String volumeName)
  {
    StringBuffer cmdline = new StringBuffer(90) ;

    cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
    cmdline.append("bpstsinfo") ;
    cmdline.append(" -lsuinfo -serverprefix ");
    cmdline.append("STSBasicDisk:") ;
    cmdline.append(" -lsuname ");
    // The volume name is the only caller value in this command and goes through the shell-path
    // helper, with isPC() choosing the platform form.
    cmdline.append(SharedUtil.getShellSafeFilePath(volumeName, isPC()));
    cmdline.append(" -noverbose -isremotecall");

    return cmdline.toString() ;
  }

  public static String buildNearStoreVolumeListCommand(String filer, String _filterMode)
  {
    StringBuffer cmdline = new StringBuffer(90) ;
      // bpstsinfo -lsuinfo -serverprefix ntap: -servername <filer> -noverbose
    cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
    cmdline.append("bpstsinfo") ;
    cmdline.append(" -lsuinfo -serverprefix ");
    cmdline.append("ntap:") ;
    cmdline.append(" -servername ");
    cmdline.append(SharedUtil.getShellSafeFilePath(filer, isPC())) ;

    // A null or empty filter mode leaves out -filteronimagemodetype entirely. Any other value,
    // such as "x", adds " -filteronimagemodetype " followed by the helper's form of "x", before
    // the trailing flags.
    if (_filterMode != null && ! _filterMode.equals(""))
    {
        // add the -filteronimagemodetype option
        cmdline.append(" -filteronimagemodetype ");
        cmdline.append(SharedUtil.getShellSafeFilePath(_filterMode, isPC()));
    }

    cmdline.append(" -noverbose -isremotecall") ;
    return cmdline.toString() ;
  }


  public static String buildNearStoreServerCapabilityCommand(String filer)
  {
    StringBuffer cmdline = new StringBuffer(90) ;
    cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
    cmdline.append("bpstsinfo") ;
    // Unlike the -lsuinfo commands, this one omits -noverbose and sends only -isremotecall after
    // the server name.
    cmdline.append(" -servercap");
    cmdline.append(" -serverprefix ");
    cmdline.append("ntap:") ;
    cmdline.append(" -servername ");
    cmdline.append(SharedUtil.getShellSafeFilePath(filer, isPC())) ;
    cmdline.append(" -isremotecall") ;

    return cmdline.toString() ;
  }



  public static String buildPureDiskLogDeviceNameListCommand(String _pureDiskServer)
  {

    // bpstsinfo -lsuinfo -serverprefix PureDisk: -servername <server> -noverbose -isremotecall

    StringBuffer cmdline = new StringBuffer(90) ;
    cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
    cmdline.append("bpstsinfo") ;
    cmdline.append(" -lsuinfo");
    cmdline.append(" -serverprefix ");
    cmdline.append("PureDisk:") ;
    cmdline.append(" -servername ");
    cmdline.append(SharedUtil.getShellSafeFilePath(_pureDiskServer, isPC())) ;
    cmdline.append(" -noverbose -isremotecall") ;
    return cmdline.toString() ;
  }

  public static String buildSupportedStorageServerTypeCommand( )
  {
    StringBuffer cmdline = new StringBuffer(90) ;
    cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
    cmdline.append("bpstsinfo") ;
    // No server prefix or server name is given, so this command does not depend on any caller
    // input.
    cmdline.append(" -plugininfo -noverbose -isremotecall") ;
    return cmdline.toString() ;

  }

}

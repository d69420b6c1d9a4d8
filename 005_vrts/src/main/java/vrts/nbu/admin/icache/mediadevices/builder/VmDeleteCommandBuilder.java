package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds commands for Vmdelete
 *
 * @see AbstractCommandBuilder
 * 
 */


public class VmDeleteCommandBuilder extends AbstractCommandBuilder implements VMConstants,
LocalizedConstants, MediaManagerConstants {

    /**
     * Builds the commands for deleting volumes
     * 
     * @param volDBHost
     *          Name of the server for which the command needs to be run
     * @param vol
     *          volumes to be deleted
     * @return
     *          the string array containing the commands
     *          
     * 
     */
    public static String[] buildDeleteVolumeCommandLine(String volDBHost, VolumeInfo[] vol) {
        // This builds one command per volume, in array order. All commands share the same prefix
        // and differ only in the escaped media ID. vol must not be null; an empty array gives an
        // empty result.
        String[] cmdlines = new String[vol.length];
        StringBuffer base = new StringBuffer(200);
        base.append("\"");
        base.append(getNbVmAdminCmdPath());
        base.append("vmdelete\" -h ");
        base.append(SharedUtil.getShellSafeString(volDBHost, isPC()));
        base.append(" -verbose ");
        base.append(" -m ");

        for (int i=0; i < vol.length; i++) {
            // Example: two volumes give two commands, ending in "-m <id1>" and "-m <id2>". Each is
            // otherwise identical.
            cmdlines[i] = new String(base.toString()
                    + SharedUtil.getShellSafeString(vol[i].getMediaID(), isPC()));
        }
        return cmdlines;
    }

    /**
     * Builds the command for deleting volume groups
     * 
     * @param volumeGroups
     *          volume groups to be deleted
     * @param serverName
     *          name of the server for which the command needs to be run
     * @return
     *          the string array containing the command     
     *               
     * 
     */
    private static String[] buildDeleteVolumeGroupCommandLine(VolumeGroupInfo[] volumeGroups, String serverName) {
        // This uses the same layout as volume deletion, but with -v and volume group names. One
        // command is built per group, in array order.
        String[] cmdlines = new String[volumeGroups.length];
        StringBuffer base = new StringBuffer(200);
        base.append("\"");
        base.append(getNbVmAdminCmdPath());
        base.append("vmdelete\" -h ");
        base.append(SharedUtil.getShellSafeString(serverName, isPC()));
        base.append(" -verbose ");
        base.append(" -v ");

        for (int i = 0; i < volumeGroups.length; i++) {
            cmdlines[i] = new String(base.toString()
                    + SharedUtil.getShellSafeString(volumeGroups[i].getVolumeGroupName(), isPC()));
        }
        return cmdlines;
    }

    /**
     * Builds the command for deleting volume groups
     * 
     * @param volumeGroups
     *          volume groups to be deleted
     * @param serverName
     *          name of the server for which the command needs to be run
     * @return
     *          the string array containing the command
     *          
     * 
     */
    public static String[] buildDeleteVolumeGroupCommand(VolumeGroupInfo[] volumeGroups, String serverName) {
    	

        // Null or empty input is logged and returns null rather than an empty array, so callers
        // must check for null.
        if (volumeGroups != null && volumeGroups.length > 0) {
        	return buildDeleteVolumeGroupCommandLine(volumeGroups, serverName);
        }
        else {
            debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
            return null;
        }
    }

    /**
     * Builds the commands for deleting volumes
     * 
     * @param volDBHost
     *          Name of the server for which the command needs to be run
     * @param vol
     *          volumes to be deleted
     * @return
     *          the string array containing the commands
     *          
     * 
     */
    public static String[] buildDeleteVolumeCommand(String volDBHost, VolumeInfo[] vol) {
    	
    	// Null or empty input is logged and returns null rather than an empty array, so callers
    	// must check for null.
    	if (vol != null && vol.length > 0) {
            return buildDeleteVolumeCommandLine(volDBHost, vol);
        }
        else {
            debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
            return null;
        }
    }

}

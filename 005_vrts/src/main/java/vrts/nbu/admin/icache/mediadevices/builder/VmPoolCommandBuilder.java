package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds commands for Vmpool
 *
 * @see AbstractCommandBuilder
 * 
 */
public class VmPoolCommandBuilder extends AbstractCommandBuilder implements VMConstants, LocalizedConstants,
 MediaManagerConstants {

    /**
     * Builds the command for getting list of scratch pools
     * 
     * @param mediaManagerHost
     *          hostname of the media server for which the command needs to be run
     *          
     * @return
     *          The command for getting list of scratch pools.
     *          
     * 
     */
    public static StringBuffer buildVMPoolListScratchCommand(String mediaManagerHost) {
        StringBuffer cmdline = new StringBuffer(30);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmpool\" -h ");
        cmdline.append(SharedUtil.getShellSafeString(mediaManagerHost, isPC()));
        cmdline.append(" -listscratch ");
        return cmdline;
    }
    
    /**
     * Returns the command for getting list of catalog backup pools
     * 
     * @param mediaManagerHost
     *          hostname of the media server for which the command needs to be run
     * @return
     *          The command for list of catalog backup pools.
     *          
     * 
     */
    public static StringBuffer buildVMPoolListCatalogBackupCommand(String mediaManagerHost) {
        StringBuffer cmdline = new StringBuffer(30);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmpool\" -h ");
        cmdline.append(SharedUtil.getShellSafeString(mediaManagerHost, isPC()));
        cmdline.append(" -list_catalog_backup ");
        return cmdline;
    }

    /**
     * Returns the commands for creating new/changing volume pools
     * 
     * @param which
     *          new or change volume pool
     * @param poolInfo
     *          VolumePortalInfo object
     * @param serverName_
     *          Name of the server for which the command needs to be run
     * @return
     *          String array containing all the relevant commands
     *
     */
    public static String[] createVolumePoolCommand(String which,
                            VolumePortalInfo poolInfo, String serverName_) {
        //variables for ease of understanding
        // Lets be explicit here.
        String poolname = poolInfo.getVolumePoolName();
        String hostAccess = poolInfo.getHostAccess();
        String description = poolInfo.getDescription();
        Boolean isScratchPool = poolInfo.isScratchPool();
        Boolean isCatalogPool = poolInfo.isCatalogPool();

        // A blank description becomes "----", so the positional argument after the pool name is
        // never empty.
        if (SharedUtil.isBlank(description)) {
            description = "----";
        }
        // Each value is escaped once here and reused in all command lines. serverName_ is
        // reassigned, so every later use sees the escaped form.
        description = SharedUtil.getShellSafeString( description, isPC() );
        poolname = SharedUtil.getShellSafeString( poolname, isPC() );
        hostAccess = SharedUtil.getShellSafeString( hostAccess, isPC() );
        serverName_ = SharedUtil.getShellSafeString( serverName_, isPC() );
        StringBuffer cmdline = new StringBuffer(200);
        //prepare create/change volume command
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmpool\" -h ");
        cmdline.append(serverName_);
        cmdline.append(" -verbose ");
        // Any value other than "change-volume-pool" adds a pool. Only "new-volume-pool" appends
        // the two trailing numbers, so any third value gives -add without them. which must not be
        // null.
        if (which.equals("change-volume-pool")) {
            cmdline.append(" -gui -change ");
        } else {
            cmdline.append(" -add ");
        }
        cmdline.append(poolname);
        cmdline.append(" ");
        cmdline.append( description );
        cmdline.append(" ");
        cmdline.append(hostAccess);
        if (which.equals("new-volume-pool")) {
            //volume group retention and expiration
            cmdline.append(" ");
            // These two numbers are fixed and are the last arguments of every new-pool command.
            cmdline.append( Integer.toString( -1 ) );
            cmdline.append(" ");
            cmdline.append( Integer.toString( -2 ) );
        }

        //Prepare set scratch pool command
        StringBuffer scrline = null;
        StringBuffer catline = null;
        boolean unset_scratch = false;

        // A null flag means no command is built for that setting, so it stays as it is.
        if (isScratchPool != null) {
            scrline = new StringBuffer(200);
            scrline.append("\"");
            scrline.append(getNbVmAdminCmdPath());
            scrline.append("vmpool\" -h ");
            scrline.append(serverName_);
            if (isScratchPool.booleanValue()) {
                scrline.append(" -set_scratch ");
            } else {
                scrline.append(" -unset_scratch ");
                unset_scratch = true;
            }
            scrline.append(poolname);
        }
        if (isCatalogPool != null) {
            catline = new StringBuffer(200);
            catline.append("\"");
            catline.append(getNbVmAdminCmdPath());
            catline.append("vmpool\" -h ");
            catline.append(serverName_);

            if (isCatalogPool.booleanValue()) {
                catline.append(" -set_catalog_backup ");
            }
            else {
                catline.append(" -unset_catalog_backup ");
            }
            catline.append(poolname);
        }
        String cmdlines[];

        // The create or change command always comes first. Unsetting scratch runs before the
        // catalog command; setting scratch runs after it. Example: scratch false and catalog true
        // gives create, -unset_scratch, -set_catalog_backup. Scratch true and catalog true gives
        // create, -set_catalog_backup, -set_scratch.
        if (scrline != null && catline != null) {
            if (unset_scratch) {
                cmdlines =
                    new String[] { cmdline.toString(), scrline.toString(),
                        catline.toString() };
            } else {
                cmdlines =
                    new String[] { cmdline.toString(), catline.toString(),
                        scrline.toString() };
            }
        } else if (scrline != null) {
            cmdlines = new String[] { cmdline.toString(), scrline.toString() };
        } else if (catline != null) {
            cmdlines = new String[] { cmdline.toString(), catline.toString() };
        } else {
            cmdlines = new String[] { cmdline.toString() };
        }

        return cmdlines;
    }
    
    /**
     * Helper method that builds the command for deleting pools
     * 
     * @param volumePools
     *          array of existing pools
     * @param serverName
     *          Name of the server for which the command needs to be run
     * @return
     *          String array of command for batch operation
     *          
     * 
     */
    public static String[] buildDeleteVolumePoolCommandHelper(VolumePoolInfo[] volumePools, String serverName) {
        StringBuffer base = new StringBuffer(200);
        base.append("\"");
        base.append(getNbVmAdminCmdPath());
        base.append("vmpool\" -h ");
        base.append(SharedUtil.getShellSafeString(serverName, isPC()));
        base.append(" -verbose ");
        base.append(" -delete ");

        // The Vector grows past 10 as needed. The result holds one command per pool, in input
        // order. volumePools must not be null; an empty array gives an empty result.
        Vector vector = new Vector(10);
        for (int i=0; i < volumePools.length; i++) {
            vector.add(new String(base.toString()
                    + SharedUtil.getShellSafeString(volumePools[i].getVolumePoolName(), isPC())));
        }

        String [] cmdlines = new String[vector.size()];
        vector.copyInto(cmdlines);
        return cmdlines;
    }
    	
        /**
         * Builds the volume pool delete commands for batch operation
         * 
         * @param volumePools
         *          array of existing pools
         * @param serverName
         *          Name of the server for which the command needs to be run
         * @return
         *          string array containing the commands for batch operation
         */

        public static String[] buildDeleteVolumePoolCommand( VolumePoolInfo[] volumePools, String serverName)
    	{
        	// Null or empty input is logged and returns null rather than an empty array, so
        	// callers must check for null.
        	if (volumePools != null && volumePools.length > 0) {
            	return buildDeleteVolumePoolCommandHelper( volumePools, serverName);
            }
            else {
                debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
                return null;
            }
    	}

}

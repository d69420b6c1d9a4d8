package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class BpstsInfoCommandBuilder extends AbstractCommandBuilder {
    /**
     * Get a list of volume names that are configured for BasicDiskStorageServer.
     *
     * @return The command to obtain the list of basic disk volume names.
     */
    static public String buildBasicVolumeListCommand() {
        StringBuffer cmdline = new StringBuffer(90);
        // These commands begin with the path from getNbAdminCmdPathForBpcdExecCmd and, unlike the
        // other builders, do not wrap the executable in quotes.
        cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
        cmdline.append("bpstsinfo -lsuinfo -serverprefix STSBasicDisk: -noverbose -isremotecall");

        return cmdline.toString();
    }

    /**
     * Get properties of a volume that are configured for BasicDiskStorageServer.
     *
     * @return The command to obtain the properties of a basic disk volume.
     */
    static public String buildBasicDiskVolumePropertiesCommand(String volumeName) {
        StringBuffer cmdline = new StringBuffer(90);
        cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
        cmdline.append("bpstsinfo -lsuinfo -serverprefix STSBasicDisk: -lsuname ");
        cmdline.append(SharedUtil.getShellSafeFilePath(volumeName, isPC()));
        cmdline.append(" -noverbose -isremotecall");
        return cmdline.toString();
    }

    /**
     * Get a list of volumes that are configured on the given filer.
     *
     * @return The command to obtain the list of near-store file volumes on the filer.
     */
    static public String buildNearStoreVolumeListCommand(String filer, String _filterMode) {
        // A null filer is written as the text null after -servername. The filter option is only
        // added for a non-null, non-empty mode.
        StringBuffer cmdline = new StringBuffer(90);
        cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
        cmdline.append("bpstsinfo -lsuinfo -serverprefix ntap: -servername ");
        cmdline.append(shellArg(filer));
        if (_filterMode != null && !_filterMode.equals("")) {         //if a filter mode is passed i.e. non-empty
            cmdline.append(" -filteronimagemodetype ");
            cmdline.append(shellArg(_filterMode));
        }
        cmdline.append(" -noverbose -isremotecall");
        return cmdline.toString();
    }

    /**
     * Get the capabilities of a near-store server.
     *
     * @return The command to obtain the capabilities of a near-store server.
     */
    static public String buildNearStoreServerCapabilityCommand(String filer) {

        StringBuffer cmdline = new StringBuffer(90);
        cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
        // This capability query passes -isremotecall but not -noverbose, unlike the listing
        // commands in this class.
        cmdline.append("bpstsinfo -servercap -serverprefix ntap: -servername ");
        cmdline.append(shellArg(filer));
        cmdline.append(" -isremotecall");
        return cmdline.toString();
    }

    /**
     * Get PureDisk Log Device Name List command
     *
     * @return PureDisk Log Device Name List command
     */
    static public String buildPureDiskLogDeviceNameListCommand(String _pureDiskServer) {
        StringBuffer cmdline = new StringBuffer(90);
        cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
        cmdline.append("bpstsinfo -lsuinfo -serverprefix PureDisk: -servername ");
        cmdline.append(shellArg(_pureDiskServer));
        cmdline.append(" -noverbose -isremotecall");
        return cmdline.toString();
    }

    /**
     * Get bpstsinfo command to find out if supports a particular server type
     *
     * @return bpstsinfo command
     */
    static public String buildSupportedStorageServerTypeCommand(String _stype) {
        StringBuffer cmdline = new StringBuffer(90);
        cmdline.append(getNbAdminCmdPathForBpcdExecCmd());
        // -si with -stype asks whether the given server type is supported; a null type becomes the
        // text null.
        cmdline.append("bpstsinfo -si -stype ");
        cmdline.append(shellArg(_stype));
        cmdline.append(" -noverbose -isremotecall");
        return cmdline.toString();
    }

    /**
     * Keeps null as null so append prints "null" rather than failing; any other value is escaped
     * for the current platform as chosen by isPC().
     */
    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, isPC());
    }
}

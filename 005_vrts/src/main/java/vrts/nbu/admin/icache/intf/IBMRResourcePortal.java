/*
 * Declares SRT, package, hot-fix and boot-floppy resource operations, each returning a
 * ServerPacket. fetchBMRRegistered matches IBMRPortal's signature, so a class implementing both
 * interfaces supplies one method.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;

public interface IBMRResourcePortal {
    public ServerPacket fetchBMRRegistered() throws vrts.nbu.admin.icache.PortalException;

    // SRTS TAB OPERATIONS
    public ServerPacket getSRTs(boolean isForRestore);

    public ServerPacket deleteSRT(Srt[] srts);

    /**
     * Takes the source Srt plus three Strings by position, so their order must follow the
     * declaration.
     */
    public ServerPacket copySRT(Srt srt, String default_CopySRTName, String comments, String VMWAREStarveOSName);

    public ServerPacket getSRTDetails(String selectedSRTName);

    public ServerPacket getSrtPackageInfo(long srtID);

    public ServerPacket getPackages(boolean includeIcons);

    public ServerPacket deletePackages(vrts.nbu.admin.bmr.db.Package[] packages);

    public ServerPacket getWindowsHotFixes();

    public ServerPacket getArchBootFloppies();

    public ServerPacket deleteArchBootFloppies(ArchBootFloppiesInfo[] archBootFlopInfo);
}

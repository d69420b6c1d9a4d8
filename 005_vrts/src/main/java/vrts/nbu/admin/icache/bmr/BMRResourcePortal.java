/*
 * Exposes BMR resource operations on SRTs, packages, Windows hot fixes and archived boot floppies
 * by forwarding each call unchanged to one BMRResourceAgent. The agent builds bmrs command lines,
 * sends them to the server under a shared request lock and wraps status, messages and results in a
 * ServerPacket.
 */
package vrts.nbu.admin.icache.bmr;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;
import vrts.nbu.admin.icache.intf.IBMRResourcePortal;

/**
 * BMR portal class to handle all functionality related
 * to BMR resources.
 */


public class BMRResourcePortal implements IBMRResourcePortal {
    /**
     * Its constructor checks once whether the server is 6.5.4 or higher, which decides how
     * packages are deleted.
     */
    private BMRResourceAgent bmrResourceAgent_;
    /**
     * constructor
     */
    public BMRResourcePortal(Subject subject, String serverName) {
        bmrResourceAgent_ = new BMRResourceAgent(subject, serverName);
    }

    public ServerPacket fetchBMRRegistered() throws PortalException {
        return bmrResourceAgent_.fetchBMRRegistered();
    }

    /**
     * With refresh false a cached packet is returned if present; only zero-status results are
     * cached.
     */
    public ServerPacket getSRTs(boolean refresh) {
        return bmrResourceAgent_.getSRTs(refresh);
    }

    public ServerPacket deleteSRT(Srt[] srts) {
        return bmrResourceAgent_.deleteSRT(srts);
    }

    /**
     * fileServerName reaches the agent as the boot server name sent with -bs.
     */
    public ServerPacket copySRT(Srt sourceSRT,
                                String destinationSRTName, String fileServerName,
                                String destinationPath)
    {
        return bmrResourceAgent_.copySRT(sourceSRT, destinationSRTName, fileServerName,
                                         destinationPath);
    }

    /**
     * Matches the SRT name exactly, quoted as an SQL literal with embedded single quotes doubled.
     */
    public ServerPacket getSRTDetails(String destinationSRTName) {
        return bmrResourceAgent_.getSRTDetails(destinationSRTName);
    }

    public ServerPacket getSrtPackageInfo(long srtId)
    {
        return bmrResourceAgent_.getSrtPackageInfo(srtId);
    }
    
    public ServerPacket getPackages(boolean refresh) {
        return bmrResourceAgent_.getPackages(refresh);
    }

    /**
     * Deletes by id on 6.5.4 or higher, by name otherwise, sending all commands in one request.
     */
    public ServerPacket deletePackages(vrts.nbu.admin.bmr.db.Package[] packages) {
        return bmrResourceAgent_.deletePackages(packages);
    }

    public ServerPacket getWindowsHotFixes()
    {
        return bmrResourceAgent_.getWindowsHotFixes();
    }
    
    public ServerPacket getArchBootFloppies() {
        return bmrResourceAgent_.getArchBootFloppies();
    }

     /**
     * delete an Archived Boot Floppy
     * @param  abfs Array of ArchBootFloppiesInfo objects to be deleted.
     * @return error code and messages.
     */
    public ServerPacket deleteArchBootFloppies(ArchBootFloppiesInfo[] abfs) {
        return(bmrResourceAgent_.deleteArchBootFloppies(abfs));
    }
} // end class BMRResourcePortal

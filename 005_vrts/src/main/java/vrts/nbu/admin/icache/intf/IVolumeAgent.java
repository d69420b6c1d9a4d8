/*
 * Declares volume, volume group and volume pool calls on the server. The list fetches return a
 * ServerPacket and, like isVolumeListCached, declare no checked exception; every other call may
 * throw PortalException. Most changes return a String array or a VolumeResultsInfo.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * The volume operations that are run on the server.
 */
public interface IVolumeAgent {

    public boolean isVolumeListCached(String hostname);
    /**
     * fetchVolumeList has four overloads: a long maxRec, no argument, a volume database host name,
     * or a RobotInfo.
     */
    public ServerPacket fetchVolumeList(long maxRec);
    public ServerPacket fetchVolumeList();
    public ServerPacket fetchVolumeList(String volDBHost);
    public ServerPacket fetchVolumeList(RobotInfo robot);
    public ServerPacket fetchStandaloneVolumeList(String volDBHost, RobotType nonRoboticType);
    public String[] rescanBarCodeList(String host, String mediaID) throws PortalException;
    /**
     * Takes ready-made command lines rather than volume objects, as moveVolumeList also does.
     */
    public String[] addVolumeList(String[] cmdlines) throws PortalException;
    /**
     * The only method that lists IllegalArgumentException, which is unchecked, so callers need not
     * catch it; cmdlines[] is the C-style form of String[].
     */
    public String[] moveVolumeList(String cmdlines[]) throws IllegalArgumentException, PortalException;
    public String[] updateVolumeList(VolumePortalInfo changeVolumeInfo) throws PortalException;
    public String[] updateVolumeGroup(VolumePortalInfo changeVolumeGroupInfo) throws PortalException;
    public String[] updateVolumePool(String commandType, VolumePortalInfo poolInfo) throws PortalException;
    public VolumeResultsInfo deleteVolumeList(VolumeInfo[] volumeList) throws PortalException;
    /**
     * This overload adds a volume database host to the single-array version.
     */
    public VolumeResultsInfo deleteVolumeList(String volDBHost, VolumeInfo[] volumeList) throws PortalException;
    public VolumeResultsInfo deleteVolumeGroupList(VolumeGroupInfo[] volumeGroupList) throws PortalException;
    public VolumeResultsInfo deleteVolumePoolList(VolumePoolInfo[] volumePoolList) throws PortalException;
    public VolumeResultsInfo moveVolumeGroup(String cmdline) throws PortalException;
    /**
     * Returns nothing; the relabel and erase calls that follow take the same array and host plus
     * an overwrite flag and return VolumeResultsInfo.
     */
    public void verifyLabel(VolumeInfo[] volumeInfo, String host) throws PortalException;
    public VolumeResultsInfo relabelVolumeList(VolumeInfo[] volumeInfo, String host, boolean overwrite) throws PortalException;
    public VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] volumeInfo, String host, boolean overwrite) throws PortalException;
    public VolumeResultsInfo longEraseVolumeList(VolumeInfo[] volumeInfo, String host, boolean overwrite) throws PortalException;
    public MediaInfo[] fetchAssignedMediaInfo(String serverName) throws PortalException;
    public String[] formatVolumeList(VolumePortalInfo volumePortalInfo) throws PortalException;

} // IVolumeAgent

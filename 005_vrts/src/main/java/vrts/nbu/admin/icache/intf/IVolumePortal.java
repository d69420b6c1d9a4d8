/*
 * Declares the volume operations behind the media screens as one interface, so a screen can hold
 * an IVolumePortal without depending on a concrete portal. Some calls take prebuilt command lines,
 * others take the VolumeInfo, VolumePoolInfo, RobotInfo or VolumePortalInfo objects. Results come
 * back as string arrays, VolumeResultsInfo objects (a status code and messages), booleans or
 * ServerPackets. Every method that changes volumes declares PortalException, while the fetch,
 * cache check and reconnect methods declare no checked exception at all.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * The volume operations that the media screens call.
 */
public interface IVolumePortal {

    /**
     * Takes finished command lines rather than VolumeInfo objects, so the caller builds each
     * command text before calling.
     */
    public String[] addVolumeList(String[] cmdlines) throws PortalException;
    /**
     * The first overload names the volume database host explicitly; the second takes only the
     * volumes to delete.
     */
    public VolumeResultsInfo deleteVolumeList(String volDBHost, VolumeInfo[] volumeList) throws PortalException;
    public VolumeResultsInfo deleteVolumeList(VolumeInfo[] volumeList) throws PortalException;
    /**
     * None of the fetch overloads declares PortalException, so a caller cannot catch one from
     * them; the outcome arrives as the returned ServerPacket.
     */
    public ServerPacket fetchStandaloneVolumeList(String volDBHost);
    public ServerPacket fetchVolumeList();
    public ServerPacket fetchVolumeList(long maxRec);
    public ServerPacket fetchVolumeList(RobotInfo robot);
    public ServerPacket fetchVolumeList(String volDBHost);
    public MediaInfo[] fetchAssignedMediaInfo(String serverName) throws PortalException;
    public boolean isVolumeListCached(String hostname);
    public VolumeResultsInfo moveVolumeGroup(String cmdline) throws PortalException;
    /**
     * This is the only method here that also declares IllegalArgumentException; that exception is
     * unchecked, so the clause only documents it to callers.
     */
    public String[] moveVolumeList(String[] cmdlines) throws IllegalArgumentException, PortalException;
    public String[] updateVolumeList(VolumePortalInfo changeVolumeInfo) throws PortalException;
    public String[] updateVolumePool(String commandType, VolumePortalInfo poolInfo) throws PortalException;
    public void verifyLabel(VolumeInfo[] volumeInfo, String host) throws PortalException;
    /**
     * Declares no exception, unlike the volume operations around it.
     */
    public void reconnect();
    public void addVolumeInfo(VolumePortalInfo volumePortalInfo) throws PortalException;
    /**
     * Takes a single VolumeInfo together with an array of volume IDs, rather than one VolumeInfo
     * per volume.
     */
    public void updateVolume(VolumeInfo volumeInfoUpdateState,String [] volumeIDs) throws PortalException;
    public void deleteVolumeInfo(String []volumeIDs, String originHosts[]) throws PortalException;
    public void volumeResidence(String volGrp, String []volumeIDs,int firstSlot,RobotInfo robot) throws PortalException;
    public void addVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException;
    public void updateVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException;
    public void deleteVolumePoolInfo(String []volumePoolIDs) throws PortalException;
    public void volumeGroupName(String [] volumeIDs, String newVolumeGroup) throws PortalException;
    public void volumeGroupResidence(String volGroupname, RobotInfo robot) throws PortalException;
    public void deleteVolumeGroupInfo(String[] volumeGroupNames) throws PortalException;
    public void mediaOwner(String[] volumesIds, String mediaOwner) throws PortalException;
    /**
     * The four freeze and suspend methods return a boolean and can also throw PortalException, so
     * a caller has to handle both outcomes.
     */
    public boolean freezeMedias(String[] volumesIds) throws PortalException;
    public boolean unfreezeMedias(String[] volumesIds) throws PortalException;
    public boolean suspendMedias(String[] volumesIds) throws PortalException;
    public boolean unsuspendMedias(String[] volumesIds) throws PortalException;
    public VolumeInfo[] changedVolumeInfo() throws PortalException;
    public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException;
    public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException;
    /**
     * The relabel and the two erase methods share one parameter list (volumes, host, overwrite
     * flag) and return the same VolumeResultsInfo.
     */
    public VolumeResultsInfo relabelVolumeList(VolumeInfo[] volumes, String host, boolean overwrite) throws PortalException;
    public VolumeResultsInfo longEraseVolumeList(VolumeInfo[] volumes, String host, boolean overwrite) throws PortalException;
    public VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] volumes, String host, boolean overwrite) throws PortalException;
    public String[] rescanBarCodeList(String host, VolumeInfo[] volumes, int updateCmd) throws PortalException;
    /**
     * abortEject, queryACSEjectComplete, continueEject and pollVolumeEjectStatus take no argument
     * that names an eject, so an implementation must keep the current eject between these calls.
     */
    public void abortEject() throws PortalException;
    public void queryACSEjectComplete() throws PortalException;
    public void continueEject() throws PortalException;
    public VolumePortalInfo ejectAction(String map) throws PortalException;
    public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumes, String robotHost) throws PortalException;
    public VolumePortalInfo pollVolumeEjectStatus() throws PortalException;
    public String[] formatVolumeList(VolumePortalInfo volumePortalInfo) throws PortalException;

} // IVolumePortal

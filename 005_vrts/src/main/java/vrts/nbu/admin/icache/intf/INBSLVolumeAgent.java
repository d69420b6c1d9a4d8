/*
 * Declares agent-side volume management. It covers reading, adding, updating and deleting volume
 * groups, volume pools and volumes, changing residence and owner, freezing and suspending media,
 * and labelling, erasing and barcode rescans. Calls on several volumes take String arrays of
 * names, though rescanBarCodeInfo takes its volume names as one String. Every method declares
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

public interface INBSLVolumeAgent {
    public VolumeGroupInfo getVolumeGroupInfo(String volGrpName) throws PortalException;

    public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException;

    public VolumeInfo[] getAllVolumesForGroup(String volGrpName) throws PortalException;

    public void deleteVolumeGroupInfo(String[] volGrpNames) throws PortalException;

    /**
     * Returns a boolean and takes a RobotInfo; volumeResidence below also takes a library name and
     * int options but returns void.
     */
    public boolean volumeGroupResidence(String volGrpName, RobotInfo robotDetails) throws PortalException;

    public VolumePoolInfo getVolumePoolInfo(String volPoolName) throws PortalException;

    public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException;

    public VolumeInfo[] getAllVolumesForPool(String volPoolName) throws PortalException;

    /**
     * addVolumePoolInfo returns a boolean, while updateVolumePoolInfo and deleteVolumePoolInfo
     * return void.
     */
    public boolean addVolumePoolInfo(VolumePoolInfo volPoolInfo) throws PortalException;

    public void deleteVolumePoolInfo(String[] volPoolNames) throws PortalException;

    public void updateVolumePoolInfo(VolumePoolInfo volPoolInfo) throws PortalException;

    public VolumeInfo[] changedVolumeInfo(boolean cached) throws PortalException;

    public VolumeInfo getVolumeInfo(String volName) throws PortalException;

    public void addVolumeInfo(VolumePortalInfo volInfoPortal) throws PortalException;

    /**
     * Deletion takes both a volume name array and a barcode array.
     */
    public void deleteVolumeInfo(String[] volumeNames, String[] volumeBarCodes) throws PortalException;

    public boolean volumeGroupName(String[] volumeNames, String volGrpName) throws PortalException;

    public boolean updateVolume(String[] volumeNames, VolumeInfo volumeInfo) throws PortalException;

    public void mediaOwner(String[] volumeNames, String newOwner) throws PortalException;

    public void volumeResidence(String[] volumeNames, String volLibName, RobotInfo robotInfo, int options) throws PortalException;

    /**
     * The freeze, unfreeze, suspend and unsuspend calls each take a name array and return a
     * boolean.
     */
    public boolean freezeMedias(String[] volumeNames) throws PortalException;

    public boolean unfreezeMedias(String[] volumeNames) throws PortalException;

    public boolean suspendMedias(String[] volumeNames) throws PortalException;

    public boolean unsuspendMedias(String[] volumeNames) throws PortalException;

    public void verifyLabelVolumeInfo(String[] volumeNames, String[] volTypes, String[] volumeBarCodes, String bpMessage)
            throws PortalException;

    /**
     * Label and erase calls act on a drive path name and pass their options, such as protection,
     * retention, eject and mode, as Strings, with a boolean for overwrite or proficient erase.
     */
    public boolean labelVolumeInfo(String drivePathName, String protectOnOff, String retention, String bpMessage, boolean fOverwrite)
            throws PortalException;

    public void longEraseVolumeInfo(String drivePathName, String eject, String mode, String bpMessage, boolean fUseProficientErase)
            throws PortalException;

    public void quickEraseVolumeInfo(String drivePathName, String eject, String mode, String bpMessage, boolean fUseProficientErase)
            throws PortalException;

    public String rescanBarCodeInfo(String volumeNames) throws PortalException;
}

/*
 * Declares the volume operations a volume delegate offers on top of Portal. Most methods take a
 * VolumeModelListener or PortalExceptionListener, return void and declare no checked exception, so
 * any outcome has to reach the caller through that listener argument. The add and remove methods
 * manage separate listener sets for volumes, pools and groups. The eject steps, media manager
 * lookups, verifyLabelVolumeInfo, deleteVolumes and addVolumes instead return values or throw
 * PortalException directly.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

public interface IVolumeDelegate extends Portal 
{
	/**
	 * abortEject, queryACSEjectComplete, continueEject, ejectAction, initializeMultipleEject and
	 * pollVolumeEjectStatus have the same signatures as in IEjectPortal, so an implementation can
	 * forward them to an eject portal.
	 */
	public void abortEject() throws PortalException;
	   
    /**
     * Volume, group and pool listeners are added and removed separately, so a listener must be
     * removed from each set it joined.
     */
    public void addVolumeGroupInfoListener(VolumeModelListener listener);
    public void addVolumeInfoListener(VolumeModelListener listener);
    public void addVolumePoolInfoListener(VolumeModelListener listener);
    
    public void fetchAssignedMediaInfo(VolumeModelListener listener);
    
    /**
     * Alone among the fetch calls it declares IllegalArgumentException; fetchCompleteData is
     * chosen by the caller on each call.
     */
    public void fetchVolumeInfo(VolumeModelListener listener, VolumePortalInfo volumeInfo, boolean fetchCompleteData) throws IllegalArgumentException;
    public void fetchVolumePoolInfo(VolumeModelListener listener, VolumePortalInfo volumeInfo);
    public void setVolumeGroupName(VolumeModelListener listener, VolumePortalInfo volumeInfo);
    
    public void changeVolumes(VolumeModelListener listener, VolumePortalInfo volumeInfo);
    public void changeVolumePoolInfo(VolumeModelListener listener, VolumePortalInfo volumeInfo);
    
    public void queryACSEjectComplete() throws PortalException;
    public void continueEject() throws PortalException;
    
    public void deleteVolumeGroups(VolumeModelListener listener, VolumeGroupInfo[] volumeGroupList);
    public void deleteVolumePools(VolumeModelListener listener, VolumePoolInfo[] volumePoolList);
    public void deleteVolumeInfo(VolumeModelListener listener, VolumeInfo[] volumeList);
    
    public VolumePortalInfo ejectAction(String ejectCat) throws PortalException;
    
    /**
     * The overloads without a flag leave refreshing to the implementation; the boolean forms let
     * the caller choose.
     */
    public void getVolumeGroupInfo(VolumeModelListener listener);
    public void getVolumeGroupInfo(VolumeModelListener listener, final boolean refresh);
    public void getVolumeInfo(final VolumeModelListener listener);
    public void getVolumePoolInfo(VolumeModelListener listener);
    public void getVolumePoolInfo(VolumeModelListener listener, boolean refresh);

    /**
     * Unlike the listener calls, these return MediaManagerInfo directly and throw PortalException;
     * the boolean-only form takes no server name.
     */
    public MediaManagerInfo getMediaManagerInfo(String masterServer) throws PortalException;
    public MediaManagerInfo getMediaManagerInfo(String masterServer, boolean refresh) throws PortalException;
    public MediaManagerInfo getMediaManagerInfo(boolean refresh) throws PortalException;
    
    public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumeInfo, String acs) throws PortalException;

    /**
     * Plain queries with no listener, so a caller can check state without starting a request.
     */
    public boolean isVolumeInfoLoaded();
    public boolean isVolumeInfoThreadLive();
    public boolean isVolumePoolInfoThreadLive();
    public boolean isVolumeGroupInfoThreadLive();
    
    /**
     * The erase and label calls return void and declare no checked exception. A PortalException
     * from the request goes to the listener.
     */
    public void longEraseVolumeInfo(VolumeInfo[] volumeInfo, String mediaServer, boolean backGroundProcess, PortalExceptionListener listener);
    
    /**
     * Like fetchVolumeInfo, these also declare IllegalArgumentException besides taking a listener.
     */
    public void moveVolumeGroup(VolumeModelListener listener, VolumePortalInfo volumeInfo) throws IllegalArgumentException;
    public void setVolumeResidence(VolumeModelListener listener, VolumePortalInfo volumeInfo) throws IllegalArgumentException;
    
    public VolumePortalInfo pollVolumeEjectStatus() throws PortalException; 

    public void quickEraseVolumeInfo(VolumeInfo[] volumeInfo, String mediaServer, boolean backGroundProcess, PortalExceptionListener listener);
    /**
     * Take only a PortalExceptionListener, so nothing but failures can come back through the
     * argument itself.
     */
    public void refreshMediaManagerInfo(PortalExceptionListener eListener);
    public void refreshVolumeInfo(PortalExceptionListener eListener);
    
    public void labelVolumeInfo(VolumeInfo[] volumeInfo, String mediaServerHostname, boolean force, PortalExceptionListener listener);
    
    public void removeVolumeGroupInfoListener(VolumeModelListener listener);
    public void removeVolumeInfoListener(VolumeModelListener listener);
    public void removeVolumePoolInfoListener(VolumeModelListener listener);

    /**
     * Takes separate listeners for command output and for failures.
     */
    public void rescanBarCodeInfo(String hostname, VolumeInfo[] volumeList, final CommandOutputListener outputListener, final PortalExceptionListener eListener);
    
    /**
     * Synchronous, unlike labelVolumeInfo; a failure comes back as a thrown PortalException.
     */
    public void verifyLabelVolumeInfo(VolumeInfo[] volumeInfo, String mediaServer) throws PortalException;
    
    /**
     * Returns a String array and throws PortalException directly, with no listener involved.
     */
    public String[] deleteVolumes(VolumeInfo[] volumes) throws PortalException;
    
    /**
     * Takes volumes as strings rather than VolumeInfo objects.
     */
    public String[] addVolumes(String[] volumeInfo) throws PortalException;
    
    /**
     * Identifies media by full ID strings and reports through the given VolumeModelListener; the
     * freeze and suspend calls below follow the same form.
     */
    public void changeMediaOwner(String[] psFullMediaIds, String psNewOwner, VolumeModelListener volumeModelListener);
    
    public void freezeMedias(String[] psFullMediaIds, VolumeModelListener volumeModelListener);
    
    public void unFreezeMedias(String[] psFullMediaIds, VolumeModelListener volumeModelListener);
    
    public void suspendMedias(String[] psFullMediaIds, VolumeModelListener volumeModelListener);
    
    public void unsuspendMedias(String[] psFullMediaIds, VolumeModelListener volumeModelListener);
}

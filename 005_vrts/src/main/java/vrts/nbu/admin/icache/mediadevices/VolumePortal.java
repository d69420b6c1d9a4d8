/*
 * Exposes volume administration for one server as a facade that forwards each call to one of four
 * delegates, all created together from the same subject and server name. VolumeAgent handles
 * volume list fetches and command-style operations such as add, move, delete, erase, label and
 * barcode rescans. NBSLVolumeAgent handles per-field volume, group and pool updates, freeze and
 * suspend states, and change queries. EjectPortal handles the eject calls. HostAttrPortal supplies
 * the host attribute lookups that the fetch methods use to attach a media type object to each
 * returned volume, which is the only added logic here.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IEjectPortal;
import vrts.nbu.admin.icache.intf.INBSLVolumeAgent;
import vrts.nbu.admin.icache.intf.IVolumePortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.utilities.Debug;

/**
 * Holds no per-call state of its own, so every result comes straight from a delegate, except that
 * fetched volume arrays are enriched with media types first.
 */
public class VolumePortal implements IVolumePortal
{
    //instance variables
    private HostAttrPortal hostAttrPortal;
    private IEjectPortal m_EjectPortal = null;
    private VolumeAgent m_VolumeAgent;
    private INBSLVolumeAgent m_NBSLVolumeAgent = null;

    //constructor(s)
    public VolumePortal(final Subject subject, final String serverName)
    {
        // Every delegate receives the same subject and server name, so all operations issued
        // through one portal act as the same caller against the same server.
        m_VolumeAgent = new VolumeAgent(subject, serverName);
        hostAttrPortal = new HostAttrPortal(subject, serverName);
        m_EjectPortal = new EjectPortal(subject, serverName);
        // Stored under the interface type, but reconnect casts it back to NBSLVolumeAgent, so this
        // field must keep holding that concrete class.
        m_NBSLVolumeAgent = new NBSLVolumeAgent(subject, serverName);
    }

    //public implementation for methods defined in the interface

    public String[] addVolumeList(final String[] cmdlines)
    throws PortalException
    {
        return m_VolumeAgent.addVolumeList(cmdlines);
    }

    /**
     * method to delete volume groups
     * @param volumeGroupList - List of volume groups to be deleted
     * @return VolumeResultsInfo -- the results of deleting the volume groups
     */
    public VolumeResultsInfo deleteVolumeGroups(final VolumeGroupInfo[] volumeGroupList) throws PortalException
    {
        return m_VolumeAgent.deleteVolumeGroupList(volumeGroupList);
    }

    /**
     * method to delete volumes in the given host
     * @return VolumeResultsInfo -- the results of deleting the volumes
     */
    public VolumeResultsInfo deleteVolumeList(final String volDBHost,
                                              final VolumeInfo[] volumeList) throws PortalException
    {
        return m_VolumeAgent.deleteVolumeList(volDBHost, volumeList);
    }

    /**
     * method to delete volumes in the local EMM host
     * @return VolumeResultsInfo -- the results of deleting the volumes
     */
    public VolumeResultsInfo deleteVolumeList(final VolumeInfo[] volumeList) throws PortalException
    {
        return m_VolumeAgent.deleteVolumeList(volumeList);
    }

    public VolumeResultsInfo deleteVolumePoolList(final VolumePoolInfo[] volumePoolList) throws PortalException
    {
        return m_VolumeAgent.deleteVolumePoolList(volumePoolList);
    }

    /**
     * @param volDBHost - name of machine
     * @return serverpacket with list of stand alone volumes
     */
    public ServerPacket fetchStandaloneVolumeList(final String volDBHost)
    {
        // Stays null if the lookup below throws, and the null is then passed on to the agent's
        // fetch.
        RobotType nonRoboticType = null;
        try
        {
            nonRoboticType = hostAttrPortal.getNonRoboticType(volDBHost);
        }
        catch (PortalException ex)
        {
            // The failure is only logged so that the volume fetch still runs without a known robot
            // type.
            Debug.println("getStandaloneVolumeList(): Could not get robot type - " + ex.getMessage());
        }
        ServerPacket packet = m_VolumeAgent.fetchStandaloneVolumeList(volDBHost, nonRoboticType);
        // Only packets that carry objects are rebuilt; a packet without objects, for example one
        // carrying only a status or an exception, is returned unchanged.
        if (packet.getObjects() != null)
        {
            // The new packet copies status, exception and messages and replaces the objects with
            // the enriched array. The cast assumes the agent always puts a VolumeInfo[] in the
            // packet, otherwise a ClassCastException is thrown here.
            return new ServerPacket(packet.getStatusCode(),
                                    packet.getException(),
                                    packet.getMessages(),
                                    populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }

    /**
     * @return serverpacket with volumes
     */
    public ServerPacket fetchVolumeList()
    {
        // Follows the same pattern as the standalone fetch: fetch from the agent, then enrich
        // media types only when objects are present.
        ServerPacket packet = m_VolumeAgent.fetchVolumeList();
        if (packet.getObjects() != null)
        {
            return new ServerPacket(packet.getStatusCode(),
                                    packet.getException(),
                                    packet.getMessages(),
                                    populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }

    /**
     * The maxRec limit is passed to the agent as is; this class adds no range check, so zero or a
     * negative value reaches the agent unchanged.
     */
    public ServerPacket fetchVolumeList(final long maxRec)
    {
        ServerPacket packet = m_VolumeAgent.fetchVolumeList(maxRec);
        if (packet.getObjects() != null)
        {
            return new ServerPacket(packet.getStatusCode(),
                                    packet.getException(),
                                    packet.getMessages(),
                                    populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }

    /**
     * Fetches the volumes of the given robot; the enrichment step is the same as in the other
     * fetch methods.
     */
    public ServerPacket fetchVolumeList(final RobotInfo robot)
    {
        ServerPacket packet = m_VolumeAgent.fetchVolumeList(robot);
        if (packet.getObjects() != null)
        {
            return new ServerPacket(packet.getStatusCode(),
                                    packet.getException(),
                                    packet.getMessages(),
                                    populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }

    /**
     * Fetches from the given volume database host, in contrast to the no-argument overload.
     */
    public ServerPacket fetchVolumeList(final String volDBHost)
    {
        ServerPacket packet = m_VolumeAgent.fetchVolumeList(volDBHost);
        if (packet.getObjects() != null)
        {
            return new ServerPacket(packet.getStatusCode(),
                                    packet.getException(),
                                    packet.getMessages(),
                                    populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }

    public MediaInfo[] fetchAssignedMediaInfo(final String serverName) throws PortalException
    {
        return m_VolumeAgent.fetchAssignedMediaInfo(serverName);
    }

    /* 
     * @see vrts.nbu.admin.icache.intf.IVolumePortal#isVolumeListCached(String)
     */
    public boolean isVolumeListCached(String hostname)
    {
        return m_VolumeAgent.isVolumeListCached(hostname);
    }    
    
    /**
     * Does the same as longEraseVolumeList below; both forward to the same agent call with the
     * same arguments.
     */
    public VolumeResultsInfo longEraseVolumes(final VolumeInfo[] volumeInfo,
                                              final String host,
                                              final boolean overwrite)
    throws PortalException
    {
        return m_VolumeAgent.longEraseVolumeList(volumeInfo, host, overwrite);
    }

    public VolumeResultsInfo moveVolumeGroup(final String cmdline)
    throws PortalException
    {
        return m_VolumeAgent.moveVolumeGroup(cmdline);
    }

    public String[] moveVolumeList(final String[] cmdlines) throws IllegalArgumentException, PortalException
    {
        return m_VolumeAgent.moveVolumeList(cmdlines);
    }

    /**
     * Does the same as quickEraseVolumeList below.
     */
    public VolumeResultsInfo quickEraseVolumes(final VolumeInfo[] volumeInfo,
                                               final String host,
                                               final boolean overwrite)
    throws PortalException
    {
        return m_VolumeAgent.quickEraseVolumeList(volumeInfo, host, overwrite);
    }

    /**
     * Does the same as relabelVolumeList below.
     */
    public VolumeResultsInfo relabelVolumes(final VolumeInfo[] volumeInfo,
                                            final String host,
                                            final boolean overwrite)
    throws PortalException
    {
        return m_VolumeAgent.relabelVolumeList(volumeInfo, host, overwrite);
    }

    /**
     * Rescans barcodes for a single media ID; the overload further down picks that ID out of a
     * volume array.
     */
    public String[] rescanBarCodes(final String host, final String mediaID) throws PortalException
    {
        return m_VolumeAgent.rescanBarCodeList(host, mediaID);
    }

    public String[] updateVolumeGroup(final VolumePortalInfo changeVolumeGroupInfo) throws PortalException
    {
        return m_VolumeAgent.updateVolumeGroup(changeVolumeGroupInfo);
    }

    public String[] updateVolumeList(final VolumePortalInfo changeVolumeInfo) throws PortalException
    {
        return m_VolumeAgent.updateVolumeList(changeVolumeInfo);
    }

    public String[] updateVolumePool(final String commandType, final VolumePortalInfo poolInfo) throws PortalException
    {
        return m_VolumeAgent.updateVolumePool(commandType, poolInfo);
    }

    public void verifyLabel(final VolumeInfo[] volumeInfo, final String host) throws PortalException
    {
        m_VolumeAgent.verifyLabel(volumeInfo, host);
    }

    public void reconnect()
    {
        // Reconnects both agents in turn. If the first call throws a runtime exception, the NBSL
        // agent is not reconnected. The eject and host attribute portals are not touched.
        m_VolumeAgent.reconnect();
        ((NBSLVolumeAgent) m_NBSLVolumeAgent).reconnect();
    }

    //private methods

    /*  populateVolumeInfo -- set each volume's mediaType field with a mediaTypeInfo object
     *  volInfo[in] - volume info array to populate
     */
    private VolumeInfo[] populateVolumeInfo(final VolumeInfo[] volInfo)
    {
        // Changes the array in place and returns the same reference. A null array or a null
        // element throws NullPointerException.
        int cntVolumes = volInfo.length;
        for(int counter=0;counter<cntVolumes;counter++)
        {
            try
            {
                // The media type is looked up by the pair of the volume's media manager host and
                // its media type name, so volumes on different hosts can resolve the same type
                // name to different objects.
                volInfo[counter].
                    setMediaTypeObject_(hostAttrPortal.getMediaType(volInfo[counter].getMediaManagerHostname_(),
                                                                    volInfo[counter].getMediaTypeName()));
            }
        catch (PortalException ex)
            {
                // A failed lookup skips only that volume, which keeps whatever media type object
                // it already had. The remaining volumes are still processed, and no error reaches
                // the caller.
                continue;
            }
        }
        return (volInfo);
    }

    /**
     * The methods from here to getAllVolumePoolInfo forward to the NBSL agent. Several of them
     * pass their arguments in a different order than they receive them, so check the agent's
     * parameter order before changing any of them.
     */
    public void addVolumeInfo(VolumePortalInfo volumePortalInfo) throws PortalException
    {
        m_NBSLVolumeAgent.addVolumeInfo(volumePortalInfo);
    }

    public void updateVolume(VolumeInfo volumeInfoUpdateState,String [] volumeIDs) throws PortalException
    {
        // The arguments are swapped: the ID array goes first, then the state volume.
        m_NBSLVolumeAgent.updateVolume(volumeIDs, volumeInfoUpdateState);
    }

    public void deleteVolumeInfo(String []volumeIDs, String originHosts[]) throws PortalException
    {
        m_NBSLVolumeAgent.deleteVolumeInfo(volumeIDs,originHosts);
    }

    public void volumeResidence(String volGrp, String []volumeIDs,int firstSlot,RobotInfo robot)throws PortalException
    {
        // The arguments are reordered into IDs, group, robot and then first slot for the agent.
        m_NBSLVolumeAgent.volumeResidence(volumeIDs,volGrp,robot,firstSlot);
    }

    public void addVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException
    {
        m_NBSLVolumeAgent.addVolumePoolInfo(volumePoolInfo);
    }

    public void updateVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException
    {
        m_NBSLVolumeAgent.updateVolumePoolInfo(volumePoolInfo);
    }

    public void deleteVolumePoolInfo(String []volumePoolIDs) throws PortalException
    {
        m_NBSLVolumeAgent.deleteVolumePoolInfo(volumePoolIDs);
    }

    public void volumeGroupName(String [] volumeIDs, String newVolumeGroup) throws PortalException
    {
        m_NBSLVolumeAgent.volumeGroupName(volumeIDs,newVolumeGroup);
    }

    public void volumeGroupResidence(String volGroupname, RobotInfo robot)throws PortalException
    {
        m_NBSLVolumeAgent.volumeGroupResidence(volGroupname,robot);
    }

    public void deleteVolumeGroupInfo(String[] volumeGroupNames) throws PortalException
    {
        m_NBSLVolumeAgent.deleteVolumeGroupInfo(volumeGroupNames);
    }

    public void mediaOwner(String[] volumesIds, String mediaOwner) throws PortalException
    {
        m_NBSLVolumeAgent.mediaOwner(volumesIds,mediaOwner);
    }

    /**
     * The boolean result comes straight from the agent; freeze, unfreeze, suspend and unsuspend
     * all follow this form.
     */
    public boolean freezeMedias(String[] volumesIds) throws PortalException
    {
        return m_NBSLVolumeAgent.freezeMedias(volumesIds);
    }

    public boolean unfreezeMedias(String[] volumesIds) throws PortalException
    {
        return m_NBSLVolumeAgent.unfreezeMedias(volumesIds);
    }

    public boolean suspendMedias(String[] volumesIds) throws PortalException
    {
        return m_NBSLVolumeAgent.suspendMedias(volumesIds);
    }

    public boolean unsuspendMedias(String[] volumesIds) throws PortalException
    {
        return m_NBSLVolumeAgent.unsuspendMedias(volumesIds);
    }

    public VolumeInfo[] changedVolumeInfo() throws PortalException
    {
        // Always passes false as the agent's flag; callers of this portal cannot choose its value.
        return m_NBSLVolumeAgent.changedVolumeInfo(false);
    }

    public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException
    {
        return m_NBSLVolumeAgent.getAllVolumeGroupInfo();
    }

    public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException
    {
        return m_NBSLVolumeAgent.getAllVolumePoolInfo();
    }

    public VolumeResultsInfo relabelVolumeList(VolumeInfo[] volumes, String host, boolean overwrite)
                                               throws PortalException
    {
        return m_VolumeAgent.relabelVolumeList(volumes, host, overwrite);
    }

    public VolumeResultsInfo longEraseVolumeList(VolumeInfo[] volumes, String host, boolean overwrite)
                                                 throws PortalException
    {
        return m_VolumeAgent.longEraseVolumeList(volumes, host, overwrite);
    }

    public VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] volumes, String host, boolean overwrite)
                                                  throws PortalException
    {
        return m_VolumeAgent.quickEraseVolumeList(volumes, host, overwrite);

    }

    /**
     * Rescans only one volume, the one at index updateCmd of the array. For example, updateCmd 2
     * with volumes of length 3 rescans volumes[2]'s media ID. Any index outside 0 to length-1
     * throws ArrayIndexOutOfBoundsException before the agent is called.
     */
    public String[] rescanBarCodeList(String host, VolumeInfo[] volumes, int updateCmd)
                                      throws PortalException
    {
        return m_VolumeAgent.rescanBarCodeList(host, volumes[updateCmd].getMediaID());
    }
  /*
   * EjectPortal
   */
  public void abortEject() throws PortalException
   {
        // The eject methods below forward to EjectPortal unchanged and hold no eject state in this
        // class.
        m_EjectPortal.abortEject();
   }

  public void queryACSEjectComplete() throws PortalException
   {
        m_EjectPortal.queryACSEjectComplete();
   }

  public void continueEject() throws PortalException
   {
        m_EjectPortal.continueEject();
   }

  public VolumePortalInfo ejectAction(String map) throws PortalException
   {
       return m_EjectPortal.ejectAction(map);
   }

  public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumes, String robotHost) 
  		 throws PortalException
   {
       // The robot host and volume array are passed through without any check here.
       return m_EjectPortal.initializeMultipleEject(volumes, robotHost);
   }

  public VolumePortalInfo pollVolumeEjectStatus() throws PortalException
   {
        return m_EjectPortal.pollVolumeEjectStatus();
   }
   //Format the Volumes.
   public String[] formatVolumeList(VolumePortalInfo volumePortalInfo) throws PortalException
   {
   	  // Formats the volumes described by volumePortalInfo and returns the agent's string results
   	  // as is.
   	  return m_VolumeAgent.formatVolumeList(volumePortalInfo);
   	  
   }

}

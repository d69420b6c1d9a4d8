/*
 * Implements volume, volume group and volume pool operations for one server by calling the media
 * management CORBA service and converting the results into the portal's DTOs. Each public method
 * gets a query, modify or control facet from a lazily cached MediaManager and makes one remote
 * call. Failures are mapped the same way throughout: NO_PERMISSION and TIMEOUT become
 * access-denied and timeout exceptions with a status appended, NBSLOpException is wrapped in
 * PortalException, and any other CORBA SystemException first drops the cached connection so the
 * next call reconnects. The facet getters retry after a SystemException, resetting the connection
 * before each attempt. List queries drain server-side iterators page by page and then release
 * them. When the manager is first fetched, a round-trip timeout policy taken from configuration is
 * applied to it.
 */
package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.MediaMgmt.MediaManager;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoCF;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoCFHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoMF;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoMFHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoQF;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoQFHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_add;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_update;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_in;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.INBSLVolumeAgent;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * This class provides NBSL implementation for Volume media devices related interface defined by INBSLVolumeAgent.
 */
public class NBSLVolumeAgent extends Agent implements INBSLVolumeAgent
{
  private static final int DEFAULT_STATUS_CODE = -1;
  /**
   * Media manager shared by all facet getters. It stays null until getMediaManagement first
   * fetches it from the host session portal, and resetMediaManagementConnection sets it back to
   * null so the next call fetches a fresh one.
   */
  private MediaManager m_MediaMgmt = null;

  /**
   * Session for the server named in the constructor. It supplies the media manager and is reset
   * together with the cached manager after a system failure.
   */
  private HostSessionHelper m_HostSessionPortal;
  
  public NBSLVolumeAgent(Subject subject, String serverName) 
  {
	super(subject,serverName);
	// Only the host session is looked up here; no remote media manager is fetched until the first
	// facet getter runs.
	initializeMediaMgmt(subject, serverName);
  }

  private synchronized void initializeMediaMgmt(Subject subject, String serverName) 
  {
	// Looks up the server delegate for this subject and server and keeps its host session portal,
	// which getMediaManagement queries later.
	ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject,serverName);
	m_HostSessionPortal = serverPortal.getHostSessionPortal();
  }

  /**
   * Fetches one volume group by name through the query facet and wraps it in the portal DTO. The
   * catch order is required: NO_PERMISSION and TIMEOUT are subclasses of CORBA SystemException, so
   * they must come before the general SystemException clause, which is the only clause that resets
   * the connection.
   */
  public VolumeGroupInfo getVolumeGroupInfo(String name) throws PortalException
  {
	VolumeGroupInfo volumeGroupInfo = null;
    try{
        Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo volInfo = getVolumeInfoQF().aVolumeGroupInfo(name);
		volumeGroupInfo = new VolumeGroupInfo(volInfo);	
    }catch(NO_PERMISSION e){
        NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	// Every public operation in this class appends status 188 to an access-denied failure and
    	// 195 to a timeout; the facet getters throw the same exception types without a status.
    	accessException.appendStatus(188);
        throw accessException;
    }catch(TIMEOUT e){
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
    }catch(NBSLOpException e){
        throw new PortalException(e);
    }catch(SystemException e) {
    	// Drops the cached manager and resets the session so that a broken connection is not
    	// reused by the next call; the failure is still reported to the caller.
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
	
	return volumeGroupInfo;
  }
  
  /**
   * Returns every volume group. The IntHolder is an out parameter whose value is never read here,
   * because the array length comes from draining the iterator.
   */
  public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException
  {
  	VolumeGroupInfo[] volumeGroupInfos = null;
	
	try 
	{
    	final org.omg.CORBA.IntHolder total = new org.omg.CORBA.IntHolder();

    	VolumeGroupInfoIterator volItr = getVolumeInfoQF().allVolumeGroupInfo(total);
		volumeGroupInfos = createVolumeGroupInfo(volItr);
	}   
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(NBSLOpException e)
	{
    	throw new PortalException(e);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
    return volumeGroupInfos;
  }
  
  /**
   * Lists the volumes of the given group through createVolumeInfo, which throws a PortalException
   * if the server returns a null iterator.
   */
  public VolumeInfo[] getAllVolumesForGroup(String groupId) 
    throws PortalException 
  {
  	VolumeInfo[] volumeInfos = null;
	
	try 
	{
    	final org.omg.CORBA.IntHolder total = new org.omg.CORBA.IntHolder();

        VolumeInfoIterator volItr = getVolumeInfoQF().allVolumesofAGroup(groupId, total);
		volumeInfos = createVolumeInfo(volItr);
	}   
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(NBSLOpException e)
	{
    	throw new PortalException(e);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
    return volumeInfos;
  }
  
  /**
   * Deletes the named volume groups in one modify-facet call; nothing is returned, so success is
   * shown only by the absence of an exception.
   */
  public void deleteVolumeGroupInfo(String[] names) throws PortalException
  {
    try
    {
    	getVolumeInfoMF().deleteVolumeGroupInfo(names);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(NBSLOpException e)
	{
    	throw new PortalException(e);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
  }
  
  /**
   * Changes the group's residence to the given robot after converting the robot DTO to its CORBA
   * form. Returns true whenever the remote call completes, because every failure path throws
   * instead of returning.
   */
  public boolean volumeGroupResidence(String volumeGroupName, RobotInfo robotInfo) 
    throws PortalException 
  {
  	boolean status = true;
    try
    {
    	getVolumeInfoMF().volumeGroupResidence(volumeGroupName, RobotInfo.createCorbaRobot(robotInfo));
    }
    catch(NBSLOpException e)
    {
    	status = false;
    	throw new PortalException(e);
    }	
 	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
    catch(SystemException e) 
    {
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
	
	return status;
  }
  
  /**
   * Looks up a single pool by name, following getVolumeGroupInfo with the same error mapping.
   */
  public VolumePoolInfo getVolumePoolInfo(String name) throws PortalException
  {
	VolumePoolInfo volumePoolInfo = null;
    try{
      Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo volInfo = getVolumeInfoQF().avolumePoolInfo(name);
	  volumePoolInfo = new VolumePoolInfo(volInfo);	
    }catch(NO_PERMISSION e){
        NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
    }catch(TIMEOUT e){
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
    }catch(NBSLOpException e){
        throw new PortalException(e);
    }catch(SystemException e) {
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
	return volumePoolInfo;
  }
  
  /**
   * Drains the pool iterator through createVolumePoolInfo, so an empty list on the server gives an
   * empty array, not null.
   */
  public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException
  {
  	VolumePoolInfo[] volumePoolInfos = null;
	
	try 
	{
    	final org.omg.CORBA.IntHolder total = new org.omg.CORBA.IntHolder();

		VolumePoolInfoIterator infoItr = getVolumeInfoQF().allVolumePoolInfo(total);
		volumePoolInfos = createVolumePoolInfo(infoItr);
	}   
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(NBSLOpException e)
	{
    	throw new PortalException(e);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
    return volumePoolInfos;
  }
  
  /**
   * Same as getAllVolumesForGroup, but selects volumes by pool identifier.
   */
  public VolumeInfo[] getAllVolumesForPool(String poolId) 
    throws PortalException 
  {
  	VolumeInfo[] volumeInfos = null;
	
	try 
	{
    	final org.omg.CORBA.IntHolder total = new org.omg.CORBA.IntHolder();

		VolumeInfoIterator infoItr = getVolumeInfoQF().allVolumesofAPool(poolId, total);
		volumeInfos = createVolumeInfo(infoItr);
	}   
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(NBSLOpException e)
	{
    	throw new PortalException(e);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
    return volumeInfos;
  }
    
  /**
   * Adds a pool after converting the DTO with createVolumePoolInfo_in, so blank descriptions and
   * scratch or catalog pools are sent as that method shapes them. Returns true when the call
   * completes.
   */
  public boolean addVolumePoolInfo(VolumePoolInfo volumePoolInfo) 
    throws PortalException 
  {
  	boolean status = true;
    try
    {    	
    	getVolumeInfoMF().addVolumePoolInfo(createVolumePoolInfo_in(volumePoolInfo));
    }
    catch(NBSLOpException e)
    {
    	status = false;
    	throw new PortalException(e);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
	return status;
  }
  
  /**
   * Deletes the named pools in one modify-facet call.
   */
  public void deleteVolumePoolInfo(String[] names) throws PortalException
  {
    try
    {
    	getVolumeInfoMF().deleteVolumePoolInfo(names);
    }
    catch(NBSLOpException e)
    {
    	throw new PortalException(e);
	}   
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
  }
  
  /**
   * Sends the whole converted pool record to the server, using the same conversion as
   * addVolumePoolInfo.
   */
  public void updateVolumePoolInfo(VolumePoolInfo volumePoolInfo) 
    throws PortalException 
  {
    try
    {    	
    	getVolumeInfoMF().updateVolumePoolInfo(createVolumePoolInfo_in(volumePoolInfo));
    }
    catch(NBSLOpException e)
    {
    	throw new PortalException(e);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
  }
  
  /**
   * Queries volumes that changed on the server. The flag is passed inside a BooleanHolder,
   * together with a zero value and a zero LongHolder. Anything written back into the holders is
   * not read; only the iterator's contents are returned.
   */
  public VolumeInfo[] changedVolumeInfo(boolean pastminutes) throws PortalException
  {
  	VolumeInfo[] volumeInfos = null;	
	try 
	{
    	final org.omg.CORBA.IntHolder total = new org.omg.CORBA.IntHolder();

		VolumeInfoIterator volItr = getVolumeInfoQF().changedVolumeInfo(
							  (long)0,
							  new org.omg.CORBA.LongHolder((long)0),
							  new org.omg.CORBA.BooleanHolder(pastminutes),total);							 
		volumeInfos = createVolumeInfo(volItr);
	}   
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}
	catch(NBSLOpException e)
	{
    	throw new PortalException(e);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
    return volumeInfos;
  }
  
  /**
   * Fetches one volume by media ID and wraps it in the VolumeInfo DTO.
   */
  public VolumeInfo getVolumeInfo(String mediaId) throws PortalException
  {
	VolumeInfo volumeInfo = null;
    try{
    Symantec.NetBackup.SL.MediaMgmt.VolumeInfo volInfo = getVolumeInfoQF().avolumeInfo(mediaId);
    volumeInfo = new VolumeInfo(volInfo);    
    }catch(NO_PERMISSION e){
        NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
    }catch(TIMEOUT e){
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
    }catch(NBSLOpException e){
        throw new PortalException(e);
    }catch(SystemException e) {
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    return volumeInfo;
  }
  
  /**
   * Builds a single-entry VolumeInfo_add record from the portal DTO and sends it in one
   * modify-facet call, together with the volume count, the media ID style and the converted robot.
   */
  public void addVolumeInfo(VolumePortalInfo volumePortalInfo) 
    throws PortalException 
  {
  	try
  	{
		Symantec.NetBackup.SL.DeviceMgmt.RobotInfo robotInfo = RobotInfo.createCorbaRobot(volumePortalInfo.getRobot());
  		// Optional fields fall back to sentinels: media type and first slot become -1 when absent,
  		// and the partner ID becomes an empty string. For example, a DTO with no slot number sends
  		// slotNum {-1}.
  		long mediaType = -1;
		if (volumePortalInfo.getMediaType() != null)
		{
		 	mediaType = volumePortalInfo.getMediaType().getIntID();
	    }
	    long firstSlotNumber = -1;
		if(volumePortalInfo.getFirstSlotNumber() != null)
		{
			firstSlotNumber = volumePortalInfo.getFirstSlotNumber().intValue();
		}
		String volumeIDPartner = "";
		if(volumePortalInfo.getPartnerMediaID() != null)
		{
			volumeIDPartner = volumePortalInfo.getPartnerMediaID();
		}
		// Created through an empty anonymous subclass and then filled by populateVolumeInfo_add
		// with one-element arrays.
		VolumeInfo_add volumeInfoAdd = new VolumeInfo_add() {};
		populateVolumeInfo_add(
			new String[]{volumePortalInfo.getFirstMediaID()},
			new long[]{mediaType},
			new String[]{volumeIDPartner},
			new long[]{firstSlotNumber},
			new long[]{volumePortalInfo.getMMountsCCount()},
			new String[]{volumePortalInfo.getVolumeGroup()},
			new long[]{volumePortalInfo.getVolumePoolNumber().intValue()},
			new String[]{volumePortalInfo.getDescription()},
			volumeInfoAdd);
      	{
      		getVolumeInfoMF().addVolumeInfo(
							  volumeInfoAdd,
							  volumePortalInfo.getNumberOfVolumes(), 
							  volumePortalInfo.getMediaIDStyle(), 
							  robotInfo); 
      	}      
    }
	catch(NO_PERMISSION e)
	{
   		NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
   		accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
   		timeoutException.appendStatus(195);
		throw timeoutException;
	}   
    catch(NBSLOpException e)
    {
        throw new PortalException(e);
    }   
    catch(SystemException e)
    {
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
  }

  /**
   * Assigns the given arrays to the record as references, without copying them, so later changes
   * to an array remain visible in the record; addVolumeInfo passes newly built one-element arrays.
   */
  public void populateVolumeInfo_add(String[] volumeID, long[] volumeType, String[] volumeIDPartner, long[] slotNum, long[] maxMounts, String[] volumeGroupName, long[] volumePoolNumber, String[] volumeDescription, VolumeInfo_add volumeInfo_add)
  {
  	volumeInfo_add.volumeID = volumeID;
	volumeInfo_add.volumeType = volumeType;
	volumeInfo_add.volumeIDPartner = volumeIDPartner;
	volumeInfo_add.slotNum = slotNum;
	volumeInfo_add.maxMounts = maxMounts;
	volumeInfo_add.volumeGroupName = volumeGroupName;
	volumeInfo_add.volumePoolNumber = volumePoolNumber;
	volumeInfo_add.volumeDescription = volumeDescription;
  }
  
  /**
   * Counterpart used for updates: assigns the five arrays directly, following updateVolume's
   * convention of an empty array for an attribute it did not set.
   */
  public void populateVolumeInfo_update(long[] maxMounts, String[] volumeDescription, long[] volumePoolNumber, long[] cleaningCount, long[] unixDateExpirationDate, VolumeInfo_update volumeInfo_update)
  {
  	volumeInfo_update.maxMounts = maxMounts;
	volumeInfo_update.volumeDescription = volumeDescription;
	volumeInfo_update.volumePoolNumber = volumePoolNumber;
	volumeInfo_update.cleaningCount = cleaningCount;
	volumeInfo_update.unixDateExpirationDate = unixDateExpirationDate;
  }
  
  /**
   * Deletes the given media IDs in one call, passing the hosts array through unchanged.
   */
  public void deleteVolumeInfo(String[] mediaIds, String[] hosts) 
    throws PortalException 
  {
    try
    {    	
    	getVolumeInfoMF().deleteVolumeInfo(mediaIds,hosts);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
	catch(NBSLOpException e)
    {
    	throw new PortalException(e);
    }
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}    
  }
  
  /**
   * Assigns the given volume group name to the listed media in one modify-facet call.
   */
  public boolean volumeGroupName(String[] mediaIds, String volumeGroupName) 
    throws PortalException 
  {
    try
    {
    	getVolumeInfoMF().volumeGroupName(mediaIds,volumeGroupName);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
	catch(NBSLOpException e)
    {
    	throw new PortalException(e);
    }
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
	return false;
  }
  
  /**
   * Builds a partial update in which -1, or a blank description, means the attribute was not set.
   * For example, description "weekly", pool 3 and -1 for every other value send desc {"weekly"}
   * and pool {3}, with the other three arrays empty. The result is the server's boolean.
   */
  public boolean updateVolume(String[] mediaIds,VolumeInfo volumeInfo) 
    throws PortalException 
  {
    try
    {
    	// Only the attributes that are set are sent; unset ones go as empty arrays
    	String desc[] = new String[0];
		if(!SharedUtil.isBlank(volumeInfo.getDescription())) {
			desc = new String[] {volumeInfo.getDescription()};
		}
		long unixDate_volumeExpiration[] = new long[0];
		if(-1L != volumeInfo.getUnixVolumeExpiration()) {
			unixDate_volumeExpiration = new long[] { volumeInfo.getUnixVolumeExpiration()};
    	}
		long intPool[] = new long[0];
		if(-1 != volumeInfo.getVolumePoolNumber()) {
			intPool = new long[] {volumeInfo.getVolumePoolNumber()};
		}
		long cleaningCount[] = new long[0];
		if ( -1 != volumeInfo.getIntCleaningCount()) {
			cleaningCount = new long[] {volumeInfo.getIntCleaningCount()};
		}
		long maxMounts[] = new long[0];
		if ( -1 != volumeInfo.getIntMaxMounts()) {
			maxMounts = new long[] {volumeInfo.getIntMaxMounts()};
		}
		VolumeInfo_update updateInfo = new VolumeInfo_update() {};
		populateVolumeInfo_update(maxMounts, desc, intPool, cleaningCount, unixDate_volumeExpiration, updateInfo);
    	boolean status = getVolumeInfoMF().updateVolume(mediaIds,updateInfo);
	return status;
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
    catch(NBSLOpException se)
    {
    	throw new PortalException(se);
    }
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
  }
  
  /**
   * Sets the owner of the listed media in one modify-facet call.
   */
  public void mediaOwner(String[] mediaIds,String mediaOwner) 
    throws PortalException 
  {
    try
    {    	
    	getVolumeInfoMF().mediaOwner(mediaIds,mediaOwner);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
	catch(NBSLOpException e)
    {
    	throw new PortalException(e);
    }
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
  }
  
  /**
   * Moves the listed media into the given group, robot and slot; the robot DTO is converted to its
   * CORBA form inside the try block.
   */
  public void volumeResidence(String[] mediaIds, String volumeGroupName, RobotInfo robotInfo, int slotNumber)
    throws PortalException 
  {
    try
    {
    	getVolumeInfoMF().volumeResidence(mediaIds, volumeGroupName, RobotInfo.createCorbaRobot(robotInfo), slotNumber);
    }
	catch(NO_PERMISSION e)
	{
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
	}
	catch(TIMEOUT e)
	{
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
		throw timeoutException;
	}   
	catch(NBSLOpException e)
    {
    	throw new PortalException(e);
    }
    catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}
    
  }
  
  /**
   * Freeze, unfreeze, suspend and unsuspend go through the control facet instead of the modify
   * facet and share its retry behaviour. Each returns true when the remote call completes and
   * throws otherwise.
   */
  public boolean freezeMedias(String[] mediaIds) throws PortalException
  {
    boolean status = true;
    try
    {
    	getVolumeInfoCF().freezeMedias(mediaIds);
    }
    catch(NO_PERMISSION e)
    {
    	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
    }
    catch(TIMEOUT e)
    {
    	NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
    	throw timeoutException;
    }
    catch(NBSLOpException se)
    {
    	throw new PortalException(se);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}   
    return status;
  }
  
  public boolean unfreezeMedias(String[] mediaIds) throws PortalException
  {
  	boolean status = true;
    try
    {
    	getVolumeInfoCF().unfreezeMedias(mediaIds);
    }
    catch(NO_PERMISSION e)
    {
       	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
    }
    catch(TIMEOUT e)
    {
    	NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
    	throw timeoutException;
    }
    catch(NBSLOpException se)
    {
    	throw new PortalException(se);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}   
    return status;
  }
  
  /**
   * Suspends the listed media through the control facet, with the same error mapping as
   * freezeMedias.
   */
  public boolean suspendMedias(String[] mediaIds) throws PortalException
  {
  	boolean status = true;
    try
    {	
    	getVolumeInfoCF().suspendMedias(mediaIds);
    }
    catch(NO_PERMISSION e)
    {
       	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
    }
    catch(TIMEOUT e)
    {
    	NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
    	throw timeoutException;
    }
    catch(NBSLOpException se)
    {
    	throw new PortalException(se);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}   
    return status;
  }
  
  public boolean unsuspendMedias(String[] mediaIds) throws PortalException
  {
  	boolean status = true;
    try
    {	
    	getVolumeInfoCF().unsuspendMedias(mediaIds);
    }
    catch(NO_PERMISSION e)
    {
       	NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(this.getServerName(),e);
    	accessException.appendStatus(188);
        throw accessException;
    }
    catch(TIMEOUT e)
    {
    	NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    	timeoutException.appendStatus(195);
    	throw timeoutException;
    }
    catch(NBSLOpException se)
    {
    	throw new PortalException(se);
	}
	catch(SystemException e)
	{
    	resetMediaManagementConnection();
    	throw new PortalException(e);
	}   
    return status;
  }

  /*
   * Implemented as an empty method; does nothing.
   */
  public void verifyLabelVolumeInfo(String[] volumeIDs, String[] volumeTypes, String[] volumePools, String hosts) 
  	throws PortalException {
 
  }
  
  /*
   * Implemented as an empty method; always returns false.
   */
  public boolean labelVolumeInfo(String volumeIDs, String volumeTypes, String volumePools, String hosts, boolean overWrite) 
    throws PortalException {
    return false;
  }
  
  /*
   * Implemented as an empty method; does nothing.
   */
  public void longEraseVolumeInfo(String volumeIDs, String volumeTypes, String volumePools, String hosts, boolean overWrite) 
	throws PortalException {
  
  }
  
  /*
   * Implemented as an empty method; does nothing.
   */
  public void quickEraseVolumeInfo(String volumeIDs, String volumeTypes, String volumePools, String hosts, boolean overWrite) 
	throws PortalException {
    
  }  
  
  /*
   * Implemented as an empty method; always returns null.
   */
  public String rescanBarCodeInfo(String mediaIds) throws PortalException
  {
  	return null;
  } 
   
  /**
   * Collects every page of the volume iterator into one array, keeping server order. Unlike the
   * pool and group variants, it checks for a null iterator and reports one with code -1 and a
   * localized message.
   */
  private VolumeInfo[] createVolumeInfo(VolumeInfoIterator iterator)
	throws PortalException 
  {
  	if(iterator == null)
	{
		errorPrint("Null Iterator found at method createVolumeInfo in NBSLVolumeAgent");
		throw new PortalException(-1, LocalizedConstants.ERRORMSG_NULL_DATA_FETCHED);
	}
  	// Starting with an empty array is harmless, because the do-while always fetches at least one
  	// page before it tests the length.
  	Symantec.NetBackup.SL.MediaMgmt.VolumeInfo[] infos = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfo[0];
  	VolumeInfo[] volumeInfo = null;
  	ArrayList<VolumeInfo> volumeInfoList = null;
  	volumeInfoList = new ArrayList<VolumeInfo>();
  	
  	VolumeInfo info;
    do
    {
        // Fetch page by page until an empty page is returned
        try
        {
        	infos = iterator.getNextPage();
        }
        catch(NBSLOpException e)
		{
			throw new PortalException(e);
		}
		// The loop ends on the first empty page. For example, pages of 50, 50 and 0 entries
		// produce 100 DTOs after three getNextPage calls.
		for( int i = 0; i < infos.length; i++ ){
			info = new VolumeInfo(infos[i]);
	        volumeInfoList.add(info);
	    }
	}while(infos.length > 0);

	// Releases the server-side iterator once every page has been read.
	iterator.release();
    
    // toArray with a zero-length argument allocates a correctly sized result, so a first page that
    // is empty gives an empty array.
    volumeInfo = volumeInfoList.toArray(new VolumeInfo[0]);
    
    return volumeInfo;
    
  }
  
  /**
   * Pool counterpart of createVolumeInfo, using the same page loop followed by release.
   */
  private VolumePoolInfo[] createVolumePoolInfo(VolumePoolInfoIterator iterator)
	throws PortalException 
  {
  	Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo[] infos = new Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo[0];
  	VolumePoolInfo[] volumePoolInfo = null;
  	ArrayList<VolumePoolInfo> volumePoolList = null;
  	volumePoolList = new ArrayList<VolumePoolInfo>();
  	
  	VolumePoolInfo info;
    do
    {
        // Fetch page by page until an empty page is returned
        try
        {
        	infos = iterator.getNextPage();
        }
        catch(NBSLOpException e)
		{
			throw new PortalException(e);
		}
		for( int i = 0; i < infos.length; i++ ){
			info = new VolumePoolInfo(infos[i]);
			volumePoolList.add(info);
	    }
	}while(infos.length > 0);

    iterator.release();
    
    volumePoolInfo = volumePoolList.toArray(new VolumePoolInfo[0]);
    
    return volumePoolInfo;
  }
  
  /**
   * Group counterpart of the same page loop, converting each CORBA group into a VolumeGroupInfo
   * DTO.
   */
  private VolumeGroupInfo[] createVolumeGroupInfo(VolumeGroupInfoIterator iterator)
	throws PortalException 
  {
  	Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo[] infos = new Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo[0];
  	VolumeGroupInfo[] volumeGroupInfo = null;
  	ArrayList<VolumeGroupInfo> volumeInfoList = null;
  	volumeInfoList = new ArrayList<VolumeGroupInfo>();
  	
  	VolumeGroupInfo info;
    do
    {
        // Fetch page by page until an empty page is returned
        try
        {
        	infos = iterator.getNextPage();
        }
        catch(NBSLOpException e)
		{
			throw new PortalException(e);
		}
		for( int i = 0; i < infos.length; i++ ){
			info = new VolumeGroupInfo(infos[i]);
			volumeInfoList.add(info);
	    }
	}while(infos.length > 0);

    iterator.release();
	
	volumeGroupInfo = volumeInfoList.toArray(new VolumeGroupInfo[0]);
    
    return volumeGroupInfo;
  }  
  
  /**
   * Converts a pool DTO into the CORBA input record through an instance initializer in an
   * anonymous subclass; the pool parameter is final so that the initializer can read it. Every
   * field is set to an array of at most one element.
   */
  private VolumePoolInfo_in createVolumePoolInfo_in(final VolumePoolInfo pool)
  {
  	VolumePoolInfo_in pool_in = new VolumePoolInfo_in()
						{
							{
								volumePoolName = new String[]{pool.getVolumePoolName()};
								// A blank description is sent as an empty array, not as a
								// one-element array.
								if(SharedUtil.isBlank(pool.getDescription()))
								{
									description = new String[0];
								}
								else
								{
									description = new String[]{pool.getDescription()};
								}
								// No host is sent: hostName is always empty.
								hostName = new String[0];
								isScratchPool = new boolean[]{pool.isScratchPool()};
								isCatalogPool = new boolean[]{pool.isCatalogPool()};
								// The partially-full media limit is 0 for scratch or catalog pools
								// and the DTO's value otherwise. For example, a plain pool with 4
								// sends {4}, while a scratch pool with 4 sends {0}.
								maxPartFull = new long[]{0};
								if(!( pool.isScratchPool() || pool.isCatalogPool() ))
								{
									maxPartFull = new long[]{pool.getPartiallyFullMedia()};
								}
							}
						};
	return pool_in;
  }
  
  /**
   * Clearing m_MediaMgmt makes getMediaManagement fetch a new manager on its next call, and so
   * apply the timeout policy again.
   */
  private void resetMediaManagementConnection()
  {
	
	m_MediaMgmt = null;
  	m_HostSessionPortal.reset();
  }    
  
  /**
   * Returns the volume query facet. Access, timeout and operation errors propagate at once. A
   * SystemException starts a loop that resets the connection and tries the fetch again.
   */
  private VolumeInfoQF getVolumeInfoQF() throws PortalException 
  {
  	QueryableFacet queryFacet = null;    
  	 
      debugPrint("Start  getVolumeInfoQF ");
      try 
      {
      	queryFacet = this.getMediaManagement().volumeInfoQF();
		debugPrint("End  getVolumeInfoQF ");
      }
      catch(NO_PERMISSION e)
      {
		debugPrint("NO_PERMISSION exception in getVolumeInfoQF "+e.getLocalizedMessage());
        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_,e);
        throw accessException;          
      }
      catch(TIMEOUT e)
      {
		debugPrint("TIMEOUT exception in getVolumeInfoQF "+e.getLocalizedMessage());
        NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
        throw timeoutException;	  
      }
      catch(NBSLOpException e)
  	  {
		 debugPrint("NBSLOpException in getVolumeInfoQF "+e.getLocalizedMessage());
  		 throw new PortalException(e);
  	  }
  	  catch(SystemException excp)
  	  {
  		debugPrint("SystemException in getVolumeInfoQF "+excp.getLocalizedMessage());
  		// Retry trace: failures with SystemException on attempts 1 and 2 continue the loop, and a
  		// failure on attempt 3 throws. That allows at most three reconnects after the first
  		// failure, four fetches in all. Any other exception ends the loop at once.
  		int retries = 1;
		boolean isRetrySuccess = false;
		int max_retries = 3;
		do
		{
			resetMediaManagementConnection();
  		  	try
  		  	{	
				debugPrint("Due to exception we are trying to create a  new session : count "+retries);
  		  		queryFacet = this.getMediaManagement().volumeInfoQF();
				isRetrySuccess = true;
  		  	}
  		  	catch(NO_PERMISSION e)
  		  	{
  		  		debugPrint("NO_PERMISSION exception in getVolumeInfoQF "+e.getLocalizedMessage());
  			    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_,e);
  			    throw accessException;		
  		  	}
  		  	catch(TIMEOUT e)
  		  	{	
				debugPrint("TIMEOUT exception in getVolumeInfoQF "+e.getLocalizedMessage());
  			    NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
  			    throw timeoutException;   
  		  	}
  		  	catch(NBSLOpException e)
  		  	{
				debugPrint("NBSLOpException in getVolumeInfoQF "+e.getLocalizedMessage());
  			    throw new PortalException(e);
  		  	}
  		  	catch(SystemException sexcp)
  		  	{
  		  		if(retries == max_retries)
  		  		{
					debugPrint("SystemException in getVolumeInfoQF "+sexcp.getLocalizedMessage());
  		  			throw new PortalException(sexcp);
  		  		}
  		  	}
		}while(++retries <= max_retries && !isRetrySuccess);
  	  }  
	
	// narrow converts the generic facet to the volume-specific interface. It runs only after one
	// of the fetches has succeeded, because every path that runs out of retries throws.
	return VolumeInfoQFHelper.narrow(queryFacet); 
  }
  
  /**
   * Modify-facet twin of getVolumeInfoQF with the same retry scheme; every add, delete and update
   * method in this class uses it.
   */
  private VolumeInfoMF getVolumeInfoMF() throws PortalException 
  {
  	ModifiableFacet modifyFacet = null;
  	
  	debugPrint("Start  getVolumeInfoMF ");
  	try 
	{
	    modifyFacet = this.getMediaManagement().volumeInfoMF();
		debugPrint("End  getVolumeInfoMF ");
	}
	catch(NO_PERMISSION e)
	{
		debugPrint("NO_PERMISSION exception in getVolumeInfoMF "+e.getLocalizedMessage());
	    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_,e);
	    throw accessException;					        
	}
	catch(TIMEOUT e)
	{
		debugPrint("TIMEOUT exception in getVolumeInfoMF "+e.getLocalizedMessage());
	    NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
	    throw timeoutException;	  
	}
	catch(NBSLOpException e)
	{
		 debugPrint("NBSLOpException in getVolumeInfoMF "+e.getLocalizedMessage());
		 throw new PortalException(e);
	}
	catch(SystemException excp)
	{
		debugPrint("SystemException in getVolumeInfoMF "+excp.getLocalizedMessage());
  		int retries = 1;
		boolean isRetrySuccess = false;
		int max_retries = 3;
		do
		{
			resetMediaManagementConnection();
	  		try
	  		{	
				debugPrint("Due to exception we are trying to create a  new session : count "+retries);
	  			modifyFacet = this.getMediaManagement().volumeInfoMF();
				isRetrySuccess = true;
	  		}
	  		catch(NO_PERMISSION e)
	  		{
	  			debugPrint("NO_PERMISSION exception in getVolumeInfoMF "+e.getLocalizedMessage());
				NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_,e);
			    throw accessException;		
	  		}
	  		catch(TIMEOUT e)
	  		{	
				debugPrint("TIMEOUT exception in getVolumeInfoMF "+e.getLocalizedMessage());
				NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
			    throw timeoutException;   
	  		}
	  		catch(NBSLOpException e)
	  		{
				debugPrint("NBSLOpException in getVolumeInfoMF "+e.getLocalizedMessage());
			    throw new PortalException(e);
	  		}
	  		catch(SystemException sexcp)
	  		{
	  			if(retries == max_retries)
	  			{
					debugPrint("SystemException in getVolumeInfoMF "+sexcp.getLocalizedMessage());
	  				throw new PortalException(sexcp);
	  			}
	  		}
		}while(++retries <= max_retries && !isRetrySuccess);
		
	}  
	return VolumeInfoMFHelper.narrow(modifyFacet);
  }  
  
  /**
   * Control-facet twin, used by freeze, unfreeze, suspend and unsuspend.
   */
  private VolumeInfoCF getVolumeInfoCF() throws PortalException 
  {
  	ControlFacet controlFacet = null;
  	
  	debugPrint("Start  getVolumeInfoCF ");
	try 
	{	
	    controlFacet = this.getMediaManagement().volumeInfoCF(); 
		debugPrint("End  getVolumeInfoCF ");   
	}
	catch(NO_PERMISSION e)
	{
		debugPrint("NO_PERMISSION exception in getVolumeInfoCF "+e.getLocalizedMessage());
        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_,e);
	    throw accessException;
	}
	catch(TIMEOUT e)
	{
		debugPrint("TIMEOUT exception in getVolumeInfoCF "+e.getLocalizedMessage());
		NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
	    throw timeoutException;
	}
	catch(NBSLOpException e)
	{
		 debugPrint("NBSLOpException in getVolumeInfoCF "+e.getLocalizedMessage());
		 throw new PortalException(e);
	}
	catch(SystemException excp)
	{
		debugPrint("SystemException in getVolumeInfoCF "+excp.getLocalizedMessage());
  		int retries = 1;
		boolean isRetrySuccess = false;
		int max_retries = 3;
		do
		{
			resetMediaManagementConnection();
  		  	try
  		  	{	
				debugPrint("Due to exception we are trying to create a  new session : count "+retries);
  		  		controlFacet = this.getMediaManagement().volumeInfoCF(); 
				isRetrySuccess = true;
  		  	}
  		  	catch(NO_PERMISSION e)
  		  	{
  		  		debugPrint("NO_PERMISSION exception in getVolumeInfoCF "+e.getLocalizedMessage());
		        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_,e);
  			    throw accessException;		
  		  	}
  		  	catch(TIMEOUT e)
  		  	{	
				debugPrint("TIMEOUT exception in getVolumeInfoCF "+e.getLocalizedMessage());
			    NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
  			    throw timeoutException;   
  		  	}
  		  	catch(NBSLOpException e)
  		  	{
				debugPrint("NBSLOpException in getVolumeInfoCF "+e.getLocalizedMessage());
  			    throw new PortalException(e);
  		  	}
  		  	catch(SystemException sexcp)
  		  	{
  		  		if(retries == max_retries)
  		  		{
					debugPrint("SystemException in getVolumeInfoCF "+sexcp.getLocalizedMessage());
  		  			throw new PortalException(sexcp);
  		  		}
  		  	}
		}while(++retries <= max_retries && !isRetrySuccess);			  
	}
	return VolumeInfoCFHelper.narrow(controlFacet); 
  }  
  
  /**
   * Fetches the manager once and caches it. A SystemException during the fetch resets the
   * connection and is rethrown wrapped in PortalException, not as a SystemException.
   */
  private MediaManager getMediaManagement()
  	throws PortalException 
  {	
	
      try
      {
		if(null == m_MediaMgmt) 
		{
		  // The field must be assigned before setLongTimeout runs, because setPolicy calls
		  // getMediaManagement again; if the field were still null, that call would fetch again
		  // and recurse.
		  m_MediaMgmt = m_HostSessionPortal.getMediaMgmt();
		  this.setLongTimeout();
		}
      }
      catch(ActionFailedException e)
      {
          throw new PortalException(e);          
      }
      catch(SystemException e)
      {
          resetMediaManagementConnection();
          throw new PortalException(e);
      }
      return m_MediaMgmt;
  }
    
  private void setLongTimeout()
  {
    // Any failure while building or applying the policy is only logged, which leaves the manager
    // with the timeout it already had.
    try {
  	  Policy longTimeoutPolicy = createLongTimeoutPolicy();
	  this.setPolicy(longTimeoutPolicy);
    } catch (Exception e) {
	  debugPrint("Unable to change MediaMgr timeout.");
    }
  }
  
  private org.omg.CORBA.Policy createLongTimeoutPolicy()
    throws PolicyError {
	org.omg.CORBA.Policy longTimeoutPolicy = null;
	
	// NbjConfig supplies the timeout value, and createTimeoutPolicy treats it as milliseconds.
	longTimeoutPolicy = createTimeoutPolicy(NbjConfig.getCORBADefaultTimeout());
		
	return longTimeoutPolicy;
  }
  
  /**
   * To create a timeout policy, we need to
   * pass in a timeout value in Miliseconds; it is converted to 100-nanosecond units
   * @param timeout
   * @return
   * @throws PolicyError
   */      
  private Policy createTimeoutPolicy(long timeout)
    throws PolicyError 
  {
    long one_millisecond_in_100_nanoseconds = (long)10000;      
    
    // Worked example: a 30000 ms timeout becomes 300,000,000 units of 100 ns. The product is not
    // range-checked, so an input above Long.MAX_VALUE / 10000 overflows.
    long corbaTimeout = (timeout * one_millisecond_in_100_nanoseconds);
    // JacORB's relative round-trip timeout policy takes its value in 100-nanosecond units, as the
    // CORBA messaging specification defines.
    Policy policy = new RelativeRoundtripTimeoutPolicy(corbaTimeout);
    
    return policy;
  }
  
  private void setPolicy(Policy policy)
    throws PortalException 
  {
	// By this point m_MediaMgmt is already set, so each call returns the cached manager and fetches
	// nothing.
	if (this.getMediaManagement() != null) {
		// _set_policy_override returns a new reference that carries the policy and leaves the
		// existing one unchanged. Copying that reference's delegate into the cached manager makes
		// every later call through m_MediaMgmt use the timeout.
		org.omg.CORBA.Object overridden = this.getMediaManagement()._set_policy_override(new Policy[] { policy }, org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
		((org.omg.CORBA.portable.ObjectImpl) this.getMediaManagement())._set_delegate(((org.omg.CORBA.portable.ObjectImpl) overridden)._get_delegate());
	}
  }  
  
}

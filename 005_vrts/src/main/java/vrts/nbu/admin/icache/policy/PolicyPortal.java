/*
 * Implements IPolicyPortal by forwarding each policy operation to an IpolicyAgent, which is either
 * handed in or built as a PolicyNBSLAgent for the given subject and server. An
 * NBSLHostPropertiesAgent for the same server is also created and is used only to fill in client
 * resiliency status. Most methods return the agent's result unchanged and let PortalException
 * propagate. Several fix a boolean or long argument to pick an agent variant, such as false for
 * ordinary schedules and true for internal-policy schedules. Only changeLiveupdatePolicyAttr
 * chains several agent calls, in a fixed order under a lock.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.hostproperties.NBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * 
 *  This class is a Portal for PolicyAgent
 */
public  class PolicyPortal implements IPolicyPortal
{
	/**
	 * Security subject given to the agents the constructors build; nothing else in this class
	 * reads it.
	 */
	Subject subject = null;
	/**
	 * Server name given to both agents; changeLiveupdatePolicyAttr also locks on this String
	 * object, so it must be non-null there.
	 */
	String m_serverName = null; 
	/**
	 * Target of nearly every portal method; it is assigned only by the constructors.
	 */
	IpolicyAgent policyAgent = null;
	
	/**
	 * Queried once per client by populateResiliencyStatus.
	 */
	private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;
	
	/**
	 * Uses the supplied policy agent as it is, but still creates its own host-properties agent
	 * from subject and serverName.
	 */
	public	PolicyPortal(Subject	subject,	String	serverName, IpolicyAgent policyAgent)
	{
		this.subject = subject;
		m_serverName = serverName;
		this.policyAgent = policyAgent;
		// Creating Object of the Host-Properties Agent
		nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject,	m_serverName);
	}
	
	
	/**
	 * Builds a PolicyNBSLAgent from the same subject and server name, so both agents address one
	 * server.
	 */
	public  PolicyPortal(Subject subject, String serverName)
	{
		this.subject = subject;
		m_serverName = serverName;
		policyAgent = new PolicyNBSLAgent(subject, m_serverName);
		// Creating Object of the Host-Properties Agent
		nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject,	m_serverName);
	}

	/*
	 * IPolicyPortal interface implementation
	 */
	
	public boolean  updateCatalogDisasterRecovery(PolicyInfo pInfo, DisasterRecoveryInfo drInfo)throws PortalException
	{
		return policyAgent.updateCatalogDisasterRecovery(pInfo,drInfo);
	}

	public void updateClient(PolicyInfo info, ClientInfo[] clients, boolean addToInstanceGroup) throws PortalException
	{
		policyAgent.updateClient(info, clients, addToInstanceGroup);
	}


	/**
	 * The doSlpCheck flag passes through unchanged; changeLiveupdatePolicyAttr calls this method
	 * with its isVm value in that position.
	 */
	public boolean changePolicyAttrs(PolicyInfo info, PolicyAttrInfo attrs, boolean doSlpCheck) throws PortalException {

		return policyAgent.updatePolicyAttrs( info, attrs, doSlpCheck );
	}


	/**
	 * Goes to the agent's updateSchedule, unlike updateSchedule further down, which calls
	 * updateScheduleInfoWithoutWindoOption instead.
	 */
	public boolean changeSchedule(PolicyInfo info, ScheduleInfo schedule) throws PortalException {

		return policyAgent.updateSchedule( info, schedule );
	}


	public  boolean copyToNewPolicy(String originalpolicyname,
			String	newpolicyname)throws PortalException	{
		return policyAgent.copyToNewPolicy(originalpolicyname, newpolicyname);
	}


	public void createBackupSelection(PolicyInfo policy, BackupSelectionInfo[] backupSeletionInfo) throws PortalException {
		policyAgent.createBackupSelection(policy, backupSeletionInfo);
	}


	public void createClient(PolicyInfo policy, ClientInfo clientInfo, boolean isVmclient) throws PortalException {
		policyAgent.createClient(policy, clientInfo, isVmclient);
	}


	public void createPolicy(String policyName, boolean isVMpolicy) throws PortalException {
		policyAgent.createPolicy(policyName, isVMpolicy);
	}


	public boolean createSchedule(PolicyInfo policy, String schedname) throws PortalException {

		return policyAgent.createSchedule(policy, schedname);
	}



	public void deleteBackupSelection(PolicyInfo policy, BackupSelectionInfo[] backupSeletionInfo) throws PortalException {
		policyAgent.deleteBackupSelection(policy, backupSeletionInfo);
	}


	public void deleteClient(PolicyInfo policy, ClientInfo[] clientList, boolean isVmclient) throws PortalException {
		policyAgent.deleteClient(policy, clientList, isVmclient);
	}


	/**
	 * Declares no checked exception and returns whatever array the agent gives back.
	 */
	public PolicyInfo[] deletePolicies(PolicyInfo[] policies, boolean isVMpolicy) {
		return policyAgent.deletePolicies(policies, isVMpolicy);
	}


	public boolean deleteSchedule(PolicyInfo policy, ScheduleInfo[] schedule) throws PortalException {
		return policyAgent.deleteSchedule(policy, schedule);
	}


	/**
	 * Maps to fetchPoliciesList and returns the agent's ServerPacket directly, with no checked
	 * exception declared.
	 */
	public ServerPacket getAllPolicies(boolean isVMPolicy) {
		return policyAgent.fetchPoliciesList(isVMPolicy);
	}

	public  VMVirtualServerInfo[] getAllVMsList(String proxyServerName,
			int vmServerType) throws PortalException {

		return policyAgent.fetchVMsList(proxyServerName, vmServerType);
	}

	public  DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo pInfo)
	throws	PortalException 	{


		DisasterRecoveryInfo[] disasterRecoveryInfo = null;
		// Assigned straight from the agent, so null comes back only when the agent itself returns
		// null.
		disasterRecoveryInfo = policyAgent.fetchCatalogDisasterRecovery(pInfo);
		return disasterRecoveryInfo;
	}

	public ClientInfo[] getClients(PolicyInfo policyInfo, boolean isVmclient)
	throws	PortalException {
		ClientInfo[] clientLists = null;
		clientLists = policyAgent.fetchClients(policyInfo, isVmclient);
		return clientLists;
	}
	
	/**
	 * Sets a resiliency value on each element of clients in place, asking the host-properties
	 * agent about one client name at a time. A failure for one client does not stop the loop: that
	 * client gets -1 and the rest are still fetched. Example: with three clients where the second
	 * lookup throws, the values become the first result, -1, then the third result.
	 */
	public void populateResiliencyStatus(int pType, ClientInfo[] clients)
	{
		// An early return for types 40 and 41 leaves each client's existing resiliency value
		// exactly as it was.
		int resilencyStatus = 0;
		// Resiliency status is not fetched for policy types 40 and 41
		if(pType == 40 || pType == 41)
			return;
		
		// Populate the resiliency status of each client
		for(int i=0;i<clients.length;i++)
		{	
			// Reset on each pass; every path below then overwrites it, either with the fetched
			// value or with -1.
			resilencyStatus = 0;
			try
			{
				/* Get the property from Master Server */
				resilencyStatus = nbslHostPropertiesAgent.fetchResilentNetworkStatus(clients[i].clientName_);				
			}
			catch (PortalException e)
			{
				// -1 marks a client whose status could not be read; the error is printed and the
				// loop moves on to the next client.
				resilencyStatus = -1;
				System.out.println("Error while fetching Resiliency Status for "+clients[i]+" Error "+e.getMessage());
			}
			// Written for every client, failed ones included, so no element keeps a status from
			// before this call.
			clients[i].setResiliency(resilencyStatus);
		}
	}
	public PolicyInfo[] getPolicy(String policyname, boolean isvmPolicy)
	throws	PortalException {
		PolicyInfo[] policyInfo =  null;
		policyInfo = policyAgent.fetchPolicy(policyname, isvmPolicy);
		return policyInfo;
	}


	public ScheduleInfo[] getSchedule(PolicyInfo policy, String scheduleName) throws PortalException {
		ScheduleInfo[] scheduleInfo = null;
		scheduleInfo = policyAgent.fetchSchedule(policy, scheduleName);
		return scheduleInfo;
	}
	
	public String getSnapshotMethodArgsOption(Properties instSnapShotProps, int instSnapShotIndex) {
		return  policyAgent.getSnapshotMethodArgsOption(instSnapShotProps, instSnapShotIndex);
	}	
	public void updatePolicyAttributes(PolicyInfo policyInfo, String location, boolean doSlpCheck) throws PortalException {
		policyAgent.updatePolicyAttributes(policyInfo, location, doSlpCheck);
		
	}	
	public void activateDeactivateProcessInBackgrnd(PolicyInfo policyInfo,boolean active) throws PortalException {
		policyAgent.activateDeactivateProcessInBackgrnd(policyInfo, active);
		
	}
	
	/**
	 * Overloads createSchedule(PolicyInfo, String) but calls createOrUpdateSchedule with false,
	 * the only difference from createOrUpdateScheduleForInternalPolicy.
	 */
	public void createSchedule(PolicyInfo policyInfo, ScheduleInfo scheduleInfo) throws PortalException {
		policyAgent.createOrUpdateSchedule(policyInfo, scheduleInfo, false);
		
	}
	
	/**
	 * Makes the same agent call as createSchedule with a ScheduleInfo, but passes true.
	 */
	public void createOrUpdateScheduleForInternalPolicy(PolicyInfo policyInfo, ScheduleInfo scheduleInfo) throws PortalException {
		policyAgent.createOrUpdateSchedule(policyInfo, scheduleInfo, true);
		
	}
	
	public void changeScheduleWindow(PolicyInfo policyInfo, ScheduleWindowInfo scheduleWindowInfo) throws PortalException {
		policyAgent.changeScheduleWindow(policyInfo, scheduleWindowInfo);
		
	}

	
	/**
	 * The agent's result is typed only as Object, so callers must cast it to the type they expect.
	 */
	public Object fetchClassAttributeRule() throws PortalException {
		return	policyAgent.fetchClassAttributeRule(); 
	}

	
	public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException {
		return policyAgent.fetchSnapshotMethodList(policyInfo);
	}
	
	public boolean deletePolicy(PolicyInfo policyInfo, boolean isDeleteTemporaryResources) throws PortalException {
		return policyAgent.deletePolicy(policyInfo, isDeleteTemporaryResources);
	}
	
	/**
	 * Fixes the second argument of fetchPolicyInfoList at 0L; callers cannot choose it.
	 */
	public PolicyInfo[] fetchPolicyList(boolean isVMpolicy) throws PortalException {
		return policyAgent.fetchPolicyInfoList(isVMpolicy, 0L);
	}
	
	/**
	 * Passes false as the last argument; updateScheduleForInternalPolicy is identical except that
	 * it passes true.
	 */
	public boolean updateSchedule(PolicyInfo policy, ScheduleInfo schedule) throws PortalException {

		return policyAgent.updateScheduleInfoWithoutWindoOption(policy, schedule,false);
	}
	
	public boolean updateScheduleForInternalPolicy(PolicyInfo policy, ScheduleInfo schedule) throws PortalException {

		return policyAgent.updateScheduleInfoWithoutWindoOption(policy, schedule,true);
	}
	
	public TemplatesList fetchTemplates() throws PortalException {
		
		return policyAgent.fetchTemplates();
	}
	
	public Vector fetchClientOS() throws PortalException {
		
		return policyAgent.fetchClientOS();
	}


    /**
     * generationNo and the raw schedulesMap Vector go to the agent unchanged; no element type is
     * checked here.
     */
    public void updatePreferredServersList( String policyName,
                                            int generationNo,
                                            Vector schedulesMap ) throws PortalException {
	   
	   policyAgent.updatePreferredServersList( policyName, generationNo, schedulesMap );
	  
   }

    public Vector fetchPreferredServersList( String policyName ) throws PortalException {
	   
   	   return policyAgent.fetchPreferredServersList(policyName);
	   
    }
    
    /**
     * Rewrites a live-update policy in three steps: its attributes first, then removal of any
     * existing backup selections, then creation of new ones from liveupdate and scratchDir. A
     * PortalException partway through stops the later steps, while the earlier ones stay as the
     * agent left them. For example, if deletion fails, the attribute update has already been sent
     * and no selections are created.
     */
    public void changeLiveupdatePolicyAttr(PolicyInfo clonedPolicy, boolean liveupdate, String scratchDir, boolean isVm) throws PortalException 
    {
		// Locking on the m_serverName String makes this sequence run one thread at a time for
		// callers sharing this portal or the same String instance; a null name throws
		// NullPointerException here.
		synchronized ( m_serverName )
		{
				// Sends the policy's own attributes, with isVm in the doSlpCheck position; the
				// boolean result is not used.
				changePolicyAttrs(clonedPolicy, clonedPolicy.getAttributes(), isVm);
				BackupSelectionInfo[] backupSelectionsInfo =  clonedPolicy.getBackupSelections();
				// Deletion is skipped for a null or empty selection array, so a policy without
				// selections goes straight to creation.
				if(backupSelectionsInfo != null && backupSelectionsInfo.length > 0)
				{
					policyAgent.deleteLiveUpdateBackupSelection(clonedPolicy,backupSelectionsInfo);
		    	}
	    		// Runs on every call after any deletion, so creation always follows the attribute
	    		// update.
	    		policyAgent.createLiveUpdateBackupSelection(clonedPolicy,liveupdate,scratchDir);
		}
    }
    
    public void validateEVPolicy(PolicyInfo policyInfo) throws PortalException {
    	policyAgent.validateEVPolicy(policyInfo);
    }
    
    /**
     * Overload without the VM flag; it always passes false for isVmclient.
     */
    public void createClient(PolicyInfo policy, ClientInfo clientInfo) throws PortalException {
    	policyAgent.createClient(policy, clientInfo, false);
    }
    
    public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException {
        return policyAgent.fetchLiveUpdatePolicies();
    }    
    
    public void validateFastBackupResidence(PolicyInfo policyInfo, boolean isScheduleUpdate)  throws PortalException {
        policyAgent.validateFastBackupResidence(policyInfo,isScheduleUpdate);
    }


	/**
	 * Returns the agent's map as it is, without copying or filtering it.
	 */
	public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup()
			throws PortalException
	{
		return policyAgent.fetchValidSTSTypeForAccBackup();
	}
	/**
    *
    * Checks consistency of a new or modified schedule information
    * for the given policy.
    *
    * @param  policyInfo
    * @param  oldSchName
    * @param  schedule
    * @exception  PortalException
    */
   public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo,
                                                         String	oldSchName,
                           ScheduleInfo	schedule) throws PortalException {

       return policyAgent.checkConsistencyWithOnePolicy(policyInfo,oldSchName,schedule);
   }
   /**
    * Method createInstances
    *
    * @param obj
    *
    * @throws PortalException
    */
   public void createInstances(PolicyInfo policy, OracleInstanceInfo[] obj) throws PortalException
   {
       // The Oracle and SQL overloads of createInstances, deleteInstance, createInstanceGroups and
       // deleteInstanceGroup differ only in the array type, which selects the matching agent
       // overload at compile time.
       policyAgent.addInstances(policy,obj);
   }

   /**
    * Method createInstances
    *
    * @param obj
    *
    * @throws PortalException
    */
   public void createInstances(PolicyInfo policy, SqlInstanceInfo[] obj) throws PortalException
   {
       policyAgent.addInstances(policy,obj);
   }


    /**
     * Method deleteInstance
     *
     * @param instCfgInfo
     *
     * @throws PortalException
     */
    public void deleteInstance(PolicyInfo policy, OracleInstanceInfo[] instCfgInfo)
             throws PortalException
    {
        policyAgent.deleteInstances(policy, instCfgInfo);
    }	

    /**
     * Method deleteInstance
     *
     * @param instCfgInfo
     *
     * @throws PortalException
     */
    public void deleteInstance(PolicyInfo policy, SqlInstanceInfo[] instCfgInfo)
             throws PortalException
    {
        policyAgent.deleteInstances(policy, instCfgInfo);
    }	

    /**
     * Method createInstanceGroups
     *
     * @param grpObj
     *
     * @throws PortalException
     */
    public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] grpObj)
              throws PortalException
    {
        policyAgent.createInstanceGroups(policy,grpObj);
    }

    /**
     * Method createInstanceGroups
     *
     * @param grpObj
     *
     * @throws PortalException
     */
    public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] grpObj)
              throws PortalException
    {
        policyAgent.createInstanceGroups(policy,grpObj);
    }


    /**
     * Method deleteInstanceGroup
     *
     * @param instGrpCfgInfo
     *
     * @throws PortalException
     */
    public void deleteInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo[] instGrpCfgInfo)
             throws PortalException
    {
        policyAgent.deleteInstanceGroups(policy, instGrpCfgInfo);
    }
    
    /**
     * Method deleteInstanceGroup
     *
     * @param instGrpCfgInfo
     *
     * @throws PortalException
     */
    public void deleteInstanceGroup(PolicyInfo policy, SqlInstgrpInfo[] instGrpCfgInfo)
             throws PortalException
    {
        policyAgent.deleteInstanceGroups(policy, instGrpCfgInfo);
    }

    /**
     * Method getInstancesInGroup
     *
     * @param policy
     *
     * @throws PortalException
     */
    public ClientInfo[] getInstancesInGroup(PolicyInfo policy) throws PortalException
    {
        // Maps to the agent's expandPolicyInstanceGroups and returns its ClientInfo array
        // unchanged.
        return policyAgent.expandPolicyInstanceGroups(policy);
    }
    
    /**
     * Method createAvailabilityGroups
     *
     * @param agObj
     *
     * @throws PortalException
     */
    public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] agObj)
              throws PortalException
    {
        policyAgent.createAvailabilityGroups(policy,agObj);
    }

    /**
     * Method deleteAvailabilityGroup
     *
     * @param agCfgInfo
     *
     * @throws PortalException
     */
    public void deleteAvailabilityGroup(PolicyInfo policy, SqlAvailabilityGroupInfo[] agCfgInfo)
             throws PortalException
    {
        policyAgent.deleteAvailabilityGroups(policy, agCfgInfo);
    }

    public PolicyInfo correctClassAndSchedDef(PolicyInfo policyInfo) throws PortalException {
      
      return	policyAgent.correctClassAndSchedDef(policyInfo);
    }
    
    public String validateHyperVMachine(String hyperVCNAme) throws PortalException {
	    return	policyAgent.validateHyperVMachine(hyperVCNAme);
    }    
    
    /**
     * Returns the agent's long value untouched; its unit is not interpreted here.
     */
    public long getServerDate() throws PortalException {
    	return policyAgent.getServerDate();
    }    
 
}

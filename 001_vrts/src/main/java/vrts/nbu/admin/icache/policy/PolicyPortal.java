/*
 * Policy operations for one server, exposed through IPolicyPortal and carried out by an
 * IpolicyAgent. Nearly every method hands its arguments straight to that agent and returns its
 * result. Some pass a fixed internal-policy flag or a fixed extra argument. The exceptions are
 * populateResiliencyStatus, which asks a separate host-properties agent for each client's
 * resiliency status and writes it into the caller's array, and changeLiveupdatePolicyAttr, which
 * chains three agent calls under a lock. Both agents are created or supplied in the constructor
 * and bound to the same subject and server name.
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

public class PolicyPortal implements IPolicyPortal
{
	/**
	 * Caller's security subject, used to build the host-properties agent.
	 */
	Subject subject = null;
	/**
	 * Server name both agents are bound to; its String object also serves as the lock in
	 * changeLiveupdatePolicyAttr.
	 */
	String m_serverName = null;
	/**
	 * Agent that carries out nearly every policy operation on this class's behalf.
	 */
	IpolicyAgent policyAgent = null;
        /**
         * Used only by populateResiliencyStatus to look up each client's resilient-network status.
         */
        private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;
        
	/**
	 * Uses the supplied policy agent as is, for example an alternative agent; only the
	 * host-properties agent is created here.
	 */
	public PolicyPortal(Subject s, String serverName, IpolicyAgent agent)
	{
		subject = s;
		m_serverName = serverName;
		policyAgent = agent;
                nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, m_serverName);
	}

	/**
	 * Builds a PolicyNBSLAgent for the same subject and server as the policy agent, so both agents
	 * talk to the same server.
	 */
	public PolicyPortal(Subject s, String serverName)
	{
		subject = s;
		m_serverName = serverName;
                policyAgent = new PolicyNBSLAgent(s, m_serverName);
                nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, m_serverName);
	}

	@Override
	public boolean updateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo drInfo) throws PortalException
	{
		return policyAgent.updateCatalogDisasterRecovery(policy, drInfo);
	}

	@Override
	public void updateClient(PolicyInfo policy, ClientInfo[] clients, boolean isInternal) throws PortalException 
	{
		policyAgent.updateClient(policy, clients, isInternal);
	}

	@Override
	public boolean changePolicyAttrs(PolicyInfo policy, PolicyAttrInfo newAttrs, boolean isInternal) throws PortalException 
	{
		return policyAgent.updatePolicyAttrs(policy, newAttrs, isInternal);
	}

	@Override
	public boolean changeSchedule(PolicyInfo policy, ScheduleInfo newSched) throws PortalException
	{
		return policyAgent.updateSchedule(policy, newSched);
	}

	@Override
	public boolean copyToNewPolicy(String srcPolicy, String newPolicy) throws PortalException
	{
		return policyAgent.copyToNewPolicy(srcPolicy, newPolicy);
	}

	@Override
	public void createBackupSelection(PolicyInfo policy, BackupSelectionInfo[] selections) throws PortalException
	{
		policyAgent.createBackupSelection(policy, selections);
	}

	@Override
	public void createClient(PolicyInfo policy, ClientInfo client, boolean isInternal) throws PortalException
	{
		policyAgent.createClient(policy, client, isInternal);
	}

	@Override
	public void createPolicy(String policyName,  boolean isInternal) throws PortalException
	{
		policyAgent.createPolicy(policyName, isInternal);
	}

	@Override
	public boolean createSchedule(PolicyInfo policy, String schedName) throws PortalException
	{
		return policyAgent.createSchedule(policy, schedName);
	}

	@Override
	public void deleteBackupSelection(PolicyInfo policy, BackupSelectionInfo[] selections) throws PortalException
	{
		policyAgent.deleteBackupSelection(policy, selections);
	}

	@Override
	public void deleteClient(PolicyInfo policy, ClientInfo[] clients, boolean isInternal) throws PortalException
	{
		policyAgent.deleteClient(policy, clients, isInternal);
	}

	@Override
	public PolicyInfo[] deletePolicies(PolicyInfo[] policies, boolean isInternal)
	{
		return policyAgent.deletePolicies(policies, isInternal);
	}

	@Override
	public boolean deleteSchedule(PolicyInfo policy, ScheduleInfo[] scheds) throws PortalException
	{
		return policyAgent.deleteSchedule(policy, scheds);
	}

	@Override
	public ServerPacket getAllPolicies(boolean isInternal)
	{
			ServerPacket allPolicies = policyAgent.fetchPoliciesList(isInternal);
			return allPolicies;
	}

	@Override
	public VMVirtualServerInfo[] getAllVMsList(String vmProxyServer, int cacheFlags)throws PortalException
	{
		return policyAgent.fetchVMsList(vmProxyServer, cacheFlags);
	}

	@Override
	public DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo policy) throws PortalException
	{
		return policyAgent.fetchCatalogDisasterRecovery(policy);
	}

	@Override
	public ClientInfo[] getClients(PolicyInfo policy, boolean isInternal) throws PortalException 
	{
            ClientInfo [] clients = policyAgent.fetchClients(policy, isInternal);
            return clients;
	}
        
        @Override
        public void populateResiliencyStatus(int classType, ClientInfo []clients)
        {
            // Class types 40 and 41 return at once, so their clients keep whatever resiliency
            // value they already had.
            if ( classType == 40 || classType == 41)
                return;
            
            for ( int i = 0; i<clients.length; i++)
            {
                // Reset for each client, so one client's failure cannot leak its value into the
                // next.
                int status = 0;
                try {
                    // Each client costs one separate lookup by its clientName_, so an array of n
                    // clients makes n calls in order.
                    status = nbslHostPropertiesAgent.fetchResilentNetworkStatus(clients[i].clientName_);
                } catch(PortalException e)
                {
                    // A failed lookup is recorded as -1 and logged to standard output, and the
                    // loop moves on; for example, if the second of three lookups fails, the
                    // clients get 0-or-fetched, -1 and fetched values.
                    status = -1;
                    System.out.println("Error while fetching Resiliency Status for "+clients[i]+ " Error "+e.getMessage());
                }
                // Writes into the caller's array elements, so the result is seen through the array
                // passed in rather than returned.
                clients[i].setResiliency(status);
            }
        }

	@Override
	public PolicyInfo[] getPolicy(String policyName, boolean isInternal) throws PortalException
	{
		PolicyInfo[] policies = policyAgent.fetchPolicy(policyName, isInternal);
		return policies;
	}

	@Override
	public ScheduleInfo[] getSchedule(PolicyInfo policy, String schedName) throws PortalException
	{
		return policyAgent.fetchSchedule(policy, schedName);
	}

	@Override
	public String getSnapshotMethodArgsOption(Properties val, int argCount)
	{
		return policyAgent.getSnapshotMethodArgsOption(val, argCount);
	}

        @Override
        public void updatePolicyAttributes(PolicyInfo policyInfo, String serverName, boolean runPolicyValidation)
        throws PortalException 
        {
            policyAgent.updatePolicyAttributes(policyInfo, serverName, runPolicyValidation);
        }
        
        @Override
        public void activateDeactivateProcessInBackgrnd(PolicyInfo policyInfo, boolean active) throws PortalException
        {
            policyAgent.activateDeactivateProcessInBackgrnd(policyInfo, active);
        }
        
        @Override
        public void createSchedule(PolicyInfo policyInfo, ScheduleInfo scheduleInfo) throws PortalException {
            // Same agent call as the internal variant below but with the flag false, marking the
            // policy as not internal.
            policyAgent.createOrUpdateSchedule(policyInfo, scheduleInfo, false);
        }
        
        @Override
        public void createOrUpdateScheduleForInternalPolicy(PolicyInfo policyInfo, ScheduleInfo scheduleInfo) throws PortalException {
            // Passes true so the agent treats the policy as internal; otherwise identical to
            // createSchedule(PolicyInfo, ScheduleInfo).
            policyAgent.createOrUpdateSchedule(policyInfo, scheduleInfo, true);
        }
        
        @Override
        public void changeScheduleWindow(PolicyInfo policyInfo, ScheduleWindowInfo scheduleWindowInfo) throws PortalException {
            policyAgent.changeScheduleWindow(policyInfo, scheduleWindowInfo);
        }
        
        @Override
        public Object fetchClassAttributeRule() throws PortalException {
            return policyAgent.fetchClassAttributeRule();
        }
        
        @Override
        public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException {
            return policyAgent.fetchSnapshotMethodList(policyInfo);
        }

        @Override
        public boolean deletePolicy(PolicyInfo policyInfo, boolean isInternal) throws PortalException {
            return policyAgent.deletePolicy(policyInfo, isInternal);
        }

        @Override
        public PolicyInfo[] fetchPolicyList(boolean isInternal) throws PortalException {
            // Always asks the agent with a second argument of 0L; callers have no way to pass
            // another value.
            return policyAgent.fetchPolicyInfoList(isInternal, 0L);
        }
  
        @Override
        public boolean updateSchedule(PolicyInfo policy, ScheduleInfo newSched) throws PortalException {
            // Shares one agent method with updateScheduleForInternalPolicy, differing only in the
            // false internal flag.
            return policyAgent.updateScheduleInfoWithoutWindoOption(policy,newSched,false);
        }
        
        @Override
        public boolean updateScheduleForInternalPolicy(PolicyInfo policy, ScheduleInfo newSched) throws PortalException {
            // Passes true for the internal flag; all other arguments go through as with
            // updateSchedule.
            return policyAgent.updateScheduleInfoWithoutWindoOption(policy,newSched,true);
        }

    @Override
    public TemplatesList fetchTemplates() throws PortalException {
        return policyAgent.fetchTemplates();
    }

    @Override
    public Vector fetchClientOS() throws PortalException {
        return policyAgent.fetchClientOS();
    }
    
    @Override
    public void updatePreferredServersList(String policyName, int convertToGenNo, Vector vectPreferredServers) throws PortalException {
        policyAgent.updatePreferredServersList(policyName, convertToGenNo, vectPreferredServers);
    }
    
        @Override
        public Vector fetchPreferredServersList(String policyName) throws PortalException {
            return policyAgent.fetchPreferredServersList(policyName);
    }
        
    @Override
    public void changeLiveupdatePolicyAttr(PolicyInfo modifiedPolicy, boolean useLiveUpdateServer, String serverProtocol, boolean isInternal)
    throws PortalException
    {
        // Locks on the server-name String object, so two calls holding the same object run one
        // after the other.
        synchronized(m_serverName)
        {
            // Attribute changes go through this class's own changePolicyAttrs, which reads them
            // from the modified policy itself, before any backup selection is touched.
            changePolicyAttrs(modifiedPolicy, modifiedPolicy.getAttributes(), isInternal);
            
            // The policy's current backup selections are read here, after the attribute update, so
            // they are the ones the delete step removes.
            BackupSelectionInfo originalBackupSelections[] = modifiedPolicy.getBackupSelections();
            // Delete is skipped when there are no current selections (null or empty array), so the
            // agent is never asked to delete nothing.
            if ((originalBackupSelections != null) && (originalBackupSelections.length > 0))
	    {
                policyAgent.deleteLiveUpdateBackupSelection(modifiedPolicy, originalBackupSelections);
            }
            // Runs whether or not anything was deleted, so a live-update selection is always
            // created from the supplied flag and protocol.
            policyAgent.createLiveUpdateBackupSelection(modifiedPolicy, useLiveUpdateServer, serverProtocol);
        }
    }
    @Override
    public void validateEVPolicy(PolicyInfo evPolicy) throws PortalException{
        policyAgent.validateEVPolicy(evPolicy);
    }

    @Override
    public void createClient(PolicyInfo policy, ClientInfo client) throws PortalException {
        // Shorthand for the three-argument createClient with the internal flag fixed to false.
        policyAgent.createClient(policy, client, false);
    }

    @Override
    public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException {
        return policyAgent.fetchLiveUpdatePolicies();
    }
    
    @Override
    public void validateFastBackupResidence(PolicyInfo policyInfo,boolean isSchedulevalidation) throws PortalException {
        policyAgent.validateFastBackupResidence(policyInfo,isSchedulevalidation);
    }
    
    @Override
    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException {
        return policyAgent.fetchValidSTSTypeForAccBackup();
    }

    @Override
    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, String oldSchduleName, ScheduleInfo scheduleInfo) throws PortalException {
        return policyAgent.checkConsistencyWithOnePolicy(policyInfo, oldSchduleName, scheduleInfo);
    }
    
    @Override
    public void createInstances(PolicyInfo policy, OracleInstanceInfo[] instanceObj) throws PortalException {
        // The Oracle and SQL overloads of createInstances, deleteInstance, createInstanceGroups
        // and deleteInstanceGroup map to agent overloads chosen by argument type at compile time.
        policyAgent.addInstances(policy, instanceObj);
    }
    
    @Override
    public void createInstances(PolicyInfo policy, SqlInstanceInfo[] instanceObj) throws PortalException {
        policyAgent.addInstances(policy, instanceObj);
    }
    
    @Override
    public void deleteInstance(PolicyInfo policy,OracleInstanceInfo[] instances) throws PortalException {
        policyAgent.deleteInstances(policy, instances);
    }
    
    @Override
    public void deleteInstance(PolicyInfo policy,SqlInstanceInfo[] instances) throws PortalException {
        policyAgent.deleteInstances(policy, instances);
    }
    
    @Override
    public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instGrpObj) throws PortalException {
        policyAgent.createInstanceGroups(policy, instGrpObj);
    }
    
    @Override
    public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] instGrpObj) throws PortalException {
        policyAgent.createInstanceGroups(policy, instGrpObj);
    }
    
    @Override
    public void deleteInstanceGroup(PolicyInfo policy,OracleInstanceGroupsInfo[] groups) throws PortalException {
        policyAgent.deleteInstanceGroups(policy, groups);
    }
    
    @Override
    public void deleteInstanceGroup(PolicyInfo policy,SqlInstgrpInfo[] groups) throws PortalException {
        policyAgent.deleteInstanceGroups(policy, groups);
    }
    
    @Override
    public ClientInfo[] getInstancesInGroup(PolicyInfo policy) throws PortalException {
        // Instance groups are expanded by the agent into a flat ClientInfo array, which is
        // returned unchanged.
        ClientInfo [] clients = policyAgent.expandPolicyInstanceGroups(policy);
        return clients;
    }
    
    @Override
    public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] agGrpObj) throws PortalException {
        policyAgent.createAvailabilityGroups(policy, agGrpObj);
    }
    
    @Override
    public void deleteAvailabilityGroup(PolicyInfo policy,SqlAvailabilityGroupInfo[] groups) throws PortalException {
        policyAgent.deleteAvailabilityGroups(policy, groups);
    }

    @Override
    public PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException {
        // Returns the agent's PolicyInfo, which the agent may have corrected from the one passed
        // in; callers should use the return value.
        return this.policyAgent.correctClassAndSchedDef(policy);
    }

    @Override
    public String validateHyperVMachine(String hypervName)throws PortalException {
        return policyAgent.validateHyperVMachine(hypervName);
    }
    
    @Override
    public long getServerDate() throws PortalException
    {
    	// The server's date comes from the agent as a long; this class does no conversion.
    	return policyAgent.getServerDate();
    }
    
    @Override
    public String generateClientAnswerFile(String fingerPrint, String token) throws PortalException{
    	return policyAgent.generateClientAnswerFile(fingerPrint, token);
    }
    
    @Override
    public boolean shredFile(String absolutePath) throws PortalException{
    	// The agent's boolean result is passed straight back to the caller.
    	return policyAgent.shredFile(absolutePath);
    }
}

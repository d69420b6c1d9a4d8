/*
 * Front end for host-properties work on one server, split between two agents built from the same
 * subject and server name. Credential checks, replication targets, FIM methods, named resources,
 * IP lookup and resilient-network status go to the NBSL agent; host configuration, global
 * attributes, retention levels, bpclient, EMM, trusted masters and auto log-off go to the bpjava
 * agent. Most methods pass arguments and results straight through. Five NBSL queries are
 * serialized on a private lock. Named-resource fetches combine two NBSL results by copying limits
 * from a values list onto the resource list.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.IBpjavaHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IHostPropertiesPortal;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

public class HostPropertiesPortal implements IHostPropertiesPortal{


    /**
     * Level handed to Debug.println; here only validateCredential's trace uses it.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x40000;
    private static String     debugHeader_ = "HostPropertiesPortal ->";

    private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;
    private IBpjavaHostPropertiesAgent bpjavaHostPropertiesAgent = null;
    /**
     * Monitor taken only around the five NBSL queries (credential validation, target masters,
     * import SLPs, replication targets, FIM methods). While one of them runs, any other of those
     * five on the same portal waits; every other method calls its agent without taking it.
     */
    private Object hostPropertiesPortalLock = new Object();

    /**
     * Both agents are created once here and reused by every later call on this portal.
     */
    public HostPropertiesPortal(Subject subject, String serverName)
    {
		nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject,serverName);
		bpjavaHostPropertiesAgent = new BpjavaHostPropertiesAgent(subject,serverName);
    }
    
	public CredentialsValidationInfo validateCredential(CredentialInfo credentialInfo,
			CredentialsValidationInfo.CredentialsValidationType credentialType) throws PortalException 
	{
		CredentialsValidationInfo validationInfo = null;
		// The trace and the agent call both run under the lock; the result is returned only after
		// the lock is released.
		synchronized(hostPropertiesPortalLock) 
		{
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " in validateCredential", true );
			validationInfo = nbslHostPropertiesAgent.validateCredential(credentialInfo,credentialType);
		}
		return validationInfo;
	}

	public String[] getAllTargetMasterServers() throws PortalException 
	{
		String[] masterServers = null;
		synchronized(hostPropertiesPortalLock) 
		{
			masterServers = nbslHostPropertiesAgent.getAllTargetMasterServers();
		}
		return masterServers;
	}
   
	/**
	 * The target server, storage unit name and data classification reach the NBSL agent unchanged,
	 * and its array comes back as is.
	 */
	public String[] getImportSLPsFromTargetMaster(
			String targetServer, String stuName, String dataClassification) throws PortalException {
		String[] targetSLPs = null;
		synchronized(hostPropertiesPortalLock) 
		{
			targetSLPs = nbslHostPropertiesAgent.getImportSLPsFromTargetMaster(targetServer,  stuName,  dataClassification);
		}
		return targetSLPs;
	}
	
	/**
	 * The storage server type is passed through to the agent, which returns the replication target
	 * details for that target server.
	 */
	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String targetServer,STORAGE_SERVER_TYPE type) throws PortalException{
		ReplicationTargetInfo[] targetInfos = null;
		synchronized(hostPropertiesPortalLock) 
		{
			targetInfos = nbslHostPropertiesAgent.getReplicationTargetInfoFromTargetMaster(targetServer,type);
		}
		return targetInfos;
	}
	
	public FimMethodInfo[] fetchAllFIMParams() throws PortalException 
	{
		FimMethodInfo[] fimMethodInfos = null;
		synchronized(hostPropertiesPortalLock) 
		{
			fimMethodInfos = nbslHostPropertiesAgent.fetchFIMMethods();
		}
		return fimMethodInfos;
	}
	
	/**
	 * This and the following setters write through the bpjava agent without the portal lock, so
	 * they can overlap with each other and with the locked NBSL calls.
	 */
	public void setHostConfig(String hostName,String[] data) throws PortalException {
		bpjavaHostPropertiesAgent.setHostConfig(hostName, data);
	}
	public void setGlobalAttributes(String hostName, Hashtable configDialogTable) throws PortalException {
		bpjavaHostPropertiesAgent.setGlobalAttributes(hostName,configDialogTable);
	}
	
    
	public void setRetentionLevel(Hashtable configDialogTable,String hostName,int levels) throws PortalException{
		bpjavaHostPropertiesAgent.setRetentionLevel(configDialogTable,hostName,levels);
	}
	
	public void setRetentionLevelTmp(Hashtable configDialogTable,String hostName,int levels) throws PortalException{
		bpjavaHostPropertiesAgent.setRetentionLevelTmp(configDialogTable,hostName,levels);
	}
	
		
	public void setBpclientMasterInfo(String hostName,Hashtable configDialogTable,String m_HostName_) throws PortalException{
		bpjavaHostPropertiesAgent.setBpclientMasterInfo(hostName,configDialogTable,m_HostName_);
	}
	
	public void setBpclientClientInfo(String newProxyServer, String serverName,String hostName) throws PortalException{

		// The operation is fetched for hostName first because the set call needs it as an
		// argument; swapping these two calls would leave nothing to pass.
		String operation = bpjavaHostPropertiesAgent.fetchOperationForGranularProxy(hostName);
		bpjavaHostPropertiesAgent.setBpclientClientInfo(newProxyServer, hostName,operation);

	}
	
	public void setEMMSettings(String hostName, String emmServer, String emmPort,Hashtable table) throws PortalException{
		bpjavaHostPropertiesAgent.setEMMSettings(hostName, emmServer, emmPort,table);
	}	
		
	/**
	 * These fetch methods return nothing themselves; the caller's Hashtable is handed to the
	 * bpjava agent as is.
	 */
	public void fetchBpclientMasterInfo(String hostName,Hashtable configTable)throws ServerException,PortalException {
		bpjavaHostPropertiesAgent.fetchBpclientMasterInfo(hostName,configTable);
	}
	
	public void fetchBpclientClientInfo(String hostName,Hashtable configTable)throws ServerException,PortalException {
		bpjavaHostPropertiesAgent.fetchBpclientClientInfo(hostName,configTable);
	}
	
	public void fetchEmmSetting(String hostName,Hashtable configTable)throws ServerException,PortalException {
		bpjavaHostPropertiesAgent.fetchEmmSetting(hostName,configTable);
	}
	
	/**
	 * The boolean result and the isRemove flag pass straight between caller and bpjava agent,
	 * along with the credentials.
	 */
	public boolean addRemoveTrustedMasterServer(String hostName,String targetMaster,
			String userName,String password, String domain, boolean isRemove) throws PortalException{
		
			return bpjavaHostPropertiesAgent.addRemoveTrustedMasterServer(hostName, targetMaster,
					 userName, password,domain,isRemove);
		
	}
	
	public void fetchGlobalAttributes(String hostName,Hashtable configTable)throws ServerException,PortalException {
		bpjavaHostPropertiesAgent.fetchGlobalAttributes(hostName,configTable);
	}
	
	/**
	 * Unlike the other fetches, this one also forwards the host's release number and a Vector for
	 * EMM settings to the agent.
	 */
	public void fetchHostConfig(int hostReleaseNumber,String hostName,Hashtable configTable,Vector emmSettings)throws ServerException,PortalException {
		bpjavaHostPropertiesAgent.fetchHostConfig(hostReleaseNumber, hostName,configTable,emmSettings);
	}	
	
	public void fetchRetentionLevelDetails(String hostName,Hashtable configTable)throws ServerException,PortalException {
		bpjavaHostPropertiesAgent.fetchRetentionLevelDetails(hostName,configTable);
	}


	public NamedResourceIterator fetchNamedResourceList(boolean refreshFromServer) throws PortalException
	{
		// Values are fetched before the list; the merge then writes each value's limit onto the
		// list entry with the same name. refreshFromServer affects only the list fetch, not the
		// values fetch.
		NamedResourceIterator namedResourceValues = nbslHostPropertiesAgent.fetchNamedResourceValues();
		NamedResourceIterator namedResources = nbslHostPropertiesAgent.fetchNamedResourceList(refreshFromServer);
		namedResources = mergeNamedResourceIterators(namedResourceValues, namedResources);
		return namedResources;
	}

	public NamedResourceIterator updateNamedResource(NamedResourceIterator namedResourceIterator) throws PortalException
	{
		// The edit is applied first, then values and list are read back with refreshFromServer
		// false and merged, so the caller gets the view as read after the update.
		nbslHostPropertiesAgent.updateNamedResource(namedResourceIterator);
		NamedResourceIterator namedResourceValues = nbslHostPropertiesAgent.fetchNamedResourceValues();
		NamedResourceIterator namedResources = nbslHostPropertiesAgent.fetchNamedResourceList(false);
		namedResources = mergeNamedResourceIterators(namedResourceValues, namedResources);
		return namedResources;
	}

	public String fetchIPAddress(String host) throws PortalException
	{
		return nbslHostPropertiesAgent.fetchIPAddress(host);
	}

	/**
	 * Neither auto log-off call takes a host argument; both return the bpjava agent's string
	 * unchanged.
	 */
	public String fetchAutoLogOffTime() throws PortalException
	{
		return bpjavaHostPropertiesAgent.fetchAutoLogOffTime();
	}

	public String fetchAutoLogOffTimeOfMasterServer() throws PortalException
	{
		return bpjavaHostPropertiesAgent.fetchAutoLogOffTimeOfMasterServer();
	}

	// Copies resource limits from the fetched values onto the resource list, descending into nested resources
	private NamedResourceIterator mergeNamedResourceIterators(NamedResourceIterator namedResourceValues,
									NamedResourceIterator namedResources)
	{
		// The values are walked once; for each value the list is reset and scanned from its start,
		// so every list entry with that name gets the limit, duplicates included. With values A=5
		// and list entries A and B, A's limit becomes 5 and B keeps its own. An empty values
		// iterator leaves the list untouched.
		namedResourceValues.reset();
		while(namedResourceValues.hasNext())
		{
			NamedResourceInfo valueInfo = namedResourceValues.nextResourceLimitInfo();
			namedResources.reset();
			while(namedResources.hasNext())
			{
				NamedResourceInfo nameInfo = namedResources.nextResourceLimitInfo();
				if(nameInfo.getResourceName().equals(valueInfo.getResourceName()))
				{
					nameInfo.setResourceLimit(valueInfo.getResourceLimit());
				}

				// Children are merged only when both entries have them and the two
				// names matched above.
				if(nameInfo.getResourceName().equals(valueInfo.getResourceName())
						&& (valueInfo.getNamedResourceInfo() != null) && (nameInfo.getNamedResourceInfo() != null))
				{
					// Each recursion wraps the two child arrays in new iterator objects, so the
					// outer loops keep their own positions; depth grows with the nesting of the
					// resources.
					mergeNamedResourceIterators(new NamedResourceIterator(valueInfo.getNamedResourceInfo()),
												new NamedResourceIterator(nameInfo.getNamedResourceInfo()));
				}
			}
		}
		// The result is the same iterator object passed in as namedResources; the recursive calls'
		// return values are discarded.
		return namedResources;
	}

	public int fetchResilentNetworkStatus(String hostName) throws PortalException
	{
		return nbslHostPropertiesAgent.fetchResilentNetworkStatus(hostName);
	}
	
	public String fetchRetentionLevelDetailsImpactReport(String hostName) throws PortalException {
		return bpjavaHostPropertiesAgent.fetchRetentionLevelDetailsImpactReport(hostName);
	}
}

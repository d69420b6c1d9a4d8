/*
 * Forwards host property requests for one subject and server to two agents: an NBSL agent for
 * credential checks, replication targets, named resources, FIM methods, IP address and network
 * status, and a bpjava agent for client, master, EMM, retention and trusted master settings. Five
 * NBSL calls run inside a private lock, one at a time per portal; the bpjava calls and the other
 * NBSL calls run without it. Named resource reads and updates each make two NBSL fetches, one for
 * values and one for the list, and copy limits by name from the values into the list entries
 * before returning the list.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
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

public class HostPropertiesPortal implements IHostPropertiesPortal {
	/**
	 * Passed as the level to Debug.println; only validateCredential logs with it.
	 */
	private static final int DEFAULT_DEBUG_LEVEL = 262144;
	private static String debugHeader_ = "HostPropertiesPortal ->";
	private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;
	private IBpjavaHostPropertiesAgent bpjavaHostPropertiesAgent = null;
	/**
	 * One lock per portal instance, held only around the agent call in validateCredential,
	 * getAllTargetMasterServers, getImportSLPsFromTargetMaster,
	 * getReplicationTargetInfoFromTargetMaster and fetchAllFIMParams; two portals never block each
	 * other.
	 */
	private Object hostPropertiesPortalLock = new Object();

	/**
	 * Both agents are built at once from the same subject and server name, so every later call
	 * goes to that one server.
	 */
	public HostPropertiesPortal(final Subject subject, final String serverName) {
		nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, serverName);
		bpjavaHostPropertiesAgent = new BpjavaHostPropertiesAgent(subject, serverName);
	}

	public CredentialsValidationInfo validateCredential(final CredentialInfo credentialInfo,
			final CredentialsValidationInfo.CredentialsValidationType credentialType) throws PortalException {
		CredentialsValidationInfo validationInfo = null;
		// The result is read under the lock but returned after it is released; a PortalException
		// from the agent leaves the lock released as well.
		synchronized (hostPropertiesPortalLock) {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " in validateCredential", true);
			validationInfo = nbslHostPropertiesAgent.validateCredential(credentialInfo, credentialType);
		}

		return validationInfo;
	}

	public String[] getAllTargetMasterServers() throws PortalException {
		String[] masterServers = null;
		synchronized (hostPropertiesPortalLock) {
			masterServers = nbslHostPropertiesAgent.getAllTargetMasterServers();
		}
		return masterServers;
	}

	public String[] getImportSLPsFromTargetMaster(final String targetServer, final String stuName,
			final String dataClassification) throws PortalException {
		String[] targetSLPs = null;
		synchronized (hostPropertiesPortalLock) {
			targetSLPs =
					nbslHostPropertiesAgent.getImportSLPsFromTargetMaster(targetServer, stuName, dataClassification);
		}
		return targetSLPs;
	}

	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(final String targetServer,
			final STORAGE_SERVER_TYPE type) throws PortalException {
		ReplicationTargetInfo[] targetInfos = null;
		synchronized (hostPropertiesPortalLock) {
			targetInfos = nbslHostPropertiesAgent.getReplicationTargetInfoFromTargetMaster(targetServer, type);
		}
		return targetInfos;
	}

	public void setBpclientClientInfo(final String newProxyServer, final String serverName,
			final String hostName) throws PortalException {
		// The operation is looked up per host first and then passed into the set call; these are
		// two separate agent calls made outside the lock, so another thread can act between them.
		String operation = bpjavaHostPropertiesAgent.fetchOperationForGranularProxy(hostName);
		bpjavaHostPropertiesAgent.setBpclientClientInfo(newProxyServer, hostName, operation);

	}

	public void fetchBpclientClientInfo(String selectedClientNode, Hashtable configTable)
			throws ServerException, PortalException {
		bpjavaHostPropertiesAgent.fetchBpclientClientInfo(selectedClientNode, configTable);

	}

	public NamedResourceIterator fetchNamedResourceList(final boolean refreshFromServer)
			throws PortalException {
		// Values are fetched before the list; the refresh flag affects only the list fetch, and
		// the merged result is the list iterator with its limits overwritten.
		NamedResourceIterator namedResourceValues = nbslHostPropertiesAgent.fetchNamedResourceValues();
		NamedResourceIterator namedResources =
				nbslHostPropertiesAgent.fetchNamedResourceList(refreshFromServer);

		return mergeNamedResourceIterators(namedResourceValues, namedResources);
	}

	public NamedResourceIterator updateNamedResource(final NamedResourceIterator namedResourceIterator)
			throws PortalException {
		nbslHostPropertiesAgent.updateNamedResource(namedResourceIterator);

		// After updating the values to the resource, reload the updated values and return them.
		NamedResourceIterator namedResourceValues = nbslHostPropertiesAgent.fetchNamedResourceValues();
		// Unlike fetchNamedResourceList, the list here is always fetched with refresh set to false
		// rather than a caller-chosen value.
		NamedResourceIterator namedResources =
				nbslHostPropertiesAgent.fetchNamedResourceList(false);

		return mergeNamedResourceIterators(namedResourceValues, namedResources);
	}

	/**
	 * merges named resource values into named resources
	 *
	 * @param namedResourceValues the resources carrying the limits to copy
	 * @param namedResources the resources receiving the limits
	 * @return the merged named resources
	 */
	private NamedResourceIterator mergeNamedResourceIterators(
			final NamedResourceIterator namedResourceValues,
			final NamedResourceIterator namedResources) {
		// iterate and merge
		namedResourceValues.reset();
		// Nested scan, so the cost is values times list entries; each value is compared with every
		// list entry, not just the first match.
		while (namedResourceValues.hasNext()) {
			NamedResourceInfo valueInfo = namedResourceValues.nextResourceLimitInfo();
			// The list iterator is shared across outer passes, so it must be rewound for each
			// value; without this only the first value could find matches. Example: values [A=5,
			// B=7] and list [B, A, C] give list limits B=7 and A=5, and C keeps its own.
			namedResources.reset();
			while (namedResources.hasNext()) {
				NamedResourceInfo nameInfo = namedResources.nextResourceLimitInfo();
				// Every list entry with a matching name receives the limit, and if two values
				// share a name the later one wins; a list entry with a null name would throw here,
				// while a null value name just never matches.
				if (nameInfo.getResourceName().equals(valueInfo.getResourceName())) {
					nameInfo.setResourceLimit(valueInfo.getResourceLimit());
					// Descends into child lists only for name matches where both sides have one,
					// wrapping each list in a new iterator so the recursion keeps its own position.
					if (valueInfo.getNamedResourceInfo() != null && nameInfo.getNamedResourceInfo() != null) {
						mergeNamedResourceIterators(
								new NamedResourceIterator(valueInfo.getNamedResourceInfo()),
								new NamedResourceIterator(nameInfo.getNamedResourceInfo()));
					}
				}
			}
		}
		// The same list iterator that was passed in is returned; when values was non-empty its
		// position is left at the end of the last inner pass, so callers must reset it before
		// reading.
		return namedResources;
	}

	/*
	 * For fetching FIM parameters.
	 * @see vrts.nbu.admin.icache.intf.IHostPropertiesPortal#fetchAllFIMParams()
	 */
	public FimMethodInfo[] fetchAllFIMParams() throws PortalException {
		FimMethodInfo[] fimMethodInfos = null;
		// Serialized like the other NBSL reads above, under the portal lock.
		synchronized (hostPropertiesPortalLock) {
			fimMethodInfos = nbslHostPropertiesAgent.fetchFIMMethods();
		}

		return fimMethodInfos;
	}

	public boolean addRemoveTrustedMasterServer(final NbseccmdDto nbseccmdDto)
			throws PortalException {
		// The DTO goes to the bpjava agent unchanged, and its boolean result is returned as given.
		return bpjavaHostPropertiesAgent.addRemoveTrustedMasterServer(nbseccmdDto);
	}

	/**
	 * The field form of the nbseccmd request, with the fields in the order HostPropertiesDelegate
	 * passes them: no token or fingerprint; the flag is true to remove.
	 */
	public boolean addRemoveTrustedMasterServer(String baseHost, String targetMaster, String userName,
			String password, String domainName, boolean isRemove) throws PortalException {
		// Routes through the DTO overload, so both forms reach the same agent call.
		return addRemoveTrustedMasterServer(new NbseccmdDto(baseHost, targetMaster, null, userName,
				password, domainName, null, isRemove, false));
	}

	/**
	 * From here through fetchRetentionLevelDetails, each method forwards its arguments unchanged
	 * to the bpjava agent and does not take the portal lock.
	 */
	public void setHostConfig(final String host, final String[] config) throws PortalException {
		bpjavaHostPropertiesAgent.setHostConfig(host, config);
	}

	public void setGlobalAttributes(final String host, final Hashtable configDialogTable)
			throws PortalException {
		bpjavaHostPropertiesAgent.setGlobalAttributes(host, configDialogTable);
	}

	public void setRetentionLevel(final Hashtable configDialogTable, final String host,
			final int retentionLevel)
					throws PortalException {
		bpjavaHostPropertiesAgent.setRetentionLevel(configDialogTable, host, retentionLevel);
	}

	public void setRetentionLevelTmp(final Hashtable configDialogTable, final String host,
			final int newDL) throws PortalException {
		bpjavaHostPropertiesAgent.setRetentionLevelTmp(configDialogTable, host, newDL);
	}

	public void setBpclientMasterInfo(final String host, final Hashtable configTable,
			final String m_Host)
					throws PortalException {
		bpjavaHostPropertiesAgent.setBpclientMasterInfo(host, configTable, m_Host);

	}

	public void setEMMSettings(final String host, final String old_emm_servername,
			final String old_emm_serverport,
			final Hashtable configTable) throws PortalException {
		bpjavaHostPropertiesAgent.setEMMSettings(host, old_emm_servername, old_emm_serverport, configTable);
	}

	public void fetchBpclientMasterInfo(final String host, final Hashtable configTable)
			throws ServerException, PortalException {
		bpjavaHostPropertiesAgent.fetchBpclientMasterInfo(host, configTable);
	}

	public void fetchGlobalAttributes(final String host, final Hashtable configTable) throws ServerException,
			PortalException {
		bpjavaHostPropertiesAgent.fetchGlobalAttributes(host, configTable);
	}

	public void fetchHostConfig(final int releaseType, final String host, final Hashtable configTable,
			final Vector emmServers) throws ServerException, PortalException {
		bpjavaHostPropertiesAgent.fetchHostConfig(releaseType, host, configTable, emmServers);
	}

	public void fetchEmmSetting(final String host, final Hashtable configTable) throws ServerException,
			PortalException {
		bpjavaHostPropertiesAgent.fetchEmmSetting(host, configTable);

	}

	public void fetchRetentionLevelDetails(final String host, final Hashtable configTable)
			throws ServerException, PortalException {
		bpjavaHostPropertiesAgent.fetchRetentionLevelDetails(host, configTable);
	}

	/**
	 * Goes to the NBSL agent but, unlike the NBSL reads that take the lock, runs without it;
	 * fetchResilentNetworkStatus below does the same.
	 */
	public String fetchIPAddress(final String host) throws PortalException {
		return nbslHostPropertiesAgent.fetchIPAddress(host);
	}

	/**
	 * Both auto log off reads, this one and the master server variant below, come from the bpjava
	 * agent as strings with no parsing here.
	 */
	public String fetchAutoLogOffTime() throws PortalException {
		return bpjavaHostPropertiesAgent.fetchAutoLogOffTime();
	}

	public int fetchResilentNetworkStatus(String hostName) throws PortalException {
		return nbslHostPropertiesAgent.fetchResilentNetworkStatus(hostName);
	}

	public String fetchAutoLogOffTimeOfMasterServer() throws PortalException {
		return bpjavaHostPropertiesAgent.fetchAutoLogOffTimeOfMasterServer();
	}

	/**
	 * The impact report is returned exactly as the bpjava agent produces it for the given host.
	 */
	public String fetchRetentionLevelDetailsImpactReport(String hostName)
			throws PortalException {
		return bpjavaHostPropertiesAgent.fetchRetentionLevelDetailsImpactReport(hostName);
	}

}

/*
 * Declares host-properties operations. They cover credential validation, queries against target
 * master servers, FIM parameter lookup, and writes and reads of host configuration, global
 * attributes, retention levels, bpclient and EMM settings. They also cover named resources, IP
 * lookup, trusted-master changes and auto-logoff queries. The fetch methods that take a Hashtable
 * all return void, so any data they produce can only come back through the table passed in. Those
 * fetch methods declare ServerException as well as PortalException, while every other method
 * declares PortalException alone.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.shared.server.ServerException;

public interface IHostPropertiesPortal {
	/**
	 * validateCredential and the three target-master methods after it have the same signatures in
	 * INBSLHostPropertiesAgent.
	 */
	public abstract CredentialsValidationInfo validateCredential(CredentialInfo credInfo, CredentialsValidationInfo.CredentialsValidationType validationType) throws PortalException;

	public abstract String[] getAllTargetMasterServers() throws PortalException;

	public abstract String[] getImportSLPsFromTargetMaster(String targetMaster, String host_nbac_url_port, String host_brokerId) throws PortalException;

	public abstract ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String targetMaster, STORAGE_SERVER_TYPE storgeServerType) throws PortalException;

	/**
	 * Returns the same FimMethodInfo array type as fetchFIMMethods in INBSLHostPropertiesAgent,
	 * under a different name.
	 */
	public abstract FimMethodInfo[] fetchAllFIMParams() throws PortalException;

	public abstract void setHostConfig(String masterServer, String[] configOptions) throws PortalException;

	public abstract void setGlobalAttributes(String masterServer, Hashtable globalAttr) throws PortalException;

	/**
	 * setRetentionLevel and setRetentionLevelTmp take identical parameters: a detail table, a
	 * field separator string and a maximum attribute count.
	 */
	public abstract void setRetentionLevel(Hashtable retLevelDetail, String fieldSeperator, int maxAttributeCount) throws PortalException;

	public abstract void setRetentionLevelTmp(Hashtable retLevelDetail, String fieldSeperator, int maxAttributeCount) throws PortalException;

	public abstract void setBpclientMasterInfo(String clientName, Hashtable bpInfo, String masterServer) throws PortalException;

	public abstract void setBpclientClientInfo(String clientName, String hostInfoStr, String mediaServer) throws PortalException;

	public abstract void setEMMSettings(String masterServer, String emmServer, String HTTPSPort, Hashtable emm) throws PortalException;

	public abstract void fetchBpclientClientInfo(String masterName, Hashtable bpclientClientInfo) throws ServerException, PortalException;

	public abstract void fetchBpclientMasterInfo(String masterName, Hashtable bpclientMasterInfo) throws ServerException, PortalException;

	public abstract void fetchEmmSetting(String masterName, Hashtable emmSettingInfo) throws ServerException, PortalException;

	public abstract void fetchGlobalAttributes(String masterName, Hashtable settings) throws ServerException, PortalException;

	/**
	 * Besides the Hashtable, this fetch takes an int option and a Vector; with a void return,
	 * those two containers are the only way data can reach the caller.
	 */
	public abstract void fetchHostConfig(int configOption, String masterName, Hashtable config, Vector selCollection) throws ServerException, PortalException;

	public abstract void fetchRetentionLevelDetails(String masterServerName, Hashtable retLevelDetails) throws ServerException, PortalException;

	public abstract NamedResourceIterator fetchNamedResourceList(boolean fPull) throws PortalException;

	/**
	 * Takes a NamedResourceIterator and returns one, whereas the agent-side updateNamedResource
	 * returns void.
	 */
	public abstract NamedResourceIterator updateNamedResource(NamedResourceIterator nrMap) throws PortalException;

	public abstract String fetchIPAddress(String masterServer) throws PortalException;

	public abstract int fetchResilentNetworkStatus(String masterServer) throws PortalException;

	/**
	 * This overload passes base host, target master, domain, user name, password and an
	 * add-or-remove flag as separate arguments, while the overload below carries them in one
	 * NbseccmdDto.
	 */
	public abstract boolean addRemoveTrustedMasterServer(String baseHost, String targetMaster, String domainName, String appUserName, String appUserPassword, boolean add_or_remove_flag) throws PortalException;

	/**
	 * Adds or removes the remote master of the request as a trusted master (nbseccmd).
	 */
	public boolean addRemoveTrustedMasterServer(NbseccmdDto request) throws PortalException;

	public abstract String fetchRetentionLevelDetailsImpactReport(String expireHost) throws PortalException;

	public abstract String fetchAutoLogOffTime() throws PortalException;

	public abstract String fetchAutoLogOffTimeOfMasterServer() throws PortalException;

}

/*
 * Declares agent-side host-properties calls. They cover credential validation, target master
 * queries, FIM method lookup, and named resource reads and updates. They also cover IP address and
 * network status lookups and a name lookup from an IP address. Every method declares
 * PortalException alone.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

public interface INBSLHostPropertiesAgent {
	public abstract CredentialsValidationInfo validateCredential(CredentialInfo credInfo, CredentialsValidationInfo.CredentialsValidationType validationType)
			throws PortalException;

	public abstract String[] getAllTargetMasterServers() throws PortalException;

	public abstract String[] getImportSLPsFromTargetMaster(String targetMaster, String host_nbac_url_port, String host_brokerId)
			throws PortalException;

	public abstract ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String targetMaster,
			STORAGE_SERVER_TYPE storgeServerType) throws PortalException;

	public abstract FimMethodInfo[] fetchFIMMethods() throws PortalException;

	/**
	 * Two named-resource reads exist: this one takes a cached flag, fetchNamedResourceValues takes
	 * none, and both return a NamedResourceIterator of the type updateNamedResource accepts.
	 */
	public abstract NamedResourceIterator fetchNamedResourceList(boolean cached) throws PortalException;

	public abstract void updateNamedResource(NamedResourceIterator nrInfoIterator) throws PortalException;

	public abstract NamedResourceIterator fetchNamedResourceValues() throws PortalException;

	public abstract String fetchIPAddress(String masterServer) throws PortalException;

	public abstract int fetchResilentNetworkStatus(String masterServer) throws PortalException;

	public abstract String fetchNameFromIPAddress(String ipAddress) throws PortalException;

}

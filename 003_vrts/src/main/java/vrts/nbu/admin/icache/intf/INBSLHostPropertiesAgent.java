/*
 * Declares host-property lookups: validating a credential for a given validation type, listing
 * target master servers, their import SLPs and replication targets, fetching FIM methods, and
 * resolving a volume name or an IP address to other names. Every method can throw PortalException.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;

public interface INBSLHostPropertiesAgent {
	
	CredentialsValidationInfo validateCredential(CredentialInfo credentialInfo, CredentialsValidationInfo.CredentialsValidationType nbslValidationType) 
			throws PortalException;

	String[] getAllTargetMasterServers() throws PortalException;
	String[] getImportSLPsFromTargetMaster(String nbslTargetMasterServer, String sourceMasterServer, String sourceSTS) throws PortalException;
	ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String sLPName, STORAGE_SERVER_TYPE type) throws PortalException;
	FimMethodInfo[] fetchFIMMethods() throws PortalException;
	String fetchIPAddress(String volumeName)throws PortalException;
	/**
	 * Returns the status as a bare int; this interface defines no constants for its values.
	 */
	int fetchResilentNetworkStatus(String serverName)throws PortalException;
	String fetchNameFromIPAddress(String ipAddress)throws PortalException;
	
}

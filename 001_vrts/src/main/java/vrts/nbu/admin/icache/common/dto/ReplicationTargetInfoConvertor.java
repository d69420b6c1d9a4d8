/*
 * Copies an array of replication targets from the service-layer type into this package's
 * ReplicationTargetInfo. For each element it builds a fresh DeduplicationServerInfo and STSInfo
 * from the source's nested fields and attaches both to the new target.
 */
package vrts.nbu.admin.icache.common.dto;

/**
 * This class handles the duty of domain object conversions
 */
public class ReplicationTargetInfoConvertor {

    /**
     * The source type is written fully qualified because it shares the simple name
     * ReplicationTargetInfo with the result type. A null array yields null, and an empty one
     * yields an empty array; each element and its dedupServer and stsInfo must be non-null, or a
     * NullPointerException is thrown.
     */
    public static ReplicationTargetInfo[] convertReplicationTargetInfo(Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo[] targetInfos) {
	ReplicationTargetInfo[] replicationTargetInfoList = null;
	
	if (targetInfos != null) {
	    replicationTargetInfoList = new ReplicationTargetInfo[targetInfos.length];
	    DeduplicationServerInfo dedupServer = null;
	    STSInfo stsInfo = null;
	    for (int iIndex = 0; iIndex < targetInfos.length; iIndex++) {
		replicationTargetInfoList[iIndex] = new ReplicationTargetInfo();
		// A new holder is built on each pass so that no two result elements share the same mutable
		// object.
		dedupServer = new DeduplicationServerInfo();
		
		dedupServer.setServerName(targetInfos[iIndex].dedupServer.serverName);
		dedupServer.setUserName(targetInfos[iIndex].dedupServer.userName);
		dedupServer.setSecure(targetInfos[iIndex].dedupServer.secure);
		dedupServer.setPort(targetInfos[iIndex].dedupServer.port_);
		
		stsInfo = new STSInfo();
		
		stsInfo.setStorageServerName(targetInfos[iIndex].stsInfo.storageServerName);
		stsInfo.setStorageServerType(targetInfos[iIndex].stsInfo.storageServerType);
		stsInfo.setUserName(targetInfos[iIndex].stsInfo.userName);
		stsInfo.setVolumes(targetInfos[iIndex].stsInfo.volumeSeq);
		
		replicationTargetInfoList[iIndex].setDedupServer(dedupServer);
		replicationTargetInfoList[iIndex].setStsInfo(stsInfo);
	    }
	}
	
	return replicationTargetInfoList;
    }
    
}

/*
 * Copies an array of remote replication target records, field by field, into this package's
 * ReplicationTargetInfo, DeduplicationServerInfo and STSInfo objects, keeping the input order.
 */
package vrts.nbu.admin.icache.common.dto;

public class ReplicationTargetInfoConvertor {
  /**
   * Returns null for null input and an empty array for an empty one. Each element, and its
   * dedupServer and stsInfo, must be non-null or a NullPointerException is thrown.
   */
  public static ReplicationTargetInfo[] convertReplicationTargetInfo(
      Symantec.CyviRa.SL.InterDomainMgmt.ReplicationTargetInfo[] targetInfos ) {
    ReplicationTargetInfo replicationTargetInfoList[] = null;
    if( targetInfos != null ) {
      replicationTargetInfoList = new ReplicationTargetInfo[targetInfos.length];

      DeduplicationServerInfo dedupServer = null;
      STSInfo stsInfo = null;

      for( int iIndex = 0; iIndex < targetInfos.length; iIndex++ ) {
        replicationTargetInfoList[iIndex] = new ReplicationTargetInfo();

        dedupServer = new DeduplicationServerInfo();
        dedupServer.setServerName( targetInfos[iIndex].dedupServer.serverName );
        dedupServer.setUserName( targetInfos[iIndex].dedupServer.userName );
        dedupServer.setSecure( targetInfos[iIndex].dedupServer.secure );
        dedupServer.setPort( targetInfos[iIndex].dedupServer.port );

        stsInfo = new STSInfo();
        stsInfo.setStorageServerName(
            targetInfos[iIndex].stsInfo.storageServerName );
        stsInfo.setStorageServerType(
            targetInfos[iIndex].stsInfo.storageServerType );
        stsInfo.setUserName( targetInfos[iIndex].stsInfo.userName );
        // The volume sequence array is stored as the same reference by setVolumes, so later
        // changes to it show through the STSInfo.
        stsInfo.setVolumes( targetInfos[iIndex].stsInfo.volumeSeq );

        replicationTargetInfoList[iIndex].setDedupServer( dedupServer );
        replicationTargetInfoList[iIndex].setStsInfo( stsInfo );
      }
    }
    return replicationTargetInfoList;
  }
}

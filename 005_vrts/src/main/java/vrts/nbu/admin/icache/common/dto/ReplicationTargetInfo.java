/*
 * Holds one replication target as a pair of deduplication server details and storage server
 * details, each set separately and returned as stored.
 */
package vrts.nbu.admin.icache.common.dto;

public class ReplicationTargetInfo {

  private DeduplicationServerInfo dedupServer;
  private STSInfo stsInfo;

  public DeduplicationServerInfo getDedupServer() {
    return dedupServer;
  }

  public void setDedupServer( DeduplicationServerInfo dedupServer ) {
    this.dedupServer = dedupServer;
  }

  public STSInfo getStsInfo() {
    return stsInfo;
  }

  public void setStsInfo( STSInfo stsInfo ) {
    this.stsInfo = stsInfo;
  }


}

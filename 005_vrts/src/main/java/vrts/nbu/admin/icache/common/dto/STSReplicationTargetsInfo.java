/*
 * Pairs one volume name with its replication targets, which are kept as a single string rather
 * than a list.
 */
package vrts.nbu.admin.icache.common.dto;

public class STSReplicationTargetsInfo {
  private String volume;
  private String targets;

  public String getVolume() {
    return volume;
  }

  public void setVolume( String volume ) {
    this.volume = volume;
  }

  public String getTargets() {
    return targets;
  }

  public void setTargets( String targets ) {
    this.targets = targets;
  }

}

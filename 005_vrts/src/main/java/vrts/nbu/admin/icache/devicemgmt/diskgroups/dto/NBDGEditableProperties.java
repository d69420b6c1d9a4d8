/*
 * Carries the edited settings of one disk pool. The name is fixed at construction and cannot
 * change, while media servers, storage servers, water marks, the I/O stream limit, the comment and
 * added volumes are set one by one. Fields that are never set keep Java defaults: 0 for the ints
 * and null for the arrays and the comment.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

public class NBDGEditableProperties {

  private String m_name;
  private String[] m_mediaServerList;
  private StorageServerInfo[] m_storageServerList;
  private int m_highWaterMark;
  private int m_maxIOStreams;
  private int m_lowWaterMark;
  private String m_comment;
  private DiskVolumeInfo[] additionalVolumes;

  public NBDGEditableProperties(String name) {
    m_name = name;
  }
  
  public String getComment() {
    return m_comment;
  }

  public void setComment(String comment) {
    this.m_comment = comment;
  }

  public int getHighWaterMark() {
    return m_highWaterMark;
  }

  /**
   * The setters store values as given, and nothing here compares the low and high water marks.
   */
  public void setHighWaterMark(int waterMark) {
    m_highWaterMark = waterMark;
  }

  public int getMaxIOStreams() {
    return m_maxIOStreams;
  }

  public void setMaxIOStreams(int maxIOStreams) {
    m_maxIOStreams = maxIOStreams;
  }

  public int getLowWaterMark() {
    return m_lowWaterMark;
  }

  public void setLowWaterMark(int waterMark) {
    m_lowWaterMark = waterMark;
  }

  public String[] getMediaServerList() {
    return m_mediaServerList;
  }

  public void setMediaServerList(String[] serverList) {
    m_mediaServerList = serverList;
  }

  public StorageServerInfo[] getStorageServerList() {
    return m_storageServerList;
  }

  public void setStorageServerList(StorageServerInfo[]  serverList) {
    m_storageServerList = serverList;
  }

  public DiskVolumeInfo[] getAdditionalVolumes() {
    return additionalVolumes;
  }

  public void setAdditionalVolumes(DiskVolumeInfo[] newAdditionalVolumes) {
    this.additionalVolumes = newAdditionalVolumes;
  }

  public String getName() {
    return m_name;
  }
}

/*
 * Abstract base for a disk pool record that carries the pool's name, raw and usable sizes, server
 * type, media servers, volumes and a property set, exposed through getters and mostly public
 * setters. The media server and volume counts and the list of volume names are worked out from the
 * stored arrays when asked for. A null array gives a count of zero. The name also serves as the
 * key and the display text.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.Properties;

import vrts.shared.utilities.framework.BaseInfo;

public abstract class DiskGroup extends BaseInfo {

  protected String m_name;
  protected long m_usableSize;
  protected long m_rawSize;
  protected String m_serverType;
  protected String[] m_mediaServerList;
  protected String[] m_volumeList;
  protected DiskVolumeInfo[] m_diskVolumeInfoList;
  protected Properties m_propertyList;


  public String getName() {
    return m_name;
  }

  /**
   * Only subclasses can set the name, which getKey and toString both return.
   */
  protected void setName(String name) {
    m_name = name;
  }

  public String toString() {
    return m_name;
  }

  public long getRawSize() {
    return m_rawSize;
  }

  public void setRawSize(long rawSize) {
    m_rawSize = rawSize;
  }

  public long getUsableSize() {
    return m_usableSize;
  }

  public void setUsableSize(long usableSize) {
    m_usableSize = usableSize;
  }

  public String[] getMediaServerList() {
    return m_mediaServerList;
  }

  public void setMediaServerList(String[] mediaServerList) {
    m_mediaServerList = mediaServerList;
  }

  public int getNumberOfMediaServers() {
    int numServers = 0;

    if (m_mediaServerList != null) {
      numServers = m_mediaServerList.length;
    }
    return numServers;
  }

  public String getKey() {
    return getName();
  }

  /**
   * Builds the name list from m_diskVolumeInfoList on the first call and caches it, so a later
   * setDiskVolumeInfoList does not rebuild it. If no list is cached yet, the volume info array
   * must be set before this is first called.
   */
  public String[] getVolumeList() {

    if (m_volumeList == null) {
      m_volumeList = new String[m_diskVolumeInfoList.length];
      for (int i = 0; i < m_diskVolumeInfoList.length; i++) {
        m_volumeList[i] = m_diskVolumeInfoList[i].getName();
      }
    }

    return m_volumeList;
  }

  public int getNumberOfVolumes() {
    int numVolumes = 0;

    if (m_diskVolumeInfoList == null) {
      numVolumes = 0;
    } else {
      numVolumes = m_diskVolumeInfoList.length;
    }

    return numVolumes;
  }

  public Properties getPropertyList() {
    return m_propertyList;
  }

  public void setPropertyList(Properties propertyList) {
    m_propertyList = propertyList;
  }

  public String getServerType() {
    return m_serverType;
  }
  
  public void setServerType(String serverType) {
    m_serverType = serverType;
  }

	public DiskVolumeInfo[] getDiskVolumeInfoList() {
		return m_diskVolumeInfoList;
	}

	public void setDiskVolumeInfoList(DiskVolumeInfo[] volumeInfoList) {
		this.m_diskVolumeInfoList = volumeInfoList;
	}
}

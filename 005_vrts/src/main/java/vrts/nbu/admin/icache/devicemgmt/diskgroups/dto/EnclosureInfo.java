/*
 * Records one disk enclosure. The serial number given at construction becomes its fixed name,
 * while raw size, media servers, connection and availability flags and array type are filled in
 * through setters.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

public class EnclosureInfo {

  private String m_name;
  private long m_rawSize;
  private String[] m_mediaServerList;
  private boolean m_connected;
  private boolean m_available;
  private int m_arrayType;

  public EnclosureInfo(String serialNumber) {
    m_name = serialNumber;
  }

  public String getName() {
    return m_name;
  }
  public long getRawSize() {
    return m_rawSize;
  }

  public void setRawSize(long rawSize) {
    m_rawSize = rawSize;
  }

  public String[] getMediaServerList() {
    return m_mediaServerList;
  }

  public void setMediaServerList(String[] mediaServerList) {
    m_mediaServerList = mediaServerList;
  }

  /**
   * Counts the stored media server array, and returns 0 when none has been set.
   */
  public int getNumberOfMediaServers() {
    int numServers = 0;

    if (m_mediaServerList != null) {
      numServers = m_mediaServerList.length;
    }
    return numServers;
  }
  
  /**
   * Connected and available are separate flags, and nothing here links them.
   */
  public boolean isAvailable() {
	return m_available;
  }
  
  public void setAvailable(boolean m_available) {
	this.m_available = m_available;
  }
  
  public boolean isConnected() {
	  return m_connected;
  }
  
  public void setConnected(boolean m_connected) {
	this.m_connected = m_connected;
  }

  public int getArrayType() {
    return m_arrayType;
  }

  public void setArrayType(int type) {
    m_arrayType = type;
  }
}

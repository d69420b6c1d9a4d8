/*
 * Holds a storage server's name, type, user name and volume names. Nothing is validated or copied:
 * setVolumes keeps the caller's array and getVolumes returns that same array.
 */
package vrts.nbu.admin.icache.common.dto;

public class STSInfo {
  private String storageServerName;
  private String storageServerType;
  /**
   * Null until setVolumes is called.
   */
  private String volumes[];
  private String userName;


  public String getStorageServerName() {
    return storageServerName;
  }

  public void setStorageServerName( String storageServerName ) {
    this.storageServerName = storageServerName;
  }

  public String getStorageServerType() {
    return storageServerType;
  }

  public void setStorageServerType( String storageServerType ) {
    this.storageServerType = storageServerType;
  }

  public String[] getVolumes() {
    return volumes;
  }

  public void setVolumes( String[] volumes ) {
    this.volumes = volumes;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName( String userName ) {
    this.userName = userName;
  }


}

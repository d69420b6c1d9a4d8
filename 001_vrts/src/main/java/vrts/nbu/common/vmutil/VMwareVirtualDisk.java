package vrts.nbu.common.vmutil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import vrts.shared.utilities.Debug;

/**
 * Represents Virtual Disk ({@link VMwareVirtualDisk}) attached to ESX VM.
 * 
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVirtualDisk implements VMwareRestoreSpecsKeywords {

  /**
   * diskDatastorePath is derived from this field in setDiskCatalogPath. Calling
   * setDiskDatastorePath directly can leave the two out of step.
   */
  private String diskCatalogPath;// format is "/datastorename/path"
  private String overwriteExistingDisk;
  private String datastore;
  private String provisioning;
  private String path; // path of the vmdk file
  private String controller;
  private String diskDatastorePath; // format is "[datastorename] path"
  private String backupStatus;
  /**
   * Never read from or written to JSON, so after deserialization this stays 0 until code sets it.
   */
  private long diskCapacityBytes;

  /**
   * @return the diskCatalogPath
   */
  @JsonProperty(VIRTUAL_DISK)
  public String getDiskCatalogPath() {
    return diskCatalogPath;
  }

  /**
   * @param diskCatalogPath
   *          the diskCatalogPath to set
   */
  @JsonProperty(VIRTUAL_DISK)
  public void setDiskCatalogPath(String diskCatalogPath) {
    // JSON key "VirtualDisk" is read through this setter, so the derived datastore path is filled
    // in on deserialization too. It becomes null when the catalog path is malformed.
    this.diskCatalogPath = diskCatalogPath;

    // convert the catalog path into datastorepath format for later use and store
    diskDatastorePath = convertCatalogToDatastorePath(diskCatalogPath);
  }

  /**
   * @return the overwriteExistingDisk
   */
  @JsonProperty(OVERWRITE_EXISTING_DISK)
  public String getOverwriteExistingDisk() {
    return overwriteExistingDisk;
  }

  /**
   * @param overwriteExistingDisk
   *          the overwriteExistingDisk to set
   */
  @JsonProperty(OVERWRITE_EXISTING_DISK)
  public void setOverwriteExistingDisk(String overwriteExistingDisk) {
    this.overwriteExistingDisk = overwriteExistingDisk;
  }

  /**
   * @return the datastore
   */
  @JsonProperty(DATASTORE)
  public String getDatastore() {
    return datastore;
  }

  /**
   * @param datastore
   *          the datastore to set
   */
  @JsonProperty(DATASTORE)
  public void setDatastore(String datastore) {
    this.datastore = datastore;
  }

  /**
   * @return the provisioning
   */
  @JsonProperty(PROVISIONING)
  public String getProvisioning() {
    return provisioning;
  }

  /**
   * @param provisioning
   *          the provisioning to set
   */
  @JsonProperty(PROVISIONING)
  public void setProvisioning(String provisioning) {
    this.provisioning = provisioning;
  }

  /**
   * @return the path
   */
  @JsonProperty(PATH)
  public String getPath() {
    return path;
  }

  /**
   * @param path
   *          the path to set
   */
  @JsonProperty(PATH)
  public void setPath(String path) {
    this.path = path;
  }

  /**
   * @return the controller
   */
  @JsonProperty(CONTROLLER)
  public String getController() {
    return controller;
  }

  /**
   * @param controller
   *          the controller to set
   */
  @JsonProperty(CONTROLLER)
  public void setController(String controller) {
    this.controller = controller;
  }

  /**
   * @return the backupStatus
   */
  @JsonProperty(BACKUPSTATUS)
  public String getBackupStatus() {
    return backupStatus;
  }

  /**
   * @param backupStatus
   *          the backupStatus to set
   */
  @JsonProperty(BACKUPSTATUS)
  public void setBackupStatus(String backupStatus) {
    this.backupStatus = backupStatus;
  }

  /**
   * @return the diskDatastorePath
   */
  @JsonIgnore
  public String getDiskDatastorePath() {
    // Derived value, kept out of JSON so it never appears as a separate key.
    return diskDatastorePath;
  }

  /**
   * @param diskDatastorePath
   *          the diskDatastorePath to set
   */
  @JsonIgnore
  public void setDiskDatastorePath(String diskDatastorePath) {
    this.diskDatastorePath = diskDatastorePath;
  }

  /**
   * This methods converts the catalog path of virtual disk. The first path
   * segment is enclosed in brackets and followed by a space, i.e.
   * "/datastore name/path" becomes "[datastore name] path".
   * 
   * @param catalogPath
   *          The catalog path
   * @return the datastore path, or null if the catalog path is malformed
   */
  @JsonIgnore
  public static String convertCatalogToDatastorePath(String catalogPath) {

    StringBuilder sb = new StringBuilder(catalogPath);

    // find positions of slashes
    if (sb.charAt(0) != '/') // leading char should be a slash
    {
      Debug.println("Malformed virtual disk catalog path" + catalogPath);
      return null;
    }

    // set first slash with '['
    sb.setCharAt(0, '[');

    int nextSlashPos = -1;
    // there should be another slash
    if (-1 == (nextSlashPos = catalogPath.indexOf('/', 1))) // skip first char
    {
      Debug.println("Malformed virtual disk catalog path" + catalogPath);
      return null;
    }

    // set second slash with ']'
    sb.setCharAt(nextSlashPos, ']');

    // insert space before path
    sb.insert(nextSlashPos + 1, ' ');

    return sb.toString();
  }

  /**
   * @return the diskCapacityBytes
   */
  @JsonIgnore
  public long getDiskCapacityBytes() {
    return diskCapacityBytes;
  }

  /**
   * @param diskCapacityBytes
   *          the diskCapacityBytes to set
   */
  @JsonIgnore
  public void setDiskCapacityBytes(long diskCapacityBytes) {
    this.diskCapacityBytes = diskCapacityBytes;
  }
}

/*
 * Models one entry of the disk destination list, mapped to and from JSON through the annotated
 * getters and setters. Setting the catalog path also derives a datastore-style path from it, so
 * deserialization fills in both values. The derived path and the capacity are excluded from JSON
 * and can only be set in code.
 */
package vrts.nbu.common.vmutil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import vrts.shared.utilities.Debug;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVirtualDisk implements VMwareRestoreSpecsKeywords
{
	private String diskCatalogPath;
	private String overwriteExistingDisk;
	private String datastore;
	private String provisioning;
	private String path;
	private String controller;
	// diskDatastorePath is derived from diskCatalogPath
	private String diskDatastorePath;
	/**
	 * Virtual disk capacity, in bytes.
	 */
	private long diskCapacityBytes;

	public VMwareVirtualDisk(){
	}

	@JsonProperty(VIRTUAL_DISK)
	public String getDiskCatalogPath() {
		return diskCatalogPath;
	}

	@JsonProperty(VIRTUAL_DISK)
	public void setDiskCatalogPath(String diskCatalogPath) {
		this.diskCatalogPath = diskCatalogPath;
		// The derived path is recomputed on every set: a later setDiskDatastorePath replaces it,
		// and a later setDiskCatalogPath overwrites that in turn.
		this.diskDatastorePath = convertCatalogToDatastorePath(diskCatalogPath);
	}

	@JsonProperty(OVERWRITE_EXISTING_DISK)
	public String getOverwriteExistingDisk() {
		return overwriteExistingDisk;
	}

	@JsonProperty(OVERWRITE_EXISTING_DISK)
	public void setOverwriteExistingDisk(String overwriteExistingDisk) {
		this.overwriteExistingDisk = overwriteExistingDisk;
	}

	@JsonProperty(DATASTORE)
	public String getDatastore() {
		return datastore;
	}

	@JsonProperty(DATASTORE)
	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	@JsonProperty(PROVISIONING)
	public String getProvisioning() {
		return provisioning;
	}

	@JsonProperty(PROVISIONING)
	public void setProvisioning(String provisioning) {
		this.provisioning = provisioning;
	}

	@JsonProperty(PATH)
	public String getPath() {
		return path;
	}

	@JsonProperty(PATH)
	public void setPath(String path) {
		this.path = path;
	}

	@JsonProperty(CONTROLLER)
	public String getController() {
		return controller;
	}

	@JsonProperty(CONTROLLER)
	public void setController(String controller) {
		this.controller = controller;
	}
	
	@JsonIgnore
	public  String getDiskDatastorePath(){
		return diskDatastorePath;
	}
	
	@JsonIgnore
	public  void setDiskDatastorePath(String diskDatastorePath){
		this.diskDatastorePath = diskDatastorePath;
	}
	
	// convert something like 
	// "/DatastoreName/DirectoryName/MyVirtualDisk.vmdk"
	// to 
	// "[DatastoreName] DirectoryName/MyVirtualDisk.vmdk"
	@JsonIgnore
	public static String convertCatalogToDatastorePath(String catalogPath)
	{
		// catalogPath must not be null, since the StringBuilder constructor throws
		// NullPointerException on a null string.
		StringBuilder sb = new StringBuilder(catalogPath);
		// An empty path, or one that does not start with '/', yields null after a debug line.
		if( sb.length() == 0 || sb.charAt(0) != '/')
		{
			Debug.println("Malformed virtual disk catalog path" + catalogPath);
			return null;
		}
		sb.setCharAt(0, '[');
		int nextSlashPos = -1;
		// A second '/' must follow the datastore name, so a path like "/ds1" alone yields null.
		if( -1 == (nextSlashPos = catalogPath.indexOf('/', 1)))
		{
			Debug.println("Malformed virtual disk catalog path" + catalogPath);
			return null;
		}
		// Example: "/ds1/dir/a.vmdk" has its second '/' at index 4; index 0 becomes '[', index 4
		// becomes ']' and a space goes in at index 5, giving "[ds1] dir/a.vmdk".
		sb.setCharAt(nextSlashPos, ']');
		sb.insert(nextSlashPos+1, ' ');
		return sb.toString();
	}
	
	/**
	 * Stays 0 until set in code, since no JSON key feeds it.
	 */
	@JsonIgnore
	public long getDiskCapacityBytes() {
		return diskCapacityBytes;
	}

	@JsonIgnore
	public void setDiskCapacityBytes(long diskCapacityBytes) {
		this.diskCapacityBytes = diskCapacityBytes;
	}
}

package vrts.nbu.common.vmutil;

import java.util.List;
import java.util.Vector;

/**
 * Holds one parsed volume. numDisks is the declared disk count and backingDiskPaths holds the
 * listed disks. addBackingDisk does not keep them in step. They start at 0 and empty, and only the
 * parser compares them.
 */
public class VirtualMachineFileSystem {

    //the name of the virtual machine file system 
    private String fileSystemName;
    //the type of the file system (ntfs, fat32,...)
    private String fileSystemType;
    //the path of the mount point if applicable
    private String fileSystemMountPoint;
    //the perceived size of the virtual machine file system, in KB
    private long fileSystemSizeInKb;
    //an unique identifier of this file system
    private String fileSystemGuid;
    //the number of disks which backs this file system
    private int numDisks;
    //the paths of disk files for this file system
    private List<String> backingDiskPaths;

    public VirtualMachineFileSystem(String fileSystemName, String fileSystemType, long fileSystemSizeInKb) {
	setFileSystemName(fileSystemName);
	setFileSystemType(fileSystemType);
	setFileSystemSizeInKb(fileSystemSizeInKb);
	backingDiskPaths = new Vector<>();
	setNumDisks(0);
    }

    public void addBackingDisk(String backingDisk) {
	backingDiskPaths.add(backingDisk);
    }

    /**
     * Returns the live list, so anything added through it changes this object and any map holding
     * it.
     */
    public List<String> getBackingDisks() {
	return backingDiskPaths;
    }

    public String getFileSystemName() {
	return fileSystemName;
    }

    public void setFileSystemName(String fileSystemName) {
	this.fileSystemName = fileSystemName;
    }

    public String getFileSystemType() {
	return fileSystemType;
    }

    public void setFileSystemType(String fileSystemType) {
	this.fileSystemType = fileSystemType;
    }

    public long getFileSystemSizeInKb() {
	return fileSystemSizeInKb;
    }

    public void setFileSystemSizeInKb(long fileSystemSizeInKb) {
	this.fileSystemSizeInKb = fileSystemSizeInKb;
    }

    public String getFileSystemMountPoint() {
	return fileSystemMountPoint;
    }

    public void setFileSystemMountPoint(String fileSystemMountPoint) {
	this.fileSystemMountPoint = fileSystemMountPoint;
    }

    public String getFileSystemGuid() {
	return fileSystemGuid;
    }

    public void setFileSystemGuid(String fileSystemGuid) {
	this.fileSystemGuid = fileSystemGuid;
    }

    /**
     * Package-private, so only code in this package reads or sets the declared count.
     */
    int getNumDisks() {
	return numDisks;
    }

    void setNumDisks(int numDisks) {
	this.numDisks = numDisks;
    }
}

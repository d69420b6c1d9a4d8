/*
 * Holds the attributes describing one file entry as a mutable bean, with each field read and
 * written through a matching getter and setter that does no parsing, checking or conversion. Most
 * values, including sizes and numbers, are kept as strings exactly as supplied. Only the two times
 * are longs, and imageProperty, dataFormat and quisced are ints.
 */
package vrts.nbu.admin.icache.bar.dto;

public class RestoreFileInfo 
{
	
	/**
	 * Every string field starts null, so a getter returns null for any value the caller never set.
	 */
	private String fullPath = null;
	private String inImageValue = null;
	private String permissions = null;
	private String lengthField = null;
	private String gbMaskField = null;
	private String rawPartField = null;
	private String gbShiftField = null;
	/**
	 * Size, file, block and device numbers stay strings; callers must parse them, and nothing here
	 * checks that they are numeric.
	 */
	private String fileSize = null;
	private String fileNum = null;
	private String blkNum = null;
	private String deviceNum = null;
	private String pathLengthField = null;
	private String scheduleField = null;
	private String policyLength = null;
	private String policy = null;
	/**
	 * Both times start at 0 and are stored exactly as given, with no unit conversion.
	 */
	private long modifiedTime = 0;
	private long backupTime = 0;
	/**
	 * These three ints have no initializer and so also default to 0.
	 */
	private int imageProperty;
	private int dataFormat;
	private int quisced;
	
	
	public String getFullPath() {
		return fullPath;
	}
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}
	public String getInImageValue() {
		return inImageValue;
	}
	public void setInImageValue(String inImageValue) {
		this.inImageValue = inImageValue;
	}
	public String getPermissions() {
		return permissions;
	}
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}
	public String getLengthField() {
		return lengthField;
	}
	public void setLengthField(String lengthField) {
		this.lengthField = lengthField;
	}
	public String getGbMaskField() {
		return gbMaskField;
	}
	public void setGbMaskField(String gbMaskField) {
		this.gbMaskField = gbMaskField;
	}
	public String getRawPartField() {
		return rawPartField;
	}
	public void setRawPartField(String rawPartField) {
		this.rawPartField = rawPartField;
	}
	public String getGbShiftField() {
		return gbShiftField;
	}
	public void setGbShiftField(String gbShiftField) {
		this.gbShiftField = gbShiftField;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileNum() {
		return fileNum;
	}
	public void setFileNum(String fileNum) {
		this.fileNum = fileNum;
	}
	public String getBlkNum() {
		return blkNum;
	}
	public void setBlkNum(String blkNum) {
		this.blkNum = blkNum;
	}
	public String getDeviceNum() {
		return deviceNum;
	}
	public void setDeviceNum(String deviceNum) {
		this.deviceNum = deviceNum;
	}
	public String getPathLengthField() {
		return pathLengthField;
	}
	public void setPathLengthField(String pathLengthField) {
		this.pathLengthField = pathLengthField;
	}
	public String getScheduleField() {
		return scheduleField;
	}
	public void setScheduleField(String scheduleField) {
		this.scheduleField = scheduleField;
	}
	public String getPolicyLength() {
		return policyLength;
	}
	public void setPolicyLength(String policyLength) {
		this.policyLength = policyLength;
	}
	public String getPolicy() {
		return policy;
	}
	public void setPolicy(String policy) {
		this.policy = policy;
	}
	
	public long getModifiedTime() {
		return modifiedTime;
	}
	public void setModifiedTime(long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}
	public long getBackupTime() {
		return backupTime;
	}
	public void setBackupTime(long backupTime) {
		this.backupTime = backupTime;
	}
	/**
	 * The int accessors follow the same pattern: no range is enforced, so any int, negative ones
	 * included, is stored and returned unchanged.
	 */
	public int getDataFormat()
    {
        return dataFormat;
    }
	public int getImageProperty()
    {
        return imageProperty;
    }
	public void setDataFormat( int dataFormat )
    {
	    this.dataFormat = dataFormat;
    }
	public void setImageProperty( int imageProperty )
    {
	    this.imageProperty = imageProperty;
    }
	public int getQuisced()
    {
        return quisced;
    }
	public void setQuisced( int quisced )
    {
	    this.quisced = quisced;
    }		
}

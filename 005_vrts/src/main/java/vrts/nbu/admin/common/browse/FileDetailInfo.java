/*
 * Holds the fixed details of one browsed file entry and derives its kind from them. attribute is a
 * bit set read by isNormal, isFolder, isLink and isOffline with the masks 1, 2, 4 and 8, so one
 * entry can answer true to more than one of them. A positive ubsType marks a UBS entry, which adds
 * fixed type lists to isFolder and, through isFolder, to isSPSGranular.
 */
package vrts.nbu.admin.common.browse;

public class FileDetailInfo {
	
	private final String fileName;
	private final long fileSize;
	private final long rawModified;
	private final String path;
	private final String user;
	private final String group;
	private final String permissions;
	private final long  attribute;
	private final long ubsType;
	
	public FileDetailInfo (final String fileName, final long fileSize, final long rawModified,
					final String path, final String user, final String group, final String permissions,
					final long attribute, final long ubsType) {
		
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.rawModified = rawModified;
		this.path = path;
		this.user = user;
		this.group = group;
		this.permissions = permissions;
		this.attribute = attribute;
		this.ubsType = ubsType;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public long getRawModified() {
		return rawModified;
	}

	public String getPath() {
		return path;
	}
	
	public long getUbsType() {
		return ubsType;
	}

	public String getUser() {
		return user;
	}

	public String getGroup() {
		return group;
	}

	public String getPermissions() {
		return permissions;
	}

	public long getAttribute() {
		return attribute;
	}
	
	public boolean isUBS() {
		boolean bRet = false;
		
		// Zero and negative types both count as not UBS.
		if(ubsType > 0)
		{
			bRet = true;
		}
		return bRet;
	}
	
	
	public boolean isLink() {
		// Example: attribute 6 sets bits 2 and 4, so isLink and isFolder are true while isNormal
		// and isOffline are false.
		if((getAttribute() & 4L ) > 0) return true;
		return false;
	}
	
	public boolean isNormal() {
		if((getAttribute() & 1L ) > 0) return true;
		return false;
	}

	public boolean isOffline() {
		if((getAttribute() & 8L ) > 0) return true;
		return false;
	}
	
	public boolean isFolder() {
		if((getAttribute() & 2L ) > 0) return true;
		// Without the folder bit, only a UBS entry whose type appears in this list counts as a
		// folder.
		if(isUBS()) {
			// storage plugin types that are shown as folders
			if((ubsType == 268566560L)||
				(ubsType == 268566562L)||
				(ubsType == 268566553L)||
				(ubsType == 268566554L)||
				(ubsType == 268566566L)||
				(ubsType == 269746179L)||
				(ubsType == 270073859L)||
				(ubsType == 269746177L)||
				(ubsType == 270073857L)||
				(ubsType == 270008321L)||
				(ubsType == 270139393L)||
				(ubsType == 269877249L)||
				(ubsType == 268566565L)||
				(ubsType == 270270465L)||
				(ubsType == 270270466L)||
				(ubsType == 268566571L)||
				(ubsType == 270598147L)||
				(ubsType == 270598176L)||
				(ubsType == 270598180L)||
				(ubsType == 270598160L)||
				(ubsType == 270598152L)||
				(ubsType == 268566596L)||
				(ubsType == 271187969L)||
				(ubsType == 271187971L))
			{
				return true;
			}

		} 
		return false;

	}


	public boolean isSPSGranular() {
		if(isUBS()) {
			// Non-UBS entries are never granular, even with the folder bit set. A UBS entry is
			// granular when isFolder holds, either by bit or by list, or when its type is one of
			// six further values.
			if(isFolder()||
				  (ubsType == 270598148L)||
			      (ubsType == 270598153L)||
				  (ubsType == 270598145L)||
				  (ubsType == 270598149L)||
				  (ubsType == 270598150L)||
				  (ubsType == 270598151L))
			{
				return true;
			}
		}
		return false;
	}

}

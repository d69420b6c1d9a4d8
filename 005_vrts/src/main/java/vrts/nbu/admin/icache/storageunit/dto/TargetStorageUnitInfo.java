/*
 * Holds one target storage unit or group as its name, an integer type and two sets of disk group
 * flags, one int and one long. It is built either from the four values or by copying the fields of
 * a TargetStuInfo. Every field has a getter and a setter, so instances are mutable and
 * unsynchronized.
 */
package vrts.nbu.admin.icache.storageunit.dto;

import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;

public class TargetStorageUnitInfo {

	private String stuOrGroupName;
	private int stuType;
	private int diskGroupFlags;
	private long diskGroupFlagsExt;

	public TargetStorageUnitInfo(String stuOrGroupName, int stuType, int diskGroupFlags, long diskGroupFlagsExt) {
		this.stuOrGroupName = stuOrGroupName;
		this.stuType = stuType;
		this.diskGroupFlags = diskGroupFlags;
		this.diskGroupFlagsExt = diskGroupFlagsExt;
	}
	
	/**
	 * Copies the four public fields of the given object one by one; a null argument throws
	 * NullPointerException here.
	 */
	public TargetStorageUnitInfo(TargetStuInfo targetStuInfo) {
		this.stuOrGroupName = targetStuInfo.stuOrGroupName;
		this.stuType = targetStuInfo.stuType;
		this.diskGroupFlags = targetStuInfo.diskGroupFlags;
		this.diskGroupFlagsExt = targetStuInfo.diskGroupFlagsExt;
	}

	/* get stuOrGroupName */
	public String getStuOrGroupName() {
		return this.stuOrGroupName;
	}

	/* set stuOrGroupName */
	public void setStuOrGroupName(String stuOrGroupName) {
		this.stuOrGroupName = stuOrGroupName;
	}

	/* get stuType */
	public int getStuType() {
		return this.stuType;
	}
	
	/* get diskGroupFlags */
	public int getDiskGroupFlags() {
		return this.diskGroupFlags;
	}
	
	/* get diskGroupFlagsExt */
	public long getDiskGroupFlagsExt() {
		return this.diskGroupFlagsExt;
	}

	/* set stuType */
	public void setStuType(int stuType) {
		this.stuType = stuType;
	}
	
	/* set diskGroupFlags */
	public void setDiskGroupFlags(int diskGroupFlags) {
		this.diskGroupFlags = diskGroupFlags;
	}
	
	/* set diskGroupFlagsExt */
	public void setDiskGroupFlagsExt(long diskGroupFlagsExt) {
		this.diskGroupFlagsExt = diskGroupFlagsExt;
	}
}

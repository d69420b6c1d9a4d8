/*
 * Describes one Oracle dump area (name, mount point, device path and owning instance key) linked
 * to its OracleDatabaseInfo. As with datafiles, both constructors give dbInfo a value, the display
 * name is forwarded to it, and compareTo orders by name in descending order.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleDumpAreaInfo extends BaseInfo implements Serializable,
FilterObjectI, LocalizedConstants,	Comparable<OracleDumpAreaInfo>{
	private String daName;
	private String mountPoint;
	private String devicePath;
	private int instanceKey; // Instance key to which OracleDumpAreaInfo belongs to
	OracleDatabaseInfo dbInfo;

	/**
	 * Copies only the name, the instance key and a separate copy of dbInfo. The copy's mount point
	 * and device path start as null. A null source name throws.
	 */
	public OracleDumpAreaInfo(OracleDumpAreaInfo daInstance) {
		daName = new String(daInstance.getDaName());
		instanceKey = daInstance.instanceKey;
		dbInfo = new OracleDatabaseInfo(daInstance.dbInfo);
	}

	public OracleDumpAreaInfo() {
		dbInfo = new OracleDatabaseInfo();
	}

	public String getDaName() {
		return daName;
	}

	/**
	 * The parameter is named dfName but is stored as the dump area name.
	 */
	public void setDaName(String dfName) {
		this.daName = dfName;
	}

	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

	public String getDevicePath() {
		return devicePath;
	}

	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	@Override
	public Object getPropertyValue(int intKey) {
		return null;
	}

	@Override
	public Object getPropertyValue(String stringKey) {
		return null;
	}

	@Override
	public boolean isKeyedByString() {
		return false;
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public int compareTo(OracleDumpAreaInfo other) {
		// Reversed operands give descending order by name. A null name throws.
		return other.getDaName().compareTo(daName);
	}
	
	public int getInstanceKey(){
		return instanceKey;
	}
	
	public void setInstanceKey(int instanceKey){
		this.instanceKey=instanceKey;
	}
	
	public OracleDatabaseInfo getDbInfo(){
		return dbInfo;
	}
	
	public void setDbInfo(OracleDatabaseInfo dbInfo){
		this.dbInfo=dbInfo;
	}

	/*
	 * Helper method to get database name as desired in the global view . It
	 * delegates call to OracleDatabaseInfo class.
	 */
	public String getDisplayDatabaseName() {
		// A NON_CDB parent database yields $INSTANCE here.
		return dbInfo.getDisplayDatabaseName();
	}	
}

/*
 * Describes one tablespace: its name, size, status, an instance id and the database it belongs to.
 * The default constructor creates an empty OracleDatabaseInfo, so getDisplayDatabaseName can
 * delegate to it even before setDbInfo is called. The FilterObjectI lookups return fixed
 * placeholder values.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleTablespaceInfo extends BaseInfo implements Serializable, FilterObjectI,
	Comparable<OracleTablespaceInfo> {
	
	private String tsName;
	private long tsSize;
	private String tsStatus;
	private int instanceId;
	private OracleDatabaseInfo dbInfo;
	
	public OracleTablespaceInfo(OracleTablespaceInfo instance) {
		// Name and status go through new String, so the source must have both set. The database
		// info is built through OracleDatabaseInfo's own copy constructor.
		tsName = new String(instance.getTsName());
		tsSize = instance.getTsSize();
		tsStatus = new String(instance.getTsStatus());
		instanceId = instance.instanceId;
		dbInfo = new OracleDatabaseInfo(instance.getDbInfo());
	}
	
	public OracleTablespaceInfo() {
		dbInfo = new OracleDatabaseInfo();
	}

	/**
	 * @return the tsName
	 */
	public String getTsName() {
		return this.tsName;
	}

	/**
	 * @param tsName the tsName to set
	 */
	public void setTsName(String tsName) {
		this.tsName = tsName;
	}

	/**
	 * @return the tsSize
	 */
	public long getTsSize() {
		return this.tsSize;
	}

	/**
	 * @param tsSize the tsSize to set
	 */
	public void setTsSize(long tsSize) {
		this.tsSize = tsSize;
	}

	/**
	 * @return the tsStatus
	 */
	public String getTsStatus() {
		return this.tsStatus;
	}

	/**
	 * @param tsStatus the tsStatus to set
	 */
	public void setTsStatus(String tsStatus) {
		this.tsStatus = tsStatus;
	}

	public Object getPropertyValue(int key) {
		return null;
	}

	public Object getPropertyValue(String key) {
		return null;
	}

	public boolean isKeyedByString() {
		return false;
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public int compareTo(OracleTablespaceInfo o1) {
		// The argument is compared with this object, which reverses natural order. For this
		// "SYSTEM" and o1 "USERS" the result is positive, so sorting puts "USERS" before "SYSTEM".
		return o1.getTsName().compareTo(this.tsName);
	}

	public int getInstanceId() {
		return this.instanceId;
	}

	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}

	public OracleDatabaseInfo getDbInfo() {
		return this.dbInfo;
	}

	public void setDbInfo(OracleDatabaseInfo dbInfo) {
		this.dbInfo = dbInfo;
	}
	
	/**
	 * Delegates to the held database info, so dbInfo must be non-null here.
	 */
	public String getDisplayDatabaseName() {
		return dbInfo.getDisplayDatabaseName();
	}
}

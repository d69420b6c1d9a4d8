/*
 * Describes one Oracle datafile (name, size, tablespace, status and owning instance key) together
 * with the OracleDatabaseInfo it belongs to. Both constructors give dbInfo a value, and
 * getDisplayDatabaseName forwards to whatever dbInfo holds. compareTo orders datafiles by name in
 * descending order.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleDatafilesInfo extends BaseInfo implements Serializable,
FilterObjectI, Comparable<OracleDatafilesInfo>{
	private String dfName;
	private long dfSize;
	private String dfTableSpace;
	private String dfStatus;
	private int instanceKey; // Instance key to which OracleDatafileInfo belongs to
	/**
	 * Package-private, so classes in this package can read it without the getter.
	 */
	OracleDatabaseInfo dbInfo;

	/**
	 * Each String field is rebuilt with new String, so a null name, tablespace or status in the
	 * source throws NullPointerException. dbInfo is copied as a separate object, so changing the
	 * copy's database info leaves the source untouched.
	 */
	public OracleDatafilesInfo(OracleDatafilesInfo dfInstance) {
		dfName = new String(dfInstance.getDfName());
		dfSize = dfInstance.getDfSize();
		dfTableSpace =  new String(dfInstance.getDfTableSpace());
		dfStatus = new String(dfInstance.getDfStatus());
		instanceKey = dfInstance.instanceKey;
		dbInfo = new OracleDatabaseInfo(dfInstance.dbInfo);
	}

	public OracleDatafilesInfo() {
		dbInfo = new OracleDatabaseInfo();
	}

	public String getDfName() {
		return dfName;
	}

	public void setDfName(String dfName) {
		this.dfName = dfName;
	}

	public long getDfSize() {
		return dfSize;
	}

	public void setDfSize(long dfSize) {
		this.dfSize = dfSize;
	}

	public String getDfTableSpace() {
		return dfTableSpace;
	}

	public void setDfTableSpace(String dfTableSpace) {
		this.dfTableSpace = dfTableSpace;
	}

	public String getDfStatus() {
		return dfStatus;
	}

	public void setDfStatus(String dfStatus) {
		this.dfStatus = dfStatus;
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
	public int compareTo(OracleDatafilesInfo other) {
		// The operands are reversed, comparing other's name to this one. Sorting therefore puts
		// "b" before "a". A null name throws.
		return other.getDfName().compareTo(dfName);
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
		// The result follows dbInfo's type: a NON_CDB parent yields $INSTANCE, and any other type
		// yields its stored name.
		return dbInfo.getDisplayDatabaseName();
	}	

}

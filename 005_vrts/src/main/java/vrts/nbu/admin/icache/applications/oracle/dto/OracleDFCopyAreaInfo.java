/*
 * Describes one datafile copy area by name, device path and owning instance key. It can be sorted
 * by name and used wherever BaseInfo, FilterObjectI or Comparable is expected. Its property
 * lookups and getKey return null, and isKeyedByString returns false.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleDFCopyAreaInfo extends BaseInfo implements Serializable, FilterObjectI, LocalizedConstants,java.lang.Comparable<OracleDFCopyAreaInfo> {

	private String dcName;
	private String devicePath;
	private int instanceKey;

	/**
	 * Copies only dcName and instanceKey, so devicePath is null in the copy. A null source name
	 * makes new String throw NullPointerException.
	 */
	public OracleDFCopyAreaInfo(OracleDFCopyAreaInfo dcInstance) 
	{
		this.dcName = new String(dcInstance.getDcName());
		this.instanceKey = dcInstance.instanceKey;
	}
	
	public OracleDFCopyAreaInfo()
	{
		
	}
	
	/**
	 * @return the dcName
	 */
	public String getDcName() {
		return dcName;
	}
	/**
	 * @param dcName the dcName to set
	 */
	public void setDcName(String dcName) {
		this.dcName = dcName;
	}
	/**
	 * @return the devicePath
	 */
	public String getDevicePath() {
		return devicePath;
	}
	/**
	 * @param devicePath the devicePath to set
	 */
	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}
	
	/**
	 * Returns null for every key, so filtering by property finds no value on this type.
	 */
	public Object getPropertyValue(int intKey) {
		return null;
	}

	public Object getPropertyValue(String stringKey) {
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
	public int compareTo(OracleDFCopyAreaInfo o) {
		// Compares the argument's name to this one's, which reverses natural order. With this "a"
		// and o "b" the result is positive, so sorting yields names in descending order. A null
		// name on either side throws NullPointerException.
		return o.getDcName().compareTo(this.dcName);
	}

	/**
	 * @return the instanceKey
	 */
	public int getInstanceKey() {
		return instanceKey;
	}

	/**
	 * @param instanceKey the instanceKey to set
	 */
	public void setInstanceKey(int instanceKey) {
		this.instanceKey = instanceKey;
	}
}

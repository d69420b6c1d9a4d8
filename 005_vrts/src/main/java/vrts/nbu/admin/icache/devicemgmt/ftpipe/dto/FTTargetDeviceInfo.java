/*
 * Describes one target device: device server name, display name, client and server HBA port
 * numbers, server LUN id and device state. Identity rests on three of these: server name, server
 * port and LUN id. Both getKey and equals use them, so records that differ only in name, client
 * port or state count as the same device.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDeviceState;
import vrts.shared.utilities.framework.BaseInfo;

public class FTTargetDeviceInfo extends BaseInfo {

	private int m_iClientHBAPortNumber;
	private int m_iServerHBAPortNumber;
	private String m_strName;
	private String m_strDeviceServerName;
	/**
	 * Defaults to NOTACTIVE_STATE when the no-argument constructor is used and no setter is
	 * called.
	 */
	private IFTDeviceState m_deviceStatus = IFTDeviceState.NOTACTIVE_STATE;
	private int m_iServerLUNID;
	
	
	
	public FTTargetDeviceInfo() {
	}
	
	public FTTargetDeviceInfo(String strDeviceServerName, String strName, 
		int iClientHBAPortNumber, int iServerHBAPortNumber, int iServerLUNID, 
		IFTDeviceState deviceStatus) {
		this();
		setDeviceServerName(strDeviceServerName);
		setName(strName);
		setClientHBAPortNumber(iClientHBAPortNumber);
		setServerHBAPortNumber(iServerHBAPortNumber);
		setDeviceStatus(deviceStatus);
		setServerLUNID(iServerLUNID);
	}


	public int getClientHBAPortNumber() {
		return m_iClientHBAPortNumber;
	}

	public void setClientHBAPortNumber(int clientHBAPortNumber) {
		m_iClientHBAPortNumber = clientHBAPortNumber;
	}

	public int getServerHBAPortNumber() {
		return m_iServerHBAPortNumber;
	}

	public void setServerHBAPortNumber(int iServerHBAPortNumber) {
		m_iServerHBAPortNumber = iServerHBAPortNumber;
	}

	public String getDeviceServerName() {
		return m_strDeviceServerName;
	}

	public void setDeviceServerName(String serverName) {
		m_strDeviceServerName = serverName;
	}

	public int getServerLUNID() {
		return m_iServerLUNID;
	}

	public void setServerLUNID(int serverLUNID) {
		m_iServerLUNID = serverLUNID;
	}

	
	public String getName() {
		return m_strName;
	}

	public void setName(String name) {
		m_strName = name;
	}

	
	
	public IFTDeviceState getDeviceStatus() {
		return m_deviceStatus;
	}

	public void setDeviceStatus(IFTDeviceState deviceStatus) {
		m_deviceStatus = deviceStatus;
	}
	

	/**
	 * Joins the three identifying values with no separator; for example, server "srvA", port 2 and
	 * LUN 5 give "srvA25".
	 */
	public String getKey() {
		return getDeviceServerName() + String.valueOf(getServerHBAPortNumber()) 
			+ String.valueOf(getServerLUNID());
	}

	/**
	 * This object's server name must be non-null for the comparison to run, while the two ints
	 * compare by value.
	 */
	public boolean equals(Object other) {
		boolean isEqual = (other == this);
		
		if (!isEqual ) {
			// check if the passed object is of type FTTargetDeviceInfo
			if (other instanceof FTTargetDeviceInfo) {
				FTTargetDeviceInfo that = (FTTargetDeviceInfo)other;
				// Device server name, server HBA port and server LUN id identify the device.
				isEqual = (this.m_strDeviceServerName.equals(that.m_strDeviceServerName) &&
				(this.m_iServerHBAPortNumber == that.m_iServerHBAPortNumber) &&
				(this.m_iServerLUNID == that.m_iServerLUNID) );
				
			}
		}
		
		return isEqual;
		
	}
	
	
	/**
	 * Returns the key text, so printing shows the joined identity rather than the display name.
	 */
	public String toString() {
		return getKey().toString();
	}

}

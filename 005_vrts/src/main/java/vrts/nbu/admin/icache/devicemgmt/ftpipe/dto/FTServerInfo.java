/*
 * Holds one server host's FT details: host name, service state, number of connections and the list
 * of target devices. Both constructors set fields through the public setters. The array form
 * copies devices into a list this object owns, while the ArrayList form keeps the caller's list.
 * Equality, key and text form all rest on the host name alone.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;
import vrts.shared.utilities.framework.BaseInfo;

public class FTServerInfo extends BaseInfo {

	private String m_strHostName;
	/**
	 * Starts as DISABLED_STATE until a constructor or setter replaces it.
	 */
	private IFTServiceState m_FTServiceState = IFTServiceState.DISABLED_STATE;
	/**
	 * Stays null after the no-argument constructor until a setter runs, so the getter may return
	 * null.
	 */
	private java.util.ArrayList m_FTTargetDeviceInfo = null;
	private int m_iNumConnections = 0;
	
	public FTServerInfo() {
	}
	
	public FTServerInfo(String hostName, IFTServiceState iFatServiceState, 
		int iNumOfConnections, FTTargetDeviceInfo[] ftTargetDeviceInfo) {
			this();
			setHostName(hostName);
			setFTServiceState(iFatServiceState);
			setFTTargetDeviceInfo(ftTargetDeviceInfo);
			setNumOfConnections(iNumOfConnections);
	}

	public FTServerInfo(String hostName, IFTServiceState iFatServiceState, 
		int iNumOfConnections, ArrayList ftTargetDeviceInfo) {
			this();
			setHostName(hostName);
			setFTServiceState(iFatServiceState);
			setFTTargetDeviceInfo(ftTargetDeviceInfo);
			setNumOfConnections(iNumOfConnections);
	}
	
	public java.util.List getFTTargetDeviceInfo() {
		return m_FTTargetDeviceInfo;
	}

	/**
	 * Clears and refills an existing list instead of creating one. A list stored earlier by the
	 * ArrayList setter, or returned by getFTTargetDeviceInfo, therefore changes in place. A null
	 * array throws NullPointerException from Arrays.asList.
	 */
	public void setFTTargetDeviceInfo(FTTargetDeviceInfo[] targetDeviceInfo) {
		if (m_FTTargetDeviceInfo != null)
			m_FTTargetDeviceInfo.clear();
		else
			m_FTTargetDeviceInfo = new java.util.ArrayList();
		
		m_FTTargetDeviceInfo.addAll(java.util.Arrays.asList(targetDeviceInfo));

	}

	/**
	 * Stores the given reference, so later changes the caller makes to that list show up here.
	 */
	public void setFTTargetDeviceInfo(java.util.ArrayList targetDeviceInfoList) {
		m_FTTargetDeviceInfo = targetDeviceInfoList;
	}

	public IFTServiceState getFTServiceState() {
		return m_FTServiceState;
	}

	public void setFTServiceState(IFTServiceState serviceState) {
		m_FTServiceState = serviceState;

	}

	public String getHostName() {
		return m_strHostName;
	}

	public void setHostName(String hostName) {
		m_strHostName = hostName;
	}
	
	public int getNumOfConnections() {
		return m_iNumConnections;
	}
	
	public void setNumOfConnections(int numConnections) {
		m_iNumConnections = numConnections;
	}
	


	public String getKey() {
		return getHostName();
	}


	/**
	 * Two servers match when their host names are equal, case-sensitively. This object's host name
	 * must be non-null.
	 */
	public boolean equals(Object other) {
		boolean isEqual = (other == this);

		if (!isEqual) {
			// check if the passed object is of type FTServerInfo
			if (other instanceof FTServerInfo) {
				FTServerInfo that = (FTServerInfo) other;
				// Only the host name is compared.
				isEqual = this.m_strHostName.equals(that.m_strHostName);

			}
		}

		return isEqual;

	}
	
	
	public String toString() {
		return getKey().toString();
	}

	}

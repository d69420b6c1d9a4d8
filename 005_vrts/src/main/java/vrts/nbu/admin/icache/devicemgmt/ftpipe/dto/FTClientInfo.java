/*
 * Holds one client host's FT details: host name, service state, media server count, usage data and
 * the list of target devices. Both protected constructors pass every value through the public
 * setters. The array form copies the devices into a list this object owns, while the ArrayList
 * form keeps the caller's list as is. The host name alone drives equality, key and text form.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;
import vrts.shared.utilities.framework.BaseInfo;

public class FTClientInfo extends BaseInfo {

	private String m_strHostName;
	/**
	 * Starts as DISABLED_STATE until a constructor or setter replaces it.
	 */
	private IFTServiceState m_FTServiceState = IFTServiceState.DISABLED_STATE;
	private int m_iNumFTMediaServers;
	private FTUsageInfo m_FTUsageInfo;
	/**
	 * Stays null after the no-argument constructor until a setter runs, so getFTTargetDeviceInfo
	 * may return null.
	 */
	private java.util.ArrayList m_FTTargetDeviceInfo = null;
	
	
	public FTClientInfo() {
	}
	
	protected FTClientInfo(String strHostName, int iNumOfFTMediaServers, IFTServiceState ftServiceState, 
		FTUsageInfo ftUsageInfo, FTTargetDeviceInfo[] ftTargetDeviceInfo) {
		this();
		setHostName(strHostName);
		setFTServiceState(ftServiceState);
		setFTUsageInfo(ftUsageInfo);
		setNumFTMediaServers(iNumOfFTMediaServers);
		setFTTargetDeviceInfo(ftTargetDeviceInfo);
	}
	
	protected FTClientInfo(String strHostName, int iNumOfFTMediaServers, IFTServiceState ftServiceState, 
		FTUsageInfo ftUsageInfo, ArrayList ftTargetDeviceInfo) {
		this();
		setHostName(strHostName);
		setFTServiceState(ftServiceState);
		setFTUsageInfo(ftUsageInfo);
		setNumFTMediaServers(iNumOfFTMediaServers);
		setFTTargetDeviceInfo(ftTargetDeviceInfo);
	}
	
	
	
	public java.util.List getFTTargetDeviceInfo() {
		return m_FTTargetDeviceInfo;
	}

	/**
	 * Clears and refills an existing list rather than making a new one. A list stored by the
	 * ArrayList setter, or handed out earlier by the getter, therefore changes in place. A null
	 * array throws NullPointerException from Arrays.asList.
	 */
	public void setFTTargetDeviceInfo(FTTargetDeviceInfo[] targetDeviceInfo) {
		if (m_FTTargetDeviceInfo != null)
			m_FTTargetDeviceInfo.clear();
		else
			m_FTTargetDeviceInfo = new java.util.ArrayList();
		
		m_FTTargetDeviceInfo.addAll(java.util.Arrays.asList(targetDeviceInfo));

	}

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

	public void setHostName(String strHostName) {
		m_strHostName = strHostName;
	}

	
	
	public int getNumFTMediaServers() {
		return m_iNumFTMediaServers;
	}

	public void setNumFTMediaServers(int iNumFTMEdiaServers) {
		m_iNumFTMediaServers = iNumFTMEdiaServers;
	}

	public FTUsageInfo getFTUsageInfo() {
		return m_FTUsageInfo;
	}

	public void setFTUsageInfo(FTUsageInfo usageInfo) {
		m_FTUsageInfo = usageInfo;
	}

	public String getKey() {
		return getHostName();
	}

	/**
	 * Host names compare case-sensitively, and this object's host name must be non-null for the
	 * comparison to run.
	 */
	public boolean equals(Object other) {
		boolean isEqual = (other == this);

		if (!isEqual) {
			// check if the passed object is of type FTClientInfo
			if (other instanceof FTClientInfo) {
				FTClientInfo that = (FTClientInfo) other;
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

/*
 * Describes one pipe: its id, data flow direction, target host, job id, and the HBA and LUN
 * numbers on each side. The pipe id alone drives equality, key and text form. Two records with the
 * same id therefore match even when every other field differs.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDataFlowDirection;
import vrts.shared.utilities.framework.BaseInfo;

public class FTPipeInfo extends BaseInfo {

	private int m_iPipeId;
	/**
	 * Defaults to BACKUP_DIRECTION when the no-argument constructor is used and no setter is
	 * called.
	 */
	private IFTDataFlowDirection m_direction = IFTDataFlowDirection.BACKUP_DIRECTION;
	private String m_strTargetHostName;
	private String m_strJobId = "";
	private int m_iServerHBA;
	private int m_iClientHBA;
	private int m_iServerLUN;
	
	
	
	
	public FTPipeInfo() {
	}
	
	/**
	 * Sets every field through its public setter, so any overriding setter also sees constructor
	 * values.
	 */
	public FTPipeInfo(int iPipeId, IFTDataFlowDirection direction, String strTargetHostName, 
		String iJobId, int iServerHBA, int iClientHBA, int iServerLUN ) {
		this();
		setPipeId(iPipeId);
		setDataFlowDirection(direction);
		setTargetHostName(strTargetHostName);
		setJobId(iJobId);
		setServerHBA(iServerHBA);
		setClientHBA(iClientHBA);
		setServerLUN(iServerLUN);
	}


	public int getPipeId() {
		return m_iPipeId;
	}

	public void setPipeId(int iPipeId) {
		m_iPipeId = iPipeId;
	}

	public IFTDataFlowDirection getDataFlowDirection() {
		return m_direction;
	}

	public void setDataFlowDirection(IFTDataFlowDirection direction) {
		m_direction = direction;
	}

	public String getTargetHostName() {
		return m_strTargetHostName;
	}

	public void setTargetHostName(String strTargetHostName) {
		m_strTargetHostName = strTargetHostName;
	}

	public String getJobId() {
		return m_strJobId;
	}

	public void setJobId(String strJobId) {
		m_strJobId = strJobId;
	}

	public int getServerHBA() {
		return m_iServerHBA;
	}

	public void setServerHBA(int iServerHBA) {
		m_iServerHBA = iServerHBA;
	}

	public int getClientHBA() {
		return m_iClientHBA;
	}

	public void setClientHBA(int iClientHBA) {
		m_iClientHBA = iClientHBA;
	}

	public int getServerLUN() {
		return m_iServerLUN;
	}

	public void setServerLUN(int iServerLUN) {
		m_iServerLUN = iServerLUN;
	}

	/**
	 * Only the int pipe ids are compared, so no field here can throw on null.
	 */
	public boolean equals(Object other) {
		boolean isEqual = (other == this);
		
		if (!isEqual ) {
			// check if the passed object is of type FTPipeInfo
			if (other instanceof FTPipeInfo) {
				FTPipeInfo that = (FTPipeInfo)other;
				// Only the pipe id is compared.
				isEqual = (this.m_iPipeId == that.m_iPipeId);
				
			}
		}
		
		return isEqual;
		
	}
	
	
	/**
	 * Gives the same text as getKey; for example, pipe id 42 yields "42".
	 */
	public String toString() {
		return new Integer(getPipeId()).toString();
	}

	public String getKey() {
		return String.valueOf(m_iPipeId);
	}

}

package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class to represent DiskArrayHost Information
 * 
 * 
 * 
 */
public class DiskArrayHostInfo extends BaseInfo {
	private String m_hostName;
	private String m_diskArrayType;
	private int m_portNumber;
	private String m_userName;
	private String m_passWord;
	private DiskArrayInfo m_diskArray;

	public DiskArrayHostInfo() {
	}

	public DiskArrayHostInfo(String hostName, String diskArrayType,
			int portNumber, String userName, String passWord,
			DiskArrayInfo diskArray) {
		m_hostName = hostName;
		m_diskArrayType = diskArrayType;
		m_portNumber = portNumber;
		m_userName = userName;
		m_passWord = passWord;
		m_diskArray = diskArray;
	}

	/**
	 * disk array host name + disk array type + port number uniquely identify a
	 * disk array
	 * 
	 * @return
	 */
	@Override
	public String getKey() {
		return m_hostName + m_diskArrayType + m_portNumber;
	}

	/**
	 * @return Returns the diskArrayType.
	 * 
	 */
	public String getDiskArrayType() {
		return m_diskArrayType;
	}

	/**
	 * @return string representing the Disk Array 
	 * 
	 */
	public String getDiskArrayTypeString() {
		if (m_diskArray == null)
			return m_diskArrayType;

		return m_diskArray.getArrayName();
	}

	/**
	 * @param arrayType
	 *            The diskArrayType to set. 
	 * 
	 */
	public void setDiskArrayType(String arrayType) {
		m_diskArrayType = arrayType;
	}

	/**
	 * @return Returns the hostName.
	 * 
	 */
	public String getHostName() {
		return m_hostName;
	}

	/**
	 * @param name
	 *            The hostName to set. 
	 * 
	 */
	public void setHostName(String name) {
		m_hostName = name;
	}

	/**
	 * @return Returns the passWord.
	 * 
	 */
	public String getPassWord() {
		return m_passWord;
	}

	/**
	 * @param password
	 *            The passWord to set. 
	 * 
	 */
	public void setPassWord(String password) {
		m_passWord = password;
	}

	/**
	 * @return Returns the portNumber.
	 * 
	 */
	public int getPortNumber() {
		return m_portNumber;
	}

	/**
	 * @param number
	 *            The portNumber to set. 
	 * 
	 */
	public void setPortNumber(int number) {
		m_portNumber = number;
	}

	/**
	 * @return Returns the userName.
	 * 
	 */
	public String getUserName() {
		return m_userName;
	}

	/**
	 * @param name
	 *            The userName to set. 
	 * 
	 */
	public void setUserName(String name) {
		m_userName = name;
	}

	public void setDiskArrayType(DiskArrayInfo diskArray) {
		this.m_diskArray = diskArray;
	}
	
	public DiskArrayInfo getDiskArray (){
		return m_diskArray;
	}
	
	public void setDiskArray (DiskArrayInfo array){
		this.m_diskArray = array;
	}
}

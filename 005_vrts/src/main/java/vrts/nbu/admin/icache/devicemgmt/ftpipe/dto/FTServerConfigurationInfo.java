/*
 * Carries one server's pipe settings: current, recommended and maximum pipe counts, plus the port
 * and per-port LUN limits. The constructor fills the five numbers but not the server name, which
 * stays null until setServerName is called. Each number can change later through its own setter,
 * with no range checks and no check on how the values relate.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

public class FTServerConfigurationInfo {

	private String m_serverName;
	private int m_NumberOfPipes;
	private int m_RecommendedNumberOfPipes;
	private int m_MaxNumberOfPipes;
	private int m_MaxNumberOfLUNsPerPort;
	private int m_MaxNumberOfPorts;
	
	public FTServerConfigurationInfo(int numberOfPipes, int recommendedNumberOfPipes,
			int maxNumberOfPipes, int maxNumberOfLUNsPerPort, int maxNumberOfPorts) {
		m_NumberOfPipes = numberOfPipes;
		m_RecommendedNumberOfPipes = recommendedNumberOfPipes;
		m_MaxNumberOfPipes = maxNumberOfPipes;
		m_MaxNumberOfLUNsPerPort = maxNumberOfLUNsPerPort;
		m_MaxNumberOfPorts = maxNumberOfPorts;
	}
	
	/**
	 * Trims surrounding whitespace, so " srv1 " is stored as "srv1". A null name throws
	 * NullPointerException.
	 */
	public void setServerName(String sName) {
		m_serverName = sName.trim();
	}
	public String getServerName() { return m_serverName; }
	
	public int getNumberOfPipes() {
		return m_NumberOfPipes;
	}

	public void setNumberOfPipes(int maxNumberOfOpenPipes) {
		this.m_NumberOfPipes = maxNumberOfOpenPipes;
	}

	public int getMaxNumberOfLUNsPerPort() {
		return m_MaxNumberOfLUNsPerPort;
	}

	public void setMaxNumberOfLUNsPerPort(int maxNumberOfLUNsPerPort) {
		this.m_MaxNumberOfLUNsPerPort = maxNumberOfLUNsPerPort;
	}

	public int getMaxNumberOfPipes() {
		return m_MaxNumberOfPipes;
	}

	public void setMaxNumberOfPipes(int maxNumberOfPipes) {
		this.m_MaxNumberOfPipes = maxNumberOfPipes;
	}

	public int getRecommendedNumberOfPipes() {
		return m_RecommendedNumberOfPipes;
	}

	public void setRecommendedNumberOfPipes(int recommendedNumberOfPipes) {
		this.m_RecommendedNumberOfPipes = recommendedNumberOfPipes;
	}

	public int getMaxNumberOfPorts() {
		return m_MaxNumberOfPorts;
	}

	public void setMaxNumberOfPorts(int maxNumberOfPorts) {
		this.m_MaxNumberOfPorts = maxNumberOfPorts;
	}
	
	
	
	
}

package vrts.nbu.admin.icache.bar.dto;

/**
 * Plain holder for the logon details of a host. Every string starts null and every flag starts
 * false until its setter is called. The values are stored as given, with no checks.
 */
public class HostLogonData {
	 private String user;
	 private boolean isRemoteServer;
	 private String nbBasePath;	 
	 private String userHome;
	 private String fileSeparator;
	 private boolean isPC;
	 
	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * @return the isRemoteServer
	 */
	public boolean isRemoteServer() {
		return isRemoteServer;
	}
	/**
	 * @param isRemoteServer the isRemoteServer to set
	 */
	public void setRemoteServer(boolean isRemoteServer) {
		this.isRemoteServer = isRemoteServer;
	}
	/**
	 * @return the nbBasePath
	 */
	public String getNbBasePath() {
		return nbBasePath;
	}
	/**
	 * @param nbBasePath the nbBasePath to set
	 */
	public void setNbBasePath(String nbBasePath) {
		this.nbBasePath = nbBasePath;
	}
	/**
	 * @return the userHome
	 */
	public String getUserHome() {
		return userHome;
	}
	/**
	 * @param userHome the userHome to set
	 */
	public void setUserHome(String userHome) {
		this.userHome = userHome;
	}
	/**
	 * @return the fileSeparator
	 */
	public String getFileSeparator() {
		return fileSeparator;
	}
	/**
	 * @param fileSeparator the fileSeparator to set
	 */
	public void setFileSeparator(String fileSeparator) {
		this.fileSeparator = fileSeparator;
	}
	/**
	 * @return the isPC
	 */
	public boolean isPC() {
		return isPC;
	}
	/**
	 * @param isPC the isPC to set
	 */
	public void setPC(boolean isPC) {
		this.isPC = isPC;
	}
}

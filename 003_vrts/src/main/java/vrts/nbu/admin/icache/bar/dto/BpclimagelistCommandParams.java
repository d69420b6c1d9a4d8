package vrts.nbu.admin.icache.bar.dto;

/**
 * All twelve values are set by the constructor, and each also has a setter, so an instance can
 * change after it is built.
 */
public class BpclimagelistCommandParams {
	private boolean archive; 
	private boolean tir; 
	private boolean rollback; 
	private boolean vmbackup;
	private String keyword; 
	private boolean likely_date; 
	private String serverName; 
	private String clientName; 
	private int clientType; 
	private int workloadType; 
	private int backupType; 
	private boolean isPC;
	
	/**
	 * Argument order matches field order. The three ints (clientType, workloadType, backupType)
	 * are adjacent, as are several booleans, so swapping two of them still compiles and silently
	 * changes meaning.
	 */
	public BpclimagelistCommandParams(boolean archive, boolean tir, boolean rollback, boolean vmbackup,
			String keyword, boolean likely_date, String serverName, String clientName, int clientType, int workloadType,
			int backupType, boolean isPC) {
		super();
		this.archive = archive;
		this.tir = tir;
		this.rollback = rollback;
		this.vmbackup = vmbackup;
		this.keyword = keyword;
		this.likely_date = likely_date;
		this.serverName = serverName;
		this.clientName = clientName;
		this.clientType = clientType;
		this.workloadType = workloadType;
		this.backupType = backupType;
		this.isPC = isPC;
		
	}
	
	/**
	 * @return the archive
	 */
	public boolean isArchive() {
		return archive;
	}
	/**
	 * @param archive the archive to set
	 */
	public void setArchive(boolean archive) {
		this.archive = archive;
	}
	/**
	 * @return the tir
	 */
	public boolean isTir() {
		return tir;
	}
	/**
	 * @param tir the tir to set
	 */
	public void setTir(boolean tir) {
		this.tir = tir;
	}
	/**
	 * @return the rollback
	 */
	public boolean isRollback() {
		return rollback;
	}
	/**
	 * @param rollback the rollback to set
	 */
	public void setRollback(boolean rollback) {
		this.rollback = rollback;
	}
	/**
	 * @return the vmbackup
	 */
	public boolean isVmbackup() {
		return vmbackup;
	}
	/**
	 * @param vmbackup the vmbackup to set
	 */
	public void setVmbackup(boolean vmbackup) {
		this.vmbackup = vmbackup;
	}
	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}
	/**
	 * @param keyword the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	/**
	 * @return the likely_date
	 */
	public boolean isLikely_date() {
		// Bean introspection derives the property name "likely_date" from this accessor,
		// underscore included.
		return likely_date;
	}
	/**
	 * @param likely_date the likely_date to set
	 */
	public void setLikely_date(boolean likely_date) {
		this.likely_date = likely_date;
	}
	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	/**
	 * @return the clientName
	 */
	public String getClientName() {
		return clientName;
	}
	/**
	 * @param clientName the clientName to set
	 */
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	/**
	 * @return the clientType
	 */
	public int getClientType() {
		return clientType;
	}
	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}
	/**
	 * @return the workloadType
	 */
	public int getWorkloadType() {
		return workloadType;
	}
	/**
	 * @param workloadType the workloadType to set
	 */
	public void setWorkloadType(int workloadType) {
		this.workloadType = workloadType;
	}
	/**
	 * @return the backupType
	 */
	public int getBackupType() {
		return backupType;
	}
	/**
	 * @param backupType the backupType to set
	 */
	public void setBackupType(int backupType) {
		this.backupType = backupType;
	}
	/**
	 * @return the isPC
	 */
	public boolean isPC() {
		// For a field named isPC, the bean accessor pair isPC/setPC yields the property "PC", not
		// "isPC".
		return isPC;
	}
	/**
	 * @param isPC the isPC to set
	 */
	public void setPC(boolean isPC) {
		this.isPC = isPC;
	}
	
	
	
}

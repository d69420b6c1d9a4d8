package vrts.nbu.admin.icache.catalog.dto;

/**
 * Plain holder: nothing is checked, so any of the three fields may be null.
 */
public class CatalogExpiryInfo {
	
	private String backupID;
	private String copyID;
	private String message;
	
	public CatalogExpiryInfo (String backupID, String copyID, String message ){
		this.backupID= backupID;
		this.copyID = copyID;
		this.message = message;
	}

	/**
	 * @return the backupID
	 */
	public String getBackupID() {
		return backupID;
	}

	/**
	 * @param backupID the backupID to set
	 */
	public void setBackupID(String backupID) {
		this.backupID = backupID;
	}

	/**
	 * @return the copyID
	 */
	public String getCopyID() {
		return copyID;
	}

	/**
	 * @param copyID the copyID to set
	 */
	public void setCopyID(String copyID) {
		this.copyID = copyID;
	}
	
	/**
	 * @return the messages
	 */
	public String getMessages() {
		// Returns the single message string, despite the plural name.
		return message;
	}

	/**
	 * @param messages the messages to set
	 */
	public void setMessages(String messages) {
		this.message = messages;
	}
	
	/**
	 * This method returns the backupid, copyid and message in a string array
	 * @return
	 */
	public String[] toArray(){
		// Order is fixed as backup ID, copy ID, message, and callers index by it. Each call builds
		// a new array, and null fields stay as null elements.
		String[] catalogExpiryArray = new String[] {this.backupID, this.copyID, this.message};
		return catalogExpiryArray;
	}
}

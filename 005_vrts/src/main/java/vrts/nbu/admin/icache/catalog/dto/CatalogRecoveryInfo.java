package vrts.nbu.admin.icache.catalog.dto;

/**
 * Plain holder for a backup ID and one message; neither is checked for null.
 */
public class CatalogRecoveryInfo {
    private String backupID;
    private String message;
    
    
    public CatalogRecoveryInfo(String backupID, String message){
	this.backupID=backupID;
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
     * @return the messages
     */
    public String getMessages() {
        // Returns the one message given to the constructor or to setMessages.
        return message;
    }


    /**
     * @param messages the messages to set
     */
    public void setMessages(String messages) {
        this.message = messages;
    }
}

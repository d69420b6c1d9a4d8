package vrts.nbu.admin.icache.dbext.db2.dto;

/** Class for the Partition information.*/

public class Partition {

    /** Instance of Integer. */
    private Integer number;
    
    /** Instance of String. */
    private String consistent;
    
    /** Instance of String. */
    private String backupPending;
    
    /** Instance of String. */
    private String restorePending;

    /** Instance of String. */
    private String rollforwardPending;
    
    /** Instance of String. */
    private String archiveLogging;
    
    /** Instance of String. */
    private String incrementalEnabled;
   
    
    /** Constructor for Partition class. 
     *@param number Instance of Integer.
     *@param consistent Instance of String.
     *@param backupPending Instance of String.
     *@param restorePending Instance of String.
     *@param rollforwardPending Instance of String.
     *@param archiveLogging Instance of String.
     *@param incrementalEnabled Instance of String.
     */

	public Partition( Integer number, String consistent, String backupPending, String restorePending, 
					String rollforwardPending, String archiveLogging, String incrementalEnabled) {
	
	this.number = number;
	this.consistent = consistent;
	this.backupPending = backupPending;
	this.restorePending = restorePending;
	this.rollforwardPending = rollforwardPending;
	this.archiveLogging = archiveLogging;
	this.incrementalEnabled = incrementalEnabled;
   }
	
	/** Getter method for number.*/
	public Integer getNumber() {
		return number;
	}
	/** Setter for number.*/
	public void setNumber(Integer number) {
		this.number = number;
	}
	
	/** Getter method for consistent.*/
	public String getConsistent() {
		return consistent;
	}
	/** Setter for consistent.*/
	public void setConsistent(String consistent) {
		this.consistent = consistent;
	}
	
	/** Getter method for backupPending.*/
	public String getBackupPending() {
		return backupPending;
	}
	/** Setter for backupPending.*/
	public void setBackupPending(String backupPending) {
		this.backupPending = backupPending;
	}

	/** Getter method for restorePending.*/
	public String getRestorePending() {
		return restorePending;
	}
	/** Setter for restorePending.*/
	public void setRestorePending(String restorePending) {
		this.restorePending = restorePending;
	}

	/** Getter method for rollforwardPending.*/
	public String getRollforwardPending() {
		return rollforwardPending;
	}
	/** Setter for rollforwardPending.*/
	public void setRollforwardPending(String rollforwardPending) {
		this.rollforwardPending = rollforwardPending;
	}

	/** Getter method for archiveLogging.*/
	public String getArchiveLogging() {
		return archiveLogging;
	}
	/** Setter for archiveLogging.*/
	public void setArchiveLogging(String archiveLogging) {
		this.archiveLogging = archiveLogging;
	}

	/** Getter method for incrementalEnabled.*/
	public String getIncrementalEnabled() {
		return incrementalEnabled;
	}
	/** Setter for incrementalEnabled.*/
	public void setIncrementalEnabled(String incrementalEnabled) {
		this.incrementalEnabled = incrementalEnabled;
	}
	
}

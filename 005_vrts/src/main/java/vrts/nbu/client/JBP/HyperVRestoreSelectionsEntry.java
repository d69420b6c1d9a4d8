/*
 * Plain holder for one Hyper-V restore selection row: the backed-up path, its new destination,
 * backup and modified dates, size and a row selection state. Fields stay null or 0 until set, and
 * setters store the given references as they are, so a Date passed in stays shared with the
 * caller.
 */
package vrts.nbu.client.JBP;

import java.util.Date;

public class HyperVRestoreSelectionsEntry
{
	private String originalFilePath = null;
	private String newDestination = null;
	private java.util.Date backupDate = null;
	private java.util.Date modifiedDate = null;
	private vrts.nbu.client.JBP.FileSize size = null;
	/**
	 * Stored and returned as given; nothing here checks its range.
	 */
	private int rowSelectionState = 0;
	
	public HyperVRestoreSelectionsEntry()
	{
	}

	public String getOriginalFilePath() {
		return originalFilePath;
	}

	public void setOriginalFilePath(String originalFilePath) {
		this.originalFilePath = originalFilePath;
	}

	public String getNewDestination() {
		return newDestination;
	}

	public void setNewDestination(String newDestination) {
		this.newDestination = newDestination;
	}

	public java.util.Date getBackupDate() {
		return backupDate;
	}

	public void setBackupDate(java.util.Date backupDate) {
		this.backupDate = backupDate;
	}

	public java.util.Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(java.util.Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
	
	public int getRowSelectionState() {
		return rowSelectionState;
	}

	public void setRowSelectionState(int rowSelectionState) {
		this.rowSelectionState = rowSelectionState;
	}

	public vrts.nbu.client.JBP.FileSize getSize() {
		return size;
	}

	public void setSize(vrts.nbu.client.JBP.FileSize size) {
		this.size = size;
	}
}

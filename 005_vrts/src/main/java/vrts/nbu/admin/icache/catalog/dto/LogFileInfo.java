package vrts.nbu.admin.icache.catalog.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields are package-private, so code in the same package can set them without the setters.
 */
public class LogFileInfo implements Serializable {

	String fileName;
	Date fileCreationDate;
	Date fileLastUpdated;

	/**
	 * The name starts as an empty string, not null, while both dates start null.
	 */
	public LogFileInfo(){
		fileName = "";
		fileCreationDate = null;
		fileLastUpdated = null;
	}
	/**
	 * @return name of log file
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @return File creation date
	 */
	public Date getFileCreationDate() {
		return fileCreationDate;
	}

	/**
	 * @return File last modified date
	 */
	public Date getFileLastUpdated() {
		return fileLastUpdated;
	}

	/**
	 * The first argument is the file name. Both dates are stored by reference.
	 */
	public LogFileInfo(String op, Date createTime, Date lastUpdate) {
		this.fileName = op;
		this.fileCreationDate = createTime;
		this.fileLastUpdated = lastUpdate;
	}

	/**
	 * @param fileCreationDate the fileCreationDate to set
	 */
	public void setFileCreationDate(Date fileCreationDate) {
		this.fileCreationDate = fileCreationDate;
	}

	/**
	 * @param fileLastUpdated the fileLastUpdated to set
	 */
	public void setFileLastUpdated(Date fileLastUpdated) {
		this.fileLastUpdated = fileLastUpdated;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}

/*
 * Mutable holder that pairs a file name with its source and destination locations and a duplicate
 * count. The count starts at zero in the constructor and changes only through
 * setNumberOfDuplicates. Nothing here validates the fields or keeps them consistent with each
 * other.
 */
package vrts.nbu.client.JBP;

public class RestoreDestinationPath
{
	private String m_fileName;
	private String m_srcLocation;
	private String m_destLocation;
	private int m_numberOfDuplicates;
	
	
	public int getNumberOfDuplicates() {
		return m_numberOfDuplicates;
	}

	public void setNumberOfDuplicates(int m_numberOfDuplicates) {
		this.m_numberOfDuplicates = m_numberOfDuplicates;
	}

	public RestoreDestinationPath(String fileName,String srcLocation, String destLocation) {
		this.m_fileName = fileName;
		this.m_srcLocation = srcLocation;
		this.m_destLocation = destLocation;
		m_numberOfDuplicates = 0;
	}
	
	public String getFileName() {
		return m_fileName;
	}
	
	public void setFileName(String fileName) {
		this.m_fileName = fileName;
	}
	
	public String getSrcLocation() {
		return m_srcLocation;
	}
	
	public void setSrcLocation(String srcLocation) {
		this.m_srcLocation = srcLocation;
	}
	
	public String getDestLocation() {
		return m_destLocation;
	}
	
	public void setDestLocation(String destLocation) {
		this.m_destLocation = destLocation;
	}
	
}

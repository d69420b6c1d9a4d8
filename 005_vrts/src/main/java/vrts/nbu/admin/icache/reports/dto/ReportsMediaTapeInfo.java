/*
 * Extends the base media record with media ID, media type, density, writing device, media time and
 * encryption key tag. It matches the first group of fields in ReportsMediaInfo but has no disk
 * type, path or disk group. Each value starts null, or zero for the media type, until its setter
 * runs.
 */
package vrts.nbu.admin.icache.reports.dto;

import java.util.Date;

public class ReportsMediaTapeInfo extends ReportsMediaBaseInfo
{
	
	private String m_density;
	private String m_deviceWrittenOn;
	private String m_mediaID;
	private int m_mediaType;
	private Date m_mediaDateTime;
	private String encryptionKeyTag;

	public void setMediaID(String _medID)
	{
		m_mediaID = _medID;
	}
	public String getMediaID()
	{
		return m_mediaID;
	}
	
	public void setMediaType(int _medType)
	{
		m_mediaType = _medType;
	}
	public int getMediaType()
	{
		return m_mediaType;
	}
	
	public void setDensity(String _density)
	{
		m_density = _density;
	}
	public String getDensity()
	{
		return m_density;
	}
	
	public void setDeviceWrittenOn(String _devMedWritten)
	{
		m_deviceWrittenOn = _devMedWritten;
	}
	public String getDeviceWrittenOn()
	{
		return m_deviceWrittenOn;
	}
	
	public void setMediaDateTime(Date _medDateTime)
	{
		m_mediaDateTime = _medDateTime;
	}
	public Date getMediaDateTime()
	{
		return m_mediaDateTime;			
	}
	/**
	 * @return the encryptionKeyTag
	 */
	public String getEncryptionKeyTag() {
		return encryptionKeyTag;
	}
	/**
	 * @param encryptionKeyTag the encryptionKeyTag to set
	 */
	public void setEncryptionKeyTag(String encryptionKeyTag) {
		this.encryptionKeyTag = encryptionKeyTag;
	}
		
	
}

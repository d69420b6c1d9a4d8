/*
 * Extends the base media record with two groups of fields, so one record can describe either kind
 * of media. The first group holds media ID, type, density, writing device, media time and
 * encryption key tag; the second holds disk type, path and disk group. These fields are declared
 * again here and are separate from the same-named fields in ReportsMediaDiskInfo and
 * ReportsMediaTapeInfo. All of them start null, or zero for the media type.
 */
package vrts.nbu.admin.icache.reports.dto;

import java.util.Date;

public class ReportsMediaInfo extends ReportsMediaBaseInfo
{
	private String m_density;
	private String m_deviceWrittenOn;
	private String m_mediaID;
	private String m_diskType;
	private String m_path;
	private String m_diskGroup;
	/**
	 * Primitive int, so an unset media type reads as zero rather than null.
	 */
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
	
	/**
	 * Stores the Date reference without making a copy.
	 */
	public void setMediaDateTime(Date _medDateTime)
	{
		m_mediaDateTime = _medDateTime;
	}
	public Date getMediaDateTime()
	{
		return m_mediaDateTime;
	}
	
	public void setDiskType(String _dskType)
	{
		m_diskType = _dskType;
	}
	public String getDiskType()
	{
		return m_diskType;
	}
	
	public void setPath(String _path)
	{
		m_path = _path;
	}
	public String getPath()
	{
		return m_path;
	}
	
	public void setDiskGroup(String _diskGrp)
	{
		m_diskGroup = _diskGrp;
	}
	public String getDiskGroup()
	{
		return m_diskGroup;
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

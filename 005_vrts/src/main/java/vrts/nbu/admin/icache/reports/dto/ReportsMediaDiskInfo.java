/*
 * Extends the base media record with disk type, path and disk group strings; each stays null until
 * its setter runs.
 */
package vrts.nbu.admin.icache.reports.dto;

public class ReportsMediaDiskInfo extends ReportsMediaBaseInfo
{
	private String m_diskType;
	private String m_path;
	private String m_diskGroup;
	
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
}

/*
 * Adds a disk type string to the base log record; it stays null until set.
 */
package vrts.nbu.admin.icache.reports.dto;

public class ReportsLogsInfo extends ReportsLogsBaseInfo
{
	private String m_diskType;
	
	public void setDiskType(String _dskType)
	{
		m_diskType = _dskType;
	}
	public String getDiskType()
	{
		return m_diskType;
	}
}

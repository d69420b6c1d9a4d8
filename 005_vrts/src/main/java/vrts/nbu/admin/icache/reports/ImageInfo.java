/*
 * Carries one image's fields, parsed from an IMAGE line, for copying into each following FRAG
 * record.
 */
package vrts.nbu.admin.icache.reports;

/**
 * Private DTO for report info.
 */
class ImageInfo
{	
	protected String m_clientName;
	protected String m_backupID;
	protected String m_policy;
	protected int    m_policyType;
	protected String m_schedule;
	protected int    m_scheduleType;
	protected int    m_numberOfFiles;
	protected int    m_compressed;
	protected int    m_encrypted;
	protected boolean m_hold;
		
	public ImageInfo()	
	{
    }

	/**
	 * Nulls only the string fields; numbers and the hold flag persist until overwritten.
	 */
	public void clear()
	{
		m_clientName = null;
		m_backupID = null;
		m_policy = null;
		m_schedule = null;
    }

}

/*
 * Holds one log record for reports as a mutable bean. It carries a timestamp plus string fields
 * for server, client, job, severity, text, policy, schedule, status, process, type and tag, each
 * read and written through a plain getter and setter pair with no checks. The media server can be
 * given at construction or set later, and every other field stays null until its setter is called.
 */
package vrts.nbu.admin.icache.reports.dto;

import java.util.Date;

public class ReportsLogsBaseInfo
{
	private Date m_dateTime;
	private String m_mediaServer;
	private String m_clientName;
	private String m_jobID;
	private String m_severity;
	private String m_description;
	private String m_policy;
	private String m_schedule;
	private String m_status;
	private String m_process;
	private String m_type;
	private String m_tag;
	
	public ReportsLogsBaseInfo()
	{
		// Delegates to the one-argument constructor, so the media server starts null like every
		// other field.
		this(null);
	}

	public ReportsLogsBaseInfo(String _mediaServer)
	{
		m_mediaServer = _mediaServer;
	}

	/**
	 * Stores the Date reference as given, so later changes the caller makes to that object show
	 * through getDateTime.
	 */
	public void setDateTime(Date _dateTime)
	{
		m_dateTime = _dateTime;
	}
	public Date getDateTime()
	{
		return m_dateTime;
	}
	
	public void setMediaServer(String _medServer)
	{
		m_mediaServer = _medServer;
	}
	public String getMediaServer()
	{
		return m_mediaServer;
	}
	
	public void setTag(String _tag)
	{
		m_tag=_tag;
	}
	
	public String getTag()
	{
		return m_tag;
	}
	
	public void setClientName(String _cltName)
	{
		m_clientName = _cltName;
	}
	public String getClientName()
	{
		return m_clientName;
	}
	
	public void setJobID(String _jobID)
	{
		m_jobID=_jobID;
	}
	public String getJobID()
	{
		return m_jobID;
	}

	public void setSeverity(String _sev)
	{
		m_severity=_sev;
	}
	public String getSeverity()
	{
		return m_severity;
	}
	
	public void setDescription(String _descrip)
	{
		m_description = _descrip;
	}
	public String getDescription()
	{
		return m_description;
	}
	
	public void setPolicy(String _pol)
	{
		m_policy=_pol;
	}
	public String getPolicy()
	{
		return m_policy;
	}

	public void setSchedule(String _sched)
	{
		m_schedule=_sched;
	}
	public String getSchedule()
	{
		return m_schedule;
	}
	public void setStatus(String _stat)
	{
		m_status=_stat;
	}
	public String getStatus()
	{
		return m_status;
	}	
	public void setProcess(String _process)
	{
		m_process=_process;
	}
	public String getProcess()
	{
		return m_process;
	}	
	
	public void setType(String _type)
	{
		m_type=_type;
	}
	public String getType()
	{
		return m_type;
	}		
}

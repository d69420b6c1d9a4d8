/*
 * Holds one backup image or fragment record for media reports as a mutable bean, and serves as the
 * parent of the disk, tape and general media records. String fields start null, int fields start
 * at zero and both boolean flags start false, because neither constructor sets anything beyond the
 * host. The multiplexed, compressed and encrypted flags are stored as ints and read back through
 * IsMultiplexed, IsCompressed and IsEncrypted, while device encryption and hold are booleans. No
 * setter validates its input.
 */
package vrts.nbu.admin.icache.reports.dto;

import java.util.Date;

public class ReportsMediaBaseInfo
{
	private String m_backupID;
	private String m_host;
	private String m_mediaServer;
	private String m_fNumber;
	private String m_clientName;
	private String m_schedule;
	private String m_offSet;
	private String m_policy;
	private String m_tag;	
	
	/**
	 * Boxed Long, so the fragment size can be null when unset, unlike the int fields, which read
	 * as zero. It backs setFragmentSize and getFragmentSize.
	 */
	private Long m_kiloBytes;
	private int m_scheduleType;
	private int m_retentionLevel;
	private int m_numberOfFiles;
	private int m_copyNumber;
	private int m_fragmentNumber;
	private int m_multiplexed;
	private int m_compressed;
	private int m_encrypted;
	private int m_policyType;
	private int m_remainder;
	private int m_blockSize;
	private int m_blockMap;
	private boolean  isDeviceEncripted;
	private Date m_expires;
	private boolean m_hold;
	public ReportsMediaBaseInfo()
	{
		// Passes null to the host constructor, so a default-built record has no host until setHost
		// is called.
		this(null);
	}

	/**
	 * Sets only the host; the media server is a separate field and stays null here.
	 */
	public ReportsMediaBaseInfo(String _hostName)
	{
		m_host = _hostName;
	}
	
	public void setBackupID(String _bkID)
	{
		m_backupID = _bkID;
	}
	
	public String getBackupID()
	{
		return m_backupID;
	}
	
	public void setTag(String _tag)
	{
		m_tag=_tag;
	}
	
	public String getTag()
	{
		return m_tag;
	}
	public void setNumberOfFiles(int _numFiles)
	{
		m_numberOfFiles = _numFiles;
	}
	public int getNumberOfFiles()
	{
		return m_numberOfFiles;
	}
	
	public void setCopyNumber(int _cpNo)
	{
		m_copyNumber = _cpNo;
	}
	public int getCopyNumber()
	{
		return m_copyNumber;
	}
	
	public void setFragmentNumber(int _fragNo)
	{
		m_fragmentNumber = _fragNo;
	}
	public int getFragmentNumber()
	{
		return m_fragmentNumber;
	}
	
	/**
	 * Stores the size in m_kiloBytes. A null argument is kept as null and returned by
	 * getFragmentSize unchanged, so callers that unbox it must check for null first.
	 */
	public void setFragmentSize(Long _fragSize)
	{
		m_kiloBytes = _fragSize;
	}
	public Long getFragmentSize()
	{
		return m_kiloBytes;
	}
	
	public void setfileNumber(String _fileNo)
	{
		m_fNumber=_fileNo;
	}
	public String getfileNumber()
	{
		return m_fNumber;
	}
	
	public void setClientName(String _cltName)
	{
		m_clientName = _cltName;
	}
	public String getClientName()
	{
		return m_clientName;
	}

	public void setSchedule(String _sched)
	{
		m_schedule=_sched;
	}
	public String getSchedule()
	{
		return m_schedule;
	}
	
	public void setScheduleType(int _schedType)
	{
		m_scheduleType = _schedType;
	}
	public int getScheduleType()
	{
		return m_scheduleType;
	}
	
	public void setRetentionLevel(int _retLevel)
	{
		m_retentionLevel = _retLevel;
	}	
	public int getRetentionLevel()
	{
		return m_retentionLevel;
	}	
	
	public void setHost(String _host)
	{
		m_host=_host;
	}
	public String getHost()
	{
		return m_host;
	}
	
	public void setMultiplexed(int _multiplex)
	{
		m_multiplexed = _multiplex;
	}
	/**
	 * Returns the stored int as is rather than a boolean, so any value setMultiplexed received
	 * comes back unchanged, including values other than zero or one.
	 */
	public int IsMultiplexed()
	{
		return m_multiplexed;
	}
	
	public void setEncrypted(int _encrypt)
	{
		m_encrypted = _encrypt;
	}
	public int IsEncrypted()
	{
		return m_encrypted;
	}
	
	public void setCompressed(int _compress)
	{
		m_compressed = _compress;
	}
	public int IsCompressed()
	{
		return m_compressed;
	}		
	
	public void setOffSet(String _offSet)
	{
		m_offSet = _offSet;
	}
	public String getOffSet()
	{
		return m_offSet;
	}	
	
	public void setPolicy(String _pol)
	{
		m_policy=_pol;
	}
	public String getPolicy()
	{
		return m_policy;
	}		
	
	public void setPolicyType(int _polType)
	{
		m_policyType=_polType;
	}
	public int getPolicyType()
	{
		return m_policyType;
	}	
	
	public void setRemainder(int _remain)
	{
		m_remainder = _remain;
	}
	public int getRemainder()
	{
		return m_remainder;
	}	
	
	public void setBlockMap(int _blkMap)
	{
		m_blockMap = _blkMap;
	}
	public int getBlockMap()
	{
		return m_blockMap;
	}	

	public boolean isDeviceEncripted() {
		return isDeviceEncripted;
	}

	public void setDeviceEncripted(boolean isDeviceEncripted) {
		this.isDeviceEncripted = isDeviceEncripted;
	}

	public void setBlockSize(int _blkSize)
	{
		m_blockSize = _blkSize;
	}
	public int getBlockSize()
	{
		return m_blockSize;
	}
	
	/**
	 * Keeps the Date reference as given, without making a copy.
	 */
	public void setExpireDateTime(Date _expDateTime)
	{
		m_expires = _expDateTime;
	}
	
	public Date getExpireDateTime()
	{
		return m_expires;
	}
	
	public void setMediaServer(String m_mediaServer) {
		this.m_mediaServer = m_mediaServer;
	}

	public String getMediaServer() {
		return m_mediaServer;
	}

	public boolean isHold() {		
		return m_hold;
	}

	public void setHold(boolean m_hold) {
		this.m_hold = m_hold;
	}	
}

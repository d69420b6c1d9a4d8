/*
 * Holds one media server host's FT pipe usage settings: a preference parsed from a string, backup
 * and restore wait periods, and a client-usage flag. The constructors chain through this(), so
 * every instance starts with NEVER_PREF and the setters then replace it. equals compares the
 * preference, both wait periods and the client flag, but not the host name, and getKey returns
 * only the preference text.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * FT usage info
 */
public class FTUsageInfo extends BaseInfo
{
  // Media server host name
  private String m_strHostName;
  
  // FT usage information
  private FTPipeUsagePreference m_FTUsagePreference = FTPipeUsagePreference.NEVER_PREF;
  /**
   * The wait periods are stored exactly as given, with no range or sign check anywhere in this
   * class.
   */
  private int m_iBackupWaitPeriod;
  private int m_iRestoreWaitPeriod;
  private boolean m_isClientUsageInfo;
  
  /**
   * Constructor
   */
  public FTUsageInfo()
  {
    super();
    // default to NEVER preference
  }

  /**
   * Constructor
   */
  public FTUsageInfo(
    String ftPreference,
    int    iBackupWaitPeriod,
    int    iRestoreWaitPeriod,
    boolean isClientUsageInfo)
  {
    // Chaining to the no-argument constructor runs the superclass setup before the setters
    // overwrite the default preference and the zero-valued fields.
    this();
    setFTUsagePreference(ftPreference);
    setBackupWaitPeriod(iBackupWaitPeriod);
    setRestoreWaitPeriod(iRestoreWaitPeriod);
    setClientUsageInfo(isClientUsageInfo);
  }
   
  /**
   * Constructor
   */
  public FTUsageInfo(
    String hostName,
    String ftPreference,
    int    iBackupWaitPeriod,
    int    iRestoreWaitPeriod,
    boolean isClientUsageInfo
  )
  {
    // The host name is set only after the chained constructor finishes, so objects built with the
    // four-argument constructor keep a null host name.
    this(ftPreference, iBackupWaitPeriod, iRestoreWaitPeriod, isClientUsageInfo);
    setHostName(hostName);
  }
   
  /**
   * @return m_strHostName
   */
  public String getHostName()
  {
    return m_strHostName;
  }

  /**
   * @param hostName
   */
  public void setHostName(String hostName)
  {
    m_strHostName = hostName;
  }

  /**
   * @return m_FTUsagePreference
   */
  public FTPipeUsagePreference getFTUsagePreference()
  {
    return m_FTUsagePreference;
  }

  /**
   * @param usagePreference
   */
  public void setFTUsagePreference(String usagePreference)
  {
    // The string is mapped through FTPipeUsagePreference.getUsagePreference, which replaces the
    // NEVER_PREF default given in the field declaration.
    m_FTUsagePreference = FTPipeUsagePreference.getUsagePreference(usagePreference);
  }
  
  /**
   * @return m_iRestoreWaitPeriod
   */
  public int getRestoreWaitPeriod()
  {
    return m_iRestoreWaitPeriod;
  }

  /**
   * @param restoreWaitPeriod
   */
  public void setRestoreWaitPeriod(int restoreWaitPeriod)
  {
    m_iRestoreWaitPeriod = restoreWaitPeriod;
  }

  /**
   * @return backupWaitPeriod
   */
  public int getBackupWaitPeriod()
  {
    return m_iBackupWaitPeriod;
  }

  /**
   * @param backupWaitPeriod
   */
  public void setBackupWaitPeriod(int backupWaitPeriod)
  {
    m_iBackupWaitPeriod = backupWaitPeriod;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object other)
  {
    boolean isEqual = (other == this);
    if (!isEqual && other instanceof FTUsageInfo)
    {
      FTUsageInfo that = (FTUsageInfo)other;
      // The host name is left out of the comparison, so two entries for different hosts with the
      // same preference, periods and flag are equal.
      isEqual = this.m_FTUsagePreference.equals(that.m_FTUsagePreference) &&
                this.m_iBackupWaitPeriod    == that.m_iBackupWaitPeriod &&
                this.m_iRestoreWaitPeriod   == that.m_iRestoreWaitPeriod &&
                this.m_isClientUsageInfo    == that.m_isClientUsageInfo;
    }
    return isEqual;
  }

  /**
   * @param other
   * @return true if equals, else false
   */
  public boolean equals(BaseInfo other)
  {
    // This overload is picked at compile time whenever the argument's static type is BaseInfo, so
    // it repeats exactly the same field comparison as equals(Object).
    boolean isEqual = (other == this);
    if (!isEqual && other instanceof FTUsageInfo)
    {
      FTUsageInfo that = (FTUsageInfo)other;
      isEqual = this.m_FTUsagePreference.equals(that.m_FTUsagePreference) &&
                this.m_iBackupWaitPeriod    == that.m_iBackupWaitPeriod &&
                this.m_iRestoreWaitPeriod   == that.m_iRestoreWaitPeriod &&
                this.m_isClientUsageInfo    == that.m_isClientUsageInfo;
    }
    return isEqual;
  }

  /* (non-Javadoc)
   * @see vrts.shared.utilities.framework.BaseInfo#getKey()
   */
  public String getKey()
  {
    // Entries that share a preference get the same key, whatever their host, wait periods or
    // client flag.
    return m_FTUsagePreference.toString();
  }

  /**
   * @return true if this is client usage info
   */
  public boolean isClientUsageInfo()
  {
    return m_isClientUsageInfo;
  }

  /**
   * @param clientUsageInfo (boolean - client usage info)
   * 
   */
  public void setClientUsageInfo(boolean clientUsageInfo)
  {
    m_isClientUsageInfo = clientUsageInfo;
  }
}

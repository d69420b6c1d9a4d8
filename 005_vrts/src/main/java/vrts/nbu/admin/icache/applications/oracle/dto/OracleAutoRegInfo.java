/*
 * Holds auto-registration settings: a group name and Unix and Windows TNSADMIN paths. Its getters
 * turn unset values into empty strings, so callers and sameAs never see null.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

public class OracleAutoRegInfo
{
    private static final String empty = "";

    private String m_groupName;
    private String m_unixTNSADMIN;
    private String m_winTNSADMIN;
    
    public void setGroupName(String name)
    {
        this.m_groupName = name;
    }

    public void setUnixTNSADMIN(String path)
    {
        this.m_unixTNSADMIN = path;
    }

    public void setWinTNSADMIN(String path)
    {
        this.m_winTNSADMIN = path;
    }

    /**
     * Never returns null, because a null field is replaced with the shared empty constant.
     */
    public String getGroupName()
    {
        return this.m_groupName == null ? empty : m_groupName;
    }

    public String getUnixTNSADMIN()
    {
        return this.m_unixTNSADMIN == null ? empty : m_unixTNSADMIN;
    }

    public String getWinTNSADMIN()
    {
        return this.m_winTNSADMIN == null ? empty : m_winTNSADMIN;
    }

	/**
	 * Compares through the getters, so a null field matches an empty one; for example, a group
	 * name of null equals a group name of empty. A null otherInfo throws NullPointerException.
	 */
	public boolean sameAs(OracleAutoRegInfo otherInfo) {
		return (getGroupName().equals(otherInfo.getGroupName()) && getUnixTNSADMIN().equals(
						otherInfo.getUnixTNSADMIN()) && getWinTNSADMIN().equals(
						otherInfo.getWinTNSADMIN()));
	}
}

package vrts.nbu.admin.icache.common;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * The ServerObjectInfo class is used to represent servers in the installation.
 * Instances are ordered by server name.
 * See ServerObjectPortal
 * 
 */
public class ServerObjectInfo 
    implements 	vrts.nbu.admin.LocalizedConstants, 
    			Comparable<ServerObjectInfo>
{
    /**
     * Name, type and type number make up identity for equals and hashCode; version, OS type,
     * cluster name and active node do not take part.
     */
    private String m_ServerName;
    private String m_ServerType;
    private String m_ServerVersion;
    private int    m_ServerTypeInt;
	private String m_VirtualClusterName;
	private String m_activeNode;    
    private String m_OSType;
    
    /**
     * Create new Object 
     */
    protected ServerObjectInfo()
    {
    }  
    
    /**
     * Version, OS type, cluster name and active node start null and are only filled in through the
     * setters.
     */
    protected ServerObjectInfo( String serverName, String serverType, int serverTypeInt )
    {
        m_ServerName = serverName;
        m_ServerType = serverType; 
        m_ServerTypeInt = serverTypeInt;
    }  

    /**
     * Setting the name, type or type number changes the hash, so do not change them while the
     * instance sits in a hash-based collection.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((m_ServerName == null) ? 0 : m_ServerName.hashCode());
		result = prime * result
				+ ((m_ServerType == null) ? 0 : m_ServerType.hashCode());
		result = prime * result + m_ServerTypeInt;
		return result;
	}

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: a subclass instance is never equal to a plain ServerObjectInfo, even
		// with the same field values.
		if (getClass() != obj.getClass())
			return false;
		final ServerObjectInfo other = (ServerObjectInfo) obj;
		if (m_ServerName == null) {
			if (other.m_ServerName != null)
				return false;
		} else if (!m_ServerName.equals(other.m_ServerName))
			return false;
		if (m_ServerType == null) {
			if (other.m_ServerType != null)
				return false;
		} else if (!m_ServerType.equals(other.m_ServerType))
			return false;
		if (m_ServerTypeInt != other.m_ServerTypeInt)
			return false;
		return true;
	}

	/**
     * OS type of the server
     * @param OSType
     */
	public void setOSType(String OSType) {
		this.m_OSType = OSType;
	}

	public String getOSType() {
		return m_OSType;
	}
	
    public String getServerName()
    {
        return m_ServerName;
    }
    
    public void setServerName( String serverName )
    {
        m_ServerName = serverName;
    }
    
    public String getServerType()
    {
        return m_ServerType;
    }
    
    public int getServerTypeAsInt()
    {
        return m_ServerTypeInt;
    }
    
    public void setServerType(String type) 
    {
        this.m_ServerType = type;
    }
    
    public void setServerTypeAsInt(int typeInt)
    {
        m_ServerTypeInt = typeInt;
    }

    public String getServerVersion() {
        return this.m_ServerVersion;
    }
    
    public void setServerVersion( String serverVersion )
    {
        m_ServerVersion = serverVersion;
    }
    
    /**
     * Every string field stays null and the type number stays 0.
     */
    protected static ServerObjectInfo createEmptyServerObjectInfo()
    {
        ServerObjectInfo info = new ServerObjectInfo();
        
        return info;
    }

	/**
	 * Returns virtual name for the current active node in the server cluster
	 * @return virtual name for the current active node in the server cluster
	 */
	public String getActiveNode() {
		return m_activeNode;
	}
	/**
	 * Set a virtual name for the current active node in the server cluster 
	 * @param node virtual name for the current active node in the server cluster 
	 */
	public void setActiveNode(String node) {
		this.m_activeNode = node;
	}
	
	/**
	 * Returns virtual cluster name for the server cluster.
	 * @return virtual cluster name for the server cluster
	 */
	public String getVirtualClusterName() {
		return m_VirtualClusterName;
	}
	/**
	 * Set a virtual cluster name for the server cluster.
	 * @param virtualClusterName a virtual cluster name for the server cluster
	 */
	public void setVirtualClusterName(String virtualClusterName) {
		this.m_VirtualClusterName = virtualClusterName;
	}

	/**
	 * Orders by server name alone, using alphanumeric comparison; type and type number do not
	 * affect the order.
	 */
	@Override
	public int compareTo(ServerObjectInfo o) {

		return AlphaNumericComparator.INSTANCE.compare(this.m_ServerName, o.m_ServerName);
	}    
}

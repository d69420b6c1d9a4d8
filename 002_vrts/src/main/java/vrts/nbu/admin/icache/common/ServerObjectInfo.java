package vrts.nbu.admin.icache.common;

import java.io.Serializable;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * This is the value object used to store information about a Server:
 * its name, type, version, OS type and cluster details.
 *
 */
public class ServerObjectInfo 
implements vrts.nbu.admin.LocalizedConstants, Serializable, Comparable<ServerObjectInfo> {
	
	private static final long serialVersionUID = 1L;
	private String    m_ServerName;
   private String    m_ServerType;
	private String    m_ServerVersion;
	private int       m_ServerTypeInt;
	private String    m_VirtualClusterName;
	private String    m_activeNode;
	private String    m_OSType;
	

   /**
    * Not intended to be instantiated directly - use static constructor instead.
    */
   protected ServerObjectInfo()
   {
   }

    /**
     * Constructor of the ServerObjectInfo which takes server name and type
     */
	protected ServerObjectInfo(String serverName, String serverType, int serverTypeInt ) {
		m_ServerName = serverName;
		m_ServerType = serverType;
	 	m_ServerTypeInt = serverTypeInt ;
	}
	 
	@Override
	public int hashCode() {
		 final int prime = 31;
		 int result = 1;
		 result = prime * result + ((m_ServerName == null) ? 0 : m_ServerName.hashCode());
		 result = prime * result + ((m_ServerType == null) ? 0 : m_ServerType.hashCode());
		 result = prime * result + m_ServerTypeInt;
		 return result;
	}

	@Override
	public boolean equals(Object obj) {
		 if (this == obj)
		     return true;
		 if (obj == null)
		     return false;
		 if (getClass() != obj.getClass())
		     return false;
		 ServerObjectInfo other = (ServerObjectInfo) obj;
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

	public void setOSType(String oSType) {
		 m_OSType = oSType;
	}

	public String getOSType() {
		 return m_OSType;
	}

    /**
     * Gets the name of the server
     * @return The name of the server
     */
	public String getServerName() {
	
		return m_ServerName;
	}

   /**
    * Sets the server name of this object
    * @param serverName The server name of this object
    */
	public void setServerName( String serverName ) {

		 m_ServerName = serverName;
	}

   /**
    * Gets the server type
    * @return The server type
    */
	public String getServerType() {

		return m_ServerType;
	}
	
	public int getServerTypeAsInt() {

		return m_ServerTypeInt;
	}

   /**
    * Sets the server type
    * @param type The server type
    */
	public void setServerType( String type ) {

		m_ServerType = type ;
	}
	
	public void setServerTypeAsInt( int typeInt ) {

		m_ServerTypeInt = typeInt ;
	}	
	public String getServerVersion() {
		 return m_ServerVersion;
	}    

	public void setServerVersion(String serverVersion) {
		 m_ServerVersion = serverVersion;
	}
    /**
     * Creates an empty ServerObjectInfo.
     */
	public static ServerObjectInfo createEmptyServerObjectInfo() {
		ServerObjectInfo info=new ServerObjectInfo();
		return info;
	}
    /**
    * Gets the Active Node of Cluster Server
    * @return The Active Node 
    */
	public String getActiveNode() {
		
		return m_activeNode;
	}

   /**
    * Sets the Active Node for Cluster Server
    * @param node The Active Node for Cluster
    */
	public void setActiveNode( String node ) {

		m_activeNode = node;
	}    
	
   /**
    * Gets the Virtual Name of this Cluster
    * @return The name of the cluster
    */
	public String getVirtualClusterName() {
		
		return m_VirtualClusterName;
	}

   /**
    * Sets the Virtual Name for this Cluster
    * @param virtualClusterName The name of the cluster 
    */
	public void setVirtualClusterName( String virtualClusterName ) {

		m_VirtualClusterName = virtualClusterName;
	}     
	
	@Override
	public int compareTo(ServerObjectInfo o) {
	    return AlphaNumericComparator.INSTANCE.compare(this.m_ServerName, o.m_ServerName);
	}
}

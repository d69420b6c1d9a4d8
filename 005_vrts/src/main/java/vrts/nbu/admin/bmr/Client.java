package vrts.nbu.admin.bmr;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Client host record. Equality and ordering use only the host name; the other fields play no part.
 */
public class Client implements Comparable<Client> {

	private String m_name = null;
	private int m_os = 0;
	private String m_osLevel = null;
	private String m_osQualifier = null;
	private String m_version = null;
	private String m_architecture = null;
	private boolean isB2VClient = false;
	
	public Client() {

	}

	public Client(String name, int os, String osLevel, String osQualifier,
			String architecture, String version) {
		m_name = name;
		m_os = os;
		m_osLevel = osLevel;
		m_osQualifier = osQualifier;
		m_architecture = architecture;
		m_version = version;
	}

	// This interface will return the host name of this client
	public String getHostName() {
		return m_name;
	}

	// This interface will return os value of this client
	public int getOs() {
		return m_os;
	}

	// This interface will return the os level
	public String getOsLevel() {
		return m_osLevel;
	}

	// This interface will return the os qualifier
	public String getOsQualifier() {
		return m_osQualifier;
	}

	// This interface will return the architecture of this client
	public String getArchitecture() {
		return m_architecture;
	}

	// This interface will return the version of this client
	public String getVersion() {
		return m_version;
	}

	public void setHostName(String name) {
		m_name = name;
	}

	public void setOs(int os) {
		m_os = os;
	}

	public void setOsLevel(String osLevel) {
		m_osLevel = osLevel;
	}
	
	public void setOsQualifier(String osQualifier) {
		 m_osQualifier = osQualifier;
	} 
	
	public void setArchitecture(String architecture) {
		m_architecture = architecture;
	}
	
	public void setVersion(String version) {
		m_version = version;
	}

	public boolean isB2VClient() {
		return isB2VClient;
	}

	public void setB2VClient(boolean isB2VClient) {
		this.isB2VClient = isB2VClient;
	}

	// This interface will return the string representation
	public String toString() {
		// Lists and combo boxes show the host name, because they render via toString.
		return getHostName();
	}

	public boolean equals(Object obj) {
		if (obj instanceof Client) {
			Client temp = (Client)obj;
			// Compares host names only. The other client's name must not be null, or this throws
			// NullPointerException.
			if (temp.getHostName().equals(m_name)) {
				return true;
			}
		}
		return false;
	}

	public int compareTo(Client o) {
		// Orders by host name with AlphaNumericComparator rather than plain String order.
		return AlphaNumericComparator.INSTANCE.compare(m_name, o.m_name);
	}
	
}// End of Client class

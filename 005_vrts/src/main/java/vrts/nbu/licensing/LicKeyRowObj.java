/*
 * Holds one license-key row's key string, server name, feature name, time added and validity flag,
 * set by the constructor and read back through package-private getters.
 */
package vrts.nbu.licensing;

class LicKeyRowObj {
    String m_licKey;
    String m_serverName;
    String m_featureName;
    long   m_timeAdded;
    boolean m_bIsValid;
    /**
     * The argument order puts timeAdded before featureName.
     */
    LicKeyRowObj(String licKey, String serverName, long timeAdded, String featureName, boolean bIsValid) {
	m_licKey = licKey;
	m_serverName = serverName;
	m_timeAdded = timeAdded;
	m_featureName = featureName;
	m_bIsValid = bIsValid;
    }
    String getLicKeyStr() {
	return m_licKey;
    }
    String getServerName() {
	return m_serverName;
    }
    String getFeatureName() {
	return m_featureName;
    }

    long getTimeAdded() {
	return m_timeAdded;
    }
    
    boolean isValid() {
	return m_bIsValid;
    }
}

/*
 * Holds one host's connection details (host name, user name, password, port and associated
 * providers) and turns them into string forms. Nulls are given fallbacks when read: a missing port
 * reads as 0, and a missing or empty provider list reads as "0" for ids and "None" for display
 * names. The key is built from host and user name, so changing either setter changes the key.
 */
package vrts.nbu.admin.icache.ism.dto;

import java.util.List;

import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.framework.BaseInfo;

public class CPHostInfo extends BaseInfo {
    private String m_hostName;
    private String m_userName;
    private SecureString m_passWord;
    private Integer m_port;
    private List<SupportedProviderInfo> associatedProviders;

    public CPHostInfo(String hostName, String userName, SecureString passWord, 
        List<SupportedProviderInfo> associatedProviders, Integer port) {
        super();
        m_hostName = hostName;
        m_userName = userName;
        m_passWord = passWord;
        this.associatedProviders = associatedProviders;
        this.m_port = port;
    }

    public Integer getPort() {
        // A port that was never set, or set to null, reads as 0 rather than null.
        if (m_port == null)
            return 0;
        else
            return m_port;
    }

    public void setPort(Integer port) {
        this.m_port = port;
    }

    /**
     * This is default constructor
     */
    public CPHostInfo() {
        super();
    }

    /**
     * Returns the key identifying this CloudPoint host.
     * 
     * @return the key
     */
    @Override
    public String getKey() {
        // Plain concatenation with no separator, so host "h1" and user "admin" give "h1admin".
        return m_hostName + m_userName;
    }

    public String getHostName() {
        return m_hostName;
    }

    public void setHostName(String name) {
        m_hostName = name;
    }

    public SecureString getPassWord() {
        return m_passWord;
    }

    public void setPassWord(SecureString password) {
        m_passWord = password;
    }

    public List<SupportedProviderInfo> getAssociatedProviders() {
        return associatedProviders;
    }

    public String getAssociatedProviderId() {
        // The fallback below covers both a null list and an empty list.
        if (associatedProviders != null && associatedProviders.isEmpty() == false) {
            StringBuilder associatedProvidersStr = new StringBuilder();
            for(SupportedProviderInfo provider : associatedProviders) {
                associatedProvidersStr.append(provider.getId()).append(",");
            }
            // Drops the trailing comma, so ids 3 and 7 build "3,7," and return "3,7".
            return associatedProvidersStr.substring(0, associatedProvidersStr.length()-1);
        }
        return "0";
    }

    public String getAssociatedProviderDisplayName() {
        if (associatedProviders != null && associatedProviders.isEmpty() == false) {
            StringBuilder associatedProvidersStr = new StringBuilder();
            for(SupportedProviderInfo provider : associatedProviders) {
                // Null entries are skipped here, so a list holding only nulls leaves the buffer
                // empty.
                if(provider == null)
                    continue;
                associatedProvidersStr.append(provider.getDisplayName()).append(", ");
            }
            // An empty buffer means no non-null provider was found, so this returns the same text
            // as an absent list.
            if (associatedProvidersStr.length() == 0)
                return "None";
            // Removes the final ", " (two characters), so names A and B give "A, B".
            return associatedProvidersStr.substring(0, associatedProvidersStr.length()-2);
        }
        return "None";
    }

    public void setAssociatedProviders(List<SupportedProviderInfo> associatedProviders) {
        this.associatedProviders = associatedProviders;
    }

    public String getUserName() {
        return m_userName;
    }

    public void setUserName(String name) {
        m_userName = name;
    }
}

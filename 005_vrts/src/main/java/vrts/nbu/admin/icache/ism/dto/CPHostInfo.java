/*
 * Holds a host's connection details (host name, user name, a password kept as a SecureString, and
 * a port), each of which can be replaced through setters after construction.
 */
package vrts.nbu.admin.icache.ism.dto;

import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.framework.BaseInfo;

public class CPHostInfo extends BaseInfo {

    private String m_hostName;
    private String m_userName;
    private SecureString m_passWord;
    private Integer m_port;

    public CPHostInfo(String hostName, String type,
        String userName, SecureString passWord, Integer port) {

        this.m_hostName = hostName;
        this.m_userName = userName;
        this.m_passWord = passWord;
        this.m_port = port;
    }

    public Integer getPort() {

        // A port that was never set or was set to null reads as 0, so callers can unbox the result
        // without a null check.
        if (m_port == null) {
            return 0;
        } else {
            return m_port;
        }
    }

    public void setPort(Integer port) {
        this.m_port = port;
    }

    public CPHostInfo() {
        super();
    }

    /**
     * The parts are joined with no separator, so host "ab" with user "c" and host "a" with user
     * "bc" both give the key "abc".
     */
    @Override
    public String getKey() { return m_hostName + m_userName; }

    public String getHostName() { return m_hostName; }

    public void setHostName(String name) { m_hostName = name; }

    public SecureString getPassWord() { return m_passWord; }

    public void setPassWord(SecureString password) { m_passWord = password; }

    public String getUserName() { return m_userName; }

    public void setUserName(String name) { m_userName = name; }

}

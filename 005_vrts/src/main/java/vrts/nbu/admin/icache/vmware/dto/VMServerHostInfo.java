/*
 * Holds one virtual machine server's host name, type, port, user name and password. The parser
 * fills an instance through the setters, and the command builder reads it back through the getters
 * to build add, update and delete command lines. The password is held only as a SecureString,
 * wrapped again on every set.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.framework.BaseInfo;

/**************************************************************************
 * Class for holding virtual machine server host information
 *************************************************************************/
public class VMServerHostInfo extends BaseInfo {
    
    /** vm server host name */
    private String m_hostName;
    
    /** vm server type */
    private IVMServerType m_VMServerType;
    
    /** vm server port number */
    private int m_portNumber;
    
    /** vm server user name */
    private String m_userName;
    
    /** vm server password */
    private SecureString m_passWord;
    
    /**
     * Default Constructor
     */
    public VMServerHostInfo() {
    
    }
    
    /**************************************************************************
     * Constructor
     *************************************************************************/    
    public VMServerHostInfo(String strHostName, 
                            IVMServerType vMServerType, 
                            int portNumber, 
                            String strUserName, 
                            String str2PassWord) {
        // The default constructor does nothing, so every field comes from the arguments below.
        this();
        m_hostName = strHostName;
        m_VMServerType = vMServerType;
        m_portNumber = portNumber;
        m_userName = strUserName;
        // A new SecureString wraps the plain password.
        m_passWord = new SecureString(str2PassWord);
    }
    
    public String getHostName() {
        return m_hostName;
    }
    
    public void setHostName(String strHostName) {
        m_hostName = strHostName;
    }
    
    /**
     * Returns null on an instance built with the default constructor until setPassWord is called.
     */
    public SecureString getPassWord() {
        return m_passWord;
    }
    
    public void setPassWord(String str2PassWord) {
        m_passWord = new SecureString(str2PassWord);
    }
    
    /**
     * Defaults to 0 when the default constructor is used and no port is set.
     */
    public int getPortNumber() {
        return m_portNumber;
    }
    
    public void setPortNumber(int portNumber) {
        m_portNumber = portNumber;
    }
    
    public String getUserName() {
        return m_userName;
    }
    
    public void setUserName(String strUserName) {
        m_userName = strUserName;
    }
    
    /**
     * Null until set on a default-built instance; getKey reads it.
     */
    public IVMServerType getVMServerType() {
        return m_VMServerType;
    }

    public void setVMServerType(IVMServerType vMServerType) {
        m_VMServerType = vMServerType;
    }

    /**
     * @return the host name followed by the server type id
     */
    @Override
    public String getKey()
    {
        // Example: host "esx01" with the ESX type (id 2) gives "esx012". Throws
        // NullPointerException if the server type is unset; a null host name contributes the text
        // "null".
        return m_hostName+m_VMServerType.getId();
    }
}

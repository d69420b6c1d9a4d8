/*
 * Holds a server name and its failover server name, wrapping each string passed to a setter in a
 * CollatableString. Each getter returns null until its matching setter has been called.
 */
package vrts.nbu.admin.config;

import vrts.shared.utilities.CollatableString;

class RowObjectData
{
    private CollatableString serverName;
    private CollatableString failoverServerName;
    
    public RowObjectData()
    {
    }
    
    public CollatableString getServerName()
    {
        return serverName;
    }
    
    public CollatableString getFailoverServer()
    {
        return failoverServerName;
    }

    public void setServerName(String sName)
    {
        serverName =  new CollatableString(sName);
    }
    
    public void setFailoverServer(String sName)
    {
       failoverServerName = new CollatableString(sName);
    }
    
}

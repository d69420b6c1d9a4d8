/*
 * Pairs a ClientInfo with a status string; toString and the name accessors read or write the
 * wrapped ClientInfo's clientName_, so they need a non-null client, and a name change alters that
 * shared ClientInfo object.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;

public class ParsedClientInfo 
{
    private ClientInfo clientInfo = null;
    private String status = null;
    
    public ParsedClientInfo(ClientInfo clientInfo,String available)
    {
        this.clientInfo = clientInfo;
        this.status = available;
    }
    
    public ClientInfo getClientInfo()
    {
        return clientInfo;
    }

    public String getStatus()
    {
        return status;
    }
    public void setClient(ClientInfo client)
    {
        clientInfo = client;
    }
    
    public void setStatus(String stat)
    {
        status = stat;
    }
    public String toString()
    {
        return  clientInfo.clientName_;
    }
    public void setClientName(String clientName)
    {
        clientInfo.clientName_ = clientName;
    }
    public String getClientName()
    {
        return  clientInfo.clientName_;
    }
   }

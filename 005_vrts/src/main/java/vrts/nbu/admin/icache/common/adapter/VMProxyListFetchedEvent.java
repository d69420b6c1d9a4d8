package vrts.nbu.admin.icache.common.adapter;

import java.util.EventObject;

public class VMProxyListFetchedEvent extends EventObject
{
    /**
     * Stored as given; it may be null and is returned without copying.
     */
    private  String[]             m_VMProxyServerList = null;
    
    /**
     * Constructs a VMProxyListFetchedEvent object.
     *
     * @param source The object on which the Event initially occurred.
     */
    public VMProxyListFetchedEvent(Object source, String [] serverList){
        super(source);
        m_VMProxyServerList = serverList;
    }

    public String[] getVMProxyServerList()
    {
        return m_VMProxyServerList; 
    }
}

package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.EventObject;

/*
    SAN Client Rescan op event
 */

public class SANClientRescanInitiatedEvent extends EventObject {

    private String m_strSANClientName;

    /**
     * The name is kept as given, with no null or empty check.
     */
    public SANClientRescanInitiatedEvent(Object source, String SANClientName) {
        super(source);
        m_strSANClientName = SANClientName;
    }

    /*
        Get the name of the client initiating rescan
        @return SAN client name
     */
    public String getSANClientName() {
        return m_strSANClientName;
    }
}

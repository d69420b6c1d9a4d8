package vrts.nbu.admin.icache.bmr.adapter;

/**
 * Carries the backup end dates of one client, in a Hashtable keyed however the sender built it.
 */
public class BMRClientBackupEndDateModelEvent extends java.util.EventObject {
    /**
     *Name of the client whose details have been retrieved.
     */
    String m_clientName = null;
    /**
     *Hashtable that contains the end Dates of the backups of the client.
     */
    java.util.Hashtable m_policies = null;

    /**
     * Neither the client name nor the table is checked for null; only source must be non-null.
     */
    public BMRClientBackupEndDateModelEvent(Object source, String clientName, java.util.Hashtable policies) {
        super(source);
        m_clientName = clientName;
        m_policies = policies;
    }

    public String getClientName() {
        return m_clientName;
    }

    public java.util.Hashtable getCompleteEndDateInfo() {
        return m_policies;
    }
}

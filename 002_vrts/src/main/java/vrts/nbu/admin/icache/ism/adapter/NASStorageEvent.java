package vrts.nbu.admin.icache.ism.adapter;

import java.util.EventObject;
import java.util.List;

import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;

/**
 * Event carrying NAS storage information
 *
 */
public class NASStorageEvent
        extends EventObject
{
    /**
     * Held by reference as passed in. It may be null if the portal returned null.
     */
    private List<NASStorageInfo> m_nasData;

    /**
     * Invokes the super class's constructor and sets the data structure.
     *
     * @param src The source of the event.
     * @param nasData The NAS storage information.
     */
    public NASStorageEvent (Object src, List<NASStorageInfo> nasData)
    {
        super(src);
        m_nasData = nasData;
    }

    /**
     * Retrieves the NAS Information list for this event
     */
    public List<NASStorageInfo> getNASData ()
    {
        return m_nasData;
    }

    /**
     * Sets the NAS Information list for this event
     */
    public void setNASData (List<NASStorageInfo> nasData)
    {
        // Replaces the list after construction. Every listener holding this event object sees the
        // new list.
        m_nasData = nasData;
    }
}

package vrts.nbu.admin.icache.hostproperties.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

/**
 * This class represents an event that will be send to the listeners of the
 * value model. This class describes the event information that will be passed
 * to the listeners.
 * 
 * 
 */
public class ResourceLimitEvent extends EventObject
{

    /**
     * <code>m_ResourceLimitIterator</code> - The iterator over the resource
     * limits carried by this event.
     */
    private NamedResourceIterator m_ResourceLimitIterator = null;

    /**
     * Returns the same iterator reference given to the constructor, so reading it here moves the
     * shared iterator. It is null when the portal result was null.
     */
    public NamedResourceIterator getRLListIterator()
    {

        return m_ResourceLimitIterator;
    }

    /**
     * This constructor takes a resource limit iterator and makes it available
     * for the event
     * 
     * @param source
     *            event source
     * @param rlIterator
     *            - ResourceLimitIterator containing the ResourceLimits
     */
    public
        ResourceLimitEvent(Object source, NamedResourceIterator rlIterator)
    {
        // EventObject rejects a null source, so the SwingWorkers always pass themselves as the
        // source.
        super(source);

        m_ResourceLimitIterator = rlIterator;
    }

}

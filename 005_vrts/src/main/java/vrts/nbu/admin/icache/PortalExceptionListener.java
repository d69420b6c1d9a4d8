package vrts.nbu.admin.icache;

import java.util.EventListener;

/**
 * The listener that is told about the PortalExceptionEvents that portals,
 * agents and delegates raise while they carry out a request.
 */
public interface PortalExceptionListener extends EventListener {

    /**
     * Invoked when a portal operation fails.
     *
     * @param	event	The event that holds the PortalException
     */
    public void portalException( PortalExceptionEvent event );

} // PortalExceptionListener

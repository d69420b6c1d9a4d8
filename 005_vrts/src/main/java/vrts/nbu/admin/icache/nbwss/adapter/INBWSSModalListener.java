/*
 * Callbacks for web socket server operations: modelUpdated and the added, deleted and updated
 * calls receive a refreshed list, validateWebSocketServer gets one validated host, and failures
 * come through the inherited portalException.
 */
package vrts.nbu.admin.icache.nbwss.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener interface for NB web socket server events.
 * 
 */
public interface INBWSSModalListener extends PortalExceptionListener {

    public void modelUpdated(NBWSSHostEvent event);

    public void nbWebSocketServerAdded(NBWSSHostEvent event);

    public void nbWebSocketServerDeleted(NBWSSHostEvent event);

    public void validateWebSocketServer(NBWSSHostEvent event);

    public void nbWebSocketServerUpdated(NBWSSHostEvent addEvent);

}

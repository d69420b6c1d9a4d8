package vrts.nbu.admin.icache.nbwss.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * adapter for the nb websocket server listener interface.
 * 
 */
public class NBWSSHostModalAdapter implements INBWSSModalListener {

    /**
     * exception occurred during the operation
     * 
     * @param e
     *            exception details
     */
    public void portalException(PortalExceptionEvent e) {

    }

    /**
     * model updated event
     * 
     */
    public void modelUpdated(NBWSSHostEvent event) {
    }

    /**
     * NB websocket server added event
     * 
     */
    public void nbWebSocketServerAdded(NBWSSHostEvent event) {
    }

    /**
     * NB Websocket server deleted
     * 
     */
    public void nbWebSocketServerDeleted(NBWSSHostEvent event) {

    }

    /**
     * NB websocket Server validated
     * 
     */
    public void validateWebSocketServer(NBWSSHostEvent event) {

    }

    /**
     * NB Websocket server updated
     * 
     */
    public void nbWebSocketServerUpdated(NBWSSHostEvent event) {

    }

}

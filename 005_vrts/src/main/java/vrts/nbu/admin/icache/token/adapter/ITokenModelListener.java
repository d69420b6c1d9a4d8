package vrts.nbu.admin.icache.token.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener notified about the results of token operations
 *
 */
public interface ITokenModelListener extends PortalExceptionListener {
    /**
     * Event to be called after fetching all tokens
     * 
     * @param event
     */ 
    public  void notifyTokensFetched(TokenEvent event);

    /**
     * 
     * Event to be called after TokenValue fetched
     * 
     * @param event
     */
    public  void notifyTokenValueFetched(TokenEvent event);
}

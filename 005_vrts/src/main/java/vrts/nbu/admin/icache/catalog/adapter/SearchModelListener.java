package vrts.nbu.admin.icache.catalog.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Search results and search failures arrive through separate callbacks, each with its own event
 * type.
 */
public interface SearchModelListener extends PortalExceptionListener {

    /**
     * Listener for SearchImagesEvent
     * @param event - SearchImagesEvent
     */
    public void searchImages(SearchImagesEvent event);

    /**
     * Listener for SearchPortalExceptionEvent
     * @param event - SearchPortalExceptionEvent
     */
    public void searchPortalException(SearchPortalExceptionEvent event);

}

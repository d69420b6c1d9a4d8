package vrts.nbu.admin.icache.catalog.exception;

import vrts.nbu.admin.icache.PortalException;

/**
 * This exception is thrown when an error occurs while trying a catalog action.
 */

public class CatalogPortalException extends PortalException {
    /**
     * @param statusCode_
     * @param errorMessage_
     */
    public CatalogPortalException(int statusCode_, String errorMessage_) {
        // Adds no state of its own; the status code and message go to PortalException unchanged.
        super(statusCode_, errorMessage_);
    }
}

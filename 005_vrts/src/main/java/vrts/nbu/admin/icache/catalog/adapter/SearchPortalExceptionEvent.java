package vrts.nbu.admin.icache.catalog.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;

public class SearchPortalExceptionEvent extends EventObject {
    /**
     * Stays null when the one-argument constructor is used, so the getter can return null.
     */
    SearchImagePortalException searchImagePortalException = null;

    /**
     * Constructs a SearchPortalExceptionEvent
     * 
     * @param source -
     *            the object on which the Event initially occurred.
     */
    public SearchPortalExceptionEvent(Object source) {
        super(source);
    }

    /**
     * Constructs a SearchPortalExceptionEvent
     * 
     * @param source -
     *            the object on which the Event initially occurred.
     * @param searchImagePortalException -
     *            SearchImagePortalException
     */
    public SearchPortalExceptionEvent(Object source, SearchImagePortalException searchImagePortalException) {
        super(source);
        // Stored as given, so listeners receive the same exception object that was passed in.
        this.searchImagePortalException =  searchImagePortalException;
    }

    /**
     * Returns the SearchImagePortalException
     * @return SearchImagePortalException
     */
    public SearchImagePortalException getSearchImagePortalException(){
        return searchImagePortalException;
    }
}

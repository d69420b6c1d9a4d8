package vrts.nbu.admin.icache.applications.oracle.delegate;

/**
 * Callback for when the object receives notification that the operation was
 * complete
 */
public interface IOracleAppCB
{
    /**
     * Called once the requested operation finishes; any results travel in the event argument.
     */
    void operationComplete(OracleAppEvent applicable) ;
    
}

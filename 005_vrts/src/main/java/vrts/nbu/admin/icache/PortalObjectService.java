package vrts.nbu.admin.icache;

/**
 * The PortalObjectService interface provide services for creating connections
 * to server requests.
 *
 */
public interface PortalObjectService
    extends Portal  {

    /**
     * Obtains the remote object associated with the specified parameters.
     * 
     * @param		name	The name parameter
     * @param		className	The java classname for the object
     *
     * @exception	PortalException
     *			Any error.
     */
    public Object connectToRemoteObject( Object name, String className )
	throws
	    PortalException;


    /**
     * Obtains the remote object associated with the specified parameters.  This
     * method allows control of the timeout.
     *
     * @param		name	The name parameter
     * @param		className	The java classname for the object
     * @param		millis	The timeout in milliseconds
     *
     * @exception	PortalException
     *			Any error.
     */
    public Object connectToRemoteObject( Object name, String className, long millis )
	throws
	    PortalException;

    /**
     * Specifies the timeout value for any RPC operations.
     *
     * @param		millis	The milliseconds to wait for an RPC to return
     *
     * @return		True if the timeout was set; false if not.
     */
    public boolean setTimeout( long millis );
    
    /**
     * Specifies a long timeout for RPC operations, so that clients don't
     * have to specify the value explicitly.
     */
    public void setLongTimeout();

    /**
     * Sets rpc timeout to the default, so that clients don't have to
     * specify the value explicitly.
     */
    public void setDefaultTimeout();
}

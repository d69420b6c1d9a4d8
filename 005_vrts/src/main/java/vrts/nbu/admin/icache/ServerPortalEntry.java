package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

/**
 * An instance of ServerPortalEntry provides state information about a
 * ServerPortal, including a reference count of its current users.
 *
 */
class	ServerPortalEntry {

    Subject			subject_;
    String			serverName_;
    /**
     * Incremented once in the constructor, so a new entry starts at 1 for the caller that created
     * it.
     */
    int				refCount_	= 0;
    Object			refCountLock_	= new Object();
    ServerPortal	serverPortal_;

    /**
     * Constructs a ServerPortalEntry with the specified parameters.
     *
     * @param	subject		A Subject representing the user's authentication information
     * @param	serverName	The name of the server that this serverPortal talks to
     * @param	serverPortal	A ServerPortal instance
     */
    protected	ServerPortalEntry( Subject subject,
	    String serverName,
	    ServerPortal serverPortal ){

	subject_ = subject;
	serverName_ = serverName;
	serverPortal_ = serverPortal;
	// The constructor counts its creator as the first user of the portal.
	synchronized( refCountLock_ ){

	    refCount_ = refCount_ + 1;

	} // synchronized..

    } // ServerPortalEntry()

    /**
     * Retrieves the Subject information used with the ServerPortal instance.
     *
     * @return		Subject	The Subject from construction time.
     */
    protected Subject getSubject(){

	return( subject_ );

    } // getSubject()

    /**
     * Retrieves the server name that was used for the ServerPortal
     * instance.
     *
     * @return	String	The server name from construction time.
     */
    protected String getServerName(){

	return( serverName_ );

    } // getServerName()

    /**
     * Returns the portal given at construction; the entry never replaces it.
     */
    protected ServerPortal getServerPortal(){

	return( serverPortal_ );

    } // getServerPortal()

    /**
     * Increments the reference count of the ServerPortal usage.
     *
     */
    protected void incrementRefCount(){

	// Shares refCountLock_ with decrementRefCount(), so increments and decrements never
	// interleave.
	synchronized( refCountLock_ ){

	    refCount_ = refCount_ + 1;

	} // synchronized

    } // incrementRefCount()

    /**
     * Decrements the reference count of the ServerPortal usage.
     *
     * @return	int	The updated reference count.
     */
    protected int	decrementRefCount(){

	// The value is read inside the same lock, so the caller sees the result of its own decrement.
	// For example, going from 1 to 0 shows it was the last user.
	synchronized( refCountLock_ ){

	    refCount_ = refCount_ - 1;

	    return( refCount_ );

	} // synchronized..

    } // decrementRefCount()

}

package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

/**
 * An instance of ServerDelegateEntry provides state information about a
 * ServerDelegate, including a reference count of its current users.
 *
 */
class	ServerDelegateEntry {

	Subject			subject_;
	String			serverName_;
	/**
	 * Incremented once in the constructor, so a new entry starts at 1 for the caller that created
	 * it.
	 */
	int			refCount_	= 0;
	Object			refCountLock_	= new Object();
	ServerDelegate	serverDelegate_;

	/**
	 * Constructs a ServerDelegateEntry with the specified parameters.
	 *
	 * @param	subject		A Subject representing the user's authentication information
	 * @param	serverName	The name of the server that this serverDelegate talks to
	 * @param	serverDelegate	A ServerDelegate instance
	 */
	protected	ServerDelegateEntry( Subject subject,
					String serverName,
					ServerDelegate serverDelegate ){

		subject_ = subject;
		serverName_ = serverName;
		serverDelegate_ = serverDelegate;
		// The constructor counts its creator as the first user of the delegate.
		synchronized( refCountLock_ ){

			refCount_ = refCount_ + 1;

		} // synchronized..

	} // ServerDelegateEntry()

	/**
	 * Retrieves the Subject information used with the ServerDelegate instance.
	 *
	 * @return		Subject	The Subject from construction time.
	 */
	protected Subject getSubject(){

		return( subject_ );

	} // getSubject()

	/**
	 * Retrieves the server name that was used for the ServerDelegate
	 * instance.
	 *
	 * @return	String	The server name from construction time.
	 */
	protected String getServerName(){

		return( serverName_ );

	} // getServerName()

	/**
	 * Returns the delegate given at construction; the entry never replaces it.
	 */
	protected ServerDelegate getServerDelegate(){

		return( serverDelegate_ );

	} // getServerDelegate()

	/**
	 * Increments the reference count of the ServerDelegate usage.
	 *
	 */
	protected void incrementRefCount(){

		synchronized( refCountLock_ ){

			refCount_ = refCount_ + 1;

		} // synchronized

	} // incrementRefCount()

	/**
	 * Decrements the reference count of the ServerDelegate usage.
	 *
	 * @return	int	The updated reference count.
	 */
	protected int	decrementRefCount(){

		// The value is read inside the same lock, so the caller sees the result of its own
		// decrement. For example, going from 1 to 0 shows it was the last user.
		synchronized( refCountLock_ ){

			refCount_ = refCount_ - 1;

			return( refCount_ );

		} // synchronized..

	} // decrementRefCount()

}

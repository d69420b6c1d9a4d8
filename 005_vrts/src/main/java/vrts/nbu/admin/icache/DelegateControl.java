package vrts.nbu.admin.icache;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.shared.utilities.HostnameValidator;

/**
 * Shares one reference-counted ServerDelegate per Subject and server pair. All changes to the
 * static vector are made while holding serverPortalVectorLock_.
 */
public class DelegateControl
{
    private static Vector serverDelegateVector_ = new Vector(5);

    private DelegateControl()
    {
        super();
    }

    /**
     * Looks up without changing the reference count and throws when entries exist but none
     * matches. An empty vector instead creates a delegate, as createServerDelegate does.
     */
    public static ServerDelegate getServerDelegate( Subject subject, String serverName ) throws RuntimeException
    {
        ServerDelegateEntry delegateEntry = null;

        if( serverDelegateVector_.isEmpty() )
        {
            return createServerDelegate( subject, serverName );
        }

        delegateEntry = findServerDelegateEntry( subject, serverName );

        if( delegateEntry == null )
        {
            throw new RuntimeException( "A ServerPortal has not been created for " + serverName ) ;
        }

        return delegateEntry.getServerDelegate();
    }


    public static ServerDelegate createServerDelegate( Subject subject,
            String serverName )  throws RuntimeException
    {
        synchronized( serverPortalVectorLock_ )
        {
        // A matching entry has its count incremented here and is shared instead of a new delegate
        // being built.
        ServerDelegateEntry delegateEntry = findServerDelegateEntry( subject, serverName,
                                            true, true );
        if( (delegateEntry != null ) )
        {
            return delegateEntry.getServerDelegate();
        }

        ServerDelegate serverdelegate = new ServerDelegate( subject, serverName );

        // If serverDelegateEntry is not found, create a new ServerDelegateEntry object and add it to the serverDelegateVector_
        serverDelegateVector_.add( new ServerDelegateEntry( subject, serverName, serverdelegate ) );

        return serverdelegate;
        }
    }

    /**
     * Releases the ServerDelegate for the combination of Subject and server name by
     * decrementing the reference count of its entry. When the count reaches 0 the entry
     * is removed and its ServerDelegate is cleaned up.
     *
     * @param subject Subject object the delegate was created for
     * @param serverName String name of remote computer to release
     */

    public static void releaseServerDelegate( Subject subject,
            String serverName )
    {
        // Decrements the matching entry's count; at zero the entry is removed and its delegate
        // cleaned up. No match does nothing.
        ServerDelegateEntry delegateEntry = findServerDelegateEntry( subject, serverName, true, false );

        delegateEntry = null;
    }

    /**
     * This method will remove every ServerDelegateEntry object for the named server from the
     * serverDelegateVector_ without regard to reference counting.
     *
     * @param serverName String name of remote computer to disconnect
     */
    public static void forceDestroyServerDelegate( String serverName )
    {
        ServerDelegateEntry delegateEntry = null;

        int size;

        synchronized ( serverPortalVectorLock_ )
        {
            size = serverDelegateVector_.size();
            // Matches on host only, ignoring Subject and reference counts, so every entry for that
            // server is removed.
            for( int i = 0; i < size; i++ )
            {
                delegateEntry = (ServerDelegateEntry)serverDelegateVector_.elementAt( i );

                if( delegateEntry != null )
                {
                    if( HostnameValidator.isSameHost( serverName, delegateEntry.getServerName() ) )
                    {
                        serverDelegateVector_.removeElementAt( i );
                        // the next element has moved to index i
                        i--;
                        // Shrinking size along with i keeps the loop within the shortened vector.
                        size--;
                        // Clean up the Java Host Connection to the current server
                        if( delegateEntry.getServerDelegate() != null )
                        {
                            // cleanup runs while the lock is held.
                            delegateEntry.getServerDelegate().cleanup();
                        }

                        delegateEntry = null;
                    }
                }
            }
        }
    }

    /**
     * Private method to find the ServerDelegateEntry object in the serverDelegateVector_ that has the same
     * Subject/ServerName pair. If it is found, return this object. The reference count is left unchanged.
     *
     * @param subject Subject object the delegate was created for
     * @param serverName String name of remote computer to find
     * @return null if not found, a ServerDelegateEntry object if found
     */
    private static ServerDelegateEntry findServerDelegateEntry( Subject subject,
            String serverName )
    {
        return findServerDelegateEntry( subject, serverName, false, false );
    }

    /**
     * lock object for the serverDelegateVector_ atributes
     */
    private static Object serverPortalVectorLock_ = new Object();


    /**
     * Method to find a ServerDelegateEntry object in the serverDelegateVector_ vector that has the same
     * Subject/ServerName pair. The following actions may be applied.
     * <ul>
     * <li>Do nothing
     * <li>Increment the reference count
     * <li>Decrement the reference count
     * <li>Remove the ServerDelegateEntry from the serverDelegateVector_ if after decrementing the reference count
     * the count is 0.
     * </ul>
     * Note here that we care about reference counting and accessing the object in the serverDelegateVector_
     * in a thread-safe manner
     *
     * @param subject Subject object the delegate was created for
     * @param serverName String name of remote computer to find
     * @param update indicates if a serverDelegateEntry should be updated. False means do not update, True means update
     * @param incrRefCount indicates if a serverDelegateEntries refernec count should be incrementated or decremented
     * @return null if not found, a ServerDelegateEntry object if found
     */

    private static ServerDelegateEntry findServerDelegateEntry( Subject subject,
            String serverName,
            boolean update,
            boolean incrRefCount )
    {
        ServerDelegateEntry delegateEntry = null;

        // Synchronized for proper - threadsafe reference counting
        synchronized ( serverPortalVectorLock_ )
        {
            int size = serverDelegateVector_.size();

            for( int i = 0; i < size; i++ )
            {
                delegateEntry = (ServerDelegateEntry)serverDelegateVector_.elementAt( i );
                // subject must be non-null. Host names are compared through
                // HostnameValidator.isSameHost, not plain string equality.
                if( subject.equals( delegateEntry.getSubject() ) && HostnameValidator.isSameHost( serverName, delegateEntry.getServerName() ) )
                {
                    // Should we update the refcount or not (Have to search though the vector)
                    if( update )
                    {
                        if( incrRefCount )
                        {
                            // increment the reference count
                            delegateEntry.incrementRefCount();
                        }
                        else
                        {
                            // Decrement the reference count
                            int count = delegateEntry.decrementRefCount();

                            // Check to see if this was the last current reference
                            if( count == 0 )
                            {
                                // Removing at i is safe because the loop breaks right after the
                                // match.
                                serverDelegateVector_.removeElementAt( i );

                                // Clean up the Java Host Connection to the current server
                                delegateEntry.getServerDelegate().cleanup();
                            }
                        }
                    }
                    // Only the first matching entry is returned or updated.
                    break;
                }

                // no match, so set delegateEntry to be null
                delegateEntry = null;
            }
        }

        return delegateEntry;
    }

}

package vrts.nbu.admin.icache;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.vault.adapter.VaultDelegate;
import vrts.shared.utilities.HostnameValidator;

/**
 * The gateway to getting and removing ServerPortal references.
 */


public class PortalControl
{
    /**
     * Registry holding one entry per subject and host, each with a reference count. Every access
     * goes through serverPortalVectorLock_, so a find followed by a removal stays atomic.
     */
    private static Vector<ServerPortalEntry> serverPortalVector_ = new Vector<ServerPortalEntry>(5);

    private PortalControl()
    {
    }

    public static ServerPortal getServerPortal(UIArgumentSupplier uiAs)
    throws RuntimeException
    {
        return getServerPortal(uiAs.getSubject(), uiAs.getServerName());
    }


    /**
     * Get a ServerPortal reference to work with the data on the specified server.
     * If no ServerPortal has been created at all, null is returned. If an instance
     * of ServerPortal has not been created for this server and this subject then
     * an exception is thrown. The user may create one through
     * createServerPortal().
     * @return The ServerPortal instance dealing with this server name, if one
     * 		   was created previously.
     */
    public static ServerPortal getServerPortal(Subject subject,
        String serverName)
    throws RuntimeException
    {
        ServerPortalEntry portalEntry = null;

        synchronized (serverPortalVectorLock_)
        {
            // An empty registry gives null, but a non-empty registry without a match throws.
            // Callers must handle both outcomes.
            if (serverPortalVector_.isEmpty())
            {
                return null;
            }

            portalEntry = findServerPortalEntry(subject, serverName);

            if (portalEntry == null)
            {
                throw new RuntimeException(
                    "A ServerPortal has not been created for " + serverName);
            }

            return portalEntry.getServerPortal();
        }
    }

    /**
     * The admin has decided to disconnect the vault service.
     */

    public static void forceDisconnectVault(String serverName)
    {
        // The lookup is by host only. When several subjects share a host, the first registered
        // entry's vault portal is the one disconnected.
        ServerPortal sp = getServerPortal(serverName);

        if (sp != null)
        {
            VaultDelegate vaultPortal = sp.getVaultPortal();

            if (vaultPortal != null)
            {
                vaultPortal.disconnectVault();
            }
        }
    }

    /**
     * Get a ServerPortal reference to work with the data on the specified server,
     * regardless of the subject.
     *
     * If no ServerPortal has been created for this server then null is returned.
     * The user may create one through createServerPortal().
     * @return The ServerPortal instance dealing with this server name, if one
     * 		   was created previously.
     */
    public static ServerPortal getServerPortal(String serverName)
    throws RuntimeException
    {
        ServerPortalEntry portalEntry = null;

        synchronized (serverPortalVectorLock_)
        {
            if (serverPortalVector_.isEmpty())
            {
                return null;
            }

            portalEntry = findServerPortalEntry(serverName);

            if (portalEntry == null)
            {
                return null;
            }
            else
            {
                return portalEntry.getServerPortal();
            }
        } // synchronized
    }

    /**
     * If a ServerPortal already exists for the specified subject/serverName a
     * a reference is returned. Otherwise, a new instance is created and returned.
     * @return A reference to a ServerPortal dealing with the data on this server.
     */
    public static ServerPortal createServerPortal(UIArgumentSupplier uiAS, Subject subject,
        String serverName)
    throws RuntimeException
    {
        // A match has its reference count increased and is reused. Each such call needs a matching
        // releaseServerPortal before the entry can leave the registry.
        ServerPortalEntry portalEntry = findServerPortalEntry(subject, serverName, true, true);

        if (portalEntry != null)
        {
            return portalEntry.getServerPortal();
        }

        ServerPortal serverPortal = new ServerPortal(uiAS, subject, serverName);

        synchronized (serverPortalVectorLock_)
        {
            serverPortalVector_.add(new ServerPortalEntry(subject, serverName, serverPortal));
        }

        return serverPortal;
    }

    /**
     * Used to remove an instance of ServerPortal no longer needed to do business
     * on a particular server. The instance is set to null and a garbage
     * collection run will cause the space to be reclaimed.
     */
    public static void releaseServerPortal(Subject subject, String serverName)
    {
        // Decreases the count; the entry leaves the registry only when the count reaches zero. The
        // portal object itself is not shut down here.
        ServerPortalEntry portalEntry = findServerPortalEntry(subject, serverName, true, false);

        if (portalEntry == null)
        {
            throw new RuntimeException(
                "The portal remove failed since it does not exist for " + serverName);
        }
        else
        {
            // set it to null, to eventually allow GC to reclaim the memory.
            portalEntry = null;
        }
    }

    private static ServerPortalEntry findServerPortalEntry(Subject subject,
        String serverName)
    {
        return findServerPortalEntry(subject, serverName, false, false);
    }

    /**
     * A dedicated lock object guards every read and change of serverPortalVector_.
     */
    private static Object serverPortalVectorLock_ = new Object();

    private static ServerPortalEntry findServerPortalEntry(Subject subject,
        String serverName, boolean update, boolean incrRefCount)
    {
        ServerPortalEntry portalEntry = null;

        synchronized (serverPortalVectorLock_)
        {
            int size = serverPortalVector_.size();

            for (int i = 0; i < size; i++)
            {
                portalEntry = (ServerPortalEntry)serverPortalVector_.elementAt(i);

                // The subject must not be null. Hosts are compared through HostnameValidator, so
                // different spellings of the same host can match.
                if (subject.equals(portalEntry.getSubject()) &&
                    HostnameValidator.isSameHost(serverName,
                        portalEntry.getServerName()))
                {
                    if (update)
                    {
                        if (incrRefCount)
                        {
                            portalEntry.incrementRefCount();
                        }
                        else
                        {
                            int count = portalEntry.decrementRefCount();

                            // Removing by index inside the loop is safe only because the method
                            // returns immediately afterwards.
                            if (count == 0)
                            {
                                // no more references, remove this entry
                                serverPortalVector_.removeElementAt(i);
                            }
                        }
                    }

                    return portalEntry;
                }
            }

            return null;
        }
    }

    /**
     * This version is called when there isn't a subject to compare with. It
     * returns the first entry whose server name matches the given host.
     */
    private static ServerPortalEntry findServerPortalEntry(String serverName)
    {
        ServerPortalEntry portalEntry = null;

        synchronized (serverPortalVectorLock_)
        {
            int size = serverPortalVector_.size();

            System.out.println("SIZE of server portal entry = " + size);

            for (int i = 0; i < size; i++)
            {
                portalEntry = (ServerPortalEntry)serverPortalVector_.elementAt(i);

                if (portalEntry == null)
                {
                    continue;
                }

                if (HostnameValidator.isSameHost(serverName, portalEntry.getServerName()))
                {
                    return portalEntry;
                }
            }

            return null;
        }
    }
}

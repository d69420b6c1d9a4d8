package vrts.nbu.admin.policymgmt.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is contended to be used as a helper class in conjunction with
 * the wizards that deal with client host creation or modification.
 * The ClientCounter keeps track of the number of (logical) clients
 * in a policy.  This includes all client nodes in the policy,
 * even though not all client nodes are saved to the masterserver.
 * A policy may refer to a single client by name multiple times.
 * For example, two users may work together to add the same
 * client host to a Client Collection object in the policy.  Since each
 * user is unaware of the other's pending changes, each user may independently
 * decide to add a new client host node to the UI.  In this scenario,
 * the client counter keeps track to make sure both client host names
 * not counted as separate clients.
 *
 * In all cases, counting clients is done based on the MaxClients
 * constraint that is read during construction (with a default value of
 * Integer.MAX_VALUE, meaning unlimited).  All count operations will do nothing
 * if the count is unlimited, starting from the initialize method.
 */
public class ClientCounter implements NBUConstants,LocalizedString
{
    /**
     * Integer.MAX_VALUE is the "unlimited" marker; initialize() and unlimitedCount() compare
     * against this exact value to turn counting off.
     */
    long maxClients = 2147483647L;
    UniqueClientListProvider provider;
    BackupPoliciesView view;
    ClassCollection classCollection;

    /* The vector of pre-existing clients is one
     * that stays the same after it is initialized.
     */
    Vector preexistingClients;

    /* This is a vector of clients detected during the wizard.
     * We start fresh each time we use the Client Wizard object.
     */
    Vector additionalClients;

    /**
     * Constructor
     *
     * @param classCollection the client collection in the class configuration.  Clients will be
     * counted from this class collection and its containing nodes.
     *
     * @param provider the helper object used to acquire a list of unique hosts.  This may vary
     * depending on whether a NodeContainer or a TreeNode is involved.
     *
     * @param view the view, specified in case a wizard needs it, and in case we need parent dialog
     * for a pop-up dialog.
     */
    public ClientCounter(ClassCollection classCollection, UniqueClientListProvider provider,
                         BackupPoliciesView view)
    {
        this.provider = provider;
        this.view = view;
        this.classCollection = classCollection;

        // get the MaxClients policy attribute constraint
        DefaultPolicyResources policyResources = (DefaultPolicyResources)
          classCollection.getPolicyResources();
        GlobalAttrInfo globals = policyResources.getGlobalAttributes();
        if (globals != null)
        {
            // The default is replaced only when global attributes are available. A stored value
            // equal to Integer.MAX_VALUE also turns counting off.
            maxClients = globals.maxClients;
        }
    }

    /**
     * This method must be called before any client addition/modification
     * can be done.
     */
    public void initialize()
    {
        // When unlimited, both lists stay null. That is fine because every public method returns
        // early through unlimitedCount() before touching them.
        if (maxClients != 2147483647L)
        {
            // get the unique client list
            Collection list = provider.getUniqueClientList(classCollection, view);
            // The capacity leaves room for maxClients plus the master server entry. For example,
            // with maxClients 10 the capacity is at least 11, even for 3 listed clients.
            preexistingClients = new Vector(Math.max(list.size(), (int) maxClients + 1));

			// First add the master server into the list
			String serverName = (String)classCollection.getPolicyResources().get(
					"server.name");

			// The master server always occupies the first element. The limit check in addClient
			// compares against maxClients + 1, so the master does not use up a client slot.
			ClientNode master = new ClientNode(serverName.trim());
            preexistingClients.addElement(new ClientListElement(master));

            // The additional list is rebuilt empty on every initialize(), so clients added in an
            // earlier wizard run are not counted.
            additionalClients = new Vector((int) maxClients);

            Iterator iterator = list.iterator();
            while (iterator.hasNext())
            {
                ClientNode clientNode = (ClientNode) iterator.next();

                String name = clientNode.toString();
                // Only addresses are compared here, not names. A client resolving to an address
                // already listed becomes an alias of that element. Unresolvable names never match,
                // so each one is counted separately.
                if (!inetAddrExists(preexistingClients, name))
                {
                    preexistingClients.addElement(new ClientListElement(clientNode));
                }
            }
        }
    }

    /**
     * Checks if the client name exists in the existing name list.
     *
     * @param name the name to check on
     *
     * @return true if the alias string is found in the client's alias list,
     * false otherwise.
     */
    private boolean nameExists(String name)
    {
        /* check first set of clients.  If we don't find a match there,
         * then check the second set.
         */
        if (nameExists(preexistingClients, name))
        {
            return true;
        }

        return nameExists(additionalClients, name);
    }

    /**
     * Checks if the client name exists in the corresponding name list.
     *
     * @param list a client list object containing ClientListElement objects.
     *
     * @param name the name to check on
     *
     * @return true if the alias string is found in the client's alias list,
     * false otherwise.
     */
    private boolean nameExists(Vector list, String name)
    {
        // Matching is an exact, case-sensitive comparison against every alias of every element.
        for (int i = 0; i < list.size(); i++)
        {
            ClientListElement element = (ClientListElement) list.elementAt(i);
            for (int ii = 0; ii < element.aliases.size(); ii++)
            {
                String alias = (String) element.aliases.elementAt(ii);
                if (name.equals(alias))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks if the client address already exists in the internal
     * (pre-existing and additional) client list.
     *
     * @param inetAddr the address to check on
     *
     * @param clientName the client name.  Used to accumulate
     * a client alias list if needed.
     *
     * @return true if the internet address is already in the client's address list,
     * false otherwise.
     */
    private boolean inetAddrExists(InetAddress inetAddr, String clientName)
    {
        /* check first set of clients.  If we don't find a match there,
         * then check the second set.
         */
        if (inetAddrExists(preexistingClients, inetAddr, clientName))
        {
            return true;
        }

        return inetAddrExists(additionalClients, inetAddr, clientName);
    }

    /**
     * Checks if the client address already exists in the given client list.
     *
     * @param list a client list object containing ClientListElement objects.
     *
     * @param clientName the client name to check on.
     *
     * @return true if the internet address is already in the specified list's address list,
     * false otherwise.
     */
    private boolean inetAddrExists(Vector list, String clientName)
    {
        InetAddress inetAddr = null;
        try
        {
            inetAddr = InetAddress.getByName(clientName);
        }
        catch (UnknownHostException ex)
        {
            // do nothing -- our client address will stay null.
        }

        return inetAddrExists(list, inetAddr, clientName);
    }

    /**
     * Checks if the client address already exists in the given client list.
     *
     * @param list a client list object containing ClientListElement objects.
     *
     * @param inetAddr an inet address object.  Null if we couldn't resolve the address.
     *
     * @param clientName the client name.  Used to accumulate
     * a client alias list if needed.
     *
     * @return true if the internet address is already in the specified list's address list,
     * false otherwise.
     */
    private boolean inetAddrExists(Vector list, InetAddress inetAddr, String clientName)
    {
        for (int i = 0; i < list.size(); i++)
        {
            ClientListElement element = (ClientListElement) list.elementAt(i);
            // A null address on either side never matches, so unresolvable hosts are only ever
            // matched by name.
            if (inetAddr != null && element.inetAddr != null)
            {
                // Side effect: on a match the new name is recorded as an alias. Later nameExists()
                // calls then find it without another lookup.
                if (inetAddr.equals(element.inetAddr))
                {
                    // we stumbled across someone who has the same address
                    // - so add our name to his list of aliases.
                    element.aliases.addElement(clientName);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Adds a client.  This method should be called when the user
     * has performed an operation that creates a client node.
     * A ClientListElement object containing the new name will be added
     * to our list, unless the name or (if resolveable) address already
     * exists in our list.
     *
     * @param clientName the new client node name.
     *
     * @throws NodeNameException if the unique count is over the MaxClients limit.
     */
    public void addClient(String clientName) throws NodeNameException
    {
        // When unlimited this is a no-op, and initialize() need not have been called.
        if (unlimitedCount())
        {
            return;
        }

        // Trimmed so it compares equal to the trimmed names stored elsewhere.
        clientName = clientName.trim();
        // The cheap name check runs first, so a host lookup happens only for unknown names.
        if (!nameExists(clientName))
        {
            // resolve the address right here in case we have no errors.
            InetAddress inetAddr = null;
            try
            {
                inetAddr = InetAddress.getByName(clientName);
            }
            catch (UnknownHostException ex)
            {
                // do nothing -- our client address will stay null.
            }

            if (!inetAddrExists(inetAddr, clientName))
            {
                int count = preexistingClients.size() + additionalClients.size();
                // The count includes the master entry. With maxClients 5, the master plus 5
                // clients make 6 elements, and the next unique client throws because 6 >= 6.
                if (count >= maxClients + 1)
                {
                    throw new NodeNameException(SharedUtil.format(CLIENT_LIMIT_EXCEEDED_MSG,
                                                                  String.valueOf(maxClients)));
                }

                // A null address is passed through; the element constructor tries resolving the
                // name once more.
                additionalClients.addElement(new ClientListElement(clientName, inetAddr));
            }
        }
    }

    /**
     * Changes the specified client name.  Deletes the original
     * client, then immediately adds the new name.
     *
     * @param changedNode the original node this was taken from.  Its name
     * is deleted from the client list.
     *
     * @param newName the new client node name.
     */
    public void changeClient(ClientNode changedNode, String newName)
        throws NodeNameException
    {
        if (unlimitedCount())
        {
            return;
        }

        String clientName = changedNode.toString().trim();
        // The old name is deleted first so a rename at the limit does not fail because the old
        // name is still counted. If addClient throws, the old name stays removed.
        deleteClient(clientName);

        // allow exceptions from getting thrown.
        addClient(newName);
    }

    /**
     * Deletes the specified client.
     *
     * @param clientName the name of the client node to delete
     */
    public void deleteClient(String clientName)
    {
        if (unlimitedCount())
        {
            return;
        }

        clientName = clientName.trim();

        // we only want to delete clients that we know about - from
        // the additional client list.
        for (int i = 0; i < additionalClients.size(); i++)
        {
            // Only additional clients can be deleted; pre-existing clients stay counted for the
            // life of this object.
            ClientListElement element = (ClientListElement) additionalClients.elementAt(i);
            for (int ii = 0; ii < element.aliases.size(); ii++)
            {
                // A match on any alias removes the whole element, including other names merged
                // into it by address.
                if (clientName.equals(element.aliases.elementAt(ii)))
                {
                    // this will clear the aliases or not-- it doesn't matter
                    element.aliases.removeAllElements();
                    // Returning right after removal keeps the loop index from running past the
                    // shifted elements.
                    additionalClients.removeElementAt(i);
                    return;
                }
            }
        }
    }

    /**
     * This method checks the max clients constraint for Integer.MAX_VALUE,
     * indicating an unlimited client count.
     */
    private boolean unlimitedCount()
    {
        if (maxClients == 2147483647L)
        {
            return true;
        }

        return false;
    }

    /**
     * This class represents a client list element.  The client list
     * element can have any number of aliases (client name strings)
     * but only one internet address.
     */
    class ClientListElement
    {
        /**
         * Null when the host name could not be resolved.
         */
        InetAddress inetAddr;

        // the order of this vector is not important, although we tend to
        // put the original client node name first.
        Vector aliases = new Vector(5);

        public ClientListElement(ClientNode node)
        {
            // The node's address may be null; the other constructor then retries resolution by
            // name.
            this(node.toString(), node.getInetAddr());
        }

        public ClientListElement(String hostName, InetAddress newInetAddr)
        {
            inetAddr = newInetAddr;

            // if the new inet address is null, then try again.
            if (inetAddr == null)
            {
                try
                {
                    inetAddr = InetAddress.getByName(hostName);
                }
                catch (UnknownHostException ex)
                {
                    // do nothing -- our client address will stay null.
                }
            }

            // The given host name is always the first alias.
            aliases.addElement(hostName);
        }
    }
}

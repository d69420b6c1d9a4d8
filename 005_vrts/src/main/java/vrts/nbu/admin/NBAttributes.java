package vrts.nbu.admin;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUCommandExecutor;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;

/**
* class to maintain information about the Cyvira policy rules
* 
* @see vrts.shared.NBUCommandExecutor
* @see vrts.shared.admin.ClassAttributeRules
*/
public class NBAttributes extends NBUCommandExecutor {
    /** debug print level */
    public static final int DEBUG_LEVEL = 0x20000000;

    /** container for the class attributes */
    public ClassAttributeRules classRules = null;


    /** container for the global parameters */
    public GlobalAttrInfo globals = null;


    /**
     * One cached object per server name. Hashtable rejects a null key, so a null serverName throws
     * NullPointerException. Sequences of calls on the table are guarded by locking the table
     * itself.
     */
    private static Hashtable instanceHash = new Hashtable();

    /**
     * static method for retrieving an instance of the NBAttributes object
     * 
     * @param serverRequest
     *          not used; a null Subject is passed on
     * @param serverName
     *          name of the server
     * @return NBAttributes object containing the NBU attribute info
     *
     * @exception ServerException
     * @exception NBUCommandExecutionException
     * @exception InterruptedException
     */
    public static NBAttributes getInstance(ServerRequest serverRequest, String serverName) throws ServerException,
            NBUCommandExecutionException, NBUCommandOutputException, InterruptedException {
        // serverRequest is ignored and the lookup runs with a null Subject.
        Subject subject = null;

        return getInstance(subject, serverName);
    }


    /**
     * static method for retrieving an instance of the NBAttributes object
     * <p>
     * returns the cached object for the server, or creates and caches a
     * new one if none exists.
     * 
     * @param subject
     *          a Subject describing the principal and credential
     * @param serverName
     *          name of the server
     * @return NBAttributes object containing the NBU attribute info
     *
     * @exception ServerException
     * @exception NBUCommandExecutionException
     * @exception InterruptedException
     */
    public static NBAttributes getInstance(Subject subject, String serverName) throws ServerException,
            NBUCommandExecutionException, NBUCommandOutputException, InterruptedException {
        // The lookup happens outside the lock. Two callers that both miss each build an object,
        // and the later put replaces the earlier one.
        NBAttributes attr = (NBAttributes)instanceHash.get(serverName);
        if (attr == null)  // no object for this server, create one.
        {
            // Checked before the remote fetch. isInterrupted leaves the flag set for the caller.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(NBAttributes.class, DEBUG_LEVEL,
                        "getInstance(): getting new instance of NBAttributes for " + serverName);
            }

            // refreshNBAttributes also stores the new object in the cache.
            attr = refreshNBAttributes(subject, serverName);
        }

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(NBAttributes.class, DEBUG_LEVEL, "returning NBAttributes: " + attr);
        }

        return attr;
    }


    public static NBAttributes refreshNBAttributes(ServerRequest serverRequest, String serverName)
            throws ServerException, NBUCommandExecutionException, NBUCommandOutputException,
            InterruptedException {
        Subject subject = null;

        return refreshNBAttributes(subject, serverName);
    }


    /**
     * static method for refreshing the NBAttributes object. Any cached object
     * for this server is removed and a new object is created and cached.
     *
     * @return NBAttributes object containing the NBU attribute info
     *
     * @exception ServerException
     * @exception NBUCommandExecutionException
     * @exception InterruptedException
     */
    public static NBAttributes refreshNBAttributes(Subject subject, String serverName) throws ServerException,
            NBUCommandExecutionException, NBUCommandOutputException, InterruptedException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(NBAttributes.class, DEBUG_LEVEL, "refreshNBAttributes(): " + "ServerRequest = "
                    + subject + ", " + "server name = " + serverName);
            debugPrintln(NBAttributes.class, DEBUG_LEVEL, "refreshNBAttributes(): "
                    + "instanceHash contents before refresh: " + instanceHash);
        }

        NBAttributes nbat = null;
        // The entry is removed before fetching. If the fetch throws, the server has no cached
        // object, and the next getInstance fetches again.
        clearNBAttributes(serverName);

        try {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            nbat = new NBAttributes(subject);
            nbat.initialize(subject, serverName);
        } catch (CommandOutputException e) {
            // Only the message is carried over to the new exception type.
            throw new NBUCommandOutputException(e.getMessage());
        }

        synchronized (instanceHash) {
            // nbat is always set here, since construction and initialize either complete or throw.
            if (nbat != null) {
                // save the new object in the hash table so it can be
                // returned if needed
                instanceHash.put(serverName, nbat);
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(NBAttributes.class, DEBUG_LEVEL,
                            "refreshNBAttributes(): instanceHash contents after refresh: " + instanceHash);
                }
            }
        } // synchronized

        return nbat;
    }


    /**
     * removes the specified server from the cache so that a update to the
     * policy attributes will occur.
     *
     * @param serverName
     *          name of the server in which the policy updates are to
     *          occur.
     */
    public static void clearNBAttributes(String serverName) {
        synchronized (instanceHash) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(NBAttributes.class, DEBUG_LEVEL, "clearNBAttributes(): removing " + serverName
                        + " from attributes cache");
            }

            // Removing a server that is not cached does nothing.
            instanceHash.remove(serverName);
        } // synchronized
    }// clearNBAttributes()


    /**
     * private class constructor
     * 
     * @param subject
     *            a Subject describing the principal and credential
     * @exception ServerException
     *                
     * @exception NBUCommandExecutionException
     *                
     * @see vrts.shared.NBUCommandExecutor#NBUCommandExecutor(Subject)
     */
    private NBAttributes(Subject subject) throws ServerException, NBUCommandExecutionException {
        // Private, so instances are only made through refreshNBAttributes, which also caches them.
        super(subject);

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(NBAttributes.class, DEBUG_LEVEL, "NBAttributes(): " + subject);
        }
    }


    /**
     * private class initialization method
     * 
     * @param subject
     *            a Subject object describing the principal and credential
     * @param _master
     *          NBU master server name
     * @exception ServerException
     * @exception NBUCommandExecutionException
     * @exception CommandOutputException
     * @exception NBUCommandOutputException
     * @exception InterruptedException
     */
    private void initialize(Subject subject, String _master) throws ServerException,
            NBUCommandExecutionException, CommandOutputException, InterruptedException,
            NBUCommandOutputException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(NBAttributes.class, DEBUG_LEVEL, "initialize(): " + subject + " " + _master);
        }

        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
        }

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(NBAttributes.class, DEBUG_LEVEL,
                    "NBAttributes(): creating ClassAttributeRulesCommand instance");
        }

        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(subject, _master).getPolicyDelegate();

        try {
            classRules = policyDelegate.fetchClassAttributeRule();
            // An interrupt after the fetch discards the result. The exception propagates, so the
            // object is never cached.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            // globals stays null when no rules were returned.
            if (classRules != null) {
                globals = classRules.getGlobals();
            }
        } catch (PortalException e) {
            // The PortalException status code and message are kept under the command exception
            // type.
            NBUCommandExecutionException ex = new NBUCommandExecutionException(e.getStatusCode(), e.getMessage());
            throw ex;
        }
    }


    /**
     * get the global attributes
     * 
     * @return GlobalAttrInfo object
     */
    public GlobalAttrInfo getGlobals() {
        return (this.globals);
    }


    /**
     * get the ClassAttributeRules object
     * 
     * @return ClassAttributeRules object
     */
    public ClassAttributeRules getRules() {
        return (this.classRules);
    }
}

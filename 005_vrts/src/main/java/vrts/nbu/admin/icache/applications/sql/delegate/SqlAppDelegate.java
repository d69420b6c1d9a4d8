package vrts.nbu.admin.icache.applications.sql.delegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.SqlAppPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatafile;
import vrts.nbu.admin.icache.applications.sql.dto.SqlFilegroup;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SwingWorker;

public class SqlAppDelegate {

    private static final String debugHeader_ = "SqlAppDelegate -> ";

    private static final int LOG_ICACHE = 262144;
    private static final int LOG_HIGH = 16;

    private SqlAppPortal portal; // the portal object -- for talking to server

    private LServer m_instLServer; // registered listeners for instances.
    private LServer m_igrpLServer; // registered listeners for instgrps.
    private LServer m_agrpLServer;

    /**
     * These are true only after a successful fetch and reset by the clear methods. They are read
     * and written under the delegate lock.
     */
    private boolean m_instCacheIsValid;
    private boolean m_igrpCacheIsValid;
    private boolean m_agrpCacheIsValid;

    /**
     * Each is non-null while a list fetch is running and holds the callbacks waiting for it. They
     * are set and cleared only under the delegate lock.
     */
    private LServer m_instFetchList;
    private LServer m_igrpFetchList;
    private LServer m_agrpFetchList;

    /**
     * Constructing one schedules the callback on the Swing event thread and returns at once. The
     * object itself keeps no state.
     */
    public static class invokeLater {

        invokeLater(final ISqlAppCB icb, final SqlAppCB cb) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    icb.operationComplete(cb);
                }
            });
        }
    } // invokeLater

    // ---------------------- caches --------------
    private Map<Integer, SqlInstanceInfo> m_cachedSqlInstances; // cached
                                                                // instances.
    private Map<Integer, SqlInstgrpInfo> m_cachedSqlInstgrps; // cached
                                                              // instgrps.

    private Map<Integer, SqlAvailabilityGroupInfo> m_cachedSqlAgs; // cached
                                                                   // available
                                                                   // AGs

    private HashMap<Integer, SqlDatabase[]> m_cachedSqlDatabases; // cached
                                                                  // databases.
    private HashMap<Integer, SqlFilegroup[]> m_cachedSqlFilegroups; // cached
                                                                    // filegroups.
    private HashMap<Integer, SqlDatafile[]> m_cachedSqlDatafiles; // cached
                                                                  // datafiles.

    private HashMap<Integer, SqlDatabase[]> m_cachedSqlAgDatabases; // cached
                                                                    // availabilityGrouup's
                                                                    // databases.
    private HashMap<Integer, SqlFilegroup[]> m_cachedSqlAgFilegroups; // cached
                                                                      // availabilityGrouup's
                                                                      // filegroups.
    private HashMap<Integer, SqlDatafile[]> m_cachedSqlAgDatafiles; // cached
                                                                    // availabilityGrouup's
                                                                    // datafiles.

    // -----------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------
    class LServer {

        private ArrayList<ISqlAppCB> callbackList; // waiting list.

        public LServer() {
            callbackList = new ArrayList<>();
        }

        public synchronized void addListener(ISqlAppCB l) {
            callbackList.add(l);
        }

        public synchronized void remListener(ISqlAppCB l) {
            // ArrayList.remove drops only the first match, and addListener accepts the same
            // listener more than once. Looping removes every registration, so remListener leaves
            // none behind.
            while (callbackList.remove(l)) {
                ;// remove the reference too.
            }
        }

        void notifyListeners(SqlAppCB cb) {
            ISqlAppCB[] listeners;
            synchronized (this) {
                // This snapshot is taken under the LServer lock, and the listeners are called
                // outside it. A listener may add or remove listeners while being notified; the
                // change applies from the next notification.
                listeners = callbackList.toArray(new ISqlAppCB[callbackList.size()]);
            }
            if (Debug.doDebug(LOG_HIGH)) {
                Debug.println(-1, "SqlAppDelegate -> " + "callback: notifying " + listeners.length + " listeners");
            }
            // deliver to the LAST LISTENER FIRST
            for (int i = listeners.length - 1; i >= 0; i--) {
                // Each listener is guarded on its own. An exception is logged and swallowed so the
                // remaining listeners are still notified.
                try {
                    listeners[i].operationComplete(cb);
                } catch (Exception e) {
                    StackTraceElement[] frames = e.getStackTrace();
                    Debug.println(-1, "SqlAppDelegate -> " + "notify callback: " + "UNEXPECTED EXCEPTION - "
                            + e.toString());
                    if (Debug.doDebug(LOG_HIGH) || Debug.doDebug(LOG_ICACHE)) {

                        for (int f = 0; f < frames.length; f++) {
                            Debug.println(-1, "SqlAppDelegate -> " + "notify callback: " + "   [" + f + "] "
                                    + frames[f].toString());
                        }
                    }
                }
            }
        } // notifyListeners
    } // LServer

    static public void dumpStack(String hdr) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        for (int i = 0; i < frames.length; i++) {
            Debug.println(-1, hdr + " stack: " + "   [" + i + "] " + frames[i].toString());
        }
    }

    // -----------------------------------------------------------------
    // R P C
    // -----------------------------------------------------------------
    /*
     * ( A generic asyncRPC object.) It makes Remote Procedure Calls in the
     * background and delivers the result to the foreground.
     * 
     * It has several built in functions:
     * - execute_call() executes the call in the background
     * - finished(value) runs after the execute (and building of m_result in the
     * background)
     * optional override - simple applications do not need this.
     * - getCBList(...) (may be overridden) returns the list of callbacks to
     * invoke.
     * finished and getCBList are run on the swing EventDispatch thread.
     * 
     * this class does what ALL async RPC's need to do: "call execute_call in
     * the background, and then once the result is obtained (in that execute),
     * run 'finished()' on the swing event dispatch thread to update state, and
     * invoke the (optional) callback if one was given.
     * 
     * NOTE the optional callback may be null.
     */
    abstract class asyncRPC {

        /**
         * This holds what construct() returned. The list fetches overwrite it in finished() with
         * the result they sent to the registered listeners.
         */
        SqlAppCB m_result; // queable object.

        /**
         * Starts the background call.
         */
        public asyncRPC(final ISqlAppCB _cb, final String what) {
            final SwingWorker worker = new SwingWorker() {
                @Override
                public Object construct() {
                    try {
                        if (Debug.doDebug(LOG_HIGH)) {
                            Debug.println(-1, "SqlAppDelegate -> " + what + ": " + "calling");
                        }
                        return (execute_call());
                    } catch (PortalException portalException) {
                        Debug.println(-1, "SqlAppDelegate -> " + what + ": " + "PortalException - "
                                + portalException.toString());
                        // A PortalException is passed back as the result, unchanged. Any other
                        // exception becomes code -1 with a fixed message, and its details appear
                        // only in the log. Either way finished() gets a result object, not a
                        // thrown exception.
                        return (new SqlAppCB(portalException));
                    } catch (Exception e) {
                        StackTraceElement[] frames = e.getStackTrace();
                        Debug.println(-1, "SqlAppDelegate -> " + what + ": " + "UNEXPECTED EXCEPTION during RPC - "
                                + e.toString());
                        if (Debug.doDebug(LOG_HIGH) || Debug.doDebug(LOG_ICACHE)) {

                            for (int i = 0; i < frames.length; i++) {
                                Debug.println(-1, "SqlAppDelegate -> " + what + ":    [" + i + "] "
                                        + frames[i].toString());
                            }
                        }
                        return (new SqlAppCB(new PortalException(-1, "General Exception")));
                    }
                } // construct

                @Override
                public void finished() {
                    if (Debug.doDebug(LOG_HIGH)) {
                        Debug.println(-1, "SqlAppDelegate -> " + what + ": " + "finished");
                    }
                    m_result = (SqlAppCB) getValue();

                    if (Debug.doDebug(LOG_HIGH)) {
                        String[] s = m_result.toStringArray("SqlAppDelegate -> " + what + ": " + "RESULT  ");
                        for (int i = 0; i < s.length; i++) {
                            Debug.println(-1, s[i]);
                        }
                    } else if (Debug.doDebug(LOG_ICACHE)) {
                        Debug.println(-1, "SqlAppDelegate -> " + what + ": " + "RESULT  " + m_result.toString());
                    }

                    // allow derived class to process before invoking
                    // listeners.
                    asyncRPC.this.finished(m_result);

                    // Order matters here. The fetch subclasses fill in the list returned by
                    // getCBList inside finished(result). If getCBList ran first it would find
                    // nothing and no waiting callback would be notified.
                    LServer cblist = getCBList(what, _cb);
                    if (cblist != null) {
                        // if it is null, then no call back.
                        cblist.notifyListeners(m_result);
                    }

                } // finished
            }; // swingworker
            // Work starts inside this constructor, before any subclass field initializer has run.
            // Subclasses therefore use only captured final values and fields assigned in
            // finished().
            worker.start();
        } // asyncRPC

        /**
         * The default is a one-off list holding just the caller's callback. A null callback means
         * no one is notified. The list fetches override this to return their waiting list.
         */
        protected LServer getCBList(String what, ISqlAppCB cb) {
            LServer cblist = null;
            if (cb != null) {
                cblist = new LServer();
                cblist.addListener(cb);
            }
            return (cblist);
        }

        // ---------------------------------------------------------
        protected abstract SqlAppCB execute_call() throws PortalException; // invoked
                                                                           // on
                                                                           // background
                                                                           // thread.

        protected void finished(SqlAppCB result) {
        } // no-op, override

        private void delay(String what, int t) {
            if (Debug.doDebug(LOG_HIGH)) {
                Debug.println(-1, "SqlAppDelegate -> " + what + ": " + "delay " + t);
            }
            try {
                Thread.sleep(t * 1000);
            } catch (InterruptedException e) {
                ;// non.
            }
        }
    } // asyncRPC

    // ---------------------------------------------------------------------------------
    // BigPicture: SqlAppDelegate handles requests and caches. Understand
    // all three
    // - THE CACHE ignores the completion function, and is only concerned with
    // the state of the cache
    // - THE FRONTEND does NOT have to invoked the cb if the listener is already
    // registered.(cb = null)
    // - THE BACKEND (asyncRPC) delivers the CB to the queue of *registered*
    // listeners.
    // Note how the REFRESH* function call the cache, ALONG WITH (possibly)
    // NULL CB,
    // and let the asyncCall disribute the updates.
    //
    // Completions on the background
    // may not have any listeners, in which case the notify is a no-op.
    // - a listener may very well be registered for multiple completions until
    // it is unregistered: SqlAppCB is the command passing as argument to the
    // cb.
    //
    // There are THREE kinds of methods here:
    //
    // (1) an interface for caching:
    // - clear*
    // - refresh*(), which invokes _getSql*(null,true)
    // - getSql*(cb), which invokes _getSql*(cb,false)
    // etc..
    //
    // (2)Backend calls that invoke portal, and pass (possible, null) cb
    // - delete...
    // - create...
    //
    // (3)Frontend *ListChanged() for any changes that notifyListeners
    //
    // [Note: simple backend calls have usually only the two parts: invocation
    // and finished().
    // ---------------------------------
    public SqlAppDelegate(Subject subject, String serverName) {
        // Nothing is fetched here. The valid flags start false and the fetch lists null, so the
        // first get or add of a listener triggers a fetch. The top-level lists use TreeMaps so
        // they come out ordered by ID.
        portal = new SqlAppPortal(subject, serverName);

        // initialize lists, but not the state.
        m_cachedSqlInstances = new TreeMap<Integer, SqlInstanceInfo>();
        m_cachedSqlInstgrps = new TreeMap<Integer, SqlInstgrpInfo>();
        m_cachedSqlAgs = new TreeMap<Integer, SqlAvailabilityGroupInfo>();

        m_cachedSqlDatabases = new HashMap<Integer, SqlDatabase[]>();
        m_cachedSqlFilegroups = new HashMap<Integer, SqlFilegroup[]>();
        m_cachedSqlDatafiles = new HashMap<Integer, SqlDatafile[]>();

        m_cachedSqlAgDatabases = new HashMap<Integer, SqlDatabase[]>();
        m_cachedSqlAgFilegroups = new HashMap<Integer, SqlFilegroup[]>();
        m_cachedSqlAgDatafiles = new HashMap<Integer, SqlDatafile[]>();

        // state is invalid, no fetches are active. No listeners.
        m_instLServer = new LServer();
        m_igrpLServer = new LServer();
        m_agrpLServer = new LServer();

    } // constructor

    // ---------------------- public cache functions ----
    // root cache *should be* atomic.
    public synchronized void clearAllCaches() {
        // The lock makes the three clears atomic with respect to the other synchronized methods.
        // The instance and availability-group clears also drop their database caches; the group
        // clear does not.
        clearSqlInstances();
        clearSqlInstgrps();
        clearSqlAvailabilitGroups();
    }

    public void addInstListener(ISqlAppCB l) {
        m_instLServer.addListener(l);
        synchronized (this) {
            if (m_instCacheIsValid) {
                // The listener is registered before the check, outside the delegate lock. On a hit
                // only this new listener gets the current list. On a miss the forced refresh
                // reaches it through m_instLServer along with the others.
                new invokeLater(l, new SqlAppCB(getSqlInstancesFromCache()));
                return;
            }
        }
        // A forced refresh that finds a fetch already running joins it with no callback of its
        // own.
        refreshSqlInstances(); // may be sync'd on background thread.
    }

    public void remInstListener(ISqlAppCB l) {
        m_instLServer.remListener(l);
    }

    public void addIgrpListener(ISqlAppCB l) {
        m_igrpLServer.addListener(l);
        synchronized (this) {
            if (m_igrpCacheIsValid) {
                // do it on application thread, anyway - just to keep it
                // uniform.
                new invokeLater(l, new SqlAppCB(_getSqlInstgrpsArrayFromCache()));
                return;
            }
        }
        refreshSqlInstgrps(); // may be sync'd on background thread.
    }

    public void remgrptListener(ISqlAppCB l) {
        m_igrpLServer.remListener(l);
    }

    public void addAgrpListener(ISqlAppCB l) {
        m_agrpLServer.addListener(l);
        synchronized (this) {
            if (m_agrpCacheIsValid) {
                // do it on application thread, anyway - just to keep it
                // uniform.
                new invokeLater(l, new SqlAppCB(_getSqlAvailabilityGroupsArrayFromCache()));
                return;
            }
        }
        refreshSqlAvailabilityGroups(); // may be sync'd on background thread.
    }

    public void remagrptListener(ISqlAppCB l) {
        m_agrpLServer.remListener(l);
    }

    // ---------------------- private ListChanged functions ----

    /**
     * Notify registered listeners of the current cached list.
     */
    private synchronized SqlAppCB _instListChanged() {
        // This runs under the delegate lock, so listeners are called while the caller holds that
        // lock. They may call back into this delegate from the same thread.
        SqlAppCB upd = new SqlAppCB(getSqlInstancesFromCache());
        m_instLServer.notifyListeners(upd);
        return (upd);
    }

    private synchronized SqlAppCB _agListChanged() {
        SqlAppCB upd = new SqlAppCB(_getSqlAvailabilityGroupsArrayFromCache());
        m_agrpLServer.notifyListeners(upd);
        return (upd);
    }

    // ---------------------- private export functions (not shared) -----

    private ArrayList<SqlAvailabilityGroupInfo> _getSqlAvailabilityGroupsFromCache() {
        ArrayList<SqlAvailabilityGroupInfo> ags = null;

        synchronized (this) {
            // The copy is made under the lock so callers can iterate without it. Values come out
            // in ascending ID order because the map is a TreeMap.
            ags = new ArrayList<SqlAvailabilityGroupInfo>(m_cachedSqlAgs.values());
        }

        return (ags);
    } // _getSqlAvailabilityGroupsFromCache

    private ArrayList<SqlInstanceInfo> _getSqlInstancesFromCache() {
        ArrayList<SqlInstanceInfo> instances = null;

        synchronized (this) {
            instances = new ArrayList<SqlInstanceInfo>(m_cachedSqlInstances.values());
        }

        return (instances);
    }

    /**
     * REFRESH or REQUEST instances list.
     **/
    private void _getSqlInstances(final ISqlAppCB _cb, boolean forceRefresh) {
        // update state and keep cb under the lock.

        synchronized (this) {
            // A cache hit is answered through invokeLater, so the callback never runs inside this
            // call, just as on the fetch path. With a null callback a cache hit does nothing.
            if (m_instCacheIsValid && !forceRefresh) {
                if (_cb != null) {
                    new invokeLater(_cb, new SqlAppCB(_getSqlInstancesFromCache()));
                }
                return;
            }
            // otherwise must fetch ... ASYNC.
            if (m_instFetchList != null) {
                // fetch already in progress ... wait for it
                if (_cb != null) {
                    m_instFetchList.addListener(_cb);
                }
                return;
            }
            // no refresh .. in progress. We need to do a fetch. Prepare
            // listeners
            m_instFetchList = new LServer();
            if (_cb != null) {
                m_instFetchList.addListener(_cb);
            }
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(null, "getSqlInstances") {
            // This is set in finished() under the delegate lock and read by getCBList right after,
            // in the same finished pass. The null callback given to super is never used.
            private LServer cblist; // result from current finish.

            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.sqlFetchAllInstances());
            }

            @Override
            protected void finished(SqlAppCB result) {
                ArrayList<SqlInstanceInfo> instList = result.getInstancesInfo(); // call
                                                                                 // on
                                                                                 // foreground
                                                                                 // AWT
                                                                                 // thread

                // atomically deliver fetch and notify listeners.
                synchronized (SqlAppDelegate.this) {
                    // The waiting list is taken and cleared whether or not the fetch succeeded. A
                    // later request then starts a new fetch instead of joining one that has
                    // already ended.
                    cblist = m_instFetchList;
                    m_instFetchList = null; // turn this off.
                    // A null list is treated as a failed fetch. The cache and its valid flag stay
                    // as they were and registered listeners hear nothing. Only callbacks waiting
                    // on this fetch get the error result, through getCBList.
                    if (instList != null) {
                        // This also drops every cached database, filegroup and datafile list and
                        // resets the valid flag. The flag is set again below once the new list is
                        // in.
                        clearSqlInstances();
                        for (SqlInstanceInfo inst : instList) {
                            putSqlInstanceInCache(inst);
                        }
                        m_instCacheIsValid = true;
                        // Notify all registered listeners.
                        m_result = _instListChanged();
                    }
                }
            } // finished

            @Override
            protected LServer getCBList(String what, ISqlAppCB unused) {
                // return the list of people waiting to be notified of this
                // fetch
                return (cblist);
            }
        }; // asyncRPC

    }// _getSqlInstances

    private synchronized void putSqlInstanceInCache(SqlInstanceInfo inst) {
        // Replacing an instance drops its cached databases, filegroups and datafiles, so the next
        // request for them fetches fresh data.
        m_cachedSqlInstances.put(inst.getID(), inst);
        clearSqlDbCaches(inst);
    }

    private synchronized void putSqlAvailabilityGroupInCache(SqlAvailabilityGroupInfo ag) {
        m_cachedSqlAgs.put(ag.getID(), ag);
        clearSqlDbCaches(ag);
    }

    // clear the the cache ONLY. ignore result.(ie, no effect on *ListChanged.)
    public synchronized void clearSqlInstances() {
        // Only the cache is cleared: listeners are not told and a fetch in progress is not
        // cancelled. That fetch still refills the cache and sets the flag again when it finishes.
        m_instCacheIsValid = false;
        m_cachedSqlInstances.clear(); // no more instances in cache
        clearSqlDbCaches(); // since instances have changed
    }

    // clear the cache ONLY. ignore result (ie, no effect on *ListChanged)
    public synchronized void clearSqlAvailabilitGroups() {
        m_agrpCacheIsValid = false;
        m_cachedSqlAgs.clear(); // no more availability groups in cache
        clearSqlDbCaches(); // since availability groups have changed
    }

    public void refreshSqlInstances() {
        _getSqlInstances(null, true);
    }

    public void refreshSqlInstances(final ISqlAppCB cb) {
        _getSqlInstances(cb, true);
    }

    public void getSqlInstances(final ISqlAppCB cb) {
        _getSqlInstances(cb, false);
    }

    public ArrayList<SqlInstanceInfo> getSqlInstancesFromCache() {
        return (_getSqlInstancesFromCache());
    }

    public ArrayList<SqlAvailabilityGroupInfo> getSqlAvailabilityGroupsFromCache() {
        return (_getSqlAvailabilityGroupsFromCache());
    }

    /**
     * This is a plain pass-through: the result goes only to cb and no cache is touched. With a
     * null cb the result is dropped after being logged.
     */
    public void discoverInstances(final ISqlAppCB cb) {

        new asyncRPC(cb, "discoverInstances") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.discoverInstances());
            }
        };
    }

    public void getInstanceCredInfo(final int instanceKey, ISqlAppCB cb) {
        new asyncRPC(cb, "getInstanceCredInfo") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.getInstanceCredInfo(instanceKey));
            }
        };
    }

    public void getAvailabilityGrpCredInfo(final int agKey, ISqlAppCB cb) {
        new asyncRPC(cb, "getAvailabilityGrpCredInfo") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.getInstanceCredInfo(agKey));
            }
        };

    }

    public void deleteInstances(final SqlInstanceInfo[] instances, ISqlAppCB cb) {

        new asyncRPC(cb, "deleteInstances") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.deleteInstances(instances));
            }

            @Override
            protected void finished(SqlAppCB result) {
                // The loop body runs at most once. The loop only lets the missing-record checks
                // leave early with break.
                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break;
                    }
                    boolean changed = false;

                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    if (resultSet == null) {
                        break;
                    }

                    synchronized (SqlAppDelegate.this) {
                        for (int i = 0; i < resultSet.length; i++) {
                            SqlResultRecord.SqlResult r = resultSet[i];
                            // Only entries with error code 0 are removed, so a failed delete stays
                            // in the cache. Listeners are notified once for the whole batch.
                            if (r.getErrorCode() == 0) {
                                m_cachedSqlInstances.remove(r.getSqlInstanceInfo().getID());
                                changed = true;
                            }
                        }
                        if (changed) {
                            _instListChanged();
                        }
                    }
                    break; // done. just get out.
                }
            } // finished

        }; // asyncRPC
    } // deleteInstances

    /**
     * This is the shared result handling for calls that return instance records. finished() is
     * final, and each successful record replaces the cached instance with the same ID.
     */
    abstract class commonInstUpdate extends asyncRPC {

        public commonInstUpdate(ISqlAppCB cb, String what) {
            super(cb, what);
        }

        @Override
        protected final void finished(SqlAppCB result) {
            for (;;) {
                SqlResultRecord rr = result.getResultRecord();
                if (rr == null) {
                    break;
                }
                SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                if (resultSet == null) {
                    break;
                }
                boolean changed = false;
                // overall atomically.
                synchronized (SqlAppDelegate.this) {
                    for (int i = 0; i < resultSet.length; i++) {
                        SqlResultRecord.SqlResult r = resultSet[i];
                        if (r.getErrorCode() != 0) {
                            continue;
                        }

                        SqlInstanceInfo inst = r.getSqlInstanceInfo();
                        putSqlInstanceInCache(inst);
                        changed = true;
                    }

                    if (changed) {
                        _instListChanged();
                    }
                }
                break; // done. just get out.
            }
        } // finished
    } // commonInstUpdate

    public void createInstance(final SqlInstanceInfo instInfo, ISqlAppCB cb) {
        new commonInstUpdate(cb, "createInstance") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.createInstance(instInfo));
            }
        };

    } // createInstance

    // -------------------------------------------------
    // Classic MODIFY operations
    // -------------------------------------------------
    public void createStandaloneInstance(final SqlInstanceInfo instInfo, final SqlCredentialInfo credInfo, ISqlAppCB cb) {
        new commonInstUpdate(cb, "createStandaloneInstance") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.createStandaloneInstance(instInfo, credInfo));
            }
        };
    } // createStandaloneInstance

    public void modifyInstances(final SqlInstanceInfo[] instances, ISqlAppCB cb) {
        new commonInstUpdate(cb, "modifyInstances") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.modifyInstances(instances));
            }
        };
    } // modifyInstances

    public void removeInstances(final SqlInstanceInfo[] instances, ISqlAppCB cb) {
        new commonInstUpdate(cb, "removeInstances") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.removeInstances(instances));
            }
        };
    } // removeInstances

    public void modifyStandaloneInstances(final SqlInstanceInfo[] instances, final SqlCredentialInfo credInfo, ISqlAppCB cb) {
        new commonInstUpdate(cb, "modifyStandaloneInstances") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.modifyStandaloneInstances(instances, credInfo));
            }
        };
    } // modifyStandaloneInstances

    public void modifyAvailabilityGrpCreds(final SqlAvailabilityGroupInfo[] ag, final SqlCredentialInfo credInfo, ISqlAppCB cb) {
        new commonInstUpdate(cb, "modifyAvailabilityGrpCreds") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.modifyAvailabilityGrpCreds(ag, credInfo));
            }
        };
    } // modifyAvailabilityGrpCreds

    // ** Instgrp Support **

    // ---------------------- private ListChanged functions ----
    private synchronized SqlAppCB _igrpListChanged() {

        SqlAppCB result = new SqlAppCB(_getSqlInstgrpsArrayFromCache());
        m_igrpLServer.notifyListeners(result); // notify listeners.
        return (result);
    }

    private synchronized SqlAppCB _agrpListChanged() {

        SqlAppCB result = new SqlAppCB(_getSqlAvailabilityGroupsArrayFromCache());
        m_agrpLServer.notifyListeners(result); // notify listeners.
        return (result);
    }

    // ---------------------- private export functions (not shared) -----

    private ArrayList<SqlInstgrpInfo> _getSqlInstgrpsFromCache() {
        ArrayList<SqlInstgrpInfo> groups = null;

        synchronized (this) {
            groups = new ArrayList<SqlInstgrpInfo>(m_cachedSqlInstgrps.values());
        }

        return (groups);
    }

    private SqlInstgrpInfo[] _getSqlInstgrpsArrayFromCache() {
        ArrayList<SqlInstgrpInfo> al = _getSqlInstgrpsFromCache();
        return (al.toArray(new SqlInstgrpInfo[al.size()]));
    }

    /**
     * REFRESH or REQUEST instgrps list.
     **/
    private void _getSqlInstgrps(final ISqlAppCB _cb, boolean forceRefresh) {
        // update state and keep cb under the lock.

        synchronized (this) {
            if (m_igrpCacheIsValid && !forceRefresh) {
                if (_cb != null) {
                    new invokeLater(_cb, new SqlAppCB(_getSqlInstgrpsArrayFromCache()));
                }
                return;
            }
            // otherwise must fetch ... ASYNC.
            if (m_igrpFetchList != null) {
                // fetch already in progress ... wait for it
                if (_cb != null) {
                    m_igrpFetchList.addListener(_cb);
                }
                return;
            }
            // no refresh .. in progress. We need to do a fetch. Prepare
            // listeners
            m_igrpFetchList = new LServer();
            if (_cb != null) {
                m_igrpFetchList.addListener(_cb);
            }
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(null, "getSqlInstgrps") {
            LServer cblist; // result from current finish.

            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.sqlFetchAllInstgrps());
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlInstgrpInfo[] igrpsArray = result.getInstgrpsInfo(); // call
                                                                        // on
                                                                        // foreground
                                                                        // AWT
                                                                        // thread

                // atomically deliver fetch and notify listeners.
                synchronized (SqlAppDelegate.this) {
                    // The whole block runs under the delegate lock, so taking the waiting list
                    // after notifying has the same effect as taking it first. This map holds no
                    // per-ID database caches, so a plain clear is enough.
                    if (igrpsArray != null) {
                        m_cachedSqlInstgrps.clear();
                        for (SqlInstgrpInfo igrp : igrpsArray) {
                            m_cachedSqlInstgrps.put(igrp.getID(), igrp);
                        }
                        m_igrpCacheIsValid = true;
                        // Notify all registered listeners.
                        m_result = _igrpListChanged();
                    }
                    // copy out my list in here.
                    cblist = m_igrpFetchList;
                    m_igrpFetchList = null; // turn this off.
                }
            } // finished

            @Override
            protected LServer getCBList(String what, ISqlAppCB unused) {
                // return the list of people waiting to be notified of this
                // fetch
                return (cblist);
            }
        }; // asyncRPC

    }// _getSqlInstgrps

    /**
     * REFRESH or REQUEST availability groups list.
     **/
    private void _getSqlAvailabilityGroups(final ISqlAppCB _cb, boolean forceRefresh) {
        // update state and keep cb under the lock.

        synchronized (this) {
            if (m_agrpCacheIsValid && !forceRefresh) {
                if (_cb != null) {
                    new invokeLater(_cb, new SqlAppCB(_getSqlAvailabilityGroupsArrayFromCache()));
                }
                return;
            }
            // otherwise must fetch ... ASYNC.
            if (m_agrpFetchList != null) {
                // fetch already in progress ... wait for it
                if (_cb != null) {
                    m_agrpFetchList.addListener(_cb);
                }
                return;
            }
            // no refresh .. in progress. We need to do a fetch. Prepare
            // listeners
            m_agrpFetchList = new LServer();
            if (_cb != null) {
                m_agrpFetchList.addListener(_cb);
            }
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(null, "getSqlavailabilityGrps and replicas") {
            private LServer cblist; // result from current finish.

            @Override
            protected SqlAppCB execute_call() throws PortalException {
                // Replicas are fetched with one server call per group. A PortalException from any
                // of them fails the whole fetch, and nothing is cached.
                SqlAppCB tempSqlAppCB = new SqlAppCB(portal.sqlFetchAllAvailabilityGroups());
                SqlAvailabilityGroupInfo[] agArray = tempSqlAppCB.getAvailabilityGroupInfo();
                ArrayList<SqlInstanceInfo> agReps;

                for (SqlAvailabilityGroupInfo ag : agArray) {
                    agReps = portal.sqlFetchAllAGReplicas(ag.getID());
                    ag.setReplicas(agReps);
                }
                return tempSqlAppCB;
            }

            // call on foreground AWT thread
            @Override
            protected void finished(SqlAppCB result) {

                ArrayList<SqlAvailabilityGroupInfo> agList = null;
                if (result.getAvailabilityGroupInfo() != null) {
                    // The array is copied into a list only when present. A null list below marks a
                    // failed fetch.
                    agList = new ArrayList<SqlAvailabilityGroupInfo>(Arrays.asList(result.getAvailabilityGroupInfo()));
                }

                // atomically deliver fetch and notify listeners.
                synchronized (SqlAppDelegate.this) {
                    cblist = m_agrpFetchList;
                    m_agrpFetchList = null; // turn this off.
                    if (agList != null) {

                        // CLEAR AG. we will put back in a moment.
                        clearSqlAvailabilitGroups();

                        for (SqlAvailabilityGroupInfo ag : agList) {
                            putSqlAvailabilityGroupInCache(ag);
                        }
                        m_agrpCacheIsValid = true;
                        // Notify all registered listeners.
                        m_result = _agListChanged();
                    }
                }
            } // finished

            @Override
            protected LServer getCBList(String what, ISqlAppCB unused) {
                // return the list of people waiting to be notified of this
                // fetch
                return (cblist);
            }
        }; // asyncRPC

    }// _getSqlAvailabilityGroups

    private SqlAvailabilityGroupInfo[] _getSqlAvailabilityGroupsArrayFromCache() {
        ArrayList<SqlAvailabilityGroupInfo> al = _getSqlAvailabilityGroupsFromCache();
        return (al.toArray(new SqlAvailabilityGroupInfo[al.size()]));
    }

    // ------------------
    // clear the cache ONLY. ignore result (ie, no effect on *ListChanged)
    public synchronized void clearSqlInstgrps() {
        m_cachedSqlInstgrps.clear(); // no more instgrps list
        m_igrpCacheIsValid = false;
    }

    public void refreshSqlInstgrps() {
        _getSqlInstgrps(null, true);
    }

    public void refreshSqlInstgrps(final ISqlAppCB cb) {
        _getSqlInstgrps(cb, true);
    }

    public void getSqlInstgrps(final ISqlAppCB cb) {
        _getSqlInstgrps(cb, false);
    }

    public ArrayList<SqlInstgrpInfo> getSqlInstgrpsFromCache() {
        return (_getSqlInstgrpsFromCache());
    }

    public void deleteInstgrps(final SqlInstgrpInfo[] instgrps, ISqlAppCB cb) {

        new asyncRPC(cb, "deleteInstgrps") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.deleteInstgrps(instgrps));
            }

            @Override
            protected void finished(SqlAppCB result) {
                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break;
                    }
                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    if (resultSet == null) {
                        break;
                    }
                    boolean changed = false;

                    synchronized (SqlAppDelegate.this) {
                        for (int i = 0; i < resultSet.length; i++) {
                            SqlResultRecord.SqlResult r = resultSet[i];
                            if (r.getErrorCode() == 0) {
                                m_cachedSqlInstgrps.remove(r.getSqlInstgrpInfo().getID());
                                changed = true;
                            }
                        }
                        if (changed) {
                            _igrpListChanged();
                        }
                    }
                    break; // done. just get out.
                }
            } // finished

        }; // asyncRPC

    } // deleteInstgrps

    public void addInstgrp(final String group, final SqlCredentialInfo cred, final SqlInstanceInfo[] instances,
            ISqlAppCB cb) {

        new asyncRPC(cb, "addInstgrp") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.addInstgrp(group, cred, instances));
            }

            @Override
            protected void finished(SqlAppCB result) {
                // first record is the group, the rest are its instances.
                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break; // no update
                    }
                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    if (resultSet == null) {
                        break; // no update
                    }

                    boolean changed = false;
                    synchronized (SqlAppDelegate.this) {

                        // The first result is the group and the rest are its instances. A failed
                        // group entry does not stop successful instances from being cached. Both
                        // instance and group listeners are told whenever anything changed.
                        if (resultSet.length > 0 && resultSet[0].getErrorCode() == 0) {
                            SqlInstgrpInfo igrp = resultSet[0].getSqlInstgrpInfo();
                            m_cachedSqlInstgrps.put(igrp.getID(), igrp);
                            changed = true;
                        }

                        for (int i = 1; i < resultSet.length; i++) {
                            SqlResultRecord.SqlResult r = resultSet[i];
                            if (r.getErrorCode() != 0) {
                                continue;
                            }
                            SqlInstanceInfo inst = r.getSqlInstanceInfo();
                            putSqlInstanceInCache(inst);
                            changed = true;
                        }

                        if (changed) {
                            _igrpListChanged();
                            // Group listeners are notified before instance listeners.
                            _instListChanged();

                        }
                    }
                    break;
                }
            } // finished
        }; // asyncRPC

    } // addInstgrp

    public void getGroupCredInfo(final int grpKey, ISqlAppCB cb) {

        new asyncRPC(cb, "getGroupCredInfo") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.getGroupCredInfo(grpKey));
            }
        }; // asyncRPC

    } // getGroupCredInfo

    // ---------------------------------MODIFY INSTGRP-----------------------
    public void modifyInstgrp(final SqlInstgrpInfo instgrp, final SqlCredentialInfo cred, ISqlAppCB cb) {

        new asyncRPC(cb, "modifyInstgrp") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.modifyInstgrp(instgrp, cred));
            }

            @Override
            protected void finished(SqlAppCB result) {

                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break; // no update
                    }
                    // no update if anything failed.
                    if (rr.getFailedCnt() != 0) {
                        break;
                    }

                    synchronized (SqlAppDelegate.this) {
                        // first update renames.
                        String oldname = null;
                        // The old name must be read before the put below, which overwrites this
                        // entry.
                        SqlInstgrpInfo oldgrp = m_cachedSqlInstgrps.get(instgrp.getID());
                        if (oldgrp != null) {
                            oldname = oldgrp.getGroupName();
                        }

                        // On success the first result is taken to be the modified group.
                        SqlInstgrpInfo igrp = rr.getSqlResult()[0].getSqlInstgrpInfo();
                        m_cachedSqlInstgrps.put(igrp.getID(), igrp);

                        boolean ilist_changed = false;
                        // Only a change of name is pushed down to the instances. If the group was
                        // not cached beforehand, oldname stays null and no instance is touched.
                        if (oldname != null && !oldname.equals(igrp.getGroupName())) {
                            String newname = igrp.getGroupName();
                            // change ALL instances to the new name too.
                            for (SqlInstanceInfo inst : m_cachedSqlInstances.values()) {
                                if (!oldname.equals(inst.getGroup())) {
                                    continue;
                                }
                                ilist_changed = true;
                                // The cached instance is replaced by a new object rather than
                                // changed in place, so lists already handed out keep the old group
                                // name. Putting a value under an existing TreeMap key is not a
                                // structural change, so the surrounding iteration over values() is
                                // not disturbed.
                                SqlInstanceInfo replacement = new SqlInstanceInfo(inst);
                                replacement.setGroup(newname);
                                replacement.setrdo();
                                putSqlInstanceInCache(replacement);
                            }
                        }

                        // Group listeners hear of every successful modify. Instance listeners hear
                        // only when some instance was renamed.
                        _igrpListChanged();// notify listeners.
                        if (ilist_changed) {
                            _instListChanged();
                        }

                    }
                    break;
                }
            } // finished
        }; // asyncRPC

    } // modifyInstgrp

    public void getAutoRegGroup(ISqlAppCB cb) {
        new asyncRPC(cb, "getAutoRegGroup") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.getAutoRegGroup());
            }
        }; // asyncRPC

    } // getAutoRegGroup

    public void setAutoRegGroup(final String grp, ISqlAppCB cb) {

        new asyncRPC(cb, "setAutoRegGroup") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.setAutoRegGroup(grp));
            }
        }; // asyncRPC

    } // setAutoRegGroup

    /**
     * A pass-through like discoverInstances: the result reaches only cb.
     */
    public void discoverAvailabilityGroups(final SqlInstanceInfo inst, ISqlAppCB cb) {
        new asyncRPC(cb, "discoverAvailabilityGroups") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.discoverAvailabilityGroups(inst));
            }
        }; // asyncRPC

    } // discoverAvailabilityGroups

    public void refreshSqlAvailabilityGroups() {
        _getSqlAvailabilityGroups(null, true);
    }

    public void refreshSqlAvailabilityGroups(final ISqlAppCB cb) {
        _getSqlAvailabilityGroups(cb, true);
    }

    public void getSqlAvailabilityGroups(final ISqlAppCB cb) {
        _getSqlAvailabilityGroups(cb, false);
    }

    public void deleteAvailabilityGroup(final SqlAvailabilityGroupInfo[] ags, final ISqlAppCB cb) {

        new asyncRPC(cb, "deleteAvailabilityGroup") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.deleteAvailabilityGroup(ags));
            }

            @Override
            protected void finished(SqlAppCB result) {
                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break; // no update
                    }
                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    if (resultSet == null) {
                        break; // no update
                    }
                    boolean changed = false;

                    // overall atomically.
                    synchronized (SqlAppDelegate.this) {
                        for (int i = 0; i < resultSet.length; i++) {
                            SqlResultRecord.SqlResult r = resultSet[i];
                            if (r.getErrorCode() == 0) {
                                m_cachedSqlAgs.remove(r.getSqlAvailabilityGroupInfo().getID());
                                changed = true;
                            }
                        }
                        if (changed) {
                            _agrpListChanged();
                        }
                    }
                    break; // done. just get out.
                }
            } // finished

        }; // asyncRPC

    } // deleteAvailabilityGroup

    public void addAvailabilityGroup(final String group, final String discInstance, final String discNbuClient, final SqlCredentialInfo cred,
            final ISqlAppCB cb) {

        new asyncRPC(cb, "addAvailabilityGroup") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.addAvailabilityGroup(group, discInstance, discNbuClient, cred));
            }

            @Override
            protected void finished(SqlAppCB result) {
                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break; // no update
                    }
                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    if (resultSet == null) {
                        break; // no update
                    }

                    boolean changed = false;
                    synchronized (SqlAppDelegate.this) {
                        // add ONLY successful additions.

                        if (resultSet.length > 0 && resultSet[0].getErrorCode() == 0) {
                            // The first result is the new group. Later results go through
                            // putSqlAvailabilityGroupInCache, which also drops their cached
                            // databases, filegroups and datafiles.
                            SqlAvailabilityGroupInfo agrp = resultSet[0].getSqlAvailabilityGroupInfo();
                            m_cachedSqlAgs.put(agrp.getID(), agrp);
                            changed = true;
                        }

                        for (int i = 1; i < resultSet.length; i++) {
                            SqlResultRecord.SqlResult r = resultSet[i];
                            if (r.getErrorCode() != 0) {
                                continue;
                            }
                            SqlAvailabilityGroupInfo ag = r.getSqlAvailabilityGroupInfo();
                            putSqlAvailabilityGroupInCache(ag);
                            changed = true;
                        }

                        if (changed) {
                            _agrpListChanged();
                        }
                    }
                    break;
                }
            } // finished
        }; // asyncRPC

    } // addAvailabilityGroup

    public void rescanAvailabilityGroup(final SqlAvailabilityGroupInfo ag, ISqlAppCB cb) {

        new asyncRPC(cb, "rescanAvailabilityGroup") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.rescanAvailabilityGroup(ag));
            }

            @Override
            protected void finished(SqlAppCB result) {
                for (;;) {
                    SqlResultRecord rr = result.getResultRecord();
                    if (rr == null) {
                        break; // no update
                    }
                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    if (resultSet == null) {
                        break; // no update
                    }
                    boolean changed = false;

                    // overall atomically.
                    synchronized (SqlAppDelegate.this) {
                        for (int i = 0; i < resultSet.length; i++) {
                            SqlResultRecord.SqlResult r = resultSet[i];
                            if (r.getErrorCode() != 0) {
                                continue; // silently ignore errors.
                            }

                            // A rescan leaves the cache as it is. One successful result is enough
                            // to re-send the current cached list to the availability-group
                            // listeners.
                            changed = true;
                        }
                        if (changed) {
                            _agrpListChanged();
                        }
                    }
                    break; // done. just get out.
                }
            } // finished
        }; // asyncRPC

    } // rescanAvailabilityGroup

    /**
     * This is a pass-through like discoverInstances: the result reaches only cb.
     */
    public void getCleanupDays(final ISqlAppCB cb) {
        new asyncRPC(cb, "getCleanupDays") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.getCleanupDays());
            }
        };
    } // getCleanupDays

    public void setCleanupDays(final int days, final ISqlAppCB cb) {
        new asyncRPC(cb, "setCleanupDays") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.setCleanupDays(days));
            }
        };

    } // setCleanupDays

    public void validateGroupCredential(final SqlInstgrpInfo instgrp, final SqlCredentialInfo cred, final ISqlAppCB cb) {
        new asyncRPC(cb, "validateGroupCredential") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.validateGroupCredential(instgrp, cred));
            }
        };

    } // validateGroupCredential

    public void validateInstancesForCredential(final String groupname, final SqlCredentialInfo cred, final SqlInstanceInfo[] insts, final ISqlAppCB cb) {
        new asyncRPC(cb, "validateInstancesForCredential") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.validateInstancesForCredential(groupname, cred, insts));
            }
        };
    } // validateInstancesForCredential

    public void validateStandaloneInstancesCredential(final SqlInstanceInfo[] insts, final SqlCredentialInfo cred, final ISqlAppCB cb) {
        new asyncRPC(cb, "validateStandaloneInstancesCredential") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.validateStandaloneInstancesCredential(insts, cred));
            }
        };
    } // validateStandaloneInstancesCredential

    public void validateAvailabilityGrpCredential(final SqlAvailabilityGroupInfo[] ag, final SqlCredentialInfo cred, final ISqlAppCB cb) {
        new asyncRPC(cb, "validateAvailabilityGrpCredential") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.validateAvailabilityGrpCredential(ag, cred));
            }
        };
    } // validateAvailabilityGrpCredential

    public void validateInstancesProperties(final SqlInstanceInfo[] insts, final ISqlAppCB cb) {
        new asyncRPC(cb, "validateInstancesProperties") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.validateInstancesProperties(insts));
            }
        };
    } // validateInstancesProperties

    // --------------Queriable database caches ----------------------------

    // clear ALL CACHES ONLY. ignore result (ie, no effect on *ListChanged)
    public synchronized void clearSqlDbCaches() {
        // This leaves the valid flags of the instance, group and availability-group lists
        // unchanged.
        m_cachedSqlDatabases.clear(); // no more database list
        m_cachedSqlFilegroups.clear(); // no more filegroups list
        m_cachedSqlDatafiles.clear(); // no more datafiles list

        m_cachedSqlAgDatabases.clear(); // no more availability_Group's
                                        // databases list
        m_cachedSqlAgFilegroups.clear(); // no more availability_Group's
                                         // filegroups list
        m_cachedSqlAgDatafiles.clear(); // no more availability_Group's datafiles
                                        // list
    }

    // clear the cache ONLY. ignore result (ie, no effect on *ListChanged)
    public synchronized void clearSqlDbCaches(final SqlInstanceInfo inst) {
        // This is called whenever an instance entry is replaced, so per-instance data never
        // outlives the instance record it came with.
        m_cachedSqlDatabases.remove(inst.getID()); // no more database list
        m_cachedSqlFilegroups.remove(inst.getID()); // remove this instance's
                                                    // filegroups list
        m_cachedSqlDatafiles.remove(inst.getID()); // remove this instance's
                                                   // datafiles list
    }

    // clear the cache ONLY. ignore result (ie, no effect on *ListChanged)
    public synchronized void clearSqlDbCaches(final SqlAvailabilityGroupInfo ag) {
        m_cachedSqlAgDatabases.remove(ag.getID()); // no more database list
        m_cachedSqlAgFilegroups.remove(ag.getID()); // no more filegroups list
        m_cachedSqlAgDatafiles.remove(ag.getID()); // no more datafiles list
    }

    // check to see if we have data in cache.
    public synchronized boolean isSqlDatabaseInCache(final SqlInstanceInfo inst) {
        return (m_cachedSqlDatabases.containsKey(inst.getID()));
    }

    public synchronized boolean isSqlFilegroupInCache(final SqlInstanceInfo inst) {
        return (m_cachedSqlFilegroups.containsKey(inst.getID()));
    }

    public synchronized boolean isSqlDatafileInCache(final SqlInstanceInfo inst) {
        return (m_cachedSqlDatafiles.containsKey(inst.getID()));
    }

    // check to see if we have data in cache of an availability group
    public synchronized boolean isSqlAgDatabaseInCache(final SqlAvailabilityGroupInfo inst) {
        return (m_cachedSqlAgDatabases.containsKey(inst.getID()));
    }

    public synchronized boolean isSqlAgFilegroupInCache(final SqlAvailabilityGroupInfo inst) {
        return (m_cachedSqlAgFilegroups.containsKey(inst.getID()));
    }

    public synchronized boolean isSqlAgDatafileInCache(final SqlAvailabilityGroupInfo inst) {
        return (m_cachedSqlAgDatafiles.containsKey(inst.getID()));
    }

    // does NO fetching. Returns a copy of the cached array.
    public synchronized SqlDatabase[] getSqlDatabases_onlyFromCache(final SqlInstanceInfo inst) {
        // The clone copies only the array, and the elements are shared with the cache. Null means
        // never fetched or since dropped. An empty array is a cached answer and will not be
        // fetched again.
        SqlDatabase[] db = m_cachedSqlDatabases.get(inst.getID());
        if (db != null) {
            db = db.clone();
        }
        return (db);
    }

    // does NO fetching. Returns a copy of the cached array of an availability group.
    public synchronized SqlDatabase[] getSqlAvailabilityGrpDatabases_onlyFromCache(final SqlAvailabilityGroupInfo agrp) {
        SqlDatabase[] db = m_cachedSqlAgDatabases.get(agrp.getID());
        if (db != null) {
            db = db.clone();
        }
        return (db);
    }

    public synchronized SqlFilegroup[] getSqlFilegroups_onlyFromCache(final SqlInstanceInfo inst) {
        SqlFilegroup[] fg = m_cachedSqlFilegroups.get(inst.getID());
        if (fg != null) {
            fg = fg.clone();
        }
        return (fg);
    }

    public synchronized SqlDatafile[] getSqlDatafiles_onlyFromCache(final SqlInstanceInfo inst) {
        SqlDatafile[] df = m_cachedSqlDatafiles.get(inst.getID());
        if (df != null) {
            df = df.clone();
        }
        return (df);
    }

    public synchronized SqlFilegroup[] getSqlFilegroups_onlyFromCache(final SqlAvailabilityGroupInfo inst) {
        SqlFilegroup[] fg = m_cachedSqlAgFilegroups.get(inst.getID());
        if (fg != null) {
            fg = fg.clone();
        }
        return (fg);
    }

    public synchronized SqlDatafile[] getSqlDatafiles_onlyFromCache(final SqlAvailabilityGroupInfo inst) {
        SqlDatafile[] df = m_cachedSqlAgDatafiles.get(inst.getID());
        if (df != null) {
            df = df.clone();
        }
        return (df);
    }

    /**
     * Returns the cached databases of an instance, or fetches them from the
     * server.
     */
    public void getSqlDatabases(final SqlInstanceInfo inst, final ISqlAppCB cb) {

        // Fetches of per-instance data are not merged. Two calls for the same instance made before
        // the first finishes both fetch, and the last to finish is what stays cached. A null
        // callback still fetches and caches.
        SqlDatabase[] db = getSqlDatabases_onlyFromCache(inst);
        if (db != null) {
            if (cb != null) {
                new invokeLater(cb, new SqlAppCB(db));
            }
            return;
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(cb, "getSqlDatabases") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.fetchInstanceDatabases(inst));
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlDatabase[] db = result.getInstanceDatabases(); // call on
                                                                  // foreground
                                                                  // AWT thread

                if (db != null) {
                    synchronized (SqlAppDelegate.this) {
                        // A copy is stored, so changes to the array handed to the callback do not
                        // reach the cache. On failure nothing is stored and the next call fetches
                        // again.
                        m_cachedSqlDatabases.put(inst.getID(), db.clone());
                    }
                }
            } // finished
        }; // asyncRPC
    }

    /**
     * Returns the cached databases of an availability group, or fetches them
     * from the server.
     */
    public void getSqlAvailabilityGrpDatabases(final SqlAvailabilityGroupInfo ag, final ISqlAppCB cb) {

        SqlDatabase[] db = getSqlAvailabilityGrpDatabases_onlyFromCache(ag);
        if (db != null) {
            if (cb != null) {
                new invokeLater(cb, new SqlAppCB(db));
            }
            return;
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(cb, "getSqlAvailabilityGrpDatabases") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.fetchAvailabilityGrpDatabases(ag));
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlDatabase[] db = result.getSqlAvailabilityGrpDatabases(); // call
                                                                            // on
                                                                            // foreground
                                                                            // AWT
                                                                            // thread

                if (db != null) {
                    synchronized (SqlAppDelegate.this) {
                        m_cachedSqlAgDatabases.put(ag.getID(), db.clone());
                    }
                }
            } // finished
        }; // asyncRPC
    }

    public void getSqlFilegroups(final SqlInstanceInfo inst, final ISqlAppCB cb) {

        SqlFilegroup[] fg = getSqlFilegroups_onlyFromCache(inst);
        if (fg != null) {
            if (cb != null) {
                new invokeLater(cb, new SqlAppCB(fg));
            }
            return;
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(cb, "getSqlFilegroups") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.fetchInstanceFilegroups(inst));
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlFilegroup[] fg = result.getInstanceFilegroups(); // call on
                                                                    // foreground
                                                                    // AWT thread

                if (fg != null) {
                    synchronized (SqlAppDelegate.this) {
                        m_cachedSqlFilegroups.put(inst.getID(), fg.clone());
                    }
                }
            } // finished
        }; // asyncRPC
    } // getSqlFilegroups

    public void getSqlFilegroups(final SqlAvailabilityGroupInfo inst, final ISqlAppCB cb) {

        SqlFilegroup[] fg = getSqlFilegroups_onlyFromCache(inst);
        if (fg != null) {
            if (cb != null) {
                new invokeLater(cb, new SqlAppCB(fg));
            }
            return;
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(cb, "getSqlFilegroups") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.fetchAgFilegroups(inst));
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlFilegroup[] fg = result.getAgFilegroups(); // call on
                                                              // foreground
                                                              // AWT
                                                              // thread

                if (fg != null) {
                    synchronized (SqlAppDelegate.this) {
                        m_cachedSqlAgFilegroups.put(inst.getID(), fg.clone());
                    }
                }
            } // finished
        }; // asyncRPC
    } // getSqlFilegroups

    public void getSqlDatafiles(final SqlInstanceInfo inst, final ISqlAppCB cb) {

        SqlDatafile[] df = getSqlDatafiles_onlyFromCache(inst);
        if (df != null) {
            if (cb != null) {
                new invokeLater(cb, new SqlAppCB(df));
            }
            return;
        }

        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(cb, "getSqlDatafiles") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.fetchInstanceDatafiles(inst));
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlDatafile[] df = result.getInstanceDatafiles(); // call on
                                                                  // foreground
                                                                  // AWT thread

                if (df != null) {
                    synchronized (SqlAppDelegate.this) {
                        m_cachedSqlDatafiles.put(inst.getID(), df.clone());
                    }
                }
            } // finished
        }; // asyncRPC
    } // getSqlDatafiles

    public void getSqlDatafiles(final SqlAvailabilityGroupInfo inst, final ISqlAppCB cb) {

        SqlDatafile[] df = getSqlDatafiles_onlyFromCache(inst);
        if (df != null) {
            if (cb != null) {
                new invokeLater(cb, new SqlAppCB(df));
            }
            return;
        }
        // outside the lock, make asyncRPC, which will notify listeners.
        new asyncRPC(cb, "getSqlDatafiles") {
            @Override
            protected SqlAppCB execute_call() throws PortalException {
                return new SqlAppCB(portal.fetchAgDatafiles(inst));
            }

            @Override
            protected void finished(SqlAppCB result) {
                SqlDatafile[] df = result.getAgDatafiles(); // call on
                                                            // foreground
                                                            // AWT
                                                            // thread

                if (df != null) {
                    synchronized (SqlAppDelegate.this) {
                        m_cachedSqlAgDatafiles.put(inst.getID(), df.clone());
                    }
                }
            } // finished
        }; // asyncRPC
    } // getSqlDatafiles

    // ----------------------------------
    // SQL policy related functions
    // ----------------------------------
    public void addToPolicy(String policyName, SqlInstanceInfo[] infoList) {
        ; // TBD
    }

    public void deleteFromPolicy(String policyName, SqlInstanceInfo[] infoList) {
        ; // TBD
    }

    public void setPolicyMembership(String policyName, SqlInstanceInfo[] infoList) {
        ; // TBD
    }

    public void addToPolicy(String policyName, SqlInstgrpInfo[] igrpList) {
        ; // TBD
    }

    public void deleteFromPolicy(String policyName, SqlInstgrpInfo[] igrpList) {
        ; // TBD
    }

    public void setPolicyMembership(String policyName, SqlInstgrpInfo[] igrpList) {
        ; // TBD
    }

} // SqlAppDelegate

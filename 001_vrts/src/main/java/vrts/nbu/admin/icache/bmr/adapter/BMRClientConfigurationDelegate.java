/*
 * Keeps a client-side cache of BMR client configurations and their detailed Bmr records, and runs
 * each server request for them in a SwingWorker whose outcome is passed on to listeners. Most
 * public operations check their arguments, then start a worker. Its construct step calls the
 * configuration portal and returns either a result or a PortalException built from a non-zero
 * status code. Its finished step sends failures to the caller's PortalExceptionListener and
 * successes to the registered model listeners. Two Hashtables hold the shared state: Config arrays
 * keyed by client host name, and Bmr details keyed by a "client name type" string, which postMap
 * refills after most edits. Discovered-configuration refreshes and pre-restore validation use
 * GetInfoSwingWorker with a busy flag, so a second caller joins the running request instead of
 * starting a new one.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.bmr.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.bmr.BMRConfigSystemInfo;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMReqListener;
import vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal;
import vrts.shared.utilities.Debug;

/**
 * Acts as the delegate between the GUI model and IBMRClientConfigurationPortal. Server results
 * reach callers only through listener events, never through return values, except in the cache
 * getters and convertToVirtualMachine.
 */
public final class BMRClientConfigurationDelegate
    extends PortalImpl
    implements IBMRClientConfigurationDelegate {

    /**
     * Created once in the constructor, and every server request in this class goes through it. A
     * ServerPacket status code of 0 is taken as success everywhere; any other value is turned into
     * a PortalException carrying the packet's status and messages.
     */
    private IBMRClientConfigurationPortal bmrClientConfigurationPortal_ = null;

    /**
     * Maps a client host name to that client's Config array. Writers never edit an array in place:
     * delete, add and vanish-on-refresh each build a new array and put it back, so an array
     * already handed to a listener keeps its old contents.
     */
    private Hashtable configInfo_ = new Hashtable();

    /**
     * Held while listeners are added to or removed from registeredConfigListeners_ and while each
     * fire method walks that list, so registration and dispatch for the configuration events do
     * not interleave.
     */
    private Object configEventListenersLock_ = new Object();

    /**
     * A single list holding three listener kinds, each tagged by its class:
     * BMRConfigVerificationListener, BMRClientConfigurationModelListener and
     * BMRDeviceIdsRefreshListener. Each fire method acts only on entries whose tag is the class it
     * serves, so one object registered under two classes gets both kinds of event.
     */
    private EventListenerList registeredConfigListeners_ = new EventListenerList();

    /**
     * Maps a getDetailHashKey string to the Bmr detail record of one configuration. It is filled
     * by initializeConfig, refreshConfigDetails(long) and postMap, and pruned by the delete paths
     * and by deleteConfigCacheForClient.
     */
    private Hashtable configDetailsInfo_ = new Hashtable();

    /**
     * Guards discoveredConfigInfoWorking_ and discoveredConfigInfoWorker_, so that checking the
     * busy flag and joining the running worker happen together.
     */
    private Object discoveredConfigInfoWorkerLock_ = new Object();

    /**
     * True from the moment a discovered-configuration refresh is accepted until its finished step
     * runs. While it is true, further refresh calls only add their failure listener to the running
     * worker.
     */
    private boolean discoveredConfigInfoWorking_ = false;

    /**
     * Guards reads and writes of discoveredConfigInfo_, which both the caller of
     * refreshDiscoveredConfigInfo and the worker's steps touch.
     */
    private Object discoveredConfigInfoCacheLock_ = new Object();

    /**
     * The last discovered-configuration record fetched from the server. It is null before the
     * first load and from the start of each refresh until that refresh finishes successfully.
     */
    private Bmr discoveredConfigInfo_ = null;

    private Object discoveredConfigEventListenersLock_ = new Object();

    private EventListenerList registeredDiscoveredConfigListeners_ = new EventListenerList();

    /**
     * The GetInfoSwingWorker doing the current discovered-configuration refresh, or null when none
     * is running. It is reset to null in that worker's finished step.
     */
    GetInfoSwingWorker discoveredConfigInfoWorker_ = null;

    /**
     * Guards m_PreRestoreCheckWorking_ and preRestoreCheckInfoWorker_ for the P2V pre-restore
     * validation request.
     */
    private Object m_PreRestoreCheckWorkerLock_ = new Object();

    /**
     * Set when a pre-restore validation worker is started; while it is set,
     * doP2VPreRestoreValidation attaches the new listener to the running worker instead of
     * starting another.
     */
    private boolean m_PreRestoreCheckWorking_ = false;

    /**
     * The running pre-restore validation worker. BMRVMReqListener objects collect on it until it
     * finishes, and it is cleared to null in its finished step.
     */
    GetInfoSwingWorker preRestoreCheckInfoWorker_ = null;

    /**
     * Held by fireFetchedDisksForMapping while it walks the disk listeners.
     */
    private Object disksInfoWorkerLock_ = new Object();

    /**
     * Guards adding and removing BMRDDRDisksModelListener entries in registeredDisksListeners_.
     */
    private Object disksEventListenersLock_ = new Object();

    /**
     * Receives fetchedDisks events from every disk-fetch method, whichever resource type the fetch
     * was for.
     */
    private EventListenerList registeredDisksListeners_ = new EventListenerList();

    /**
     * Held by fireFetchedLayouts while it walks the layout listeners.
     */
    private Object layoutsInfoWorkerLock_ = new Object();

    /**
     * Guards adding and removing BMRDDRLayoutsModelListener entries in
     * registeredLayoutsListeners_.
     */
    private Object layoutsEventListenersLock_ = new Object();

    private EventListenerList registeredLayoutsListeners_ = new EventListenerList();

    /**
     * Joins the parts of a detail-cache key. isKeyForClient splits a key at its first occurrence,
     * so the client-name part is whatever comes before the first space.
     */
    private static String KEY_SEPARATOR = " ";

    /**
     * Passes the subject and server name to PortalImpl, sets the prefix used for debug output, and
     * builds the portal for the same subject and server, so every request runs under the caller's
     * credentials against that one server.
     */
    public BMRClientConfigurationDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.BMRClientConfigurationDelegate-> ";
        bmrClientConfigurationPortal_ = new BMRClientConfigurationPortal(subject, serverName);
    }

    /**
     * Each add/remove pair below registers a listener under its own class token, inside the lock
     * that guards that list. A fire method later matches on the same token, so a listener is
     * notified only for the event kind it was added for.
     */
    public void addConfigVerificationListener(BMRConfigVerificationListener l) {
        synchronized (configEventListenersLock_) {
            registeredConfigListeners_.add(BMRConfigVerificationListener.class, l);
        }
    }

    public void removeConfigVerificationListener(BMRConfigVerificationListener l) {
        synchronized (configEventListenersLock_) {
            registeredConfigListeners_.remove(BMRConfigVerificationListener.class, l);
        }
    }

    public void addClientConfigurationModelListener(BMRClientConfigurationModelListener l) {
        synchronized (configEventListenersLock_) {
            registeredConfigListeners_.add(BMRClientConfigurationModelListener.class, l);
        }
    }

    public void removeClientConfigurationModelListener(BMRClientConfigurationModelListener l) {
        synchronized (configEventListenersLock_) {
            registeredConfigListeners_.remove(BMRClientConfigurationModelListener.class, l);
        }
    }

    public void addDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener l) {
        synchronized (discoveredConfigEventListenersLock_) {
            registeredDiscoveredConfigListeners_.add(BMRDiscoveredConfigModelListener.class, l);
        }
    }

    public void removeDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener l) {
        synchronized (discoveredConfigEventListenersLock_) {
            registeredDiscoveredConfigListeners_.remove(BMRDiscoveredConfigModelListener.class, l);
        }
    }

    public void addDDRDisksModelListener(BMRDDRDisksModelListener l) {
        synchronized (disksEventListenersLock_) {
            registeredDisksListeners_.add(BMRDDRDisksModelListener.class, l);
        }
    }

    public void removeDDRDisksModelListener(BMRDDRDisksModelListener l) {
        synchronized (disksEventListenersLock_) {
            registeredDisksListeners_.remove(BMRDDRDisksModelListener.class, l);
        }
    }

    public void addDDRLayoutsModelListener(BMRDDRLayoutsModelListener l) {
        synchronized (layoutsEventListenersLock_) {
            registeredLayoutsListeners_.add(BMRDDRLayoutsModelListener.class, l);
        }
    }

    public void removeDDRLayoutsModelListener(BMRDDRLayoutsModelListener l) {
        synchronized (layoutsEventListenersLock_) {
            registeredLayoutsListeners_.remove(BMRDDRLayoutsModelListener.class, l);
        }
    }

    public synchronized void reconnect() {
    }

    /**
     * Reads the cache only, with no server call. It returns null for a client never loaded or
     * already dropped, otherwise the stored array itself, which later writes replace rather than
     * change.
     */
    public Config[] getClientConfigurations(String client) {
        if (configInfo_.containsKey(client)) {
            return (Config[])configInfo_.get(client);
        }

        return null;
    }

    /**
     * The synchronized modifier covers only creating and starting the worker; the server request
     * itself runs in the worker's construct step, so two quick calls can both be in flight and the
     * later finish wins the cache entry.
     */
    public synchronized void refreshClientConfigurationInfo(final String client,
            final PortalExceptionListener listener) {
        SwingWorker configInfoWorker_ = new SwingWorker() {

            public Object construct() {
                // The Config array from the packet replaces any cached array for this client; on
                // failure the cache is left unchanged.
                ServerPacket packet = bmrClientConfigurationPortal_.getClientConfigurations(client);
                if (packet.getStatusCode() == 0) {
                    configInfo_.put(client, (Config[])packet.getObjects());

                    return configInfo_.get(client);
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    // The event carries the same cached array as both its old and new
                    // configuration arguments, because the previous array was already overwritten
                    // in construct.
                    fireConfigsRefreshed(new BMRClientConfigurationModelEvent(this, client,
                            (Config[])configInfo_.get(client), (Config[])configInfo_.get(client)));
                }
            }
        };
        configInfoWorker_.start();
    }

    /**
     * Deletes the given configurations on the server, then removes them by name from the client's
     * cached array and drops their detail entries. Listeners receive the deleted set together with
     * the remaining array.
     */
    public void deleteConfigurations(final String client, final Config[] configs,
            final PortalExceptionListener listener) {
        // A null or empty array returns without any server call, event or listener callback.
        if (configs == null || configs.length < 1) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                // The server delete comes first; the local cache is changed only after a status of
                // 0, so a failed delete leaves both caches as they were.
                ServerPacket packet = bmrClientConfigurationPortal_
                        .deleteConfigurations(configs);
                if (packet.getStatusCode() == 0) {
                    // The cached array for this client is read without a null check, so the
                    // client's configurations must already have been loaded by
                    // refreshClientConfigurationInfo.
                    Config[] configsForThisClient = (Config[])configInfo_.get(client);
                    Vector vec = new Vector();
                    // Keeps each cached config whose name matches none of the deleted ones. For
                    // example, cached [a, b, c] and configs [b] give the new array [a, c].
                    // Matching is by name only, so two cached entries with the same name would
                    // both be dropped.
                    for (int i = 0; i < configsForThisClient.length; i++) {
                        Config configToCheck = configsForThisClient[i];
                        boolean toDelete = false;
                        for (int j = 0; j < configs.length; j++) {
                            if (configToCheck.getName().equals(configs[j].getName())) {
                                toDelete = true;
                                // The detail key is built from the passed config's own client name
                                // and type, so its entry is removed only if those match the cached
                                // record's key.
                                configDetailsInfo_.remove(getDetailHashKey(configs[j]));
                            }
                        }
                        if (!toDelete) {
                            vec.add(configToCheck);
                        }
                    }
                    Config[] configArr = new Config[vec.size()];
                    vec.copyInto(configArr);
                    configInfo_.put(client, configArr);
                    return configInfo_.get(client);
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    // Listeners get both the configurations that were asked to be deleted and the
                    // client's array as it stands after pruning.
                    fireConfigsDeleted(new BMRClientConfigurationModelEvent(this, client, configs,
                            (Config[])configInfo_.get(client)));
                }
            }

        };
        worker.start();
    }

    /**
     * Asks the server to initialise one configuration for a client, optionally from a source
     * configuration, then reloads that configuration's details into the cache and fires a change
     * event.
     */
    public void initializeConfig(final Config config, final Client client,
            final Config sourceConfig, final String sourceClientName, final int what,
            final PortalExceptionListener listener) {
        // A missing target config or client ends the call with no server request and no callback.
        if (config == null || client == null) {
            return;
        }
        // only mode 4 may run without a source configuration
        if (what != 4 && sourceConfig == null) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                // Only names and the host name are sent to the server. In mode 4 with no source
                // configuration, the source name is sent as null.
                ServerPacket packet = bmrClientConfigurationPortal_.initializeConfig(
                        config.getName(), client.getHostName(),
                        sourceConfig == null ? null : sourceConfig.getName(), sourceClientName,
                        what);
                if (packet.getStatusCode() == 0) {
                    // Initialising changes the configuration on the server, so its details are
                    // fetched again with the refresh flag true. The first Bmr is stored under the
                    // target config's key, replacing any stale entry.
                    ServerPacket pack2 = bmrClientConfigurationPortal_.getConfigDetails(config
                            .getId(), true);
                    if (pack2.getStatusCode() == 0) {
                        Bmr[] bmrArr = (Bmr[])pack2.getObjects();
                        Bmr bmr = bmrArr[0];
                        configDetailsInfo_.put(getDetailHashKey(config), bmr);
                        return bmr;
                    } else {
                        return new PortalException(pack2.getStatusCode(), pack2.getMessages());
                    }

                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    // The event carries the client as the trigger and the freshly fetched Bmr, so
                    // listeners can redraw without another request.
                    fireConfigChanged(new BMRConfigChangeModelEvent(this, client, config,
                            (Bmr)returnObject));
                }
            }

        };
        worker.start();
    }

    /**
     * Creates a configuration named newConfigName on the server, fetches the resulting Config,
     * appends it to the client's cached array, and fires an add event.
     */
    public void newConfig(final String newConfigName, final String clientName,
            final String origConfigName, final String policyName, final long epochEndDate,
            final boolean isB2VClient, final PortalExceptionListener listener) {
        // A new name is required, plus at least one source: an original configuration name or a
        // policy name. Otherwise nothing is sent.
        if (newConfigName == null || (origConfigName == null && policyName == null)) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.newConfig(newConfigName,
                        clientName, origConfigName, policyName, epochEndDate, isB2VClient);
                if (packet.getStatusCode() == 0) {
                    Config newConf = null;
                    // The create call's packet is not read for the new object; a second lookup by
                    // client and name returns the Config with its server-side fields. Its first
                    // element is used.
                    ServerPacket pack = bmrClientConfigurationPortal_.getConfigObject(clientName,
                            newConfigName);
                    if (pack.getStatusCode() == 0) {
                        Config[] confArr = (Config[])pack.getObjects();
                        newConf = confArr[0];
                        Vector newConfs = new Vector();
                        // Copies the client's cached array and appends the new Config. For
                        // example, two cached configs give a three-element array. The cached array
                        // is read without a null check, so this client must have been loaded
                        // first.
                        Config[] existConfs = (Config[])configInfo_.get(clientName);
                        for (int i = 0; i < existConfs.length; i++) {
                            newConfs.add(existConfs[i]);
                        }
                        newConfs.add(newConf);
                        Config[] configsToAdd = new Config[newConfs.size()];
                        newConfs.copyInto(configsToAdd);
                        configInfo_.put(clientName, configsToAdd);
                        return newConf;
                    } else {
                        return new PortalException(pack.getStatusCode(), pack.getMessages());
                    }

                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    // The event's first array holds only the new Config, and its second holds the
                    // client's full updated array.
                    Config[] confArr = new Config[1];
                    confArr[0] = (Config)returnObject;
                    fireConfigAdded(new BMRClientConfigurationModelEvent(this, clientName, confArr,
                            (Config[])configInfo_.get(clientName)));
                }
            }
        };
        worker.start();
    }

    /**
     * Asks the server for the discovered configuration to use when auto-initialising the
     * configuration with this id. Nothing is cached; the result goes only to listeners.
     */
    public void getDiscConfigForAutoInitialize(final long configId,
            final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {

                ServerPacket packet = bmrClientConfigurationPortal_
                        .getDiscConfigForAutoInitialize(configId);
                if (packet.getStatusCode() == 0) {
                    Config[] disc = (Config[])packet.getObjects();
                    // An empty or null result is passed on as null rather than as a failure, so
                    // listeners must handle an event without a Config.
                    if (disc != null && disc.length > 0)
                        return disc[0];
                    return null;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    fireConfigRetrForAutoInitialize(new BMRConfigForAutoInitializeModelEvent(this,
                            configId, returnObject == null ? null : (Config)returnObject));
                }
            }
        };
        worker.start();
    }

    /**
     * Walks the pairs from the end: getListenerList returns [class0, listener0, class1, listener1,
     * ...], so starting at length - 2 and stepping by 2 lands on each class token, with its
     * listener at i + 1. For example, a length of 4 visits i = 2 and then 0, newest registration
     * first. The other fire methods use the same pattern.
     */
    private void fireConfigsRefreshed(BMRClientConfigurationModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener)listeners[i + 1])
                            .clientConfigurationRefreshed(event);
                }
            }
        }
    }

    private void fireConfigsDeleted(BMRClientConfigurationModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener)listeners[i + 1])
                            .clientConfigurationsDeleted(event);
                }
            }
        }
    }

    private void fireConfigAdded(BMRClientConfigurationModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener)listeners[i + 1])
                            .clientConfigurationAdded(event);
                }
            }
        }
    }

    private void fireConfigRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener)listeners[i + 1])
                            .confRetrForAutoInitialize(event);
                }
            }
        }
    }

    /**
     * Builds the detail-cache key from client name, configuration name and type, joined by single
     * spaces. For example, client "web01", config "cfg1" and type 2 give "web01 cfg1 2". The type
     * is part of the key, so configurations with the same name but different types are cached
     * apart.
     */
    private Object getDetailHashKey(Config conf) {
        StringBuffer sb = new StringBuffer();
        sb.append(conf.getClientName());
        sb.append(KEY_SEPARATOR);
        sb.append(conf.getName());
        sb.append(KEY_SEPARATOR);
        sb.append(new Integer(conf.getType()).toString());
        return sb.toString();
    }

    /**
     * Compares the text before the first separator with the client's host name. With "web01 cfg1
     * 2" and host "web01" the first part is "web01", so it returns true.
     */
    private boolean isKeyForClient(Object keyObj, Client client) {
        String key = keyObj.toString();
        int pos = key.indexOf(KEY_SEPARATOR);
        String first = key.substring(0, pos);
        if (first.equals(client.getHostName()))
            return true;
        return false;
    }

    /**
     * Drops everything cached for one client: its Config array, and each detail entry whose key
     * starts with its host name. No server call is made and no event is fired.
     */
    public void deleteConfigCacheForClient(Client client) {
        if (configInfo_ != null)
            configInfo_.remove(client.getHostName());
        if (configDetailsInfo_ != null) {
            Enumeration keys = configDetailsInfo_.keys();
            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                if (isKeyForClient(key, client)) {
                    configDetailsInfo_.remove(key);
                }
            }
        }
    }

    /**
     * Empties both the Config-array cache and the detail cache. The discovered-configuration
     * record is kept.
     */
    public void deleteCompleteConfigCache() {
        configInfo_.clear();
        configDetailsInfo_.clear();
    }

    /**
     * Reads the detail cache only. It returns null when the config has not been loaded or its
     * entry was dropped, and the key is rebuilt on each lookup from the config's client name, name
     * and type.
     */
    public Bmr getConfigDetails(Config config) {
        if (configDetailsInfo_.containsKey(getDetailHashKey(config))) {
            return (Bmr)configDetailsInfo_.get(getDetailHashKey(config));
        }
        return null;
    }

    /**
     * Refreshes one configuration in two stages. This worker looks the configuration up by client
     * and name to get its current server id, then starts the id-based refresh. If the server no
     * longer has the configuration, it is treated as deleted.
     */
    public synchronized void refreshConfigDetails(final Config config,
            final PortalExceptionListener listener, final boolean refreshBMRPackage) {
        // A null config returns at once without any request or callback.
        if (config == null)
            return;
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.getConfigObject(config
                        .getClientName(), config.getName());
                if (packet.getStatusCode() == 0) {
                    Config[] confArr = (Config[])packet.getObjects();
                    // An empty or null lookup result is returned as null, which finished takes to
                    // mean the configuration is gone on the server.
                    if (confArr != null && confArr.length > 0) {
                        Config retConf = confArr[0];
                        return new Long(retConf.getId());
                    }
                    return null;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else if (returnObject == null) {
                    Config[] del = new Config[1];
                    del[0] = config;
                    Vector existingConfigs = new Vector();
                    Config[] confs = (Config[])configInfo_.get(config.getClientName());
                    for (int i = 0; i < confs.length; i++) {
                        if (confs[i].getId() != config.getId()) {
                            existingConfigs.add(confs[i]);
                        }
                    }
                    Config[] existingConfArr = new Config[existingConfigs.size()];
                    existingConfigs.copyInto(existingConfArr);
                    configInfo_.put(config.getClientName(), existingConfArr);
                    configDetailsInfo_.remove(getDetailHashKey(config));
                    fireConfigsDeleted(new BMRClientConfigurationModelEvent(this, config
                            .getClientName(), del, (Config[])configInfo_
                            .get(config.getClientName())));
                } else if (returnObject != null) {
                    // The id from the server is used rather than config.getId(), so a
                    // configuration recreated under the same name is still found.
                    refreshConfigDetails(((Long)returnObject).longValue(), listener,
                            refreshBMRPackage);
                }
            }

        };
        worker.start();
    }

    /**
     * Fetches full details for a configuration id and stores them under a key built from the first
     * Config inside the returned Bmr, not from any caller object. It then fires a
     * details-refreshed event.
     */
    public synchronized void refreshConfigDetails(final long id,
            final PortalExceptionListener listener, final boolean refreshBMRPackage) {
        SwingWorker configDetailsInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.getConfigDetails(id,
                        refreshBMRPackage);
                if (packet.getStatusCode() == 0) {
                    Bmr[] bmr = (Bmr[])packet.getObjects();
                    Bmr bmrObj = bmr[0];
                    // The key comes from the Bmr's own first Config, so the record lands where
                    // getConfigDetails looks it up for that client, name and type. The removal
                    // before the put has no effect on the final map contents.
                    configDetailsInfo_.remove(getDetailHashKey((Config)bmrObj.m_vConfig.get(0)));
                    configDetailsInfo_.put(getDetailHashKey((Config)bmrObj.m_vConfig.get(0)),
                            bmrObj);
                    return bmrObj;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    Bmr bmr = (Bmr)returnObject;
                    Config config = null;
                    // Guards against an empty config vector when building the event; in that case
                    // a blank Config stands in as the event's configuration.
                    if (bmr.m_vConfig != null && bmr.m_vConfig.size() > 0) {
                        config = (Config)bmr.m_vConfig.get(0);
                    }

                    // The same Bmr is passed as both the old and the new details, because the
                    // cache entry has already been replaced.
                    fireConfigDetailsRefreshed(new BMRConfigDetailsModelEvent(this, config == null
                            ? new Config()
                            : config, bmr, bmr));
                }
            }
        };
        configDetailsInfoWorker_.start();
    }

    private void fireConfigDetailsRefreshed(BMRConfigDetailsModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener)listeners[i + 1])
                            .clientConfigDetailsRefreshed(event);
                }
            }
        }
    }

    /**
     * Returns the cached discovered record, or null if none is loaded or a refresh is under way,
     * since each refresh clears the cache first.
     */
    public Bmr getDiscoveredConfigs() {
        synchronized (discoveredConfigInfoCacheLock_) {
            return discoveredConfigInfo_;
        }
    }

    /**
     * Clears the cached discovered record at once, then starts a server fetch unless one is
     * already running. In that case the caller's listener is attached to the running fetch, and
     * success is reported through the discovered-config listeners.
     */
    public void refreshDiscoveredConfigInfo(final PortalExceptionListener listener) {
        synchronized (discoveredConfigInfoCacheLock_) {
            // invalidate any data in the cache
            discoveredConfigInfo_ = null;
        }

        // The busy check and the flag set happen under one lock, so only one worker is created per
        // refresh cycle. A caller that loses the race joins the existing worker and returns.
        synchronized (discoveredConfigInfoWorkerLock_) {
            if (discoveredConfigInfoWorking_) {
                discoveredConfigInfoWorker_.addFailureListener(listener);
                return;
            }

            discoveredConfigInfoWorking_ = true;
        }

        // The worker is created and assigned after the lock is released. A caller arriving between
        // the flag being set and this assignment would find the flag true.
        discoveredConfigInfoWorker_ = new GetInfoSwingWorker() {

            public Object construct() {
                // The starting caller registers its failure listener inside construct. Joining
                // callers were registered earlier through addFailureListener at the busy check,
                // and all of them are notified together on failure.
                discoveredConfigInfoWorker_.addFailureListener(listener);

                // The true argument is passed to the portal's getDiscoveredConfigs on every
                // refresh. Only the first Bmr of the result is kept, both in the cache and as the
                // return value.
                ServerPacket packet = bmrClientConfigurationPortal_.getDiscoveredConfigs(true);
                if (packet.getStatusCode() == 0) {
                    Bmr[] bmrArr = (Bmr[])packet.getObjects();
                    synchronized (discoveredConfigInfoCacheLock_) {
                        discoveredConfigInfo_ = bmrArr[0];
                    }
                    return bmrArr[0];
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                Object returnObject = getValue();
                // The busy flag and worker reference are cleared under the worker lock before
                // notifying anyone, so a listener that calls refresh again from its callback
                // starts a new worker.
                synchronized (discoveredConfigInfoWorkerLock_) {
                    discoveredConfigInfoWorking_ = false;
                    discoveredConfigInfoWorker_ = null;

                    // On failure every failure listener attached to this worker is told, and the
                    // discovered cache stays null from the start of the refresh.
                    if (returnObject instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this,
                                (PortalException)returnObject));
                    } else {

                        // The cache is written again here with the same object construct stored,
                        // and its config vector is copied into an array for the event while the
                        // cache lock is still held.
                        synchronized (discoveredConfigInfoCacheLock_) {
                            discoveredConfigInfo_ = (Bmr)returnObject;
                            Config[] arrConf = new Config[discoveredConfigInfo_.m_vConfig.size()];
                            discoveredConfigInfo_.m_vConfig.copyInto(arrConf);
                            fireDiscoveredConfigsRefreshed(new BMRDiscoveredConfigModelEvent(this,
                                    arrConf, discoveredConfigInfo_, null));
                        }
                    }
                }

            }
        };

        discoveredConfigInfoWorker_.start();
    }

    /**
     * Deletes discovered configurations through the same server delete call used for client
     * configurations, then rebuilds the discovered record's config vector without the deleted
     * names.
     */
    public void deleteDiscoveredConfig(final Config[] configs,
            final PortalExceptionListener listener) {
        // A null or empty array returns with no request and no callback.
        if (configs == null || configs.length < 1) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .deleteConfigurations(configs);
                if (packet.getStatusCode() == 0) {
                    // The discovered record is read under the cache lock and must already be
                    // loaded, since its config vector is used without a null check.
                    synchronized (discoveredConfigInfoCacheLock_) {
                        Vector vec = new Vector();
                        for (int i = 0; i < discoveredConfigInfo_.m_vConfig.size(); i++) {
                            Config configToCheck = (Config)discoveredConfigInfo_.m_vConfig.get(i);
                            boolean toDelete = false;
                            // Matching is by name only. For example, a vector [d1, d2] with
                            // configs [d2] leaves [d1], and the vector is replaced by a new Vector
                            // rather than edited.
                            for (int j = 0; j < configs.length; j++) {
                                if (configToCheck.getName().equals(configs[j].getName())) {
                                    toDelete = true;
                                }
                            }
                            if (!toDelete) {
                                vec.add(configToCheck);
                            }
                        }
                        discoveredConfigInfo_.m_vConfig = vec;
                    }
                    return discoveredConfigInfo_;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    // The event carries the configs that were asked to be deleted and the updated
                    // discovered record, with no message list.
                    fireDiscoveredConfigsDeleted(new BMRDiscoveredConfigModelEvent(this, configs,
                            discoveredConfigInfo_, null));
                }
            }

        };
        worker.start();
    }

    /**
     * Asks the server to prepare a machine to be discovered into a new configuration. On success,
     * listeners get an event naming the new configuration plus any warning messages the server
     * returned.
     */
    public void prepareToDiscover(final String ipAddr, final String netmask,
            final String defaultGateway, final String nbuMasterServerIPAddress,
            final String nbuMasterServerGateway,
            final String macAddr, final String srt,
            final String newConfigName, final boolean logging, final boolean runEP,
            final String consoleDeviceName, final String architecture,
            final PortalExceptionListener listener) {
        // Seven arguments are required; nbuMasterServerGateway, consoleDeviceName and architecture
        // may be null and are passed on as they are.
        if (newConfigName == null || ipAddr == null || netmask == null || defaultGateway == null
                || nbuMasterServerIPAddress == null || macAddr == null || srt == null) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            // Filled only on success. Server messages that come with a status of 0 are treated as
            // warnings to show, not as errors.
            String[] warnningMessages = null;

            public Object construct() {
                // call backend

                ServerPacket packet = bmrClientConfigurationPortal_.prepareToDiscover(ipAddr,
                        netmask, defaultGateway, nbuMasterServerIPAddress, nbuMasterServerGateway,
                        macAddr, srt, newConfigName, logging,
                        runEP, consoleDeviceName, architecture);
                if (packet.getStatusCode() == 0) {
                    warnningMessages = packet.getMessages();
                    // The discovered cache is returned only so that the result is not a
                    // PortalException; it may be null, and finished does not use it.
                    return discoveredConfigInfo_;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException)returnObject));
                } else {
                    // No configuration is fetched from the server. The event carries a placeholder
                    // Config with only its name set to newConfigName.
                    Config[] confArr = new Config[1];
                    confArr[0] = new Config();
                    confArr[0].setName(newConfigName);
                    // Uses the discovered-config listener list, so model listeners for client
                    // configurations do not see this event.
                    firePrepareToDiscoverSuccessful(new BMRDiscoveredConfigModelEvent(this,
                            confArr, discoveredConfigInfo_, warnningMessages));
                }
            }
        };
        worker.start();
    }

    private void fireDiscoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent event) {
        synchronized (discoveredConfigEventListenersLock_) {
            Object[] listeners = registeredDiscoveredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRDiscoveredConfigModelListener.class) {
                    ((BMRDiscoveredConfigModelListener)listeners[i + 1])
                            .discoveredConfigsRefreshed(event);
                }
            }
        }
    }

    private void fireDiscoveredConfigsDeleted(BMRDiscoveredConfigModelEvent event) {
        synchronized (discoveredConfigEventListenersLock_) {
            Object[] listeners = registeredDiscoveredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRDiscoveredConfigModelListener.class) {
                    ((BMRDiscoveredConfigModelListener)listeners[i + 1])
                            .discoveredConfigsDeleted(event);
                }
            }
        }
    }

    private void firePrepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent event) {
        synchronized (discoveredConfigEventListenersLock_) {
            Object[] listeners = registeredDiscoveredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRDiscoveredConfigModelListener.class) {
                    ((BMRDiscoveredConfigModelListener)listeners[i + 1])
                            .prepareToDiscoverSuccessful(event);
                }
            }
        }
    }

    /**
     * Every disk-fetch method below reports through this one event kind, so a disks listener
     * cannot tell from the event type which resource the fetch was for.
     */
    private void fireFetchedDisksForMapping(BMRDDRDisksModelEvent event) {
        synchronized (disksInfoWorkerLock_) {
            Object[] listeners = registeredDisksListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRDDRDisksModelListener.class) {
                    ((BMRDDRDisksModelListener)listeners[i + 1]).fetchedDisks(event);
                }
            }
        }
    }

    private void fireFetchedLayouts(BMRDDRLayoutsModelEvent event) {
        synchronized (layoutsInfoWorkerLock_) {
            Object[] listeners = registeredLayoutsListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRDDRLayoutsModelListener.class) {
                    ((BMRDDRLayoutsModelListener)listeners[i + 1]).fetchedLayouts(event);
                }
            }
        }
    }

    /**
     * Asks the server for disks a volume can be mapped onto. Both the resource and the editable
     * config in the wizard arguments are required, and the list in v_Disks is sent with the
     * request.
     */
    public void fetchDisksForMappingVolume(final DDRVolWizArgSup wizArgSup,
            final Vector v_Disks, final PortalExceptionListener listener) {
        if (wizArgSup == null || wizArgSup.getResource() == null
                || wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker disksInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .fetchDisksForMappingVolume(wizArgSup, v_Disks);
                return postDiskFetch(packet);
            }

            public void finished() {
                conveyDiskFetchResult(getValue(), listener);
            }
        };
        disksInfoWorker_.start();
    }

    /**
     * Asks the server which layouts the wizard's resource could use. Listeners get the names as a
     * String array, with the wizard's resource as the trigger.
     */
    public void fetchViableLayouts(final DDRVolWizArgSup wizArgSup, final PortalExceptionListener listener) {
        if (wizArgSup == null || wizArgSup.getResource() == null
                || wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker layoutsInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.fetchViableLayouts(wizArgSup);
                return postLayoutFetch(packet);
            }

            public void finished() {
                conveyLayoutFetchResult(getValue(), listener, wizArgSup.getResource());
            }
        };
        layoutsInfoWorker_.start();
    }

    /**
     * Disk fetch for mapping a DiskGroup. The auto flag and v_Disks go to the portal unchanged,
     * and the result is reported as a generic disks event.
     */
    public void fetchDisksForMappingVG(final DiskGroup dg, final Config conf,
            final boolean auto, final Vector v_Disks,
            final PortalExceptionListener listener) {
        if (dg == null || conf == null)
            return;

        SwingWorker disksInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.fetchDisksForMappingVG(dg,
                        conf, auto, v_Disks);
                return postDiskFetch(packet);
            }

            public void finished() {
                conveyDiskFetchResult(getValue(), listener);
            }

        };
        disksInfoWorker_.start();
    }

    /**
     * Same fetch for a Linux volume group, with an integer map option in place of the auto flag.
     */
    public void fetchDisksForMappingVG(final LinuxVolumeGroup dg,
            final Config conf, final int mapOption, final Vector v_Disks,
            final PortalExceptionListener listener) {
        if (dg == null || conf == null)
            return;

        SwingWorker disksInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.fetchDisksForMappingVG(dg,
                        conf, mapOption, v_Disks);
                return postDiskFetch(packet);
            }

            public void finished() {
                conveyDiskFetchResult(getValue(), listener);
            }

        };
        disksInfoWorker_.start();
    }

    /**
     * Same fetch for a ZFS storage pool; the pool and the config are required.
     */
    public void fetchDisksForMappingZfsPool(final ZfsStoragePool sp,
            final Config conf, final Vector v_Disks,
            final PortalExceptionListener listener) {
        if (sp == null || conf == null)
            return;

        SwingWorker disksInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.fetchDisksForMappingZfsPool(
                        sp, conf, v_Disks);
                return postDiskFetch(packet);
            }

            public void finished() {
                conveyDiskFetchResult(getValue(), listener);
            }

        };
        disksInfoWorker_.start();
    }

    /**
     * Same fetch for mapping a single source disk, where mapAllVols is passed through to the
     * server.
     */
    public void fetchDisksForMappingDisk(final Disk sourceDisk,
            final Config conf, final boolean mapAllVols,
            final Vector v_Disks, final PortalExceptionListener listener) {
        if (sourceDisk == null || conf == null)
            return;

        SwingWorker disksInfoWorker_ = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.fetchDisksForMappingDisks(
                        sourceDisk, conf, mapAllVols, v_Disks);
                return postDiskFetch(packet);
            }

            public void finished() {
                conveyDiskFetchResult(getValue(), listener);
            }

        };
        disksInfoWorker_.start();
    }

    /**
     * Converts a disk-fetch packet: the raw objects on status 0, otherwise a PortalException. It
     * does not touch either cache.
     */
    private Object postDiskFetch(ServerPacket packet) {
        if (packet.getStatusCode() == 0) {
            return packet.getObjects();
        } else {
            return new PortalException(packet.getStatusCode(), packet.getMessages());
        }
    }

    /**
     * Same conversion for layout fetches. The objects are later cast to String[], so the server
     * must return names for a viable-layout request.
     */
    private Object postLayoutFetch(ServerPacket packet) {
        if (packet.getStatusCode() == 0) {
            return packet.getObjects();
        } else {
            return new PortalException(packet.getStatusCode(), packet.getMessages());
        }
    }

    /**
     * Routes a disk-fetch result. Anything that is not a PortalException is cast to Object[] and
     * sent with a null second event argument.
     */
    private void conveyDiskFetchResult(Object returnObject, PortalExceptionListener listener) {
        if (returnObject instanceof PortalException) {
            listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
        } else {
            fireFetchedDisksForMapping(new BMRDDRDisksModelEvent(this, null,
                    (Object[])returnObject));
        }
    }

    /**
     * Routes a layout-fetch result, with the triggering resource attached so listeners can tell
     * which resource the layouts belong to.
     */
    private void conveyLayoutFetchResult(Object returnObject, PortalExceptionListener listener, Object trigger) {
        if (returnObject instanceof PortalException) {
            listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
        } else {
            fireFetchedLayouts(new BMRDDRLayoutsModelEvent(this, (String[])returnObject, trigger));
        }
    }

    /**
     * Maps a disk group onto the given disks. At least one target disk is required, and on success
     * postMap reloads the configuration's details into the cache before the change event is fired.
     */
    public void mapVG(final DiskGroup dg, final Disk[] disks,
            final Config conf, final boolean auto, final boolean simplifyVG,
            final PortalExceptionListener listener) {
        if (dg == null || disks == null || disks.length == 0 || conf == null)
            return;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapVG(dg, disks, conf, auto, simplifyVG);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), dg, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Maps a Linux volume group onto physical volumes named in pvs. Only the group and the config
     * are checked, so pvs may be null or empty when it reaches the portal.
     */
    public void mapVG(final LinuxVolumeGroup vg, final String[] pvs,
            final Config conf, final int mapOption,
            final PortalExceptionListener listener) {
        if (vg == null || conf == null)
            return;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapVG(vg, pvs, conf, mapOption);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), vg, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Maps a volume as described by the wizard arguments. The resource, a non-empty selected-disk
     * list and the editable config must all be present; any gap ends the call with no callback.
     */
    public void mapVolume(final DDRVolWizArgSup wizArgSup,
            final PortalExceptionListener listener) {
        if (wizArgSup == null) {
            return;
        }
        if (wizArgSup.getResource() == null) {
            return;
        }
        if (wizArgSup.getSelDisks() == null) {
            return;
        }
        if (wizArgSup.getSelDisks().size() == 0) {
            return;
        }
        if (wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapVolume(wizArgSup);
                // On success the editable config's details are fetched again and cached, and that
                // Bmr goes into the change event.
                return postMap(wizArgSup.getEditableConfigObj(), packet);
            }

            public void finished() {
                conveyResult(getValue(), wizArgSup.getResource(), wizArgSup
                        .getEditableConfigObj(), listener);
            }

        };
        worker.start();
    }

    /**
     * ZFS storage-pool mapping, with the same wizard preconditions and refresh path as mapVolume.
     */
    public void mapZfsStoragePool(final DDRVolWizArgSup wizArgSup,
            final PortalExceptionListener listener) {
        if (wizArgSup == null) {
            return;
        }
        if (wizArgSup.getResource() == null) {
            return;
        }
        if (wizArgSup.getSelDisks() == null) {
            return;
        }
        if (wizArgSup.getSelDisks().size() == 0) {
            return;
        }
        if (wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapZfsStoragePool(wizArgSup);
                return postMap(wizArgSup.getEditableConfigObj(), packet);
            }

            public void finished() {
                conveyResult(getValue(), wizArgSup.getResource(), wizArgSup
                        .getEditableConfigObj(), listener);
            }

        };
        worker.start();
    }

    /**
     * Maps a partition and also reports the name the server gave the new partition, which it
     * returns as the first message of a successful packet.
     */
    public void mapPartition(final DDRVolWizArgSup wizArgSup,
            final PortalExceptionListener listener) {
        
        if (wizArgSup == null) {
            return;
        }
        if (wizArgSup.getResource() == null) {
            return;
        }
        if (wizArgSup.getSelDisks() == null) {
            return;
        }
        if (wizArgSup.getSelDisks().size() == 0) {
            return;
        }
        if (wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {
            private String newPartitionName = null;

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapPartition(wizArgSup);
                if (packet.getStatusCode() == 0) {
                    // On success the first message is read as the new partition name, so a
                    // successful reply must carry at least one message. On failure the name stays
                    // null.
                    String temp[] = (String[])packet.getMessages();
                    newPartitionName = temp[0];
                }
                return postMap(wizArgSup.getEditableConfigObj(), packet);
            }

            public void finished() {
                // The five-argument conveyResult passes the new partition name as extra data in
                // the change event.
                conveyResult(getValue(), wizArgSup.getResource(), wizArgSup
                        .getEditableConfigObj(), newPartitionName, listener);
            }

        };
        worker.start();
    }

    /**
     * Maps a source disk onto target disks. A null or empty target vector ends the call, and on
     * success details are refreshed through postMap.
     */
    public void mapDisk(final Disk sourceDisk, final Config conf,
            final Vector targetDisks, final boolean mapAllVols,
            final PortalExceptionListener listener) {
        if (sourceDisk == null || conf == null || targetDisks == null || targetDisks.size() == 0)
            return;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapDisk(sourceDisk, conf,
                        targetDisks, mapAllVols);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), sourceDisk, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Adds a physical volume on a disk without reloading the configuration's details. The change
     * event therefore carries a null Bmr, plus the new partition name when the server created one.
     */
    public void addPV(final Disk disk, final Config conf, final long length,
            final boolean createPart, final PortalExceptionListener listener) {
        if (disk == null || conf == null)
            return;

        SwingWorker worker = new SwingWorker() {
            String newPartitionName = null;

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.addPV(disk, conf, length,
                        createPart);
                if (packet.getStatusCode() == 0) {
                    /* a new partition name is returned when the length differs or one is requested */
                    if (disk.getLength() != length || createPart) {
                        String temp[] = (String[])packet.getMessages();
                        newPartitionName = temp[0];
                    }
                }
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), disk, conf, newPartitionName, listener);
            }

        };
        worker.start();
    }

    /**
     * Shortcut that never follows the removal with a disk attribute change.
     */
    public void removeResource(DDRRemoveActionArgSup argSup, PortalExceptionListener listener) {
        removeResource(argSup, false, listener);
    }

    /**
     * Removes a resource from the editable configuration. Optionally it then updates the
     * resource's properties with a second request. Whether details are reloaded afterwards depends
     * on argSup.isConfigRefreshNeeded(), and the finished step uses the same choice.
     */
    public void removeResource(final DDRRemoveActionArgSup argSup,
            final boolean boolRemoveDisk, final PortalExceptionListener listener) {
        // The resource, both labels and the editable config must all be present; any missing one
        // ends the call with no request and no callback.
        if (argSup == null) {
            return;
        }
        if (argSup.getResource() == null) {
            return;
        }
        if (argSup.getOperationLabel() == null) {
            return;
        }
        if (argSup.getResourceLabel() == null) {
            return;
        }
        if (argSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.removeResource(argSup);
                // A failed removal of a SolarisDisk takes its own path: details are fetched again
                // at once and a change event is fired from construct, so listeners see the
                // server's current state even though the removal failed.
                if (argSup.getResource() instanceof SolarisDisk
                        && packet.getStatusCode() != 0) {
                    ServerPacket sp = bmrClientConfigurationPortal_.getConfigDetails(argSup
                            .getEditableConfigObj().getId(), true);
                    if (sp != null) {
                        Bmr[] bmrArr = (Bmr[])sp.getObjects();
                        Bmr bmr = bmrArr[0];
                        fireConfigChanged(new BMRConfigChangeModelEvent(this, argSup.getResource(),
                                argSup.getEditableConfigObj(), bmr));
                    }
                    // The status is still non-zero and postMap is not forced, so this returns a
                    // PortalException without another fetch, and the listener then receives the
                    // failure as well.
                    return postMap(argSup.getEditableConfigObj(), packet);
                } else {
                    if (packet.getStatusCode() == 0) {
                        // After a successful removal, a second request marks the disk as unmanaged
                        // through operationOnResource, copying the config, resource, name and
                        // label into a change-properties supplier.
                        if (boolRemoveDisk == true) {
                            DDRChangePropertiesArgSupplier changeArgSup = new DDRChangePropertiesArgSupplier();
                            changeArgSup.setEditableConfig(argSup.getEditableConfigObj());
                            changeArgSup.setResource(argSup.getResource());
                            changeArgSup.setResourceName(argSup.getResourceName());
                            changeArgSup.setResourceType(argSup.getResourceLabel());
                            Vector vecAttributes = new Vector();
                            Object selObj = changeArgSup.getResource();
                            // HP-UX and AIX physical volumes get a volumegroup attribute, and
                            // SfwDisk gets a diskgroup attribute. Any other disk type gets an
                            // empty attribute vector.
                            if (selObj instanceof HpuxPhysicalVolume
                                    || selObj instanceof AixPhysicalVolume) {
                                vecAttributes
                                        .add(new String(
                                                " \"volumegroup=Not Managed\" "));
                            } else if (selObj instanceof SfwDisk) {
                                vecAttributes.add(new String(
                                        " \"diskgroup=BasicGroup\" "));
                            }
                            // A VxvmDisk gets no attribute vector and the "delete" operation,
                            // while every other type is sent as a "change" with the vector built
                            // above.
                            if (selObj instanceof VxvmDisk) {
                                // skip vxvm
                            } else
                                changeArgSup.setAttributes(vecAttributes);

                            if (selObj instanceof VxvmDisk) {
                                changeArgSup.setOperation("delete");
                            } else
                                changeArgSup.setOperation("change");

                            // The packet variable is replaced, so the status checked from here on
                            // is that of the follow-up operation, not of the removal.
                            packet = bmrClientConfigurationPortal_.operationOnResource(changeArgSup);
                        }
                        // With a refresh, details are reloaded and cached before the event;
                        // without one, the event carries no Bmr.
                        if (argSup.isConfigRefreshNeeded())
                            return postMap(argSup.getEditableConfigObj(), packet);
                        return postMapNoRefresh(argSup.getEditableConfigObj(), packet);
                    }

                    // Reached only for a non-Solaris removal that failed; no follow-up request is
                    // made.
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                if (argSup.isConfigRefreshNeeded()) {
                    conveyResult(getValue(), argSup.getResource(), argSup.getEditableConfigObj(),
                            listener);
                } else {
                    conveyResultOfMapNoRefresh(getValue(), argSup.getResource(), argSup
                            .getEditableConfigObj(), listener);
                }
            }

        };
        worker.start();
    }

    /**
     * Removes Linux physical volumes by name without reloading details. Unlike most methods here,
     * the listener itself is required, and a null listener ends the call.
     */
    public void removeLinuxPVs(final Config configObj, final String[] pvNames,
            final PortalExceptionListener listener) {
        if (configObj == null || pvNames == null || listener == null)
            return;

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.removeLinuxPVs(configObj,
                        pvNames);

                return postMapNoRefresh(configObj, packet);
            }

            public void finished() {
                // The event has no trigger object; the config alone tells listeners which
                // configuration changed.
                conveyResultOfMapNoRefresh(getValue(), null, configObj, listener);
            }

        };
        worker.start();
    }

    /**
     * Changes one disk attribute, selected by attribToModify, and reloads the configuration's
     * details so the event carries the resulting Bmr.
     */
    public void modifyDiskAttributes(final int attribToModify, final Disk targetDisk,
            final Config conf, final PortalExceptionListener listener) {
        if (targetDisk == null || conf == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.modifyDiskAttributes(
                        attribToModify, targetDisk, conf);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), targetDisk, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Maps a network interface to a MAC address with DHCP and boot flags. A null or empty MAC ends
     * the call, and no details are reloaded.
     */
    public void mapNetworkInterface(final Config conf, final NetworkInterface nic, final String macAddress,
            final boolean dhcp, final boolean boot, final PortalExceptionListener listener) {
        if (conf == null || nic == null || macAddress == null || macAddress.length() == 0) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapNetworkInterface(conf,
                        nic, macAddress, dhcp, boot);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), nic, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Applies the attribute changes in the supplier. A null or empty attribute list, or a missing
     * config, resource name, type or resource, ends the call. refreshNeeded decides both whether
     * details are reloaded and which event form is sent.
     */
    public void changeResourceAttributes(final DDRChangePropertiesArgSupplier changePropSupl,
            final boolean refreshNeeded, final PortalExceptionListener listener) {
        if (changePropSupl == null) {
            return;
        }
        if (changePropSupl.getAttributes() == null || changePropSupl.getAttributes().isEmpty()) {
            return;
        }
        if (changePropSupl.getEditableConfig() == null) {
            return;
        }
        if (changePropSupl.getResourceName() == null) {
            return;
        }
        if (changePropSupl.getResourceType() == null) {
            return;
        }
        if (changePropSupl.getResource() == null) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .changeResourceAttributes(changePropSupl);
                if (refreshNeeded)
                    return postMap(changePropSupl.getEditableConfig(), packet);
                return postMapNoRefresh(changePropSupl.getEditableConfig(), packet);
            }

            public void finished() {
                if (refreshNeeded) {
                    conveyResult(getValue(), changePropSupl.getResource(), changePropSupl
                            .getEditableConfig(), listener);
                } else {
                    conveyResultOfMapNoRefresh(getValue(), changePropSupl.getResource(),
                            changePropSupl.getEditableConfig(), listener);
                }
            }

        };
        worker.start();
    }

    /**
     * Two-argument form that always reloads details after the change.
     */
    public void changeResourceAttributes(final DDRChangePropertiesArgSupplier changePropSupl,
            final PortalExceptionListener listener) {
        changeResourceAttributes(changePropSupl, true, listener);
    }

    /**
     * Same flow as changeResourceAttributes, but it requires an operation instead of attributes
     * and sends the supplier through operationOnResource.
     */
    public void operationOnLicenseKey(final DDRChangePropertiesArgSupplier changePropSupl,
            final boolean refreshNeeded, final PortalExceptionListener listener) {
        if (changePropSupl == null) {
            return;
        }
        if (changePropSupl.getOperation() == null) {
            return;
        }
        if (changePropSupl.getEditableConfig() == null) {
            return;
        }
        if (changePropSupl.getResourceName() == null) {
            return;
        }
        if (changePropSupl.getResourceType() == null) {
            return;
        }
        if (changePropSupl.getResource() == null) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .operationOnResource(changePropSupl);
                if (refreshNeeded)
                    return postMap(changePropSupl.getEditableConfig(), packet);
                return postMapNoRefresh(changePropSupl.getEditableConfig(), packet);
            }

            public void finished() {
                if (refreshNeeded) {
                    conveyResult(getValue(), changePropSupl.getResource(), changePropSupl
                            .getEditableConfig(), listener);
                } else {
                    conveyResultOfMapNoRefresh(getValue(), changePropSupl.getResource(),
                            changePropSupl.getEditableConfig(), listener);
                }
            }

        };
        worker.start();
    }

    /**
     * Changes an interface's MAC, DHCP and boot settings. Only the config and interface are
     * checked, so macAddress may be null here.
     */
    public void changeNetworkInterface(final Config conf, final NetworkInterface nic, final String macAddress,
            final boolean dhcp, final boolean boot, final PortalExceptionListener listener) {
        if (conf == null || nic == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeNetworkInterface(
                        conf, nic, macAddress, dhcp, boot);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), nic, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Removes every network identity from one interface, then reloads details so the event
     * reflects the interface's new state.
     */
    public void removeAllNetworkIdsOfInterface(final Config conf, final NetworkInterface nic,
            final PortalExceptionListener listener) {
        if (conf == null || nic == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .removeAllNetworkIdsOfInterface(conf, nic);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), nic, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Removes network identities from each interface in the vector, one request per interface,
     * then reloads details once at the end.
     */
    public void unmapAllNetworkIInterfaces(final Config config, final Vector nics,
            final PortalExceptionListener listener) {
        if (config == null || nics == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = null;

                // Only the last packet is kept, so an earlier failure is not reported on its own;
                // postMap is forced to reload details whatever that last status was.
                for (int i = 0; i < nics.size(); ++i) {
                    packet = bmrClientConfigurationPortal_.removeAllNetworkIdsOfInterface(
                            config, (NetworkInterface)nics.get(i));
                }

                if (packet != null) {
                    return postMap(config, packet, true);
                } else {
                    // An empty vector sends no request, and the cached details, which may be null,
                    // are used as the result.
                    return getConfigDetails(config);
                }
            }

            public void finished() {
                conveyResult(getValue(), nics, config, listener);
            }

        };
        worker.start();
    }

    /**
     * Adds a network identity with address, interface, netmask and fully qualified name. Only the
     * config and identity are checked, and no details are reloaded.
     */
    public void addNetworkIdentity(final Config conf, final NetworkIdentity id, final String ipAddress,
            final NetworkInterface nic, final String netmask,  final String fqdn,
            
            final PortalExceptionListener listener) {
        if (conf == null || id == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.addNetworkIdentity(conf,
                        id, ipAddress, nic, netmask, fqdn);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), id, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Changes the identity first known by orgIp. The identity object is the event trigger, and the
     * event carries no Bmr.
     */
    public void changeNetworkIdentity(final Config conf, final String orgIp, final NetworkIdentity id,
            final String ipAddress, final NetworkInterface nic, final String netmask,
            final String fqdn, final PortalExceptionListener listener) {
        if (conf == null || id == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeNetworkIdentity(conf,
                        orgIp, id, ipAddress, nic, netmask, fqdn);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), id, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Adds a host-list entry on the named interface. There are no argument checks, so nulls go
     * straight to the portal; on success details are reloaded.
     */
    public void addHost(final HostList hostArgs, final String nicname, final Config conf,
            final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.addHost(hostArgs, nicname,
                        conf);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), hostArgs, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Changes a host entry identified by its original name, interface and role, then reloads
     * details.
     */
    public void changeHost(final HostList hostArgs, final String orgName, final String nicname,
            final String newNicName, final int orgRole, final Config conf,
            final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeHost(hostArgs, orgName,
                        nicname, newNicName, orgRole, conf);
                return postMap(conf, packet);
            }

            public void finished() {
                conveyResult(getValue(), hostArgs, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Sends both the old and new Esm values to the server. The old one is used as the event
     * trigger, and no details are reloaded.
     */
    public void changeNBUClientProperties(final Config conf, final Esm oldEsm,
            final Esm newEsm, final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .changeNBUClientProperties(conf, oldEsm, newEsm);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), oldEsm, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Adds a gateway on an interface without reloading details; the gateway is the event trigger.
     */
    public void addGateway(final Gateway gateway, final NetworkInterface nic, final Config conf,
            final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.addGateway(gateway, nic,
                        conf);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), gateway, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Replaces the gateway known by its original name with newGateway on the given interface.
     */
    public void changeGateway(final Gateway newGateway, final NetworkInterface nic,
            final String orgGateawayName, final Config conf,
            final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeGateway(newGateway,
                        nic, orgGateawayName, conf);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), newGateway, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Sets the default gateway from a numeric address. The event has no trigger object and no
     * details.
     */
    public void changeDefaultGateway(final Config conf, final long newGatewayIP,
            final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeDefaultGateway(conf,
                        newGatewayIP);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), null, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Sets the CPU unit count in the configuration; listeners get a change event with no details.
     */
    public void changeCPU(final Config conf, final int newCPUUnits,
            final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeCPU(conf, newCPUUnits);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), null, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Sets the RAM size in the configuration. As with changeCPU, the event has no trigger object
     * and no details.
     */
    public void changeRAMSize(final Config conf, final long newRAMSize,
            final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changeRAMSize(conf, newRAMSize);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), null, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Adds a package to the configuration. The fully qualified Config is the same db type used
     * elsewhere, and no details are reloaded.
     */
    public void addPackage(final vrts.nbu.admin.bmr.db.Config conf,
            final vrts.nbu.admin.bmr.db.Package pack, final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.addPackage(conf, pack);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), pack, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Removes a package from the configuration, with the package as the event trigger.
     */
    public void removePackage(final vrts.nbu.admin.bmr.db.Config conf,
            final vrts.nbu.admin.bmr.db.Package pack, final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.removePackage(conf, pack);
                return postMapNoRefresh(conf, packet);
            }

            public void finished() {
                conveyResultOfMapNoRefresh(getValue(), pack, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Changes a package's text-mode and discovery flags on the server, then applies the same flags
     * to the cached details instead of fetching them again.
     */
    public void changePackage(final Config conf,
            final vrts.nbu.admin.bmr.db.Package pack, final Boolean skipTextMode,
            final Boolean useBmrDiscovered, final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.changePackage(conf,
                        pack, skipTextMode, useBmrDiscovered);
                // On success the cached detail record for conf is updated in place. A null flag
                // means "leave unchanged". If the details are not cached, null is returned and the
                // event carries no Bmr.
                if (packet.getStatusCode() == 0) {
                    Bmr bmr = getConfigDetails(conf);
                    if (bmr != null) {
                        ConfigPackage configPkg = VolFind.getConfigPackageObject(
                                pack.getId(), bmr.m_vConfigPackage);
                        if (configPkg != null) {
                            if (skipTextMode != null) {
                                configPkg.setSkipTextMode(skipTextMode);
                            }
                            if (useBmrDiscovered != null ) {
                                configPkg.setUseBmrDiscovered(useBmrDiscovered);
                            }
                        }
                    }
                    return bmr;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                conveyResult(getValue(), pack, conf, listener);
            }

        };
        worker.start();
    }

    /**
     * Fetches only the package lists for a configuration and swaps them into the cached details.
     * Only when details are cached does it fire a details-refreshed event.
     */
    public void refreshConfigPackages(final Config config,
            final PortalExceptionListener listener) {
        if (config == null) {
            return;
        }
        SwingWorker configPackageInfoWorker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .getConfigPackages(config);
                if (packet.getStatusCode() == 0) {
                    Bmr[] bmrArr = (Bmr[])packet.getObjects();

                    return bmrArr[0];
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnObject));
                } else {
                    Bmr refreshedConfigPkgs = (Bmr) returnObject;
                    Bmr cachedConfigDtls = getConfigDetails(config);

                    // If the configuration's details were never cached, the fetched lists are
                    // dropped and no event is sent. Otherwise both vectors are replaced by copies
                    // from the fetched record.
                    if (cachedConfigDtls != null) {
                        cachedConfigDtls.m_vConfigPackage = new Vector(
                                refreshedConfigPkgs.m_vConfigPackage);
                        cachedConfigDtls.m_vPackage = new Vector(
                                refreshedConfigPkgs.m_vPackage);
                        fireConfigDetailsRefreshed(new BMRConfigDetailsModelEvent(this,
                                config == null ? new Config() : config, cachedConfigDtls,
                                cachedConfigDtls));
                    }
                }
            }
        };
        configPackageInfoWorker.start();
    }

    /**
     * Default form: a failed status is reported without any further request.
     */
    private Object postMap(Config conf, ServerPacket packet) {
        return postMap(conf, packet, false);
    }

    /**
     * After a mapping request, fetches the configuration's details and caches them under conf's
     * key, returning the Bmr or a PortalException. With forceRefresh true, details are fetched
     * even when the first request failed, and that failure is then not reported.
     */
    private Object postMap(Config conf, ServerPacket packet, boolean forceRefresh) {
        if (packet.getStatusCode() != 0 && !forceRefresh)
            return new PortalException(packet.getStatusCode(), packet.getMessages());

        ServerPacket pack2 = bmrClientConfigurationPortal_.getConfigDetails(conf.getId(), true);
        if (pack2.getStatusCode() == 0) {
            Bmr[] bmrArr = (Bmr[])pack2.getObjects();
            Bmr bmr = bmrArr[0];
            configDetailsInfo_.put(getDetailHashKey(conf), bmr);
            return bmr;
        } else {
            return new PortalException(pack2.getStatusCode(), pack2.getMessages());
        }
    }

    /**
     * Converts a packet without any detail request. Success returns the packet's objects, used
     * only as a non-exception marker by conveyResultOfMapNoRefresh.
     */
    private Object postMapNoRefresh(Config conf, ServerPacket packet) {
        if (packet.getStatusCode() == 0)
            return packet.getObjects();
        return new PortalException(packet.getStatusCode(), packet.getMessages());
    }

    /**
     * Sends failures to the caller's listener and successes as a change event with a null Bmr.
     * Listeners must fetch details themselves if they need them.
     */
    private void conveyResultOfMapNoRefresh(Object returnObject, Object trigger, Config conf,
            PortalExceptionListener listener) {
        if (returnObject instanceof PortalException) {
            listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
        } else {
            fireConfigChanged(new BMRConfigChangeModelEvent(this, trigger, conf, null));
        }
    }

    /**
     * Same as above, with an extra value such as a new partition name carried in the event.
     */
    private void conveyResultOfMapNoRefresh(Object returnObject, Object trigger, Config conf,
            Object auxData, PortalExceptionListener listener) {
        if (returnObject instanceof PortalException) {
            listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
        } else {
            fireConfigChanged(new BMRConfigChangeModelEvent(this, trigger, conf, null, auxData));
        }
    }

    /**
     * Sends failures to the caller's listener. Otherwise the result is cast to Bmr and carried in
     * the change event, so callers of this method must return a Bmr or null on success.
     */
    private void conveyResult(Object returnObject, Object trigger, Config conf,
            PortalExceptionListener listener) {
        if (returnObject instanceof PortalException) {
            listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
        } else {
            fireConfigChanged(new BMRConfigChangeModelEvent(this, trigger, conf, (Bmr)returnObject));
        }
    }

    /**
     * Form of conveyResult that also carries extra data, used for the new-partition-name cases.
     */
    private void conveyResult(Object returnObject, Object trigger, Config conf, Object auxData,
            PortalExceptionListener listener) {
        if (returnObject instanceof PortalException) {
            listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
        } else {
            fireConfigChanged(new BMRConfigChangeModelEvent(this, trigger, conf,
                    (Bmr)returnObject, auxData));
        }
    }

    /**
     * Every mapping, removal, network and package operation ends here on success, so
     * clientConfigChanged is the one callback that covers edits to a configuration.
     */
    private void fireConfigChanged(BMRConfigChangeModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener)listeners[i + 1])
                            .clientConfigChanged(event);
                }
            }
        }
    }

    /**
     * SwingWorker subclass with its own listener list, so several callers can join one running
     * request and all be notified when it ends. Failure listeners and BMR VM listeners share the
     * list, tagged by class.
     */
    abstract class GetInfoSwingWorker
            extends SwingWorker {

        /**
         * Guards this worker's listener list for additions and for failure notification.
         */
        private Object listenerLock_ = new Object();

        /**
         * Holds each caller joined to this worker. It is also passed by the pre-restore worker to
         * firePreRestoreCheckUpdated.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        /**
         * Adds the specified portal exception listener to receive portal
         * exception events from this worker.
         * 
         * @param listener
         *            the portal exception listener
         */
        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }

        /**
         * Lets later callers of doP2VPreRestoreValidation attach to the running worker and receive
         * its validation result.
         */
        public void addBMRVMReqListListener(BMRVMReqListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(BMRVMReqListener.class, listener);
            }
        }

        /**
         * Notify failure listeners of a portal exception event.
         * 
         * @param event
         *            the portal exception event
         */
        protected void notifyFailureListeners(PortalExceptionEvent event) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener)listeners[i + 1]).portalException(event);
                    }
                }
            }
        }

        /**
         * Walks the list passed in, which here is the worker's own list, and calls each
         * BMRVMReqListener. Unlike notifyFailureListeners it does not take listenerLock_.
         */
        protected void firePreRestoreCheckUpdated(BMRVMEvent event,
                EventListenerList workerListeners_) {
            Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in firePreRestoreCheckUpdated ");
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRVMReqListener.class) {
                    ((BMRVMReqListener)listeners[i + 1]).preRestoreP2VValidationUpdated(event);
                }
            }
        }

    }

    /**
     * Fetches system information for each configuration of a client and fires a system-fetched
     * event. Nothing is cached, and a null result sends no event.
     */
    public void getConfigSystemInfo(final String clientName,
            final PortalExceptionListener listener) {
        if (clientName == null) {
            return;
        }
        SwingWorker configPackageInfoWorker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .getConfigSystemInfo(clientName);
                if (packet.getStatusCode() == 0) {
                    BMRConfigSystemInfo[] configs = (BMRConfigSystemInfo[])packet.getObjects();

                    return configs;
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }

            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnObject));
                } else {
                    BMRConfigSystemInfo[] configs = (BMRConfigSystemInfo[])
                                                    returnObject;
                    if (configs != null) {
                        fireConfigSystemFetched(new BMRConfigSystemModelEvent(
                                this, clientName, configs));
                    }
                }
            }

        };
        configPackageInfoWorker.start();
    }

    private void fireConfigSystemFetched(BMRConfigSystemModelEvent event) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_
                    .getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRClientConfigurationModelListener.class) {
                    ((BMRClientConfigurationModelListener) listeners[i + 1])
                            .clientConfigSystemFetched(event);
                }
            }
        }
    }

    /**
     * Asks the server to check a configuration against a client. The client itself is dereferenced
     * before the null checks, so it must not be null; a null host name or config ends the call.
     */
    public void validateClientConfig(final Client client, final Config config,
            final PortalExceptionListener listener) {
        if (client.getHostName() == null || config == null) {
            return;
        }
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .validateClientConfig(client, config);
                if (packet.getStatusCode() == 0) {
                    // On success the compressed messages become the result, and the event later
                    // carries them as its source.
                    return packet.getCompressedMessages();
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnObject));
                } else {
                    // The verification event goes only to BMRConfigVerificationListener entries,
                    // and the config is its second argument.
                    fireConfigVerified(new BMRConfigVerifiedEvent(getValue(),
                            config, null));
                }
            }
        };
        worker.start();
    }

    private void fireConfigVerified(BMRConfigVerifiedEvent configVerifiedEvent) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_
                    .getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRConfigVerificationListener.class) {
                    ((BMRConfigVerificationListener) listeners[i + 1])
                            .clientConfigVerified(configVerifiedEvent);
                }
            }
        }
    }

    /**
     * Fetches the device id list for a configuration id. The raw objects go to
     * BMRDeviceIdsRefreshListener entries, and failures go to the caller's listener.
     */
    public void fetchDeviceIdList(final long id, final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            
            @Override
            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .fetchDeviceIdList(id);
                if (packet.getStatusCode() == 0) {
                    return packet.getObjects();
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            @Override
            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnObject));
                } else {
                    fireDeviceIdsRefreshed(new BMRDeviceIDRefreshedEvent(getValue()));
                }
            }
        };
        worker.start();
    }

    /**
     * Shares the configuration listener list and its lock, but acts only on entries registered as
     * BMRDeviceIdsRefreshListener.
     */
    private void fireDeviceIdsRefreshed(BMRDeviceIDRefreshedEvent deviceIDRefreshedEvent) {
        synchronized (configEventListenersLock_) {
            Object[] listeners = registeredConfigListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRDeviceIdsRefreshListener.class) {
                    ((BMRDeviceIdsRefreshListener) listeners[i + 1]).deviceIdsRefreshed(
                            deviceIDRefreshedEvent);
                }
            }
        }
        
    }

    public void addDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener l) {
        synchronized (configEventListenersLock_) {
            registeredConfigListeners_.add(BMRDeviceIdsRefreshListener.class, l);
        }
    }
    
    public void removeDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener l) {
        synchronized (configEventListenersLock_) {
            registeredConfigListeners_.remove(BMRDeviceIdsRefreshListener.class, l);
        }
    }

    /**
     * Maps a Solaris native partition with the same checks as mapPartition. It reads the new
     * partition name from the first message on success and reloads details before the change
     * event.
     */
    public void mapSolarisNativePartition(final DDRVolWizArgSup wizArgSup, final PortalExceptionListener listener) {
        if (wizArgSup == null) {
            return;
        }
        if (wizArgSup.getResource() == null) {
            return;
        }
        if (wizArgSup.getSelDisks() == null) {
            return;
        }
        if (wizArgSup.getSelDisks().size() == 0) {
            return;
        }
        if (wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker worker = new SwingWorker() {
            private String newPartitionName = null;

            @Override
            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_.mapSolarisNativePartition(wizArgSup);
                if (packet.getStatusCode() == 0) {
                    String temp[] = (String[])packet.getMessages();
                    newPartitionName = temp[0];
                }
                return postMap(wizArgSup.getEditableConfigObj(), packet);
            }

            @Override
            public void finished() {
                conveyResult(getValue(), wizArgSup.getResource(), wizArgSup
                        .getEditableConfigObj(), newPartitionName, listener);
            }

        };
        worker.start();
    }

    /**
     * Disk fetch for a Solaris native partition, with the same preconditions and disks event as
     * fetchDisksForMappingVolume.
     */
    public void fetchDisksForMapSolNativePartition(final DDRVolWizArgSup wizArgSup, final Vector v_Disks,
            final PortalExceptionListener listener) {
        if (wizArgSup == null || wizArgSup.getResource() == null
                || wizArgSup.getEditableConfigObj() == null) {
            return;
        }

        SwingWorker disksInfoWorker_ = new SwingWorker() {

            @Override
            public Object construct() {
                ServerPacket packet = bmrClientConfigurationPortal_
                        .fetchDisksForMapSolNativePartition(wizArgSup, v_Disks);
                return postDiskFetch(packet);
            }

            @Override
            public void finished() {
                conveyDiskFetchResult(getValue(), listener);
            }
        };
        disksInfoWorker_.start();
    }

    /**
     * Runs the physical-to-virtual pre-restore check. It looks up the stored VMware profile
     * options for these settings; if some exist, the first set is validated, otherwise the options
     * are inserted. The result goes to each BMRVMReqListener joined to the worker.
     */
    public void doP2VPreRestoreValidation(final BMRVMReqListener listener, final String cyviRaRecoveryHost,
            final String esxServer, final String vcServer, final String toolPath, final String dataStore,
            final String folder, final String resourcePool, final String dataCentre, final ArrayList networkList,
            final String diskFormat, final boolean overWriteVM, final boolean isPowerOnVM,
            final boolean stripeNwInterfaces) {
        // The busy check and the flag set are done under one lock, so a caller arriving while a
        // check is running only adds its listener and returns.
        synchronized (m_PreRestoreCheckWorkerLock_) {
            // if there is a worker active then add the listener to it
            if (m_PreRestoreCheckWorking_) {
                preRestoreCheckInfoWorker_.addBMRVMReqListListener(listener);
                return;
            }

            m_PreRestoreCheckWorking_ = true;
        }

        preRestoreCheckInfoWorker_ = new GetInfoSwingWorker() {

            public Object construct() {
                debugPrint("getPreRestoreCheck: fetching start");
                // The starting caller's listener is added to the same worker list that joining
                // callers use, so all of them get the success event.
                preRestoreCheckInfoWorker_.addBMRVMReqListListener(listener);
                ServerPacket packet = bmrClientConfigurationPortal_.getVmwareProfileOptions(cyviRaRecoveryHost,
                        esxServer, vcServer, toolPath, dataStore, folder, resourcePool, dataCentre,
                        networkList, diskFormat, overWriteVM, isPowerOnVM, stripeNwInterfaces);
                if (packet.getStatusCode() == 0) {
                    VmwareProfileOptions[] vmwareProfileOptions = (VmwareProfileOptions[])packet.getObjects();
                    // The first profile-options entry is the one validated, and the validation
                    // packet's objects become the result.
                    if (vmwareProfileOptions.length > 0) {
                        try {
                            packet = bmrClientConfigurationPortal_.doP2VPreRestoreValidation(vmwareProfileOptions[0]);
                            return packet.getObjects();
                        } catch (PortalException e) {
                            return new PortalException(packet.getStatusCode(), packet.getMessages());
                        }
                    } else {
                        try {
                            packet = bmrClientConfigurationPortal_.insertVmwareProfileOptions(cyviRaRecoveryHost,
                                    esxServer, vcServer, toolPath, dataStore, folder, resourcePool, dataCentre,
                                    networkList, diskFormat, overWriteVM, isPowerOnVM, stripeNwInterfaces);

                            // When no options are stored yet, the objects from inserting them are
                            // returned as the result instead of a validation outcome.
                            return packet.getObjects();
                        } catch (PortalException portalException) {
                            // A PortalException thrown by the insert is returned as the result, so
                            // finished reports it as a failure.
                            return portalException;
                        }
                    }
                } else {
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished() {
                debugPrint("getPreRestoreCheck: list received finish");
                synchronized (m_PreRestoreCheckWorkerLock_) {
                    m_PreRestoreCheckWorking_ = true;

                    Object returnValue = getValue();
                    // Failures go only to the listener passed to this call, tagged as a
                    // pre-restore event. Successes go to every BMRVMReqListener on this worker,
                    // joiners included.
                    if (returnValue instanceof PortalException) { // if an exception has come
                        debugPrint("getP2VPreRestoreCheck: PortalException"
                                + ((PortalException)returnValue).getMessage());
                        listener.portalException(new PortalExceptionEvent(this,
                                (PortalException)returnValue,
                                BMRVMEvent.BPVMREQ_PRE_RESTORE_EVENT));
                    } else {
                        BMRVMEvent event = new BMRVMEvent(this, returnValue);

                        firePreRestoreCheckUpdated(event, workerListeners_);
                    }

                    // Clearing the worker reference under the lock means a later call cannot
                    // attach to a worker that has already finished.
                    preRestoreCheckInfoWorker_ = null;
                }
                m_PreRestoreCheckWorking_ = false;
            }

        };

        preRestoreCheckInfoWorker_.start();
    }

    /**
     * Unlike the other operations this is synchronous: no worker and no events. The portal's
     * boolean result is returned directly, and a PortalException reaches the caller.
     */
    @Override
    public boolean convertToVirtualMachine(String cilentName, String configName, String proxy, String vmServer,
            String veProfileName, List<String> renameListArray, boolean overWriteVM, boolean isPowerOn,
            boolean stripeNwInterfaces, boolean isSystemOnly)
            throws PortalException {
        return bmrClientConfigurationPortal_.convertToVirtualMachine(cilentName, configName, proxy, vmServer,
                veProfileName, renameListArray, overWriteVM, isPowerOn, stripeNwInterfaces, isSystemOnly);
    }

}

/*
 * Client-side front for storage unit administration that forwards work to a StorageUnitAgent and
 * also keeps a local StorageUnitInfo[] cache in storageUnitInfo_. The media server list comes
 * through a ServerDelegate, and replication target status comes through a StorageUnitNBSLAgent.
 * The cache starts null and is filled by getStorageUnitInfo, the list fetch methods or a forced
 * refresh. After the agent reports status 0, create and copy append an entry, delete replaces the
 * cache with the result of BaseInfo.diffArray, and update refetches the whole list. Those
 * post-success cache changes are made while holding suInfoCacheLock_.
 */
package vrts.nbu.admin.icache.storageunit;

import java.util.ArrayList;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitPortal;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.ListSorter;
import vrts.shared.utilities.framework.BaseInfo;

public final class StorageUnitPortal implements VMConstants, IStorageUnitPortal {

    /** storage unit agent */
    private StorageUnitAgent storageUnitAgent_ = null;

    /**
     * Used only by fetchReplicationtargetStatus.
     */
    private StorageUnitNBSLAgent storageUnitNBSLAgent_ = null;

    /**
     * Obtained from DelegateControl for the same subject and server; used only to read the media
     * server list.
     */
    private ServerDelegate serverPortal_ = null;

    /** lock for cache of the storage unit info */
    private Object suInfoCacheLock_ = new Object();

    /** cache of the storage unit info */
    private StorageUnitInfo storageUnitInfo_[] = null;

    /** the master server name */
    private String masterServer_ = null;

    /**
     * All three collaborators are built from the same subject and server name, while the cache and
     * master server name stay null until first use.
     */
    public StorageUnitPortal(Subject subject, String serverName) {
        serverPortal_ = DelegateControl.getServerDelegate(subject, serverName);
        storageUnitAgent_ = new StorageUnitAgent(subject, serverName);
        storageUnitNBSLAgent_ = new StorageUnitNBSLAgent(subject, serverName);
    }

    @Override
    public String getMasterServerName() {
        // Memoized after the first non-null answer; if the agent returns null, the next call asks
        // it again.
        if (masterServer_ == null) {
            masterServer_ = storageUnitAgent_.getMasterServerName();
        }
        return masterServer_;
    }

    @Override
    public MasterServerInfo getMasterServerInfo(boolean refresh) {
        // Not cached here; the refresh flag goes straight to the agent, whereas getServerName and
        // allowRemoteMediaServers always pass false.
        return storageUnitAgent_.getMasterServerInfo(refresh);
    }

    @Override
    public String[] getMediaServerList(boolean refresh) throws PortalException {
        return serverPortal_.getMasterServerAgent().getMediaServerList(refresh);
    }

    @Override
    public StorageUnitInfo[] getStorageUnitList() {
        // Returns whatever the cache holds without calling the server or taking the lock, so this
        // is null until some load has run.
        return storageUnitInfo_;
    }

    @Override
    public IStorageUnitData[] getStorageUnitList(boolean refresh) throws PortalException {
        // as the portals are not thread-safe, can this be called multiple times?
        storageUnitInfo_ = (StorageUnitInfo[]) storageUnitAgent_.getStorageUnitList(refresh);
        // Normalizes a null agent result to an empty array, so callers and later cache updates see
        // a non-null array.
        if (storageUnitInfo_ == null) {
            storageUnitInfo_ = new StorageUnitInfo[0];
        }
        return storageUnitInfo_;
    }

    @Override
    public IStorageUnitData[] fetchStorageUnitDataList(boolean refresh) throws PortalException {

        IStorageUnitData[] suUnitsAndGroups = null;
        // The agent's result can hold several kinds of IStorageUnitData, and only StorageUnitInfo
        // instances go into the cache.
        suUnitsAndGroups = storageUnitAgent_.fetchStorageUnitDataList(refresh);

        ArrayList<IStorageUnitData> suVector = new ArrayList<IStorageUnitData>();

        if (suUnitsAndGroups != null) {

            // Example: for an agent result of [A, G, B] where only A and B are StorageUnitInfo,
            // the cache becomes A and B in ListSorter order, and the caller still gets all three.
            for (int i = 0; i < suUnitsAndGroups.length; i++) {
                if (suUnitsAndGroups[i] instanceof StorageUnitInfo) {
                    ListSorter.insertSorted(suVector, suUnitsAndGroups[i]);
                }
            }
        }

        // as the portals are not thread-safe, can this be called multiple times?
        storageUnitInfo_ = new StorageUnitInfo[suVector.size()];
        // The target array has exactly the list's size, so toArray fills it in place; when the
        // agent returned null, the cache becomes an empty array and null is returned.
        suVector.toArray(storageUnitInfo_);
        return suUnitsAndGroups;
    }

    @Override
    public String getServerName() {
        return storageUnitAgent_.getMasterServerInfo(false).getServerName();
    }

    @Override
    public boolean allowRemoteMediaServers() {
        return storageUnitAgent_.getMasterServerInfo(false).isAllowedRemoteMediaServers();
    }

    public synchronized void reconnect() {

    }

    @Override
    public IStorageUnitData[] getStorageUnitInfo() throws PortalException {
        // The lock only guards the null check, and a miss falls through to refreshStorageUnitInfo,
        // which takes the same lock itself.
        synchronized (suInfoCacheLock_) {
            // if storageUnitInfo_ is not null, return the existing data
            // instead of fetching it again from the master server
            if (storageUnitInfo_ != null) {
                return storageUnitInfo_;
            }
        }
        return refreshStorageUnitInfo();
    }

    @Override
    public IStorageUnitData[] refreshStorageUnitInfo() throws PortalException {
        try {
            synchronized (suInfoCacheLock_) {
                // true forces the agent to go back to the server rather than reuse its own data.
                storageUnitInfo_ = (StorageUnitInfo[]) storageUnitAgent_.getStorageUnitList(true); // force
                                                                                                   // refresh
            }
            if (storageUnitInfo_ == null) {
                storageUnitInfo_ = new StorageUnitInfo[0];
            }
            return storageUnitInfo_;
        } catch (PortalException nex) {
            // The exception propagates unchanged to the caller.
            throw nex;
        }
    }

    @Override
    public StorageUnitInfo[] deleteStorageUnitList(StorageUnitInfo[] storageUnitList) throws PortalException {

        // delete the stu from the server
        int status = storageUnitAgent_.deleteStorageUnitList(storageUnitList);

        // update the cache accordingly
        if (status == 0) {

            synchronized (suInfoCacheLock_) {
                // Runs only when the agent reports status 0; any other status returns null and
                // leaves the cache as it was.
                Vector vec = BaseInfo.diffArray(storageUnitList, storageUnitInfo_);
                storageUnitInfo_ = new StorageUnitInfo[vec.size()];
                // The new array is sized to the Vector, so copyInto fills every slot.
                vec.copyInto(storageUnitInfo_);
            }
            return storageUnitInfo_;
        }

        return null;
    }

    @Override
    public StorageUnitInfo[] createStorageUnit(StorageUnitInfo suInfo) throws PortalException {
        try {
            int status = storageUnitAgent_.createStorageUnit(suInfo);
            if (status == 0) {

                synchronized (suInfoCacheLock_) {
                    // A null cache is treated as empty, so the first successful create yields a
                    // one-element cache.
                    if (storageUnitInfo_ == null) {

                        storageUnitInfo_ = new StorageUnitInfo[0];
                    }
                    // Example: with 3 cached units, tmp has length 4, indexes 0 to 2 are copied
                    // and the new unit lands at index 3.
                    StorageUnitInfo tmp[] = new StorageUnitInfo[storageUnitInfo_.length + 1];

                    for (int i = 0; i < storageUnitInfo_.length; i++) {
                        tmp[i] = storageUnitInfo_[i];
                    }
                    // The cached entry is a fresh StorageUnitInfo built from only the master
                    // server name and label, not the passed object itself.
                    tmp[storageUnitInfo_.length] = new StorageUnitInfo(suInfo.getMasterServerName(), suInfo.getLabel());

                    storageUnitInfo_ = tmp;
                }

                // Hands back just the appended entry; a non-zero status falls through to return
                // null.
                return new StorageUnitInfo[] { storageUnitInfo_[storageUnitInfo_.length - 1] };
            }
        } catch (PortalException nex) {
            // forward the exception to the caller so that the caller can report the exception
            throw nex;
        }
        return null;
    }

    @Override
    public void updateStorageUnit(Vector propertiesChanges, StorageUnitInfo suInfo) throws PortalException {
        int status = storageUnitAgent_.updateStorageUnit(propertiesChanges, suInfo);
        // update the cache accordingly
        if (status == 0) {
            // On success the cache is rebuilt from the server rather than patched, and
            // refreshStorageUnitInfo re-enters this lock, which Java monitors allow for the same
            // thread.
            synchronized (suInfoCacheLock_) {
                refreshStorageUnitInfo();
            }
        }
    }

    @Override
    public StorageUnitInfo[] updateStorageUnit(StorageUnitInfo suInfo, Vector changedProperties) throws PortalException {

        System.out.println(changedProperties);
        int status = storageUnitAgent_.updateStorageUnit(suInfo, changedProperties);

        // update the cache accordingly
        if (status == 0) {

            synchronized (suInfoCacheLock_) {
                // The cast holds because refreshStorageUnitInfo returns storageUnitInfo_, which is
                // declared as StorageUnitInfo[].
                storageUnitInfo_ = (StorageUnitInfo[]) refreshStorageUnitInfo();
                return storageUnitInfo_;
            }
        }

        // A non-zero status returns null and leaves the cache unchanged.
        return null;
    }

    @Override
    public StorageUnitInfo[] copyStorageUnit(StorageUnitInfo suInfo, String origLabel) throws PortalException {
        try {
            // The copy is created on the server from suInfo through the same agent call as
            // createStorageUnit.
            int status = storageUnitAgent_.createStorageUnit(suInfo);
            if (status == 0) {

                synchronized (suInfoCacheLock_) {
                    StorageUnitInfo tmp[] = null;

                    // With a null cache, tmp has length 1, so the copy loop below runs zero times
                    // and never reads the null array.
                    if (storageUnitInfo_ != null) {
                        tmp = new StorageUnitInfo[storageUnitInfo_.length + 1];
                    } else {
                        tmp = new StorageUnitInfo[1];
                    }
                    for (int i = 0; i < tmp.length - 1; i++) {
                        tmp[i] = storageUnitInfo_[i];
                    }
                    tmp[tmp.length - 1] = new StorageUnitInfo(suInfo.getMasterServerName(), suInfo.getLabel());

                    storageUnitInfo_ = tmp;
                    return new StorageUnitInfo[] { storageUnitInfo_[storageUnitInfo_.length - 1] };
                }
            }
        } catch (PortalException nex) {
            // forward the exception to the caller so that the caller can report the exception
            throw nex;
        }
        return null;
    }

    @Override
    public void doManualRelocationToFinalDestination(StorageUnitInfo suInfo) throws PortalException {
        // Pure pass-through, and the cache is not touched.
        storageUnitAgent_.doManualRelocationToFinalDestination(suInfo);
    }

    @Override
    public int addStorageUnit(StorageUnitInfo suInfo) throws PortalException {
        // Unlike createStorageUnit, this leaves the cache untouched and returns the agent's raw
        // status, where 0 is what the other methods treat as success.
        return storageUnitAgent_.createStorageUnit(suInfo);
    }

    @Override
    public TargetStorageUnitInfo[] fetchReplicationtargetStatus(String master, String storageUnit) throws PortalException {

        return storageUnitNBSLAgent_.fetchReplicationtargetStatus(master, storageUnit);
    }

}

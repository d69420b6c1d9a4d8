/*
 * Gives access to the storage units of one server. Listing, create, update, delete and
 * master-server queries go to a StorageUnitAgent, media server lists go to the master server agent
 * of a ServerDelegate, and replication target status goes to a StorageUnitNBSLAgent. Results are
 * kept in the storageUnitInfo_ cache. Full fetches replace it, while a successful create, copy or
 * delete patches it in place instead of fetching again. getStorageUnitInfo returns the cache once
 * it is non-null and otherwise fetches through refreshStorageUnitInfo.
 */
package vrts.nbu.admin.icache.storageunit;

import java.util.ArrayList;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitPortal;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.ListSorter;
import vrts.shared.utilities.framework.BaseInfo;

public final class StorageUnitPortal implements VMConstants,
		IStorageUnitPortal {
	private StorageUnitAgent storageUnitAgent_ = null;

	private StorageUnitNBSLAgent storageUnitNBSLAgent_ = null;

	private ServerDelegate serverPortal_ = null;

	/**
	 * Monitor for the synchronized blocks that read or replace storageUnitInfo_ in the cache,
	 * refresh, create, copy, update and delete paths.
	 */
	private Object suInfoCacheLock_ = new Object();

	/**
	 * Null until a fetch, create or copy fills it. An empty array means a fetch found no storage
	 * units, which is why the fetch paths replace null with a zero-length array.
	 */
	private StorageUnitInfo[] storageUnitInfo_ = null;

	// Cached master server name, fetched on first use.
	private String masterServer_ = null;

	/**
	 * Constructor for StorageUnitPortal.
	 */
	public StorageUnitPortal(Subject subject, String serverName) {
		serverPortal_ = DelegateControl.getServerDelegate(subject, serverName);
		storageUnitAgent_ = new StorageUnitAgent(subject, serverName);
		storageUnitNBSLAgent_ = new StorageUnitNBSLAgent(
				subject, serverName);
	}

	@Override
	public String getMasterServerName() {
		// Only a non-null name is kept, so if the agent returns null the agent is asked again on
		// the next call.
		if (masterServer_ == null)
			masterServer_ = storageUnitAgent_.getMasterServerName();
		return masterServer_;
	}

	@Override
	public MasterServerInfo getMasterServerInfo(boolean redo) {
		return storageUnitAgent_.getMasterServerInfo(redo);
	}

	@Override
	public String[] getMediaServerList(boolean redo) throws PortalException {
		return serverPortal_.getMasterServerAgent().getMediaServerList(redo);
	}

	/*
	 * @see
	 * vrts.nbu.admin.icache.intf.IStorageUnitPortal#getStorageUnitList()
	 */
	@Override
	public StorageUnitInfo[] getStorageUnitList() {
		// Returns the cache as it stands, which is null before any fetch; this method never
		// contacts the agent.
		return storageUnitInfo_;
	}

	/*
	 * @see
	 * vrts.nbu.admin.icache.intf.IStorageUnitPortal#getStorageUnitList(boolean
	 * redo)
	 */
	@Override
	public IStorageUnitData[] getStorageUnitList(boolean redo)
			throws PortalException {
		storageUnitInfo_ = (StorageUnitInfo[]) storageUnitAgent_
				.getStorageUnitList(redo);
		if (storageUnitInfo_ == null) {
			storageUnitInfo_ = new StorageUnitInfo[0];
		}
		return storageUnitInfo_;
	}

	@Override
	public IStorageUnitData[] fetchStorageUnitDataList(boolean redo)
			throws PortalException {
		IStorageUnitData[] suUnitsAndGroups = null;

		suUnitsAndGroups = storageUnitAgent_.fetchStorageUnitDataList(redo);

		// Keeps only StorageUnitInfo entries, inserted in sorted order. The full array is still
		// returned, so with 3 entries of which 2 are StorageUnitInfo the cache gets 2 sorted items
		// and the caller gets all 3. A null result leaves the cache as an empty array while null
		// is returned.
		ArrayList<IStorageUnitData> suVector = new ArrayList<IStorageUnitData>();
		if (suUnitsAndGroups != null)
			for (int i = 0; i < suUnitsAndGroups.length; i++) {
				if (suUnitsAndGroups[i] instanceof StorageUnitInfo)
					ListSorter.insertSorted(suVector, suUnitsAndGroups[i]);
			}

		storageUnitInfo_ = new StorageUnitInfo[suVector.size()];
		suVector.toArray(storageUnitInfo_);

		return suUnitsAndGroups;
	}

	/**
	 * @see vrts.nbu.admin.icache.intf.IStorageUnitPortal#getServerName()
	 */
	@Override
	public String getServerName() {
		// Each call asks the agent for master server info with redo false instead of using the
		// cached name in masterServer_.
		return storageUnitAgent_.getMasterServerInfo(false).getServerName();
	}

	/**
	 * @see vrts.nbu.admin.icache.intf.IStorageUnitPortal#allowRemoteMediaServers()
	 */
	@Override
	public boolean allowRemoteMediaServers() {
		return storageUnitAgent_.getMasterServerInfo(false)
				.isAllowedRemoteMediaServers();
	}

	public synchronized void reconnect() {
	}

	@Override
	public IStorageUnitData[] getStorageUnitInfo() throws PortalException {
		// Holds the lock only to check the cache. The fetch in refreshStorageUnitInfo takes the
		// same lock itself.
		synchronized (suInfoCacheLock_) {
			if (storageUnitInfo_ != null)
				return storageUnitInfo_;
		}
		return refreshStorageUnitInfo();
	}

	/**
	 * Fetch Storage Unit info data
	 *
	 * @return IStorageUnitData[]
	 * @exception vrts.nbu.admin.icache.PortalException
	 * @access public
	 */
	@Override
	public IStorageUnitData[] refreshStorageUnitInfo() throws PortalException {

		try {
			synchronized (suInfoCacheLock_) {
				storageUnitInfo_ = (StorageUnitInfo[]) storageUnitAgent_
						.getStorageUnitList(true);
			}
			if (storageUnitInfo_ == null) {
				storageUnitInfo_ = new StorageUnitInfo[0];
			}
			return storageUnitInfo_;

		} catch (PortalException pe) {
			throw pe;
		}
	}

	/**
	 * Delete the storage units
	 *
	 */
	@Override
	public StorageUnitInfo[] deleteStorageUnitList(StorageUnitInfo info[])
			throws PortalException {

		int status = storageUnitAgent_.deleteStorageUnitList(info);

		// A nonzero status returns null and leaves the cache as it was. On success the cache
		// becomes the contents of the Vector that BaseInfo.diffArray builds from the deleted and
		// cached arrays.
		if (status == 0) {
			synchronized (suInfoCacheLock_) {
				Vector vec = BaseInfo.diffArray(info, storageUnitInfo_);
				storageUnitInfo_ = new StorageUnitInfo[vec.size()];
				vec.copyInto(storageUnitInfo_);
			}
			return storageUnitInfo_;
		}
		return null;
	}

	/*
	 * @see
	 * vrts.nbu.admin.icache.intf.IStorageUnitPortal#createStorageUnit(StorageUnitInfo
	 * suInfo)
	 */
	@Override
	public StorageUnitInfo[] createStorageUnit(StorageUnitInfo suInfo)
			throws PortalException {
		try {
			int status = storageUnitAgent_.createStorageUnit(suInfo);
			// On a failed create the cache is untouched. A PortalException from the agent is
			// rethrown unchanged.
			if (status != 0) {
				return null;
			}// if

			synchronized (suInfoCacheLock_) {

				if (storageUnitInfo_ == null) {
					storageUnitInfo_ = new StorageUnitInfo[0];
				}
				// Grows the cache by one. A cache of 4 gives tmp of length 5 with the new entry at
				// index 4. That entry is a fresh StorageUnitInfo built only from the master server
				// name and label of suInfo.
				StorageUnitInfo tmp[] = new StorageUnitInfo[storageUnitInfo_.length + 1];
				for (int i = 0; i < storageUnitInfo_.length; i++) {
					tmp[i] = storageUnitInfo_[i];
				}// for
				tmp[storageUnitInfo_.length] = new StorageUnitInfo(suInfo
						.getMasterServerName(), suInfo.getLabel());
				storageUnitInfo_ = tmp;
			}// synch
			// The caller receives just the appended entry, in a one-element array.
			StorageUnitInfo retSuInfo[] = new StorageUnitInfo[1];
			retSuInfo[0] = storageUnitInfo_[storageUnitInfo_.length - 1];
			return retSuInfo;
		} catch (PortalException pe) {
			throw pe;
		}// try -catch
	}// createStorageUnit

	/*
	 * @see
	 * vrts.nbu.admin.icache.intf.IStorageUnitPortal#updateStorageUnit(Vector
	 * changedProperties, StorageUnitInfo suInfo)
	 */
	@Override
	public void updateStorageUnit(Vector changedProperties,
			StorageUnitInfo suInfo) throws PortalException {
		int status = storageUnitAgent_.updateStorageUnit(changedProperties,
				suInfo);
		if (status == 0) {
			// refreshStorageUnitInfo acquires suInfoCacheLock_ again. Java monitors are reentrant,
			// so nesting it here does not deadlock.
			synchronized (suInfoCacheLock_) {
				refreshStorageUnitInfo();
			}
		}
	}// updateStorageUnit

	/*
	 * @see
	 * vrts.nbu.admin.icache.intf.IStorageUnitPortal#updateStorageUnit(StorageUnitInfo
	 * originalSUinfo, Vector changedProperties)
	 */
	@Override
	public StorageUnitInfo[] updateStorageUnit(StorageUnitInfo originalSUinfo,
			Vector changedProperties) throws PortalException {
		System.out.println(changedProperties);
		int status = storageUnitAgent_.updateStorageUnit(originalSUinfo,
				changedProperties);

		if (status == 0) {
			synchronized (suInfoCacheLock_) {
				// Returns the whole refreshed list on success; a nonzero status gives null and no
				// refresh.
				storageUnitInfo_ = (StorageUnitInfo[]) refreshStorageUnitInfo();
				return storageUnitInfo_;
			}
		}
		return null;
	}// updateStorageUnit

	@Override
	public StorageUnitInfo[] copyStorageUnit(StorageUnitInfo suInfo,
			String origSUName) throws PortalException {
		try {
			int status = storageUnitAgent_.createStorageUnit(suInfo);
			if (status != 0) {
				return null;
			}// if

			synchronized (suInfoCacheLock_) {

				StorageUnitInfo tmp[] = null;

				// Same append as createStorageUnit. When the cache is null the new entry becomes
				// the sole element of a length-1 array.
				if (storageUnitInfo_ != null) {
					tmp = new StorageUnitInfo[storageUnitInfo_.length + 1];
					for (int i = 0; i < storageUnitInfo_.length; i++) {
						tmp[i] = storageUnitInfo_[i];
					}// for
				} else {
					tmp = new StorageUnitInfo[1];
				} // if - else

				tmp[tmp.length - 1] = new StorageUnitInfo(
						suInfo.getMasterServerName(), suInfo.getLabel());
				storageUnitInfo_ = tmp;
				StorageUnitInfo retSuInfo[] = new StorageUnitInfo[1];
				retSuInfo[0] = storageUnitInfo_[storageUnitInfo_.length - 1];
				return retSuInfo;
			}// synch
		} catch (PortalException pe) {
			throw pe;
		}// try -catch
	}// copyStorageUnit

	/*
	 * @see
	 * vrts.nbu.admin.icache.intf.IStorageUnitPortal#doManualRelocationToFinalDestination(StorageUnitInfo
	 * info)
	 */
	@Override
	public void doManualRelocationToFinalDestination(StorageUnitInfo info)
			throws PortalException {
		storageUnitAgent_.doManualRelocationToFinalDestination(info);
	}// doManualRelocationToFinalDestination

	@Override
	public boolean checkAllowRemoteServers(String mediaServerName) {

		ServerPacket packet = storageUnitAgent_
				.checkAllowRemoteClient(mediaServerName);
		// 227: client is not in the media servers list
		if ((packet.getStatusCode()) != 227) {
			// Every status other than 227, including errors, counts as allowed.
			return true;
		}// if
		else {
			return false;
		}// else
	}// checkAllowRemoteServers

	@Override
	public int addStorageUnit(StorageUnitInfo suInfo) throws PortalException {
		// Returns the raw status and leaves the cache alone, unlike createStorageUnit and
		// copyStorageUnit.
		return storageUnitAgent_.createStorageUnit(suInfo);
	}

	/**
	 * Fetch the Replication target and relevant information.
	 *
	 * @param  master
	 * @param  stuName
	 * @return TargetStorageUnitInfo[]
	 */
	@Override
	public TargetStorageUnitInfo[] fetchReplicationtargetStatus(String master,
			String stuName) throws PortalException {
		// NBSLAccessDeniedException, NBSLTimeoutException and PortalException from the NBSL agent
		// reach the caller unchanged.
		return storageUnitNBSLAgent_.fetchReplicationtargetStatus(master,
				stuName);
	}
}

package vrts.nbu.admin.icache.storageunit.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.ISUGroupPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.shared.VMConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Caches the storage unit group list for one server and runs every server call on a SwingWorker
 * thread. A null cache means nothing has been fetched yet, or a refresh cleared it.
 */
public final class SUGroupDelegate extends PortalImpl implements VMConstants
{
	private Object suGroupInfoWorkerLock_ = new Object();
	/**
	 * Guarded by suGroupInfoWorkerLock_. It is true while a fetch worker runs, so at most one
	 * fetch runs at a time.
	 */
	private boolean suGroupInfoWorking_ = false;
	private Object suGroupInfoCacheLock_ = new Object();
	private StorageUnitGroup suGroupInfo_[] = null;
	private Object eventListenersLock_ = new Object();
	private EventListenerList registeredSUGroupInfoListeners_ = new EventListenerList();
	GetInfoSwingWorker suGroupInfoWorker_ = null;

	public SUGroupDelegate(Subject subject, String serverName)
	{
		super(subject, serverName);
		debugHeader_ = "ICACHE.SUGroupDelegate-> ";
	}

	/**
	 * Returns the cached array without locking. It is null until a fetch or create fills it, and
	 * null again after a refresh clears it.
	 */
	public BaseInfo[] getSUGroupList()
	{
		return suGroupInfo_;
	}

	public void addSUGroupModelListener(SUGroupModelListener l) {
		synchronized(eventListenersLock_) {
			registeredSUGroupInfoListeners_.add(SUGroupModelListener.class, l);
		}
	}

	public void removeSUGroupModelListener(SUGroupModelListener l) {
		synchronized(eventListenersLock_) {
			registeredSUGroupInfoListeners_.remove(SUGroupModelListener.class, l);
		}
	}

	/**
	 * Nothing to reconnect, since the server delegate is looked up again on every call.
	 */
	public synchronized void reconnect() {}

	public void getSUGroupInfo(SUGroupModelListener listener) {
		// First try to get the fetched info from cache.
		// If that fails, then only refresh Info.
		synchronized(suGroupInfoCacheLock_) {
			if(suGroupInfo_ != null) {
				listener.suGroupRefreshed( 
					new SUGroupModelEvent(this, suGroupInfo_, 0));
				return;
			}
		}
		// The listener is passed twice because SUGroupModelListener is also a
		// PortalExceptionListener, so it gets either the list or the failure.
		refreshSUGroupInfo(listener, listener);
	}

	/**
	 * Clearing the cache first makes later getSUGroupInfo calls wait for a fresh fetch. The new
	 * list reaches registered listeners, and a failure reaches the given listener.
	 */
	public void refreshSUGroupInfo(PortalExceptionListener listener) {
		synchronized(suGroupInfoCacheLock_) {
			suGroupInfo_ = null;
		}
		refreshSUGroupInfo((SUGroupModelListener)null, listener);
	}

	private void refreshSUGroupInfo(SUGroupModelListener listener,
		PortalExceptionListener pel) {
		// First checks whether any worker is fetching info already.
		// If so, adds its own listener to the worker and returns.
		// If no worker is running, then starts one.
		synchronized(suGroupInfoWorkerLock_) {
			// A caller arriving during a fetch joins it instead of starting another. A null
			// success listener is ignored by addSuccessListener.
			if(suGroupInfoWorking_) {
				suGroupInfoWorker_.addSuccessListener(listener);
				suGroupInfoWorker_.addFailureListener(pel);
				return;
			} else {
				suGroupInfoWorking_ = true;
			}

		suGroupInfoWorker_ = new GetInfoSwingWorker() {
			public Object construct() {
				suGroupInfoWorker_.addSuccessListener(listener);
				suGroupInfoWorker_.addFailureListener(pel);
				StorageUnitGroup suGroups[] = null;
				try {
					suGroups = (StorageUnitGroup [])
						getSUGroupDelegate().fetchStorageUnitGroupsList(true);
				} catch(PortalException portalException) {
					// The exception is returned as the worker's value, and finished tells it apart
					// from the array with instanceof.
					return portalException;
				}
				synchronized(suGroupInfoCacheLock_) {
					suGroupInfo_ = (StorageUnitGroup[]) suGroups;
				}
				// If no groups are configured, keep suGroupInfo_
				// as a non-null array, so that later requests are
				// served from the cache instead of refreshing the
				// list again and again.
				if(suGroupInfo_ == null) {
					suGroupInfo_ = new StorageUnitGroup[0];
				}
				return suGroupInfo_;
			}

			public void finished() {
				Object returnObject = getValue();
				// The flag is cleared and listeners are notified under the same lock. A caller
				// therefore either joins before notification and is told, or starts a new fetch.
				synchronized(suGroupInfoWorkerLock_) {
					suGroupInfoWorking_ = false;
					if(returnObject instanceof PortalException) {
						// If it fail, notify listeners registered with the
						// worker.
						notifyFailureListeners(new PortalExceptionEvent(
							this, (PortalException) returnObject));
					} else {
						// Every event built in this class uses operation 0.
						SUGroupModelEvent event = new SUGroupModelEvent(this,
							(StorageUnitGroup[])returnObject, 0);
						// If successful, notify listeners registered with the
						// worker.
						notifySuccessListeners(event);
						// and also notify registered listeners with the
						// adapter class.
						notifyRegisteredListeners(event);
					}
				}
			}
		};
		suGroupInfoWorker_.start();
		}
	}

	/**
	 * Failures go only to the given listener. On success every registered listener gets
	 * suGroupAdded with the whole cached list, not just the new group (the new group alone when
	 * nothing was cached).
	 */
	public void createSUGroup(StorageUnitGroup suGroup, final PortalExceptionListener listener) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					getSUGroupDelegate().createStorageUnitGroup(suGroup);
					// Add the new group to the cache right away
					synchronized(suGroupInfoCacheLock_) {
						// A null cache stays null, so the next request fetches the whole list,
						// which holds the new group; the event carries the new group alone. With 3
						// cached groups the new array has 4, and index 3 holds a copy built from
						// the given group's master server, label, selection type and members.
						if (suGroupInfo_ == null){
							return new StorageUnitGroup[] { suGroup };
						}
						// Create a new array with one more entry
						StorageUnitGroup[] tmp = new StorageUnitGroup[suGroupInfo_.length + 1];
						// and move old array to this array
						for (int i = 0; i<suGroupInfo_.length; i++) {
							tmp[i] = (StorageUnitGroup)suGroupInfo_[i];
						}
						// then assign the new entry
						tmp[suGroupInfo_.length] = new StorageUnitGroup(
							suGroup.getMasterServerName(),
							suGroup.getLabel(), suGroup.getSelectionType(), suGroup.getMembers());
						// then the old (with 1 more entry)
						suGroupInfo_ = tmp;
					}

					return suGroupInfo_;
				} catch(PortalException portalException) {
					return portalException;
				}
			}

			public void finished() {
				Object returnObject = getValue();
				if(returnObject instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) returnObject));
				} else {
					fireSUGroupAdded(new SUGroupModelEvent(this,
						(StorageUnitGroup[])returnObject, 0));
				}
			}
		};
		worker.start();
	}

	/**
	 * Errors are split the same way as in createSUGroup. Here the cache is refetched rather than
	 * edited in place, so registered listeners also get suGroupRefreshed later.
	 */
	public void updateStorageUnitGroup(final StorageUnitGroup suGroup,
			final PortalExceptionListener listener) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					getSUGroupDelegate().updateStorageUnitGroup(suGroup);
				} catch(PortalException pe) {
					return pe;
				}
				StorageUnitGroup[] groups;
				synchronized(suGroupInfoCacheLock_) {
					groups = suGroupInfo_;
					// This clears the cache and starts or joins a fetch. The listener also hears
					// about a failing fetch.
					refreshSUGroupInfo(listener);
				}
				return groups;
			}

			public void finished() {
				Object returnObject = getValue();
				if(returnObject instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) returnObject));
				} else {
					fireSUGroupChanged(new SUGroupModelEvent(this,
						(StorageUnitGroup[])returnObject, 0));
				}
			}
		};
		worker.start();
	}

	public void deleteSUGroups(StorageUnitGroup suGroup,
			final PortalExceptionListener listener) {
		// A single group is wrapped in a one-element array and handled like a batch.
		StorageUnitGroup suGroups[] = new StorageUnitGroup[1];
		suGroups[0] = suGroup;
		deleteSUGroups(suGroups, listener);
	}

	public void deleteSUGroups(StorageUnitGroup[] suGroups,
			final PortalExceptionListener listener) {
		// The caller's array is used as is, not copied.
		final StorageUnitGroup suGroupsClone[] = suGroups;
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					getSUGroupDelegate().deleteStorageUnitGroupList(
						suGroupsClone);
					// Delete successful. Remove it from the cache.
					StorageUnitGroup[] remaining;
					synchronized(suGroupInfoCacheLock_) {
						// The cache is replaced by a new array sized to the Vector, holding what
						// diffArray returns for the deleted groups against the cache.
						Vector vec = BaseInfo.diffArray(suGroupsClone, suGroupInfo_);
						suGroupInfo_ = new StorageUnitGroup[vec.size()];
						vec.copyInto(suGroupInfo_);
						remaining = suGroupInfo_;
					}
					// Refresh the list for any changes.
					refreshSUGroupInfo(listener);
					return remaining;
				} catch(PortalException portalException) {
					return portalException;
				}
			}

			public void finished() {
				Object returnObject = getValue();
				if(returnObject instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) returnObject));
				} else {
					fireSUGroupDeleted(new SUGroupModelEvent(this,
						(StorageUnitGroup[])returnObject, 0));
				}
			}
		};
		worker.start();
	}

	/**
	 * Looks up the server delegate for this portal's subject and server on every call.
	 */
	private ISUGroupPortal getSUGroupDelegate() {
		return DelegateControl.getServerDelegate(getSubject(),
			this.getServerName()).getSUGroupDelegate();
	}

	private void fireSUGroupAdded(SUGroupModelEvent event) {
		synchronized(eventListenersLock_) {
			Object[] listeners = registeredSUGroupInfoListeners_.getListenerList();
			// getListenerList holds class and listener pairs, so the loop steps by two from the
			// end and listeners added last are called first.
			for(int i = listeners.length - 2; i>=0; i-=2) {
				if(listeners[i] == SUGroupModelListener.class) {
					((SUGroupModelListener)listeners[i+1]).suGroupAdded(event);
				}
			}
		}
	}

	private void fireSUGroupChanged(SUGroupModelEvent event) {
		synchronized(eventListenersLock_) {
			Object[] listeners = registeredSUGroupInfoListeners_.getListenerList();
			for(int i = listeners.length - 2; i>=0; i-=2) {
				if(listeners[i] == SUGroupModelListener.class) {
					((SUGroupModelListener)listeners[i+1]).suGroupChanged(event);
				}
			}
		}
	}

	private void fireSUGroupDeleted(SUGroupModelEvent event) {
		synchronized(eventListenersLock_) {
			Object[] listeners = registeredSUGroupInfoListeners_.getListenerList();
			for(int i = listeners.length - 2; i>=0; i-=2) {
				if(listeners[i] == SUGroupModelListener.class) {
					((SUGroupModelListener)listeners[i+1]).suGroupDeleted(
						event);
				}
			}
		}
	}

	private void notifyRegisteredListeners(SUGroupModelEvent event) {
		synchronized(eventListenersLock_) {
			Object[] listeners = registeredSUGroupInfoListeners_.getListenerList();
			for(int i = listeners.length - 2; i>=0; i-=2) {
				if(listeners[i] == SUGroupModelListener.class) {
					((SUGroupModelListener)listeners[i+1]).suGroupRefreshed(
						event);
				}
			}
		}
	}

	/**
	 * Collects the listeners of one fetch. Success listeners get suGroupRefreshed and failure
	 * listeners get portalException.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker {

		private Object listenerLock_ = new Object();
		EventListenerList workerListeners_ = new EventListenerList();

		protected void addSuccessListener(SUGroupModelListener listener) {
			if (listener != null) {
				synchronized(listenerLock_) {
					workerListeners_.add(SUGroupModelListener.class, listener);
				}
			}
		}


		protected void addFailureListener(PortalExceptionListener listener) {
			synchronized(listenerLock_) {
				workerListeners_.add(PortalExceptionListener.class, listener);
			}
		}


		protected void notifySuccessListeners(SUGroupModelEvent event) {
			synchronized(listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for(int i = listeners.length - 2; i>=0; i-=2) {
					if(listeners[i] == SUGroupModelListener.class) {
						((SUGroupModelListener)listeners[i+1]).suGroupRefreshed(event);
					}
				}
			}
		}

		protected void notifyFailureListeners(PortalExceptionEvent event) {
			synchronized(listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for(int i = listeners.length - 2; i>=0; i-=2) {
					if(listeners[i] == PortalExceptionListener.class) {
						((PortalExceptionListener)listeners[i+1]).portalException(event);
					}
				}
			}
		}
	}
}

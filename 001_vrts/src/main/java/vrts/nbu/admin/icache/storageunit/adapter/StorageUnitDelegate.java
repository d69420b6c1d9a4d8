/*
 * Gives the admin console one front for storage unit work: plain getters pass straight to a
 * storage unit portal built for the given subject and server, while refresh, create, copy, update,
 * delete and relocate each run in a SwingWorker. Each worker's construct step returns either the
 * result array or the PortalException it caught, and its finished step tests which one it got,
 * sending failures to the caller's PortalExceptionListener and successes to the
 * StorageUnitModelListeners registered through addStorageUnitModelListener. Refreshes are
 * coalesced: while one is running, later callers only attach their listeners to it. Disk staging
 * schedules are opened, loaded, copied, committed or deleted through the DSSU schedule portal and
 * editor alongside the storage unit changes.
 */
package vrts.nbu.admin.icache.storageunit.adapter;

import java.awt.Frame;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitPortal;
import vrts.nbu.admin.icache.misc.adapter.DSSUSchedulePortal;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.storageunit.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.DSSUScheduleModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * This should be the object you use to retrieve storage unit information. The storage unit operations run in worker
 * threads which send events to the registered listeners once they are done.
 */
public final class StorageUnitDelegate extends PortalImpl
		implements VMConstants {

	/**
	 * Portal that every storage unit call goes to; it is created in the constructor and then
	 * reused, so all delegate methods work against one instance.
	 */
	private IStorageUnitPortal m_storageUnitPortal = null;
	private Subject m_subject;
	private String m_serverName;

	/**
	 * suInfoWorking_ is true from the moment a refresh worker is created until its finished step
	 * clears it; both reads and writes happen under suInfoWorkerLock_, which is what lets a second
	 * refresh call join the running one instead of starting another.
	 */
	private Object suInfoWorkerLock_ = new Object();
	private boolean suInfoWorking_ = false;
	/**
	 * Server portal looked up once for the subject and server; it is handed to the schedule portal
	 * when schedule data is loaded or refreshed.
	 */
	private ServerPortal serverPortal_ = null;

	/**
	 * Same start-once pattern as the storage unit info refresh, guarding the units-and-groups
	 * refresh.
	 */
	private Object suUnitAndGroupWorkerLock_ = new Object();
	private boolean suUnitAndGroupWorking_ = false;
	private GetInfoSwingWorker suUnitAndGroupWorker_ = null;

	/**
	 * Guards registeredSUInfoListeners_, so add, remove and the fire methods never see the list
	 * while it is changing.
	 */
	private Object eventListenersLock_ = new Object();
	private EventListenerList registeredSUInfoListeners_ = new EventListenerList();

	/**
	 * Latest refresh worker; later callers reach it through this field to add their listeners
	 * while suInfoWorking_ is true.
	 */
	private GetInfoSwingWorker suInfoWorker_ = null;

	/**
	 * Editor used by copyStorageUnit; it is replaced on each disk staging copy.
	 */
	private DSSUScheduleEditor dssuScheduleEditor_ = null;
	private UIArgumentSupplier argumentSupplier_ = null;

	public StorageUnitDelegate(Subject subject, String serverName, UIArgumentSupplier argSup)
	{
		super(subject, serverName);
		argumentSupplier_ = argSup;
		serverPortal_ = PortalControl.getServerPortal(subject, serverName);
		m_subject = subject;
		m_serverName = serverName;
		// m_subject and m_serverName must be set first, because getStorageUnitPortal builds the
		// portal from them; the field is still null at this point, so a new portal is always made
		// here.
		m_storageUnitPortal = getStorageUnitPortal();
	}

	/**
	 * Creates the portal only when the field is null; later calls return the same instance.
	 */
	private IStorageUnitPortal getStorageUnitPortal() {
		if (m_storageUnitPortal == null) {
			m_storageUnitPortal = new StorageUnitPortal(m_subject, m_serverName);
		}
		return m_storageUnitPortal;
	}

	/**
	 * Opens the schedule model for the master server reported by the portal, then loads its data
	 * through the server portal, with both steps reporting to callback; openModel is called again
	 * on every call.
	 */
	public DSSUScheduleModel getScheduleModel(BackupPoliciesModelCallback callback)
	{
		DSSUScheduleModel scheduleModel = DSSUSchedulePortal.openModel(m_subject, getMasterServerName(), callback);
		DSSUSchedulePortal.loadModelData(scheduleModel, m_subject, serverPortal_, callback);
		return scheduleModel;
	}

	/**
	 * Same as the public form, but with a callback whose methods all do nothing, so the outcomes
	 * of opening and loading are not reported.
	 */
	private DSSUScheduleModel getScheduleModel() {
		return getScheduleModel(new BackupPoliciesModelCallbackAdapter());
	}

	public String getMasterServerName() {
		return m_storageUnitPortal.getMasterServerName();
	}

	public MasterServerInfo getMasterServerInfo(boolean refresh)
	{
		return m_storageUnitPortal.getMasterServerInfo(refresh);
	}

	public String[] getMediaServerList(boolean refresh)
			throws PortalException {
		return (m_storageUnitPortal.getMediaServerList(refresh));
	}

	public StorageUnitInfo[] getStorageUnitList() {
		return (m_storageUnitPortal.getStorageUnitList());
	}

	/**
	 * Refresh the list of storage units
	 * @param refresh
	 * @return list of storage units
	 */
	public IStorageUnitData[] getStorageUnitList(boolean refresh) throws PortalException {
		return (m_storageUnitPortal.getStorageUnitList(refresh));
	}

	/**
	 * Fetch the IStorageUnitData[] list
	 * @param refresh
	 * @return
	 * @throws PortalException
	 */
	public IStorageUnitData[] fetchStorageUnitDataList(boolean refresh) throws PortalException {
		return m_storageUnitPortal.fetchStorageUnitDataList(refresh);
	}

	public String getServerName() {
		return m_storageUnitPortal.getServerName();
	}

	public boolean allowRemoteMediaServers() {
		return m_storageUnitPortal.allowRemoteMediaServers();
	}

	/**
	 * Registered listeners get the added, copied, deleted, changed and refreshed events from every
	 * operation on this delegate, not only from the ones they started.
	 */
	public void addStorageUnitModelListener(StorageUnitModelListener l) {
		synchronized (eventListenersLock_) {
			registeredSUInfoListeners_.add(StorageUnitModelListener.class, l);
		}
	}

	public void removeStorageUnitModelListener(StorageUnitModelListener l) {
		synchronized (eventListenersLock_) {
			registeredSUInfoListeners_.remove(StorageUnitModelListener.class, l);
		}
	}

	public synchronized void reconnect() {
	}

	/**
	 * With refresh true the portal's refreshStorageUnitInfo is called, otherwise its
	 * getStorageUnitInfo; either way the call runs on the calling thread.
	 */
	public IStorageUnitData[] getStorageUnitInfo(boolean refresh) throws PortalException {
		if (refresh) {
			return m_storageUnitPortal.refreshStorageUnitInfo();
		} else {
			return m_storageUnitPortal.getStorageUnitInfo();
		}
	}

	/**
	 * The same listener serves as both success and failure listener, and DSSU schedules are
	 * refreshed too.
	 */
	public void getStorageUnitInfo(final StorageUnitModelListener listener) {
		refreshStorageUnitInfo(listener, listener, true);
	}

	/**
	 * Only the exception listener is given; success reaches just the registered model listeners.
	 */
	public void refreshStorageUnitInfo(final PortalExceptionListener pel) {
		refreshStorageUnitInfo(null, pel, true);
	}

	/**
	 * Starts at most one refresh at a time. If one is already running, the given listeners are
	 * attached to it and the call returns at once, so they hear the result of that run even if
	 * they asked for a different refreshDSSU. Example: two calls arrive back to back; the first
	 * sets suInfoWorking_ and starts a worker, the second finds the flag set and only adds its
	 * listeners; when the worker finishes, the listeners of both callers are notified once.
	 */
	public void refreshStorageUnitInfo(final StorageUnitModelListener listener, final PortalExceptionListener pel, final boolean refreshDSSU) {
		synchronized(suInfoWorkerLock_) {
			if (suInfoWorking_) {
				// There is another refresh thread running. Just add the listeners and exit.
				suInfoWorker_.addSuccessListener(listener);
				suInfoWorker_.addFailureListener(pel);
				return;
			} else {
				// Run the worker.
				suInfoWorking_ = true;
			}

		suInfoWorker_ = new GetInfoSwingWorker() {
				public Object construct() {
					// The first caller's listeners are attached here, from the worker itself;
					// later callers attach theirs under the lock in the branch above.
					suInfoWorker_.addSuccessListener(listener);
					suInfoWorker_.addFailureListener(pel);
					try {
						// Always forces a refresh from the portal, whatever the caller asked.
						StorageUnitInfo[] storageUnitInfo = (StorageUnitInfo[])getStorageUnitInfo(true);
						// The schedule refresh runs after the storage unit fetch and reports to a
						// no-op callback, so its outcome never turns the result into a failure.
						if (refreshDSSU) {
							DSSUScheduleModel scheduleModel = getScheduleModel();
							if (scheduleModel != null)
								DSSUSchedulePortal.refreshModelData(scheduleModel, m_subject, serverPortal_, new BackupPoliciesModelCallbackAdapter());
						}
						// Returning either the data or the caught exception as the worker value
						// lets finished tell success from failure with instanceof.
						return (Object) storageUnitInfo;
					} catch (PortalException pe) {
						return (Object) pe;
					}
				}

				public void finished() {
					Object returnObject = getValue();

					synchronized(suInfoWorkerLock_) {
						// The flag is cleared and listeners are notified inside the same lock that
						// starts workers, so a caller arriving during notification waits for it to
						// end and then starts a fresh worker rather than joining a finished one.
						suInfoWorking_ = false;

						// Notify the calling code and the registered listeners.
						if (returnObject instanceof PortalException) {
							// The worker thread threw an exception.
							notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)returnObject));
						} else {
							// The worker thread got the data like it was supposed to.
							StorageUnitModelEvent event = new StorageUnitModelEvent(this, (StorageUnitInfo[])returnObject, 0);
							// The caller's own listeners hear storageUnitRefreshed first, then
							// every registered listener does.
							notifySuccessListeners(event);
							notifyRegisteredListeners(event);
						}
					}
				}
		};
		suInfoWorker_.start();
		}
	}

	/**
	 * Works like refreshStorageUnitInfo but fetches the full storage unit data list and takes only
	 * a failure listener, so a caller that joins a running worker adds nothing but that listener.
	 */
	public void refreshStorageUnitsAndGroups(final PortalExceptionListener pel) {
		synchronized(suUnitAndGroupWorkerLock_) {
			if (suUnitAndGroupWorking_) {
				suUnitAndGroupWorker_.addFailureListener(pel);
				return;
			} else {
				suUnitAndGroupWorking_ = true;
			}

		suUnitAndGroupWorker_ = new GetInfoSwingWorker() {
			public Object construct() {
				suUnitAndGroupWorker_.addFailureListener(pel);
				IStorageUnitData[] storageUnitDataI = null;
				try {
					storageUnitDataI = fetchStorageUnitDataList(true);
					return storageUnitDataI;
				} catch (PortalException portalException) {
					return portalException;
				}
			}

			public void finished() {
				Object returnObject = getValue();

				synchronized(suUnitAndGroupWorkerLock_) {
					suUnitAndGroupWorking_ = false;

					// Notify the calling code and the registered listeners.
					if (returnObject instanceof PortalException) {
						// The worker thread threw an exception.
						notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)returnObject));
					} else {
						// No success listeners are added to this worker, so the refreshed data
						// reaches callers only through the registered listeners.
						StorageUnitModelEvent event = new StorageUnitModelEvent(this, (IStorageUnitData[])returnObject, 0);
						notifySuccessListeners(event);
						notifyRegisteredListeners(event);
					}
				}
			}
		};
		suUnitAndGroupWorker_.start();
		}
	}

	/**
	 * Delete the selected storage units.
	 * @param storageUnits
	 * @param listener
	 */
	public void deleteStorageUnits(final StorageUnitInfo[] storageUnits, final PortalExceptionListener listener)
	{
		// An empty vector means no DSSU schedules are deleted, only the storage units.
		deleteStorageUnitList(storageUnits, new Vector(), listener);
	}

	/**
	 * This method is used by the StorageUnitMgmt page. It will delete the storage unit and the selected DSSU schedulers
	 * if any
	 */
	public void deleteStorageUnitList(final StorageUnitInfo[] storageUnits, final Vector dssuVector, final PortalExceptionListener listener)
	{
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// The schedule labels are copied into an array because the schedule editor takes
				// String[]; the vector must hold Strings, or copyInto throws.
				String [] dssuLabels = new String[dssuVector.size()];
				if (dssuVector.size() > 0) {
					dssuVector.copyInto(dssuLabels);
					// Schedule deletion needs a loaded model. With no model, opening one is
					// requested with a DeleteCallback; with an unloaded model, loading is
					// requested with one; either way the callback's operationSucceeded later
					// builds the editor and deletes. A loaded model has its schedules deleted at
					// once.
					DSSUScheduleModel scheduleModel = getScheduleModel();
					if (scheduleModel == null)
						DSSUSchedulePortal.openModel(m_subject, m_storageUnitPortal.getMasterServerName(), new DeleteCallback(dssuLabels, scheduleModel, m_subject, argumentSupplier_));
					else if (!scheduleModel.isModelLoaded())
						DSSUSchedulePortal.loadModelData(scheduleModel, m_subject, serverPortal_, new DeleteCallback(dssuLabels, scheduleModel, m_subject, argumentSupplier_));
					else
					{
						DSSUScheduleEditor editor = BackupPoliciesManager.getDSSUScheduleEditor(dssuLabels, scheduleModel, m_subject, argumentSupplier_);
						// Failures here are only printed, so the storage units below are deleted
						// even if schedule deletion fails.
						try
						{
							editor.deleteSchedule(new ScheduleCommitCallback());
						}
						catch (Exception ex)
						{
							System.out.println(ex.getMessage());
							ex.printStackTrace();
						}
					}
				}
				// Storage units are deleted after the schedule step has been started or done.
				// diffArray compares the requested units with the array the portal returns, and
				// the Vector it gives is copied into the array handed to the storageUnitDeleted
				// listeners.
				try {
					StorageUnitInfo[] storageUnitInfo_ = m_storageUnitPortal.deleteStorageUnitList(storageUnits);
					Vector vec = BaseInfo.diffArray(storageUnits, storageUnitInfo_);
					storageUnitInfo_ = new StorageUnitInfo[vec.size()];
					vec.copyInto(storageUnitInfo_);
					return (Object) storageUnitInfo_;
				} catch (PortalException pe) {
					return (Object) pe;
				}
			}  // construct...

			// A failure goes only to the caller's listener; a success goes only to the registered
			// listeners.
			public void finished() {
				Object returnObject = getValue();
				if (returnObject instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
				} else {
					fireStorageUnitDeleted(new StorageUnitModelEvent(this, (StorageUnitInfo[])returnObject, 0));
				}
			}  // finished...
		};  // worker...
		worker.start();
	}  // deleteStorageUnitList...

	/**
	 * Creates the storage unit, then commits the schedule edit session if one is given; a commit
	 * failure is shown in a dialog by doEditSelected and does not fail the create. Registered
	 * listeners then get storageUnitAdded with the array the portal returned.
	 */
	public void createStorageUnit(final StorageUnitInfo suInfo, final PortalExceptionListener listener, final DSSUScheduleEditSession session) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					StorageUnitInfo[] infos = m_storageUnitPortal.createStorageUnit(suInfo);
					if (session != null) {
						doEditSelected(session);
					}
					return (Object) infos;
				} catch (PortalException pe) {
					return (Object) pe;
				}
			}

			public void finished() {
				Object returnObject = getValue();
				if (returnObject instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
				} else {
					fireStorageUnitAdded(new StorageUnitModelEvent(this, (StorageUnitInfo[])returnObject, 0));
				}
			}
		};
		worker.start();
	}

	/**
	 * Applies the property changes, then re-reads the full storage unit list, which is what
	 * handleChangeSTUWorkerFinished sends to listeners.
	 */
	public void updateStorageUnit(final Vector propertyChanges, final StorageUnitInfo suInfo, final PortalExceptionListener listener) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					m_storageUnitPortal.updateStorageUnit(propertyChanges, suInfo);
					StorageUnitInfo[] infos = m_storageUnitPortal.getStorageUnitList();
					return (Object) infos;
				} catch (PortalException pe) {
					return (Object) pe;
				}
			}

			public void finished() {
				handleChangeSTUWorkerFinished(getValue(), listener);
			}
		};
		worker.start();
	}

	/**
	 * changedProperties must not be null, since its size is read; an empty vector skips the portal
	 * update but still commits the session and re-reads the list.
	 */
	public void updateStorageUnit(final StorageUnitInfo suInfo, final PortalExceptionListener listener, final DSSUScheduleEditSession session, final Vector changedProperties) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					System.out.println(changedProperties);
					if (changedProperties.size() > 0)
						m_storageUnitPortal.updateStorageUnit(suInfo, changedProperties);
					if (session != null)
						doEditSelected(session);
					StorageUnitInfo[] infos = m_storageUnitPortal.getStorageUnitList();
					return (Object) infos;
				} catch (PortalException pe) {
					return (Object) pe;
				}
			}

			public void finished() {
				handleChangeSTUWorkerFinished(getValue(), listener);
			}
		};
		worker.start();
	}

	public void copyStorageUnit(final StorageUnitInfo suInfo, final PortalExceptionListener listener, final String origLabel, final DSSUScheduleEditSession session) {
		// The disk staging flag and the label are read up front on the calling thread, and the
		// label becomes the name of the copied schedule.
		final boolean dssuType = suInfo.isDiskStaging();
		final String scheduleName = suInfo.getLabel();
		final DSSUScheduleEditSession session_ = session;
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					StorageUnitInfo[] infos = m_storageUnitPortal.copyStorageUnit(suInfo, origLabel);
					DSSUScheduleModel scheduleModel = getScheduleModel();
					// A session, if given, takes precedence: its edits are committed and no
					// schedule copy is made. Without one, a disk staging unit gets the schedule of
					// origLabel copied under the new label without opening an editor; errors there
					// are only printed, so the unit copy still succeeds.
					if (session_ != null)
					{
						doEditSelected(session_);
					}
					else if (dssuType)
					{
						dssuScheduleEditor_ = BackupPoliciesManager.getDSSUScheduleEditor(origLabel, scheduleModel, m_subject, argumentSupplier_);
						try
						{
							dssuScheduleEditor_.copyScheduleNoEdit(scheduleName, new ScheduleCommitCallback());
						}
						catch (ServerException ex)
						{
							System.out.println("ServerException " + ex);
						}
						catch (DSSUScheduleEditorException ex)
						{
							System.out.println("DSSUScheduleEditorException " + ex);
						}
					}
					return (Object) infos;
				} catch (PortalException pe) {
					return (Object) pe;
				}
			}

			public void finished() {
				Object returnObject = getValue();
				if (returnObject instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
				} else {
					fireStorageUnitCopied(new StorageUnitModelEvent(this, (StorageUnitInfo[])returnObject, 0));
				}
			}
		};
		worker.start();
	}


	public void doManualRelocationToFinalDestination(final StorageUnitInfo suInfo, final PortalExceptionListener listener)
	{
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				try
				{
					m_storageUnitPortal.doManualRelocationToFinalDestination(suInfo);
					// Success returns null, which is not a PortalException, so finished sends
					// nothing; only failures reach the listener.
					return null;
				}
				catch (PortalException pe)
				{
					return (Object) pe;
				}
			}

			public void finished()
			{
				Object returnObject = getValue();
				if (returnObject instanceof PortalException)
				{
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
				}
			}
		};
		worker.start();
	}


	/**
	 * This method handles the finish logic for the swing worker for all operations dealing with the change of storage
	 * unit data.
	 * @param infoEvent
	 */
	private void handleChangeSTUWorkerFinished(Object infoEvent, PortalExceptionListener listener)
	{
		// Failure events take the original storage unit info held by StorageUnitMgmt as their
		// source, not this delegate.
		if (infoEvent instanceof PortalException) {
			// The work method threw an exception.
			listener.portalException(new PortalExceptionEvent(StorageUnitMgmt.getOrigSUInfo(), (PortalException)infoEvent));
		} else {
			// The work method performed like it was supposed to.
			StorageUnitModelEvent event = new StorageUnitModelEvent(this, (StorageUnitInfo[])infoEvent, 0);
			// Registered listeners get storageUnitChanged and then storageUnitRefreshed for the
			// same event.
			fireStorageUnitChanged(event);
			notifyRegisteredListeners(event);
		}
	}



	private void fireStorageUnitAdded(StorageUnitModelEvent event) {
		synchronized(eventListenersLock_) {
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			// EventListenerList keeps class and listener in alternating slots, so the loop starts
			// at length-2 and steps back by 2, visiting the newest listener first; with three
			// listeners the array has 6 slots and i takes 4, 2, 0.
			for (int i = listeners.length -2; i >= 0; i -= 2)
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener)listeners[i+1]).storageUnitAdded(event);
		}
	}

	private void fireStorageUnitCopied(StorageUnitModelEvent event) {
		synchronized(eventListenersLock_) {
			// Same walk as fireStorageUnitAdded, called only from copyStorageUnit's finished step.
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length -2; i >= 0; i -= 2)
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener)listeners[i+1]).storageUnitCopied(event);
		}
	}

	private void fireStorageUnitDeleted(StorageUnitModelEvent event) {
		synchronized(eventListenersLock_) {
			// Same walk, called only from deleteStorageUnitList's finished step.
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length -2; i >= 0; i -= 2)
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener)listeners[i+1]).storageUnitDeleted(event);
		}
	}

	private void fireStorageUnitChanged(StorageUnitModelEvent event) {
		synchronized(eventListenersLock_) {
			// Same walk, called only from handleChangeSTUWorkerFinished, ahead of the refreshed
			// event.
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length -2; i >= 0; i -= 2)
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener)listeners[i+1]).storageUnitChanged(event);
		}
	}

	private void notifyRegisteredListeners(StorageUnitModelEvent event) {
		synchronized(eventListenersLock_) {
			// Sends storageUnitRefreshed to every registered listener; both refreshes and both
			// update paths end here.
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length -2; i >= 0; i -= 2)
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener)listeners[i+1]).storageUnitRefreshed(event);
		}
	}


	/**
	 * This class is used as a template to enable the client to create the workers to run all the storage unit
	 * operations as separate threads. This way, the AWT thread can run without getting locked up waiting for the worker
	 * thread to finish its operation.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker {
		/**
		 * Guards workerListeners_, which callers joining a running refresh write from their own
		 * threads, the worker's construct step writes, and finished reads.
		 */
		private Object listenerLock_ = new Object();
		/**
		 * Holds success and failure listeners in one list, told apart by the class key each was
		 * added with.
		 */
		EventListenerList workerListeners_ = new EventListenerList();

		protected void addSuccessListener(StorageUnitModelListener listener) {
			// Null success listeners are dropped, since refreshStorageUnitInfo(pel) passes null
			// when only a failure listener is given.
			if (listener != null) {
				synchronized (listenerLock_) {
					workerListeners_.add(StorageUnitModelListener.class, listener);
				}
			}
		}

		protected void addFailureListener(PortalExceptionListener listener) {
			synchronized (listenerLock_) {
				workerListeners_.add(PortalExceptionListener.class, listener);
			}
		}

		protected void notifySuccessListeners(StorageUnitModelEvent event) {
			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for (int i = listeners.length -2; i >= 0; i -= 2) {
					// Success listeners get storageUnitRefreshed, the same callback registered
					// listeners get from notifyRegisteredListeners.
					if (listeners[i] == StorageUnitModelListener.class) {
						((StorageUnitModelListener)listeners[i+1]).storageUnitRefreshed(event);
					}
				}
			}
		}

		protected void notifyFailureListeners(PortalExceptionEvent event) {
			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for (int i = listeners.length -2; i >= 0; i -= 2) {
					if (listeners[i] == PortalExceptionListener.class) {
						((PortalExceptionListener)listeners[i+1]).portalException(event);
					}
				}
			}
		}
	}

	/**
	 * Commits the session with a callback that logs every failure and shows most of them in a
	 * dialog, while success does nothing. It runs inside worker construct steps, so the commit's
	 * outcome never becomes the worker's result.
	 */
	private void doEditSelected(DSSUScheduleEditSession session) {
		session.commitEdit(new DSSUScheduleCommitCallback(){
			public void success() {}
			public void failure(Exception ex) { System.out.println("Failure, " + ex.getMessage()); AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); ex.printStackTrace();}
			// Reasons 1 and 2 are not reported to the user.
			public void failure(int reason, PortalException px) { System.out.println("Failure, " + px.getMessage() + " reason = " + reason);  if (reason != 1 && reason != 2) AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + px.getMessage());}
			public void failure(ServerException ex) { System.out.println("Failure, " + ex.getMessage()); AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); ex.printStackTrace(); }
			public void failure(InterruptedException ex) { System.out.println("Failure, " + ex.getMessage()); AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); ex.printStackTrace(); }
		});
	}


	/**
	 * Runs on the calling thread, unlike createStorageUnit, and passes back the portal's int
	 * result.
	 */
	public int addStorageUnit(StorageUnitInfo suInfo) throws PortalException {
		return m_storageUnitPortal.addStorageUnit(suInfo);
	}


	/**
	 * Commit callback for schedule deletes and copies: every failure is shown in an attention
	 * dialog prefixed with ERROR_WITH_SCHEDULE, including reasons 1 and 2, which doEditSelected
	 * leaves out.
	 */
	class ScheduleCommitCallback implements DSSUScheduleCommitCallback {
		public void success() {}
		public void failure(Exception ex) { AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); ex.printStackTrace();}
		public void failure(int reason, PortalException ex) { AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); System.out.println("failure, reason: " + reason); }
		public void failure(ServerException ex) { AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); System.out.println("failure, " + ex.getMessage()); }
		public void failure(InterruptedException ex) { AttentionDialog.showMessageDialog(new Frame(), LocalizedConstants.ERROR_WITH_SCHEDULE + ex.getMessage()); System.out.println("Interrupted"); }

	}

	/**
	 * Callback whose methods all ignore their input; used where the outcomes of opening, loading
	 * and refreshing the schedule model are not reported.
	 */
	class BackupPoliciesModelCallbackAdapter implements BackupPoliciesModelCallback
	{
		public void operationSucceeded() { }
		public void operationFailed() { }
		public void operationInterrupted() { }
		public void logMessage(int messageType, String message) { }
		public void logPortalException(PortalException ex) { }
		public void logThrowable(Throwable throwable) { }
	}

	/**
	 * Holds schedule deletion back until the model open or load it was passed to reports success;
	 * other outcomes fall to the inherited no-ops.
	 */
	class DeleteCallback extends BackupPoliciesModelCallbackAdapter
	{
		private String[] dssuLabels_ = null;
		private DSSUScheduleModel scheduleModel_;
		private Subject subject_;
		private UIArgumentSupplier args_;

		public DeleteCallback(String[] dssuLabels, DSSUScheduleModel scheduleModel, Subject subject, UIArgumentSupplier argumentSupplier)
		{
			super();
			dssuLabels_ = new String[dssuLabels.length];
			dssuLabels_ = dssuLabels;
			scheduleModel_ = scheduleModel;
			subject_ = subject;
			args_ = argumentSupplier;
		}

		public void operationSucceeded()
		{
			// The editor is built from the labels, model, subject and argument supplier captured
			// at construction; any failure is only printed.
			DSSUScheduleEditor editor = BackupPoliciesManager.getDSSUScheduleEditor(dssuLabels_, scheduleModel_, subject_, args_);
			try
			{
				editor.deleteSchedule(new ScheduleCommitCallback());
			}
			catch (Exception ex)
			{
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			}

		}
	}

	public TargetStorageUnitInfo[] fetchReplicationtargetStatus(String master, String storageUnit) throws PortalException {
		// Goes through getStorageUnitPortal, which returns the portal made in the constructor.
		return getStorageUnitPortal().fetchReplicationtargetStatus(master, storageUnit);
	}
}

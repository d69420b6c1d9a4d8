package vrts.nbu.admin.icache.reports.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.reports.IReportsPortal;
import vrts.nbu.admin.icache.reports.ReportsPortal;
import vrts.shared.VMConstants;

/**
 * Runs each report request on a background worker and hands the result to ReportsModelListener
 * callbacks. At most one worker runs at a time.
 */
public final class ReportsDelegate extends PortalImpl
        implements IReportsDelegate, VMConstants {
	/**
	 * Does the actual fetch. Here it is called only from worker threads, never from the caller's
	 * thread.
	 */
	IReportsPortal m_commonReportPortal = null;

	private Object m_repWorkerLock = new Object();
	/**
	 * True from the moment a request claims the worker until UpdateModelEvent or
	 * UpdateDGModelEvent clears it. It is read and written only under m_repWorkerLock.
	 */
	private boolean  m_repWorking = false;
	private GetInfoSwingWorker m_repWorker = null;


	/**
	 * ReportsDelegate Portal Constructor, initializes the debug variable
	 * and the reports portal
	 * @param _subject
	 * @param _masterServerAsAddr
	 */
	public ReportsDelegate(Subject _subject, String _masterServerAsAddr) {
		super(_subject, _masterServerAsAddr);

		debugHeader_ = "ICACHE.ReportsPortal-> ";
		if (m_commonReportPortal == null) {
			m_commonReportPortal = new ReportsPortal(_subject, _masterServerAsAddr);
		}
	}

	/**
	 * This method get imgs present on media for a given client;
	 * the result is delivered to the listener
	 */
	public void getImagesOnMediaReport(final ReportsModelListener listener, final String _clientName) {

		// Only one report runs at a time. While one is running, the caller's listener joins the
		// running worker and the call returns. That caller then gets the running report's result,
		// and its own client name is not used.
		synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			// The flag is claimed under the lock, so two concurrent callers cannot both start a
			// worker.
			m_repWorking = true;

		// m_repWorker is assigned and started before the lock is released. construct reads it back
		// to register the listener of the request that started it.
		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getImagesOnMediaReport: fetching report Info Start" );
				// The starting caller's listener is added here, on the worker thread. Callers that
				// joined were added under the lock above.
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getImagesOnMediaReport(_clientName);
				} catch ( PortalException e ) {
					// The exception is returned rather than thrown, so UpdateModelEvent can tell
					// failure from data with an instanceof check.
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateModelEvent ( returnObject );
				debugPrint ("getImagesOnMediaReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}

	}

    /**
    *
    * This method get imgs present on tape for a given mediaID;
    * @param ReportsModelListener, _clientName, _mediaID 
    * @return void;
    */
    public void getImagesOnTapeReport(final ReportsModelListener listener, final String _clientName, final String _mediaID) {
        // Same single-worker rule as getImagesOnMediaReport. A joining caller gets the running
        // report's result, whatever its media ID.
        synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			m_repWorking = true;

		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getImagesOnMediaReport: fetching report Info Start" );
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getImagesOnTapeReport(_clientName, _mediaID);
				} catch ( PortalException e ) {
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateModelEvent ( returnObject );
				debugPrint ("getImagesOnMediaReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}
        
    }

    public void getImagesOnDiskReport(final ReportsModelListener listener, final String _clientName, final String _path, final int _diskType) {
        synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			m_repWorking = true;

		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getImagesOnDiskReport: fetching report Info Start" );
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getImagesOnDiskReport(_clientName, _path, _diskType);
				} catch ( PortalException e ) {
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateModelEvent ( returnObject );
				debugPrint ("getImagesOnDiskReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}
    }
    
    public void getImagesOnDiskGroupReport(final ReportsModelListener listener, final String _clientName, final String _path, final String _diskTypeString, final String _diskGroupName, final String _diskVolumeName) {
        synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			m_repWorking = true;

		// This is the only request whose result goes through UpdateDGModelEvent. Its listeners get
		// getImagesOnDiskGroupReport instead of getImagesOnMediaReport.
		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getImagesOnDiskGroupReport: fetching report Info Start" );
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getImagesOnDiskGroupReport(_clientName, _path, _diskTypeString, _diskGroupName, _diskVolumeName);
				} catch ( PortalException e ) {
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateDGModelEvent ( returnObject );
				debugPrint ("getImagesOnDiskGroupReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}
    }
    /**
     * retrieve the media specific logs 
     * @param listener
     * @param _mediaServer
     * @param _startTime
     * @param _endTime
     */
    public void getMediaLogsReport(final ReportsModelListener listener, final String _mediaServer, final long _startTime, final long _endTime) {
    	
        synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			m_repWorking = true;

		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getMediaLogsReport: fetching report Info Start" );
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getMediaLogsReport(_mediaServer, _startTime, _endTime);
				} catch ( PortalException e ) {
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateModelEvent ( returnObject );
				debugPrint ("getMediaLogsReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}
    }

    /**
     * retrieve the tape specific logs 
     * @param listener
     * @param _mediaServer
     * @param _startTime
     * @param _endTime
     */
    public void getTapeLogsReport(final ReportsModelListener listener, final String _mediaServer, final long _startTime, final long _endTime) {
    
        synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			m_repWorking = true;

		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getTapeLogsReport: fetching report Info Start" );
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getTapeLogsReport(_mediaServer, _startTime, _endTime);
				} catch ( PortalException e ) {
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateModelEvent ( returnObject );
				debugPrint ("getTapeLogsReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}
    }

    /**
     * retrieve the disk specific logs 
     * @param listener
     * @param _mediaServer
     * @param _diskType
     * @param _startTime
     * @param _endTime
     */
    public void getDiskLogsReport(final ReportsModelListener listener, final String _mediaServer, final String _diskType, final long _startTime, final long _endTime) {
        synchronized ( m_repWorkerLock ) {
			if( m_repWorking ) {
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				return;
			}
			m_repWorking = true;

		m_repWorker = new GetInfoSwingWorker() {

			public Object construct() {
				debugPrint ("getDiskLogsReport: fetching report Info Start" );
				m_repWorker.addSuccessListener ( listener );
				m_repWorker.addFailureListener ( listener );
				try {
					return m_commonReportPortal.getDiskLogsReport(_mediaServer, _diskType, _startTime, _endTime);
				} catch ( PortalException e ) {
					return e;
				}
			} // construct

			// called on the event dispatch thread
			public void finished() {
				// update listeners 
				Object returnObject = getValue();
				//update listeners
				UpdateModelEvent ( returnObject );
				debugPrint ("getDiskLogsReport: fetching report Info Finished" );
			}
		};
		m_repWorker.start(); // start the worker thread
		}
    }

	/**
	 * The busy flag is cleared before notifying, while the lock is still held. A request made from
	 * inside a listener callback therefore starts a new worker instead of joining this one.
	 */
	private void UpdateModelEvent(Object _obj) {

		debugPrint ("UpdateModelEvent: Update report Event Info Start" );
		// can only start another worker when done with the current
		synchronized ( m_repWorkerLock ) {
			m_repWorking = false;
			if ( _obj instanceof PortalException ) {
				m_repWorker.notifyFailureListeners ( new PortalExceptionEvent ( this, (PortalException) _obj ) );
				debugPrint ("UpdateModelEvent: Notify Portal Exception");

			} else {
				// Any non-exception result must be an Object[] or null. A null result gives an
				// event whose getReportsData() is null, and any other type throws
				// ClassCastException here. The event ignores the 0.
				ReportsModelEvent event = new ReportsModelEvent ( this, (Object [])_obj, 0 );
				// Every report type except disk group reaches listeners through
				// getImagesOnMediaReport, including tape, disk and log reports.
				m_repWorker.notifySuccessListeners ( event );
                debugPrint ("UpdateModelEvent: Update report Event Info Finished" );
			}
		}

	}

	private void UpdateDGModelEvent(Object _obj) {

		debugPrint ("UpdateModelEvent: Update report Event Info Start" );
		// can only start another worker when done with the current
		synchronized ( m_repWorkerLock ) {
			m_repWorking = false;
			if ( _obj instanceof PortalException ) {
				m_repWorker.notifyFailureListeners ( new PortalExceptionEvent ( this, (PortalException) _obj ) );
				debugPrint ("UpdateModelEvent: Notify Portal Exception");

			} else {
				ReportsModelEvent event = new ReportsModelEvent ( this, (Object [])_obj, 0 );
				m_repWorker.notifySuccessDGListeners ( event );
                debugPrint ("UpdateModelEvent: Update report Event Info Finished" );
			}
		}

	}

	/**
	 * Holds the listeners of every caller that joined one request. Each request creates a fresh
	 * instance, so listeners do not carry over to the next report.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker {

		private Object m_listenerLock = new Object();

		EventListenerList m_workerListeners = new EventListenerList();

		/**
		 * A null success listener is skipped.
		 */
		protected void addSuccessListener(ReportsModelListener _listener) {
			if ( _listener != null ) {
				synchronized ( m_listenerLock ) {
					m_workerListeners.add ( ReportsModelListener.class, _listener );
				}
			}
		}

		/**
		 * Each listener is registered once under each class key, so per request it gets exactly
		 * one success call or one failure call.
		 */
		protected void addFailureListener(PortalExceptionListener _listener) {
			synchronized ( m_listenerLock ) {
				m_workerListeners.add ( PortalExceptionListener.class, _listener );
			}
		}

		protected void notifySuccessListeners(ReportsModelEvent _event) {
			synchronized ( m_listenerLock ) {
				Object [] listeners = m_workerListeners.getListenerList();
				// The list stores flat (class, listener) pairs, and stepping back by 2 visits the
				// last-added first. Example: l1 then l2, each added as success then failure, gives
				// length 8. The loop visits i = 6, 4, 2, 0, that is l2's failure entry, l2's
				// success entry, then l1's two.
				for ( int i=listeners.length-2; i>=0; i-= 2) {
					if ( listeners[i] == ReportsModelListener.class ) {
						((ReportsModelListener)listeners[i+1]).getImagesOnMediaReport ( _event );
					}
				}
			}
		}

		protected void notifySuccessDGListeners(ReportsModelEvent _event) {
			synchronized ( m_listenerLock ) {
				Object [] listeners = m_workerListeners.getListenerList();
				for ( int i=listeners.length-2; i>=0; i-= 2) {
					if ( listeners[i] == ReportsModelListener.class ) {
						((ReportsModelListener)listeners[i+1]).getImagesOnDiskGroupReport ( _event );
					}
				}
			}
		}


		protected void notifyFailureListeners(PortalExceptionEvent event) {
			synchronized ( m_listenerLock ) {
				Object [] listeners = m_workerListeners.getListenerList();
				for ( int i=listeners.length-2; i>=0; i-= 2) {
					if ( listeners[i] == PortalExceptionListener.class ) {
						((PortalExceptionListener)listeners[i+1]).portalException ( event );
					}
				}
			}
		}

	}

}

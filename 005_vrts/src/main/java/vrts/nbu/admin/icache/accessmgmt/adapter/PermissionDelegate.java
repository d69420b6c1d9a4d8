package vrts.nbu.admin.icache.accessmgmt.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.accessmgmt.PermissionPortal;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.intf.IPermissionPortal;
import vrts.shared.VMConstants;

/**
 * Keeps a cached PermissionSet array for one subject and server. Refreshes run in a single
 * background worker at a time; callers who arrive while one runs share it.
 */
public final class PermissionDelegate extends PortalImpl implements VMConstants,IPermissionDelegate{
	
	/**
	 * Worker state, cached array and listener list each have their own lock. finished() fires
	 * listeners while holding the worker lock, so take the worker lock before the listener lock,
	 * never the reverse.
	 */
	private Object permissionInfoWorkerLock_= new Object();
	private boolean permissionInfoWorking_=false;
	private Object  permissionInfoCacheLock_=new Object();
	private PermissionSet[] permissionInfo_=null;
	private Object   eventListenersLock_=new Object();
	private EventListenerList registeredPermissionSetListeners_ =new EventListenerList();
	/**
	 * Non-null only while a background fetch runs; finished() sets it back to null.
	 */
	GetInfoSwingWorker permissionInfoWorker_=null;
	
    private IPermissionPortal portal = null;
	
	public PermissionDelegate(Subject subject, String serverName) {
		super(subject, serverName);
		debugHeader_ ="ICACHE.PermissionDelegate-> ";
        portal = new PermissionPortal(subject, serverName);
	}
	/**
	 * Method to register all interested objects as permission specification listeners.
	 */
	public  void addPermissionModelListener(PermissionModelListener pml){
		synchronized (eventListenersLock_){
			registeredPermissionSetListeners_.add(PermissionModelListener.class,pml);
		}
	}
	/**
	 * Method to un-register all interested objects as permission specification listeners.
	 */
	public  void removePermissionModelListener(PermissionModelListener pml){
		synchronized (eventListenersLock_){
			registeredPermissionSetListeners_.remove(PermissionModelListener.class,pml);
		}
	}
	public synchronized void reconnect(){
	}
	/**
	 * Method to return a boolean flag indicating whether or not the user has VXSS Security.
	 */
	public boolean isVxssSecAdmin(){
		return portal.isVxssSecAdmin();
	}
	/**
	 * Method to quickly return the cached permission specifications.
	 */
	public PermissionSet[] getPermissionSet(){
		synchronized (permissionInfoCacheLock_){
			// Null before the first fetch and for the whole time a background fetch runs, because
			// fetchPermissionSet(listener) clears it first. Callers must handle null.
			return permissionInfo_;
		}
	}
		
	
	/**
	 * Method to synchronously retreive permission specifications.This method is supposed to be used in 
	 * SwingWorkers to keep the ui threads from getting hung whenever there is a potential network i.o general server connectivity problem.
	 * NOTE: Since this method is grabbing something from server, it is by definition an expensive AND long duration call. 
	 * If this call is being called from AWT Thread it WILL block the AWT Thread leading to a deadlock whereby your UI will freeze.
	 * Please make sure you use this method with good measure.
	 */
	 public PermissionSet[] fetchPermissionSet() throws PortalException{
		return portal.fetchPermissionSet();
	 }
	/**
	 * Method to asynchronously retreive permission specifications in a background worker.
	 * If a fetch is already running, the listener is only added to that worker's failure listeners.
	 */
	public void fetchPermissionSet(final PortalExceptionListener listener){
		synchronized (permissionInfoWorkerLock_){
			// A second request while a fetch runs joins it. The caller's listener hears about that
			// worker's failure, and success reaches the model listeners as usual.
			if (permissionInfoWorking_){
				permissionInfoWorker_.addFailureListener(listener);
				return;
			}else
				permissionInfoWorking_=true;
			synchronized (permissionInfoCacheLock_){
				// Cleared when a new fetch starts, so readers never see data older than
				// the running fetch.
				permissionInfo_=null;
			}

		permissionInfoWorker_=new GetInfoSwingWorker(){
			public Object construct(){
				permissionInfoWorker_.addFailureListener(listener);
				try {
					PermissionSet[] result=fetchPermissionSet();
					synchronized (permissionInfoCacheLock_){
						// The cache lock is taken only to store the result, not across the server call.
						permissionInfo_=result;
					}
					return result;
				}catch (PortalException exc){
					// The exception is returned as the result rather than thrown, so finished()
					// can tell failure from success by its type.
					return exc;
				}

			}
			public void finished(){
				Object returnObject=getValue();

				synchronized (permissionInfoWorkerLock_){
					// Flag and worker are reset before anyone is notified. A listener that starts
					// another fetch from its callback therefore gets a new worker instead of
					// joining the finished one.
					permissionInfoWorking_=false;
					permissionInfoWorker_=null;

					if (returnObject instanceof PortalException){
						PortalExceptionEvent event=new PortalExceptionEvent(this,(PortalException)returnObject);
						notifyFailureListeners(event);
					}else {
						// A refresh passes the whole new array as both the changed and the
						// complete set.
						firePermissionRefreshed(new PermissionModelEvent(this,(PermissionSet[])returnObject,(PermissionSet[])returnObject));
					}
				}
			}
		};
		}
		permissionInfoWorker_.start();

	}
	private void firePermissionRefreshed(PermissionModelEvent pme){
		synchronized (eventListenersLock_){
			Object[] listeners=registeredPermissionSetListeners_.getListenerList();
			// EventListenerList stores class and listener as pairs, so the loop steps by two from
			// the end. The most recently added listener is called first.
			for(int i=listeners.length-2;i>=0;i-=2){
				if (listeners[i]==PermissionModelListener.class){
					((PermissionModelListener)listeners[i+1]).permissionRefreshed(pme);
				}
			}
		}
	}


	/**
	 * Failure listeners belong to one fetch and are dropped with its worker. Model listeners stay
	 * registered on the delegate.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker {
		private Object listenerLock_= new Object();
		EventListenerList workerListeners_=new EventListenerList();

		protected void addFailureListener(PortalExceptionListener listener){
			synchronized (listenerLock_){
				workerListeners_.add(PortalExceptionListener.class,listener);
			}
		}
		protected void notifyFailureListeners(PortalExceptionEvent event){
			synchronized (listenerLock_){
				Object[] listeners=workerListeners_.getListenerList();
				for(int i=listeners.length-2;i>=0;i-=2){
					if (listeners[i]==PortalExceptionListener.class){
						((PortalExceptionListener)listeners[i+1]).portalException(event);
					}
				}
			}	
		}
	}


}

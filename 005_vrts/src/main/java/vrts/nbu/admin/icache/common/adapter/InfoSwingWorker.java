package vrts.nbu.admin.icache.common.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

public abstract class InfoSwingWorker extends SwingWorker {
	/**
	 * Guards registration and notification so that adding a listener and iterating the list do not
	 * overlap.
	 */
	private Object		listenerLock_ = new Object();
    /** A list of listeners that should be notified when a concurrent
	  *  event occurs during the execution of this Job. If there
	  *  are no listeners then do not worry about doing any notification.
	  *
	  * @see addFailureListener
	  */
	protected EventListenerList	workerListeners_ = new EventListenerList();
    /**
     * Add a listener to be notified when a concurrent event occurs.
     */
    protected void addFailureListener(PortalExceptionListener l) {
                synchronized(listenerLock_){
                    workerListeners_.add(PortalExceptionListener.class, l);
                }
    } // addFailureListener


	 /** Add a listener to be notified when server object model events occur.
	  *
	  */
	public void addServerObjectModelListener(ServerObjectModelListener l){
                synchronized(listenerLock_){
                    workerListeners_.add(ServerObjectModelListener.class, l);
                }
    }

	/** Notify the listeners when a concurrent event occurs.
	  */
    public void notifyFailureListeners(PortalExceptionEvent e) {
        synchronized(listenerLock_){
            Object[] listeners = workerListeners_.getListenerList();

            // getListenerList returns alternating class and listener entries. Stepping by 2 from
            // the end visits the most recently added listener first.
            for(int i = (listeners.length - 2); i >= 0; i -= 2) {
                if(listeners[i]==PortalExceptionListener.class) {
                    ((PortalExceptionListener)listeners[i+1]).portalException(e);
                }
            } // for
        }
    } // notifyFailureListeners
}

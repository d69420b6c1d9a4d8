package vrts.nbu.admin.icache.nbwss.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * custom swing worker class to support the portal listeners
 * 
 */

abstract class PortalSwingWorker extends SwingWorker {

    /**
     * var to have the nb websocket server listeners
     */
    EventListenerList m_modelListeners = new EventListenerList();

    /**
     * var to have the listeners of portal exceptions
     */
    EventListenerList m_portalExceptionListeners = new EventListenerList();

    /**
     * add the NB Websocket server host listener
     * 
     * @param l
     *            listener to add
     */
    public void addModelListener(INBWSSModalListener l) {

        // These listeners exist only for this worker's lifetime. The delegate adds them from
        // construct or while a refresh is still running.
        m_modelListeners.add(INBWSSModalListener.class, l);
    }

    /**
     * add the Portal exception listener
     * 
     * @param l
     *            listener to add
     */
    public void addExceptionListener(PortalExceptionListener l) {

        m_portalExceptionListeners.add(PortalExceptionListener.class, l);
    }

    /**
     * notify the exception listeners
     * 
     * @param e
     *            exception to be notified
     */
    public void notifyExceptionListeners(PortalException e) {

        Object[] listeners = m_portalExceptionListeners.getListenerList();
        // The event source is the worker, not the request that failed.
        PortalExceptionEvent pe = new PortalExceptionEvent(this, e);

        // Runs through the pairs from the end, so the most recently added listener is called
        // first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == PortalExceptionListener.class) {
                ((PortalExceptionListener) listeners[i + 1]).portalException(pe);
            }
        }
    }

    /**
     * notify the listeners about the model changes to be done
     * 
     * @param refresh
     *            event to be notified
     */
    public void notifyModelListeners(NBWSSHostEvent refresh) {
        // Only modelUpdated is called here, even for listeners that also implement the add, delete
        // and update callbacks.
        Object[] listeners = m_modelListeners.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == INBWSSModalListener.class) {
                ((INBWSSModalListener) listeners[i + 1]).modelUpdated(refresh);
            }
        }
    }
}

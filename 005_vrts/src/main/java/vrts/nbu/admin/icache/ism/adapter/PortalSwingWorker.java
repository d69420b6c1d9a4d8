package vrts.nbu.admin.icache.ism.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Abstract class defining generic swing worker functionality.
 */

abstract class PortalSwingWorker extends SwingWorker {

    /**
     * Model and exception listeners are kept apart. An object added to both receives both kinds of
     * call, and an object added twice is called twice.
     */
    EventListenerList m_modelListeners = new EventListenerList();

    EventListenerList m_portalExceptionListeners = new EventListenerList();

    /**
     * Method addModelListener.
     *
     * @param listener
     *            add a new model listener
     */
    public void addModelListener(ICPServerHostModelListener listener) {
        m_modelListeners.add(ICPServerHostModelListener.class, listener);
    }

    /**
     * Method addExceptionListener.
     *
     * @param listener
     *            add a new exception listener
     */
    public void addExceptionListener(PortalExceptionListener listener) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
    }

    /**
     * Method notifyExceptionListeners. Notify all listeners of the specified
     * exception
     *
     * @param exception
     *            to pass into the event
     */
    public void notifyExceptionListeners(PortalException exception) {
        Object[] listeners = m_portalExceptionListeners.getListenerList();

        // The worker, not the delegate, is the source of this event, and the same event object
        // goes to every exception listener.
        PortalExceptionEvent event = new PortalExceptionEvent(this, exception);

        // Pairs of class and listener are walked from the end, so the listener added last is
        // notified first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == PortalExceptionListener.class) {
                ((PortalExceptionListener) listeners[i + 1])
                        .portalException(event);
            }
        }
    }

    /**
     * Method notifyModelListeners
     *
     * @param event
     *            to fire to the model
     */
    public void notifyModelListeners(CPServerHostEvent event) {
        Object[] listeners = m_modelListeners.getListenerList();

        // Only modelUpdated is called here. The add, change and delete callbacks are made by the
        // delegate itself.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ICPServerHostModelListener.class) {
                ((ICPServerHostModelListener) listeners[i + 1])
                        .modelUpdated(event);
            }
        }
    }
}

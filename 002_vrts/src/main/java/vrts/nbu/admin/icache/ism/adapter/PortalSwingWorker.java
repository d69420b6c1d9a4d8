package vrts.nbu.admin.icache.ism.adapter;

import java.util.EventObject;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The PortalSwingWorker serves as an abstraction of a SwingWorker
 * that expects a model listener and portal exception listener to
 * be added to the worker.
 *
 */
abstract class PortalSwingWorker
        extends SwingWorker
{
    // The listeners for the worker's lifetime
    EventListenerList m_modelListeners = new EventListenerList();
    /**
     * Kept apart from the model listeners. Registering a model listener does not make it an
     * exception listener, so callers add both.
     */
    EventListenerList m_portalExceptionListeners =
            new EventListenerList();

    /**
     * Accessor to add a model listener to the worker
     *
     * @param listener Listener object
     */
    public void addModelListener (
            ICPServerHostModelListener listener)
    {
        m_modelListeners.add(
                ICPServerHostModelListener.class,
                listener);
    }

    /**
     * Accessor to add a model listener to the worker
     *
     * @param listener Listener object
     */
    public void addModelListener (
            ICPAssetModelListener listener)
    {
        // Shares m_modelListeners with the other overload, keyed by class. One worker can hold
        // both kinds, and notifyModelListeners dispatches by key.
        m_modelListeners.add(ICPAssetModelListener.class, listener);
    }

    /**
     * Accessor to add an exception listener to the worker
     *
     * @param listener Listener object
     */
    public void addExceptionListener (
            PortalExceptionListener listener)
    {
        m_portalExceptionListeners.add(
                PortalExceptionListener.class,
                listener);
    }

    /**
     * Notifies the listeners that an exception has occurred
     * when invoking a requested operation to the portal
     *
     * @param e The exception occurred
     */
    public void notifyExceptionListeners (
            PortalException e)
    {
        // Reads the listener array as it is now; a listener added during this loop is not notified
        // in this pass.
        Object[] listeners =
                m_portalExceptionListeners.getListenerList();
        PortalExceptionEvent exceptionEvent =
                new PortalExceptionEvent(this, e);
        // Walks (class, listener) pairs from the newest back to the oldest.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == PortalExceptionListener.class)
            {
                ((PortalExceptionListener) listeners[i + 1])
                        .portalException(exceptionEvent);
            }
        }
    }

    /**
     * Notifies the model listeners that a successful call to
     * the portal refreshed the data structure.
     *
     * @param e Event notification
     */
    public void notifyModelListeners (EventObject e)
    {
        Object[] listeners = m_modelListeners.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {

            // A listener is called only when both its key and the event type match. An asset
            // listener on a worker that yields a CPServerHostEvent gets no modelUpdated.
            if ((listeners[i] == ICPServerHostModelListener.class) &&
                    (e instanceof CPServerHostEvent))
            {
                ((ICPServerHostModelListener) listeners[i + 1])
                        .modelUpdated(
                                (CPServerHostEvent) e);
            }
            else if ((listeners[i] == ICPAssetModelListener.class) &&
                    (e instanceof CPAssetEvent))
            {
                ((ICPAssetModelListener) listeners[i + 1])
                        .modelUpdated(
                                (CPAssetEvent) e);
            }
        }
    }
}

package vrts.nbu.admin.icache.vmware.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Worker that keeps its own listener lists, so callers who ask for a refresh while one is running
 * can attach to it and be told when it ends.
 */
abstract class PortalSwingWorker extends SwingWorker
{
    EventListenerList m_modelListeners = new EventListenerList();
    EventListenerList m_portalExceptionListeners = new EventListenerList();

    /**
     * Add a model listener.
     * @param listener The listener to add.
     */
    public void addModelListener( IVMServerHostModelListener listener )
    {
        m_modelListeners.add(IVMServerHostModelListener.class, listener );
    }

    /**
     * Add a exception listener.
     * @param listener The listener to add.
     */
    public void addExceptionListener( PortalExceptionListener listener )
    {
        m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
    }

    /**
     * Send the specified exception to the exception listeners.
     * @param e The exception.
     */
    public void notifyExceptionListeners( PortalException e )
    {
        Object[] listeners = m_portalExceptionListeners.getListenerList();
        PortalExceptionEvent exceptionEvent = new PortalExceptionEvent(this, e);

        // EventListenerList stores [class, listener] pairs, so the walk steps by two from the last
        // pair; the most recently added listener is called first.
        for(int i = listeners.length - 2 ; i >=0 ; i -=2 )
        {
            if(listeners[i] == PortalExceptionListener.class)
            {
                ((PortalExceptionListener)listeners[i+1]).portalException(exceptionEvent);
            }
        }
    }

    /**
     * Send the specified VM server model to the registered listeners.
     * @param modelEvent The vmServer model event.
     */
    public void notifyModelListeners( VMServerHostEvent modelEvent )
    {
        // Same pair walk as above; only entries registered under IVMServerHostModelListener are
        // called.
        Object[] listeners = m_modelListeners.getListenerList();
        for(int i = listeners.length - 2 ; i >=0 ; i -=2 )
        {
            if(listeners[i] == IVMServerHostModelListener.class)
            {
                ((IVMServerHostModelListener)listeners[i+1]).modelUpdated(modelEvent);
            }
        }
    }

}

/*
 * Adds two listener registries to the background worker, one for model listeners and one for
 * exception listeners. Subclasses fill them through the add methods and call the notify methods
 * from their completion code to send out either a fetched list or a failure. Model listeners only
 * ever receive modelUpdated.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

abstract class PortalSwingWorker extends SwingWorker {

    EventListenerList m_modelListeners = new EventListenerList();
    EventListenerList m_portalExceptionListeners = new EventListenerList();
    
    public void addModelListener(IDiskArrayHostModelListener listener) {
        m_modelListeners.add(IDiskArrayHostModelListener.class, listener);
    }
    
    public void addExceptionListener(PortalExceptionListener listener) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
    }

    public void notifyExceptionListeners(PortalException ex) {
        Object[] listeners = m_portalExceptionListeners.getListenerList();
        // The worker itself is the event source, not the delegate.
        PortalExceptionEvent ev = new PortalExceptionEvent(this, ex);
        
        // The array holds class and listener in alternating slots, so stepping back by two from
        // length-2 visits each pair newest first; two listeners give length 4, so i = 2, then 0.
        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if (listeners[i] == PortalExceptionListener.class) {
                ((PortalExceptionListener)listeners[i+1]).portalException(ev);
            }
        }
    }

    public void notifyModelListeners(DiskArrayHostEvent ev) {
        Object[] listeners = m_modelListeners.getListenerList();

        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if (listeners[i] == IDiskArrayHostModelListener.class) {
                ((IDiskArrayHostModelListener)listeners[i+1]).modelUpdated(ev);
            }
        }
    }
}

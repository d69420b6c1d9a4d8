/*
 * Gives fibre transport server background workers two separate Swing listener registries, one for
 * model listeners and one for portal exception listeners, and methods that send an event to each
 * registered listener. Both notify methods walk the registry from the end, so the most recently
 * added listener is called first.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

abstract class FTServerPortalSwingWorker extends SwingWorker {
    /*
     Model, and exception listeners list
     */
    EventListenerList m_modelListeners;
    EventListenerList m_portalExceptionListeners;

    public FTServerPortalSwingWorker() {
        m_modelListeners = new EventListenerList();
        m_portalExceptionListeners = new EventListenerList();
    }

    public void addModelListener(IFTServersModelListener listener) {
        // A model listener is not put on the exception list here, even though its interface
        // extends PortalExceptionListener; it must also be passed to addExceptionListener to get
        // exceptions.
        m_modelListeners.add(IFTServersModelListener.class, listener);
    }

    public void addExceptionListener(PortalExceptionListener listener) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
    }

    public void notifyExceptionListeners(PortalException exception) {
        Object[] listeners = m_portalExceptionListeners.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        PortalExceptionEvent exceptionEvent = new PortalExceptionEvent(this, exception);
        // getListenerList holds class and listener pairs, so starting at length minus two and
        // stepping by two lands on each class slot; with no listeners the length is zero and the
        // loop never runs.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == PortalExceptionListener.class) {
                ((PortalExceptionListener) listeners[i + 1]).portalException(exceptionEvent);
            }
        }
    }

    public void notifyModelListeners(FTServersModelEvent e) {
        Object[] listeners = m_modelListeners.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // Only modelUpdated is called here, whatever change the event describes.
            if (listeners[i] == IFTServersModelListener.class) {
                ((IFTServersModelListener) listeners[i + 1]).modelUpdated(e);
            }
        }
    }
}

package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.PureDiskModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;

/**
 * 
 * This class administrates the DeviceModel and PortalException Listeners
 *
 */

abstract class DevicePortalSwingWorker extends SwingWorker {

	/**
	 * Neither listener list is guarded by a lock in this class.
	 */
	EventListenerList wListeners_ = new EventListenerList();
	EventListenerList eListeners_ = new EventListenerList();

	/** adds the registered listener to the listener list **/
	public void addWorkerListener(DeviceModelListener listener) {
		wListeners_.add(DeviceModelListener.class, listener);
	}

	/** adds a registered ExceptionListener to the listener list **/
	public void addExceptionListener(PortalExceptionListener listener) {
		eListeners_.add(PortalExceptionListener.class, listener);
	}

	/** use this method for notifying all register global info listener **/
	protected void notifyGlobalInfoWorkerListener(GlobalInfo globalInfo) {

		Object[] listeners = wListeners_.getListenerList();
		// Each listener occupies two elements - the first is the listener class
		// and the second is the listener instance

		DeviceModelEvent deviceEvent = new DeviceModelEvent(this, globalInfo);

		// Walks from the end, so the most recently added listener is notified first. All listeners
		// share one event.
		for (int i = listeners.length - 2; i >= 0; i -=2) {
			if (listeners[i] == DeviceModelListener.class) {
				((DeviceModelListener)listeners[i+1]).globalInfoUpdate(deviceEvent);
			}
		}
	}

	/** use this method for notifying all register PureDisk logical device listener **/
	protected void firePureDiskLogicalDeviceUpdated(DeviceModelEvent event) {

		Object[] listeners = wListeners_.getListenerList();
		// Each listener occupies two elements - the first is the listener class
		// and the second is the listener instance

		for (int i = listeners.length - 2; i >= 0; i -=2) {
			// This matches on DeviceModelListener.class but casts to PureDiskModelListener. Every
			// listener added with addWorkerListener must therefore also implement
			// PureDiskModelListener, or a ClassCastException stops the loop.
			if (listeners[i] == DeviceModelListener.class) {
				((PureDiskModelListener)listeners[i+1]).getPureDiskLogicalDeviceInfo(event);
			}
		}
	}

	/** use this method for notifying all register exception listener **/
	protected void notifyExceptionListener(PortalExceptionEvent event) {
		Object[] listeners = eListeners_.getListenerList();
		// Each listener occupies two elements - the first is the listener class
		// and the second is the listener instance

		for (int i = listeners.length - 2; i >= 0; i -=2) {
			// Only listeners added with addExceptionListener receive this event.
			if (listeners[i] == PortalExceptionListener.class) {
				((PortalExceptionListener)listeners[i+1]).portalException(event);
			}
		}
	}
}

package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Swing worker that notifies registered model and Portal Exception listeners
 * 
 */

public abstract class PortalSwingWorker extends SwingWorker {

	/**
	 * Model and exception listeners live in separate lists, so a listener registered in one is
	 * never notified through the other.
	 */
	EventListenerList m_modelListeners;
	EventListenerList m_portalExceptionListeners;
	
	/**
	 * Constructor
	 */
	public PortalSwingWorker()
	{
		m_modelListeners = new EventListenerList();
		m_portalExceptionListeners = new EventListenerList();
	}
	
	/**
	 * Method to register model listener
	 */
	public void addModelListener(NBDGModelListener listener)
	{
		m_modelListeners.add(NBDGModelListener.class,listener);
	}
	
	/**
	 * Method to register Portal Exception listener
	 */
	public void addExceptionListener(PortalExceptionListener listener)
	{
		m_portalExceptionListeners.add(PortalExceptionListener.class,listener);
	}

	/**
	 * notifies listeners for PortalException from Portal.
	 */
	public void notifyExceptionListeners(PortalException portalException)
	{
		Object[] listeners=m_portalExceptionListeners.getListenerList();
		// The worker itself is the event source.
		PortalExceptionEvent event=new PortalExceptionEvent(this,portalException);
		// EventListenerList stores class-listener pairs, and stepping back by two from the end
		// notifies the last-added listener first. With two listeners the length is 4, so i is 2,
		// then 0.
		for(int i=listeners.length-2;i>=0;i-=2)
		{
			if(listeners[i]==PortalExceptionListener.class)
			{
				((PortalExceptionListener)listeners[i+1]).portalException(event);
			}
		}
	}
	
	/**
	 * notifies model listeners that the disk group model was updated.
	 */
	public void notifyModelListeners(NBDGModelEvent event)
	{
		Object[] listeners=m_modelListeners.getListenerList();
		for(int i=listeners.length-2;i>=0;i-=2)
		{
			// Always calls diskGroupModelUpdated, whatever kind of change the event describes.
			if(listeners[i]==NBDGModelListener.class)
			{
				((NBDGModelListener)listeners[i+1]).diskGroupModelUpdated(event);
			}
		}
	}
}

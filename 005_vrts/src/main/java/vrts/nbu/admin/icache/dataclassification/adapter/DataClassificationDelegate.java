/*
 * Bridges a data-classification UI to an IDataClassificationPortal by running each portal call
 * inside a SwingWorker, so the asynchronous methods return to their caller at once. Each
 * asynchronous method follows the same pattern. construct() makes the portal call and returns
 * either its result or the caught PortalException. finished() reads that value back through
 * getValue() and picks a callback by its type. Fetch results go straight to the listener passed
 * in, while create and update results go through the fire methods to every listener registered
 * with addDCModelListener. Registration and firing share one lock object around the
 * EventListenerList.
 */
package vrts.nbu.admin.icache.dataclassification.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.dataclassification.DataClassificationPortal;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.intf.IDataClassificationPortal;

public class DataClassificationDelegate extends PortalImpl implements IDataClassificationDelegate
{

	/**
	 * Stores registered model listeners as class/listener pairs and is read or changed only while
	 * m_listenersLock is held.
	 */
	private EventListenerList m_listeners = new EventListenerList();

	/**
	 * Lock to control changes to m_listeners.
	 */
	private Object m_listenersLock = new Object();
	
	/**
	 * Assigned once in the constructor; every fetch, create and update method delegates to this
	 * portal.
	 */
	private IDataClassificationPortal m_dataClassificationPortal = null;
	
	public DataClassificationDelegate(Subject subject, String serverName)
	{
		super(subject, serverName);
		debugHeader_ = "DataClassificationDelegate-> ";

		debugPrint("Creating DataClassificationPortal");
		// Built from the same subject and server name that were handed to the superclass.
		m_dataClassificationPortal = new DataClassificationPortal(subject, serverName);
	}
	
	// IDataClassificationDelegate implementation

	public void fetchDataClassificationNameList(final IDataClassificationModelListener dataClassificationModelListener) 
	{
		// A fresh list is made on each call and filled in finished(), so separate fetches never
		// share results.
		final ArrayList dcNames = new ArrayList();
		
		debugPrint("fetchDataClassificationNameList: getting DC List Names");
		
		SwingWorker worker = new SwingWorker() 
		{
            public Object construct() 
            {
            	DataClassificationDelegate.this.debugPrint("fetchDataClassificationNameList: fetching DC start");

            	try
				{
                	// Passes true unconditionally, unlike fetchDataClassificationList, which takes
                	// the flag from its caller. Only PortalException is caught here; other
                	// exceptions are not turned into a callback.
                	return m_dataClassificationPortal.fetchDataClassificationNameList(true);
				}
				catch(PortalException portalException)
				{
					// Returning the exception as a value lets finished() tell failure from success
					// by its type alone.
					return portalException;
				}
            }
            
			public void finished() 
			{
            	DataClassificationDelegate.this.debugPrint("fetchDataClassificationNameList: DC received finish");
            	
            	Object returnValue = getValue();
            	
				if(returnValue instanceof PortalException)
				{
                	DataClassificationDelegate.this.debugPrint("fetchDataClassificationNameList: PortalException" + 
                			((PortalException)returnValue).getMessage());
					
					// Only the listener passed in hears of the failure, not the registered model
					// listeners. Inside the anonymous class, this is the SwingWorker, so the
					// worker becomes the event source rather than the delegate.
					dataClassificationModelListener.portalException(
							new PortalExceptionEvent(this, 
									(PortalException)returnValue));
				}
				else
				{
					// A successful result is cast to DataClassificationIterator and consumed here,
					// reduced to names in iteration order. For example, infos named A, B and C
					// give the list [A, B, C].
					DataClassificationIterator iterator = 
						(DataClassificationIterator)returnValue;
					
					DataClassificationInfo dcInfo;
					while(iterator.hasNext())
					{
						dcInfo = iterator.nextDataClassificationInfo();
						dcNames.add(dcInfo.getName());
					}
					// Built from the names list, so getDCListIterator() on this event returns null
					// and the listener must read getDCNamesList().
					DataClassificationEvent event = new DataClassificationEvent(this, dcNames);
					dataClassificationModelListener.
						dataClassificationListFetched(event);
				}
            }
        };
        // Starts the worker; this method returns before any callback runs.
        worker.start();
	}

	public void fetchDataClassificationList(final boolean refreshFromServer,
			final IDataClassificationModelListener dataClassificationModelListener) 
	{
		SwingWorker worker = new SwingWorker() 
		{
            public Object construct() 
            {
            	DataClassificationDelegate.this.debugPrint("fetchDataClassificationList: fetching DC start");

            	try
				{
                	// The caller's refreshFromServer flag is passed through unchanged.
                	return m_dataClassificationPortal.fetchDataClassificationList(refreshFromServer);
				}
				catch(PortalException portalException)
				{
					return portalException;
				}
            }
            
			public void finished() 
			{
            	DataClassificationDelegate.this.debugPrint("fetchDataClassificationList: DC received finish");
            	
            	Object returnValue = getValue();
            	
				if(returnValue instanceof PortalException)
				{
                	DataClassificationDelegate.this.debugPrint("fetchDataClassificationList: PortalException" + 
                			((PortalException)returnValue).getMessage());
					
					dataClassificationModelListener.portalException(
							new PortalExceptionEvent(this, 
									(PortalException)returnValue));
				}
				else
				{
					// Carries the iterator itself, so getDCNamesList() on this event returns null.
					DataClassificationEvent event = 
						new DataClassificationEvent(this, 
								(DataClassificationIterator)returnValue);
								
					// Notifies only the listener passed in, not the registered ones.
					dataClassificationModelListener.
						dataClassificationListFetched(event);
				}
            }
        };
        worker.start();
	}

	/**
	 * Synchronous variant: it blocks the calling thread for the portal call, throws
	 * PortalException to the caller and involves no listeners.
	 */
	public DataClassificationIterator fetchDataClassificationList(
			boolean refreshFromServer) throws PortalException 
	{
    	debugPrint("fetchDataClassificationList: getting DC List");

    	return m_dataClassificationPortal.fetchDataClassificationList(refreshFromServer);
	}

	public void createNewDataClassification(
			final DataClassificationIterator iterator,
			final PortalExceptionListener exceptionListener) 
	{
		
		SwingWorker worker = new SwingWorker() 
		{
            public Object construct() 
            {
            	DataClassificationDelegate.this.debugPrint("createNewDataClassification: creating new DC start");

            	try
				{
            		// The iterator returned by the portal becomes the payload that registered
            		// listeners receive.
            		return m_dataClassificationPortal.createNewDataClassification(iterator);
				}
				catch(PortalException portalException)
				{
					return portalException;
				}            	
            }
            
			public void finished() 
			{
            	DataClassificationDelegate.this.debugPrint("createNewDataClassification: created new DC finish");
            	
            	Object returnValue = getValue();
            	
				if(returnValue instanceof PortalException)
				{
                	DataClassificationDelegate.this.debugPrint("createNewDataClassification: PortalException" + 
                			((PortalException)returnValue).getMessage());
					
					// The error goes to exceptionListener only, which need not be one of the
					// registered model listeners.
					exceptionListener.portalException(
							new PortalExceptionEvent(this, 
									(PortalException)returnValue));
				}
				else
				{
					DataClassificationEvent event = 
						new DataClassificationEvent(this, 
								(DataClassificationIterator)returnValue);
								
					// Success is broadcast to all registered model listeners, while the
					// exceptionListener passed in is not told.
					fireDataClassificationAdded(event);
				}
            }
        };
        worker.start();
	}

	public void updateDataClassification(
			final DataClassificationIterator iterator,
			final PortalExceptionListener exceptionListener) 
	{
		SwingWorker worker = new SwingWorker() 
		{
            public Object construct() 
            {
            	DataClassificationDelegate.this.debugPrint("updateDataClassification: Modified DC start");

            	try
				{
            		return m_dataClassificationPortal.updateDataClassification(iterator);
				}
				catch(PortalException portalException)
				{
					return portalException;
				}            	
            }
            
			public void finished() 
			{
            	DataClassificationDelegate.this.debugPrint("updateDataClassification: Modified DC finish");
            	
            	Object returnValue = getValue();
            	
				if(returnValue instanceof PortalException)
				{
                	DataClassificationDelegate.this.debugPrint("updateDataClassification: PortalException" + 
                			((PortalException)returnValue).getMessage());
					
					exceptionListener.portalException(
							new PortalExceptionEvent(this, 
									(PortalException)returnValue));
				}
				else
				{
					DataClassificationEvent event = 
						new DataClassificationEvent(this, 
								(DataClassificationIterator)returnValue);
								
					// As with create, success reaches the registered listeners and failure reaches
					// only exceptionListener.
					fireDataClassificationUpdated(event);
				}
            }
        };
        worker.start();
	}

	public void addDCModelListener(IDataClassificationModelListener listener) 
	{
		// Uses the same lock as the fire methods, so an add from another thread waits until any
		// broadcast in progress ends.
		synchronized (m_listenersLock) 
		{
			m_listeners.add(IDataClassificationModelListener.class, listener);
		}		
	}

	public void removeDCModelListener(IDataClassificationModelListener listener) 
	{
		synchronized (m_listenersLock) 
		{
			// Removing a listener that was never added leaves the list unchanged.
			m_listeners.remove(IDataClassificationModelListener.class, listener);
		}
	}	
    /**
     * Informs listeners that an DataClassification List has been fetched 
     */
    protected void fireDataClassificationFetched(DataClassificationEvent event)
    {
        synchronized (m_listenersLock)
        {
            Object[] listeners = m_listeners.getListenerList();

            // The array alternates a class entry and a listener entry, so the loop starts at the
            // last pair and steps back by two, which notifies the newest listener first. With A
            // then B added, the array is [cls, A, cls, B]: i is 2 for B, then 0 for A.
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                // Checks the type slot of each pair before casting the listener slot that follows
                // it.
                if (listeners[i] == IDataClassificationModelListener.class)
                {
                	IDataClassificationModelListener listener = (IDataClassificationModelListener) listeners[i + 1];
                    listener.dataClassificationListFetched(event);
                }
            }
        }
    }
    
    /**
     * Informs listeners that a DataClassification has been added 
     */
    protected void fireDataClassificationAdded(DataClassificationEvent event)
    {
        // The lock is held while listener callbacks run, so a slow callback delays add and remove
        // calls on other threads.
        synchronized (m_listenersLock)
        {
            Object[] listeners = m_listeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == IDataClassificationModelListener.class)
                {
                	IDataClassificationModelListener listener = (IDataClassificationModelListener) listeners[i + 1];
                    listener.dataClassificationAdded(event);
                }
            }
        }
    }
    
    /**
     * Informs listeners that a DataClassification has been Modified 
     */
    protected void fireDataClassificationUpdated(DataClassificationEvent event)
    {
        synchronized (m_listenersLock)
        {
            Object[] listeners = m_listeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == IDataClassificationModelListener.class)
                {
                	IDataClassificationModelListener listener = (IDataClassificationModelListener) listeners[i + 1];
                    listener.dataClassificationUpdated(event);
                }
            }
        }
    }
}

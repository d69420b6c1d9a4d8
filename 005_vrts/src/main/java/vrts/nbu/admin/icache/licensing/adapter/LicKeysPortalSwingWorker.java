package vrts.nbu.admin.icache.licensing.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * LicKeysPortalSwingWorker is a base class for license key info fetching
 * classes. This class provides basic framework for maintaining license
 * key info listeners and notifying them of the event.
 * 
 *
 */
abstract class LicKeysPortalSwingWorker extends SwingWorker 
{
    /**
     * Holds only ILicenseKeyInfoListener entries, added through addModelListener.
     */
    EventListenerList m_modelListeners = new EventListenerList();
	
	EventListenerList m_portalExceptionListeners = new EventListenerList();
	
	/**
	 * Adds a model listener to the LicKeysPortalSwingWorker object.
	 */
	public void addModelListener(ILicenseKeyInfoListener Listener)
	{
		m_modelListeners.add( ILicenseKeyInfoListener.class, Listener );
	}
	
	/**
	 * Adds a portal exception listener to the
	 * LicKeysPortalSwingWorker object.
	 */
	public void addExceptionListener( PortalExceptionListener listener )
	{
		m_portalExceptionListeners.add( PortalExceptionListener.class, listener );
	}
	
	/**
	 * Notifies the portal exception listeners
	 * of the LicKeysPortalSwingWorker object.
	 */
	public void notifyExceptionListeners( PortalException portExp )
	{
		Object[] listeners = m_portalExceptionListeners.getListenerList();
		PortalExceptionEvent event = new PortalExceptionEvent( this, portExp, 1 );
		
		// Each class and listener pair is visited from the end, so the exception listener added
		// last is told first.
		for( int i = listeners.length - 2; i >= 0; i -= 2 )
		{
			if( listeners[i] == PortalExceptionListener.class )
			{
				((PortalExceptionListener)listeners[i+1]).portalException( event );
			}
		}
	}

	/**
	 * Notifies the model listeners of the
	 * LicKeysPortalSwingWorker object.
	 */
	public void notifyModelListeners( LicenseKeyInfoEvent evt )
	{
		// Only licenseKeyInfoRefreshed is dispatched here. licenseKeyAdded, licenseKeyRemoved and
		// fireLicenceKeyInfoRefresh are never called by this method.
		Object[] listeners = m_modelListeners.getListenerList();
        
        // Steps of 2 from the last pair keep index i on a class entry and i + 1 on its listener.
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
        	if( listeners[i] == ILicenseKeyInfoListener.class )
        	{
        		((ILicenseKeyInfoListener)listeners[i+1]).licenseKeyInfoRefreshed( evt );
        	}
        }
	}
}

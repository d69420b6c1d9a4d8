package vrts.nbu.admin.icache.licensing.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * LicFeaturesPortalSwingWorker is a base class for license feature
 * information fetching classes. This class provides basic framework for
 * maintaining listeners and notifying them of the event.
 * 
 *
 */
abstract class LicFeaturesPortalSwingWorker extends SwingWorker 
{
	/**
	 * Holds only ILicenseFeatureInfoListener entries, and notifyModelListeners calls only entries
	 * registered under that class.
	 */
	EventListenerList m_modelListeners = new EventListenerList();
	
	EventListenerList m_portalExceptionListeners = new EventListenerList();
	
	/**
	 * Adds a model listener to the LicFeaturesPortalSwingWorker object.
	 */
	public void addModelListener(ILicenseFeatureInfoListener Listener)
	{
		m_modelListeners.add( ILicenseFeatureInfoListener.class, Listener );
	}
	
	/**
	 * Adds a portal exception listener to the
	 * LicFeaturesPortalSwingWorker object.
	 */
    public void addExceptionListener( PortalExceptionListener listener )
    {
        m_portalExceptionListeners.add( PortalExceptionListener.class, listener );
    }
	
	/**
	 * Notifies the portal exception listeners
	 * of the LicFeaturesPortalSwingWorker object.
	 */
	public void notifyExceptionListeners( PortalException portExp )
	{
		// The list alternates class and listener, for example [class, listener, class, listener]
		// of length 4. Adding a listener replaces this array, so a listener added during dispatch
		// is first called on the next notification.
		Object[] listeners = m_portalExceptionListeners.getListenerList();
		PortalExceptionEvent event = new PortalExceptionEvent( this, portExp, 2 );
		
		// Starting at length - 2 and stepping by 2 lands on each class slot, with the listener
		// added most recently called first.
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
	 * LicFeaturesPortalSwingWorker object.
	 */
	public void notifyModelListeners( LicensedFeatureInfoEvent evt )
	{
		Object[] listeners = m_modelListeners.getListenerList();
        
        // Uses the same walk over class and listener pairs, newest listener first, skipping
        // entries not registered as ILicenseFeatureInfoListener.
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
        	if( listeners[i] == ILicenseFeatureInfoListener.class )
        	{
        		((ILicenseFeatureInfoListener)listeners[i+1]).activeLicenseFeatureInfoRefreshed( evt );
        	}
        }
	}
}

/*
 * Gives IDataClassificationModelListener empty default callbacks, so a subclass overrides only the
 * ones it needs. A subclass that does not override portalException drops errors without any
 * notice.
 */
package vrts.nbu.admin.icache.dataclassification.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public abstract class DataClassificationModelAdapter implements
		IDataClassificationModelListener 
{
	public void dataClassificationListFetched(DataClassificationEvent event) 
	{
		
	}
	
	public void dataClassificationAdded(DataClassificationEvent event) 
	{
		
	}
	
	public void dataClassificationUpdated(DataClassificationEvent event) 
	{
		
	}

	/**
	 * @see vrts.nbu.admin.icache.PortalExceptionListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
	 */
	public void portalException(PortalExceptionEvent e) 
	{
		
	}
}

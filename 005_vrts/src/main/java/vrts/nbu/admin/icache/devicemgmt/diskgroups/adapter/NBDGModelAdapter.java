/*
 * Gives empty bodies for all six NBDGModelListener callbacks and portalException, so a subclass
 * overrides only the callbacks it needs; portalException also does nothing unless it is
 * overridden.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class NBDGModelAdapter implements NBDGModelListener {
	@Override
	public void diskGroupAdded(NBDGModelEvent e)
	{}
	
	@Override
	public void diskGroupUpdated(NBDGModelEvent e)
	{}	
	
	@Override
	public void diskGroupCapacityUpdated(NBDGModelEvent e)
	{}	
	
	@Override
	public void diskGroupsDeleted(NBDGModelEvent e)
	{}

	@Override
	public void diskGroupModelUpdated(NBDGModelEvent e)
	{}
	
	@Override
	public void portalException(PortalExceptionEvent e)
	{}

    @Override
    public void diskGroupStateChanged(NBDGModelEvent e)
    {                
    }
}

/*
 * Six callbacks, all taking NBDGModelEvent, separate the kinds of disk group change from a
 * whole-model update; NBDGModelAdapter supplies empty versions, so a listener need override only
 * the ones it uses.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Interface for adding Listener for disk group model change
 * 
 */

public interface NBDGModelListener extends PortalExceptionListener {
	public void diskGroupAdded(NBDGModelEvent dgChangeEvent);
	
	public void diskGroupModelUpdated(NBDGModelEvent dgChangeEvent);

	public void diskGroupUpdated(NBDGModelEvent dgChangeEvent);
	
	public void diskGroupCapacityUpdated(NBDGModelEvent dgChangeEvent);	
	
	public void diskGroupsDeleted(NBDGModelEvent dgChangeEvent);	
    
    public void diskGroupStateChanged(NBDGModelEvent dgChangeEvent);
}

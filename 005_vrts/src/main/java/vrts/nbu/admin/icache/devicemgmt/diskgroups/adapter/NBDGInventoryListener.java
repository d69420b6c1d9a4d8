/*
 * Single callback that receives an NBDGInventoryEvent for one disk group.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface NBDGInventoryListener extends PortalExceptionListener {
	public void NBDGInventoryUpdate (NBDGInventoryEvent e);
}

/*
 * Its one callback takes no arguments, so a successful validation carries no data.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ValidateReplicationTopologyListener extends PortalExceptionListener {

	public void replicationTopologyValidated();
	
}

/*
 * Receives the fetched dedup replication topology as a raw ArrayList, so callers must cast its
 * elements themselves.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Interface for Replication VOlume fetch
 * 
 */

public interface ReplicationVolumeListener extends PortalExceptionListener {
	
	public void dedupReplicationTopologyFetched(ArrayList replicationVolumeFetched);
	
}

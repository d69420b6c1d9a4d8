/*
 * Receives the fetched optimized duplication targets as a typed list of
 * STSOptimizedDuplicationTargetsInfo, alongside the inherited portalException callback.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.common.dto.STSOptimizedDuplicationTargetsInfo;

public interface OptimizedDuplicationVolumeListener extends PortalExceptionListener {

	
	public void optimizedDuplicationTopologyFetched(ArrayList<STSOptimizedDuplicationTargetsInfo> replicationVolumeFetched);
	
}

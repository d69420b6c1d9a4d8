package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;

/**
 * A filter for Volume Pool objects that works with common policies (e.g.: exclude catalog pools,
 * the 'None' pool and Scratch Pools).
 *
 */
public class VolumePoolFilterCommonPolicies implements VolumePoolFilter, VMConstants {

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.VolumePoolFilter#select(vrts.nbu.admin.icache.misc.dto.VolumePoolInfo[])
	 */
	public VolumePoolInfo[] select(VolumePoolInfo[] entries) {
		VolumePoolInfo[] filteredEntries = new VolumePoolInfo[0];
		List nonCatalogVolumePools = new ArrayList();

		// Drops catalog pools, scratch pools and the pool named exactly "None" (case-sensitive); a
		// pool with a null name throws here.
		for(int idx=0; idx < entries.length; idx++) {
			if (!entries[idx].isCatalogPool()
				&& !entries[idx].getVolumePoolName().equals("None")
				&& !entries[idx].isScratchPool())
				nonCatalogVolumePools.add(entries[idx]);
		}

		// With nothing left the zero-length array is returned, never null.
		if (nonCatalogVolumePools.size() > 0)
		{
			filteredEntries = new VolumePoolInfo[nonCatalogVolumePools.size()];
			nonCatalogVolumePools.toArray(filteredEntries);
		}

		return filteredEntries;
	}
}

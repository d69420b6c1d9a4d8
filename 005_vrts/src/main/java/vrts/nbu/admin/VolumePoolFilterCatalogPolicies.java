package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * A filter for Volume Pool objects that works with catalog policies (e.g.: only allow catalog
 * pools for Catalog backups).
 *
 */
public class VolumePoolFilterCatalogPolicies implements VolumePoolFilter {

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.VolumePoolFilter#select(vrts.nbu.admin.icache.misc.dto.VolumePoolInfo[])
	 */
	public VolumePoolInfo[] select(VolumePoolInfo[] entries) {
		VolumePoolInfo[] filteredEntries = new VolumePoolInfo[0];
		List catalogVolumePools = new ArrayList();

		// Only catalog pools pass; input order is kept.
		for(int idx=0; idx < entries.length; idx++) {
			if (entries[idx].isCatalogPool())
				catalogVolumePools.add(entries[idx]);
		}

		// With no catalog pools the zero-length array is returned, never null.
		if (catalogVolumePools.size() > 0)
		{
			filteredEntries = new VolumePoolInfo[catalogVolumePools.size()];
			catalogVolumePools.toArray(filteredEntries);
		}

		return filteredEntries;
	}
}

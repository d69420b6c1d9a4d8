package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;

/**
 * A filter for Volume Pool objects that works with unspecified policies (e.g.: exclude 'None'
 * and exclude Scratch Pools).
 *
 */
public class VolumePoolFilterUnspecifiedPolicies implements VolumePoolFilter, VMConstants {

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.VolumePoolFilter#select(vrts.nbu.admin.icache.misc.dto.VolumePoolInfo[])
	 */
	public VolumePoolInfo[] select(VolumePoolInfo[] entries) {
		VolumePoolInfo[] filteredEntries = new VolumePoolInfo[0];
		List allowedVolumePools = new ArrayList();

		// Like the common filter but keeps catalog pools; drops scratch pools and the pool named
		// exactly "None".
		for(int idx=0; idx < entries.length; idx++) {
			if (!entries[idx].getVolumePoolName().equals("None")
				&& !entries[idx].isScratchPool())
				allowedVolumePools.add(entries[idx]);
		}

		// With nothing left the zero-length array is returned, never null.
		if (allowedVolumePools.size() > 0)
		{
			filteredEntries = new VolumePoolInfo[allowedVolumePools.size()];
			allowedVolumePools.toArray(filteredEntries);
		}

		return filteredEntries;
	}
}

package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * A filter for StorageService objects that works with common policies (e.g.: exclude storage
 * services that have a destination used for import).
 *
 */
public class StorageServiceFilterCommonPolicies implements StorageServiceFilter {

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.StorageServiceFilter#select(vrts.nbu.admin.icache.slp.dto.StorageServiceInfo[])
	 */
	public StorageServiceInfo[] select(StorageServiceInfo[] entries) {
		//Get rid of all storage services that have a storage
		//service destination marked for import use.
		StorageServiceInfo[] filteredEntries = new StorageServiceInfo[0];
		// An entry is kept only when none of its destinations is used for import; an entry with an
		// empty destination list is kept.
		List filteredStorageServices = new ArrayList ();
		boolean isSTUwithImport = false;
		for(int idx=0; idx < entries.length; idx++) {
			ArrayList lst = entries[idx].getStorageServiceDestinationList();
			Iterator lstItr = lst.iterator();
			// Reset for each entry, so one entry with an import destination does not drop the
			// entries after it.
			isSTUwithImport = false;
			while(lstItr.hasNext()) {
				Object next = lstItr.next();
				StorageServiceDestinationInfo ssdi = (StorageServiceDestinationInfo) next;
				// Calling equals on the constant means a destination with no use-for value counts
				// as not import.
				if(IStorageDestinationUsageType.IMPORT.equals(ssdi.getUseFor())) {
					isSTUwithImport = true;
					break;
				}
			}
			if(!isSTUwithImport) {
				filteredStorageServices.add(entries[idx]);
			}
		}
		
		//Package up the allowed storage service entries
		if (filteredStorageServices.size() > 0)
		{
			// Kept entries stay in input order; when nothing passes, the zero-length array is
			// returned, never null.
			filteredEntries = new StorageServiceInfo[filteredStorageServices.size()];
			filteredStorageServices.toArray(filteredEntries);
		}		

		return filteredEntries;
	}
}

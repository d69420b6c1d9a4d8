/*
 * Contract for choosing storage service entries from a given array.
 */
package vrts.nbu.admin;

import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

public interface StorageServiceFilter {

	public StorageServiceInfo[] select(StorageServiceInfo[] services);	
}

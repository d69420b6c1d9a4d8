package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants;

import vrts.shared.utilities.ResourceTranslator;

/**
 * A constants interface that provides all common localised DiskArray Hosts
 * Related constants and messages.
 * 
 * 
 */
public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants {
	
	public static final String FMT_DELETE_DAH_FAILED = ResourceTranslator.translateDefaultBundle(
			"JnBidaFMTDEF", "Could not delete the following Disk Array Host(s) \n {0}");

}

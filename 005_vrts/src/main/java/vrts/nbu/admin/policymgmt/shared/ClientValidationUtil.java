/*
 * Decides whether client hostnames must be compared case-sensitively by reading the
 * CASE_INSENSITIVE_HOSTNAME_VALIDATION host configuration entry through the server portal that a
 * UIArgumentSupplier leads to, and falls back to case-sensitive on a null supplier or a
 * PortalException.
 */
package vrts.nbu.admin.policymgmt.shared;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.shared.utilities.Debug;

public class ClientValidationUtil {
	static public int DEBUG_LEVEL = 16;
	static public final String CASE_VALIDATION_SETTING = "CASE_INSENSITIVE_HOSTNAME_VALIDATION";
	static public final boolean DEFAULT_HOSTNAME_COMPARES_CASE_SENSITIVE = true;
	
	/** 
	 * Utility class, cannot be instantiated.
	 */
	private ClientValidationUtil()
	{
		// Intentionally left blank
	}
	

	/**
	 *  Is client hostname validation case sensitive
	 * @param uiArgs UIArgumentSupplier used to get server-portal.
	 * @return TRUE if case sensitive hostname validation is required
	 */
	public static boolean isHostnameCompareCaseSensitive( UIArgumentSupplier uiArgs ) {
		String who = "isHostnameCompareCaseSensitive(): ";
		// Without a supplier no server portal can be reached, so the default of true is returned.
		if( null == uiArgs ) {
			Debug.println( DEBUG_LEVEL, who + "null uiArgs. Assuming case sensitive client hostname comparison." );
			return DEFAULT_HOSTNAME_COMPARES_CASE_SENSITIVE;
		}
		
		ServerPortal serverPortal = PortalControl.getServerPortal( uiArgs );
		IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
		
		String hostnameCaseInsensitive = null;
		try {
			hostnameCaseInsensitive = serverObjectDelegate.getHostConfigEntry( CASE_VALIDATION_SETTING );
			
			// Only the value YES, in any letter case, turns case sensitivity off. A null, empty or
			// other value such as "no" or "Y" returns true, because equalsIgnoreCase(null) is
			// false.
			return ( !"YES".equalsIgnoreCase(hostnameCaseInsensitive) );
			
		} catch ( PortalException pe ) {
			// A failed lookup is only logged, and comparison stays case-sensitive.
			vrts.shared.utilities.Debug.println( DEBUG_LEVEL,
				who + "Unable to determine " +	CASE_VALIDATION_SETTING + ". " +
				"Assuming case sensitive client hostname comparison. " + 
				pe.getMessage() );
			
			return DEFAULT_HOSTNAME_COMPARES_CASE_SENSITIVE;
		}
	
	}
}

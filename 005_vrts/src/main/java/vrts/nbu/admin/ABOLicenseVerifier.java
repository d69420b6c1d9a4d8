/*
 * Answers two license questions for a master server by fetching its global attributes through a
 * server portal: whether ABO is allowed and whether advanced disk is allowed. Each check has an
 * overload that takes the subject and server name from a UI argument supplier. The ABO check
 * retries the fetch up to three times, while the advanced disk check tries once. Both return false
 * when the fetch throws a PortalException.
 */
package vrts.nbu.admin;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.utilities.Debug;

/** This class contains helper methods for ABO License verification. */

public class ABOLicenseVerifier
{
	private static final int MAX_RETRIES = 3;

	public static boolean isABOLicensed( UIArgumentSupplier argsSupplier )
	{
		return isABOLicensed( argsSupplier.getSubject(), argsSupplier.getServerName() );
	}

	public static boolean isABOLicensed( Subject subject, String masterServerName ) 
	{
		boolean aboLicensed = false;
		ServerPortal serverPortal = PortalControl.getServerPortal( subject, masterServerName );
		GlobalAttrDelegate globalAttrDelegate = serverPortal.getGlobalAttrDelegate();
		GlobalAttrInfo globalAttrInfo = null;
		// The counter starts at 1 and is pre-incremented in the loop condition, so the body runs
		// at most MAX_RETRIES (3) times: after attempts 1, 2 and 3 it becomes 2, 3 and 4, and 4
		// ends the loop.
		int nRetries = 1;
		boolean fRetrySuccess = false;
		
		do
		{
			try
			{
				globalAttrInfo = globalAttrDelegate.getGlobalAttributes( serverPortal.getServerName() );
				aboLicensed = globalAttrInfo.isABOAllowed();
				
				fRetrySuccess = true;
			}
			catch ( NullPointerException npe )
			{
				// A NullPointerException is logged only on the final attempt; earlier ones
				// silently retry.
				if ( nRetries == MAX_RETRIES )
					Debug.println( 8, "Could not get Global Attributes - " +
									npe.getMessage() );
			}
			catch ( PortalException ex )
			{
				Debug.println( 8, "Could not get Global Attributes - " +
							   ex.getMessage() );
			}
		}
		while( ++nRetries <= MAX_RETRIES && !fRetrySuccess );
		
		return aboLicensed;
	}
	
	public static boolean isAdvanceDiskLicensed( UIArgumentSupplier argsSupplier )
	{
		return isAdvanceDiskLicensed( argsSupplier.getSubject(), argsSupplier.getServerName() );
	}
	
	public static boolean isAdvanceDiskLicensed( Subject subject , String masterServerName )
	{
		boolean isAdvanceDiskLicenseEnabled = false;
		ServerPortal serverPortal = PortalControl.getServerPortal( subject, masterServerName );
		GlobalAttrDelegate globalAttrDelegate = serverPortal.getGlobalAttrDelegate();
		GlobalAttrInfo globalAttrInfo = null;
		
		try
		{
			globalAttrInfo = globalAttrDelegate.getGlobalAttributes( serverPortal.getServerName() );
			isAdvanceDiskLicenseEnabled = globalAttrInfo.isAdvancedDiskAllowed();
		}
		catch ( PortalException ex )
		{
			Debug.println( 8, "Could not get Global Attributes - " +
						   ex.getMessage() );
		}
		return isAdvanceDiskLicenseEnabled;
	}
}

/*
 * Caches, per server name, which of four specific license feature IDs are active on that server.
 * isLicensed returns the cached list if one exists. Otherwise it fetches the active features
 * through the server's portal, stores the filtered list and reads it back from the cache. The
 * cache is static, shared by all callers and never refreshed here.
 */
package vrts.nbu.admin.devicemgmt.credentials;

import java.util.ArrayList;
import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

public class CredentialsNodeLicenseVerifier {
	
	
	/**
	 * Maps each server name to an ArrayList of Integer feature IDs.
	 */
	private static HashMap serversHash = new HashMap ();
	

	public static ArrayList isLicensed (UIArgumentSupplier argSupplier)
	{
		return isLicensed (argSupplier.getSubject(), argSupplier.getServerName());
	}


	public static ArrayList isLicensed (Subject subject, String serverName)
	{
		ArrayList licenseList = null;
		ServerPortal serverPortal_ = null;
		
		if (serversHash.containsKey(serverName)) {
			licenseList = (ArrayList)  serversHash.get (serverName);
		}
		else {
			serverPortal_ = PortalControl.getServerPortal(subject, serverName);
			
			checkLicensingAPI (serverPortal_);
			// The list is stored under the portal's getServerName(), so this lookup finds it only
			// when that name equals the serverName that was passed in.
			licenseList = (ArrayList)  serversHash.get (serverName);
		}
		
		return licenseList;

	}

	
	private static void checkLicensingAPI (ServerPortal serverPortal)
	{
		ArrayList licenseList = new ArrayList ();
		LicenseFeature[] licInfo = null;
		
		licInfo = serverPortal.getLicensingDelegate ().getAllActiveLicenseFeatures ();
		// A null feature array still stores an empty list, so the server is cached as having none
		// of the IDs.
		if (licInfo != null)
		{
			for (int i=0; i<licInfo.length; i++)
			{
				// An ID is added once for each feature entry that carries it. For example, two
				// entries with ID 79 produce two 79s in the list.
				if ((licInfo[i].getFeatureID ()) == 79)
					licenseList.add (new Integer (79));
					
				if ((licInfo[i].getFeatureID ()) == 78)
					licenseList.add (new Integer (78));
					
				if ((licInfo[i].getFeatureID ()) == 62)
					licenseList.add (new Integer (62));
					
				if ((licInfo[i].getFeatureID ()) == 85)
					licenseList.add (new Integer (85));
			}
		}
		serversHash.put (serverPortal.getServerName (), licenseList);

	}
	



}

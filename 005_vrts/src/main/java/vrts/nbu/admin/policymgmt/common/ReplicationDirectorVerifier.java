/*
 * Reports whether a server has an active license feature with ID 89. The answer is cached per
 * server name in a static map, so each server's portal is queried only once while the class is
 * loaded. The UIArgumentSupplier overload only extracts the subject and server name.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

public class ReplicationDirectorVerifier
{
   /**
    * Keyed by server name only and never cleared, so a later license change is not seen.
    */
   private static HashMap<String, Boolean> licenseMap = new HashMap<String, Boolean>();
   
   public static boolean isReplicationDirectorLicensed(UIArgumentSupplier argSupplier)
   {
      return isReplicationDirectorLicensed(argSupplier.getSubject(), argSupplier.getServerName());
   }

   public static boolean isReplicationDirectorLicensed(Subject subject, String serverName) 
   {
	   boolean isLicensed = false;
	   // A cached false is returned as well; the subject is not part of the key, so a later caller
	   // for the same server gets the first result.
	   if (licenseMap.containsKey(serverName)) {
		   Boolean isRDLicensed = licenseMap.get(serverName);
		   isLicensed = isRDLicensed;
	   } else {
		   ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
		   isLicensed = checkLicensingAPI(serverPortal);
		   licenseMap.put(serverName, new Boolean(isLicensed));
	   }
	   return isLicensed;
   }       
   
   private static boolean checkLicensingAPI(ServerPortal serverPortal) {
		boolean allowRD = false;
		LicenseFeature licInfo[] = null;
		licInfo = serverPortal.getLicensingDelegate().getAllActiveLicenseFeatures();
		// A null feature array counts as unlicensed; the loop continues after a match, which
		// leaves the result unchanged.
		if(licInfo != null) {
        	for(int i = 0; i < licInfo.length; i++) {
        		// feature ID 89 enables Replication Director
        		if(licInfo[i].getFeatureID() == 89) {
        			allowRD = true;
        		}
        	}
        }
		return allowRD;
	}
}

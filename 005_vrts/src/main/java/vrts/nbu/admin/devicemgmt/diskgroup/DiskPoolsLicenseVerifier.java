package vrts.nbu.admin.devicemgmt.diskgroup;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * This helper class verifies whether the server is licensed for Disk Pools
 * or not.
 */
public class DiskPoolsLicenseVerifier {
	/**
	 * Caches each server name's result as a Boolean for the life of the class. Nothing in this
	 * class removes entries, so a later license change is not seen here.
	 */
	private static HashMap licenseMap = new HashMap();
	
	public static boolean isLicensedForDiskPools(UIArgumentSupplier argSupplier)	{
		return isLicensedForDiskPools(argSupplier.getSubject(), argSupplier.getServerName());
	}
	
	/**
	 * Only the first call per server name queries the server. Later calls return the cached
	 * answer, including a cached false.
	 */
	public static boolean isLicensedForDiskPools(Subject subject, String serverName)	{
		boolean isLicensed = false;
		
		//Verification already exist -> reuse after extracting
		if (licenseMap.containsKey(serverName))	{
			Boolean isDiskPoolLicensed =(Boolean) licenseMap.get(serverName); 
			isLicensed = isDiskPoolLicensed.booleanValue();
		}
		//First time getting Disk Pools licensed info -> Get from the Licensing API
		else	{
			ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
			isLicensed = checkLicensingAPI(serverPortal);
			
			//Put the license info into the cache
			licenseMap.put(serverName, new Boolean(isLicensed));
		}		
		return isLicensed;
	}
	
	//Checks the active license features for any feature that allows disk pools
	private static boolean checkLicensingAPI(ServerPortal serverPortal)	{
		boolean allowDiskPools = false;
		boolean openStorageLicensed = false;
		boolean sharedStorageLicensed = false;
		boolean pureDiskLicensed = false;
		boolean stsEnabledLicensed = false;
		LicenseFeature[] licInfo = null;
		
		licInfo = serverPortal.getLicensingDelegate().getAllActiveLicenseFeatures();
			
		// A null feature list leaves the result false, and that false is cached like any other.
		if (licInfo != null){
			for(int i=0; i<licInfo.length; i++){
				// Any one of the four feature IDs below is enough to allow disk pools.
				if(licInfo[i].getFeatureID() == 79)	{
					openStorageLicensed = true;
				}	
				if(licInfo[i].getFeatureID() == 30)	{
					sharedStorageLicensed = true;
				}
				if(licInfo[i].getFeatureID() == 78)	{
					stsEnabledLicensed = true;
				}
				if(licInfo[i].getFeatureID() == 85)	{
					pureDiskLicensed = true;
				}
			}
			
			//One of the four must be licensed
			if ((openStorageLicensed ) || (sharedStorageLicensed ) || (stsEnabledLicensed) || (pureDiskLicensed ))	{
				allowDiskPools = true;
			}
		}
		
		return allowDiskPools;
	}
}

/*
 * Builds the vendor media types for a robot type that the portal looks up under "lmf". Each new
 * type also picks a default media manager media type ordinal. The host overload fetches that robot
 * type through the portal and passes it to the robot-type overload. That overload builds the full
 * set and hands it to the inherited two-argument overload.
 */
package vrts.nbu.admin.common;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.VMConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

public class LMFVendorMediaType extends VendorMediaType 
    implements VMConstants, MMLocalizedConstants {

  	public LMFVendorMediaType ( int vendorMtypeOrdinal, String displayName, 
    							String commandLineMappingOption, RobotType robotType) {
    	super(vendorMtypeOrdinal, displayName, commandLineMappingOption, robotType);

		// The superclass constructor has already run, so a null robot type only means no default
		// is picked here.
		if (robotType == null) {
			debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
			return;			
		}

    	// Default media type selection.
    	if (RobotTypeProvider.isValidVendorMediaType(vendorMtypeOrdinal, robotType)) {
	    	// Case 1 falls through into case 2, so both try 6, then 14, then 24 and keep the first
	    	// one that is valid. For example, a robot type that accepts 14 and 24 but not 6 gets
	    	// 14.
	    	switch (vendorMtypeOrdinal) {
		
				case 1:
		
				case 2:
					if (RobotTypeProvider.isValidMediaType(6, robotType)) {
						defaultMMMediaTypeOrdinal_ = 6;
					}
					else if (RobotTypeProvider.isValidMediaType(14, robotType)) {
						defaultMMMediaTypeOrdinal_ = 14;
					}
					else if (RobotTypeProvider.isValidMediaType(24, robotType)) {
						defaultMMMediaTypeOrdinal_ = 24;
					}		        
					break;
				
				// Ordinal 3 swaps the first two preferences and tries 14 before 6.
				case 3:
					if (RobotTypeProvider.isValidMediaType(14, robotType)) {   
						defaultMMMediaTypeOrdinal_ = 14;
					}						
					else if (RobotTypeProvider.isValidMediaType(6, robotType)) {
						defaultMMMediaTypeOrdinal_ = 6;
					}
					else if (RobotTypeProvider.isValidMediaType(24, robotType)) {
						defaultMMMediaTypeOrdinal_ = 24;
					}
					break;
		
				default:
					// No default.
					break;									
	    	}
		}
    }

    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType) {
	
	// The array has length 4 so that each entry's index equals its ordinal; slot 0 is never filled
	// and stays null.
	LMFVendorMediaType[] mtypes = new LMFVendorMediaType[4];
	debugPrint("getVendorMediaTypes()");

    	mtypes[3] = new LMFVendorMediaType(3, 
    						LB_Unknown, "-lmf_unknown", robotType); 
    	mtypes[1]= new LMFVendorMediaType(1,
    						    "18/36TRK", "-lmf_36trk", robotType); 
    	mtypes[2] = new LMFVendorMediaType(2,
    						    "128TRK", "-lmf_128trk", robotType);

    	return mtypes;
    }

    public static VendorMediaType[] getValidVendorMediaTypes(
	RobotType rtype) {

	if (rtype == null) {
	    debugPrint("getValidVendorMediaTypes(): ERROR " +
		       " null RobotType arg.");
	    return null;
	}

	return getValidVendorMediaTypes(getVendorMediaTypes(rtype), rtype);
    }

    public static VendorMediaType[] getValidVendorMediaTypes(String mmhost,
            HostAttrPortal hostAttrPortal) {

	RobotType rtype = null;
	try {
	    // A null robot type and a PortalException both lead to null, so callers must handle a null
	    // result.
	    rtype = hostAttrPortal.getRobotType(mmhost, "lmf");
	    if (rtype == null) {
		debugPrint("getValidVendorMediaTypes(" +
			   mmhost + "): ERROR - Unable to get LMF robot type.");
		return null;
	    }
	}
	catch (PortalException p) {
	    debugPrint("getValidVendorMediaTypes(" + mmhost +
		       "): ERROR - while trying to retrieve LMF RobotType" +
		       p.getMessage());
	    return null;
	}
	return getValidVendorMediaTypes(rtype);
    }

    protected static void debugPrint(String msg) {
	Debug.println(4, "MM.LMFVendorMediaType-> " + msg, true);
    }

}

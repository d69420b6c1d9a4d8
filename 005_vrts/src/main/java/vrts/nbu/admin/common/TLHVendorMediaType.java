package vrts.nbu.admin.common;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.VMConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

/**
 * 
 * A class that defines the Vendor Media Types applicable to TLH robots.
 * These are the physical media types that the robot recognizes. Not to be confused 
 * with the Media Server media types (TapeTypes).
 * 
 * @see VendorMediaType
 */
public class TLHVendorMediaType extends VendorMediaType implements VMConstants,
        MMLocalizedConstants
{

    /**
     * The default media server media type is chosen only when this vendor type is valid for the
     * robot type. Otherwise it stays -1, as set by the base constructor.
     */
    public TLHVendorMediaType(int vendorMtypeOrdinal, String displayName, String commandLineMappingOption,
            RobotType robotType)
    {
        super(vendorMtypeOrdinal, displayName, commandLineMappingOption, robotType);

        // A null robot type is logged and leaves the default at -1.
        if (robotType == null)
        {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }

        if (RobotTypeProvider.isValidVendorMediaType(vendorMtypeOrdinal, robotType))
        {
            // Each group tries candidate ordinals in preference order and takes the first one
            // valid for the robot type. If none is valid, the default stays -1.
            switch (vendorMtypeOrdinal)
            {
                // The 3480, 3490E, 3590J and 3590K types prefer 6, then 14, then 24.
                case 1: // 3480
                case 2: // 3490E
                case 3: // 3590J
                case 5: // 3590K
                    if (RobotTypeProvider.isValidMediaType(6, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 6;
                    }
                    else if (RobotTypeProvider.isValidMediaType(14, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 14;
                    }
                    else if (RobotTypeProvider.isValidMediaType(24, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 24;
                    }
                    break;

                // The 3592 family and unknown reverse the first two choices: 14, then 6, then 24.
                case 6: // 3592JA
                case 7: // 3592JW
                case 8: // 3592JJ
                case 9: // 3592JR
                case 10: // 3592JB
                case 11: // 3592JX
                case 4: // unknown
                    if (RobotTypeProvider.isValidMediaType(14, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 14;
                    }
                    else if (RobotTypeProvider.isValidMediaType(6, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 6;
                    }
                    else if (RobotTypeProvider.isValidMediaType(24, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 24;
                    }
                    break;
            }
        }
    }


    /**
     * Return an array of TLH-VendorMediaTypes for possible TLH 
     * robot types. The TLH-VendorMediatypes are deeper mapping of
     * the TLH robot's media.
     * @return VendorMediaType[]  An array of media types applicable for TLH
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType)
    {   TLHVendorMediaType[] mtypes =
        new TLHVendorMediaType[12];

        // Size 12 lets ordinals 1 to 11 be used directly as indexes.
        debugPrint("getVendorMediaTypes()");

        /*
         * Each entry is stored at the index of its ordinal;
         * index 0 stays empty.
         */

        mtypes[4] =
            new TLHVendorMediaType(4, LB_Unknown,
                                   "-tlh_unknown", robotType);
        mtypes[1] =
            new TLHVendorMediaType(1, "3480",
                                   "-tlh_3480", robotType);
        mtypes[2] =
            new TLHVendorMediaType(2, "3490E",
                                   "-tlh_3490e", robotType);
        mtypes[3] =
            new TLHVendorMediaType(3, "3590J",
                                   "-tlh_3590j", robotType);
        mtypes[5] =
            new TLHVendorMediaType(5, "3590K",
                                   "-tlh_3590k", robotType);
        mtypes[6] =
            new TLHVendorMediaType(6, "3592JA",
                                   "-tlh_3592ja", robotType);
        mtypes[7] =
            new TLHVendorMediaType(7, "3592JW",
                                   "-tlh_3592jw", robotType);
        mtypes[8] =
            new TLHVendorMediaType(8, "3592JJ",
                                   "-tlh_3592jj", robotType);
        mtypes[9] =
            new TLHVendorMediaType(9, "3592JR",
                                   "-tlh_3592jr", robotType);
        mtypes[10] =
            new TLHVendorMediaType(10, "3592JB",
                                   "-tlh_3592jb", robotType);
        mtypes[11] =
            new TLHVendorMediaType(11, "3592JX",
                                   "-tlh_3592jx", robotType);
        // Index 0 is null, so callers must skip null entries; the base getValidVendorMediaTypes
        // does.
        return mtypes;
    }

    /**
     * Return the TLH vendor media types that are valid for the given robot type.
     * 
     */
    public static VendorMediaType[] getValidVendorMediaTypes(RobotType rtype)
    {   if (rtype == null)
        {   debugPrint("getValidVendorMediaTypes(): ERROR " +
			" null RobotType arg.");
            // Returns null rather than an empty array.
            return null;
        }

        // Builds new instances on every call, each carrying rtype and its own default.
        VendorMediaType[] vtypes = TLHVendorMediaType.getVendorMediaTypes(rtype);
        return getValidVendorMediaTypes(vtypes, rtype);
    }

   /**
    * Get the TLHVendorMediaTypes that are valid for the
    * TLH robot type of the given host.
    * Returns null if the robot type cannot be retrieved.
    * 
    * @return VendorMediaType
    */
   public static VendorMediaType[] getValidVendorMediaTypes
		(String mmhost, HostAttrPortal hostAttrPortal) 
    {   RobotType rtype = null;
        try 
        {   rtype = hostAttrPortal.getRobotType(mmhost, "tlh");
            if (rtype == null) 
            {   debugPrint("getValidVendorMediaTypes(" + mmhost + 
			"): ERROR - Unable to get TLH robot type.");
	        return null;
            }
	} 
        catch (PortalException e) 
        {   debugPrint("getValidVendorMediaTypes(" + mmhost + 
		"): ERROR - while trying to retrieve TLH RobotType" 
			+ e.getMessage());
	    // A PortalException is not passed on; callers get null, just as for a missing robot type.
	    return null;
	}
   	return getValidVendorMediaTypes(rtype);
   }


   protected static void debugPrint(String msg)
    {
        // All messages from this class are logged at level 4.
        Debug.println(4, "MM.TLHVendorMediaType-> " + msg, true);
    }

}

/*
 * Builds the table of vendor media types that a TLM robot recognizes and, for each one, picks a
 * default media server media type ordinal by trying candidate ordinals in a fixed preference order
 * against the robot type. getVendorMediaTypes fills an array indexed by ordinal, with the robot
 * type passed to every constructor. getValidVendorMediaTypes(RobotType) narrows that array through
 * the base class filter. The host variant first fetches the "tlm" robot type from a HostAttrPortal
 * and then delegates. Each failure (null robot type or PortalException) is logged at debug level 4
 * and returns null instead of throwing.
 */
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
 * A class that defines the Vendor Media Types applicable to TLM robots.
 * These are the physical media types that the robot recognizes. Not to be confused 
 * with the Media Server media types (TapeTypes).
 * 
 * @see VendorMediaType
 */
public class TLMVendorMediaType extends VendorMediaType implements VMConstants,
        MMLocalizedConstants
{
    /**
     * The base constructor stores the fields and sets the default to -1, meaning no default. This
     * constructor only overwrites that value when the robot type is non-null, the vendor ordinal
     * is valid for it, and one of the candidate media type ordinals is also valid for it.
     */
    public TLMVendorMediaType(int vendorMtypeOrdinal, String displayName,
            String commandLineMappingOption, RobotType robotType)
    {
        super(vendorMtypeOrdinal, displayName, commandLineMappingOption, robotType);

        // With a null robot type the default stays -1 and the stored robot type is null, so
        // getValidMMMediaTypes on such an instance later returns null.
        if (robotType == null)
        {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }

        // Vendor ordinals the robot does not support, and ordinals with no case below (for example
        // 0 or 21), keep the default of -1.
        if (RobotTypeProvider.isValidVendorMediaType(vendorMtypeOrdinal, robotType))
        {
            switch (vendorMtypeOrdinal)
            {
                // These cases have a single candidate with no fallback. For example, LTO (17) gets
                // default 6 only if the robot accepts media type 6; otherwise it stays -1.
                case 1: // 3480
                case 9: // 3590
                case 17: // LTO
                    if (RobotTypeProvider.isValidMediaType(6, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 6;
                    }
                    break;
                        
                case 2: // OD_THICK
                    if (RobotTypeProvider.isValidMediaType(1, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 1;
                    }
                    break;
                        
                // These vendor types never get a default; the assignment restates the -1 from the
                // base constructor so the case is explicit.
                case 3: // OD_THIN
                case 10: // CD
                case 13: // BETACAM
                case 14: // AUDIO_TAPE
                case 15: // BETACAMCL
                case 18: // DVCM
                case 19: // DVCL
                    defaultMMMediaTypeOrdinal_ = -1;
                    break;
                        
                // Candidates are tried in order and the first valid one wins. For example, if 11
                // is invalid but 16 is valid, the default becomes 16 and 26 is never checked.
                case 4: // DECDLT
                    if (RobotTypeProvider.isValidMediaType(11, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 11;
                    }
                    else if (RobotTypeProvider.isValidMediaType(16, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 16;
                    }
                    else if (RobotTypeProvider.isValidMediaType(26, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 26;
                    }
                    break;
                        
                // 8MM and SONY_AIT share the same candidate order: 4, then 18, then 28.
                case 5: // 8MM
                case 16: // SONY_AIT
                    if (RobotTypeProvider.isValidMediaType(4, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 4;
                    }
                    else if (RobotTypeProvider.isValidMediaType(18, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 18;
                    }
                    else if (RobotTypeProvider.isValidMediaType(28, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 28;
                    }
                    break;
                        
                case 6: // 4MM
                    if (RobotTypeProvider.isValidMediaType(9, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 9;
                    }
                    break;
                        
                case 7: // D2
                    if (RobotTypeProvider.isValidMediaType(20, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 20;
                    }
                    break;
                        
                case 8: // VHS
                    if (RobotTypeProvider.isValidMediaType(3, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 3;
                    }
                    break;
                        
                case 11: // TRAVAN
                    if (RobotTypeProvider.isValidMediaType(8, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 8;
                    }
                    break;
                        
                case 12: // DTF
                    if (RobotTypeProvider.isValidMediaType(22, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 22;
                    }
                    break;
                        
                // The unknown type tries the widest list: 14, 16, 26, 6, 11, 28, 18, 4, 24. It
                // stops at the first one valid for the robot, and stays -1 if none is valid.
                case 20: // unknown
                    if (RobotTypeProvider.isValidMediaType(14, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 14;
                    }
                    else if (RobotTypeProvider.isValidMediaType(16, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 16;
                    }
                    else if (RobotTypeProvider.isValidMediaType(26, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 26;
                    }
                    else if (RobotTypeProvider.isValidMediaType(6, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 6;
                    }
                    else if (RobotTypeProvider.isValidMediaType(11, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 11;
                    }
                    else if (RobotTypeProvider.isValidMediaType(28, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 28;
                    }
                    else if (RobotTypeProvider.isValidMediaType(18, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 18;
                    }
                    else if (RobotTypeProvider.isValidMediaType(4, robotType))
                    {
                        defaultMMMediaTypeOrdinal_ = 4;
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
     * Return an array of TLM-VendorMediaTypes for possible TLM 
     * robot types. Vendor media types are deeper mapping of
     * robot's media.
     * 
     * The given RobotType is set on each instance and used to check
     * whether it is a valid vendor media type for the robot.
     * 
     * @return VendorMediaType[] An array of media types applicable for TLM
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType)
    {
        // The length is 21 so that the highest ordinal, 20, fits at its own index. Index 0 stays
        // null, so consumers must skip null slots, as the base filter does.
        TLMVendorMediaType[] mtypes =
            new TLMVendorMediaType[21];

        debugPrint("getVendorMediaTypes()");

        /*
         * Each entry is stored at the index of its ordinal;
         * index 0 stays empty.
         */

        mtypes[20] =
            new TLMVendorMediaType(20,
                                    LB_Unknown, "-tlm_unknown", robotType);
        // The order of construction does not matter, because each instance goes to the index equal
        // to its ordinal. Ordinals 1 through 20 are each filled once.
        mtypes[1] =
            new TLMVendorMediaType(1,
                                    "3480", "-tlm_3480", robotType);
        mtypes[4] =
            new TLMVendorMediaType(4,
                                    "DECDLT", "-tlm_decdlt", robotType);
        mtypes[6] =
            new TLMVendorMediaType(6,
                                    "4MM", "-tlm_4mm", robotType);
        mtypes[5] =
            new TLMVendorMediaType(5,
                                    "8MM", "-tlm_8mm", robotType);
        mtypes[12] =
            new TLMVendorMediaType(12,
                                    "DTF", "-tlm_dtf", robotType);
        mtypes[2] =
            new TLMVendorMediaType(2,
                                    "OD_THICK", "-tlm_od_thick", robotType);
        mtypes[3] =
            new TLMVendorMediaType(3,
                                    "OD_THIN", "-tlm_od_thin", robotType);
        mtypes[7] =
            new TLMVendorMediaType(7,
                                    "D2", "-tlm_d2", robotType);
        mtypes[8] =
            new TLMVendorMediaType(8,
                                    "VHS", "-tlm_vhs", robotType);
        mtypes[10] =
            new TLMVendorMediaType(10,
                                    "CD", "-tlm_cd", robotType);
        mtypes[11] =
            new TLMVendorMediaType(11,
                                    "TRAVAN", "-tlm_travan", robotType);
        mtypes[13] =
            new TLMVendorMediaType(13,
                                    "BETACAM", "-tlm_betacam", robotType);
        mtypes[9] =
            new TLMVendorMediaType(9,
                                    "3590", "-tlm_3590", robotType);
        mtypes[14] =
            new TLMVendorMediaType(14,
                                    "AUDIO_TAPE", "-tlm_audio_tape", robotType);
        mtypes[15] =
            new TLMVendorMediaType(15,
                                    "BETACAMCL", "-tlm_betacamcl", robotType);
        mtypes[16] =
            new TLMVendorMediaType(16,
                                    "SONY_AIT", "-tlm_sony_ait", robotType);
        mtypes[17] =
            new TLMVendorMediaType(17,
                                    "LTO", "-tlm_lto", robotType);
        mtypes[18] =
            new TLMVendorMediaType(18,
                                    "DVCM", "-tlm_dvcm", robotType);
        mtypes[19] =
            new TLMVendorMediaType(19,
                                    "DVCL", "-tlm_dvcl", robotType);
        // The array is returned unfiltered and still includes types the robot does not support.
        // Those types carry a default of -1. Use getValidVendorMediaTypes for the supported
        // subset.
        return mtypes;
    }


    /**
     * Return the TLM-VendorMediaTypes that are valid for the given
     * robot type. Vendor mediatypes are deeper mapping of TLM
     * robot's media.
     */
    public static VendorMediaType[] getValidVendorMediaTypes(RobotType rtype) 
    {	if (rtype == null)
        {   debugPrint("getValidVendorMediaTypes(): ERROR " +
			" null RobotType arg.");
            // A null robot type short-circuits before any instances are built.
            return null;
	}

    	// The class is named explicitly because static methods are hidden, not overridden. The
    	// table is built with rtype, so every default is computed against this same robot.
    	VendorMediaType[] vtypes = TLMVendorMediaType.getVendorMediaTypes(rtype);
        // The base filter keeps entries whose ordinal RobotTypeProvider accepts for rtype. It
        // returns null, not an empty array, when nothing matches or when the identifier is not one
        // of acs, tlm, tlh, lmf or rsm.
        return getValidVendorMediaTypes(vtypes, rtype);
    }


   /**
	* Get the TLMVendorMediaTypes that are valid for the
	* TLM robot type of the given host.
	* Returns null if the robot type cannot be retrieved.
	* 
	* @return VendorMediaType
	*/
   public static VendorMediaType[] getValidVendorMediaTypes
		(String mmhost, HostAttrPortal hostAttrPortal) 
   {	RobotType rtype = null;
        try 
        {   
        	// The robot type is requested by the fixed identifier "tlm" for the named host, so the
        	// filter's identifier check normally passes.
        	rtype = hostAttrPortal.getRobotType(mmhost, "tlm");
            // A missing robot type and a PortalException both return null, so callers cannot tell
            // the two failures apart.
            if (rtype == null) 
            {   debugPrint("getValidVendorMediaTypes(" + mmhost + 
				"): ERROR - Unable to get TLM robot type.");
            	return null;
            }
		} 
		catch (PortalException e) 
		{   debugPrint("getValidVendorMediaTypes(" + mmhost + 
				"): ERROR - while trying to retrieve TLM RobotType" 
             		+ e.getMessage());
	    	return null;
		}
		// rtype is non-null here, so the single-argument overload always builds and filters the
		// table.
		return getValidVendorMediaTypes(rtype);
   }


   /**
    * This static method hides the base class's debugPrint, so calls made from this class log with
    * the TLM prefix at level 4.
    */
   protected static void debugPrint(String msg)
    {
        Debug.println(4, "MM.TLMVendorMediaType-> " + msg, true);
    }
}

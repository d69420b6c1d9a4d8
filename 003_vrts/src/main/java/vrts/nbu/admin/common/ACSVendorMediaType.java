/*
 * Builds the table of ACS vendor media types for a robot type and picks, for each one, the
 * media-manager media type ordinal it defaults to. The constructor checks the vendor ordinal
 * against the robot type through RobotTypeProvider. It then walks a fixed preference list for that
 * ordinal and stores the first candidate the robot accepts in defaultMMMediaTypeOrdinal_.
 * getVendorMediaTypes creates one instance per known vendor ordinal, in an array indexed by that
 * ordinal. getValidVendorMediaTypes first resolves the robot type for a host through
 * HostAttrPortal, then passes the full table and robot type to the two-argument
 * getValidVendorMediaTypes.
 */
package vrts.nbu.admin.common;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

/**
 * Represents an ACS vendor media type.
 */
public class ACSVendorMediaType extends VendorMediaType implements MMLocalizedConstants {
    /**
     * Constructor
     *
     * @param vendorMtypeOrdinal Ordinal for this media type (see indices into
     * array, below).
     * @param displayName The name displayed for this media type.
     * @param commandlineMappingOption The command-line option this media type maps to.
     * @param rtype Robot type object.
     */
    public ACSVendorMediaType(int vendorMtypeOrdinal, String displayName,
                String commandlineMappingOption, RobotType rtype) {
        // The superclass call must come first, so it runs even when rtype is null; the checks
        // below only decide whether the default ordinal gets reassigned.
        super(vendorMtypeOrdinal, displayName, commandlineMappingOption, rtype);
        // With no robot type there is nothing to test candidates against, so the default stays at
        // whatever the superclass constructor left.
        if (rtype == null) {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }

        // Dont' even try to assign!
        if (!RobotTypeProvider.isValidVendorMediaType(vendorMtypeOrdinal, rtype)){
            // A vendor ordinal the robot type rejects still yields an object, but it keeps the
            // inherited default instead of one chosen below.
            return;
        }

        // Use the first media type the robot supports, in order of preference.
        switch(vendorMtypeOrdinal) {
        // Ordinal 1 has the longest fallback chain, six candidates, spanning the members of three
        // of the groups below.
        case 1:
            if (RobotTypeProvider.isValidMediaType(14, rtype)) {
                defaultMMMediaTypeOrdinal_ = 14;
            } else if (RobotTypeProvider.isValidMediaType(6, rtype)) {
                defaultMMMediaTypeOrdinal_ = 6;
            } else if (RobotTypeProvider.isValidMediaType(24, rtype)) {
                defaultMMMediaTypeOrdinal_ = 24;
            } else if (RobotTypeProvider.isValidMediaType(11, rtype)) {
                defaultMMMediaTypeOrdinal_ = 11;
            } else if (RobotTypeProvider.isValidMediaType(16, rtype)) {
                defaultMMMediaTypeOrdinal_ = 16;
            } else if (RobotTypeProvider.isValidMediaType(26, rtype)) {
                defaultMMMediaTypeOrdinal_ = 26;
            }
            // In every case, if no candidate is valid for the robot, the field keeps its inherited
            // value rather than being cleared.
            break;

        // This group prefers 6, then 14, then 24; for example, a robot that accepts 14 and 24 but
        // not 6 gets 14.
        case 2:
        case 3:
        case 11:
        case 13:
        case 14:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 35:
        case 42:
        case 43:
        case 52:
        case 53:
            if (RobotTypeProvider.isValidMediaType(6, rtype)) {
                defaultMMMediaTypeOrdinal_ = 6;
            } else if (RobotTypeProvider.isValidMediaType(14, rtype)) {
                defaultMMMediaTypeOrdinal_ = 14;
            } else if (RobotTypeProvider.isValidMediaType(24, rtype)) {
                defaultMMMediaTypeOrdinal_ = 24;
            }
            break;

        // Same three candidates as the group above, but 14 is tried before 6.
        case 4:
        case 5:
        case 6:
        case 15:
        case 26:
        case 28:
        case 47:
        case 48:
        case 54:
        case 55:
        case 57:
            if (RobotTypeProvider.isValidMediaType(14, rtype)) {
                defaultMMMediaTypeOrdinal_ = 14;
            } else if (RobotTypeProvider.isValidMediaType(6, rtype)) {
                defaultMMMediaTypeOrdinal_ = 6;
            } else if (RobotTypeProvider.isValidMediaType(24, rtype)) {
                defaultMMMediaTypeOrdinal_ = 24;
            }
            break;

        // Trace for ordinal 7 on a robot that accepts 13 and 25 but not 15: the first test fails,
        // the second passes, and the default becomes 13; 25 is never checked.
        case 7:
        case 16:
            if (RobotTypeProvider.isValidMediaType(15, rtype)) {
                defaultMMMediaTypeOrdinal_ = 15;
            } else if (RobotTypeProvider.isValidMediaType(13, rtype)) {
                defaultMMMediaTypeOrdinal_ = 13;
            } else if (RobotTypeProvider.isValidMediaType(25, rtype)) {
                defaultMMMediaTypeOrdinal_ = 25;
            }
            break;

        // Candidates 11, 16, 26 in that order; the group at 141 uses the same set reversed.
        case 8:
        case 9:
        case 10:
        case 29:
        case 38:
        case 39:
        case 40:
            if (RobotTypeProvider.isValidMediaType(11, rtype)) {
                defaultMMMediaTypeOrdinal_ = 11;
            } else if (RobotTypeProvider.isValidMediaType(16, rtype)) {
                defaultMMMediaTypeOrdinal_ = 16;
            } else if (RobotTypeProvider.isValidMediaType(26, rtype)) {
                defaultMMMediaTypeOrdinal_ = 26;
            }
            break;

        // Same candidates as the group at 99 (15, 13, 25), with 13 moved to the front.
        case 12:
        case 22:
        case 23:
        case 24:
        case 27:
        case 41:
            if (RobotTypeProvider.isValidMediaType(13, rtype)) {
                defaultMMMediaTypeOrdinal_ = 13;
            } else if (RobotTypeProvider.isValidMediaType(15, rtype)) {
                defaultMMMediaTypeOrdinal_ = 15;
            } else if (RobotTypeProvider.isValidMediaType(25, rtype)) {
                defaultMMMediaTypeOrdinal_ = 25;
            }
            break;

        // Reverse order of the group at 110: 26 first, 11 last.
        case 25:
        case 36:
            if (RobotTypeProvider.isValidMediaType(26, rtype)) {
                defaultMMMediaTypeOrdinal_ = 26;
            } else if (RobotTypeProvider.isValidMediaType(16, rtype)) {
                defaultMMMediaTypeOrdinal_ = 16;
            } else if (RobotTypeProvider.isValidMediaType(11, rtype)) {
                defaultMMMediaTypeOrdinal_ = 11;
            }
            break;

        // Same set as the group at 55, with 24 tried first.
        case 30:
        case 31:
        case 33:
        case 34:
        case 44:
        case 45:
        case 50:
        case 51:
            if (RobotTypeProvider.isValidMediaType(24, rtype)) {
                defaultMMMediaTypeOrdinal_ = 24;
            } else if (RobotTypeProvider.isValidMediaType(14, rtype)) {
                defaultMMMediaTypeOrdinal_ = 14;
            } else if (RobotTypeProvider.isValidMediaType(6, rtype)) {
                defaultMMMediaTypeOrdinal_ = 6;
            }
            break;

        // Same set as the group at 99, with 25 tried first.
        case 32:
        case 46:
        case 49:
            if (RobotTypeProvider.isValidMediaType(25, rtype)) {
                defaultMMMediaTypeOrdinal_ = 25;
            } else if (RobotTypeProvider.isValidMediaType(15, rtype)) {
                defaultMMMediaTypeOrdinal_ = 15;
            } else if (RobotTypeProvider.isValidMediaType(13, rtype)) {
                defaultMMMediaTypeOrdinal_ = 13;
            }
            break;

        // Ordinal 37 is the only member of its group: 16, then 26, then 11.
        case 37:
            if (RobotTypeProvider.isValidMediaType(16, rtype)) {
                defaultMMMediaTypeOrdinal_ = 16;
            } else if (RobotTypeProvider.isValidMediaType(26, rtype)) {
                defaultMMMediaTypeOrdinal_ = 26;
            } else if (RobotTypeProvider.isValidMediaType(11, rtype)) {
                defaultMMMediaTypeOrdinal_ = 11;
            }
            break;

        // Every ordinal built by getVendorMediaTypes has a case above, so this branch only covers
        // other ordinals, such as 0 or 56, that pass the validity check; they keep the inherited
        // default.
        default:
            break;
        }
    }

    /**
     * Returns every ACS vendor media type, whether or not the robot supports it; each entry runs
     * the constructor against rtype, so the defaults depend on the robot. A null rtype is accepted
     * and gives entries that keep their inherited defaults.
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType rtype) {
        // Sized 58 so the highest ordinal, 57, can be used directly as an index; slots 0 and 56
        // are never filled and stay null, so callers walking the array must skip nulls.
        ACSVendorMediaType[] mtypes = new ACSVendorMediaType[58];

        debugPrint("getVendorMediaTypes()");
        // Only this entry's display name comes from the localized constants interface; the rest
        // use literal names.
        mtypes[1] = new ACSVendorMediaType(1, LB_Unknown, "-acs_unknown", rtype);
        mtypes[2] = new ACSVendorMediaType(2, "3480", "-acs_3480", rtype);
        mtypes[3] = new ACSVendorMediaType(3, "3490E", "-acs_3490e", rtype);
        mtypes[4] = new ACSVendorMediaType(4, "DD3A", "-acs_dd3a", rtype);
        mtypes[5] = new ACSVendorMediaType(5, "DD3B", "-acs_dd3b", rtype);
        mtypes[6] = new ACSVendorMediaType(6, "DD3C", "-acs_dd3c", rtype);
        mtypes[7] = new ACSVendorMediaType(7, "DD3D", "-acs_dd3d", rtype);
        mtypes[8] = new ACSVendorMediaType(8, "DLTIII", "-acs_dltiii", rtype);
        mtypes[9] = new ACSVendorMediaType(9, "DLTIV", "-acs_dltiv", rtype);
        mtypes[10] = new ACSVendorMediaType(10, "DLTIIIXT", "-acs_dltiiixt", rtype);
        mtypes[11] = new ACSVendorMediaType(11, "STK1R", "-acs_stk1r", rtype);
        mtypes[12] = new ACSVendorMediaType(12, "STK1U", "-acs_stk1u", rtype);
        mtypes[13] = new ACSVendorMediaType(13, "EECART", "-acs_eecart", rtype);
        mtypes[14] = new ACSVendorMediaType(14, "JLABEL", "-acs_jlabel", rtype);
        mtypes[15] = new ACSVendorMediaType(15, "STK2P", "-acs_stk2p", rtype);
        mtypes[16] = new ACSVendorMediaType(16, "STK2W", "-acs_stk2w", rtype);
        mtypes[17] = new ACSVendorMediaType(17, "KLABEL", "-acs_klabel", rtype);
        mtypes[18] = new ACSVendorMediaType(18, "LTO_100G", "-acs_lto_100g", rtype);
        mtypes[19] = new ACSVendorMediaType(19, "LTO_50GB", "-acs_lto_50gb", rtype);
        mtypes[20] = new ACSVendorMediaType(20, "LTO_35GB", "-acs_lto_35gb", rtype);
        mtypes[21] = new ACSVendorMediaType(21, "LTO_10GB", "-acs_lto_10gb", rtype);
        // Each entry goes to the slot given by its explicit subscript, so the order of these
        // statements does not change the array's layout.
        mtypes[24] = new ACSVendorMediaType(24, "LTO_CLN1", "-acs_lto_cln1", rtype);
        mtypes[22] = new ACSVendorMediaType(22, "LTO_CLN2", "-acs_lto_cln2", rtype);
        mtypes[23] = new ACSVendorMediaType(23, "LTO_CLN3", "-acs_lto_cln3", rtype);
        mtypes[25] = new ACSVendorMediaType(25, "SDLT", "-acs_sdlt", rtype);
        mtypes[26] = new ACSVendorMediaType(26, "VIRTUAL", "-acs_virtual", rtype);
        mtypes[27] = new ACSVendorMediaType(27, "LTO_CLNU", "-acs_lto_clnu", rtype);
        mtypes[28] = new ACSVendorMediaType(28, "LTO_200G", "-acs_lto_200g", rtype);
        mtypes[29] = new ACSVendorMediaType(29, "SDLT_2", "-acs_sdlt_2", rtype);
        mtypes[30] = new ACSVendorMediaType(30, "T10000T1", "-acs_stkt1", rtype);
        mtypes[31] = new ACSVendorMediaType(31, "T10000TS", "-acs_stkts", rtype);
        mtypes[32] = new ACSVendorMediaType(32, "T10000CT", "-acs_stkct", rtype);
        mtypes[33] = new ACSVendorMediaType(33, "LTO_400G", "-acs_lto_400g", rtype);
        mtypes[34] = new ACSVendorMediaType(34, "LTO_400W", "-acs_lto_400w", rtype);
        mtypes[36] = new ACSVendorMediaType(36, "SDLT_S1", "-acs_sdlt_s1", rtype);
        mtypes[37] = new ACSVendorMediaType(37, "SDLT_S2", "-acs_sdlt_s2", rtype);
        mtypes[38] = new ACSVendorMediaType(38, "SDLT_S3", "-acs_sdlt_s3", rtype);
        mtypes[39] = new ACSVendorMediaType(39, "SDLT_S4", "-acs_sdlt_s4", rtype);
        mtypes[40] = new ACSVendorMediaType(40, "SDLT_4", "-acs_sdlt_4", rtype);
        mtypes[41] = new ACSVendorMediaType(41, "STK1Y", "-acs_stk1y", rtype);
        mtypes[42] = new ACSVendorMediaType(42, "LTO_800G", "-acs_lto_800g", rtype);
        mtypes[43] = new ACSVendorMediaType(43, "LTO_800W", "-acs_lto_800w", rtype);
        mtypes[44] = new ACSVendorMediaType(44, "T10000T2", "-acs_t10000t2", rtype);
        mtypes[45] = new ACSVendorMediaType(45, "T10000TT", "-acs_t10000tt", rtype);
        mtypes[46] = new ACSVendorMediaType(46, "T10000CC", "-acs_t10000cc", rtype);
        mtypes[47] = new ACSVendorMediaType(47, "LTO_1_5T", "-acs_lto_1_5t", rtype);
        mtypes[48] = new ACSVendorMediaType(48, "LTO_1_5W", "-acs_lto_1_5w", rtype);
        mtypes[49] = new ACSVendorMediaType(49, "T10000CL", "-acs_t10000cl", rtype);
        mtypes[50] = new ACSVendorMediaType(50, "LTO_2_5T", "-acs_lto_2_5t", rtype);
        mtypes[51] = new ACSVendorMediaType(51, "LTO_2_5W", "-acs_lto_2_5w", rtype);
        mtypes[52] = new ACSVendorMediaType(52, "LTO_6_4T", "-acs_lto_6_4t", rtype);
        mtypes[53] = new ACSVendorMediaType(53, "LTO_6_4W", "-acs_lto_6_4w", rtype);
        mtypes[57] = new ACSVendorMediaType(57, "LTO_9T", "-acs_lto_9t", rtype);
        mtypes[54] = new ACSVendorMediaType(54, "LTO_12T", "-acs_lto_12t", rtype);
        mtypes[55] = new ACSVendorMediaType(55, "LTO_12W", "-acs_lto_12w", rtype);
        mtypes[35] = new ACSVendorMediaType(35, "VCART", "-acs_vcart", rtype);

        // The array's runtime type is ACSVendorMediaType[], so storing a different VendorMediaType
        // subclass into it through the returned reference throws ArrayStoreException.
        return mtypes;
    }


    /**
     * Returns the VendorMediaTypes that are valid for the ACS robot type
     * of the given host.
     * @param mmhost Host name of server hosting ACS MM.
     * @param hostAttrPortal Host portal object
     */
    public static VendorMediaType[] getValidVendorMediaTypes(String mmhost,
                                                            HostAttrPortal hostAttrPortal) {
        // Looks up the robot type for the host under the fixed key "acs".
        RobotType rtype = null;
        try {
            rtype = hostAttrPortal.getRobotType(mmhost, "acs");
            // A null robot type and a PortalException both end in a null return, so callers must
            // check for null and cannot tell the two causes apart.
            if (rtype == null) {
                debugPrint("getValidVendorMediaTypes(" + mmhost +
                    "): ERROR - Unable to get ACS robot type.");
                return null;
            }
        } catch (PortalException pe) {
            // The exception is logged and swallowed here, not rethrown.
            debugPrint("getValidVendorMediaTypes(" + mmhost +
                "): ERROR - while trying to retrieve ACS RobotType" +
                pe.getMessage());
            return null;
        }
        // rtype is non-null at this point, so the overload's own null check does not fire on this
        // path.
        return getValidVendorMediaTypes(rtype);
    }

    /**
     * Returns the VendorMediaType objects that are valid for the
     *  passed-in RobotType.
     * @param rtype Robot type
     * @return array of VendorMediaTypes that are valid for the
     * specific robot.
     */
    private static VendorMediaType[] getValidVendorMediaTypes(RobotType rtype) {

        VendorMediaType [] availableMediaTypes = null;
        VendorMediaType [] resultMediaTypes = null;

        // The public overload already returns early on null, so this guard only matters for other
        // callers inside the class.
        if (rtype == null){
            debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");
            return null;
        }
        // Build the full table first; it still has the null slots at 0 and 56 when handed to the
        // two-argument overload, whose result is returned unchanged.
        availableMediaTypes = getVendorMediaTypes(rtype);
        resultMediaTypes = getValidVendorMediaTypes(availableMediaTypes, rtype);
        return resultMediaTypes;
    }

    /**
     * Static so that the constructor and the static factory methods share one logger; every
     * message gets the same class prefix and is passed to Debug.println at level 4.
     */
    protected static void debugPrint(String msg) {
        Debug.println(4, "MM.ACSVendorMediaType-> " + msg, true);
    }
}

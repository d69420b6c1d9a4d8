/*
 * Builds the vendor media type entries for robots of the RSM family and, for each one, picks a
 * default media-manager media type that the robot actually supports. The constructor hands its
 * values to the superclass and then, only when the robot type is non-null and accepts the vendor
 * ordinal, tries a fixed preference list of media type ordinals through
 * RobotTypeProvider.isValidMediaType and keeps the first one accepted. getVendorMediaTypes builds
 * one entry per ordinal 0 to 19. The getValidVendorMediaTypes overloads narrow that full set for a
 * given RobotType, or for one looked up by host through HostAttrPortal, and report every failure
 * as null after a debug message.
 */
package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

/**
 * Vendor media types of RSM-managed robots.
 * @see VendorMediaType
 */
public class RSMVendorMediaType extends VendorMediaType
{

    /**
     * The superclass constructor always runs first, so the ordinal, names and robot type are
     * recorded even when the checks below return early; only defaultMMMediaTypeOrdinal_ depends on
     * those checks.
     */
    public RSMVendorMediaType(int vendorMtypeOrdinal, String displayName, String commandLineMappingOption, RobotType robotType)
    {
        super(vendorMtypeOrdinal, displayName, commandLineMappingOption, robotType);
        // With no robot type nothing can be validated, so the default media type stays at whatever
        // the superclass left it.
        if (robotType == null)
        {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }
                                        /* Ensure the robot can support the vendor media type. */
        if (!RobotTypeProvider.isValidVendorMediaType(vendorMtypeOrdinal, robotType))
        {
                                        // Vendor media type is not supported by specified robot type.
            return;
        }
        // Each case tries its candidates in order and stops at the first one the robot accepts; if
        // none is accepted the field is left unchanged. For example, with ordinal 5 and a robot
        // that rejects 4 but accepts 18, the default becomes 18 and 28 is never tested.
        switch (vendorMtypeOrdinal)
        {
        case 1:
                /* We only want to set the defaultMedia type if it's a valid media type supported
                   by this RSM-managed robot. */
            if (RobotTypeProvider.isValidMediaType(9, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 9;
            }
            break;
        case 2:
        case 3:
        case 4:
            if (RobotTypeProvider.isValidMediaType(8, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 8;
            }
            break;
        case 5:
        case 6:
        case 7:
        case 13:
        case 15:
        case 16:
            if (RobotTypeProvider.isValidMediaType(4, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 4;
            } else if (RobotTypeProvider.isValidMediaType(18, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 18;
            } else if (RobotTypeProvider.isValidMediaType(28, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 28;
            }
            break;
        case 8:
            if (RobotTypeProvider.isValidMediaType(11, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 11;
            } else if (RobotTypeProvider.isValidMediaType(16, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 16;
            } else if (RobotTypeProvider.isValidMediaType(26, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 26;
            }
            break;
        case 9:
        case 10:
        case 11:
        case 17:
        case 18:
        case 19:
            if (RobotTypeProvider.isValidMediaType(6, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 6;
            } else if (RobotTypeProvider.isValidMediaType(14, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 14;
            } else if (RobotTypeProvider.isValidMediaType(24, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 24;
            }
            break;
        // Ordinals 12 and 14 have no preferred family, so eleven candidates are tried in turn and
        // the first that the robot supports becomes the default.
        case 12:
        case 14:
                                        // Let's just try to find any media type supported by the robot.
            if (RobotTypeProvider.isValidMediaType(24, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 24;
            } else if (RobotTypeProvider.isValidMediaType(14, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 14;
            } else if (RobotTypeProvider.isValidMediaType(16, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 16;
            } else if (RobotTypeProvider.isValidMediaType(26, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 26;
            } else if (RobotTypeProvider.isValidMediaType(6, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 6;
            } else if (RobotTypeProvider.isValidMediaType(11, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 11;
            } else if (RobotTypeProvider.isValidMediaType(28, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 28;
            } else if (RobotTypeProvider.isValidMediaType(18, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 18;
            } else if (RobotTypeProvider.isValidMediaType(4, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 4;
            } else if (RobotTypeProvider.isValidMediaType(9, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 9;
            } else if (RobotTypeProvider.isValidMediaType(8, robotType))
            {
                defaultMMMediaTypeOrdinal_ = 8;
            }
            break;
        // Ordinal 0 and any ordinal outside 1 to 19 get no default here.
        default:
            break;
        }

    }

    /**
     * Each slot is filled with the entry whose ordinal equals its index, so vmtypes[n] describes
     * ordinal n for every n from 0 to 19. Only the index decides the position, not the order of
     * construction. A null rtype is still passed on; each constructor then logs an error and sets
     * no default.
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType rtype)
    {
        RSMVendorMediaType vmtypes[] = new RSMVendorMediaType[20];
        debugPrint("getVendorMediaTypes()");
        vmtypes[14] =
            new RSMVendorMediaType(14, "UNKNOWN", "-rsm_unknown", rtype);
        vmtypes[1] =
            new RSMVendorMediaType(1, "DDS_4mm", "-rsm_dds_4mm", rtype);
        vmtypes[2] =
            new RSMVendorMediaType(2, "MiniQic", "-rsm_mini_qic", rtype);
        vmtypes[3] =
            new RSMVendorMediaType(3, "Travan", "-rsm_travan", rtype);
        vmtypes[4] =
            new RSMVendorMediaType(4, "QIC", "-rsm_qic", rtype);
        vmtypes[5] =
            new RSMVendorMediaType(5, "MP_8mm", "-rsm_mp_8mm", rtype);
        vmtypes[6] =
            new RSMVendorMediaType(6, "AME_8mm", "-rsm_ame_8mm", rtype);
        vmtypes[7] =
            new RSMVendorMediaType(7, "AIT1_8mm", "-rsm_ait1_8mm", rtype);
        vmtypes[8] =
            new RSMVendorMediaType(8, "DLT", "-rsm_dlt", rtype);
        vmtypes[9] =
            new RSMVendorMediaType(9, "IBM_Magstar_3590", "-rsm_ibm_magstar_3590", rtype);
        vmtypes[10] =
            new RSMVendorMediaType(10, "IBM_Magstar_MP", "-rsm_ibm_magstar_mp", rtype);
        vmtypes[11] =
            new RSMVendorMediaType(11, "STK_DATA_D3", "-rsm_stk_data_d3", rtype);
        vmtypes[12] =
            new RSMVendorMediaType(12, "CLEANER_CARTRIDGE", "-rsm_cleaner_cartridge",
            rtype);
        vmtypes[13] =
            new RSMVendorMediaType(13, "MP2_8mm", "-rsm_mp2_8mm", rtype);
        vmtypes[15] =
            new RSMVendorMediaType(15, "VXATAPE_1", "-rsm_vxatape_1", rtype);
        vmtypes[16] =
            new RSMVendorMediaType(16, "VXATAPE_2", "-rsm_vxatape_2", rtype);
        vmtypes[17] =
            new RSMVendorMediaType(17, "STK_EAGLE", "-rsm_stk_eagle", rtype);
        vmtypes[18] =
            new RSMVendorMediaType(18, "LTO_ULTRIUM", "-rsm_lto_ultrium", rtype);
        vmtypes[19] =
            new RSMVendorMediaType(19, "LTO_ACCELIS", "-rsm_lto_accelis", rtype);
        vmtypes[0] =
            new RSMVendorMediaType(0, "NONE", "-rsm_none", rtype);
        return vmtypes;
    }

    /**
     * Rejecting null here avoids building a full set of entries that have no defaults; the full
     * set is then narrowed to the ordinals this robot type allows.
     */
    public static VendorMediaType[] getValidVendorMediaTypes(RobotType rtype)
    {
        if (rtype == null)
        {
            debugPrint("getValidVendorMediaTypes(): " + "ERROR " + " null RobotType arg.");
            return null;
        }
        return getValidVendorMediaTypes(getVendorMediaTypes(rtype), rtype);
    }

    /**
     * Looks up the RSM robot type for mmhost and delegates to the RobotType overload. Only
     * PortalException is caught, so hostAttrPortal must not be null. A failed lookup and a null
     * robot type both produce null.
     */
    public static VendorMediaType[] getValidVendorMediaTypes(String mmhost, HostAttrPortal hostAttrPortal)
    {
        RobotType rtype = null;
        try
        {
            rtype = hostAttrPortal.getRobotType(mmhost, "rsm");
            if (rtype == null)
            {
                debugPrint("getValidVendorMediaTypes(" + mmhost + "): ERROR " +
                    "- Unable to get RSM robot type.");
                return null;
            }
        } catch (PortalException e)
        {
            debugPrint("getValidVendorMediaTypes(" + mmhost + "): ERROR " +
                "- while trying to retrieve RSM RobotType" + e.getMessage());
            return null;
        }
        return getValidVendorMediaTypes(rtype);
    }

    /** Print debugging message. */
    protected static void debugPrint(String msg)
    {
        // Debug level 4; the prefix marks which class a message came from in the shared debug log.
        Debug.println(4, "MM.RSMVendorMediaType-> " + msg, true);
    }
}

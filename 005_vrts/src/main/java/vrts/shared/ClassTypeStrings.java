package vrts.shared;

import vrts.shared.utilities.CollatableString;

/**
 * Display names of the policy (class) types, indexed by the policy type number the server uses
 * (0 Standard, 4 Oracle, 13 MS-Windows, 40 VMware, 41 Hyper-V, ...). Numbers without a type hold
 * UNUSED.
 */
public final class ClassTypeStrings {

    /** Placeholder for type numbers that name no policy type. */
    public static final String UNUSED = "";

    /** The VMware type name. */
    public static final String VMWARE = vrts.nbu.LocalizedConstants.CTST_VMWare;

    /** The Hyper-V type name. */
    public static final String HYPERV = vrts.nbu.LocalizedConstants.CTST_HyperV;

    /** Type names by policy type number. */
    public static final String[] classTypeOptionStrings = {
        vrts.nbu.LocalizedConstants.CTST_Standard,          // 0
        UNUSED,                                             // 1 proxy
        UNUSED,                                             // 2 non-standard
        vrts.nbu.LocalizedConstants.CTST_Apollo_wbak,       // 3
        vrts.nbu.LocalizedConstants.CTST_Oracle,            // 4
        UNUSED,                                             // 5 any policy
        vrts.nbu.LocalizedConstants.CTST_Informix_On_BAR,   // 6
        vrts.nbu.LocalizedConstants.CTST_Sybase,            // 7
        vrts.nbu.LocalizedConstants.CTST_MS_SharePoint,     // 8
        UNUSED,                                             // 9
        vrts.nbu.LocalizedConstants.CTST_NetWare,           // 10
        vrts.nbu.LocalizedConstants.CTST_DataTools_SQL_BackTrack, // 11
        vrts.nbu.LocalizedConstants.CTST_Auspex_FastBackup, // 12
        vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT,     // 13
        vrts.nbu.LocalizedConstants.CTST_OS_2,              // 14
        vrts.nbu.LocalizedConstants.CTST_MS_SQL_Server,     // 15
        vrts.nbu.LocalizedConstants.CTST_MS_Exchange,       // 16
        vrts.nbu.LocalizedConstants.CTST_SAP,               // 17
        vrts.nbu.LocalizedConstants.CTST_DB2,               // 18
        vrts.nbu.LocalizedConstants.CTST_NDMP,              // 19
        vrts.nbu.LocalizedConstants.CTST_FlashBackup,       // 20
        vrts.nbu.LocalizedConstants.CTST_SplitMirror,       // 21
        vrts.nbu.LocalizedConstants.CTST_AFS,               // 22
        vrts.nbu.LocalizedConstants.CTST_DFS,               // 23
        vrts.nbu.LocalizedConstants.CTST_DataStore,         // 24
        vrts.nbu.LocalizedConstants.CTST_Lotus_Notes,       // 25
        vrts.nbu.LocalizedConstants.CTST_NCR_Teradata,      // 26
        vrts.nbu.LocalizedConstants.CTST_OpenVMS,           // 27
        vrts.nbu.LocalizedConstants.CTST_MPE_iX,            // 28
        vrts.nbu.LocalizedConstants.CTST_FBU_WINDOWS,       // 29
        vrts.nbu.LocalizedConstants.CTST_VAULT,             // 30
        UNUSED,                                             // 31
        vrts.nbu.LocalizedConstants.CTST_BE_EXCHANGE,       // 32
        UNUSED,                                             // 33
        UNUSED,                                             // 34
        vrts.nbu.LocalizedConstants.CTST_NBU_CATALOG,       // 35
        UNUSED,                                             // 36
        UNUSED,                                             // 37
        vrts.nbu.LocalizedConstants.CTST_PureDisk_Export,   // 38
        vrts.nbu.LocalizedConstants.CTST_EV_Agent,          // 39
        vrts.nbu.LocalizedConstants.CTST_VMWare,            // 40
        vrts.nbu.LocalizedConstants.CTST_HyperV,            // 41
        vrts.nbu.LocalizedConstants.CTST_NBU_SearchServer,  // 42
        vrts.nbu.LocalizedConstants.CTST_Hypervisor,        // 43
        vrts.nbu.LocalizedConstants.CTST_BigData,           // 44
        UNUSED,                                             // 45
        UNUSED,                                             // 46 deployment (its own node, not a backup policy type)
    };

    /** One entry per policy type number. */
    public static final String[] classTypes = classTypeOptionStrings;

    private ClassTypeStrings() {
    }

    /** The display name of the policy type, or UNUSED for an unknown number. */
    public static String getClassTypeString(int type) {
        if (type < 0 || type >= classTypeOptionStrings.length || classTypeOptionStrings[type] == null) {
            return UNUSED;
        }
        return classTypeOptionStrings[type];
    }

    /** The display name of the policy type for sorting. */
    public static CollatableString getClassTypeCollatableString(int type) {
        return new CollatableString(getClassTypeString(type));
    }

    /** True for the database agent types (Oracle, Informix, Sybase, SQL Server, DB2, SAP, ...). */
    public static boolean isDataBase(int type) {
        switch (type) {
        case 4:
        case 6:
        case 7:
        case 8:
        case 11:
        case 15:
        case 16:
        case 17:
        case 18:
        case 25:
        case 26:
        case 32:
            return true;
        default:
            return false;
        }
    }

    /**
     * True if the ALL_LOCAL_DRIVES selection is offered for the type: Standard, NetWare and
     * MS-Windows policies, and VMware or Hyper-V policies that back up virtual machines.
     */
    public static boolean allowAllLocalDrivesOption(int type, boolean snapshot, boolean useVirtualMachine) {
        switch (type) {
        case 0:
        case 10:
        case 13:
            return true;
        case 40:
        case 41:
            return useVirtualMachine || !snapshot;
        default:
            return false;
        }
    }
}

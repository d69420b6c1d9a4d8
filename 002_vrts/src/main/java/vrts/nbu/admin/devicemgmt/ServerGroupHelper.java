package vrts.nbu.admin.devicemgmt;

/*
 * Conversions between the server group type and state values used by the CLI
 * and their localized display strings.
 */
public class ServerGroupHelper
{

public static final String  ALT_SERVER_RESTORE      =   "AltServerRestore";
public static final String  ACTIVE                  =   "ACTIVE";
public static final String  INACTIVE                =   "INACTIVE";

/**
 * Maps a CLI group type name to its display label. groupType must not be null. Unmatched names,
 * including BackupHostPool, give an empty string.
 */
public static String getGroupType (String groupType)
{
    if (groupType.equals("MediaSharing"))
    {
        return vrts.nbu.admin.LocalizedConstants.TYPE_MEDIASHARING;
    }
    else if (groupType.equals(vrts.nbu.admin.LocalizedConstants.TYPE_NOM))
    {
        return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;            // TYPE_NOM is already internationalized.
    }
    else if (groupType.equals(ALT_SERVER_RESTORE))
    {
        return vrts.nbu.admin.LocalizedConstants.TYPE_AltServerRestore;       // TYPE_AltServerRestore is already internationalized.
    }
    else if (groupType.equals("HAAppliance"))
    {
        return vrts.nbu.admin.LocalizedConstants.TYPE_HAAPPLIANCE;            // internationalized
    }
    else
    {
        return "";
    }
}

/**
 * Maps a numeric CLI type code to its CLI name, e.g. "1" gives MediaSharing and "4" gives an empty
 * string. Non-numeric input, including null and " 1", is returned unchanged.
 */
public static String getCliGroupType(String groupType)
{
    int key = -1;

    try
    {
        key = Integer.parseInt(groupType);
    }
    catch (NumberFormatException nexcp)
    {
        // not an integer value from the CLI; return it unchanged
        //
        return groupType;
    }

    switch (key)
    {
        case DeviceMgmtConstants.TYPE_MEDIASHARING_INT: return "MediaSharing";      // CLI use. No need to internationalize.
        case DeviceMgmtConstants.TYPE_NOM_INT:          return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;            // TYPE_NOM is already internationalized.
        case DeviceMgmtConstants.TYPE_AltServerRestore_INT: return "AltServerRestore"; // CLI use. No need to internationalize.
        case DeviceMgmtConstants.TYPE_HAAPPLIANCE_INT: return "HAAppliance";        // CLI use. No need to internationalize.
        case DeviceMgmtConstants.TYPE_BACKUPHOSTPOOL_INT: return "BackupHostPool";  // CLI use. No need to internationalize.
        default:                    return "";
    }
}

/**
 * Inverse of getGroupType, turning a display label back into its CLI name. A null or unknown label
 * gives an empty string.
 */
public static String getServerGroupType(String groupType)
{
    if (vrts.nbu.admin.LocalizedConstants.TYPE_MEDIASHARING.equals(groupType))
    {
        return "MediaSharing";                  // CLI use. No need to internationalize.
    }
    else if (vrts.nbu.admin.LocalizedConstants.TYPE_NOM.equals(groupType))
    {
        return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;                        // TYPE_NOM is already internationalized.
    }
    else if (vrts.nbu.admin.LocalizedConstants.TYPE_AltServerRestore.equals(groupType))
    {
        return "AltServerRestore";              // CLI use. No need to internationalize.
    }
    else if (vrts.nbu.admin.LocalizedConstants.TYPE_HAAPPLIANCE.equals(groupType))
    {
        return "HAAppliance";                   // CLI use. No need to internationalize.
    }
    else
    {
        return "";
    }
}

/**
 * Only the exact string ACTIVE shows as active. Null or any other value shows as inactive.
 */
public static String getStateTypeStr(String state)
{
    if (ACTIVE.equals(state))
    {
        return vrts.nbu.admin.LocalizedConstants.STATE_ACTIVE;                    // internationalized
    }
    else
    {
        return vrts.nbu.admin.LocalizedConstants.STATE_INACTIVE;                  // internationalized
    }
}
/**
 * Numeric state from the CLI: "0" gives INACTIVE, and any other integer such as "1" or "-1" gives
 * ACTIVE. Non-numeric text, including null, comes back unchanged.
 */
public static String getStateType(String state)
{
    int key = -1;

    try
    {
        key = Integer.parseInt(state);
    }
    catch (NumberFormatException nexcp)
    {
        // not an integer value from the CLI; return it unchanged
        //
        return state;
    }

    switch (key)
    {
        case DeviceMgmtConstants.STATE_INACTIVE_INT: return INACTIVE;           // CLI use. No need to internationalize.
        default:                 return ACTIVE;             // CLI use. No need to internationalize.
    }
}
/**
 * Any value other than the localized active label, including null, maps to INACTIVE.
 */
public static String getState(String state)
{
    if (vrts.nbu.admin.LocalizedConstants.STATE_ACTIVE.equals(state))
    {
        return ACTIVE;                          // CLI use. No need to internationalize.
    }
    else
    {
        return INACTIVE;                        // CLI use. No need to internationalize.
    }
}

}

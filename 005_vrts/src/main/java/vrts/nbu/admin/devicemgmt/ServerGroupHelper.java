/*
 * Static converters translate server group types and states between three forms: numeric codes,
 * fixed internal names, and the localized strings from vrts.nbu.admin.LocalizedConstants.
 * getCliGroupType and getStateType turn numeric codes into internal names. getGroupType and
 * getStateTypeStr turn internal names into display strings, and getServerGroupType and getState
 * turn display strings back.
 */
package vrts.nbu.admin.devicemgmt;

public class ServerGroupHelper {
    
    public final static String ALT_SERVER_RESTORE = "AltServerRestore";

    public final static String ACTIVE = "ACTIVE"; 
    public final static String INACTIVE = "INACTIVE"; 

    public static String getGroupType(String groupType) {
        // groupType must be non-null, because equals is called on it. Any unrecognized name yields
        // an empty string.
        if (groupType.equals("MediaSharing")) {
            return vrts.nbu.admin.LocalizedConstants.TYPE_MEDIASHARING;
        }
        else if (groupType.equals(vrts.nbu.admin.LocalizedConstants.TYPE_NOM)) {
            return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;
        }
        else if (groupType.equals(ALT_SERVER_RESTORE)) {
            return vrts.nbu.admin.LocalizedConstants.TYPE_AltServerRestore;
        }
        else if (groupType.equals("HAAppliance")) {
            return vrts.nbu.admin.LocalizedConstants.TYPE_HAAPPLIANCE;
        }
        
        return "";
    }  

    public static String getCliGroupType(String groupType) {
        int type = -1;
        // For example, "3" gives "AltServerRestore", "4" gives "", and "MediaSharing" is returned
        // unchanged. Integer.parseInt(null) also throws NumberFormatException, so a null input
        // comes back as null.
        try {
             type = Integer.parseInt(groupType);
        }
        catch(NumberFormatException ne) {
            return groupType;
        }
        
        switch(type)  {
            case 1:  return "MediaSharing";
            case 2:  return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;
            case 3:  return ALT_SERVER_RESTORE;
            case 5:  return "HAAppliance";
            default:  return "";
        }
    }
     
    public static String getServerGroupType(String groupType) {
        // Calling equals on the constants makes a null input fall through to the empty string.
        // This reverses getGroupType for the four known types.
        if (vrts.nbu.admin.LocalizedConstants.TYPE_MEDIASHARING.equals(groupType) ) {
            return "MediaSharing";
        }
        else if (vrts.nbu.admin.LocalizedConstants.TYPE_NOM.equals(groupType)) {
            return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;
        }
        else if (vrts.nbu.admin.LocalizedConstants.TYPE_AltServerRestore.equals(groupType)) {
            return ALT_SERVER_RESTORE;
        }
        else if (vrts.nbu.admin.LocalizedConstants.TYPE_HAAPPLIANCE.equals(groupType)) {
            return "HAAppliance";
        }
        
        return "";
    }  
    
    public static String getStateTypeStr(String stateType) {
        // Anything other than exactly "ACTIVE", including null or lowercase "active", is shown as
        // the inactive label.
        if (ACTIVE.equals(stateType) ) {
            return vrts.nbu.admin.LocalizedConstants.STATE_ACTIVE;
        }
        
        return vrts.nbu.admin.LocalizedConstants.STATE_INACTIVE;
    }
    
    public static String getStateType(String stateType) {
        int state = -1;
        try {
            state = Integer.parseInt(stateType);
        }
       catch(NumberFormatException ne) {
           return stateType;
       }
       // Only the code 0 means inactive. Any other integer, such as "1" or "-7", maps to ACTIVE,
       // and non-numeric text is returned unchanged.
       switch(state) {
            case 0:     return INACTIVE;
            default:    return ACTIVE;    
       }
    }
    
    public static String getState(String state) {
        // Only the exact active display label maps to ACTIVE. Every other value, including null,
        // becomes INACTIVE.
        if (vrts.nbu.admin.LocalizedConstants.STATE_ACTIVE.equals(state)) {
            return ACTIVE;
        }
        return INACTIVE;
    }

}

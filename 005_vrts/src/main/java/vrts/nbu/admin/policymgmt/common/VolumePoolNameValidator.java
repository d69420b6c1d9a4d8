/*
 * Checks a volume pool name and returns a localized error message, or null when the name is
 * acceptable, through one shared instance.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

/* This class validates volume pool names and returns a localized
    error message for invalid ones.
*/
public class VolumePoolNameValidator implements LocalizedString {
    private static VolumePoolNameValidator validator;
    private static final int MAX_NAME_LENGTH = 20;

    private Pattern validNamePat_ = null;    

    static {
        // The single instance is built when the class loads, so the pattern is compiled once and
        // getInstance never returns null.
        validator = new VolumePoolNameValidator();
    }    

    private VolumePoolNameValidator() {      
        // First character of the name should be [a-zA-Z0-9_.+]
        // Any other character can be [a-zA-Z0-9_.+-]
        String validFirstChars = "\\w\\.+";
        // \w covers letters, digits and underscore; a hyphen is allowed only after the first
        // character, so "pool-1" matches while "-pool" does not.
        validNamePat_ = Pattern.compile("[" + validFirstChars + "][" + validFirstChars + "\\-]*"); 
    }        
        
    public static VolumePoolNameValidator getInstance() {
        return validator;
    }
    
    public String validate(String volumePoolName, boolean storageUnitIsDisk) {
        String errorMessage = null;
        if (volumePoolName == null)
            volumePoolName = "";
        // A null name becomes empty and surrounding blanks are trimmed, so only inner spaces reach
        // the space check.
        volumePoolName = volumePoolName.trim();
        int nameLen = volumePoolName.length();
        if (nameLen == 0) { 
            // An empty name is an error only when the storage unit is not a disk.
            if (!storageUnitIsDisk)
                errorMessage = BLANK_VOLUME_POOL_NAME_MSG;
        } else if (nameLen > MAX_NAME_LENGTH) {
            Object[] args = { new Integer(MAX_NAME_LENGTH) };
            errorMessage = SharedUtil.format(VOLUME_POOL_NAME_TOO_LONG_MSG, args);
        } else if (volumePoolName.indexOf(" ") >= 0) { // contains space
            errorMessage = SPACES_IN_VOLUME_POOL_NAME_MSG;
        } else if (volumePoolName.equals("None")) { // "None" selected
            errorMessage = SharedUtil.format(NONE_VOLUME_POOL_SELECTED_MSG, "None");
        } else { // Invalid Characters?
            Matcher matcher = validNamePat_.matcher(volumePoolName);
            if (!matcher.matches())
                errorMessage = VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG;
        }       
        return errorMessage;      
    }
    
}

package vrts.nbu.admin.icache.common;

import vrts.shared.VMConstants;
import vrts.shared.utilities.CharValidator;

/**
 * Extend CharValidator to check for the maximum length of a Volume Group Name 
 */
public class VolumeGroupNameValidator
    extends CharValidator
    implements VMConstants {

    /**
     * Letters, digits and the four marks . - + _ only, so spaces and other punctuation are
     * rejected.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_";

    public VolumeGroupNameValidator() {
        super(VALID_CHARS);
    }

    /**
     * Both the character set and the length must pass. A 25-character name is accepted and a
     * 26-character one is refused.
     */
    public boolean isValid(String text) {
        if(super.isValid(text)) {
            if(text.length() <= 25) return true;
        }
        return false;
    }
}

/*
 * Checks support case ID strings in two separate ways. isValid rejects anything longer than 15
 * characters before handing the string to CharValidator. validSupportCaseId accepts only three
 * whole-string formats and does not call isValid.
 */
package vrts.nbu.admin.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.shared.utilities.CharValidator;

public class SupportCaseIdValidator extends CharValidator {
    /**
     * Passed to the CharValidator constructor as the two character sets it checks against.
     */
    private static final String VALID_LABEL_CHARS = "0123456789-ETRACK";
    private static final String VALID_FIRST_CHARS = "0123456789E";
    
    public SupportCaseIdValidator() {
        super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
    }
    
    @Override
    public boolean isValid(String s) {
        // too long
        if(s.length() > 15) {
            return false;
        }
        
        return super.isValid(s);
    }
    
    /**
     * Valid support case Ids are:
     * 12345678
     * 
     * 123-456-789
     * 
     * ETRACK-1234567
     */
    public boolean validSupportCaseId(String caseId) {
        // Each pattern uses matches(), so the whole string must fit. For example, 123-456-789
        // passes the second pattern and 12345678 the first, while 1234567 fails all three. Null or
        // empty input returns false.
        boolean result = false;
        
        if (caseId != null && caseId.length() > 0) {
            // 8 digits
            Pattern supportIdpattern = Pattern.compile("\\d{8}");
            Matcher matcher = supportIdpattern.matcher(caseId);
            if (matcher.matches()) {
                result = true;
            }
            
            // [ddd][-][ddd][-][ddd]
            Pattern supportIdpattern2 = Pattern.compile("\\d\\d\\d-\\d\\d\\d-\\d\\d\\d");
            Matcher matcher2 = supportIdpattern2.matcher(caseId);
            if (matcher2.matches()) {
                result = true;
            }
            
            // ETRACK-[ddd...]
            supportIdpattern = Pattern.compile("ETRACK-\\d+");
            matcher = supportIdpattern.matcher(caseId);
            if (matcher.matches()) {
                result = true;
            }
        }
        return result;
    }
}

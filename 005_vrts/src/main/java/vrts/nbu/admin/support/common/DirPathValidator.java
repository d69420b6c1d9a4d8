/*
 * Checks a staging directory path: its characters must pass the inherited check over letters,
 * digits, space and + - _ . : / \, and it must look absolute for the target platform.
 */
package vrts.nbu.admin.support.common;

import vrts.shared.utilities.CharValidator;

public class DirPathValidator extends CharValidator {

    private static final String VALID_LABEL_CHARS =
    	"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 +-_.:/\\";
    private boolean isPC = false;
    
    /**
     * Creates a DirPathValidator validator using the chars set in VALID_LABEL_CHARS.
     */
    public DirPathValidator() 
    {
        super(VALID_LABEL_CHARS);
    }
    
    /**
     * Trims first, and empty text fails. With isPC, C:\x passes because the colon sits at index 1;
     * otherwise /x passes. A null path returns true, since bResult starts true.
     */
    public boolean validPathname(String path, boolean isPC)
    {
        boolean bResult=true;
        if (path != null)
        {
            path = path.trim();
            if ((path.length() > 0) && isValid(path)) 
            {
                if (isPC)
                    bResult = (path.indexOf(":")==1);
                else
                    bResult = (path.indexOf("/")==0);
            }
            else
                bResult = false;
        }
        return bResult;
    }
}

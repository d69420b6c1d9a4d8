/*
 * Decides from a client type, given as a number or as a string, whether text should be handled as
 * UTF-8.
 */
package vrts.nbu.admin.icache.bar;

import vrts.common.utilities.Util;
import vrts.shared.ClassTypeStrings;

public class EncodingSelector {
    public EncodingSelector() {
    }

    public static boolean isClientTypeUtf8Encoded(int iClientType) {
        return (9 == iClientType) || (13 == iClientType) ||
               (15 == iClientType) || (8 == iClientType) ||
               (16 == iClientType) || (29 == iClientType) ||
               (40 == iClientType) || (41 == iClientType);
    }
    
    public static boolean useUtf8(int iClientType) {
        // A type in the fixed list always yields true; type 19 follows
        // Util.isDefaultGUICharsetUTF8; any other type follows Util.isGUIRunningOnWindows. For
        // example, 9 returns true at once, while 20 is true only when isGUIRunningOnWindows is.
        return isClientTypeUtf8Encoded(iClientType) ||
               ((19 == iClientType) && Util.isDefaultGUICharsetUTF8()) ||
               ((19 != iClientType) && Util.isGUIRunningOnWindows());       
    }
    
	public static boolean displayProgressLogUtf8(String clientType) {
		// Only the VMWARE and HYPERV strings turn this to true.
		boolean option = false;
		if (ClassTypeStrings.VMWARE.equals(clientType) ||
			ClassTypeStrings.HYPERV.equals(clientType)) {
			option = true;    			
		}
		return option;
	}   
}

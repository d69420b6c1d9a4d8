/*
 * Turns a host status code into a localized message that names the host;
 * HostPortal.synchronizeGlobalDatabase uses it to build the text of a PortalException for status
 * 70.
 */
package vrts.nbu.admin.icache.common;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class HostUtil {
    public static String localizeStatusErrorMsg(int status, String host) {
        String message = null;
        
        switch (status) {
        case 70:
            message = SharedUtil.format(MMLocalizedConstants
                    .FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc, host);
	    break;
        case 126:
            message = SharedUtil.format(MMLocalizedConstants
                    .FMT_Not_authorized_to_connect_to_vmd_on_host, host);
            break;
        case 7:
            message = SharedUtil.format(MMLocalizedConstants
                    .FMT_Media_Manager_device_daemon_is_not_active_on_hostArg, host);
            break;
        // Any code other than 70, 126 or 7 is logged at debug level 16 and gets the generic
        // unknown label, which does not include the host name.
        default:
            Debug.println(16, 
                    "localizeStatusErrorMsg(status="+status+"): ERROR - unknown & unhandled status");
            return vrts.nbu.admin.icache.LocalizedConstants.LB_Unknown;
        }
        
        return message;
    }
}

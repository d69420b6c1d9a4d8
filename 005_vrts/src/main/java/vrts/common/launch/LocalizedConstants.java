package vrts.common.launch;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Text of the launch package: exit, shutdown veto and context authorization messages.
 */
public interface LocalizedConstants {

    String LB_Confirm_Exit = ResourceTranslator.translateDefaultBundle("JcLaunchLB0001", "Exit the application?");
    /** {0} is the reason the shutdown was vetoed. */
    String FMT_Shutdown_Vetoed_Msg = ResourceTranslator.translateDefaultBundle("JcLaunchFMT001", "The application cannot exit now: {0}");
    /** {0} is the status code, {1} the message of the role-based security request. */
    String FMT_Role_Based_Security_Error_Msg = ResourceTranslator.translateDefaultBundle("JcLaunchFMT002", "Cannot read the role-based security settings (status {0}): {1}");
    /** {0} is the server name. */
    String FMT_No_Admin_Privileges_Msg = ResourceTranslator.translateDefaultBundle("JcLaunchFMT003", "You do not have administrator privileges on {0}.");
    /** {0} is the application, {1} the server name. */
    String FMT_Cant_Admin_Context_Msg = ResourceTranslator.translateDefaultBundle("JcLaunchFMT004", "You are not authorized to use {0} on {1}.");
    String Unknown_Msg = ResourceTranslator.translateDefaultBundle("JcLaunchST001", "unknown");
    String Null_Packet_Returned_Msg = ResourceTranslator.translateDefaultBundle("JcLaunchST002", "The server returned no data.");
}

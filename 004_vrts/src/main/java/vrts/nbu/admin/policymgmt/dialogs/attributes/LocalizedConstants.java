/*
 * Holds the localized label, progress and error strings used by the policy attribute dialogs, on
 * top of those inherited from the parent constants interface. Each constant is resolved once, when
 * the interface is first initialized, by passing a bundle key and a default text to
 * ResourceTranslator.translateDefaultBundle. That default text is what the constant holds when the
 * bundle gives no other translation. Because interface fields are implicitly public, static and
 * final, implementing classes can use these names without qualification.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.shared.utilities.ResourceTranslator;

/**
 * This interface extends <code>vrts.nbu.admin.LocalizedConstants</code> and has
* the additional constants required by the Policy code.
*/
public interface LocalizedConstants
    extends vrts.nbu.admin.LocalizedConstants
{
    /**
     * The three wait messages cover updating clients and detecting a client's operating system or
     * NDMP type; the two errors and the manual-selection prompt after them belong to the same
     * detection steps.
     */
    static String LBc_Updating_Clients = ResourceTranslator.translateDefaultBundle("JnBL.UpdaCli", "Updating client(s), please wait...");
    static String LBc_Detect_HWos = ResourceTranslator.translateDefaultBundle("JnBL.DtctHos", "Detecting client's operating system, please wait...");
    static String LBc_Detect_Ndmp = ResourceTranslator.translateDefaultBundle("JnBL.DtctNdmp", "Detecting client's Ndmp type, please wait...");
    static String ERR_Detect_HWos = ResourceTranslator.translateDefaultBundle("JnBL.ErrDHos", "Unable to detect client's operation system.");
    static String ERR_Detect_Ndmp = ResourceTranslator.translateDefaultBundle("JnBL.ErrDNdmp", "Unable to detect client's Ndmp type.");
    static String User_Select_HWos = ResourceTranslator.translateDefaultBundle("JnBL.UserHos", "Please specify the hardware and operating system manually.");
    static String LBc_Change_Clients_Error = ResourceTranslator.translateDefaultBundle("JnBL.ChanCli", "Change client error(s)");
    static String LBc_Change_Schedules_Error = ResourceTranslator.translateDefaultBundle("JnBL.ChanSch", "Change schedule error(s)");
    static String LBc_Change_Policy_Error = ResourceTranslator.translateDefaultBundle("JnBL.ChanPlc", "Change policy error(s)");
    /**
     * This constant and the next one share the same default text but use separate keys, so each
     * can be translated on its own.
     */
    static String LBc_Change_Clients_Error_Message = ResourceTranslator.translateDefaultBundle("JnBL.ClieWar", "Warning/Error");
    static String LBc_Warning_Error = ResourceTranslator.translateDefaultBundle("JnBL.ScheWar", "Warning/Error");
    static String LBc_Policy_Name = ResourceTranslator.translateDefaultBundle("JnBL.PolName", "Policy Name");
	/**
	 * A multi-line help text built by string concatenation, giving example server locations that
	 * use the web and file protocols.
	 */
	static String LBc_CyviRa_LiveUpdate_Server_Info = ResourceTranslator.translateDefaultBundle("JnBL.LPoNLSI", 
		"This represents the communication protocol and the name of the CyviRa LiveUpdate server, which is setup to distribute CyviRa updates.\n" +
		"Examples:\n" +
		"http://yourWebServer.com/LUServer/\n" +
		"file:/net/yourFileServer/LUServer/\n" +
		"file:\\\\yourFileServer\\LUServer\\");
	static String LBc_CyviRa_Media_Server_Info = ResourceTranslator.translateDefaultBundle("JnBL.LPoNMSI", "Use the master server unless a firewall prevents communication between the master server and the LiveUpdate clients.");
	/**
	 * The text after the vertical bar in this and some of the following defaults is part of the
	 * returned string, so whatever code reads these labels receives it unchanged.
	 */
	static String LBc_Use_Live_Update_Server = ResourceTranslator.translateDefaultBundle("JnBL.LPoULUS", "Force all clients in this policy to use the same LiveUpdate Server Location (RECOMMENDED).|F");
	static String LBc_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBL.LPoSePr", "LiveUpdate server URL:|S");
    static String ERR_Invalid_Preferred_Server = ResourceTranslator.translateDefaultBundle("JnBnbuERivps", "Invalid preferred server specified.");
	static String ERR_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBnbuERSP01", "You must specify a value for LiveUpdate Server Location.");
	/**
	 * The message lists the location prefixes that the protocol check accepts; if the check
	 * changes, this text must be updated to match.
	 */
	static String ERR_Correct_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBnbuERSP02", "Invalid LiveUpdate Server Location specified.\nLiveUpdate Server Location must start with 'http://', 'https://', 'file:\\\\' or 'file:/'.");
	static String ERR_Spaces_In_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBnbuERSP03", "The CyviRa LiveUpdate server URL should not contain any spaces");
	static String LBc_Media_server1 = ResourceTranslator.translateDefaultBundle("JnBL.Md_Ser1", "CyviRa Server:|N");
	static String LBc_Limit_jobs_per_class1 = ResourceTranslator.translateDefaultBundle("JnBL.Job%Cl1", "Limit jobs per policy:|L");
	/**
	 * These two labels name the display options for automanaged policies and for a summary of all
	 * policies.
	 */
	static String LBc_Show_Auto_Managed_Policies = ResourceTranslator.translateDefaultBundle("JnBnbuM00371", "Show automanaged policies");
	static String LBc_Show_Summary_Of_All_Policies = ResourceTranslator.translateDefaultBundle("JnBnbuM00372", "Show summary of all policies");
	/**
	 * A note telling the user that option changes only appear after a manual refresh of the
	 * Policies node or a restart of the console.
	 */
	static String LBc_Policy_App_Options_Info = ResourceTranslator.translateDefaultBundle("JnBnbuM00373", "Note: To apply the changes that you made, manually refresh the Policies node or restart the CyviRa Administration Console.");
}

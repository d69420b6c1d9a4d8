/*
 * Collects localized strings for the policy attribute dialogs as interface constants, each
 * obtained from ResourceTranslator.translateDefaultBundle with a resource key and English default
 * text. Because interface fields are implicitly static and final, each lookup runs once when the
 * interface is initialized, and the values stay fixed afterwards. The interface extends the
 * admin-level LocalizedConstants, so implementing classes see both sets of names unqualified.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	public final static String LBc_Updating_Clients = ResourceTranslator.translateDefaultBundle("JnBL.UpdaCli", "Updating client(s), please wait...");

	public final static String LBc_Detect_HWos = ResourceTranslator.translateDefaultBundle("JnBL.DtctHos", "Detecting client's operating system, please wait...");

	public final static String LBc_Detect_Ndmp = ResourceTranslator.translateDefaultBundle("JnBL.DtctNdmp", "Detecting client's Ndmp type, please wait...");

	public final static String ERR_Detect_HWos = ResourceTranslator.translateDefaultBundle("JnBL.ErrDHos", "Unable to detect client's operation system.");

	public final static String ERR_Detect_Ndmp = ResourceTranslator.translateDefaultBundle("JnBL.ErrDNdmp", "Unable to detect client's Ndmp type.");

	public final static String User_Select_HWos = ResourceTranslator.translateDefaultBundle("JnBL.UserHos", "Please specify the hardware and operating system manually.");

	public final static String LBc_Change_Clients_Error = ResourceTranslator.translateDefaultBundle("JnBL.ChanCli", "Change client error(s)");

	public final static String LBc_Change_Schedules_Error = ResourceTranslator.translateDefaultBundle("JnBL.ChanSch", "Change schedule error(s)");

	public final static String LBc_Change_Policy_Error = ResourceTranslator.translateDefaultBundle("JnBL.ChanPlc", "Change policy error(s)");

	/**
	 * Shares its default text with LBc_Warning_Error but uses a different key, so the two can be
	 * translated separately.
	 */
	public final static String LBc_Change_Clients_Error_Message = ResourceTranslator.translateDefaultBundle("JnBL.ClieWar", "Warning/Error");

	public final static String LBc_Warning_Error = ResourceTranslator.translateDefaultBundle("JnBL.ScheWar", "Warning/Error");

	public final static String LBc_Policy_Name = ResourceTranslator.translateDefaultBundle("JnBL.PolName", "Policy Name");

	/**
	 * The key, not the field name, selects the translation; this one follows a different key
	 * pattern from the entries above it.
	 */
	public final static String ERR_Invalid_Preferred_Server = ResourceTranslator.translateDefaultBundle("JnBnbuERivps", "Invalid preferred server specified.");

	/**
	 * The vertical bar and letter at the end of the default text belong to the string itself;
	 * nothing in this interface strips or reads them.
	 */
	public static final String LBc_Media_server1 = ResourceTranslator.translateDefaultBundle("JnBL.Md_Ser1", "CyviRa Server:|N");
	public static final String LBc_Limit_jobs_per_class1 = ResourceTranslator.translateDefaultBundle("JnBL.Job%Cl1", "Limit jobs per policy:|L");

	public static final String LBc_Show_Auto_Managed_Policies = ResourceTranslator.translateDefaultBundle("JnBnbuM00371", "Show automanaged policies");
	public static final String LBc_Show_Summary_Of_All_Policies = ResourceTranslator.translateDefaultBundle("JnBnbuM00372", "Show summary of all policies");
	public static final String LBc_Policy_App_Options_Info = ResourceTranslator.translateDefaultBundle("JnBnbuM00373",
	 "Note: To apply the changes that you made, manually refresh the Policies node or restart the CyviRa Administration Console.");

	public static final String ERR_Policy_CREATION_CLI_Option = ResourceTranslator.translateDefaultBundle("JnBnbuM00374", "Please validate the query in CLI.");

}

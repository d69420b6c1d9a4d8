/*
 * Declares user-visible text for the policy attribute dialogs as interface constants. Each
 * constant is built by passing a resource key and English text to
 * ResourceTranslator.translateDefaultBundle. Because the values come from a method call, they are
 * not compile-time constants and are computed when the interface is first initialized. A class
 * that implements this interface sees these names together with those of the parent
 * vrts.nbu.admin.LocalizedConstants it extends.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends
	vrts.nbu.admin.LocalizedConstants {

	/**
	 * Interface fields are implicitly public static final whether or not those words are written,
	 * so the mixed modifiers below all declare the same kind of constant.
	 */
	public String LBc_Updating_Clients = ResourceTranslator
			.translateDefaultBundle("JnBL.UpdaCli",
					"Updating client(s), please wait...");
	/**
	 * The first argument is the lookup key and the second is the English text paired with it; keys
	 * such as this one must stay as they are for existing bundle entries to match.
	 */
	public String LBc_Detect_HWos = ResourceTranslator.translateDefaultBundle(
			"JnBL.DtctHos", "Detecting client's operating system, please wait...");

	public String LBc_Detect_Ndmp = ResourceTranslator.translateDefaultBundle(
			"JnBL.DtctNdmp", "Detecting client's Ndmp type, please wait...");

    public String ERR_Detect_HWos = ResourceTranslator.translateDefaultBundle(
			"JnBL.ErrDHos", "Unable to detect client's operation system.");

	public String ERR_Detect_Ndmp = ResourceTranslator.translateDefaultBundle(
			"JnBL.ErrDNdmp", "Unable to detect client's Ndmp type.");

             public String User_Select_HWos = ResourceTranslator
                     .translateDefaultBundle("JnBL.UserHos",
                             "Please specify the hardware and operating system manually.");
             
             public static final String LBc_Change_Clients_Error= ResourceTranslator
             .translateDefaultBundle("JnBL.ChanCli", 
                     "Change client error(s)");
             
             public static final String LBc_Change_Schedules_Error= ResourceTranslator
             .translateDefaultBundle("JnBL.ChanSch", 
                     "Change schedule error(s)");
             
             public static final String LBc_Change_Policy_Error= ResourceTranslator
             .translateDefaultBundle("JnBL.ChanPlc",
                     "Change policy error(s)");
             
             /**
              * This constant and the next carry the same English text under different keys, so
              * each can be translated on its own.
              */
             public static final String LBc_Change_Clients_Error_Message=ResourceTranslator.translateDefaultBundle(
                     "JnBL.ClieWar",
                     "Warning/Error"); 
             
             public static final String LBc_Warning_Error=ResourceTranslator.translateDefaultBundle(
                     "JnBL.ScheWar",
                     "Warning/Error");
             
             String LBc_Policy_Name = ResourceTranslator.translateDefaultBundle(
                     "JnBL.PolName",
                     "Policy Name");
             
             /**
              * The embedded \n sequences split this text into separate lines, and each doubled
              * backslash in the Java literal becomes a single backslash in the text.
              */
             public static final String LBc_CyviRa_LiveUpdate_Server_Info= ResourceTranslator
             .translateDefaultBundle("JnBL.LPoNLSI", 
                     "This represents the communication protocol and the name of the CyviRa LiveUpdate server, which is setup to distribute CyviRa updates.\nExamples:\nhttp://yourWebServer.com/LUServer/\nfile:/net/yourFileServer/LUServer/\nfile:\\\\yourFileServer\\LUServer\\");
             
             public static final String LBc_CyviRa_Media_Server_Info=ResourceTranslator
             .translateDefaultBundle("JnBL.LPoNMSI", 
                     "Use the master server unless a firewall prevents communication between the master server and the LiveUpdate clients.");
                     
             
             
             /*  Message keys for the LiveUpdate Panel Preferred Server UI */
             
             public static final String LBc_Use_Live_Update_Server=ResourceTranslator.translateDefaultBundle( "JnBL.LPoULUS", "Force all clients in this policy to use the same LiveUpdate Server Location (RECOMMENDED).|F");
             
             /**
              * The text after the vertical bar here and in similar values is part of the string
              * handed to the translator and is kept exactly as written.
              */
             public static final String LBc_Server_Protocol=ResourceTranslator.translateDefaultBundle( "JnBL.LPoSePr", "LiveUpdate server URL:|S");
             
             public static final String ERR_Invalid_Preferred_Server=ResourceTranslator.translateDefaultBundle(
                     "JnBnbuERivps",
                     "Invalid preferred server specified.");
             
             public static final String ERR_Server_Protocol=ResourceTranslator.translateDefaultBundle( "JnBnbuERSP01", "You must specify a value for LiveUpdate Server Location.");
             
             /**
              * This multi-line message names four accepted location prefixes, written with escaped
              * backslashes and newlines as above.
              */
             public static final String ERR_Correct_Server_Protocol=ResourceTranslator.translateDefaultBundle( "JnBnbuERSP02", "Invalid LiveUpdate Server Location specified.\nLiveUpdate Server Location must start with 'http://', 'https://', 'file:\\\\' or 'file:/'.");
             
             public static final String ERR_Spaces_In_Server_Protocol=ResourceTranslator.translateDefaultBundle( "JnBnbuERSP03", "The CyviRa LiveUpdate server URL should not contain any spaces");
             
             public static final String LBc_Media_server1=ResourceTranslator.translateDefaultBundle("JnBL.Md_Ser1",
                     "CyviRa Server:|N");
             
             /**
              * The percent sign belongs to the key string itself.
              */
             public static final String LBc_Limit_jobs_per_class1=ResourceTranslator.translateDefaultBundle(
                     "JnBL.Job%Cl1","Limit jobs per policy:|L");
                     

}

/*
 * Holds the translated text and image locations for the license key screens: column headers,
 * dialog titles, labels, tooltips, status lines, error messages and one format pattern. Each text
 * value comes from one ResourceTranslator.translateDefaultBundle call, given a lookup key and an
 * English text. Each image path is looked up the same way and then turned into a URL by
 * SharedUtil.getURL. None of these fields is a compile-time constant, so the first read of any of
 * them initializes the interface. That runs every initializer once, top to bottom, and the results
 * stay fixed for the rest of the run.
 */
package vrts.nbu.licensing;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * change nothing. A class that implements this interface sees these fields and those of the
 * extended vrts.nbu.LocalizedConstants by their simple names. A field declared here with the same
 * name as one up there hides the inherited one. Initializing this interface does not by itself
 * initialize the superinterface.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {
    /**
     * Column header texts. Each line passes a key and the English text in one call and keeps the
     * returned string. Changing only the English text leaves the key, and so any bundle entry
     * under it, unchanged.
     */
    static final String CH_License_Key = ResourceTranslator.translateDefaultBundle("JjJCHlkey001", "License Key");
    static final String CH_Server = ResourceTranslator.translateDefaultBundle("JjJCHlkey002", "Server");
    static final String CH_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey003", "Date");
    static final String CH_Features = ResourceTranslator.translateDefaultBundle("JjJCHlkey004", "Features");
    static final String CH_Description = ResourceTranslator.translateDefaultBundle("JjJCHlkey005", "Description");
    static final String CH_Count = ResourceTranslator.translateDefaultBundle("JjJCHlkey006", "Count");
    /**
     * The license type labels form a set. Each has its own key, so a translation can word each
     * type separately.
     */
    static final String CH_LicType_Demo = ResourceTranslator.translateDefaultBundle("JjJCHlkey007", "Time limited demonstration");
    static final String CH_LicType_Perpetual = ResourceTranslator.translateDefaultBundle("JjJCHlkey008", "Perpetual");
    static final String CH_LicType_Subscription = ResourceTranslator.translateDefaultBundle("JjJCHlkey009", "Subscription");
    static final String CH_LicType_Maintenance = ResourceTranslator.translateDefaultBundle("JjJCHlkey010", "Maintenance");
    static final String CH_LicType_Unknown = ResourceTranslator.translateDefaultBundle("JjJCHlkey013", "Unknown license type");
    /**
     * The leading space is part of the value, so appending it straight after a number reads
     * naturally: "30" + CH_Unit_Days gives "30 Days". This holds only if the translation keeps the
     * space. CH_Unit_Months and CH_Unit_Years follow the same pattern.
     */
    static final String CH_Unit_Days = ResourceTranslator.translateDefaultBundle("JjJCHlkey014", " Days");
    static final String CH_Unit_Months = ResourceTranslator.translateDefaultBundle("JjJCHlkey015", " Months");
    static final String CH_Unit_Years = ResourceTranslator.translateDefaultBundle("JjJCHlkey016", " Years");
    static final String CH_Tier_None = ResourceTranslator.translateDefaultBundle("JjJCHlkey017", "No Tier");
    static final String CH_Tier_Enterprise = ResourceTranslator.translateDefaultBundle("JjJCHlkey018", "CyviRa Enterprise Server");
    static final String CH_Tier_Server = ResourceTranslator.translateDefaultBundle("JjJCHlkey019", "CyviRa Server");
    static final String CH_Tier_Unknown = ResourceTranslator.translateDefaultBundle("JjJCHlkey020", "Unknown Server Tier");
    /**
     * The English text is the same as CH_Client_San further down, but the key is different. The
     * server tier list and the client platform list can therefore be translated differently, and
     * editing one never changes the other.
     */
    static final String CH_Tier_San = ResourceTranslator.translateDefaultBundle("JjJCHlkey021", "SAN Media Server, no remote clients");
    static final String CH_Tier_Unknown_C = ResourceTranslator.translateDefaultBundle("JjJCHlkey022", "Unknown Client Tier");
    /**
     * As with the day and month units, the leading space lets the unit follow a number directly:
     * "5" + CH_TB gives "5 TB". CH_GB further down is built the same way.
     */
    static final String CH_TB = ResourceTranslator.translateDefaultBundle("JjJCHlkey023", " TB");
    static final String CH_Meter_Capacity = ResourceTranslator.translateDefaultBundle("JjJCHlkey024", "Capacity");
    static final String CH_Meter_Client = ResourceTranslator.translateDefaultBundle("JjJCHlkey025", "Client Count");
    /**
     * The English text is the same as CH_Count, but the key is separate. A meter label and a
     * column header can diverge in a language without affecting each other.
     */
    static final String CH_Meter_Count = ResourceTranslator.translateDefaultBundle("JjJCHlkey026", "Count");
    static final String CH_State_Expired = ResourceTranslator.translateDefaultBundle("JjJCHlkey027", "Expired");
    static final String CH_State_Not_Expired = ResourceTranslator.translateDefaultBundle("JjJCHlkey028", "Not Expired");
    static final String CH_State_Grace = ResourceTranslator.translateDefaultBundle("JjJCHlkey029", "Expired - In grace period");
    static final String CH_State_Warn = ResourceTranslator.translateDefaultBundle("JjJCHlkey030", "Not Expired - In warning period");
    static final String CH_State_Unknown = ResourceTranslator.translateDefaultBundle("JjJCHlkey031", "Unknown lifecycle state");
    /**
     * The server platform texts repeat several English strings from the client platform group
     * ("Any platform", "Linux", "HP/UX IA64"). Because every field has its own key, each list can
     * be translated on its own terms.
     */
    static final String CH_Server_Any = ResourceTranslator.translateDefaultBundle("JjJCHlkey032", "Any platform");
    static final String CH_Server_Any_Unix = ResourceTranslator.translateDefaultBundle("JjJCHlkey033", "Any UNIX platform");
    static final String CH_Server_Any_Win = ResourceTranslator.translateDefaultBundle("JjJCHlkey034", "Any Windows platform");
    static final String CH_Server_Any_Other = ResourceTranslator.translateDefaultBundle("JjJCHlkey035", "Any non-UNIX non-Windows platform");
    static final String CH_Server_RS = ResourceTranslator.translateDefaultBundle("JjJCHlkey036", "RS6000");
    static final String CH_Server_Solaris = ResourceTranslator.translateDefaultBundle("JjJCHlkey037", "Solaris");
    static final String CH_Server_Linux = ResourceTranslator.translateDefaultBundle("JjJCHlkey038", "Linux");
    static final String CH_Server_HP_IA = ResourceTranslator.translateDefaultBundle("JjJCHlkey039", "HP/UX IA64");
    static final String CH_Server_Windows_64 = ResourceTranslator.translateDefaultBundle("JjJCHlkey040", "Windows-x64");
    static final String CH_Server_x86 = ResourceTranslator.translateDefaultBundle("JjJCHlkey041", "Solaris x86");
    static final String CH_Server_Unknown = ResourceTranslator.translateDefaultBundle("JjJCHlkey042", "Unknown server platform");
    /**
     * Client platform texts. The "Any ..." entries reuse wording from the server group but carry
     * their own keys.
     */
    static final String CH_Client_Any = ResourceTranslator.translateDefaultBundle("JjJCHlkey043", "Any platform");
    static final String CH_Client_Any_Unix = ResourceTranslator.translateDefaultBundle("JjJCHlkey044", "Any UNIX platform");
    static final String CH_Client_Any_Win = ResourceTranslator.translateDefaultBundle("JjJCHlkey045", "Any Windows platform");
    static final String CH_Client_Any_Other = ResourceTranslator.translateDefaultBundle("JjJCHlkey046", "Any non-UNIX non-Windows platform");
    static final String CH_Client_Any_PC = ResourceTranslator.translateDefaultBundle("JjJCHlkey047", "Any PC");
    static final String CH_Client_Any_Workstation = ResourceTranslator.translateDefaultBundle("JjJCHlkey048", "Any workstation");
    static final String CH_Client_Any_Server = ResourceTranslator.translateDefaultBundle("JjJCHlkey049", "Any server");
    static final String CH_Client_FreeBSD = ResourceTranslator.translateDefaultBundle("JjJCHlkey050", "FreeBSD");
    static final String CH_Client_RS = ResourceTranslator.translateDefaultBundle("JjJCHlkey051", "RS6000 AIX");
    static final String CH_Client_Solaris_Sparc = ResourceTranslator.translateDefaultBundle("JjJCHlkey052", "Solaris Sparc");
    static final String CH_Client_Linux = ResourceTranslator.translateDefaultBundle("JjJCHlkey053", "Linux");
    static final String CH_Client_HP_IA = ResourceTranslator.translateDefaultBundle("JjJCHlkey054", "HP/UX IA64");
    static final String CH_Client_Win_64 = ResourceTranslator.translateDefaultBundle("JjJCHlkey055", "Windows-x64");
    static final String CH_Client_Solaris_x86 = ResourceTranslator.translateDefaultBundle("JjJCHlkey056", "Solaris x86-64");
    static final String CH_Client_NT_x86 = ResourceTranslator.translateDefaultBundle("JjJCHlkey057", "Windows x86");
    static final String CH_Client_Mac = ResourceTranslator.translateDefaultBundle("JjJCHlkey058", "Mac OS X");
    static final String CH_Client_San = ResourceTranslator.translateDefaultBundle("JjJCHlkey059", "SAN Media Server, no remote clients");
    static final String CH_Client_Unknown = ResourceTranslator.translateDefaultBundle("JjJCHlkey060", "Unknown client platform");
    /**
     * Row labels for a detail view. Unlike the LBc_ labels further down, these carry no trailing
     * colon, so whatever shows them adds any separator itself.
     */
    static final String CH_Text_Product_Name = ResourceTranslator.translateDefaultBundle("JjJCHlkey061", "Product Name");
    static final String CH_Text_Product_Version = ResourceTranslator.translateDefaultBundle("JjJCHlkey062", "Product Version");
    static final String CH_Text_Product_Edition = ResourceTranslator.translateDefaultBundle("JjJCHlkey063", "Product Edition");
    static final String CH_Text_License_Type = ResourceTranslator.translateDefaultBundle("JjJCHlkey064", "License Type");
    static final String CH_Text_Start_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey065", "Start Date");
    static final String CH_Text_Expiration = ResourceTranslator.translateDefaultBundle("JjJCHlkey066", "Expiration");
    static final String CH_Text_Expire_Time_Left = ResourceTranslator.translateDefaultBundle("JjJCHlkey067", "Expire Time Left");
    static final String CH_Text_End_Time_Left = ResourceTranslator.translateDefaultBundle("JjJCHlkey068", "End Time Left");
    static final String CH_Text_Server_Plat = ResourceTranslator.translateDefaultBundle("JjJCHlkey069", "Server Platform");
    static final String CH_Text_Client_Plat = ResourceTranslator.translateDefaultBundle("JjJCHlkey070", "Client Platform");
    static final String CH_Text_Server_Tier = ResourceTranslator.translateDefaultBundle("JjJCHlkey071", "Server Tier");
    static final String CH_Text_Client_Tier = ResourceTranslator.translateDefaultBundle("JjJCHlkey072", "Client Tier");
    static final String CH_Text_License_State = ResourceTranslator.translateDefaultBundle("JjJCHlkey073", "License State");
    static final String CH_Text_Service_Type = ResourceTranslator.translateDefaultBundle("JjJCHlkey074", "Service Type");
    static final String CH_Text_Service_State = ResourceTranslator.translateDefaultBundle("JjJCHlkey075", "Service State");
    static final String CH_Text_Service_Start_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey076", "Service Start Date");
    /**
     * Service start, expiry and end dates each get their own key and English text, so the three
     * can be worded separately.
     */
    static final String CH_Text_Service_Expire_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey078", "Service Expire Date");
    static final String CH_Text_Service_End_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey079", "Service End Date");
    static final String CH_Text_Feature_Name = ResourceTranslator.translateDefaultBundle("JjJCHlkey080", "Feature Name");
    static final String CH_Text_Licenses = ResourceTranslator.translateDefaultBundle("JjJCHlkey081", "Licenses");
    /**
     * Same English text as CH_Text_Start_Date but a different key. The two start-date labels can
     * therefore be told apart in translation.
     */
    static final String CH_Text_Lic_Start_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey082", "Start Date");
    static final String CH_Text_End_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey083", "End Date");
    /**
     * This text stands in a date position, in place of a date, for a license that does not expire.
     * It is a separate entry from CH_LicType_Perpetual, so the type name and the expiry wording
     * can differ.
     */
    static final String CH_Text_Perpetual = ResourceTranslator.translateDefaultBundle("JjJCHlkey084", "Never Expires");
    static final String CH_Value = ResourceTranslator.translateDefaultBundle("JjJCHlkey087", "Value");
    /**
     * The English text is the same as CH_State_Expired, under a different key. Changing one
     * translation leaves the other as it was.
     */
    static final String CH_Text_Expired = ResourceTranslator.translateDefaultBundle("JjJCHlkey088", "Expired");
    static final String CH_LicType_NotForResale = ResourceTranslator.translateDefaultBundle("JjJCHlkey089", "Not for resale");
    static final String CH_LicType_PartnerProgram = ResourceTranslator.translateDefaultBundle("JjJCHlkey090", "Partner Program");
    static final String CH_GB = ResourceTranslator.translateDefaultBundle("JjJCHlkey092", " GB");
    /**
     * The file pattern in parentheses is part of the text itself, so it is passed through
     * translation along with the description.
     */
    static final String CH_SLF_Files = ResourceTranslator.translateDefaultBundle("JjJCHlkey093", "License files (*.slf)");
    /**
     * These capacity-related headers use a different key form from the JjJCH ones above. The call
     * and its result work the same way.
     */
    static final String CH_Licensed_Capacity = ResourceTranslator.translateDefaultBundle("JnBlicCHlicC", "Licensed Capacity");
    static final String CH_Used_Capacity = ResourceTranslator.translateDefaultBundle("JnBlicCHusdC", "Used Capacity");
    static final String CH_In_Compliance = ResourceTranslator.translateDefaultBundle("JnBlicCHincm", "In Compliance");
    
    /**
     * Dialog and window titles. DG_APPLICATION_TITLE_SLIC further down is a second, differently
     * worded title with its own key.
     */
    static final String DG_APPLICATION_TITLE = ResourceTranslator.translateDefaultBundle("JjJDGlkey001", "CyviRa License Keys");
    static final String DG_Properties = ResourceTranslator.translateDefaultBundle("JjJDGlkey002", "Properties");
    static final String DG_Add_License_Key = ResourceTranslator.translateDefaultBundle("JjJDGlkey003", "Add a new License Key");
    static final String DG_Delete_License_Key = ResourceTranslator.translateDefaultBundle("JjJDGlkey004", "Delete License Key");
    
    /**
     * The host problem texts here pair with the ERROR_ messages at the end, which cover the case
     * where no host, or only some hosts, answered.
     */
    static final String DG_Warning = ResourceTranslator.translateDefaultBundle("JjJDGlkey005", "Warning");
    static final String DG_Keys = ResourceTranslator.translateDefaultBundle("JjJDGlkey006", "Keys");
    static final String DG_Problemaccessinghosts = ResourceTranslator.translateDefaultBundle("JjJDGlkey007", "Problem accessing host(s)");
    static final String DG_Export_File_Name = ResourceTranslator.translateDefaultBundle("JjJDGlkey008", "Export File Name");
    //Localization parameters for License File Selection Dialog.
    static final String LBc_License_Addition_Error = ResourceTranslator.translateDefaultBundle("JjJDGlkey009", "License addition error(s)");
    static final String LBc_File_name = ResourceTranslator.translateDefaultBundle("JjJDGlkey010", "File name");
    /**
     * LBc_License_Add_Error_Message and LBc_License_Pass_Message are the failure and success texts
     * for adding a license. Each has its own key.
     */
    static final String LBc_License_Add_Error_Message = ResourceTranslator.translateDefaultBundle("JjJDGlkey011", "Message");
    static final String LBc_License_Pass_Message = ResourceTranslator.translateDefaultBundle("JjJDGlkey012", "License saved");
    static final String LBc_License_Addition_Status = ResourceTranslator.translateDefaultBundle("JjJDGlkey013", "License addition status");
    static final String DG_APPLICATION_TITLE_SLIC = ResourceTranslator.translateDefaultBundle("JjJDGlkey014", "CyviRa Licenses");
    /**
     * The value begins with a {0} placeholder, followed by two newlines and then the message. With
     * a file name "keys.slf" substituted it reads "keys.slf", a blank line, then " File not
     * found." with the leading space kept.
     */
    static final String LBc_No_Such_File = ResourceTranslator.translateDefaultBundle("JjJDGlkey015", "{0}\n\n File not found.");
    
    /**
     * Each tooltip text holds a bar and a letter after the visible words, all in one string. A
     * translation has to keep that form for the part after the bar to stay in the value.
     */
    static final String TT_New = ResourceTranslator.translateDefaultBundle("JjJTTlkey001", "New...|N");
    static final String TT_Delete = ResourceTranslator.translateDefaultBundle("JjJTTlkey002", "Delete|D");
    static final String TT_Properties = ResourceTranslator.translateDefaultBundle("JjJTTlkey003", "Properties|T");
    static final String TT_Export = ResourceTranslator.translateDefaultBundle("JjJTTlkey004", "Export|E");
    static final String TT_Add_License = ResourceTranslator.translateDefaultBundle("JjJTTlkey005", "Add...|A");
    
    /**
     * Image locations are also passed through translation, so a bundle entry under this key can
     * point to another image path. The English text is the classpath-style relative path used
     * otherwise.
     */
    static final String GF_key = ResourceTranslator.translateDefaultBundle("JjJGFlkey000", "vrts/nbu/licensing/images/LicenseKeyShadow32.gif");
    
    /**
     * The URL is resolved once, at interface initialization, from whatever GF_key held at that
     * point. Each GF_ field has to be declared above its URL_ partner. Otherwise the simple-name
     * reference would be an illegal forward reference and the code would not compile.
     */
    static final URL URL_GF_key = SharedUtil.getURL(GF_key);
    
    static final String GF_new = ResourceTranslator.translateDefaultBundle("JjJGFlkey001", "vrts/nbu/licensing/images/new.gif");
    
    static final URL URL_GF_new = SharedUtil.getURL(GF_new);
    
    static final String GF_del = ResourceTranslator.translateDefaultBundle("JjJGFlkey002", "vrts/nbu/licensing/images/del.gif");
    
    static final URL URL_GF_del = SharedUtil.getURL(GF_del);
    
    /**
     * This image, and the export image further down, live under the shared vrts/nbu/images
     * directory rather than the licensing one. Only the path text tells them apart.
     */
    static final String GF_properties = ResourceTranslator.translateDefaultBundle("JjJGFlkey003", "vrts/nbu/images/TBProperties_16.gif");
    
    static final URL URL_GF_properties = SharedUtil.getURL(GF_properties);
    
    /**
     * The active and inactive key images form a pair. Each path is looked up and resolved to a URL
     * on its own, so one can change without the other.
     */
    static final String GF_LicenseKeyActive =
            ResourceTranslator.translateDefaultBundle("JjJGFlkey004", "vrts/nbu/licensing/images/LicenseKeyActive.gif");
    
    static final URL URL_GF_LicenseKeyActive = SharedUtil.getURL(GF_LicenseKeyActive);
    
    static final String GF_LicenseKeyInactive =
            ResourceTranslator.translateDefaultBundle("JjJGFlkey005", "vrts/nbu/licensing/images/LicenseKeyInactive.gif");
    
    static final URL URL_GF_LicenseKeyInactive = SharedUtil.getURL(GF_LicenseKeyInactive);
    
    static final String GF_Export = ResourceTranslator.translateDefaultBundle("JjJGFlkey006", "vrts/nbu/images/TB16Export.gif");
    
    static final URL URL_GF_Export = SharedUtil.getURL(GF_Export);
    
    /**
     * LBc_ labels end with ": " inside the text, so a value placed right after them is already
     * separated. For example, LBc_Host + "server1" gives "Host: server1".
     */
    static final String LBc_License_Key = ResourceTranslator.translateDefaultBundle("JjJLBclkey01", "License Key: ");
    /**
     * Longer wording than LB_License_Serial, whose English text is only "License". The two are
     * separate keys and are not kept in step.
     */
    static final String LBc_License_Serial = ResourceTranslator.translateDefaultBundle("JjJLBclser01", "License Serial Number: ");
    static final String LBc_Host = ResourceTranslator.translateDefaultBundle("JjJLBclkey02", "Host: ");
    static final String LBc_Date_Added = ResourceTranslator.translateDefaultBundle("JjJLBclkey03", "Date Added: ");
    static final String LBc_Product = ResourceTranslator.translateDefaultBundle("JjJLBclkey04", "Product: ");
    static final String LBc_Feature = ResourceTranslator.translateDefaultBundle("JjJLBclkey06", "Feature: ");
    static final String LBc_Valid = ResourceTranslator.translateDefaultBundle("JjJLBclkey07", "Valid: ");
    static final String LBc_Expiration = ResourceTranslator.translateDefaultBundle("JjJLBclkey08", "Expiration: ");
    
    static final String LBc_New_License_Key = ResourceTranslator.translateDefaultBundle("JjJLBclkey09", "New License Key: ");
    
    /**
     * The prompt text ends with ": " like the other LBc_ labels, so typed input follows directly
     * after it.
     */
    static final String LBc_ExportFileName =
            ResourceTranslator.translateDefaultBundle("JjJLBclkey10", "Enter the file name where to export the key properties: ");
    
    static final String LBc_License_Type = ResourceTranslator.translateDefaultBundle("JjJLBclkey11", "License Type: ");
    
    /**
     * Yes and No texts get their own keys here instead of coming from a shared source. This lets
     * them be translated in the context of these screens.
     */
    static final String LB_Yes = ResourceTranslator.translateDefaultBundle("JjJLBlkey001", "Yes");
    
    static final String LB_No = ResourceTranslator.translateDefaultBundle("JjJLBlkey002", "No");
    
    /**
     * The question ends without a key value. The key being deleted is not part of this string, so
     * it has to be shown next to it.
     */
    static final String LB_DELETE_KEY =
            ResourceTranslator.translateDefaultBundle("JjJLBlkey003", "Do you want to delete the following license key?");
    
    /**
     * The literal pieces are joined at compile time into a single default text. The space at the
     * end of the first piece keeps "CyviRa" and "utilities" apart. The value ends with a
     * newline, so anything appended after it starts on a new line.
     */
    static final String LB_Restart_Application =
            ResourceTranslator.translateDefaultBundle("JjJLBlkey004",
                                                         "To ensure that licensing changes take effect all CyviRa " +
            "utilities including CyviRa Java Administration Console should be restarted. \n");
    
    /**
     * LB_ labels carry no trailing colon, unlike the LBc_ set above. Several share English text
     * with CH_ or LBc_ fields, yet every one is looked up under its own key.
     */
    static final String LB_License_Key = ResourceTranslator.translateDefaultBundle("JjJlicLB_key", "License Key");
    static final String LB_License_Serial = ResourceTranslator.translateDefaultBundle("JjJlicLB_ser", "License");
    static final String LB_License_Svc = ResourceTranslator.translateDefaultBundle("JjJlicLB_svc", "Service Type");
    static final String LB_License_Start = ResourceTranslator.translateDefaultBundle("JjJlicLBstar", "Service Start Date");
    static final String LB_License_End = ResourceTranslator.translateDefaultBundle("JjJlicLBend", "Service End Date");
    static final String LB_License_Warn = ResourceTranslator.translateDefaultBundle("JjJlicLBwarn", "Warn Policy");
    static final String LB_License_State = ResourceTranslator.translateDefaultBundle("JjJlicLBlics", "License State");
    static final String LB_Service_State = ResourceTranslator.translateDefaultBundle("JjJlicLBsers", "Service State");
    static final String LB_License_Grace = ResourceTranslator.translateDefaultBundle("JjJlicLBgrac", "Grace Policy");
    
    /**
     * Short state words with the _TT suffix. Their English texts overlap with other state fields
     * (for example "Expired") but use separate keys.
     */
    static final String LB_License_Active_TT = ResourceTranslator.translateDefaultBundle("JjJlicLBactt", "Active");
    static final String LB_License_Grace_TT = ResourceTranslator.translateDefaultBundle("JjJlicLBgrat", "Grace Period");
    static final String LB_License_Warn_TT = ResourceTranslator.translateDefaultBundle("JjJlicLBwart", "Expiring Soon");
    static final String LB_License_Expired_TT = ResourceTranslator.translateDefaultBundle("JjJlicLBexpt", "Expired");
    
    /**
     * LB_Date_Added_License and LB_Date_End are worded for license dates, while LB_Date_Added is
     * worded for when a key was added. Each has its own key.
     */
    static final String LB_Host = ResourceTranslator.translateDefaultBundle("JjJlicLBhost", "Host");
    static final String LB_Date_Added = ResourceTranslator.translateDefaultBundle("JjJlicLBdate", "Date Added");
    static final String LB_Date_Added_License = ResourceTranslator.translateDefaultBundle("JjJlicLBdatl", "License Start Date");
    static final String LB_Date_End = ResourceTranslator.translateDefaultBundle("JjJlicLBends", "License End Date");
    static final String LB_Product = ResourceTranslator.translateDefaultBundle("JjJlicLB_pro", "Product");
    static final String LB_License_Type = ResourceTranslator.translateDefaultBundle("JjJlicLB_typ", "License Type");
    static final String LB_Count = ResourceTranslator.translateDefaultBundle("JjJlicLB_cnt", "Count");
    static final String LB_Feature = ResourceTranslator.translateDefaultBundle("JjJlicLB_fea", "Feature");
    static final String LB_State = ResourceTranslator.translateDefaultBundle("JjJlicLB_sta", "State");
    static final String LB_Valid = ResourceTranslator.translateDefaultBundle("JjJlicLBvali", "Valid");
    static final String LB_Expiration = ResourceTranslator.translateDefaultBundle("JjJlicLBexpi", "Expiration");
    
    /**
     * Like the TT_ texts, these ST_ values keep a bar and a letter at the end of the string. The
     * letter differs per entry: S, L and A.
     */
    static final String ST_Summary_Of_Active_Licensed_Features =
            ResourceTranslator.translateDefaultBundle("JjJSTlkey001", "Summary of active licensed features|S");
    static final String ST_Summary_Of_Active_Capacity_Licensed_Features =
            ResourceTranslator.translateDefaultBundle("JjJlicSTsacl", "Summary of active capacity-based licensed features|L");
    static final String ST_All_Registered_License_Keys_Details =
            ResourceTranslator.translateDefaultBundle("JjJSTlkey002", "All registered license keys details|A");
    
    /**
     * These ST_ status texts have no bar suffix, unlike the three above.
     */
    static final String ST_Current_Licenses = ResourceTranslator.translateDefaultBundle("JjJSTlkey003", "Current Licenses");
    static final String ST_See_License_Certificate = ResourceTranslator.translateDefaultBundle("JjJSTlkey004", "See License Certificate");
    static final String ST_No_Expiration_Date = ResourceTranslator.translateDefaultBundle("JjJSTlkey005", "No Expiration Date");
    static final String ST_Active = ResourceTranslator.translateDefaultBundle("JjJSTlkey006", "Active");
    static final String ST_Inactive = ResourceTranslator.translateDefaultBundle("JjJSTlkey007", "Inactive");
    
    /**
     * The compiler joins the literal pieces into one English text. Each piece except the last ends
     * in a space, so the sentences do not run together.
     */
    static final String LB_LastKeyWarning = ResourceTranslator.translateDefaultBundle("JjJLBlkey005",
                                                                                         "You are about to delete the last valid license key. " +
            "All licensed features will be deleted. " +
            "Are you sure you want to delete the last key?");
    
    /**
     * ERROR_Invalid_Input and ERROR_Invalid_Key differ in wording and key. The first names the
     * failed add, and the second is a general invalid-entry message.
     */
    static final String ERROR_Invalid_Input =
            ResourceTranslator.translateDefaultBundle("JjJERlkey001", "Failed to add the key. Invalid Key");
    static final String ERROR_Invalid_Key = ResourceTranslator.translateDefaultBundle("JjJERlkey002", "An invalid entry was encountered");
    static final String ERROR_Duplicate_Key = ResourceTranslator.translateDefaultBundle("JjJERlkey003", "The entity already exists");
    static final String ERROR_Noneoftheselectedhostscouldbecontacted = ResourceTranslator.translateDefaultBundle("JjJERlkey004", "None of the selected hosts could be contacted");
    static final String ERROR_Problemobtaininginfoforhosts = ResourceTranslator.translateDefaultBundle("JjJERlkey005", "There was a problem obtaining information about following hosts");
    static final String ERROR_Export_Failed = ResourceTranslator.translateDefaultBundle("JjJERlkey006", "Export failed");
    /**
     * This message covers an export attempted with no file name. ERROR_Export_Failed above is a
     * separate text.
     */
    static final String ERROR_Invalid_Export_Filename = ResourceTranslator.translateDefaultBundle("JjJERlkey007", "File name must be specified to export key properties.");
    /**
     * A pattern with two placeholders in the java.text.MessageFormat style. Substituting "Backup"
     * for {0} and "Active" for {1} gives "Backup (Active)". A translation may reorder the
     * placeholders to suit the language.
     */
    static final String FMT_FeatureWithState = ResourceTranslator.translateDefaultBundle("JjJlicFMftst", "{0} ({1})" );
    
    
}

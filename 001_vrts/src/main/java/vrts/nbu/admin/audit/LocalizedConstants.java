/*
 * Supplies the audit screens' localized texts, icon paths and icon URLs. Each String is looked up
 * once by key through ResourceTranslator.translateDefaultBundle, with the second argument as the
 * default English text. Image paths also go through the bundle, so a locale can swap an icon. Each
 * URL field is built from a path field with SharedUtil.getURL and must stay below that path field,
 * since interface fields are initialized in declaration order.
 */
package vrts.nbu.admin.audit;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the admin-wide interface of the same simple name, hence the fully qualified name; its
 * constants are inherited, and a field declared here with the same name would hide the inherited
 * one.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	/**
	 * The separator is itself translatable, so a locale can put a different mark after a label.
	 */
	public static final String LB_COLON = ResourceTranslator.translateDefaultBundle("JnB_LB_COLON", ":");
	public static final String COL_CATEGORY = ResourceTranslator.translateDefaultBundle("JnBHCategory","Category");
	public static final String COL_ACTION = ResourceTranslator.translateDefaultBundle("JnBCH_Action","Action");
	public static final String LB_DETAILS = ResourceTranslator.translateDefaultBundle("JnBpsuLBDeta","Details");
	public static final String CH_Attribute = ResourceTranslator.translateDefaultBundle("JnBAttribute","Attribute");
	public static final String CH_Value = ResourceTranslator.translateDefaultBundle("JnB____Value","Value");
	public static final String CH_Old_Value = ResourceTranslator.translateDefaultBundle("JnB_OldValue","Old Value");
	public static final String CH_New_Value = ResourceTranslator.translateDefaultBundle("JnB_NewValue","New Value");
	public static final String COL_DESCRIPTION = ResourceTranslator.translateDefaultBundle("JnBcomCH0020","Description");
	/**
	 * Despite the field name, the default heading is User.
	 */
	public static final String COL_Attempted_By = ResourceTranslator.translateDefaultBundle("JnBcomCH0019","User");
	public static final String COL_Date = ResourceTranslator.translateDefaultBundle("JnBcomCH0021","Date");
	public static final String COL_Reason = ResourceTranslator.translateDefaultBundle("JnBcomCH0022","Reason");
	public static final String CH_LoggedFromHost = ResourceTranslator.translateDefaultBundle("JnBcomCH0023","Logged in from Host");
	public static final String CH_loggedToHost = ResourceTranslator.translateDefaultBundle("JnBcomCH0024","Logged in to Host");
	public static final String CH_AccessedFrom = ResourceTranslator.translateDefaultBundle("JnBcomCH0027","Accessed from");
	public static final String CH_Host_Type = ResourceTranslator.translateDefaultBundle("JnBcomCH0025","Host Type");
	public static final String CH_Status = ResourceTranslator.translateDefaultBundle("JnBcomCH0026","Status");
	
	/**
	 * Titles of the two audit views; the denied message below is for a user who cannot open the
	 * events view.
	 */
	public static final String ACCESS_HISTORY = ResourceTranslator.translateDefaultBundle("JnBAcc__Htry","Access History");
	public static final String AUDIT_EVENTS = ResourceTranslator.translateDefaultBundle("JnBCertEvent","Audit Events");
	public static final String LB_Access_Denied_Audit_Events = ResourceTranslator.translateDefaultBundle("JnBAccDeCert","You do not have access to Audit Events.");
	
	/**
	 * Shown when loading login access history fails; the text refers the user to the log.
	 */
	public static final String DG_Fetch_Access_History_Logs_Failed = ResourceTranslator.translateDefaultBundle("JnBcomDG0020", "Failed to fetch login access history, see log for more details.");
	/**
	 * Placeholders in order are selected categories, total audit events and selected events; 3,
	 * 250 and 2 read "Audit Categories (3 selected) : 250 Audit Events (2 selected)".
	 */
	public static final String Table_Title_Audit_Events = ResourceTranslator.translateDefaultBundle("JnBCertTitle", "Audit Categories ({0} selected) : {1} Audit Events ({2} selected)");
	/**
	 * {0} is the number of login records and {1} how many of them are selected.
	 */
	public static final String Tabel_Title_Access_History = ResourceTranslator.translateDefaultBundle("JnBcomDG0022", "{0} Login Detail(s) ({1} selected)");
	/**
	 * Starting with <html> lets a Swing label render the <br> tags as line breaks, splitting the
	 * notice over three lines.
	 */
	public static final String Data_Truncated_Msg = ResourceTranslator.translateDefaultBundle("JnBcomDG0023", "<html>Displaying limited audit records,<br>run the 'nbauditreport' command<br>to view more records.");
	
	/**
	 * Image paths below are relative resource paths and pass through the bundle like text, so a
	 * translation file can point at another image.
	 */
	public static final String PNG_Security_Events = ResourceTranslator.translateDefaultBundle("JnBScrtyEvnt","vrts/nbu/images/Security_Events.png");
	public static final String PNG_Access_History_Success = ResourceTranslator.translateDefaultBundle("JnBAccSuccIc","vrts/nbu/images/AccessHistorySuccess.png");
	public static final String PNG_Access_History_Failed = ResourceTranslator.translateDefaultBundle("JnBAccFailIc","vrts/nbu/images/AccessHistoryFailed.png");
	public static final String PNG_Access_History_Unknown = ResourceTranslator.translateDefaultBundle("JnBAcUnknown","vrts/nbu/images/AccessHistoryUnknown.png");
	public static final String PNG_Data_Truncated = ResourceTranslator.translateDefaultBundle("JnBDtTrunPNG","vrts/nbu/images/DataTruncated.png");
	public static final String PNG_Audit_Data_Loading = ResourceTranslator.translateDefaultBundle("JnBDtLoadPNG","vrts/nbu/images/auditDataLoading.png");
	
	/**
	 * Each URL is resolved from the path constant declared above it, after that path has been
	 * translated.
	 */
	public static final URL URL_PNG_Security_Events = SharedUtil.getURL(PNG_Security_Events);
	public static final URL URL_PNG_Access_History_Success = SharedUtil.getURL(PNG_Access_History_Success);
	public static final URL URL_PNG_Access_History_Failed = SharedUtil.getURL(PNG_Access_History_Failed);
	public static final URL URL_PNG_Access_History_Unknown = SharedUtil.getURL(PNG_Access_History_Unknown);
	public static final URL URL_PNG_Data_Truncated= SharedUtil.getURL(PNG_Data_Truncated);
	public static final URL URL_PNG_Audit_Data_Loading= SharedUtil.getURL(PNG_Audit_Data_Loading);
	
	/**
	 * Icons for individual audit categories; each path constant is followed at once by its URL so
	 * the URL reads an initialized path.
	 */
	public static final String PNG_Audit_Event_CERT = ResourceTranslator.translateDefaultBundle("JnBAdEntCERT","vrts/nbu/images/auditevent_CERT.png");
	public static final URL URL_PNG_Audit_Event_CERT = SharedUtil.getURL(PNG_Audit_Event_CERT);
	
	public static final String PNG_Audit_Event_TOKEN = ResourceTranslator.translateDefaultBundle("JnBAdEtTOKEN","vrts/nbu/images/auditevent_TOKEN.png");
	public static final URL URL_PNG_Audit_Event_TOKEN = SharedUtil.getURL(PNG_Audit_Event_TOKEN);
	
	public static final String PNG_Audit_Event_CONN = ResourceTranslator.translateDefaultBundle("JnBAdEntCONN","vrts/nbu/images/auditevent_CONN.png");
	public static final URL URL_PNG_Audit_Event_CONN = SharedUtil.getURL(PNG_Audit_Event_CONN);
	
	public static final String PNG_Audit_Event_HOST = ResourceTranslator.translateDefaultBundle("JnBAdEntHOST","vrts/nbu/images/auditevent_HOST.png");
	public static final URL URL_PNG_Audit_Event_HOST = SharedUtil.getURL(PNG_Audit_Event_HOST);
	
	public static final String PNG_Audit_Event_SEC_CONF = ResourceTranslator.translateDefaultBundle("JnBAdSecConf","vrts/nbu/images/auditevent_SEC_CONF.png");
	public static final URL URL_PNG_Audit_Event_SEC_CONF = SharedUtil.getURL(PNG_Audit_Event_SEC_CONF);
	
	public static final String PNG_AuditCtgy_AUDIT_CFG = ResourceTranslator.translateDefaultBundle("JnB_At_Ctgy1","vrts/nbu/images/auditevent_AUDIT_CFG.png");
	public static final URL URL_PNG_AuditCtgy_AUDIT_CFG = SharedUtil.getURL(PNG_AuditCtgy_AUDIT_CFG);
	
	public static final String PNG_AuditCtgy_AUDIT_SVC = ResourceTranslator.translateDefaultBundle("JnB_At_Ctgy2","vrts/nbu/images/auditevent_AUDIT_SVC.png");
	public static final URL URL_PNG_AuditCtgy_AUDIT_SVC = SharedUtil.getURL(PNG_AuditCtgy_AUDIT_SVC);
	
	public static final String PNG_AuditCtgy_LOGIN = ResourceTranslator.translateDefaultBundle("JnB_At_Ctgy3","vrts/nbu/images/auditevent_LOGIN.png");
	public static final URL URL_PNG_AuditCtgy_LOGIN = SharedUtil.getURL(PNG_AuditCtgy_LOGIN);
	
	public static final String PNG_AuditCtgy_USER = ResourceTranslator.translateDefaultBundle("JnB_At_Ctgy4","vrts/nbu/images/auditevent_USER.png");
	public static final URL URL_PNG_AuditCtgy_USER = SharedUtil.getURL(PNG_AuditCtgy_USER);
	
	public static final String PNG_AuditCtgy_AZ_FAILURE = ResourceTranslator.translateDefaultBundle("JnB_At_Ctgy5","vrts/nbu/images/auditevent_AZ_FAILURE.png");
	public static final URL URL_PNG_AuditCtgy_AZ_FAILURE = SharedUtil.getURL(PNG_AuditCtgy_AZ_FAILURE);
	
	/**
	 * Labels and buttons for the filter area where the user picks a date range and audit
	 * categories.
	 */
	public static final String Lbl_Select_Date_and_Time = ResourceTranslator.translateDefaultBundle("JnBSelDtTime","Select Date/Time") ;
	public static final String Lbl_Select_Audit_Events = ResourceTranslator.translateDefaultBundle("JnBSelAtEvnt","Select Audit Categories") ;
	/**
	 * This default and the next two end in '|' and a single letter after the label text, so a
	 * translated value should keep that same form.
	 */
	public static final String Btn_Get_Data = ResourceTranslator.translateDefaultBundle("JnB__GetData", "Fetch Audit Events|I");
	public static final String Lbl_AuditCtgy_Select_All = ResourceTranslator.translateDefaultBundle("JnBCtgySelAl", "All|A");
	public static final String Btn_SetDefault = ResourceTranslator.translateDefaultBundle("JnBCtgySetDf", "Defaults|D");
	
	/**
	 * Category labels pair a readable name with the id in parentheses, which matches the constant
	 * name in AuditCategoryEnum, such as TOKEN or SEC_CONFIG.
	 */
	public static final String Lbl_AuditCtgy_TOKEN = ResourceTranslator.translateDefaultBundle("JnBCtgyToken", "Token (TOKEN)");
	public static final String Lbl_AuditCtgy_CERT = ResourceTranslator.translateDefaultBundle("JnB_CtgyCert", "Certificate (CERT)");
	public static final String Lbl_AuditCtgy_CONNECTION = ResourceTranslator.translateDefaultBundle("JnB_CtgyConn", "Connection (CONNECTION)");
	public static final String Lbl_AuditCtgy_HOST = ResourceTranslator.translateDefaultBundle("JnB_CtgyHost", "Host (HOST)");
	public static final String Lbl_AuditCtgy_SEC_CONFIG = ResourceTranslator.translateDefaultBundle("JnBSecConfig", "Security Configuration (SEC_CONFIG)");
	public static final String Lbl_AuditCtgy_AUDIT_CFG = ResourceTranslator.translateDefaultBundle("JnB_AUDITCFG", "Audit Configuraiton (AUDITCFG)");
	public static final String Lbl_AuditCtgy_AUDITSVC = ResourceTranslator.translateDefaultBundle("JnB_AUDITSVC", "Audit Service (AUDITSVC)");
	public static final String Lbl_AuditCtgy_LOGIN = ResourceTranslator.translateDefaultBundle("JnBAUDILOGIN", "Login (LOGIN)");
	public static final String Lbl_AuditCtgy_USER = ResourceTranslator.translateDefaultBundle("JnBAUDITUSER", "User (USER)");
	public static final String Lbl_AuditCtgy_AZFAILURE = ResourceTranslator.translateDefaultBundle("JnB_AuthFail", "Authorization Failure (AZFAILURE)");
	
	
	/**
	 * A separate key from the Category column heading above, though the default text is the same,
	 * so each can be translated on its own.
	 */
	public static final String CH_Category = ResourceTranslator.translateDefaultBundle("JnBResulCtgy", "Category");
	
	/**
	 * Link text for the status of the last fetch; its tooltip follows a few constants below.
	 */
	public static final String Show_Status_HyperLink = ResourceTranslator.translateDefaultBundle("JnBHyperLink", "Show Status");
	
	/**
	 * Tells the user that the shown events are not live and how to get newer ones.
	 */
	public static final String Refresh_Data_Note = ResourceTranslator.translateDefaultBundle("JnBRefDtNote","To view the most recent audit events, refresh the screen or click the Fetch Audit Events button.");
	
	public static final String TT_Show_Status_HyperLink = ResourceTranslator.translateDefaultBundle("JnBTTShowSts", "Status of last fetched audit events");
	/**
	 * {0} is the number of events fetched; the next message is used instead when the data was cut
	 * short.
	 */
	public static final String Fetched_Events = ResourceTranslator.translateDefaultBundle("JnBFetchedEt", "({0}) audit events fetched");
	public static final String Data_Truncated_Fetched_Events = ResourceTranslator.translateDefaultBundle("JnBFTrunDtEt", "({0}) audit events fetched (data truncated)");
	/**
	 * Title of the dialog opened from the status link; the loading text pairs with the loading
	 * icon defined earlier.
	 */
	public static final String Audit_Status_Dlg_Title = ResourceTranslator.translateDefaultBundle("JnBStDlgTitl", "Status of Selected Audit Categories");
	public static final String Audit_Data_Loading = ResourceTranslator.translateDefaultBundle("JnBAitDtLoad", "Loading...");
	
	/**
	 * Tab icons live under the config image folder rather than the shared image folder used above.
	 */
	public static final String GF_AccessHistoryTab = ResourceTranslator.translateDefaultBundle("JnBTabIcon01", "vrts/nbu/admin/config/images/AccessHistoryTab.png");
	public static final URL URL_GF_AccessHistoryTab = SharedUtil.getURL(GF_AccessHistoryTab);
	public static final String GF_AuditEventsTab = ResourceTranslator.translateDefaultBundle("JnBTabIcon02", "vrts/nbu/admin/config/images/AuditEventsTab.png");
	public static final URL URL_GF_AuditEventsTab = SharedUtil.getURL(GF_AuditEventsTab);
	/**
	 * Messages and title for the filter checks: the date range must run forward and at least one
	 * category must be selected.
	 */
	public static final String LBL_Invalid_date_Range = ResourceTranslator.translateDefaultBundle("JnBInvalidDt", "The 'From' date must be older than the 'To' date.");
	public static final String LBL_Select_Audit_Ctgy = ResourceTranslator.translateDefaultBundle("JnBSelecCtgy", "Select the required audit categories.");
	public static final String Invalid_Filters_Title = ResourceTranslator.translateDefaultBundle("JnBInvdFltTl", "Validation Error");
}

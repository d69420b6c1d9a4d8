/*
 * Holds the display text and image locations for the audit screens. Each value is read once, when
 * the interface is initialized, from ResourceTranslator by a bundle key paired with its English
 * text. Image paths are themselves translated entries, which are then resolved to URLs through
 * SharedUtil.getURL. AccessHistoryPanel and AccessHistoryTableModel implement this interface so
 * they can use these constants by simple name, together with those inherited from the general
 * admin LocalizedConstants.
 */
package vrts.nbu.admin.audit;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
    /**
     * Captions for table columns and labels; AccessHistoryTableModel lists the ones it uses in its
     * header array, and that array, not this file, sets the order shown.
     */
    public static final String LB_COLON = ResourceTranslator.translateDefaultBundle("JnB_LB_COLON", ":");
    public static final String COL_CATEGORY = ResourceTranslator.translateDefaultBundle("JnBHCategory", "Category");
    public static final String COL_ACTION = ResourceTranslator.translateDefaultBundle("JnBCH_Action", "Action");
    public static final String LB_DETAILS = ResourceTranslator.translateDefaultBundle("JnBpsuLBDeta", "Details");
    public static final String CH_Attribute = ResourceTranslator.translateDefaultBundle("JnBAttribute", "Attribute");
    public static final String CH_Value = ResourceTranslator.translateDefaultBundle("JnB____Value", "Value");
    public static final String CH_Old_Value = ResourceTranslator.translateDefaultBundle("JnB_OldValue", "Old Value");
    public static final String CH_New_Value = ResourceTranslator.translateDefaultBundle("JnB_NewValue", "New Value");
    public static final String COL_DESCRIPTION = ResourceTranslator.translateDefaultBundle("JnBcomCH0020", "Description");
    public static final String COL_Attempted_By = ResourceTranslator.translateDefaultBundle("JnBcomCH0019", "User");
    public static final String COL_Date = ResourceTranslator.translateDefaultBundle("JnBcomCH0021", "Date");
    public static final String COL_Reason = ResourceTranslator.translateDefaultBundle("JnBcomCH0022", "Reason");
    public static final String CH_LoggedFromHost = ResourceTranslator.translateDefaultBundle("JnBcomCH0023","Logged in from Host");
    public static final String CH_loggedToHost = ResourceTranslator.translateDefaultBundle("JnBcomCH0024","Logged in to Host");
	public static final String CH_AccessedFrom = ResourceTranslator.translateDefaultBundle("JnBcomCH0027", "Accessed from");
    public static final String CH_Host_Type = ResourceTranslator.translateDefaultBundle("JnBcomCH0025","Host Type");
    public static final String CH_Status = ResourceTranslator.translateDefaultBundle("JnBcomCH0026","Status");
	/**
	 * Titles for the security event views; ACCESS_HISTORY is also the title of every error dialog
	 * that AccessHistoryPanel shows.
	 */
	public static final String ACCESS_HISTORY = ResourceTranslator.translateDefaultBundle("JnBAcc__Htry", "Access History");
    public static final String CERTIFICATE_EVENTS = ResourceTranslator.translateDefaultBundle("JnBCertEvent", "Certificate Events");
    public static final String TOKEN_EVENTS = ResourceTranslator.translateDefaultBundle("JnBToknEvent", "Token Events");
    public static final String LB_Access_Denied_Cert = ResourceTranslator.translateDefaultBundle("JnBAccDeCert", "You do not have access to Certificate Events.");
    public static final String LB_Access_Denied_Token = ResourceTranslator.translateDefaultBundle("JnBAccDenTkn", "You do not have access to Token Events.");
    public static final String DG_Failed_To_Fetch_Cert_Events = ResourceTranslator.translateDefaultBundle("JnBcerevents", "Failed to fetch certificate events, see log for more details.");
    public static final String DG_Failed_To_Fetch_Token_Events = ResourceTranslator.translateDefaultBundle("JnBtknevents", "Failed to fetch token events, see log for more details.");
    public static final String DG_Fetch_Access_History_Logs_Failed = ResourceTranslator.translateDefaultBundle("JnBcomDG0020",
    		"Failed to fetch login access history, see log for more details.");
    /**
     * Title patterns where {0} is the row count and {1} the number of selected rows; with 25 rows
     * and 2 selected, SharedUtil.format turns the access history pattern into "25 Login Detail(s)
     * (2 selected)".
     */
    public static final String Table_Title_Cert_Events = ResourceTranslator.translateDefaultBundle("JnBCertTitle", "{0} Certificate Event(s) ({1} selected)");
    public static final String Table_Title_Token_Events = ResourceTranslator.translateDefaultBundle("JnBToknTitle", "{0} Token Event(s) ({1} selected)");
    public static final String Tabel_Title_Access_History = ResourceTranslator.translateDefaultBundle("JnBcomDG0022", "{0} Login Detail(s) ({1} selected)");
    /**
     * Starts with <html> so Swing renders the <br> tags as line breaks; AccessHistoryPanel shows
     * it with the data-truncated icon in the table title when the server reports limited records.
     */
    public static final String Data_Truncated_Msg = ResourceTranslator.translateDefaultBundle("JnBcomDG0023","<html>Displaying limited audit records,<br>run the 'nbauditreport' command<br>to view more records.");
    /**
     * Image locations are bundle entries too, so a resource bundle can substitute a different
     * image; the values are relative resource paths, not URLs.
     */
    public static final String GF_SupportValet_Record = ResourceTranslator.translateDefaultBundle("JnBsupGFcase", "vrts/nbu/admin/support/images/support-case.gif");
    public static final String PNG_Security_Events = ResourceTranslator.translateDefaultBundle("JnBScrtyEvnt", "vrts/nbu/images/Security_Events.png");
    public static final String PNG_Access_History_Success = ResourceTranslator.translateDefaultBundle("JnBAccSuccIc", "vrts/nbu/images/AccessHistorySuccess.png");
    public static final String PNG_Access_History_Failed = ResourceTranslator.translateDefaultBundle("JnBAccFailIc", "vrts/nbu/images/AccessHistoryFailed.png");
    public static final String PNG_Access_History_Unknown = ResourceTranslator.translateDefaultBundle("JnBAcUnknown", "vrts/nbu/images/AccessHistoryUnknown.png");
    public static final String PNG_Data_Truncated = ResourceTranslator.translateDefaultBundle("JnBDtTrunPNG", "vrts/nbu/images/DataTruncated.png");
    
    /**
     * Resolved once, when the interface is initialized. These must stay below the path constants
     * they read, because Java rejects a simple-name forward reference in a field initializer.
     */
    public static final URL URL_GF_SupportValet_Record = SharedUtil.getURL(GF_SupportValet_Record);
    public static final URL URL_PNG_Security_Events = SharedUtil.getURL(PNG_Security_Events);
    public static final URL URL_PNG_Access_History_Success = SharedUtil.getURL(PNG_Access_History_Success);
    public static final URL URL_PNG_Access_History_Failed = SharedUtil.getURL(PNG_Access_History_Failed);
    public static final URL URL_PNG_Access_History_Unknown = SharedUtil.getURL(PNG_Access_History_Unknown);
    public static final URL URL_PNG_Data_Truncated = SharedUtil.getURL(PNG_Data_Truncated);
}

/*
 * String constants for the error-log monitor views, each looked up by key in the default resource
 * bundle with an English fallback text. Two of the constants are image resource paths, and each is
 * resolved to a URL when the interface is initialised.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class contains the constants used for System Log Monitor Console.
 *
 */

public interface LocalizedConstants
		extends
			vrts.nbu.admin.reports2.LocalizedConstants {

	/**
	 * The placeholders are filled by NbdbAllLogsPanel.updateTitle: {0} is the table row count, {1}
	 * is the duration in hours and {2} is the number of selected rows. For example, "12 Error Logs
	 * for last 24 hours (2 selected)".
	 */
	public static final String ErrorDb_Info_Title = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB001",
					"{0} Error Logs for last {1} hours ({2} selected)");

	public static final String ErrorDb_Details_Log_Title = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB002", "Log Details");

	public static final String ErrorDb_Details_Log_Date_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB003", "Date:");

	public static final String ErrorDb_Details_Log_Severity_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB004", "Severity:");

	public static final String ErrorDb_Details_Log_JobId_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB005", "Job ID:");

	public static final String ErrorDb_Details_Log_MasterServer_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB006", "Master Server:");

	public static final String ErrorDb_Details_Log_Client_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB007", "Client:");

	public static final String ErrorDb_Details_Log_MediaServer_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB008", "Media Server:");

	public static final String ErrorDb_Details_Log_Process_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB009", "Process:");

	public static final String ErrorDb_Details_Log_Type_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB010", "Type:");

	public static final String ErrorDb_Details_Log_Description_Label = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB011", "Description:");

	/**
	 * The fallback is HTML, so a Swing label renders it as underlined link text rather than plain
	 * text.
	 */
	public static final String ErrorDb_StatusCodeGuide_Label = ResourceTranslator
			.translateDefaultBundle(
					"JnBamtEDB012",
					"<HTML><U><A HREF='https://vendor.example/support/en_US/article.DOC5332'>Status Codes Guide</A></U></HTML>");

	/**
	 * NbDbJobLogsPanel fills {0} with the server name and {1} with the model row count.
	 */
	public static final String ErrorDb_JobDetails_HeaderTitle = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB013", "Error Logs on {0} Total: {1}");
	
	public static final String ONLY_SHOW_LOGS= ResourceTranslator
			.translateDefaultBundle("JnBamtEDB014", "Show logs with no Job ID associated");
	
	/**
	 * Because the image path is itself translated, a localized bundle can point to a different
	 * icon file.
	 */
	public static final String ErrDb_Critical_Log = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB015",
					"vrts/nbu/images/critical.gif");

	/**
	 * This field must stay below ErrDb_Critical_Log, because interface fields initialise in
	 * textual order and a forward reference would not compile.
	 */
	public static final URL URL_ErrDb_Critical_Log = SharedUtil
			.getURL(ErrDb_Critical_Log);

	public static final String ErrDb_Error_Log = ResourceTranslator
			.translateDefaultBundle("JnBamtEDB016", "vrts/nbu/images/error.gif");

	public static final URL URL_ErrDb_Error_Log = SharedUtil
			.getURL(ErrDb_Error_Log);

}

/*
 * Holds the user-visible strings of the wizard that sets debug logging to minimum. Each constant
 * is computed once, when the interface is initialized, by passing a lookup key and English default
 * text to ResourceTranslator.translateDefaultBundle. The wizard and its panel base class implement
 * this interface, so their code uses the names unqualified. Because it extends the general support
 * constants, one implements clause brings in both sets.
 */
package vrts.nbu.admin.support.resetLogWizard;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {

	/**
	 * The {0} placeholder receives the case id when the wizard constructor formats this title with
	 * SharedUtil.format. For example, case id 12345 gives a title ending in "Record: 12345".
	 */
	public static final String DG_Reset_Log_Wizard = ResourceTranslator.translateDefaultBundle("JnBrlwDGrstW", "Set Minimum Debug Logging Wizard for Logging Assistant Record: {0}");
	
	public static final String LB_ResetLog_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBrlwLBwehe", " Welcome to the Set Minimum Debug Logging Wizard");
	public static final String LB_ResetLog_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBrlwLBwelc", "This wizard will assist in setting debug logging to minimum. This will be done " +
			"for the logs that were enabled through \"Setup Debug Logging\" option for the current Logging Assistant Record.");
	
	public static final String LB_ResetLog_HostProcess_Header = ResourceTranslator.translateDefaultBundle("JnBrlwLBhpHe", "Selected Host and Process");
	public static final String LB_ResetLog_HostProcess_SubHeader = ResourceTranslator.translateDefaultBundle("JnBrlwLBhpSh", "View selected hosts and processes");
	/**
	 * The two literals are joined at compile time, and the leading space of the second keeps
	 * "processes" and "will" apart.
	 */
	public static final String LB_ResetLog_HostProcess_Text = ResourceTranslator.translateDefaultBundle("JnBrlwMLhpTx", "Debug logs for the below mentioned hosts and processes" +
			" will be set to minimum.");
    
	public static final String LB_To_Reset_Logging_click_Next = ResourceTranslator.translateDefaultBundle("JnBrlwLBCoNe", "To set debug logging to minimum, click Next.");
	
	public static final String LB_Log_Reset_Result_Header = ResourceTranslator.translateDefaultBundle("JnBrlwLBReHe", "Results.");
	public static final String LB_Log_Reset_Result_Sub_Header = ResourceTranslator.translateDefaultBundle("JnBrlwLBReSh", "View results of Set Minimum Debug Logging");
	public static final String LB_Log_Reset_Successful = ResourceTranslator.translateDefaultBundle("JnBrlwLBreSu", "Successfully set debug logging to minimum for the below hosts and processes:");
	public static final String LB_Log_Reset_Fail = ResourceTranslator.translateDefaultBundle("JnBrlwLBreFa", "Failed to set debug logging to minimum for the below hosts and processes:");
	
}

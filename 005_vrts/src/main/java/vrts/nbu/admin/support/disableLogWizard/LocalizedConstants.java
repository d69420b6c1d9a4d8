/*
 * Holds the wizard's visible strings. Each one is resolved through ResourceTranslator from a key
 * and an English default text. It extends the shared support constants, so panels that implement
 * it also see those inherited labels.
 */
package vrts.nbu.admin.support.disableLogWizard;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {

	/**
	 * DisableLogWizard fills {0} with the record's case id through SharedUtil.format; record
	 * "ABC_1" gives a title ending "Record: ABC_1".
	 */
	String DG_Disable_Log_Wizard = ResourceTranslator.translateDefaultBundle(
			"JnBdlwDGrstW",
			"Disable Debug Log Wizard for Logging Assistant Record: {0}");

	String LB_DisableLog_WELCOME_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBwehe",
					" Welcome to the Disable Debug Logging wizard");

	String LB_DisableLog_Wizard_Welcome_Text = ResourceTranslator
	.translateDefaultBundle(
		"JnBdlwLBwelc",
		"This wizard will assist in disabling debug logs. Debug logging enabled with the \"Setup Debug Logging\" wizard for the current Logging Assistant record will be disabled.");

	String LB_DisableLog_HostProcess_Header = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBhpHe", "Selected Host and Process");

	String LB_DisableLog_HostProcess_SubHeader = ResourceTranslator
	.translateDefaultBundle("JnBdlwLBhpSh",
			"View selected hosts and processes");

	/**
	 * Shown on the host page, above the scrolling list of selected hosts and processes.
	 */
	String LB_DisableLog_HostProcess_Text = ResourceTranslator
	.translateDefaultBundle("JnBdlwMLhpTx",
			"Debug logging for the below mentioned hosts and processes will be disabled.");

	/**
	 * The host page uses this in place of the base "continue" footer, because its Next step runs
	 * the disable request.
	 */
	String LB_To_Disable_Logging_click_Next = ResourceTranslator
	.translateDefaultBundle("JnBdlwLBCoNe",
			"To disable debug logs, click Next.");

	/**
	 * Header and subheader for the results page, which is PANEL_RESULT.
	 */
	String LB_Log_Disable_Result_Header = ResourceTranslator
	.translateDefaultBundle("JnBdlwLBReHe",
			"Results.");

	String LB_Log_Disable_Result_Sub_Header = ResourceTranslator
	.translateDefaultBundle("JnBdlwLBReSh",
			"View results of disable debug logs");
	
	String LB_Log_Disable_Successful = ResourceTranslator
	.translateDefaultBundle("JnBdlwLBreSu",
			"Successfully disabled debug logging for the below hosts and processes:");
	
	String LB_Log_Disable_Fail = ResourceTranslator
	.translateDefaultBundle("JnBdlwLBreFa",
			"Failed to disable debug logging for the below hosts and processes:");
}

/*
 * Every text here is looked up once, when the interface is first used, by
 * ResourceTranslator.translateDefaultBundle from its key, with the English text passed alongside.
 * The fields are implicitly public static final, and the framework's actions implement the
 * interface so they can use the names without qualifying them. The FMT_ texts are MessageFormat
 * patterns. Their callers, such as ExportAction and PrintAction, fill in the numbered placeholders
 * described above each one.
 */
package vrts.common.utilities.framework;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Text of the framework: the export and print actions, their dialogs and messages.
 */
public interface LocalizedConstants {

    String ST_Operation_in_progress = ResourceTranslator.translateDefaultBundle("JcFwST001", "Operation in progress...");
    /**
     * The MN_ texts name the actions: ExportAction, PrintAction and PageSetupAction each pass
     * theirs to the BaseAction constructor.
     */
    String MN_Export = ResourceTranslator.translateDefaultBundle("JcFwMN001", "Export...");
    String MN_Print = ResourceTranslator.translateDefaultBundle("JcFwMN002", "Print...");
    String MN_Print_Preview = ResourceTranslator.translateDefaultBundle("JcFwMN003", "Print Preview...");
    String MN_Page_Setup = ResourceTranslator.translateDefaultBundle("JcFwMN004", "Page Setup...");
    /**
     * The DG_ texts are window titles. ExportAction uses DG_Export for its file chooser, the
     * replace question and the failure message, and PrintAction uses DG_Print for its error
     * dialogs.
     */
    String DG_Export = ResourceTranslator.translateDefaultBundle("JcFwDG001", "Export");
    String DG_Print = ResourceTranslator.translateDefaultBundle("JcFwDG002", "Print");
    String DG_Print_Preview = ResourceTranslator.translateDefaultBundle("JcFwDG003", "Print Preview");
    String LB_Previous_Page = ResourceTranslator.translateDefaultBundle("JcFwLB001", "Previous");
    String LB_Next_Page = ResourceTranslator.translateDefaultBundle("JcFwLB002", "Next");
    String LB_Close = ResourceTranslator.translateDefaultBundle("JcFwLB003", "Close");
    String LB_OK = ResourceTranslator.translateDefaultBundle("JcFwLB004", "OK");
    String LB_Cancel = ResourceTranslator.translateDefaultBundle("JcFwLB005", "Cancel");
    String LB_Help = ResourceTranslator.translateDefaultBundle("JcFwLB006", "Help");
    String LB_Apply = ResourceTranslator.translateDefaultBundle("JcFwLB007", "Apply");
    String LB_Yes = ResourceTranslator.translateDefaultBundle("JcFwLB008", "Yes");
    String LB_No = ResourceTranslator.translateDefaultBundle("JcFwLB009", "No");
    String DG_Error = ResourceTranslator.translateDefaultBundle("JcFwDG004", "Error");
    String DG_Information = ResourceTranslator.translateDefaultBundle("JcFwDG005", "Information");
    /** {0} is the page number, {1} the page count. */
    String FMT_Page_of = ResourceTranslator.translateDefaultBundle("JcFwFMT001", "Page {0} of {1}");
    /** {0} is the file, {1} the reason. */
    String FMT_Export_Failed = ResourceTranslator.translateDefaultBundle("JcFwFMT002", "Cannot write {0}: {1}");
    /** {0} is the file. */
    String FMT_File_Exists = ResourceTranslator.translateDefaultBundle("JcFwFMT003", "{0} already exists. Replace it?");
    /** {0} is the reason. */
    String FMT_Print_Failed = ResourceTranslator.translateDefaultBundle("JcFwFMT004", "Printing failed: {0}");
    /**
     * PrintAction shows this when no print service supports the DocFlavor of the object being
     * printed.
     */
    String ERR_No_Printer = ResourceTranslator.translateDefaultBundle("JcFwERR001", "No printer is available.");
}

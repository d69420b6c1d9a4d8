/*
 * Holds the localized texts of the LiveUpdate screens as interface constants. Each value comes
 * from ResourceTranslator.translateDefaultBundle, given a lookup key and a default text, and is
 * fixed once when the interface is first initialized. Because it extends the general vrts.nbu
 * constants, an implementing class such as LiveUpdatePolicyDataManager can use both sets by their
 * simple names.
 */
package vrts.nbu.admin.liveupdate;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {
    /**
     * These are the texts for the dialog's buttons. The part of each default string from the
     * vertical bar on is kept in the string as given.
     */
    public static final String BT_Close = ResourceTranslator.translateDefaultBundle("JnBBTlvu0001", "Close|E");
    public static final String BT_LiveUpdate = ResourceTranslator.translateDefaultBundle("JnBBTlvu0002", "Run LiveUpdate|R");
    public static final String BT_Help = ResourceTranslator.translateDefaultBundle("JnBBTlvu0003", "Help|H");
    public static final String BT_Delete = ResourceTranslator.translateDefaultBundle("JnBBTlvu0004", "Delete|D");

    /**
     * These initializers are method calls, not constant expressions, so the compiler cannot inline
     * them. Every use reads the field, which initializes this interface on first access.
     */
    public static final String LB_CreateLiveUpdate = ResourceTranslator.translateDefaultBundle("JnBlvuLB0001", "To Create a LiveUpdate Policy, click the \"New\" button.");
    public static final String LB_RunLiveUpdate = ResourceTranslator.translateDefaultBundle("JnBlvuLB0002", "To run LiveUpdate, select a LiveUpdate policy and click the \"Run LiveUpdate\" button.");
    /**
     * LiveUpdatePolicyDataManager uses this as the title of both its error messages and its
     * information messages.
     */
    public static final String LB_LiveUpdate = ResourceTranslator.translateDefaultBundle("JnBlvuLB0003", "LiveUpdate");
    public static final String LB_PolicyResources = ResourceTranslator.translateDefaultBundle("JnBlvuLB0004", "Loading LiveUpdate Policies...");

    /**
     * Shown when a run reports full job submission; the dialog closes right after it.
     */
    public static final String LB_FullJobSubmission = ResourceTranslator.translateDefaultBundle("JnBlvuLB0005", "All the selected LiveUpdate policies have started. Use the activity monitor to view the progress.");
    public static final String LB_LiveUpdatePolicies = ResourceTranslator.translateDefaultBundle("JnBlvuLB0007", "LiveUpdate Policies: |L");
    public static final String LB_PolicyDeletion = ResourceTranslator.translateDefaultBundle("JnBlvuLB0008", "Deleting Selected Policies... ");
    public static final String LB_PolicyExecution = ResourceTranslator.translateDefaultBundle("JnBlvuLB0009", "Running Selected Policies... ");
    public static final String LB_Following_Policies = ResourceTranslator.translateDefaultBundle("JnBlvuLB0010", "Following LiveUpdate policies could not be run.");
    public static final String LB_Other_Policies = ResourceTranslator.translateDefaultBundle("JnBlvuLB0011", "Other LiveUpdate policies have been started. Use Activity monitor to view their progress.");

    /**
     * Short headings for a policy name, an error code and an error description.
     */
    public static final String LB_PolicyName = ResourceTranslator.translateDefaultBundle("JnBlvuLB0012", "Policy Name");
    public static final String LB_ErrorCode = ResourceTranslator.translateDefaultBundle("JnBlvuLB0013", "Error Code");
    public static final String LB_ErrorDescription = ResourceTranslator.translateDefaultBundle("JnBlvuLB0014", "Error Description");

    /**
     * Texts for importing a client list, either from a text file or from existing backup policies.
     * LB_File_Format_Info gives the one-entry-per-line layout the file choice expects.
     */
    public static final String LB_Import_Clients = ResourceTranslator.translateDefaultBundle("JnBlvuLB0015", "Import Clients");
    public static final String RB_Import_Clients_From_File = ResourceTranslator.translateDefaultBundle("JnBlvuLB0016", "Import client list from a text file|I");
    public static final String RB_Import_Clients_From_Policy = ResourceTranslator.translateDefaultBundle("JnBlvuLB0017", "Import client list from one or more backup policies|M");
    public static final String LB_File_Format_Info = ResourceTranslator.translateDefaultBundle("JnBlvuLB0019", "The client list information in a text file must be entered in the following format: \"Hardware OS client name\". Each client entry in the text file must be on a separate line.");

    /**
     * Default hardware and operating system words for a virtual machine entry.
     */
    public static final String VM_Machine_Hardware = ResourceTranslator.translateDefaultBundle("JnBlvuLB0020", "VMware");
    public static final String VM_Machine_OS = ResourceTranslator.translateDefaultBundle("JnBlvuLB0021", "Virtual_Machine");

    /**
     * The status words Invalid, Incomplete, Not Available and Available, each under its own key so
     * it can be translated on its own.
     */
    public static final String Invalid_Label = ResourceTranslator.translateDefaultBundle("JnBlvuLB0022", "Invalid");
    public static final String Incomplete_Label = ResourceTranslator.translateDefaultBundle("JnBlvuLB0023", "Incomplete");
    public static final String Not_Available_Label = ResourceTranslator.translateDefaultBundle("JnBlvuLB0024", "Not Available");
    public static final String Available_Label = ResourceTranslator.translateDefaultBundle("JnBlvuLB0025", "Available");

    public static final String Client_Name = ResourceTranslator.translateDefaultBundle("JnBlvuLB0026", "Client Name");
    /**
     * Same default text as LB_ErrorDescription but with its own key, so the two can be translated
     * differently.
     */
    public static final String Error_Description = ResourceTranslator.translateDefaultBundle("JnBlvuLB0027", "Error Description");

}

/*
 * Holds the user-visible texts of the enable-logging wizard, grouped in the order of its pages:
 * the optional job, the hosts, the logging for each host type, and the summary. Each constant is
 * computed once, when the interface is first initialized, by translateDefaultBundle from a bundle
 * key and an English text. Because the interface extends the support screens' LocalizedConstants,
 * a class that implements it reaches the shared texts and these by the same simple names. A
 * constant declared here with the same name as one in that parent hides the parent's.
 */
package vrts.nbu.admin.support.wizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Texts of the enable-logging wizard of the support screens (the Logging
 * Assistant); the texts shared by the support screens come from
 * vrts.nbu.admin.support.LocalizedConstants.
 */
public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants
{
    /** {0}: the case id. */
    public static final String DG_Enable_Log_Wizard = ResourceTranslator.translateDefaultBundle("JnBelwDGenlW",
            "Enable Debug Logging - Logging Assistant Record: {0}");

    /**
     * The job page's header and subheader; the subheader tells the user that the job ID may be
     * left out.
     */
    public static final String LB_EnableLog_wizard_SelectJob_Header = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBsjHd", "Select a Job");

    public static final String LB_EnableLog_wizard_SelectJob_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBsjSh", "Optionally give the ID of the job that shows the problem");

    /**
     * Like the other check box and field texts in this file, this one ends in a bar and one
     * letter. That suffix is part of the stored string, and the letters used in the file (P, M, E,
     * C, A) are all different.
     */
    public static final String CB_EnableLog_wizard_provide_jobId = ResourceTranslator.translateDefaultBundle(
            "JnBelwCBprjb", "Provide the ID of the job that shows the problem|P");

    /**
     * The texts of the LBc constants here end in a colon and a space, so a value can follow them
     * on the same line.
     */
    public static final String LBc_JobID = ResourceTranslator.translateDefaultBundle("JnBelwLBjbid", "Job ID: ");

    /**
     * The two notes cover both choices on the job page: with a job ID the hosts come from the
     * job's details, and without one they are chosen by hand on the next page.
     */
    public static final String LB_Provide_Job_Id_Note = ResourceTranslator.translateDefaultBundle("JnBelwLBpjn1",
            "When you give a job ID, the hosts that took part in the job are found from the job's details and selected for logging.");

    public static final String LB_Provide_Job_Id_Note2 = ResourceTranslator.translateDefaultBundle("JnBelwLBpjn2",
            "Without a job ID, select the hosts yourself on the next page.");

    public static final String LB_EnableLog_wizard_SelectHosts_Header = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBshHd", "Select Hosts");

    public static final String LB_EnableLog_wizard_SelectHosts_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBshSh", "Select the hosts on which debug logging is to be enabled");

    /** {0}: the master server, {1}: the case id. */
    public static final String LB_Select_Host_Type_Names_For_Case = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBhona", "Select host type(s) and host names to enable logging for Logging Assistant Record: {1}");

    /**
     * One check box text per host type: the master server, media servers and clients.
     */
    public static final String CB_Enable_Master_Logs = ResourceTranslator.translateDefaultBundle("JnBelwCBmstr",
            "Enable logging on the master server|M");

    public static final String CB_Enable_Media_Logs = ResourceTranslator.translateDefaultBundle("JnBelwCBmedi",
            "Enable logging on media servers|E");

    public static final String CB_Enable_Client_Logs = ResourceTranslator.translateDefaultBundle("JnBelwCBclnt",
            "Enable logging on clients|C");

    /**
     * Three headers, one per host type, followed by a single subheader that is not tied to any one
     * host type.
     */
    public static final String LB_EnableLog_wizard_SelectMasterLogging_Header = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBsmaH", "Select Master Server Logging");

    public static final String LB_EnableLog_wizard_SelectMediaLogging_Header = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBsmeH", "Select Media Server Logging");

    public static final String LB_EnableLog_wizard_SelectClientLogging_Header = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBsclH", "Select Client Logging");

    public static final String LB_EnableLog_wizard_SelectHostLogging_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBshlS", "Select the problem categories whose processes are to log");

    /** {0}: the number of selected hosts. */
    public static final String LB_Select_Host_Logging_For_Case = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBshlc", "Select the problem categories for the {0} selected host(s):");

    public static final String LB_Info_Gen_Problem_Category = ResourceTranslator.translateDefaultBundle("JnBelwLBgpcI",
            "The general category enables logging for the processes that are most often needed.");

    /**
     * The field label asks for the extra process names to be separated by commas.
     */
    public static final String LB_AdditionalProcessName = ResourceTranslator.translateDefaultBundle("JnBelwLBadpn",
            "Enable logging for these additional processes (separated by commas):|A");

    /**
     * The two header texts for the problem category and its process names.
     */
    public static final String CH_Problem = ResourceTranslator.translateDefaultBundle("JnBelwCHprob", "Problem");

    public static final String CH_ASSOCIATED_PROCESS_NAMES = ResourceTranslator.translateDefaultBundle("JnBelwCHaspn",
            "Associated Process Names");

    public static final String LB_EnableLog_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBsumT", "Debug logging will be enabled on the following hosts for the selected processes.");

    public static final String LB_To_Enable_Logging_click_Next = ResourceTranslator.translateDefaultBundle(
            "JnBelwLBtenx", "To enable logging, click Next.");

    /**
     * The summary page's header and subheader; the Hosts and Logs captions below end in a colon
     * and a space, like the job ID caption.
     */
    public static final String LB_Summary_Header = ResourceTranslator.translateDefaultBundle("JnBelwLBsumm", "Summary");

    public static final String LB_Summary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBelwLBsuSh",
            "Verify debug logging selections are correct");

    public static final String LBc_Hosts = ResourceTranslator.translateDefaultBundle("JnBelwLBhost", "Hosts: ");

    public static final String LBc_Logs = ResourceTranslator.translateDefaultBundle("JnBelwLBlogs", "Logs: ");
}

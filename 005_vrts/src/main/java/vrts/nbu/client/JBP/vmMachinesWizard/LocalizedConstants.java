/*
 * Holds the display strings and image paths for the virtual machine browse-and-search restore
 * wizard, each obtained by passing a bundle key and an English fallback to
 * ResourceTranslator.translateDefaultBundle. Because the values come from method calls, they are
 * not compile-time constants: they are computed once, when the interface is first initialized, and
 * later changes to what the translator reads are not picked up. Extending the parent constants
 * interface lets one import reach both sets, and a field declared here with the same name would
 * hide the parent's.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * The <A>LocalizedConstants</A> interface contains the static
 * strings used by the
 * virtual machines wizard UI classes. These strings are read from the
 * default resource for the locale in which the
 * application is run.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants {
    /**
     * Interface fields are implicitly public static final, so the explicit modifiers change
     * nothing. Each field pairs a unique key with the text used as its default.
     */
    public static final String VmMachines_WizardTitle = ResourceTranslator.translateDefaultBundle("JnBjvsVMwizt",
            "Browse and Search Virtual Machines for Restore ");
    public static final String VmMachines_BrowseVM_SubTitile = ResourceTranslator.translateDefaultBundle("JnBjVMORstgt",
            "This wizard guides you through the process of browsing or searching Virtual Machines, that were backed up using CyviRa, for restore.");
    /**
     * Several defaults end in a bar and one letter, such as Select|S, so code reading these
     * constants gets the whole string, suffix included, from this interface.
     */
    public static final String VmMachine_RestoreButtonLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORresl",
            "Select|S");
    public static final String VmMachine_Search_Virtual_MachinesLabel = ResourceTranslator
            .translateDefaultBundle("JnBjvsORrfo4", "Search virtual machines|S");
    public static final String VmMachine_Browse_Virtual_MachinesLabel = ResourceTranslator
            .translateDefaultBundle("JnBjvsORrfo3", "Browse virtual machines|B");
    /**
     * Despite the name, the default text is vCloud view, and the next constant, named for vCloud,
     * defaults to vSphere view; callers must go by the text, not the name.
     */
    public static final String VmMachine_Browse_VsphereLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORrfo2",
            "vCloud view|O");
    public static final String VmMachine_Browse_VCloudLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORrfo1",
            "vSphere view|P");
    public static final String VmMachine_Footer_Text = ResourceTranslator.translateDefaultBundle("JnBjvsORrf91",
            "Select an option and click Next.  For assistance, click Help.");
    public static final String VmMachine_Selection_Method_Label = ResourceTranslator.translateDefaultBundle("JnBjvsORrfMe",
            "Selection Method");
    public static final String VmMachine_Search_Label = ResourceTranslator.translateDefaultBundle("JnBjvsORrfv2",
            "Search Virtual Machines for Restore");
    public static final String VmMachine_SearchHelp_Label = ResourceTranslator.translateDefaultBundle("JnBjvsORrfv3",
            "Enter Display Name, Host Name, IP Address, UUID, DNS Name or vApp to search for:");
    public static final String VmMachine_searchLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORsea1", "Search|S");

    public static final String VmMachine_AdvancedSearchLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORsea2",
            "Advanced Search");

    /**
     * As above, the plain Switch label defaults to the vCloud wording and Switch2 to the vSphere
     * wording, while the description pair below follows the same order.
     */
    public static final String VmMachine_SwitchLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORswt2",
            "Switch to vCloud view");
    
    public static final String VmMachine_Switch2Label = ResourceTranslator.translateDefaultBundle("JnBjvsORswt1",
            "Switch to vSphere view");
    public static final String VmMachine_SwitchLabelDesc = ResourceTranslator.translateDefaultBundle("JnBjvsORswd1",
            "Browse virtual machines using the vCloud view");
    
    public static final String VmMachine_Switch2LabelDesc = ResourceTranslator.translateDefaultBundle("JnBjvsORswd2",
            "Browse virtual machines using the vSphere view");

    public static final String VmMachine_BasicSearchLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORsea3",
            "Basic Search");

    public static final String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG = ResourceTranslator
            .translateDefaultBundle("JnBjvsORsMSG", "Fetching fields ...");

    public static final String QUERYBUILDER_FETCH_OPERATORS_PROGRESSMSG = ResourceTranslator
            .translateDefaultBundle("JnBjvsOROMSG", "Fetching operators ...");

    /**
     * This default has two bar-separated fields after the text, not one as in the other labels, so
     * any code that splits these strings on the bar must accept a third part.
     */
    public static final String COPY_ALL = ResourceTranslator.translateDefaultBundle("JnBjvsMCPY", "Copy All|A|control C");

    /**
     * The CH_ constants hold plain text with no bar suffix; a few defaults, such as IPAddress and
     * vCDvApp, are run together rather than spaced like the rest.
     */
    public static final String CH_Display_Name = ResourceTranslator.translateDefaultBundle("JnBjvsORsea4", "Display Name");
    public static final String CH_DNS_Name = ResourceTranslator.translateDefaultBundle("JnBjvsORsea6", "DNS Name");
    public static final String CH_Raw_Size = ResourceTranslator.translateDefaultBundle("JnBjvsORsea7", "Raw Size");
    public static final String CH_IP_Address = ResourceTranslator.translateDefaultBundle("JnBjvsORsea8", "IPAddress");
    public static final String CH_BIOS_UUID = ResourceTranslator.translateDefaultBundle("JnBjvsORsea9", "BIOS UUID");
    public static final String CH_INSTANCE_UUID = ResourceTranslator.translateDefaultBundle("JnBjvsORs1a9", "Instance UUID");
    public static final String CH_ESX_Server = ResourceTranslator.translateDefaultBundle("JnBjvsORse10", "ESX Server");
    public static final String CH_vApp = ResourceTranslator.translateDefaultBundle("JnBjvsORsia9", "vCDvApp");
    public static final String CH_vCloudOrg = ResourceTranslator.translateDefaultBundle("JnBjvsORsi10", "vCloudOrg");
    public static final String CH_Last_Backup = ResourceTranslator.translateDefaultBundle("JnBjvsORse12", "Last Backup");
    /**
     * The embedded newline splits this default into two lines wherever the text is drawn with line
     * breaks honoured.
     */
    public static final String LB_Loading_VMSerachResult = ResourceTranslator.translateDefaultBundle("JnBjvsORseVM",
            "Searching for virtual machine clients\n please wait...");

    public static final String LB_Loading_VMbrowseResult = ResourceTranslator.translateDefaultBundle("JnBjvsORBRVM",
            "Retrieving browse result...");

    /**
     * The trailing newline means anything appended to this text starts on the following line.
     */
    public static final String Query_MESSAGE = ResourceTranslator.translateDefaultBundle("JnBjvsORQEMQ",
            "Search results for query:\n");

    /**
     * Image paths go through the same bundle lookup as display text, so a translated bundle can
     * name a different file for each locale; the values are slash-separated resource paths, not
     * text shown to the user.
     */
    public static final String GIF_QUERY_BUILDER_ADD = ResourceTranslator.translateDefaultBundle("JnBbpmGF0004",
            "vrts/nbu/images/add.gif");
    public static final String GIF_QUERY_BUILDER_SAVE = ResourceTranslator.translateDefaultBundle("JnBbpmGF0005",
            "vrts/nbu/images/save.gif");
    public static final String GIF_QUERY_BUILDER_CLEAR = ResourceTranslator.translateDefaultBundle("JnBbpmGF0006",
            "vrts/nbu/images/clear.gif");
    public static final String GIF_QUERY_BUILDER_CANCEL = ResourceTranslator.translateDefaultBundle("JnBbpmGF0007",
            "vrts/nbu/images/cancel.gif");
}

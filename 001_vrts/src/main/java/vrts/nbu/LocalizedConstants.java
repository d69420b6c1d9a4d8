/*
 * Holds the console's on-screen text, image resource paths and image URLs as interface constants.
 * Each text comes from one ResourceTranslator.translateDefaultBundle call that passes a bundle key
 * and an English default. Each URL is derived from one of those paths by SharedUtil.getURL. None
 * of these values is a compile-time constant, so the first read of any field initializes the whole
 * interface and runs every lookup and conversion in declaration order. An exception in any one of
 * them leaves the interface unusable for the rest of the run. A few fields read other fields
 * (formatted messages, URLs, aliases), so each must stay below what it reads.
 */
package vrts.nbu;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Any class that implements this interface sees every constant here and every constant of the
 * extended shared interface by simple name. A field declared here with the same name as one in the
 * parent hides the parent's field for code that reads it through this interface, so check the
 * parent before adding a name. The fields are implicitly public, static and final. Their values
 * are fixed once the interface is initialized, and later changes to whatever the translator
 * consults are not seen.
 */
public interface LocalizedConstants extends vrts.shared.LocalizedConstants
{
    //**********  Button Labels ***************************

    public static final String BT_Impact_Report =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBBT_Im_Rep", 
                                                      "Impact Report|I");

    //**********   Menu Labels  ************************

    public static final String        MN_Class =
            ResourceTranslator.translateDefaultBundle("JnBMN__Class", "Policy|P");

    //**********   String value    *********************

    public static final String ST_CyviRa =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000124", 
                                                      "CyviRa");

    /**
     * Like every text field here, this passes a bundle key first and the English text second. The
     * call runs once, during interface initialization, and its result is stored for the rest of
     * the run. Keys must stay distinct: two fields passing one key read the same bundle entry,
     * whatever their English defaults say.
     */
    public static final String ST_Backup_Policy_Management =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000125", 
                                                      "Backup Policy Management");

    public static final String ST_Liveup_Policy =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000126", 
                                                      "LiveUpdate Policy");

    public static final String ST_Media_and_Device_Management =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000129", 
                                                      "Media and Device Management");

    public static final String ST_Storage_Unit_Management =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000130",
                                                      "Storage Unit Management");

    public static final String ST_About_Backup_Archive_Restore =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000139",
                                                      "About Backup, Archive and Restore");

    /**
     * The console title stands alone here and is repeated inside the default of
     * ST_About_CyviRa_Administration under its own key. A wording change to one does not reach the
     * other, so both entries must be edited together.
     */
    public static final String ST_CyviRa_Administration =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000150",
                                                      "CyviRa Administration Console");

    public static final String ST_About_CyviRa_Administration =
            ResourceTranslator.translateDefaultBundle(
                                                      "JcMuti000151",
                                                      "About CyviRa Administration Console");


    /**
     * The key carries a different prefix from its neighbours. Only the key value matters to the
     * lookup, so the grouping comments in this file do not affect how any field resolves.
     */
    public static final String ST_ERROR =
            ResourceTranslator.translateDefaultBundle("JnBvltST0168", "Error");

    //****** Troubleshooter tool strings ***************
    public static final String    ST_ENTER_ERROR_CODE = 
        ResourceTranslator.translateDefaultBundle("JnBST0000000", 
                "Please enter status code and click Lookup");
    /**
     * This note is parenthesised in its own default, so a caller can show it beside other
     * troubleshooter output without adding brackets.
     */
    public static final String    ST_TS_INFO_NA =
        ResourceTranslator.translateDefaultBundle("JnBST0000001", 
                "(Information does not apply for Media and Device Management error codes)");
    /**
     * The same word is built into FMT_ERROR_TITLE and FMT_ERROR_GENERIC_TITLE as literal text
     * under separate keys. Translating this field alone leaves those titles unchanged.
     */
    public static final String    ST_TROUBLESHOOTER = 
        ResourceTranslator.translateDefaultBundle("JnBST0000002", 
                "Troubleshooter");
    public static final String    ST_CONTACT_SYMANTEC = 
        ResourceTranslator.translateDefaultBundle("JnBST0000003", "The Vendor Technical Support site has " +
                                                                  "a wealth of information that can help " +
                                                                  "you solve CyviRa problems. " +
                                                                  "The web address for the site is:\n" + 
                                                                  "\n" + 
                                                                  "    http://support.vendor.example\n" + 
                                                                  "\n" + 
                                                                  "For installation and upgrade information " + 
                                                                  "including hotfixes specific to your " + 
                                                                  "platform, check out Vendor" + '\u2122' +
                                                                  " Services and Operations Readiness Tools (SORT) " + 
                                                                  "at:\n" + 
                                                                  "\n" + 
                                                                  "    https://sort.vendor.example/checklist/install\n");
    /**
     * ST_Problem, ST_Troubleshoot and ST_Symantec_Support each have a longer TT_ counterpart
     * further down (for example "Problem" against "Problem description"). Each text has its own
     * key and is translated separately.
     */
    public static final String    ST_Problem = 
        ResourceTranslator.translateDefaultBundle("JnBST0000004", 
                "Problem");
    public static final String    ST_Troubleshoot = 
        ResourceTranslator.translateDefaultBundle("JnBST0000005", 
                "Troubleshoot");
    public static final String    ST_Symantec_Support = 
        ResourceTranslator.translateDefaultBundle("JnBST0000006", 
                "Vendor Technical Support");
    /**
     * This text and ST_Failed_To_Get_Status_Code_Info cover two different outcomes. The first is
     * for a code that does not resolve; the second is for the lookup itself failing.
     */
    public static final String    ST_INVALID_STATUS_CODE = 
        ResourceTranslator.translateDefaultBundle("JnBST0000007", 
                "Invalid Status Code");
    
    /**
     * The key leaves the numbered series of its neighbours, but lookup depends only on the exact
     * key string, so that has no effect on resolution.
     */
    public static final String    ST_Failed_To_Get_Status_Code_Info =
        ResourceTranslator.translateDefaultBundle("JnBSTnofailR", 
                "Failed to get status code information");
    
    /**
     * One placeholder, {0}, sits on its own indented line between blank lines. Formatting it with
     * the argument "page-x" gives "...this error code:\n\n    page-x\n\nFor installation..." and
     * the rest of the text stays unchanged. An unformatted read shows the literal "{0}", so this
     * field is meant to go through a formatter, while ST_CONTACT_SYMANTEC is shown as it stands.
     */
    public static final String    ST_CONTACT_SYMANTEC_ERRORCODE = 
        ResourceTranslator.translateDefaultBundle("JnBST0000008", 
                "The Vendor Technical Support site has a wealth of information that can help " +
                "you solve CyviRa problems. Please visit the following link for comprehensive " +
                "troubleshooting details specific to this error code:\n" +  
                "\n" + 
                "    {0}\n" + 
                "\n" + 
                "For installation and upgrade information including hotfixes specific to your" +
                " platform, check out Vendor" + '\u2122' + " Services and Operations " +
                "Readiness Tools (SORT) at:\n" + 
                "\n" + 
                "    https://sort.vendor.example/checklist/install");
    //****** Option - All Items strings ****************

    public static final String ST_BACKUP_TYPE_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltST0023",
                                                      "<Include all backup types>");

    /**
     * The defaults in this run are bracketed phrases such as "<Include all clients>". Their form
     * differs from the ordinary names listed beside them. Code that compares a selected entry with
     * one of these fields must compare against the stored, possibly translated value, not the
     * English literal.
     */
    public static final String        ST_CLIENTS_DEFAULT =
            ResourceTranslator.translateDefaultBundle("JnBvltST0024", "<Include all clients>");

    public static final String ST_MEDIA_SERVERS_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltST0025",
                                                      "<Include all media servers>");

    public static final String ST_BACKUP_POLICIES_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltST0026",
                                                      "<Include all backup policies>");

    public static final String ST_SCHEDULES_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltST0027",
                                                      "<Include all schedules>");

    public static final String ST_VOLUME_POOLS_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTalvp",
                                                      "<Include all volume pools>");

    /**
     * Four categories here have both an include and an exclude default: volume pools, source
     * volume groups, basic disks and disk pools. The other six include defaults have no exclude
     * form, and CB_EXCLUDE_ALL further down is a generic alternative.
     */
    public static final String ST_VOLUME_POOLS_EXCLUDE =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTxlvp",
                                                      "<Exclude all volume pools>");

    public static final String ST_RETENTION_LEVELS_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTalrl",
                                                      "<Include all retention levels>");

    public static final String ST_VOLUME_GROUPS_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltST0035",
                                                      "<Include all source volume groups>");

    public static final String ST_VOLUME_GROUPS_EXCLUDE =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTxlvg",
                                                      "<Exclude all source volume groups>");

    public static final String ST_BASIC_DISKS_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTalbd",
                                                      "<Include all basic disks>");

    public static final String        ST_BASIC_DISKS_EXCLUDE =
            ResourceTranslator.translateDefaultBundle("JnBvltSTxlbd", "<Exclude all basic disks>");

    /**
     * The identifier says disk groups while the default says disk pools. The same mismatch recurs
     * in LB_DiskGrp* and DG_DiskGroup_*, so search by constant name, not by displayed text.
     */
    public static final String ST_DISK_GROUPS_DEFAULT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTaldg",
                                                      "<Include all disk pools>");

    public static final String ST_DISK_GROUPS_EXCLUDE =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBvltSTxldg",
                                                      "<Exclude all disk pools>");

    public static final String        ST_Info_Not_Available =
            ResourceTranslator.translateDefaultBundle("JnBvltSTNinf", "Information not available");

    /**
     * ST_Instances and ST_Clients have lowercase defaults. LB_Clients, TB_Clients and TR_Clients
     * carry a capitalised "Clients" under three other keys, so the four translate separately.
     */
    public static final String ST_Instances =
            ResourceTranslator.translateDefaultBundle("JnBInstances", "instances");

    public static final String ST_Clients = ResourceTranslator.translateDefaultBundle("JnBStClients", "clients");


    //************************* Titles ***************************
    public static final String        TTL_Loading_Data =
            ResourceTranslator.translateDefaultBundle("JnBLoad_Data", "Loading Data");

    //********** Text Labels ***************************

    public static final String        LBc_Absolute_pathname =
            ResourceTranslator.translateDefaultBundle("JnBL.AbsPath", "Absolute pathname:");

    public static final String LB_highlyAvailable_NO =
            ResourceTranslator.translateDefaultBundle("JnBLB_HigANO", "NO");

    public static final String LB_highlyAvailable_YES =
            ResourceTranslator.translateDefaultBundle("JnBLB_HiAYES", "Yes");

    /**
     * Each of these status groups gives one text per state. The RDM and tracking-enabled pairs
     * have two states each. The change-tracking-support group adds a third, NotApplicable, so code
     * choosing among them must handle three outcomes, not a yes/no flag.
     */
    public static final String LB_rdmStatus_NO =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_rdmSNo", 
                                                      "Does not have RDM");

    public static final String LB_rdmStatus_YES =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_rdmYES", 
                                                      "Has RDM");

    public static final String LB_changeStatusTrack_NotEnabled =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_chTNot", 
                                                      "Disabled");

    public static final String LB_changeStatusTrack_Enabled =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_chTEnb", 
                                                      "Enabled");

    public static final String LB_changeTrackingSupport_Not_Supported =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_ShTEnb", 
                                                      "Not Supported");

    public static final String LB_changeTrackingSupport_Supported =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_ShTESu", 
                                                      "Supported");

    public static final String LB_changeTrackingSupport_NotApplicable =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBLB_ShTENA", 
                                                      "NA");

    public static final String LB_Unix =
            ResourceTranslator.translateDefaultBundle("JnBappCH0099", "Unix");
    /**
     * This default ends with a space, unlike CH_Active "Active" and LB_InActive "Inactive". Code
     * that compares or concatenates these values sees that trailing space.
     */
    public static final String LB_Active =
            ResourceTranslator.translateDefaultBundle("JnBLB_Active", "Active ");

    public static final String LB_InActive =
            ResourceTranslator.translateDefaultBundle("JnBappCH0100", "Inactive");
	
    public static final String LB_Empty =
            ResourceTranslator.translateDefaultBundle("JnBappCH0101", "");

    /**
     * Defaults of this shape hold a label, a vertical bar and one letter that occurs, ignoring
     * case, in the label (here E, found in "Active"). The same shape recurs across buttons, check
     * boxes and labels in this file. Keeping the bar-and-letter tail in translations keeps each
     * value in the shape of its default. DEF_LoadInProgressMessage also contains bars but puts
     * them between key=value pairs, so a bar does not mean the same thing in every default.
     */
    public static final String LB_Policy_Active =
            ResourceTranslator.translateDefaultBundle("JnBLB_Pactiv", "Active|E");


    public static final String LB_Backup_network_drives =
            ResourceTranslator.translateDefaultBundle("JnBLBBUNetDr", "Backup network drives");

    public static final String LB_Barcode_tag =
            ResourceTranslator.translateDefaultBundle("JnBLBBarcTag", "Barcode tag");

    /**
     * Many LB_/LBc_ pairs differ only by a trailing colon, as here ("Barcode tag" and "Barcode
     * tag:"). Each half has its own key, so a translation must be entered twice and the two can
     * drift apart.
     */
    public static final String LBc_Barcode_tag =
            ResourceTranslator.translateDefaultBundle("JnBL.BarcTag", "Barcode tag:");

    public static final String LB_Block_device =
            ResourceTranslator.translateDefaultBundle("JnBLB_BlkDev", "Block device");

    public static final String LBc_Block_device =
            ResourceTranslator.translateDefaultBundle("JnBL._BlkDev", "Block device:");

    /**
     * The identifier names an alternate client, but the label reads only "Machine:" with letter I.
     * LB_Machine further down has the same text without the letter, under a different key.
     */
    public static final String        LBc_Offhost_Backup_Using_Alt_Client =
            ResourceTranslator.translateDefaultBundle("JnBL._AltCNm", "Machine:|I");

    /**
     * LBc_Offhost_Backup_Using_Alt_Client, this field and LBc_Offhost_Backup_Using_Vir_Proxy line
     * up with RB_Use_alternate_client, RB_Use_data_mover and RB_Use_virtual_machine further down.
     * There is one label per option, and each label and its option are translated separately.
     */
    public static final String LBc_Offhost_Backup_Using_Data_Mover =
            ResourceTranslator.translateDefaultBundle("JnBL._DMovTy", "Data Mover Type:");

    public static final String LBc_Offhost_Backup_Using_Vir_Proxy =
            ResourceTranslator.translateDefaultBundle("JnBL._VProxy", "VMware backup host:");

    public static final String LB_Perform_block_level_incremental =
            ResourceTranslator.translateDefaultBundle("JnBLBBlockIn", "Perform block level incremental backups|B");

    /**
     * Three placeholders: {0} ends the first line, and {1} and {2} form the second. Formatting
     * with "a", "b" and "c" gives "...application server: a" followed by a new line and "b status:
     * c.". None of the three has a number type. With MessageFormat-style formatting, a numeric {2}
     * is still printed by the locale's number format, so 1234 shows as "1,234" under English.
     */
    public static final String LBc_Cannot_connect_to_app_server =
            ResourceTranslator.translateDefaultBundle("JnBRptconsrv", "Cannot connect to NB-Java application server: {0}\n" + 
                                                                      "{1} status: {2}.");

    public static final String LBc_Destination =
            ResourceTranslator.translateDefaultBundle("JnBL.Destina", "Destination:");

    /**
     * The three leading spaces are part of the default, and the percent sign follows {0}
     * literally. Passing 80 yields "   Memory usage exceeds 80% of available memory.". Passing a
     * fraction such as 0.8 would print "0.8%", so the argument has to be a whole percentage.
     */
    public static final String LBc_Memory_threshhold_warning =
            ResourceTranslator.translateDefaultBundle("JnBRptmemwrn", "   Memory usage exceeds {0}% of available memory.");

    /**
     * This text names a setting and two configuration files by their literal names, and each
     * appears on its own paragraph separated by blank lines. A translation has to keep those
     * tokens unchanged, because they are file and setting names, not prose.
     */
    public static final String LBc_Memory_threshhold_recommend =
            ResourceTranslator.translateDefaultBundle("JnBRptmemrcm", "When memory usage exceeds available memory, the CyviRa Administration Console may become inoperable.\n" + 
                                                                      "\n" + 
                                                                      "On Unix systems, increase the value of the MAX_MEMORY parameter in the nbj.conf file in the java directory.\n" + 
                                                                      "\n" + 
                                                                      "On Windows systems, increase the MAX_MEMORY value in this host's setconf.bat file in the java directory.\n" + 
                                                                      "\n" + 
                                                                      "For the MAX_MEMORY setting to take effect, you must stop the CyviRa Administration Console and restart it.");

    public static final String LB_Character_device =
            ResourceTranslator.translateDefaultBundle("JnBLBCharDev", "Character device");

    public static final String LBc_Character_device =
            ResourceTranslator.translateDefaultBundle("JnBL.CharDev", "Character device:");

    /**
     * Fields named with Class carry "Policy" text throughout: LB_Classes "Policies",
     * LBc_Class_name "Policy name:", CH_Class "Policy", MN_Class "Policy|P". Look up the displayed
     * word "Policy" through the Class identifiers.
     */
    public static final String LB_Classes = ResourceTranslator.translateDefaultBundle("JnBLBClasses", "Policies");

    public static final String LBc_Class_to_copy =
            ResourceTranslator.translateDefaultBundle("JnBL.ClasCpy", "Policy to copy:");

    public static final String LBc_Class_name =
            ResourceTranslator.translateDefaultBundle("JnBL.ClassNa", "Policy name:");

    /**
     * The label has a mnemonic tail (P) while LBc_Class_name and LBc_Class_to_copy above have
     * none. Each text is still resolved by its own key.
     */
    public static final String LBc_Class_type =
            ResourceTranslator.translateDefaultBundle("JnBL.ClassTy", "Policy type:|P");

    
    public static final String LBc_data_classification =
        ResourceTranslator.translateDefaultBundle("JnBLdataclas", "Data classification:|D"); 

    public static final String LBc_Class_storage_unit =
            ResourceTranslator.translateDefaultBundle("JnBL.ClStoUn", "Policy storage:|G");

    public static final String LBc_Class_volume_pool =
            ResourceTranslator.translateDefaultBundle("JnBL.ClVolPo", "Policy volume pool:|V");

    public static final String LB_Cleaning_count =
            ResourceTranslator.translateDefaultBundle("JnBLBClngCnt", "Cleaning count");

    public static final String LBc_Cleaning_count =
            ResourceTranslator.translateDefaultBundle("JnBL.ClngCnt", "Cleaning count:");

    public static final String LB_Client = ResourceTranslator.translateDefaultBundle("JnBLB_Client", "Client");

    public static final String LB_Clients = ResourceTranslator.translateDefaultBundle("JnBLBClients", "Clients");

    /**
     * The seven labels from here to LB_DISK_GROUPS name the same categories as the bracketed
     * include defaults above: backup types, media servers, backup policies, retention levels,
     * source volume groups, basic disks and disk pools. Clients and schedules have no label in
     * this run.
     */
    public static final String LB_BACKUP_TYPES =
            ResourceTranslator.translateDefaultBundle("JnBLB_bactyp", "Backup types");

    public static final String LB_MEDIA_SERVERS =
            ResourceTranslator.translateDefaultBundle("JnBLB_medser", "Media servers");

    public static final String LB_BACKUP_POLICIES =
            ResourceTranslator.translateDefaultBundle("JnBLB_bacpol", "Backup policies");

    public static final String LB_RETENTION_LEVELS =
            ResourceTranslator.translateDefaultBundle("JnBLB_retlev", "Retention levels");

    public static final String LB_SOURCE_VOLUME_GROUPS =
            ResourceTranslator.translateDefaultBundle("JnBLBsrvolgp", "Source volume groups");

    public static final String LB_BASIC_DISKS =
            ResourceTranslator.translateDefaultBundle("JnBLBbasdisk", "Basic disks");

    public static final String LB_DISK_GROUPS =
            ResourceTranslator.translateDefaultBundle("JnBLBdiskgrp", "Disk Pools");

    public static final String LBc_Client = ResourceTranslator.translateDefaultBundle("JnBL._Client", "Client:");


    /**
     * The Vsphere_ run labels the fields of one restore form, from host and ISO to datastore and
     * power options. None of these defaults carries a bar-and-letter tail, unlike many labels
     * elsewhere in the file.
     */
    public static final String Vsphere_proxyServerNLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._NBHost", "CyviRa Recovery Host:");


    public static final String Vsphere_ISOPathLabel =
            ResourceTranslator.translateDefaultBundle("JnBL.ISOPath", "VMware Tools ISO:");

    public static final String Vsphere_vCentreRadioLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._VCServ", "vCenter Server:");

    public static final String Vsphere_resourcePoolNLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._RCPool", "Resource Pool/vApp:");

    public static final String Vsphere_VM_NAME =
            ResourceTranslator.translateDefaultBundle("JnBL._VMName", "VM Name:");

    public static final String Vsphere_esxServerLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._EXServ", "ESX Server:");

    public static final String Vsphere_datacentreFolderLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._DTcent", "Datacenter:");

    public static final String Vsphere_folderLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._Folder", "Folder:");

    public static final String Vsphere_dataStoreNLabel =
            ResourceTranslator.translateDefaultBundle("JnBL._DSClus", "Datastore/Datastore Cluster:");

    /**
     * This default contains an apostrophe and no placeholders. It reads correctly when shown as it
     * stands. Passing it through a MessageFormat-style formatter would treat the apostrophe as a
     * quote and drop it, giving "VMDKs".
     */
    public static final String Vsphere_UseDataStoreForAll =
            ResourceTranslator.translateDefaultBundle("JnBL.SMEClus", "Use the same datastore/datastore cluster for all VMDK's");

    public static final String LB_RecoveryOptions =
            ResourceTranslator.translateDefaultBundle("JnBL.RECOpti", "Recovery Options:");

    public static final String LB_VMOptions =
            ResourceTranslator.translateDefaultBundle("JnBL..VMOpti", "Virtual Machine Options:");

    /**
     * The three check-box texts here, Vsphere_powerOnVMAfterRestoreLabel and
     * Vsphere_stripNetworkLabel, share no key pattern with the Vsphere_ field labels above. Each
     * is translated on its own, so keep their wording consistent by hand.
     */
    public static final String Vsphere_overWriteCheckBoxLabel =
            ResourceTranslator.translateDefaultBundle("JnBL.ORovery", "Overwrite the existing virtual machine");

    public static final String Vsphere_powerOnVMAfterRestoreLabel =
            ResourceTranslator.translateDefaultBundle("JnBL.sORpvmr", "Power on virtual machine after recovery");

    public static final String Vsphere_stripNetworkLabel =
            ResourceTranslator.translateDefaultBundle("JnBL.vsNWiri", "Remove network interfaces");

    public static final String Vsphere_RestoreVirtualMachineOption_FormatTitile =
            ResourceTranslator.translateDefaultBundle("JnBL.sORpagp", "Format of restored virtual disks");

    public static final String LB_NetworkConnections =
            ResourceTranslator.translateDefaultBundle("JnBL.sLB0085", "Network Connections");

    public static final String LBc_Clients = ResourceTranslator.translateDefaultBundle("JnBL.Clients", "Clients:");

    public static final String LBc_Instances =
            ResourceTranslator.translateDefaultBundle("JnBL.Instncs", "Instances:");

    public static final String LBc_Client_host_name =
            ResourceTranslator.translateDefaultBundle("JnBL.CliHstN", "Client (host name):");

    public static final String LBc_Client_name =
            ResourceTranslator.translateDefaultBundle("JnBL.ClientN", "Client name:");

    public static final String LBc_Schedule_name =
            ResourceTranslator.translateDefaultBundle("JnBL.SchedN", "Schedule name:");

    /**
     * This LBc_ field breaks the colon pattern of its neighbours: its default ends with an
     * ellipsis. Code that strips a trailing colon before reuse would leave this text unchanged.
     */
    public static final String LBc_New_ndmp_host_name =
            ResourceTranslator.translateDefaultBundle("JnBL.CltNDMP", "Add New NDMP Host...");

    /**
     * This heading ends with a colon and introduces the two option texts that follow,
     * LB_Collect_bare_metal_restore_info and LB_Collect_intelligent_disaster_restore_info. The
     * heading and both options use separate keys.
     */
    public static final String LB_Collect_disaster_recovery_info =
            ResourceTranslator.translateDefaultBundle("JnBLBDisastr", "Collect disaster recovery information for:");

    public static final String LB_Collect_bare_metal_restore_info =
            ResourceTranslator.translateDefaultBundle("JnBLBCollBMR", "Bare Metal Restore");

    public static final String LB_Collect_intelligent_disaster_restore_info =
            ResourceTranslator.translateDefaultBundle("JnBLBCollIDR", "Intelligent Disaster Recovery");

    /**
     * The check-box text is the verb "Compress" with letter P, while CH_Compression gives the
     * column heading "Compression". Both are resolved separately.
     */
    public static final String LB_Compression =
            ResourceTranslator.translateDefaultBundle("JnBLBCompres", "Compress|P");

    public static final String LB_Concurrent_data_streams =
            ResourceTranslator.translateDefaultBundle("JnBLBConDtSt", "Allow multiple data streams");

    public static final String LB_Client_direct_ignore =
            ResourceTranslator.translateDefaultBundle("JnBLBCltDrct", "Disable client-side deduplication");

    public static final String LB_Granular_Restore =
        ResourceTranslator.translateDefaultBundle("JnBLBConGSPR", "Document-level Restore Options");
   
    public static final String LB_Granular_Restore_option =
        ResourceTranslator.translateDefaultBundle("JnBLBConGROp", "Enable granular recovery");   
   
    public static final String LB_Cross_mount_points =
            ResourceTranslator.translateDefaultBundle("JnBLBCrsMtPt", "Cross mount points|R");

    /**
     * The label and LB_Days_0_dont_compress are shown as a pair around a number field. The zero
     * rule lives only in the unit text: 0 means do not compress, and any other value, such as 14,
     * is a number of days.
     */
    public static final String LBc_Delay_to_compress_db =
            ResourceTranslator.translateDefaultBundle("JnBL._CDBDly", "Compress catalog after:");

    public static final String        LB_Days_0_dont_compress =
            ResourceTranslator.translateDefaultBundle("JnBLB_CDBD_D", "days (0 = do not compress)");

    public static final String LB_Density = ResourceTranslator.translateDefaultBundle("JnBLBDensity", "Density");

    public static final String LBc_Density = ResourceTranslator.translateDefaultBundle("JnBL.Density", "Density:");

    public static final String LB_Description = ResourceTranslator.translateDefaultBundle("JnBLB___Desc", "Description");

    public static final String LBc_Description = ResourceTranslator.translateDefaultBundle("JnBL.___Desc", "Description:");

    /**
     * This is a third variant of the description label. It matches LBc_Description plus the
     * mnemonic D, and it has its own key.
     */
    public static final String LBc_Description_D =
            ResourceTranslator.translateDefaultBundle("JnBL.Desc__D", "Description:|D");

    /**
     * The example device name is inside the default in both forms here. A translation has to keep
     * that token as written, since it shows literal input, not prose.
     */
    public static final String LB_Device_Name =
            ResourceTranslator.translateDefaultBundle("JnBLBDevName", "Device name (Ex. TAPE0)");

    public static final String LBc_Device_Name =
            ResourceTranslator.translateDefaultBundle("JnBL.DevName", "Device name (Ex. TAPE0):");

    public static final String LB_Directory = ResourceTranslator.translateDefaultBundle("JnBLBDirecto", "Directory");

    /**
     * LB_Instant_Recovery ends with a colon even though it is an LB_ field. It heads the two
     * option texts that follow, LB_Snapshots_to_storage_unit and LB_Snapshots_only.
     */
    public static final String LB_Instant_Recovery = ResourceTranslator.translateDefaultBundle("JnBLBIRecvry", "Instant Recovery:");

    public static final String LB_Snapshots_to_storage_unit = ResourceTranslator.translateDefaultBundle("JnBLBSnpStun", "Snapshots and copy snapshots to a storage unit");

    public static final String LB_Snapshots_only = ResourceTranslator.translateDefaultBundle("JnBLBSnpOnly", "Snapshots only");

    public static final String LBc_Duration = ResourceTranslator.translateDefaultBundle("JnBL.Duratio", "Duration:");

    /**
     * The identifier says duplication while the default says relocation jobs. Search by the
     * constant name, as with the other name/text mismatches in this file.
     */
    public static final String LBc_Duplication_Priority =
         ResourceTranslator.translateDefaultBundle("JnBL._DupPri", "Priority of relocation jobs started from this schedule:");
     
     
    public static final String        LBc_Duration_to_retain_logs =
            ResourceTranslator.translateDefaultBundle("JnBL.RetLogs", "Duration to retain logs:");

    public static final String LBc_EMail_address_for_notification =
        ResourceTranslator.translateDefaultBundle("JnBL.__Email", "E-mail address for notifications:");

    public static final String LB_Encryption = ResourceTranslator.translateDefaultBundle("JnBLBEncrypt", "Encryption");

    public static final String LB_Encryption1 = ResourceTranslator.translateDefaultBundle("JnBLBEncryp1", "Encrypt|T");

    public static final String LBc_Ends = ResourceTranslator.translateDefaultBundle("JnBL.___Ends", "Ends:");

    public static final String LBc_End_day = ResourceTranslator.translateDefaultBundle("JnBL._EndDay", "End day:");

    public static final String LBc_End_time = ResourceTranslator.translateDefaultBundle("JnBL.EndTime", "End time:");

    public static final String        LBc_Final_destination_storage_unit =
            ResourceTranslator.translateDefaultBundle("JnBL.FinalSU", "Final destination storage unit:");

    public static final String LBc_Final_destination_volume_pool =
            ResourceTranslator.translateDefaultBundle("JnBL.FinalVP", "Final destination volume pool:");

    /**
     * The identifier says share group while the text says media ownership. CH_Share_Group "Media
     * Owner" and the LBc_Media_Owner fields use the same wording under other keys.
     */
    public static final String        LBc_Final_destination_share_group =
            ResourceTranslator.translateDefaultBundle("JnBL.FinalSG", "Final destination media ownership:");

    public static final String LB_Follow_NFS = ResourceTranslator.translateDefaultBundle("JnBLBFollNFS", "Follow NFS|F");

    public static final String LBc_Frequency = ResourceTranslator.translateDefaultBundle("JnBL.Frequen", "Frequency:");

    public static final String LB_Perform_snapshot_backups = ResourceTranslator.translateDefaultBundle("JnBLBFrzimcl", "Perform snapshot backups|M");

    public static final String LB_Global_attributes =
            ResourceTranslator.translateDefaultBundle("JnBLB_GloAtt", "Global Attributes");

    public static final String LB_Hardware = ResourceTranslator.translateDefaultBundle("JnBLBHardwar", "Hardware");

    public static final String LBc_Hardware = ResourceTranslator.translateDefaultBundle("JnBL.Hardwar", "Hardware:");

    public static final String LBc_Hardware_and_opsys =
            ResourceTranslator.translateDefaultBundle("JnBL.HWandOS", "Hardware and operating system:");

    public static final String LBc_TIR_Retention =
            ResourceTranslator.translateDefaultBundle("JnBL.K_TIR_I", "How long to keep TIR information:");

    public static final String LB_Individual_file_rfr =
            ResourceTranslator.translateDefaultBundle("JnBLB__IFRFR", "Individual file restore from raw");

    public static final String LB_Information_Store =
            ResourceTranslator.translateDefaultBundle("JnBLBInfStor", "Information Store");

    public static final String LBc_Job_priority = ResourceTranslator.translateDefaultBundle("JnBL.JobPrio", "Job priority:|J");

    public static final String LBc_Keyword_phrase_optional =
            ResourceTranslator.translateDefaultBundle("JnBL.KeyPhrs", "Keyword phrase (optional):");

    public static final String        LBc_Maximum_cleanings =
            ResourceTranslator.translateDefaultBundle("JnBL.MaxmCln", "Maximum cleanings:");

    public static final String        LB_Maximum_mounts =
            ResourceTranslator.translateDefaultBundle("JnBLBMaxmMnt", "Maximum mounts");

    public static final String LBc_Maximum_mounts = ResourceTranslator.translateDefaultBundle("JnBL.MaxmMnt", "Maximum mounts:");

    /**
     * Some keys contain characters such as '.' and '%'. Lookup compares the key string as written,
     * so those characters must be copied exactly into any bundle that overrides this field.
     */
    public static final String LBc_Limit_jobs_per_class = ResourceTranslator.translateDefaultBundle("JnBL.Job%Cla", "Limit jobs per policy:|L");

    public static final String LBc_Max_jobs_per_client = ResourceTranslator.translateDefaultBundle("JnBL.MaxJobs", "Maximum jobs per client:");

    /**
     * LB_Minutes_0_no_timeout pairs with LBc_Media_mount_timeout. A value of 0 disables the
     * timeout, and a value such as 30 is read as minutes, per the unit text itself.
     */
    public static final String LB_Minutes_0_no_timeout = ResourceTranslator.translateDefaultBundle("JnBLBMedMntM", "minutes (0 = no timeout)");

    public static final String LBc_Media_mount_timeout =
            ResourceTranslator.translateDefaultBundle("JnBL.MedMntT", "Media mount timeout:");

    public static final String LBc_Media_type = ResourceTranslator.translateDefaultBundle("JnBL.MedType", "Media type:");

    public static final String LB_Media_ID = ResourceTranslator.translateDefaultBundle("JnBLB__MedID", "Media ID");

    public static final String        LBc_Media_Owner =
            ResourceTranslator.translateDefaultBundle("JnBLBcmediaO", "Media Owner:");

    /**
     * This field matches LBc_Media_Owner plus the mnemonic N. It has its own key, so the two forms
     * can differ once translated.
     */
    public static final String        LBc_Media_Owner1 =
            ResourceTranslator.translateDefaultBundle("JnBLBcmedia1", "Media Owner:|N");

    public static final String        LBc_Change_Media_Owner =
            ResourceTranslator.translateDefaultBundle("JnBLBcchmedi", "Change media owner for the following volumes:");

    public static final String LBc_Media_ID = ResourceTranslator.translateDefaultBundle("JnBL.__MedID", "Media ID:");

    public static final String LBc_Media_multiplexing = ResourceTranslator.translateDefaultBundle("JnBL.____MPX", "Media multiplexing:");

    /**
     * This note explains why some volumes are left out of the media-owner change list that
     * LBc_Change_Media_Owner introduces above. It has its own key and is not built into that
     * label.
     */
    public static final String        LB_Media_Owner_Note =
            ResourceTranslator.translateDefaultBundle("JnBLBcmenote", "Note: Volumes that are not owned by a server group have not been included.");

    public static final String LB_Multiple_copies = ResourceTranslator.translateDefaultBundle("JnBLBMultCps", "Multiple copies");

    public static final String        LB_Name = ResourceTranslator.translateDefaultBundle("JnBLB___Name", "Name");

    public static final String LBc_New_class = ResourceTranslator.translateDefaultBundle("JnBL.NewClas", "New policy:");

    public static final String        LBc_New_schedule = ResourceTranslator.translateDefaultBundle("JnBL.NewSche", "New schedule:");

    public static final String LB_No_rewind_device =
            ResourceTranslator.translateDefaultBundle("JnBLBNRewDev", "No rewind device");

    public static final String        LBc_No_rewind_device =
            ResourceTranslator.translateDefaultBundle("JnBL.NRewDev", "No rewind device:");

    public static final String LBc_Ovr_class_storage_unit =
            ResourceTranslator.translateDefaultBundle("JnBL.OvClStU", "Override policy storage selection:");

    public static final String LBc_Ovr_class_volume_pool =
        ResourceTranslator.translateDefaultBundle("JnBL.OvClVoP", "Override policy volume pool:");

    public static final String LBc_Ovr_ownership_mode =
            ResourceTranslator.translateDefaultBundle("JnBL.Ovowner", "Override media owner:");

    public static final String LB_Password =
            ResourceTranslator.translateDefaultBundle("JnBLBPasswor", "BackupExec password for import");

    public static final String LB_Perform_offhost_backup =
            ResourceTranslator.translateDefaultBundle("JnBLBOffhost", "Perform off-host backup|B");
  
    public static final String LB_HyperV_Machine =
        ResourceTranslator.translateDefaultBundle("JnBLBHyeprVM", "Hyper-V server name:|E");

    public static final String LB_HyperV_Machine_Option =
            ResourceTranslator.translateDefaultBundle("JnBLBHyeprOP", "Hyper-V server:");

    /**
     * The same default, "Use Accelerator", also appears under LB_ENABLE_ACCELERATOR_OPTION near
     * the end of the file. The two keys translate independently.
     */
    public static final String CH_Use_Accelerator = 
       ResourceTranslator.translateDefaultBundle("JnBnbuCHUSFB", "Use Accelerator");

    public static final String CH_Optimized_Backup =
       ResourceTranslator.translateDefaultBundle("JnBnbuCHOTBK", "Optimized Backup");
    
    public static final String LB_Optimized_Bkup_For_Windows =
            ResourceTranslator.translateDefaultBundle("JnBLBOpBkWEn","Enable optimized backup of Windows deduplicated volumes|W" );
    
    public static final String LB_Detect_client_os =
            ResourceTranslator.translateDefaultBundle("JnBLBDetctOS", "Detect client operating system|D");

    public static final String LBc_Pool_name = ResourceTranslator.translateDefaultBundle("JnBL.Poolnam", "Pool name:");

    public static final String LB_Retain_snapshots = ResourceTranslator.translateDefaultBundle("JnBLBRtnSnap", "Retain snapshot for Instant Recovery or SLP management|Y");

    public static final String LBc_Retention = ResourceTranslator.translateDefaultBundle("JnBL.Retenti", "Retention:");

    public static final String LBc_Rewind_device = ResourceTranslator.translateDefaultBundle("JnBL._RewDev", "Rewind device:");

    public static final String LB_Drive = ResourceTranslator.translateDefaultBundle("JnBLB__Drive", "Drive");

    public static final String LB_Robot = ResourceTranslator.translateDefaultBundle("JnBLB__Robot", "Robot");

    public static final String LBc_Robot = ResourceTranslator.translateDefaultBundle("JnBL.__Robot", "Robot:");

    public static final String LB_Robots = ResourceTranslator.translateDefaultBundle("JnBLB_Robots", "Robots");

    public static final String LBc_Robots = ResourceTranslator.translateDefaultBundle("JnBL._Robots", "Robots:");

    public static final String LBc_Robot_drive_number =
        ResourceTranslator.translateDefaultBundle("JnBL.RobDrvN", "Robot drive number:");

    public static final String        LB_Schedule = ResourceTranslator.translateDefaultBundle("JnBLBSchedul", "Schedule");

    public static final String        LB_Schedules = ResourceTranslator.translateDefaultBundle("JnBLBSchedls", "Schedules");

    public static final String LBc_Schedule_type = ResourceTranslator.translateDefaultBundle("JnBL.SchedTp", "Schedule type:");

    public static final String LBc_Schedule_backup_attempts =
            ResourceTranslator.translateDefaultBundle("JnBL.SchedBA", "Schedule backup attempts:");

    public static final String LBc_Schedules =
            ResourceTranslator.translateDefaultBundle("JnBL._Scheds", "Select the schedule you want to use:");

    public static final String LBc_Start_time = ResourceTranslator.translateDefaultBundle("JnBL.StartTi", "Start time:");

    public static final String LB_Synthetic_backup = ResourceTranslator.translateDefaultBundle("JnBLB_SynBkp", "Synthetic backup|S");
    
    /**
     * The identifier and mnemonic N belong to this check box. CH_Checksum_Validation carries the
     * same default text, without the letter, under a different key.
     */
    public static final String LB_ACC_FORCED_RESCAN = ResourceTranslator.translateDefaultBundle("JnBLB_ChkVld", "Accelerator forced rescan|N");

    public static final String        LBc_Interval_for_status_reports =
            ResourceTranslator.translateDefaultBundle("JnBL._SR_Int", "Interval for status reports:");

    public static final String LB_Server = ResourceTranslator.translateDefaultBundle("JnBLB_Server", "Server");
    
    public static final String LB_Summary = ResourceTranslator.translateDefaultBundle("JnBndgLBSumy", "Disk Pool Configuration Summary");

    public static final String LB_SizeColon = ResourceTranslator.translateDefaultBundle("JnBndgCLSize", "Size:");

    public static final String LB_MaxConcurrentJobs =
            ResourceTranslator.translateDefaultBundle("JnBndgCLMaxJ", "Maximum concurrent jobs:|X");

    /**
     * LB_HWMark and LB_LWMark carry colons and letters W and L for entry fields. LB_HWaterMark and
     * LB_LWaterMark below carry the bare names. LB_NBDG_HLWMINFO further down says when the pair
     * does not apply.
     */
    public static final String LB_HWMark = ResourceTranslator.translateDefaultBundle("JnBndgCLHWMK", "High water mark:|W");
    
    /**
     * The I/O-stream texts form a small set: this label, a panel title, two explanatory lines, a
     * "per volume" unit and an "Unlimited" choice. The limit is also worded "Max I/O streams" in
     * CH_Max_IO_Streams and "Maximum IO Streams:" in LB_NBDG_Wizard_MIOS, each under its own key.
     */
    public static final String LB_MIOS = ResourceTranslator.translateDefaultBundle("JnBndgCLMIOS", "Limit I/O streams:|O");

    public static final String LB_MIOS_PANEL = ResourceTranslator.translateDefaultBundle("JnBndgCLMIOP", "Maximum I/O Streams");

    public static final String LB_MIOSINFO1 = ResourceTranslator.translateDefaultBundle("JnBndgCLMIOA", "Concurrent read and write jobs affect disk performance.");
	
    public static final String LB_MIOSINFO2 = ResourceTranslator.translateDefaultBundle("JnBndgCLMIOB", "Limit I/O streams to prevent disk overload.");
    
    public static final String LB_MIOSPERVOL = ResourceTranslator.translateDefaultBundle("JnBndgCLMIPV", "per volume");
    
    public static final String LB_MIOSUNLIMITED = ResourceTranslator.translateDefaultBundle("JnBndgCLMIOU", "Unlimited");
    
    public static final String LB_LWMark = ResourceTranslator.translateDefaultBundle("JnBndgCLLWMK", "Low water mark:|L");

    public static final String LB_HWaterMark = ResourceTranslator.translateDefaultBundle("JnBndgCLHGHW", "High water mark");

    public static final String LB_LWaterMark = ResourceTranslator.translateDefaultBundle("JnBndgCLLOWW", "Low water mark");

    public static final String        LB_DiskGrpName = ResourceTranslator.translateDefaultBundle("JnBndgCLDGNM", "Disk Pool name:");

    public static final String        LB_DiskGrpType = ResourceTranslator.translateDefaultBundle("JnBndgCLDGTY", "Disk pool configured for:");

    public static final String LB_DiskGrpDetails = ResourceTranslator.translateDefaultBundle("JnBndgCLDGDT", "Disk Pool Details:");

    /**
     * The two type names here, Snapshot and Backup, follow LB_DiskGrpType "Disk pool configured
     * for:". The heading and the two values translate separately.
     */
    public static final String LB_DiskGrpTypeSnapshot = ResourceTranslator.translateDefaultBundle("JnBndgCLDGTS", "Snapshot");

    public static final String LB_DiskGrpTypeBackup = ResourceTranslator.translateDefaultBundle("JnBndgCLDGTB", "Backup");

    public static final String LB_MediaServers = ResourceTranslator.translateDefaultBundle("JnBndgCLMSer", "Media servers:");

    public static final String LB_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBndgLBDGrp", "Disk Pool");

    public static final String LB_NBDG_Wizard_DiskPoolProperties_Volumes =
            ResourceTranslator.translateDefaultBundle("JnBndgCLDPPV", "Disk Pool Properties and Volumes");

    /**
     * This message states the rule that only volumes with similar properties can be grouped.
     * LB_Snapshot_STUG_MSG below repeats that rule for storage unit groups in its own text.
     */
    public static final String        LB_NBDG_Wizard_DiskPoolProperties_VolumesMSG =
            ResourceTranslator.translateDefaultBundle("JnBndgCLDPPM", "A disk pool inherits the properties of its volumes. Only volumes with similar properties can be added to a disk pool.");
	public static final String        LB_Snapshot_STUG_MSG =
       ResourceTranslator.translateDefaultBundle("JnBndgCLSTG1", "A storage unit group inherits the properties of its storage units. Only storage units with similar properties can be added to a storage unit group. If properties are specified, the list displays storage units that match the selected properties.");

    public static final String        LB_NBDG_Wizard_DiskPoolPropertiesVolumesFilter =
            ResourceTranslator.translateDefaultBundle("JnBndgCLDPVF", "If properties are specified, the list displays volumes that match the selected properties.");

    /**
     * Primary, Mirror, Independent, Replication, Replication source and Replication target are
     * separate one-word or two-word texts. Any combined wording has to be assembled by the caller
     * from these fields.
     */
    public static final String LB_NBDG_Wizard_Primary = ResourceTranslator.translateDefaultBundle("JnBndgCLDPPR", "Primary");

    public static final String LB_Refresh_Device_Properties = ResourceTranslator.translateDefaultBundle("JnBndgCLDRDP", "Refresh");

    public static final String        LB_Refresh_Device_Properties_Msg =
            ResourceTranslator.translateDefaultBundle("JnBndgCLRDPM", "Find storage changes and available volumes");

    public static final String        LB_NBDG_Wizard_Mirror = ResourceTranslator.translateDefaultBundle("JnBndgCLDPMR", "Mirror");

    public static final String        LB_NBDG_Wizard_Independent = ResourceTranslator.translateDefaultBundle("JnBndgCLDPIN", "Independent");

    public static final String LB_NBDG_Wizard_Replication = ResourceTranslator.translateDefaultBundle("JnBndgCLDPRE", "Replication");

    public static final String LB_NBDG_Wizard_ReplicationSource =
            ResourceTranslator.translateDefaultBundle("JnBndgCLDPRS", "Replication source");

    public static final String LB_NBDG_Wizard_ReplicationTarget =
            ResourceTranslator.translateDefaultBundle("JnBndgCLDPRT", "Replication target");

    public static final String        LB_NBDG_Select_Change_Volumes_mesg =
            ResourceTranslator.translateDefaultBundle("JnBndgLBSzAV", "Select any additional volumes from this list to add to the disk pool.");

    public static final String        LB_NBDG_Volumes_Added_mesg =
            ResourceTranslator.translateDefaultBundle("JnBndgLBSAAV", "Volumes added to this disk pool:");

    /**
     * These three texts each begin with "Error:", and the prefix is part of the default. A caller
     * that adds its own error prefix would show it twice.
     */
    public static final String        LB_NBDG_ERROR_Inconsistent_Volumes_mesg =
            ResourceTranslator.translateDefaultBundle("JnBndgLBSEIV", "Error: Existing volumes have inconsistent properties.");
    
    public static final String        LB_NBDG_ERROR_Inconsistent_Snapshot_Volumes_mesg =
            ResourceTranslator.translateDefaultBundle("JnBndgLBSISV", "Error: Snapshot property in an existing volume has been changed.");

    public static final String        LB_NBDG_ERROR_Deleted_Volumes_mesg = 
            ResourceTranslator.translateDefaultBundle("JnBndgLBSEVD", "Error: Existing volume in disk pool has been deleted.");
    /**
     * The key is shorter than the usual twelve characters of its neighbours. Lookup uses the key
     * exactly as written, so any overriding bundle must match this shorter form.
     */
    public static final String        LB_NBDG_HLWMINFO = 
            ResourceTranslator.translateDefaultBundle("JnBndgHLWMS", "The High water mark and Low water mark values are not applicable for this disk group.");


    public static final String LBc_Server = ResourceTranslator.translateDefaultBundle("JnBL._Server", "Server:");
    
    public static final String LBc_Server_Name =  ResourceTranslator.translateDefaultBundle("JnBLServernm", "Server name:");
    
    public static final String LBc_Server_Type = ResourceTranslator.translateDefaultBundle("JnBLServerty", "Server type:");

    /**
     * This text and LB_TIR_with_move_detection form a main check box and a sub-option with letter
     * W. The related column headings, CH_TIR and CH_TIR_Move_Detection, say "Recovery" where this
     * label says "restore".
     */
    public static final String LB_True_image_restore_information =
            ResourceTranslator.translateDefaultBundle("JnBLB____TIR", "Collect true image restore information");

    public static final String LB_TIR_with_move_detection =
            ResourceTranslator.translateDefaultBundle("JnBLBTIRMvDt", "with move detection|W");

    public static final String LB_Type = ResourceTranslator.translateDefaultBundle("JnBLB___Type", "Type");

    public static final String LBc_Type_of_backup = ResourceTranslator.translateDefaultBundle("JnBL._TypeBU", "Type of backup:");

    public static final String LBc_Units = ResourceTranslator.translateDefaultBundle("JnBL.__Units", "Units:");

    public static final String LBc_User = ResourceTranslator.translateDefaultBundle("JnBL.___User", "User:");

    /**
     * This long default holds a full sentence and a parenthesised note, with two spaces after the
     * first full stop. Any layout must allow it to wrap, since it has no line breaks of its own.
     */
    public static final String        LBc_Use_Alternate_Read_Server =
            ResourceTranslator.translateDefaultBundle("JnBL.AltRead", "Use alternate read server: Read original backups using a media server that is different from the one that wrote the backups.  (Note: this may send data over the network.)");

    public static final String LBc_Value = ResourceTranslator.translateDefaultBundle("JnBL.__Value", "Value:");

    public static final String LB_Volume_pool = ResourceTranslator.translateDefaultBundle("JnBLB___VolP", "Volume pool");

    public static final String LB_Volume_pools = ResourceTranslator.translateDefaultBundle("JnBLB__VolPs", "Volume pools");

    public static final String LBc_Volume_pool = ResourceTranslator.translateDefaultBundle("JnBL.___VolP", "Volume pool:");

    public static final String LBc_Volume_group = ResourceTranslator.translateDefaultBundle("JnBL.___VolG", "Volume group:");

    public static final String LBc_Volume = ResourceTranslator.translateDefaultBundle("JnBL.____Vol", "Volume:");

    public static final String LBc_Wakeup_interval = ResourceTranslator.translateDefaultBundle("JnBL.WakeInt", "Wakeup interval:");

    /**
     * The three wizard lines here, LB_To_continue_click_Next and LB_To_exit_click_Finish, name the
     * buttons "Next", "Help" and "Finish" inside their text. A translation has to use the same
     * words as those buttons' own texts.
     */
    public static final String        LB_To_begin_click_Next =
            ResourceTranslator.translateDefaultBundle("JnBLBwiz0000", "To begin, click Next.  For assistance, click Help.");

    public static final String        LB_To_continue_click_Next =
            ResourceTranslator.translateDefaultBundle("JnBLBwiz0001", "To continue, click Next.");

    public static final String LB_To_exit_click_Finish = ResourceTranslator.translateDefaultBundle("JnBLBwiz0002", "To exit, click Finish.");


    /**
     * The login field labels carry letters N, U and P. LB_Use further down also uses U, so a
     * dialog that shows both has two labels with the same letter.
     */
    public static final String        LBc_Login_Host_name =
            ResourceTranslator.translateDefaultBundle("JnBLB_LIHost", "Host name:|N");

    public static final String LBc_Active_Directory =
            ResourceTranslator.translateDefaultBundle("JnBLB_LIADir", "Use Active Directory login credentials");

    public static final String LBc_Login_User_name =
            ResourceTranslator.translateDefaultBundle("JnBLB_LIUser", "User name:|U");

    public static final String LB_Use = ResourceTranslator.translateDefaultBundle("JnBLB_LIUsed", "Use:|U");

    public static final String LB_Machine = ResourceTranslator.translateDefaultBundle("JnBLB_LIMach", "Machine:");

    public static final String LBc_Login_Password = ResourceTranslator.translateDefaultBundle("JnBLB_LIPass", "Password:|P");


    public static final String LBc_Class = ResourceTranslator.translateDefaultBundle("JnBLB.Policy", "Policy:");

    public static final String LBc_Schedule = ResourceTranslator.translateDefaultBundle("JnBLB.Schedl", "Schedule:");

    public static final String LBc_State = ResourceTranslator.translateDefaultBundle("JnBLBc.State", "State:|S");

    public static final String LB_Drives = ResourceTranslator.translateDefaultBundle("JnBLB.Drives", "Drives");

    public static final String LAB_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle("JnBJobPri001", "Job Priority");
    public static final String LAB_JOB_PRIORITY_OVERRIDE = ResourceTranslator.translateDefaultBundle("JnBJobPri002", "Override default priority|V");
    public static final String LAB_SET_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle("JnBJobPri003", "Job Priority|P");
    /**
     * The note sets the priority order: a higher number means a higher priority, so 90 runs ahead
     * of 10. It pairs with LAB_SET_JOB_PRIORITY "Job Priority|P", while LAB_JOB_PRIORITY has the
     * same words without the letter.
     */
    public static final String LAB_JOB_PRIORITY_INFO = ResourceTranslator.translateDefaultBundle("JnBJobPri004", "(higher number is greater priority)");
    /**
     * The default is one sentence built from two literals joined by '+'. The space before the
     * split keeps the words apart, and removing it would join "default" and "priority".
     */
    public static final String LAB_JOB_PRIORITY_REPORT_INFO = 
        ResourceTranslator.translateDefaultBundle("JnBJobPri005", "CyviRa will now create a job with default " +
                                                                  "priority in the activity monitor to run this report.");

    public static final String LAB_EXCH2007_LCR_CCR = ResourceTranslator.translateDefaultBundle("JnBJobExc001", "Exchange 2007 replication backup (LCR or CCR)|C");
    public static final String LAB_EXCH2010_DAG = ResourceTranslator.translateDefaultBundle("JnBJobExc002", "Exchange DAG database backup source|D");
    /**
     * LB_MOVE_UP and LB_MOVE_DOWN have the same defaults, letters included, as BT_Up and BT_Down
     * near the end of the file. Their keys differ, so translations can diverge.
     */
    public static final String LB_MOVE_UP = ResourceTranslator.translateDefaultBundle("JnBJobExcMV1", "Move Up|U");
    public static final String LB_MOVE_DOWN = ResourceTranslator.translateDefaultBundle("JnBJobExcMV2", "Move Down|D");
    public static final String LB_NAME = ResourceTranslator.translateDefaultBundle("JnBJobExcSVN", "Name:|N");
    /**
     * These three options cover all the source choices: active copy only, passive copy only, and
     * passive copy with the active copy as fallback. RB_Exchange_2010_BackupOption words the same
     * fallback as a separate sentence.
     */
    public static final String RB_ExchangeActive_2010 = ResourceTranslator.translateDefaultBundle("JnBJobExc003", "Active copy only");
    public static final String RB_ExchangeAnyPassive_2010 =
            ResourceTranslator.translateDefaultBundle("JnBJobExc004", "Passive copy only (or passive copy from preferred server list)");
    public static final String RB_ExchangeActiveIfPassiveNA_2010 = ResourceTranslator.translateDefaultBundle("JnBJobExc005", "Passive copy and if not available the active copy");
    public static final String RB_Exchange_2010_BackupOption = ResourceTranslator.translateDefaultBundle("JnBJobExc006", "Backup from the active copy if passive copy is not available.");
    public static final String LAB_EXCHANGE_BACKUP_SRC =
            ResourceTranslator.translateDefaultBundle("JnBJobExc007", "Exchange DAG or Exchange 2007 replication (LCR/CCR)");
    public static final String LAB_EXCHANGE_BACKUP_SRC1 = ResourceTranslator.translateDefaultBundle("JnBJobExc009", "Database backup source:");
    /**
     * LAB_PREFERRED_SERVER_LIST ends in an ellipsis, and the dialog header below carries letter P.
     * ERR_PREFERRED_SERVERS and ERR_NOT_UNIQUE_PREFERRED_SERVER in the error group report failures
     * for this same list.
     */
    public static final String LAB_PREFERRED_SERVER_LIST = ResourceTranslator.translateDefaultBundle("JnBJobExc008", "Preferred server list...");
    public static final String LAB_PREFERRED_SERVER_DLG_HEADER = ResourceTranslator.translateDefaultBundle("JnBJobExc010", "Preferred Server List|P");
    public static final String LAB_EXCH_2010_DAG_ONLY = ResourceTranslator.translateDefaultBundle("JnBJobExc013", "(Exchange DAG only)");

    //************** Column Headings ***************************

    public static final String        CH_Absolute_Pathname =
            ResourceTranslator.translateDefaultBundle("JnBCHAbsPath", "Absolute Pathname");

    public static final String CH_Active = ResourceTranslator.translateDefaultBundle("JnBCH_Active", "Active");

    public static final String        CH_Secondary_Operation =
            ResourceTranslator.translateDefaultBundle("JnBCH_SecOpr", "Secondary Operation");

    public static final String        CH_Alternate_Client =
            ResourceTranslator.translateDefaultBundle("JnBCHAltClnt", "Alternate Client");

    public static final String        CH_Backup_Copy_Method =
            ResourceTranslator.translateDefaultBundle("JnBCHBCMethd", "Off-host Backup Method");

    public static final String CH_Barcode = ResourceTranslator.translateDefaultBundle("JnBCHBarcode", "Barcode");

    public static final String CH_Barcode_Rules = ResourceTranslator.translateDefaultBundle("JnBCHBarcRls", "Barcode Rules");

    public static final String CH_Barcode_Tag = ResourceTranslator.translateDefaultBundle("JnBCHBarcTag", "Barcode Tag");

    public static final String CH_Block_Level_Incr =
            ResourceTranslator.translateDefaultBundle("JnBCHBlockIn", "Block Level Incrementals");

    public static final String CH_Changes_Pending = ResourceTranslator.translateDefaultBundle("JnBCHChgPend", "Changes Pending");

    /**
     * The unit, minutes, is written into the heading text. Values shown under it are not labelled
     * again, so a translation must keep the unit.
     */
    public static final String        CH_Checkpoint_Interval =
            ResourceTranslator.translateDefaultBundle("JnBCHChkIntv", "Checkpoint Interval (minutes)");

    public static final String        CH_Class = ResourceTranslator.translateDefaultBundle("JnBCH__Class", "Policy");

    /**
     * CH_DataFormat reads "Image Format", and CH_ImageProeprty reads "Data Mover", which is the
     * same text as CH_Data_Mover below under another key. Go by each default, not by the
     * identifier.
     */
    public static final String        CH_DataFormat = ResourceTranslator.translateDefaultBundle("JnBCH__DaFor", "Image Format");
    
    public static final String        CH_ImageProeprty = ResourceTranslator.translateDefaultBundle("JnBCH__Imgpt", "Data Mover");
    
    public static final String        CH_RESTORE_QUISCED = ResourceTranslator.translateDefaultBundle("JnBCH__ImgQS", "Quiesced");

    public static final String CH_Client = ResourceTranslator.translateDefaultBundle("JnBCH_Client", "Client");

    public static final String        CH_Client_Host_Name =
            ResourceTranslator.translateDefaultBundle("JnBCHCliHstN", "Client (Host Name)");

    public static final String        CH_Client_Name = ResourceTranslator.translateDefaultBundle("JnBCHClientN", "Client Name");

    public static final String CH_Comment = ResourceTranslator.translateDefaultBundle("JnBCHComment", "Comment");

    public static final String CH_Max_IO_Streams = ResourceTranslator.translateDefaultBundle("JnBCHMaxIOSt", "Max I/O streams");
    
    public static final String        CH_Configured_For_Snapshots =
            ResourceTranslator.translateDefaultBundle("JnBCHConSnap", "Configured for snapshots");

    public static final String        CH_Collect_Disaster_Recovery_Info =
            ResourceTranslator.translateDefaultBundle("JnBCHDisastr", "Collect Disaster Recovery Information");

    public static final String        CH_Collect_Bare_Metal_Restore_Info =
            ResourceTranslator.translateDefaultBundle("JnBCHBMRInfo", "Collect Bare Metal Restore Information");

    public static final String        CH_Ignore_Client_Direct =
            ResourceTranslator.translateDefaultBundle("JnBCHICltDrt", "Disable Client-side Deduplication");

    public static final String        CH_Granular_Restore_Info =
       ResourceTranslator.translateDefaultBundle("JnBCHGSRInfo", "Enable Granular Recovery");
    
    public static final String        CH_Compression = ResourceTranslator.translateDefaultBundle("JnBCHCompres", "Compression");

    public static final String        CH_Concurrent_Data_Streams =
            ResourceTranslator.translateDefaultBundle("JnBCHConDtSt", "Allow Multiple Data Streams");

    public static final String        CH_Cross_Mount_Points =
            ResourceTranslator.translateDefaultBundle("JnBCHCrsMtPt", "Cross Mount Points");

    public static final String        CH_Data_Mover = ResourceTranslator.translateDefaultBundle("JnBCHDataMvr", "Data Mover");

    public static final String CH_Density = ResourceTranslator.translateDefaultBundle("JnBCHDensity", "Density");

    public static final String CH_Description = ResourceTranslator.translateDefaultBundle("JnBCH___Desc", "Description");

    public static final String CH_Device = ResourceTranslator.translateDefaultBundle("JnBCH_Device", "Device");

    public static final String        CH_Disk_Only_Backup =
            ResourceTranslator.translateDefaultBundle("JnBCHDskOnly", "Disk-Only Backup");

    public static final String CH_Effective_Date = ResourceTranslator.translateDefaultBundle("JnBCHEffecDt", "Effective Date");

    public static final String CH_Encryption = ResourceTranslator.translateDefaultBundle("JnBCHEncrypt", "Encryption");

    public static final String CH_Files = ResourceTranslator.translateDefaultBundle("JnBCH__Files", "Files");

    public static final String CH_Follow_NFS = ResourceTranslator.translateDefaultBundle("JnBCHFollNFS", "Follow NFS");

    public static final String CH_Frequency = ResourceTranslator.translateDefaultBundle("JnBCHFrequen", "Frequency");

    public static final String        CH_Snapshot_Backups =
            ResourceTranslator.translateDefaultBundle("JnBCHSnapBkp", "Snapshot Backups");

    public static final String CH_Hardware = ResourceTranslator.translateDefaultBundle("JnBCHHardwar", "Hardware");

    public static final String CH_Server_Group_Name =
            ResourceTranslator.translateDefaultBundle("JnBCHsergrpn", "Server Group Name");

    public static final String CH_Server_Group_Type =
        ResourceTranslator.translateDefaultBundle("JnBCHsergrpt", "Server Group Type");
	
	public static final String CH_Host_Name =
            ResourceTranslator.translateDefaultBundle("JnBCHHostnam", "Host Name");	
	
    public static final String        CH_IFRFR =
            ResourceTranslator.translateDefaultBundle("JnBCH__IFRFR", "Individual File Restore From Raw");

    public static final String CH_Image_ID = ResourceTranslator.translateDefaultBundle("JnBCHImageID", "Image ID");

    /**
     * The slash in "Jobs/Policy" and in "Max Mounts/Cleanings" joins two quantities in one
     * heading, and the default defines that combined column.
     */
    public static final String CH_Jobs_Class = ResourceTranslator.translateDefaultBundle("JnBCHJob%Cla", "Jobs/Policy");

    public static final String CH_Keyword_Phrase = ResourceTranslator.translateDefaultBundle("JnBCHKeyPhrs", "Keyword Phrase");

    public static final String CH_Limitations = ResourceTranslator.translateDefaultBundle("JnBCHLimitns", "Limitations");

    public static final String CH_Max_Mounts_Cleanings =
            ResourceTranslator.translateDefaultBundle("JnBCHMaxMntC", "Max Mounts/Cleanings");

    public static final String CH_Max_Mounts = ResourceTranslator.translateDefaultBundle("JnBCHMaxMnts", "Max Mounts");

    public static final String CH_Media_Type = ResourceTranslator.translateDefaultBundle("JnBCHMedType", "Media Type");

    public static final String CH_Media_ID = ResourceTranslator.translateDefaultBundle("JnBCH__MedID", "Media ID");

    public static final String CH_Media_Multiplexing = ResourceTranslator.translateDefaultBundle("JnBCH____MPX", "Media Multiplexing");

    public static final String CH_Name = ResourceTranslator.translateDefaultBundle("JnBCH___Name", "Name");

    public static final String        CH_CyviRa_State = ResourceTranslator.translateDefaultBundle("JnBCHNBState", "CyviRa State");

    public static final String        CH_Operating_System = ResourceTranslator.translateDefaultBundle("JnBCH_____OS", "Operating System");

    public static final String CH_Priority = ResourceTranslator.translateDefaultBundle("JnBCHPriorit", "Priority");

    public static final String CH_Retain_Snapshots = ResourceTranslator.translateDefaultBundle("JnBCHRetSnap", "Retain Snapshots");

    public static final String CH_Retention = ResourceTranslator.translateDefaultBundle("JnBCHRetenti", "Retention");

    public static final String CH_Retention_Level = ResourceTranslator.translateDefaultBundle("JnBCHRetLeve", "Retention Level");

    public static final String CH_Retention_Period = ResourceTranslator.translateDefaultBundle("JnBCHRetPeri", "Retention Period");

    public static final String CH_Retention_Type = ResourceTranslator.translateDefaultBundle("JnBCHRetType", "Retention Type");

    /**
     * The heading names two alternatives, a host name or an authentication URL, joined by " / ".
     * Both kinds of value may appear under this one column.
     */
    public static final String        CH_Service_Host_Name =
            ResourceTranslator.translateDefaultBundle("JnBC_HS_Name", "Service Hostname / Authentication URL");

    public static final String CH_Service_End_Point = ResourceTranslator.translateDefaultBundle("JnBC_End_Pnt", "Service Endpoint");

    public static final String CH_Service_Provider = ResourceTranslator.translateDefaultBundle("JnBC_Ser_Pro", "Service Provider");
    
    public static final String CH_StorageServer_Name = ResourceTranslator.translateDefaultBundle("JnBC_StSName", "Storage Server Name");
    
    /**
     * CH_StorageServer_Type and CH_Type both default to "Type" under different keys. A translation
     * can make them differ even though they read the same in English.
     */
    public static final String CH_StorageServer_Type = ResourceTranslator.translateDefaultBundle("JnBC_StSType", "Type");
    
    public static final String CH_Robots = ResourceTranslator.translateDefaultBundle("JnBCH_Robots", "Robots");

    public static final String CH_Schedule = ResourceTranslator.translateDefaultBundle("JnBCHSchedNa", "Schedule Name");

    public static final String CH_Schedule_Count = ResourceTranslator.translateDefaultBundle("JnBCH_SchCnt", "Schedule Count");

    public static final String        CH_Snapshot_Method = ResourceTranslator.translateDefaultBundle("JnBCHSnpMthd", "Snapshot Method");
    
    public static final String CH_Exchange_Db_Backup_Src = ResourceTranslator.translateDefaultBundle("JnBCHExchDBS",
                                                                                                     "Exchange Database Backup Source");

    public static final String CH_Exchange_Preferred_Servers = ResourceTranslator.translateDefaultBundle("JnBCHExchPSL",
                                                                                                         "Preferred Servers");

    public static final String CH_State = ResourceTranslator.translateDefaultBundle("JnBCH__State", "State");

    public static final String CH_Status = ResourceTranslator.translateDefaultBundle("JnBCH_Status", "Status");

    public static final String CH_Resiliency = ResourceTranslator.translateDefaultBundle("JnBCHResilie", "Resiliency");

    public static final String CH_MasterServer = ResourceTranslator.translateDefaultBundle("JnBCHMasterS", "Master Server");

    public static final String        CH_OSVersion = ResourceTranslator.translateDefaultBundle("JnBCHOSVersn", "OS Version");

    public static final String CH_InstalledEEBs = ResourceTranslator.translateDefaultBundle("JnBCHEEBsIns", "CyviRa EEBs");

    public static final String        CH_HardwareDescription =
            ResourceTranslator.translateDefaultBundle("JnBCHHwDescr", "Hardware Description");

    public static final String CH_CPUArchitecture = ResourceTranslator.translateDefaultBundle("JnBCHCPUArch", "CPU Architecture");

    public static final String        CH_Servers = ResourceTranslator.translateDefaultBundle("JnBCHServers", "Servers");

    /**
     * This heading has the same default as CYVIRA_HOST_ID near the end of the file, under a
     * different key.
     */
    public static final String CH_UUID = ResourceTranslator.translateDefaultBundle("JnBCH___UUID", "CyviRa Host ID");
    
    public static final String CH_Storage = ResourceTranslator.translateDefaultBundle("JnBCHStorage", "Storage");

    public static final String CH_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBCHStorUni", "Storage Unit");

    public static final String CH_Data_Class = ResourceTranslator.translateDefaultBundle("JnBnbuCH__DC", "Data Classification");
    
    public static final String        CH_Share_Group = ResourceTranslator.translateDefaultBundle("JnBnbuCH__SG", "Media Owner");

    public static final String CH_Server = ResourceTranslator.translateDefaultBundle("JnBCH_Server", "Server");
    
    public static final String CH_Server_Name = ResourceTranslator.translateDefaultBundle("JnBCH_Servnm", "Server Name");

    public static final String CH_Disk_Pool_Type = ResourceTranslator.translateDefaultBundle("JnBCH_DisPty", "Disk Pool Type");

    public static final String        CH_Storage_Unit_Name = ResourceTranslator.translateDefaultBundle("JnBCH_StSuNm", "Storage Unit Name");

    public static final String        CH_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBCH_StSvNm", "Storage Server Name");

    public static final String CH_Server_Type = ResourceTranslator.translateDefaultBundle("JnBCH_Servty", "Server Type");
    
    public static final String CH_Checksum_Validation = ResourceTranslator.translateDefaultBundle("JnBCH_ChkVal", "Accelerator forced rescan");

    public static final String CH_Synthetic_Backup =  ResourceTranslator.translateDefaultBundle("JnBCH_SynBkp", "Synthetic Backup");

    public static final String CH_Time = ResourceTranslator.translateDefaultBundle("JnBCH___Time", "Time");

    public static final String CH_TIR = ResourceTranslator.translateDefaultBundle("JnBCH____TIR", "True Image Recovery");

    public static final String        CH_TIR_Move_Detection =
            ResourceTranslator.translateDefaultBundle("JnBCHTIRMvDt", "True Image Recovery Move Detection");

    public static final String CH_Type = ResourceTranslator.translateDefaultBundle("JnBCH___Type", "Type");

    public static final String CH_User = ResourceTranslator.translateDefaultBundle("JnBCH___User", "User");

    public static final String CH_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBCH___VolP", "Volume Pool");
    
    public static final String CH_Sever_Group = ResourceTranslator.translateDefaultBundle("JnBCHServerG", "Server Group");

    public static final String        CH_Media_Owner = ResourceTranslator.translateDefaultBundle("JnBCHmediaOw", "Media Owner");

    public static final String        CH_Volume_Group =
            ResourceTranslator.translateDefaultBundle("JnBCH___VolG", "Volume Group");

    public static final String CH_Volume = ResourceTranslator.translateDefaultBundle("JnBCH____Vol", "Volume");

    public static final String        CH_Version = ResourceTranslator.translateDefaultBundle("JnBCHVersion", "Version");
    
    public static final String CH_MediaServer = ResourceTranslator.translateDefaultBundle("JnBCHMdaServ", "Media Server");
    
    /**
     * This key has a different prefix from the CH_ keys around it. CH_MediaServer above gives the
     * singular heading "Media Server".
     */
    public static final String CH_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBdevCH0051", "Media Servers");
    
    public static final String CH_UsagePreference = ResourceTranslator.translateDefaultBundle("JnBCHUsgPref", "Usage Preference");
    
    public static final String CH_ClientHBA = ResourceTranslator.translateDefaultBundle("JnBCHClt_HBA", "Client HBA Num"); 
    
    public static final String CH_NumFATMediaServer = ResourceTranslator.translateDefaultBundle("JnBCHFatServ", "Num FT Media Servers"); 
    
    public static final String CH_BackupWaitPeriod = ResourceTranslator.translateDefaultBundle("JnBCHFatbkwt", "Backup Wait Period"); 
    
    public static final String CH_RestoreWaitPeriod = ResourceTranslator.translateDefaultBundle("JnBCHFatrtwt", "Restore Wait Period"); 
    
    public static final String CH_ServerHBA = ResourceTranslator.translateDefaultBundle("JnBCHSer_HBA", "Server HBA Num"); 
    
    public static final String CH_ServerLUN = ResourceTranslator.translateDefaultBundle("JnBCHSer_LUN", "Server LUN"); 
    
    public static final String CH_DeviceState = ResourceTranslator.translateDefaultBundle("JnBCHDev_Stt", "Device State");
    
    public static final String CH_MediaServerName = ResourceTranslator.translateDefaultBundle("JnBCHDev_MSN", "Media Server Name");
    
    public static final String CH_DiskPool = ResourceTranslator.translateDefaultBundle("JnBCHDev_DPN", "Disk Pool");
    
    public static final String CH_EncryptionKeyTag = ResourceTranslator.translateDefaultBundle("JnBCHDev_EKT", "Encryption Key Tag");
   
    public static final String CH_Virtual_Machine_proxy = ResourceTranslator.translateDefaultBundle("JnBCHVir_Pro", "VMware backup host");
    
    public static final String CH_JobType = ResourceTranslator.translateDefaultBundle("JnBCHJobType","Job Type");
    
    public static final String CH_JobPriority = ResourceTranslator.translateDefaultBundle("JnBCHJobPrio","Job Priority");

    public static final String CH_Oracle_Instance_Name = 
        ResourceTranslator.translateDefaultBundle("JnBCHOraInst","Instance Name (Oracle_SID)");
    
    public static final String CH_Instance_Name = ResourceTranslator.translateDefaultBundle("JnBCHSqlInst",
                                                                                           "Instance Name");

    public static final String CH_AvailabilityGrp_Name  = 
            ResourceTranslator.translateDefaultBundle("JnBCHSqlAGrp","Availability Group");
    
    public static final String CH_AvailabilityGrp_Backup_Priority  = 
            ResourceTranslator.translateDefaultBundle("JnBCHSqlAGBP","Backup Priority");
    
    /**
     * CH_Instance_State and CH_State both default to "State", and LBc_State adds a colon and
     * letter S. Each of the three has its own key.
     */
    public static final String CH_Instance_State = ResourceTranslator.translateDefaultBundle("JnBCHOIstate", "State");
    
    public static final String CH_Instance_Host = ResourceTranslator.translateDefaultBundle("JnBCHOI_Host", "Host");
    
    public static final String CH_Cluster_Type = ResourceTranslator.translateDefaultBundle("JnBCHOI_Cluster_Type", "Cluster Type");
    
    public static final String CH_Instance_OS_Type = ResourceTranslator.translateDefaultBundle("JnBCHOISType", "OS Type");
    
    public static final String CH_Oracle_Home = ResourceTranslator.translateDefaultBundle("JnBCHOIORAHm", "ORACLE_HOME");
   
    public static final String CH_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBCHOIGroup", "Instance Group");
    
    public static final String CH_Registered = ResourceTranslator.translateDefaultBundle("JnBCHOIRegis", "Registered");
    
    public static final String CH_RAC_Name = ResourceTranslator.translateDefaultBundle("JnBCHOIRacNa", "RAC Name");
    
    public static final String CH_RAC_Type = ResourceTranslator.translateDefaultBundle("JnBCHOIRacTy", "RAC Type");
    
    public static final String CH_VIP_Name = ResourceTranslator.translateDefaultBundle("JnBCHOIRacVn", "VIP Name");
    
    public static final String CH_Service_Name = ResourceTranslator.translateDefaultBundle("JnBCHOIRacSn", "Service Name");
    
    public static final String CH_Port = ResourceTranslator.translateDefaultBundle("JnBCHOIRacPo", "Port");
    
    public static final String CH_Connect_Desc = ResourceTranslator.translateDefaultBundle("JnBCHOIRacCd", "Connect Descriptor");
    
    public static final String CH_Last_Disc = ResourceTranslator.translateDefaultBundle("JnBCHOIRacLst", "Last Discovered");
    
    public static final String CH_Policies = ResourceTranslator.translateDefaultBundle("JnBCHOIPolic", "Policies");
    
    public static final String CH_Instance_Grp_Create_Date = ResourceTranslator.translateDefaultBundle("JnBCHOIGCrDt", "Created");
    
    public static final String CH_Instance_Grp_Modify_Date = ResourceTranslator.translateDefaultBundle("JnBCHOIGMoDt", "Modified");
    
    public static final String CH_Instance_Grp_Preview = ResourceTranslator.translateDefaultBundle("JnBCHOIGPrIn", "Preview Instances");
    
    public static final String CH_Size = ResourceTranslator.translateDefaultBundle("JnBCHOIBSize", "Size");
    
    public static final String CH_Tablespace = ResourceTranslator.translateDefaultBundle("JnBCHOIBTbsp", "Tablespace");
    
    public static final String CH_Database = ResourceTranslator.translateDefaultBundle("JnBCHOIBDb..", "Database");
    
    public static final String CH_Database_Name = ResourceTranslator.translateDefaultBundle("JnBCHOIBDbN.", "Database Name");
    
    public static final String CH_FileGroup = ResourceTranslator.translateDefaultBundle("JnBCHOIBFGrp", "Filegroup");
    
    public static final String CH_FileName = ResourceTranslator.translateDefaultBundle("JnBCHOIBFNam", "File Name");
    
    public static final String CH_Access = ResourceTranslator.translateDefaultBundle("JnBCHOIBRdOn", "Access");
    
    public static final String CH_PhysicalName = ResourceTranslator.translateDefaultBundle("JnBCHOIBPhNm", "Physical Name");
    
    public static final String CH_MountPoint = ResourceTranslator.translateDefaultBundle("JnBCHOIBMnPt", "Mount Point");
    
    public static final String CH_DevicePath = ResourceTranslator.translateDefaultBundle("JnBCHOIBDvPt", "Device Path");
    
    public static final String CH_Database_Type  = 
        ResourceTranslator.translateDefaultBundle("JnBCHOIBDbTy","Database Type");

    public static final String CH_Cluster_Name = ResourceTranslator.translateDefaultBundle("JnBCHSqlClst",
            "Cluster");
    
    public static final String LB_Database_Live_Browse = 
        ResourceTranslator.translateDefaultBundle("JnBLBOIBDbBl", "Database Live Browse");
    
    /**
     * The default is built from two literals joined by '+', with the joining space at the start of
     * the second part. Dropping that space would join "supported" and "with".
     */
    public static final String TR_Backlevel_Browse = 
        ResourceTranslator.translateDefaultBundle("JnBTROIBDbBl", "Requested operation is not supported" +
                                                                  " with this version of CyviRa Client");
    
    
    
    //**************** Table Names *************************

    public static final String        TB_Attributes = ResourceTranslator.translateDefaultBundle("JnBTB__Attrs", "Attributes");
    
    public static final String TB_Clients = ResourceTranslator.translateDefaultBundle("JnBTBClients", "Clients");

    public static final String TB_Backup_Selections = ResourceTranslator.translateDefaultBundle("JnBTBbuSelec", "Backup Selections");

    public static final String TB_Schedules = ResourceTranslator.translateDefaultBundle("JnBTB_Scheds", "Schedules");

    public static final String TB_Disaster_Recovery = ResourceTranslator.translateDefaultBundle("JnBTB_____DR", "Disaster Recovery");

    public static final String TB_VMWare = ResourceTranslator.translateDefaultBundle("JnBTB_____VM", "VMware");
    
    public static final String TB_HyperV = ResourceTranslator.translateDefaultBundle("JnBTB_____HV", "Hyper-V");

    public static final String TB_ExcludeDisks = ResourceTranslator.translateDefaultBundle("JnBTB_____ED", "Exclude Disks");

    public static final String TB_Oracle = ResourceTranslator.translateDefaultBundle("JnBTB_Oracle", "Oracle");
    
    public static final String TB_MSSQL = ResourceTranslator.translateDefaultBundle("JnBTB__MSSQL", "Microsoft SQL Server");


    //**************** Tab Names ***************************

    public static final String TI_Advanced_Client = ResourceTranslator.translateDefaultBundle("JnBTIAdvClnt", "Snapshot Client and Replication Director");
    
    /**
     * This extends TI_Advanced_Client with a parenthesised limit. The two share no key, so a
     * change to one title does not reach the other.
     */
    public static final String TI_Advanced_Client_Multiedit = ResourceTranslator.translateDefaultBundle("JnBTIAdvClMt", "Snapshot Client and Replication Director (only configurable at policy level)"); 
    
    public static final String TI_Exchange_Attributes = ResourceTranslator.translateDefaultBundle("JnBTIExcAttr", "Microsoft Exchange Server Attributes"); 
    
    /**
     * TR_Attributes and TB_Attributes both read "Attributes", as TR_Clients and TB_Clients both
     * read "Clients". They are separate keys and separate translations.
     */
    public static final String TR_Attributes = ResourceTranslator.translateDefaultBundle("JnBTR__Attrs", "Attributes");

    public static final String TR_Clients = ResourceTranslator.translateDefaultBundle("JnBTRClients", "Clients");
    
    public static final String TR_Instances = ResourceTranslator.translateDefaultBundle("JnBTRInstanc", "Instances");
    
    public static final String TR_Instances_and_DBs = ResourceTranslator.translateDefaultBundle("JnBTRInstDBs", "Instances and Databases");
    
    public static final String TR_Instance_Groups = ResourceTranslator.translateDefaultBundle("JnBTRInstGrp", "Instance Groups");
    
    public static final String TR_Databases = ResourceTranslator.translateDefaultBundle("JnBTRDatabas", "Databases");
    
    public static final String TR_Datafiles = ResourceTranslator.translateDefaultBundle("JnBTRDatafil", "Datafiles");

    public static final String TR_Tablespace = ResourceTranslator.translateDefaultBundle("JnBTRTablSpa", "Tablespaces");

    public static final String TR_Filegroups = ResourceTranslator.translateDefaultBundle("JnBTRFileGrp", "Filegroups");

    /**
     * The identifier says dump area while the displayed text is "Pathnames". Go by the default
     * when matching what users see.
     */
    public static final String TR_DumpArea = ResourceTranslator.translateDefaultBundle("JnBTRDumpAre", "Pathnames");
    
    public static final String TR_DFCopyArea = 
        ResourceTranslator.translateDefaultBundle("JnBTRDfcBkSh", "Datafile Copy Share");

    public static final String TR_AvailabilityGrps =
            ResourceTranslator.translateDefaultBundle("JnBTRAGroups", "Availability Groups");
    
    public static final String TR_Device_Hosts = ResourceTranslator.translateDefaultBundle("JnBTRDevHsts", "Device Hosts");

    public static final String TR_Backup_Selections = ResourceTranslator.translateDefaultBundle("JnBTRbuSelec", "Backup Selections");

    public static final String TR_Robot = ResourceTranslator.translateDefaultBundle("JnBTR__Robot", "Robot");

    public static final String TR_Non_Robotic = ResourceTranslator.translateDefaultBundle("JnBTR_NRobot", "Non Robotic");

    public static final String TR_Schedules = ResourceTranslator.translateDefaultBundle("JnBTR_Scheds", "Schedules");

    public static final String TR_Volume_Groups = ResourceTranslator.translateDefaultBundle("JnBTRVolGrps", "Volume Groups");

    public static final String TR_Volume_Pools = ResourceTranslator.translateDefaultBundle("JnBTR_VolPls", "Volume Pools");

    public static final String TR_Tape_Drives = ResourceTranslator.translateDefaultBundle("JnBTRTapeDvs", "Tape Drives");

    //**************** Errors *************************

    public static final String        ER_ProtocolError =
            ResourceTranslator.translateDefaultBundle("JnBERProtErr", "A protocol error has occurred between the NBJava application and application server.");

    /**
     * There are two placeholders: the command name, then its output. Formatting with "ls" and
     * "xyz" yields "Unexpected output from ls command: xyz".
     */
    public static final String        ERR_Unexpected_output =
            ResourceTranslator.translateDefaultBundle("JnBERRUOUTPT", "Unexpected output from {0} command: {1}");

    public static final String        ERR_PREFERRED_SERVERS =
            ResourceTranslator.translateDefaultBundle("JnBJobExc011", "Error retrieving the preferred servers for this policy.");
    public static final String        ERR_NOT_UNIQUE_PREFERRED_SERVER =
            ResourceTranslator.translateDefaultBundle("JnBJobExc012", "The server name you entered already exists in the preferred server list.");
    
    /**
     * These three option texts pair with the LBc_Offhost_Backup_Using_* labels.
     * RB_Use_virtual_machine has the same default as CH_Virtual_Machine_proxy, each under its own
     * key.
     */
    public static final String        RB_Use_alternate_client = 
            ResourceTranslator.translateDefaultBundle("JnBRBUsAltCl", "Alternate client");
    
    public static final String        RB_Use_data_mover =
            ResourceTranslator.translateDefaultBundle("JnBRBUsDatMv", "Data mover");
    
    public static final String 	    RB_Use_virtual_machine =
            ResourceTranslator.translateDefaultBundle("JnBRBUsVirMc", "VMware backup host");

    //**************** Formats *************************
   
    public static final String        FMT_Media_Manager =
               ResourceTranslator.translateDefaultBundle("JnBSS_MedMgr", "{0} (Media Manager)");
    
    public static final String        FMT_Loading_data_from =
               ResourceTranslator.translateDefaultBundle("JnBSSMoMLoad", "Loading data from {0}");
    
    /**
     * The {0,number} placeholder formats its argument as a locale number. Passing 3 gives
     * "(Retention Level 3)". The parentheses are in the default, so callers append the result
     * directly.
     */
    public static final String        FMT_Retention_Level =
            ResourceTranslator.translateDefaultBundle("JnBSSRetLevl", "(Retention Level {0,number})");
    
    /**
     * This is the short form of FMT_Retention_Level, with the same number formatting. Passing 2
     * gives "(Level 2)".
     */
    public static final String FMT__Level =
            ResourceTranslator.translateDefaultBundle("JnBSSLevl", "(Level {0,number})");
    
    /**
     * Two spaces separate the message from the parenthesis, and the code uses {1,number}. Passing
     * "Write failed" and 84 gives "Write failed  (Status 84)". With MessageFormat-style
     * formatting, 12345 prints as "12,345" under an English locale.
     */
    public static final String FMT_ErrStat =
            ResourceTranslator.translateDefaultBundle("JnBSSErrStat", "{0}  (Status {1,number})");
    
    /**
     * This has the same layout as FMT_ErrStat but an "MM Status" tag. Passing "Drive busy" and 10
     * gives "Drive busy  (MM Status 10)".
     */
    public static final String        FMT_MMErrStat =
            ResourceTranslator.translateDefaultBundle("JnBSSMMErrSt", "{0}  (MM Status {1,number})");

    //**************** Graphic File Names *************************

    public static final String        GF_Applications_Node =
            ResourceTranslator.translateDefaultBundle("JnBappCH0182", "vrts/nbu/images/applications.gif");
    /**
     * The URL is built from the stored path, which is the translated value, not the English
     * literal. A bundle that maps the path key elsewhere changes which resource this URL names.
     * Each URL field reads a string declared above it; a textual forward reference to a field in
     * an initializer does not compile.
     */
    public static final URL		      URL_Applications_Node =
            SharedUtil.getURL(GF_Applications_Node);

    public static final String        GF_Applications_Oracle_Node =
            ResourceTranslator.translateDefaultBundle("JnBappCH0183", "vrts/nbu/images/application-oracle.gif");
    public static final URL		      URL_Applications_Oracle_Node =
            SharedUtil.getURL(GF_Applications_Oracle_Node);
    
    public static final String        GF_Oracle_Instance =
            ResourceTranslator.translateDefaultBundle("JnBappCH0184", "vrts/nbu/images/instance.gif");
    public static final URL		      URL_Oracle_Instance =
            SharedUtil.getURL(GF_Oracle_Instance);
    
    public static final String        GF_Oracle_Group =
            ResourceTranslator.translateDefaultBundle("JnBappCH0185", "vrts/nbu/images/instance-group.gif");
    public static final URL		      URL_Oracle_Group =
            SharedUtil.getURL(GF_Oracle_Group);
    
    public static final String        GF_Oracle_Tablespace =
            ResourceTranslator.translateDefaultBundle("JnBappCH0191", "vrts/nbu/images/tablespaces.gif");
    public static final URL		      URL_Oracle_Tablespace =
            SharedUtil.getURL(GF_Oracle_Tablespace);
    
    public static final String        GF_Oracle_Datafile =
            ResourceTranslator.translateDefaultBundle("JnBappCH0187", "vrts/nbu/images/datafiles.gif");
    public static final URL		      URL_Oracle_Datafile =
            SharedUtil.getURL(GF_Oracle_Datafile);

    public static final String GF_Oracle_Database =
            ResourceTranslator.translateDefaultBundle("JnBappCH0203", "vrts/nbu/images/oracledatabase.gif");
    public static final URL		      URL_Oracle_Database =
            SharedUtil.getURL(GF_Oracle_Database);
    
    /**
     * These path strings are declared as a block, and the URL fields that read them follow further
     * down. GF_Apps_Sql_Igrps, GF_Apps_Sql_AGs and GF_Apps_Sql_AG_Node share one default path but
     * use three keys, so a bundle can give them different images.
     */
    public static final String GF_Apps_Sql_Node =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP10", "vrts/nbu/images/applications-sql.gif");
    public static final String GF_Apps_Sql_Instances =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP11", "vrts/nbu/images/applications-sql-inst.gif");
    public static final String GF_Apps_Sql_Igrps =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP12", "vrts/nbu/images/applications-sql-igrp.gif");
    public static final String GF_Apps_Sql_Igrp_Node =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP13", "vrts/nbu/images/applications-sql-igrp-node.gif");
    public static final String GF_Apps_Sql_Filegroups =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP14", "vrts/nbu/images/applications-sql-filegroup.gif");
    public static final String GF_Apps_Sql_Datafiles =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP15", "vrts/nbu/images/applications-sql-datafile.gif");
    public static final String GF_Apps_Sql_AGs =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP16", "vrts/nbu/images/applications-sql-igrp.gif");
    public static final String GF_Apps_Sql_AG_Node =
            ResourceTranslator.translateDefaultBundle("JnBappGFSP17", "vrts/nbu/images/applications-sql-igrp.gif");
    /**
     * Each URL here reads a GF_Apps_Sql_ path declared above. The URL fields come in a different
     * order from the strings (Filegroups and Datafiles last), but only declaration before use
     * matters.
     */
    public static final URL       URL_Apps_Sql_Node =
            SharedUtil.getURL(GF_Apps_Sql_Node);
    public static final URL       URL_Apps_Sql_Instances =
            SharedUtil.getURL(GF_Apps_Sql_Instances);
    public static final URL       URL_Apps_Sql_Igrps =
            SharedUtil.getURL(GF_Apps_Sql_Igrps);
    public static final URL       URL_Apps_Sql_Igrp_Node =
            SharedUtil.getURL(GF_Apps_Sql_Igrp_Node);
    public static final URL       URL_Apps_Sql_AGs =
            SharedUtil.getURL(GF_Apps_Sql_AGs);
    public static final URL       URL_Apps_Sql_AG_Node =
            SharedUtil.getURL(GF_Apps_Sql_AG_Node);
    public static final URL       URL_Apps_Sql_Filegroups =
            SharedUtil.getURL(GF_Apps_Sql_Filegroups);
    public static final URL       URL_Apps_Sql_Datafiles =
            SharedUtil.getURL(GF_Apps_Sql_Datafiles);

    public static final String        Gs_New = ResourceTranslator.translateDefaultBundle("JnBGs____New", "vrts/nbu/images/news.gif");
    public static final URL		      URL_Gs_New =
            SharedUtil.getURL(Gs_New);
    
    public static final String Gs_Change = ResourceTranslator.translateDefaultBundle("JnBGs_Change", "vrts/nbu/images/changes.gif");
    public static final URL		      URL_Gs_Change =
            SharedUtil.getURL(Gs_Change);

    public static final String Gs_Delete = ResourceTranslator.translateDefaultBundle("JnBGs_Delete", "vrts/nbu/images/deletes.gif");
    public static final URL		      URL_Gs_Delete =
            SharedUtil.getURL(Gs_Delete);
    
    /**
     * Gs_Clear and Gs_Search are both declared before their URLs are computed. These two paths end
     * in .png where their neighbours end in .gif, and the extension is part of the path, so the
     * resource file must match it.
     */
    public static final String        Gs_Clear =
            ResourceTranslator.translateDefaultBundle("JnBGs_Clear", "vrts/nbu/images/clear_filter.png");
    public static final String        Gs_Search =
            ResourceTranslator.translateDefaultBundle("JnBGs_Search", "vrts/nbu/images/search_filter.png");
    public static final URL		      URL_Gs_Clear =
            SharedUtil.getURL(Gs_Clear);
    public static final URL		      URL_Gs_Search =
            SharedUtil.getURL(Gs_Search);
    
    /**
     * The path names a relocation image, not one called after the field. The URL field reads this
     * string as declared.
     */
    public static final String        Gs_Sweep =
            ResourceTranslator.translateDefaultBundle("JnBGs__Sweep", "vrts/nbu/images/diskstage-relocate_16.gif");
    public static final URL		      URL_Gs_Sweep =
            SharedUtil.getURL(Gs_Sweep);
    
    public static final String        Gs_InsertNew =
            ResourceTranslator.translateDefaultBundle("JnBGsInsrtNw", "vrts/nbu/images/insertnews.gif");
    public static final URL		      URL_Gs_InsertNew =
            SharedUtil.getURL(Gs_InsertNew);

    /**
     * No translator call happens here. Gs_Refresh and URL_Gs_Refresh reuse GF_refreshs and
     * URL_GF_refreshs, which are inherited from the extended interface, so both names hold the
     * same references as the parent's fields. Reading them also initializes the parent interface
     * if it has not been already.
     */
    public static final String Gs_Refresh = GF_refreshs;

    public static final URL		      URL_Gs_Refresh = URL_GF_refreshs;

    public static final String Gs_server = ResourceTranslator.translateDefaultBundle("JnBGs____srv", "vrts/nbu/images/srvs.gif");

    public static final URL		      URL_Gs_server =
            SharedUtil.getURL(Gs_server);

    /**
     * The file name ends in "l", as the Gl_ fields' paths do (masterl.gif, schedulel.gif), while
     * Gs_ paths end in "s". The same pattern holds for most pairs below.
     */
    public static final String        Gl_Wand =
            ResourceTranslator.translateDefaultBundle("JnBGl___Wand", "vrts/nbu/images/wandl.gif");

    public static final URL		      URL_Gl_Wand =
            SharedUtil.getURL(Gl_Wand);
    
    /**
     * From here to GF_VIRTUAL_MACHINE_INACCESSIBLE only path strings are declared; there are no
     * URL fields. Code that needs a URL for one of these images must convert the path itself.
     */
    public static final String        GF_HOST_CLUSTUR =
            ResourceTranslator.translateDefaultBundle("JnBGs___HCTr", "vrts/nbu/images/HostsClusters.gif");

    public static final String        VM_VAPPS =
            ResourceTranslator.translateDefaultBundle("JnBGs___Vaap", "vrts/nbu/images/Vapps.gif");

    public static final String        GF_VCLOUD_ORGANIZATION =
            ResourceTranslator.translateDefaultBundle("JnBGs___VcOg", "vrts/nbu/images/Organization16x16.gif");
    
    public static final String        GF_VCLOUD_ORGVDC =
            ResourceTranslator.translateDefaultBundle("JnBGs___OgDC", "vrts/nbu/images/OrgvDC16x16.gif");
    
    public static final String        GF_VCLOUD_VAPPTEMPLATE =
            ResourceTranslator.translateDefaultBundle("JnBGs___ApTM", "vrts/nbu/images/vAppTemplate16x16.gif");
    
    public static final String        GF_VCLOUD_CLIENT =
            ResourceTranslator.translateDefaultBundle("JnBGs___VSCL", "vrts/nbu/images/VMware-vCloud.gif");
    
    public static final String        GF_VSPHERE_CLIENT =
            ResourceTranslator.translateDefaultBundle("JnBGs___VCCL", "vrts/nbu/images/vSphere-client.gif");
    
    public static final String        VM_RESOURCEPOOL =
            ResourceTranslator.translateDefaultBundle("JnBGs___Vrsp", "vrts/nbu/images/VM_RES_POOL.gif");
    
    public static final String GF_VMWARE_CLUSTUR =
            ResourceTranslator.translateDefaultBundle("JnBGs___FiGq", "vrts/nbu/images/vm-cluster.gif");
    
    /**
     * Five images here come in normal/inaccessible pairs: cluster, ESX server, virtual center,
     * data center and virtual machine. The second of each pair appends "-inaccessible" to the base
     * file name.
     */
    public static final String        GF_VMWARE_CLUSTUR_INACCESSIBLE =
            ResourceTranslator.translateDefaultBundle("JnBGs___Vmcl", "vrts/nbu/images/vm-cluster-inaccessible.gif");
    
    public static final String GF_SERVER_CLUSTUR =
            ResourceTranslator.translateDefaultBundle("JnBGs___SCTr", "vrts/nbu/images/cluster-server.gif");

    public static final String        GF_VM_DATASTORE =
            ResourceTranslator.translateDefaultBundle("JnBGs___DAST", "vrts/nbu/images/datastore.gif");
    
    public static final String	    GF_VM_STORAGE_POD =
            ResourceTranslator.translateDefaultBundle("JnBGs___STPO", "vrts/nbu/images/storage-pod.gif");

    /**
     * The path is used exactly as written, so the image file in the resources must carry that same
     * name, spelling included.
     */
    public static final String GF_ROOT_HOST =
            ResourceTranslator.translateDefaultBundle("JnBGs___RhTr", "vrts/nbu/images/hyper-v-manger.gif");

    public static final String        GF_VM_FOLDER =
            ResourceTranslator.translateDefaultBundle("JnBGs___VmTr", "vrts/nbu/images/vmware-folder.gif");
    
    public static final String        GF_EXS_SERVER =
            ResourceTranslator.translateDefaultBundle("JnBGs___EXsr", "vrts/nbu/images/ESX-server.gif");
    
    public static final String	    GF_EXS_SERVER_INACCESSIBLE =
            ResourceTranslator.translateDefaultBundle("JnBGs___EXIn", "vrts/nbu/images/ESX-server-inaccessible.gif");
    
    public static final String        GF_VIRTUALCENTER =
            ResourceTranslator.translateDefaultBundle("JnBGs___VIcn", "vrts/nbu/images/virtual-center.gif");
    
    public static final String	    GF_VIRTUALCENTER_INACCESSIBLE =
            ResourceTranslator.translateDefaultBundle("JnBGs___VCIn", "vrts/nbu/images/virtual-center-inaccessible.gif");
    
    public static final String	    GF_DATA_CENTER =
            ResourceTranslator.translateDefaultBundle("JnBGs___DACn", "vrts/nbu/images/data-center.gif");
    
    public static final String	    GF_DATA_CENTER_INACCESSIBLE =
            ResourceTranslator.translateDefaultBundle("JnBGs___DAIn", "vrts/nbu/images/data-center-inaccessible.gif");
    
    public static final String	    GF_VIRTUAL_MACHINE =
            ResourceTranslator.translateDefaultBundle("JnBGs___VMmc", "vrts/nbu/images/vm.gif");
    
    public static final String	    GF_VIRTUAL_MACHINE_INACCESSIBLE =
            ResourceTranslator.translateDefaultBundle("JnBGs___VMIn", "vrts/nbu/images/vm-inaccessible.gif");
    
    /**
     * The mark images come in six variants, three states (mark, partmark, unmark) each with a
     * "nosel" counterpart. Each string is followed directly by its URL.
     */
    public static final String GF_MARK = ResourceTranslator.translateDefaultBundle("JnBGs___Mark", "vrts/nbu/images/mark.gif");
    public static final URL		      URL_GF_MARK =
            SharedUtil.getURL(GF_MARK);

    public static final String GF_PARTMARK =
            ResourceTranslator.translateDefaultBundle("JnBGs_PrtMrk", "vrts/nbu/images/partmark.gif");
    public static final URL		      URL_GF_PARTMARK =
            SharedUtil.getURL(GF_PARTMARK);

    public static final String GF_UNMARK =
            ResourceTranslator.translateDefaultBundle("JnBGs_Unmark", "vrts/nbu/images/unmark.gif");
    public static final URL		      URL_GF_UNMARK =
            SharedUtil.getURL(GF_UNMARK);

    public static final String GF_NOSEL_MARK = ResourceTranslator.translateDefaultBundle("JnBGs_NSMark", "vrts/nbu/images/noselmark.gif");
    public static final URL		      URL_GF_NOSEL_MARK =
            SharedUtil.getURL(GF_NOSEL_MARK);

    public static final String GF_NOSEL_PARTMARK = ResourceTranslator.translateDefaultBundle("JnBGs_NSPMrk", "vrts/nbu/images/noselpartmark.gif");
    public static final URL		      URL_GF_NOSEL_PARTMARK =
            SharedUtil.getURL(GF_NOSEL_PARTMARK);

    public static final String GF_NOSEL_UNMARK = ResourceTranslator.translateDefaultBundle("JnBGs_NSUMrk", "vrts/nbu/images/noselunmark.gif");
    public static final URL		      URL_GF_NOSEL_UNMARK =
            SharedUtil.getURL(GF_NOSEL_UNMARK);

    /**
     * The menu icons from here to the job-view icons each pair a path with a URL declared right
     * after it. The file names end in "_16", matching the other small icons.
     */
    public static final String Gs_CancelMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs__CanMI", "vrts/nbu/images/cancel_16.gif");

    public static final URL		      URL_Gs_CancelMenuIcon =
            SharedUtil.getURL(Gs_CancelMenuIcon);

    public static final String Gs_CancelAllMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs_CanAMI", "vrts/nbu/images/CancelAll_16.gif");

    public static final URL		      URL_Gs_CancelAllMenuIcon =
            SharedUtil.getURL(Gs_CancelAllMenuIcon);

    public static final String Gs_StartDaemonMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs_StaDMI", "vrts/nbu/images/StartDaemon_16.gif");

    public static final URL		      URL_Gs_StartDaemonMenuIcon =
            SharedUtil.getURL(Gs_StartDaemonMenuIcon);

    public static final String Gs_StopDaemonMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs_StoDMI", "vrts/nbu/images/StopDaemon_16.gif");

    public static final URL		      URL_Gs_StopDaemonMenuIcon =
            SharedUtil.getURL(Gs_StopDaemonMenuIcon);

    public static final String Gs_SuspendMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs_SusAMI", "vrts/nbu/images/suspend_16.gif");

    public static final URL		      URL_Gs_SuspendMenuIcon =
            SharedUtil.getURL(Gs_SuspendMenuIcon);

    public static final String Gs_ResumeMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs_ResAMI", "vrts/nbu/images/resume_16.gif");

    public static final URL		      URL_Gs_ResumeMenuIcon =
            SharedUtil.getURL(Gs_ResumeMenuIcon);

    public static final String Gs_RestartMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGs_RstAMI", "vrts/nbu/images/restart_16.gif");

    public static final URL		      URL_Gs_RestartMenuIcon =
            SharedUtil.getURL(Gs_RestartMenuIcon);

    public static final String Gs_ChangeJobPriorityMenuIcon =
            ResourceTranslator.translateDefaultBundle("JnBGs_JPrAMI", "vrts/nbu/images/changePriority_16.gif");
    
    public static final URL		      URL_Gs_ChangeJobPriorityMenuIcon =
            SharedUtil.getURL(Gs_ChangeJobPriorityMenuIcon);
    
    /**
     * The key is longer than the usual twelve characters, as with several keys nearby. Lookup uses
     * it exactly as written.
     */
    public static final String Gs_hierarchyMenuIcon = 
        ResourceTranslator.translateDefaultBundle("JnBGs_hierarchyAMI", "vrts/nbu/images/job_hierarchy_16.gif");
    
    public static final URL       URL_Gs_hierarchyMenuIcon = 
            SharedUtil.getURL(Gs_hierarchyMenuIcon);

    public static final String Gs_flatJobViewIcon =
        ResourceTranslator.translateDefaultBundle("JnBGs_flatviewMI","vrts/nbu/images/job_flat_view_16.gif");
    
    public static final URL       URL_Gs_flatJobViewIcon = 
        SharedUtil.getURL(Gs_flatJobViewIcon);    
    
    
    /**
     * The text tells the user which gesture shows the job hierarchy, the view that
     * Gs_hierarchyMenuIcon illustrates. It is plain text with no placeholders.
     */
    public static final String Parent_Job_ToolTip =
        ResourceTranslator.translateDefaultBundle("JnBPJTTP",
                                                  "Right click to view job hierarchy");
    
    
    public static final String Gl_Master = ResourceTranslator.translateDefaultBundle("JnBGl_MASTER", "vrts/nbu/images/masterl.gif");
    public static final URL		      URL_Gl_Master =
            SharedUtil.getURL(Gl_Master);

    public static final String Gs_Master = ResourceTranslator.translateDefaultBundle("JnBGs_MASTER", "vrts/nbu/images/masters.gif");
    public static final URL		      URL_Gs_Master =
            SharedUtil.getURL(Gs_Master);

    public static final String        Gl_Schedules =
            ResourceTranslator.translateDefaultBundle("JnBGl_SCHEDS", "vrts/nbu/images/schedulesl.gif");
    public static final URL		      URL_Gl_Schedules =
            SharedUtil.getURL(Gl_Schedules);

    public static final String Gl_Schedule = ResourceTranslator.translateDefaultBundle("JnBGl__SCHED", "vrts/nbu/images/schedulel.gif");
    public static final URL		      URL_Gl_Schedule =
            SharedUtil.getURL(Gl_Schedule);

    public static final String Gs_Schedule = ResourceTranslator.translateDefaultBundle("JnBGs__SCHED", "vrts/nbu/images/schedules.gif");
    public static final URL		      URL_Gs_Schedule =
            SharedUtil.getURL(Gs_Schedule);

    /**
     * The schedule tab icons use "-16.gif" with a hyphen, while the menu icons above use "_16".
     * The paths are copied exactly, so the separators must match the resource files.
     */
    public static final String Gs_ScheduleAttributes = ResourceTranslator.translateDefaultBundle("JnBGsSCHATTR", "vrts/nbu/images/schedattributes-16.gif");
    public static final URL		      URL_Gs_ScheduleAttributes =
            SharedUtil.getURL(Gs_ScheduleAttributes);

    public static final String Gs_ScheduleStartWindow = ResourceTranslator.translateDefaultBundle("JnBGsSCHSTWN", "vrts/nbu/images/schedstartwindow-16.gif");
    public static final URL		      URL_Gs_ScheduleStartWindow =
            SharedUtil.getURL(Gs_ScheduleStartWindow);

    public static final String        Gs_ScheduleExcludeDates =
            ResourceTranslator.translateDefaultBundle("JnBGsSCHEXCL", "vrts/nbu/images/schedexcludedates-16.gif");
    public static final URL		      URL_Gs_ScheduleExcludeDates =
            SharedUtil.getURL(Gs_ScheduleExcludeDates);

    public static final String Gs_ScheduleCalendar = ResourceTranslator.translateDefaultBundle("JnBGsSCHCALE", "vrts/nbu/images/schedcalendar-16.gif");
    public static final URL		      URL_Gs_ScheduleCalendar =
            SharedUtil.getURL(Gs_ScheduleCalendar);

    public static final String Gl_Class = ResourceTranslator.translateDefaultBundle("JnBGl__CLASS", "vrts/nbu/images/classl.gif");
    public static final URL		      URL_Gl_Class =
            SharedUtil.getURL(Gl_Class);
    
    public static final String Gs_Class = ResourceTranslator.translateDefaultBundle("JnBGs__CLASS", "vrts/nbu/images/classs.gif");
    public static final URL		      URL_Gs_Class =
            SharedUtil.getURL(Gs_Class);
    
    /**
     * The small and large disabled-policy images differ by "16x16" and "32x32" in their file
     * names. The URL names end in "_Icon" and "_Icon_large", with a lowercase l, while the string
     * name ends in "_Large".
     */
    public static final String        Gs_Disabled_Policy_Icon =
            ResourceTranslator.translateDefaultBundle("JnBGs__DISSP","vrts/nbu/images/PolicyInactive_16x16.gif");
    
    public static final String        Gs_Disabled_Policy_Icon_Large =
            ResourceTranslator.translateDefaultBundle("JnBGs__DISLP","vrts/nbu/images/PolicyInactive_32x32.gif");    
    
    public static final URL           URL_Gs_Disabled_Policy_Icon =
            SharedUtil.getURL(Gs_Disabled_Policy_Icon);   
    
    public static final URL           URL_Gs_Disabled_Policy_Icon_large =
            SharedUtil.getURL(Gs_Disabled_Policy_Icon_Large);
   
    
    public static final String Gs_SLP = ResourceTranslator.translateDefaultBundle("JnBGs__SLP__", "vrts/nbu/images/slp.gif");
    public static final URL		      URL_Gs_SLP =
            SharedUtil.getURL(Gs_SLP);

    public static final String Gs_Disabled_SLP = ResourceTranslator.translateDefaultBundle("JnBGs__SLPDs", "vrts/nbu/images/slp-inactivate.gif");
    public static final URL		      URL_Gs_Disabled_SLP =
            SharedUtil.getURL(Gs_Disabled_SLP);
            
    public static final String        Gs_Composite_Class =
            ResourceTranslator.translateDefaultBundle("JnBGsCOMPCLS","vrts/nbu/images/comp_classes_16.gif");
    
    public static final URL           URL_Gs_Composite_Class =
            SharedUtil.getURL(Gs_Composite_Class);     

    public static final String Gl_Attr = ResourceTranslator.translateDefaultBundle("JnBGl___ATTR", "vrts/nbu/images/attrl.gif");
    public static final URL		      URL_Gl_Attr =
            SharedUtil.getURL(Gl_Attr);
    
    public static final String        Gs_Attr =
            ResourceTranslator.translateDefaultBundle("JnBGs___ATTR", "vrts/nbu/images/attrs.gif");
    public static final URL		      URL_Gs_Attr =
            SharedUtil.getURL(Gs_Attr);

    public static final String Gl_Clients = ResourceTranslator.translateDefaultBundle("JnBGlCLIENTS", "vrts/nbu/images/clientsl.gif");
    public static final URL		      URL_Gl_Clients =
            SharedUtil.getURL(Gl_Clients);
    
    public static final String        Gs_Clients =
            ResourceTranslator.translateDefaultBundle("JnBGsCLIENTS", "vrts/nbu/images/clientss.gif");
    public static final URL		      URL_Gs_Clients =
            SharedUtil.getURL(Gs_Clients);
    
    public static final String Gl_Client = ResourceTranslator.translateDefaultBundle("JnBGl_CLIENT", "vrts/nbu/images/clientl.gif");
    public static final URL		      URL_Gl_Client =
            SharedUtil.getURL(Gl_Client);
    
    public static final String        Gs_Client =
            ResourceTranslator.translateDefaultBundle("JnBGs_CLIENT", "vrts/nbu/images/clients.gif");
    public static final URL		      URL_Gs_Client =
            SharedUtil.getURL(Gs_Client);
    
    /**
     * Neither backup-type path has a URL field. The file names differ by one trailing s:
     * Gs_BackupTypes points to "backuptypess.gif" and Gs_BackupType to "backuptypes.gif",
     * following the s-ending pattern of the other Gs_ paths.
     */
    public static final String        Gs_BackupTypes =
            ResourceTranslator.translateDefaultBundle("JnBGsBackuty", "vrts/nbu/images/backuptypess.gif");

    public static final String Gs_BackupType = ResourceTranslator.translateDefaultBundle("JnBGsBacktys", "vrts/nbu/images/backuptypes.gif");

    public static final String Gl_Files = ResourceTranslator.translateDefaultBundle("JnBGl__FILES", "vrts/nbu/images/filesl.gif");
    public static final URL		      URL_Gl_Files =
            SharedUtil.getURL(Gl_Files);

    public static final String Gs_Files = ResourceTranslator.translateDefaultBundle("JnBGs__FILES", "vrts/nbu/images/filess.gif");
    public static final URL		      URL_Gs_Files =
            SharedUtil.getURL(Gs_Files);

    public static final String Gl_File = ResourceTranslator.translateDefaultBundle("JnBGl___FILE", "vrts/nbu/images/filel.gif");
    public static final URL		      URL_Gl_File =
            SharedUtil.getURL(Gl_File);
    
    public static final String        Gs_File =
            ResourceTranslator.translateDefaultBundle("JnBGs___FILE", "vrts/nbu/images/files.gif");
    public static final URL		      URL_Gs_File =
            SharedUtil.getURL(Gs_File);
    
    public static final String Gs_NewPolicy = ResourceTranslator.translateDefaultBundle("JnBGsNPOLICY", "vrts/nbu/images/NewPolicy_16.gif");
    public static final URL		      URL_Gs_NewPolicy =
            SharedUtil.getURL(Gs_NewPolicy);

    public static final String Gs_NewSchedule = ResourceTranslator.translateDefaultBundle("JnBGs_NSCHED", "vrts/nbu/images/NewSchedule_16.gif");
    public static final URL		      URL_Gs_NewSchedule =
            SharedUtil.getURL(Gs_NewSchedule);

    public static final String Gs_NewClient = ResourceTranslator.translateDefaultBundle("JnBGsNCLIENT", "vrts/nbu/images/NewClient_16.gif");
    public static final URL		      URL_Gs_NewClient =
            SharedUtil.getURL(Gs_NewClient);

    public static final String        Gs_NewBackupSelections =
            ResourceTranslator.translateDefaultBundle("JnBGsNBAKSEL", "vrts/nbu/images/NewBackupSelections_16.gif");
    
    public static final URL		      URL_Gs_NewBackupSelections =
            SharedUtil.getURL(Gs_NewBackupSelections);

    public static final String Gs_Up_Arrow = ResourceTranslator.translateDefaultBundle("JnBGsJS_Upar", "vrts/nbu/images/up_arrow_16.gif");
    /**
     * The URL built from Gs_Up_Arrow is named URL_Gs_DaemonProc_Up_Arrow, and the down arrow
     * follows the same pattern. Search by the URL name, not the string name.
     */
    public static final URL		      URL_Gs_DaemonProc_Up_Arrow =
            SharedUtil.getURL(Gs_Up_Arrow);

    public static final String Gs_Down_Arrow = ResourceTranslator.translateDefaultBundle("JnBGsJS_Dwar", "vrts/nbu/images/down_arrow_16.gif");
    public static final URL		      URL_Gs_DaemonProc_Down_Arrow =
            SharedUtil.getURL(Gs_Down_Arrow);

    public static final String Gs_Cleanup = ResourceTranslator.translateDefaultBundle("JnBGs_CleanP", "vrts/nbu/images/Cleanup_16.gif");
    public static final URL		      URL_Gs_Cleanup =
            SharedUtil.getURL(Gs_Cleanup);

    public static final String        Png_Copy_Token =
            ResourceTranslator.translateDefaultBundle("JnBToKeNCopy","vrts/nbu/images/CopyToken_16.png");       
    
    /**
     * The URL built from Png_Copy_Token is named URL_Gs_Copy_Token. The path is a .png, unlike
     * most Gs_ icons.
     */
    public static final URL           URL_Gs_Copy_Token =
            SharedUtil.getURL(Png_Copy_Token);      
    
    public static final String Gs_asterisk = ResourceTranslator.translateDefaultBundle("JnBGs_Astrick", "vrts/nbu/images/asterisk.gif");
    public static final URL		      URL_Gs_asterisk =
            SharedUtil.getURL(Gs_asterisk);
    
    public static final String Gs_blankImage = ResourceTranslator.translateDefaultBundle("JnBGs_blankImage", "vrts/nbu/images/blankImage.gif");
    public static final URL       URL_Gs_blankImage = SharedUtil.getURL(Gs_blankImage);

    /**
     * The job-state images here (Queued, Active, Success, Partial Success, Failed) continue with
     * Suspended and Incomplete further down. Each of those seven has a parent_ counterpart among
     * the Gs_Parent_Job_State_ fields.
     */
    public static final String Gs_Job_State_Queued = ResourceTranslator.translateDefaultBundle("JnBGsJS_Queu", "vrts/nbu/images/queued_16.gif");
    public static final URL		      URL_Gs_Job_State_Queued =
            SharedUtil.getURL(Gs_Job_State_Queued);

    public static final String Gs_Job_State_Active = ResourceTranslator.translateDefaultBundle("JnBGsJS_Acti", "vrts/nbu/images/active_16.gif");
    public static final URL		      URL_Gs_Job_State_Active =
            SharedUtil.getURL(Gs_Job_State_Active);

    public static final String Gs_Job_State_Success = ResourceTranslator.translateDefaultBundle("JnBGsJS_Succ", "vrts/nbu/images/success_16.gif");
    public static final URL		      URL_Gs_Job_State_Success =
            SharedUtil.getURL(Gs_Job_State_Success);

    public static final String Gs_Job_State_Partial_Success = ResourceTranslator.translateDefaultBundle("JnBGsJS_Part", "vrts/nbu/images/PartialSuccess_16.gif");
    
    public static final URL		      URL_Gs_Job_State_Partial_Success =
            SharedUtil.getURL(Gs_Job_State_Partial_Success);

    public static final String Gs_Job_State_Failed = ResourceTranslator.translateDefaultBundle("JnBGsJS_Fail", "vrts/nbu/images/failed_16.gif");
    public static final URL		      URL_Gs_Job_State_Failed =
            SharedUtil.getURL(Gs_Job_State_Failed);

    public static final String Gs_Parent_Job_State_Queued = ResourceTranslator.translateDefaultBundle("JnBGsPJS_Queu", "vrts/nbu/images/parent_queued_16.gif");
    public static final URL		      URL_Gs_Parent_Job_State_Queued =
            SharedUtil.getURL(Gs_Parent_Job_State_Queued);

    public static final String        Gs_Parent_Job_State_Active = 
        ResourceTranslator.translateDefaultBundle("JnBGsPJS_Acti", "vrts/nbu/images/parent_active_16.gif");
    
    public static final URL           URL_Gs_Parent_Job_State_Active = 
            SharedUtil.getURL(Gs_Parent_Job_State_Active);

    public static final String        Gs_Parent_Job_State_Success = 
        ResourceTranslator.translateDefaultBundle("JnBGsPJS_Succ", "vrts/nbu/images/parent_success_16.gif");
    
    public static final URL           URL_Gs_Parent_Job_State_Success = 
            SharedUtil.getURL(Gs_Parent_Job_State_Success);

    public static final String        Gs_Parent_Job_State_Partial_Success = 
        ResourceTranslator.translateDefaultBundle("JnBGsPJS_Part", "vrts/nbu/images/parent_PartialSuccess_16.gif");
    
    public static final URL           URL_Gs_Parent_Job_State_Partial_Success = 
            SharedUtil.getURL(Gs_Parent_Job_State_Partial_Success);    
    
    public static final String        Gs_Parent_Job_State_Failed = 
        ResourceTranslator.translateDefaultBundle("JnBGsPJS_Fail", "vrts/nbu/images/parent_failed_16.gif");
    
    public static final URL           URL_Gs_Parent_Job_State_Failed = 
            SharedUtil.getURL(Gs_Parent_Job_State_Failed);
    
    public static final String        Gs_Parent_Job_State_Suspended = 
        ResourceTranslator.translateDefaultBundle("JnBGsPJS_Susp", "vrts/nbu/images/parent_suspended_16.gif");
    
    public static final URL           URL_Gs_Parent_Job_State_Suspended = 
            SharedUtil.getURL(Gs_Parent_Job_State_Suspended);    

    public static final String        Gs_Parent_Job_State_Incomplete = 
        ResourceTranslator.translateDefaultBundle("JnBGsPJS_Inco", "vrts/nbu/images/parent_incomplete_16.gif");
    
    public static final URL           URL_Gs_Parent_Job_State_Incomplete = 
            SharedUtil.getURL(Gs_Parent_Job_State_Incomplete); 

    /**
     * This field holds an image path with a URL, even though other TR_ fields hold tree texts. Go
     * by the default when deciding what it holds.
     */
    public static final String        TR_NO_READ = 
            ResourceTranslator.translateDefaultBundle("JnBGsJSNRead","vrts/nbu/images/cbnoen.gif");
            
    public static final URL           URL_TR_NO_READ = 
            SharedUtil.getURL(TR_NO_READ);
            
    /**
     * The image is a .png. DISABLED_SERVICE and its URL are declared on adjacent lines without the
     * wrapping used elsewhere, and the order rule is the same.
     */
    public static final String DISABLED_SERVICE = ResourceTranslator.translateDefaultBundle("JnBGsSRVDisa", "vrts/nbu/images/disable.png");
    public static final URL URL_DISABLED_SERVICE = SharedUtil.getURL(DISABLED_SERVICE);

    /**
     * Suspended and Incomplete complete the seven job-state images begun above. Their parent_
     * forms are the two Gs_Parent_Job_State_ fields declared before them.
     */
    public static final String        Gs_Job_State_Suspended =
            ResourceTranslator.translateDefaultBundle("JnBGsJS_Susp", "vrts/nbu/images/suspended_16.gif");
    public static final URL		      URL_Gs_Job_State_Suspended =
            SharedUtil.getURL(Gs_Job_State_Suspended);

    public static final String        Gs_Job_State_Incomplete =
            ResourceTranslator.translateDefaultBundle("JnBGsJS_Inco", "vrts/nbu/images/incomplete_16.gif");
    public static final URL		      URL_Gs_Job_State_Incomplete =
            SharedUtil.getURL(Gs_Job_State_Incomplete);

    public static final String Gs_Process_State_Running = ResourceTranslator.translateDefaultBundle("JnBGsPS__Run", "vrts/nbu/images/process02.gif");
    public static final URL		      URL_Gs_Process_State_Running =
            SharedUtil.getURL(Gs_Process_State_Running);

    public static final String Gs_Directive = ResourceTranslator.translateDefaultBundle("JnBGsDirectv", "vrts/nbu/images/directive_16.gif");
    public static final URL		      URL_Gs_Directive =
            SharedUtil.getURL(Gs_Directive);

    
    /**
     * The default is five key=value pairs joined by vertical bars: numberOfFrames=5,
     * imageWidth=105, imageHeight=35, dialogWidth=300 and dialogHeight=140. It goes through the
     * translator like any text, so a bundle entry under this key replaces all five numbers at
     * once. An entry missing a pair or the bar separators changes what a reader of this string
     * finds.
     */
    public static final String DEF_LoadInProgressMessage =
            ResourceTranslator.translateDefaultBundle("JnBLIPparams",
                                                      "LoadInProgressMessage.numberOfFrames=5|" +
                                                      "LoadInProgressMessage.imageWidth=105|" +
                                                      "LoadInProgressMessage.imageHeight=35|" +
                                                      "LoadInProgressMessage.dialogWidth=300|" +
                                                      "LoadInProgressMessage.dialogHeight=140");

    // classtype
    public static final String CTST_Standard =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000000", "Standard");

    /**
     * The policy-type names below are plain defaults with no letters or placeholders. Some
     * identifiers differ from their texts, such as CTST_MS_Windows_NT "MS-Windows" and
     * CTST_NCR_Teradata. Go by the default when matching a displayed or parsed type name.
     */
    public static final String        CTST_Apollo_wbak =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000003", "Apollo-wbak");
    public static final String        CTST_Oracle =
            ResourceTranslator.translateDefaultBundle("JnBCT0000004", "Oracle");

    public static final String CTST_Informix_On_BAR =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000006", "Informix-On-BAR");

    public static final String        CTST_Sybase =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000007", "Sybase");

    public static final String CTST_NetWare =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000010", "NetWare");

    public static final String        CTST_DataTools_SQL_BackTrack =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000011", "DataTools-SQL-BackTrack");

    public static final String        CTST_Auspex_FastBackup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000012", "Auspex-FastBackup");

    public static final String        CTST_MS_Windows_NT =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000013", "MS-Windows");

    public static final String CTST_OS_2 =
            ResourceTranslator.translateDefaultBundle("JnBCT0000014", "OS/2");

    public static final String        CTST_MS_SQL_Server =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000015", "MS-SQL-Server");

    public static final String        CTST_MS_Exchange =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000016", "MS-Exchange-Server");

    public static final String CTST_SAP =
            ResourceTranslator.translateDefaultBundle("JnBCT0000017", "SAP");

    public static final String CTST_DB2 =
            ResourceTranslator.translateDefaultBundle("JnBCT0000018", "DB2");

    public static final String CTST_NDMP =
            ResourceTranslator.translateDefaultBundle("JnBCT0000019", "NDMP");

    public static final String        CTST_FlashBackup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000020", "FlashBackup");

    public static final String        CTST_SplitMirror =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000021", "Split-Mirror");

    public static final String        CTST_AFS =
            ResourceTranslator.translateDefaultBundle("JnBCT0000022", "AFS");

    public static final String        CTST_DFS =
            ResourceTranslator.translateDefaultBundle("JnBCT0000023", "DFS");

    public static final String        CTST_DataStore =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000024", "DataStore");

    public static final String        CTST_Lotus_Notes =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000025", "Lotus-Notes");

    public static final String        CTST_NCR_Teradata =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000026", "Teradata");

    public static final String CTST_OpenVMS =
            ResourceTranslator.translateDefaultBundle("JnBCT0000027", "OpenVMS");

    public static final String CTST_MPE_iX =
            ResourceTranslator.translateDefaultBundle("JnBCT0000028", "MPE/iX");

    public static final String        CTST_VAULT =
            ResourceTranslator.translateDefaultBundle("JnBCT0000029", "Vault");

    public static final String        CTST_MS_SharePoint =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000030", "MS-SharePoint");

    /**
     * CTST_EV_Agent and CTST_EV_POLICY both default to "Enterprise-Vault" under two keys. Equal
     * strings alone cannot tell them apart.
     */
    public static final String CTST_EV_Agent = ResourceTranslator.translateDefaultBundle("JnBCT0000037", "Enterprise-Vault");
    public static final String CTST_VMWare = ResourceTranslator.translateDefaultBundle("JnBCT0000038", "VMware");
    public static final String CTST_BigData = ResourceTranslator.translateDefaultBundle("JnBCT0000043", "BigData");
 
    /**
     * The keys in this run are not in numeric order. Lookup depends only on each exact key, so
     * reordering these declarations changes nothing, since none reads another.
     */
    public static final String        CTST_NBU_SearchServer =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000040", "NBU-SearchServer");
    public static final String        CTST_HyperV =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000039", "Hyper-V");
    public static final String        CTST_FBU_WINDOWS =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000031", "FlashBackup-Windows");
    public static final String        CTST_BE_EXCHANGE =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBCT0000032", "BE-MS-Exchange");
    
    public static final String        CTST_EV_POLICY =
             ResourceTranslator.translateDefaultBundle("JnBCT0000033", "Enterprise-Vault");
    
     public static final String       CTST_NBU_CATALOG =
             ResourceTranslator.translateDefaultBundle("JnBCT0000035", "NBU-Catalog");
    
     public static final String       CTST_PureDisk_Export=
             ResourceTranslator.translateDefaultBundle("JnBCT0000036", "PureDisk-Export");
     
    // scheduletype
    public static final String        STST_Full_Backup =
            ResourceTranslator.translateDefaultBundle("JnBST___FULL", "Full Backup");

    public static final String        STST_Differential_Incremental_Backup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBST___INCR", "Differential Incremental Backup");

    /**
     * User Backup and User Archive are separate schedule types with separate keys. The automatic
     * types that follow each carry "Automatic" in their own text.
     */
    public static final String STST_User_Backup = ResourceTranslator.translateDefaultBundle("JnBST___UBAK", "User Backup");

    public static final String STST_User_Archive = ResourceTranslator.translateDefaultBundle("JnBST___UARC", "User Archive");

    public static final String STST_Cumulative_Incremental_Backup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBST___CINC", "Cumulative Incremental Backup");

    public static final String STST_DB_Auto_Backup = ResourceTranslator.translateDefaultBundle("JnBST_DBAUTO", "Automatic Backup");

    public static final String STST_DB_Auto_Full_Backup = ResourceTranslator.translateDefaultBundle("JnBSTDBAFULL", "Automatic Full Backup");

    public static final String STST_DB_Auto_Incr_Backup =
            ResourceTranslator.translateDefaultBundle("JnBSTDBAINCR", "Automatic Incremental Backup");

    public static final String        STST_DB_Auto_Diff_Incr_Backup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBSTDBADINC", "Automatic Differential Incremental Backup");

    public static final String        STST_DB_Auto_Cumulative_Incr_Backup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBSTDBACINC", "Automatic Cumulative Incremental Backup");

    public static final String        STST_DB_Application_Backup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBSTDBAPBAC", "Application Backup");

    public static final String        STST_DB_Archive_Redo_Log_Backup =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBSTDBARLBK", "Archived Redo Log Backup");

    public static final String STST_DB_Transaction_Log_Backup =
            ResourceTranslator.translateDefaultBundle("JnBSTDBTXLBK", "Transaction Log backup");

    /**
     * The two vault schedule texts end the schedule-type group. Like the rest, they are resolved
     * once at interface initialization.
     */
    public static final String        STST_VAULT_AUTO =
            ResourceTranslator.translateDefaultBundle("JnBST__VAULT", "Automatic Vault");

    public static final String        STST_CATALOG_VAULT =
            ResourceTranslator.translateDefaultBundle("JnBST_CATVLT", "Vault Catalog Backup");

    // devicetype
    public static final String        DMST_Third_Party_Copy =
            ResourceTranslator.translateDefaultBundle("JnBDM0000001", "Third-Party Copy Device");

    public static final String        DMST_Media_Server =
            ResourceTranslator.translateDefaultBundle("JnBDM0000002", "CyviRa Media Server");

    public static final String        DMST_Network_Attached_Storage =
            ResourceTranslator.translateDefaultBundle(
                                                      "JnBDM0000003", "Network Attached Storage");

    /**
     * DMST_NDMP has the same default as CTST_NDMP in the policy-type group but a different key, so
     * the two can be translated differently.
     */
    public static final String        DMST_NDMP =
            ResourceTranslator.translateDefaultBundle("JnBDM0000005", "NDMP");

    /**
     * There is one placeholder each here: passing "policies" gives "Loading policies" and "Running
     * policies". FMT_Loading_data_from gives the longer "Loading data from {0}".
     */
    public static final String        FMT_Loading =
            ResourceTranslator.translateDefaultBundle("JnBadm__Load", "Loading {0}");

    public static final String        FMT_Running =
            ResourceTranslator.translateDefaultBundle("JnBadm___Run", "Running {0}");
    
    public static final String LB_ASST_TITLE = ResourceTranslator.translateDefaultBundle("JnBLBAstTitl", "CyviRa Assistant");

    public static final String BT_Getting_Started = ResourceTranslator.translateDefaultBundle("JnBBTAstGSWz", "Getting Started");
 
    public static final String BT_Configure_Devices = ResourceTranslator.translateDefaultBundle("JnBBTAstDVWz", "Configure Storage Devices");

    public static final String BT_Configure_Volumes = ResourceTranslator.translateDefaultBundle("JnBBTAstMDWz", "Configure Volumes");

    public static final String BT_Configure_CyviRa_Catalog_Backup =
            ResourceTranslator.translateDefaultBundle("JnBBTAstCAWz", "Configure the Catalog Backup");

    public static final String BT_Create_a_Backup_Policy = ResourceTranslator.translateDefaultBundle("JnBBTAstBPWz", "Create a Policy");

    public static final String        BT_Create_a_Snapshot_Backup_Policy =
            ResourceTranslator.translateDefaultBundle("JnBBTAstBPSW", "Create a Snapshot Backup Policy");

    /**
     * BT_Login_Help and BT_Login_Login carry letters H and L. BT_Lookup uses P, taken from
     * "Lookup", because L is already used by the login button.
     */
    public static final String BT_Login_Help = ResourceTranslator.translateDefaultBundle("JnBBT___Help", "Help|H");

    public static final String BT_Login_Login = ResourceTranslator.translateDefaultBundle("JnBBT__Login", "Login|L");

    public static final String BT_Lookup = ResourceTranslator.translateDefaultBundle("JnBBT___Look", "Lookup|P");

    /**
     * BT_LessDetails and BT_MoreDetails both use letter D. Their arrows point opposite ways: "<<
     * Details" and "Details >>".
     */
    public static final String BT_LessDetails = ResourceTranslator.translateDefaultBundle("JnBBTLessDtl", "<< Details|D");

    public static final String BT_MoreDetails = ResourceTranslator.translateDefaultBundle("JnBBTMoreDtl", "Details >>|D");

    public static final String        BT_Configure_CyviRa_Catalog_Recovery =
            ResourceTranslator.translateDefaultBundle("JnBBTAstCRWz", "Recover the catalogs");

    public static final String        BT_Configure_Disk_Group =
            ResourceTranslator.translateDefaultBundle("JnBBTAstDGWz", "Configure Disk Pool");
   
    public static final String        BT_Configure_Storage_Server = 
            ResourceTranslator.translateDefaultBundle("JnBBTAstSSWz", "Configure Disk Storage Servers");
    
    public static final String        BT_Configure_Cloud_Storage_Server = 
            ResourceTranslator.translateDefaultBundle("JnBBTAstCSWz", "Configure Cloud Storage Server");

    public static final String BT_ADD_SERVER = ResourceTranslator.translateDefaultBundle("JnBadmBExAPS", "Add|A");
    
    public static final String BT_REMOVE_SERVER = ResourceTranslator.translateDefaultBundle("JnBadmBExDPS", "Remove|R");

    /**
     * Each assistant description pairs with a BT_ button of nearly the same name, such as
     * LB_Configure_Devices with BT_Configure_Devices. Two pairs differ slightly: Recovery against
     * Restore, and Server against Servers.
     */
    public static final String        LB_Getting_Started =
            ResourceTranslator.translateDefaultBundle("JnBLBAstGSWz", "Get step-by-step help setting up CyviRa from start to finish.");

    public static final String        LB_Configure_Devices =
            ResourceTranslator.translateDefaultBundle("JnBLBAstDVWz", "Define robots and drives.");

    public static final String        LB_Configure_Volumes =
            ResourceTranslator.translateDefaultBundle("JnBLBAstMDWz", "Inventory robots and define volumes for use in standalone drives.");

    public static final String LB_Configure_CyviRa_Catalog_Backup =
            ResourceTranslator.translateDefaultBundle("JnBLBAstCAWz", "Specify how and when CyviRa configuration and catalog information is to be backed up.");

    public static final String        LB_Create_a_Backup_Policy =
            ResourceTranslator.translateDefaultBundle("JnBLBAstBPWz", "Define schedules and settings to back up clients, virtual clients, NDMP hosts, Oracle and SQL Server data.");

    public static final String        LB_Create_a_Snapshot_Backup_Policy =
            ResourceTranslator.translateDefaultBundle("JnBLBAstBPSW", "Define schedules for using snapshots to back up client data.");

    public static final String LB_Configure_CyviRa_Catalog_Restore =
            ResourceTranslator.translateDefaultBundle("JnBLBAstCRWz", "Restore the catalog in a disaster recovery situation from a hot catalog backup.");

    public static final String LB_Invalid_host = ResourceTranslator.translateDefaultBundle("JnBLBAstInvH", "The master server is invalid or does not exist.");

    public static final String        LB_Configure_Disk_Group =
            ResourceTranslator.translateDefaultBundle("JnBLBAstDGWz", "Define disk and media servers to be used in a disk pool.");

    public static final String        LB_Configure_Storage_Servers =
            ResourceTranslator.translateDefaultBundle("JnBLBAstSSWz",
                                                      "Define servers supporting data deduplication, OpenStorage or AdvancedDisk technology.");
    
    public static final String        LB_Configure_Cloud_Storage_Servers =
            ResourceTranslator.translateDefaultBundle("JnBLBAstCSWz","Define servers supporting Cloud Storage.");

    /**
     * The text names an internal table, Class_att_defs, verbatim. A translation has to keep that
     * token unchanged.
     */
    public static final String       LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG = 
            ResourceTranslator.translateDefaultBundle("JnBLBAstER0b","Could not get Class_att_defs information.");    
    
    public static final String        LB_CANNOT_CONNECT_ON_SOCKET_MSG = 
                ResourceTranslator.translateDefaultBundle("JnBLBAstER0c", "Cannot connect on socket.");

    
    public static final String LB_Wizard_ConfirmCancelMsg =
            ResourceTranslator.translateDefaultBundle("JnBLBWzexitC", "Are you sure you want to exit this wizard? ");
    
    /**
     * The question contains a comma and no placeholders. It is shown as it stands, like
     * LB_Wizard_ConfirmCancelMsg, which ends with a trailing space.
     */
    public static final String LB_LOCK_SCREEN_ConfirmCancelMsg =
            ResourceTranslator.translateDefaultBundle("JnBLBLsexitC",
                                       "Are you sure you want to exit, this will terminate your current session?");
    

    /**
     * From here the assistant images are declared mostly as path-then-URL pairs.
     * GF_Asst_SnapshotPolicyWizard, for example, has its URL computed several fields later. Any
     * URL may move only to a place below its path.
     */
    public static final String        GF_Asst_GS_Wizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstGSWz", "vrts/nbu/images/asstGettingStarted.gif");
    
    public static final URL	      URL_GF_Asst_GS_Wizard =
            SharedUtil.getURL(GF_Asst_GS_Wizard);
   
    public static final String        GF_Asst_ConfDevicesWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstDVWz", "vrts/nbu/images/asstConfDevices.gif");

    public static final URL	      URL_GF_Asst_ConfDevicesWizard =
            SharedUtil.getURL(GF_Asst_ConfDevicesWizard);

    public static final String        GF_Asst_ConfVolumeWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstMDWz", "vrts/nbu/images/asstConfMedia.gif");

    public static final URL	      URL_GF_Asst_ConfVolumeWizard =
            SharedUtil.getURL(GF_Asst_ConfVolumeWizard);

    public static final String        GF_Asst_CatalogBackupWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstCAWz", "vrts/nbu/images/asstCatBackup.gif");

    public static final String        GF_Asst_SnapshotPolicyWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstBPSW", "vrts/nbu/images/asstSnapPol.gif");

    public static final URL	      URL_GF_Asst_CatalogBackupWizard =
            SharedUtil.getURL(GF_Asst_CatalogBackupWizard);

    public static final String        GF_Asst_BackupPolicyWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstBPWz", "vrts/nbu/images/asstBackupPol.gif");
 
    public static final URL	      URL_GF_Asst_BackupPolicyWizard =
            SharedUtil.getURL(GF_Asst_BackupPolicyWizard);

    public static final URL	      URL_GF_Asst_SnapshotPolicyWizard =
            SharedUtil.getURL(GF_Asst_SnapshotPolicyWizard);

    public static final String        GF_Asst_CatRecoveryWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstBPRW", "vrts/nbu/images/asstCatRestore.gif");

    public static final String        GF_AsstNBDGWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstNBDG", "vrts/nbu/images/SSOAdminConsole.gif");

    public static final String        GF_AsstStorageServerWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFAstSSWZ", "vrts/nbu/images/asstStorageServer.gif");
    
    /**
     * The path names a landing-page image rather than one called after the wizard. Its URL is
     * computed further down, with the other wizard URLs.
     */
    public static final String        GF_AsstCloudStorageServerWizard =
        ResourceTranslator.translateDefaultBundle("JnBGFAstCSWZ", "vrts/nbu/images/landing-page-image-transparent.gif");
    
    public static final URL	      URL_GF_Asst_CatRecoveryWizard =
            SharedUtil.getURL(GF_Asst_CatRecoveryWizard);

    public static final URL	      URL_GF_Asst_NBDGWizard =
            SharedUtil.getURL(GF_AsstNBDGWizard);

    public static final URL	      URL_GF_Asst_StorageServerWizard =
            SharedUtil.getURL(GF_AsstStorageServerWizard);

    public static final URL	     URL_GF_Asst_CloudStorageServerWizard =
            SharedUtil.getURL(GF_AsstCloudStorageServerWizard);
    
    
    public static final String        GF_GSwizard =
            ResourceTranslator.translateDefaultBundle("JnBGFget0000", "vrts/nbu/images/waterGettingStarted.gif");

    public static final URL	      URL_GF_GSWizard =
            SharedUtil.getURL(GF_GSwizard);


    public static final String        GF_BlackCheckmark =
            ResourceTranslator.translateDefaultBundle("JnBGFget0001", "vrts/nbu/images/check-blk.gif");

    public static final URL	      URL_GF_BlackCheckmark =
            SharedUtil.getURL(GF_BlackCheckmark);

    /**
     * GF_ArrowBullet gets its URL only after the restore-wizard image below. GF_Tristate,
     * GF_Selected and GF_UnSelected remain path strings only.
     */
    public static final String        GF_ArrowBullet =
            ResourceTranslator.translateDefaultBundle("JnBGFget0002", "vrts/nbu/images/bullet-tri.gif");

    public static final String        GF_Tristate =
            ResourceTranslator.translateDefaultBundle("JnBGFget0003", "vrts/nbu/images/tristate.gif");

    public static final String	    GF_Selected =
            ResourceTranslator.translateDefaultBundle("JnBGFget0004", "vrts/nbu/images/selected.gif");
    public static final String	    GF_UnSelected =
            ResourceTranslator.translateDefaultBundle("JnBGFget0005", "vrts/nbu/images/unselected.gif");

    public static final String	    GF_RestoreVmdkWizard =
            ResourceTranslator.translateDefaultBundle("JnBGFget0006", "vrts/nbu/images/RestoreVM_170x600.gif");
    public static final URL	   	    URL_GF_RestoreVmdkWizard =
            SharedUtil.getURL(GF_RestoreVmdkWizard);
    
    public static final URL	      URL_GF_ArrowBullet =
            SharedUtil.getURL(GF_ArrowBullet);

    /**
     * These messages cover steps 1 and 3; steps 2 and 4 have no matching message here.
     * LB_CanNotStartVolumeWizard further down covers a separate step 2 condition.
     */
    public static final String        LB_Step1_Not_Complete =
            ResourceTranslator.translateDefaultBundle("JnBLBgetER01", "You will not be able to advance to the next step until you assign storage units for CyviRa to use.");

    public static final String        LB_Step3_Not_Complete =
            ResourceTranslator.translateDefaultBundle("JnBLBgetER04", "You will not be able to advance to the next step until you configure the Catalog backup.");

    public static final String GETTING_STARTED_WIZARD_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBget000000", "Getting Started Wizard");

    public static final String        LB_PanelIntro1_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget0000", "Welcome to CyviRa!");

    public static final String LB_PanelIntro1_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget0001", "This wizard helps you configure CyviRa for the first time.");
    public static final String LB_PanelIntro1_0 =
            ResourceTranslator.translateDefaultBundle("JnBLBget001c", "Before running any CyviRa wizard, attach and configure your storage devices as specified by the device and operating system vendors.");

    public static final String        LB_PanelIntro2_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget001a", "This wizard takes you through the following steps.");

    public static final String LB_PanelIntro2_0 =
            ResourceTranslator.translateDefaultBundle("JnBLBget001b", "To configure storage devices, click Next.");

    /**
     * The panel titles read "Step n." with two spaces before the step name. LB_Step1 to LB_Step4
     * below use "n." and two spaces, under other keys.
     */
    public static final String        LB_PanelStep1_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget0002", "Step 1.  Configure Storage Devices");

    public static final String        LB_PanelStep1_3 =
            ResourceTranslator.translateDefaultBundle("JnBLBget003s", "The Device Configuration wizard will start by detecting devices and determining their current state, which may take some time.");

    public static final String        LB_PanelStep2_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget0004", "Step 2.  Configure Volumes");

    public static final String LB_PanelStep2_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget0005", "You have completed device configuration.  The next step is to configure volumes.");

    public static final String LB_PanelStep2_0 =
            ResourceTranslator.translateDefaultBundle("JnBLBget005a", "To configure volumes, click Next.");

    public static final String        LB_PanelStep3_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget005b", "Step 3.  Configure the Catalog Backup");

    public static final String LB_PanelStep3_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget005c", "You have completed volume configuration.  The next step is to ensure that the Catalog is backed up on a regular basis.");
    public static final String LB_PanelStep3_0 =
            ResourceTranslator.translateDefaultBundle("JnBLBget005d", "To configure the Catalog backup, click Next.");

    public static final String        LB_PanelStep4_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget0006", "Step 4.  Policy Configuration");

    public static final String        LB_PanelStep4_Intro =
            ResourceTranslator.translateDefaultBundle("JnBLBget006a", "You have completed Catalog properties configuration.  ");

    public static final String        LB_PanelStep4_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget006b", "You have completed configuration of the Catalog backup.\n" + 
                                                                      "\n" + 
                                                                      "The next step is to define backup policies for the machines you want to backup.");

    public static final String LB_PanelStep4_0 =
            ResourceTranslator.translateDefaultBundle("JnBLBget006c", "To create backup policies, click Next.");


    public static final String        LB_PanelStep4End_Text0 =
            ResourceTranslator.translateDefaultBundle("JnBLBget006r", "You have completed CyviRa policy configuration.  ");

    public static final String        LB_PanelStep4End_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget006s", "You may change your CyviRa policies at any time by selecting the Policies entry in the tree.");

    public static final String        LB_PanelInstallTest_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget0020", "CyviRa Installation Test");

    /**
     * The default lists three numbered requirements after a blank line. It is read by the two
     * formatted error fields below, so it must stay declared above them.
     */
    public static final String LB_PanelInstallTest_How_To =
            ResourceTranslator.translateDefaultBundle("JnBLBget0021", "To do a test backup, you must go back and create a backup policy that has:\n" + 
                                                                      "\n" + 
                                                                      "1. This CyviRa server in the client list.\n" + 
                                                                      "2. Valid directories/files in the file list.\n" + 
                                                                      "3. A full backup schedule.");

    public static final String LB_PanelInstallTest_Loading =
            ResourceTranslator.translateDefaultBundle("JnBLBget0026", "Gathering Policy data.");

    /**
     * SharedUtil.format runs once at initialization, putting the stored How_To text into {0}. The
     * result is the template's first sentence, a blank line, then the three-item list. Both parts
     * come from their own keys, so each can be translated independently.
     */
    public static final String LB_PanelInstallTest_No_Policy_Error =
            SharedUtil.format(ResourceTranslator.translateDefaultBundle("JnBLBget0022", "There is no policy that can be used for a test backup.\n" + 
                                                                                        "\n" + 
                                                                                        "{0}"), 
                              LB_PanelInstallTest_How_To);

    /**
     * This has the same build as the no-policy error: a translated template, with
     * LB_PanelInstallTest_How_To formatted into {0} once. The two messages share only that
     * inserted list.
     */
    public static final String        LB_PanelInstallTest_Policy_Load_Error =
            SharedUtil.format(ResourceTranslator.translateDefaultBundle("JnBLBget0023", "The CyviRa Installation Test is disabled due to an error that " + 
                                                                                        "occurred while loading information about backup policies.\n" + 
                                                                                        "\n" + 
                                                                                        "{0}"), 
                              LB_PanelInstallTest_How_To);
    public static final String        LB_PanelInstallTest_No_Policy_Selected_Error =
            ResourceTranslator.translateDefaultBundle("JnBLBget0027", "Please select a policy for CyviRa to use.");

    public static final String        CB_PanelInstallTest_StartNow =
            ResourceTranslator.translateDefaultBundle("JnBCBget0001", "Start an immediate backup of the CyviRa server to verify the installation.");

    public static final String CB_EXCLUDE_ALL = ResourceTranslator.translateDefaultBundle("JnBvltCBexal", "Exclude all");

    public static final String LB_PanelInstallTest_PolicyToUse =
            ResourceTranslator.translateDefaultBundle("JnBLBget0030", "CyviRa policy to use:");

    public static final String LB_PanelInstallTest_FileList =
            ResourceTranslator.translateDefaultBundle("JnBLBget0031", "Backup selection list of selected policy:");

    public static final String        LB_PanelEnd_Title =
            ResourceTranslator.translateDefaultBundle("JnBLBget0011", "Setup is Complete");

    public static final String LB_PanelEnd_Text =
            ResourceTranslator.translateDefaultBundle("JnBLBget0012", "You may view or change current configuration settings at any time by using the following CyviRa applications:");

    /**
     * One placeholder, followed by a literal suffix. Passing "alpha" gives
     * "alpha_disk_storage_unit". The result is used as a name, and because the pattern goes
     * through the translator, a bundle entry changes the names produced.
     */
    public static final String        FMT_Default_Disk_StUnit_Name =
            ResourceTranslator.translateDefaultBundle("JnBSSget0000", "{0}_disk_storage_unit");


    /**
     * FMT_STATUS and FMT_ERROR_TITLE use a bare {0} with no number type. With MessageFormat-style
     * formatting, a Number argument of 1234 still prints as "1,234" under English, while the
     * String "1234" prints unchanged.
     */
    public static final String FMT_STATUS =
            ResourceTranslator.translateDefaultBundle("JnBSS_Status", "Status {0}: {1}");

    public static final String FMT_ERROR_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBSS_Title0", "Status {0} - Troubleshooter");

    public static final String        FMT_ERROR_GENERIC_TITLE =
            ResourceTranslator.translateDefaultBundle("JnBSS_Title1", "{0} - Troubleshooter");
    /**
     * Two placeholders: {0} is the item whose configuration is checked and {1} is the server. A
     * blank line separates the two sentences.
     */
    public static final String        FMT_SERVER_UNREACHABLE =
                                       ResourceTranslator.translateDefaultBundle("JnBS_SvrUnre", "Connection requested by invalid server.\n\n" + 
                                               "Check to make sure that the configuration of {0} is set to allow access to server {1}.");
    public static final String        FMT_ConnectionNotPermittedFormat =
                     ResourceTranslator.translateDefaultBundle("JnBS_NotPerm", "Not permitted to connect to {0}");
        
    /**
     * Two counts: passing 5 and 2 gives "5 Disk Pools (2 selected)". The word stays plural for a
     * count of 1, since the default has no choice format.
     */
    public static final String FMT_numberArg_Disk_groups_numberArg_Selected =
                     ResourceTranslator.translateDefaultBundle("JnBdevFMT032", "{0} Disk Pools ({1} selected)");
    
    /**
     * The default is nine semicolon-ended records, each holding name, description, type, value and
     * fixed=n as comma-separated pairs. The first three values are strings and the last six are
     * ints, with placeholders {0} to {8} in record order. An argument containing a comma or
     * semicolon adds separators to the output. Number formatting can insert grouping, so 1000 may
     * print as "1,000". A bundle entry for this key replaces the whole layout, not just words.
     */
    public static final String FMT_Add_TD_Header =
                     ResourceTranslator.translateDefaultBundle("JnBtrdFMT032", "name=TDC:stype,description=storage server type,type=string,value={0},fixed=n;name=TDC:sserver," + 
                      "description=Storage server,type=string,value={1},fixed=n;name=TDC:LSU,description=LSU name,type=string," + 
                      "value={2},fixed=n;name=TDC:mode,description=Transfer Drive mode (ON[1]/OFF[0]),type=int,value={3},fixed=n;" + 
                      "name=TDC:operation,description=Transfer Drive (read/write),type=int,value={4},fixed=n;name=TDC:state," + 
                      "description=Transfer Drive  state,type=int,value={5},fixed=n;name=TDC:networkop,description=TDC:networkop," + 
                      "type=int,value={6},fixed=n;name=TDC:localcachemode,description=Transfer Drive local cache (ON[1]/OFF[0])," + 
                      "type=int,value={7},fixed=n;name=TDC:tdlist,description=No. of Transfer Drives," + 
                      "type=int,value={8},fixed=n;");
    
    /**
     * Five records follow the same name/description/type/value/fixed layout as the header: id,
     * path and description as strings, then path state and sequence number as ints, at {0} to {4}.
     * The separator and number-grouping cautions of the header apply here too.
     */
    public static final String FMT_Add_TD =
                     ResourceTranslator.translateDefaultBundle("JnBtrdFMT033", "name=TDC:id,description=Transfer Drive  ID,type=string," + 
                      "value={0},fixed=n;name=TDC:path,description=Transfer Drive path,type=string,value={1}," + 
                      "fixed=n;name=TDC:description,description=Transfer Drive description,type=string,value={2},fixed=n;" + 
                      "name=TDC:tdstate,description=Transfer Drive path state,type=int,value={3},fixed=n;" + 
                      "name=TDC:sequence,description=Transfer Drive sequence number,type=int,value={4},fixed=n;");
    
    public static final String LB_NBDG_Wizard_MIOS =
            ResourceTranslator.translateDefaultBundle("JnBndgCL0027", "Maximum IO Streams:");

    public static final String        LB_Step1 =
            ResourceTranslator.translateDefaultBundle("JnBLBget0014", "1.  Configure Storage Devices");

    public static final String        LB_Step2 =
            ResourceTranslator.translateDefaultBundle("JnBLBget0015", "2.  Configure Volumes");

    public static final String        LB_Step3 =
            ResourceTranslator.translateDefaultBundle("JnBLBget0016", "3.  Configure the Catalog Backup");

    public static final String        LB_Step4 =
            ResourceTranslator.translateDefaultBundle("JnBLBget0017", "4.  Create a Backup Policy");

    public static final String        LB_CanNotStartVolumeWizard =
            ResourceTranslator.translateDefaultBundle("JnBLBget0018", "Step 2 can not be executed because there are no removable media storage units configured.");

    /**
     * Each flag text ends with a space, so appending LB_Froze and LB_Full gives "Frozen Full ".
     * The joined result keeps one trailing space, which callers that need exact text must trim.
     */
    public static final String        LB_Froze =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0001", "Frozen ");

    public static final String        LB_Suspended =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0002", "Suspended ");

    public static final String        LB_Full =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0003", "Full ");

    public static final String        LB_MultRetLevel =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0004", "Multiple Retention Levels ");

    public static final String LB_Imported =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0005", "Imported ");

    public static final String        LB_Multiplexed =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0006", "Multiplexed ");

    public static final String LB_Expired =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0008", "Expired ");

    public static final String LB_WORM =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0009", "WORM ");

    public static final String        LB_BE =
            ResourceTranslator.translateDefaultBundle("JnBnbuLB0010", "BE ");

    /**
     * A space comes before the colon here, unlike most labels. This label goes with BT_Lookup and
     * the prompt in ST_ENTER_ERROR_CODE.
     */
    public static final String LB_Lookup =
            ResourceTranslator.translateDefaultBundle("JnBLBget0019", "Status code :");

    public static final String        LB_BE_NotSupportedErrMsg =
            ResourceTranslator.translateDefaultBundle("JnBLBget0024", "This application does not currently support Backup Exec servers.");
    
    

    public static final String        LB_BE_NotSupportedStatus =
            ResourceTranslator.translateDefaultBundle("JnBLBget0025", "Backup Exec not supported.");
    
    /**
     * Each transport label starts with a lowercase mode token and a colon, then a description. A
     * translation has to keep the token before the colon exactly as written.
     */
    public static final String SAN_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBLBget0091", "san: Use san to move virtual disk data");
    
    public static final String NBD_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBLBget0092", "nbd: Do not encrypt the virtual disk data for over-the-network transfers");
    
    public static final String NBDSSL_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBLBget0093", "nbdssl: Encrypt the virtual disk data for over-the-network transfer");
    
    public static final String HOTADD_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBLBget0094", "hotadd: Use virtual disk files from CyviRa server");
    
    /**
     * The text states the rule: selected modes are tried from the top of the list to the bottom.
     * BT_Up and BT_Down are the controls that change that order.
     */
    public static final String TRANSPORT_TYPE_INFO_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBLBget0095", "CyviRa tries each selected transport in order from top to bottom.");
    
    public static final String TRANSPORT_TYPE_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBLBget0096", "Transport modes");
    
    public static final String BT_Up =
        ResourceTranslator.translateDefaultBundle("JnBLBget0097", "Move Up|U");
    
    public static final String BT_Down =
        ResourceTranslator.translateDefaultBundle("JnBLBget0098", "Move Down|D");
    
    /**
     * ANY_AVAILABLE_STRING and ANY_AVAILABLE_STRING1 differ in underscore against space and in
     * capitalization. They are not interchangeable in string comparisons.
     */
    public static final String ANY_AVAILABLE_STRING = ResourceTranslator.translateDefaultBundle("JnBbpmS00010", "Any_available");

    public static final String ANY_AVAILABLE_STRING1 = ResourceTranslator.translateDefaultBundle("JnBbpmS00011", "Any Available");

    public static final String        NO_STORAGE_STRING = ResourceTranslator.translateDefaultBundle("JnBbpmS10011", "No Storage Unit");

    public static final String NONE_STRING = ResourceTranslator.translateDefaultBundle("JnBbpmS0None", "None");
     
    /**
     * This text is bracketed like the include defaults above, which sets it apart from real
     * classification names shown in the same list.
     */
    public static final String NO_CLASSIFICATION =
        ResourceTranslator.translateDefaultBundle("JnBbpmSnocls", "<No data classification>");
    
    public static final String ANY_STRING = ResourceTranslator.translateDefaultBundle("JnBbpmS00013", "Any");
    
    public static final String TT_Login_Help_Button = ResourceTranslator.translateDefaultBundle("JnBTT_LIHeBT", "Help for Login");

    public static final String        TT_Login_Host =
            ResourceTranslator.translateDefaultBundle("JnBTT_LIHost", "CyviRa Host Name");

    public static final String TT_Login_Login_Button = ResourceTranslator.translateDefaultBundle("JnBTT_LILiBT", "Login to Host");

    public static final String        TT_Login_Cancel_Button =
            ResourceTranslator.translateDefaultBundle("JnBTT_LICnBT", "Cancel Login to Host");

    public static final String TT_Exit_Button = ResourceTranslator.translateDefaultBundle("JnBTT_LIExBT", "Terminate the console");

    public static final String TT_Login_Password = ResourceTranslator.translateDefaultBundle("JnBTT_LIPasW", "User Password");

    public static final String        TT_Active_Directory = ResourceTranslator.translateDefaultBundle("JnBTT_LIADir", "Active Directory");

    public static final String TT_Login_User = ResourceTranslator.translateDefaultBundle("JnBTT_LIUser", "User Name");

    
    /**
     * These three texts expand ST_Problem, ST_Troubleshoot and ST_Symantec_Support into longer
     * phrases, each under its own key.
     */
    public static final String        TT_Problem =
            ResourceTranslator.translateDefaultBundle("JnBTT0000001", "Problem description");

    public static final String        TT_Troubleshoot =
            ResourceTranslator.translateDefaultBundle("JnBTT0000002", "Ways to fix the problem");

    public static final String        TT_Symantec_Support =
            ResourceTranslator.translateDefaultBundle("JnBTT0000003", "Vendor Technical Support information");
    
    public static final String DG_Device_Configuration_Wizard =
        ResourceTranslator.translateDefaultBundle("JnBnbuDG0001", "Device Configuration Wizard");

    public static final String        DG_Volume_Configuration_Wizard =
            ResourceTranslator.translateDefaultBundle("JnBnbuDG0002", "Volume Configuration Wizard");

    public static final String DG_Device_Configuration_Wizard_init =
            ResourceTranslator.translateDefaultBundle("JnBnbuDG0003", "Device Configuration Wizard - Initialization");
    
    /**
     * This has the same default as BT_Configure_Disk_Group, under a different key, while the other
     * DG_ titles end in "Wizard".
     */
    public static final String        DG_DiskGroup_Configuration_Wizard =
            ResourceTranslator.translateDefaultBundle("JnBnbuDG0004", "Configure Disk Pool");

    public static final String DG_StorageServer_Configuration_Wizard =
            ResourceTranslator.translateDefaultBundle("JnBnbuDG0005", "Storage Server Configuration Wizard");

    public static final String DG_CloudStorageServer_Configuration_Wizard =
    ResourceTranslator.translateDefaultBundle("JnBnbuDG0006", "Cloud Storage Server Configuration Wizard");
    
    public static final String LB_ENABLE_ACCELERATOR_OPTION = 
       ResourceTranslator.translateDefaultBundle("JnBLBConFBOp", "Use Accelerator");

    public static final String CONVERT_TO_VM_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTVM05", "Convert To Virtual Machine");
    
    
    public static final String LB_use_rd =
        ResourceTranslator.translateDefaultBundle("JnBuseRepDir", "Use Replication Director");
    
    public static final String SERIAL_NO =
        ResourceTranslator.translateDefaultBundle("JnBhost_SrNo", "Serial Number");

    public static final String CYVIRA_HOST_ID =
        ResourceTranslator.translateDefaultBundle("JnBhost_UUID", "CyviRa Host ID");

    
    public static final String HOST_NAME =
        ResourceTranslator.translateDefaultBundle("JnBhost_Name", "Host");
    
    public static final String HOST_TYPE =
        ResourceTranslator.translateDefaultBundle("JnBhost_Type", "Host Type");

    
    
    /**
     * The certificate texts from here down are plain, with no placeholders or letters. Each is
     * resolved once at interface initialization.
     */
    public static final String CERTIFICATE_STATE =
        ResourceTranslator.translateDefaultBundle("JnBcertState", "Certificate State");

    
    
    public static final String HOST_CERTIFICATE_ISSUED_ON =
        ResourceTranslator.translateDefaultBundle("JnBcertIssOn", "Issued On");

    public static final String HOST_CERTIFICATE_VALID_FROM =
            ResourceTranslator.translateDefaultBundle("JnBcertVFrom", "Valid From");

    public static final String HOST_CERTIFICATE_VALID_TILL =
                ResourceTranslator.translateDefaultBundle("JnBcertValid", "Valid Until");

    /**
     * The text names a count of days. Values shown under it are whole remaining days, and the unit
     * is not repeated in the values.
     */
    public static final String HOST_DAYS_REMAINING_UNTIL_EXPIRY =
            ResourceTranslator.translateDefaultBundle("JnBcertDayRe", "Days Remaining Until Expiry");

    public static final String HOST_CERTIFICATE_REVOKE_REASON =
        ResourceTranslator.translateDefaultBundle("JnBRevReason", "Reason For Revocation");
    
    public static final String HOST_CERTIFICATE_LAST_UPDATE_TIME =
        ResourceTranslator.translateDefaultBundle("JnBLasUpdtOn", "Last Updated On");

    public static final String HOST_CERTIFICATE_VERSION =
        ResourceTranslator.translateDefaultBundle("JnBCertVersn", "Certificate Version");

    
    }

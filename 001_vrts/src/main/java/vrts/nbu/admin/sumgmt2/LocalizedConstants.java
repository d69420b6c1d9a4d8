package vrts.nbu.admin.sumgmt2;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Strings not supplied by the default bundle class, vrts.nbu.LocalizedConstants.
 * These strings are unique to storage configuration. 
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    // *** "Storage Configuration" main menu *** 
    /**
    *  Menu entry for adding a storage unit.
    */
    public static final String MNe_Storage_Unit =
        ResourceTranslator.translateDefaultBundle("JnBM.sto0000"
                                                  , "Storage Unit...|S|control N");

    /**
    *  Menu entry for adding a storage unit group.
    */
    public static final String MNe_Storage_Unit_Group =
        ResourceTranslator.translateDefaultBundle("JnBM.sto0001"
                                                  , "Storage Unit Group...|U");

	/**
	 * Every field in this interface is set by a method call, so none is a compile-time constant.
	 * Other classes read the value at run time instead of inlining it. Each lookup runs once, when
	 * the interface is first initialized, and a locale change after that does not alter any of
	 * these strings. Here the letter L after the bar occurs in the label, in Lifecycle, and unlike
	 * MNe_Storage_Unit there is no keystroke field.
	 */
	public static final String MNe_Storage_Service =
                    ResourceTranslator.translateDefaultBundle("JnBsumM.StoS"
                                                    , "Storage Lifecycle Policy...|L");
	/**
	 * The letter P after the bar occurs in the label only inside SLP. A key shared between two
	 * constants would tie both translations to one bundle entry, so JnBsumM.SlpW and its
	 * neighbours need to stay distinct.
	 */
	public static final String MNe_SLP_Window =
                    ResourceTranslator.translateDefaultBundle("JnBsumM.SlpW"
                                                    , "New SLP Window...|P");
    /**
    *  Pop-up menu entry for adding a storage unit.
    */
    public static final String MNe_New_Storage_Unit =
        ResourceTranslator.translateDefaultBundle("JnBM.sto0002"
                                                  , "New Storage Unit...|S|control N");

    /**
    *  Pop-up menu entry for adding a storage unit group.
    */
    public static final String MNe_New_Storage_Unit_Group =
        ResourceTranslator.translateDefaultBundle("JnBM.sto0003"
                                                  , "New Storage Unit Group...|U|control N");
    /**
     * The third bar field, control N, is in the textual form accepted by
     * javax.swing.KeyStroke.getKeyStroke. The same field also appears on MNe_Storage_Unit,
     * MNe_New_Storage_Unit and MNe_New_Storage_Unit_Group. The letter E occurs in the label only
     * in lower case.
     */
    public static final String MNe_New_Storage_Service =ResourceTranslator.translateDefaultBundle("JnBsumM.nwSS"
         , "New Storage Lifecycle Policy...|E|control N");

    /**
    *  Menu entry to start a manual relocation of a staging schedule item 
    *  to its final destination.
    */
    public static final String MN_Sweep = 
        ResourceTranslator.translateDefaultBundle("JnBM.sto0004"
                                                  , "Manual Relocation to Final Destination|M");

    /**
    *  Menu entry for "Copy" pop-up menu item.
    */
    public static final String MNe_Copy_STU =
         ResourceTranslator.translateDefaultBundle("JnBM.sto0005"
                                                   , "Copy...|C");

    //********************************************************
    //******************** Column Headers ********************
    //********************************************************

    /**
    *  Column header for the drive type.
    */
    public static final String CH_Disk_Type = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0000"
                                                   , "Disk Type");

    /**
    *  Column header for the path.
    */
    public static final String CH_Path = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0001"
                                                  , "Path");

    /**
    *  Column header for the drive density.
    */
    public static final String CH_Density = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0002"
                                                  , "Density");

    /**
    *  Column header for the fragment size.
    */
    public static final String CH_Fragment_Size = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0003"
                                                  , "Fragment Size");

    /**
    *  Column header for "whether NDMP image is being used" field.
    */
    public static final String CH_NDMP = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0005"
                                                  , "NDMP");

    /**
    *  Column header for the on-demand only field.
    */
    public static final String CH_On_Demand = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0007"
                                                  , "On Demand");

    /**
    *  Column header for the robot type.
    */
    public static final String CH_Robot_Type = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0008"
                                                  , "Robot Type");

    /**
    *  Column header for the robot number.
    */
    public static final String CH_Robot_Number = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0009"
                                                  , "Robot Number");

    /**
    *  Column header for storage unit names.
    */
    public static final String CH_Storage_Unit_Name = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto1010"
                                                  , "Storage Unit Name");

	/** 
    *  Column header for the replication capability field.
    */
    public static final String CH_Replication =
                  ResourceTranslator.translateDefaultBundle("JnBCHsto1011"
                                                                           , "Replication");

    /**
     * A bare header word with no colon and no bar field, unlike the menu entries above. Any bar
     * added to the text becomes part of the string value.
     */
    public static final String CH_Primary =
                  ResourceTranslator.translateDefaultBundle("JnBCHsto1012"
                                                                           , "Primary");

    public static final String CH_Mirror =
                  ResourceTranslator.translateDefaultBundle("JnBCHsto1013"
                                                                           , "Mirror");

    /**
    *  Column header for storage type.
    */
    public static final String CH_Storage_Unit_Type = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0010"
                                                  , "Storage Unit Type");

    /**
    *  Column header for multiplexing.
    */
    public static final String CH_MPX = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0011"
                                                  , "Multiplexing");

    /**
    *  Column header for maximum concurrent drives.
    */
    public static final String CH_Max_Conc_Drives = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0012"
                                                  , "Max. Concurrent Drives");

    /**
    *  Column header for maximum concurrent jobs.
    */
    public static final String CH_Max_Conc_Jobs = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0013"
                                                  , "Max. Concurrent Jobs");

    /**
    *  Column header for the Storage units count.
    */
    public static final String CH_Group_Members_Count = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0014"
                                                  , "Number of Storage Units");

    /**
    *  Column header for the host's classification.
    */
    public static final String CH_Classification =
                    ResourceTranslator.translateDefaultBundle("JnBsumCHstcl"
                                                    , "Data Classification");

    /**
    *  Column header for the jobs types this host supports.
    */
    public static final String CH_Jobs_services =
                 ResourceTranslator.translateDefaultBundle("JnBsumCHjbse"
                                                 , "Jobs/service");

    /**
    *  Column header for the priority of jobs types this host supports.
    */
    public static final String CH_Jobs_priority =
                  ResourceTranslator.translateDefaultBundle("JnBsumCHjbpr"
                                                  , "Job Priority");

    /**
     * RBc_Use_for carries the same words plus a mnemonic field under a separate key, so
     * translating one entry does not translate the other.
     */
    public static final String CH_UseFor =
                 ResourceTranslator.translateDefaultBundle("JnBCHstuseFr"
                                                 , "Use for");

    /**
     * The displayed words are Capacity Managed, whatever the name says. CH_Service_Cache_Managed
     * has the same English text under a different key, so the two headers can drift apart in a
     * translation unless both bundle entries are kept in step.
     */
    public static final String CH_Cache_Managed =
                  ResourceTranslator.translateDefaultBundle("JnBCHcachemn"
                                                  , "Capacity Managed");
    /**
     * Matches CH_Service_Desired_Cache_Period word for word, but under its own key.
     */
    public static final String CH_Desired_Cache_Period =
                  ResourceTranslator.translateDefaultBundle("JnBCHcachepd"
                                                  , "Desired Cache Period");

    /**
     * Matches CH_Service_Alternate_Read_Server word for word, but under its own key.
     */
    public static final String CH_Alternate_Read_Server =
                  ResourceTranslator.translateDefaultBundle("JnBCHaltread"
                                                  , "Alternate Read Server");

    /**
    *  Column header for storage capacity in MBs.
    */
    public static final String CH_Capacity = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0015"
                                                  , "Capacity (MB)");

    /**
    *  Column header for the storage unit group's members.
    */
    public static final String CH_Group_Members = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0016"
                                                  , "Storage Units");

    /**
    *  Column header for the Storage units group's selection type.
    */
    public static final String CH_Group_Selection_Type = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0017"
                                                  , "Storage Unit Selection");

    /**
    *  Column header for the available space in MBs.
    */
    public static final String CH_Available_Space = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0018"
                                                  , "Available Space (MB)");

    /**
    *  Column header for the % full.
    */
    public static final String CH_Percent_Full = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0019"
                                                  , "% Full");

    /**
    *  Column header for the high water mark.
    */
    public static final String CH_High_Water_Mark = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0020"
                                                  , "High Water Mark");

    /**
    *  Column header for staging master(s).
    */
    public static final String CH_Staging = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0021"
                                                  , "Staging");

    /**
    *  Column header for low water mark.
    */
    public static final String CH_Low_Water_Mark = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0022"
                                                  , "Low Water Mark");

    /**
    *  Column header for the "Can Exist on Root" field.
    */
    public static final String CH_Can_Exist_On_Root = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0023"
                                                  , "Can Exist On Root");
    /**
    * Column header for the PureDisk option "Enable Block Sharing".
    */
    public static final String CH_Enable_Block_Sharing = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0024"
                                                  , "Enable Block Sharing");

    /**
    * Column header for the PureDisk option "Transfer Throttle".
    */
    public static final String CH_Transfer_Throttle = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0025"
                                                  , "Transfer Throttle");

    /**
    *  Column header for the File System Export (NFS paths, comma-delimited).
    */
    public static final String CH_File_System_Export = 
        ResourceTranslator.translateDefaultBundle("JnBCHsto0026"
                                                  , "File System Export");

	/**
	 * Displays Operation, the same word as CH_SLP_Operation; each is looked up through its own
	 * key.
	 */
	public static final String CH_Operation =
                ResourceTranslator.translateDefaultBundle("JnBstoCHusef"
                                                , "Operation");

        /**
         * Same English text as CH_Jobs_priority, Job Priority, but read through a separate key.
         */
        public static final String CH_Service_Job_Priority =
                 ResourceTranslator.translateDefaultBundle("JnBstoCHjobp"
                                                , "Job Priority");
        /**
         * Counterpart of CH_Cache_Managed with identical English text; keep both bundle entries
         * consistent so the two tables agree.
         */
        public static final String CH_Service_Cache_Managed =
                  ResourceTranslator.translateDefaultBundle("JnBstoCHcacm"
                                                  , "Capacity Managed");

        /**
         * Counterpart of CH_Desired_Cache_Period with identical English text under another key.
         */
        public static final String CH_Service_Desired_Cache_Period =
                 ResourceTranslator.translateDefaultBundle("JnBstoCHdepe"
                                                 , "Desired Cache Period");

        /**
         * Counterpart of CH_Alternate_Read_Server with identical English text under another key.
         */
        public static final String CH_Service_Alternate_Read_Server =
                   ResourceTranslator.translateDefaultBundle("JnBstoCHalts"
                                                   , "Alternate Read Server");

	/**
	 * Column form of LB_Preserve_Multiplexing. That label carries the mnemonic field P; this
	 * header has no bar field.
	 */
	public static final String CH_Preserve_Multiplexing =
                   ResourceTranslator.translateDefaultBundle("JnBstoCHpmul"
                                                  ,"Preserve multiplexing");
	/**
	 * The text the user sees is Target Master, not the wording in the constant name.
	 */
	public static final String CH_Remote_Master =
                     ResourceTranslator.translateDefaultBundle("JnBstoCHrmms"
                                                   ,"Target Master");
        public static final String CH_Storage =
                       ResourceTranslator.translateDefaultBundle("JnBstoCHstor"
                                                         ,"Storage");
	public static final String CH_Policy_Name =
                         ResourceTranslator.translateDefaultBundle("JnBstoCHPoNa"
                                                           ,"Policy Name");
	/**
	 * Displays Policy Attribute. Its pair CH_New_Attributes displays SLP Attribute, so the names
	 * do not describe the shown words.
	 */
	public static final String CH_Old_Attributes =
                           ResourceTranslator.translateDefaultBundle("JnBstoCHOAtr"
                                                             ,"Policy Attribute");
        /**
         * Displays SLP Attribute, the counterpart of the Policy Attribute header in
         * CH_Old_Attributes.
         */
        public static final String CH_New_Attributes =
                           ResourceTranslator.translateDefaultBundle("JnBstoCHNAtr"
                                                             ,"SLP Attribute");
	public static final String CH_Conflict_Statement =
                           ResourceTranslator.translateDefaultBundle("JnBstoCHCoSt"
                                                              ,"Conflict Statement");
	public static final String CH_Error_Description =
                            ResourceTranslator.translateDefaultBundle("JnBstoCHErDs"
                                                              ,"Error Description");
	/**
	 * Shows the single word Window. CH_Window_Name uses the longer Window Name under a separate
	 * key.
	 */
	public static final String CH_Window =
                             ResourceTranslator.translateDefaultBundle("JnBstoCHSchd"
                                                              ,"Window");
        public static final String CH_Window_Name =
                             ResourceTranslator.translateDefaultBundle("JnBstoCHWinm"
                                                              ,"Window Name");

	public static final String CH_Source_Storage =
                             ResourceTranslator.translateDefaultBundle("JnBstoCHSrcS"
                                                               ,"Source Storage");
		
	public static final String CH_Destination_Storage =
                            ResourceTranslator.translateDefaultBundle("JnBstoCHDest"
                                                               , "Destination Storage");
		
	/**
	 * Shows Storage Lifecycle Policy rather than a word for name. LBc_Configuration uses the same
	 * words under another key.
	 */
	public static final String CH_SLP_Name =
	                        ResourceTranslator.translateDefaultBundle("JnBstoCHslpn"
	                                                          ,"Storage Lifecycle Policy");

	/**
	 * Same word as CH_Operation. LBc_SLP_Operation is the colon-terminated label form with the
	 * mnemonic N.
	 */
	public static final String CH_SLP_Operation =
                          ResourceTranslator.translateDefaultBundle("JnBstoCHSopr"
                                                         ,"Operation");



	/**
	 * Ends with a colon, so it reads as the lead-in to a set of choices rather than as a
	 * standalone heading.
	 */
	public static final String Validation_Topolgy_Header =
                          ResourceTranslator.translateDefaultBundle("JnBstoVTHead"
                                                              ,"Select the topology validation to perform on this policy:");
	/**
	 * Plain sentences with no placeholder, so the text is used as it stands.
	 */
	public static final String Validation_Topolgy_Footer_Comprehensive =
                       ResourceTranslator.translateDefaultBundle("JnBstoVTFTCH"
                                                      ,"Performs a detailed analysis of the topology. This option ensures that the policy is executed successfully in most cases. Comprehensive validation may take a few minutes to complete.");
	/**
	 * Plain sentences with no placeholder. The wording compares this option with the comprehensive
	 * one described in Validation_Topolgy_Footer_Comprehensive.
	 */
	public static final String Validation_Topolgy_Footer_Minimal =
                       ResourceTranslator.translateDefaultBundle("JnBstoVTFTMI"
                                                      ,"Runs only basic checks on the topology. Although quicker of the two options, minimal validation may not be able to detect all potential problems associated with the topology.");
	/**
	 * The text before the newline is the short option name and the text after it is a one-line
	 * description, so a translation should keep exactly one newline. The option name shown for
	 * this constant is None; the word Basic belongs to Validation_Intermediate.
	 */
	public static final String Validation_Basic =
                         ResourceTranslator.translateDefaultBundle("JnBstoVTopol",
								   "None\nNo topology validation or provisioning");
 	/**
 	 * {0} is filled in after the dash; with the argument P1 the title reads Validate Policy - P1.
 	 */
 	public static final String Validation_Title =
                         ResourceTranslator.translateDefaultBundle("JnBstoPOLMGM",
								   "Validate Policy - {0}");
	/**
	 * Same two-part layout as Validation_Basic, with Complete as its first line. Its description
	 * mentions provisioning, which the Validation_Intermediate description says is left out.
	 */
	public static final String Validation_Comprehensive =
                           ResourceTranslator.translateDefaultBundle("JnBstoVTComp",
								     "Complete\nPerforms full topology validation on underlying storage with provisioning");
	/**
	 * Displays Basic, whatever the constant name says. Its description differs from
	 * Validation_Comprehensive in running only a subset of the checks and doing no provisioning.
	 */
	public static final String Validation_Intermediate =
                           ResourceTranslator.translateDefaultBundle("JnBstoVTMini",
                                                              "Basic\nPerforms a subset of topology validation on underlying storage without provisioning");
	/**
	 * Heading for the validation choices, with no colon and no bar field.
	 */
	public static final String Validation_Level =
                       ResourceTranslator.translateDefaultBundle("JnBstoVTLeve"
                                                     , "Validation Level");
    //********************************************************
    //******************** Dialog Guide Strings **************
    //********************************************************

    /**
    * Main dialog title for Storage Configuration.
    */
    public static final String DG_APPLICATION_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0001"
                                                  , "Storage Unit Management - CyviRa");

    /**
    *  Dialog title for volume properties.
    */
    public static final String DG_VOLUME_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0002"
                                                  , "Volume Properties");

    /**
    *  Dialog title for "Delete Storage Units".
    */
    public static final String DG_DELETE =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0003"
                                                  , "Delete Storage Units");

    /**
    *  Dialog title for "Delete Storage Unit Groups".
    */
    public static final String DG_DELETE_GROUPS =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0005"
                                                  , "Delete Storage Unit Groups");

    /**
    *  Dialog title for "New Storage Unit Group".
    */
    public static final String DG_NEW_STO_UNIT_GROUP =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0006"
                                                  , "New Storage Unit Group");

    /**
    *  Dialog title for "Directory Properties".
    */
    public static final String DG_DIRECTORY_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0007"
                                                  , "Directory Properties");

    /**
    * Dialog title for a PureDisk server property sheet tab.
    */
    public static final String DG_PUREDISK_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBstoDGPuDk"
                                                  , "PureDisk Server Properties");

    /**
    *  Dialog title for "Change Storage Unit Group".
    */
    public static final String DG_CHANGE_STO_UNIT_GROUP =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0008"
                                                  , "Change Storage Unit Group");

    /**
    *  Dialog title for disk staging schedule. 
    */
    public static final String DG_DSSU_SCHED_ERROR =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0009", "Disk Staging Schedule");

    /**
    *  Dialog title for "New Storage Unit".
    */
    public static final String DG_NEW_STO_UNIT =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0010"
                                                  , "New Storage Unit");

    /**
    *  Dialog title for adding a path.
    */
    public static final String DG_NEW_PATH_NAME =
        ResourceTranslator.translateDefaultBundle("JnBstoDG0011"
                                                  , "Add Path Name");

	/**
    *  Dialog title for disk group
    **/
    public static final String DG_DISK_GRP_PROP =
        ResourceTranslator.translateDefaultBundle("JnBstoDGDGPR"
                                                    , "Disk Pool Properties");
	/**
    *  Dialog title for slp window errors
    **/
    public static final String DG_SLP_WINDOW_ERROR_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBstoDGslpw"
                                                    , "SLP Window Error");
	/**
    *  Dialog title for slp window warning
    **/
    public static final String DG_SLP_WINDOW_WARNING_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBstoDGsWar"
                                                    , "Storage Lifecycle Policy Window - Impact Report");
	/**
    *  Dialog title for Edit Window
    **/
    public static final String DG_EDIT_SLP_WINDOW_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBstoDGEslp"
                                                    , "Edit SLP Window");
	

    //********************************************************
    //******************** Graphical Names *******************
    //********************************************************
    
    /**
    *  Graphical name for Storage Service
    */
    public static final String GF_Storage_Service = 	
        ResourceTranslator.translateDefaultBundle("JnBicaGFStoS"
                                                  , "vrts/nbu/images/StorageService_16.gif");
                                                  
   /**
    * The image path goes through the same bundle lookup as any label, so a bundle entry for this
    * key can replace the picture. URL_SS_UP resolves this string once during initialization and
    * has to stay below it.
    */
   public static final String SS_UP =ResourceTranslator.translateDefaultBundle("JnBGFssUPGRY"
                                                  , "vrts/images/up_grey.gif");
    /**
     * Resolved into URL_SS_DOWN further down; the path is looked up like the other arrow images.
     */
    public static final String SS_DOWN = ResourceTranslator.translateDefaultBundle("JnBGFssDNGRY"
                                                  , "vrts/images/down_grey.gif");
    /**
     * Resolved into URL_SS_LEFT further down; the path is looked up like the other arrow images.
     */
    public static final String SS_LEFT = ResourceTranslator.translateDefaultBundle("JnBGFssLFGRY"
                                                  , "vrts/images/left_grey.gif");
    /**
     * Resolved into URL_SS_RIGH further down; the path is looked up like the other arrow images.
     */
    public static final String SS_RIGHT = ResourceTranslator.translateDefaultBundle("JnBGFssRHGRY"
                                                  , "vrts/images/right_grey.gif");
    
    //********************************************************
    //******************** Tool Tip Text *********************
    //********************************************************

    /**
    *  Tool tip for the New Storage Unit button.
    */
    public static final String TT_New_Storage_Unit =
        ResourceTranslator.translateDefaultBundle("JnBstoTT_005"
                                                  , "New Storage Unit");

    /**
     * Tool tip for the Refresh button.
     */

    public static final String TT_Refresh_Display =
        ResourceTranslator.translateDefaultBundle("JnBstoTT_006"
                                                  , "Refresh Display");

    /**
    *  Tool tip for the New Storage Unit Group button.
    */
    public static final String TT_New_Storage_Unit_Group =
        ResourceTranslator.translateDefaultBundle("JnBstoTT_007"
                                                  , "New Storage Unit Group");
	
        /**
         * Same wording as MNe_New_Storage_Service without the ellipsis and the bar fields. The
         * tooltips here carry no mnemonic.
         */
        public static final String TT_New_Storage_Service =
                 ResourceTranslator.translateDefaultBundle("JnBstoTT_StS"
                                            , "New Storage Lifecycle Policy");
	/**
	 * Same relation to MNe_SLP_Window as the tooltip above has to its menu entry: no ellipsis and
	 * no bar field.
	 */
	public static final String TT_New_SLP_Window =
                 ResourceTranslator.translateDefaultBundle("JnBstoTT_SlS"
                                            , "New SLP Window");
	
    /**
    *  Tool tip for the manual processing of a staged image to final
    *  destination button.
    */
    public static final String TT_Sweep = 
        ResourceTranslator.translateDefaultBundle("JnBstoTT_009"
                                                  , "Manual Relocation to Final Destination");


    //********************************************************
    //******************** Graphical File Names **************
    //********************************************************

    /**
    *  File name for the New Storage Unit button.
    */
    public static final String GF_New_Sto_Unit =
        ResourceTranslator.translateDefaultBundle("JnBstoGF0000"
                                                  , "vrts/nbu/images/newstunit_16.gif");

    /**
    *  File name for the New Storage Unit Group button.
    */
    public static final String GF_New_Sto_Unit_Group =
        ResourceTranslator.translateDefaultBundle("JnBstoGF0001"
                                                  , "vrts/nbu/images/newstunitgroup_16.gif");
	/**
	 * Source path for URL_GF_New_Storage_service. Its name uses a lower-case s in service, unlike
	 * GF_Storage_Service.
	 */
	public static final String GF_New_Storage_service =
                     ResourceTranslator.translateDefaultBundle("JnBstoGFneSS"
                                                , "vrts/nbu/images/CreateSService_16.gif");

    /**
    *  File name for the Refresh button.
    */
    public static final String GF_Refresh =
        ResourceTranslator.translateDefaultBundle("JnBstoGF0002"
                                                  , "vrts/nbu/images/refreshs.gif");

    /**
    *  File name for the Help button.
    */
    public static final String GF_Help =
        ResourceTranslator.translateDefaultBundle("JnBstoGF0003"
                                                  , "vrts/nbu/images/helps.gif");

    /**
     * Interface fields initialize in textual order, so each URL field must stay below the String
     * it reads. A simple-name reference placed above that String does not compile, and a qualified
     * one would read null there. If getURL or any translation call throws, initialization fails
     * with ExceptionInInitializerError, and later uses of this interface fail with
     * NoClassDefFoundError.
     */
    public static final URL URL_GF_New_Sto_Unit = SharedUtil.getURL(GF_New_Sto_Unit);
    // Gs_New is inherited from the parent constants interface.
    public static final URL URL_GF_New_Sto_Ser = SharedUtil.getURL(Gs_New);
	
    /**
     * Resolved once from GF_New_Sto_Unit_Group, which is declared earlier, as the order rule
     * needs.
     */
    public static final URL URL_GF_New_Sto_Unit_Group = SharedUtil.getURL(GF_New_Sto_Unit_Group);
    /**
     * This URL comes from GF_New_Storage_service in this interface, while URL_GF_New_Sto_Ser above
     * reads the inherited Gs_New. The two image paths are separate strings and can differ.
     */
    public static final URL URL_GF_New_Storage_service = SharedUtil.getURL(GF_New_Storage_service);

    /**
     * Resolved from GF_Refresh. A bundle entry for that string's key changes which image this URL
     * points to.
     */
    public static final URL URL_GF_Refresh = SharedUtil.getURL(GF_Refresh);
    /**
     * Resolved from GF_Help. A bundle entry for that string's key changes which image this URL
     * points to.
     */
    public static final URL URL_GF_Help = SharedUtil.getURL(GF_Help);
	/**
	 * Reads GF_Storage_Service from the Graphical Names section, well above it, which satisfies
	 * the declaration-order rule.
	 */
	public static final URL URL_GF_Storage_Service = SharedUtil.getURL(GF_Storage_Service);
	/**
	 * The four arrow URLs pair one to one with SS_UP, SS_DOWN, SS_LEFT and SS_RIGHT.
	 */
	public static final URL URL_SS_UP = SharedUtil.getURL(SS_UP);
	public static final URL URL_SS_DOWN = SharedUtil.getURL(SS_DOWN);
	public static final URL URL_SS_LEFT = SharedUtil.getURL(SS_LEFT);
	/**
	 * Paired with SS_RIGHT. Callers must use the field name URL_SS_RIGH exactly as spelled.
	 */
	public static final URL URL_SS_RIGH = SharedUtil.getURL(SS_RIGHT);

    //********************************************************
    //******************** Labels ****************************
    //********************************************************

    /**
    *  Label for "Capacity:".
    */
    public static final String LBc_CAPACITY =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0001"
                                                  , "Capacity:");

    /**
    *  Label for "Volume capacity:".
    */
    public static final String LBc_VOLUME_CAPACITY =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0002"
                                                  , "Volume capacity:");

    /**
    *  Label for "Storage available:".
    */
    public static final String LBc_STORAGE_AVAILABLE =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0003"
                                                  , "Storage available:");

    /**
    *  Label for "Available Space:".
    */
    public static final String LBc_AVAILABLE_SPACE =
        ResourceTranslator.translateDefaultBundle("JnBavls.avsc"
                                                  , "Available Space:");

    /**
    *  Label for "% Full:".
    */
    public static final String LBc_PERCENT_FULL =
        ResourceTranslator.translateDefaultBundle("JnBpcnt.fulc"
                                                  , "% Full:");

    /**
    *  Label for "Minimum:".
    */
    public static final String LBc_MINIMUM_RETENTION =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0004"
                                                  , "Minimum:");

    /**
    *  Label for "Maximum:"
    */
    public static final String LBc_MAXIMUM_RETENTION =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0005"
                                                  , "Maximum:");

    /**
    *  Label for "Default:".
    */
    public static final String LBc_DEFAULT_RETENTION =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0006"
                                                  , "Default:");

    /**
    *  Label for "WORM:".
    */
    public static final String LBc_WORM =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0007"
                                                  , "WORM:");


    /**
     * Colon-terminated label with no bar field, like the other capacity labels in this group.
     */
    public static final String LBc_STORAGE_USED =
        ResourceTranslator.translateDefaultBundle("JnBstoLStrUs"
                                                  , "Storage Used:");
    
    public static final String LBc_TOTAL_CAPACITY =
        ResourceTranslator.translateDefaultBundle("JnBstoLTotCp"
                                                  , "Total Capacity:");

    public static final String LBc_PUREDISK_SERVER =
        ResourceTranslator.translateDefaultBundle("JnBstoLPSrNm"
                                                  , "PureDisk Server Name:");

    /**
    *  Label for "NDMP Host:".
    */
    public static final String LBc_NDMP_host =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0015"
                                                  , "NDMP host:");


    /**
    *  Label for "Storage Unit Group Name".
    */
    public static final String LBc_Storage_unit_group_name =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0017"
                                                  , "Storage unit group name:");

    /**
    *  Label for "Storage units to be used in Unit Group" list.
    */
    public static final String LBc_Storage_units_in_group =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0018"
                                                  , "Storage units to be used in the group");

    /**
    *  Label for "Storage units not in this group" list.
    */
    public static final String LBc_Storage_units_not_in_group =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0019"
                                                  , "Available storage units");
    /**
    *  Label for the storage unit group properties title.
    */
    public static final String LBc_Storage_units_in_group_title =
        ResourceTranslator.translateDefaultBundle("JnBstoL.0020"
                                                  , "Storage unit group properties");
    
    /**
     * Label for Storage Service name 
     */
     public static final String LBc_STORAGE_SERVICE_NAME =
         ResourceTranslator.translateDefaultBundle("JnBstoL.name"
                                                   ,"Storage lifecycle policy name:|S");
     
     /**
      * Unlike most LBc_ entries, this text has no trailing colon and reads as a heading.
      */
     public static final String LBc_STORAGE_LIFECYCLE_POLICIES =
          ResourceTranslator.translateDefaultBundle("JnBstoL.slps"
                                                    ,"Storage Lifecycle Policies");
     
     public static final String LBc_OPERATIONS =
	 ResourceTranslator.translateDefaultBundle("JnBstoL.dest"
						   , "Operations:");
     
     /**
      * A full sentence ending in "click here", with no placeholder. It only makes sense next to
      * the control it refers to.
      */
     public static final String LBc_Impact_Button_Description =
         ResourceTranslator.translateDefaultBundle("JnBstoL.ibds"
                                                   ,"To find impact on Policies associated with this SLP due to change in configuration click here.");
     
     /**
      * Displays Validation Report, not the words Impact Report from the constant name.
      */
     public static final String LBc_Impact_Report =
         ResourceTranslator.translateDefaultBundle("JnBstoL.imrp"
                                                   ,"Validation Report");
	/**
	 * Displays Storage Lifecycle Policy, the same words as CH_SLP_Name under another key.
	 */
	public static final String LBc_Configuration =
            ResourceTranslator.translateDefaultBundle("JnBstoL.Cnfg"
                                                      ,"Storage Lifecycle Policy");
             
     /**
      * The letter P after the bar occurs in the label, in Priority.
      * LBc_Duplication_job_priority_Note states which way the number runs.
      */
     public static final String LBc_Duplication_job_priority =
	 ResourceTranslator.translateDefaultBundle("JnBstdupjpri"
						   , "Priority for secondary operations:|P");
     
	/**
	 * Same English text as LB_Higher but under a different key, so keeping the two translations
	 * identical means updating both entries. The text fixes the meaning: a higher number is a
	 * greater priority.
	 */
	public static final String LBc_Duplication_job_priority_Note =
			 ResourceTranslator.translateDefaultBundle("JnBstdupjnte"
							   , "(higher number is greater priority)");
     
     /**
      * The letter P after the bar occurs in the label, in policy.
      */
     public static final String LBc_DUPLICATION_POLICY =
         ResourceTranslator.translateDefaultBundle("JnBstoL.dupP"
                                                   ,"Duplication policy:|P");
     
     /**
      * Displays Destination storage: with S as its bar letter; LBc_STORAGE is the heading form
      * without a colon.
      */
     public static final String LBc_STORAGE_UNIT =
	 ResourceTranslator.translateDefaultBundle("JnBstuL.unit"
						   , "Destination storage:|S");
     /**
      * Heading text with no colon and no bar field.
      */
     public static final String LBc_STORAGE =
                ResourceTranslator.translateDefaultBundle("JnBstuL.stor"
                                                  , "Destination Storage Attributes");
     public static final String LBc_DUPLICATION =
                ResourceTranslator.translateDefaultBundle("JnBstuL.dupl"
                                                  , "Duplication");
         
         /**
          * The letter J after the bar occurs in the label, in Job.
          */
         public static final String LBc_Job_Priority =
	 ResourceTranslator.translateDefaultBundle("JnBstuJ.unit"
						   , "Job priority:|J");
     /**
      * The letter P after the bar occurs in the label only in lower case, in period.
      */
     public static final String LBc_Desired_cache_period =
                ResourceTranslator.translateDefaultBundle("JnBstuh.prio"
                                                  , "Desired cache period:|P");

     /**
      * The letter R after the bar occurs in the label, in Retention.
      */
     public static final String LBc_Retention_Period =
                ResourceTranslator.translateDefaultBundle("JnBstuR.enti"
                                                  , "Retention period:|R");

         /**
          * The letter T after the bar occurs in the label only in lower case, in type.
          */
         public static final String LBc_Retention_Type =
                ResourceTranslator.translateDefaultBundle("JnBstuR.rety"
                                                  , "Retention type:|T");
         
         /**
          * Same words as LB_Stu_Change_Priority apart from the capital P there; the two are looked
          * up separately.
          */
         public static final String LBc_change_priority_label =
                 ResourceTranslator.translateDefaultBundle("JnBstuG.cpri"
                                                   , "Change priority:");
         /**
          * Progress text ending in three dots, with no placeholder, so it is shown as it stands.
          */
         public static final String LBc_Loading_STU =
                    ResourceTranslator.translateDefaultBundle("JnBstsSUload"
                                                      , "Loading Storage...");
        /**
         * Displays Loading Media Owner..., whatever the constant name says.
         */
        public static final String LBc_Loading_Share_group =
                       ResourceTranslator.translateDefaultBundle("JnBstsSGload"
                                                         , "Loading Media Owner...");   

        /**
         * Progress text ending in three dots, with no placeholder.
         */
        public static final String LBc_Loading_RL =
                       ResourceTranslator.translateDefaultBundle("JnBstsRLload"
                                                         , "Loading Retentions...");	
        /**
         * Progress text ending in three dots, with no placeholder.
         */
        public static final String LBc_Loading_ARS =
                       ResourceTranslator.translateDefaultBundle("JnBstsARload"
                                                         , "Loading Read Servers...");
	/**
	 * The letter N after the bar occurs in the label only in lower case, in Operation.
	 */
	public static final String LBc_SLP_Operation =
                    ResourceTranslator.translateDefaultBundle("JnBstsUseSDF"
                                                      , "Operation:|N");

	/**
	 * Lead-in for the value formatted by LBc_SLP_Source_Txt; it ends in a colon and has no bar
	 * field.
	 */
	public static final String LBc_SLP_Source =
                    ResourceTranslator.translateDefaultBundle("JnBstsSource"
                                                      , "Source storage:");
	/**
	 * A format with two arguments and no words of its own. With a and b it gives a (b). A
	 * translation may reorder the parts, for example {1}: {0}, as long as it keeps the same
	 * indexes.
	 */
	public static final String LBc_SLP_Source_Txt =
                    ResourceTranslator.translateDefaultBundle("JnBstsSouTxt"
                                                      , "{0} ({1})");

	/**
	 * The letter E after the bar occurs in the label only in lower case.
	 */
	public static final String LBc_Snapshot_Media_Server =
                    ResourceTranslator.translateDefaultBundle("JnBstsSnapMS"
                                                      , "Snapshot media server:|E");
	/**
	 * Carries an LB_ prefix, yet the colon sits inside the text before the count. With 3 it reads
	 * No. of policies getting impacted: 3.
	 */
	public static final String LB_Impact_Report_Num_Policy_Label =
                    ResourceTranslator.translateDefaultBundle("JnBstsIRNpol"
                                                      , "No. of policies getting impacted: {0}");

	/**
	 * {0} is a window name wrapped in escaped double quotes; {1} and {2} are counts. With the
	 * arguments Nightly, 4 and 2 the text reads: SLP window "Nightly" is being used by 4 storage
	 * operation(s) of 2 storage lifecycle policy(s). The counts sit one index higher here than in
	 * LB_Shared_SLP_Window_Info.
	 */
	public static final String LBc_SLP_Window_Impact_Report_Msg =
                    ResourceTranslator.translateDefaultBundle("JnBstsSlpWin"
                                                      , "SLP window \"{0}\" is being used by {1} storage operation(s) of {2} storage lifecycle policy(s).");
															  
	public static final String LBc_Catalog =
                    ResourceTranslator.translateDefaultBundle("JnBstsStuCat"
                                                      , "Catalog");
															  
	public static final String LBc_SLP_Properties =
                    ResourceTranslator.translateDefaultBundle("JnBstsPropty"
                                                      , "Properties");
	
	/**
	 * Displays Window, the same word as CH_Window, under a separate key.
	 */
	public static final String LBc_SLP_Window =
                    ResourceTranslator.translateDefaultBundle("JnBstsSchwin"
                                                      , "Window");

    /**
    *  Label for "Storage Unit Group Type".
    */
    public static final String LB_Storage_Unit_Group_Type =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0001"
                                                  , "Storage unit selection");
    /**
     * Identical wording to LBc_Duplication_job_priority_Note, under its own key.
     */
    public static final String LB_Higher =
		ResourceTranslator.translateDefaultBundle("JnBstoLBhigh",
												"(higher number is greater priority)");
    /**
    *  Label for "Prioritized
    */
    public static final String LB_Storage_Unit_Group_Type_1_Lbl =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0002"
                                                  , "Prioritized (Choose the first storage unit in the list that is not busy, down, or out of media.)");
    /**
    *  Label for "Failover
    */
    public static final String LB_Storage_Unit_Group_Type_2_Lbl =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0004"
                                                  , "Failover (Choose the first storage unit in the list that is not down or out of media.)");

    /**
    *  Label for "Round Robin
    */
    public static final String LB_Storage_Unit_Group_Type_3_Lbl =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0010"
                                                  , "Round Robin (Choose the least recently selected storage unit in the list.)");

    /**
    *  Label for message to be displayed when user attempts to delete all individual 
    *  STUs in a storage unit group used for staging which will also delete the 
    *  storage unit group itself.
    */
    public static final String LB_Delete_Storage_Unit_Group =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0005"
                                                  , "You are about to delete all members from storage unit group {0}.  If you continue, storage unit group {0} itself will be deleted.\n\nDo you want to continue and delete storage unit group {0}?");

    /**
    *  Label for the Properties tab.
    */
    public static final String LB_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0006", "Properties");
    
    
    /**
    *  Label for the Retention tab. 
    */
    public static final String LB_RETENTION =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0007", "Retention");
    
    /**
    *  Label for the Retention type
    */
    public static final String LB_RETENTION_TYPE =
        ResourceTranslator.translateDefaultBundle("JnBstoLBrety", "Retention");
    /**
    *  Label for the message to be displayed when user tries to create a WORM storage unit
    */
    public static final String LB_CONFIRM_WORM =
        ResourceTranslator.translateDefaultBundle("JnBstoLB0008", 
        									"You are about to create a WORM (Write Once Read Many) Storage Unit.\n" + 
											"Backup images created on this storage unit cannot be deleted.\n\n" +
											"Do you wish to continue?");

    /**
    *	Label for the message to be displayed when attempting 
    *	to delete a STU from the storage unit group that is currently 
    *	being updated (e.g. selected) in load balancing
    */
    public static final String LB_REFRESH_IN_PROGRESS =
    	ResourceTranslator.translateDefaultBundle("JnBstoLB0009", 
        									"This Storage Unit is currently being updated.  Please try again.");

    /**
     * The same words as CH_Preserve_Multiplexing plus the bar letter P, which occurs in the label.
     */
    public static final String LB_Preserve_Multiplexing =
                ResourceTranslator.translateDefaultBundle("JnBLB.PreMul"
                                                  , "Preserve multiplexing|P");

    /**
     * The letter L after the bar occurs in the label only in lower case, in pool.
     */
    public static final String LB_Select_Disk_Pool =
                ResourceTranslator.translateDefaultBundle("JnBLB.SeleDP"
                                                  , "Select disk pool:|L");

    /**
     * Paired heading with LB_Disk_Pool_Not_For_Snapshots; the two differ only by the word not.
     */
    public static final String LB_Disk_Pool_For_Snapshots =
                ResourceTranslator.translateDefaultBundle("JnBLB.DPCoSS"
                                                  , "Disk pools configured for snapshots");

    public static final String LB_Disk_Pool_Not_For_Snapshots =
                ResourceTranslator.translateDefaultBundle("JnBLB.DPNCSS"
                                                  , "Disk pools not configured for snapshots");

    /**
     * Two sentences with no placeholder. The word below refers to whatever is laid out under this
     * text.
     */
    public static final String LB_Disk_Pool_Snapshots_Msg =
                ResourceTranslator.translateDefaultBundle("JnBLB.DPSSME"
                                                  , "A storage unit inherits the properties of its disk pool. If properties are specified, only those disk pools that match the specified properties will be available below.");

    /**
     * Wrapped in parentheses, so it reads as an aside to a neighbouring choice rather than as a
     * sentence on its own.
     */
    public static final String LB_Stu_Snapshots_Msg =
                ResourceTranslator.translateDefaultBundle("JnBLB.StSSME"
                                                  , "(Storage unit will be selected based on underlying storage configuration.)");

    /**
     * Same words as LBc_change_priority_label apart from the capital P; each has its own key.
     */
    public static final String LB_Stu_Change_Priority =
                ResourceTranslator.translateDefaultBundle("JnBLB.StSCPR"
                                                  , "Change Priority:");

    public static final String LB_NoConflicts_Msg =
                ResourceTranslator.translateDefaultBundle("JnBLB.StNoCo"
                                                  , "No conflicts");

    //Active_Inactive text
    public static final String LB_Active_SLP =
                ResourceTranslator.translateDefaultBundle("JnBLB.ActSLP"
                                                  , "Active");
    /**
     * The user sees Postponed as the counterpart of Active in LB_Active_SLP, not the word in the
     * constant name.
     */
    public static final String LB_Inactive_SLP =
                ResourceTranslator.translateDefaultBundle("JnBLB.IAtSLP"
                                                  , "Postponed");
    /**
     * Has no placeholder, so any value shown after Until is joined outside this string. A
     * translation therefore cannot move the word after that value.
     */
    public static final String LB_SLP_Until =
                ResourceTranslator.translateDefaultBundle("JnBLB.UtlSLP"
                                                  , "Until");
    /**
     * The letter W after the bar occurs in the label, in Window.
     */
    public static final String LB_Window_Name =
                ResourceTranslator.translateDefaultBundle("JnBLB.WinNml"
                                                  , "Window name|W");
    public static final String LB_Duplicate_Window_Name_Error =
                ResourceTranslator.translateDefaultBundle("JnBLB.WinErr"
                                                  , "Duplicate window name");
    /**
     * Heading for the Active and Postponed choices, with no colon and no bar field.
     */
    public static final String LB_Active_Inactive_Title =
                ResourceTranslator.translateDefaultBundle("JnBLB.ActInt"
                                                  , "State of secondary operation processing");

    /**
     * {0} counts storage destinations and {1} counts policies; with 5 and 2 the first sentence
     * ends with 5 storage destinations of 2 storage lifecycle policy(s). The text quotes the
     * button label View Impact Report, which has to stay in step with BT_View_Impact_Report.
     */
    public static final String LB_SLP_WINDOW_WARNING_MSG =
                ResourceTranslator.translateDefaultBundle("JnBLB.SLPmsg"
                                                  , "You can not delete a saved window which is already being used by {0} storage destinations of {1} storage lifecycle policy(s).\nTo see a list of affected storage operations and storage lifecycle policies, click the \"View Impact Report\" button.");
    /**
     * The counts are in {0} and {1}, in the same order as LB_SLP_WINDOW_WARNING_MSG.
     * LBc_SLP_Window_Impact_Report_Msg instead keeps {0} for the window name.
     */
    public static final String LB_Shared_SLP_Window_Info =
				ResourceTranslator.translateDefaultBundle("JnBLB.Wininf"
				, "This window is used by {0} storage operation(s) of {1} storage lifecycle policy(s). For more details view Impact Report.");
    /**
     * Counterpart of LB_Shared_SLP_Window_Info for the case with nothing to count, so a zero need
     * not be formatted into that message.
     */
    public static final String LB_No_SLP_Window_Sharing_Info =
				ResourceTranslator.translateDefaultBundle("JnBLB.WnNoSh"
				, "This window is not shared by any storage operations or storage lifecycle policies.");
    /**
     * Despite the name, the text is only New Window, with no placeholder.
     */
    public static final String LB_New_Window_Impact_Report_Info =
                ResourceTranslator.translateDefaultBundle("JnBLB.WinNwn", "New Window");

    /**
     * A complete sentence with no placeholder, shown as it stands.
     */
    public static final String LB_Default_Window_Impact_Report_Info =
                ResourceTranslator.translateDefaultBundle("JnBLB.WinDef", "This is a default duplication window and cannot be modified.");

	
	/**
	 * The letter D after the bar occurs in the label only in lower case, in default.
	 */
	public static final String LAB_JOB_PRIORITY_OVERRIDE_SLP =
            ResourceTranslator.translateDefaultBundle("JnBovrJobPri",
													  "Override default priority|D");
	public static final String LB_SLP_Window_Close_Preference =
                ResourceTranslator.translateDefaultBundle("JnBwinCloseP"
                                                  , "Window close behavior");

    /**
     * Three lines split by two newlines, ending in a colon that introduces a list.
     * LB_Finish_Processing_Of_Active_Images and LB_Cancel_Processing_Of_Active_Images are worded
     * to complete it.
     */
    public static final String LB_SLP_Window_Close_Behavior_Info =
                ResourceTranslator.translateDefaultBundle("JnBwinClsInf"
                                                  , "After the window closes, CyviRa will not start processing any new images for this operation.\nImages currently being processed will be suspended, if possible.\nImages unable to be suspended will be handled as follows:");

    /**
     * A single sentence with no placeholder. It states the reopen side of the behaviour that
     * LB_SLP_Window_Close_Behavior_Info describes for closing.
     */
    public static final String LB_SLP_Window_Reopen_Info =
                ResourceTranslator.translateDefaultBundle("JnBwinRepInf"
                                                  , "When the window reopens, processing will resume for images which were suspended, cancelled, or never started.");
	
	/**
	 * A full sentence with no bar field and no placeholder.
	 */
	public static final String LB_SLP_Deferred_Duplication =
            ResourceTranslator.translateDefaultBundle("JnBwinDefDup"
                , "Postpone creation of this copy until the source copy is about to expire");
	
	/**
	 * The letter A after the bar occurs in the label, in Advanced.
	 */
	public static final String LB_Advanced_Button_SLP =
                ResourceTranslator.translateDefaultBundle("JnBadvancedB"
                                                  , "Advanced|A");

	/**
	 * One of the two ways of handling images that cannot be suspended;
	 * LB_Cancel_Processing_Of_Active_Images is the other.
	 */
	public static final String LB_Finish_Processing_Of_Active_Images =
	            ResourceTranslator.translateDefaultBundle("JnBaFinProce"
                    , "Finish processing the active images");
	
	/**
	 * The alternative to LB_Finish_Processing_Of_Active_Images, worded to follow the colon in
	 * LB_SLP_Window_Close_Behavior_Info.
	 */
	public static final String LB_Cancel_Processing_Of_Active_Images =
	            ResourceTranslator.translateDefaultBundle("JnBaCnclProc"
                    , "Cancel the processing of the active images");
	
	/**
	 * The letter O after the bar occurs in the label, in Operation.
	 */
	public static final String LAB_SET_JOB_PRIORITY_SLP =
                ResourceTranslator.translateDefaultBundle("JnBJobPriori"
                                                  , "Operation Priority|O");
	/**
	 * Ends in a colon with no bar field; LB_New_SLP_Window is the matching label for the copy.
	 */
	public static final String LB_SLP_Window_To_Copy =
                ResourceTranslator.translateDefaultBundle("JnBaWinToCpy"
                                                  , "Window to copy:");

        public static final String LB_New_SLP_Window =
                ResourceTranslator.translateDefaultBundle("JnBaNewSlpWn"
                                                  , "New Window:");

	/**
	 * Dialog title with no colon and no placeholder.
	 */
	public static final String LB_Copy_SLP_Window_Title =
                 ResourceTranslator.translateDefaultBundle("JnBaCpyWinTl",
														   "Copy a Window");

	/**
	 * Shown for an empty name. The length limit has its own message in LB_Max_SLP_Window_Name_Msg.
	 */
	public static final String LB_Empty_SLP_Window_Name_Msg =
                   ResourceTranslator.translateDefaultBundle("JnBaEmptyWin",
															 "Window name must be specified");
	/**
	 * The limit of 128 characters is written into the text. If the length rule changes, this
	 * message and every translation of it must change too.
	 */
	public static final String LB_Max_SLP_Window_Name_Msg =
                     ResourceTranslator.translateDefaultBundle("JnBaMaxWinNm",
															   "Window name cannot be greater than 128 characters.");
	
	/**
	 * {0} sits inside escaped double quotes; with W1 it reads The specified Window "W1" not found.
	 */
	public static final String LB_SLP_Window_Not_Found_Err =
                       ResourceTranslator.translateDefaultBundle("JnBaNoWinFnd",
																 "The specified Window \"{0}\" not found");
	
        /**
         * No placeholder, so the text cannot say which policy was looked for.
         */
        public static final String LB_No_SLP_Internal_Policy_Err =
                        ResourceTranslator.translateDefaultBundle("JnBaNoslpint",
                                                                "The internal Storage Lifecycle policy is not found");
																 
	/**
	 * The three operation types use the distinct letters B, D and S, each occurring in its own
	 * label.
	 */
	public static final String RB_Backup =
                         ResourceTranslator.translateDefaultBundle("JnBRB.Backup"
                                                           ,"Backup|B");
	/**
	 * The letter D after the bar occurs in the label, in Duplication.
	 */
	public static final String RB_Duplication =
                          ResourceTranslator.translateDefaultBundle("JnBRB.Duplic"
                                                            ,"Duplication|D");
	
	/**
	 * The letter S after the bar occurs in the label, in Snapshot.
	 */
	public static final String RB_Snapshot =
                          ResourceTranslator.translateDefaultBundle("JnBRBSnapDes"
                                                            ,"Snapshot|S");
	/**
	 * The retention choices use the letters F, T, M, E, X and R, all different from each other, so
	 * a new retention choice needs a letter outside that set.
	 */
	public static final String RB_Fixed =
                           ResourceTranslator.translateDefaultBundle("JnBRB.Fixed."
                                                             ,"Fixed|F");
	/**
	 * The letter T occurs only in lower case in this label; M is left to RB_Cache_managed, whose
	 * wording is close to this one.
	 */
	public static final String RB_Storage_Cap_Managed =
                            ResourceTranslator.translateDefaultBundle("JnBRB.stoman"
                                                              ,"Capacity managed retention|T");
	/**
	 * The letter M after the bar occurs only in lower case, in managed.
	 */
	public static final String RB_Cache_managed =
                            ResourceTranslator.translateDefaultBundle("JnBRB.Cachem"
                                                              ,"Capacity managed|M");
	/**
	 * The letter E after the bar occurs in the label, in Expire.
	 */
	public static final String RB_Expire_After_Duplication =
                             ResourceTranslator.translateDefaultBundle("JnBRB.ExpDup"
                                                               ,"Expire after duplication|E");
	/**
	 * The letter X after the bar occurs in the label only in lower case, in Maximum.
	 */
	public static final String RB_Maximum_Snapshot_Limit =
                              ResourceTranslator.translateDefaultBundle("JnBRB.MaxSnL"
                                                                ,"Maximum snapshot limit|X");
        /**
         * The parenthetical is part of the label. The letter R occurs in Remote.
         */
        public static final String RB_Remote_Retention =
                              ResourceTranslator.translateDefaultBundle("JnBRB.RemRet"
                                                                ,"Remote retention (specified in the source SLP)|R");

        /**
         * The letter F after the bar occurs in the label only in lower case, in for.
         */
        public static final String LB_STORAGE_CONFIGURED_FOR =
                              ResourceTranslator.translateDefaultBundle("JnBStuConfFr",
                                                        "Storage unit configured for:|F");
	/**
	 * {0} is the source storage server name. This text has no bar field, unlike RB_Local_Storage
	 * and RB_New_Target.
	 */
	public static final String  RB_Remote_Master =
                              ResourceTranslator.translateDefaultBundle("JnBRB.RemMas",
                                                                       "All replication target storage servers(across different CyviRa domains) for the source storage server, {0}");

        /**
         * The letter L after the bar occurs in the label, in Local.
         */
        public static final String  RB_Local_Storage =
                              ResourceTranslator.translateDefaultBundle("JnBRB.LocSto"
                                                                         ,"Local storage|L");
        /**
         * The letter S after the bar occurs in the label, in specific.
         */
        public static final String  RB_New_Target =
                                ResourceTranslator.translateDefaultBundle("JnBRB.NewTar"
                                                                          ,"A specific Master Server:|S");
	/**
	 * Lead-in ending in a colon, with no bar field.
	 */
	public static final String LBL_Send_Backup_to =
                               ResourceTranslator.translateDefaultBundle("JnBRB.SendTo"
													,"Send the backups to:");

	 /**
	  * The letter M after the bar occurs in the label, in master.
	  */
	 public static final String LBL_Target_MasterServer =
                                ResourceTranslator.translateDefaultBundle("JnBRB.TarMas"
													,"Target master server:|M");

       public static final String LBL_Target_ImportSLP =
                                ResourceTranslator.translateDefaultBundle("JnBRB.TarSLP"
                                                                         ,"Target import SLP:|I");
        /**
         * Paired with RB_Storage_units_for_snapshots as the option that is not configured for
         * snapshots.
         */
        public static final String RB_Storage_units_not_for_snapshots =
                                ResourceTranslator.translateDefaultBundle("JnBRB.StuNCs"
                                                                          ,"Storage units not configured for snapshots");

        /**
         * The text reads Storage unit group configured for:, whatever the constant name says. It
         * ends in a colon like LB_STORAGE_CONFIGURED_FOR.
         */
        public static final String RB_Storage_units_for_snapshots =
                                ResourceTranslator.translateDefaultBundle("JnBRB.StuCfs"
                                                                          ,"Storage unit group configured for:");
    /**
     * S and N are the letters for the two ways of choosing a window; each occurs in its own label.
     */
    public static final String RB_Select_From_Saved_Windows =
                                ResourceTranslator.translateDefaultBundle("JnBRB.SavWin", "Select from saved windows|S");
    public static final String RB_Create_New_Window =
                                ResourceTranslator.translateDefaultBundle("JnBRB.NewWin", "Create new|N");
    /**
     * No bar field, unlike the other RB_ choices.
     */
    public static final String RB_Target_Master_All =
                                ResourceTranslator.translateDefaultBundle("JnBRB.TrrMas", "All targets for the source storage server");

	/**
	 * Same words as CH_UseFor plus the bar letter U, under a separate key.
	 */
	public static final String RBc_Use_for =
                                ResourceTranslator.translateDefaultBundle("JnBRB.usefor", "Use for|U");
        // *** Formatting for dialogs *** //////////////////////////////////////// //
        /**
    *  Formation for the directory details dialog, including its name.
    */
    public static final String FMT_DIRECTORY_DETAILS =
        ResourceTranslator.translateDefaultBundle("JnBstoSS0001"
                                                  , "Details for directory {0}");

    /**
    *  Formation for the volume properties dialog, including its name.
    */
    public static final String FMT_VOLUME_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBstoSS0002"
                                                  , "Properties for volume {0}");

    /**
    *  Formation for the change storage unit dialog, including its name.
    */
    public static final String FMT_CHANGE_DIALOG_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBstoSS0003"
                                                  , "Change Storage Unit - {0}");

    /**
    *  Formation for the copy storage unit dialog, including its name.
    */
    public static final String FMT_COPY_DIALOG_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBstoSS0004"
                                                  , "Copy Storage Unit - {0}");

    /**
    *  Format for the "{0} Storage Units ({1} selected)" string.
    */
    public static final String FMT_Storage_Units_on_Master_Server_0 =
        ResourceTranslator.translateDefaultBundle("JnBstoSS0008"
                                                  , "{0} Storage Units ({1} selected)");

    /**
    *  Format for the "{0} Storage Unit Groups ({1} selected)" string.
    */
    public static final String FMT_Storage_Unit_Grps_on_Master_Server_0 =
        ResourceTranslator.translateDefaultBundle("JnBstoSS0009"
                                                  , "{0} Storage Unit Groups ({1} selected)");

	/**
	 * With 5 and 1 it reads 5 Storage Lifecycle Policies (1 selected). {0} is the total and {1} is
	 * the selected count.
	 */
	public static final String FMT_STORAGE_SERVICE =
                          ResourceTranslator.translateDefaultBundle("JnBstoServic"
                                                            ,"{0} Storage Lifecycle Policies ({1} selected)");

	/**
	 * With 3 and 0 it reads 3 SLP Windows (0 selected).
	 */
	public static final String FMT_SLP_WINDOWS =
                          ResourceTranslator.translateDefaultBundle("JnBstoSlpwin"
                                                            ,"{0} SLP Windows ({1} selected)");
        /**
    * Title for new storage service dialog..
    */
    public static final String FMT_NEW_STORAGE_SERVICE_DIALOG_TITLE =
                          ResourceTranslator.translateDefaultBundle("JnBFMTnewsts"
                                                                    ,"New Storage Lifecycle Policy");

    /**
    * Title for change storage service dialog..
    */
    public static final String FMT_CHANGE_STORAGE_SERVICE_DIALOG_TITLE =
                          ResourceTranslator.translateDefaultBundle("JnBFMTchstse"
                                                                    ,"Change Storage Lifecycle Policy");

    /**
    * Title for the copy storage service dialog..
    */
    public static final String FMT_COPY_STORAGE_SERVICE_DIALOG_TITLE =
                          ResourceTranslator.translateDefaultBundle("JnBFMTcpstse"
                                                                    ,"Copy Storage Lifecycle Policy");
  /**
    * Title for the new destination dialog..
    */
    public static final String FMT_NEW_DESTINATION_DIALOG_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBFMTnewDst"
                                                                    ,"New Operation");
		
 /**
    * Title for the change destination dialog..
    */
    public static final String FMT_CHANGE_DESTINATION_DIALOG_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBFMTchdest"
                                                                    ,"Change Storage Operation");


    // *** Generic error reports *** /////////////////////////////////////////// //
    /**
    *  Format for a general complaint about an input field being invalid; 
    *  this is generally appended to the name of the field.
    */
    public static final String ERRORp_0_is_invalid =
        ResourceTranslator.translateDefaultBundle("JnBERsto0000"
                                                  , "{0} is invalid.");

    /**
    *  Format for a general complaint about an input field being unspecified;
    *  this is generally appended to the name of the field.
    */
    public static final String ERRORp_0_is_not_specified =
        ResourceTranslator.translateDefaultBundle("JnBERsto0001"
                                                  , "{0} is not specified.");

    
    /**
    *  Generic message for general failure.
    */
    public static final String ERROR_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBERsto0002"
                                                  , "Miscellaneous failure.");

    /**
    *  Text to report that a single storage unit could not be found.
    *  The argument is the unit.
    */
    public static final String ERROR_Unit_0_could_not_be_found =
        ResourceTranslator.translateDefaultBundle("JnBERsto0004"
                                                  , "The storage unit \"{0}\" could not be found.");

    /**
    *  Text to report that an invalid storage unit type has been entered.
    */
    public static final String ERROR_INV_SUTYPE =
        ResourceTranslator.translateDefaultBundle("JnBERsto0005"
                                                  , "Error in database: Invalid storage unit type.");

    /**
    *  Text to report that an invalid host has been entered.
    */
    public static final String ERROR_INVALID_HOST =
        ResourceTranslator.translateDefaultBundle("JnBERsto0006"
                                                  , "Host is invalid.");

    /**
    *  Text to report that an invalid hostname has been entered.
    */
    public static final String ERROR_INVALID_HOSTNAME =
        ResourceTranslator.translateDefaultBundle("JnBERsto0007"
                                                  , "Hostname is invalid.");

    /**
    *  Text to report that an unknown host has been entered.
    */
    public static final String ERROR_NO_HOST =
        ResourceTranslator.translateDefaultBundle("JnBERsto0008"
                                                  , "Host is unknown.");

    /**
    *  Text to report that invalid input has been entered.
    */
    public static final String ERROR_INVALID_INPUT =
        ResourceTranslator.translateDefaultBundle("JnBERsto0009"
                                                  , "Invalid input.");

    /**
    *  Text to report that NDMP storage units are not currently supported.
    */
    public static final String ERROR_NO_NDMP =
        ResourceTranslator.translateDefaultBundle("JnBERsto0010"
                                                  , "NDMP storage units are not supported.");

    /**
    *  Text to report that the user has not specified a host for a
    *  change request.
    */
    public static final String ERROR_BLANK_CHANGE_HOST =
        ResourceTranslator.translateDefaultBundle("JnBERsto0011"
                                                  , "No host specified.");

    /**
    *  Text to report that no media server has been selected.
    */
    public static final String ERROR_BLANK_MEDIA_SERVER_LIST =
        ResourceTranslator.translateDefaultBundle("JnBERstoBlMl"
                                                  , "No media server selected.");

    /**
    *  Error message which displays when disk pool is empty.
    */
    public static final String ERROR_DISK_GROUP_NOT_SPECIFIED =
        ResourceTranslator.translateDefaultBundle("JnBERstoNDGS"
                                                  , "No Disk Pool specified.");
    /**
    *  Text to report that the user has not specified a storage unit
    *  for a deletion request.
    */
    public static final String ERROR_NO_STO_UNIT_SELECTED =
        ResourceTranslator.translateDefaultBundle("JnBERsto0012"
                                                  , "No storage unit selected.");

    /**
    *  Text to report that the user has not specified a positive integer value.
    */
    public static final String ERROR_POS_INT =
        ResourceTranslator.translateDefaultBundle("JnBERsto0013"
                                                  , "Enter a positive integer.");

    /**
    *  Text to report that the user has entered an invalid string for a name.
    */
    public static final String ERROR_VALID_NAME =
        ResourceTranslator.translateDefaultBundle("JnBERsto0015"
                                                  , "Enter a valid storage unit name.");
    /**
    *  Text to report that disk pool could not be fetched.
    */
    public static final String ERROR_DISK_POOL_FETCH =
        ResourceTranslator.translateDefaultBundle("JnBERstoNoDp"
                                                  , "Unable to retrieve Disk Pool List.");

    /**
    *  Text to report that a storage unit configuration is already present for the
    *  host.
    */
    public static final String ERROR_ENTITY_EXISTS =
        ResourceTranslator.translateDefaultBundle("JnBERsto0018"
                                                  , "Storage unit already exists.\n\nA storage unit already exists which has the same name or definition (such as robot type and density, or pathname to directory).");

    /**
    *  Text to report that maximum fragment size value is out of range.
    */
    public static final String ERROR_INVALID_FRAG_DISK =
        ResourceTranslator.translateDefaultBundle("JnBERstoFrSi"
                                                  , "The value for the maximum fragment size must be from {0} MB to {1} MB.");

    /**
    *  Text to report that maximum fragment size value is less 50 MB
    */
    public static final String ERROR_FRAG_MM =
        ResourceTranslator.translateDefaultBundle("JnBERsto0020"
                                                  , "The value for the maximum fragment size must be 50 MB or greater.");

    /**
    *  Text to report that the server is down.
    */
    public static final String ERROR_SERVER_DOWN =
        ResourceTranslator.translateDefaultBundle("JnBERsto0021"
                                                  , "Unable to connect to server; server may be down.");

    /**
    *  Text to report that data gathered for refreshing the display is incomplete.
    */
    public static final String ERROR_INCOMPLETE_REFRESH =
        ResourceTranslator.translateDefaultBundle("JnBERsto0022"
                                                  , "Unable to retrieve complete data.");

    /**
    *  Text to report that device/host information to be queried for the specified
    *  hosts are incomplete.  Use getInvalidHosts for name of hosts. 
    */
    public static final String ERROR_DEVICEHOST_INFO_INCOMPLETE =
        ResourceTranslator.translateDefaultBundle("JnBERsto0023"
                                                  , "Unable to retrieve complete information for the hosts:");

    /**
    *  Text to report that the user has not entered a volume name.
    */
    public static final String ERROR_NO_VOLUME_SELECTED =
        ResourceTranslator.translateDefaultBundle("JnBERsto0024"
                                                  , "Select a valid volume name");

    /**
    *  Text to report that the user has not entered a host name.
    */
    public static final String ERROR_NDMP_HOST_NAME =
        ResourceTranslator.translateDefaultBundle("JnBERsto0025"
                                                  , "Select a valid NDMP host name.");

    /**
    *  Text to report that the user has not entered a robot type.
    */
    public static final String ERROR_SELECT_ROBOT_TYPE =
        ResourceTranslator.translateDefaultBundle("JnBERsto0026"
                                                  , "Select the robot type.");

    /**
    *  Text to report that the user has not selected a drive density.
    */
    public static final String ERROR_SELECT_DRIVE_DENSITY =
        ResourceTranslator.translateDefaultBundle("JnBERsto0027"
                                                  , "Select the drive density.");

    /**
    *  Text to report that the user has entered something invalid for
    *  a storage unit group name.
    */
    public static final String ERROR_VALID_GROUP_NAME =
        ResourceTranslator.translateDefaultBundle("JnBERsto0028"
                                                  , "Enter a valid storage unit group name.");

    /**
    *  Error message to display if no storage units exist.
    */
    public static final String ERROR_NO_STORAGE_UNITS =
        ResourceTranslator.translateDefaultBundle("JnBERsto0029"
                                                  , "At least one Storage Unit needs to be created before creating a Storage Unit Group");

    /**
    *  Error message to display if no storage units have been added to the group.
    */
    public static final String ERROR_NO_SUS_CHOSEN =
        ResourceTranslator.translateDefaultBundle("JnBERsto0030"
                                                  , "Add a Storage Unit to the new Storage Unit Group");

    /**
    *  Error message to displayed if Storage Device is not selected when user
    * tries to create a new STU or St Unit group.
    */
    public static final String ERROR_SELECT_STORAGE_DEVICE =
        ResourceTranslator.translateDefaultBundle("JnBERsto0032"
                                                  , "Select a storage device");
    /**
    *  Error message to displayed if storage unit name is not supplied when 
    *  user tries to create a disk staging schedule.
    */
    public static final String ERROR_DSSU_NAME =
        ResourceTranslator.translateDefaultBundle("JnBERstu0033"
                                                  , "Please supply the storage unit name before creating the schedule.");

    /**
    *  Error message to display when users try to use an Storage Unit 
    *  without a type when creating a Disk Staging Schedule.
    */
    public static final String ERROR_ST_TYPE_BLANK =
        ResourceTranslator.translateDefaultBundle("JnBERstu0034"
                                                  , "Please choose a Storage Unit Type");

    /**
    *  Error message to display when a system exception is encountered when
    *  loading the disk staging schedule model.
    */
    public static final String ERROR_LOADING_DSSU_MODEL =
        ResourceTranslator.translateDefaultBundle("JnBERstu0035"
                                                  , "There was a problem loading the disk staging schedule.\nReason Given:\n{0}");

    /**
    *  Error message to display when a user tries to commit a disk staging 
    *  storage unit without creating a proper schedule.
    */
    public static final String ERROR_NO_SCHED_CREATED =
        ResourceTranslator.translateDefaultBundle("JnBERstu0036"
                                                  , "Please create the disk staging schedule before committing");

    /**
    *  Error message to display when users try to access a storage unit that
    *  is invalid Storage Unit type.
    */
    public static final String ERROR_INVALID_SU_TYPE =
        ResourceTranslator.translateDefaultBundle("JnBERsto0037"
                                                  , "The storage unit you have selected has an invalid storage unit type.  Either you no longer have a license for this type of Storage Unit, or the Storage Unit type is no longer supported.  This Storage Unit can not be used, changed or copied.");

    /**
    * Errors which display when the hi and lo water marks are both specified 
    * but the hi water mark is not higher than the lo water mark.
    */
    public static final String ERROR_HIGH_WATER_LOW_WATER_CONFLICT =
        ResourceTranslator.translateDefaultBundle("JnBERsto0038"
                                                  , "The high water mark must be greater than the low water mark.");

    /**
    *  Error message to display when a path name is specified which is already 
    *  used by a storage unit.  Each storage unit uses its own path.
    */
    public static final String ERROR_DUP_PATH =
        ResourceTranslator.translateDefaultBundle("JnBERsto0039"
                                                  , "The directory path specified is already being used by another storage unit.");

    /**
    *  Error message to display if path name is not supplied when 
    *  user tries to create a disk staging schedule.
    */
    public static final String ERROR_DSSU_PATH =
        ResourceTranslator.translateDefaultBundle("JnBERstu0040"
                                                  , "Please supply the absolute pathname before creating the schedule.");

    /**
    *  Error message to display if Storage Service name is invalid.
    */
    public static final String ERROR_Invalid_SSName =
        ResourceTranslator.translateDefaultBundle("JnBERstu0041"
                                                  , "Enter valid Storage Lifecycle Policy Name.");

    /**
    *  Error message to display if slp name already exists
    */
    public static final String ERROR_Duplicate_SSName =
        ResourceTranslator.translateDefaultBundle("JnBERstu0042"
                                                  , "The storage lifecycle policy {0} already exists. Please specify another name.");

    /**
    *  Error message to display if Backup Destination is not present in any of the operations
    * of the Storage Service.
    */
    public static final String ERROR_Backup_Dest_Present =
        ResourceTranslator.translateDefaultBundle("JnBERstu0043"
                                                  , "At least one backup or snapshot operation to be used by a policy must be specified in a storage lifecycle policy.");

    /**
    *  Error message to display if Retention is not present in any of the operations
    * of the Storage Service.
    */
    public static final String ERROR_Retention_Present =
        ResourceTranslator.translateDefaultBundle("JnBERstu0044"
                                                  , "At least one of the operations must have a fixed retention type.");

    /**
    * Error message to display if remote retention is not present in any of the operations
    * of the Storage Service.
    */
    public static final String ERROR_Remote_Retention_Present =
        ResourceTranslator.translateDefaultBundle("JnBERstuRemR"
                                                  , "At least one of the operations must have a remote retention type if an import operation is present.");

   /**
    * Error message to display if remote retention is used while none of the operations
    * of the Storage Service is an import.
    */
    public static final String ERROR_Remote_Retention_Present_without_import =
        ResourceTranslator.translateDefaultBundle("JnBERstuRRWI"
                                                  , "Remote retention type is allowed only if one of the operations is import.");

 /**
    * Error message to display when remote master has one of the retention types which are not allowed.
    */
    public static final String ERROR_Remote_Master_Retention_Type_Validation =
        ResourceTranslator.translateDefaultBundle("JnBEReMaRRWI"
                                                  , "An SLP which uses 'Remote Master' must have at least one copy with one of the following retentions: Fixed, Maximum Snapshot Limit, Remote Retention or Mirror");

 /**
    * Error message to display when no operation uses a remote master and no copy has an allowed retention type.
    */
    public static final String ERROR_No_Remote_Master_Retention_Type_Validation =
        ResourceTranslator.translateDefaultBundle("JnBEReMa0000"
                                                  , "If an SLP does not use a 'Remote Master' on any operation then at least one copy must be defined with Fixed, Maximum Snapshot Limit or Remote Retention.");

/**
    * Error message to display if PRM Intra Domain Storage destination exists without a Parent as Snapshot Storage Destination
    * of the Storage Service.
    */
    public static final String ERROR_PRM_Intra_No_Snapshot_Validation =
        ResourceTranslator.translateDefaultBundle("JnBEReMaPINS"
                                                  , "A PRM intra domain operation cannot exist without a Snapshot operation parent");


/**
    * Error message to display when the current destination retention type is ExpireAfterDuplication and it's children
    * doesn't contain duplication or duplicationToRemoteMaster.
    */
    public static final String ERROR_ExpireAfterDuplicate_DUP_MSG =
        ResourceTranslator.translateDefaultBundle("JnBERstuEXDP"
                                                  , "Duplication or duplication on remote master operations can be set as \"Expire After Copy\" only if they are source to other duplication operations.");

/**
    * Error message to display when the current destination retention type is ExpireAfterDuplication and it's children
    * doesn't contain duplication or duplicationToRemoteMaster.
    */
    public static final String ERROR_ExpireAfterDuplicate_BCK_MSG =
        ResourceTranslator.translateDefaultBundle("JnBERstuEXBK"
                                                  , "Backup operations can not have retention type \"Expire After Copy\" if there is no duplication or duplication to remote master operations.");
    /**
    * Error message to display when the current destination retention type is ExpireAfterDuplication and it does not have a child.
    */
    public static final String ERROR_Expire_Should_Have_Child_Msg =
        ResourceTranslator.translateDefaultBundle("JnBERexpshcm"
                                                  , "Expire after copy operation should have a child");
	
    /**
    * Error message to display when the current destination storage operation is not valid for slp
    */
    public static final String ERROR_Flat_SLP_Msg =
        ResourceTranslator.translateDefaultBundle("JnBERflatslp"
                                                  , "A Duplication, Replication, Backup from Snapshot, or Index from Snapshot operation cannot be used as a primary operation");

     /**
     * Message shown when no storage units are defined on a server.
     **/
      public static final String NO_STORAGE_UNITS_DEFINED_MSG= 
                 ResourceTranslator.translateDefaultBundle("JnBERstu0045"
                                                  , "There are no storage units defined for {0}. You will not be able to assign a storage unit for this storage lifecycle policy until you use the Storage Unit Management application to create storage units.");

     /**
      * {0} is the server, {1} the status and {2} its text, after a blank line made by two
      * newlines. With host1, 7 and x the last line reads Error status 7: x.
      */
     public static final String CANT_GET_STORAGE_UNIT_INFO_MSG=
                 ResourceTranslator.translateDefaultBundle("JnBERstu0046"
                                                  , "Unable to load information about CyviRa storage units from {0}.\n\nError status {1}: {2}");
     /**
      * The single argument is appended after the colon.
      */
     public static final String CANT_GET_RETLEVEL_MSG =
                 ResourceTranslator.translateDefaultBundle("JnBERstu0047"
                                                  , "Could not get retention level information: {0}");

     /**
      * Lower case with no final period, so it reads as a fragment rather than a full sentence.
      */
     public static final String CANNOT_CONNECT_ON_SOCKET_MSG =
                 ResourceTranslator.translateDefaultBundle("JnBERstu0048"
                                                  , "cannot connect on socket");
     /**
      * {0} comes first, followed by two blank lines. The text names Yes and No, with Yes saving
      * the selections, so it belongs with a yes/no prompt.
      */
     public static final String ERR_APPLY_SS_CHANGES_FMT =
                 ResourceTranslator.translateDefaultBundle("JnBERstu0049"
                                                  , "{0}\n\nStorage Lifecycle Policy backup copies may still be possible with this configuration.\nWould you like to ignore this warning and continue?\n\nSelect Yes to save the current selections.\nSelect No to go back and make changes.");
     /**
     * Error message to display when Basic disk storage unit is ocnfigured in the storage unit group with load balance selection
     */
     public static final String ERROR_BDISK_NOT_ALLOWED_LDBAL_MSG =
                 ResourceTranslator.translateDefaultBundle("JnBERstu0050"
                                                  , "Basic disk storage unit cannot be configured in the storage unit group with load balance selection.");
     /**
     * Error messages to display where the BDS jobs count exceeds the max. configured jobs.
     */
     public static final String ERROR_Exceeds_MaxConfJobs =
                 ResourceTranslator.translateDefaultBundle("JnBERstu0052"
                         ,"Number of storage operations exceeds the maximum backup copies allowed. (currently configured: {0})");

     /**
     * Error messages to display where the BDS jobs count exceeds the max. configured jobs.
     */
     public static final String ERROR_Exceeds_MaxJobs =
                 ResourceTranslator.translateDefaultBundle("JnBERstu0053"
                                                  , "Number of backup storage destinations exceeds the maximum simultaneous backup copies allowed.");
     
     /**
      * Error messages to display when lifecycle policy has more than one snapshot operation.
      */
      public static final String ERROR_Duplicate_Snapshot =
                  ResourceTranslator.translateDefaultBundle("JnBERstu0054"
                                                   , "You cannot add more than one snapshot operation in a lifecycle policy.");
      
      /**
       * Error messages to display when lifecycle policy has more than one import operation.
       */
       public static final String ERROR_Duplicate_Import =
                   ResourceTranslator.translateDefaultBundle("JnBERstu0055"
                                                    , "You cannot add more than one import operation in a lifecycle policy.");
       
       /**
        * Error messages to display when backup or snapshot operation is added to Lifecycle policy which
        * has import operation.
        */
       public static final String ERROR_Backup_Snapshot_NA =
                   ResourceTranslator.translateDefaultBundle("JnBERstu0057"
                                                    , "You cannot add backup or snapshot operation in a lifecycle policy which has an import operation configured.");
       
       /**
        * Error messages to display when import operation is added to Lifecycle policy which
        * has backup or snapshot operation.
        */
       public static final String ERROR_Import_NA =
                   ResourceTranslator.translateDefaultBundle("JnBERstu0058"
                                                    , "You cannot add import operation in a lifecycle policy which has a backup or snapshot operation configured.");
       
       /**
        *  Error messages to be displayed when Snapshot operation is configured as source operation.
        */
        public static final String ERROR_Snapshot_No_Children =
                    ResourceTranslator.translateDefaultBundle("JnBERstu0056"
                                                     , "Snapshot operation cannot be the source of other operations in a lifecycle policy.");
       
       /**
        * Error messages to be displayed when Replication to remote master operation is configured as source operation.
        */
        public static final String ERROR_RemoteMaster_No_Children =
                    ResourceTranslator.translateDefaultBundle("JnBERstu0051"
                                                     , "Replication to remote master operations cannot be the source of other operations in a lifecycle policy.");
     
      /**
       * Error messages to be displayed when lifecycle policy with backup destination and snapshot duplication destination.
       */
       public static final String ERROR_SnapDupe_With_Backup_Dest_Present =
                  ResourceTranslator.translateDefaultBundle("JnBERstu0059"
                                                   , "You cannot add a backup operation in a lifecycle policy that performs snapshot-to-CyviRa image operations.");
       
       /**
        * Error messages to be displayed when no disk pool is selected for an import operation.
        */
        public static final String ERROR_Disk_pool_empty =
                    ResourceTranslator.translateDefaultBundle("JnBERstudpem"
                                                     , "Disk Pool should be configured and selected for an import operation.");
        
        /**
         * Error messages to be displayed when lifecycle policy with PRM intra domain destination invalid child destination mapping
         * exists.
         */
        public static final String ERROR_PRM_Intra_Invalid_Child_Destination =
                    ResourceTranslator.translateDefaultBundle("JnBERstu0060"
                                                     , "PRM-intra domain operation can have only a duplication operation as a child operation.");
        /**
         * Error messages to be displayed when lifecycle policy with PRM operation as child of backup destination.
         */
         public static final String ERROR_PRM_Cannot_Be_Child_Backup =
                     ResourceTranslator.translateDefaultBundle("JnBERstu0061"
                                                      , "You cannot add PRM as a child of Backup operation");

 	/**
         * Error messages to be displayed when disk pool is already selected by a stu.
         */
         public static final String ERROR_DISK_POOL_IN_USE =
                     ResourceTranslator.translateDefaultBundle("JnBERstu0062"
                                                      , "The selected snapshot capable disk pool {0} is been used by a storage unit. Please select another disk pool.");

	/**
         * Error messages to be displayed when updating several SLPs fails.
         */
         public static final String ERROR_IN_UPDATING_MULTIPLE_SLPs =
                     ResourceTranslator.translateDefaultBundle("JnBERstu0063"
                                                      , "There is error in updating following Storage Lifecycle Policies:");

	 /**
         * Error messages to be displayed while updating SLP.
         */
         public static final String ERROR_WHILE_UPDATING_SLP =
                     ResourceTranslator.translateDefaultBundle("JnBERstu0064"
                                                      , "Validation errors:");

	/**
         * Error messages to be displayed while invalid or null strage is selected for SLP Operation.
         */
         public static final String ERROR_Invalid_Destination =
                     ResourceTranslator.translateDefaultBundle("JnBERstu0065"
                                                      , "You cannot configure a operation in a lifecycle policy without a storage target.");

	  /**
         * Error messages to be displayed when target master server is not selected.
         */
         public static final String ERROR_Invalid_Target =
                ResourceTranslator.translateDefaultBundle("JnBERstuSLP5"
                                                  , "Target Master Server cannot be empty. Please Select Target Master Server.");

	   /**
         * Error messages to be displayed when Slp target is empty.
         */
         public static final String ERROR_Invalid_Import_SLP =
                ResourceTranslator.translateDefaultBundle("JnBERstMSLP5"
                                                  , "Target Import SLP's cannot be empty. Please Select Target Import.");
	



	  /**
         * Error messages to be displayed while invalid or null retention type  is selected for SLP Operation.
         */
         public static final String ERROR_Invalid_Retention =
                     ResourceTranslator.translateDefaultBundle("JnBERstu0066"
                                                      , "You cannot configure a operation in a lifecycle policy without valid retention type.");	
    // *** Generic strings *** ///////////////////////////////////////////////// //
    /**
    *  Text for "Megabytes" when discussing what unit the size is supposed to be in.
    */
    public static final String ST_megabytes =
        ResourceTranslator.translateDefaultBundle("JnBSTsto0000"
                                                  , "Megabytes");

    /**
    * Used as a default value when attempting to display the media type of a storage device, and may not be able to get the information.
    */
    public static final String ST_Unknown_Type =
        ResourceTranslator.translateDefaultBundle("JnBSTsto0001"
                                                  , "<UNKNOWN TYPE>");

    /**
    *  Error message to display when a user tries to select an storage 
    * device/path completion which is currently unavailable.
    */
    public static final String ST_Invalid_Storage_Device =
        ResourceTranslator.translateDefaultBundle("JnBSTsto0002"
                                                  , "Please choose a valid storage device, or choose cancel");

    /**
     *  Informational message that indicates to user that the relocation of the sweeping
     *  storage unit has started successfully.
     */
    public static final String ST_Manual_Relocation_of_0_started =
        ResourceTranslator.translateDefaultBundle("JnBSTsto0003"
                                                  , "The relocation of \"{0}\" has been started.  Please use the activity monitor to check the progress");

    /**
     * Information message that indicates to user that the no storage units exist.
     */
    public static final String ST_None_Available =
        ResourceTranslator.translateDefaultBundle("JnBSTsto0004"
                                                  , "None Available");
						  
    /**
     * Tooltip information to user that explains the Impact Button usage.
     */
    public static final String ST_Impact_Button_Tooltip =
        ResourceTranslator.translateDefaultBundle("JnBSTsto0005"
                                                  , "<html>Lists the conflicts in backup policies due to the changes made in SLP configuration.<br>In case there are no conflicts with the backup policies, the report does not display any backup policy name.</html>");
	

	/**
	 * The letter U after the bar occurs in the label, in Up. BT_Decrease_Priority uses D.
	 */
	public static final String BT_Increase_Priority =
             ResourceTranslator.translateDefaultBundle("JnBBTsto0000"
                                               , "Move Up|U");

	/**
	 * The letter D after the bar occurs in the label, in Down.
	 */
	public static final String BT_Decrease_Priority =
             ResourceTranslator.translateDefaultBundle("JnBBTsto0001"
                                               , "Move Down|D");
  
    /**
     * The letter S after the bar occurs in the label, in Staging.
     */
    public static final String BT_Staging_Sched_S = ResourceTranslator.translateDefaultBundle("JnBBTsto0002", "Staging Schedule...|S");
   
    /**
     * The letter F after the bar occurs in the label only in lower case, in Conflicts.
     */
    public static final String BT_Impact_Button =
            ResourceTranslator.translateDefaultBundle("JnBBTssdimbt", "Check for Conflicts with Backup Policies|F");
	/**
	 * LB_SLP_WINDOW_WARNING_MSG quotes this label by name, so changing the words here means
	 * changing that message too.
	 */
	public static final String BT_View_Impact_Report =
            ResourceTranslator.translateDefaultBundle("JnBBTsto0003", "View Impact Report|V");
   }

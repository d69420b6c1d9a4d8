/*
 * Defines the display text for the snapshot policy wizard and its VMware, Hyper-V and NDMP
 * variants as public constants. Each value comes from a call to
 * ResourceTranslator.translateDefaultBundle with a lookup key and an English default text. Since
 * each initializer is a method call, no field is a compile-time constant: all are evaluated
 * together, in textual order, when this interface is first initialized, and each field is then
 * bound for good. Single strings serve as labels, headers, busy messages, questions and errors,
 * while the arrays gather the advantage sentences for each snapshot method. Many values are
 * patterns with numbered placeholders such as {0}, and callers must pass arguments in the order
 * each pattern expects.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extending vrts.nbu.LocalizedConstants lets code that implements or names this interface reach
 * the inherited constants too. A field declared here with the same name as an inherited one would
 * hide it rather than replace it. A reference to an inherited constant initializes only the
 * interface that declares it, so it does not set off the many translation calls below. Because
 * none of these fields is a constant expression, none can serve as a switch case label or an
 * annotation value.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants
{

    /**
     * Every initializer in this interface has this shape: the key comes first and the English text
     * second. If translateDefaultBundle throws during any one initializer, initialization of the
     * whole interface fails with ExceptionInInitializerError. Later uses of any field here then
     * fail with NoClassDefFoundError, so one failing entry affects every constant.
     */
    public static final String SNAPSHOT_WIZ_TO_BEGIN = ResourceTranslator
        .translateDefaultBundle("JnBspwL00010","To begin, click Next.  For assistance, click Help.");

    /**
     * Differs from SNAPSHOT_WIZ_TO_BEGIN only in leaving out the Help hint; both are complete
     * sentences with no placeholders.
     */
    public static final String SNAPSHOT_WIZ_TO_CONTINUE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00020","To continue, click Next.");

    /**
     * Plain captions with no vertical bar and letter after the text, unlike the Add, Remove, New
     * and Change labels on the backup selections page.
     */
    public static final String SNAPSHOT_WIZ_YES_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwT00030","Yes");

    public static final String SNAPSHOT_WIZ_NO_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwT00040","No");

    /**
     * These two are lowercase fragments with no subject and no final period, so unlike the full
     * sentence in SNAPSHOT_METHODS_NOT_AVAILABLE they do not read as complete messages on their
     * own.
     */
    public static final String SOFTWARE_NOT_INSTALLED = ResourceTranslator
        .translateDefaultBundle("JnBspwM00050","not installed");

    public static final String SOFTWARE_NOT_LICENSED = ResourceTranslator
        .translateDefaultBundle("JnBspwM00060","not licensed");

    public static final String SNAPSHOT_METHODS_NOT_AVAILABLE = ResourceTranslator
        .translateDefaultBundle("JnBspwM00080","No snapshot methods are available.");

    /**
     * The FILE_SYSTEM_*, RAW_PARTITION, DISK_VOLUME_* and DATABASE_* values are short noun names.
     * The longer SNAPSHOT_WIZ_BACKUP_SELECTIONS_* sentences further down cover similar assets
     * under different keys, so changing one wording leaves the other unchanged.
     */
    public static final String FILE_SYSTEM_NATIVE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00090","Native file system");

    public static final String FILE_SYSTEM_VXFS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00100","Veritas File System");
    
    public static final String FILE_SYSTEM_NAS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00110","NAS (Network Attached Storage) file system");

    public static final String FILE_SYSTEM_NTFS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00120","NTFS file system");

    public static final String RAW_PARTITION = ResourceTranslator
        .translateDefaultBundle("JnBspwL00130","Raw partition");

    public static final String DISK_VOLUME_VXVM = ResourceTranslator
        .translateDefaultBundle("JnBspwL00150","Veritas Volume Manager volume");

    public static final String DISK_VOLUME_ARRAY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00160","Hardware array volume");

    public static final String DATABASE_ORACLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00170","Oracle Database");
        
    public static final String DATABASE_EXCHANGE = ResourceTranslator
    .translateDefaultBundle("JnBspwL00180","MS ExchangeDatabase");
    
    public static final String DATABASE_SQL = ResourceTranslator
    .translateDefaultBundle("JnBspwL00190","MS SQL Database");
    
    public static final String DATABASE_DB2 = ResourceTranslator
    .translateDefaultBundle("JnBspwL00200","DB2 Database");
        
    /**
     * Each HARDWARE_* value already includes its parentheses and starts with no space. Code that
     * places one after another name must add the separating space itself, to get a name followed
     * by a space and then "(local disk)".
     */
    public static final String HARDWARE_LOCAL_DISK = ResourceTranslator
        .translateDefaultBundle("JnBspwL00201","(local disk)");

    public static final String HARDWARE_EMC_TIMEFINDER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00202","(EMC disk array)");

    public static final String HARDWARE_HDS_SHADOW_IMAGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00203","(HDS disk array)");
        
    public static final String HARDWARE_HP_BUSINESS_COPY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00204","(HP disk array)");
        
    public static final String HARDWARE_NETWORK_ATTACHED_STORAGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00205","(Network Attached Storage)");
        
    /**
     * Five category names, one of them the single word All; none carries a placeholder or a
     * trailing colon, unlike the field labels elsewhere in this interface.
     */
    public static final String METHOD_TYPE_ALL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00210","All");

    public static final String METHOD_TYPE_FILE_SYSTEM = ResourceTranslator
        .translateDefaultBundle("JnBspwL00220","File System");

    public static final String METHOD_TYPE_HARDWARE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00230","Hardware");

    public static final String METHOD_TYPE_REPLICATION = ResourceTranslator
        .translateDefaultBundle("JnBspwL00240","Replication");

    public static final String METHOD_TYPE_VOLUME = ResourceTranslator
        .translateDefaultBundle("JnBspwL00250","Volume");

    /**
     * The three VXVM_*_STRING names closely match SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_* further down.
     * Those use other keys and drop the word Mirror from two of their three texts, so the two sets
     * can be worded and translated apart.
     */
    public static final String VXVM_SPLIT_MIRROR_STRING = ResourceTranslator
        .translateDefaultBundle("JnBspwL00260","Split Mirror");

    public static final String VXVM_FULL_INSTANT_MIRROR_STRING = ResourceTranslator
        .translateDefaultBundle("JnBspwL00270","Full Sized Instant Mirror");

    public static final String VXVM_SPACE_OPTIMIZED_INSTANT_MIRROR_STRING = ResourceTranslator
        .translateDefaultBundle("JnBspwL00280","Space Optimized Instant Mirror");

    /**
     * The SNAPSHOT_WIZ_DATA_MOVER_* names and NDMP_WIZ_DATA_MOVER are bare nouns without articles
     * or punctuation. That suits patterns such as
     * SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED, whose {0} comes just before the words
     * data mover.
     */
    public static final String SNAPSHOT_WIZ_DATA_MOVER_3PC = ResourceTranslator
        .translateDefaultBundle("JnBspwL00290","Third-Party Copy Device");

    public static final String SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00300","CyviRa Media Server");
    public static final String SNAPSHOT_WIZ_DATA_MOVER_NAS = ResourceTranslator
	.translateDefaultBundle("JnBspwL00310","Network Attached Storage");

    public static final String NDMP_WIZ_DATA_MOVER = ResourceTranslator
	.translateDefaultBundle("JnBspwL00311","NDMP");

    /**
     * Phrased as a question with no placeholder, so it needs no arguments when shown.
     */
    public static final String ASK_IF_SNAPSHOT_WIZARD_RESTART_MSG = ResourceTranslator
        .translateDefaultBundle("JnBspwL00320","Would you like to create another snapshot backup policy?");

    /**
     * The BUSY_TEXT_* values describe work in progress in the present participle and end with no
     * ellipsis or period; any such decoration has to come from the code that displays them.
     */
    public static final String BUSY_TEXT_GET_ATTRIBUTES = ResourceTranslator
        .translateDefaultBundle("JnBspwL00321","Getting client attributes");

    public static final String BUSY_TEXT_GET_SNAPSHOT_METHODS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00322","Getting client snapshot methods");

    public static final String BUSY_TEXT_GET_FILE_SYSTEMS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00323","Getting client file systems");

    public static final String BUSY_TEXT_GET_VOLUMES = ResourceTranslator
        .translateDefaultBundle("JnBspwL00324","Getting client disk volumes");

    public static final String BUSY_TEXT_GET_RAW_PARTITIONS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00325","Getting client raw partitions");

    public static final String BUSY_TEXT_GET_DATABASE_SCRIPTS = ResourceTranslator
        .translateDefaultBundle("JnBspwL00326","Getting client database scripts");

    public static final String BUSY_TEXT_SELECT_METHOD = ResourceTranslator
        .translateDefaultBundle("JnBspwL00327","Selecting snapshot method");

    public static final String BUSY_TEXT_CREATE_MIRROR = ResourceTranslator
        .translateDefaultBundle("JnBspwL00328","Creating snapshot mirror");

    public static final String BUSY_TEXT_CREATE_POLICY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00330","Creating snapshot policy");

 
     public static final String BUSY_TEXT_VALIDATE_POLICY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00331","Validating snapshot policy");

     public static final String BUSY_TEXT_DELETE_POLICY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00332","Deleting snapshot policy");

    /**
     * The only busy text here that names NDMP; the others speak of snapshot work or of client
     * data.
     */
    public static final String BUSY_TEXT_CREATE_NDMP_POLICY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00333","Creating NDMP policy");

    /**
     * Opening paragraph of the introduction. With the next constant and the five bulleted items
     * after it, each piece has its own key and can be translated without touching the others.
     */
    public static final String SNAPSHOT_WIZ_INTRO_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00335","This wizard will assist you in creating a new snapshot backup policy to protect a client's data.");


    // What is a snapshot backup?

    public static final String SNAPSHOT_WIZ_INTRO_P2 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00340","Snapshot backups provide the following advantages:");

    /**
     * The five SNAPSHOT_WIZ_INTRO_BULLETED_* items hold only the sentence text; no bullet marker
     * or list layout is part of the values.
     */
    public static final String SNAPSHOT_WIZ_INTRO_BULLETED_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00350","Perform 'hot' backups to reduce backup time.");

    public static final String SNAPSHOT_WIZ_INTRO_BULLETED_P2= ResourceTranslator
        .translateDefaultBundle("JnBspwL00360","Reduce the load on the client or virtual machine during backup.");

    public static final String SNAPSHOT_WIZ_INTRO_BULLETED_P3 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00370","Reduce network traffic.");

    public static final String SNAPSHOT_WIZ_INTRO_BULLETED_P4= ResourceTranslator
        .translateDefaultBundle("JnBspwL00380","Use disk arrays or SAN data movers.");

    public static final String SNAPSHOT_WIZ_INTRO_BULLETED_P5 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00390","Create point-in-time snapshots for Instant Recovery.");


    /**
     * Header and sub-header pair, a pattern that many wizard pages below repeat with their own
     * *_HEADER and *_SUB_HEADER constants.
     */
    public static final String SNAPSHOT_WIZ_OBJECTIVES_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00400","Backup Objectives");

    public static final String SNAPSHOT_WIZ_OBJECTIVES_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00410","Specify objectives for snapshot backups.");

    public static final String SNAPSHOT_WIZ_OBJECTIVES_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00420","What are your main reasons for using snapshot backups?");

    /**
     * The four checkbox labels here and the four explanation sentences P2 to P5 below come in the
     * same order: client load, network traffic, special hardware, instant recovery, with one
     * explanation per checkbox.
     */
    public static final String SNAPSHOT_WIZ_REDUCE_LOAD_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL00430","Reduce the load on the client during backups.");

    public static final String SNAPSHOT_WIZ_REDUCE_TRAFFIC_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL00440","Reduce traffic on the network.");

    public static final String SNAPSHOT_WIZ_SPECIAL_HARDWARE_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL00450","Use special hardware.");

    public static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL00460","Recover client data instantly.");

    public static final String SNAPSHOT_WIZ_OBJECTIVES_P2 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00470","Use Alternate Client backup to reduce the load on the client by delegating data transfer to another host.");

    public static final String SNAPSHOT_WIZ_OBJECTIVES_P3 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00480","Use Third Party Copy (3PC) to reduce network traffic by delegating data transfer to the SAN.");

    public static final String SNAPSHOT_WIZ_OBJECTIVES_P4 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00490","Use snapshot capabilities provided by disk arrays.");

    public static final String SNAPSHOT_WIZ_OBJECTIVES_P5 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00500","Use Instant Recovery for rapid point in time recovery from disk based snapshots.");


    public static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00510","Policy Name and Client");

    public static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00520","Specify a policy name and client for the policy.");

    /**
     * The vertical bar and single letter after the visible text are part of the default value
     * itself. Other labels in this interface end the same way, so an edit to the default should
     * keep that suffix in place.
     */
    public static final String SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00530","Policy name:|P");

    public static final String SNAPSHOT_WIZ_IND_CLIENT_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00540","Individual CyviRa client:");

    public static final String  SNAPSHOT_WIZ_CLIENT_VIRTUAL_MACHINE_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00541","Virtual Machine Type:");
    
    /**
     * Keys such as JnBspwLLBvMC and JnBspwLBHypv do not follow the numbered key pattern used
     * elsewhere. The key string is the only link to its bundle entry, so any change to its
     * spelling, letter case included, changes which entry is asked for.
     */
    public static final String  SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE = ResourceTranslator
        .translateDefaultBundle("JnBspwLLBvMC","VMware backup host name:");
    
    public static final String SNAPSHOT_WIZ_CLIENT_LB_HYPER_MACHINE = ResourceTranslator
        .translateDefaultBundle("JnBspwLBHypv","Server Name:");
    
    /**
     * The default text ends with two spaces after the colon; they are part of the value and appear
     * wherever it is placed.
     */
    public static final String SNAPSHOT_WIZ_CLIENT_LB_HYPER_MACHINE_TYPE = ResourceTranslator
        .translateDefaultBundle("JnBspwLBType","Server Type:  ");

    /**
     * The VMware and Hyper-V options end in a vertical bar followed by V and Y respectively.
     * SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV is spelled this way in its declared name, and every
     * reference must use that exact name.
     */
    public static final String  SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_VIRTUAL= ResourceTranslator
        .translateDefaultBundle("JnBspwL0VMMo","VMware|V");

    public static final String SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV  = ResourceTranslator
        .translateDefaultBundle("JnBspwL00Hyp","Hyper-V|Y");

    public static final String  SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00542","Client to protect:");
    
    /**
     * Unlike pages such as the objectives page, this pair is named SELECTIONPAGE_HEADER and
     * SELECTIONPAGE_SUBHEADER, with no underscore inside SUBHEADER, so a search for SUB_HEADER
     * does not find it.
     */
    public static final String SNAPSHOT_WIZ_VM_PROXY_SELECTIONPAGE_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00543","Virtual Machine Options");

    public static final String SNAPSHOT_WIZ_VM_PROXY_SELECTIONPAGE_SUBHEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00544","Specify information about the virtual machine environment and the data to backup.");

    /**
     * LBc_SNAPSHOT_WIZ_VM_PROXY reads close to SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE above, but
     * the two use different keys and different text: one adds the word name before the colon.
     */
    public static final String LBc_SNAPSHOT_WIZ_VM_PROXY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00545","VMware backup host:");

    public static final String LBc_SNAPSHOT_WIZ_VM_PROXY_DATA_BACKUP = ResourceTranslator
        .translateDefaultBundle("JnBspwL00546","Data to backup:");

    /**
     * The two data choices and the mapped-files option below are short labels only. The longer
     * explanations for full and file backups are in SNAPSHOT_WIZ_VM_PROXY_FULLVM_INFO and
     * SNAPSHOT_WIZ_VM_PROXY_FILEVM_INFO.
     */
    public static final String SNAPSHOT_WIZ_VM_PROXY_FULLVM  = ResourceTranslator
        .translateDefaultBundle("JnBspwL00547","Full virtual machine using Windows Flashbackup");

    public static final String SNAPSHOT_WIZ_VM_PROXY_FILES = ResourceTranslator
        .translateDefaultBundle("JnBspwL00548","Individual files contained in a virtual machine");

    public static final String SNAPSHOT_WIZ_VM_PROXY_FILES_MAPPED = ResourceTranslator
        .translateDefaultBundle("JnBspwL00549" ,"Allow individual file restore");     
    
    public static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00550","It may take several minutes to get information from a client with a large disk storage configuration.");
    
    public static final String SNAPSHOT_WIZ_VM_PROXY_FULLVM_INFO = ResourceTranslator
        .translateDefaultBundle("JnBspwL00551","Backup the entire VMware virtual machine. This allows backup and restore of VMware virtual machines and VMDK files.");

    /**
     * The default text holds an embedded newline, so the sentence breaks at that point wherever it
     * is shown; its VMware counterpart just above has no newline.
     */
    public static final String SNAPSHOT_WIZ_HYPERV_FULLVM_INFO = ResourceTranslator
        .translateDefaultBundle("JnBspwL10870","Backup the entire Hyper-V virtual machine. This allows back up and restore of\nHypervisor virtual machines and VHD files.");

    /**
     * States the same Windows requirement that SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO3 repeats
     * for the selection page; the two texts use separate keys and are worded differently.
     */
    public static final String SNAPSHOT_WIZ_VM_PROXY_FILEVM_INFO = ResourceTranslator
        .translateDefaultBundle("JnBspwL00552","Backup the individual files in a VMware virtual machine. When this method is selected, restores at the VMDK level are not allowed. The virtual machine must be running microsoft windows 2000 and above.");        

    public static final String LBc_SNAPSHOT_WIZ_VM_PROXY_POLICY = ResourceTranslator
        .translateDefaultBundle("JnBspwL00553","Select backup policy type to use:"); 

    //for ndmp
    public static final String  NDMP_WIZ_CLIENT_POLICY_SELECT_LABEL = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00564","NDMP host to protect:|D");	

    /**
     * Four policy type names, each with its own key and none with a placeholder, so each can be
     * shown as it is.
     */
    public static final String LBc_FULL_VM_BACKUP = ResourceTranslator
        .translateDefaultBundle("JnBspwL00Flm","Full VM Backup");

    public static final String LBc_FULL_MAPPED_VM_BACKUP = ResourceTranslator
        .translateDefaultBundle("JnBspwL00Fmm","Mapped Full VM Backup");

    public static final String LBc_FILE_VM_BACKUP = ResourceTranslator
        .translateDefaultBundle("JnBspwL00Fm3","File level snapshot using VCB");

    public static final String LBc_FILE_FULL_VM_BACKUP = ResourceTranslator
        .translateDefaultBundle("JnBspwL0IFm3","Full backup with file level incremental using VCB");
  
    public static final String SNAPSHOT_WIZ_VM_PROXY_USE_INCREMENTAL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00Inc","Use block-level incremental backups");
   
    public static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00554","Select Virtual Machines");
       
    public static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_SUBHEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00555","Specify virtual machines for this policy.");
       
    /**
     * The page label carries the vertical bar suffix, while the matching summary text two
     * constants on does not. Their keys differ by one character, 00Dis against 01Dis, so they are
     * easy to mix up when editing.
     */
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00Dis","Virtual machines for backup:|V");
    
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_SUMMARY = ResourceTranslator
    	.translateDefaultBundle("JnBspwL01Dis","Virtual machine selection:");
    
    /**
     * Same pairing as the constants above: the page label ends with a vertical bar and letter,
     * while the summary form that follows drops it, and the keys 00DiH and 01DiH differ by a
     * single character.
     */
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00DiH","Host for performing VM selection:|H");
    
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST_SUMMARY = ResourceTranslator
    	.translateDefaultBundle("JnBspwL01DiH","CyviRa host to perform automatic virtual machine selection:");
    
    /**
     * A label only; the length of time it introduces is not a placeholder in this text.
     */
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME_SUMMARY = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00Rtm","Reuse VM selection query results for:");
    
    /**
     * The short names Manual and Automatic go with the longer SNAPSHOT_WIZ_VM_MANUAL_TEXT and
     * SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT just below; each of the four has its own key.
     */
    public static final String SNAPSHOT_WIZ_VM_MANUAL = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00Man","Manual");
    
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00Aut","Automatic");
    
    public static final String SNAPSHOT_WIZ_VM_MANUAL_TEXT = ResourceTranslator
	    .translateDefaultBundle("JnBspwL0Mtxt","Select manually");
    
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT = ResourceTranslator
	    .translateDefaultBundle("JnBspwL0Atxt","Select automatically through Intelligent Policy query");
   
    public static final String SNAPSHOT_WIZ_VM_QUERYBUILDER_HEADER = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00que","VMs will be automatically selected based on the filtering added to the query.");
    
    public static final String SNAPSHOT_WIZ_VM_QUERYBUILDER_QUERY = ResourceTranslator
    	.translateDefaultBundle("JnBspwL00qu1","Query for automatic VM selection:");
    
    /**
     * The three SELECTIONPAGE_INFO texts are separate paragraphs with their own keys, and none
     * contains a placeholder.
     */
    public static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO = ResourceTranslator
        .translateDefaultBundle("JnBspwL00556","CyviRa will back up these virtual machines according to the file list, schedules, and attributes for the policy. These virtual machines must be in at least one policy and can be in more than one policy.");
       
    public static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO2 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00557","For easier management, fill the virtual machine list with virtual machines that have similar configurations and perform the same type of work.");
       
    public static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO3 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00558","For individual file backup, ensure that you are only selecting virtual machines running MS Windows 2000 or above.");
       
    /**
     * The client inventory header and its sub-header are not adjacent. The SNAPSHOT_WIZ_FILE_*
     * strings sit between them, so the two parts of the inventory pair must be found and edited
     * separately.
     */
    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00560","Client Inventory");


    /**
     * Same text as SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER further down, but under a different key,
     * so a translation of one does not carry over to the other.
     */
    public static final String SNAPSHOT_WIZ_FILE_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00561","Backup Selections");

    public static final String SNAPSHOT_WIZ_FILE_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00562","Specify the files or directories to back up.");
    
    /**
     * Speaks of the virtual machines in the policy, while
     * SNAPSHOT_WIZ_BACKUP_SELECTIONS_SUB_HEADER speaks of client data; the two pages describe
     * their selection lists in different terms.
     */
    public static final String SNAPSHOT_WIZ_FILE_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL00563","The backup selection list identifies the files and directories to be backed up by scheduled backups for the virtual machines in this policy. All the files and folders do not have to exist on all virtual machines.");
    
    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00570","Hardware and software available for snapshot backups.");


    /**
     * Inventory row labels each end in a colon and take no placeholder; the values they label are
     * not part of these strings.
     */
    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_CLIENT_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00580","Client:");


    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_HARDWARE_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00600","Hardware:");

    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_OS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00610","Operating System:");

    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_NBU_VERSION_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00620","CyviRa Version:");

    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_FS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00630","Veritas File System:");

    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_VM_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00640","Veritas Volume Manager:");







    public static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_SNAPSHOT_METHODS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00660","Snapshot Methods:");

    public static final String SNAPSHOT_WIZ_ASSET_SELECT_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00670","Asset Type");

    public static final String SNAPSHOT_WIZ_ASSET_SELECT_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00680","What type of asset do you want to protect?");

    /**
     * The file system, raw partition and disk volume buttons use short fixed text. The database
     * button carries its own parenthetical explanation inside the value.
     */
    public static final String SNAPSHOT_WIZ_ASSET_SELECT_FILE_SYSTEM_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00690","File system");

    public static final String SNAPSHOT_WIZ_ASSET_SELECT_RAW_PARTITION_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00710","Raw partition");

    public static final String SNAPSHOT_WIZ_ASSET_SELECT_LOGICAL_VOLUME_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00720","Disk volume");

    /**
     * Checkbox texts phrased as statements about the data being protected; they hold no
     * placeholders.
     */
    public static final String SNAPSHOT_WIZ_ASSET_SELECT_REPLICATOR_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL00730","The data to be protected resides on volumes that are replicated with Veritas Volume Replicator.");

    public static final String SNAPSHOT_WIZ_ASSET_SELECT_DATA_BASE_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00740","Database (choose if asset is protected by a CyviRa Database Agent)");

    public static final String SNAPSHOT_WIZ_ASSET_SELECT_ORACLE_SIZE_CHANGE_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL00750","The Oracle database is several hundred gigabytes or larger and less than 10% of the data changes per day.");


  //Instant recovery wizard
    public static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00760","Instant Recovery");

    public static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00770","Instant Recovery provides rapid data recovery from disk snapshots.");

    /**
     * Three independent questions. SNAPSHOT_WIZ_INSTANT_RECOVERY_MAX_SNAPSHOTS_LABEL asks for a
     * count, and the summary text SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_ON has a {0} in the
     * matching place.
     */
    public static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_RETAIN_SNAPSHOTS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00780","Would you like the policy to retain Instant Recovery snapshots?");

    public static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_STORAGE_UNIT_BACKUP_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00790","Would you like the policy to also create a copy of the data on a Storage Unit?");

    public static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_MAX_SNAPSHOTS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00800","How many snapshots do you want to retain?");



   //OffHost Backup wizard

    public static final String SNAPSHOT_WIZ_OFFHOST_BACKUP_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00810","Off-host Backup");


    public static final String SNAPSHOT_WIZ_OFFHOST_BACKUP_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00820","Offload the transfer of client data during backups.");

    /**
     * Two questions, the second about the kind of transfer. The answer buttons are
     * SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_BUTTON and SNAPSHOT_WIZ_OFFHOST_DATA_MOVER_BUTTON, and
     * both of their texts end in a colon.
     */
    public static final String SNAPSHOT_WIZ_OFFHOST_SELECTION_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00830","Would you like the policy to perform off-host backups?");

    public static final String SNAPSHOT_WIZ_OFFHOST_TYPE_SELECTION_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00840","What type of off-host transfer would you like the policy to use?");

    public static final String SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00850","An alternate client:");

    /**
     * The compatibility rule stated here is repeated at the end of
     * SNAPSHOT_WIZ_OFFHOST_CONFIRM_ALTERNATE_CLIENT_MESSAGE under a different key, so a change to
     * one leaves the other as it was.
     */
    public static final String SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00860","The OS, CyviRa and Veritas Volume Manager version must be the same on the both the primary and alternate client.  Primary client backup data must be accessible to the alternate client.");

    /**
     * This pattern takes eight arguments, interleaved for primary and alternate: {0} primary
     * client, {1} alternate client, {2} and {3} their OS, {4} and {5} their CyviRa versions,
     * {6} and {7} their Volume Manager versions. {1} appears twice, once in the question and once
     * in the listing. For example, the arguments ("hostA", "hostB", "Solaris", "Solaris", "7.0",
     * "7.0", "5.0", "5.0") put each pair of values side by side. With fewer than eight arguments,
     * MessageFormat prints the missing ones as the raw placeholder, such as {7}.
     */
    public static final String SNAPSHOT_WIZ_OFFHOST_CONFIRM_ALTERNATE_CLIENT_MESSAGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL00865","Review the primary and alternate client configurations to verify they are compatible.  Select Yes to use {1} as the alternate client.\n\nPrimary client: {0}\n     OS: {2}\n     CyviRa: {4}\n     Veritas Volume Manager: {6}\n\n Alternate client: {1}\n     OS: {3}\n     CyviRa: {5}\n     Veritas Volume Manager: {7}\n\nThe OS, CyviRa and Veritas Volume Manager version must be the same on both the primary and alternate client.");

    public static final String SNAPSHOT_WIZ_OFFHOST_DATA_MOVER_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00870","A data mover:");

    public static final String SNAPSHOT_WIZ_OFFHOST_STORAGE_UNIT_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00875","Storage unit:");


    // Method sellection wizard

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00880","Snapshot Method");

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL00890","Select a snapshot method for the policy.");

    /**
     * A pattern with one placeholder: with {0} as "VSS" it reads "Recommended: VSS". If no
     * argument is supplied for {0}, MessageFormat leaves the literal {0} in the text.
     */
    public static final String SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00900","Recommended: {0}");

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_AUTO_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00910","Automatic Selection (chosen at time of backup)");

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_MANUAL_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL00920","Manual Selection (chosen below)");

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_TYPE_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00930","Method type:" );

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_METHOD_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL00940","Method:" );

    /**
     * The trailing space after the colon is part of the value. With {0} as "VSS", the result is
     * "VSS provides the following advantages: " with that space still at the end.
     */
    public static final String SNAPSHOT_WIZ_METHOD_SELECT_METHOD_INFO_INTRO = ResourceTranslator
        .translateDefaultBundle("JnBspwL00950","{0} provides the following advantages: ");

    /**
     * Each SNAPSHOT_WIZ_METHOD_SELECT_*_ARRAY holds the advantage sentences for one snapshot
     * method, one element per sentence, evaluated in order when the interface initializes. The
     * comma after the last element is allowed by Java and adds no element, so this array has three
     * entries. Sentences repeated across arrays still use distinct keys, so each copy is
     * translated on its own.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL00960","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL00970","Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL00980","Copy-on-write snapshots are easier to configure than mirror snapshots."), 
        };



    /**
     * Five entries. Its last three sentences match all three of
     * SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY word for word, but under keys 01010 to 01030
     * instead of 00960 to 00980.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VXFS_CHECKPOINT_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL00990","Instant recovery retains snapshots on the client's disk for rapid point-in-time restore."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01000","Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01010","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01020","Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01030","Copy-on-write snapshots are easier to configure than mirror snapshots."), 
        };


    /**
     * Six entries, under keys 01040 to 01090 in steps of ten. A sentence added here needs a key
     * that no other entry uses.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VXFS_SNAPSHOT_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01040","Backup performance is better than standard file-ordered backups for file systems that have a very large number of small files."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01050","Restore of indivudual files from raw-partition backups."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01060","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01070","Allows file systems to remain mounted during raw-partition backups which allows files to be modified while the backup is in progress."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01080","Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01090","Copy-on-write snapshots are easier to configure than mirror snapshots."), 
        };


    /**
     * Six entries. The second sentence names three snapshot types in its own wording; it is a
     * separate literal, so it does not follow VXVM_SPLIT_MIRROR_STRING and its two neighbours
     * above if those change.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01100","Snapshot backup of any file system mounted on a logical volume managed by Veritas Volume Manager version 3.1 or later."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01110","Three types of snapshots are available - split mirror, full sized instant and space optimized instant.  Full sized instant and space optimized instant snapshots are only available in Veritas Volume Manager version 4.0 or later."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01120","Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01130","Space-optimized snapshots use a copy-on-write mechanism and therefore require significantly less disk space than split mirror snapshots."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01140","Off-host copy to a media device using Media Server Copy or Third Party Copy data movers (Unix clients only)."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01150","Instant recovery retains snapshots on the client's disk to provide rapid point-in-time restore."), 
        };


    /**
     * Five entries. Unlike SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY, this array lists only two
     * snapshot types, and its first sentence gives different version conditions for the two
     * platforms.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_FLASHSNAP_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01160","Snapshot backup of any file system mounted on a logical volume managed by Veritas Volume Manager (version 3.2 or later on Unix, version 3.1 or later on Windows) with a Veritas FlashSnap license."),
        ResourceTranslator.translateDefaultBundle("JnBspwL01170","Two types of snapshots are available - split mirror and full sized instant mirror."),
	ResourceTranslator.translateDefaultBundle("JnBspwL01180","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
        ResourceTranslator.translateDefaultBundle("JnBspwL01190","Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
        ResourceTranslator.translateDefaultBundle("JnBspwL01200","Alternate client backup reduces client resource utilizaion during backup."),
        };


    /**
     * Five entries. Its third sentence repeats the two-type wording of the FlashSnap array's
     * second sentence and adds a version condition, under a different key.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VVR_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01210","Snapshot backups of replicated volumes managed by Veritas Volume Manager version 3.2 or later with a Veritas Volume Replicator license."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01220","Instant recovery retains snapshots on the client's disk for rapid point-in-time restore."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01230","Two types of snapshots are available - split mirror and full sized instant mirror.  Full sized instant snapshots are only available in Veritas Volume Manager version 4.0 or later."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01240","Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01250","Alternate client backup reduces client resource utilization during backup."), 
        };


    /**
     * Five entries. This array and the SHADOW_IMAGE and BUSINESS_COPY arrays below share one
     * layout, element by element: what the method covers, then downtime, split mirror, off-host
     * copy and alternate client, each under its own key.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01260","Snapshot backups of mirrored hardware volumes on EMC Symmetrix disk arrays with TimeFinder."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01270","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01280","Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01290","Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01300","Alternate client backup reduces client resource utilization during backup."), 
        };

    /**
     * Six entries; the first default text begins with a space, and that space stays part of the
     * value.
     */
    public static final String []  SNAPSHOT_WIZ_METHOD_SELECT_IBM_DISKSTORAGE_FLASHCOPY =
        {
        ResourceTranslator.translateDefaultBundle("JnBspwIBMdi1"," Creates a snapshot backup of mirrored hardware volumes on the IBM TotalStorage 6000 and 8000 series of disk arrays."),
	ResourceTranslator.translateDefaultBundle("JnBspwIBMdi2","Reduces backup downtime by rapidly establishing a flashcopy relationship between source and target volumes prior to the backup. Access to data is interrupted during snapshot creation only."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMdi3","Can perform an alternate client backup on behalf of the primary client, to reduce the backup I/O burden on the primary client."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMdi4","Can perform off-host backup to a media device using CyviRa Media Server or Third Party Copy Device data movers."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMdi5","Supports snapshot-based Instant Recovery"),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMdi6","Supports Point in Time Rollback method to Restore Files"),
        };

    /**
     * Five entries; the first and third default texts start with a space. The declared name spells
     * StORAGEMANAGER with a lowercase t, and references must use it exactly.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_IBM_StORAGEMANAGER_FLASHCOPY =
        {
        ResourceTranslator.translateDefaultBundle("JnBspwIBMsm1"," Creates a snapshot backup of mirrored hardware volumes on the IBM TotalStorage 4000 series of disk arrays."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMsm2","Reduces backup downtime by rapidly creating a flashcopy volume for the source volume prior to the backup. Access to data is interrupted during snapshot creation only."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMsm3"," Can perform an alternate client backup on behalf of the primary client, to reduce the backup I/O burden on the primary client."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMsm4","Can perform off-host backup copy to a media device using CyviRa Media Server or Third Party Copy Device data movers."),
        ResourceTranslator.translateDefaultBundle("JnBspwIBMsm5","Supports snapshot-based Instant Recovery."),
        };


   /**
    * Five entries in the same layout as SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY, with keys
    * 01310 to 01350.
    */
   public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01310","Snapshot backup of mirrored hardware volumes on Hitachi Data System disk arrays with Shadow Image."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01320","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01330","Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01340","Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01350","Alternate client backup reduces client resource utilization during backup."), 
        };

   /**
    * Five entries in that same layout, with keys 01360 to 01400; only the first sentence differs
    * in meaning from the two arrays before it.
    */
   public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01360","Provides snapshot backups for mirrored hardware volumes on Hewlett Packard disk arrays with Business Copy."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01370","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01380","Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01390","Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01400","Alternate client backup reduces client resource utilization during backup."), 
        };

   /**
    * Two entries, so indexes 0 and 1 only; among the method arrays, only
    * SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY is shorter.
    */
   public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_NAS_SNAPSHOT_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01410","Snapshot backups of file systems on NAS (Network Attached Storage) filers with NDMP version V4 or later."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01420","Instant recovery retains snapshots on the NAS filer for rapid point-in-time restore."), 
        };

   /**
    * Three entries with the same three sentences as SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY,
    * under keys 01430, 01435 and 01440.
    */
   public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VSP_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01430","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01435","Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01440","Copy-on-write snapshots are easier to configure than mirror snapshots."), 
        };

    /**
     * Four entries: a sentence naming the service, then the same three sentences as the VSP array.
     * SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY below follows this layout with a
     * different first sentence.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VSS_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01450","Uses Windows 2003 Volume Shadow Copy Services to create snapshot backups."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01455","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01460","Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01465","Copy-on-write snapshots are easier to configure than mirror snapshots."), 
        };

    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01470","Uses Windows 2003 Volume Shadow Copy Services to create a snapshot backup of an MS Exchange database located on a disk array."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01475","Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01480","Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."), 
        ResourceTranslator.translateDefaultBundle("JnBspwL01485","Copy-on-write snapshots are easier to configure than mirror snapshots."), 
        };

    /**
     * A single entry, so 0 is the only valid index; reading index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String [] SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY = 
        {
        ResourceTranslator.translateDefaultBundle("JnBspwL01490","Automatically selects an available snapshot method that satisfies the constraints of the policy when the backup occurs."), 
        };

    /**
     * Includes its own parentheses, while SNAPSHOT_WIZ_METHOD_SELECT_NONE below is the bare
     * lowercase word none; both are distinct from SNAPSHOT_METHODS_NOT_AVAILABLE near the top.
     */
    public static final String SNAPSHOT_WIZ_METHOD_SELECT_NONE_AVAILABLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01500","(no methods available)");

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_NONE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01510","none");

    public static final String SNAPSHOT_WIZ_METHOD_SELECT_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL01520","The available snapshot methods are not capable of satisfying the selected options.");

    public static final String SNAPSHOT_WIZ_METHOD_OPTIONS_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01530","Snapshot Method Options");

    public static final String SNAPSHOT_WIZ_METHOD_OPTIONS_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01540","Select options for the snapshot method.");

    /**
     * Same text as SNAPSHOT_WIZ_METHOD_SELECT_METHOD_LABEL above, kept under its own key.
     */
    public static final String SNAPSHOT_WIZ_METHOD_OPTIONS_METHOD_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01550","Method:");

    //Backup Selection Wizard

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01570","Backup Selections");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01580","Specify the client data to be protected by the policy.");

    /**
     * The four button labels Add, Remove, New and Change each end with a vertical bar and a
     * different letter: A, R, E and G.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_ADD_BUTTON_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01590","Add|A");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_REMOVE_BUTTON_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01600","Remove|R");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_BUTTON_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01610","New|E");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_BUTTON_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01620","Change|G");

    /**
     * The available and selected list labels come in seven pairs by asset kind: file systems, file
     * systems on disk arrays, raw partitions, volumes, templates, directives and batch files. Each
     * side of each pair has its own key.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_FILE_SYSTEMS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01630","Available file systems:");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_ARRAY_FILE_SYSTEMS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01635","Available file systems on disk arrays:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_RAW_PARTITIONS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01640","Available raw partitions:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_VOLUMES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01650","Available volumes:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_TEMPLATES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01660","Available templates:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_DIRECTIVES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01665","Available directives:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_BATCH_FILES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01670","Available batch files:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_FILE_SYSTEMS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01680","Selected file systems:");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_ARRAY_FILE_SYSTEMS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01685","Selected file systems on disk arrays:");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_RAW_PARTITIONS_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01690","Selected raw partitions:");


    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_VOLUMES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01700","Selected volumes:");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_TEMPLATES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01710","Selected templates:");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_DIRECTIVES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01715","Selected directives:");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_BATCH_FILES_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01720","Selected batch files:");

    /**
     * Dialog titles for adding and changing an asset; the field label
     * SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL below is shared by neither through its key.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_ASSET_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01730","New Asset");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_ASSET_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01740","Change Asset");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL = ResourceTranslator
    .translateDefaultBundle("JnBspwL01750","Asset:");

    /**
     * The sentences from here to SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_SQL describe asset kinds and
     * carry no placeholders; each is a full sentence ending in a period.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_VXFS = ResourceTranslator
        .translateDefaultBundle("JnBspwL01760","Backup Veritas File Systems.");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS = ResourceTranslator
        .translateDefaultBundle("JnBspwL01770","Backup NAS file systems.");
 
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NATIVE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01780","Backup native Unix file systems.");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NTFS = ResourceTranslator
        .translateDefaultBundle("JnBspwL01790","Backup NTFS file systems.");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_RAW_PARTITION = ResourceTranslator
        .translateDefaultBundle("JnBspwL01800","Backup Unix raw partitions.");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_VXVM = ResourceTranslator
        .translateDefaultBundle("JnBspwL01810","Backup Veritas Volume Manager volumes.");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_ARRAY = ResourceTranslator
        .translateDefaultBundle("JnBspwL01830","Backup file systems on disk arrays.");

    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_ORACLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01840","Backup an Oracle database.");
    
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_DB2 = ResourceTranslator
        .translateDefaultBundle("JnBspwL01850","Backup a DB2 database.");
    
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_EXCHANGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01860","Backup an MS Exchange database.");
    
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_SQL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01870","Backup a MS SQL database.");

    /**
     * Checkbox text stating two conditions at once: many small files and more than half of the
     * space in use. The percentage sign is plain text here.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FLASH_BACKUP_CHECKBOX = ResourceTranslator
        .translateDefaultBundle("JnBspwL01875","The selected volumes contain a large number of small files and over 50% of the space on the volumes is in use.");



    // Backup Type wizard
    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01880","Backup Types");

    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01890","Select the types of backups performed by the policy.");

    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_FULL_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01900","Do you want the policy to perform Full Backups?");

    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01910","Do you want the policy to perform Incremental Backups?");

    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_TYPE_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01920","What type of incremental backups do you want the policy to perform?");

    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_DIFFERENTIAL_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL01930","Differential");

    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_CUMULATIVE_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL01940","Cumulative");

    /**
     * The three literals are joined by + into one constant expression at compile time, so the key
     * JnBspwL01945 goes with the whole text, including its embedded blank line.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_TYPE_CONFIRM_NO_SCHEDULES = ResourceTranslator
        .translateDefaultBundle("JnBspwL01945","No schedules will be created for the policy because "+
            "neither Instant Recovery nor Storage Unit backups were selected.\n\n"+
            "Are you sure you want to create a policy with no schedules?");


    //Type of Rotation wizard
    public static final String SNAPSHOT_WIZ_ROTATION_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01950","Frequency and Retention");

    public static final String SNAPSHOT_WIZ_ROTATION_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL01960","Select backup frequency and image retention period.");

    public static final String SNAPSHOT_WIZ_ROTATION_SNAPSHOT_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL01970","Instant Recovery Snapshot Backups");

    public static final String SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01980","Frequency:");

    public static final String SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL01990","Retention:");

    public static final String SNAPSHOT_WIZ_ROTATION_FULL_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02000","Full Backups to a Storage Unit");
    
    /**
     * Placed between the full and incremental titles, this constant has a key that does not begin
     * with JnBspw and a name without the SNAPSHOT_WIZ_ prefix; its text is a fixed phrase with no
     * placeholder.
     */
    public static final String DETERMINED_BY_SLP_STRING_WIZARD = ResourceTranslator
    	.translateDefaultBundle("JnBbpmSSSS52","Determined by SLP");
    public static final String SNAPSHOT_WIZ_ROTATION_INCREMENTAL_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02010","Incremental Backups to a Storage Unit");

    //Schedule Windows wizard
    public static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02020","Start Window");

    public static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02030","Select daily windows for snapshot, full and incremental backups.");

    public static final String SNAPSHOT_WIZ_SCHEDULE_SNAPSHOT_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02040","Instant Recovery Snapshot Window");

    public static final String SNAPSHOT_WIZ_SCHEDULE_FULL_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02050","Full Backup to a Storage Unit Window");

    public static final String SNAPSHOT_WIZ_SCHEDULE_INCREMENTAL_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02060","Incremental Backup to a Storage Unit Window");

    //Configure mirror wizard
    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02070","Configure Client Volumes");

    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02080","Configure volumes to backup for snapshot backup.");

    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_VOLUME_LIST_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02090","Volumes requiring snapshot configuration:");

    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MIRROR_OPTION_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02100","Which method do you want to use to configure the specified volumes?");

    /**
     * Four configuration choices. The first three each have a confirmation message below that
     * names the client through {0}, and the fourth is the option those messages quote by its text.
     */
    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MIRROR_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL02110","Prepare the volumes for space optimized instant snapshots.");

    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_INSTANT_MIRROR_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL02120","Create a full sized instant mirror for the volumes.");

    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPLIT_MIRROR_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL02130","Create a split mirror for the volumes.");

    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MANUAL_CONFIG_MIRROR_BUTTON = ResourceTranslator
        .translateDefaultBundle("JnBspwL02140","Configure the volumes manually.");

    /**
     * The message quotes the manual option as a separate literal instead of referring to
     * SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MANUAL_CONFIG_MIRROR_BUTTON, so a change to that button's
     * text does not reach here; the literal also omits the button's final period. The + joins form
     * one compile-time string, and escaped double quotes surround the quoted option. With {0} as
     * "hostA", the first sentence ends "on client hostA."
     */
    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MESSAGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02142","Space optimized instant snapshots will be configured for each of these volumes on client {0}.\n\n"+
        "If you are not authorized to configure storage on this client, click No and select the \"" +
        "Configure the volumes manually" + "\" option.\n\n"  +
        "Do you want to configure space optimized instant snapshots now?");

    /**
     * Same structure as the previous message, with {0} again the client name and the manual option
     * quoted as a literal.
     */
    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_INSTANT_MESSAGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02144","A full sized instant mirror will be created for each of these volumes on client {0}.\n\n"+
        "If you are not authorized to configure storage on this  client, click No and select the \"" +
        "Configure the volumes manually" + "\" option.\n\n"  +
        "Do you want to create the mirrors now?");

    /**
     * Despite FULL_SIZED in the name, the text concerns split mirrors, matching
     * SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPLIT_MIRROR_BUTTON rather than the full sized instant
     * button; {0} is the client as in the two messages above.
     */
    public static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_MESSAGE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02146","A split mirror will be created for each of these volumes on client {0}.\n\n"+
        "If you are not authorized to configure storage for this client, click No and select the \"" +
        "Configure the volumes manually" + "\" option.\n\n"  +
        "Creating split mirrors may take a long time.  Do you want to create the mirrors now?");

    //Finale wizard
    public static final String SNAPSHOT_WIZ_FINALE_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02150","Save Policy");

    /**
     * The words Back and Policies are literals joined into this constant, not read from any button
     * or menu constant, so renaming those elsewhere leaves this text unchanged.
     */
    public static final String SNAPSHOT_WIZ_FINALE_SUB_HEADER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02160","The policy that will be created is summarized below.  To change it now, click " +
                                "Back" + ".  After it has been saved, use Policies to modify it.");

    /**
     * The summary labels here end in a colon followed by a space, and that space is part of each
     * value.
     */
    public static final String SNAPSHOT_WIZ_FINALE_POLICY_NAME = ResourceTranslator
        .translateDefaultBundle("JnBspwL02170","Policy name: ");

    public static final String SNAPSHOT_WIZ_FINALE_CLIENT = ResourceTranslator
        .translateDefaultBundle("JnBspwL02180","Client: ");
        
    public static final String SNAPSHOT_WIZ_FINALE_CLIENT_OS = ResourceTranslator
    	.translateDefaultBundle("JnBspwL02185","Client operating system: ");
        
    public static final String SNAPSHOT_WIZ_FINALE_ASSET = ResourceTranslator
        .translateDefaultBundle("JnBspwL02190","Asset type: ");

    /**
     * The key string ends in a space, as do the keys of the next three constants. That space
     * belongs to the key passed to translateDefaultBundle, so trimming it would change which key
     * is asked for. With {0} as "File systems", the result is "File systems selected for backup:".
     */
    public static final String SNAPSHOT_WIZ_FINALE_BACKUP_SELECTIONS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02200 ","{0} selected for backup:");
    
    public static final String SNAPSHOT_WIZ_FINALE_BACKUP_FORVM_SELECTIONS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02201 ","Selected/Mapped files:");
        
    public static final String SNAPSHOT_WIZ_CLIENTS_FORVM_SELECTIONS = ResourceTranslator
    	.translateDefaultBundle("JnBspwL02202 ","Selected Virtual Machines:");
        
    /**
     * Same text None as SNAPSHOT_WIZ_FINALE_VALUE_NONE further down, under a different key.
     */
    public static final String SNAPSHOT_WIZ_NONE_SELECTIONS = ResourceTranslator
    	.translateDefaultBundle("JnBspwL02203 ","None");

    /**
     * Plural nouns whose first letter is capitalised, which suits
     * SNAPSHOT_WIZ_FINALE_BACKUP_SELECTIONS because that pattern puts {0} at the start of the
     * line.
     */
    public static final String SNAPSHOT_WIZ_FINALE_FILE_SYSTEMS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02210","File systems");

    public static final String SNAPSHOT_WIZ_FINALE_RAW_PARTITIONS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02220","Raw partitions");

    public static final String SNAPSHOT_WIZ_FINALE_VOLUMES = ResourceTranslator
        .translateDefaultBundle("JnBspwL02230","Volumes");

    public static final String SNAPSHOT_WIZ_FINALE_ORACLE_TEMPLATES_SCRIPTS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02240","Oracle templates and scripts");

    public static final String SNAPSHOT_WIZ_FINALE_DATABASE_SCRIPTS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02250","Database scripts");

    public static final String SNAPSHOT_WIZ_FINALE_POLICY_OPTIONS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02260","Policy options: ");
        
    /**
     * One placeholder for the policy type: with {0} as the value of LBc_FULL_VM_BACKUP, "Full VM
     * Backup", the line reads "Policy type: Full VM Backup".
     */
    public static final String SNAPSHOT_WIZ_FINALE_POLICY_TYPE = ResourceTranslator
    	.translateDefaultBundle("JnBspwL02262","Policy type: {0}");
    	
    public static final String SNAPSHOT_WIZ_FINALE_BLIB_OPTION_ON = ResourceTranslator
	    	.translateDefaultBundle("JnBspwL02264","Block level incremental backup is selected.");
	    
    public static final String SNAPSHOT_WIZ_FINALE_BLIB_OPTION_OFF = ResourceTranslator
	    	.translateDefaultBundle("JnBspwL02266","Block level incremental backup is not selected.");

    /**
     * With an Integer 3 as {0}, MessageFormat gives "Instant Recovery: retain 3 snapshots". A
     * Number argument is formatted with the locale's number format, so 1000 would show as 1,000 in
     * an English locale, while a String argument is inserted as it is.
     */
    public static final String SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_ON = ResourceTranslator
        .translateDefaultBundle("JnBspwL02270","Instant Recovery: retain {0} snapshots");

    public static final String SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_OFF = ResourceTranslator
        .translateDefaultBundle("JnBspwL02280","Instant Recovery is not selected.");

    /**
     * Four off-host summary lines, each with one {0} for a name: a data mover, a storage unit, a
     * host or a machine. SNAPSHOT_WIZ_FINALE_OFFHOST_OFF is the matching text with no placeholder.
     */
    public static final String SNAPSHOT_WIZ_FINALE_OFFHOST_DATA_MOVER = ResourceTranslator
        .translateDefaultBundle("JnBspwL02290","Off-host Data Mover: {0}");
        
    public static final String SNAPSHOT_WIZ_FINALE_OFFHOST_STORAGE_UNIT = ResourceTranslator
        .translateDefaultBundle("JnBspwL02295","Off-host Storage Unit: {0}");

    public static final String SNAPSHOT_WIZ_FINALE_OFFHOST_ALT_CLIENT = ResourceTranslator
        .translateDefaultBundle("JnBspwL02300","Off-host Alternate Client: {0}");

    public static final String SNAPSHOT_WIZ_FINALE_OFFHOST_VMPROXY = ResourceTranslator
        .translateDefaultBundle("JnBspwL02301","VMware backup host: {0}");

    public static final String  SNAPSHOT_WIZ_FINALE_HYPERV_MACHINE = ResourceTranslator
	.translateDefaultBundle("JnBspwhyperV","Hyper V machine: {0}");

    public static final String SNAPSHOT_WIZ_FINALE_OFFHOST_OFF = ResourceTranslator
        .translateDefaultBundle("JnBspwL02310","Off-host backup is not selected.");

    public static final String SNAPSHOT_WIZ_FINALE_METHOD = ResourceTranslator
        .translateDefaultBundle("JnBspwL02320","Snapshot method: {0}");

    public static final String SNAPSHOT_WIZ_FINALE_METHOD_PARAMS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02330","Snapshot method parameters:");

    /**
     * Takes two arguments: with {0} as "name" and {1} as "value" it reads "name: value", with one
     * space after the colon.
     */
    public static final String SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02340","{0}: {1}");

    /**
     * {0} opens the sentence here, so with {0} as "VSS" it reads "VSS does not have parameters."
     */
    public static final String SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02350","{0} does not have parameters.");

    public static final String SNAPSHOT_WIZ_FINALE_VALUE_NONE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02355","None");

    /**
     * Section labels for the summary: a snapshot heading, three storage unit headings by backup
     * kind, and two texts for when nothing is selected. The headings end in a colon, the none
     * texts in a period.
     */
    public static final String SNAPSHOT_WIZ_FINALE_SNAPSHOT_BACKUPS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02360","Snapshot backups:");

    public static final String SNAPSHOT_WIZ_FINALE_SNAPSHOT_NONE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02370","Instant Recovery snapshot backups are not selected.");

    public static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_FULL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02380","Full backups to storage unit:");


    public static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_DIFFERENTIAL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02390","Differential incremental backups to storage unit:");

    public static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_CUMULATIVE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02400","Cumulative incremental backups to storage unit:");

    public static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_NONE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02410","Storage unit backups are not selected.");

    /**
     * One {0} each, inserted as given; with {0} as "2 weeks" the retention line reads "Retention:
     * 2 weeks".
     */
    public static final String SNAPSHOT_WIZ_FINALE_FREQUENCY = ResourceTranslator
        .translateDefaultBundle("JnBspwL02420","Frequency: {0}");

    public static final String SNAPSHOT_WIZ_FINALE_RETENTION = ResourceTranslator
        .translateDefaultBundle("JnBspwL02430","Retention: {0}");

    /**
     * The mirror type line takes {0}, and the next three constants are plain names: with "Split
     * Mirror" it reads "Snapshot mirror type: Split Mirror".
     * SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_MANUAL is a whole sentence rather than a name.
     */
    public static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02440","Snapshot mirror type: {0}");

    public static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPACE_OPTIMIZED = ResourceTranslator
        .translateDefaultBundle("JnBspwL02450","Space Optimized Instant");

    public static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_FULL_SIZED = ResourceTranslator
        .translateDefaultBundle("JnBspwL02460","Full Sized Instant");

    public static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPLIT_MIRROR= ResourceTranslator
        .translateDefaultBundle("JnBspwL02470","Split Mirror");

    public static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_MANUAL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02480","Snapshot mirrors will be configured manually.");

    /**
     * {0} opens the message and takes a whole error text. The two newlines after it put the
     * question on its own line, one blank line below.
     */
    public static final String SNAPSHOT_WIZ_FINALE_CONFIRM_SAVE_ON_VALIDATION_FAILURE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02485","{0}\n\nDo you want to ignore the error and save the policy?");

    public static final String SNAPSHOT_WIZ_FINALE_P1 = ResourceTranslator
        .translateDefaultBundle("JnBspwL02490","It may take several minutes to create and validate the policy so please be patient.");


    public static final String SNAPSHOT_WIZ_FINALE_CLICK_FINISH = ResourceTranslator
        .translateDefaultBundle("JnBspwL02500","To save this snapshot policy, click Finish.");

    // Miscellaneous fields

    public static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT = ResourceTranslator
        .translateDefaultBundle("JnBspwL02510","Off hours ({0,time,HH:mm} to {1,time,HH:mm})");

    /**
     * Same pattern shape as the off-hours format; with 08:00 and 17:00 it reads "Working hours
     * (08:00 to 17:00)".
     */
    public static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT = ResourceTranslator
        .translateDefaultBundle("JnBspwL02520","Working hours ({0,time,HH:mm} to {1,time,HH:mm})");

    public static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02530","All day");
    
    /**
     * Each newline in the default text is followed by a space, so the second and third lines start
     * one space in.
     */
    public static final String SNAPSHOT_WIZ_VMPROXY_INFORMATION_MESSAGE = ResourceTranslator
    	.translateDefaultBundle("JnBspwL02531","To use VMware option: \n Add the VMware backup host to the CyviRa VMware Access Hosts host properties.\n Add CyviRa credentials for VMware.");

    // Error messages

    public static final String SNAPSHOT_WIZ_ERROR_NULL_OBJECT = ResourceTranslator
        .translateDefaultBundle("JnBspwM02540","{0} returned null for {1}.");

    /**
     * Validation texts from here to NDMP_WIZ_ERROR_CLIENT_REQUIRED have no placeholder, and each
     * is a complete sentence.
     */
    public static final String SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED = ResourceTranslator
        .translateDefaultBundle("JnBspwM02550","A client name is required.");

    public static final String SNAPSHOT_WIZ_ERROR_VMPROXY_REQUIRED = ResourceTranslator
        .translateDefaultBundle("JnBspwM02551","VMware backup host is required.");

    public static final String SNAPSHOT_WIZ_ERROR_VMPROXY_INVALID_HOSTNAME = ResourceTranslator
        .translateDefaultBundle("JnBspwM02552","VMware backup host name is invalid.");

    public static final String SNAPSHOT_WIZ_ERROR_HYPERV_INVALID_HOSTNAME = ResourceTranslator
	.translateDefaultBundle("JnBspwH02553","Please enter name for HyperVMachine.");

    public static final String SNAPSHOT_WIZ_ERROR_VMPROXY_POLICYTYPE_REQUIRED = ResourceTranslator
        .translateDefaultBundle("JnBspwM02553","Please select a policy type.");

    public static final String NDMP_WIZ_ERROR_CLIENT_REQUIRED = ResourceTranslator
	.translateDefaultBundle("JnBspwM02554","A NDMP server should be selected to proceed further.");

    /**
     * Of the disk controller errors that follow, the invalid and duplicate forms put the value
     * into {0}, while SNAPSHOT_WIZ_ERROR_NO_DISK_CONTROLLER has none. With {0} as "4", the
     * duplicate form reads "Duplicate disk controller value 4 specified."
     */
    public static final String SNAPSHOT_WIZ_ERROR_INVALID_CUSTOM_ATTRIBUTE  = ResourceTranslator
        .translateDefaultBundle("JnBspwM02555","No value specified for custom attribute.");

    public static final String SNAPSHOT_WIZ_ERROR_INVALID_DISK_CONTROLLER = ResourceTranslator
        .translateDefaultBundle("JnBspwM02556","Invalid disk controller value {0} specified.");

    public static final String SNAPSHOT_WIZ_ERROR_NO_DISK_CONTROLLER = ResourceTranslator
        .translateDefaultBundle("JnBspwM02557","No value specified for disk controller.");

    public static final String SNAPSHOT_WIZ_ERROR_DUPLICATE_DISK_CONTROLLER = ResourceTranslator
        .translateDefaultBundle("JnBspwM02558","Duplicate disk controller value {0} specified.");

    /**
     * Uses {0} three times and {1} twice, with {2} as free trailing text, so three arguments fill
     * all six placeholders. With {0} as "clientA", {1} as "master1" and {2} empty, every
     * occurrence is filled, and the message ends in a blank line followed by nothing.
     */
    public static final String SNAPSHOT_WIZ_ERROR_CLIENT_UNAVAILABLE = ResourceTranslator
        .translateDefaultBundle("JnBspwM02560","Client {0} is not accessible to Master Server {1}.\n\n"+
        "Possible reasons for this are:\n\n" +
        "a) CyviRa is not installed on {0}.\n" +
        "b) The CyviRa configuration on {0} does not allow " +
        "access from Master Server {1}.\n\n" +
        "{2}");

    /**
     * Argument indexes do not follow the order of display: {5}, the command, is shown before {4},
     * its status, and {6} comes last. A caller builds the array as server, client, CyviRa
     * status, CyviRa message, command status, command, command message.
     */
    public static final String SNAPSHOT_WIZ_ERROR_BPSNAPCONFIG_FAILURE_LONG = ResourceTranslator
        .translateDefaultBundle("JnBspwM02570","bpsnapconfig command on Master Server \"{0}\" for client "+
        "\"{1}\" failed.\n\n"+
        "CyviRa status code: {2}\n "+
        "CyviRa error message: {3}\n\n"+
        "Command: {5}\n"+
        "Command status: {4}\n"+
        "Command message: {6}");

    /**
     * Short form of the message documented above: {0} to {3} keep the same meaning, so the first
     * four elements of the long form's argument array also fill this one. The status-code line
     * ends in a newline followed by a space, so the error message line is indented by one space.
     */
    public static final String SNAPSHOT_WIZ_ERROR_BPSNAPCONFIG_FAILURE_SHORT = ResourceTranslator
        .translateDefaultBundle("JnBspwM02580","bpsnapconfig command on Master Server \"{0}\" for client "+
        "\"{1}\" failed.\n\n"+
        "CyviRa status code: {2}\n "+
        "CyviRa error message: {3}");

    /**
     * {0} is the primary client name, placed at the end of the sentence just before the period.
     */
    public static final String SNAPSHOT_WIZ_ERROR_ALT_AND_PRIM_ARE_SAME = ResourceTranslator
        .translateDefaultBundle("JnBspwM02590","The alternate client must be different than the primary client which is {0}.");

    /**
     * In MessageFormat patterns, two apostrophes in a row stand for one, so the command appears in
     * single quotes as 'update_clients -Install_SNC'; a single apostrophe would instead start
     * quoted text. The + joins make one compile-time string.
     */
    public static final String SNAPSHOT_WIZ_ERROR_ADV_CLIENT_NOT_INSTALLED = ResourceTranslator
        .translateDefaultBundle("JnBspwM02600","Snapshot Client software is not installed on client {0}." +
        "  Use the ''update_clients -Install_SNC'' command to install Snapshot Client software.");

    /**
     * {0} is the version and {1} the client, so the version comes first in the argument array even
     * though it describes the client named second.
     */
    public static final String SNAPSHOT_WIZ_ERROR_NBU_VERSION_NOT_SUPPORTED = ResourceTranslator
        .translateDefaultBundle("JnBspwM02610","Version {0} of CyviRa on client {1}" +
        " does not support the Snapshot Policy Wizard.");

    public static final String SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS = ResourceTranslator
        .translateDefaultBundle("JnBspwM02620","At least one backup selection is required.");

    /**
     * {0} is the primary and {1} the alternate client, the same order that
     * SNAPSHOT_WIZ_OFFHOST_CONFIRM_ALTERNATE_CLIENT_MESSAGE uses for its first two arguments.
     */
    public static final String SNAPSHOT_WIZ_ERROR_ALT_CLIENT_INCOMPATIBLE = ResourceTranslator
        .translateDefaultBundle("JnBspwM02630","The primary client {0} and the alternate client {1} are incompatible.");

    /**
     * Six placeholders: {0} client, {1} the thing being prepared, {2} volume, {3} status, {4} the
     * command set off by blank lines, and {5} trailing text after another blank line. With {1} as
     * "snapshot mirror" and {2} as "vol01", the sentence begins "Preparation of snapshot mirror
     * for volume vol01 on client".
     */
    public static final String SNAPSHOT_WIZ_ERROR_PREPARE_MIRROR_FAILURE_LONG = ResourceTranslator
        .translateDefaultBundle("JnBspwM02640","Preparation of {1} for volume {2} on client {0} failed with status {3} on the following command:\n\n{4}\n\n{5}");

    /**
     * {0} to {3} mean the same as in the long form, but {4} here is the CyviRa error message,
     * where in the long form it is the command. The same argument array cannot serve both.
     */
    public static final String SNAPSHOT_WIZ_ERROR_PREPARE_MIRROR_FAILURE_SHORT = ResourceTranslator
        .translateDefaultBundle("JnBspwM02650","Preparation of {1} for volume {2} on client {0} failed:\n\n"+
        "CyviRa status code: {3}\n"+
        "CyviRa error message: {4}");

    /**
     * Arguments go server first, policy second, although the text names the policy first. {2}
     * follows the colon with no space, so any spacing or line break before the error must come
     * from the argument itself. The no-message form below takes only {0} and {1}.
     */
    public static final String SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_FAILURE = ResourceTranslator
        .translateDefaultBundle("JnBspwM02660","Validation of policy {1} on Master Server {0} failed with the following error:{2}");

    public static final String SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_NO_MESSAGE_FAILURE = ResourceTranslator
        .translateDefaultBundle("JnBspwM02665","Validation of policy {1} on Master Server {0} failed.");

    /**
     * These two asset dialog errors cover an empty path and a path already in the list; neither
     * names the path.
     */
    public static final String SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_NULL_PATH = ResourceTranslator
        .translateDefaultBundle("JnBspwM02670","A path must be specified.");

    public static final String SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_DUPLICATE_PATH = ResourceTranslator
        .translateDefaultBundle("JnBspwM02680","The specified path is already selected.");

    /**
     * Three arguments in the order client, status code, error message; unlike the bpsnapconfig
     * messages, no server name appears.
     */
    public static final String SNAPSHOT_WIZ_ERROR_SELECT_METHOD_FAILURE = ResourceTranslator
        .translateDefaultBundle("JnBspwM02690","Method selection for client {0} failed:\n\n"+
        "CyviRa status code: {1}\n"+
        "CyviRa error message: {2}");

    public static final String SNAPSHOT_WIZ_ERROR_SELECT_METHOD_NULL_METHOD = ResourceTranslator
        .translateDefaultBundle("JnBspwM02700","A method must be selected.");

    /**
     * {0} comes just before the words data mover. With {0} as "Third-Party Copy Device", the value
     * of SNAPSHOT_WIZ_DATA_MOVER_3PC, it reads "A specific storage unit is required with a
     * Third-Party Copy Device data mover."
     */
    public static final String SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED = ResourceTranslator
        .translateDefaultBundle("JnBspwM02710","A specific storage unit is required with a {0} data mover.");

    public static final String SNAPSHOT_WIZ_EXCLUDE_DELETED_BLOCKS = ResourceTranslator
	.translateDefaultBundle("JnBspwM02711","Exclude deleted blocks");
    /**
     * The keys JnBspwL02540, JnBspwL02550 and JnBspwL02560 used by these archive texts differ from
     * the error keys JnBspwM02540, JnBspwM02550 and JnBspwM02560 only in the seventh character, so
     * they are separate entries.
     */
    public static final String SNAPSHOT_WIZ_BACKUP_ARCHIVE_TYPE_LABEL = ResourceTranslator
        .translateDefaultBundle("JnBspwL02540","Do you want the policy to perform Archived Redo Log Backup?");
    public static final String SNAPSHOT_WIZ_ROTATION_ARCHIVE_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02550","Archive Redo Log Backup to a Storage Unit");
    public static final String SNAPSHOT_WIZ_SCHEDULE_ARCHIVE_TITLE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02560","Archived Redo Log Backup to a Storage Unit Window");

    /**
     * Summary labels ending in a colon and a space, like the other SNAPSHOT_WIZ_FINALE_* labels
     * above.
     */
    public static final String SNAPSHOT_WIZ_FINALE_INSTANCES = ResourceTranslator
        .translateDefaultBundle("JnBspwL02561", "Instances: ");

    public static final String SNAPSHOT_WIZ_FINALE_INSTANCE_GROUPS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02562", "Instance Groups: ");

    /**
     * The default text is a word followed by one space and no colon, so whatever comes after it
     * follows that space directly; Tablespaces and Datafiles below have neither the space nor a
     * colon.
     */
    public static final String SNAPSHOT_WIZ_FINALE_ORACLE_DIRECTIVE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02563","Directive ");
    public static final String SNAPSHOT_WIZ_FINALE_ORACLE_TABLESPACE = ResourceTranslator
        .translateDefaultBundle("JnBspwL02565","Tablespaces");

    public static final String SNAPSHOT_WIZ_FINALE_ORACLE_DATAFILE= ResourceTranslator
        .translateDefaultBundle("JnBspwL02566","Datafiles");
    /**
     * Keys 02720, 02722 and 02721 do not follow the order of these three fields; since each field
     * is looked up by its own key, nothing depends on that order.
     * SNAPSHOT_WIZ_FINALE_CRASH_CONSISTANT is a labelled line with {0} after the colon.
     */
    public static final String SNAPSHOT_WIZ_FINALE_SECOND_METHOD = ResourceTranslator
        .translateDefaultBundle("JnBspwL02720","Secondary snapshot method: {0}");
    public static final String SNAPSHOT_WIZ_FINALE_SECOND_ARGS = ResourceTranslator
        .translateDefaultBundle("JnBspwL02722","Secondary snapshot method parameters: ");
    public static final String SNAPSHOT_WIZ_FINALE_CRASH_CONSISTANT = ResourceTranslator
        .translateDefaultBundle("JnBspwL02721","Application Consistent: {0}");  

    /**
     * The default text ends with a space and no period, and that trailing space is part of the
     * value.
     */
    public static final String SNAPSHOT_WIZ_ERROR_LOAD_INSTANCE_GROUPS =ResourceTranslator
        .translateDefaultBundle("JnBspwL02567", "Unable to load Instance Groups ");

    /**
     * Declared on a single line, unlike the rest. Its key JnBspwL02600 differs from JnBspwM02600,
     * used by SNAPSHOT_WIZ_ERROR_ADV_CLIENT_NOT_INSTALLED, only in the seventh character.
     */
    public static final String WIZ_SQL_WIZARD_BACKUP_OBJECTS_SUB_HEADER     = ResourceTranslator.translateDefaultBundle("JnBspwL02600",    "Specify the database objects to back up."); 
}

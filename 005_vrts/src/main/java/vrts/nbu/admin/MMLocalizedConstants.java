/*
 * Holds the texts, icon resource paths and icon URLs for the media and device management screens
 * as interface fields, which any implementing type can read by simple name. Each string comes from
 * passing ResourceTranslator.translateDefaultBundle a resource key together with an English
 * default, and each URL comes from passing one of those path strings to SharedUtil.getURL. The
 * initializers are method calls, so none of these fields is a compile-time constant. The first
 * read of any of them initializes the whole interface and runs every call in textual order.
 * Because of that order, a field may only use fields declared above it or inherited ones.
 */
package vrts.nbu.admin;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extending LocalizedConstants makes that interface's fields visible here by simple name, and
 * CH_HostName below depends on this. If any initializer call throws, initialization fails with
 * ExceptionInInitializerError. Every later use of the interface then fails with
 * NoClassDefFoundError, so one failing lookup or URL build makes all of these constants unreadable
 * at once.
 */
public interface MMLocalizedConstants extends LocalizedConstants {

  /*
   *   Constants shared between subclasses (general constants or commonly used)
   */
  
  String MNe_Analyze_Configuration = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0001", "Analyze Device Configuration...|A");
  String MNe_Change_Drive = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0002", "Change Drive...|H");
  /**
   * This default has three segments: the label, the letter 'D' and the keystroke text 'control N'.
   * Whatever splits these texts has to handle both the two-segment and the three-segment form.
   */
  String MNe_Tape_Drive = ResourceTranslator.translateDefaultBundle("JnBmmMNe0003",
      "Tape Drive...|D|control N");
  String MNe_New_Optical_Drive = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0004", "New Optical Drive...|O");
  String MNe_New_Tape_Drive = ResourceTranslator.translateDefaultBundle("JnBmmMNe0005",
      "New Tape Drive...|N");
  String MNe_Configure_Multihosted_Drive = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0006", "Configure Shared Drive...|S");
  String MNe_New_Server_Group = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0007", "New Server Group...|S");
  String MNe_Server_Group = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNesrgp", "Server Group...|S");
  String MNe_Servers_Details = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNesede", "Server Details|S");
  String MNe_New_San_Client = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0008", "New SAN Client...|N");
  String MNe_San_Client = ResourceTranslator.translateDefaultBundle("JnBmmMNe0009",
      "SAN Client...|C");
  String MNe_Rescan_San_Client = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0011", "Rescan SAN Client FT Devices...|R");
  String MNe_Fat_Usage_Preference = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0012", "SAN Client Usage Preferences...|U");
  String MNe_New_Disk_Group = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0013", "New Disk Pool...|N");
  String MNe_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBmmMNe0014",
      "Disk Pool...|P");
  String MNe_Disk_Array_Host = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNeDAho", "Disk Array Host...|H");
  String MNe_Inventory_Disk_Group = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0015", "Inventory Disk Pool...|R");
  String MNe_Update_Disk_Volume = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0020", "Update Disk Volume...|V");
  String MNe_New_Disk_Array_Host = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0016", "New Disk Array Host...|N");
  String MNe_View_FT_Connections = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0017", "View FT Connections...|C");
  String MNe_Enable_FT_Services = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0018", "Enable FT Services|S");
  String MNe_Disable_FT_Services = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0019", "Disable FT Services|V");
  String MNe_TransferDrive = ResourceTranslator.translateDefaultBundle("JnBmmMNe0021",
      "Transfer Drive...|T");
  /**
   * MNe_ChangeProperties is the only menu entry here whose default has no '|' segment at all, so
   * its whole default is the label.
   */
  String MNe_ChangeProperties = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0022", "Change Properties...");
  String MNe_New_Transfer_Drive = ResourceTranslator.translateDefaultBundle(
      "JnBmmMNe0023", "New Transfer Drive...|N");
      
  String DG_Configuration_Analyzer = ResourceTranslator.translateDefaultBundle(
      "JnBmmDG00000", "Configuration Analyzer");
  String DG_Global_Device_Database = ResourceTranslator.translateDefaultBundle(
      "JnBmmDG00001", "Enterprise Media Manager Database");
  String DG_Media_and_Device_Management_CyviRa = ResourceTranslator.translateDefaultBundle(
      "JnBmmDG00002", "Media and Device Management - CyviRa");
      
  String CH_CharacterDevice = ResourceTranslator.translateDefaultBundle("JnBmmCH00001",
      "Character Device");
  String CH_DeviceHost = ResourceTranslator.translateDefaultBundle("JnBmmCH00002",
      "Device Host");
  /**
   * Second name for CH_DeviceHost. It holds the very same String object, so both spellings are
   * equal by reference and the lookup runs only once. It must stay below CH_DeviceHost, because an
   * interface field may not read a later field by simple name; that would be an illegal forward
   * reference.
   */
  String CH_Device_Host = CH_DeviceHost;
  String CH_DriveType = ResourceTranslator.translateDefaultBundle("JnBmmCH00003",
      "Drive Type");
  /**
   * Same object as CH_DriveType under a second spelling. It is bound by the same ordering rule as
   * CH_Device_Host.
   */
  String CH_Drive_Type = CH_DriveType;
  String CH_DrivePath = ResourceTranslator.translateDefaultBundle("JnBmmCH00004",
      "Drive Path");
  String CH_DriveName = ResourceTranslator.translateDefaultBundle("JnBmmCH00005",
      "Drive Name");
  /**
   * CH_Host_Name is not declared in this interface, so it resolves to the field inherited through
   * LocalizedConstants. Reading it here while this interface initializes can also trigger that
   * interface's own initialization first, if that field is not a compile-time constant.
   */
  String CH_HostName = CH_Host_Name;
  String CH_Residence = ResourceTranslator.translateDefaultBundle("JnBmmCH00007",
      "Residence");
  String CH_Robot = ResourceTranslator.translateDefaultBundle("JnBmmCH00008", "Robot");
  String CH_RobotType = ResourceTranslator.translateDefaultBundle("JnBmmCH00009",
      "Robot Type");
  /**
   * Same object as CH_RobotType. Because it is an alias, changing the key or default of
   * CH_RobotType changes both names together.
   */
  String CH_Robot_Type = CH_RobotType;
  String CH_VolumeHeaderDevice = ResourceTranslator.translateDefaultBundle(
      "JnBmmCH00010", "Volume Header Device");
  String CH_Robot_Properties = ResourceTranslator.translateDefaultBundle("JnBmmCH00011",
      "Robot Properties");
  String CH_Drive_Properties = ResourceTranslator.translateDefaultBundle("JnBmmCH00012",
      "Drive Properties");
      
  /**
   * ST_ entries are short status words and one sentence. None of them has a placeholder, so they
   * can be shown without formatting.
   */
  String ST_SCSI = ResourceTranslator.translateDefaultBundle("JnBmmST00000", "SCSI");
  String ST_unknown = ResourceTranslator.translateDefaultBundle("JnBmmST00001",
      "unknown");
  String ST_unprintable = ResourceTranslator.translateDefaultBundle("JnBmmST00002",
      "unprintable");
  String ST_The_eject_operation_has = ResourceTranslator.translateDefaultBundle(
      "JnBmmST00003", "The eject operation has completed with errors.");
      
  /**
   * Icon resource paths use the same key-and-default call as the texts. The path a caller gets is
   * whatever that call returns for the key, with the listed classpath-relative path as the
   * default. GFs_MultihostedDrive also feeds URL_GFs_MultihostedDrive and the alias GFs_mhdrive.
   */
  String GFs_MultihostedDrive = ResourceTranslator.translateDefaultBundle("JnBmmGsmhdrv",
      "vrts/nbu/images/MHDrive_16.gif");
  /**
   * Alias holding the same path object as GFs_MultihostedDrive.
   */
  String GFs_mhdrive = GFs_MultihostedDrive;
  String GFs_BlockedMultihostedDrive = ResourceTranslator.translateDefaultBundle(
      "JnBmmGsmhdrA", "vrts/nbu/images/mhdrives.gif");
  String GFs_tape_drive = ResourceTranslator.translateDefaultBundle("JnBmmGs00015",
      "vrts/nbu/images/tapedrives.gif");
  String GFs_tape_drives = ResourceTranslator.translateDefaultBundle("JnBmmGs00016",
      "vrts/nbu/images/tapedrivess.gif");
  String GFs_optical_drive = ResourceTranslator.translateDefaultBundle("JnBmmGs00017",
      "vrts/nbu/images/opticaldrives.gif");
  String GFs_multihosted_drive_failure = ResourceTranslator.translateDefaultBundle(
      "JnBmmGs00018", "vrts/nbu/images/mhdrive-failures.gif");
  /**
   * This alias is the same object as GFs_multihosted_drive_failure, so the down state and the
   * failure state resolve to one image. URL_GFs_multihosted_drive_down is built from this alias.
   */
  String GFs_multihosted_drive_down = GFs_multihosted_drive_failure;
  String GFs_mmcrawler = ResourceTranslator.translateDefaultBundle("JnBmmGs00019",
      "vrts/nbu/images/analyzedevconfig_16.gif");
  String GFs_MediaMgr_Connected = ResourceTranslator.translateDefaultBundle(
      "JnBmmGs00020", "vrts/nbu/images/mm-connected.gif");
  /**
   * The keys of GF_new_drive, GF_new_volume, GF_new_server_group, GF_server_detail,
   * GF_new_disk_group and GF_new_disk_array_host use the JnBmed prefix rather than JnBmm. A search
   * for their bundle entries must use that prefix.
   */
  String GF_new_drive = ResourceTranslator.translateDefaultBundle("JnBmedGF1017",
      "vrts/nbu/images/newdrives.gif");
  String GF_new_server_group = ResourceTranslator.translateDefaultBundle("JnBmedGFsgrp",
      "vrts/nbu/images/NewServerGroups_gif_16.gif");
  String GF_server_detail = ResourceTranslator.translateDefaultBundle("JnBmedGFsrde",
      "vrts/nbu/images/ServerDetails_gif_16.gif");
  String GF_new_disk_group = ResourceTranslator.translateDefaultBundle("JnBmedGFdgrp",
      "vrts/nbu/images/NewSanDiskGroup_16x16.gif");
  String GF_new_disk_array_host = ResourceTranslator.translateDefaultBundle(
      "JnBmedGFndah", "vrts/nbu/images/NewDiskArrayHost_16.gif");
  String GF_new_san_client = ResourceTranslator.translateDefaultBundle("JnBmmGs00021",
      "vrts/nbu/images/NewSanClient_gif_16x16.gif");
  String GF_activate_fat_pipe = ResourceTranslator.translateDefaultBundle("JnBmmGs00022",
      "vrts/nbu/images/FatServer_Activate_gif.gif");
  String GF_rescan_san_client = ResourceTranslator.translateDefaultBundle("JnBmmGs00023",
      "vrts/nbu/images/RescanSanClient_gif_16x16.gif");
  String GF_view_FT_connections = ResourceTranslator.translateDefaultBundle(
      "JnBmmGs00025", "vrts/nbu/images/View_Fat_Transport_gif.gif");
  String GF_Client_FT_connections = ResourceTranslator.translateDefaultBundle(
      "JnBmmGs00027", "vrts/nbu/images/FatTransportClient.gif");
  String GF_Server_FT_connections = ResourceTranslator.translateDefaultBundle(
      "JnBmmGs00028", "vrts/nbu/images/FatTransportServer.gif");
  String GF_deactivate_fat_pipe = ResourceTranslator.translateDefaultBundle("JnBmmGs00026",
      "vrts/nbu/images/FatServer_deactivate_gif.gif");
  String GFl_MultihostedDrive = ResourceTranslator.translateDefaultBundle("JnBmmGlmhdrv",
      "vrts/nbu/images/mhdrivel.gif");
  /**
   * Alias holding the same path object as GFl_MultihostedDrive.
   */
  String GFl_mhdrive = GFl_MultihostedDrive;
  String GF_mmcrawler = ResourceTranslator.translateDefaultBundle("JnBmmGF00000",
      "vrts/nbu/images/crawl-anim-48.gif");
  String GF_new_volume = ResourceTranslator.translateDefaultBundle("JnBmedGF1013",
      "vrts/nbu/images/mediamgmtnews.gif");

  /**
   * Each URL is computed once, during interface initialization, from a path string declared above.
   * It therefore follows the path returned by the lookup, not the literal default. Every URL field
   * must stay below the string it reads. The resulting object is shared by every reader, and
   * nothing here rebuilds it later.
   */
  URL URL_GFs_MultihostedDrive = SharedUtil.getURL(GFs_MultihostedDrive);
  /**
   * Built from GFs_BlockedMultihostedDrive, even though its own name carries the GF_ prefix and a
   * plural.
   */
  URL URL_GF_BlockedMultihostedDrives = SharedUtil.getURL(GFs_BlockedMultihostedDrive);
  /**
   * Built from the alias GFs_multihosted_drive_down, so it resolves exactly the same path as the
   * failure icon.
   */
  URL URL_GFs_multihosted_drive_down = SharedUtil.getURL(GFs_multihosted_drive_down);
  URL URL_GFs_tape_drive = SharedUtil.getURL(GFs_tape_drive);
  URL URL_GFs_tape_drives = SharedUtil.getURL(GFs_tape_drives);
  URL URL_GFs_optical_drive = SharedUtil.getURL(GFs_optical_drive);
  URL URL_GFs_mmcrawler = SharedUtil.getURL(GFs_mmcrawler);
  URL URL_GFs_MediaMgr_Connected = SharedUtil.getURL(GFs_MediaMgr_Connected);
  URL URL_GF_new_volume = SharedUtil.getURL(GF_new_volume);
  URL URL_GF_new_drive = SharedUtil.getURL(GF_new_drive);
  URL URL_GF_new_server_group = SharedUtil.getURL(GF_new_server_group);
  /**
   * Reads GF_server_detail, the singular name, although the URL field's name is plural.
   */
  URL URL_GF_server_details = SharedUtil.getURL(GF_server_detail);
  URL URL_GF_new_disk_group = SharedUtil.getURL(GF_new_disk_group);
  URL URL_GF_new_san_client = SharedUtil.getURL(GF_new_san_client);
  URL URL_GF_activate_fat_pipe = SharedUtil.getURL(GF_activate_fat_pipe);
  URL URL_GF_deactivate_fat_pipe = SharedUtil.getURL(GF_deactivate_fat_pipe);
  URL URL_GF_rescan_san_client = SharedUtil.getURL(GF_rescan_san_client);
  URL URL_GF_new_disk_array_host = SharedUtil.getURL(GF_new_disk_array_host);
  URL URL_GF_View_FT_Connections = SharedUtil.getURL(GF_view_FT_connections);
  URL URL_GF_Client_FT_Connections = SharedUtil.getURL(GF_Client_FT_connections);
  URL URL_GF_Server_FT_Connections = SharedUtil.getURL(GF_Server_FT_connections);
  /**
   * The only URL here built from a GFl_ path rather than a GFs_ or GF_ path.
   */
  URL URL_GFl_MultihostedDrive = SharedUtil.getURL(GFl_MultihostedDrive);
      
  /**
   * LBc_ texts end with a colon, with one exception: LBc_Standalone. Its default equals that of
   * LB_Standalone, but it is stored under a different key, so the two can be translated
   * independently. LB_ texts carry no colon.
   */
  String LBc_Character_device = ResourceTranslator.translateDefaultBundle("JnBmmL.00000",
      "Character device:");
  String LBc_Drive_status = ResourceTranslator.translateDefaultBundle("JnBmmL.00001",
      "Drive status:");
  String LBc_Drive_type = ResourceTranslator.translateDefaultBundle("JnBmmL.00002",
      "Drive type:");
  String LBc_Standalone = ResourceTranslator.translateDefaultBundle("JnBmmL.00004",
      "Standalone");
  String LBc_Volume_database_host = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00005", "Volume database host:");
  String LBc_Device_host = ResourceTranslator.translateDefaultBundle("JnBmmL.00007",
      "Device host:");
  String LBc_Host_type = ResourceTranslator.translateDefaultBundle("JnBmmL.00008",
      "Host type:");
  String LBc_Current_status = ResourceTranslator.translateDefaultBundle("JnBmmL.00009",
      "Current status:");
  String LBc_Analyze_configurations_on_the_following_hosts = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00010", "Analyze configurations on the following hosts:");
  /**
   * LBe_Analyzing is the only LBe_ entry. Its default ends in an ellipsis instead of a colon.
   */
  String LBe_Analyzing = ResourceTranslator.translateDefaultBundle("JnBmmL.00011",
      "Analyzing...");
  String LBc_Multihosted_drive = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00012", "Shared drive:");
  String LBc_Drive = ResourceTranslator.translateDefaultBundle("JnBmmL.00013", "Drive:");
  String LBc_Worldwide_name = ResourceTranslator.translateDefaultBundle("JnBmmL.00014",
      "Worldwide name:");
  String LBc_Inquiry_string = ResourceTranslator.translateDefaultBundle("JnBmmL.00015",
      "Inquiry string:");
  String LBc_Serial_number = ResourceTranslator.translateDefaultBundle("JnBmmL.00016",
      "Serial number:");
  String LBc_SCSI_version = ResourceTranslator.translateDefaultBundle("JnBmmL.00017",
      "SCSI version:");
  String LBc_DAS_server = ResourceTranslator.translateDefaultBundle("JnBmmL.00018",
      "DAS server:");
  String LBc_ACSLS_host = ResourceTranslator.translateDefaultBundle("JnBmmL.00019",
      "ACSLS host:");
  String LBc_Target_number = ResourceTranslator.translateDefaultBundle("JnBmmL.00020",
      "Target number:");
  String LBc_Bus_number = ResourceTranslator.translateDefaultBundle("JnBmmL.00021",
      "Bus number:");
  String LBc_LUN_number = ResourceTranslator.translateDefaultBundle("JnBmmL.00022",
      "LUN number:");
  String LBc_Port_number = ResourceTranslator.translateDefaultBundle("JnBmmL.00023",
      "Port number:");
  String LBc_Robot_control_host = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00024", "Robot control host:");
  String LBc_Library_name = ResourceTranslator.translateDefaultBundle("JnBmmL.00025",
      "Library name:");
  String LBc_Robotic_device_file = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00026", "Robotic device file:");
  String LBc_LMCP_device_file = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00027", "LMCP device file:");
  String LBc_nDrives = ResourceTranslator.translateDefaultBundle("JnBmmL.00030",
      "#Drives:");
  String LBc_Enabled = ResourceTranslator.translateDefaultBundle("JnBmmL.00031",
      "Enabled:");
  String LBc_Drive_name = ResourceTranslator.translateDefaultBundle("JnBmmL.00032",
      "Drive name:");
  String LBc_Number_of_drives = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00033", "Number of drives:");
  String LBc_Media_description = ResourceTranslator.translateDefaultBundle(
      "JnBmmL.00034", "Media description:");
  String LBc_Device_Path = ResourceTranslator.translateDefaultBundle("JnBmmL.00035",
      "Device Path:");
  String LBc_Remote_Hosts = ResourceTranslator.translateDefaultBundle("JnBmmL.00036",
      "Remote Hosts:");
  /**
   * LB_ labels mirror several LBc_ labels without the trailing colon. For example,
   * LB_Character_device and LBc_Character_device are separate keys with separate defaults.
   */
  String LB_Character_device = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00001", "Character device");
  String LB_Device_name_ex = ResourceTranslator.translateDefaultBundle("JnBmmLB00002",
      "Device name (Ex. TAPE0)");
  String LB_No_rewind_device = ResourceTranslator.translateDefaultBundle("JnBmmLB00003",
      "No rewind device");
  String LB_Standalone = ResourceTranslator.translateDefaultBundle("JnBmmLB00004",
      "Standalone");
  String LB_Volume_header_device = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00005", "Volume header device");
  String LB_Unconnected = ResourceTranslator.translateDefaultBundle("JnBmmLB00006",
      "Unconnected");
  String LB_Connected = ResourceTranslator.translateDefaultBundle("JnBmmLB00007",
      "Connected");
  String LB_Running = ResourceTranslator.translateDefaultBundle("JnBmmLB00008",
      "Running");
  String LB_Stopped = ResourceTranslator.translateDefaultBundle("JnBmmLB00009",
      "Stopped");
  String LB_Unknown = ResourceTranslator.translateDefaultBundle("JnBmmLB00010",
      "Unknown");
  String LB_Cannot_connect = ResourceTranslator.translateDefaultBundle("JnBmmLB00011",
      "Cannot connect");
  String LB_Not_authorized = ResourceTranslator.translateDefaultBundle("JnBmmLB00012",
      "Not authorized");
  String LB_MM_device_daemon_is_inactive = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00013", "Media Manager device daemon is inactive.");
  String LB_Start = ResourceTranslator.translateDefaultBundle("JnBmmLB00014", "Start");
  String LB_Stop = ResourceTranslator.translateDefaultBundle("JnBmmLB00015", "Stop");
  String LB_Action = ResourceTranslator.translateDefaultBundle("JnBmmLB00016", "Action");
  String LB_Stop_Restart = ResourceTranslator.translateDefaultBundle("JnBmmLB00017",
      "Stop/Restart");
  String LB_ALL_hosts_in_environment = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00018", "ALL hosts in environment");
  /**
   * A single long sentence with no placeholder or line break. Any wrapping has to come from the
   * component that shows it.
   */
  String LB_crawler_text = ResourceTranslator.translateDefaultBundle("JnBmmLB00019",
      "The configuration analyzer will verify the correctness of the current drive configurations on the selected hosts, reporting any conflicts or potential problems.");
  String LB_Analysis_completed = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00021", "Analysis completed.");
  String LB_Analysis_interrupted = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00022", "Analysis interrupted");
  String LB_Criteria = ResourceTranslator.translateDefaultBundle("JnBmmLB00023",
      "Criteria");
  String LB_ALL_drives = ResourceTranslator.translateDefaultBundle("JnBmmLB00024",
      "ALL drives");
  String LB_Library_name = ResourceTranslator.translateDefaultBundle("JnBmmLB00025",
      "Library name");
  String LB_Robotic_device_file = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00026", "Robotic device file");
  String LB_Robot_control_host = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00027", "Robot control host");
  String LB_ACSLS_host = ResourceTranslator.translateDefaultBundle("JnBmmLB00028",
      "ACSLS host");
  String LB_DAS_server = ResourceTranslator.translateDefaultBundle("JnBmmLB00029",
      "DAS server");
  String LB_Media_Description = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00030", "Media Description");
  String LB_Yes_but_do_not_overwrite = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00031", "Yes, but do not overwrite old labels");
  String LB_Yes_overwrite_as_needed = ResourceTranslator.translateDefaultBundle(
      "JnBmmLB00032", "Yes, overwrite as needed");
  /**
   * Keyed in the LB series (JnBmmLB00033) despite its ST_ prefix. Its default includes the angle
   * brackets as literal characters.
   */
  String ST_multiple = ResourceTranslator.translateDefaultBundle("JnBmmLB00033",
      "<multiple>");
  /**
   * FMT_ texts hold positional {n} placeholders. If these are filled with java.text.MessageFormat,
   * a translated text must not add a lone single quote. MessageFormat treats that quote as an
   * escape and would print the following placeholders literally.
   */
  String FMT_Not_authorized_to_connect_to_vmd_on_host = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0001", "Not authorized to connect to vmd on {0}");
  /**
   * One argument, the host name. The daemon name in parentheses is part of the fixed text.
   */
  String FMT_Media_Manager_device_daemon_is_not_active_on_hostArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0002",
      "Media Manager device daemon (ltid) is not active on {0}.");
  String FMT_Cannot_connect_to_vmd_on_host_hostArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0003", "Cannot connect to vmd on host {0}.");
  String FMT_Not_permitted_to_connect_to_host_hostArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0004", "Not permitted to connect to host {0}");
  /**
   * Only {0} is used. The '\n\n' puts a blank line between the failure statement and the advice
   * that follows it.
   */
  String FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0005",
      "Unable to connect to host {0}; it failed to respond.\n\nCheck to make sure that it is up and that the CyviRa daemons are running and properly configured to allow access from this host.");
  /**
   * {0} is the host that failed to respond and appears twice; {1} is the host that access must be
   * allowed from. With ('srv1', 'adm2') the text says srv1 failed and asks to check that vmd on
   * srv1 allows access from adm2. The field name lists the hosts as Arg2 then Arg1, but the
   * placeholders follow this order.
   */
  String FMT_hostArg2_cannot_connect_vmd_on_hostArg1_long = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0006",
      "Could not connect to the Media Manager volume daemon on host {0}; it failed to respond.\n\nCheck to make sure that {0} is up.  Then check that the daemon (vmd) is running and that it is properly configured to allow access from {1}.");
  /**
   * {0} is the host being refused and {1} is the host running the volume daemon. For example,
   * ('adm2', 'srv1') reads 'Host adm2 is not authorized to connect to the Media Manager volume
   * daemon on srv1.'
   */
  String FMT_hostArg1_not_authorized_to_connect_to_vmd_on_hostArg2 = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0007",
      "Host {0} is not authorized to connect to the Media Manager volume daemon on {1}.");
  /**
   * {0} is the host list text. The drive variant below moves the host list to {1} and puts the
   * drive in {0}.
   */
  String FMT_Analyzing_config_on_hostListArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0008", "Analyzing ALL drive configurations on {0}");
  String FMT_Analyzing_driveArg_config_on_hostListArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0009", "Analyzing drive {0} configurations on {1}");
  /**
   * {0} is the host and {1} the failure reason. The reason starts on its own line after the '\n'.
   * The shared-drive variant below uses the same layout.
   */
  String FMT_DeleteDriveFailed = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0010", "Delete drive operation on host {0} failed:\n{1}");
  String FMT_Configure_drive_failed_on_hostArg1_reasonArg2 = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0011", "Configure shared drive operation on host {0} failed:\n{1}");
  /**
   * {0} is the robot type and {1} the robot number. For example, ('X', '3') gives 'A X robot with
   * number 3 already exists.'
   */
  String FMT_typeArg1_robot_with_numberArg2_already_exists = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0012", "A {0} robot with number {1} already exists.");
  /**
   * {0} is the name of the item that is missing. For example, 'Drive name' gives 'Drive name is
   * not specified.'; FMT_arg_is_invalid below follows the same pattern.
   */
  String FMT_arg_is_not_specified = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0013", "{0} is not specified.");
  String FMT_arg_is_invalid = ResourceTranslator.translateDefaultBundle("JnBmmFMT0014",
      "{0} is invalid.");
  String FMT_Unable_to_retrieve_host_list_from_hostArg1_reasonArg2 = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0015", "Unable to retrieve host list from {0}: {1}");
  /**
   * Argument 1 is printed before argument 0. With ('A', '3') the text reads 'Robot 3 (A)', so
   * callers must pass the values in this order.
   */
  String FMT_robot_display_name1 = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0016", "Robot {1} ({0})");
  String FMT_Media_Manager_hostArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0017", "Media Manager {0}");
  /**
   * Three arguments: {0} is the volume count, {1} the pool name and {2} the selected count. For
   * example, (40, 'Scratch', 2) gives '40 Volumes in Volume Pool Scratch (2 selected)'. If
   * MessageFormat formats the numbers, large counts gain locale grouping such as '1,200'.
   */
  String FMT_numberArg_Volumes_in_Volume_Pool_nameArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0018", "{0} Volumes in Volume Pool {1} ({2} selected)");
  String FMT_numberArg_Volumes_in_Volume_Group_nameArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0019", "{0} Volumes in Volume Group {1} ({2} selected)");
  String FMT_numberArg_Volumes_in_Robot_nameArg = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0020", "{0} Volumes in Robot {1} ({2} selected)");
  /**
   * {0} is the total number of robots and {1} the number selected. For example, (5, 1) gives '5
   * Robots (1 selected)'.
   */
  String FMT_numberArg_Robots_numberArg_Selected = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMT0021", "{0} Robots ({1} selected)");
  /**
   * A single host argument. The '\n\n' separates the inactive-daemon statement from the closing
   * yes/no question.
   */
  String FMTq_ltid_daemon_inactive_Restart = ResourceTranslator.translateDefaultBundle(
      "JnBmmFMTq000",
      "The Media Manager device daemon (ltid) is inactive on {0}.\n\nIf you have verified that it is properly configured, you may start it at this time.  Do you want to start the daemon now?");
  /**
   * ERRORMSG_ texts are complete sentences with no placeholders, so they can be shown as they are,
   * without formatting.
   */
  String ERRORMSG_DRIVE_NOT_SERIALIZED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00001", "Drive does not support serialization.");
  String ERRORMSG_ROBOT_NOT_SERIALIZED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00002", "Robot does not support serialization.");
  String ERRORMSG_TOO_MANY_DRIVES = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00003", "Too many drives in robot.");
  String ERRORMSG_TOO_MANY_SLOTS = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00004", "Too many slots in robot.");
  String ERRORMSG_ROB_NOT_LICENSED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00005", "No license for this robot type.");
  String ERRORMSG_DRV_NOT_LICENSED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00006", "No license for this drive type.");
  String ERRORMSG_ILL_DRV_IN_ROB = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00007", "Illegal drive in the robot.");
  String ERRORMSG_ROB_TYPE_UNKNOWN = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00008", "Unable to determine robot type.");
  String ERRORMSG_DRV_TYPE_UNKNOWN = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00009", "Unable to determine drive type.");
  String ERRORMSG_SA_OR_UNKWN_ROB = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00010", "Drive is standalone or in unknown robot.");
  String ERRORMSG_ROB_DR_NUM_UNKNOWN = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00011", "Robot drive number is unknown.");
  String ERRORMSG_DRV_LIMIT_XCEEDED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00012", "Drive exceeds drive limit.");
  String ERRORMSG_ROB_LIMIT_XCEEDED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00013", "Robot exceeds robot limit.");
  String ERRORMSG_GENERIC_REASON = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00014", "General auto-detection anomaly.");
  String ERRORMSG_DRV_IN_BAD_ROB = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00015", "Drive is in an unlicensed robot.");
  /**
   * The default spans two source lines but is one string with no line break in it.
   */
  String ERRORMSG_CANT_PASSTHRU = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00016",
      "Drive's scsi adapter does not support pass-thru (or pass-thru path does not exist).");
  String ERRORMSG_NO_CONF_DEVFILE = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00017", "No configuration device file exists.");
  String ERRORMSG_DRV_IN_API_ROB = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00018",
      "Drive is configured in a robot that is not supported by device discovery.");
  String ERRORMSG_INVALID_VOL_DBHOST = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00019", "Volume database host is not specified.");
  String ERRORMSG_MISSING_DRIVE_NAME = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00020", "The drive name is not specified.");
  String ERRORMSG_MISSING_MEDIA_ID = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00021", "The media ID is not specified.");
  String ERRORMSG_SSO_NOT_LICENSED = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00022", "No shared storage option license installed.");
  String ERRORMSG_NO_COMPRESS_PATH = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00023", "Unable to determine compression device file.");
  String ERRORMSG_BENotSupportedStatus = ResourceTranslator.translateDefaultBundle(
      "JnBmmER00024", "Backup Exec not supported.");

  /**
   * The last field. Any new constant that reads another one, and any new URL built from a new
   * path, must be declared below the field it reads.
   */
  String TT_Refresh_Display = ResourceTranslator.translateDefaultBundle(
      "JnBmmTT___01", "Refresh display");

}

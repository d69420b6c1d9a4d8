/*
 * Shared string constants grouped as tree nodes, dialogs, wizards and two OS-related entries.
 * Fields in an interface are implicitly public static final, so any implementing class can use
 * these names unqualified. As compile-time constants, their values are inlined into classes that
 * reference them, so changing a value means recompiling those classes.
 */
package vrts.nbu.admin.icache.telemetry;

/**
 * Shared constants definition interface.
 *
 */
public interface TelemetryConstants
{
    /* NODES */
    final static String NODE_BAR                                    = "BAR_node";
    /**
     * Every NODE_ value ends in "_node", and several names differ from their values in wording,
     * for example NODE_REPORTS_MEDIA_IMAGES holds "Reports_images_on_media_node", so search by
     * value when tracing a key.
     */
    final static String NODE_ACTIVITY_MONITOR                       = "Activity_monitor_node";
    /**
     * The Reports entries all share the "Reports_" prefix in their values.
     */
    final static String NODE_REPORTS_BACKUP_STATUS                  = "Reports_backup_status_node";
    final static String NODE_REPORTS_CLIENT_BACKUP                  = "Reports_client_backup_node";
    final static String NODE_REPORTS_PROBLEMS                       = "Reports_problems_node";
    final static String NODE_REPORTS_ALL_LOGS                       = "Reports_all_logs_node";
    final static String NODE_REPORTS_MEDIA_IMAGES                   = "Reports_images_on_media_node";
    final static String NODE_REPORTS_MEDIA_LOGS                     = "Reports_media_logs_node";
    final static String NODE_REPORTS_TAPE                           = "Reports_tape_node";
    final static String NODE_REPORTS_DISK                           = "Reports_disk_node";
    final static String NODE_REPORTS_VAULT                          = "Reports_vault_node";
    final static String NODE_POLICY                                 = "Policy_node";
    final static String NODE_STORAGE_UNIT                           = "StorageUnit_node";
    /**
     * Values keep mixed spelling and casing, as in "Storagegroup_node" here, so any lookup by
     * value must use the exact string.
     */
    final static String NODE_STORAGE_GRP                            = "Storagegroup_node";
    final static String NODE_SLP                                    = "SLP_node";
    final static String NODE_SLP_WINDOW                             ="SLPWindow_node";
    final static String NODE_CATALOG                                = "Catalog_node";
    /**
     * These three values share the "HP_" prefix, as does NODE_INDEX_SERVER below.
     */
    final static String NODE_HP_MASTER                              = "HP_master_server_node";
    final static String NODE_HP_MEDIA                               = "HP_media_server_node";
    final static String NODE_HP_CLIENT                              = "HP_client_node";
    /**
     * The capital S in "Server" is part of the value.
     */
    final static String NODE_INDEX_SERVER                           = "HP_indexing_Server_node";
    final static String NODE_APPLICATIONS_ORACLE                    = "Applications_oracle_node";
    final static String NODE_DEVICE_MONITOR                         = "Device_monitor_node";
    final static String NODE_VOLUME_POOL                            = "Volume_pools_node";
    final static String NODE_VOLUME_GRP                             = "Volume_group_node";
    final static String NODE_MEDIA_ROBOTS                           = "Media_robots_node";
    final static String NODE_STANDALONE                             = "Standalone_node";
    final static String NODE_DRIVER                                 = "Drives_node";
    final static String NODE_DEVICES_ROBOTS                         = "Devices_robots_node";
    final static String NODE_DEVICES_MEDIA_SERVER                   = "Devices_media_servers_node";
    final static String NODE_SERVER_GRP                             = "Server_group_node";
    final static String NODE_TOPOLOGY                               = "Topology_node";
    final static String NODE_DISK_POOLS                             = "Disk_pools_node";
    final static String NODE_SAN_CLIENTS                            = "SAN_clients_node";
    /**
     * These four constants carry a CRED_ name prefix that does not appear in their values.
     */
    final static String NODE_CRED_DISK_ARRAY_HOST                   = "Disk_array_host_node";
    final static String NODE_CRED_NDMP_HOST                         = "NDMP_host_node";
    final static String NODE_CRED_STORAGE_SERVERS                   = "Storage_servers_node";
    final static String NODE_CRED_VM_SERVERS                        = "Virtual_machine_servers_node";
    /**
     * The security management values all start with "Security_mgmt_".
     */
    final static String NODE_SECURITY_MGMT_SECURITY_EVENTS          = "Security_mgmt_security_events_node";
    final static String NODE_SECURITY_MGMT_HOST_MGMT                = "Security_mgmt_host_mgmt_node";
    final static String NODE_SECURITY_MGMT_CERTIFICATE_MGMT         = "Security_mgmt_certificate_management_node";
    final static String NODE_SECURITY_MGMT_TOKEN_MGMT               = "Security_mgmt_token_management_node";
    final static String NODE_SECURITY_MGMT_GLOBAL_SECURITY_SETTINGS = "Security_mgmt_global_security_settings_node";
    /**
     * The access management values all start with "Access_mgmt_".
     */
    final static String NODE_ACCESS_MGMT_USER                       = "Access_mgmt_users_node";
    final static String NODE_ACCESS_MGMT_USER_GROUP                 = "Access_mgmt_user_group_node";
    final static String NODE_VAULT_MGMT                             = "Vault_mgmt_node"; 	
    /**
     * The BMR_ group keeps the name prefix in its values.
     */
    final static String NODE_BMR_HOSTS                              = "BMR_hosts_node";
    final static String NODE_BMR_RESOURCES                          = "BMR_resources_node";
    final static String NODE_BMR_TASKS                              = "BMR_tasks_node";
    final static String NODE_BMR_VM_TASKS                           = "BMR_VM_tasks_node";   
    final static String NODE_LOGGING_ASSISTANT                      = "Logging_assistant_node";   
    
    
    /* DIALOGS */
    final static String DLG_CHANGE_SERVER                           = "Change_server_dlg";
    /**
     * Every DLG_ value ends in "_dlg".
     */
    final static String DLG_POLICY                                   = "Policy_dlg";
    final static String DLG_STORAGE_UNIT                            ="Storage_unit_dlg";
    /**
     * The value is kept exactly as written, and any lookup by value has to use this spelling.
     */
    final static String DLG_STORAGE_GRP                              = "Storage_grooup_dlg";
    final static String DLG_TROUBLESHOOT                            = "Troubleshoot_dlg";
    final static String DLG_LIVEUPDATE                              = "Liveupdate_dlg";
    
    /*WIZARDS*/
    final static String WIZ_GETTING_STARTED                         = "Getting_started_wizard";
    /**
     * Every WIZ_ value ends in "_wizard", and the name and value wording can differ, for example
     * WIZ_DISK_POOL holds "Configure_diskpool_wizard".
     */
    final static String WIZ_STORAGE_DEVICES                         = "Storage_devices_wizard";
    final static String WIZ_DISK_STORAGE_SERVERS                    = "Disk_storage_server_wizard";
    final static String WIZ_CLOUD_STORAGE_SERVERS                   = "Cloud_storage_server_wizard";
    final static String WIZ_DISK_POOL                               = "Configure_diskpool_wizard";
    final static String WIZ_VOLUME_CONFIG                           = "Configure_volumes_wizard";
    final static String WIZ_CATALOG_BACKUP                          = "Catalog_backup_wizard";
    final static String WIZ_POLICY                                  = "Policy_wizard";
    final static String WIZ_CATALOG_RECOVERY                        = "Recover_catalog_wizard";

    /*OS*/
    final static String OS                                          = "OS";
    /**
     * Unlike the groups above, the two entries in this group carry no type suffix.
     */
    final static String REMOTE_CONNECTION                           = "Remote_connection";
}

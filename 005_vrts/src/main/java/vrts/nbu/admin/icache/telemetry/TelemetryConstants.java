/*
 * Defines the string keys used in telemetry reporting. Interface fields are implicitly public,
 * static and final, so an implementing class can use these names unqualified. OS and
 * REMOTE_CONNECTION are the keys the agent writes into the Miscellaneous map on each upload. The
 * other groups are strings suited to the componentName arguments of the Telemetry record methods.
 */
package vrts.nbu.admin.icache.telemetry;

public interface TelemetryConstants {
    /**
     * The string value, not the field name, becomes a map key in the serialized data, so renaming
     * a field is harmless but changing a value changes the reported key. Each value in this
     * interface is distinct, so no two constants would merge their counts.
     */
    public final static String NODE_BAR = "BAR_node";
    public final static String NODE_ACTIVITY_MONITOR = "Activity_monitor_node";
    public final static String NODE_REPORTS_BACKUP_STATUS = "Reports_backup_status_node";
    public final static String NODE_REPORTS_CLIENT_BACKUP = "Reports_client_backup_node";
    public final static String NODE_REPORTS_PROBLEMS = "Reports_problems_node";
    public final static String NODE_REPORTS_ALL_LOGS = "Reports_all_logs_node";
    public final static String NODE_REPORTS_MEDIA_IMAGES = "Reports_images_on_media_node";
    public final static String NODE_REPORTS_MEDIA_LOGS = "Reports_media_logs_node";
    public final static String NODE_REPORTS_TAPE = "Reports_tape_node";
    public final static String NODE_REPORTS_DISK = "Reports_disk_node";
    public final static String NODE_REPORTS_VAULT = "Reports_vault_node";
    public final static String NODE_POLICY = "Policy_node";
    public final static String NODE_STORAGE_UNIT = "StorageUnit_node";
    public final static String NODE_STORAGE_GRP = "Storagegroup_node";
    public final static String NODE_SLP = "SLP_node";
    public final static String NODE_SLP_WINDOW = "SLPWindow_node";
    public final static String NODE_CATALOG = "Catalog_node";
    public final static String NODE_HP_MASTER = "HP_master_server_node";
    public final static String NODE_HP_MEDIA = "HP_media_server_node";
    public final static String NODE_HP_CLIENT = "HP_client_node";
    public final static String NODE_INDEX_SERVER = "HP_indexing_Server_node";
    public final static String NODE_APPLICATIONS_ORACLE = "Applications_oracle_node";
    public final static String NODE_DEVICE_MONITOR= "Device_monitor_node";
    public final static String NODE_VOLUME_POOL= "Volume_pools_node";
    public final static String NODE_VOLUME_GRP= "Volume_group_node";
    public final static String NODE_MEDIA_ROBOTS= "Media_robots_node";
    public final static String NODE_STANDALONE= "Standalone_node";
    public final static String NODE_DRIVER= "Drives_node";
    public final static String NODE_DEVICES_ROBOTS= "Devices_robots_node";
    public final static String NODE_DEVICES_MEDIA_SERVER= "Devices_media_servers_node";
    public final static String NODE_SERVER_GRP= "Server_group_node";
    public final static String NODE_TOPOLOGY= "Topology_node";
    public final static String NODE_DISK_POOLS= "Disk_pools_node";
    public final static String NODE_SAN_CLIENTS= "SAN_clients_node";
    public final static String NODE_CRED_DISK_ARRAY_HOST= "Disk_array_host_node";
    public final static String NODE_CRED_NDMP_HOST= "NDMP_host_node";
    public final static String NODE_CRED_STORAGE_SERVERS= "Storage_servers_node";
    public final static String NODE_CRED_VM_SERVERS= "Virtual_machine_servers_node";
    public final static String NODE_SECURITY_MGMT_SECURITY_EVENTS= "Security_mgmt_security_events_node";
    public final static String NODE_SECURITY_MGMT_CERTIFICATE_MGMT= "Security_mgmt_certificate_management_node";
    public final static String NODE_SECURITY_MGMT_TOKEN_MGMT= "Security_mgmt_token_management_node";
    public final static String NODE_ACCESS_MGMT_USER= "Access_mgmt_users_node";
    public final static String NODE_ACCESS_MGMT_USER_GROUP= "Access_mgmt_user_group_node";
    public final static String NODE_VAULT_MGMT = "Vault_mgmt_node";
    public final static String NODE_BMR_HOSTS= "BMR_hosts_node";
    public final static String NODE_BMR_RESOURCES= "BMR_resources_node";
    public final static String NODE_BMR_TASKS= "BMR_tasks_node";
    public final static String NODE_BMR_VM_TASKS= "BMR_VM_tasks_node";
    public final static String NODE_LOGGING_ASSISTANT= "Logging_assistant_node";
    
    /**
     * Dialog keys end in _dlg, which keeps them apart from node keys with the same stem, such as
     * Policy_dlg and Policy_node.
     */
    public final static String DLG_CHANGE_SERVER= "Change_server_dlg";
    public final static String DLG_POLICY= "Policy_dlg";
    public final static String DLG_STORAGE_UNIT= "Storage_unit_dlg";
    public final static String DLG_STORAGE_GRP= "Storage_grooup_dlg";
    public final static String DLG_TROUBLESHOOT= "Troubleshoot_dlg";
    public final static String DLG_LIVEUPDATE= "Liveupdate_dlg";
    
    /**
     * Wizard keys end in _wizard, so Policy_wizard, Policy_dlg and Policy_node stay three separate
     * entries in any map.
     */
    public final static String WIZ_GETTING_STARTED= "Getting_started_wizard";
    public final static String WIZ_STORAGE_DEVICES= "Storage_devices_wizard";
    public final static String WIZ_DISK_STORAGE_SERVERS= "Disk_storage_server_wizard";
    public final static String WIZ_CLOUD_STORAGE_SERVERS= "Cloud_storage_server_wizard";
    public final static String WIZ_DISK_POOL= "Configure_diskpool_wizard";
    public final static String WIZ_VOLUME_CONFIG= "Configure_volumes_wizard";
    public final static String WIZ_CATALOG_BACKUP= "Catalog_backup_wizard";
    public final static String WIZ_POLICY= "Policy_wizard";
    public final static String WIZ_CATALOG_RECOVERY= "Recover_catalog_wizard";
    
    
    /**
     * TelemetryNBSLAgent.addSessionInfo uses this as a Miscellaneous key, paired with the os.name
     * system property.
     */
    public final static String OS= "OS";
    /**
     * Paired with the string "true" when HostnameValidator says the local host is not the
     * configured server, and "false" otherwise.
     */
    public final static String REMOTE_CONNECTION= "Remote_connection";
}

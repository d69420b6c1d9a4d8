/*
 * Declares string identifiers for console nodes, dialogs and wizards, plus two other keys, grouped
 * under comments by area. Every field of an interface is implicitly public, static and final, and
 * each one here is a compile-time constant. The compiler therefore copies each value into every
 * class that references it, and a changed value reaches those classes only when they are
 * recompiled. Any class can read the values through the interface name or by implementing the
 * interface.
 */
package vrts.nbu.admin.icache.telemetry;

public interface TelemetryConstants {
    // Nodes
    String NODE_BAR = "BAR_node";
    /**
     * Most node values follow an Area_words_node pattern, such as "Activity_monitor_node", but not
     * all do. "Deployment_Management_Node" ends in "_Node", so use each constant rather than
     * building values from the pattern.
     */
    String NODE_ACTIVITY_MONITOR = "Activity_monitor_node";
    //report
    String NODE_REPORTS_BACKUP_STATUS = "Reports_backup_status_node";
    /**
     * All report values, including the storage reports below, begin with "Reports_", so a prefix
     * test on "Reports_" matches both groups.
     */
    String NODE_REPORTS_CLIENT_BACKUP = "Reports_client_backup_node";
    String NODE_REPORTS_PROBLEMS = "Reports_problems_node";
    String NODE_REPORTS_ALL_LOGS = "Reports_all_logs_node";
    String NODE_REPORTS_MEDIA_IMAGES = "Reports_images_on_media_node";
    String NODE_REPORTS_MEDIA_LOGS = "Reports_media_logs_node";
    //Reports -> Storage
    String NODE_REPORTS_TAPE = "Reports_tape_node";
    String NODE_REPORTS_DISK = "Reports_disk_node";
    String NODE_REPORTS_VAULT = "Reports_vault_node";

    // Configuration
    String NODE_POLICY = "Policy_node";
    String NODE_STORAGE_UNIT = "StorageUnit_node";
    String NODE_STORAGE_GRP = "Storagegroup_node";
    String NODE_SLP = "SLP_node";
    String NODE_SLP_WINDOW = "SLPWindow_node";
    String NODE_CATALOG = "Catalog_node";

    //host propertie
    String NODE_HP_MASTER = "HP_master_server_node";
    /**
     * Host property values share the "HP_" prefix, and NODE_INDEX_SERVER below carries it too,
     * although its field name does not.
     */
    String NODE_HP_MEDIA = "HP_media_server_node";
    String NODE_HP_CLIENT = "HP_client_node";
    String NODE_INDEX_SERVER = "HP_indexing_Server_node";

    //Applications
    String NODE_APPLICATIONS_ORACLE = "Applications_oracle_node";

    //Media and Devices Management
    String NODE_DEVICE_MONITOR = "Device_monitor_node";
    String NODE_VOLUME_POOL = "Volume_pools_node";
    String NODE_VOLUME_GRP = "Volume_group_node";
    String NODE_MEDIA_ROBOTS = "Media_robots_node";
    String NODE_STANDALONE = "Standalone_node";
    /**
     * The field name and the value differ here: NODE_DRIVER holds "Drives_node".
     */
    String NODE_DRIVER = "Drives_node";
    String NODE_DEVICES_ROBOTS = "Devices_robots_node";
    String NODE_DEVICES_MEDIA_SERVER = "Devices_media_servers_node";

    //Disk Storage Management
    String NODE_SERVER_GRP = "Server_group_node";
    String NODE_TOPOLOGY = "Topology_node";
    String NODE_DISK_POOLS = "Disk_pools_node";
    //SAN Clients
    String NODE_SAN_CLIENTS = "SAN_clients_node";

    //Credentials Manager
    String NODE_CRED_DISK_ARRAY_HOST = "Disk_array_host_node";
    /**
     * Unlike the security and access values, the credential values share no common prefix, so a
     * prefix test cannot pick out this group.
     */
    String NODE_CRED_NDMP_HOST = "NDMP_host_node";
    String NODE_CRED_STORAGE_SERVERS = "Storage_servers_node";
    String NODE_CRED_VM_SERVERS = "Virtual_machine_servers_node";
    String NODE_CRED_SNAPSHOT_MANAGMENT_SERVERS = "Snapshot_management_servers_node";
    String NODE_CRED_WEBSOCKET_SERVERS = "WebSocket_servers_node";

    // Security Management
    String NODE_SECURITY_MGMT_SECURITY_EVENTS = "Security_mgmt_security_events_node";
    /**
     * Every security management value starts with "Security_mgmt_", in line with the field names.
     */
    String NODE_SECURITY_MGMT_HOST_MGMT = "Security_mgmt_host_mgmt_node";
    String NODE_SECURITY_MGMT_CERTIFICATE_MGMT = "Security_mgmt_certificate_management_node";
    String NODE_SECURITY_MGMT_TOKEN_MGMT = "Security_mgmt_token_management_node";
    String NODE_SECURITY_MGMT_GLOBAL_SECURITY_SETTINGS = "Security_mgmt_global_security_settings_node";
    // Access Management
    String NODE_ACCESS_MGMT_USER = "Access_mgmt_users_node";
    String NODE_ACCESS_MGMT_USER_GROUP = "Access_mgmt_user_group_node";
    //Vault Management
    String NODE_VAULT_MGMT = "Vault_mgmt_node";

    // BMR Management
    String NODE_BMR_HOSTS = "BMR_hosts_node";
    String NODE_BMR_RESOURCES = "BMR_resources_node";
    String NODE_BMR_TASKS = "BMR_tasks_node";
    String NODE_BMR_VM_TASKS = "BMR_VM_tasks_node";

    //Logging Assistant
    String NODE_LOGGING_ASSISTANT = "Logging_assistant_node";

    //Deployment Management
    String NODE_DEPLOYMENT_MANAGEMENT = "Deployment_Management_Node";

    // Dialogs
    String DLG_CHANGE_SERVER = "Change_server_dlg";
    String DLG_POLICY = "Policy_dlg";
    String DLG_STORAGE_UNIT = "Storage_unit_dlg";
    String DLG_STORAGE_GRP = "Storage_grooup_dlg";
    String DLG_TROUBLESHOOT = "Troubleshoot_dlg";
    String DLG_LIVEUPDATE = "Liveupdate_dlg";
    /**
     * This value sits among the dialogs and ends in "_dlg", but its field uses the NODE_ prefix
     * and its value is all lower case, unlike the other dialog values.
     */
    String NODE_DEPLOYMENT_MANAGEMENT_DLG_POLICY = "deployment_policy_dlg";

    // Wizards
    String WIZ_GETTING_STARTED = "Getting_started_wizard";
    String WIZ_STORAGE_DEVICES = "Storage_devices_wizard";
    String WIZ_DISK_STORAGE_SERVERS = "Disk_storage_server_wizard";
    String WIZ_CLOUD_STORAGE_SERVERS = "Cloud_storage_server_wizard";
    String WIZ_DISK_POOL = "Configure_diskpool_wizard";
    String WIZ_VOLUME_CONFIG = "Configure_volumes_wizard";
    String WIZ_CATALOG_BACKUP = "Catalog_backup_wizard";
    String WIZ_POLICY = "Policy_wizard";
    String WIZ_CATALOG_RECOVERY = "Recover_catalog_wizard";
    /**
     * Wizard values end in either "_wizard" or "_Wizard", so a test on the ending must match the
     * exact case. Java string comparison is case-sensitive.
     */
    String WIZ_VERITAS_SMART_METER = "Veritas_Smart_Meter_Wizard";

    // Other
    String OS = "OS";
    /**
     * OS and REMOTE_CONNECTION follow none of the node, dialog or wizard suffixes.
     */
    String REMOTE_CONNECTION = "Remote_connection";
}

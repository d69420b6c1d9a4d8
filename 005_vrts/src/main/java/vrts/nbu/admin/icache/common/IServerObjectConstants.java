/*
 * Shared constants for server type codes, platform codes, configuration attribute names and
 * platform labels.
 */
package vrts.nbu.admin.icache.common;

/**
 * Constants for server types, configuration attributes and platform labels.
 */

public interface IServerObjectConstants {

    /**
     * These role codes and the platform codes below are separate numbering schemes whose values
     * overlap (2 and 5 appear in both), so a code must only be compared within its own group.
     */
    int SERVER_TYPE_MEDIA_INT = 1;
    int SERVER_TYPE_NDMP_INT = 2;
    int SERVER_TYPE_MASTER_INT = 3;
    int SERVER_TYPE_CLUSTER_INT = 5;

    int SERVER_TYPE_WINDOWS = 11; // Windows
    int SERVER_TYPE_SOLARIS = 2;  // Solaris
    int SERVER_TYPE_LINUX = 16;   // Linux
    int SERVER_TYPE_RS6000 = 5;   // RS6000
    int SERVER_TYPE_HP = 4;       // HP

    /**
     * The leading and trailing spaces are part of each attribute value, so keep them when editing.
     */
    String ATTR_EMMSERVER = " EMMSERVER ";
    String ATTR_CLUSTER_NAME = " CLUSTER_NAME ";
    String ATTR_SERVER = " SERVER ";
    String ATTR_EMM_PORT = " EMMPORT ";
    String ATTR_VM_PROXY_SERVER = " VM_PROXY_SERVER ";

    String ATTR_JOB_RPIORITY = " JOB_PRIORITY ";

    String SERVER_TYPE_WINDOWS_LABEL = "windows";
    String SERVER_TYPE_SOLARIS_LABEL = "solaris";
    String SERVER_TYPE_LINUX_LABEL = "linux";
    String SERVER_TYPE_RS6000_LABEL = "rs6000";
    String SERVER_TYPE_HP_LABEL = "hpux";
    String PLATFORM_TYPE_SUSE_LABEL = "SuSE";
}

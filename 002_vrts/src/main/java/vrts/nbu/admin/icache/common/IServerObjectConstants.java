/*
 * Gathers the integer codes and keyword strings that describe servers: server-type codes, a
 * separate family of platform codes with matching lowercase labels, fixed sets of server-type
 * codes for update deployment checks, and space-padded attribute keywords.
 */
package vrts.nbu.admin.icache.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface IServerObjectConstants {

    int SERVER_TYPE_MEDIA_INT = 1; // non-master
    int SERVER_TYPE_NDMP_INT = 2; // non-master
    int SERVER_TYPE_MASTER_INT = 3;
    int SERVER_TYPE_CLIENT_INT = 8;
    int SERVER_TYPE_APPLIANCE_INT = 14;
    int SERVER_TYPE_CLUSTER_INT = 5;
    int SERVER_TYPE_REMOTE_MASTER_INT = 11; // this is not master

    /**
     * Platform codes are numbered apart from the server-type codes and reuse some of their values:
     * 11 is also the remote master type, 2 the NDMP type and 5 the cluster type. A number
     * therefore means something only together with its family.
     */
    int SERVER_TYPE_WINDOWS = 11;
    int SERVER_TYPE_SOLARIS = 2;
    int SERVER_TYPE_LINUX = 16;
    int SERVER_TYPE_RS6000 = 5;
    int SERVER_TYPE_HP = 4;

	/**
	 * Holds server-type codes 5, 3 and 14. The media set below adds 1, and the exclude set adds
	 * the remote master code 11 instead of it.
	 */
	public static final Set<Integer> VXUPDATE_DEPLOYMENT_VALID_MASTER_SERVER_TYPES_INT = new HashSet<Integer>(
			Arrays.asList(SERVER_TYPE_CLUSTER_INT, SERVER_TYPE_MASTER_INT, SERVER_TYPE_APPLIANCE_INT));

	public static final Set<Integer> VXUPDATE_DEPLOYMENT_VALID_MEDIA_SERVER_TYPES_INT = new HashSet<Integer>(
			Arrays.asList(SERVER_TYPE_CLUSTER_INT, SERVER_TYPE_MASTER_INT, SERVER_TYPE_APPLIANCE_INT, SERVER_TYPE_MEDIA_INT));
	
	public static final Set<Integer> VXUPDATE_EXCLUDE_SERVER_TYPES_INT = new HashSet<Integer>(
			Arrays.asList(SERVER_TYPE_CLUSTER_INT, SERVER_TYPE_MASTER_INT, SERVER_TYPE_APPLIANCE_INT, SERVER_TYPE_REMOTE_MASTER_INT));

    /**
     * Each keyword carries a space on both sides, so as a substring " SERVER " cannot match inside
     * "EMMSERVER".
     */
    public static final String ATTR_EMMSERVER = " EMMSERVER ";
    public static final String ATTR_CLUSTER_NAME = " CLUSTER_NAME ";
    public static final String ATTR_SERVER = " SERVER ";
    public static final String ATTR_EMM_PORT = " EMMPORT ";
    public static final String ATTR_VM_PROXY_SERVER = " VM_PROXY_SERVER ";

    public static final String ATTR_JOB_RPIORITY = " JOB_PRIORITY ";

    public static final String SERVER_TYPE_WINDOWS_LABEL = "windows";
    public static final String SERVER_TYPE_SOLARIS_LABEL = "solaris";

    public static final String SERVER_TYPE_LINUX_LABEL = "linux";

    public static final String SERVER_TYPE_RS6000_LABEL = "rs6000";
    public static final String SERVER_TYPE_HP_LABEL = "hpux";

    public static final String PLATFORM_TYPE_SUSE_LABEL = "SuSE";
}

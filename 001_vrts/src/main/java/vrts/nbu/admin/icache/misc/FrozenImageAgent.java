/*
 * Runs snapshot-related admin commands against a server and wraps each reply in a ServerPacket.
 * Each public query builds a command string with BpplFimParameterBuilder, sends it with
 * sendToServer, and copies the reply's status code, data lines or error message into the packet.
 * The two snapshot-method queries parse each output line into a SnapshotInfo and keep the parsed
 * array in a per-instance Hashtable. A repeat call with the same key then returns the cached array
 * with status 0 and no server round trip. setParameters supplies the server, client and policy
 * read by the client-method, snapconfig, mirror and validation calls, so it must be called before
 * them.
 */
package vrts.nbu.admin.icache.misc;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.builder.BpplFimParameterBuilder;
import vrts.nbu.admin.icache.policy.parser.FrozenImageParser;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.server.ServerRequestPacket;

public final class FrozenImageAgent
        extends Agent
        implements NBUConstants, FrozenImageConstants, FrozenImageLocalizedStrings
{

  /**
   * Format selectors handed to FrozenImageParser.parseClientParameters. The server-side method
   * list parses with value 1 and the client-side list with value 2.
   */
  static int PARAMS_FORMAT_BPCLIENT = 0;
  static int PARAMS_FORMAT_BPPLINFO_ON_SERVER = 1;
  public static int PARAMS_FORMAT_BPPLINFO_ON_CLIENT = 2;

  /**
   * These key strings are not final, unlike the VALUE_ strings below, so any code with access can
   * reassign them.
   */
  public static String KEY_ASYNC_RESYNC = "async_resync";
  public static String KEY_CACHE = "cache";
  public static String KEY_KEEP_FI = "keep_fi";
  public static String KEY_MAX_SNAPSHOTS = "max_snapshots";
  public static String KEY_MAX_SNAPSHOTS_OST = "max_snapshots_ost";
  public static String KEY_RECEIVE_TIMEOUT = "receive_timeout";
  public static String KEY_SEND_TIMEOUT = "send_timeout";
  public static String KEY_SYNC_AT_START = "sync_at_start";
  public static String KEY_SNAP_RESC = "snapshot_resource_spec";

  public static String KEY_VSS_PROV_TYPE = "prov_type";
  public static String KEY_VSS_VMMONO_ATTR = "vmmono";
  public static String KEY_VSS_FILE_OPTIMIZATION = "file_system_optimization";
  public static String KEY_VSS_CHANGE_ACTIVATION = "change_activation";
  public static String KEY_VSS_SNAP_ATTR = "snap_attr";
  public static String KEY_VSS_SNAP_ATTR_OST = "snap_attr_ost";

  public static String KEY_VMACHINE_MOUNT_POINT = "mntpt";
  public static String KEY_VMACHINE_BACKUP_TYPE = "Virtual_machine_backup";
  public static String KEY_VMACHINE_SNAP_TYPE = "snapact";
  public static String KEY_HYPERV_BACKUP_TYPE = "Virtual_machine_hyperv_backup";
  public static String KEY_VM_BACKUP_CLIENT_NAME = "nameuse";
  public static String KEY_VMACHINE_TRANSFER_TYPE = "trantype";
  public static String KEY_SERVER_LIST = "serverlist";
  public static String KEY_VMACHINE_VMDK_TYPE = "vmdktype";
  public static String HYPERV_METHOD = "Hyper-V";
  public static String KEY_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";
  public static String KEY_CSV_TIMEOUT = "csv_timeout";
  public static String KEY_PROV_ID = "prov_id";
  public static String KEY_SYNC_WAIT = "sync_wait";
  public static String KEY_NUM_SYNC_VOLS = "num_sync_vols";

  public static String KEY_IOSIZE = "iosize";
  public static String KEY_SLOW = "slow";
  public static String KEY_DG_SPLIT_RETRY_TIMES = "dg_split_retry_times";
  public static String KEY_DG_SPLIT_RETRY_WAIT_PERIOD = "dg_split_retry_wait_period";
  public static String KEY_FLASHCOPY_WAIT = "flashcopy_wait";
  public static String KEY_REPOSITORY_DRIVE_CAPACITY = "repository_drive_capacity";
  public static String KEY_CDPR_SERVER = "cdpr_server";

  public static String KEY_DISABLE_QUIESCE = "disable_quiesce";
  /**
   * Holds the same string as KEY_SNAP_RESC, so either field matches the same key.
   */
  public static String KEY_SNAPSHOT_RESOURCE_SPEC = "snapshot_resource_spec";
  public static String KEY_SAVEDEV_POOL = "savedev_pool";
  public static String KEY_TIMEOUT = "timeout";
  public static String KEY_EXCLUDE_SWAP = "exclude_swap";
  public static String KEY_DRIVE_SELECTION = "drive_selection";
  public static String KEY_SNAPSHOT_CONSISTENCY_LEVEL = "hv_snapshot_consistency_level";
  public static String KEY_POST_EVENTS = "post_events";

  public static String KEY_ENABLE_VCLOUD = "enable_vCloud";
  public static String KEY_IGNORE_DISKLESS_VMS = "skipnodisk";
  public static String KEY_ENABLE_MULTIPLE_ORGANIZATIONS = "multi_org";

  public static String KEY_SNAP_TYPE = "snap_type";
  public static String KEY_APPLICATION_CONSISTENT = "application_consistent_snapshot";
  public static String KEY_IGNORE_IR_VMS = "ignore_irvm";
  public static String KEY_MASK_DEVICE = "mask_device";
  
  public static String KEY_SNAPSHOT_RETRY = "rLim";
  public static String KEY_SNAPSHOT_TIMEOUT = "rTO";
  public static String KEY_SNAPSHOT_CREATION = "rHz";
  public static String KEY_TAGS_UNSET = "tags_unset";
  
  public static String KEY_VMDK_BACKUP_CUSTOM_ATTRIBUTE = "vmdk_ca";
  public static String KEY_VMDK_LIST = "vmdk_list";

  // it continues VMs discovery with other than vCenters hosts, if they're specified on policy
  public static String KEY_CONTINUE_DISCOVERY = "continue_discovery";
  
  public static String KEY_ENABLE_QUIESCE_FAILOVER = "enable_quiesce_failover";
  public static final String VALUE_VMWARE_SNAPACT_CONTINUE      = "Continue Backup";
  public static final String VALUE_VMWARE_SNAPACT_ABORT_ANY_SNAP = "Abort if any snapshot(s) exist";
  public static final String VALUE_VMWARE_SNAPACT_REMOVE_NBU_SNAP = "Remove CyviRa snapshot(s) and continue backup";
  public static final String VALUE_VMWARE_SNAPACT_ABORT_NBU_SNAP = "Abort if CyviRa snapshot(s) exist";

  private Hashtable attributesHash = null;
  /**
   * Maps a cache key to a parsed SnapshotInfo array. It stays null until the first store creates
   * it.
   */
  private Hashtable attributesListHash = null;
  /**
   * Maps snapconfig cache keys to raw output lines. It is created on the first store and reset to
   * null by purgeSnapconfigInfoCache.
   */
  private Hashtable snapconfigInfoHash = null;
  /**
   * Both method-list queries share this field, and each call overwrites it with its cache lookup
   * or parse result.
   */
  private SnapshotInfo[] attributesList = null;
  private String server = null;
  private String client = null;
  private String policy = null;
  private String bpclientCommand = null;
  private String policyString = null;

  /**
   * Raw lines from the last successful method-list reply; each such reply overwrites them.
   */
  private String[] output = null;
  FrozenImageParser frozenImageParser = new FrozenImageParser();


  protected FrozenImageAgent(Subject subject, String serverName)
  {
    super(subject, serverName);
  }

  protected void setArgumentSupplierAgentSpecific()
  {

  }

  /**
   * Nothing is checked here. A null value reaches the command builders as given and becomes the
   * text "null" inside cache keys.
   */
  public void setParameters(String server, String client, String policy)
  {
    this.server = server;
    this.client = client;
    this.policy = policy;
  }


  public ServerPacket getAvailableSnapshotMethods()
  {
    // The key is only the agent's server name, so each instance caches one list per server.
    String hashKey = serverName_;
    ServerRequestPacket srp = null;
    ServerPacket serverPacket = null;
    String[] messages = null;

    //Get fia information from cache. Note that this can be null
    attributesList = getMethodListFromCache(hashKey);

    //If not in cache, get attributesList information from server
    if (attributesList == null) {
      //For this case, we do not need human readable message
      String command = BpplFimParameterBuilder.buildGetAvailableSnapShotMethodsCommand(serverName_);
      srp = sendToServer(command);
      // A status of 0 with null or empty output caches nothing. The packet then carries a null
      // array, because the cache miss left attributesList null.
      if (srp != null && srp.statusCode == 0) {
        output = srp.dataFromServer;
        if (output != null && output.length > 0) {
          attributesList = new SnapshotInfo[output.length];
          for (int i = 0; i < output.length; i++) {
            attributesList[i] = FrozenImageParser.parseClientParameters(PARAMS_FORMAT_BPPLINFO_ON_SERVER, output[i]);
          }
          updateMethodListCache(hashKey, attributesList);
        }
        serverPacket = new ServerPacket(srp.statusCode, null, messages, attributesList);
      } else if (srp != null) {
        messages = new String[1];
        messages[0] = srp.errorMessage;
        serverPacket = new ServerPacket(srp.statusCode, null, messages, null);
      }
    } else {
      serverPacket = new ServerPacket(0, null, messages, attributesList);
    }
    return serverPacket;
  }

  public ServerPacket getAvailableClientSnapshotMethods()
  {
    // The key adds the client name, so server "m1" and client "c1" give "m1:bpplinfo:c1", which
    // differs from the plain server key "m1".
    String hashKey = serverName_ + ":bpplinfo:" + client;
    ServerRequestPacket srp = null;
    ServerPacket serverPacket = null;
    String[] messages = null;

    //Get fia information from cache. Note that this can be null
    attributesList = getMethodListFromCache(hashKey);

    //If not in cache, get attributesList information from server
    if (attributesList == null) {
      //For this case, we do not need human readable message
      String command = BpplFimParameterBuilder.buildGetAvailableClientSnapshotMethodsCommand(serverName_, client);
      srp = sendToServer(command);
      if (srp != null && srp.statusCode == 0) {
        output = srp.dataFromServer;
        if (output != null && output.length > 0) {
          attributesList = new SnapshotInfo[output.length];
          for (int i = 0; i < output.length; i++) {
            // Client lines parse with format 2, while the server-wide list parses with format 1.
            attributesList[i] = FrozenImageParser.parseClientParameters(PARAMS_FORMAT_BPPLINFO_ON_CLIENT, output[i]);
          }
          updateMethodListCache(hashKey, attributesList);
        }
        serverPacket = new ServerPacket(srp.statusCode, null, messages, attributesList);
      } else if (srp != null) {
        messages = new String[1];
        messages[0] = srp.errorMessage;
        serverPacket = new ServerPacket(srp.statusCode, null, messages, null);
      }
    } else {
      serverPacket = new ServerPacket(0, null, messages, attributesList);
    }
    return serverPacket;
  }

  public ServerPacket getClientSnapconfigInfo(String infoType, String[] args)
  {
    String command;
    String hashKey = null;
    ServerRequestPacket srp = null;
    ServerPacket serverPacket = null;
    String[] commandOutput = null;
    String[] infoList = null;
    String argString = null;
    String argHashString = null;

    argString = "";
    argHashString = "";
    // With args {"-a", "b"}, argString becomes " -a b", which is trimmed to "-a b". argHashString
    // becomes ":-a:b", and its leading colon is then cut to give "-a:b".
    if (args != null && args.length > 0) {
      for (int i = 0; i < args.length; i++) {
        argString = argString + " " + args[i];
        argHashString = argHashString + ":" + args[i];
      }
    }
    argString = argString.trim();
    if (argString.length() > 0) {
      argHashString = argHashString.substring(1, argHashString.length());
    }

    // For server s, client c, policy p and type t with those args, the key is "s:c:p:t:-a:b". With
    // no args it ends in a bare colon: "s:c:p:t:".
    hashKey = server + ":" + client + ":" + policy + ":" + infoType + ":" + argHashString;
    if (infoList == null) {
      // The command is sent on every call. The reply is stored under hashKey and returned with its
      // status code.
      command = BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(infoType, server, client, argString);
      srp = sendToServer(command);
      // Unlike the method-list queries, any status, zero or not, puts the raw output lines into
      // both the cache and the packet. A null reply makes the method return null.
      if (srp != null) {
        commandOutput = srp.dataFromServer;
        updateSnapconfigInfoCache(hashKey, commandOutput);
        serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
      }
    } else {
      serverPacket = new ServerPacket(0, null, null, infoList);
    }
    return serverPacket;
  }

  public ServerPacket getServerSnapconfigInfo(String infoType, String[] args)
  {
    ServerPacket serverPacket = null;

    String command;
    String hashKey = null;
    ServerRequestPacket srp = null;
    String[] commandOutput = null;
    String[] infoList = null;
    String argString = null;
    String argHashString = null;

    argString = "";
    argHashString = "";
    // Here each argument is followed by a separator. {"-a", "b"} gives "-a b " and "-a:b:", and
    // the trailing space and colon are then removed.
    if (args != null && args.length > 0) {
      for (int i = 0; i < args.length; i++) {
        argString = argString + args[i] + " ";
        argHashString = argHashString + args[i] + ":";
      }
    }
    if (argString.length() > 0) {
      argString = argString.trim();
      argHashString = argHashString.substring(0, argHashString.length() - 1);
    }

    // The key leaves the client slot empty, for example "s::p:t:-a:b".
    hashKey = server + "::" + policy + ":" + infoType + ":" + argHashString;
    if (infoList == null) {
      // This uses the same builder as the client variant and still passes the client field, so
      // only the cache key differs.
      command = BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(infoType, server, client, argString);
      srp = sendToServer(command);
      if (srp != null) {
        commandOutput = srp.dataFromServer;
        updateSnapconfigInfoCache(hashKey, commandOutput);
        serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
      }
    } else {
      serverPacket = new ServerPacket(0, null, null, infoList);
    }
    return serverPacket;
  }

  public void purgeSnapconfigInfoCache()
  {
    // Drops the whole snapconfig map; the next store creates a new one.
    snapconfigInfoHash = null;
  }

  public ServerPacket snapconfigCreateMirror(String commandType, String volume, String mirrorType)
  {
    String command;
    ServerRequestPacket srp = null;
    ServerPacket serverPacket = null;
    String[] commandOutput = null;

    //For this case, we do not need human readable message
    command = BpplFimParameterBuilder.buildSnapconfigCreateMirrorCommand(commandType, server, client, volume, mirrorType);
    // The mirror command is never cached. Any status comes back with the raw output lines, and a
    // null reply gives a null packet.
    srp = sendToServer(command);
    if (srp != null) {
      commandOutput = srp.dataFromServer;
      serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
    }

    return serverPacket;
  }

  public ServerPacket validateSnapshotPolicy(String policyName)
  {
    String command;
    ServerRequestPacket srp = null;
    ServerPacket serverPacket = null;
    String[] commandOutput = null;

    //For this case, we do not need human readable message
    command = BpplFimParameterBuilder.buildValidateSnapshotPolicyCommand(server, policyName);
    srp = sendToServer(command);
    if (srp != null) {
      commandOutput = srp.dataFromServer;
      serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
    }

    return serverPacket;
  }

  private SnapshotInfo[] getMethodListFromCache(String key)
  {
    SnapshotInfo[] attributes = null;
    if (attributesListHash != null) {
      // Returns null when the map has not been created yet or the key is absent. Otherwise it
      // returns the stored array itself, as Hashtable.get does not copy.
      attributes = (SnapshotInfo[]) ((SnapshotInfo[]) attributesListHash.get(key));
    }
    return attributes;
  }

  private void updateMethodListCache(String key, SnapshotInfo[] attributes)
  {
    // The map is created on first use. A later store under the same key replaces the earlier
    // array.
    if (attributesListHash == null) {
      attributesListHash = new Hashtable();
    }
    attributesListHash.put(key, attributes);
  }

  private void updateSnapconfigInfoCache(String key, String[] snapconfigInfo)
  {
    // The map is created on first use here too. A store under an existing key replaces that key's
    // earlier output.
    if (snapconfigInfoHash == null) {
      snapconfigInfoHash = new Hashtable();
    }
    snapconfigInfoHash.put(key, snapconfigInfo);
  }


  private SnapshotInfo getAttributesFromCache(String key)
  {
    SnapshotInfo fia = null;
    if (attributesHash != null) {
      fia = (SnapshotInfo) attributesHash.get(key);
    }
    return fia;
  }

  private void updateAttributesCache(String key, SnapshotInfo fia)
  {
    if (attributesHash == null) {
      attributesHash = new Hashtable();
    }
    attributesHash.put(key, fia);
  }


}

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

/**
 * Frozen image agent.
 */
public final class FrozenImageAgent extends Agent implements NBUConstants,
		FrozenImageConstants, FrozenImageLocalizedStrings {
	/*
	 * Output formats for GetClientSnapconfigInfoCommand. 0 - Format which really
	 * work in master server for bpclnt command execution. 1 - Format which really
	 * work in master server for bppllinfo command execution. 2 - Format which
	 * really work in client for bppllinfo command execution.
	 * 
	 * For details see FrozenImageParser.parseClientParameters method
	 */
	static int PARAMS_FORMAT_BPCLIENT = 0;
	static int PARAMS_FORMAT_BPPLINFO_ON_SERVER = 1;
	public static int PARAMS_FORMAT_BPPLINFO_ON_CLIENT = 2;

	// Policy attribute names
	public static String KEY_ASYNC_RESYNC = "async_resync";
	public static String KEY_CACHE = "cache";
	public static String KEY_CP_HOST = "snapshot_host";
	public static String KEY_CP_TYPE = "snap_type";
	public static String KEY_ACCESS_PROTOCOL = "acc_prot";
	public static String KEY_CP_MAX = "snap_max";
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
	public static String KEY_VMACHINE_BACKUP_TYPE = "Virtual_machine_backup"; // Global
																																							// attribute
																																							// of
																																							// the
																																							// backup
																																							// type
	public static String KEY_VMACHINE_SNAP_TYPE = "snapact";
	public static String KEY_HYPERV_BACKUP_TYPE = "Virtual_machine_hyperv_backup";
	public static String KEY_VM_BACKUP_CLIENT_NAME = "nameuse";
	public static String KEY_VMACHINE_TRANSFER_TYPE = "trantype";
	public static String KEY_SERVER_LIST = "serverlist";
	public static String KEY_VMACHINE_VMDK_TYPE = "vmdktype";
	public static String HYPERV_METHOD = "Hyper-V";
	public static String KEY_ALLOW_OFFLINE_BACKUP = "allow_offline_backup"; // Global
																																					// attribute
																																					// of
																																					// the
																																					// Hyper-V
																																					// backup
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
	public static String KEY_SNAPSHOT_RESOURCE_SPEC = "snapshot_resource_spec"; // Global
																																							// attribute
																																							// of
																																							// the
																																							// Linux
																																							// snapshot
																																							// backup
	public static String KEY_SAVEDEV_POOL = "savedev_pool"; // Global attribute of
																													// the Linux snapshot
																													// backup
	public static String KEY_TIMEOUT = "timeout";
	public static String KEY_EXCLUDE_SWAP = "exclude_swap";
	public static String KEY_DRIVE_SELECTION = "drive_selection";
	public static String KEY_SNAPSHOT_CONSISTENCY_LEVEL = "hv_snapshot_consistency_level";
	public static String KEY_POST_EVENTS = "post_events";
	public static String KEY_ENABLE_VCLOUD = "enable_vCloud"; // Client Specific
																														// VM
																														// backup
																														// attribute
	public static String KEY_IGNORE_DISKLESS_VMS = "skipnodisk";
	public static String KEY_ENABLE_MULTIPLE_ORGANIZATIONS = "multi_org"; // Client
																																				// Specific
																																				// VM
																																				// backup
																																				// attribute
	public static String KEY_SNAP_TYPE = "snap_type";
	public static String KEY_APPLICATION_CONSISTENT = "application_consistent_snapshot"; // Linux
																																												// attribute
	public static String KEY_IGNORE_IR_VMS = "ignore_irvm";
	public static String KEY_MASK_DEVICE = "mask_device";
	public static String KEY_SNAPSHOT_RETRY = "rLim";
	public static String KEY_SNAPSHOT_TIMEOUT = "rTO";
	public static String KEY_SNAPSHOT_CREATION = "rHz";
	public static String KEY_SNAPSHOT_CLEANUP_LOGIN_RETRY_COUNT = "cleanupLoginLim";
	public static String KEY_SNAPSHOT_CLEANUP_LOGIN_RETRY_INTERVAL = "cleanupLoginTO";
	public static String KEY_TAGS_UNSET = "tags_unset"; // Options to handle
																											// stale snapshot
	public static String KEY_VMDK_BACKUP_CUSTOM_ATTRIBUTE = "vmdk_ca";
	public static String KEY_VMDK_LIST = "vmdk_list";
	public static String KEY_CONTINUE_DISCOVERY = "continue_discovery";
	public static String KEY_ENABLE_QUIESCE_FAILOVER = "enable_quiesce_failover";
	public static String KEY_VMDK_COMPRESSION = "vmdk_compression";
	public static final String VALUE_VMWARE_SNAPACT_CONTINUE = "Continue Backup";
	public static final String VALUE_VMWARE_SNAPACT_ABORT_ANY_SNAP = "Abort if any snapshot(s) exist";
	public static final String VALUE_VMWARE_SNAPACT_REMOVE_NBU_SNAP = "Remove CyviRa snapshot(s) and continue backup";
	public static final String VALUE_VMWARE_SNAPACT_ABORT_NBU_SNAP = "Abort if CyviRa snapshot(s) exist";

	/**
	 * These caches live as long as this agent, and each table is created on its first write.
	 * attributesListHash holds method lists and snapconfigInfoHash holds snapconfig output.
	 */
	private Hashtable attributesHash = null;
	private Hashtable attributesListHash = null;
	private Hashtable snapconfigInfoHash = null;
	private SnapshotInfo[] attributesList = null;

	private String server = null;
	private String client = null;
	private String policy = null;
	private String bpclientCommand = null;
	private String policyString = null;
	private String[] output = null;
	FrozenImageParser frozenImageParser = new FrozenImageParser();

	/**
	 * Frozen image agent constructor.
	 * 
	 * @param subject JAAS Subject
	 * @param serverName Server to perform operations on
	 */
	protected FrozenImageAgent(Subject subject, String serverName) {
		super(subject, serverName);
	}

	/**
	 * These values feed the cache keys and commands of the client and snapconfig calls, so set
	 * them before those calls. A null value appears as "null" inside a key.
	 */
	public void setParameters(String server, String client, String policy) {
		this.server = server;
		this.client = client;
		this.policy = policy;
	}

	/**
	 * Gets available snapshot methods from server
	 */
	public ServerPacket getAvailableSnapshotMethods() {
		// Server-level method lists are keyed by the server name alone. purgeSnapconfigInfoCache
		// does not clear this table, so a cached list is reused for the agent's lifetime.
		String hashKey = serverName_;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String messages[] = null;

		// Try to get snapshot methods from cache
		attributesList = getMethodListFromCache(hashKey);

		// Only a successful, non-empty result is cached. An empty result yields a packet with a
		// null list, and the next call asks the server again.
		if (attributesList == null) {
			// We dont have the information in the cache
			// Request for the information from the server
			String command = BpplFimParameterBuilder
					.buildGetAvailableSnapShotMethodsCommand(serverName_);

			srp = sendToServer(command);

			if (srp != null && srp.statusCode == 0) {
				output = srp.dataFromServer;

				if (output != null && output.length > 0) {
					attributesList = new SnapshotInfo[output.length];

					for (int i = 0; i < output.length; i++) {
						// Format 1 parses bppllinfo output run on the master server.
						attributesList[i] = FrozenImageParser.parseClientParameters(
								PARAMS_FORMAT_BPPLINFO_ON_SERVER, output[i]);
					}

					updateMethodListCache(hashKey, attributesList);
				}

				serverPacket = new ServerPacket(srp.statusCode, null, messages,
						attributesList);
			}
			else if (srp != null) {
				// On failure the server's error message becomes the only message, and nothing is
				// cached.
				messages = new String[1];
				messages[0] = srp.errorMessage;
				serverPacket = new ServerPacket(srp.statusCode, null, messages, null);
			}
		}
		else {
			// A cache hit reports status 0 without contacting the server.
			serverPacket = new ServerPacket(0, null,
					messages, attributesList);
		}

		return serverPacket;
	}

	/**
	 * Get available snapshot methods from client
	 */
	public ServerPacket getAvailableClientSnapshotMethods() {
		// Server "m1" and client "c1" give "m1:bpplinfo:c1". This never equals the server-level
		// key "m1", so both lists can be cached at once.
		String hashKey = serverName_ + ":" + "bpplinfo" + ":" + client;

		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String messages[] = null;

		// Try to get snapshot methods from cache
		attributesList = getMethodListFromCache(hashKey);

		if (attributesList == null) {
			// We dont have the information in the cache
			// Request for the information from the server
			String command = BpplFimParameterBuilder
					.buildGetAvailableClientSnapshotMethodsCommand(serverName_, client);

			srp = sendToServer(command);

			if (srp != null && srp.statusCode == 0) {
				output = srp.dataFromServer;

				if (output != null && output.length > 0) {
					attributesList = new SnapshotInfo[output.length];

					for (int i = 0; i < output.length; i++) {
						// Format 2 parses bppllinfo output produced on the client.
						attributesList[i] = FrozenImageParser.parseClientParameters(
								PARAMS_FORMAT_BPPLINFO_ON_CLIENT, output[i]);
					}

					updateMethodListCache(hashKey, attributesList);
				}

				serverPacket = new ServerPacket(srp.statusCode, null, messages,
						attributesList);
			}
			else if (srp != null) {
				messages = new String[1];
				messages[0] = srp.errorMessage;
				serverPacket = new ServerPacket(srp.statusCode, null, messages, null);
			}
		}
		else {
			serverPacket = new ServerPacket(0, null,
					messages, attributesList);
		}

		return serverPacket;
	}

	/**
	 * Get client-specific information from snap configuration for a given server,
	 * client, policy and snapshot name
	 * 
	 * @param infoType - Should be 'snapshot_method_type','array_type',
	 * 'array_login' or 'array_volume'
	 * @param args - Should be 'snapshot_name', 'vendor' or 'array_name'
	 */
	public ServerPacket getClientSnapconfigInfo(String infoType, String[] args) {
		String hashKey = null;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String[] commandOutput = null;
		String[] infoList = null;
		String argString = null;
		String argHashString = null;

		argString = "";
		argHashString = "";

		// Builds the arguments two ways. {"snapA","vendorX"} gives the command argument "snapA
		// vendorX" and the key part "snapA:vendorX"; the leading separators are removed by trim
		// and substring(1). Null or empty args give "" for both. Args that are all empty strings
		// leave argString empty, so their colons stay in the key part.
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

		// Server "m1", client "c1", policy "p1", type "array_type" and args {"v1"} give
		// "m1:c1:p1:array_type:v1".
		hashKey = server + ":" + client + ":" + policy + ":" + infoType + ":"
				+ argHashString;

		if (infoList == null) {
			// Information not present in cache
			// Get the information from server
			String command = BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(infoType, server, client, argString);

			srp = sendToServer(command);

			// A null packet makes this return null. Output, if any, is cached whatever the status code.
			if (srp != null) {
				commandOutput = srp.dataFromServer;
				updateSnapconfigInfoCache(hashKey, commandOutput);
				serverPacket = new ServerPacket(srp.statusCode, null, null,
						commandOutput);
			}
		}
		else {
			// Information present in the cache
			serverPacket = new ServerPacket(0, null,
					null, infoList);
		}

		return serverPacket;
	}

	/**
	 * Get client-specific information from snap configuration for a given server,
	 * client, policy and snapshot name
	 * 
	 * @param infoType - Should be 'snapshot_method_type','array_type',
	 * 'array_login' or 'array_volume'
	 * @param args - Should be 'snapshot_name', 'vendor' or 'array_name'
	 */
	public ServerPacket getServerSnapconfigInfo(String infoType, String[] args) {
		String hashKey = null;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String[] commandOutput = null;
		String[] infoList = null;
		String argString = null;
		String argHashString = null;

		argString = "";
		argHashString = "";

		// Same joining as the client variant, but with trailing separators. {"a","b"} gives "a b "
		// trimmed to "a b", and "a:b:" cut to "a:b". Trimming and cutting run whenever anything
		// was appended, so args {""} give "" for both.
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

		// The client slot is left empty, so these entries never share a key with client-level
		// ones, for example "m1::p1:array_type:v1".
		hashKey = server + ":" + "" + ":" + policy + ":" + infoType + ":"
				+ argHashString;

		if (infoList == null) {
			// Information not present in cache
			// Get the information from server
			String command = BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(
							infoType, server, client, argString);

			srp = sendToServer(command);

			// A null packet makes this return null. Output, if any, is cached whatever the status code.
			if (srp != null) {
				commandOutput = srp.dataFromServer;
				updateSnapconfigInfoCache(hashKey, commandOutput);
				serverPacket = new ServerPacket(srp.statusCode, null, null,
						commandOutput);
			}
		}
		else {
			// Information present in the cache
			serverPacket = new ServerPacket(0, null,
					null, infoList);
		}

		return serverPacket;
	}

	/**
	 * Purge snapconfig information cache
	 * 
	 * @return void
	 */

	public void purgeSnapconfigInfoCache() {
		// Drops only the snapconfig table, and the next update creates a new one. Cached method
		// lists are kept.
		snapconfigInfoHash = null;
	}

	/**
	 * Perform snapconfig create command
	 * 
	 * @return ServerPacket
	 */
	public ServerPacket snapconfigCreateMirror(String commandType,
			String volume, String mirrorType) {

		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String[] commandOutput = null;

		// Runs on every call with no caching; a null packet makes this return null.
		String command = BpplFimParameterBuilder.buildSnapconfigCreateMirrorCommand(commandType,
						server, client, volume, mirrorType);

		srp = sendToServer(command);

		if (srp != null) {
			commandOutput = srp.dataFromServer;
			serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
		}

		return serverPacket;
	}

	/**
	 * Issue validate snapshot command on the server
	 * 
	 * @return ServerPacket
	 */
	public ServerPacket validateSnapshotPolicy(String policyName) {
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String[] commandOutput = null;
		// No need to look for this in the hash
		// This is a runtime only operation
		String command = BpplFimParameterBuilder
				.buildValidateSnapshotPolicyCommand(server, policyName);
		// A null packet makes this return null.
		srp = sendToServer(command);

		if (srp != null) {
			commandOutput = srp.dataFromServer;
			serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
		}

		return serverPacket;
	}

	/**
	 * Gets attributes from attributesListHash
	 * 
	 * @param key - cache key of the snapshot method list
	 * @return SnapshotInfo[] - cached snapshot attributes for the key
	 */
	private SnapshotInfo[] getMethodListFromCache(String key) {
		// Returns null when nothing has been cached yet or the key is absent, and callers treat
		// that as a miss.
		SnapshotInfo[] attributes = null;
		if (attributesListHash != null) {
			attributes = (SnapshotInfo[]) (SnapshotInfo[]) attributesListHash
					.get(key);
		}

		return attributes;
	}

	/**
	 * Updates attributes in attributesListHash
	 * 
	 * @param key - cache key of the snapshot method list
	 * @param attributes - SnapshotInformation array to cache for the key
	 * 
	 * @return void
	 */
	private void updateMethodListCache(String key, SnapshotInfo[] attributes) {
		// A later put for the same key replaces the list cached before it.
		if (attributesListHash == null) {
			attributesListHash = new Hashtable();
		}

		attributesListHash.put(key, attributes);
	}

	/**
	 * Updates snapconfigInfoHash
	 * 
	 * @param key - defines the type of information requested
	 * @param snapconfigInfo - Information returned by 'snapconfig' command of
	 * client
	 * @return void
	 */
	private void updateSnapconfigInfoCache(String key, String[] snapconfigInfo) {
		// Hashtable refuses a null value, so a null output is not cached.
		if (snapconfigInfo == null) {
			return;
		}
		if (snapconfigInfoHash == null) {
			snapconfigInfoHash = new Hashtable();
		}

		snapconfigInfoHash.put(key, snapconfigInfo);
	}

	/**
	 * Gets attributes from attributesHash
	 * 
	 * @param key - server + ':' + client + ':' + policy
	 * @return SnapshotInfo - snapshot attributes for server, client and policy
	 * combination
	 */
	private SnapshotInfo getAttributesFromCache(String key) {
		SnapshotInfo fia = null;
		if (attributesHash != null) {
			fia = (SnapshotInfo) attributesHash.get(key);
		}
		return fia;
	}

	/**
	 * Updates attributes in attributesHash
	 * 
	 * @param key - server + ':' + client + ':' + policy
	 * @param fia - snapshot attributes for the particular server, client and
	 * policy
	 * 
	 * @return void
	 */
	private void updateAttributesCache(String key, SnapshotInfo fia) {
		if (attributesHash == null) {
			attributesHash = new Hashtable();
		}
		attributesHash.put(key, fia);
	}

	/** @see vrts.nbu.admin.icache.Agent#setArgumentSupplierAgentSpecific */
	protected void setArgumentSupplierAgentSpecific() {
	}

}

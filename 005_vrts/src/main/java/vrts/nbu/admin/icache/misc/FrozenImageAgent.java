/*
 * Fetches snapshot method lists and snapconfig data from the server by building a command string,
 * sending it through the inherited sendToServer and wrapping the reply in a ServerPacket. Method
 * lists are parsed into one SnapshotInfo per output line and stored in a Hashtable. The key is the
 * server name for server-wide lists, or the server name plus client for client lists. A later call
 * with the same key returns the stored array with status 0 and does not contact the server. The
 * snapconfig, mirror and validation calls read the server, client and policy fields, so
 * setParameters has to run before them; until it does, those fields are null.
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

public final class FrozenImageAgent extends Agent implements NBUConstants, FrozenImageConstants, FrozenImageLocalizedStrings {

	/**
	 * Format selectors passed to FrozenImageParser.parseClientParameters so it knows how a line is
	 * laid out; this class passes ON_SERVER for server-wide method lists and ON_CLIENT for
	 * per-client lists.
	 */
	static int PARAMS_FORMAT_BPCLIENT = 0;
	static int PARAMS_FORMAT_BPPLINFO_ON_SERVER = 1;
	public static int PARAMS_FORMAT_BPPLINFO_ON_CLIENT = 2;

	public static String KEY_ASYNC_RESYNC = "async_resync";
	public static String KEY_CACHE = "cache";
	public static String KEY_KEEP_FI = "keep_fi";
	public static String KEY_MAX_SNAPSHOTS = "max_snapshots";
	public static String KEY_MAX_SNAPSHOTS_OST = "max_snapshots_ost";
	public static String KEY_RECEIVE_TIMEOUT = "receive_timeout";
	public static String KEY_SEND_TIMEOUT = "send_timeout";
	public static String KEY_SYNC_AT_START = "sync_at_start";
	public static String KEY_SNAP_RESC = "snapshot_resource_spec";

	// For Windows-Subsystem VSS attributes
	public static String KEY_VSS_PROV_TYPE = "prov_type";
	public static String KEY_VSS_VMMONO_ATTR = "vmmono";
	public static String KEY_VSS_FILE_OPTIMIZATION = "file_system_optimization";
	public static String KEY_VSS_CHANGE_ACTIVATION = "change_activation";

    public static String KEY_VSS_SNAP_ATTR = "snap_attr";
    public static String KEY_VSS_SNAP_ATTR_OST = "snap_attr_ost";

	// Common keywords
	public static String KEY_VMACHINE_MOUNT_POINT = "mntpt";
	public static String KEY_VMACHINE_BACKUP_TYPE = "Virtual_machine_backup";

	// For VMWARE-Subsystem attributes
	public static String KEY_VMACHINE_SNAP_TYPE = "snapact";
	// For HYPER-V Subsystem attributes
	public static String KEY_HYPERV_BACKUP_TYPE = "Virtual_machine_hyperv_backup";
	public static String KEY_VM_BACKUP_CLIENT_NAME = "nameuse";
	public static String KEY_VMACHINE_TRANSFER_TYPE = "trantype";
	// lists of server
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
	 * Holds the same text as KEY_SNAP_RESC, so either constant matches the same keyword.
	 */
	public static String KEY_SNAPSHOT_RESOURCE_SPEC = "snapshot_resource_spec";
	public static String KEY_SAVEDEV_POOL = "savedev_pool";
	public static String KEY_TIMEOUT = "timeout";
	public static String KEY_EXCLUDE_SWAP = "exclude_swap";
	public static String KEY_DRIVE_SELECTION = "drive_selection";
	public static String KEY_SNAPSHOT_CONSISTENCY_LEVEL = "hv_snapshot_consistency_level";
	public static String KEY_POST_EVENTS = "post_events";
	// For VCLOUD attributes
	public static String KEY_ENABLE_VCLOUD = "enable_vCloud";
	public static String KEY_IGNORE_DISKLESS_VMS ="skipnodisk";
	public static String KEY_ENABLE_MULTIPLE_ORGANIZATIONS ="multi_org";

	public static String KEY_SNAP_TYPE = "snap_type";
	public static String KEY_APPLICATION_CONSISTENT = "application_consistent_snapshot";
	public static String KEY_IGNORE_IR_VMS = "ignore_irvm";
	public static String KEY_MASK_DEVICE = "mask_device";

	public static String KEY_SNAPSHOT_RETRY = "rLim";
	public static String KEY_SNAPSHOT_TIMEOUT = "rTO";
	public static String KEY_SNAPSHOT_CREATION = "rHz";
	public static String KEY_TAGS_UNSET = "tags_unset";

	// For VM Keywords
	public static final String VALUE_VMWARE_SNAPACT_CONTINUE =
			"Continue Backup";
	public static final String VALUE_VMWARE_SNAPACT_ABORT_ANY_SNAP =
			"Abort if any snapshot(s) exist";
	public static final String VALUE_VMWARE_SNAPACT_REMOVE_NBU_SNAP =
			"Remove CyviRa snapshot(s) and continue backup";
	public static final String VALUE_VMWARE_SNAPACT_ABORT_NBU_SNAP =
			"Abort if CyviRa snapshot(s) exist";

	private Hashtable attributesHash = null;
	/**
	 * Parsed method lists keyed by serverName_ for server-wide lists or
	 * serverName_:bpplinfo:client for client lists; the table is created on its first store, so it
	 * is null until a list has been cached.
	 */
	private Hashtable attributesListHash = null;
	/**
	 * Snapconfig command output keyed by server, client, policy, info type and arguments; created
	 * on first store and dropped whole by purgeSnapconfigInfoCache.
	 */
	private Hashtable snapconfigInfoHash = null;

	/**
	 * Shared by both getAvailable methods and overwritten on each call, whether it is filled from
	 * the cache or from the server.
	 */
	private SnapshotInfo [] attributesList = null;
	/**
	 * These three are set only by setParameters and are read by the snapconfig, mirror and
	 * validation commands and by their cache keys.
	 */
	private String server = null;
	private String client = null;
	private String policy = null;
	private String bpclientCommand = null;
	private String policyString = null;
	/**
	 * Raw lines from the most recent method-list command, kept after the call returns.
	 */
	private String [] output = null;

	FrozenImageParser frozenImageParser =
		new FrozenImageParser();

	protected FrozenImageAgent (Subject subject, String serverName) {
		super (subject, serverName);
	}

	/**
	 * Stores the three values used by the later commands; calling it again changes the keys of
	 * later cache entries but leaves existing entries in place.
	 */
	public void setParameters(String server, String client, String policy) {
		this.server = server;
		this.client = client;
		this.policy = policy;
	}

	public ServerPacket getAvailableSnapshotMethods () {

		// The key is only the server name, so one list is kept per server whatever client is set.
		final String hashKey = serverName_;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String [] messages = null;
		String command = null;
		int i;

		attributesList = getMethodListFromCache (hashKey);

		// if the instance does not exist,
		// create new instance and cache the object
		// if available in the cache then simply return the cached object

		if (attributesList == null) {

			command = BpplFimParameterBuilder.buildGetAvailableSnapShotMethodsCommand(serverName_);
			srp = sendToServer(command);

			// Only status 0 is parsed and cached; any other status from a non-null reply yields a
			// packet with that status, the reply's errorMessage and no objects.
			if (srp != null && srp.statusCode == 0) {
				output = srp.dataFromServer;
				// Null or empty output is not cached, so the next call queries again; the packet
				// then carries attributesList, which is still null from the cache miss.
				if (output != null && output.length > 0) {
					attributesList = new SnapshotInfo [output.length];
					// Each line becomes one SnapshotInfo at the same index; for example, three
					// output lines give a three-element array in the same order.
					for (i=0; i<output.length; i++) {
						attributesList[i] =
							FrozenImageParser.parseClientParameters
							(PARAMS_FORMAT_BPPLINFO_ON_SERVER, output[i]);
					}
					// update the cache with this information
					updateMethodListCache (hashKey, attributesList);
				}
				serverPacket = new ServerPacket
					(srp.statusCode, null, messages, attributesList);
			} else if (srp != null) {
				messages = new String[1];
				messages [0] = srp.errorMessage;
				serverPacket = new ServerPacket
					(srp.statusCode, null, messages, null);
			}
		} else {
			// A cache hit reports status 0 with no messages and hands back the stored array
			// itself.
			serverPacket = new ServerPacket
				(0, null, messages, attributesList);
		}
		return serverPacket;
	}

	public ServerPacket getAvailableClientSnapshotMethods () {

		// The client is part of the key; for example, server m1 and client c1 give m1:bpplinfo:c1,
		// so each client has its own list, and without setParameters the key ends in :null.
		final String hashKey = serverName_ + ":bpplinfo:" + client;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String [] messages = null;
		String command = null;
		int i;

		attributesList = getMethodListFromCache (hashKey);

		// if the instance does not exist,
		// create new instance and cache the object
		// if available in the cache then simply return the cached object

		if (attributesList == null) {

			command = BpplFimParameterBuilder.buildGetAvailableClientSnapshotMethodsCommand(serverName_, client);
			srp = sendToServer(command);

			if (srp != null && srp.statusCode == 0) {
				output = srp.dataFromServer;
				if (output != null && output.length > 0) {
					attributesList = new SnapshotInfo [output.length];
					for (i=0; i<output.length; i++) {
						// Lines here are parsed with the ON_CLIENT format, unlike the server-wide
						// list.
						attributesList[i] =
							FrozenImageParser.parseClientParameters
							(PARAMS_FORMAT_BPPLINFO_ON_CLIENT, output[i]);
					}
					// update the cache with this information
					updateMethodListCache (hashKey, attributesList);
				}
				serverPacket = new ServerPacket
					(srp.statusCode, null, messages, attributesList);
			} else if (srp != null) {
				messages = new String[1];
				messages [0] = srp.errorMessage;
				serverPacket = new ServerPacket
					(srp.statusCode, null, messages, null);
			}
		} else {
			serverPacket = new ServerPacket
				(0, null, messages, attributesList);
		}
		return serverPacket;
	}

	// Queries snapconfig information for the client; the arguments are
	// appended to the command and the result is stored in the cache.

	public ServerPacket getClientSnapconfigInfo(String infoType, String[] args) {

		String hashKey = null;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String [] commandOutput = null;
		String [] infoList = null;
		String command = null;
		String argString = null;
		String argHashString = null;
		int i;

		argString = "";
		argHashString = "";
		// Builds a space-joined form of args for the command and a colon-joined form for the key;
		// for example, {"a","b"} give " a b", trimmed to "a b", and ":a:b".
		if (args != null && args.length > 0) {
			for(i = 0; i < args.length; i++) {
				argString += (" " + args[i]);
				argHashString = argHashString + ":" + args[i];
			}
		}
		argString = argString.trim();
		// The leading colon is dropped only when the trimmed argString is non-empty; for example,
		// ":a:b" becomes "a:b", but args of one empty string leave argString "" and argHashString
		// ":".
		if (argString.length() > 0)
			argHashString = argHashString.substring(1, argHashString.length());

		// The key has the shape server:client:policy:infoType:args; for example, s:c:p:t:a:b.
		hashKey = server + ":" + client + ":" + policy + ":" +
				  infoType + ":" + argHashString;
		if (infoList == null) {
			command = BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(infoType, server, client, argString);
			srp = sendToServer(command);
			// The output is cached and returned whatever the status code, so a failed command's
			// output is stored as well; a null reply makes the method return null.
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

	// Queries snapconfig information for the server; the arguments are
	// appended to the command and the result is stored in the cache.

	public ServerPacket getServerSnapconfigInfo(String infoType, String[] args) {

		String hashKey = null;
		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String [] commandOutput = null;
		String [] infoList = null;
		String command = null;
		String argString = null;
		String argHashString = null;
		int i;

		argString = "";
		argHashString = "";
		// Same two argument forms as the client variant, but built with trailing separators; for
		// example, {"a","b"} give "a b " and "a:b:".
		if (args != null && args.length > 0) {
			for(i = 0; i < args.length; i++) {
				argString = argString + args[i] + " ";
				argHashString = argHashString + args[i] + ":";
			}
		}
		// This is gated on the untrimmed length; for example, args of one empty string give " ",
		// which trims to "", and ":", which is cut to "".
		if (argString.length() > 0) {
			argString = argString.trim();
			argHashString = argHashString.substring(0, argHashString.length() - 1);
		}

		// The client is left out, giving server::policy:infoType:args, so these entries never
		// share a key with the client variant's entries.
		hashKey = server + "::" + policy + ":" +
				  infoType + ":" + argHashString;
		if (infoList == null) {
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

	/**
	 * Drops every cached snapconfig entry at once; the next store creates a fresh Hashtable.
	 */
	public void purgeSnapconfigInfoCache () {
		snapconfigInfoHash = null;
	}

	/**
	 * Uses the stored server and client, does no caching and returns null when there is no reply.
	 */
	public ServerPacket snapconfigCreateMirror(String commandType, String volume, String mirrorType) {

		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String [] commandOutput = null;
		String command = null;

		command = BpplFimParameterBuilder.buildSnapconfigCreateMirrorCommand(commandType, server, client, volume, mirrorType);
		srp = sendToServer(command);
		if (srp != null) {
			commandOutput = srp.dataFromServer;
			serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
		}
		return serverPacket;
	}

	/**
	 * Takes the policy name as an argument rather than from the policy field; the result is not
	 * cached.
	 */
	public ServerPacket validateSnapshotPolicy(String policyName) {

		ServerRequestPacket srp = null;
		ServerPacket serverPacket = null;
		String [] commandOutput = null;
		String command = null;

		command = BpplFimParameterBuilder.buildValidateSnapshotPolicyCommand(server, policyName);
		srp = sendToServer(command);
		if (srp != null) {
			commandOutput = srp.dataFromServer;
			serverPacket = new ServerPacket(srp.statusCode, null, null, commandOutput);
		}
		return serverPacket;
	}

	/**
	 * Returns null both when the table has not been created yet and when it has no entry for the
	 * key, so callers treat the two cases alike.
	 */
	private SnapshotInfo [] getMethodListFromCache (final String key) {
		SnapshotInfo [] attributes = null;
		if (attributesListHash != null)
			attributes = (SnapshotInfo []) attributesListHash.get (key);
		return attributes;
	}

	/**
	 * Creates the table lazily; a second store under an existing key replaces the earlier array.
	 */
	private void updateMethodListCache (final String key, SnapshotInfo [] attributes) {
		if (attributesListHash == null)
			attributesListHash = new Hashtable();
		attributesListHash.put (key, attributes);
	}

	private void updateSnapconfigInfoCache (final String key, String [] snapconfigInfo) {
		if (snapconfigInfoHash == null)
			snapconfigInfoHash = new Hashtable();
		snapconfigInfoHash.put (key, snapconfigInfo);
	}

	private SnapshotInfo getAttributesFromCache (final String key) {
		SnapshotInfo fia = null;
		if (attributesHash != null) {
			fia = (SnapshotInfo) attributesHash.get (key);
		}
		return fia;
	}

	private void updateAttributesCache (final String key, SnapshotInfo fia) {
		if (attributesHash == null)
			attributesHash = new Hashtable();
		attributesHash.put (key, fia);
	}

	protected void setArgumentSupplierAgentSpecific() {
	}
}

package vrts.nbu.admin.icache.policy.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.FrozenImageCapabilities;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.shared.admin.FrozenImageLocalizedStrings;

/**
 * Static helpers that turn a snapshot method's parameter description into a SnapshotInfo and map
 * parameter keys to localized labels.
 */
public class FrozenImageParser extends AbstractCommandParser implements FrozenImageLocalizedStrings {

	/**
	 * This method gives the lvalue localized.
	 *
	 * @param key :
	 *            The lvalue of the key-value pair supposed to display in the GUI
	 * @return The lvalue in the local language.
	 */
	public static String getLocalizedParamAlias(String key) {
		// Keys are compared case-sensitively and the first match wins. A key with no mapping is
		// returned unchanged. A null key throws at the first equals call.
		String alias = key;

		if (key.equals(FrozenImageAgent.KEY_ASYNC_RESYNC))
			alias = KEY_FI_ALIAS_ASYNC_RESYNC;
		else if (key.equals(FrozenImageAgent.KEY_CACHE))
			alias = KEY_FI_ALIAS_CACHE;
		else if (key.equals(FrozenImageAgent.KEY_KEEP_FI))
			alias = KEY_FI_ALIAS_KEEP_FI;
		else if (key.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
			alias = KEY_FI_ALIAS_MAX_SNAPSHOTS;
		else if (key.equals(FrozenImageAgent.KEY_RECEIVE_TIMEOUT))
			alias = KEY_FI_ALIAS_RECEIVE_TIMEOUT;
		else if (key.equals(FrozenImageAgent.KEY_SEND_TIMEOUT))
			alias = KEY_FI_ALIAS_SEND_TIMEOUT;
		else if (key.equals(FrozenImageAgent.KEY_SYNC_AT_START))
			alias = KEY_FI_ALIAS_SYNC_AT_START;
		else if (key.equals(FrozenImageAgent.KEY_VSS_PROV_TYPE))
			alias = KEY_VSS_PROVIDER_TYPE;
		else if (key.equals(FrozenImageAgent.KEY_VSS_SNAP_ATTR))
			alias = KEY_VSS_SNAPSHOT_ATTR;
		else if (key.equals(FrozenImageAgent.KEY_VSS_SNAP_ATTR_OST))
			alias = KEY_VSS_SNAPSHOT_ATTR_OST;
		else if (key.equals(FrozenImageAgent.KEY_VMACHINE_MOUNT_POINT))
			alias = KEY_VM_MOUNT_POINT;
		else if (key.equals(FrozenImageAgent.KEY_VMACHINE_BACKUP_TYPE))
			alias = KEY_VM_BACKUP_TYPE;
		else if (key.equals(FrozenImageAgent.KEY_VMACHINE_SNAP_TYPE))
			alias = KEY_VM_SNAP_TYPE;
		else if (key.equals(FrozenImageAgent.KEY_HYPERV_BACKUP_TYPE))
			alias = KEY_HYPERV_BACKUP_TYPE_DES;
		else if (key.equals(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME))
			alias = KEY_VM_BACKUP_NAME_CLIENT;
		else if (key.equals(FrozenImageAgent.KEY_VMACHINE_TRANSFER_TYPE))
			alias = KEY_VM_BACKUP_TRANSFER_TYPE;
		else if (key.equals(FrozenImageAgent.KEY_SERVER_LIST))
			alias = KEY_VM_BACKUP_SERVER_LIST;
		else if (key.equals(FrozenImageAgent.KEY_VMACHINE_VMDK_TYPE))
			alias = KEY_VM_BACKUP_VMDK_TYPE;
		else if (key.equals(FrozenImageAgent.KEY_SYNC_WAIT))
			alias = KEY_WAIT_MIRROR_SYNC;
		else if (key.equals(FrozenImageAgent.KEY_NUM_SYNC_VOLS))
			alias = KEY_MAX_VOL_RESYNC_CONCUR;
		else if (key.equals(FrozenImageAgent.KEY_IOSIZE))
			alias = KEY_SYNC_REGION_SIZE;
		else if (key.equals(FrozenImageAgent.KEY_SLOW))
			alias = KEY_SYNC_DELAY;
		else if (key.equals(FrozenImageAgent.KEY_DG_SPLIT_RETRY_TIMES))
			alias = KEY_NUM_TIMES_RETRY_SPLIT;
		else if (key.equals(FrozenImageAgent.KEY_DG_SPLIT_RETRY_WAIT_PERIOD))
			alias = KEY_DELAY_WAIT_PERIOD;
		else if (key.equals(FrozenImageAgent.KEY_FLASHCOPY_WAIT))
			alias = KEY_WAIT_FLASHCOPY_OPER;
		else if (key.equals(FrozenImageAgent.KEY_REPOSITORY_DRIVE_CAPACITY))
			alias = KEY_REPOSITORY_PRCNT_BASE;
		else if (key.equals(FrozenImageAgent.KEY_CDPR_SERVER))
			alias = KEY_CDPR_APPL_HOSTNAME;
		else if (key.equals(FrozenImageAgent.KEY_DISABLE_QUIESCE))
			alias = KEY_DISABLE_QUIESCE_DESC;
		else if (key.equals(FrozenImageAgent.KEY_VSS_VMMONO_ATTR)) 
			alias = KEY_VSS_MONOLITHIC_EXPORT;
        else if (key.equals(FrozenImageAgent.KEY_VSS_FILE_OPTIMIZATION)) 
             alias = KEY_VSS_FILE_OPTIMIZE;
		else if (key.equals(FrozenImageAgent.KEY_VSS_CHANGE_ACTIVATION))
			alias = KEY_VSS_CHANGE_ATTR;
		else if(key.equals(FrozenImageAgent.KEY_ALLOW_OFFLINE_BACKUP))
			alias = KEY_ALIAS_ALLOWOFFLINE;
		else if(key.equals(FrozenImageAgent.KEY_CSV_TIMEOUT))
			alias = KEY_ALIAS_CSVTIMEOUT;
        else if(key.equals(FrozenImageAgent.KEY_PROV_ID))
            alias = KEY_ALIAS_PROVID;
		else if (key.equals(FrozenImageAgent.KEY_SNAPSHOT_RESOURCE_SPEC))
			alias = KEY_SNAPSHOT_RESOURCE_SPEC;
		else if (key.equals(FrozenImageAgent.KEY_SAVEDEV_POOL))
			alias = KEY_SAVEDEV_POOL;
		else if (key.equals(FrozenImageAgent.KEY_TIMEOUT))
			alias = KEY_TIMEOUT;
		else if (key.equals(FrozenImageAgent.KEY_EXCLUDE_SWAP))
			alias = KEY_EXCLUDE_SWAP;
		else if (key.equals(FrozenImageAgent.KEY_DRIVE_SELECTION))
			alias = KEY_DRIVE_SELECTION;
		else if (key.equals(FrozenImageAgent.KEY_SNAPSHOT_CONSISTENCY_LEVEL))
			alias = KEY_SNAPSHOT_CONSISTENCY_LEVEL;
		else if (key.equals(FrozenImageAgent.KEY_POST_EVENTS))
			alias = KEY_POST_EVENTS;
		else if (key.equals(FrozenImageAgent.KEY_ENABLE_VCLOUD))
			alias = KEY_ENABLE_vClOUD_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_IGNORE_DISKLESS_VMS))
			alias = KEY_IGNORE_DISKLESS_VMS;
		else if (key.equals(FrozenImageAgent.KEY_SNAP_TYPE))
			alias = KEY_SNAP_TYPE_DES;
		else if (key.equals(FrozenImageAgent.KEY_APPLICATION_CONSISTENT))
			alias = KEY_SNAP_APPLICTAION_CONSISTENT;
		else if (key.equals(FrozenImageAgent.KEY_IGNORE_IR_VMS))
			alias = KEY_IGNORE_IR_VMS;
		else if(key.equals(FrozenImageAgent.KEY_MASK_DEVICE))
			alias = KEY_MASK_DEVICE;
		else if (key.equals(FrozenImageAgent.KEY_ENABLE_MULTIPLE_ORGANIZATIONS))
			alias = KEY_ENABLE_MULTIPLE_ORGANIZATIONS;
		else if (key.equals(FrozenImageAgent.KEY_SNAPSHOT_RETRY))
			alias = KEY_SNAPSHOT_RETRY_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_SNAPSHOT_TIMEOUT))
			alias = KEY_SNAPSHOT_TIMEOUT_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_SNAPSHOT_CREATION))
			alias = KEY_SNAPSHOT_CREATION_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS_OST))
			alias = KEY_FI_ALIAS_OST_MAX_SNAPSHOTS;
		else if (key.equals(FrozenImageAgent.KEY_TAGS_UNSET))
			alias = KEY_TAGS_UNSET_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_VMDK_BACKUP_CUSTOM_ATTRIBUTE))
			alias = KEY_VMDK_BACKUP_CUSTOM_ATTRIBUTE;
		else if (key.equals(FrozenImageAgent.KEY_VMDK_LIST))
			alias = KEY_VMDK_LIST_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_CONTINUE_DISCOVERY))
			alias = KEY_CONTINUE_DISCOVERY_OPTION;
		else if (key.equals(FrozenImageAgent.KEY_ENABLE_QUIESCE_FAILOVER))
			alias = KEY_ENABLE_QUIESCE_FAILOVER_OPTION;

		// This is for snap action in VMware policy. Following values are String Rather than key
		// therefore separating it from above keys.
		else if (key.equals("Continue Backup"))
			alias = VALUE_ALIAS_VMWARE_SNAPACT_CONTINUE;
		else if (key.equals("Abort if any snapshot(s) exist"))
			alias = VALUE_ALIAS_VMWARE_SNAPACT_ABORT_ANY_SNAP;
		else if (key.equals("Remove CyviRa snapshot(s) and continue backup"))
			alias = VALUE_ALIAS_VMWARE_SNAPACT_REMOVE_NBU_SNAP;
		else if (key.equals("Abort if CyviRa snapshot(s) exist"))
			alias = VALUE_ALIAS_VMWARE_SNAPACT_ABORT_NBU_SNAP;

		return alias;
	}

	/**
	 * This method parses the text parameter info and fill the internal FI structure
	 *
	 * @param paramFormat :
	 *            Indicate the presentation format of the parameters (either 'text' or BPPLINFO style).
	 * @param methodParams
	 *            Parameter String gathered from client/policy.
	 * @return The Frozen Image related information for the given snapshot method.
	 */
	public static SnapshotInfo parseClientParameters(int paramFormat, String methodParams) {
		// variable definitions
		String s = null;
		int delimPos = -1;
		String method = null;
		String params = null;
		StringTokenizer st = null;
		FrozenImageParameter fip[] = null;
		SnapshotInfo fia = null;
		// fic stays null unless the format is PARAMS_FORMAT_BPPLINFO_ON_CLIENT and a parameter
		// list exists. With that format and no list, setCapabilities receives null.
		FrozenImageCapabilities fic = null;

		// remove the 4 characters from the beginning of methodParams string
		params = methodParams.substring(4, methodParams.length());
		// The first four characters have already been dropped, so methodParams shorter than four
		// characters throws before this line.
		params = params.trim();

		// the whitespace delimiters are returned as tokens in order to rebuild the string
		st = new StringTokenizer(params, " \t\n\r\f", true);

		// Get the method section
		method = st.nextToken();
		// The first token is the method name. An empty remainder after the prefix makes the
		// nextToken call above throw NoSuchElementException.
		method = method.trim();

		// return null indicating that there should not be parameters for this method
		if (!st.hasMoreTokens()) {
			// The caller gets null rather than a SnapshotInfo when only the method name is
			// present.
			return null;
		}

		// Re-start parsing of the parameter section
		params = "";
		// Delimiters were returned as tokens, so this rebuilds the remainder with its original
		// spacing.
		while (st.hasMoreTokens()) {
			params = params + st.nextToken();
		}

		params = params.trim();

		// Continue with the parsing process.
		if (params.length() > 0) {

			// A quoted section after the method is skipped. For "\"a b\" x=%s[1]", s is "a b\"
			// x=%s[1]", the closing quote is at 3, and params becomes "x=%s[1]". An empty pair
			// "\"\"" gives delimPos 0 and therefore no parameters.
			if (params.startsWith("\"")) {
				// Discard the first character
				s = params.substring(1, params.length());

				// look for double quotes as delimiters
				delimPos = s.indexOf("\"");

				if (delimPos > 0) {
					// get the parameter section and remove the extra quotes
					params = s.substring(delimPos + 1, s.length());
					params = params.trim();
				} else {
					// no closing double quote after a non-empty quoted section,
					// so there are no parameters
					params = null;
				}

			} // end of if params begins with double-quotes

			else {
				// try to find the begining OF the parameter section
				// and get the parameter list.
				st = new StringTokenizer(params, " \t\n\r\f", true);
				params = "";

				// Without quotes, the first word after the method is dropped and the rest, with
				// its original whitespace, is kept.
				if (st.hasMoreTokens()) {
					s = st.nextToken();

					while (st.hasMoreTokens()) {
						params = params + st.nextToken();
					} // end of while
				} // end of if
				// This can be empty when only one word followed the method, which leads to a null
				// parameter array.
				params = params.trim();
			}

			// parse the parameter list, if any
			if (params != null && params.length() > 0) {
				// Declarations for the parsing process of individual parameters
				int paramCount = 0;

				// get the capabilities
				if (paramFormat == FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_CLIENT) {
					// In this format, the next two whitespace-separated words are the capabilities
					// and the policy types. Both must be present or nextToken throws. The
					// remaining words are rejoined with single spaces.
					st = new StringTokenizer(params, " \t\n\r\f");
					fic = new FrozenImageCapabilities(method);

					String capabilities = st.nextToken().trim();
					fic.parseCapabilities(capabilities);

					String policyTypes = st.nextToken().trim();
					fic.parsePolicyTypes(policyTypes);

					params = "";
					while (st.hasMoreTokens()) {
						params = params + st.nextToken() + " ";
					}

					params = params.trim();
				} // end of if

				// tokenize the parameter list
				st = new StringTokenizer(params, ",");
				// StringTokenizer skips empty tokens, so "a,,b" counts as 2. The array size always
				// matches the loop.
				paramCount = st.countTokens();

				// allocate space for each parameter in the FI structure
				fip = new FrozenImageParameter[paramCount];

				// parse each parameter individually
				for (int i = 0; i < paramCount; i++) {
					s = st.nextToken(",");

					int equalStart = s.indexOf("=");
					int percentStart = s.indexOf("%");
					int leftBracketStart = s.indexOf("[");
					int rightBracketStart = s.indexOf("]");

					// get the FI parameter key
					String key = "";
					// With no '=', or '=' at index 0, the key stays empty, and the alias lookup
					// returns it unchanged.
					if (equalStart > 0) {
						key = s.substring(0, equalStart);
						key = key.trim();
					}

					// A '[' at index 0 cannot start a default value, so the type is taken as the
					// two characters after '%', as in "%s". When there is no '[' at all, the type
					// runs to the end of the entry.
					if (leftBracketStart == 0)
						leftBracketStart = percentStart + 2;
					else if (leftBracketStart < 0)
						leftBracketStart = s.length();

					// The type is the text from '%' up to '['. For "name=%d[5]": '=' is at 4, '%'
					// at 5 and '[' at 7, so the key is "name", the type is "%d" and the default is
					// "5". Each entry is expected to contain '%'.
					String dataType = s.substring(percentStart, leftBracketStart).trim();

					// get the FI parameter alias
					String paramAlias = null;
					// special cases for the Hyper-V, OST and VSS methods
					if (method.equalsIgnoreCase(FrozenImageAgent.HYPERV_METHOD)
							&& key.equals(FrozenImageAgent.KEY_VMACHINE_BACKUP_TYPE))
						paramAlias = getLocalizedParamAlias(FrozenImageAgent.KEY_HYPERV_BACKUP_TYPE);
					else if (method.equalsIgnoreCase("OST_FIM") && key.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
						paramAlias = getLocalizedParamAlias(FrozenImageAgent.KEY_MAX_SNAPSHOTS_OST);
					else if (key.equals(FrozenImageAgent.KEY_VSS_SNAP_ATTR)
							&& (method.equalsIgnoreCase("VSS_OST")
									|| method.equalsIgnoreCase(FrozenImageAgent.HYPERV_METHOD)
									|| method.equalsIgnoreCase("Hyper-V_v2")))
						paramAlias = getLocalizedParamAlias(FrozenImageAgent.KEY_VSS_SNAP_ATTR_OST);
					else
						paramAlias = getLocalizedParamAlias(key);

					// Get the FI parameter type.
					String paramType = new String("");

					// An unrecognized type leaves paramType as the empty string.
					if (dataType.equals("%s"))
						paramType = new String(FI_DATA_TYPE_STRING);
					else if (dataType.equals("%d"))
						paramType = new String(FI_DATA_TYPE_INTEGER);
					else if (dataType.equals("%c"))
						paramType = new String(FI_DATA_TYPE_CACHE);
					else if (dataType.equals("%b"))
						paramType = new String(FI_DATA_TYPE_BOOLEAN);
					else if (dataType.equals("%edd"))
						paramType = new String(FI_DATA_TYPE_ETITABLE_COMBO);
					else if (dataType.equals("%dd"))
						paramType = new String(FI_DATA_TYPE_COMBO);

					// get the default value.
					String defaultValue = null;

					// The brackets must hold at least one character. "[]" or a missing bracket
					// gives an empty default.
					if (leftBracketStart > 0 && rightBracketStart > 0 && leftBracketStart + 1 < rightBracketStart) {
						defaultValue = s.substring(leftBracketStart + 1, rightBracketStart);
						defaultValue = defaultValue.trim();

						// Convert the integer values to boolean, if need be
						if (paramType.equals(FI_DATA_TYPE_BOOLEAN)) {
							// Only "0" maps to LB_No; any other text, including non-numeric text,
							// maps to LB_Yes.
							if (defaultValue.equals("0"))
								defaultValue = LB_No;
							else
								defaultValue = LB_Yes;
						} // end of if paramType equals boolean

					} else
						defaultValue = "";

					// create the FI parameter and store it in our array
					fip[i] = new FrozenImageParameter(key, paramType, paramAlias, defaultValue);
				} // end of for loop

			} // end of if params length > 0
			else {
				// A quoted section with no following parameters ends here. SnapshotInfo is still
				// built, with a null array.
				fip = null;
			}

		} // end of if params length > 0
		else {
			// The method was followed only by whitespace-free text that trimmed to nothing. The
			// result has a null parameter array.
			fip = null;
		}

		// allocate object
		fia = new SnapshotInfo(method, fip);

		// set the capabilities if any
		if (paramFormat == FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_CLIENT)
			fia.setCapabilities(fic);

		return fia;
	}

}

/*
 * Assembles bpplinfo command lines as single strings from a PolicyInfo and its PolicyAttrInfo
 * attributes. The two full builders call the same sequence of option helpers, and each non-empty
 * fragment a helper returns starts with a space, so the fragments can be appended directly. The
 * snapshot-listing builder adds the keyword and backup host pool options, which the modify builder
 * leaves out. List options are padded to the static copy count through appendStringListOption.
 * Snapshot method arguments go inline only when isNBUVersion652OrHigher() is false; getOtherArgs
 * packages them with the keyword as a separate argument.
 */
package vrts.nbu.admin.icache.policy.builder;

import java.util.Enumeration;
import java.util.Properties;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.utilities.SharedUtil;

public class BpplInfoProtocolBuilder extends AbstractCommandBuilder {

	/**
	 * Placeholder written wherever a value is absent: a null data classification or keyword, a
	 * missing storage unit, pool or share group for a copy, or an empty snapshot argument set.
	 */
	public static final String NULL_POINTER = "*NULL*";

	/**
	 * Number of copies the list options are padded to; while null, getCopyCountIntValue reports 0,
	 * so only the first entry of each list is written.
	 */
	private static Integer copyCount = null;

	/**
	 * Value given to -use_virtual_machine when Hyper-V is selected; its leading space plus the
	 * space after the option name yields two spaces, as in " -use_virtual_machine  2".
	 */
	private static String m_hyperVOptionValue = " 2";

	// Extra shell characters escaped in the keyword phrase.
	private static final String SHELL_CHARS_TO_ESCAPE = "$`";

	/**
	 * Action switch placed right after the policy name in the modify command.
	 */
	private static String commandSpecificString = " -modify";

	public static final String COMMAND = "bpplinfo";

	/**
	 * Builds the full modify command from the quoted command path, the shell-safe policy name and
	 * -modify, followed by every attribute option in a fixed order. Boolean attributes become 1 or
	 * 0 and ints their decimal text. Unlike the snapshot-listing builder, it writes no -keyword
	 * and no backup host pool options.
	 */
	public static String buildBpplinfoProtocol(PolicyInfo policyInfo, String serverName) {

		PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();

		StringBuffer newCmdLine = new StringBuffer();

		// The directory and command name sit inside one pair of double quotes so the executable
		// path stays a single token.
		newCmdLine.append("\"" + getNbAdminCmdPath());
		newCmdLine.append(COMMAND).append("\" ");
		newCmdLine.append(" " + SharedUtil.getShellSafeString(policyInfo.getPolicyName(), isPC()) + commandSpecificString);

		newCmdLine.append(" -clienttype ");
		// The policy type is used directly as an index into the client type option table, so it
		// must be within that array's bounds or an exception is thrown.
		newCmdLine.append(ClassTypeStrings.classTypeOptionStrings[policyAttrInfo.getPolicyType()]);

		newCmdLine.append(appendStorageUnitOption(policyAttrInfo, isPC()));

		newCmdLine.append(appendVolumePoolOption(policyAttrInfo));

		newCmdLine.append(" -priority ");
		newCmdLine.append(getOptionString(policyAttrInfo.getPriority()));
		// Generation is sent only when the 6.5.2-or-higher check passes; otherwise no -generation
		// option appears.
		if (isNBUVersion652OrHigher()) {
			newCmdLine.append(" -generation ");
			newCmdLine.append(policyAttrInfo.getGeneration());
		}
		newCmdLine.append(" -classjobs ");
		newCmdLine.append(getOptionString(policyAttrInfo.getMaxPolicyJobs()));
		// A null data classification is sent as *NULL* rather than omitted, so this option is
		// always present.
		newCmdLine.append(" -data_class ");
		newCmdLine.append(SharedUtil.getShellSafeString(policyAttrInfo.getDataClassification() == null ? NULL_POINTER
				: policyAttrInfo.getDataClassification(), isPC()));
		newCmdLine.append(" -res_is_stl ");
		newCmdLine.append(getOptionString(policyAttrInfo.isResidenceSS()));
		newCmdLine.append(appendShareGroupOption(policyAttrInfo));
		newCmdLine.append((policyAttrInfo.isActive()) ? " -active" : " -inactive");
		newCmdLine.append(" -compress ");
		newCmdLine.append(getOptionString(policyAttrInfo.isCompressionEnabled()));
		newCmdLine.append(" -follownfs ");
		newCmdLine.append(getOptionString(policyAttrInfo.isFollowNFSEnabled()));
		newCmdLine.append(" -crossmp ");
		newCmdLine.append(getOptionString(policyAttrInfo.isCrossMountPointsEnabled()));
		newCmdLine.append(" -collect_tir_info ");
		newCmdLine.append(policyAttrInfo.getTrueImageRecovery());
		newCmdLine.append(" -ignore_client_direct ");
		newCmdLine.append(getOptionString(policyAttrInfo.isIgnoreClientDirectEnabled()));
		newCmdLine.append(" -rfile ");
		newCmdLine.append(getOptionString(policyAttrInfo.isIndividualFileRestoreFromRawEnabled()));
		newCmdLine.append(" -encrypt ");
		newCmdLine.append(getOptionString(policyAttrInfo.getEncryption()));
		newCmdLine.append(" -blkincr ");
		newCmdLine.append(getOptionString(policyAttrInfo.isBlockLevelIncrementalsEnabled()));

		// From here each helper returns a complete option fragment with its own leading space, or
		// an empty string when the option does not apply.
		newCmdLine.append(getEffectiveDateOption(policyAttrInfo));
		newCmdLine.append(getBareMetalRestoreOption(policyAttrInfo));
		newCmdLine.append(getGranularRestoreOption(policyAttrInfo));
		newCmdLine.append(getConcurrentDSOption(policyAttrInfo));
		newCmdLine.append(getFrozenImageOption(policyAttrInfo));
		newCmdLine.append(getCheckpointRestartOption(policyAttrInfo));
		newCmdLine.append(getRetainSnapshotsOption(policyAttrInfo));
		newCmdLine.append(getOffhostBackupOption(policyAttrInfo));
		newCmdLine.append(getUseAlternateClientOption(policyAttrInfo));
		newCmdLine.append(getUseDataMoverOption(policyAttrInfo));
		newCmdLine.append(getUseVirtualMachineOption(policyAttrInfo));
		newCmdLine.append(getUseHyperVoption(policyAttrInfo));
		newCmdLine.append(getSnapshotMethodOption(isPC(), policyAttrInfo));

		// Snapshot method arguments go inline only when the version check fails; otherwise
		// getOtherArgs supplies them together with the keyword.
		if (isNBUVersion652OrHigher() == false) {
			// add the snapshotAgs in the option which is args option.
			newCmdLine.append(getSnapshotMethodArgsOption(policyAttrInfo));
		}

		newCmdLine.append(" -tzo ");
		// -tzo carries the offset reported by the shared AdjustTimeZone instance at the time of
		// the call.
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		newCmdLine.append(adjustTimeZone.getOffset());
		newCmdLine.append(" -ExchangeSource ");
		newCmdLine.append(policyAttrInfo.getExchangeDbBackupSource());

		return newCmdLine.toString();
	}

	/**
	 * Builds the same option sequence as the modify command but with -snapshot_list_policy as the
	 * action. It also writes -keyword and the backup host pool options, so any change to the
	 * shared option order has to be made in both builders.
	 */
	public static String buildListSnapshotMethodCommand(PolicyInfo policyInfo, String serverName) {

		PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();

		StringBuffer nonSanity = new StringBuffer();
		nonSanity.append("\"").append(getNbAdminCmdPath()).append(COMMAND).append("\" ");
		nonSanity.append(" " + SharedUtil.getShellSafeString(policyInfo.getPolicyName(), isPC()) + " -snapshot_list_policy");

		nonSanity.append(" -clienttype ");
		nonSanity.append(ClassTypeStrings.classTypeOptionStrings[policyAttrInfo.getPolicyType()]);

		nonSanity.append(appendStorageUnitOption(policyAttrInfo, isPC()));

		nonSanity.append(appendVolumePoolOption(policyAttrInfo));

		nonSanity.append(" -priority ");
		nonSanity.append(getOptionString(policyAttrInfo.getPriority()));
		if (isNBUVersion652OrHigher()) {
			nonSanity.append(" -generation ");
			nonSanity.append(policyAttrInfo.getGeneration());
		}

		nonSanity.append(" -classjobs ");
		nonSanity.append(getOptionString(policyAttrInfo.getMaxPolicyJobs()));
		nonSanity.append(" -keyword ");
		// The keyword is escaped with the extra SHELL_CHARS_TO_ESCAPE set, dollar and backtick, on
		// top of the normal shell-safe handling; a null keyword becomes *NULL*.
		nonSanity.append(SharedUtil.getShellSafeString(
				(policyAttrInfo.getKeywordPhrase() == null ? NULL_POINTER : policyAttrInfo.getKeywordPhrase()),
				SHELL_CHARS_TO_ESCAPE, isPC()));
		nonSanity.append(" -data_class ");
		nonSanity.append(SharedUtil.getShellSafeString(policyAttrInfo.getDataClassification() == null ? NULL_POINTER
				: policyAttrInfo.getDataClassification(), isPC()));
		nonSanity.append(" -res_is_stl ");
		nonSanity.append(getOptionString(policyAttrInfo.isResidenceSS()));
		nonSanity.append(appendShareGroupOption(policyAttrInfo));
		nonSanity.append((policyAttrInfo.isActive()) ? " -active" : " -inactive");
		nonSanity.append(" -compress ");
		nonSanity.append(getOptionString(policyAttrInfo.isCompressionEnabled()));
		nonSanity.append(" -follownfs ");
		nonSanity.append(getOptionString(policyAttrInfo.isFollowNFSEnabled()));
		nonSanity.append(" -crossmp ");
		nonSanity.append(getOptionString(policyAttrInfo.isCrossMountPointsEnabled()));
		nonSanity.append(" -collect_tir_info ");
		nonSanity.append(policyAttrInfo.getTrueImageRecovery());
		nonSanity.append(" -ignore_client_direct ");
		nonSanity.append(getOptionString(policyAttrInfo.isIgnoreClientDirectEnabled()));
		nonSanity.append(" -rfile ");
		nonSanity.append(getOptionString(policyAttrInfo.isIndividualFileRestoreFromRawEnabled()));
		nonSanity.append(" -encrypt ");
		nonSanity.append(getOptionString(policyAttrInfo.getEncryption()));
		nonSanity.append(" -blkincr ");
		nonSanity.append(getOptionString(policyAttrInfo.isBlockLevelIncrementalsEnabled()));
		nonSanity.append(getEffectiveDateOption(policyAttrInfo));
		nonSanity.append(getBareMetalRestoreOption(policyAttrInfo));
		nonSanity.append(getGranularRestoreOption(policyAttrInfo));
		nonSanity.append(getConcurrentDSOption(policyAttrInfo));
		nonSanity.append(getFrozenImageOption(policyAttrInfo));
		nonSanity.append(getCheckpointRestartOption(policyAttrInfo));
		nonSanity.append(getRetainSnapshotsOption(policyAttrInfo));
		nonSanity.append(getOffhostBackupOption(policyAttrInfo));
		nonSanity.append(getUseAlternateClientOption(policyAttrInfo));
		// Backup host pool options appear only in this builder, between the alternate client and
		// data mover options.
		nonSanity.append(getUseBackupHostPoolOption(policyAttrInfo));
		nonSanity.append(getUseDataMoverOption(policyAttrInfo));
		nonSanity.append(getUseVirtualMachineOption(policyAttrInfo));
		nonSanity.append(getUseHyperVoption(policyAttrInfo));
		nonSanity.append(getSnapshotMethodOption(isPC(), policyAttrInfo));
		if (isNBUVersion652OrHigher() == false) {
			// add the snapshotAgs in the option which is args option.
			nonSanity.append(getSnapshotMethodArgsOption(policyAttrInfo));
		}
		nonSanity.append(" -tzo ");
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		nonSanity.append(adjustTimeZone.getOffset());
		nonSanity.append(" -ExchangeSource ");
		nonSanity.append(policyAttrInfo.getExchangeDbBackupSource());

		return nonSanity.toString();
	}

	/**
	 * Builds a short command that only changes the active state. The version check comes from the
	 * caller's isNBUVersion652OrHigher argument rather than the static check, and the server name
	 * is sent with -M. For example, active true with the flag set gives the quoted command, the
	 * policy name, " -generation N  -modify -active -M " and the server.
	 */
	public static String buildactivateDeactivateCommand(PolicyInfo policyInfo, boolean active,
			boolean isNBUVersion652OrHigher, String serverName) {
		StringBuffer options = new StringBuffer();
		options.append("\"").append(getNbAdminCmdPath()).append(COMMAND).append("\" ");
		options.append(SharedUtil.getShellSafeString(policyInfo.getPolicyName(), isPC()) + " ");
		if (isNBUVersion652OrHigher) {
			options.append(" -generation " + policyInfo.getAttributes().getGeneration() + " ");
		}
		options.append(" -modify ");
		if (active) {
			options.append("-active");
		} else {
			options.append("-inactive");
		}
		options.append(" -M ");
		options.append(SharedUtil.getShellSafeString(serverName, isPC()));
		return options.toString();
	}

	/**
	 * Produces " -residence " followed by the comma list of storage units, padded to the copy
	 * count.
	 */
	private static String appendStorageUnitOption(PolicyAttrInfo policyAttrInfo, boolean isPC) {
		StringBuffer storageOptions = new StringBuffer();

		storageOptions.append(" -residence ");
		storageOptions.append(appendStringListOption(policyAttrInfo.getStorageUnits(), isPC));

		return storageOptions.toString();
	}

	private static String appendVolumePoolOption(PolicyAttrInfo policyAttrInfo) {
		StringBuffer volumePoolOptions = new StringBuffer();
		volumePoolOptions.append(" -pool ");
		volumePoolOptions.append(appendStringListOption(policyAttrInfo.getVolumePools(), isPC()));

		return volumePoolOptions.toString();
	}

	private static String appendShareGroupOption(PolicyAttrInfo policyAttrInfo) {
		StringBuffer shareGroupOptions = new StringBuffer();
		shareGroupOptions.append(" -sg ");
		shareGroupOptions.append(appendStringListOption(policyAttrInfo.getShareGroups(), isPC()));

		return shareGroupOptions.toString();
	}

	/**
	 * Returns a one-element array whose single string holds the snapshot method argument option
	 * (possibly empty) followed by the escaped keyword, with a null keyword becoming *NULL*.
	 */
	public static String[] getOtherArgs(PolicyInfo policyInfo) {
		String[] args = new String[1];
		String keyword = policyInfo.getAttributes().getKeywordPhrase();
		StringBuffer nonSanity = new StringBuffer();
		nonSanity.append(getSnapshotMethodArgsOption(policyInfo.getAttributes()));
		nonSanity.append(" -keyword ");
		nonSanity.append(SharedUtil.getShellSafeString((keyword == null ? NULL_POINTER : keyword), SHELL_CHARS_TO_ESCAPE,
				isPC()));
		args[0] = nonSanity.toString();
		return args;
	}

	/**
	 * Returns values[index], falling back to *NULL* when the array is null, the index is past its
	 * end, or the element itself is null; for example {"s1"} with index 1 gives *NULL*.
	 */
	private static String getStringOptionFromArray(String[] values, int index) {
		String returnString = null;
		if (values != null) {
			if (values.length > index) {
				returnString = values[index];
			}
		}

		if (returnString == null) {
			returnString = NULL_POINTER;
		}

		return returnString;
	}

	/**
	 * This utility function handles creating a comma delimited list of storage units, volume pools or share groups
	 * based on the "copy count".
	 * 
	 * Entries that are missing for a copy are written as *NULL*.
	 * 
	 * For example: s1,*NULL*
	 * 
	 */
	private static String appendStringListOption(String[] values, boolean isPC) {
		StringBuffer appendedString = new StringBuffer();

		// The first entry is always written, even when the copy count is 0 or 1, so every list
		// option carries at least one value.
		appendedString.append(SharedUtil.getShellSafeString(getStringOptionFromArray(values, 0), isPC));

		int copyCountValue = getCopyCountIntValue();

		// Entries 1 through copyCount-1 follow, comma-separated. With copy count 3 and values
		// {"a","b"} the output is a,b,*NULL*, and array entries beyond the count are dropped.
		if (copyCountValue > 1) {
			for (int i = 1; i < copyCountValue; i++) {
				appendedString.append(",");
				appendedString.append(SharedUtil.getShellSafeString(getStringOptionFromArray(values, i), isPC));
			}
		}

		return appendedString.toString();
	}

	/**
	 * Null maps to 0, which appendStringListOption treats the same as 1.
	 */
	private static int getCopyCountIntValue() {
		if (copyCount == null) {
			return 0;
		} else {
			return copyCount.intValue();
		}
	}

	private static String getConcurrentDSOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		optString = " -concurrent_data " + getOptionString(policyAttrInfo.isMultipleDataStreamsEnabled());

		return optString;
	}

	private static String getBareMetalRestoreOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		optString = " -collect_bmr_info " + getOptionString(policyAttrInfo.isBareMetalRestoreEnabled());

		return optString;
	}

	private static String getGranularRestoreOption(PolicyAttrInfo policyAttrInfo) {

		String optString = " -granular_restore_info " + getOptionString(policyAttrInfo.isGranularRestore());
		return optString;
	}

	private static String getFrozenImageOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		optString = " -fi " + getOptionString(policyAttrInfo.isSnapshotBackupEnabled());

		return optString;
	}

	private static String getCheckpointRestartOption(PolicyAttrInfo policyAttrInfo) {
		String optStringCkpt = "";

		// Both checkpoint options are always written, and the interval is written even when
		// checkpointing is disabled.
		optStringCkpt = " -chkpt " + getOptionString(policyAttrInfo.isCheckpointEnabled());
		optStringCkpt += " -chkpt_intrvl " + getOptionString(policyAttrInfo.getCheckpointInterval());

		return optStringCkpt;
	}

	private static String getEffectiveDateOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		// Only a positive effective date produces the option, and the value written is the date
		// divided by 1000; zero or negative leaves the option out.
		if (policyAttrInfo.getEffectiveDate() > 0) {
			optString = " -ut -ef " + String.valueOf(policyAttrInfo.getEffectiveDate() / 1000);
		}

		return optString;
	}

	public void setCopyCountOption(Integer copyCount) {
	}

	public void setCopyCountOption(int oldValue, int newValue) {
	}

	private static String getOptionString(int value) {
		return String.valueOf(value);
	}

	private static String getRetainSnapshotsOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		optString = " -enable_pfi " + getOptionString(policyAttrInfo.isRetainSnapshotsEnabled());

		return optString;
	}

	/**
	 * Booleans are encoded as 1 for true and 0 for false, the form every flag option in these
	 * commands uses.
	 */
	private static String getOptionString(boolean value) {
		return (value) ? "1" : "0";
	}

	private static String getOffhostBackupOption(PolicyAttrInfo policyAttrInfo) {
		StringBuilder optString = new StringBuilder();

		optString.append(" -offhost_backup ").append(getOptionString(policyAttrInfo.isOffhostBackupEnabled()));

		return optString.toString();
	}

	private static String getUseAlternateClientOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		optString = " -use_alt_client " + getOptionString(policyAttrInfo.isUseAlternateClientEnabled());

		// The alternate client name is added whenever it is non-null, whatever the use_alt_client
		// flag says.
		if (policyAttrInfo.getAlternateClientName() != null)
			optString += " -alt_client_name " + SharedUtil.getShellSafeString(policyAttrInfo.getAlternateClientName(), isPC());
		return optString;
	}

	private static String getUseBackupHostPoolOption(PolicyAttrInfo policyAttrInfo) {

		StringBuilder optString = new StringBuilder();

		optString.append(" -use_backup_host_pool ").append(getOptionString(policyAttrInfo.isUseBackupHostPoolEnabled()));

		// As with the alternate client, the pool name is written whenever it is non-null, whatever
		// the enable flag says.
		if (policyAttrInfo.getBackupHostPool() != null)
			optString.append(" -backup_host_pool ").append(SharedUtil.getShellSafeString(policyAttrInfo.getBackupHostPool(), isPC()));
		return optString.toString();
	}

	private static String getUseVirtualMachineOption(final PolicyAttrInfo policyAttrInfo)
	{
		StringBuffer optString = new StringBuffer();

		optString.append(" -use_virtual_machine ");
		optString.append(getOptionString(policyAttrInfo.isUseVirtualMachine()));

		// The proxy name is written only when virtual machine use is on and a name is set, unlike
		// the alternate client name.
		if(policyAttrInfo.isUseVirtualMachine() && policyAttrInfo.getVMProxyServerName() != null)
		{
			optString.append(" -virt_mach_proxy_name ");
			optString.append(SharedUtil.getShellSafeString(policyAttrInfo.getVMProxyServerName(), isPC()));
		}

		return optString.toString();
	}
	
	/**
	 * Returns an empty string unless Hyper-V is selected. Because the builders call it after
	 * getUseVirtualMachineOption, the command then holds a second -use_virtual_machine, with value
	 * 2, after the first one.
	 */
	private static String getUseHyperVoption(final PolicyAttrInfo policyAttrInfo) {
		StringBuffer optString = new StringBuffer();

		if (policyAttrInfo.isUseHyperV()) {
			optString.append(" -use_virtual_machine ");
			optString.append(m_hyperVOptionValue);
			// The server option is skipped for both a null and an empty machine name.
			if (policyAttrInfo.getHyperVMachineName() != null && !policyAttrInfo.getHyperVMachineName().equals("")) {
				optString.append(" -hyperv_server ");
				optString.append(SharedUtil.getShellSafeString(policyAttrInfo.getHyperVMachineName(), isPC()));
			}
		}
		return optString.toString();
	}

	private static String getUseDataMoverOption(PolicyAttrInfo policyAttrInfo) {
		String optString = "";
		int dataMoverType = 1;
		// A data mover type of zero or below is replaced by 1, so 0 writes -data_mover_type 1
		// while 3 writes 3. The type is written even when the data mover is disabled.
		if (policyAttrInfo.getDataMoverType() > 0)
			dataMoverType = policyAttrInfo.getDataMoverType();

		optString = " -use_data_mover " + getOptionString(policyAttrInfo.isUseDataMoverEnabled());
		optString += " -data_mover_type " + getOptionString(dataMoverType);
		return optString;
	}

	/**
	 * isWindowsServer is passed through as the shell-safe flag; a null method leaves out the
	 * option entirely.
	 */
	private static String getSnapshotMethodOption(boolean isWindowsServer, PolicyAttrInfo policyAttrInfo) {
		String optString = "";

		if (policyAttrInfo.getSnapshotMethod() != null) {
			optString = " -snapshot_method "
					+ SharedUtil.getShellSafeString(policyAttrInfo.getSnapshotMethod(), isWindowsServer);
		}
		return optString;
	}

	private static String getSnapshotMethodArgsOption(PolicyAttrInfo policyAttrInfo) {

		String methodArgsString = "";

		Properties snapshotMethodArgs = policyAttrInfo.getSnapshotMethodArgs();
		// Null properties leave methodArgsString empty, so no option is written.
		if (snapshotMethodArgs != null) {
			StringBuffer methodArgs = new StringBuffer();

			// An empty but non-null set is sent explicitly as *NULL*.
			if (snapshotMethodArgs.size() == 0) {
				methodArgs.append(NULL_POINTER);
			} else {
				// Pairs come out in the Properties key enumeration order, which need not match
				// insertion order.
				Enumeration enumeration = snapshotMethodArgs.keys();

				boolean firstArg = true;
				while (enumeration.hasMoreElements()) {

					// Keys are cast to String, so a non-String key would throw ClassCastException.
					String key = (String) enumeration.nextElement();

					String value = snapshotMethodArgs.getProperty(key);

					// Pairs with null or empty values are skipped, and a comma is added only
					// before the second and later kept pairs, so {a=1, b=""} gives a=1. Keys are
					// written as is; values pass through the shell-safe helper.
					if ((value != null) && (value.length() > 0)) {

						if (firstArg) {
							firstArg = false;
						} else {
							methodArgs.append(",");
						}

						methodArgs.append(key);
						methodArgs.append("=");
						methodArgs.append(SharedUtil.getShellSafeString(value, isPC()));
					}
				}
			}
			methodArgsString = methodArgs.toString();
		}

		// If every value was empty the buffer stays empty and no option is written.
		if (!methodArgsString.equals("")) {
			methodArgsString = " -snapshot_method_args " + methodArgsString;
		}

		return methodArgsString;
	}
}

/*
 * Builds the one command-line string that runs bpplinfo in modify mode for a policy. The policy
 * name comes from the PolicyInfo, and every new setting comes from the PolicyAttrInfo. The public
 * builder appends to a single StringBuffer in a fixed order: the quoted executable, the policy
 * name, one option per attribute, then off-host options that appear only when off-host backup is
 * on. After those come the snapshot method settings, the time zone offset and server, an optional
 * generation number and the Exchange source. Most values are formatted by getOption overloads
 * inherited from AbstractCommandBuilder.
 */
package vrts.nbu.admin.icache.policy.builder;

import java.util.Properties;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class BpplinfoCommandBuilder extends AbstractCommandBuilder {
    private static final String COMMAND_BPPLINFO = "bpplinfo";

    /**
     * The value is used as an index into PolicyAgent.policyTypes, so an index outside that array
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String getPolicyTypeOption(int newVal) {
        return " -pt " + PolicyAgent.policyTypes[newVal];
    }

    private static String getOption(IpolicyAgent policyAgent, String option,
            boolean shellSafeify, String val, String defaultStr) {
        return getOption(option, shellSafeify, val, defaultStr);
    }

    private static String getActiveOption(boolean val) {
        return val ? " -active" : " -inactive";
    }

    /**
     * Integer division turns milliseconds into whole seconds and drops the fraction, so 5999 gives
     * the option text followed by 5. No separator is added, so the option string must end with a
     * space.
     */
    private static String getTimeOption(String option, long val) {
        return option + (val / 1000L);
    }

    private static String getSnapshotMethodArgsOption(
            IpolicyAgent policyAgent, Properties val, int argCount) {
        return getSnapshotMethodArgsOption(val, argCount);
    }

    public static String buildBpplinfoCommand(PolicyInfo policy,
            PolicyAttrInfo newAttrs, boolean isInternal,
            AdjustTimeZone adjustTimeZone, String serverName,
            boolean isNBUVersion652) {
        StringBuffer cmdline = new StringBuffer(200);

        // Double quotes keep an executable path that contains spaces as one token. The policy name
        // is passed through getOption with shellSafeify set and no default.
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINFO)
                .append("\"")
                .append(getOption(" ", true, policy.getPolicyName(), null))
                .append(" -modify");

        if (isInternal) {
            cmdline.append(" -internal ");
        }

        // One of -active or -inactive is written on every call, so the active state is always
        // sent.
        cmdline.append(getActiveOption(newAttrs.isActive()));
        cmdline.append(getOption(" -blkincr ",
                newAttrs.isBlockLevelIncrementalsEnabled()));
        cmdline.append(getOption(" -collect_tir_info ",
                newAttrs.getTrueImageRecovery()));
        cmdline.append(getOption(" -compress ", newAttrs.isCompressionEnabled()));
        cmdline.append(getOption(" -crossmp ", newAttrs.isCrossMountPointsEnabled()));
        cmdline.append(getOption(" -collect_bmr_info ",
                newAttrs.isBareMetalRestoreEnabled()));
        cmdline.append(getOption(" -granular_restore_info ",
                newAttrs.isGranularRestore()));
        cmdline.append(getTimeOption(" -ut -ef ", newAttrs.getEffectiveDate()));
        cmdline.append(getOption(" -encrypt ", newAttrs.getEncryption()));
        cmdline.append(getOption(" -follownfs ", newAttrs.isFollowNFSEnabled()));
        cmdline.append(getOption(" -ignore_client_direct ",
                newAttrs.isIgnoreClientDirectEnabled()));
        cmdline.append(getOption(" -keyword ", true, newAttrs.getKeywordPhrase(), null));
        cmdline.append(getOption(" -data_class ", true,
                newAttrs.getDataClassification(), null));
        // Only the first share group is sent, with "*ANY*" as the default. The pool and residence
        // lines below likewise send only element 0. An empty array in any of these throws
        // ArrayIndexOutOfBoundsException.
        cmdline.append(getOption(" -sg ", true, newAttrs.getShareGroups()[0],
                "*ANY*"));
        cmdline.append(getOption(" -res_is_stl ", newAttrs.isResidenceSS()));
        cmdline.append(getOption(" -multiple_streams ",
                newAttrs.isMultipleDataStreamsEnabled()));
        cmdline.append(getOption(" -policyjobs ", newAttrs.getMaxPolicyJobs()));
        cmdline.append(getOption(" -pool ", true, newAttrs.getVolumePools()[0], null));
        cmdline.append(getOption(" -priority ", newAttrs.getPriority()));
        cmdline.append(getPolicyTypeOption(newAttrs.getPolicyType()));
        cmdline.append(getOption(" -residence ", true, newAttrs.getStorageUnits()[0],
                null));
        cmdline.append(getOption(" -rfile ",
                newAttrs.isIndividualFileRestoreFromRawEnabled()));
        cmdline.append(getOption(" -chkpt ", newAttrs.isCheckpointEnabled()));
        cmdline.append(getOption(" -chkpt_intrvl ", newAttrs.getCheckpointInterval()));
        cmdline.append(getOption(" -fi ", newAttrs.isSnapshotBackupEnabled()));
        cmdline.append(getOption(" -enable_pfi ", newAttrs.isRetainSnapshotsEnabled()));
        cmdline.append(getOption(" -offhost_backup ",
                newAttrs.isOffhostBackupEnabled()));

        // With off-host backup off, none of the alternate client, data mover, virtual machine or
        // backup host pool options are written. With it on, each flag is written and its name or
        // type follows only when that flag is true.
        if (newAttrs.isOffhostBackupEnabled()) {
            cmdline.append(getOption(" -use_alt_client ",
                    newAttrs.isUseAlternateClientEnabled()));

            if (newAttrs.isUseAlternateClientEnabled()) {
                cmdline.append(getOption(" -alt_client_name ", true,
                        newAttrs.getAlternateClientName(), null));
            }

            cmdline.append(getOption(" -use_data_mover ",
                    newAttrs.isUseDataMoverEnabled()));

            if (newAttrs.isUseDataMoverEnabled()) {
                cmdline.append(getOption(" -data_mover_type ",
                        newAttrs.getDataMoverType()));
            }

            cmdline.append(getOption(" -use_virtual_machine ",
                    newAttrs.isUseVirtualMachine()));

            if (newAttrs.isUseVirtualMachine()) {
                cmdline.append(getOption(" -virt_mach_proxy_name ", true,
                        newAttrs.getVMProxyServerName(), null));
            }

            cmdline.append(getOption(" -use_backup_host_pool ",
                    newAttrs.isUseBackupHostPoolEnabled()));

            if (newAttrs.isUseBackupHostPoolEnabled()) {
                cmdline.append(getOption(" -backup_host_pool ", true,
                        newAttrs.getBackupHostPool(), null));
            }
        }

        cmdline.append(getOption(" -snapshot_method ", true,
                newAttrs.getSnapshotMethod(), null));
        cmdline.append(getSnapshotMethodArgsOption(
                newAttrs.getSnapshotMethodArgs(),
                newAttrs.getSnapshotMethodArgCount()));
        // The offset from AdjustTimeZone is appended unchanged, followed by the target server name
        // through getOption.
        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset())
                .append(getOption(" -M ", true, serverName, null));

        // The generation is read from the policy's current attributes, not from newAttrs, and is
        // sent only when the caller sets isNBUVersion652.
        if (isNBUVersion652) {
            cmdline.append(" -generation ");
            cmdline.append(policy.getAttributes().getGeneration());
        }

        cmdline.append(" -ExchangeSource ");
        cmdline.append(newAttrs.getExchangeDbBackupSource());

        return cmdline.toString();
    }
}

/*
 * Builds the bpplinfo -modify command line that rewrites a policy's attributes.
 * buildBpplinfoCommand adds one option per attribute of newAttrs. The alternate client, data mover
 * and virtual machine options are nested under the offhost backup flag. After that it adds the
 * snapshot method and its arguments, the time-zone offset, the -M server, the generation when the
 * caller's flag is set, and finally the Exchange source, which is always added. The private
 * overloads that take an IpolicyAgent ignore the agent and pass the call to the inherited
 * versions.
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


    private final static String COMMAND_BPPLINFO = "bpplinfo";


    /**
     * newVal is used directly as an index into PolicyAgent.policyTypes, so it must be within that
     * array's bounds.
     */
    private static String getPolicyTypeOption(int newVal) {
        return " -pt " + PolicyAgent.policyTypes[newVal];
    }

    /**
     * Gets option for a string value; the agent is not used.
     * 
     * @param policyAgent
     *            Policy agent
     * @param option
     *            command line option
     * @param shellSafeify
     *            true if the string is passed to the shell
     * @param val
     *            new value
     * @param defaultStr
     *            default value
     * @return the option string
     */
    private static String getOption(IpolicyAgent policyAgent, String option, boolean shellSafeify, String val,
            String defaultStr) {
        return getOption(option, shellSafeify, val, defaultStr);
    }

    private static String getActiveOption(boolean val) {
        return (val ? " -active" : " -inactive");
    }

    /**
     * Dividing by 1000 turns milliseconds into whole seconds and truncates, so 5999 becomes 5.
     */
    private static String getTimeOption(String option, long val) {
        return option + val / 1000;
    }

    private static String getSnapshotMethodArgsOption(IpolicyAgent policyAgent, Properties val, int argCount) {

        return getSnapshotMethodArgsOption(val, argCount);
    }
    
    public static String buildBpplinfoCommand(PolicyInfo policy, PolicyAttrInfo newAttrs, boolean isInternal,
            AdjustTimeZone adjustTimeZone, String serverName, boolean isNBUVersion652) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINFO).append("\"")
                .append(getOption(" ", true, policy.getPolicyName(), null)).append(" -modify");
        // -internal comes right after -modify and before every attribute option.
        if (isInternal) {
            cmdline.append(" -internal ");
        }

        cmdline.append(getActiveOption(newAttrs.isActive()));

        cmdline.append(getOption(" -blkincr ", newAttrs.isBlockLevelIncrementalsEnabled()));

        cmdline.append(getOption(" -collect_tir_info ", newAttrs.getTrueImageRecovery()));

        cmdline.append(getOption(" -compress ", newAttrs.isCompressionEnabled()));

        cmdline.append(getOption(" -crossmp ", newAttrs.isCrossMountPointsEnabled()));

        cmdline.append(getOption(" -collect_bmr_info ", newAttrs.isBareMetalRestoreEnabled()));

        cmdline.append(getOption(" -granular_restore_info ", newAttrs.isGranularRestore()));

        // Effective date is passed in seconds.
        cmdline.append(getTimeOption(" -ut -ef ", newAttrs.getEffectiveDate()));

        cmdline.append(getOption(" -encrypt ", newAttrs.getEncryption()));

        cmdline.append(getOption(" -follownfs ", newAttrs.isFollowNFSEnabled()));
        
        cmdline.append(getOption(" -ignore_client_direct ", newAttrs.isIgnoreClientDirectEnabled()));

        cmdline.append(getOption(" -keyword ", true, newAttrs.getKeywordPhrase(), null));
        
        cmdline.append(getOption(" -data_class ", true, newAttrs.getDataClassification(), null));

        // Only the first share group is sent, with "*ANY*" given as the default string. The array
        // must have at least one element, or indexing it fails.
        cmdline.append(getOption(" -sg ", true, newAttrs.getShareGroups()[0], "*ANY*"));

        cmdline.append(getOption(" -res_is_stl ", newAttrs.isResidenceSS()));

        cmdline.append(getOption(" -multiple_streams ", newAttrs.isMultipleDataStreamsEnabled()));

        cmdline.append(getOption(" -policyjobs ", newAttrs.getMaxPolicyJobs()));

        // As with share groups, only the first volume pool is sent, and the array must not be
        // empty.
        cmdline.append(getOption(" -pool ", true, newAttrs.getVolumePools()[0], null));

        cmdline.append(getOption(" -priority ", newAttrs.getPriority()));

        cmdline.append(getPolicyTypeOption(newAttrs.getPolicyType()));

        // Only the first storage unit is sent.
        cmdline.append(getOption(" -residence ", true, newAttrs.getStorageUnits()[0], null));

        cmdline.append(getOption(" -rfile ", newAttrs.isIndividualFileRestoreFromRawEnabled()));

        cmdline.append(getOption(" -chkpt ", newAttrs.isCheckpointEnabled()));

        cmdline.append(getOption(" -chkpt_intrvl ", newAttrs.getCheckpointInterval()));

        // The job subtype is sent only when it is exactly "LIVEUPDATE". Calling equals on the
        // literal means a null subtype is simply skipped.
        if ("LIVEUPDATE".equals(newAttrs.getJobSubType())) {
            cmdline.append(" -job_subtype " + newAttrs.getJobSubType());
        }

        cmdline.append(getOption(" -fi ", newAttrs.isSnapshotBackupEnabled()));

        cmdline.append(getOption(" -enable_pfi ", newAttrs.isRetainSnapshotsEnabled()));

        cmdline.append(getOption(" -offhost_backup ", newAttrs.isOffhostBackupEnabled()));

        // The alternate client, data mover and virtual machine settings are sent only for offhost
        // backups. Each name or type value is also sent only when its own enabling flag is set.
        if (newAttrs.isOffhostBackupEnabled()) {

            cmdline.append(getOption(" -use_alt_client ", newAttrs.isUseAlternateClientEnabled()));
            if (newAttrs.isUseAlternateClientEnabled()) {
                cmdline.append(getOption(" -alt_client_name ", true, newAttrs.getAlternateClientName(), null));
            }

            cmdline.append(getOption(" -use_data_mover ", newAttrs.isUseDataMoverEnabled()));
            if (newAttrs.isUseDataMoverEnabled()) {
                cmdline.append(getOption(" -data_mover_type ", newAttrs.getDataMoverType()));
            }
            
           
            cmdline.append(getOption(" -use_virtual_machine ", newAttrs.isUseVirtualMachine()));
            if (newAttrs.isUseVirtualMachine()) {
                cmdline.append(getOption(" -virt_mach_proxy_name ", true, newAttrs.getVMProxyServerName(), null));
            }
        }

        cmdline.append(getOption(" -snapshot_method ", true, newAttrs.getSnapshotMethod(), null));
        // The argument count is passed along with the properties so the inherited helper knows how
        // many entries to emit.
        cmdline.append(getSnapshotMethodArgsOption(newAttrs.getSnapshotMethodArgs(), newAttrs.getSnapshotMethodArgCount()));
        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset());
        cmdline.append(getOption(" -M ", true, serverName, null));
        // The generation is read from the policy's current attributes, not from newAttrs.
        if (isNBUVersion652) {
            cmdline.append(" -generation ");
            cmdline.append(policy.getAttributes().getGeneration());
        }
        
        // The Exchange source is added on every call, with its value appended unchanged even when
        // the policy is not an Exchange policy.
        cmdline.append(" -ExchangeSource ");
        cmdline.append(newAttrs.getExchangeDbBackupSource());

        return cmdline.toString();

    }

}

/*
 * Builds the bpplinfo -modify command line that writes a policy's attributes back to a master
 * server. buildBpplinfoCommand starts with the quoted command path and policy name, then appends
 * one option per attribute of newAttrs in a fixed order. After those come the time zone offset, -M
 * server, an optional -generation taken from the existing policy, and finally -ExchangeSource. The
 * private helpers format single values, and the overloads taking an IpolicyAgent ignore it and
 * forward to the inherited forms.
 */
package vrts.nbu.admin.icache.policy.builder;

import java.util.Properties;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.common.utilities.AdjustTimeZone;

public class BpplinfoCommandBuilder extends AbstractCommandBuilder{

    private static final String COMMAND_BPPLINFO = "bpplinfo";

    /**
     * get the policy option for a command string
     * @param newVal
     */
    private static String getPolicyTypeOption(int newVal){
        // newVal indexes PolicyAgent.policyTypes, so it must be a valid position in that array;
        // the name found there follows " -pt ".
        return " -pt "+PolicyAgent.policyTypes[newVal];
    }

    /**
     * policyAgent is unused; the call is forwarded unchanged to the inherited getOption.
     */
    private static String getOption(IpolicyAgent policyAgent, 
                                    String option, boolean shellSafeify, String val, String defaultStr){
        return getOption(option, shellSafeify, val, defaultStr);
    }

    private static String getActiveOption(boolean val){
        // Both states produce a flag, so activity is always written explicitly: true gives "
        // -active", false gives " -inactive".
        return val?" -active":" -inactive";
    }

    private static String getTimeOption(String option, long val) {
        // Integer division by 1000 drops the remainder, e.g. 1234567 becomes 1234.
        return option+val/1000;
    }

    /**
     * As with the getOption overload, policyAgent is ignored and the inherited method does the
     * work.
     */
    private static String getSnapshotMethodArgsOption(IpolicyAgent policyAgent,
                                                      Properties val, int argCount) {
        return getSnapshotMethodArgsOption(val, argCount);
    }

    /**
     * Returns the bpplinfo command to modify the attributes of a given policy.
     * @param adjustTimeZone
     * @param serverName
     * @return the bpplinfo command string
     */
    public static String buildBpplinfoCommand(PolicyInfo policy, PolicyAttrInfo newAttrs,
                                              boolean isInternal,
                                              AdjustTimeZone adjustTimeZone, 
                                              String serverName,                                    
                                              boolean isNBUVersion652){
        // The capacity of 200 only presizes the buffer.
        StringBuffer cmdline = new StringBuffer(200);
        
        cmdline.append("\"").append(getNbAdminCmdPath())
               .append(COMMAND_BPPLINFO).append("\"")
               .append(getOption(" ", true, policy.getPolicyName(), null))
               .append(" -modify");
        // -internal lands directly after -modify when isInternal is set, ahead of every attribute
        // option.
        if (isInternal){
            cmdline.append(" -internal ");
        }
        cmdline.append(getActiveOption(newAttrs.isActive()));
        cmdline.append(getOption(" -blkincr ", 
                                 newAttrs.isBlockLevelIncrementalsEnabled()));
        cmdline.append(getOption(" -collect_tir_info ", 
                                 newAttrs.getTrueImageRecovery()));
        cmdline.append(getOption(" -compress ", 
                                 newAttrs.isCompressionEnabled()));
        cmdline.append(getOption(" -crossmp ", 
                                 newAttrs.isCrossMountPointsEnabled()));
        cmdline.append(getOption(" -collect_bmr_info ", 
                                 newAttrs.isBareMetalRestoreEnabled()));
        cmdline.append(getOption(" -granular_restore_info ", 
                                 newAttrs.isGranularRestore()));
        // The effective date is divided by 1000 before it follows -ef, and -ut travels in the same
        // fragment just ahead of it.
        cmdline.append(getTimeOption(" -ut -ef ", 
                                     newAttrs.getEffectiveDate()));
        cmdline.append(getOption(" -encrypt ", 
                                 newAttrs.getEncryption()));
        cmdline.append(getOption(" -follownfs ", 
                                 newAttrs.isFollowNFSEnabled()));
        cmdline.append(getOption(" -ignore_client_direct ", 
                                 newAttrs.isIgnoreClientDirectEnabled()));
        cmdline.append(getOption(" -keyword ", true, newAttrs.getKeywordPhrase(), null));
        cmdline.append(getOption(" -data_class ", true, newAttrs.getDataClassification(), null));
        
        // *ANY* is the default share group
        cmdline.append(getOption(" -sg ", true, newAttrs.getShareGroups()[0], 
                                 "*ANY*"));
        cmdline.append(getOption(" -res_is_stl ", newAttrs.isResidenceSS()));
        
        cmdline.append(getOption(" -multiple_streams ", 
                                 newAttrs.isMultipleDataStreamsEnabled()));
        cmdline.append(getOption(" -policyjobs ", 
                                 newAttrs.getMaxPolicyJobs()));
        
        // Only element 0 of the pool array is sent, as with share groups and storage units. Each
        // of these arrays must hold at least one element or indexing throws.
        cmdline.append(getOption(" -pool ", true, newAttrs.getVolumePools()[0], 
                                 null));
        cmdline.append(getOption(" -priority ", newAttrs.getPriority()));
        cmdline.append(getPolicyTypeOption(newAttrs.getPolicyType()));
        
        cmdline.append(getOption(" -residence ", true, newAttrs.getStorageUnits()[0], 
                                 null));
        cmdline.append(getOption(" -rfile ", 
                                 newAttrs.isIndividualFileRestoreFromRawEnabled()));
        cmdline.append(getOption(" -chkpt ", newAttrs.isCheckpointEnabled()));
        cmdline.append(getOption(" -chkpt_intrvl ",
                                        newAttrs.getCheckpointInterval()));
        
        //Only set the job subtype for LIVEUPDATE
        if ("LIVEUPDATE".equals(newAttrs.getJobSubType())){
            cmdline.append(" -job_subtype "+ newAttrs.getJobSubType());
        }        
        
        cmdline.append(getOption(" -fi ", 
                                 newAttrs.isSnapshotBackupEnabled()));
        cmdline.append(getOption(" -enable_pfi ", 
                                 newAttrs.isRetainSnapshotsEnabled()));
        cmdline.append(getOption(" -offhost_backup ", 
                                 newAttrs.isOffhostBackupEnabled()));
        // The alternate-client, data-mover and virtual-machine options are written only while
        // off-host backup is on. Each name or type option is further nested under its own enable
        // flag, so a disabled feature sends just that flag.
        if (newAttrs.isOffhostBackupEnabled()) {
            cmdline.append(getOption(" -use_alt_client ", 
                                     newAttrs.isUseAlternateClientEnabled()));
            if (newAttrs.isUseAlternateClientEnabled()) {
                cmdline.append(getOption(" -alt_client_name ", true, newAttrs.getAlternateClientName(), 
                                     null));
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
        }
        
        cmdline.append(getOption(" -snapshot_method ", true, 
                                 newAttrs.getSnapshotMethod(), null));
        // The inherited helper is called directly, with the argument count passed alongside the
        // properties.
        cmdline.append(getSnapshotMethodArgsOption(newAttrs.getSnapshotMethodArgs(), 
                                                   newAttrs.getSnapshotMethodArgCount()));
        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset())
               .append(" -M ").append(serverName);
        // Unlike the schedule builders, the version decision comes from the caller's
        // isNBUVersion652 parameter rather than an inherited check. The generation is read from
        // the existing policy, not from newAttrs.
        if (isNBUVersion652)
        {
           cmdline.append(" -generation ");
           cmdline.append(policy.getAttributes().getGeneration());
        }

        // -ExchangeSource and its value are appended on every call and close the command, after -M
        // and any -generation.
        cmdline.append(" -ExchangeSource ");

        cmdline.append(newAttrs.getExchangeDbBackupSource());
        
        return cmdline.toString();
    }

}

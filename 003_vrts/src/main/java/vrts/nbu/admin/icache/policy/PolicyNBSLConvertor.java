/*
 * Converts backup-policy data in both directions between the CORBA-side policy structures (policy,
 * attributes, clients, file list, schedules, catalog disaster-recovery info, global attributes)
 * and the GUI-side DTOs. The inbound path starts at ConvertPolicyInfos, which fills a
 * PolicyAttrInfo and then chooses a client converter from the client-list type and policy type.
 * The outbound path starts at convertCorbaPolicyInfo, which must build attributes through
 * convertCorbaPolicyAttributesInfo first, because later branches read values set there. String
 * fields use the literal "*NULL*" for an absent value: nullToNull maps it and "" to Java null on
 * the way in, and the outbound converters write it back for null or empty values.
 * Properties-valued fields travel as comma-separated key=value strings through
 * convertString2Properties and convertProperties2String, and the static errorPolicyNameList is
 * shared state that the hypervisor parsers update.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAtts;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetail;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.TimeBase.IntervalT;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.nbu.admin.icache.policy.dto.ClassTemplate;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.SLPCompInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.shared.admin.HardwareOSListItem;
import vrts.shared.utilities.ParameterList;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * Every member shown here is static, so the conversions keep no per-instance state and callers use
 * the class without constructing it.
 */
public class PolicyNBSLConvertor extends AbstractCommandBuilder {
    /**
     * Same text as the "*NULL*" literal written inline throughout the converters; outbound string
     * fields get this marker instead of a Java null, and nullToNull recognises it on the way back
     * in.
     */
    public static final String NULL_POINTER = "*NULL*";
    /**
     * Selector for the include variant of the schedule day setters and getters; the schedule
     * converters pass the literal (short) 1 with the calendarSched days and daysOfMonth fields.
     */
    public static final short TYPE_INCLUDE = 1;
    /**
     * Selector for the exclude variant; the schedule converters pass the literal (short) 2 with
     * the exdays and exdaysOfMonth fields.
     */
    public static final short TYPE_EXCLUDE = 2;
    /**
     * Together with QUERY_OPERATOR this forms the "?filter=Displayname AnyOf" suffix that
     * convertHypervisorBackupSelectionCorba writes inline and that the hypervisor GUI parsers
     * search for.
     */
    private static final String FILTER_KEYWORD = "?filter=";
    /**
     * The parsers check an entry for the "AnyOf" part of this operator without regard to case; the
     * client names that follow it are the quoted, comma-separated list.
     */
    private static final String QUERY_OPERATOR = "Displayname AnyOf";
    /**
     * Shared by every caller across conversions and never cleared here. Both hypervisor GUI
     * parsers add a policy name when its first file-list entry lacks "AnyOf", guarded by contains
     * so a name appears at most once; convertHypervisorBackupSelectionGUI removes it again when a
     * later conversion finds a valid entry.
     */
    public static List<String> errorPolicyNameList = new ArrayList<String>();

    /**
     * Builds one GUI PolicyInfo: scalar attributes first, then clients or instances chosen by
     * client-list type, then backup selections, schedules and catalog DR info. Several string
     * fields pass through nullToNull, which calls equals on its argument, so those CORBA fields
     * must be non-null.
     */
    public static PolicyInfo ConvertPolicyInfos(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfos) {
        PolicyInfo policyInfo = new PolicyInfo();
        PolicyAttrInfo policyAttrInfo = new PolicyAttrInfo();
        // The attributes object must really be the newest versioned attribute type, or this cast
        // throws ClassCastException; the later casts through Object to older versioned types rely
        // on the same object also being an instance of those types.
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes policyAttribute = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) ((Object) policyInfos.attributes);
        policyInfo.setPolicyName(policyInfos.name);
        policyInfo.setLastUpdateTime(policyInfos.lastUpdateTime);
        policyAttrInfo.setPolicyType(policyAttribute.clientType);
        // The policy-level storage unit, share group and pool each become a one-element array; a
        // "*NULL*" or empty value becomes a single null element, not an empty array.
        policyAttrInfo.setStorageUnits(new String[]{PolicyNBSLConvertor.nullToNull(policyAttribute.residence)});
        policyAttrInfo.setShareGroups(new String[]{PolicyNBSLConvertor.nullToNull(policyAttribute.shareGroup)});
        policyAttrInfo.setVolumePools(new String[]{PolicyNBSLConvertor.nullToNull(policyAttribute.pool)});
        policyAttrInfo.setCheckpointEnabled(policyAttribute.checkPoint);
        policyAttrInfo.setCheckpointInterval(policyAttribute.checkPointInterval);
        policyAttrInfo.setPriority(policyAttribute.priority);
        policyAttrInfo.setMaxPolicyJobs(policyAttribute.maxJobsPerPolicy);
        String keywordPhrase = policyAttribute.keyword;
        // Trimming happens before nullToNull, so whitespace around the marker still reads as
        // absent: "  *NULL*  " trims to "*NULL*" and "   " trims to "", and both end as null.
        if (keywordPhrase != null) {
            keywordPhrase = keywordPhrase.trim();
            policyAttrInfo.setKeywordPhrase(PolicyNBSLConvertor.nullToNull(keywordPhrase));
        } else {
            policyAttrInfo.setKeywordPhrase(null);
        }
        policyAttrInfo.setDataClassification(PolicyNBSLConvertor.nullToNull(policyAttribute.dataClassificationName));
        policyAttrInfo.setResidenceIsSS(policyAttribute.isResidenceStorageService);
        policyAttrInfo.setActive(policyAttribute.active);
        policyAttrInfo.setCompressionEnabled(policyAttribute.clientCompress);
        policyAttrInfo.setFollowNFSEnabled(policyAttribute.followNFSMounts);
        policyAttrInfo.setAutoManagedType(policyAttribute.autoManagedType);
        policyAttrInfo.setAutoManagedLabel(PolicyNBSLConvertor.nullToNull(policyAttribute.autoManagedLabel));
        // Only policy type 46 carries the deployment and certificate fields; for every other type
        // the corresponding DTO fields keep their defaults.
        if (policyAttrInfo.getPolicyType() == 46) {
            policyAttrInfo.setLimitNumberOfUpgrades(policyAttribute.deploymentLimitJobs);
            policyAttrInfo.setDeploymentMasterServer(policyAttribute.deploymentMasterServer);
            policyAttrInfo.setMediaServer(policyAttribute.deploymentMediaServer);
            policyAttrInfo.setPackageName(policyAttribute.deploymentInstallable);
            policyAttrInfo.setUnixEcaCertPath(policyAttribute.unixEcaCertPath);
            policyAttrInfo.setUnixEcaCrlPath(policyAttribute.unixEcaCrlPath);
            policyAttrInfo.setUnixEcaKeyPassphrasefile(policyAttribute.unixEcaKeyPassphrasefile);
            policyAttrInfo.setUnixEcaPrivateKeyPath(policyAttribute.unixEcaPrivateKeyPath);
            policyAttrInfo.setUnixEcaTrustStorePath(policyAttribute.unixEcaTrustStorePath);
            policyAttrInfo.setWinEcaCertPath(policyAttribute.winEcaCertPath);
            policyAttrInfo.setWinEcaCrlPath(policyAttribute.winEcaCrlPath);
            policyAttrInfo.setWinEcaKeyPassphrasefile(policyAttribute.winEcaKeyPassphrasefile);
            policyAttrInfo.setWinEcaPrivateKeyPath(policyAttribute.winEcaPrivateKeyPath);
            policyAttrInfo.setWinEcaTrustStorePath(policyAttribute.winEcaTrustStorePath);
            policyAttrInfo.setDeploymentUseExistingCerts(policyAttribute.deploymentUseExistingCerts);
            policyAttrInfo.setDeploymentCertSource(policyAttribute.deploymentCertSource);
            policyAttrInfo.setUnixEcaCrlCheckLevel(policyAttribute.unixEcaCrlCheckLevel);
            policyAttrInfo.setWinEcaCrlCheckLevel(policyAttribute.winEcaCrlCheckLevel);
            policyAttrInfo.setWinEcaCertStore(policyAttribute.winEcaCertStore);
        }
        policyAttrInfo.setCrossMountPointsEnabled(policyAttribute.crossMountPoints);
        policyAttrInfo.setTrueImageRecovery(policyAttribute.collectTIRInfo);
        policyAttrInfo.setIndividualFileRestoreFromRawEnabled(policyAttribute.ifrfr);
        policyAttrInfo.setEncryption(policyAttribute.clientEncrypt);
        policyAttrInfo.setBareMetalRestoreEnabled(policyAttribute.collectBMRInfo);
        policyAttrInfo.setGranularRestore(policyAttribute.isGranularRestore);
        // Read through an older versioned attribute type; this relies on the object being an
        // instance of that type as well.
        policyAttrInfo.setEnableAccelerator(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) (Object) policyAttribute).useFastBackup);
        policyAttrInfo.setBlockLevelIncrementalsEnabled(policyAttribute.blockIncr);
        policyAttrInfo.setMultipleDataStreamsEnabled(policyAttribute.streaming);
        // Derived from frozenImage plus the secondary snapshot methods rather than copied
        // directly; see getSnapshotBackupSelection.
        policyAttrInfo.setSnapshotBackupEnabled(getSnapshotBackupSelection(policyInfos));
        // The CORBA time value is turned into milliseconds for the DTO;
        // convertCorbaPolicyAttributesInfo reverses it with convert_millies_to_TimeT.
        policyAttrInfo.setEffectiveDate(SharedUtil.getMilliSecsFromCORBATime(policyAttribute.effectiveDate));
        policyAttrInfo.setOffhostBackupEnabled(policyAttribute.offHostBackup);
        policyAttrInfo.setRetainSnapshotsEnabled(policyAttribute.pfiEnabled);
        policyAttrInfo.setUseAlternateClientEnabled(policyAttribute.useAltClient);
        // The single altClientName field carries two meanings: with useAltClient set it is the
        // alternate client name, otherwise it is stored as the VM proxy server name. The outbound
        // side mirrors this by writing the VM proxy name into altClientName when the
        // virtual-machine flag is on.
        if (policyAttribute.useAltClient) {
            policyAttrInfo.setAlternateClientName(PolicyNBSLConvertor.nullToNull(policyAttribute.altClientName));
        } else {
            policyAttrInfo.setVMProxyServerName(PolicyNBSLConvertor.nullToNull(policyAttribute.altClientName));
        }
        policyAttrInfo.setUseDataMoverEnabled(policyAttribute.useDataMover);
        policyAttrInfo.setDataMoverType(policyAttribute.dataMoverType);
        // Value 2 sets the UseHyperV flag and value 1 sets UseVirtualMachine; any other value
        // leaves both flags at their defaults. The outbound side writes these same two codes back.
        if (policyAttribute.useVirtualMachine == 2) {
            policyAttrInfo.setIsUseHyperV(true);
        } else if (policyAttribute.useVirtualMachine == 1) {
            // Reached only when the value is 1, so parseBoolean always receives the string "1"
            // here.
            policyAttrInfo.setUseVirtualMachine(SharedUtil.parseBoolean(new Integer(policyAttribute.useVirtualMachine).toString()));
        }
        policyAttrInfo.setHyperVMachineName(PolicyNBSLConvertor.nullToNull(policyAttribute.hyperVServer));
        policyAttrInfo.setIgnoreClientDirectEnabled(PolicyNBSLConvertor.representIntToBoolean(policyAttribute.ignoreClientDirect));
        policyAttrInfo.setClassId(policyAttribute.classID);
        policyAttrInfo.setSnapshotMethod(PolicyNBSLConvertor.nullToNull(policyAttribute.snapshotMethod));
        // An empty or null argument string gives null Properties rather than an empty set; a
        // non-empty one is parsed as comma-separated key=value pairs.
        policyAttrInfo.setSnapshotMethodArgs(PolicyNBSLConvertor.convertString2Properties(policyAttribute.snapshotMethodArgs));
        policyAttrInfo.setSecondarySnapshotMethods(PolicyNBSLConvertor.parseSecondarySnapshotMethods(policyAttribute));
        // The boolean is stored as 1 or 0; the outbound side compares against 1 to restore it.
        policyAttrInfo.setApplicationConsistent(policyAttribute.applicationConsistent ? 1 : 0);
        policyAttrInfo.setExchangeDbBackupSource(policyAttribute.exchangeBackupSource);
        // Arrays.asList requires a non-null array; wrapping it in a new Vector gives the DTO its
        // own resizable list.
        policyAttrInfo.setPreferredExchangeServers(new Vector<String>(Arrays.asList(policyAttribute.preferredServers)));
        policyAttrInfo.setGeneration(policyAttribute.generationNo);
        policyAttrInfo.setDiscoverySupported(PolicyNBSLConvertor.representIntToBoolean(policyAttribute.applicationDiscovery));
        policyAttrInfo.setDiscoverySupported(PolicyNBSLConvertor.representIntToBoolean(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) (Object) policyAttribute).applicationDiscovery));
        policyAttrInfo.setApplicationProtectionAttrs(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) (Object) policyAttribute).ascAppandAttrs);
        // The discovery lifetime is held in whole seconds: the millisecond value is divided by
        // 1000, so 90000 ms gives 90. The outbound side multiplies by 1000 before converting back.
        policyAttrInfo.setRecoveryTill(SharedUtil.getMilliSecsFromCORBATime(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) (Object) policyAttribute).discoveryLifetime) / 1000L);
        policyAttrInfo.setClientListType(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).clientListType);
        policyAttrInfo.setSelectionListType(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).selectionListType);
        String tempString = "*NULL*";
        // The marker is compared directly instead of going through nullToNull, so an empty format
        // string stays "" rather than becoming null; the outbound side keeps "" as "" too, so
        // empty formats survive a round trip. A null field would throw at equals.
        tempString = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupDataFileNameFmt;
        if (tempString.equals("*NULL*")) {
            tempString = null;
        }
        policyAttrInfo.setOraBkupDataFileNameFmt(tempString);
        tempString = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupArchFileNameFmt;
        if (tempString.equals("*NULL*")) {
            tempString = null;
        }
        policyAttrInfo.setOraBkupArchFileNameFmt(tempString);
        tempString = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupCtrlFileNameFmt;
        if (tempString.equals("*NULL*")) {
            tempString = null;
        }
        policyAttrInfo.setOraBkupCtrlFileNameFmt(tempString);
        tempString = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupFraFileNameFmt;
        if (tempString.equals("*NULL*")) {
            tempString = null;
        }
        policyAttrInfo.setOraBkupFraFileNameFmt(tempString);
        // Unlike the format strings above, the set ID goes through nullToNull, so an empty value
        // becomes null.
        policyAttrInfo.setOraBkupSetId(PolicyNBSLConvertor.nullToNull(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupSetId));
        policyAttrInfo.setOraBkupDataFileArgs(PolicyNBSLConvertor.convertString2Properties(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupDataFileArgs));
        policyAttrInfo.setOraBkupArchLogArgs(PolicyNBSLConvertor.convertString2Properties(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).oraBkupArchLogArgs));
        policyAttrInfo.setDbBkupShareArgs(PolicyNBSLConvertor.convertString2Properties(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) ((Object) policyAttribute)).dbBkupShareArgs));
        policyAttrInfo.setAllowOptimizedBackup(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyAttribute)).optimizedBackup);
        policyAttrInfo.setApplicationDefined(PolicyNBSLConvertor.convertString2Properties(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) ((Object) policyAttribute)).applicationDefined));
        // The attributes must be attached before the switch below, which reads the client-list
        // type back from the stored attributes.
        policyInfo.setAttributes(policyAttrInfo);
        // Client-list type 0 means plain clients (rebuilt from the file list for policy type 47);
        // 1 means instances and 2 means instance groups for policy types 4 and 15; 3 means
        // availability groups for type 15 only. Any other pairing leaves every client field unset.
        switch (policyAttrInfo.getClientListType()) {
            case 0: {
                if (policyAttrInfo.getPolicyType() == 47) {
                    policyInfo.setClients(PolicyNBSLConvertor.convertHypervisorClientInfoGUI(policyInfos.clients, policyInfos.fileList, policyInfo.getPolicyName()));
                    break;
                }
                policyInfo.setClients(PolicyNBSLConvertor.convertClientInfoGUI(policyInfos.clients));
                break;
            }
            case 1: {
                if (policyAttrInfo.getPolicyType() == 4) {
                    policyInfo.setOracleInstances(PolicyNBSLConvertor.convertOracleInstanceInfoGUI(policyInfos.clients));
                    break;
                }
                if (policyAttrInfo.getPolicyType() != 15) break;
                policyInfo.setSqlInstances(PolicyNBSLConvertor.convertSqlInstanceInfoGUI(policyInfos.clients));
                break;
            }
            case 2: {
                if (policyAttrInfo.getPolicyType() == 4) {
                    policyInfo.setOracleInstanceGroups(PolicyNBSLConvertor.convertOracleInstanceGroupInfoGUI(policyInfos.clients));
                    break;
                }
                if (policyAttrInfo.getPolicyType() != 15) break;
                policyInfo.setSqlInstanceGroups(PolicyNBSLConvertor.convertSqlInstanceGroupInfoGUI(policyInfos.clients));
                break;
            }
            case 3: {
                if (policyAttrInfo.getPolicyType() != 15) break;
                policyInfo.setSqlAvailabilityGroups(PolicyNBSLConvertor.convertSqlAvailabilityGrpInfoGUI(policyInfos.clients));
            }
        }
        // For type 47 the selections are synthesised from the file-list query and the client host
        // rather than copied line by line.
        if (policyAttrInfo.getPolicyType() == 47) {
            policyInfo.setBackupSelections(PolicyNBSLConvertor.convertHypervisorBackupSelectionGUI(policyInfos.clients, policyInfos.fileList, policyInfo.getPolicyName()));
        } else {
            policyInfo.setBackupSelections(PolicyNBSLConvertor.convertBackupSelectionGUI(policyInfos.fileList));
        }
        // Schedules and disaster-recovery info are converted the same way for every policy type.
        policyInfo.setSchedules(PolicyNBSLConvertor.convertGUIScheduleInfo(policyInfos.schedules));
        policyInfo.setCatalogDRInfo(PolicyNBSLConvertor.convertDisasterRecovery(policyInfos.catalogDR));
        return policyInfo;
    }

    /**
     * Converts each element in order, so result index i always corresponds to input index i; a
     * null array throws at length.
     */
    public static PolicyInfo[] ConvertPolicyInfos(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] policyInfos) {
        PolicyNBSLConvertor.debugPrint("start of  ConvertPolicyInfos()");
        PolicyInfo[] policyInfo = new PolicyInfo[policyInfos.length];
        for (int i = 0; i < policyInfo.length; ++i) {
            policyInfo[i] = PolicyNBSLConvertor.ConvertPolicyInfos(policyInfos[i]);
        }
        PolicyNBSLConvertor.debugPrint("End of  ConvertPolicyInfos()");
        return policyInfo;
    }

    /**
     * Type 40 with no secondary snapshot methods reports false whatever frozenImage holds;
     * otherwise only frozenImage equal to 1 counts as enabled. The type-40 test reads
     * secondarySnapshotMethods.length, so that array must be non-null for such policies; the
     * outbound getFrozenImageValue always writes 1 for type 40.
     */
    private static boolean getSnapshotBackupSelection(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes attributes = (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) ((Object) policyInfo.attributes);
        if (attributes.clientType == 40 && attributes.secondarySnapshotMethods.length == 0) {
            return false;
        }
        return PolicyNBSLConvertor.representIntToBoolean(policyInfo.attributes.frozenImage);
    }

    /**
     * Returns null rather than an empty list when the CORBA array is null; otherwise each entry
     * becomes a method whose name goes through nullToNull and whose argument string is parsed into
     * Properties.
     */
    private static List<SecondarySnapshotMethod> parseSecondarySnapshotMethods(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes attributes) {
        ArrayList<SecondarySnapshotMethod> retMethodArray = null;
        if (attributes.secondarySnapshotMethods != null) {
            retMethodArray = new ArrayList<SecondarySnapshotMethod>(attributes.secondarySnapshotMethods.length);
            for (int i = 0; i < attributes.secondarySnapshotMethods.length; ++i) {
                retMethodArray.add(new SecondarySnapshotMethod(PolicyNBSLConvertor.nullToNull(attributes.secondarySnapshotMethods[i].snapshotMethodName), PolicyNBSLConvertor.convertString2Properties(attributes.secondarySnapshotMethods[i].snapshotMethodArgs)));
            }
        }
        return retMethodArray;
    }

    /**
     * Only exactly 1 maps to true; 0, 2 or negative values give false.
     */
    private static boolean getOptionBoolean(int on) {
        if (on == 1) {
            return true;
        }
        return false;
    }

    /**
     * Inverse of getOptionBoolean: true gives 1, false gives 0.
     */
    private static int getOptionint(boolean on) {
        if (on) {
            return 1;
        }
        return 0;
    }

    /** Splits the fail-on-error bit mask (bits 1, 2, 4, 8) into four flags. */
    public static boolean[] convertFailOnError(int fail_on_error) {
        // Index k of the result reflects bit value 2 to the power k, and higher bits are ignored:
        // 5 (binary 0101) gives {true, false, true, false}, and 16 gives all false.
        boolean[] failOnError = new boolean[4];
        if ((fail_on_error & 1) != 0) {
            failOnError[0] = true;
        } else {
            failOnError[0] = false;
        }
        if ((fail_on_error & 2) != 0) {
            failOnError[1] = true;
        } else {
            failOnError[1] = false;
        }
        if ((fail_on_error & 4) != 0) {
            failOnError[2] = true;
        } else {
            failOnError[2] = false;
        }
        if ((fail_on_error & 8) != 0) {
            failOnError[3] = true;
        } else {
            failOnError[3] = false;
        }
        return failOnError;
    }

    /**
     * Inverse of convertFailOnError: a null array or one shorter than four gives 0, and elements
     * past index 3 are ignored. For example {true, true, false, true} gives 1 | 2 | 8 = 11.
     */
    public static int convertFailOnErrorInt(boolean[] fail_on_error) {
        int failOnError = 0;
        if (fail_on_error != null && fail_on_error.length > 3) {
            if (fail_on_error[0]) {
                failOnError |= 1;
            }
            if (fail_on_error[1]) {
                failOnError |= 2;
            }
            if (fail_on_error[2]) {
                failOnError |= 4;
            }
            if (fail_on_error[3]) {
                failOnError |= 8;
            }
        }
        return failOnError;
    }

    /**
     * Creates each CORBA policy with only its name and attributes filled; schedules, file list,
     * clients, DR info and ID fields are left for convertCorbaPolicyInfo, which calls this first.
     * Type 46 and type 47 policies get extra handling at the end of each iteration, and the
     * continue statements keep the two blocks exclusive.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] convertCorbaPolicyAttributesInfo(PolicyInfo[] policyInfos) {
        PolicyNBSLConvertor.debugPrint("Start of  convertCorbaPolicyInfo()");
        Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] corbaPolicyInfo = new PolicyInfoImpl[policyInfos.length];
        for (int i = 0; i < policyInfos.length; ++i) {
            corbaPolicyInfo[i] = new PolicyInfoImpl();
            corbaPolicyInfo[i].name = policyInfos[i].getPolicyName();
            // The instance is an anonymous subclass of the newest imported attribute type; the
            // casts below to older versioned types rely on that type extending them.
            corbaPolicyInfo[i].attributes = new PolicyAttributes(){};
            corbaPolicyInfo[i].attributes.hyperVServer = "*NULL*";
            corbaPolicyInfo[i].attributes.altClientName = "*NULL*";
            corbaPolicyInfo[i].attributes.clientType = policyInfos[i].getAttributes().getPolicyType();
            // The storage-unit array must be non-null and non-empty, since index 0 is read without
            // a guard; a null or blank first element becomes "*NULL*".
            String stu = policyInfos[i].getAttributes().getStorageUnits()[0];
            corbaPolicyInfo[i].attributes.residence = stu != null && stu.trim().length() > 0 ? stu : "*NULL*";
            corbaPolicyInfo[i].attributes.numberOfCopies = policyInfos[i].getAttributes().copyCount_;
            // The share-group array is null-guarded here, but the pool array on the next line is
            // not, so a null pool array throws.
            corbaPolicyInfo[i].attributes.shareGroup = policyInfos[i].getAttributes().getShareGroups() != null && policyInfos[i].getAttributes().getShareGroups()[0] != null ? policyInfos[i].getAttributes().getShareGroups()[0] : "*NULL*";
            corbaPolicyInfo[i].attributes.pool = policyInfos[i].getAttributes().getVolumePools()[0] == null ? "*NULL*" : policyInfos[i].getAttributes().getVolumePools()[0];
            corbaPolicyInfo[i].attributes.checkPoint = policyInfos[i].getAttributes().isCheckpointEnabled();
            corbaPolicyInfo[i].attributes.checkPointInterval = policyInfos[i].getAttributes().getCheckpointInterval();
            corbaPolicyInfo[i].attributes.priority = policyInfos[i].getAttributes().getPriority();
            // The boolean is sent as 1 or 0, matching representIntToBoolean on the inbound side.
            corbaPolicyInfo[i].attributes.ignoreClientDirect = PolicyNBSLConvertor.representBooleaninInt(policyInfos[i].getAttributes().isIgnoreClientDirectEnabled());
            corbaPolicyInfo[i].attributes.maxJobsPerPolicy = policyInfos[i].getAttributes().getMaxPolicyJobs();
            corbaPolicyInfo[i].attributes.keyword = policyInfos[i].getAttributes().getKeywordPhrase() == null ? "*NULL*" : policyInfos[i].getAttributes().getKeywordPhrase();
            corbaPolicyInfo[i].attributes.dataClassificationName = policyInfos[i].getAttributes().getDataClassification() == null ? "*NULL*" : policyInfos[i].getAttributes().getDataClassification();
            corbaPolicyInfo[i].attributes.isResidenceStorageService = policyInfos[i].getAttributes().isResidenceSS();
            corbaPolicyInfo[i].attributes.active = policyInfos[i].getAttributes().isActive();
            corbaPolicyInfo[i].attributes.clientCompress = policyInfos[i].getAttributes().isCompressionEnabled();
            corbaPolicyInfo[i].attributes.followNFSMounts = policyInfos[i].getAttributes().isFollowNFSEnabled();
            corbaPolicyInfo[i].attributes.crossMountPoints = policyInfos[i].getAttributes().isCrossMountPointsEnabled();
            corbaPolicyInfo[i].attributes.collectTIRInfo = policyInfos[i].getAttributes().getTrueImageRecovery();
            // Type 40 always sends 1; other types send the snapshot-backup flag as 1 or 0.
            corbaPolicyInfo[i].attributes.frozenImage = PolicyNBSLConvertor.getFrozenImageValue(policyInfos[i]);
            corbaPolicyInfo[i].attributes.ifrfr = policyInfos[i].getAttributes().isIndividualFileRestoreFromRawEnabled();
            corbaPolicyInfo[i].attributes.clientEncrypt = policyInfos[i].getAttributes().getEncryption();
            corbaPolicyInfo[i].attributes.collectBMRInfo = policyInfos[i].getAttributes().isBareMetalRestoreEnabled();
            corbaPolicyInfo[i].attributes.isGranularRestore = policyInfos[i].getAttributes().isGranularRestore();
            corbaPolicyInfo[i].attributes.blockIncr = policyInfos[i].getAttributes().isBlockLevelIncrementalsEnabled();
            corbaPolicyInfo[i].attributes.streaming = policyInfos[i].getAttributes().isMultipleDataStreamsEnabled();
            // Milliseconds go back to CORBA time, the reverse of the inbound conversion of
            // effectiveDate.
            corbaPolicyInfo[i].attributes.effectiveDate = SharedUtil.convert_millies_to_TimeT(policyInfos[i].getAttributes().getEffectiveDate());
            corbaPolicyInfo[i].attributes.offHostBackup = policyInfos[i].getAttributes().isOffhostBackupEnabled();
            corbaPolicyInfo[i].attributes.pfiEnabled = policyInfos[i].getAttributes().isRetainSnapshotsEnabled();
            corbaPolicyInfo[i].attributes.useAltClient = policyInfos[i].getAttributes().isUseAlternateClientEnabled();
            // This alternate-client value is discarded when altClientName is reset to "*NULL*" a
            // few lines below, and it is restored only in the Hyper-V and alternate-client
            // branches.
            corbaPolicyInfo[i].attributes.altClientName = policyInfos[i].getAttributes().getAlternateClientName() == null ? "*NULL*" : policyInfos[i].getAttributes().getAlternateClientName();
            corbaPolicyInfo[i].attributes.useDataMover = policyInfos[i].getAttributes().isUseDataMoverEnabled();
            corbaPolicyInfo[i].attributes.dataMoverType = policyInfos[i].getAttributes().getDataMoverType();
            corbaPolicyInfo[i].attributes.classID = policyInfos[i].getAttributes().getClassId();
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).enableMetaIndexing = 0;
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).indexServerName = "*NULL*";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).discoveryLifetime = SharedUtil.convert_millies_to_TimeT(policyInfos[i].getAttributes().getRecoveryTill() * 1000L);
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).useFastBackup = policyInfos[i].getAttributes().isEnableAccelerator();
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).applicationDiscovery = PolicyNBSLConvertor.representBooleaninInt(policyInfos[i].getAttributes().isDiscoverySupported());
            // Both fields are reset so that only the branch chosen below writes them. For example,
            // with neither VM flag set and the alternate client disabled, altClientName ends as
            // "*NULL*" even if a name was entered.
            corbaPolicyInfo[i].attributes.hyperVServer = "*NULL*";
            corbaPolicyInfo[i].attributes.altClientName = "*NULL*";
            // Precedence is virtual machine, then Hyper-V, then alternate client, and only the
            // first matching flag is used. The VM branch writes the proxy server name into
            // altClientName, mirroring the inbound read; useVirtualMachine is not assigned when
            // neither VM flag is set.
            if (policyInfos[i].getAttributes().isUseVirtualMachine()) {
                corbaPolicyInfo[i].attributes.useVirtualMachine = 1;
                corbaPolicyInfo[i].attributes.altClientName = policyInfos[i].getAttributes().getVMProxyServerName() == null ? "*NULL*" : policyInfos[i].getAttributes().getVMProxyServerName();
            } else if (policyInfos[i].getAttributes().isUseHyperV()) {
                corbaPolicyInfo[i].attributes.useVirtualMachine = 2;
                corbaPolicyInfo[i].attributes.hyperVServer = policyInfos[i].getAttributes().getHyperVMachineName() == null ? "*NULL*" : policyInfos[i].getAttributes().getHyperVMachineName();
                corbaPolicyInfo[i].attributes.useAltClient = policyInfos[i].getAttributes().isUseAlternateClientEnabled();
                corbaPolicyInfo[i].attributes.altClientName = policyInfos[i].getAttributes().getAlternateClientName() == null ? "*NULL*" : policyInfos[i].getAttributes().getAlternateClientName();
            } else if (policyInfos[i].getAttributes().isUseAlternateClientEnabled()) {
                corbaPolicyInfo[i].attributes.useAltClient = policyInfos[i].getAttributes().isUseAlternateClientEnabled();
                corbaPolicyInfo[i].attributes.altClientName = policyInfos[i].getAttributes().getAlternateClientName() == null ? "*NULL*" : policyInfos[i].getAttributes().getAlternateClientName();
            }
            String snapMethod = policyInfos[i].getAttributes().getSnapshotMethod();
            // The condition reduces to null or empty, and both become the marker.
            if (snapMethod != null && snapMethod.equals("") || snapMethod == null) {
                snapMethod = "*NULL*";
            }
            corbaPolicyInfo[i].attributes.snapshotMethod = snapMethod;
            // A null Properties gives "" and an empty one gives "*NULL*"; both end up as "*NULL*"
            // after the check below.
            String snapArgs = PolicyNBSLConvertor.convertProperties2String(policyInfos[i].getAttributes().getSnapshotMethodArgs());
            if (snapArgs != null && snapArgs.equals("") || snapArgs == null) {
                snapArgs = "*NULL*";
            }
            corbaPolicyInfo[i].attributes.snapshotMethodArgs = snapArgs;
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).secondarySnapshotMethods = PolicyNBSLConvertor.getSecondarySnapshotMethods(policyInfos[i].getAttributes().getSecondarySnapshotMethods());
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).applicationConsistent = policyInfos[i].getAttributes().getApplicationConsistent() == 1;
            corbaPolicyInfo[i].attributes.exchangeBackupSource = policyInfos[i].getAttributes().getExchangeDbBackupSource();
            // The preferred-server Vector must be non-null; it is copied into a new String array.
            corbaPolicyInfo[i].attributes.preferredServers = (String[]) policyInfos[i].getAttributes().getPreferredExchangeServers().toArray(new String[0]);
            corbaPolicyInfo[i].attributes.generationNo = policyInfos[i].getAttributes().getGeneration();
            corbaPolicyInfo[i].attributes.proxyClient = "*NULL*";
            // A null attribute array is sent as an empty array rather than null.
            String[] attr = policyInfos[i].getAttributes().getApplicationProtectionAttrs();
            if (attr == null) {
                ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).ascAppandAttrs = new String[0];
            } else {
                ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).ascAppandAttrs = attr;
            }
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).optimizedBackup = policyInfos[i].getAttributes().isAllowOptimizedBackup();
            String tempString = policyInfos[i].getAttributes().getOraBkupArchFileNameFmt();
            // Null becomes "*NULL*", while an empty string is kept as "", which matches the
            // inbound side keeping "" for these format fields.
            tempString = tempString == null ? "*NULL*" : (tempString.length() == 0 ? "" : tempString);
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupArchFileNameFmt = tempString;
            // Null or empty argument strings become "*NULL*"; this also covers Properties whose
            // values are all empty, which convertProperties2String turns into "".
            tempString = PolicyNBSLConvertor.convertProperties2String(policyInfos[i].getAttributes().getOraBkupArchLogArgs());
            tempString = tempString != null && tempString.length() != 0 ? tempString : "*NULL*";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupArchLogArgs = tempString;
            tempString = PolicyNBSLConvertor.convertProperties2String(policyInfos[i].getAttributes().getDbBkupShareArgs());
            tempString = tempString != null && tempString.length() != 0 ? tempString : "*NULL*";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).dbBkupShareArgs = tempString;
            tempString = policyInfos[i].getAttributes().getOraBkupCtrlFileNameFmt();
            tempString = tempString == null ? "*NULL*" : (tempString.length() == 0 ? "" : tempString);
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupCtrlFileNameFmt = tempString;
            tempString = PolicyNBSLConvertor.convertProperties2String(policyInfos[i].getAttributes().getOraBkupDataFileArgs());
            tempString = tempString != null && tempString.length() != 0 ? tempString : "*NULL*";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupDataFileArgs = tempString;
            tempString = policyInfos[i].getAttributes().getOraBkupDataFileNameFmt();
            tempString = tempString == null ? "*NULL*" : (tempString.length() == 0 ? "" : tempString);
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupDataFileNameFmt = tempString;
            tempString = policyInfos[i].getAttributes().getOraBkupFraFileNameFmt();
            tempString = tempString == null ? "*NULL*" : (tempString.length() == 0 ? "" : tempString);
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupFraFileNameFmt = tempString;
            tempString = policyInfos[i].getAttributes().getOraBkupSetId();
            tempString = tempString != null && tempString.length() != 0 ? tempString : "*NULL*";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).oraBkupSetId = tempString;
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).clientListType = policyInfos[i].getAttributes().getClientListType();
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).selectionListType = policyInfos[i].getAttributes().getSelectionListType();
            // The length field is taken from the final string, so a missing value sends "*NULL*"
            // with length 6, and "a=1,b=2" sends length 7.
            tempString = PolicyNBSLConvertor.convertProperties2String(policyInfos[i].getAttributes().getApplicationDefined());
            tempString = tempString != null && tempString.length() != 0 ? tempString : "*NULL*";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).applicationDefined = tempString;
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).applicationDefinedLen = tempString.length();
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).autoManagedType = policyInfos[i].getAttributes().getAutoManagedType();
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).autoManagedLabel = policyInfos[i].getAttributes().getAutoManagedLabel() == null ? "*NULL*" : policyInfos[i].getAttributes().getAutoManagedLabel();
            // For type 46, each deployment and certificate field is copied only when non-null, so
            // a null DTO value leaves the field as the new attributes object holds it. The
            // continue at the end skips the type-47 block.
            if (policyInfos[i].getAttributes().getPolicyType() == 46) {
                ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).deploymentLimitJobs = policyInfos[i].getAttributes().getLimitNumberOfUpgrades();
                String mediaServer = policyInfos[i].getAttributes().getMediaServer();
                String deploymentPackage = policyInfos[i].getAttributes().getPackageName();
                String deploymentMaster = policyInfos[i].getAttributes().getDeploymentMasterServer();
                String unixEcaCertPath = policyInfos[i].getAttributes().getUnixEcaCertPath();
                String unixEcaTrustStorePath = policyInfos[i].getAttributes().getUnixEcaTrustStorePath();
                String unixEcaPrivateKeyPath = policyInfos[i].getAttributes().getUnixEcaPrivateKeyPath();
                String unixEcaCrlPath = policyInfos[i].getAttributes().getUnixEcaCrlPath();
                String unixEcaKeyPassphrasefile = policyInfos[i].getAttributes().getUnixEcaKeyPassphrasefile();
                String winEcaCertPath = policyInfos[i].getAttributes().getWinEcaCertPath();
                String winEcaTrustStorePath = policyInfos[i].getAttributes().getWinEcaTrustStorePath();
                String winEcaPrivateKeyPath = policyInfos[i].getAttributes().getWinEcaPrivateKeyPath();
                String winEcaCrlPath = policyInfos[i].getAttributes().getWinEcaCrlPath();
                String winEcaKeyPassphrasefile = policyInfos[i].getAttributes().getWinEcaKeyPassphrasefile();
                String deploymentCertSource = policyInfos[i].getAttributes().getDeploymentCertSource();
                String unixEcaCrlCheckLevel = policyInfos[i].getAttributes().getUnixEcaCrlCheckLevel();
                String winEcaCrlCheckLevel = policyInfos[i].getAttributes().getWinEcaCrlCheckLevel();
                String winEcaCertStore = policyInfos[i].getAttributes().getWinEcaCertStore();
                if (mediaServer != null) {
                    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).deploymentMediaServer = mediaServer;
                }
                if (deploymentPackage != null) {
                    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).deploymentInstallable = deploymentPackage;
                }
                if (deploymentMaster != null) {
                    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).deploymentMasterServer = deploymentMaster;
                }
                if (unixEcaCertPath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).unixEcaCertPath = unixEcaCertPath;
                }
                if (unixEcaTrustStorePath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).unixEcaTrustStorePath = unixEcaTrustStorePath;
                }
                if (unixEcaPrivateKeyPath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).unixEcaPrivateKeyPath = unixEcaPrivateKeyPath;
                }
                if (unixEcaCrlPath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).unixEcaCrlPath = unixEcaCrlPath;
                }
                if (unixEcaKeyPassphrasefile != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).unixEcaKeyPassphrasefile = unixEcaKeyPassphrasefile;
                }
                if (winEcaCertPath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaCertPath = winEcaCertPath;
                }
                if (winEcaTrustStorePath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaTrustStorePath = winEcaTrustStorePath;
                }
                if (winEcaPrivateKeyPath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaPrivateKeyPath = winEcaPrivateKeyPath;
                }
                if (winEcaKeyPassphrasefile != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaKeyPassphrasefile = winEcaKeyPassphrasefile;
                }
                if (winEcaCrlPath != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaCrlPath = winEcaCrlPath;
                }
                if (deploymentCertSource != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).deploymentCertSource = deploymentCertSource;
                }
                if (unixEcaCrlCheckLevel != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).unixEcaCrlCheckLevel = unixEcaCrlCheckLevel;
                }
                if (winEcaCrlCheckLevel != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaCrlCheckLevel = winEcaCrlCheckLevel;
                }
                if (winEcaCertStore != null) {
                    ((PolicyAttributes) corbaPolicyInfo[i].attributes).winEcaCertStore = winEcaCertStore;
                }
                ((PolicyAttributes) corbaPolicyInfo[i].attributes).deploymentUseExistingCerts = policyInfos[i].getAttributes().isDeploymentUseExistingCerts();
                continue;
            }
            // Type 47 overrides several values regardless of what the DTO holds: VM type 6,
            // active, a fixed snapshot method and argument string, off-host backup, frozenImage 1,
            // and the alternate client taken from the backup-host selection. Block incrementals
            // are forced on only when the accelerator is enabled.
            if (policyInfos[i].getAttributes().getPolicyType() != 47) continue;
            // convertCorbaPolicyInfo checks for this value 6 to choose the hypervisor client and
            // file-list converters.
            corbaPolicyInfo[i].attributes.useVirtualMachine = 6;
            if (policyInfos[i].getAttributes().isEnableAccelerator()) {
                corbaPolicyInfo[i].attributes.blockIncr = true;
            }
            corbaPolicyInfo[i].attributes.active = true;
            corbaPolicyInfo[i].attributes.snapshotMethod = "Hypervisor_snap";
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) corbaPolicyInfo[i].attributes).applicationConsistent = false;
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) ((Object) corbaPolicyInfo[i].attributes)).applicationDiscovery = 1;
            corbaPolicyInfo[i].attributes.offHostBackup = true;
            corbaPolicyInfo[i].attributes.frozenImage = 1;
            // Empty when no selection mentions the backup host; see getBackupHost.
            corbaPolicyInfo[i].attributes.altClientName = PolicyNBSLConvertor.getBackupHost(policyInfos[i].getBackupSelections());
            corbaPolicyInfo[i].attributes.snapshotMethodArgs = PolicyNBSLConvertor.createSnapshotArgsNtnx();
        }
        PolicyNBSLConvertor.debugPrint("End of  convertCorbaPolicyInfo()");
        return corbaPolicyInfo;
    }

    /**
     * Produces complete CORBA policies in input order. Attributes must be built before the loop,
     * because the hypervisor branches test attributes.useVirtualMachine == 6, which only the
     * attribute conversion sets.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] convertCorbaPolicyInfo(PolicyInfo[] policyInfos) {
        Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] corbaPolicyInfo = new PolicyInfoImpl[policyInfos.length];
        corbaPolicyInfo = PolicyNBSLConvertor.convertCorbaPolicyAttributesInfo(policyInfos);
        for (int i = 0; i < policyInfos.length; ++i) {
            // The DTO's schedule array is read directly; convertCorbaScheduleInfo always gives
            // each schedule seven windows.
            corbaPolicyInfo[i].schedules = PolicyNBSLConvertor.convertCorbaScheduleInfo(policyInfos[i].schedules_);
            // The hypervisor file list is built only when both the type is 47 and the VM code is
            // 6; both always hold together after the attribute conversion above.
            if (policyInfos[i].getAttributes().getPolicyType() == 47 && corbaPolicyInfo[i].attributes.useVirtualMachine == 6) {
                corbaPolicyInfo[i].fileList = PolicyNBSLConvertor.convertHypervisorBackupSelectionCorba(policyInfos[i].backupSelections_, policyInfos[i].clients_);
            } else {
                corbaPolicyInfo[i].fileList = PolicyNBSLConvertor.convertBackupSelectionCorba(policyInfos[i].backupSelections_);
            }
            // A missing DR object is replaced by an empty one so the converter always gets a
            // non-null argument; convertCorbaDisasterRecovery may change the password flags on the
            // object it receives.
            corbaPolicyInfo[i].catalogDR = PolicyNBSLConvertor.convertCorbaDisasterRecovery(policyInfos[i].catalogDRInfo_ == null ? new DisasterRecoveryInfo() : policyInfos[i].catalogDRInfo_);
            // These identifier fields are always sent as the marker rather than left unset.
            corbaPolicyInfo[i].hostId = "*NULL*";
            corbaPolicyInfo[i].policyInstanceId = "*NULL*";
            corbaPolicyInfo[i].policyNameId = "*NULL*";
            corbaPolicyInfo[i].userWhoMadeLastChangeId = "*NULL*";
            PolicyAttrInfo attributes = policyInfos[i].getAttributes();
            // Mirrors the inbound switch: each client-list type reads the DTO array that
            // ConvertPolicyInfos fills for that type, and unmatched pairings leave clients unset.
            switch (attributes.getClientListType()) {
                case 0: {
                    if (attributes.getPolicyType() == 47 && corbaPolicyInfo[i].attributes.useVirtualMachine == 6) {
                        corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertHypervisorClientInfoCorba(policyInfos[i].clients_, policyInfos[i].backupSelections_);
                        break;
                    }
                    corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertClientInfoCorba(policyInfos[i].clients_);
                    break;
                }
                case 1: {
                    if (attributes.getPolicyType() == 4) {
                        corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertOracleInstanceInfoCorba(policyInfos[i].OracleInstances_);
                        break;
                    }
                    if (attributes.getPolicyType() != 15) break;
                    corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertSqlInstanceInfoCorba(policyInfos[i].SqlInstances_);
                    break;
                }
                case 2: {
                    if (attributes.getPolicyType() == 4) {
                        corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertOracleInstanceGroupInfoCorba(policyInfos[i].OracleInstanceGroups_);
                        break;
                    }
                    if (attributes.getPolicyType() != 15) break;
                    corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertSqlInstanceGroupInfoCorba(policyInfos[i].SqlInstanceGroups_);
                    break;
                }
                case 3: {
                    if (attributes.getPolicyType() != 15) break;
                    corbaPolicyInfo[i].clients = PolicyNBSLConvertor.convertSqlAvailabilityGrpInfoCorba(policyInfos[i].SqlAvailabilityGroups_);
                }
            }
        }
        return corbaPolicyInfo;
    }

    /**
     * Policy type 40 always yields 1; any other type yields 1 or 0 from the snapshot-backup flag,
     * pairing with getSnapshotBackupSelection on the inbound side.
     */
    private static int getFrozenImageValue(PolicyInfo policy) {
        int retValue = 0;
        PolicyAttrInfo attributes = policy.getAttributes();
        if (attributes.getPolicyType() == 40) {
            retValue = 1;
        } else {
            retValue = PolicyNBSLConvertor.representBooleaninInt(policy.getAttributes().isSnapshotBackupEnabled());
        }
        return retValue;
    }

    /**
     * A null list gives an empty array, never null. Method names are copied as they are, with no
     * marker substitution, while argument Properties that are null, empty or all empty-valued
     * become "*NULL*".
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[] getSecondarySnapshotMethods(List<SecondarySnapshotMethod> array) {
        String snapArgs = null;
        Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[] retArray = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[]{};
        if (array != null) {
            retArray = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[array.size()];
            Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod tempObj = null;
            for (int i = 0; i < array.size(); ++i) {
                tempObj = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod(){};
                tempObj.snapshotMethodName = array.get(i).getMethodName();
                snapArgs = "*NULL*";
                snapArgs = PolicyNBSLConvertor.convertProperties2String(array.get(i).getMethodArgs());
                if (snapArgs != null && snapArgs.equals("") || snapArgs == null) {
                    snapArgs = "*NULL*";
                }
                tempObj.snapshotMethodArgs = snapArgs;
                retArray[i] = tempObj;
            }
        }
        return retArray;
    }

    /**
     * Maps the absent marker and "" to null and returns any other string unchanged, so " " stays "
     * ". A null argument throws because equals is called on it.
     */
    public static String nullToNull(String text) {
        if (text.equals("*NULL*") || text.equals("")) {
            return null;
        }
        return text;
    }

    /**
     * Copies each field as it is, with no marker translation, unlike convertDisasterRecovery,
     * which maps "*NULL*" to null.
     */
    public static DisasterRecoveryInfo convertGuiDisasterRecovery(CatalogDRInfo catDrInfo) {
        DisasterRecoveryInfo disasterRecoveryInfo = new DisasterRecoveryInfo();
        disasterRecoveryInfo.setAlternateLocation(catDrInfo.path);
        disasterRecoveryInfo.setCriticalPolicies(catDrInfo.classNames);
        disasterRecoveryInfo.setEmailAddress(catDrInfo.email);
        disasterRecoveryInfo.setLogon(catDrInfo.userName);
        disasterRecoveryInfo.setMediaDensity(catDrInfo.density);
        disasterRecoveryInfo.setMediaId(catDrInfo.mediaId);
        disasterRecoveryInfo.setPassword(catDrInfo.password);
        disasterRecoveryInfo.setPasswordSet(catDrInfo.passwordEncrypted);
        return disasterRecoveryInfo;
    }

    /**
     * Builds the CORBA DR record and also updates the password flags on the DTO it receives. Null
     * strings become "*NULL*", and the password is sent only when the DTO reports it as modified.
     */
    public static CatalogDRInfo convertCorbaDisasterRecovery(DisasterRecoveryInfo disasterRecoveryInfo) {
        CatalogDRInfo catDrInfo = new CatalogDRInfoImpl();
        catDrInfo.path = disasterRecoveryInfo.getAlternateLocation() == null ? "*NULL*" : disasterRecoveryInfo.getAlternateLocation();
        catDrInfo.classNames = disasterRecoveryInfo.getCriticalPolicies() == null ? new String[0] : disasterRecoveryInfo.getCriticalPolicies();
        String emailId = disasterRecoveryInfo.getEmailAddress();
        if (emailId != null && emailId.equals("") || emailId == null) {
            emailId = "*NULL*";
        }
        catDrInfo.email = emailId;
        String passwordString = disasterRecoveryInfo.getEncryptedPassword();
        String userName = disasterRecoveryInfo.getLogon();
        // An explicitly empty logon with no password marks the password as modified on the input
        // DTO and sends an empty password, so the catalog entry is cleared rather than left
        // unchanged.
        if (userName != null && userName.equals("") && (passwordString != null && passwordString.equals("") || passwordString == null)) {
            passwordString = "";
            disasterRecoveryInfo.passwordModified_ = true;
        }
        // Null and empty logons both become the marker; this must happen after the check above,
        // which needs to see the empty string.
        if (userName != null && userName.equals("") || userName == null) {
            userName = "*NULL*";
        }
        catDrInfo.userName = userName;
        catDrInfo.density = disasterRecoveryInfo.getMediaDensity();
        catDrInfo.mediaId = disasterRecoveryInfo.getMediaId() == null ? "*NULL*" : disasterRecoveryInfo.getMediaId();
        if (disasterRecoveryInfo.isPasswordModified()) {
            // Sent only for a modified password; otherwise the password field is not assigned
            // here. Within this branch a null password is sent as "*NULL*".
            catDrInfo.password = passwordString == null ? "*NULL*" : passwordString;
        }
        if (disasterRecoveryInfo.isPasswordSet()) {
            catDrInfo.passwordEncrypted = disasterRecoveryInfo.passwordSet_;
        }
        catDrInfo.key = disasterRecoveryInfo.getEncryptionKey() == null ? "*NULL*" : disasterRecoveryInfo.getEncryptionKey();
        // isPasswordSet on the CORBA side carries the DTO's modified flag, read before the reset
        // below changes it.
        catDrInfo.isPasswordSet = disasterRecoveryInfo.passwordModified_;
        // After the record is built, an absent logon with no password clears both DTO flags. The
        // returned record keeps the flag value copied above, so the reset affects only later uses
        // of the DTO. For example, logon "" with a null password sends password "" and
        // isPasswordSet true, and then leaves the DTO flags false.
        if (userName != null && userName.equals("*NULL*") && (passwordString != null && passwordString.equals("") || passwordString == null)) {
            passwordString = "";
            disasterRecoveryInfo.passwordModified_ = false;
            disasterRecoveryInfo.passwordSet_ = false;
        }
        return catDrInfo;
    }

    /**
     * A null input gives an empty DTO. Otherwise path, email, logon and password pass through
     * nullToNull, so those fields must be non-null, while mediaId keeps the marker instead of
     * becoming null.
     */
    public static DisasterRecoveryInfo convertDisasterRecovery(CatalogDRInfo disasterRecoveryInfo) {
        DisasterRecoveryInfo catDrInfo = new DisasterRecoveryInfo();
        if (disasterRecoveryInfo != null) {
            catDrInfo.setAlternateLocation(PolicyNBSLConvertor.nullToNull(disasterRecoveryInfo.path));
            catDrInfo.setCriticalPolicies(disasterRecoveryInfo.classNames == null ? new String[0] : disasterRecoveryInfo.classNames);
            String email = PolicyNBSLConvertor.nullToNull(disasterRecoveryInfo.email);
            if (email != null && email.equals("") || email == null) {
                email = null;
            }
            catDrInfo.setEmailAddress(email);
            String userName = PolicyNBSLConvertor.nullToNull(disasterRecoveryInfo.userName);
            if (userName != null && userName.equals("") || userName == null) {
                userName = null;
            }
            catDrInfo.setLogon(userName);
            catDrInfo.setMediaDensity(disasterRecoveryInfo.density);
            catDrInfo.setMediaId(disasterRecoveryInfo.mediaId == null ? "*NULL*" : disasterRecoveryInfo.mediaId);
            String password = PolicyNBSLConvertor.nullToNull(disasterRecoveryInfo.password);
            catDrInfo.setPasswordEncrypted(disasterRecoveryInfo.passwordEncrypted);
            // An absent password leaves both flags false. A real one sets passwordSet_ true, and
            // in both cases the modified flag is false, so a freshly loaded record is not treated
            // as changed.
            if (password != null && password.equals("") || password == null) {
                password = null;
                catDrInfo.passwordSet_ = false;
                catDrInfo.passwordModified_ = false;
            } else {
                catDrInfo.passwordSet_ = true;
                catDrInfo.setPassword(disasterRecoveryInfo.password);
                catDrInfo.passwordModified_ = false;
            }
            catDrInfo.setPassword(password);
        }
        return catDrInfo;
    }

    /**
     * The client name comes from the newHostname field of the newest versioned client type; each
     * element must be of that type or the cast throws.
     */
    public static ClientInfo[] convertClientInfoGUI(PolicyClientInfo[] policyClientInfo) {
        ClientInfo[] clientInfos = new ClientInfo[policyClientInfo.length];
        for (int i = 0; i < policyClientInfo.length; ++i) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo policyClient = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyClientInfo[i]);
            clientInfos[i] = new ClientInfo();
            clientInfos[i].setClientName(policyClient.newHostname);
            clientInfos[i].setHardware(policyClient.hardware);
            clientInfos[i].setOS(policyClient.operatingSystem);
        }
        return clientInfos;
    }

    public static ClientInfo[] convertHypervisorClientInfoGUI(PolicyClientInfo[] policyClientInfo, String[] fileList, String policyName) {
        ClientInfo[] clientInfos = null;
        List<String> hostNames = new ArrayList<String>();
        String AnyOfString = "AnyOf";
        String tempString = null;
        int index = 0;
        if (fileList.length > 0) {
            if (!fileList[index].toLowerCase().contains(AnyOfString.toLowerCase())) {
                if (!errorPolicyNameList.contains(policyName)) {
                    errorPolicyNameList.add(policyName);
                }
                // The index is still 0 here, so this returns an empty array.
                ClientInfo[] clientInfo = new ClientInfo[index];
                return clientInfo;
            }
            try {
                // Each entry replaces hostNames, so the names from the last file-list entry are
                // the ones used. A failure, such as a substring start past the end, is logged and
                // leaves the names from earlier entries.
                for (int i = 0; i < fileList.length; ++i) {
                    String temp = fileList[i];
                    tempString = temp.substring(temp.indexOf("AnyOf") + AnyOfString.length() + 1, temp.length());
                    hostNames = Arrays.asList(tempString.split(","));
                }
            }
            catch (Exception e) {
                PolicyNBSLConvertor.debugPrint("Error while converting " + e.getLocalizedMessage());
            }
        }
        clientInfos = new ClientInfo[hostNames.size()];
        if (hostNames.size() > 0) {
            for (int j = 0; j < hostNames.size(); ++j) {
                // Arrays.asList gives a fixed-size list, but set is permitted, so the quotes can
                // be stripped in place.
                hostNames.set(j, hostNames.get(j).replaceAll("\"", ""));
                clientInfos[index] = new ClientInfo();
                clientInfos[index].setClientName(hostNames.get(j).toString());
                // Hardware and OS are a single space, since the query carries only names.
                clientInfos[index].setHardware(" ");
                clientInfos[index].setOS(" ");
                ++index;
            }
        }
        return clientInfos;
    }

    /**
     * Instance groups carry their name in the hardware field; the outbound side writes it back
     * there with the host and OS fields set to "*NULL*".
     */
    public static OracleInstanceGroupsInfo[] convertOracleInstanceGroupInfoGUI(PolicyClientInfo[] policyInstanceInfo) {
        OracleInstanceGroupsInfo[] clientInfos = new OracleInstanceGroupsInfo[policyInstanceInfo.length];
        for (int i = 0; i < policyInstanceInfo.length; ++i) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyInstanceInfo[i]);
            clientInfos[i] = new OracleInstanceGroupsInfo();
            clientInfos[i].setGroupName(polInstance.hardware);
        }
        return clientInfos;
    }

    /**
     * Instance name travels in hardware, host in newHostname and database name in operatingSystem.
     * The database name is set only when operatingSystem is not blank, so that field must be
     * non-null.
     */
    public static OracleInstanceInfo[] convertOracleInstanceInfoGUI(PolicyClientInfo[] policyInstanceInfo) {
        OracleInstanceInfo[] clientInfos = new OracleInstanceInfo[policyInstanceInfo.length];
        for (int i = 0; i < policyInstanceInfo.length; ++i) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyInstanceInfo[i]);
            clientInfos[i] = new OracleInstanceInfo();
            clientInfos[i].setInstanceName(polInstance.hardware);
            clientInfos[i].setHost(polInstance.newHostname);
            if (polInstance.operatingSystem.trim().isEmpty()) continue;
            clientInfos[i].setDatabaseName(polInstance.operatingSystem);
        }
        return clientInfos;
    }

    /**
     * Group names are percent-decoded here and percent-encoded again by
     * convertSqlInstanceGroupInfoCorba, so special characters survive the round trip.
     */
    public static SqlInstgrpInfo[] convertSqlInstanceGroupInfoGUI(PolicyClientInfo[] policyInstanceInfo) {
        SqlInstgrpInfo[] clientInfos = new SqlInstgrpInfo[policyInstanceInfo.length];
        for (int i = 0; i < policyInstanceInfo.length; ++i) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyInstanceInfo[i]);
            clientInfos[i] = new SqlInstgrpInfo();
            clientInfos[i].setGroupName(Util.ncfPercentDecode(polInstance.hardware));
        }
        return clientInfos;
    }

    /**
     * Name and database are percent-decoded, while the client host in newHostname is used as it
     * is.
     */
    public static SqlInstanceInfo[] convertSqlInstanceInfoGUI(PolicyClientInfo[] policyInstanceInfo) {
        SqlInstanceInfo[] clientInfos = new SqlInstanceInfo[policyInstanceInfo.length];
        for (int i = 0; i < policyInstanceInfo.length; ++i) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyInstanceInfo[i]);
            clientInfos[i] = new SqlInstanceInfo();
            clientInfos[i].setName(Util.ncfPercentDecode(polInstance.hardware));
            clientInfos[i].setClient(polInstance.newHostname);
            clientInfos[i].setDatabase(Util.ncfPercentDecode(polInstance.operatingSystem));
        }
        return clientInfos;
    }

    /**
     * Same layout as instances, with the cluster in newHostname and the group identifier in agId.
     */
    public static SqlAvailabilityGroupInfo[] convertSqlAvailabilityGrpInfoGUI(PolicyClientInfo[] policyAgInfo) {
        SqlAvailabilityGroupInfo[] clientInfos = new SqlAvailabilityGroupInfo[policyAgInfo.length];
        for (int i = 0; i < policyAgInfo.length; ++i) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyAgInfo[i]);
            clientInfos[i] = new SqlAvailabilityGroupInfo();
            clientInfos[i].setName(Util.ncfPercentDecode(polInstance.hardware));
            clientInfos[i].setCluster(polInstance.newHostname);
            clientInfos[i].setDatabase(Util.ncfPercentDecode(polInstance.operatingSystem));
            clientInfos[i].setAgId(polInstance.agId);
        }
        return clientInfos;
    }

    /**
     * Client names are trimmed and inner spaces become %20, so " my host " is sent as "my%20host".
     * Type 0 matches client-list type 0, and metadata indexing is always sent disabled.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertClientInfoCorba(ClientInfo[] policyClientInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[policyClientInfo.length];
        for (int i = 0; i < policyClientInfo.length; ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = policyClientInfo[i].getClientName().trim().replaceAll(" ", "%20");
            clientInfos[i].hardware = policyClientInfo[i].getHardware();
            clientInfos[i].operatingSystem = policyClientInfo[i].getOS();
            clientInfos[i].id = "";
            clientInfos[i].disableMetaIndexing = true;
            clientInfos[i].clientInfoType = 0;
        }
        return clientInfos;
    }

    /**
     * The DTO client list is not used: one client is created for each selection whose name
     * contains "Backup_Host" (in any case), taking the text after the last '='. For example,
     * Backup_Host=bh1 gives client bh1, and hardware and OS are filled with fixed literals.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertHypervisorClientInfoCorba(ClientInfo[] policyClientInfo, BackupSelectionInfo[] backupSelectionInfo) {
        List<String> hostName = new ArrayList<String>();
        String backupHost = "Backup_Host";
        if (backupSelectionInfo.length > 0) {
            for (int i = 0; i < backupSelectionInfo.length; ++i) {
                if (!backupSelectionInfo[i].getSelectionName().toLowerCase().contains(backupHost.toLowerCase())) continue;
                String[] tempHost = backupSelectionInfo[i].getSelectionName().split("=");
                hostName.add(tempHost[tempHost.length - 1]);
            }
        }
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[hostName.size()];
        for (int i = 0; i < hostName.size(); ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = hostName.get(i);
            clientInfos[i].hardware = "VMWARE";
            clientInfos[i].operatingSystem = "VMWARE";
            clientInfos[i].id = "";
            clientInfos[i].disableMetaIndexing = true;
            clientInfos[i].clientInfoType = 0;
        }
        return clientInfos;
    }

    /**
     * The host is trimmed with spaces encoded as %20; the ID is turned into a string, and type 1
     * matches client-list type 1.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertOracleInstanceInfoCorba(OracleInstanceInfo[] instanceInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
        for (int i = 0; i < instanceInfo.length; ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = instanceInfo[i].getHost().trim().replaceAll(" ", "%20");
            clientInfos[i].hardware = instanceInfo[i].getInstanceName();
            clientInfos[i].id = "" + instanceInfo[i].getID();
            clientInfos[i].operatingSystem = instanceInfo[i].getDisplayDatabaseName();
            clientInfos[i].clientInfoType = 1;
        }
        return clientInfos;
    }

    /**
     * Groups send only the name in hardware; host and OS are markers, and type 2 matches
     * client-list type 2.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertOracleInstanceGroupInfoCorba(OracleInstanceGroupsInfo[] instanceInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
        for (int i = 0; i < instanceInfo.length; ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = "*NULL*";
            clientInfos[i].hardware = instanceInfo[i].getGroupName();
            clientInfos[i].operatingSystem = "*NULL*";
            clientInfos[i].id = "";
            clientInfos[i].clientInfoType = 2;
        }
        return clientInfos;
    }

    /**
     * Name and database are percent-encoded, the reverse of convertSqlInstanceInfoGUI.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertSqlInstanceInfoCorba(SqlInstanceInfo[] instanceInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
        for (int i = 0; i < instanceInfo.length; ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = instanceInfo[i].getClient().trim().replaceAll(" ", "%20");
            clientInfos[i].hardware = Util.ncfPercentEncode(instanceInfo[i].getName());
            clientInfos[i].id = "" + instanceInfo[i].getID();
            clientInfos[i].operatingSystem = Util.ncfPercentEncode(instanceInfo[i].getDatabase());
            clientInfos[i].clientInfoType = 1;
        }
        return clientInfos;
    }

    /**
     * Type 3 matches client-list type 3; the availability-group identifier is copied into agId.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertSqlAvailabilityGrpInfoCorba(SqlAvailabilityGroupInfo[] agInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[agInfo.length];
        for (int i = 0; i < agInfo.length; ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = agInfo[i].getCluster().trim().replaceAll(" ", "%20");
            clientInfos[i].hardware = Util.ncfPercentEncode(agInfo[i].getName());
            clientInfos[i].id = "" + agInfo[i].getID();
            clientInfos[i].operatingSystem = Util.ncfPercentEncode(agInfo[i].getDatabase());
            clientInfos[i].clientInfoType = 3;
            clientInfos[i].agId = agInfo[i].getAgId();
        }
        return clientInfos;
    }

    /**
     * Group name is percent-encoded; host and OS fields are markers, as for the other group
     * converter.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertSqlInstanceGroupInfoCorba(SqlInstgrpInfo[] instanceInfo) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
        for (int i = 0; i < instanceInfo.length; ++i) {
            clientInfos[i] = new PolicyClientInfoImpl();
            clientInfos[i].newHostname = "*NULL*";
            clientInfos[i].hardware = Util.ncfPercentEncode(instanceInfo[i].getGroupName());
            clientInfos[i].operatingSystem = "*NULL*";
            clientInfos[i].id = "";
            clientInfos[i].clientInfoType = 2;
        }
        return clientInfos;
    }

    /**
     * One selection per file-list line, in order, with no parsing.
     */
    public static BackupSelectionInfo[] convertBackupSelectionGUI(String[] fileList) {
        BackupSelectionInfo[] backupSelectionInfos = new BackupSelectionInfo[fileList.length];
        for (int i = 0; i < fileList.length; ++i) {
            backupSelectionInfos[i] = new BackupSelectionInfo();
            backupSelectionInfos[i].setSelectionName(fileList[i]);
        }
        return backupSelectionInfos;
    }

    public static BackupSelectionInfo[] convertHypervisorBackupSelectionGUI(PolicyClientInfo[] policyClientInfo, String[] fileList, String policyName) {
        ArrayList<String> tempBackupSelections = new ArrayList<String>();
        int index = 0;
        String applicationType = null;
        String applicationServer = null;
        String AnyOfString = "AnyOf";
        String hypervisorType = "Hypervisor_Type=";
        String backupHost = "Backup_Host=";
        String applicationServerString = "Application_Server=";
        if (fileList.length > 0) {
            try {
                if (!fileList[index].toLowerCase().contains(AnyOfString.toLowerCase())) {
                    if (!errorPolicyNameList.contains(policyName)) {
                        errorPolicyNameList.add(policyName);
                    }
                    BackupSelectionInfo[] backupSelectionInfos = new BackupSelectionInfo[index];
                    return backupSelectionInfos;
                }
                if (errorPolicyNameList.contains(policyName)) {
                    errorPolicyNameList.remove(policyName);
                }
                String tempApplicationType = fileList[index].toString().split(":")[0];
                applicationType = hypervisorType + tempApplicationType;
                String tempApplication = fileList[index].toString();
                if (tempApplication.indexOf("@") + 1 != tempApplication.indexOf("?")) {
                    applicationServer = tempApplication.substring(tempApplication.indexOf("@") + 1, tempApplication.indexOf("?"));
                }
                if (tempApplicationType != null) {
                    tempBackupSelections.add(applicationType);
                }
            }
            catch (Exception e) {
                PolicyNBSLConvertor.debugPrint("Error while conversion " + e.getLocalizedMessage());
            }
            String hostName = null;
            String BackupHostName = null;
            // Each iteration overwrites hostName, so the last client's newHostname becomes the
            // backup host; with no clients no backup-host selection is added.
            for (int i = 0; i < policyClientInfo.length; ++i) {
                Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo policyClient = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) ((Object) policyClientInfo[i]);
                hostName = policyClient.newHostname;
            }
            BackupHostName = backupHost + hostName;
            if (hostName != null) {
                tempBackupSelections.add(BackupHostName);
            }
            if (applicationServer != null) {
                tempBackupSelections.add(applicationServerString + applicationServer);
            }
            BackupSelectionInfo[] backupSelectionInfos = new BackupSelectionInfo[tempBackupSelections.size()];
            for (int i = 0; i < tempBackupSelections.size(); ++i) {
                backupSelectionInfos[i] = new BackupSelectionInfo();
                backupSelectionInfos[i].setSelectionName(tempBackupSelections.get(i));
            }
            return backupSelectionInfos;
        }
        BackupSelectionInfo[] backupSelectionInfos = new BackupSelectionInfo[index];
        return backupSelectionInfos;
    }

    /**
     * Each selection name becomes one file-list line; a null name throws.
     */
    public static String[] convertBackupSelectionCorba(BackupSelectionInfo[] backupSelectionInfos) {
        String[] fileList = new String[backupSelectionInfos.length];
        for (int i = 0; i < backupSelectionInfos.length; ++i) {
            fileList[i] = new String(backupSelectionInfos[i].getSelectionName());
        }
        return fileList;
    }

    public static String[] convertHypervisorBackupSelectionCorba(BackupSelectionInfo[] backupSelectionInfos, ClientInfo[] policyClientInfo) {
        StringBuffer queryString = new StringBuffer();
        String applicationType = "Hypervisor_Type";
        String applicationServer = "Application_Server";
        String[] tempAppServer = null;
        for (int i = 0; i < backupSelectionInfos.length; ++i) {
            String[] tempHost;
            if (backupSelectionInfos[i].getSelectionName().toLowerCase().contains(applicationType.toLowerCase())) {
                tempHost = backupSelectionInfos[i].getSelectionName().split("=");
                queryString.append(tempHost[tempHost.length - 1].trim());
            }
            if (!backupSelectionInfos[i].getSelectionName().toLowerCase().contains(applicationServer.toLowerCase())) continue;
            tempAppServer = backupSelectionInfos[i].getSelectionName().split("=");
        }
        if (tempAppServer != null) {
            queryString.append("://@" + tempAppServer[tempAppServer.length - 1].trim() + "?filter=" + "Displayname AnyOf");
        } else {
            // Without a server selection the '@' is followed directly by '?', which the GUI parser
            // reads back as no server.
            queryString.append("://@?filter=Displayname AnyOf");
        }
        ArrayList<String> allClientsInfo = new ArrayList<String>();
        for (int j = 0; j < policyClientInfo.length; ++j) {
            allClientsInfo.add(policyClientInfo[j].clientName_);
        }
        // The separating space is added only when there are names, so an empty client list ends
        // the entry right after AnyOf.
        if (!allClientsInfo.isEmpty()) {
            queryString.append(" ");
        }
        // Counts the names written so far, so that a comma goes between names but not after the
        // last one.
        int i = 0;
        for (String clientName : allClientsInfo) {
            queryString.append("\"");
            queryString.append(clientName);
            queryString.append("\"");
            if (i != allClientsInfo.size() - 1) {
                queryString.append(",");
            }
            ++i;
        }
        String tempQueryString = queryString.toString();
        String[] fileList = new String[]{tempQueryString};
        return fileList;
    }

    /**
     * Returns the trimmed text after the first '=' of the first selection whose lowercased name
     * contains "backup_host", so "Backup_Host= bh1 " gives "bh1". A null array or no match gives
     * "".
     */
    public static String getBackupHost(BackupSelectionInfo[] backupSelectionInfos) {
        String backup_host = "backup_host";
        String val = "";
        if (backupSelectionInfos != null) {
            for (int i = 0; i < backupSelectionInfos.length; ++i) {
                String selectionString = backupSelectionInfos[i].getSelectionName();
                int startPosition = selectionString.indexOf("=") + 1;
                String BkpHstVal = selectionString.substring(startPosition).trim();
                if (selectionString.toLowerCase().indexOf(backup_host) == -1) continue;
                val = BkpHstVal;
                return val;
            }
            return val;
        }
        return val;
    }

    /**
     * Converts each schedule, turning window bounds into seconds and CORBA dates into
     * milliseconds. Calendar day arrays go to the include selector 1 and exclude selector 2. The
     * calendar code drives two flags: any nonzero value selects calendar scheduling, and only 2
     * allows retries after the run day.
     */
    public static ScheduleInfo[] convertGUIScheduleInfo(Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[] scheduleInfos) {
        ScheduleInfo[] scInfos = new ScheduleInfo[scheduleInfos.length];
        for (int i = 0; i < scheduleInfos.length; ++i) {
            scInfos[i] = new ScheduleInfo();
            scInfos[i].setScheduleName(scheduleInfos[i].name);
            scInfos[i].setInternal(false);
            scInfos[i].setScheduleType(scheduleInfos[i].type);
            scInfos[i].setSyntheticBackupEnabled(scheduleInfos[i].synthetic);
            scInfos[i].setChecksumValidationEnabled(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo) ((Object) scheduleInfos[i])).checksumValidation);
            scInfos[i].setDiskOnlyBackupEnabled(scheduleInfos[i].fastRecovery);
            SchedWindowInfo[] schedWindowInfo = scheduleInfos[i].days;
            ScheduleInfo.StartWindow[] startWindow = new ScheduleInfo.StartWindow[schedWindowInfo.length];
            for (int j = 0; j < schedWindowInfo.length; ++j) {
                // Bounds are turned into milliseconds and then divided by 1000 into whole seconds;
                // a window from 3600 to 7200 seconds becomes StartWindow(3600, 3600), with a start
                // time and a duration.
                long startTime = SharedUtil.getMilliSecsFromCORBATime(schedWindowInfo[j].window.lower_bound) / 1000L;
                long endTime = SharedUtil.getMilliSecsFromCORBATime(schedWindowInfo[j].window.upper_bound) / 1000L;
                startWindow[j] = new ScheduleInfo.StartWindow(startTime, endTime - startTime);
            }
            if (startWindow != null) {
                scInfos[i].setStartWindows(startWindow);
            }
            scInfos[i].setMaxMediaMultiplexing(scheduleInfos[i].maxMPX);
            // The later setCopyCount with copies.length replaces this value, so the copy array
            // length decides the count.
            scInfos[i].setCopyCount(scheduleInfos[i].numberOfCopies);
            scInfos[i].setRetentionLevels(PolicyNBSLConvertor.getRetentionLevel(scheduleInfos[i].copies));
            scInfos[i].setFrequency(scheduleInfos[i].frequency);
            scInfos[i].setStorageUnits(PolicyNBSLConvertor.getStorageUnits(scheduleInfos[i].copies));
            scInfos[i].setShareGroups(PolicyNBSLConvertor.getShareGroup(scheduleInfos[i].copies));
            scInfos[i].setVolumePools(PolicyNBSLConvertor.getVolumePool(scheduleInfos[i].copies));
            scInfos[i].setCopyCount(scheduleInfos[i].copies.length);
            scInfos[i].setFailOnError(PolicyNBSLConvertor.convertFailOnError(scheduleInfos[i].failOnError));
            scInfos[i].setCalendarSelected(PolicyNBSLConvertor.getCalenderOption(scheduleInfos[i].calendarBased));
            // The raw code is kept alongside the derived flags; convertCorbaScheduleInfo sends
            // this field back unchanged.
            scInfos[i].calendar_ = scheduleInfos[i].calendarBased;
            scInfos[i].setExcludeDates(PolicyNBSLConvertor.convertCorbaTime(scheduleInfos[i].calendarSched.specificExcludeDates));
            scInfos[i].setIncludeDates(PolicyNBSLConvertor.convertCorbaTime(scheduleInfos[i].calendarSched.specificIncludeDates));
            scInfos[i].setDaysOfMonth((short) 1, PolicyNBSLConvertor.convertDayOfmonth(scheduleInfos[i].calendarSched.daysOfMonth));
            scInfos[i].setDaysOfWeek((short) 1, PolicyNBSLConvertor.convertTODayOfWeek(scheduleInfos[i].calendarSched.days));
            scInfos[i].setDaysOfMonth((short) 2, PolicyNBSLConvertor.convertDayOfmonth(((CalendarSchedule) scheduleInfos[i].calendarSched).exdaysOfMonth));
            scInfos[i].setDaysOfWeek((short) 2, PolicyNBSLConvertor.convertTODayOfWeek(((CalendarSchedule) scheduleInfos[i].calendarSched).exdays));
            scInfos[i].setRetryAfterRundayAllowed(PolicyNBSLConvertor.getRetriesAllowedOption(scheduleInfos[i].calendarBased));
            scInfos[i].setIsResidenceSS(scheduleInfos[i].isResidenceStorageService);
        }
        return scInfos;
    }

    /**
     * Each CORBA date becomes milliseconds; a null array throws here, while the outbound
     * convertToCorbaTime turns null into an empty array.
     */
    private static long[] convertCorbaTime(long[] time) {
        long[] guiTime = new long[time.length];
        for (int i = 0; i < time.length; ++i) {
            guiTime[i] = SharedUtil.getMilliSecsFromCORBATime(time[i]);
        }
        return guiTime;
    }

    /**
     * Null gives an empty array, so the CORBA side always receives a date sequence.
     */
    private static long[] convertToCorbaTime(long[] time) {
        if (time != null) {
            long[] corbaTime = new long[time.length];
            for (int i = 0; i < time.length; ++i) {
                corbaTime[i] = SharedUtil.convert_millies_to_TimeT(time[i]);
            }
            return corbaTime;
        }
        return new long[]{};
    }

    /**
     * Each schedule is sent with exactly seven windows, one for each day index 0 to 6, whose end
     * is start plus duration converted back to CORBA time. Copies come from getCopies, and the raw
     * calendar code is sent unchanged.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo[] convertCorbaScheduleInfo(ScheduleInfo[] scheduleInfos) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo[] scInfos = new ScheduleInfoImpl[scheduleInfos.length];
        for (int i = 0; i < scheduleInfos.length; ++i) {
            scInfos[i] = new ScheduleInfoImpl();
            scInfos[i].name = scheduleInfos[i].getScheduleName();
            scInfos[i].type = scheduleInfos[i].getScheduleType();
            scInfos[i].synthetic = scheduleInfos[i].isSyntheticBackupEnabled();
            scInfos[i].checksumValidation = scheduleInfos[i].isChecksumValidationEnabled();
            scInfos[i].fastRecovery = scheduleInfos[i].diskOnlyBackupEnabled_;
            scInfos[i].schedIndexing = false;
            // The cast keeps only the low 32 bits of the frequency.
            scInfos[i].frequency = (int) scheduleInfos[i].getFrequency();
            scInfos[i].copies = PolicyNBSLConvertor.getCopies(scheduleInfos[i]);
            scInfos[i].failOnError = PolicyNBSLConvertor.convertFailOnErrorInt(scheduleInfos[i].getFailOnError());
            scInfos[i].calendarBased = scheduleInfos[i].calendar_;
            scInfos[i].calendarSched = new CalendarScheduleImpl();
            scInfos[i].calendarSched.specificExcludeDates = PolicyNBSLConvertor.convertToCorbaTime(scheduleInfos[i].getExcludeDates());
            scInfos[i].calendarSched.specificIncludeDates = PolicyNBSLConvertor.convertToCorbaTime(scheduleInfos[i].getIncludeDates());
            scInfos[i].calendarSched.daysOfMonth = PolicyNBSLConvertor.convertCorbaDayMonth(scheduleInfos[i].getDaysOfMonth((short) 1));
            ((CalendarSchedule) scInfos[i].calendarSched).exdaysOfMonth = PolicyNBSLConvertor.convertCorbaDayMonth(scheduleInfos[i].getDaysOfMonth((short) 2));
            scInfos[i].calendarSched.days = PolicyNBSLConvertor.convertCorbaDayWeek(scheduleInfos[i].getDaysOfWeek((short) 1));
            ((CalendarSchedule) scInfos[i].calendarSched).exdays = PolicyNBSLConvertor.convertCorbaDayWeek(scheduleInfos[i].getDaysOfWeek((short) 2));
            scInfos[i].isResidenceStorageService = scheduleInfos[i].isResidenceSS();
            SchedWindowInfo[] sced = new SchedWindowInfo[7];
            for (int j = 0; j < sced.length; ++j) {
                sced[j] = new SchedWindowInfoImpl();
                ScheduleInfo.StartWindow startWindow = scheduleInfos[i].getStartWindow(j);
                long starttime = SharedUtil.convert_millies_to_TimeT(startWindow.getStartTime());
                long endtime = SharedUtil.convert_millies_to_TimeT(startWindow.getStartTime() + startWindow.getDuration());
                sced[j].window = new IntervalT(starttime, endtime);
            }
            scInfos[i].days = sced;
            scInfos[i].id = "";
        }
        return scInfos;
    }

    /**
     * Builds a placeholder schedule named "dummy" with type, frequency and synthetic cleared, one
     * copy whose fields are all markers, and seven default windows.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo createDummyCorbaScheduleInfo() {
        Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo scInfos = new Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo(){};
        scInfos.name = "dummy";
        scInfos.type = 0;
        scInfos.synthetic = false;
        scInfos.frequency = 0;
        scInfos.copies = new CopyInfo[]{PolicyNBSLConvertor.getDummyCopy()};
        SchedWindowInfo[] sced = new SchedWindowInfo[7];
        for (int j = 0; j < sced.length; ++j) {
            sced[j] = new SchedWindowInfoImpl();
            sced[j].window = new IntervalT();
        }
        scInfos.days = sced;
        scInfos.id = "";
        return scInfos;
    }

    /**
     * Creates one copy per copy count, reading index i of each array, so every non-null array must
     * hold at least that many elements. Null or blank storage units, share groups and pools become
     * "*NULL*", and a null retention array gives level 0.
     */
    private static CopyInfo[] getCopies(ScheduleInfo scheduleInfo) {
        CopyInfo[] copyInfo = new CopyInfo[scheduleInfo.getCopyCount()];
        for (int i = 0; i < scheduleInfo.getCopyCount(); ++i) {
            copyInfo[i] = new CopyInfoImpl();
            copyInfo[i].residence = scheduleInfo.getStorageUnits() != null && scheduleInfo.getStorageUnits()[i] != null && scheduleInfo.getStorageUnits()[i].trim().length() > 0 ? scheduleInfo.getStorageUnits()[i] : "*NULL*";
            copyInfo[i].retentionLevel = scheduleInfo.getRetentionLevels() == null ? 0 : scheduleInfo.getRetentionLevels()[i];
            copyInfo[i].shareGroup = scheduleInfo.getShareGroups() != null && scheduleInfo.getShareGroups()[i] != null && scheduleInfo.getShareGroups()[i].trim().length() > 0 ? scheduleInfo.getShareGroups()[i] : "*NULL*";
            copyInfo[i].pool = scheduleInfo.getVolumePools() != null && scheduleInfo.getVolumePools()[i] != null && scheduleInfo.getVolumePools()[i].trim().length() > 0 ? scheduleInfo.getVolumePools()[i] : "*NULL*";
        }
        // Without any configured copy a single default copy is still sent.
        if (scheduleInfo.getCopyCount() <= 0) {
            // In this fallback only storage units are checked for blank values; an empty share
            // group or pool string passes through as "" instead of the marker.
            copyInfo = new CopyInfo[1];
            copyInfo[0] = new CopyInfoImpl();
            copyInfo[0].residence = scheduleInfo.getStorageUnits() != null && scheduleInfo.getStorageUnits()[0] != null && scheduleInfo.getStorageUnits()[0].trim().length() > 0 ? scheduleInfo.getStorageUnits()[0] : "*NULL*";
            copyInfo[0].retentionLevel = scheduleInfo.getRetentionLevels() != null ? scheduleInfo.getRetentionLevels()[0] : 0;
            copyInfo[0].shareGroup = scheduleInfo.getShareGroups() != null && scheduleInfo.getShareGroups()[0] != null ? scheduleInfo.getShareGroups()[0] : "*NULL*";
            copyInfo[0].pool = scheduleInfo.getVolumePools() != null && scheduleInfo.getVolumePools()[0] != null ? scheduleInfo.getVolumePools()[0] : "*NULL*";
        }
        return copyInfo;
    }

    /**
     * Every string field is the marker and retention is 0.
     */
    private static CopyInfo getDummyCopy() {
        CopyInfo copyInfo = new CopyInfoImpl();
        copyInfo.residence = "*NULL*";
        copyInfo.retentionLevel = 0;
        copyInfo.shareGroup = "*NULL*";
        copyInfo.pool = "*NULL*";
        return copyInfo;
    }

    /**
     * Rows are week indexes and the seven columns are day indexes; each true cell becomes
     * DayOfWeek(day, week), in week-then-day order, so cell [1][3] gives DayOfWeek(3, 1). Every
     * row must have at least seven entries.
     */
    private static ScheduleInfo.DayOfWeek[] convertTODayOfWeek(boolean[][] daysOfWeek) {
        Vector<ScheduleInfo.DayOfWeek> selectedDaysOfweek = new Vector<ScheduleInfo.DayOfWeek>();
        for (int weekIndex = 0; weekIndex < daysOfWeek.length; ++weekIndex) {
            for (int dayIndex = 0; dayIndex < 7; ++dayIndex) {
                if (!daysOfWeek[weekIndex][dayIndex]) continue;
                selectedDaysOfweek.add(new ScheduleInfo.DayOfWeek(dayIndex, weekIndex));
            }
        }
        ScheduleInfo.DayOfWeek[] dayofweek = new ScheduleInfo.DayOfWeek[selectedDaysOfweek.size()];
        selectedDaysOfweek.toArray(dayofweek);
        return dayofweek;
    }

    /**
     * Always returns a 5 by 7 grid, all false for null input; a week outside 0 to 4 or a day
     * outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private static boolean[][] convertCorbaDayWeek(ScheduleInfo.DayOfWeek[] daysOfWeek) {
        boolean[][] daysandweeks = new boolean[5][7];
        if (daysOfWeek != null) {
            for (int i = 0; i < daysOfWeek.length; ++i) {
                daysandweeks[daysOfWeek[i].getWeek()][daysOfWeek[i].getDay()] = true;
            }
        }
        return daysandweeks;
    }

    /**
     * With 32 slots a day number indexes its slot directly, so day 1 uses slot 1 and slot 0 is
     * unused by normal dates; {1, 15} sets slots 1 and 15, and a value above 31 throws.
     */
    private static boolean[] convertCorbaDayMonth(int[] days) {
        boolean[] daysOfMonth = new boolean[32];
        if (days != null) {
            for (int i = 0; i < days.length; ++i) {
                daysOfMonth[days[i]] = true;
            }
        }
        return daysOfMonth;
    }

    /**
     * Lists the indexes of true slots in ascending order, so slots 1 and 31 give {1, 31}; with
     * nothing selected it returns null rather than an empty array.
     */
    private static int[] convertDayOfmonth(boolean[] daysOfMonth) {
        int[] dayofMonth = null;
        ArrayList<Object> days = new ArrayList<Object>();
        for (int i = 0; i < daysOfMonth.length; ++i) {
            if (!daysOfMonth[i]) continue;
            days.add(new Integer(i));
        }
        if (days.size() == 0) {
            dayofMonth = null;
        } else {
            dayofMonth = new int[days.size()];
            for (int i = 0; i < days.size(); ++i) {
                dayofMonth[i] = (Integer) days.get(i);
            }
        }
        return dayofMonth;
    }

    /**
     * A null or empty residence leaves the slot null, while "*NULL*" is copied as it is; getCopies
     * later turns null slots back into the marker.
     */
    public static String[] getStorageUnits(CopyInfo[] Copies) {
        String[] storagUnit = new String[Copies.length];
        for (int i = 0; i < Copies.length; ++i) {
            if (Copies[i].residence == null || Copies[i].residence.equals("")) continue;
            storagUnit[i] = Copies[i].residence;
        }
        return storagUnit;
    }

    /**
     * Same rule as getStorageUnits: null or empty leaves a null slot.
     */
    public static String[] getShareGroup(CopyInfo[] Copies) {
        String[] sharegroup = new String[Copies.length];
        for (int i = 0; i < Copies.length; ++i) {
            if (Copies[i].shareGroup == null || Copies[i].shareGroup.equals("")) continue;
            sharegroup[i] = Copies[i].shareGroup;
        }
        return sharegroup;
    }

    /**
     * Same rule for volume pools.
     */
    public static String[] getVolumePool(CopyInfo[] Copies) {
        String[] volumpool = new String[Copies.length];
        for (int i = 0; i < Copies.length; ++i) {
            if (Copies[i].pool == null || Copies[i].pool.equals("")) continue;
            volumpool[i] = Copies[i].pool;
        }
        return volumpool;
    }

    /**
     * Copies each retention level by position; the copies array must be non-null.
     */
    public static int[] getRetentionLevel(CopyInfo[] Copies) {
        int[] retentionLevel = new int[Copies.length];
        for (int i = 0; i < Copies.length; ++i) {
            retentionLevel[i] = Copies[i].retentionLevel;
        }
        return retentionLevel;
    }

    /** Parses a comma-separated "key=value" list into properties. */
    private static Properties convertString2Properties(String ssmargCmdlineOutput) {
        // Null or empty input gives null. Each token is split at its last '=' (character code 61),
        // so "a=1,b=x=y" gives a=1 and "b=x"=y, and "a=" gives a with an empty value. A token with
        // no '=' or with '=' first reuses the previous key and value, so "a=1,junk" yields only
        // a=1, and such a token at the start stores an empty key with an empty value.
        Properties retPropsObj = null;
        if (ssmargCmdlineOutput != null && !ssmargCmdlineOutput.equals("")) {
            retPropsObj = new Properties();
            StringTokenizer ssmArgParser = new StringTokenizer(ssmargCmdlineOutput, ",");
            String keyword = "";
            String value = "";
            String optionValue = "";
            while (ssmArgParser.hasMoreTokens()) {
                optionValue = ssmArgParser.nextToken();
                if (optionValue != null) {
                    int indexOfEqual = optionValue.lastIndexOf(61);
                    if (indexOfEqual > 0 && optionValue.length() > 0) {
                        keyword = optionValue.substring(0, indexOfEqual);
                        value = optionValue.substring(indexOfEqual + 1, optionValue.length());
                    }
                }
                retPropsObj.setProperty(keyword, value);
            }
        }
        return retPropsObj;
    }

    /**
     * Any nonzero calendar code counts as calendar-based.
     */
    private static boolean getCalenderOption(int value) {
        if (value == 0) {
            return false;
        }
        return true;
    }

    /**
     * Only code 2 allows retries after the run day, so code 1 is calendar-based without retries.
     */
    private static boolean getRetriesAllowedOption(int value) {
        if (value == 2) {
            return true;
        }
        return false;
    }

    /**
     * true gives 1 and false gives 0.
     */
    private static int representBooleaninInt(boolean value) {
        if (value) {
            return 1;
        }
        return 0;
    }

    /**
     * Only exactly 1 is true, so 2 reads as false.
     */
    private static boolean representIntToBoolean(int value) {
        if (value == 1) {
            return true;
        }
        return false;
    }

    /**
     * Null gives "" and an empty set gives "*NULL*"; otherwise the non-empty pairs are joined as
     * key=value with commas, in the order the Hashtable enumerates its keys, not in insertion
     * order. Empty values are dropped, so {a=1, b=""} gives "a=1", and a set whose values are all
     * empty gives "".
     */
    private static String convertProperties2String(Properties propsObj) {
        String argString = "";
        if (propsObj != null) {
            StringBuffer args = new StringBuffer();
            if (propsObj.size() == 0) {
                args.append("*NULL*");
            } else {
                Enumeration<Object> keys = propsObj.keys();
                boolean firstArg = true;
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String value = propsObj.getProperty(key);
                    if (value != null && value.length() > 0) {
                        if (firstArg) {
                            firstArg = false;
                        } else {
                            args.append(",");
                        }
                        args.append(key);
                        args.append("=");
                        args.append(value);
                    }
                }
            }
            argString = args.toString();
        }
        return argString;
    }

    /**
     * Fixed argument string for type-47 policies, five pairs in a fixed order;
     * convertString2Properties would read it back as five keys.
     */
    private static String createSnapshotArgsNtnx() {
        String application_consistent = "application_consistent=0";
        String nameuse = "nameuse=2";
        String file_system_optimization = "file_system_optimization=0";
        String virtual_machine_backup = "Virtual_machine_backup=1";
        String exclude_swap = "exclude_swap=0";
        StringBuffer args = new StringBuffer();
        args.append(application_consistent);
        args.append(",");
        args.append(virtual_machine_backup);
        args.append(",");
        args.append(nameuse);
        args.append(",");
        args.append(file_system_optimization);
        args.append(",");
        args.append(exclude_swap);
        return args.toString();
    }

    /**
     * Null input gives null; otherwise the method names are kept in the same order.
     */
    public static String[] getsnapShotNames(SnapshotInfo[] snapshotInfos) {
        String[] snapshotMethods = null;
        if (snapshotInfos != null) {
            snapshotMethods = new String[snapshotInfos.length];
            for (int i = 0; i < snapshotInfos.length; ++i) {
                snapshotMethods[i] = snapshotInfos[i].nameOfMethod;
            }
        }
        return snapshotMethods;
    }

    /**
     * Builds one ParameterList per policy type: default long attributes, then range strings, then
     * yes/no longs, each stored as a string, and finally "Type" with the policy type number. A
     * name that appears in more than one sequence is set again by the later sequence. Global rules
     * are converted separately by getGlobalRules.
     */
    public static ClassRuleAttribute getClassRules(PolicyAttributeRules policyAttributeRules, String serverName) throws PortalException {
        PolicyTypeAttribute[] policyTpeAttributes = policyAttributeRules.policyTypeRules;
        ParameterList[] classRulesParams = new ParameterList[policyTpeAttributes.length];
        ClassRuleAttribute classRuleAttribute = new ClassRuleAttribute();
        for (int i = 0; i < policyTpeAttributes.length; ++i) {
            PolicyAttribLong[] polAttribLongs = policyTpeAttributes[i].defAttSeq;
            classRulesParams[i] = new ParameterList();
            for (int longindex = 0; longindex < polAttribLongs.length; ++longindex) {
                classRulesParams[i].setProperty(polAttribLongs[longindex].name, new Integer(polAttribLongs[longindex].value).toString());
            }
            PolicyAttribString[] policyAttribStrings = policyTpeAttributes[i].rangeAttSeq;
            for (int stringindex = 0; stringindex < policyAttribStrings.length; ++stringindex) {
                classRulesParams[i].setProperty(policyAttribStrings[stringindex].name, policyAttribStrings[stringindex].value);
            }
            polAttribLongs = policyTpeAttributes[i].ynAttSeq;
            for (int longindex = 0; longindex < polAttribLongs.length; ++longindex) {
                classRulesParams[i].setProperty(polAttribLongs[longindex].name, new Integer(polAttribLongs[longindex].value).toString());
            }
            classRulesParams[i].setProperty("Type", new Integer(policyTpeAttributes[i].policyType).toString());
        }
        classRuleAttribute.setClassRules(classRulesParams);
        classRuleAttribute.setPolicyGlobalAttributes(PolicyNBSLConvertor.getGlobalRules(policyAttributeRules.globalRules));
        return classRuleAttribute;
    }

    /**
     * Creates one template per policy, in input order, from its name, trimmed selection names and
     * policy type; each policy must have non-null attributes and selections.
     */
    public static TemplatesList getTemplates(PolicyInfo[] policyInfos) throws PortalException {
        TemplatesList templatesList = new TemplatesList();
        for (int i = 0; i < policyInfos.length; ++i) {
            BackupSelectionInfo[] backupSelectionInfos = policyInfos[i].getBackupSelections();
            Vector<String> listVector = new Vector<String>();
            for (int j = 0; j < backupSelectionInfos.length; ++j) {
                listVector.add(backupSelectionInfos[j].getSelectionName().trim());
            }
            ClassTemplate classTemplate = new ClassTemplate(policyInfos[i].getPolicyName(), listVector, policyInfos[i].getAttributes().getPolicyType());
            templatesList.addClassTemplate(classTemplate);
        }
        return templatesList;
    }

    /**
     * Copies the global flags and limits one to one, with a few exceptions: abo_allowed feeds two
     * setters, w_device feeds both device-wizard flags, and accelerator permission is read through
     * a versioned cast.
     */
    public static GlobalAttrInfo getGlobalRules(GlobalAtts globalAtts) {
        GlobalAttrInfo policyGlobalAttributes = new GlobalAttrInfo();
        policyGlobalAttributes.setAllowBackupPolicyWizard(globalAtts.abo_allowed);
        policyGlobalAttributes.setAllowBlockLevelIncrementals(globalAtts.block_incrementals_allowed);
        policyGlobalAttributes.setAllowBMR(globalAtts.bmr_allowed);
        policyGlobalAttributes.setAllowCalendarSchedules(globalAtts.calendar_scheds_allowed);
        policyGlobalAttributes.setAllowCatalogBackupWizard(globalAtts.wizAtts.w_catalog);
        policyGlobalAttributes.setAllowConfigureDeviceWizard(globalAtts.wizAtts.w_device);
        policyGlobalAttributes.setAllowCoreFI(globalAtts.fi_allowed);
        policyGlobalAttributes.setAllowDataCenterDeviceWizard(globalAtts.wizAtts.w_device);
        policyGlobalAttributes.setAllowDataCenterGettingStartedWizard(globalAtts.wizAtts.w_dcstart);
        policyGlobalAttributes.setAllowDiskStaging(globalAtts.disk_staging_allowed);
        policyGlobalAttributes.setAllowDQTS(globalAtts.device_qualification_allowed);
        policyGlobalAttributes.setAllowDuplicateImages(globalAtts.duplicate_images);
        policyGlobalAttributes.setAllowEncryption(globalAtts.encryption_allowed);
        policyGlobalAttributes.setAllowExchange(globalAtts.exchange_allowed);
        policyGlobalAttributes.setAllowFlashBackup(globalAtts.flashbackup_allowed);
        policyGlobalAttributes.setAllowGettingStartedWizard(globalAtts.wizAtts.w_start);
        policyGlobalAttributes.setAllowImportImages(globalAtts.import_images);
        policyGlobalAttributes.setAllowInlineCloning(globalAtts.inline_cloning_allowed);
        policyGlobalAttributes.setAllowLotusNotes(globalAtts.lotus_allowed);
        policyGlobalAttributes.setAllowMediaWizard(globalAtts.wizAtts.w_media);
        policyGlobalAttributes.setAllowMultihostedDriveWizard(globalAtts.wizAtts.w_multidrv);
        policyGlobalAttributes.setAllowNBAR(globalAtts.nbar_allowed);
        policyGlobalAttributes.setAllowNDMP(globalAtts.ndmp_allowed);
        policyGlobalAttributes.setAllowPerClientSnapshot(globalAtts.per_client_snapshot_configuration_allowed);
        policyGlobalAttributes.setAllowPersistentFrozenImage(globalAtts.persistent_fi_allowed);
        policyGlobalAttributes.setAllowRemoteMediaServers(globalAtts.remote_media_server);
        policyGlobalAttributes.setAllowSharePoint(globalAtts.sharepoint_allowed);
        policyGlobalAttributes.setAllowSplitMirror(globalAtts.split_mirror_allowed);
        policyGlobalAttributes.setAllowSSO(globalAtts.sso_allowed);
        policyGlobalAttributes.setAllowTroubleshootingWizard(globalAtts.wizAtts.w_troub);
        policyGlobalAttributes.setAllowVault(globalAtts.vault_allowed);
        policyGlobalAttributes.setAllowVerifyImages(globalAtts.verify_images);
        // When remote media servers are not allowed, BS is forced on and DC off; otherwise both
        // keep whatever values the new object starts with.
        if (!policyGlobalAttributes.isAllowRemoteMediaServers()) {
            policyGlobalAttributes.setBS(true);
            policyGlobalAttributes.setDC(false);
        }
        policyGlobalAttributes.setGDM(globalAtts.mom_allowed);
        policyGlobalAttributes.setM_allowABO(globalAtts.abo_allowed);
        policyGlobalAttributes.setM_allowAdvancedDisk(globalAtts.advanced_disk_allowed);
        policyGlobalAttributes.setM_allowOpenStorageSTU(globalAtts.sts_enabled_allowed);
        policyGlobalAttributes.setM_allowPureDiskSTU(globalAtts.pure_disk_allowed);
        policyGlobalAttributes.setM_allowSANClient(globalAtts.san_client_allowed);
        policyGlobalAttributes.setMaxClients(globalAtts.max_clients);
        policyGlobalAttributes.setMaxConcurrentJobsPerClient(globalAtts.concurrent_jobs_per_client);
        policyGlobalAttributes.setMaxDrives(globalAtts.max_drives_per_server);
        policyGlobalAttributes.setMaxMultiplexingPerDrive(globalAtts.max_mpx_per_drive);
        policyGlobalAttributes.setMaxRobotsPerServer(globalAtts.max_robots_per_server);
        policyGlobalAttributes.setMaxSimultaneousCopies(globalAtts.max_simultaneous_copies);
        policyGlobalAttributes.setMaxStandAloneDrives(globalAtts.max_standalone_drives_per_stu);
        policyGlobalAttributes.setMaxStorageUnits(globalAtts.max_storage_units);
        policyGlobalAttributes.setSoftwareExpiration(globalAtts.soft_exp);
        policyGlobalAttributes.setIgnoreClientDirect(globalAtts.ignore_client_direct_allowed);
        policyGlobalAttributes.setAllowEnableAccelerator(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts) (Object) globalAtts).use_fast_backup_allowed);
        return policyGlobalAttributes;
    }

    /**
     * Each hardware and OS pair is inserted through VectorSorter, so the raw Vector stays ordered
     * as items are added.
     */
    public static Vector getHardWareList(HWOSInfo[] hwInfos) {
        Vector hwOs = new Vector();
        for (int i = 0; i < hwInfos.length; ++i) {
            VectorSorter.addSortedElement(hwOs, new HardwareOSListItem(hwInfos[i].hardware, hwInfos[i].operatingSystem), true);
        }
        return hwOs;
    }

    /**
     * Null input gives an empty list; otherwise each entry is wrapped in order.
     */
    public static List<SLPCompInfo> parseValidSLPList(SLPCompatibilityInfo[] value) {
        ArrayList<SLPCompInfo> slpList = new ArrayList<SLPCompInfo>();
        if (value != null) {
            for (int i = 0; i < value.length; ++i) {
                SLPCompInfo slpinfo = new SLPCompInfo(value[i]);
                slpList.add(slpinfo);
            }
        }
        return slpList;
    }

    /**
     * Produces one report per policy with four parallel arrays, so index j in new values, old
     * values, messages and error codes always describes the same conflict.
     */
    public static ImpactReportInfo[] parseImpactReportResult(PolicySLPImpactInfo[] impactInfos) {
        ImpactReportInfo[] impactReportBeanArray = new ImpactReportInfo[impactInfos.length];
        for (int i = 0; i < impactInfos.length; ++i) {
            impactReportBeanArray[i] = new ImpactReportInfo();
            impactReportBeanArray[i].setPolicy(impactInfos[i].policyName);
            String[] newAttributes = new String[impactInfos[i].policySLPImpactErrorInfoSeq.length];
            String[] oldAttributes = new String[impactInfos[i].policySLPImpactErrorInfoSeq.length];
            String[] ConflictStatement = new String[impactInfos[i].policySLPImpactErrorInfoSeq.length];
            int[] errorCodes = new int[impactInfos[i].policySLPImpactErrorInfoSeq.length];
            for (int j = 0; j < impactInfos[i].policySLPImpactErrorInfoSeq.length; ++j) {
                oldAttributes[j] = impactInfos[i].policySLPImpactErrorInfoSeq[j].currentValue;
                newAttributes[j] = impactInfos[i].policySLPImpactErrorInfoSeq[j].newValue;
                ConflictStatement[j] = impactInfos[i].policySLPImpactErrorInfoSeq[j].errorString;
                errorCodes[j] = impactInfos[i].policySLPImpactErrorInfoSeq[j].errorCode;
            }
            impactReportBeanArray[i].setNewAttributes(newAttributes);
            impactReportBeanArray[i].setOldAttributes(oldAttributes);
            impactReportBeanArray[i].setConflictStatement(ConflictStatement);
            impactReportBeanArray[i].setErrorcodes(errorCodes);
        }
        return impactReportBeanArray;
    }

    /**
     * Groups names by storage type, keeping arrival order within each type and keeping duplicates:
     * types A, B, A with names x, y, z give A to [x, z] and B to [y].
     */
    public static HashMap<String, ArrayList<String>> consolidateValidSTSTypes(STSDetail[] details) {
        HashMap<String, ArrayList<String>> validSTSMap = new HashMap<String, ArrayList<String>>();
        int cnt = details.length;
        for (int counter = 0; counter < cnt; ++counter) {
            if (validSTSMap.containsKey(details[counter].type)) {
                ArrayList<String> stsNames = validSTSMap.get(details[counter].type);
                stsNames.add(details[counter].name);
                continue;
            }
            ArrayList<String> stsNames = new ArrayList<String>();
            stsNames.add(details[counter].name);
            validSTSMap.put(details[counter].type, stsNames);
        }
        return validSTSMap;
    }
}

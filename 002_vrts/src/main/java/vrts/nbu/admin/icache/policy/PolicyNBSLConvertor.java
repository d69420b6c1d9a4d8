/*
 * Translates backup policy data both ways between the CORBA policy-management records and the
 * admin console's DTOs. Reading goes through ConvertPolicyInfos. It copies the attributes first,
 * then fills at most one client collection (chosen by client list type and policy type), then
 * selections, excludes, schedules and catalog recovery data. Writing goes through
 * convertCorbaPolicyInfo, which builds attributes with convertCorbaPolicyAttributesInfo and then
 * attaches schedules, file lists, clients and recovery data to the same objects. Absent strings
 * are the NULL_POINTER marker on the CORBA side and null on the DTO side, and each direction maps
 * one to the other. Policy type 47 keeps its clients and application server inside one
 * query-string selection, which the hypervisor converters split apart and rebuild.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAtts;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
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
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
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

/**
 * Every method shown here is static, and the only state they share is the static
 * errorPolicyNameList.
 */
public class PolicyNBSLConvertor extends AbstractCommandBuilder {

   /**
    * Marker for an absent string in the CORBA records, whose string fields cannot carry null.
    * nullToNull turns it, and "", into null on the way in, and the writers put it back on the way
    * out.
    */
   public static final String NULL_POINTER = "*NULL*";
   /**
    * Selectors passed to ScheduleInfo's day-of-month and day-of-week setters and getters to pick
    * the include set (1) or the exclude set (2).
    */
   public static final short TYPE_INCLUDE = 1, TYPE_EXCLUDE = 2;
   private static final String FILTER_KEYWORD                          = "?filter=";
   private static final String QUERY_OPERATOR                          = "Displayname AnyOf";
   /**
    * Static, so it is shared by every caller and outlives a single conversion.
    * convertHypervisorClientInfoGUI adds a policy name when the policy's first selection lacks
    * "AnyOf". convertHypervisorBackupSelectionGUI adds or removes the name on the same test.
    */
   public static List<String> errorPolicyNameList = new ArrayList();

   /**
    * Builds the console PolicyInfo from one CORBA policy. The attributes must be the imported
    * 8_2_1 PolicyAttributes type, and for the exclude list the policy itself must be the 8_2_1
    * PolicyInfo; anything else fails with ClassCastException. The client switch and the selection
    * step read the policy type and list type already stored in policyAttrInfo, so the attributes
    * must be filled first.
    */
   public static PolicyInfo ConvertPolicyInfos( Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfos ) {

      PolicyInfo policyInfo = new PolicyInfo();
      PolicyAttrInfo policyAttrInfo = new PolicyAttrInfo();
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes policyAttribute = ( Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes) policyInfos.attributes;

      {
         // The hypervisor converters read the name back from policyInfo for errorPolicyNameList,
         // so it has to be set before they run.
         policyInfo.setPolicyName(policyInfos.name);
         policyInfo.setLastUpdateTime(policyInfos.lastUpdateTime);

         policyAttrInfo.setPolicyType(policyAttribute.clientType);
         // The CORBA record holds a single residence, share group and pool, and each becomes a
         // one-element array. A NULL_POINTER or "" value becomes a null element, and a null field
         // throws NullPointerException inside nullToNull.
         policyAttrInfo.setStorageUnits(new String[] { nullToNull(policyAttribute.residence) });
         policyAttrInfo.setShareGroups(new String[] { nullToNull(policyAttribute.shareGroup) });
         policyAttrInfo.setVolumePools(new String[] { nullToNull(policyAttribute.pool) });
         policyAttrInfo.setCheckpointEnabled(policyAttribute.checkPoint);
         policyAttrInfo.setCheckpointInterval(policyAttribute.checkPointInterval);
         policyAttrInfo.setPriority(policyAttribute.priority);         policyAttrInfo.setMaxPolicyJobs(policyAttribute.maxJobsPerPolicy);
         // The keyword is trimmed before the marker check, so "   " becomes "" and then null. A
         // null keyword is kept as null instead of going through nullToNull, which would throw on
         // it.
         String keywordPhrase = policyAttribute.keyword;
         if (keywordPhrase != null) {
            keywordPhrase = keywordPhrase.trim();
            policyAttrInfo.setKeywordPhrase(nullToNull(keywordPhrase));
         } else {
            policyAttrInfo.setKeywordPhrase(null);
         }
              policyAttrInfo.setDataClassification(nullToNull(policyAttribute.dataClassificationName));
         policyAttrInfo.setResidenceIsSS(policyAttribute.isResidenceStorageService);
         policyAttrInfo.setActive(policyAttribute.active);
         policyAttrInfo.setCompressionEnabled(policyAttribute.clientCompress);
         policyAttrInfo.setFollowNFSEnabled(policyAttribute.followNFSMounts);
         policyAttrInfo.setAutoManagedType(policyAttribute.autoManagedType);
         policyAttrInfo.setAutoManagedLabel(nullToNull(policyAttribute.autoManagedLabel));
         policyAttrInfo.setDynamicMultiStreaming(policyAttribute.dynamicMultiStreaming);
         policyAttrInfo.setMaximumStreamsPerVolume(policyAttribute.maximumStreamsPerVolume);
         policyAttrInfo.setMaximumFilesInBatch(policyAttribute.maximumFilesInBatch);
         // Deployment and certificate fields are copied only for policy type 46. Unlike most
         // fields here they skip nullToNull, so a NULL_POINTER value stays on the DTO as that
         // literal string.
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
            policyAttrInfo.setDeploymentUseExistingCerts((boolean)policyAttribute.deploymentUseExistingCerts);
            policyAttrInfo.setDeploymentCertSource(policyAttribute.deploymentCertSource);
            policyAttrInfo.setUnixEcaCrlCheckLevel(policyAttribute.unixEcaCrlCheckLevel);
            policyAttrInfo.setWinEcaCrlCheckLevel(policyAttribute.winEcaCrlCheckLevel);
            policyAttrInfo.setWinEcaCertStore(policyAttribute.winEcaCertStore);
            policyAttrInfo.setDeploymentOptions(policyAttribute.deploymentOptions);
         }
         policyAttrInfo.setCrossMountPointsEnabled(policyAttribute.crossMountPoints);
         policyAttrInfo.setTrueImageRecovery(policyAttribute.collectTIRInfo);
         policyAttrInfo.setIndividualFileRestoreFromRawEnabled(policyAttribute.ifrfr);
         policyAttrInfo.setEncryption(policyAttribute.clientEncrypt);
         policyAttrInfo.setBareMetalRestoreEnabled(policyAttribute.collectBMRInfo);
         policyAttrInfo.setGranularRestore(policyAttribute.isGranularRestore);
         policyAttrInfo.setEnableAccelerator(policyAttribute.useFastBackup);
         policyAttrInfo.setBlockLevelIncrementalsEnabled(policyAttribute.blockIncr);
         policyAttrInfo.setMultipleDataStreamsEnabled(policyAttribute.streaming);
         // Derived rather than copied. getSnapshotBackupSelection reports false for policy type 40
         // without secondary snapshot methods, and otherwise uses frozenImage.
         policyAttrInfo.setSnapshotBackupEnabled(getSnapshotBackupSelection(policyInfos));
         // effectiveDate is a CORBA time. SharedUtil turns it into milliseconds here, and
         // convertCorbaPolicyAttributesInfo turns it back with convert_millies_to_TimeT.
         policyAttrInfo.setEffectiveDate(SharedUtil.getMilliSecsFromCORBATime(policyAttribute.effectiveDate));
         policyAttrInfo.setOffhostBackupEnabled(policyAttribute.offHostBackup);
         policyAttrInfo.setRetainSnapshotsEnabled(policyAttribute.pfiEnabled);
         policyAttrInfo.setUseAlternateClientEnabled(policyAttribute.useAltClient);
         // The record has one altClientName slot with two meanings. When useAltClient is set, it
         // is the alternate client; otherwise it is read as the VM proxy server name. The writer
         // mirrors this by putting the VM proxy name into altClientName when the virtual-machine
         // flag is on.
         if (policyAttribute.useAltClient) {
            policyAttrInfo.setAlternateClientName(nullToNull(policyAttribute.altClientName));
         } else {
            policyAttrInfo.setVMProxyServerName(nullToNull(policyAttribute.altClientName));
         }
         policyAttrInfo.setUseVendorChangeTracking(policyAttribute.useVendorChangeTracking);
         policyAttrInfo.setUseBackupHostPoolEnabled(policyAttribute.useBackupHostPool);
         policyAttrInfo.setBackupHostPool(nullToNull(policyAttribute.backupHostPoolName));
         policyAttrInfo.setUseDataMoverEnabled(policyAttribute.useDataMover);
         policyAttrInfo.setDataMoverType(policyAttribute.dataMoverType);
         // useVirtualMachine 2 calls setIsUseHyperV(true), and 1 sets UseVirtualMachine through
         // SharedUtil.parseBoolean on the string "1". Any other value, including 0 or the 6
         // written for policy type 47, sets neither flag.
         if (policyAttribute.useVirtualMachine == 2) {
            policyAttrInfo.setIsUseHyperV(true);
         } else if (policyAttribute.useVirtualMachine == 1) {
            policyAttrInfo.setUseVirtualMachine(SharedUtil.parseBoolean(
                    (new Integer(policyAttribute.useVirtualMachine)).toString()));
         }
         policyAttrInfo.setHyperVMachineName(nullToNull(policyAttribute.hyperVServer));
         // representIntToBoolean counts only the int 1 as true, so 0, 2 or -1 all become false.
         policyAttrInfo.setIgnoreClientDirectEnabled(representIntToBoolean(policyAttribute.ignoreClientDirect));
         policyAttrInfo.setClassId(policyAttribute.classID);
         policyAttrInfo.setSnapshotMethod(nullToNull(policyAttribute.snapshotMethod));
         // Comma-separated key=value text becomes Properties. Null or "" becomes null rather than
         // an empty Properties (see convertString2Properties).
         policyAttrInfo.setSnapshotMethodArgs(convertString2Properties(policyAttribute.snapshotMethodArgs));
         // Returns null, not an empty list, when the CORBA array is null.
         policyAttrInfo.setSecondarySnapshotMethods(parseSecondarySnapshotMethods(policyAttribute));
         // The boolean is stored as 1 or 0, and the writer turns it back to true only for exactly
         // 1.
         policyAttrInfo.setApplicationConsistent((policyAttribute.applicationConsistent) ? 1 : 0);
         policyAttrInfo.setExchangeDbBackupSource(policyAttribute.exchangeBackupSource);
         // Arrays.asList wraps the array and the Vector constructor copies its elements, so later
         // edits to the DTO vector do not reach the CORBA array. A null array throws here.
         policyAttrInfo.setPreferredExchangeServers(new Vector( Arrays.asList(policyAttribute.preferredServers) ) );
         policyAttrInfo.setGeneration(policyAttribute.generationNo);
         policyAttrInfo.setDiscoverySupported(representIntToBoolean(policyAttribute.applicationDiscovery));
         policyAttrInfo.setDiscoverySupported(representIntToBoolean(policyAttribute.applicationDiscovery));
         policyAttrInfo.setApplicationProtectionAttrs(policyAttribute.ascAppandAttrs);
         // The DTO keeps this value in seconds: a lifetime that converts to 3,600,000 ms is stored
         // as 3600. The writer multiplies by 1000 before converting it back.
         policyAttrInfo.setRecoveryTill(SharedUtil.getMilliSecsFromCORBATime(policyAttribute.discoveryLifetime) / 1000);
         policyAttrInfo.setClientListType(policyAttribute.clientListType);
         policyAttrInfo.setSelectionListType(policyAttribute.selectionListType);
         // The four file-name formats map only NULL_POINTER to null and keep "" as "", unlike
         // nullToNull. The writer maps null back to NULL_POINTER and leaves "" alone, so an empty
         // format survives a round trip as empty. A null field throws NullPointerException at
         // equals.
         String tempString = NULL_POINTER;
         tempString = policyAttribute.oraBkupDataFileNameFmt;
         if( tempString.equals(NULL_POINTER) )
            tempString = null;
         policyAttrInfo.setOraBkupDataFileNameFmt( tempString );

         tempString = policyAttribute.oraBkupArchFileNameFmt;
         if( tempString.equals(NULL_POINTER) )
            tempString = null;
         policyAttrInfo.setOraBkupArchFileNameFmt (tempString);

         tempString = policyAttribute.oraBkupCtrlFileNameFmt;
         if( tempString.equals(NULL_POINTER) )
            tempString = null;
         policyAttrInfo.setOraBkupCtrlFileNameFmt(tempString);

         tempString = policyAttribute.oraBkupFraFileNameFmt;
         if( tempString.equals(NULL_POINTER) )
            tempString = null;
         policyAttrInfo.setOraBkupFraFileNameFmt(tempString);

         policyAttrInfo.setOraBkupSetId(nullToNull(policyAttribute.oraBkupSetId));
         policyAttrInfo.setOraBkupDataFileArgs(convertString2Properties(policyAttribute.oraBkupDataFileArgs));
         policyAttrInfo.setOraBkupArchLogArgs(convertString2Properties(policyAttribute.oraBkupArchLogArgs));
         policyAttrInfo.setDbBkupShareArgs(convertString2Properties(policyAttribute.dbBkupShareArgs));
         policyAttrInfo.setAllowOptimizedBackup(policyAttribute.optimizedBackup);

         policyAttrInfo.setApplicationDefined(convertString2Properties(policyAttribute.applicationDefined));
         policyInfo.setAttributes(policyAttrInfo);
         // The client list type picks which collection is filled. Type 0 fills clients: NAS arrays
         // for policy type 49, query-derived clients for 47, plain clients otherwise. Type 1 fills
         // instances and type 2 instance groups, but only for policy types 4 and 15. Type 3 fills
         // availability groups, only for 15. Any other combination leaves every collection unset.
         switch (policyAttrInfo.getClientListType()) {
            case 0: {
               if (policyAttrInfo.getPolicyType() == 47) {
                  // Clients for policy type 47 come from the query inside the first file-list
                  // entry, not from policyInfos.clients. This call may add the policy name to
                  // errorPolicyNameList.
                  policyInfo.setClients(convertHypervisorClientInfoGUI(policyInfos.clients, policyInfos.fileList, policyInfo.getPolicyName()));
               } else if (policyAttrInfo.getPolicyType() == 49) {
                  // Each client entry is read as an array name and head name joined by '@'. The
                  // snapshot method arguments stored on policyAttrInfo supply a per-array value,
                  // so the attributes must be converted before this call.
                  policyInfo.setNASArrays(convertNASStorageInfoGUI(policyInfos.clients, policyAttrInfo));
               } else {
                  policyInfo.setClients(convertClientInfoGUI(policyInfos.clients));
               }
               break;
            }
            case 1: {
               if (policyAttrInfo.getPolicyType() == 4) {
                  policyInfo.setOracleInstances(convertOracleInstanceInfoGUI(policyInfos.clients));
               } else if (policyAttrInfo.getPolicyType() == 15) {
                  policyInfo.setSqlInstances(convertSqlInstanceInfoGUI(policyInfos.clients));
               }
               break;
            }
            case 2: {
               if (policyAttrInfo.getPolicyType() == 4) {
                  policyInfo.setOracleInstanceGroups(convertOracleInstanceGroupInfoGUI(policyInfos.clients));
               } else if (policyAttrInfo.getPolicyType() == 15) {
                  policyInfo.setSqlInstanceGroups(convertSqlInstanceGroupInfoGUI(policyInfos.clients));
               }
               break;
            }
            case 3: {
               if (policyAttrInfo.getPolicyType() == 15) {
                  policyInfo.setSqlAvailabilityGroups(convertSqlAvailabilityGrpInfoGUI(policyInfos.clients));
               }
               break;
            }
            default: break;
         }
         // For policy type 47 this runs after the client conversion. It adds or removes the policy
         // name in errorPolicyNameList on the same first-entry test, so its outcome is the one
         // left in the list.
         if (policyAttrInfo.getPolicyType() == 47) {
            policyInfo.setBackupSelections(convertHypervisorBackupSelectionGUI(policyInfos.clients, policyInfos.fileList, policyInfo.getPolicyName()));
         } else {
            policyInfo.setBackupSelections(convertBackupSelectionGUI(policyInfos.fileList));
         }
         // The exclude list exists only on the 8_2_1 PolicyInfo type, hence the cast.
         policyInfo.setExcludeSelections(convertExcludeSelectionGUI((( Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo)policyInfos).excludeFileList));
         policyInfo.setSchedules(convertGUIScheduleInfo(policyInfos.schedules));
         // A null catalogDR gives a DTO holding its default values rather than null (see
         // convertDisasterRecovery).
         policyInfo.setCatalogDRInfo( convertDisasterRecovery( policyInfos.catalogDR ) );
      }
      return policyInfo;
   }

   /**
    * Converts element by element and keeps order and length. An empty input gives an empty array,
    * and a null element throws in the single-policy overload.
    */
   public static PolicyInfo[] ConvertPolicyInfos( Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] policyInfos ) {
      debugPrint("start of  ConvertPolicyInfos()" );

      PolicyInfo[] policyInfo = new PolicyInfo[ policyInfos .length ];

      for (int i = 0; i < policyInfo.length; i++) {
         policyInfo[ i ] = ConvertPolicyInfos( policyInfos[ i ] );
      }
      debugPrint("End of  ConvertPolicyInfos()" );
      return policyInfo;
   }

   /**
    * Reads frozenImage as the snapshot-backup flag, except that policy type 40 with an empty
    * secondary method array always reports false. For type 40 a null secondarySnapshotMethods
    * array throws. On the way back, getFrozenImageValue sends 1 for type 40 regardless, so a type
    * 40 policy read as false is written back as 1.
    */
   private static boolean getSnapshotBackupSelection(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfo) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes attributes = (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) policyInfo.attributes;
      if (attributes.clientType == 40
              && attributes.secondarySnapshotMethods.length == 0) {
         return false;
      }
      return representIntToBoolean(policyInfo.attributes.frozenImage);
   }

   /**
    * Pairs each method name, with the marker mapped to null, with its parsed argument Properties,
    * keeping the CORBA order. A null array yields a null list.
    */
   private static List<SecondarySnapshotMethod> parseSecondarySnapshotMethods( Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes attributes ) {

      List<SecondarySnapshotMethod> retMethodArray = null;

      if ( attributes.secondarySnapshotMethods != null ) {
         retMethodArray = new ArrayList(attributes.secondarySnapshotMethods.length);
         for ( int i = 0; i < attributes.secondarySnapshotMethods.length; i++ ) {
            retMethodArray.add( new SecondarySnapshotMethod (
                    nullToNull( attributes.secondarySnapshotMethods[ i ].snapshotMethodName ),
                    convertString2Properties( attributes.secondarySnapshotMethods[ i ].snapshotMethodArgs ) ) );
         }
      }

      return retMethodArray;
   }

   /**
    * Only the value 1 maps to true. The inverse, getOptionint, maps true to 1 and false to 0.
    */
   private static boolean getOptionBoolean(int on) {
      if(  on == 1 ) {
         return true;
      }
      return false;
   }
   private static int  getOptionint(boolean on) {
      if (on)
         return 1;
      else
         return 0;
   }

   /**
    * Unpacks the low four bits of the fail-on-error mask into a four-element array: bit 0x01 goes
    * to index 0, up to 0x08 at index 3, and higher bits are ignored. For example, 5 (0x01|0x04)
    * gives [true, false, true, false], and 0x10 gives all false.
    */
   public static boolean[] convertFailOnError(int fail_on_error) {

      boolean[] failOnError = new boolean[4];

      if (( fail_on_error & 0x01) !=0) {
         failOnError[0] = true;
      }
      else {
         failOnError[0] = false;
      }
      if (( fail_on_error & 0x02) != 0) {
         failOnError[1] = true;
      }
      else {
         failOnError[1] = false;
      }
      if (( fail_on_error & 0x04) != 0) {
         failOnError[2] = true;
      }
      else {
         failOnError[2] = false;
      }
      if (( fail_on_error & 0x08) != 0 ) {
         failOnError[3] = true;
      }
      else {
         failOnError[3] = false;
      }

      return failOnError;
   }

   /**
    * Inverse of convertFailOnError. A null array, or one with fewer than four elements, gives 0,
    * and elements past index 3 are ignored. For example, [false, true, true, false] gives
    * 0x02|0x04 = 6.
    */
   public static int convertFailOnErrorInt(boolean[] fail_on_error) {

      int failOnError = 0;       

      if (fail_on_error != null && fail_on_error.length>3 ) {
         if (fail_on_error[0]) {
            failOnError |= 0x01;
         }
         if (fail_on_error[1]) {
            failOnError |= 0x02;
         }
         if (fail_on_error[2]) {
            failOnError |= 0x04;

         }
         if (fail_on_error[3]) {
            failOnError |= 0x08;
         }
      }
      return failOnError;
   }

   /**
    * Builds a CORBA policy holding only name and attributes for each DTO; convertCorbaPolicyInfo
    * adds the rest to the same objects. Absent strings are written as NULL_POINTER. The array's
    * runtime type is PolicyInfoImpl[] and it is returned through an upcast, so storing any other
    * element type into it throws ArrayStoreException.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] convertCorbaPolicyAttributesInfo(PolicyInfo[] policyInfos) {
      debugPrint("Start of  convertCorbaPolicyInfo()");
      PolicyInfoImpl[] impls = new PolicyInfoImpl[policyInfos.length];
      for (int i = 0; i < policyInfos.length; i++) {
         impls[i] = new PolicyInfoImpl();
         impls[i].name = policyInfos[i].getPolicyName();
         // A new attribute object. hyperVServer and altClientName start as NULL_POINTER so they
         // hold a marker even when no branch below fills them.
         impls[i].attributes = new PolicyAttributes() {};
         impls[i].attributes.hyperVServer = NULL_POINTER;
         impls[i].attributes.altClientName = NULL_POINTER;
         impls[i].attributes.clientType = policyInfos[i].getAttributes().getPolicyType();
         // Element 0 of the storage-unit array is read, so the DTO must have at least one; a null
         // or blank unit becomes NULL_POINTER. For the share group, a null array or null element
         // gives NULL_POINTER but a blank one is kept. For the pool only a null element is mapped,
         // and a null array throws.
         String stu = policyInfos[i].getAttributes().getStorageUnits()[0];
         impls[i].attributes.residence = ((stu != null) && (stu.trim().length() > 0)) ? stu : NULL_POINTER;
         impls[i].attributes.numberOfCopies = policyInfos[i].getAttributes().copyCount_;
         impls[i].attributes.shareGroup = policyInfos[i].getAttributes().getShareGroups() != null && (policyInfos[i].getAttributes().getShareGroups()[0] != null) ? policyInfos[i].getAttributes().getShareGroups()[0] : NULL_POINTER;
         impls[i].attributes.pool = (policyInfos[i].getAttributes().getVolumePools())[0] == null ? NULL_POINTER : (policyInfos[i].getAttributes().getVolumePools())[0];
         impls[i].attributes.checkPoint = policyInfos[i].getAttributes().isCheckpointEnabled();
         impls[i].attributes.checkPointInterval = policyInfos[i].getAttributes().getCheckpointInterval();
         impls[i].attributes.priority = policyInfos[i].getAttributes().getPriority();
         // Stored as 1 or 0, and the reader treats only 1 as true.
         impls[i].attributes.ignoreClientDirect = representBooleaninInt(policyInfos[i].getAttributes().isIgnoreClientDirectEnabled());
         impls[i].attributes.maxJobsPerPolicy = policyInfos[i].getAttributes().getMaxPolicyJobs();
         impls[i].attributes.keyword = policyInfos[i].getAttributes().getKeywordPhrase() == null ? NULL_POINTER : policyInfos[i].getAttributes().getKeywordPhrase();
         impls[i].attributes.dataClassificationName = policyInfos[i].getAttributes().getDataClassification() == null ? NULL_POINTER : policyInfos[i].getAttributes().getDataClassification(); //starts Data classification
         impls[i].attributes.isResidenceStorageService = policyInfos[i].getAttributes().isResidenceSS();
         impls[i].attributes.active = policyInfos[i].getAttributes().isActive();
         impls[i].attributes.clientCompress = policyInfos[i].getAttributes().isCompressionEnabled();
         impls[i].attributes.followNFSMounts = policyInfos[i].getAttributes().isFollowNFSEnabled();
         impls[i].attributes.crossMountPoints = policyInfos[i].getAttributes().isCrossMountPointsEnabled();
         impls[i].attributes.collectTIRInfo = policyInfos[i].getAttributes().getTrueImageRecovery();
         // Not copied directly: getFrozenImageValue forces 1 for policy types 40 and 47 and
         // otherwise uses the snapshot-backup flag.
         impls[i].attributes.frozenImage = getFrozenImageValue(policyInfos[i]);
         impls[i].attributes.ifrfr = policyInfos[i].getAttributes().isIndividualFileRestoreFromRawEnabled();
         impls[i].attributes.clientEncrypt = policyInfos[i].getAttributes().getEncryption();
         impls[i].attributes.collectBMRInfo = policyInfos[i].getAttributes().isBareMetalRestoreEnabled();
         impls[i].attributes.isGranularRestore = policyInfos[i].getAttributes().isGranularRestore();
         impls[i].attributes.blockIncr = policyInfos[i].getAttributes().isBlockLevelIncrementalsEnabled();
         impls[i].attributes.streaming = policyInfos[i].getAttributes().isMultipleDataStreamsEnabled();
         impls[i].attributes.effectiveDate = SharedUtil.convert_millies_to_TimeT(policyInfos[i].getAttributes().getEffectiveDate());
         impls[i].attributes.offHostBackup = policyInfos[i].getAttributes().isOffhostBackupEnabled();
         impls[i].attributes.pfiEnabled = policyInfos[i].getAttributes().isRetainSnapshotsEnabled();
         impls[i].attributes.useAltClient = policyInfos[i].getAttributes().isUseAlternateClientEnabled();
         // Provisional. The steps below reset altClientName to NULL_POINTER and refill it
         // according to the virtual-machine settings.
         impls[i].attributes.altClientName = policyInfos[i].getAttributes().getAlternateClientName() == null ? NULL_POINTER : policyInfos[i].getAttributes().getAlternateClientName();
         impls[i].attributes.useDataMover = policyInfos[i].getAttributes().isUseDataMoverEnabled();
         impls[i].attributes.dataMoverType = policyInfos[i].getAttributes().getDataMoverType();
         impls[i].attributes.classID = policyInfos[i].getAttributes().getClassId();

         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).enableMetaIndexing = 0;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).indexServerName = NULL_POINTER;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).discoveryLifetime = SharedUtil.convert_millies_to_TimeT(policyInfos[i].getAttributes().getRecoveryTill() * 1000);
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).useFastBackup = policyInfos[i].getAttributes().isEnableAccelerator();
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).applicationDiscovery = representBooleaninInt(policyInfos[i].getAttributes().isDiscoverySupported());

         // Both names are reset so that only the branch chosen below decides them. The branches
         // are exclusive and checked in order. The virtual-machine flag writes 1 and puts the VM
         // proxy name in altClientName. Otherwise isUseHyperV writes 2, its server name and the
         // alternate client. Otherwise the alternate client is written alone. With none set,
         // altClientName stays NULL_POINTER and useVirtualMachine keeps the new object's value.
         impls[i].attributes.hyperVServer = NULL_POINTER;
         impls[i].attributes.altClientName = NULL_POINTER;


         if (policyInfos[i].getAttributes().isUseVirtualMachine()) {
               impls[i].attributes.useVirtualMachine = 1; 
               impls[i].attributes.altClientName = policyInfos[i].getAttributes().getVMProxyServerName() == null ? NULL_POINTER : policyInfos[i].getAttributes().getVMProxyServerName();
                
            
         } else if (policyInfos[i].getAttributes().isUseHyperV()) {
              impls[i].attributes.useVirtualMachine = 2; 
              impls[i].attributes.hyperVServer = policyInfos[i].getAttributes().getHyperVMachineName() == null ? NULL_POINTER : policyInfos[i].getAttributes().getHyperVMachineName();
              impls[i].attributes.useAltClient = policyInfos[i].getAttributes().isUseAlternateClientEnabled();
              impls[i].attributes.altClientName = policyInfos[i].getAttributes().getAlternateClientName() == null ? NULL_POINTER : policyInfos[i].getAttributes().getAlternateClientName();
           
         }else if(policyInfos[i].getAttributes().isUseAlternateClientEnabled()){
               impls[i].attributes.useAltClient = policyInfos[i].getAttributes().isUseAlternateClientEnabled();
               impls[i].attributes.altClientName = policyInfos[i].getAttributes().getAlternateClientName() == null ? NULL_POINTER : policyInfos[i].getAttributes().getAlternateClientName();
         }
           
         // A null or empty snapshot method is sent as NULL_POINTER.
         String snapMethod = policyInfos[i].getAttributes().getSnapshotMethod();
         if ((snapMethod != null && snapMethod.equals("")) || snapMethod == null) {
            snapMethod = NULL_POINTER;
         }
         impls[i].attributes.snapshotMethod = snapMethod;

         // convertProperties2String already returns "*NULL*" for empty Properties. This test
         // covers null Properties, which give "", so both end up as NULL_POINTER.
         String snapArgs = convertProperties2String(policyInfos[i].getAttributes().getSnapshotMethodArgs());
         if ((snapArgs != null && snapArgs .equals("") ) || snapArgs == null) {
            snapArgs = NULL_POINTER;
         }
         impls[i].attributes.snapshotMethodArgs = snapArgs;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).secondarySnapshotMethods =
                 getSecondarySnapshotMethods(policyInfos[i].getAttributes().getSecondarySnapshotMethods());
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).applicationConsistent =
                 (policyInfos[i].getAttributes().getApplicationConsistent() == 1) ? true : false;
         //start - for Exchange
         impls[i].attributes.exchangeBackupSource = policyInfos[i].getAttributes().getExchangeDbBackupSource();
         // The DTO's preferred-server vector must be non-null; an empty vector gives an empty
         // array.
         impls[i].attributes.preferredServers = (String[]) policyInfos[i].getAttributes().getPreferredExchangeServers().toArray(new String[0]);
         impls[i].attributes.generationNo = policyInfos[i].getAttributes().getGeneration();
         // proxyClient is always sent as NULL_POINTER; no DTO field feeds it.
         impls[i].attributes.proxyClient =  NULL_POINTER;
         // A null attribute array is sent as an empty array, so the sequence field is never left
         // null by this method.
         String[] attr = policyInfos[i].getAttributes().getApplicationProtectionAttrs();
         if(attr == null){
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).ascAppandAttrs = new String[]{};
         }
         else{
           ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).ascAppandAttrs = attr;
         }

         //end- for Exchange
         //start oracle - backup archive attributes
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).optimizedBackup = policyInfos[i].getAttributes().isAllowOptimizedBackup();
         // The file-name formats map null to NULL_POINTER and keep "" as "" (the inner test
         // returns the same empty value). This matches the reader, which turns only NULL_POINTER
         // back into null.
         String tempString = (policyInfos[i].getAttributes().getOraBkupArchFileNameFmt());
         tempString = (tempString == null) ? NULL_POINTER : ((tempString.length() == 0) ? "" : tempString); //end oracle
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupArchFileNameFmt = tempString;

         // For argument Properties, null gives "" and empty gives "*NULL*", and both are sent as
         // NULL_POINTER.
         tempString = convertProperties2String(policyInfos[i].getAttributes().getOraBkupArchLogArgs());
         tempString = (tempString == null || tempString.length() == 0) ?
                 NULL_POINTER : tempString;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupArchLogArgs = tempString;

         tempString = convertProperties2String(policyInfos[i].getAttributes().getDbBkupShareArgs());
         tempString = (tempString == null || tempString.length() == 0) ?
                 NULL_POINTER : tempString;
         ( (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) impls[i].attributes ).dbBkupShareArgs = tempString;

         tempString = policyInfos[i].getAttributes().getOraBkupCtrlFileNameFmt();
         tempString = (tempString == null) ? NULL_POINTER : ((tempString.length() == 0) ? "" : tempString); //end oracle
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupCtrlFileNameFmt = tempString;

         //start oracle -backup datafile attributes
         tempString = convertProperties2String(policyInfos[i].getAttributes().getOraBkupDataFileArgs());
         tempString =
                 (tempString == null || tempString.length() == 0) ? NULL_POINTER : tempString;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupDataFileArgs = tempString;

         //start oracle -backup datafile attributes
         tempString = (policyInfos[i].getAttributes().getOraBkupDataFileNameFmt());
         tempString = (tempString == null) ? NULL_POINTER : ((tempString.length() == 0) ? "" : tempString); //end oracle
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupDataFileNameFmt = tempString;

         //start oracle -backup FRA attributes
         tempString = (policyInfos[i].getAttributes().getOraBkupFraFileNameFmt());
         tempString = (tempString == null) ? NULL_POINTER : ((tempString.length() == 0) ? "" : tempString); //end oracle
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupFraFileNameFmt = tempString;

         //start oracle -backup set Id
         tempString = policyInfos[i].getAttributes().getOraBkupSetId();
         // Unlike the formats, an empty set id is sent as NULL_POINTER, which matches nullToNull
         // on the reader side.
         tempString = (tempString == null || tempString.length() == 0) ? NULL_POINTER : tempString;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).oraBkupSetId = tempString;

         //start oracle- client list
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).clientListType = policyInfos[i].getAttributes().getClientListType();
         //start oracle- selection list
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) impls[i].attributes).selectionListType = policyInfos[i].getAttributes().getSelectionListType();

         // applicationDefinedLen is the length of the string actually sent, marker included. With
         // null or empty Properties the string is "*NULL*" and the length is 6; with {k=v} it is
         // "k=v" and the length is 3.
         tempString = convertProperties2String(policyInfos[i].getAttributes().getApplicationDefined());
         tempString = (tempString == null || tempString.length() == 0) ? NULL_POINTER : tempString;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) impls[i].attributes).applicationDefined = tempString;
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes) impls[i].attributes).applicationDefinedLen = tempString.length();

         //for auto managed policies
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) impls[i].attributes).autoManagedType =
                 policyInfos[i].getAttributes().getAutoManagedType();
         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) impls[i].attributes).autoManagedLabel =
                 (policyInfos[i].getAttributes().getAutoManagedLabel() == null) ?
                 NULL_POINTER : policyInfos[i].getAttributes().getAutoManagedLabel();

         // Deployment fields are written only for policy type 46, and each string only when
         // non-null; a null DTO value leaves the field as the new attribute object holds it.
         // Within this branch the existing-certificates flag is written unconditionally.
         if (policyInfos[i].getAttributes().getPolicyType() == 46) {
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) impls[i].attributes).deploymentLimitJobs =
                    policyInfos[i].getAttributes().getLimitNumberOfUpgrades();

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
            String deploymentOptions = policyInfos[i].getAttributes().getDeploymentOptions();
            if (mediaServer != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) impls[i].attributes).deploymentMediaServer = mediaServer;
            }

            if (deploymentPackage != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) impls[i].attributes).deploymentInstallable = deploymentPackage;
            }

            if (deploymentMaster != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) impls[i].attributes).deploymentMasterServer = deploymentMaster;
            }
            if (unixEcaCertPath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).unixEcaCertPath = unixEcaCertPath;
            }
            if (unixEcaTrustStorePath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).unixEcaTrustStorePath = unixEcaTrustStorePath;
            }
            if (unixEcaPrivateKeyPath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).unixEcaPrivateKeyPath = unixEcaPrivateKeyPath;
            }
            if (unixEcaCrlPath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).unixEcaCrlPath = unixEcaCrlPath;
            }
            if (unixEcaKeyPassphrasefile != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).unixEcaKeyPassphrasefile = unixEcaKeyPassphrasefile;
            }
            if (winEcaCertPath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaCertPath = winEcaCertPath;
            }
            if (winEcaTrustStorePath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaTrustStorePath = winEcaTrustStorePath;
            }
            if (winEcaPrivateKeyPath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaPrivateKeyPath = winEcaPrivateKeyPath;
            }
            if (winEcaKeyPassphrasefile != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaKeyPassphrasefile = winEcaKeyPassphrasefile;
            }
            if (winEcaCrlPath != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaCrlPath = winEcaCrlPath;
            }
            if (deploymentCertSource != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).deploymentCertSource = deploymentCertSource;
            }
            if (unixEcaCrlCheckLevel != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).unixEcaCrlCheckLevel = unixEcaCrlCheckLevel;
            }
            if (winEcaCrlCheckLevel != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaCrlCheckLevel = winEcaCrlCheckLevel;
            }
            if (winEcaCertStore != null) {
               ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).winEcaCertStore = winEcaCertStore;
            }
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes) impls[i].attributes).deploymentUseExistingCerts = policyInfos[i].getAttributes().isDeploymentUseExistingCerts();
            if (deploymentOptions != null) {
               ((PolicyAttributes) impls[i].attributes).deploymentOptions = deploymentOptions;
            }
         } else if (policyInfos[i].getAttributes().getPolicyType() == 47) {
                // For policy type 47, a selection matching getUVMType's literal sets
                // useVirtualMachine to 6. convertCorbaPolicyInfo later tests that value to switch
                // to the hypervisor file-list and client converters. Otherwise the value from the
                // branches above stays.
                int uvmType = getUVMType(policyInfos[i].backupSelections_);
                if(uvmType != 0){
                    impls[i].attributes.useVirtualMachine = uvmType;
                }
                // Block-level incrementals are forced on when the accelerator is enabled or any
                // schedule has type 1 or 4. Nothing here clears them, so otherwise the DTO flag
                // copied earlier stands.
                if (policyInfos[i].getAttributes().isEnableAccelerator() || isIncremenetalSchehuleDefined(policyInfos[i].schedules_)) {
                    impls[i].attributes.blockIncr = true;
                }
                ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) impls[i].attributes).applicationDiscovery = 1;
                // altClientName becomes the Backup_Host selection value, or "" when there is none.
                // This overrides whatever the virtual-machine branches wrote.
                impls[i].attributes.altClientName = getBackupHost(policyInfos[i].getBackupSelections());

         }      
         ((PolicyAttributes) impls[i].attributes).dynamicMultiStreaming =
                 policyInfos[i].getAttributes().isDynamicMultiStreaming();
         ((PolicyAttributes) impls[i].attributes).maximumStreamsPerVolume =
                 policyInfos[i].getAttributes().getMaximumStreamsPerVolume();
         ((PolicyAttributes) impls[i].attributes).maximumFilesInBatch =
                 policyInfos[i].getAttributes().getMaximumFilesInBatch();
         ((PolicyAttributes) impls[i].attributes).useBackupHostPool
                 = policyInfos[i].getAttributes().isUseBackupHostPoolEnabled();
         ((PolicyAttributes) impls[i].attributes).backupHostPoolName =
                 (policyInfos[i].getAttributes().getBackupHostPool() == null) ? NULL_POINTER
                         : policyInfos[i].getAttributes().getBackupHostPool();

         ((PolicyAttributes) impls[i].attributes).useVendorChangeTracking =
                 policyInfos[i].getAttributes().isUseVendorChangeTracking();

      }
      debugPrint("End of  convertCorbaPolicyInfo()");
      // The cast only widens the array reference; no elements are copied.
      return (Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[]) impls;
   }

   /**
    * Returns true at the first schedule of type 1 or 4. A null array, or no such schedule, gives
    * false.
    */
   private static boolean isIncremenetalSchehuleDefined(ScheduleInfo [] schedules) {
      if (schedules != null) {
          int type;
          for (int i = 0; i < schedules.length; i++) {
              type = schedules[i].getScheduleType();
              if (type == 1 ||
                      type == 4) {
                  return true;
              }
          }
      }
      return false;
  }
   
    /**
     * Scans selections in order and returns 6 at the first one whose trimmed text after the first
     * '=' equals the tested literal, ignoring case; otherwise it returns 0, also for a null array.
     * A selection without '=' is compared whole, since indexOf gives -1 and the substring starts
     * at 0. Every selection name must be non-null.
     */
    public static int getUVMType(BackupSelectionInfo[] backupselectioninfos) {
        int UVMType = 0;

        String selectionString;
        int startPosition;
        String tempUVMString;

        if (backupselectioninfos != null) {
            for (int i = 0; i < backupselectioninfos.length; i++) {
                selectionString = backupselectioninfos[i].getSelectionName();

                startPosition = selectionString.indexOf("=") + 1;
                tempUVMString = selectionString.substring(startPosition).trim();
                if (tempUVMString.equalsIgnoreCase("Nutanix-AHV")) {
                    UVMType = 6;
                    return UVMType;
                }
            }
        }
        return UVMType;
    }
   
   /**
    * Attributes are converted first because the file-list choice and the client switch below test
    * useVirtualMachine == 6, which only convertCorbaPolicyAttributesInfo sets. The hypervisor path
    * needs both policy type 47 and that value; otherwise selections and clients are sent as plain
    * lists.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] convertCorbaPolicyInfo(PolicyInfo[] policyInfos) {

      Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] corbaPolicyInfo = convertCorbaPolicyAttributesInfo(policyInfos);
      for( int i=0; i< policyInfos.length; i++ ) {
         corbaPolicyInfo[ i ].schedules = convertCorbaScheduleInfo( policyInfos[ i ].schedules_ );
         if (policyInfos[i].getAttributes().getPolicyType() == 47 && corbaPolicyInfo[i].attributes.useVirtualMachine == 6)
            corbaPolicyInfo [ i ].fileList = convertHypervisorBackupSelectionCorba(policyInfos[i].backupSelections_, policyInfos[i].clients_);
         else
            corbaPolicyInfo [ i ].fileList =  convertBackupSelectionCorba( policyInfos[ i ].backupSelections_ );
         ( ( Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo)corbaPolicyInfo[i]).excludeFileList = convertExcludeSelectionCorba(policyInfos[ i ].excludeSelections_);
         // A missing recovery DTO is replaced by a default one, because
         // convertCorbaDisasterRecovery dereferences its argument.
         corbaPolicyInfo[i].catalogDR = convertCorbaDisasterRecovery ( (policyInfos[ i ].catalogDRInfo_)==null?
                         new vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo():policyInfos[ i ].catalogDRInfo_ );
         // These identity fields have no DTO source and are always sent as the "*NULL*" marker.
         corbaPolicyInfo[i].hostId = "*NULL*";
         corbaPolicyInfo[i].policyInstanceId = "*NULL*";
         corbaPolicyInfo[i].policyNameId = "*NULL*";
         corbaPolicyInfo[i].userWhoMadeLastChangeId = "*NULL*";
         PolicyAttrInfo attributes = policyInfos[i].getAttributes();
         // Mirrors the reader's switch on client list type. The matching DTO collection is
         // converted, and each entry's clientInfoType is set to that same list type (0 to 3).
         // Combinations for which the reader fills nothing leave clients as the new policy object
         // holds it.
         switch (attributes.getClientListType()) {
            case 0: {
               if (attributes.getPolicyType() == 47 && corbaPolicyInfo[i].attributes.useVirtualMachine == 6) {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertHypervisorClientInfoCorba(
                          policyInfos[ i ].clients_, policyInfos[ i ].backupSelections_ );
               } else {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertClientInfoCorba(
                          policyInfos[ i ].clients_ );
               }
               break;
            }
            case 1: {
               if (attributes.getPolicyType() == 4) {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertOracleInstanceInfoCorba(
                          policyInfos[ i ].OracleInstances_ );
               } else if (attributes.getPolicyType() == 15) {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertSqlInstanceInfoCorba(
                          policyInfos[ i ].SqlInstances_ );
               }               
               break;
            }
            case 2: {
               if (attributes.getPolicyType() == 4) {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertOracleInstanceGroupInfoCorba(
                          policyInfos[ i ].OracleInstanceGroups_ );
               } else if (attributes.getPolicyType() == 15) {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertSqlInstanceGroupInfoCorba(
                          policyInfos[ i ].SqlInstanceGroups_ );
               }
               break;
            }
            case 3: {
               if (attributes.getPolicyType() == 15) {
                  corbaPolicyInfo[ i ].clients = (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo[]) convertSqlAvailabilityGrpInfoCorba(
                          policyInfos[ i ].SqlAvailabilityGroups_ );
               }
               break;
            }
            default: break;
         }
      }
      return corbaPolicyInfo;
   }

   /**
    * Policy types 40 and 47 always send 1; any other type sends the snapshot-backup flag as 1 or
    * 0.
    */
   private static int  getFrozenImageValue( PolicyInfo policy ) {
      int retValue    = 0;
      PolicyAttrInfo attributes = policy.getAttributes();
      if( attributes.getPolicyType() == 40 || attributes.getPolicyType() == 47) {
         retValue = 1;
      } else {
         retValue = representBooleaninInt( policy.getAttributes().isSnapshotBackupEnabled() );
      }
      return retValue;
   }
   /**
    * Inverse of parseSecondarySnapshotMethods. A null list gives an empty array rather than null.
    * Each method name is copied as is, and its arguments become key=value text, with null or empty
    * Properties sent as NULL_POINTER.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[] getSecondarySnapshotMethods(List<SecondarySnapshotMethod> array) {

      //init
      String snapArgs = null;
      Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[] retArray =
              new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[0];
      if (array != null) {
         retArray = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[array.size()];
         Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod tempObj = null;
         for (int i = 0; i < array.size(); i++) {
            tempObj = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod() {};
            tempObj.snapshotMethodName = array.get(i).getMethodName();
            snapArgs = NULL_POINTER;
            snapArgs = convertProperties2String(array.get(i).getMethodArgs());
            if ((snapArgs != null && snapArgs.equals("")) || snapArgs == null) {
               snapArgs = NULL_POINTER;
            }
            tempObj.snapshotMethodArgs = snapArgs;
            retArray[i] = tempObj;
         }
      }
      return retArray;
   }

   /**
    * Maps both NULL_POINTER and "" to null and returns anything else unchanged. The argument must
    * be non-null, because equals is called on it.
    */
   public static String nullToNull(String value) {
      if (value.equals(NULL_POINTER) || (value.equals(""))) {
         return null;
      }
      return value;
   }

   /**
    * Copies the recovery fields as they come, without mapping NULL_POINTER to null.
    * convertDisasterRecovery is the variant that maps markers.
    */
   public static DisasterRecoveryInfo convertGuiDisasterRecovery( CatalogDRInfo catDrInfo ){
      DisasterRecoveryInfo disasterRecoveryInfo = new DisasterRecoveryInfo();
      {
         disasterRecoveryInfo.setAlternateLocation( catDrInfo.path );
         disasterRecoveryInfo.setCriticalPolicies( catDrInfo.classNames );
         disasterRecoveryInfo.setEmailAddress( catDrInfo.email );
         disasterRecoveryInfo.setLogon( catDrInfo.userName );
         disasterRecoveryInfo.setMediaDensity( catDrInfo.density );
         disasterRecoveryInfo.setMediaId( catDrInfo.mediaId );
         disasterRecoveryInfo.setPassword( catDrInfo.password );
         disasterRecoveryInfo.setPasswordSet( catDrInfo.passwordEncrypted );
      }
      return disasterRecoveryInfo;
   }

   /**
    * Writes the recovery DTO into a CORBA record, turning null or "" strings into NULL_POINTER and
    * a null critical-policy list into an empty array. As a side effect it also updates the DTO's
    * own passwordModified_ and passwordSet_ fields.
    */
   public static CatalogDRInfo convertCorbaDisasterRecovery( DisasterRecoveryInfo disasterRecoveryInfo )
   {
      CatalogDRInfo catDrInfo = new CatalogDRInfoImpl();
      {
         catDrInfo.path = (disasterRecoveryInfo.getAlternateLocation() == null )?NULL_POINTER:disasterRecoveryInfo.getAlternateLocation();
         catDrInfo.classNames = ( disasterRecoveryInfo.getCriticalPolicies() == null )?(new String[]{}):disasterRecoveryInfo.getCriticalPolicies();
         String emailId = disasterRecoveryInfo.getEmailAddress();
         if((emailId != null && emailId.equals("")) || (emailId == null)){
            emailId = NULL_POINTER;
         }
         catDrInfo.email = emailId;
         String passwordString = disasterRecoveryInfo.getEncryptedPassword();
         String userName = disasterRecoveryInfo.getLogon();
         // When the logon is "" and there is no password, the DTO's passwordModified_ is set and
         // the password becomes "". A null logon does not take this branch.
         if((userName != null && userName.equals("")) && ((passwordString != null && passwordString.equals("")) || (passwordString == null))){
            disasterRecoveryInfo.passwordModified_ = true;
            passwordString = ""; 
         }
         if((userName != null && userName.equals("")) || (userName == null)){
            userName = NULL_POINTER;
         }
         catDrInfo.userName = userName;
         catDrInfo.density = disasterRecoveryInfo.getMediaDensity();
         catDrInfo.mediaId = disasterRecoveryInfo.getMediaId() == null ? NULL_POINTER: disasterRecoveryInfo.getMediaId();
         // The password field is written only when the DTO reports a modified password, with null
         // sent as NULL_POINTER.
         if(disasterRecoveryInfo.isPasswordModified()) {
            catDrInfo.password = (passwordString == null) ? NULL_POINTER : passwordString;
         }
         if(disasterRecoveryInfo.isPasswordSet()){
            catDrInfo.passwordEncrypted = disasterRecoveryInfo.passwordSet_;
         }
         catDrInfo.key = disasterRecoveryInfo.getEncryptionKey() == null ? NULL_POINTER: disasterRecoveryInfo.getEncryptionKey();
         // isPasswordSet is taken from passwordModified_ before the reset below, so the record
         // keeps that value even when the DTO's fields are then cleared.
         catDrInfo.isPasswordSet = disasterRecoveryInfo.passwordModified_;
         // After the record is built, a logon that was null or empty (now NULL_POINTER) with no
         // password clears both DTO password fields. For example, logon "" with no password gives
         // a record with isPasswordSet true, then leaves the DTO with passwordModified_ and
         // passwordSet_ false.
         if((userName != null && userName.equals("*NULL*")) && ((passwordString != null && passwordString.equals("")) || (passwordString == null))){
            disasterRecoveryInfo.passwordModified_ = false;
            disasterRecoveryInfo.passwordSet_ = false;
            passwordString = "";
         }
      }
      return catDrInfo;
   }
   /**
    * Reads a CORBA recovery record into a new DTO; a null record gives a DTO with its default
    * values. NULL_POINTER and "" become null through nullToNull, so path, email, userName and
    * password must be non-null. mediaId is only guarded against null, and a NULL_POINTER value
    * stays as that string.
    */
   public static DisasterRecoveryInfo convertDisasterRecovery( CatalogDRInfo disasterRecoveryInfo )
   {
      DisasterRecoveryInfo catDrInfo = new DisasterRecoveryInfo();
      if (disasterRecoveryInfo != null) {
         {
            catDrInfo.setAlternateLocation(nullToNull(disasterRecoveryInfo.path));
            catDrInfo.setCriticalPolicies((disasterRecoveryInfo.classNames == null) ? new String[] {} : disasterRecoveryInfo.classNames);
            String email = nullToNull(disasterRecoveryInfo.email);
            if ((email != null && email.equals("")) || (email == null)) {
               email = null;
            }
            catDrInfo.setEmailAddress(email);
            String userName = nullToNull(disasterRecoveryInfo.userName);
            if ((userName != null && userName.equals("")) || (userName == null)) {
               userName = null;
            }
            catDrInfo.setLogon(userName);
            catDrInfo.setMediaDensity(disasterRecoveryInfo.density);
            catDrInfo.setMediaId(disasterRecoveryInfo.mediaId == null? NULL_POINTER :disasterRecoveryInfo.mediaId) ;
            String password = nullToNull(disasterRecoveryInfo.password);
            catDrInfo.setPasswordEncrypted(disasterRecoveryInfo.passwordEncrypted);
            // An empty password clears both password fields. A non-empty one sets passwordSet_ and
            // leaves passwordModified_ false.
            if((password != null && password.equals("")) || (password == null)){
               catDrInfo.passwordSet_ = false;
               catDrInfo.passwordModified_ = false;
               password = null; 
            }
            else {
               catDrInfo.passwordSet_ = true;
               catDrInfo.setPassword(disasterRecoveryInfo.password);
               catDrInfo.passwordModified_ = false;
            }
            catDrInfo.setPassword(password);
         }
      }
      return catDrInfo;
   }

   /**
    * One DTO client per CORBA entry, with the name from newHostname and hardware and OS copied as
    * is. Every entry must be the 8_2_0 PolicyClientInfo type.
    */
   public static vrts.nbu.admin.icache.misc.dto.ClientInfo[] convertClientInfoGUI( PolicyClientInfo [] policyClientInfo ){

      vrts.nbu.admin.icache.misc.dto.ClientInfo[] clientInfos = new vrts.nbu.admin.icache.misc.dto.ClientInfo[policyClientInfo.length];

      for( int i=0; i<policyClientInfo.length; i++){
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo policyClient = 
                 (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo)policyClientInfo[ i ];
         clientInfos[i] = new vrts.nbu.admin.icache.misc.dto.ClientInfo();
         clientInfos[i].setClientName(policyClient.newHostname);
         clientInfos[i].setHardware( policyClient.hardware );
         clientInfos[i].setOS( policyClient.operatingSystem );
      }
      return clientInfos;
   }
   
   /**
    * Splits newHostname at the first '@' only: "arr@head@x" gives name "arr" and head "head@x",
    * and a name without '@' leaves the head unset. The vendor type comes from hardware. The value
    * stored in the policy's snapshot arguments under FrozenImageAgent.KEY_CP_HOST is copied to
    * every array.
    */
   public static NASStorageInfo[] convertNASStorageInfoGUI( PolicyClientInfo[] policyClientInfo, PolicyAttrInfo policyAttrInfo ) {
       NASStorageInfo[] clientInfos = new NASStorageInfo[policyClientInfo.length];
       for ( int i = 0; i < policyClientInfo.length; i++ ) {
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo policyClient = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) policyClientInfo[i];
         String[] arrayDetails = policyClient.newHostname.split("@", 2);
         clientInfos[i] = new NASStorageInfo();
         clientInfos[i].setNasArrayName(arrayDetails[0]);
         if (arrayDetails.length > 1) {
           clientInfos[i].setNasArrayHeadName(arrayDetails[1]);
         }
         clientInfos[i].setVendorType(policyClient.hardware);
         Properties policyProperties = policyAttrInfo.getSnapshotMethodArgs();
         if (policyProperties != null && policyProperties.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
           clientInfos[i].setCloudPointServer((String) policyProperties.get(FrozenImageAgent.KEY_CP_HOST));
         }
       }
       return clientInfos;
   }

   public static vrts.nbu.admin.icache.misc.dto.ClientInfo[] convertHypervisorClientInfoGUI( PolicyClientInfo [] policyClientInfo, String[] fileList, String policyName ){

      vrts.nbu.admin.icache.misc.dto.ClientInfo[] clientInfos = null;
      
      List<String> hostNames = new ArrayList<String>();
      String AnyOfString = "AnyOf";
      String tempString = null;
      int index = 0;
      
      // An empty fileList skips the check, leaves errorPolicyNameList alone and gives an empty
      // array. If the first entry lacks "AnyOf" in any case, the policy name is recorded once and
      // an empty array comes back.
      if (fileList.length > 0) {         
         if (!fileList[index].toLowerCase().contains(AnyOfString.toLowerCase())) {
            if (!errorPolicyNameList.contains(policyName)) {
               errorPolicyNameList.add(policyName);
            }
            clientInfos = new vrts.nbu.admin.icache.misc.dto.ClientInfo[index];
            return clientInfos;
         }   
             
         try {
            for (int i = 0; i < fileList.length; i++) {
               String temp = fileList[i];
               // A parse failure is logged through debugPrint and leaves hostNames as it stood
               // before the failing entry.
               tempString = temp.substring(temp.indexOf(AnyOfString) + (AnyOfString.length() + 1), temp.length());
               hostNames = Arrays.asList(tempString.split(","));                
            }  
         } catch (Exception e) {
            debugPrint("Error while converting " +e.getLocalizedMessage());
         }    
      }
      clientInfos = new vrts.nbu.admin.icache.misc.dto.ClientInfo[hostNames.size()];
      if (hostNames.size() > 0) {         
         for (int j = 0; j < hostNames.size(); j++) {
            hostNames.set(j, hostNames.get(j).replaceAll("\"", ""));
            clientInfos[index] = new vrts.nbu.admin.icache.misc.dto.ClientInfo();
            clientInfos[index].setClientName(hostNames.get(j).toString());
            clientInfos[index].setHardware(" ");
            clientInfos[index].setOS(" ");            
            index++;
         }
      } 
 
      return clientInfos;
   }   
   
   /**
    * Group names come from the hardware field; host and OS are not read. This matches the writer,
    * which sends both as NULL_POINTER.
    */
   public static OracleInstanceGroupsInfo[] convertOracleInstanceGroupInfoGUI( PolicyClientInfo [] policyInstanceInfo ){

      OracleInstanceGroupsInfo[] clientInfos = new OracleInstanceGroupsInfo[policyInstanceInfo.length];

      for( int i=0; i<policyInstanceInfo.length; i++){
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = 
                 (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo)policyInstanceInfo[ i ];
         clientInfos[i] = new OracleInstanceGroupsInfo();
         clientInfos[i].setGroupName(polInstance.hardware);
      }
      return clientInfos;
   }
   
   /**
    * The instance name travels in hardware, the host in newHostname and the database in
    * operatingSystem. A blank database leaves the DTO's database name unset, and a null
    * operatingSystem throws.
    */
   public static OracleInstanceInfo[] convertOracleInstanceInfoGUI( PolicyClientInfo [] policyInstanceInfo ){

      OracleInstanceInfo[] clientInfos = new OracleInstanceInfo[policyInstanceInfo.length];

      for( int i=0; i<policyInstanceInfo.length; i++){
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = 
                 (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo)policyInstanceInfo[ i ];
         clientInfos[i] = new OracleInstanceInfo();
         clientInfos[i].setInstanceName(polInstance.hardware);
         clientInfos[i].setHost(polInstance.newHostname);
         if (! polInstance.operatingSystem.trim().isEmpty()) {
            clientInfos[i].setDatabaseName(polInstance.operatingSystem);
         }
      }
      return clientInfos;
   }
   
   /**
    * Group names are decoded with Util.ncfPercentDecode, the counterpart of the ncfPercentEncode
    * used by convertSqlInstanceGroupInfoCorba.
    */
   public static SqlInstgrpInfo[] convertSqlInstanceGroupInfoGUI( PolicyClientInfo [] policyInstanceInfo ){

      SqlInstgrpInfo[] clientInfos = new SqlInstgrpInfo[policyInstanceInfo.length];

      for( int i=0; i<policyInstanceInfo.length; i++){
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = 
                 (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo)policyInstanceInfo[ i ];
         clientInfos[i] = new SqlInstgrpInfo();
         clientInfos[i].setGroupName(Util.ncfPercentDecode(polInstance.hardware));
      }
      return clientInfos;
   }
   
   /**
    * Name and database are decoded with Util.ncfPercentDecode, reversing
    * convertSqlInstanceInfoCorba; the client host in newHostname is taken as is.
    */
   public static SqlInstanceInfo[] convertSqlInstanceInfoGUI( PolicyClientInfo [] policyInstanceInfo ){

      SqlInstanceInfo[] clientInfos = new SqlInstanceInfo[policyInstanceInfo.length];

      for( int i=0; i<policyInstanceInfo.length; i++){
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = 
                 (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo)policyInstanceInfo[ i ];
         clientInfos[i] = new SqlInstanceInfo();
         clientInfos[i].setName(Util.ncfPercentDecode(polInstance.hardware));
         clientInfos[i].setClient(polInstance.newHostname);
	 clientInfos[i].setDatabase(Util.ncfPercentDecode(polInstance.operatingSystem));
   }
      return clientInfos;
   }
   
   /**
    * Same field layout as the instance reader, but with the cluster in newHostname and the group
    * id copied from agId.
    */
   public static SqlAvailabilityGroupInfo[] convertSqlAvailabilityGrpInfoGUI( PolicyClientInfo [] policyAgInfo ){
      SqlAvailabilityGroupInfo[] clientInfos = new SqlAvailabilityGroupInfo[policyAgInfo.length];
      for( int i=0; i<policyAgInfo.length; i++){
         Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo polInstance = 
                 (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo)policyAgInfo[ i ];
         clientInfos[i] = new SqlAvailabilityGroupInfo();
         clientInfos[i].setName(Util.ncfPercentDecode(polInstance.hardware));
         clientInfos[i].setCluster(polInstance.newHostname);
	 clientInfos[i].setDatabase(Util.ncfPercentDecode(polInstance.operatingSystem));
         clientInfos[i].setAgId(polInstance.agId);
   }
      return clientInfos;
   }

   /**
    * Host names are trimmed and each space is replaced by "%20", so " my host " becomes
    * "my%20host". id is always "" and clientInfoType is 0, matching list type 0.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo [] convertClientInfoCorba( vrts.nbu.admin.icache.misc.dto.ClientInfo[] policyClientInfo ){

      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = 
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[policyClientInfo.length];

      for( int i=0; i<policyClientInfo.length; i++){
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = policyClientInfo[i].getClientName().trim().replaceAll(" ","%20");
         clientInfos[i].hardware        = policyClientInfo[i].getHardware();
         clientInfos[i].operatingSystem = policyClientInfo[i].getOS();
         clientInfos[i].id = "";
         clientInfos[i].disableMetaIndexing = true;
         clientInfos[i].clientInfoType = 0;
      }
      return clientInfos;
   }

   /**
    * Each selection whose name contains "backup_host" in any case contributes the text after its
    * last '=', so "Backup_Host=h1" gives client h1. Every client gets the same fixed literal as
    * hardware and OS, id "" and clientInfoType 0. An empty selection array gives an empty result.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo [] convertHypervisorClientInfoCorba( vrts.nbu.admin.icache.misc.dto.ClientInfo[] policyClientInfo, 
           vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo [] backupSelectionInfo  ){
                     
      List<String>  host = new ArrayList<String>();
      String backup_host = "Backup_Host";
      if (backupSelectionInfo.length > 0) {
         for (int i = 0; i < backupSelectionInfo.length; i++) {
            if (backupSelectionInfo[i].getSelectionName().toLowerCase().contains(backup_host.toLowerCase())) {
               String[] tempHost = backupSelectionInfo[i].getSelectionName().split("=");
               host.add(tempHost[tempHost.length - 1]);
            }
         }
      }

      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[host.size()];

      for( int i=0; i< host.size(); i++){
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = host.get(i);
         clientInfos[i].hardware = "VMWARE";
         clientInfos[i].operatingSystem = "VMWARE";
         clientInfos[i].id = "";
         clientInfos[i].disableMetaIndexing = true;
         clientInfos[i].clientInfoType = 0;
      }
      return clientInfos;
   }

   /**
    * The host is trimmed and space-encoded as in convertClientInfoCorba, and the instance name
    * goes to hardware. The DTO id becomes its decimal string, and clientInfoType 1 marks list type
    * 1.
    */
   public static  Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertOracleInstanceInfoCorba( OracleInstanceInfo[] instanceInfo ) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
      for( int i=0; i < instanceInfo.length; i++ ) {
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = instanceInfo[i].getHost().trim().replaceAll(" ","%20");
         clientInfos[i].hardware = instanceInfo[i].getInstanceName();
         clientInfos[i].id = "" + instanceInfo[i].getID();
         clientInfos[i].operatingSystem = instanceInfo[i].getDisplayDatabaseName();
         clientInfos[i].clientInfoType = 1;
      }
      return clientInfos;
   }
   
   /**
    * Groups carry only their name, in hardware. Host and OS are NULL_POINTER, and clientInfoType 2
    * marks list type 2.
    */
   public static  Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertOracleInstanceGroupInfoCorba( OracleInstanceGroupsInfo[] instanceInfo ) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
      for( int i=0; i < instanceInfo.length; i++ ) {
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = NULL_POINTER;
         clientInfos[i].hardware = instanceInfo[i].getGroupName();
         clientInfos[i].operatingSystem = NULL_POINTER;
         clientInfos[i].id = "";
         clientInfos[i].clientInfoType = 2;
      }
      return clientInfos;
   }
   
   /**
    * Name and database are percent-encoded with Util.ncfPercentEncode, which the reader reverses
    * with ncfPercentDecode. The client host gets the same trim and "%20" treatment as plain
    * clients.
    */
   public static  Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertSqlInstanceInfoCorba( SqlInstanceInfo[] instanceInfo ) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
      for( int i=0; i < instanceInfo.length; i++ ) {
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = instanceInfo[i].getClient().trim().replaceAll(" ","%20");
         clientInfos[i].hardware = Util.ncfPercentEncode(instanceInfo[i].getName());
         clientInfos[i].id = "" + instanceInfo[i].getID();
         clientInfos[i].operatingSystem = Util.ncfPercentEncode(instanceInfo[i].getDatabase());
         clientInfos[i].clientInfoType = 1;
      }
      return clientInfos;
   }
   
   /**
    * As for instances, plus agId; clientInfoType 3 marks list type 3.
    */
   public static  Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertSqlAvailabilityGrpInfoCorba( SqlAvailabilityGroupInfo[] agInfo) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[agInfo.length];
      for( int i=0; i < agInfo.length; i++ ) {
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = agInfo[i].getCluster().trim().replaceAll(" ","%20");
         clientInfos[i].hardware = Util.ncfPercentEncode(agInfo[i].getName());
         clientInfos[i].id = "" + agInfo[i].getID();
         clientInfos[i].operatingSystem = Util.ncfPercentEncode(agInfo[i].getDatabase());
         clientInfos[i].clientInfoType = 3;
         clientInfos[i].agId = agInfo[i].getAgId();
      }
      return clientInfos;
   }
   
   /**
    * Like the other group writer, but with the group name percent-encoded.
    */
   public static  Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertSqlInstanceGroupInfoCorba( SqlInstgrpInfo[] instanceInfo ) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[instanceInfo.length];
      for( int i=0; i < instanceInfo.length; i++ ) {
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = NULL_POINTER;
         clientInfos[i].hardware = Util.ncfPercentEncode(instanceInfo[i].getGroupName());
         clientInfos[i].operatingSystem = NULL_POINTER;
         clientInfos[i].id = "";
         clientInfos[i].clientInfoType = 2;
      }
      return clientInfos;
   }

   /**
    * Joins the trimmed array name and the head name with '@' and trims the result, giving the form
    * convertNASStorageInfoGUI splits: "arr " and "head" give "arr@head". The head name must be
    * non-null, or concat throws. The vendor type fills both hardware and operatingSystem.
    */
   public static  Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] convertNASArrayInfoCorba( NASStorageInfo[] nasArrayInfo ) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos =
              new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[nasArrayInfo.length];
      for( int i=0; i < nasArrayInfo.length; i++ ) {
         clientInfos[i] = new PolicyClientInfoImpl();
         clientInfos[i].newHostname = nasArrayInfo[i].getNasArrayName().trim().concat("@").concat(nasArrayInfo[i].getNasArrayHeadName()).trim();
         clientInfos[i].hardware = nasArrayInfo[i].getVendorType();
         clientInfos[i].id = "";
         clientInfos[i].operatingSystem = nasArrayInfo[i].getVendorType();
         clientInfos[i].clientInfoType = 0;
      }
      return clientInfos;
   }
   
   /**
    * One selection per file-list entry, in order and unmodified.
    */
   public static BackupSelectionInfo[] convertBackupSelectionGUI( String[] fileList ){

      BackupSelectionInfo[] backupSelectionInfos = new BackupSelectionInfo[fileList.length];

      for( int i=0; i< fileList.length; i++){
         backupSelectionInfos[i] = new BackupSelectionInfo();
         backupSelectionInfos[i].setSelectionName(fileList[i]);
      }
      return backupSelectionInfos;
   }

   /**
    * One exclude entry per string, in order and unmodified.
    */
   public static ExcludeSelectionInfo[] convertExcludeSelectionGUI( String[] excludeFileList ){

      ExcludeSelectionInfo[] excludeSelectionInfos = new ExcludeSelectionInfo[ excludeFileList.length ];
      
      for( int i=0; i< excludeFileList.length; i++){
         excludeSelectionInfos[i] = new ExcludeSelectionInfo();
         excludeSelectionInfos[i].setExcludeSelectionName( excludeFileList[i]);
      }
      return excludeSelectionInfos;
   }
   public static BackupSelectionInfo[] convertHypervisorBackupSelectionGUI( PolicyClientInfo [] policyClientInfo, 
           String[] fileList, String policyName ){

      ArrayList <String> tempBackupSelections = new ArrayList<String>();
      int index = 0;
      String tempApplicationType;
      String tempApplication;
      String hostName;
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
            } else if (errorPolicyNameList.contains(policyName)) {
               errorPolicyNameList.remove(policyName);
            }
            // An entry with no ':' is used whole as the hypervisor type.
            tempApplicationType = fileList[index].toString().split(":")[0];
            applicationType = hypervisorType + tempApplicationType;
            
            tempApplication = fileList[index].toString();
            if (tempApplication.indexOf("@") + 1 != tempApplication.indexOf("?")) {
               applicationServer = tempApplication.substring(tempApplication.indexOf("@") + 1, tempApplication.indexOf("?"));
            }                        
            if (tempApplicationType != null) {
               tempBackupSelections.add(applicationType);
            }
         } catch (Exception e) {
            debugPrint("Error while conversion " +e.getLocalizedMessage());
         }
         
         hostName = null;
         String BackupHostName = null;
         // Each pass overwrites hostName, so the Backup_Host selection uses the last client
         // record. With no clients hostName stays null and no Backup_Host selection is added.
         for (int i = 0; i < policyClientInfo.length; i++) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo policyClient
                    = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) policyClientInfo[i];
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
         
         for (int i = 0; i < tempBackupSelections.size(); i++) {
            backupSelectionInfos[i] = new BackupSelectionInfo();
            backupSelectionInfos[i].setSelectionName(tempBackupSelections.get(i));
         }
         return backupSelectionInfos;
      } else {
         BackupSelectionInfo[] backupSelectionInfos = new BackupSelectionInfo[index];
         return backupSelectionInfos;
      }  
   }
   
   /**
    * Copies each selection name into a new String in order; a null name throws.
    */
   public static String[] convertBackupSelectionCorba( BackupSelectionInfo[] backupSelectionInfos ){

      String fileList[] = new String[ backupSelectionInfos.length ];

      for( int i=0; i< backupSelectionInfos.length; i++){
         fileList[i] = new String(backupSelectionInfos[i].getSelectionName());
      }
      return fileList;
   }

   /**
    * Copies exclude names in order into a plain string array.
    */
   public static String[] convertExcludeSelectionCorba( ExcludeSelectionInfo[] excludeSelectionInfos){

      String excludeFileList[] = new String[ excludeSelectionInfos.length ];

      for( int i=0; i< excludeSelectionInfos.length; i++){  
           excludeFileList [i] = excludeSelectionInfos[ i ].getExcludeSelectionName();
            
      }
      return excludeFileList;
   }

   public static String [] convertHypervisorBackupSelectionCorba( BackupSelectionInfo[] backupSelectionInfos, ClientInfo [] policyClientInfo ){

      StringBuffer queryString = new StringBuffer();
      String applicationType = "Hypervisor_Type";
      String applicationServer = "Application_Server";
      String[] tempAppServer = null;

      for( int i=0; i< backupSelectionInfos.length; i++){
         if (backupSelectionInfos[i].getSelectionName().toLowerCase().contains(applicationType.toLowerCase())) {
            String [] tempHost = backupSelectionInfos[i].getSelectionName().split("=");
            queryString.append(tempHost[tempHost.length - 1].trim());
         }
         if (backupSelectionInfos[i].getSelectionName().toLowerCase().contains(applicationServer.toLowerCase())) {
            tempAppServer = backupSelectionInfos[i].getSelectionName().split("=");
         }
      }
      //app server selection
      if (tempAppServer != null) {
         queryString.append("://@" + tempAppServer[tempAppServer.length - 1].trim() + FILTER_KEYWORD + QUERY_OPERATOR);
      }
      else {
         queryString.append("://@" + FILTER_KEYWORD + QUERY_OPERATOR);
      }
      ArrayList<String> allClientsInfo = new ArrayList<String>();
      
      // Client names come from each DTO's clientName_ field, in the given order, and are wrapped
      // in double quotes as they stand.
      for (int i = 0; i < policyClientInfo.length; i++) {
         allClientsInfo.add(policyClientInfo[i].clientName_);
      }
      
      // A space separates the operator from the list only when there is at least one client.
      // Commas go between names but not after the last one.
      if (!allClientsInfo.isEmpty()) {
        queryString = queryString.append(" ");
      }
      int i = 0;
      for(String clientName : allClientsInfo) {
         queryString.append("\"");
         queryString = queryString.append(clientName);
         queryString.append("\"");
         if(i != allClientsInfo.size()-1){          
         queryString = queryString.append(",");
         }
         i++;
      }
      String tempQueryString = queryString.toString();
      String fileList[] = new String[1];
      fileList[0] = tempQueryString;
     
      return fileList;
   }

   /**
    * Returns the trimmed text after the first '=' of the first selection whose name contains
    * "backup_host" in any case: "Backup_Host= h1" gives "h1". With no match, or a null array, it
    * returns "".
    */
   public static String getBackupHost(BackupSelectionInfo[] backupSelectionInfos) {
      String backup_host = "backup_host";
      String val = "";
      if (backupSelectionInfos != null) {
         for (int i = 0; i < backupSelectionInfos.length; i++) {
            String selectionString = backupSelectionInfos[i].getSelectionName();

            int startPosition = selectionString.indexOf("=") + 1;
            String BkpHstVal = selectionString.substring(startPosition).trim();
            if (selectionString.toLowerCase().indexOf(backup_host) != -1) {
               val = BkpHstVal;
               break;
            }
         }
      }
      return val;
   }
   /**
    * Copies each CORBA schedule into a DTO. Each schedule must be the 7_5_0 ScheduleInfo type for
    * checksumValidation, and its calendar the 7_6_0 CalendarSchedule type for the exclude days.
    * Per-copy arrays are built from the copies sequence, one element per copy.
    */
   public static ScheduleInfo[] convertGUIScheduleInfo(  Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[] scheduleInfos){
      ScheduleInfo[] scInfos = new ScheduleInfo[ scheduleInfos.length ];


      for( int i=0; i< scheduleInfos.length; i++){

         scInfos[ i ] = new ScheduleInfo();
         scInfos[ i ].setScheduleName( scheduleInfos[ i ].name );
         scInfos[ i ].setInternal( false );
         scInfos[ i ].setScheduleType( scheduleInfos[ i ].type );
         scInfos[ i ].setSyntheticBackupEnabled( scheduleInfos[ i ].synthetic );
         scInfos[ i ].setChecksumValidationEnabled( ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo)scheduleInfos[ i ]).checksumValidation );
         scInfos[ i ].setDiskOnlyBackupEnabled( scheduleInfos[ i ].fastRecovery );
         SchedWindowInfo[] schedWindowInfo = scheduleInfos[ i ].days;
         ScheduleInfo.StartWindow[] startWindow = new ScheduleInfo.StartWindow[schedWindowInfo.length];
         for(int j=0; j < schedWindowInfo.length; j++ ){
            // Window bounds become seconds, and the DTO stores a start plus a length. Bounds that
            // convert to 3,600,000 and 7,200,000 ms give start 3600 and duration 3600.
            long startTime = SharedUtil.getMilliSecsFromCORBATime( schedWindowInfo[ j ].window.lower_bound )/1000;
            long endTime = SharedUtil.getMilliSecsFromCORBATime( schedWindowInfo[ j ].window.upper_bound )/1000;
            startWindow[j] = new  ScheduleInfo.StartWindow( startTime   , endTime - startTime );

         }
         if( startWindow != null ){
            scInfos[ i ].setStartWindows( startWindow );
         }
         scInfos[ i ].setMaxMediaMultiplexing( scheduleInfos[ i ].maxMPX );
         scInfos[ i ].setCopyCount( scheduleInfos[ i ].numberOfCopies );
         scInfos[ i ].setRetentionLevels( getRetentionLevel( scheduleInfos[ i ].copies ) );
         scInfos[ i ].setFrequency( scheduleInfos[ i ].frequency );
         scInfos[ i ].setStorageUnits( getStorageUnits( scheduleInfos[ i ].copies ) );
         scInfos[ i ].setShareGroups( getShareGroup( scheduleInfos[ i ].copies ) );
         scInfos[ i ].setVolumePools( getVolumePool( scheduleInfos[ i ].copies ) );
         // Overrides the numberOfCopies value set above, so the count equals the length of the
         // per-copy arrays built from copies.
         scInfos[ i ].setCopyCount( scheduleInfos[ i ].copies.length );
         scInfos[ i ].setFailOnError( convertFailOnError( scheduleInfos[ i ].failOnError ) );
         // calendarBased drives two flags: any non-zero value selects the calendar, and only 2
         // allows retries after the run day. So 1 gives true and false, and 2 gives true and true.
         // The raw value is also kept in calendar_, which the writer sends back unchanged.
         scInfos[ i ].setCalendarSelected( getCalenderOption( scheduleInfos[ i ].calendarBased ) );
         scInfos[ i ].calendar_ = scheduleInfos[ i ].calendarBased;
         scInfos[ i ].setExcludeDates(convertCorbaTime(scheduleInfos[ i ].calendarSched.specificExcludeDates));
         scInfos[ i ].setIncludeDates(convertCorbaTime(scheduleInfos[ i ].calendarSched.specificIncludeDates));
         // Days of month and days of week are each stored twice, once for the TYPE_INCLUDE set and
         // once for the TYPE_EXCLUDE set.
         scInfos[ i ].setDaysOfMonth( TYPE_INCLUDE, convertDayOfmonth( scheduleInfos[ i ].calendarSched.daysOfMonth ) );
         scInfos[ i ].setDaysOfWeek( TYPE_INCLUDE, convertTODayOfWeek( scheduleInfos[ i ].calendarSched.days ))  ;
         scInfos[ i ].setDaysOfMonth( TYPE_EXCLUDE, convertDayOfmonth( ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule)scheduleInfos[ i ].calendarSched).exdaysOfMonth ) );
         scInfos[ i ].setDaysOfWeek( TYPE_EXCLUDE, convertTODayOfWeek( ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule)scheduleInfos[ i ].calendarSched).exdays ) );
         scInfos[ i ].setRetryAfterRundayAllowed( getRetriesAllowedOption( scheduleInfos[ i ].calendarBased ) );
         scInfos[ i ].setIsResidenceSS( scheduleInfos[ i ].isResidenceStorageService );

      }
      return scInfos;

   }
   /**
    * Converts each CORBA time to milliseconds. A null array throws here, unlike in
    * convertToCorbaTime.
    */
   private static long[] convertCorbaTime(long[] time){
      long [] guiTime = new long[time.length];

      for(int i=0; i< time.length; i++){
         guiTime[i] = SharedUtil.getMilliSecsFromCORBATime(time[i]);
      }
      return guiTime;
   }
   /**
    * Converts each millisecond value to a CORBA time with SharedUtil.convert_millies_to_TimeT.
    */
   private static long[] convertToCorbaTime( long [] time){
      long[] corbaTime = null;
      if ( time != null ) {
         corbaTime = new long[time.length];
         for(int i=0; i< time.length; i++){
            corbaTime[i] = SharedUtil.convert_millies_to_TimeT( time[i] );
         }
      } else {
         // Never return null: callers dereference the result
      	corbaTime = new long[0];
      }
      
      return corbaTime;
      
   }
   /**
    * Builds CORBA schedules from the DTO fields that convertGUIScheduleInfo fills. The array's
    * runtime type is ScheduleInfoImpl[], so only that type can be stored into it.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo[] convertCorbaScheduleInfo( ScheduleInfo[] scheduleInfos ) {
      Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo[] scInfos = new ScheduleInfoImpl[scheduleInfos.length];


      for (int i = 0; i < scheduleInfos.length; i++) {

         scInfos[i] = new ScheduleInfoImpl();
         scInfos[i].name = scheduleInfos[i].getScheduleName();
         scInfos[i].type = scheduleInfos[i].getScheduleType();
         scInfos[i].synthetic = scheduleInfos[i].isSyntheticBackupEnabled();
         scInfos[i].checksumValidation = scheduleInfos[i].isChecksumValidationEnabled();
         scInfos[i].fastRecovery = scheduleInfos[i].diskOnlyBackupEnabled_;
         scInfos[i].schedIndexing = false;
         scInfos[i].frequency = (int) scheduleInfos[i].getFrequency();
         // See getCopies: a copy count of 0 or less still yields one copy.
         scInfos[i].copies = getCopies(scheduleInfos[i]);
         scInfos[i].failOnError = convertFailOnErrorInt(scheduleInfos[i].getFailOnError());
         scInfos[i].calendarBased = scheduleInfos[i].calendar_;
         scInfos[i].calendarSched = new CalendarScheduleImpl();
         scInfos[i].calendarSched.specificExcludeDates = convertToCorbaTime( scheduleInfos[i].getExcludeDates());
         scInfos[i].calendarSched.specificIncludeDates = convertToCorbaTime(scheduleInfos[i].getIncludeDates() );
         // Day-of-month lists become 32-slot flag arrays and week selections become 5-by-7 grids,
         // for the include and exclude sets alike.
         scInfos[i].calendarSched.daysOfMonth = convertCorbaDayMonth(scheduleInfos[i].getDaysOfMonth((short) TYPE_INCLUDE));

         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule)scInfos[i].calendarSched).exdaysOfMonth = convertCorbaDayMonth(scheduleInfos[i].getDaysOfMonth((short) TYPE_EXCLUDE));

         scInfos[i].calendarSched.days = convertCorbaDayWeek(scheduleInfos[i].getDaysOfWeek((short) TYPE_INCLUDE));

         ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule)scInfos[i].calendarSched).exdays = convertCorbaDayWeek(scheduleInfos[i].getDaysOfWeek((short) TYPE_EXCLUDE));

         scInfos[i].isResidenceStorageService = scheduleInfos[i].isResidenceSS();

         // Exactly seven windows are written, one for each index 0 to 6, so getStartWindow must
         // return a window for each. The end is start plus duration, and both are converted with
         // convert_millies_to_TimeT.
         SchedWindowInfo[] sced = new SchedWindowInfo[7];
         for (int j = 0; j < sced.length; j++) {

            sced[j] = new SchedWindowInfoImpl();
            ScheduleInfo.StartWindow startWindow = scheduleInfos[i].getStartWindow(j);
             
                long starttime = SharedUtil.convert_millies_to_TimeT(startWindow.getStartTime());         
               long endtime = SharedUtil.convert_millies_to_TimeT(startWindow.getStartTime() + startWindow.getDuration());
               sced[j].window = new IntervalT( starttime, endtime );
               
         }
         scInfos[i].days = sced;
         scInfos[i].id = "";
      }
      return scInfos;
   }
   /**
    * Returns a placeholder schedule named "dummy" of type 0, with one copy whose strings are all
    * NULL_POINTER and seven default intervals. No field comes from a DTO.
    */
   public static Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo createDummyCorbaScheduleInfo() {
      Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo scInfos = new Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo() {};
      {
         scInfos.name = "dummy";
         scInfos.type = 0;
         scInfos.synthetic = false;
         scInfos.frequency = 0;
         scInfos.copies = new CopyInfo[]{getDummyCopy()};
         {
            SchedWindowInfo[] sced = new SchedWindowInfo[7];
            for ( int j = 0; j < sced.length; j++ ) {

               sced[j] = new SchedWindowInfoImpl();
               sced[j].window = new IntervalT();
            }
            scInfos.days = sced;
         }
         scInfos.id = "";
      }
      return scInfos;
   }

   /**
    * Builds one CopyInfo per copy from element i of each per-copy array, so each array, when
    * present, must be at least as long as the copy count. A null or blank residence, share group
    * or pool becomes NULL_POINTER, and a null retention array gives 0.
    */
   private static CopyInfo[] getCopies(ScheduleInfo scheduleInfo){
      CopyInfo[] copyInfo = new CopyInfo[scheduleInfo.getCopyCount()];
      for(int i= 0; i< scheduleInfo.getCopyCount(); i++){
         copyInfo[i] = new CopyInfoImpl();
         copyInfo[i].residence = scheduleInfo.getStorageUnits()!= null && scheduleInfo.getStorageUnits()[i] != null && (scheduleInfo.getStorageUnits()[i].trim().length() > 0) ? scheduleInfo.getStorageUnits()[i] : NULL_POINTER;
         copyInfo[i].retentionLevel = (scheduleInfo.getRetentionLevels() == null ) ? 0 : scheduleInfo.getRetentionLevels()[i];
         copyInfo[i].shareGroup = scheduleInfo.getShareGroups(  ) != null && (scheduleInfo.getShareGroups()[i] != null && (scheduleInfo.getShareGroups()[i].trim().length() > 0) ) ? scheduleInfo.getShareGroups()[i] : NULL_POINTER;
         copyInfo[i].pool = scheduleInfo.getVolumePools() !=null && ( scheduleInfo.getVolumePools()[i] != null && (scheduleInfo.getVolumePools()[i].trim().length() > 0) ) ? scheduleInfo.getVolumePools()[i] : NULL_POINTER;
      }
      // With a copy count of 0 or less, a single copy is built from element 0 instead. Here blank
      // share groups and pools are kept rather than mapped to NULL_POINTER.
      if( scheduleInfo.getCopyCount() <= 0 ){
         copyInfo = new CopyInfo[1];
         copyInfo[0] = new CopyInfoImpl();
         copyInfo[0].residence = scheduleInfo.getStorageUnits()!= null && scheduleInfo.getStorageUnits()[0] != null && (scheduleInfo.getStorageUnits()[0].trim().length() > 0) ? scheduleInfo.getStorageUnits()[0] : NULL_POINTER;
         copyInfo[0].retentionLevel = scheduleInfo.getRetentionLevels()!=null ? scheduleInfo.getRetentionLevels()[0] : 0 ;
         copyInfo[0].shareGroup = scheduleInfo.getShareGroups()!= null && scheduleInfo.getShareGroups()[0] != null ? scheduleInfo.getShareGroups()[0] : NULL_POINTER;
         copyInfo[0].pool = scheduleInfo.getVolumePools()!= null && scheduleInfo.getVolumePools()[0] != null ? scheduleInfo.getVolumePools()[0] : NULL_POINTER;
      }
      return copyInfo;

   }

   /**
    * All strings are NULL_POINTER and retention is 0; this is the single copy of the dummy
    * schedule.
    */
   private static CopyInfo getDummyCopy() {
      CopyInfo copyInfo = new CopyInfoImpl();
      copyInfo.residence = NULL_POINTER;
      copyInfo.retentionLevel = 0;
      copyInfo.shareGroup = NULL_POINTER;
      copyInfo.pool = NULL_POINTER;
      return copyInfo;
   }
   /**
    * Flattens a [week][day] grid into DayOfWeek entries, weeks first, then days 0 to 6; each row
    * needs at least seven columns. A grid with true only at [1][3] gives one entry with day 3 and
    * week 1.
    */
   private static ScheduleInfo.DayOfWeek[] convertTODayOfWeek( boolean[][] daysOfWeek ){
      Vector selectedDaysOfweek =  new Vector();

      for( int weekIndex = 0; weekIndex < daysOfWeek.length; weekIndex++ ){
         for( int dayIndex = 0; dayIndex < 7; dayIndex++ ){
            if( daysOfWeek[ weekIndex ][ dayIndex ] ){
               selectedDaysOfweek.add( new ScheduleInfo.DayOfWeek( dayIndex, weekIndex ));
            }
         }
      }
      ScheduleInfo.DayOfWeek[] dayofweek = new ScheduleInfo.DayOfWeek[ selectedDaysOfweek.size() ];
      selectedDaysOfweek.toArray( dayofweek );
      return dayofweek;
   }

   /**
    * Inverse of convertTODayOfWeek, into a fixed 5-by-7 grid. A null array gives an all-false
    * grid. A week outside 0 to 4 or a day outside 0 to 6 throws ArrayIndexOutOfBoundsException.
    */
   private static boolean[][] convertCorbaDayWeek( ScheduleInfo.DayOfWeek[] daysOfWeek ){
      boolean[][] daysandweeks = new boolean[5][7];
      if( daysOfWeek == null ){
         return daysandweeks;
      }
      for( int i=0; i<daysOfWeek.length; i++ ){
         daysandweeks[ daysOfWeek[ i ].getWeek() ][ daysOfWeek[ i ].getDay() ] = true;
      }
      return daysandweeks;
   }

   /**
    * Sets slot d for each day value d in a 32-slot array. Null gives all false, and a value
    * outside 0 to 31 throws.
    */
   private static boolean[] convertCorbaDayMonth( int [] days ){
      boolean[] daysOfMonth = new boolean[32];
      if( days== null ){
         return daysOfMonth;
      }
      for( int i=0; i< days.length; i++ ){
         daysOfMonth[ days[ i ] ] = true;

      }
      return daysOfMonth;
   }

   /**
    * Lists the indexes of true slots in ascending order, so slots 1 and 15 give [1, 15]. With none
    * set it returns null, not an empty array.
    */
   private static int[] convertDayOfmonth( boolean[] daysOfMonth ){
      int[] dayofMonth = null;
      ArrayList days = new ArrayList();

      for( int i=0; i < daysOfMonth.length; i++ ){
         if( daysOfMonth[i] ){
            days.add( new Integer(i) );
         }
      }
      if( days.size() == 0 ){
         dayofMonth = null;
      }else{
         dayofMonth = new int [days.size()];
         for(int i=0; i < days.size(); i++){
            dayofMonth[i] =(int) (Integer)days.get(i);
         }
      }
      return dayofMonth;
   }

   /**
    * Slots whose residence is null or "" stay null, and NULL_POINTER is copied as the literal
    * string.
    */
   public static String [] getStorageUnits( CopyInfo [] Copies ){
      String[] storagUnit = new String[Copies.length];
      for( int i=0; i<Copies.length; i++ ){
         if( Copies[i].residence!= null && !Copies[i].residence.equals("") ){
            storagUnit[i] = Copies[i].residence;
         }
      }
      return storagUnit;

   }

   /**
    * Same rule as getStorageUnits, applied to share groups.
    */
   public static String [] getShareGroup( CopyInfo [] Copies ){
      String [] sharegroup = new String[Copies.length];
      for( int i=0; i<Copies.length; i++ ){
         if( Copies[i].shareGroup != null && !Copies[i].shareGroup.equals("") ){
            sharegroup[i] = Copies[i].shareGroup;
         }
      }
      return sharegroup;

   }
   /**
    * Same rule as getStorageUnits, applied to volume pools.
    */
   public static String[] getVolumePool( CopyInfo [] Copies) {
      String [] volumpool = new String[Copies.length];
      for(int i=0; i<Copies.length; i++){
         if( Copies[i].pool != null && !Copies[i].pool.equals("") ){
            volumpool[i] = Copies[i].pool;
         }
      }
      return volumpool;
   }

   /**
    * Copies one retention level per copy, in copy order.
    */
   public static int[] getRetentionLevel( CopyInfo [] Copies ) {
      int [] retentionLevel = new int[Copies.length];
      for( int i=0; i<Copies.length; i++ ){
         retentionLevel[i] = Copies[i].retentionLevel;
      }
      return retentionLevel;
   }

   /**
    * Splits on commas, then splits each token at its last '=': "a=1,b=x=2" gives a→1 and "b=x"→2.
    * A value cannot contain a comma, since every comma splits tokens. Null or "" input gives null
    * rather than an empty Properties.
    */
   private static Properties convertString2Properties( String ssmargCmdlineOutput) {
      Properties retPropsObj              = null;

      if (ssmargCmdlineOutput != null && !ssmargCmdlineOutput.equals("") ) {
         retPropsObj              = new Properties();
         StringTokenizer ssmArgParser = new StringTokenizer( ssmargCmdlineOutput, ",");

         String keyword = "", value = "", optionValue = "";

         while (ssmArgParser.hasMoreTokens()) {
            optionValue = ssmArgParser.nextToken();

            if (optionValue != null) {
               int indexOfEqual = optionValue.lastIndexOf('=');
               if (indexOfEqual > 0 && (optionValue.length() > 0)) {
                  keyword = optionValue.substring(0, indexOfEqual);
                  value   = optionValue.substring(indexOfEqual + 1, optionValue.length());
               }
            }
            retPropsObj.setProperty(keyword, value);
         }
      }
      return retPropsObj;
   }
   /**
    * Zero means not calendar based; every other value, such as 1 or 2, selects the calendar.
    */
   private static boolean getCalenderOption(int value) {
      if (value == 0) {
         return false;
      } else {
         return true;
      }

   }

   /**
    * Only 2 allows retries after the run day.
    */
   private static boolean getRetriesAllowedOption(int value) {
      if (value == 2) {
         return true;
      }
      return false;
   }

   /**
    * true becomes 1 and false 0; the CORBA record carries these flags as ints.
    */
   private static int representBooleaninInt(boolean value) {
      if (value) {
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * Only 1 is true, so any other int, including 2, reads as false.
    */
   private static boolean representIntToBoolean(int value) {
      if (value == 1) {
         return true;
      } else {
         return false;
      }
   }

    /**
     * Joins entries with non-empty values as key=value separated by commas and drops entries with
     * empty values, so {a=1, b=} gives "a=1". Null gives "" and an empty Properties gives
     * "*NULL*", and callers map both to NULL_POINTER. Order follows the key enumeration, which
     * need not match insertion order.
     */
    private static String convertProperties2String(Properties propsObj) {
        String argString = "";

        if (propsObj != null) {
            StringBuffer args = new StringBuffer();

            if (propsObj.size() == 0) {
                args.append("*NULL*");
            } else {
                Enumeration keys = propsObj.keys();
                String key, value;
                boolean firstArg = true;

                while (keys.hasMoreElements()) {
                    key = (String) keys.nextElement();
                    value = propsObj.getProperty(key);
                    if (value != null && value.length() > 0) {
                        if (firstArg == true) {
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
     * Collects each method name in order; null input gives null.
     */
    public static String[] getsnapShotNames(SnapshotInfo[] snapshotInfos) {

        String[] snapshotMethods = null;
        if (snapshotInfos != null) {
            snapshotMethods = new String[snapshotInfos.length];

            for (int i = 0; i < snapshotInfos.length; i++) {
                snapshotMethods[i] = snapshotInfos[i].nameOfMethod;
            }
        }
        return snapshotMethods;
    }

    /**
     * Builds one ParameterList per policy-type rule. Properties are set in this order: default
     * values, range strings, yes/no values, then "Type". A later entry with the same name replaces
     * an earlier one, so "Type" always holds the policy type. Numbers are stored as decimal
     * strings, so 5 becomes "5". Global rules go through getGlobalRules.
     */
    public static ClassRuleAttribute getClassRules(PolicyAttributeRules policyAttributeRules, String serverName) throws PortalException{
      PolicyTypeAttribute [] policyTpeAttributes = policyAttributeRules.policyTypeRules;
      ParameterList [] classRulesParams = new ParameterList[policyTpeAttributes.length];
      ClassRuleAttribute classRuleAttribute = new ClassRuleAttribute(); 
      for(int i=0; i<policyTpeAttributes.length;i++){
         PolicyAttribLong[] polAttribLongs = policyTpeAttributes[i].defAttSeq;
           classRulesParams[i] = new ParameterList();
         for(int longindex = 0; longindex< polAttribLongs.length;longindex++){
            classRulesParams[i].setProperty(polAttribLongs[longindex].name, (new Integer(polAttribLongs[longindex].value)).toString());
         }
         PolicyAttribString [] policyAttribStrings = policyTpeAttributes[i].rangeAttSeq;
         for(int stringindex = 0; stringindex< policyAttribStrings.length;stringindex++){
            classRulesParams[i].setProperty(policyAttribStrings[stringindex].name, policyAttribStrings[stringindex].value);
         }
         polAttribLongs = policyTpeAttributes[i].ynAttSeq;
         for(int longindex = 0; longindex< polAttribLongs.length;longindex++){
            classRulesParams[i].setProperty(polAttribLongs[longindex].name, (new Integer(polAttribLongs[longindex].value)).toString());
         }
         classRulesParams[i].setProperty("Type", (new Integer(policyTpeAttributes[i].policyType)).toString());
      }
      classRuleAttribute.setClassRules( classRulesParams);
      classRuleAttribute.setPolicyGlobalAttributes(getGlobalRules(policyAttributeRules.globalRules));
      return classRuleAttribute;
   }
   
   /**
    * One template per policy, holding its name, policy type and trimmed selection names in order.
    * The selection array of each policy must be non-null.
    */
   public static TemplatesList getTemplates(  PolicyInfo [ ] policyInfos ) throws PortalException{
      TemplatesList templatesList = new TemplatesList();

      for(int i=0;i< policyInfos.length;i++){
         BackupSelectionInfo[] backupSelectionInfos = policyInfos[i].getBackupSelections();
         Vector listVector = new Vector();
         for(int j=0;j<backupSelectionInfos.length;j++){
            listVector.add(backupSelectionInfos[j].getSelectionName().trim());
         }
         ClassTemplate classTemplate = new ClassTemplate(policyInfos[i].getPolicyName(), listVector, policyInfos[i].getAttributes().getPolicyType());
         templatesList.addClassTemplate(classTemplate);
      }
      return templatesList;
   }

   /**
    * Copies each global permission and limit into the DTO; the accelerator flag needs the 7_5_0
    * GlobalAtts type. Both device-wizard setters take w_device. BS and DC are set only when remote
    * media servers are not allowed, and otherwise keep the DTO's initial values.
    */
   public static GlobalAttrInfo getGlobalRules( GlobalAtts globalAtts){
      GlobalAttrInfo policyGlobalAttributes = new GlobalAttrInfo();
      
          
      policyGlobalAttributes.setAllowBackupPolicyWizard( globalAtts.abo_allowed );
      policyGlobalAttributes.setAllowBlockLevelIncrementals( globalAtts.block_incrementals_allowed );
      policyGlobalAttributes.setAllowBMR( globalAtts.bmr_allowed );
      policyGlobalAttributes.setAllowCalendarSchedules( globalAtts.calendar_scheds_allowed );
      policyGlobalAttributes.setAllowCatalogBackupWizard( globalAtts.wizAtts.w_catalog );
      policyGlobalAttributes.setAllowConfigureDeviceWizard( globalAtts.wizAtts.w_device );
      policyGlobalAttributes.setAllowCoreFI( globalAtts.fi_allowed );
      policyGlobalAttributes.setAllowDataCenterDeviceWizard( globalAtts.wizAtts.w_device );
      policyGlobalAttributes.setAllowDataCenterGettingStartedWizard( globalAtts.wizAtts.w_dcstart );
      policyGlobalAttributes.setAllowDiskStaging( globalAtts.disk_staging_allowed );
      policyGlobalAttributes.setAllowDQTS( globalAtts.device_qualification_allowed );
      policyGlobalAttributes.setAllowDuplicateImages( globalAtts.duplicate_images );
      policyGlobalAttributes.setAllowEncryption( globalAtts.encryption_allowed );
      policyGlobalAttributes.setAllowExchange( globalAtts.exchange_allowed );
      policyGlobalAttributes.setAllowFlashBackup( globalAtts.flashbackup_allowed );
      policyGlobalAttributes.setAllowGettingStartedWizard( globalAtts.wizAtts.w_start );
      policyGlobalAttributes.setAllowImportImages( globalAtts.import_images );
      policyGlobalAttributes.setAllowInlineCloning( globalAtts.inline_cloning_allowed );
      policyGlobalAttributes.setAllowLotusNotes( globalAtts.lotus_allowed );
      policyGlobalAttributes.setAllowMediaWizard( globalAtts.wizAtts.w_media );
      policyGlobalAttributes.setAllowMultihostedDriveWizard( globalAtts.wizAtts.w_multidrv );
      policyGlobalAttributes.setAllowNBAR( globalAtts.nbar_allowed );
      policyGlobalAttributes.setAllowNDMP( globalAtts.ndmp_allowed );
      policyGlobalAttributes.setAllowPerClientSnapshot(globalAtts.per_client_snapshot_configuration_allowed );
      policyGlobalAttributes.setAllowPersistentFrozenImage( globalAtts.persistent_fi_allowed );
      policyGlobalAttributes.setAllowRemoteMediaServers( globalAtts.remote_media_server );
      policyGlobalAttributes.setAllowSharePoint( globalAtts.sharepoint_allowed );
      policyGlobalAttributes.setAllowSplitMirror( globalAtts.split_mirror_allowed );
      policyGlobalAttributes.setAllowSSO( globalAtts.sso_allowed );
      policyGlobalAttributes.setAllowTroubleshootingWizard( globalAtts.wizAtts.w_troub );
      policyGlobalAttributes.setAllowVault( globalAtts.vault_allowed );
      policyGlobalAttributes.setAllowVerifyImages( globalAtts.verify_images );
      if( !policyGlobalAttributes.isAllowRemoteMediaServers() ){
         policyGlobalAttributes.setBS(true);
         policyGlobalAttributes.setDC(false);
      }
      policyGlobalAttributes.setGDM(globalAtts.mom_allowed) ;
      policyGlobalAttributes.setM_allowABO( globalAtts.abo_allowed );
      policyGlobalAttributes.setM_allowAdvancedDisk( globalAtts.advanced_disk_allowed );
      policyGlobalAttributes.setM_allowOpenStorageSTU( globalAtts.sts_enabled_allowed );
      policyGlobalAttributes.setM_allowPureDiskSTU( globalAtts.pure_disk_allowed );
      policyGlobalAttributes.setM_allowSANClient( globalAtts.san_client_allowed );
      policyGlobalAttributes.setMaxClients((int)( globalAtts.max_clients ));
      policyGlobalAttributes.setMaxConcurrentJobsPerClient((int)globalAtts.concurrent_jobs_per_client );
      policyGlobalAttributes.setMaxDrives(globalAtts.max_drives_per_server );
      policyGlobalAttributes.setMaxMultiplexingPerDrive((int)globalAtts.max_mpx_per_drive );
      policyGlobalAttributes.setMaxRobotsPerServer((int) globalAtts.max_robots_per_server );
      policyGlobalAttributes.setMaxSimultaneousCopies( globalAtts.max_simultaneous_copies );
      policyGlobalAttributes.setMaxStandAloneDrives( globalAtts.max_standalone_drives_per_stu );
      policyGlobalAttributes.setMaxStorageUnits( globalAtts.max_storage_units );
      policyGlobalAttributes.setSoftwareExpiration( globalAtts.soft_exp );
      policyGlobalAttributes.setIgnoreClientDirect(globalAtts.ignore_client_direct_allowed);
      policyGlobalAttributes.setAllowEnableAccelerator(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts)globalAtts).use_fast_backup_allowed);



      
      
      return policyGlobalAttributes;
   }
   /**
    * Each hardware and OS pair goes through VectorSorter.addSortedElement rather than being
    * appended directly.
    */
   public static Vector getHardWareList( HWOSInfo[] hwInfos ) {

      Vector hwOs = new Vector();
      for(int i=0; i<hwInfos.length; i++){
         vrts.shared.utilities.VectorSorter.addSortedElement( hwOs, new HardwareOSListItem( hwInfos[i].hardware,hwInfos[i].operatingSystem), true);
      }
      return hwOs;
   }
      
   /**
    * Wraps each compatibility record in an SLPCompInfo, in order; null input gives an empty list.
    */
   public static List<SLPCompInfo> parseValidSLPList(Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo[] value) {
      List<SLPCompInfo> slpList = new ArrayList<SLPCompInfo>();
      if (value != null) {
          for (int i = 0; i < value.length; i++) {
              SLPCompInfo slpinfo = new SLPCompInfo(value[i]);
              slpList.add(slpinfo);
          }         
      }
      return slpList;
  }  
   
   /**
    * For each policy, the error entries fill four parallel arrays at the same index: current
    * value, new value, error text and error code. Element j of each array therefore describes the
    * same conflict.
    */
   public static ImpactReportInfo[] parseImpactReportResult (PolicySLPImpactInfo[] impactInfos)
   {
       ImpactReportInfo[] impactReportBeanArray = new ImpactReportInfo[impactInfos.length];
       for(int i=0;i<impactInfos.length;i++)
       {
           impactReportBeanArray[i] = new ImpactReportInfo();
           impactReportBeanArray[i].setPolicy(impactInfos[i].policyName);           
           String []newAttributes = new String[impactInfos[i].policySLPImpactErrorInfoSeq.length];
           String []oldAttributes = new String[impactInfos[i].policySLPImpactErrorInfoSeq.length];
           String []ConflictStatement = new String[impactInfos[i].policySLPImpactErrorInfoSeq.length];
           int[] errorCodes = new int[impactInfos[i].policySLPImpactErrorInfoSeq.length];
           for(int j=0;j<impactInfos[i].policySLPImpactErrorInfoSeq.length;j++)
           {
               oldAttributes[j]=impactInfos[i].policySLPImpactErrorInfoSeq[j].currentValue; 
               newAttributes[j]=impactInfos[i].policySLPImpactErrorInfoSeq[j].newValue; 
               ConflictStatement[j]=impactInfos[i].policySLPImpactErrorInfoSeq[j].errorString; 
               errorCodes[j]=impactInfos[i].policySLPImpactErrorInfoSeq[j].errorCode; 
           }
           impactReportBeanArray[i].setNewAttributes(newAttributes);
           impactReportBeanArray[i].setOldAttributes(oldAttributes);
           impactReportBeanArray[i].setConflictStatement(ConflictStatement);
           impactReportBeanArray[i].setErrorcodes(errorCodes);
       }
       return impactReportBeanArray;
      
   }
   
   /**
    * Groups storage server names by type, keeping input order inside each list and keeping
    * duplicates. For example, (A,n1), (B,n2), (A,n3) give A→[n1, n3] and B→[n2].
    */
   public static HashMap<String, ArrayList<String>> consolidateValidSTSTypes(STSDetail[] details) {
      HashMap<String, ArrayList<String>> validSTSMap = new HashMap<String, ArrayList<String>>();
      int cnt = details.length;
      for (int counter = 0; counter < cnt; counter++) {
          if (validSTSMap.containsKey(details[counter].type)) {
              ArrayList<String> stsNames = validSTSMap.get(details[counter].type);
              stsNames.add(details[counter].name);
          } else {
              ArrayList<String> stsNames = new ArrayList<String>();
              stsNames.add(details[counter].name);
              validSTSMap.put(details[counter].type, stsNames);
          }
      }
      return validSTSMap;
   }

}

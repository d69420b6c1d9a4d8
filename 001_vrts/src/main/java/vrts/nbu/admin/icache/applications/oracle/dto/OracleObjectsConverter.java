/*
 * Translates between the NBSL application-management objects and the GUI's data objects for
 * database instances, instance groups, Rac entries, storage areas, credentials and operation
 * results. For inbound data, each public method that takes an NBSL iterator pulls pages with
 * getNextPage until a page is empty. It hands each page to a private array converter that maps
 * fields one for one, and appends the output to a single ArrayList. An NBSLOpException raised
 * during paging is rethrown as a PortalException. For outbound data, methods build NBSL structs,
 * mostly as anonymous subclasses, from GUI getters; credential methods mangle passwords with a
 * random hex key made per call and send that key along with them.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.AdditionalCredentialInfo;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.BaseInstance;
import Symantec.NetBackup.SL.ApplicationsMgmt.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialSet;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDumpArea;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDumpAreaIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBTableSpace;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBTableSpaceIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DFCopyArea;
import Symantec.NetBackup.SL.ApplicationsMgmt.DFCopyAreaIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseInformation;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseInformationIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseName;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.StandaloneInstance;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;

import java.util.ArrayList;
import java.util.Collections;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.SharedUtil;

/**
 * To convert GUI Objects into NBSL Objects and vice versa
 */
public class OracleObjectsConverter extends AbstractCommandBuilder{
    public static final String NULL_POINTER = "*NULL*";
    /**
     * to convert NBSL InstanceGroup to GUI Oracle Instance Groups
     * Objects
     */
    public static ArrayList<OracleInstanceGroupsInfo> convertInstanceGroupsGuiDto (
	    InstanceGroupIterator iterator) throws PortalException {
	// Drains the iterator page by page, converting each non-empty page as a whole and appending
	// its entries in arrival order, so the list keeps the server's order across pages. An iterator
	// whose first page is empty yields an empty list, not null.
	debugPrint("Start convertInstanceGroupsGuiDto");
	InstanceGroup[] instanceGroups = null;
	ArrayList<OracleInstanceGroupsInfo> arrInstanceGroups = new ArrayList<OracleInstanceGroupsInfo>();
	try {
	    // The assignment inside the condition fetches the next page and tests its length in one
	    // step. A zero-length page is the only stop signal, so getNextPage must return an empty
	    // array rather than null when it runs out.
	    while (((instanceGroups = iterator.getNextPage()).length) != 0) {
		OracleInstanceGroupsInfo[] instanceGrps = convertToOracleInstanceGroupObj(instanceGroups);
		// The converted array has the same length as the page, so the page length bounds the copy
		// loop safely.
		int cnt = instanceGroups.length;
		for (int i = 0; i < cnt; i++) {
		    arrInstanceGroups.add(instanceGrps[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertInstanceGroupsGuiDto");
	    // Entries already gathered from earlier pages are dropped; the caller sees only the
	    // wrapped exception.
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertInstanceGroupsGuiDto");
	return arrInstanceGroups;
    }

    /**
     * to convert NBSL InstanceGroup Objects to GUI Objects
     */
    private static OracleInstanceGroupsInfo[] convertToOracleInstanceGroupObj(
	    InstanceGroup[] instanceGroups) {
	// Builds one new GUI object per group at the same index, so the output array is exactly as
	// long as the input. A null element would fail at the key read.
	debugPrint("Start convertToOracleInstanceGroupObj");
	OracleInstanceGroupsInfo[] arrObjs = new OracleInstanceGroupsInfo[instanceGroups.length];

	int cntInstances = instanceGroups.length;
	InstanceGroup instanceGroup = null;

	for (int i = 0; i < cntInstances; i++) {
	    OracleInstanceGroupsInfo obj = new OracleInstanceGroupsInfo();

	    instanceGroup = instanceGroups[i];

	    obj.setId(instanceGroup.key);
	    obj.setGroupName(instanceGroup.name);
	    obj.setVerifier(instanceGroup.verifier);
	    // Policies come in from NBSL here, but convertGUIInstanceGroupObjToNBSL does not send them
	    // back out.
	    obj.setPolicies(instanceGroup.policies);
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleInstanceGroupObj");
	return arrObjs;
    }

    /**
     * to convert List of NBSL DatabaseInformation to GUI Oracle
     * DatabaseInfos Objects
     */
    private static OracleDatabaseInfo[] convertToOracleDatabaseInfoObj(
	    DatabaseInformation[] dbInfos, int instanceKey) {
	// Every output entry gets the caller's instanceKey, because the NBSL records are tagged with
	// nothing else. For example, three records fetched for instance 7 all come back with instance
	// key 7.
	debugPrint("Start convertToOracleDatabaseInfoObj");
	int count = (dbInfos.length);
	OracleDatabaseInfo[] arrOraDbInfo = new OracleDatabaseInfo[count];

	for (int i = 0; i < count; i++) {
	    arrOraDbInfo[i] = new OracleDatabaseInfo();
	    arrOraDbInfo[i].setDatabaseName(dbInfos[i].name);
	    arrOraDbInfo[i].setType(dbInfos[i].type);
	    arrOraDbInfo[i].setSize(dbInfos[i].size);
	    // The NBSL state field is stored as the GUI status property.
	    arrOraDbInfo[i].setStatus(dbInfos[i].state);
	    arrOraDbInfo[i].setInstanceKey(instanceKey);
	}
	debugPrint("End convertToOracleDatabaseInfoObj");
	return arrOraDbInfo;
    }
    
    /**
     * Method to convert list of NBSL DataFiles to GUI Oracle Datafile Objects
     */
    private static OracleDatafilesInfo[] convertToOracleDatafileObj (
	    DBDataFile[] dtFiles, int instanceKey) {
	// Uses the same one-to-one mapping as the other page converters and tags each datafile with
	// the owning instanceKey supplied by the caller.
	debugPrint("Start convertToOracleDatafileObj");
	OracleDatafilesInfo[] arrObjs = new OracleDatafilesInfo[dtFiles.length];
	int cntInstances = dtFiles.length;
	DBDataFile dtFile = null;
	OracleDatafilesInfo obj = null;

	for (int i = 0; i < cntInstances; i++) {
	    obj = new OracleDatafilesInfo();
	    dtFile = dtFiles[i];
	    obj.setDfName(dtFile.dfName);
	    obj.setDfSize(dtFile.dfSize);
	    obj.setDfStatus(dtFile.dfStatus);
	    // The NBSL tablespace name becomes the datafile's tablespace property.
	    obj.setDfTableSpace(dtFile.tsName);
	    obj.setInstanceKey(instanceKey);
	    // The nested database info is filled only when a database reference exists and its name is
	    // not blank after trimming; otherwise getDbInfo() stays as the GUI object built it. A
	    // non-null database with a null dbname would throw on trim().
	    if(dtFile.database != null && 
		    !dtFile.database.dbname.trim().isEmpty()) {
		obj.getDbInfo().setDatabaseName(dtFile.database.dbname);
		obj.getDbInfo().setType(dtFile.database.dbtype);
	    }
	    
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleDatafileObj");
	return arrObjs;
    }
    
    /**
     * Method to convert List of NBSL TableSpaces to GUI Oracle TableSpace Objects
     */
    private static OracleTablespaceInfo[] convertToOracleTablespaceObj (
	    DBTableSpace[] tsFiles, int instanceKey) {
	// Mirrors the datafile converter: it copies name, size and status, stores the caller's key via
	// setInstanceId, and links the owning database only when its name is non-blank.
	debugPrint("Start convertToOracleTablespaceObj");
	OracleTablespaceInfo[] arrObjs = 
		new OracleTablespaceInfo[tsFiles.length];
	int cntInstances = tsFiles.length;
	DBTableSpace tableSpace = null;
	OracleTablespaceInfo obj = null;

	for (int i = 0; i < cntInstances; i++) {
	    obj = new OracleTablespaceInfo();
	    tableSpace = tsFiles[i];
	    obj.setTsName(tableSpace.name);
	    obj.setTsSize(tableSpace.size);
	    obj.setTsStatus(tableSpace.status);
	    obj.setInstanceId(instanceKey);
	    // Applies the same non-blank rule as for datafiles, so a name made only of spaces counts
	    // as absent.
	    if(tableSpace.database != null && 
		    !tableSpace.database.dbname.trim().isEmpty()) {
		obj.getDbInfo().setDatabaseName(tableSpace.database.dbname);
		obj.getDbInfo().setType(tableSpace.database.dbtype);
	    }
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleTablespaceObj");
	return arrObjs;
    }
    

    /**
     * Method to convert List of NBSL Dump Area to GUI Oracle DumpArea Objects
     */
    private static OracleDumpAreaInfo[] convertToOracleDumpAreaObj (
	    DBDumpArea[] daFiles, int instanceKey) {
	// Copies name, mount point and device path and tags each entry with the instance key. The
	// database link follows the same non-blank test as datafiles and tablespaces.
	debugPrint("Start convertToOracleDumpAreaObj");
	OracleDumpAreaInfo[] arrObjs = 
		new OracleDumpAreaInfo[daFiles.length];
	int cntInstances = daFiles.length;
	DBDumpArea dumpArea = null;
	OracleDumpAreaInfo obj = null;

	for (int i = 0; i < cntInstances; i++) {
	    obj = new OracleDumpAreaInfo();
	    dumpArea = daFiles[i];
	    obj.setDaName(dumpArea.name);
	    obj.setMountPoint(dumpArea.mountPoint);
	    obj.setDevicePath(dumpArea.devicePath);
	    obj.setInstanceKey(instanceKey);
	    if(dumpArea.database != null && 
		    !dumpArea.database.dbname.trim().isEmpty()) {
		obj.getDbInfo().setDatabaseName(dumpArea.database.dbname);
		obj.getDbInfo().setType(dumpArea.database.dbtype);
	    }
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleDumpAreaObj");
	return arrObjs;
    }

    /**
     * Method to convert List of NBSL DFCopyArea to GUI Oracle 
     * DFCopyArea Objects
     */
    private static OracleDFCopyAreaInfo[] convertToOracleDFCopyAreaObj (
	    DFCopyArea[] dcFiles, int instanceKey) {
	// Unlike the other area converters, this one copies only name and device path; no database
	// link is read from a DFCopyArea.
	debugPrint("Start convertToOracleDFCopyAreaObj");
	OracleDFCopyAreaInfo[] arrObjs = 
		new OracleDFCopyAreaInfo[dcFiles.length];
	int cntInstances = dcFiles.length;
	DFCopyArea dfCopyArea = null;
	OracleDFCopyAreaInfo obj = null;

	for (int i = 0; i < cntInstances; i++) {
	    obj = new OracleDFCopyAreaInfo();
	    dfCopyArea = dcFiles[i];
	    obj.setDcName(dfCopyArea.name);
	    obj.setDevicePath(dfCopyArea.devicePath);
	    obj.setInstanceKey(instanceKey);
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleDFCopyAreaObj");
	return arrObjs;
    }

    /**
     * to convert List of NBSL InstanceProperties Objects to GUI Oracle 
     * Instance Info Objects
     */
    public static ArrayList<OracleInstanceInfo> convertInstancesGuiDto (
	    InstancePropertiesIterator iterator) throws PortalException {
	// Uses the same paging loop as the group converter and produces one OracleInstanceInfo per
	// InstanceProperties entry.
	debugPrint("Start convertInstancesGuiDto");
	InstanceProperties[] instancesInfo = null;
	ArrayList<OracleInstanceInfo> arrInstances = new ArrayList<OracleInstanceInfo>();
	try {
	    while (((instancesInfo = iterator.getNextPage()).length) != 0) {
		OracleInstanceInfo[] instances = convertToOracleInstanceObj(instancesInfo);
		int cnt = instances.length;
		for (int i = 0; i < cnt; i++) {
		    arrInstances.add(instances[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertInstancesGuiDto");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertInstancesGuiDto");
	return arrInstances;
    }

    /**
     * Method to convert List of NBSL InstanceProperties Objects to GUI
     * Objects
     */
    private static OracleInstanceInfo[] convertToOracleInstanceObj(
	    InstanceProperties[] instancesInfo) {
	// The result converters also call this with single-element arrays and take element 0. A field
	// added here therefore shows up both in listings and in operation results.
	debugPrint("Start convertToOracleInstanceObj");
	OracleInstanceInfo[] arrObjs = new OracleInstanceInfo[instancesInfo.length];

	int cntInstances = instancesInfo.length;
	InstanceProperties instance = null;

	for (int i = 0; i < cntInstances; i++) {
	    OracleInstanceInfo obj = new OracleInstanceInfo();

	    instance = instancesInfo[i];
	    obj.setHost(instance.clientName);
	    obj.setInstanceGroup(instance.groupName);
	    obj.setID(instance.key);
	    obj.setInstanceName(instance.name);
	    obj.setOracleHome(instance.oracleHome);
	    obj.setTNSADMIN(instance.tnsAdmin);
	    obj.setOSType(instance.osType);
	    // SharedUtil turns the NBSL regDataTime into milliseconds for the GUI. On the way back,
	    // convertGUIInstanceObjToNBSL applies SharedUtil.convert_millies_to_TimeT.
	    obj.setRegistered(SharedUtil.getMilliSecsFromCORBATime(instance.regDataTime));
	    obj.setState(instance.state);
	    obj.setVerifier(instance.verifier);
	    obj.setPolicies(instance.policies);
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleInstanceObj");
	return arrObjs;
    }
    
    /**
     * to convert List of NBSL InstanceProperties Objects to GUI Oracle
     * Rac Info Objects
     */
    public static ArrayList<OracleRacInfo> convertRacGuiDto (
	    InstancePropertiesIterator iterator) throws PortalException {
	// Reads the same InstancePropertiesIterator type as convertInstancesGuiDto but builds Rac
	// objects, so the caller decides which view a page feeds.
	debugPrint("Start convertRacGuiDto");
	InstanceProperties[] instancesInfo = null;
	ArrayList<OracleRacInfo> arrInstances = new ArrayList<OracleRacInfo>();
	try {
	    while (((instancesInfo = iterator.getNextPage()).length) != 0) {
		OracleRacInfo[] instances = convertToOracleRacObj(instancesInfo);
		int cnt = instances.length;
		for (int i = 0; i < cnt; i++) {
		    arrInstances.add(instances[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertRacGuiDto");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertRacGuiDto");
	return arrInstances;
    }

    /**
     * Method to convert List of NBSL InstanceProperties Objects to GUI
     * Rac Objects
     */
    private static OracleRacInfo[] convertToOracleRacObj(
	    InstanceProperties[] racInfo) {
	// A Rac entry takes the instance name as its Rac name. Client, group and home are not copied
	// into OracleRacInfo here.
	debugPrint("Start convertToOracleRacObj");
	OracleRacInfo[] arrObjs = new OracleRacInfo[racInfo.length];

	int cntInstances = racInfo.length;
	InstanceProperties instance = null;

	for (int i = 0; i < cntInstances; i++) {
	    OracleRacInfo obj = new OracleRacInfo();

	    instance = racInfo[i];
	    obj.setID(instance.key);
	    obj.setRacName(instance.name);
	    obj.setTNSADMIN(instance.tnsAdmin);
	    obj.setOSType(instance.osType);
	    obj.setRegistered(SharedUtil.getMilliSecsFromCORBATime(instance.regDataTime));
	    obj.setState(instance.state);
	    obj.setVerifier(instance.verifier);
	    obj.setPolicies(instance.policies);
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleRacObj");
	return arrObjs;
    }

    /**
     * To convert List of NBSL InstanceProperties Objects to GUI Oracle
     * Rac Instance Info Objects
     */
    public static ArrayList<OracleRacInstanceInfo> convertRacInstanceGuiDto (
	    InstancePropertiesIterator iterator) throws PortalException {
	// Rac instance listing follows the same paging loop and hands each page to
	// convertToOracleRacInstanceObj.
	debugPrint("Start convertRacInstanceGuiDto");
	InstanceProperties[] instancesInfo = null;
	ArrayList<OracleRacInstanceInfo> arrInstances = new ArrayList<OracleRacInstanceInfo>();
	try {
	    while (((instancesInfo = iterator.getNextPage()).length) != 0) {
		OracleRacInstanceInfo[] instances = convertToOracleRacInstanceObj(instancesInfo);
		int cnt = instances.length;
		for (int i = 0; i < cnt; i++) {
		    arrInstances.add(instances[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertRacGuiDto");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertRacGuiDto");
	return arrInstances;
    }

    /**
     * Method to convert List of NBSL InstanceProperties Objects to GUI
     * Rac Instance Objects
     */
    private static OracleRacInstanceInfo[] convertToOracleRacInstanceObj(
	    InstanceProperties[] racInstanceInfo) {
	// Keeps the narrowest subset of InstanceProperties: key, name, TNS admin path, registration
	// time and verifier. State, OS type and policies are not carried over.
	debugPrint("Start convertToOracleRacInstanceObj");
	OracleRacInstanceInfo[] arrObjs = new OracleRacInstanceInfo[racInstanceInfo.length];

	int cntInstances = racInstanceInfo.length;
	InstanceProperties instance = null;

	for (int i = 0; i < cntInstances; i++) {
	    OracleRacInstanceInfo obj = new OracleRacInstanceInfo();

	    instance = racInstanceInfo[i];
	    obj.setID(instance.key);
	    obj.setInstanceName(instance.name);
	    obj.setTNSADMIN(instance.tnsAdmin);
	    obj.setRegistered(SharedUtil.getMilliSecsFromCORBATime(instance.regDataTime));
	    obj.setVerifier(instance.verifier);
	    arrObjs[i] = obj;
	}
	debugPrint("End convertToOracleRacInstanceObj");
	return arrObjs;
    }

    /**
     * To convert NBSL InstanceCredential to GUI Oracle Credentials
     */
    public static OracleCredentialInfo convertNBSLCredsToGUICreds(
	    InstanceCredential instanceCredentials) {
	// Flattens the four nested credential blocks into one GUI object. The instanceCredentials
	// argument and each of domainCred, oracleCred, rmanCred and unixCred must be non-null, or the
	// nested field reads throw.
	OracleCredentialInfo credsInfo = new OracleCredentialInfo();
	
	credsInfo.setApplicableOS(instanceCredentials.applicableOS);
	credsInfo.setAuthType(instanceCredentials.authType);
	credsInfo.setGroupName(instanceCredentials.groupName);
	
	credsInfo.setWindowsCredsDomain(instanceCredentials.domainCred.domain);
	credsInfo.setWindowsCredsUser(instanceCredentials.domainCred.userName);
	// Passwords are copied exactly as received; nothing is unmangled here.
	credsInfo.setWindowsCredsPasswd(instanceCredentials.domainCred.password);
	
	credsInfo.setOracleCredsService(instanceCredentials.oracleCred.netServiceName);
	credsInfo.setOracleCredsUser(instanceCredentials.oracleCred.userName);
	credsInfo.setOracleCredsPasswd(instanceCredentials.oracleCred.password);
	
	credsInfo.setRMANCredsService(instanceCredentials.rmanCred.netServiceName);
	credsInfo.setRMANCredsUser(instanceCredentials.rmanCred.userName);
	credsInfo.setRMANCredsPasswd(instanceCredentials.rmanCred.password);
	
	credsInfo.setUnixCredsUser(instanceCredentials.unixCred.userName);
	credsInfo.setUnixCredsPasswd(instanceCredentials.unixCred.password);
	credsInfo.setUnRegistered(instanceCredentials.unregistered);
	
	credsInfo.setUseRMANCat(instanceCredentials.useRMANCat);
	
	// The received encryption key is stored next to the passwords, so the GUI object holds both
	// the passwords and the key that came with them.
	credsInfo.setEncryptionKey(instanceCredentials.encryptionKey);
	
	return credsInfo;
    }
    
    /**
     * To convert List of NBSL DatabaseInformation Objects to GUI Oracle
     * Database Info Objects
     */
    public static ArrayList<OracleDatabaseInfo> convertNBSLDatabaseInfoToGUIDatabseInfo (
	    DatabaseInformationIterator dbInfoItr, int instanceKey) throws PortalException {
	// Passes each page of database records to convertToOracleDatabaseInfoObj with the same
	// instanceKey and appends the result in order.
	debugPrint("Start convertNBSLDatabaseInfotoGUIDatabaseInfo");
	DatabaseInformation[] dbInfos = null;
	OracleDatabaseInfo[] oraDbInfos = null;
	ArrayList<OracleDatabaseInfo> arrDbs = new ArrayList<OracleDatabaseInfo>();
	try {
	    while (((dbInfos = dbInfoItr.getNextPage()).length) != 0) {
		oraDbInfos = convertToOracleDatabaseInfoObj(dbInfos, instanceKey);
		for (int i = 0; i < oraDbInfos.length; i++) {
		    arrDbs.add(oraDbInfos[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertNBSLDatabaseInfoToGUIDatabseInfo");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertNBSLDatabaseInfoToGUIDatabseInfo");
	return arrDbs;
    }
    
    /**
     * Method to convert DataFileIterator to GUI DataFileInfo Objects
     */
    public static ArrayList<OracleDatafilesInfo> convertNBSLDatafilesToGUIDatafiles (
	    DBDataFileIterator dtIterator, int instanceKey) throws PortalException {
	// Follows the same paging pattern, converting with the caller's instanceKey so that every
	// returned datafile points at one instance.
	debugPrint("Start convertNBSLDatafilesToGUIDatafiles");
	DBDataFile[] dataFileObj = null;
	ArrayList<OracleDatafilesInfo> arrDatafiles = new ArrayList<OracleDatafilesInfo>();
	try {
	    OracleDatafilesInfo[] dtFiles = null;
	    while(((dataFileObj = dtIterator.getNextPage()).length) != 0) {
		dtFiles = convertToOracleDatafileObj(dataFileObj, instanceKey);
		// The page length equals the converted array length, since the converter allocates one
		// slot per NBSL datafile.
		int cnt = dataFileObj.length;
		for (int i=0;i<cnt;i++) {
		    arrDatafiles.add(dtFiles[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertNBSLDatafilesToGUIDatafiles");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertNBSLDatafilesToGUIDatafiles");
	return arrDatafiles;
    }

    /**
     * Method to convert TableSpaceIterator to list of GUI TableSpace Objects
     */
    public static ArrayList<OracleTablespaceInfo> convertNBSLTablespacesToGUITablespaces (
	    DBTableSpaceIterator tsIterator, int instanceKey) throws PortalException {
	// Tablespace paging mirrors the datafile version, with one converted entry per NBSL
	// tablespace.
	debugPrint("Start convertNBSLTablespacesToGUITablespaces");
	DBTableSpace[] tableSpaceObj = null;
	ArrayList<OracleTablespaceInfo> arrTablespaces = 
		new ArrayList<OracleTablespaceInfo>();
	try {
	    OracleTablespaceInfo[] tsFiles = null;
	    while(((tableSpaceObj = tsIterator.getNextPage()).length) != 0) {
		tsFiles = convertToOracleTablespaceObj(tableSpaceObj, instanceKey);
		int cnt = tableSpaceObj.length;
		for (int i=0;i<cnt;i++) {
		    arrTablespaces.add(tsFiles[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertNBSLTablespacesToGUITablespaces");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertNBSLTablespacesToGUITablespaces");
	return arrTablespaces;
    }

    /**
     * Method to convert the DumpAreaIterator to List of GUI DumpArea Objects
     */
    public static ArrayList<OracleDumpAreaInfo> convertNBSLDumpAreasToGUIDumpAreas(
	    DBDumpAreaIterator daIterator, int instanceKey) throws PortalException {
	// Appends dump areas with Collections.addAll, which adds the whole converted page in order;
	// the sibling methods get the same result with index loops.
	debugPrint("Start convertNBSLDumpAreasToGUIDumpAreas");
	DBDumpArea[] dumpAreaObj = null;
	ArrayList<OracleDumpAreaInfo> arrDumpAreas = new ArrayList<OracleDumpAreaInfo>();
	try {
	    OracleDumpAreaInfo[] daFiles = null;
	    while(((dumpAreaObj = daIterator.getNextPage()).length) != 0) {
		daFiles = convertToOracleDumpAreaObj(dumpAreaObj, instanceKey);
		int cnt = dumpAreaObj.length;
		Collections.addAll(arrDumpAreas, daFiles);
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertNBSLDumpAreasToGUIDumpAreas");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertNBSLDumpAreasToGUIDumpAreas");
	return arrDumpAreas;
    }

    /**
     * Method to convert DFCopyAreaIterator to List of GUI 
     * DFCopyArea Objects
     */
    public static ArrayList<OracleDFCopyAreaInfo> convertNBSLDFCopyAreasToGUIDFCopyAreas(
	    DFCopyAreaIterator dcIterator, int instanceKey) throws PortalException {
	// Handles DFCopyArea pages like datafiles: each page is converted with the caller's
	// instanceKey and appended entry by entry.
	debugPrint("Start convertNBSLDFCopyAreasToGUIDFCopyAreas");
	DFCopyArea[] dfCopyAreaObj = null;
	ArrayList<OracleDFCopyAreaInfo> arrDFCopyAreas = new ArrayList<OracleDFCopyAreaInfo>();
	try {
	    OracleDFCopyAreaInfo[] dcFiles = null;
	    while(((dfCopyAreaObj = dcIterator.getNextPage()).length) != 0) {
		dcFiles = convertToOracleDFCopyAreaObj(dfCopyAreaObj, instanceKey);
		int cnt = dfCopyAreaObj.length;
		for (int i=0;i<cnt;i++) {
		    arrDFCopyAreas.add(dcFiles[i]);
		}
	    }
	} catch (NBSLOpException nbslExcp) {
	    debugPrint("NBSLOpException in convertNBSLDFCopyAreasToGUIDFCopyAreas");
	    throw new PortalException(nbslExcp);
	}
	debugPrint("End convertNBSLDFCopyAreasToGUIDFCopyAreas");
	return arrDFCopyAreas;
    }

    /**
     * to convert List of GUI Oracle Instance Info Objects 
     * to NBSL InstanceProperties Objects
     */
    public static InstanceProperties[] convertGUIInstanceObjToNBSL(
	    OracleInstanceInfo[] oracleInstanceInfo) {
	// Builds InstancePropertiesImpl objects inside an InstanceProperties array, one per GUI
	// instance at the same index. An empty input gives an empty array.
	debugPrint("Start convertGUIInstanceObjToNBSL");
	int noInstances = oracleInstanceInfo.length;
	InstanceProperties[] oracleNBSLInstProps = new InstancePropertiesImpl[noInstances];
	InstancePropertiesImpl nbslObj;
	OracleInstanceInfo guiObj;
	
	for ( int cnt = 0; cnt < noInstances; cnt++ ) {
	    nbslObj = new InstancePropertiesImpl();
	    // The slot holds the same reference that the following lines write to, so filling it
	    // before setting the fields still returns fully populated elements.
	    oracleNBSLInstProps[cnt] = nbslObj;
	    guiObj = oracleInstanceInfo[cnt];
	    
	    nbslObj.clientName = guiObj.getHost();
	    nbslObj.groupName = guiObj.getInstanceGroup();
	    nbslObj.key = guiObj.getID();
	    nbslObj.name = guiObj.getInstanceName();
	    nbslObj.oracleHome = guiObj.getOracleHome();
	    nbslObj.tnsAdmin = guiObj.getTNSADMIN();
	    nbslObj.osType = guiObj.getOSType();
	    // The GUI keeps the registration time in milliseconds, and SharedUtil converts it to the
	    // NBSL time form.
	    nbslObj.regDataTime = SharedUtil.convert_millies_to_TimeT(guiObj.getRegistered());
	    nbslObj.state = guiObj.getState();
	    // A null verifier is replaced with an empty string, while the other strings pass through
	    // exactly as the getters return them. Policies are not set.
	    nbslObj.verifier = guiObj.getVerifier() == null? "": guiObj.getVerifier();
	}
	debugPrint("End convertGUIInstanceObjToNBSL");
	return oracleNBSLInstProps;
    }
    
    /**
     * to convert List of GUI Oracle Instance Group Objects 
     * to NBSL InstanceGroup Objects
     */
    public static InstanceGroup[] convertGUIInstanceGroupObjToNBSL(
	    OracleInstanceGroupsInfo[] oracleGroupInfos) {
	// Turns each GUI group into an anonymous InstanceGroup subclass carrying only key, name and
	// verifier; the result array is as long as the input.
	debugPrint("Start convertGUIInstanceGroupObjToNBSL");
	int noInstanceGrps = oracleGroupInfos.length;
	InstanceGroup[] nbslInstanceGrps = new InstanceGroup[noInstanceGrps];
	InstanceGroup nbslObj;
	OracleInstanceGroupsInfo guiObj;
	
	for ( int cnt = 0; cnt < noInstanceGrps; cnt++ ) {
	    nbslInstanceGrps[cnt] = new InstanceGroup(){
	    };
	    nbslObj = nbslInstanceGrps[cnt];
	    guiObj = oracleGroupInfos[cnt];
	    
	    nbslObj.key = guiObj.getId();
	    nbslObj.name = guiObj.getGroupName();
	    // The verifier is copied as-is, without the null-to-empty replacement done in
	    // convertGUIInstanceObjToNBSL.
	    nbslObj.verifier = guiObj.getVerifier();
	}
	debugPrint("End convertGUIInstanceGroupObjToNBSL");
	return nbslInstanceGrps;
    }
    
    /**
     * Method to convert NBSL Result into  GUI's Result Record
     */
    public static OracleResultRecord convertNBSLOpResultIntoGUI(
	    OpResult result) {
	// An OpResult carries a single overall error, so the GUI record gets a one-element sequence
	// with its code and messages; no entity counts are set.
	ErrorRecord nbslErrorRecord = result.overallResult;
	OracleResultRecord resultRecord = new OracleResultRecord();
	OracleResultRecord.OracleResultSequence[] results = new OracleResultRecord.OracleResultSequence[1];
	resultRecord.setOracleResult(results);
	// OracleResultSequence is an inner class, so each entry is created through its owning record
	// with record.new.
	results[0] = resultRecord.new OracleResultSequence();
	results[0].setErrorCode(nbslErrorRecord.errorCode);
	results[0].setLocalizedErrMsg(nbslErrorRecord.localizedMsg);
	results[0].setAdditionalErrMsg(nbslErrorRecord.additionalMsg);
	
	return resultRecord;
    }

    /**
     * Method to convert NBSL PropResult into  GUI's Result Record
     */
    public static OracleResultRecord convertNBSLPropResultIntoGUI(
	    InstPropOpResult result) {
	// Copies the success and failure counts first. Each NBSL per-instance result then becomes one
	// sequence entry at the same index, carrying its error record and the converted instance.
	OracleResultRecord guiRecord = new OracleResultRecord();
	OracleResultRecord.OracleResultSequence[] guiResult;
	
	guiRecord.setNoFailedEntities(result.NoOfFailedEntities);
	guiRecord.setNoSuccessEntities(result.NoOfSuccEntities);
	
	InstPropResult[] nbslResult = result.resultSeq;
	int cntNbslSeq = nbslResult.length;
	guiResult = new OracleResultRecord.OracleResultSequence[cntNbslSeq];
	guiRecord.setOracleResult(guiResult);
	
	for (int cnt = 0; cnt < cntNbslSeq; cnt++) {
	    guiResult[cnt] = guiRecord.new OracleResultSequence();
	    guiResult[cnt].setAdditionalErrMsg(nbslResult[cnt].errRec.additionalMsg);
	    guiResult[cnt].setErrorCode(nbslResult[cnt].errRec.errorCode);
	    guiResult[cnt].setLocalizedErrMsg(nbslResult[cnt].errRec.localizedMsg);
	    // Wrapping the single instance in a one-element array lets this reuse the page converter;
	    // element 0 is its only output.
	    guiResult[cnt].setOracleInstanceInfo(convertToOracleInstanceObj(
		    new InstanceProperties[]{nbslResult[cnt].instance})[0]);
	}
	return guiRecord;
    }

    /**
     * Method to convert NBSL GroupResult into  GUI's Result Record
     */
    public static OracleResultRecord convertNBSLGroupResultIntoGUI(
	    InstGroupOpResult result) {
	// Has the same shape as the instance result converter, except that each entry carries a
	// converted group instead of an instance.
	OracleResultRecord guiRecord = new OracleResultRecord();
	OracleResultRecord.OracleResultSequence[] guiResult;
	
	guiRecord.setNoFailedEntities(result.NoOfFailedEntities);
	guiRecord.setNoSuccessEntities(result.NoOfSuccEntities);
	
	InstGroupResult[] nbslResult = result.resultSeq;
	int cntNbslSeq = nbslResult.length;
	guiResult = new OracleResultRecord.OracleResultSequence[cntNbslSeq];
	guiRecord.setOracleResult(guiResult);
	
	for (int cnt = 0; cnt < cntNbslSeq; cnt++) {
	    guiResult[cnt] = guiRecord.new OracleResultSequence();
	    guiResult[cnt].setAdditionalErrMsg(nbslResult[cnt].errRec.additionalMsg);
	    guiResult[cnt].setErrorCode(nbslResult[cnt].errRec.errorCode);
	    guiResult[cnt].setLocalizedErrMsg(nbslResult[cnt].errRec.localizedMsg);
	    // Reuses convertToOracleInstanceGroupObj in the same single-element way.
	    guiResult[cnt].setOracleInstanceGroupInfo(convertToOracleInstanceGroupObj(
		    new InstanceGroup[]{nbslResult[cnt].group})[0]);
	}
	return guiRecord;
    }

    /**
     * Method to convert GUI OracleCredentialInfo object into 
     * NBSL AdditionalCredentialInfo object
     * @param oracleCredsInfo is GUI object for Oracle Credentials data
     * @return AdditionalCredentialInfo object for adding instance credentials
     */
    public static AdditionalCredentialInfo convertToAdditionalCredential(
	    OracleCredentialInfo oracleCredsInfo) {
	// Makes one random hex key from SharedUtil per call and uses it for all four passwords. The
	// key is then sent as encryptionKey alongside the mangled values.
	AdditionalCredentialInfo credsInfo = 
		new AdditionalCredentialInfo(){};
	String guiKey;
	credsInfo.authType = oracleCredsInfo.getAuthType();
	credsInfo.applicableOS = oracleCredsInfo.getApplicableOS();
	DomainCredential domainCreds = new DomainCredential(){};
	credsInfo.domainCred = domainCreds;
	guiKey = SharedUtil.generateRandomNumInHex();
	domainCreds.userName = oracleCredsInfo.getWindowsCredsUser();
	// A password is mangled only when its user name is non-empty; with an empty user, the raw GUI
	// value passes through. Each user-name getter must return non-null, since length() is called
	// on it. For example, with an empty Windows user and a set Unix user, the Windows password
	// goes out raw and the Unix password is mangled with guiKey.
	if(domainCreds.userName.length()>0)
	   domainCreds.password = getMangledPasswd(
		   oracleCredsInfo.getWindowsCredsPasswd(), guiKey);
	else
	    domainCreds.password = oracleCredsInfo.getWindowsCredsPasswd();
	// The domain is copied whether or not a Windows user is present.
	domainCreds.domain = oracleCredsInfo.getWindowsCredsDomain();
	Credential unixCreds = new Credential(){};
	unixCreds.userName = oracleCredsInfo.getUnixCredsUser();
	// Unix credentials follow the same rule and the same shared key as the domain credential.
	if(unixCreds.userName.length()>0)
	    unixCreds.password = getMangledPasswd(
		    oracleCredsInfo.getUnixCredsPasswd(), guiKey);
	else
	    unixCreds.password = oracleCredsInfo.getUnixCredsPasswd();
	credsInfo.unixCred = unixCreds;
	AppCredential oracleCreds = new AppCredential(){};
	credsInfo.oracleCred = oracleCreds;
	oracleCreds.userName = oracleCredsInfo.getOracleCredsUser();
	// The database credential uses the same test; its service name is copied regardless.
	if(oracleCreds.userName.length()>0)
	    oracleCreds.password = getMangledPasswd(
		    oracleCredsInfo.getOracleCredsPasswd(), guiKey);
	else
	    oracleCreds.password = oracleCredsInfo.getOracleCredsPasswd();
	oracleCreds.netServiceName = oracleCredsInfo.getOracleCredsService();
	AppCredential rmanCreds = new AppCredential(){};
	credsInfo.rmanCred = rmanCreds;
	rmanCreds.userName = oracleCredsInfo.getRMANCredsUser();
	// RMAN credentials are handled the same way and go into their own AppCredential.
	if(rmanCreds.userName.length()>0)
	    rmanCreds.password = getMangledPasswd(
		    oracleCredsInfo.getRMANCredsPasswd(), guiKey);
	else
	    rmanCreds.password = oracleCredsInfo.getRMANCredsPasswd();
	rmanCreds.netServiceName = oracleCredsInfo.getRMANCredsService();
	credsInfo.useRMANCat = oracleCredsInfo.isUseRMANCat();
	// The key sent here is the same string that mangled every password above, so all of them pair
	// with this one value.
	credsInfo.encryptionKey = guiKey;
	return credsInfo;
    }
    
    /**
     * Method to convert GUI OracleCredentialInfo object into NBSL
     * CredentialSet object; empty credentials are sent when no user is set
     */
    public static CredentialSet convertToCredentialSet(OracleCredentialInfo m_instanceCredsInfo) {
	// Builds a credential set for an instance. When the Unix, Windows and database user names are
	// all empty, it returns a set with authType 0, useRMANCat false and fresh empty credential
	// structs. The RMAN user is not part of that test.
	CredentialSet credsSet = new CredentialSet(){};
	String guiKey;
	if(!(m_instanceCredsInfo.getUnixCredsUser().length() == 0 &&
		m_instanceCredsInfo.getWindowsCredsUser().length() == 0 &&
		m_instanceCredsInfo.getOracleCredsUser().length() == 0 )) {
	    
	    credsSet.authType = m_instanceCredsInfo.getAuthType();
	    DomainCredential domainCreds = new DomainCredential(){};
	    credsSet.domainCred = domainCreds;
	    guiKey = SharedUtil.generateRandomNumInHex();
	    // When getApplicableOS() returns 2, the Unix user and password fill the domain credential
	    // slot and no domain is set. Any other value uses the Windows user, password and domain.
	    if(m_instanceCredsInfo.getApplicableOS() == 2) {
		domainCreds.userName = m_instanceCredsInfo.getUnixCredsUser();
		domainCreds.password = m_instanceCredsInfo.getUnixCredsPasswd();
	    } else {
		domainCreds.userName = m_instanceCredsInfo.getWindowsCredsUser();
		domainCreds.password = m_instanceCredsInfo.getWindowsCredsPasswd();
		domainCreds.domain = m_instanceCredsInfo.getWindowsCredsDomain();
	    }
	    // Whichever pair was chosen, its password is mangled only when its user is non-empty,
	    // using this call's key.
	    if(domainCreds.userName.length()>0)
		domainCreds.password = getMangledPasswd(domainCreds.password, 
			guiKey);
	    // The key is stored once and covers the domain, database and RMAN passwords mangled in
	    // this branch.
	    credsSet.encryptionKey = guiKey;
	    AppCredential appCreds = new AppCredential(){};
	    credsSet.oracleCred = appCreds;
	    appCreds.netServiceName = m_instanceCredsInfo.getOracleCredsService();
	    // The database password is set only when its user is non-empty; otherwise the field keeps
	    // whatever the new AppCredential subclass starts with.
	    if(m_instanceCredsInfo.getOracleCredsUser().length()>0)
		appCreds.password = getMangledPasswd(m_instanceCredsInfo.getOracleCredsPasswd(),
			guiKey);
	    appCreds.userName = m_instanceCredsInfo.getOracleCredsUser();
	    AppCredential rmanCreds = new AppCredential(){};
	    credsSet.rmanCred = rmanCreds;
	    rmanCreds.netServiceName = m_instanceCredsInfo.getRMANCredsService();
	    rmanCreds.userName = m_instanceCredsInfo.getRMANCredsUser();
	    // RMAN follows the same rule: its password is mangled and set only when the RMAN user is
	    // non-empty.
	    if(m_instanceCredsInfo.getRMANCredsUser().length()>0)
		rmanCreds.password = getMangledPasswd(m_instanceCredsInfo.getRMANCredsPasswd(), guiKey);
	    credsSet.useRMANCat = m_instanceCredsInfo.isUseRMANCat();
	} else {
	    // No key is generated in this branch, so encryptionKey is not assigned and no password is
	    // mangled.
	    credsSet.authType = 0;
	    credsSet.useRMANCat = false;
	    credsSet.domainCred = new DomainCredential(){};
	    credsSet.oracleCred = new AppCredential(){};
	    credsSet.rmanCred = new AppCredential(){};
	}
	return credsSet;
    }
    
    private static String getMangledPasswd(String password, String guiKey) {
	// Hands VMangle a fixed label, this call's key and the password. Callers send the same guiKey
	// with the result as encryptionKey.
	return VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", guiKey, password);
    }
    
    /**
     * Method to convert list of GUI OracleInstanceInfo object
     * into list of NBSL oracle StandAlne Instance object
     */
    public static StandaloneInstance[] convertToStandAloneInstance(
	    OracleInstanceInfo[] m_oracleInstanceInfo) {
	
	// Turns each GUI instance into an anonymous StandaloneInstance subclass at the same index. It
	// copies the same fields as convertGUIInstanceObjToNBSL except the group name, and the
	// verifier goes through without null replacement.
	int noInstances = m_oracleInstanceInfo.length;
	StandaloneInstance[] standaloneInst = new StandaloneInstance[noInstances];
	
	for (int cnt = 0; cnt < noInstances; cnt++) {
	    standaloneInst[cnt] = new StandaloneInstance(){};
	    standaloneInst[cnt].clientName = m_oracleInstanceInfo[cnt].getHost();
	    standaloneInst[cnt].key = m_oracleInstanceInfo[cnt].getID();
	    standaloneInst[cnt].name = m_oracleInstanceInfo[cnt].getInstanceName();
	    standaloneInst[cnt].oracleHome = m_oracleInstanceInfo[cnt].getOracleHome();
	    standaloneInst[cnt].tnsAdmin = m_oracleInstanceInfo[cnt].getTNSADMIN();
	    standaloneInst[cnt].osType = m_oracleInstanceInfo[cnt].getOSType();
	    // Converts the GUI's milliseconds to the NBSL time form, as convertGUIInstanceObjToNBSL
	    // does.
	    standaloneInst[cnt].regDataTime = SharedUtil.convert_millies_to_TimeT(
		    m_oracleInstanceInfo[cnt].getRegistered());
	    standaloneInst[cnt].state = m_oracleInstanceInfo[cnt].getState();
	    standaloneInst[cnt].verifier = m_oracleInstanceInfo[cnt].getVerifier();
	}
	return standaloneInst;
    }
    
    /**
     * Method to convert GUI OracleInstanceInfo object
     * to one NBSl BaseInstance object
     */
    public static BaseInstance convertIntoNBSLBaseInstanceObj(
	    OracleInstanceInfo oracleInstanceInfo) {
	// Sets only client, name, home and TNS admin path; key, state, OS type and verifier are left
	// out of the base instance.
	BaseInstance instance = new BaseInstance(){};
	instance.clientName = oracleInstanceInfo.getHost();
	instance.name = oracleInstanceInfo.getInstanceName();
	instance.oracleHome = oracleInstanceInfo.getOracleHome();
	instance.tnsAdmin = oracleInstanceInfo.getTNSADMIN();
	return instance;
    }
    
    /**
     * Method to convert OracleRacInfo object
     * to one NBSl BaseInstance object
     */
    public static BaseInstance convertRactoNBSLBaseRacObj(
	    OracleRacInfo oracleRacInfo) {
	// A Rac base object carries only the Rac name, as the instance name, and the TNS admin path;
	// no client name is set.
	BaseInstance instance = new BaseInstance(){};
	instance.name = oracleRacInfo.getRacName();
	instance.tnsAdmin = oracleRacInfo.getTNSADMIN();
	return instance;
    }
    
    /**
     * Method to convert OracleRacInstanceInfo object
     * to one NBSl BaseInstance object
     */
    public static BaseInstance convertRacInstancetoNBSLBaseRacObj(
	    OracleRacInstanceInfo oracleRacInstanceInfo) {
	// Sets the same two fields as the Rac version, taken from the Rac instance's name and TNS
	// admin path.
	BaseInstance instance = new BaseInstance(){};
	instance.name = oracleRacInstanceInfo.getInstanceName();
	instance.tnsAdmin = oracleRacInstanceInfo.getTNSADMIN();
	return instance;
    }

    /**
     * Method to convert AutoRegInstanceGroup object 
     * to one OracleAutoRegInfo object
     */
    public static OracleAutoRegInfo convertAutoRegGroupsToGuiDto(
	    AutoRegInstGroup group) throws PortalException {
	// Copies the group name and both TNS admin paths straight across; none of these lines raises
	// the declared PortalException.
	OracleAutoRegInfo info = new OracleAutoRegInfo();
	info.setGroupName(group.name);
	info.setUnixTNSADMIN(group.unixTnsAdmin);
	info.setWinTNSADMIN(group.windowsTnsAdmin);
	return info;
    }

    /**
     * Method to conver OracleAutoRegInfo object 
     * to one AutoRegInstanceGroup object
     */
    public static AutoRegInstGroup convertGuiDTOToAutoRegGroup(
	    OracleAutoRegInfo info) {
	// Reverses convertAutoRegGroupsToGuiDto field for field into an anonymous AutoRegInstGroup
	// subclass.
	AutoRegInstGroup autoRegInstGroup = new AutoRegInstGroup(){};
	autoRegInstGroup.name = info.getGroupName();
	autoRegInstGroup.unixTnsAdmin = info.getUnixTNSADMIN();
	autoRegInstGroup.windowsTnsAdmin = info.getWinTNSADMIN();
	return autoRegInstGroup;
	
    }

    /**
     * Method to convert NBSL Result into  GUI's Result Record
     */
    public static OracleResultRecord convertNBSLGroupDetResultIntoGUI(
	    InstGroupDetResult result) {
	// Combines one group result and a sequence of instance results into a single record. The group
	// entry comes first and the instance entries follow in NBSL order.
	OracleResultRecord record = new OracleResultRecord();
	
	record.setNoSuccessEntities(result.NoOfSuccEntities);
	record.setNoFailedEntities(result.NoOfFailedEntities);
	
	InstGroupResult instGrpResult = result.result;

	// The array has one slot more than there are instance results: slot 0 holds the group and
	// slots 1 to n hold the instances. For example, three instance results give four slots.
	OracleResultRecord.OracleResultSequence[] guiResult = 
		new OracleResultRecord.OracleResultSequence[result.instPropResultSeq.length + 1];
	record.setOracleResult(guiResult);
	
	guiResult[0] = record.new OracleResultSequence();
	// The group converter is reused through a one-element array, and element 0 is taken.
	guiResult[0].setOracleInstanceGroupInfo(
	        convertToOracleInstanceGroupObj(
		new InstanceGroup[]{instGrpResult.group})[0]);
	guiResult[0].setErrorCode(instGrpResult.errRec.errorCode);
	guiResult[0].setAdditionalErrMsg(instGrpResult.errRec.additionalMsg);
	guiResult[0].setLocalizedErrMsg(instGrpResult.errRec.localizedMsg);
	
	int cntNbslSeq = result.instPropResultSeq.length;
	InstPropResult[] propsResult = result.instPropResultSeq;
	
	// The loop runs from 1 to the count and reads propsResult[cnt - 1]. With three results,
	// guiResult[2] is built from propsResult[1], and guiResult[3] from propsResult[2].
	for (int cnt = 1; cnt < cntNbslSeq + 1; cnt++) {
	    guiResult[cnt] = record.new OracleResultSequence();
	    guiResult[cnt].setAdditionalErrMsg(propsResult[cnt - 1].errRec.additionalMsg);
	    guiResult[cnt].setErrorCode(propsResult[cnt - 1].errRec.errorCode);
	    guiResult[cnt].setLocalizedErrMsg(propsResult[cnt - 1].errRec.localizedMsg);
	    guiResult[cnt].setOracleInstanceInfo(convertToOracleInstanceObj(
		    new InstanceProperties[]{propsResult[cnt - 1].instance})[0]);
	}
	return record;
    }

    /**
     * Method to convert Group Credentials of InstanceGrpCredential object
     * into one OracleCredentialInfo object
     */
    public static OracleCredentialInfo convertGroupCredsToGuiObj(
	    InstanceGrpCredential instanceGroupCreds) {
	// Reads the group name from the nested group, so instanceGroupCreds.group must be non-null, as
	// must each nested credential. Unlike convertNBSLCredsToGUICreds, this does not set the
	// unregistered flag.
	OracleCredentialInfo groupCredsInfo = new OracleCredentialInfo();
	
	groupCredsInfo.setApplicableOS(instanceGroupCreds.applicableOS);
	groupCredsInfo.setAuthType(instanceGroupCreds.authType);
	groupCredsInfo.setEncryptionKey(instanceGroupCreds.encryptionKey);
	// Only the group's name is taken from the nested group struct.
	groupCredsInfo.setGroupName(instanceGroupCreds.group.name);
	
	groupCredsInfo.setOracleCredsUser(instanceGroupCreds.oracleCred.userName);
	groupCredsInfo.setOracleCredsPasswd(instanceGroupCreds.oracleCred.password);
	groupCredsInfo.setOracleCredsService(instanceGroupCreds.oracleCred.netServiceName);
	groupCredsInfo.setRMANCredsUser(instanceGroupCreds.rmanCred.userName);
	groupCredsInfo.setRMANCredsPasswd(instanceGroupCreds.rmanCred.password);
	groupCredsInfo.setRMANCredsService(instanceGroupCreds.rmanCred.netServiceName);
	groupCredsInfo.setUnixCredsUser(instanceGroupCreds.unixCred.userName);
	groupCredsInfo.setUnixCredsPasswd(instanceGroupCreds.unixCred.password);
	// The domain credential fills the GUI's Windows fields, and the passwords arrive exactly as
	// NBSL holds them.
	groupCredsInfo.setWindowsCredsUser(instanceGroupCreds.domainCred.userName);
	groupCredsInfo.setWindowsCredsPasswd(instanceGroupCreds.domainCred.password);
	groupCredsInfo.setWindowsCredsDomain(instanceGroupCreds.domainCred.domain);
	groupCredsInfo.setUseRMANCat(instanceGroupCreds.useRMANCat);
	
	return groupCredsInfo;
    }

    /**
     * Method to convert array of Database Names to NBSL DatabaseName
     * array object
     */
    public static DatabaseName [] convertGUIStringArrToNBSLDBNameArr(String [] dbArr) {
	// Creates one anonymous DatabaseName subclass per string, in the same order. An empty input
	// gives an empty array, and each string, null included, is stored unchanged.
	DatabaseName[] dbNameArr = new DatabaseName [dbArr.length] ;
	for (int i =0 ; i<dbArr.length ;i++) {
	    dbNameArr[i] =  new DatabaseName(){};
	    dbNameArr[i].name = dbArr[i];
	}
	return dbNameArr ;
    }
}

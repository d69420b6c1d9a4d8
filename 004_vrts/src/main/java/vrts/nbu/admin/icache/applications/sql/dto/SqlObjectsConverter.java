package vrts.nbu.admin.icache.applications.sql.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.BaseInstance;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Database;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DatabaseIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResult;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;

import java.util.ArrayList;
import java.util.Collections;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * Converts SQL objects between SQL DTO and corba application management objects.
 *
 */
public class SqlObjectsConverter extends AbstractCommandBuilder  {

    /**
     * convert CDatabaseIterator to an array of JDatabases.
     * @param dbi
     * @param iter

     */
    public static SqlDatabase[]
    CDbIter_to_JDatabases(SqlInstanceInfo dbi, DatabaseIterator iter)
        throws PortalException {
                    Database[] cdbpage;
                    SqlDatabase db;
                    ArrayList<SqlDatabase> dbList = new ArrayList<SqlDatabase>();
                    try{
                        // Pages are fetched until the iterator returns an empty page, so an empty
                        // first page yields an empty array. No page size is assumed; each page may
                        // hold any number of entries.
                        while ((cdbpage = iter.getNextPage()).length != 0) {
                            for ( Database cdb : cdbpage) {
                                // Each database is bound to the instance passed in, not to any
                                // value from the server record.
                                db = new SqlDatabase(dbi);
                                db.setName(cdb.name);
                                db.setSize(cdb.size);
                                db.setAvailabilityGroup(cdb.availibilityGroup);
                                db.setIsPrimaryReplica(cdb.primaryReplica);
                                db.setIsBackupReplica(cdb.backupReplica);
                                db.setInactiveUntilTime(cdb.inactiveUntilTime);
                                db.setrdo();
                                dbList.add(db);
                            }//end for
                        }//end while
                    }catch (NBSLOpException nbslExcp) {
                        debugPrint("NBSLOpException in CDbIter_to_JDatabases");
                        // Any paging failure discards the entries already collected. The caller
                        // gets only the PortalException that wraps the server error, never a
                        // partial list.
                        throw (new PortalException(nbslExcp));
                    }//end  catch
                    // The result is ordered by SqlDatabase's natural ordering, not by the order
                    // the server sent, so callers must not rely on server page order.
                    Collections.sort(dbList);
                    return dbList.toArray(new SqlDatabase[dbList.size()]);
    }
    /**
     * convert CDatabaseIterator to an array of JDatabases for Availability group databases.
     * @param agidti
     * @param iter

     */
    public static SqlDatabase[]
	CAGDbIter_to_JAGDatabases(SqlAvailabilityGroupInfo agidti, DatabaseIterator iter)
        throws PortalException {
                    // Works like CDbIter_to_JDatabases, except each database is bound to the
                    // availability group info instead of an instance.
                    Database[] cdbpage;
                    SqlDatabase db;
                    ArrayList<SqlDatabase> dbList = new ArrayList<SqlDatabase>();
                    try{
                        while ((cdbpage = iter.getNextPage()).length != 0) {
                            for ( Database cdb : cdbpage) {
                                db = new SqlDatabase(agidti);
                                db.setName(cdb.name);
                                db.setSize(cdb.size);
                                db.setAvailabilityGroup(cdb.availibilityGroup);
                                db.setIsPrimaryReplica(cdb.primaryReplica);
                                db.setIsBackupReplica(cdb.backupReplica);
                                db.setInactiveUntilTime(cdb.inactiveUntilTime);
                                db.setrdo();
                                dbList.add(db);
                            }//end for
                        }//end while
                    }catch (NBSLOpException nbslExcp) {
                        debugPrint("NBSLOpException in CAGDbIter_to_JAGDatabases");
                        throw (new PortalException(nbslExcp));
                    }//end  catch
                    // Sorted the same way as the instance variant, so both lists order entries
                    // alike.
                    Collections.sort(dbList);
                    return dbList.toArray(new SqlDatabase[dbList.size()]);
    }
	
    /**
     * convert CFileGroupIterator to an array of JFilegroups.
     * @param dbi
     * @param iter

     */
    public static SqlFilegroup[]
    CFgIter_to_JFilegroups(SqlInstanceInfo dbi, FileGroupIterator iter)
        throws PortalException {
                    FileGroup[] cfgpage;
                    SqlFilegroup fg;
                    ArrayList<SqlFilegroup> fgList = new ArrayList<SqlFilegroup>();
                    try{
                        // Same paging contract: the loop stops at the first empty page, and a
                        // failure partway through returns nothing.
                        while ((cfgpage = iter.getNextPage()).length != 0) {
                            for ( FileGroup cfg : cfgpage) {
                                fg = new SqlFilegroup(dbi);
                                fg.setDbName(cfg.databasename);
                                fg.setName(cfg.name);
                                fg.setType(cfg.type);
                                fg.setIsReadOnly(cfg.rdOnly);
                                fg.setSize(cfg.size);
                                fg.setrdo();
                                fgList.add(fg);
                            }//end for
                        }//end while
                    }catch (NBSLOpException nbslExcp) {
                        debugPrint("NBSLOpException in CFgIter_to_JFilegroups");
                        throw (new PortalException(nbslExcp));
                    }//end  catch
                    // Filegroups come back sorted by SqlFilegroup's natural ordering, not server
                    // order.
                    Collections.sort(fgList);
                    return fgList.toArray(new SqlFilegroup[fgList.size()]);
    }

    /**
     * convert CFileGroupIterator to an array of JFilegroups for Availability groups.
     * @param agidti
     * @param iter

     */
    public static SqlFilegroup[]
	CFgIter_to_JFilegroups(SqlAvailabilityGroupInfo agidti, FileGroupIterator iter)
        throws PortalException {
                    // This overload differs from the instance one only in the parent object each
                    // filegroup is bound to.
                    FileGroup[] cfgpage;
                    SqlFilegroup fg;
                    ArrayList<SqlFilegroup> fgList = new ArrayList<SqlFilegroup>();
                    try{
                        while ((cfgpage = iter.getNextPage()).length != 0) {
                            for ( FileGroup cfg : cfgpage) {
                                fg = new SqlFilegroup(agidti);
                                fg.setDbName(cfg.databasename);
                                fg.setName(cfg.name);
                                fg.setType(cfg.type);
                                fg.setIsReadOnly(cfg.rdOnly);
                                fg.setSize(cfg.size);
                                fg.setrdo();
                                fgList.add(fg);
                            }//end for
                        }//end while
                    }catch (NBSLOpException nbslExcp) {
                        debugPrint("NBSLOpException in CFgIter_to_JFilegroups");
                        throw (new PortalException(nbslExcp));
                    }//end  catch
                    Collections.sort(fgList);
                    return fgList.toArray(new SqlFilegroup[fgList.size()]);
    }

    /**
     * convert CDataFileIterator to an array of JDatafiles.
     * @param dbi
     * @param iter

     */
    public static SqlDatafile[]
    CDfIter_to_JDatafiles(SqlInstanceInfo dbi, DataFileIterator iter)
        throws PortalException {
                    DataFile[] cdfpage;
                    SqlDatafile df;
                    ArrayList<SqlDatafile> dfList = new ArrayList<SqlDatafile>();
                    try{
                        // Same paging contract as the other iterator converters: the loop ends on
                        // an empty page.
                        while ((cdfpage = iter.getNextPage()).length != 0) {
                            for ( DataFile cdf : cdfpage) {
                                df = new SqlDatafile(dbi);
                                df.setDbName(cdf.databasename);
                                // The filegroup name is kept on each datafile, so a datafile can
                                // be matched to its filegroup without nesting.
                                df.setFgName(cdf.fileGroup);
                                df.setLogicalName(cdf.name);
                                df.setPhysicalName(cdf.physicalName);
                                df.setSize(cdf.size);
                                df.setState(cdf.state);
                                df.setIsReadOnly(cdf.rdOnly);
                                df.setrdo();
                                dfList.add(df);
                            }//end for
                        }//end while
                    }catch (NBSLOpException nbslExcp) {
                        debugPrint("NBSLOpException in CDfIter_to_JDatafiles");
                        throw (new PortalException(nbslExcp));
                    }//end  catch
                    // Datafiles are sorted by SqlDatafile's natural ordering before they are
                    // returned.
                    Collections.sort(dfList);
                    return dfList.toArray(new SqlDatafile[dfList.size()]);
    }
    /**
     * convert CDataFileIterator to an array of JDatafiles for Availability groups.
     * @param agidti
     * @param iter

     */
    public static SqlDatafile[]
	CDfIter_to_JDatafiles(SqlAvailabilityGroupInfo agidti, DataFileIterator iter)
        throws PortalException {
                    // This overload differs from the instance one only in binding each datafile to
                    // the availability group info.
                    DataFile[] cdfpage;
                    SqlDatafile df;
                    ArrayList<SqlDatafile> dfList = new ArrayList<SqlDatafile>();
                    try{
                        while ((cdfpage = iter.getNextPage()).length != 0) {
                            for ( DataFile cdf : cdfpage) {
                                df = new SqlDatafile(agidti);
                                df.setDbName(cdf.databasename);
                                df.setFgName(cdf.fileGroup);
                                df.setLogicalName(cdf.name);
                                df.setPhysicalName(cdf.physicalName);
                                df.setSize(cdf.size);
                                df.setState(cdf.state);
                                df.setIsReadOnly(cdf.rdOnly);
                                df.setrdo();
                                dfList.add(df);
                            }//end for
                        }//end while
                    }catch (NBSLOpException nbslExcp) {
                        debugPrint("NBSLOpException in CDfIter_to_JDatafiles");
                        throw (new PortalException(nbslExcp));
                    }//end  catch
                    Collections.sort(dfList);
                    return dfList.toArray(new SqlDatafile[dfList.size()]);
    }


    /**
     * Convert CInstanceProperties to jInstanceInfo
     * @param cip   CInstanceProperties to convert from
     * @return      the converted jii

     */
    private static SqlInstanceInfo
    CInstProp_to_JInstInfo(InstanceProperties cip) {
            SqlInstanceInfo jii = new SqlInstanceInfo();
            jii.setName(cip.name);
            jii.setClient(cip.clientName);
            jii.setClusterType(cip.clusterType);
            jii.setID(cip.key);
            jii.setVerifier(cip.verifier);
            jii.setCluster(cip.clusterName);
            jii.setVersion(cip.sqlVersion);
            jii.setRelease(cip.sqlRelease);
            jii.setSP(cip.sqlServicePack);
            jii.setEdition(cip.sqlEdition);
            jii.setOS(cip.operatingSystem);
            jii.setPolicies(cip.policies);
            // Both server times are converted to milliseconds here. The ignore-until value must be
            // set before the switch below, which reads it back.
            jii.setRegistered(SharedUtil.getMilliSecsFromCORBATime(cip.regDataTime));
            jii.setIgnoreUntil(SharedUtil.getMilliSecsFromCORBATime(cip.inactiveUntilTime));
            // Server state codes map as follows. 0 means ACTIVE, unless an inactive-until time is
            // set, in which case it means INACTIVE. 1 means INACTIVE. Any other code means
            // UNREGISTERED. For example, state 0 with a nonzero inactive-until time gives
            // INACTIVE.
            switch (cip.state) {
                    case 0:
                            // A zero ignore-until time is the only case that yields ACTIVE.
                            if (jii.getIgnoreUntil() == 0) {
                                    jii.setState(SqlInstanceInfo.istate.ACTIVE);
                            }//end(if)
                            else {
                                    jii.setState(SqlInstanceInfo.istate.INACTIVE);
                            }//end(else)
                            break;
                    case 1:
                            jii.setState(SqlInstanceInfo.istate.INACTIVE);
                            break;
                    default:
                            jii.setState(SqlInstanceInfo.istate.UNREGISTERED);
                            break;
            }//end(switch)
            jii.setGroup(cip.groupName);
            jii.setrdo();
            return(jii);
    }//end CInstProp_to_JInstInfo

    /**
     * Convert a CInstanceProperties[] to a jInstanceInfo[]
     * @param ciprop    instances to convert
     * @return          the converted instances

     */
    private static SqlInstanceInfo[]
    CInstPropArray_to_JInstInfoArray(InstanceProperties[] ciprop) {
            // The output array has the same length and order as the input, and an empty input
            // gives an empty array.
            int cntInstances = ciprop.length;
            SqlInstanceInfo[] result = new SqlInstanceInfo[cntInstances];
            for (int i = 0; i < cntInstances; i++) {
                    result[i] = CInstProp_to_JInstInfo(ciprop[i]);
            }//end(for)
            return(result);
    }//end CInstPropArray_to_JInstInfoArray

    /**
     * Convert a CInstancePropertiesIterator to an ArrayList of SqlInstanceInfo object.
     * @param ciiter  object to convert to jii
     * @return  array of SqlInstanceInfo objects.

     */
    public static ArrayList<SqlInstanceInfo>
	CInstPropIter_to_JInstInfoArrayList(InstancePropertiesIterator ciiter)
    throws PortalException{
            InstanceProperties[] ciprop;
            SqlInstanceInfo[] jiinfo;
            ArrayList<SqlInstanceInfo> result = new ArrayList<SqlInstanceInfo>();
            try {
                    // Each page is converted as a whole and appended in page order. Unlike the
                    // database lists, this result is not sorted.
                    while((ciprop = ciiter.getNextPage()).length != 0) {
                            jiinfo = CInstPropArray_to_JInstInfoArray(ciprop);
                            int cnt = jiinfo.length;
                            for (int i = 0; i < cnt; i++) {
                                    result.add(jiinfo[i]);
                            }//end(for)
                    }//end(while)
            } catch (NBSLOpException nbslExcp) {
                debugPrint("NBSLOpException in CInstPropIter_to_JInstInfoArrayList");
                throw (new PortalException(nbslExcp));
            }//end(catch)
            return(result);
    }//end CInstPropIter_to_JInstInfoArrayList

    /**
     * convert CORBA OpResult to a JResultRecord.
     * @param from  CORBA ResultRecord to convert.
     * @return      the converted result record

     */
    private static SqlResultRecord
    COpResult_to_JResultRecord(OpResult from) {
            SqlResultRecord rr = new SqlResultRecord();
            // Only the failed and success counts are copied here. Callers attach the per-entity
            // results themselves.
            rr.setFailedCnt(from.NoOfFailedEntities);
            rr.setSuccessCnt(from.NoOfSuccEntities);
            return(rr);
    }//end COpResult_to_JResultRecord

    /**
     * Convert CORBA InstPropOpResult to a SqlResultRecord.
     * @param result    the CORBA OpRecord to convert

     */
    public static SqlResultRecord
    CInstPropOpResult_to_JResultRecord(InstPropOpResult result) {
            // The counts come from the OpResult part of this result. The per-instance entries
            // follow in the same order as resultSeq.
            SqlResultRecord rr= COpResult_to_JResultRecord(result);
            InstPropResult[] nbslResult = result.resultSeq;
            int total = nbslResult.length;
            SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[total];
            rr.setSqlResult(res);
            for (int cnt = 0; cnt < total; cnt++) {
                    // SqlResult is an inner class, so every entry must be created through the
                    // record that holds it.
                    res[cnt] = rr.new SqlResult();
                    res[cnt].setAdditionalErrMsg(nbslResult[cnt].errRec.additionalMsg);
                    res[cnt].setErrorCode(nbslResult[cnt].errRec.errorCode);
                    res[cnt].setLocalizedErrMsg(nbslResult[cnt].errRec.localizedMsg);
                    // Each instance in the result goes through the same state mapping as a listed
                    // instance.
                    res[cnt].setSqlInstanceInfo(CInstProp_to_JInstInfo(nbslResult[cnt].instance));
            }//end(for)
            return(rr);
    }//end CInstPropOpResult_to_JResultRecord

    /**
     * Convert the overall result of a CORBA OpResult to a single-entry SqlResultRecord.
     * @param result    the CORBA OpResult to convert
     * @return          the converted result record
     */
    public static SqlResultRecord
    disc_COpResult_to_JResultRecord(OpResult result) {
             // Only the overall error record is carried over. Per-entity results and the
             // failed/success counts are not copied, so the record always holds exactly one entry.
             ErrorRecord nbsl = result.overallResult;
            SqlResultRecord rr = new SqlResultRecord();
            SqlResultRecord.SqlResult[] results = new SqlResultRecord.SqlResult[1];
            rr.setSqlResult(results);
            results[0] = rr.new SqlResult();
            results[0].setErrorCode(nbsl.errorCode);
            results[0].setLocalizedErrMsg(nbsl.localizedMsg);
            results[0].setAdditionalErrMsg(nbsl.additionalMsg);
            return(rr);
    }//end disc_COpResult_to_JResultRecord

    /**
     * convert SqlInstanceInfo to corba BaseInstance structure.
     * @param inst      instance to convert
     * @return          corba base instance structure

     */
    public static BaseInstance
            JInstInfo_to_CBaseInst(SqlInstanceInfo inst)
    {
            // Only clientName and name are filled. Every other field of the anonymous instance
            // keeps its default.
            BaseInstance instance = new BaseInstance(){};
            instance.clientName = inst.getClient();
            instance.name = inst.getName();
            return(instance);
    }//end JInstInfo_to_CBaseInst

    /**
     * Convert an array of jInstanceInfo to an array of CInstanceProperties.
     *
     * @param instances         SqlInstanceInfo objects to convert
     * @return CInstPropArray   converted object array

     */
    public static InstanceProperties[]
    JInstInfoArray_to_CInstPropArray(SqlInstanceInfo[] instances) {
            InstancePropertiesImpl to;
            InstanceProperties[] result;
            SqlInstanceInfo from;
            int instcnt;

        instcnt = instances.length;
                // The array's runtime type is InstancePropertiesImpl[], so storing any other
                // InstanceProperties type in it would throw ArrayStoreException.
                result  = new InstancePropertiesImpl[instcnt];
        for ( int cnt = 0; cnt < instcnt; cnt++ ) {
            to = new InstancePropertiesImpl();
            result[cnt] = to;
            from = instances[cnt];
            to.name = from.getName();
            to.clientName = from.getClient();
            to.key = from.getID();
            // A null verifier becomes an empty string because CORBA cannot marshal a null string.
            to.verifier = (from.getVerifier() == null ? "" : from.getVerifier());
            to.groupName = from.getGroup();
            // An empty array is sent instead of leaving the field unset, since a CORBA sequence
            // cannot be null. Databases are never sent from this side.
            to.databases = new Database[0];
                    // INACTIVE is encoded as the largest int inactive-until time. Every other
                    // state leaves the field at its default, and the server state code is not
                    // sent.
                    if (from.getState() == SqlInstanceInfo.istate.INACTIVE) {
                            to.inactiveUntilTime = Integer.MAX_VALUE;
                    }//end(if)
        }//end for
        return(result);
    }//end JInstInfoArray_to_CInstPropArray
    public static InstanceProperties[]
	JAgInfoArray_to_CAgPropArray(SqlAvailabilityGroupInfo[] aginfo) {
            // Maps each availability group onto an instance properties record so it can travel
            // through the same interface as instances.
            InstancePropertiesImpl to;
            InstanceProperties[] result;
            SqlAvailabilityGroupInfo from;
            int agcnt;

        agcnt = aginfo.length;
                // The runtime array type is InstancePropertiesImpl[], as in the instance
                // converter.
                result  = new InstancePropertiesImpl[agcnt];
        for ( int cnt = 0; cnt < agcnt; cnt++ ) {
            to = new InstancePropertiesImpl();
            result[cnt] = to;
            from = aginfo[cnt];
            //Map Availability group name with instance name
            to.name = from.getName();
            //Map Cluster name with availability group's cluster name (none yet for a new group)
            to.clusterName = (from.getCluster() == null ? "" : from.getCluster());
            to.clientName = (from.getClient() == null ? "" : from.getClient()); // none for a listed group
            to.key = from.getID();
            // A null verifier is sent as an empty string for the same marshalling reason as in the
            // instance converter.
            to.verifier = (from.getVerifier() == null ? "" : from.getVerifier());            
            to.databases = new Database[0];
            // INACTIVE is encoded the same way as for instances. No group name is set for
            // availability groups.
            if (from.getState() == SqlAvailabilityGroupInfo.istate.INACTIVE) {
                    to.inactiveUntilTime = Integer.MAX_VALUE;
            }
        }//end for
        return(result);
    }//end JAgInfoArray_to_CAgPropArray
    /**
     * Convert CCredentials to JSqlCredentials
     * @param creds     credentials to convert
     * @return          the converted JSqlCredentials.

     */
    public static SqlCredentialInfo
    CCred_to_JSqlCredInfo(Credential creds) {
            SqlCredentialInfo credsInfo = new SqlCredentialInfo();
            credsInfo.setUseLocal(creds.useServiceCreds);
            credsInfo.setUser(creds.userName);
            credsInfo.setDomain(creds.domain);
            credsInfo.setPasswd(creds.password);
            return(credsInfo);
    }//end CCred_to_JSqlCredInfo

    /**
     * Convert CInstanceCredential to a JSqlCredInfo
     * @param creds     InstanceCredential to convert
     * @return          JSqlCredInfo

     */
    public static SqlCredentialInfo
    CInstCred_to_JSqlCredInfo(InstanceCredential creds) {
            SqlCredentialInfo credsInfo = CCred_to_JSqlCredInfo(creds);
            credsInfo.setGroup(creds.groupName);
            return(credsInfo);
    }//end CInstCred_to_JSqlCredInfo

    /**
     * Copy the user specific sql credential info to a Corba credential.
     * @param from          SqlCredInfo to copy from
     * @param to            Corba credential object to copy to
     * @return  cred        credentials object

     */
    private static Credential
    _JCredInfo_to_CCred(SqlCredentialInfo from, Credential to) {
            to.useServiceCreds = from.getUseLocal();
            // Account fields are filled only when a user name is given. With an empty user name,
            // only useServiceCreds is set, and userName, domain, encryptionKey and password keep
            // whatever the target already held.
            if (from.getUser().length() > 0) {
                    to.userName = from.getUser();
                    to.domain = from.getDomain();
                    // A new random key is made on every call, so the same password gives a
                    // different mangled value each time. The key is sent with the password in
                    // encryptionKey.
                    to.encryptionKey = SharedUtil.generateRandomNumInHex();
                    to.password = VMangle.mangle(
                            "<PASSWORD_MANGLE_KEY>",
                            to.encryptionKey,
                            new StringBuilder(from.getPasswd()).toString());
            }//end(if)
            return(to);
    }//end _JCredInfo_to_CCred

    /**
     * Convert Jsql credential to a corba Instance credential
     * @param from  JSqlCredInfo to convert
     * @return      converted corba Instance Credentials object

     */
    public static InstanceCredential
    JCredInfo_to_CInstCred(SqlCredentialInfo from)
    {
            InstanceCredential to = new InstanceCredential(){};
            // The helper fills the inherited Credential fields on this same object and returns it,
            // so the cast back to InstanceCredential below always succeeds.
            Credential creds = _JCredInfo_to_CCred(from, (Credential)to);
            // The group name is set after the helper runs because the helper writes only the
            // Credential fields.
            to.groupName = from.getGroup();
            return((InstanceCredential)creds);
    }//end JCredInfo_to_CInstCred

    /**
     * Convert a CInstanceGroup struct to a jInstanceGroupInfo
     * @param cig   CInstanceGroup object to convert
     * @return      the converted corba instance group.

     */
    private static SqlInstgrpInfo
    CIgrp_to_JIgrpInfo(InstanceGroup cig) {
            SqlInstgrpInfo jigi = new SqlInstgrpInfo();
            jigi.setGroupName(cig.name);
            jigi.setID(cig.key);
            jigi.setVerifier(cig.verifier);
            jigi.setPolicies(cig.policies);
            // setrdo is called only after every field has been set, as in the other converters.
            jigi.setrdo();
            return(jigi);
    }//end CIgrp_to_JIgrpInfo
	
     /**
     * Convert a CAvailabilityGroup  struct to a jAvailabilityGroupInfo
     * @param cig   CAvailabilityGroup  object to convert
     * @return      the converted corba availability group.

     */
    private static SqlAvailabilityGroupInfo
	CAg_to_JAgInfo(AvailabilityGroup  cig) {
            SqlAvailabilityGroupInfo    jigi = new SqlAvailabilityGroupInfo();
            jigi.setName(cig.agName);
			jigi.setCluster(cig.clusterName);
			jigi.setID(cig.key);
            jigi.setVerifier(cig.verifier);
            jigi.setPolicies(cig.policies);
			// Replicas go through the instance mapping, so each replica's state follows the same
			// code rules as a listed instance.
			SqlInstanceInfo[] ag_rep_arr = CInstPropArray_to_JInstInfoArray(cig.replicas);
			ArrayList<SqlInstanceInfo> ag_rep = new ArrayList<SqlInstanceInfo>();
			for(int i=0 ; i< ag_rep_arr.length ; i++){
				ag_rep.add(ag_rep_arr[i]);
			}
			jigi.setReplicas(ag_rep);
            return(jigi);
    }//end CAg_to_JAgInfo

    /**
     * Convert a CInstanceGroup array to a JInstanceGroupInfo array
     * @param cigA  CInstanceGroup array to convert.
     * @return      JInstanceGroupInfo array

     */
    private static SqlInstgrpInfo[]
    CIgrpArray_to_JIgrpInfoArray(InstanceGroup[] cigA) {
            // The output keeps the input order, and an empty input gives an empty array.
            int cnt = cigA.length;
            SqlInstgrpInfo[] result = new SqlInstgrpInfo[cnt];
            for (int i = 0; i < cnt; i++) {
                    result[i] = CIgrp_to_JIgrpInfo(cigA[i]);
            }//end(for)
            return(result);
    }//end CIgrpArray_to_JIgrpInfoArray
	 /**
     * Convert a CAvailabilityGroup array to a JAvailabilityGroupInfo array
     * @param cigA  CAvailabilityGroup array to convert.
     * @return      JAvailabilityGroupInfo array

     */
    private static SqlAvailabilityGroupInfo[]
	CAgArray_to_JAgInfoArray(AvailabilityGroup[] cigA) {
            // The output keeps the input order, and each group's replicas are converted along with
            // it.
            SqlAvailabilityGroupInfo[] result = new SqlAvailabilityGroupInfo[cigA.length];
            for (int i = 0; i < cigA.length; i++) {
                    result[i] = CAg_to_JAgInfo(cigA[i]);
            }//end(for)
            return(result);
    }//end CAgArray_to_JAgInfoArray
    /**
     * Convert a CInstanceGroupIterator object to an ArrayList<SqlInstanceGroupInfo>
     * @param cigiter   instance group iterator
     * @return          ArrayList of SqlInstanceGroupInfo objects.

     */
    public static ArrayList<SqlInstgrpInfo>
    CIgrpIter_to_JIgrpInfoArrayList(InstanceGroupIterator cigiter)
    throws PortalException{
            InstanceGroup[] cig;
            SqlInstgrpInfo[] jiginfo;
            ArrayList<SqlInstgrpInfo> result = new ArrayList<SqlInstgrpInfo>();
            try{
                    // Paging stops at the first empty page. Groups are appended in server order
                    // and not sorted.
                    while ((cig = cigiter.getNextPage()).length != 0) {
                            jiginfo = CIgrpArray_to_JIgrpInfoArray(cig);
                            int cnt = jiginfo.length;
                            for (int i = 0; i < cnt; i++) {
                                    result.add(jiginfo[i]);
                            }//end(for)
                    }//end(while)
            } catch (NBSLOpException nbslExcp) {
                    debugPrint("NBSLOpException in CIgrpIter_to_JIgrpInfoArrayList");
                    throw(new PortalException(nbslExcp));
            }//end(catch)
            return(result);
    }//end CIgrpIter_to_JIgrpInfoArrayList
        
    /**
     * Convert a CAvailabilityGroupIterator object to an ArrayList<SqlAvailabilityGroupInfo>
     * @param cigiter   availability group iterator
     * @return          ArrayList of SqlAvailabilityGroupInfo objects.

     */
    public static ArrayList<SqlAvailabilityGroupInfo>
	CAgIter_to_JAgInfoArrayList(AvailabilityGroupIterator cigiter)
    throws PortalException{
            AvailabilityGroup[] cig;
            SqlAvailabilityGroupInfo[] jiginfo;
            ArrayList<SqlAvailabilityGroupInfo> result = new ArrayList<SqlAvailabilityGroupInfo>();
            try{
                    // Paging stops at the first empty page. Availability groups are appended in
                    // server order and not sorted.
                    while ((cig = cigiter.getNextPage()).length != 0) {
                            jiginfo = CAgArray_to_JAgInfoArray(cig);
                            for (int i = 0; i < jiginfo.length; i++) {
                                    result.add(jiginfo[i]);
                            }
                    }//end(while)
            } catch (NBSLOpException nbslExcp) {
                    debugPrint("NBSLOpException in CIgrpIter_to_JIgrpInfoArrayList");
                    throw(new PortalException(nbslExcp));
            }//end(catch)
            return(result);
    }//end CAgIter_to_JAgInfoArrayList
    /**
     * Convert CInstanceGroupIterator to an array of JSqlInstanceGroupInfo.
     * @param cigiter   CinstanceGroupIterator to convert
     * @return          JSqlInstanceGroupInfo object
     */
    public static SqlInstgrpInfo[]
    CIgrpIter_to_JIgrpInfoArray(InstanceGroupIterator cigiter)
    throws PortalException {
            // Delegates to the list form, so the paging rules and failure handling are the same.
            ArrayList<SqlInstgrpInfo> result = CIgrpIter_to_JIgrpInfoArrayList(cigiter);
            return(result.toArray(new SqlInstgrpInfo[result.size()]));
    }//end CIgrpIter_to_JIgrpInfoArray
        
   /**
     * Convert CAvailabilityGroupIterator to an array of SqlAvailabilityGroupInfo.
     * @param cigiter   CAvailabilityGroupIterator to convert
     * @return          SqlAvailabilityGroupInfo array
     */
    public static SqlAvailabilityGroupInfo[]
	CAgIter_to_JAgInfoArray(AvailabilityGroupIterator cigiter)
    throws PortalException {
            // Delegates to the list form, so the paging rules and failure handling are the same.
            ArrayList<SqlAvailabilityGroupInfo> result = CAgIter_to_JAgInfoArrayList(cigiter);
            return(result.toArray(new SqlAvailabilityGroupInfo[result.size()]));
    }//end CAgIter_to_JAgInfoArray    
    /**
     * Convert CInstanceGroupOpResult to a JSqlResultRecord.
     * @param result    CORBA Instance Group Op Record to convert
     * @return          SqlResultRecord object.
     */
    public static SqlResultRecord
    CIgrpOpResult_to_JResultRecord(InstGroupOpResult result) {
            // Counts come from the OpResult part. There is one entry per group result, in
            // resultSeq order.
            SqlResultRecord rr = COpResult_to_JResultRecord(result);
            InstGroupResult[] nbslResult = result.resultSeq;
            int total = nbslResult.length;
            SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[total];
            rr.setSqlResult(res);
            for (int cnt = 0; cnt < total; cnt++) {
                    res[cnt] = rr.new SqlResult();
                    res[cnt].setAdditionalErrMsg(nbslResult[cnt].errRec.additionalMsg);
                    res[cnt].setErrorCode(nbslResult[cnt].errRec.errorCode);
                    res[cnt].setLocalizedErrMsg(nbslResult[cnt].errRec.localizedMsg);
                    res[cnt].setSqlInstgrpInfo(CIgrp_to_JIgrpInfo(nbslResult[cnt].group));
            }//end (for)
            return(rr);
    }//end CIgrpOpResult_to_JResultRecord
	
     /**
     * Convert CAvailabilityGroupOpResult to a JSqlResultRecord.
     * @param result    CORBA Availability Group Op Record to convert
     * @return          SqlResultRecord object.
     */
	public static SqlResultRecord
	CAgOpResult_to_JResultRecord(AgOpResult result) {
            // The record holds exactly one entry. No failed/success counts are set, because
            // AgOpResult is not converted through COpResult_to_JResultRecord.
            SqlResultRecord                     rr = new SqlResultRecord();
            SqlResultRecord.SqlResult[]         res;
            res = new SqlResultRecord.SqlResult[1];
            rr.setSqlResult(res);
            res[0] = rr.new SqlResult();
            res[0].setAdditionalErrMsg(result.status.additionalMsg);
            res[0].setErrorCode(result.status.errorCode);
            res[0].setLocalizedErrMsg(result.status.localizedMsg);
			res[0].setSqlAvailabilityGroupInfo(CAg_to_JAgInfo(result.record));
            return(rr);
    }//end CAgOpResult_to_JResultRecord
	
	/**
     * Convert CAvailabilityGroupOpResultArray to a JSqlResultRecord.
     * @param result    CORBA Availability Group Op Record to convert
     * @return          SqlResultRecord object.
     */
    public static SqlResultRecord
	CAgOpResultArray_to_JResultRecord(AgOpResult[] result) {
            SqlResultRecord                     rr = new SqlResultRecord();
            // There is one entry per AgOpResult, in input order. No counts are set, and an empty
            // input gives an empty record.
            SqlResultRecord.SqlResult[]         res= new SqlResultRecord.SqlResult[result.length];
            rr.setSqlResult(res);
            for (int i=0 ; i < result.length ; i++) {

			res[i] = rr.new SqlResult();
            res[i].setAdditionalErrMsg(result[i].status.additionalMsg);
            res[i].setErrorCode(result[i].status.errorCode);
            res[i].setLocalizedErrMsg(result[i].status.localizedMsg);
			res[i].setSqlAvailabilityGroupInfo(CAg_to_JAgInfo(result[i].record));
			}
            return(rr);
    }	
    /**
     * Convert CInstanceGroupDetResult to JResultRecord.
     * @param result    the corba InstanceGroupDetResult to convert.
     * @return          the converted SqlResultRecord

     */
    public static SqlResultRecord
    CIgrpDetResult_to_JResultRecord(InstGroupDetResult result) {
            SqlResultRecord                     rr = COpResult_to_JResultRecord(result);
            SqlResultRecord.SqlResult[]         res;
            InstPropResult[]            nbslResult;
            int                         total;
            // Slot 0 holds the group's own result, and slots 1 to n hold the instance results. For
            // example, 3 instance results give 4 entries, and res[3] comes from
            // instPropResultSeq[2].
            total = 1 + result.instPropResultSeq.length;
            res = new SqlResultRecord.SqlResult[total];
            rr.setSqlResult(res);
            res[0] = rr.new SqlResult();
            res[0].setAdditionalErrMsg(result.result.errRec.additionalMsg);
            res[0].setErrorCode(result.result.errRec.errorCode);
            res[0].setLocalizedErrMsg(result.result.errRec.localizedMsg);
            res[0].setSqlInstgrpInfo(CIgrp_to_JIgrpInfo(result.result.group));
            nbslResult = result.instPropResultSeq;
            // The output index runs one ahead of the source index because slot 0 is already taken
            // by the group.
            for ( int cnt = 1; cnt < total; cnt++ ) {
                int from = cnt - 1;
                res[cnt] = rr.new SqlResult();
                res[cnt].setAdditionalErrMsg(nbslResult[from].errRec.additionalMsg);
                res[cnt].setErrorCode(nbslResult[from].errRec.errorCode);
                res[cnt].setLocalizedErrMsg(nbslResult[from].errRec.localizedMsg);
                res[cnt].setSqlInstanceInfo(CInstProp_to_JInstInfo(nbslResult[from].instance));
            }//end (for)
            return(rr);
    }//end CIgrpDetResult_to_JResultRecord
	
    /**
     * Convert SqlInstanceGroupInfo to a corba struct
     * @param from  the SqlInstanceGroupInfo to convert
     * @return      corba InstanceGroup struct

     */
    public static InstanceGroup
    JIgrpInfo_to_CIgrp(SqlInstgrpInfo from) {
            // Only key, name and verifier are sent. Policies are not copied back to the server for
            // instance groups.
            InstanceGroup result = new InstanceGroup(){};
            result.key = from.getID();
            result.name = from.getGroupName();
            result.verifier = from.getVerifier();
            return(result);
    }//end JIgrpInfo_to_CIgrp

	
    /**
     * Convert SqlAvailabilityGroupInfo, including its replicas, to a corba struct
     * @param from  the SqlAvailabilityGroupInfo to convert
     * @return      corba AvailabilityGroup struct
     */
	public static AvailabilityGroup
    JAgInfo_to_CAg(SqlAvailabilityGroupInfo from) {
            AvailabilityGroup result = new AvailabilityGroup(){};
            result.agName = from.getName();
			result.clusterName = (from.getCluster() == null ? "" : from.getCluster());
            result.key = from.getID();
            // Unlike instance groups, policies are sent for availability groups.
            result.policies  = from.getPolicies();
			// The replica list is copied into an array only to reuse the instance converter. That
			// means replicas carry only name, client, key, verifier, group and the INACTIVE
			// marker.
			SqlInstanceInfo[] instArr = new SqlInstanceInfo[from.getReplicas().size()];
			instArr = from.getReplicas().toArray(instArr);
			result.replicas = JInstInfoArray_to_CInstPropArray(instArr);
            result.verifier = from.getVerifier();
            return(result);
    }//end JAgInfo_to_CAg
    /**
     * Convert an array of SqlInstanceGroupInfo to an array of corba InstanceGroup structs.
     * @param fromArray     source array
     * @return              converted array

     */
    public static InstanceGroup[]
    JIgrpInfoArray_to_CIgrpArray(SqlInstgrpInfo[] fromArray) {
		    // The output keeps the input order, and an empty input gives an empty array.
		    int total = fromArray.length;
		    InstanceGroup[] result = new InstanceGroup[total];
		    for ( int cnt = 0; cnt < total; cnt ++ ) {
                    result[cnt] = JIgrpInfo_to_CIgrp(fromArray[cnt]);
            }//end (for)
            return(result);
    }//end JIgrpInfoArray_to_CIgrpArray

	
	/**
     * Convert an array of SqlAvailabilityGroupInfo to an array of corba AvailabilityGroup structs.
     * @param fromArray     source array
     * @return              converted array

     */
    public static AvailabilityGroup[]
    JAgInfoArray_to_CAgArray(SqlAvailabilityGroupInfo[] fromArray) {
		    // The output keeps the input order. Each group's replicas are converted through
		    // JAgInfo_to_CAg.
		    int total = fromArray.length;
		    AvailabilityGroup[] result = new AvailabilityGroup[total];
		    for ( int cnt = 0; cnt < total; cnt ++ ) {
                    result[cnt] = JAgInfo_to_CAg(fromArray[cnt]);
            }//end (for)
            return(result);
    }//end JAgInfoArray_to_CAgArray
}//end SqlObjectsConverter

/*
 * Converts between the paged record types of the imported ApplicationsMgmt SQLServer package and
 * this package's Sql* objects, in both directions. Inbound methods drain an iterator page by page
 * until an empty page comes back, map each record to a new Sql* object and return the whole set as
 * a list or array; the database, filegroup and datafile lists are sorted first. Operation results
 * become a SqlResultRecord holding one SqlResult entry per item result. Outbound methods build
 * request records from Sql* objects, and credential conversion mangles the password with a fresh
 * random key on each call. All methods are static and share no state.
 */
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
 * Extends AbstractCommandBuilder only to use its debugPrint in the error paths; no instance is
 * needed.
 */
public class SqlObjectsConverter extends AbstractCommandBuilder {
   
    /**
     * Every SqlDatabase built here gets the same info and agInfo references, so all databases from
     * one iterator point to the same instance and availability group objects. The result is sorted
     * by SqlDatabase's natural ordering, not by the order the pages arrived in.
     */
    public static SqlDatabase[] CDbIter_to_JDatabases(SqlInstanceInfo info, SqlAvailabilityGroupInfo agInfo, DatabaseIterator iter) throws PortalException{

        ArrayList<SqlDatabase> dbList = new ArrayList<SqlDatabase>();

        try {

            Database[] cdbpage;

            // Pages are pulled until one of length zero comes back, so the first empty page ends
            // the read even if the iterator has more behind it.
            while ((cdbpage = iter.getNextPage()).length != 0){

                for (Database cdb : cdbpage){
            
                    SqlDatabase db = new SqlDatabase();

                    db.setInfo(info);
                    db.setAgInfo(agInfo);
                    db.setName(cdb.name);
                    db.setSize(cdb.size);
                    db.setAvailabilityGroup(cdb.availibilityGroup); 
                    db.setIsPrimaryReplica(cdb.primaryReplica);
                    db.setIsBackupReplica(cdb.backupReplica);
                    db.setInactiveUntilTime(cdb.inactiveUntilTime);
                    db.setrdo();
                    
                    dbList.add(db);
                }
            }
        }
        catch (NBSLOpException nbslExcp){
            // Any NBSLOpException thrown while paging is rethrown as PortalException, and entries
            // already collected are discarded.
            debugPrint("NBSLOpException in CDbIter_to_JDatabases");
            throw new PortalException(nbslExcp);
        }

        // Sorting needs SqlDatabase to be Comparable; an empty list sorts to an empty array.
        Collections.sort(dbList);
        return dbList.toArray(new SqlDatabase[dbList.size()]);

    }
    
    /**
     * Same paging, mapping and sorting scheme as the database conversion, with each filegroup
     * tagged by its database name and sharing the given info and agInfo.
     */
    public static SqlFilegroup[] CFgIter_to_JFilegroups(SqlInstanceInfo info, SqlAvailabilityGroupInfo agInfo, FileGroupIterator iter) throws PortalException{

        ArrayList<SqlFilegroup> fgList = new ArrayList<SqlFilegroup>();

        try {

            FileGroup[] cfgpage;

            while ((cfgpage = iter.getNextPage()).length != 0){

                for (FileGroup cfg : cfgpage){
            
                    SqlFilegroup fg = new SqlFilegroup();

                    fg.setInfo(info);
                    fg.setAgInfo(agInfo);
                    fg.setDbName(cfg.databasename);
                    fg.setName(cfg.name);
                    fg.setType(cfg.type);
                    fg.setIsReadOnly(cfg.rdOnly);
                    fg.setSize(cfg.size);
                    fg.setrdo();
                    
                    fgList.add(fg);
                }
            }
        }
        catch (NBSLOpException nbslExcp){
            debugPrint("NBSLOpException in CFgIter_to_JFilegroups");
            throw new PortalException(nbslExcp);
        }

        Collections.sort(fgList);
        return fgList.toArray(new SqlFilegroup[fgList.size()]);

    }
    
    /**
     * Same scheme again for datafiles; each entry carries its database and filegroup names, so
     * callers can match datafiles back to the filegroups built above.
     */
    public static SqlDatafile[] CDfIter_to_JDatafiles(SqlInstanceInfo info, SqlAvailabilityGroupInfo agInfo, DataFileIterator iter) throws PortalException{

        ArrayList<SqlDatafile> dfList = new ArrayList<SqlDatafile>();

        try {

            DataFile[] cdfpage;

            while ((cdfpage = iter.getNextPage()).length != 0){

                for (DataFile cdf : cdfpage){
            
                    SqlDatafile df = new SqlDatafile();

                    df.setInfo(info);
                    df.setAgInfo(agInfo);
                    df.setDbName(cdf.databasename);
                    df.setFgName(cdf.fileGroup);
                    df.setLogicalName(cdf.name);
                    df.setPhysicalName(cdf.physicalName);
                    df.setSize(cdf.size);
                    df.setState(cdf.state);
                    df.setIsReadOnly(cdf.rdOnly);
                    df.setrdo();
                    
                    dfList.add(df);
                }
            }
        }
        catch (NBSLOpException nbslExcp){
            debugPrint("NBSLOpException in CDfIter_to_JDatafiles");
            throw new PortalException(nbslExcp);
        }
        
        Collections.sort(dfList);
        return dfList.toArray(new SqlDatafile[dfList.size()]);

    }

    /**
     * Maps one InstanceProperties record to a SqlInstanceInfo. The registration and inactive-until
     * times go through SharedUtil.getMilliSecsFromCORBATime before they are stored, and the state
     * is derived after that conversion.
     */
    private static SqlInstanceInfo CInstProp_to_JInstInfo(InstanceProperties cip){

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
        jii.setRegistered(SharedUtil.getMilliSecsFromCORBATime(cip.regDataTime));
        jii.setIgnoreUntil(SharedUtil.getMilliSecsFromCORBATime(cip.inactiveUntilTime));
        jii.setClientNbuVersion(cip.nbuVersion);

        // The state code and the converted inactive-until time decide the state together: state 0
        // with getIgnoreUntil() of 0 gives ACTIVE, state 0 with any nonzero value gives INACTIVE,
        // state 1 always gives INACTIVE, and any other code, say 5, gives UNREGISTERED.
        switch (cip.state){

            case 0:
                // This reads back the value set just above, so setIgnoreUntil must run before this
                // switch.
                if (jii.getIgnoreUntil() == 0)
                    jii.setState(SqlInstanceInfo.istate.ACTIVE);
                else
                    jii.setState(SqlInstanceInfo.istate.INACTIVE);
            break;

            case 1:
                jii.setState(SqlInstanceInfo.istate.INACTIVE);
            break;

            default:
                jii.setState(SqlInstanceInfo.istate.UNREGISTERED);
            break;

        }

        // The group name and setrdo are applied after the state, so setrdo is the last call on the
        // object.
        jii.setGroup(cip.groupName);
        jii.setrdo();

        return jii;

    }

    /**
     * Converts each record in place order; the output array has the same length and index order as
     * the input, and an empty input gives an empty array.
     */
    private static SqlInstanceInfo[] CInstPropArray_to_JInstInfoArray(InstanceProperties[] ciprop){

        int cntInstances = ciprop.length;
        SqlInstanceInfo[] result = new SqlInstanceInfo[cntInstances];

        for (int i = 0; i < cntInstances; i++){


            result[i] = CInstProp_to_JInstInfo(ciprop[i]);

        }

        return result;

    }

    /**
     * Unlike the database conversions, this keeps the instances in page order and does not sort
     * them.
     */
    public static ArrayList<SqlInstanceInfo> CInstPropIter_to_JInstInfoArrayList(InstancePropertiesIterator ciiter) throws PortalException{

        ArrayList<SqlInstanceInfo> result = new ArrayList<SqlInstanceInfo>();

        try {

            InstanceProperties[] ciprop;

            // Each page is converted as a whole and then appended, so a page of 3 followed by a
            // page of 2 yields a list of 5 in that order.
            while ((ciprop = ciiter.getNextPage()).length != 0){

                SqlInstanceInfo[] jiinfo = CInstPropArray_to_JInstInfoArray(ciprop);

                int cnt = jiinfo.length;

                for (int i = 0; i < cnt; i++)
                    result.add(jiinfo[i]);

            }

        }
        catch (NBSLOpException nbslExcp){
            debugPrint("NBSLOpException in CInstPropIter_to_JInstInfoArrayList");
            throw new PortalException(nbslExcp);
        }

        return result;

    }

    /**
     * Copies only the failed and succeeded entity counts; the per-item entries are filled in by
     * the callers.
     */
    private static SqlResultRecord COpResult_to_JResultRecord(OpResult from){

        SqlResultRecord rr = new SqlResultRecord();

        rr.setFailedCnt(from.NoOfFailedEntities);
        rr.setSuccessCnt(from.NoOfSuccEntities);

        return rr;

    }

    /**
     * One SqlResult per entry of resultSeq, each with that entry's error code, messages and
     * converted instance, plus the overall counts from the base result.
     */
    public static SqlResultRecord CInstPropOpResult_to_JResultRecord(InstPropOpResult result){

        SqlResultRecord rr = COpResult_to_JResultRecord(result);

        InstPropResult[] nbslResult = result.resultSeq;
        int total = nbslResult.length;
        SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[total];
        
        rr.setSqlResult(res);

        for (int cnt = 0; cnt < total; cnt++){

            // SqlResult is an inner class of SqlResultRecord, so each entry is created through rr
            // and bound to that record.
            res[cnt] = rr.new SqlResult();

            res[cnt].setAdditionalErrMsg(nbslResult[cnt].errRec.additionalMsg);
            res[cnt].setErrorCode(nbslResult[cnt].errRec.errorCode);
            res[cnt].setLocalizedErrMsg(nbslResult[cnt].errRec.localizedMsg);
            res[cnt].setSqlInstanceInfo(CInstProp_to_JInstInfo(nbslResult[cnt].instance));

        }

        return rr;

    }

    /**
     * Builds a record with a single entry taken from overallResult alone; the entity counts are
     * not copied, and resultSeq, if any, is not read.
     */
    public static SqlResultRecord disc_COpResult_to_JResultRecord(OpResult result){

        ErrorRecord nbsl = result.overallResult;

        SqlResultRecord rr = new SqlResultRecord();

        SqlResultRecord.SqlResult[] results = new SqlResultRecord.SqlResult[1];

        rr.setSqlResult(results);

        results[0] = rr.new SqlResult();

        results[0].setErrorCode(nbsl.errorCode);
        results[0].setLocalizedErrMsg(nbsl.localizedMsg);
        results[0].setAdditionalErrMsg(nbsl.additionalMsg);

        return rr;

    }

    /**
     * Only the client name and instance name are copied; they are all the returned BaseInstance
     * carries.
     */
    public static BaseInstance JInstInfo_to_CBaseInst(SqlInstanceInfo inst){

        // BaseInstance is created as an anonymous subclass, as InstanceCredential, InstanceGroup
        // and AvailabilityGroup are further down.
        BaseInstance instance = new BaseInstance(){};

        instance.clientName = inst.getClient();
        instance.name = inst.getName();

        return instance;

    }

    /**
     * Builds outbound InstanceProperties holding only the identifying fields (name, client, key,
     * verifier, group) plus an empty database list; version, cluster and policy data are not sent.
     */
    public static InstanceProperties[] JInstInfoArray_to_CInstPropArray(SqlInstanceInfo[] instances){

        int instcnt = instances.length;

        // The array's runtime element type is InstancePropertiesImpl, so only
        // InstancePropertiesImpl objects can be stored in it.
        InstanceProperties[] result = new InstancePropertiesImpl[instcnt];

        for (int cnt = 0; cnt < instcnt; cnt++){

            InstancePropertiesImpl to = new InstancePropertiesImpl();

            result[cnt] = to;
            SqlInstanceInfo from = instances[cnt];

            to.name = from.getName();
            to.clientName = from.getClient();
            to.key = from.getID();
            // A null verifier goes out as an empty string instead of null.
            to.verifier = from.getVerifier() == null ? "" : from.getVerifier();
            to.groupName = from.getGroup();
            to.databases = new Database[0];
            // Only INACTIVE instances set inactiveUntilTime, to 0x7FFFFFFF, the largest positive
            // 32-bit int; other states leave the field as InstancePropertiesImpl initialises it.
            if (from.getState() == SqlInstanceInfo.istate.INACTIVE)
                to.inactiveUntilTime = 0x7FFFFFFF;

        }

        return result;

    }

    /**
     * Copies only name, cluster, agId and key into each AvailabilityGroupImpl; verifier, policies
     * and replicas are left unset. JAgInfo_to_CAg copies the full set.
     */
    public static AvailabilityGroup[] JAgInfoArray_to_CAgPropArray(SqlAvailabilityGroupInfo[] aginfo){

    int agcnt = aginfo.length;

    AvailabilityGroup[] result = new AvailabilityGroupImpl[agcnt];

    for (int cnt = 0; cnt < agcnt; cnt++){

        AvailabilityGroupImpl to = new AvailabilityGroupImpl();

        result[cnt] = to;
        SqlAvailabilityGroupInfo from = aginfo[cnt];

        to.agName = from.getName();
        to.clusterName = from.getCluster();
        to.agId = from.getAgId();
        to.key = from.getID();


    }

    return result;

}

       /**
        * Maps an inbound credential: useServiceCreds becomes useLocal, and the plain password
        * string is wrapped as a SecureString.
        */
       public static SqlCredentialInfo CCred_to_JSqlCredInfo(Credential creds){
        
        SqlCredentialInfo credsInfo = new SqlCredentialInfo();
        credsInfo.setUseLocal(creds.useServiceCreds);
        credsInfo.setUser(creds.userName);
        credsInfo.setDomain(creds.domain);
        // password must be non-null here, since toCharArray is called on it directly.
        credsInfo.setPasswd(new SecureString(creds.password.toCharArray()));
        
        return credsInfo;
        
    }
    
    /**
     * InstanceCredential is passed where a Credential is expected, so the shared fields are mapped
     * by CCred_to_JSqlCredInfo and only the group name is added here.
     */
    public static SqlCredentialInfo CInstCred_to_JSqlCredInfo(InstanceCredential creds){
        
        SqlCredentialInfo credsInfo = CCred_to_JSqlCredInfo(creds);
        credsInfo.setGroup(creds.groupName);
        
        return credsInfo;
        
    }
    
    /**
     * Fills the given Credential in place and returns that same object. When the user name is
     * empty, only useServiceCreds is written and the other fields keep what the caller's object
     * already held; getUser() must be non-null because its length is read.
     */
    private static Credential _JCredInfo_to_CCred(SqlCredentialInfo from, Credential to){

        to.useServiceCreds = from.getUseLocal();

        if (from.getUser().length() > 0){

            to.userName = from.getUser();
            to.domain = from.getDomain();
            // A new random hex key is generated on every call, so mangling the same password twice
            // gives two different keys and two different outputs.
            to.encryptionKey = SharedUtil.generateRandomNumInHex();
            // The mangled password is stored together with the key that produced it in the same
            // record; the password is turned into a String by way of a StringBuilder before
            // mangling.
            to.password = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", to.encryptionKey, (new StringBuilder(from.getPasswd())).toString());

        }

        return to;

    }

    /**
     * Writes the shared credential fields through _JCredInfo_to_CCred first, then sets the group
     * name on the same object.
     */
    public static InstanceCredential JCredInfo_to_CInstCred(SqlCredentialInfo from){

        InstanceCredential to = new InstanceCredential(){};

        _JCredInfo_to_CCred(from, to);

        to.groupName = from.getGroup();

        return to;

    }

    /**
     * Maps name, key, verifier and policies of an instance group and then calls setrdo.
     */
    private static SqlInstgrpInfo CIgrp_to_JIgrpInfo(InstanceGroup cig){

        SqlInstgrpInfo jigi = new SqlInstgrpInfo();

        jigi.setGroupName(cig.name);
        jigi.setID(cig.key);
        jigi.setVerifier(cig.verifier);
        jigi.setPolicies(cig.policies);
        jigi.setrdo();

        return jigi;

    }
    
    /**
     * Besides the identifying fields, each replica InstanceProperties is converted with the same
     * instance mapping and state rules used for instance listings, and the replicas are kept in a
     * list in their received order.
     */
    private static SqlAvailabilityGroupInfo CAg_to_JAgInfo(AvailabilityGroup cig){

        SqlAvailabilityGroupInfo jigi = new SqlAvailabilityGroupInfo();

        jigi.setName(cig.agName);
        jigi.setCluster(cig.clusterName);
        jigi.setAgId(cig.agId);
        jigi.setID(cig.key);
        jigi.setVerifier(cig.verifier);
        jigi.setPolicies(cig.policies);
        SqlInstanceInfo[] ag_rep_arr = CInstPropArray_to_JInstInfoArray(cig.replicas);
        ArrayList<SqlInstanceInfo> ag_rep = new ArrayList<SqlInstanceInfo>();
        for (int i = 0 ; i < ag_rep_arr.length; i++)
        {  
            ag_rep.add(ag_rep_arr[i]);
        }
        jigi.setReplicas(ag_rep);
        

        return jigi;

    }
    

    /**
     * Converts element by element with the same length and order as the input.
     */
    private static SqlInstgrpInfo[] CIgrpArray_to_JIgrpInfoArray(InstanceGroup[] cigA){

        int cnt =  cigA.length;
        SqlInstgrpInfo[] result = new SqlInstgrpInfo[cnt];

        for (int i = 0; i < cnt; i++){

            result[i] = CIgrp_to_JIgrpInfo(cigA[i]);

        }

        return result;

    }

    /**
     * Same one-to-one array conversion for availability groups, including their replicas.
     */
    private static SqlAvailabilityGroupInfo[] CAgArray_to_JAgInfoArray(AvailabilityGroup[] cigA){

        SqlAvailabilityGroupInfo[] result = new SqlAvailabilityGroupInfo[cigA.length];

        for (int i = 0; i < cigA.length; i++){

            result[i] = CAg_to_JAgInfo(cigA[i]);

        }

        return result;

    }

    /**
     * Collects all instance groups page by page in received order without sorting; an
     * NBSLOpException is rethrown as PortalException.
     */
    public static ArrayList<SqlInstgrpInfo> CIgrpIter_to_JIgrpInfoArrayList(InstanceGroupIterator cigiter) throws PortalException{

        ArrayList<SqlInstgrpInfo> result = new ArrayList<SqlInstgrpInfo>();

        try {

            InstanceGroup[] cig;

            while ((cig = cigiter.getNextPage()).length != 0){

                SqlInstgrpInfo[] jiginfo = CIgrpArray_to_JIgrpInfoArray(cig);

                int cnt = jiginfo.length;

                for (int i = 0; i < cnt; i++)
                    result.add(jiginfo[i]);

            }

        }
        catch (NBSLOpException nbslExcp){
            debugPrint("NBSLOpException in CIgrpIter_to_JIgrpInfoArrayList");
            throw new PortalException(nbslExcp);
        }

        return result;

    }
    
    /**
     * Same paging loop for availability groups; it stops at the first empty page.
     */
    public static ArrayList<SqlAvailabilityGroupInfo> CAgIter_to_JAgInfoArrayList(AvailabilityGroupIterator cigiter) throws PortalException{

        ArrayList<SqlAvailabilityGroupInfo> result = new ArrayList<SqlAvailabilityGroupInfo>();

        try {

            AvailabilityGroup[] cig;

            while ((cig = cigiter.getNextPage()).length != 0){

                SqlAvailabilityGroupInfo[] jiginfo = CAgArray_to_JAgInfoArray(cig);

                for (int i = 0; i < jiginfo.length; i++)
                    result.add(jiginfo[i]);

            }

        }
        catch (NBSLOpException nbslExcp){
            debugPrint("NBSLOpException in CIgrpIter_to_JIgrpInfoArrayList");
            throw new PortalException(nbslExcp);
        }

        return result;

    }
    
    /**
     * Array form of the list method; an iterator with no records gives an empty array.
     */
    public static SqlInstgrpInfo[] CIgrpIter_to_JIgrpInfoArray(InstanceGroupIterator cigiter) throws PortalException{

        ArrayList<SqlInstgrpInfo> result = CIgrpIter_to_JIgrpInfoArrayList(cigiter);
        return result.toArray(new SqlInstgrpInfo[result.size()]);

    }
    
    /**
     * Array form of the availability group list method, with the same paging and exception
     * behaviour.
     */
    public static SqlAvailabilityGroupInfo[] CAgIter_to_JAgInfoArray(AvailabilityGroupIterator cigiter) throws PortalException{

        ArrayList<SqlAvailabilityGroupInfo> result = CAgIter_to_JAgInfoArrayList(cigiter);
        return result.toArray(new SqlAvailabilityGroupInfo[result.size()]);

    }
    
    /**
     * Mirrors the instance-result conversion, but each entry carries a converted instance group
     * instead of an instance.
     */
    public static SqlResultRecord CIgrpOpResult_to_JResultRecord(InstGroupOpResult result){

        SqlResultRecord rr = COpResult_to_JResultRecord(result);

        InstGroupResult[] nbslResult = result.resultSeq;
        int total = nbslResult.length;
        SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[total];

        rr.setSqlResult(res);

        for (int cnt = 0; cnt < total; cnt++){

            res[cnt] = rr.new SqlResult();

            res[cnt].setAdditionalErrMsg(nbslResult[cnt].errRec.additionalMsg);
            res[cnt].setErrorCode(nbslResult[cnt].errRec.errorCode);
            res[cnt].setLocalizedErrMsg(nbslResult[cnt].errRec.localizedMsg);
            res[cnt].setSqlInstgrpInfo(CIgrp_to_JIgrpInfo(nbslResult[cnt].group));

        }

        return rr;

    }

    /**
     * Combines the group's own result and the per-instance results into one array, with the group
     * always at index 0.
     */
    public static SqlResultRecord CIgrpDetResult_to_JResultRecord(InstGroupDetResult result){

        SqlResultRecord rr = COpResult_to_JResultRecord(result);

        // For example, 3 instance results give total 4: index 0 is the group and indexes 1 to 3
        // are the instances.
        int total = 1 + result.instPropResultSeq.length;

        SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[total];

        rr.setSqlResult(res);

        res[0] = rr.new SqlResult();

        res[0].setAdditionalErrMsg(result.result.errRec.additionalMsg);
        res[0].setErrorCode(result.result.errRec.errorCode);
        res[0].setLocalizedErrMsg(result.result.errRec.localizedMsg);
        res[0].setSqlInstgrpInfo(CIgrp_to_JIgrpInfo(result.result.group));

        InstPropResult[] nbslResult = result.instPropResultSeq;

        // Output index cnt reads input index cnt - 1, so res[1] comes from nbslResult[0] and
        // res[3] from nbslResult[2].
        for (int cnt = 1; cnt < total; cnt++){

            int from = cnt - 1;

            res[cnt] = rr.new SqlResult();

            res[cnt].setAdditionalErrMsg(nbslResult[from].errRec.additionalMsg);
            res[cnt].setErrorCode(nbslResult[from].errRec.errorCode);
            res[cnt].setLocalizedErrMsg(nbslResult[from].errRec.localizedMsg);
            res[cnt].setSqlInstanceInfo(CInstProp_to_JInstInfo(nbslResult[from].instance));

        }

        return rr;

    }
    
        /**
         * Wraps a single availability group result as one entry built from its status and record;
         * the entity counts are not set.
         */
        public static SqlResultRecord CAgOpResult_to_JResultRecord(AgOpResult result)
    {

        SqlResultRecord rr = new SqlResultRecord();

        SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[1];

        rr.setSqlResult(res);

        res[0] = rr.new SqlResult();

        res[0].setAdditionalErrMsg(result.status.additionalMsg);
        res[0].setErrorCode(result.status.errorCode);
        res[0].setLocalizedErrMsg(result.status.localizedMsg);        
        res[0].setSqlAvailabilityGroupInfo(CAg_to_JAgInfo(result.record));
        
        return rr;
    }

    /**
     * One entry per AgOpResult, in input order, each with its status and converted availability
     * group.
     */
    public static SqlResultRecord CAgOpResultArray_to_JResultRecord(AgOpResult[] result)
    {
        
        SqlResultRecord rr = new SqlResultRecord(); 
        
        SqlResultRecord.SqlResult[] res = new SqlResultRecord.SqlResult[result.length];
        
        rr.setSqlResult(res);
          
        // Both counts start at zero here rather than being copied, because this method has no
        // single base result to take them from.
        rr.setFailedCnt(0);
        
        rr.setSuccessCnt(0);
        
        for(int  i = 0; i <  result.length ; i++)
        {
            // Counts results, not entities: results whose NoOfFailedEntities are 0, 2 and 1 give a
            // failed count of 2.
            if (result[i].NoOfFailedEntities >= 1)
            {
                rr.setFailedCnt(rr.getFailedCnt()+1);
            }
        
            res[i] = rr.new SqlResult();
            
            res[i].setAdditionalErrMsg(result[i].status.additionalMsg);
            res[i].setErrorCode(result[i].status.errorCode);
            res[i].setLocalizedErrMsg(result[i].status.localizedMsg);
            res[i].setSqlAvailabilityGroupInfo(CAg_to_JAgInfo(result[i].record));
            
        }
        
        
        return rr;
    }

    

    /**
     * Sends only key, name and verifier; policies are not copied.
     */
    public static InstanceGroup JIgrpInfo_to_CIgrp(SqlInstgrpInfo from){

        InstanceGroup result = new InstanceGroup(){};

        result.key = from.getID();
        result.name = from.getGroupName();
        result.verifier = from.getVerifier();

        return result;

    }

    /**
     * Same length and order as the input; each element is converted with JIgrpInfo_to_CIgrp.
     */
    public static InstanceGroup[] JIgrpInfoArray_to_CIgrpArray(SqlInstgrpInfo[] fromArray){

        int total = fromArray.length;
        InstanceGroup[] result = new InstanceGroup[total];

        for (int cnt = 0; cnt < total; cnt++){

            result[cnt] = JIgrpInfo_to_CIgrp(fromArray[cnt]);

        }

        return result;

    }

    /**
     * Unlike JAgInfoArray_to_CAgPropArray, this also copies policies, verifier and the replicas,
     * which are converted by the same outbound instance mapping with its verifier and INACTIVE
     * rules.
     */
    public static AvailabilityGroup JAgInfo_to_CAg(SqlAvailabilityGroupInfo from){

        AvailabilityGroup result = new AvailabilityGroup(){};

        result.agName = from.getName();
        result.clusterName = from.getCluster();
        result.agId = from.getAgId();
        result.key = from.getID();
        result.policies = from.getPolicies();
        // getReplicas() must be non-null; the list is copied into an array of its exact size so it
        // can be passed to the array-based instance conversion.
        SqlInstanceInfo[] instArr = new SqlInstanceInfo[from.getReplicas().size()];
        instArr = from.getReplicas().toArray(instArr);//array list to array
        result.replicas = JInstInfoArray_to_CInstPropArray(instArr);
        result.verifier = from.getVerifier();
        
        return result;

    }
    
    /**
     * Converts each availability group in full, replicas included, keeping input order and length.
     */
    public static AvailabilityGroup[] JAgInfoArray_to_CAgArray(SqlAvailabilityGroupInfo[] fromArray){

        int total = fromArray.length;
        AvailabilityGroup[] result = new AvailabilityGroup[total];

        for (int cnt = 0; cnt < total; cnt++){

            result[cnt] = JAgInfo_to_CAg(fromArray[cnt]);

        }

        return result;

    }



}

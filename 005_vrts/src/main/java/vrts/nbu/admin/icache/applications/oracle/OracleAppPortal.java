/*
 * Implements IOracleAppAgent as a thin front over one OracleAppAgent built from a Subject and a
 * server name. Each method passes its arguments in the same order to the agent method of the same
 * name and returns its result unchanged. The portal adds no checks, caching or exception handling
 * of its own. The agent is created once in the constructor and never replaced, so every call
 * through one portal uses the agent built for that subject and server.
 */
package vrts.nbu.admin.icache.applications.oracle;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

/*This class implements the IOracleAppAgent and provides wrappers for the
functions provided by OracleAppAgent class and the later will perform all the
functionality*/

public class OracleAppPortal implements IOracleAppAgent
{

    /**
     * Assigned only in the constructor and never reassigned, so it stays non-null for the life of
     * the portal once construction succeeds.
     */
    private OracleAppAgent oracleAgent;

    //------------------------------------------------------
    /*The constructor instantiates the OracleAppAgent object
     which makes the calls to the server.*/
    //------------------------------------------------------

    public OracleAppPortal(Subject subject, String serverName)
    {
        oracleAgent = new OracleAppAgent(subject, serverName);
    }//OracleAppPortal

    //Wrapper implementations of the functions

    @Override
    public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups() throws PortalException
    {
        // The caller gets the same ArrayList object the agent returned, and a PortalException from
        // the agent reaches the caller unchanged.
        return oracleAgent.fetchAllInstanceGroups();
    }
    
    @Override
    public ArrayList<OracleInstanceInfo> fetchAllOracleInstances() throws PortalException
    {
        return oracleAgent.fetchAllOracleInstances();
    }
    
    @Override
    public ArrayList<OracleRacInfo> fetchAllOracleRacs() throws PortalException{
    	return oracleAgent.fetchAllOracleRacs();
    }
    
    @Override
    public ArrayList<OracleRacInstanceInfo> fetchAllOracleRacInstances() throws PortalException{
    	return oracleAgent.fetchAllOracleRacInstances();
    }

    @Override
    public OracleCredentialInfo fetchInstanceCredentials(int instanceKey) throws PortalException
    {
        // No check is made on instanceKey here, so any rejection of a key comes from the agent.
        return oracleAgent.fetchInstanceCredentials(instanceKey);
    }

    @Override
    public OracleResultRecord modifyStandaloneInstances(OracleInstanceInfo[] oracleInstanceInfo, OracleCredentialInfo instanceCredsInfo) throws PortalException
    {
        // The array and the credential object are passed by reference, so any change the agent
        // makes to them is visible to the caller.
        return oracleAgent.modifyStandaloneInstances(oracleInstanceInfo, instanceCredsInfo);
    }

    @Override
    public OracleResultRecord modifyInstanceProperties(OracleInstanceInfo[] oracleInstanceInfo) throws PortalException
    {
        return oracleAgent.modifyInstanceProperties(oracleInstanceInfo);
    }

    @Override
    public OracleResultRecord deleteInstances(OracleInstanceDeleteMode delmode, OracleInstanceInfo[] oracleInstances) throws PortalException
    {
        // delmode is forwarded as given, so a null mode reaches the agent rather than being
        // rejected here.
        return oracleAgent.deleteInstances(delmode, oracleInstances);
    }

    @Override
    public OracleResultRecord discoverInstances() throws PortalException
    {
        // Takes no arguments, so what it works on depends only on the agent built in the
        // constructor.
        return oracleAgent.discoverInstances();
    }

    @Override
    public OracleResultRecord deleteInstanceGroups(OracleInstanceGroupsInfo[] oracleGroupInfos) throws PortalException
    {
        return oracleAgent.deleteInstanceGroups(oracleGroupInfos);
    }

    @Override
    public OracleResultRecord validateStandaloneInstanceCreds(OracleInstanceInfo[] m_oracleInstanceInfo, OracleCredentialInfo m_instanceCredsInfo) throws PortalException
    {
        return oracleAgent.validateStandaloneInstanceCreds(m_oracleInstanceInfo, m_instanceCredsInfo);
    }
    
    @Override
    public OracleResultRecord createInstanceGroup(String instanceGroup, OracleCredentialInfo credsInfo, OracleInstanceInfo[] oraInstanceInfos) throws PortalException
    {
        // instanceGroup is the group name as a String, unlike the group DTOs taken by
        // deleteInstanceGroups and modifyInstanceGroup.
        return oracleAgent.createInstanceGroup(instanceGroup, credsInfo, oraInstanceInfos);
    }
     
    @Override
    public OracleAutoRegInfo fetchAutoRegisteredGroup() throws PortalException
    {
        return oracleAgent.fetchAutoRegisteredGroup();
    }

    @Override
    public OracleResultRecord modifyAutoRegistration(OracleAutoRegInfo info, boolean isAutoRegEnabled) throws PortalException
    {
        // The enable flag travels separately from the OracleAutoRegInfo, and both are forwarded
        // unchanged.
        return oracleAgent.modifyAutoRegistration(info, isAutoRegEnabled);
    }

    @Override
    public OracleResultRecord validateManualStandaloneInstance(OracleInstanceInfo oracleInstanceInfo, OracleCredentialInfo oracleCredsInfo) throws PortalException
    {
        return oracleAgent.validateManualStandaloneInstance(oracleInstanceInfo, oracleCredsInfo);
    }

    @Override
    public OracleResultRecord validateManualInstance(OracleInstanceInfo oracleInstanceInfo) throws PortalException
    {
        return oracleAgent.validateManualInstance(oracleInstanceInfo);
    }
    
    @Override
    public OracleResultRecord createRac(OracleRacInfo oracleRacInfo) throws PortalException
    {
        // The parameter is named oracleRacInfo where the interface says racInfo. Java matches
        // overrides by parameter types only, so this still implements createRac.
        return oracleAgent.createRac(oracleRacInfo);
    }

    @Override
    public OracleResultRecord createInstance(OracleInstanceInfo oracleInstanceInfo) throws PortalException
    {
        return oracleAgent.createInstance(oracleInstanceInfo);
    }
    
    @Override
    public OracleResultRecord createStandaloneInstance(OracleInstanceInfo oracleInstanceInfo, OracleCredentialInfo oracleCredsInfo) throws PortalException
    {
        return oracleAgent.createStandaloneInstance(oracleInstanceInfo, oracleCredsInfo);
    }

    @Override
    public OracleResultRecord validateInstanceProperties(OracleInstanceInfo[] oracleInstanceInfo) throws PortalException
    {
        return oracleAgent.validateInstanceProperties(oracleInstanceInfo);
    }

    @Override
    public OracleCredentialInfo fetchGroupCredentialInfo(int instanceGroupKey) throws PortalException
    {
        return oracleAgent.fetchGroupCredentialInfo(instanceGroupKey);
    }

    @Override
    public OracleResultRecord validateGroupCredential(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredsInfo, int mode) throws PortalException
    {
        // mode is an untyped int forwarded as given; no set of allowed values is checked here.
        return oracleAgent.validateGroupCredential(instanceGroup, oracleCredsInfo, mode);
    }

    @Override
    public OracleResultRecord validateInstancesForCredential(String instanceGroupName, OracleCredentialInfo oracleCredsInfo, OracleInstanceInfo[] oracleInstanceInfos) throws PortalException
    {
        return oracleAgent.validateInstancesForCredential(instanceGroupName, oracleCredsInfo, oracleInstanceInfos);
    }

    @Override
    public OracleResultRecord modifyInstanceGroup(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredsInfo) throws PortalException
    {
        return oracleAgent.modifyInstanceGroup(instanceGroup, oracleCredsInfo);
    }

    @Override
    public ArrayList<OracleDatafilesInfo> fetchInstanceDatafiles(int instanceKey, String[] data) throws PortalException
    {
        // The data array goes to the agent by reference together with instanceKey, and the portal
        // neither reads nor copies it. The tablespace and dump-area fetches below treat it the
        // same way.
        return oracleAgent.fetchInstanceDatafiles(instanceKey, data);
    }

    @Override
    public ArrayList<OracleTablespaceInfo> fetchInstanceTablespaces(int instanceKey, String[] data) throws PortalException
    {
        return oracleAgent.fetchInstanceTablespaces(instanceKey, data);
    }

    @Override
    public ArrayList<OracleDumpAreaInfo> fetchInstanceDumpAreas(int instanceKey, String[] data) throws PortalException
    {
        return oracleAgent.fetchInstanceDumpAreas(instanceKey, data);
    }

    @Override
    public ArrayList<OracleDFCopyAreaInfo> fetchInstanceDFCopyAreas(int instanceKey) throws PortalException
    {
        // Unlike the three fetches above, this one and fetchAllDatabases take only the key.
        return oracleAgent.fetchInstanceDFCopyAreas(instanceKey);
    }
    
    @Override
    public ArrayList<OracleDatabaseInfo> fetchAllDatabases(int instanceKey) throws PortalException
    {
        return oracleAgent.fetchAllDatabases(instanceKey);
    }

    @Override
    public int fetchCleanupDays() throws PortalException{
    	 // The agent's int is returned as is. No default is supplied here, since a PortalException
    	 // from the agent propagates.
    	 return oracleAgent.fetchCleanupDays();
       }

    @Override
    public int modifyCleanupDays(int days) throws PortalException{
    	// days is not range-checked here, and the agent's int result is returned unchanged.
    	return oracleAgent.modifyCleanupDays(days);
    }
}

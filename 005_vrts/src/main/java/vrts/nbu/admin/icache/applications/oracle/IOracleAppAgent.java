/*
 * Declares the operations callers use on Oracle instances, instance groups, RAC entries,
 * auto-registration and the cleanup-day setting, and every method may throw PortalException. Reads
 * return an ArrayList of DTOs or a single DTO. All changes except modifyCleanupDays return an
 * OracleResultRecord, while the cleanup-day pair works with plain ints. Per-instance and per-group
 * reads take an int key, whereas changes take DTOs or DTO arrays. OracleAppPortal implements every
 * method by forwarding to an OracleAppAgent.
 */
package vrts.nbu.admin.icache.applications.oracle;

import java.util.ArrayList;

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

public interface IOracleAppAgent
{
	public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups() throws PortalException;

    public ArrayList<OracleInstanceInfo> fetchAllOracleInstances() throws PortalException;

    public ArrayList<OracleRacInfo> fetchAllOracleRacs() throws PortalException;

    public ArrayList<OracleRacInstanceInfo> fetchAllOracleRacInstances() throws PortalException;

    public ArrayList<OracleDatabaseInfo> fetchAllDatabases(int instanceKey) throws PortalException;

    /**
     * This fetch and the tablespace and dump-area fetches below take a String array alongside the
     * key. No format for that array is declared here, and OracleAppPortal passes it on unchanged.
     */
    public ArrayList<OracleDatafilesInfo> fetchInstanceDatafiles(int instanceKey, String[] data) throws PortalException;

    public ArrayList<OracleTablespaceInfo> fetchInstanceTablespaces(int instanceKey, String[] data) throws PortalException;

    public ArrayList<OracleDumpAreaInfo> fetchInstanceDumpAreas(int instanceKey, String[] data) throws PortalException;

    public ArrayList<OracleDFCopyAreaInfo> fetchInstanceDFCopyAreas(int instanceKey) throws PortalException;

    public OracleCredentialInfo fetchInstanceCredentials(int instanceKey) throws PortalException;

    public OracleResultRecord modifyStandaloneInstances(OracleInstanceInfo[] oracleInstanceInfo, OracleCredentialInfo instanceCredsInfo) throws PortalException;

    public OracleResultRecord modifyInstanceProperties(OracleInstanceInfo[] oracleInstanceInfo) throws PortalException;

    /**
     * The two constants are the choices deleteInstances takes as its first argument, and the
     * interface gives them no further meaning. As a member of an interface, the enum is implicitly
     * public and static.
     */
    public static enum OracleInstanceDeleteMode
    {
        fromNBU,
        fromGroup
    }
    public OracleResultRecord deleteInstances(OracleInstanceDeleteMode delmode, OracleInstanceInfo[] oracleInstances) throws PortalException;

    public OracleResultRecord discoverInstances() throws PortalException;

    public OracleResultRecord deleteInstanceGroups(OracleInstanceGroupsInfo[] oracleGroupInfos) throws PortalException;

    public OracleResultRecord validateStandaloneInstanceCreds(OracleInstanceInfo[] m_oracleInstanceInfo, OracleCredentialInfo m_instanceCredsInfo) throws PortalException;
    
    public OracleResultRecord createInstanceGroup(String instanceGroup, OracleCredentialInfo credsInfo, OracleInstanceInfo[] oraInstanceInfos) throws PortalException;

    public OracleAutoRegInfo fetchAutoRegisteredGroup() throws PortalException;

    public OracleResultRecord modifyAutoRegistration(OracleAutoRegInfo info, boolean isAutoRegEnabled) throws PortalException;

    public OracleResultRecord validateManualStandaloneInstance(OracleInstanceInfo oracleInstanceInfo, OracleCredentialInfo oracleCredsInfo) throws PortalException;

    public OracleResultRecord validateManualInstance(OracleInstanceInfo oracleInstanceInfo) throws PortalException;

    public OracleResultRecord createInstance(OracleInstanceInfo oracleInstanceInfo) throws PortalException;
    
    public OracleResultRecord createStandaloneInstance(OracleInstanceInfo oracleInstanceInfo, OracleCredentialInfo oracleCredsInfo) throws PortalException;

    public OracleResultRecord validateInstanceProperties(OracleInstanceInfo[] oracleInstanceInfo) throws PortalException;

    public OracleCredentialInfo fetchGroupCredentialInfo(int instanceGroupKey) throws PortalException;

    /**
     * mode is a plain int with no constants declared for it, unlike deleteInstances, which uses an
     * enum. OracleAppPortal forwards it without checks.
     */
    public OracleResultRecord validateGroupCredential(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredsInfo, int mode) throws PortalException;

    public OracleResultRecord validateInstancesForCredential(String instanceGroupName, OracleCredentialInfo oracleCredsInfo, OracleInstanceInfo[] oracleInstanceInfos) throws PortalException;

    public OracleResultRecord modifyInstanceGroup(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredsInfo) throws PortalException;

    /**
     * The pair reads and writes one int setting, and no range for days is declared.
     * modifyCleanupDays also returns an int rather than an OracleResultRecord.
     */
    public int fetchCleanupDays() throws PortalException;

    public int modifyCleanupDays(int days) throws PortalException;

    /**
     * createRac is the only RAC change. RAC data is otherwise only read, through
     * fetchAllOracleRacs and fetchAllOracleRacInstances.
     */
    public OracleResultRecord createRac(OracleRacInfo racInfo) throws PortalException;
}

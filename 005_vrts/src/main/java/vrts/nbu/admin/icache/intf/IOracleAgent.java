/*
 * Declares Oracle operations on a remote agent in three groups. Seven builders return a
 * ServerRequestPacket for SID data, archive logs, datafiles, tablespaces, users, user data and
 * databases. The template methods list, run, save, delete, rename, load and summarize RMAN
 * templates. Seven typed fetches cover the same data sets. The packet builders declare no checked
 * exception, the typed fetches declare OraclePortalException only, and the template methods
 * declare both OraclePortalException and PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatabase;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.nbu.admin.icache.dbext.oracle.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.oracle.exception.OraclePortalException;
import vrts.shared.server.ServerRequestPacket;

/**
 * The interface for RemoteAgent for Oracle specific operations
 */
public interface IOracleAgent extends AgentIntf {

    /**
     * Each SRP method takes the same host name, cached flag, connect string, user name and
     * password, and hands back a ServerRequestPacket rather than the data itself.
     */
    public ServerRequestPacket fetchSIDDataSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    public ServerRequestPacket fetchArchiveLogsSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    public ServerRequestPacket fetchDatafilesSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    public ServerRequestPacket fetchTablespacesSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    public ServerRequestPacket fetchUsersSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    public ServerRequestPacket fetchUserDataSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    public ServerRequestPacket fetchDatabasesSRP(String hostName, boolean cached, String connectString, String userName,
            String password);

    /**
     * fetchTemplateList returns DatabaseTemplate objects, while the export and backup variants
     * below return only String arrays, all for a master server and client.
     */
    public DatabaseTemplate[] fetchTemplateList(String masterServerName, String clientName) throws OraclePortalException,
            PortalException;

    public String[] fetchExportTemplateList(String masterServerName, String clientName) throws OraclePortalException,
            PortalException;

    public String[] fetchBackupTemplateList(String masterServerName, String clientName) throws OraclePortalException,
            PortalException;

    /**
     * Selects by an int templateId in addition to master server and host name.
     */
    public String[] listTemplates(int templateId, String masterServer, String hostName) throws OraclePortalException,
            PortalException;

    /**
     * This overload runs a full IOracleRMANTemplate against a client and instance; the overload
     * further down takes a template name, an operationSuccess flag, and a new name and SID.
     */
    public boolean runTemplate(IOracleRMANTemplate templateDetails, String masterServer, String clientName, String instance)
            throws OraclePortalException, PortalException;

    public boolean saveTemplate(IOracleRMANTemplate templateDetails, String masterServer, String tesRestoreInstance, String sid)
            throws OraclePortalException, PortalException;

    // For deleting the given template
    public boolean deleteTemplate(String templateName, String masterServer, String sid) throws OraclePortalException,
            PortalException;

    public boolean renameTemplate(String templateName, String newTemplateName, String masterServer, String sid)
            throws OraclePortalException, PortalException;

    public boolean runTemplate(String templateName, boolean operationSuccess, String masterServer, String newTemplateName,
            String newSid) throws OraclePortalException, PortalException;

    /**
     * Takes a refreshFromDB flag and both a target and a source SID.
     */
    public String[] loadTemplate(String masterServer, boolean refreshFromDB, String targetSid, String sourceSid)
            throws OraclePortalException, PortalException;

    /**
     * fetchSummaryResult and createTemplateSummary both take the sqlCommandz0s1 array; the first
     * returns a TemplateSummaryResult, the second a String array.
     */
    public TemplateSummaryResult fetchSummaryResult(String masterServer, boolean defaultTemplate, String[] sqlCommandz0s1,
            String currentTemplateName, String currentSid) throws OraclePortalException, PortalException;

    public String[] createTemplateSummary(IOracleRMANTemplate templateToSummarize, String[] sqlCommandz0s1, String masterServer,
            String currentSid, String hostName) throws PortalException, OraclePortalException;

    /**
     * The typed fetches take a refresh flag, SID, and RMAN user and password, and cover the SRP
     * data sets one for one, though fetchTablespace is singular where fetchTablespacesSRP is
     * plural.
     */
    public OracleSIDData[] fetchSIDData(String masterServerName, boolean refresh, String sid, String rmanUser,
            String rmanPassword) throws OraclePortalException;

    public OracleArchiveLog[] fetchArchiveLogs(String masterServerName, boolean refresh, String sid, String rmanUser,
            String rmanPassword) throws OraclePortalException;

    public OracleDatafile[] fetchDatafiles(String masterServerName, boolean refresh, String sid, String rmanUser,
            String rmanPassword) throws OraclePortalException;

    public OracleTablespace[] fetchTablespace(String masterServerName, boolean refresh, String sid, String rmanUser,
            String rmanPassword) throws OraclePortalException;

    public OracleUser[] fetchUsers(String masterServerName, boolean refresh, String sid, String rmanUser, String rmanPassword)
            throws OraclePortalException;

    public OracleUserData[] fetchUserData(String masterServerName, boolean refresh, String sid, String rmanUser,
            String rmanPassword) throws OraclePortalException;

    public OracleDatabase[] fetchDatabases(String masterServerName, boolean refresh, String sid, String rmanUser,
            String rmanPassword) throws OraclePortalException;

}
